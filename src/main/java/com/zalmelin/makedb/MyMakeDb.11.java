package com.zalmelin.makedb;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.db.VerseParam;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/**
 * Builds one module file from a parsed text source. Each section is written to its own
 * "<name>.db_*" file, and the sections are then concatenated into the .bbl, .dic, .cmt, .ref or
 * .ebook output.
 */
public class MyMakeDb implements MyMakeDbInterface {

	public String strongDelimStr = "";
	public String morphDelimStr = "";
	public String footNoteDelimStr = "";
	/**
	 * The three footnoteAll vectors are parallel: index i of each describes the same footnote.
	 * createDb resets them on every call.
	 */
	public MyVector footnoteAllVerseParamV = new MyVector(); // [VerseParam]
	public MyVector footnoteAllCodeV = new MyVector(); // [String]
	public MyVector footnoteAllTextV = new MyVector(); // [String]

	public String WORDIDS = "WORDIDS";

	private int createType;

	public int firstBook = -1;
	/**
	 * Checked between phases. When set, createDb returns true at the next check.
	 */
	public boolean stopImport = false;

	public int warningCount;

	public MyMakeDbInterface myMakeDbInterface = null; // üzenet kiiráshoz
														// hívja
	public String moduleType = "";
	public String moduleLanguage = "";

	private boolean internalTRHehezetJavitas = false;
	private boolean internalHUNStrongHozzairas = false;
	private boolean internalHUNHivatkozasEllenorzes = false;
	private boolean internalNaveHivatkozasEllenorzes = false;
	private boolean internalStrongGreekHebrewWordMeghatarozas = false;
	/**
	 * Used verbatim as a column name in the etymology queries.
	 */
	private String updateEtymologyField = null; // etymology_from, etymology_to

	public static int CREATE_BIBLE = 1;
	public static int CREATE_DICT = 2;
	public static int CREATE_CMT = 3;
	public static int CREATE_REF = 4;
	public static int CREATE_EBOOK = 5;

	/**
	 * Filled by readSource. Later steps may sort and remove rows, and row ids are positions in
	 * this vector.
	 */
	MyVector sourceLinesV;
	Statement hunStrongStmt;

	/**
	 * One parsed source record: a verse, dictionary entry, commentary item, reference entry or
	 * ebook section. Each *IndexV holds word positions parallel to its value vectors.
	 */
	private class Lines {
		int book;
		int chapter;
		int verse;
		String scriptureStr = "";

		MyVector szoV; // [String]
		MyVector strongIndexV; // [Integer]
		MyVector strongCodeV; // [Integer], vagy EXT_STRONG esetén [String]
		MyVector morphIndexV; // [Integer]
		MyVector morphV; // [String]
		MyVector footNoteIndexV; // [Integer]
		MyVector footNoteCodeV; // [String]
		MyVector footNoteTextV; // [String]
		MyVector formatTextIndexV; // [Integer]
		MyVector formatTextBeforeV; // [String]
		MyVector formatTextAfterV; // [String]
		String sectionTitle = "";
		String chapterTitle = "";
		String bookTitle = "";
		String bookTitleText = "";
		String colophonText = "";
		String dictCodeStr;
		int dictCode;
		String oldDictCodePrefix;
		String wordScript;
		MyVector etymology_fromV; // [String]
		MyVector etymology_toV; // [String]
		String refListStr;
		MyVector refListV; // [String]
		int level = 0; // ebook modulhoz

	}

	/**
	 * Orders records by word script, with null treated as "".
	 */
	public static class MyLinesWordscriptDbSearchComparator extends
			MyDbSearchComparator {

		public MyLinesWordscriptDbSearchComparator(String nonSearchableDelimsStr,
				String searchableDelimsStr, String delimsStr) {

			super(nonSearchableDelimsStr, searchableDelimsStr, delimsStr);

		}

		public int compare(Object o1, Object o2) {
			String o1Str = ((Lines) o1).wordScript;
			if (o1Str == null)
				o1Str = "";
			String o2Str = ((Lines) o2).wordScript;
			if (o2Str == null)
				o2Str = "";
			return super.compare(o1Str, o2Str);
		}
	}

	/**
	 * Returns true on success or when stopImport is set, and false on any error or a missing
	 * license or module name. Adds tags to itemTagHashMap.
	 */
	public boolean createDb( int createType, String textFileName,
			int lineFormatType, String charsetName, HashMap itemTagHashMap,
			boolean makeTextFileOld) {

		warningCount = 0;
		
		this.createType = createType;

		// Each module kind reads its type from a different tag.
		if (createType == CREATE_BIBLE)
			moduleType = (String) itemTagHashMap.get("BIBLE_TYPE");
		else if (createType == CREATE_DICT)
			moduleType = (String) itemTagHashMap.get("DICT_TYPE");
		else if (createType == CREATE_CMT) {
			moduleType = (String) itemTagHashMap.get("DICT_TYPE");
			itemTagHashMap.put("COMMENTARY", "Y");
		} else if (createType == CREATE_REF)
			moduleType = (String) itemTagHashMap.get("REF_TYPE");
		else {
			if (createType == CREATE_EBOOK) {
				moduleType = (String) itemTagHashMap.get("DICT_TYPE");
				itemTagHashMap.put("EBOOK", "Y");
				// Ebook entries are marked unsorted, and ebook codes are forced to character type
				// at 365.
				Boolean isSorted = new Boolean(false);
				itemTagHashMap.put("DICT_CODE_IS_SORTED", isSorted);
			}
		}
		moduleLanguage = (String) itemTagHashMap.get("LANGUAGE");

		// These two delimiter sets are repeated literally in every tokenizer and comparator call
		// below. All copies must stay identical, or the stored word ids stop matching the saved
		// delimiter tags.
		itemTagHashMap
				.put("NON_SEARCHABLE_DELIMS", " ,.;/\\+%=|$#&@*\r\n\t\u00a0");
		itemTagHashMap.put("SEARCHABLE_DELIMS",
				"-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387");

		if (myMakeDbInterface != null)
			myMakeDbInterface.myMessage(textFileName);

		boolean extStrong = itemTagHashMap.containsKey("EXT_STRONG");

		// Removes a second type extension as well. For example, "gen.bbl.txt" becomes "gen.bbl"
		// and then "gen". The output is later written as "gen.bbl".
		String fileNameWithoutExt = MyUtil.getFileNameWithoutExtension(textFileName);
		if (createType == CREATE_BIBLE) {
			if (fileNameWithoutExt.endsWith(".bbl"))
				fileNameWithoutExt = MyUtil.left(fileNameWithoutExt,
						fileNameWithoutExt.length() - 4);
		} else {
			if (createType == CREATE_DICT) {
				if (fileNameWithoutExt.endsWith(".dct"))
					fileNameWithoutExt = MyUtil.left(fileNameWithoutExt,
							fileNameWithoutExt.length() - 4);
			} else {
				if (createType == CREATE_CMT) {
					if (fileNameWithoutExt.endsWith(".cmt"))
						fileNameWithoutExt = MyUtil.left(fileNameWithoutExt,
								fileNameWithoutExt.length() - 4);
				} else if (createType == CREATE_REF) {
				} else {
					if (createType == CREATE_EBOOK) {
						if (fileNameWithoutExt.endsWith(".bok"))
							fileNameWithoutExt = MyUtil.left(fileNameWithoutExt,
									fileNameWithoutExt.length() - 4);
					}
				}
			}
		}

		

		// Only the normal end of createDb restores the priority. The early returns and the catch
		// keep the lowered one.
		Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);

		try {


			if (internalTRHehezetJavitas)
				trHehezetInit();

			if (internalHUNStrongHozzairas)
				hunStrongStmtInit();

			if (internalStrongGreekHebrewWordMeghatarozas)
				hunStrongStmtInit();

			if (updateEtymologyField != null)
				hunStrongStmtInit();

			itemTagHashMap.put("STRU_VERSION", "1.1");

			// Stays true unless DICT_CODE_DATA_TYPE is "C". Ebooks always set it to false.
			boolean isDictCodeDataTypeNumber = true;

			MyDataStore itemDS = new MyDataStore();
			MyDataStore bibleChapterIndexDS = new MyDataStore();
			MyDataStore commentaryDS = new MyDataStore();

			MyDataStore fileDS = new MyDataStore();
			MyDataStore fileContentDS = new MyDataStore();
			HashMap refIndexHashMap = new HashMap();
			if (createType == CREATE_BIBLE) {
				itemDS.addColumn("ROWID", "ROWID", Integer.class, new Integer(
						2), new Integer(
						12));
				itemDS.addColumn("BOOK", "BOOK", Integer.class, new Integer(
						2), new Integer(
						12));
				itemDS.addColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(
						2), new Integer(
						12));
				itemDS.addColumn("VERSE", "VERSE", Integer.class, new Integer(
						2), new Integer(
						12));
				itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(
						12), new Integer(
						12));
				itemDS.addColumn(WORDIDS, WORDIDS, String.class, new Integer(
						12), new Integer(
						12));
				itemDS.setProperty("DATASTORE_TYPE", "ITEM");

