package com.zalmelin.makedb;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Builds module data by reading Bible, dictionary, commentary, journal or HTML sources into Lines
 * records.
 */
public class MyMakeDb implements MyMakeDbInterface {

  /**
   * Set to true to stop reading a text source. It is checked only before each line.
   */
  public boolean stopImport = false;
  public MyMakeDbInterface myMakeDbInterface = null;
  public String moduleType = "";
  private boolean internalHUNOmitBlockKeresztHivatkozas = false;
  BufferedWriter internalHUNOmitBlockOutWriter;
  private boolean internalHUNHivatkozasEllenorzes = false;
  private boolean internalNaveKereszthivatkozas = false;
  private BufferedWriter internalOutWriter;
  private boolean internalNaveHivatkozasEllenorzes = false;
  private MyBibleDb internalNaveKJV;
  private boolean internalBDBForditashoz = false;
  private boolean internalRegiStrongHuDarabolas = false;
  private boolean internalUjStrongHuKimasolas = false;
  private String updateEtymologyField = null;

  MyVector sourceLinesV;
  /**
   * One parsed source record: a verse, dictionary entry, commentary, journal entry or HTML table
   * of contents entry. Fields not used by a source type keep their defaults.
   */
  private class Lines {
    // for BIBLE:
    int book;
    int chapter;
    int verse;
    MyVector szoV;
    MyVector strongIndexV;
    MyVector strongCodeV;
    MyVector morphIndexV;
    MyVector morphV;
    MyVector footNoteIndexV;
    MyVector footNoteCodeV;
    MyVector footNoteTextV;
    String sectionTitle = "";
    String chapterTitle = "";
    String bookTitle = "";
    String bookTitleText = "";
    String colophonText = "";
    MyVector formatTextIndexV;
    MyVector formatTextBeforeV;
    MyVector formatTextAfterV;
    // for DICTIONARY:
    String dictCodeStr;
    int dictCode;
    String oldDictCodePrefix;
    String wordScript;
    MyVector etymology_fromV;
    MyVector etymology_toV;
    //special:
    String refListStr;
    MyVector refListV;

    // for TOC:
    int level = 0;

    // for all:
    String scriptureStr = "";
  }

  /**
   * Opened by sqliteStmtInit for SQLite sources.
   */
  private MyCon sqliteMyCon;

