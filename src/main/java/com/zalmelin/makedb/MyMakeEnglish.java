package com.zalmelin.makedb;

import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import com.zalmelin.db.MyDataStoreSearchComparator;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.module.MyModule;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyReturn;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Holds a single static build step that checks two parallel word lists of a level against the
 * proofread lists.
 *
 * Builds one word-list module (moduleCode) for one language pair (enhu). It reads the
 * tab-separated level files, keeps only rows of the module's level that have both audio files, and
 * fills the word, category, category detail and word index tables. Each table is written to its
 * own file next to fileNameWithoutExt, and these are joined into one .wl file.
 *
 * Builds a word-dictionary data file from a tab-separated or FreeDict text source.
 *
 * Two static routines that turn tab-separated word lists into tab-separated UTF-8 output files,
 * one row per input row that has at least two fields.
 *
 * Turns raw tab-separated vocabulary lists into files that set British and American English side
 * by side, and extracts the reviewer's edits from a revised copy.
 *
 * Builds English vocabulary files from tab-separated word lists and local text collections.
 */
public class MyMakeEnglish {
  public static void makeEnglishTopics() throws Throwable{
    HashSet angolHashSet=new HashSet();
    MyHashMap word1HashMap=new MyHashMap();
    MyHashMap word2HashMap=new MyHashMap();
    MyHashMap word3HashMap=new MyHashMap();
    String outEncoding="UTF-8";
    // Each file fills its own map, so the three topic sets stay in separate output columns.
    for(int ii=1;ii<=3;ii++){
      MyHashMap wordHashMap=word1HashMap;
      String input="";
      if(ii==1){
        wordHashMap=word1HashMap;
        input="word_topics.txt";
      }else if(ii==2){
        wordHashMap=word2HashMap;
        input="word_topics2.txt";
      }else if(ii==3){
        wordHashMap=word3HashMap;
        input="word_topics3.txt";
      }
      MyVector categorV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/topics/"+input,"UTF-8",0);
      for(int k=0;k<categorV.size();k++){
        String line=(String)categorV.get(k);
        int pos=line.indexOf(":");
        if(pos!=-1){
          String category=line.substring(0,pos).trim();
          String words=line.substring(pos+1).trim();
          MyVector wordsV=MyUtil.myTokenize(words,",",true);
          for(int i=0;i<wordsV.size();i++){
            String word=(String)wordsV.get(i);
            if(MyUtil.isEmpty(word)==false){
              // Normalization must match the one applied to the English column below, or topic
              // lookups miss. "(" is cut only after the fifth character; both suffix steps can
              // apply, e.g. "boxes" gives "box" and "glasses" gives "glas".
              word=word.toLowerCase();
              pos=word.indexOf("(");
              if(pos>4){
                word=word.substring(0,pos).trim();
              }
              word=MyUtil.replaceAll(word,"(","");
              word=MyUtil.replaceAll(word,")","");
              if(word.endsWith("es")){
                word=word.substring(0,word.length()-2);
              }
              if(word.endsWith("s")){
                word=word.substring(0,word.length()-1);
              }
              String cat=(String)wordHashMap.get(word);
              if(cat==null){
                cat=category;
              }else{
                // A category is appended only if its text does not already appear anywhere in the
                // joined string.
                if(cat.indexOf(category)==-1){
                  cat=cat+" | "+category;
                }
              }
              wordHashMap.put(word,cat);
            }//if
          }//for
        }
      }
    }//for(ii)
    
    BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/B2-topics.csv"),outEncoding));
    MyVector mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/B2-mp3hoz.txt","UTF-8",0);
    for(int k=0;k<mp3hozV.size();k++){
      String line=(String)mp3hozV.get(k);
      MyVector lineV=MyUtil.myTokenize(line,"\t",true);
      if(lineV.size()>=2){
        String word_code=(String)lineV.get(0);
        Integer nyelvkonyvekben=MyUtil.stringToInt((String)lineV.get(2));
        Integer bibliaban=MyUtil.stringToInt((String)lineV.get(3));
        Integer szotarakban=MyUtil.stringToInt((String)lineV.get(4));
        String szint=(String)lineV.get(5);
        String angol=(String)lineV.get(6);
        String angolUS=(String)lineV.get(7);
        String magyar=(String)lineV.get(8);
        String megj=(String)lineV.get(9);
        String angolPelda="";
        if(lineV.size()-1>=10){
          angolPelda=(String)lineV.get(10);
        }
        angol=MyUtil.replaceAll(angol,"\u00A0"," ");
        magyar=MyUtil.replaceAll(magyar,"\u00A0"," ");
        angolPelda=MyUtil.replaceAll(angolPelda,"\u00A0"," ");
        angol=angol.trim();
        angolUS=angolUS.trim();
        magyar=magyar.trim();
        angolPelda=angolPelda.trim();
        //Az angol szoveget egyezteteshez sima szova alakitjuk:
        String word=angol.toLowerCase();
        int pos=word.indexOf("(");
        if(pos>4){
          word=word.substring(0,pos).trim();
        }
        word=MyUtil.replaceAll(word,"(","");
        word=MyUtil.replaceAll(word,")","");
        if(word.endsWith("es")){
          word=word.substring(0,word.length()-2);
        }
        if(word.endsWith("s")){
          word=word.substring(0,word.length()-1);
        }
        //A topic-skat kiegeszitjuk:
        String category=(String)word1HashMap.get(word);
        // Words without a first-file topic get "x"; the other two topic columns are left blank.
        if(category==null){
          category="x";
        }
        String category2=(String)word2HashMap.get(word);
        if(category2==null){
          category2="";
        }
        String category3=(String)word3HashMap.get(word);
        if(category3==null){
          category3="";
        }       
        //Elmentjuk az angolHashSetbe a szot, ha egy mar benne volt, akkor jelezzuk:
        if(angolHashSet.contains(angol.toLowerCase())){
          MyUtil.println("Dupla: "+angol);
        }
        angolHashSet.add(angol.toLowerCase());
        //File-ba kiirjuk egy sor adatot:
        saveToFileWriter.write(""+word_code);
        // Column order puts the second and third topic files before the first, unlike the order
        // they are read in.
        saveToFileWriter.write("\t"+category2);
        saveToFileWriter.write("\t"+category3);
        saveToFileWriter.write("\t"+category);
        saveToFileWriter.write("\t"+nyelvkonyvekben);
        saveToFileWriter.write("\t"+bibliaban);
        saveToFileWriter.write("\t"+szotarakban);
        saveToFileWriter.write("\t"+szint);
        saveToFileWriter.write("\t"+angol);
        saveToFileWriter.write("\t"+angolUS);
        saveToFileWriter.write("\t"+magyar);
        saveToFileWriter.write("\t"+megj);
        saveToFileWriter.write("\t"+angolPelda);
        saveToFileWriter.write("\n");
      }
    }
    saveToFileWriter.flush();
    saveToFileWriter.close();
  }//makeEnglishTopics()





