/*
 * Checks that TemplateFile loads a template from a file path or from an InputStream, decodes it
 * with the encoding it is given and expands it against Map data built by TemplateTextTest.map. It
 * also checks that a missing file or a null stream ends in PrileVanRuntimeException. Every test
 * goes through the shared expand helper, which renders into a StringWriter and returns the text.
 */
package org.prilevan;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.prilevan.exception.PrileVanRuntimeException;

public class TemplateFileTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  static String expand(TemplateFile template, Object data) {
    StringWriter writer = new StringWriter();
    template.expand(writer, data);
    return writer.toString();
  }

  @Test
  public void expandsShiftJisFile() throws Exception {
    File file = folder.newFile("t.html");
    Files.write(file.toPath(), "<p id=\"title\">x</p><i>日本語</i>".getBytes("Shift_JIS"));
    TemplateFile template = new TemplateFile(file.getPath());
    // The file is written as Shift_JIS bytes, so the encoding must be set before expand for both
    // the replaced text and the untouched Japanese text to decode correctly.
    template.setEncode("Shift_JIS");
    assertEquals("<p>こんにちは</p><i>日本語</i>", expand(template, TemplateTextTest.map("title", "こんにちは")));
  }

  @Test
  public void expandsStream() throws Exception {
    InputStream in = new ByteArrayInputStream("<p id=\"title\">x</p>".getBytes("UTF-8"));
    assertEquals("<p>Hi</p>", expand(new TemplateFile(in), TemplateTextTest.map("title", "Hi")));
  }

  @Test(expected = PrileVanRuntimeException.class)
  public void missingFileThrows() {
    expand(new TemplateFile(new File(folder.getRoot(), "none.html").getPath()), TemplateTextTest.map());
  }

  @Test
  public void noStreamThrows() {
    try {
      // The cast picks the InputStream constructor; a bare null could also match the String path
      // constructor.
      expand(new TemplateFile((InputStream) null), TemplateTextTest.map());
    } catch (PrileVanRuntimeException e) {
      assertEquals("no initialized.", e.getMessage());
      return;
    }
    // Reached only when expand returned without throwing.
    throw new AssertionError("no exception");
  }
}
