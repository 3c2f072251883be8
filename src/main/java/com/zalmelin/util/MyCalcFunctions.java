package com.zalmelin.util;

/**
 * Functions supplied to MyCalc beyond its built-in ones, and their lists for the filter dialog.
 */
public interface MyCalcFunctions {
  /**
   * function is upper case; the first parameter is already copied into calcResult. Sets calcResult.known when handled.
   */
  void evaluateFunction(MyCalc calc, String function, int paramCount, MyCalcToken[] paramTokens, MyCalcResult calcResult) throws Throwable;

  MyVector getAvailableFunctionMainCodes();

  MyVector getAvailableFunctionMainCodeComments();

  MyVector getAvailableFunctionCodes(String mainCode);

  MyVector getAvailableFunctionComments(String mainCode);
}
