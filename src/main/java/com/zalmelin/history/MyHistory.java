/*
 * Keeps one kind of history as a list of day categories, newest first, each holding items newest
 * first. The type chosen at construction picks the XML file and the item fields read from it; the
 * constructor loads that file. The addHistory and addWindowHistory methods put a new item at the
 * front of today's category, removing a matching entry first, and trim the oldest category.
 * writeXML saves everything through a temporary file. isChanged marks changes not yet written.
 */
package com.zalmelin.history;

import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * History includes bible, dict, search and category.
 */ 
public class MyHistory
{
	/**
	 * The highest number of day categories kept. Each add creates at most one new category, and
	 * handleMaxGroupCount then drops one, so the count stays at this limit.
	 */
	public int maxGroupCount=10;
	
	/**
	 * Set by the add methods and by getNewestCategory when they change data; cleared after a
	 * successful readXML or writeXML. removeCategory and removeItem leave it unchanged.
	 */
	public boolean isChanged=false;
	
	private String fileName;
	
	/**
	 * MyHistoryCategory objects, newest at index 0: getNewestCategory inserts at 0 and
	 * handleMaxGroupCount removes from the end.
	 */
	public MyVector categoryV;
	
	/**
	 * One of the constants below; it selects the file name and which attributes readXML parses
	 * into each item.
	 */
	public int type;
	public static final int WINDOW=0;
	public static final int BIBLE=1;
	public static final int DICT=2;
	public static final int SEARCH_BIBLE=3;
	public static final int SEARCH_DICT=4;

	public static final int BOOKMARK=5;
	
	private static final String ITEM="ITEM";
	private static final String CATEGORY="CATEGORY";
	private static final String HISTORY="HISTORY";
	
    /**
     * WINDOW and BOOKMARK get no file name, so nothing is loaded and categoryV stays empty. Any
     * error while loading is reported through msgError and swallowed, so the object is still
     * built, with whatever categories were parsed before the failure.
     */
    public MyHistory(int type)
    {
    	try
    	{
	    	this.type=type;
	    	
	    	this.categoryV=new MyVector();
	    	if (type==BIBLE)
	    		this.fileName=BibleUtil.sysHistoryBibleStr()+".xml";
	    	else if (type==DICT)
	    		this.fileName=BibleUtil.sysHistoryDictStr()+".xml";
	    	else if (type==SEARCH_BIBLE)
	    		this.fileName=BibleUtil.sysHistorySearchBibleStr()+".xml";
	    	else if (type==SEARCH_DICT)
	    		this.fileName=BibleUtil.sysHistorySearchDictStr()+".xml";

			//NOTE When Bookmark, do nothing.
			
    		if (!MyUtil.isEmpty(fileName))
    			readXML();
    	}
    	catch(Throwable e)
		{
    		MyUtil.msgError(e);	
		}
    }//Of constructor
    
    /**
     * check duplicate. 
     */
    public void addHistory(VerseParam verseParam, boolean withBibleType)
    {
    	//Should always have bibleType
    	if ((verseParam==null) || (verseParam.bibleType==null))
    		return;
    		
    	// The item is built from the clone, not from the caller's object.
    	verseParam=(VerseParam)verseParam.clone();
		
		MyHistoryCategory category=getNewestCategory();
		MyHistoryItem item=new MyHistoryItem(verseParam);		
    	
		// Only today's category is searched, so re-adding a verse moves it to the front of today,
		// while earlier days keep their entries.
		int index=category.getItemIndex(verseParam,withBibleType);
		if (index!=-1)
		{
			// Removing the old entry before addItem keeps one entry per verse within the day.
			category.itemV.removeElementAt(index);
		}//Of if
		
    	category.addItem(item);
    	
		isChanged=true;
    	
    	handleMaxGroupCount();
    }//Of addHistory
    
