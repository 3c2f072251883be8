/*
 * Opens a file holding a chain of merged data stores, assigns each one by its DATASTORE_TYPE
 * property to the item store or to one of three audio stores, and answers audio timing questions
 * from them. Verse rows carry book, chapter and verse with MILLISEC_START and MILLISEC_END
 * columns. File-name rows are looked up by chapter, with the verse forced to 1, and give a
 * FILENAME. Both row searches use a binary search on the BOOK column. isSameFileName and
 * getChapterLastMillisec build on those searches to tell whether two verses share one audio file
 * and where playback of a verse range should stop.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

public class MyAudioDb extends MyDbFile {
	public MyDataStore audioVerseDS;
	public MyDataStore audioChapterDS;
	public MyDataStore audioFilenameDS;

	private String audioModuleCode;

	public MyAudioDb(String filename) throws Throwable {
		open(filename);
	}

	public void open(String filename) throws Throwable {
		this.fileName = filename;
		MyDataStore ds = null;
		// Each pass loads the store at the offset recorded in the previous store's globals. The
		// first pass starts at 0, and the chain ends when a store reports -1 as its next offset.
		do {
			long filepos = 0;
			if (ds != null) {
				filepos = ds.dataStoreFile.globals.nextMergedFileOffset;
			}
			ds = new MyDataStore();
			ds.loadMergedDb(fileName, filepos);
			openNext(ds);
		} while (ds.dataStoreFile.globals.nextMergedFileOffset != -1);
		// Column numbers are set only once every store in the chain has been assigned.
		initColumnNumbers();
	}

	/**
	 * A store whose type matches none of the four names is left unassigned, and a repeated type
	 * replaces the store loaded earlier.
	 */
	public void openNext(MyDataStore ds) {
		String datastore_type = (String) ds.getProperty("DATASTORE_TYPE");
		if ("ITEM".equals(datastore_type)) {
			this.itemDS = ds;
		} else if ("AUDIO_VERSE_START".equals(datastore_type)) {
			this.audioVerseDS = ds;
		} else if ("AUDIO_CHAPTER_START".equals(datastore_type)) {
			this.audioChapterDS = ds;
		} else if ("AUDIO_FILENAME".equals(datastore_type)) {
			this.audioFilenameDS = ds;
		}
	}

	@Override
	public void close() throws Throwable {
		super.close();
		if (audioVerseDS != null) {
			audioVerseDS.dataStoreFile.close();
		}
		if (audioChapterDS != null) {
			audioChapterDS.dataStoreFile.close();
		}
		if (audioFilenameDS != null) {
			audioFilenameDS.dataStoreFile.close();
		}
	}

	/**
	 * The parameter is read once and cached, but a null result is read again on the next call.
	 */
	public String getAudioModuleCode() {
		if (audioModuleCode == null) {
			audioModuleCode = (String) getDbParameter("AUDIO_TYPE");
		}
		return audioModuleCode;
	}

	/**
	 * Returns the audioVerseDS row for the verse. It gives -1 when the verse is null, when its
	 * book is not above 0, or when the search finds no row.
	 */
	public int searchAudioVerseIndex(VerseParam verseParam) {
		if (verseParam == null)
			return -1;
		int startIndex = -1;
		{
			MyVerseDbComparator comparator = new MyVerseDbComparator();
			boolean isFindNext = false;
			int firstRow = 0;
			int lastRow = audioVerseDS.getRowCount() - 1;
			if (verseParam.book > 0) {
				startIndex = MyUtil.binaryFind(audioVerseDS, audioVerseDS
						.getColumnNumber("BOOK"), verseParam, false,
						isFindNext, comparator, firstRow, lastRow);
			}
			// A result past the last row is mapped to -1 as well, so callers only need to test for
			// -1.
			if ((startIndex == -1)
					|| (startIndex > (audioVerseDS.getRowCount() - 1))) {
				startIndex = -1;
			}
		}
		return startIndex;
	}

	public int searchAudioFileNameIndex(VerseParam verseParam) {
		if (verseParam == null)
			return -1;
		// The verse is set to 1 on a clone, so the caller's object keeps its verse and the search
		// targets the chapter's file-name row. For example, chapter 3 verse 16 is looked up as
		// chapter 3 verse 1.
		verseParam = (VerseParam) verseParam.clone();
		verseParam.verse = 1;
		int startIndex = -1;
		{
			MyVerseDbComparator comparator = new MyVerseDbComparator();
			boolean isFindNext = false;
			int firstRow = 0;
			int lastRow = audioFilenameDS.getRowCount() - 1;
			if (verseParam.book > 0) {
				startIndex = MyUtil.binaryFind(audioFilenameDS, audioFilenameDS
						.getColumnNumber("BOOK"), verseParam, false,
						isFindNext, comparator, firstRow, lastRow);
			}
			if ((startIndex == -1)
					|| (startIndex > (audioFilenameDS.getRowCount() - 1))) {
				startIndex = -1;
			}
		}
		return startIndex;
	}

	/**
	 * Gives false when there is no verse store. It also gives false when either verse is not
	 * found, because the int overload rejects -1.
	 */
	public boolean isSameFileName(VerseParam v1, VerseParam v2) {
		if (audioVerseDS == null)
			return false;
		int index1 = searchAudioVerseIndex(v1);
		int index2 = searchAudioVerseIndex(v2);
		return isSameFileName(index1, index2);
	}

	/**
	 * The indexes are read as rows of audioVerseDS. An index that is negative or past its last
	 * row gives false.
	 */
	public boolean isSameFileName(int index1, int index2) {
		if ((audioVerseDS == null) || (audioFilenameDS == null))
			return false;
		if ((index1 < 0) || (index2 < 0)
				|| (index1 > (audioVerseDS.getRowCount() - 1))
				|| (index2 > (audioVerseDS.getRowCount() - 1))) {
			return false;
		}
		// Each row is turned back into its verse, and that verse's chapter selects a file name.
		// Two rows match only when both names exist and are equal.
		VerseParam vp1 = getAudioVerseVerseParam(index1);
		VerseParam vp2 = getAudioVerseVerseParam(index2);
		String filename1 = getAudioFileName(vp1);
		String filename2 = getAudioFileName(vp2);
		if ((filename1 != null) && (filename2 != null)
				&& filename1.equals(filename2))
			return true;
		return false;
	}

	public String getAudioFileName(VerseParam verseParam) {
		int index = searchAudioFileNameIndex(verseParam);
		if (index != -1) {
			String s = audioFilenameDS.getStringValueAt(index, "FILENAME");
			return s;
		} else {
			return null;
		}
	}

	public VerseParam getAudioVerseVerseParam(int index) {
		if (audioVerseDS == null)
			return null;
		// No lower bound is checked here; only an index past the last row gives null.
		if (index <= audioVerseDS.getRowCount() - 1) {
			VerseParam verseParam = new VerseParam();
			verseParam.book = audioVerseDS.getIntegerValueAt(index, "BOOK");
			verseParam.chapter = audioVerseDS.getIntegerValueAt(index, "CHAPTER");
			verseParam.verse = audioVerseDS.getIntegerValueAt(index, "VERSE");
			return verseParam;
		} else
			return null;
	}

	/**
	 * Scans forward from the row after startIndex while rows stay in the requested book and
	 * chapter and, when verseEnd is 1 or more, at or below verseEnd. The first row outside that
	 * range takes the previous row's MILLISEC_END as the end. If that row plays from the same file
	 * and its start would overlap, the end is pulled back to 200 ms before its start. For example,
	 * an end of 61000 and a next start of 61100 give 60900.
	 */
	public Integer getChapterLastMillisec(int startIndex, VerseParam verseParam) {
		int book = 0;
		int chapter = 0;
		int verse = 0;
		Integer millisec_end = null;
		int curStartIndex = startIndex + 1;
		for (int i = curStartIndex; i < audioVerseDS.getRowCount(); i++) {
			book = audioVerseDS.getIntegerValueAt(i, "BOOK");
			chapter = audioVerseDS.getIntegerValueAt(i, "CHAPTER");
			verse = audioVerseDS.getIntegerValueAt(i, "VERSE");
			// Rows still inside the range fall into the empty branch and the scan continues.
			if ((book == verseParam.book)
					&& (chapter == verseParam.chapter)
					&& ((verseParam.verseEnd < 1) || (verse <= verseParam.verseEnd))) {
			} else {
				millisec_end = audioVerseDS.getIntegerValueAt(i - 1, "MILLISEC_END");
				if (millisec_end == null) {
					millisec_end = 1800000000;
				}
				boolean isSameFileName = isSameFileName(startIndex, i);
				if (isSameFileName) {
					Integer millisec_end2 = audioVerseDS.getIntegerValueAt(i, "MILLISEC_START");
					if ((millisec_end2 != null) && (millisec_end > millisec_end2 - 200)) {
						millisec_end = millisec_end2 - 200;
					}
				}
				break;
			}
		}
		// If no row ends the range, or the end column is null, the result is 1800000000.
		if (millisec_end == null) {
			millisec_end = 1800000000;
		}
		return millisec_end;
	}

	/**
	 * Verse-by-verse timing is reported exactly when the file contained a verse store.
	 */
	public boolean isVerseByVerse() {
		if (audioVerseDS != null) {
			return true;
		} else {
			return false;
		}
	}

}
