/*
 * Renders a template held in a string: each expand parses the text with a new Xerces SAX parser,
 * lets PrilevanHtmlHandler build the node tree, expands its root with the given data, and writes
 * the result, wrapping any failure in PrileVanRuntimeException.
 */
package org.prilevan;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;

import org.prilevan.exception.PrileVanRuntimeException;
import org.prilevan.html.PrilevanHtmlHandler;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;

public class TemplateText extends AbstractTemplate {
  private String templateText = null;

  /**
   * 文字列の中に記述されたテンプレート文字列からデータを展開する際のコンストラクタです。<br>
   *
   * @param text テンプレートとなる文字列
   */
  public TemplateText(String text) {
    this.templateText = text;
  }

  /*
   * (非 Javadoc)
   *
   * @see org.prilevan.AbstractTemplate#expand(java.io.Writer, java.lang.Object)
   */
  @Override
  public void expand(Writer writer, Object pairHash) {
    SAXParser parser = new SAXParser(getConfig());

    try {
      /*
       * SAXの実装方法で変える必要があるので、DefaultHandlerのサブクラスの作成をおすすめします。
       */
      PrilevanHtmlHandler handler = new PrilevanHtmlHandler();
      parser.setContentHandler(handler);
      // A null templateText fails here in the StringReader and comes out as
      // PrileVanRuntimeException.
      parser.parse(new InputSource(new StringReader(templateText)));
      // Nothing is written if parsing fails.
      writer.write(handler.getRootNode().expand(pairHash));

    } catch (Exception e) {
      throw new PrileVanRuntimeException(e);
    }
  }

  /* (非 Javadoc)
   * @see org.prilevan.AbstractTemplate#expand(java.io.OutputStream, java.lang.Object)
   */
  @Override
  public void expand(OutputStream outputStream, Object pairHash) {
    // Flushed but not closed, leaving the caller's stream open.
    PrintWriter pw = new PrintWriter(outputStream);
    expand(pw, pairHash);
    pw.flush();
  }
}
