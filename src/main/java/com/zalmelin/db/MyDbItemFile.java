/*
 * Item backed by a file-based database: setItem_id casts the database to MyDbFile, and the getters
 * read columns of its itemDS data store at row item_id. Commentary dictionaries build the name
 * from book, chapter and verse read from commentaryDS.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyBookUtil;

public class MyDbItemFile implements MyDbItem {
  private MyDbFile myDb;
  private int item_id;
  private Object cacheCode= null;
  private String cacheName= null;
  private String cacheDescription= null;
  public MyDbItemFile() {
  }
  public int getItem_id() {
    return item_id;
  }
  public void setItem_id(MyDb db,int id) {
    this.myDb= (MyDbFile)db;
    item_id= id;
  }

  /**
   * An ITEM_CODE column index of -1 means the database has no code column. A non-null code is
   * cached, while a null value is read again on each call.
   */
  public Object getCode() throws Throwable {
    if (myDb.ITEM_CODE==-1) {
        return null;
    }
    if (cacheCode!=null) {
        return cacheCode;
    }
    cacheCode= myDb.itemDS.getValueAt(item_id, myDb.ITEM_CODE);
    return cacheCode;
}
  public String getName() throws Throwable {
	if (myDb instanceof MyDictDbFile && ((MyDictDbFile)myDb).isCommentary()) {
	  Integer book = ((MyDictDbFile)myDb).commentaryDS.getIntegerValueAt(item_id,"BOOK");
	  Integer chapter = ((MyDictDbFile)myDb).commentaryDS.getIntegerValueAt(item_id,"CHAPTER");
	  Integer verse = ((MyDictDbFile)myDb).commentaryDS.getIntegerValueAt(item_id,"VERSE");
	  // E.g. book 1, chapter 3, verse 16 gives the name of book 1 followed by " 3:16".
	  cacheName = MyBookUtil.getBookName(book.intValue())+" "+chapter+":"+verse; 
	  return cacheName;
	}
    // The value is stored in cacheName but read again on every call.
    cacheName= myDb.itemDS.getStringValueAt(item_id, myDb.ITEM_WORDSCRIPT);
    return cacheName;
  }
  /**
   * Delegates to the database, which applies the default -1 length limit.
   */
  public String getDbItemDescription() throws Throwable {
	cacheDescription= myDb.getDbItemDescription(item_id);
    return cacheDescription;
  }
  public String getDbItemDescription(int maxLength) throws Throwable {
    String str=  myDb.getDbItemDescription(item_id, maxLength);
    return str;
  }
  public String getEtymologyFrom() throws Throwable {
	String etymology_from= myDb.itemDS.getStringValueAt(item_id, "ETYMOLOGY_FROM");
	return etymology_from; 
  }
  public String getEtymologyTo() throws Throwable {
	String etymology_to= myDb.itemDS.getStringValueAt(item_id, "ETYMOLOGY_TO");
	return etymology_to; 
  }
}
