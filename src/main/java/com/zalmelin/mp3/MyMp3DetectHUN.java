/*
 * Builds and uses a per-verse timing index for Hungarian audio Bible recordings. Text files of
 * millisecond values are read into an ndx table of an SQL database, with per-book offset
 * corrections and a few verses filled in by hand, and that table is then exported into one
 * combined .audio data store file. The static flag isInternetVersion picks, at every step, which
 * database file, which ndx reader, which mp3 naming scheme and which output name is used. The
 * usual order is readAudioBibliaNDX to fill ndx, then sqlToDb to export it. audioBibliaComputePos
 * hands a query over ndx to the player's detection mode and starts playback, while
 * getAudioBibliaMp3FileName maps a book and chapter to the mp3 that holds it.
 */
package com.zalmelin.mp3;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.HashMap;

/**
 * Holds only static methods plus the mode flag; an instance carries no state of its own.
 */
public class MyMp3DetectHUN {

	/**
	 * Global mode switch that every method reads at call time rather than once, so changing it
	 * between readAudioBibliaNDX and sqlToDb makes the two work on different database files. True
	 * selects AudioBiblia.audiodb, the Internet ndx reader and the underscore-style mp3 names;
	 * false selects AudioBibliaCD.audiodb, the CD reader and the track-numbered file names.
	 */
	public static boolean isInternetVersion=true;
	
  /**
   * Empty constructor; nothing here needs an instance, since every member is static.
   */
  public MyMp3DetectHUN() throws Throwable {
  }
	
