package com.zalmelin.makedb;

import com.zalmelin.db.MyDataStoreSearchComparator;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds one word-list module (moduleCode) for one language pair (enhu). It reads the
 * tab-separated level files, keeps only rows of the module's level that have both audio files, and
 * fills the word, category, category detail and word index tables. Each table is written to its
 * own file next to fileNameWithoutExt, and these are joined into one .wl file.
 */
public class MyMakeEnglish {

  // ---------------------------------------------------------------------------

  public static void makeEnglishWordDbWL(String enhu, String moduleCode, String moduleName, MyHashMap audioFileNameHashMap, MyHashMap imageFileNameHashMap, String version) throws java.lang.Throwable {
    // moduleCode: A1, A2, B1, B2
    // enhu: ENHU, ENRU, ENDE, DEHU, RUHU
    // WL file-t készít.

    // -----------------------------------------

    String dir = "/Users/administrator/Documents/Munka/www.wordtrainer.example/";
    // For example, enhu "ENRU" with moduleCode "A1" gives ".../Russian/module/ENRU_A1". Any enhu
    // not listed uses ".../module/A1" with no pair prefix. The output is this name with ".wl"
    // appended.
    String fileNameWithoutExt; // pl: .../ENRU_A1
    if ("ENRU".equals(enhu)) {
      fileNameWithoutExt = dir+"nyersanyag/Russian/module/ENRU_"+moduleCode;
    } else if ("ENDE".equals(enhu)) {
      fileNameWithoutExt = dir+"nyersanyag/German/module/ENDE_"+moduleCode;
    } else if ("DEHU".equals(enhu)) {
      fileNameWithoutExt = dir+"nyersanyag/GermanHungarian/module/DEHU_"+moduleCode;
    } else if ("RUHU".equals(enhu)) {
      fileNameWithoutExt = dir+"nyersanyag/RussianHungarian/module/RUHU_"+moduleCode;
    } else {
      fileNameWithoutExt = dir+"nyersanyag/module/"+moduleCode;
    }

    // -----------------------------------------

    HashMap itemTagHashMap = new HashMap();
    itemTagHashMap.put("DICT_TYPE", moduleCode);
    itemTagHashMap.put("MODULE_NAME", moduleName);
    itemTagHashMap.put("VERSION", version);
    itemTagHashMap.put("WORDLANGUAGE", "en");
    // LANGUAGE is "ru" for ENRU, "de" for ENDE and "hu" for every other enhu, including unknown
    // ones.
    if ("ENRU".equals(enhu)) {
      itemTagHashMap.put("LANGUAGE", "ru");
    } else if ("ENDE".equals(enhu)) {
      itemTagHashMap.put("LANGUAGE", "de");
    } else if ("DEHU".equals(enhu)) {
      itemTagHashMap.put("LANGUAGE", "hu");
    } else if ("RUHU".equals(enhu)) {
      itemTagHashMap.put("LANGUAGE", "hu");
    } else {
      itemTagHashMap.put("LANGUAGE", "hu");
    }
    itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");
    itemTagHashMap.put("LICENSE_TEXT", "Copyright: Example Author");

    // -----------------------------------------
    // MyDataStoreS létrehozása

    MyDataStore itemDS = new MyDataStore();
    itemDS.addColumn("ROWID", "ROWID", Integer.class, new Integer(2), new Integer(12));
    itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(-9), new Integer(12));
    itemDS.addColumn("WORDIDS", "WORDIDS", String.class, new Integer(-9), new Integer(12));
    // These tags travel with the item table, which is the first part written into the .wl file.
    itemDS.tagHashMap = itemTagHashMap;
    itemDS.setProperty("DATASTORE_TYPE", "ITEM");


