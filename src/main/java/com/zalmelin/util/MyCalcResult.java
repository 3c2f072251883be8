package com.zalmelin.util;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Result of one MyCalc step (function or operator). known tells whether the step was computed; the
 * resultIs* flag picks the new* field that holds the value, and with no flag set the value is newNumber.
 */
public class MyCalcResult {
  public boolean known = false;

  public boolean resultIsBoolean = false;
  public boolean resultIsString = false;
  public boolean resultIsDate = false;
  public boolean resultIsTimestamp = false;
  public boolean resultIsHashSet = false;
  public boolean resultIsHashMap = false;

  public boolean newBoolean = false;
  public boolean newBooleanIsNull = false;
  public double newNumber = 0;
  public boolean newNumberIsNull = false;
  public String newString = null;
  public Date newDate = null;
  public Timestamp newTimestamp = null;
  public MyHashSet newHashSet = null;
  public MyHashMap newHashMap = null;

  public MyCalcResult() {
  }
}
