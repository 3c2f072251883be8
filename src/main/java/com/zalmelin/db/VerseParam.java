/*
 * Holds one verse reference: book, chapter and verse, optional range ends, bibleType, display text
 * and two tags. It converts to and from a dotted internal string of the form
 * book.chapter.verse[.chapterEnd.verseEnd]. Through MyBookUtil it also converts to and from
 * readable text, and setVerseParamInternalString falls back to text parsing when the book can't be
 * resolved. compareTo supplies the ordering used by the nested comparator and by the datastore
 * comparators in this package. MyTextInternalRef splits the longer slash-separated form of a
 * reference into its fields.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Comparator;

public class VerseParam implements Cloneable, Comparable {
  public int book;
  public int chapter;
  public int verse;
  public String bibleType;
  /**
   * An end of 0 means no range end. The text getters also ignore an end that equals its start.
   */
  public int chapterEnd=0;
  public int verseEnd=0;
  public String displayText="";
  public Object tag1;
  public Object tag2;
  
  /**
   * Chapter and verse stay 0 and bibleType stays null; callers fill the fields afterwards, e.g.
   * with setVerseParamInternalString.
   */
  public VerseParam() {
    this.book = 0;
  }
  
  public VerseParam(int book,
                    int chapter,
                    int verse,
                    String bibleType) {
    this(book,chapter,verse,bibleType,null);
  }
  
  public VerseParam(int book,
                    int chapter,
                    int verse,
                    String bibleType, Object tag) {
    this.book = book;
    this.chapter = chapter;
    this.verse = verse;
    this.bibleType = bibleType;
    tag1 = tag; 
  }
  
  public VerseParam(String text,
                    int book,
                    int chapter,
                    int verse,
                    int chapterEnd,
                    int verseEnd) {
    displayText=text;
    this.book = book;
    this.chapter = chapter;
    this.verse = verse;
    this.chapterEnd = chapterEnd;
    this.verseEnd = verseEnd; 
  }
  
  /**
   * super.clone is shallow, so displayText, tag1 and tag2 are shared with the copy.
   */
  public Object clone() {
  	try {
			VerseParam v = (VerseParam)super.clone();
			return v;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
	
  /**
   * A null argument, or one that is not a VerseParam, returns 1, so this object sorts after it.
   */
  public int compareTo(Object verseParam2) {
		if (verseParam2==null) return 1;
  	if (verseParam2 instanceof VerseParam)
  		return this.compareTo((VerseParam)verseParam2);
		return 1;
	}
  
  /**
   * Returns 1 when this reference is later by book, then chapter, then verse. It returns 0 only
   * when start and both end fields match; bibleType and tags are not compared. Example: 1.2.3
   * against 1.2.5 matches book and chapter, fails both verse tests and returns -1.
   */
  public int compareTo(VerseParam verseParam2) {
  	if (this.book > verseParam2.book) return 1;
  	if (this.book == verseParam2.book) {
  		if (this.chapter > verseParam2.chapter) return 1;
  		if (this.chapter == verseParam2.chapter) {
  			if (this.verse > verseParam2.verse) return 1;
    		if (this.verse == verseParam2.verse &&
    			this.chapterEnd== verseParam2.chapterEnd &&
    			this.verseEnd== verseParam2.verseEnd) return 0;
    	}
    }
  	return -1;
	}

  /**
   * Either side may be a VerseParam or an internal string; each string is parsed into a new
   * VerseParam before comparing.
   */
  public static class MyVerseParamComparator implements Comparator {
    public int compare(Object o1, Object o2) 
    {
    	if (o1 instanceof String) {
    		VerseParam o1a=new VerseParam();
    		o1a.setVerseParamInternalString((String)o1);
    		o1=o1a;
    	}
    	if (o2 instanceof String) {
    		VerseParam o2a=new VerseParam();
    		o2a.setVerseParamInternalString((String)o2);
    		o2=o2a;
    	}
      // o2 goes through compareTo(Object), so an o2 that is not a VerseParam gives 1.
      return ((VerseParam)o1).compareTo(o2); 
    }

    public boolean equals(Object obj) {return true;}
  }

  public boolean equals(Object obj) {
  	if (obj instanceof VerseParam) 
  		return equals((VerseParam)obj, true);
  	return super.equals(obj);
  }
  
  /**
   * Compares book, chapter, verse and bibleType, with bibleType compared as an object reference.
   * With withTag, tag1 must be the same object unless both are null. Range ends, tag2 and
   * displayText are ignored.
   */
  public boolean equals(VerseParam verseParam, boolean withTag) {
    if (book != verseParam.book) return false;
    if (chapter != verseParam.chapter) return false;
    if (verse != verseParam.verse) return false;
    if (bibleType != verseParam.bibleType) return false;
    if (withTag && (tag1!=null || verseParam.tag1!=null) && tag1!=verseParam.tag1) return false;
    return true;
  }  

  /**
   * Book 1, chapter 2, verse 3 gives "1.2.3"; adding chapterEnd 2 and verseEnd 5 gives
   * "1.2.3.2.5", the form setVerseParamInternalString reads back.
   */
  public String getVerseParamInternalString() {
    String str=""+book+"."+chapter+"."+verse;
    if (chapterEnd!=0 || verseEnd!=0) {
      str=str+"."+chapterEnd+"."+verseEnd;
    }
    return str;
  }
  
  /**
   * Same layout as getVerseParamInternalString, but each number goes through MyUtil.strZero with
   * width 3.
   */
  public String getVerseParamInternalString3() {
    String str=""+MyUtil.strZero(book,3)+"."+MyUtil.strZero(chapter, 3)+"."+MyUtil.strZero(verse, 3);
    if (chapterEnd!=0 || verseEnd!=0) {
      str=str+"."+MyUtil.strZero(chapterEnd, 3)+"."+MyUtil.strZero(verseEnd, 3);
    }
    return str;
  }
  
  /**
   * Leaves out the range ends even when they are set.
   */
  public String getVerseParamInternalShortString() {
    String str=""+book+"."+chapter+"."+verse;
    return str;
  }
  
  static public String getVerseParamInternalShortString(int book, int chapter, int verse) {
    String str=""+book+"."+chapter+"."+verse;
    return str;
  }
  
  // Parses "[#b]book.chapter.verse[.chapterEnd.verseEnd][-range][/...]"; falls back to text parsing when the book is unknown
  public void setVerseParamInternalString(String str) {
  	String toStr=null;
  	if (str.startsWith("#b")) 
  		str=str.substring(2);
    // Everything from the first "/" on, such as the fields MyTextInternalRef reads, is dropped
    // before parsing.
    int pos = str.indexOf("/");
    if (pos!=-1) { 
    	str = str.substring(0, pos); 
    } 
  	// The part after "-" is kept in toStr and applied after the start fields are set.
  	pos = str.indexOf("-");
    if (pos!=-1) {
    	toStr=str.substring(pos+1);
    	str = str.substring(0, pos); 
    }
    MyVector v = MyUtil.tokenize(str, ".");
    // All fields are reset so that a shorter string can't leave values from an earlier parse
    // behind.
    book=0;
    chapter=0;
    verse=0;
    chapterEnd=0;
    verseEnd=0;
    if (v.size()-1>=0) {
    	String bookStr=(String)v.get(0);
    	book=MyUtil.stringToInt(bookStr);
    	// When the first token doesn't give a nonzero number, it is looked up through
    	// MyBookUtil.searchInBookHashMap.
    	if (book==0) 
    		book = MyBookUtil.searchInBookHashMap(bookStr);    	
		}
    if (v.size()-1>=1) {
    	chapter=MyUtil.stringToInt((String)v.get(1));
    }
    if (v.size()-1>=2) {
    	verse=MyUtil.stringToInt((String)v.get(2));
    }
    if (v.size()-1>=3) {
    	chapterEnd=MyUtil.stringToInt((String)v.get(3));
    }
    if (v.size()-1>=4) {
    	verseEnd=MyUtil.stringToInt((String)v.get(4));
    }
    // Three tokens are book.chapter.verse, and only the last two are used; two tokens are
    // chapterEnd.verseEnd; one token is a verse in the same chapter. Example: "1.2.3-5" gives
    // chapterEnd 2 and verseEnd 5. Any other token count keeps the ends taken from the main part.
    if (toStr!=null) {
    	v = MyUtil.tokenize(toStr, ".");
      if (v.size()==3) {
    	  chapterEnd=MyUtil.stringToInt((String)v.get(1));
      	verseEnd=MyUtil.stringToInt((String)v.get(2));
      } else if (v.size()==2) {
      	chapterEnd=MyUtil.stringToInt((String)v.get(0));
      	verseEnd=MyUtil.stringToInt((String)v.get(1));
      } else if (v.size()==1) {
      	chapterEnd=chapter;
      	verseEnd=MyUtil.stringToInt((String)v.get(0));
      }
    }
    // If the book is still 0, the text before any "-" or "/" is parsed again as readable text,
    // which overwrites the fields it finds.
    if (book==0) {
    	setVerseParamText(str);
    }
  }
  
  public void setVerseParamText(String str) {
  	setVerseParamText(str, false);
  }
  
  public void setVerseParamText(String str, boolean withZeroChapter) {
  	setVerseParamText(str, withZeroChapter, false);
  }
  
  /**
   * MyBookUtil.splitToVerseRef returns a mix of String separators and VerseParam items. The first
   * VerseParam sets the start and bibleType. Its ends are copied only when they differ from its
   * start, so otherwise this object's current ends remain.
   */
  public void setVerseParamText(String str, boolean withZeroChapter, boolean fromToEnabled) {
  	if (str==null) str="";
  	VerseParam lastVerseParam=null;
  	String lastString=null;
  	// Commas become colons, so the splitter reads both separators the same way.
  	str=MyUtil.replaceAll(str, ",", ":");
  	str=str.trim();
  	MyVector refV = MyBookUtil.splitToVerseRef(str, withZeroChapter);
  	for (int j=0; j<refV.size(); j++) {
  		if (refV.get(j) instanceof String) {
  			lastString=(String)refV.get(j);
  		} else {
  			if (lastVerseParam!=null) {
  				lastVerseParam=(VerseParam)refV.get(j);
  				// With fromToEnabled, a "-" followed by a later verse of the same book and chapter
  				// sets verseEnd, e.g. verse 3 then 5 gives verseEnd 5. The second reference always
  				// ends the call.
  				if (lastString!=null && lastString.equals("-") && book==lastVerseParam.book && chapter==lastVerseParam.chapter && verse<lastVerseParam.verse) {
  					this.verseEnd=lastVerseParam.verse;
  				}
  				return;
  			}
  			lastVerseParam=(VerseParam)refV.get(j);
  			book=lastVerseParam.book;
  	    chapter=lastVerseParam.chapter;
  	    if (lastVerseParam.chapter!=lastVerseParam.chapterEnd) 
  	    	this.chapterEnd=lastVerseParam.chapterEnd;
  	    verse=lastVerseParam.verse;
  	    if (lastVerseParam.verse!=lastVerseParam.verseEnd) 
  	    	this.verseEnd=lastVerseParam.verseEnd;
  	    this.bibleType=lastVerseParam.bibleType;
  	    if (!fromToEnabled) return;
  	  }
  	  // Without fromToEnabled, only the first item is examined, plus the second when the first is
  	  // a String.
  	  if (!fromToEnabled && j>0) break;
  	}
  	return;
  }
  
  /**
   * A cross-chapter end is shown through getBookName with book 0; a same-chapter end adds only its
   * verse number after "-".
   */
  public String getVerseParamText() {
    String str=MyBookUtil.getBookName(book, chapter, verse);
    if (chapterEnd!=0 && chapterEnd!=chapter) {
      str=str+"-"+MyBookUtil.getBookName(0, chapterEnd, verseEnd);
    }	else if (verseEnd!=0 && verseEnd!=verse) { 
	    str=str+"-"+verseEnd;
	  }
    return str;
  }

  /**
   * Drops the book when verseParam has the same book, and drops both book and chapter when both
   * match; a leading "#" marks the shortened form. The range part is built as in
   * getVerseParamText.
   */
  public String getRelativeVerseParamText(VerseParam verseParam) {
  	int book2=book;
  	int chapter2=chapter;
  	if (verseParam.book==book && verseParam.chapter==chapter) {
  		book2=0; chapter2=0;
  	} else if (verseParam.book==book) book2=0;
  	String str="";
  	if (book2==0 || chapter2==0) str+="#";
    str=str+MyBookUtil.getBookName(book2, chapter2, verse);
  	if (chapterEnd!=0 && chapterEnd!=chapter) {
      str=str+"-"+MyBookUtil.getBookName(0, chapterEnd, verseEnd);
    } 	else if (verseEnd!=0 && verseEnd!=verse) { 
	    str=str+"-"+verseEnd;
	  }
    return str;
  }
  
  public boolean isChapterEndExist() {
  	if (chapterEnd!=0 && chapterEnd!=chapter) return true;
  	return false;
  }

  public boolean isVerseEndExist() {
  	if (verseEnd!=0 && verseEnd!=verse) return true;
  	return false;
  }

  public boolean isEndExist() {
  	if (!isChapterEndExist() && !isVerseEndExist())
  		return false;
  	return true;
  }
  
  public String getBookName() {
  	String bookName=MyBookUtil.getBookName(book, chapter, verse, true, "");
    return bookName;
  }
  
  /**
   * True only for the verse directly after this one in the same chapter, so a verse at the start
   * of the next chapter gives false.
   */
  public boolean isNextVerse(VerseParam verseParam) {
  	if (verseParam!=null &&
  		this.book == verseParam.book &&
  		this.chapter == verseParam.chapter &&
  		this.verse +1 == verseParam.verse) {
  		return true;
  	}
  	return false;
  }
  
	/**
	 * Appends bibleType and tag1 to the readable text when they are set.
	 */
	public String toString() {
		String str = getVerseParamText();
		if (bibleType!=null)
			str += " "+bibleType;
		if (tag1!=null)
			str += " tag:"+tag1;
		return str;
	}
    
  /**
   * Fields come from the slash-separated parts, in this order: verse list, bibleType, refType,
   * word id, source dictionary type, wordscript string. Missing parts keep the defaults from
   * myInit, except bibleType, which myInit doesn't reset.
   */
  public static class MyTextInternalRef {
    public String verseRefListStr;
    public String bibleType;
    public String refType;
    public int refWordId;
    public String refSourceDictType;
    public String refSourceWordscriptStr;
    
    public MyTextInternalRef(String refInternalStr) {
      myInit(refInternalStr);
    }
    
    public void myInit(String refInternalStr) {
      verseRefListStr="";
      refType="";
      refWordId=-1;
      refSourceDictType="";
      refSourceWordscriptStr="";
        
      // With "#b", everything from the first "-" is cut, including any "/" parts after it.
      // Example: "#b1.2.3-5/X" gives verseRefListStr "1.2.3" and no bibleType.
      if (refInternalStr.startsWith("#b")) {
        refInternalStr=refInternalStr.substring(2);
        int pos = refInternalStr.indexOf("-");
        if (pos!=-1) { 
        	refInternalStr = refInternalStr.substring(0, pos); 
        }
      }
      MyVector refStrV = MyUtil.myTokenize(refInternalStr, "/", false);
      if (refStrV.size()>0) verseRefListStr=(String)refStrV.get(0);
      if (refStrV.size()>1) bibleType = (String)refStrV.get(1);
      if (refStrV.size()>2) refType = (String)refStrV.get(2);
      if (refStrV.size()>3) {
        String refWordIdStr = (String)refStrV.get(3);
        // An empty word id part leaves refWordId at -1.
        if (!"".equals(refWordIdStr)) refWordId=MyUtil.stringToInt(refWordIdStr);
      }      
      if (refStrV.size()>4) refSourceDictType = (String)refStrV.get(4);
      if (refStrV.size()>5) refSourceWordscriptStr = (String)refStrV.get(5);
    }    
      
  }
  
}
