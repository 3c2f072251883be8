package com.zalmelin.util;

/**
 * A code with its display text, for combo boxes, lists and tree nodes; shows and (optionally) sorts by the text.
 */
public class MyCodeString implements Comparable {
  public Object code;
  public String text;
  /** true: compareTo orders by text; false: by code. */
  public boolean compareBasedOnText = false;

  public MyCodeString(Object code, String text) {
    this.code = code;
    this.text = text;
  }

  public int compareTo(Object o) {
    MyCodeString other = (MyCodeString) o;
    if (compareBasedOnText) {
      return MyUtil.compare(text, other.text);
    }
    return MyUtil.compare(code, other.code);
  }

  public String toString() {
    return text;
  }
}
