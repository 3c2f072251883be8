/*
 * Bible database subclass that only forwards the file name to its parent's constructor.
 */
package com.zalmelin.db;

public class MyBibleDbFile extends MyBibleDb {
	public MyBibleDbFile(String filename) throws Throwable {
		super(filename);
	}
}
