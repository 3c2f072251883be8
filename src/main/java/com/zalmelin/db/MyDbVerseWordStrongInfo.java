/*
 * One word of a record, with its number, text, accent-free text, 1-based space position and its
 * strong numbers.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyVector;

public class MyDbVerseWordStrongInfo {
	public int wordNumberWithSpace;
	public MyVector strongV=new MyVector(2);
	public int wordNumber=-1;
	public String wordStr=null;
	public String wordEkezetNelkulStr=null;
	public String toString() {
		return("("+wordStr+":"+wordNumberWithSpace
				+"-"+strongV
				+")");
	}
}
