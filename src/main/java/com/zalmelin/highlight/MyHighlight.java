package com.zalmelin.highlight;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Highlights of module text. Types: 1 background colour, 2 foreground colour (hex value), 3 bold,
 * 4 italic, 5 underline ("true"/"false"), 6 icon (icon name).
 * Word ranges live in MyHighlight.db (item_highlight, module_id from the module table,
 * module_item_id the row of the module item, pos..pos_end inclusive word positions). Whole
 * verses are styled by the categories of the bookmarks (MyBookmark.db item_verse) and of the
 * commentaries (MyCommentary.db commentary): property highlight_type1/value1 holds the icon,
 * highlight_type2/value2 the style.
 */
public class MyHighlight
{
	private static MyDictDbSQL bookmarkDb=null;
	private static MyDictDbSQL highlightDb=null;
	private static MyDictDbSQL commentaryDb=null;
	
	private static Color lastBackgroudColor=Color.YELLOW;
	private static Color lastForegroudColor=Color.RED;
	
	public static MyDictDbSQL getBookmarkDb()
	{
		return bookmarkDb;
	}
	
	public static void setBookmarkDb(MyDictDbSQL db)
	{
		bookmarkDb=db;
	}
	
	public static MyDictDbSQL getHighlightDb()
	{
		return highlightDb;
	}
	
	public static void setHighlightDb(MyDictDbSQL db)
	{
		highlightDb=db;
	}
	
	public static void setCommentaryDb(MyDictDbSQL db)
	{
		commentaryDb=db;
	}
	
	public static Color getLastBackgroudColor()
	{
		return lastBackgroudColor;
	}
	
	public static void setLastBackgroudColor(Color color)
	{
		lastBackgroudColor=color;
	}
	
	public static Color getLastForegroudColor()
	{
		return lastForegroudColor;
	}
	
	public static void setLastForegroudColor(Color color)
	{
		lastForegroudColor=color;
	}
	
	/**
	 * A copy of base (or a new set) with one highlight added. A null colour gives no background
	 * (transparent) or the default text colour, so it can clear an earlier one. Type 6 adds nothing:
	 * icons are inserted by the text formatter.
	 */
	public static SimpleAttributeSet getHighlightAttributes(SimpleAttributeSet base, int highlight_type, String highlight_value)
	{
		SimpleAttributeSet attr=(base==null) ? new SimpleAttributeSet() : new SimpleAttributeSet(base);
		addHighlightAttributes(attr, highlight_type, highlight_value);
		return attr;
	}
	
	/**
	 * A copy of base (or a new set) with every MyHighlightType of the vector added in order; never
	 * null.
	 */
	public static SimpleAttributeSet getHighlightAttributes(SimpleAttributeSet base, MyVector highlightTypeV)
	{
		SimpleAttributeSet attr=(base==null) ? new SimpleAttributeSet() : new SimpleAttributeSet(base);
		if (highlightTypeV!=null)
		{
			for (int i=0; i<highlightTypeV.size(); i++)
			{
				MyHighlightType highlight=(MyHighlightType)highlightTypeV.get(i);
				addHighlightAttributes(attr, highlight.highlight_type, highlight.highlight_value);
			}
		}
		return attr;
	}
	
	private static void addHighlightAttributes(SimpleAttributeSet attr, int highlight_type, String highlight_value)
	{
		if (highlight_type==1)
		{
			Color color=MyColor.getColor(highlight_value);
			if (color==null)
				color=new Color(0, 0, 0, 0);
			StyleConstants.setBackground(attr, color);
		}
		else if (highlight_type==2)
		{
			Color color=MyColor.getColor(highlight_value);
			if (color==null)
				color=UIManager.getColor("TextPane.foreground");
			if (color==null)
				color=Color.BLACK;
			StyleConstants.setForeground(attr, color);
		}
		else if (highlight_type==3)
			StyleConstants.setBold(attr, "true".equals(highlight_value));
		else if (highlight_type==4)
			StyleConstants.setItalic(attr, "true".equals(highlight_value));
		else if (highlight_type==5)
			StyleConstants.setUnderline(attr, "true".equals(highlight_value));
	}
	
