package com.zalmelin.makedb;

import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Builds English vocabulary files from tab-separated word lists and local text collections.
 */
public class MyMakeEnglish {

  
  /**
   * For every B2 word, collects English example sentences that contain its headword. It writes one
   * header row per word, then the given and found examples in the seventh column.
   */
  public static void makeExample()  throws Throwable {
    String outEncoding = "UTF-8";
    
    MyVector konyvtarV = new MyVector();
    
    konyvtarV.add("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/old/pe\u0301lda\u0301hoz facts");
    konyvtarV.add("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/old/pe\u0301lda\u0301hoz ingyenes");
    konyvtarV.add("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/old/pe\u0301lda\u0301hoz ingyenes/pe\u0301ldamondatok");
    konyvtarV.add("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/old/pe\u0301lda\u0301hoz nem ingyenes");
    konyvtarV.add("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/old/pe\u0301lda\u0301hoz nem ingyenes/5percangol.hu");
    
    MyVector textV = new MyVector();
    for (int i=0; i < konyvtarV.size(); i++) {
      String dir2 = (String) konyvtarV.get(i);
      File file = new File(dir2);
      // Every listed directory must exist and be a directory. Listing is not recursive, which is
      // why the subfolders are listed on their own.
      String[] names2 = file.list();
      for (int j=0; j < names2.length; j++) {
        if (names2[j].endsWith(".txt")) {
          String text = MyUtil.getFileInString(dir2 + File.separator + names2[j]) + "";
          // Non-breaking spaces become plain spaces so the space-based word checks below also
          // match them.
          text = MyUtil.replaceAll(text, "\u00A0", " ");
          textV.add(text);
        }
      }
    }
    
    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/B2-pelda.txt"), outEncoding));
    
    // Line 0 is processed too. It is dropped only if it has fewer than two tab-separated fields.
    MyVector mp3hozV = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/B2-mp3hoz.txt", "UTF-8", 0);
    for (int k=0; k < mp3hozV.size(); k++) {
      String line = (String) mp3hozV.get(k);
      
      MyVector lineV = MyUtil.myTokenize(line, "\t", true);
      if (lineV.size() < 2) {
        continue;          
      }
      
      String word_code = (String) lineV.get(0);
      String categories = (String) lineV.get(1);
      Integer b1 = Integer.valueOf(MyUtil.stringToInt((String) lineV.get(2)));
      Integer b2 = Integer.valueOf(MyUtil.stringToInt((String) lineV.get(3)));
      Integer c1 = Integer.valueOf(MyUtil.stringToInt((String) lineV.get(4)));
      String szint = (String) lineV.get(5);
      String brangol = (String) lineV.get(6);
      String usangol = (String) lineV.get(7);
      String magyar = (String) lineV.get(8);
      String megj = (String) lineV.get(9);
      
      String usangolPelda = "";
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
      
      // Search key: the headword without leading article/particle and bracketed parts
      String key = brangol;
      // The prefixes are stripped in this order, so "to be interested" loses both "to " and "be ".
      // "be to x" loses only "be ".
      if (key.startsWith("a ")) {
        key = key.substring(2);
      }
      if (key.startsWith("to ")) {
        key = key.substring(3);
      }
      if (key.startsWith("be ")) {
        key = key.substring(3);
      }
      if (key.startsWith("(be) ")) {
        key = key.substring(5);
      }
      
      int pos1 = key.indexOf("(");
      int pos2 = key.indexOf(")");
      // Only the first bracketed part is cut out. Any brackets left over become spaces below, so a
      // word after them becomes key2.
      if (pos1 != -1 && pos2 != -1) {
        key = key.substring(0, pos1) + key.substring(pos2+1);
      }      
      key = MyUtil.replaceAll(key, "(", " ");
      key = MyUtil.replaceAll(key, ")", " ");

      // Punctuation and quotes turn into spaces and can split the key. "e.g." gives key "e" and
      // key2 "g".
      key = MyUtil.replaceAll(key, ".", " ");
      key = MyUtil.replaceAll(key, ",", " ");
      key = MyUtil.replaceAll(key, ";", " ");
      key = MyUtil.replaceAll(key, "!", " ");
      key = MyUtil.replaceAll(key, "?", " ");
      key = MyUtil.replaceAll(key, "'", " ");
      key = MyUtil.replaceAll(key, "'", " ");
      key = MyUtil.replaceAll(key, "\"", " ");

      key = key.trim();
      
      // Multi-word key: first word is searched, the rest must also appear in the sentence
      String key2 = "";
      // A hyphen splits the key only when it has no space.
      int posSpace = key.indexOf(" ");
      if (posSpace == -1) {
        posSpace = key.indexOf("-");
      }
      if (posSpace != -1) {
        key2 = key.substring(posSpace).trim();
        key = key.substring(0, posSpace).trim();
      }

      MyVector angolPelda2V = new MyVector();
      // Scanning of further texts stops once more than 150 sentences are collected. Past that
      // count, only questions are added (line 294).
      for (int textIndex = 0; textIndex < textV.size() && angolPelda2V.size() <= 150; textIndex++) {
        String plain = (String) textV.get(textIndex);
        
        String plainLower = plain.toLowerCase();
        
        // Positions of the key not preceded by a letter
        MyVector posV = new MyVector();
        int kezd = 0;
        for ( ; ; ) {
          // Matching ignores case because both sides are lowercased.
          int jj = plainLower.indexOf(key.toLowerCase(), kezd);
          if (jj == -1) {
            break;
          }
          
          char ch = ' ';
          if (jj > 0) {
            ch = plainLower.charAt(jj-1);  
          }
          // Only a preceding ASCII letter rejects a match, so the key must start a word but may
          // end inside one. "run" matches "running" but not "overrun".
          if (ch >= 'a' && ch <= 'z') {
            // The search resumes after the whole key, so overlapping occurrences are not reported.
            kezd = jj + key.length();
            continue;
          }
          posV.add(Integer.valueOf(jj));
          kezd = jj + key.length();
        }
        
        for (int posIndex=0; posIndex < posV.size(); posIndex++) {
          int pos = ((Integer) posV.get(posIndex)).intValue();
          if (pos == -1) {
            continue;
          }
          
          // Cut the text at the nearest sentence end after the key
          int posNext = -1;
          int posTemp = -1;

          posTemp = plain.indexOf("\n", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          posTemp = plain.indexOf("\t", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          posTemp = plain.indexOf("=", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          posTemp = plain.indexOf("\uF05D", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          posTemp = plain.indexOf("\uF05B", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          
          posTemp = plain.indexOf(".", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp + 1; }
          posTemp = plain.indexOf(":", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp + 1; }   
          posTemp = plain.indexOf(";", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp + 1; }          
          posTemp = plain.indexOf("?", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp + 1; }
          posTemp = plain.indexOf("!", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp + 1; }

          posTemp = plain.indexOf("\"", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }     
          posTemp = plain.indexOf("„", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          posTemp = plain.indexOf("“", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }
          posTemp = plain.indexOf("”", pos);
          if (posNext == -1 || posTemp > 0 && posTemp < posNext) { posNext = posTemp; }   
          
          if (posNext > 0) {
            // The '|' marks where the sentence was cut. It still counts toward the length limit at
            // line 285 and is only stripped at line 290.
            plain = plain.substring(0, posNext) + "|";
          }
          
          pos = plain.toLowerCase().indexOf(key.toLowerCase());
          if (pos == -1) {
            break;
          }
          
          // Cut the text at the nearest sentence start before the key
          int posPrev = -1;
          
          posTemp = plain.substring(0, pos).lastIndexOf("\n");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }
          posTemp = plain.substring(0, pos).lastIndexOf("\t");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }
          posTemp = plain.substring(0, pos).lastIndexOf("=");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }       
          posTemp = plain.substring(0, pos).lastIndexOf("\uF05D");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }       
          posTemp = plain.substring(0, pos).lastIndexOf("\uF05B");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }       
          
          posTemp = plain.substring(0, pos).lastIndexOf(".");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; } 
          posTemp = plain.substring(0, pos).lastIndexOf(":");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; } 
          posTemp = plain.substring(0, pos).lastIndexOf(";");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; } 
          posTemp = plain.substring(0, pos).lastIndexOf("?");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; } 
          posTemp = plain.substring(0, pos).lastIndexOf("!");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }  

