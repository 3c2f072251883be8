/*
 * Serves as a Swing list model that renders Bible verses, bookmarks or dictionary entries as
 * display strings. Rows come from a MyDataStore when one is set, with columns such as BOOK,
 * CHAPTER, VERSE, ROWID, BIBLETYPE, DICTTYPE and TEXT, and otherwise from a MyDb by item index.
 * getElementAt first calls fill, which builds the display text once and stores it in the TEXT
 * column, so that getBibleText and getDictText then return the cached string. The public flags
 * choose the builder, and setDataStore, removeRow and clear notify listeners.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import javax.swing.AbstractListModel;
import javax.swing.text.SimpleAttributeSet;

public class MyDataStoreListModel extends AbstractListModel {

	public boolean isBible;
	/**
	 * fill checks isBookmark before isBible, but getElementAt looks only at isBible, so a bookmark
	 * row is returned through getDictText as its cached TEXT.
	 */
	public boolean isBookmark;
	private MyDataStore sourceDS;
	/**
	 * Used when sourceDS is null, and as the fallback when a row names no BIBLETYPE or DICTTYPE.
	 */
	private MyDb sourceDb;

	public MyDataStoreListModel(MyDataStore sourceDS, boolean isBible) {
		this.sourceDS = sourceDS;
		this.isBible = isBible;
	}

	/**
	 * Builds a bookmark line from the book reference followed by the plain text of the verse's
	 * MyCommentary entry, when one exists. Without such an entry, the reference and verse text are
	 * built as in getFillBibleText.
	 */
	private synchronized String getFillBookmarkText(int position)
			throws Throwable {
		int book = sourceDS.getIntegerValueAt(position, "BOOK");
		int chapter = sourceDS.getIntegerValueAt(position, "CHAPTER");
		int verse = sourceDS.getIntegerValueAt(position, "VERSE");

		String result = MyBookUtil.getBookName(book, chapter, verse);

		String plus = "";

		MyDictDbSQL dict = (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary");
		if (dict != null) {
			int item_id = dict.getCommentaryItemId(book, chapter, verse, -1);
			if (item_id != -1) {
				MyDbItem myDbItem = dict.getDbItem(item_id);
				String desc = myDbItem
						.getDbItemDescription(200);
				if (desc != null) {
					plus += "   ";
					plus += MyUtil.htmlToPlain(desc);
				}
			}
		}

		if (MyUtil.isEmpty(plus)) {
			result = getBibleText(position);
			Integer rowID = getBibleRowID(position);
			MyBibleDb bible = getBibleDb(position, true);
			if (bible != null) {
				// A missing or non-positive stored row id is resolved by searching the Bible for
				// book, chapter and verse.
				if (rowID == null || rowID.intValue() <= 0) {
					rowID = bible.searchStartRowID(book, chapter, verse);
				}

				result += "   ";
				// Verse text is shown only when the module's shareware type is available in the
				// registration; otherwise the module code and a fixed label are shown.
				if (MyRegUtil.myReg.isAvailable(bible.getSharewareType()))
					result += bible.getDbItemDescription(rowID.intValue());
				else
					result += ("  " + bible.getModuleCode() + "  " + MyUtil
							.fordit("Unregistered"));
			}
		}

		result += plus;

		return result;
	}

	private synchronized String getFillBibleText(int position) throws Throwable {
		String result = getBibleText(position);

		MyBibleDb bible = getBibleDb(position, true);

		if (bible == null) {
			Integer rowID = sourceDS.getIntegerValueAt(position,
					"ROWID");
			if (rowID != null && rowID.intValue() > 0) {
				int book = sourceDS.getIntegerValueAt(position, "BOOK");
				if (book > 0) {
					// When no Bible is found for the row, a positive ROWID is cleared for rows
					// with a book. getBibleRowID then returns null, and the verse is looked up by
					// book, chapter and verse in the panel's selected Bible.
					sourceDS.setValueAt(null, position, "ROWID");
				}
			}
			bible = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel
					.getSelectedBible();
		}

		Integer rowID = getBibleRowID(position);

		if (bible != null) {
			if (rowID == null || rowID.intValue() <= 0) {
				int book = sourceDS.getIntegerValueAt(position, "BOOK");
				int chapter = sourceDS.getIntegerValueAt(position, "CHAPTER");
				int verse = sourceDS.getIntegerValueAt(position, "VERSE");
				rowID = bible.searchStartRowID(book, chapter, verse);
			}

			result += "   ";
			if (MyRegUtil.myReg.isAvailable(bible.getSharewareType()))
				result += bible.getDbItemDescription(rowID.intValue());
			else
				result += ("  " + bible.getModuleCode() + "  " + MyUtil
						.fordit("Unregistered"));
		}

		return result;
	}

	/**
	 * Turns one dictionary item into single-line HTML. If the dictionary is not found, the text is
	 * just the row id, e.g. "42" inside the HTML wrapper.
	 */
	private synchronized String getFillDictText(String dictType, int rowID)
			throws Throwable {

		String result = rowID + "";
		MyDictDb dict = MyDbUtil.getDictDb(dictType);
		if (dict != null) {
			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel,
					dict, null);
					
				 BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.myDictPanelUtil.initDictStyleConstants(
						 dict, 0);
					
			myDictTextFormat.includeFontSize = false;
			myDictTextFormat.includeDecriptionText = true;
			myDictTextFormat.includeFontColor = false;

			SimpleAttributeSet defaultfontASet = BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.myDictPanelUtil
					.getDefaultFontASet(false);
			myDictTextFormat.dictText(false, rowID, 100, 500, defaultfontASet);
			result = myDictTextFormat.htmlSB.toString();
			// Line breaks become " - " before the HTML is reduced to plain text, so separate lines
			// stay visibly apart.
			result = MyUtil.replaceAll(result, "<br>", " - ");

			result = MyUtil.htmlToPlain(result);

			int level = 0;
			if (dict instanceof MyDictDbFile && ((MyDictDbFile) dict).isEbook())
				level = ((MyDictDbFile) dict).itemDS.getIntegerValueAt(rowID,
						"LEVEL");
			// The indent is added after htmlToPlain, so the &nbsp; entities survive and render in
			// the HTML. For example, LEVEL 2 gives four &nbsp;.
			String levelStr = MyUtil.replicate("&nbsp;", level * 2);
			result = levelStr + result;
		}

		result = MyUtil.replaceAll(result, "\n", " ");
		result = MyUtil.replaceAll(result, "<br>", " ");

		// NOBR keeps the entry on one line in the list cell.
		result = "<html><body><NOBR>" + result + "</NOBR></body></html>";

		return result;
	}

	/**
	 * Builds and stores TEXT for a row only while it is empty, so each row is computed once.
	 * Nothing happens without a data store or a TEXT column, and errors only print a stack trace.
	 */
	public synchronized void fill(int position) {
		try {
			if (sourceDS == null || sourceDS.isColumnExist("TEXT") == false)
				return;

			if (isBookmark) {
				String text = sourceDS.getStringValueAt(position,
						"TEXT");
				if (MyUtil.isEmpty(text)) {
					text = getFillBookmarkText(position);
					sourceDS.setValueAt(text, position, "TEXT");
				}
			} else if (isBible) {
				String text = sourceDS.getStringValueAt(position,
						"TEXT");
				if (MyUtil.isEmpty(text)) {
					text = getFillBibleText(position);
					sourceDS.setValueAt(text, position, "TEXT");
				}
			} else {
				String text = sourceDS.getStringValueAt(position,
						"TEXT");
				if (MyUtil.isEmpty(text)) {
					int rowID = sourceDS.getIntegerValueAt(position, "ROWID");
					String dictType = sourceDS.getStringValueAt(
							position, "DICTTYPE");
					text = getFillDictText(dictType, rowID);
					sourceDS.setValueAt(text, position, "TEXT");
				}
			}

		} catch (Throwable e) {
			MyUtil.printStackTrace(e);
		}
	}

	@Override
	public synchronized Object getElementAt(int position) {
		if (sourceDS == null && sourceDb == null)
			return "";

		fill(position);

		String result = "";
		if (isBible)
			result = getBibleText(position);
		else
			result = getDictText(position);

		return result;
	}

	/**
	 * Reads the ROWID column when present, which can yield null; otherwise the list index is
	 * converted to a Bible item id, and the index itself is kept if that conversion throws.
	 */
	public Integer getBibleRowID(int position) {
		Integer result = new Integer(position);

		if (sourceDS != null
				&& sourceDS.isColumnExist("ROWID")) {
			result = sourceDS.getIntegerValueAt(position,
					"ROWID");
		} else {
			MyBibleDb bibleDb = getBibleDb(position, true);
			try {
				result = bibleDb.convertItemIndexToId(position);
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
		}

		return result;
	}

	/**
	 * With withDefaultDb true, a row without a BIBLETYPE, or whose lookup throws, falls back to
	 * sourceDb.
	 */
	public MyBibleDb getBibleDb(int position, boolean withDefaultDb) {
		if (sourceDS != null
				&& sourceDS.isColumnExist("BIBLETYPE")) {
			String bibleType = sourceDS.getStringValueAt(position,
					"BIBLETYPE");
			if (bibleType != null) {
				try {
					return MyDbUtil.getBibleDb(bibleType);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
			}
		}
		if (withDefaultDb)
			return (MyBibleDb) sourceDb;
		else
			return null;
	}

	public String getBibleText(int position) {
		if (sourceDS != null
				&& sourceDS.isColumnExist("TEXT")) {
			String result = sourceDS.getStringValueAt(position,
					"TEXT");
			if (MyUtil.isEmpty(result) == false)
				return result;
		}

		String result = null;

		try {
			int book = 0;
			int chapter = 0;
			int verse = 0;

			String startStr = "";

			if (sourceDS != null) {
				book = sourceDS.getIntegerValueAt(position,
						"BOOK");
				chapter = sourceDS.getIntegerValueAt(position,
						"CHAPTER");
				verse = sourceDS.getIntegerValueAt(position,
						"VERSE");

				int prev_book = book;
				int prev_chapter = chapter;
				int prev_verse = verse;

				if (position - 1 >= 0
						&& position - 1 < sourceDS.getRowCount()) {
					prev_book = sourceDS.getIntegerValueAt(
							position - 1, "BOOK");
					prev_chapter = sourceDS.getIntegerValueAt(
							position - 1, "CHAPTER");
					prev_verse = sourceDS.getIntegerValueAt(
							position - 1, "VERSE");
				}

				// A verse that directly follows the previous row's verse in the same chapter gets
				// a " | " prefix, e.g. rows for verses 16 and 17 of one chapter give the second
				// row " | " before its reference. Row 0 compares with itself and gets no prefix.
				if (book == prev_book && chapter == prev_chapter
						&& verse == prev_verse + 1) {
					startStr = " | ";
				}

			}

			String bookName = MyBookUtil.getBookName(book, chapter, verse);

			result = startStr + bookName;
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}

		return result;
	}

	public int getDictRowID(int position) {
		Integer result = new Integer(position);

		if (sourceDS != null
				&& sourceDS.isColumnExist("ROWID")) {
			result = sourceDS.getIntegerValueAt(position,
					"ROWID");
		} else {
			MyDictDb dictDb = getDictDb(position);
			try {
				result = ((MyDb) dictDb)
						.convertItemIndexToId(position);
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
		}

		return result;
	}

	public MyDictDb getDictDb(int position) {
		if (sourceDS != null
				&& sourceDS.isColumnExist("DICTTYPE")) {
			String dictType = sourceDS.getStringValueAt(position,
					"DICTTYPE");
			if (dictType != null) {
				try {
					return MyDbUtil.getDictDb(dictType);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
			}
		}
		return (MyDictDb) sourceDb;
	}

	/**
	 * Returns cached TEXT when present; otherwise builds the entry with getFillDictText from the
	 * row's dictionary and row id, without storing it.
	 */
	public String getDictText(int position) {
		if (sourceDS != null
				&& sourceDS.isColumnExist("TEXT")) {
			String result = sourceDS.getStringValueAt(position,
					"TEXT");
			if (MyUtil.isEmpty(result) == false)
				return result;
		}

		String result = null;
		try {
			int rowID = getDictRowID(position);

			MyDictDb dictDb = getDictDb(position);
			String dictType = null;
			if (dictDb != null)
				dictType = dictDb.getDictModuleCode();

			result = getFillDictText(dictType, rowID);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}

		return result;
	}

	@Override
	public int getSize() {
		// The data store takes precedence when both sources are set, and a database that throws
		// while counting yields an empty list.
		if (sourceDS == null && sourceDb == null)
			return 0;

		if (sourceDS == null) {
			try {
				return sourceDb.getItemRowCount();
			} catch (Throwable e) {
				return 0;
			}
		} else {
			return sourceDS.getRowCount();
		}
	}

	public void removeRow(int nRow) {
		sourceDS.removeRow(nRow);
		fireIntervalRemoved(this, nRow, nRow);
	}

	/**
	 * The data store and the database are both dropped, so the list is empty.
	 */
	public void clear() {
		sourceDS = null;
		sourceDb = null;
		// With both sources now null, getSize is 0, so the reported range is 0 to -1.
		fireContentsChanged(this, 0, getSize() - 1);
	}

	public boolean isDatastoreViewing() {
		if (sourceDS == null)
			return false;
		else
			return true;
	}

	public MyDb getDb() {
		return this.sourceDb;
	}

	public void setDataStore(MyDb sourceDb, MyDataStore sourceDS) {
		this.sourceDb = sourceDb;
		this.sourceDS = sourceDS;
		fireContentsChanged(this, 0, getSize() - 1);
	}

	public MyDataStore getDataStore() {
		return this.sourceDS;
	}

}
