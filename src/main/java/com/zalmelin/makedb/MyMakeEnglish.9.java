package com.zalmelin.makedb;

import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Two static routines that turn tab-separated word lists into tab-separated UTF-8 output files,
 * one row per input row that has at least two fields.
 */
public class MyMakeEnglish {

  /**
   * Writes word_code, magyar2 and the example with the matched word wrapped in asterisks. For
   * "DEHU" and "RUHU" fileName stays empty, so the existence check fails and nothing is written.
   */
  public static void addStarsToExamples(String enhu, String current) throws Throwable {
    String fileName = "";
    if ("ENRU".equals(enhu)) fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
    else if ("ENDE".equals(enhu)) fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+current+"-mp3hoz.txt";
    else if (!"DEHU".equals(enhu) && !"RUHU".equals(enhu)) fileName = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+current+"-mp3hoz.txt";
    File file2 = new File(fileName);
    // Returns before the output file is opened, so a missing input leaves no empty output behind.
    if (!file2.exists()) {
      MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName);
      return;
    }
    String outEncoding = "UTF-8";
    // The output name is the input name without its extension plus "-csillagozas.csv".
    String outFileName = MyUtil.getFileNameWithoutExtension(fileName) + "-csillagozas.csv";
    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

    MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
    for (int k=0; k<mp3hozV.size(); k++) {
      String line = (String)mp3hozV.get(k);
      // Field layout: 0 word_code, 6 brangol, 7 usangol, 8 magyar, 10 to 12 the examples, 13
      // magyar2. Only 10 to 12 fall back to an empty string when the row is shorter.
      MyVector lineV = MyUtil.myTokenize(line, "\t", true);
      if (lineV.size()>=2) {
        String word_code = (String)lineV.get(0);
        String brangol = (String)lineV.get(6);
        String usangol = (String)lineV.get(7);
        String magyar = (String)lineV.get(8);
        String usangolPelda = "";
        if (lineV.size()-1>=10) usangolPelda = (String)lineV.get(10);
        String brangolPelda = "";
        if (lineV.size()-1>=11) brangolPelda = (String)lineV.get(11);
        String huPelda = "";
        if (lineV.size()-1>=12) huPelda = (String)lineV.get(12);

        // String.trim does not remove non-breaking spaces, so they become plain spaces first, both
        // for trimming and for the substring matching below.
        brangol = MyUtil.replaceAll(brangol, "\u00a0", " ");
        usangol = MyUtil.replaceAll(usangol, "\u00a0", " ");
        magyar = MyUtil.replaceAll(magyar, "\u00a0", " ");
        brangolPelda = MyUtil.replaceAll(brangolPelda, "\u00a0", " ");
        huPelda = MyUtil.replaceAll(huPelda, "\u00a0", " ");
        usangolPelda = MyUtil.replaceAll(usangolPelda, "\u00a0", " ");

        String magyar2 = (String)lineV.get(13);

        brangol = brangol.trim();
        usangol = usangol.trim();
        brangolPelda = brangolPelda.trim();
        huPelda = huPelda.trim();
        usangolPelda = usangolPelda.trim();
        magyar2 = magyar2.trim();

        // Counts which of the sense numbers "1. " to "9. " appear in magyar. The English text is
        // then repeated once per sense so the splitting below yields as many pieces as the example
        // has. For example, two senses and brangol "go" give " 1. go 2. go"; the leading space is
        // trimmed later.
        if ("EN".equals(enhu)) {
          // 1, 2, 3. jelentés....
          int db = 0;
          for (int i=1; i<=9; i++) {
            String s = (i)+". ";
            if (magyar.indexOf(s)!=-1) db++;
          }
          magyar = brangol;
          magyar2 = brangol;
          huPelda = brangolPelda;
          if (db>1) {
            String str = "";
            for (int i=1; i<=db; i++) {
              if (i>0) str += " ";
              String s = (i)+". ";
              str += s + brangol;
            }
            magyar = str;
            magyar2 = str;
          }
        }
        else if ("US".equals(enhu)) {
          // 1, 2, 3. jelentés....
          int db = 0;
          for (int i=1; i<=9; i++) {
            String s = (i)+". ";
            if (magyar.indexOf(s)!=-1) db++;
          }
          // usangol falls back to brangol. Without a US example, both targets are cleared, so
          // nothing is starred and magyar2 is written empty.
          if (!MyUtil.isEmpty(usangol)) magyar = usangol;
          else magyar = brangol;
          magyar2 = magyar;
          huPelda = usangolPelda;
          if (MyUtil.isEmpty(usangolPelda)) {
            magyar = "";
            magyar2 = "";
          }
          else {
            if (db>1) {
              String str = "";
              for (int i=1; i<=db; i++) {
                if (i>0) str += " ";
                String s = (i)+". ";
                str += s + magyar;
              }
              magyar = str;
              magyar2 = str;
            }
          }
        }

        //********************************************************************************************
        // magyar1 és magyar2 jelentések szétbontása és hetékonyabb feldolgozásra előkészítése, ha több jelentés van

        MyVector magyar1V = new MyVector();
        // Splits "1. a 2. b 3. c" into "1. a", "2. b" and "3. c". Numbering must start at 1 and
        // run without gaps; after a gap, the rest stays in the last piece.
        String temp = magyar.trim();
        for (int i=1; i<=9; i++) {
          String s = (i)+".";
          if (temp.startsWith(s)) {
            s = (i+1)+".";
            int pos = temp.indexOf(s);
            if (pos==-1) {
              magyar1V.add(temp);
              temp = "";
            }
            else {
              magyar1V.add(temp.substring(0, pos).trim());
              temp = temp.substring(pos).trim();
            }
          }
        }
        // Text not starting with "1." becomes a single piece, so the list is never empty, though
        // the piece may be "".
        if (magyar1V.size()==0) magyar1V.add(temp);

        MyVector magyar2V = new MyVector();
        temp = magyar2.trim();
        for (int i=1; i<=9; i++) {
          String s = (i)+".";
          if (temp.startsWith(s)) {
            s = (i+1)+".";
            int pos = temp.indexOf(s);
            if (pos==-1) {
              magyar2V.add(temp);
              temp = "";
            }
            else {
              magyar2V.add(temp.substring(0, pos).trim());
              temp = temp.substring(pos).trim();
            }
          }
        }
        if (magyar2V.size()==0) magyar2V.add(temp);

        MyVector huPeldaV = new MyVector();
        temp = huPelda.trim();
        for (int i=1; i<=9; i++) {
          String s = (i)+".";
          if (temp.startsWith(s)) {
            s = (i+1)+".";
            int pos = temp.indexOf(s);
            if (pos==-1) {
              huPeldaV.add(temp);
              temp = "";
            }
            else {
              huPeldaV.add(temp.substring(0, pos).trim());
              temp = temp.substring(pos).trim();
            }
          }
        }
        if (huPeldaV.size()==0) huPeldaV.add(temp);

        //********************************************************************************************
        //magyar1 & kiemelt szó megkeresése

        String huPelda2 = "";

        for (int index=0; index<huPeldaV.size(); index++) {
          String huPeldaCur = (String)huPeldaV.get(index);

        // Starring happens only when the senses, targets and examples split into the same number
        // of pieces. Otherwise each example piece is copied unchanged.
        if (magyar2V.size()==huPeldaV.size() && magyar1V.size()==magyar2V.size()) {
          String magyar1Cur = (String)magyar1V.get(index);
          String magyar2Cur = (String)magyar2V.get(index);

          // magyar kiemelt szó - magyar jelentés keresés

          for (int j=1; j<=9; j++) {
            // Cutting two characters is enough because only single-digit sense numbers are
            // handled.
            if (magyar2Cur.startsWith(j+".")) {
              magyar2Cur = magyar2Cur.substring(2, magyar2Cur.length());
              magyar2Cur = magyar2Cur.trim();
            }
          }
          if (magyar2Cur.endsWith(",")) magyar2Cur = magyar2Cur.substring(0, magyar2Cur.length()-1);
          magyar2Cur = MyUtil.replaceAll(magyar2Cur, "??", "");
          magyar2Cur = magyar2Cur.trim();

          if (!MyUtil.isEmpty(magyar2Cur) && !"??".equals(magyar2Cur)) {
            // Only a diagnostic; the output is unaffected.
            if (magyar1Cur.indexOf(magyar2Cur)==-1)
              MyUtil.println("Nincs benne a KIEMELT SZÓ a szavak listájában! "+word_code+" / "+magyar1Cur+" / "+magyar2Cur);
          }

          // Keeps only the part before the first "/" or, failing that, the first "{".
          int posx = magyar2Cur.indexOf("/");
          if (posx==-1) posx = magyar2Cur.indexOf("{");
          if (posx!=-1) magyar2Cur = magyar2Cur.substring(0, posx);
          magyar2Cur = magyar2Cur.trim();

          if (!MyUtil.isEmpty(magyar2Cur) && !"??".equals(magyar2Cur)) {
            // Normalises every comma- or semicolon-separated alternative the same way as
            // magyar2Cur. A missing exact match is only reported.
            MyVector magyar1CurV = MyUtil.tokenize(magyar1Cur, ",;", true);
            for (int i=0; i<magyar1CurV.size(); i++) {
              String str = (String)magyar1CurV.get(i);
              for (int j=1; j<=9; j++) {
                if (str.startsWith(j+".")) {
                  str = str.substring(2, str.length());
                  str = str.trim();
                }
              }
              if (str.endsWith(",")) str = str.substring(0, str.length()-1);
              posx = str.indexOf("/");
              if (posx==-1) posx = str.indexOf("{");
              if (posx!=-1) str = str.substring(0, posx);
              magyar1CurV.set(i, str.trim());
            }
            int index2 = magyar1CurV.indexOf(magyar2Cur);
            if (index2==-1) MyUtil.println("Nincs benne PONTOSAN! "+word_code+" / "+magyar1Cur+" / "+magyar2Cur);
          }
          magyar2Cur = magyar2Cur.trim();

          if (magyar2Cur.indexOf(",")!=-1 || magyar2Cur.indexOf(";")!=-1) MyUtil.println("A kiemelt szóban nem lehet vessző! "+word_code+" / "+magyar1Cur+" / "+magyar2Cur);
          // Text in parentheses and hyphens are dropped so that only the word itself is searched
          // for.
          posx = magyar2Cur.indexOf("(");
          if (posx!=-1) magyar2Cur = magyar2Cur.substring(0, posx);
          magyar2Cur = magyar2Cur.trim();
          magyar2Cur = MyUtil.replaceAll(magyar2Cur, "-", "");
          magyar2Cur = magyar2Cur.trim();

          if (!MyUtil.isEmpty(magyar2Cur)) {
            String magyarLower = magyar2Cur.toLowerCase();
            String magyarLowerWithoutAccents = MySearching.withoutAccents(magyarLower);

            String huPeldaLower = huPeldaCur.toLowerCase();
            String huPeldaLowerWithoutAccents = MySearching.withoutAccents(huPeldaLower);

            int pos = -1;
            String search = "";

            // Tries the word and then shorter prefixes, each as written, lowercase, and lowercase
            // without accents. Shortening stops before fewer than 4 characters remain. For a
            // 6-character word, prefixes of 6, 5 and 4 characters are tried; a word of 4 or fewer
            // characters is tried only whole.
            for (int i=0; i<4; i++) {
              search = magyar2Cur.substring(0, magyar2Cur.length()-i);
              pos = huPeldaCur.indexOf(search);
              if (pos!=-1) break;
              else {
                // kisbetű
                search = magyarLower.substring(0, magyarLower.length()-i);
                // The position from a lowercase or accentless copy is applied to the original
                // text. This relies on those copies keeping every character at the same index.
                pos = huPeldaLower.indexOf(search);
                if (pos!=-1) break;
                else {
                  // kisbetű, ékezetek nélkül
                  search = magyarLowerWithoutAccents.substring(0, magyarLowerWithoutAccents.length()-i);
                  pos = huPeldaLowerWithoutAccents.indexOf(search);
                  if (pos!=-1) break;
                }
              }

              if (magyar2Cur.length()-(i+1)<4) break;
            }

            // The star extends past the matched prefix to the next delimiter, so a stem match
            // "hous" in "houses" yields "*houses*". Only the first occurrence is marked.
            if (pos!=-1) {
              int endpos = pos+search.length();
              for (int i=endpos; i<huPeldaCur.length(); i++) {
                char ch = huPeldaCur.charAt(i);
                if (ch==' ' || ch=='.' || ch==',' || ch==';' || ch=='?' || ch=='!' || ch==':' || ch=='-' || ch=='(' || ch==')' || ch=='"' || ch=='<' || ch=='>' || ch=='„' || ch=='”') break;
                else endpos++;
              }
              huPeldaCur = huPeldaCur.substring(0, pos) + "*" + huPeldaCur.substring(pos, endpos) + "*" + huPeldaCur.substring(endpos);
            }
          }
        }

        // The pieces are joined again with single spaces.
        if (!"".equals(huPelda2)) huPelda2 += " ";
        huPelda2 += huPeldaCur;

        }//for

        //***************************************************************************************************
        // Fájlba írás

        saveToFileWriter.write(""+word_code);
        // The full magyar2 is written, not the per-piece values.
        saveToFileWriter.write("\t"+magyar2);
        saveToFileWriter.write("\t"+huPelda2);
        saveToFileWriter.write("\n");
      }
    }//for

