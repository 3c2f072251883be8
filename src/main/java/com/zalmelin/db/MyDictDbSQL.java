/*
 * Reads a dictionary or commentary module kept in a SQL database and answers questions about it
 * from its key/value parameters. Each parameter getter reads its value through getDbParameter,
 * usually once, caches it in a field, and falls back to a default when the parameter is absent.
 * Whether the module is Hebrew, Greek, both or neither comes from two start-ID parameters, and
 * that choice drives the category type, the Strong number prefixes and the text built for a row.
 * lookupDictID turns user text into a row ID, by verse for commentaries and by a series of name
 * queries otherwise, and returns -1 when nothing matches.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyDictDbSQL extends MyDbSQL implements MyDictDb
{
  private String  dictModuleCode; // access with getDictModuleCode()
  private String  dictCategoryType; // access with getDictCategoryType()
  private Boolean isEtymologyExist; // access with isEtymologyExist()
  /**
   * Null means not read yet; isDisplayCode fills it on its first call and then stores false when
   * DISPLAY_CODE is absent.
   */
  private Boolean isDisplayCode = null;
  private Boolean isCommentary = null;
  private Boolean isEbook;
  /**
   * Cached HEBREW_DICT_START_ID, or -1 once isHebrew has found the parameter absent;
   * isHebrewNumber reads this field and its Greek twin without loading them, so isHebrew and
   * isGreek must have run first.
   */
  private Integer hebrewDictStartIDInteger = null;
  private Integer greekDictStartIDInteger = null;

  public MyDictDbSQL(String dbFileName) throws Throwable
  {
    this(dbFileName, false);
  }

  /**
   * With isCreate true the database is opened for creation and myInit is skipped, since no
   * parameters exist yet.
   */
  public MyDictDbSQL(String dbFileName, boolean isCreate) throws Throwable
  {
    super(dbFileName, isCreate);

    if (!isCreate) {
      myInit();
    }
  }

  public void myInit() throws Throwable
  {
  }

  public Integer getIntegerDbParameter(String key) throws Throwable
  {
    Object value = getDbParameter(key);
    Integer integer = MyDataStore.convertToInteger(value);
    return integer;
  }

  public Boolean getBooleanDbParameter(String key) throws Throwable
  {
    Object value = getDbParameter(key);
    Boolean bool = MyDataStore.convertToBoolean(value);
    return bool;
  }

  /**
   * Errors from the parent close are reported through MyUtil.msgError instead of thrown, so
   * callers need not handle Throwable here.
   */
  public void close()
  {
    try {
      super.close();
    } catch (Throwable ex) {
      MyUtil.msgError(ex);
    }
  }

  public String getDictModuleCode() throws Throwable
  {
    if (dictModuleCode == null) {
      dictModuleCode = (String) getDbParameter("DICT_TYPE");
    }

    return dictModuleCode;
  }

  public void setDictModuleCode(String moduleCode)
  {
    dictModuleCode = moduleCode;
  }

  /**
   * Modules with a Hebrew or Greek start ID but no DICT_CATEGORY_TYPE get "STRONG"; any other
   * module without the parameter keeps null, which is not cached, so the parameter is queried
   * again on every call.
   */
  public String getDictCategoryType() throws Throwable
  {
    if (dictCategoryType == null) {
      dictCategoryType = (String) getDbParameter("DICT_CATEGORY_TYPE");
    }

    if (dictCategoryType == null) {
      if (isHebrewOrGreek()) {
        dictCategoryType = "STRONG";
      }
    }

    return dictCategoryType;
  }

  /**
   * Tries the name for the current language first: with language code "de" the key is
   * "SHORT_NAME_DE". It then tries SHORT_NAME_EN and finally the module code.
   */
  public String getModuleShortName() throws Throwable
  {
    String shortName = (String) getDbParameter("SHORT_NAME_" + MyLanguageUtil
        .getCurLanguageCode().toUpperCase());

    if (shortName == null) {
      shortName = (String) getDbParameter("SHORT_NAME_EN");
    }

    if (shortName == null) {
      shortName = getDictModuleCode();
    }

    return shortName;
  }

  /**
   * Not cached: each call reads IS_HTML_TEXT, treats an absent value as "Y", and returns true only
   * for exactly "Y".
   */
  public boolean isHtmlText() throws Throwable
  {
    String is_html_text = (String) getDbParameter("IS_HTML_TEXT");

    if (is_html_text == null) {
      is_html_text = "Y";
    }

    return (is_html_text.equals("Y"));
  }

  public boolean isCommentary() throws Throwable
  {
    if (isCommentary == null) {
      isCommentary = getBooleanDbParameter("COMMENTARY");

      if (isCommentary == null) {
        isCommentary = new Boolean(false);
      }
    }

    return isCommentary;
  }

  /**
   * Without an EBOOK parameter a module counts as an ebook unless it is a commentary; an explicit
   * value counts as true only when it is exactly "Y".
   */
  public boolean isEbook() throws Throwable
  {
    if (isEbook == null) {
      String ebook = (String) getDbParameter("EBOOK");

      if (ebook == null) {
        if (isCommentary()) {
          ebook = "N";
        } else {
          ebook = "Y";
        }
      }

      isEbook = new Boolean(ebook.equals("Y"));
    }

    return isEbook;
  }

  /**
   * Uses the first row of the commentary data for rowID and returns null when that data has no
   * rows.
   */
  public VerseParam getCommentaryVerseParam(int rowID) throws Throwable
  {
    VerseParam verseParam = null;
    MyDataStore ds = getCommentary(rowID);

    if (ds.getRowCount() != 0) {
      int book = ds.getIntegerValueAt(0, "book");
      int chapter = ds.getIntegerValueAt(0, "chapter");
      int verse = ds.getIntegerValueAt(0, "verse");
      verseParam = new VerseParam(book, chapter, verse, null);
    }

    return verseParam;
  }

  public boolean isDisplayCode() throws Throwable
  {
    if (isDisplayCode == null) {
      isDisplayCode = getBooleanDbParameter("DISPLAY_CODE");

      if (isDisplayCode == null) {
        isDisplayCode = new Boolean(false);
      }
    }

    return isDisplayCode;
  }

  public boolean isHebrewAndGreek() throws Throwable
  {
    if ((isHebrew()) && (isGreek())) {
      return true;
    }

    return false;
  }

  public boolean isHebrewOrGreek() throws Throwable
  {
    if ((isHebrew()) || (isGreek())) {
      return true;
    }

    return false;
  }

  /**
   * Any start ID of 0 or more marks the module as having a Hebrew part; an absent parameter is
   * cached as -1, so it reads false from then on without another query.
   */
  public boolean isHebrew() throws Throwable
  {
    if (hebrewDictStartIDInteger == null) {
      hebrewDictStartIDInteger = getIntegerDbParameter("HEBREW_DICT_START_ID");
      if (hebrewDictStartIDInteger == null) {
        hebrewDictStartIDInteger = new Integer( -1);
      }
    }

    if (hebrewDictStartIDInteger.intValue() >= 0) {
      return true;
    }

    return false;
  }

  public boolean isGreek() throws Throwable
  {
    if (greekDictStartIDInteger == null) {
      greekDictStartIDInteger = getIntegerDbParameter("GREEK_DICT_START_ID");
      if (greekDictStartIDInteger == null) {
        greekDictStartIDInteger = new Integer( -1);
      }
    }

    if (greekDictStartIDInteger.intValue() >= 0) {
      return true;
    }

    return false;
  }

  // Rows below the Greek start ID belong to the Hebrew part.
  public boolean isHebrewNumber(int rowID)
  {
    // Example: with a Hebrew start of 1 and a Greek start of 500, row 100 is Hebrew and row 600 is
    // not; with the Greek start at -1 every row is Hebrew, and with the Hebrew start below 0 no
    // row is.
    if (hebrewDictStartIDInteger.intValue() >= 0) {
      if ( (greekDictStartIDInteger.intValue() == -1) ||
          ( (greekDictStartIDInteger.intValue() != -1) &&
           (rowID < greekDictStartIDInteger.intValue()))) {
        return true;
      }
    }

    return false;
  }

  /**
   * For a module with both parts the prefix depends on the row; a single-part module always gets
   * the same letter, and a module with neither part gets "".
   */
  public String getStrongNumberPrefix(int rowID) throws Throwable
  {
    if (isHebrewAndGreek()) {
      String result = "G";
      if (isHebrewNumber(rowID)) {
        result = "H";
      }
      return result;
    }

    if (isHebrew()) {
      return "H";
    }

    if (isGreek()) {
      return "G";
    }

    return "";
  }

  /**
   * Returns "" for -1 or for a commentary row without a verse. A commentary row yields "book
   * chapter:verse", a Hebrew or Greek row its code as text, and any other row its name, unless
   * DISPLAY_CODE is set, in which case it yields the code.
   */
  public String getDictLookupCodeStr(int rowID) throws Throwable
  {
    String result = "";

    if (rowID == -1) {
      return "";
    }

    MyDbItemSQL dbItem = (MyDbItemSQL) getDbItem(rowID);

    if (isCommentary()) {
      VerseParam verseParam = dbItem.getVerseParam();
      if (verseParam != null) {
        result = MyBookUtil.getBookName(verseParam.book) + " " +
            verseParam.chapter + ":" +
            verseParam.verse;
      }
    } else if (isHebrewOrGreek()) {
      // String concatenation turns a null code into the text "null".
      Object code = dbItem.getCode();
      result = "" + code;
    } else if (!isDisplayCode()) {
      result = dbItem.getName();
    } else {
      result = "" + dbItem.getCode();
    }
    return result;
  }

  /**
   * For Hebrew or Greek rows the name is appended after the code, so code 3 with name w gives "3
   * w"; other rows get only the lookup string. Unlike getDictLookupCodeStr, rowID -1 gives null,
   * not "".
   */
  public String getDictCodeWordscriptStr(int rowID) throws Throwable
  {
    if (rowID != -1) {
      String str = getDictLookupCodeStr(rowID);

      if (isHebrewOrGreek()) {
        MyDbItem dbItem = getDbItem(rowID);
        String wordscript = dbItem.getName();
        str += " " + wordscript;
      }

      return str;
    }

    return null;
  }

  /**
   * Gives the same text as getDictCodeWordscriptStr; no transliteration is added here.
   */
  public String getDictCodeWordscriptTransliterationStr(int rowID) throws
      Throwable
  {
    return getDictCodeWordscriptStr(rowID);
  }

  public String getEntryLanguage() throws Throwable
  {
    return (String) getDbParameter("LANGUAGE_ENTRY");
  }

  public boolean isEtymologyExist() throws Throwable
  {
    if (isEtymologyExist == null) {
      isEtymologyExist = getBooleanDbParameter("ISETYMOLOGYEXIST");

      if (isEtymologyExist == null) {
        isEtymologyExist = new Boolean(false);
      }
    }

    return isEtymologyExist;
  }

  // returns MyVector of String
  public MyVector getEtymologyFrom(String strong) throws Throwable
  {
    // Uses the default lookup, with no closest match and with the word-start check; an unmatched
    // strong code gives -1 and so an empty vector.
    int rowID = lookupDictID(strong);

    return getEtymologyFrom(rowID);
  }

  // returns MyVector of String
  public MyVector getEtymologyFrom(int rowID) throws Throwable
  {
    if (rowID == -1) {
      MyVector v = new MyVector();
      return v;
    } else if (isEtymologyExist()) {
      MyDbItem dbItem = getDbItem(rowID);
      String etymology_from = dbItem.getEtymologyFrom();
      MyVector v = MyUtil.myTokenize(etymology_from, "|", true);
      return v;
    } else {
      MyVector v = new MyVector();
      return v;
    }
  }

  // returns MyVector of String
  public MyVector getEtymologyTo(String strong) throws Throwable
  {
    int rowID = lookupDictID(strong);
    return getEtymologyTo(rowID);
  }

  // returns MyVector of String
  public MyVector getEtymologyTo(int rowID) throws Throwable
  {
    if (rowID == -1) {
      MyVector v = new MyVector();
      return v;
    } else if (isEtymologyExist()) {
      MyDbItem dbItem = getDbItem(rowID);
      String etymology_to = dbItem.getEtymologyTo();
      MyVector v = MyUtil.myTokenize(etymology_to, "|", true);
      return v;
    } else {
      MyVector v = new MyVector();
      return v;
    }
  }

  public int lookupDictID(String prefix) throws Throwable
  {
    return lookupDictID(prefix, false);
  }

  public int lookupDictID(String prefix, boolean closest) throws Throwable
  {
    return lookupDictID(prefix, closest, true);
  }

  /**
   * An empty prefix gives -1. A bare "H" or "G" becomes "H1" or "G1", the first entry of that
   * part. Commentary modules return from the verse branch and never reach the name queries.
   */
  public int lookupDictID(String prefix, boolean closest,
                          boolean withWordStartCheck) throws Throwable
  {
    if (MyUtil.isEmpty(prefix)) {
      return -1;
    }

    if (isHebrew() && ("H".equalsIgnoreCase(prefix))) {
      prefix = "H1";
    }

    if (isGreek() && ("G".equalsIgnoreCase(prefix))) {
      prefix = "G1";
    }

    String key = prefix;

    int startId = -1;

    if (isCommentary()) {
      VerseParam verseParam = new VerseParam();
      // If the text gives no book, the whole trimmed text is searched as a book name. When there
      // is no chapter, chapter and verse are both passed as -1, and a missing verse alone is
      // passed as -1.
      verseParam.setVerseParamText(key, true);

      if (verseParam.book == 0) {
        verseParam.book = MyBookUtil.searchInBookHashMap(key.trim());
      }

      if (verseParam.book > 0) {
        if (verseParam.chapter == 0) {
          verseParam.chapter = -1;
          verseParam.verse = -1;
        }

        if (verseParam.verse == 0) {
          verseParam.verse = -1;
        }

        startId = getCommentaryItemId(verseParam.book,
                                      verseParam.chapter,
                                      verseParam.verse, -1);
      }

      if (startId != -1) {
        return startId;
      } else {
        startId = -1;
        return startId;
      }
    }

    // Exact match first, then lower case, then prefix matches.
    String sql = "SELECT id, name FROM item WHERE name = " + quote(key);
    MyVector typeV = new MyVector().addAgain(1).addAgain(3);

    MyDataStore ds = query(sql, typeV);

    if (ds.getRowCount() == 0) {
      sql = "SELECT id, name FROM item WHERE name = " + quote(key.toLowerCase());
      ds = query(sql, typeV);
    }

    if (ds.getRowCount() == 0) {
      // The prefix queries run only after both exact queries found nothing; quote wraps the key,
      // including the added "%".
      sql = "SELECT id, name FROM item WHERE name like " + quote(key + "%");
      ds = query(sql, typeV);
    }

    if (ds.getRowCount() == 0) {
      sql = "SELECT id, name FROM item WHERE name like " + quote(key.toLowerCase() + "%");
      ds = query(sql, typeV);
    }

    // Only the first returned row is used; the queries have no ORDER BY, so with several prefix
    // matches the database decides which row comes first.
    if (ds.getRowCount() != 0) {
      startId = ds.getIntegerValueAt(0, 0);
    }

    // The match is dropped when neither string starts with the other, ignoring case; "abc" against
    // "abcd" keeps the row, "abc" against "xabc" drops it.
    if (startId != -1) {
      if (withWordStartCheck) {
        String wordStr = ds.getStringValueAt(0, 1);

        if ( (!wordStr.toUpperCase().startsWith(key.toUpperCase())) &&
            (!key.toUpperCase().startsWith(wordStr.toUpperCase()))) {
          startId = -1;
        }
      }
    }

    return startId;
  }

  // @overwrites
  public MyDictParam getDictParam(int rowID) throws Throwable
  {
    MyDictParam dictParam = new MyDictParam();
    MyDbItemSQL dbItem = (MyDbItemSQL) getDbItem(rowID);

    dictParam.dictType = getDictModuleCode();
    dictParam.id = rowID;

    if (isCommentary()) {
      VerseParam verseParam = dbItem.getVerseParam();

      if (verseParam != null) {
        dictParam.wordscript = MyBookUtil.getBookName(verseParam.book) + " " +
            verseParam.chapter + ":" +
            verseParam.verse;
      }
    } else {
      dictParam.code = dbItem.getCode();
      dictParam.wordscript = dbItem.getName();
    }

    return dictParam;
  }
}
