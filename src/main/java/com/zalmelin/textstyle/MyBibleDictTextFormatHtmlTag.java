/*
 * Holds one recorded output fragment and its attribute set for later replay; toString shows the
 * text, then the set if there is one.
 */
package com.zalmelin.textstyle;

import javax.swing.text.SimpleAttributeSet;

public class MyBibleDictTextFormatHtmlTag {
  public String str;
  public SimpleAttributeSet aSet;
  public MyBibleDictTextFormatHtmlTag(String str, SimpleAttributeSet aSet) {
    this.str = str;
    this.aSet = aSet;
  }
  @Override
  public String toString() {
    String s = str;
    if (aSet != null) {
      s += " " + aSet.toString();
    }
    return s;
  }
}
