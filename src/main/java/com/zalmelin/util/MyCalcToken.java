package com.zalmelin.util;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * One token of MyCalc: a value (number, string, boolean, date, timestamp, row map, row set; each may be
 * null), an operator, a comma, a function name or an HTML tag. Each set* call turns the token into that kind.
 */
public class MyCalcToken {
  private static final int NONE = 0;
  private static final int NUMBER = 1;
  private static final int STRING = 2;
  private static final int BOOLEAN = 3;
  private static final int DATE = 4;
  private static final int TIMESTAMP = 5;
  private static final int HASHMAP = 6;
  private static final int HASHSET = 7;
  private static final int OPERATOR = 8;
  private static final int COMMA = 9;
  private static final int FUNCTION = 10;
  private static final int HTMLFUNCTION = 11;

  private int type = NONE;
  /** The value, or the text of an operator, comma, function or HTML tag. */
  private Object value = null;

  /** Free slot for the user of the calculator (MySearching keeps the search key or the tag list here). */
  public Object tag1 = null;

  public MyCalcToken() {
  }

  public void myInit() {
    type = NONE;
    value = null;
    tag1 = null;
  }

  private void set(int type, Object value) {
    this.type = type;
    this.value = value;
  }

  public void setNumber(Number value) { set(NUMBER, value); }
  public void setString(String value) { set(STRING, value); }
  public void setBoolean(Boolean value) { set(BOOLEAN, value); }
  public void setDate(Date value) { set(DATE, value); }
  public void setTimestamp(Timestamp value) { set(TIMESTAMP, value); }
  public void setHashMap(MyHashMap value) { set(HASHMAP, value); }
  public void setHashSet(MyHashSet value) { set(HASHSET, value); }
  public void setOperator(String value) { set(OPERATOR, value); }
  public void setComma(String value) { set(COMMA, value); }
  public void setFunction(String value) { set(FUNCTION, value); }
  public void setHtmlFunction(String value) { set(HTMLFUNCTION, value); }

  public Number getNumber() { return (Number) value; }
  public String getString() { return (String) value; }
  public boolean getBoolean() { return ((Boolean) value).booleanValue(); }
  public Date getDate() { return (Date) value; }
  public Timestamp getTimestamp() { return (Timestamp) value; }
  public MyHashMap getHashMap() { return (MyHashMap) value; }
  public MyHashSet getHashSet() { return (MyHashSet) value; }

  /** The operator text, or "" when this is not an operator. */
  public String getOperator() { return type == OPERATOR ? (String) value : ""; }

  /** The name of a function or the text of an HTML tag, otherwise "". */
  public String getFunction() { return (type == FUNCTION || type == HTMLFUNCTION) ? (String) value : ""; }

  public Object getObject() { return value; }

  public boolean isNumber() { return type == NUMBER; }
  public boolean isString() { return type == STRING; }
  public boolean isBoolean() { return type == BOOLEAN; }
  public boolean isDate() { return type == DATE; }
  public boolean isTimestamp() { return type == TIMESTAMP; }
  public boolean isHashMap() { return type == HASHMAP; }
  public boolean isHashSet() { return type == HASHSET; }
  public boolean isOperator() { return type == OPERATOR; }
  public boolean isComma() { return type == COMMA; }
  public boolean isFunction() { return type == FUNCTION; }
  public boolean isHtmlFunction() { return type == HTMLFUNCTION; }

  public boolean isValue() { return type >= NUMBER && type <= HASHSET; }

  /** A value token whose value is null (for example NULL). */
  public boolean isNull() { return isValue() && value == null; }

  public boolean isBracketOperator() { return isOpenBracketOperator() || isCloseBracketOperator(); }
  public boolean isOpenBracketOperator() { return type == OPERATOR && "(".equals(value); }
  public boolean isCloseBracketOperator() { return type == OPERATOR && ")".equals(value); }

  public String toString() {
    return String.valueOf(value);
  }
}
