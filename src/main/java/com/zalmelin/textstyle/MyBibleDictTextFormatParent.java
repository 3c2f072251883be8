package com.zalmelin.textstyle;

import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

public class MyBibleDictTextFormatParent {
  // output parameters
  public MyDocument doc;
  /**
   * True when output goes to doc instead of htmlSB; the subclass's rendering calls set it at their
   * start.
   */
  public boolean toDoc;
  public boolean includeCharacterFormatting = true;
  public boolean includeA = true;
  public boolean includeFontSize = true;
  public boolean includeFontColor = true;
  // searching
  protected MySearchKey[] keysArray;
  public MySearching searching;
  // html
  public boolean generateHtmlTagVector = false;
  public StringBuilder htmlSB;
  public MyVector htmlTagV;
  /**
   * isAnyHtmlParagraph stays true once any "<p>" fragment has been added, while isInHtmlParagraph
   * is cleared again by "</p>".
   */
  public boolean isAnyHtmlParagraph = false;
  public boolean isInHtmlParagraph = false;
  /**
   * Attribute set of the most recent "<p>" fragment.
   */
  public AttributeSet lastHtmlParapraphASet;
  public void generateHtmlByHtmlTags(boolean needConvertPlainToHTML) throws Throwable {
    // Recording is switched off during replay; otherwise each replayed addHtml would append a new
    // tag to htmlTagV while this loop reads it, size would grow with i, and the loop would never
    // end. The flag is restored afterwards.
    boolean wasGeneratingHtmlTagVector = generateHtmlTagVector;
    generateHtmlTagVector = false;
    // Replay starts on an empty buffer, so earlier output is discarded; every fragment is replayed
    // with a null default font set.
    htmlSB = new StringBuilder();
    for (int i=0; i<htmlTagV.size(); i++) {
      MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)htmlTagV.get(i);
      addHtml(htmlTag.str, htmlTag.aSet, null, needConvertPlainToHTML);
    }
    generateHtmlTagVector = wasGeneratingHtmlTagVector;
  }
  public void addHtml(String str, SimpleAttributeSet aSet,
      AttributeSet defaultFontASet) throws Throwable {
    // Defaults needConvertPlainToHTML to true.
    addHtml(str, aSet, defaultFontASet, true);
  }
  public void addHtml(String str, SimpleAttributeSet aSet,
      AttributeSet defaultFontASet, boolean needConvertPlainToHTML) throws Throwable {
    if (generateHtmlTagVector) {
      if (htmlTagV == null) htmlTagV = new MyVector();
      String tagStr = str;
      // When rendering HTML rather than a document, the recorded string is passed through
      // MyUtil.convertHTMLToPlain, so the replay flag must match that form.
      if (!toDoc) tagStr = MyUtil.convertHTMLToPlain(str);
      htmlTagV.add(new MyBibleDictTextFormatHtmlTag(tagStr, aSet));
    }
    // With character formatting off, the text is appended unchanged, and both its attributes and
    // the conversion flag are ignored.
    if (!includeCharacterFormatting) {
      htmlSB.append(str);
    } else {
      MyBibleDictTextFormatParent.addHtml(htmlSB, str, aSet, defaultFontASet,
          needConvertPlainToHTML,
          includeA, includeFontSize, includeFontColor);
    }
    // Paragraph state is updated only after output and only on an exact "<p>" or "</p>" match.
    if ("<p>".equals(str)) {
      isInHtmlParagraph = true;
      isAnyHtmlParagraph = true;
      lastHtmlParapraphASet = aSet;
    } else
    if ("</p>".equals(str)) {
      isInHtmlParagraph = false;
    }
  }
  public static void addHtml(StringBuilder htmlSB, String str, AttributeSet aSet, AttributeSet defaultFontASet, boolean needConvertPlainToHTML, boolean includeA, boolean includeFontSize, boolean includeFontColor) throws Throwable {
    // A null set means raw text: no conversion and no parser, even when needConvertPlainToHTML is
    // true.
    if (aSet == null) {
      htmlSB.append(str);
      return;
    }
    if (needConvertPlainToHTML) str = MyUtil.convertPlainToHTML(str);
    // A fresh parser for each fragment, carrying the caller's default font and inclusion switches.
    MyHtmlAttributeSetParser parser = new MyHtmlAttributeSetParser();
    parser.defaultFontASet = defaultFontASet;
    parser.includeA = includeA;
    parser.includeFontSize = includeFontSize;
    parser.includeFontColor = includeFontColor;
    parser.parse(aSet);
    // A "<p>" fragment is replaced by the parser's paragraph tag when it produced one; no
    // endHtmlSB is appended in this branch.
    if ("<p>".equals(str)) {
      // paragraph start: use the parser's paragraph tag if it produced one
      if (parser.startParagraphHtmlSB.length() != 0) {
        htmlSB.append(parser.startParagraphHtmlSB);
      } else {
        htmlSB.append(str);
      }
      return;
    }
    htmlSB.append(parser.startHtmlSB);
    htmlSB.append(str);
    htmlSB.append(parser.endHtmlSB);
  }
  // splits the text into lines at <br> tags and line feeds
  public MyVector splitTextAtLineFeed(String tempStr) {
    // All three spellings of the break tag become a line feed, so one split handles them together
    // with real line feeds.
    tempStr = MyUtil.replaceAll(tempStr, "<br>", "\n");
    tempStr = MyUtil.replaceAll(tempStr, "<br/>", "\n");
    tempStr = MyUtil.replaceAll(tempStr, "<br />", "\n");
    MyVector retV = MyUtil.tokenizeWithDelims(tempStr, "\n", false);
    // no \n found: try splitting at \r
    if (retV.size() == 1) {
      retV = MyUtil.tokenizeWithDelims(tempStr, "\r", false);
    }
    // remove \r from strings
    for (int i=retV.size()-1; i>=0; i--) {
      String str = (String)retV.get(i);
      int pos = str.indexOf("\r");
      if (pos != -1) {
        // \r must be deleted from this string
        str = MyUtil.replaceAll(str, "\r", "");
        retV.set(i, str);
      }
    }
    return retV;
  }
}