  /**
   * dir must name an existing directory; only its top level is scanned for ".Label Track" files.
   */
  public static void makeSentenceWordLabelTracks(String enhu,String dir) throws Throwable{
    String file_ext="";
    String word_ext="";
    file_ext=".xinexample";
    word_ext="_inexample";
    String moduleCode="";
    MyHashMap word_codeHashMap=new MyHashMap();
    File file=new File(dir);
    String[] names2=file.list();//non recursive
    for(int j=0;j<names2.length;j++){
      if(names2[j].endsWith(".Label Track")==true){
        // The directory path is joined without a separator, so dir must end with one.
        String labelTrackFileName=dir+names2[j];
        MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName,"UTF-8",0);
        int numberOfLines=labelTrackV.size();
        String outEncoding="UTF-8";
        // Each label track gets a sibling file with the same base name and the .xinexample
        // extension; start and end times are copied unchanged.
        String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+file_ext;
        BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));
        for(int labelLineNumber=0;labelLineNumber<numberOfLines;labelLineNumber++){
          String labelLine=(String)labelTrackV.get(labelLineNumber);
          MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");
          if(labelLineV.size()!=3){
            MyUtil.println("LabelLine.size()!=3 "+labelLine);
          }
          String start=(String)labelLineV.get(0);
          String end=(String)labelLineV.get(1);
          String name=(String)labelLineV.get(2);
          
          // Labels starting with "old_" are neither checked nor written; for other labels a wrong
          // language prefix only skips that label.
          if(name.startsWith("old_")==false){
            if("ENDE".equals(enhu)){
              if(name.startsWith("de_")==false){
                MyUtil.println("NEM de_ vel kezdődik: "+labelLine);
                continue;
              }
            }else if("ENHU".equals(enhu)){
              if(name.startsWith("hu_")==false){
                MyUtil.println("NEM hu_ val kezdődik: "+labelLine);
                continue;
              }
            }else if("ENRU".equals(enhu)){
              if(name.startsWith("ru_")==false){
                MyUtil.println("NEM ru_ val kezdődik: "+labelLine);
                continue;
              }
            }
            
            // Names are read as a two-letter prefix, "_", a two-character module, "_", then the
            // word code from index 6.
            String moduleStr=name.substring(3,5);//"de_A1_abc" -> "A1"
            // The word map is rebuilt only when the module changes and is kept across files, so
            // consecutive labels of one module reuse the loaded file.
            if(moduleStr.equals(moduleCode)==false){
              moduleCode=moduleStr;
              word_codeHashMap=new MyHashMap();
              String current="";
              String fileName="";
              if("A1".equals(moduleCode)){
                current="A1";
                if("ENRU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
                }else if("ENDE".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/German/"+current+"-mp3hoz.txt";  
                }else if("ENHU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/"+current+"-mp3hoz.txt";
                }else{
                  return;
                }
              }else if("A2".equals(moduleCode)){
                current="A2";
                if("ENRU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
                }else if("ENDE".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/German/"+current+"-mp3hoz.txt";  
                }else if("ENHU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/"+current+"-mp3hoz.txt";
                }else{
                  return;
                }
              }else if("B1".equals(moduleCode)){
                current="B1";
                if("ENRU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
                }else if("ENDE".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/German/"+current+"-mp3hoz.txt";  
                }else if("ENHU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/"+current+"-mp3hoz.txt";
                }else{
                  return;
                }
              }else if("B2".equals(moduleCode)){
                current="B2";
                if("ENRU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
                }else if("ENDE".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/German/"+current+"-mp3hoz.txt";  
                }else if("ENHU".equals(enhu)){
                  fileName="/Users/administrator/Documents/Munka/www.vocabsite.example/nyersanyag/"+current+"-mp3hoz.txt";
                }else{
                  return;
                }
              }
              
              // A missing file, or a module other than A1, A2, B1 or B2 (which leaves the name
              // empty), ends the whole run, not just this file.
              File file2=new File(fileName);
              if(file2.exists()==false){
                MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName);
                saveToFileWriter.flush();
                saveToFileWriter.close();
                return;
              }
              
              MyVector mp3hozV=MyUtil.getFileInMyVector(fileName,"UTF-8",0);
              // Row 0 is skipped as a header.
              for(int k=1;k<mp3hozV.size();k++){//0-t hagyjuk a legelejen
                String line=(String)mp3hozV.get(k);
                MyVector lineV=MyUtil.myTokenize(line,"\t",true);
                if(lineV.size()>=2){
                  String word_code=(String)lineV.get(0);
                  String german=(String)lineV.get(8);
                  String german2="";
                  if(lineV.size()-1>=13){
                    german2=(String)lineV.get(13);
                  }                  
                  
                  //Az "1." "2." stb. szamozas szerint szetbontjuk:
                  MyVector de_wordV=new MyVector();
                  String temp=german.trim();
                  // Splits numbered meanings while each one starts with the next number, e.g. "1.
                  // Haus 2. Heim" gives "1. Haus" and "2. Heim"; the number prefixes stay in the
                  // parts.
                  for(int i=1;i<=9;i++){
                    String prefix=""+i+".";
                    if(temp.startsWith(prefix)){
                      prefix=""+(i+1)+".";
                      int pos=temp.indexOf(prefix);
                      if(pos==-1){
                        de_wordV.add(temp);
                        temp="";
                      }else{
                        de_wordV.add(temp.substring(0,pos).trim());
                        temp=temp.substring(pos).trim();
                      }
                    }
                  }
                  // Text without a leading "1." becomes a single meaning.
                  if(de_wordV.size()==0){
                    de_wordV.add(temp);
                  }
                  MyVector de_wordV2=new MyVector();
                  temp=german2.trim();
                  for(int i=1;i<=9;i++){
                    String prefix=""+i+".";
                    if(temp.startsWith(prefix)){
                      prefix=""+(i+1)+".";
                      int pos=temp.indexOf(prefix);
                      if(pos==-1){
                        de_wordV2.add(temp);
                        temp="";
                      }else{
                        de_wordV2.add(temp.substring(0,pos).trim());
                        temp=temp.substring(pos).trim();
                      }
                    }
                  }
                  if(de_wordV2.size()==0){
                    de_wordV2.add(temp);
                  }
                  for(int i=0;i<de_wordV.size();i++){
                    german=(String)de_wordV.get(i);
                    german2="";
                    if(i<=de_wordV2.size()-1){
                      german2=(String)de_wordV2.get(i);                      
                    }      
                    german=getStringForInExampleComparison(enhu,german);
                    german2=getStringForInExampleComparison(enhu,german2);                    
                    
                    // A meaning is kept only when the second column has text for the same position
                    // and it differs from the first after normalization.
                    if(MyUtil.isEmpty(german2)==false && german.equals(german2)==false){
                      String word_code2=word_code;
                      if(i>0){
                        word_code2+="_"+(i+1);
                      }
                      // Later meanings get keys like "code_2", "code_3"; a label's code after its
                      // module part must use the same form to match.
                      word_codeHashMap.put(word_code2,german);
                    }
                  }
                }
              }
            }//ha az uj modul kezdodik
            String word_code=name.substring(6);
            String german=(String)word_codeHashMap.get(word_code);
            if(MyUtil.isEmpty(german)==false){
              saveToFileWriter.write(""+start);
              saveToFileWriter.write("\t"+end);
              saveToFileWriter.write("\t"+name+word_ext);
              saveToFileWriter.write("\n");        
            }
          }
        }
        saveToFileWriter.flush();
        saveToFileWriter.close();
      }
    }//for(j)

  }//makeSentenceWordLabelTracks()
  
  
  /**
   * Normalizes one meaning so that the two columns can be compared; the result is also what gets
   * stored per word code.
   */
  public static String getStringForInExampleComparison(String enhu, String german){
    german=MyUtil.replaceAll(german,"  "," ");
    german=german.trim();
    german=MyUtil.replaceAll(german,"??","");
    german=MyUtil.replaceAll(german,"  "," ");
    german=german.trim();
    if(german.endsWith(",")){
      german=german.substring(0,german.length()-1);
      german=german.trim();
    }

    // This must run before the ENHU slash cut below, or the two slashes of "/Pl./" would be taken
    // as the pair to remove.
    german=MyUtil.replaceAll(german,"/Pl./","");

    int posx=german.indexOf("{");
    if(posx!=-1){
      int posx2=german.indexOf("}",posx);
      if(posx2!=-1){
        // Only the first {...} block is dropped; later ones stay, e.g. "Haus {n}," becomes "Haus"
        // after the comma and brace steps.
        german=german.substring(0,posx)+german.substring(posx2+1);
        german=german.trim();
      }
    }
    if("ENHU".equals(enhu)){
      // For ENHU only, text between the first two slashes is cut, e.g. "ház /házak/" becomes
      // "ház"; a single slash is left alone.
      posx=german.indexOf("/");
      if(posx!=-1){
        int posx2=german.indexOf("/",posx+1);
        if(posx2!=-1){
          german=german.substring(0,posx)+german.substring(posx2+1);
          german=german.trim();
        }
      }
    }

    german=german.trim();
    return german;
  }


  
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


	/**
	 * Builds the media and word modules for level moduleCode of the pair enhu. All four level
	 * lists are read, and most inconsistencies are printed rather than stopping the run.
	 */
	public static void makeEnglishModules(String enhu, String moduleCode, String version) throws Throwable {

		String dir = "/Users/administrator/Documents/Munka/www.vocab-site.example/";
		
		String filename;
	 	String line, line2;
	 	MyVector mp3hozV, mp3hozV2;
	 	File file2;
	 	MyVector lineV, lineV2;
		String word_code, brangol, usangol, magyar, brangolPelda, huPelda, megj, szint;
		String	word_code2, categories2, brangol2, usangol2, megj2, szint2, usangolPelda2, brangolPelda2;
		
		String categories, usangolPelda;
		String duplaMiatt, path, end;

		String word_type;

		MyVector firstV = new MyVector();
		MyVector firstObjV = new MyVector();
		MyReturn ret;
		MyHashMap audioFileNameHashMap = new MyHashMap();
		MyHashMap imageFileNameHashMap = new MyHashMap();
		MyHashMap duplaAngolHashMap = new MyHashMap();
		MyHashMap duplaAngolWordCodeHashMap = new MyHashMap();
		MyHashMap duplaAngolMagyarHashMap = new MyHashMap();

		String filename2, filename3;
		String current, old_magyar, new_magyar, old_magyarPelda, new_magyarPelda;
		String last_brangol;

		int hunum, brexnum, huexnum;
		int index;
		File file;

		boolean lehet;
		String temp;
		String first;

		MyVector endV = new MyVector();
		
		endV.add("s");
		endV.add("ing");
		endV.add("ed");
		endV.add("d");
		endV.add("est");
		endV.add("er");

		MyVector word_codeV, word_typeV, word_filenameV;

		String usWordFileName, brWordFileName, huWordFileName,	usExampleFileName, huExampleFileName, imageFileName;
		String moduleCode2, moduleName2;
		
		int enWordCount = 0, huWordCount = 0, enExampleCount = 0, huExampleCount = 0, imageCount = 0;

		int ingyenesDb = 0;

		// mode 1 to 4 read the A1, A2, B1 and B2 lists in turn. ENRU, ENDE, DEHU and RUHU each
		// pick their own subfolder; any other enhu uses the default folder.
		for (int mode = 1; mode <= 4; mode++) {
			
			current = "";
			filename = "";

			if (mode == 1) {
				current = "A1";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			else if (mode == 2) {
				current = "A2";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			else if (mode == 3) {
				current = "B1";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			else if (mode == 4) {
				current = "B2";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}

			last_brangol = "";
			file = new File(filename);
			// A missing file skips only this level; the other levels still run.
			if (!file.exists()) {
				MyUtil.println("*** NEM LÉTEZŐ FILE *** " + filename);
				continue;
			}
			
			mp3hozV = MyUtil.getFileInMyVector(filename, "UTF-8", 0);
			
			mp3hozV2 = null;
			filename2 = "";
			// the translated lists are checked against the base Hungarian list
			if (!"DEHU".equals(enhu) && !"RUHU".equals(enhu) && !"".equals(enhu)) {
				// For ENRU and ENDE the base list is the file at the default path for the same
				// level.
				if (mode == 1) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
				else if (mode == 2) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
				else if (mode == 3) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
				else if (mode == 4) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			if (!MyUtil.isEmpty(filename2)) {
				file2 = new File(filename2);
				if (!file2.exists()) {
					MyUtil.println("*** NEM LÉTEZŐ FILE *** " + filename2);
					continue;
				}
				mp3hozV2 = MyUtil.getFileInMyVector(filename2, "UTF-8", 0);
				// Rows of the two lists are paired by index i, so a level whose files differ in
				// line count is skipped entirely rather than compared out of step.
				if (mp3hozV.size() != mp3hozV2.size()) {
					MyUtil.println("*** NEM EGYEZIK A MÉRET  *** " + filename + " <--> " + filename2);
					continue;
				}
			}

			for (int i = 1; i < mp3hozV.size(); i++) {

				line = (String)mp3hozV.get(i);
				lineV = MyUtil.myTokenize(line, "\t", true);
				
				line2 = null;
				lineV2 = null;
				if (mp3hozV2 != null) {
					line2 = (String)mp3hozV2.get(i);
					lineV2 = MyUtil.myTokenize(line2, "\t", true);
				}

				// Only rows with fewer than two fields are skipped here. Columns 0, 1 and 5 to 9
				// are then read unconditionally, while 10 to 12 default to an empty string when
				// absent.
				if (lineV.size() < 2) continue;

				word_code = (String)lineV.get(0);
				categories = (String)lineV.get(1);
				szint = (String)lineV.get(5);
				brangol = (String)lineV.get(6);
				usangol = (String)lineV.get(7);
				magyar = (String)lineV.get(8);
				megj = (String)lineV.get(9);
				usangolPelda = "";
				if (lineV.size() - 1 >= 10) usangolPelda = (String)lineV.get(10);
				brangolPelda = "";
				if (lineV.size() - 1 >= 11) brangolPelda = (String)lineV.get(11);
				huPelda = "";
				if (lineV.size() - 1 >= 12) huPelda = (String)lineV.get(12);
				
				if (mp3hozV2 != null) {
					word_code2 = (String)lineV2.get(0);
					categories2 = (String)lineV2.get(1);
					szint2 = (String)lineV2.get(5);
					brangol2 = (String)lineV2.get(6);
					usangol2 = (String)lineV2.get(7);
					megj2 = (String)lineV2.get(9);
					usangolPelda2 = "";
					if (lineV2.size() - 1 >= 10) usangolPelda2 = (String)lineV2.get(10);
					brangolPelda2 = "";
					if (lineV2.size() - 1 >= 11) brangolPelda2 = (String)lineV2.get(11);
				
					if (!word_code.equals(word_code2)) {
						MyUtil.println("*** word_code != word_code2  ***" + word_code + "!=" + word_code2 + "*** (" 
								+ word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!categories.equals(categories2)) {
						MyUtil.println("*** categories != categories2  *** (" + word_code + ") " + categories + "!=" + categories2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!szint.equals(szint2)) {
						MyUtil.println("*** szint != szint2  *** (" + word_code + ") " + szint + "!=" + szint2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!brangol.equals(brangol2)) {
						MyUtil.println("*** brangol != brangol2  *** (" + word_code + ") \n" + brangol + " != \n" + brangol2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!usangol.equals(usangol2)) {
						MyUtil.println("*** usangol != usangol2  *** (" + word_code + ") \n" + usangol + " != \n" + usangol2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}					
					if (!megj.equals(megj2)) {
						if (megj.indexOf("DE:") != -1 || megj.indexOf("RU:") != -1) {
						} else {
						}
					}
					if (!usangolPelda.equals(usangolPelda2)) {
						MyUtil.println("*** usangolPelda != usangolPelda2  *** (" + word_code + ") \n" + usangolPelda + " != \n" + usangolPelda2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!brangolPelda.equals(brangolPelda2)) {
						MyUtil.println("*** brangolPelda != brangolPelda2  *** (" + word_code + ") \n" + brangolPelda + " != \n" + brangolPelda2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					old_magyar = "";
					old_magyarPelda = "";
					new_magyar = "";
					new_magyarPelda = "";
					// For ENRU and ENDE, columns 17 and 18 of the translated row are compared with
					// columns 8 and 12 of the base row. Stars are ignored in the example
					// comparison, and column 12 of the base row is read unconditionally.
					if ("ENRU".equals(enhu)) {
						old_magyar = (String)lineV2.get(8);
						old_magyarPelda = (String)lineV2.get(12);
						if (lineV.size() - 1 >= 17) new_magyar = (String)lineV.get(17);
						if (lineV.size() - 1 >= 18) new_magyarPelda = (String)lineV.get(18);
						if (!old_magyar.equals(new_magyar)) {
							MyUtil.println("*** old_magyar != new_magyar  *** (" + word_code + ") \n" + old_magyar + "!=\n" 
									+ new_magyar + "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " 
									+ brangolPelda + " --- HUEX: " + huPelda);  
						}
						if (!MyUtil.replaceAll(old_magyarPelda, "*", "").equals(MyUtil.replaceAll(new_magyarPelda, "*", "")) ) {
							MyUtil.println("*** old_magyarPelda != new_magyarPelda  *** (" + word_code + ") \n" 
							+ MyUtil.replaceAll(old_magyarPelda, "*", "") + "!=\n" + MyUtil.replaceAll(new_magyarPelda, "*", "") 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar 
							+ " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
						}
					} else 	
					if ("ENDE".equals(enhu)) {
						old_magyar = (String)lineV2.get(8);
						old_magyarPelda = (String)lineV2.get(12);
						if (lineV.size() - 1 >= 17) new_magyar = (String)lineV.get(17);
						if (lineV.size() - 1 >= 18) new_magyarPelda = (String)lineV.get(18);
						if (!old_magyar.equals(new_magyar)) {
							MyUtil.println("*** old_magyar != new_magyar  *** (" + word_code + ") \n" + old_magyar + "!=\n" 
									+ new_magyar + "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " 
									+ brangolPelda + " --- HUEX: " + huPelda);  
						}
						if (!MyUtil.replaceAll(old_magyarPelda, "*", "").equals(MyUtil.replaceAll(new_magyarPelda, "*", "")) ) {
							MyUtil.println("*** old_magyarPelda != new_magyarPelda  *** (" + word_code + ") \n" 
							+ MyUtil.replaceAll(old_magyarPelda, "*", "") + "!=\n" + MyUtil.replaceAll(new_magyarPelda, "*", "") 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar 
							+ " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
						}
					} else
					if ("DEHU".equals(enhu)) {
					} else
					if ("RUHU".equals(enhu)) {
					}
				}
	
				// Non-breaking spaces (char 160) become plain spaces first, because String.trim
				// only strips characters up to U+0020 and would leave them at either end.
				brangol = MyUtil.replaceAll(brangol, (char)160 + "", " ");
				usangol = MyUtil.replaceAll(usangol, (char)160 + "", " ");
				magyar = MyUtil.replaceAll(magyar, (char)160 + "", " ");
				brangolPelda = MyUtil.replaceAll(brangolPelda, (char)160 + "", " ");
				huPelda = MyUtil.replaceAll(huPelda, (char)160 + "", " ");
				usangolPelda = MyUtil.replaceAll(usangolPelda, (char)160 + "", " ");
								
				brangol = brangol.trim();
				usangol = usangol.trim();
				magyar = magyar.trim();
				brangolPelda = brangolPelda.trim();
				huPelda = huPelda.trim();
				usangolPelda = usangolPelda.trim();

				// Examples containing "->" or "??" are treated as absent.
				if (usangolPelda.indexOf("->") != -1) usangolPelda = "";
				if (usangolPelda.indexOf("??") != -1) usangolPelda = "";

				szint = szint.trim();
				megj = megj.trim();

				// An empty szint falls back to the level of the file being read.
				if (MyUtil.isEmpty(szint)) szint = current;
				// A non-empty megj must start with "*" or the whole row is dropped. This happens
				// before duplicate collection and all later checks.
				if (!MyUtil.isEmpty(megj) && !megj.startsWith("*")) continue;
				
				// The NOTFREE tag is applied before FREE, and FREE adds "|Ingyenes" only when the
				// category does not already contain it.
				if (megj.indexOf(enhu + "_NOTFREE") != -1) {
					categories = MyUtil.replaceAll(categories, "Ingyenes", "");
				}
				if (megj.indexOf(enhu + "_FREE") != -1 && categories.indexOf("Ingyenes") == -1) {
					categories += "|Ingyenes";
				}
				
				// normalised BR and US forms, collected to spot duplicate English words
				if (!last_brangol.equals(brangol)) {
					// Consecutive rows with the same brangol are collected once, and last_brangol
					// is reset at the start of each level. r = 1 handles brangol; r = 2 handles
					// usangol and is skipped when usangol is empty.
					for (int r = 1; r <= 2; r++) {
						if (r == 1) duplaMiatt = brangol.toLowerCase();
						else {
							if (MyUtil.isEmpty(usangol)) continue;
							else duplaMiatt = usangol.toLowerCase();
						}
						int x, y;
						x = duplaMiatt.indexOf("(");
						y = duplaMiatt.indexOf(")");
						// Only a bracket group not at position 0 is cut out, at most twice.
						// Example: "Take (sth) off" lowercases to "take (sth) off"; x = 5 and y =
						// 9 give "take  off", and the later space folding leaves "take off".
						if (x > 0 && y > 0) duplaMiatt = duplaMiatt.substring(0, x) + duplaMiatt.substring(y + 1);
						x = duplaMiatt.indexOf("(");
						y = duplaMiatt.indexOf(")");
						if (x > 0 && y > 0) duplaMiatt = duplaMiatt.substring(0, x) + duplaMiatt.substring(y + 1);
						if (duplaMiatt.startsWith("the ")) duplaMiatt = duplaMiatt.substring(4).trim();
						if (duplaMiatt.startsWith("a ")) duplaMiatt = duplaMiatt.substring(2).trim();
						if (duplaMiatt.startsWith("an ")) duplaMiatt = duplaMiatt.substring(3).trim();
						if (duplaMiatt.startsWith("to ")) duplaMiatt = duplaMiatt.substring(3).trim();
						if (duplaMiatt.startsWith("be ")) duplaMiatt = duplaMiatt.substring(3).trim();
						if (duplaMiatt.endsWith(" to")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim(); 
						if (duplaMiatt.endsWith(" width")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 6).trim();
						if (duplaMiatt.endsWith(" of")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" by")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" on")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" in")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" sb")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" sy")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();

						if (duplaMiatt.endsWith(" sb.")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 4).trim();
						if (duplaMiatt.endsWith(" sy.")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 4).trim();

						// This rough stemming runs after the prefix and suffix trimming. Example:
						// "the Baker" becomes "baker", then "bak"; "happy" becomes "happi".
						if (duplaMiatt.endsWith("er")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 2).trim(); 
						if (duplaMiatt.endsWith("y")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 1) + "i"; 
						
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "(be)", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "(", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ")", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ".", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ",", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "-", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ";", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "'", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "\"", "");
						
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "'", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ":", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "/", "");
						// Padding with spaces lets the whole-word removals below also match the
						// first and last word.
						duplaMiatt = " " + duplaMiatt + " ";
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " from ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " by ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " to ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " in ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " into ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " for ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " with ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " on ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " in ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " a ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " an ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " the ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " is ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " are ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " of ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " be ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " sth ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " sg ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " sb ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " somebody ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " something ", " ");

						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "    ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "   ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "  ", " ");
						duplaMiatt = duplaMiatt.trim();
						duplaMiatt = duplaMiatt.trim();
						
						if (duplaAngolHashMap.containsKey(duplaMiatt)) {
							if ("A1".equals(moduleCode)) {
							}
						} else {
						}
						if (r == 1) {
							// Keys can collide across rows and levels, and the later row
							// overwrites the stored form, word code and magyar value. US entries
							// carry "(US)" on the word code so both spellings can be told apart.
							duplaAngolHashMap.put(duplaMiatt, brangol);
							duplaAngolWordCodeHashMap.put(duplaMiatt, word_code);
						} else {
							duplaAngolHashMap.put(duplaMiatt, usangol);
							duplaAngolWordCodeHashMap.put(duplaMiatt, word_code + "(US)");
						}
						duplaAngolMagyarHashMap.put(duplaMiatt, magyar);
					}
				}
				last_brangol = brangol;
				
				// number of numbered items ("1. ", " 2. ", ...) in the meaning and in the examples
				hunum = 0;
				// Counting stops at the first missing number. Example: "1. go 2. leave" gives 2,
				// while "go 2. leave" gives 0 because "1. " must open the text.
				for (int j = 1; j <= 9; j++) {
					if (j == 1) {
						if (magyar.startsWith(j + ". ")) hunum++;
						else break;
					} else {
						if (magyar.indexOf(" " + j + ". ") != -1) hunum++;
						else break;
					}
				}
					
				brexnum = 0;
				for (int j = 1; j <= 9; j++) {
					if (j == 1) {
						if (brangolPelda.startsWith(j + ". ")) brexnum++;
						else break;
					} else {
						if (brangolPelda.indexOf(" " + j + ". ") != -1) brexnum++;
						else break;
					}
				}
					
				huexnum = 0;
				for (int j = 1; j <= 9; j++) {
					if (j == 1) {
						if (huPelda.startsWith(j + ". ")) huexnum++;
						else break;
					} else {
						if (huPelda.indexOf(" " + j + ". ") != -1) huexnum++;
						else break;
					}
				}
					
				// These checks run for every level's rows, but mismatches are only printed when
				// building A1 and only when a huPelda exists.
				if (hunum != brexnum || brexnum != huexnum) {
					if ("A1".equals(moduleCode) && !MyUtil.isEmpty(huPelda)) {
						MyUtil.println("SORSZÁMOZÁS ELTÉRÉS: (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
					}
				}
						
				// Everything above runs for rows of all four levels, so the duplicate and
				// numbering checks see every row. Only rows whose szint (defaulting to the file's
				// level) equals moduleCode are packed below.
				if (!szint.equals(moduleCode)) {
					continue;
				}

				
				// The key comes from brangol only. It is lowercased; spaces, apostrophes and
				// slashes become "_", and other punctuation is dropped.
				temp = brangol.toLowerCase().trim();
				temp = MyUtil.replaceAll(temp, " ", "_");
				temp = MyUtil.replaceAll(temp, "'", "_");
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
				temp = MyUtil.replaceAll(temp, "\u00e2\u0080\u00a6", "_");
				temp = MyUtil.replaceAll(temp, "\u00e2\u0080\u0099", "_");

				if ("DEHU".equals(enhu)) {
					// For DEHU the article prefix is dropped so the group letter comes from the
					// noun. Example: "Der Hund" gives "der_hund", then "hund" and first letter
					// "h".
					if (temp.startsWith("der_") || temp.startsWith("die_") || temp.startsWith("das_")) temp = temp.substring(4).trim();
				}
								
				// temp is used only for this check and the first letter. A brangol made only of
				// removed punctuation ends up empty and the row is skipped.
				if (MyUtil.isEmpty(temp)) {
					MyUtil.println("TEMP üres: (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
					continue;	
				}
				
				// sub-module key: first letter of the word, or "free" for free words
				first = MyUtil.left(temp, 1).toLowerCase();
				// Digits and any letter outside a to z are grouped under "a".
				if (first.charAt(0) < 'a' || first.charAt(0) > 'z') first = "a";

				// Free words go to the "free" group whatever their letter. ingyenesDb counts them
				// before the audio check, so it can include words skipped below.
				if (categories.indexOf("Ingyenes") != -1) {
					ingyenesDb++;
					first = "free";
				}
				
				if ("DEHU".equals(enhu)) {
					usWordFileName = dir + "nyersanyag/German/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/German/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/de_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					// The "_inexample" recording is preferred when it exists; here usWordFileName
					// holds the German word.
					if (file.exists()) usWordFileName = filename3;
					
					brWordFileName = "";
				}
				else
				if ("RUHU".equals(enhu)) {
					usWordFileName = dir + "nyersanyag/Russian/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/Russian/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/ru_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					// Same preference as above; usWordFileName holds the Russian word here.
					if (file.exists()) usWordFileName = filename3;
					
					brWordFileName = "";
				}
				else { 
					usWordFileName = dir + "nyersanyag/Voice One/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/us_" + current + "_" + word_code + ".mp3";
					brWordFileName = dir + "nyersanyag/Voice One/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/br_" + current + "_" + word_code + ".mp3";
				}
				
				if ("ENRU".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/Russian/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_" + current + "_" + word_code + ".mp3";
				} else 
				if ("ENDE".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/German/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_" + current + "_" + word_code + ".mp3";
				} else
				if ("DEHU".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/hu_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					if (file.exists()) huWordFileName = filename3;
				} else
				if ("RUHU".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/hu_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					if (file.exists()) huWordFileName = filename3;
				} else
				{
					huWordFileName = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_" + current + "_" + word_code + ".mp3";
				}
				
				if ("DEHU".equals(enhu)) {
					usExampleFileName = dir + "nyersanyag/German/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_ex_" + current + "_" + word_code + ".mp3";
				}
				else
				if ("RUHU".equals(enhu)) {
					usExampleFileName = dir + "nyersanyag/Russian/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_ex_" + current + "_" + word_code + ".mp3";
				}
				else {
					usExampleFileName = dir + "nyersanyag/Voice One/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/us_ex_" + current + "_" + word_code + ".mp3";
				}
				
				if ("ENRU".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/Russian/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_ex_" + current + "_" + word_code + ".mp3";
				} else 
				if ("ENDE".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/German/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_ex_" + current + "_" + word_code + ".mp3";
				} else
				if ("DEHU".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/Voice Two/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_ex_" + current + "_" + word_code + ".mp3";
				} else
				if ("RUHU".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/Voice Two/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_ex_" + current + "_" + word_code + ".mp3";
				} else {
					huExampleFileName = dir + "nyersanyag/Voice Two/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_ex_" + current + "_" + word_code + ".mp3";
				}

				
				// Both maps are filled before the US recording check, so a word skipped for a
				// missing US mp3 still maps to its module. Example: moduleCode "A1" and first "b"
				// give "A1_b" and "A1_b_img".
				audioFileNameHashMap.put(word_code, moduleCode + "_" + first);
				
				imageFileName = dir + "kepes szotar/" + current + "/Image-" + word_code + ".png"; 
				imageFileNameHashMap.put(word_code, moduleCode + "_" + first + "_img");
				
				// firstV and firstObjV are parallel. The group name at index n owns the MyReturn
				// at index n, which is created here the first time that name is seen.
				index = firstV.indexOf(first);
				if (index == -1) {
					firstV.add(first);
					ret = new MyReturn();
					ret.ret1 = new MyVector();
					ret.ret2 = new MyVector();
					ret.ret3 = new MyVector();
					firstObjV.add(ret);
					index = firstV.size() - 1;
				}
				// ret1, ret2 and ret3 are parallel lists of word code, type and file path; every
				// entry must be added to all three.
				ret = (MyReturn)firstObjV.get(index);
				word_codeV = (MyVector)ret.ret1;
				word_typeV = (MyVector)ret.ret2;
				word_filenameV = (MyVector)ret.ret3;
				
				// US mp3
				file = new File(usWordFileName);
				// The US (or DE/RU) recording is required. Without it the word gets no BR, HU,
				// example or image entries.
				if (file.exists()) {
					word_codeV.add(word_code);
					
					if ("DEHU".equals(enhu)) {
						word_type = "DE_WORD";
					} else 
					if ("RUHU".equals(enhu)) {
						word_type = "RU_WORD";
					} else {
						word_type = "US_WORD";
					}
					
					word_typeV.add(word_type);
					word_filenameV.add(usWordFileName);
					enWordCount++;
				} else {
					MyUtil.println("Angol US mp3 nem létezik: (" + word_code + ") " 
						+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
					continue;
				}
				
				// BR mp3
				file = new File(brWordFileName);
				if (file.exists()) {
					word_codeV.add(word_code);
					word_type = "BR_WORD";
					word_typeV.add(word_type);
					word_filenameV.add(brWordFileName);
					
					if (MyUtil.isEmpty(usangol)) {
						MyUtil.println("Angol BR-nek nem kellene itt lenni: (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
					}

				} else {
					// A missing BR recording is only reported when usangol is set and the two
					// forms still differ after every spelling fold below.
					if (!MyUtil.isEmpty(usangol)) {
						// no BR recording is needed when BR and US differ only in spelling
						boolean kell = true;
						
						// Examples: "colour"/"color" match once "u" is removed; "centre"/"center"
						// match after "re" becomes "er"; "travelled"/"traveled" after "ll" becomes
						// "l"; "programme"/"program" after "mme" becomes "m". The last two folds
						// apply to brangol alone.
						if (MyUtil.replaceAll(brangol, "u", "").equals(MyUtil.replaceAll(usangol, "u", ""))) kell = false;
						if (MyUtil.replaceAll(brangol, "s", "z").equals(MyUtil.replaceAll(usangol, "s", "z"))) kell = false;
						if (MyUtil.replaceAll(brangol, "s", "c").equals(MyUtil.replaceAll(usangol, "s", "c"))) kell = false;
						if (MyUtil.replaceAll(brangol, "c", "s").equals(MyUtil.replaceAll(usangol, "c", "s"))) kell = false;
						if (MyUtil.replaceAll(brangol, "re", "er").equals(MyUtil.replaceAll(usangol, "re", "er"))) kell = false;
						if (MyUtil.replaceAll(brangol, "ll", "l").equals(usangol)) kell = false;
						if (MyUtil.replaceAll(brangol, "mme", "m").equals(usangol)) kell = false;

						if (kell) {
							MyUtil.println("Angol BR-nek is kellene lenni: (" + word_code + ") " 
							+ "  " + brangol + "  " + usangol + "   " + magyar + "   " + megj);
						}
					}
				}
				
				// HU mp3
				for (int j = 1; j <= 9; j++) {
					// Numbered variants sit next to the base file. Example: "hu_A1_123.mp3"
					// becomes "hu_A1_123_2.mp3" for j = 2 and adds type "HU_WORD2". Gaps are
					// skipped rather than ending the loop, and only a missing first file is
					// reported.
					path = huWordFileName;
					end = "";
					if (j > 1) {
						path = MyUtil.replaceAll(path, ".mp3", "_" + j + ".mp3");
						end = "" + j;
					}
					
					file = new File(path);
					if (!file.exists()) {
						if (j == 1) {
							MyUtil.println("Magyar mp3 nem létezik (1): (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
						}
						continue;
					}
					
					// Files numbered above hunum are reported but still added.
					if (j > 1 && j > hunum && !"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
						MyUtil.println("FÖLÖSLEGES MAGYAR MP3: (" + word_code + ") " 
							+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
					}

					word_codeV.add(word_code);
					if ("ENRU".equals(enhu)) word_typeV.add("RU_WORD" + end);
					else
					if ("ENDE".equals(enhu)) word_typeV.add("DE_WORD" + end);
					else
					if ("DEHU".equals(enhu)) word_typeV.add("HU_WORD" + end);
					else
					if ("RUHU".equals(enhu)) word_typeV.add("HU_WORD" + end);
					else
					word_typeV.add("HU_WORD" + end);
					word_filenameV.add(path);
					huWordCount++;
				}

				// US példamondat
									
				lehet = true;
				// A megj starting "**" and containing "enpélda" suppresses the whole US example
				// set. "hupélda" below does the same for HU examples.
				if (!MyUtil.isEmpty(megj) && megj.startsWith("**") && megj.indexOf("enpélda") != -1) {
					lehet = false;
				}

				if (lehet) {
					for (int j = 1; j <= 9; j++) {
						path = usExampleFileName;
						end = "";
						if (j > 1) {
							path = MyUtil.replaceAll(path, ".mp3", "_" + j + ".mp3");
							end = "" + j;
						}
						
						file = new File(path);
						if (!file.exists()) {
							if (j == 1) {
								MyUtil.println("US példa mp3 nem létezik: (" + word_code + ") "  
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());								
							}
							continue;
						}
						
						// The limit is hunum, the numbering of magyar, not the example numbering.
						if (j > 1 && j > hunum && !"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
							MyUtil.println("FÖLÖSLEGES US példa MP3: (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
						}
						word_codeV.add(word_code);
						
						if ("DEHU".equals(enhu)) word_typeV.add("DE_EXAMPLE" + end);
						else
						if ("RUHU".equals(enhu)) word_typeV.add("RU_EXAMPLE" + end);
						else
						word_typeV.add("US_EXAMPLE" + end);
						word_filenameV.add(path);
						enExampleCount++;
					}
				}
							
				// HU példamondat
										
				lehet = true;
				if (!MyUtil.isEmpty(megj) && megj.startsWith("**") && megj.indexOf("hupélda") != -1) {
					lehet = false;
				}

				if (lehet) {
					for (int j = 1; j <= 9; j++) {
						path = huExampleFileName;
						end = "";
						if (j > 1) {
							path = MyUtil.replaceAll(path, ".mp3", "_" + j + ".mp3");
							end = "" + j;
						}
						
						file = new File(path);
						if (!file.exists()) {
							if (j == 1) {
								MyUtil.println("HU példa mp3 nem létezik: (" + word_code + ") "  
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());								
							}
							continue;
						}
	
						if (j > 1 && j > hunum && !"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
							MyUtil.println("FÖLÖSLEGES HU példa MP3: (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
						}
						word_codeV.add(word_code);
						
						if ("ENRU".equals(enhu)) word_typeV.add("RU_EXAMPLE" + end);
						else
						if ("ENDE".equals(enhu)) word_typeV.add("DE_EXAMPLE" + end);
						else
						if ("DEHU".equals(enhu)) word_typeV.add("HU_EXAMPLE" + end);
						else
						if ("RUHU".equals(enhu)) word_typeV.add("HU_EXAMPLE" + end);
						else
						word_typeV.add("HU_EXAMPLE" + end);
						word_filenameV.add(path);
						huExampleCount++;
					}
				}

				// Kép
				
				lehet = true;
				if (lehet) {
					for (int j = 1; j <= 9; j++) {
						path = imageFileName;
						end = "";
						if (j > 1) {
							path = MyUtil.replaceAll(path, ".jpg", "_" + j + ".jpg");
							path = MyUtil.replaceAll(path, ".png", "_" + j + ".png");
							end = "" + j;
						}
						
						file = new File(path);
						if (!file.exists()) {
							// Unlike audio, images stop at the first missing number, so "_3" is
							// never read without "_2", and a word with no image is not reported.
							break;
						}
						word_codeV.add(word_code);
						word_typeV.add("IMAGE" + end);
						word_filenameV.add(path);
						imageCount++;
					}
				}
							
							
			}
		}
		
		// These counts cover every packed row of all four levels.
		MyUtil.println("**********************************");
		MyUtil.println(moduleCode + ":");
		MyUtil.println("   Ingyenes: " + ingyenesDb);
		MyUtil.println("   Angol szavak száma: " + enWordCount);
		MyUtil.println("   Magyar szavak száma: " + huWordCount);
		MyUtil.println("   Angol példamondatok száma: " + enExampleCount);
		MyUtil.println("   Magyar példamondatok száma: " + huExampleCount);
		MyUtil.println("   Képek száma: " + imageCount);

		// One audio and one image module are built per group, in the order the groups were first
		// seen, named moduleCode plus "_" plus the group name, e.g. "A1_free" (the image one ends
		// in "_img").
		for (int i = 0; i < firstV.size(); i++) {
			first = (String)firstV.get(i);
			ret = (MyReturn)firstObjV.get(i);
			word_codeV = (MyVector)ret.ret1;
			word_typeV = (MyVector)ret.ret2;
			word_filenameV = (MyVector)ret.ret3;
			
			moduleCode2 = moduleCode + "_" + first;
			moduleName2 = moduleCode + "_" + first;
			
			makeEnglishImageDbImgx(enhu, moduleCode2, moduleName2, word_codeV, word_typeV, word_filenameV);
			makeEnglishMp3DbAudx(enhu, moduleCode2, moduleName2, word_codeV, word_typeV, word_filenameV);
		}

		moduleCode2 = moduleCode;
		moduleName2 = moduleCode;
		// The word module receives the two maps gathered over all four levels.
		makeEnglishWordDbWL(enhu, moduleCode2, moduleName2, audioFileNameHashMap, imageFileNameHashMap, version);
		
	}

	
	/**
	 * makeEnglishImageDbImgx
	 * Builds the .imgx image module from the existing image files of the word list.
	 * 
	 * @param enhu language pair code (ENRU, ENDE, DEHU, RUHU or other)
	 * @param moduleCode module code, "_img" is appended to it
	 * @param moduleName module name
	 * @param word_codeV word codes
	 * @param word_typeV word types, image entries start with "IMAGE"
	 * @param word_filenameV image file names
	 * @throws Throwable
	 */
	public static void makeEnglishImageDbImgx(
			
			String enhu,
			String moduleCode,
			String moduleName,
			
			MyVector word_codeV,
			MyVector word_typeV,
			MyVector word_filenameV
			
			) 
	
	throws Throwable
	{
	    // The suffix is added before the path and DICT_TYPE are built, so both carry it. For
	    // example, "animals" with ENRU gives ".../Russian/module/ENRU_animals_img.imgx" and
	    // DICT_TYPE "animals_img".
	    moduleCode=moduleCode+"_img";
		
		MyVector vv = MyUtil.convert3vectorsTo2dimVector(word_codeV, word_typeV, word_filenameV );
		
		// sort the three parallel vectors together by word code, then by word type
		MyUtil.sortVectorTwoDimension( vv, new MyVector().addAgain( Integer.valueOf(0) ).addAgain( Integer.valueOf(1) ), -1, true, null, null );
		
		// The loop below reads word_codeV, word_typeV and word_filenameV by index, so it relies on
		// this call leaving all three in the same sorted order.
		MyUtil.convert2dimVectorTo3vectors( vv, word_codeV, word_typeV, word_filenameV );
	    
	    String fileNameWithoutExt="";
	    
	    String dir="/Users/administrator/Documents/Munka/www.modulesite.example/";
	    	    
	    if ( ("ENRU").equals(enhu) ) {
	    	fileNameWithoutExt = dir+"nyersanyag/Russian/module/ENRU_"+moduleCode;
	    }
	    else
	    	if ( ("ENDE").equals(enhu) ) {
	    		fileNameWithoutExt = dir+"nyersanyag/German/module/ENDE_"+moduleCode;
	    	}
	    	else
	    		if ( ("DEHU").equals(enhu) ) {
	    			fileNameWithoutExt = dir+"nyersanyag/GermanHungarian/module/DEHU_"+moduleCode;
	    		}
	    		else
	    			if ( ("RUHU").equals(enhu) ) {
	    				fileNameWithoutExt = dir+"nyersanyag/RussianHungarian/module/RUHU_"+moduleCode;
	    			}
	    			else {
	    				// Any other pair code, including null, writes into the shared module
	    				// folder with no pair prefix, e.g.
	    				// ".../nyersanyag/module/animals_img.imgx".
	    				fileNameWithoutExt = dir+"nyersanyag/module/"+moduleCode;	    				
	    			}
	    
		String outputDataFileName=fileNameWithoutExt+".imgx";

		/**
		 * tagHashMap a bibtag-ok szamara
		 */
		HashMap itemTagHashMap = new HashMap(); 
		
		itemTagHashMap.put("DICT_TYPE", moduleCode);
		itemTagHashMap.put("MODULE_NAME", moduleName);
		itemTagHashMap.put("VERSION", "1.0");
		
		itemTagHashMap.put("WORDLANGUAGE", "en");

		// Only ENRU and ENDE get their own language; DEHU, RUHU and any unknown code all get "hu".
		if ( ("ENRU").equals(enhu) ) {
			itemTagHashMap.put("LANGUAGE", "ru");
		}
		else
			if ( ("ENDE").equals(enhu) ) {
				itemTagHashMap.put("LANGUAGE", "de");
			}
			else
				if ( ("DEHU").equals(enhu) ) {
					itemTagHashMap.put("LANGUAGE", "hu");
				}
				else
					if ( ("RUHU").equals(enhu) ) {
						itemTagHashMap.put("LANGUAGE", "hu");
					}
					else {
						itemTagHashMap.put("LANGUAGE", "hu");						
					}
		
		
		itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");

		// LICENSE_TEXT
		itemTagHashMap.put("LICENSE_TEXT", "Copyright: Peter Sample");

		/**
		 * Vegul elmentem a modullal kapcsolatos bib adatokat a DataStore-ba.
		 */
		
		MyDataStore itemDS = new MyDataStore();
		// This store gets no rows; it only carries the module tags and the ITEM type into the
		// output.
		itemDS.addColumn("ROWID", "ROWID", Integer.class, 2, 12);
		itemDS.addColumn("CAPITALS", "CAPITALS", String.class, 12, 12);		
		itemDS.addColumn("WORDIDS", "WORDIDS", String.class, 12, 12);		
		itemDS.tagHashMap=itemTagHashMap;
				
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");
		


		MyDataStore englishImageDS = new MyDataStore();
		englishImageDS.addColumn("WORD_CODE", "WORD_CODE", String.class, 2, 12);
		englishImageDS.addColumn("WORD_TYPE", "WORD_TYPE", String.class, 2, 12);
		englishImageDS.setProperty("DATASTORE_TYPE", "ENGLISHIMAGE");

		
		MyDataStore englishImageContentDS = new MyDataStore();
		englishImageContentDS.addColumn("IMG", "IMG", String.class, 2, 12);
		englishImageContentDS.setProperty("DATASTORE_TYPE", "ENGLISHIMAGECONTENT");


		
	    // The three vectors must be the same length and word_type must be non-null, or this loop
	    // fails.
	    for (int isub=0; isub<word_codeV.size(); isub++) {
	    	String word_code = (String) word_codeV.get(isub);
	    	String word_type = (String) word_typeV.get(isub);
	    	String word_filename = (String) word_filenameV.get(isub);

	    	
		    // Only entries whose type starts with "IMAGE" are kept; the audio builder takes the
		    // rest, so one word list can feed both.
		    if ( word_type.startsWith("IMAGE") ) {

			    		byte[] fileContent=null;
		    						
						File file = new File(word_filename);
						// A missing file is skipped without an error, and neither store gets a row
						// for it.
						if ( file.exists() ) {
							fileContent=MyUtil.getFileInByte(word_filename, 0);
							
							MyVector newRowV = new MyVector(2);
							newRowV.add(word_code);
							newRowV.add(word_type);
							
							// Both stores get a row in the same step, so row n of the word store
							// and row n of the content store always belong to the same word.
							englishImageDS.addRow(newRowV);

							newRowV = new MyVector(1);
							newRowV.add(fileContent);
							
							englishImageContentDS.addRow(newRowV);
						}
		    }
		} // for (int isub=0; isub<word_codeV.size(); isub++) 
	    
			// Every store is written out before any merge runs.
			itemDS.dataStoreToFile(100);
			englishImageDS.dataStoreToFile(100);
			englishImageContentDS.dataStoreToFile(100);
			
			itemDS.merge(fileNameWithoutExt+".db_newdb");
			englishImageDS.merge(fileNameWithoutExt +".db_englishImagedb");
			englishImageContentDS.merge(fileNameWithoutExt+".db_englishImageContentdb");
			
			// These names must stay the same as the ones given to the merge calls above.
			MyVector mergeDataFileNameV = new MyVector();
			mergeDataFileNameV.add(fileNameWithoutExt+".db_newdb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishImagedb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishImageContentdb");
			
			MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);
		
		
		// Only this cleanup is guarded; an error here is reported and not rethrown, while earlier
		// failures go to the caller.
		try {
			if (itemDS != null)
				itemDS.finalize();
			if (englishImageDS != null)
				englishImageDS.finalize();
			if (englishImageContentDS != null)
				englishImageContentDS.finalize();
				
		}
		catch ( Throwable e ) {
			MyUtil.msgError(e);
		}
		

   
	} // end makeEnglishImageDbImgx
	
	
	/**
	 * makeEnglishMp3DbAudx
	 * Builds the .audx audio module from the existing audio files of the word list.
	 * 
	 * @param enhu language pair code (ENRU, ENDE, DEHU, RUHU or other)
	 * @param moduleCode module code
	 * @param moduleName module name
	 * @param word_codeV word codes
	 * @param word_typeV word types, entries starting with "IMAGE" are skipped
	 * @param word_filenameV audio file names
	 * @throws Throwable
	 */
	public static void makeEnglishMp3DbAudx(
			
			String enhu,
			String moduleCode,
			String moduleName,
			
			MyVector word_codeV,
			MyVector word_typeV,
			MyVector word_filenameV
			
			) 
	
	throws Throwable
	{
		// The three vectors are sorted together as in the image builder, and the loop relies on
		// their shared order.
		MyVector vv = MyUtil.convert3vectorsTo2dimVector(word_codeV, word_typeV, word_filenameV );
		
		// sort the three parallel vectors together by word code, then by word type
		MyUtil.sortVectorTwoDimension( vv, new MyVector().addAgain( Integer.valueOf(0) ).addAgain( Integer.valueOf(1) ), -1, true, null, null );
		
		MyUtil.convert2dimVectorTo3vectors( vv, word_codeV, word_typeV, word_filenameV );
	    
	    String fileNameWithoutExt="";
	    
	    String dir="/Users/administrator/Documents/Munka/www.modulesite.example/";
	    	    
	    if ( ("ENRU").equals(enhu) ) {
	    	fileNameWithoutExt = dir+"nyersanyag/Russian/module/ENRU_"+moduleCode;
	    }
	    else
	    	if ( ("ENDE").equals(enhu) ) {
	    		fileNameWithoutExt = dir+"nyersanyag/German/module/ENDE_"+moduleCode;
	    	}
	    	else
	    		if ( ("DEHU").equals(enhu) ) {
	    			fileNameWithoutExt = dir+"nyersanyag/GermanHungarian/module/DEHU_"+moduleCode;
	    		}
	    		else
	    			if ( ("RUHU").equals(enhu) ) {
	    				fileNameWithoutExt = dir+"nyersanyag/RussianHungarian/module/RUHU_"+moduleCode;
	    			}
	    			else {
	    				// Any other pair code writes into the shared module folder with no pair
	    				// prefix; unlike the image builder, no suffix is added to moduleCode.
	    				fileNameWithoutExt = dir+"nyersanyag/module/"+moduleCode;	    				
	    			}
	    
	    
	    
		String outputDataFileName=fileNameWithoutExt+".audx";

		/**
		 * tagHashMap a bibtag-ok szamara
		 */
		HashMap itemTagHashMap = new HashMap(); 
		
		itemTagHashMap.put("DICT_TYPE", moduleCode);
		itemTagHashMap.put("MODULE_NAME", moduleName);
		itemTagHashMap.put("VERSION", "1.0");
		
		itemTagHashMap.put("WORDLANGUAGE", "en");

		// Only ENRU and ENDE get their own language; every other code gets "hu".
		if ( ("ENRU").equals(enhu) ) {
			itemTagHashMap.put("LANGUAGE", "ru");
		}
		else
			if ( ("ENDE").equals(enhu) ) {
				itemTagHashMap.put("LANGUAGE", "de");
			}
			else
				if ( ("DEHU").equals(enhu) ) {
					itemTagHashMap.put("LANGUAGE", "hu");
				}
				else
					if ( ("RUHU").equals(enhu) ) {
						itemTagHashMap.put("LANGUAGE", "hu");
					}
					else {
						itemTagHashMap.put("LANGUAGE", "hu");						
					}
		
		
		itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");

		// LICENSE_TEXT
		itemTagHashMap.put("LICENSE_TEXT", "Copyright: Peter Sample");

		/**
		 * Vegul elmentem a modullal kapcsolatos bib adatokat a DataStore-ba.
		 */
		
		MyDataStore itemDS = new MyDataStore();
		itemDS.addColumn("ROWID", "ROWID", Integer.class, 2, 12);
		itemDS.addColumn("CAPITALS", "CAPITALS", String.class, 12, 12);		
		itemDS.addColumn("WORDIDS", "WORDIDS", String.class, 12, 12);		
		itemDS.tagHashMap=itemTagHashMap;
				
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");
		


		MyDataStore englishAudioDS = new MyDataStore();
		englishAudioDS.addColumn("WORD_CODE", "WORD_CODE", String.class, 2, 12);
		englishAudioDS.addColumn("WORD_TYPE", "WORD_TYPE", String.class, 2, 12);
		englishAudioDS.setProperty("DATASTORE_TYPE", "ENGLISHAUDIO");

		
		MyDataStore englishAudioMp3DS = new MyDataStore();
		englishAudioMp3DS.addColumn("MP3", "MP3", String.class, 2, 12);
		englishAudioMp3DS.setProperty("DATASTORE_TYPE", "ENGLISHAUDIOMP3");


		
	    for (int isub=0; isub<word_codeV.size(); isub++) {
	    	String word_code = (String) word_codeV.get(isub);
	    	String word_type = (String) word_typeV.get(isub);
	    	String word_filename = (String) word_filenameV.get(isub);

	    	
		    // Every entry whose type does not start with "IMAGE" is taken as audio, whatever its
		    // type.
		    if ( !word_type.startsWith("IMAGE") ) {

			    		byte[] fileContent=null;
		    						
						File file = new File(word_filename);
						// A missing file is skipped without an error and adds no row to either
						// store.
						if ( file.exists() ) {
							fileContent=MyUtil.getFileInByte(word_filename, 0);
							
							MyVector newRowV = new MyVector(2);
							newRowV.add(word_code);
							newRowV.add(word_type);
							// The word row and the MP3 row are added together, so the two stores
							// stay aligned by row index.
							englishAudioDS.addRow(newRowV);

							newRowV = new MyVector(1);
							newRowV.add(fileContent);
							englishAudioMp3DS.addRow(newRowV);
						}
		    }
		} // for (int isub=0; isub<word_codeV.size(); isub++) 
	    
			itemDS.dataStoreToFile(100);
			englishAudioDS.dataStoreToFile(100);
			englishAudioMp3DS.dataStoreToFile(100);
			
			itemDS.merge(fileNameWithoutExt+".db_newdb");
			englishAudioDS.merge(fileNameWithoutExt +".db_englishAudiodb");
			englishAudioMp3DS.merge(fileNameWithoutExt+".db_englishAudioMp3db");
			
			MyVector mergeDataFileNameV = new MyVector();
			mergeDataFileNameV.add(fileNameWithoutExt+".db_newdb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishAudiodb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishAudioMp3db");
			
			MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);
		
		
		// Errors in this cleanup are only reported, so the call still returns normally once the
		// output file is copied.
		try {
			if (itemDS != null)
				itemDS.finalize();
			if (englishAudioDS != null)
				englishAudioDS.finalize();
			if (englishAudioMp3DS != null)
				englishAudioMp3DS.finalize();
				
		}
		catch ( Throwable e ) {
			MyUtil.msgError(e);
		}
		

   
	} // end makeEnglishMp3DbAudx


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
        String str = englishWordDS.getStringValueAt(i, type);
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

	
	/**
	 * Reads the source under the fixed raw-material folder and drops lines hit by the English or
	 * Hungarian bad-word lists. It fills the word table and a per-column word index, then writes
	 * all stores. They are concatenated into <source name>.wdic.
	 */
	public static void makeEnglishWordExternalDictDb(
			String enhu, // ENHU/ENRU/ENDE/DEHU/RUHU
			String sourcefilename,
			String moduleCode, String moduleName, String version
	) throws Throwable {
		
		MyDataStore itemDS = null;
		MyDataStore englishWordDS = null;
		MyDataStore englishCategoryDS = null;
		MyDataStore englishCategoryDetailDS = null;
		MyDataStore englishCategoryDetailIndexDS = null;
		MyDataStore englishWordIndexDS = null;

		String tomprogramDir = "/Users/administrator/Documents/Munka/www.dictsite.example/";
		
		String filenamewithext = tomprogramDir+"nyersanyag/Kulso szotarak/"+sourcefilename;
		String filenamewithoutext = MyUtil.getFileNameWithoutExtension(filenamewithext);
		
		HashMap itemTagHashMap = new HashMap();
		itemTagHashMap.put("DICT_TYPE", moduleCode);
		itemTagHashMap.put("MODULE_NAME", moduleName);
		itemTagHashMap.put("VERSION", version);
		itemTagHashMap.put("WORDLANGUAGE", "en");
		// Any other enhu value, including null, falls back to Hungarian.
		if ("ENRU".equals(enhu)) 		itemTagHashMap.put("LANGUAGE", "ru");
		else if ("ENDE".equals(enhu)) 	itemTagHashMap.put("LANGUAGE", "de");
		else if ("DEHU".equals(enhu)) 	itemTagHashMap.put("LANGUAGE", "hu");
		else if ("RUHU".equals(enhu)) 	itemTagHashMap.put("LANGUAGE", "hu");
		else 							itemTagHashMap.put("LANGUAGE", "hu");
		itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");
		itemTagHashMap.put("LICENSE_TEXT", "Copyright: Example Author");



		
		

		itemDS = new MyDataStore();
		itemDS.addColumn("ROWID", "ROWID", Integer.class, new Integer(2), new Integer(12));
		itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(-9), new Integer(12));
		itemDS.addColumn("WORDIDS", "WORDIDS", String.class, new Integer(-9), new Integer(12));
		itemDS.tagHashMap = itemTagHashMap;
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");


		englishWordDS = new MyDataStore();
		englishWordDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
		
		// DEHU and RUHU get a single source-word column; every other value gets BR and US columns.
		if ("DEHU".equals(enhu)) englishWordDS.addColumn("DE_WORD", "DE_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("RU_WORD", "RU_WORD", String.class, new Integer(-9), new Integer(12));
		else {
			englishWordDS.addColumn("BR_WORD", "BR_WORD", String.class, new Integer(-9), new Integer(12));
			englishWordDS.addColumn("US_WORD", "US_WORD", String.class, new Integer(-9), new Integer(12));
		}
		
		if ("ENRU".equals(enhu)) englishWordDS.addColumn("RU_WORD", "RU_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("ENDE".equals(enhu)) englishWordDS.addColumn("DE_WORD", "DE_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("DEHU".equals(enhu)) englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
		else englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));

		if ("DEHU".equals(enhu)) englishWordDS.addColumn("DE_EXAMPLE", "DE_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("RU_EXAMPLE", "RU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else {
			englishWordDS.addColumn("BR_EXAMPLE", "BR_EXAMPLE", String.class, new Integer(-9), new Integer(12));
			englishWordDS.addColumn("US_EXAMPLE", "US_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		}
		
		if ("ENRU".equals(enhu)) englishWordDS.addColumn("RU_EXAMPLE", "RU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("ENDE".equals(enhu)) englishWordDS.addColumn("DE_EXAMPLE", "DE_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("DEHU".equals(enhu)) englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		
		englishWordDS.addColumn("AUDIO_FILENAME", "AUDIO_FILENAME", String.class, new Integer(-9), new Integer(12));
		englishWordDS.addColumn("IMAGE_FILENAME", "IMAGE_FILENAME", String.class, new Integer(-9), new Integer(12));	
		
		englishWordDS.setProperty("DATASTORE_TYPE", "ENGLISHWORD");
		
		
		
		englishWordIndexDS = new MyDataStore();
		englishWordIndexDS.addColumn("WORD", "WORD", String.class, new Integer(-9), new Integer(12));
		englishWordIndexDS.addColumn("WORD_ORIG", "WORD_ORIG", String.class, new Integer(-9), new Integer(12));
		englishWordIndexDS.addColumn("TYPE", "TYPE", String.class, new Integer(-9), new Integer(12));
		englishWordIndexDS.addColumn("WORDIDS", "WORDIDS", String.class, new Integer(-9), new Integer(12));
		
		englishWordIndexDS.setProperty("DATASTORE_TYPE", "ENGLISHWORDINDEX");
		
		
		
		
		
		// No rows are added to the category stores in this method; they are written with their
		// columns only.
		englishCategoryDS = new MyDataStore();
		englishCategoryDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDS.addColumn("NAME", "NAME", String.class, new Integer(-9), new Integer(12));
		englishCategoryDS.addColumn("DESCRIPTION", "DESCRIPTION", String.class, new Integer(-9), new Integer(12));

		if ("DEHU".equals(enhu)) {
			englishCategoryDS.addColumn("NAME_DE", "NAME_DE", String.class, new Integer(-9), new Integer(12));
			englishCategoryDS.addColumn("DESCRIPTION_DE", "DESCRIPTION_DE", String.class, new Integer(-9), new Integer(12));
		} else if ("RUHU".equals(enhu)) {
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
		
		
		
		
		englishCategoryDetailDS = new MyDataStore();
		englishCategoryDetailDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDetailDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDetailDS.addColumn("WORD_ROWID", "WORD_ROWID", Integer.class, new Integer(2), new Integer(12));
		englishCategoryDetailDS.addColumn("SUBCATEGORY_CODE", "SUBCATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		
		englishCategoryDetailDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORYDETAIL");
		
		
		
		englishCategoryDetailIndexDS = new MyDataStore();
		englishCategoryDetailIndexDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDetailIndexDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		
		englishCategoryDetailIndexDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORYDETAILINDEX");
		
		
		
		String fileName = filenamewithext;
		File file2 = new File(fileName);
		// A missing source returns before any output file is written.
		if (file2.exists()==false) {
			MyUtil.println("*** NEM L\u00c9TEZ\u0150 FILE *** "+fileName);
			return;
		}
		
		

		MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
		// FreeDict .dict text has a headword on an unindented line, followed by indented
		// translation lines. These are folded into "headword<TAB>t1; t2", the same two-column
		// shape as the other inputs. Example: "cat", "  macska", "  cica" becomes "cat\tmacska;
		// cica".
		if (sourcefilename.indexOf("FreeDict")!=-1 && sourcefilename.endsWith(".dict")) {
			
			MyVector mp3hozV2 = new MyVector();
			
			String brangol = "";
			String magyar = "";
			for (int k=0; k<mp3hozV.size(); k++) {
				String line = (String)mp3hozV.get(k);
				
				if (line.startsWith(" ")) {
					if (MyUtil.isEmpty(magyar)==false) {
						magyar += "; ";
					}
					magyar += line.trim();
					
				} else {
					
					if (MyUtil.isEmpty(brangol)==false) {
						mp3hozV2.add(brangol+"\t"+magyar);
						brangol = "";
						magyar = "";
					}
					brangol = line.trim();
				}
			}
			// the last entry has no following headword to flush it
			if (MyUtil.isEmpty(brangol)==false) {
				mp3hozV2.add(brangol+"\t"+magyar);
			}
			
			mp3hozV = mp3hozV2;
		}
		
		
		
		// Only a warning; processing continues with the oversized input.
		if (mp3hozV.size()>65500) {
			MyUtil.println("T\u00fal nagy az input t\u00f6mb: "+mp3hozV.size());
		}
		
		
		
		// SZÛRÖK
		int badWordCount = 0;
		// 1. ANGOL SZÛRÉS
		if ("ENHU".equals(enhu) || "ENRU".equals(enhu) || "ENDE".equals(enhu)) {
			
			MyVector endV = new MyVector();
			endV.add("less");
			endV.add("ness");
			endV.add("es");
			endV.add("ers");
			endV.add("s");
			endV.add("ing");
			endV.add("ed");
			endV.add("d");
			endV.add("fully");
			endV.add("ful");
			endV.add("ly");
			endV.add("y");
			endV.add("est");
			endV.add("er");
			endV.add("al");
			endV.add("ance");
			endV.add("able");
			endV.add("tion");
			
			
			String badWordsFilename = "/Users/administrator/Documents/Munka/www.biblesite.example/konvertalas/sz\u00f3t\u00e1r translation/badwords/badwordsmin.txt";
			MyVector badWordsV = MyUtil.getFileInMyVector(badWordsFilename);
			
			
			
			
			// Walks backwards so that remove(i) only shifts entries that were already checked.
			for (int i=mp3hozV.size()-1; i>=0; i--) {
				String line = (String)mp3hozV.get(i);
				
				MyVector lineV = MyUtil.myTokenize(line, "\t", true);
				String wordStr = null;
				wordStr = (String)lineV.get(0);
				
				if (MyUtil.isEmpty(wordStr)==false) {

					
					// The same delimiter set is used at 317 and 480; words split differently would
					// be filtered and indexed inconsistently.
					MyVector wordV = MyUtil.tokenize(wordStr, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387", true);
					boolean isBad = false;
					
					
					for (int j=0; j<wordV.size(); j++) {
						wordStr = (String)wordV.get(j);
						// Patterns are lowercased too, so matching ignores case on both sides.
						wordStr = wordStr.toLowerCase(); // Angolnál lecsapjuk!
						
						for (int k=0; k<badWordsV.size(); k++) {
							String badWord = (String)badWordsV.get(k);
							
							badWord = badWord.toLowerCase();
							
							
							// A pattern with a star at both ends is matched as a prefix, the same
							// as "x*". Example: "*ab*" marks "abc" but not "cab".
							if  (badWord.startsWith("*") && badWord.endsWith("*")) {
								badWord = MyUtil.replaceAll(badWord, "*", "");
								if (wordStr.startsWith(badWord)) isBad = true;
							} else if (badWord.startsWith("*")) {
								badWord = MyUtil.replaceAll(badWord, "*", "");
								if (wordStr.endsWith(badWord)) isBad = true;
							} else if (badWord.endsWith("*")) {
								badWord = MyUtil.replaceAll(badWord, "*", "");
								if (wordStr.startsWith(badWord)) isBad = true;
							} else {
								// Without stars, a word is bad if it equals the pattern or the
								// pattern plus one suffix from endV. Example: pattern "foo" also
								// catches "foos" and "fooness".
								if (wordStr.equalsIgnoreCase(badWord)) isBad = true;
								
								if (isBad==false) {
									for (int l=0; l<endV.size(); l++) {
										if (wordStr.equalsIgnoreCase(badWord+(String)endV.get(l))) {
											isBad = true;
											break;
										}
									}
								}
							}
							
							if (isBad) break;
						}
						
						if (isBad) break;
						
					}
					
					
					if (isBad) {
						mp3hozV.remove(i);
						badWordCount++;
					}
				}
			}
		} // end ENHU/ENRU szûrés
		
		
		if (badWordCount!=0) {
			MyUtil.println(sourcefilename+" - Cs\u00fanya angol szavak sz\u00e1ma:"+" "+badWordCount);
		}
		// Reset so the Hungarian count is reported separately from the English one.
		badWordCount = 0;
		// 2. MAGYAR SZÛRÉS
		if ("ENHU".equals(enhu) || "DEHU".equals(enhu) || "RUHU".equals(enhu)) {
			String badWordsFilename = "/Users/administrator/Documents/Munka/www.biblesite.example/konvertalas/sz\u00f3t\u00e1r translation/badwords/hu-badwordsmin.txt";
			
			MyVector badWordsV = MyUtil.getFileInMyVector(badWordsFilename);
			
			// Walks backwards so that remove(i) only shifts entries that were already checked.
			for (int i=mp3hozV.size()-1; i>=0; i--) {
				String line = (String)mp3hozV.get(i);
				
				MyVector lineV = MyUtil.myTokenize(line, "\t", true);
				String wordStr = null;
				// Only the second tab column is checked. Lines without a tab have nothing to test
				// and are kept.
				if (lineV.size()>=2) wordStr = (String)lineV.get(1);
				
				if (MyUtil.isEmpty(wordStr)==false) {

					
					MyVector wordV = MyUtil.tokenize(wordStr, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387", true);
					boolean isBad = false;
					
					
					for (int j=0; j<wordV.size(); j++) {
						wordStr = (String)wordV.get(j);
						wordStr = wordStr.toLowerCase();
						
						for (int k=0; k<badWordsV.size(); k++) {
							String badWord = (String)badWordsV.get(k);
							
							badWord = badWord.toLowerCase();
							
							// Every star is stripped and every entry is tested as a prefix,
							// whatever star form it had.
							badWord = MyUtil.replaceAll(badWord, "*", "");
							
							if (wordStr.startsWith(badWord)) isBad = true;
							
							if (isBad) break;
						}
						
						if (isBad) break;
						
					}
					
					
					if (isBad) {
						mp3hozV.remove(i);
						badWordCount++;
					}
				}
			}
		}
		
		
		if (badWordCount!=0) {
			MyUtil.println(sourcefilename+" - Cs\u00fanya magyar szavak sz\u00e1ma:"+" "+badWordCount);
		}
		
		
		
		MyUtil.println(sourcefilename+" - Szavak sz\u00e1ma:"+" "+mp3hozV.size());
		for (int k=0; k<mp3hozV.size(); k++) {
			
			String line = (String)mp3hozV.get(k);
			
			MyVector lineV = MyUtil.myTokenize(line, "\t", true);
			if (lineV.size()>=2) {
				
				// k is the position in the filtered list, not in the source file. Changing either
				// bad-word list shifts the codes of every later entry. Lines skipped at 369 leave
				// gaps in the numbering.
				String word_code = moduleCode+"_"+MyUtil.strZero(k, 6);
				String brangol = (String)lineV.get(0);
				String magyar = (String)lineV.get(1);
				
				if (!brangol.startsWith("#") && !MyUtil.isEmpty(brangol) && !MyUtil.isEmpty(magyar)) {
					
					// String.trim only removes characters up to U+0020, so no-break spaces are
					// turned into plain spaces first.
					brangol = MyUtil.replaceAll(brangol, (char)0xA0+"", " ");
					magyar = MyUtil.replaceAll(magyar, (char)0xA0+"", " ");
					
					brangol = brangol.trim();
					magyar = magyar.trim();
					

					// Swaps the circumflex letters for the Hungarian double-acute ones: û to ű, ô
					// to ő, Û to Ű, Ô to Ő. This applies only where the target side is Hungarian.
					if("ENHU".equals(enhu) || "DEHU".equals(enhu) || "RUHU".equals(enhu)) {
						magyar = MyUtil.replaceAll(magyar, (char)251+"", (char)369+"");
						magyar = MyUtil.replaceAll(magyar, (char)244+"", (char)337+"");
						magyar = MyUtil.replaceAll(magyar, (char)219+"", (char)368+"");
						magyar = MyUtil.replaceAll(magyar, (char)212+"", (char)336+"");
					}
					
					
					// Values are added in the column order set up above for this enhu, so both
					// branches must change together.
					MyVector newRowV = new MyVector(8);
					newRowV.add(word_code);
					if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
						newRowV.add(brangol); //DE/RU
					} else {
						newRowV.add(brangol); //BR
						newRowV.add(""); //US
					}
					newRowV.add(magyar); //HU
					
					
					if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
						newRowV.add(""); //DE/RU_EXAMPLE
					} else {
						newRowV.add(""); //BR_EXAMPLE
						newRowV.add(""); //US_EXAMPLE
					}
					
					newRowV.add(""); //HU_EXAMPLE
					
					newRowV.add("");
					newRowV.add("");
					newRowV.add("");
					englishWordDS.addRow(newRowV);
					
				}
				
			}
			
		} // end sor.
		
		
		
		int sortIndex1 = englishWordDS.getColumnNumber("WORD_CODE");
		// The index loop below records row positions, so this sort must run before it. Sorting
		// afterwards would leave every id pointing at the wrong row.
		MyUtil.sortVectorTwoDimension(englishWordDS.rowDatas, sortIndex1);
		
		
		
		
		
		
		for (int wi=1; wi<=6; wi++) {
			String type = "";
			if (wi==1) {
				// DEHU and RUHU have no BR_WORD column.
				if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) continue;
				type = "BR_WORD";
			}
			else if (wi==2) {
				if ("DEHU".equals(enhu)) type = "DE_WORD";
				else if ("RUHU".equals(enhu)) type = "RU_WORD";
				else type = "US_WORD";
			}
			else if (wi==3) {
				if ("ENRU".equals(enhu)) type = "RU_WORD";
				else if ("ENDE".equals(enhu)) type = "DE_WORD";
				else if ("DEHU".equals(enhu)) type = "HU_WORD";
				else if ("RUHU".equals(enhu)) type = "HU_WORD";
				else type = "HU_WORD";
			}
			else if (wi==4) {
				// DEHU and RUHU have no BR_EXAMPLE column.
				if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) continue;
				type = "BR_EXAMPLE";
			}
			else if (wi==5) {
				if ("DEHU".equals(enhu)) type = "DE_EXAMPLE";
				else if ("RUHU".equals(enhu)) type = "RU_EXAMPLE";
				else type = "US_EXAMPLE";
			}
			else if (wi==6) {
				if ("ENRU".equals(enhu)) type = "RU_EXAMPLE";
				else if ("ENDE".equals(enhu)) type = "DE_EXAMPLE";
				else if ("DEHU".equals(enhu)) type = "HU_EXAMPLE";
				else if ("RUHU".equals(enhu)) type = "HU_EXAMPLE";
				else type = "HU_EXAMPLE";
			}
			
			
			
			
			
			
			
			
			
	        MyHashMap wordHashMap = new MyHashMap();
	        MyHashMap wordIdHashMap = new MyHashMap();
	        
	        for (int i=0; i<englishWordDS.getRowCount(); i++) {
	        	String str = englishWordDS.getStringValueAt(i, type);
	        	// Words are lowercased before the lookup, so WORD_ORIG holds the lowercased form
	        	// and WORD holds it without accents.
	        	str = str.toLowerCase();
	        	str = str.trim();

	        	
	        	
	        	MyVector wordV = MyUtil.tokenize(str, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387");
	        	
	        	for (int j=0; j<wordV.size(); j++) {
	        		String word_orig = (String)wordV.get(j);
	        		
	        		if (MyUtil.isEmpty(word_orig)==false) {

	        			word_orig = word_orig.trim();
	        			
	        			String word_without_accents = MySearching.withoutAccents(word_orig);

	        			MyVector idV = null;
	        			
	        			// wordHashMap keeps one entry per distinct word within this column pass.
	        			// wordIdHashMap collects the rows it occurs in.
	        			if (wordHashMap.containsKey(word_orig)) {
	        				idV = (MyVector)wordIdHashMap.get(word_orig);
	        			} else {
	        				wordHashMap.put(word_orig, word_without_accents);
	        			}
	        			
	        			if (idV==null) idV = new MyVector();
	        			// A word that appears more than once in the same row is listed once for
	        			// that row.
	        			if (idV.contains(i)==false) {
	        				idV.add(i);
	        			}
	        			wordIdHashMap.put(word_orig, idV);
	        			
	        			
	        		}
	        		
	        	}
	        	
	        }


	        
	        Iterator iter = wordHashMap.entrySet().iterator();
	        while (iter.hasNext()) {
	            Map.Entry entry = (Map.Entry)iter.next();
	            String word_orig = (String)entry.getKey();
	            
	            String word_without_accents = (String)entry.getValue();
	            
	            MyVector idV = (MyVector)wordIdHashMap.get(word_orig);
	            
	            
	            short[] idShortArray = null;
	            int[] idIntArray = null;
	            // Row numbers stored in the index are positions in englishWordDS, and there are
	            // never more rows than filtered input lines. So below 32700 lines every id fits in
	            // a short (max 32767). The same test at 544 must stay identical, or the array
	            // built here is not the one added.
	            if (mp3hozV.size()<32700) {
	            	idShortArray = new short[idV.size()];
	            	for (int i=0; i<idShortArray.length; i++) {
	            		int id = ((Integer)idV.get(i)).intValue();
	            		idShortArray[i] = (short)id;
	            	}
	            } else {
	            	idIntArray = new int[idV.size()];
	            	for (int i=0; i<idIntArray.length; i++) {
	            		int id = ((Integer)idV.get(i)).intValue();
	            		idIntArray[i] = id;
	            	}
	            }
	            
	            MyVector newRowV = new MyVector(3);
	            newRowV.add(word_without_accents);
	            newRowV.add(word_orig);
	            // TYPE is the loop number 1..6, naming which column the word came from. For DEHU
	            // and RUHU no rows with TYPE 1 or 4 exist, because those passes are skipped.
	            newRowV.add(Short.valueOf((short)wi)); // Típus ord, példa mondat
	            if (mp3hozV.size()<32700) {
	            	newRowV.add(idShortArray);
	            }
	            else newRowV.add(idIntArray);
	            englishWordIndexDS.addRow(newRowV);
	        }
	        
			

		}
		
        sortIndex1 = englishWordIndexDS.getColumnNumber("WORD");
        int sortIndex2 = englishWordIndexDS.getColumnNumber("WORD_ORIG");
        // Index rows are ordered by the accent-free form first, then by the lowercased form.
        MyUtil.sortVectorTwoDimension(englishWordIndexDS.rowDatas, new MyVector().addAgain(Integer.valueOf(sortIndex1)).addAgain(Integer.valueOf(sortIndex2)), -1, true, null, null);
		
		
	
		
		

		itemDS.dataStoreToFile(100);
		
		englishWordDS.dataStoreToFile(100);
		
		englishCategoryDS.dataStoreToFile(100);
		
		englishCategoryDetailDS.dataStoreToFile(100);
		englishCategoryDetailIndexDS.dataStoreToFile(100);
		englishWordIndexDS.dataStoreToFile(100);
		
		
		// Each store's output is renamed to a fixed suffix that the list below relies on.
		itemDS.merge(filenamewithoutext+".db_newdb");
		
		englishWordDS.merge(filenamewithoutext+".db_englishWord");
		
		englishCategoryDS.merge(filenamewithoutext+".db_englishCategory");
		
		englishCategoryDetailDS.merge(filenamewithoutext+".db_englishCategoryDetail");
		englishCategoryDetailIndexDS.merge(filenamewithoutext+".db_englishCategoryDetailIndex");
		englishWordIndexDS.merge(filenamewithoutext+".db_englishWordIndexDS");
		

        MyVector mergeDataFileNameV = new MyVector();
        String outputDataFileName = filenamewithoutext+".wdic";
		mergeDataFileNameV.add(filenamewithoutext+".db_newdb");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishWord");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishCategory");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishCategoryDetail");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishCategoryDetailIndex");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishWordIndexDS");
		// The .wdic file is these six files joined in this list order. Readers of it depend on
		// that order.
		MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);
		
		
		
        try {
        	if (itemDS!=null) itemDS.finalize();
        	if (englishWordDS!=null) englishWordDS.finalize();
        	if (englishCategoryDS!=null) englishCategoryDS.finalize();
        	if (englishCategoryDetailDS!=null) englishCategoryDetailDS.finalize();
        	if (englishCategoryDetailIndexDS!=null) englishCategoryDetailIndexDS.finalize();
        	if (englishWordIndexDS!=null) englishWordIndexDS.finalize();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		
	}

	public static void renumberHunLabelTracks(String enhu, String module_code, String csvPath, String startWordCode, String labelTrackFileName) throws Throwable
	{
//replaces label track timestamps with filenames like hu_A2_2000
// and numbers that filename too if needed

		MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName, "UTF-8", 0);
		// Starts at -1 so the first pre-increment reads label line 0; the counter runs across all
		// words, so the label track must follow the row order of the word list.
		int labelLineNumber=-1;

		String outEncoding="UTF-8";
		// Output goes next to the input with ".2" in place of the extension, e.g. track.txt to
		// track.2, and replaces any existing file.
		String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+".2";
		BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

		String line;
		MyVector mp3hozV;
		if (MyUtil.isEmpty(csvPath)) {
			if ("ENRU".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("ENDE".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("DEHU".equals(enhu))  mp3hozV=null;
			else if ("RUHU".equals(enhu))  mp3hozV=null;
			else mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
		} else {
			mp3hozV=MyUtil.getFileInMyVector(csvPath, "UTF-8", 0);
		}

		// Row 0 is a header, so data starts at index 1; rows with fewer than two fields are
		// skipped without using a label line.
		for (int i=1;i<mp3hozV.size();i++) {
			line=(String)mp3hozV.get(i);
			MyVector lineV=MyUtil.myTokenize(line,"\t",true);
			if (lineV.size()<2) continue;
			String word_code=(String)lineV.get(0);
			// Words before startWordCode use no label lines, so the label track is expected to
			// begin at that word.
			if (MyUtil.compare(word_code, startWordCode)<0)  continue;

			// Rows that get this far must have at least 9 columns.
			String magyar=(String)lineV.get(8);
			//utolsó sorsz. előforduló
			int num=1;
			boolean kell=true;
			// Counts the numbered senses " 2." to " 9." following "1."; counting stops at the
			// first missing number, and any later numbered or bare digit is only printed for
			// checking. Example: "1. a 2. b 3. c" gives num=3, so three label lines are used.
			if (magyar.indexOf("1.")!=-1) {
				for (int j=2;j<=9;j++) {
					if (magyar.indexOf(" "+j+".")!=-1) {
						if (kell==false) MyUtil.println("Sorszám ok?  "+word_code+" "+magyar);
						else {
							if (magyar.indexOf("1.")==-1) MyUtil.println("Sorszám ok?  "+word_code+" "+magyar);
							++num;
						}
					} else {
						if (magyar.indexOf(j+"")!=-1) MyUtil.println("Sorszám ok?  "+word_code+" "+magyar);
						kell=false;
					}
				}
			}

			for (int j=1;j<=num;j++) {
				++labelLineNumber;
				// When label lines run out, the remaining words write nothing.
				if (labelLineNumber > labelTrackV.size()-1) break;
				String labelLine=(String)labelTrackV.get(labelLineNumber);
				MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");

				// A wrong field count is only reported; fields 0 and 1 are still read, so a line
				// must have at least two tab-separated fields.
				if (labelLineV.size()!=3) MyUtil.println("labelLineV.size()!=3 "+word_code+" -> "+labelLine);
				String start=(String)labelLineV.get(0);
				String end=(String)labelLineV.get(1);

				// With a CSV, the module comes from the first digit of the word code, e.g. "2000"
				// gives A2. Other first digits keep the previous value, because module_code is
				// overwritten for every word.
				if (!MyUtil.isEmpty(csvPath)) {
					if (word_code.startsWith("1")) module_code="A1";
					else if (word_code.startsWith("2")) module_code="A2";
					else if (word_code.startsWith("3")) module_code="B1";
					else if (word_code.startsWith("4")) module_code="B2";
				}

				String newname;
				if ("ENRU".equals(enhu))  newname="ru_"+module_code+"_"+word_code;
				else if ("ENDE".equals(enhu))  newname="de_"+module_code+"_"+word_code;
				else if ("DEHU".equals(enhu))  newname=null;
				else if ("RUHU".equals(enhu))  newname=null;
				else newname="hu_"+module_code+"_"+word_code;

				// Later recordings of one word get a suffix: hu_A2_2000, hu_A2_2000_2,
				// hu_A2_2000_3.
				if (j>1) newname+="_"+j;

				saveToFileWriter.write(""+start);
				saveToFileWriter.write("\t"+end);
				saveToFileWriter.write("\t"+newname);
				saveToFileWriter.write("\n");
			}
		}

		saveToFileWriter.flush();
		saveToFileWriter.close();
	}




	public static void renumberEngLabelTracks(String enhu, String module_code, String csvPath, String startWordCode, String labelTrackFileName) throws Throwable
	{
//replaces label track timestamps with filenames like us_A2_2000 or br_A2_2000

		MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName, "UTF-8", 0);
		int labelLineNumber=-1;

		String outEncoding="UTF-8";
		String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+".2";
		BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

		String line;
		MyVector mp3hozV;
		if (MyUtil.isEmpty(csvPath)) {
			if ("ENRU".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("ENDE".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("DEHU".equals(enhu))  mp3hozV=null;
			else if ("RUHU".equals(enhu))  mp3hozV=null;
			else mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
		} else {
			mp3hozV=MyUtil.getFileInMyVector(csvPath, "UTF-8", 0);
		}

		for (int i=1;i<mp3hozV.size();i++) {
			line=(String)mp3hozV.get(i);
			MyVector lineV=MyUtil.myTokenize(line,"\t",true);
			if (lineV.size()<2) continue;
			String word_code=(String)lineV.get(0);
			// Column 7 is read before the start check; a non-empty value means two recordings for
			// this word.
			String usangol=(String)lineV.get(7);
			if (MyUtil.compare(word_code, startWordCode)<0)  continue;

			int num=1;//sima!
			if (!MyUtil.isEmpty(usangol)) num=2;

			for (int j=1;j<=num;j++) {
				++labelLineNumber;
				if (labelLineNumber > labelTrackV.size()-1) break;
				String labelLine=(String)labelTrackV.get(labelLineNumber);
				MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");

				if (labelLineV.size()!=3) MyUtil.println("LabelLine.size()!=3 "+labelLine);

				if (!MyUtil.isEmpty(csvPath)) {
					if (word_code.startsWith("1")) module_code="A1";
					else if (word_code.startsWith("2")) module_code="A2";
					else if (word_code.startsWith("3")) module_code="B1";
					else if (word_code.startsWith("4")) module_code="B2";
				}

				String start=(String)labelLineV.get(0);
				String end=(String)labelLineV.get(1);
				String newname="us_"+module_code+"_"+word_code;
				// Of two recordings the first is named br_ and the second us_; a single one is
				// us_.
				if (num==2 && j==1)  newname="br_"+module_code+"_"+word_code;

				saveToFileWriter.write(""+start);
				saveToFileWriter.write("\t"+end);
				saveToFileWriter.write("\t"+newname);
				saveToFileWriter.write("\n");
			}
		}

		saveToFileWriter.flush();
		saveToFileWriter.close();
	}




	public static void renumberExampleLabelTracks(String enhu, boolean isEng, String module_code, String csvPath, String startWordCode, String labelTrackFileName) throws Throwable
	{
//replaces label track timestamps with filenames like hu_ex_A2_2000

		MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName, "UTF-8", 0);
		int labelLineNumber=-1;

		String outEncoding="UTF-8";
		String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+".2";
		BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

		//a lasttime lesz a labeltrack outkor!
		File f=new File(labelTrackFileName);
		// The input file's modification time is taken before anything is written and is given to
		// the output after it is closed.
		long lastTime=f.lastModified();

		String line;
		MyVector mp3hozV;
		if (MyUtil.isEmpty(csvPath)) {
			if ("ENRU".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("ENDE".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("DEHU".equals(enhu))  mp3hozV=null;
			else if ("RUHU".equals(enhu))  mp3hozV=null;
			else mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
		} else {
			mp3hozV=MyUtil.getFileInMyVector(csvPath, "UTF-8", 0);
		}

		for (int i=1;i<mp3hozV.size();i++) {
			line=(String)mp3hozV.get(i);
			MyVector lineV=MyUtil.myTokenize(line,"\t",true);
			if (lineV.size()<2) continue;
			String word_code=(String)lineV.get(0);

			String pelda="";
			if (isEng) {
				// English examples are in column 11 and the others in column 12; a shorter row
				// leaves the example empty, so num stays 1.
				if (lineV.size()-1>=11) pelda=(String)lineV.get(11);
			} else {
				if (lineV.size()-1>=12) pelda=(String)lineV.get(12);
			}
			if (MyUtil.compare(word_code, startWordCode)<0)  continue;

			int num=1;
			//utolsó sorsz. előforduló
			boolean kell=true;
			if (pelda.indexOf("1.")!=-1) {
				for (int j=2;j<=9;j++) {
					if (pelda.indexOf(" "+j+".")!=-1) {
						if (kell==false) MyUtil.println("Sorszám ok?  "+word_code+" "+pelda);
						else {
							if (pelda.indexOf("1.")==-1) MyUtil.println("Sorszám ok?  "+word_code+" "+pelda);
							++num;
						}
					} else {
						// A " j" without a dot is only reported and stops the counting.
						if (pelda.indexOf(" "+j)!=-1) MyUtil.println("Sorszám ok?  "+word_code+" "+pelda);
						kell=false;
					}
				}
			}

			for (int j=1;j<=num;j++) {
				++labelLineNumber;
				if (labelLineNumber > labelTrackV.size()-1) break;
				String labelLine=(String)labelTrackV.get(labelLineNumber);
				MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");

				if (labelLineV.size()!=3) MyUtil.println("LabelLine.size()!=3 "+labelLine);

				if (!MyUtil.isEmpty(csvPath)) {
					if (word_code.startsWith("1")) module_code="A1";
					else if (word_code.startsWith("2")) module_code="A2";
					else if (word_code.startsWith("3")) module_code="B1";
					else if (word_code.startsWith("4")) module_code="B2";
				}

				String start=(String)labelLineV.get(0);
				String end=(String)labelLineV.get(1);

				String newname;
				if (isEng)  newname="us_ex_"+module_code+"_"+word_code;
				else if ("ENRU".equals(enhu))  newname="ru_ex_"+module_code+"_"+word_code;
				else if ("ENDE".equals(enhu))  newname="de_ex_"+module_code+"_"+word_code;
				else if ("DEHU".equals(enhu))  newname=null;
				else if ("RUHU".equals(enhu))  newname=null;
				else newname="hu_ex_"+module_code+"_"+word_code;

				if (j>1) newname+="_"+j;

				saveToFileWriter.write(""+start);
				saveToFileWriter.write("\t"+end);
				saveToFileWriter.write("\t"+newname);
				saveToFileWriter.write("\n");
			}
		}

		saveToFileWriter.flush();
		saveToFileWriter.close();

		f=new File(outFileName);
		// This comes after close, so that the writes do not change the time set here.
		f.setLastModified(lastTime);
	}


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
                            // from MyUtil.getFirstUpperCase searched. That search also starts at
                            // startPos, and a hit there also shapes the replacement the same way.
                            if (pos==-1) {pos = us.indexOf(MyUtil.getFirstUpperCase(tempbrangol), startPos);isUpper=true;}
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


    /**
     * Builds two XML catalogs from the zip files in one local folder. enhu picks the language pair
     * (ENRU, ENDE, DEHU or RUHU); any other value, null included, falls through to the default
     * Hungarian set.
     */
    public static void makeEnglishXML(String enhu) throws Throwable
    {
        String dir;
        if ("ENRU".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_ru";
        } else if ("ENDE".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_de";
        } else if ("DEHU".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_dehu";
        } else if ("RUHU".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_ruhu";
        } else {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download";
        }

        StringBuilder sb = new StringBuilder();
        // The declared UTF-8 must match the writer encoding used when the file is saved.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("\n");

        String urlStr;
        String publisher;
        if ("ENRU".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "English Word Learning";
        } else if ("ENDE".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "English Word Learning";
        } else if ("DEHU".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "Német Szótanító";
        } else if ("RUHU".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "Orosz Szótanító";
        } else {
            urlStr = "www.vocab-hu.example";
            publisher = "Angol Szótanító";
        }
        String dateStr = MyUtil.getInstallDateTimeString(new Date());
        sb.append("<source name=\"" + publisher
                + "\" url=\"" + urlStr + "\" date=\"" + dateStr + "\">");
        sb.append("\n");
        sb.append("\n");

        long maxDate = 0;
        File file = new File(dir);
        // list() returns null when dir is missing or not a directory, so the loop below would
        // throw. Its order is not defined, so the module order in the XML follows the file system.
        String []names2 = file.list();
        for (int j = 0; j < names2.length; j++)
        {
            if (names2[j].endsWith(".zip"))
            {
                String zipFileName = names2[j];
                // parsing module file
                FileInputStream fin = null;
                BufferedInputStream bin = null;
                ZipInputStream zin = null;
                File zipFile = new File(dir + "/" + zipFileName);

                fin = new FileInputStream(zipFile);
                bin = new BufferedInputStream(fin);
                zin = new ZipInputStream(bin);
                ZipEntry ze = null;
                String unzipFileName = "";
                long unzipLengthOfFile = 0;
                long lastModified = 0;
                String moduleType = "";
                // If a zip holds several matching entries, each one overwrites the previous, so
                // the last match wins. A zip with no match leaves unzipFileName empty and is
                // skipped.
                while ((ze = zin.getNextEntry()) != null) {
                    String tempUnzipFileName = ze.getName();
                    if (!ze.isDirectory()) {

                        if (tempUnzipFileName.endsWith(".wl")
                            || tempUnzipFileName.endsWith(".audx")
                            || tempUnzipFileName.endsWith(".imgx")
                            || tempUnzipFileName.endsWith(".wdic"))
                        {
                            unzipFileName = tempUnzipFileName;
                            // ZipInputStream may report -1 here when the size is not in the local
                            // header.
                            unzipLengthOfFile = ze.getSize();
                            // getTime() is -1 when the entry carries no time.
                            lastModified = ze.getTime();

                            if (tempUnzipFileName.endsWith(".wl"))
                            {
                                moduleType = "wl";
                            }
                            else if (tempUnzipFileName.endsWith(".audx"))
                            {
                                moduleType = "audx";
                            }
                            else if (tempUnzipFileName.endsWith(".imgx"))
                            {
                                moduleType = "imgx";
                            }
                            else if (tempUnzipFileName.endsWith(".wdic"))
                            {
                                moduleType = "wdic";
                            }
                        }
                    }
                    zin.closeEntry();
                }
                if (zin != null)
                {
                    zin.close();
                }
                if (bin != null)
                {
                    bin.close();
                }
                if (fin != null)
                {
                    fin.close();
                }
                if (!MyUtil.isEmpty(unzipFileName))
                {
                    // maxDate tracks the newest entry time over all modules. It stays 0, the
                    // epoch, when no zip matched.
                    if (maxDate < lastModified)
                    {
                        maxDate = lastModified;
                    }
                    MyModule module = new MyModule("");
                    // Dictionaries keep their full base name; other types drop a 5-character
                    // prefix only for the non-default pairs.
                    if (!"wdic".equals(moduleType))
                    {
                        if ("ENRU".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            // Drops the first five characters, e.g. "abcdeXYZ" becomes "XYZ". A
                            // base name shorter than five characters throws.
                            module.moduleCode = module.moduleCode.substring(5);
                        } else if ("ENDE".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            module.moduleCode = module.moduleCode.substring(5);
                        } else if ("DEHU".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            module.moduleCode = module.moduleCode.substring(5);
                        } else if ("RUHU".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            module.moduleCode = module.moduleCode.substring(5);
                        } else {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                        }
                    }
                    else
                    {
                        module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                    }
                    module.moduleDate = new Date(lastModified);
                    module.fileDate = new Date(lastModified);
                    // fileSize comes from the unpacked entry; downloadSize below uses the zip
                    // itself.
                    module.fileSize = MyModule.getFileSizeInMB(unzipLengthOfFile);

                    if (!"wdic".equals(moduleType))
                    {
                        module.moduleDescription = "Copyrighted";
                    }
                    else
                    {
                        module.moduleDescription = "Dictionary";
                    }
                    module.downloadSize = MyModule.getFileSizeInMB(zipFile.length());
                    module.author = "Sample Author";

                    module.moduleName = module.moduleCode;
                    if ("ENRU".equals(enhu)) {
                        module.lang = "ru";
                        module.downloadUrl = "http://www.vocab-en.example/download_ru/" + zipFileName;
                        // Takes the first 7 characters of the entry name and strips underscores,
                        // e.g. "ab_cd_e..." gives "abcde". A name shorter than 7 characters
                        // throws.
                        module.sharewareType = unzipFileName.substring(0, 7);
                        module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");
                    } else if ("ENDE".equals(enhu)) {
                        module.lang = "de";
                        module.downloadUrl = "http://www.vocab-en.example/download_de/" + zipFileName;
                        module.sharewareType = unzipFileName.substring(0, 7);
                        module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");
                    } else if ("DEHU".equals(enhu)) {
                            module.lang = "hu";
                            module.downloadUrl = "http://www.vocab-en.example/download_dehu/" + zipFileName;
                            module.sharewareType = unzipFileName.substring(0, 7);
                            module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");                        
                    } else if ("RUHU".equals(enhu)) {
                        module.lang = "hu";
                        module.downloadUrl = "http://www.vocab-en.example/download_ruhu/" + zipFileName;
                        module.sharewareType = unzipFileName.substring(0, 7);
                        module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");
                    } else {
                        module.lang = "hu";
                        module.downloadUrl = "http://www.vocab-hu.example/download/" + zipFileName;
                        // The default set uses a 2-character prefix with underscores kept.
                        module.sharewareType = unzipFileName.substring(0, 2);
                    }
                    module.sharewareName = module.moduleName;
                    // Dictionaries carry no shareware data, overriding the values set just above.
                    if ("wdic".equals(moduleType))
                    {
                        module.sharewareType = "";
                        module.sharewareName = "";
                    }
                    // A module is free if "free" appears anywhere in its code, case-insensitively.
                    // Dictionaries are always free.
                    if (module.moduleCode.toLowerCase().indexOf("free") == -1)
                    {
                        if (!"wdic".equals(moduleType))
                        {
                            module.isFree = false;
                        }
                        else
                        {
                            module.isFree = true;
                        }
                    }
                    else
                    {
                        module.isFree = true;
                    }
                    module.isBible = false;
                    module.isDict = true;
                    module.moduleType = moduleType;

                    String moduleXml = MyModule.getModuleXML(module, false);

                    sb.append(moduleXml);
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        sb.append("</source>");
        sb.append("\n");

        String fileName;
        if ("ENRU".equals(enhu)) {
            fileName = dir + "/module/ru_items.xml";
        } else if ("ENDE".equals(enhu)) {
            fileName = dir + "/module/de_items.xml";
        } else if ("DEHU".equals(enhu)) {
            fileName = dir + "/module/dehu_items.xml";
        } else if ("RUHU".equals(enhu)) {
            fileName = dir + "/module/ruhu_items.xml";
        } else {
            fileName = dir + "/module/hu_items.xml";
        }
        // false truncates any existing file instead of appending.
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName), false), "UTF-8"));
        out.write(sb.toString());
        out.flush();
        out.close();

        // first level files

        if ("ENRU".equals(enhu)) {
            fileName = dir + "/module/ru_files.xml";
        } else if ("ENDE".equals(enhu)) {
            fileName = dir + "/module/de_files.xml";
        } else if ("DEHU".equals(enhu)) {
            fileName = dir + "/module/dehu_files.xml";
        } else if ("RUHU".equals(enhu)) {
            fileName = dir + "/module/ruhu_files.xml";
        } else {
            fileName = dir + "/module/hu_files.xml";
        }
        // The second file lists only the public URL of the items XML, paired with maxDate as its
        // date.
        out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName), false), "UTF-8"));

        MyVector partV = new MyVector();
        if ("ENRU".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_ru/module/ru_items.xml");
        } else if ("ENDE".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_de/module/de_items.xml");
        } else if ("DEHU".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_dehu/module/dehu_items.xml");
        } else if ("RUHU".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_ruhu/module/ruhu_items.xml");
        } else {
            partV.add("http://www.vocab-hu.example/download/module/hu_items.xml");
        }
        MyVector partDateV = new MyVector();
        partDateV.add(new Date(maxDate));

        String startXml = MyDownloadSite.getStartUrlXML(partV, partDateV);

        out.write(startXml);
        out.flush();
        out.close();

    }


  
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
          plain = (String) textV.get(textIndex);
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
          
          pos = plain.toLowerCase().indexOf(key.toLowerCase(), pos);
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


	/**
	 * Copies the project tree for one language pair, rewriting package, file and resource names.
	 */
	public static void copyProgramTo(String enhu, String honnan, String hova) throws Throwable {

		MyUtil.println("copyProgramTo: " + enhu + "  " + honnan);

		// With no source given, the default source and target are chosen by pair. An unknown pair
		// copies nothing.
		if (MyUtil.isEmpty(honnan)) {
			honnan = "/Users/administrator/Documents/workspace-android/AngolSzotanito";
			if ("ENRU".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/EnglishWordLearningRussian";
			} else if ("ENDE".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/EnglishWordLearningGerman";
			} else if ("DEHU".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/GermanWordLearningHungarian";
			} else if ("RUHU".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/RussianWordLearningHungarian";
			} else {
				return;
			}
		}

		File honnanF = new File(honnan);
		// honnan must be an existing directory, because list() returns null otherwise.
		String fileL[] = honnanF.list();
		for(int i=0; i<fileL.length; i++) {

			String forrasFile = honnan + "/" + fileL[i];
			String celFile = hova + "/" + fileL[i];
			if ("ENRU".equals(enhu)) {
				// "/hu" is then replaced as a plain substring, so any path part starting with "hu"
				// becomes "com". Source folders under either hu or com end up under
				// com/englishwordlearning/<pair>.
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/russian");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/russian");
			} else if ("ENDE".equals(enhu)) {
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/german");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/german");
			} else if ("DEHU".equals(enhu)) {
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/dehu");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/dehu");
			} else if ("RUHU".equals(enhu)) {
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/ruhu");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/ruhu");
			} else return;

			// Longer patterns go first: if "AngolSzotanito" were replaced before
			// "AngolSzotanito.hu", the ".hu" would stay and give "EnglishWordLearning.hu".
			celFile = MyUtil.replaceAll(celFile, "AngolSzotanito.hu", "EnglishWordLearning.com");
			celFile = MyUtil.replaceAll(celFile, "AngolSzotanito_hu", "EnglishWordLearning_com");
			celFile = MyUtil.replaceAll(celFile, "AngolSzotanito", "EnglishWordLearning");
			celFile = MyUtil.replaceAll(celFile, "angolszotanito.hu", "englishwordlearning.com");
			celFile = MyUtil.replaceAll(celFile, "angolszotanito_hu", "englishwordlearning_com");
			celFile = MyUtil.replaceAll(celFile, "angolszotanito", "englishwordlearning");

			File forrasF = new File(forrasFile);
			File celF = new File(celFile);

			if (forrasF.isDirectory()) {
				// This skips every directory whose path contains ".git" anywhere, not only ".git"
				// itself.
				if (forrasFile.indexOf(".git") != -1) continue;
				celF.mkdirs();
				// The recursive call passes an explicit source, so the default-path branch is
				// never taken again.
				copyProgramTo(enhu, forrasFile, celFile);
				continue;
			}

			// The source time is read before writing so that the copy can be given the same
			// modification time afterwards.
			long forrasLastModi = forrasF.lastModified();

			// Text sources get their names rewritten, everything else is copied byte for byte
			if (forrasFile.endsWith(".java") || forrasFile.endsWith(".xml") || forrasFile.endsWith(".project")) {
				byte[] buf = MyUtil.getFileInByte(forrasFile, -1);
				// The bytes are decoded with the platform default charset but written back as
				// UTF-8.
				String s = new String(buf);
				if ("ENRU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.russian");
				} else if ("ENDE".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.german");
				} else if ("DEHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.dehu");
				} else if ("RUHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.ruhu");
				} else return;

				s = MyUtil.replaceAll(s, "AngolSzotanito.hu", "EnglishWordLearning.com");
				s = MyUtil.replaceAll(s, "AngolSzotanito_hu", "EnglishWordLearning_com");
				s = MyUtil.replaceAll(s, "AngolSzotanito", "EnglishWordLearning");
				s = MyUtil.replaceAll(s, "angolszotanito.hu", "englishwordlearning.com");
				s = MyUtil.replaceAll(s, "angolszotanito_hu", "englishwordlearning_com");
				s = MyUtil.replaceAll(s, "angolszotanito", "englishwordlearning");
				// Flags and resource names are matched as exact text, including single spaces, so
				// any other formatting is left unchanged.
				if ("ENRU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isENRU_VERSION = false", "boolean isENRU_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_enru");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_enru\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_enru");
				} else if ("ENDE".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isENDE_VERSION = false", "boolean isENDE_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_ende");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_ende\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_ende");
				} else if ("DEHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isDEHU_VERSION = false", "boolean isDEHU_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_dehu");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_dehu\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_dehu");
				} else if ("RUHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isRUHU_VERSION = false", "boolean isRUHU_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_ruhu");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_ruhu\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_ruhu");
				} else return;

				MyUtil.saveToFile(s, celFile, "UTF-8", false);
			} else {
				byte[] buf = MyUtil.getFileInByte(forrasFile, -1);
				MyUtil.saveToFile(buf, celFile, false);
			}

			celF.setLastModified(forrasLastModi);
		}
	}




	/**
	 * Assigns difficulty levels to the entries of a word list and writes them to a "-level.csv" file.
	 */
	public static void determineLevel(String enhu, String current) throws Throwable {

		String x = "";
		// DEHU and RUHU get no path, so the existence check below returns for them.
		if ("ENRU".equals(enhu)) {
			x = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/Russian/" + current + "-mp3hoz.txt";
		} else if ("ENDE".equals(enhu)) {
			x = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/" + current + "-mp3hoz.txt";
		} else if (!"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
			x = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/" + current + "-mp3hoz.txt";
		}

		File file = new File(x);
		if (!file.exists()) {
			MyUtil.println("*** NEM L\u00c9TEZ\u0150 FILE *** " + x);
			return;
		}

		MyHashMap deCountHM = new MyHashMap();
		MyHashSet deA1HS = new MyHashSet();
		MyHashSet deA2HS = new MyHashSet();
		MyHashSet deB1HS = new MyHashSet();
		// The level lists and counts are loaded only for ENDE. For other pairs every level comes
		// out empty.
		if ("ENDE".equals(enhu)) {
			// Word frequency list: "<word> <count>" per line
			MyVector v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/de.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				line = line.trim();
				// The split is on the last space, so words containing spaces keep them. Every line
				// must contain a space.
				int pos = line.lastIndexOf(" ");
				String w = line.substring(0, pos).trim();
				String c = line.substring(pos+1).trim();
				deCountHM.put(w.toLowerCase(), MyUtil.stringToInt(c));
			}

			v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/deA1.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				// Every token of a list line is added, so phrases contribute each of their words.
				MyVector wordV = MyUtil.tokenize(line.toLowerCase(), " ,.?:;");
				deA1HS.addAll(wordV);
			}
			v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/deA2.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				MyVector wordV = MyUtil.tokenize(line.toLowerCase(), " ,.?:;");
				deA2HS.addAll(wordV);
			}
			v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/deB1.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				MyVector wordV = MyUtil.tokenize(line.toLowerCase(), " ,.?:;");
				deB1HS.addAll(wordV);
			}

		}

		String outfile_kodol = "UTF-8";
		String outfile = MyUtil.getFileNameWithoutExtension(x) + "-level.csv";
		BufferedWriter saveToFileWriter2 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfile), outfile_kodol));


		MyHashSet a1HS = new MyHashSet();
		MyHashSet a2HS = new MyHashSet();
		MyHashSet b1HS = new MyHashSet();
		MyHashSet b2HS = new MyHashSet();

		String brangol, word_code, categories, usangol, magyar, megj, usangolPelda, brangolPelda, huPelda, szint;
		Integer z1, z2, z3;
		MyVector hu_wordV, resV;


		MyVector fileV = MyUtil.getFileInMyVector(x, "UTF-8", 0);
		// Starts at 1 to skip the header row.
		for (int i=1; i<fileV.size(); i++) {
			String line = (String) fileV.get(i);

			MyVector lineV = MyUtil.myTokenize(line, "\t", true);

			// Rows with fewer than 9 tab-separated columns are skipped.
			if (lineV.size() < 9) continue;

			word_code = (String) lineV.get(0);
			categories = (String) lineV.get(1);
			z1 = MyUtil.stringToInt((String) lineV.get(2));
			z2 = MyUtil.stringToInt((String) lineV.get(3));
			z3 = MyUtil.stringToInt((String) lineV.get(4));
			szint = (String) lineV.get(5);
			brangol = (String) lineV.get(6);
			usangol = (String) lineV.get(7);
			magyar = (String) lineV.get(8);
			megj = (String) lineV.get(9);
			usangolPelda = "";
			if (lineV.size()-1 >= 10) usangolPelda = (String) lineV.get(10);
			brangolPelda = "";
			if (lineV.size()-1 >= 11) brangolPelda = (String) lineV.get(11);
			huPelda = "";
			if (lineV.size()-1 >= 12) huPelda = (String) lineV.get(12);

			// trim() does not remove the non-breaking space (U+00A0), so it is turned into a plain
			// space first.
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


			magyar = (String) lineV.get(13);
			// Split numbered meanings ("1. ... 2. ...") into separate entries
			hu_wordV = new MyVector();
			String s2 = magyar.trim();
			// Splits "1. Haus 2. Heim" into "1. Haus" and "2. Heim". The last numbered part keeps
			// the rest of the text, so up to nine parts are made.
			for (int j=1; j<=9; j++) {
				String s3 = j + ".";
				if (!s2.startsWith(s3)) continue;
				s3 = (j+1) + ".";
				int pos = s2.indexOf(s3);
				if (pos == -1) {
					hu_wordV.add(s2);
					s2 = "";
				} else {
					hu_wordV.add(s2.substring(0, pos).trim());
					s2 = s2.substring(pos).trim();
				}
			}
			// Text without a leading "1." (or any number up to 9) stays a single entry.
			if (hu_wordV.size() == 0) {
				hu_wordV.add(s2);
			}

			resV = new MyVector();


			for (int j=0; j<hu_wordV.size(); j++) {

				Integer deHMx = null;
				int deHMxx = 0;

				String word = (String) hu_wordV.get(j);

				// Only the text before the first "/" and before the first "{" is matched against
				// the lists.
				int pos = word.indexOf("/");
				if (pos != -1) word = word.substring(0, pos);

				pos = word.indexOf("{");
				if (pos != -1) word = word.substring(0, pos);

				String senseWord = word.trim();
				for (int n=1; n<=9; n++) {
					if (senseWord.startsWith(n + ".")) { senseWord = senseWord.substring(2).trim(); break; }
				}
				if (senseWord.endsWith(",")) senseWord = senseWord.substring(0, senseWord.length()-1).trim();
				deHMx = (Integer) deCountHM.get(senseWord.toLowerCase());
				if (deHMx != null) deHMxx = deHMx;

				MyVector wordV = MyUtil.tokenize(word.toLowerCase(), " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387");

				// Level from the word lists, skipping common function words in multi-word entries
				String szint2 = "";
				for (int k=0; k<wordV.size(); k++) {
					String word2 = (String) wordV.get(k);
					// Common German function words are skipped only in multi-word entries, so an
					// entry that is just "der" can still get a level.
					if (wordV.size() > 1 && ("der".equals(word2) || "die".equals(word2) || "das".equals(word2) || "f\u00fcr".equals(word2) ||
							"ein".equals(word2) || "einen".equals(word2) || "eine".equals(word2) || "in".equals(word2) ||
							"im".equals(word2) || "sich".equals(word2) || "von".equals(word2) || "sein".equals(word2)||
							"mit".equals(word2) || "und".equals(word2) || "etwas".equals(word2) || "du".equals(word2))) continue;
					// Lists are checked A1, then A2, then B1 for each token in order, so the first
					// listed token decides and a word in several lists gets the lowest level.
					if (deA1HS.contains(word2)) {
						szint2 = "A1";
						a1HS.add(hu_wordV.get(j));
						break;
					}
					if (deA2HS.contains(word2)) {
						szint2 = "A2";
						a2HS.add(hu_wordV.get(j));
						break;
					}
					if (deB1HS.contains(word2)) {
						szint2 = "B1";
						b1HS.add(hu_wordV.get(j));
						break;
					}
				}
				// Otherwise fall back to the frequency count
				if (MyUtil.isEmpty(szint2)) {
					// Thresholds: over 500 gives A1, 31–500 A2, 11–30 B1. A count of 1–10 is
					// tallied as B2 but written as empty. A count of 0 or a missing entry writes
					// empty and is tallied nowhere.
					if (deHMxx > 500) {
						szint2 = "A1";
						a1HS.add(hu_wordV.get(j));
					} else if (deHMxx > 30) {
						szint2 = "A2";
						a2HS.add(hu_wordV.get(j));
					} else if (deHMxx > 10) {
						szint2 = "B1";
						b1HS.add(hu_wordV.get(j));
					} else if (deHMxx > 0) {
						szint2 = "";
						b2HS.add(hu_wordV.get(j));
					}
				}
				resV.add(szint2);

			}

			String s = "";
			for (int j=0; j<resV.size(); j++) {
				if (j != 0) s = s + " ";
				// One meaning writes just its level, e.g. "A1". Several write "1. A1 2. B1".
				if (resV.size() > 1) s = s + (j+1) + ". ";
				s = s + resV.get(j);
			}
			saveToFileWriter2.write(word_code + "\t" + magyar + "\t" + s + "\n");

		}
		saveToFileWriter2.flush();
		saveToFileWriter2.close();

		// Counts are distinct meaning strings across the whole file.
		MyUtil.println("A1: " + a1HS.size());
		MyUtil.println("A2: " + a2HS.size());
		MyUtil.println("B1: " + b1HS.size());
		MyUtil.println("B2: " + b2HS.size());

	}


	/**
	 * Builds an HTML page with image search links (and synonym search links)
	 * for the words of the module's image CSV that have no image yet.
	 */
	public static void imagePrepareSearch(String enhu, String moduleCode) throws Throwable {
		String fileName = "";
		fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/kepes szotar/"+moduleCode+"-image.csv";
		
		File file2 = new File(fileName);
		if (!file2.exists()) {
			MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName);
			return;
		}
		
		String syn = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/synonims/synonyms.txt";
		MyVector synV = MyUtil.getFileInMyVector(syn);
		MyHashMap synMap = new MyHashMap();
		for (int i=0; i<synV.size(); i++) {
			String firstLine = (String)synV.get(i);
			firstLine = firstLine.trim();
			// Only a line containing ".", "," or ";" can start an entry. Other lines are skipped
			// one by one.
			if ((firstLine.indexOf(".")==-1)&&(firstLine.indexOf(",")==-1)&&(firstLine.indexOf(";")==-1)) {
				continue;
			}
			
			// An entry spans several lines, up to an empty line or the next "ANT. " line
			String s= "";
			boolean first = true;
			// This loop advances the outer index i. On an empty line the outer i++ steps past it,
			// so one entry never swallows the next.
			for (; i<synV.size(); i++) {
				String line = (String)synV.get(i);
				line = line.trim();
				// Abbreviations are removed only between spaces, so one at the very start or end
				// of a trimmed line stays.
				line = MyUtil.replaceAll(line, " a. ", "");
				line = MyUtil.replaceAll(line, " ad. ", "");
				line = MyUtil.replaceAll(line, " conj. ", "");
				line = MyUtil.replaceAll(line, " interj. ", "");
				line = MyUtil.replaceAll(line, " p.p. ", "");
				line = MyUtil.replaceAll(line, " prep. ", "");
				line = MyUtil.replaceAll(line, " v. ", "");
				line = MyUtil.replaceAll(line, "  ", " ");
				if ("".equals(line)) {
					break;
				}
				// The shared index is stepped back so the outer loop's i++ lands on the "ANT. "
				// line again; that line then starts its own entry, which is dropped at the "ANT."
				// check.
				if ((!first)&&(line.startsWith("ANT. "))) {
					i--;
					break;
				}
				// A trailing hyphen joins the word with the next line
				if (s.endsWith("-")) {
					s = s.substring(0,s.length()-1)+line;
				} else {
					s+= " "+line;
				}
				first = false;
			}
			s = s.trim();
			if (s.startsWith("ANT.")) {
				continue;
			}
			int pos1 = s.indexOf(".");
			int pos2 = s.indexOf(",");
			int pos3 = s.indexOf(";");
			int pos = pos1;
			// Picks the earliest positive separator. For example, in "big, large. huge" the "." is
			// at 10 and the "," at 3, so the key is "big". A separator at position 0 keeps pos at
			// 0 and the entry is dropped.
			if ((pos<0) || ((pos>0)&&(pos2>0)&&(pos2<pos))) {
				pos = pos2;
			}
			if ((pos<0) || ((pos>0)&&(pos3>0)&&(pos3<pos))) {
				pos = pos3;
			}
			if (pos>0) {
				String key = s.substring(0,pos);
				String rows = s.substring(pos+1).trim();
				s = key+" ";
				MyVector v0 = MyUtil.tokenize(rows, ";", true);
				for (int jj=0; jj<v0.size(); jj++) {
					String row = (String)v0.get(jj);
					
					MyVector v = MyUtil.tokenize(row, ",.;", true);
					for (int j=0; j<v.size(); j++) {
						String word = (String)v.get(j);
						// Only tokens without a space and longer than two characters become
						// synonyms.
						if ((word.indexOf(" ")==-1)&&(word.length()>2)) {
							s+= " "+word;
						}
					}
					if (jj!=v0.size()-1) {
						// Each ";" group is repeated with the key in front, so splitting the value
						// on ";" later gives one search link per group.
						s+= " ; "+key+" ";
					}
				}
				s = s.trim();
				synMap.put(key.toLowerCase(), s.toLowerCase());
			}
		}
		MyUtil.println("syn size: "+synMap.size());
		
		String outEncoding = "UTF-8";
		String outFileName = MyUtil.getFileNameWithoutExtension(fileName) + ".html";
		// The page is written next to the CSV under the same name with ".html", replacing any
		// earlier page.
		BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));
		saveToFileWriter.write("<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"hu-hu\" lang=\"hu-hu\" dir=\"ltr\">");
		saveToFileWriter.write("<head>\n");
		saveToFileWriter.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />\n");
		saveToFileWriter.write("<style>\n");
		
		saveToFileWriter.write("table, th, td {\n");
		saveToFileWriter.write("   border: 1px solid black;\n");
		saveToFileWriter.write("   border-collapse: collapse;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("th, td {\n");
		saveToFileWriter.write("   padding: 5px;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("tr:nth-child(even) {\n");
		saveToFileWriter.write("    background-color: #eee;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("tr:nth-child(odd) {\n");
		saveToFileWriter.write("   background-color:#fff;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("th    {\n");
		saveToFileWriter.write("    background-color: black;\n");
		saveToFileWriter.write("    color: white;\n");
		saveToFileWriter.write("}\n");
		saveToFileWriter.write("</style>\n");
		saveToFileWriter.write("\n");
		saveToFileWriter.write("</head>\n");
		saveToFileWriter.write("<body>\n");
		saveToFileWriter.write("<table>");
		int count = 0;
						MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
						// The first line is the header
						for (int k=1; k<mp3hozV.size(); k++) {
							String line = (String)mp3hozV.get(k);
							// Each data line needs at least six tab-separated fields, because
							// fields 0, 2, 4 and 5 are read.
							MyVector lineV = MyUtil.myTokenize(line, "\t", true);
							String word_code = (String)lineV.get(0);
							String magyar = (String)lineV.get(2);
							String magyarPelda = (String)lineV.get(4);
							
							String brangol = (String)lineV.get(5);
							brangol = brangol.trim().toLowerCase();
							
							String imgpath = "/Users/administrator/Documents/Munka/www.wordsite.example/kepes szotar/"+moduleCode+"/Image-"+word_code+".png";
							boolean exists = (new File(imgpath)).exists();
							if (exists) {
								continue;
							}

							// Fall back to the first entry whose synonym list contains the word
							String synonym = (String)synMap.get(brangol);
							// The spaces around the word make this a whole-word match. When
							// several entries contain the word, the map's iteration order decides
							// which one is used.
							if (synonym==null) {
								Iterator iter = synMap.entrySet().iterator();
								while (iter.hasNext()) {
									Map.Entry entry = (Map.Entry) iter.next();
									String all = " "+(String)entry.getValue()+" ";
									if (all.indexOf(" "+brangol+" ")!=-1) {
										synonym = all;
										break;
									}
								}
							}
							
							// Words with no synonym entry get no row at all, so count numbers only
							// the printed rows.
							if (synonym!=null) {
								saveToFileWriter.write("<tr>");
								count++;
								saveToFileWriter.write("<td>");
								saveToFileWriter.write("<small>"+word_code +") (")    ;                                         
								saveToFileWriter.write((count)+".) </small> ")    ;                                         
								saveToFileWriter.write("<br />")    ;                                         
								saveToFileWriter.write("<b>"+ magyar )      ;                                            
								saveToFileWriter.write(" = "+brangol+"</b>")      ;                                            
								saveToFileWriter.write("<br />")    ;                                         
								saveToFileWriter.write(magyarPelda);                                            
								saveToFileWriter.write("<br />")    ;                                         
								String pl = "";
								if (brangol.indexOf(" ")!=-1) {
									pl = " ??";
								}
								
								
								// Only spaces are escaped, and all other characters go into the
								// URL as they are.
								String q = MyUtil.replaceAll(brangol, " ", "%20");
								saveToFileWriter.write("<a target=\"_blank\" href=\"http://www.wordsite.example/kepekhez/ikonkereses.php?code="+word_code+"&q="+q+"\">Keresés ("+brangol+pl+")</a>");

								if (synonym!=null) {
									MyVector v = MyUtil.tokenize(synonym, ";", true);
									for (int i=0; i<v.size(); i++) {
										String s = (String)v.get(i);
										s = s.toLowerCase(); 
										// Groups equal to the word, or containing it as a whole
										// word, are skipped.
										if (s.equals(brangol)) {
											continue;
										}
										if (s.indexOf(" "+brangol+" ")!=-1) {
											continue;
										}
										
										q = MyUtil.replaceAll(s, " ", "%20");
										saveToFileWriter.write("<br><a target=\"_blank\" href=\"http://www.wordsite.example/kepekhez/ikonkereses.php?code="+word_code+"&q="+q+"\">"+s+"</a>");
									}
								}
								
								
								
								saveToFileWriter.write("</td>");
								saveToFileWriter.write("</tr>\n");
							}
						}

		saveToFileWriter.write("</table>");
		saveToFileWriter.write("</body>\n");
		saveToFileWriter.write("</html>");
		saveToFileWriter.flush();
		saveToFileWriter.close();
	}

	public static void imageRenumber() {
		imageRenumber(false);
	}
	/**
	 * Renames the image files to the word code of the preceding .txt file (ordered by
	 * modification time). The first pass only checks; renaming follows when no error was found.
	 */
	public static void imageRenumber(boolean withRename) {
		String dir = "/Users/administrator/Documents/Munka/www.wordsite.example/kepes szotar/temp atsorszamozas";
		MyVector vv = new MyVector();
		File file = new File(dir);
		File[] files = file.listFiles();
		// If the directory is missing, listFiles returns null and this loop throws.
		for (int j=0; j<files.length; j++) {
			MyVector v = new MyVector();
			v.add(files[j]);
			v.add(Long.valueOf(files[j].lastModified()));
			vv.add(v);
		}
		MyUtil.sortVectorTwoDimension(vv, 1);
		
		boolean volthiba = false;
		
		MyVector historyV = new MyVector();
		String word_code = "";
		for (int j=0; j<vv.size(); j++) {
			MyVector v = (MyVector)vv.get(j);
			File file1 = (File)v.get(0);
			
			String name = file1.getName();
			String path = MyUtil.getDirectoryNameFromFileName(file1.getPath());
			
			if (file1.toString().endsWith(".txt")) {
				// The word code is the file name up to the first space or "("
				word_code = MyUtil.getFileNameWithoutExtension(name);
				int pos = word_code.indexOf(" ");  
				if (pos!=-1) {
					word_code = word_code.substring(0,pos);
				}
				// For example, "1234(2) x.txt" gives "1234".
				pos = word_code.indexOf("(");  
				if (pos!=-1) {
					word_code = word_code.substring(0,pos);
				}
				word_code = word_code.trim();
				continue;
			} else {
				// A repeated code means two images follow the same .txt and would get the same new
				// name. An image before any .txt gets the empty code.
				if (historyV.contains(word_code)) {
					MyUtil.println("*** HIBA! Már szerepelt: "+word_code+"  "+name);
					volthiba = true;
				}
				String newName = word_code+"."+MyUtil.getExtension(name);
				historyV.add(word_code);
				if (withRename) {
					if (!file1.renameTo(new File(path+File.separator+newName))) {
						MyUtil.println("*** HIBA! Nem lehet átnevezni: "+word_code+"  "+name);
						volthiba = true;
					}
				}
			}
		}
		
		// The first call is a dry run. Renaming runs only when no duplicate was reported.
		if (!withRename&&!volthiba) {
			imageRenumber(true);
		}
	}

	
	/**
	 * Reads the tab-separated word list chosen by enhu and current and writes a -WordsIn.csv file
	 * beside it. For each row it splits the numbered senses of field 8 and of the example field,
	 * picks which word of each sense occurs in its example, and writes word_code, the picked words
	 * and the adjusted oldDDD entries.
	 */
	public static void determineWordsInSentences(String enhu, String current)
			throws Throwable {
		
			// Counts senses for which no word was found in the example; it is only incremented,
			// never reported.
			int db = 0;

			String fileName = "";
			if ("ENRU".equals(enhu)) {
				fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
			} else if ("ENDE".equals(enhu)) {
				fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/"+current+"-mp3hoz.txt";
			} else if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
				fileName = "";
			} else {		
				fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/"+current+"-mp3hoz.txt";
			}		


			File file2 = new File(fileName);
			// When the input file is absent nothing is written and no output file is created.
			if (!file2.exists()) { 
				MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName); 			
				return; 
			}

			String outEncoding = "UTF-8";
			String outFileName = MyUtil.getFileNameWithoutExtension(fileName)+"-WordsIn.csv";
			BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));
			
			MyVector mp3hozV = MyUtil.getFileInMyVector(fileName,"UTF-8",0);
			
			// Starts at k=1, so the first line of the file is never processed.
			for (int k = 1; k <= mp3hozV.size()-1; k++) {
				String line = (String) mp3hozV.get(k);
				MyVector lineV = MyUtil.myTokenize(line, "\t", true);
	
				// Rows with fewer than 9 tab fields are skipped; fields 10 to 13 are optional and
				// default to empty.
				if (lineV.size()<9) continue;
								
				String word_code = (String) lineV.get(0);
				String categories = (String) lineV.get(1); // "CATEGORIES"
				Integer one_series = MyUtil.stringToInt((String)lineV.get(2)); // ONESERIES
				Integer was0after = MyUtil.stringToInt((String)lineV.get(3)); // WAS0AFTER
				Integer level1 = MyUtil.stringToInt((String)lineV.get(4)); // LEVEL1
				String szint = (String) lineV.get(5); // "SZINT"
			
				String brangol = (String) lineV.get(6); // "BRANGOL"
				String usangol = (String) lineV.get(7); // "USANGOL"
				String magyar = (String) lineV.get(8); // "HU"
				
				String megj = (String) lineV.get(9); // "MEGJ"
				
				String usangolPelda = "";
				if (lineV.size()-1>=10) usangolPelda = (String) lineV.get(10); // "US PÉLDA"
				String brangolPelda = "";
				if (lineV.size()-1>=11) brangolPelda = (String) lineV.get(11); // "BR PÉLDA"
				String huPelda = "";
				if (lineV.size()-1>=12) huPelda = (String) lineV.get(12);
				String oldDDD = ""; 
				if (lineV.size()-1>=13) oldDDD = (String) lineV.get(13);
				
				
				// Non-breaking spaces are turned into plain spaces first because trim() only
				// strips characters up to U+0020 and would leave U+00A0 in place.
				brangol = MyUtil.replaceAll(brangol,"\u00a0"," ");
				usangol = MyUtil.replaceAll(usangol,"\u00a0"," ");
				magyar = MyUtil.replaceAll(magyar,"\u00a0"," ");
				brangolPelda = MyUtil.replaceAll(brangolPelda,"\u00a0"," ");
				huPelda = MyUtil.replaceAll(huPelda,"\u00a0"," ");
				usangolPelda = MyUtil.replaceAll(usangolPelda,"\u00a0"," ");
				
				brangol = brangol.trim();
				usangol = usangol.trim();
				magyar = magyar.trim();
				brangolPelda = brangolPelda.trim();		
				huPelda = huPelda.trim();	
				usangolPelda = usangolPelda.trim();
				szint = szint.trim();
				megj = megj.trim();
												
				// *************************************************************************************************
				// ***   magyar   ***
				// *************************************************************************************************
												
				// példa: magyar:
				// 1. (les) Tipp. , 2. Zsargon. , 3. Vulgáris.
										
					MyVector hu_wordV = new MyVector();
					{
						String temp = magyar.trim();
						// Cuts "1. (les) Tipp. , 2. Zsargon. , 3. Vulgáris." at each next "N."
						// into "1. (les) Tipp. ,", "2. Zsargon. ,", "3. Vulgáris.". Numbering is
						// single-digit, so at most nine senses are split.
						for (int i=1; i<=9; i++) {
							String prefix = ""+i+".";
							if (temp.startsWith(prefix)) {
								prefix = ""+(i+1)+".";
								int pos = temp.indexOf(prefix);
								if (pos==-1) {
									hu_wordV.add(temp);
									temp = "";
								} else {
									hu_wordV.add(temp.substring(0,pos).trim());
									temp = temp.substring(pos).trim();							
								}
							}
						}
						// Text without a leading "1." becomes one unnumbered sense.
						if (hu_wordV.size()==0) hu_wordV.add(temp);
					}
					
					// példa: oldDDD:
					// 1. megérinteni, 2. zörögni
							
					MyVector oldDDDV = new MyVector();
					{
						String temp = oldDDD.trim();
						for (int i=1; i<=9; i++) {
							String prefix = ""+i+".";
							if (temp.startsWith(prefix)) {
								prefix = ""+(i+1)+".";
								int pos = temp.indexOf(prefix);
								if (pos==-1) {
									oldDDDV.add(temp);
									temp = "";
								} else {
									oldDDDV.add(temp.substring(0,pos).trim());
									temp = temp.substring(pos).trim();							
								}
							}
						}
						if (oldDDDV.size()==0) oldDDDV.add(temp);
					}
					
					// példa: hu_exampleV:
					// 1. A napon (helytelen: a napon), 2. Ma (helytelen: ma)
				
						MyVector hu_exampleV = new MyVector();
						{
							String temp = huPelda.trim();
							for (int i=1; i<=9; i++) {
								String prefix = ""+i+".";
								if (temp.startsWith(prefix)) {
									prefix = ""+(i+1)+".";
									int pos = temp.indexOf(prefix);
									if (pos==-1) {
										hu_exampleV.add(temp);
										temp = "";
									} else {
										hu_exampleV.add(temp.substring(0,pos).trim());
										temp = temp.substring(pos).trim();							
									}
								}
							}
							if (hu_exampleV.size()==0) hu_exampleV.add(temp);
						}
							
						// A size mismatch is only logged; the loop below takes the smaller count,
						// so surplus senses or examples are dropped.
						if (hu_wordV.size()!=hu_exampleV.size()) {
							MyUtil.println("*** hu_wordV.size() != hu_exampleV.size()  ***"+hu_wordV+"!="+hu_exampleV+"*** ("+word_code+") BR: "+brangol+" --- HU: "+magyar+" --- BREX: "+brangolPelda+" --- HUEX: "+huPelda);
						}

						MyVector res1V = new MyVector();
						MyVector res2V = new MyVector();
						for (int i=0; i<Math.min(hu_wordV.size(),hu_exampleV.size()); i++) {	
							magyar = (String)hu_wordV.get(i);
							huPelda = (String)hu_exampleV.get(i);
							
							for (int j=1; j<=9; j++) {
								if (magyar.startsWith(""+j+".")) {
									// substring(2) removes exactly one digit and its dot, which
									// matches the 1 to 9 range used when splitting.
									magyar = magyar.substring(2).trim();
									break;
								}	
							}// for
							
							for (int j=1; j<=9; j++) {
								if (huPelda.startsWith(""+j+".")) {
									huPelda = huPelda.substring(2).trim();
									break;
								}	
							}// for
									
							String magyarLower = magyar.toLowerCase();
							String magyarLowerWithoutAccents = MySearching.withoutAccents(magyarLower);
								
							// The leading space is removed from the delimiters, so each sense is
							// split only at punctuation and a multi-word expression stays one
							// token. Steps 3 and 4 depend on that, while the example below is also
							// split at spaces.
							String delim = MyUtil.replaceAll(" ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"," ","");
							// wordV, wordLowerV and wordLowerWithoutAccentsV are read with the
							// same index j, so lowercasing and accent removal must keep the token
							// boundaries unchanged. curWord is always taken from wordV, keeping
							// its original case.
							MyVector wordV = MyUtil.tokenize(magyar, delim, true);							
							MyVector wordLowerV = MyUtil.tokenize(magyarLower, delim, true);
							MyVector wordLowerWithoutAccentsV = MyUtil.tokenize(magyarLowerWithoutAccents, delim, true);
							
							String huPeldaLower = huPelda.toLowerCase();
							String huPeldaLowerWithoutAccents = MySearching.withoutAccents(huPeldaLower);
							MyVector huPeldaLowerV = MyUtil.tokenize(huPeldaLower, "  ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387", true);
							MyVector huPeldaLowerWithoutAccentsV = MyUtil.tokenize(huPeldaLowerWithoutAccents, "  ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387", true);
							
							// The six steps run from strictest to loosest, and each one runs only
							// while no word has been found.
							String curWord = "";
							
							// 1.)... megvan akkor is, ha a magyar szó a példában szókezdetként előfordul:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerV.size(); j++) {
								String wordLower = (String)wordLowerV.get(j);
								for (int l=0; l<huPeldaLowerV.size(); l++) {
									String str = (String)huPeldaLowerV.get(l);			
									// This break leaves only the inner loop; a later word of the
									// sense that also matches replaces curWord.
									if (str.startsWith(wordLower)) { curWord = (String)wordV.get(j); break; }									
								}// for l
							} }// for j
							
							// 2.)... ugyanez ékezetek nélkül:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
									String str = (String)huPeldaLowerWithoutAccentsV.get(l);			
									if (str.startsWith(wordLower)) { curWord = (String)wordV.get(j); break; }									
								}// for l
							} }// for j
							
							// 3.)... többszavas kifejezés, ha ékezetek nélkül egészben benne van a példában:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);							
								if (wordLower.indexOf(" ")==-1) continue;
								if (huPeldaLowerWithoutAccents.indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }									
							} }// for j
							
							// 4.)... többszavas kifejezés, ha minden szava (a névelőket kihagyva) megtalálható a példában:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								if (wordLower.indexOf(" ")==-1) continue;			
								MyVector v = MyUtil.tokenize(wordLower, " ", true); 
								int talaltDb = 0;
								for (int m=0; m<v.size(); m++) {
									wordLower = (String)v.get(m);
										
									if ("ENDE".equals(enhu)) {
										// German articles and these auxiliary words count as found
										// without being looked up, so "der Hund" needs only "hund"
										// in the example.
										if ("der".equals(wordLower) || "die".equals(wordLower) || "das".equals(wordLower)) { talaltDb++; continue; } 
										if ("r".equals(wordLower) || "e".equals(wordLower) || "s".equals(wordLower)) { talaltDb++; continue; } 
										if ("ein".equals(wordLower)) { talaltDb++; continue; } 
										if ("eine".equals(wordLower)) { talaltDb++; continue; } 
										if ("sein".equals(wordLower)) { talaltDb++; continue; } 
										if ("sich".equals(wordLower)) { talaltDb++; continue; } 
										if ("haben".equals(wordLower)) { talaltDb++; continue; } 
									} else if ("ENHU".equals(enhu)) {
										// For ENHU the articles a and az are counted as found in
										// the same way.
										if ("a".equals(wordLower) || "az".equals(wordLower)) { talaltDb++; continue; }  										
									}
										
									for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
										String str = (String)huPeldaLowerWithoutAccentsV.get(l);	
										// Words of five or more letters may occur anywhere inside
										// an example word; shorter ones must start it, which keeps
										// short words from matching by chance.
										if (wordLower.length()>=5) { if (str.indexOf(wordLower)!=-1) { talaltDb++; break; } }										
										else { if (str.startsWith(wordLower)) { talaltDb++; break; } }
									}// for l
								}// for m
								// A multi-word expression is accepted only if every one of its
								// words was counted.
								if (talaltDb==v.size()) { curWord = (String)wordV.get(j); break; }	
							} }// for j
							
							// 5.)... megvan akkor is, ha a szó bárhol benne van a példa egy szavában:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
									String str = (String)huPeldaLowerWithoutAccentsV.get(l);			
									if (str.indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }									
								}// for l
							} }// for j
										
							
							// 6.)... megvan akkor is, ha a szót (a végét, németben az elejét is) lecsupaszítom:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								
									if ("ENDE".equals(enhu)) {
										
										// Only words longer than four letters are stripped, and
										// the else-if chain removes at most one ending, the first
										// in the listed order. A single prefix is then cut from
										// what remains.
										if (wordLower.length() > 4) {
										
											if (wordLower.endsWith("en")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("n")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("e")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("er")) wordLower = wordLower.substring(0,wordLower.length()-2);
											
											if (wordLower.startsWith("zu")) wordLower = wordLower.substring(2);
											else if (wordLower.startsWith("mit")) wordLower = wordLower.substring(3);
											else if (wordLower.startsWith("auf")) wordLower = wordLower.substring(3);
											
										}
										
									} else if ("ENRU".equals(enhu)) {	
											
										if (wordLower.length() > 4) {
											
											if (wordLower.endsWith("а")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ый")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("ое")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("о")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ь")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ё")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ться")) wordLower = wordLower.substring(0,wordLower.length()-4);
											else if (wordLower.endsWith("ий")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("ой")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("я")) wordLower = wordLower.substring(0,wordLower.length()-1);
											
										}	
										
									} else if ("ENHU".equals(enhu)) {
										
											if (wordLower.length() > 4) {
										
												// Longer endings are tested before shorter ones that
												// they end with, such as "tt" before "t" and "val"
												// before "al". Reordering them changes which ending
												// is removed.
												if (wordLower.endsWith("tt")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("et")) wordLower = wordLower.substring(0,wordLower.length()-2);
												
												else if (wordLower.endsWith("t")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("sz")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("szik")) wordLower = wordLower.substring(0,wordLower.length()-4);
												else if (wordLower.endsWith("ik")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("i")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("on")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("en")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ön")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("val")) wordLower = wordLower.substring(0,wordLower.length()-3);
												else if (wordLower.endsWith("vel")) wordLower = wordLower.substring(0,wordLower.length()-3);
												else if (wordLower.endsWith("al")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("el")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("és")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ó")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("ás")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ok")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ol")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("k")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("ő")) wordLower = wordLower.substring(0,wordLower.length()-1);
											}							
										}
								
										for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
											String str = (String)huPeldaLowerWithoutAccentsV.get(l);	
											if (str.indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }
											else if ("ENDE".equals(enhu)) { 
												// These German spelling variants are tried only when
												// the plain stripped form is not found in that
												// example word.
												if (str.indexOf(MyUtil.replaceAll(wordLower, "ie", "o"))!=-1) { curWord = (String)wordV.get(j); break; }
												if (str.indexOf(MyUtil.replaceAll(wordLower, "re", "ra"))!=-1) { curWord = (String)wordV.get(j); break; }
												if (str.indexOf(MyUtil.replaceAll(wordLower, "ge", ""))!=-1) { curWord = (String)wordV.get(j); break; }
												if (MyUtil.replaceAll(str, "ge", "").indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }																						
											}

										}// for l
								
							} }// for j
							
							
							// An unmatched sense is still added as an empty entry, so positions in
							// res1V keep lining up with the sense numbers.
							if (MyUtil.isEmpty(curWord)) {
								db++;
								MyUtil.println(word_code+":  "+magyar+" ?? "+huPelda+"  ///// "+wordLowerV+"  /////  "+huPeldaLowerV);								
							}
							res1V.add(curWord);
							
							
							// *************************************************************************************************
							// ***   OLD DDD   ***
							// *************************************************************************************************
							oldDDD = (i < oldDDDV.size()) ? (String)oldDDDV.get(i) : "";
							for (int j=1; j<=9; j++) {
								if (oldDDD.startsWith(""+j+".")) {
									oldDDD = oldDDD.substring(2).trim();
									break;
								}	
							}// for
							
							// An article is prepended only if that exact phrase occurs in the
							// sense text. The four groups apply one after another, so one group
							// can extend what an earlier one added. For example, "Hund" becomes
							// "der Hund" when the sense contains "der Hund".
							if (magyar.indexOf("der "+oldDDD)!=-1) oldDDD = "der "+oldDDD;
							else if (magyar.indexOf("die "+oldDDD)!=-1) oldDDD = "die "+oldDDD;
							else if (magyar.indexOf("das "+oldDDD)!=-1) oldDDD = "das "+oldDDD;
							
							if (magyar.indexOf("r/e/s "+oldDDD)!=-1) oldDDD = "r/e/s "+oldDDD;
							else if (magyar.indexOf("r/e "+oldDDD)!=-1) oldDDD = "r/e "+oldDDD;
							else if (magyar.indexOf("r/s "+oldDDD)!=-1) oldDDD = "r/s "+oldDDD;
							else if (magyar.indexOf("e/s "+oldDDD)!=-1) oldDDD = "e/s "+oldDDD;	
							
							if (magyar.indexOf("r "+oldDDD)!=-1) oldDDD = "r "+oldDDD;
							else if (magyar.indexOf("e "+oldDDD)!=-1) oldDDD = "e "+oldDDD;
							else if (magyar.indexOf("s "+oldDDD)!=-1) oldDDD = "s "+oldDDD;
							
							if (magyar.indexOf(oldDDD+"/in")!=-1) oldDDD = oldDDD+"/in";
							else if (magyar.indexOf(oldDDD+"/r/s")!=-1) oldDDD = oldDDD+"/r/s";							
							else if (magyar.indexOf(oldDDD+"/r")!=-1) oldDDD = oldDDD+"/r";
							
																									
							
							res2V.add(oldDDD); 
							
							
						}// for
										
						String str1 = "";
						for (int i=0; i<res1V.size(); i++) {
							if (i!=0) str1 += " "; 
							// Numbers are added only when there is more than one entry: two
							// entries give "1. a 2. b", while a single entry gives just "a".
							if (res1V.size()>1) str1 += ""+(i+1)+". ";
							str1 += res1V.get(i);
						}
						String str2 = "";
						for (int i=0; i<res2V.size(); i++) {
							if (i!=0) str2 += " "; 
							if (res2V.size()>1) str2 += ""+(i+1)+". ";
							str2 += res2V.get(i);
						}
						
						// Fields are separated by tabs even though the file is named .csv.
						saveToFileWriter.write(word_code+"\t"+str1+"\t"+str2+"\n");						
							
				// *************************************************************************************************
				
			}// for k
			
			// The writer is flushed and closed only when the loop completes; an exception thrown
			// earlier leaves it open.
			saveToFileWriter.flush();
			saveToFileWriter.close();
		

	}// determineWordsInSentences



	public static void removeFromLabelTrack(MyVector dirV)  throws Throwable {
		removeFromLabelTrack(dirV,".Label Track");
		removeFromLabelTrack(dirV,".inexample");
	}
	
	
	// Labels of a directory that also occur in a later directory get the "old_" prefix;
	// the changed label file is written next to the original with the "_uj" suffix.
	public static void removeFromLabelTrack(MyVector dirV,String fileNameExt)  throws Throwable {
		
		// Only directories before the last are rewritten; the last one only supplies names. Each
		// directory path must end with a separator, since file names are appended directly to it.
		for (int ii=0;ii<dirV.size()-1;ii++) {
			
			// Holds every label name found in any later directory. Names already starting with
			// "old_" are left out, so a label that was renamed earlier is never prefixed a second
			// time.
			MyHashSet  nameHashSet=new MyHashSet();		
			
			for (int jj=(ii+1);jj<dirV.size();jj++) {
			
				String dir=(String)dirV.get(jj);
			
				File file=new File(dir);		
				String []names2=file.list();			
		
				for (int j=0;j<names2.length;j++){
					if (names2[j].endsWith(fileNameExt)) {
						
						String labelTrackFileName=dir+names2[j];						
						
						MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName,
		    					"UTF-8",0);
												
						for (int labelLineNumber=0;labelLineNumber<labelTrackV.size();labelLineNumber++){
							String labelLine=(String) labelTrackV.get(labelLineNumber);
							MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");
							// Lines with other than three tab-separated fields are only reported;
							// such lines still add their third field if they have one.
							if (labelLineV.size()!=3) {
								MyUtil.println("LabelLine.size()!=3 "+labelLine);
							}
							
							if (labelLineV.size()>=3) {
								String name=(String)labelLineV.get(2);
								if (!name.startsWith("old_")) {
									nameHashSet.add(name);
								}
							}
						}
					}			
				}
			}	// jj
	
			
				
			String dir=(String)dirV.get(ii);
			
			File file=new File(dir);		
			String []names2=file.list();	
			
			for (int j=0;j<names2.length;j++){				
				if (names2[j].endsWith(fileNameExt)) {
					
					boolean volt=false;			
					
					String labelTrackFileName=dir+names2[j];
					
					MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName,
	    					"UTF-8",0);			
								
					StringBuilder sb=new StringBuilder();
									
					for (int labelLineNumber=0;labelLineNumber<labelTrackV.size();labelLineNumber++){
						String labelLine=(String) labelTrackV.get(labelLineNumber);
						MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");
						if (labelLineV.size()!=3) {
							MyUtil.println("LabelLine.size()!=3 "+labelLine+"  "+labelTrackFileName);
						}
					
						// Each line needs at least two fields (start and end), or the get calls
						// fail.
						String start=	(String)labelLineV.get(0);
						String end=		(String)labelLineV.get(1);

						// A line without a third field is written back with "*" as its name.
						String name="*";
						if (labelLineV.size()>=3) 
							name=	(String)labelLineV.get(2);																		

						// A label that also occurs in a later directory is kept but renamed, for
						// example "intro" becomes "old_intro".
						if (nameHashSet.contains(name)) {
							volt=true;
							name="old_"+name;
						}
							

																	
						sb.append(start+"");
						sb.append("\t"+end);
						sb.append("\t"+name);
						sb.append("\n");												
												
					}
					
					// The "_uj" file is written only when at least one label was renamed, so
					// unchanged label files get no copy.
					if (volt) {
						  String outEncoding="UTF-8";			  
					      String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+fileNameExt+"_uj";  
					      BufferedWriter saveToFileWriter=
							 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));
					      MyUtil.println("Új lesz:"+outFileName);
					      saveToFileWriter.write(sb.toString());
					      saveToFileWriter.flush();
						  saveToFileWriter.close();  										
					}
				}
			}
		}
		    					
	}
	

	public static void javaToIOS() throws Throwable {
		String javaFile="/Users/administrator/Documents/workspace-android/VocabApp/src/hu/vocabapp/MyPlayMp3.java";
		String outEncoding="UTF-8";			  
	    String outFileName=MyUtil.getFileNameWithoutExtension(javaFile)+".iOS";
	    BufferedWriter saveToFileWriter=
	      new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));	  
	        
		MyVector fileV=MyUtil.getFileInMyVector(javaFile, "UTF-8", 0);
		StringBuilder sb=new StringBuilder();
		for (int lineNumber=0;lineNumber<fileV.size();lineNumber++){
			
			String line=	(String)fileV.get(lineNumber);
			String linetrim=line.trim();
			// Method headers are recognised only when the modifier, the parentheses and the
			// opening brace are on one line and the line is not a class declaration. Every other
			// line is copied unchanged.
			if ((linetrim.startsWith("public") || linetrim.startsWith("private")) &&
					(line.indexOf(" class ")==-1) && (line.indexOf("(")!=-1)&& (line.indexOf(")")!=-1)
					&& (line.indexOf("{")!=-1))  {
				int pos1=line.indexOf("(");
				int pos2=line.indexOf(")");
				String start=line.substring(0,pos1);
				String param=line.substring(pos1+1,pos2);
				MyVector startV=MyUtil.tokenize(start, " ");
				String funcname=(String)startV.get(startV.size()-1);
				String retparam=(String)startV.get(startV.size()-2);		
				
				line="";
				if (start.indexOf("private")!=-1) {
					line+="//private\n";
				}
				if (start.indexOf("static")!=-1) {
					line+= "+ ";   // static function
				} else {
					line+=	"- ";
				}
			
				boolean init=false;
				// Exactly two words before "(" means there is no return type, as in a constructor.
				// It becomes an "id"-returning "init_" method.
				if (linetrim.startsWith("public") && (startV.size()==2)) {
					init=true;
					retparam="id";
				}
				
				line+="("+retparam+") ";
				if (init) {
					line+="init_"; // init
				}
				line+=funcname;
				// For example "private int foo(String a) {" becomes "//private", then "- (int)
				// foo:(String) a {". Each parameter must have both a type and a name.
				if (!MyUtil.isEmpty(param)) {
					
					MyVector paramV=MyUtil.tokenize(param, ",",true);
					
					for (int i=0;i<paramV.size();i++) {
						MyVector curparamV=MyUtil.tokenize((String)paramV.get(i), " ");
						
						if (i==0) {
							line+=":";
						} else {				
							line+=	"  "+ curparamV.get(1)+":";						
						}
												
						line+=	"("+curparamV.get(0)+")";				
						line+=	" "+curparamV.get(1);
					}//for					
					
					line+=	" {";
				} else {
					line+=	" {";
				}
					
				if (init) {					
					// The init body is appended to the same output line, without line breaks.
					line+=	"????    if (self = [super init] ) {";
					line+=	"        //";
					line+=	"    }";
					line+=	"return self;";
					line+=	"}";
				}				
		}
							
		sb.append(line);
		sb.append("\n");
		}		
	
		saveToFileWriter.write(sb.toString());
		saveToFileWriter.flush();
		saveToFileWriter.close();  						  
	}				
	
	
	public static void convertLangStringsToIOS() throws Exception {
				
		String dir="/Users/administrator/Downloads/";
		
		String xdir="/Users/administrator/Documents/workspace-android/VocabApp/res/";
				
		MyVector enV=getLangStrings(xdir+"values/strings.xml");
		MyVector deV=getLangStrings(xdir+"values-de/strings.xml");
		MyVector huV=getLangStrings(xdir+"values-hu/strings.xml");
		MyVector ruV=getLangStrings(xdir+"values-ru/strings.xml");
		
		for (int i=0;i<enV.size();i++){
			MyCodeString cs=(MyCodeString)enV.get(i);
			String code=(String)cs.code;
			// Keys ending in "_enhu", "_enru" or "_dehu" are skipped here, but they are still
			// written to the English dictionary.
			if (code.endsWith("_enhu") || code.endsWith("_enru") || code.endsWith("_dehu")) {
				continue;
			}
			// English entries whose key is missing from a translation are appended to it with the
			// English text. This way every dictionary holds every copied English key.
			boolean volt=false;
			for (int j=0;j<deV.size();j++){
				MyCodeString cs2=(MyCodeString)deV.get(j);
				String code2=(String)cs2.code;
				if (code.equals(code2)) {
					volt=true;
					break;
				}
			}
			if (!volt) {
				deV.add(cs);
			}			
			
			volt=false;
			for (int j=0;j<huV.size();j++){
				MyCodeString cs2=(MyCodeString)huV.get(j);
				String code2=(String)cs2.code;
				if (code.equals(code2)) {
					volt=true;
					break;
				}
			}
			if (!volt) {
				huV.add(cs);
			}			
			
			volt=false;
			for (int j=0;j<ruV.size();j++){
				MyCodeString cs2=(MyCodeString)ruV.get(j);
				String code2=(String)cs2.code;
				if (code.equals(code2)) {
					volt=true;
					break;
				}
			}
			if (!volt) {
				ruV.add(cs);
			}			
		}
		
		
			
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_en = [\n");		
		   for (int i=0;i<enV.size();i++){
			   MyCodeString cs=(MyCodeString)enV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   // Double quotes are escaped for the Swift literal, so say "hi" becomes say \"hi\".
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   // The last entry gets no trailing comma.
			   if (i!=enV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"en.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
		
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_de = [\n");		
		   for (int i=0;i<deV.size();i++){
			   MyCodeString cs=(MyCodeString)deV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   if (i!=deV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"de.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
				
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_hu = [\n");		
		   for (int i=0;i<huV.size();i++){
			   MyCodeString cs=(MyCodeString)huV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   if (i!=huV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"hu.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
		
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_ru = [\n");		
		   for (int i=0;i<ruV.size();i++){
			   MyCodeString cs=(MyCodeString)ruV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   if (i!=ruV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"ru.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
	}		
	
				
	/**
	 * Reads Android strings.xml lines into code/text pairs, in file order. Each <string> element
	 * must open and close on the same line. The text is taken verbatim, without decoding entities.
	 */
	public static MyVector getLangStrings(String fileName){
		MyVector retV=new MyVector();
		MyVector engV=	MyUtil.getFileInMyVector(fileName, 
	 	  "UTF-8", -1);
		for (int i=0;i<engV.size();i++){
			String line=(String)engV.get(i);	   
			int pos=line.indexOf("<string name=\"");
			if (pos!=-1) {
				// 14 is the length of the search prefix <string name=", so the code starts right
				// after its opening quote.
				int pos2=line.indexOf("\"", pos+14);  
				String code=line.substring(pos+14, pos2);
				int pos3=line.indexOf(">", pos2+1);
				int pos4=line.indexOf("</string>", pos2+1);
				// The text runs from the first ">" after the name to "</string>".
				String transl=line.substring(pos3+1,pos4);	  		  
				MyCodeString cs=new MyCodeString(code, transl);
				retV.add(cs);
			}
		}
		return retV;
	}

	
	
	public static void makeEnglish(){
		try {
			String dir=
			"/Users/administrator/Documents/Munka/www.vocabsite.example/";			
			 

			String enhu=""; // en hu ru		  
			String moduleCode="A2";
			
			MyMakeEnglish.imagePrepareSearch(enhu, moduleCode);						
						
			String kgo="2.5";
			
			
			
		} catch (Throwable t) {MyUtil.msgError(t);}
	}		
	
	
	/**
	 * Replaces a base vowel followed by a combining accent with the single precomposed Hungarian
	 * letter. Circumflex is mapped to double acute as well, so "o" plus U+0302 becomes U+0151.
	 * Text that is already precomposed passes through unchanged.
	 */
	public static String convertEnglishHungarianAccents(String magyar) {		
	     magyar =MyUtil. replaceAll (magyar ,"a\u0301" ,"\u00E1");
	     magyar =MyUtil. replaceAll (magyar ,"e\u0301" ,"\u00E9");
	     magyar =MyUtil. replaceAll (magyar ,"i\u0301" ,"\u00ED");
	     magyar =MyUtil. replaceAll (magyar ,"o\u0301" ,"\u00F3");
	     magyar =MyUtil. replaceAll (magyar ,"o\u0308" ,"\u00F6");
	     magyar =MyUtil. replaceAll (magyar ,"o\u030B" ,"\u0151");
	     magyar =MyUtil. replaceAll (magyar ,"o\u0302" ,"\u0151");
	     magyar =MyUtil. replaceAll (magyar ,"u\u0301" ,"\u00FA");
	     magyar =MyUtil. replaceAll (magyar ,"u\u0308" ,"\u00FC"); 
	     magyar =MyUtil. replaceAll (magyar ,"u\u030B" ,"\u0171");
	     magyar =MyUtil. replaceAll (magyar ,"u\u0302" ,"\u0171");
	 	
		 magyar =MyUtil. replaceAll (magyar ,"A\u0301" ,"\u00C1");
		 magyar =MyUtil. replaceAll (magyar ,"E\u0301" ,"\u00C9");
		 magyar =MyUtil. replaceAll (magyar ,"I\u0301" ,"\u00CD");
		 magyar =MyUtil. replaceAll (magyar ,"O\u0301" ,"\u00D3");
		 magyar =MyUtil. replaceAll (magyar ,"O\u0308" ,"\u00D6");
		 magyar =MyUtil. replaceAll (magyar ,"O\u030B" ,"\u0150");
		 magyar =MyUtil. replaceAll (magyar ,"O\u0302" ,"\u0150");
		 magyar =MyUtil. replaceAll (magyar ,"U\u0301" ,"\u00DA");
		 magyar =MyUtil. replaceAll (magyar ,"U\u0308" ,"\u00DC"); 
		 magyar =MyUtil. replaceAll (magyar ,"U\u030B" ,"\u0170");
		 magyar =MyUtil. replaceAll (magyar ,"U\u0302" ,"\u0170");
		 
		 return magyar;

	}
}
