package com.zalmelin.util;

/**
 * A mutable int out-parameter that starts as 0 (see MyReturnBoolean).
 */
public class MyReturnInteger {
  private int value;

  public MyReturnInteger() {
  }

  public int intValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

}
