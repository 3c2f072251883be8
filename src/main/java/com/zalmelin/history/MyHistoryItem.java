/*
 * Holds one history entry, which carries one of a verse, dictionary or search parameter, and
 * derives its kind from whichever of these is non-null. That kind drives getTypeString, the single
 * self-closing item element built by getXML, and the text of toString. getDictCodeStr resolves and
 * caches the dictionary needed to show a word entry.
 */
package com.zalmelin.history;

import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.prgutil.MyDbUtil;

public class MyHistoryItem
{
// a konstruktorok ezek közül mindig csak egy értéket állítanak be
VerseParam verseParam;
public MyDictParam dictParam;
/**
 * Filled lazily by getDictCodeStr from dictParam.dictType and reused on later calls.
 */
MyDictDb dictDb;
MySearchParam searchParam;
/**
 * No constructor sets it; getTypeString returns it for items of no other kind.
 */
String stringParam;

public MyHistoryItem()
	{
	}

public MyHistoryItem(VerseParam verseParam)
	{
	this.verseParam=verseParam;
	}

public MyHistoryItem(MyDictParam dictParam)
	{
	this.dictParam=dictParam;
	}

public MyHistoryItem(MySearchParam searchParam)
	{
	this.searchParam=searchParam;
	}

/**
 * Checks run in the order verse, dictionary, search, so the first non-null field wins. A search
 * with a bibleType counts as a bible search, otherwise as a dictionary search, and an item with
 * none of these gives 0.
 */
public int getWindowHistoryTypeOfItem()
	{
	if (verseParam!=null) return MyHistory.BIBLE;
	else if (dictParam!=null) return MyHistory.DICT;
	else if (searchParam!=null)
		{
		if (searchParam.bibleType!=null) return MyHistory.SEARCH_BIBLE;
		else return MyHistory.SEARCH_DICT;
		}
	else return 0;
	}

public String getTypeString()
	{
	int type=getWindowHistoryTypeOfItem();
	if (type==MyHistory.BIBLE) return "BIBLE";
	else if (type==MyHistory.DICT) return "DICT";
	else if (type==MyHistory.SEARCH_BIBLE) return "SEARCH_BIBLE";
	else if (type==MyHistory.SEARCH_DICT) return "SEARCH_DICT";
	else return stringParam;
	}

/**
 * Text fields are escaped with MyHistory.convertStringToXML and numbers are appended as they are.
 * For example, book 1, chapter 3, verse 16 with no bible type gives <item book="1" chapter="3"
 * verse="16" />, and kind 0 gives an empty string.
 */
public String getXML()
	{
	int type=getWindowHistoryTypeOfItem();
	StringBuilder s1=new StringBuilder();

	if (type==MyHistory.BIBLE)
		{
		s1.append("<item ");
		if (verseParam.bibleType!=null)
			s1.append("bible_type=\""+MyHistory.convertStringToXML(verseParam.bibleType)+"\" ");
		s1.append("book=\""+verseParam.book+"\" ");
		s1.append("chapter=\""+verseParam.chapter+"\" ");
		s1.append("verse=\""+verseParam.verse+"\" ");
		s1.append("/>");
		}
	else if (type==MyHistory.DICT)
		{
		s1.append("<item ");
		s1.append("dict_type=\""+MyHistory.convertStringToXML(dictParam.dictType)+"\" ");
		s1.append("index=\""+dictParam.id+"\" ");
		s1.append("/>");
		}
	else if (type==MyHistory.SEARCH_BIBLE)
		{
		s1.append("<item ");
		if (searchParam.bibleType!=null)
			s1.append("bible_type=\""+MyHistory.convertStringToXML(searchParam.bibleType)+"\" ");
		s1.append("search_keys=\""+MyHistory.convertStringToXML(searchParam.searchKeys)+"\" ");
		s1.append("search_type=\""+searchParam.searchType+"\" ");
		s1.append("search_accents=\""+searchParam.searchAccents+"\" ");
		s1.append("search_where=\""+searchParam.searchWhere+"\" ");
		s1.append("search_interval=\""+searchParam.searchInterval+"\" ");
		s1.append("/>");
		}
	else if (type==MyHistory.SEARCH_DICT)
		{
		s1.append("<item ");
		// dict_type is left out when the search has no dictionary type, just as bible_type is for
		// verses and bible searches.
		if (searchParam.dictType!=null)
			s1.append("dict_type=\""+MyHistory.convertStringToXML(searchParam.dictType)+"\" ");
		s1.append("search_keys=\""+MyHistory.convertStringToXML(searchParam.searchKeys)+"\" ");
		s1.append("search_type=\""+searchParam.searchType+"\" ");
		s1.append("search_accents=\""+searchParam.searchAccents+"\" ");
		s1.append("search_where=\""+searchParam.searchWhere+"\" ");
		s1.append("search_interval=\""+searchParam.searchInterval+"\" ");
		s1.append("/>");
		}

	return s1.toString();
	}

public String getBookName()
	{
	if (verseParam!=null) return verseParam.getBookName();
	else return null;
	}

/**
 * Returns "(null)" when there is no dictParam or no dictionary is found for its dictType.
 */
public String getDictCodeStr() throws Throwable
	{
	if (dictParam!=null)
		{
		if (dictDb==null) dictDb=MyDbUtil.getDictDb(dictParam.dictType);

		if (dictDb!=null)
			{
			return dictDb.getDictCodeWordscriptTransliterationStr(dictParam.id);
			}
		}

	return "(null)";
	}

@Override
public String toString()
	{
	String s="";

	if (verseParam!=null)
		{
		s+=getBookName()+" / "+verseParam.bibleType;
		}
	else if (dictParam!=null)
		{
		// A Throwable from getDictCodeStr is dropped, which leaves the text empty.
		try {
		s+=getDictCodeStr()+" / "+dictParam.dictType;
		}
		catch (Throwable t) {}
		}
	else if (searchParam!=null)
		{
		s+=searchParam.searchKeys;
		}

	return s;
	}

}
