/*
 * A word with numeric id and field type, both -1 until set. It is valid once word is non-null. Two
 * instances are equal when id, field type and word text all match, and two null words count as
 * matching.
 */
package com.zalmelin.db;

public class MyDbWord {
	public int id=-1;
	public String word=null;
	public int field_type=-1;

	public MyDbWord() {
	}

	public boolean isValid() {
		if (word!=null) return(true);
		return(false);
	}
	
	public boolean equals(Object obj) {
		if (obj==null) return(false);
		if (obj instanceof MyDbWord) {
			if (this.id==((MyDbWord)obj).id
				&& this.field_type==((MyDbWord)obj).field_type) {
				if (this.word==null) {
					if (((MyDbWord)obj).word==null) return(true);
				} else if (this.word.equals(((MyDbWord)obj).word)) {
					return(true);
				}
			}
		}
		return(false);
	}
	public String toString(){
		return(word+"("+id+")");
	}
	
}
