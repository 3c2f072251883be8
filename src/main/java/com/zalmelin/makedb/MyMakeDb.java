package com.zalmelin.makedb;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.sql.Statement;
import java.util.HashMap;
import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.uiutil.MyMain;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import javax.imageio.ImageIO;

//================================== MyMakeDb ==================================
// MAKE DATABASE CLASS
//==============================================================================

/**
 * Turns source lines of Bible, dictionary, commentary and e-book modules into database records.
 * The number in LineFormatter.lineFormatType picks the line layout and createType picks the checks
 * run after each line. The public delimiter, range and module fields must be set before the first
 * line is parsed.
 *
 * Converts one verse of marked-up source text into words plus side lists of Strong codes, morph
 * codes, footnotes and formatting tags, each keyed by word index. The delimiter strings are read
 * as at most two characters, opener then closer.
 *
 * Builds module data by reading Bible, dictionary, commentary, journal or HTML sources into Lines
 * records.
 *
 * Builds one module file from a parsed text source. Each section is written to its own
 * "<name>.db_*" file, and the sections are then concatenated into the .bbl, .dic, .cmt, .ref or
 * .ebook output.
 *
 * Builds HTML listings from dictionary files, pairing each entry of one dictionary with the
 * matching entries of others under the same lookup code.
 */
public class MyMakeDb implements MyMakeDbInterface {

	/**
	 * These characters must not be left in verse text after format 6 parsing. An empty string adds
	 * no check.
	 */
	public String strongDelimStr = "";

	public String morphDelimStr = "";

	public String footNoteDelimStr = "";

	public String omitNumericalBlockStr = "";
	public String omitBlockStr = "";

	/**
	 * These three vectors are parallel: the same index holds one footnote's verse, code and text.
	 * They must always grow together.
	 *
	 * The three footnoteAll vectors are parallel: index i of each describes the same footnote.
	 * createDb resets them on every call.
	 */
	public MyVector footnoteAllVerseParamV = new MyVector(); // [VerseParam]
	public MyVector footnoteAllCodeV = new MyVector(); // [String]
	public MyVector footnoteAllTextV = new MyVector(); // [String]
	public String WORDIDS = "WORDIDS";

	// ++++++++++++++++++++++++++++++++++++++++++++++++
	// ++++++++++++++++++++++++++++++++++++++++++++++++
	// EGYEB PLUSS IMPORTALASI BEALLITASOK

	private int createType;

	// firstBook 1-től!
	public int firstBook = -1;
	/**
	 * These default to the whole 1..66 book range.
	 *
	 * The book range that Bible records must fall within. Records outside it are dropped.
	 */
	public int minBook = 1;
	public int maxBook = 66;

	/**
	 * Set to true to stop reading a text source. It is checked only before each line.
	 *
	 * Checked between phases. When set, createDb returns true at the next check.
	 */
	public volatile boolean stopImport = false;
	/**
	 * Counts every format 6 warning. Messages stop after 50.
	 *
	 * Counts unknown-tag warnings. Messages stop past 150 or 250, but counting continues.
	 */
	public int warningCount;

	/**
	 * Optional sink for messages; when it is null, every diagnostic in this class is silently
	 * dropped.
	 */
	public MyMakeDbInterface myMakeDbInterface = null; // üzenet kiiráshoz
														// hívja
	public boolean externalStrongFileMorphExists = false;
	/**
	 * Picks module-specific rules by exact name: Nave, Easton, Thayer, BDB, HebrewGreek, Strong,
	 * Strong_HU, Strong_HU_HEB and A.Clarke.
	 */
	public String moduleType = "";
	public String moduleLanguage = "";

	// true: az előző versével azonos versszámú sor csak figyelmeztetést ad,
	// false: ilyenkor hibát dobunk
	public boolean suppressSameVerses = false;

	private boolean internalTRHehezetJavitas = false;
	/**
	 * These maps are static, so their contents are shared by all instances and outlive a single
	 * import in the same JVM.
	 *
	 * Static, so all instances share these maps, and trHehezetInit adds to them without clearing them
	 * first.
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
	// When true, the Greek/Hebrew word of a Strong number is taken from getStrongGreekHebrewWord()
	private boolean internalStrongGreekHebrewWordMeghatarozas = false;
	/**
	 * Used verbatim as a column name in the etymology queries.
	 */
	private String updateEtymologyField = null; // etymology_from, etymology_to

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
	/**
	 * Stored result of one parsed verse. The paragraph step counts <p> and </p> in earlier Lines of
	 * the same chapter.
	 *
	 * One parsed source record: a verse, dictionary entry, commentary, journal entry or HTML table
	 * of contents entry. Fields not used by a source type keep their defaults.
	 *
	 * One parsed source record: a verse, dictionary entry, commentary item, reference entry or
	 * ebook section. Each *IndexV holds word positions parallel to its value vectors.
	 */
	private class Lines {
		// for BIBLE:
		int book;
		int chapter;
		int verse;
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
		// for DICTIONARY:
		// for all:
		String dictCodeStr, scriptureStr;
		int dictCode;
		String oldDictCodePrefix;
		String wordScript;
		MyVector etymology_fromV; // [String]
		MyVector etymology_toV; // [String]
		//special:
		String refListStr;
		MyVector refListV; // [String]
		// for TOC:
		int level = 0; // ebook modulhoz

		Lines() {
			scriptureStr = "";
		}

	}
	// end of Lines -t eléállító osztály

	// -------------------------------------------------------------------------
	// Egy sor könyv-, fejezet- és versszámának feldolgozása és ellenőrzése,
	// valamint a szöveg gyanús karaktereinek keresése
	/**
	 * Parses one source line per call and keeps state from one call to the next. After each call,
	 * isValid says whether the fields now hold a finished record. Many formats collect text over
	 * several lines and only emit it when the next header line, or the end of file, arrives. So
	 * the record produced by a call usually belongs to the entry before the current line.
	 *
	 * Holds one verse while it is parsed. Indexes into szoV are zero-based; -1 means before the
	 * first word.
	 *
	 * Converts one source line, held in scriptureStr, to the output markup. Chapter or verse 0
	 * marks book and chapter heading lines, and state carried in tempToAddBeforeNextLine links
	 * consecutive lines.
	 */
	private class LineFormatter {
		/**
		 * Selects the line layout in parse(). An unknown value parses nothing and only runs the
		 * createType checks.
		 */
		int lineFormatType;
		boolean isValid = true;

		// ha ez true, akkor az aktualis sor elotti sor, az utolso
		boolean isEndOfFile = false;
		int lineCount = 0;
		int validCount = 0;
		/**
		 * Counts every call, including the final null line.
		 */
		int row = 0;
		String lineStr;
		int book;
		private int oldBook = 0;
		private int oldChapter = 0;
		private int oldVerse = 0;
		/**
		 * Format 11 stores here the reference of the verse it just emitted. Format 13 uses these
		 * fields for the verse still being gathered.
		 */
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
		/**
		 * Markup opened at the end of a line with no text after it, such as a paragraph, line
		 * group or title. It is carried to the start of the next verse line so it is not left
		 * dangling after the last word.
		 */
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
		/**
		 * parse() never clears scriptureStr at its start. Formats 11, 13 and 103 to 110 rely on
		 * this to add text across calls. Any format that must not carry text over has to assign it
		 * itself.
		 */
		String scriptureStr;

		// az eggyel ezelötti scriptureStr
		//
		String oldScriptureStr;

		String prevScriptureStr;
		String tempScriptureStr;

		/**
		 * Set only by format 11 when the emitted text is in tempScriptureStr, not scriptureStr.
		 */
		boolean workWithTempScriptureDatas = false;
		/**
		 * Holds the per-module options IS_HTML_TEXT, BIBLE_REF_CHAPTER_SEPARATOR and
		 * LINEBREAK_TO_HTML_BR, plus the HEBREW_DICT_START_ID and GREEK_DICT_START_ID values
		 * written back. Formats 106, 107 and 110 need it to be set.
		 */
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

        /**
         * A null line means end of file and gives one last chance to emit pending text. Any layout
         * error throws and stops the build.
         */
        public void parse(String lineStr) throws Throwable {

            int k;
            int i, j;
            char ch;
            int pos1, pos2, pos3;
            String s1, s2, s3;
            String s, someStr;
            int ii;
            String lineStr0;
            String newLineStr;
            String lineTrimStr;
            String firstLineTrimChar;
            String lastLineStr;
            String lastLineFirstChar;
            MyVector tags;
            String lSegeds;
            int len;
            StringBuilder sb;
            MyHTMLParser parser;
            MyHtmlElement elem;
            MyHtmlElementAttribute attr;
            MyVector tempVector;
            VerseParam myVerseParam;
            Integer startId;
            int tempInt;
            String tempWordScript;

            // The per-line flags are reset on every call. The text and reference state are not.
            isValid = true;
            isEndOfFile = false;
            this.lineStr = lineStr;
            workWithTempScriptureDatas = false;

            row++;

            // A line with this text is reported but still parsed under its format.
            if (lineStr != null) {
                if (lineStr.startsWith("Error reading")) {
                    myMakeDbInterface.myMessage(lineStr);
                }
            }

            if (lineStr == null) {
                // end of file
                isEndOfFile = true;
            } else if (lineFormatType == 1) {
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 4) {
                    // a MyUtil.tokenize nem adja vissza az utolsó üres mezőket. A 4. mező üres
                    tags.add("");
                }
                // Only one missing field is put back. A line that is short by two or more fields,
                // or has extra tabs in its text, still fails here. For example, 6 tokens become 7,
                // and 2 tokens become 3.
                if (tags.size() != 4) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }
                bookStr = (String)tags.get(0);
                chapter = MyUtil.stringToInt((String)tags.get(1));
                verse = MyUtil.stringToInt((String)tags.get(2));
                scriptureStr = (String)tags.get(3);
                parseBook();
                checkChapterAndVerse();
                parseScripture();
            } else if (lineFormatType == 2) {
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 5) {
                    // a MyUtil.tokenize nem adja vissza az utolsó üres mezőket. A 5. mező üres
                    tags.add("");
                }
                if (tags.size() != 5) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }
                // Same fields as format 1, shifted one column to the right. The first column is
                // not read.
                bookStr = (String)tags.get(1);
                chapter = MyUtil.stringToInt((String)tags.get(2));
                verse = MyUtil.stringToInt((String)tags.get(3));
                scriptureStr = (String)tags.get(4);
                parseBook();
                checkChapterAndVerse();
                parseScripture();
            } else if (lineFormatType == 3) {
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 8) {
                    // a MyUtil.tokenize nem adja vissza az utolsó üres mezőket. A 8. mező üres
                    tags.add("");
                }
                if (tags.size() != 8) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }
                // Columns 4 to 7 are not read. The text is in the eighth column.
                bookStr = (String)tags.get(0);
                chapter = MyUtil.stringToInt((String)tags.get(1));
                verse = MyUtil.stringToInt((String)tags.get(2));
                scriptureStr = (String)tags.get(7);
                parseBook();
                checkChapterAndVerse();
                parseScripture();
            } else if (lineFormatType == 4) {
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 8) {
                    // a MyUtil.tokenize nem adja vissza az utolsó üres mezőket. A 8. mező üres
                    tags.add("");
                }
                if (tags.size() != 8) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }
                // Columns 1 to 3 and column 7 are not read.
                bookStr = (String)tags.get(3);
                chapter = MyUtil.stringToInt((String)tags.get(4));
                verse = MyUtil.stringToInt((String)tags.get(5));
                scriptureStr = (String)tags.get(7);
                parseBook();
                checkChapterAndVerse();
                parseScripture();
            } else if (lineFormatType == 5) {
                // Format 5 reads "book chapter:verse text". A space at position 2 or earlier marks
                // a numbered book. For example, in "1 Jn 1:1 text" pos1 moves from 1 to 4, pos3 is
                // 6 and pos2 is 8. That gives book "1 Jn", chapter 1 and verse 1.
                pos1 = lineStr.indexOf(" ");
                if (pos1 >= 0 && pos1 <= 2 && Character.isDigit(lineStr.charAt(0))) {
                    // pl. 1 Jn 1:1
                    pos1 = lineStr.indexOf(" ", pos1 + 1);
                }
                pos2 = lineStr.indexOf(" ", pos1 + 1);
                pos3 = lineStr.indexOf(":", pos1);

                if (pos1 == -1 || pos2 == -1 || pos3 == -1) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }

                bookStr = lineStr.substring(0, pos1);
                someStr = lineStr.substring(pos1, pos3).trim();
                chapter = MyUtil.stringToInt(someStr);
                someStr = lineStr.substring(pos3 + 1, pos2).trim();
                verse = MyUtil.stringToInt(someStr);
                scriptureStr = lineStr.substring(pos2).trim();
                parseBook();
                checkChapterAndVerse();
                parseScripture();

            } else if (lineFormatType == 6) {

                // Format 6 mixes "Book N." chapter headings, which have two tokens and a number as
                // the second, with verse lines that start with the verse number.
                tags = MyUtil.tokenize(lineStr, " ");
                someStr = "";
                if (tags.size() == 2) {
                    someStr = (String)tags.get(1);
                    // The dot is removed so that "12." reads as 12. A second token that gives 0
                    // makes the line count as a verse line.
                    someStr = MyUtil.replaceAll(someStr, ".", "");
                }

                if (tags.size() == 0) {
                    // Nincs karakter a sorban
                    isValid = false;
                    verse = 0;
                } else if (tags.size() == 2 &&
                           MyUtil.stringToInt(someStr) != 0) {

                    bookStr = (String)tags.get(0);

                    // nem érvényes az új fejezet, mert a következő sorig hátra van
                    isValid = false;
                    verse = 0;
                    // Both verse fields are reset, so the heading line is never emitted and the
                    // next verse starts from a clean previous reference.
                    oldVerse = 0;
                    scriptureStr = "";

                    parseBook();

                    if (book == 0) {
                        throw new Exception("Invalid line format at the following line:" + lineStr +
                                            "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                            "  chapter:" + chapter + "  verse:" + verse);
                    }

                    chapter = MyUtil.stringToInt(someStr);

                } else {

                    someStr = (String)tags.get(0);
                    verse = MyUtil.stringToInt(someStr);

                    checkChapterAndVerse();

                    pos1 = lineStr.indexOf(" ");
                    scriptureStr = lineStr.substring(pos1 + 1).trim();

                    parseScripture();

                    // After parseScripture, any digit or delimiter character left in the text is a
                    // warning. Each line is reported at most once, and only the first 50 warnings
                    // are shown, but warningCount counts them all.
                    someStr = ("0123456789" + strongDelimStr + morphDelimStr + footNoteDelimStr +
                               omitNumericalBlockStr + omitBlockStr);
                    for (ii = 0; ii < someStr.length(); ii++) {
                        if (scriptureStr.indexOf(someStr.charAt(ii)) != -1) {

                            if (warningCount < 50 && myMakeDbInterface != null) {
                                myMakeDbInterface.myMessage("Invalid character in the following line:" +
                                                            lineStr);
                            }
                            warningCount++;
                            break;
                        }
                    }
                }


            } else if (lineFormatType == 7 ||
                       lineFormatType == 8) {

                // Formats 7 and 8 use "$$$Book chapter:verse" headers. The last space splits the
                // book from the reference, so "$$$1 John 3:16" gives book "1 John", chapter 3 and
                // verse 16. A header without a colon only sets verse to 0, so the lines after it
                // are skipped.
                if (lineStr.startsWith("$$$")) {
                    isValid = false;
                    verse = 0;

                    if (lineStr.indexOf(":") != -1) {
                        pos1 = lineStr.lastIndexOf(" ");
                        pos2 = lineStr.indexOf(":", pos1 + 1);

                        if (pos1 == -1 || pos2 == -1) {
                            throw new Exception("Invalid line format at the following line:" + lineStr +
                                                "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                                "  chapter:" + chapter + "  verse:" + verse);
                        }

                        bookStr = lineStr.substring(3, pos1);
                        someStr = lineStr.substring(pos1 + 1, pos2).trim();
                        chapter = MyUtil.stringToInt(someStr);
                        someStr = lineStr.substring(pos2 + 1).trim();
                        verse = MyUtil.stringToInt(someStr);

                        parseBook();

                        if (book == 40 && chapter == 2 && verse == 20) {
                            ii = 0;
                            ii++;
                        }
                    }
                } else if (verse != 0) {
                    scriptureStr = lineStr.trim();
                    scriptureStr = MyUtil.replaceAll(scriptureStr, "\\par", "");
                    scriptureStr = MyUtil.replaceAll(scriptureStr, "\\f10", "");
                    scriptureStr = MyUtil.replaceAll(scriptureStr, "\u02fb", "[");
                    scriptureStr = MyUtil.replaceAll(scriptureStr, "\u02fc", "]");

                    if (lineFormatType == 7) {
                        // parseCrosswireHTML runs before the error-text check, so the check sees
                        // the converted text.
                        parseCrosswireHTML();
                    }

                    // This text inside a verse aborts the build instead of being stored.
                    if (scriptureStr.indexOf("Error reading ulBuffNum") != -1) {
                        throw new Exception("Invalid character in the following line:" + lineStr +
                                            "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                            "  chapter:" + chapter + "  verse:" + verse);
                    }

                    // An empty text for the same reference as the previous record is not emitted
                    // as a second record.
                    if (MyUtil.isEmpty(scriptureStr) && book == oldBook && chapter == oldChapter &&
                        verse == oldVerse) {
                        isValid = false;
                    }

                    if (isValid) {
                        checkChapterAndVerse();
                        parseScripture();
                    }
                } else if (lineFormatType == 7) {
                    // Format 7 lines read before any verse header still go through
                    // parseCrosswireHTML. Their text is then cleared, so it never becomes verse
                    // text.
                    scriptureStr = lineStr.trim();
                    parseCrosswireHTML();
                    scriptureStr = "";
                }

            } else if (lineFormatType == 9) {
                // Format 9 headers read "@Book chapter:". Any text after the colon is ignored.
                // verse is 1 only while parseBook runs, and then 0 again, so the header is never
                // emitted.
                if (lineStr.startsWith("@")) {
                    isValid = false;
                    verse = 0;

                    pos1 = lineStr.lastIndexOf(" ");
                    pos2 = lineStr.indexOf(":", pos1 + 1);

                    if (pos1 == -1 || pos2 == -1) {
                        throw new Exception("Invalid line format at the following line:" + lineStr +
                                            "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                            "  chapter:" + chapter + "  verse:" + verse);
                    }

                    bookStr = lineStr.substring(1, pos1);
                    someStr = lineStr.substring(pos1 + 1, pos2).trim();
                    chapter = MyUtil.stringToInt(someStr);

                    verse = 1;

                    parseBook();

                    verse = 0;
                } else if ("".equals(lineStr)) {
                    isValid = false;
                } else {
                    // pl.: "1. comment"

                    pos1 = lineStr.indexOf(".");
                    if (pos1 == -1 || pos1 > 10) {
                        throw new Exception("Invalid line format at the following line:" + lineStr +
                                            "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                            "  chapter:" + chapter + "  verse:" + verse);
                    }
                    someStr = lineStr.substring(0, pos1).trim();
                    verse = MyUtil.stringToInt(someStr);

                    if (verse == 0) {
                        throw new Exception("Invalid line format at the following line:" + lineStr +
                                            "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                            "  chapter:" + chapter + "  verse:" + verse);
                    }

                    scriptureStr = lineStr.substring(pos1 + 1).trim();

                    checkChapterAndVerse();
                    parseScripture();

                    // The marks are swapped for brackets only after parseScripture, which
                    // therefore sees the original characters.
                    scriptureStr = MyUtil.replaceAll(scriptureStr, "&", "[");
                    scriptureStr = MyUtil.replaceAll(scriptureStr, "$", "]");
                }
            } else if (lineFormatType == 10) {
                // Same layout as format 1, with "|" as the field separator.
                tags = MyUtil.tokenize(lineStr, "|");
                if (tags.size() != 4) {
                    // a MyUtil.tokenize nem adja vissza az utolsó üres mezőket. A 4. mező üres
                    tags.add("");
                }
                if (tags.size() != 4) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }
                bookStr = (String)tags.get(0);
                chapter = MyUtil.stringToInt((String)tags.get(1));
                verse = MyUtil.stringToInt((String)tags.get(2));
                scriptureStr = (String)tags.get(3);
                parseBook();
                checkChapterAndVerse();
                parseScripture();
            } else if (lineFormatType == 11) {
                isValid = false;

                tags = MyUtil.tokenize(lineStr, " ");

                // Only two layouts are accepted: exactly 2 tokens (reference only, no word is
                // appended below) or at least 8 tokens. Lines with 0, 1 or 3 to 7 tokens abort the
                // build.
                if (tags.size() < 8 && tags.size() != 2) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }

                // The second token is "chapter:verse.position". For example, "1:3.2" gives chapter
                // 1 and verse 3. The value after the dot is read into ii but not used.
                lSegeds = (String)tags.get(1);
                pos1 = lSegeds.indexOf(":");
                pos2 = lSegeds.indexOf(".", pos1 + 1);

                if (pos1 == -1 || pos2 == -1) {
                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                        "  chapter:" + chapter + "  verse:" + verse);
                }

                bookStr = (String)tags.get(0);
                someStr = lSegeds.substring(0, pos1).trim();
                chapter = MyUtil.stringToInt(someStr);
                someStr = lSegeds.substring(pos1 + 1, pos2).trim();
                verse = MyUtil.stringToInt(someStr);
                someStr = lSegeds.substring(pos2 + 1).trim();
                ii = MyUtil.stringToInt(someStr);

                parseBook();

                // Format 11 holds one word per line. A change of reference means the words
                // gathered so far make up a complete verse. That verse is emitted on this same
                // call, before the current word is added.
                if (oldBook != book || oldChapter != chapter || oldVerse != verse) {
                    // a vers új verset tartlamaz

                    tempBook = 0;
                    tempChapter = 0;
                    tempVerse = 0;

                    // With oldVerse still 0 there is no verse to emit yet, so nothing is saved and
                    // the temp reference stays 0.
                    if (oldVerse != 0) {
                        // Az előző vers elmentése

                        parseScripture();

                        tempScriptureStr = scriptureStr;

                        tempBook = oldBook;
                        tempChapter = oldChapter;
                        tempVerse = oldVerse;

                        // The finished verse text is in tempScriptureStr. scriptureStr is cleared
                        // here and then gets the current line's word, which opens the next verse.
                        workWithTempScriptureDatas = true;

                        scriptureStr = "";
                        isValid = true;
                    }

                    checkChapterAndVerse();

                    // restore
                    book = tempBook;
                    chapter = tempChapter;
                    verse = tempVerse;
                }

                if (tags.size() != 2) {
                    // The word is stored with its third and fifth tokens as markup. For tokens [b,
                    // c:v.n, W, X, Y, ...] the text gains "W <Y> #X# ".
                    scriptureStr = scriptureStr + tags.get(2) + " <" + tags.get(4) + "> #" + tags.get(3) +
                                   "# ";
                }
            } else if (lineFormatType == 13) {
                // Lines wrapped in "<<" and ">>" are blanked, so they count as empty lines.
                lineStr = lineStr.trim();
                if (lineStr.startsWith("<<") && lineStr.endsWith(">>")) {
                    lineStr = "";
                }

                isValid = false;
                lineStr0 = MyUtil.left(lineStr, 1);
                tags = MyUtil.tokenize(lineStr, " ");
                VerseParam verseParam = null;

                // Only short lines, of up to three tokens, are tried as a chapter heading. They
                // count only when splitToVerseRef gives exactly one reference, so ordinary text
                // lines are not read as headings.
                if (tags.size() <= 3) {
                    tempVector = MyBookUtil.splitToVerseRef(lineStr, true);
                    if (tempVector.size() == 1 && tempVector.get(0) instanceof VerseParam) {
                        verseParam = (VerseParam)tempVector.get(0);
                    }
                }

                // "CAPÍTULO n" and "SALMO n" headings keep the current book from tempBookStr and
                // change only the chapter.
                if (lineStr.startsWith("CAPÍTULO") || lineStr.startsWith("SALMO")) {

                    verseParam = new VerseParam();
                    verseParam.book = MyUtil.stringToInt(tempBookStr);
                    someStr = MyUtil.replaceAll(lineStr, "CAPÍTULO", "");
                    someStr = MyUtil.replaceAll(someStr, "SALMOS", "");
                    someStr = MyUtil.replaceAll(someStr, "SALMO", "");
                    someStr = someStr.trim();

                    verseParam.chapter = MyUtil.stringToInt(someStr);
                }

                // A fallback heading: "book chapter." with a number as the book. For example, "1
                // 12." gives book 1, chapter 12.
                if (verseParam == null && tags.size() == 2) {
                    if (MyUtil.isConsistOf((String)tags.get(tags.size() - 1), "0123456789.")) {
                        verseParam = new VerseParam();
                        verseParam.book = MyUtil.stringToInt((String)tags.get(0));
                        someStr = ((String)tags.get(1)).trim();
                        someStr = MyUtil.replaceAll(someStr, ".", "");
                        verseParam.chapter = MyUtil.stringToInt(someStr);
                    }
                }


                if (tags.size() == 0) {
                    // empty line
                } else if (verseParam != null) {
                    // Új Chapter

                    bookStr = tempBookStr;
                    chapter = tempChapter;
                    verse = tempVerse;
                    scriptureStr = tempScriptureStr;
                    if (!"".equals(scriptureStr)) {
                        parseBook();
                        if (book == 0) {
                            throw new Exception("Invalid line format at the following line:" + lineStr +
                                                "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                                "  chapter:" + chapter + "  verse:" + verse);
                        }
                        checkChapterAndVerse();
                        parseScripture();
                        isValid = true;
                    }

                    tempBookStr = verseParam.book + "";
                    tempChapter = verseParam.chapter;
                    tempScriptureStr = "";

                } else if (MyUtil.isConsistOf(lineStr0, "0123456789.")) {

                    // Új Vers

                    bookStr = tempBookStr;
                    chapter = tempChapter;
                    verse = tempVerse;
                    scriptureStr = tempScriptureStr;
                    if (!"".equals(scriptureStr)) {
                        parseBook();
                        if (book == 0) {
                            throw new Exception("Invalid line format at the following line:" + lineStr +
                                                "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                                "  chapter:" + chapter + "  verse:" + verse);
                        }
                        checkChapterAndVerse();
                        parseScripture();
                        isValid = true;
                    }

                    // A verse line is "number text". For example, "3 And God said" sets tempVerse
                    // 3 and begins the text "And God said".
                    pos1 = lineStr.indexOf(" ");
                    if (pos1 == -1) {
                        pos1 = 0;
                    }

                    someStr = lineStr.substring(0, pos1);
                    tempVerse = MyUtil.stringToInt(someStr);
                    tempScriptureStr = lineStr.substring(pos1 + 1);
                } else {

                    // Lines that are neither a heading nor a verse line continue the current verse
                    // and are joined with one space.
                    if (tempScriptureStr.length() != 0) {
                        tempScriptureStr += " ";
                    }
                    tempScriptureStr += lineStr;

                }
            } else if (lineFormatType == 101) {
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 3) {
                    tags.add("");
                }
                if (tags.size() != 3) {
                    throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                }

                dictCodeStr = ((String)tags.get(0)).trim();
                dictCode = MyUtil.stringToInt(dictCodeStr);
                wordScript = ((String)tags.get(1)).trim();
                scriptureStr = ((String)tags.get(2)).trim();

                someStr = "G";
                if (oldDictCodePrefix == null) {
                    someStr = "H";
                } else {
                    someStr = oldDictCodePrefix;
                }

                // The H or G prefix starts as "H" and changes to "G" when code 1 comes again after
                // Hebrew entries. For example, the codes 1, 2, ..., n, 1, 2 are read as H1 ... Hn,
                // then G1, G2. This only works if the file lists every Hebrew entry first.
                if (dictCode == 1) {
                    if ("H".equals(oldDictCodePrefix)) {
                        someStr = "G";
                    }
                }

                // The prefix is kept even when no lookup is made, so the H to G change is tracked
                // across the whole file.
                oldDictCodePrefix = someStr;

                if (internalStrongGreekHebrewWordMeghatarozas) {
                    wordScript = getStrongGreekHebrewWord(someStr + dictCode);
                }

            } else if (lineFormatType == 102) {

                // An empty line makes a record with code 0 and an empty word. Dictionary and
                // e-book mode drop it later.
                if ("".equals(lineStr)) {
                    dictCodeStr = lineStr;
                    dictCode = 0;
                    wordScript = lineStr;
                    scriptureStr = lineStr;
                } else {

                    // Több dupla space-t is csak szimpl space-re redukálja
                    do {
                        // One pass of replaceAll turns three spaces into two, so the loop repeats
                        // until the length stops changing. For example, four spaces become two and
                        // then one.
                        len = lineStr.length();
                        lineStr = MyUtil.replaceAll(lineStr, "  ", " ");
                    } while (lineStr.length() != len);

                    // The code runs up to the first space and the word up to the next colon. For
                    // example, "123 word: text" gives code 123, word "word" and text "text".
                    pos1 = lineStr.indexOf(" ");
                    pos2 = lineStr.indexOf(":", pos1 + 1);

                    if (pos1 == -1 || pos2 == -1) {
                        throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                    }

                    // A colon, CR or LF inside the code means the line split went wrong, so the
                    // build aborts.
                    dictCodeStr = lineStr.substring(0, pos1).trim();
                    if (dictCodeStr.indexOf(":") != -1) {
                        throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                    }
                    
                    if (dictCodeStr.indexOf("\n") != -1) {
                        throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                    }
                    
                    if (dictCodeStr.indexOf("\r") != -1) {
                        throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                    }

                    dictCode = MyUtil.stringToInt(dictCodeStr);
                    
                    wordScript = lineStr.substring(pos1 + 1, pos2).trim();
                    wordScript = wordScript.trim();
                    
                    scriptureStr = lineStr.substring(pos2 + 1).trim();
                    scriptureStr = scriptureStr.trim();
                    
                    if (scriptureStr.indexOf("/L-") != -1) {
                        throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                    }
                }

            } else if (lineFormatType == 103) {
                // Format 103 lines are of three kinds. "$$T<code>" opens an entry, "\headword\"
                // gives the word, and any other line is body text. The first "$$T" finds
                // oldDictCode still 0, so it emits nothing and clears any text read before it.
                if (lineStr.startsWith("$$T")) {
                    if (oldDictCode == 0) {
                        isValid = false;
                        scriptureStr = "";
                    } else {
                        isValid = true;
                    }
                    someStr = lineStr.substring(3);
                    // oldDictCode changes only here, after the record fields were filled in at the
                    // "\" line of the previous entry. So the text emitted on this call keeps that
                    // entry's code. Moving the "\" handling or this assignment would put the next
                    // entry's code on the finished text.
                    oldDictCodeStr = someStr;
                    oldDictCode = MyUtil.stringToInt(oldDictCodeStr);
                    oldWordScript = "";
                } else if (lineStr.startsWith("\\")) {
                    dictCodeStr = oldDictCodeStr;
                    dictCode = oldDictCode;
                    wordScript = oldWordScript;
                    scriptureStr = "";
                    lineStr = lineStr.trim();
                    // A headword line must also end with a backslash. The word is the text between
                    // the two backslashes, and the body text starts over from empty.
                    if (!lineStr.endsWith("\\")) {
                        throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                    }
                    wordScript = lineStr.substring(1, lineStr.length() - 1);
                    scriptureStr = "";
                    isValid = false;
                } else {

                    newLineStr = "\n";

                    if (moduleType.equals("Nave")) {

                        lineTrimStr = lineStr.trim();
                        firstLineTrimChar = "";
                        if (!"".equals(lineTrimStr)) {
                            firstLineTrimChar = lineTrimStr.charAt(0) + "";
                        }

                        // Nave: a line that does not start with '-', '#' or '.' is joined to the
                        // text with a space, not a newline, when the last stored line starts with
                        // one of those characters. Because "-#.".indexOf("") is 0, an empty first
                        // character counts as one of them. So a blank line always keeps its
                        // newline. And while the text has no newline yet, or its last line is
                        // blank, the join is a space.
                        if ("-#.".indexOf(firstLineTrimChar) == -1) {

                            lastLineStr = "";
                            lastLineFirstChar = "";

                            pos1 = scriptureStr.lastIndexOf("\n");
                            if (pos1 != -1) {
                                lastLineStr = scriptureStr.substring(pos1 + 1);
                                lastLineStr = lastLineStr.trim();
                                if (!"".equals(lastLineStr)) {
                                    lastLineFirstChar = lastLineStr.charAt(0) + "";
                                }
                            }

                            if ("-#.".indexOf(lastLineFirstChar) != -1) {
                                newLineStr = " ";
                                lineStr = lineStr.trim();
                            }
                        }
                    } else if (moduleType.equals("Easton")) {
                        // Easton: non-empty lines are trimmed and joined with single spaces into a
                        // paragraph. A blank line that follows text adds two newlines: one here
                        // and one at the shared join below. That gives a paragraph break.
                        if (!"".equals(lineStr)) {
                            newLineStr = " ";
                            lineStr = lineStr.trim();
                        } else if (!"".equals(prevScriptureStr)) {
                            scriptureStr = scriptureStr + "\n";
                        }
                    }

                    // Text is joined with newLineStr only when some text is already there, so an
                    // entry never starts with a separator.
                    if (!"".equals(scriptureStr)) {
                        scriptureStr = scriptureStr + newLineStr;
                    }

                    scriptureStr = scriptureStr + lineStr;
                    isValid = false;
                }
            } else if (lineFormatType == 104) {
                isValid = false;

                lineStr = MyUtil.replaceAll(lineStr, "<br>", "");
                lineStr = MyUtil.replaceAll(lineStr, "<br/>", "");
                lineStr = MyUtil.replaceAll(lineStr, "<br />", "");

                k = MyUtil.stringToInt(lineStr);
                if (k != 0) {

                    // For Thayer and BDB, a number line above the given limit is treated as the
                    // end of the data. The open entry is emitted and isEndOfFile is set, even
                    // though the input has more lines.
                    if (moduleType.equals("Thayer") &&
                        k > 5624) {
                        isValid = true;
                        isEndOfFile = true;
                    } else if (moduleType.equals("BDB") &&
                               k > 8674) {
                        isValid = true;
                        isEndOfFile = true;
                    } else if (oldDictCode != 0) {
                        isValid = true;
                    } else {
                        lineCount = 0;
                    }

                    if (isValid) {
                        scriptureStr = MyUtil.textTrim(scriptureStr);
                    }

                    // A gap in the numbering only produces a message and does not stop the build.
                    // The message gives only the first missing number. For example, going from 10
                    // to 13 reports 11.
                    if (oldDictCode + 1 != k) {
                        if (myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage("Missing Strong number:" + (oldDictCode + 1));
                        }
                    }

                    oldDictCode = k;

                } else if (oldDictCode != 0) {

                    if (lineCount == 1) {

                        // The first line of an entry must have at least three spaces. Its first
                        // field must repeat the entry's number, and its second field is the
                        // headword.
                        pos1 = lineStr.indexOf(" ");
                        pos2 = lineStr.indexOf(" ", pos1 + 1);
                        pos3 = lineStr.indexOf(" ", pos2 + 1);
                        if (pos1 == -1 || pos2 == -1 || pos3 == -1) {
                            throw new Exception("Invalid line format at the following line:" +
                                                lineStr + "   (" + dictCode + ")\n");
                        }

                        dictCodeStr = lineStr.substring(0, pos1).trim();

                        dictCode = MyUtil.stringToInt(dictCodeStr);
                        if (dictCode != oldDictCode) {
                            throw new Exception("Invalid line format at the following line:" +
                                                lineStr + "   (" + dictCode + ")\n");
                        }

                        wordScript = lineStr.substring(pos1 + 1, pos2).trim();

                        if (internalStrongGreekHebrewWordMeghatarozas) {
                            someStr = "G";
                            if (moduleType.equals("BDB")) {
                                someStr = "H";
                            }
                            wordScript = getStrongGreekHebrewWord(someStr + dictCode);
                        }

                        scriptureStr = "";

                        oldDictCode = dictCode;
                    } else {
                        if (lineStr.indexOf("<") != -1) {
                            sb = new StringBuilder(lineStr.length());

                            parser = new MyHTMLParser();
                            parser.isDecodeHtml = false;
                            parser.parse(lineStr);
                            while (parser.hasNext()) {
                                elem = parser.next();
                                if (elem.isText) {
                                    sb.append(elem.text);
                                } else {
                                    // Only sync tags add anything here. Other tags are left out
                                    // without a message, and sync tags with no attributes add
                                    // nothing.
                                    if (elem.tagName.equalsIgnoreCase("sync")) {

                                        if (elem.getAttributeCount() > 0) {
                                            attr = elem.getAttribute("type");
                                            if (attr.attrValue.equalsIgnoreCase("TDNT")) {
                                                attr = elem.getAttribute("value");
                                                sb.append("TDNT: " + attr.attrValue.trim());
                                            } else if (attr.attrValue.equalsIgnoreCase("TWOT")) {
                                                attr = elem.getAttribute("value");
                                                sb.append("TWOT: " + attr.attrValue.trim());
                                            } else if (attr.attrValue.equalsIgnoreCase("Strongs")) {
                                                attr = elem.getAttribute("value");
                                                // Each "H0" or "G0" is cut by one zero, so "H0430"
                                                // becomes "H430". A value with two leading zeros
                                                // keeps one of them.
                                                attr.attrValue =
                                                        MyUtil.replaceAll(attr.attrValue, "H0", "H");
                                                attr.attrValue =
                                                        MyUtil.replaceAll(attr.attrValue, "G0", "G");
                                                sb.append(attr.attrValue.trim());
                                            } else {
                                                // A sync type other than TDNT, TWOT or Strongs
                                                // aborts the build.
                                                throw new Exception("Invalid line format at the following line:" +
                                                                    lineStr + "   (" + dictCode + ")\n");
                                            }
                                        }
                                    }
                                }
                            }

                            lineStr = sb.toString();

                        }

                        // These three checks only report markup that is left over. The line is
                        // still added to the entry.
                        if (lineStr.indexOf("sync ") != -1 &&
                            myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage("Invalid character in the following line:" +
                                                        lineStr + "   (" + dictCode + ")\n");
                        }

                        if (lineStr.indexOf("<") != -1 &&
                            myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage("Invalid character in the following line:" +
                                                        lineStr + "   (" + dictCode + ")\n");
                        }

                        if (lineStr.indexOf("/>") != -1 &&
                            myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage("Invalid character in the following line:" +
                                                        lineStr + "   (" + dictCode + ")\n");
                        }

                        newLineStr = "\n";

                        if (!"".equals(scriptureStr)) {
                            scriptureStr = scriptureStr + newLineStr;
                        }

                        scriptureStr = scriptureStr + lineStr.trim();
                    }
                }
            } else if (lineFormatType == 105) {
                isValid = false;
                lineStr = MyUtil.replaceAll(lineStr, "<br>", "");
                lineStr = MyUtil.replaceAll(lineStr, "<br/>", "");
                lineStr = MyUtil.replaceAll(lineStr, "<br />", "");

                k = MyUtil.stringToInt(lineStr);

                someStr = "G";
                s1 = "H";

                // someStr is the prefix used to look up the entry's own word. s1 is the other
                // language's prefix, which is put on cross-references in the body text.
                if (moduleType.equals("HebrewGreek")) {
                    someStr = "H";
                    s1 = "G";
                }

                // A number line in format 105 must start with "0" and be non-zero, as in "01234".
                // Other lines that start with digits count as body text.
                if (lineStr.startsWith("0") && k != 0) {

                    if (oldDictCode != 0) {
                        isValid = true;
                    } else {
                        lineCount = 0;
                    }

                    if (isValid) {
                        scriptureStr = MyUtil.textTrim(scriptureStr);
                    }

                    oldDictCode = k;

                } else if (oldDictCode != 0) {

                    // There is no else here: the first line after a number line sets up the record
                    // fields and is also added as body text.
                    if (lineCount == 1) {

                        dictCode = oldDictCode;
                        dictCodeStr = dictCode + "";
                        wordScript = dictCode + "";

                        if (internalStrongGreekHebrewWordMeghatarozas) {
                            wordScript = getStrongGreekHebrewWord(someStr + dictCode);
                        }

                        scriptureStr = "";
                    }

                    // The other prefix goes in front of the first digit only. Then leading zeros
                    // are cut, longest run first, on the whole line. For example, "see 00012"
                    // becomes "see H00012" and then "see H12". "&amp;" is decoded only on lines
                    // that contain a digit.
                    for (i = 0; i < lineStr.length(); i++) {
                        ch = lineStr.charAt(i);
                        if (ch >= '0' && ch <= '9') {
                            lineStr = lineStr.substring(0, i) + s1 + lineStr.substring(i);

                            lineStr = MyUtil.replaceAll(lineStr, "H0000", "H");
                            lineStr = MyUtil.replaceAll(lineStr, "H000", "H");
                            lineStr = MyUtil.replaceAll(lineStr, "H00", "H");
                            lineStr = MyUtil.replaceAll(lineStr, "H0", "H");

                            lineStr = MyUtil.replaceAll(lineStr, "G0000", "G");
                            lineStr = MyUtil.replaceAll(lineStr, "G000", "G");
                            lineStr = MyUtil.replaceAll(lineStr, "G00", "G");
                            lineStr = MyUtil.replaceAll(lineStr, "G0", "G");

                            lineStr = MyUtil.replaceAll(lineStr, "&amp;", "&");

                            break;
                        }
                    }

                    newLineStr = "\n";
                    if (!"".equals(scriptureStr)) {
                        scriptureStr = scriptureStr + newLineStr;
                    }

                    scriptureStr = scriptureStr + lineStr.trim();

                }
            } else if (lineFormatType == 106) {
                isValid = false;

                    // A headword line is not blank, does not start with a space, and either equals
                    // its own upper-case form or starts with "$$$", which is removed. A line with
                    // no letters, such as "123", also equals its upper-case form and so counts as
                    // a headword.
                    if (lineStr.length() > 0 &&
                        !lineStr.startsWith(" ") &&
                        (lineStr.equals(lineStr.toUpperCase()) || lineStr.startsWith("$$$") )) {

                        if (!oldWordScript.equals("")) {
                            isValid = true;
                        } else {
                            lineCount = 0;
                        }

                        if (isValid) {
                            scriptureStr = MyUtil.textTrim(scriptureStr);
                        }

                        if(lineStr.startsWith("$$$")) lineStr =  lineStr.substring(3);

                        oldWordScript = lineStr;

                    } else if (!oldWordScript.equals("")) {

                        if (lineCount == 1) {

                            dictCodeStr = "";
                            dictCode = 0;
                            wordScript = oldWordScript;
                            scriptureStr = "";
                        }

                        // IS_HTML_TEXT defaults to "Y". In that mode the markup is rebuilt and
                        // lines are joined with no separator. In any other mode each raw line is
                        // added followed by "\n".
                        someStr = (String)itemTagHashMap.get("IS_HTML_TEXT");
                        if (someStr == null) {
                            someStr = "Y";
                        }

                        if ("Y".equals(someStr)) {
                            // A leírás html szöveg

                            sb = new StringBuilder(lineStr.length());

                            parser = new MyHTMLParser();
                            parser.isDecodeHtml = false;
                            parser.parse(lineStr);
                            while (parser.hasNext()) {
                                elem = parser.next();
                                if (elem.isText) {
                                    sb.append(elem.text);
                                } else {

                                    if (elem.tagName.equalsIgnoreCase("br")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        } else {
                                            sb.append("\n");
                                        }
                                    } else if (elem.tagName.equalsIgnoreCase("scripRef")) {
                                        // When BIBLE_REF_CHAPTER_SEPARATOR is set, scripRef tags
                                        // are dropped. Their inner text still comes through as an
                                        // ordinary text element.
                                        if (!itemTagHashMap.containsKey("BIBLE_REF_CHAPTER_SEPARATOR")) {
                                            if (someStr.equals("Y")) {

                                                if (elem.isStartTag) {

                                                    s1 = elem.getAttributeValue("version");
                                                    s2 = elem.getAttributeValue("passage");

                                                    // A scripRef start tag must be followed at once by
                                                    // one text element and then the matching end tag.
                                                    // Any other order aborts the build. The parser is
                                                    // moved forward here, so the loop does not see these
                                                    // two elements again.
                                                    elem = parser.next();
                                                    if (!elem.isText) {
                                                        throw new Exception("Invalid line format at the following line:" +
                                                                            lineStr + "   (" + elem.tagName +
                                                                            ")\n");
                                                    }
                                                    s3 = elem.text;

                                                    elem = parser.next();
                                                    if (!elem.isEndTag ||
                                                        !elem.tagName.equalsIgnoreCase("scripRef")) {
                                                        throw new Exception("Invalid line format at the following line:" +
                                                                            lineStr + "   (" + elem.tagName +
                                                                            ")\n");
                                                    }

                                                    // Without a version attribute, the text is split
                                                    // into verse references, each linked as "#b" plus
                                                    // its internal string. The text between references
                                                    // is kept. With a version attribute, the passage
                                                    // attribute is linked as a "#d" target.
                                                    if (MyUtil.isEmpty(s1)) {

                                                        tempVector = MyBookUtil.splitToVerseRef(s3);

                                                        for (j = 0; j < tempVector.size(); j++) {

                                                            if (tempVector.get(j) instanceof String) {
                                                                sb.append((String)tempVector.get(j));
                                                            } else {

                                                                myVerseParam =
                                                                        (VerseParam)tempVector.get(j);
                                                                sb.append("<a href=\"#b" +
                                                                          myVerseParam.
                                                                          getVerseParamInternalString() +
                                                                          "\">" +
                                                                          myVerseParam.displayText +
                                                                          "</a>");
                                                            }
                                                        }

                                                    } else {
                                                        sb.append("<a href=\"#d" + s2 + "\">" + s3 +
                                                                  "</a>");
                                                    }
                                                }
                                            }
                                        }

                                    } else if (elem.tagName.equalsIgnoreCase("term")) {
                                        // ignored
                                    } else if (elem.tagName.equalsIgnoreCase("i")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }
                                    } else if (elem.tagName.equalsIgnoreCase("ol")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }
                                    } else if (elem.tagName.equalsIgnoreCase("li")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }
                                    } else if (elem.tagName.equalsIgnoreCase("u")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }
                                    } else if (elem.tagName.equalsIgnoreCase("b")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }

                                    } else if (elem.tagName.equalsIgnoreCase("font")) {
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }

                                    } else if (elem.tagName.equalsIgnoreCase("hi")) {

                                        if (someStr.equals("Y")) {
                                            if (elem.isStartTag) {
                                                sb.append("<i>");
                                            } else {
                                                sb.append("</i>");
                                            }
                                        }

                                    } else if (elem.tagName.equalsIgnoreCase("lb")) {
                                        if (someStr.equals("Y")) {
                                            sb.append("<br>");
                                        }

                                    } else if (elem.tagName.equalsIgnoreCase("p")) {
                                        if (someStr.equals("Y")) {
                                            sb.append("<br>");
                                        }
                                    } else if (elem.tagName.equalsIgnoreCase("a")) {
                                        // pl "<a href="#BibleLinks">Scripture References</a>:"
                                        if (someStr.equals("Y")) {
                                            sb.append(elem.tagText);
                                        }

                                    } else {

                                        // Any tag not listed aborts the build and names the tag,
                                        // so a new source tag has to be added here first.
                                        throw new Exception("Invalid line format at the following line:" +
                                                            lineStr + "   (" + elem.tagName + ")\n");
                                    }
                                }
                            }

                            lineStr = sb.toString();


                            scriptureStr = scriptureStr + lineStr;
                        } else {
                            scriptureStr = scriptureStr + lineStr + "\n";
                        }


                    }

            } else if (lineFormatType == 107) {
                isValid = false;

                k = MyUtil.stringToInt(lineStr);

                if (k != 0) {
                    if (oldDictCode != 0) {
                        isValid = true;
                    } else {
                        lineCount = 0;
                    }

                    if (isValid) {
                        scriptureStr = MyUtil.textTrim(scriptureStr);
                    }

                    if (oldDictCode + 1 != k) {
                        if (myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage("Missing Strong number:" + (oldDictCode + 1));
                        }
                    }

                    oldDictCode = k;

                } else if (oldDictCode != 0) {

                    // The line after the number line holds "code headword", with a space or a tab
                    // between them. Spaces are turned into tabs so that the first whitespace of
                    // either kind splits the code from the rest.
                    if (lineCount == 1) {

                        // A Strong száma és a szó közötti karakter a " " (space) vagy a \t.

                        lineStr = MyUtil.replaceAll(lineStr, " ", "\t");

                        pos1 = lineStr.indexOf("\t");

                        if (pos1 == -1) {
                            throw new Exception("Invalid line format at the following line:" +
                                                lineStr + "   (" + dictCode + ")\n");
                        }

                        dictCodeStr = lineStr.substring(0, pos1).trim();

                        dictCode = BibleUtil.getStrongNumber(dictCodeStr);

                        // If getStrongNumber gives 0, a leading "G" is removed and the rest is
                        // parsed as a plain number. If that also gives 0, the last character is
                        // dropped and it is parsed again. Codes shorter than two characters are
                        // not retried.
                        if (dictCode == 0 && dictCodeStr.length() >= 2) {
                            someStr = dictCodeStr;
                            if (someStr.startsWith("G")) {
                                someStr = someStr.substring(1);
                            }

                            dictCode = MyUtil.stringToInt(someStr);

                            if (dictCode == 0 && someStr.length() >= 2) {
                                dictCode = MyUtil.stringToInt(someStr.substring(0, someStr.length() - 1));
                            }

                        }

                        // The number found on this line must equal the entry's number line, or the
                        // build aborts.
                        if (dictCode != oldDictCode) {
                            throw new Exception("Invalid line format at the following line:" +
                                                lineStr + "   (" + dictCode + ")\n");
                        }

                        wordScript = lineStr.substring(pos1 + 1).trim();
                        tempWordScript = wordScript;

                        // The first code with an H or G prefix records validCount as that
                        // language's start index. validCount counts the records emitted before
                        // this line. For example, after 10 records the first G code stores 10. A
                        // stored value that is present and not -1 is never replaced.
                        if (dictCodeStr.startsWith("H")) {
                            startId = (Integer)itemTagHashMap.get("HEBREW_DICT_START_ID");
                            if (startId == null || startId.intValue() == -1) {
                                MyUtil.println("HEBREW_DICT_START_ID ???? " + validCount);
                                itemTagHashMap.put("HEBREW_DICT_START_ID", validCount);
                            }
                        }

                        if (dictCodeStr.startsWith("G")) {
                            startId = (Integer)itemTagHashMap.get("GREEK_DICT_START_ID");
                            if (startId == null || startId.intValue() == -1) {
                                MyUtil.println("GREEK_DICT_START_ID ???? " + validCount);
                                itemTagHashMap.put("GREEK_DICT_START_ID", validCount);
                            }
                        }

                        if (internalStrongGreekHebrewWordMeghatarozas) {


                            someStr = "G";
                            if (moduleType.equals("BDB")) {
                                someStr = "H";
                            } else if (moduleType.equals("Strong_HU")) {
                                someStr = "G";
                            } else if (moduleType.equals("Strong_HU_HEB")) {
                                someStr = "H";
                            } else if (moduleType.equals("Strong")) {
                                // Same rule as format 101: start with H and change to G when code
                                // 1 comes after Hebrew entries.
                                if (oldDictCodePrefix == null) {
                                    someStr = "H";
                                } else {
                                    someStr = oldDictCodePrefix;
                                }

                                if (dictCode == 1) {
                                    if ("H".equals(oldDictCodePrefix)) {
                                        someStr = "G";
                                    }
                                }
                            }

                            wordScript = getStrongGreekHebrewWord(someStr + dictCode);
                            // The lookup result is used first, then the headword from the line,
                            // and finally the code string itself. That way an entry is never left
                            // without a word, which would make it invalid.
                            if (MyUtil.isEmpty(wordScript)) {
                                wordScript = tempWordScript.trim();
                            }

                            oldDictCodePrefix = someStr;

                        }

                        if (MyUtil.isEmpty(wordScript)) {
                            wordScript = dictCodeStr;
                        }

                        scriptureStr = "";
                        oldDictCode = dictCode;
                    } else {

                        newLineStr = "\n";

                        if (!"".equals(scriptureStr)) {
                            scriptureStr = scriptureStr + newLineStr;
                        }

                        scriptureStr = scriptureStr + lineStr.trim();
                    }
                }


            } else if (lineFormatType == 108) {
                isValid = false;

                // Format 108 needs exactly "code<TAB>text". A line with an empty text field has
                // only one token and aborts the build.
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 2) {
                    throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                }

                someStr = ((String)tags.get(0)).trim();
                tempInt = MyUtil.stringToInt(someStr);

                // Lines with the same code are joined with "&&". When the code changes, the
                // gathered text is emitted under the old code with the word "?"+code. The last
                // code is emitted only at the end of file.
                if (tempInt != oldDictCode) {

                    if (oldDictCode != 0) {
                        // az előző szöveg eltárolása

                        dictCodeStr = oldDictCodeStr;
                        dictCode = oldDictCode;
                        wordScript = "?" + oldDictCode;

                        scriptureStr = oldScriptureStr;

                        scriptureStr = MyUtil.textTrim(scriptureStr);
                        isValid = true;

                    }

                    oldDictCodeStr = someStr;
                    oldDictCode = tempInt;
                    oldScriptureStr = ((String)tags.get(1)).trim();
                } else {
                    if (!"".equals(oldScriptureStr)) {
                        oldScriptureStr = oldScriptureStr + "&&";
                    }
                    oldScriptureStr = oldScriptureStr + ((String)tags.get(1)).trim();
                }


            } else if (lineFormatType == 110) {

                if (!lineStr.startsWith("$$$")) {

                    // As in format 103, the record fields are copied from the old* values on the
                    // first body line. A later "$$$" line overwrites the old* values only after
                    // the finished text has been emitted with these fields.
                    if (lineCount == 1) {

                        if (MyMakeDb.this.createType == MyMakeDb.CREATE_CMT) {
                            book = oldBook;
                            chapter = oldChapter;
                            verse = oldVerse;
                            dictCodeStr = oldDictCodeStr;
                            scriptureStr = "";

                        } else {

                            dictCode = oldDictCode;
                            dictCodeStr = oldDictCodeStr;

                            // A positive code means a Strong entry. The word is the code without
                            // its first letter, so "H3205" becomes "3205". The "foreign" handling
                            // may replace it later.
                            if (dictCode > 0) {
                                dictCode = BibleUtil.getStrongNumber(dictCodeStr);
                                wordScript = dictCodeStr.substring(1).trim();

                                if (dictCodeStr.startsWith("H")) {
                                    startId = (Integer)itemTagHashMap.get("HEBREW_DICT_START_ID");
                                    if (startId == null || startId.intValue() == -1) {
                                        MyUtil.println("HEBREW_DICT_START_ID ???? " + validCount);
                                        itemTagHashMap.put("HEBREW_DICT_START_ID", validCount);
                                    }
                                }

                                if (dictCodeStr.startsWith("G")) {
                                    startId = (Integer)itemTagHashMap.get("GREEK_DICT_START_ID");
                                    if (startId == null || startId.intValue() == -1) {
                                        MyUtil.println("GREEK_DICT_START_ID ???? " + validCount);
                                        itemTagHashMap.put("GREEK_DICT_START_ID", validCount);
                                    }
                                }


                            }
                        }
                        scriptureStr = "";
                    }

                    someStr = (String)itemTagHashMap.get("IS_HTML_TEXT");
                    if (someStr == null) {
                        someStr = "Y";
                    }

                    // With LINEBREAK_TO_HTML_BR set, CRLF and LF both become <br> before parsing,
                    // so they pass through the br branch.
                    if (itemTagHashMap.containsKey("LINEBREAK_TO_HTML_BR")) {
                        lineStr = MyUtil.replaceAll(lineStr, "\r\n", "\n");
                        lineStr = MyUtil.replaceAll(lineStr, "\n", "<br>");
                    }


                    sb = new StringBuilder(lineStr.length());

                    parser = new MyHTMLParser();
                    parser.isDecodeHtml = false;
                    parser.parse(lineStr);
                    while (parser.hasNext()) {
                        elem = parser.next();
                        if (elem.isText) {
                            sb.append(elem.text);
                        } else {

                            if (elem.tagName.equalsIgnoreCase("br")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                } else {
                                    sb.append("\n");
                                }
                            } else if (elem.tagName.equalsIgnoreCase("scripRef") ||
                                       elem.tagName.equalsIgnoreCase("reference")) {

                                // Same scripRef rule as format 106, except that "reference" tags
                                // are also accepted as the start and the end.
                                if (!itemTagHashMap.containsKey("BIBLE_REF_CHAPTER_SEPARATOR")) {

                                    if (someStr.equals("Y")) {
                                        if (elem.isStartTag) {

                                            s1 = elem.getAttributeValue("version");
                                            s2 = elem.getAttributeValue("passage");

                                            elem = parser.next();
                                            if (!elem.isText) {
                                                throw new Exception("Invalid line format at the following line:" +
                                                                    lineStr + "   (" + elem.tagName + ") " +
                                                                    MyBookUtil.getBookName(book, chapter,
                                                        verse) + "\n");
                                            }
                                            s3 = elem.text;

                                            elem = parser.next();
                                            if (!elem.isEndTag ||
                                                (!elem.tagName.equalsIgnoreCase("scripRef") &&
                                                 !elem.tagName.equalsIgnoreCase("reference"))) {
                                                throw new Exception("Invalid line format (<scripRef>) at the following line:" +
                                                                    lineStr + "   (" + elem.tagName + ") " +
                                                                    MyBookUtil.getBookName(book, chapter,
                                                        verse) + "\n");
                                            }

                                            if (MyUtil.isEmpty(s1)) {

                                                tempVector = MyBookUtil.splitToVerseRef(s3);

                                                for (j = 0; j < tempVector.size(); j++) {

                                                    if (tempVector.get(j) instanceof String) {
                                                        sb.append((String)tempVector.get(j));
                                                    } else {

                                                        myVerseParam =
                                                                (VerseParam)tempVector.get(j);
                                                        sb.append("<a href=\"#b" +
                                                                  myVerseParam.
                                                                  getVerseParamInternalString() +
                                                                  "\">" + myVerseParam.displayText +
                                                                  "</a>");
                                                    }
                                                }
                                            } else {
                                                sb.append("<a href=\"#d" + s2 + "\">" + s3 + "</a>");
                                            }
                                        }
                                    }
                                }
                            } else if (elem.tagName.equalsIgnoreCase("entry") ||
                                       elem.tagName.equalsIgnoreCase("entryfree")) {
                                // ignored

                            } else if (elem.tagName.equalsIgnoreCase("form")) {

                                // form, usg, bibl and etym start tags add a label, and their end
                                // tags add a <br>. This happens in both modes.
                                if (elem.isStartTag) {
                                    sb.append("Form: ");
                                } else {
                                    sb.append("<br>");
                                }

                            } else if (elem.tagName.equalsIgnoreCase("gramgrp")) {
                                sb.append("");
                            } else if (elem.tagName.equalsIgnoreCase("colloc")) {
                                sb.append("");
                            } else if (elem.tagName.equalsIgnoreCase("pos")) {
                                sb.append("");
                            } else if (elem.tagName.equalsIgnoreCase("usg")) {
                                if (elem.isStartTag) {
                                    sb.append("Usage: ");
                                } else {
                                    sb.append("<br>");
                                }
                            } else if (elem.tagName.equalsIgnoreCase("bibl")) {
                                // "Gen. 3:6"
                                if (elem.isStartTag) {
                                    sb.append("Bible: ");
                                } else {
                                    sb.append("<br>");
                                }
                            } else if (elem.tagName.equalsIgnoreCase("orth") ||
                                       elem.tagName.equalsIgnoreCase("cit")) {
                                // ignored

                            } else if (elem.tagName.equalsIgnoreCase("quote")) {

                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("etym")) {
                                if (elem.isStartTag) {
                                    sb.append("Etymology: ");
                                } else {
                                    sb.append("<br>");
                                }
                            } else if (elem.tagName.equalsIgnoreCase("foreign")) {
                                // "zzz xxx <foreign lang="hu">Jézus</foreign> ccc ddd"
                                if (MyMakeDb.this.createType == MyMakeDb.CREATE_CMT) {
                                    if (someStr.equals("Y")) {
                                        sb.append(elem.tagText);
                                    }
                                } else {

                                    // In dictionary mode the text of a "foreign" tag goes into the
                                    // headword, not the body. A word that is empty or numeric,
                                    // like "3205", is replaced. Any other word gets ", " and the
                                    // new text added. The parser is moved forward, so the text and
                                    // the closing tag are used up here.
                                    elem = parser.next();
                                    if (!elem.isText) {
                                        throw new Exception("Invalid line format at the following line:" +
                                                            lineStr + "   (" + elem.tagName + ") " +
                                                            wordScript + "\n");
                                    }
                                    s3 = elem.text;

                                    elem = parser.next();
                                    if (!elem.isEndTag ||
                                        !elem.tagName.equalsIgnoreCase("foreign")) {
                                        throw new Exception("Invalid line format (<foreign>) at the following line:" +
                                                            lineStr + "   (" + elem.tagName + ") " +
                                                            wordScript + "\n");
                                    }

                                    if (MyUtil.isEmpty(wordScript) || MyUtil.stringToInt(wordScript) > 0) {
                                        wordScript = s3;
                                    } else {
                                        wordScript = wordScript + ", " + s3;
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("term")) {
                                // ignored
                            } else if (elem.tagName.equalsIgnoreCase("i")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagText.equals("<FI>") && elem.getAttributeCount() == 0) {
                                if (someStr.equals("Y")) {
                                    sb.append("<i>");
                                }
                            } else if (elem.tagText.equals("<Fi>") && elem.getAttributeCount() == 0) {
                                if (someStr.equals("Y")) {
                                    sb.append("</i>");
                                }
                            } else if (elem.tagText.equals("<FU>") && elem.getAttributeCount() == 0) {
                                if (someStr.equals("Y")) {
                                    sb.append("<u>");
                                }
                            } else if (elem.tagText.equals("<Fu>") && elem.getAttributeCount() == 0) {
                                if (someStr.equals("Y")) {
                                    sb.append("</u>");
                                }
                            } else if (elem.tagText.equals("<FB>") && elem.getAttributeCount() == 0) {
                                if (someStr.equals("Y")) {
                                    sb.append("<b>");
                                }
                            } else if (elem.tagText.equals("<Fb>") && elem.getAttributeCount() == 0) {
                                if (someStr.equals("Y")) {
                                    sb.append("</b>");
                                }

                            } else if (elem.tagName.equalsIgnoreCase("ol")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("ul")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("li")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }
                            } else if (elem.tagName.equalsIgnoreCase("u")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }
                            } else if (elem.tagName.equalsIgnoreCase("b")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("font")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("sync")) {
                                // pl. <sync type="Strongs" value="H3205" /> : ignored

                            } else if (elem.tagName.equalsIgnoreCase("table")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("th")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("tr")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("td")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("blockquote")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("pb")) {
                                // <pb />
                                // Nem csinol semmi

                            } else if (elem.tagName.equalsIgnoreCase("center")) {

                                if (someStr.equals("Y")) {

                                    if (elem.isStartTag) {
                                        sb.append("<div align=\"center\">");
                                    } else {
                                        sb.append("</div>");
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("p")) {

                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                } else {
                                    if (elem.isEndTag) {
                                        sb.append("\n");
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("h1") ||
                                       elem.tagName.equalsIgnoreCase("h2") ||
                                       elem.tagName.equalsIgnoreCase("h3") ||
                                       elem.tagName.equalsIgnoreCase("h4") ||
                                       elem.tagName.equalsIgnoreCase("h5") ||
                                       elem.tagName.equalsIgnoreCase("h6")) {

                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                } else {
                                    if (elem.isEndTag) {
                                        sb.append("\n");
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("hr")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                } else {
                                    if (elem.isStartTag) {
                                        sb.append("-------------\n");
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("dl")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("dd")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("a")) {
                                // pl "<a href="#BibleLinks">Scripture References</a>:"
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("lang")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("dt.")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("name")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("citation")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("scripture")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("und")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("div")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("img")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }
                            } else if (elem.tagName.equalsIgnoreCase("lb")) {
                                if (someStr.equals("Y")) {
                                    sb.append("<br>");
                                }

                            } else if (elem.tagName.equalsIgnoreCase("title")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }
                            } else if (elem.tagName.equalsIgnoreCase("note")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.startsWith("!")) {
                                if (someStr.equals("Y")) {
                                    sb.append(elem.tagText);
                                }

                            } else if (elem.tagName.equalsIgnoreCase("sense")) {
                                if (someStr.equals("Y")) {
                                    if (elem.isStartTag) {
                                        sb.append("<br>- ");
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("xr")) {
                                // <xr type="see">
                                s = elem.getAttributeValue("type");
                                // Only type="see" adds any text. The xr tag itself is never
                                // copied.
                                if ("see".equalsIgnoreCase(s)) {
                                    sb.append("See ");
                                }

                            } else if (elem.tagName.equalsIgnoreCase("ref")) {
                                if (someStr.equals("Y")) {
                                    s = elem.getAttributeValue("target");
                                    if (!MyUtil.isEmpty(s)) {
                                        sb.append(" " + s + " ");
                                    }
                                }
                            } else if (elem.tagName.equalsIgnoreCase("see") ||
                                       elem.tagName.equalsIgnoreCase("")) {
                                // the tag itself is kept as escaped text
                                s = elem.tagText;
                                s = MyUtil.replaceAll(s, "<", "&lt;");
                                s = MyUtil.replaceAll(s, ">", "&gt;");
                                sb.append(s);
                            } else if (elem.tagName.equalsIgnoreCase("hi")) {

                                if (someStr.equals("Y")) {
                                    if (elem.isStartTag) {
                                        s = elem.getAttributeValue("type");
                                        if ("italic".equals(s)) {
                                            sb.append("<i>");
                                        } else if ("bold".equals(s)) {
                                            sb.append("<b>");
                                        } else if ("underline".equals(s)) {
                                            sb.append("<u>");
                                        }
                                    } else {
                                        // An end tag has no type attribute of its own. The
                                        // matching start tag is looked up on the parser's stack,
                                        // so the same style is closed. If no start tag is found,
                                        // nothing is added.
                                        elem = MyHTMLParser.getPrevElement(parser.stackV, "hi", parser.stackV.size() -
                                                                           1);
                                        if (elem != null) {
                                            s = elem.getAttributeValue("type");
                                            if ("italic".equals(s)) {
                                                sb.append("</i>");
                                            } else if ("bold".equals(s)) {
                                                sb.append("</b>");
                                            } else if ("underline".equals(s)) {
                                                sb.append("</u>");
                                            }
                                        }
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("def")) {

                                if (someStr.equals("Y")) {
                                    if (elem.isStartTag) {
                                        s = elem.getAttributeValue("rend");
                                        if ("italic".equals(s)) {
                                            sb.append("<i>");
                                        } else if ("bold".equals(s)) {
                                            sb.append("<b>");
                                        } else if ("underline".equals(s)) {
                                            sb.append("<u>");
                                        }
                                    } else {
                                        // Same lookup as for hi, using the rend attribute.
                                        elem = MyHTMLParser.getPrevElement(parser.stackV, "def", parser.stackV.size() -
                                                                           1);
                                        if (elem != null) {
                                            s = elem.getAttributeValue("rend");
                                            if ("italic".equals(s)) {
                                                sb.append("</i>");
                                            } else if ("bold".equals(s)) {
                                                sb.append("</b>");
                                            } else if ("underline".equals(s)) {
                                                sb.append("</u>");
                                            }
                                        }
                                    }
                                }

                            } else if (elem.tagName.equalsIgnoreCase("q") ||
                                       elem.tagName.equalsIgnoreCase("lg") ||
                                       elem.tagName.equalsIgnoreCase("l") ||
                                       elem.tagName.equalsIgnoreCase("chapter")) {
                                // ignored

                            } else {


                                throw new Exception("Invalid line format at the following line:" +
                                                    lineStr + "   (" + elem.tagName + ") " +
                                                    MyBookUtil.getBookName(book, chapter, verse) + "\n");
                            }
                        }

                    } // while (parser.hasNext())

                    lineStr = sb.toString();

                    // The A.Clarke changes run on the converted markup, before trimming and
                    // joining.
                    if (moduleType.equals("A.Clarke")) {
                        lineStr = modifyAClarke(lineStr);
                    }

                    lineStr = lineStr.trim();

                    newLineStr = "\n";

                    if (!"".equals(scriptureStr)) {
                        scriptureStr = scriptureStr + newLineStr;
                    }

                    scriptureStr = scriptureStr + lineStr;

                    isValid = false;

                } else {

                    // A "$$$" line emits the entry that is still open. Before the first key,
                    // oldDictCodeStr is empty, so nothing is emitted and any stray text is
                    // cleared.
                    if (MyUtil.isEmpty(oldDictCodeStr)) {
                        isValid = false;
                        scriptureStr = "";
                    } else {
                        isValid = true;
                    }

                    someStr = lineStr.substring(3);
                    oldDictCodeStr = someStr;

                    lineStr = lineStr.trim();

                    someStr = lineStr.substring(3);


                    if (MyMakeDb.this.createType == MyMakeDb.CREATE_CMT) {
                        // In commentary mode the key reads "Book chapter:verse". The last space
                        // splits the book name, which may itself contain spaces, from
                        // "chapter:verse".
                        pos1 = someStr.lastIndexOf(" ");
                        if (pos1 == -1 && myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage(lineStr);
                        }
                        s1 = someStr.substring(0, pos1);
                        someStr = someStr.substring(pos1 + 1);
                        pos1 = someStr.lastIndexOf(":");
                        if (pos1 == -1 && myMakeDbInterface != null) {
                            myMakeDbInterface.myMessage(lineStr);
                        }
                        s2 = someStr.substring(0, pos1);
                        s3 = someStr.substring(pos1 + 1);

                        oldBook = MyBookUtil.searchInBookHashMap(s1);
                        oldChapter = MyUtil.stringToInt(s2);
                        oldVerse = MyUtil.stringToInt(s3);

                        // searchInBookHashMap returning -1 aborts the build.
                        if( oldBook == -1 )
                        {
                             throw new Exception("Invalid line format at the following line:" +
                                                                         lineStr + "\n");
                        }
                        
                        if (oldBook == 0 && isValid) {
                            throw new Exception("Invalid line format at the following line:" + lineStr +
                                                "\n");
                        }
                    } else {
                        // The Strong code is trimmed here. In commentary mode oldDictCodeStr keeps
                        // the untrimmed text after "$$$".
                        oldDictCodeStr = someStr;
                        oldDictCode = BibleUtil.getStrongNumber(oldDictCodeStr);
                    }


                }

            } else if (lineFormatType == 111) {
                
                // Format 111 is "word<TAB>text". An empty text field is put back.
                tags = MyUtil.tokenize(lineStr, "\t");
                if (tags.size() != 2) {
                    tags.add("");
                }
                
                if (tags.size() != 2) {
                    throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                }

                wordScript = ((String)tags.get(0)).trim();
                scriptureStr = ((String)tags.get(1)).trim();
            }

            else if (lineFormatType == 201)
            {
                
                // Format 201 needs exactly three fields: word, text, and a "|"-separated reference
                // list.
                tags = MyUtil.myTokenize(lineStr, "\t",false);
                if (tags.size() != 3) {
                    throw new Exception("Invalid line format at the following line:" + lineStr + "\n");
                }
                
                wordScript = ( (String) tags.get(0) ).trim();
                scriptureStr = ( (String) tags.get(1) ).trim();
                refListStr = ( (String) tags.get(2) ).trim();
                refListV = MyUtil.tokenize(refListStr, "|");
                
            }

            if (MyMakeDb.this.createType == MyMakeDb.CREATE_BIBLE) {
                if (isValid) {
                    // Records outside minBook to maxBook, or with verse 0, are dropped here.
                    // Header lines rely on verse 0 to stay out of the output.
                    if (book < minBook || book > maxBook) {
                        isValid = false;
                    }

                    if (verse == 0) {
                        isValid = false;
                    }

                    // On the final null line, only formats 11, 12 and 13 emit the verse they still
                    // hold. Every other Bible format emits nothing at the end of file.
                    if (isEndOfFile) {
                        if (lineFormatType == 11) {
                            parseScripture();
                            isValid = true;
                        } else if (lineFormatType == 12) {
                            parseScripture();
                            isValid = true;
                        } else if (lineFormatType == 13) {
                            bookStr = tempBookStr;
                            chapter = tempChapter;
                            verse = tempVerse;
                            scriptureStr = tempScriptureStr;
                            if (!"".equals(scriptureStr)) {
                                parseBook();
                                if (book == 0) {
                                    throw new Exception("Invalid line format at the following line:" + lineStr +
                                                        "\nbook:" + book + "  " + MyBookUtil.getBookName(book) +
                                                        "  chapter:" + chapter + "  verse:" + verse);
                                }
                                checkChapterAndVerse();
                                parseScripture();
                                isValid = true;
                            }
                            isValid = true;
                        } else {
                            isValid = false;
                        }
                    }
                }
            } else if (MyMakeDb.this.createType != MyMakeDb.CREATE_DICT &&
                       MyMakeDb.this.createType != MyMakeDb.CREATE_EBOOK) {
                // CREATE_CMT and other types: no post-processing
            } else if (isValid) {
                // An entry without a word is never emitted in dictionary or e-book mode. This also
                // drops the empty-line records of format 102.
                if ("".equals(wordScript)) {
                    isValid = false;
                }

                // At the end of file, format 103 emits only an entry with a code and text. Formats
                // 104 to 107 keep isValid true, so their open entry is emitted without the
                // textTrim used on the other emits. Format 108 emits its last code. All other
                // formats emit nothing.
                if (isEndOfFile) {
                    if (lineFormatType == 103) {
                        if (dictCode != 0 && !"".equals(scriptureStr)) {
                            isValid = true;
                        } else {
                            isValid = false;
                        }
                    } else if (lineFormatType != 104 && lineFormatType != 105 && lineFormatType != 106 &&
                               lineFormatType != 107) {
                        if (lineFormatType == 108) {
                            if (oldDictCode != 0) {
                                dictCodeStr = oldDictCodeStr;
                                dictCode = oldDictCode;
                                wordScript = "?" + oldDictCode;
                                scriptureStr = oldScriptureStr;
                                scriptureStr = MyUtil.textTrim(scriptureStr);
                                isValid = true;
                            }
                        } else {
                            isValid = false;
                        }
                    }
                }
            }

            if ("he".equals(moduleLanguage)) {
                scriptureStr = preHebrewConverter.convertWordMore(scriptureStr);
            }

            // Easton uses this on the next call to tell a blank line after text from a blank line
            // at the start of an entry.
            prevScriptureStr = scriptureStr;

            // lineCount goes back to 1 after an emitted record and grows by one otherwise. In
            // formats 104 to 107, the line right after a number line therefore always sees
            // lineCount == 1, whether or not that number line emitted a record. When it did not,
            // lineCount was set to 0 first and then incremented here. The header setup in those
            // formats and in format 110 depends on this rule.
            if (isValid) {
                lineCount = 1;
            } else {
                lineCount++;
            }

            if (isValid) {
                validCount++;
            }

        }

		// ---------------------------------------------------------------------
		public void parseBook() throws Throwable {

			// Reparse only when the book name changes or on the first line; a repeated name reuses
			// the previous number, so the fallbacks below are skipped for it.
			if ("".equals(oldBookStr) || bookStr.equals(oldBookStr) == false) {
				// Most book változott
				book = MyUtil.stringToInt(bookStr);				
			} else {
				// Ugyanaz a book, mint a korábbi
				book = oldBook;
			}
			
			if (book==0) {
				// Újrapróbáljuk az "O" és "N" betűk elhagyásával
				String bookStr2 = bookStr;
				bookStr2 = MyUtil.replaceAll(bookStr2, "O", "");
				bookStr2 = MyUtil.replaceAll(bookStr2, "N", "");
				book = MyUtil.stringToInt(bookStr2);
			}
			
			if (book==0) {
				// Néhány rövidített könyvnév kezelése
				if (bookStr.equals("Gen")) {
					book = 1; // Első Mózes
				} else if (bookStr.equals("Mat")) {
					book = 40; // Máté evangéliuma
				} else if (bookStr.equalsIgnoreCase("Jud") && oldBook==6) {
					book = 7; // Bírák könyve
				} else if (bookStr.equalsIgnoreCase("Jud") && oldBook==64) {
					book = 65; // Júdás levele
				}
			}
			
			if (book == 0) {
				// Könyvszám keresése a könyvnév alapján
				int book2 = MyBookUtil.searchInBookHashMap(bookStr);
				if (book2 > 0) {
					book = book2;
				}
			}
			
			if (book==0) {
				// Ismeretlen könyvnév
				if (myMakeDbInterface != null) {
					myMakeDbInterface.myMessage("Unrecognized book: " + bookStr);
				}
				// A könyvszámot az előző alapján becsüljük
				if (oldBook == 0) {
					// Az oldBook-ot 1-re állítjuk
					oldBook = 1;
				} else if (bookStr.equals(oldBookStr)) {
					book = oldBook;
				} else {
					// An unknown name that differs from the previous one is taken to be the next
					// book, e.g. 12 after 11.
					book = oldBook+1;
				}
			}
			
			if (oldBook != book && verse != 0) {
				// Könyvváltáskor kiírjuk az új könyv nevét
				if (myMakeDbInterface != null) {
					myMakeDbInterface.myMessage(MyUtil.fordit("Book")
						+ ": " + book + "  " + MyBookUtil.getBookName(book));
				}
			}
			
			// Book numbers may never decrease across lines.
			if (oldBook != book && book < oldBook) {
				throw new Exception("Invalid book/chapter/verse number at the following line:" + 
						lineStr + "\n" + 
						"book:" + book + "  " + MyBookUtil.getBookName(book) + "  " +
						"chapter:" + chapter + "  " + "verse:" + verse);
			}
		}
		
		// ---------------------------------------------------------------------
		public void checkChapterAndVerse() throws Throwable {

			if (book == 0 || chapter == 0 || verse == 0) {
				// Hiányzó vagy hibás könyv-, fejezet- vagy versszám
				throw new Exception("Invalid book/chapter/verse number at the following line:" + 
						lineStr + "\n" + 
						"book:" + book + "  " + MyBookUtil.getBookName(book) + "  " +
						"chapter:" + chapter + "  " + "verse:" + verse);
			}
			
			// Within one chapter each verse must be exactly the previous plus one, e.g. 5 after 4.
			if (oldBook == book && oldChapter == chapter) {
				if (verse == oldVerse) {
					// Ugyanaz, mint az előző verse
					isValid = false;
					String s = MyUtil.fordit("This verse number is same as the previous:") + " " + 
						lineStr + "\n" + 
						"book:" + book + "  " + MyBookUtil.getBookName(book) + "  " +
						"chapter:" + chapter + "  " + "verse:" + verse;
					// When same verses are suppressed the line is marked invalid, yet the state
					// below still advances.
					if (suppressSameVerses == false) {
						throw new Exception(s);
					} else {
						if (myMakeDbInterface != null) {
							myMakeDbInterface.myMessage(s);
						}
						warningCount++;
					}
				} else if (verse != oldVerse+1) {
					// Kimaradt vagy rossz sorrendű versszám
					String s = "Invalid book/chapter/verse number at the following line:" + 
							lineStr + "\n" + 
							"book:" + book + "  " + 
							MyBookUtil.getBookName(book) + "  " +
							"chapter:" + chapter + "  " + "verse:" + verse;
					throw new Exception(s);
				}
			} else {
				// Új fejezet vagy könyv kezdődik
				if (verse != 1) {
					// Minden chapter 1 verszel kezdődik
					throw new Exception("Invalid book/chapter/verse number at the following line:" + 
							lineStr + "\n" + 
							"book:" + book + "  " +
							MyBookUtil.getBookName(book) + "  " +
							"chapter:" + chapter + "  " + "verse:" + verse);
				}
			}
			// Reached only when no check threw, so a rejected line leaves the previous line's
			// state.
			oldBookStr = bookStr;
			oldBook = book;
			oldChapter = chapter;
			oldVerse = verse;
		}
		
		// ---------------------------------------------------------------------
		char footNoteABC = 'a';
		// ---------------------------------------------------------------------
		public void checkScripture() {
			if (scriptureStr == null) {
				return;
			}
			// Gyanús karakterek keresése: kérdőjel utáni betűk és visszaper jel
			MyVector t = MyUtil.tokenize(scriptureStr, " ");
			for (int i=0; i<t.size(); i++) {
				String token = (String)t.get(i);
				int kerdesJel = token.indexOf("?");
				// A '?' at the end of a token is ordinary punctuation; only characters after an
				// inner '?' are inspected.
				if (kerdesJel != -1 && kerdesJel != (token.length()-1) ) {
					// Egy token közepén lévő kérdőjel után jön néhány karakter
					token = token.substring(kerdesJel+1);
					for (int j=0; j<token.length(); j++) {
						char c = token.charAt(j);
						if (c>='0' && c<='9') {
							// számjegy: rendben
						} else if (" ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!\'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387".indexOf(c) != -1) {
							// írásjel: rendben
						} else {
							// Tokenenként egy figyelmeztetés
							if (warningCount<50 && myMakeDbInterface != null) {
								myMakeDbInterface.myMessage("Suspicious character in the following line:" + 
										lineStr + "\n" + 
										"book:" + book + "  " + 
										MyBookUtil.getBookName(book) + "  " +
										"chapter:" + chapter + "  " + "verse:" + verse);
							}
							warningCount++;
							break; 
						}
					}
				}
				int backSlashJel = token.indexOf("\\");
				// A backslash ends the scan of the whole line after one warning.
				if (backSlashJel != -1) {
					// Első találat, lépünk is vele
					if (warningCount<50  && myMakeDbInterface != null) {
						myMakeDbInterface.myMessage("Suspicious character in the following line:" + 
								lineStr + "\n" + 
								"book:" + book + "  " + 
								MyBookUtil.getBookName(book) + "  " +
								"chapter:" + chapter + "  " + "verse:" + verse);
					}
					warningCount++;
					return; 
				}
			}
		}
		
		// ---------------------------------------------------------------------
		
		
	
    public void parseScripture() throws Exception {
      // Space is the token separator in the scan below, so runs of spaces are shortened before
      // parsing.
      scriptureStr = scriptureStr.trim();
      scriptureStr = MyUtil.replaceAll(scriptureStr, "  ", " ");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "  ", " ");

      szoV = new MyVector();
      strongIndexV = new MyVector();
      strongCodeV = new MyVector();
      morphIndexV = new MyVector();
      morphV = new MyVector();
      footNoteIndexV = new MyVector();
      footNoteCodeV = new MyVector();
      footNoteTextV = new MyVector();

      formatTextIndexV = new MyVector();
      formatTextBeforeV = new MyVector();
      formatTextAfterV = new MyVector();

      // The result vectors are reset before this return, so an empty verse leaves empty lists
      // rather than the previous verse's data, and checkScripture is not reached.
      if (scriptureStr == null || "".equals(scriptureStr)) {
        return;
      }

      // A missing delimiter falls back to '~'. With an empty delimiter string, '~' becomes the
      // active marker.
      char strongDelimStr1 = '~';
      char strongDelimStr2 = '~';
      if (MyMakeDb.this.strongDelimStr.length() >= 1) {
        strongDelimStr1 = MyMakeDb.this.strongDelimStr.charAt(0);
      }
      if (MyMakeDb.this.strongDelimStr.length() >= 2) {
        strongDelimStr2 = MyMakeDb.this.strongDelimStr.charAt(1);
      }

      char morphDelimStr1 = '~';
      char morphDelimStr2 = '~';
      if (MyMakeDb.this.morphDelimStr.length() >= 1) {
        morphDelimStr1 = MyMakeDb.this.morphDelimStr.charAt(0);
      }
      if (MyMakeDb.this.morphDelimStr.length() >= 2) {
        morphDelimStr2 = MyMakeDb.this.morphDelimStr.charAt(1);
      }

      char footNoteDelimStr1 = '~';
      char footNoteDelimStr2 = '~';
      if (MyMakeDb.this.footNoteDelimStr.length() >= 1) {
        footNoteDelimStr1 = MyMakeDb.this.footNoteDelimStr.charAt(0);
      }
      if (MyMakeDb.this.footNoteDelimStr.length() >= 2) {
        footNoteDelimStr2 = MyMakeDb.this.footNoteDelimStr.charAt(1);
      }

      char omitNumericalBlockStr1 = '~';
      char omitNumericalBlockStr2 = '~';
      if (MyMakeDb.this.omitNumericalBlockStr.length() >= 1) {
        omitNumericalBlockStr1 = MyMakeDb.this.omitNumericalBlockStr.charAt(0);
      }
      if (MyMakeDb.this.omitNumericalBlockStr.length() >= 2) {
        omitNumericalBlockStr2 = MyMakeDb.this.omitNumericalBlockStr.charAt(1);
      }

      char omitBlockStr1 = '~';
      char omitBlockStr2 = '~';
      if (MyMakeDb.this.omitBlockStr.length() >= 1) {
        omitBlockStr1 = MyMakeDb.this.omitBlockStr.charAt(0);
      }
      if (MyMakeDb.this.omitBlockStr.length() >= 2) {
        omitBlockStr2 = MyMakeDb.this.omitBlockStr.charAt(1);
      }

      // Format tags are wrapped in this fixed character, which both opens and closes, so it cannot
      // be set per module.
      char formatTextDelimStr1 = '\uffee';
      char formatTextDelimStr2 = '\uffee';


      // <RF>/<Rf> become braces here, before the HUN step below that may wrap braces in <note>.
      // Swapping these steps would leave those braces as plain text.
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<FB>", "<b>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<Fb>", "</b>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<FI>", "<i>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<Fi>", "</i>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<FS>", "<sup>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<Fs>", "</sup>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<FU>", "<u>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<Fu>", "</u>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<FV>", "<sub>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<Fv>", "</sub>");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<RF>", "{");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<Rf>", "}");


      scriptureStr = MyUtil.replaceAll(scriptureStr, "<CM>", "¶");
      scriptureStr = MyUtil.replaceAll(scriptureStr, "<CL>", "¶");

      // With EXT_STRONG, Strong codes are stored as the raw string, such as "1234a", instead of an
      // Integer.
      boolean extStrong = itemTagHashMap.containsKey("EXT_STRONG");


      // Paragraph markers become <p>, closing the chapter's still open paragraph first
      if (scriptureStr.indexOf("¶") != -1) {
        MyHTMLParser parser = new MyHTMLParser();
        parser.isDecodeHtml = false;
        parser.parse(scriptureStr);

        StringBuilder scriptFullSb = new StringBuilder(scriptureStr.length());
        boolean wasText = false;
        while (parser.hasNext()) {
          MyHtmlElement elem = parser.next();
          if (elem.isText) {
            int pos = elem.text.indexOf("¶");
            if (pos != -1) {
              String pre = "";
              if (pos > 0) {
                pre = elem.text.substring(0, pos - 1);
              }
              if (!MyUtil.isEmpty(pre.trim())) {
                wasText = true;
              }
              if (!wasText) {
                int startPCount = 0;
                int endPCount = 0;
                // Walks back through sourceLinesV to the first stored line of the current book and
                // chapter. This relies on lines being appended in book and chapter order.
                int rowID = sourceLinesV.size() - 1;
                for (; rowID >= 0; rowID--) {
                  Lines lines = (Lines) sourceLinesV.get(rowID);
                  if (lines.book != book ||
                      lines.chapter != chapter
                      ) {
                    break;
                  }
                }
                rowID++;

                for (; rowID < sourceLinesV.size(); rowID++) {
                  Lines lines = (Lines) sourceLinesV.get(rowID);
                  for (int i = 0; i < lines.formatTextBeforeV.size(); i++) {
                    String str = (String) lines.formatTextBeforeV.get(i);
                    startPCount += MyUtil.stringCount(str, "<p>");
                    endPCount += MyUtil.stringCount(str, "</p>");
                  }
                  for (int i = 0; i < lines.formatTextAfterV.size(); i++) {
                    String str = (String) lines.formatTextAfterV.get(i);
                    startPCount += MyUtil.stringCount(str, "<p>");
                    endPCount += MyUtil.stringCount(str, "</p>");
                  }
                }
                // More <p> than </p> in the chapter means a paragraph is still open, so it is
                // closed first. Once this verse has shown text, the marker always becomes "</p>
                // <p>".
                if (startPCount != endPCount) {
                  elem.text = MyUtil.replaceAll(elem.text, "¶", "</p> <p>");
                } else {
                  elem.text = MyUtil.replaceAll(elem.text, "¶", "<p>");
                }
              } else {
                elem.text = MyUtil.replaceAll(elem.text, "¶", "</p> <p>");
              }
            }
            scriptFullSb.append(elem.text);
            if (!MyUtil.isEmpty(elem.text.trim())) {
              wasText = true;
            }
          } else {
            scriptFullSb.append(elem.tagText);
          }
        }
        scriptureStr = scriptFullSb.toString();
      }


      // Braces are turned into notes only when the verse has no <note> at all. Every brace is
      // wrapped, so a verse mixing both forms keeps its braces.
      if ("HUN".equals(MyMakeDb.this.moduleType) && scriptureStr.indexOf("<note") == -1
          && scriptureStr.indexOf("{") != -1 && scriptureStr.indexOf("}") != -1) {
        scriptureStr = MyUtil.replaceAll(scriptureStr, "{", "<note>{");
        scriptureStr = MyUtil.replaceAll(scriptureStr, "}", "}</note>");
      }


      MyHashMap footNoteHashMap = new MyHashMap();

      MyHTMLParser parser = new MyHTMLParser();
      parser.isDecodeHtml = false;
      parser.parse(scriptureStr);

      // The footnote letter carries over between verses of one chapter and restarts at 'a' only on
      // verse 1. It advances for every note, including notes that bring their own n, and wraps
      // from 'z' back to 'a'.
      if (verse == 1) {
        footNoteABC = 'a';
      }
      StringBuilder scriptFullSb = new StringBuilder(scriptureStr.length());

      while (parser.hasNext()) {
        MyHtmlElement elem = parser.next();
        if (elem.isStartTag && elem.tagName.equals("note")) {
          String n = elem.getAttributeValue("n");

          StringBuilder noteSb = new StringBuilder(50);


          boolean volt = false;
          while (parser.hasNext()) {
            elem = parser.next();
            if (elem.isEndTag && elem.tagName.equals("note")) {
              // Looks past at most one whitespace-only text. If another <note> follows, the two
              // are merged. For example, n="1" and n="2" give code "1,2", with bodies joined by
              // "<br><br>"; the whitespace between them is dropped.
              boolean vege = true;
              if (parser.hasNext()) {
                int plus = 1;
                MyHtmlElement nextElem = parser.getNextStackElem(plus);
                if (nextElem != null && nextElem.isText && MyUtil.isEmpty(nextElem.text.trim())) {
                  plus = 2;
                  nextElem = parser.getNextStackElem(plus);
                }
                // Adjacent notes are merged into one footnote
                if (nextElem != null && nextElem.isStartTag && nextElem.tagName.equals("note")) {
                  String n2 = nextElem.getAttributeValue("n");
                  if (!MyUtil.isEmpty(n) && !MyUtil.isEmpty(n2)) {
                    n = n + ',' + n2;
                  }
                  for (int i = 1; i <= plus; i++) {
                    elem = parser.next();
                  }
                  noteSb.append("<br><br>");
                  vege = false;
                  continue;
                }
              }

              if (vege) {
                volt = true;
                break;
              }
            }
            if (elem.isText) {
              noteSb.append(elem.text);
            } else {
              noteSb.append(elem.tagText);
            }
          }

          // A <note> with no closing tag aborts the whole build with the verse location.
          if (!volt) {
            throw new Exception("Note block without end:" + lineStr + "\nbook:" + book + "  "
                + MyBookUtil.getBookName(book) + "  chapter:" + chapter + "  verse:" + verse);
          }

          if (MyUtil.isEmpty(n)) {
            n = "" + footNoteABC;
          }

          String noteCode = n;

          
          String noteText = noteSb.toString();
          // The same code with different text gets a suffix. A numeric code 12 becomes "12b",
          // "12c" and so on; a code "a" becomes "a/b". Only 'b' to 'y' are tried. If all are
          // taken, the original code is kept and its text is replaced.
          String test = (String) footNoteHashMap.get(noteCode);
          if (test != null && !test.equals(noteText)) {
            String sep = "/";
            if (MyUtil.stringToInt(noteCode) != 0) {
              sep = "";
            }
            for (char i = 'b'; i < 'z'; i++) {
              String str = noteCode + sep + i;
              test = (String) footNoteHashMap.get(str);
              if (test == null) {
                noteCode = str;
                break;
              }
            }
          }
          footNoteABC++;
          if (footNoteABC > 'z') {
            footNoteABC = 'a';
          }

          // The note body leaves the text. Only its code between the footnote delimiters stays, to
          // be picked up by the scan below.
          String noteReplace = footNoteDelimStr1 + noteCode + footNoteDelimStr2;
          footNoteHashMap.put(noteCode, noteText);
          scriptFullSb.append(noteReplace);
        } else if (!elem.isText && (elem.tagName.equals("p")
            || elem.tagName.equals("lg")
            || elem.tagName.equals("br")
            || elem.tagName.equals("lbr")
            || elem.tagName.equals("l")
            || elem.tagName.equals("redl")
            || elem.tagName.equals("b")
            || elem.tagName.equals("i")
            || elem.tagName.equals("u")
            || elem.tagName.equals("sup"))
            ) {
          scriptFullSb.append(formatTextDelimStr1 + elem.tagText + formatTextDelimStr2);
        } else if (elem.isStartTag && elem.tagName.equals("title")) {
          StringBuilder titleSb = new StringBuilder(50);
          titleSb.append("<title>");
          while (parser.hasNext()) {
            elem = parser.next();
            if (elem.isEndTag && elem.tagName.equalsIgnoreCase("title")) {
              titleSb.append("</title>");
              break;
            } else if (elem.isText) {
              titleSb.append(elem.text);
            } else {
              titleSb.append(elem.tagText);
            }
          }
          scriptFullSb.append(formatTextDelimStr1 + titleSb.toString() + formatTextDelimStr2);
        } else if (elem.isText) {
          scriptFullSb.append(elem.text);
        } else {
          scriptFullSb.append(elem.tagText);
        }
      }
      scriptureStr = scriptFullSb.toString();

      // External footnotes are added after the inline ones, so an external text replaces an inline
      // text with the same code.
      if (footnoteAllVerseParamV != null && footnoteAllVerseParamV.size() > 0) {
        VerseParam verseParam = new VerseParam(book, chapter, verse, null);
        for (int i = 0; i < footnoteAllVerseParamV.size(); i++) {
          VerseParam verseParam2 = (VerseParam) footnoteAllVerseParamV.get(i);
          if (verseParam.equals(verseParam2, false)) {
            String noteCode = (String) footnoteAllCodeV.get(i);
            String noteText = (String) footnoteAllTextV.get(i);
            footNoteHashMap.put(noteCode, noteText);
          }
        }
      }

      StringBuilder tempSb = new StringBuilder();
      int xlength = scriptureStr.length();
      // Runs one step past the end with a synthetic space, so the last token is flushed through
      // the space branch like any other.
      for (int curPos = 0; curPos < xlength + 1; curPos++) {
        char ch = ' ';
        if (curPos < xlength) {
          ch = scriptureStr.charAt(curPos);
        }
        boolean handle = false;
        if (!handle && ch == ' ') {
          // A space inside an open omit block does not end the token, so omit blocks may contain
          // spaces. At the end of the text the token is flushed regardless.
          if (curPos == xlength || tempSb.indexOf("" + omitBlockStr1) == -1) {
            if (tempSb.length() != 0) {
              // When Strong delimiters are spaces, a bare token is tried as a Strong number first.
              // A G, H, WG or WH prefix is stripped, and the code attaches to the previous word
              // (-1 if none yet).
              if (!handle
                  && strongDelimStr1 == ' '
                  && strongDelimStr2 == ' '
                  ) {
                String middleStr = tempSb.toString();

                if (middleStr.toUpperCase().startsWith("G")) {
                  middleStr = middleStr.substring(1);
                } else if (middleStr.toUpperCase().startsWith("WG")) {
                  middleStr = middleStr.substring(2);
                } else if (middleStr.toUpperCase().startsWith("H")) {
                  middleStr = middleStr.substring(1);
                } else if (middleStr.toUpperCase().startsWith("WH")) {
                  middleStr = middleStr.substring(2);
                }

                int szoVsize = szoV.size() - 1;

                if (!extStrong) {
                  int strongCode = MyUtil.stringToInt(middleStr, 0, false);
                  if (strongCode != 0) {
                    strongIndexV.add(new Integer(szoVsize));
                    strongCodeV.add(new Integer(strongCode));
                    tempSb = new StringBuilder();
                    handle = true;
                  } else if (middleStr.equals("0") || middleStr.equals("00")) {
                    strongIndexV.add(new Integer(szoVsize));
                    strongCodeV.add(new Integer(strongCode));
                    tempSb = new StringBuilder();
                    handle = true;
                  }
                } else {
                  if (middleStr.equals("0") || middleStr.equals("00")) {
                    strongIndexV.add(new Integer(szoVsize));
                    strongCodeV.add("0");
                    tempSb = new StringBuilder();
                    handle = true;
                  } else {
                    int strongCode = MyUtil.stringToInt(middleStr, 0, false);
                    if (strongCode == 0) {
                      // Retries without the last character, so a code with one trailing letter
                      // such as "1234a" is accepted. The full string is what gets stored.
                      strongCode = MyUtil.stringToInt(middleStr.substring(0, middleStr.length() - 1), 0, false);
                    }
                    if (strongCode != 0) {
                      strongIndexV.add(new Integer(szoVsize));
                      strongCodeV.add(middleStr);
                      tempSb = new StringBuilder();
                      handle = true;
                    }
                  }
                }
              }

              if (!handle
                  && morphDelimStr1 == ' '
                  && morphDelimStr2 == ' '
                  ) {
                String middleStr = tempSb.toString();
                // Digits and punctuation count as upper case here, so the number check is what
                // keeps Strong-like tokens out of morph.
                boolean nagybetus = middleStr.toUpperCase().equals(middleStr);
                if (!MyUtil.isNumberString(middleStr) && nagybetus) {
                  morphIndexV.add(new Integer(szoV.size() - 1));
                  morphV.add(middleStr);
                  tempSb = new StringBuilder();
                  handle = true;
                }
              }

              if (!handle) {
                szoV.add(tempSb.toString());
              }
            }
            tempSb = new StringBuilder();
            handle = true;
          }
        }
        if (!handle
            && ch == morphDelimStr2
            && tempSb.length() != 0
            ) {
          // The first character is taken as the morph opener. The code is only accepted if the
          // buffer really starts with it and is non-numeric upper case.
          String middleStr = tempSb.substring(1, tempSb.length());
          boolean nagybetus = middleStr.toUpperCase().equals(middleStr);
          if (
              tempSb.toString().startsWith(morphDelimStr1 + "")
              && !MyUtil.isNumberString(middleStr)
              && nagybetus
              ) {
            morphIndexV.add(new Integer(szoV.size() - 1));
            morphV.add(middleStr);
            tempSb = new StringBuilder();
            handle = true;
          }
        }

        if (!handle
            && ch == footNoteDelimStr2
            && tempSb.length() != 0
            ) {
          int pos = tempSb.indexOf(footNoteDelimStr1 + "");
          if (pos != -1) {

            String middleStr = tempSb.substring(pos + 1, tempSb.length());

            int szoVsize = szoV.size() - 1;
            // pos != 0 means a word is still in the buffer in front of the marker. The footnote
            // then belongs to that word, which will get index szoV.size() once it is added.
            // Otherwise it belongs to the previous word.
            if (pos != 0) {
              szoVsize = szoV.size();
            }

            String footnoteText = (String) footNoteHashMap.get(middleStr);

            if (MyUtil.isEmpty(footnoteText) && myMakeDbInterface != null) {
              myMakeDbInterface.myMessage("Empty footnote text: #" + middleStr + "#\n " + scriptureStr
                  + "  (Book:" + book + " Chapter:" + chapter + " Verse:" + verse + ")");
            }

            // For SZPA the lookup above uses the full code, but only the part after the first '/'
            // is stored, minus a leading "L-". For example, "a/L-12" is stored as "12".
            if (MyMakeDb.this.moduleType.equals("SZPA")
                && middleStr.indexOf("/") != -1) {
              int pos0 = middleStr.indexOf("/");
              middleStr = middleStr.substring(pos0 + 1);
              if (middleStr.startsWith("L-")) {
                middleStr = middleStr.substring(2);
              }
            }

            footNoteIndexV.add(new Integer(szoVsize));
            footNoteCodeV.add(middleStr);
            footNoteTextV.add(footnoteText);
            // Cutting back to pos keeps the word text in front of the marker in the buffer.
            tempSb.setLength(pos);
            handle = true;
          }
        }

        if (!handle
            && ch == formatTextDelimStr1
            ) {
          handle = true;
          tempSb.append(ch);
          curPos++;
          for (; curPos < xlength + 1; curPos++) {
            ch = scriptureStr.charAt(curPos);
            if (ch == formatTextDelimStr2) {
              break;
            }
            tempSb.append(ch);
          }
          int pos = tempSb.indexOf(formatTextDelimStr1 + "");
          if (pos != -1) {
            String middleStr = tempSb.substring(pos + 1, tempSb.length());
            boolean afterWord = true;
            int szoVsize = szoV.size() - 1;
            boolean isHtml = false;
            boolean isStart = false;
            boolean isEnd = false;
            if (middleStr.startsWith("<") && middleStr.endsWith(">")) {
              isHtml = true;
              if (middleStr.startsWith("</")) {
                isEnd = true;
              } else if (middleStr.endsWith("/>")) {
                isStart = true;
                isEnd = true;
              } else {
                isStart = true;
              }
            }
            // Placement rule: an opening tag goes before the next word; closing and self-closing
            // tags go after the previous word. A paragraph or line opener before any word gets
            // index -1.
            if (pos != 0) {
              szoVsize = szoV.size();
              afterWord = true;
              if (isHtml && isStart && !isEnd) {
                afterWord = false;
              }
            } else {
              szoVsize = szoV.size();
              if (szoVsize == 0
                  && (middleStr.equals("<p>") || middleStr.equals("<lg>")
                  || middleStr.equals("<l>")
                  || middleStr.equals("<l level=\"2\">")
                  || middleStr.equals("<l level=\"3\">"))) {
                szoVsize = -1;
                afterWord = false;
              } else {
                if (isHtml && isStart && !isEnd) {
                  afterWord = false;
                } else if (isHtml && (isStart && isEnd || !isStart && isEnd)) {
                  szoVsize = szoV.size() - 1;
                  afterWord = true;
                } else {
                  // For other content, looks past delimiter characters. A following space means
                  // the content ends the previous word; anything else means it starts the next
                  // one.
                  int plus = 1;
                  while (curPos + plus < xlength) {
                    char ch2 = scriptureStr.charAt(curPos + plus);
                    if (ch2 != strongDelimStr1 && ch2 != strongDelimStr2
                        && ch2 != morphDelimStr1 && ch2 != morphDelimStr2
                        && ch2 != footNoteDelimStr1 && ch2 != footNoteDelimStr2
                        && ch2 != omitNumericalBlockStr1 && ch2 != omitNumericalBlockStr2
                        && ch2 != omitBlockStr1 && ch2 != omitBlockStr2
                        && ch2 != formatTextDelimStr1 && ch2 != formatTextDelimStr2
                        ) {
                      if (ch2 == ' ') {
                        afterWord = true;
                      } else {
                        afterWord = false;
                      }
                      break;
                    }

                    plus++;
                    while (curPos + plus < xlength) {
                      ch2 = scriptureStr.charAt(curPos);
                      if (ch2 == strongDelimStr1 || ch2 == strongDelimStr2
                          || ch2 == morphDelimStr1 || ch2 == morphDelimStr2
                          || ch2 == footNoteDelimStr1 || ch2 == footNoteDelimStr2
                          || ch2 == omitNumericalBlockStr1 || ch2 == omitNumericalBlockStr2
                          || ch2 == omitBlockStr1 || ch2 == omitBlockStr2
                          || ch2 == formatTextDelimStr1 || ch2 == formatTextDelimStr2
                          ) {
                        plus++;
                        break;
                      }
                    }
                  }
                }
              }
            }

            if (szoVsize == -1) {
              afterWord = false;
            }

            // There is one entry per word index. Several tags on the same side are joined with
            // "|". For example, "<p>" then "<b>" before word 3 gives "<p>|<b>".
            int index = formatTextIndexV.indexOf(new Integer(szoVsize));
            if (index == -1) {
              formatTextIndexV.add(new Integer(szoVsize));
              formatTextBeforeV.add("");
              formatTextAfterV.add("");
              index = formatTextIndexV.size() - 1;
            }

            if (!afterWord) {
              String before = (String) formatTextBeforeV.get(index);
              if (!MyUtil.isEmpty(before)) {
                before += "|";
              }
              before += middleStr;
              formatTextBeforeV.setElementAt(before, index);
            } else {
              String after = (String) formatTextAfterV.get(index);
              if (!MyUtil.isEmpty(after)) {
                after += "|";
              }
              after += middleStr;
              formatTextAfterV.setElementAt(after, index);
            }
            tempSb.setLength(pos);
            handle = true;
          }
        }

        if (!handle
            && ch == strongDelimStr2
            && tempSb.length() >= 2
            ) {
          int pos = tempSb.indexOf(strongDelimStr1 + "");
          if (pos != -1) {
            String middleStr = tempSb.substring(pos + 1, tempSb.length());

            if (middleStr.toUpperCase().startsWith("G")) {
              middleStr = middleStr.substring(1);
            } else if (middleStr.toUpperCase().startsWith("WG")) {
              middleStr = middleStr.substring(2);
            } else if (middleStr.toUpperCase().startsWith("H")) {
              middleStr = middleStr.substring(1);
            } else if (middleStr.toUpperCase().startsWith("WH")) {
              middleStr = middleStr.substring(2);
            }
            int szoVsize = szoV.size() - 1;
            if (pos != 0) {
              szoVsize = szoV.size();
            }

            if (!extStrong) {
              int strongCode = MyUtil.stringToInt(middleStr, 0, false);
              if (strongCode != 0) {
                strongIndexV.add(new Integer(szoVsize));
                strongCodeV.add(new Integer(strongCode));
                tempSb.setLength(pos);
                handle = true;
              } else if (middleStr.equals("0") || middleStr.equals("00")) {
                strongIndexV.add(new Integer(szoVsize));
                strongCodeV.add(new Integer(strongCode));
                tempSb.setLength(pos);
                handle = true;
              }
            } else {
              if (middleStr.equals("0") || middleStr.equals("00")) {
                strongIndexV.add(new Integer(szoVsize));
                strongCodeV.add("0");
                tempSb.setLength(pos);
                handle = true;
              } else {
                int strongCode = MyUtil.stringToInt(middleStr, 0, false);
                if (strongCode == 0) {
                  strongCode = MyUtil.stringToInt(middleStr.substring(0, middleStr.length() - 1), 0, false);
                }

                if (strongCode != 0) {
                  strongIndexV.add(new Integer(szoVsize));
                  strongCodeV.add(middleStr);
                  tempSb.setLength(pos);
                  handle = true;
                }
              }
            }
          }
        }



        // A numeric omit block, such as an opener followed by "H430", is dropped with nothing
        // recorded. It is kept as text only when the number parses to 0.
        if (!handle
            && ch == omitNumericalBlockStr2
            && tempSb.length() >= 2
            ) {
          String middleStr = tempSb.substring(1, tempSb.length());
          if (middleStr.toUpperCase().startsWith("G")) {
            middleStr = middleStr.substring(1);
          } else if (middleStr.toUpperCase().startsWith("H")) {
            middleStr = middleStr.substring(1);
          }

          int strongCode = MyUtil.stringToInt(middleStr, 0, false);
          if (tempSb.toString().startsWith(omitNumericalBlockStr1 + "") && strongCode != 0) {
            tempSb = new StringBuilder();
            handle = true;
          }
        }

        if (!handle
            && ch == omitBlockStr2
            && tempSb.length() >= 2
            ) {
          int pos = tempSb.indexOf(omitBlockStr1 + "");
          if (pos != -1) {

            if (internalHUNOmitBlockKeresztHivatkozas) {
              VerseParam curVerseRef = new VerseParam(book, chapter, verse, null);

              String tempStr = tempSb.toString();
              // "#:" stands for the current book and chapter, and a bare "#" for the current book,
              // before references are parsed. The "#:" replacement must run first.
              tempStr = MyUtil.replaceAll(tempStr, "#:", MyBookUtil.getBookName(book) + " " + chapter + ":");
              tempStr = MyUtil.replaceAll(tempStr, "#", MyBookUtil.getBookName(book) + ":");

              MyVector refV = MyBookUtil.splitToVerseRef(tempStr);
              String refListStr = "";
              for (int j = 0; j < refV.size(); j++) {
                if (refV.get(j) instanceof String) {
                  continue;
                }
                VerseParam verseRef = (VerseParam) refV.get(j);

                boolean lehet = true;

                // With either check flag set, references that fail the check are left out of the
                // output.
                if (internalHUNHivatkozasEllenorzes || internalNaveHivatkozasEllenorzes) {
                  if (!internalNaveHivatkozasEllenorzes(verseRef, curVerseRef + "  " + tempStr + "]")) {
                    lehet = false;
                  }
                }
                if (lehet) {
                  if (!"".equals(refListStr)) {
                    refListStr += "|";
                  }
                  refListStr += verseRef.getVerseParamInternalString();
                }
              }

              // Collects the text following the reference, skipping bracketed and tag content
              String wordscript = "";
              boolean szogletesZarojel = false;
              boolean zarojel = false;
              boolean kacsacsor = false;
              for (int i = curPos + 1; i < xlength; i++) {
                char ch2 = scriptureStr.charAt(i);
                // Stops at the first , ; ? ! or . once more than 10 characters have been
                // collected.
                if (wordscript.length() > 10 && (ch2 == ',' || ch2 == ';' || ch2 == '?' || ch2 == '!' || ch2 == '.')) {
                  break;
                }
                if (szogletesZarojel) {
                  if (ch2 == ']') {
                    szogletesZarojel = false;
                  }
                } else if (zarojel) {
                  if (ch2 == ')') {
                    zarojel = false;
                  }
                } else if (kacsacsor) {
                  if (ch2 == '>') {
                    kacsacsor = false;
                  }
                } else if (ch2 == '(') {
                  zarojel = true;
                } else if (ch2 == '[') {
                  szogletesZarojel = true;
                } else if (ch2 == '<') {
                  kacsacsor = true;
                } else {
                  wordscript += ch2;
                }
              }

              wordscript = MyUtil.replaceAll(wordscript, "  ", " ");
              wordscript = MyUtil.replaceAll(wordscript, "  ", " ");
              wordscript = MyUtil.replaceAll(wordscript, "  ", " ");
              wordscript = wordscript.trim();
              if (wordscript.length() > 0) {
                // Wrapped in ".." to mark an excerpt. For example, "in the beginning" becomes
                // "..in the beginning..".
                wordscript = ".." + wordscript + "..";
              }

              if (!"".equals(refListStr)) {
                // Writes the excerpt, two tabs, the current verse, "|", the references and CRLF.
                // The writer must already be open whenever the cross-reference flag is set.
                refListStr = wordscript + "\t\t" + curVerseRef.getVerseParamInternalShortString() + "|" + refListStr + "\r\n";
                internalHUNOmitBlockOutWriter.write(refListStr, 0, refListStr.length());
              }
            }

            tempSb.setLength(pos);
            handle = true;
          }
        }

        // Punctuation with an empty buffer is glued to the previous word, so "word ," ends up as
        // "word,".
        if (!handle
            && tempSb.length() == 0
            && ",?;.:!)}>]".indexOf(ch) != -1
            && szoV.size() > 0) {
          szoV.set(szoV.size() - 1, szoV.get(szoV.size() - 1) + tempSb.toString() + ch);
          tempSb = new StringBuilder();
          handle = true;
        }

        if (!handle) {
          tempSb.append(ch);
        }
      }
      if (tempSb.length() != 0) {
        szoV.add(tempSb.toString());
      }

      // Format entries past the last word are clamped onto the last word. With no words, they
      // become -1.
      for (int i = 0; i < formatTextIndexV.size(); i++) {
        int index = (Integer) formatTextIndexV.get(i);
        if (index > szoV.size() - 1) {
          formatTextIndexV.setElementAt(new Integer(szoV.size() - 1), i);
        }
      }

      // The stored text is the words joined by single spaces, with every marker already removed.
      StringBuilder scriptFullSb1 = new StringBuilder(scriptureStr.length());
      int word = 0;
      for (int i = 0; i < szoV.size(); i++) {
        word++;
        String wordscript = (String) szoV.get(i);
        // Words containing VAR1 or VAR2 are not checked. A failure is only printed and does not
        // stop the verse.
        if (internalTRHehezetJavitas) {
          try {
            if (wordscript.toUpperCase().indexOf("VAR1") == -1 && wordscript.toUpperCase().indexOf("VAR2") == -1) {
              if (kellTrHehezet(wordscript, book, chapter, verse, i + 1)) {
                wordscript = "‘" + wordscript;
                szoV.set(i, wordscript);
              }
            } else {
              word--;
            }
          } catch (Throwable e) {
            MyUtil.printStackTrace(e);
          }
        }

        scriptFullSb1.append(wordscript);
        if (i != szoV.size() - 1) {
          scriptFullSb1.append(" ");
        }
      }

      // Only for books numbered up to 39. This applies when a verse has no Strong codes, or fewer
      // than 4 on more than 4 words. All codes are then replaced by the tab-separated list, each
      // with index -1.
      if (internalHUNStrongHozzairas && book <= 39) {
        if (strongIndexV.size() == 0 || (strongIndexV.size() < 4 && szoV.size() > 4)) {
          try {
            String str = getHunStrongPlusz(book, chapter, verse);
            if (str != null && !"".equals(str)) {
              MyVector v = MyUtil.tokenize(str, "\t");
              strongIndexV = new MyVector();
              strongCodeV = new MyVector();
              for (int i = 0; i < v.size(); i++) {
                strongIndexV.add(new Integer(-1));
                strongCodeV.add((String) v.get(i));
              }
            }
          } catch (Throwable e) {
            MyUtil.printStackTrace(e);
          }
        }
      }


      scriptureStr = scriptFullSb1.toString();


      checkScripture();
    }

		/**
		 * Converts the markup in scriptureStr for one line and writes the result back into
		 * scriptureStr. It may also extend bookTitle, chapterTitle, sectionTitle and
		 * tempToAddBeforeNextLine, and it increments warningCount. Calling it twice reparses its
		 * own output.
		 */
		public void parseCrosswireHTML() throws Throwable {
			// Pending markup is only prepended to a line with a nonzero verse, so it waits through
			// verse-0 heading lines and opens the next real verse.
			if ((verse != 0) && (!MyUtil.isEmpty(tempToAddBeforeNextLine))) {
				scriptureStr = tempToAddBeforeNextLine + scriptureStr;
				tempToAddBeforeNextLine = "";
			}

			MyHTMLParser parser = new MyHTMLParser();
			// Entities are kept as written so that the result stays markup text.
			parser.isDecodeHtml = false;
			parser.parse(scriptureStr);

			StringBuilder scriptFullSb = new StringBuilder(scriptureStr.length());
			boolean wasText = false;
			// Before the main pass, speaker tags ahead of the current position are renamed to
			// title. This lets the title-based text filter below also apply to speaker text.
			for (int i = (parser.stackIndex + 1); i < parser.elemV.size(); i++) {
				MyHtmlElement elem = parser.getElem(i);
				if (elem.isStartTag && elem.tagName.equalsIgnoreCase("speaker")) {
					elem.tagName = "title";
					elem.tagText = "<title>";
				} else if (elem.isEndTag && elem.tagName.equalsIgnoreCase("speaker")) {
					elem.tagName = "title";
					elem.tagText = "</title>";
				}
			}

			MyHtmlElement elem;
			MyHtmlElement tempElem;
			while (parser.hasNext()) {
				elem = parser.next();
				if (elem.isText) {
					boolean keep = true;

					// Text inside a title is dropped unless that title is pre-verse or a psalm
					// title. The later checks can only turn keep off, never back on.
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "title", parser.stackV.size() - 1);
					if (tempElem != null) {
						if (tempElem.containsAttribute("subtype", "x-preverse")) {
							keep = true;
						} else if (tempElem.containsAttribute("type", "psalm")) {
							keep = true;
						} else {
							keep = false;
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size() - 1);
					if (tempElem != null) {
						if (tempElem.containsAttribute("type", "colophon")) {
							keep = false;
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "reference", parser.stackV.size() - 1);
					if (tempElem != null) {
						if (!tempElem.containsAttribute("osisRef", null)) {
							keep = false;
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "th", parser.stackV.size() - 1);
					if (tempElem != null) {
						keep = false;
					}
					// For Aleppo, bold text is dropped only while nothing has been written for
					// this line yet, i.e. a leading bold label.
					if (moduleType.equals("Aleppo")) {
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "b", parser.stackV.size() - 1);
						if (tempElem != null) {
							if (scriptFullSb.length() == 0) {
								keep = false;
							}
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "Written", parser.stackV.size() - 1);
					if (tempElem != null) {
						keep = false;
					}

					// When several wrappers match, the last one wins. A sechead uses braces plus a
					// trailing space instead of brackets. Text that is blank after trimming is
					// never wrapped.
					if (keep) {
						String prefix = "";
						String suffix = "";
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "transchange", "type", "added", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "transchange", parser.stackV.size() - 1);
						if (tempElem != null && tempElem.getAttributeCount() == 0) {
							if (!MyUtil.isEmpty(elem.text.trim())) {
								prefix = "<i>[";
								suffix = "]</i>";
							}
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "seg", "type", "transChange", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "seg", "type", "x-transChange", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "transchange", "changetype", "added", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "italic", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "div", "class", "sechead", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>{";
							suffix = "}</i> ";
						}

						// A space is added when text follows sentence punctuation without its own
						// leading space. For example "said." followed by "And" becomes "said.
						// And". Only a literal space counts as a leading space.
						if (!elem.text.startsWith(" ")) {
							char ch = ' ';
							if (scriptFullSb.length() > 0) {
								ch = scriptFullSb.charAt(scriptFullSb.length() - 1);
							}
							if (ch == '.' || ch == ',' || ch == '?' || ch == '!') {
								scriptFullSb.append(" ");
							}
						}

						if ("[".equals(prefix) && "]".equals(suffix)) {
							if ("".equals(elem.text) || " ".equals(elem.text)) {
								prefix = "";
								suffix = "";
							}
						}

						// Em dashes are spaced, e.g. "a—b" becomes "a — b".
						elem.text = MyUtil.replaceAll(elem.text, "—", " — ");

						String str = prefix + elem.text + suffix;

						scriptFullSb.append(str);
						// wasText turns on only for non-blank output. A title met before that is
						// treated as a pre-verse title.
						if (!MyUtil.isEmpty(str.trim())) {
							wasText = true;
						}
					}
					// Text elements never reach the tag handling below.
					continue;
				}

				parser.correctElem(elem);

				if (elem.tagName.equals("div") && elem.containsAttribute("class", "sechead")) {
					elem.tagName = "title";
					elem.tagText = "<title>";
					// The first </div> after this tag is taken as its end and renamed, so a nested
					// div inside a sechead would end it early.
					for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
						MyHtmlElement elem2 = parser.getElem(i);
						if (elem2.isEndTag && elem2.tagName.equals("div")) {
							elem2.tagName = "title";
							elem2.tagText = "</title>";
							break;
						}
					}

				}

				if (elem.tagName.equalsIgnoreCase("w")) {
					// Word numbers are written only when the w element closes. For an end tag the
					// attributes come from the matching start tag still on the stack; a
					// self-closing w uses its own.
					if (elem.isEndTag) {
						MyHtmlElement tempElem2;
						if (!elem.isStartTag && elem.isEndTag) {
							tempElem2 = MyHTMLParser.getPrevElement(parser.stackV, "w", parser.stackV.size() - 1);
						} else {
							tempElem2 = elem;
						}

						if (tempElem2 != null) {
							boolean volt0 = false;
							MyHtmlElementAttribute tempAttr = tempElem2.getAttribute("lemma");
							if (tempAttr != null) {
								// Attributes are uppercased before tokenizing on '|' and space, so
								// the prefix matches below ignore case.
								MyVector v = MyUtil.tokenize(tempAttr.attrValue.toUpperCase(), "| ");

								if (v.size() == 2) {
									String segeds = (String) v.get(0);
									segeds = MyUtil.replaceAll(segeds, "X-STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONG:", "");
									// A lemma pair that starts with a zero number is rotated so
									// the real number comes first. For example "strong:H00
									// strong:H1234" gives tokens STRONG:H00 and STRONG:H1234,
									// which are swapped and emitted as <H1234><H00>. The original
									// token, prefix included, is moved; the loop below strips the
									// prefix again.
									if ("H00".equals(segeds) || "G0".equals(segeds)) {
										segeds = (String) v.get(0);
										v.remove(0);
										v.add(segeds);
									}
								}

								for (int i = 0; i < v.size(); i++) {
									String segeds = (String) v.get(i);
									segeds = segeds.trim();
									segeds = MyUtil.replaceAll(segeds, "X-STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONG:", "");

									if (!"".equals(segeds)) {
										if (BibleUtil.isStrongNumber(segeds) || "H00".equals(segeds) || "G0".equals(segeds)) {
											scriptFullSb.append("<" + segeds + ">");
										}
										if ("H00".equals(segeds) || "G0".equals(segeds)) {
											volt0 = true;
										}

										// This check sits inside the per-token loop. A word whose
										// src also appears on a later w element gets " <0>" once
										// per lemma token, e.g. twice for a two-number lemma.
										tempAttr = tempElem2.getAttribute("src");
										if (tempAttr != null) {
											MyHtmlElement tempElem3 = MyHTMLParser.getNextElement(parser.elemV, "w", "src", tempAttr.attrValue, parser.stackIndex + 1);
											if (tempElem3 != null) {
												scriptFullSb.append(" <0>");
												volt0 = true;
											}
										}

									}
								}
							}

							tempAttr = tempElem2.getAttribute("morph");
							if (tempAttr != null) {
								MyVector v = MyUtil.tokenize(tempAttr.attrValue.toUpperCase(), "| ");
								for (int i = 0; i < v.size(); i++) {
									String segeds = (String) v.get(i);
									segeds = segeds.trim();

									if (segeds.startsWith("ROBINSON:")) {
										segeds = MyUtil.replaceAll(segeds, "ROBINSON:", "");
										if (!"".equals(segeds)) {
											scriptFullSb.append(" #" + segeds + "# ");
										}
									} else if (segeds.startsWith("PACKARD:")) {
										segeds = MyUtil.replaceAll(segeds, "PACKARD:", "");
										if (!"".equals(segeds)) {
											scriptFullSb.append(" #" + segeds + "# ");
										}
									} else if (segeds.startsWith("STRONGMORPH:") || segeds.startsWith("STRONGSMORPH:")) {
										segeds = MyUtil.replaceAll(segeds, "STRONGMORPH:", "");
										segeds = MyUtil.replaceAll(segeds, "STRONGSMORPH:", "");
										// Every "TH" in the token becomes "H". For example
										// "STRONGMORPH:TH8804" yields <H8804>. A volt0 word also
										// gets " <0>" after each such token.
										segeds = MyUtil.replaceAll(segeds, "TH", "H");
										if (!"".equals(segeds)) {
											if (BibleUtil.isStrongNumber(segeds) || "H00".equals(segeds) || "G0".equals(segeds)) {
												scriptFullSb.append("<" + segeds + ">");
											}
										}
										if (volt0) {
											scriptFullSb.append(" <0>");
										}
									}
								}
							}
						}

					}
					continue;
				}

				// Verse lines with non-title tags go to the main branch. Verse-0 lines and titles
				// in any line go to the heading branch.
				if ((verse != 0) && (!elem.tagName.equalsIgnoreCase("title"))) {
					if (elem.tagName.equalsIgnoreCase("note")) {
						String type = elem.getAttributeValue("type");
						boolean keep = true;
						if ("x-strongsMarkup".equals(type)) {
							keep = false;
						}
						// A self-closing note produces nothing. An opening note is copied, or for
						// x-strongsMarkup only consumed, up to the first </note>, or up to the end
						// of input.
						if (elem.isStartTag && !elem.isEndTag) {
							if (keep) {
								String n = elem.getAttributeValue("n");
								// Only the n attribute of the note survives.
								scriptFullSb.append("<note" + (n == null ? "" : " n=\"" + n + "\"") + ">");
							}
							// copy the content of the note up to its end tag
							do {
								if (!parser.hasNext()) {
									break;
								}
								elem = parser.next();
								if (keep) {
									if (elem.isText) {
										scriptFullSb.append(elem.text);
									} else if (elem.tagName.equals("note")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("reference")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("catchword")) {
										if (elem.isStartTag) {
											scriptFullSb.append("<b>");
										} else if (elem.isEndTag) {
											scriptFullSb.append("</b> ");
										}
									} else if (elem.tagName.equals("divinename")) {
									} else if (elem.tagName.equals("seg") && elem.containsAttribute("type", "verseNumber")) {
									} else if (elem.tagName.equals("seg") && elem.containsAttribute("type", "x-us-time")) {
									} else if (elem.tagName.equals("seg") && elem.getAttributeCount() == 0) {
									} else if (elem.tagName.equals("hi") && elem.containsAttribute("type", "small-caps")) {
									} else if (elem.isStartTag && elem.tagName.equals("seg") && elem.containsAttribute("subType", "x-added")) {
										scriptFullSb.append("[");
									} else if (elem.isEndTag && elem.tagName.equals("seg") && MyHTMLParser.getPrevElement(parser.stackV, "seg", "subType", "x-added", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("]");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "italic")) {
										scriptFullSb.append("<i>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "italic", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</i>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "bold")) {
										scriptFullSb.append("<b>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "bold", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</b>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "super")) {
										scriptFullSb.append("<sup>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "super", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</sup>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "underline")) {
										scriptFullSb.append("<u>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "underline", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</u>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.getAttributeCount() == 0) {
										scriptFullSb.append("<b>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</b>");
									} else if (elem.tagName.equalsIgnoreCase("list")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("item")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("foreign")) {
									} else if (elem.tagName.equalsIgnoreCase("rdg")) {
									} else if (elem.tagName.equalsIgnoreCase("name") && elem.containsAttribute("xml:lang")) {
									} else if (elem.tagName.equalsIgnoreCase("abbr")) {
									} else if (elem.isStartTag && elem.tagName.equals("a") && elem.containsAttribute("href")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.isEndTag && elem.tagName.equals("a") && MyHTMLParser.getPrevElement(parser.stackV, "a", "href", null, parser.stackV.size() - 1) != null) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("lb")) {
										if (elem.isStartTag) {
											scriptFullSb.append("<br>");
										}
									} else if (elem.tagName.equals("b")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("i")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("u")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("sup")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("br")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("q") && elem.containsAttribute("marker") && elem.isStartTag && elem.isEndTag) {
										MyHtmlElementAttribute tempAttr = elem.getAttribute("marker");
										if ((tempAttr != null) && (!MyUtil.isEmpty(tempAttr.attrValue))) {
											scriptFullSb.append(tempAttr.attrValue);
										}
									} else if (elem.isStartTag) {
										// After 250 warnings the messages stop, but the count
										// keeps rising.
										if ((warningCount < 250) && (myMakeDbInterface != null)) {
											myMakeDbInterface.myMessage("Unknown NOTE tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
													+ verse + ")");
										}
										warningCount++;
									}
								}
							} while (!elem.isEndTag || !elem.tagName.equals("note"));
						}
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-idiom-start"))) {
						// An idiom range is wrapped in a pair of marks, with a space after the
						// closing one.
						scriptFullSb.append("\u02fb");
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-idiom-end"))) {
						scriptFullSb.append("\u02fc ");
					} else if ((elem.tagName.equalsIgnoreCase("transchange")) && (elem.containsAttribute("type", "added"))) {
					} else if ((elem.tagName.equalsIgnoreCase("transchange")) && (elem.getAttributeCount() == 0)) {
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-p"))) {
						if (elem.isStartTag) {
							// Paragraph milestones become a pilcrow, written once for the start
							// tag.
							scriptFullSb.append("\u00b6");
						}
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-extra-p"))) {
						if (elem.isStartTag) {
							scriptFullSb.append("\u00b6");
						}
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "pb"))) {
						if (elem.isStartTag) {
							scriptFullSb.append("<br/>");
						}
					} else if (elem.tagName.equalsIgnoreCase("lb")) {
						String type = elem.getAttributeValue("type");
						if ("x-begin-paragraph".equals(type)) {
							boolean last = true;
							// If no non-blank text follows in this line, the paragraph start is
							// deferred to the next line.
							for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
								MyHtmlElement elem2 = parser.getElem(i);
								if (elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
									last = false;
									break;
								}
							}
							if (last) {
								tempToAddBeforeNextLine += "<p>";
							} else {
								scriptFullSb.append("<p>");
							}
						} else if ("x-end-paragraph".equals(type)) {
							scriptFullSb.append("</p> ");
						} else if (!"x-unparagraphed".equals(type)) {
							if (elem.getAttributeCount() == 0) {
								scriptFullSb.append("<br/>");
							} else {
								myMakeDbInterface.myMessage("Unknown tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
										+ verse + ")");
							}
						}
					} else if (elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "paragraph")) {
						if (elem.containsAttribute("sID")) {
							// no more text in this line: the paragraph starts before the next line
							boolean last = true;
							for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
								MyHtmlElement elem2 = parser.getElem(i);
								if (elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
									last = false;
									break;
								}
							}
							if (last) {
								tempToAddBeforeNextLine += "<p>";
							} else {
								scriptFullSb.append("<p>");
							}
						} else if (elem.containsAttribute("eID")) {
							scriptFullSb.append("</p> ");
						} else {
							myMakeDbInterface.myMessage("Unknown tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
									+ verse + ")");
						}
					} else if ((elem.tagName.equalsIgnoreCase("p")) && (elem.isStartTag)) {
						// Only the start tag opens a paragraph here; any other p tag closes one.
						scriptFullSb.append("<p>");
					} else if ((elem.tagName.equalsIgnoreCase("p")) && (!elem.isStartTag)) {
						scriptFullSb.append("</p> ");
					} else if ((elem.tagName.equalsIgnoreCase("br"))) {
						scriptFullSb.append("<br/>");
					} else if ((elem.tagName.equalsIgnoreCase("lbr"))) {
						scriptFullSb.append("<lbr/>");
					} else if (elem.tagName.equalsIgnoreCase("lg")) {
						// A start tag opens the group unless it carries eID. A self-closing sID
						// milestone also opens it, and eID always closes it.
						boolean isStart = true && elem.isStartTag;
						if (elem.containsAttribute("sID")) {
							isStart = true;
						}
						if (elem.containsAttribute("eID")) {
							isStart = false;
						}

						if (isStart) {
							// As with paragraphs, a line group starting after the last text of the
							// line moves to the next line.
							boolean last = true;
							for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
								MyHtmlElement elem2 = parser.getElem(i);
								if (elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
									last = false;
									break;
								}
							}
							if (last) {
								tempToAddBeforeNextLine += "<lg>";
							} else {
								scriptFullSb.append("<lg>");
							}
						} else {
							scriptFullSb.append("</lg> ");
						}
					} else if (elem.tagName.equalsIgnoreCase("l")) {
						boolean isStart = true && elem.isStartTag;
						if (elem.containsAttribute("sID")) {
							isStart = true;
						}
						if (elem.containsAttribute("eID")) {
							isStart = false;
						}

						if (isStart) {
							String levelStr = elem.getAttributeValue("level");
							if ("2".equals(levelStr)) {
								scriptFullSb.append("<l level=\"2\">");
							} else if ("3".equals(levelStr)) {
								scriptFullSb.append("<l level=\"3\">");
							} else {
								scriptFullSb.append("<l>");
							}
						} else {
							scriptFullSb.append("</l> ");

							// This applies only to modules flagged with L_TAG_MAY_CONTAIN_X_BR. A
							// self-closing line-end milestone without type x-br also gets a line
							// break. itemTagHashMap must be set before an l or title tag is
							// reached.
							if (itemTagHashMap.containsKey("L_TAG_MAY_CONTAIN_X_BR") && elem.isStartTag && elem.isEndTag && !elem.containsAttribute("type", "x-br")) {
								scriptFullSb.append("<lbr/> ");
							}
						}
					} else if (((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-strongsMarkup")))) {
					} else if ((elem.tagName.equalsIgnoreCase("divineName")) && (elem.getAttributeCount() == 0)) {
					} else if (((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "transChange")))) {
					} else if (((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "x-transChange")))) {
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.getAttributeCount() == 0)) {
						if (elem.isEndTag) {
							// An attribute-less seg end closes a variant only while an x-variant
							// seg is still open, giving e.g. " {VARx: text}".
							tempElem = MyHTMLParser.getPrevElement(parser.stackV, "seg", "type", "x-variant", parser.stackV.size() - 1);
							if (tempElem != null) {
								scriptFullSb.append("}");
							}
						}
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "x-variant"))) {
						if (elem.isStartTag) {
							MyHtmlElementAttribute tempAttr = elem.getAttribute("subType");
							// With no subType the marker is just " {VAR: ".
							scriptFullSb.append(" {VAR" + (tempAttr == null ? "" : tempAttr.attrValue) + ": ");
						}
					}

					else if ((elem.tagName.equalsIgnoreCase("inscription")) && (elem.getAttributeCount() == 0)) {
					} else if ((elem.tagName.equalsIgnoreCase("foreign"))) {
					} else if ((elem.isStartTag && !elem.isEndTag) && (elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("who", "Jesus"))) {
						scriptFullSb.append("<redl>");
					} else if ((!elem.isStartTag && elem.isEndTag) && (elem.tagName.equalsIgnoreCase("q")) && (MyHTMLParser.getPrevElement(parser.stackV, "q", "who", "Jesus", parser.stackV.size() - 1) != null)) {
						scriptFullSb.append("</redl> ");
					} else if ((elem.tagName.equalsIgnoreCase("redl"))) {
						if (elem.isStartTag) {
							scriptFullSb.append("<redl>");
						} else {
							scriptFullSb.append("</redl> ");
						}
					}

					else if (((elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("marker"))) && (elem.isStartTag) && (elem.isEndTag)) {
						MyHtmlElementAttribute tempAttr = elem.getAttribute("marker");
						if ((tempAttr != null) && (!MyUtil.isEmpty(tempAttr.attrValue))) {
							scriptFullSb.append(tempAttr.attrValue);
						}
					} else if (((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("marker"))) && (elem.isStartTag) && (elem.isEndTag)) {
						MyHtmlElementAttribute tempAttr = elem.getAttribute("marker");
						if ((tempAttr != null) && (!MyUtil.isEmpty(tempAttr.attrValue))) {
							scriptFullSb.append(tempAttr.attrValue);
						}
					} else if ((elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("sID"))) {
					} else if ((elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("eID"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "colophon"))) {
					} else if ((elem.tagName.equals("hi")) && (elem.containsAttribute("type", "small-caps"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-sof-pasuq"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-maqqef"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-paseq"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-pe"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-samekh"))) {
					} else if ((elem.isStartTag) && (elem.isEndTag) && (elem.tagName.equalsIgnoreCase("chapter"))) {
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "x-morph"))) {
					} else if (elem.tagName.equalsIgnoreCase("i")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<i>");
						} else {
							scriptFullSb.append("</i>");
						}
					} else if (elem.tagName.equalsIgnoreCase("b")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<b>");
						} else {
							scriptFullSb.append("</b>");
						}
					} else if (elem.tagName.equalsIgnoreCase("u")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<u>");
						} else {
							scriptFullSb.append("</u>");
						}
					} else if (elem.tagName.equalsIgnoreCase("sup")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<sup>");
						} else {
							scriptFullSb.append("</sup>");
						}
					} else if (elem.tagName.startsWith("wh")) {
						String segeds = MyUtil.replaceAll(elem.tagName, "WH", "");
						scriptFullSb.append("<" + segeds + ">");
					} else if (elem.tagName.startsWith("wg")) {
						String segeds = MyUtil.replaceAll(elem.tagName, "WG", "");
						scriptFullSb.append("<" + segeds + ">");
					}

					else if (((elem.tagName.equalsIgnoreCase("hi")) && (elem.containsAttribute("type", "italic")))) {
					} else if (((elem.tagName.equalsIgnoreCase("hi")) && (elem.containsAttribute("type", "bold")))) {
					} else if ((elem.tagName.equalsIgnoreCase("verse"))) {
					} else if ((elem.tagName.equalsIgnoreCase("chapter"))) {
					} else if ((elem.tagName.equalsIgnoreCase("hi")) && (elem.getAttributeCount() == 0)) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("osisID", null)) && (elem.containsAttribute("type", "book"))) {
					} else if ((elem.tagName.equalsIgnoreCase("chapter")) && (elem.containsAttribute("osisID", null))) {
					} else if (((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-importer")))) {
					} else if (((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "x-milestone"))) && (elem.containsAttribute("subtype", "x-preverse")) && (!elem.containsAttribute("canonical"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "majorSection"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "section"))) {
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "otPassage"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "subSection"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "afterword"))) {
					} else if ((elem.tagName.equalsIgnoreCase("closer"))) {
					} else {
						// Unknown start tags are reported up to 150 times; unknown end tags are
						// ignored silently.
						if ((elem.isStartTag)) {
							if ((warningCount < 150) && (myMakeDbInterface != null)) {
								myMakeDbInterface.myMessage("Unknown tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
										+ verse + ")");
							}
							warningCount++;
						}
					}

				} else {// verse 0 or title

					// These title and lb tags are dropped here, but text inside canonical
					// pre-verse or psalm titles still passes the text filter above. Such titles
					// stay in the verse as plain text.
					if (((elem.tagName.equalsIgnoreCase("title")) && (elem.containsAttribute("subtype", "x-preverse")) && (elem.containsAttribute("canonical", "true")))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (elem.containsAttribute("canonical", "true")) && (elem.containsAttribute("type", "psalm")))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (MyHTMLParser.getPrevElement(parser.stackV, "title", "subtype", "x-preverse", parser.stackV.size() - 1) != null) && (MyHTMLParser
									.getPrevElement(parser.stackV, "title", "canonical", "true", parser.stackV.size() - 1) != null))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (elem.containsAttribute("type", "psalm")))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (MyHTMLParser.getPrevElement(parser.stackV, "title", "type", "psalm", parser.stackV.size() - 1) != null))
							|| ((elem.tagName.equals("lb")) && elem.containsAttribute("type", "x-unparagraphed"))) {
					} else if ((elem.tagName.equals("lb")) && elem.containsAttribute("type", "x-begin-paragraph")) {
						// A paragraph begun in a heading line opens on the next verse line.
						tempToAddBeforeNextLine += "<p>";
					} else if ((elem.isStartTag) && (elem.tagName.equalsIgnoreCase("speaker"))) {
						// Speaker content is copied tags and all into a pending title for the next
						// verse line.
						tempToAddBeforeNextLine += "<title>";
						while (parser.hasNext()) {
							elem = parser.next();
							if ((elem.isEndTag) && (elem.tagName.equalsIgnoreCase("speaker"))) {
								break;
							}
							if (elem.isText) {
								tempToAddBeforeNextLine += elem.text;
							} else {
								tempToAddBeforeNextLine += elem.tagText;
							}
						}
						tempToAddBeforeNextLine += "</title>";
					} else if ((elem.isEndTag) && (elem.tagName.equalsIgnoreCase("speaker"))) {
						scriptFullSb.append("</title>");
					} else if (((scriptureStr.startsWith("<div sID=\"gen1\" type=\"front\"/>")) && ("LEB".equals(moduleType))) || elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "subSection")) {
						// skip the front matter of Genesis in the LEB module
					} else if (elem.tagName.equals("div") && elem.containsAttribute("type", "paragraph") && elem.containsAttribute("sID", null)) {
						// no paragraph end in this line: the paragraph starts before the next line
						boolean wasEnd = false;
						// If the same heading line also ends the paragraph, nothing is deferred.
						for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
							MyHtmlElement elem2 = parser.getElem(i);
							if (elem2.tagName.equals("div") && elem2.containsAttribute("type", "paragraph") && elem2.containsAttribute("eID", null)) {
								wasEnd = true;
								break;
							}
						}

						if (!wasEnd) {
							tempToAddBeforeNextLine += "<p>";
						}
					} else if (elem.tagName.equals("lg") && elem.containsAttribute("sID")) {
						tempToAddBeforeNextLine += "<lg>";
					} else if (elem.tagName.equals("l") && elem.containsAttribute("sID")) {
						tempToAddBeforeNextLine += "<l>";
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "pb"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "book"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("chapter")) && (elem.containsAttribute("sID"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-importer"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "majorSection"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "front"))) {
						// skip the whole front division
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equalsIgnoreCase("div")) {
								MyHtmlElement elem2 = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size() - 1);
								if (elem2.containsAttribute("type", "front")) {
									break;
								}
							}
						}
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "introduction"))) {
						// skip the whole introduction division
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equalsIgnoreCase("div")) {
								MyHtmlElement elem2 = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size() - 1);
								if (elem2.containsAttribute("type", "introduction")) {
									break;
								}
							}
						}
					} else if (elem.tagName.equalsIgnoreCase("note")) {
						// Notes in heading lines are consumed with their text.
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equalsIgnoreCase("note")) {
								break;
							}
						}
					} else if (elem.tagName.equalsIgnoreCase("title") && itemTagHashMap.containsKey("NO_TITLE_TAG")) {
					} else if (elem.isStartTag && !elem.isEndTag && elem.tagName.equalsIgnoreCase("title")) {
						// Chapter titles and titles with a short attribute are still consumed, so
						// their text is discarded.
						boolean keep = true;
						if ((elem.containsAttribute("type", "chapter"))) {
							keep = false;
						}
						if ((elem.containsAttribute("short"))) {
							keep = false;
						}

						// A title counts as pre-verse if it is marked so, sits in a verse-0 line,
						// or comes before any text in the line.
						boolean preVerse = false;
						if (elem.containsAttribute("subtype", "x-preverse")) {
							preVerse = true;
						}
						if (verse == 0) {
							preVerse = true;
						}
						if (!wasText) {
							preVerse = true;
						}

						StringBuilder titleSB = new StringBuilder();
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("title")) {
								break;
							}
							if (elem.isText) {
								titleSB.append(elem.text);
							} else if (elem.tagName.equals("title")) {
								// do nothing
							} else if (elem.tagName.equals("abbr")) {
								// do nothing
							} else if (elem.tagName.equals("div") && elem.containsAttribute("type", "introduction")) {
								// do nothing
							} else if (elem.tagName.equals("divinename")) {
								// do nothing
							} else if (elem.tagName.equals("note")) {
								while (parser.hasNext()) {
									elem = parser.next();
									if (elem.isEndTag && elem.tagName.equals("note")) {
										break;
									}
								}
							} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "italic")) {
								titleSB.append("<i>");
							} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "italic", parser.stackV.size() - 1) != null) {
								titleSB.append("</i>");
							} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "bold")) {
								titleSB.append("<b>");
							} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "bold", parser.stackV.size() - 1) != null) {
								titleSB.append("</b>");
							} else if ((elem.tagName.equalsIgnoreCase("reference"))) {
								titleSB.append(elem.tagText);
							} else if ((elem.tagName.equalsIgnoreCase("list"))) {
								titleSB.append(elem.tagText);
							} else if ((elem.tagName.equalsIgnoreCase("item"))) {
								titleSB.append(elem.tagText);
							} else if (elem.tagName.equals("work")) {

							} else if ((elem.tagName.equalsIgnoreCase("lb")) && (elem.getAttributeCount() == 0)) {
								if (elem.isStartTag) {
									titleSB.append("<br>");
								}
							} else if (elem.tagName.equalsIgnoreCase("lb") && elem.containsAttribute("type", "x-unparagraphed")) {
							} else if ((elem.tagName.equalsIgnoreCase("lb")) && (elem.containsAttribute("type", null))) {
								if (elem.isStartTag) {
									titleSB.append("<br>");
								}
							}

							else if (elem.tagName.equalsIgnoreCase("br")) {
								titleSB.append(elem.tagText);
							}

							else if (elem.isStartTag) {
								if ((warningCount < 250) && (myMakeDbInterface != null)) {
									myMakeDbInterface.myMessage("Unknown TITLE tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
											+ verse + ")");
								}
								warningCount++;
							}

						}

						// Placement depends on position. Chapter 0 and verse 0 give the book
						// title; verse 0 otherwise gives the chapter title. Repeated titles are
						// joined with <br>, e.g. "A" then "B" gives "A<br>B".
						if (keep) {
							if (titleSB.length() > 0) {
								if ((chapter == 0) && (verse == 0)) {
									if (MyUtil.isEmpty(bookTitle)) {
										bookTitle = titleSB.toString();
									} else {
										bookTitle += "<br>" + titleSB.toString();
									}
								} else if ((chapter != 0) && (verse == 0)) {
									if (MyUtil.isEmpty(chapterTitle)) {
										chapterTitle = titleSB.toString();
									} else {
										chapterTitle += "<br>" + titleSB.toString();
									}
								} else {
									// is there any text left outside titles in this line?
									boolean last = true;
									boolean tempIsTitle = false;
									for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
										MyHtmlElement elem2 = parser.getElem(i);
										if ((!elem2.isText) && elem2.tagName.equals("title")) {
											if (elem2.isStartTag) {
												tempIsTitle = true;
											} else {
												tempIsTitle = false;
											}
										} else if (!tempIsTitle && elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
											last = false;
											break;
										}
									}
									if (last) {
										tempToAddBeforeNextLine += "<title>" + titleSB.toString() + "</title>";
									} else if (preVerse) {
										if (MyUtil.isEmpty(sectionTitle)) {
											sectionTitle = titleSB.toString();
										} else {
											sectionTitle += "<br>" + titleSB.toString();
										}
									} else {
										scriptFullSb.append("<title>" + titleSB.toString() + "</title> ");
									}
								}
							}
						}

					} else {
						// Unknown heading tags are reported every time, with no cap.
						myMakeDbInterface.myMessage("Unknown 0. verse tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:" + verse
								+ ")");
					}
				}
			}

			// The converted text replaces the input.
			scriptureStr = scriptFullSb.toString();
		}

	}
	// end of LineFormatter class
	/**
	 * Applied to every record's text when moduleLanguage is "he".
	 */
	MyUnicodeConverter preHebrewConverter = new MyUnicodeConverter();

	/**
	 * Filled by readSource. Later steps may sort and remove rows, and row ids are positions in
	 * this vector.
	 */
	MyVector sourceLinesV;

	// db statements
	//
	Statement trHehezetStmt;
	Statement hunStrongStmt;
	
	// -------------------------------------------------------------------------
 public void trHehezetInit()  throws Throwable
   {
    URL[] myjars=new URL[1];

    File file = new File("C:\\Uni\\SQLUniform\\jdbc\\jtds\\jtds-1.2.5.jar");
    URL fileURL = file.toURL();
    myjars[0]=fileURL;

    URLClassLoader ul= new URLClassLoader(myjars,ClassLoader.getSystemClassLoader());

    // The driver comes from its own class loader and is used directly, because DriverManager only
    // hands out drivers visible to the caller's class loader.
    Driver   sqlDriver  = (Driver) Class.forName("net.sourceforge.jtds.jdbc.Driver",true,ul).newInstance();
    Properties p = new Properties();
    p.put("user", "sa");
    p.put("password", "");



Connection con = sqlDriver.connect("jdbc:jtds:sqlserver://localhost:1433/strong", p);

  trHehezetStmt = con.createStatement();




 // The query already merges case variants; the keys below also drop the two curly quote marks, so
 // spellings that differ only in those marks collide.
 String sqlStr = "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' group by lower(WORDSCRIPT) order by 1";

      trHehezetStmt.execute(sqlStr);
      ResultSet rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto2 = greek_szoto.toLowerCase();

        greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"’","");
        greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"‘","");

        // A key seen a second time is moved to the other map and removed here, so only keys with
        // exactly one original spelling remain for lookups.
        if (internalTRHehezetHibaHashMap.containsKey(greek_szoto2) ) continue;

        if (internalTRHehezetHashMap.containsKey(greek_szoto2) )
          {
           internalTRHehezetHibaHashMap.put(greek_szoto2,greek_szoto2);
           internalTRHehezetHashMap.remove(greek_szoto2);
          }
        else internalTRHehezetHashMap.put(greek_szoto2,greek_szoto);
     }








   // This is only a console note; with an empty map, every kellTrHehezet call falls through to the
   // per-position queries.
   if (internalTRHehezetHashMap.size() == 0) System.out.println("stmHashMap size = 0:");



  }

   /**
    * Widening scopes in order: the whole table, the exact word, words word-1..word+1, then verses
    * verse-4..verse+4 of the chapter. The first scope holding the key unambiguously decides. The
    * answer is true only if that original spelling contains the left curly quote.
    */
   public boolean kellTrHehezet(String wordscript,int book,int chapter,int verse,int word) throws Throwable
     {

     // This key also drops } ] . ; and ,, which the map keys built in trHehezetInit and below do
     // not.
     String greek_szoto2 = wordscript.toLowerCase();
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"’","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"‘","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"}","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"]","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,".","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,";","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,",","");

       if (internalTRHehezetHashMap.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)internalTRHehezetHashMap.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }


//  ***************************************************


  HashMap  trHehezetHibaHashMap2 = new HashMap();
  HashMap  trHehezetHashMap2 = new HashMap();



   // Each scope builds fresh maps with the same duplicate rule as trHehezetInit, so ambiguity
   // counts only within that scope's rows.
   String sqlStr =   "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid="+book+" and chapter="+chapter+" and verse="+verse+" and word="+word   +" group by lower(WORDSCRIPT) order by 1";


      trHehezetStmt.execute(sqlStr);
      ResultSet rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto22 = greek_szoto.toLowerCase();

        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"’","");
        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"‘","");

        if (trHehezetHibaHashMap2.containsKey(greek_szoto22) ) continue;

        if (trHehezetHashMap2.containsKey(greek_szoto22) )
          {
           trHehezetHibaHashMap2.put(greek_szoto22,greek_szoto22);
           trHehezetHashMap2.remove(greek_szoto22);
          }
        else trHehezetHashMap2.put(greek_szoto22,greek_szoto);
     }



     if (trHehezetHashMap2.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)trHehezetHashMap2.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }



//  ***************************************************

  trHehezetHibaHashMap2 = new HashMap();
  trHehezetHashMap2 = new HashMap();




 // The bounds are not clamped; a window reaching below the first word simply matches fewer rows.
 sqlStr =   "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid="+book+" and chapter="+chapter+" and verse="+verse+" and word>="+(word-1)   +" and word<="+(word+1)    +" group by lower(WORDSCRIPT) order by 1";


      trHehezetStmt.execute(sqlStr);
      rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto22 = greek_szoto.toLowerCase();

        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"’","");
        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"‘","");

        if (trHehezetHibaHashMap2.containsKey(greek_szoto22) ) continue;

        if (trHehezetHashMap2.containsKey(greek_szoto22) )
          {
           trHehezetHibaHashMap2.put(greek_szoto22,greek_szoto22);
           trHehezetHashMap2.remove(greek_szoto22);
          }
        else trHehezetHashMap2.put(greek_szoto22,greek_szoto);
     }



     if (trHehezetHashMap2.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)trHehezetHashMap2.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }

  //  ***************************************************

  trHehezetHibaHashMap2 = new HashMap();
  trHehezetHashMap2 = new HashMap();

   // The window may start at verse 0 or below; such bounds just match nothing extra.
   sqlStr =   "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid="+book+" and chapter="+chapter+" and verse>="+(verse-4)+" and verse<="+(verse+4) +" group by lower(WORDSCRIPT) order by 1";


      trHehezetStmt.execute(sqlStr);
      rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto22 = greek_szoto.toLowerCase();

        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"’","");
        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"‘","");

        if (trHehezetHibaHashMap2.containsKey(greek_szoto22) ) continue;

        if (trHehezetHashMap2.containsKey(greek_szoto22) )
          {
           trHehezetHibaHashMap2.put(greek_szoto22,greek_szoto22);
           trHehezetHashMap2.remove(greek_szoto22);
          }
        else trHehezetHashMap2.put(greek_szoto22,greek_szoto);
     }



     if (trHehezetHashMap2.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)trHehezetHashMap2.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }

 //  ***************************************************

        System.out.println("Nem találta meg: "+ MyUnicodeTransliteration.greekDisplayHelp(greek_szoto2) + "   book:"+book+"  chapter:"+chapter+"  verse:"+verse+"   word:"+word+"   stmHibaHashMap2:"+trHehezetHibaHashMap2 );


    // Reached only when no scope gave an unambiguous match; the printed map holds only the last
    // scope's duplicates.
    return false;
   }

 public void hunStrongStmtInit()  throws Throwable
   {
    URL[] myjars=new URL[1];

    File file = new File("C:\\Uni\\SQLUniform\\jdbc\\jtds\\jtds-1.2.5.jar");
    URL fileURL = file.toURL();
    myjars[0]=fileURL;

    URLClassLoader ul= new URLClassLoader(myjars,ClassLoader.getSystemClassLoader());

   Driver   sqlDriver  = (Driver) Class.forName("net.sourceforge.jtds.jdbc.Driver",true,ul).newInstance();
   Properties p = new Properties();
   p.put("user", "sa");
   p.put("password", "");
   p.put("namedPipe", "true");

   // Unlike trHehezetInit, this connection sets namedPipe and addresses the server as ".".
   Connection con = sqlDriver.connect("jdbc:jtds:sqlserver://.:1433/strong", p);

   hunStrongStmt = con.createStatement();
  }


 public String getHunStrongPlusz(int book,int chapter,int verse) throws Throwable
   {
    // Only the word=0 row is read; if several rows match, the last one wins, and "" is returned
    // when none do.
    String sqlStr = "select STRONGCODEPLUS from BIBLE_HUN2_TET where bookid="+book+" and chapter="+chapter+" and verse="+verse+" and word=0";
    hunStrongStmt.execute(sqlStr);
    ResultSet rs = hunStrongStmt.getResultSet();
    String strongPlusz="";
    while   ( rs.next() )
      {
       strongPlusz = rs.getString(1);
      }
   return strongPlusz;
 }

 public String getStrongGreekHebrewWord(String wordStr) throws Throwable
   {
    // The first character is the prefix and the rest the code, e.g. "H430" reads STRONG_HEB with
    // code 430; any other prefix reads STRONG_GR. An empty wordStr throws here.
    String prefix = wordStr.substring(0,1);
    int strongcode = MyUtil.stringToInt(wordStr.substring(1));


    String sqlStr ;

    if ("H".equals(prefix))
      sqlStr = "select HEBREW_BST_UNICODE from STRONG_HEB where STRONGCODE="+strongcode;
    else
      sqlStr = "select GREEK_BST_UNICODE from STRONG_GR where STRONGCODE="+strongcode;

    hunStrongStmt.execute(sqlStr);
    ResultSet rs = hunStrongStmt.getResultSet();

    String wordResult="";
    while   ( rs.next() )
      {
       wordResult = rs.getString(1);
      }

     // hibás karakterek keresése itt

     if (!"H".equals(prefix))
       {
         // The allowed Greek characters are U+0300..U+03FF, U+1F00..U+1FFF, space and , ( ) -. Any
         // other character is only reported, and the word is still returned unchanged.
         for (int i=0;i<wordResult.length();i++)
           {
             char ch = wordResult.charAt(i);

             if  ( ((ch >= 0x0300) && (ch <= 0x03ff))
                 ||( ((ch >= 0x1f00) && (ch <= 0x1fff)))
                 ||( (' ' == ch))
                 ||( (',' == ch))
                 ||( ('(' == ch))
                 ||( (')' == ch))
                 ||( ('-' == ch))
               ) continue;
             else
               {
                 if (myMakeDbInterface != null)  myMakeDbInterface.myMessage("Invalid character in the following Greek word:"+wordStr+"  Char:"+(int)ch);
               }

           }
       }

   return wordResult;
 }



///////////////////////////////

  private boolean elsoUpdateEtymology = true;


  // --- database connection ---
  /**
   * Opened by sqliteStmtInit for SQLite sources.
   */
  private MyCon sqliteMyCon ;


  public void updateEtymology(LineFormatter lineFormatter) throws Throwable
    {
      MyUtil.myTokenize(lineFormatter.scriptureStr,"\n",false);

    }




  /**
   * The first non-empty line before the AV- line becomes the etymology. Every other line,
   * including all lines after the AV- line, goes into the description. The assembled record is
   * then written to internalOutWriter.
   */
  public void internalBDBForditashozFeldolgozas(LineFormatter lineFormatter) throws Throwable
    {

      MyVector linesV = MyUtil.myTokenize(lineFormatter.scriptureStr,"\n",false);

      String crStr = "\r\n";

      // hog a formátum jól értelmezhető legyen:
      for (int i=0;i<linesV.size();i++)
        {
          String token =  (String)linesV.get(i);

          char ch1=' ' ;
          // The space default keeps short lines from throwing and never counts as a digit.
          if (token.length()  > 0) ch1 = token.charAt(0);

          char ch2=' ' ;
          if (token.length()  > 1) ch2 = token.charAt(1);

          ////////////////////
          if ( MyUtil.isNumberString(ch1+"")   )
            {
              int pos = token.indexOf(")");
              // A dot is inserted after a leading number when ')' falls within the first five
              // characters: "1a) x" becomes "1.a.) x", "1) x" becomes "1.) x", "12b) x" becomes
              // "12.b.) x", and "12) x" becomes "12.) x".
              if ((pos != -1) && (pos < 5))
                {
                  if ( MyUtil.isNumberString(ch2+"")   )
                    {
                      String dotStr ="";
                      if (pos != 2) dotStr = ".";
                      token = ch1+""+ch2+"."+token.substring(2,pos)+dotStr+token.substring(pos);
                    }
                  else
                    {
                      String dotStr ="";
                      if (pos != 1) dotStr = ".";
                      token = ch1+"."+token.substring(1,pos)+dotStr+token.substring(pos);
                    }
                }
            }
          ////////////////////
          else
         if ( token.startsWith("AV-")  ||  (token.startsWith("AV -"))  )
           {
              // The pieces are rejoined with no added separator; any piece with a nonzero
              // stringToInt value gets parentheses, so "3" becomes "(3)", while "0" stays bare.
              MyVector wordV = MyUtil.tokenizeWithDelims(token," ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00BB\u00AB\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203A\u2014\u037E\u0387"  ,false);
              StringBuilder wordSb = new StringBuilder(token.length());
              for (int j=0;j<wordV.size();j++)
                {
                  String wordStr = (String)wordV.get(j);
                  if  ( 0 != MyUtil.stringToInt(wordStr))
                    {
                      wordStr = "("+wordStr+")";
                    }
                  wordSb.append(wordStr);
                }

             token = wordSb.toString();
             token = MyUtil.replaceAll(token,"AV-","AV- ");

           }

          // space pár elvalasztóvonal ne legyen a nevekben
          StringBuilder tempSb = new StringBuilder(token.length());

          // A run of two or more hyphens gets a space before and after it, unless a space is
          // already there: "a--b" becomes "a -- b", and "a---b" becomes "a --- b".
          for (int j=0;j<token.length();j++)
            {
              char ch = token.charAt(j);


              char prevCh  = ' ';
              if (j-1 >= 0) prevCh = token.charAt(j-1);

              char nextCh = ' ';
              if  (j+1 <= token.length()-1) nextCh = token.charAt(j+1);


              if ((ch == '-')&&(nextCh=='-')&&(prevCh!=' ')&&(prevCh!='-'))
                tempSb.append(' ');

              tempSb.append(ch);

              if ((ch == '-')&&(prevCh=='-')&&(nextCh!=' ')&&(nextCh!='-'))
                tempSb.append(' ');

            }
           token = tempSb.toString();


           // These are plain substring replacements, so they also hit longer words, e.g. "was'"
           // becomes "was '".
           token =   MyUtil.replaceAll(token,"called'","called '");

           token =   MyUtil.replaceAll(token,"as'","as '");
           token =   MyUtil.replaceAll(token,"and'","and '");
           token =   MyUtil.replaceAll(token,"or'","or '");
           token =   MyUtil.replaceAll(token,"of'","of '");
           token =   MyUtil.replaceAll(token,"with'","with '");
           token =   MyUtil.replaceAll(token,"the'","the '");
           token =   MyUtil.replaceAll(token,"for'","for '");
           token =   MyUtil.replaceAll(token,"named'","named '");

           token =   MyUtil.replaceAll(token,"also'","also '");
           token =   MyUtil.replaceAll(token,"just'","just '");
           token =   MyUtil.replaceAll(token,"spelled'","spelled '");
           linesV.set(i,token);
        }
      /////////////////


      String etymologyStr3 = "";
      String leirasStr = "";
      String kjvStr = "";

      for (int i=0;i<linesV.size();i++)
        {
          String token =  (String)linesV.get(i);

          if (!"".equals(kjvStr))
            {
              // While the description is still blank, the empty line after the first line
              // containing =" is removed. The list shrinks, so the next iteration sees the line
              // after it.
              if   (     ("".equals(leirasStr.trim()))
                      && (i+1 <= linesV.size()-1)
                      && (token.indexOf("=\"") != -1)
                    )
                {
                  String token2 = (String)linesV.get(i+1);
                  if  ("".equals(token2)     )  linesV.remove(i+1);
                }


              leirasStr +=  token+crStr;
            }
          else if   ( token.startsWith("AV-"))
                   {
                    kjvStr = token;
                   }
               else if ("".equals(etymologyStr3))
                     {
                      etymologyStr3 = token;
                     }
                  else
                    {
                      if   (     ("".equals(leirasStr.trim()))
                              && (i+1 <= linesV.size()-1)
                              && (token.indexOf("=\"") != -1)
                          )
                        {

                          String token2 = (String)linesV.get(i+1);
                          if  ("".equals(token2)     )  linesV.remove(i+1);
                        }


                      leirasStr +=  token+crStr;
                   }


        }

        leirasStr = leirasStr.trim();


      // Each missing part is reported with the dictCode so the entry can be traced.
      if ("".equals(kjvStr)  && (myMakeDbInterface != null) )
        {
         myMakeDbInterface.myMessage("kjvStr:    ("+lineFormatter.dictCode+")" );
        }

      if ("".equals(etymologyStr3)  && (myMakeDbInterface != null) )
        {
         myMakeDbInterface.myMessage("etymologyStr3   ("+lineFormatter.dictCode+")" );
        }

      if ("".equals(leirasStr)   && (myMakeDbInterface != null) )
        {
         myMakeDbInterface.myMessage("leirasStr:    ("+lineFormatter.dictCode+")" );
        }

      /////////////////////////////////////

      MyVector mitCserelV = new MyVector();
      MyVector mivelCserelV = new MyVector();
      // The same two vectors must go to zarojelKiCsomagol below, because the ';' split is done on
      // the form returned here.
      etymologyStr3 = zarojelBeCsomagol(etymologyStr3,mitCserelV,mivelCserelV);


      linesV = MyUtil.myTokenize(etymologyStr3,";",false);


      String etymologyStr = "";
      String tdntStr = "";
      String partOfSpeechStr = "";

      // With three or more ';' parts, the last part is the part of speech, e.g. "a; TWOT 12; v"
      // gives "v". With fewer parts, none is taken.
      if (linesV.size()>=3)
        {
          String partOfSpeech = (String)linesV.get(linesV.size()-1);
          partOfSpeech =partOfSpeech.trim();
          partOfSpeech =  zarojelKiCsomagol(partOfSpeech,mitCserelV,mivelCserelV);
          partOfSpeechStr = partOfSpeech;
          linesV.removeElementAt(linesV.size()-1);
        }

       for (int j=0;j<linesV.size();j++)
        {
          String item = (String)linesV.get(j);
          item = item.trim();
          item =  zarojelKiCsomagol(item,mitCserelV,mivelCserelV);

          // TWOT and TDNT parts are joined with "; " into tdntStr; empty parts are dropped.
          if  (   (item.startsWith("TWOT") ) || (item.startsWith("TDNT") )    )
            {
              if (!tdntStr.equals(""))  tdntStr +=  "; ";
              tdntStr +=   item;
            }
          else if (!MyUtil.isEmpty(item) )
              {
               if (!etymologyStr.equals(""))  etymologyStr +=  "; ";
               etymologyStr +=   item;
              }
       } //  end for loop




     // Thayer expects the TDNT label and every other module TWOT. If the label is not at the start
     // it is prepended, e.g. "TWOT 45" in Thayer becomes "TDNT: TWOT 45". A message is sent only
     // when the label appears nowhere.
     if (moduleType.equals("Thayer"))
       {
          if  (!("".equals(tdntStr)) && (! tdntStr.startsWith("TDNT") ) )
            {
              if (tdntStr.indexOf("TDNT")  == -1)
                {
                  if (myMakeDbInterface != null) myMakeDbInterface.myMessage("TDNT: "+etymologyStr3+"   ("+lineFormatter.dictCode+")" );
                }
              tdntStr =    "TDNT: "+tdntStr;
            }
       }
     else
       {
        if  (!("".equals(tdntStr)) && (! tdntStr.startsWith("TWOT") ) )
          {
            if (tdntStr.indexOf("TWOT")  == -1)
              {
                if (myMakeDbInterface != null) myMakeDbInterface.myMessage("TWOT: "+etymologyStr3+"   ("+lineFormatter.dictCode+")" );
              }
            tdntStr =    "TWOT: "+tdntStr;
          }

       }

   /////////////

     String lineStr =    lineFormatter.dictCode+crStr

                       +lineFormatter.dictCode+"\t"+lineFormatter.wordScript +crStr
                       +leirasStr +crStr
                       +crStr

                       + ( (  "".equals(etymologyStr)  || ";".equals(etymologyStr))     ? "Etymology: -"+  crStr+crStr   : "Etymology: "+etymologyStr +crStr +crStr  )

                       +   (  ("".equals(tdntStr) || ";".equals(tdntStr)  ) ? "" : tdntStr + crStr+crStr)


                       +  ((    "".equals(partOfSpeechStr) || ";".equals(partOfSpeechStr)   ) ? "" :  "Part of Speech: "+ partOfSpeechStr+crStr+crStr )

                       + (   "".equals(kjvStr)     ?       ""     :         kjvStr+  crStr+crStr)

                       +crStr;



      // Record layout: dictCode, dictCode<TAB>wordScript, the description, a blank line, then
      // "Etymology: " ("-" when empty). Optional TWOT/TDNT, Part of Speech and AV lines follow,
      // each with a blank line after it, and the record ends with one more line break.
      internalOutWriter.write(lineStr,0,lineStr.length());



    }

  ///////////////   helpers

   public  int getCharCount(String str,char searchCh,int fromIndex,int endIndex)
     {
       // endIndex is inclusive, and both bounds must lie inside str or charAt throws, e.g.
       // ("a-b-c", '-', 0, 4) gives 2.
       int count = 0;
       for (int i=fromIndex;i<=endIndex;i++)
         {
          char ch = str.charAt(i);
          if (ch == searchCh) count++;
         }
     return count;
   }



   public  int searchCharCountIndex(String str,char searchCh,int searchCount,int fromIndex,int endIndex)
     {
       // Returns the index of the searchCount-th match within the inclusive range, or -1 if there
       // are fewer; a searchCount of 0 or less always gives -1. For example, ("a-b-c", '-', 2, 0,
       // 4) gives 3.
       int count = 0;
       for (int i=fromIndex;i<=endIndex;i++)
         {
          char ch = str.charAt(i);
          if (ch == searchCh)
            {
               count++;
               if (searchCount == count) return i;
            }
         }
     return -1;
   }
  
  
  /**
   * Replaces each outermost parenthesised group with a placeholder "##n##", where n is the group's
   * index. This keeps semicolons inside parentheses from splitting the text later. Both vectors
   * are cleared first and stay index-aligned. For example, "a (b; (c)) d" gives "a ##0## d", with
   * mitCserelV ["##0##"] and mivelCserelV ["(b; (c))"].
   */
  public String zarojelBeCsomagol(String str, MyVector mitCserelV, MyVector mivelCserelV) {
    int nyitoZarojelDb = 0;
    StringBuilder sb = new StringBuilder(str.length());
    StringBuilder tempSb = new StringBuilder();
    mitCserelV.removeAllElements();
    mivelCserelV.removeAllElements();
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      if (nyitoZarojelDb != 0) {
        tempSb.append(ch);
        if (ch == '(') {
          nyitoZarojelDb++;
        }
        else
        if (ch == ')') {
          nyitoZarojelDb--;
        }
        if (nyitoZarojelDb == 0) {
          String mitCserelStr = new StringBuilder().append("##").append(mitCserelV.size()).append("##").toString();
          mitCserelV.add(mitCserelStr);
          mivelCserelV.add(tempSb.toString());
          sb.append(mitCserelStr);
          tempSb.setLength(0);
        }
      }
      else {
        if (ch == '(') {
          // csak akkor csomagolom be, ha lesz utána ')' mert egy zárójel nélküli
          // '(' mindent hibássá tehetne
          int pos = str.indexOf(')', i);
          if (pos != -1) {
            nyitoZarojelDb = 1;
            tempSb.append(ch);
          }
          else {
            sb.append(ch);
          }
        }
        else {
          sb.append(ch);
        }
      }
    }
    // Nesting can leave the depth above zero at the end, as in "((a)". The unclosed tail is then
    // still stored as one group, so no text is lost.
    if (tempSb.length() != 0) {
      String mitCserelStr = new StringBuilder().append("##").append(mitCserelV.size()).append("##").toString();
      mitCserelV.add(mitCserelStr);
      mivelCserelV.add(tempSb.toString());
      sb.append(mitCserelStr);
      tempSb.setLength(0);
    }
    return sb.toString();
  }
  
  /**
   * Placeholders are restored in the order they were created. The closing "##" keeps "##1##" from
   * matching inside "##10##", so the order of replacement cannot corrupt a longer index.
   */
  public String zarojelKiCsomagol(String str, MyVector mitCserelV, MyVector mivelCserelV) {
    for (int i = 0; i < mitCserelV.size(); i++) {
      str = MyUtil.replaceAll(str, (String) mitCserelV.get(i), (String) mivelCserelV.get(i));
    }
    return str;
  }
  
  /**
   * Splits the string into alternating non-digit and digit runs, and joining the parts gives the
   * input back. Even indexes always hold non-digit runs. When the string starts with a digit, the
   * first element is "". For example, "see 12, 3" gives ["see ", "12", ", ", "3"]. An empty string
   * gives an empty vector.
   */
  public MyVector szamokKulon(String str) {
    MyVector v = new MyVector();
    StringBuilder sb = new StringBuilder();
    boolean szam = false;
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      if (szam) {
        if ("0123456789".indexOf(ch) == -1) {
          szam = false;
          v.add(sb.toString());
          sb.setLength(0);
        }
        sb.append(ch);
      }
      else {
        if ("0123456789".indexOf(ch) != -1) {
          szam = true;
          v.add(sb.toString());
          sb.setLength(0);
        }
        sb.append(ch);
      }
    }
    if (sb.length() != 0) v.add(sb.toString());
    return v;
  }
  
  /**
   * Rewrites one old Strong entry as a block in this order: code, code and word, bracketed word
   * lines, "- " description lines, Etymology, and KJV. hunStrongStmt and internalOutWriter must be
   * set before the call.
   */
  public void internalRegiStrongHuDarabolas(LineFormatter lineFormatter) throws Throwable {
    String crStr = "\r\n";
    
    String strgreek;
    String strhebrew;
    String sqlStr;

    String leirasStr;
    String etymologyStr;
    String szoStr;
    String kjvStr;
    String lineStr;
    String scriptureStr = lineFormatter.scriptureStr;
    // The KJV split below looks only for ":--", so the spaced form is unified first.
    scriptureStr
        = MyUtil.replaceAll
            (
                scriptureStr
                ,": --"
                , ":--"
            );
    MyVector szamV = szamokKulon(scriptureStr);
    // Only a code below 6000 with validCount above 8000 reads STRONG_GR; every other case reads
    // STRONG_HEB.
    if (lineFormatter.dictCode < 6000 && lineFormatter.validCount > 8000) {
      sqlStr = new StringBuilder().append("select SEE_GREEK, SEE_HEBREW from STRONG_GR where strongcode=").append(lineFormatter.dictCode).toString();
    }
    else {
      sqlStr = new StringBuilder().append("select SEE_GREEK, SEE_HEBREW from STRONG_HEB where strongcode=").append(lineFormatter.dictCode).toString();
    }
    hunStrongStmt.execute(sqlStr);
    ResultSet rs = hunStrongStmt.getResultSet();
    strgreek = "";
    strhebrew = "";
    // When several rows match, the last one wins. When no row matches, both lists stay empty.
    while (rs.next()) {
      strgreek = rs.getString(1);
      strhebrew = rs.getString(2);
    }
    MyVector greekV = MyUtil.tokenize(strgreek, ",", true);
    MyVector hebrewV = MyUtil.tokenize(strhebrew, ",", true);
    int i, j;
    for (i = 0; i < szamV.size(); i++) {
      String tempStr = (String) szamV.get(i);
      String elotteStr = "";
      String elotteUtolsoStr = "";
      String utanaStr = "";
      if (i > 0) {
        elotteStr = (String) szamV.get(i - 1);
        elotteUtolsoStr = MyUtil.right((String) szamV.get(i - 1), 1);
      }
      if (i < szamV.size() - 1) {
        utanaStr = (String) szamV.get(i + 1);
      }
      // Tegyük be a H-t és a G-t
      for (j = 0; j < greekV.size(); j++) {
        // A number listed in SEE_GREEK gets a "G" prefix unless the preceding text already ends in
        // "G" in either case. Hebrew numbers get "H" in the same way.
        if (MyUtil.stringToInt((String) greekV.get(j)) == MyUtil.stringToInt(tempStr)) {
          if (!"G".equals(elotteUtolsoStr.toUpperCase())) {
            tempStr = new StringBuilder().append("G").append(tempStr).toString();
            szamV.setElementAt(tempStr, i);
          }
        }
      }
      for (j = 0; j < hebrewV.size(); j++) {
        if (MyUtil.stringToInt((String) hebrewV.get(j)) == MyUtil.stringToInt(tempStr)) {
          if (!"H".equals(elotteUtolsoStr.toUpperCase())) {
            tempStr = new StringBuilder().append("H").append(tempStr).toString();
            szamV.setElementAt(tempStr, i);
          }
        }
      }
      if (MyUtil.stringToInt(tempStr) != 0) {
        // Tegyük be a DICT-et!
        if (   (elotteStr.endsWith("from "))
            || (elotteStr.endsWith(" and "))
           ) {
          // A number after "from " or " and " gets the old dictionary prefix, unless the next text
          // starts with "th", as in an ordinal like "5th".
          if (!utanaStr.startsWith("th")) {
            tempStr = new StringBuilder().append(lineFormatter.oldDictCodePrefix).append(tempStr).toString();
            szamV.setElementAt(tempStr, i);
          }
        }
      }
    }
    scriptureStr = "";
    for (i = 0; i < szamV.size(); i++) {
      String tempStr = (String) szamV.get(i);
      scriptureStr = new StringBuilder().append(scriptureStr).append(tempStr).toString();
    }
    MyVector mitCserelV = new MyVector();
    MyVector mivelCserelV = new MyVector();
    // Only the part before ":--" is wrapped, so the KJV part keeps its parentheses unchanged.
    int pos2temp = scriptureStr.indexOf(":--");
    String scriptureStr0 = scriptureStr;
    String scriptureStr1 = "";
    if (pos2temp != -1) {
      scriptureStr0 = scriptureStr.substring(0, pos2temp);
      scriptureStr1 = scriptureStr.substring(pos2temp);
    }
    scriptureStr
        = new StringBuilder()
            .append(zarojelBeCsomagol(scriptureStr0, mitCserelV, mivelCserelV))
            .append(scriptureStr1)
            .toString();
    int pos1 = scriptureStr.indexOf(";");
    int pos2 = scriptureStr.indexOf(":--");
    if (pos1 != -1 && pos2 != -1 && pos1 > pos2) {
      // A ;-s rész a kijelentés utáni részekhez tartozik
      pos1 = -1;
    }
    etymologyStr = "";
    szoStr = "";
    leirasStr = "";
    kjvStr = "";
    if (pos2 == -1) {
      leirasStr = scriptureStr;
    }
    else {
      leirasStr = scriptureStr.substring(0, pos2).trim();
      kjvStr = scriptureStr.substring(pos2 + 3).trim();
    }
    // Tegyük be az etymologyStr-mal kezdődő ; közötti szöveget.
    MyVector linesV = MyUtil.tokenize(leirasStr, ";", false);
    leirasStr = "";
    for (i = 0; i < linesV.size(); i++) {
      String tempStr;
      String tempStr2;
      if (lineFormatter.dictCode == 4581) {
        int tt = 12;
        tt++;
      }
      // tempStr keeps the placeholders and is what gets stored. tempStr2 is the restored text,
      // used only for searching, so markers such as " H" inside parentheses are still found.
      tempStr = ((String) linesV.get(i)).trim();
      tempStr2 = zarojelKiCsomagol(tempStr, mitCserelV, mivelCserelV);
      // Leading segments containing both braces, seen before any etymology or description, are
      // collected as bracketed word lines.
      if ("".equals(etymologyStr) && "".equals(leirasStr) && tempStr2.indexOf("{") != -1 && tempStr2.indexOf("}") != -1) {
        szoStr = new StringBuilder().append(szoStr).append("[").append(tempStr).append("];").append(crStr).toString();
        continue;
      }
      // While no description line exists, a wide keyword list decides the first etymology segment,
      // and a narrower list decides the segments that continue it. After a description line
      // appears, only a "from H" or "from G" segment can still start the etymology.
      if ("".equals(leirasStr)) {
        if ("".equals(etymologyStr)) { 
          if (   tempStr.startsWith("from ") 
              || tempStr.startsWith("and ")
              || tempStr.startsWith("or ")
              || tempStr.startsWith("of ")
              || tempStr2.indexOf("corresponding to H") != -1
              || tempStr2.indexOf("corresponding to G") != -1
              || tempStr.indexOf("a primitive") != -1
              || tempStr2.indexOf(" H") != -1
              || tempStr2.indexOf(" G") != -1
              || tempStr.indexOf("origin") != -1
              || tempStr.indexOf("root") != -1
              || tempStr.indexOf("derivation") != -1
              || tempStr.indexOf("uncertain") != -1
              || tempStr.indexOf("verb") != -1
              || tempStr.indexOf("feminine") != -1
              || tempStr.indexOf("particle") != -1
             )
          {
            etymologyStr = new StringBuilder().append(etymologyStr).append(" ").append(tempStr).append(";").toString();
            continue;
          }
        }
        else {
          if (   tempStr.startsWith("from ") 
              || tempStr.startsWith("and ")
              || tempStr.startsWith("or ")
              || tempStr.startsWith("of ")
              || tempStr2.indexOf("corresponding to H") != -1
              || tempStr2.indexOf("corresponding to G") != -1
              || tempStr.indexOf("a primitive") != -1
             )
          {
            etymologyStr = new StringBuilder().append(etymologyStr).append(" ").append(tempStr).append(";").toString();
            continue;
          }
        }
      }
      if ("".equals(etymologyStr) && (tempStr2.indexOf("from H") != -1 || tempStr2.indexOf("from G") != -1)) {
        etymologyStr = new StringBuilder().append(etymologyStr).append(" ").append(tempStr).append(";").toString();
      }
      else {
        leirasStr = new StringBuilder().append(leirasStr).append("- ").append(tempStr).append(";").append(crStr).toString();
      }
    }
    // Every output part may contain placeholders from the description part, so each is restored
    // after trimming and splitting.
    leirasStr = leirasStr.trim();
    szoStr = zarojelKiCsomagol(szoStr, mitCserelV, mivelCserelV);
    leirasStr = zarojelKiCsomagol(leirasStr, mitCserelV, mivelCserelV);
    etymologyStr = zarojelKiCsomagol(etymologyStr, mitCserelV, mivelCserelV);
    kjvStr = zarojelKiCsomagol(kjvStr, mitCserelV, mivelCserelV);
    lineStr
        = new StringBuilder()
            .append(lineFormatter.dictCode).append(crStr)
            .append(lineFormatter.dictCode).append("\t")
                .append(lineFormatter.wordScript).append(crStr)
            .append(szoStr)
            .append(leirasStr).append(crStr)
            .append(crStr)
            .append(
              !("".equals(etymologyStr) || ";".equals(etymologyStr)) 
              ? new StringBuilder().append("Etymology:  ").append(etymologyStr).append(crStr).append(crStr).toString() 
              : 
                new StringBuilder().append("Etymology:  -").append(crStr).append(crStr).toString()
            ).append(
              "".equals(kjvStr) ? ""
              :
                new StringBuilder().append("KJV:  ").append(kjvStr).append(crStr).append(crStr).toString()
            ).append(crStr)
            .toString()
            ;
    internalOutWriter.write(lineStr, 0, lineStr.length());
  }
  
  /**
   * Line endings are first reduced to "\n" and then widened to "\r\n". Converting "\n" directly
   * would turn an existing "\r\n" into "\r\r\n".
   */
  public void internalUjStrongHuKimasolas(LineFormatter lineFormatter) throws Throwable {
    String lineStr;
    String crStr;
    String scriptureStr = "";
    crStr = "\r\n";
    scriptureStr = lineFormatter.scriptureStr;
    scriptureStr = MyUtil.replaceAll(scriptureStr, crStr, "\n");
    scriptureStr = MyUtil.replaceAll(scriptureStr, "\n", crStr);
    // An entry that starts with the etymology heading gets two blank lines in front. This gives
    // the same empty-description spacing that internalRegiStrongHuDarabolas writes before
    // "Etymology:".
    if (   scriptureStr.startsWith("Etymology") 
        || scriptureStr.startsWith("Etimológia") 
       )
    {
      scriptureStr = new StringBuilder().append(crStr).append(crStr).append(scriptureStr).toString();
    }
    lineStr
        = new StringBuilder()
            .append(lineFormatter.dictCode).append(crStr)
            .append(lineFormatter.dictCode).append("\t")
              .append(lineFormatter.wordScript).append(crStr)
              .append(scriptureStr).append(crStr)
              .append(crStr)
              .append(crStr)
            .toString()
            ;
    internalOutWriter.write(lineStr, 0, lineStr.length());
  }
  
  /**
   * Processes one topic entry line by line. Lines starting with "\" are skipped, a "-" line starts
   * a new heading stack, "." lines are subtopics, and "#" lines hold the references written out
   * under the current stack.
   */
  public void internalNaveFeldolgozas(LineFormatter lineFormatter) throws IOException {
    MyVector stackV;
    String lineStr;
    MyVector linesV = MyUtil.tokenize(lineFormatter.scriptureStr, "\n");
    stackV = new MyVector();
    int i, j;
    for (i = 0; i < linesV.size(); i++) {
      String descriptionStr;
      String tempStr;
      String verseRefStr;
      String token = (String) linesV.get(i);
      String tokenTrim = token.trim();
      if (   (tokenTrim.startsWith("\\"))
          || (tokenTrim.startsWith("-"))
         ) {
        if (tokenTrim.startsWith("-")) {
          stackV = new MyVector();
          stackV.push(token);
        }
        continue;
      }
      else 
      if (tokenTrim.startsWith(".")) {
        while (stackV.size() > 0) {
          // A "." line pops the earlier "." lines whose first dot is in the same column or further
          // right, so the stack keeps only the path from the "-" heading to this subtopic. The
          // heading itself is never popped here.
          String tokenPrev = (String) stackV.peek();
          if (!tokenPrev.trim().startsWith(".")) break;
          int pos = token.indexOf(".");
          int posPrev = tokenPrev.indexOf(".");
          if (posPrev < pos) break;
          stackV.pop();
        }
        stackV.push(token);
        continue;
      }
      else 
      if (tokenTrim.startsWith("#")) {
        // Összegyűjtöm a veremben lévő sorokból a leírást
        descriptionStr = "";
        for (j = 0; j < stackV.size(); j++) {
          if (!"".equals(descriptionStr)) {
            descriptionStr = new StringBuilder().append(descriptionStr).append(" / ").toString();
          }
          tempStr = (String) stackV.get(j);
          tempStr = tempStr.trim();
          // Leading dashes, dots and digits 1 to 9 are stripped repeatedly. For example, "..2.
          // Saving" becomes "Saving", and under the heading "-Faith" the description becomes
          // "Faith / Saving".
          while (true) {
            if (   tempStr.startsWith("-") 
                || tempStr.startsWith(".")
                || tempStr.startsWith("1")
                || tempStr.startsWith("2")
                || tempStr.startsWith("3")
                || tempStr.startsWith("4")
                || tempStr.startsWith("5")
                || tempStr.startsWith("6")
                || tempStr.startsWith("7")
                || tempStr.startsWith("8")
                || tempStr.startsWith("9")
               )
            {
              tempStr = tempStr.substring(1);
            }
            else break;
          }
          descriptionStr = new StringBuilder().append(descriptionStr).append(tempStr.trim()).toString();
        }
        MyVector verseRefV = new MyVector();
        verseRefStr = "";
        tempStr = tokenTrim;
        MyVector splitRefV = MyBookUtil.splitToVerseRef(tempStr);
        for (j = 0; j < splitRefV.size(); j++) {
          // String parts returned by splitToVerseRef are skipped, and only VerseParam entries
          // become references. They are checked only when either check flag is set.
          if (splitRefV.get(j) instanceof String) {
            continue;
          }
          else {
            VerseParam verseRef = (VerseParam) splitRefV.get(j);
            boolean lehet = true;
            if ((internalHUNHivatkozasEllenorzes || internalNaveHivatkozasEllenorzes) && !internalNaveHivatkozasEllenorzes(verseRef, new StringBuilder().append(lineFormatter.wordScript).append("\t").append(descriptionStr).toString())) lehet = false;
            if (lehet) {
              if (!"".equals(verseRefStr)) {
                verseRefStr = new StringBuilder().append(verseRefStr).append("|").toString();
              }
              verseRefStr = new StringBuilder().append(verseRefStr).append(verseRef.getVerseParamInternalString()).toString();
              verseRefV.add(verseRef);
            }
          }
        }
        // Kell annyi hivatkozás, hogy hasznos legyen
        if (verseRefV.size() > 1) {
          lineStr
              = new StringBuilder()
                  .append(lineFormatter.wordScript).append("\t")
                  .append(descriptionStr).append("\t")
                  .append(verseRefStr).append("\r\n")
                  .toString()
                  ;
          internalOutWriter.write(lineStr, 0, lineStr.length());
        }
      }
    }
  }

  /**
   * Returns false only for a reference with a verse that internalNaveKJV cannot find. Such a
   * reference is logged with idStr, and internalNaveKJV must be set whenever a check flag is on.
   */
  public boolean internalNaveHivatkozasEllenorzes(VerseParam verseParam, String idStr) {
    // Csak a verssel megadott hivatkozást ellenőrzöm, a csak fejezetre mutatót nem.
    if (verseParam.verse != 0) {
      int startRowID = internalNaveKJV.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
      if (startRowID == -1) {
        MyUtil.println(new StringBuilder().append("Azonosító:").append(idStr).append("   Hibás hivatkozás:").append(verseParam).toString());
        return false;
      }
    }
    return true;
  }
  
  public String modifyAClarke(String lineStr) {
    StringBuilder sb;

    MyHTMLParser parser;
    String szovegBRtol = ""; // az legutóbbi BR-től kezdődően az összes szöveg
    char ch;
    boolean elottePont;
    boolean kovetkezoMiattNemLehetSortores;
    MyHtmlElement elem, elem1, elem2, elem3;
    String str, str1;


    // &c.  ->  etc.
    lineStr = MyUtil.replaceAll(lineStr, "&c.", "etc.");
    lineStr = MyUtil.replaceAll(lineStr, "&c</a>.", "etc.</a>");
    lineStr = MyUtil.replaceAll(lineStr, "&c</i>.", "etc.</i>");
    lineStr = MyUtil.replaceAll(lineStr, "&c,", "etc,");
    lineStr = MyUtil.replaceAll(lineStr, "&c;", "etc;");
    lineStr = MyUtil.replaceAll(lineStr, "&c:", "etc:");

    // A mondat közepén lévő <br />-eket szóközre cserélem

    sb = new StringBuilder();
    parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(lineStr);
    szovegBRtol = "";
    // A <br> is kept when the text since the last kept break ends in '.', is empty, or ends in a
    // character from 768 to 1023. It is also kept when the next non-blank text starts with '-', or
    // when a blockquote or another br comes before any text. Otherwise the <br> becomes a space,
    // and szovegBRtol keeps growing across the joined lines.
    for (int ii = 0; ii < parser.elemV.size(); ii++) {
      elem = parser.getElem(ii);
      if (elem.isText) {
        sb.append(elem.text);
        szovegBRtol = new StringBuilder().append(szovegBRtol).append(elem.text).toString();
      }
      else {
        if ("br".equals(elem.tagName)) {
          elottePont = true;
          str = szovegBRtol;
          str = str.trim();
          ch = '.';
          if (!MyUtil.isEmpty(str)) {
            ch = str.charAt(str.length() - 1);
          }
          if (ch != '.') elottePont = false;
          if (ch >= 768 && ch <= 1023) elottePont = true;
          kovetkezoMiattNemLehetSortores = false;
          for (int j = ii + 1; j < parser.elemV.size(); j++) {
            elem2 = parser.getElem(j);
            if (elem2.isText && !MyUtil.isEmpty(elem2.text.trim())) {
              str1 = elem2.text;
              str1 = str1.trim();
              ch = ' ';
              if (!MyUtil.isEmpty(str1)) ch = str1.charAt(0);
              if (ch == '-') kovetkezoMiattNemLehetSortores = true;
              break;
            }
            else if ("blockquote".equals(elem2.tagName)) {
              kovetkezoMiattNemLehetSortores = true;
              break;
            }
            else if ("br".equals(elem2.tagName)) {
              kovetkezoMiattNemLehetSortores = true;
              continue;
            }
          }
          if (elottePont || kovetkezoMiattNemLehetSortores || MyUtil.isEmpty(szovegBRtol.trim())) {
            sb.append(elem.tagText);
            szovegBRtol = "";
          }
          else {
            sb.append(" ");
          }
        }
        else {
          sb.append(elem.tagText);
        }
      }
    }
    lineStr = sb.toString();

    // Az egymás melletti <i> részeket összevonom

    lineStr = MyUtil.replaceAll(lineStr, "</i><i>", "");
    lineStr = MyUtil.replaceAll(lineStr, "</i> <i>", " ");
    lineStr = MyUtil.replaceAll(lineStr, "</i>\t<i>", "\t");
    lineStr = MyUtil.replaceAll(lineStr, "</i>  <i>", "  ");
    lineStr = MyUtil.replaceAll(lineStr, "</i>   <i>", "   ");

    // A <i>...</i>] alakú jelöléseket <b><i>...</i></b>: alakra cserélem
    sb = new StringBuilder();
    parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(lineStr);
    szovegBRtol = "";
    for (int ii = 0; ii < parser.elemV.size(); ii++) {
      elem = parser.getElem(ii);
      if (elem.isText) {
        sb.append(elem.text);
        szovegBRtol = new StringBuilder().append(szovegBRtol).append(elem.text).toString();
      }
      else {
        if ("br".equals(elem.tagName)) {
          sb.append(elem.tagText);
          szovegBRtol = "";
        }
        else {
          if (elem.isStartTag && "i".equals(elem.tagName)) {
            if (ii + 3 <= parser.elemV.size() - 1) {
              elem1 = parser.getElem(ii + 1);
              elem2 = parser.getElem(ii + 2);
              elem3 = parser.getElem(ii + 3);
              boolean lehet = true;
              if (!elem1.isText) lehet = false;
              if (!"i".equals(elem2.tagName)) lehet = false;
              if (!elem3.isText) lehet = false;
              if (lehet) {
                ch = ' ';
                str = elem3.text.trim();
                if (!MyUtil.isEmpty(str)) {
                  ch = str.charAt(0);
                }
                if (ch == '.' && str.length() >= 2) {
                  ch = str.charAt(1);
                  if (ch != ']') lehet = false;
                }
                else if (ch != ']') lehet = false;
              }
              if (!MyUtil.isEmpty(szovegBRtol.trim())) {
                // De ha az előző szöveg nem tartalmazza a "verse" szót, akkor nem jó!
                if (szovegBRtol.toLowerCase().indexOf("verse") == -1) lehet = false;
              }
              if (lehet) {
                sb.append("<b><i>");
                sb.append(elem1.text);
                sb.append("</i></b>");
                // The text and closing tag are skipped, but elem3 is edited in place before the
                // loop reaches it. The following pass then emits the edited text.
                ii += 2;
                elem3.text = new StringBuilder().append(":").append(elem3.text.substring(1)).toString();
                if (elem3.text.length() >= 2) {
                  ch = elem3.text.charAt(1);
                  if (ch == ']') {
                    elem3.text = new StringBuilder().append(":").append(elem3.text.substring(2)).toString();
                  }
                }
              }
              else {
                sb.append(elem.tagText);
              }
            }
            else {
              sb.append(elem.tagText);
            }
          }
          else {
            sb.append(elem.tagText);
          }
        }
      }
    }
    lineStr = sb.toString();

    return lineStr;
  }  // modifyAClarke

  public String modifyJGill(String lineStr) {
    // "&c." must be replaced before "&c", otherwise "&c." would become "etc..".
    lineStr = MyUtil.replaceAll(lineStr, "&c.", "etc.");
    lineStr = MyUtil.replaceAll(lineStr, "&c", "etc.");
    lineStr = MyUtil.replaceAll(lineStr, "See comments on ", "See Gill on ");
    lineStr = MyUtil.replaceAll(lineStr, "See comments on ", "See Gill on ");
    lineStr = MyUtil.replaceAll(lineStr, "see Gill \"", "See Gill on \"");
    lineStr = MyUtil.replaceAll(lineStr, "see Gill on ", "See Gill on ");
    lineStr = MyUtil.replaceAll(lineStr, "<scripRef version=\"Gill\" content=\"[See Gill on Lu 4:17", "See Gill on Lu 4:17");

    lineStr = MyUtil.replaceAll(lineStr, "<strong>", "<b>");
    lineStr = MyUtil.replaceAll(lineStr, "</strong>", "</b>");
    lineStr = MyUtil.replaceAll(lineStr, "</b><b>", "");
    lineStr = MyUtil.replaceAll(lineStr, "</b> <b>", " ");
    lineStr = MyUtil.replaceAll(lineStr, "</b>\t<b>", "\t");
    lineStr = MyUtil.replaceAll(lineStr, "</b>  <b>", "  ");
    lineStr = MyUtil.replaceAll(lineStr, "</b>   <b>", "   ");

    // Longest runs go first. For example, twelve dashes become "---", and line 41 then turns that
    // into "--".
    lineStr = MyUtil.replaceAll(lineStr, "------------", "---");
    lineStr = MyUtil.replaceAll(lineStr, "--------", "--");
    lineStr = MyUtil.replaceAll(lineStr, "-----", "--");
    lineStr = MyUtil.replaceAll(lineStr, "---", "--");

    lineStr = MyUtil.replaceAll(lineStr, " See</p><p>", "See ");
    lineStr = MyUtil.replaceAll(lineStr, " see</p><p>", "see ");
    lineStr = MyUtil.replaceAll(lineStr, "</p><p> <a class='bible'", " <a class='bible'");

    // a last paragraph starting with "x " holds lettered notes: mark each letter as {x}
    // in the notes and, where it is unique, in the text as well
    String vegeStr = "";
    int pos = lineStr.lastIndexOf("<p>");
    if (pos != -1) {
      String vege2 = lineStr.substring(pos);
      // substring(3, 5) needs at least 5 characters: "<p>" plus the letter and the space after it.
      if (vege2.length() > 5) {
        String vege3 = vege2.substring(3, 5);
        char ch1 = vege3.charAt(0);
        char ch2 = vege3.charAt(1);
        // Only a paragraph that begins with one lowercase letter followed by a space counts as a
        // notes paragraph.
        if (ch2 == ' ' && ch1 >= 'a' && ch1 <= 'z') {
          // The notes paragraph is cut off here and only appended again at the end, so neither
          // parser pass below touches it and its references are not linked.
          lineStr = lineStr.substring(0, pos) + " ";
          vegeStr = vege2;
          // Starts one letter below the first note letter so the first increment in the loop
          // yields that letter. Letters wrap from 'z' back to 'a'.
          char nextChar = (char)(ch1 - 1);

          pos = 0;
          int lastLinePos = 0;
          while (true) {
            ++nextChar;
            if (nextChar > 'z') {
              nextChar = 'a';
            }
            int pos2 = vegeStr.indexOf(" " + nextChar + " ", pos);
            if (pos2 == -1) {
              pos2 = vegeStr.indexOf(">" + nextChar + " ", pos);
            }
            pos = pos2;
            if (pos == -1) {
              break;
            }

            // Tried in order: space, comma, semicolon, full stop, then '<' after the letter. pos4
            // follows the same order, so both look for the same pattern first.
            int pos3 = lineStr.indexOf(" " + nextChar + " ", lastLinePos);
            if (pos3 == -1) {
              pos3 = lineStr.indexOf(" " + nextChar + ",", lastLinePos);
            }
            if (pos3 == -1) {
              pos3 = lineStr.indexOf(" " + nextChar + ";", lastLinePos);
            }
            if (pos3 == -1) {
              pos3 = lineStr.indexOf(" " + nextChar + ".", lastLinePos);
            }
            if (pos3 == -1) {
              pos3 = lineStr.indexOf(" " + nextChar + "<", lastLinePos);
            }
            int pos4 = lineStr.lastIndexOf(" " + nextChar + " ");
            if (pos4 == -1) {
              pos4 = lineStr.lastIndexOf(" " + nextChar + ",");
            }
            if (pos4 == -1) {
              pos4 = lineStr.lastIndexOf(" " + nextChar + ";");
            }
            if (pos4 == -1) {
              pos4 = lineStr.lastIndexOf(" " + nextChar + ".");
            }
            if (pos4 == -1) {
              pos4 = lineStr.lastIndexOf(" " + nextChar + "<");
            }

            // pos points at the space or '>' just before the letter, so the single letter at pos+1
            // becomes {x}. For example, "<p>a Note" becomes "<p>{a} Note". Later searches start
            // from pos, so each letter is marked once and the loop ends.
            vegeStr = vegeStr.substring(0, pos+1)+"{"+nextChar+"}"+vegeStr.substring(pos+2);

            // The letter is marked in the text only when the first match at or after lastLinePos
            // is also the last match in the whole text. If a pattern occurs more than once from
            // there on, that letter stays unmarked in the text.
            if (pos3 != -1 && pos3 == pos4) {
              lineStr = lineStr.substring(0, pos3+1)+"{"+nextChar+"}"+lineStr.substring(pos3+2);
              // Later letters are searched only after this one, so markers in the text are
              // expected in alphabetical order.
              lastLinePos = pos3;
            }
          }
        }
      }
    }

    StringBuilder sb = new StringBuilder();
    MyHTMLParser parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(lineStr);
    while (parser.hasNext()) {
      MyHtmlElement elem = parser.next();
      if (elem.isText) {
        sb.append(elem.text);
      }
      else {
        // Only the matching element is skipped, so the link's own text stays in the output.
        if ("a".equals(elem.tagName) && elem.containsAttribute("class", "bible")) {
          // nem irjuk ki
        }
        else if ("scripref".equals(elem.tagName)) {
          sb.append("See Gill on ");
        }
        else {
          sb.append(elem.tagText);
        }
      }
    }
    lineStr = sb.toString();

    sb = new StringBuilder();
    parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(lineStr);
    String szovegBRtol = "";
    while (parser.hasNext()) {
      MyHtmlElement elem = parser.next();
      if (elem.isText) {
        // splitToVerseRef yields a mix of String pieces and VerseParam references, in text order.
        MyVector refV = MyBookUtil.splitToVerseRef(elem.text);
        String lastText = "";
        for (int j=0; j < refV.size(); ++j) {
          if (refV.get(j) instanceof String) {
            sb.append((String)refV.get(j));
            lastText = (String)refV.get(j);
          }
          else {
            boolean isBible = true;
            // A reference right after a cross-reference phrase becomes a "#d" link keyed by its
            // display text instead of a "#b" Bible link. Only the preceding String piece in the
            // same text element is checked.
            if (lastText.toLowerCase().trim().endsWith("see gill on")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see gill on \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see gill")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see gill \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see note on")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see note on \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments on")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments on \"")) isBible = false;

            VerseParam verseRef = (VerseParam)refV.get(j);
            if (isBible) {
              sb.append("<a href=\"#b"+verseRef.getVerseParamInternalString()+"\">"+verseRef.displayText+"</a>");
            }
            else {
              sb.append("<a href=\"#d"+verseRef.displayText+"\">"+verseRef.displayText+"</a>");
            }
          }
        }
        szovegBRtol += elem.text;
      }
      else if ("br".equals(elem.tagName)) {
        szovegBRtol = "";
        sb.append(elem.tagText);
      }
      else if ("p".equals(elem.tagName)) {
        szovegBRtol = "";
        sb.append(elem.tagText);
      }
      else {
        sb.append(elem.tagText);
      }
    }
    lineStr = sb.toString();

    lineStr += vegeStr;

    return lineStr;
  }

  public String modifyMPoole(String lineStr) {
    lineStr = MyUtil.replaceAll(lineStr, "&c.", "etc.");
    // The leading space keeps "&c" inside longer words from being replaced.
    lineStr = MyUtil.replaceAll(lineStr, " &c", " etc.");
    lineStr = MyUtil.replaceAll(lineStr, " & c", " etc.");

    lineStr = MyUtil.replaceAll(lineStr, "<strong>", "<b>");
    lineStr = MyUtil.replaceAll(lineStr, "</strong>", "</b>");
    lineStr = MyUtil.replaceAll(lineStr, "</b><b>", "");
    lineStr = MyUtil.replaceAll(lineStr, "</b> <b>", " ");
    lineStr = MyUtil.replaceAll(lineStr, "</b>\t<b>", "\t");
    lineStr = MyUtil.replaceAll(lineStr, "</b>  <b>", "  ");
    lineStr = MyUtil.replaceAll(lineStr, "</b>   <b>", "   ");

    lineStr = MyUtil.replaceAll(lineStr, "</p><p style='margin-left:11.625em'> </p><p>", "</p> <p>");
    lineStr = MyUtil.replaceAll(lineStr, "</p><p> </p><p>", "</p> <p>");

    // Each pass merges one duplicate pair, so up to three repeated links or empty paragraphs in a
    // row collapse to one.
    for (int iii=1; iii <= 3; ++iii) {

      StringBuilder sb = new StringBuilder();
      MyHTMLParser parser = new MyHTMLParser();
      parser.isDecodeHtml = false;
      parser.parse(lineStr);
      while (parser.hasNext()) {
        MyHtmlElement elem = parser.next();
        if (elem.isText) {
          sb.append(elem.text);
        }
        else if ("a".equals(elem.tagName) && elem.containsAttribute("class", "bible")) {
          // The five elements after the link must exist before getElem is called for them.
          if (parser.stackIndex+5 <= parser.elemV.size()-1) {

            MyHtmlElement elem1 = parser.getElem(parser.stackIndex+1);
            MyHtmlElement elem2 = parser.getElem(parser.stackIndex+2);
            MyHtmlElement elem3 = parser.getElem(parser.stackIndex+3);
            MyHtmlElement elem4 = parser.getElem(parser.stackIndex+4);
            MyHtmlElement elem5 = parser.getElem(parser.stackIndex+5);

            boolean kezelve = false;
            // <a bible>X</a><a bible>X</a> with the same text X is written once. The five
            // following elements are consumed.
            if (elem1.isText
                && elem2.isEndTag && "a".equals(elem2.tagName)
                && "a".equals(elem3.tagName) && elem3.containsAttribute("class", "bible")
                && elem4.isText
                && elem5.isEndTag && "a".equals(elem5.tagName)
                && elem4.text.equals(elem1.text)) {

              sb.append(elem.tagText);
              sb.append(elem1.text);
              sb.append(elem2.tagText);
              elem = parser.next();
              elem = parser.next();
              elem = parser.next();
              elem = parser.next();
              elem = parser.next();
              kezelve = true;
            }
            if (!kezelve) {
              sb.append(elem.tagText);
            }
          }
          else {
            sb.append(elem.tagText);
          }
        }
        else if (elem.isEndTag && "p".equals(elem.tagName)) {
          if (parser.stackIndex+4 <= parser.elemV.size()-1) {

            MyHtmlElement elem1 = parser.getElem(parser.stackIndex+1);
            MyHtmlElement elem2 = parser.getElem(parser.stackIndex+2);
            MyHtmlElement elem3 = parser.getElem(parser.stackIndex+3);
            MyHtmlElement elem4 = parser.getElem(parser.stackIndex+4);

            boolean kezelve = false;
            // </p><p>blank</p><p> becomes </p><p>. The last <p> tag is kept, so its attributes
            // survive.
            if (elem1.isStartTag && "p".equals(elem1.tagName)
                && elem2.isText && MyUtil.isEmpty(elem2.text.trim())
                && elem3.isEndTag && "p".equals(elem3.tagName)
                && elem4.isStartTag && "p".equals(elem4.tagName)) {

              sb.append(elem.tagText);
              sb.append(elem4.tagText);
              elem = parser.next();
              elem = parser.next();
              elem = parser.next();
              elem = parser.next();
              kezelve = true;
            }
            // The same as above, but with no blank text between the paragraphs.
            if (!kezelve && elem1.isStartTag && "p".equals(elem1.tagName)
                && elem2.isEndTag && "p".equals(elem2.tagName)
                && elem3.isStartTag && "p".equals(elem3.tagName)) {

              sb.append(elem.tagText);
              sb.append(elem3.tagText);
              elem = parser.next();
              elem = parser.next();
              elem = parser.next();
              kezelve = true;
            }
            if (!kezelve) {
              sb.append(elem.tagText);
            }
          }
          else {
            sb.append(elem.tagText);
          }

        }
        else {
          sb.append(elem.tagText);
        }
      }
      lineStr = sb.toString();
    }

    StringBuilder sb = new StringBuilder();
    MyHTMLParser parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(lineStr);
    while (parser.hasNext()) {
      MyHtmlElement elem = parser.next();
      if (elem.isText) {
        sb.append(elem.text);
      }
      else if ("a".equals(elem.tagName) && elem.containsAttribute("class", "bible")) {
        if (parser.stackIndex+3 <= parser.elemV.size()-1) {
          MyHtmlElement elem1 = parser.getElem(parser.stackIndex+1);
          MyHtmlElement elem2 = parser.getElem(parser.stackIndex+2);
          MyHtmlElement elem3 = parser.getElem(parser.stackIndex+3);
          if (elem1.isText
              && elem2.isEndTag && "a".equals(elem2.tagName)
              && "a".equals(elem3.tagName) && elem3.containsAttribute("class", "bible")) {

            sb.append(elem1.text);
            sb.append(" ");
            elem = parser.next();
            elem = parser.next();
          }
        }
      }
      else if ("p".equals(elem.tagName)) {
        boolean kezelve = false;
        if (elem.isEndTag && parser.stackIndex+2 <= parser.elemV.size()-1) {
          MyHtmlElement elem1 = parser.getElem(parser.stackIndex+1);
          MyHtmlElement elem2 = parser.getElem(parser.stackIndex+2);
          if (elem1.isText && MyUtil.isEmpty(elem1.text.trim())
              && elem2.isStartTag && "p".equals(elem2.tagName)) {

            // This looks past blank text and other tags for the first thing that is either text or
            // a bible link. If it is a bible link, the </p>, blank text and <p> are dropped,
            // joining the paragraphs before the link. Text found first stops the merge.
            for (int j=parser.stackIndex+3; j < parser.elemV.size(); ++j) {
              MyHtmlElement elem4 = parser.getElem(j);
              if (!elem4.isText || !MyUtil.isEmpty(elem4.text.trim())) {
                if (elem4.isText) {
                  break;
                }
                if ("a".equals(elem4.tagName) && elem4.containsAttribute("class", "bible")) {
                  elem = parser.next();
                  elem = parser.next();
                  kezelve = true;
                  break;
                }
              }
            }
          }
        }
        // Every other paragraph tag is written bare, without its attributes.
        if (!kezelve) {
          if (elem.isStartTag) {
            sb.append("<p>");
          }
          else {
            sb.append("</p>");
          }
        }
      }
      else {
        sb.append(elem.tagText);
      }
    }
    lineStr = sb.toString();

    sb = new StringBuilder();
    parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(lineStr);
    String szovegBRtol = "";
    while (parser.hasNext()) {
      MyHtmlElement elem = parser.next();
      if (elem.isText) {
        MyVector refV = MyBookUtil.splitToVerseRef(elem.text);
        String lastText = "";
        for (int j=0; j < refV.size(); ++j) {
          if (refV.get(j) instanceof String) {
            sb.append((String)refV.get(j));
            lastText = (String)refV.get(j);
          }
          else {
            boolean isBible = true;
            if (lastText.toLowerCase().trim().endsWith("see poole on")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see poole on \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see poole")) isBible = false;
            // Same cross-reference rule as in modifyJGill, with "poole" in place of "gill".
            if (lastText.toLowerCase().trim().endsWith("see poole \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see note on")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see note on \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments \"")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments on")) isBible = false;
            if (lastText.toLowerCase().trim().endsWith("see comments on \"")) isBible = false;

            VerseParam verseRef = (VerseParam)refV.get(j);
            if (isBible) {
              sb.append("<a href=\"#b"+verseRef.getVerseParamInternalString()+"\">"+verseRef.displayText+"</a>");
            }
            else {
              sb.append("<a href=\"#d"+verseRef.displayText+"\">"+verseRef.displayText+"</a>");
            }
          }
        }
        szovegBRtol += elem.text;
      }
      else if ("br".equals(elem.tagName)) {
        szovegBRtol = "";
        sb.append(elem.tagText);
      }
      else if ("p".equals(elem.tagName)) {
        szovegBRtol = "";
        sb.append(elem.tagText);
      }
      else {
        sb.append(elem.tagText);
      }
    }
    lineStr = sb.toString();

    return lineStr;
  }

  /**
   * On a failed driver registration or connection this returns silently. sqliteMyCon is then left
   * set but unusable.
   */
  public void sqliteStmtInit(String textFileName) throws Throwable {
    sqliteMyCon = new MyCon();
    // The driver jar path is resolved against the current working directory.
    File file = new File(MyDbSQL.sqliteJdbcFilename);
    String libpath = file.getAbsolutePath();
    if (!sqliteMyCon.getRegistration("org.sqlite.JDBC", libpath)) {
      return;
    }
    if (!sqliteMyCon.getConnection("jdbc:sqlite:"+textFileName, "", "")) {
      // textFileName is used as the SQLite database file path.
      return;
    }
  }

  /**
   * Downloads each topic index page and writes the collected lists to one UTF-8 HTML file.
   */
  public static void htmlOpenBibleTopicalBible() {
    try {
      MyVector links = new MyVector();
      links.add("http://www.openbible.info/topics/a");
      links.add("http://www.openbible.info/topics/b");
      links.add("http://www.openbible.info/topics/c");
      links.add("http://www.openbible.info/topics/d");
      links.add("http://www.openbible.info/topics/e");
      links.add("http://www.openbible.info/topics/f");
      links.add("http://www.openbible.info/topics/g");
      links.add("http://www.openbible.info/topics/h");
      links.add("http://www.openbible.info/topics/i");
      links.add("http://www.openbible.info/topics/j");
      links.add("http://www.openbible.info/topics/k");
      links.add("http://www.openbible.info/topics/l");
      links.add("http://www.openbible.info/topics/m");
      links.add("http://www.openbible.info/topics/n");
      links.add("http://www.openbible.info/topics/o");
      links.add("http://www.openbible.info/topics/p");
      links.add("http://www.openbible.info/topics/q");
      links.add("http://www.openbible.info/topics/r");
      links.add("http://www.openbible.info/topics/s");
      links.add("http://www.openbible.info/topics/t");
      links.add("http://www.openbible.info/topics/u");
      links.add("http://www.openbible.info/topics/v");
      links.add("http://www.openbible.info/topics/w");
      links.add("http://www.openbible.info/topics/y");
      links.add("http://www.openbible.info/topics/z");
      StringBuilder sb = new StringBuilder();
      for (int i=0; i < links.size(); ++i) {
        String link = (String)links.get(i);
        String content = MyUtil.getHttpUrlData(link);
        int pos1 = content.indexOf("<ol><li>");
        int pos2 = content.indexOf("<div id=\"foot\">");
        // Keeps only the part from the list start to the footer, with three newlines between
        // pages. If a page lacks either marker, substring throws. The catch below then skips the
        // write, so nothing is saved.
        sb.append(content.substring(pos1, pos2)+"\n\n\n");
      }
      FileOutputStream outStream = new FileOutputStream("/Users/administrator/Documents/Munka/www.bibleapp.example/konvertalas/input_dic/OpenBibleTopicalBible.html");
      BufferedWriter outWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
      outWriter.write(sb.toString());
      outWriter.close();
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }


	public static void impOpenBibleTopicalBible() {
		try {

			FileInputStream fileInputStream = new FileInputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.html");
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
			StringBuilder fileSB = new StringBuilder(100000);
			// readLine drops line breaks, so the HTML is joined with no separator and text split
			// across lines runs together.
			while (true) {
				String lineStr = reader.readLine();
				if (lineStr == null) {
					break;
				}
				fileSB.append(lineStr);
			}
			reader.close();
			FileOutputStream fileOutputStream = new FileOutputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.imp");

			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
			MyHTMLParser parser = new MyHTMLParser();
			parser.isDecodeHtml = false;
			parser.parse(fileSB.toString());
			String wordScript = "";
			String link = "";
			StringBuilder sb = new StringBuilder();
			while (parser.hasNext()) {
				MyHtmlElement elem = parser.next();
				if (elem.isText) {
					MyHtmlElement tempElem = MyHTMLParser.getPrevElement(
							parser.stackV, "a", parser.stackV.size() - 1);
					if (tempElem != null) {
						// wordScript is never reset, so an anchor with no text of its own reuses
						// the previous topic name.
						wordScript = elem.text;
					}
				} else if (elem.isEndTag) {
					if (elem.tagName.equals("a")) {
						// Writes the previous topic's buffer before starting a new one, so output
						// trails by one anchor; the write after the loop flushes the last.
						writer.write(sb.toString());
						sb = new StringBuilder();
						sb.append("\n$$$" + wordScript + "\n");
						// the page behind each topic link lists its verses
						String content = MyUtil.getHttpUrlData(link);
						MyHTMLParser parser4Verse = new MyHTMLParser();
						parser4Verse.isDecodeHtml = false;
						parser4Verse.parse(content);
						String versetext = "";
						while (parser4Verse.hasNext()) {
							MyHtmlElement elem4Verse = parser4Verse.next();
							if (elem4Verse.isText) {
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "a", "class", "bibleref",
										parser4Verse.stackV.size() - 1);
								if (tempElem != null) {
									versetext = elem4Verse.text;
								}
								// Only text inside a note span, and not inside the verse form
								// checked next, gets past these checks.
								tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "span", "class", "note",
										parser4Verse.stackV.size() - 1);
								if (tempElem == null) {
									continue;
								}
								tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "form", "id", "form-verse",
										parser4Verse.stackV.size() - 1);
								if (tempElem != null) {
									continue;
								}
								String verseStr = elem4Verse.text.trim();
								// "ESV /" must go before "ESV" and "/" are removed one by one, so
								// the combined marker is stripped as a single unit.
								verseStr = MyUtil.replaceAll(verseStr,
										"ESV /", "");
								verseStr = MyUtil.replaceAll(verseStr,
										"ESV", "");
								verseStr = MyUtil.replaceAll(verseStr,
										"/", "");
								verseStr = "&nbsp;&nbsp; " + verseStr.trim() + "<br>" + "\n";
								sb.append(verseStr);
							} else {
								if (elem4Verse.isEndTag) {
									if (elem4Verse.tagName.equals("a")) {
										MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "a", "class", "bibleref",
												parser4Verse.stackV.size() - 1);
										if (tempElem == null) {
											continue;
										}
										VerseParam verseParam = new VerseParam();
										verseParam.setVerseParamText(versetext);
										String verseLink = "&nbsp;<a href=\"" + verseParam.getVerseParamInternalString()
												+ "\">" + versetext + "</a>";
										sb.append(verseLink);
									}
								}
							}
						}
					}
				} else {
					if (elem.isStartTag) {
						if (elem.tagName.equals("a")) {
							// The href is appended to a fixed host, so only site-relative links
							// produce a usable URL.
							link = "http://www.openbible.info"
									+ elem.getAttributeValue("href");
						}
					}
				}
			}
			writer.write(sb.toString());
			writer.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void translateOpenBibleTopicalBible() {
		try {

			FileInputStream fileInputStream = new FileInputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.html");
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
			StringBuilder fileSB = new StringBuilder(100000);
			while (true) {
				String lineStr = reader.readLine();
				if (lineStr == null) {
					break;
				}
				fileSB.append(lineStr);
			}
			reader.close();
			FileOutputStream fileOutputStream = new FileOutputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.forditani");
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
			MyHTMLParser parser = new MyHTMLParser();
			parser.isDecodeHtml = false;
			parser.parse(fileSB.toString());
			String wordScript = "";
			StringBuilder sb = new StringBuilder();
			while (parser.hasNext()) {
				MyHtmlElement elem = parser.next();
				if (elem.isText) {
					MyHtmlElement tempElem = MyHTMLParser.getPrevElement(
							parser.stackV, "a", parser.stackV.size() - 1);
					if (tempElem != null) {
						wordScript = elem.text;
					}
				} else {
					if (elem.isEndTag) {
						if (elem.tagName.equals("a")) {
							writer.write(sb.toString());
							sb = new StringBuilder();
							// One line per topic anchor: the topic text followed by "=" with
							// nothing after it.
							sb.append(wordScript + "=\n");
						}
					}
				}
			}
			writer.write(sb.toString());
			writer.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

  /**
   * Reads the source into sourceLinesV.
   * <br>lineFormatType -1, -2, -3, -4: SQLite bible, dictionary, commentary and journal sources
   * <br>lineFormatType 301: an HTML file split into entries at the chapter headings
   * <br>any other lineFormatType: a text file parsed line by line by the LineFormatter
   */
  public void readSource(int createType,
                         String textFileName,
                         int lineFormatType,
                         String charsetName,
                         HashMap itemTagHashMap,
                         MyDataStore fileDS,
                         MyDataStore fileContentDS
                         ) throws Throwable {
    String fileNameWithoutExt = MyUtil.getFileNameWithoutExtension(textFileName);
    String dirName = MyUtil.getDirectoryNameFromFileName(textFileName);
    if (myMakeDbInterface != null) myMakeDbInterface.myMessage(MyUtil.fordit(
      "Collecting unique words"));

    sourceLinesV = new MyVector(10000);

    // The negative types are SQLite sources and skip this branch. The text branch never falls
    // through: its loop ends only by return, so the SQLite code below runs for negative types
    // only.
    if (lineFormatType == -1 ||
      lineFormatType == -2 ||
      lineFormatType == -3 ||
      lineFormatType == -4
       ) {

    } else {
      FileInputStream inStream = new FileInputStream(textFileName);
      BufferedReader inReader = null;
      // An empty charset name means the platform default charset is used.
      if ("".equals(charsetName))
        inReader = new BufferedReader(new InputStreamReader(inStream));
      else
        inReader = new BufferedReader(new InputStreamReader(inStream, charsetName));

      if (lineFormatType == 301) {
        // readLine drops line terminators, so lines are joined with no separator. Text split
        // across a line break runs together unless the HTML has its own whitespace.
        StringBuilder fileSB = new StringBuilder(100000);
        while (true) {
          String lineStr = inReader.readLine();
          if (lineStr == null) break;
          fileSB.append(lineStr);
        }
        MyHTMLParser parser = new MyHTMLParser();
        parser.isDecodeHtml = false;
        parser.parse(fileSB.toString());
        String wordScript = "";
        StringBuilder descriptionSB = new StringBuilder();
        // -1 means no heading has been seen yet. The first heading sets the level directly.
        int level = -1;
        int newLevel = 0;
        while (parser.hasNext()) {
          boolean lehet = false;
          MyHtmlElement elem = (MyHtmlElement)parser.next();
          if (elem.isText == false) {
            if (elem.isStartTag != false) {
              if (elem.tagName.equals("h1")) {
                if (itemTagHashMap.containsKey("CHAPTER_H1")
                  ) {
                  lehet = true;
                  newLevel = 0;
                }
              }
              else if (elem.tagName.equals("h2")) {
                if (itemTagHashMap.containsKey("CHAPTER_H2")
                  ) {
                  lehet = true;
                  newLevel = 1;
                }
              }
              else if (elem.tagName.equals("h3")) {
                if (itemTagHashMap.containsKey("CHAPTER_H3")
                  ) {
                  lehet = true;
                  newLevel = 2;
                }
              }
              else if (elem.tagName.equals("h4")) {
                if (itemTagHashMap.containsKey("CHAPTER_H4")
                  ) {
                  lehet = true;
                  newLevel = 3;
                }
              }
              else if (elem.tagName.equals("font") && elem.containsAttribute("size", null)) {
                if (itemTagHashMap.containsKey("CHAPTER_FONT_SIZE")
                  ) {
                  lehet = true;
                  newLevel = 4;
                }
              }
              else if (elem.tagName.equals("img")) {
                String src = elem.getAttributeValue("src");
                if (!MyUtil.isEmpty(src)) {
                  String imagePath = src;
                  // A relative src is resolved against the source file's directory.
                  if (imagePath.startsWith("http") == false && imagePath.startsWith("file") ==
                      false) {
                    imagePath = dirName + File.separator + src;
                  }
                  File file = new File(imagePath);
                  // If that path does not exist, the image is looked for in the
                  // "<moduleType>_images" folder beside the source file.
                  if (file.exists() == false) {
                    imagePath = dirName + File.separator + moduleType + "_images" + File.separator +
                        src;
                  }
                  file = new File(imagePath);
                  if (file.exists()) {
                    // The image is decoded and written again as JPEG before conversion, whatever
                    // its original format.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    BufferedImage img = ImageIO.read(file);
                    ImageIO.write(img, "jpg", baos);
                    baos.flush();
                    byte[] content = baos.toByteArray();
                    // The name comes from the current row count. With 2 rows already stored, this
                    // image becomes "2.jpg".
                    int file_id = fileDS.getRowCount();
                    String name = "" + file_id + ".jpg";
                    content = MyDbSQL.getConvertedImage(content);
                    String readerName = MyDbSQL.getImageType(content);
                    MyVector newRowV = new MyVector();
                    newRowV.add(name);
                    newRowV.add(null);
                    newRowV.add(readerName);
                    // fileDS and fileContentDS get one row each, so the same index addresses a
                    // file's name row and its content row.
                    fileDS.addRow(newRowV);
                    newRowV = new MyVector();
                    newRowV.add(content);
                    fileContentDS.addRow(newRowV);
                    elem.setAttributeValue("src", name);
                    // The tag text is rebuilt before it is appended to the entry text below, so
                    // the entry refers to the new name.
                    elem.generateTagText();
                  }
                  else {
                    // A missing image is only logged; the tag keeps its original src.
                    MyUtil.println("Can't found image src:" + src);
                  }
                }
              }
            }
          }
          else {
            // The entry's title is the first non-blank text after its heading. Before any entry
            // has been stored, one-character text is ignored.
            if (MyUtil.isEmpty(wordScript) == true) {
             String trimmed = elem.text;
             trimmed = trimmed.trim();
             if (sourceLinesV.size() == 0) {
                if (trimmed.length()==1) {
                  trimmed = "";
                }
             }
             if (trimmed.length() != 0)
               wordScript = trimmed;
            }
          }
          // A heading start closes the entry collected so far. The entry takes the level of the
          // heading that opened it, and the new heading's level is kept for the next entry.
          if (lehet != false) {
            if (level==-1) level = newLevel;
            if (descriptionSB.length() > 0 && MyUtil.isEmpty(wordScript) == false) {
              Lines lines = new Lines();
              lines.wordScript = wordScript;
              lines.scriptureStr = descriptionSB.toString();
              lines.level = level;
              level = newLevel;
              sourceLinesV.add(lines);
            }
            wordScript = "";
            descriptionSB.setLength(0);
          }
          // This runs after the flush above, so each entry's text begins with the tag of its own
          // heading.
          if (elem.isText != false) {
            descriptionSB.append(elem.text);
          }
          else {
            descriptionSB.append(elem.tagText);
          }
        }
        // The last entry is stored with the level of the last heading seen.
        if (descriptionSB.length() > 0 && MyUtil.isEmpty(wordScript) == false) {
          Lines lines = new Lines();
          lines.wordScript = wordScript;
          lines.scriptureStr = descriptionSB.toString();
          lines.level = newLevel;
          sourceLinesV.add(lines);
        }
        // shift the levels so that the smallest one becomes 0
        int minLevel = 10;
        int i;
        for (i = 0; i < sourceLinesV.size(); i++) {
          Lines lines = (Lines) sourceLinesV.get(i);
          if (minLevel > lines.level) minLevel = lines.level;
        }
        if (minLevel != 0) {
          for (i = 0; i < sourceLinesV.size(); i++) {
            Lines lines = (Lines) sourceLinesV.get(i);
            lines.level -= minLevel;
          }
        }
        return;
      }

      if (internalNaveKereszthivatkozas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_ref_source.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-16"));
      }
      if (internalHUNOmitBlockKeresztHivatkozas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_ref_source.txt");
        internalHUNOmitBlockOutWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-16"));
      }

      // The KJV check takes precedence over the HUN check; only one reference database is opened.
      if (internalNaveHivatkozasEllenorzes) {
        internalNaveKJV = new MyBibleDbFile("databases/KJV.bbl");
      } else {
        if (internalHUNHivatkozasEllenorzes) {
          internalNaveKJV = new MyBibleDbFile("databases/HUN.bbl");
        }
      }

      if (internalBDBForditashoz) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_forditashoz.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-16"));
      }

      if (internalRegiStrongHuDarabolas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_darabolas.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream,
            "UTF-16"));
        hunStrongStmtInit();
      }

      if (internalUjStrongHuKimasolas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_uj.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream,
            "UTF-16"));
      }

      int rowid = 0;
      LineFormatter lineFormatter = new LineFormatter(lineFormatType);
      lineFormatter.variableReset();
      lineFormatter.itemTagHashMap = itemTagHashMap;
      while (true) {
        // Checked before each line. Returning here leaves the records read so far in sourceLinesV.
        if (stopImport) {
          try {
            inReader.close();
          }
          catch (Throwable e) {
            MyUtil.msgError(e);
          }
          return;
        }

        String lineStr = null;
        lineStr = inReader.readLine();
        if (lineStr != null) {
          // Byte order marks are removed from every line, not only the first.
          lineStr = MyUtil.replaceAll(lineStr, "\uFEFF", "");
          lineStr = MyUtil.replaceAll(lineStr, "\uFFFE", "");
        }

        // At end of input parse is called with null, and the formatter must then set isEndOfFile.
        // Otherwise this loop never ends.
        lineFormatter.parse(lineStr);
        if (lineFormatter.isValid || lineFormatter.isEndOfFile) {

          if (lineFormatter.isValid) {
            Lines lines = new Lines();

            lines.book = lineFormatter.book;
            lines.chapter = lineFormatter.chapter;
            lines.verse = lineFormatter.verse;
            lines.dictCodeStr = lineFormatter.dictCodeStr;
            lines.dictCode = lineFormatter.dictCode;
            lines.oldDictCodePrefix = lineFormatter.oldDictCodePrefix;
            lines.wordScript = lineFormatter.wordScript;
            lines.etymology_fromV = lineFormatter.etymology_fromV;
            lines.etymology_toV = lineFormatter.etymology_toV;
            lines.refListStr = lineFormatter.refListStr;
            lines.refListV = lineFormatter.refListV;
            lines.scriptureStr = lineFormatter.scriptureStr;
            // When the formatter works with temporary scripture data, that text replaces
            // scriptureStr.
            if (lineFormatter.workWithTempScriptureDatas)
              lines.scriptureStr = lineFormatter.tempScriptureStr;
            lines.szoV = lineFormatter.szoV;
            lines.strongIndexV = lineFormatter.strongIndexV;
            lines.strongCodeV = lineFormatter.strongCodeV;
            lines.morphIndexV = lineFormatter.morphIndexV;
            lines.morphV = lineFormatter.morphV;
            lines.footNoteIndexV = lineFormatter.footNoteIndexV;
            lines.footNoteCodeV = lineFormatter.footNoteCodeV;
            lines.footNoteTextV = lineFormatter.footNoteTextV;
            lines.sectionTitle = lineFormatter.sectionTitle;
            lines.chapterTitle = lineFormatter.chapterTitle;
            lines.bookTitle = lineFormatter.bookTitle;
            lines.bookTitleText = lineFormatter.bookTitleText;
            lines.colophonText = lineFormatter.colophonText;
            lines.formatTextIndexV = lineFormatter.formatTextIndexV;
            lines.formatTextBeforeV = lineFormatter.formatTextBeforeV;
            lines.formatTextAfterV = lineFormatter.formatTextAfterV;
            // Titles are cleared once copied, so each title is attached only to the first record
            // parsed after it.
            lineFormatter.sectionTitle = "";
            lineFormatter.chapterTitle = "";
            lineFormatter.bookTitle = "";
            lineFormatter.bookTitleText = "";
            lineFormatter.colophonText = "";

            sourceLinesV.add(lines);

            if (internalNaveKereszthivatkozas) {
              internalNaveFeldolgozas(lineFormatter);
            }

            if (internalBDBForditashoz) {
              internalBDBForditashozFeldolgozas(lineFormatter);
            }
            if (internalRegiStrongHuDarabolas) {
              internalRegiStrongHuDarabolas(lineFormatter);
            }
            if (internalUjStrongHuKimasolas) {
              internalUjStrongHuKimasolas(lineFormatter);
            }
            if (updateEtymologyField != null) {
              updateEtymology(lineFormatter);
            }

            rowid++;
          }

          if (lineFormatter.isEndOfFile) {
            inReader.close();
            if (internalNaveKereszthivatkozas) {
              internalOutWriter.close();
            }
            if (internalBDBForditashoz) {
              internalOutWriter.close();
            }
            if (internalRegiStrongHuDarabolas) {
              internalOutWriter.close();
            }
            if (internalUjStrongHuKimasolas) {
              internalOutWriter.close();
            }
            if (internalHUNOmitBlockKeresztHivatkozas) {
              internalHUNOmitBlockOutWriter.close();
              // Reset so this output is produced for one source only.
              internalHUNOmitBlockKeresztHivatkozas = false;
            }
            return;
          }
        } //if (lineFormatter.isValid || lineFormatter.isEndOfFile) {

      } //while (true) {
    }

    //------ SQLITE SOURCE ---------------------------------------

    LineFormatter lineFormatter = new LineFormatter(5);
    lineFormatter.variableReset();
    lineFormatter.itemTagHashMap = itemTagHashMap;

    sqliteStmtInit(textFileName);
    MyDataStore ds = null;

    // the embedded files table is optional in the source
    try {
      String sql = "SELECT rowid, id, content FROM data ORDER BY rowid";
      ds = sqliteMyCon.getFirstResultSet(sql);
    } catch (Throwable ex) {
      ds = null;
    }
    if (ds != null) {
      String sMIN_PROGRAM_VERSION = (String) itemTagHashMap.get("MIN_PROGRAM_VERSION");
      // The version is compared as a string, character by character. An empty value or one sorting
      // below "3.0", such as "2.5", is raised to "3.0".
      if (MyUtil.isEmpty(sMIN_PROGRAM_VERSION) ||
          "3.0".compareTo(sMIN_PROGRAM_VERSION) > 0) {
        itemTagHashMap.put("MIN_PROGRAM_VERSION", "3.0");
      }
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        String name = ds.getStringValueAt(nRow, "id");
        byte[] content = (byte[])ds.getValueAt(nRow, "content");
        // Stored files keep the id from the source table as their name.
        content = MyDbSQL.getConvertedImage(content);
        String readerName = MyDbSQL.getImageType(content);
        MyVector newRowV = new MyVector();
        newRowV.add(name);
        newRowV.add(null);
        newRowV.add(readerName);
        fileDS.addRow(newRowV);
        newRowV = new MyVector();
        newRowV.add(content);
        fileContentDS.addRow(newRowV);
      }
    }

    if (-1 == lineFormatType)
    { //linesFormatTypes=-1
      String sql = "SELECT Book, Chapter, Verse, Scripture FROM Bible ORDER BY Book, Chapter, Verse";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        Integer book = ds.getIntegerValueAt(nRow, "Book");
        Integer chapter = ds.getIntegerValueAt(nRow, "Chapter");
        Integer verse = ds.getIntegerValueAt(nRow, "Verse");
        String scripture = ds.getStringValueAt(nRow, "Scripture");

        String lineStr = MyBookUtil.getBookName(
             book.intValue(), chapter.intValue(), verse.intValue())+
            " "+scripture;

        lineFormatter.parse(lineStr);

        Lines lines = new Lines();

        lines.book = lineFormatter.book;
        lines.chapter = lineFormatter.chapter;
        lines.verse = lineFormatter.verse;
        lines.dictCodeStr = lineFormatter.dictCodeStr;
        lines.dictCode = lineFormatter.dictCode;
        lines.oldDictCodePrefix = lineFormatter.oldDictCodePrefix;
        lines.wordScript = lineFormatter.wordScript;
        lines.etymology_fromV = lineFormatter.etymology_fromV;
        lines.etymology_toV = lineFormatter.etymology_toV;
        lines.refListStr = lineFormatter.refListStr;
        lines.refListV = lineFormatter.refListV;
        lines.scriptureStr = lineFormatter.scriptureStr;
        if (lineFormatter.workWithTempScriptureDatas)
          lines.scriptureStr = lineFormatter.tempScriptureStr;
        lines.szoV = lineFormatter.szoV;
        lines.strongIndexV = lineFormatter.strongIndexV;
        lines.strongCodeV = lineFormatter.strongCodeV;
        lines.morphIndexV = lineFormatter.morphIndexV;
        lines.morphV = lineFormatter.morphV;
        lines.footNoteIndexV = lineFormatter.footNoteIndexV;
        lines.footNoteCodeV = lineFormatter.footNoteCodeV;
        lines.footNoteTextV = lineFormatter.footNoteTextV;
        lines.sectionTitle = lineFormatter.sectionTitle;
        lines.chapterTitle = lineFormatter.chapterTitle;
        lines.bookTitle = lineFormatter.bookTitle;
        lines.bookTitleText = lineFormatter.bookTitleText;
        lines.colophonText = lineFormatter.colophonText;
        lines.formatTextIndexV = lineFormatter.formatTextIndexV;
        lines.formatTextBeforeV = lineFormatter.formatTextBeforeV;
        lines.formatTextAfterV = lineFormatter.formatTextAfterV;
        lineFormatter.sectionTitle = "";
        lineFormatter.chapterTitle = "";
        lineFormatter.bookTitle = "";
        lineFormatter.bookTitleText = "";
        lineFormatter.colophonText = "";

        sourceLinesV.add(lines);

      }

    }

    else if (-2 == lineFormatType)
    { //linesFormatTypes=-2
      // The entry with the word "(The) Word" is left out.
      String sql = "SELECT word, data FROM dictionary WHERE word<>'(The) Word' ORDER BY rowid";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        String word = ds.getStringValueAt(nRow, "word");
        String data = ds.getStringValueAt(nRow, "data");
        Lines lines = new Lines();
        lines.wordScript = word;
        lines.scriptureStr = data;
        sourceLinesV.add(lines);
      }
    }

    //SQLITE COMMENTARY
    else if(-3==lineFormatType) {
      String sql = "SELECT book, chapter, fromverse, toverse, data FROM commentary ORDER BY book, chapter, fromverse, toverse";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        Integer book = ds.getIntegerValueAt(nRow, "Book");
        Integer chapter = ds.getIntegerValueAt(nRow, "Chapter");
        // Only the starting verse is used; a commentary covering a range is stored at its first
        // verse.
        Integer fromverse = ds.getIntegerValueAt(nRow, "fromverse");
        String data = ds.getStringValueAt(nRow, "data");
        // Some modules have their text rewritten according to moduleType before storing.
        if (moduleType.equals("J.Gill")) data = modifyJGill(data);
        if (moduleType.equals("M.Poole")) data = modifyMPoole(data);

        Lines lines = new Lines();
        lines.book = book.intValue();
        lines.chapter = chapter.intValue();
        lines.verse = fromverse.intValue();
        lines.scriptureStr = data;
        sourceLinesV.add(lines);
      }
    }
    //SQLITE JOURNAL
    else if(-4==lineFormatType) {
      // Entries follow relativeorder, with rowid breaking ties.
      String sql = "SELECT title, content FROM journal ORDER BY relativeorder, rowid";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        String title = ds.getStringValueAt(nRow, "title");
        String content = ds.getStringValueAt(nRow, "content");
        Lines lines = new Lines();
        lines.wordScript = title;
        lines.scriptureStr = content;
        sourceLinesV.add(lines);
      }
    }
  }

/**
 * Orders Lines records by wordScript, with null treated as an empty string, using the delimiter
 * rules of the parent comparator.
 *
 * Orders records by word script, with null treated as "".
 */
public static class MyLinesWordscriptDbSearchComparator extends MyDbSearchComparator {
  public MyLinesWordscriptDbSearchComparator(String nonSearchableDelimsStr,
                String searchableDelimsStr,
                String delimsStr) {
    super(nonSearchableDelimsStr, searchableDelimsStr, delimsStr);
  }
  public int compare(Object o1, Object o2) {
    String o1Str = ((Lines)o1).wordScript;
    if (o1Str==null) o1Str = "";
    String o2Str = ((Lines)o2).wordScript;
    if (o2Str==null) o2Str = "";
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


    @Override
    public void myMessage(String message) {
        System.out.println("str:" + message);
    }


    /**
     * Prints every RefNave item whose verse reference list, split on "|", has at least 20 entries,
     * with the count, word script and description.
     */
    public static void tesztRevNave() {
        MyRefDb     refDb;

        try {
            refDb = MyDbUtil.getRefDb("RefNave");

            for (int refWordId = 0;
                    refWordId < refDb.itemDS.getRowCount();
                    refWordId++)
            {
                // The row index doubles as the item id passed to getDbItemDescription.
                int nRow = refWordId;

                String verseRefListStr =  refDb.itemDS.getStringValueAt(nRow, refDb.ITEM_VERSEREFS);
                MyVector verseRefV = MyUtil.tokenize(verseRefListStr, "|");

                if (verseRefV.size() >= 20) {
                    String refSourceWordScriptStr = refDb.itemDS.getStringValueAt(nRow, refDb.ITEM_WORDSCRIPT);
                    String descriptionStr = refDb.getDbItemDescription(refWordId);
                    refSourceWordScriptStr += " - " + descriptionStr;


                    MyUtil.println("refSourceWordScriptStr: " + verseRefV.size() + "  " +
                                refSourceWordScriptStr);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects lines of nave.dat that fall inside an enabled region, drops duplicates and writes
     * them in first-seen order to Nave.forditani in UTF-8.
     */
    public static void translateNave() {
        FileInputStream inStream;
        BufferedReader inReader;

        String line;
        String lineStr;

        String customCharsetName;

        String  textFileName;

        FileOutputStream outStream;
        BufferedWriter outWriter;


        HashSet hash;
        boolean lehet;
        StringBuilder sb;

        try {
            textFileName = "/Users/administrator/Documents/Munka/bible-site.example/konvertalas/input_dic/nave.dat";

            inStream    = new FileInputStream(textFileName);
            customCharsetName = "";
            if ("".equals(customCharsetName)) {
                // customCharsetName is blank here, so the platform default charset decodes the
                // input.
                inReader    = new BufferedReader(new InputStreamReader(inStream));
            } else {
                inReader = new BufferedReader(new InputStreamReader(inStream, customCharsetName));
            }

            hash = new HashSet();
            sb = new StringBuilder();

            // lehet starts false, so nothing before the first "$$", "\", "-" or "." line is kept.
            lehet = false;

            for (;;) {
                line    = inReader.readLine();
                if (line == null) {
                    break;
                }

                lineStr = line.trim();

                if (MyUtil.isEmpty(lineStr)) {
                    continue;
                }

                // A "#" line ends the current region and is never written.
                if (lineStr.startsWith("#")) {
                    lehet = false;
                    continue;
                }

                // A "$$" line opens a region but is itself never written.
                if (lineStr.startsWith("$$")) {
                    lehet = true;
                    continue;
                }

                if (lineStr.startsWith("\\")) {
                    lehet = true;
                    // Backslash lines open a region and are kept with the backslash text replaced
                    // away.
                    lineStr = MyUtil.replaceAll(lineStr, "\\", "");
                }

                if (lineStr.startsWith("-")) {
                    lehet = true;
                }

                if (lineStr.startsWith(".")) {
                    lehet = true;
                }

                // "-See" and ".See" lines are skipped, but the checks above have already switched
                // lehet on, so the lines after them are kept. Moving these checks earlier would
                // change that.
                if (lineStr.startsWith("-See")) {
                    continue;
                }

                if (lineStr.startsWith(".See")) {
                    continue;
                }

                if (!lehet) {
                    continue;
                }

                // Comparison is on the trimmed text, so lines differing only in surrounding spaces
                // count as duplicates.
                if (hash.contains(lineStr)) {
                    continue;
                }

                hash.add(lineStr);
                sb.append(lineStr);
                sb.append("\n");
            }

            inReader.close();

            outStream   = new FileOutputStream("/Users/administrator/Documents/Munka/bible-site.example/konvertalas/input_dic/Nave.forditani");
            outWriter   = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));

            outWriter.write(sb.toString());

            outWriter.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }




    public static void convertOsisBible2imp(String osisFileName, String charsetName) {
        BufferedWriter out;
        String impfileName;
        VerseParam verseParam;
        StringBuilder sb;
        StringBuilder sb2;

        MyHTMLParser parser;
        String str;
        MyHtmlElement elem;
        MyHtmlElement elem2;

        StringBuilder currSb;

        try {
            // Output goes next to the input with the extension changed to .imp, replacing any
            // existing file, in UTF-8.
            impfileName = MyUtil.getFileNameWithoutExtension(osisFileName) + ".imp";
            out   = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName), false), "UTF-8"));


            String htmlStr    = MyUtil.getFileInString(osisFileName, charsetName, false).toString();

            parser  = new MyHTMLParser();
            parser.isDecodeHtml = true;

            parser.parse(htmlStr.toString());




            verseParam = null;

            sb  = new StringBuilder();
            str = null;
            while (parser.hasNext())
            {
                elem = parser.next();

                currSb  = sb;

                if (elem.isText) {
                    // Plain text outside a verse is dropped; titles and notes are handled by their
                    // own branches.
                    if (verseParam != null) {
                        currSb.append(elem.textNonHtml);
                    }
                    continue;
                }

                if (elem.isStartTag) {

                    if (elem.tagName.equalsIgnoreCase("verse")) {
                        // A pending verse is flushed only if it gathered text; a pending verse
                        // with an empty sb is dropped when the next verse starts.
                        if (verseParam != null) {
                            if (sb.length() > 0) {
                                out.write("$$$");
                                out.write(verseParam.getVerseParamText() + "\n");
                                out.write(sb.toString() + "\n\n");
                                sb.setLength(0);
                                verseParam  = null;
                            }
                        }

                        str = elem.getAttributeValue("osisID");

                        verseParam = new VerseParam();
                        verseParam.setVerseParamText(str);
                        if (verseParam.verse == 0) {
                            MyUtil.println("Vers: " + str);
                        }

                        // Anything gathered before this verse start never reaches the new entry.
                        sb.setLength(0);

                        continue;
                    }


                    if (elem.tagName.equalsIgnoreCase("div") &&
                        (elem.containsAttribute("annotateRef")))
                    {
                            str = elem.getAttributeValue("annotateRef");

                            VerseParam tempVerseParam = new VerseParam();
                            tempVerseParam.setVerseParamText(str);

                            // An annotateRef in the same book and chapter can only lower the
                            // current verse number, never raise it, and a zero verse in it is
                            // ignored. E.g. current verse 5 with annotateRef verse 3 gives 3.
                            if (tempVerseParam.book == verseParam.book &&
                                tempVerseParam.chapter == verseParam.chapter &&
                                tempVerseParam.verse != 0)
                            {
                                if (tempVerseParam.verse < verseParam.verse) {
                                    verseParam.verse = tempVerseParam.verse;
                                }
                            }

                        continue;
                    }



                    if (elem.tagName.equalsIgnoreCase("chapter")) {
                        //osisID="John.3"

                        // A fejezet címfelirata utáni verse úgy kezdődik, hogy verse tag, de csak a folytonossága kedvéért számozzák
                        //<div>Jánostól AZ APOKALIPSZIS KÖRLEVELE A HÉT EGYHÁZNAK</div>
                        //<verse osisID="Rev.1.2" sID="Rev.1.2!1"/>
                        //<w>Keresztyén</w><w>Szentegyház</w><w>tetteit</w>...

                        for (int i = parser.stackIndex+1; i < parser.elemV.size(); i++) {
                            elem2 = parser.getElem(i);

                            if (!elem2.isText && elem2.isStartTag && elem2.tagName.equalsIgnoreCase("verse")) {
                                str = elem2.getAttributeValue("osisID");

                                VerseParam tempVerseParam = new VerseParam();
                                tempVerseParam.setVerseParamText(str);

                                if (tempVerseParam.verse == 2) {
                                    tempVerseParam.verse    = 1;
                                    verseParam  = tempVerseParam;
                                    sb.setLength(0);
                                }

                                break;
                            }
                        }

                        continue;
                    }






                    if (elem.tagName.equalsIgnoreCase("?xml") ||
                        elem.tagName.equalsIgnoreCase("osis") ||
                        elem.tagName.equalsIgnoreCase("osisText") ||
                        elem.tagName.equalsIgnoreCase("header") ||
                        elem.tagName.equalsIgnoreCase("work")) {
                        continue;
                    }




                    if (elem.tagName.equalsIgnoreCase("title")) {

                        sb2 = new StringBuilder();

                        // Consumes every element up to the next tag named exactly "title"
                        // (case-sensitive, start or end), so the main loop never sees the title's
                        // contents. Non-text elements inside are logged and left out.
                        for (;;) {
                            if (!parser.hasNext()) {
                                elem2 = null;
                                break;
                            }
                            elem2 = parser.next();
                            if (elem2.tagName.equals("title")) {
                                // VÉGE VAN
                                elem2 = null;
                                break;
                            }
                            if (elem2.isText) {
                                sb2.append(elem2.textNonHtml);
                                continue;
                            }
                            MyUtil.println("Ismeretlen title tag: " + elem2.tagText);
                        } // for

                        // Whitespace-only titles produce nothing.
                        sb2 = new StringBuilder(MyUtil.textTrim(sb2.toString().trim()));
                        if (sb2.length() == 0) {
                            continue;
                        }

                        sb2 = new StringBuilder("<title>" + sb2.toString() + "</title>");

                        // A title outside any verse goes straight to the output on its own line;
                        // inside a verse it becomes part of that verse's text.
                        if (verseParam == null) {
                            currSb = sb;

                            out.write(sb2.toString() + "\n");


                        } else {
                            currSb = sb;
                            currSb.append(sb2);
                        }

                        continue;
                    }


                    if (elem.tagName.equalsIgnoreCase("note")) {
                        // The n attribute is written without its square brackets, e.g. "[a]"
                        // becomes n="a".
                        str = elem.getAttributeValue("n");
                        str = MyUtil.replaceAll(str, "[", "");
                        str = MyUtil.replaceAll(str, "]", "");
                        str = str.trim();

                        sb.append("<note" + (str == null ? "" : " n=\"" + str + "\"") + ">");

                        // Like the title loop, reads up to the next element named exactly "note".
                        // catchWord start and end become <i> and </i>. Note text is appended to sb
                        // even when no verse is open.
                        for (;;) {
                            if (!parser.hasNext()) {
                                elem2 = null;
                                break;
                            }
                            elem2 = parser.next();
                            if (elem2.tagName.equals("note")) {
                                // VÉGE VAN
                                elem2 = null;
                                break;
                            }
                            if (elem2.isText) {
                                sb.append(elem2.textNonHtml);
                                continue;
                            }

                            if (elem2.tagName.equalsIgnoreCase("catchWord")) {
                                if (elem2.isStartTag) {
                                    sb.append("<i>");
                                } else {
                                    sb.append("</i>");
                                }
                                continue;
                            }

                            MyUtil.println("Ismeretlen note tag: " + elem2.tagText);
                        } // for


                        sb.append("</note>");

                        continue;
                    }




                    if (elem.tagName.equalsIgnoreCase("identifier") ||
                        elem.tagName.equalsIgnoreCase("refSystem") ||
                        elem.tagName.equalsIgnoreCase("reference") ||
                        (elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "book")) ||
                        (elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "section")) ||
                        (elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "subSection")))
                    {
                        continue;
                    }

                    // <lb type="x-newLine"/>
                    if (elem.tagName.equalsIgnoreCase("lb") && elem.containsAttribute("type", "x-newLine")) {
                        sb.append("<br>");
                        continue;
                    }


                    //<hi type="italic">of God</hi>
                    if (elem.tagName.equalsIgnoreCase("hi") && elem.containsAttribute("type", "italic")) {
                        sb.append("<i>");
                        continue;
                    }

                    //<hi type="bold">THE ISAIAH-APOCALYPSE</hi>
                    if (elem.tagName.equalsIgnoreCase("hi") && elem.containsAttribute("type", "bold")) {
                        sb.append("<b>");
                        continue;
                    }


                    MyUtil.println("Ismeretlen: " + elem.tagText);

                    continue;
                }


                if (elem.isEndTag) {

                    if (elem.tagName.equalsIgnoreCase("verse")) {
                        {
                            boolean tempIsOk    = true;

                            // A verse end with no visible text is not written when the next verse
                            // start has the same book, chapter and verse. A verse split into
                            // several pieces is then emitted once, because verseParam and sb are
                            // kept and later text accumulates into the same entry.
                            if (MyUtil.isEmpty(MyUtil.textTrim(sb.toString()))) {
                                for (int i = parser.stackIndex+1; i < parser.elemV.size(); i++) {
                                    elem2 = parser.getElem(i);

                                    if (!elem2.isText && elem2.isStartTag && elem2.tagName.equalsIgnoreCase("verse")) {
                                        str = elem2.getAttributeValue("osisID");

                                        VerseParam tempVerseParam = new VerseParam();
                                        tempVerseParam.setVerseParamText(str);

                                        if (tempVerseParam.book == verseParam.book &&
                                            tempVerseParam.chapter == verseParam.chapter &&
                                            tempVerseParam.verse == verseParam.verse)
                                        {
                                            tempIsOk    = false;
                                        }

                                        break;
                                    }
                                }
                            }


                            // Skipping here leaves verseParam set, which the next verse start
                            // relies on to flush the combined text.
                            if (!tempIsOk) {
                                continue;
                            }
                        }

                        // Each entry is "$$$" with the verse reference on one line, then the verse
                        // text, then a blank line.
                        out.write("$$$");
                        out.write(verseParam.getVerseParamText() + "\n");
                        out.write(sb.toString() + "\n\n");
                        sb.setLength(0);
                        verseParam  = null;
                        continue;
                    }



                    if (elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("annotateRef")) {}
                    else
                    if (elem.tagName.equalsIgnoreCase("chapter")) {}
                    else
                    if (elem.tagName.equalsIgnoreCase("?xml") ||
                        elem.tagName.equalsIgnoreCase("osis") ||
                        elem.tagName.equalsIgnoreCase("osisText") ||
                        elem.tagName.equalsIgnoreCase("header") ||
                        elem.tagName.equalsIgnoreCase("work")) {}
                    else
                    if (elem.tagName.equalsIgnoreCase("title")) {}
                    else
                    if (elem.tagName.equalsIgnoreCase("identifier") ||
                        elem.tagName.equalsIgnoreCase("refSystem") ||
                        elem.tagName.equalsIgnoreCase("reference"))
                    {
                    }
                    else
                    if (elem.tagName.equalsIgnoreCase("div")) {
                        // </div>

                        // Visszakeresünk <div... type="book"> -ig, stackIndex -1 kívülről, mert ez utáni <
                        // jelet kikeres, ami div
                        MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size()-1);

                        // Closing divs write nothing. They are only checked against a book,
                        // section or subSection start on the stack, and a missing match is logged.
                        if (tempElem == null ||
                            !tempElem.containsAttribute("type", "book") &&
                            !tempElem.containsAttribute("type", "subSection") &&
                            !tempElem.containsAttribute("type", "section"))
                        {
                            MyUtil.println("Nincs meg a div kezdete: " + elem.tagText);
                        }

                        continue;
                    } else
                    if (elem.tagName.equalsIgnoreCase("hi")) {
                        // The closing tag is chosen from the nearest hi element found on
                        // parser.stackV, so an italic start gets </i> and a bold start gets </b>.
                        MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV, "hi", parser.stackV.size()-1);

                        if (tempElem != null && tempElem.containsAttribute("type", "italic")) {
                            sb.append("</i>");
                        } else
                        if (tempElem != null && tempElem.containsAttribute("type", "bold")) {
                            sb.append("</b>");
                        } else
                        {
                            MyUtil.println("Nincs meg a hi kezdete: " + elem.tagText);
                        }

                        continue;
                    } else
                    {
                        MyUtil.println("Ismeretlen: " + elem.tagText);
                        continue;
                    }

                }

            } // while


            // Text left after the last verse end is written without a $$$ header.
            if (sb.length() != 0) {
                out.write(sb.toString() + "\n");
            }


            out.flush();
            out.close();
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }


	/**
	 * Converts a YAML export whose entries are "- content:" lines into .imp text. It writes one
	 * file per book, then joins them into one file named after the input. Any exception is only
	 * printed, so a failed run can leave partial per-book files behind.
	 */
	public static void convertYml2imp(String ymlFileName, String charsetName) {
		try {
			BufferedWriter out = null;
			String impfileName;
			MyVector impV = new MyVector();
			VerseParam vp = null, oldvp = null;
			int lineIndex, i, j;
			String line, line2, str;
			int titleNumber = 0;
			boolean isStart = true;
			int lastBook = 0;
			MyVector lineV = MyUtil.getFileInMyVector(ymlFileName, charsetName,-1);
			for(lineIndex=0;lineIndex<lineV.size();lineIndex++) {
				line = (String)lineV.get(lineIndex);
				line = line.trim();
				// Document separator lines carry no entry and are skipped.
				if(("---").equals(line)) {
					continue;
				}
				// Each entry's HTML sits on its "- content:" line. The metadata keys after it are
				// read before that HTML, so the verse and the poetry flag are known when the text
				// is converted.
				if(line.startsWith("- content:")) {
					boolean poetry = false;
					vp = null;
					// a content utáni legfeljebb 10 sor feldolgozása
					for(i=0;i<10;i++) {
						// Peek at the following line without running past the end of the file.
						// Only recognised keys advance lineIndex, so the next "- content:" line is
						// left for the outer loop.
						if(lineIndex+1<=lineV.size()-1) {
							line2 = (String)lineV.get(lineIndex+1);
							line2 = line2.trim();
						} else {
							break;
						}
						if(line2.startsWith("- content:")) {
							break;
						} else if(line2.startsWith("end_context:")) {
							lineIndex++;
						} else if(line2.startsWith("osis:")) {
							lineIndex++;
							line2 = line2.substring("osis:".length()).trim();
							vp = new VerseParam();
							vp.setVerseParamText(line2,false,true);
							if(vp.book==0) {
								MyUtil.println("Ismeretlen vers: "+line2);
							} else if(out==null||lastBook!=vp.book) {
								if(out!=null) {
									out.flush();
									out.close();
								}
								// The book number goes into the file name through strZero(…,2), so
								// sorting the names later keeps them in book order.
								impfileName = MyUtil.getFileNameWithoutExtension(ymlFileName)+MyUtil.strZero(vp.book,2)
												+".imp";
								impV.add(impfileName);
								out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false), "UTF-8"));
							}
							lastBook = vp.book;
							// For a verse range, each verse before the last gets an empty "$$$"
							// entry, and the text is filed under the last verse. For example,
							// verses 3–5 write empty entries for 3 and 4, and the content goes
							// under 5.
							if(vp.verseEnd!=0&&vp.verseEnd!=vp.verse) {
								MyUtil.println("Vers intervallum: "+line2);
								for(j=vp.verse;j<vp.verseEnd;j++) {
									str = "$$$"+MyBookUtil.getBookName(vp.book, vp.chapter, j)+"\n";
									out.write(str);
									out.write("\n");
								}
								vp.verse = vp.verseEnd;
								vp.verseEnd = 0;
							}
						} else if(line2.startsWith("start_context:")) {
							// Only the div classes are inspected here. A poetry div in the context
							// turns this entry's paragraphs into <l> lines.
							MyHTMLParser p = new MyHTMLParser();
							p.isDecodeHtml = true;
							p.parse(line2);
							while(p.hasNext()) {
								MyHtmlElement elem = p.next();
								if(elem.tagName.equalsIgnoreCase("div")&&elem.isStartTag) {
									String xclass = elem.getAttributeValue("class");
									if(elem.getAttributeCount()==0) {
										continue;
									}
									if(xclass!=null&&(xclass.indexOf("child-vertical-none")!=-1||xclass.indexOf("poetry")!=-1)) {
										poetry = true;
									} else if(xclass!=null&&xclass.indexOf("left-1 child-first-line-none")!=-1) {
									} else {
										MyUtil.println("start_context DIV class ismeretlen: "+elem+" - "+vp);
									}
								}
							}
							lineIndex++;
						} else {
							MyUtil.println( "Line művelet hiba: "+line2);
						}
					}
					// Strip the YAML quoting and unescape \" so the HTML parser sees plain markup.
					line = line.substring("- content:".length()).trim();
					if(line.startsWith("\"")&&line.endsWith("\"")) {
						line = line.substring(1,line.length()-1);
					} else if(line.startsWith("'")&&line.endsWith("'")) {
						line = line.substring(1,line.length()-1);
					} else {
						MyUtil.println("content kezdet-vég hiba: "+line);
					}
					line = MyUtil.replaceAll(line, "\\\"", "\"");
					MyHTMLParser p = new MyHTMLParser();
					p.isDecodeHtml = true;
					p.parse(line.toString());
					StringBuilder sb = new StringBuilder();
					line = null;
					while(p.hasNext()) {
						MyHtmlElement elem = p.next();
						boolean specFootnote = false;
						// A paragraph whose class starts with "left-1" is turned into a note as a
						// whole, up to its closing </p>.
						if(elem.tagName.equalsIgnoreCase("p")) {
							for(i=0;i<elem.getAttributeCount();i++) {
								MyHtmlElementAttribute attr = elem.getAttributeAtIndex(i);
								if(attr.attrName.equalsIgnoreCase("class")&&attr.attrValue.startsWith("left-1")) {
									specFootnote = true;
								}
							}
						}
						if(elem.isText) {
							sb.append(elem.textNonHtml);
						} else if(elem.tagName.equalsIgnoreCase("h2")
								||elem.tagName.equalsIgnoreCase("h3")
								||elem.tagName.equalsIgnoreCase("h4")) {
							sb.append("<title>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.tagName.equalsIgnoreCase("a")&&elem.containsAttribute("class","bibleref")) {
									sb.append("(");
									while(p.hasNext()) {
										elem = p.next();
										if(elem.tagName.equalsIgnoreCase("a")) {
											break;
										} else if(elem.isText) {
											sb.append(elem.textNonHtml);
										}
									}
									sb.append(")");
								} else if(elem.tagName.equalsIgnoreCase("footnote")) {
									while(p.hasNext()) {
										elem = p.next();
										if(elem.tagName.equalsIgnoreCase("footnote")) {
											break;
										}
									}
								} else if(elem.tagName.equalsIgnoreCase("crossreference")) {
									while(p.hasNext()) {
										elem = p.next();
										if(elem.tagName.equalsIgnoreCase("crossreference")) {
											break;
										}
									}
								} else if(elem.tagName.equalsIgnoreCase("h2")||elem.tagName.equalsIgnoreCase("h3")||elem.tagName.equalsIgnoreCase("h4")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("i")) {
								} else if(elem.tagName.equalsIgnoreCase("span")) {
									if(elem.containsAttribute("class","chapternum")) {
										while(p.hasNext()) {
											elem = p.next();
											if(elem.tagName.equalsIgnoreCase("span")) {
												break;
											}
										}
									} else if(elem.containsAttribute("class")) {
										str = elem.getAttributeValue("class");
										if(str.startsWith("text")||str.equals("small-caps")) {
										} else {
											MyUtil.println("SPAN class ismeretlen: "+elem + " - "+vp);
										}
									} else {
										if(!elem.isEndTag) {
											MyUtil.println("SPAN ismeretlen: "+elem + " - "+vp);
										}
									}
								} else {
									MyUtil.println("TITLE tag: "+elem+" - "+vp);
								}
							}
							sb.append("</title> ");
						} else if(elem.tagName.equalsIgnoreCase("footnote")) {
							// Footnote attributes other than "intro" are only logged; the note is
							// still written.
							if(elem.getAttributeCount()!=0&&!elem.containsAttribute("intro")) {
								MyUtil.println("NOTE attr: "+elem + " - "+vp);
							}
							sb.append("<note>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.tagName.equalsIgnoreCase("footnote")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("sup")) {
									if(elem.isStartTag) {
										sb.append("<sup>");
									} else {
										sb.append("</sup>");
									}
								} else if(elem.tagName.equalsIgnoreCase("i")) {
									if(elem.isStartTag) {
										sb.append("<i>");
									} else {
										sb.append("</i>");
									}
								} else if(elem.tagName.equalsIgnoreCase("b")) {
									if(elem.isStartTag) {
										sb.append("<b>");
									} else {
										sb.append("</b>");
									}
								} else if(elem.tagName.equalsIgnoreCase("u")) {
									if(elem.isStartTag) {
										sb.append("<u>");
									} else {
										sb.append("</u>");
									}
								} else if((elem.tagName.equalsIgnoreCase("span")&&elem.containsAttribute("class","small-caps"))||
										(elem.tagName.equalsIgnoreCase("span")&&elem.containsAttributeAndValuePart("class","text "))||
										elem.tagName.equalsIgnoreCase("sc")||elem.isEndTag) {
								} else {
									MyUtil.println("NOTE tag: "+elem + " - "+vp);
								}
							}
							sb.append("</note> ");
						} else if(specFootnote) {
							sb.append("<note>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.isEndTag&&elem.tagName.equalsIgnoreCase("p")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("sup")) {
									if(elem.isStartTag) {
										sb.append("<sup>");
									} else {
										sb.append("</sup>");
									}
								} else if(elem.tagName.equalsIgnoreCase("i")) {
									if(elem.isStartTag) {
										sb.append("<i>");
									} else {
										sb.append("</i>");
									}
								} else if(elem.tagName.equalsIgnoreCase("b")) {
									if(elem.isStartTag) {
										sb.append("<b>");
									} else {
										sb.append("</b>");
									}
								} else if(elem.tagName.equalsIgnoreCase("u")) {
									if(elem.isStartTag) {
										sb.append("<u>");
									} else {
										sb.append("</u>");
									}
								} else if((elem.tagName.equalsIgnoreCase("span")&&elem.containsAttribute("class","small-caps"))||
										(elem.tagName.equalsIgnoreCase("span")&&elem.containsAttributeAndValuePart("class","text"))||
										elem.tagName.equalsIgnoreCase("sc")||elem.isEndTag) {
								} else {
									MyUtil.println("spec NOTE tag: "+elem + " - "+vp);
									elem.containsAttributeAndValuePart("class","text ");
								}
							}
							sb.append("</note> ");
						} else if(elem.tagName.equalsIgnoreCase("crossreference")) {
							sb.append("<note>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.tagName.equalsIgnoreCase("crossreference")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("a")) {
									// A bibleref anchor becomes a link to the internal verse
									// string. A reference with chapter 0 is logged, but its link
									// is still written.
									if(elem.containsAttribute("class","bibleref")) {
										str = elem.getAttributeValue("data-bibleref");
										VerseParam vp2 = new VerseParam();
										vp2.setVerseParamText(str);
										if(vp2.chapter==0) {
											MyUtil.println("CROSSREFERENCE verseparam: "+elem + " - "+vp2);
										}
										str = "<a href=\""+vp2.getVerseParamInternalString()+"\">";
										sb.append(str);
									} else if(elem.isEndTag) {
										sb.append("</a>");
									} else {
										MyUtil.println("CROSSREFERENCE tag: "+elem + " - "+vp);
									}
								} else {
									if(!elem.isEndTag) {
										MyUtil.println("CROSSREFERENCE tag: "+elem + " - "+vp);
									}
								}
							}
							sb.append("</note> ");
						} else if(elem.tagName.equalsIgnoreCase("p")) {
							// Known paragraph classes pass silently and unknown ones are only
							// logged. Both kinds still produce tags; only "verse" paragraphs are
							// left out.
							boolean kell = true;
							String xclass = elem.getAttributeValue("class");
							if(elem.getAttributeCount()==0||(xclass!=null&&xclass.startsWith("chapter"))||(xclass!=null&&xclass.startsWith("line"))) {
							} else if(xclass!=null&&xclass.startsWith("verse")) {
								kell = false;
							} else if((xclass!=null&&xclass.startsWith("top-1 chapter-2"))||(xclass!=null&&xclass.startsWith("top-1 chapter-1"))) {
							} else if((xclass!=null&&xclass.startsWith("first-line-none top-1"))) {
							} else if((xclass!=null&&xclass.startsWith("first-line-none left-1"))) {
							} else if((xclass!=null&&xclass.startsWith("first-line-none"))) {
							} else if((xclass!=null&&xclass.startsWith("top-1"))) {
							} else if (elem.isEndTag) {
							} else {
								MyUtil.println("P class ismeretlen: "+elem + " - "+vp);
							}
							
							// a <p class="verse"> záró </p> tagja sem íródik ki
							if (elem.isEndTag) {
								// The end tag carries no class, so the nearest open <p> on the
								// parser stack decides whether it belonged to a verse paragraph.
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(p.stackV,"p",p.stackV.size()-1);
								if(tempElem!=null&&tempElem.containsAttribute("class")) {
									xclass = tempElem.getAttributeValue("class");
									if(xclass!=null&&xclass.startsWith("verse")) {
										kell = false;
									}
								}
							}
							if(kell) {
								// Inside poetry, paragraphs are written as lines.
								if(!poetry) {
									if(elem.isStartTag) {
										sb.append("<p>");
									} else {
										sb.append("</p> ");
									}
								} else {
									if(elem.isStartTag) {
										sb.append("<l>");
									} else {
										sb.append("</l> ");
									}
								}
							}
						} else if(elem.tagName.equalsIgnoreCase("br")&&elem.getAttributeCount()==0) {
							sb.append("<br> ");
						} else if(elem.tagName.equalsIgnoreCase("span")) {
							String xclass = elem.getAttributeValue("class");
							// The chapter number is skipped up to the next span tag, normally its
							// own closing tag.
							if (xclass!=null&&xclass.indexOf("chapternum")!=-1) {
								while(p.hasNext()) {
									elem = p.next();
									if (!elem.tagName.equalsIgnoreCase("span")) {
										continue;
									}
									break;
								}
							} else if(elem.containsAttribute("class")) {
								if(!xclass.startsWith("text")&&!xclass.equals("small-caps")&&!xclass.equals("big")&&!xclass.equals("selah")) {
									MyUtil.println("SPAN class ismeretlen: "+elem + " - "+vp);
								} else {
								}
							} else {
								if(!elem.isEndTag) {
									MyUtil.println("SPAN ismeretlen: "+elem);
								}
							}
						} else if(elem.tagName.equalsIgnoreCase("sup")) {
							String xclass = elem.getAttributeValue("class");
							// The verse number is skipped up to the next sup tag, because the
							// verse is already given by the "$$$" header.
							if (xclass!=null&&xclass.indexOf("versenum")!=-1) {
								while(p.hasNext()) {
									elem = p.next();
									if (!elem.tagName.equalsIgnoreCase("sup")) {
										continue;
									}
									break;
								}
							} else {
								MyUtil.println("SUP ismeretlen: "+elem + " - "+vp);
							}
						} else if(elem.tagName.equalsIgnoreCase("i")) {
							if(elem.isStartTag) {
								sb.append("<i>");
							} else {
								sb.append("</i>");
							}
						} else if(elem.tagName.equalsIgnoreCase("b")) {
							if(elem.isStartTag) {
								sb.append("<b>");
							} else {
								sb.append("</b>");
							}
						} else if(elem.tagName.equalsIgnoreCase("table")) {
							// Tables are flattened: rows and tables end in <br>, and cells are
							// separated by two tabs.
							if(elem.isStartTag) {
								sb.append("<br> ");
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("td")) {
							if(elem.isStartTag) {
							} else {
								sb.append("\t\t");
							}
						} else if(elem.tagName.equalsIgnoreCase("th")) {
							if(elem.isStartTag) {
								sb.append("<b>");
							} else {
								sb.append("</b> ");
								sb.append("\t\t");
							}
						} else if(elem.tagName.equalsIgnoreCase("tr")) {
							if(elem.isStartTag) {
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("ul")) {
							if(elem.isStartTag) {
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("li")) {
							if(elem.isStartTag) {
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("sc")||elem.tagName.equalsIgnoreCase("versenum")) {
						} else if(elem.tagName.equalsIgnoreCase("div")) {
							if(elem.isStartTag) {
								String xclass = elem.getAttributeValue("class");
								// A div without attributes produces no output; go on with the next
								// element.
								if(elem.getAttributeCount()==0) {
									continue;
								}
								if(xclass!=null&&(xclass.indexOf("child-vertical-none")!=-1||xclass.indexOf("poetry")!=-1)) {
									sb.append("<lg>");
									poetry = true;
								} else if(xclass!=null&&xclass.indexOf("left-1 child-first-line-none")!=-1) {
								} else {
									MyUtil.println("DIV class ismeretlen: "+elem + " - "+vp);
								}
							} else {
								// A closing div emits </lg> and ends poetry only if the nearest
								// open div on the parser stack was a poetry div.
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(p.stackV,"div",p.stackV.size()-1);
								if(tempElem!=null&&tempElem.containsAttribute("class")) {
									String xclass = tempElem.getAttributeValue("class");
									if(xclass!=null&&(xclass.indexOf("child-vertical-none")!=-1||xclass.indexOf("poetry")!=-1)) {
										sb.append("</lg> ");
										poetry = false;
									}
								}
							}
						} else {
							MyUtil.println("HTML tag: "+elem + " - "+vp);
						}
					}
					// vp and out must already be set by an osis line with a known book. Otherwise
					// a NullPointerException ends the whole conversion through the catch below.
					str = "$$$"+MyBookUtil.getBookName(vp.book,vp.chapter,vp.verse)+"\n";
					out.write(str);
					str = sb.toString().trim() + "\n\n";
					out.write(str);
					if(oldvp==null) {
						oldvp=vp;
					}
					oldvp=vp;
				} else {
					MyUtil.println( "Line művelet hiba: "+line);
				}
			}
			// With no entries at all, out is still null here and the conversion ends in the catch.
			out.flush();
			out.close();
			// The per-book files are concatenated in sorted name order into a single .imp file
			// named after the input without its extension.
			MyUtil.sortVectorOneDimension(impV);
			StringBuilder sb = new StringBuilder(1000000);
			for(i=0;i<impV.size();i++) {
				impfileName = (String)impV.get(i);
				str = MyUtil.getFileInString(impfileName,"UTF-8",true).toString();
				sb.append(str);
			}
			impfileName = MyUtil.getFileNameWithoutExtension(ymlFileName)+".imp";
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false), "UTF-8"));
			out.write(sb.toString());
			out.flush();
			out.close();
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}


	public static void SpaRVG2004() {
		try{
			String dir = "/Users/administrator/Documents/Munka/www.scripture-site.example/"+
			  "NIV/SpaRVG2004/";
			String[] names = (new File(dir)).list();
			MyVector v = new MyVector(names);
			// Files are concatenated in sorted name order, since File.list gives no defined order.
			MyUtil.sortVectorOneDimension(v);
			names = MyUtil.vectorToStringArray(v);
			String text = "";
			for(int ii=0; ii<names.length; ii++) {
				if (!names[ii].endsWith(".html")) {
					continue;
				}
				
				String name = dir + names[ii];
				String htmlStr = MyUtil.getFileInString(name, "UTF-8", false).
				  toString();
				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(htmlStr.toString());
				StringBuilder sb = new StringBuilder();
				boolean voltbody = false;
				String lastText = "";
				for(int i=0; i<parser.elemV.size(); i++){
					MyHtmlElement elem = parser.getElem(i);
					// skip everything before the body tag
					if (!voltbody) {
						if (elem.isStartTag && elem.tagName.equals("body")) {
							voltbody = true;
						}
						if (!voltbody) {
							continue;
						}
					}
					
					if (elem.isText) {
						sb.append(elem.textNonHtml);
						lastText = elem.textNonHtml;
					} else {
						// Once the last text node ends with ">", every tag is copied as its own
						// text and no brackets are produced.
						if (lastText.endsWith(">")) {
							sb.append(elem.textNonHtml);
						} else {
							// italic text is marked with square brackets
							if (elem.isStartTag && elem.tagName.equals("i")) {
								sb.append("[");
							} else if (elem.isEndTag && elem.tagName.equals("i")) {
								String addchar = "";
								// This moves a space from inside the closing bracket to after it,
								// so "[word ]" becomes "[word] ".
								if (sb.charAt(sb.length()-1) == ' ') {
									sb.deleteCharAt(sb.length()-1);
									addchar = " ";
								}
								sb.append("]"+addchar);
							} else {
								sb.append(elem.textNonHtml);
							}
						}
					}
				}
				// Five newlines separate the text of consecutive files.
				text += sb.toString() + "\n\n\n\n\n";
			}
			
			// This is the counterpart of the closing-bracket move: "[ word" becomes " [word".
			text = MyUtil.replaceAll(text, "[ ", " [");
			
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
			  new FileOutputStream(new File(dir+"SpaRVG2004.txt"), false), "UTF-8"));
			out.write(text);
			out.flush();
			out.close();
			
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes an .imp file next to the input. Each verse becomes a "$$$" header line from
	 * MyBookUtil.getBookName followed by its text on the next line. The input is read in
	 * charsetName and the output is always UTF-8.
	 */
	public static void convertZefaniaBible2imp(String zefFileName, String charsetName){
		try{
			String impfileName = MyUtil.getFileNameWithoutExtension(zefFileName)+".imp";
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(new File(impfileName), false), "UTF-8"));
			String htmlStr = MyUtil.getFileInString(zefFileName, charsetName, false).
			  toString();
			int book = -1;
			int chapter = -1;
			int verse = -1;
			int lastVerse = -1;
			boolean isNote = false;
			boolean isCaption = false;
			boolean isRef = false;
			String caption = "";
			StringBuilder text = new StringBuilder(2000000);
			MyHTMLParser parser = new MyHTMLParser();
			parser.isDecodeHtml = true;
			parser.parse(htmlStr.toString());
			StringBuilder sb = new StringBuilder();
			while(parser.hasNext()){
				MyHtmlElement elem = parser.next();
				if (elem.isText){
					// Only the last text node of a caption is kept.
					if (isCaption) {
						caption = elem.text;
						continue;
					}
					
					if (isRef) {
						continue;
					}
					
					if (isNote){
						sb.append(elem.text);
						continue;
					} 
					
					// Text outside an open verse is dropped. Verse is reset to -1 when a verse
					// closes.
					if (verse != -1){
						sb.append(elem.text);
					}
					continue;
				}
				
				if (elem.isStartTag){
					if (elem.tagName.equalsIgnoreCase("BIBLEBOOK")) {
						String str = elem.getAttributeValue("bnumber");
						book = MyUtil.stringToInt(str);
						if (book==0){
							MyUtil.println("book: "+str);
						}
						// A new book or chapter discards any text still pending.
						sb.setLength(0);
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("CHAPTER")) {
						String str = elem.getAttributeValue("cnumber");
						chapter = MyUtil.stringToInt(str);
						if (chapter==0){
							MyUtil.println("chapter: "+str);
						}
						sb.setLength(0);
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("VERS")) {
						// Books above 66 are ignored here and in the matching end tag, so their
						// verses neither open nor close an entry.
						if (book > 66){
							continue;
						}
						
						String str = elem.getAttributeValue("vnumber");
						verse = MyUtil.stringToInt(str);
						if (verse==0){
							MyUtil.println("verse: "+str);
						}
						sb.setLength(0);
						// write empty entries for up to two skipped verses
						if (lastVerse != -1 && lastVerse == verse-3) {
							if (text.length() != 0) {
								text.append("\n");
							}
							str = "$$$" + MyBookUtil.getBookName(book, chapter, verse-2) +
							  "\n";
							text.append(str);
							text.append("\n");
						}
						if (lastVerse != -1 && (lastVerse == verse-2 || lastVerse == verse-3)) {
							if (text.length() != 0) {
								text.append("\n");
							}
							str = "$$$" + MyBookUtil.getBookName(book, chapter, verse-1) +
							  "\n";
							text.append(str);
							text.append("\n");
						}
						// a repeated verse number with an aix attribute is a variant
						String aix = "";
						// The aix attribute is only read when the number repeats. A variant then
						// goes into the same entry after "{VAR:} " without a new header line.
						if (verse == lastVerse) {
							aix = elem.getAttributeValue("aix");
						}
						if (MyUtil.isEmpty(aix)) {
							// Entries are separated by a blank line, with no leading newline
							// before the first one.
							if (text.length() != 0){
								text.append("\n");
							}
							str = "$$$" + MyBookUtil.getBookName(book, chapter, verse) + "\n";
							text.append(str);
						} else {
							str = "{VAR:} ";
							text.append(str);
						}
						lastVerse = verse;
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("div") && 
					  elem.getAttributeCount()==0) {
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("NOTE") && 
					  elem.containsAttribute("type", "x-studynote")) {
						isNote = true;
						sb.append("<note>");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("gr")) {
						String str = elem.getAttributeValue("str");
						// Books up to 39 get an H prefix on the Strong's number, and later books
						// get G.
						if (book <= 39) {
							str = "H" + str;
						} else {
							str = "G" + str;
						}
						sb.append("<w lemma=\"strong:"+str+"\">");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("CAPTION") && 
					  elem.containsAttribute("type", "x-h2")) {
						if (!elem.isEndTag) {
							isCaption = true;
						}
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("CAPTION") && 
					 elem.containsAttribute("vref", null)) {
						if (!elem.isEndTag) {
							isCaption = true;
						}
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("XREF") && 
					  elem.containsAttribute("mscope", null)) {
						if (!elem.isEndTag) {
							isRef = true;
						}
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("BR") && 
					  elem.containsAttribute("art", "x-nl")) {
						sb.append(" ");
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("REMARK") && 
					  elem.containsAttribute("vref", null)) {
						isNote = true;
						sb.append("<note>");
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("?xml") || 
					  elem.tagName.startsWith("!--") ||
					  elem.tagName.equalsIgnoreCase("XMLBIBLE") ||
					  elem.tagName.equalsIgnoreCase("INFORMATION") || 
					  elem.tagName.equalsIgnoreCase("format") || 
					  elem.tagName.equalsIgnoreCase("title") || 
					  elem.tagName.equalsIgnoreCase("source") || 
					  elem.tagName.equalsIgnoreCase("subject") || 
					  elem.tagName.equalsIgnoreCase("creator") || 
					  elem.tagName.equalsIgnoreCase("contributors") || 
					  elem.tagName.equalsIgnoreCase("publisher") || 
					  elem.tagName.equalsIgnoreCase("language") || 
					  elem.tagName.equalsIgnoreCase("date") || 
					  elem.tagName.equalsIgnoreCase("identifier") || 
					  elem.tagName.equalsIgnoreCase("description") || 
					  elem.tagName.equalsIgnoreCase("type") || 
					  elem.tagName.equalsIgnoreCase("coverage") || 
					  elem.tagName.equalsIgnoreCase("rights") ) {
						continue;
					}
					
					// Unrecognised start tags are only reported, and their content still flows
					// into the text.
					MyUtil.println("Ismeretlen: "+elem.tagText);
					continue;
				}
				
				if (elem.isEndTag){
					if (elem.tagName.equalsIgnoreCase("NOTE")) {
						isNote = false;
						sb.append("</note>");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("VERS")) {
						if (book > 66){
							continue;
						}
						// The caption goes in front of this verse's text only, because it is
						// cleared after the verse.
						if (!MyUtil.isEmpty(caption)) {
							text.append("<<"+caption+">> ");
						}
						
						// This turns newlines into spaces and then shrinks the space runs and
						// doubled braces.
						sb = MyUtil.replaceAll(sb, "\n", " ");
						sb = MyUtil.replaceAll(sb, "   ", " ");
						sb = MyUtil.replaceAll(sb, "  ", " ");
						sb = MyUtil.replaceAll(sb, "{{", "{");
						sb = MyUtil.replaceAll(sb, "}}", "}");
						text.append(sb.toString().trim());
						sb.setLength(0);
						verse = -1;
						caption = "";
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("gr")) {
						sb.append("</w>");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("CAPTION")) {
						MyHtmlElement tempElem = 
						  MyHTMLParser.getPrevElement(
							parser.stackV, "CAPTION", "type", "x-h2", parser.stackV.size()-1);
						if (tempElem == null){
							tempElem = 
							  MyHTMLParser.getPrevElement(
								parser.stackV, "CAPTION", "vref", null, parser.stackV.size()-1);
						}
						tempElem.getAttributeValue("vref");
						isCaption = false;
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("XREF")) {
						isRef = false;
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("REMARK")) {
						isNote = false;
						sb.append("</note>");
						continue;
					}
				}
			}
			
			// Anything still pending after the last verse end is appended unchanged.
			text.append(sb.toString());
			
			text = MyUtil.replaceAll(text, "[ ", " [");
			
			out.write(text.toString());
			out.flush();
			out.close();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public static void convertNASB2imp(String bibleFileName, String refFileName, String charsetName, boolean withStrong) {
		try {

			MyVector sourceLineV = MyUtil.getFileInMyVector(refFileName, charsetName, 0);
			MyHashMap footNoteHashMap = new MyHashMap();

			for (int lineIndex = 0; lineIndex < sourceLineV.size(); lineIndex++) {

				String line = (String) sourceLineV.get(lineIndex);

				// Order matters: accented letters and "``" must be converted before the lone "`"
				// turns into an opening single quote.
				line = MyUtil.replaceAll(line, "<?>", "¿");
				line = MyUtil.replaceAll(line, "<!>", "¡");
				line = MyUtil.replaceAll(line, "n~", "ñ");
				line = MyUtil.replaceAll(line, "N~", "Ñ");
				line = MyUtil.replaceAll(line, "a`", "á");
				line = MyUtil.replaceAll(line, "e`", "é");
				line = MyUtil.replaceAll(line, "i`", "í");
				line = MyUtil.replaceAll(line, "o`", "ó");
				line = MyUtil.replaceAll(line, "u`", "ú");
				line = MyUtil.replaceAll(line, "u<DI>", "ü");
				line = MyUtil.replaceAll(line, "U<DI>", "Ü");
				line = MyUtil.replaceAll(line, "1@", "1");
				line = MyUtil.replaceAll(line, "2@", "2");
				line = MyUtil.replaceAll(line, "3@", "3");
				line = MyUtil.replaceAll(line, "E<LE>", "Ē");
				line = MyUtil.replaceAll(line, "e<LE>", "ē");
				line = MyUtil.replaceAll(line, "A<LB>", "Ā");
				line = MyUtil.replaceAll(line, "a<LB>", "ā");
				line = MyUtil.replaceAll(line, "``", "“");
				// A straight double quote becomes a closing quote followed by a space.
				line = MyUtil.replaceAll(line, "\"", "” ");
				line = MyUtil.replaceAll(line, "`", "‘");
				line = MyUtil.replaceAll(line, "'", "’");
				line = MyUtil.replaceAll(line, "--", "—");


				if (line.indexOf("`")!=-1)
					MyUtil.println("Invalid ` character: "+line);

				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(line.toString());

				int book = 0;
				int chapter = 0;
				int verse = 0;

				while (parser.hasNext()) {

					MyHtmlElement elem = parser.next();

					if (elem.isText) {

						// The verse marker has the form "{{book::chapter}}verse". For example,
						// "{{40::5}}3" gives book 40, chapter 5, verse 3. If "::" or "}}" is
						// missing, only a message is printed and substring then throws.
						if (elem.text.startsWith("{{")) {
							int pos2 = elem.text.indexOf("::");
							int pos3 = elem.text.indexOf("}}");
							if (pos2 == -1 || pos3 == -1)
								MyUtil.println("Invalid verse number: " + line);
							book = MyUtil.stringToInt(elem.text.substring(2, pos2));
							chapter = MyUtil.stringToInt(elem.text.substring(pos2 + 2, pos3));
							verse = MyUtil.stringToInt(elem.text.substring(pos3 + 2).trim());
							if (book == 0 || chapter == 0 || verse == 0)
								MyUtil.println("Invalid verse number: " + line);
						} else
							MyUtil.println("Invalid text: " + elem.text + "   *   " + line);

					} else if (elem.tagName.equals("cn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("cn"))
								break;
						}

					} else if (elem.tagName.equals("bn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("bn"))
								break;
						}

					} else if (elem.tagName.equals("t")) {

						// skip the whitespace-only text that follows the tag
						elem = parser.getNextStackElem();
						if (elem != null && elem.isText) {
							if (MyUtil.isEmpty(elem.text.trim()))
								elem = parser.next();
						}

					} else if (elem.tagName.startsWith("r") || elem.tagName.equals("na") || elem.tagName.equals("nb") || elem.tagName.equals("nc")) {

						String name = elem.tagName;

						// book, chapter and verse are reset for every line, so a note is keyed to
						// the verse marker that precedes it on the same line.
						if (book == 0 || chapter == 0 || verse == 0)
							MyUtil.println("Invalid verse: " + line);

						elem = parser.next();

						if (elem == null || !elem.isText)
							MyUtil.println("Invalid r.. text: " + line);

						// The key looks like "40.5.3.ra". A repeated key overwrites the earlier
						// note, and the second pass looks notes up with the same format.
						String key = book + "." + chapter + "." + verse + "." + name;
						String str = elem.text.trim();

						MyVector refV = MyBookUtil.splitToVerseRef(str, true);
						StringBuilder sb = new StringBuilder();

						for (int j = 0; j < refV.size(); j++) {
							if (refV.get(j) instanceof VerseParam) {
								VerseParam verseParam = (VerseParam) refV.get(j);
								sb.append("<a href=\"#b" + verseParam.getVerseParamInternalString() + "\">" + verseParam.displayText + "</a>");
							} else {
								String str2 = (String) refV.get(j);

								String tmpStr = str2;
								tmpStr = MyUtil.replaceAll(tmpStr, ";", "");
								tmpStr = MyUtil.replaceAll(tmpStr, ",", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "}", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "{", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "(", "");
								tmpStr = MyUtil.replaceAll(tmpStr, ")", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "-", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "y sig.", "");
								tmpStr = tmpStr.trim();

								// Only these separators are expected between references. Anything
								// else is logged but still appended to the note.
								if (!(MyUtil.isEmpty(tmpStr) || "f".equals(tmpStr.trim()) || "ff".equals(tmpStr.trim()) || ":".equals(tmpStr.trim()) || "Subtítulo"
										.equals(tmpStr.trim())))
									MyUtil.println("Invalid verseparam separator: (" + tmpStr + ") : " + str + "    *    " + line);

								str2 = MyUtil.replaceAll(str2, "*", "");
								str2 = MyUtil.replaceAll(str2, "\\", "");
								str2 = MyUtil.replaceAll(str2, "/", "");
								str2 = MyUtil.replaceAll(str2, "{", "<i>");
								str2 = MyUtil.replaceAll(str2, "}", "</i>");


								sb.append(str2);
							}
						}

						footNoteHashMap.put(key, sb.toString());

					} else if (elem.tagName.startsWith("n")) {

						String name = elem.tagName;

						if (book == 0 || chapter == 0 || verse == 0)
							MyUtil.println("Invalid verse: " + line);

						elem = parser.next();

						if (elem == null || !elem.isText)
							MyUtil.println("Invalid n.. text: " + line);

						String key = book + "." + chapter + "." + verse + "." + name;
						String str = elem.text.trim();

						str = MyUtil.replaceAll(str, "*", "");
						str = MyUtil.replaceAll(str, "\\", "");
						str = MyUtil.replaceAll(str, "/", "");
						str = MyUtil.replaceAll(str, "{", "<i>");
						str = MyUtil.replaceAll(str, "}", "</i>");


						footNoteHashMap.put(key, str);
					} else
						MyUtil.println("Invalid tag: " + elem.tagName + ": " + line);
				}
			}

			sourceLineV = MyUtil.getFileInMyVector(bibleFileName, charsetName, 0);

			// withStrong adds an "S" before the extension, so "x.txt" becomes "xS.imp".
			String impfileName = MyUtil.getFileNameWithoutExtension(bibleFileName)+(withStrong ? "S" : "")+".imp";


			FileOutputStream fos = new FileOutputStream(new File(impfileName), false);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			BufferedWriter out = new BufferedWriter(osw);


			// merge heading/paragraph-only lines into the neighbouring verse lines
			for (int lineIndex=0; lineIndex<sourceLineV.size(); lineIndex++) {
				String line = (String)sourceLineV.get(lineIndex);
				if (line.indexOf("{{")!=-1)
					continue;



				if (line.startsWith("<PR>") || line.startsWith("<PM>") || line.startsWith("<PO>") || line.startsWith("<SB>") || line.startsWith("<SH>")) {

					// Heading and paragraph lines without a verse marker are appended to the
					// preceding verse line. Decrementing lineIndex after the removal keeps the
					// next line from being skipped.
					int setIndex = lineIndex-1;

					String line0 = (String)sourceLineV.get(setIndex);

					if (line0.indexOf("{{")==-1)
						continue;

					line = line0+" "+line;

					sourceLineV.setElementAt(line, setIndex);
					sourceLineV.removeElementAt(lineIndex);
					lineIndex--;
				}

				else if (line.startsWith("<SS>")) {

					int setIndex = lineIndex+1;

					String line0 = (String)sourceLineV.get(setIndex);

					if (line0.indexOf("{{")==-1) {
						setIndex = lineIndex+2;
						line0 = (String)sourceLineV.get(setIndex);
						if (line0.indexOf("{{")==-1)
							continue;
					}

					int pos = line0.indexOf("<T>");
					if (pos != -1) {

						String repl1 = "";
						String repl2 = "";

						// When the target verse starts with <CP>, it becomes <C> and the closing
						// </SS> becomes <PO>, so the verse text after the subtitle starts a poetry
						// line.
						if (line0.startsWith("<CP>")) {
							repl1 = "";
							repl2 = "<PO>";
							line0 = MyUtil.replaceAll(line0, "<CP>", "<C>");
						}

						line = MyUtil.replaceAll(line, "<SS>", repl1);
						line = MyUtil.replaceAll(line, "</SS>", repl2);

						// Here pos+3 skips the three characters of "<T>". For example, "{{19::3}}1
						// <T>Text" plus "<SS>Sub</SS>" becomes "{{19::3}}1 <T> Sub Text".
						line = line0.substring(0, pos+3)+" "+line+" "+line0.substring(pos+3);
						sourceLineV.setElementAt(line, setIndex);
						sourceLineV.removeElementAt(lineIndex);
						lineIndex--;
					}

					else
						MyUtil.println("Error in SS tag merge: "+line);
				}
			}

			BufferedWriter tmpout;
			// This writes the merged source lines to a "_tmp" file next to the output. The file is
			// not read back in this method.
			tmpout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName+"_tmp"), false), "UTF-8"));

			for (int lineIndex=0; lineIndex<sourceLineV.size(); lineIndex++) {
				String line = (String)sourceLineV.get(lineIndex);
				tmpout.write(line+"\n");
			}

			tmpout.flush();
			tmpout.close();

			MyUtil.println("\n\nTEXT:\n\n\n");

			StringBuilder titleSB = new StringBuilder();
			StringBuilder paragraphSB = new StringBuilder();

			// These two vectors run in parallel: index i holds the "$$$" header and the body of
			// one output line. isParagraph and isPoetry carry across input lines, so a later tag
			// can close an element by appending to the last stored body.
			MyVector outLineStartV = new MyVector();
			MyVector outLineTextV = new MyVector();
			boolean isParagraph = false;
			boolean isPoetry = false;

			for (int lineIndex = 0; lineIndex < sourceLineV.size(); lineIndex++) {

				String line = (String) sourceLineV.get(lineIndex);

				line = MyUtil.replaceAll(line, "<?>", "¿");
				line = MyUtil.replaceAll(line, "<!>", "¡");
				line = MyUtil.replaceAll(line, "n~", "ñ");
				line = MyUtil.replaceAll(line, "N~", "Ñ");
				line = MyUtil.replaceAll(line, "a`", "á");
				line = MyUtil.replaceAll(line, "e`", "é");
				line = MyUtil.replaceAll(line, "i`", "í");
				line = MyUtil.replaceAll(line, "o`", "ó");
				line = MyUtil.replaceAll(line, "u`", "ú");
				line = MyUtil.replaceAll(line, "u<DI>", "ü");
				line = MyUtil.replaceAll(line, "U<DI>", "Ü");
				line = MyUtil.replaceAll(line, "E<LE>", "Ē");
				line = MyUtil.replaceAll(line, "e<LE>", "ē");
				line = MyUtil.replaceAll(line, "A<LB>", "Ā");
				line = MyUtil.replaceAll(line, "a<LB>", "ā");
				line = MyUtil.replaceAll(line, "``", "“");
				line = MyUtil.replaceAll(line, "\"", "” ");
				line = MyUtil.replaceAll(line, "`", "‘");
				line = MyUtil.replaceAll(line, "'", "’");
				line = MyUtil.replaceAll(line, "--", "—");
				// This pass also drops every leftover "~". The first pass does not, and it is the
				// only pass that strips the "@" after digits.
				line = MyUtil.replaceAll(line, "~", "");

				StringBuilder startSB = new StringBuilder();
				StringBuilder textSB = new StringBuilder();

				// An <A> line whose verse begins with <PN> is treated as a <P> line. A <P> line
				// whose verse begins with <HL> loses its leading <P>, so the poetry tag alone
				// opens the group.
				if (line.startsWith("<A>") && line.indexOf("<T> <PN>") != -1) {
					line = "<P>" + line.substring(3);
				}
				if (line.startsWith("<P>") && line.indexOf("<T> <HL>") != -1) {
					line = line.substring(3);
				}

				// strip "<$F...>>" blocks
				for (;;) {
					int pos1 = line.indexOf("<$F");
					int pos2 = line.indexOf(">>");
					if (pos1==-1 || pos2==-1)
						break;
					line = line.substring(0, pos1)+line.substring(pos2+2);
				}

				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(line.toString());

				int book = 0;
				int chapter = 0;
				int verse = 0;
				int oldbook = 0;
				int oldchapter = 0;
				int oldverse = 0;
				boolean isScripture = false;

				while (parser.hasNext()) {
					MyHtmlElement elem = parser.next();

					if (elem.isText) {
						if (elem.text.startsWith("{{")) {
							int pos2 = elem.text.indexOf("::");
							int pos3 = elem.text.indexOf("}}");
							if (pos2 == -1 || pos3 == -1)
								MyUtil.println("Invalid verse number: " + line);
							book = MyUtil.stringToInt(elem.text.substring(2, pos2));
							chapter = MyUtil.stringToInt(elem.text.substring(pos2 + 2, pos3));
							verse = MyUtil.stringToInt(elem.text.substring(pos3 + 2).trim());
							if (book == 0 || chapter == 0 || verse == 0)
								MyUtil.println("Invalid verse number: " + line);
							if (book==19 && chapter==3 && verse==1) {
								int zzz=0;
								zzz++;
							}

							// The header line has the form "$$$<book name> <chapter>:<verse>"
							// followed by a newline. The verse body is written on the line after
							// it.
							String str = "$$$" + MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "\n";


							startSB.append(str);
							isScripture = true;

							// A paragraph or poetry opener and any titles seen before this line's
							// verse marker are flushed here, right after the header. The paragraph
							// opener goes first, then the titles, and both buffers are reset.
							textSB.append(paragraphSB);
							paragraphSB = new StringBuilder();

							textSB.append(titleSB);
							titleSB = new StringBuilder();

						} else if (isScripture) {

							String str = elem.text;

							str = MyUtil.replaceAll(str, "*", "");
							str = MyUtil.replaceAll(str, "\\", "");
							str = MyUtil.replaceAll(str, "/", "");

							// Braces become italics only when both appear in the same text chunk.
							// A single brace means the span is split by a tag, so it is shown as a
							// square bracket instead.
							if (str.indexOf("{")!=-1 && str.indexOf("}")!=-1) {
								str = MyUtil.replaceAll(str, "{", "<i>");
								str = MyUtil.replaceAll(str, "}", "</i>");
							} else {
								str = MyUtil.replaceAll(str, "{", "[");
								str = MyUtil.replaceAll(str, "}", "]");
							}

							textSB.append(str);
						} else {
							MyUtil.println("Invalid !isScripture text: " + line);
						}

					} else if (elem.tagName.equals("cn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("cn"))
								break;
						}
						// A cn block closes an open paragraph or poetry group on the previously
						// stored line, not the current one, because its text belongs to the verse
						// already written.
						if (isParagraph) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</p> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isParagraph = false;
						}

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> </lg> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isPoetry = false;
						}
					} else if (elem.tagName.equals("bn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("bn"))
								break;
						}

					} else if (elem.tagName.equals("sn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("sn"))
								break;
						}

						if (isParagraph) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</p> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isParagraph = false;
						}

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> </lg> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isPoetry = false;
						}

					} else if (elem.tagName.equals("sb")) {

						if (isScripture) textSB.append("<title>"); else titleSB.append("<title>");

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText) {
								String str = elem.text;
								str = MyUtil.replaceAll(str, "\\", "");
								str = MyUtil.replaceAll(str, "/", "");
								str = MyUtil.replaceAll(str, "{", "");
								str = MyUtil.replaceAll(str, "}", "");
								if (isScripture) textSB.append(str); else titleSB.append(str);
								continue;
							}
							if (elem.tagName.equals("sb"))
								break;
							MyUtil.println("Note in title: " + elem.tagName + ": " + line);
						}

						if (isScripture) textSB.append("</title>"); else titleSB.append("</title>");

					} else if (elem.tagName.equals("sh")) {

						if (isScripture) textSB.append("<title>"); else titleSB.append("<title>");

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText) {
								String str = elem.text;
								str = MyUtil.replaceAll(str, "\\", "");
								str = MyUtil.replaceAll(str, "/", "");
								str = MyUtil.replaceAll(str, "{", "");
								str = MyUtil.replaceAll(str, "}", "");
								if (isScripture) textSB.append(str); else titleSB.append(str);
								continue;
							}
							if (elem.tagName.equals("sh"))
								break;
							MyUtil.println("Note in title: " + elem.tagName + ": " + line);
						}

						if (isScripture) textSB.append("</title>"); else titleSB.append("</title>");

					} else if (elem.tagName.equals("sf")) {

						// An sf title always goes to titleSB, even after the verse marker, so it
						// appears after the next verse's header.
						titleSB.append("<title>");

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText) {
								String str = elem.text;
								str = MyUtil.replaceAll(str, "\\", "");
								str = MyUtil.replaceAll(str, "/", "");
								str = MyUtil.replaceAll(str, "{", "");
								str = MyUtil.replaceAll(str, "}", "");
								titleSB.append(str);
								continue;
							}
							if (elem.tagName.equals("sf"))
								break;
							MyUtil.println("Note in title: " + elem.tagName + ": " + line);
						}

						titleSB.append("</title>");

					} else if (elem.tagName.equals("t")) {

						// A <t> tag marks the start of verse text. From here on, text and most
						// tags go to textSB instead of the pending buffers.
						isScripture = true;

					} else if (elem.tagName.equals("c")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isScripture) textSB.append("<p>"); else paragraphSB.append("<p>");
						isParagraph = true;

					} else if (elem.tagName.equals("v")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						// A <v> tag opens a paragraph only if none is open, while <c> always
						// starts a new one.
						if (!isParagraph) {
							if (isScripture) textSB.append("<p>"); else paragraphSB.append("<p>");
						}

						isParagraph = true;

					} else if (elem.tagName.equals("cc")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if(isScripture) textSB.append("<lg><l>");
						else paragraphSB.append("<lg><l>");
						isPoetry = true;

					} else if (elem.tagName.equals("cp")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isScripture) textSB.append("<lg><l>");
						else paragraphSB.append("<lg><l>");
						isPoetry = true;

					} else if (elem.tagName.equals("pn")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							textSB.append("</p> ");
							isParagraph = false;
						}

						if (!isPoetry) {
							textSB.append("<lg>");
							textSB.append("<l>");
							isPoetry = true;
						}

					} else if (elem.tagName.equals("pm")) {

						boolean added = false;

						// A <PM> at the very start of a line that is followed by a verse marker
						// opens a fresh paragraph and closes any poetry on the previous line.
						// Otherwise it becomes a line break inside poetry, or closes and reopens
						// the paragraph.
						if (!isScripture && line.startsWith("<PM>{{")) {

							if (isPoetry) {
								String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
								prevLine += "</l> </lg> ";
								outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
								isPoetry = false;
							}


							paragraphSB.append("<p>");
							isParagraph = true;

							added = true;
						}

						if (!added) {

							if (isPoetry) {
								if (!isScripture)
									paragraphSB.append("<lbr/>");
								else
									textSB.append("<lbr/>");
							} else {
								if (!isScripture) {
									String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
									prevLine += "</p> ";
									outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
									isParagraph = false;
								} else {
									textSB.append("</p> ");
									isParagraph = false;
								}
								if (isScripture) textSB.append("<p>"); else paragraphSB.append("<p>");
								isParagraph = true;
							}
						}

					} else if (elem.tagName.equals("a")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> </lg> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isPoetry = false;
						}

						if (isScripture) {
							if (!isParagraph)
								textSB.append("<p>");
							else
								textSB.append("<br/>");
						}
						else {
							if(!isParagraph)
								paragraphSB.append("<p>");
							else
								paragraphSB.append("<br/>");
						}
						isParagraph = true;

					} else if (elem.tagName.equals("po")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							textSB.append("</p> ");
							isParagraph = false;
						}

						// Inside poetry, this closes the current line. Outside poetry, it opens a
						// line group. Either way, a new line follows.
						if (isPoetry)
							textSB.append("</l> ");
						else
							textSB.append("<lg>");
						textSB.append("<l>");
						isPoetry = true;

					} else if (elem.tagName.equals("hl")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							textSB.append("</p> ");
							isParagraph = false;
						}

						if (isPoetry)
							textSB.append("</l> ");
						else
							textSB.append("<lg>");
						// An hl line is a poetry line at indent level 2.
						textSB.append("<l level=\"2\">");
						isPoetry = true;

					} else if (elem.tagName.equals("pr")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isPoetry) {
							textSB.append("</l> </lg> ");
							isPoetry = false;
						}

						textSB.append("<p>");
						isParagraph = true;

					} else if (elem.tagName.equals("p")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</p> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isParagraph = false;
						}

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
						} else
							textSB.append("<lg>");

						if (isScripture)
							textSB.append("<l>");
						else
							paragraphSB.append("<l>");
						isPoetry = true;

					} else if (elem.tagName.equals(",")) {
						// ignored

					} else if (elem.tagName.equals("rs")) {

						// The start and end rs tags map to <redl> and </redl>.
						if (elem.isStartTag)
							textSB.append("<redl>");
						else
							textSB.append("</redl> ");


					} else if (elem.tagName.startsWith("r") || elem.tagName.startsWith("n")) {

						String name = elem.tagName;

						if (book == 0 || chapter == 0 || verse == 0)
							MyUtil.println("Invalid verse: " + line);

						String key = book + "." + chapter + "." + verse + "." + name;
						String note = (String) footNoteHashMap.get(key);

						if (note == null)
							MyUtil.println("Missing note: " + key + ": " + line);

						// The note code is the tag name without its first letter, so "ra" becomes
						// "a". The na, nb and nc tags keep their full name, lowercased.
						String code = name.substring(1);
						if (name.equalsIgnoreCase("na") || name.equalsIgnoreCase("nb") || name.equalsIgnoreCase("nc"))
							code = name.toLowerCase();

						textSB.append("<note n=\""+code+"\">");


						textSB.append(note);


						textSB.append("</note>");

					} else if (elem.tagName.startsWith("mh") || elem.tagName.startsWith("mg")) {

						// The tag name may hold several comma-separated numbers. "mh12,mg34"
						// becomes <WH12><WG34>. They are emitted only when withStrong is set and
						// are otherwise dropped.
						MyVector mhV = MyUtil.tokenize(elem.tagName, ",");

						for (int j=0; j<mhV.size(); j++) {

							String numberStr = (String)mhV.get(j);
							numberStr = MyUtil.replaceAll(numberStr, "mg", "WG");
							numberStr = MyUtil.replaceAll(numberStr, "mh", "WH");

							if (withStrong)
								textSB.append("<"+numberStr+">");
						}


					} else
						MyUtil.println("Invalid tag: " + elem.tagName + ": " + line);
				}

				// Lines that yield nothing are not stored, so every "previous line" closure in
				// this loop targets the last line that produced output. Those closures assume at
				// least one line has already been stored.
				if (startSB.length() != 0 || textSB.length() != 0) {

					outLineStartV.add(startSB.toString());
					outLineTextV.add(textSB.toString());
				}

				// After the last input line, any paragraph or poetry group still open is closed on
				// the last stored line.
				if (lineIndex == sourceLineV.size() - 1) {

					if (isParagraph) {
						String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
						prevLine += "</p> ";
						outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
						isParagraph = false;
					}

					if (isPoetry) {
						String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
						prevLine += "</l> </lg> ";
						outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
						isPoetry = false;
					}
				}

				oldbook = book;
				oldchapter = chapter;
				oldverse = verse;
			}

			for (int i=0; i<outLineTextV.size(); i++) {
				// Each output record is the header followed by the body and a newline.
				String str = (String) outLineStartV.get(i) + (String) outLineTextV.get(i)+"\n";
				out.write(str);
			}

			out.flush();
			out.close();

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}


    /**
     * Maps a three-digit, zero-padded decimal code to its output text, so "065" matches but "65"
     * does not. Any unlisted code yields "_". Codes 208 and 209 yield an empty string, and some
     * codes yield two characters. A null code throws.
     */
    public static String getNASECGreekCharacter(String code) {
        if (code.equals("032"))
            return " ";
        else if (code.equals("033"))
            return "!";
        else if (code.equals("034"))
            return "\u03db";
        else if (code.equals("039"))
            return "\u0342";
        else if (code.equals("040"))
            return "(";
        else if (code.equals("041"))
            return ")";
        else if (code.equals("042"))
            return "*";
        else if (code.equals("044"))
            return ",";
        else if (code.equals("045"))
            return "-";
        else if (code.equals("047"))
            return "\u0301";
        else if (code.equals("048"))
            return "0";
        else if (code.equals("049"))
            return "1";
        else if (code.equals("050"))
            return "2";
        else if (code.equals("051"))
            return "3";
        else if (code.equals("052"))
            return "4";
        else if (code.equals("053"))
            return "5";
        else if (code.equals("054"))
            return "6";
        else if (code.equals("055"))
            return "7";
        else if (code.equals("056"))
            return "8";
        else if (code.equals("057"))
            return "9";
        else if (code.equals("059"))
            return "\u0300";
        else if (code.equals("062"))
            return "\u0308";
        else if (code.equals("063"))
            return "\u0308\u0301";
        else if (code.equals("065"))
            return "\u0391";
        else if (code.equals("066"))
            return "\u0392";
        else if (code.equals("067"))
            return "\u03a7";
        else if (code.equals("068"))
            return "\u0394";
        else if (code.equals("069"))
            return "\u0395";
        else if (code.equals("070"))
            return "\u03a6";
        else if (code.equals("071"))
            return "\u0393";
        else if (code.equals("072"))
            return "\u0397";
        else if (code.equals("073"))
            return "\u0399";
        else if (code.equals("074"))
            return "\u0314";
        else if (code.equals("075"))
            return "\u039a";
        else if (code.equals("076"))
            return "\u039b";
        else if (code.equals("077"))
            return "\u039c";
        else if (code.equals("078"))
            return "\u039d";
        else if (code.equals("079"))
            return "\u039f";
        else if (code.equals("080"))
            return "\u03a0";
        else if (code.equals("081"))
            return "\u0398";
        else if (code.equals("082"))
            return "\u03a1";
        else if (code.equals("083"))
            return "\u03a3";
        else if (code.equals("084"))
            return "\u03a4";
        else if (code.equals("085"))
            return "\u03a5";
        else if (code.equals("086"))
            return "\u03db";
        else if (code.equals("087"))
            return "\u03a9";
        else if (code.equals("088"))
            return "\u039e";
        else if (code.equals("089"))
            return "\u03a5";
        else if (code.equals("090"))
            return "\u0396";
        else if (code.equals("091"))
            return "\u0313\u0301";
        else if (code.equals("092"))
            return "\u0313\u0342";
        else if (code.equals("093"))
            return "\u0313\u0300";

        else if (code.equals("097"))
            return "\u03b1";
        else if (code.equals("098"))
            return "\u03b2";
        else if (code.equals("099"))
            return "\u03c7";
        else if (code.equals("100"))
            return "\u03b4";
        else if (code.equals("101"))
            return "\u03b5";
        else if (code.equals("102"))
            return "\u03c6";
        else if (code.equals("103"))
            return "\u03b3";
        else if (code.equals("104"))
            return "\u03b7";
        else if (code.equals("105"))
            return "\u03b9";
        else if (code.equals("106"))
            return "\u0313";
        else if (code.equals("107"))
            return "\u03ba";
        else if (code.equals("108"))
            return "\u03bb";
        else if (code.equals("109"))
            return "\u03bc";
        else if (code.equals("110"))
            return "\u03bd";
        else if (code.equals("111"))
            return "\u03bf";
        else if (code.equals("112"))
            return "\u03c0";
        else if (code.equals("113"))
            return "\u03b8";
        else if (code.equals("114"))
            return "\u03c1";
        else if (code.equals("115"))
            return "\u03c3";
        else if (code.equals("116"))
            return "\u03c4";
        else if (code.equals("117"))
            return "\u03c5";
        else if (code.equals("118"))
            return "\u0301";
        else if (code.equals("119"))
            return "\u03c9";
        else if (code.equals("120"))
            return "\u03be";
        else if (code.equals("121"))
            return "\u03c5";
        else if (code.equals("122"))
            return "\u03b6";
        else if (code.equals("123"))
            return "\u0314\u0301";
        else if (code.equals("124"))
            return "\u0314\u0342";
        else if (code.equals("126"))
            return "\u03c2";

        else if (code.equals("145"))
            return "\u2018";
        else if (code.equals("146"))
            return "\u2019";
        else if (code.equals("147"))
            return "\u201c";
        else if (code.equals("148"))
            return "\u201d";

        else if (code.equals("198"))
            return "\u0313";

        else if (code.equals("208"))
            return "";
        else if (code.equals("209"))
            return "";
        else if (code.equals("210"))
            return "\u0313\u0301";
        else if (code.equals("211"))
            return "\u0314\u0301";

        else if (code.equals("230"))
            return "\u0345";
        else if (code.equals("231"))
            return "\u03a5";

        else if (code.equals("239"))
            return "\u0314\u0301";
        else
            return "_";
    }

    /**
     * Writes a UTF-8 .imp file next to the source, replacing any existing one. All errors,
     * including runtime ones, are printed rather than thrown, so a failure part way leaves a
     * partial file.
     */
    public static void convertNASEC2imp(String bibleFileName, String charsetName, boolean isGreek) {
        try {
            MyVector sourceLineV = MyUtil.getFileInMyVector(bibleFileName, charsetName, 0);
            String impfileName = MyUtil.getFileNameWithoutExtension(bibleFileName) + ".imp";
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),
                    false), "UTF-8"));
            MyVector lineV = new MyVector();
            MyVector numberV = new MyVector();
            MyVector wordV = new MyVector();
            MyVector translitV = new MyVector();
            MyVector usageV = new MyVector();
            MyUnicodeTransliteration myUnicodeTransliteration = new MyUnicodeTransliteration();
            for (int lineIndex = 0; lineIndex < sourceLineV.size(); lineIndex++) {
                String line = (String) sourceLineV.get(lineIndex);
                if (MyUtil.isEmpty(line))
                    continue;
                // Only the text after the first '=' is content. The record type is taken later
                // from the line's own prefix.
                int pos = line.indexOf("=");
                if (pos == -1) {
                    MyUtil.println("Missing = mark: " + line);
                    continue;
                }
                String rest = line.substring(pos + 1);
                StringBuilder sb = new StringBuilder();
                String ends = "";
                // Everything from ":--" on is dropped. A non-empty tail is only reported.
                int pos0 = rest.indexOf(":--");
                if (pos0 != -1) {
                    String usage = rest.substring(pos0 + 3);
                    if (!MyUtil.isEmpty(usage)) {
                        MyUtil.println("char after :--: " + line);
                    }
                    rest = rest.substring(0, pos0);
                }
                if (!isGreek) {
                    // Hebrew: vowel points are moved after their consonant
                    MyHTMLParser parser = new MyHTMLParser();
                    parser.isDecodeHtml = true;
                    parser.parse(rest);
                    StringBuilder tempSB = new StringBuilder();
                    MyVector hebrewV = new MyVector();
                    while (parser.hasNext()) {
                        MyHtmlElement elem = parser.next();
                        if (elem.isText) {
                            // Plain text ends a run, so the buffer must be written out before the
                            // text.
                            if (hebrewV.size() != 0) {
                                for (int i = 0; i < hebrewV.size(); i++) {
                                    tempSB.append(hebrewV.get(i));
                                }
                                hebrewV.removeAllElements();
                            }
                            tempSB.append(elem.text);
                        } else if (elem.tagName.startsWith("@")) {
                            String str = elem.tagName.substring(1);
                            str = getNASECHebrewCharacter(str);
                            if (str.charAt(0) >= 0x0500 && str.charAt(0) <= 0x05ff) {
                                boolean massalhangzo = false;
                                for (int i = 0; i < str.length(); i++) {
                                    char ch = str.charAt(i);
                                    if (myUnicodeTransliteration.heberMassalhangzok.indexOf(ch) != -1) {
                                        massalhangzo = true;
                                        break;
                                    }
                                    if (ch == "\u05be".charAt(0)) {
                                        massalhangzo = true;
                                        break;
                                    }
                                    if (ch == ' ') {
                                        massalhangzo = true;
                                        break;
                                    }
                                }
                                if (massalhangzo) {
                                    hebrewV.insertElementAt(str, 0);
                                } else {
                                    if (hebrewV.size() == 0) {
                                        // With an empty buffer there is no preceding code to
                                        // attach to, so the mark is kept at the front and the line
                                        // is reported.
                                        MyUtil.println("Magánhangzóval kezdődik: " + line);
                                        hebrewV.insertElementAt(str, 0);
                                    } else {
                                        hebrewV.insertElementAt(str, 1);
                                    }
                                }
                            } else {
                                for (int i = 0; i < hebrewV.size(); i++) {
                                    tempSB.append(hebrewV.get(i));
                                }
                                hebrewV.removeAllElements();
                                sb.append(str);
                            }
                        } else {
                            // Any other tag also ends a run. Its raw tag text is kept so the
                            // second parse below still sees it.
                            if (hebrewV.size() != 0) {
                                for (int i = 0; i < hebrewV.size(); i++) {
                                    tempSB.append(hebrewV.get(i));
                                }
                                hebrewV.removeAllElements();
                            }
                            tempSB.append(elem.tagText);
                        }
                    }
                    // Writes out a run that reaches the end of the line.
                    if (hebrewV.size() != 0) {
                        for (int i = 0; i < hebrewV.size(); i++) {
                            tempSB.append(hebrewV.get(i));
                        }
                        hebrewV.removeAllElements();
                    }
                    // Hebrew codes are already converted into text here. Only the remaining tags
                    // are interpreted by the second parse.
                    rest = tempSB.toString();
                }

                MyHTMLParser parser = new MyHTMLParser();
                parser.isDecodeHtml = true;
                parser.parse(rest);
                if (isGreek) {
                    // accent codes 210, 211 and 239 are swapped with the following character code
                    for (int i = 0; i < parser.elemV.size(); i++) {
                        MyHtmlElement elem = (MyHtmlElement) parser.elemV.get(i);
                        if (elem.tagName.equals("@210") || elem.tagName.equals("@211") || elem.tagName.equals("@239")) {
                            if (i + 1 < parser.elemV.size()) {
                                MyHtmlElement nextElem = (MyHtmlElement) parser.elemV.get(i + 1);
                                if (nextElem.isStartTag && nextElem.tagName.startsWith("@")) {
                                    parser.elemV.setElementAt(nextElem, i);
                                    parser.elemV.setElementAt(elem, i + 1);
                                    i++;
                                }
                            }
                        }
                    }
                }
                // ends collects the closing tags for every style opened so far. A "d" tag writes
                // them out and resets them, and any still open are appended at line end.
                while (parser.hasNext()) {
                    MyHtmlElement elem = parser.next();
                    if (elem.isText) {
                        sb.append(elem.text);
                    } else {
                        if (elem.tagName.equals("bi")) {
                            sb.append("<b><i>");
                            ends += "</i></b>";
                        } else if (elem.tagName.equals("b")) {
                            sb.append("<b>");
                            ends += "</b>";
                        } else if (elem.tagName.equals("d")) {
                            sb.append(ends);
                            ends = "";
                        } else if (elem.tagName.equals("i")) {
                            sb.append("<i>");
                            ends += "</i>";
                        } else if (elem.tagName.equals("~")) { // nbsp
                            sb.append(" ");
                        } else if (elem.tagName.equals("s") || elem.tagName.equals("o") || elem.tagName.equals("o*")
                                || elem.tagName.equals("greek") || elem.tagName.equals("hebrew")
                                || elem.tagName.equals("normal") || elem.tagName.equals("|")) {
                            // these tags produce no output
                        } else if (elem.tagName.startsWith("@")) {
                            String str = elem.tagName.substring(1);
                            if (isGreek) {
                                str = getNASECGreekCharacter(str);
                            } else {
                                str = getNASECHebrewCharacter(str);
                            }
                            sb.append(str);
                        } else {
                            MyUtil.println("Invalid tag: " + elem.tagName + ": " + line);
                        }
                    }
                }
                rest = sb.toString() + ends;
                // "@STR" must be tested before "@S", which is also a prefix of it. Each @STR line
                // starts a new entry by adding one slot to all five vectors. Later @EC, @TRA and
                // @GLOS lines append to that last slot.
                if (line.startsWith("@STR")) {
                    lineV.add(line);
                    numberV.add("");
                    wordV.add("");
                    translitV.add("");
                    usageV.add("");
                    rest = MyUtil.htmlToPlain(rest);
                    // Dots are removed first. For example, "430.b" becomes "430b". That reads as 0
                    // and is retried as "430" by dropping the last character. Only a still-zero
                    // result is reported.
                    rest = MyUtil.replaceAll(rest, ".", "");
                    rest = rest.trim();
                    int number = MyUtil.stringToInt(rest);
                    if (number == 0) {
                        // ilyen is előfordul: Hebrew, Strong's Number: H430.b
                        if (rest.length() > 0) {
                            number = MyUtil.stringToInt(rest.substring(0, rest.length() - 1));
                        }
                        if (number == 0) {
                            MyUtil.println("number = 0: " + line);
                        }
                    }
                    // The stored number keeps any letter suffix ("430b"). The parsed int is used
                    // only for the check above.
                    numberV.setElementAt(rest, numberV.size() - 1);
                } else if (line.startsWith("@EC")) {
                    // An @EC, @TRA or @GLOS line needs an earlier @STR line. Before one, size() -
                    // 1 is -1, get throws, and the outer catch ends the whole conversion.
                    String word = rest;
                    word = MyUtil.htmlToPlain(word);
                    String last = (String) wordV.get(wordV.size() - 1);
                    // Repeated lines of the same kind are joined with one space.
                    if (!"".equals(last)) {
                        last = last + " ";
                    }
                    wordV.setElementAt(last + word, wordV.size() - 1);
                } else if (line.startsWith("@TRA")) {
                    String last = (String) translitV.get(translitV.size() - 1);
                    if (!"".equals(last)) {
                        last = last + " ";
                    }
                    translitV.setElementAt(last + rest, translitV.size() - 1);
                } else if (line.startsWith("@GLOS")) {
                    String last = (String) usageV.get(usageV.size() - 1);
                    if (!"".equals(last)) {
                        last = last + " ";
                    }
                    usageV.setElementAt(last + rest, usageV.size() - 1);
                } else if (line.startsWith("@S")) {
                    rest = rest.trim();
                    if (!MyUtil.isEmpty(rest)) {
                        MyUtil.println("??: " + line);
                    }
                } else if (!line.startsWith("@ALPH")) {
                    MyUtil.println("Invalid start: " + line);
                }
            }

            // One block is written per @STR entry, in source order.
            for (int i = 0; i < numberV.size(); i++) {
                String line = (String) lineV.get(i);
                String numberStr = (String) numberV.get(i);
                String word = (String) wordV.get(i);
                String translit = (String) translitV.get(i);

                int number = MyUtil.stringToInt(numberStr);
                // The same suffix fallback as when parsing. Here it needs at least two characters,
                // and an unparsable number is written as 0.
                if (number == 0) {
                    if (numberStr.length() >= 2) {
                        number = MyUtil.stringToInt(numberStr.substring(0, numberStr.length() - 1));
                    }
                }

                out.write(number + "\n");
                if (isGreek) {
                    out.write("G");
                } else {
                    out.write("H");
                }
                // The header line is G or H plus the number string, then the word and two empty
                // tab-separated fields.
                out.write(numberStr + "\t" + word + "\t" + "" + "\t" + "" + "\n<br>\n");

                String origin = "";
                String definition = "";
                // The @TRA text is split at its first two ';' as
                // transliteration;origin;definition. "abc;from x;meaning" gives all three parts.
                // "abc;meaning" treats the remainder as the definition with no origin. With no ';'
                // everything is transliteration. Further ';' stay in the definition.
                int pos0 = translit.indexOf(";");
                if (pos0 != -1) {
                    origin = translit.substring(pos0 + 1);
                    translit = translit.substring(0, pos0);
                } else {
                    // Entries whose word is "(not used)" are expected to lack the ';'.
                    if (!word.trim().equals("(not used)")) {
                        MyUtil.println("@TRA without ';' :" + line);
                    }
                }
                pos0 = origin.indexOf(";");
                if (pos0 != -1) {
                    definition = origin.substring(pos0 + 1);
                    origin = origin.substring(0, pos0);
                } else {
                    definition = origin;
                    origin = "";
                }

                translit = MyUtil.htmlToPlain(translit);
                translit = translit.trim();

                origin = MyUtil.htmlToPlain(origin);
                origin = origin.trim();

                // Unlike transliteration and origin, the definition is not converted to plain
                // text, so its markup is written as is.
                definition = definition.trim();
                // Each section is written only when non-empty, in a fixed order: definition,
                // transliteration, origin, usage.
                if (!MyUtil.isEmpty(definition)) {
                    out.write("<b>Definition:</b> " + definition + "<br>\n<br>\n");
                }
                if (!MyUtil.isEmpty(translit)) {
                    out.write("<b>Transliteration:</b> " + translit + "<br>\n");
                }
                if (!MyUtil.isEmpty(origin)) {
                    out.write("<b>Word Origin:</b> " + origin + "<br>\n");
                }

                String usage = (String) usageV.get(i);
                if (!MyUtil.isEmpty(usage)) {
                    out.write("<b>NASB Translation:</b> " + usage + "<br>\n");
                }

                // A blank line ends each entry's block.
                out.write("\n");
            }

            // The writer is flushed and closed only when no exception occurred.
            out.flush();
            out.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

  
  // Maps a three-digit NASEC code to the Hebrew character or symbol it stands for,
  // returning "_" when the code is unknown.
  public static String getNASECHebrewCharacter(String code)
  {
    // The code must match exactly, so "32" or " 032" falls through to "_"; a null code throws
    // NullPointerException. Each code appears once, so the order of the checks does not change any
    // result.
    if (code.equals("032")) {
      return " ";
    }
    if (code.equals("034")) {
      return "ָ";
    }
    if (code.equals("039")) {
      return "ַ";
    }
    if (code.equals("044")) {
      return "ֶ";
    }
    if (code.equals("047")) {
      return "וֹ";
    }
    if (code.equals("048")) {
      // Codes 048 to 057 return the ASCII digits 0 to 9 unchanged.
      return "0";
    }
    if (code.equals("049")) {
      return "1";
    }
    if (code.equals("050")) {
      return "2";
    }
    if (code.equals("051")) {
      return "3";
    }
    if (code.equals("052")) {
      return "4";
    }
    if (code.equals("053")) {
      return "5";
    }
    if (code.equals("054")) {
      return "6";
    }
    if (code.equals("055")) {
      return "7";
    }
    if (code.equals("056")) {
      return "8";
    }
    if (code.equals("057")) {
      return "9";
    }
    // Several codes return the same mark as an earlier one (058 and 059 repeat 034), so a returned
    // string cannot be mapped back to a single code.
    if (code.equals("058")) {
      return "ָ";
    }
    if (code.equals("059")) {
      return "ָ";
    }
    if (code.equals("060")) {
      return "ֶ";
    }
    if (code.equals("061")) {
      return "֑";
    }
    if (code.equals("065")) {
      return "־";
    }
    if (code.equals("066")) {
      // Many results hold more than one code point, such as a letter followed by a combining
      // dagesh. Callers should not assume one char per code.
      return "בּ";
    }
    if (code.equals("067")) {
      return "שּׂ";
    }
    if (code.equals("068")) {
      return "דּ";
    }
    if (code.equals("069")) {
      return "ֵ";
    }
    if (code.equals("070")) {
      return "טּ";
    }
    if (code.equals("071")) {
      return "גּ";
    }
    if (code.equals("072")) {
      return "הּ";
    }
    if (code.equals("073")) {
      return "ִ";
    }
    if (code.equals("074")) {
      return "ךְ";
    }
    if (code.equals("075")) {
      return "כּ";
    }
    if (code.equals("076")) {
      return "לּ";
    }
    if (code.equals("077")) {
      return "מּ";
    }
    if (code.equals("078")) {
      return "נּ";
    }
    if (code.equals("079")) {
      return "ֹ";
    }
    if (code.equals("080")) {
      return "פּ";
    }
    if (code.equals("081")) {
      return "קּ";
    }
    if (code.equals("082")) {
      return "רּ";
    }
    if (code.equals("083")) {
      return "סּ";
    }
    if (code.equals("084")) {
      return "תּ";
    }
    if (code.equals("085")) {
      return "ֻ";
    }
    if (code.equals("086")) {
      return "שּׁ";
    }
    if (code.equals("087")) {
      return "וּ";
    }
    if (code.equals("088")) {
      return "צּ";
    }
    if (code.equals("089")) {
      return "יּ";
    }
    if (code.equals("090")) {
      return "זּ";
    }
    if (code.equals("091")) {
      return "ע";
    }
    if (code.equals("093")) {
      return "ְ";
    }
    if (code.equals("097")) {
      return "א";
    }
    if (code.equals("098")) {
      return "ב";
    }
    if (code.equals("099")) {
      // The escapes are shin followed by the sin dot (U+05E9 U+05C2).
      return "\u05e9\u05c2";
    }
    if (code.equals("100")) {
      return "ד";
    }
    if (code.equals("101")) {
      return "ֵ";
    }
    if (code.equals("102")) {
      return "ט";
    }
    if (code.equals("103")) {
      return "ג";
    }
    if (code.equals("104")) {
      return "ה";
    }
    if (code.equals("105")) {
      return "ִ";
    }
    if (code.equals("106")) {
      return "ח";
    }
    if (code.equals("107")) {
      return "כ";
    }
    if (code.equals("108")) {
      return "ל";
    }
    if (code.equals("109")) {
      return "מ";
    }
    if (code.equals("110")) {
      return "נ";
    }
    if (code.equals("111")) {
      return "ֹ";
    }
    if (code.equals("112")) {
      return "פ";
    }
    if (code.equals("113")) {
      return "ק";
    }
    if (code.equals("114")) {
      return "ר";
    }
    if (code.equals("115")) {
      return "ס";
    }
    if (code.equals("116")) {
      return "ת";
    }
    if (code.equals("117")) {
      return "ֻ";
    }
    if (code.equals("118")) {
      // The escapes are shin followed by the shin dot (U+05E9 U+05C1). Code 099 yields the sin
      // form.
      return "\u05e9\u05c1";
    }
    if (code.equals("119")) {
      return "ו";
    }
    if (code.equals("120")) {
      return "צ";
    }
    if (code.equals("121")) {
      return "י";
    }
    if (code.equals("122")) {
      return "ז";
    }
    if (code.equals("125")) {
      return "ֲ";
    }
    if (code.equals("133")) {
      return "ֱ";
    }
    if (code.equals("134")) {
      return "ֳ";
    }
    if (code.equals("137")) {
      return "ֽ";
    }
    if (code.equals("141")) {
      // This is a bare shin with no dot, unlike codes 099 and 118.
      return "\u05e9";
    }
    if (code.equals("144")) {
      return "ֽ";
    }
    if (code.equals("145")) {
      // Codes 145 to 148 return the curly quotation marks U+2018, U+2019, U+201C and U+201D.
      return "\u2018";
    }
    if (code.equals("146")) {
      return "\u2019";
    }
    if (code.equals("147")) {
      return "\u201C";
    }
    if (code.equals("148")) {
      return "\u201D";
    }
    if (code.equals("156")) {
      return "ֹ";
    }
    if (code.equals("171")) {
      return "ֵ";
    }
    if (code.equals("172")) {
      return "ֻ";
    }
    if (code.equals("173")) {
      return "֑";
    }
    if (code.equals("174")) {
      return "ַ";
    }
    if (code.equals("178")) {
      return "ֶ";
    }
    if (code.equals("181")) {
      return "ם";
    }
    if (code.equals("183")) {
      return "ּ";
    }
    if (code.equals("185")) {
      return "ף";
    }
    if (code.equals("190")) {
      return "ַ";
    }
    if (code.equals("191")) {
      return "ֹ";
    }
    if (code.equals("197")) {
      return "ץ";
    }
    if (code.equals("201")) {
      return "ָ";
    }
    if (code.equals("208")) {
      return "֑";
    }
    if (code.equals("210")) {
      return "ְ";
    }
    if (code.equals("212")) {
      return "ֱ";
    }
    if (code.equals("213")) {
      return "ֳ";
    }
    if (code.equals("247")) {
      return "ן";
    }
    // Unknown codes become "_" rather than being dropped, so gaps remain visible in the output.
    return "_";
  }


	public static void convertNET2imp(String bibleFileName, String fileEncoding, boolean isWithNotes) {
		try {
			MyVector fileV = MyUtil.getFileInMyVector(bibleFileName, fileEncoding, 0);
			if (isWithNotes) {
				// The output name comes from the input name. With notes, ".../net_all.sql" becomes
				// ".../NET.imp"; without notes it becomes ".../NETFree.imp".
				bibleFileName = MyUtil.replaceAll(bibleFileName, "net_all.sql", "NET.sql");
			} else { 
				bibleFileName = MyUtil.replaceAll(bibleFileName, "net_all.sql", "NETFree.sql");
			}
			String impfileName = MyUtil.getFileNameWithoutExtension(bibleFileName) + ".imp";

			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					new File(impfileName), /*append*/false), "UTF-8"));
			
			boolean isParagraph = false;
			boolean isPoetry = false;
            for (int lineIndex=0; lineIndex<fileV.size(); lineIndex++) {
            	String oneSrcLine = (String)fileV.get(lineIndex);
            	if ( ! oneSrcLine.endsWith("');")) {
            		MyUtil.println("not ends with '); :"+oneSrcLine);
            	}
            	if ( ! oneSrcLine.startsWith("INSERT INTO net_all VALUES (")) {
            		MyUtil.println("not starts with INSERT INTO net_all VALUES ( :"+oneSrcLine);
            	}
            	// INSERT INTO net_all VALUES ('tkav', 2, 16, 3, NULL, '<i>They will go to your children,</i> <i>and to your kith and kin,</i> <i>and you shall tell all your wives;</i>');
            	int pos0 = oneSrcLine.indexOf("(");
            	// Fields are split on the first four commas after "(": the id, book, chapter and
            	// verse. The id must not contain a comma. In "('tkav', 2, 16, 3, NULL, '...')"
            	// this gives book 2, chapter 16, verse 3.
            	int pos1 = oneSrcLine.indexOf(",", pos0+1);
            	int pos2 = oneSrcLine.indexOf(",", pos1+1);
            	int pos3 = oneSrcLine.indexOf(",", pos2+1);
            	int pos4 = oneSrcLine.indexOf(",", pos3+1);
            	// The first quote after the fourth comma opens the text field, so the NULL field
            	// in between is skipped.
            	int pos5 = oneSrcLine.indexOf("'", pos4+1);
            	int bookNo    = MyUtil.stringToInt( oneSrcLine.substring(pos1+1, pos2).trim());
            	int chapterNo = MyUtil.stringToInt( oneSrcLine.substring(pos2+1, pos3).trim());
            	int verseNo   = MyUtil.stringToInt( oneSrcLine.substring(pos3+1, pos4).trim());
            	// A zero reference is only logged; the verse is still written.
            	if ((bookNo == 0) || (chapterNo == 0) || (verseNo == 0)) {
            		MyUtil.println("invalid verse ref:"+oneSrcLine);
            	}
            	// Cuts from the quote that opens the text field up to the last three characters,
            	// which drops the closing "');". This relies on the line ending in "');"; the
            	// check above only warns, so a line that ends otherwise loses real characters
            	// here.
            	oneSrcLine = oneSrcLine.substring(pos5+1, oneSrcLine.length()-3);
				// All backslashes are removed before parsing, so any escaped quote appears without
				// its backslash.
				oneSrcLine = MyUtil.replaceAll(oneSrcLine, "\\", "");
				MyHTMLParser mhp = new MyHTMLParser();
				mhp.isDecodeHtml = true;
				mhp.parse(oneSrcLine);
				// Remove <p class="sosspeaker"> tag and wrapped inner tags, like this:
				// <p class="sosspeaker">Dialogue between Jacob and E<n id="n14004077">sau</n></p>
				for (int k=0; k<mhp.elemV.size(); k++) {
					MyHtmlElement oneElem = mhp.getElem(k);
					if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
						oneElem.containsAttribute("class", "sosspeaker")) {
						// Replace this wrong element with valid one.
						//  '<p class="sosspeaker">Dialogue between Jacob and E<n id="n14004077">sau</n><n id="n14004078">sau</n><n id="n14004079">sau</n>sau</p>',
						oneElem.tagName = "t";
						oneElem.tagText = "</t>";
						// Step past the start element before scanning for its end.
						k++;
						for ( ; k<mhp.elemV.size(); k++) {
							MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
							if (oneElem2.isStartTag && oneElem2.tagName.equals("n")) {
								// it is ok...
								if (oneElem2.isStartTag && !oneElem2.isEndTag) {
									k++;
									for ( ; k<mhp.elemV.size(); k++) {
										oneElem2 = (MyHtmlElement)mhp.getElem(k);
										if (oneElem2.isEndTag && oneElem2.tagName.equals("n")) {
											break;
										}
									}
								}
							} else if (oneElem2.isEndTag && oneElem2.tagName.equals("p")) {
								oneElem2.tagName = "t";
								oneElem2.tagText = "</t>";
								break;
							}
						}
					}
				}
				
				StringBuilder sb = new StringBuilder();
				// Second pass. Each branch that consumes a block (titles, notes) advances the same
				// cursor, so those elements are never seen again by this loop.
				while (mhp.hasNext()) {
					MyHtmlElement oneElem = (MyHtmlElement)mhp.next();
					if (oneElem.isText) {
						sb.append(oneElem.text);
					} else if (oneElem.tagName.equals("t")) { // title tag
						if (oneElem.isStartTag && !oneElem.isEndTag) {
							StringBuilder sb2 = new StringBuilder();
							sb2.append("<title>");
							boolean isStartTitle = true;
							boolean isFirstTitleForChapter = true;
							while (mhp.hasNext()) {
								oneElem = (MyHtmlElement)mhp.next();
								if (oneElem.isText) {
									// Check if verse reference, like this:
									// '<t><map name="v6"/><map name="v6_ch"/>Genesis 4:1</t>',
									MyVector resultV = MyBookUtil.splitToVerseRef(oneElem.text, /*getOnlyChapterRefs*/false);
									if (resultV.size() == 1) {
										Object obj = resultV.get(0);
										if (obj instanceof VerseParam) {
											VerseParam vp = (VerseParam)obj;
											// A reference with book and chapter but no verse is a
											// chapter heading. It is blanked, and the empty title
											// it leaves is removed further down.
											if ((vp.book != 0) && (vp.chapter != 0) && (vp.verse == 0)) {
												// chapter ref. There is no need for that, since the book write the chapter numbers too...
												// So remove it.
												oneElem.text = "";
											}
										}
									}
									// Text after a closing paragraph or break reopens the title.
									if ( ! isStartTitle) {
										sb2.append("<title>");
										isStartTitle = true;
									}
									sb2.append(oneElem.text);
								} else if (oneElem.tagName.equals("n")) {
									// Notes inside a title are dropped even when isWithNotes is
									// set.
									if (oneElem.isStartTag && !oneElem.isEndTag) {
										// start note block - skip it
										while (mhp.hasNext()) {
											oneElem = (MyHtmlElement)mhp.next();
											if (oneElem.isEndTag && oneElem.tagName.equals("n")) {
												// end note block
												break;
											}
										}
									}
                                } else if (oneElem.isEndTag && oneElem.tagName.equals("t")) {
									if (isStartTitle) {
										sb2.append("</title> ");
										isStartTitle = false;
									}
									break;
								} else if (oneElem.tagName.equals("sc") ||
										   oneElem.tagName.equals("b") ||
										   oneElem.tagName.equals("i")) {
									// ignore it
								} else if (oneElem.tagName.equals("p")) {
									if (oneElem.isStartTag) {
										// A paragraph start opens a new title only after the first
										// element of the title, because "<title>" is already open
										// at that point.
										if (!isFirstTitleForChapter && !isStartTitle) {
											sb2.append("<title>");
											isStartTitle = true;
										}
									} else {
										if (isStartTitle) {
											sb2.append("</title> ");
											isStartTitle = false;
										}
									}
								} else if (oneElem.tagName.equals("br")) {
									// A break splits the current title into two.
									if (isStartTitle) {
										sb2.append("</title> ");
										sb2.append("<title>");
									}
								} else {
									MyUtil.println("Unknown TITLE tag: "+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
									if (isWithNotes) {
										sb2.append(oneElem.tagText);
									}
								}
								isFirstTitleForChapter = false;
                            }
							// The source line ended before "</t>".
							if (isStartTitle) { // not properly closed
								isStartTitle = false;
								sb2.append("</title> ");
							}
							// Drops titles left empty by blanked chapter references or adjacent
							// breaks.
							sb2 = MyUtil.replaceAll(sb2, "<title></title>", "");
							sb.append(sb2);
						}
					} else if (oneElem.tagName.equals("n")) { // note tag
						// The note block is always consumed, so note text never ends up in the
						// verse text. It is only written when isWithNotes is set.
						if (oneElem.isStartTag && !oneElem.isEndTag) {
							// start note block
							if (isWithNotes) {
								sb.append("<note n=\""+oneElem.getAttributeValue("id")+"\">");
							}
							while (mhp.hasNext()) {
								oneElem = (MyHtmlElement)mhp.next();
								if (oneElem.isText) {
									if (isWithNotes) {
										sb.append(oneElem.text);
									}
								} else if (oneElem.tagName.equals("tn")) {
									if (isWithNotes) {
										// tn, sn and tc open with a bold label and close with a
										// line break.
										if (oneElem.isStartTag) {
											sb.append("<b>tn</b> ");
										} else {
											sb.append("<br> ");
										}
									}
								} else if (oneElem.tagName.equals("sn")) {
									if (isWithNotes) {
										if (oneElem.isStartTag) {
											sb.append("<b>sn</b> ");
										} else {
											sb.append("<br> ");
										}
									}
								} else if (oneElem.tagName.equals("tc")) {
									if (isWithNotes) {
										if (oneElem.isStartTag) {
											sb.append("<b>tc</b> ");
										} else {
											sb.append("<br> ");
										}
									}
								} else if (oneElem.tagName.equals("vref")) { // like <vref book="rut" chap="2" vers="14">Ruth 2:14</vref></n>')
									if (isWithNotes) {
										if (oneElem.isStartTag) {
											String bookInERV = oneElem.getAttributeValue("book");
											if (MyUtil.isEmpty(bookInERV)) {
												bookInERV = "";
											}
											String chapterInERV = oneElem.getAttributeValue("chap");
											if (MyUtil.isEmpty(chapterInERV)) {
												chapterInERV = "";
											}
											String verseInERV = oneElem.getAttributeValue("vers");
											if (MyUtil.isEmpty(verseInERV)) {
												verseInERV = "";
											}
											String verseText = MyBookUtil.getBookName(MyUtil.stringToInt(bookInERV), /*isFullBookName*/true, false) + " " + chapterInERV + verseInERV;
											
											VerseParam vp = new VerseParam();
											vp.setVerseParamText(verseText);
											// An unresolved reference is only logged; the anchor
											// is still written.
											if ((vp.book == 0) || (vp.chapter == 0)) {
												MyUtil.println("invalid inline verse ref:"+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
											}
											String verseParamAsInternalTarget = vp.getVerseParamInternalString();
											sb.append("<a href=\"#b"+verseParamAsInternalTarget+"\">");
										} else {
											sb.append("</a>");
										}
									}
								} else if (oneElem.tagName.equals("map") ||
										   oneElem.tagName.equals("sc")) {
									// ignore it
								} else if (oneElem.tagName.equals("font")) {
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("i")) {
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("b")) {
									if (isWithNotes) { // bold. Like this  <b>Gen 24:67</b>
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("sup")) {
									if (isWithNotes) { // like 10<sup>a</sup>
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("br")) {
									if (isWithNotes) {
										sb.append("<br> ");
									}
								} else if (oneElem.tagText.equals("</<i>")) { // invalid tag like, "<i><i>  </<i>"
									if (isWithNotes) {
										sb.append("<i>");
									}
								} else if (oneElem.isEndTag && oneElem.tagName.equals("n")) {
									// end note block
									if (isWithNotes) {
										sb.append("</note> ");
									}
									break;
								} else if (oneElem.tagName.equals("p") &&
										oneElem.getAttributeCount() == 0) { 
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								} else {
									MyUtil.println("Unknown NOTE tag: "+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								}
                            }
						}
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "bodytext")) {
						// bodytext paragraph start
						isParagraph = true;
						isPoetry = false;
						sb.append("<p>");
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "bodyblock")) {
						// bodyblock paragraph start
						isParagraph = true;
						isPoetry = false;
						sb.append("<p>");
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "lamhebrew")) {
						// lamhebrew paragraph start. Like: '<p class="lamhebrew">lamed</p>',
						isParagraph = true;
						isPoetry = false;
						sb.append("<p>");
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "poetry")) {
						// poetry start
						if (isPoetry) {
							sb.append("<l>");
						} else {
							// The first poetry line opens the line group; later lines add only a
							// new line element.
							sb.append("<lg><l>");
						}
						isPoetry = true;
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "otpoetry")) {
						// otpoetry start
						if (isPoetry) {
							sb.append("<l>");
						} else {
							sb.append("<lg><l>");
						}
						isPoetry = true;
					} else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "psasuper")) {
						// in Psalm 18 - Translator&#39;s Comment
						// '<t><map name="intro_18_0"/>Translator&#39;s Comment<p class="psasuper"><n id="n18000001">This psalm is repeated in 2 Samuel 22. It appears to be the hymn David composed when the Lord had given him deliverance from Saul and his enemies. It is essentially an acrostic of salvation, depicting the effectual rescue of the Lord in terms of the many images of salvation represented throughout the letters of the Hebrew alphabet.</n></p></t>',
						// Blank out the matching </p>, skipping over note blocks; the text itself is kept.
						for (int k=mhp.stackIndex+1; k<mhp.elemV.size(); k++) {
							MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
							if (oneElem2.isStartTag && oneElem2.tagName.equals("n")) {
								// <n id="n18000001">
								if (oneElem2.isStartTag && !oneElem2.isEndTag) {
									k++;
									for ( ; k<mhp.elemV.size(); k++) {
										oneElem2 = (MyHtmlElement)mhp.getElem(k);
										if (oneElem2.isEndTag && oneElem2.tagName.equals("n")) {
											// </n>
											break;
										}
									}
								}
							} else if (oneElem2.isEndTag && oneElem2.tagName.equals("p")) {
								// </p>
								oneElem2.isText = true;
								oneElem2.isStartTag = false;
								oneElem2.isEndTag = false;
								oneElem2.tagName = "";
								oneElem2.tagText = "";
								oneElem2.text = "";
								break;
							}
						}
					} else if (oneElem.isEndTag && oneElem.tagName.equals("p")) {
						// p EndTag
						if (isPoetry) {
							sb.append("</l>");
							boolean isNextPoetry = true;
							boolean isValidDecision = false;
							for (int k=mhp.stackIndex+1; k<mhp.elemV.size(); k++) {
								MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
								if (oneElem2.isText) {
									if ((oneElem2.text == null) || oneElem2.text.trim().isEmpty()) {
										// it is ok, go ahead...
									} else {
										isNextPoetry = false;
										isValidDecision = true;
										break;
									}
								} else if (oneElem2.isStartTag && oneElem2.tagName.equals("p")) {
									if (oneElem2.containsAttribute("class", "bodytext") ||
										oneElem2.containsAttribute("class", "bodyblock")) {
										isNextPoetry = false;
									}
									isValidDecision = true;
									break;
								}
							}
							
							// Let's check the next paragraph to see if there is such a translator's comment text:
							// like this one:
							// '<t><map name="intro_30_0"/>Translator&#39;s Comment<p class="otpoetry"><n id="n30000001">This is a brutal judgment speech from the Lord (6-22) followed by a sympathetic word of blessing and comfort for his righteous people (23-33).</n></p><p class="bodytext"><map name="30_22"/><n id="n30221491">tn Heb &#34;the nations are as nothing.&#34;</n></p><p class="otpoetry"><map name="30_23"/>Is <n id="n30002360">it</n> not ...',
							if ( ! isValidDecision) {
								if (lineIndex+1 < fileV.size()) {
									String nextOneSrcLine = (String)fileV.get(lineIndex+1);
									nextOneSrcLine = MyUtil.replaceAll(nextOneSrcLine, "\\", "");
									int pos5b = nextOneSrcLine.indexOf("'");
									nextOneSrcLine = nextOneSrcLine.substring(pos5b+1);
									MyHTMLParser mhp2 = new MyHTMLParser();
									mhp2.isDecodeHtml = true;
									mhp2.parse(nextOneSrcLine);
									while (mhp2.hasNext()) {
										MyHtmlElement oneElem2 = (MyHtmlElement)mhp2.next();
										if (oneElem2.isText) {
											if ((oneElem2.text == null) || oneElem2.text.trim().isEmpty()) {
												// it is ok, go ahead...
											} else {
												isNextPoetry = false;
												isValidDecision = true;
												break;
											}
										} else if (oneElem2.isStartTag && oneElem2.tagName.equals("p")) {
											if (oneElem2.containsAttribute("class", "bodytext") ||
												oneElem2.containsAttribute("class", "bodyblock")) {
												isNextPoetry = false;
											}
											isValidDecision = true;
											break;
										}
									}
								}
							}
							
							if (!isNextPoetry) { // it must end the poetry
								sb.append("</lg> ");
								isPoetry = false;
							} else {
								// continue the poetry
							}
						} else {
							// after </p>, the next non-space element is `<p class="bodytext">` or `<p class="bodyblock">`?
							boolean isNextPofBodytext = false;
							for (int k=mhp.stackIndex+1; k<mhp.elemV.size(); k++) {
								MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
								if (oneElem2.isText) {
									if ((oneElem2.text == null) || oneElem2.text.trim().isEmpty()) {
										// it is ok, go ahead...
									} else {
										break;
									}
								} else if (oneElem2.isStartTag && oneElem2.tagName.equals("p")) {
									if (oneElem2.containsAttribute("class", "bodytext") ||
										oneElem2.containsAttribute("class", "bodyblock")) {
										isNextPofBodytext = true;
										mhp.stackIndex = k; // jump at this pos
									}
									break;
								} else {
									break;
								}
							}
							if (isNextPofBodytext) {
								sb.append("<br> ");
								isParagraph = false;
							} else {
								sb.append("</p> ");
								isParagraph = false;
							}
						}
                    } else if (oneElem.tagName.equals("sc")) {
                    	// ignore it
                    } else if (oneElem.tagName.equals("v")) { // verse number
						sb.append("<b>"+oneElem.getAttributeValue("id")+"</b>");
					} else if (oneElem.tagName.equals("i")) {
						sb.append(oneElem.tagText);
					} else if (oneElem.tagName.equals("b")) {
						sb.append(oneElem.tagText);
					} else if (oneElem.tagName.equals("sup")) {
						sb.append(oneElem.tagText);
					} else if (oneElem.tagName.equals("br")) {
						sb.append("<br> ");
					} else {
						// Unknown tags are logged and copied through unchanged.
						MyUtil.println("Unknown tag: "+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
						sb.append(oneElem.tagText);
					}
				}
				oneSrcLine = sb.toString();
				// Each verse is written as three lines: "$$$" with the full book name and
				// "chapter:verse", then the text, then a blank line. For example, chapter 16,
				// verse 3 gives "$$$<name> 16:3".
				String oneLine = "$$$"+MyBookUtil.getBookName(bookNo, /*isFullBookName*/true, false)+" "+chapterNo+":"+verseNo + "\n";
				bw.write(oneLine);
				oneLine = oneSrcLine+"\n";
				bw.write(oneLine);
				oneLine = "\n";
				bw.write(oneLine);
            	
            } // for
            // The writer is closed only on success. On any Throwable the stack trace is printed
            // and the partly written file is left as it is.
            bw.flush();
            bw.close();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		
	}


	/**
	 * Converts the sorted HTML sections from section-0014 to section-1264 into one file of
	 * records. Each record is "$$$Book C:V", a newline, the verse text and a blank line.
	 */
	public static void convertISV2imp(String bibleDirName, String charsetName) {
		
		try {
			MyVector outV = new MyVector(31000);
			
			File dir = new File(bibleDirName);
			String fileList[] = dir.list();
			MyVector fileListV = new MyVector(fileList);
			// dir.list() gives no defined order. Sorting makes the section range test and the
			// early break valid, because the zero-padded names sort in numeric order.
			MyUtil.sortVectorOneDimension(fileListV);
			for(int fileIndex=0; fileIndex < fileListV.size(); fileIndex++) {
				String filename = (String)fileListV.get(fileIndex);
				if (MyUtil.compare(filename, "section-0014.html") < 0) {
					continue;
				}
				if (MyUtil.compare(filename, "section-1264.html") > 0) {
					break;
				}
				MyUtil.println("****** "+filename);
				
				String whereName = filename;
				whereName = bibleDirName+"/"+whereName;
				
				String filehtml = MyUtil.getFileInString(whereName, charsetName, true).toString();
				// Finder and table-of-contents sections carry no verse text and are skipped whole.
				if (filehtml.indexOf("FINDER]") != -1) {
					MyUtil.println("FINDER miatt kihagy: "+whereName);
					continue;
				}
				if (filehtml.indexOf("[TABLE OF CONTENTS]") != -1) {
					MyUtil.println("[TABLE OF CONTENTS] miatt kihagy: "+whereName);
					continue;
				}

				int pos;
				
				String textHTML = "";
				String footnoteHTML = "";

				
				// törli a <body> tag elotti részt
				pos = filehtml.indexOf("<body>");
				if (pos == -1) {
					MyUtil.println("Missing body:"+whereName);
				}
				filehtml = filehtml.substring(pos+"<body>".length());
				
				// a <hr> után következnek a lábjegyzetek
				pos = filehtml.indexOf("<hr");
				if (pos == -1) {
					MyUtil.println("Missing hr:"+whereName);
					textHTML = filehtml;
				}
				else {
					textHTML = filehtml.substring(0,pos);
					footnoteHTML = filehtml.substring(pos);
				}
				
				
				int book = 0;
				int chapter = 0;
				int verse = 0;
				
				// footnote-ok feltoltése
				MyHashMap footnoteTextHashMap = new MyHashMap();
				MyHashMap footnoteCodeHashMap = new MyHashMap();

				MyHTMLParser parser;

				parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(footnoteHTML);
				StringBuilder tempSB = new StringBuilder();
				while (parser.hasNext()) {
					MyHtmlElement elem = parser.next();
					
					// A footnote paragraph is read as a fixed sequence: a with id, /a, span, a,
					// code text, /a, /span, then free text up to </p>. The key is the id part
					// after '#'.
					if (elem.isStartTag && elem.tagName.equals("p")  &&  elem.containsAttribute("class", "P_Footnote")) {	// if-en belül parser.next() hívások vannak!
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(1): "+elem.tagText+"  -  "+elem);
						}
						String footnoteLink = elem.getAttributeValue("id");
						pos = footnoteLink.indexOf("#");
						if (pos != -1) {
							footnoteLink = footnoteLink.substring(pos+1);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(2): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote error(3): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(4): "+elem.tagText+"  -  "+elem);
						}
						
						// \F footnote word
						elem = parser.next();
						if (!elem.isText) {
							MyUtil.println("Footnote error(5): "+elem.tagText+"  -  "+elem);
						}
						String footnoteCode = elem.text;
						
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(6): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote error(7): "+elem.tagText+"  -  "+elem);
						}
				
						// \f footnote szoveg
						StringBuilder footnoteText = new StringBuilder();

						while (parser.hasNext()) {
							elem = parser.next();

							if (elem.isEndTag && elem.tagName.equals("p")) {	// break!
								// Footnotes are kept per file, so a reference resolves only
								// against footnotes after the <hr> of the same section.
								footnoteTextHashMap.put(footnoteLink, footnoteText.toString().trim());
								footnoteCodeHashMap.put(footnoteLink, footnoteCode.toString());
								footnoteLink = "";
								footnoteCode = "";
								footnoteText = new StringBuilder();
								break;
							}
							else if (elem.isText) {
								footnoteText.append(elem.text);
							}
							else if (elem.tagName.equals("span")) {
								// a span tag-eket kihagyja
							}
							else {
								MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+elem);
								tempSB.append(elem.tagText);
							}

						} // while (parser.hasNext())
					} // if (elem.isStartTag && ...)
				} // while (parser.hasNext())

				
				boolean isParagraph = false;
				boolean isPoetry = false;
				
				// fordítás feltoltése
				parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(textHTML);
				tempSB = new StringBuilder();
				while (parser.hasNext()) {
					MyHtmlElement elem = parser.next();
					
					MyHtmlElement next1Elem = null;
					MyHtmlElement next2Elem = null;
					
					// Peeks at the next two elements without consuming them. They are used to
					// recognise verse markers and paragraphs or headings that contain only a
					// non-breaking space.
					if (parser.stackIndex + 1 < parser.elemV.size()) {
						next1Elem = parser.getElem(parser.stackIndex + 1);
					}
					if (parser.stackIndex + 2 < parser.elemV.size()) {
						next2Elem = parser.getElem(parser.stackIndex + 2);
					}
					
					if (elem.isText) {
						tempSB.append(elem.textNonHtml);
					}
					else if (elem.isStartTag && elem.tagName.equals("h4")) {	// if-en belül parser.next() hívások vannak!
						// A heading that holds only a non-breaking space is skipped by consuming
						// its text and closing tag.
						if (next1Elem != null  &&  next1Elem.text.equals("\u00A0") && next2Elem.tagName.equals("h4")) {
							elem = parser.next();
							elem = parser.next();
							continue;
						}
						
						// A chapter heading is expected as a, book text, /a, chapter text, /h4.
						// Mismatches are only logged, and parsing goes on with the shifted
						// elements.
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("H4 error(1): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();	// könyv
						if (!elem.isText) {
							MyUtil.println("H4 error(2): "+elem.tagText+"  -  "+elem);
						}
						
						// Brackets are dropped. If the lookup fails, "FIRST"/"SECOND" are retried
						// as digits, e.g. "FIRST KINGS" becomes "1 KINGS".
						String bookStr = elem.text;
						bookStr = MyUtil.replaceAll(bookStr, "[", "");
						bookStr = MyUtil.replaceAll(bookStr, "]", "");
						book = MyBookUtil.searchInBookHashMap(bookStr.trim());
						if (book <= 0) {
							bookStr = MyUtil.replaceAll(bookStr, "FIRST", "1");
							bookStr = MyUtil.replaceAll(bookStr, "SECOND", "2");
							book = MyBookUtil.searchInBookHashMap(bookStr);
						}
						if (book <= 0) {
							MyUtil.println("H4 error(3): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("H4 error(4): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();	// fejezet 
						if (!elem.isText) {
							MyUtil.println("H4 error(5): "+elem.tagText+"  -  "+elem);
						}
						
						// "Chapter 3" gives 3 and "Psalm 23" gives 23. Book and chapter persist
						// across later sections until the next heading.
						String chapterStr = elem.text.trim();
						chapterStr = MyUtil.replaceAll(chapterStr, "Chapter", "");
						chapterStr = MyUtil.replaceAll(chapterStr, "Psalm ", "");
						chapterStr = chapterStr.trim();
						chapter = MyUtil.stringToInt(chapterStr);
						if (chapter <= 0) {
							MyUtil.println("H4 error(6): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("h4")) {
							MyUtil.println("H4 error(7): "+elem.tagText+"  -  "+elem);
						}
					}
					else if (elem.isStartTag && elem.tagName.equals("h5")) {
						// Headings become <title> elements that keep only their text. Inner markup
						// is dropped.
						tempSB.append("<title>");
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("h5")) {
								break;
							}
							if (elem.isText) {
								tempSB.append(elem.textNonHtml);
							}
						}
						tempSB.append("</title> ");
					}
					else if (elem.isStartTag && elem.tagName.equals("h6")) {
						tempSB.append("<title>");
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("h6")) {
								break;
							}
							if (elem.isText) {
								tempSB.append(elem.textNonHtml);
							}
						}
						tempSB.append("</title> ");
					}
					else if (elem.isStartTag && elem.tagName.equals("p")  &&  (elem.containsAttribute("class", "P_Psalm_Header")  ||  elem.containsAttribute("class", "P_Interlude")) ) {
						tempSB.append("<title>");
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("p")) {
								break;
							}
							if (elem.isText) {
								tempSB.append(elem.textNonHtml);
							}
						}
						tempSB.append("</title> ");
					}
					else if (elem.tagName.equals("span")) {
						String style = elem.getAttributeValue("style");
						String xclass = elem.getAttributeValue("class");
						if (elem.isStartTag) {
							// A superscript span followed by text marks a verse. "3:16" sets
							// chapter 3 and verse 16, while "17" changes only the verse. Text
							// gathered so far is written out under the previous chapter:verse, so
							// the record gets its number from the marker after it.
							if (style != null  &&  style.indexOf("vertical-align: super;") != -1  &&  next1Elem != null && next1Elem.isText) {
								
								int oldChapter = chapter;
								int oldVerse = verse;
								
								String verseStr = next1Elem.text.trim();
								int posx = verseStr.indexOf(":");	// ez a chapter elvalasztó
								if (posx != -1) {
									if (verseStr.equals(":")) {
										MyUtil.println("':' = verse: "+elem+"  "+book+" "+oldChapter+":"+oldVerse+"+");
										// A lone ":" stops the whole JVM, so no output file is
										// written for any section.
										System.exit(0);
									}
									chapter = MyUtil.stringToInt(verseStr.substring(0, posx).trim());
									verse = MyUtil.stringToInt(verseStr.substring(posx+1).trim());
								}
								else {
									verse = MyUtil.stringToInt(verseStr);
								}
								// A marker that does not parse to a number keeps the previous
								// verse, and its text stays in the same record.
								if (verse == 0) {
									MyUtil.println("Vers = 0: "+elem+"  "+book+" "+oldChapter+":"+oldVerse+"+");
									verse = oldVerse;
								}
								else {
									// Text that comes before the first verse marker of a file has
									// no record yet. It stays in tempSB and becomes the start of
									// the first verse's record.
									if (oldVerse != 0) {
										// record outputolás
										String str = tempSB.toString();
										str = MyUtil.textTrim(str);
										
										// An opening tag left at the end belongs to the next
										// verse, so it is cut off here and re-appended after the
										// reset. "<lg><l>" must be tested before "<l>", since the
										// shorter suffix also matches it.
										String end = "";
										if (str.endsWith("<p>")) {
											end = "<p>";
											str = str.substring(0, str.length()-end.length());
										}
										else if (str.endsWith("<lg><l>")) {
											end = "<lg><l>";
											str = str.substring(0, str.length()-end.length());
										}
										else if (str.endsWith("<l>")) {
											end = "<l>";
											str = str.substring(0, str.length()-end.length());
										}

										String tempRow = "";
										
										tempRow += "$$$";
										tempRow += MyBookUtil.getBookName(book, true, false);
										tempRow += " "+oldChapter+":"+oldVerse;
										tempRow += "\n";

										tempRow += str;
										
										tempRow += "\n";
										
										tempRow += "\n";
										
										outV.add(tempRow);
										
										tempSB.setLength(0);
										tempSB.append(end);
									}
								}
								
								// a span végéig átugorja
								while (parser.hasNext()) {
									elem = parser.next();
									if (elem.isEndTag && elem.tagName.equals("span")) {
										break;
									}
								}
							}
							else if ((style != null  &&  style.equals(" font-family: 'Times New Roman'; font-size: 1.00em; font-size: 80%; text-transform: uppercase;"))
									|| (style != null  &&  style.equals(" font-size: 0.75em; font-size: 80%;"))
									|| (style != null  &&  style.equals(" font-size: 1.00em; font-size: 80%;"))
									|| (style != null  &&  style.equals(" font-weight: bold; font-size: 0.75em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-weight: bold; font-size: 0.67em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.75em; vertical-align: super;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.75em; vertical-align: super; color: #000000;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 1.00em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.75em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-style: normal; font-size: 0.75em; vertical-align: super;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.56em; vertical-align: super;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| xclass != null  &&  xclass.equals("C_SmallCaps")
									|| xclass != null  &&  xclass.startsWith("C_Current__And__Effects__OPENPAR_")
									|| xclass != null  &&  xclass.startsWith("C_Current__And__Effects__OPENPAR_")
									|| (style != null  &&  style.equals(" font-family: 'Times New Roman'; font-size: 0.75em; font-size: 80%; text-transform: uppercase;"))
									|| (style != null  &&  style.equals(" font-size: 1.00em; color: #FF0000;"))
									|| (style != null  &&  style.equals(" font-size: 0.83em;"))
									|| xclass != null  &&  xclass.equals("C_Current__And__Georgia")
									|| xclass != null  &&  xclass.equals("C_Current__And__Black_Text")
									|| xclass != null  &&  xclass.equals("C_Current__And__Padu")
									|| xclass != null  &&  xclass.equals("C_Current__And__No_Italic")
								) {
								// ismert formázó span, nem kell feldolgozni
							}
							else if (xclass != null  &&  xclass.equals("C_RedLetter")) {
								tempSB.append("<redl>");
							}
							else {
								MyUtil.println("Nem ismert span: "+elem+"  "+book+" "+chapter+":"+verse);
							}
						}
						else {	// isEndTag
							// The closing tag carries no class. The span open on the parser's
							// stack decides whether a red-letter range ends here.
							MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV, "span", parser.stackV.size()-1);
							if (tempElem != null) {
								if (tempElem.containsAttribute("class", "C_RedLetter")) {
									tempSB.append("</redl>");
								}
							}
						}
					}
					else if (elem.isStartTag && elem.tagName.equals("a")) {	// if-en belül parser.next() hívások vannak!
						if (!elem.containsAttribute("id")) {
							MyUtil.println("Footnote link error(1): "+elem.tagText+"  -  "+elem);
						}
						
						// ide néha csak egyetlen <a> tag kerül
						if (elem.containsAttribute("id", "OLE_LINK1")) {
							parser.next();
							continue;
						}
						
						// A reference has the same layout as the footnote head. Its href fragment
						// after '#' is the key that matches the footnote id.
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote link error(2): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote link error(3): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote link error(4): "+elem.tagText+"  -  "+elem);
						}
						
						String footnoteLink = elem.getAttributeValue("href");
						pos = footnoteLink.indexOf("#");
						if (pos != -1) {
							footnoteLink = footnoteLink.substring(pos+1);
						}

						// szó
						elem = parser.next();
						if (!elem.isText) {
							MyUtil.println("Footnote link error(5): "+elem.tagText+"  -  "+elem);
						}
						String footnoteCode = elem.text;
						
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote link error(6): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote link error(7): "+elem.tagText+"  -  "+elem);
						}
						
						String footnoteText = (String)footnoteTextHashMap.get(footnoteLink);
						if (MyUtil.isEmpty(footnoteText)) {
							MyUtil.println("Footnote link error(8): "+elem.tagText+"  -  "+elem);
						}
						
						tempSB.append("<note n=\""+footnoteCode+"\">");
						tempSB.append(footnoteText);
						tempSB.append("</note> ");
					}
					else if (elem.tagName.equals("p")) {
						if (elem.isStartTag) {
							if (next1Elem != null  &&  next1Elem.text.equals("\u00A0")  &&  next2Elem.tagName.equals("p")) {
								elem = parser.next();
								elem = parser.next();
								continue;
							}
							
							String pclass = elem.getAttributeValue("class");
							// Body paragraphs open <p>. Psalm lines open an <l>, and only Line_2,
							// Line_3 and _Continued classes may join the previous group.
							if (pclass.indexOf("P_Text_body")!= -1  ||  pclass.indexOf("P_Body_Block")!= -1) {
								tempSB.append("<p>");
								isParagraph = true;
								isPoetry = false;
							}
							else if (pclass.startsWith("P_Psalm_Line") ||  pclass.indexOf("P_Psalm_Stand_Alone") !=-1) {
								boolean isContinued = false;
								
								if (pclass.indexOf("P_Psalm_Line_1") != -1) {
									isContinued = false;
								}
								
								if (pclass.indexOf("P_Psalm_Line_2") != -1) {
									isContinued = true;
								}
								
								if (pclass.indexOf("P_Psalm_Line_3") != -1) {
									isContinued = true;
								}
								
								// Psalm_Line_1_Continued
								if (pclass.indexOf("_Continued") != -1) {
									isContinued = true;
								}
								
								// A continued psalm line reopens the previous line group by
								// stripping its closing </lg>. If a title follows that group, the
								// title is moved inside the reopened group. Otherwise a new <lg>
								// is opened.
								if (isContinued) {
									String str = tempSB.toString();
									str = MyUtil.textTrim(str);
									
									if (str.endsWith("</lg>")) {
										str = str.substring(0, str.length() - "</lg>".length());
										tempSB = new StringBuilder(str);
									}
									else if (str.endsWith("</title>")) {
										isContinued = false;
										pos = str.lastIndexOf("<title>");
										String str2 = str.substring(pos);
										str = str.substring(0, pos).trim();
										if (str.endsWith("</lg>")) {
											str = str.substring(0, str.length() - "</lg>".length()) + " " + str2;
											tempSB = new StringBuilder(str);
											isContinued = true;		// mintha nem történt volna változás a tempSB-ban
										}
									}
									else {
										isContinued = false;
										
										// An empty tempSB means a verse was just flushed, so the
										// group is reopened in the last written record. Its "\n\n"
										// record separator is restored.
										if (tempSB.length() == 0) {
											// ha a tempSB üres, akkor az elozo kiírt verset kell folytatni
											str = (String)outV.get(outV.size()-1);
											str = MyUtil.textTrim(str);
											
											if (str.endsWith("</lg>")) {
												str = str.substring(0, str.length() - "</lg>".length());
												outV.setElementAt(str + "\n\n", outV.size()-1);
												isContinued = true;		// mintha nem történt volna változás a tempSB-ban
											}
										}
									}
								}
								
								if (!isContinued) {
									tempSB.append("<lg>");
								}

								tempSB.append("<l>");
								isParagraph = false;
								isPoetry = true;
							}
							else {
								MyUtil.println("Unknown P tag: "+elem.tagText+"  -  "+book+"."+chapter+"."+verse+"  -  "+elem);
								tempSB.append(elem.tagText);
							}
						}
						else if (isParagraph) {
							tempSB.append("</p> ");
							isParagraph = false;
							isPoetry = false;
						} else {
							// Every non-paragraph close shuts both the line and its group. A
							// following continuation line reopens the group by removing this
							// </lg>.
							tempSB.append("</l> </lg> ");
							isParagraph = false;
							isPoetry = false;
						}
					}
					else if (elem.tagName.equals("b")) {
						if (elem.isStartTag) {
							tempSB.append("<b>");
						}
						else {
							tempSB.append("</b>");
						}
					}
					else if (elem.tagName.equals("i")) {
						if (elem.isStartTag) {
							tempSB.append("<i>");
						}
						else {
							tempSB.append("</i>");
						}
					}
					else if (elem.tagName.equals("body")  ||  elem.tagName.equals("html")) {
					}
					else {
						MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+book+"."+chapter+"."+verse+"  -  "+elem);
						tempSB.append(elem.tagText);
					}
				}

					
				// utolsó vers kiírása a file végén
				if (verse != 0) {
					
					String tempRow = "";
					
					tempRow += "$$$";
					tempRow += MyBookUtil.getBookName(book, true, false);
					tempRow += " "+chapter+":"+verse;
					tempRow += "\n";

					tempRow += tempSB.toString();
					
					tempRow += "\n";
					
					tempRow += "\n";
					
					outV.add(tempRow);
					
					tempSB.setLength(0);
					verse = 0;
				}
			} // for filename
			
			
			// record-ok kiirása file-ba

			String impfileName = bibleDirName+"/../../ISV.imp";

			// Records are written only after every section is parsed. The output is overwritten
			// and always UTF-8, whatever charset the input used.
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName), false), "UTF-8"));
			for(int i=0; i < outV.size(); i++) {
				String tempStr = (String)outV.get(i);
				
				out.write(tempStr);
			}
			
			out.flush();
			out.close();
		}
		catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

//--------------------------------------------------------------------------------------------------------
  public static void convertISVdict2imp(String bibleDirName,String charsetName) {
    try {
      MyVector outV=new MyVector(31000);

      File dir = new File(bibleDirName);
      String  filename;
      String[] list = dir.list();
      MyVector fileListV=new MyVector(list);
      // Files are processed in sorted name order, and the output file keeps that order.
      MyUtil.sortVectorOneDimension(fileListV);

      for(int fileIndex=0;fileIndex<fileListV.size();fileIndex++) {
        filename=(String) fileListV.get(fileIndex);
        // This one file is excluded by name before it is read.
        if(MyUtil.compare(filename,"section-1281.html")==0) continue;
        MyUtil.println("****** "+filename);
        String shortfilename=filename;
        filename=bibleDirName+"/"+filename;

        String fileHtml=MyUtil.getFileInString(filename,charsetName,true).toString();

        // Table-of-contents pages add nothing to the output.
        if(fileHtml.indexOf("[TABLE OF CONTENTS]")!=-1) {
          MyUtil.println("[TABLE OF CONTENTS] miatt kihagy: "+filename); continue;
        }

        String textHtml=""; String footnoteHtml="";

        int pos=fileHtml.indexOf("<body>");
        if(pos==-1) { MyUtil.println("Missing body:"+filename); continue; }
        else { fileHtml=fileHtml.substring(pos+"<body>".length()); textHtml=fileHtml;
        }

        String title="";

        // With decoding on, textNonHtml holds entity-decoded text, which is what text nodes
        // append.
        MyHTMLParser parser=new MyHTMLParser(); parser.isDecodeHtml=true;
        parser.parse(textHtml);
        StringBuilder outSB=new StringBuilder();
        while(parser.hasNext()) {
          MyHtmlElement elem=parser.next();
          MyHtmlElement next1Elem=null;
          MyHtmlElement next2Elem=null;
          MyHtmlElement next3Elem=null;
          // Look ahead up to three elements past the current one. Each stays null past the end, so
          // every branch below null-checks before reading tagName or text.
          if(parser.stackIndex+1<parser.elemV.size()) {
            next1Elem=parser.getElem(parser.stackIndex+1);
          }
          if(parser.stackIndex+2<parser.elemV.size()) {
            next2Elem=parser.getElem(parser.stackIndex+2);
          }
          if(parser.stackIndex+3<parser.elemV.size()) {
            next3Elem=parser.getElem(parser.stackIndex+3);
          }
          if(elem.isText) {
            outSB.append(elem.textNonHtml);
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.tagName.equals("a")) {
            elem=parser.next();
            if(!elem.tagName.equals("a")) {
              if(elem.isText) {
                outSB.append("<h4>");
                outSB.append(elem.textNonHtml);
                outSB.append("</h4>\n");
                do {
                  if(!parser.hasNext()) break;
                  elem=parser.next();
                } while(!(elem.isEndTag && elem.tagName.equals("h4")));
                continue;
              } else {
                MyUtil.println("H4 error(1): "+elem.tagText+"  -  "+elem);
              }
            }
            elem=parser.next();
            if(!elem.tagName.equals("a")) {
              if(elem.isText && elem.text.equals("[APPENDIX FINDER]")) {
                do {
                  if(!parser.hasNext()) break;
                  elem=parser.next();
                } while(!(elem.isEndTag && elem.tagName.equals("h4")));
                continue;
              } else {
                MyUtil.println("H4 error(2): "+elem.tagText+"  -  "+elem);
              }
            }
            elem=parser.next();
            if(!elem.isText) {
              MyUtil.println("H4 error(3): "+elem.tagText+"  -  "+elem);
            }
            if(MyUtil.isEmpty(title)) {
              title=elem.text;
              outSB.append("\n\n\n\n\n<h1>"+title+"</h1>\n");
            }
            elem=parser.next();
            if(!elem.tagName.equals("h4")) {
              MyUtil.println("H4 error(4): "+elem.tagText+"  -  "+elem);

            }
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h2") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("h2")) {
            outSB.append("</h3>");
            outSB.append(next1Elem.textNonHtml);
            outSB.append("<h3>");

            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.text.equals("[APPENDIX FINDER]")) {
            // The four next() calls consume a, text, /a and /h4, so the whole appendix-finder
            // heading is dropped.
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.text.equals("[CONCISE CONCORDANCE]")) {
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("span") && next2Elem!=null && next2Elem.tagName.equals("a")
                && next3Elem!=null && next3Elem.text.equals("[CONCISE CONCORDANCE]")
                  ) {
            // The six next() calls consume span, a, text, /a, /span and /h4.
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("span") && next2Elem!=null && next2Elem.isText
                  && next3Elem!=null && next3Elem.tagName.equals("span") && MyUtil.isEmpty(title)) {
            title=next2Elem.textNonHtml;
            outSB.append("\n\n\n\n\n<h1>"+title+"</h1>\n");
            // The four next() calls consume span, text, /span and /h4. The title condition means
            // only the first heading of this shape in a file becomes the h1.
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("h4")) {
            if(MyUtil.isEmpty(title)) { title=next1Elem.textNonHtml; outSB.append("\n\n\n\n\n<h1>"+title+"</h1>\n"); }
            else {
              outSB.append("</h4>");
              outSB.append(next1Elem.textNonHtml);
              outSB.append("<h4>");
            }
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.tagName.equals("h4")) {
            if(elem.isStartTag) {
              outSB.append("<h4>");
            } else {
              outSB.append("</h4>\n ");
            }
          } else if(elem.tagName.equals("p")) {
            if(elem.isStartTag) {
              outSB.append("<p>");
            } else {
              outSB.append("</p>\n ");
            }
          } else if(elem.tagName.equals("span")) {
            String style=elem.getAttributeValue("style");
            String xclass=elem.getAttributeValue("class");
            if(elem.isStartTag) {
              // A footnote marker arrives as span, a, text, /a, /span. Only the marker text is
              // kept, wrapped in sup; the link and both spans are consumed here.
              if(style!=null && style.indexOf("vertical-align: super;")!=-1 && next1Elem!=null 
                                && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.isText) {
                elem=parser.next();
                if(!elem.tagName.equals("a")) {
                  MyUtil.println("span error(1): "+elem.tagText+"  -  "+elem);
                }
                elem=parser.next();
                if(!elem.isText) {
                  MyUtil.println("span error(1): "+elem.tagText+"  -  "+elem);
                }
                String footnoteCode=elem.text;
                String footnoteText="?????????";
                outSB.append("<sup>"+footnoteCode+"</sup> ");
                elem=parser.next();
                if(!elem.tagName.equals("a")) {
                  MyUtil.println("span error(3): "+elem.tagText+"  -  "+elem);
                }
                elem=parser.next();
                if(!elem.tagName.equals("span")) {
                  MyUtil.println("span error(4): "+elem.tagText+"  -  "+elem);
                }
                continue;
              } 
              else if(style!=null && style.indexOf("font-style: italic")!=-1 && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")) {
                outSB.append("<i>");
                outSB.append(next1Elem.text);
                outSB.append("</i>");
                elem=parser.next();
                elem=parser.next();
                continue;
              } 
              else if(xclass!=null && xclass.equals("C_s97") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")
                      || style!=null && style.equals(" font-size: 1.00em;") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")
                      || style!=null && style.equals(" font-size: 0.10em; color: #FFFFFF;") 
                      || style!=null && style.equals(" font-family: 'Times New Roman'; font-size: 1.00em;") 
                      || style!=null && style.equals(" font-family: 'Times New Roman'; font-size: 1.00em; color: #FF0000;") 
                      || style!=null && style.equals(" font-weight: normal; font-size: 1.00em;") 
                              ) {
                // these spans are dropped; their inner text is kept as plain text
              } 
              else if(xclass!=null && (xclass.indexOf("_Bold")!=-1 || xclass.indexOf("_Italic")!=-1 || xclass.indexOf("_Red_Text")!=-1) && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")) {
                // Files named from section-1283.html to section-1309.html, inclusive by name
                // comparison, keep only the text of these spans with no bold, italic or red
                // markup. The b tags at the other range check are dropped for the same files.
                if(MyUtil.compare(shortfilename,"section-1283.html")<0 || MyUtil.compare(shortfilename,"section-1309.html")>0) { if(xclass.indexOf("_Red_Text")!=-1) outSB.append("<font color=\"red\">");
                  if(xclass.indexOf("_Bold")!=-1) outSB.append("<b>");
                  if(xclass.indexOf("_Italic")!=-1) outSB.append("<i>");
                }
                outSB.append(next1Elem.text);
                if(MyUtil.compare(shortfilename,"section-1283.html")<0 || MyUtil.compare(shortfilename,"section-1309.html")>0) { if(xclass.indexOf("_Italic")!=-1) outSB.append("</i>");
                  if(xclass.indexOf("_Bold")!=-1) outSB.append("</b>");
                  if(xclass.indexOf("_Red_Text")!=-1) outSB.append("</font>");
                }
                elem=parser.next();
                elem=parser.next();
                continue;
              }
              else if(style!=null && (style.indexOf("font-weight: bold;")!=-1 || style.indexOf("font-style: italic;")!=-1 || style.indexOf("vertical-align: super;")!=-1)) {
                if(style.indexOf("vertical-align: super;")!=-1) outSB.append("<sup>");
                if(style.indexOf("font-weight: bold;")!=-1) outSB.append("<b>");
                if(style.indexOf("font-style: italic;")!=-1) outSB.append("<i>");
                outSB.append(next1Elem.text);
                if(style.indexOf("font-style: italic;")!=-1) outSB.append("</i>");
                if(style.indexOf("font-weight: bold;")!=-1) outSB.append("</b>");
                if(style.indexOf("vertical-align: super;")!=-1) outSB.append("</sup>");
                elem=parser.next();
                elem=parser.next();
                continue;
              }
              else
                MyUtil.println("Nem ismert span: "+elem+"  "+filename);
            }
          } 
          else if(elem.tagName.equals("b")) {
            if(MyUtil.compare(shortfilename,"section-1283.html")>=0 && MyUtil.compare(shortfilename,"section-1309.html")<=0) { }
            else { if(elem.isStartTag) {
                outSB.append("<b>");
              } else {
                outSB.append("</b>");
              } }
          } 
          else if(elem.tagName.equals("i")) {
            if(elem.isStartTag) {
              outSB.append("<i>");
            } else {
              outSB.append("</i>");
            }
          } 
          else if(elem.tagName.equals("a")) {
          } 
          else if(elem.tagName.equals("body")) {
          } 
          else if(elem.tagName.equals("html")) {
          } 
          else if(elem.tagName.equals("img")) {
            String src=elem.getAttributeValue("src");
            outSB.append("<img src=\""+src+"\" />");
          } else if(elem.tagName.equals("hr")) {
            outSB.append("<hr />");
          }
          else {
            MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+elem+"   "+filename);
            // Unknown tags are copied through as raw tag text, so the output may contain markup
            // that no branch above handled.
            outSB.append(elem.tagText);
          }
        }
        
        String tempRow="";
        // The XML declaration is written only once, ahead of the first file that produces content;
        // skipped files do not count.
        if(outV.size()==0)
          tempRow+="<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n";
        tempRow+=outSB.toString();
        tempRow+="\n";
        tempRow+="\n";
        outV.add(tempRow);
        outSB.setLength(0);
      }
      // The combined output goes two directories above the input directory and replaces any
      // existing file.
      String impfileName=bibleDirName+"/../../ISV.html";
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false),"UTF-8"));
      for(int i=0;i<outV.size();i++) {
        out.write((String) outV.get(i));
      }
      out.flush(); out.close();
    } catch(Throwable e) {
      e.printStackTrace();
    }
  }
//--------------------------------------------------------------------------------------------------------
  public static void writeSZPAToFile() {
    try {
      BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Bible.imp"),"UTF-8"));
      BufferedWriter saveToDictWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Dict.imp"),"UTF-8"));

      MyBibleDb bible=MyDbUtil.getBibleDb("SZPA");
      MyDictDb dict=MyDbUtil.getDictDb("SZPA_LABJ");
      int rowID;
    for(rowID=0;rowID<bible.getItemRowCount();rowID++) {
      VerseParam verseParam=bible.getVerseParam(rowID);
      String desciption=bible.getDbItemDescription(rowID);
      // Delimiters are kept as tokens, so spaces sit in the vector between words.
      MyVector wordTags=MyUtil.tokenizeWithDelims(desciption," ",false);
      String[] footNoteArray=null;
      int footNoteWordIndexPlus=0;
      String footNoteCodes=bible.strongDS.getStringValueAt(rowID,"FOOTNOTECODES");
      if(footNoteCodes!=null) {
        MyVector v=MyUtil.myTokenize(footNoteCodes,"\t",false);
        footNoteArray=new String[v.size()];
        for(int i=0;i<v.size();i++) footNoteArray[i]=(String) v.get(i);
        // When footnotes precede text, word n reads footNoteArray[n+1]. For example, word 0 reads
        // index 1, and index 0 is never used.
        if(bible.isFootNoteBeforeText()) footNoteWordIndexPlus=1;
      } 
      int word=-1;
      desciption="";
      for(int tempword=0;tempword<wordTags.size();tempword++) {
        String wordStr=(String) wordTags.get(tempword);
        String displayedWordStr=wordStr;
        // Following space tokens are folded into the current word, so word counts words only and
        // lines up with footnote positions.
        for(int tempword2=tempword+1;tempword2<wordTags.size();tempword2++) {
          String tempString=(String) wordTags.get(tempword2);
          if(!" ".equals(tempString)) break;
          displayedWordStr+=tempString;
          tempword++;
        }
        word++;
        String footNoteStr="";
        // Words beyond the end of the footnote list get no marker.
        if(footNoteArray!=null && (word+footNoteWordIndexPlus)<footNoteArray.length) {
          footNoteStr=footNoteArray[word+footNoteWordIndexPlus];
          if(!MyUtil.isEmpty(footNoteStr)) {
            int dictID=dict.lookupDictID(footNoteStr);
            if(dictID>=0) {
              String dictDescription=((MyDb) dict).getDbItemDescription(dictID);
              dictDescription=MyUtil.replaceAll(dictDescription,"\n","<br>");
              MyHTMLParser parser=new MyHTMLParser();
              parser.parse(dictDescription);
              dictDescription="";
              for(int j=0;j<parser.elemV.size();j++) {
                MyHtmlElement elem=parser.getElem(j);
                if(elem.isText) {
                  // Verse references found in dictionary text become anchors of the form #b plus
                  // the internal verse string; other pieces are copied as they are.
                  MyVector vv=MyBookUtil.splitToVerseRef(elem.text);
                  for(int i=0;i<vv.size();i++) {
                    if(vv.get(i) instanceof VerseParam) {
                      VerseParam verseParam2=(VerseParam) vv.get(i);
                      dictDescription+="<a href=\"#b"+verseParam2.getVerseParamInternalString()+"\">"+verseParam2.displayText+"</a>";
                    } else dictDescription+=vv.get(i);
                  }
                } else dictDescription+=elem.tagText;
              }
              // Each dictionary entry is keyed by the verse name, a slash and the footnote code.
              saveToDictWriter.write("$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"/"+footNoteStr+"\n");
              saveToDictWriter.write(dictDescription+"\n");
            }
              // The #code# marker goes into the verse text even when the code has no dictionary
              // entry, so markers can exist without a matching dictionary record.
              footNoteStr=" #"+footNoteStr+"# ";
          }
        }
        desciption+=displayedWordStr+footNoteStr;
      }
      saveToFileWriter.write("$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"\n");
      saveToFileWriter.write(desciption+"\n");
    }
    saveToFileWriter.flush(); saveToFileWriter.close();
    saveToDictWriter.flush(); saveToDictWriter.close();
      // On success the JVM ends here, so a caller never regains control.
      System.exit(0);
      return;
    } catch(Throwable e) {
      // On error the trace is printed and the method returns without exiting.
      e.printStackTrace();
    }
  }
//--------------------------------------------------------------------------------------------------------

  
  //========================= KONVERTÁLÁS ======================
  public static void convertSZPAWordHtmlToImp()
  { 
    convertSZPAWordHtmlToImp(54,"15_1Tim_vegl_opa.html");
    convertSZPAWordHtmlToImp(55,"16_2Tim_vegl_opa.html");
    convertSZPAWordHtmlToImp(56,"17_Tit_vegl_opa.html");
    convertSZPAWordHtmlToImp(59,"20_Jak_vegl_opa.html");
    convertSZPAWordHtmlToImp(60,"21_1Pt_vegl_opa.html");
    convertSZPAWordHtmlToImp(61,"22_2Pt_vegl_opa.html");
    convertSZPAWordHtmlToImp(62,"23_1Jn_vegl.html");
    convertSZPAWordHtmlToImp(63,"24_2Jn_vegl.html");
    convertSZPAWordHtmlToImp(64,"25_3Jn_vegl.html");
    convertSZPAWordHtmlToImp(65,"26_Jud_vegl_opa.html");
    convertSZPAWordHtmlToImp(66,"27_Jel_vegl_opa.html");
  }
  
  
  /**
   * Writes SZPA_Bible<book>.imp and SZPA_Dict<book>.imp, overwriting earlier output. Any failure
   * is only printed, so the remaining books in the list above are still converted.
   */
  public static void convertSZPAWordHtmlToImp(int book,String fileName)
  { try
    {
    String dir = "/Users/administrator/Documents/Munka/www.project.example/SZPA/";
    
    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Bible"+book+".imp") , "UTF-8"));
    BufferedWriter saveToDictWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Dict"+book+".imp") , "UTF-8"));
    
    StringBuilder xml = MyUtil.getFileInString(dir+fileName,"UTF-8",true);
    
    
    MyVector footnoteCodeV = new MyVector();
    MyVector footnoteVerseParamV = new MyVector();
    
    boolean voltBody = false;
    boolean isBible = true;
    int chapter = 0;
    int verse = 0;  
    
    
    // single-chapter books have no chapter heading, so they start at chapter 1
    if(book == 31 || book == 57 
                  || book == 63 || book == 64 || book == 65)
      chapter = 1;
    
   MyHTMLParser parser = new MyHTMLParser();
   parser.parse(xml.toString());
   while(parser.hasNext())
     {
     MyHtmlElement elem = parser.next();
     
     if(elem.isText)
       { 
       if(voltBody && isBible)
         {
         // A text holding ":" whose remainder parses to a positive number is a chapter heading.
         // Otherwise it falls through and is handled as ordinary verse text.
         if(elem.textNonHtml.indexOf(":")!=-1)
           { 
           String str = elem.textNonHtml;
           str = MyUtil.replaceAll(str,":","");
           str = str.trim();
           int newChapter = MyUtil.stringToInt(str);
           if(newChapter>0)
             {
             chapter = newChapter;
             // Verse is reset to 0 so headings and text before the chapter's first verse number
             // are dropped at 101.
             verse = 0;
             
             continue;
             }
           }
         if(elem.text.indexOf(".,")!=-1)
           {
           int pos = elem.textNonHtml.indexOf(".,");
           String str = elem.textNonHtml.substring(0,pos);
           int newVerse = MyUtil.stringToInt(str);
           if(newVerse>0)
             {verse = newVerse;
             saveToFileWriter.write("\n$$$"+MyBookUtil.getBookName(book,chapter,verse)+"\n");
             }
           else
             { MyUtil.println("., és nincs versszám: "+MyBookUtil.getBookName(book,chapter,verse)+" "+elem.textNonHtml);
             }
           // Cuts the "N.," prefix, two characters past its start, so the verse number is not
           // repeated as text. This also happens when no number parsed and no heading was written.
           elem.textNonHtml = elem.textNonHtml.substring(pos+2);
           }
         if(verse == 0) continue;
         
         boolean isFootnoteCode = false;
         
         // A text is a footnote marker when the nearest preceding a element on the parser stack
         // has a class starting with sdfootnote.
         MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV,"a","class",null,parser.stackV.size()-1);
         if(tempElem!=null)
           {
           String str = tempElem.getAttributeValue("class");
           if(!MyUtil.isEmpty(str))
             { str = str.toLowerCase();
             if(str.startsWith("sdfootnote"))
               isFootnoteCode = true;
             }           
           }
         if(isFootnoteCode)
           { VerseParam verseParam = new VerseParam(book,chapter,verse,null);
           // footnoteCodeV and footnoteVerseParamV are parallel: entry i of one belongs to entry i
           // of the other. A repeated code resolves to its first occurrence at 145.
           footnoteVerseParamV.add(verseParam);
           footnoteCodeV.add(elem.textNonHtml);
           saveToFileWriter.write(" #"+elem.textNonHtml+"# ");
           continue;
           }
         
         saveToFileWriter.write(elem.textNonHtml);
         // A space follows only text that has something besides punctuation and whitespace, so
         // punctuation stays glued to the preceding word.
         if(!MyUtil.isConsistOf(elem.textNonHtml," ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"))
           {
           saveToFileWriter.write(" ");
           }
         }  
       else if(voltBody && !isBible)
         { 
         boolean isFootnoteCode = false;
         
         MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV,"a","class",null,parser.stackV.size()-1);
         if(tempElem!=null)
           {
           String str = tempElem.getAttributeValue("class");
           if(!MyUtil.isEmpty(str))
             { str = str.toLowerCase();
             if(str.startsWith("sdfootnote"))
               isFootnoteCode = true;
             }           
           }
         
         if(isFootnoteCode)
           { int index = footnoteCodeV.indexOf(elem.textNonHtml);
           VerseParam verseParam = (VerseParam)footnoteVerseParamV.get(index);
           // A footnote recorded with chapter 0 in a single-chapter book is moved to chapter 1,
           // matching the start value set above.
           if(verseParam.chapter<=0 && (verseParam.book == 31 || verseParam.book == 57 
                                     || verseParam.book == 63 || verseParam.book == 64 || verseParam.book == 65))
               verseParam.chapter = 1;
           
           // Taking over the footnote's book makes splitToVerseRef read short references in the
           // note relative to that book.
           book = verseParam.book;
           chapter = verseParam.chapter;
           verse = verseParam.verse;
           
           // The dictionary key is the verse name, "/" and the footnote code, so one verse can
           // carry several notes.
           saveToDictWriter.write("\n$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"/"+elem.textNonHtml+"\n");
           continue;
           }
           
           
         // Recognised verse references become internal "#b" links, and every other piece is copied
         // unchanged.
         MyVector vv = MyBookUtil.splitToVerseRef(elem.textNonHtml,false,book);
         String dictDescription = "";
         for(int i=0;i<vv.size();i++)
           { if(vv.get(i) instanceof VerseParam)
               { VerseParam verseParam = (VerseParam)vv.get(i);
               dictDescription += "<a href=\"#b"+verseParam.getVerseParamInternalString()+"\">"+verseParam.displayText+"</a>";
               }
             else
               dictDescription += vv.get(i);
           } 
         saveToDictWriter.write(dictDescription);
         }   
       }    
     else if(elem.isStartTag && elem.tagName.equals("body"))
       {
       // Nothing before body is written to either file.
       voltBody = true;  
       }
     else
       { if(elem.isStartTag && elem.tagName.equals("div"))
           {
           // The first div whose id starts with sdfootnote switches to note mode for the rest of
           // the file. isBible is never set back to true.
           String id = elem.getAttributeValue("id");
           if(!MyUtil.isEmpty(id))
             { id = id.toLowerCase();  
               if(id.startsWith("sdfootnote"))
                 isBible = false;
             }
           }
       else if(voltBody && !isBible && (elem.tagName.equals("i")||elem.tagName.equals("b")||elem.tagName.equals("u")||elem.tagName.equals("sub")||elem.tagName.equals("sup")||elem.tagName.equals("br")))
         saveToDictWriter.write(elem.tagText.toLowerCase());
       }
     }  
   saveToFileWriter.flush();
   saveToFileWriter.close();
   
   saveToDictWriter.flush();
   saveToDictWriter.close();
    }
  catch(Throwable e)
    {e.printStackTrace();
    }  
  }

  /**
   * The pass over the dictionary file depends on the footnote vectors filled by the earlier pass
   * over the Bible file, so the two passes must keep this order.
   */
  public static void convertSZPAPeldabeszedekBibleWordHtmlToImp()
  { try
    {
    int book = 20;
    String fileName = "peld_bible.html";
    String dir = "/Users/administrator/Documents/Munka/www.project.example/SZPA/peldabeszedek/";
    
    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Bible"+book+".imp") , "UTF-8"));
    
    StringBuilder xml = MyUtil.getFileInString(dir+fileName,"UTF-8",true);
    
    
    MyVector footnoteCodeV = new MyVector();
    MyVector footnoteVerseParamV = new MyVector();
    
    int chapter = 0;
    int verse = 0;
    int footnoteCode = 0;

   MyHTMLParser parser = new MyHTMLParser();
   parser.parse(xml.toString());
   while(parser.hasNext())
     {
     MyHtmlElement elem = parser.next();
     
     if(elem.isText)
       { 
       int num = MyUtil.stringToInt(elem.textNonHtml.trim());
       MyHtmlElement tempSupElem = MyHTMLParser.getPrevElement(parser.stackV,"sup",null,null,parser.stackV.size()-1);
       MyHtmlElement tempIElem = MyHTMLParser.getPrevElement(parser.stackV,"i",null,null,parser.stackV.size()-1);
       // a superscript number in italics is a verse number, otherwise a footnote reference
       if(num>0 && tempSupElem!=null)
         {if(tempIElem!=null)
            {
            // The file has no chapter headings, so verse 1 starts a new chapter. Chapter starts at
            // 0, so the first verse 1 gives chapter 1. A gap in verse numbers is only logged.
            if(num == 1)
              chapter++;
            else if(verse + 1 != num) 
              MyUtil.println("Kimaradt versszám:"+MyBookUtil.getBookName(book,chapter,verse));
            
            verse = num;
            saveToFileWriter.write("\n$$$"+MyBookUtil.getBookName(book,chapter,verse)+"\n");
            } 
          else
            { VerseParam verseParam = new VerseParam(book,chapter,verse,null);
            footnoteVerseParamV.add(verseParam);
            footnoteCodeV.add(elem.textNonHtml.trim());
            // Footnote numbers are expected to run 1, 2, 3…; a gap is logged but the number is
            // still used.
            if(footnoteCode + 1 != num) 
              MyUtil.println("Kimaradt footnote:"+num+" "+MyBookUtil.getBookName(book,chapter,verse));
            
            footnoteCode = num;
            saveToFileWriter.write(" #"+elem.textNonHtml.trim()+"# ");
            continue;
            }
         }
       else
         {
         // A number without a superscript is written as plain text.
         saveToFileWriter.write(elem.textNonHtml);
         }
         }  
       }    

   saveToFileWriter.flush();
   saveToFileWriter.close();
   
   String fileNameDict = "peld_dict.html";
   //jegyzet
   BufferedWriter saveToDictWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Dict"+book+".imp") , "UTF-8"));
   
   xml = MyUtil.getFileInString(dir+fileNameDict,"UTF-8",true);
   
   // These are reset here and then set from each looked-up footnote.
   chapter = 0;
   verse = 0;
   footnoteCode = 0;

  parser = new MyHTMLParser();
  parser.parse(xml.toString());
  while(parser.hasNext())
    {
    MyHtmlElement elem = parser.next();
    
    if(elem.isText)
      { 
      saveToDictWriter.write(elem.textNonHtml);
      }    
    else if("p".equals(elem.tagName) && elem.isStartTag)
      {
       MyHtmlElement nextElem = parser.getNextStackElem();
       // A note paragraph must start with "<number> ". For "12 See…" the key ends in "/12" and the
       // number is cut from that element's text.
       int pos = nextElem.textNonHtml.indexOf(" ");
       if(pos!=-1)
        { int num = MyUtil.stringToInt(nextElem.textNonHtml.substring(0,pos));
        if(num>0)
          {
          nextElem.textNonHtml = nextElem.textNonHtml.substring(pos+1);
          // The lookup uses the number's string form against the trimmed codes stored at 247.
          int index = footnoteCodeV.indexOf(num+"");
          if(index==-1)
            MyUtil.println("Footnote index?:"+num+" "+MyBookUtil.getBookName(book,chapter,verse));
          VerseParam verseParam = (VerseParam)footnoteVerseParamV.get(index);
          book = verseParam.book;
          chapter = verseParam.chapter;
          verse = verseParam.verse;
          
          saveToDictWriter.write("\n$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"/"+num+"\n");
          }
        }
      }
   else if("i".equals(elem.tagName))
     {
     if(elem.isStartTag)
       saveToDictWriter.write("<i>");
     else
       saveToDictWriter.write("</i>");
     }
  }
   saveToDictWriter.flush();
   saveToDictWriter.close();
   }
  catch(Throwable e)
    { e.printStackTrace();
    }
  }
  
  
  private static void writeDict()
  { try
    {
    MyDictDbFile dict = new MyDictDbFile("/Users/administrator/Documents/Munka/www.project.example/konvertalas/databases/Lange, J.cmt");
    String fileName = MyUtil.getFileNameWithoutExtension(dict.fileName)+".txt";
    
    BufferedWriter saveToFileWriter = null;
    
    // This output is UTF-16, unlike the UTF-8 .imp files. It is written beside the source file
    // with a .txt extension.
    saveToFileWriter =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-16"));
    
    int size = dict.getItemRowCount();
    for(int rowID=0;rowID<size;rowID++)
      {
      MyDictParam param = dict.getDictParam(rowID);
      saveToFileWriter.write("$$$"+param.getWordscript()+"\n"+dict.getDbItemDescription(rowID));
      saveToFileWriter.write("\n\n\n");
      }
    
    saveToFileWriter.flush();
    saveToFileWriter.close();
    }
  catch(Throwable e)
    {e.printStackTrace();
    }
  }

  /**
   * Writes one strings_<code>.xml per language code.
   */
  public static void makeGoogleAndroidLanguageXML()
  { try
    {
    String sourceDir = "/Users/administrator/Downloads";
    
    String[] codes = MyLanguageUtil.getLanguageCodes();
    for(int i=0;i<codes.length;i++)
        {
        String languageCode = codes[i];
        
        String str = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
        
        str += "<resources>\n";
        
        // <?xml version="1.0" encoding="utf-8"?>
        // <resources>
        // <string name="navigate_open">Open</string>
        
        MyProperties ujProperties = new MyProperties(false,true);
        
        MyLanguageUtil.loadLanguageProperties0(ujProperties,languageCode);

        for(int j=0;j<ujProperties.codeDS.getRowCount();j++)
          {
          String key = ujProperties.codeDS.getStringValueAt(j,"KEY");
          String value = ujProperties.getProperty(key,"");
          // English falls back to the key itself. Other languages with an empty value are left out
          // at 414.
          if(languageCode.equals("en") && MyUtil.isEmpty(value))
            value=key;
          String codeKey = key;
          
          // Resource names allow only identifier characters. "@" and "#" get their own markers so
          // they stay distinct from "_": "Open file..." becomes "Open_file___".
          codeKey = MyUtil.replaceAll(codeKey," ","_");
          codeKey = MyUtil.replaceAll(codeKey,".","_");
          codeKey = MyUtil.replaceAll(codeKey,",","_");
          codeKey = MyUtil.replaceAll(codeKey,"?","_");
          codeKey = MyUtil.replaceAll(codeKey,"!","_");
          codeKey = MyUtil.replaceAll(codeKey,"'","_");
          codeKey = MyUtil.replaceAll(codeKey,"(","_");
          codeKey = MyUtil.replaceAll(codeKey,")","_");
          codeKey = MyUtil.replaceAll(codeKey,"-","_");
          codeKey = MyUtil.replaceAll(codeKey,":","_");
          codeKey = MyUtil.replaceAll(codeKey,"*","_");
          codeKey = MyUtil.replaceAll(codeKey,"<","_");
          codeKey = MyUtil.replaceAll(codeKey,">","_");
          codeKey = MyUtil.replaceAll(codeKey,"\"","_");
          codeKey = MyUtil.replaceAll(codeKey,"\\","_");
          codeKey = MyUtil.replaceAll(codeKey,"/","_");
          codeKey = MyUtil.replaceAll(codeKey,"@","_a_");
          codeKey = MyUtil.replaceAll(codeKey,"#","_X_");
          
          char ch = codeKey.charAt(0);
          // A name may not start with a digit: "3 days" becomes "NUM_3_days".
          if(ch>=48 && ch<=57)
            {
            codeKey = "NUM_"+codeKey;
            }
          
          // Apostrophes need a backslash in Android string resources, and "<" and ">" are written
          // as entities.
          value = MyUtil.replaceAll(value,"'","\\'");
          value = MyUtil.replaceAll(value,"<","&lt;");
          value = MyUtil.replaceAll(value,">","&gt;");
          if(value.startsWith(" "))
            {
            // A plain leading space would be trimmed by the resource parser, so a non-breaking
            // space entity keeps it.
            value = "&#160;"+value.substring(1);
            }
          // "@@" marks an entry that is left out.
          if(value.trim().equals("@@"))
            value = "";
          if(!MyUtil.isEmpty(value))
            {str += "    <string name=\""+codeKey+"\">"+value+"</string>\n";
            }
          }
        str += "</resources>\n";
        
        
        MyUtil.saveToFile(str.toString(),sourceDir+"/strings_"+languageCode+".xml","UTF-8",false);
        }
    // Ends the whole process once every language is written. An IOException instead stops the
    // loop, leaving later languages unwritten.
    System.exit(0);
    }
  catch(IOException e)
    {e.printStackTrace();
    }
  }

	
	// Downloads the chapter pages of every IMIT book into one local HTML file
	public static void downloadIMIT()
	{
		try {
			MyVector htmlV=new MyVector();
			htmlV.add("http://zsido.com/konyvek/bresit-mozes-1-konyve/");
			htmlV.add("http://zsido.com/konyvek/smot-mozes-2-konyve/");
			htmlV.add("http://zsido.com/konyvek/vajikra-mozes-3-konyve/");
			htmlV.add("http://zsido.com/konyvek/bamidbar-mozes-4-konyve-3/");
			htmlV.add("http://zsido.com/konyvek/dvarim-mozes-5-konyve/");
			
			htmlV.add("http://zsido.com/konyvek/jehosua-konyve/");
			htmlV.add("http://zsido.com/konyvek/birak-konyve-bernstein-bela-forditasa/");
			htmlV.add("http://zsido.com/konyvek/ruth-konyve/");
			htmlV.add("http://zsido.com/konyvek/samuel-i-konyve/");
			htmlV.add("http://zsido.com/konyvek/samuel-ii-konyve/");
			htmlV.add("http://zsido.com/konyvek/kiralyok-konyve-i-2/");
			htmlV.add("http://zsido.com/konyvek/kiralyok-konyve-ii/");
			
			htmlV.add("http://zsido.com/konyvek/kronikak/");
			htmlV.add("http://zsido.com/konyvek/kronikak-ii/");
			htmlV.add("http://zsido.com/konyvek/ezra-konyve/");
			htmlV.add("http://zsido.com/konyvek/nechemja-konyve/");
			htmlV.add("http://zsido.com/konyvek/eszter-konyve/");
			
			htmlV.add("http://zsido.com/konyvek/job-konyve/");
			htmlV.add("http://zsido.com/konyvek/zsoltarok-tehilim/");
			htmlV.add("http://zsido.com/konyvek/misle-peldabeszedek-konyve/");
			htmlV.add("http://zsido.com/konyvek/kohelet-predikator/");
			htmlV.add("http://zsido.com/konyvek/enekek-eneke/");
			
			htmlV.add("http://zsido.com/konyvek/jesaja-konyve/");
			htmlV.add("http://zsido.com/konyvek/jirmijahu-konyve/");
			htmlV.add("http://zsido.com/konyvek/echa-siralmak/");
			// Empty entries keep their place so that index i+1 stays equal to the book number
			// passed to getBookName. The loop skips them without writing anything.
			htmlV.add("");
			htmlV.add("");

			htmlV.add("");
			htmlV.add("http://zsido.com/konyvek/joel-konyve/");
			htmlV.add("http://zsido.com/konyvek/amosz-konyve/");
			htmlV.add("http://zsido.com/konyvek/ovadja-konyve/");
			htmlV.add("http://zsido.com/konyvek/jona-konyve/");
			
			htmlV.add("http://zsido.com/konyvek/micha-konyve/");
			htmlV.add("http://zsido.com/konyvek/nachum-konyve/");
			htmlV.add("http://zsido.com/konyvek/chavakuk-konyve/");
			htmlV.add("http://zsido.com/konyvek/cefanja-konyve/");
			htmlV.add("http://zsido.com/konyvek/chaggaj-konyve-2/");
			
			htmlV.add("http://zsido.com/konyvek/zecharja-konyve/");
			htmlV.add("http://zsido.com/konyvek/malachi-konyve/");
			
			
			String htmlFileName="/Users/administrator/Downloads/IMIT.html";
			BufferedWriter out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(htmlFileName),false),"UTF-8"));
			
			// The charset declared here matches the UTF-8 writer, so the converter reads the
			// accented text back unchanged.
			out.write("<head><meta charset=\"utf-8\" /></head><body>" + "\n\n"+"\n\n"+"\n\n"+"\n");

			for (int i=0; i < htmlV.size(); i++)
			{
				String link=(String) htmlV.get(i);
				MyUtil.println("\n"+(i+1)+". "+link);
				if (MyUtil.isEmpty(link)) continue;
				
				// This tag is read back by convertIMIT2imp, which looks up the book number from
				// the text inside it.
				out.write("<book>" + MyBookUtil.getBookName(i+1) + "</book>"+"\n\n\n");

				
				String content=MyUtil.getHttpUrlData(link);
				
				
				// Everything before the chapter list is cut away. If the marker is missing,
				// indexOf gives -1, substring throws, and the outer catch ends the whole download.
				int pos=content.indexOf("Fejezetek");
				content=content.substring(pos);
				
				MyHTMLParser contentParser=new MyHTMLParser();
				contentParser.isDecodeHtml=false;
				contentParser.parse(content);
				
				while (contentParser.hasNext()) {
					MyHtmlElement elem=contentParser.next();
					if (elem.isText) continue;
					
					// Only anchors whose tag text contains "fejezetek" are chapter links. The
					// first closing ul ends the chapter list for this book.
					if ("a".equals(elem.tagName) && elem.tagText.indexOf("fejezetek")!=-1) {
						String href=elem.getAttributeValue("href");
						
						MyUtil.println("   "+href);
						
						content=MyUtil.getHttpUrlData(href);

						// Keeps only the article body and drops the share block after it. If
						// either marker is missing, substring throws as it does above.
						pos=content.indexOf("<article>");
						content=content.substring(pos + "<article>".length());
						pos=content.indexOf("</article>");
						content=content.substring(0,pos);

						pos=content.indexOf("<li class=\"share_title\">");
						content=content.substring(0,pos);

						
						content=MyUtil.replaceAll(content, "</p>", "</p>" + "\n");
						content=MyUtil.replaceAll(content, "</div>", "</div>" + "\n");
						content=MyUtil.replaceAll(content, "</header>", "</header>" + "\n");
						content=MyUtil.replaceAll(content, "<ul class=\"clearfix\">", "");
						
						out.write(content+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
					}
					else if (elem.isEndTag && "ul".equals(elem.tagName)) {
						break;
					}
				}
			}
			
			out.flush();
			out.close();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

	}

	
	// Converts the downloaded IMIT HTML file into the .imp import format
	public static void convertIMIT2imp()
	{
		try {

			String htmlFileName="/Users/administrator/Documents/Munka/www.scripture-app.example/NIV/IMIT ok/IMIT.html";
			StringBuilder sb=MyUtil.getFileInString(htmlFileName, "UTF-8", false);
			// Char 160 is a non-breaking space. Turning it into a plain space lets trim and the ".
			// " tokenizing below match it.
			sb=MyUtil.replaceAll(sb, (char)160+"", " ");	// nbsp -> sima space
			sb=MyUtil.replaceAll(sb, "<p>&nbsp;</p>", "");
			
			int book=0, chapter=0, lastChapter=0, verse=0, chapter2=0;
			String title2="";
			String impFileName="/Users/administrator/Documents/Munka/www.scripture-app.example/NIV/IMIT ok/IMIT.imp";
			BufferedWriter out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impFileName),false),"UTF-8"));

			MyHtmlElement prevElem=null, prevTag=null;
			String lastVerseText=null;
			boolean mostVoltHeader=false, haederOtaVoltTitle=false;
			
			MyHTMLParser parser=new MyHTMLParser();
			parser.isDecodeHtml=true;
			parser.parse(sb.toString());
			// The parser already holds its own copy of the text, so the buffer is emptied here.
			sb.setLength(0);
			while (parser.hasNext())
			{
				MyHtmlElement elem=parser.next();
				
				// Look-ahead of one element. It is used below to skip a paragraph that is directly
				// followed by a centered div.
				MyHtmlElement elem1=parser.getNextStackElem(1);
				parser.getNextStackElem(2);
				
				if (elem.isText) continue;		// IDE KELL!!!
				
				if (elem.isStartTag && "book".equals(elem.tagName))
				{
					// Assumes the element after <book> is its text node. An unknown name is only
					// logged, and processing continues with that book value.
					elem=parser.next();
					book=MyBookUtil.searchInBookHashMap(elem.text);
					
					if (book<=0) MyUtil.println("Hibás BOOK:"+elem);
					
					chapter=0;
					verse=0;
					continue;
				}
				else if (
									(elem.isStartTag && "div".equals(elem.tagName) && elem.containsAttribute("class", "content_bg"))
							||	(elem.isStartTag && "div".equals(elem.tagName) && elem.containsAttribute("class", "content_share clearfix"))
							|| (elem.isStartTag && "section".equals(elem.tagName))
							|| (elem.isStartTag && "head".equals(elem.tagName))
							|| (elem.isStartTag && "meta".equals(elem.tagName))
							|| (elem.isStartTag && "body".equals(elem.tagName))
							|| (elem.isStartTag && "br".equals(elem.tagName))
						) continue;
				else if (elem.isStartTag && "header".equals(elem.tagName))
				{
					chapter2=0;
					title2="";
					haederOtaVoltTitle=false;
					while (parser.hasNext())
					{
						elem=parser.next();
						
						// The header's chapter number is the text before the first '.'. It is kept
						// in chapter2 and only adopted at the next verse.
						if (elem.isText && chapter2==0) {
							String text=elem.text.trim();
							int pos=text.indexOf(".");
							if (pos!=-1) {
								String str=text.substring(0,pos);
								chapter2=MyUtil.stringToInt(str);
								
								
								mostVoltHeader=true;
								verse=0;
							}
							
						}
						else if (elem.isStartTag && "h1".equals(elem.tagName) && elem.containsAttribute("class", "post_title")) {
							elem=parser.next();
							if (elem.isText && MyUtil.isEmpty(title2)) {
								title2=elem.text.trim();
							}
						}
						else if (elem.isEndTag && "header".equals(elem.tagName)) break;
					}
				}
				else if (elem.isStartTag && "div".equals(elem.tagName) 
						&& (elem.containsAttribute("align", "center") || elem.tagText.indexOf("text-align: center")!=-1))
				{
					String title="";
					
					while (parser.hasNext())
					{
						elem=parser.next();
						
						if (elem.isText) {
							title+=elem.textNonHtml;
							
							if (elem.text.endsWith(". fejezet")) {
								MyUtil.println("DIV TITLE-n belül fejezet: " 
											+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "   " + title
											);
							}
						}
						else if (elem.isEndTag && "p".equals(elem.tagName)) {
								if (!title.endsWith("\n")) title+="\n";				
						}
						else if (elem.isEndTag && "div".equals(elem.tagName)) break;
					}					// while
					
					// Each non-empty line of a centered block becomes its own title.
					title=MyUtil.trim(title, " \n", true, true);
					if (!MyUtil.isEmpty(title)) {
						haederOtaVoltTitle=true;
						MyVector v=MyUtil.tokenize(title, "\n");
						for (int i=0; i<v.size(); i++) {
							title=(String)v.get(i);
							out.write(" <title>"+title+"</title> ");
						}
					}
				}
				else if (elem.isStartTag && "p".equals(elem.tagName) 
						&& (elem.containsAttribute("align", "center") || elem.tagText.indexOf("text-align: center")!=-1))
				{
					String title="";
					
					while (parser.hasNext())
					{
						elem=parser.next();
						if (elem.isText) {
							title+=elem.textNonHtml;
							
							if (elem.text.endsWith(". fejezet")) {
								MyUtil.println("P TITLE-n belül fejezet: " 
											+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "   " + title
											);
							}
						}
						else if (elem.isEndTag && "p".equals(elem.tagName)) {
							break;
						}
					}

					if (!MyUtil.isEmpty(title.trim())) {
						haederOtaVoltTitle=true;
						out.write(" <title>" + title + "</title> ");
					}
				}
				else if (elem.isStartTag && ("div".equals(elem.tagName) || "p".equals(elem.tagName)))
				{
					// P, HA A KÖVIBEN UTÁNA DIV CENTER
					boolean voltP=false, mostVoltBR=false;
					MyHtmlElement firstElem=elem;
					if (elem1!=null && elem1.isStartTag && "div".equals(elem1.tagName) && elem1.containsAttribute("align", "center")) {
						continue;
					}
					lastVerseText="";

					while (parser.hasNext())
					{
						elem=parser.next();
						
						elem1=parser.getNextStackElem(1);
						
						if (elem1!=null && elem1.isStartTag && "div".equals(elem1.tagName) && elem1.containsAttribute("align", "center")) {
							MyUtil.println("DIV CENTER van belül: " 
										+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "?   " + (elem.text));
						}
						
						// ÚJ VERS VAGY FEJEZET!!
						
						if (elem.isText)
						{
							// The delimiters are kept as tokens. For example, "3. fejezet" yields
							// "3", ".", " ", "fejezet", and "12. text" yields "12", ".", " ",
							// "text".
							MyVector v=MyUtil.tokenizeWithDelims(elem.text, ". ", false);
							for (int i=0; i<v.size(); i++)
							{
								String str=(String)v.get(i);
								if (!MyUtil.isNumberString(str)) {
									if ((verse==0 || chapter==0 || mostVoltHeader) && !MyUtil.isEmpty(str.trim())) {
										MyUtil.println("0. vers vagy fejezet: " 
												+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "   " + (elem.text));
									}
									out.write(str);
									lastVerseText+=str;
									mostVoltBR=false;
									continue;
								}
								
								String nextStr="";
								if (i+1<=v.size()-1) nextStr=(String)v.get(i+1);
								
								// A number counts as a verse or chapter number only when '.'
								// follows it, when it is the whole text, when only a space follows
								// it, or when it is the last token.
								if (nextStr.equals(".") || v.size()==1 || (nextStr.equals(" ") && v.size()==2) || i==v.size()-1) { // van verssz, ha '.', '. fejezet' vagy "123." alakú
									String next2Str="";
									if (i+2<=v.size()-1) next2Str=(String)v.get(i+2);
									String next3Str="";
									if (i+3<=v.size()-1) next3Str=(String)v.get(i+3);
									boolean isFejezet=false;
									if (next2Str.equals(" ") && next3Str.equals("fejezet")) 
										isFejezet=true;
									
									int number2=MyUtil.stringToInt(str);
									if (isFejezet) { // ez most fejezet, +3 léptetjük a ciklust			
										// The accepted chapter sequences are 1, the next chapter,
										// or a repeat right after a header. Any other number is
										// logged, but it is applied anyway.
										if (number2==1 || number2==chapter+1 || (number2==chapter && mostVoltHeader)) {
										}
										else {
											MyUtil.println("Hibás fejezet: " 
													+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + " ?? " + number2 + "   " + (lastVerseText)
													);
										}
										// Skips the ".", " " and "fejezet" tokens that follow the
										// number.
										chapter=number2; i+=3;
										mostVoltHeader=false;
										verse=0;
										continue;
									}

									
									// A FELIRAT FEJEZETNEK FELFOGÁSÁNÁL IS NÉHA SZÁMOZÁSI HIBA VAN
									if (chapter2==chapter+1 && mostVoltHeader) {
										chapter=chapter2; chapter2=0;
									}
									
									
									if (chapter==0) {
										MyUtil.println("Chapter 0 fejezet: " 
												+ MyBookUtil.getBookName(book, true, false) + "   " + (lastVerseText)
												);										
									}
									
									if (number2==1 && chapter==lastChapter+1) {		// HA A KÖVETKEZŐ FEJEZET 1. VERSE -> KÖVETKEZŐ FEJEZET, OK
									}
									else if (number2==verse+1) {
									}
									else {
										// Flushing first makes the file content line up with the
										// console warning. A verse number out of sequence is still
										// written.
										out.flush();
										MyUtil.println("Hibás versszám: " 
												+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + " ?? " + number2 + "   " + (lastVerseText)
												);									
									}
									verse=number2;
									// Each verse starts on its own line as "$$$Book
									// chapter:verse".
									out.write("\n$$$" + MyBookUtil.getBookName(book, true, false)+" "+chapter+":"+verse + "\n");
									lastVerseText+="  "+MyBookUtil.getBookName(book, true, false)+" "+chapter+":"+verse + "  ";
									i++;
									// Skips the "." token and, if present, the space after it.
									if (next2Str.equals(" ")) i++;		// HA VAN SZÓKÖZ IS UTÁNA
									mostVoltHeader=false; mostVoltBR=false;
									lastChapter=chapter;
									
									// The header's h1 title is written only if no centered title
									// appeared since that header.
									if (!haederOtaVoltTitle && !MyUtil.isEmpty(title2)) {
										out.write(" <title>" + title2 + "</title> ");
										haederOtaVoltTitle=true; title2="";
									}
									
									// <p> is opened at most once per block, at its first verse. It
									// is closed at the block end only if it was opened.
									if (!voltP) {
										out.write("<p>");
										voltP=true;
									}
								}
								else { // nem valós verssz
									out.write(str);
									lastVerseText+=str;
									mostVoltBR=false;
									continue;
								}
							}
						}						// if text
						else if ("br".equals(elem.tagName))
						{
							// Consecutive <br> tags collapse into one. Any text resets this.
							if (!mostVoltBR) {
								out.write("<br> ");
								mostVoltBR=true;
							}
						}
						else if (elem.isEndTag && ("p".equals(elem.tagName) || "div".equals(elem.tagName) || "section".equals(elem.tagName))) {
							if (voltP) {
								out.write("</p> ");
								voltP=true;
							}
							break;
						}
					}
				}
				else if (elem.isStartTag)
				{
					MyUtil.println("Ismeretlen ELEM:" + elem + "    "
								+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse);
				}
				
				prevElem=elem;
				if (!elem.isText) prevTag=elem;
			}
			
			out.flush();
			out.close();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}


	
	public static void convertESV2imp(String bibleDirName, String charsetName) {
		// Any failure is printed and swallowed; if it happens before the write at the end, no
		// output file is written at all.
		try {
			
			MyHashMap footnoteTextHashMap = new MyHashMap();
			// Collects one entry per verse, in output order; 31000 is only an initial capacity.
			MyVector outV = new MyVector(31000);
			
			// cross references, keyed by their cid
			String filename = bibleDirName+"/_crossrefs.cre.xml";
			// Cross-references and notes share footnoteTextHashMap, so a note id equal to a cid
			// replaces that cross-reference.
			String footnoteHtml = MyUtil.getFileInString(filename, charsetName, true).toString();
			
			
			// These entity names are replaced textually before parsing, so the parser only ever
			// sees the literal dash and apostrophe characters.
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&emdash;", "\u2014");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&endash;", "\u2013");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&apos;", "\'");
			
			String footnoteText = "";
			int book = 0;
			
				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(footnoteHtml);
				footnoteHtml = "";
				while (parser.hasNext()) {
					MyHtmlElement elem = (MyHtmlElement) parser.next();
					
					// Book number of the enclosing <book>, passed to splitToVerseRef for the
					// following <text> entries.
					if (elem.isStartTag&&elem.tagName.equals("book")) {
						String str = elem.getAttributeValue("num");
						book = MyUtil.stringToInt(str);
						
					} else if (elem.isStartTag&&elem.tagName.equals("cid")) {
						
						String footnoteLink;
						// The element right after <cid> is taken as the id text.
						elem = (MyHtmlElement) parser.next();
						footnoteLink = (elem.text);
						if (MyUtil.isEmpty(footnoteText))
							MyUtil.println("Empty crossref: "+elem.tagText+"  -  "+ "  -  "+elem);
						// Stores the text built from the preceding <text> element, so <text> must
						// come before its <cid>. footnoteText is not cleared here, so a cid
						// without its own <text> gets the previous entry's text.
						footnoteTextHashMap.put(footnoteLink, footnoteText.toString().trim());
						
					} else if (elem.isStartTag&&elem.tagName.equals("text")) {
						
						elem = (MyHtmlElement) parser.next();
						footnoteText = (elem.text);
						MyVector vv;
						// Reference parts become "#b..." links and plain parts are copied as they
						// are.
						vv = MyBookUtil.splitToVerseRef(footnoteText, false, book);
						footnoteText = "";
						for (int i = 0; i < vv.size(); i++) {
							if (vv.get(i) instanceof VerseParam) {
								VerseParam verseParam2 = (VerseParam) vv.get(i);
								footnoteText += "<a href=\"#b"+verseParam2.getVerseParamInternalString()+"\">"+verseParam2.displayText+"</a>";
							} else {
								String str = (String) vv.get(i);
								footnoteText += str;
								if (MyUtil.isContains(str, "0123456789") && str.indexOf("ver.")==-1)
									MyUtil.println("Hibás link felismerés: "+str+" - "+elem.tagText+"  -  "+ "  -  "+elem);
							}
						}
						
					}
				}
			
			
			// notes, keyed by their id
			filename = bibleDirName+"/_notes.text.xml";
			footnoteHtml = MyUtil.getFileInString(filename, charsetName, true).toString();


			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&emdash;", "\u2014");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&endash;", "\u2013");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&apos;", "\'");
			
				MyHTMLParser parser2 = new MyHTMLParser();
				parser2.isDecodeHtml = true;
				parser2.parse(footnoteHtml);
				
				while (parser2.hasNext()) {
					MyHtmlElement elem2 = (MyHtmlElement) parser2.next();
					
					if (elem2.isStartTag&&elem2.tagName.equals("note")) {
						String footnoteId;
						footnoteId = elem2.getAttributeValue("id");
						String footnoteText2 = "";
						while (parser2.hasNext()) {
							elem2 = (MyHtmlElement) parser2.next();
							if (elem2.isEndTag&&elem2.tagName.equals("note"))
								break;
							else if (elem2.isText) footnoteText2 += elem2.textNonHtml;
							else if (elem2.isStartTag&&elem2.tagName.equals("i")) footnoteText2 += "<i>";
							else if (elem2.isEndTag&&elem2.tagName.equals("i")) footnoteText2 += "</i>";
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "catch-word")) footnoteText2 += "<b>";
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "divine-name")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "small-caps")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "us-time")) {}
							else if (elem2.isEndTag&&elem2.tagName.equals("span")) {
								// close the bold only if the matching span was a catch-word
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser2.stackV, "span", null, null, parser2.stackV.size()-1);
								// The bold is closed only when the enclosing open span was a
								// catch-word span, so other spans leave the markup balanced.
								if (tempElem!=null&&tempElem.containsAttribute("class", "catch-word")) {	
								footnoteText2 += "</b>";
								}
							}
							else if (elem2.isStartTag&&elem2.tagName.equals("a")&&elem2.containsAttribute("href", "preface")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("a")&&elem2.containsAttribute("href", "preface#gender")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("a")&&elem2.containsAttribute("href", "preface#sons")) {}
							else if (elem2.isEndTag&&elem2.tagName.equals("a")) {}
							else if (elem2.tagName.equals("verse-num")) {}
							else {
								MyUtil.println("Unknown NOTE tag: "+elem2.tagText+"  -  "+ "  -  "+elem2);
							}
						}
						
						// The map already holds cross-references, so a clash may be with a cid as
						// well as with another note.
						if (footnoteTextHashMap.containsKey(footnoteId)) {
							MyUtil.println("Duplicate note: "+footnoteId+" - "+elem2.tagText+"  -  "+ "  -  "+elem2);
						}
						footnoteTextHashMap.put(footnoteId, footnoteText2.toString().trim());
						
					}
				}
			
			
			

			// book files are the ones whose name starts with a digit
			File dir = new File(bibleDirName);
			String[] list = dir.list();
			MyVector fileListV = new MyVector(list); 
			// Sorting fixes the order of books in the output, because entries are written in the
			// order the files are read.
			MyUtil.sortVectorOneDimension(fileListV);
			for (int fi = 0; fi < fileListV.size(); fi++) {
				String filename2 = (String) fileListV.get(fi);
				// Only file names starting with a digit are book files; the cross-reference and
				// notes files start with "_" and are skipped.
				if (!(filename2.startsWith("0")||filename2.startsWith("1")||filename2.startsWith("2")||filename2.startsWith("3")||filename2.startsWith("4")||
						filename2.startsWith("5")||filename2.startsWith("6")||filename2.startsWith("7")||filename2.startsWith("8")||filename2.startsWith("9")))
					continue;
				
				
				MyUtil.println("****** "+filename2);
				

				filename2 = bibleDirName+"/"+filename2;
				String fileHtml = MyUtil.getFileInString(filename2, charsetName, true).toString();
				String textHtml = fileHtml;
				int book1 = 0;
				int chapter = 0;
				int verse = 0;
				int lastVerse = 0;
				
		
			
				textHtml = MyUtil.replaceAll(textHtml, "&emdash;", "\u2014");
				textHtml = MyUtil.replaceAll(textHtml, "&endash;", "\u2013");
				textHtml = MyUtil.replaceAll(textHtml, "&apos;", "\'");
				

				int footnoteId = 0;
				boolean isPoetry = false;
				
				MyHTMLParser textParser = new MyHTMLParser();
				textParser.isDecodeHtml = true;
				textParser.parse(textHtml);
				StringBuilder tempSB = new StringBuilder();
				MyHtmlElement next1Elem, next2Elem;
				while (textParser.hasNext()) {
					MyHtmlElement elem = (MyHtmlElement) textParser.next();
					
					next1Elem = null; next2Elem = null;
					if (textParser.stackIndex+1<textParser.elemV.size())
						next1Elem = textParser.getElem(textParser.stackIndex+1);
					if (textParser.stackIndex+2<textParser.elemV.size())
						next2Elem = textParser.getElem(textParser.stackIndex+2);
					
					if (elem.isText) {
						tempSB.append(elem.textNonHtml);
						continue;
					}
					
					if (elem.tagName.equals("crossway-bible")) continue;
					else if (elem.isStartTag&&elem.tagName.equals("book")) {
						String str = elem.getAttributeValue("num");
						book1 = MyUtil.stringToInt(str);
						continue;
					}
					else if (elem.isEndTag&&elem.tagName.equals("book")) continue;
					else if (elem.tagName.equals("marker")) continue;
					else if (elem.isStartTag&&elem.tagName.equals("chapter")) {
						String str = elem.getAttributeValue("num");
						chapter = MyUtil.stringToInt(str);
						// Note numbers restart at 1 in every chapter.
						footnoteId = 0;
						continue;
					}
					else if (elem.isEndTag&&elem.tagName.equals("chapter")) continue;
					
					else if (elem.isStartTag&&elem.tagName.equals("heading")) {
						// Only the text inside a heading is kept and nested tags are dropped. The
						// heading stays in tempSB and becomes part of the next verse written.
						tempSB.append("<title>");
						while (textParser.hasNext()) {
							elem = (MyHtmlElement) textParser.next();
							if (elem.isEndTag&&elem.tagName.equals("heading")) break;
							else if (elem.isText) tempSB.append(elem.textNonHtml);
						}
						tempSB.append("</title> ");
					}
					else if (elem.isStartTag&&elem.tagName.equals("subheading")) {
						tempSB.append("<title>");
						while (textParser.hasNext()) {
							elem = (MyHtmlElement) textParser.next();
							if (elem.isEndTag&&elem.tagName.equals("subheading")) break;
							else if (elem.isText) tempSB.append(elem.textNonHtml);
						}
						tempSB.append("</title> ");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("begin-paragraph")) {
						// Poetry mode lasts from a line-group paragraph start until the next
						// end-paragraph.
						if (elem.containsAttribute("class", "line-group")) isPoetry = true;
						if (isPoetry) tempSB.append("<lg><l>");
						else tempSB.append("<p>");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("end-paragraph")) {
						if (isPoetry) tempSB.append("</l> </lg> ");
						else tempSB.append("</p> ");
						isPoetry = false;
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("verse")) {
						String str = elem.getAttributeValue("num");
						verse = MyUtil.stringToInt(str);
						continue;
					}
					else if (elem.isEndTag&&elem.tagName.equals("verse")) {
						
						// one verse skipped: write an empty entry for it
						if (verse>1&&lastVerse+2==verse) {
							MyUtil.println("Kimaradt vers: "+elem.tagText+"  -  "+book1+"."+chapter+"."+verse+"  -  "+elem);
							String tempRow = "";
							tempRow += "$$$"+MyBookUtil.getBookName(book1, true, false)+" "+chapter+":"+(verse-1)+"\n";
							tempRow += "\n";
							tempRow += "\n";
							outV.add(tempRow);
						}
						
						
						String tempRow = "";
						// Entry format: "$$$<book name> <chapter>:<verse>", a newline, the
						// collected text, then two newlines, for example "$$$<name>
						// 3:16\n...\n\n".
						tempRow += "$$$"+MyBookUtil.getBookName(book1, true, false)+" "+chapter+":"+verse+"\n";
						tempRow += tempSB.toString();
						tempRow += "\n";
						tempRow += "\n";
						outV.add(tempRow);
						// Clearing tempSB here means anything seen after this verse's end tag
						// belongs to the next verse.
						tempSB.setLength(0);
						lastVerse = verse;
						// Until the next <verse> start, log messages show verse 0.
						verse = 0;
						continue;
					}
					
					else if (elem.tagName.equals("crossrefs")) continue;
					else if (elem.isStartTag&&elem.tagName.equals("crossref")) {
						String footnoteCode = elem.getAttributeValue("let");
						String footnoteId2 = elem.getAttributeValue("cid");
						String footnoteText3 = (String) footnoteTextHashMap.get(footnoteId2);
						// A marker whose text is missing or empty is left out of the verse
						// entirely.
						if (MyUtil.isEmpty(footnoteText3)) {
							MyUtil.println("Üres footnote crossref: "+footnoteId2+" - "+elem.tagText+"  -  "+ book1+"."+chapter+"."+verse+"  -  "+elem);
							continue;
						}
						tempSB.append("<note n=\""+footnoteCode+"\">");
						tempSB.append(footnoteText3);
						tempSB.append("</note> ");
					}

					else if (elem.isStartTag&&elem.tagName.equals("note")) {
						String footnoteId2 = elem.getAttributeValue("nid");
						String footnoteText3 = (String) footnoteTextHashMap.get(footnoteId2);
						if (MyUtil.isEmpty(footnoteText3)) {
							MyUtil.println("Üres footnote note: "+footnoteId2+" - "+elem.tagText+"  -  "+ book1+"."+chapter+"."+verse+"  -  "+elem);
							continue;
						}
						// Incremented only after the lookup succeeds, so skipped notes leave no
						// gaps in the numbering.
						footnoteId++;
						tempSB.append("<note n=\""+footnoteId+"\">");
						tempSB.append(footnoteText3);
						tempSB.append("</note> ");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-double")) tempSB.append("”");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "continue-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "continue-inner-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-inner-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-inner-double")) tempSB.append("”");
					
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-single")) tempSB.append("‘");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-single")) tempSB.append("’");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "continue-single")) tempSB.append("‘");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-inner-single")) tempSB.append("‘");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-inner-single")) tempSB.append("’");

					else if (elem.isStartTag&&elem.tagName.equals("begin-block-indent")) {}
					else if (elem.isStartTag&&elem.tagName.equals("end-block-indent")) {}
					
					else if (elem.isStartTag&&elem.tagName.equals("begin-line")) {}
					else if (elem.isStartTag&&elem.tagName.equals("end-line")&&elem.containsAttribute("class", "br")) {
						// In poetry a line break ends the current <l> and opens a new one inside
						// the same <lg>.
						if (isPoetry) tempSB.append("</l> <l>");
						else tempSB.append("<br/> ");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("end-line")&&elem.getAttributeCount()==0) {}

					else if (elem.isStartTag&&elem.tagName.equals("span")&&elem.containsAttribute("class", "divine-name")) {}
					else if (elem.isStartTag&&elem.tagName.equals("span")&&elem.containsAttribute("class", "small-caps")) {}
					else if (elem.isEndTag&&elem.tagName.equals("span")) {}
					else if (elem.tagName.equals("selah")) {}

					else if (elem.isStartTag&&elem.tagName.equals("?xml")) {}
					else if (elem.isStartTag&&elem.tagName.equals("!doctype")) {}
					
					else if (elem.isStartTag&&elem.tagName.equals("woc")) tempSB.append("<redl>");
					else if (elem.isEndTag&&elem.tagName.equals("woc")) tempSB.append("</redl> ");

					else {
						MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+book1+"."+chapter+"."+verse+"  -  "+elem);
						// Unrecognised tags are copied into the verse text unchanged, as well as
						// being logged.
						tempSB.append(elem.tagText);
					}
					

				}
				
		
			}
			

			// The file is written two directory levels above bibleDirName. It is always
			// overwritten, not appended to, and is encoded as UTF-8 whatever charsetName the input
			// files used.
			String impfileName = bibleDirName+"/../../ESV.imp";
			BufferedWriter out;
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false),"UTF-8"));
			for (int vi = 0; vi < outV.size(); vi++) {
				out.write((String) outV.get(vi));
			}
			out.flush();
			out.close();
			

		} // try
		catch (Throwable e) { e.printStackTrace(); }
		
		
	}


  /**
   * Writes Greek entries from Strong_HU.dic to an HTML file, each followed by the Balázs K.,
   * Thayer and Strong entries found under the same lookup code.
   */
  public static void ogorogLektoralashoz() {
    try {
      
      BufferedWriter saveToFileWriter=null;
      
      MyDictDbFile dict  = new  MyDictDbFile ("databases/Strong_HU.dic");
      
      MyDictDbFile strongDb = new MyDictDbFile("databases/Strong_EN.dic");
      MyDictDbFile balazsDb = new MyDictDbFile("databases/BalazsKaroly.dic"); 
      MyDictDbFile thayerDb = new MyDictDbFile("databases/Thayer.dic"); 
      
      {
        String filename="/Users/administrator/Downloads/gorog3.html";
        saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF-8"));
        saveToFileWriter.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
        saveToFileWriter.write("<head>");
        saveToFileWriter.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
        saveToFileWriter.write("</head>");
      }     
      MyLanguageUtil.setCurLanguageCodeUnofficial("hu");
      MyLanguageUtil.languageProperties=null;
      
      int size=dict.getItemRowCount();
      // The row count read above is replaced, so the loop covers rows 900 to 999.
      int start=900; size=100;
      for (int rowID=start; rowID<start+size; rowID++) {
        String str="";
        // This code is the key used to look up the same word in each reference dictionary.
        String strong=dict.getDictLookupCodeStr(rowID);
        MyDictParam param=dict.getDictParam(rowID);
        str+="<b><font size=+3>"+param.code+"</font></b>\n";        
        str+="<b><font size=+3>"+dict.getDictCodeWordscriptTransliterationStr(rowID)+"</font></b>\n";
        str+=dict.getDbItemDescription(rowID)+"\n";
        str+="\n\n";
        str+="---------------> Info\n";
        
        {
          // A result of -1 means no entry for this code, and that source's block is left out.
          int rowID2=balazsDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=balazsDb.getDictParam(rowID2);
            // The non-breaking spaces between code and wordscript become &nbsp; in the escaping
            // below.
            str+="<b><i>Balázs K. (G"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=balazsDb.getDbItemDescription(rowID2)+"\n\n\n";
          }
        }   
        
        {
          int rowID2=thayerDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=thayerDb.getDictParam(rowID2);
            str+="<b><i>Thayer (G"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=thayerDb.getDbItemDescription(rowID2)+"\n\n\n";
          }
        }        
        
        {
          int rowID2=strongDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=strongDb.getDictParam(rowID2);
            str+="<b><i>Strong (G"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=strongDb.getDbItemDescription(rowID2)+"\n\n";
          }
        }
        
        str+="<---------------\n";
        str+="\n\n\n";
        
        // Ampersands are escaped before the later steps so that the "&gt;" and "&nbsp;" entities
        // they insert keep a single ampersand instead of turning into "&amp;gt;".
        str=MyUtil.replaceAll(str, "&", "&amp;"); // ez csak először!
        // The arrow in the Info marker line becomes "-&gt;".
        str=MyUtil.replaceAll(str, "->", "-&gt;");
        str=MyUtil.replaceAll(str, "\u00A0", "&nbsp;");
        str=MyUtil.replaceAll(str, "\r\n", "<br>\n");
        str=MyUtil.replaceAll(str, "\r", "<br>\n");
        str=MyUtil.replaceAll(str, "\n", "<br>\n");
        saveToFileWriter.write(str);
      }
      saveToFileWriter.flush();
      saveToFileWriter.close();      
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }
  

  /**
   * Same layout as the Greek listing, for Hebrew entries, with BDB and Strong as the reference
   * sources.
   */
  public static void oheberLektoralashoz() {
    try {
      
      BufferedWriter saveToFileWriter=null;
      
      MyDictDbFile dict  = new  MyDictDbFile ("databases/Strong_HU_HEB.dic");      
      MyDictDbFile strongDb = new MyDictDbFile("databases/Strong_EN.dic");
      MyDictDbFile bdbDb = new MyDictDbFile("databases/BDB.dic");
      
      {
        String filename="/Users/administrator/Downloads/heber3.html";
        saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF-8"));
        saveToFileWriter.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
        saveToFileWriter.write("<head>");
        saveToFileWriter.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
        saveToFileWriter.write("</head>");
      }     
      MyLanguageUtil.setCurLanguageCodeUnofficial("hu");
      MyLanguageUtil.languageProperties=null;
      
      int size=dict.getItemRowCount();
      // The loop covers rows 1000 to 1999, whatever the row count read above.
      int start=1000; 
      size=1000;
      for (int rowID=start; rowID<start+size; rowID++) {
        String str="";
        String strong=dict.getDictLookupCodeStr(rowID);
        MyDictParam param=dict.getDictParam(rowID);
        str+="<b><font size=+3>"+param.code+"</font></b>\n";        
        str+="<b><font size=+3>"+dict.getDictCodeWordscriptTransliterationStr(rowID)+"</font></b>\n";
        str+=dict.getDbItemDescription(rowID)+"\n";
        str+="\n\n";
        str+="---------------> Info\n";
        
        {
          int rowID2=bdbDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=bdbDb.getDictParam(rowID2);
            str+="<b><i>BDB (H"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=bdbDb.getDbItemDescription(rowID2)+"\n\n\n";
          }
        }   
        
        {
          int rowID2=strongDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=strongDb.getDictParam(rowID2);
            str+="<b><i>Strong (H"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=strongDb.getDbItemDescription(rowID2)+"\n\n";
          }
        }
        
        str+="<---------------\n";
        str+="\n\n\n";
        
        str=MyUtil.replaceAll(str, "&", "&amp;"); // ez csak először!
        str=MyUtil.replaceAll(str, "->", "-&gt;");
        str=MyUtil.replaceAll(str, "\u00A0", "&nbsp;");
        str=MyUtil.replaceAll(str, "\r\n", "<br>\n");
        str=MyUtil.replaceAll(str, "\r", "<br>\n");
        str=MyUtil.replaceAll(str, "\n", "<br>\n");
        saveToFileWriter.write(str);
      }
      saveToFileWriter.flush();
      saveToFileWriter.close();      
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] argc) {
    MyMain myMain=null;
    try {
      myMain = new ZalmeLin(true);
      MyLanguageUtil.setCurLanguageCodeUnofficial("en");
      MyLanguageUtil.languageProperties=null;
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
    // This runs even if constructing ZalmeLin threw, since that failure is only printed.
    MyMakeEnglish.makeEnglish();
  }

}
