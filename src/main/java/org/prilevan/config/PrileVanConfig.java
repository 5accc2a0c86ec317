package org.prilevan.config;

/**
 * 設定クラス。<br>
 * 設定値はすべてのインスタンスで共有されます。<br>
 *
 */
public class PrileVanConfig {
  /**
   * Both fields are static. Setting them through any instance changes them for every template in
   * the JVM.
   */
  private static String handleString = "id";
  private static boolean keepid = false;

  /**
   * 最終出力時に、値を置換対象の要素かを判断するにつかう属性の文字を設定します。<br>
   *
   * @param name 属性の名前
   */
  public void setHandleString(String name) {
    PrileVanConfig.handleString = name;
  }

  /**
   * 最終出力時に、値を置換対象の要素かを判断するにつかう属性の文字を取得します。<br>
   * 設定の変更が行われていなければ、"id"をデフォルトで返します。<br>
   *
   * @return 判断個所
   */
  public String getHandleString() {
    return handleString;
  }

  /**
   * id属性をHTMLのタグのid属性として出力する設定にします。<br>
   * 通常は、idを削除して出力しますが、このメソッドを呼ぶことで削除を抑制することができます。<br>
   *
   */
  public void keepid() {
    keepid = true;
  }

  /**
   * id属性をHTMLのタグのid属性として出力する設定を解除します。<br>
   * 通常は、idを削除します。<br>
   *
   */
  public void suppressid() {
    keepid = false;
  }

  /**
   * id属性をHTMLのタグのid属性として出力する設定がされているかを返します。<br>
   *
   * @return true の場合は、keepid; false の場合は、suppressid;
   */
  public boolean isKeepid() {
    return keepid;
  }
}
