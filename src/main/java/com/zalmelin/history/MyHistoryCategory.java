/*
 * Holds one day's history: a name, a date, and items newest first at index 0. New entries use
 * addItem, which puts them at the front; readXML's handler uses addItemLast so the order in the
 * file is kept. The getItemIndex variants find an existing entry that MyHistory removes before
 * re-adding, and getXML wraps items written elsewhere in a category element.
 */
package com.zalmelin.history;

import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;

public class MyHistoryCategory
{
	public String name;
	public Date date;
	public MyVector itemV=new MyVector();
	
	public MyHistoryCategory()
	{
	}
	
	public MyHistoryCategory(String name, Date date)
	{
		this.name=name;
		this.date=date;
	}
	
	public MyHistoryItem getItem(int index)
	{
		return (MyHistoryItem)itemV.get(index);
	}//Of getItem
	
	public int size()
	{
		return itemV.size();
	}//Of size
	
	/**
	 * Returns null when the category is empty.
	 */
	public MyHistoryItem getNewestItem()
	{
		if (itemV.size()!=0)
			return getItem(0);
		else
			return null;
	}
	
	public void addItem(MyHistoryItem item)
	{
		itemV.insertElementAt(item,0);
	}//Of addItem
	
	public void addItemLast(MyHistoryItem item)
	{
		itemV.add(item);
	}//Of addItemLast
	
	/**
	 * Returns the index of the first item whose verse params match in book, chapter and verse, and
	 * in bibleType when withBibleType is true, or -1. Items without a verseParam are skipped.
	 */
	public int getItemIndex(VerseParam verseParam, boolean withBibleType)
	{
		for (int i=0; i<this.itemV.size(); i++)
		{
			MyHistoryItem item=(MyHistoryItem)itemV.get(i);
			
			if ((item.verseParam!=null)
				&& ((!withBibleType) || (item.verseParam.bibleType==verseParam.bibleType))
				&& (item.verseParam.book==verseParam.book)
				&& (item.verseParam.chapter==verseParam.chapter)
				&& (item.verseParam.verse==verseParam.verse))
					return i;
		}//Of for i
		
		return -1;
	}//Of getItemIndex
	
	/**
	 * A match needs equal dictType, tested with equals, and equal id; the item's dictType must not
	 * be null.
	 */
	public int getItemIndex(MyDictParam dictParam, boolean withDictType)
	{
		for (int i=0; i<this.itemV.size(); i++)
		{
			MyHistoryItem item=(MyHistoryItem)itemV.get(i);
			
			if ((item.dictParam!=null)
				&& ((!withDictType) || (item.dictParam.dictType==dictParam.dictType))
				&& (item.dictParam.dictType.equals(dictParam.dictType))
				&& (item.dictParam.id==dictParam.id))
					return i;
		}//Of for i
		
		return -1;
	}//Of getItemIndex
	
	/**
	 * Only searchKeys is compared, so the same keys with different search options count as the
	 * same entry.
	 */
	public int getItemIndex(MySearchParam searchParam)
	{
		for (int i=0; i<this.itemV.size(); i++)
		{
			MyHistoryItem item=(MyHistoryItem)itemV.get(i);
			
			if ((item.searchParam!=null)
				&& (item.searchParam.searchKeys.equals(searchParam.searchKeys)))
					return i;
		}//Of for i
		
		return -1;
	}//Of getItemIndex
	
	public String getXML(String itemStr)
	{
		StringBuilder sb=new StringBuilder();
		
		String dateStr;
		try
		{
			// If the date cannot be formatted, an empty date attribute is written.
			dateStr = MyUtil.covertInstallDateToString(date);
		}
		catch(Throwable e)
		{
			dateStr="";
		}
		
		sb.append("<category ");
		sb.append("name=\""+MyHistory.convertStringToXML(this.name)+"\" ");
		sb.append("date=\""+dateStr+"\" ");
		sb.append(">");
		sb.append("\n");
		
		// itemStr goes in unchanged, so the caller must have escaped it already.
		sb.append(itemStr);
		
		sb.append("</category>");
		
		return sb.toString();
	}//Of getXML
}//Of MyHistoryCategory
