package com.zalmelin.makedb;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface {
//--------------------------------------------------------------------------------------------------------
  public static void convertISVdict2imp(String bibleDirName,String charsetName) {
    try {
      MyVector outV=new MyVector(31000);

      File dir = new File(bibleDirName);
      String  filename;
      String[] list = dir.list();
      MyVector fileListV=new MyVector(list);
      // Files are processed in sorted name order, and the output file keeps that order.
      MyUtil.sortVectorOneDimension(fileListV);

      for(int fileIndex=0;fileIndex<fileListV.size();fileIndex++) {
        filename=(String) fileListV.get(fileIndex);
        // This one file is excluded by name before it is read.
        if(MyUtil.compare(filename,"section-1281.html")==0) continue;
        MyUtil.println("****** "+filename);
        String shortfilename=filename;
        filename=bibleDirName+"/"+filename;

        String fileHtml=MyUtil.getFileInString(filename,charsetName,true).toString();

        // Table-of-contents pages add nothing to the output.
        if(fileHtml.indexOf("[TABLE OF CONTENTS]")!=-1) {
          MyUtil.println("[TABLE OF CONTENTS] miatt kihagy: "+filename); continue;
        }

        String textHtml=""; String footnoteHtml="";

        int pos=fileHtml.indexOf("<body>");
        if(pos==-1) { MyUtil.println("Missing body:"+filename); continue; }
        else { fileHtml=fileHtml.substring(pos+"<body>".length()); textHtml=fileHtml;
        }

        String title="";

        // With decoding on, textNonHtml holds entity-decoded text, which is what text nodes
        // append.
        MyHTMLParser parser=new MyHTMLParser(); parser.isDecodeHtml=true;
        parser.parse(textHtml);
        StringBuilder outSB=new StringBuilder();
        while(parser.hasNext()) {
          MyHtmlElement elem=parser.next();
          MyHtmlElement next1Elem=null;
          MyHtmlElement next2Elem=null;
          MyHtmlElement next3Elem=null;
          // Look ahead up to three elements past the current one. Each stays null past the end, so
          // every branch below null-checks before reading tagName or text.
          if(parser.stackIndex+1<parser.elemV.size()) {
            next1Elem=parser.getElem(parser.stackIndex+1);
          }
          if(parser.stackIndex+2<parser.elemV.size()) {
            next2Elem=parser.getElem(parser.stackIndex+2);
          }
          if(parser.stackIndex+3<parser.elemV.size()) {
            next3Elem=parser.getElem(parser.stackIndex+3);
          }
          if(elem.isText) {
            outSB.append(elem.textNonHtml);
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.tagName.equals("a")) {
            elem=parser.next();
            if(!elem.tagName.equals("a")) {
              if(elem.isText) {
                outSB.append("<h4>");
                outSB.append(elem.textNonHtml);
                outSB.append("</h4>\n");
                do {
                  if(!parser.hasNext()) break;
                  elem=parser.next();
                } while(!(elem.isEndTag && elem.tagName.equals("h4")));
                continue;
              } else {
                MyUtil.println("H4 error(1): "+elem.tagText+"  -  "+elem);
              }
            }
            elem=parser.next();
            if(!elem.tagName.equals("a")) {
              if(elem.isText && elem.text.equals("[APPENDIX FINDER]")) {
                do {
                  if(!parser.hasNext()) break;
                  elem=parser.next();
                } while(!(elem.isEndTag && elem.tagName.equals("h4")));
                continue;
              } else {
                MyUtil.println("H4 error(2): "+elem.tagText+"  -  "+elem);
              }
            }
            elem=parser.next();
            if(!elem.isText) {
              MyUtil.println("H4 error(3): "+elem.tagText+"  -  "+elem);
            }
            if(MyUtil.isEmpty(title)) {
              title=elem.text;
              outSB.append("\n\n\n\n\n<h1>"+title+"</h1>\n");
            }
            elem=parser.next();
            if(!elem.tagName.equals("h4")) {
              MyUtil.println("H4 error(4): "+elem.tagText+"  -  "+elem);

            }
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h2") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("h2")) {
            outSB.append("</h3>");
            outSB.append(next1Elem.textNonHtml);
            outSB.append("<h3>");

            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.text.equals("[APPENDIX FINDER]")) {
            // The four next() calls consume a, text, /a and /h4, so the whole appendix-finder
            // heading is dropped.
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.text.equals("[CONCISE CONCORDANCE]")) {
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("span") && next2Elem!=null && next2Elem.tagName.equals("a")
                && next3Elem!=null && next3Elem.text.equals("[CONCISE CONCORDANCE]")
                  ) {
            // The six next() calls consume span, a, text, /a, /span and /h4.
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.tagName.equals("span") && next2Elem!=null && next2Elem.isText
                  && next3Elem!=null && next3Elem.tagName.equals("span") && MyUtil.isEmpty(title)) {
            title=next2Elem.textNonHtml;
            outSB.append("\n\n\n\n\n<h1>"+title+"</h1>\n");
            // The four next() calls consume span, text, /span and /h4. The title condition means
            // only the first heading of this shape in a file becomes the h1.
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.isStartTag && elem.tagName.equals("h4") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("h4")) {
            if(MyUtil.isEmpty(title)) { title=next1Elem.textNonHtml; outSB.append("\n\n\n\n\n<h1>"+title+"</h1>\n"); }
            else {
              outSB.append("</h4>");
              outSB.append(next1Elem.textNonHtml);
              outSB.append("<h4>");
            }
            elem=parser.next();
            elem=parser.next();
            continue;
          } else if(elem.tagName.equals("h4")) {
            if(elem.isStartTag) {
              outSB.append("<h4>");
            } else {
              outSB.append("</h4>\n ");
            }
          } else if(elem.tagName.equals("p")) {
            if(elem.isStartTag) {
              outSB.append("<p>");
            } else {
              outSB.append("</p>\n ");
            }
          } else if(elem.tagName.equals("span")) {
            String style=elem.getAttributeValue("style");
            String xclass=elem.getAttributeValue("class");
            if(elem.isStartTag) {
              // A footnote marker arrives as span, a, text, /a, /span. Only the marker text is
              // kept, wrapped in sup; the link and both spans are consumed here.
              if(style!=null && style.indexOf("vertical-align: super;")!=-1 && next1Elem!=null 
                                && next1Elem.tagName.equals("a") && next2Elem!=null && next2Elem.isText) {
                elem=parser.next();
                if(!elem.tagName.equals("a")) {
                  MyUtil.println("span error(1): "+elem.tagText+"  -  "+elem);
                }
                elem=parser.next();
                if(!elem.isText) {
                  MyUtil.println("span error(1): "+elem.tagText+"  -  "+elem);
                }
                String footnoteCode=elem.text;
                String footnoteText="?????????";
                outSB.append("<sup>"+footnoteCode+"</sup> ");
                elem=parser.next();
                if(!elem.tagName.equals("a")) {
                  MyUtil.println("span error(3): "+elem.tagText+"  -  "+elem);
                }
                elem=parser.next();
                if(!elem.tagName.equals("span")) {
                  MyUtil.println("span error(4): "+elem.tagText+"  -  "+elem);
                }
                continue;
              } 
              else if(style!=null && style.indexOf("font-style: italic")!=-1 && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")) {
                outSB.append("<i>");
                outSB.append(next1Elem.text);
                outSB.append("</i>");
                elem=parser.next();
                elem=parser.next();
                continue;
              } 
              else if(xclass!=null && xclass.equals("C_s97") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")
                      || style!=null && style.equals(" font-size: 1.00em;") && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")
                      || style!=null && style.equals(" font-size: 0.10em; color: #FFFFFF;") 
                      || style!=null && style.equals(" font-family: 'Times New Roman'; font-size: 1.00em;") 
                      || style!=null && style.equals(" font-family: 'Times New Roman'; font-size: 1.00em; color: #FF0000;") 
                      || style!=null && style.equals(" font-weight: normal; font-size: 1.00em;") 
                              ) {
                // these spans are dropped; their inner text is kept as plain text
              } 
              else if(xclass!=null && (xclass.indexOf("_Bold")!=-1 || xclass.indexOf("_Italic")!=-1 || xclass.indexOf("_Red_Text")!=-1) && next1Elem!=null && next1Elem.isText && next2Elem!=null && next2Elem.tagName.equals("span")) {
                // Files named from section-1283.html to section-1309.html, inclusive by name
                // comparison, keep only the text of these spans with no bold, italic or red
                // markup. The b tags at the other range check are dropped for the same files.
                if(MyUtil.compare(shortfilename,"section-1283.html")<0 || MyUtil.compare(shortfilename,"section-1309.html")>0) { if(xclass.indexOf("_Red_Text")!=-1) outSB.append("<font color=\"red\">");
                  if(xclass.indexOf("_Bold")!=-1) outSB.append("<b>");
                  if(xclass.indexOf("_Italic")!=-1) outSB.append("<i>");
                }
                outSB.append(next1Elem.text);
                if(MyUtil.compare(shortfilename,"section-1283.html")<0 || MyUtil.compare(shortfilename,"section-1309.html")>0) { if(xclass.indexOf("_Italic")!=-1) outSB.append("</i>");
                  if(xclass.indexOf("_Bold")!=-1) outSB.append("</b>");
                  if(xclass.indexOf("_Red_Text")!=-1) outSB.append("</font>");
                }
                elem=parser.next();
                elem=parser.next();
                continue;
              }
              else if(style!=null && (style.indexOf("font-weight: bold;")!=-1 || style.indexOf("font-style: italic;")!=-1 || style.indexOf("vertical-align: super;")!=-1)) {
                if(style.indexOf("vertical-align: super;")!=-1) outSB.append("<sup>");
                if(style.indexOf("font-weight: bold;")!=-1) outSB.append("<b>");
                if(style.indexOf("font-style: italic;")!=-1) outSB.append("<i>");
                outSB.append(next1Elem.text);
                if(style.indexOf("font-style: italic;")!=-1) outSB.append("</i>");
                if(style.indexOf("font-weight: bold;")!=-1) outSB.append("</b>");
                if(style.indexOf("vertical-align: super;")!=-1) outSB.append("</sup>");
                elem=parser.next();
                elem=parser.next();
                continue;
              }
              else
                MyUtil.println("Nem ismert span: "+elem+"  "+filename);
            }
          } 
          else if(elem.tagName.equals("b")) {
            if(MyUtil.compare(shortfilename,"section-1283.html")>=0 && MyUtil.compare(shortfilename,"section-1309.html")<=0) { }
            else { if(elem.isStartTag) {
                outSB.append("<b>");
              } else {
                outSB.append("</b>");
              } }
          } 
          else if(elem.tagName.equals("i")) {
            if(elem.isStartTag) {
              outSB.append("<i>");
            } else {
              outSB.append("</i>");
            }
          } 
          else if(elem.tagName.equals("a")) {
          } 
          else if(elem.tagName.equals("body")) {
          } 
          else if(elem.tagName.equals("html")) {
          } 
          else if(elem.tagName.equals("img")) {
            String src=elem.getAttributeValue("src");
            outSB.append("<img src=\""+src+"\" />");
          } else if(elem.tagName.equals("hr")) {
            outSB.append("<hr />");
          }
          else {
            MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+elem+"   "+filename);
            // Unknown tags are copied through as raw tag text, so the output may contain markup
            // that no branch above handled.
            outSB.append(elem.tagText);
          }
        }
        
        String tempRow="";
        // The XML declaration is written only once, ahead of the first file that produces content;
        // skipped files do not count.
        if(outV.size()==0)
          tempRow+="<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n";
        tempRow+=outSB.toString();
        tempRow+="\n";
        tempRow+="\n";
        outV.add(tempRow);
        outSB.setLength(0);
      }
      // The combined output goes two directories above the input directory and replaces any
      // existing file.
      String impfileName=bibleDirName+"/../../ISV.html";
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false),"UTF-8"));
      for(int i=0;i<outV.size();i++) {
        out.write((String) outV.get(i));
      }
      out.flush(); out.close();
    } catch(Throwable e) {
      e.printStackTrace();
    }
  }