    /**
     * check duplicate. 
     */
    public void addHistory(MyDictParam dictParam, boolean withDictType)
    {
    	if ((dictParam==null) || (dictParam.dictType==null))
    		return;
    	
    	dictParam=(MyDictParam)dictParam.clone();
		
		MyHistoryCategory category=getNewestCategory();
		MyHistoryItem item=new MyHistoryItem(dictParam);		
    	
		int index=category.getItemIndex(dictParam,withDictType);
		if (index!=-1)
		{
			category.itemV.removeElementAt(index);
		}//Of if
		
    	category.addItem(item);
    	
		isChanged=true;
    	
    	handleMaxGroupCount();
    }//Of addHistory
    
    /**
     * check duplicate. 
     */
    public void addHistory(MySearchParam searchParam)
    {
    	if ((searchParam==null) || (searchParam.searchKeys==null))
    		return;
    		
    	try
		{
    		// If cloning fails, the error is shown and the caller's own object is stored.
    		searchParam=(MySearchParam)searchParam.clone();
		}
    	catch (CloneNotSupportedException e)
		{
			MyUtil.msgError(e);
		}
		
		MyHistoryCategory category=getNewestCategory();
		MyHistoryItem item=new MyHistoryItem(searchParam);		
    	
		// Matching here uses only the search keys; see MyHistoryCategory.getItemIndex.
		int index=category.getItemIndex(searchParam);
		if (index!=-1)
		{
			category.itemV.removeElementAt(index);
		}//Of if
		
    	category.addItem(item);
    	
		isChanged=true;
    	
    	handleMaxGroupCount();
    }//Of addHistory

    public void addWindowHistory(String stringParam)
    {
		if (stringParam==null)
			return;
    	
		MyHistoryCategory category=getNewestCategory();
		// Only the newest item is compared, so a value is skipped only when it repeats the latest
		// entry. An older equal entry stays, and the new one is added again.
		MyHistoryItem item=category.getNewestItem();
		
		if (item!=null)
		{
			if (stringParam.equals(item.stringParam))
				return;
		}//Of if
		
		item=new MyHistoryItem();
		item.stringParam=stringParam;
		
		category.addItem(item);
    	
		isChanged=true;
    	
    	handleMaxGroupCount();
    }//Of addWindowHistory
    
    public MyHistoryCategory getNewestCategory()
    {
    	// Time of day is removed so the comparison below is by calendar day.
    	Date date=MyUtil.getOnlyDate(new Date());
    	
    	MyHistoryCategory category=null;
    	if (this.categoryV.size()!=0)
    		category=(MyHistoryCategory)this.categoryV.get(0);
    	
    	if ((category!=null) && (category.date!=null))
    	{
    		// A category with a null date is reused as today's. If the first category is from
    		// another day, a new one named with the local date format is put in front. Example:
    		// with 10 categories and yesterday first, this makes 11, and the caller's
    		// handleMaxGroupCount brings it back to 10.
    		if (date.compareTo(category.date)!=0)
    			category=null;    			
    	}//Of if
    	
    	if (category==null)
    	{
	    	SimpleDateFormat simpledateformat=MyUtil.getLocalSystemDateFormatter();    	
	    	String name=simpledateformat.format(date);
	    	
	    	category=new MyHistoryCategory(name,date);
	    	categoryV.insertElementAt(category,0);
	    	
			isChanged=true;
    	}//Of if
    	
    	return category;
    }//Of getNewestCategory
    
    public void removeCategory(MyHistoryCategory category)
    {
    	categoryV.remove(category);
    }//Of removeCategory
    
    public void removeItem(MyHistoryCategory category, MyHistoryItem item)
    {    	
    	category.itemV.remove(item);
    }//Of removeItem
    
    /**
     * Removes at most one category per call, always the last and oldest.
     */
    private void handleMaxGroupCount()
    {
    	if (categoryV.size()>maxGroupCount)
    	{
    		categoryV.removeElementAt(categoryV.size()-1);
    		isChanged=true;
    	}//Of if
    }//Of handleMaxGroupCount
    