          posTemp = plain.substring(0, pos).lastIndexOf("\"");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }   
          posTemp = plain.substring(0, pos).lastIndexOf("„");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }   
          posTemp = plain.substring(0, pos).lastIndexOf("“");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }       
          posTemp = plain.substring(0, pos).lastIndexOf("”");
          if (posPrev == -1 || posTemp > posPrev) { posPrev = posTemp + 1; }       

          // posPrev is 0 when no boundary precedes the key, and then nothing is cut.
          if (posPrev > 0) {
            plain = "|" + plain.substring(posPrev);
          }

          // Skip Hungarian text
          if (plain.indexOf("á") != -1 || 
              plain.indexOf("é") != -1 || 
              plain.indexOf("í") != -1 || 
              plain.indexOf("ó") != -1 ||
              plain.indexOf("Á") != -1 || 
              plain.indexOf("É") != -1 || 
              plain.indexOf("Í") != -1 || 
              plain.indexOf("Ó") != -1) {
            // Any acute vowel ends the scan of the whole text, not just this occurrence.
            break;
          }
          
          plain = MyUtil.replaceAll(plain, "\t", " ");
          plain = MyUtil.replaceAll(plain, "\u00A0", " ");   

          // Space runs of four, then three, then two collapse to one, so sentences from
          // differently spaced files compare equal.
          plain = MyUtil.replaceAll(plain, "    ", " ");
          plain = MyUtil.replaceAll(plain, "   ", " ");
          plain = MyUtil.replaceAll(plain, "  ", " ");
          
          boolean voltKey2 = true;
          if (!MyUtil.isEmpty(key2)) {
            // The rest of a multi-word key must appear right after a space somewhere in the
            // sentence. For "to look (sth) up", key is "look" and key2 is "up".
            voltKey2 = plain.toLowerCase().indexOf(" " + key2.toLowerCase()) != -1;
          }
          
          if (!voltKey2) {
            continue;
          }  
          
          if (plain == null) {
            continue;
          }
          
          // The bounds are exclusive: only 26 to 89 characters pass, counting the '|' markers and
          // the surrounding spaces.
          if (plain.length() <= 25 || plain.length() >= 90) {
            continue;
          }          
          
          plain = plain.trim();
          plain = MyUtil.replaceAll(plain, "|", "");
          
          plain = plain.trim();
          
          if (angolPelda2V.size() > 150) {
            if (plain.endsWith("?")) {
              angolPelda2V.addUnique(plain);
            }
          }
          else {
            angolPelda2V.addUnique(plain);
          }
        }
      }
            
      // Sort the found sentences by length
      MyVector sizeV = new MyVector();
      for (int i=0; i < angolPelda2V.size(); i++) {
        String str = (String) angolPelda2V.get(i);
        sizeV.add(Integer.valueOf(str.length()));
      }
      
      // The sentences are paired with their lengths and sorted on the length column. They are then
      // split back into the same two vectors.
      MyVector vv = MyUtil.convert2vectorsTo2dimVector(angolPelda2V, sizeV);
      MyUtil.sortVectorTwoDimension(vv, 1);
      MyUtil.convert2dimVectorTo2vectors(vv, angolPelda2V, sizeV);

      String angolPelda2 = "";
      int darab = 0;
      for (int i=0; i < angolPelda2V.size(); i++) {
        String str = (String) angolPelda2V.get(i);
        if (!"".equals(angolPelda2)) {
          angolPelda2 += " | ";
        }
        angolPelda2 += str;

        if (str.length() > 40) {
          darab++;
        }

        // Only sentences longer than 40 characters count. The loop stops after the 26th such
        // sentence.
        if (darab > 25) {
          break;
        }
      }
      
      // The given British examples are separated by '|'. Each one is written on its own line
      // starting with "* ".
      MyVector angolPelda1V = MyUtil.myTokenize(brangolPelda, "|", true);
      
      // Columns in order are code, level, British, US, Hungarian, note and a literal "???" column.
      saveToFileWriter.write("" + word_code);
      saveToFileWriter.write("\t" + szint);
      saveToFileWriter.write("\t" + brangol);
      saveToFileWriter.write("\t" + usangol);
      saveToFileWriter.write("\t" + magyar);
      saveToFileWriter.write("\t" + megj);
      saveToFileWriter.write("\t" + "???" + "\t");
      
      saveToFileWriter.write("\n");

      for (int i=0; i < angolPelda1V.size(); i++) {
        String pelda1 = "-";
        if (i <= angolPelda1V.size()-1) {
          pelda1 = "* " + (String) angolPelda1V.get(i);
        }
        saveToFileWriter.write("\t\t\t\t\t\t" + pelda1 + "\n");
      }
      
      // Questions first, then the other sentences
      for (int i=0; i < angolPelda2V.size(); i++) {
        String pelda2 = "-";
        if (i <= angolPelda2V.size()-1) {
          pelda2 = (String) angolPelda2V.get(i);
          // The private-use characters kept as boundaries are removed only here, before writing.
          pelda2 = MyUtil.replaceAll(pelda2, "\uF05D", "").trim();
          pelda2 = MyUtil.replaceAll(pelda2, "\uF05B", "").trim();
        }
        if (pelda2.endsWith("?")) {
          saveToFileWriter.write("\t\t\t\t\t\t" + pelda2 + "\n");  
        }
      }
      
      for (int i=0; i < angolPelda2V.size(); i++) {
        String pelda2 = "-";
        if (i <= angolPelda2V.size()-1) {
          pelda2 = (String) angolPelda2V.get(i);
          pelda2 = MyUtil.replaceAll(pelda2, "\uF05D", "").trim();
          pelda2 = MyUtil.replaceAll(pelda2, "\uF05B", "").trim();
        }
        if (!pelda2.endsWith("?")) {
          saveToFileWriter.write("\t\t\t\t\t\t" + pelda2 + "\n");  
        }        
      }
      
      // A row of seven tabs closes each word's block.
      saveToFileWriter.write("\t\t\t\t\t\t\t" + "\n");

      MyUtil.println(brangol);
    }
    
    saveToFileWriter.flush();
    saveToFileWriter.close();    
  }  

  /**
   * Prints every A1, A2 and B1 entry whose British headword equals the base form of an irregular
   * verb, followed by its other forms and the Hungarian meaning.
   */
  public static void englishIrregularVerbs() {
    MyVector en1V = new MyVector();
    MyVector en2V = new MyVector();
    MyVector en3V = new MyVector();
    MyVector en4V = new MyVector();
    
    MyVector sourceV = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/arc/irregular.txt", "UTF-8", 0);
    for (int k=0; k < sourceV.size(); k++) {
      String line = (String) sourceV.get(k);
      
      MyVector lineV = MyUtil.myTokenize(line, "\t", true);
      if (lineV.size() < 2) {
        continue;          
      }
      
      // Columns are base form, second form and third form, plus an optional fourth. All are
      // lowercased so the lookup is case-insensitive.
      String en1 = ((String) lineV.get(0)).trim();
      String en2 = ((String) lineV.get(1)).trim();
      String en3 = ((String) lineV.get(2)).trim();
      String en4 = "";
      if (lineV.size() >= 4) {
        en4 = ((String) lineV.get(3)).trim();
      }
      
      en1 = MyUtil.replaceAll(en1, "\u00A0", " ").trim().toLowerCase();
      en2 = MyUtil.replaceAll(en2, "\u00A0", " ").trim().toLowerCase();
      en3 = MyUtil.replaceAll(en3, "\u00A0", " ").trim().toLowerCase();
      en4 = MyUtil.replaceAll(en4, "\u00A0", " ").trim().toLowerCase();
      
      en1V.add(en1);
      en2V.add(en2);
      en3V.add(en3);
      en4V.add(en4);
    }
    
    new MyHashMap();
    
    // Only A1, A2 and B1 are read, since the loop stops at 3.
    for (int ii=1; ii <= 3; ii++) {
      String fileName = "";
      if (ii == 1) {
        String current = "A1";        
        fileName = "/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/" + current + "-mp3hoz.txt";
      }
      else if (ii == 2) {
        String current = "A2";        
        fileName = "/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/" + current + "-mp3hoz.txt";        
      }
      else if (ii == 3) {
        String current = "B1";        
        fileName = "/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/" + current + "-mp3hoz.txt";        
      }      
      else if (ii == 4) {
        String current = "B2";        
        fileName = "/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/" + current + "-mp3hoz.txt";        
      }
      
      MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
      
      // Starting at 1 skips the first line of each level file.
      for (int k=1; k < mp3hozV.size(); k++) {
        String line = (String) mp3hozV.get(k);
        
        MyVector lineV = MyUtil.myTokenize(line, "\t", true);
        // At least nine fields are needed because column 8 holds the Hungarian meaning.
        if (lineV.size() < 9) {
          continue;          
        }
        
        String word_code = (String) lineV.get(0);
        String brangol = (String) lineV.get(6);
        String usangol = (String) lineV.get(7);
        String magyar = (String) lineV.get(8);
        
        brangol = MyUtil.replaceAll(brangol, "\u00A0", " ").trim().toLowerCase();
        usangol = MyUtil.replaceAll(usangol, "\u00A0", " ").trim().toLowerCase();
        
        // Headwords with a bracket or a space are never looked up, so only single words can match.
        if (brangol.indexOf("(") != -1 || brangol.indexOf(" ") != -1) {
          continue;                    
        }
        
        // The lookup is an exact string match, and the first matching row wins.
        int pos = en1V.indexOf(brangol);
        if (pos != -1) {
          MyUtil.println(word_code + " " + brangol + " (" + 
                         en2V.get(pos) + ", " + 
                         en3V.get(pos) + ") " + 
                         en4V.get(pos) + " <--> " + 
                         magyar);
        }
      }
    }
  }
  
}
