/*
 * Converts one HTML file into a plain-text listing of numbered entries, where each entry has a
 * header block and a description block. importBK reads the file and walks the parser's element
 * stream while tracking mode flags. The flags are set at each opening p tag from its first class
 * token, then adjusted at the closing p using the row text gathered in between. Each new header
 * row flushes the previous entry into outSb, and the last entry is flushed after the loop.
 * fixSpacesLikeHtml collapses runs of spaces in the descriptions, and main runs the import once.
 */
package com.zalmelin.dialogs;

import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyImportHtml {
public
  void importBK() throws Throwable {
    String dirPath = "/Users/administrator/Documents/Munka/www.sample-site.example/konvertalas/";
    String inFilePath = dirPath+"ALFA-Xaa.html";
    String outFilePath = dirPath+"ALFA-Xaa.txt";
    
    FileOutputStream outStream = new FileOutputStream(outFilePath);
    // Input is read as UTF-8 but output is written as UTF-16. The finally block closes the writer
    // even when reading or parsing throws.
    BufferedWriter outWriter = new BufferedWriter( new OutputStreamWriter(outStream, "UTF-16") );
    try {
    
    StringBuilder inSb = null;
    boolean removeBomIfExist = true;
    inSb = MyUtil.getFileInString(inFilePath, "UTF-8", removeBomIfExist);
    
    MyHTMLParser parser = new MyHTMLParser();
    parser.isHandleTagText = false;
    String [] exceptAttributeArray = {"dir", "style", "lang"};
    parser.exceptAttributeArray = exceptAttributeArray;
    parser.parse(inSb.toString());
    
    // strong holds the last accepted entry number. strong0 holds the number parsed from the
    // current header row, or 0 when that row had none.
    int strong = 0;
    int strong0 = 0;
    
    StringBuilder outSb = new StringBuilder();
    StringBuilder blockStrongSb = new StringBuilder();
    StringBuilder blockDescriptionSb = new StringBuilder();

    StringBuilder rowSb = new StringBuilder();    
    boolean strongLine = false;
    boolean descriptionLine = false;
    boolean concordanceLine = false;
    boolean lastWasBlockEndMark = false;
    int blockRowNumber = 0;
    String classValue = null;
    while ( parser.hasNext() ) {
      MyHtmlElement elem = parser.next();
      if ( elem.isText ) {
        // A run of four underscores marks the end of a block, so the next paragraph is taken as a
        // header.
        if ( elem.text.indexOf("____") != -1 ) {
          strongLine = false;
          descriptionLine = false;
          concordanceLine = false;
          lastWasBlockEndMark = true;
        }
        String str = elem.text;
        // Line breaks and tabs inside text become spaces, so only br tags put newlines into a row.
        str = MyUtil.replaceAll(str, "\r\n", " ");
        str = MyUtil.replaceAll(str, "\r", " ");
        str = MyUtil.replaceAll(str, "\n", " ");
        str = MyUtil.replaceAll(str, "\t", " ");
        rowSb.append(str);
      } else
      if ( elem.isStartTag ) {
        if ( elem.tagName.equals("p") ) {
          strongLine = false;
          descriptionLine = false;
          concordanceLine = false;
          MyHtmlElementAttribute tempAttr = elem.getAttribute("class");
          // Only the first class token counts; for example "konk2 x" is tested as "konk2".
          classValue = "";
          if ( tempAttr != null ) {
            classValue = tempAttr.attrValue;
            int pos = classValue.indexOf(" ");
            if ( pos != -1 ) classValue = classValue.substring(0,pos);
          }
          if ( classValue.equals("lfej") ) continue;
          // This test must come before the "konkord" and "konk" prefix tests below, because those
          // prefixes also match these classes. A centered paragraph is not treated as a header.
          if ( lastWasBlockEndMark || classValue.startsWith("konkordancia") || classValue.startsWith("konk2") || classValue.startsWith("konkstandard") ) {
            strongLine = true;
            tempAttr = elem.getAttribute("style");
            if ( tempAttr != null && tempAttr.attrValue.indexOf("text-align:center") != -1 ) strongLine = false;
            continue;
          }
          
          if ( classValue.startsWith("konkord") ) {
            concordanceLine = true;
            continue;
          }
          if ( classValue.startsWith("konk") ) {
            descriptionLine = true;
            continue;
          }                    
        } 
        
        if ( elem.tagName.equals("br") ) rowSb.append("\n");
      } else
      if ( elem.isEndTag ) {
        if ( elem.tagName.equals("p") ) {
          blockRowNumber++;
          // blockRowNumber is reset to 1 at each header, so row 2 is the paragraph right after a
          // header.
          String str = rowSb.toString().trim();
          
          if ( strongLine ) {
            // A header row is demoted to a description row when it is empty or when stringToInt of
            // its first character is 0.
            if ( str.length() > 0 && MyUtil.stringToInt(str.substring(0,1)) == 0 ) {
              strongLine = false;
              descriptionLine = true;
            }
            if ( str.length() == 0 ) {
              strongLine = false;
              descriptionLine = true;
            }
            // On the second row, all-uppercase text containing a hyphen and no period counts as
            // description.
            if ( blockRowNumber == 2 && str.indexOf(".") == -1 && str.indexOf("-") != -1 && str.equals(str.toUpperCase()) ) {
              strongLine = false;
              descriptionLine = true;
            }
            // For the listed previous entry numbers only, the second row becomes description and
            // its text is dropped.
            if ( blockRowNumber == 2 && 
                ( strong == 24 || strong == 159 || strong == 277 || strong == 441 || strong == 484 ||
                  strong == 554 || strong == 603 || strong == 607 || strong == 626 || strong == 675 || 
                  strong == 752 || strong == 755 || strong == 805 || strong == 845 || strong == 883   
                ) ) {
              strongLine = false;
              descriptionLine = true;
              rowSb.setLength(0);
            }
          }
          if ( descriptionLine && blockRowNumber == 2 && strong == 219 ) {
            rowSb.setLength(0);
          }
          
          // The previous entry is written only if it had a number (strong0 nonzero). Both buffers
          // are cleared either way.
          if ( strongLine ) {
            if ( strong0 != 0 ) {
              if ( blockDescriptionSb.length() == 0 ) MyUtil.println("blockDescriptionSb üres!!: régi strong:" + strong + "   str:" + str);
              outSb.append(blockStrongSb.toString().trim() + "\n");
              String str2 = blockDescriptionSb.toString().trim();
              str2 = fixSpacesLikeHtml(str2);
              outSb.append(str2 + "\n\n");
            }
            blockStrongSb.setLength(0);
            blockDescriptionSb.setLength(0);
            blockRowNumber = 1;
          }
          if ( strongLine ) {
            strong0 = 0;
            // The number is the text before the first period; for example "25. abc" gives 25. If
            // strong was 23, a gap warning is printed and strong still becomes 25.
            int pos = str.indexOf(".");
            if (  pos != -1 ) {
              String str2 = str.substring(0, pos);
              strong0 = MyUtil.stringToInt(str2);
              if ( strong0 != 0 ) {
                if ( strong0 != strong+1 ) {
                  MyUtil.println("Hiányzó strong ez előtt:" + 
                      "    új strong lenne:"+strong0+
                      "   str:"+str+
                      "  Utolsó strong:"+strong);
                }                            
                strong = strong0;              
              }              
            }
          }
                    
          if ( strongLine || descriptionLine ) {
            if ( strong0 != 0 ) {
              if ( strongLine ) {
                // A header adds its number, then a line of number, TAB, x, TAB. A description adds
                // the raw row text. Nothing is added while strong0 is 0.
                blockStrongSb.append("\n" + strong + "\n");
                blockStrongSb.append(strong + "\t" + "x" + "\t" + "\n");
              } else {
                blockDescriptionSb.append(rowSb.toString());
              }
              blockDescriptionSb.append("\n");
            }
          }
          // The end-mark flag changes only after some entry number has been seen, and empty rows
          // leave it as it is.
          if ( strong != 0 ) {
            if ( str.indexOf("____") != -1 ) {
              lastWasBlockEndMark = true;
            } else if ( str.length() != 0 ) {
              lastWasBlockEndMark = false;
            }
          }
          rowSb.setLength(0);
        }
      }
    }
    // The final entry is appended without trimming and without the strong0 check.
    outSb.append(blockStrongSb);
    String str2 = blockDescriptionSb.toString();
    str2 = fixSpacesLikeHtml(str2);
    outSb.append(str2);
    
    String str = outSb.toString();
    outWriter.write(str, 0, str.length());
    } finally {
    outWriter.close();    
    }
  }
  
  
  /*
   * HTML-ben is amúgy 2 space egynek fog látszani
   */
public
  static
  String fixSpacesLikeHtml(String str) {    
    // suppressSpace starts true, so leading spaces are dropped. Tabs become spaces, and any space
    // after a space or line break is skipped. For example "a \t b" gives "a b", and " \n  x" gives
    // "\nx". A single trailing space is kept.
    boolean suppressSpace = true;
    int length = str.length();
    StringBuilder sb = new StringBuilder(length);
    for (int i = 0;  i < length;  i++) {
      char ch = str.charAt(i);
      if ( ch == ' ' || ch == '\t' ) {
        ch = ' ';
      } else {
        suppressSpace = false;        
      }
      if ( ch != ' ' || !suppressSpace ) sb.append(ch);
      if (  ch == ' ' ) {
        suppressSpace = true;
      } else
      if (  ch == '\r' || ch == '\n' ) {
        suppressSpace = true;
      }
    }
    return sb.toString();
  }

  
public
  static
  void main(String[] args) {
    // Any failure is printed as a stack trace, and the process still exits with status 0.
    try {
      MyImportHtml imp = new MyImportHtml();
      imp.importBK();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    
    System.exit(0);    
  }

}
