package com.zalmelin.makedb;

import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Holds a single static build step that checks two parallel word lists of a level against the
 * proofread lists.
 */
public class MyMakeEnglish {

  
  // Compares the German (or Russian) and the Hungarian word lists of one level with the
  // proofread lists and writes the proofread words, the words and the examples not yet
  // proofread into CSV files, reporting mismatches along the way.
  static public void makeGermanHungarian(String enhu, String moduleCode) throws Throwable {

    // Counts rows that passed the count checks and is used only to write the header once.
    int db = 0;
    
    String current = "";
    String fileName = "";
    String fileName2 = "";
    
    if ("A1".equals(moduleCode)) {

      current = "A1";

      // An enhu other than DEHU or RUHU returns before any file is read or written.
      if ("DEHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else
      if ("RUHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/Russian/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else {
        return;
      }
      
    } else if ("A2".equals(moduleCode)) {

      current = "A2";

      if ("DEHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else
      if ("RUHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/Russian/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else {
        return;
      }
      
    } else if ("B1".equals(moduleCode)) {

      current = "B1";

      if ("DEHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else
      if ("RUHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/Russian/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else {
        return;
      }
    } else if ("B2".equals(moduleCode)) {

      current = "B2";

      if ("DEHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else
      if ("RUHU".equals(enhu)) {
        fileName = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/Russian/" + current + "-mp3hoz.txt";
        fileName2 = "/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/" + current + "-mp3hoz.txt";
      } else {
        return;
      }
    }
    
    
    
    
    // A missing input returns before any output file is created.
    File file2 = new File(fileName);
    if (!file2.exists()) {
      MyUtil.println("*** NEM L\u00c9TEZ\u0150 FILE *** " + fileName);
      return;
    }

    MyVector mp3hozV = MyUtil.getFileInMyVector(fileName,
        "UTF-8", 0);

    String line = null;
    String line2 = null;
    
    MyVector lineV = null;
    MyVector lineV2 = null;

    MyVector mp3hozV2 = null;

    file2 = new File(fileName2);
    if (!file2.exists()) {
      MyUtil.println("*** NEM L\u00c9TEZ\u0150 FILE *** " + fileName2);
      return;
    }

    mp3hozV2 = MyUtil.getFileInMyVector(fileName2,
        "UTF-8", 0);

    // Rows of the two level files are paired by position, so both must have the same number of
    // lines.
    if (mp3hozV.size() != mp3hozV2.size()) {
      MyUtil.println("*** NEM EGYEZIK A M\u00c9RET  *** " + fileName2);
      return;
    }
    
    
    // All outputs are UTF-8 with tab-separated fields and sit next to the first input file. Each
    // run overwrites them.
    String outEncoding = "UTF-8";
    String outFileName = MyUtil.getFileNameWithoutExtension( fileName ) + "-DEHU.csv";

    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(outFileName), outEncoding));    

    String outFileNameSzo = MyUtil.getFileNameWithoutExtension( fileName ) + "-NEM LEKTORALT.csv";

    BufferedWriter saveToFileWriterSzo = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(outFileNameSzo), outEncoding));    

    
    MyHashSet dehuLektoraltSzoSet = new MyHashSet();
    MyHashSet dehuLektoraltSzoNemOkSet = new MyHashSet();
    
    saveToFileWriterSzo.write("K\u00f3d");
    saveToFileWriterSzo.write("\tN\u00e9met");
    saveToFileWriterSzo.write("\tMagyar");
    saveToFileWriterSzo.write("\tMegjegyz\u00e9s");

    saveToFileWriterSzo.write("\tN\u00e9met p\u00e9ldamondat");
    saveToFileWriterSzo.write("\tP\u00e9ldamondat magyar ford\u00edt\u00e1sa");

    saveToFileWriterSzo.write("\tN\u00e9met eredeti");
    saveToFileWriterSzo.write("\tMagyar eredeti");
    saveToFileWriterSzo.write("\tAngol eredeti");
    saveToFileWriterSzo.write("\tEredeti megjegyz\u00e9s");

    saveToFileWriterSzo.write("\n");

    MyVector szoFiles = new MyVector();

    // With RUHU no proofread files are read, so all sets stay empty and every usable word goes to
    // the not-proofread file.
    if (enhu.equals("DEHU")) {
      szoFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/A1-lektoralt-DEHU ke\u0301sz.csv");
      szoFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/A1-lektoralt2-DEHU ke\u0301sz.csv");      
      szoFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/A2-lektoralt-DEHU ke\u0301sz.csv");
      szoFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/A2-lektoralt2-DEHU ke\u0301sz.csv");
      szoFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/B1-lektoralt2-DEHU ke\u0301sz.csv");
    } else
    if (enhu.equals("RUHU")) {
    }
    
    String fileName3 = null;
    MyVector mp3hozV3 = null;
    
    // the first row of every file is the header
    int kezdoSor = 1;
    
    for (int j2 = 0; j2 < szoFiles.size(); j2++) {
      
      fileName3 = (String) szoFiles.get(j2);
      mp3hozV3 = MyUtil.getFileInMyVector(fileName3,
          "UTF-8", 0);
      
      for (int j = kezdoSor; j < mp3hozV3.size(); j++) {
        line2 = (String) mp3hozV3.get(j);
        lineV2 = MyUtil.myTokenize(line2, "\t", true);
        
        String dehuEredetiSzo = (String) lineV2.get(1);
        String huEredetiSzo = (String) lineV2.get(2);
        String megjegyzesEredetiSzo = (String) lineV2.get(3);
        
        dehuEredetiSzo = dehuEredetiSzo.trim();
        huEredetiSzo = huEredetiSzo.trim();
        megjegyzesEredetiSzo = megjegyzesEredetiSzo.trim();
        
        // This is done twice, so up to two leading "??" markers are removed: "?? ?? Haus" gives
        // "Haus".
        if (dehuEredetiSzo.startsWith("??")) {
          dehuEredetiSzo = dehuEredetiSzo.substring(2, dehuEredetiSzo.length());
          dehuEredetiSzo = dehuEredetiSzo.trim();
        }
        if (huEredetiSzo.startsWith("??")) {
          huEredetiSzo = huEredetiSzo.substring(2, huEredetiSzo.length());
          huEredetiSzo = huEredetiSzo.trim();
        }
        
        if (dehuEredetiSzo.startsWith("??")) {
          dehuEredetiSzo = dehuEredetiSzo.substring(2, dehuEredetiSzo.length());
          dehuEredetiSzo = dehuEredetiSzo.trim();
        }
        if (huEredetiSzo.startsWith("??")) {
          huEredetiSzo = huEredetiSzo.substring(2, huEredetiSzo.length());
          huEredetiSzo = huEredetiSzo.trim();
        }
        
        if (dehuEredetiSzo.endsWith(",")) {
          dehuEredetiSzo = dehuEredetiSzo.substring(0, dehuEredetiSzo.length()-1);
          dehuEredetiSzo = dehuEredetiSzo.trim();
        }
        if (huEredetiSzo.endsWith(",")) {
          huEredetiSzo = huEredetiSzo.substring(0, huEredetiSzo.length()-1);
          huEredetiSzo = huEredetiSzo.trim();
        }
        
        // Removes one leading article or article abbreviation, e.g. "der Hund", "r Hund" and
        // "r/e/s Hund" all give "Hund". The same prefixes are stripped when nemetWordInTemp is
        // built, and both places must stay identical or proofread words are no longer found.
        if (enhu.equals("DEHU")) {
          if (
              (dehuEredetiSzo.startsWith("der "))
              || (dehuEredetiSzo.startsWith("die "))
              || (dehuEredetiSzo.startsWith("das "))
              ) {
            dehuEredetiSzo = dehuEredetiSzo.substring(4);
          } else if (
              (dehuEredetiSzo.startsWith("r "))
              || (dehuEredetiSzo.startsWith("e "))
              || (dehuEredetiSzo.startsWith("s "))
              ) {
            dehuEredetiSzo = dehuEredetiSzo.substring(2);
          } else if (
              (dehuEredetiSzo.startsWith("r/e "))
              || (dehuEredetiSzo.startsWith("r/s "))
              || (dehuEredetiSzo.startsWith("e/s "))
              ) {
            dehuEredetiSzo = dehuEredetiSzo.substring(4);
          } else if (
              (dehuEredetiSzo.startsWith("r/e/s "))
              ) {
            dehuEredetiSzo = dehuEredetiSzo.substring(6);
          }
        } else if (enhu.equals("RUHU")) {
        }
        
        dehuEredetiSzo = dehuEredetiSzo.trim(); 
        if (MyUtil.isEmpty(megjegyzesEredetiSzo)) {
          // The key is the lowercased word and Hungarian joined by "|", e.g. "hund|kutya", and it
          // must be built exactly as searchSzo is. An empty index 3 puts the pair in
          // dehuLektoraltSzoSet; any other value puts it in dehuLektoraltSzoNemOkSet.
          dehuLektoraltSzoSet.add(dehuEredetiSzo.toLowerCase() + "|" + huEredetiSzo.toLowerCase());
        } else {
          dehuLektoraltSzoNemOkSet.add(dehuEredetiSzo.toLowerCase() + "|" + huEredetiSzo.toLowerCase());
        }
      }
      
    } // For szoFiles
    
    String outFileNamePelda = MyUtil.getFileNameWithoutExtension( fileName ) + "-NEM LEKTORALT PELDA.csv";

    BufferedWriter saveToFileWriterPelda = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(outFileNamePelda), outEncoding));    

    MyHashSet dehuLektoraltPeldaSet = new MyHashSet();
    MyHashSet dehuLektoraltPeldaNemOkSet = new MyHashSet();
    
    saveToFileWriterPelda.write("K\u00f3d");
    saveToFileWriterPelda.write("\tN\u00e9met");
    saveToFileWriterPelda.write("\tMagyar");
    saveToFileWriterPelda.write("\tMegjegyz\u00e9s");

    saveToFileWriterPelda.write("\tN\u00e9met p\u00e9ldamondat");
    saveToFileWriterPelda.write("\tP\u00e9ldamondat magyar ford\u00edt\u00e1sa");

    saveToFileWriterPelda.write("\tN\u00e9met eredeti");
    saveToFileWriterPelda.write("\tMagyar eredeti");
    saveToFileWriterPelda.write("\tAngol eredeti");
    saveToFileWriterPelda.write("\tEredeti megjegyz\u00e9s");

    saveToFileWriterPelda.write("\n");
    
    MyVector peldaFiles = new MyVector();

    if (enhu.equals("DEHU")) {
      peldaFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/A1-pelda-lektoralt-DEHU ke\u0301sz.csv");
      peldaFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/A2-pelda-lektoralt-DEHU ke\u0301sz.csv");
      peldaFiles.add("/Users/administrator/Documents/Munka/www.vocabtrainer.example/nyersanyag/German/DEHU-lektoralt/B1-pelda-lektoralt-DEHU ke\u0301sz.csv");
    } else
    if (enhu.equals("RUHU")) {
    }
    
    String dehuEredetiPelda = null;
    String huEredetiPelda = null;
    String megjegyzesEredetiPelda = null;
    
    for (int j2 = 0; j2 < peldaFiles.size(); j2++) {
      
      fileName3 = (String) peldaFiles.get(j2);
      mp3hozV3 = MyUtil.getFileInMyVector(fileName3,
          "UTF-8", 0);
      
      for (int j = kezdoSor; j < mp3hozV3.size(); j++) {
        line2 = (String) mp3hozV3.get(j);
        lineV2 = MyUtil.myTokenize(line2, "\t", true);
        
        dehuEredetiPelda = (String) lineV2.get(1);
        huEredetiPelda = (String) lineV2.get(2);
        megjegyzesEredetiPelda = (String) lineV2.get(3);
        
        dehuEredetiPelda = dehuEredetiPelda.trim();
        huEredetiPelda = huEredetiPelda.trim();
        megjegyzesEredetiPelda = megjegyzesEredetiPelda.trim();
          
        dehuEredetiPelda = dehuEredetiPelda.trim(); 
        if (MyUtil.isEmpty(megjegyzesEredetiPelda)) {
          dehuLektoraltPeldaSet.add(dehuEredetiPelda.toLowerCase() + "|" + huEredetiPelda.toLowerCase());
        } else {
          dehuLektoraltPeldaNemOkSet.add(dehuEredetiPelda.toLowerCase() + "|" + huEredetiPelda.toLowerCase());
        }
      }
      
    } // For peldaFiles
    
    String word_code;
    String word_code2;
    String categories;
    String categories2;
    String brangol;
    String brangol2;
    String usangol;
    String usangol2;
    String magyar;
    String magyarWordIn2;
    String brangolPelda;
    String brangolPelda2;
    String usangolPelda;
    String usangolPelda2;
    String huPelda;
    String huPelda2;
    String szint;
    String szint2;
    String megj;
    String megj2;
    
    MyHashSet voltMarSet = new MyHashSet();
    String searchPelda = null;
    String searchSzo = null;
    
    for (int j = kezdoSor; j < mp3hozV.size(); j++) {
      
      line = (String) mp3hozV.get(j);
      lineV = MyUtil.myTokenize(line, "\t", true);

      line2 = (String) mp3hozV2.get(j);
      lineV2 = MyUtil.myTokenize(line2, "\t", true);

      // Only nearly empty rows are skipped. Every other row is read up to index 15, and up to
      // index 18 when it is written out, so data rows need that many tab-separated fields.
      if (lineV.size() < 2) {
        continue;
      }
      
      word_code = (String) lineV.get(0);
      categories = (String) lineV.get(1);
      szint = (String) lineV.get(5);
      brangol = (String) lineV.get(6);
      usangol = (String) lineV.get(7);
      magyar = (String) lineV.get(8);
      megj = (String) lineV.get(9);
      usangolPelda = "";
      if ((lineV.size() - 1) >= 10) {
        usangolPelda = (String) lineV.get(10);
      }
      brangolPelda = "";
      if ((lineV.size() - 1) >= 11) {
        brangolPelda = (String) lineV.get(11);
      }
      huPelda = "";
      if ((lineV.size() - 1) >= 12) {
        huPelda = (String) lineV.get(12);
      }

      word_code2 = (String) lineV2.get(0);
      categories2 = (String) lineV2.get(1);
      szint2 = (String) lineV2.get(5);
      brangol2 = (String) lineV2.get(6);
      usangol2 = (String) lineV2.get(7);
      
      megj2 = (String) lineV2.get(9);

      usangolPelda2 = "";
      if ((lineV2.size() - 1) >= 10) {
        usangolPelda2 = (String) lineV2.get(10);
      }
      brangolPelda2 = "";
      if ((lineV2.size() - 1) >= 11) {
        brangolPelda2 = (String) lineV2.get(11);
      }
      
      // Differences between the two level files are only printed, and the row is still processed.
      if (!word_code.equals(word_code2)) {
        MyUtil.println("*** word_code != word_code2  ***"
            + word_code + " != "
            + word_code2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      if (!categories.equals(categories2)) {
        MyUtil.println("*** categories != categories2  *** ("+word_code+") "
            + categories + " != "
            + categories2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      
      if (!szint.equals(szint2)) {
        MyUtil.println("*** szint != szint2  *** ("+word_code+") "
            + szint + " != "
            + szint2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      
      if (!brangol.equals(brangol2)) {
        MyUtil.println("*** brangol != brangol2  *** ("+word_code+") \n"
            + brangol + " != \n"
            + brangol2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      if (!usangol.equals(usangol2)) {
        MyUtil.println("*** usangol != usangol2  *** ("+word_code+") \n"
            + usangol + " != \n"
            + usangol2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      
      if (!megj.equals(megj2)) {
        int d1;
        d1 = megj.indexOf("DE:");
        if (d1 == -1) {
          d1 = megj.indexOf("RU:");          
        }
      }

      if (!usangolPelda.equals(usangolPelda2)) {
        MyUtil.println("*** usangolPelda != usangolPelda2  *** ("+word_code+") \n"
            + usangolPelda + " != \n"
            + usangolPelda2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      if (!brangolPelda.equals(brangolPelda2)) {
        MyUtil.println("*** brangolPelda != brangolPelda2  *** ("+word_code+") \n"
            + brangolPelda + " != \n"
            + brangolPelda2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      }
      magyarWordIn2 = (String) lineV2.get(8);
      huPelda2 = "";
      if ((lineV2.size() - 1) >= 12) {
        huPelda2 = (String) lineV2.get(12);
      }

      // String.trim does not remove non-breaking spaces, so they are turned into plain spaces
      // before trimming.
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
      
      if (usangolPelda.indexOf("->") != -1) {
        usangolPelda = "";
      }

      if (usangolPelda.indexOf("??") != -1) {
        usangolPelda = "";
      }
      
      if (MyUtil.isEmpty(szint)) {
        szint = current;
      }

      // A row is used only when megj and megj2 are both empty or start with "*".
      if ((MyUtil.isEmpty(megj) || megj.startsWith("*"))
          && (MyUtil.isEmpty(megj2) || megj2.startsWith("*"))) {
        // OK ez a sor
      } else {
        continue;
      }
      
      String de_wordIn = (String) lineV.get(13);
      
      String hu_wordIn = (String) lineV2.get(13);
      
      // From here on the level comes from index 15, replacing the value trimmed and defaulted
      // above.
      szint = (String) lineV.get(15);
      
      MyVector szintV = new MyVector();
      
      String temp = szint.trim();
      
      int pos;
      
      // Splits numbered text into its items, and each item keeps its own number: "1. Haus 2. Heim"
      // becomes ["1. Haus", "2. Heim"]. After each cut the rest of the text starts with the next
      // number, so the next pass of the loop can match it. Numbering from 1. to 9. is recognised.
      for (int k = 1; k <= 9; k++) {
        String prefix = k + ".";
        if (temp.startsWith(prefix)) {
          prefix = (k + 1) + ".";
          pos = temp.indexOf(prefix);
          if (pos == -1) {
            szintV.add(temp);
            temp = "";
          } else {
            szintV.add(temp.substring(0, pos).trim());
            temp = temp.substring(pos).trim();
          }
        } 
      }
      // Text that does not start with a recognised number stays a single item. This includes empty
      // text, so every list has at least one entry.
      if (szintV.size() == 0) {
        szintV.add(temp);
      }
      
      MyVector de_wordInV = new MyVector();
      
      temp = de_wordIn.trim();
      
      for (int k = 1; k <= 9; k++) {
        String prefix = k + ".";
        if (temp.startsWith(prefix)) {
          prefix = (k + 1) + ".";
          pos = temp.indexOf(prefix);
          if (pos == -1) {
            de_wordInV.add(temp);
            temp = "";
          } else {
            de_wordInV.add(temp.substring(0, pos).trim());
            temp = temp.substring(pos).trim();
          }
        } 
      }
      if (de_wordInV.size() == 0) {
        de_wordInV.add(temp);
      }

      MyVector hu_wordInV = new MyVector();
      
      temp = hu_wordIn.trim();
      
      for (int k = 1; k <= 9; k++) {
        String prefix = k + ".";
        if (temp.startsWith(prefix)) {
          prefix = (k + 1) + ".";
          pos = temp.indexOf(prefix);
          if (pos == -1) {
            hu_wordInV.add(temp);
            temp = "";
          } else {
            hu_wordInV.add(temp.substring(0, pos).trim());
            temp = temp.substring(pos).trim();
          }
        } 
      }
      
      if (hu_wordInV.size() == 0) {
        hu_wordInV.add(temp);
      }

      
      MyVector hu_exampleV = new MyVector();
      
      temp = huPelda.trim();
      
      for (int k = 1; k <= 9; k++) {
        String prefix = k + ".";
        if (temp.startsWith(prefix)) {
          prefix = (k + 1) + ".";
          pos = temp.indexOf(prefix);
          if (pos == -1) {
            hu_exampleV.add(temp);
            temp = "";
          } else {
            hu_exampleV.add(temp.substring(0, pos).trim());
            temp = temp.substring(pos).trim();
          }
        } 
      }
      if (hu_exampleV.size() == 0) {
        hu_exampleV.add(temp);
      }
      
      MyVector hu_exampleV2 = new MyVector();
      
      temp = huPelda2.trim();
      
      for (int k = 1; k <= 9; k++) {
        String prefix = k + ".";
        if (temp.startsWith(prefix)) {
          prefix = (k + 1) + ".";
          pos = temp.indexOf(prefix);
          if (pos == -1) {
            hu_exampleV2.add(temp);
            temp = "";
          } else {
            hu_exampleV2.add(temp.substring(0, pos).trim());
            temp = temp.substring(pos).trim();
          }
        } 
      }
      
      if (hu_exampleV2.size() == 0) {
        hu_exampleV2.add(temp);
      }
      

      // The German word items, Hungarian word items, both Hungarian example lists and the levels
      // must all have the same count, because item k of each is paired below. A row that fails any
      // of these checks is only reported and writes nothing.
      if (de_wordInV.size() != hu_wordInV.size()) {
        MyUtil.println("*** hu_wordV.size() != hu_wordV2.size()  ***" 
            + de_wordInV + "!=" + hu_wordInV
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      } else if (hu_exampleV.size() != hu_exampleV2.size()) {
        MyUtil.println("*** hu_exampleV.size() != hu_exampleV2.size()  ***" 
            + hu_exampleV + "!=" + hu_exampleV2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      } else if (de_wordInV.size() != hu_exampleV2.size()) {
        MyUtil.println("*** hu_wordV.size() != hu_exampleV2.size()  ***" 
            + de_wordInV + "!=" + hu_exampleV2
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      } else if (de_wordInV.size() != szintV.size()) {
        MyUtil.println("*** hu_wordV.size() != szintV.size()  ***" 
            + de_wordInV + "!=" + szintV
            + "*** ("+ word_code +") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
      } 
      else {
          // The header is written together with the first row that passes the count checks, so a
          // run with no such row leaves this file empty.
          if (db == 0) {
            saveToFileWriter.write("K\u00f3d");
            saveToFileWriter.write("\tT\u00e9mak\u00f6r");
            saveToFileWriter.write("\tNyelvk\u00f6nyvekben");
            saveToFileWriter.write("\tBibli\u00e1ban");
            saveToFileWriter.write("\tSz\u00f3t\u00e1rakban");

            saveToFileWriter.write("\tSzint");
            saveToFileWriter.write("\tN\u00e9met");
            
            saveToFileWriter.write("\tNem kell");
            saveToFileWriter.write("\tMagyar");
            saveToFileWriter.write("\tMegjegyz\u00e9s");

            saveToFileWriter.write("\tNem kell");
            
            saveToFileWriter.write("\tN\u00e9met p\u00e9ldamondat");
            saveToFileWriter.write("\tP\u00e9ldamondat magyar ford\u00edt\u00e1sa");
            
            saveToFileWriter.write("\n");
          }
        
        db++;
        
        // Item k of each list is paired, and the count checks above make every list at least this
        // long.
        for (int k = 0; k < Math.min(de_wordInV.size(), hu_wordInV.size()); k++) {

          String nemetWordIn = (String) de_wordInV.get(k);

          magyarWordIn2 = (String) hu_wordInV.get(k);
          huPelda = (String) hu_exampleV.get(k);

          huPelda2 = (String) hu_exampleV2.get(k);
          
          nemetWordIn = nemetWordIn.trim();
          if (nemetWordIn.endsWith(",")) {
            nemetWordIn = nemetWordIn.substring(0, nemetWordIn.length()-1);
            nemetWordIn = nemetWordIn.trim();
          }
          if (nemetWordIn.endsWith(";")) {
            nemetWordIn = nemetWordIn.substring(0, nemetWordIn.length()-1);
            nemetWordIn = nemetWordIn.trim();
          }
          
          // Cutting two characters removes only a single-digit number cleanly, e.g. "2. Haus"
          // gives "Haus".
          for (int k2 = 1; k2 <= 9; k2++) {
            String prefix = k2 + ".";
            if (nemetWordIn.startsWith(prefix)) {
              nemetWordIn = nemetWordIn.substring(2, nemetWordIn.length());
              nemetWordIn = nemetWordIn.trim();
            }
          }
          
          magyarWordIn2 = magyarWordIn2.trim();
          if (magyarWordIn2.endsWith(",")) {
            magyarWordIn2 = magyarWordIn2.substring(0, magyarWordIn2.length()-1);
            magyarWordIn2 = magyarWordIn2.trim();
          }
          if (magyarWordIn2.endsWith(";")) {
            magyarWordIn2 = magyarWordIn2.substring(0, magyarWordIn2.length()-1);
            magyarWordIn2 = magyarWordIn2.trim();
          }
          
          for (int k2 = 1; k2 <= 9; k2++) {
            String prefix = k2 + ".";
            if (magyarWordIn2.startsWith(prefix)) {
              magyarWordIn2 = magyarWordIn2.substring(2, magyarWordIn2.length());
              magyarWordIn2 = magyarWordIn2.trim();
            }
          }
          
          szint = (String) szintV.get(k);
          szint = szint.toUpperCase();
          
          // Levels are uppercased, lose their number and fall back to moduleCode when empty, e.g.
          // "2. b1" gives "B1".
          for (int k2 = 1; k2 <= 9; k2++) {
            String prefix = k2 + ".";
            if (szint.startsWith(prefix)) {
              szint = szint.substring(2, szint.length());
              szint = szint.trim();
            }
          }
          
          if (MyUtil.isEmpty(szint)) {
            szint = moduleCode;
          }
          // Items whose German contains "??" or is empty, or whose Hungarian is exactly "??", are
          // skipped without output. In every other item any "??" is removed from the Hungarian
          // below.
          if (   (nemetWordIn.indexOf("??") != -1)
              || (MyUtil.isEmpty(nemetWordIn)) 
              || (("??").equals(magyarWordIn2)) 
              || (MyUtil.isEmpty(nemetWordIn)) 
              ) { 
            
          } else {
          
            magyarWordIn2 = MyUtil.replaceAll(magyarWordIn2, "??", "");
            magyarWordIn2 = magyarWordIn2.trim();
            
            // The article is stripped only from this copy, which builds the lookup key. The German
            // word written out keeps its article.
            String nemetWordInTemp = nemetWordIn;
            
            if (enhu.equals("DEHU")) {
              if (
                  (nemetWordInTemp.startsWith("der "))
                  || (nemetWordInTemp.startsWith("die "))
                  || (nemetWordInTemp.startsWith("das "))
                  ) {
                nemetWordInTemp = nemetWordInTemp.substring(4);
              } else if (
                  (nemetWordInTemp.startsWith("r "))
                  || (nemetWordInTemp.startsWith("e "))
                  || (nemetWordInTemp.startsWith("s "))
                  ) {
                nemetWordInTemp = nemetWordInTemp.substring(2);
              } else if (
                  (nemetWordInTemp.startsWith("r/e "))
                  || (nemetWordInTemp.startsWith("r/s "))
                  || (nemetWordInTemp.startsWith("e/s "))
                  ) {
                nemetWordInTemp = nemetWordInTemp.substring(4);
              } else if (
                  (nemetWordInTemp.startsWith("r/e/s "))
                  ) {
                nemetWordInTemp = nemetWordInTemp.substring(6);
              }
            } else if (enhu.equals("RUHU")) {
            }
            
            String magyarWordIn2Temp = magyarWordIn2;
            
            searchSzo = nemetWordInTemp.toLowerCase() + "|" + magyarWordIn2Temp.toLowerCase();
            // A word found in neither set goes to the not-proofread file. A word found only in the
            // NemOk set is dropped without output. Either way the item is left out of the main
            // output.
            if (dehuLektoraltSzoSet.contains(searchSzo)) {
              
            } else {
              
              if (dehuLektoraltSzoNemOkSet.contains(searchSzo)) {
                
              } else {
              
                saveToFileWriterSzo.write(word_code + "");
                saveToFileWriterSzo.write("\t" + nemetWordIn);
                saveToFileWriterSzo.write("\t" + magyarWordIn2);
                saveToFileWriterSzo.write("\t");

                // The remaining columns are copied unchanged from the first file's row, and their
                // order must follow the header written for this file.
                saveToFileWriterSzo.write("\t" + (String) lineV.get(12));
                saveToFileWriterSzo.write("\t" + (String) lineV.get(18));

                saveToFileWriterSzo.write("\t" + (String) lineV.get(8));
                saveToFileWriterSzo.write("\t" + (String) lineV.get(17));
                saveToFileWriterSzo.write("\t" + (String) lineV.get(6));
                saveToFileWriterSzo.write("\t" + (String) lineV.get(9));

                saveToFileWriterSzo.write("\n");
                
              }
              continue;
            }
            
            String word_code_plusz = "";
            usangol = "";
            usangolPelda = "";
            
            
            // From here brangolPelda holds the item's example from the first file and huPelda the
            // matching one from the second file. These fill the two example columns.
            brangolPelda = huPelda;
            huPelda = huPelda2;

            // The first item keeps the bare code and later items get a suffix: the second item of
            // code X is written as X_2.
            if (k > 0) {
              word_code_plusz = "_" + (k+1);
            }
            
            brangolPelda = brangolPelda.trim();
            if (brangolPelda.endsWith(",")) {
              brangolPelda = brangolPelda.substring(0, brangolPelda.length()-1);
              brangolPelda = brangolPelda.trim();
            }
            if (brangolPelda.endsWith(";")) {
              brangolPelda = brangolPelda.substring(0, brangolPelda.length()-1);
              brangolPelda = brangolPelda.trim();
            }
            
            for (int k2 = 1; k2 <= 9; k2++) {
              String prefix = k2 + ".";
              if (brangolPelda.startsWith(prefix)) {
                brangolPelda = brangolPelda.substring(2, brangolPelda.length());
                brangolPelda = brangolPelda.trim();
              }
            }

            huPelda = huPelda.trim();
            if (huPelda.endsWith(",")) {
              huPelda = huPelda.substring(0, huPelda.length()-1);
              huPelda = huPelda.trim();
            }
            if (huPelda.endsWith(";")) {
              huPelda = huPelda.substring(0, huPelda.length()-1);
              huPelda = huPelda.trim();
            }
            
            for (int k2 = 1; k2 <= 9; k2++) {
              String prefix = k2 + ".";
              if (huPelda.startsWith(prefix)) {
                huPelda = huPelda.substring(2, huPelda.length());
                huPelda = huPelda.trim();
              }
            }

            // Numbering, one trailing comma or semicolon, and every "*" are removed here. The
            // stored example keys are only trimmed and lowercased, so they match only when already
            // written in this form.
            searchPelda = brangolPelda.toLowerCase() + "|" + huPelda.toLowerCase();
            
            searchPelda = MyUtil.replaceAll(searchPelda, "*", "");

            if (dehuLektoraltPeldaSet.contains(searchPelda)) {
              
            } else {
              
              if (dehuLektoraltPeldaNemOkSet.contains(searchPelda)) {
                
              } else {
              
                saveToFileWriterPelda.write(word_code + word_code_plusz);
                saveToFileWriterPelda.write("\t" + MyUtil.replaceAll(brangolPelda, "*", ""));
                saveToFileWriterPelda.write("\t" + MyUtil.replaceAll(huPelda, "*", ""));
                saveToFileWriterPelda.write("\t");

                saveToFileWriterPelda.write("\t" + (String) lineV.get(12));
                saveToFileWriterPelda.write("\t" + (String) lineV.get(18));

                saveToFileWriterPelda.write("\t" + (String) lineV.get(8));
                saveToFileWriterPelda.write("\t" + (String) lineV.get(17));
                saveToFileWriterPelda.write("\t" + (String) lineV.get(6));
                saveToFileWriterPelda.write("\t" + (String) lineV.get(9));

                saveToFileWriterPelda.write("\n");
                
              }
              continue;
            } // if dehuLektoraltPelda
            
            // Each German/Hungarian pair is written once per run, even when it appears again under
            // another code. A pair is marked only after both its word and its example were found
            // among the proofread pairs.
            if (voltMarSet.contains(searchSzo)) {
              continue;
            } else {
              voltMarSet.add(searchSzo);
            }
            
            saveToFileWriter.write(word_code + word_code_plusz);
            saveToFileWriter.write("\t" + categories);

            saveToFileWriter.write("\t" + (String) lineV.get(2));
            saveToFileWriter.write("\t" + (String) lineV.get(3));
            saveToFileWriter.write("\t" + (String) lineV.get(4));

            saveToFileWriter.write("\t" + szint);
            saveToFileWriter.write("\t" + nemetWordIn);
            
            // usangol and usangolPelda were emptied above, so these fill the two "Nem kell"
            // columns with empty values.
            saveToFileWriter.write("\t" + usangol);
            saveToFileWriter.write("\t" + magyarWordIn2);
            saveToFileWriter.write("\t" + megj);

            saveToFileWriter.write("\t" + usangolPelda);
           
            saveToFileWriter.write("\t" + brangolPelda);
            saveToFileWriter.write("\t" + huPelda);

            saveToFileWriter.write("\n");              
          }
        }
      }
    }
    
    saveToFileWriter.flush();
    saveToFileWriter.close();    

    saveToFileWriterSzo.flush();
    saveToFileWriterSzo.close();    

    saveToFileWriterPelda.flush();
    saveToFileWriterPelda.close();    
    
  }

}
