/*
 * Exercises TemplateText expansion from a template string. Elements whose handle attribute (id by
 * default) names a data key get their content replaced with escaped text. Arrays and collections
 * repeat the element, and nested Maps or beans feed the child elements. PrileVanHelper.attr sets
 * attributes, amrita:type and amrita:script change how a value is applied, and PrileVanConfig
 * settings are changed. Because a freshly created PrileVanConfig changes how later templates
 * expand, those settings act globally, so resetConfig restores them after each test.
 */
package org.prilevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.prilevan.config.PrileVanConfig;
import org.prilevan.exception.PrileVanRuntimeException;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.TextNode;
import org.prilevan.html.impl.HtmlNodeImpl;
import org.prilevan.html.impl.TextNodeImpl;

public class TemplateTextTest {

  /**
   * Bean data for nestedData; the template key home_page is expected to reach getHomePage.
   */
  public static class User {
    public String getName() { return "Bob"; }
    public String getHomePage() { return "/bob"; }
  }

  /**
   * Takes alternating key/value arguments, keys at even indexes, and keeps their order in a
   * LinkedHashMap. For example, map("a", 1, "b", 2) gives {a=1, b=2}, and an odd argument count
   * fails on the last key's missing value.
   */
  static Map<String, Object> map(Object... keyValues) {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    for (int i = 0; i < keyValues.length; i += 2) {
      map.put((String) keyValues[i], keyValues[i + 1]);
    }
    return map;
  }

  static String expand(String template, Object data) {
    StringWriter writer = new StringWriter();
    new TemplateText(template).expand(writer, data);
    return writer.toString();
  }

  /**
   * Runs after every test so that keepid or another handle name set by one test cannot leak into
   * the next.
   */
  @After
  public void resetConfig() {
    PrileVanConfig config = new PrileVanConfig();
    config.setHandleString("id");
    config.suppressid();
  }

  @Test
  public void expandsTemplateString() throws Exception {
    // The id is removed from replaced elements. The self-closing span turns into bare text. An id
    // with no data key keeps the element and its text but drops the id, and an element without an
    // id passes through unchanged.
    assertEquals("<p>Hi</p>Bob<b>kept</b><i>no id</i>",
        expand("<p id=\"title\">x</p><span id=\"name\"/><b id=\"other\">kept</b><i>no id</i>",
            map("title", "Hi", "name", "Bob")));

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The OutputStream overload is read back as UTF-8, and a non-String value such as Integer 3 is
    // printed as text.
    new TemplateText("<p id=\"count\">x</p>").expand(out, map("count", 3));
    assertEquals("<p>3</p>", out.toString("UTF-8"));

    // Replaced text escapes &, double quote, < and >.
    assertEquals("<p>Tom &amp; &quot;Jerry&quot; &lt;b&gt;</p>", expand("<p id=\"t\">x</p>", map("t", "Tom & \"Jerry\" <b>")));
  }

  @Test
  public void repeatsElementForArrayAndCollection() {
    String template = "<ul><li id=\"list\">x</li></ul>";
    assertEquals("<ul><li>a</li><li>b</li></ul>", expand(template, map("list", new String[] {"a", "b"})));
    // A primitive int array repeats the element just like an Object array.
    assertEquals("<ul><li>1</li><li>2</li></ul>", expand(template, map("list", new int[] {1, 2})));
    assertEquals("<ul><li>a</li><li>b</li></ul>", expand(template, map("list", Arrays.asList("a", "b"))));
  }

  @Test
  public void nestedData() {
    // The inner span resolves name inside the user map, not the root map.
    assertEquals("<div><p>Name: Bob</p></div>",
        expand("<div id=\"user\"><p>Name: <span id=\"name\"/></p></div>", map("user", map("name", "Bob"))));
    assertEquals("<div>Bob <a>/bob</a></div>",
        expand("<div id=\"user\"><span id=\"name\"/> <a id=\"home_page\">x</a></div>", map("user", new User())));
    // The parser adds tbody, and each row map produces one tr whose td ids read from that row.
    assertEquals("<table><tbody><tr><td>1</td><td>2</td></tr><tr><td>3</td><td>4</td></tr></tbody></table>",
        expand("<table><tr id=\"rows\"><td id=\"a\">x</td><td id=\"b\">y</td></tr></table>",
            map("rows", Arrays.asList(map("a", "1", "b", "2"), map("a", "3", "b", "4")))));
  }

  @Test
  public void nestedElementsApplyTheirTypeAndKeepElementChildren() {
    // With amrita:type link the value becomes href, and the text "more" is kept for every repeated
    // item.
    assertEquals("<ul><li><a href=\"/a\">more</a></li><li><a href=\"/b\">more</a></li></ul>",
        expand("<ul><li id=\"items\"><a id=\"url\" amrita:type=\"link\">more</a></li></ul>",
            map("items", Arrays.asList(map("url", "/a"), map("url", "/b")))));
    // attr with a text value replaces only the text, and the img child element stays in place.
    assertEquals("<a href=\"/x\"><img src=\"i.png\"/>new</a>",
        expand("<a id=\"link\"><img src=\"i.png\"/>old</a>", map("link", PrileVanHelper.attr("href", "/x", "new"))));
  }

