package com.zalmelin.makedb;

import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.util.HashMap;

/**
 * Converts one verse of marked-up source text into words plus side lists of Strong codes, morph
 * codes, footnotes and formatting tags, each keyed by word index. The delimiter strings are read
 * as at most two characters, opener then closer.
 */
public class MyMakeDb implements MyMakeDbInterface {

  public String strongDelimStr = "";
  public String morphDelimStr = "";
  public String footNoteDelimStr = "";
  public String omitNumericalBlockStr = "";
  public String omitBlockStr = "";

  /**
   * These three vectors are parallel: the same index holds one footnote's verse, code and text.
   * They must always grow together.
   */
  public MyVector footnoteAllVerseParamV = new MyVector();
  public MyVector footnoteAllCodeV = new MyVector();
  public MyVector footnoteAllTextV = new MyVector();

  public MyMakeDbInterface myMakeDbInterface = null;

  public String moduleType = "";

  private boolean internalTRHehezetJavitas = false;
  private boolean internalHUNStrongHozzairas = false;
  private boolean internalHUNOmitBlockKeresztHivatkozas = false;
  BufferedWriter internalHUNOmitBlockOutWriter;
  private boolean internalHUNHivatkozasEllenorzes = false;
  private boolean internalNaveHivatkozasEllenorzes = false;

  MyVector sourceLinesV;

  /**
   * Holds one verse while it is parsed. Indexes into szoV are zero-based; -1 means before the
   * first word.
   */
  private class LineFormatter {

    String lineStr;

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
    
    
    String refListStr;

    String scriptureStr = "";

    HashMap itemTagHashMap;

    char footNoteABC = 'a';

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
  }

  /**
   * Stored result of one parsed verse. The paragraph step counts <p> and </p> in earlier Lines of
   * the same chapter.
   */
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

    String dictCodeStr;
    int dictCode;
    String oldDictCodePrefix;

    String wordScript;

    MyVector etymology_fromV, etymology_toV;


    String refListStr;

    MyVector refListV;

    int level = 0;
    String scriptureStr = "";
  }

}