    saveToFileWriter.flush();
    saveToFileWriter.close();
  }

  /**
   * Builds two lookup tables from two bilingual files. Each A1 row is then written with the
   * matches found for its brangol.
   */
  public static void prepareNewLanguageModule() throws Throwable {
    String outEncoding = "UTF-8";
    String dir = "/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Slovakian/forditas segitseg";
    MyHashMap de1Map = new MyHashMap();
    MyHashMap de2Map = new MyHashMap();

    String fileName = "directory.txt";
    MyVector mp3hozV = MyUtil.getFileInMyVector(dir+"/"+fileName, "UTF-8", 0);
    for (int k=0; k<mp3hozV.size(); k++) {
      String line = (String)mp3hozV.get(k);
      MyVector lineV = MyUtil.myTokenize(line, "\t", true);
      String brangol = "";
      String german = "";
      if (lineV.size()>=2) {
        brangol = (String)lineV.get(0);
        german = (String)lineV.get(1);
      }
      // Skips rows with fewer than two fields, rows with an empty side, and comment rows starting
      // with "#".
      if (MyUtil.isEmpty(brangol) || MyUtil.isEmpty(german) || brangol.startsWith("#")) continue;
      brangol = MyUtil.htmlToPlain(brangol);
      german = MyUtil.htmlToPlain(german);
      brangol = MyUtil.replaceAll(brangol, "\u00a0", " ").trim();
      german = MyUtil.replaceAll(german, "\u00a0", " ").trim();
      // Line breaks inside a value would split an output row, so they become spaces.
      brangol = MyUtil.replaceAll(brangol, "\n", " ").trim();
      german = MyUtil.replaceAll(german, "\n", " ").trim();

      // Checked again because the cleaning above can leave a value empty.
      if (MyUtil.isEmpty(brangol) || MyUtil.isEmpty(german)) {
        MyUtil.println("RU hiba: "+brangol+"  /  "+german);
        continue;
      }

      // Keys are lowercased. For a duplicate key, the first entry in the file is kept.
      if (!de1Map.containsKey(brangol.toLowerCase())) de1Map.put(brangol.toLowerCase(), german);
    }

    fileName = "OmegaWiki-en-sk.txt";
    MyVector mp3hozV1 = MyUtil.getFileInMyVector(dir+"/"+fileName, "UTF-8", 0);
    for (int k=0; k<mp3hozV1.size(); k++) {
      String line = (String)mp3hozV1.get(k);
      MyVector lineV = MyUtil.myTokenize(line, "\t", true);
      String brangol = "";
      String german = "";
      if (lineV.size()>=2) {
        brangol = (String)lineV.get(0);
        german = (String)lineV.get(1);
      }
      if (MyUtil.isEmpty(brangol) || MyUtil.isEmpty(german) || brangol.startsWith("#")) continue;
      brangol = MyUtil.htmlToPlain(brangol);
      german = MyUtil.htmlToPlain(german);
      brangol = MyUtil.replaceAll(brangol, "\u00a0", " ").trim();
      german = MyUtil.replaceAll(german, "\u00a0", " ").trim();
      brangol = MyUtil.replaceAll(brangol, "\n", " ").trim();
      german = MyUtil.replaceAll(german, "\n", " ").trim();

      if (MyUtil.isEmpty(brangol) || MyUtil.isEmpty(german)) {
        MyUtil.println("RU hiba: "+brangol+"  /  "+german);
        continue;
      }

      if (!de2Map.containsKey(brangol.toLowerCase())) de2Map.put(brangol.toLowerCase(), german);
    }

    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Slovakian/A1-SK-nyersanyag.csv"), outEncoding));
    MyVector mp3hozV2 = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/A1-mp3hoz.txt", "UTF-8", 0);
    for (int k=0; k<mp3hozV2.size(); k++) {
      String line = (String)mp3hozV2.get(k);
      MyVector lineV = MyUtil.myTokenize(line, "\t", true);
      if (lineV.size()>=2) {
        String word_code = (String)lineV.get(0);
        String categories = (String)lineV.get(1);
        String szint = (String)lineV.get(5);
        String brangol = (String)lineV.get(6);
        String usangol = (String)lineV.get(7);
        String magyar = (String)lineV.get(8);
        String megj = (String)lineV.get(9);
        String usangolPelda = "";
        if (lineV.size()-1>=10) usangolPelda = (String)lineV.get(10);
        String brangolPelda = "";
        if (lineV.size()-1>=11) brangolPelda = (String)lineV.get(11);
        String huPelda = "";
        if (lineV.size()-1>=12) huPelda = (String)lineV.get(12);

        brangol = MyUtil.replaceAll(brangol, "\u00a0", " ");
        usangol = MyUtil.replaceAll(usangol, "\u00a0", " ");
        magyar = MyUtil.replaceAll(magyar, "\u00a0", " ");
        brangolPelda = MyUtil.replaceAll(brangolPelda, "\u00a0", " ");
        huPelda = MyUtil.replaceAll(huPelda, "\u00a0", " ");
        usangolPelda = MyUtil.replaceAll(usangolPelda, "\u00a0", " ");

        brangol = brangol.trim();
        usangol = usangol.trim();
        magyar = magyar.trim();
        brangolPelda = brangolPelda.trim();
        huPelda = huPelda.trim();
        usangolPelda = usangolPelda.trim();
        szint = szint.trim();
        megj = megj.trim();

        String de1 = "";
        // A brangol found in neither table gives an empty column, not a missing one.
        if (de1Map.containsKey(brangol.toLowerCase())) de1 = (String)de1Map.get(brangol.toLowerCase());
        de1 = de1.trim();

        String de2 = "";
        if (de2Map.containsKey(brangol.toLowerCase())) de2 = (String)de2Map.get(brangol.toLowerCase());
        // Falls back to the keys with "a " and then "to " prepended, each tried only while nothing
        // has been found yet.
        if (MyUtil.isEmpty(de2)) {
          if (de2Map.containsKey("a "+brangol.toLowerCase())) de2 = (String)de2Map.get("a "+brangol.toLowerCase());
        }
        if (MyUtil.isEmpty(de2)) {
          if (de2Map.containsKey("to "+brangol.toLowerCase())) de2 = (String)de2Map.get("to "+brangol.toLowerCase());
        }
        de2 = de2.trim();

        //**************************************************
        // Fájlba írás

        saveToFileWriter.write(""+word_code);
        // Output columns: word_code, szint, empty, brangol, magyar, empty, de1, de2, brangolPelda,
        // huPelda.
        saveToFileWriter.write("\t"+szint);
        saveToFileWriter.write("\t");
        saveToFileWriter.write("\t"+brangol);
        saveToFileWriter.write("\t"+magyar);
        saveToFileWriter.write("\t");
        saveToFileWriter.write("\t"+de1);
        saveToFileWriter.write("\t"+de2);
        saveToFileWriter.write("\t"+brangolPelda);
        saveToFileWriter.write("\t"+huPelda);
        saveToFileWriter.write("\n");
      }
    }//for

    saveToFileWriter.flush();
    saveToFileWriter.close();
  }
}
