package com.zalmelin.util;

/**
 * Hook of MyCalc for binary and unary operators: it may compute "previousToken operatorToken nextToken"
 * into calcResult and set calcResult.known. It declares no checked exception, as MyCalc.mergeTokens has none.
 */
public interface MyCalcMerge {
  void evaluateMerge(MyCalc calc, MyCalcToken previousToken, MyCalcToken operatorToken, MyCalcToken nextToken, MyCalcResult calcResult);
}
