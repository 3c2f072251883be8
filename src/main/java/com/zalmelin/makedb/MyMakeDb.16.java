package com.zalmelin.makedb;

import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface {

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
}