	/**
	 * Highlights of the module items from_item_id..to_item_id. highlight_type -1 means every type.
	 * itemLevel: whole-item highlights (stored ones without a position, and for a Bible the
	 * bookmark and commentary categories of its verses, with book/chapter/verse set and
	 * module_item_id -1). wordLevel: the stored word ranges.
	 */
	public static MyVector getModuleHighlights(MyDb db, int from_item_id, int to_item_id, int highlight_type
			, boolean itemLevel, boolean wordLevel) throws Throwable
	{
		MyVector highlightTypeV=new MyVector();
		if (db==null)
			return highlightTypeV;
		String moduleCode=db.getDbModuleCode();
		
		if (highlightDb!=null && (itemLevel || wordLevel))
		{
			int module_id=highlightDb.getModuleId(moduleCode, false);
			if (module_id!=-1)
			{
				String sql="SELECT item_id, module_item_id, pos, pos_end, highlight_type, highlight_value FROM item_highlight"
						+" WHERE module_id=? and module_item_id>=? and module_item_id<=? and (highlight_type=? or ?=-1)";
				if (!itemLevel)
					sql+=" and pos>=0";
				if (!wordLevel)
					sql+=" and pos<0";
				MyDataStore ds=MySysDataDbSQL.preparedQuery(highlightDb, sql+" ORDER BY id"
						, module_id, from_item_id, to_item_id, highlight_type, highlight_type);
				for (int i=0; i<ds.getRowCount(); i++)
				{
					highlightTypeV.add(new MyHighlightType("MyHighlight", intAt(ds, i, 0), intAt(ds, i, 1)
							, intAt(ds, i, 2), intAt(ds, i, 3), intAt(ds, i, 4), (String)ds.getValueAt(i, 5)));
				}
			}
		}
		
		if (itemLevel && db instanceof MyBibleDb)
		{
			VerseParam fromVerse=((MyBibleDb)db).getVerseParam(from_item_id);
			VerseParam toVerse=((MyBibleDb)db).getVerseParam(to_item_id);
			if (fromVerse.book!=0 && toVerse.book!=0)
			{
				if (bookmarkDb!=null)
				{
					int module_id=bookmarkDb.getModuleId(moduleCode, false);
					MyDataStore ds=MySysDataDbSQL.preparedQuery(bookmarkDb
							, "SELECT v.item_id, v.book, v.chapter, v.verse, v.verse_end"
							+", p.highlight_type1, p.highlight_value1, p.highlight_type2, p.highlight_value2"
							+" FROM item_verse v, item_property ip, property p"
							+" WHERE ip.item_id=v.item_id and p.id=ip.property_id and v.is_internal=0"
							+" and (v.module_id=-1 or v.module_id=?)"
							+" and v.book*1000000+v.chapter*1000+max(v.verse, ifnull(v.verse_end, 0))>=?"
							+" and v.book*1000000+v.chapter*1000+v.verse<=? ORDER BY v.order_num, v.id"
							, module_id, verseKey(fromVerse), verseKey(toVerse));
					addItemHighlights(highlightTypeV, "MyBookmark", ds, fromVerse, toVerse, highlight_type);
				}
				if (commentaryDb!=null)
				{
					MyDataStore ds=MySysDataDbSQL.preparedQuery(commentaryDb
							, "SELECT c.item_id, c.book, c.chapter, c.verse, c.verse_end"
							+", p.highlight_type1, p.highlight_value1, p.highlight_type2, p.highlight_value2"
							+" FROM commentary c, item_property ip, property p"
							+" WHERE ip.item_id=c.item_id and p.id=ip.property_id"
							+" and c.book*1000000+c.chapter*1000+max(c.verse, ifnull(c.verse_end, 0))>=?"
							+" and c.book*1000000+c.chapter*1000+c.verse<=? ORDER BY c.item_id"
							, verseKey(fromVerse), verseKey(toVerse));
					addItemHighlights(highlightTypeV, "MyCommentary", ds, fromVerse, toVerse, highlight_type);
				}
			}
		}
		
		return highlightTypeV;
	}
	
	private static int verseKey(VerseParam verseParam)
	{
		return verseParam.book*1000000+verseParam.chapter*1000+verseParam.verse;
	}
	
	private static int intAt(MyDataStore ds, int row, int col)
	{
		Object value=ds.getValueAt(row, col);
		return (value==null) ? -1 : ((Number)value).intValue();
	}
	
