package com.zalmelin.makedb;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.uiutil.MyMain;
import com.zalmelin.util.MyUtil;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Builds HTML listings from dictionary files, pairing each entry of one dictionary with the
 * matching entries of others under the same lookup code.
 */
public class MyMakeDb implements MyMakeDbInterface {

  /**
   * Writes Greek entries from Strong_HU.dic to an HTML file, each followed by the Balázs K.,
   * Thayer and Strong entries found under the same lookup code.
   */
  public static void ogorogLektoralashoz() {
    try {
      
      BufferedWriter saveToFileWriter=null;
      
      MyDictDbFile dict  = new  MyDictDbFile ("databases/Strong_HU.dic");
      
      MyDictDbFile strongDb = new MyDictDbFile("databases/Strong_EN.dic");
      MyDictDbFile balazsDb = new MyDictDbFile("databases/BalazsKaroly.dic"); 
      MyDictDbFile thayerDb = new MyDictDbFile("databases/Thayer.dic"); 
      
      {
        String filename="/Users/administrator/Downloads/gorog3.html";
        saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF-8"));
        saveToFileWriter.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
        saveToFileWriter.write("<head>");
        saveToFileWriter.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
        saveToFileWriter.write("</head>");
      }     
      MyLanguageUtil.setCurLanguageCodeUnofficial("hu");
      MyLanguageUtil.languageProperties=null;
      
      int size=dict.getItemRowCount();
      // The row count read above is replaced, so the loop covers rows 900 to 999.
      int start=900; size=100;
      for (int rowID=start; rowID<start+size; rowID++) {
        String str="";
        // This code is the key used to look up the same word in each reference dictionary.
        String strong=dict.getDictLookupCodeStr(rowID);
        MyDictParam param=dict.getDictParam(rowID);
        str+="<b><font size=+3>"+param.code+"</font></b>\n";        
        str+="<b><font size=+3>"+dict.getDictCodeWordscriptTransliterationStr(rowID)+"</font></b>\n";
        str+=dict.getDbItemDescription(rowID)+"\n";
        str+="\n\n";
        str+="---------------> Info\n";
        
        {
          // A result of -1 means no entry for this code, and that source's block is left out.
          int rowID2=balazsDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=balazsDb.getDictParam(rowID2);
            // The non-breaking spaces between code and wordscript become &nbsp; in the escaping
            // below.
            str+="<b><i>Balázs K. (G"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=balazsDb.getDbItemDescription(rowID2)+"\n\n\n";
          }
        }   
        
        {
          int rowID2=thayerDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=thayerDb.getDictParam(rowID2);
            str+="<b><i>Thayer (G"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=thayerDb.getDbItemDescription(rowID2)+"\n\n\n";
          }
        }        
        
        {
          int rowID2=strongDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=strongDb.getDictParam(rowID2);
            str+="<b><i>Strong (G"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=strongDb.getDbItemDescription(rowID2)+"\n\n";
          }
        }
        
        str+="<---------------\n";
        str+="\n\n\n";
        
        // Ampersands are escaped before the later steps so that the "&gt;" and "&nbsp;" entities
        // they insert keep a single ampersand instead of turning into "&amp;gt;".
        str=MyUtil.replaceAll(str, "&", "&amp;"); // ez csak először!
        // The arrow in the Info marker line becomes "-&gt;".
        str=MyUtil.replaceAll(str, "->", "-&gt;");
        str=MyUtil.replaceAll(str, "\u00A0", "&nbsp;");
        str=MyUtil.replaceAll(str, "\r\n", "<br>\n");
        str=MyUtil.replaceAll(str, "\r", "<br>\n");
        str=MyUtil.replaceAll(str, "\n", "<br>\n");
        saveToFileWriter.write(str);
      }
      saveToFileWriter.flush();
      saveToFileWriter.close();      
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }
  

  /**
   * Same layout as the Greek listing, for Hebrew entries, with BDB and Strong as the reference
   * sources.
   */
  public static void oheberLektoralashoz() {
    try {
      
      BufferedWriter saveToFileWriter=null;
      
      MyDictDbFile dict  = new  MyDictDbFile ("databases/Strong_HU_HEB.dic");      
      MyDictDbFile strongDb = new MyDictDbFile("databases/Strong_EN.dic");
      MyDictDbFile bdbDb = new MyDictDbFile("databases/BDB.dic");
      
      {
        String filename="/Users/administrator/Downloads/heber3.html";
        saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF-8"));
        saveToFileWriter.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
        saveToFileWriter.write("<head>");
        saveToFileWriter.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
        saveToFileWriter.write("</head>");
      }     
      MyLanguageUtil.setCurLanguageCodeUnofficial("hu");
      MyLanguageUtil.languageProperties=null;
      
      int size=dict.getItemRowCount();
      // The loop covers rows 1000 to 1999, whatever the row count read above.
      int start=1000; 
      size=1000;
      for (int rowID=start; rowID<start+size; rowID++) {
        String str="";
        String strong=dict.getDictLookupCodeStr(rowID);
        MyDictParam param=dict.getDictParam(rowID);
        str+="<b><font size=+3>"+param.code+"</font></b>\n";        
        str+="<b><font size=+3>"+dict.getDictCodeWordscriptTransliterationStr(rowID)+"</font></b>\n";
        str+=dict.getDbItemDescription(rowID)+"\n";
        str+="\n\n";
        str+="---------------> Info\n";
        
        {
          int rowID2=bdbDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=bdbDb.getDictParam(rowID2);
            str+="<b><i>BDB (H"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=bdbDb.getDbItemDescription(rowID2)+"\n\n\n";
          }
        }   
        
        {
          int rowID2=strongDb.lookupDictID(strong);
          if (rowID2!=-1) {
            MyDictParam param2=strongDb.getDictParam(rowID2);
            str+="<b><i>Strong (H"+param2.code+"\u00A0\u00A0 "+param2.getWordscript()+"):</i></b>\n";
            str+=strongDb.getDbItemDescription(rowID2)+"\n\n";
          }
        }
        
        str+="<---------------\n";
        str+="\n\n\n";
        
        str=MyUtil.replaceAll(str, "&", "&amp;"); // ez csak először!
        str=MyUtil.replaceAll(str, "->", "-&gt;");
        str=MyUtil.replaceAll(str, "\u00A0", "&nbsp;");
        str=MyUtil.replaceAll(str, "\r\n", "<br>\n");
        str=MyUtil.replaceAll(str, "\r", "<br>\n");
        str=MyUtil.replaceAll(str, "\n", "<br>\n");
        saveToFileWriter.write(str);
      }
      saveToFileWriter.flush();
      saveToFileWriter.close();      
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] argc) {
    MyMain myMain=null;
    try {
      myMain = new ZalmeLin(true);
      MyLanguageUtil.setCurLanguageCodeUnofficial("en");
      MyLanguageUtil.languageProperties=null;
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
    // This runs even if constructing ZalmeLin threw, since that failure is only printed.
    MyMakeEnglish.makeEnglish();
  }
}
