package com.zalmelin.makedb;

import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashSet;

public class MyMakeDb  implements MyMakeDbInterface  {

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

}
