/*
 * Exercises MyCalc as an expression evaluator: arithmetic, booleans, built-in and hooked
 * functions, leading minus, and a row-range count over a parent data store. It also tests a search
 * mode, where each word becomes a function token holding a MyHashMap of row keys that &, | and !
 * combine. Hooks supplies the custom TWICE function and counts merge callbacks. Each test calls
 * setExpression, which fills tokens, before calculate.
 */
package com.zalmelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class MyCalcTest {

	/** TWICE(n) through MyCalcFunctions; the search operators leave everything to MyCalc (known stays false). */
	static class Hooks implements MyCalcFunctions, MyCalcMerge {
		int merges = 0;
		public void evaluateMerge(MyCalc calc, MyCalcToken prev, MyCalcToken op, MyCalcToken next, MyCalcResult r) {
			merges++;
		}
		public void evaluateFunction(MyCalc calc, String function, int paramCount, MyCalcToken[] p, MyCalcResult r) {
			// Only a one-argument TWICE is answered. For twice(21), newNumber arrives as 21, is
			// doubled to 42, and known is set to true; any other call leaves known false.
			if (function.equals("TWICE") && paramCount == 1) {
				r.newNumber = r.newNumber * 2;
				r.known = true;
			}
		}
		/**
		 * These lists are empty, so the hooks offer no function names to choose from.
		 */
		public MyVector getAvailableFunctionMainCodes() { return new MyVector(); }
		public MyVector getAvailableFunctionMainCodeComments() { return new MyVector(); }
		public MyVector getAvailableFunctionCodes(String mainCode) { return new MyVector(); }
		public MyVector getAvailableFunctionComments(String mainCode) { return new MyVector(); }
	}

	private static Object calc(MyCalc calc, String exp) throws Throwable {
		calc.setExpression(exp);
		return calc.calculate();
	}

	@Test
	public void arithmeticBooleanAndFunctions() throws Throwable {
		MyCalc calc = new MyCalc(null);
		assertEquals(7, calc(calc, "1+2*3"));
		assertEquals(9, calc(calc, "(1+2)*3"));
		// 7/2 gives the Double 3.5 while the other results are Integers; assertEquals on boxed
		// values compares the type as well.
		assertEquals(3.5, calc(calc, "7/2"));
		assertEquals(4, calc(calc, "len('abc')+1"));
		assertEquals(Boolean.TRUE, calc(calc, "1 < 2 AND 3 = 3"));
		assertEquals(Boolean.FALSE, calc(calc, "NOT TRUE"));
		calc.myCalcFunctions = new Hooks();
		// The lower-case name in the expression reaches the hook as TWICE.
		assertEquals(42, calc(calc, "twice(21)"));
	}

	@Test
	public void minusAtTheStartAndAfterABracketIsRead() throws Throwable {
		MyCalc calc = new MyCalc(null);
		assertEquals(2, calc(calc, "-1+3"));
		assertEquals(-6, calc(calc, "-2*3"));
		assertEquals(2, calc(calc, "(1+2)-1"));
		assertEquals(2, calc(calc, "len('abc')-1"));
		// -3 in brackets times 2 gives -6, plus 7 gives 1.
		assertEquals(1, calc(calc, "2*(-3)+7"));
	}

	@Test
	public void countRangeTakesTwoRowNumbers() throws Throwable {
		MyCalc calc = new MyCalc(null);
		calc.parentDataStore = new MyDataStore();
		calc.parentDataStore.addColumn("A", Integer.class);
		for (int i = 0; i < 5; i++) {
			calc.parentDataStore.addRow();
		}
		// The store has five rows, numbered 0 to 4. countRange(1, 3) counts 3 rows, and
		// countRange(3, 9) is cut at the last row, leaving rows 3 and 4.
		assertEquals(3, calc(calc, "countRange(1, 3)"));
		assertEquals(2, calc(calc, "countRange(3, 9)"));
	}

	private static MyHashMap rows(MyHashMap full, Integer... keys) {
		MyHashMap m = new MyHashMap();
		// fullIntervallHashMap holds all row keys, 1 to 5, which is the set ! takes its complement
		// from.
		m.fullIntervallHashMap = full;
		for (Integer k : keys) {
			m.put(k, null);
		}
		return m;
	}

	@Test
	public void searchExpressionOverRowMaps() throws Throwable {
		MyHashMap full = rows(null, 1, 2, 3, 4, 5);
		MyCalc calc = new MyCalc(null);
		Hooks hooks = new Hooks();
		calc.myCalcMerge = hooks;
		calc.operatorsStr = "&|!";
		// With numbers and relational operators off, each word of the expression becomes a
		// function token; the count of 3 checks that.
		calc.enableNumberToken = false;
		calc.enableRelationalOperatorToken = false;
		calc.onlyBigLetters = true;
		calc.setExpression("love & !god | peace");
		MyHashMap[] maps = {rows(full, 1, 2, 3), rows(full, 2, 4), rows(full, 5)};
		int n = 0;
		for (int i = 0; i < calc.tokens.size(); i++) {
			MyCalcToken token = (MyCalcToken) calc.tokens.get(i);
			if (token.isFunction()) {
				token.setHashMap(maps[n++]);
			}
		}
		assertEquals(3, n);
		// love {1,2,3} and not god (the complement of {2,4} within 1 to 5) gives {1,3}; or peace
		// {5} gives {1,3,5}.
		MyHashMap result = (MyHashMap) calc.calculate();
		assertEquals(new HashSet<Object>(Arrays.asList(1, 3, 5)), result.keySet());
		// Each of the three operators passes through evaluateMerge at least once.
		assertTrue(hooks.merges >= 3);
	}

	@Test(expected = MyCalcException.class)
	public void operatorWithoutLeftValueIsAnError() throws Throwable {
		// "* 2" has no value left of the operator, so calculate throws MyCalcException.
		calc(new MyCalc(null), "* 2");
	}
}