    // addRow fills columns by position, so the order of these addColumn calls must match the order
    // values are added when a word row is built. DEHU and RUHU get 7 columns: code, source word,
    // HU word, source example, HU example, audio and image. Every other enhu gets 9, with BR and
    // US word and example pairs.
    MyDataStore englishWordDS = new MyDataStore();
    englishWordDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
    if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("DE_WORD", "DE_WORD", String.class, new Integer(-9), new Integer(12));
    } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("RU_WORD", "RU_WORD", String.class, new Integer(-9), new Integer(12));
    } else {
      englishWordDS.addColumn("BR_WORD", "BR_WORD", String.class, new Integer(-9), new Integer(12));
      englishWordDS.addColumn("US_WORD", "US_WORD", String.class, new Integer(-9), new Integer(12));
    }
    // EN szó
    if ("ENRU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("RU_WORD", "RU_WORD", String.class, new Integer(-9), new Integer(12));
    } else if ("ENDE".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("DE_WORD", "DE_WORD", String.class, new Integer(-9), new Integer(12));
    } else if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
    } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
    } else {
      englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
    }
    if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("DE_EXAMPLE", "DE_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("RU_EXAMPLE", "RU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    } else {
      englishWordDS.addColumn("BR_EXAMPLE", "BR_EXAMPLE", String.class, new Integer(-9), new Integer(12));
      englishWordDS.addColumn("US_EXAMPLE", "US_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    }
    // EN példa 
    if ("ENRU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("RU_EXAMPLE", "RU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    } else if ("ENDE".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("DE_EXAMPLE", "DE_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    } else if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    } else {
      englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
    }
    // HU példa
    englishWordDS.addColumn("AUDIO_FILENAME", "AUDIO_FILENAME", String.class, new Integer(-9), new Integer(12));
    // AUDIO_FILENAME: pl: /m/1/jog_a_james	pl: /b/10/x_claim vagy hu/t/13/kocsi_3 
    englishWordDS.addColumn("IMAGE_FILENAME", "IMAGE_FILENAME", String.class, new Integer(-9), new Integer(12));
    // IMAGE_FILENAME: pl: "eat_a_pie.jpg"
    englishWordDS.setProperty("DATASTORE_TYPE", "ENGLISHWORD");

    MyDataStore englishWordIndexDS = new MyDataStore();
    englishWordIndexDS.addColumn("WORD", "WORD", String.class, new Integer(-9), new Integer(12));
    englishWordIndexDS.addColumn("WORD_ORIG", "WORD_ORIG", String.class, new Integer(-9), new Integer(12));
    englishWordIndexDS.addColumn("TYPE", "TYPE", String.class, new Integer(-9), new Integer(12));
    englishWordIndexDS.addColumn("WORDIDS", "WORDIDS", String.class, new Integer(-9), new Integer(12));
    englishWordIndexDS.setProperty("DATASTORE_TYPE", "ENGLISHWORDINDEX");

    // The values for a category row are added by position in this column order. The
    // language-specific pair (_DE, _RU or _EN) sits right after NAME and DESCRIPTION.
    MyDataStore englishCategoryDS = new MyDataStore();
    englishCategoryDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDS.addColumn("NAME", "NAME", String.class, new Integer(-9), new Integer(12));
    englishCategoryDS.addColumn("DESCRIPTION", "DESCRIPTION", String.class, new Integer(-9), new Integer(12));
    if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishCategoryDS.addColumn("NAME_DE", "NAME_DE", String.class, new Integer(-9), new Integer(12));
      englishCategoryDS.addColumn("DESCRIPTION_DE", "DESCRIPTION_DE", String.class, new Integer(-9), new Integer(12));
    } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
      englishCategoryDS.addColumn("NAME_RU", "NAME_RU", String.class, new Integer(-9), new Integer(12));
      englishCategoryDS.addColumn("DESCRIPTION_RU", "DESCRIPTION_RU", String.class, new Integer(-9), new Integer(12));
    } else {
      englishCategoryDS.addColumn("NAME_EN", "NAME_EN", String.class, new Integer(-9), new Integer(12));
      englishCategoryDS.addColumn("DESCRIPTION_EN", "DESCRIPTION_EN", String.class, new Integer(-9), new Integer(12));
    }
    englishCategoryDS.addColumn("IS_FREE", "IS_FREE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDS.addColumn("ORDER_NUM", "ORDER_NUM", Integer.class, new Integer(2), new Integer(12));
    englishCategoryDS.addColumn("COUNT", "COUNT", Integer.class, new Integer(2), new Integer(12));
    englishCategoryDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORY");

    MyDataStore englishCategoryDetailDS = new MyDataStore();
    englishCategoryDetailDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDetailDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDetailDS.addColumn("WORD_ROWID", "WORD_ROWID", Integer.class, new Integer(2), new Integer(12));
    englishCategoryDetailDS.addColumn("SUBCATEGORY_CODE", "SUBCATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDetailDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORYDETAIL");

    MyDataStore englishCategoryDetailIndexDS = new MyDataStore();
    englishCategoryDetailIndexDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDetailIndexDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
    englishCategoryDetailIndexDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORYDETAILINDEX");

    // -----------------------------------------
    // MyDataStoreS feltöltése

    String current;
    String fileName;
    // Egymás után 4x végigmegyünk:
    for (int ii = 1; ii <= 4; ++ii) {

      current = ""; fileName = "";
      if (ii == 1) {
        current = "A1";
        if ("ENRU".equals(enhu)) {
          fileName = dir+"nyersanyag/Russian/"+current+"-mp3hoz.txt";
        } else if ("ENDE".equals(enhu)) {
          fileName = dir+"nyersanyag/German/"+current+"-mp3hoz.txt";
        } else if ("DEHU".equals(enhu)) {
          fileName = dir+"nyersanyag/GermanHungarian/"+current+"-mp3hoz.txt";
        } else if ("RUHU".equals(enhu)) {
          fileName = dir+"nyersanyag/RussianHungarian/"+current+"-mp3hoz.txt";
        } else {
          fileName = dir+"nyersanyag/"+current+"-mp3hoz.txt";
        }
      } else if (ii == 2) {
        current = "A2";
        if ("ENRU".equals(enhu)) {
          fileName = dir+"nyersanyag/Russian/"+current+"-mp3hoz.txt";
        } else if ("ENDE".equals(enhu)) {
          fileName = dir+"nyersanyag/German/"+current+"-mp3hoz.txt";
        } else if ("DEHU".equals(enhu)) {
          fileName = dir+"nyersanyag/GermanHungarian/"+current+"-mp3hoz.txt";
        } else if ("RUHU".equals(enhu)) {
          fileName = dir+"nyersanyag/RussianHungarian/"+current+"-mp3hoz.txt";
        } else {
          fileName = dir+"nyersanyag/"+current+"-mp3hoz.txt";
        }
      } else if (ii == 3) {
        current = "B1";
        if ("ENRU".equals(enhu)) {
          fileName = dir+"nyersanyag/Russian/"+current+"-mp3hoz.txt";
        } else if ("ENDE".equals(enhu)) {
          fileName = dir+"nyersanyag/German/"+current+"-mp3hoz.txt";
        } else if ("DEHU".equals(enhu)) {
          fileName = dir+"nyersanyag/GermanHungarian/"+current+"-mp3hoz.txt";
        } else if ("RUHU".equals(enhu)) {
          fileName = dir+"nyersanyag/RussianHungarian/"+current+"-mp3hoz.txt";
        } else {
          fileName = dir+"nyersanyag/"+current+"-mp3hoz.txt";
        }
      } else if (ii == 4) {
        current = "B2";
        if ("ENRU".equals(enhu)) {
          fileName = dir+"nyersanyag/Russian/"+current+"-mp3hoz.txt";
        } else if ("ENDE".equals(enhu)) {
          fileName = dir+"nyersanyag/German/"+current+"-mp3hoz.txt";
        } else if ("DEHU".equals(enhu)) {
          fileName = dir+"nyersanyag/GermanHungarian/"+current+"-mp3hoz.txt";
        } else if ("RUHU".equals(enhu)) {
          fileName = dir+"nyersanyag/RussianHungarian/"+current+"-mp3hoz.txt";
        } else {
          fileName = dir+"nyersanyag/"+current+"-mp3hoz.txt";
        }
      }

      // A missing level file is logged and skipped; the other three levels are still read.
      File file2 = new File(fileName);
      if (file2.exists()) {
        MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
        for (int k = 1; k < mp3hozV.size(); ++k) { // Az első sor a fejléc.
          String line = (String)mp3hozV.get(k);
          MyVector lineV = MyUtil.myTokenize(line, "\t", true);

          if (lineV.size() >= 2) {
            // Source columns are: 0 code, 1 categories separated by "|", 5 level, 6 BR word, 7 US
            // word, 8 HU word, 9 note, 10 US example, 11 BR example, 12 HU example. Columns 10 to
            // 12 may be absent and then default to "". The example columns are in the reverse
            // order to the word columns: US comes before BR.
            String word_code = (String)lineV.get(0);
            String categories = (String)lineV.get(1);
            String szint = (String)lineV.get(5);
            String brangol = (String)lineV.get(6);
            String usangol = (String)lineV.get(7);
            String magyar = (String)lineV.get(8);
            String megj = (String)lineV.get(9);
            String usangolPelda = "";
            if (lineV.size()-1 >= 10) {
              usangolPelda = (String)lineV.get(10);
            }
            String brangolPelda = "";
            if (lineV.size()-1 >= 11) {
              brangolPelda = (String)lineV.get(11);
            }
            String huPelda = "";
            if (lineV.size()-1 >= 12) {
              huPelda = (String)lineV.get(12);
            }

            // Nem törhető szóközök cseréje sima szóközre:
            brangol = MyUtil.replaceAll(brangol, "\u00A0", " ");
            usangol = MyUtil.replaceAll(usangol, "\u00A0", " ");
            magyar = MyUtil.replaceAll(magyar, "\u00A0", " ");
            usangolPelda = MyUtil.replaceAll(usangolPelda, "\u00A0", " ");
            brangolPelda = MyUtil.replaceAll(brangolPelda, "\u00A0", " ");
            huPelda = MyUtil.replaceAll(huPelda, "\u00A0", " ");

            {
              // A ligature character only prints a warning; the row is still processed unchanged.
              String str = brangol+usangol+magyar+usangolPelda+brangolPelda+huPelda;
              if (str.indexOf("\uFB02") != -1) { // fl
                MyUtil.println("Hibás karakter!: "+word_code+"  "+brangol+"  "+magyar+"   "+szint);
              }
            }
            {
              String str = brangol+usangol+magyar+usangolPelda+brangolPelda+huPelda;
              if (str.indexOf("\uFB01") != -1) { // fi
                MyUtil.println("Hibás karakter!: "+word_code+"  "+brangol+"  "+magyar+"   "+szint);
              }
            }
            {
              String str = brangol+usangol+magyar+usangolPelda+brangolPelda+huPelda;
              if (str.indexOf("\uFB00") != -1) { // ff
                MyUtil.println("Hibás karakter!: "+word_code+"  "+brangol+"  "+magyar+"   "+szint);
              }
            }
            {
              String str = brangol+usangol+magyar+usangolPelda+brangolPelda+huPelda;
              if (str.indexOf("\uFB03") != -1) { // ffi
                MyUtil.println("Hibás karakter!: "+word_code+"  "+brangol+"  "+magyar+"   "+szint);
              }
            }

            // Non-breaking spaces are replaced before trimming because String.trim only removes
            // characters up to U+0020. Without the replacement, a value surrounded by U+00A0 would
            // keep it.
            brangol = brangol.trim();
            usangol = usangol.trim();
            magyar = magyar.trim();
            brangolPelda = brangolPelda.trim();
            huPelda = huPelda.trim();
            usangolPelda = usangolPelda.trim();
            szint = szint.trim();
            megj = megj.trim();

            // A US example containing "->" or "??" is dropped and stored as empty. The other
            // examples are not checked this way.
            if (usangolPelda.indexOf("->") != -1) {
              usangolPelda = "";
            }
            if (usangolPelda.indexOf("??") != -1) {
              usangolPelda = "";
            }

            // An empty level takes the level of the file being read. For example, a blank level in
            // B1-mp3hoz.txt counts as B1.
            if (MyUtil.isEmpty(szint)) {
              szint = current;
            }

            // Any other level value is only logged. Such a row can never match moduleCode when
            // moduleCode is A1, A2, B1 or B2.
            if (!szint.equals("A1") && !szint.equals("A2") && !szint.equals("B1") && !szint.equals("B2")) {
              MyUtil.println("Hibás szint!: "+word_code+"  "+brangol+"  "+magyar+"   "+szint);
             }

            // ---------

            // Csak a modul szintjéhez tartozó sorok kerülnek be:
            if (szint.equals(moduleCode)) {

              // Only rows whose note is empty or starts with "*" are used. Any other note excludes
              // the row from every table.
              if (MyUtil.isEmpty(megj) || megj.startsWith("*")) {

                String temp = brangol.toLowerCase().trim();
                temp = MyUtil.replaceAll(temp, " ", "_");
                temp = MyUtil.replaceAll(temp, "\'", "_");
                temp = MyUtil.replaceAll(temp, ".", "");
                temp = MyUtil.replaceAll(temp, ",", "");
                temp = MyUtil.replaceAll(temp, ";", "");
                temp = MyUtil.replaceAll(temp, ":", "");
                temp = MyUtil.replaceAll(temp, "?", "");
                temp = MyUtil.replaceAll(temp, "!", "");
                temp = MyUtil.replaceAll(temp, "(", "");
                temp = MyUtil.replaceAll(temp, ")", "");
                temp = MyUtil.replaceAll(temp, "/", "_");
                temp = MyUtil.replaceAll(temp, "\\", "_");
                temp = MyUtil.replaceAll(temp, "\u00e2\u0080\u00a6", "_"); // 3 pont
                temp = MyUtil.replaceAll(temp, "\u00e2\u0080\u0099", "_");

                File file;
                String enWordFileName;
                // The first audio file is the German or Russian one for DEHU and RUHU, and the
                // "us_" speaker file otherwise. The file name is built from the level of the file
                // being read and the word code.
                if ("DEHU".equals(enhu)) {
                  enWordFileName = (dir+"nyersanyag/German/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_"+current+"_"+word_code+".mp3");
                } else if ("RUHU".equals(enhu)) {
                  enWordFileName = (dir+"nyersanyag/Russian/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_"+current+"_"+word_code+".mp3");
                } else {
                  enWordFileName = (dir+"nyersanyag/Speaker1/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/us_"+current+"_"+word_code+".mp3");
                }
                String huWordFileName;
                if ("ENRU".equals(enhu)) {
                  huWordFileName = (dir+"nyersanyag/Russian/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_"+current+"_"+word_code+".mp3");
                } else if ("ENDE".equals(enhu)) {
                  huWordFileName = (dir+"nyersanyag/German/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_"+current+"_"+word_code+".mp3");
                } else if ("DEHU".equals(enhu)) {
                  huWordFileName = (dir+"nyersanyag/Speaker2/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_"+current+"_"+word_code+".mp3");
                } else if ("RUHU".equals(enhu)) {
                  huWordFileName = (dir+"nyersanyag/Speaker2/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_"+current+"_"+word_code+".mp3");
                } else {
                  huWordFileName = (dir+"nyersanyag/Speaker2/"+current+"/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_"+current+"_"+word_code+".mp3");
                }

                // -------------

                file = new File(enWordFileName);
                // A row goes into the tables only when both the first and the second mp3 exist. If
                // either is missing, the row is logged and left out of words, categories and index
                // alike.
                if (!file.exists()) {
                  MyUtil.println("Angol US mp3 nem létezik: "+word_code+"  "+brangol+"  "+magyar+"   "+file.getAbsolutePath());
                } else {

                  file = new File(huWordFileName);
                  if (!file.exists()) {
                    MyUtil.println("Magyar mp3 nem létezik (2): "+word_code+"  "+brangol+"  "+magyar+"   "+file.getAbsolutePath());
                  } else {

                    // -------------

                    String audioFileName;
                    audioFileName = (String)audioFileNameHashMap.get(word_code); // Az audio file még a régi módon: /m/12/jog_a_james
                    // A missing audio file name is only logged. The row is still added, with
                    // whatever the map returned.
                    if (MyUtil.isEmpty(audioFileName)) {
                      MyUtil.println("Nincs audio fájlnév: "+word_code);
                    }

                    String imageFileName;
                    imageFileName = (String)imageFileNameHashMap.get(word_code); // "eat_a_pie.jpg"
                    MyUtil.isEmpty(imageFileName);

                    // -------------

                    if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
                      // DEHU and RUHU drop the irregular-verb and British/American categories
                      // before any other category handling.
                      categories = MyUtil.replaceAll(categories, "Rendhagyó ragozású igék", "");
                      categories = MyUtil.replaceAll(categories, "Eltérő brit és amerikai angol szavak", "");
                    }
                    // Removing category names leaves doubled or edge "|" separators. These are
                    // collapsed and stripped so that no empty category name is produced from them.
                    categories = MyUtil.replaceAll(categories, "||", "|");
                    categories = categories.trim();
                    if (categories.startsWith("|")) { categories = categories.substring(1).trim(); }
                    if (categories.endsWith("|")) { categories = categories.substring(0,categories.length()-1).trim(); }

                    // Ha megj-ben szerepel <enhu>_NOTFREE, akkor kikerül az "Ingyenes" kategória:
                    if (megj.indexOf(enhu+"_NOTFREE") != -1) {
                      categories = MyUtil.replaceAll(categories, "Ingyenes", "");
                    }
                    // The note-driven removal runs before this check, so a word whose only
                    // category was "Ingyenes" falls back to "x". "x" is mapped to "Egyéb fontos
                    // szavak", which gives the code NOTCATEGORIZED.
                    if (MyUtil.isEmpty(categories)  || categories.equals("|")) {
                      categories = "x";
                    }

                    // Ha megj-ben szerepel <enhu>_FREE, akkor bekerül az "Ingyenes" kategória:
                    if (megj.indexOf(enhu+"_FREE") != -1 && categories.indexOf("Ingyenes") == -1) {
                      categories = categories + "|Ingyenes";
                    }

                    {
                      // For DEHU and RUHU the "brangol" variables carry the German or Russian text
                      // read from the BR columns. This is why only one source column is written
                      // for them.
                      MyVector newRowV = new MyVector(8);
                      newRowV.add(word_code);
                      if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
                        newRowV.add(brangol); // DE vagy RU
                      } else {
                        newRowV.add(brangol);
                        newRowV.add(usangol);
                      }
                      newRowV.add(magyar);
                      if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
                        newRowV.add(brangolPelda); // DE vagy RU példa
                      } else {
                        newRowV.add(brangolPelda);
                        newRowV.add(usangolPelda);
                      }
                      newRowV.add(huPelda);
                      newRowV.add(audioFileName);
                      newRowV.add(imageFileName);
                      englishWordDS.addRow(newRowV);
                    }

                    if (!MyUtil.isEmpty(categories)) {
                      MyVector categoryV = MyUtil.myTokenize(categories, "|", true);
                      for (int i = 0; i < categoryV.size(); ++i) {
                        String category_name_hu = (String)categoryV.get(i);
                        category_name_hu = category_name_hu.trim();

                        // Empty names and the "x" placeholder both go to the "Egyéb fontos szavak"
                        // category.
                        if (MyUtil.isEmpty(category_name_hu) || "x".equalsIgnoreCase(category_name_hu)) {
                          category_name_hu = "Egyéb fontos szavak";
                        }

                        String category_name_en = "";
                        String category_name_ru = "";
                        String category_name_de = "";
                        String category_code = "";
                        String category_description_hu = "";
                        String category_description_en = "";
                        String category_description_ru = "";
                        String category_description_de = "";
                        String category_free = "N";

                        if        ("Állatok".equals(category_name_hu)) {            category_code = "ANIMALS";  category_name_hu = "Állatok, növények";  category_description_hu = "Állatok, növények, természet";  category_name_en = "Animals and plants"; category_description_en = "Animals, plants, nature";  category_name_ru = "Животные, растения";  category_description_ru = "Животные , растения, природа";  category_name_de = "Tiere und Pflanzen"; category_description_de = "Tiere, Pflanzen, Natur";
                        } else if ("Család".equals(category_name_hu)) {             category_code = "FAMILY";  category_description_hu = "Család, családi állapot, házasság";  category_name_en = "Family";  category_description_en = "Family, marital status, marriage";  category_name_ru = "Семья";  category_description_ru = "Семья, семейное положение, бракосочетание";  category_name_de = "Familie"; category_description_de = "Familie, Familienstand, Ehe";
                        } else if ("Egyéb fontos szavak".equals(category_name_hu)) { category_code = "NOTCATEGORIZED";  category_description_hu = "Kategóriákba be nem sorolt szavak";  category_name_en = "Other important words"; category_description_en = "Words not included in the categories";  category_name_ru = "Другие важные слова";  category_description_ru = "Слова не включенные ни в одну категорию";  category_name_de = "Sonstige wichtige Wörter"; category_description_de = "Nicht in den Kategorien enthaltene Wörter";
                        } else if ("Eltérő brit és amerikai angol szavak".equals(category_name_hu)) { category_code = "AMERICAN";  category_name_hu = "Brit és amerikai különbözik";  category_description_hu = "Az írásban eltérő brit és amerikai angol szavak";  category_name_en = "British and American are different"; category_description_en = "British and American English words with different written form";  category_name_ru = "Различие британского и американского языков";  category_description_ru = "Различно писание слов в британском и американском языках";  category_name_de = "Unterschied im Britischen und Amerikanischen"; category_description_de = "Wörter im Britischen und Amerikanischen Englisch mit unterschiedlicher Schreibform";
                        } else if ("Emberek".equals(category_name_hu)) {  category_code = "PEOPLE";  category_description_hu = "Emberek, hírességek, emberi tulajdonságok";  category_name_en = "People"; category_description_en = "People, celebrities, human qualities";  category_name_ru = "Люди";  category_description_ru = "Люди, знаменитые люди, человеческие свойства";  category_name_de = "Menschen"; category_description_de = "Menschen, Berühmtheiten, menschliche Eigenschaften";
                        } else if ("Élelmiszer".equals(category_name_hu)) { category_code = "EATING";  category_name_hu = "Étkezés, ételek, italok";  category_description_hu = "Étkezés, étterem, bevásárlás, ételek, italok";  category_name_en = "Eating, foods, drinks"; category_description_en = "Eating, restaurant, shopping, foods, drinks";  category_name_ru = "Питание, еда, напитки";  category_description_ru = "Питание, ресторан, покупки, еда, напитки";  category_name_de = "Essen, Speisen, Getränke"; category_description_de = "Essen, Restaurant, Einkaufen, Lebensmittel, Getränke";
                        } else if ("Érzések".equals(category_name_hu)) {  category_code = "FEELINGS";  category_description_hu = "Érzések, lelki állapotok";  category_name_en = "Feelings"; category_description_en = "Feelings, states of mind";  category_name_ru = "Чувства";  category_description_ru = "Чувства, душевное состояние";  category_name_de = "Gefühle"; category_description_de = "Gefühle, Gemütsverfassung";
                        } else if ("Foglalkozások".equals(category_name_hu)) {  category_code = "JOBS";  category_description_hu = "Foglalkozások, hivatások, állások";  category_name_en = "Occupations"; category_description_en = "Occupations, professions, jobs";  category_name_ru = "Работа";  category_description_ru = "Работа, профессии, рабочие места";  category_name_de = "Berufstätigkeit"; category_description_de = "Berufstätigkeit, Berufe, Jobs";
                        } else if ("Földrajz".equals(category_name_hu)) {  category_code = "GEOGRAPHY";  category_description_hu = "Földrészek, folyók, domborzat";  category_name_en = "Geography"; category_description_en = "Continents, rivers, relief";  category_name_ru = "География";  category_description_ru = "Континенты, реки, рельеф земли";  category_name_de = "Geographie"; category_description_de = "Kontinente, Flüsse, Gelände";
                        } else if ("Időjárás".equals(category_name_hu)) {  category_code = "WEATHER";  category_description_hu = "Időjárás, időjárás előrejelzés";  category_name_en = "Weather"; category_description_en = "Weather, weather forecast";  category_name_ru = "Погода";  category_description_ru = "Погода, прогноз погоды";  category_name_de = "Wetter"; category_description_de = "Wetter, Wettervorhersage";
                        } else if ("Iskola".equals(category_name_hu)) {  category_code = "SCHOOL";  category_description_hu = "Oktatás, iskola, tanulás";  category_name_en = "School"; category_description_en = "Education, school, learning";  category_name_ru = "Школа";  category_description_ru = "Образование, школа, учёба";  category_name_de = "Schule"; category_description_de = "Bildung, Schule, Lernen";
                        } else if ("Könyvek".equals(category_name_hu)) {  category_code = "BOOKS";  category_name_hu = "Könyvek, filmek";  category_description_hu = "Könyvek, filmek, TV, mozi";  category_name_en = "Books, movies"; category_description_en = "Books, movies, TV, cinema";  category_name_ru = "Книги, фильмы";  category_description_ru = "Книги, фильмы, телевидение, кино";  category_name_de = "Bücher, Filme"; category_description_de = "Bücher, Filme, Fernsehen, Kino";
                        } else if ("Közlekedés".equals(category_name_hu)) {  category_code = "TRANSPORTATION";  category_description_hu = "Közlekedés, közlekedési módok, járművek";  category_name_en = "Transport"; category_description_en = "Transport, modes of transport, vehicles";  category_name_ru = "Транспорт";  category_description_ru = "Транспорт, виды транспорта, средства передвижения";  category_name_de = "Verkehr"; category_description_de = "Verkehr, Verkehrsarten, Verkehrsmittel";
                        } else if ("Lakás".equals(category_name_hu)) {  category_code = "HOUSE";  category_description_hu = "Lakás részei, berendezési tárgyak";  category_name_en = "House"; category_description_en = "Parts of the house, furnishing";  category_name_ru = "Дом";  category_description_ru = "Части дома, домашнее оборудование";  category_name_de = "Wohnung"; category_description_de = "Teile der Wohnung, Einrichtungsgegenstände";
                        } else if ("Matematika".equals(category_name_hu)) {  category_code = "MATH";  category_description_hu = "Matematika, számok, mértékegységek";  category_name_en = "Mathematics"; category_description_en = "Mathematics, numbers, units of measurement";  category_name_ru = "Математика";  category_description_ru = "Математика, числа,  единицы измерения";  category_name_de = "Mathematik"; category_description_de = "Mathematik, Zahlen, Maßeinheiten";
                        } else if ("Munkahelyen".equals(category_name_hu)) {  category_code = "OFFICE";  category_description_hu = "Munkahelyi tevékenységek, munkaeszközök";  category_name_en = "At workplace"; category_description_en = "Work activities, work equipment";  category_name_ru = "На работе";  category_description_ru = "Рабочие задания, рабочее оборудование";  category_name_de = "Am Arbeitsplatz"; category_description_de = "Tätigkeiten, Arbeitsmittel";
                        } else if ("Naptár".equals(category_name_hu)) {  category_code = "CALENDAR";  category_description_hu = "Napok, hónapok, időpontok, évszakok";  category_name_en = "Calendar"; category_description_en = "Days, months, dates, seasons";  category_name_ru = "Календарь";  category_description_ru = "Дни, месяцы, даты, сезоны года";  category_name_de = "Kalender"; category_description_de = "Tage, Monate, Datum, Jahreszeiten";
                        } else if ("Nyelvtani kiegészítő".equals(category_name_hu)) {  category_code = "GRAMMAR";  category_description_hu = "Fontos segédigék, igék, nyelvtani kiegészítők";  category_name_en = "Grammar supplement"; category_description_en = "Important auxiliary verbs, verbs, grammatical supplements";  category_name_ru = "Грамматические дополнения";  category_description_ru = "Важные глаголы, глаголы, грамматические дополнения";  category_name_de = "Grammatische Ergänzung"; category_description_de = "Wichtige Hilfsverben, Verben, grammatische Ergänzungen";
                        } else if ("Országok".equals(category_name_hu)) {  category_code = "COUNTRIES";  category_name_hu = "Országok, városok";  category_description_hu = "Országok, nemzetek, nyelvek, városok";  category_name_en = "Countries and cities"; category_description_en = "Countries, nations, languages, cities";  category_name_ru = "Страны, города";  category_description_ru = "Страны, народы, языки, города";  category_name_de = "Länder und Städte"; category_description_de = "Länder, Nationen, Sprachen, Städte";
                        } else if ("Rendhagyó ragozású igék".equals(category_name_hu)) {  category_code = "IRREGULAR";  category_description_hu = "Nem szabályos ragozású igék";  category_name_en = "Irregular verbs"; category_description_en = "Verbs with irregular conjugation";  category_name_ru = "Исключительные глаголы";  category_description_ru = "Глаголы неправильной формы спряжения";  category_name_de = "Unregelmäßige Verben"; category_description_de = "Verben mit unregelmäßiger Konjugation";
                        } else if ("Ruhák".equals(category_name_hu)) {  category_code = "CLOTHES";  category_description_hu = "Öltözködés, kinézet";  category_name_en = "Clothing"; category_description_en = "Dressing, appearance";  category_name_ru = "Одежда";  category_description_ru = "Одежда, внешний вид";  category_name_de = "Kleidung"; category_description_de = "Kleidung, Aussehen";
                        } else if ("Sport".equals(category_name_hu)) {  category_code = "SPORTS";  category_name_hu = "Sportok";  category_description_hu = "Sportok, sporteszközök";  category_name_en = "Sports"; category_description_en = "Sports, sports equipment";  category_name_ru = "Спорт";  category_description_ru = "Виды спора, спортивное оборудование";  category_name_de = "Sport"; category_description_de = "Sport, Sportgeräte";
                        } else if ("Szabadidő".equals(category_name_hu)) {  category_code = "HOBBY";  category_description_hu = "Szabadidős tevékenységek, pihenés, szórakozás";  category_name_en = "Leisure"; category_description_en = "Leisure activities, recreation, entertainment";  category_name_ru = "Свободное время";  category_description_ru = "Программы в свободное время, отдых, развлечение";  category_name_de = "Freizeit"; category_description_de = "Freizeitaktivitäten, Erholung, Unterhaltung";
                        } else if ("Számítógépek".equals(category_name_hu)) {  category_code = "COMPUTERS";  category_description_hu = "Számítástechnika, híradástechnika";  category_name_en = "Computers"; category_description_en = "Computer technology, telecommunication";  category_name_ru = "Компьютеры";  category_description_ru = "Информатика, телекоммуникация";  category_name_de = "Computer"; category_description_de = "Computertechnik, Telekommunikation";
                        } else if ("Színek".equals(category_name_hu)) {  category_code = "COLORS";  category_description_hu = "Színek fajtái";  category_name_en = "Colors"; category_description_en = "Types of colors";  category_name_ru = "Цвета";  category_description_ru = "Цветовые оттенки";  category_name_de = "Farben"; category_description_de = "Typen von Farben";
                        } else if ("Test".equals(category_name_hu)) {  category_code = "BODY";  category_name_hu = "Test, testápolás";  category_description_hu = "Test részei, testápolás";  category_name_en = "Body, body care"; category_description_en = "Parts of the body, body care";  category_name_ru = "Тело, уход за телом";  category_description_ru = "Части тела, уход за телом";  category_name_de = "Körper, Körperpflege"; category_description_de = "Körperteile, Körperpflege";
                        } else if ("Tudomány".equals(category_name_hu)) {  category_code = "SCIENCE";  category_name_hu = "Tudományok, egészség";  category_description_hu = "Tudományok, felfedezések, egészség";  category_name_en = "Sciences, health"; category_description_en = "Sciences, discoveries, health";  category_name_ru = "Наука, здоровье";  category_description_ru = "Наука, открытия, здоровье";  category_name_de = "Wissenschaften, Gesundheit"; category_description_de = "Wissenschaften, Entdeckungen, Gesundheit";
                        } else if ("Utazás".equals(category_name_hu)) {  category_code = "TRAVEL";  category_description_hu = "Utazás, szállás foglalás";  category_name_en = "Travel"; category_description_en = "Travel, accomodation reservation";  category_name_ru = "Путешествие";  category_description_ru = "Путешествие, бронировать номера";  category_name_de = "Reisen"; category_description_de = "Reisen, Unterkunft reservieren";
                        } else if ("Ünnepek".equals(category_name_hu)) {  category_code = "CELEBRATIONS";  category_description_hu = "Ünnepek, híres események";  category_name_en = "Holidays"; category_description_en = "Holidays, famous events";  category_name_ru = "Праздники";  category_description_ru = "Праздники, знаменитые события";  category_name_de = "Feste und Feiertage"; category_description_de = "Feste und Feiertage, bedeutende Ereignisse";
                        } else if ("Üzlet".equals(category_name_hu)) {  category_code = "BUSINESS";  category_description_hu = "Üzleti élet, vállalkozás";  category_name_en = "Business"; category_description_en = "Business life, undertaking";  category_name_ru = "Бизнес";  category_description_ru = "Деловая жизнь, предпринимательство";  category_name_de = "Geschäft"; category_description_de = "Geschäftsleben, Unternehmen";
                        } else if ("Város".equals(category_name_hu)) {  category_code = "CITY";  category_description_hu = "Városnézés, látnivalók";  category_name_en = "City"; category_description_en = "Sightseeing, attractions";  category_name_ru = "Город";  category_description_ru = "Круиз по городу, достопримечательности";  category_name_de = "Stadt"; category_description_de = "Stadtbesichtigung, Sehenswürdigkeiten";
                        } else if ("Zene".equals(category_name_hu)) {  category_code = "MUSIC";  category_description_hu = "Zenei stílusok, hangszerek";  category_name_en = "Music"; category_description_en = "Musical styles, instruments";  category_name_ru = "Музыка";  category_description_ru = "Стили музыки, музыкальные инструменты";  category_name_de = "Musik"; category_description_de = "Musikstile, Instrumente";
                        } else if ("".equals(category_name_hu)) {  category_code = "";  category_description_hu = "";  category_name_en = ""; category_description_en = "";  category_name_ru = "";  category_description_ru = "";  category_name_de = ""; category_description_de = "";
                        } else if ("Ingyenes".equals(category_name_hu)) {  category_code = "FREE";  category_description_hu = "Ingyenesen elérhető szavak";  category_name_en = "Free"; category_description_en = "Words for free";  category_name_ru = "Бесплатно";  category_description_ru = "Бесплатно доступные слова";  category_name_de = "Gratis"; category_description_de = "Wörter zur Gratisbenutzung"; category_free = "Y";
                        } else { MyUtil.println("Hibás kategória név: "+category_name_hu);
                        }

                        // Only the first word carrying a category code creates its category row;
                        // later words only add detail rows. An unrecognised name is only logged,
                        // so its code stays empty and all such words share that empty code.
                        int index = englishCategoryDS.findRow("CATEGORY_CODE", category_code);
                        if (index == -1) {
                          // NAME and DESCRIPTION receive the translated name for ENRU and ENDE.
                          // For DEHU and RUHU, NAME stays Hungarian and the NAME_DE or NAME_RU
                          // column gets the German or Russian text through the _en variables. The
                          // swap runs only when a category is first created.
                          if ("ENRU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
                            category_name_hu = category_name_ru; category_description_hu = category_description_ru;
                          } else if ("ENDE".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
                            category_name_hu = category_name_de; category_description_hu = category_description_de;
                          } else if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
                            category_name_en = category_name_de; category_description_en = category_description_de;
                          } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
                            category_name_en = category_name_ru; category_description_en = category_description_ru;
                          }
                          // 0-kal lesz az order_num és a count kezdősértéke
                          MyVector newRowV = new MyVector(8);
                          newRowV.add(category_code);
                          newRowV.add(category_name_hu);
                          newRowV.add(category_description_hu);
                          newRowV.add(category_name_en);
                          newRowV.add(category_description_en);
                          newRowV.add(category_free);
                          newRowV.add(0);
                          newRowV.add(0);
                          englishCategoryDS.addRow(newRowV);
                        }

                        {
                          MyVector newRowV = new MyVector(4);
                          newRowV.add(category_code);
                          newRowV.add(word_code);
                          // WORD_ROWID is a placeholder here. It is filled after englishWordDS has
                          // been sorted.
                          newRowV.add(0); // WORD_ROWID
                          newRowV.add(null); // SUBCATEGORY_CODE
                          englishCategoryDetailDS.addRow(newRowV);
                        }

                        {
                          MyVector newRowV = new MyVector(2);
                          newRowV.add(word_code);
                          newRowV.add(category_code);
                          englishCategoryDetailIndexDS.addRow(newRowV);
                        }
                      } // i
                    }

                    // -------------
                  }
                }
              }
            } // if szint == moduleCode

          } // if (lineV.size() >= 2)
        } // for mp3hozV.size()

      } else { // if exists
        MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName);
      } // if exists

    }

    // -----------------------------------------
    // Rendezések

    int sortIndex1 = englishCategoryDS.getColumnNumber("NAME");
    // Categories are ranked by NAME with this comparator. The later sort by CATEGORY_CODE passes
    // no comparator.
    MyDataStoreSearchComparator categoryComparator = new MyDataStoreSearchComparator(sortIndex1);
    MyUtil.sortVectorTwoDimension(englishCategoryDS.rowDatas, new MyVector().addAgain(sortIndex1), -1, true, categoryComparator, null);

    for (int i = 0; i < englishCategoryDS.getRowCount(); ++i) {
      // ORDER_NUM is the 1-based rank by NAME, taken while the rows are in name order. The rows
      // are then re-sorted by CATEGORY_CODE, so the stored order differs from ORDER_NUM. For
      // example, code "B" named "a" and code "A" named "b" get 1 and 2, and afterwards the "A" row
      // comes first carrying 2.
      englishCategoryDS.setValueAt(i+1, i, "ORDER_NUM");
    }

    // ------------

    sortIndex1 = englishCategoryDS.getColumnNumber("CATEGORY_CODE");
    MyUtil.sortVectorTwoDimension(englishCategoryDS.rowDatas, new MyVector().addAgain(sortIndex1), -1, true, null, null);

    sortIndex1 = englishCategoryDetailDS.getColumnNumber("CATEGORY_CODE");
    int sortIndex2 = englishCategoryDetailDS.getColumnNumber("WORD_CODE");
    // Detail rows are ordered by category and then word. The detail index below holds the same
    // pairs ordered by word and then category, so each side can be searched in order.
    MyUtil.sortVectorTwoDimension(englishCategoryDetailDS.rowDatas, new MyVector().addAgain(sortIndex1).addAgain(sortIndex2), -1, true, null, null);

    // ------------

    sortIndex1 = englishCategoryDetailIndexDS.getColumnNumber("WORD_CODE");
    sortIndex2 = englishCategoryDetailIndexDS.getColumnNumber("CATEGORY_CODE");
    MyUtil.sortVectorTwoDimension(englishCategoryDetailIndexDS.rowDatas, new MyVector().addAgain(sortIndex1).addAgain(sortIndex2), -1, true, null, null);

    // ------------

    sortIndex1 = englishWordDS.getColumnNumber("WORD_CODE");
    // englishWordDS is sorted by WORD_CODE before anything stores a row index into it. The
    // WORD_ROWID lookup below and the WORDIDS arrays built later both refer to positions in this
    // sorted order, so no step that stores positions may move above this sort.
    MyUtil.sortVectorTwoDimension(englishWordDS.rowDatas, sortIndex1);

    // ------------

    for (int i = 0; i < englishCategoryDetailDS.getRowCount(); ++i) {
      String word_code = englishCategoryDetailDS.getStringValueAt(i, "WORD_CODE");
      // The binary search depends on the WORD_CODE sort just above. A code that is not found is
      // logged, and -1 is still written as its WORD_ROWID.
      int rowID = MyUtil.binaryFind(englishWordDS, 0, word_code, true, false, null, -1, -1);
      if (rowID == -1) { MyUtil.println("Nincs index: "+word_code); }
      englishCategoryDetailDS.setValueAt(rowID, i, "WORD_ROWID");
    }

    // ------------

    for (int j = 0; j < englishCategoryDS.getRowCount(); ++j) {
      // COUNT is the number of detail rows with this code, so a word listed twice under one
      // category counts twice. The nested loop costs categories × detail rows.
      String category_code = englishCategoryDS.getStringValueAt(j, "CATEGORY_CODE");
      int count = 0;
      for (int i = 0; i < englishCategoryDetailDS.getRowCount(); ++i) {
        String category_code2 = englishCategoryDetailDS.getStringValueAt(i, "CATEGORY_CODE");
        if (category_code.equals(category_code2)) {
          ++count;
        }
      }
      englishCategoryDS.setValueAt(count, j, "COUNT");
    }

    // ----------------------------------
    // Indexek feltöltése

    // The word types:
    // 1: BR_WORD
    // 2: US_WORD
    // 3: HU_WORD
    // 4: BR_EXAMPLE
    // 5: US_EXAMPLE
    // 6: HU_EXAMPLE

    for (int wi = 1; wi <= 6; ++wi) {

      // The type name must be a column that exists in englishWordDS for this enhu; the mapping
      // mirrors the column branches above. wi 1 and 4 are skipped for DEHU and RUHU, which have no
      // BR columns.
      String type = "";
      if (wi == 1) {
        if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          continue;
        } else {
          type = "BR_WORD";
        }
      } else if (wi == 2) {
        if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "DE_WORD";
        } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "RU_WORD";
        } else {
          type = "US_WORD";
        }
      } else if (wi == 3) {
        if ("ENRU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "RU_WORD";
        } else if ("ENDE".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "DE_WORD";
        } else if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "HU_WORD";
        } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "HU_WORD";
        } else {
          type = "HU_WORD";
        }
      } else if (wi == 4) {
        if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          continue;
        } else {
          type = "BR_EXAMPLE";
        }
      } else if (wi == 5) {
        if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "DE_EXAMPLE";
        } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "RU_EXAMPLE";
        } else {
          type = "US_EXAMPLE";
        }
      } else if (wi == 6) {
        if ("ENRU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "RU_EXAMPLE";
        } else if ("ENDE".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "DE_EXAMPLE";
        } else if ("DEHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "HU_EXAMPLE";
        } else if ("RUHU".equals(enhu)) { // FONTOS! A sorrend nem cserélhető fel!
          type = "HU_EXAMPLE";
        } else {
          type = "HU_EXAMPLE";
        }
      }

      // ----------------------------------
      // Indextáblák feltöltése a szavak alapján

      MyHashMap wordHashMap = new MyHashMap();
      // wordHashMap maps each lower-cased token to its accent-free form. wordIdHashMap maps the
      // same token to the englishWordDS row positions where it occurs. Each distinct token becomes
      // one index row.
      MyHashMap wordIdHashMap = new MyHashMap();
      for (int i = 0; i < englishWordDS.getRowCount(); ++i) {
        String str = (String)englishWordDS.getStringValueAt(i, type);
        str = str.toLowerCase();
        str = str.trim();
        final String separators = " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"; // "´°ˆ¨§±" nem szóelválasztó
        // Text is lower-cased before splitting. Hyphen, en dash, soft hyphen, apostrophes and
        // quotes all separate words, so "well-known" is indexed as "well" and "known".
        MyVector wordV = MyUtil.tokenize(str, separators);
        for (int j = 0; j < wordV.size(); ++j) {
          String word_orig = (String)wordV.get(j);
          if (!MyUtil.isEmpty(word_orig)) {
            word_orig = word_orig.trim();
            String word_without_accents = MySearching.withoutAccents(word_orig);

            MyVector idV = null;
            
            if (wordHashMap.containsKey(word_orig)) {
              idV = (MyVector)wordIdHashMap.get(word_orig);
            } else {
              wordHashMap.put(word_orig, word_without_accents);
            }

            if (idV == null) {
              idV = new MyVector();
            }
            // A token repeated within one row adds that row's position only once. Rows are visited
            // in ascending order, so each id list is ascending. For example, "to go to" in row 5
            // gives "to" the list [5].
            if (!idV.contains(i)) {
              idV.add(i);
            }
            wordIdHashMap.put(word_orig, idV);
          }
        } // j
      } // i

      // The hash map's iteration order does not matter, because the index rows are sorted by WORD
      // and then WORD_ORIG afterwards.
      Iterator iter = wordHashMap.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        String word_orig = (String)entry.getKey();
        String word_without_accents = (String)entry.getValue();
        MyVector idV = (MyVector)wordIdHashMap.get(word_orig);

        // A sorszámok konvertálása short tömbbé:
        short[] idShortArray = new short[idV.size()];
        // Row positions are narrowed to short. They stay exact only up to 32767; for example,
        // position 40000 is stored as -25536.
        for (int i = 0; i < idShortArray.length; ++i) {
          int id = (Integer)idV.get(i);
          short idShort = (short)id; // Adatvesztesség lehet, mert a short előjeles.
          idShortArray[i] = idShort;
        }

        {
          MyVector newRowV = new MyVector(3);
          newRowV.add(word_without_accents);
          newRowV.add(word_orig);
          // TYPE holds the loop number wi, not the column name. For DEHU and RUHU only 2, 3, 5 and
          // 6 occur, and 2 and 5 then mean the German or Russian word and example instead of the
          // US ones.
          newRowV.add((short)wi);
          newRowV.add(idShortArray);
          englishWordIndexDS.addRow(newRowV);
        }
      }

    } // main for

    // --------------

    sortIndex1 = englishWordIndexDS.getColumnNumber("WORD");
    sortIndex2 = englishWordIndexDS.getColumnNumber("WORD_ORIG");
    // Sorting by the accent-free WORD first, then WORD_ORIG, keeps spellings that differ only in
    // accents next to each other. One example is two tokens that withoutAccents reduces to the
    // same form.
    MyUtil.sortVectorTwoDimension(englishWordIndexDS.rowDatas, new MyVector().addAgain(sortIndex1).addAgain(sortIndex2), -1, true, null, null);

    // -----------------------------------------
    // dataStoreToFile

    itemDS.dataStoreToFile(100);
    englishWordDS.dataStoreToFile(100);
    englishCategoryDS.dataStoreToFile(100);
    englishCategoryDetailDS.dataStoreToFile(100);
    englishCategoryDetailIndexDS.dataStoreToFile(100);
    englishWordIndexDS.dataStoreToFile(100);

    // -----------------------------------------
    // merge

    itemDS.merge(fileNameWithoutExt+".db_newdb");
    englishWordDS.merge(fileNameWithoutExt+".db_englishWord");
    englishCategoryDS.merge(fileNameWithoutExt+".db_englishCategory");
    englishCategoryDetailDS.merge(fileNameWithoutExt+".db_englishCategoryDetail");
    englishCategoryDetailIndexDS.merge(fileNameWithoutExt+".db_englishCategoryDetailIndex");
    englishWordIndexDS.merge(fileNameWithoutExt+".db_englishWordIndexDS");

    // -----------------------------------------
    // összemásolás

    MyVector mergeDataFileNameV = new MyVector(); // Ebben a sorrendben kell összemásolni
    String outputDataFileName;

    outputDataFileName = fileNameWithoutExt+".wl";
    // The order of this list is the order of the tables inside the .wl file. It lists the same
    // file names the merges above wrote.
    mergeDataFileNameV.add(fileNameWithoutExt+".db_newdb");
    mergeDataFileNameV.add(fileNameWithoutExt+".db_englishWord");
    mergeDataFileNameV.add(fileNameWithoutExt+".db_englishCategory");
    mergeDataFileNameV.add(fileNameWithoutExt+".db_englishCategoryDetail");
    mergeDataFileNameV.add(fileNameWithoutExt+".db_englishCategoryDetailIndex");
    mergeDataFileNameV.add(fileNameWithoutExt+".db_englishWordIndexDS");

    MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);

    // -----------------------------------------
    // finalize

    try {
      // Errors while releasing the stores are only reported. By this point the .wl file has
      // already been written, so they do not undo it.
      if (itemDS != null) { itemDS.finalize(); }
      if (englishWordDS != null) { englishWordDS.finalize(); }
      if (englishCategoryDS != null) { englishCategoryDS.finalize(); }
      if (englishCategoryDetailDS != null) { englishCategoryDetailDS.finalize(); }
      if (englishCategoryDetailIndexDS != null) { englishCategoryDetailIndexDS.finalize(); }
      if (englishWordIndexDS != null) { englishWordIndexDS.finalize(); }
    } catch (java.lang.Throwable e) {
      MyUtil.msgError(e);
    }

  }

  // -----------------------------------------

} // class
