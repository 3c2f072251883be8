package com.zalmelin.makedb;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns raw tab-separated vocabulary lists into files that set British and American English side
 * by side, and extracts the reviewer's edits from a revised copy.
 */
public class MyMakeEnglish {


    /**
     * . egymás mellé rakja BR angol<->US angol iatmagyarázatokat
     * @throws Throwable
     */
    public static void addAmericanEnglish() throws Throwable {
        String outEncoding = "UTF-8";

        MyHashMap usMap = new MyHashMap();      //BR angol->US angol megfeleltetés
        // Only ii values 1 to 3 run, so the map draws on A1, A2 and B1 in that order.
        for (int ii=1; ii<=3; ii++) {  //a nyers- fájlokból szóegyezések keresése. Első ciklusban A1-ből szavak megfeleltetése ("trousers"->"pants") usMap-be, második ciklusban A2-ből, stb.
            String fileName = "";
            if (ii==1) {
                String current = "A1";
                fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+current+"-mp3hoz.txt";
            } else if (ii==2) {
                String current = "A2";
                fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+current+"-mp3hoz.txt";
            } else if (ii==3) {
                String current = "B1";
                fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+current+"-mp3hoz.txt";
            } else if (ii==4) {
                String current = "B2";
                fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+current+"-mp3hoz.txt";
            }
            MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
            // Starts at 1 to skip the header line of each source list.
            for (int k = 1; k < mp3hozV.size(); k++) {
                String line = (String) mp3hozV.get(k);
                MyVector lineV = MyUtil.myTokenize(line, "\t", true);
                if (lineV.size() >= 9) {
                    String megj = (String) lineV.get(9);
                    // Only rows whose note (column 9) is empty or starts with "*" supply a pair.
                    // Other notes mark rows that are not plain word pairs.
                    if (MyUtil.isEmpty(megj) || megj.startsWith("*")) {
                        String brangol = (String) lineV.get(6);
                        String usangol = (String) lineV.get(7);
                        // Non-breaking spaces become ordinary spaces first, because String.trim
                        // only strips characters up to U+0020 and would keep U+00A0.
                        brangol = MyUtil.replaceAll(brangol, "\u00A0", " ");brangol = brangol.trim();
                        usangol = MyUtil.replaceAll(usangol, "\u00A0", " ");usangol = usangol.trim();
                        if (!(MyUtil.isEmpty(brangol))  &&  !(MyUtil.isEmpty(usangol))) {
                            // The first pair seen for a British word wins, so A1 overrides A2 and
                            // A2 overrides B1. Keys are lower-cased; values keep their case.
                            if (!usMap.containsKey(brangol.toLowerCase())) {
                                usMap.put(brangol.toLowerCase(), usangol);
                            }
                        }
                    }
                }
            }
        }

        BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/B2-US.csv"), outEncoding));

        MyVector mp3hozV = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/B2-mp3hoz.txt", "UTF-8", 0);
        // Starts at 0, so the first line goes through the same steps as a data row and is written
        // out with its own columns.
        for (int k = 0; k < mp3hozV.size(); k++) {
            String line = (String) mp3hozV.get(k);
            MyVector lineV = MyUtil.myTokenize(line, "\t", true);
            if (lineV.size() >= 2) {
                String word_code = (String) lineV.get(0);
                String categories = (String) lineV.get(1);
                String szint = (String) lineV.get(5);

                String brangol = (String) lineV.get(6);
                String usangol = (String) lineV.get(7);
                String magyar = (String) lineV.get(8);
                String megj = (String) lineV.get(9);
                String usangolPelda = "";
                // Columns 10 to 12 are optional. A shorter row leaves those examples empty.
                if (lineV.size()-1 >= 10) {
                    usangolPelda = (String) lineV.get(10);
                }
                String brangolPelda = "";
                if (lineV.size()-1 >= 11) {
                    brangolPelda = (String) lineV.get(11);
                }
                String huPelda = "";
                if (lineV.size()-1 >= 12) {
                    huPelda = (String) lineV.get(12);
                }

                brangol = MyUtil.replaceAll(brangol, "\u00A0", " ");
                usangol = MyUtil.replaceAll(usangol, "\u00A0", " ");
                magyar = MyUtil.replaceAll(magyar, "\u00A0", " ");
                brangolPelda = MyUtil.replaceAll(brangolPelda, "\u00A0", " ");
                huPelda = MyUtil.replaceAll(huPelda, "\u00A0", " ");
                usangolPelda = MyUtil.replaceAll(usangolPelda, "\u00A0", " ");
                brangol = brangol.trim();
                usangol = usangol.trim();
                magyar = magyar.trim();
                brangolPelda = brangolPelda.trim();
                huPelda = huPelda.trim();
                usangolPelda = usangolPelda.trim();
                szint = szint.trim();
                megj = megj.trim();

                //minden amerikai szóhasználatra fordítom a példát
                String us = brangolPelda;
                for (Iterator iter = usMap.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String tempbrangol = (String)entry.getKey();String tempusangol = (String)entry.getValue();
                    // Skips pairs whose American form contains the British form and is more than
                    // four characters longer. For example, "sick" (4) to "sick and tired" (14): 4
                    // + 4 = 8 < 14, so the pair is left out. A short expansion such as "film" to
                    // "films" (5, not above 8) is still used.
                    if ((tempusangol.indexOf(tempbrangol) != -1) && (tempbrangol.length()+4<tempusangol.length())) {    //ha pl sick->sick and tired, mert túl hosszú, kihagyom
                    } else {
                        //van csere, és azt helyére raktam
                        int startPos = 0;
                        while (true) {
                            // Each pass replaces one occurrence. startPos moves past the inserted
                            // text, so a replacement that contains the searched word is never
                            // matched again.
                            int pos = us.indexOf(tempbrangol, startPos);boolean isUpper = false;
                            // Only when the lower-case form is missing after startPos is the form
                            // from MyUtil.getFirstUpperCase searched. That search starts at index
                            // 0, and a hit there also shapes the replacement the same way.
                            if (pos==-1) {pos = us.indexOf(MyUtil.getFirstUpperCase(tempbrangol));isUpper=true;}
                            // Whole-word match only: the characters before and after the hit must
                            // both be in the separator list. The start and end of the string count
                            // as a space, because before and after default to ' '. after is read
                            // only if at least one character follows the match.
                            char before=' ';char after=' ';if (pos!=-1) {if (pos-1 >=0) {before = us.charAt(pos-1);}if (pos+tempbrangol.length() <= us.length()-1) {after = us.charAt(pos+tempbrangol.length());}if (!(" ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!\'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387".indexOf(before) != -1)) {pos = -1;}if (!(" ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!\'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387".indexOf(after) != -1)) {pos = -1;}}   //csak egész szót keres: előtte és utána elválasztó jel kell legyen
                            if (pos != -1) {
                                String sear=tempbrangol;String repl=tempusangol;if (isUpper) {sear = MyUtil.getFirstUpperCase(tempbrangol);repl = MyUtil.getFirstUpperCase(tempusangol);}
                                StringBuilder usSB = new  StringBuilder(us);
                                us = usSB.replace(pos, pos + sear.length(), repl).toString();
                                // Moving past repl.length(), not sear.length(), keeps the next
                                // search out of the text just inserted.
                                startPos = pos + repl.length();
                            } else {
                                break;
                            }
                        }
                    }
                }
                // An unchanged example gives an empty column. A changed one gets "  ??" appended,
                // which marks it as machine-converted for the reviewer. englishRevisedDifference
                // strips that marker again.
                if (us.equals(brangolPelda)) {
                    us = "";
                } else {
                    us = us + "  ??";
                }

                // Fallback when no whole-phrase replacement changed the example. Each token of the
                // British example found in the map is listed as "word->us?". The tokenizer splits
                // on the digits 1 to 9 but not on 0.
                if ("".equals(us)) {  //ha egész szavas us-re nem tudtam cserélni, akkor szavanként megpróbálkozok a (,.?! stb) mentén szétszedni
                    MyVector angolV = MyUtil.tokenize(brangolPelda, " (),.-?:_;=!123456789", true);
                    for (int i=0; i<angolV.size(); i++) {
                        String str = (String) angolV.get(i);
                        str = str.trim();
                        if (!MyUtil.isEmpty(str)) {
                            if (usMap.containsKey(str.toLowerCase())) {
                                String newUs = (String) usMap.get(str.toLowerCase());
                                us = us + str + "->" + newUs + "?   ";    //< br angol szó > -> < us angol szó >
                            }
                        }
                    }
                }

                us = us.trim();
                // Output column order: code, categories, level, British word, American word,
                // Hungarian word, note, converted example, American example, British example,
                // Hungarian example. Input columns 2 to 4 are not copied.
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+categories);
                saveToFileWriter.write("\t"+szint);
                saveToFileWriter.write("\t"+brangol);
                saveToFileWriter.write("\t"+usangol);
                saveToFileWriter.write("\t"+magyar);
                saveToFileWriter.write("\t"+megj);
                saveToFileWriter.write("\t"+us);
                saveToFileWriter.write("\t"+usangolPelda);
                saveToFileWriter.write("\t"+brangolPelda);
                saveToFileWriter.write("\t"+huPelda);
                saveToFileWriter.write("\n");
            }
        }
        saveToFileWriter.flush();
        saveToFileWriter.close();
    }

    /**
     * Az eredeti és a szerkesztett csv összevetése: megnézi, hogy
     *   - BR angol ,   példa
     *   - US angol ,   példa
     *   - HU ,   példa
     *   - megj
     * változtak-e, és csak a változásokat menti ki.
     */
    public static void englishRevisedDifference() throws Throwable {
        String outEncoding = "UTF-8";

        BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/B2 500-1000 Elteres.csv"), outEncoding));

        // Header row of the difference file. Its eight columns match the data rows written below.
        saveToFileWriter.write("Kód");
        saveToFileWriter.write("\tBR angol");
        saveToFileWriter.write("\tUS angol");
        saveToFileWriter.write("\tMagyar");
        saveToFileWriter.write("\tMegjegyz\u00E9s");
        saveToFileWriter.write("\tUS p\u00E9lda");
        saveToFileWriter.write("\tBR p\u00E9lda");
        saveToFileWriter.write("\tHU p\u00E9lda");
        saveToFileWriter.write("\n");

        MyVector origV = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/B2 500-1000 Lektornak.csv", "UTF-8", 0);
        MyVector editedV = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/B2 500-1000 Lektortól.csv", "UTF-8", 0);
        // Rows are paired by position: line k of the original is compared with line k of the
        // edited file. Both files need the same row order, and the edited file needs at least as
        // many lines. k starts at 1 to skip the header.
        for (int k = 1; k < origV.size(); k++) {
            String origLine = (String) origV.get(k);
            String editedLine = (String) editedV.get(k);


            MyVector origLineV = MyUtil.myTokenize(origLine, "\t", true);
            MyVector editedLineV = MyUtil.myTokenize(editedLine, "\t", true);
            String word_code = (String) origLineV.get(0);

            String origBRAngol = (String) origLineV.get(6);
            String editedBRAngol = (String) editedLineV.get(6);
            String origUSAngol = (String) origLineV.get(7);
            String editedUSAngol = (String) editedLineV.get(7);
            String origMagyar = (String) origLineV.get(8);
            String editedMagyar = (String) editedLineV.get(8);
            String origMegj = (String) origLineV.get(9);
            String editedMegj = (String) editedLineV.get(9);
            // The Hungarian example (column 12) is optional in either file and counts as empty
            // when missing.
            String origHuPelda = "";
            if (origLineV.size()-1 >= 12) {
                origHuPelda = (String) origLineV.get(12);
            }
            String editedHuPelda = "";
            if (editedLineV.size()-1 >= 12) {
                editedHuPelda = (String) editedLineV.get(12);
            }
            String origUSAngolPelda = (String) origLineV.get(10);
            String editedUSAngolPelda = (String) editedLineV.get(10);
            String origBRAngolPelda = (String) origLineV.get(11);
            String editedBRAngolPelda = (String) editedLineV.get(11);


            origMagyar = origMagyar.trim();
            editedMagyar = editedMagyar.trim();
            origHuPelda = origHuPelda.trim();
            editedHuPelda = editedHuPelda.trim();

            origUSAngolPelda = origUSAngolPelda.trim();
            origBRAngolPelda = origBRAngolPelda.trim();
            editedUSAngolPelda = editedUSAngolPelda.trim();
            editedBRAngolPelda = editedBRAngolPelda.trim();

            origUSAngolPelda = MyUtil.replaceAll(origUSAngolPelda, "  ", " ");
            origBRAngolPelda = MyUtil.replaceAll(origBRAngolPelda, "  ", " ");
            editedBRAngolPelda = MyUtil.replaceAll(editedBRAngolPelda, "  ", " ");
            origUSAngolPelda = MyUtil.replaceAll(origUSAngolPelda, "\u00A0 ", " ");
            origBRAngolPelda = MyUtil.replaceAll(origBRAngolPelda, "\u00A0 ", " ");
            editedBRAngolPelda = MyUtil.replaceAll(editedBRAngolPelda, "\u00A0", " ");


            // If the original American example, with "??" removed and trimmed, equals the edited
            // one, the reviewer only cleared the marker. The row then counts as unchanged for this
            // field.
            if (!MyUtil.isEmpty(origUSAngolPelda) && MyUtil.replaceAll(origUSAngolPelda,"??","").trim().equals(editedUSAngolPelda)) {  //ha csak a "??" jelölés tűnt el az eredetiből
                MyUtil.println("?? ok: "+word_code+" "+origBRAngol+" "+origUSAngolPelda);
                editedUSAngolPelda = origUSAngolPelda; //ekkor úgy veszem, mintha nem lett volna szerkesztve
            }


            // Each changed field writes its own block: the full edited row, then tab-indented
            // lines with the original values. A row with several changed fields therefore appears
            // several times.
            if (!origUSAngolPelda.equals(editedUSAngolPelda)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");
                // The six leading tabs put the original value in the seventh column of the
                // difference file.
                saveToFileWriter.write("\t\t\t\t\t\t"+origUSAngolPelda+"       (ez volt az US eredeti példa, változott)");
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origBRAngolPelda+"       (ez volt a BR eredeti példa)");
                saveToFileWriter.write("\n");
            }

            if (!origBRAngolPelda.equals(editedBRAngolPelda)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origUSAngolPelda+"       (ez volt az US eredeti példa)");
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origBRAngolPelda+"       (ez volt a BR eredeti példa, változott)");
                saveToFileWriter.write("\n");
            }

            if (!origHuPelda.equals(editedHuPelda)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origHuPelda+"       (ez volt a HU eredeti példa, változott)");
                saveToFileWriter.write("\n");
            }

            if (!origMagyar.equals(editedMagyar)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origMagyar+"       (ez volt a HU eredeti szó, változott)");
                saveToFileWriter.write("\n");
            }
            if (!origUSAngol.equals(editedUSAngol)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origUSAngol+"       (ez volt az US eredeti szó, változott)");
                saveToFileWriter.write("\n");
            }

            if (!origBRAngol.equals(editedBRAngol)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");
                saveToFileWriter.write("\t\t\t\t\t\t"+origBRAngol+"       (ez volt a BR eredeti szó, változott)");
                saveToFileWriter.write("\n");
            }
            if (!origMegj.equals(editedMegj)) {
                saveToFileWriter.write(word_code+"");
                saveToFileWriter.write("\t"+editedBRAngol);
                saveToFileWriter.write("\t"+editedUSAngol);
                saveToFileWriter.write("\t"+editedMagyar);
                saveToFileWriter.write("\t"+editedMegj);
                saveToFileWriter.write("\t"+editedUSAngolPelda);
                saveToFileWriter.write("\t"+editedBRAngolPelda);
                saveToFileWriter.write("\t"+editedHuPelda);
                saveToFileWriter.write("\n");

                saveToFileWriter.write("\t\t\t\t\t\t"+origMegj+"       (ez volt az eredeti megjegyzés, változott)");
                saveToFileWriter.write("\n");

            }

            // Rows where both the American and the British example changed are also listed on the
            // console by code.
            if (!origUSAngolPelda.equals(editedUSAngolPelda) && !origBRAngolPelda.equals(editedBRAngolPelda)) {
                MyUtil.println("word_code: "+word_code);
            }
        }
        saveToFileWriter.flush();
        saveToFileWriter.close();

    }
}
