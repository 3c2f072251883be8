package com.zalmelin.makedb;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Statement;

public class MyMakeDb implements MyMakeDbInterface {

  private boolean internalHUNHivatkozasEllenorzes = false;

  private boolean internalNaveHivatkozasEllenorzes = false;

  private boolean internalRegiStrongHuDarabolas = false;

  private MyBibleDb internalNaveKJV;

  private BufferedWriter internalOutWriter;

  private boolean internalUjStrongHuKimasolas = false;

  Statement hunStrongStmt;
  
  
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
            if (ii + 2 <= parser.elemV.size() - 1) {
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
  
}
