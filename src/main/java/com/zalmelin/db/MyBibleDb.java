/*
 * Opens a Bible module file made of chained data stores and assigns each store a role, by
 * DATASTORE_TYPE or, for untyped stores, by position. It then answers verse and chapter lookups.
 * itemDS holds one row per verse with book, chapter and verse columns, and bibleChapterIndexDS
 * maps each book and chapter to the item row where it starts. searchStartRowID, getLastChapter and
 * getLastVerse combine these two stores. Feature checks for Strong codes, morphology, footnotes,
 * titles and formatted text are worked out on first call and kept in Boolean fields, as are
 * several module parameters.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyBibleDb extends MyDbFile {
	/**
	 * Books numbered below this count as Old Testament when a Strong prefix is chosen.
	 */
	public static final int newTestamentStartBook = 40;
	public MyDataStore bibleChapterIndexDS;
	public MyDataStore strongDS;
	public MyDataStore strongCountDS;
	public MyDataStore footnoteTextDS;
	public MyDataStore titleDS;
	public MyDataStore formatTextDS;

	private String bibleModuleCode;
	private String footNoteDictCategoryType;
	private String footNoteDictDisplayCutTo;
	/**
	 * A null value in these Boolean fields means not yet computed. Each getter fills its field on
	 * the first call and then returns the cached answer.
	 */
	private Boolean isStrongExist;
	private Boolean isMorphExist;
	private Boolean isFootNoteExist;
	private Boolean isFootNoteTextExist;
	private Boolean isFootNoteBeforeText;
	private Boolean isTitleExist;
	private Boolean isFormatTextExist;
	private Boolean oldTestamentHebrewStrong;

	public MyBibleDb(String filename) throws Throwable {
		open(filename);
	}

	public void open(String filename) throws Throwable {
		this.fileName = filename;
		MyDataStore ds = null;
		// Same chain walk as in the audio database: each store starts at the offset the previous
		// store recorded, until -1.
		do {
			long filepos = 0;
			if (ds != null) {
				filepos = ds.dataStoreFile.globals.nextMergedFileOffset;
			}
			ds = new MyDataStore();
			ds.loadMergedDb(fileName, filepos);
			openNext(ds);
		} while (ds.dataStoreFile.globals.nextMergedFileOffset != -1);

		// WORDIDS is resolved from itemDS, so the loop must have assigned an item store before
		// this line runs.
		WORDIDS = itemDS.getColumnNumber("WORDIDS");
		if (WORDIDS == -1) {
			// Fall back to the alternative column name
			WORDIDS = itemDS.getColumnNumber("WORDIDS2");
		}
		initColumnNumbers();
	}

	/**
	 * Counts the untyped stores seen so far across calls to openNext.
	 */
	private int openIndex = 0;

	public void openNext(MyDataStore ds) {
		String datastore_type = (String) ds.getProperty("DATASTORE_TYPE");
		// Null and empty types both count as untyped. The first six untyped stores fill word,
		// item, word-count index, chapter index, Strong and Strong-count in that order, and any
		// later untyped store is ignored.
		if ((datastore_type == null) || "".equals(datastore_type)) {
			// Untyped data stores are assigned by their order in the file
			openIndex++;
			if (openIndex == 1) {
				this.wordDS = ds;
			} else if (openIndex == 2) {
				this.itemDS = ds;
			} else if (openIndex == 3) {
				this.wordCountIndexDS = ds;
			} else if (openIndex == 4) {
				this.bibleChapterIndexDS = ds;
			} else if (openIndex == 5) {
				this.strongDS = ds;
			} else if (openIndex == 6) {
				this.strongCountDS = ds;
			}
		} else {
			// Typed stores may come in any order. Footnote text, title and formatted text stores
			// are reachable only through their type names.
			if ("WORD".equals(datastore_type)) {
				this.wordDS = ds;
			} else if ("ITEM".equals(datastore_type)) {
				this.itemDS = ds;
			} else if ("WORD_COUNT_INDEX".equals(datastore_type)) {
				this.wordCountIndexDS = ds;
			} else if ("BIBLE_CHAPTER_INDEX".equals(datastore_type)) {
				this.bibleChapterIndexDS = ds;
			} else if ("STRONG".equals(datastore_type)) {
				this.strongDS = ds;
			} else if ("STRONG_COUNT".equals(datastore_type)) {
				this.strongCountDS = ds;
			} else if ("FOOTNOTE_TEXT".equals(datastore_type)) {
				this.footnoteTextDS = ds;
			} else if ("TITLE".equals(datastore_type)) {
				this.titleDS = ds;
			} else if ("FORMATTEXT".equals(datastore_type)) {
				this.formatTextDS = ds;
			}
		}
	}

	@Override
	public void close() throws Throwable {
		super.close();
		if (this.bibleChapterIndexDS != null) {
			this.bibleChapterIndexDS.dataStoreFile.close();
		}
		if (this.strongDS != null) {
			this.strongDS.dataStoreFile.close();
		}
		if (this.strongCountDS != null) {
			this.strongCountDS.dataStoreFile.close();
		}
		if (this.footnoteTextDS != null) {
			this.footnoteTextDS.dataStoreFile.close();
		}
		if (this.titleDS != null) {
			this.titleDS.dataStoreFile.close();
		}
		if (this.formatTextDS != null) {
			this.formatTextDS.dataStoreFile.close();
		}

	}

	public String getBibleModuleCode() {
		if (this.bibleModuleCode == null) {
			this.bibleModuleCode = (String) getDbParameter("BIBLE_TYPE");
		}
		return bibleModuleCode;
	}

	/**
	 * Overrides the BIBLE_TYPE parameter for this object. Setting null makes the next get read the
	 * parameter again.
	 */
	public void setBibleModuleCode(String moduleCode) {
		this.bibleModuleCode = moduleCode;
	}

	public String getFootNoteDictCategoryType() {
		if (this.footNoteDictCategoryType == null) {
			this.footNoteDictCategoryType = (String) getDbParameter("FOOTNOTE_DICT_CATEGORY_TYPE");
		}
		return footNoteDictCategoryType;
	}

	public String getFootNoteDictDisplayCutTo() {
		if (this.footNoteDictDisplayCutTo == null) {
			this.footNoteDictDisplayCutTo = (String) getDbParameter("FOOTNOTE_DICT_DISPLAY_CUT_TO");
		}
		return footNoteDictDisplayCutTo;
	}

	/**
	 * True only when there is a Strong store and it has a STRONGCODES column. The answer stays
	 * fixed after the first call even if strongDS changes later.
	 */
	public boolean isStrongExist() {
		if (this.isStrongExist == null) {
			if ((this.strongDS != null) && this.strongDS.isColumnExist("STRONGCODES")) {
				this.isStrongExist = new Boolean(true);
			} else {
				this.isStrongExist = new Boolean(false);
			}
		}
		return this.isStrongExist.booleanValue();
	}

	/**
	 * Defaults to true when the module does not set OLD_TESTAMENT_HEBREW_STRONG.
	 */
	public boolean isOldTestamentHebrewStrong() {
		if (this.oldTestamentHebrewStrong == null) {
			this.oldTestamentHebrewStrong = (Boolean) getDbParameter("OLD_TESTAMENT_HEBREW_STRONG");
			if (this.oldTestamentHebrewStrong == null) {
				this.oldTestamentHebrewStrong = new Boolean(true);
			}
		}
		return this.oldTestamentHebrewStrong.booleanValue();
	}

	/**
	 * Book 1 gives H, or G when the module turns Hebrew Strong off. Book 40 and above always give
	 * G.
	 */
	public String getStrongPrefix(int curBook) {
		String strongPrefix = "";
		if (curBook < newTestamentStartBook) {
			if (isOldTestamentHebrewStrong()) {
				strongPrefix = "H";
			} else {
				strongPrefix = "G";
			}
		} else {
			strongPrefix = "G";
		}
		return strongPrefix;
	}

	public String getDefaultStrongDictType() {
		String dictType = (String) getDbParameter("DEFAULT_STRONG_DICT_TYPE");
		return dictType;
	}

	/**
	 * The dictionary is looked up by the type named in DEFAULT_STRONG_DICT_TYPE.
	 */
	public MyDictDb getDefaultStrongDict() throws Throwable {
		String defaultDictType = this.getDefaultStrongDictType();
		MyDictDb db = MyDbUtil.getDictDb(defaultDictType);
		return db;
	}

	public boolean isMorphExist() {
		if (this.isMorphExist == null) {
			if ((this.strongDS != null) && this.strongDS.isColumnExist("MORPHCODES")) {
				this.isMorphExist = new Boolean(true);
			} else {
				this.isMorphExist = new Boolean(false);
			}
		}
		return this.isMorphExist.booleanValue();
	}

	/**
	 * Footnote codes live as a column of the Strong store, so this check, like the Strong and
	 * morphology checks, needs strongDS.
	 */
	public boolean isFootNoteExist() {
		if (this.isFootNoteExist == null) {
			if ((this.strongDS != null) && this.strongDS.isColumnExist("FOOTNOTECODES")) {
				this.isFootNoteExist = new Boolean(true);
			} else {
				this.isFootNoteExist = new Boolean(false);
			}
		}
		return this.isFootNoteExist.booleanValue();
	}

	public boolean isFootNoteTextExist() {
		if (this.isFootNoteTextExist == null) {
			if (this.footnoteTextDS != null) {
				this.isFootNoteTextExist = new Boolean(true);
			} else {
				this.isFootNoteTextExist = new Boolean(false);
			}
		}
		return this.isFootNoteTextExist.booleanValue();
	}

	/**
	 * Defaults to false when the module does not set ISFOOTNOTEBEFORETEXT.
	 */
	public boolean isFootNoteBeforeText() {
		if (this.isFootNoteBeforeText == null) {
			this.isFootNoteBeforeText = (Boolean) getDbParameter("ISFOOTNOTEBEFORETEXT");
			if (this.isFootNoteBeforeText == null) {
				this.isFootNoteBeforeText = false;
			}
		}
		return this.isFootNoteBeforeText.booleanValue();
	}

	/**
	 * rowID indexes strongDS here. Null comes back when the module has no footnote column.
	 */
	public String getFootNoteCodes(int rowID) {
		if (isFootNoteExist()) {
			String footNoteCodes = this.strongDS.getStringValueAt(rowID, "FOOTNOTECODES");
			return footNoteCodes;
		}
		return null;
	}

	public MyVector getFootNoteCodeV(int rowID) {
		String footNoteCodes = getFootNoteCodes(rowID);
		if (footNoteCodes != null) {
			// Splits the tab-separated codes into a vector. Null input gives null rather than an
			// empty vector.
			MyVector footNoteCodeV = MyUtil.myTokenize(footNoteCodes, "\t", false);
			return footNoteCodeV;
		}
		return null;
	}

	public String getFootNoteTexts(int rowID) {
		if (isFootNoteTextExist()) {
			String footNoteTexts = this.footnoteTextDS.getStringValueAt(rowID, "FOOTNOTETEXTS");
			return footNoteTexts;
		}
		return null;
	}

	public MyVector getFootNoteTextV(int rowID) {
		String footNoteTexts = getFootNoteTexts(rowID);
		if (footNoteTexts != null) {
			MyVector footNoteTextV = MyUtil.myTokenize(footNoteTexts, "\t",
					false);
			return footNoteTextV;
		}
		return null;
	}

	/**
	 * A title store with zero rows counts as absent, and formatted text below is checked the same
	 * way.
	 */
	public boolean isTitleExist() {
		if (this.isTitleExist == null) {
			if ((this.titleDS != null) && (this.titleDS.getRowCount() != 0)) {
				this.isTitleExist = new Boolean(true);
			} else {
				this.isTitleExist = new Boolean(false);
			}
		}
		return this.isTitleExist.booleanValue();
	}

	public boolean isFormatTextExist() {
		if (this.isFormatTextExist == null) {
			if ((this.formatTextDS != null) && (this.formatTextDS.getRowCount() != 0)) {
				this.isFormatTextExist = new Boolean(true);
			} else {
				this.isFormatTextExist = new Boolean(false);
			}
		}
		return this.isFormatTextExist.booleanValue();
	}

	/**
	 * A row of -1 or past the end gives verse 0:0:0 rather than null, so callers can read its
	 * fields without a null check.
	 */
	public VerseParam getVerseParam(int startRowID) {
		if ((startRowID != -1) && (startRowID < this.itemDS.getRowCount())) {
			int curBook = itemDS.getIntegerValueAt(startRowID, ITEM_BOOK);
			int curChapter = itemDS.getIntegerValueAt(startRowID, ITEM_CHAPTER);
			int curVerse = itemDS.getIntegerValueAt(startRowID, ITEM_VERSE);
			VerseParam verseParam = new VerseParam(curBook, curChapter,
					curVerse, null);
			return verseParam;
		} else {
			VerseParam verseParam = new VerseParam(0, 0, 0, null);
			return verseParam;
		}
	}

	/**
	 * Maps a row here to the row with the same book, chapter and verse in searchDb. A row outside
	 * this Bible turns into a lookup of book 0, chapter 0, verse 0.
	 */
	public int convertRowIdToAnotherBible(int startRowID, MyBibleDb searchDb) {
		VerseParam verseParam = getVerseParam(startRowID);
		startRowID = searchDb.searchStartRowID(verseParam.book,
				verseParam.chapter, verseParam.verse);
		return startRowID;
	}

	public int searchStartRowID(int book, int chapter) {
		return searchStartRowID(book, chapter, 1);
	}

	/**
	 * Finds the chapter's start row in bibleChapterIndexDS by a binary search keyed on verse 1,
	 * then guesses the verse row as start plus verse minus 1. For example, a chapter starting at
	 * row 1200 gives row 1204 for verse 5. If that row does not hold the verse, the chapter's rows
	 * are scanned instead. -1 means the chapter or verse was not found.
	 */
	public int searchStartRowID(int book, int chapter, int verse) {
		VerseParam curVerseParam = new VerseParam(book, chapter, 1, null);
		MyVerseDbComparator comparator = new MyVerseDbComparator();
		int nRow = MyUtil.binaryFind(this.bibleChapterIndexDS, this.bibleChapterIndexDS.getColumnNumber("BOOK"),
				curVerseParam, false, false, comparator, -1, -1);
		if (nRow != -1) {
			int startChapterRowID = bibleChapterIndexDS.getIntegerValueAt(
					nRow, "STARTROWID");
			int startRowID = startChapterRowID;
			startRowID += (verse - 1);
			if (startRowID != -1) {
				// Check that the computed row holds the requested verse
				int curBook = -1;
				int curChapter = -1;
				int curVerse = -1;
				int curCount = itemDS.getRowCount();
				// A guessed row past the end keeps the -1 values, so the match below fails and the
				// scan runs.
				if (startRowID < curCount) {
					curBook = itemDS.getIntegerValueAt(startRowID, ITEM_BOOK);
					curChapter = itemDS.getIntegerValueAt(startRowID, ITEM_CHAPTER);
					curVerse = itemDS.getIntegerValueAt(startRowID, ITEM_VERSE);
				}
				if (!((book == curBook) && (chapter == curChapter) && (verse == curVerse))) {
					// Scan the chapter rows for the verse instead
					startRowID = -1;
					// The scan covers at most 200 rows from the chapter start, and stops early at
					// the end of itemDS.
					for (int j = startChapterRowID; j < Math.min(
							startChapterRowID + 200, curCount); j++) {
						curBook = itemDS.getIntegerValueAt(j, ITEM_BOOK);
						curChapter = itemDS.getIntegerValueAt(j, ITEM_CHAPTER);
						curVerse = itemDS.getIntegerValueAt(j, ITEM_VERSE);
						if ((book == curBook) && (chapter == curChapter)
								&& (verse == curVerse)) {
							return j;
						}
					}
				}
			}
			return startRowID;
		}
		return -1;
	}

	/**
	 * An empty chapter index gives 1. Otherwise the result is the book of the first index row, and
	 * getLastBook likewise reads the last index row.
	 */
	public int getFirstBook() {
		if (this.bibleChapterIndexDS.getRowCount() == 0) {
			return 1;
		} else {
			return this.bibleChapterIndexDS.getIntegerValueAt(0, "BOOK");
		}
	}

	public int getLastBook() {
		if (this.bibleChapterIndexDS.getRowCount() == 0) {
			return 1;
		} else {
			return this.bibleChapterIndexDS.getIntegerValueAt(
					this.bibleChapterIndexDS.getRowCount() - 1, "BOOK");
		}
	}

	/**
	 * Returns -1 if the book's chapter 1 is not found. For the last book, the last index row's
	 * chapter is used. Otherwise the result is the chapter of the item row just before the next
	 * book starts.
	 */
	public int getLastChapter(int book) {
		int startRowID = this.searchStartRowID(book, 1);
		if (startRowID == -1)
			return -1;
		int lastBook = this.getLastBook();
		if (book == lastBook) {
			return this.bibleChapterIndexDS.getIntegerValueAt(
					this.bibleChapterIndexDS.getRowCount() - 1, "CHAPTER");
		}
		int nextRowID = this.searchStartRowID(book + 1, 1);
		// When book+1 has no entry, the index is scanned instead and the last chapter seen for the
		// book is kept. The scan stops at the first higher book.
		if (nextRowID == -1) {
			int xcount = this.bibleChapterIndexDS.getRowCount();
			int book2;
			int chapter2;
			int lastChapter = -1;
			for (int i = 0; i < xcount; i++) {
				book2 = this.bibleChapterIndexDS
						.getIntegerValueAt(i, "BOOK");
				chapter2 = this.bibleChapterIndexDS.getIntegerValueAt(i,
						"CHAPTER");
				if (book == book2) {
					lastChapter = chapter2;
				}
				if (book2 > book)
					break;
			}
			return lastChapter;
		}
		return itemDS.getIntegerValueAt(nextRowID - 1, ITEM_CHAPTER);
	}

	/**
	 * Counts verses as the distance from this chapter's start row to the next index row's start.
	 * For the final chapter, the end is the item store's last ROWID plus 1. For example, starts of
	 * 1200 and 1231 give 31. Returns -1 if the chapter is not in the index.
	 */
	public int getLastVerse(int book, int chapter) {
		VerseParam curVerseParam = new VerseParam(book, chapter, 1, null);
		MyVerseDbComparator comparator = new MyVerseDbComparator();
		int nRow = MyUtil.binaryFind(this.bibleChapterIndexDS, this.bibleChapterIndexDS.getColumnNumber("BOOK"),
				curVerseParam, false, false, comparator, -1, -1);
		if (nRow != -1) {
			int startRowID1 = bibleChapterIndexDS.getIntegerValueAt(nRow,
					"STARTROWID");
			int startRowID2;
			int xcount = this.bibleChapterIndexDS.getRowCount();
			if (!(nRow + 1 > (xcount - 1))) {
				startRowID2 = bibleChapterIndexDS.getIntegerValueAt(nRow + 1,
						"STARTROWID");
			} else {
				startRowID2 = this.itemDS.getIntegerValueAt(
						itemDS.getRowCount() - 1, "ROWID") + 1;
			}
			return startRowID2 - startRowID1;
		} else {
			return -1;
		}
	}

	public boolean isHebrewOrGreekLanguage() throws Throwable {
		if ((isHebrewLanguage() == true) || (isGreekLanguage() == true)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Greek matches the codes gr and grc, and Hebrew below matches he and heb. A null language
	 * gives false.
	 */
	public boolean isGreekLanguage() throws Throwable {
		String lang = getLanguage();
		if ((lang != null) && (("gr".equals(lang)) || ("grc".equals(lang)))) {
			return true;
		}
		return false;
	}

	public boolean isHebrewLanguage() throws Throwable {
		String lang = getLanguage();
		if ((lang != null) && (("he".equals(lang)) || ("heb".equals(lang)))) {
			return true;
		}
		return false;
	}

	public boolean isArabicLanguage() throws Throwable {
		String lang = getLanguage();
		if ((lang != null) && ("ar".equals(lang))) {
			return true;
		}
		return false;
	}

	/**
	 * Hebrew is tested before Greek, and any other language gives BIBLE.
	 */
	public String getBibleFontProperty() throws Throwable {
		if (isHebrewLanguage()) {
			return "HEBREW_BIBLE";
		} else if (isGreekLanguage()) {
			return "GREEK_BIBLE";
		} else {
			return "BIBLE";
		}
	}

	/**
	 * A Bible database's generic module code is its BIBLE_TYPE parameter, or the value set through
	 * setBibleModuleCode.
	 */
	@Override
	public String getDbModuleCode() {
		return getBibleModuleCode();
	}
}
