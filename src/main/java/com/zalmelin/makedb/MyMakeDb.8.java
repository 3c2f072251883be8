package com.zalmelin.makedb;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface {

  // --- database connection ---
  private MyCon    sqliteMyCon;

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
    File file = new File("./lib/sqlite-jdbc-3.7.2.jar");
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


}