//--------------------------------------------------------------------------------------------------------
  public static void writeSZPAToFile() {
    try {
      BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Bible.imp"),"UTF-8"));
      BufferedWriter saveToDictWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("/Users/administrator/Downloads/SZPA_Dict.imp"),"UTF-8"));

      MyBibleDb bible=MyDbUtil.getBibleDb("SZPA");
      MyDictDb dict=MyDbUtil.getDictDb("SZPA_LABJ");
      int rowID;
    for(rowID=0;rowID<bible.getItemRowCount();rowID++) {
      VerseParam verseParam=bible.getVerseParam(rowID);
      String desciption=bible.getDbItemDescription(rowID);
      // Delimiters are kept as tokens, so spaces sit in the vector between words.
      MyVector wordTags=MyUtil.tokenizeWithDelims(desciption," ",false);
      String[] footNoteArray=null;
      int footNoteWordIndexPlus=0;
      String footNoteCodes=bible.strongDS.getStringValueAt(rowID,"FOOTNOTECODES");
      if(footNoteCodes!=null) {
        MyVector v=MyUtil.myTokenize(footNoteCodes,"\t",false);
        footNoteArray=new String[v.size()];
        for(int i=0;i<v.size();i++) footNoteArray[i]=(String) v.get(i);
        // When footnotes precede text, word n reads footNoteArray[n+1]. For example, word 0 reads
        // index 1, and index 0 is never used.
        if(bible.isFootNoteBeforeText()) footNoteWordIndexPlus=1;
      } 
      int word=-1;
      desciption="";
      for(int tempword=0;tempword<wordTags.size();tempword++) {
        String wordStr=(String) wordTags.get(tempword);
        String displayedWordStr=wordStr;
        // Following space tokens are folded into the current word, so word counts words only and
        // lines up with footnote positions.
        for(int tempword2=tempword+1;tempword2<wordTags.size();tempword2++) {
          String tempString=(String) wordTags.get(tempword2);
          if(!" ".equals(tempString)) break;
          displayedWordStr+=tempString;
          tempword++;
        }
        word++;
        String footNoteStr="";
        // Words beyond the end of the footnote list get no marker.
        if(footNoteArray!=null && (word+footNoteWordIndexPlus)<footNoteArray.length) {
          footNoteStr=footNoteArray[word+footNoteWordIndexPlus];
          if(!MyUtil.isEmpty(footNoteStr)) {
            int dictID=dict.lookupDictID(footNoteStr);
            if(dictID>=0) {
              String dictDescription=((MyDb) dict).getDbItemDescription(dictID);
              dictDescription=MyUtil.replaceAll(dictDescription,"\n","<br>");
              MyHTMLParser parser=new MyHTMLParser();
              parser.parse(dictDescription);
              dictDescription="";
              for(int j=0;j<parser.elemV.size();j++) {
                MyHtmlElement elem=parser.getElem(j);
                if(elem.isText) {
                  // Verse references found in dictionary text become anchors of the form #b plus
                  // the internal verse string; other pieces are copied as they are.
                  MyVector vv=MyBookUtil.splitToVerseRef(elem.text);
                  for(int i=0;i<vv.size();i++) {
                    if(vv.get(i) instanceof VerseParam) {
                      VerseParam verseParam2=(VerseParam) vv.get(i);
                      dictDescription+="<a href=\"#b"+verseParam2.getVerseParamInternalString()+"\">"+verseParam2.displayText+"</a>";
                    } else dictDescription+=vv.get(i);
                  }
                } else dictDescription+=elem.tagText;
              }
              // Each dictionary entry is keyed by the verse name, a slash and the footnote code.
              saveToDictWriter.write("$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"/"+footNoteStr+"\n");
              saveToDictWriter.write(dictDescription+"\n");
            }
              // The #code# marker goes into the verse text even when the code has no dictionary
              // entry, so markers can exist without a matching dictionary record.
              footNoteStr=" #"+footNoteStr+"# ";
          }
        }
        desciption+=displayedWordStr+footNoteStr;
      }
      saveToFileWriter.write("$$$"+MyBookUtil.getBookName(verseParam.book,verseParam.chapter,verseParam.verse)+"\n");
      saveToFileWriter.write(desciption+"\n");
    }
    saveToFileWriter.flush(); saveToFileWriter.close();
    saveToDictWriter.flush(); saveToDictWriter.close();
      // On success the JVM ends here, so a caller never regains control.
      System.exit(0);
      return;
    } catch(Throwable e) {
      // On error the trace is printed and the method returns without exiting.
      e.printStackTrace();
    }
  }
//--------------------------------------------------------------------------------------------------------
}
