/*
 * Item backed by an SQL database: each getter builds a query on the item id, runs it through
 * MyDbSQL.query with one type entry per selected column, and reads the first result row. Names,
 * descriptions and codes are cached per item, and missing rows are cached as "" so they are not
 * queried again. Rebinding through setItem_id(MyDb,int) clears all three caches, while the
 * one-argument overload changes only the id. Commentary modules name an item by book, chapter and
 * verse, and getVerseParam reads those same three columns.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyDbItemSQL implements MyDbItem {
  private MyDbSQL myDbSQL;
  private int item_id;
  private String cacheCode= null;
  private String cacheName= null;
  private String cacheDescription= null;
  
  public MyDbItemSQL() {
  }
  public int getItem_id() {
    return item_id;
  }
  /**
   * Changes only the id: the cached values and the bound database stay as they were, so the
   * database must already be set through the two-argument overload.
   */
  public void setItem_id(int item_id) {
    this.item_id= item_id;
  }
  public void setItem_id(MyDb db,int id) {
    this.myDbSQL= (MyDbSQL)db;
    item_id= id;
    cacheCode= null;
    cacheName= null;
    cacheDescription= null;
  }  
  /**
   * Always yields "", because cacheCode is only ever set to "" or cleared to null.
   */
  public Object getCode() throws Throwable {
	if (cacheCode!=null) {
		return cacheCode;
	}
	cacheCode="";
	return cacheCode;
  }
  public String getName() throws Throwable {
    if (cacheName!=null) {
 	  return cacheName;
	}
    // Commentary items are named from their verse; when no verse is found, the name falls back to
    // the item table query below.
    if (myDbSQL instanceof MyDictDbSQL && ((MyDictDbSQL)myDbSQL).isCommentary()) {
    	VerseParam verseparam=((MyDictDbSQL)myDbSQL).getCommentaryVerseParam(item_id);
    	if (verseparam!=null) {
    		cacheName = MyBookUtil.getBookName(verseparam.book)+" "+verseparam.chapter+":"+verseparam.verse;
    		return cacheName;
    	}
	}
    String sql= "SELECT name FROM item WHERE id="+item_id;
    // result column types
    MyVector typeV= new MyVector().addAgain(3);
    MyDataStore ds=  myDbSQL.query(sql,typeV);
    if (ds.getRowCount()>0) {
        cacheName= ds.getStringValueAt(0,0);
    }    
    if (cacheName==null) {
        cacheName= "";
    }  
    return cacheName;
  }
  public String getDbItemDescription() throws Throwable {
    if (cacheDescription!=null) {
        return cacheDescription;
    }
    String sql= "SELECT data FROM item_content WHERE item_id="+item_id;
    MyVector typeV= new MyVector().addAgain(3);
    MyDataStore ds=  myDbSQL.query(sql,typeV);
  	if (ds.getRowCount()>0) {
      cacheDescription= ds.getStringValueAt(0,0);
    }  
    if (cacheDescription==null) {
        cacheDescription= "";
    }    
    return cacheDescription;
  }
  /**
   * A maxLength of 0 or less returns the whole text; a positive value cuts it with MyUtil.left,
   * e.g. 50 keeps at most the first 50 characters.
   */
  public String getDbItemDescription(int maxLength) throws Throwable {
    String str= getDbItemDescription();
    if (maxLength>0) {
      str= MyUtil.left(str,maxLength); 
    }
    return str;
  }
  /**
   * SQL items carry no etymology, so both getters return null.
   */
  public String getEtymologyFrom() throws Throwable {
	return null; 
  }
  public String getEtymologyTo() throws Throwable {
	return null; 
  }
  /**
   * Returns null when the item has no commentary row; otherwise the first row's book, chapter and
   * verse, with null as the fourth VerseParam argument.
   */
  public VerseParam getVerseParam() throws Throwable {
    String sql= "SELECT book, chapter, verse FROM commentary WHERE item_id="+item_id;
    MyVector typeV= new MyVector().addAgain(1).addAgain(1).addAgain(1);
    MyDataStore ds=  myDbSQL.query(sql,typeV);
    if (ds.getRowCount()>0) {
      int book= ds.getIntegerValueAt(0,0);
      int chapter= ds.getIntegerValueAt(0,1);
      int verse= ds.getIntegerValueAt(0,2);
      VerseParam verseParam= new VerseParam(book,chapter,verse,null);
      return verseParam;
    }
    return null;
  }
}
