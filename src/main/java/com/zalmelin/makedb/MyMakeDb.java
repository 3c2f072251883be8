package com.zalmelin.makedb;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.sql.Statement;
import java.util.HashMap;

public class MyMakeDb implements MyMakeDbInterface {

	public String strongDelimStr = "";

	public String morphDelimStr = "";

	public String footNoteDelimStr = "";

	public String omitNumericalBlockStr = "";
	public String omitBlockStr = "";

	public MyVector footnoteAllVerseParamV = new MyVector();
	public MyVector footnoteAllCodeV = new MyVector();
	public MyVector footnoteAllTextV = new MyVector();
	public String WORDIDS = "WORDIDS";

	// ++++++++++++++++++++++++++++++++++++++++++++++++
	// ++++++++++++++++++++++++++++++++++++++++++++++++
	// EGYEB PLUSS IMPORTALASI BEALLITASOK

	private int createType;

	// firstBook 1-től!
	public int firstBook = -1;
	/**
	 * These default to the whole 1..66 book range.
	 */
	public int minBook = 1;
	public int maxBook = 66;

	public boolean stopImport = false;
	public int warningCount;

	public MyMakeDbInterface myMakeDbInterface = null;
	public boolean externalStrongFileMorphExists = false;
	public String moduleType = "";
	public String moduleLanguage = "";

	public boolean suppressSameVerses = false;

	private boolean internalTRHehezetJavitas = false;
	/**
	 * These maps are static, so their contents are shared by all instances and outlive a single
	 * import in the same JVM.
	 */
	private static HashMap internalTRHehezetHibaHashMap = new HashMap();
	private static HashMap internalTRHehezetHashMap = new HashMap();
	private boolean internalHUNStrongHozzairas = false;
	private boolean internalHUNOmitBlockKeresztHivatkozas = false;
	BufferedWriter internalHUNOmitBlockOutWriter;
	private boolean internalHUNHivatkozasEllenorzes = false;
	private boolean internalNaveKereszthivatkozas = false;
	private HashMap internalNaveHashMap = new HashMap();
	private BufferedWriter internalOutWriter;
	private boolean internalNaveHivatkozasEllenorzes = false;
	private MyBibleDb internalNaveKJV;
	private boolean internalBDBForditashoz = false;
	private boolean internalRegiStrongHuDarabolas = false;
	private boolean internalUjStrongHuKimasolas = false;
	private boolean internalStrongGreekHebrewWordMeghatarozas = false;
	private String updateEtymologyField = null;

	// createType-ok
	public static int CREATE_BIBLE = 1;
	/**
	 * These are static but not final, so any code can reassign them.
	 */
	public static int CREATE_DICT = 2;
	public static int CREATE_CMT = 3;
	public static int CREATE_REF = 4;
	public static int CREATE_EBOOK = 5;

	// Lines -t eléállító osztály
	//
	private class Lines {
		int book;
		int chapter;
		int verse;
		MyVector szoV;
		MyVector strongIndexV;
		MyVector strongCodeV;
		MyVector morphIndexV;
		MyVector morphV;
		MyVector footNoteIndexV;
		MyVector footNoteCodeV;
		MyVector footNoteTextV;
		MyVector formatTextIndexV;
		MyVector formatTextBeforeV;
		MyVector formatTextAfterV;
		String sectionTitle = "";
		String chapterTitle = "";
		String bookTitle = "";
		String bookTitleText = "";
		String colophonText = "";
		String dictCodeStr, scriptureStr;
		int dictCode;
		String oldDictCodePrefix;
		String wordScript;
		MyVector etymology_fromV;
		MyVector etymology_toV;
		String refListStr;
		MyVector refListV;
		int level = 0;

		Lines() {
			scriptureStr = "";
		}

	}
	// end of Lines -t eléállító osztály

	private class LineFormatter {
		int lineFormatType;
		boolean isValid = true;

		// ha ez true, akkor az aktualis sor elotti sor, az utolso
		boolean isEndOfFile = false;
		int lineCount = 0;
		int validCount = 0;
		int row = 0;
		String lineStr;
		int book;
		private int oldBook = 0;
		private int oldChapter = 0;
		private int oldVerse = 0;
		private int tempBook = 0;
		private int tempChapter = 0;
		private int tempVerse = 0;
		String bookStr;
		String tempBookStr;
		private String oldBookStr = "";
		int chapter;
		int verse;
		MyVector szoV;
		MyVector strongIndexV;
		MyVector strongCodeV;
		MyVector morphIndexV;
		MyVector morphV;
		MyVector footNoteIndexV;
		MyVector footNoteCodeV;
		MyVector footNoteTextV;
		MyVector formatTextIndexV;
		MyVector formatTextBeforeV;
		MyVector formatTextAfterV;
		String sectionTitle = "";
		String chapterTitle = "";
		String bookTitle = "";
		String bookTitleText = "";
		String colophonText = "";
		String tempToAddBeforeNextLine = "";

		String dictCodeStr;
		private String oldDictCodeStr;
		int dictCode;
		private int oldDictCode;
		private String oldDictCodePrefix;
		String wordScript;
		private String oldWordScript;

		MyVector etymology_fromV;
		MyVector etymology_toV;
		String refListStr;
		MyVector refListV;
		String scriptureStr;

		// az eggyel ezelötti scriptureStr
		//
		String oldScriptureStr;

		String prevScriptureStr;
		String tempScriptureStr;

		boolean workWithTempScriptureDatas = false;
		HashMap itemTagHashMap;

		/**
		 * The scripture strings start empty, but the vectors stay null until they are assigned or
		 * variableReset runs.
		 */
		public LineFormatter(int lineFormatType) {
			scriptureStr = "";
			oldScriptureStr = "";
			prevScriptureStr = "";
			tempScriptureStr = "";
			this.lineFormatType = lineFormatType;
		}

		/**
		 * Only position, dictionary, etymology and scripture state is cleared; lineFormatType,
		 * isValid, titles and the word, Strong, morph and footnote vectors keep their values.
		 */
		public void variableReset() {
			book = 0;
			chapter = 0;
			verse = 0;
			oldBook = 0;
			oldChapter = 0;
			oldVerse = 0;
			tempBook = 0;
			tempChapter = 0;
			tempVerse = 0;
			bookStr = "";
			oldBookStr = "";
			tempBookStr = "";
			dictCodeStr = "";
			dictCode = 0;
			// This is null rather than empty, unlike the other strings here, so code can tell that
			// no prefix has been seen yet.
			oldDictCodePrefix = null;
			wordScript = "";
			oldDictCodeStr = "";
			oldDictCode = 0;
			oldWordScript = "";
			// These are fresh vectors, so a new run never appends to the previous run's etymology
			// lists.
			etymology_fromV = new MyVector();
			etymology_toV = new MyVector();
			scriptureStr = "";
			oldScriptureStr = "";
			prevScriptureStr = "";
			tempScriptureStr = "";
			isEndOfFile = false;
			lineCount = 0;
			validCount = 0;
			row = 0;
			// This resets the outer converter, so resetting any one formatter also resets Hebrew
			// conversion for every other formatter of the same MyMakeDb.
			preHebrewConverter.doubleCharHebrewToSimpleCharHebrew_init(false);
		}

	}
	// end of LineFormatter class
	MyUnicodeConverter preHebrewConverter = new MyUnicodeConverter();

	MyVector sourceLinesV;

	// db statements
	//
	Statement trHehezetStmt;
	Statement hunStrongStmt;

}
