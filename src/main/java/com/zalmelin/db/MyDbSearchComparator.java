/*
 * Orders strings so that single-character delimiter tokens sort apart from ordinary words. A
 * non-searchable delimiter sorts before any non-delimiter, and a searchable one sorts after it.
 * Two delimiters compare by their position in searchDelimsStr. Other strings compare after
 * MyDbFile.ekezetRendezeshez and lowercasing, and non-string arguments fall back to
 * MyUtil.compare.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyUtil;

import java.util.Comparator;

public class MyDbSearchComparator implements Comparator{
  public String nonSearchableDelimsStr=" ,.;/\\+%=|$#&@*\r\n\t\u00A0";
  public String searchableDelimsStr=
     "-\u2013\u00AD"
   +":?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387"
   ;
  /**
   * This is the joined list that orders one delimiter against another. The three-argument
   * constructor sets it separately, so it should contain every character of both sets.
   */
  public String searchDelimsStr=nonSearchableDelimsStr+searchableDelimsStr;

  public MyDbSearchComparator() {
  }

  public MyDbSearchComparator(
		  String nonSearchableDelimsStr
		, String searchableDelimsStr
		, String delimsStr) {
	  this.nonSearchableDelimsStr=nonSearchableDelimsStr;
	  this.searchableDelimsStr=searchableDelimsStr;
	  this.searchDelimsStr=delimsStr;
  }

  @Override
  public int compare(Object o1,Object o2) {
	  if (o1 instanceof String && o2 instanceof String) {
		  String o1Str=(String)o1;
		  String o2Str=(String)o2;
			 boolean delim1=false;
			 boolean yesDelim1=false;
			 boolean delim2=false;
			 boolean yesDelim2=false;
			 if (o1Str.length()==1 && searchableDelimsStr.indexOf(o1Str)!=-1) {
				 delim1=true;
				 yesDelim1=true;
			 }
			 // This check runs second, so a character listed in both sets ends up counted as
			 // non-searchable.
			 if (o1Str.length()==1 && nonSearchableDelimsStr.indexOf(o1Str)!=-1) {
				 delim1=true;
				 yesDelim1=false;
			 }
			 if (o2Str.length()==1 && searchableDelimsStr.indexOf(o2Str)!=-1) {
				 delim2=true;
				 yesDelim2=true;
			 }
			 if (o2Str.length()==1 && nonSearchableDelimsStr.indexOf(o2Str)!=-1) {
				 delim2=true;
				 yesDelim2=false;
			 }
			 // Example: "," against "abc" returns -1, and "?" against "abc" returns 1.
			 if (delim1==true && delim2==false) {
				 if (yesDelim1==false) {
					 return(-1);
				 } else {
					 return(1);
				 }
			 }
			 if (delim1==false && delim2==true) {
				 if (yesDelim2==false) {
					 return(1);
				 } else {
					 return(-1);
				 }
			 }
			 if (delim1==true && delim2==true) {
					 // In the default joined list the space is at position 0, so it sorts before
					 // every other delimiter.
					 int p1=searchDelimsStr.indexOf(o1Str);
					 int p2=searchDelimsStr.indexOf(o2Str);
					 if (p1==p2) {
						 return(0);
					 }
					 if (p1<p2) {
						 return(-1);
					 }
					 return(1);
			 }
			 o1Str=MyDbFile.ekezetRendezeshez(o1Str).toLowerCase();
			 o2Str=MyDbFile.ekezetRendezeshez(o2Str).toLowerCase();
			 return(o1Str.compareTo(o2Str));
	  }
	  return(MyUtil.compare(o1,o2));
  }
  
  
  /**
   *  Csak önmagával egyenlő.
   */
  public boolean equals(Object obj) {
	  return(this==obj);
  }
}