	/**
	 * Rebuilds categoryV while the file is parsed. A category element creates a category and
	 * appends it; each item element is parsed according to type and appended to the category read
	 * last, so the saved newest-first order is kept. An item must come after a category element,
	 * because lastCategory starts out null.
	 */
	private class MyXMLHandler extends DefaultHandler
	{
		String lastElement;
		MyHistoryCategory lastCategory;
		MyHistoryItem lastItem;
	
		//===========================================================
		// Event Handlers
		//===========================================================
		public void startDocument() throws SAXException
		{
		}
	
		public void endDocument() throws SAXException
		{
		}
	
		/* Gets called on opening tags like:
		 * <tag>
		 * Can provide attribute(s), when xml was like:
		 * <tag attribute="attributeValue">*/
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
		{
			if (qName.equals("item"))
			{
				lastElement = ITEM;
				
				lastItem=new MyHistoryItem();
				
				if (type==BIBLE)
				{
					VerseParam verseParam=new VerseParam();
					
					String str=atts.getValue("bible_type");
					verseParam.bibleType=str;

					str=atts.getValue("book");
					// Integer.parseInt throws on a missing or non-numeric attribute; the exception
					// leaves the parse and reaches the constructor's catch.
					verseParam.book=Integer.parseInt(str);
					
					str=atts.getValue("chapter");
					verseParam.chapter=Integer.parseInt(str);
					
					str=atts.getValue("verse");
					verseParam.verse=Integer.parseInt(str);
					
					lastItem.verseParam=verseParam;
				}
				else if (type==DICT)
				{
					MyDictParam dictParam=new MyDictParam();
					
					String str=atts.getValue("dict_type");
					dictParam.dictType=str;

					str=atts.getValue("index");
					dictParam.id=Integer.parseInt(str);
					
					lastItem.dictParam=dictParam;
				}
				else if (type==SEARCH_BIBLE)
				{
					MySearchParam searchParam=new MySearchParam();
					
					String str=atts.getValue("bible_type");
					searchParam.bibleType=str;

					str=atts.getValue("search_keys");
					searchParam.searchKeys=str;

					str=atts.getValue("search_type");
					searchParam.searchType=str;

					str=atts.getValue("search_accents");
					searchParam.searchAccents=str;

					str=atts.getValue("search_where");
					searchParam.searchWhere=str;

					str=atts.getValue("search_interval");
					searchParam.searchInterval=str;

					lastItem.searchParam=searchParam;
				}
				else if (type==SEARCH_DICT)
				{
					MySearchParam searchParam=new MySearchParam();
					
					String str=atts.getValue("dict_type");
					searchParam.dictType=str;

					str=atts.getValue("search_keys");
					searchParam.searchKeys=str;

					str=atts.getValue("search_type");
					searchParam.searchType=str;

					str=atts.getValue("search_accents");
					searchParam.searchAccents=str;

					str=atts.getValue("search_where");
					searchParam.searchWhere=str;

					str=atts.getValue("search_interval");
					searchParam.searchInterval=str;

					lastItem.searchParam=searchParam;
				}//Of if
				
				lastCategory.addItemLast(lastItem);
			}
			else if (qName.equals("category"))
			{				
				lastElement = CATEGORY;

				lastCategory=new MyHistoryCategory();
				
				String str=atts.getValue("name");
				lastCategory.name=str;
				
				str=atts.getValue("date");
				// The date string is converted with MyUtil.covertStringToInstallDate;
				// MyHistoryCategory.getXML writes it with MyUtil.covertInstallDateToString.
				lastCategory.date=MyUtil.covertStringToInstallDate(str);

				categoryV.add(lastCategory);
			}
			else if (qName.equals("history"))
			{				
				lastElement = HISTORY;
			}
			else
			{
				lastElement = null;
			}//Of if
		}
	
		public void characters(char ch[], int start, int length)
		{			
		}
	
		public void endElement(String namespaceURI, String name, String qName) throws SAXException
		{		 
			lastElement=null;
		}
	}//Of MyXMLHandler

