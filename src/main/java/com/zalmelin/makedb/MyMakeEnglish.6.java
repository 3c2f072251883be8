package com.zalmelin.makedb;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeEnglish {
    // Reads an external TEI dictionary file and writes each English headword with its
    // quoted translations as a tab-separated line to a text file.
    public static void convertExternalDictTEI(String sourcefilename) throws Throwable {
        String dir = "/Users/administrator/Documents/Munka/www.wordsite.example/";
        String fileNameWithExt = dir + "nyersanyag/Kulso szotarak/" + sourcefilename;
        String fileNameWithoutExt = MyUtil.getFileNameWithoutExtension(fileNameWithExt);
        String encoding = "UTF-8";
        String fn = fileNameWithoutExt + ".txt";
        // The .txt output beside the source, e.g. "dict.xml" to "dict.txt", is created or
        // truncated before the source is read.
        final BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fn), encoding));
        String filename = fileNameWithExt;
        StringBuilder xml = MyUtil.getFileInString(filename, "UTF-8", false);
        MyHTMLParser parser = new MyHTMLParser();
        parser.parse(xml.toString());
        String lastCategory = "";
        String lastWords = "";
        int count = 0;
        while (parser.hasNext()) {
            MyHtmlElement elem = parser.next();
            if (!elem.isText && "entry".equals(elem.tagName) && elem.isStartTag) {
                String angol = "";
                MyVector nemetV = new MyVector(2);
                // Reads tokens until the matching entry end tag; if none comes, this consumes the
                // rest of the document.
                while (parser.hasNext()) {
                    elem = parser.next();
                    if ("orth".equals(elem.tagName) && elem.isStartTag) {
                        // The text after the orth start tag is the headword:
                        elem = parser.next();
                        angol = elem.text;
                    } else if ("quote".equals(elem.tagName) && elem.isStartTag) {
                        elem = parser.next();
                        String german = elem.text;
                        nemetV.add(german);
                    } else if ("entry".equals(elem.tagName) && elem.isEndTag) break;
                }
                // Several translations are numbered and separated by "; "
                String translations = "";
                for (int i = 0; i < nemetV.size(); i++) {
                    if (!"".equals(translations)) translations += "; ";
                    // Numbers appear only when there are two or more translations, e.g. "a", "b"
                    // gives "1. a; 2. b", but a single "a" stays "a".
                    if (nemetV.size() > 1) translations += (i + 1) + ". ";
                    translations += nemetV.get(i);
                }
                // An entry without orth gets an empty headword, and one without quotes still
                // writes the headword and a tab.
                translations = angol + "\t" + translations;
                saveToFileWriter.write("" + translations);
                // Lines always end with "\n", whatever the platform.
                saveToFileWriter.write("\n");
            }
        }
        saveToFileWriter.flush();
        saveToFileWriter.close();
    }
}
