package com.zalmelin.util;

/**
 * Boolean érték csomagoló, függvény visszatérés csomagoló. A Pascal-os var szerűség implementálására alkalmas.
 */
public class MyReturnBoolean {
  /**
   * A mutable boolean out-parameter that starts as false.
   */
  private boolean value;

  public MyReturnBoolean() {
  }

  public boolean booleanValue() {
    return value;
  }

  public void setValue(boolean value) {
    this.value = value;
  }

}
