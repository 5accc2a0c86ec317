/*
 * Renders a template read from a file path or an input stream. expand parses the template with a
 * Xerces SAX parser into a node tree built by PrilevanHtmlHandler, expands the root node with the
 * caller's data, and writes the result. A file path is chosen over a stream, and the encoding set
 * by setEncode is used for both. Any failure in reading, parsing or writing surfaces as
 * PrileVanRuntimeException.
 */
package org.prilevan;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import org.prilevan.exception.PrileVanRuntimeException;
import org.prilevan.html.PrilevanHtmlHandler;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;

public class TemplateFile extends AbstractTemplate {
  private File templateFile = null;
  private InputStream inputStream = null;
  /**
   * Charset name for decoding the template; change it before calling expand.
   */
  private String encode = "UTF-8";

  /**
   * テンプレートファイルからテンプレート処理を行うためのコンストラクタです。<br>
   *
   * @param file
   *            ファイルの名前を含む文字列
   */
  public TemplateFile(String file) {
    this.templateFile = new File(file);
  }

  /**
   * テンプレートファイルからテンプレート処理を行うためのコンストラクタです。<br>
   *
   * @param inputStream
   *            ファイルの入力ストリーム
   */
  public TemplateFile(InputStream inputStream) {
    this.inputStream = inputStream;
  }

  /*
   * (非 Javadoc)
   *
   * @see org.prilevan.AbstractTemplate#expand(java.io.Writer, java.lang.Object)
   */
  @Override
  public void expand(Writer writer, Object pairHash) {
    if (templateFile != null) {
      fileExpand(writer, pairHash);
    } else if (inputStream != null) {
      inputStreamExpand(writer, pairHash);
    } else {
      // Reached when the stream constructor was given null.
      throw new PrileVanRuntimeException("no initialized.");
    }
  }

  /*
   * (非 Javadoc)
   *
   * @see org.prilevan.AbstractTemplate#expand(java.io.OutputStream, java.lang.Object)
   */
  @Override
  public void expand(OutputStream outputStream, Object pairHash) {
    // The PrintWriter is flushed but not closed, so the caller's stream stays open; without the
    // flush, buffered output could be lost.
    PrintWriter writer = new PrintWriter(outputStream);
    expand(writer, pairHash);
    writer.flush();
  }

  /**
   * テンプレートファイルを元に最終出力を行います。
   *
   * @param writer 出力ストリーム
   * @param pairHash 入力パラメータ
   */
  private void fileExpand(Writer writer, Object pairHash) {
    // A fresh parser for each call, built from the base class's configuration.
    SAXParser parser = new SAXParser(getConfig());

    try {
      /*
       * SAXの実装方法で変える必要があるので、DefaultHandlerのサブクラスの作成をおすすめします。
       */
      Reader reader = new InputStreamReader(
          new FileInputStream(templateFile), encode);
      // Closes the file reader even when parsing or writing throws.
      try {
        PrilevanHtmlHandler handler = new PrilevanHtmlHandler();
        parser.setContentHandler(handler);
        parser.parse(new InputSource(reader));
        // The handler filled the node tree during parse; the root expands it against pairHash into
        // one string.
        writer.write(handler.getRootNode().expand(pairHash));
      } finally {
        if (reader != null) {
          reader.close();
        }
      }
    } catch (Exception e) {
      throw new PrileVanRuntimeException(e);
    }
  }

  /**
   * テンプレートファイルを元に最終出力を行います。
   *
   * @param writer 出力ストリーム
   * @param pairHash 入力パラメータ
   */
  private void inputStreamExpand(Writer writer, Object pairHash) {
    SAXParser parser = new SAXParser(getConfig());

    try {
      /*
       * SAXの実装方法で変える必要があるので、DefaultHandlerのサブクラスの作成をおすすめします。
       */
      InputStreamReader reader = new InputStreamReader(inputStream, encode);
      PrilevanHtmlHandler handler = new PrilevanHtmlHandler();
      parser.setContentHandler(handler);
      parser.parse(new InputSource(reader));
      writer.write(handler.getRootNode().expand(pairHash));
    } catch (Exception e) {
      throw new PrileVanRuntimeException(e);
    }
  }

  /**
   * テンプレートファイルを読み込むときのエンコードを取得します。<br>
   *
   * @return エンコード<br>
   */
  public String getEncode() {
    return encode;
  }

  /**
   * テンプレートファイルを読み込むときのエンコードを指定します。<br>
   *
   * @param encode
   *            エンコード。 デフォルトは、"UTF-8"
   */
  public void setEncode(String encode) {
    this.encode = encode;
  }

}