	/**
	 * One style entry for each verse of a row inside the asked range, and the icon on its first
	 * verse. Rows: item_id, book, chapter, verse, verse_end, type1, value1, type2, value2.
	 */
	private static void addItemHighlights(MyVector highlightTypeV, String sourceDb, MyDataStore ds
			, VerseParam fromVerse, VerseParam toVerse, int highlight_type)
	{
		for (int i=0; i<ds.getRowCount(); i++)
		{
			int item_id=intAt(ds, i, 0);
			int book=intAt(ds, i, 1);
			int chapter=intAt(ds, i, 2);
			int verse=intAt(ds, i, 3);
			int verse_end=Math.max(verse, intAt(ds, i, 4));
			int type1=intAt(ds, i, 5);
			String value1=(String)ds.getValueAt(i, 6);
			int type2=intAt(ds, i, 7);
			String value2=(String)ds.getValueAt(i, 8);
			for (int v=verse; v<=verse_end; v++)
			{
				int key=book*1000000+chapter*1000+v;
				if (key<verseKey(fromVerse) || key>verseKey(toVerse))
					continue;
				if (v==verse && type1==6 && value1!=null && value1.length()!=0 && (highlight_type==-1 || highlight_type==6))
					highlightTypeV.add(newItemHighlight(sourceDb, item_id, book, chapter, v, verse_end, type1, value1));
				if (type2>=1 && type2<=5 && value2!=null && value2.length()!=0 && (highlight_type==-1 || highlight_type==type2))
					highlightTypeV.add(newItemHighlight(sourceDb, item_id, book, chapter, v, verse_end, type2, value2));
			}
		}
	}
	
	private static MyHighlightType newItemHighlight(String sourceDb, int item_id, int book, int chapter, int verse
			, int verse_end, int highlight_type, String highlight_value)
	{
		MyHighlightType highlight=new MyHighlightType(sourceDb, item_id, -1, -1, -1, highlight_type, highlight_value);
		highlight.book=book;
		highlight.chapter=chapter;
		highlight.verse=verse;
		highlight.verse_end=verse_end;
		return highlight;
	}
	
	/**
	 * Sets one highlight type on the word positions pos..pos_end of a module item. Stored ranges
	 * of the same type are cut back where they overlap, so the new value wins there. A null value,
	 * or "false" for bold/italic/underline, only clears.
	 */
	public static void setHighlightPos(MyDb db, int module_item_id, int highlight_type, String highlight_value
			, int pos, int pos_end) throws Throwable
	{
		if (highlightDb==null || db==null)
			return;
		highlightDb.beginTransaction();
		try
		{
			int module_id=highlightDb.getModuleId(db.getDbModuleCode(), true);
			if (module_id==-1)
			{
				highlightDb.rollbackTransaction();
				return;
			}
			MyDataStore ds=MySysDataDbSQL.preparedQuery(highlightDb
					, "SELECT id, pos, pos_end, highlight_value FROM item_highlight"
					+" WHERE module_id=? and module_item_id=? and highlight_type=? and pos<=? and pos_end>=? ORDER BY id"
					, module_id, module_item_id, highlight_type, pos_end, pos);
			for (int i=0; i<ds.getRowCount(); i++)
			{
				int oldPos=intAt(ds, i, 1);
				int oldPosEnd=intAt(ds, i, 2);
				String oldValue=(String)ds.getValueAt(i, 3);
				highlightDb.deleteItemHighlightId(intAt(ds, i, 0), true);
				if (oldPos<pos)
					highlightDb.setItemHighlight(0, 0, module_id, module_item_id, oldPos, pos-1, highlight_type, oldValue);
				if (oldPosEnd>pos_end)
					highlightDb.setItemHighlight(0, 0, module_id, module_item_id, pos_end+1, oldPosEnd, highlight_type, oldValue);
			}
			boolean isClear=(highlight_value==null)
					|| (highlight_type>=3 && highlight_type<=5 && !"true".equals(highlight_value));
			if (!isClear)
				highlightDb.setItemHighlight(0, 0, module_id, module_item_id, pos, pos_end, highlight_type, highlight_value);
			highlightDb.commitTransaction();
		}
		catch (Throwable e)
		{
			highlightDb.rollbackTransaction();
			throw e;
		}
	}
	
	/**
	 * True if the highlight belongs to the verse (by row, or by book/chapter/verse when it has no
	 * row) and covers part of the word wordStartPos..wordEndPos, or has no position at all.
	 */
	public static boolean isHighlightWord(MyHighlightType highlight, int rowID, int book, int chapter, int verse
			, int wordStartPos, int wordEndPos)
	{
		if (highlight.module_item_id==-1)
		{
			if (highlight.book!=book || highlight.chapter!=chapter || highlight.verse!=verse)
				return false;
		}
		else if (highlight.module_item_id!=rowID)
			return false;
		if (highlight.pos==-1 && highlight.pos_end==-1)
			return true;
		return Math.max(highlight.pos, wordStartPos)<=Math.min(highlight.pos_end, wordEndPos);
	}
}
