package com.zalmelin.makedb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.util.HashMap;

/**
 * Turns source lines of Bible, dictionary, commentary and e-book modules into database records.
 * The number in LineFormatter.lineFormatType picks the line layout and createType picks the checks
 * run after each line. The public delimiter, range and module fields must be set before the first
 * line is parsed.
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

    private int createType;

    /**
     * The book range that Bible records must fall within. Records outside it are dropped.
     */
    public int minBook = 1;
    public int maxBook = 66;

    /**
     * Counts every format 6 warning. Messages stop after 50.
     */
    public int warningCount;

    public MyMakeDbInterface myMakeDbInterface = null;

    /**
     * Picks module-specific rules by exact name: Nave, Easton, Thayer, BDB, HebrewGreek, Strong,
     * Strong_HU, Strong_HU_HEB and A.Clarke.
     */
    public String moduleType = "";
    public String moduleLanguage = "";

    // When true, the Greek/Hebrew word of a Strong number is taken from getStrongGreekHebrewWord()
    private boolean internalStrongGreekHebrewWordMeghatarozas = false;

    public static int CREATE_BIBLE = 1;
    public static int CREATE_DICT = 2;
    public static int CREATE_CMT = 3;

    public static int CREATE_EBOOK = 5;

    /**
     * Applied to every record's text when moduleLanguage is "he".
     */
    MyUnicodeConverter preHebrewConverter = new MyUnicodeConverter();

    /**
     * Parses one source line per call and keeps state from one call to the next. After each call,
     * isValid says whether the fields now hold a finished record. Many formats collect text over
     * several lines and only emit it when the next header line, or the end of file, arrives. So
     * the record produced by a call usually belongs to the entry before the current line.
     */
    private class LineFormatter {

        /**
         * Selects the line layout in parse(). An unknown value parses nothing and only runs the
         * createType checks.
         */
        int lineFormatType;
        boolean isValid = true;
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
        int chapter;
        int verse;

        String dictCodeStr;
        private String oldDictCodeStr;
        int dictCode;
        private int oldDictCode;
        private String oldDictCodePrefix;
        String wordScript;
        private String oldWordScript;

        String refListStr;
        MyVector refListV;

        /**
         * parse() never clears scriptureStr at its start. Formats 11, 13 and 103 to 110 rely on
         * this to add text across calls. Any format that must not carry text over has to assign it
         * itself.
         */
        String scriptureStr = "";
        String oldScriptureStr = "";
        String prevScriptureStr = "";
        String tempScriptureStr = "";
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
                if (pos1 >= 0 && pos1 <= 2) {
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

            if (moduleLanguage == "he") {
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

    }

}
