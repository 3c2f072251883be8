package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.transliteration.MyUnicodeInterface;
import com.zalmelin.util.MyUtil;

import javax.swing.text.StyleConstants;

/**
 * Builds HTML sample-inflection tables from parse codes. It has no fields; the output depends only
 * on the arguments, the current language and the verse font.
 */
public final class MyDecline implements MyUnicodeInterface {

  /**
   * Verb parse codes with the same names as the getDeclineVerb parameters. Every field starts as
   * an empty string, so an unset field adds nothing to a concatenated key, instead of the text
   * null.
   */
  public static class MyDeclineMenuVerbTag {
    public String tenseStr="";
    public String voiceStr="";
    public String moodStr="";
    public String personStr="";
    public String caseStr="";
    public String numberStr="";
    public String genderStr="";
  }


  /**
   * Non-verb parse codes plus a prefix and a suffix. The fields start as empty strings for the
   * same reason as in the verb tag.
   */
  public static class MyDeclineMenuNonVerbTag {
    public String prefixStr="";
    public String personStr="";
    public String caseStr="";
    public String numberStr="";
    public String genderStr="";
    public String suffixStr="";
  }

  public String getDeclineVerb(
      String tenseStr,
      String voiceStr,
      String moodStr,
      String personStr,
      String caseStr,
      String numberStr,
      String genderStr
      ) {
    // The tag strings start empty, so with no verse font and no bold match they add nothing to the
    // output.
    String retStr=""; String boldStart=""; String boldEnd=""; String fontStartStr="";
    String fontEndStr="";
    String fontNameVF="";
    // Cell start and end, extended with the font tags below when a verse font is set.
    String tdStartStr="<td>";
    String tdEndStr="</td>";

    String lang=MyLanguageUtil.getCurLanguageCode();
    boolean hungarian=false;
    boolean english=false;
    // The two flags exclude each other, so at most one translation cell is added per row. For any
    // other language code, person rows carry only the label and form cells, and infinitive rows
    // only the form cell.
    english=lang.equals("en");
    hungarian=lang.equals("hu");

    // the table cells use the font of the bible verses
    fontNameVF = StyleConstants.getFontFamily(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleVerseAttr);
    // getFontFamily falls back to Monospaced when the attributes hold no family. The font tags are
    // therefore left out only when the family is set to an empty string, and then every cell is a
    // plain td.
    if (!((fontNameVF=="") || ("".equals(fontNameVF)))) {
      // With a family such as Serif this gives font face="Serif", with a space before the closing
      // bracket.
      fontStartStr="<font face=\""+fontNameVF+"\" "+">";
      fontEndStr="</font>";
      // The font opens after the td opens and closes before the td closes, so each cell nests font
      // inside td.
      tdStartStr+=fontStartStr;
      tdEndStr=fontEndStr+tdEndStr;
    }

    // the row matching the given number and person (or gender) is shown in bold
    if ("PAI".equals(tenseStr+voiceStr+moodStr)) {
      // Opens the verse font around the heading and the table. The matching close comes right
      // after the table end, and the two must stay paired, or a set font would carry into whatever
      // HTML follows.
      retStr+=fontStartStr;
      // The heading goes through MyUtil.fordit, and the line break puts the table below it.
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";
      // Reset before every row. Without it, a match in an earlier row would keep every later row
      // bold as well.
      boldStart="";
      boldEnd="";
      // The highlight key is number then person, e.g. P and 3 give P3. Only S1 to S3 and P1 to P3
      // can match, so an empty or any other person leaves the whole table without bold.
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      // Form cell. The escapes keep the source ASCII-only, and the text renders in the verse font
      // when one is set.
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hiszek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03b9\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hiszel"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisz\u00fcnk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisztek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03c5\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisznek"+boldEnd+tdEndStr;
      retStr+="</tr>";
      // Closes the table and the font opened before the heading. With no verse font, both font
      // strings are empty and only the table end is written.
      retStr+="</table>"+fontEndStr;
    } else if ("IAI".equals(tenseStr+voiceStr+moodStr)) {
      // Key IAI: six rows in the same Sg. 1 to Pl. 3 order and with the same highlight rule as
      // PAI. Only the forms and translations differ.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hittem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hitt\u00e9l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hitt"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hitt\u00fcnk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hittetek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hittek"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("PAS".equals(tenseStr+voiceStr+moodStr)) {
      // Key PAS: the same six-row layout; the translations are that-clauses.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that I believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b7\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgy\u00e9l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b7"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that he, she believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyen"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that we believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgy\u00fcnk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyetek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that they believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyenek"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("PAN".equals(tenseStr+voiceStr+moodStr)) {
      // Key PAN has no label cell, so its row holds the form and at most one translation cell.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      // Set once and never reset, because this table has a single row and it is always bold.
      // Number and person are not compared at all.
      boldStart="<b>";
      boldEnd="</b>";
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"to believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni"+boldEnd+tdEndStr;
      retStr+="</tr>";

      retStr+="</table>"+fontEndStr;
    } else if ("PAP-N".equals(tenseStr+voiceStr+moodStr+"-"+caseStr)) {
      // Key PAP-N. A PAP participle in any other case, e.g. PAP-G, skips this branch, finds no
      // match in the inner chain below and returns an empty string. Only singular rows exist (m.,
      // f. and n.), so a plural participle gets no bold row. Only the m. row carries a
      // translation.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      // Participle rows match number plus gender instead, e.g. S and M give SM. The person is
      // ignored here.
      if ("SM".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"m."+boldEnd+tdEndStr;
      // Two forms share one cell, joined by a comma, inside a single bold span.
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9\u03bd"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believer, he who believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"h\u00edv\u0151, aki hisz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SF".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"f."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03c5\u03c3\u03b1"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03c5\u03c3\u03b7\u03c2"+boldEnd+tdEndStr;
      // The f. and n. rows always add this empty third cell, whatever the language. With en or hu
      // they then have the same three cells as the translated m. row. The bold tags here wrap
      // nothing.
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SN".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"n."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("FAI".equals(tenseStr+voiceStr+moodStr)) {
      // Key FAI: six person rows as in PAI.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I shall believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03b9\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogsz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fog"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we shall believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogunk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogtok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03bf\u03c5\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fognak"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAI".equals(tenseStr+voiceStr+moodStr)) {
      // Key AAI: six person rows as in PAI.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhittem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitted"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitte"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitt\u00fck"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitt\u00e9tek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitt\u00e9k"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAS".equals(tenseStr+voiceStr+moodStr)) {
      // Key AAS: six person rows, with that-clause translations as in PAS.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that I believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggyem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b7\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggyed"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b7"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that he, she believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggye"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that we believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggy\u00fck"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggy\u00e9tek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that they believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggy\u00e9k"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAM".equals(tenseStr+voiceStr+moodStr)) {
      // Key AAM has only four rows, labelled E/2, E/3, T/2 and T/3 and matched against S2, S3, P2
      // and P3. A first-person code therefore leaves no row bold. The English translation is the
      // same in every row.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"E/2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03bf\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hidd el"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"E/3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"higgye el"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"T/2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"higgy\u00e9tek el"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"T/3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03c9\u03c3\u03b1\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"higgy\u00e9k el"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAN".equals(tenseStr+voiceStr+moodStr)) {
      // Key AAN: one row, always bold, like PAN.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="<b>";
      boldEnd="</b>";
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"to believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhinni"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAP-N".equals(tenseStr+voiceStr+moodStr+"-"+caseStr)) {
      // Key AAP-N: the same layout and highlight rule as PAP-N. AAP in any other case returns an
      // empty string.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("SM".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"m."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c2"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believer, he who believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elh\u00edv\u0151, aki elhisz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SF".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"f."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c3\u03b1"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c3\u03b7\u03c2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SN".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"n."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("RAI".equals(tenseStr+voiceStr+moodStr)) {
      // Key RAI: six person rows as in PAI.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhittem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitted"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she has fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitte"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitt\u00fck"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitt\u00e9tek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitt\u00e9k"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AMI".equals(tenseStr+voiceStr+moodStr)) {
      // Key AMI: six person rows. From here on the sample verb is the one translated as wash, not
      // believe.
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03bc\u03b7\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I washed (myself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtam"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you washed (yourself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodt\u00e1l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03c4\u03bf"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she washed (himself, herself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodott"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03bc\u03b5\u03b8\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we washed (ourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtunk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03c3\u03b8\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you washed (yourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtatok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03bd\u03c4\u03bf"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they washed (themselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtak"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if (!"PNI".equals(tenseStr+voiceStr+moodStr) && !"RPI".equals(tenseStr+voiceStr+moodStr)) {
      if ("PPI".equals(tenseStr+voiceStr+moodStr)) {
        // Key PPI: six person rows with the same order and highlight rule as PAI.
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03bf\u03bc\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"I get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatom"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b7"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatol"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b5\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"he, she gets washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattat"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03bf\u03bc\u03b5\u03b8\u03b1"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"we get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatunk"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b5\u03c3\u03b8\u03b5"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattattok"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03bf\u03bd\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"they get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatnak"+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      } else if ("PPN".equals(tenseStr+voiceStr+moodStr)) {
        // Key PPN: one row, always bold, like PAN.
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="<b>";
        boldEnd="</b>";
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b5\u03c3\u03b8\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatni"+boldEnd+tdEndStr;
        retStr+="</tr>";

        retStr+="</table>"+fontEndStr;
      } else if ("API".equals(tenseStr+voiceStr+moodStr)) {
        // Key API: six person rows as in PAI.
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"I got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattam"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c2"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattatt\u00e1l"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"he, she got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattatott"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"we got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattunk"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattatok"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c3\u03b1\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"they got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattak"+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      } else if ("APS".equals(tenseStr+voiceStr+moodStr)) {
        // Key APS: six person rows; the translations are infinitive phrases.
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03c9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have myself washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassam"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c2"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have yourself washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattass\u00e1l"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have himself, herself washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattasson"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have ourselves washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassunk"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have yourselves washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassatok"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03c9\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have themselves washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassanak"+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      } else if ("APN".equals(tenseStr+voiceStr+moodStr)) {
        // Key APN: one row, always bold, like PAN.
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="<b>";
        boldEnd="</b>";
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7\u03bd\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to get (vagy: to have) washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattatni"+boldEnd+tdEndStr;
        retStr+="</tr>";

        retStr+="</table>"+fontEndStr;
      } else if ("RPP-N".equals(tenseStr+voiceStr+moodStr+"-"+caseStr)) {
        // Key RPP-N: singular m., f. and n. rows, bolded by number plus gender, e.g. SN marks the
        // n. row. Each form cell holds one form, not the comma-joined pair of the other participle
        // tables. RPP in any other case falls through the inner chain and returns an empty string.
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("SM".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"m."+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03bd\u03bf\u03c2"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"he who gets fully washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"aki teljesen megmosattatik"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("SF".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"f."+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03bd\u03b7"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("SN".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"n."+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03bd\u03bf\u03bd"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      }
    } else {
      // PNI and RPI share the perfect middle sample table
      retStr+=fontStartStr;
      // Same heading and six-row layout as PAI. PNI and RPI get identical output, because the key
      // is not compared again here.
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I have fully washed (myself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtam"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03c3\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully washed (yourself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodt\u00e1l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she has fully washed (himself, herself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodott"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03b8\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we have fully washed (ourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtunk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03c3\u03b8\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully washed (yourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtatok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bd\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they have fully washed (themselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtak"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    }

    // Empty when no branch matched, for example for an unknown key or for a participle key with a
    // case other than N.
    return retStr;
  }

}