  @Test
  public void setsAttributes() {
    String template = "<a id=\"link\" href=\"old\">text</a>";
    assertEquals("<a href=\"/x\">text</a>", expand(template, map("link", PrileVanHelper.attr("href", "/x"))));
    assertEquals("<a href=\"/x\">new</a>", expand(template, map("link", PrileVanHelper.attr("href", "/x", "new"))));
    assertEquals("<a href=\"/x?a=1&amp;b=&quot;2&quot;\">1 &lt; 2</a>",
        expand(template, map("link", PrileVanHelper.attr("href", "/x?a=1&b=\"2\"", "1 < 2"))));
  }

  @Test
  public void amritaTypeLinkInputAndCheckbox() {
    assertEquals("<a href=\"/y\">more</a>", expand("<a id=\"link\" amrita:type=\"link\">more</a>", map("link", "/y")));
    assertEquals("<input value=\"v\"/>", expand("<input id=\"in\" amrita:type=\"input\"/>", map("in", "v")));
    assertEquals("<a href=\"/y?a=1&amp;b=2\">more</a><input value=\"&quot;v&quot;\"/>",
        expand("<a id=\"link\" amrita:type=\"link\">more</a><input id=\"in\" amrita:type=\"input\"/>",
            map("link", "/y?a=1&b=2", "in", "\"v\"")));
    // checkbox adds checked only when the input's value equals the data, so "a" matches and "b"
    // does not.
    assertEquals("<input value=\"a\" checked=\"checked\"/><input value=\"b\" />",
        expand("<input id=\"c\" value=\"a\" amrita:type=\"checkbox\"/><input id=\"c\" value=\"b\" amrita:type=\"checkbox\"/>",
            map("c", "a")));
  }

  @Test
  public void amritaTypeUseArgs() {
    // use_args substitutes $1 in attributes and text alike, escaping the value.
    assertEquals("<a href=\"/p/7\" >go 7</a>",
        expand("<a id=\"u\" href=\"/p/$1\" amrita:type=\"use_args\">go $1</a>", map("u", "7")));
    assertEquals("<a title=\"&quot;A&amp;B&quot;\" >go &quot;A&amp;B&quot;</a>",
        expand("<a id=\"u\" title=\"$1\" amrita:type=\"use_args\">go $1</a>", map("u", "\"A&B\"")));
    // Replace values fill $1 and $2 in the order they were added, and the child data feeds the
    // nested id n.
    Tuple tuple = new Tuple();
    tuple.addReplaceValue("A");
    tuple.addReplaceValue("B");
    tuple.setChildData(map("n", "N"));
    assertEquals("<a href=\"/p/A\" >B <b>N</b></a>",
        expand("<a id=\"u\" href=\"/p/$1\" amrita:type=\"use_args\">$2 <b id=\"n\">z</b></a>", map("u", tuple)));
  }

  @Test
  public void amritaTypeUseOriginalElement() {
    // use_original_element passes the parsed element to the proc, and the returned node replaces
    // it; here an em carries the upper-cased original text.
    PrileVanProc proc = old -> {
      HtmlNode em = new HtmlNodeImpl(old.getRoot(), old.getParent());
      em.setStartQName("em");
      em.setEndQName("em");
      em.addChild(new TextNodeImpl(old.getRoot(), em, ((TextNode) old.getChild().get(0)).getText().toUpperCase()));
      return em;
    };
    assertEquals("<em>ORIG</em>", expand("<p id=\"p\" amrita:type=\"use_original_element\">orig</p>", map("p", proc)));
  }

  @Test
  public void amritaScript() {
    // Script attribute values and text are evaluated; root is the whole data map, and the results
    // are escaped.
    assertEquals("<p title=\"t1\">Bob@x</p>",
        expand("<p id=\"user\" title=\"'t' + 1\" amrita:script=\"js\">user.get('name') + '@' + root.get('site')</p>",
            map("user", map("name", "Bob"), "site", "x")));
    assertEquals("<p title=\"&quot;x&quot;\">&lt;b&gt;</p>",
        expand("<p title=\"root.get('t')\" amrita:script=\"js\">root.get('s')</p>", map("t", "\"x\"", "s", "<b>")));
  }

  @Test(expected = PrileVanRuntimeException.class)
  public void scriptThatDoesNotParseThrows() {
    // "1 +" is an incomplete expression, so evaluating it is expected to raise
    // PrileVanRuntimeException.
    expand("<p amrita:script=\"js\">1 +</p>", map("k", "v"));
  }

  @Test
  public void configNamesHandleAndKeepsId() {
    // keepid leaves the id attribute in the output. After setHandleString("data-id") only data-id
    // is matched, so the p with a plain id keeps its text and attribute.
    PrileVanConfig config = new PrileVanConfig();
    config.keepid();
    assertEquals("<p id=\"t\">Hi</p>", expand("<p id=\"t\">x</p>", map("t", "Hi")));
    config.suppressid();
    config.setHandleString("data-id");
    assertEquals("<p>Hi</p><p id=\"t\">y</p>", expand("<p data-id=\"t\">x</p><p id=\"t\">y</p>", map("t", "Hi")));
  }

  @Test
  public void sanitizesText() {
    // Escapes &, <, > and double quotes, leaves whitespace as it is, and returns null for null.
    assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&lt;/a&gt;", PrileVanHelper.sanitiging("<a href=\"x\">&</a>"));
    assertEquals(" ", PrileVanHelper.sanitiging(" "));
    assertEquals(null, PrileVanHelper.sanitiging(null));
  }
}
