package org.prilevan;

import java.io.OutputStream;
import java.io.Writer;

import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.cyberneko.html.HTMLConfiguration;

/**
 * Base class of the templates ({@link TemplateText}, {@link TemplateFile}).<br>
 * It gives them the parser configuration that reads an HTML template.<br>
 */
public abstract class AbstractTemplate {

  /**
   * Expands the template with the data and writes the result.<br>
   *
   * @param writer 出力先
   * @param pairHash 入力パラメータ (Map or bean)
   */
  public abstract void expand(Writer writer, Object pairHash);

  /**
   * Expands the template with the data and writes the result.<br>
   *
   * @param outputStream 出力先
   * @param pairHash 入力パラメータ (Map or bean)
   */
  public abstract void expand(OutputStream outputStream, Object pairHash);

  /**
   * Makes a new NekoHTML configuration for the Xerces SAX parser.<br>
   * Element names come out in lower case, a fragment stays a fragment,
   * and XHTML self-closing tags (exp. &lt;span id="name"/&gt;) close.<br>
   *
   * @return parser configuration
   */
  protected XMLParserConfiguration getConfig() {
    // A new configuration on each call, so two parsers never share settings.
    HTMLConfiguration config = new HTMLConfiguration();
    config.setProperty("http://cyberneko.org/html/properties/names/elems", "lower");
    // Without fragment balancing, NekoHTML wraps the input in html and body elements, which the
    // expected test output never contains.
    config.setFeature("http://cyberneko.org/html/features/balance-tags/document-fragment", true);
    // Without this, a self-closing span stays open and swallows its following siblings as
    // children.
    config.setFeature("http://cyberneko.org/html/features/scanner/allow-selfclosing-tags", true);
    return config;
  }
}
