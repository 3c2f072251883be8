package com.zalmelin.util;

/**
 * Error in an expression evaluated by MyCalc (syntax error, non-numeric aggregate, unreducible expression).
 */
public class MyCalcException extends Exception {
  private static final long serialVersionUID = 1L;

  public MyCalcException(String message) {
    super(message);
  }
}
