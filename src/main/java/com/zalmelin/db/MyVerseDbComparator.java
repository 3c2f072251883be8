/*
 * Compares a search key with one row of a MyDataStore for MyUtilBase's binary find. Column
 * positions are looked up on the first call and reused by later calls, even if those calls pass
 * another store.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtilBase;

public class MyVerseDbComparator extends MyUtilBase.MyBinaryFindDataStoreComparator {
  int nBOOK=-1;
  int nCHAPTER=-1;
  int nVERSE=-1;

  public int compare(Object o1, MyDataStore ds1, int nRow) {
  	if (nBOOK==-1) {
    	nBOOK=ds1.getColumnNumber("BOOK");
    	nCHAPTER=ds1.getColumnNumber("CHAPTER");
    	nVERSE=ds1.getColumnNumber("VERSE");
    }
  	// A String key is parsed as an internal reference, e.g. "1.2.3" becomes book 1, chapter 2,
  	// verse 3.
  	if (o1 instanceof String) {
  		VerseParam o1a=new VerseParam();
  		o1a.setVerseParamInternalString((String)o1);
  		o1=o1a;
  	}
    int book=ds1.getIntegerValueAt(nRow, nBOOK);
    int chapter=ds1.getIntegerValueAt(nRow, nCHAPTER);
    // When the store has no VERSE column, each row counts as verse 1.
    int verse=1;
    if (nVERSE!=-1) {
      verse=ds1.getIntegerValueAt(nRow, nVERSE);
    }
    VerseParam o2=new VerseParam(book, chapter, verse, null);
    return ((VerseParam)o1).compareTo(o2);
  }
  
  
  public boolean equals(Object obj) {return true;}
}
