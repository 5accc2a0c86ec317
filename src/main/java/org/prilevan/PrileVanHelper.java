package org.prilevan;

public class PrileVanHelper {
  /**
   * These two arrays are parallel: sanitizingChar[j] becomes sanitizingStr[j], so both must keep
   * the same length and order.
   */
  private static char[] sanitizingChar = { '&', '"', '<', '>' };
  private static String[] sanitizingStr = { "&amp;", "&quot;", "&lt;", "&gt;"};

  private PrileVanHelper() {
    // nothing.
  }

  /**
   * HTMLタグの属性を置換する置換値を指定します。<br>
   *
   * @param key HTMLタグの属性名
   * @param value HTMLタグの属性値
   * @param replaceValue 置換する値
   * @return 属性設定
   */
  public static AttrArray attr(String key, String value, String replaceValue) {
    AttrArray ret = new AttrArray();
    ret.add(key, value);
    ret.setReplaceValue(replaceValue);
    return ret;
  }

  /**
   * HTMLタグの属性を置換する置換値を指定します。<br>
   *
   * @param key HTMLタグの属性名
   * @param value HTMLタグの属性値
   * @return 属性設定
   */
  public static AttrArray attr(String key, String value) {
    return attr(key, value, null);
  }

  /**
   * 置換する文字列を無害化します。<br>
   * &amp;, &quot;, &lt;, &gt; を文字参照に置き換えます。<br>
   *
   * @param str 置換する文字
   * @return 無害化された文字列
   */
  public static String sanitiging(String str) {
    // Null, empty or whitespace-only input is returned unchanged. For example, a<b & "c" becomes
    // a&lt;b &amp; &quot;c&quot;.
    if (str != null && str.trim().length() > 0) {
      char[] ch = str.toCharArray();
      StringBuilder sb = new StringBuilder();
      for (int i = 0;i < ch.length;i++) {
        boolean isSanitizing = false;
        for (int j = 0; j < sanitizingChar.length; j++) {
          if (ch[i] == sanitizingChar[j]) {
            sb.append(sanitizingStr[j]);
            isSanitizing = true;
          }
        }
        if (!isSanitizing) {
          sb.append(ch[i]);
        }
      }
      return sb.toString();
    } else {
      return str;
    }
  }
}
