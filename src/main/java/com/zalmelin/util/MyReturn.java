package com.zalmelin.util;

/**
 * Függvény visszatérés csomagoló. A Pascal-os var szerűség implementálására alkalmas.
 */
public class MyReturn {
  /**
   * Slots for up to nine out-values; the caller and the method must agree on what each slot means.
   */
  public Object ret1;
  public Object ret2;
  public Object ret3;
  public Object ret4;
  public Object ret5;
  public Object ret6;
  public Object ret7;
  public Object ret8;
  public Object ret9;

  public MyReturn() {
  }
}
