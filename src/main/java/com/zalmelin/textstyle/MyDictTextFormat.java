package com.zalmelin.textstyle;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyDictTextFormat extends MyBibleDictTextFormatParent {
  public MyDictPanel myDictPanel;
  public boolean includeDecriptionText = true;
  public boolean includeHeaderText = true;

  public MyDictDb dict;
  public boolean displayDictHebrewTransliteration;
  public boolean displayDictGreekTransliteration;
  public boolean displayDictWordInNewLine;
  /**
   * Set during header processing to the entry code as text, or for Hebrew/Greek dictionaries to
   * the lookup code from the dictionary.
   */
  public String strongCodeStr;
  public MyDictTextFormat(MyDictPanel myDictPanel, MyDictDb dict,
      MySearching searching) {
    this.myDictPanel = myDictPanel;
    this.dict = dict;
    this.searching = searching;
    initDict();
  }
  /**
   * Re-reads the search keys and panel flags; keysArray stays null unless searching has a
   * non-empty key array, and myDictPanel must be non-null.
   */
  public void initDict() {
    // searching
    keysArray = null;
    if (searching != null && searching.keysArray != null && searching.keysArray.length != 0) {
      keysArray = searching.keysArray;
    }
    // params
    displayDictHebrewTransliteration = myDictPanel.displayDictHebrewTransliteration;
    displayDictGreekTransliteration = myDictPanel.displayDictGreekTransliteration;
    displayDictWordInNewLine = myDictPanel.displayDictWordInNewLine;
  }
  /**
   * Both short overloads pass -1 as onlyFirtN, so the description is not limited.
   */
  public void dictText(boolean toDoc, int dictId, int maxLineLen) throws Throwable {
    dictText(toDoc, dictId, maxLineLen, -1, null);
  }
  public void dictText(boolean toDoc, int dictId, int maxLineLen, SimpleAttributeSet defaultFontASet) throws Throwable {
    dictText(toDoc, dictId, maxLineLen, -1, defaultFontASet);
  }
  /**
   * @param onlyFirtN -1 means: do not limit
   */
  public void dictText(boolean toDoc, int dictId, int maxLineLen, int onlyFirtN, SimpleAttributeSet defaultFontASet) throws Throwable {
    // Each call starts with empty htmlSB and htmlTagV; in document mode the caller must already
    // have set doc.
    this.toDoc = toDoc;
    htmlSB = new StringBuilder();
    htmlTagV = new MyVector();
    MyDbItem myDbItem = ((MyDb)dict).getDbItem(dictId);
    Object code2 = myDbItem.getCode();
    String wordscript2 = myDbItem.getName();
    String description2 = null;
    // When the description is excluded, null is passed on, and the second dictText skips it
    // because it checks the same flag.
    if (includeDecriptionText) description2 = myDbItem.getDbItemDescription(onlyFirtN);
    boolean isHtmlText = dict.isHtmlText();
    // Counts the characters written on the current line and is carried into the description so
    // that wrapping continues from the header.
    int lineLen = 0;
    // Note panels and includeHeaderText false both skip the whole header.
    if (!myDictPanel.isNote && includeHeaderText) { // header processing
      SimpleAttributeSet tempWordAttr = myDictPanel.dictWordAttr;
      strongCodeStr = new StringBuilder().append(code2).toString();
      // Hebrew and Greek entries choose their own word style and lookup code; other dictionaries
      // keep dictWordAttr and the plain code.
      if (dict.isHebrewOrGreek()) {
        if (dict.isHebrewNumber(dictId)) tempWordAttr = myDictPanel.dictHebrewWordAttr;
        else tempWordAttr = myDictPanel.dictGreekWordAttr;
        strongCodeStr = dict.getDictLookupCodeStr(dictId);
      }
      if (dict.isDisplayCode()) {
        lineLen += strongCodeStr.length();
        // The code style is copied, so the separator written with it below does not change the
        // panel's attribute set.
        SimpleAttributeSet tempAttr = (SimpleAttributeSet)myDictPanel.dictStrongCodeAttr.copyAttributes();
        if (toDoc) doc.addInsertString(strongCodeStr, tempAttr); else
          if (!toDoc) addHtml(strongCodeStr, tempAttr, null);
        // The code is followed either by a line break (lineLen reset) or by three spaces; for
        // example, a five-character code plus the spaces leaves lineLen at 8 before the word.
        if (displayDictWordInNewLine) {
          lineLen = 0;
          if (toDoc) doc.addLineFeed(null); else
            if (!toDoc) addHtml("<br>", null, null, false);
        } else {
          String tempStr = "   ";
          lineLen += tempStr.length();
          if (toDoc) doc.addInsertString(tempStr, tempAttr); else
            if (!toDoc) {
              // In HTML the spaces become no-break spaces, so they are not collapsed into one.
              tempStr = MyUtil.replaceAll(tempStr, " ", "\u00A0");
              addHtml(tempStr, tempAttr, null);
            }
        }
      }
      lineLen += wordscript2.length();
      // For commentaries the word is parsed as a verse reference, and the word style gets its
      // internal string as BIBLEREF and an underline.
      if (dict.isCommentary()) {
        VerseParam verseParam = new VerseParam();
        verseParam.setVerseParamText(wordscript2);
        tempWordAttr.addAttribute("BIBLEREF", verseParam.getVerseParamInternalString());
        StyleConstants.setUnderline(tempWordAttr, true);
      }
      if (toDoc) doc.addInsertString(wordscript2, tempWordAttr); else
        if (!toDoc) addHtml(wordscript2, tempWordAttr, null);
      if (dict.isHebrewOrGreek()) {
        // transliteration write-out
        String kiejtesStr = "";
        if (dict.isHebrewNumber(dictId)) {
          // hebrew transliteration
          String wordscript_kiejt = MyTransliterationUtil.getHebrewTransliteration(wordscript2);
          if (!MyUtil.isEmpty(wordscript_kiejt)) kiejtesStr = "  (" + wordscript_kiejt + ")";
          if (displayDictHebrewTransliteration && !"".equals(kiejtesStr)) {
            SimpleAttributeSet tempAttr = (SimpleAttributeSet)myDictPanel.dictHebrewTransliterationAttr.copyAttributes();
            lineLen += kiejtesStr.length();
            if (toDoc) doc.addInsertString(kiejtesStr, tempAttr); else
              if (!toDoc) addHtml(kiejtesStr, tempAttr, null);
          }
        } else {
          // greek transliteration
          String wordscript_kiejt = MyTransliterationUtil.getGreekTransliteration(wordscript2);
          if (!MyUtil.isEmpty(wordscript_kiejt)) kiejtesStr = "  (" + wordscript_kiejt + ")";
          if (displayDictGreekTransliteration && !"".equals(kiejtesStr)) {
            SimpleAttributeSet tempAttr = (SimpleAttributeSet)myDictPanel.dictGreekTransliterationAttr.copyAttributes();
            lineLen += kiejtesStr.length();
            if (toDoc) doc.addInsertString(kiejtesStr, tempAttr); else
              if (!toDoc) addHtml(kiejtesStr, tempAttr, null);
          }
        }
      }
      // A single space with the attribute DICTSTART=Y is written at the end of the header, before
      // the line break and the description.
      SimpleAttributeSet tempStartAttr = new SimpleAttributeSet();
      tempStartAttr.addAttribute("DICTSTART", "Y");
      if (toDoc) doc.addInsertString(" ", tempStartAttr); else
        if (!toDoc) addHtml(" ", tempStartAttr, null);
      lineLen = 0;
      if (toDoc) doc.addLineFeed(null); else
        if (!toDoc) addHtml("<br>", null, null, false);
    } // header processing
    // module not available: write out the license message instead of the description
    if (!MyRegUtil.myReg.isAvailable(((MyDb)dict).getSharewareType())) {
      // Message style: red, with font name and style from the DICT_DESCRIPTION settings and a size
      // two points larger.
      SimpleAttributeSet tempAttr = new SimpleAttributeSet();
      StyleConstants.setForeground(tempAttr, Color.RED);
      StyleConstants.setFontFamily(tempAttr, BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", ""));
      BibleUtil.styleConstantsSetFontStyle(tempAttr, BibleUtil.fontProperty.getFontStyle("DICT_DESCRIPTION", ""));
      StyleConstants.setFontSize(tempAttr, BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION", "")+2);
      String tempStr;
      if (MyRegUtil.myReg.isSuspended(((MyDb)dict).getSharewareType()))
        tempStr = BibleUtil.myRegUtil.This_plug_in_has_been_suspended();
      else
        tempStr = BibleUtil.myRegUtil.Sorry_but_the_probation_period_of_this_module_is_over();
      if (toDoc) doc.addInsertString(tempStr, tempAttr); else
        if (!toDoc) addHtml(tempStr, null, tempAttr);
      // The link and trailing spaces use a copy with the program's default foreground and the
      // BIBLE_BOOK size minus two.
      tempAttr = (SimpleAttributeSet)tempAttr.copyAttributes();
      StyleConstants.setForeground(tempAttr, FontProperty.getProgramDefaultForeground());
      StyleConstants.setFontSize(tempAttr, BibleUtil.fontProperty.getFontSize("BIBLE_BOOK", "")-2);
      lineLen = 0;
      if (toDoc) doc.addLineFeed(null); else
        if (!toDoc) addHtml("<br>", null, null, false);
      lineLen = 0;
      if (toDoc) doc.addLineFeed(null); else
        if (!toDoc) addHtml("<br>", null, null, false);
      SimpleAttributeSet tempAttr2 = (SimpleAttributeSet)tempAttr.copyAttributes();
      StyleConstants.setUnderline(tempAttr2, true);
      tempAttr2.addAttribute("INTERNET", "license://"+((MyDb)dict).getModuleCode());
      tempStr = MyUtil.fordit("Information") + " >>";
      if (toDoc) doc.addInsertString(tempStr, tempAttr2); else
        if (!toDoc) addHtml(tempStr, tempAttr2, null);
      tempStr = "  ";
      if (toDoc) doc.addInsertString(tempStr, tempAttr); else
        if (!toDoc) addHtml(tempStr, tempAttr, null);
      // On Android another line break and two spaces follow the link.
      if (BibleUtil.isAndroid()) {
          if (toDoc) doc.addLineFeed(null); else
              if (!toDoc) addHtml("<br>", null, null, false);
          tempStr = "  ";
          if (toDoc) doc.addInsertString(tempStr, tempAttr); else
              if (!toDoc) addHtml(tempStr, tempAttr, null);
      }
      return;
    }
    // write out description text
    dictText(toDoc, isHtmlText, description2, lineLen, maxLineLen, defaultFontASet);
  } // dict_writeout
  /**
   * Also usable without a dictionary: with dict null, the chapter separator is null and a built-in
   * delimiter list is used for search tokens.
   */
  public void dictText(boolean toDoc, boolean isHtmlText, String description2, int lineLen, int maxLineLen, SimpleAttributeSet defaultFontASet) throws Throwable {
    this.toDoc = toDoc;
    if (includeDecriptionText) { // description text processing
      SimpleAttributeSet tempRefAttr2 = (SimpleAttributeSet)myDictPanel.dictRefAttr.copyAttributes();
      String bibleRefChapterSeparator;
      String delimStr;
      // An empty or null chapter separator selects reference detection from HTML link tags;
      // otherwise references are found inside the text by MyBookUtil.splitToVerseRef.
      if (dict != null) {
        bibleRefChapterSeparator = ((MyDb)dict).getBibleRefChapterSeparator();
        delimStr = ((MyDb)dict).getDelimsStr();
      } else {
        bibleRefChapterSeparator = null;
        delimStr = " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387";
      }
      MyVector tempV = null;
      // In HTML mode tempV ends up mixing MyHtmlElement tags with plain Strings, because each text
      // element is replaced by its textNonHtml.
      if (isHtmlText) {
        // HTML DICT TEXT ***********************************************
        // define what to convert
        MyHTMLParser parser = new MyHTMLParser();
        parser.isConvertXMLToHtml = true;
        parser.isFixElement = true;
        // For HTML output outside Android, HTML decoding in the parser is switched off; in the
        // other cases the parser keeps its own setting.
        if (!toDoc && !BibleUtil.isAndroid()) parser.isDecodeHtml = false; // HTML
        parser.parse(description2);
        tempV = parser.elemV;
        for (int i=0; i<tempV.size(); i++) {
          MyHtmlElement elem = parser.getElem(i);
          if (elem.isText) {
            tempV.set(i, elem.textNonHtml);
          }
        }
      } else {
        // PLAIN TEXT DICT TEXT ***********************************************
        tempV = splitTextAtLineFeed(description2);
      }
      // ************************
      MyHtmlElement lastElem = null;
      for (int i=0; i<tempV.size(); i++) {
        Object temp = tempV.get(i);
        if (temp instanceof MyHtmlElement) {
          MyHtmlElement elem = (MyHtmlElement)temp;
          // An HTML break restarts the line count.
          if (elem.isStartTag && elem.tagName.equals("br")) lineLen = 0;
          // Both the opening and the closing title tags are renamed to h2.
          if (elem.isStartTag && elem.tagName.equals("title")) {
            elem.tagName = "h2";
            elem.tagText = "<h2>";
          }
          if (elem.isEndTag && elem.tagName.equals("title")) {
            elem.tagName = "h2";
            elem.tagText = "</h2>";
          }
          if (toDoc) doc.addInsertString(elem.tagText, myDictPanel.dictDescriptionAttr); else
            if (!toDoc) addHtml(elem.tagText, myDictPanel.dictDescriptionAttr, defaultFontASet, !isHtmlText);
          lastElem = elem;
          continue;
        }
        String tempStr = (String)temp;
        // special characters: line feed in plain text
        if (tempStr.equals("&&") || tempStr.equals("\r\n") ||
            tempStr.equals("\n") || tempStr.equals("\r")) {
          if (!isHtmlText) {
            lineLen = 0;
            if (toDoc) doc.addLineFeed(null); else
              if (!toDoc) addHtml("<br>", null, null, false);
          }
          continue;
        }
        // normal text: process bible refs
        // bible ref group processing (*) 1
        VerseParam verseparam = null;
        if (bibleRefChapterSeparator == null || bibleRefChapterSeparator.length() == 0) {
          // processing bibleref! in HTML dict
          if (lastElem != null && lastElem.isStartTag) {
            if (lastElem.tagName.equals("a")) {
              MyHtmlElementAttribute href = lastElem.getAttribute("href");
              // Links whose href starts with "#d" or "#s" are not treated as verse references.
              if (href != null && !href.attrValue.startsWith("#d") && !href.attrValue.startsWith("#s")) {
                verseparam = new VerseParam();
                verseparam.setVerseParamInternalString(href.attrValue);
                verseparam.displayText = tempStr;
                // A parsed book of 0 means the attribute was not a usable reference, so the text
                // is written as ordinary text.
                if (verseparam.book == 0) verseparam = null;
              }
            } else
            if (lastElem.tagName.equals("reference")) { // in OSIS
              MyHtmlElementAttribute href = lastElem.getAttribute("osisRef");
              if (href != null) {
                verseparam = new VerseParam();
                verseparam.setVerseParamInternalString(href.attrValue);
                verseparam.displayText = tempStr;
                if (verseparam.book == 0) verseparam = null;
              }
            } else
            if (lastElem.tagName.equals("scripref")) {
              MyHtmlElementAttribute href = lastElem.getAttribute("passage");
              if (href != null) {
                verseparam = new VerseParam();
                verseparam.setVerseParamInternalString(href.attrValue);
                verseparam.displayText = tempStr;
                if (verseparam.book == 0) verseparam = null;
              }
            }
          }
        }
        // end of processing bibleref; continue with bible ref group processing (*) 2
        MyVector refV = null;
        // In link mode refV holds exactly one item, the text or its VerseParam; in text mode the
        // splitter returns a mix of Strings and VerseParams.
        if (bibleRefChapterSeparator == null || bibleRefChapterSeparator.length() == 0) {
          refV = new MyVector(1);
          if (verseparam == null) refV.add(tempStr); else
            refV.add(verseparam);
        } else {
          // process normal text & bible ref in text dictionaries
          refV = MyBookUtil.splitToVerseRef(tempStr);
        }
        for (int refIndex=0; refIndex<refV.size(); refIndex++) {
          if (refV.get(refIndex) instanceof String) {
            // still String and not verse-ref
            tempStr = (String)refV.get(refIndex);
          } else {
            // verse-ref
            VerseParam verseRef = (VerseParam)refV.get(refIndex);
            // Each reference gets its own copy of the reference style carrying its BIBLEREF
            // string; its display text is never highlighted and is not added to lineLen.
            SimpleAttributeSet tempRefAttr3 = (SimpleAttributeSet)tempRefAttr2.copyAttributes();
            tempRefAttr3.addAttribute("BIBLEREF", verseRef.getVerseParamInternalString());
            tempStr = verseRef.displayText;
            // write out verse-ref
            if (toDoc) doc.addInsertString(tempStr, tempRefAttr3); else
              if (!toDoc) addHtml(tempStr, tempRefAttr3, defaultFontASet);
            // write out verse-ref; end
            continue;
          }
          // write out normal text
          if (searching == null && maxLineLen == 0) {
            // without search and no max line len restriction
            lineLen += tempStr.length();
            // write out normal text
            if (toDoc) doc.addInsertString(tempStr, myDictPanel.dictDescriptionAttr); else
              if (!toDoc) addHtml(tempStr, myDictPanel.dictDescriptionAttr, defaultFontASet, !isHtmlText);
            // write out normal text; end
            continue;
          }
          // with search or max line len restriction
          MyVector wordTags = MyUtil.tokenizeWithDelims(tempStr, " ", false);
          for (int word=0; word<wordTags.size(); word++) {
            SimpleAttributeSet tempDescriptionAttr = myDictPanel.dictDescriptionAttr;
            String wordStr = (String)wordTags.get(word);
            boolean foundOk = false;
            if (searching != null) {
              // search
              boolean isHebrewDb = false;
              boolean isGreekDb = false;
              // Hebrew and Greek conversion applies only when the original search database is a
              // MyBibleDb; otherwise both flags stay false.
              if (searching.origSearchDb instanceof MyBibleDb) {
                isHebrewDb = ((MyBibleDb)searching.origSearchDb).isHebrewLanguage();
                isGreekDb = ((MyBibleDb)searching.origSearchDb).isGreekLanguage();
              }
              // The word is upper-cased, split at delimStr, and each token is converted with the
              // search parameters; the first token that matches any key stops both loops.
              String wordStr2 = wordStr.toUpperCase();
              MyVector wordTokensV = MyUtil.tokenizeWithDelims(wordStr2, delimStr, false);
              for (int m=0; m<wordTokensV.size(); m++) {
                wordStr2 = (String)wordTokensV.get(m);
                wordStr2 = MySearchKey.getConvertedString(searching.searchParam, wordStr2,
                    isHebrewDb, isGreekDb);
                if (keysArray != null) {
                  for (int j=0; j<keysArray.length; j++) {
                    foundOk = keysArray[j].matches(wordStr2);
                    if (foundOk) break;
                  }
                }
                if (foundOk) break;
              }
            }
            // Matching words use the search highlight style instead of the normal description
            // style.
            if (foundOk) tempDescriptionAttr = myDictPanel.searchDictDescriptionAttr;
            lineLen += wordStr.length();
            // write out (searching) word
            if (toDoc) doc.addInsertString(wordStr, tempDescriptionAttr); else
              if (!toDoc) addHtml(wordStr, tempDescriptionAttr, defaultFontASet, !isHtmlText);
            // write out (searching) word; end
            if (maxLineLen > 0 && lineLen >= maxLineLen) {
              lineLen = 0;
              if (toDoc) doc.addLineFeed(null); else
                if (!toDoc) addHtml("<br>", null, null, false);
            }
          }
        }
      } // text processing for normal text
    } // description text processing
  } // dict-writeout
}
