package com.zalmelin.makedb;

import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashSet;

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
}
