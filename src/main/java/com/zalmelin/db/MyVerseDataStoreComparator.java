/*
 * Sorts rows of a MyDataStore, each given as a MyVector, by book, then chapter, then verse. The
 * constructor looks up the three column positions once. compare reads the Integer cells at those
 * positions into two VerseParam objects and returns VerseParam.compareTo.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

import java.util.Comparator;

public class MyVerseDataStoreComparator implements Comparator {
  int nBOOK=-1; 
  int nCHAPTER=-1; 
  int nVERSE=-1; 
  MyDataStore ds;
  
  public MyVerseDataStoreComparator(MyDataStore ds) {
    this.ds=ds;
    nBOOK=ds.getColumnNumber("BOOK"); 
    nCHAPTER=ds.getColumnNumber("CHAPTER"); 
    nVERSE=ds.getColumnNumber("VERSE"); 
  }
  
  public int compare(Object o1, Object o2) {
    MyVector v1=(MyVector)o1;
    MyVector v2=(MyVector)o2;
    int book=((Integer)v1.get(nBOOK)).intValue();
    int chapter=((Integer)v1.get(nCHAPTER)).intValue();
    int verse=((Integer)v1.get(nVERSE)).intValue();
    VerseParam verseParam1=new VerseParam(book, chapter, verse, null);
    book=((Integer)v2.get(nBOOK)).intValue();
    chapter=((Integer)v2.get(nCHAPTER)).intValue();
    verse=((Integer)v2.get(nVERSE)).intValue();
    VerseParam verseParam2=new VerseParam(book, chapter, verse, null);
    // Both sides have chapterEnd and verseEnd of 0, so rows with equal book, chapter and verse
    // compare as 0.
    return verseParam1.compareTo(verseParam2); 
  }
  
  
  public boolean equals(Object obj) {return true;}
}