  /**
   * Reads the source into sourceLinesV.
   * <br>lineFormatType -1, -2, -3, -4: SQLite bible, dictionary, commentary and journal sources
   * <br>lineFormatType 301: an HTML file split into entries at the chapter headings
   * <br>any other lineFormatType: a text file parsed line by line by the LineFormatter
   */
  public void readSource(int createType,
                         String textFileName,
                         int lineFormatType,
                         String charsetName,
                         HashMap itemTagHashMap,
                         MyDataStore fileDS,
                         MyDataStore fileContentDS
                         ) throws Throwable {
    String fileNameWithoutExt = MyUtil.getFileNameWithoutExtension(textFileName);
    String dirName = MyUtil.getDirectoryNameFromFileName(textFileName);
    if (myMakeDbInterface != null) myMakeDbInterface.myMessage(MyUtil.fordit(
      "Collecting unique words"));

    sourceLinesV = new MyVector(10000);

    // The negative types are SQLite sources and skip this branch. The text branch never falls
    // through: its loop ends only by return, so the SQLite code below runs for negative types
    // only.
    if (lineFormatType == -1 ||
      lineFormatType == -2 ||
      lineFormatType == -3 ||
      lineFormatType == -4
       ) {

    } else {
      FileInputStream inStream = new FileInputStream(textFileName);
      BufferedReader inReader = null;
      // An empty charset name means the platform default charset is used.
      if ("".equals(charsetName))
        inReader = new BufferedReader(new InputStreamReader(inStream));
      else
        inReader = new BufferedReader(new InputStreamReader(inStream, charsetName));

      if (lineFormatType == 301) {
        // readLine drops line terminators, so lines are joined with no separator. Text split
        // across a line break runs together unless the HTML has its own whitespace.
        StringBuilder fileSB = new StringBuilder(100000);
        while (true) {
          String lineStr = inReader.readLine();
          if (lineStr == null) break;
          fileSB.append(lineStr);
        }
        MyHTMLParser parser = new MyHTMLParser();
        parser.isDecodeHtml = false;
        parser.parse(fileSB.toString());
        String wordScript = "";
        StringBuilder descriptionSB = new StringBuilder();
        // -1 means no heading has been seen yet. The first heading sets the level directly.
        int level = -1;
        int newLevel = 0;
        while (parser.hasNext()) {
          boolean lehet = false;
          MyHtmlElement elem = (MyHtmlElement)parser.next();
          if (elem.isText == false) {
            if (elem.isStartTag != false) {
              if (elem.tagName.equals("h1")) {
                if (itemTagHashMap.containsKey("CHAPTER_H1")
                  ) {
                  lehet = true;
                  newLevel = 0;
                }
              }
              else if (elem.tagName.equals("h2")) {
                if (itemTagHashMap.containsKey("CHAPTER_H2")
                  ) {
                  lehet = true;
                  newLevel = 1;
                }
              }
              else if (elem.tagName.equals("h3")) {
                if (itemTagHashMap.containsKey("CHAPTER_H3")
                  ) {
                  lehet = true;
                  newLevel = 2;
                }
              }
              else if (elem.tagName.equals("h4")) {
                if (itemTagHashMap.containsKey("CHAPTER_H4")
                  ) {
                  lehet = true;
                  newLevel = 3;
                }
              }
              else if (elem.tagName.equals("font") && elem.containsAttribute("size", null)) {
                if (itemTagHashMap.containsKey("CHAPTER_FONT_SIZE")
                  ) {
                  lehet = true;
                  newLevel = 4;
                }
              }
              else if (elem.tagName.equals("img")) {
                String src = elem.getAttributeValue("src");
                if (!MyUtil.isEmpty(src)) {
                  String imagePath = src;
                  // A relative src is resolved against the source file's directory.
                  if (imagePath.startsWith("http") == false && imagePath.startsWith("file") ==
                      false) {
                    imagePath = dirName + File.separator + src;
                  }
                  File file = new File(imagePath);
                  // If that path does not exist, the image is looked for in the
                  // "<moduleType>_images" folder beside the source file.
                  if (file.exists() == false) {
                    imagePath = dirName + File.separator + moduleType + "_images" + File.separator +
                        src;
                  }
                  file = new File(imagePath);
                  if (file.exists()) {
                    // The image is decoded and written again as JPEG before conversion, whatever
                    // its original format.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    BufferedImage img = ImageIO.read(file);
                    ImageIO.write(img, "jpg", baos);
                    baos.flush();
                    byte[] content = baos.toByteArray();
                    // The name comes from the current row count. With 2 rows already stored, this
                    // image becomes "2.jpg".
                    int file_id = fileDS.getRowCount();
                    String name = "" + file_id + ".jpg";
                    content = MyDbSQL.getConvertedImage(content);
                    String readerName = MyDbSQL.getImageType(content);
                    MyVector newRowV = new MyVector();
                    newRowV.add(name);
                    newRowV.add(null);
                    newRowV.add(readerName);
                    // fileDS and fileContentDS get one row each, so the same index addresses a
                    // file's name row and its content row.
                    fileDS.addRow(newRowV);
                    newRowV = new MyVector();
                    newRowV.add(content);
                    fileContentDS.addRow(newRowV);
                    elem.setAttributeValue("src", name);
                    // The tag text is rebuilt before it is appended to the entry text below, so
                    // the entry refers to the new name.
                    elem.generateTagText();
                  }
                  else {
                    // A missing image is only logged; the tag keeps its original src.
                    MyUtil.println("Can't found image src:" + src);
                  }
                }
              }
            }
          }
          else {
            // The entry's title is the first non-blank text after its heading. Before any entry
            // has been stored, one-character text is ignored.
            if (MyUtil.isEmpty(wordScript) == true) {
             String trimmed = elem.text;
             trimmed = trimmed.trim();
             if (sourceLinesV.size() == 0) {
                if (trimmed.length()==1) {
                  trimmed = "";
                }
             }
             if (trimmed.length() != 0)
               wordScript = trimmed;
            }
          }
          // A heading start closes the entry collected so far. The entry takes the level of the
          // heading that opened it, and the new heading's level is kept for the next entry.
          if (lehet != false) {
            if (level==-1) level = newLevel;
            if (descriptionSB.length() > 0 && MyUtil.isEmpty(wordScript) == false) {
              Lines lines = new Lines();
              lines.wordScript = wordScript;
              lines.scriptureStr = descriptionSB.toString();
              lines.level = level;
              level = newLevel;
              sourceLinesV.add(lines);
            }
            wordScript = "";
            descriptionSB.setLength(0);
          }
          // This runs after the flush above, so each entry's text begins with the tag of its own
          // heading.
          if (elem.isText != false) {
            descriptionSB.append(elem.text);
          }
          else {
            descriptionSB.append(elem.tagText);
          }
        }
        // The last entry is stored with the level of the last heading seen.
        if (descriptionSB.length() > 0 && MyUtil.isEmpty(wordScript) == false) {
          Lines lines = new Lines();
          lines.wordScript = wordScript;
          lines.scriptureStr = descriptionSB.toString();
          lines.level = newLevel;
          sourceLinesV.add(lines);
        }
        // shift the levels so that the smallest one becomes 0
        int minLevel = 10;
        int i;
        for (i = 0; i < sourceLinesV.size(); i++) {
          Lines lines = (Lines) sourceLinesV.get(i);
          if (minLevel > lines.level) minLevel = lines.level;
        }
        if (minLevel != 0) {
          for (i = 0; i < sourceLinesV.size(); i++) {
            Lines lines = (Lines) sourceLinesV.get(i);
            lines.level -= minLevel;
          }
        }
        return;
      }

      if (internalNaveKereszthivatkozas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_ref_source.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-16"));
      }
      if (internalHUNOmitBlockKeresztHivatkozas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_ref_source.txt");
        internalHUNOmitBlockOutWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-16"));
      }

      // The KJV check takes precedence over the HUN check; only one reference database is opened.
      if (internalNaveHivatkozasEllenorzes) {
        internalNaveKJV = new MyBibleDbFile("databases/KJV.bbl");
      } else {
        if (internalHUNHivatkozasEllenorzes) {
          internalNaveKJV = new MyBibleDbFile("databases/HUN.bbl");
        }
      }

      if (internalBDBForditashoz) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_forditashoz.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-16"));
      }

      if (internalRegiStrongHuDarabolas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_darabolas.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream,
            "UTF-16"));
        hunStrongStmtInit();
      }

      if (internalUjStrongHuKimasolas) {
        FileOutputStream outStream = new FileOutputStream(fileNameWithoutExt + "_uj.txt");
        internalOutWriter = new BufferedWriter(new OutputStreamWriter(outStream,
            "UTF-16"));
      }

      int rowid = 0;
      LineFormatter lineFormatter = new LineFormatter(lineFormatType);
      lineFormatter.variableReset();
      lineFormatter.itemTagHashMap = itemTagHashMap;
      while (true) {
        // Checked before each line. Returning here leaves the records read so far in sourceLinesV.
        if (stopImport) {
          try {
            inReader.close();
          }
          catch (Throwable e) {
            MyUtil.msgError(e);
          }
          return;
        }

        String lineStr = null;
        lineStr = inReader.readLine();
        if (lineStr != null) {
          // Byte order marks are removed from every line, not only the first.
          lineStr = MyUtil.replaceAll(lineStr, "\uFEFF", "");
          lineStr = MyUtil.replaceAll(lineStr, "\uFFFE", "");
        }

        // At end of input parse is called with null, and the formatter must then set isEndOfFile.
        // Otherwise this loop never ends.
        lineFormatter.parse(lineStr);
        if (lineFormatter.isValid || lineFormatter.isEndOfFile) {

          if (lineFormatter.isValid) {
            Lines lines = new Lines();

            lines.book = lineFormatter.book;
            lines.chapter = lineFormatter.chapter;
            lines.verse = lineFormatter.verse;
            lines.dictCodeStr = lineFormatter.dictCodeStr;
            lines.dictCode = lineFormatter.dictCode;
            lines.oldDictCodePrefix = lineFormatter.oldDictCodePrefix;
            lines.wordScript = lineFormatter.wordScript;
            lines.etymology_fromV = lineFormatter.etymology_fromV;
            lines.etymology_toV = lineFormatter.etymology_toV;
            lines.refListStr = lineFormatter.refListStr;
            lines.refListV = lineFormatter.refListV;
            lines.scriptureStr = lineFormatter.scriptureStr;
            // When the formatter works with temporary scripture data, that text replaces
            // scriptureStr.
            if (lineFormatter.workWithTempScriptureDatas)
              lines.scriptureStr = lineFormatter.tempScriptureStr;
            lines.szoV = lineFormatter.szoV;
            lines.strongIndexV = lineFormatter.strongIndexV;
            lines.strongCodeV = lineFormatter.strongCodeV;
            lines.morphIndexV = lineFormatter.morphIndexV;
            lines.morphV = lineFormatter.morphV;
            lines.footNoteIndexV = lineFormatter.footNoteIndexV;
            lines.footNoteCodeV = lineFormatter.footNoteCodeV;
            lines.footNoteTextV = lineFormatter.footNoteTextV;
            lines.sectionTitle = lineFormatter.sectionTitle;
            lines.chapterTitle = lineFormatter.chapterTitle;
            lines.bookTitle = lineFormatter.bookTitle;
            lines.bookTitleText = lineFormatter.bookTitleText;
            lines.colophonText = lineFormatter.colophonText;
            lines.formatTextIndexV = lineFormatter.formatTextIndexV;
            lines.formatTextBeforeV = lineFormatter.formatTextBeforeV;
            lines.formatTextAfterV = lineFormatter.formatTextAfterV;
            // Titles are cleared once copied, so each title is attached only to the first record
            // parsed after it.
            lineFormatter.sectionTitle = "";
            lineFormatter.chapterTitle = "";
            lineFormatter.bookTitle = "";
            lineFormatter.bookTitleText = "";
            lineFormatter.colophonText = "";

            sourceLinesV.add(lines);

            if (internalNaveKereszthivatkozas) {
              internalNaveFeldolgozas(lineFormatter);
            }

            if (internalBDBForditashoz) {
              internalBDBForditashozFeldolgozas(lineFormatter);
            }
            if (internalRegiStrongHuDarabolas) {
              internalRegiStrongHuDarabolas(lineFormatter);
            }
            if (internalUjStrongHuKimasolas) {
              internalUjStrongHuKimasolas(lineFormatter);
            }
            if (updateEtymologyField != null) {
              updateEtymology(lineFormatter);
            }

            rowid++;
          }

          if (lineFormatter.isEndOfFile) {
            inReader.close();
            if (internalNaveKereszthivatkozas) {
              internalOutWriter.close();
            }
            if (internalBDBForditashoz) {
              internalOutWriter.close();
            }
            if (internalRegiStrongHuDarabolas) {
              internalOutWriter.close();
            }
            if (internalUjStrongHuKimasolas) {
              internalOutWriter.close();
            }
            if (internalHUNOmitBlockKeresztHivatkozas) {
              internalHUNOmitBlockOutWriter.close();
              // Reset so this output is produced for one source only.
              internalHUNOmitBlockKeresztHivatkozas = false;
            }
            return;
          }
        } //if (lineFormatter.isValid || lineFormatter.isEndOfFile) {

      } //while (true) {
    }

    //------ SQLITE SOURCE ---------------------------------------

    LineFormatter lineFormatter = new LineFormatter(5);
    lineFormatter.variableReset();
    lineFormatter.itemTagHashMap = itemTagHashMap;

    sqliteStmtInit(textFileName);
    MyDataStore ds = null;

    // the embedded files table is optional in the source
    try {
      String sql = "SELECT rowid, id, content FROM data ORDER BY rowid";
      ds = sqliteMyCon.getFirstResultSet(sql);
    } catch (Throwable ex) {
      ds = null;
    }
    if (ds != null) {
      String sMIN_PROGRAM_VERSION = (String) itemTagHashMap.get("MIN_PROGRAM_VERSION");
      // The version is compared as a string, character by character. An empty value or one sorting
      // below "3.0", such as "2.5", is raised to "3.0".
      if (MyUtil.isEmpty(sMIN_PROGRAM_VERSION) ||
          "3.0".compareTo(sMIN_PROGRAM_VERSION) > 0) {
        itemTagHashMap.put("MIN_PROGRAM_VERSION", "3.0");
      }
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        String name = ds.getStringValueAt(nRow, "id");
        byte[] content = (byte[])ds.getValueAt(nRow, "content");
        // Stored files keep the id from the source table as their name.
        content = MyDbSQL.getConvertedImage(content);
        String readerName = MyDbSQL.getImageType(content);
        MyVector newRowV = new MyVector();
        newRowV.add(name);
        newRowV.add(null);
        newRowV.add(readerName);
        fileDS.addRow(newRowV);
        newRowV = new MyVector();
        newRowV.add(content);
        fileContentDS.addRow(newRowV);
      }
    }

    if (-1 == lineFormatType)
    { //linesFormatTypes=-1
      String sql = "SELECT Book, Chapter, Verse, Scripture FROM Bible ORDER BY Book, Chapter, Verse";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        Integer book = ds.getIntegerValueAt(nRow, "Book");
        Integer chapter = ds.getIntegerValueAt(nRow, "Chapter");
        Integer verse = ds.getIntegerValueAt(nRow, "Verse");
        String scripture = ds.getStringValueAt(nRow, "Scripture");

        String lineStr = MyBookUtil.getBookName(
             book.intValue(), chapter.intValue(), verse.intValue())+
            " "+scripture;

        lineFormatter.parse(lineStr);

        Lines lines = new Lines();

        lines.book = lineFormatter.book;
        lines.chapter = lineFormatter.chapter;
        lines.verse = lineFormatter.verse;
        lines.dictCodeStr = lineFormatter.dictCodeStr;
        lines.dictCode = lineFormatter.dictCode;
        lines.oldDictCodePrefix = lineFormatter.oldDictCodePrefix;
        lines.wordScript = lineFormatter.wordScript;
        lines.etymology_fromV = lineFormatter.etymology_fromV;
        lines.etymology_toV = lineFormatter.etymology_toV;
        lines.refListStr = lineFormatter.refListStr;
        lines.refListV = lineFormatter.refListV;
        lines.scriptureStr = lineFormatter.scriptureStr;
        if (lineFormatter.workWithTempScriptureDatas)
          lines.scriptureStr = lineFormatter.tempScriptureStr;
        lines.szoV = lineFormatter.szoV;
        lines.strongIndexV = lineFormatter.strongIndexV;
        lines.strongCodeV = lineFormatter.strongCodeV;
        lines.morphIndexV = lineFormatter.morphIndexV;
        lines.morphV = lineFormatter.morphV;
        lines.footNoteIndexV = lineFormatter.footNoteIndexV;
        lines.footNoteCodeV = lineFormatter.footNoteCodeV;
        lines.footNoteTextV = lineFormatter.footNoteTextV;
        lines.sectionTitle = lineFormatter.sectionTitle;
        lines.chapterTitle = lineFormatter.chapterTitle;
        lines.bookTitle = lineFormatter.bookTitle;
        lines.bookTitleText = lineFormatter.bookTitleText;
        lines.colophonText = lineFormatter.colophonText;
        lines.formatTextIndexV = lineFormatter.formatTextIndexV;
        lines.formatTextBeforeV = lineFormatter.formatTextBeforeV;
        lines.formatTextAfterV = lineFormatter.formatTextAfterV;
        lineFormatter.sectionTitle = "";
        lineFormatter.chapterTitle = "";
        lineFormatter.bookTitle = "";
        lineFormatter.bookTitleText = "";
        lineFormatter.colophonText = "";

        sourceLinesV.add(lines);

      }

    }

    else if (-2 == lineFormatType)
    { //linesFormatTypes=-2
      // The entry with the word "(The) Word" is left out.
      String sql = "SELECT word, data FROM dictionary WHERE word<>'(The) Word' ORDER BY rowid";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        String word = ds.getStringValueAt(nRow, "word");
        String data = ds.getStringValueAt(nRow, "data");
        Lines lines = new Lines();
        lines.wordScript = word;
        lines.scriptureStr = data;
        sourceLinesV.add(lines);
      }
    }

    //SQLITE COMMENTARY
    else if(-3==lineFormatType) {
      String sql = "SELECT book, chapter, fromverse, toverse, data FROM commentary ORDER BY book, chapter, fromverse, toverse";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        Integer book = ds.getIntegerValueAt(nRow, "Book");
        Integer chapter = ds.getIntegerValueAt(nRow, "Chapter");
        // Only the starting verse is used; a commentary covering a range is stored at its first
        // verse.
        Integer fromverse = ds.getIntegerValueAt(nRow, "fromverse");
        String data = ds.getStringValueAt(nRow, "data");
        // Some modules have their text rewritten according to moduleType before storing.
        if (moduleType.equals("J.Gill")) data = modifyJGill(data);
        if (moduleType.equals("M.Poole")) data = modifyMPoole(data);

        Lines lines = new Lines();
        lines.book = book.intValue();
        lines.chapter = chapter.intValue();
        lines.verse = fromverse.intValue();
        lines.scriptureStr = data;
        sourceLinesV.add(lines);
      }
    }
    //SQLITE JOURNAL
    else if(-4==lineFormatType) {
      // Entries follow relativeorder, with rowid breaking ties.
      String sql = "SELECT title, content FROM journal ORDER BY relativeorder, rowid";
      ds = sqliteMyCon.getFirstResultSet(sql);
      for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
        String title = ds.getStringValueAt(nRow, "title");
        String content = ds.getStringValueAt(nRow, "content");
        Lines lines = new Lines();
        lines.wordScript = title;
        lines.scriptureStr = content;
        sourceLinesV.add(lines);
      }
    }
  }

/**
 * Orders Lines records by wordScript, with null treated as an empty string, using the delimiter
 * rules of the parent comparator.
 */
public static class MyLinesWordscriptDbSearchComparator extends MyDbSearchComparator {
  public MyLinesWordscriptDbSearchComparator(String nonSearchableDelimsStr,
                String searchableDelimsStr,
                String delimsStr) {
    super(nonSearchableDelimsStr, searchableDelimsStr, delimsStr);
  }
  public int compare(Object o1, Object o2) {
    String o1Str = ((Lines)o1).wordScript;
    if (o1Str==null) o1Str = "";
    String o2Str = ((Lines)o2).wordScript;
    if (o2Str==null) o2Str = "";
    return super.compare(o1Str, o2Str);
  }
}

}
