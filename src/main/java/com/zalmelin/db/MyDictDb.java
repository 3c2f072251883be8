/*
 * Lists what callers can ask of a dictionary-like module. This covers its module code and
 * category, kind flags such as HTML text, commentary, ebook and Hebrew or Greek, and per-row
 * lookups of codes, commentary verse, strong prefix and parameters. It also covers etymology links
 * in both directions, by lookup code or by row. Lookups from a code string back to a row ID are
 * part of it too. Every method declares Throwable, so each call site must handle any failure.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyVector;

public interface MyDictDb {

	public String getDictModuleCode() throws Throwable;
	public void setDictModuleCode(String dictModuleCode) throws Throwable;
	public String getDictCategoryType() throws Throwable;
	public String getModuleShortName() throws Throwable;
	public boolean isHtmlText() throws Throwable;
	public boolean isCommentary() throws Throwable;
	public boolean isEbook() throws Throwable;

	public VerseParam getCommentaryVerseParam(int rowID) throws Throwable;
	public boolean isDisplayCode() throws Throwable;
	public boolean isHebrewAndGreek() throws Throwable;
	public boolean isHebrewOrGreek() throws Throwable;
	public boolean isHebrew() throws Throwable;
	public boolean isGreek() throws Throwable;
	public boolean isHebrewNumber(int rowId) throws Throwable;
	public String getStrongNumberPrefix(int rowId) throws Throwable;
	/**
	 * A script-ben használathoz.
	 */
	public String getDictLookupCodeStr(int rowID) throws Throwable;
	public String getDictCodeWordscriptStr(int rowID) throws Throwable;
	public String getDictCodeWordscriptTransliterationStr(int rowID) throws Throwable;
	public String getEntryLanguage() throws Throwable;
	public boolean isEtymologyExist() throws Throwable;
	public MyVector getEtymologyFrom(String lookupCodeStr) throws Throwable;
	public MyVector getEtymologyFrom(int dictRowID) throws Throwable;
	public MyVector getEtymologyTo(String lookupCodeStr) throws Throwable;
	public MyVector getEtymologyTo(int dictRowID) throws Throwable;
	
	/**
	 * The three overloads add search-scope flags one at a time; which rows they reach is up to the
	 * implementation.
	 */
	public int lookupDictID(String lookupCodeStr) throws Throwable;
	public int lookupDictID(String lookupCodeStr,boolean searchInModule) throws Throwable;
	public int lookupDictID(String lookupCodeStr,boolean searchInModule,boolean searchInModuleCategoryCode) throws Throwable;
	public MyDictParam getDictParam(int rowID) throws Throwable;
}
