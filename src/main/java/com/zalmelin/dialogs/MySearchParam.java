/*
 * Holds one set of search options as string fields, with the allowed values as shared constants.
 * The dialog reads these fields to preselect its radio buttons and writes the chosen constants
 * back. The is* tests and isDefault then let callers branch on the stored values.
 */
package com.zalmelin.dialogs;

public class MySearchParam implements Cloneable {

	public String searchType;
	public String searchAccents;
	public String searchWhere;
	public String searchInterval;
	public String bibleType; 
	public String dictType;
	public String searchKeys;

	public static final String WORDEXACT = "WORDEXACT"; 
	public static final String WORDSTART = "WORDSTART"; 
	public static final String WORDPORTION = "WORDPORTION"; 
	public static final String WITHACCENTS = "WITHACCENTS"; 
	public static final String WITHOUTACCENTS = "WITHOUTACCENTS"; 
	public static final String ENTIRE = "ENTIRE"; 
	public static final String NEW = "NEW"; 
	public static final String OLD = "OLD"; 
	public static final String WHERETEXT = "WHERETEXT";
	public static final String WHERECODE = "WHERECODE";
	public static final String WHEREENTRY = "WHEREENTRY";
	public static final String WHERETRANSLITERATION = "WHERETRANSLITERATION";
	
	/**
	 * The defaults are start-of-word matching, with accents, in text, over the entire range, which
	 * are exactly the four values isDefault accepts.
	 */
	public MySearchParam() {
		this( WORDSTART, WITHACCENTS, WHERETEXT, ENTIRE, "", "");
	} 
	
	public MySearchParam(
			String searchType, 
			String searchAccents,
			String searchWhere,
			String intervalStr,
			String dictHebrewTransliterationType,
			String dictGreekTransliterationType			
			) {
		// Only these four fields are assigned here; bibleType, dictType and searchKeys keep their
		// null default until they are set directly or copied in by fill.
		this.searchType = searchType; 
		this.searchAccents = searchAccents;
		this.searchWhere = searchWhere;
		this.searchInterval = intervalStr;
	}
	
	/**
	 * Copies all seven fields from o2 into this instance, so code holding a reference to this
	 * object sees the new values; o2 must not be null.
	 */
	public void fill(MySearchParam o2){
		this.searchType = o2.searchType;
		this.searchAccents = o2.searchAccents;
		this.searchWhere = o2.searchWhere;
		this.searchInterval = o2.searchInterval;
		this.bibleType = o2.bibleType;
		this.dictType = o2.dictType;
		this.searchKeys = o2.searchKeys;

	}
	
	/**
	 * Object.clone gives a shallow copy, and because every field is an immutable String,
	 * reassigning a field on the copy leaves the original unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Compares by reference, so it matches when searchType holds the constant itself, as the
	 * dialog's getters assign.
	 */
	public boolean isWordExact(){
		if (searchType == WORDEXACT){
			return true;
		}
		return false;
	}
	
	public boolean isWordStart(){
		if (searchType == WORDSTART){
			return true;
		}
		return false;
	}
	
	public boolean isWordPortion(){
		if (searchType == WORDPORTION){
			return true;
		}
		return false;
	}
	
	public boolean isWithAccents(){
		if (searchAccents == WITHACCENTS){
			return true;
		}
		return false;
	}
	
	public boolean isWithoutAccents(){
		if (searchAccents == WITHOUTACCENTS){
			return true;
		}
		return false;
	}
	
	public boolean isWhereText(){
		if (searchWhere == WHERETEXT){
			return true;
		}
		return false;
	}
	
	public boolean isWhereEntry(){
		if (searchWhere == WHEREENTRY){
			return true;
		}
		return false;
	}

	public boolean isWhereCode(){
		if (searchWhere == WHERECODE){
			return true;
		}
		return false;
	}
	
	public boolean isWhereTransliteration(){
		if (searchWhere == WHERETRANSLITERATION){
			return true;
		}
		return false;
	}

	/**
	 * Compares by content with the constant as receiver, so a null field gives false instead of an
	 * exception; bibleType, dictType and searchKeys play no part.
	 */
	public boolean isDefault(){
		if (!WORDSTART.equals(this.searchType)){
			return false; 
		}
		if (!WITHACCENTS.equals(this.searchAccents)){
			return false; 
		}
		if (!WHERETEXT.equals(this.searchWhere)){
			return false; 
		}
		if (!ENTIRE.equals(this.searchInterval)){
			return false; 
		}
		return true;
	}
	
}
