package com.zalmelin.makedb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface
{
  
  //========================= KONVERTÁLÁS ======================
  public static void convertSZPAWordHtmlToImp()
  { 
    convertSZPAWordHtmlToImp(54,"15_1Tim_vegl_opa.html");
    convertSZPAWordHtmlToImp(55,"16_2Tim_vegl_opa.html");
    convertSZPAWordHtmlToImp(56,"17_Tit_vegl_opa.html");
    convertSZPAWordHtmlToImp(59,"20_Jak_vegl_opa.html");
    convertSZPAWordHtmlToImp(60,"21_1Pt_vegl_opa.html");
    convertSZPAWordHtmlToImp(61,"22_2Pt_vegl_opa.html");
    convertSZPAWordHtmlToImp(62,"23_1Jn_vegl.html");
    convertSZPAWordHtmlToImp(63,"24_2Jn_vegl.html");
    convertSZPAWordHtmlToImp(64,"25_3Jn_vegl.html");
    convertSZPAWordHtmlToImp(65,"26_Jud_vegl_opa.html");
    convertSZPAWordHtmlToImp(66,"27_Jel_vegl_opa.html");
  }
  
  
  /**
   * Writes SZPA_Bible<book>.imp and SZPA_Dict<book>.imp, overwriting earlier output. Any failure
   * is only printed, so the remaining books in the list above are still converted.
   */
  public static void convertSZPAWordHtmlToImp(int book,String fileName)
  { try
    {
    String dir = "/Users/administrator/Documents/Munka/www.project.example/SZPA/";
    
    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Bible"+book+".imp") , "UTF-8"));
    BufferedWriter saveToDictWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Dict"+book+".imp") , "UTF-8"));
    
    StringBuilder xml = MyUtil.getFileInString(dir+fileName,"UTF-8",true);
    
    
    MyVector footnoteCodeV = new MyVector();
    MyVector footnoteVerseParamV = new MyVector();
    
    boolean voltBody = false;
    boolean isBible = true;
    int chapter = 0;
    int verse = 0;  
    
    
    // single-chapter books have no chapter heading, so they start at chapter 1
    if(book == 31 || book == 57 
                  || book == 63 || book == 64 || book == 65)
      chapter = 1;
    
   MyHTMLParser parser = new MyHTMLParser();
   parser.parse(xml.toString());
   while(parser.hasNext())
     {
     MyHtmlElement elem = parser.next();
     
     if(elem.isText)
       { 
       if(voltBody && isBible)
         {
         // A text holding ":" whose remainder parses to a positive number is a chapter heading.
         // Otherwise it falls through and is handled as ordinary verse text.
         if(elem.textNonHtml.indexOf(":")!=-1)
           { 
           String str = elem.textNonHtml;
           str = MyUtil.replaceAll(str,":","");
           str = str.trim();
           int newChapter = MyUtil.stringToInt(str);
           if(newChapter>0)
             {
             chapter = newChapter;
             // Verse is reset to 0 so headings and text before the chapter's first verse number
             // are dropped at 101.
             verse = 0;
             
             continue;
             }
           }
         if(elem.text.indexOf(".,")!=-1)
           {
           int pos = elem.textNonHtml.indexOf(".,");
           String str = elem.textNonHtml.substring(0,pos);
           int newVerse = MyUtil.stringToInt(str);
           if(newVerse>0)
             {verse = newVerse;
             saveToFileWriter.write("\n$$$"+MyBookUtil.getBookName(book,chapter,verse)+"\n");
             }
           else
             { MyUtil.println("., és nincs versszám: "+MyBookUtil.getBookName(book,chapter,verse)+" "+elem.textNonHtml);
             }
           // Cuts the "N.," prefix, two characters past its start, so the verse number is not
           // repeated as text. This also happens when no number parsed and no heading was written.
           elem.textNonHtml = elem.textNonHtml.substring(pos+2);
           }
         if(verse == 0) continue;
         
         boolean isFootnoteCode = false;
         
         // A text is a footnote marker when the nearest preceding a element on the parser stack
         // has a class starting with sdfootnote.
         MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV,"a","class",null,parser.stackV.size()-1);
         if(tempElem!=null)
           {
           String str = tempElem.getAttributeValue("class");
           if(!MyUtil.isEmpty(str))
             { str = str.toLowerCase();
             if(str.startsWith("sdfootnote"))
               isFootnoteCode = true;
             }           
           }
         if(isFootnoteCode)
           { VerseParam verseParam = new VerseParam(book,chapter,verse,null);
           // footnoteCodeV and footnoteVerseParamV are parallel: entry i of one belongs to entry i
           // of the other. A repeated code resolves to its first occurrence at 145.
           footnoteVerseParamV.add(verseParam);
           footnoteCodeV.add(elem.textNonHtml);
           saveToFileWriter.write(" #"+elem.textNonHtml+"# ");
           continue;
           }
         
         saveToFileWriter.write(elem.textNonHtml);
         // A space follows only text that has something besides punctuation and whitespace, so
         // punctuation stays glued to the preceding word.
         if(!MyUtil.isConsistOf(elem.textNonHtml," ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"))
           {
           saveToFileWriter.write(" ");
           }
         }  
       else if(voltBody && !isBible)
         { 
         boolean isFootnoteCode = false;
         
         MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV,"a","class",null,parser.stackV.size()-1);
         if(tempElem!=null)
           {
           String str = tempElem.getAttributeValue("class");
           if(!MyUtil.isEmpty(str))
             { str = str.toLowerCase();
             if(str.startsWith("sdfootnote"))
               isFootnoteCode = true;
             }           
           }
         
         if(isFootnoteCode)
           { int index = footnoteCodeV.indexOf(elem.textNonHtml);
           VerseParam verseParam = (VerseParam)footnoteVerseParamV.get(index);
           // A footnote recorded with chapter 0 in a single-chapter book is moved to chapter 1,
           // matching the start value set above.
           if(verseParam.chapter<=0 && (verseParam.book == 31 || verseParam.book == 57 
                                     || verseParam.book == 63 || verseParam.book == 64 || verseParam.book == 65))
               verseParam.chapter = 1;
           
           // Taking over the footnote's book makes splitToVerseRef read short references in the
           // note relative to that book.
           book = verseParam.book;
           chapter = verseParam.chapter;
           verse = verseParam.verse;
           
           // The dictionary key is the verse name, "/" and the footnote code, so one verse can
           // carry several notes.
           saveToDictWriter.write("\n$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"/"+elem.textNonHtml+"\n");
           continue;
           }
           
           
         // Recognised verse references become internal "#b" links, and every other piece is copied
         // unchanged.
         MyVector vv = MyBookUtil.splitToVerseRef(elem.textNonHtml,false,book);
         String dictDescription = "";
         for(int i=0;i<vv.size();i++)
           { if(vv.get(i) instanceof VerseParam)
               { VerseParam verseParam = (VerseParam)vv.get(i);
               dictDescription += "<a href=\"#b"+verseParam.getVerseParamInternalString()+"\">"+verseParam.displayText+"</a>";
               }
             else
               dictDescription += vv.get(i);
           } 
         saveToDictWriter.write(dictDescription);
         }   
       }    
     else if(elem.isStartTag && elem.tagName.equals("body"))
       {
       // Nothing before body is written to either file.
       voltBody = true;  
       }
     else
       { if(elem.isStartTag && elem.tagName.equals("div"))
           {
           // The first div whose id starts with sdfootnote switches to note mode for the rest of
           // the file. isBible is never set back to true.
           String id = elem.getAttributeValue("id");
           if(!MyUtil.isEmpty(id))
             { id = id.toLowerCase();  
               if(id.startsWith("sdfootnote"))
                 isBible = false;
             }
           }
       else if(voltBody && !isBible && (elem.tagName.equals("i")||elem.tagName.equals("b")||elem.tagName.equals("u")||elem.tagName.equals("sub")||elem.tagName.equals("sup")||elem.tagName.equals("br")))
         saveToDictWriter.write(elem.tagText.toLowerCase());
       }
     }  
   saveToFileWriter.flush();
   saveToFileWriter.close();
   
   saveToDictWriter.flush();
   saveToDictWriter.close();
    }
  catch(Throwable e)
    {e.printStackTrace();
    }  
  }

  /**
   * The pass over the dictionary file depends on the footnote vectors filled by the earlier pass
   * over the Bible file, so the two passes must keep this order.
   */
  public static void convertSZPAPeldabeszedekBibleWordHtmlToImp()
  { try
    {
    int book = 20;
    String fileName = "peld_bible.html";
    String dir = "/Users/administrator/Documents/Munka/www.project.example/SZPA/peldabeszedek/";
    
    BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Bible"+book+".imp") , "UTF-8"));
    
    StringBuilder xml = MyUtil.getFileInString(dir+fileName,"UTF-8",true);
    
    
    MyVector footnoteCodeV = new MyVector();
    MyVector footnoteVerseParamV = new MyVector();
    
    int chapter = 0;
    int verse = 0;
    int footnoteCode = 0;

   MyHTMLParser parser = new MyHTMLParser();
   parser.parse(xml.toString());
   while(parser.hasNext())
     {
     MyHtmlElement elem = parser.next();
     
     if(elem.isText)
       { 
       int num = MyUtil.stringToInt(elem.textNonHtml.trim());
       MyHtmlElement tempSupElem = MyHTMLParser.getPrevElement(parser.stackV,"sup",null,null,parser.stackV.size()-1);
       MyHtmlElement tempIElem = MyHTMLParser.getPrevElement(parser.stackV,"i",null,null,parser.stackV.size()-1);
       // a superscript number in italics is a verse number, otherwise a footnote reference
       if(num>0 && tempSupElem!=null)
         {if(tempIElem!=null)
            {
            // The file has no chapter headings, so verse 1 starts a new chapter. Chapter starts at
            // 0, so the first verse 1 gives chapter 1. A gap in verse numbers is only logged.
            if(num == 1)
              chapter++;
            else if(verse + 1 != num) 
              MyUtil.println("Kimaradt versszám:"+MyBookUtil.getBookName(book,chapter,verse));
            
            verse = num;
            saveToFileWriter.write("\n$$$"+MyBookUtil.getBookName(book,chapter,verse)+"\n");
            } 
          else
            { VerseParam verseParam = new VerseParam(book,chapter,verse,null);
            footnoteVerseParamV.add(verseParam);
            footnoteCodeV.add(elem.textNonHtml.trim());
            // Footnote numbers are expected to run 1, 2, 3…; a gap is logged but the number is
            // still used.
            if(footnoteCode + 1 != num) 
              MyUtil.println("Kimaradt footnote:"+num+" "+MyBookUtil.getBookName(book,chapter,verse));
            
            footnoteCode = num;
            saveToFileWriter.write(" #"+elem.textNonHtml.trim()+"# ");
            continue;
            }
         }
       else
         {
         // A number without a superscript is written as plain text.
         saveToFileWriter.write(elem.textNonHtml);
         }
         }  
       }    

   saveToFileWriter.flush();
   saveToFileWriter.close();
   
   String fileNameDict = "peld_dict.html";
   //jegyzet
   BufferedWriter saveToDictWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Dict"+book+".imp") , "UTF-8"));
   
   xml = MyUtil.getFileInString(dir+fileNameDict,"UTF-8",true);
   
   // These are reset here and then set from each looked-up footnote.
   chapter = 0;
   verse = 0;
   footnoteCode = 0;

  parser = new MyHTMLParser();
  parser.parse(xml.toString());
  while(parser.hasNext())
    {
    MyHtmlElement elem = parser.next();
    
    if(elem.isText)
      { 
      saveToDictWriter.write(elem.textNonHtml);
      }    
    else if("p".equals(elem.tagName) && elem.isStartTag)
      {
       MyHtmlElement nextElem = parser.getNextStackElem();
       // A note paragraph must start with "<number> ". For "12 See…" the key ends in "/12" and the
       // number is cut from that element's text.
       int pos = nextElem.textNonHtml.indexOf(" ");
       if(pos!=-1)
        { int num = MyUtil.stringToInt(nextElem.textNonHtml.substring(0,pos));
        if(num>0)
          {
          nextElem.textNonHtml = nextElem.textNonHtml.substring(pos+1);
          // The lookup uses the number's string form against the trimmed codes stored at 247.
          int index = footnoteCodeV.indexOf(num+"");
          if(index==-1)
            MyUtil.println("Footnote index?:"+num+" "+MyBookUtil.getBookName(book,chapter,verse));
          VerseParam verseParam = (VerseParam)footnoteVerseParamV.get(index);
          book = verseParam.book;
          chapter = verseParam.chapter;
          verse = verseParam.verse;
          
          saveToDictWriter.write("\n$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"/"+num+"\n");
          }
        }
      }
   else if("i".equals(elem.tagName))
     {
     if(elem.isStartTag)
       saveToDictWriter.write("<i>");
     else
       saveToDictWriter.write("</i>");
     }
  }
   saveToDictWriter.flush();
   saveToDictWriter.close();
   }
  catch(Throwable e)
    { e.printStackTrace();
    }
  }
  
  
  private static void writeDict()
  { try
    {
    MyDictDbFile dict = new MyDictDbFile("/Users/administrator/Documents/Munka/www.project.example/konvertalas/databases/Lange, J.cmt");
    String fileName = MyUtil.getFileNameWithoutExtension(dict.fileName)+".txt";
    
    BufferedWriter saveToFileWriter = null;
    
    // This output is UTF-16, unlike the UTF-8 .imp files. It is written beside the source file
    // with a .txt extension.
    saveToFileWriter =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-16"));
    
    int size = dict.getItemRowCount();
    for(int rowID=0;rowID<size;rowID++)
      {
      MyDictParam param = dict.getDictParam(rowID);
      saveToFileWriter.write("$$$"+param.getWordscript()+"\n"+dict.getDbItemDescription(rowID));
      saveToFileWriter.write("\n\n\n");
      }
    
    saveToFileWriter.flush();
    saveToFileWriter.close();
    }
  catch(Throwable e)
    {e.printStackTrace();
    }
  }

  /**
   * Writes one strings_<code>.xml per language code.
   */
  public static void makeGoogleAndroidLanguageXML()
  { try
    {
    String sourceDir = "/Users/administrator/Downloads";
    
    String[] codes = MyLanguageUtil.getLanguageCodes();
    for(int i=0;i<codes.length;i++)
        {
        String languageCode = codes[i];
        
        String str = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
        
        str += "<resources>\n";
        
        // <?xml version="1.0" encoding="utf-8"?>
        // <resources>
        // <string name="navigate_open">Open</string>
        
        MyProperties ujProperties = new MyProperties(false,true);
        
        MyLanguageUtil.loadLanguageProperties0(ujProperties,languageCode);

        for(int j=0;j<ujProperties.codeDS.getRowCount();j++)
          {
          String key = ujProperties.codeDS.getStringValueAt(j,"KEY");
          String value = ujProperties.getProperty(key,"");
          // English falls back to the key itself. Other languages with an empty value are left out
          // at 414.
          if(languageCode.equals("en") && MyUtil.isEmpty(value))
            value=key;
          String codeKey = key;
          
          // Resource names allow only identifier characters. "@" and "#" get their own markers so
          // they stay distinct from "_": "Open file..." becomes "Open_file___".
          codeKey = MyUtil.replaceAll(codeKey," ","_");
          codeKey = MyUtil.replaceAll(codeKey,".","_");
          codeKey = MyUtil.replaceAll(codeKey,",","_");
          codeKey = MyUtil.replaceAll(codeKey,"?","_");
          codeKey = MyUtil.replaceAll(codeKey,"!","_");
          codeKey = MyUtil.replaceAll(codeKey,"'","_");
          codeKey = MyUtil.replaceAll(codeKey,"(","_");
          codeKey = MyUtil.replaceAll(codeKey,")","_");
          codeKey = MyUtil.replaceAll(codeKey,"-","_");
          codeKey = MyUtil.replaceAll(codeKey,":","_");
          codeKey = MyUtil.replaceAll(codeKey,"*","_");
          codeKey = MyUtil.replaceAll(codeKey,"<","_");
          codeKey = MyUtil.replaceAll(codeKey,">","_");
          codeKey = MyUtil.replaceAll(codeKey,"\"","_");
          codeKey = MyUtil.replaceAll(codeKey,"\\","_");
          codeKey = MyUtil.replaceAll(codeKey,"/","_");
          codeKey = MyUtil.replaceAll(codeKey,"@","_a_");
          codeKey = MyUtil.replaceAll(codeKey,"#","_X_");
          
          char ch = codeKey.charAt(0);
          // A name may not start with a digit: "3 days" becomes "NUM_3_days".
          if(ch>=48 && ch<=57)
            {
            codeKey = "NUM_"+codeKey;
            }
          
          // Apostrophes need a backslash in Android string resources, and "<" and ">" are written
          // as entities.
          value = MyUtil.replaceAll(value,"'","\\'");
          value = MyUtil.replaceAll(value,"<","&lt;");
          value = MyUtil.replaceAll(value,">","&gt;");
          if(value.startsWith(" "))
            {
            // A plain leading space would be trimmed by the resource parser, so a non-breaking
            // space entity keeps it.
            value = "&#160;"+value.substring(1);
            }
          // "@@" marks an entry that is left out.
          if(value.trim().equals("@@"))
            value = "";
          if(!MyUtil.isEmpty(value))
            {str += "    <string name=\""+codeKey+"\">"+value+"</string>\n";
            }
          }
        str += "</resources>\n";
        
        
        MyUtil.saveToFile(str.toString(),sourceDir+"/strings_"+languageCode+".xml","UTF-8",false);
        }
    // Ends the whole process once every language is written. An IOException instead stops the
    // loop, leaving later languages unwritten.
    System.exit(0);
    }
  catch(IOException e)
    {e.printStackTrace();
    }
  }
}