  /**
   * Exports the ndx and ndxfile tables into four temporary data store files, one section each, and
   * chains them into one output file whose name follows isInternetVersion. Any Throwable is caught
   * and shown through MyUtil.msgError, so callers never see an exception; a failure part way can
   * leave earlier temp*.tempdb files written without the final file being produced.
   */
  public static void sqlToDb() {
    try {
      // Opens the database chosen by the mode flag; a missing file makes it throw, and the catch
      // at the end reports that.
      MyDictDbSQL audioBibliaDb = getAudioBibliaDb();
      String sql;
      
      MyDataStore itemDS = new MyDataStore();
      // Header section: two string columns and no rows, so its content lies in the property and
      // tag map set below rather than in data.
      itemDS.addColumn("CAPITALS","CAPITALS",String.class,new Integer(12),new Integer(12));
      itemDS.addColumn("WORDIDS","WORDIDS",String.class,new Integer(12),new Integer(12));
      // Each of the four sections is initialised this way before any rows are added.
      itemDS.dataStoreToFile(100);    // inicializálás
      itemDS.setProperty("DATASTORE_TYPE","ITEM");
      // The tag map carries DATASTORE_TYPE copied from the property just set, AUDIO_TYPE chosen by
      // the mode flag and a fixed LANGUAGE of hu; it is put into the public tagHashMap field
      // directly.
      HashMap itemTagHashMap = new HashMap();
      itemTagHashMap.put("DATASTORE_TYPE",itemDS.getProperty("DATASTORE_TYPE"));
      
      if (isInternetVersion)
        itemTagHashMap.put("AUDIO_TYPE","AudioBiblia.hu");
      else
        itemTagHashMap.put("AUDIO_TYPE","AudioBiblia CD");
      itemTagHashMap.put("LANGUAGE","hu");
      itemDS.tagHashMap = itemTagHashMap;
      
      // Header goes to temp1.tempdb, which the chained copy at the end places first.
      itemDS.merge("temp1.tempdb");
      
      
      
      // VERSE_START
      
      sql =
        "SELECT book, chapter, verse, millisec_start, millisec_end, bytes_to_skip, millisec_to_skip " +
        "FROM ndx " +
        "ORDER BY book, chapter, verse";
      // Rows arrive ordered by book, chapter and verse, and the copy loop below keeps that order
      // in the verse section.
      MyDataStore ndxDS = audioBibliaDb.query(sql,null);
      
      // addRow below is given values in the order these columns are declared, so the column list
      // and the loop's add calls must be kept in step.
      MyDataStore verseStartDS = new MyDataStore();
      verseStartDS.addColumn("BOOK","BOOK",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.addColumn("CHAPTER","CHAPTER",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.addColumn("VERSE","VERSE",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.addColumn("MILLISEC_START","MILLISEC_START",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.addColumn("MILLISEC_END","MILLISEC_END",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.addColumn("BYTES_TO_SKIP","BYTES_TO_SKIP",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.addColumn("MILLISEC_TO_SKIP","MILLISEC_TO_SKIP",Integer.class,new Integer(2),new Integer(12));
      verseStartDS.setProperty("DATASTORE_TYPE","AUDIO_VERSE_START");
      verseStartDS.dataStoreToFile(100);  // inicializálás
      
      // Copies every query row field by field; unlike the chapter section, a null end time passes
      // through here unchanged.
      for (int row=0; row<ndxDS.getRowCount(); row++) {
        MyVector newRow2V = new MyVector();
        newRow2V.add(ndxDS.getValueAt(row,"BOOK"));
        newRow2V.add(ndxDS.getValueAt(row,"CHAPTER"));
        newRow2V.add(ndxDS.getValueAt(row,"VERSE"));
        newRow2V.add(ndxDS.getValueAt(row,"MILLISEC_START"));
        newRow2V.add(ndxDS.getValueAt(row,"MILLISEC_END"));
        newRow2V.add(ndxDS.getValueAt(row,"BYTES_TO_SKIP"));
        newRow2V.add(ndxDS.getValueAt(row,"MILLISEC_TO_SKIP"));
        verseStartDS.addRow(newRow2V);
      }
      
      // Verse-level section goes to temp2.tempdb.
      verseStartDS.merge("temp2.tempdb");
      
      
      
      // CHAPTER START
      
      sql =
        "SELECT book, chapter, min(millisec_start) millisec_start, max(millisec_end) millisec_end, " +
        "min(bytes_to_skip) bytes_to_skip, min(millisec_to_skip) millisec_to_skip " +
        "FROM ndx " +
        "GROUP BY book, chapter " +
        "ORDER BY book, chapter";
      // Aggregates each chapter into the earliest verse start, the latest verse end and the
      // smallest skip values. SQL max ignores nulls, so millisec_end is null here only when no
      // verse of the chapter has an end time, which the loop below fills in.
      MyDataStore chapterDS = audioBibliaDb.query(sql,null);
      
      // Same columns as the verse section minus VERSE, again in the order the loop adds values.
      MyDataStore chapterStartDS = new MyDataStore();
      chapterStartDS.addColumn("BOOK","BOOK",Integer.class,new Integer(2),new Integer(12));
      chapterStartDS.addColumn("CHAPTER","CHAPTER",Integer.class,new Integer(2),new Integer(12));
      chapterStartDS.addColumn("MILLISEC_START","MILLISEC_START",Integer.class,new Integer(2),new Integer(12));
      chapterStartDS.addColumn("MILLISEC_END","MILLISEC_END",Integer.class,new Integer(2),new Integer(12));
      chapterStartDS.addColumn("BYTES_TO_SKIP","BYTES_TO_SKIP",Integer.class,new Integer(2),new Integer(12));
      chapterStartDS.addColumn("MILLISEC_TO_SKIP","MILLISEC_TO_SKIP",Integer.class,new Integer(2),new Integer(12));
      chapterStartDS.setProperty("DATASTORE_TYPE","AUDIO_CHAPTER_START");
      chapterStartDS.dataStoreToFile(100);  // inicializálás
      
      // Walks the aggregated chapters in book and chapter order, so row+1 is always the next
      // chapter in that order.
      for (int row=0; row<chapterDS.getRowCount(); row++) {
        Integer millisec_end = chapterDS.getIntegerValueAt(row,"MILLISEC_END");
        // A chapter without an end gets one 500 ms before the next row's start; for example, a
        // next row starting at 600000 gives 599500. The next row is simply the following one in
        // book/chapter order, so for a book's last chapter it is chapter 1 of the following book.
        if (millisec_end==null) {
          // row+1 <= getRowCount()-1 means a following row exists; only the very last row falls to
          // the else branch and gets 1800000000.
          if (row+1<=chapterDS.getRowCount()-1)
            millisec_end = chapterDS.getIntegerValueAt(row+1,"MILLISEC_START").intValue()-500;
          else
            millisec_end = 1800000000;
        }
        // The stored end is the filled-in value, not the raw aggregate read above.
        MyVector newRow2V = new MyVector();
        newRow2V.add(chapterDS.getValueAt(row,"BOOK"));
        newRow2V.add(chapterDS.getValueAt(row,"CHAPTER"));
        newRow2V.add(chapterDS.getValueAt(row,"MILLISEC_START"));
        newRow2V.add(millisec_end);
        newRow2V.add(chapterDS.getValueAt(row,"BYTES_TO_SKIP"));
        newRow2V.add(chapterDS.getValueAt(row,"MILLISEC_TO_SKIP"));
        chapterStartDS.addRow(newRow2V);
      }
      
      // Chapter section goes to temp3.tempdb.
      chapterStartDS.merge("temp3.tempdb");
      
      
      
      // FILENAME
      
      sql =
        "SELECT book, chapter, filename " +
        "FROM ndxfile " +
        "WHERE book>=40 OR (book>=18 and book<=22) " +
        "ORDER BY book, chapter";
      // Only rows for book 40 and above or books 18 through 22 are exported; ndxfile rows of the
      // other books stay out of the output.
      MyDataStore ndxfileDS = audioBibliaDb.query(sql,null);
      
      MyDataStore verseFilenameDS = new MyDataStore();
      verseFilenameDS.addColumn("BOOK","BOOK",Integer.class,new Integer(2),new Integer(12));
      verseFilenameDS.addColumn("CHAPTER","CHAPTER",Integer.class,new Integer(2),new Integer(12));
      // One row per book and chapter, holding the filename value exactly as the query returned it.
      verseFilenameDS.addColumn("FILENAME","FILENAME",Integer.class,new Integer(12),new Integer(12));
      verseFilenameDS.setProperty("DATASTORE_TYPE","AUDIO_FILENAME");
      verseFilenameDS.dataStoreToFile(100);  // inicializálás
      
      for (int row=0; row<ndxfileDS.getRowCount(); row++) {
        MyVector newRow2V = new MyVector();
        newRow2V.add(ndxfileDS.getValueAt(row,"BOOK"));
        newRow2V.add(ndxfileDS.getValueAt(row,"CHAPTER"));
        newRow2V.add(ndxfileDS.getValueAt(row,"FILENAME"));
        verseFilenameDS.addRow(newRow2V);
      }
      
      // File-name section goes to temp4.tempdb.
      verseFilenameDS.merge("temp4.tempdb");
      
      
      
      // Chains MyDataStoreFile.fileCopy calls, each taking the previous result and the next
      // section file, so the output is built in the order header, verse starts, chapter starts,
      // file names: temp1 with temp2 into temp2x, that with temp3 into temp3x, and that with temp4
      // into the final file.
      MyDataStoreFile.fileCopy("temp1.tempdb","temp2.tempdb","temp2x.tempdb");
      MyDataStoreFile.fileCopy("temp2x.tempdb","temp3.tempdb","temp3x.tempdb");
      // The output name follows the mode flag, matching the database the sections were read from.
      if (isInternetVersion) {
        MyDataStoreFile.fileCopy("temp3x.tempdb","temp4.tempdb","AudioBiblia.audio");
      }
      else {
        MyDataStoreFile.fileCopy("temp3x.tempdb","temp4.tempdb","AudioBibliaCD.audio");
      }
    }
    catch (Throwable e) {
      // Reports rather than rethrows, so sqlToDb returns normally even when the database is
      // missing.
      MyUtil.msgError(e);
    }
  }
	

  /**
   * Public entry that rebuilds ndx rows for books book0_from through book0_to inclusive, using the
   * reader chosen by isInternetVersion. Both readers delete that book range first, so a rerun with
   * the same bounds starts from an empty range instead of adding to old rows.
   */
  public static void readAudioBibliaNDX(int book0_from, int book0_to) throws Throwable {
    if (isInternetVersion)
      readAudioBibliaInternetNDX(book0_from, book0_to);
    else
      readAudioBibliaCDNDX(book0_from, book0_to);
  }

  /**
   * Reads every .ndx file of a fixed directory in sorted order, maps each file name to a book and
   * chapter range, and turns the file's lines into verse start times and chapter end times in ndx.
   * Raw values are shifted by lastMillisec, an offset seeded from the previous chapter's stored
   * end and reset at fixed chapter or verse positions by the correction table, so each stored time
   * is a position in the mp3 that plays that verse.
   */
  private static void readAudioBibliaInternetNDX(int book0_from, int book0_to) throws Throwable {
    
    MyBibleDb bible = MyDbUtil.getBibleDb("HUN");
    MyDictDbSQL db = getAudioBibliaInternetDb();
    String sql;
    
    // Removal is bounded on book only, so every chapter of those books goes, including rows that
    // the hand-filled inserts below add again.
    sql = "DELETE FROM ndx WHERE book>=" + book0_from + " and book<=" + book0_to;
    db.execSQL(sql);
    // VACUUM runs before beginTransaction, so it and the DELETE above are outside the transaction
    // committed at the end.
    sql = "VACUUM";
    db.execSQL(sql);
    
    // Every insert and update below runs in this one transaction, committed only after the last
    // file; an exception on the way skips commitTransaction.
    db.beginTransaction();
    
    // Directory with the .ndx timing files; each file is later read by joining this path with its
    // name.
    String dirName = "/Users/administrator/Documents/Munka/www.mobilesite.example/Audio Bible/audiobiblia.hu/vers idők";
    File dirFile = new File(dirName);
    // File.list gives bare names, not paths, which is why the path is rebuilt when a file is read.
    String[] names = dirFile.list();
    // Order matters: the offset seed below reads the end of chapter chapterFrom-1 from ndx, which
    // exists only if the file covering that chapter was already processed in this run or survived
    // from an earlier one. The sorted vector is copied back into names so the loop walks files in
    // that order.
    MyVector tempV = new MyVector(names);
    MyUtil.sortVectorOneDimension(tempV,-1,true,null);
    for (int i=0; i<tempV.size(); i++)
      names[i] = (String)tempV.get(i);
    for (int i=0; i<names.length; i++) {
      String path = names[i];
      // Other files in the directory are skipped; the extension check ignores case.
      if (path.toLowerCase().endsWith(".ndx")) {
        int pos, pos2;
        // Cuts anything up to a last backslash; for the bare names from list() pos is -1 and the
        // whole name is kept.
        pos = path.lastIndexOf("\\");
        String fileName = path.substring(pos+1);
        // Only the text after the last dot is dropped, so a chapter range such as 12-20 in the
        // name survives.
        pos2 = fileName.lastIndexOf(".");
        String eval = fileName.substring(0,pos2);
        eval = eval.trim();
        // Underscores become spaces so that words and the chapter range stand apart.
        eval = MyUtil.replaceAll(eval,"_"," ");
        // Codes 48 to 57 are the digits 0 to 9; this check and the next each drop one leading
        // digit, so at most a two-digit numeric prefix is removed.
        int char0 = (int)eval.charAt(0);
        if (char0>=48 && char0<=57)
          eval = eval.substring(1);
        char0 = (int)eval.charAt(0);
        if (char0>=48 && char0<=57)
          eval = eval.substring(1);
        // These replacements reshape the name into text MyBookUtil.splitToVerseRef can parse, and
        // their order matters. levele is blanked before level so no stray e is left, and the
        // Timoteushoz forms are rewritten before the bare irt is blanked.
        eval = MyUtil.replaceAll(eval,"konyve"," ");
        eval = MyUtil.replaceAll(eval,"levele"," ");
        eval = MyUtil.replaceAll(eval,"level"," ");
        eval = MyUtil.replaceAll(eval,"Korintusi 1.","1 Korintus ");
        eval = MyUtil.replaceAll(eval,"Korintusi 2.","2 Korintus ");
        eval = MyUtil.replaceAll(eval,"Tesszalonika 1.","1 Tesszalonika ");
        eval = MyUtil.replaceAll(eval,"Tesszalonika 2.","2 Tesszalonika ");
        eval = MyUtil.replaceAll(eval,"Timoteushoz irt 1.","1. Timoteushoz irt ");
        eval = MyUtil.replaceAll(eval,"Timoteushoz irt 2.","2. Timoteushoz irt ");
        eval = MyUtil.replaceAll(eval,"irt"," ");
        eval = MyUtil.replaceAll(eval,"Peter 1.","1. Peter ");
        eval = MyUtil.replaceAll(eval,"Peter 2.","2. Peter ");
        eval = MyUtil.replaceAll(eval,"Janos 1.","1. Janos ");
        eval = MyUtil.replaceAll(eval,"Janos 2.","2. Janos ");
        eval = MyUtil.replaceAll(eval,"Janos 3.","3. Janos ");
        // The Eneke forms become a space and a digit, so the number stands apart from the word.
        eval = MyUtil.replaceAll(eval,"Eneke1"," 1");
        eval = MyUtil.replaceAll(eval,"Eneke5"," 5");
        // Trims the extra spaces left by blanking out words.
        eval = eval.trim();
        // The appended " 1" gives the text a verse part for parsing only; the range parsing below
        // reads eval without it. Only the book of the first VerseParam found is used.
        MyVector v = MyBookUtil.splitToVerseRef(eval+" 1",true);
        VerseParam verseParam = null;
        for (int j=0; j<v.size(); j++) {
          if (v.get(j) instanceof VerseParam) {
            verseParam = (VerseParam)v.get(j);
            break;
          }
        }
        // A name that yields no reference is printed with ****str: and its file is skipped
        // entirely.
        if (verseParam==null) {
          MyUtil.println("****str:"+eval);
          continue;
        }
        int book = verseParam.book;
        // The chapter range is read from the end of the text: between the last space and the last
        // hyphen lies the first chapter, and after the hyphen the last one. For example, a name
        // ending in " 12-20" gives chapters 12 through 20.
        pos = eval.lastIndexOf(" ");
        pos2 = eval.lastIndexOf("-");
        int chapterFrom=0;
        int chapterTo=0;
        // With no hyphen the file is taken to cover the whole book, from chapter 1 to the bible's
        // last chapter for it.
        if (pos2==-1) {
          chapterFrom = 1;
          chapterTo = bible.getLastChapter(book);
        }
        else {
          // A hyphen with no space is printed, and both bounds stay 0.
          if (pos==-1) {
            MyUtil.println("********"+eval);
          }
          else {
            chapterFrom = MyUtil.stringToInt(eval.substring(pos+1,pos2));
            chapterTo = MyUtil.stringToInt(eval.substring(pos2+1));
          }
        }
        // Names of books outside the requested range are still parsed and their problems printed,
        // but their files are not read.
        if (book>=book0_from && book<=book0_to) {
          // One list element per line of the file; values are taken by position, not matched to a
          // verse label.
          MyVector millisecV = MyUtil.getFileInMyVector(dirName+"/"+path);
          int lastMillisec = 0;
          // Seeds the offset from the last verse of the chapter before chapterFrom; for
          // chapterFrom 1 the lookup asks for chapter 0. If no row or a null end is found, the
          // offset stays 0.
          int lastVerseTo = bible.getLastVerse(book,chapterFrom-1);
          sql = "SELECT millisec_end, millisec_start FROM ndx WHERE book="+book+" and chapter="+(chapterFrom-1)+" and verse="+lastVerseTo;
          // Column 0 is millisec_end and column 1 millisec_start, following the SELECT order.
          MyDataStore ds = db.query(sql,null);
          if (ds.getRowCount()>0) {
            Integer ii = ds.getIntegerValueAt(0,0);
            if (ii!=null) {
              lastMillisec = (int)ii;
              // a 3000000-es végérték helyett a kezdésből becsüljük
              if (lastMillisec==3000000) {
                // For example, a start of 2950000 gives 2960000 here and 2961000 after the 1000
                // added below.
                ii = ds.getIntegerValueAt(0,1);
                lastMillisec = ((int)ii)+10000;
              }
              // The next file continues 1000 ms after the previous chapter's end; for example, an
              // end of 812000 gives an offset of 813000, added to every raw value until an anchor
              // resets it.
              lastMillisec += 1000;
            }
          }
          // millisecIndex walks millisecV across all chapters of the file: each chapter takes one
          // value per verse as a start, then one more as the end of its last verse. A file for
          // chapters 12-13 with 3 and 2 verses needs 7 values: 0-2 are starts for 12, 3 is its
          // end, 4-5 are starts for 13, and 6 is its end.
          int millisecIndex=0;
          for (int chapter=chapterFrom; chapter<=chapterTo; chapter++) {
            int verseFrom = 1;
            // Verse counts come from the bible database, not the file, so a file with a different
            // count shifts every later value onto the wrong verse.
            int verseTo = bible.getLastVerse(book,chapter);
            for (int verse=verseFrom; verse<=verseTo; verse++) {
              String millisecStr="";
              // When the file runs out, the verse gets no row and a message is printed, but
              // millisecIndex still advances.
              if (millisecIndex<=millisecV.size()-1) {
                millisecStr = (String)millisecV.get(millisecIndex);
                // stringToInt turns the line into the raw millisecond value within the file.
                int millisec = MyUtil.stringToInt(millisecStr);
                
                // könyvenkénti időeltolás-korrekciók
                if (book==17);
                else if (book==18) {
                  // Values climb and then restart at chapter 24 with 7900; chapter 24 is where
                  // getAudioBibliaInternetMp3FileName moves book 18 to its second mp3, so times
                  // stay positions inside the file that plays each chapter.
                  if      (chapter==1 && verse==1) lastMillisec = 26400-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 776400-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 1757800-millisec;
                  else if (chapter==12 && verse==1) lastMillisec = 2155500-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 2325500-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 3033900-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 3640200-millisec;
                  else if (chapter==24 && verse==1) lastMillisec = 7900-millisec;
                  else if (chapter==25 && verse==1) lastMillisec = 192100-millisec;
                  else if (chapter==29 && verse==1) lastMillisec = 667200-millisec;
                  else if (chapter==33 && verse==1) lastMillisec = 1436200-millisec;
                  else if (chapter==37 && verse==1) lastMillisec = 2217600-millisec;
                  else if (chapter==41 && verse==1) lastMillisec = 2960400-millisec;
                }
                else if (book==19) {
                  // Chapter 1 keeps the seeded offset. The small values at chapters 29, 52, 77,
                  // 101 and 119 fall on the chapters where getAudioBibliaInternetMp3FileName
                  // starts a new book-19 mp3, and chapter 71 is anchored at three verses.
                  if      (chapter==1 && verse==1) ;
                  else if (chapter==6 && verse==1) lastMillisec = 529700-millisec;
                  else if (chapter==11 && verse==1) lastMillisec = 1281200-millisec;
                  else if (chapter==16 && verse==1) lastMillisec = 1698000-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 2634800-millisec;
                  else if (chapter==26 && verse==1) lastMillisec = 3376400-millisec;
                  else if (chapter==29 && verse==1) lastMillisec = 28800-millisec;
                  else if (chapter==31 && verse==1) lastMillisec = 260500-millisec;
                  else if (chapter==36 && verse==1) lastMillisec = 1206900-millisec;
                  else if (chapter==41 && verse==1) lastMillisec = 2233900-millisec;
                  else if (chapter==46 && verse==1) lastMillisec = 2911800-millisec;
                  else if (chapter==51 && verse==1) lastMillisec = 3570500-millisec;
                  else if (chapter==52 && verse==1) lastMillisec = 22600-millisec;
                  else if (chapter==56 && verse==1) lastMillisec = 552000-millisec;
                  else if (chapter==61 && verse==1) lastMillisec = 1213100-millisec;
                  else if (chapter==66 && verse==1) lastMillisec = 1777500-millisec;
                  else if (chapter==71 && verse==1) lastMillisec = 2768900-millisec;
                  else if (chapter==71 && verse==3) lastMillisec = 2783400-millisec;
                  else if (chapter==71 && verse==6) lastMillisec = 2808800-millisec;
                  else if (chapter==76 && verse==1) lastMillisec = 3676100-millisec;
                  else if (chapter==77 && verse==1) lastMillisec = 18300-millisec;
                  else if (chapter==81 && verse==1) lastMillisec = 1046300-millisec;
                  else if (chapter==86 && verse==1) lastMillisec = 1648100-millisec;
                  else if (chapter==91 && verse==1) lastMillisec = 2646800-millisec;
                  else if (chapter==96 && verse==1) lastMillisec = 3248500-millisec;
                  else if (chapter==101 && verse==1) lastMillisec = 24300-millisec;
                  else if (chapter==106 && verse==1) lastMillisec = 1212100-millisec;
                  else if (chapter==111 && verse==1) lastMillisec = 2396800-millisec;
                  else if (chapter==116 && verse==1) lastMillisec = 2904700-millisec;
                  else if (chapter==119 && verse==1) lastMillisec = 5000-millisec;
                  else if (chapter==121 && verse==1) lastMillisec = 1445600-millisec;
                  else if (chapter==126 && verse==1) lastMillisec = 1735500-millisec;
                  else if (chapter==130 && verse==1) lastMillisec = 1982000-millisec;
                  else if (chapter==131 && verse==1) lastMillisec = 2085199-millisec;
                  else if (chapter==136 && verse==1) lastMillisec = 2504400-millisec;
                  else if (chapter==141 && verse==1) lastMillisec = 3192000-millisec;
                  else if (chapter==146 && verse==1) lastMillisec = 3816000-millisec;
                }
                else if (book==20) {
                  // The restart at chapter 16 with 27600 matches the second book-20 mp3, which
                  // begins at chapter 16.
                  if      (chapter==1 && verse==1) lastMillisec = 18900-millisec;
                  else if (chapter==4 && verse==1) lastMillisec = 704400-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 913200-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 1960800-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 2759600-millisec;
                  else if (chapter==16 && verse==1) lastMillisec = 27600-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 288000-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 1170800-millisec;
                  else if (chapter==23 && verse==1) lastMillisec = 1627100-millisec;
                  else if (chapter==24 && verse==1) lastMillisec = 1923200-millisec;
                  else if (chapter==25 && verse==1) lastMillisec = 2175000-millisec;
                  else if (chapter==27 && verse==1) lastMillisec = 2612600-millisec;
                  else if (chapter==29 && verse==1) lastMillisec = 3074700-millisec;
                }
                else if (book==21) {
                  // Book 21 has one mp3, so its anchors only climb.
                  if      (chapter==1 && verse==1) lastMillisec = 87300-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 1041200-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 2203000-millisec;
                }
                else if (book==22) {
                  // getAudioBibliaInternetMp3FileName gives book 22 the same file name as book 17,
                  // and chapter 1 is anchored at a large value. Chapter 7 has an empty branch
                  // because its rows come from the block run after chapter 6 verse 10.
                  if      (chapter==1 && verse==1) lastMillisec = 2304100-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 2868600-millisec;
                  else if (chapter==7 && verse==1) ;
                  else if (chapter==8 && verse==1) lastMillisec = 3158500-millisec;
                }
                else if (book==40) {
                  // The restarts at chapters 12 and 21 match where the book-40 mp3s change in
                  // getAudioBibliaInternetMp3FileName.
                  if      (chapter==5 && verse==1) lastMillisec = 996700-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 2473000-millisec;
                  else if (chapter==12 && verse==1) lastMillisec = 22000-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 520900-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 2115000-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 6700-millisec;
                  else if (chapter==25 && verse==1) lastMillisec = 1783400-millisec;
                }
                else if (book==41) {
                  // The restart at chapter 10 with 4400 matches the second book-41 mp3.
                  if      (chapter==2 && verse==1) lastMillisec = 409400-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 1423500-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 3126800-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 4400-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 1441300-millisec;
                  else if (chapter==16 && verse==1) lastMillisec = 2970600-millisec;
                }
                else if (book==42) {
                  // The restarts at chapters 10 and 18 match the book-42 mp3 boundaries; a
                  // verse-level anchor also appears at chapter 8 verse 56.
                  if      (chapter==1 && verse==1) lastMillisec = 31500-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 1995300-millisec;
                  else if (chapter==7 && verse==23) {  // ezt a verset fix időponttal pótoljuk:
                    // 3174000 ms is 52 min 54 s, matching the time_start literal.
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      chapter + ", " +
                      verse + ", " +
                      3174000 + ", " +
                      db.quote("00:52:54.000") +
                      ")";
                    db.execSQL(sql);
                    // After this bump the current raw value is stored under verse 24 and the loop
                    // goes on at 25, so this chapter uses one file value fewer than its verse
                    // count.
                    verse++;
                  }
                  else if (chapter==8 && verse==56) lastMillisec = 4068800-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 4047200-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 19700-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 1634300-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 2962200-millisec;
                  else if (chapter==18 && verse==1) lastMillisec = 24900-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 1255900-millisec;
                  else if (chapter==22 && verse==1) lastMillisec = 1613500-millisec;
                }
                else if (book==43) {
                  // The restart at chapter 10 with 3000 matches the second book-43 mp3. In
                  // chapters 10 to 12, runs of single verses are each anchored to a fixed start,
                  // so the file values only supply the chapter-end values there.
                  if      (chapter==5 && verse==1) lastMillisec = 1730800-millisec;
                  else if (chapter==6 && verse==1) lastMillisec = 2234000-millisec;
                  else if (chapter==8 && verse==1) lastMillisec = 3474100-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 4118000-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 3000-millisec;
                  else if (chapter==10 && verse==37) lastMillisec = 339800-millisec;
                  else if (chapter==10 && verse==38) lastMillisec = 344500-millisec;
                  else if (chapter==10 && verse==39) lastMillisec = 358000-millisec;
                  else if (chapter==10 && verse==40) lastMillisec = 363100-millisec;
                  else if (chapter==10 && verse==41) lastMillisec = 370100-millisec;
                  else if (chapter==10 && verse==42) lastMillisec = 379800-millisec;
                  else if (chapter==11 && verse==1) lastMillisec = 386000-millisec;
                  else if (chapter==11 && verse==35) lastMillisec = 684000-millisec;
                  else if (chapter==11 && verse==36) lastMillisec = 685800-millisec;
                  else if (chapter==11 && verse==37) lastMillisec = 692000-millisec;
                  else if (chapter==11 && verse==38) lastMillisec = 701600-millisec;
                  else if (chapter==11 && verse==39) lastMillisec = 709900-millisec;
                  else if (chapter==11 && verse==40) lastMillisec = 721600-millisec;
                  else if (chapter==11 && verse==41) lastMillisec = 730100-millisec;
                  else if (chapter==11 && verse==42) lastMillisec = 743600-millisec;
                  else if (chapter==11 && verse==43) lastMillisec = 754900-millisec;
                  else if (chapter==11 && verse==44) lastMillisec = 763400-millisec;
                  else if (chapter==12 && verse==29) lastMillisec = 1174500-millisec;
                  else if (chapter==12 && verse==30) lastMillisec = 1184900-millisec;
                  else if (chapter==12 && verse==31) lastMillisec = 1192300-millisec;
                  else if (chapter==12 && verse==32) lastMillisec = 1198800-millisec;
                  else if (chapter==12 && verse==33) lastMillisec = 1205500-millisec;
                  else if (chapter==12 && verse==34) lastMillisec = 1210900-millisec;
                  else if (chapter==12 && verse==35) lastMillisec = 1227900-millisec;
                  else if (chapter==12 && verse==36) lastMillisec = 1245200-millisec;
                  else if (chapter==12 && verse==37) lastMillisec = 1261200-millisec;
                  else if (chapter==12 && verse==38) lastMillisec = 1266700-millisec;
                  else if (chapter==12 && verse==39) lastMillisec = 1278500-millisec;
                  else if (chapter==12 && verse==40) lastMillisec = 1282100-millisec;
                  else if (chapter==12 && verse==41) lastMillisec = 1297000-millisec;
                  else if (chapter==12 && verse==42) lastMillisec = 1304100-millisec;
                  else if (chapter==12 && verse==43) lastMillisec = 1314800-millisec;
                  else if (chapter==12 && verse==44) lastMillisec = 1321000-millisec;
                  else if (chapter==12 && verse==45) lastMillisec = 1331800-millisec;
                  else if (chapter==12 && verse==46) lastMillisec = 1337300-millisec;
                  else if (chapter==12 && verse==47) lastMillisec = 1344900-millisec;
                  else if (chapter==12 && verse==48) lastMillisec = 1358900-millisec;
                  else if (chapter==12 && verse==49) lastMillisec = 1371000-millisec;
                  else if (chapter==12 && verse==50) lastMillisec = 1381200-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 1394200-millisec;
                  else if (chapter==14 && verse==1) lastMillisec = 1779700-millisec;
                  else if (chapter==15 && verse==1) lastMillisec = 2135300-millisec;
                  else if (chapter==16 && verse==1) lastMillisec = 2421800-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 2768600-millisec;
                  else if (chapter==18 && verse==1) lastMillisec = 3075300-millisec;
                  else if (chapter==19 && verse==1) lastMillisec = 3572600-millisec;
                  else if (chapter==20 && verse==1) lastMillisec = 4069300-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 4436900-millisec;
                }
                else if (book==44) {
                  // The restarts at chapters 10 and 19 match the book-44 mp3 boundaries; at
                  // chapter 19, 0-millisec puts verse 1 at exactly 0.
                  if      (chapter==1 && verse==1) lastMillisec = 25600-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 1835000-millisec;
                  else if (chapter==7 && verse==1) lastMillisec = 2600000-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 3860000-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 14600-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 1380000-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 3494200-millisec;
                  else if (chapter==19 && verse==1) lastMillisec = 0-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 1112900-millisec;
                  else if (chapter==25 && verse==1) lastMillisec = 2884400-millisec;
                }
                else if (book==45) {
                  // Book 45 has one mp3; chapter 1 keeps the seeded offset.
                  if      (chapter==1 && verse==1) ;
                  else if (chapter==5 && verse==1) lastMillisec = 1098300-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 2268200-millisec;
                }
                else if (book==46) {
                  // Book 46 is anchored only at chapters 9 and 10; earlier chapters run on the
                  // seeded offset.
                  if      (chapter==9 && verse==1) lastMillisec = 1695300-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 2041700-millisec;
                }
                else if (book==47) {
                  // Book 47 is anchored at chapters 5 and 9.
                  if      (chapter==5 && verse==1) lastMillisec = 787300-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 1588600-millisec;
                }
                else if (book==48) {
                  // Books 48 to 50 share one mp3; book 48 keeps the seeded offset until chapter 5.
                  if      (chapter==5 && verse==1) lastMillisec = 989700-millisec;
                }
                else if (book==49) {
                  // Book 49 starts well into the mp3 it shares with books 48 and 50.
                  if      (chapter==1 && verse==1) lastMillisec = 1397400-millisec;
                }
                else if (book==50) {
                  if      (chapter==1 && verse==1) lastMillisec = 2857900-millisec;
                }
                else if (book==51) {
                  // In the shared mp3s, each book's chapter 1 sits at its place in the file: books
                  // 51 to 53 start at 11000, 1174700 and 2041200.
                  if      (chapter==1 && verse==1) lastMillisec = 11000-millisec;
                }
                else if (book==52) {
                  if      (chapter==1 && verse==1) lastMillisec = 1174700-millisec;
                }
                else if (book==53) {
                  if      (chapter==1 && verse==1) lastMillisec = 2041200-millisec;
                }
                else if (book==54) {
                  // Books 54 to 57 share one mp3, so their chapter-1 anchors rise from 24200.
                  if      (chapter==1 && verse==1) lastMillisec = 24200-millisec;
                }
                else if (book==55) {
                  if      (chapter==1 && verse==1) lastMillisec = 1094100-millisec;
                }
                else if (book==56) {
                  if      (chapter==1 && verse==1) lastMillisec = 1874600-millisec;
                }
                else if (book==57) {
                  if      (chapter==1 && verse==1) lastMillisec = 2493300-millisec;
                }
                else if (book==58) {
                  // Book 58 has one mp3 and is anchored at chapters 1, 5 and 9.
                  if      (chapter==1 && verse==1) lastMillisec = 25400-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 767900-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 1597300-millisec;
                }
                else if (book==59) {
                  // Book 59 opens the mp3 it shares with books 62 to 64, whose anchors follow at
                  // larger values.
                  if      (chapter==1 && verse==1) lastMillisec = 24800-millisec;
                }
                else if (book==60) {
                  // Book 60 opens the mp3 it shares with books 61 and 65.
                  if      (chapter==1 && verse==1) lastMillisec = 50600-millisec;
                }
                else if (book==61) {
                  if      (chapter==1 && verse==1) lastMillisec = 1391300-millisec;
                }
                else if (book==62) {
                  if      (chapter==1 && verse==1) lastMillisec = 1268300-millisec;
                }
                else if (book==63) {
                  if      (chapter==1 && verse==1) lastMillisec = 2478500-millisec;
                }
                else if (book==64) {
                  if      (chapter==1 && verse==1) lastMillisec = 2617300-millisec;
                }
                else if (book==65) {
                  if      (chapter==1 && verse==1) lastMillisec = 2213300-millisec;
                }
                else if (book==66) {
                  // Per-chapter anchors; the restart at chapter 12 with 16000 matches the second
                  // book-66 mp3, and chapter 12 verse 2 is anchored too.
                  if      (chapter==3 && verse==1) lastMillisec = 691200-millisec;
                  else if (chapter==4 && verse==1) lastMillisec = 986300-millisec;
                  else if (chapter==5 && verse==1) lastMillisec = 1196300-millisec;
                  else if (chapter==6 && verse==1) lastMillisec = 1451400-millisec;
                  else if (chapter==7 && verse==1) lastMillisec = 1722100-millisec;
                  else if (chapter==8 && verse==1) lastMillisec = 1990200-millisec;
                  else if (chapter==9 && verse==1) lastMillisec = 2177400-millisec;
                  else if (chapter==10 && verse==1) lastMillisec = 2446600-millisec;
                  else if (chapter==11 && verse==1) lastMillisec = 2610600-millisec;
                  else if (chapter==12 && verse==1) lastMillisec = 16000-millisec;
                  else if (chapter==12 && verse==2) lastMillisec = 31200-millisec;
                  else if (chapter==13 && verse==1) lastMillisec = 248500-millisec;
                  else if (chapter==14 && verse==1) lastMillisec = 493200-millisec;
                  else if (chapter==15 && verse==1) lastMillisec = 816500-millisec;
                  else if (chapter==16 && verse==1) lastMillisec = 950000-millisec;
                  else if (chapter==17 && verse==1) lastMillisec = 1217800-millisec;
                  else if (chapter==18 && verse==1) lastMillisec = 1491100-millisec;
                  else if (chapter==19 && verse==1) lastMillisec = 1871500-millisec;
                  else if (chapter==20 && verse==1) lastMillisec = 2210800-millisec;
                  else if (chapter==21 && verse==1) lastMillisec = 2435900-millisec;
                  else if (chapter==21 && verse==27) {  // a 22. kapitulum verseit pótoljuk:
                    // Inserts 21 rows for chapter 22 with fixed starts and time strings from
                    // MyMp3Play.getTimeStr. Then control falls through, so verse 27 of chapter 21
                    // is still inserted from its own file value below.
                    int verse0 = 1;
                    int lastMillisec0 = 2815100;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 2;
                    lastMillisec0 = 2827460;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 3;
                    lastMillisec0 = 2844100;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 4;
                    lastMillisec0 = 2856400;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 5;
                    lastMillisec0 = 2862600;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 6;
                    lastMillisec0 = 2874300;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 7;
                    lastMillisec0 = 2891500;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 8;
                    lastMillisec0 = 2901400;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 9;
                    lastMillisec0 = 2915200;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 10;
                    lastMillisec0 = 2930400;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 11;
                    lastMillisec0 = 2940000;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 12;
                    lastMillisec0 = 2960600;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 13;
                    lastMillisec0 = 2970600;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 14;
                    lastMillisec0 = 2979700;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 15;
                    lastMillisec0 = 2989500;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 16;
                    lastMillisec0 = 3000600;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 17;
                    lastMillisec0 = 3015200;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 18;
                    lastMillisec0 = 3037400;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 19;
                    lastMillisec0 = 3052100;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 20;
                    lastMillisec0 = 3066200;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                      ")";
                    db.execSQL(sql);
                    verse0 = 21;
                    // Only verse 21 of the inserted chapter also gets an end, 3092000, written
                    // with its time string.
                    int lastMillisec1 = 3092000;
                    lastMillisec0 = 3082300;
                    sql = 
                      "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start, millisec_end, time_end) " +
                      "VALUES (" +
                      book + ", " +
                      22 + ", " +
                      verse0 + ", " +
                      lastMillisec0 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec0)) + ", " +
                      lastMillisec1 + ", " +
                      db.quote(MyMp3Play.getTimeStr(lastMillisec1)) +
                      ")";
                    db.execSQL(sql);
                  }
                }
                
                // Applies the current offset, whether carried in, seeded, or just reset by an
                // anchor.
                millisec += lastMillisec;
                // The formatted time string and the number are stored together in every row.
                String timeStr = MyMp3Play.getTimeStr(millisec);
                // Only starts are inserted here; millisec_end is filled later, only for each
                // chapter's last verse, and sqlToDb's chapter aggregation reads that end.
                sql = 
                  "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                  "VALUES (" +
                  book + ", " +
                  chapter + ", " +
                  verse + ", " +
                  millisec + ", " +
                  db.quote(timeStr) +
                  ")";
                db.execSQL(sql);
              }
              else {
                // Reports the file and the point where values ran out; nothing is inserted for the
                // verse.
                MyUtil.println("******** path: "+path+"   kevés millisecV.size():"+millisecV.size() + "   millisecIndex:"+millisecIndex);
              }
              millisecIndex++;
              
              // This runs after millisecIndex++, so verse 10 has already taken its value. All 13
              // inserted rows share the start 3158200.
              if (book==22 && chapter==6 && verse==10) {
                int lastMillisec0 = 3158200;
                for (int verse0=1; verse0<=13; verse0++) {  // a 7. kapitulum verseit pótolja
                  sql = 
                    "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                    "VALUES (" +
                    book + ", " +
                    7 + ", " +
                    verse0 + ", " +
                    lastMillisec0 + ", " +
                    db.quote(MyMp3Play.getTimeStr(lastMillisec0)) +
                    ")";
                  db.execSQL(sql);
                }
                // The rest of this verse loop and the end-time update then run under chapter 7,
                // and the outer loop's own increment moves on to chapter 8, whose anchor follows.
                chapter++;
              }
            }
            // After the verses, the next value is the end of the chapter's last verse. It gets the
            // same offset as that verse and is written with UPDATE, so the row must have been
            // inserted above.
            String millisecStr="";
            if (millisecIndex<=millisecV.size()-1) {
              millisecStr = (String)millisecV.get(millisecIndex);
              int millisec = MyUtil.stringToInt(millisecStr);
              
              millisec += lastMillisec;
              String timeStr = MyMp3Play.getTimeStr(millisec);
              sql = 
                "UPDATE ndx " +
                "SET millisec_end=" + millisec + ", time_end=" + db.quote(timeStr) + " " +
                "WHERE book=" + book + " and chapter=" + chapter + " and verse=" + verseTo;
              // If the last verse had no row, this update matches nothing and leaves the table
              // unchanged.
              db.execSQL(sql);
            }
            else {
              // No end is written for this chapter when the file has run out.
              MyUtil.println("******** path: "+path+"   kevés végén millisecV.size():"+millisecV.size() + "   millisecIndex:"+millisecIndex);
            }
            // Advances even when the value is missing, so later chapters stay on the same
            // positions.
            millisecIndex++;
          }
          // Leftover values after the last chapter are only reported, with the first unused one;
          // nothing is written for them.
          if (millisecV.size()-1>=millisecIndex) {
            MyUtil.println("******** path: "+path+"   sok millisecV.size():"+millisecV.size() + "   millisecIndex:"+millisecIndex
              + "   érték:"+millisecV.get(millisecIndex));
          }
        }
      }
    }
    // All inserts and updates of every file become visible together here.
    db.commitTransaction();
  }
  
  /**
   * CD reader. It uses the same directory listing, name parsing, value layout and end-time update
   * as the Internet reader. The offset starts at 0 for each file, with no lookup of a previous
   * chapter, and the only anchor is book 40 chapter 1 verse 1, which holds for the rest of that
   * file.
   */
  private static void readAudioBibliaCDNDX(int book0_from, int book0_to) throws Throwable {
    
    MyBibleDb bible = MyDbUtil.getBibleDb("HUN");
    // The DELETE below clears the range in the CD database, not in the Internet one.
    MyDictDbSQL db = getAudioBibliaCDDb();
    String sql;
    
    // Same order as the Internet reader: delete the range, VACUUM, then one transaction for every
    // insert.
    sql = "DELETE FROM ndx WHERE book>=" + book0_from + " and book<=" + book0_to;
    db.execSQL(sql);
    sql = "VACUUM";
    db.execSQL(sql);
    
    db.beginTransaction();
    
    String dirName = "/Users/administrator/Documents/Munka/www.mobilesite.example/Audio Bible/audiobiblia.hu/vers idők";
    File dirFile = new File(dirName);
    String[] names = dirFile.list();
    MyVector tempV = new MyVector(names);
    // Files are still processed in sorted order, though here no step reads rows inserted by an
    // earlier file.
    MyUtil.sortVectorOneDimension(tempV,-1,true,null);
    for (int i=0; i<tempV.size(); i++)
      names[i] = (String)tempV.get(i);
    for (int i=0; i<names.length; i++) {
      String path = names[i];
      if (path.toLowerCase().endsWith(".ndx")) {
        int pos, pos2;
        pos = path.lastIndexOf("\\");
        String fileName = path.substring(pos+1);
        pos2 = fileName.lastIndexOf(".");
        String eval = fileName.substring(0,pos2);
        eval = eval.trim();
        eval = MyUtil.replaceAll(eval,"_"," ");
        // Drops up to two leading digits, as in the Internet reader.
        int char0 = (int)eval.charAt(0);
        if (char0>=48 && char0<=57)
          eval = eval.substring(1);
        char0 = (int)eval.charAt(0);
        if (char0>=48 && char0<=57)
          eval = eval.substring(1);
        eval = MyUtil.replaceAll(eval,"konyve"," ");
        eval = MyUtil.replaceAll(eval,"levele"," ");
        eval = MyUtil.replaceAll(eval,"level"," ");
        eval = MyUtil.replaceAll(eval,"Korintusi 1.","1 Korintus ");
        eval = MyUtil.replaceAll(eval,"Korintusi 2.","2 Korintus ");
        eval = MyUtil.replaceAll(eval,"Tesszalonika 1.","1 Tesszalonika ");
        eval = MyUtil.replaceAll(eval,"Tesszalonika 2.","2 Tesszalonika ");
        eval = MyUtil.replaceAll(eval,"Timoteushoz irt 1.","1. Timoteushoz irt ");
        eval = MyUtil.replaceAll(eval,"Timoteushoz irt 2.","2. Timoteushoz irt ");
        eval = MyUtil.replaceAll(eval,"irt"," ");
        eval = MyUtil.replaceAll(eval,"Peter 1.","1. Peter ");
        eval = MyUtil.replaceAll(eval,"Peter 2.","2. Peter ");
        eval = MyUtil.replaceAll(eval,"Janos 1.","1. Janos ");
        eval = MyUtil.replaceAll(eval,"Janos 2.","2. Janos ");
        eval = MyUtil.replaceAll(eval,"Janos 3.","3. Janos ");
        eval = MyUtil.replaceAll(eval,"Eneke1"," 1");
        eval = MyUtil.replaceAll(eval,"Eneke5"," 5");
        eval = eval.trim();
        // Only the book is taken from the parsed reference; the chapter range comes from the
        // trailing hyphenated numbers.
        MyVector v = MyBookUtil.splitToVerseRef(eval+" 1",true);
        VerseParam verseParam = null;
        for (int j=0; j<v.size(); j++) {
          if (v.get(j) instanceof VerseParam) {
            verseParam = (VerseParam)v.get(j);
            break;
          }
        }
        if (verseParam==null) {
          MyUtil.println("****str:"+eval);
          continue;
        }
        int book = verseParam.book;
        pos = eval.lastIndexOf(" ");
        pos2 = eval.lastIndexOf("-");
        int chapterFrom=0;
        int chapterTo=0;
        // No hyphen means the whole book; a hyphen without a space leaves both bounds at 0.
        if (pos2==-1) {
          chapterFrom = 1;
          chapterTo = bible.getLastChapter(book);
        }
        else {
          if (pos==-1) {
            MyUtil.println("********"+eval);
          }
          else {
            chapterFrom = MyUtil.stringToInt(eval.substring(pos+1,pos2));
            chapterTo = MyUtil.stringToInt(eval.substring(pos2+1));
          }
        }
        if (book>=book0_from && book<=book0_to) {
          MyVector millisecV = MyUtil.getFileInMyVector(dirName+"/"+path);
          // The offset is reset per file; without an anchor every raw value is stored as is.
          int lastMillisec = 0;
          // Same index layout as the Internet reader: one value per verse start, then one per
          // chapter end.
          int millisecIndex=0;
          for (int chapter=chapterFrom; chapter<=chapterTo; chapter++) {
            int verseFrom = 1;
            int verseTo = bible.getLastVerse(book,chapter);
            for (int verse=verseFrom; verse<=verseTo; verse++) {
              String millisecStr="";
              if (millisecIndex<=millisecV.size()-1) {
                millisecStr = (String)millisecV.get(millisecIndex);
                int millisec = MyUtil.stringToInt(millisecStr);
                if (book==40) {
                  // For example, a raw value of 1500 at book 40 chapter 1 verse 1 gives an offset
                  // of 37000 and a start of 38500.
                  if      (chapter==1 && verse==1) lastMillisec = 38500-millisec;
                }
                
                millisec += lastMillisec;
                String timeStr = MyMp3Play.getTimeStr(millisec);
                sql = 
                  "INSERT INTO ndx (book, chapter, verse, millisec_start, time_start) " +
                  "VALUES (" +
                  book + ", " +
                  chapter + ", " +
                  verse + ", " +
                  millisec + ", " +
                  db.quote(timeStr) +
                  ")";
                db.execSQL(sql);
              }
              else {
                // The verse is skipped, but the index still moves on.
                MyUtil.println("******** path: "+path+"   kevés millisecV.size():"+millisecV.size() + "   millisecIndex:"+millisecIndex);
              }
              millisecIndex++;
            }
            // The chapter end takes the next value with the same offset and updates the last
            // verse's row.
            String millisecStr="";
            if (millisecIndex<=millisecV.size()-1) {
              millisecStr = (String)millisecV.get(millisecIndex);
              int millisec = MyUtil.stringToInt(millisecStr);
              
              millisec += lastMillisec;
              String timeStr = MyMp3Play.getTimeStr(millisec);
              sql = 
                "UPDATE ndx " +
                "SET millisec_end=" + millisec + ", time_end=" + db.quote(timeStr) + " " +
                "WHERE book=" + book + " and chapter=" + chapter + " and verse=" + verseTo;
              db.execSQL(sql);
            }
            else {
              MyUtil.println("******** path: "+path+"   kevés végén millisecV.size():"+millisecV.size() + "   millisecIndex:"+millisecIndex);
            }
            millisecIndex++;
          }
          // Extra values are reported, not stored.
          if (millisecV.size()-1>=millisecIndex) {
            MyUtil.println("******** path: "+path+"   sok millisecV.size():"+millisecV.size() + "   millisecIndex:"+millisecIndex
              + "   érték:"+millisecV.get(millisecIndex));
          }
        }
      }
    }
    db.commitTransaction();
  }
	
	/**
	 * Starts detection playback for one book. It selects the book's ndx rows, optionally bounded
	 * by chapter, puts the result in the static BasicPlayer.detect_ds and sets
	 * BasicPlayer.isDetectThread before calling play, so both are in place when playback begins.
	 * Both stay set after this returns.
	 */
	public static void audioBibliaComputePos(String filename, int book, int chapter_from, int chapter_end) throws Throwable {
		String sql = "SELECT * FROM ndx WHERE book=" + book;
		// A bound below 1 drops that side; for example, book 40, chapter_from 0, chapter_end 5
		// gives SELECT * FROM ndx WHERE book=40 and chapter<=5 ORDER BY book, chapter, verse.
		if (chapter_from>=1)
			sql += " and chapter>=" + chapter_from;
		if (chapter_end>=1)
			sql += " and chapter<=" + chapter_end;
		sql += " ORDER BY book, chapter, verse";
    // The rows come from the database of the current mode.
    MyDictDbSQL audioBibliaDb = getAudioBibliaDb();
		BasicPlayer.detect_ds = audioBibliaDb.query(sql,null);
		BasicPlayer.isDetectThread = true;
		// Runs through the shared ZalmeLin.myMp3Play instance; the filename is passed unchanged
		// and is not checked against the book.
		ZalmeLin.myMp3Play.play(filename, 0L, 0L, -1L, -1L);
	}

  /**
   * Dispatches on the mode flag; either mapping returns null when no mp3 covers the book and
   * chapter.
   */
  public static String getAudioBibliaMp3FileName(int book, int chapter) {
    if (isInternetVersion)
      return getAudioBibliaInternetMp3FileName(book, chapter);
    else
      return getAudioBibliaCDMp3FileName(book, chapter);
  }

  /**
   * An if-else chain keyed on book and an inclusive chapter range, tested in order with the first
   * match winning. Its chapter boundaries match the restart anchors in readAudioBibliaInternetNDX.
   * Books 48-50, 51-53 and 54-57, plus the groups 59/62/63/64 and 60/61/65, share one file each,
   * so their stored times are offsets inside it. Books 1 to 16 and 23 to 39, or chapters outside a
   * listed range, return null.
   */
  private static String getAudioBibliaInternetMp3FileName(int book, int chapter) {
		String filename = null;
		String dir = "/Users/administrator/Documents/Munka/www.audiobiblia.hu/Minta N audio CD mp3";
		// Book 17 matches any chapter, with no range check.
		if (book==17) {
			filename = dir + File.separator + "17_Eszter_Enekek_eneke.mp3";
		}
		else if (book==18 && chapter>=1 && chapter<=23) {
			// Book 18 splits into chapters 1-23 and 24-42.
			filename = dir + File.separator + "18_Job_konyve_01_23b.mp3";
		}
		else if (book==18 && chapter>=24 && chapter<=42) {
			filename = dir + File.separator + "18_Job_konyve_24_42k.mp3";
		}
		else if (book==19 && chapter>=1 && chapter<=28) {
			// Book 19 is split into six files at chapters 29, 52, 77, 101 and 119.
			filename = dir + File.separator + "19_Zsoltarok_001_028p.mp3";
		}
		else if (book==19 && chapter>=29 && chapter<=51) {
			filename = dir + File.separator + "19_Zsoltarok_029_051s.mp3";
		}
		else if (book==19 && chapter>=52 && chapter<=76) {
			filename = dir + File.separator + "19_Zsoltarok_052_076m.mp3";
		}
		else if (book==19 && chapter>=77 && chapter<=100) {
			filename = dir + File.separator + "19_Zsoltarok_077_100s.mp3";
		}
		else if (book==19 && chapter>=101 && chapter<=118) {
			filename = dir + File.separator + "19_Zsoltarok_101_118p.mp3";
		}
		else if (book==19 && chapter>=119 && chapter<=150) {
			filename = dir + File.separator + "19_Zsoltarok_119_150m.mp3";
		}
		else if (book==20 && chapter>=1 && chapter<=15) {
			filename = dir + File.separator + "20_Peldabeszedek_01_15p.mp3";
		}
		else if (book==20 && chapter>=16 && chapter<=31) {
			filename = dir + File.separator + "20_Peldabeszedek_16_31d.mp3";
		}
		else if (book==21) {
			filename = dir + File.separator + "21_Predikator_konyve.mp3";
		}
		else if (book==22) {
			// Book 22 gets the same file name as book 17.
			filename = dir + File.separator + "17_Eszter_Enekek_eneke.mp3";
		}
		
		else if (book==40 && chapter>=1 && chapter<=11) {
			filename = dir + File.separator + "40_Mate_evangeliuma_01_11e.mp3";
		}
		else if (book==40 && chapter>=12 && chapter<=20) {
			filename = dir + File.separator + "40_Mate_evangeliuma_12_20v.mp3";
		}
		else if (book==40 && chapter>=21 && chapter<=28) {
			filename = dir + File.separator + "40_Mate_evangeliuma_21_28g.mp3";
		}
		else if (book==41 && chapter>=1 && chapter<=9) {
			filename = dir + File.separator + "41_Mark_evangeliuma_01_09m.mp3";
		}
		else if (book==41 && chapter>=10 && chapter<=16) {
			filename = dir + File.separator + "41_Mark_evangeliuma_10_16a.mp3";
		}
		else if (book==42 && chapter>=1 && chapter<=9) {
			filename = dir + File.separator + "42_Lukacs_evangeliuma_01_09l.mp3";
		}
		else if (book==42 && chapter>=10 && chapter<=17) {
			filename = dir + File.separator + "42_Lukacs_evangeliuma_10_17k.mp3";
		}
		else if (book==42 && chapter>=18 && chapter<=24) {
			filename = dir + File.separator + "42_Lukacs_evangeliuma_18_24c.mp3";
		}
		else if (book==43 && chapter>=1 && chapter<=9) {
			filename = dir + File.separator + "43_Janos_evangeliuma_01_09j.mp3";
		}
		else if (book==43 && chapter>=10 && chapter<=21) {
			filename = dir + File.separator + "43_Janos_evangeliuma_10_21s.mp3";
		}
		else if (book==44 && chapter>=1 && chapter<=9) {
			filename = dir + File.separator + "44_Apostolok_cselekedetei_01_09a.mp3";
		}
		else if (book==44 && chapter>=10 && chapter<=18) {
			filename = dir + File.separator + "44_Apostolok_cselekedetei_10_18p.mp3";
		}
		else if (book==44 && chapter>=19 && chapter<=28) {
			filename = dir + File.separator + "44_Apostolok_cselekedetei_19_28l.mp3";
		}
		else if (book==45) {
			filename = dir + File.separator + "45_Roma_level.mp3";
		}
		else if (book==46) {
			filename = dir + File.separator + "46_I_Korinthus_level.mp3";
		}
		else if (book==47) {
			filename = dir + File.separator + "47_II_Korinthus_level.mp3";
		}
		else if (book>=48 && book<=50) {
			filename = dir + File.separator + "48_Galaczia_Efezus_Filippi.mp3";
		}
		else if (book>=51 && book<=53) {
			filename = dir + File.separator + "51_Kolosse_I_II_Thessalonika.mp3";
		}
		else if (book>=54 && book<=57) {
			filename = dir + File.separator + "54_I_II_Timotheus_Titus_Filemon.mp3";
		}
		else if (book==58) {
			filename = dir + File.separator + "58_Zsido_level.mp3";
		}
		else if (book==59 || book==62 || book==63 || book==64) {
			filename = dir + File.separator + "59_Jakab_I_II_III_Janos.mp3";
		}
		else if (book==65 || book==60 || book==61) {
			filename = dir + File.separator + "65_Judas_I_II_Peter.mp3";
		}
		else if (book==66 && chapter>=1 && chapter<=11) {
			filename = dir + File.separator + "66_Jelenesek_konyve_01_11.mp3";
		}
		else if (book==66 && chapter>=12 && chapter<=22) {
			filename = dir + File.separator + "66_Jelenesek_konyve_12_22.mp3";
		}

		// Null when no branch matched.
		return filename;
	}

  /**
   * CD mapping: each file holds a few chapters, and its name starts with a track number followed
   * by the chapter range. Track numbers repeat across books, so the full name tells the files
   * apart. Books 22 to 39 hit an empty branch and return null, as do books below 17 and chapters
   * outside the listed ranges.
   */
  private static String getAudioBibliaCDMp3FileName(int book, int chapter) {
		String filename = null;
		String dir = "/Users/administrator/Documents/Munka/www.audiobiblia.hu/Minta N audio CD mp3";
		// Book 17 is split into chapters 1-4 and 5-8.
		if (book==17 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "22 Énekek Éneke 1-4.MP3";
		}
		else if (book==17 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "23 Énekek Éneke 5-8.MP3";
		}
		else if (book==18 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "08 Jób könyve 1-4.MP3";
		}
		else if (book==18 && chapter>=5 && chapter<=9) {
			filename = dir + File.separator + "09 Jób könyve 5-9.MP3";
		}
		else if (book==18 && chapter>=10 && chapter<=12) {
			filename = dir + File.separator + "10 Jób könyve 10-12.MP3";
		}
		else if (book==18 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "11 Jób könyve 13-16.MP3";
		}
		else if (book==18 && chapter>=17 && chapter<=20) {
			filename = dir + File.separator + "12 Jób könyve 17-20.MP3";
		}
		else if (book==18 && chapter>=21 && chapter<=24) {
			filename = dir + File.separator + "13 Jób könyve 21-24.MP3";
		}
		else if (book==18 && chapter>=25 && chapter<=28) {
			filename = dir + File.separator + "14 Jób könyve 25-28.MP3";
		}
		else if (book==18 && chapter>=29 && chapter<=32) {
			filename = dir + File.separator + "15 Jób könyve 29-32.MP3";
		}
		else if (book==18 && chapter>=33 && chapter<=36) {
			filename = dir + File.separator + "16 Jób könyve 33-36.MP3";
		}
		else if (book==18 && chapter>=37 && chapter<=40) {
			filename = dir + File.separator + "17 Jób könyve 37-40.MP3";
		}
		else if (book==18 && chapter>=41 && chapter<=42) {
			filename = dir + File.separator + "18 Jób könyve 41-42.MP3";
		}
		else if (book==19 && chapter>=1 && chapter<=5) {
			filename = dir + File.separator + "01 Zsoltárok 1-5.MP3";
		}
		else if (book==19 && chapter>=6 && chapter<=10) {
			filename = dir + File.separator + "02 Zsoltárok 6-10.MP3";
		}
		else if (book==19 && chapter>=11 && chapter<=15) {
			filename = dir + File.separator + "03 Zsoltárok 11-15.MP3";
		}
		else if (book==19 && chapter>=16 && chapter<=20) {
			filename = dir + File.separator + "04 Zsoltárok 16-20.MP3";
		}
		else if (book==19 && chapter>=21 && chapter<=25) {
			filename = dir + File.separator + "05 Zsoltárok 21-25.MP3";
		}
		else if (book==19 && chapter>=26 && chapter<=30) {
			filename = dir + File.separator + "06 Zsoltárok 26-30.MP3";
		}
		else if (book==19 && chapter>=31 && chapter<=35) {
			filename = dir + File.separator + "07 Zsoltárok 31-35.MP3";
		}
		else if (book==19 && chapter>=36 && chapter<=40) {
			filename = dir + File.separator + "08 Zsoltárok 36-40.MP3";
		}
		else if (book==19 && chapter>=41 && chapter<=45) {
			filename = dir + File.separator + "09 Zsoltárok 41-45.MP3";
		}
		else if (book==19 && chapter>=46 && chapter<=50) {
			filename = dir + File.separator + "10 Zsoltárok 46-50.MP3";
		}
		else if (book==19 && chapter>=51 && chapter<=55) {
			filename = dir + File.separator + "11 Zsoltárok 51-55.MP3";
		}
		else if (book==19 && chapter>=56 && chapter<=60) {
			filename = dir + File.separator + "12 Zsoltárok 56-60.MP3";
		}
		else if (book==19 && chapter>=61 && chapter<=65) {
			filename = dir + File.separator + "13 Zsoltárok 61-65.MP3";
		}
		else if (book==19 && chapter>=66 && chapter<=70) {
			filename = dir + File.separator + "14 Zsoltárok 66-70.MP3";
		}
		else if (book==19 && chapter>=71 && chapter<=75) {
			filename = dir + File.separator + "15 Zsoltárok 71-75.MP3";
		}
		else if (book==19 && chapter>=76 && chapter<=80) {
			filename = dir + File.separator + "16 Zsoltárok 76-80.MP3";
		}
		else if (book==19 && chapter>=81 && chapter<=85) {
			filename = dir + File.separator + "17 Zsoltárok 81-85.MP3";
		}
		else if (book==19 && chapter>=86 && chapter<=90) {
			filename = dir + File.separator + "18 Zsoltárok 86-90.MP3";
		}
		else if (book==19 && chapter>=91 && chapter<=95) {
			filename = dir + File.separator + "19 Zsoltárok 91-95.MP3";
		}
		else if (book==19 && chapter>=96 && chapter<=100) {
			filename = dir + File.separator + "20 Zsoltárok 96-100.MP3";
		}
		else if (book==19 && chapter>=101 && chapter<=105) {
			filename = dir + File.separator + "21 Zsoltárok 101-105.MP3";
		}
		else if (book==19 && chapter>=106 && chapter<=110) {
			filename = dir + File.separator + "22 Zsoltárok 106-110.MP3";
		}
		else if (book==19 && chapter>=111 && chapter<=115) {
			filename = dir + File.separator + "23 Zsoltárok 111-115.MP3";
		}
		else if (book==19 && chapter>=116 && chapter<=120) {
			filename = dir + File.separator + "24 Zsoltárok 116-120.MP3";
		}
		else if (book==19 && chapter>=121 && chapter<=125) {
			filename = dir + File.separator + "25 Zsoltárok 121-125.MP3";
		}
		else if (book==19 && chapter>=126 && chapter<=130) {
			filename = dir + File.separator + "26 Zsoltarok 126-130.MP3";
		}
		else if (book==19 && chapter>=131 && chapter<=135) {
			filename = dir + File.separator + "27 Zsoltárok 131-135.MP3";
		}
		else if (book==19 && chapter>=136 && chapter<=140) {
			filename = dir + File.separator + "28 Zsoltárok 136-140.MP3";
		}
		else if (book==19 && chapter>=141 && chapter<=145) {
			filename = dir + File.separator + "29 Zsoltárok 141-145.MP3";
		}
		else if (book==19 && chapter>=146 && chapter<=150) {
			filename = dir + File.separator + "30 Zsoltárok 146-150.MP3";
		}
		else if (book==20 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "01 Példabeszédek könyve 1-4.MP3";
		}
		else if (book==20 && chapter>=5 && chapter<=9) {
			filename = dir + File.separator + "02 Példabeszédek könyve 5-9.MP3";
		}
		else if (book==20 && chapter>=10 && chapter<=12) {
			filename = dir + File.separator + "03 Példabeszédek könyve 10-12.MP3";
		}
		else if (book==20 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "04 Példabeszédek könyve 13-16.MP3";
		}
		else if (book==20 && chapter>=17 && chapter<=20) {
			filename = dir + File.separator + "05 Példabeszédek könyve 17-20.MP3";
		}
		else if (book==20 && chapter>=21 && chapter<=24) {
			filename = dir + File.separator + "06 Példabeszédek könyve 21-24.MP3";
		}
		else if (book==20 && chapter>=25 && chapter<=31) {
			filename = dir + File.separator + "07 Példabeszédek könyve 25-31.MP3";
		}
		else if (book==21 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "19 Prédikátor könyve 1-4.MP3";
		}
		else if (book==21 && chapter>=5 && chapter<=9) {
			filename = dir + File.separator + "20 Prédikátor könyve 5-9.MP3";
		}
		else if (book==21 && chapter>=10 && chapter<=12) {
			filename = dir + File.separator + "21 Prédikátor könyve 10-12.MP3";
		}
		else if (book==22
		 || (book==23 && chapter>=1 && chapter<=17)
		 || (book==23 && chapter>=18 && chapter<=35)
		 || (book==23 && chapter>=36 && chapter<=49)
		 || (book==23 && chapter>=50 && chapter<=66)
     || book==24 || book==25 || book==26 || book==27 || book==28 || book==29 || book==30
     || book==31 || book==32 || book==33 || book==34 || book==35 || book==36 || book==37
     || book==38 || book==39
		)
		  ; // ezekhez nincs fájl
		
		else if (book==40 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "01 Máté evangéliuma 1-4.mp3";
		}
		else if (book==40 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "02 Máté evangéliuma 5-8.mp3";
		}
		else if (book==40 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "03 Máté evangéliuma 9-12.mp3";
		}
		else if (book==40 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "04 Máté evangéliuma 13-16.mp3";
		}
		else if (book==40 && chapter>=17 && chapter<=20) {
			filename = dir + File.separator + "05 Máté evangéliuma 17-20.mp3";
		}
		else if (book==40 && chapter>=21 && chapter<=24) {
			filename = dir + File.separator + "06 Máté evangéliuma 21-24.mp3";
		}
		else if (book==40 && chapter>=25 && chapter<=28) {
			filename = dir + File.separator + "07 Máté evangéliuma 25-28.mp3";
		}
		else if (book==41 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "08 Márk evangéliuma 1-4.mp3";
		}
		else if (book==41 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "09 Márk evangéliuma 5-8.mp3";
		}
		else if (book==41 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "10 Márk evangéliuma 9-12.mp3";
		}
		else if (book==41 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "11 Márk evangéliuma 13-16.mp3";
		}
		else if (book==42 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "12 Lukács evangéliuma 1-4.mp3";
		}
		else if (book==42 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "13 Lukács evangéliuma 5-8.mp3";
		}
		else if (book==42 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "14 Lukács evangéliuma 9-12.mp3";
		}
		else if (book==42 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "15 Lukács evangéliuma 13-16.mp3";
		}
		else if (book==42 && chapter>=17 && chapter<=20) {
			filename = dir + File.separator + "16 Lukács evangéliuma 17-20.mp3";
		}
		else if (book==42 && chapter>=21 && chapter<=24) {
			filename = dir + File.separator + "17 Lukács evangéliuma 21-24.mp3";
		}
		else if (book==43 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "01 János evangéliuma 1-4.mp3";
		}
		else if (book==43 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "02 János evangéliuma 5-8.mp3";
		}
		else if (book==43 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "03 János evangéliuma 9-12.mp3";
		}
		else if (book==43 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "04 János evangéliuma 13-16.mp3";
		}
		else if (book==43 && chapter>=17 && chapter<=21) {
			filename = dir + File.separator + "05 János evangéliuma 17-21.mp3";
		}
		else if (book==44 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "06 Apostolok cselekedetei 1-4.mp3";
		}
		else if (book==44 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "07 Apostolok cselekedetei 5-8.mp3";
		}
		else if (book==44 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "08 Apostolok cselekedeteiv 9-12.mp3";
		}
		else if (book==44 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "09 Apostolok cselekedetei 13-16.mp3";
		}
		else if (book==44 && chapter>=17 && chapter<=20) {
			filename = dir + File.separator + "10 Apostolok cselekedetei 17-20.mp3";
		}
		else if (book==44 && chapter>=21 && chapter<=24) {
			filename = dir + File.separator + "11 Apostolok cselekedetei 21-24.mp3";
		}
		else if (book==44 && chapter>=25 && chapter<=28) {
			filename = dir + File.separator + "12 Apostolok cselekedetei 25-28.mp3";
		}
		else if (book==45 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "01 Róma levél 1-4.MP3";
		}
		else if (book==45 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "02 Róma levél 5-8.MP3";
		}
		else if (book==45 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "03 Róma levél 9-12.MP3";
		}
		else if (book==45 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "04 Róma levél 13-16.MP3";
		}
		else if (book==46 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "05 Korintusi 1. levél 1-4.MP3";
		}
		else if (book==46 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "06 Korintusi 1. levél 5-8.MP3";
		}
		else if (book==46 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "07 Korintusi 1. level 9-12.MP3";
		}
		else if (book==46 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "08 Korintusi 1. levél 13-16.MP3";
		}
		else if (book==47 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "09 Korintusi 2. levél 1-4.MP3";
		}
		else if (book==47 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "10 Korintusi 2. levél 5-8.MP3";
		}
		else if (book==47 && chapter>=9 && chapter<=13) {
			filename = dir + File.separator + "11 Korintusi 2. levél 9-13.MP3";
		}
		else if (book==48) {
			filename = dir + File.separator + "12 Galata levél.MP3";
		}
		else if (book==49) {
			filename = dir + File.separator + "13 Efezusi level.MP3";
		}
		else if (book==50) {
			filename = dir + File.separator + "14 Filippi levél.MP3";
		}
		else if (book==51) {
			filename = dir + File.separator + "15 Kolosse levél.MP3";
		}
		else if (book==52) {
			filename = dir + File.separator + "16 Tesszalonika 1. levél.MP3";
		}
		else if (book==53) {
			filename = dir + File.separator + "17 Tesszalonika 2. levél.MP3";
		}
		else if (book==54) {
			filename = dir + File.separator + "18 Timóteushoz írt 1. levél.MP3";
		}
		else if (book==55) {
			filename = dir + File.separator + "19 Timóteushoz írt 2. levél.MP3";
		}
		else if (book==56) {
			filename = dir + File.separator + "20 Titushoz írt levél.MP3";
		}
		else if (book==57) {
			filename = dir + File.separator + "21 Filemonhoz írt levél.MP3";
		}
		else if (book==58 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "22 Zsidókhoz írt levél 1-4.MP3";
		}
		else if (book==58 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "23 Zsidókhoz írt levél 5-8.MP3";
		}
		else if (book==58 && chapter>=9 && chapter<=13) {
			filename = dir + File.separator + "24 Zsidókhoz írt levél 9-13.MP3";
		}
		else if (book==59) {
			filename = dir + File.separator + "25 Jakab levele.MP3";
		}
		else if (book==60) {
			filename = dir + File.separator + "26 Péter 1. levele.MP3";
		}
		else if (book==61) {
			filename = dir + File.separator + "27 Péter 2. levele.MP3";
		}
		else if (book==62) {
			filename = dir + File.separator + "28 János 1. levele.MP3";
		}
		else if (book==63) {
			filename = dir + File.separator + "29 János 2. levele.MP3";
		}
		else if (book==64) {
			filename = dir + File.separator + "30 János 3. levele.MP3";
		}
		else if (book==65) {
			filename = dir + File.separator + "31 Júdás levele.MP3";
		}
		else if (book==66 && chapter>=1 && chapter<=4) {
			filename = dir + File.separator + "13 Jelenések könyve 1-4.mp3";
		}
		else if (book==66 && chapter>=5 && chapter<=8) {
			filename = dir + File.separator + "14 Jelenések könyve 5-8.mp3";
		}
		else if (book==66 && chapter>=9 && chapter<=12) {
			filename = dir + File.separator + "15 Jelenések könyve 9-12.mp3";
		}
		else if (book==66 && chapter>=13 && chapter<=16) {
			filename = dir + File.separator + "16 Jelenések könyve 13-16.mp3";
		}
		else if (book==66 && chapter>=17 && chapter<=22) {
			filename = dir + File.separator + "17 Jelenések könyve 17-21.mp3";
		}
		
		// Null when nothing matched, including the empty branch for books 22 to 39.
		return filename;
	}
  
  /**
   * Opens the database for the current mode; each call builds a new MyDictDbSQL, so every caller
   * here gets its own handle.
   */
  public static MyDictDbSQL getAudioBibliaDb() throws Throwable {
    if (isInternetVersion)
      return getAudioBibliaInternetDb();
    else
      return getAudioBibliaCDDb();
  }
  
  private static MyDictDbSQL getAudioBibliaInternetDb() throws Throwable {
    // The file must already exist in MyDbUtil.getDatabaseRunDir(); the check turns a missing file
    // into an Exception naming the path before MyDictDbSQL is constructed.
    String fileNameStr = MyDbUtil.getDatabaseRunDir() + File.separator + "AudioBiblia.audiodb";
    File tempFile = new File(fileNameStr);
    if (tempFile.exists()==false)
      throw new Exception("Nem találom a következő fájlt: " + fileNameStr);
    MyDictDbSQL audioBibliaDb = new MyDictDbSQL(fileNameStr);
    return audioBibliaDb;
  }

  private static MyDictDbSQL getAudioBibliaCDDb() throws Throwable {
    // Same as the Internet opener except for the file name, so both readers and sqlToDb fail early
    // when the CD database is absent.
    String fileNameStr = MyDbUtil.getDatabaseRunDir() + File.separator + "AudioBibliaCD.audiodb";
    File tempFile = new File(fileNameStr);
    if (tempFile.exists()==false)
      throw new Exception("Nem találom a következő fájlt: " + fileNameStr);
    MyDictDbSQL audioBibliaDb = new MyDictDbSQL(fileNameStr);
    return audioBibliaDb;
  }
	
}