				bibleChapterIndexDS.addColumn("BOOK", "BOOK", Integer.class,
						new Integer(2), new Integer(
								12));
				bibleChapterIndexDS.addColumn("CHAPTER", "CHAPTER", Integer.class,
						new Integer(2), new Integer(
								12));
				bibleChapterIndexDS.addColumn("STARTROWID", "STARTROWID",
						Integer.class, new Integer(2),
						new Integer(12));
				bibleChapterIndexDS.setProperty("DATASTORE_TYPE",
						"BIBLE_CHAPTER_INDEX");

			} else if (createType == CREATE_DICT) {

				itemDS.addColumn("CODE", "CODE", Integer.class, new Integer(
						2), new Integer(
						12));
				itemDS.addColumn("WORDSCRIPT", "WORDSCRIPT", String.class,
						new Integer(12), new Integer(
								12));
				itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(
						12), new Integer(
						12));
				itemDS.addColumn(WORDIDS, WORDIDS, String.class, new Integer(
						12), new Integer(
						12));

				// The etymology columns exist only in this mode. The rows add two extra values
				// under the same condition at 1009.
				if (updateEtymologyField != null) {
					itemDS.addColumn("ETYMOLOGY_FROM", "ETYMOLOGY_FROM", String.class, new Integer(
							12), new Integer(
							12));
					itemDS.addColumn("ETYMOLOGY_TO", "ETYMOLOGY_TO", String.class, new Integer(
							12), new Integer(
							12));
				}

				itemDS.setProperty("DATASTORE_TYPE", "ITEM");

				String DICT_CODE_DATA_TYPE = (String) itemTagHashMap
						.get("DICT_CODE_DATA_TYPE");
				if ("C".equals(DICT_CODE_DATA_TYPE))
					isDictCodeDataTypeNumber = false;

				fileDS.addColumn("NAME", "NAME", String.class, new Integer(
						12), new Integer(
						12));
				fileDS.addColumn("MODIFY_DATE", "MODIFY_DATE", String.class,
						new Integer(12), new Integer(
								12));
				fileDS.addColumn("TYPE", "TYPE", String.class, new Integer(
						12), new Integer(
						12));
				fileDS.setProperty("DATASTORE_TYPE", "FILE");

				fileContentDS.addColumn("CONTENT", "CONTENT", String.class,
						new Integer(12), new Integer(
								12));
				fileContentDS.setProperty("DATASTORE_TYPE", "FILECONTENT");

			} else {
				if (createType == CREATE_CMT) {

					itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(
							12), new Integer(
							12));
					itemDS.addColumn(WORDIDS, WORDIDS, String.class, new Integer(
							12), new Integer(
							12));
					itemDS.setProperty("DATASTORE_TYPE", "ITEM");

					commentaryDS.addColumn("BOOK", "BOOK", Integer.class, new Integer(
							2), new Integer(
							12));
					commentaryDS.addColumn("CHAPTER", "CHAPTER", Integer.class,
							new Integer(2), new Integer(
									12));
					commentaryDS.addColumn("VERSE", "VERSE", Integer.class, new Integer(
							2), new Integer(
							12));
					commentaryDS.addColumn("WORD_NUM", "WORD_NUM", Integer.class,
							new Integer(2), new Integer(
									12));
					commentaryDS.setProperty("DATASTORE_TYPE", "ITEM_VERSE_PARENT");

					fileDS.addColumn("NAME", "NAME", String.class, new Integer(
							12), new Integer(
							12));
					fileDS.addColumn("MODIFY_DATE", "MODIFY_DATE", String.class,
							new Integer(12), new Integer(
									12));
					fileDS.addColumn("TYPE", "TYPE", String.class, new Integer(
							12), new Integer(
							12));
					fileDS.setProperty("DATASTORE_TYPE", "FILE");

					fileContentDS.addColumn("CONTENT", "CONTENT", String.class,
							new Integer(12), new Integer(
									12));
					fileContentDS.setProperty("DATASTORE_TYPE", "FILECONTENT");
				}

				else if (createType == CREATE_REF) {

					itemDS.addColumn("WORDSCRIPT", "WORDSCRIPT", String.class,
							new Integer(12), new Integer(
									12));
					itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(
							12), new Integer(
							12));
					itemDS.addColumn(WORDIDS, WORDIDS, String.class, new Integer(
							12), new Integer(
							12));
					itemDS.addColumn("VERSEREFS", "VERSEREFS", String.class,
							new Integer(12), new Integer(
									12));
					itemDS.setProperty("DATASTORE_TYPE", "ITEM");

				} else {
					if (createType == CREATE_EBOOK) {

						itemDS.addColumn("LEVEL", "LEVEL", Integer.class, new Integer(
								2), new Integer(
								12));
						itemDS.addColumn("WORDSCRIPT", "WORDSCRIPT", String.class,
								new Integer(12), new Integer(
										12));
						itemDS.addColumn("CAPITALS", "CAPITALS", String.class,
								new Integer(12), new Integer(
										12));
						itemDS.addColumn(WORDIDS, WORDIDS, String.class, new Integer(
								12), new Integer(
								12));
						itemDS.setProperty("DATASTORE_TYPE", "ITEM");

						itemTagHashMap.put("DICT_CODE_DATA_TYPE", "C");
						isDictCodeDataTypeNumber = false;

						fileDS.addColumn("NAME", "NAME", String.class, new Integer(
								12), new Integer(
								12));
						fileDS.addColumn("MODIFY_DATE", "MODIFY_DATE", String.class,
								new Integer(12), new Integer(
										12));
						fileDS.addColumn("TYPE", "TYPE", String.class, new Integer(
								12), new Integer(
								12));
						fileDS.setProperty("DATASTORE_TYPE", "FILE");

						fileContentDS.addColumn("CONTENT", "CONTENT", String.class,
								new Integer(12), new Integer(
										12));
						fileContentDS.setProperty("DATASTORE_TYPE", "FILECONTENT");
					}
				}
			}

			// Marks that footnote delimiters are in use.
			if (!footNoteDelimStr.equals(""))
				itemTagHashMap.put("ISFOOTNOTEBEFORETEXT", new Boolean(true));

			String footnoteFile = (String) itemTagHashMap.get("FOOTNOTE_TEXT_FILE");
			footnoteAllVerseParamV = new MyVector();
			footnoteAllCodeV = new MyVector();
			footnoteAllTextV = new MyVector();
			// Footnote text file format: a "$$$<verse>/<code>" line, followed by text lines up to
			// the next "$$$" line. Lines before the first header are ignored. A header without '/'
			// makes substring throw, and the whole import then returns false.
			if (!MyUtil.isEmpty(footnoteFile)) {
				MyVector v = MyUtil.getFileInMyVector(footnoteFile, "UTF-8", 0);
				for (int i = 0; i < v.size(); i++) {
					String line = (String) v.get(i);
					line = line.trim();
					if (line.startsWith("$$$")) {
						line = line.substring(3);
						int pos = line.indexOf("/");
						String verseStr = line.substring(0, pos);
						String footnoteCode = line.substring(pos + 1);
						VerseParam verseParam = new VerseParam();
						verseParam.setVerseParamText(verseStr);
						String text = "";
						for (int j = i + 1; j < v.size(); j++) {
							line = (String) v.get(j);
							line = line.trim();
							if (line.startsWith("$$$"))
								break;
							// Moves the outer index past the consumed text lines, so that i++
							// lands on the next header. Blank lines inside the text are kept as
							// empty lines.
							i = j;
							if (!text.equals(""))
								text = text + "\n";
							text = text + line;
						}
						footnoteAllVerseParamV.add(verseParam);
						footnoteAllCodeV.add(footnoteCode);
						footnoteAllTextV.add(text);
					}
				}
			}

			bibleChapterIndexDS.dataStoreToFile(100);
			commentaryDS.dataStoreToFile(100);
			fileDS.dataStoreToFile(100);
			fileContentDS.dataStoreToFile(100);
			itemDS.dataStoreToFile(100);

			readSource(createType, textFileName, lineFormatType, charsetName,
					itemTagHashMap, fileDS, fileContentDS);

			boolean withParagraphs = false;
			boolean withRedLetters = false;

			int oldBook = 0;
			int oldChapter = 0;
			int oldVerse = 0;
			for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
				Lines lines = (Lines) sourceLinesV.get(rowID);
				String str;

				// bekezdés- és piros betűs jelölések keresése
				if (lines.formatTextIndexV != null) {
					for (int j = 0; j < lines.formatTextIndexV.size(); j++) {
						str = (String) lines.formatTextBeforeV.get(j);
						if (str.indexOf("<p>") != -1 || str.indexOf("<lg>") != -1)
							withParagraphs = true;
						if (str.indexOf("<redl>") != -1)
							withRedLetters = true;
						str = (String) lines.formatTextAfterV.get(j);
						if (str.indexOf("<p>") != -1 || str.indexOf("<lg>") != -1)
							withParagraphs = true;
						if (str.indexOf("<redl>") != -1)
							withRedLetters = true;
					}
				}
				if (withParagraphs && withRedLetters)
					break;

				// a versek könyv/fejezet/vers szerint növekvő sorrendben kellenek
				if (createType == CREATE_BIBLE) {
					// A Bible row needs nonzero book, chapter and verse, and must not go
					// backwards. For example, 1 1 5 may follow 1 1 4, and a repeated 1 1 4 is
					// accepted, but 1 1 3 after 1 1 4 throws and aborts the import.
					boolean ok = true;
					if (lines.book == 0 || lines.chapter == 0 || lines.verse == 0)
						ok = false;
					if (lines.book < oldBook)
						ok = false;
					else if (lines.book == oldBook) {
						if (lines.chapter < oldChapter)
							ok = false;
						else if (lines.chapter == oldChapter)
							if (lines.verse < oldVerse)
								ok = false;
					}
					if (!ok) {
						throw new Exception(
								"Invalid book/chapter/verse number at the following line:"
										+ "\n" + "book:"
										+ lines.book + "  "
										+ MyBookUtil.getBookName(lines.book)
										+ "  chapter:" + lines.chapter
										+ "  verse:" + lines.verse + "\n"
										+ "oldBook:" + oldBook + "  "
										+ MyBookUtil.getBookName(oldBook)
										+ "  oldChapter:" + oldChapter
										+ "  oldVerse:" + oldVerse + "  " + "\n"
										+ "  " + lines.scriptureStr);
					}
					oldBook = lines.book;
					oldChapter = lines.chapter;
					oldVerse = lines.verse;
				}

			}
			if (withParagraphs)
				itemTagHashMap.put("WITH_PARAGRAPHS", "YES");

			if (withRedLetters)
				itemTagHashMap.put("WITH_REDLETTERS", "YES");

			// Unifies line breaks to "\n", for both CRLF and LFCR.
			for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
				Lines lines = (Lines) sourceLinesV.get(rowID);
				lines.scriptureStr = MyUtil.replaceAll(lines.scriptureStr, "\r\n", "\n");
				lines.scriptureStr = MyUtil.replaceAll(lines.scriptureStr, "\n\r", "\n");
			}

			// Dictionary entries are sorted by word script unless DICT_CODE_IS_SORTED is false or
			// a Hebrew/Greek start id is given. A missing tag counts as sorted. Sorting happens
			// before rows are numbered, so item row ids follow this order.
			if (createType == CREATE_DICT) {
				Boolean isSorted = (Boolean) itemTagHashMap.get("DICT_CODE_IS_SORTED");
				if (isSorted == null) {
					isSorted = new Boolean(true);
				}
				if (isSorted.booleanValue()
						&& !itemTagHashMap.containsKey("HEBREW_DICT_START_ID")
						&& !itemTagHashMap.containsKey("GREEK_DICT_START_ID")) {
					MyLinesWordscriptDbSearchComparator comparator = new MyLinesWordscriptDbSearchComparator(
							" ,.;/\\+%=|$#&@*\r\n\t\u00a0",
							"-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387",
							" ,.;/\\+%=|$#&@*\r\n\t\u00a0" + "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387");
					MyUtil.sortVectorOneDimension(sourceLinesV, -1, true, comparator);
				}
			}

			int badWordCount = 0;
			// Filtering runs only when WORDLANGUAGE is present and either language is "en". An
			// English text is checked by scriptureStr, otherwise the word script is checked.
			if (itemTagHashMap.containsKey("WORDLANGUAGE")) {
				String lang = (String) itemTagHashMap.get("LANGUAGE");
				String wordLang = (String) itemTagHashMap.get("WORDLANGUAGE");
				if ("en".equals(lang) || "en".equals(wordLang)) {

					MyVector endV = new MyVector(); // [String]
					endV.add("less");
					endV.add("ness");
					endV.add("es");
					endV.add("ers");
					endV.add("s");
					endV.add("ing");
					endV.add("ed");
					endV.add("d");
					endV.add("fully");
					endV.add("ful");
					endV.add("ly");
					endV.add("y");
					endV.add("est");
					endV.add("er");
					endV.add("al");
					endV.add("ance");
					endV.add("able");
					endV.add("tion");

					String badWordsFilename = "/Users/administrator/Documents/Munka/www.scripturetools.example/konvertalas szótár translation/badwords/badwordsmin.txt";
					MyVector badWordsV = MyUtil.getFileInMyVector(badWordsFilename); // [String]
					// The loop runs backwards so that remove(i) does not shift rows not yet
					// visited.
					for (int i = sourceLinesV.size() - 1; i >= 0; i--) {
						Lines lines = (Lines) sourceLinesV.get(i);
						String wordStr = null;
						if ("en".equals(lang))
							wordStr = lines.scriptureStr;
						else if ("en".equals(wordLang))
							wordStr = lines.wordScript;
						if (wordStr != null) {
							MyVector wordV = MyUtil.tokenize(wordStr,
									" ,.;/\\+%=|$#&@*\r\n\t\u00a0" + "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387", true); // [String]
							boolean isBad = false;
							for (int j = 0; j < wordV.size(); j++) {
								wordStr = (String) wordV.get(j);
								wordStr = wordStr.toLowerCase();
								for (int k = 0; k < badWordsV.size(); k++) {
									String badWord = (String) badWordsV.get(k);
									badWord = badWord.toLowerCase();
									// *nek szabad szerepelnie
									if (badWord.startsWith("*") && badWord.endsWith("*")) {
										badWord = MyUtil.replaceAll(badWord, "*", "");
										if (wordStr.startsWith(badWord))
											isBad = true;
									} else if (badWord.startsWith("*")) {
										badWord = MyUtil.replaceAll(badWord, "*", "");
										if (wordStr.endsWith(badWord))
											isBad = true;
									} else if (badWord.endsWith("*")) {
										badWord = MyUtil.replaceAll(badWord, "*", "");
										if (wordStr.startsWith(badWord))
											isBad = true;
									} else {
										if (wordStr.equalsIgnoreCase(badWord))
											isBad = true;
										if (!isBad) {
											for (int l = 0; l < endV.size(); l++) {
												if (wordStr.equalsIgnoreCase(badWord
														+ (String) endV.get(l))) {
													isBad = true;
													break;
												}
											}
										}
									}
									if (isBad)
										break;
								}
								if (isBad)
									break;
							}
							if (isBad) {
								sourceLinesV.remove(i);
								badWordCount++;
							}
						}
					}

				}
			}
			if (badWordCount != 0)
				myMakeDbInterface.myMessage("Count of bad words: " + badWordCount);

			HashMap /* [String,String] */lowerUniqueTokenHashMap = new HashMap(
					65000);
			for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
				Lines lines = (Lines) sourceLinesV.get(rowID);
				String scriptureStr = lines.scriptureStr;
				MyVector tokensV = MyUtil
						.tokenize(scriptureStr, " ,.;/\\+%=|$#&@*\r\n\t\u00a0"
								+ "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"); // [String]
				for (int i = 0; i < tokensV.size(); i++) {
					String token = (String) tokensV.get(i);
					// Only the first character is lowercased. So "Lord" and "lord" share the key
					// "lord", but "LORD" has the key "lORD" and gets a separate word number.
					String tokenLower = token.substring(0, 1).toLowerCase()
							+ token.substring(1);
					char ch = token.charAt(0);
					if (!lowerUniqueTokenHashMap.containsKey(tokenLower))
						lowerUniqueTokenHashMap.put(tokenLower, token);
					else {
						String oldValue = (String) lowerUniqueTokenHashMap
								.get(tokenLower);
						char oldFirstChar = oldValue.charAt(0);
						// When the same key is seen with both spellings, the lowercase-initial one
						// is kept as the stored form. For "The" followed by "the", the value
						// becomes "the". For "the" followed by "The", it stays "the".
						if (Character.isLowerCase(ch)
								&& Character.isUpperCase(oldFirstChar))
							lowerUniqueTokenHashMap.put(tokenLower, token);
					}
				}
			}
			// Every delimiter character becomes its own word. This gives delimiters word numbers,
			// and it is where the space entry looked up by spaceNumber comes from.
			for (int i = 0; i < (" ,.;/\\+%=|$#&@*\r\n\t\u00a0"
					+ "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387").length(); i++) {
				lowerUniqueTokenHashMap.put((" ,.;/\\+%=|$#&@*\r\n\t\u00a0"
						+ "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387").charAt(i)
						+ "", (" ,.;/\\+%=|$#&@*\r\n\t\u00a0" + "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387")
						.charAt(i)
						+ "");
			}

			// A stop request returns true without writing the remaining sections or the output
			// file.
			if (stopImport)
				return true;
			int lowerTokenHashMapSize = lowerUniqueTokenHashMap.size();
			Collection sortedUniqueTokens = lowerUniqueTokenHashMap.values();
			Object[] uniqueObjArray = sortedUniqueTokens.toArray();
			MyDbSearchComparator searchComparator = new MyDbSearchComparator(
					" ,.;/\\+%=|$#&@*\r\n\t\u00a0",
					"-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387",
					" ,.;/\\+%=|$#&@*\r\n\t\u00a0"
							+ "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387");
			// Word numbers follow this sort order. The comparator must use the same delimiter sets
			// as the tokenizers, or lookups in wordNumberHashMap fail.
			Arrays.sort(uniqueObjArray, searchComparator);
			lowerUniqueTokenHashMap = null;
			sortedUniqueTokens = null;
			MyUtil.gc(5);

			HashMap /* [String,Integer] */wordNumberHashMap = new HashMap(
					20000);
			HashMap /* [String,Integer] */wordCountHashMap = new HashMap(20000);
			HashMap/* [String,MyVector[Integer]] rowIndexV */wordVerseListHashMap = new HashMap(
					20000);
			int wordNumber = 0;
			for (int i = 0; i < uniqueObjArray.length; i++) {
				String token = (String) uniqueObjArray[i];
				String tokenLower = token.substring(0, 1).toLowerCase()
						+ token.substring(1);

				wordNumber++;
				wordNumberHashMap.put(tokenLower, new Integer(wordNumber));
				wordCountHashMap.put(tokenLower, new Integer(0));
				wordVerseListHashMap.put(tokenLower, new MyVector());
			}
			if (myMakeDbInterface != null)
				myMakeDbInterface
						.myMessage(MyUtil.fordit("Count of unique words:") + " "
								+ lowerTokenHashMapSize);
			MyDataStore wordDS = new MyDataStore();
			wordDS.addColumn("WORDSCRIPT", "WORDSCRIPT", String.class, new Integer(
					12), new Integer(
					12));
			wordDS.setProperty("DATASTORE_TYPE", "WORD");
			wordDS.dataStoreToFile(100);

			wordNumber = 0;
			// Row 0 of wordDS is the empty string, so word number n (its position in the sorted
			// array + 1) is also wordDS row n. The loop at 1157 keeps the same offset for
			// wordCountIndexDS.
			for (int i = -1; i < uniqueObjArray.length; i++) {
				String token = null;
				if (i == -1)
					token = "";
				else
					token = (String) uniqueObjArray[i];

				wordNumber++;
				MyVector newRowV = new MyVector();
				newRowV.add(token);
				wordDS.addRow(newRowV);
			}
			if (myMakeDbInterface != null)
				myMakeDbInterface.myMessage(MyUtil.fordit("Creating Bible database"));

			// 1 elmentése
			Integer spaceNumber = (Integer) wordNumberHashMap.get(" ");
			if (spaceNumber == null)
				spaceNumber = new Integer(1);

			BufferedWriter myWriter = null;
			// The plain-text dump is written only when not running from a jar. It holds a "$$$"
			// header, the text and a blank line per row. Ebook rows have no header, and reference
			// rows are not written at all.
			if (!BibleUtil.zalmeLin.isItJar()) { /*
														 * jar-ból futtatva nem
														 * írja ki a txt-t
														 */
				FileOutputStream myStream = new FileOutputStream(
						fileNameWithoutExt + "_my.txt");
				myWriter = new BufferedWriter(new OutputStreamWriter(
						myStream, "UTF-8"));
			}
			for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {

				Lines lines = (Lines) sourceLinesV.get(rowID);

				if (createType == CREATE_BIBLE) {
					if (myWriter != null) {
						myWriter.write("$$$"
								+ MyBookUtil.getBookName(lines.book, lines.chapter,
										lines.verse, true, "") + "\n");
						myWriter.write(lines.scriptureStr + "\n\n");
					}

				} else {
					if (createType == CREATE_DICT) {
						if (myWriter != null) {
							myWriter.write("$$$" + lines.wordScript + "\n");
							myWriter.write(lines.scriptureStr + "\n\n");
						}
					} else {
						if (createType == CREATE_CMT) {
							if (myWriter != null) {
								myWriter.write("$$$"
										+ MyBookUtil.getBookName(lines.book,
												lines.chapter, lines.verse, true,
												"") + "\n");
								myWriter.write(lines.scriptureStr + "\n\n");
							}
						} else {
							if (createType == CREATE_EBOOK) {
								if (myWriter != null) {
									myWriter.write(lines.scriptureStr + "\n\n");
								}
							}
						}
					}
				}
			}
			if (myWriter != null) {
				myWriter.close();
				myWriter = null;
			}

			int lastBook = -1;
			int lastChapter = -1;
			int lastVerse = -1;

			for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
				if (stopImport)
					return true;

				Lines lines = (Lines) sourceLinesV.get(rowID);

				String scriptureStr = lines.scriptureStr;
				MyVector tokens = MyUtil.tokenizeWithDelims(scriptureStr,
						" ,.;/\\+%=|$#&@*\r\n\t\u00a0"
								+ "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387", false); // [String]

				MyVector validTokenNumer = new MyVector(); // [String]
				MyVector capitalTokens = new MyVector(); // [Integer]
				for (int i = 0; i < tokens.size(); i++) {

					String token = (String) tokens.get(i);
					String tokenLower = token.substring(0, 1).toLowerCase()
							+ token.substring(1);

					char ch = token.charAt(0);
					Integer number = (Integer) wordNumberHashMap.get(tokenLower);
					// Reports a token that received no word number. The import still continues.
					if (number == null)
						System.out.println("token kimaradt:" + token);

					boolean lehet = false;
					if (token.length() == 1
							&& (" ,.;/\\+%=|$#&@*\r\n\t\u00a0"+"-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387")
									.indexOf(token) != -1) {
						// Encoding rule. A single space after a token is implied and not stored.
						// Each extra space, and a space before a delimiter, is stored as
						// spaceNumber. A word not preceded by a space gets a 0 before it. For
						// example, "a  b,c" tokenizes to a, " ", " ", b, ",", c and is stored as
						// [a, SP, b, ",", 0, c].
						if (token.equals(" ")) { /*
												 * egyetlen szóköz nem tárolódik,
												 * csak az azt követő további
												 * szóközök
												 */
							if (i - 1 >= 0) {
								String token2 = (String) tokens.get(i - 1);
								if (token2.equals(" ")) {
									validTokenNumer.add(spaceNumber + "");
									lehet = true;
								}
							}
						} else {
							if (i - 1 >= 0) {
								String token2 = (String) tokens.get(i - 1);
								if (token2.equals(" ")) {
									validTokenNumer.add(spaceNumber + ""); /* a delim előtti szóköz külön tárolódik */
									lehet = true;
								}
							}

							validTokenNumer.add(number + "");
							lehet = true;

							// Only searchable delimiters and words get counts and verse lists.
							// Spaces and non-searchable delimiters are stored in the sequence but
							// are never searchable.
							if ("-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"
									.indexOf(token) != -1) { // csak a kereshető
																// delimek
																// számolódnak
								Integer count = (Integer) wordCountHashMap
										.get(tokenLower);
								wordCountHashMap.put(tokenLower, new Integer(count
										.intValue() + 1));

								MyVector wordVerseListV = (MyVector) wordVerseListHashMap
										.get(tokenLower);
								Integer thisRow = new Integer(rowID);
								if (!wordVerseListV.contains(thisRow))
									wordVerseListV.add(thisRow);
							}
						}
					} else {

						if (i - 1 >= 0) {
							String token2 = (String) tokens.get(i - 1);
							if (!token2.equals(" ")) { /*
													 * ha előtte nem szóköz
													 * volt, akkor 0 értéket
													 * tárol
													 */
								validTokenNumer.add("0");
								lehet = true;
							}
						}

						validTokenNumer.add(number + "");
						lehet = true;

						Integer count = (Integer) wordCountHashMap.get(tokenLower);
						wordCountHashMap.put(tokenLower,
								new Integer(count.intValue() + 1));

						MyVector wordVerseListV = (MyVector) wordVerseListHashMap
								.get(tokenLower);
						Integer thisRow = new Integer(rowID);
						if (!wordVerseListV.contains(thisRow))
							wordVerseListV.add(thisRow);
					}

					// The capital index points into the encoded array, not into the token list. In
					// [a, SP, b, ",", 0, C] the capital C is at index 5, because the SP and 0
					// entries shift the positions.
					if (lehet) {
						if (Character.isUpperCase(ch))
							capitalTokens.add(new Integer(
									validTokenNumer.size() - 1));
					}
				}

				short[] capitalsArray = new short[capitalTokens.size()];
				for (int ii = 0; ii < capitalsArray.length; ii++)
					capitalsArray[ii] = ((Integer) capitalTokens.get(ii))
							.shortValue();

				boolean toShortArray = true;
				for (int ii = 0; ii < validTokenNumer.size(); ii++) {
					int tokenNumber = MyUtil
							.stringToInt((String) validTokenNumer
									.get(ii));
					// Word numbers up to 65500 still go into a short[]. Values above 32767 wrap,
					// so 40000 is stored as -25536, which is the same 16-bit pattern as unsigned
					// 40000.
					if (tokenNumber > 65500) {
						toShortArray = false;
						break;
					}
				}
				Object validTokenNumerArray; // azért mert hol int[] kell hol
												// short[]
				if (toShortArray) {
					validTokenNumerArray = new short[validTokenNumer.size()];
					for (int ii = 0; ii < ((short[]) validTokenNumerArray).length; ii++) {
						((short[]) validTokenNumerArray)[ii] = (short) MyUtil
								.stringToInt((String) validTokenNumer.get(ii));
					}
				} else {
					validTokenNumerArray = new int[validTokenNumer.size()];
					for (int ii = 0; ii < ((int[]) validTokenNumerArray).length; ii++) {
						((int[]) validTokenNumerArray)[ii] = MyUtil
								.stringToInt((String) validTokenNumer.get(ii));
					}
				}


				// Row id, book, chapter and verse are stored as Short.
				if (createType == CREATE_BIBLE) {
					MyVector newRowV = new MyVector();
					Short rowIDShort = new Short((short) rowID);
					Short bookShort = new Short((short) lines.book);
					Short chapterShort = new Short((short) lines.chapter);
					Short verseShort = new Short((short) lines.verse);
					newRowV.add(rowIDShort);
					newRowV.add(bookShort);
					newRowV.add(chapterShort);
					newRowV.add(verseShort);
					newRowV.add(capitalsArray);
					newRowV.add(validTokenNumerArray);
					itemDS.addRow(newRowV);


					// lastBook is updated in the block below, so this message appears once per new
					// book.
					if (lastBook != lines.book && lines.verse != 0)
						if (myMakeDbInterface != null)
							myMakeDbInterface.myMessage(MyUtil.fordit("Book")
									+ ": " + lines.book + "  "
									+ MyBookUtil.getBookName(lines.book));
					// One chapter-index row is written per change of book or chapter. STARTROWID
					// is the first item row of that chapter.
					if (bookShort.intValue() != lastBook
							|| chapterShort.intValue() != lastChapter) {
						MyVector newRow2V = new MyVector();
						newRow2V.add(bookShort);
						newRow2V.add(chapterShort);
						newRow2V.add(rowIDShort);
						bibleChapterIndexDS.addRow(newRow2V);
						lastBook = bookShort.intValue();
						lastChapter = chapterShort.intValue();

						if (rowID == 0)
							firstBook = bookShort.intValue();
					}
					lastVerse = lines.verse;

				} else {
					if (createType == CREATE_DICT) {

						MyVector newRowV = new MyVector();

						// Codes below Short.MAX_VALUE are stored as Short and larger ones as
						// Integer. So 32766 is stored as a Short, 32767 as an Integer.
						if (isDictCodeDataTypeNumber) {
							int DICT_CODE = lines.dictCode;
							Short strongCodeShort = new Short((short) DICT_CODE);
							Integer strongCodeInt = new Integer(DICT_CODE);

							if (DICT_CODE >= Short.MAX_VALUE) {
								newRowV.add(strongCodeInt);
							} else {
								newRowV.add(strongCodeShort);
							}
						} else {
							newRowV.add(lines.dictCodeStr);
						}
						String wordScript = lines.wordScript;
						newRowV.add(wordScript);
						newRowV.add(capitalsArray);
						newRowV.add(validTokenNumerArray);

						String etymology_from = "";
						String etymology_to = "";
						if (updateEtymologyField != null) {
							String strongcodeStr = lines.oldDictCodePrefix+lines.dictCodeStr;
							// from
							lines.etymology_fromV = new MyVector(); // [String]
							String sqlStr = "SELECT "+updateEtymologyField+" FROM strong_etymology "+
								"WHERE strongcode=?";
							PreparedStatement etymologyStmt = hunStrongStmt.getConnection().prepareStatement(sqlStr);
							etymologyStmt.setString(1, strongcodeStr);
							ResultSet rs = etymologyStmt.executeQuery();
							etymology_from = "";
							// If several rows match, the value of the last one is used.
							while (rs.next()) {
								etymology_from = rs.getString(1);
							}
							rs.close();
							etymologyStmt.close();
							lines.etymology_fromV= MyUtil.myTokenize(etymology_from, ";", true);						
							
							// to
							lines.etymology_toV = new MyVector(); // [String]
					        // LIKE matches any field that contains the code followed by ';'. A
					        // code that is last in a field without a trailing ';' is therefore not
					        // found.
					        sqlStr = "SELECT strongcode FROM strong_etymology "+
							       "WHERE "+updateEtymologyField+" like ?";
					        etymologyStmt = hunStrongStmt.getConnection().prepareStatement(sqlStr);
					        etymologyStmt.setString(1, "%"+strongcodeStr+";%");
							rs = etymologyStmt.executeQuery();
							while (rs.next()) {
								lines.etymology_toV.add(rs.getString(1));
							}
							rs.close();
							etymologyStmt.close();
							
							// The ';'-separated list is re-joined with '|' and blank items are
							// dropped. For example, "H1; ;H2;" becomes "H1|H2".
							etymology_from = "";
							for (int ii = 0; ii<lines.etymology_fromV.size(); ii++) {
								String str = ((String)lines.etymology_fromV.get(ii)).trim();
								if (!MyUtil.isEmpty(str)) {
									if (!"".equals(etymology_from))
										etymology_from+="|";
									etymology_from+=str;
								}
							}
							etymology_to = "";
							for (int ii = 0; ii<lines.etymology_toV.size(); ii++) {
								String str = ((String)lines.etymology_toV.get(ii)).trim();
								if (!MyUtil.isEmpty(str)) {
									if (!"".equals(etymology_to))
										etymology_to+="|";
									etymology_to+=str;
								}
							}

							// These two values exist only when updateEtymologyField is set, which
							// is the same condition that added the two etymology columns.
							newRowV.add(etymology_from);
							newRowV.add(etymology_to);
						}

						itemDS.addRow(newRowV);


						// Progress is reported every 100th row only, to limit messages.
						if (rowID % 100 == 0 && myMakeDbInterface != null)
							myMakeDbInterface.myMessage(
									(lines.dictCodeStr == null ? "" : lines.dictCodeStr)
											+ "   (" + lines.wordScript + ")");
					} else {
						if (createType == CREATE_CMT) {
							MyVector newRowV = new MyVector();
							newRowV.add(capitalsArray);
							newRowV.add(validTokenNumerArray);
							itemDS.addRow(newRowV);

							Short bookShort = new Short((short) lines.book);
							Short chapterShort = new Short((short) lines.chapter);
							Short verseShort = new Short((short) lines.verse);
							MyVector newRow2V = new MyVector();
							newRow2V.add(bookShort);
							newRow2V.add(chapterShort);
							newRow2V.add(verseShort);
							// A commentary row always attaches to word 0 of its verse.
							newRow2V.add(new Short((short) 0));
							commentaryDS.addRow(newRow2V);


							if (rowID % 100 == 0 && myMakeDbInterface != null)
								myMakeDbInterface.myMessage(lines.book + " "
										+ lines.chapter + ":" + lines.verse);
						} else {
							if (createType == CREATE_REF) {
								MyVector newRowV = new MyVector();
								String wordScript = lines.wordScript;
								newRowV.add(wordScript);
								newRowV.add(capitalsArray);
								newRowV.add(validTokenNumerArray);
								newRowV.add(lines.refListStr);
								itemDS.addRow(newRowV);
								for (int i = 0; i < lines.refListV.size(); i++) {
									String refStr = (String) lines.refListV
											.get(i);
									VerseParam verseParam = new VerseParam();
									verseParam
											.setVerseParamInternalString(refStr);
									refStr = verseParam
											.getVerseParamInternalShortString();

									if (internalHUNHivatkozasEllenorzes || internalNaveHivatkozasEllenorzes ) {
										internalNaveHivatkozasEllenorzes(verseParam, wordScript);
									}

									// The row was just added to itemDS, so the row count minus one
									// is its index. The same row is listed once per reference even
									// if the entry cites it twice.
									Integer number = new Integer(itemDS
											.getRowCount() - 1); // az itemDS-be
																	// írás után
																	// hívódik,
																	// ezért -1

									MyVector v = (MyVector) refIndexHashMap
											.get(refStr);
									if (v == null)
										v = new MyVector();
									if (!v.contains(number))
										v.add(number);
									refIndexHashMap.put(refStr, v);
								}
							} else {
								if (createType == CREATE_EBOOK) {
									MyVector newRowV = new MyVector();

									
									String wordScript = lines.wordScript;
									
									newRowV.add(new Integer(lines.level));
									newRowV.add(wordScript);
									newRowV.add(capitalsArray);
									newRowV.add(validTokenNumerArray);
									itemDS.addRow(newRowV);


									if (myMakeDbInterface != null)
										myMakeDbInterface.myMessage(lines.wordScript);
								}
							}
						}
					}
				}
			}

			// Reference keys are sorted by verse, and each stored row lists every item row citing
			// that verse.
			Collection sortedRefTokens = refIndexHashMap.keySet();
			Object[] refObjArray = sortedRefTokens.toArray();
			VerseParam.MyVerseParamComparator refComparator = new VerseParam.MyVerseParamComparator();
			Arrays.sort(refObjArray, refComparator);

			MyDataStore refIndexDS = new MyDataStore();

			refIndexDS.addColumn("BOOK", "BOOK", Integer.class, new Integer(
					2), new Integer(
					12));
			refIndexDS.addColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(
					2), new Integer(
					12));
			refIndexDS.addColumn("VERSE", "VERSE", Integer.class, new Integer(
					2), new Integer(
					12));
			refIndexDS.addColumn("ROWIDS", "ROWIDS", Integer.class, new Integer(
					2), new Integer(
					12));
			refIndexDS.setProperty("DATASTORE_TYPE", "REF_INDEX");
			refIndexDS.dataStoreToFile(100);

			for (int i = 0; i < refObjArray.length; i++) {
				if (stopImport)
					return true;

				String token = (String) refObjArray[i];
				VerseParam verseParam = new VerseParam();
				verseParam.setVerseParamInternalString(token);

				MyVector refWordIdV = (MyVector) refIndexHashMap.get(token); // [Integer]
				if (refWordIdV == null)
					refWordIdV = new MyVector(0);
				int[] refWordIdArray = new int[refWordIdV.size()];
				for (int ii = 0; ii < refWordIdArray.length; ii++)
					refWordIdArray[ii] = ((Integer) refWordIdV.get(ii))
							.intValue();

				MyVector newRowV = new MyVector();
				newRowV.add(new Short((short) verseParam.book));
				newRowV.add(new Short((short) verseParam.chapter));
				newRowV.add(new Short((short) verseParam.verse));
				newRowV.add(refWordIdArray);
				refIndexDS.addRow(newRowV);
			}

			MyDataStore wordCountIndexDS;
			wordCountIndexDS = new MyDataStore();
			wordCountIndexDS.addColumn("COUNT", "COUNT", Integer.class, new Integer(
					2), new Integer(
					12));
			wordCountIndexDS.addColumn("ROWIDS", "ROWIDS", String.class,
					new Integer(12), new Integer(
							12));
			wordCountIndexDS.setProperty("DATASTORE_TYPE", "WORD_COUNT_INDEX");
			wordCountIndexDS.dataStoreToFile(100);

			// Row -1 is the empty word, so count-index row n lines up with word number n.
			for (int i = -1; i < uniqueObjArray.length; i++) {
				if (stopImport)
					return true;

				String token = null;
				String tokenLower = null;
				if (i == -1) {
					token = "";
					tokenLower = "";
				} else {
					token = (String) uniqueObjArray[i];
					tokenLower = token.substring(0, 1).toLowerCase()
							+ token.substring(1);
				}

				Integer count = (Integer) wordCountHashMap.get(tokenLower);
				if (count == null)
					count = new Integer(0);

				MyVector wordVerseListV = (MyVector) wordVerseListHashMap
						.get(tokenLower); // [Integer]
				if (wordVerseListV == null)
					wordVerseListV = new MyVector(0);
				short[] wordVerseListArray = new short[wordVerseListV.size()];
				for (int ii = 0; ii < wordVerseListArray.length; ii++)
					wordVerseListArray[ii] = ((Integer) wordVerseListV.get(ii))
							.shortValue();

				MyVector newRowV = new MyVector();
				newRowV.add(count);
				newRowV.add(wordVerseListArray);
				wordCountIndexDS.addRow(newRowV);
			}

			// A module without license text or a module name is rejected with false. Sections
			// already merged to disk are left in place.
			MyModule dbModule = new MyModule(moduleType);
			String description = (String) itemTagHashMap.get("LICENSE_TEXT");
			if (description == null || "".equals(description))
				description = dbModule.moduleDescription;
			if (description == null || "".equals(description)) {
				MyUtil.println("Nincs licensz szöveg!");
				return false;
			}
			itemTagHashMap.put("LICENSE_TEXT", description);

			String moduleName = (String) itemTagHashMap.get("MODULE_NAME");
			if (moduleName == null || "".equals(moduleName)) {
				moduleName = dbModule.moduleName;
				itemTagHashMap.put("MODULE_NAME", moduleName);
			}
			if (moduleName == null || "".equals(moduleName)) {
				MyUtil.println("Nincs modul név!");
				return false;
			}
			// The tag map, including all tags added above, is attached to the item store before it
			// is merged.
			itemTagHashMap.put("DATASTORE_TYPE", itemDS.getProperty("DATASTORE_TYPE"));
			itemDS.tagHashMap = itemTagHashMap;

			// These temp file names must match the ones collected for concatenation at 1753.
			itemDS.merge(fileNameWithoutExt + ".db_newdb");
			wordDS.merge(fileNameWithoutExt + ".db_wordScript");
			wordCountIndexDS.merge(fileNameWithoutExt + ".db_wordCountIndex");

			if (createType == CREATE_BIBLE) {
				bibleChapterIndexDS.merge(fileNameWithoutExt
						+ ".db_bibleChapterIndex");
			}

			else if (createType == CREATE_DICT) {

				if (fileDS.getRowCount() != 0) {
					fileDS.merge(fileNameWithoutExt + ".db_file");
					fileContentDS.merge(fileNameWithoutExt + ".db_fileContent");
				}
			}

			else if (createType == CREATE_CMT) {
				commentaryDS.merge(fileNameWithoutExt + ".db_commentary");

				if (fileDS.getRowCount() != 0) {
					fileDS.merge(fileNameWithoutExt + ".db_file");
					fileContentDS.merge(fileNameWithoutExt + ".db_fileContent");
				}
			}

			else if (createType == CREATE_REF) {
				refIndexDS.merge(fileNameWithoutExt + ".db_refIndex");
			}

			else if (createType == CREATE_EBOOK) {
				fileDS.merge(fileNameWithoutExt + ".db_file");
				fileContentDS.merge(fileNameWithoutExt + ".db_fileContent");
			}

			// 2 elmentése
			MyDataStore strongDS = null;
			if (createType == CREATE_BIBLE) {
				String strongFileName = "";
				// The Strong section is built if any of the Strong, morph or footnote delimiters
				// is set.
				if (!"".equals(strongDelimStr) || !"".equals(morphDelimStr) || !"".equals(footNoteDelimStr))
					strongFileName = textFileName;

				if (!"".equals(strongFileName)) {
					strongDS = new MyDataStore();
					// The columns depend on which delimiters are set. Rows at 1416-1422 add values
					// under the same conditions, so both places must change together.
					if (!strongDelimStr.equals("")) {
						strongDS.addColumn("WORDNUMBERS", "WORDNUMBERS", Integer.class,
								new Integer(2), new Integer(
										12));
						strongDS.addColumn("STRONGCODES", "STRONGCODES", Integer.class,
								new Integer(2), new Integer(
										12));
					}

					if (!morphDelimStr.equals(""))
						strongDS.addColumn("MORPHCODES", "MORPHCODES", String.class,
								new Integer(12), new Integer(
										12));
					if (!footNoteDelimStr.equals(""))
						strongDS.addColumn("FOOTNOTECODES", "FOOTNOTECODES", String.class,
								new Integer(12), new Integer(
										12));

					strongDS.setProperty("DATASTORE_TYPE", "STRONG");
					strongDS.dataStoreToFile(100);

					HashMap strongVerseListHashMap = new HashMap(8000);
					HashMap strongCountHashMap = new HashMap(8000);

					lastBook = -1;
					lastChapter = 1;
					lastVerse = 1;
					if (myMakeDbInterface != null)
						myMakeDbInterface.myMessage(MyUtil
								.fordit("Creating Strong's number database"));

					int rowID = 0;
					while (rowID < sourceLinesV.size()) {
						Lines lines = (Lines) sourceLinesV.get(rowID);

						MyVector strongWordIdV = new MyVector();
						MyVector strongV = new MyVector(); // Integer vagy
															// String
						String morphCodes = "";
						int morphDb = 0;
						String footNoteCodes = "";
						int footNoteDb = 0;

						// ez azért kell, mert az importbeli indexelés 0-tól
						// kezdődik, az itembeli pedig 1-től
						for (int ii = 0; ii < lines.strongIndexV.size(); ii++)
							lines.strongIndexV.set(ii, new Integer(((Integer) lines.strongIndexV
									.get(ii)).intValue() + 1));

						strongWordIdV = lines.strongIndexV; // Integer
						strongV = lines.strongCodeV;
						// Strong codes are Integer keys normally and String keys with EXT_STRONG.
						// Each code gets a use count and the list of rows it appears in.
						if (!extStrong) {
							for (int ii = 0; ii < lines.strongCodeV.size(); ii++) {
								int strong = ((Integer) lines.strongCodeV.get(ii)).intValue();

								Integer strongI = new Integer(strong);

								if (!strongVerseListHashMap.containsKey(strongI)) {
									strongCountHashMap.put(strongI, new Integer(0));
									strongVerseListHashMap.put(strongI, new MyVector());
								}
								Integer count = (Integer) strongCountHashMap.get(strongI);
								strongCountHashMap.put(strongI, new Integer(count
										.intValue() + 1));

								MyVector strongVerseListV = (MyVector) strongVerseListHashMap
										.get(strongI);
								Integer thisRow = new Integer(rowID);
								if (!strongVerseListV.contains(thisRow))
									strongVerseListV.add(thisRow);
							}
						} else {
							for (int ii = 0; ii < lines.strongCodeV.size(); ii++) {
								String strong = (String) lines.strongCodeV.get(ii);

								if (!strongVerseListHashMap.containsKey(strong)) {
									strongCountHashMap.put(strong, new Integer(0));
									strongVerseListHashMap.put(strong, new MyVector());
								}
								Integer count = (Integer) strongCountHashMap.get(strong);
								strongCountHashMap.put(strong, new Integer(count
										.intValue() + 1));

								MyVector strongVerseListV = (MyVector) strongVerseListHashMap
										.get(strong);
								Integer thisRow = new Integer(rowID);
								if (!strongVerseListV.contains(thisRow))
									strongVerseListV.add(thisRow);
							}

						}

						// One tab-separated field per word. Several morph codes on the same word
						// are joined with "|". With three words, where word 0 has A and word 2 has
						// B and C, the result is "A\t\tB|C".
						for (int i = 0; i < lines.szoV.size(); i++) {

							String morph = "";
							for (int j = 0; j < lines.morphIndexV.size(); j++) {
								int k = ((Integer) lines.morphIndexV.get(j))
										.intValue();
								if (i == k) {
									if (!"".equals(morph))
										morph += "|";
									morph += (String) lines.morphV.get(j);
									morphDb++;
								}
							}
							if (i != 0)
								morphCodes += "\t";
							morphCodes += morph;

						}

						// Positions run from -1 to size-1, giving one field more than the number
						// of words; -1 is the slot before the first word. Only the first footnote
						// code found for a position is kept. For two words with a code x at -1,
						// the result is "x\t\t".
						for (int i = -1; i < lines.szoV.size(); i++) {

							String footNoteCode = "";
							for (int j = 0; j < lines.footNoteIndexV.size(); j++) {
								int k = ((Integer) lines.footNoteIndexV.get(j))
										.intValue();
								if (i == k) {
									footNoteCode = (String) lines.footNoteCodeV.get(j);
									footNoteDb++;
									break;
								}
							}
							if (i != -1)
								footNoteCodes += "\t";
							footNoteCodes += footNoteCode;

						}

						byte[] strongWordIdArray;
						strongWordIdArray = new byte[strongWordIdV.size()];
						for (int ii = 0; ii < strongWordIdArray.length; ii++) {
							strongWordIdArray[ii] = ((Integer) strongWordIdV.get(ii))
									.byteValue();
						}

						Object strongArrayObj;
						if (!extStrong) {
							short[] strongArray = new short[strongV.size()];
							for (int idx = 0; idx < strongArray.length; idx++) {
								strongArray[idx] = ((Integer) strongV.get(idx))
										.shortValue();
							}
							strongArrayObj = strongArray;

						} else {
							String[] strongArray = new String[strongV.size()];
							for (int idx = 0; idx < strongArray.length; idx++) {
								strongArray[idx] = (String) strongV.get(idx);
							}
							strongArrayObj = strongArray;
						}

						// Null instead of a string of empty tab fields when the row has no morph
						// or footnote codes at all.
						if (morphDb == 0)
							morphCodes = null;
						if (footNoteDb == 0)
							footNoteCodes = null;

						MyVector newRowV = new MyVector();
						if (!strongDelimStr.equals("")) {
							newRowV.add(strongWordIdArray);
							newRowV.add(strongArrayObj);
						}
						if (!morphDelimStr.equals(""))
							newRowV.add(morphCodes);
						if (!footNoteDelimStr.equals(""))
							newRowV.add(footNoteCodes);
						strongDS.addRow(newRowV);


						if (lastBook != lines.book && lines.verse != 0)
							if (myMakeDbInterface != null)
								myMakeDbInterface.myMessage(MyUtil.fordit("Book")
										+ ": " + lines.book + "  "
										+ MyBookUtil.getBookName(lines.book));
						lastBook = lines.book;
						lastChapter = lines.chapter;
						lastVerse = lines.verse;
						rowID++;
					}
					strongDS.merge(fileNameWithoutExt + ".db_strong");

					Collection strongSortedTokens = strongCountHashMap.keySet();
					Object[] strongObjs = strongSortedTokens.toArray();
					// Natural order, numeric for Integer codes and lexical for String codes. Row
					// -1 below adds code 0 (or "0") first.
					Arrays.sort(strongObjs);

					MyDataStore strongCountDS;
					strongCountDS = new MyDataStore();

					strongCountDS.addColumn("STRONGCODE", "STRONGCODE", Integer.class,
							new Integer(2), new Integer(
									12));
					strongCountDS.addColumn("COUNT", "COUNT", Integer.class, new Integer(
							2), new Integer(
							12));
					strongCountDS.addColumn("ROWIDS", "ROWIDS", String.class, new Integer(
							12), new Integer(
							12));
					strongCountDS.setProperty("DATASTORE_TYPE", "STRONG_COUNT");
					strongCountDS.dataStoreToFile(100);


					if (!extStrong) {
						for (int i = -1; i < strongObjs.length; i++) {
							Integer token = null;
							if (i == -1)
								token = new Integer(0);
							else
								token = (Integer) strongObjs[i];

							Integer count = (Integer) strongCountHashMap.get(token);
							if (count == null)
								count = new Integer(0);

							MyVector strongVerseListV = (MyVector) strongVerseListHashMap
									.get(token); // [Integer]
							if (strongVerseListV == null)
								strongVerseListV = new MyVector(0);
							short[] strongVerseListArray = new short[strongVerseListV
									.size()];
							for (int ii = 0; ii < strongVerseListArray.length; ii++)
								strongVerseListArray[ii] = ((Integer) strongVerseListV
										.get(ii)).shortValue();

							MyVector newRowV = new MyVector();
							newRowV.add(token);
							newRowV.add(count);
							newRowV.add(strongVerseListArray);
							strongCountDS.addRow(newRowV);
						}
					} else {

						for (int i = -1; i < strongObjs.length; i++) {
							String token = null;
							if (i == -1)
								token = "0";
							else
								token = (String) strongObjs[i];

							Integer count = (Integer) strongCountHashMap.get(token);
							if (count == null)
								count = new Integer(0);

							MyVector strongVerseListV = (MyVector) strongVerseListHashMap
									.get(token); // [Integer]
							if (strongVerseListV == null)
								strongVerseListV = new MyVector(0);
							short[] strongVerseListArray = new short[strongVerseListV
									.size()];
							for (int ii = 0; ii < strongVerseListArray.length; ii++)
								strongVerseListArray[ii] = ((Integer) strongVerseListV
										.get(ii)).shortValue();

							MyVector newRowV = new MyVector();
							newRowV.add(token);
							newRowV.add(count);
							newRowV.add(strongVerseListArray);
							strongCountDS.addRow(newRowV);
						}
					}

					strongCountDS.merge(fileNameWithoutExt + ".db_strongCount");
				}
			}

			//	 3 elmentése
			MyDataStore footnoteTextDS = null;
			if (createType == CREATE_BIBLE) {
				String footnoteTextFileName = "";
				if (!footNoteDelimStr.equals(""))
					footnoteTextFileName = textFileName;
				else
					footnoteTextFileName = "";

				// This section exists only when footnote delimiters are set. It uses the same
				// position layout as the footnote codes.
				if (!"".equals(footnoteTextFileName)) {
					footnoteTextDS = new MyDataStore();
					footnoteTextDS.addColumn("FOOTNOTETEXTS", "FOOTNOTETEXTS",
							String.class, new Integer(12),
							new Integer(12));
					footnoteTextDS.setProperty("DATASTORE_TYPE", "FOOTNOTE_TEXT");
					footnoteTextDS.dataStoreToFile(100);

					for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
						Lines lines = (Lines) sourceLinesV.get(rowID);

						String footNoteTexts = "";
						int footNoteDb = 0;

						for (int i = -1; i < lines.szoV.size(); i++) {

							String footNoteText = "";
							for (int j = 0; j < lines.footNoteIndexV.size(); j++) {
								int k = ((Integer) lines.footNoteIndexV.get(j))
										.intValue();
								if (i == k) {

									String str = (String) lines.footNoteTextV.get(j);
									// Tabs inside the text are written as the two characters
									// backslash and t, so real tabs stay unambiguous field
									// separators.
									str = MyUtil.replaceAll(str, "\t", "\\t");
									footNoteText = str;
									footNoteDb++;
									break;
								}
							}
							if (i != -1)
								footNoteTexts += "\t";
							footNoteTexts += footNoteText;
						}

						if (footNoteDb == 0) {
							footNoteTexts = null;
						}


						MyVector newRowV = new MyVector();
						newRowV.add(footNoteTexts);
						footnoteTextDS.addRow(newRowV);

						lastBook = lines.book;
						lastChapter = lines.chapter;
						lastVerse = lines.verse;
					}

					footnoteTextDS.merge(fileNameWithoutExt + ".db_footnote");
				}
			}

			// 4 elmentése

			MyHashMap hunHashMap = null;
			// Section titles are loaded only for the HUN module outside a jar. Lines "N." set the
			// book, and lines "C:V. text" add a title under the key "N.C.V". For example, "5."
			// followed by "3:12. X" gives "5.3.12" -> "X". A zero or missing number throws.
			if ("HUN".equals(moduleType) && !BibleUtil.zalmeLin.isItJar()) {
				hunHashMap = new MyHashMap();
				String filename = "/Users/administrator/Documents/Munka/www.scripturetools.example/konvertalas/input/Ka\u0301roli szakaszci\u0301mek.txt";
				MyVector v = MyUtil.getFileInMyVector(filename);
				int hunBook = -1;
				for (int i = 0; i < v.size(); i++) {
					String line = (String) v.get(i);
					line = line.trim();
					int pos = line.indexOf(":");
					int dot = line.indexOf(".");
					if (!MyUtil.isEmpty(line)) {
						if (pos != -1) { // szakaszcím
							int hunChapter = MyUtil.stringToInt(line.substring(0, pos));
							int hunVerse = MyUtil.stringToInt(line
									.substring(pos + 1, dot));
							if (hunBook <= 0 || hunChapter <= 0 || hunVerse <= 0) {
								throw new Exception("HUNVERSE: 0  " + line);
							}
							String text = line.substring(dot + 1);
							text = text.trim();
							hunHashMap.put(hunBook+"."+hunChapter+"."+hunVerse, text);
						} else { // könyvszám
							hunBook = MyUtil.stringToInt(line.substring(0, dot));
							if (hunBook <= 0) {
								throw new Exception("HUNBOOK: 0  " + line);
							}
						}
					}
				}
			}

			MyDataStore titleDS = null;
			if (createType == CREATE_BIBLE) {
				boolean volt = false;
				for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
					Lines lines = (Lines) sourceLinesV.get(rowID);
					if (!MyUtil.isEmpty(lines.sectionTitle) || !MyUtil.isEmpty(lines.chapterTitle) || !MyUtil.isEmpty(lines.bookTitle) || !MyUtil.isEmpty(lines.bookTitleText) || !MyUtil.isEmpty(lines.colophonText)) {
						volt = true;
						break;
					}
				}
				String titleFileName = "";
				// The title section is written if any row has a title, or if HUN titles were
				// loaded. Loaded titles replace the row's section title.
				if (volt || hunHashMap != null)
					titleFileName = textFileName;

				if (!"".equals(titleFileName)) {
					titleDS = new MyDataStore();
					titleDS.addColumn("SECTIONTITLE", "SECTIONTITLE", String.class, new Integer(12), new Integer(12));
					titleDS.addColumn("CHAPTERTITLE", "CHAPTERTITLE", String.class, new Integer(12), new Integer(12));
					titleDS.addColumn("BOOKTITLE", "BOOKTITLE", String.class, new Integer(12), new Integer(12));
					titleDS.addColumn("BOOKTITLETEXT", "BOOKTITLETEXT", String.class, new Integer(12), new Integer(12));
					titleDS.addColumn("COLOPHONTEXT", "COLOPHONTEXT", String.class, new Integer(12), new Integer(12));
					titleDS.setProperty("DATASTORE_TYPE", "TITLE");
					titleDS.dataStoreToFile(100);

					for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
						Lines lines = (Lines) sourceLinesV.get(rowID);

						if (hunHashMap != null) {
							String text = (String)hunHashMap.get(lines.book+"."+lines.chapter+"."+lines.verse);
							if (!MyUtil.isEmpty(text))
								lines.sectionTitle = text;
						}
						
						MyVector newRowV = new MyVector();
						newRowV.add(lines.sectionTitle);
						newRowV.add(lines.chapterTitle);
						newRowV.add(lines.bookTitle);
						newRowV.add(lines.bookTitleText);
						newRowV.add(lines.colophonText);
						titleDS.addRow(newRowV);

						lastBook = lines.book;
						lastChapter = lines.chapter;
						lastVerse = lines.verse;
					}

					titleDS.merge(fileNameWithoutExt + ".db_title");
				}
			}

			//	 5 elmentése
			MyDataStore formatTextDS = null;
			if (createType == CREATE_BIBLE) {
				boolean volt = false;
				for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
					Lines lines = (Lines) sourceLinesV.get(rowID);
					if (lines.formatTextIndexV != null && lines.formatTextIndexV.size() > 0) {
						volt = true;
						break;
					}
				}
				String formatTextFileName = "";
				if (volt || hunHashMap != null)
					formatTextFileName = textFileName;
				
				if (!"".equals(formatTextFileName)) {
					formatTextDS = new MyDataStore();
					formatTextDS.addColumn("BEFOREWORD", "BEFOREWORD",
							String.class, new Integer(12),
							new Integer(12));
					formatTextDS.addColumn("AFTERWORD", "AFTERWORD",
							String.class, new Integer(12),
							new Integer(12));
					formatTextDS.setProperty("DATASTORE_TYPE", "FORMATTEXT");
					formatTextDS.dataStoreToFile(100);

					for (int rowID = 0; rowID < sourceLinesV.size(); rowID++) {
						Lines lines = (Lines) sourceLinesV.get(rowID);

						String beforeWordTexts = "";
						String afterWordTexts = "";
						int formatTextDb = 0;

						// Same layout as the footnote codes: size+1 tab-separated fields per row,
						// with before and after text kept in separate columns.
						for (int i = -1; i < lines.szoV.size(); i++) {

							String beforeWordText = "";
							String afterWordText = "";
							for (int j = 0; j < lines.formatTextIndexV.size(); j++) {
								int k = ((Integer) lines.formatTextIndexV.get(j))
										.intValue();
								if (i == k) {

									String str = (String) lines.formatTextBeforeV
											.get(j);
									str = MyUtil.replaceAll(str, "\t", "\\t");
									beforeWordText = str;
									str = (String) lines.formatTextAfterV.get(j);
									str = MyUtil.replaceAll(str, "\t", "\\t");
									afterWordText = str;

									formatTextDb++;
									break;
								}
							}
							if (i != -1) {
								beforeWordTexts += "\t";
								afterWordTexts += "\t";
							}
							beforeWordTexts += beforeWordText;
							afterWordTexts += afterWordText;
						}

						if (formatTextDb == 0) {
							beforeWordTexts = null;
							afterWordTexts = null;
						}


						MyVector newRowV = new MyVector();
						newRowV.add(beforeWordTexts);
						newRowV.add(afterWordTexts);
						formatTextDS.addRow(newRowV);

						lastBook = lines.book;
						lastChapter = lines.chapter;
						lastVerse = lines.verse;
					}

					formatTextDS.merge(fileNameWithoutExt + ".db_formatText");
				}
			}

			// fájlok összefűzése
			MyVector mergeDataFileNameV = new MyVector(); // [String]
			String outputDataFileName = "";

			// Concatenation order: word scripts, then items, then the type-specific sections.
			// Strong, footnote, title and format sections are included only if they have rows.
			mergeDataFileNameV.add(fileNameWithoutExt + ".db_wordScript");
			mergeDataFileNameV.add(fileNameWithoutExt + ".db_newdb");
			if (createType == CREATE_BIBLE) {
				outputDataFileName = fileNameWithoutExt + ".bbl";
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_wordCountIndex");
				mergeDataFileNameV.add(fileNameWithoutExt
						+ ".db_bibleChapterIndex");

				if (strongDS != null) {
					if (strongDS.getRowCount() != 0) {
						mergeDataFileNameV.add(fileNameWithoutExt + ".db_strong");
						mergeDataFileNameV.add(fileNameWithoutExt + ".db_strongCount");
					}
				}

				if (footnoteTextDS != null) {
					if (footnoteTextDS.getRowCount() != 0) {
						mergeDataFileNameV.add(fileNameWithoutExt + ".db_footnote");
					}
				}
				if (titleDS != null) {
					if (titleDS.getRowCount() != 0) {
						mergeDataFileNameV.add(fileNameWithoutExt + ".db_title");
					}
				}
				if (formatTextDS != null) {
					if (formatTextDS.getRowCount() != 0) {
						mergeDataFileNameV.add(fileNameWithoutExt + ".db_formatText");
					}
				}


			} else if (createType == CREATE_DICT) {
				outputDataFileName = fileNameWithoutExt + ".dic";
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_wordCountIndex");
				if (fileDS.getRowCount() != 0) {
					mergeDataFileNameV.add(fileNameWithoutExt + ".db_file");
					mergeDataFileNameV.add(fileNameWithoutExt + ".db_fileContent");
				}
			} else if (createType == CREATE_CMT) {
				outputDataFileName = fileNameWithoutExt + ".cmt";
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_wordCountIndex");

				mergeDataFileNameV.add(fileNameWithoutExt + ".db_commentary");

				if (fileDS.getRowCount() != 0) {
					mergeDataFileNameV.add(fileNameWithoutExt + ".db_file");
					mergeDataFileNameV.add(fileNameWithoutExt + ".db_fileContent");
				}
			} else if (createType == CREATE_REF) {
				outputDataFileName = fileNameWithoutExt + ".ref";
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_wordCountIndex");
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_refIndex");
			} else if (createType == CREATE_EBOOK) {
				outputDataFileName = fileNameWithoutExt + ".ebook";
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_wordCountIndex");
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_file");
				mergeDataFileNameV.add(fileNameWithoutExt + ".db_fileContent");
			}
			MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);

			// Errors while releasing stores are reported but do not change the result.
			try {
				if (wordDS != null)
					wordDS.finalize();
				if (itemDS != null)
					itemDS.finalize();
				if (bibleChapterIndexDS != null)
					bibleChapterIndexDS.finalize();
				if (refIndexDS != null)
					refIndexDS.finalize();
				if (wordCountIndexDS != null)
					wordCountIndexDS.finalize();
				if (strongDS != null)
					strongDS.finalize();
				if (titleDS != null)
					titleDS.finalize();
				if (formatTextDS != null)
					formatTextDS.finalize();
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}


		} catch (Throwable e) {
			// Any failure, including the order and format checks above, ends the import with
			// false.
			MyUtil.msgError(e);
			return false;
		}

		Thread.currentThread().setPriority(Thread.NORM_PRIORITY);

		// Warnings do not fail the import; only their count is reported.
		if (warningCount != 0)
			if (myMakeDbInterface != null)
				myMakeDbInterface.myMessage("*** Warning count:" + warningCount);

		return true;
	}

}
