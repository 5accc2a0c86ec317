import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.prilevan.TemplateText;

/** Expands a template string with a Map and prints the result. */
public class Example {
  public static void main(String[] args) {
    Map<String, Object> data = new HashMap<String, Object>();
    data.put("title", "Hello");
    data.put("list", Arrays.asList("a", "b"));
    PrintWriter out = new PrintWriter(System.out);
    new TemplateText("<h1 id=\"title\">x</h1><ul><li id=\"list\">x</li></ul>").expand(out, data);
    out.println();
    // PrintWriter does not auto-flush here, so without this the buffered output may never reach
    // System.out.
    out.flush();
  }
}