	public void readXML() throws Throwable
	{
		// Reset first so a reload replaces the list; a missing or zero-length file leaves it empty
		// without clearing isChanged.
		categoryV=new MyVector();
		
		File f=new File(fileName);
		
		if (!f.exists())
			return;
		
		if (f.length()==0)
			return;
		
    	SAXParserFactory spf=SAXParserFactory.newInstance();
    	SAXParser sp=spf.newSAXParser();
    	XMLReader xr=sp.getXMLReader();
    	
    	//Do not resolve external entities, where the parser allows it
    	try
    	{
    		// A parser that does not recognise a feature throws a SAXException, which the empty
    		// catch ignores.
    		xr.setFeature("http://xml.org/sax/features/external-general-entities",false);
    		xr.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
    	}
    	catch (SAXException e)
    	{
    	}
    	
    	MyXMLHandler myHandler=new MyXMLHandler();
    	
    	xr.setContentHandler(myHandler);    	
    	
		FileInputStream fin=new FileInputStream(fileName);    	
    	BufferedInputStream bin=new BufferedInputStream(fin);    	
    	InputSource inputSource=new InputSource(bin);
    	
		try
		{
			xr.parse(inputSource);
		}
		finally
		{
    	
			fin.close();
			bin.close();
		}
		
		// Reached only when the parse did not throw.
		isChanged=false;
	}//Of readXML
	
	/**
	 * Builds the whole document in memory, writes it as UTF-8 to fileName plus ".tmp", then
	 * deletes the real file and renames the temporary one onto it. If the rename fails an
	 * exception is thrown; the old file is already deleted, so the data is then only in the ".tmp"
	 * file.
	 */
	public void writeXML() throws Throwable
	{
		File temp=new File(fileName+".tmp");
		temp.delete();
	    
	    StringBuilder sb=new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("\n");
		sb.append("<history>");
		sb.append("\n");
		
		int catSize=this.categoryV.size();
		for (int catIndex=0; catIndex<catSize; catIndex++)
		{
			MyHistoryCategory myHistoryCategory=(MyHistoryCategory)this.categoryV.get(catIndex);
			
			String itemStr="";
			MyVector itemV=myHistoryCategory.itemV;
			int itemSize=itemV.size();
			for (int itemIndex=0; itemIndex<itemSize; itemIndex++)
			{
				MyHistoryItem myHistoryItem=(MyHistoryItem)itemV.get(itemIndex);
				// Each item's XML goes on its own line, indented two spaces; the category's getXML
				// wraps the block.
				itemStr+="  "+myHistoryItem.getXML()+"\n";
			}//Of for itemIndex
			
			itemStr=myHistoryCategory.getXML(itemStr);
			
			sb.append(itemStr);
			sb.append("\n");
		}//Of for catIndex
		
		sb.append("</history>");
		sb.append("\n");
		
		FileOutputStream fouts=new FileOutputStream(fileName+".tmp");                 
		try
		{
			fouts.write(sb.toString().getBytes("UTF-8"));
			fouts.flush();
		}
		finally
		{
			fouts.close();
		}
		
		File temp2=new File(fileName+".tmp");
        File file=new File(fileName);
		
		file.delete();
        if (!temp2.renameTo(file))
		{
			throw new Exception("Error moving file: "+
				"FROM "+temp2.getAbsolutePath()+" TO "+file.getAbsolutePath());
		}//Of if
        
        isChanged=false;
	}//Of writeXML
	
	/**
	 * Null stays null. Example: a<"b" becomes a&lt;&quot;b&quot;. Values end up inside
	 * double-quoted attributes, such as the category name written by MyHistoryCategory.getXML.
	 */
	public static String convertStringToXML(String str)
	{
		if (str==null)
			return str;

		// & must be replaced first, or the entities added afterwards would be escaped again: "<"
		// would become "&amp;lt;" instead of "&lt;".
		str=MyUtil.replaceAll(str,"&","&amp;");
		str=MyUtil.replaceAll(str,"\"","&quot;");
		str=MyUtil.replaceAll(str,"<","&lt;");
		str=MyUtil.replaceAll(str,">","&gt;");
		
		return str;
	}//Of convertStringToXML
}//Of MyHistory
