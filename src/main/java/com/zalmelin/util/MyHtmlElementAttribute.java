/*
 * Holds one name and value of an HTML tag attribute; both start as empty strings.
 */
package com.zalmelin.util;

public class MyHtmlElementAttribute {
  public String attrName="";
  public String attrValue="";

  public MyHtmlElementAttribute() {
  }

  public String toString() {
    return attrName+"="+attrValue;
  }
}
