package com.zalmelin.util;

/**
 * A mutable int out-parameter of MyCalc that is null until setInt is called.
 */
public class MyCalcParam {
  private int value = 0;
  private boolean isNull = true;

  public MyCalcParam() {
  }

  public int getInt() {
    return value;
  }

  public void setInt(int value) {
    this.value = value;
    this.isNull = false;
  }

  public boolean isNull() {
    return isNull;
  }
}
