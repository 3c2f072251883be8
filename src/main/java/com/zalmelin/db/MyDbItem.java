/*
 * Contract for one item in a module database: setItem_id binds it to a database and id, and the
 * getters then read code, name, description and etymology for that id. The FIELD_TYPE constants
 * number the item fields from 1 to 8.
 */
package com.zalmelin.db;

public interface MyDbItem {
  public static int FIELD_TYPE_CODE= 1;
  public static int FIELD_TYPE_NAME= 2;
  public static int FIELD_TYPE_DESCRIPTION= 3;
  public static int FIELD_TYPE_COMMENT= 4;
  public static int FIELD_TYPE_INSERTED= 5;
  public static int FIELD_TYPE_FILENAME= 6;
  public static int FIELD_TYPE_ETYMOLOGYFROM= 7;
  public static int FIELD_TYPE_ETYMOLOGYTO= 8;
  
  public static String specDelim= ",;?.:'\"\r\n\t";
  public int getItem_id();
  /**
   * Implementations cast db to their own backend class, so an item must be bound to a database of
   * the matching kind.
   */
  public void setItem_id(MyDb db,int id);
  public Object getCode() throws Throwable;
  public String getName() throws Throwable;
  public String getDbItemDescription() throws Throwable;
  public String getDbItemDescription(int maxLength) throws Throwable;
  public String getEtymologyFrom() throws Throwable;
  public String getEtymologyTo() throws Throwable;
}
