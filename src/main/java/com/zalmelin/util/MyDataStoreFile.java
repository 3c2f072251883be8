/*
 * Stores table rows as variable-length binary records in a data file, and keeps a table of record
 * offsets that stays in a list until it grows past a threshold, after which it moves to a pointer
 * file. WriteConvert encodes a row's values as type-tagged bytes and ReadConvert decodes them.
 * writeRow and readRow find records through the offset table, optionally through a read-ahead byte
 * buffer. An active filter is a second list of data-row indexes, built by evaluating an expression
 * per row, and getRow, setRow, removeRow and swapRow go through it. Values that cannot be
 * serialized stay in memory, keyed by record offset, while merge and loadMergedDb write and read a
 * block holding header, records and offsets.
 */
package com.zalmelin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyDataStoreFile {

  /**
   * Each encoded value starts with one of these type bytes. BYTELEN_* is the fixed payload size of
   * a type, and LENPOINTERLEN_* is the size of the length prefix that step2 writes between the
   * type byte and the payload. BigDecimal and BigInteger are stored as their decimal text, and
   * step1 counts a one-byte prefix for them directly.
   */
  private static final byte TC_BIGDECIMAL='d';
  private static final byte TC_BIGINTEGER='i';

  /**
   * A byte[] value is copied into the record unchanged, behind a four-byte big-endian length.
   */
  private static final byte TC_BYTEARRAY='y';  // byte[]
  private static final byte LENPOINTERLEN_BYTEARRAY=4; // maxlen hossz adattípusának mérete byte-okban

  /**
   * A short[] becomes two big-endian bytes per element, so its four-byte prefix holds twice the
   * element count.
   */
  private static final byte TC_SHORTARRAY='r';  // short[]
  private static final byte LENPOINTERLEN_SHORTARRAY=4; // maxlen hossz adattípusának mérete byte-okban

  /**
   * An int[] becomes four big-endian bytes per element, so its prefix holds four times the element
   * count.
   */
  private static final byte TC_INTARRAY='j';  // int[]
  private static final byte LENPOINTERLEN_INTARRAY=4; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_BOOLEAN='B';
  private static final byte BYTELEN_BOOLEAN=1;
  private static final byte LENPOINTERLEN_BOOLEAN=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_BYTE='Y';
  private static final byte BYTELEN_BYTE=1;
  private static final byte LENPOINTERLEN_BYTE=0; // maxlen hossz adattípusának mérete byte-okban

  /**
   * Both date types store the eight-byte millisecond value from getTime and are rebuilt with the
   * matching constructor on read.
   */
  private static final byte TC_UTILDATE='E';
  private static final byte BYTELEN_UTILDATE=8;
  private static final byte LENPOINTERLEN_UTILDATE=0;

  private static final byte TC_SQLDATE='Q';
  private static final byte BYTELEN_SQLDATE=8;
  private static final byte LENPOINTERLEN_SQLDATE=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_DOUBLE='D';
  private static final byte BYTELEN_DOUBLE=8;
  private static final byte LENPOINTERLEN_DOUBLE=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_FLOAT='F';
  private static final byte BYTELEN_FLOAT=4;
  private static final byte LENPOINTERLEN_FLOAT=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_INTEGER='I';
  private static final byte BYTELEN_INTEGER=4;
  private static final byte LENPOINTERLEN_INTEGER=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_LONG='L';
  private static final byte BYTELEN_LONG=8;
  private static final byte LENPOINTERLEN_LONG=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_NULL='N';
  private static final byte BYTELEN_NULL=0;
  private static final byte LENPOINTERLEN_NULL=0; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_SHORT='R';
  private static final byte BYTELEN_SHORT=2;
  private static final byte LENPOINTERLEN_SHORT=0; // maxlen hossz adattípusának mérete byte-okban

  /**
   * Strings whose characters all fit in eight bits are stored one byte per character, with a
   * one-byte length when the result is at most 255 bytes.
   */
  private static final byte TC_STRING='S';  // 8 bit kódolású
  private static final byte LENPOINTERLEN_STRING=1; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_STRINGLONG='>';  // 8 bit kódolású, de nagyobb mint 256 byte
  private static final byte LENPOINTERLEN_STRINGLONG=4; // maxlen hossz adattípusának mérete byte-okban

  /**
   * A Timestamp is stored as its toString text and parsed back with Timestamp.valueOf.
   */
  private static final byte TC_TIMESTAMP='T';  // 8 bit kódolású;
  private static final byte LENPOINTERLEN_TIMESTAMP=1; // maxlen hossz adattípusának mérete byte-okban

  /**
   * A Time is stored like a long, as eight bytes of getTime, with no length prefix.
   */
  private static final byte TC_TIME=':';
  
  /**
   * Strings with any character above 255 are stored as two big-endian bytes per character.
   */
  private static final byte TC_USTRING='U';  // unikód
  private static final byte LENPOINTERLEN_USTRING=1; // maxlen hossz adattípusának mérete byte-okban

  private static final byte TC_USTRINGLONG=')';  // unikód, de nagyobb mint 256-byte (amit mondjuk 1 byte-on elférne)
  private static final byte LENPOINTERLEN_USTRINGLONG=4; // maxlen hossz adattípusának mérete byte-okban

  /**
   * This type has no payload, and the real object is kept in globals.inMemoryV under the record's
   * offset.
   */
  private static final byte TC_INMEMORY='M';  // memóriában nem szerializálható cuccok kernel lock, fájl, stb, ilyen nem mentheto 0-ás hosszú

  /**
   * Any other Serializable value is stored as Java serialization output behind a four-byte length.
   */
  private static final byte TC_SERIALIZABLE='s';  // Serializable
  private static final byte LENPOINTERLEN_SERIALIZABLE=4; // maxlen hossz adattípusának mérete byte-okban


  /**
   * Supplies the row count and column metadata for setFilter, getExpression and merge, and
   * receives the metadata that loadMergedDb reads back.
   */
  public MyDataStoreBase parentDataStore=null;

  /**
   * Holds all file, offset-table, filter and cache state, and the copy constructor shares it
   * between stores.
   */
  public GlobalVariables globals=null;

  /**
   * Holds this instance's own file handles and decoded-row cache; the shared state lives in
   * globals.
   */
  private WriterVariables curWriter;
  
  /**
   * Creates shared state with no data file and no writer; loadMergedDb sets both before rows can
   * be read.
   */
  public MyDataStoreFile() throws IOException {
    globals=new GlobalVariables();
    initPass();
  }

  /**
   * Derives the pointer and filter file names by adding suffixes to the data file name, but those
   * files are only created when a list is moved out of memory. The data file is truncated to
   * empty, and the JVM is asked to delete it on exit.
   */
  public MyDataStoreFile(String dataFileName_) throws IOException {
    globals=new GlobalVariables();
    globals.dataFileName = dataFileName_;
    globals.dataPointerFileName = globals.dataFileName + "pointer";
    globals.filteredDataRowPointerFileName = globals.dataFileName + "filtered";
    globals.dataFile = new File(globals.dataFileName);
    globals.dataFile.deleteOnExit();
    curWriter=new WriterVariables();
    curWriter.rWriterDataFile.setLength(0);
    initPass();
  }

  /**
   * Shares the source store's globals, so both see the same files, offset table, filter and
   * in-memory values. Its new WriterVariables gets its own handles through basedOnThis, and its
   * row cache is separate.
   */
  public MyDataStoreFile(MyDataStoreFile myDataStoreFile) throws IOException {
    this.parentDataStore=myDataStoreFile.parentDataStore;
    this.globals=myDataStoreFile.globals;
    curWriter=new WriterVariables();
    initPass();
  }

  // key bytes are placeholders
  private void initPass() {
    // Fresh arrays are assigned into globals, so this also replaces the arrays of every store
    // sharing them. Record bodies use the 15-byte array and pointer rows the 8-byte one, each
    // through MyUtil.encrypt.
    globals.dataPasswArray=new byte[15];
    {
      int j=0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
      globals.dataPasswArray[j++]=(byte)0;
    }
    globals.pointerPasswArray=new byte[8];
    {
      int j=0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
      globals.pointerPasswArray[j++]=(byte)0;
    }
  }

  /**
   * Shared state: file names and handles, the offset and filter lists with their spill flags and
   * counts, in-memory values, registered writers and the byte buffers.
   */
  public class GlobalVariables {
    File dataFile=null;
    File dataPointerFile;
    File filteredDataRowPointerFile;

    String dataFileName;
    String dataPointerFileName;
    String filteredDataRowPointerFileName;

    /**
     * These start offsets are added to every seek, so a store can read a block that sits inside a
     * larger merged file; they stay 0 for a store's own files.
     */
    long dataStartOffset=0;
    long dataPointerStartOffset=0;
    long filteredDataRowPointerStartOffset=0;

    /**
     * When set, data and pointer files are opened read-only, and close neither truncates nor
     * deletes them.
     */
    public boolean isMerged=false;
    /**
     * Offset of the block after the one loadMergedDb read, or -1 when that block ends the file.
     */
    public long nextMergedFileOffset=-1;

    public byte[] dataPasswArray;
    public byte[] pointerPasswArray;

    /**
     * Each entry is a two-element list, [Long record offset, Boolean has in-memory values], and an
     * entry's index is the data row number.
     */
    MyVector internalDataPointerV = new MyVector(1000);
    /**
     * Each entry is a one-element list, [Long data row index], and an entry's index is the visible
     * row number while a filter is active.
     */
    MyVector internalFilteredDataRowPointerV = new MyVector();

    /**
     * Each entry is [Long record offset, value, value, ...], holding the non-serializable values
     * of one record in column order.
     */
    MyVector inMemoryV = new MyVector();

    /**
     * Once a flag turns true the matching list is empty and the count fields give the number of
     * rows.
     */
    boolean isDataPointersInFile = false;
    boolean isFilteredDataRowPointersInFile = false;
    int dataPointersInFileCount = 0;
    int filteredDataRowPointersInFileCount = 0;

    /**
     * A pointer row on disk is an eight-byte offset followed by one in-memory flag byte.
     */
    int dataPointerRowLengthInBytes=8+1;
    /**
     * A filter row on disk is just the eight-byte data row index.
     */
    int filteredDataRowPointerRowLengthInBytes=8;
    
    boolean isFiltered=false;
    String filterExpression="";

    /**
     * Every live WriterVariables sharing these globals; basedOnThis walks this list to keep their
     * handles in step.
     */
    MyVector writersV=new MyVector();

    /**
     * 0 turns the byte buffers off; any other value makes reads and seeks use them, sized at least
     * this many bytes.
     */
    int fileCacheSize=0;
    byte[] dataCacheBytes;
    byte[] dataPointerCacheBytes;
    /**
     * File position that the buffer's first byte came from, or -1 when the buffer must be
     * refilled.
     */
    long dataCacheBytesReadOffset=-1;
    long dataPointerCacheBytesReadOffset=-1;
    
    /**
     * Logical file position used instead of the RandomAccessFile pointer while the buffers are on.
     */
    long dataCachePos=-1;
    long dataPointerCachePos=-1;

    public GlobalVariables() throws IOException {
    }
    
  }
  
  /**
   * A negative size is treated as 0, and 0 also releases both buffers. A positive size keeps any
   * existing buffer until a request no longer fits in it.
   */
  public void setFileCacheSize(int size) {
    if (size<0) {
      size=0;
    }
    globals.fileCacheSize=size;
    if (size==0) {
      globals.dataCacheBytes=null;
      globals.dataPointerCacheBytes=null;
    }
  }

  /**
   * Per-instance handles on the data, pointer and filter files, plus a cache of decoded rows.
   */
  public class WriterVariables {  
    RandomAccessFile rWriterDataFile=null;
    RandomAccessFile rWriterDataPointerFile=null;
    RandomAccessFile rWriterFilteredDataRowPointerFile=null;
  
    /**
     * Parallel lists of row numbers and decoded rows, used only when maxCacheRow is above 1.
     */
    MyVector cacheNoV = new MyVector();
    MyVector cacheRecV = new MyVector();
    /**
     * Single-slot cache of the last row returned or added; -1 means empty.
     */
    int lastCacheRow=-1;
    MyVector lastCacheRowV=null;
    /**
     * Ring index of the slot addCache overwrites next once the cache is full.
     */
    int cacheCurRow=0;
    /**
     * A value of 1 disables the list cache and leaves only the single slot.
     */
    int maxCacheRow=1;
      
    /**
     * With 5000 the list keeps up to 5000 pointers; adding the 5001st moves them all to a file.
     */
    int maxPointerRowBeforeSave = 1000*5;  // az alatt a megadott alatt tárolja csak memóriába a pointereket
    
    /**
     * Registers itself first so it is counted in writersV. The first writer opens the data file.
     * For a later one, writer 0 mirrors its open handles onto every other writer, including this
     * new one.
     */
    public WriterVariables() throws IOException {
      globals.writersV.add(this);
      if (globals.writersV.size()==1) {
        rWriterDataFile = new RandomAccessFile(globals.dataFile, (globals.isMerged ? "r" : "rw"));
      } else {
        WriterVariables writer=(WriterVariables)globals.writersV.get(0);
        writer.basedOnThis();
      }
    }
    
    /**
     * Shows the three handles for debugging.
     */
    public String toString() {
      return "rWriterDataFile:"+rWriterDataFile+
             "-rWriterDataPointerFile:"+rWriterDataPointerFile+
             "-rWriterFilteredDataRowPointerFile:"+rWriterFilteredDataRowPointerFile
             ;
    }
  
    /**
     * Makes every other registered writer match this one for each of the three files. A handle
     * this writer has is opened on the other writer if missing, and a handle this writer lacks is
     * closed and cleared there. Callers invoke it after opening or closing a handle so that all
     * stores sharing globals reach the same files. Failures are reported through MyUtil.msgError
     * and are not thrown.
     */
    public void basedOnThis() {
      try {
        for (int i = 0; i < globals.writersV.size(); i++) {
          WriterVariables writer = (WriterVariables)globals.writersV.get(i);
          if (writer != this) {
            if (rWriterDataFile==null) {
              if (writer.rWriterDataFile!=null) {
                writer.rWriterDataFile.close();
                writer.rWriterDataFile=null;
              }
            } else if (writer.rWriterDataFile==null) {
              writer.rWriterDataFile = new RandomAccessFile(globals.dataFile, (globals.isMerged ? "r" : "rw"));
            }
            if (rWriterDataPointerFile==null) {
              if (writer.rWriterDataPointerFile!=null) {
                writer.rWriterDataPointerFile.close();
                writer.rWriterDataPointerFile=null;
              }
            } else if (writer.rWriterDataPointerFile==null) {
              writer.rWriterDataPointerFile = new RandomAccessFile(globals.dataPointerFile, (globals.isMerged ? "r" : "rw"));
            }
            if (rWriterFilteredDataRowPointerFile==null) {
              if (writer.rWriterFilteredDataRowPointerFile!=null) {
                writer.rWriterFilteredDataRowPointerFile.close();
                writer.rWriterFilteredDataRowPointerFile=null;
              }
            } else if (writer.rWriterFilteredDataRowPointerFile==null) {
              // The filter file is opened read-write even for a merged store, because filters are
              // always built locally.
              writer.rWriterFilteredDataRowPointerFile = new RandomAccessFile(globals.filteredDataRowPointerFile, "rw");
            }
          }
        }
      } catch (Throwable e) {
        MyUtil.msgError(e);
      }
    }
    
    /**
     * Unregisters before closing, so later basedOnThis calls skip this writer. Each close error is
     * ignored, so the remaining handles still get closed.
     */
    public void close() {
      globals.writersV.remove(this);
      try { if (rWriterDataFile != null) rWriterDataFile.close(); } catch (Throwable e) {}
      rWriterDataFile = null;
      try { if (rWriterDataPointerFile != null) rWriterDataPointerFile.close(); } catch (Throwable e) {}
      rWriterDataPointerFile = null;
      try { if (rWriterFilteredDataRowPointerFile != null) rWriterFilteredDataRowPointerFile.close(); } catch (Throwable e) {}
      rWriterFilteredDataRowPointerFile = null;
    }
  }
  
  /**
   * Unless merged, first clears the offset table and in-memory values, which truncates the pointer
   * file if the table was spilled. Then it closes every writer and deletes the files this store
   * created. The filter file is deleted in either case.
   */
  public void close() throws IOException {
    try {
      if (!globals.isMerged) {
        pointerV_removeAllElements(curWriter.rWriterDataPointerFile, true);
      }
    } catch (Throwable e) {
      MyUtil.printStackTrace(e);
    }
    // Runs backwards because writer.close removes the writer from writersV, which would shift
    // later indexes in a forward loop.
    for (int i=globals.writersV.size()-1;i>=0;i--) {
      WriterVariables writer=(WriterVariables)globals.writersV.get(i);
      writer.close();
    }
    if (globals.dataFile != null) {
      if (!globals.isMerged) {
        globals.dataFile.delete();
      }
    }
    if (globals.dataPointerFile != null) {
      if (!globals.isMerged) {
        globals.dataPointerFile.delete();
      }
    }
    if (globals.filteredDataRowPointerFile != null) {
      globals.filteredDataRowPointerFile.delete();
    }
  }

  /**
   * Counts values that needed in-memory storage; only the first 49 are logged, to limit output.
   */
  private int writeRowMemory=0;

  /**
   * Writes at the data handle's current position, or at dataCachePos when buffered, without
   * seeking, and appends a new offset entry.
   */
  private void writeRow(RandomAccessFile rDataFile, RandomAccessFile rPointerFile, MyVector v) throws IOException {
    writeRow(rDataFile, rPointerFile, v, -1, false);
  }    

  /**
   * Positions at row nRow's existing record, or at end of file when nRow is negative, then writes
   * with the size check on.
   */
  private void writeRow(RandomAccessFile rDataFile, RandomAccessFile rPointerFile, MyVector v, int nRow) throws IOException {
    if (nRow >= 0) {
      seekDataRow(rDataFile, rPointerFile, nRow);
    } else {
      seekDataEOFPos(rDataFile);
    }
    writeRow(rDataFile, rPointerFile, v, nRow, true);
  }

  /**
   * Encodes the row, picks a write position, records the offset in the offset table, then writes
   * the bytes. With helyellenorzes set and a row given, a record that does not fit over the old
   * one goes to end of file. For example, an old recLen of 10 and a new one of 12 appends, while a
   * new one of 8 overwrites in place and leaves 2 unused bytes.
   */
  private void writeRow(RandomAccessFile rDataFile, RandomAccessFile rPointerFile, MyVector v, int nRow, boolean helyellenorzes) throws IOException {
  
    WriteConvert writeConvert=new WriteConvert(v);
  
    writeConvert.step1();
    
    // The in-memory entry is registered before its offset is known; step2 later writes the offset
    // into the same list object.
    if (writeConvert.vInMemoryNow != null) {
      globals.inMemoryV.addElement(writeConvert.vInMemoryNow);
    }

    // readRowLength restores the position, so a record that fits is written where the old one
    // starts.
    if (helyellenorzes && nRow != -1) {
      int oldRecLen = readRowLength(rDataFile, true);
      if (writeConvert.recLen > oldRecLen) {
        seekDataEOFPos(rDataFile);
      }
    }

    // This offset includes dataStartOffset, and it is the value that both the offset table and the
    // in-memory entry store.
    long curDataPointer = getDataFilePointer(rDataFile);

    writeConvert.step2(curDataPointer);

    // An index past the end falls through to append, and replacing an entry first drops the
    // in-memory values tied to the old record.
    if (nRow != -1 && nRow <= pointerV_size()-1) { // nRow < pointerV_size()
      removeInMemoryRow(rPointerFile, nRow);
      pointerV_setElementAt(rPointerFile, writeConvert.pointerV, nRow);
    } else {
      pointerV_addElement(rPointerFile, writeConvert.pointerV);
    }
    
    // With the buffers on, seeks only move dataCachePos, so the real handle is moved here and the
    // buffer is marked stale because its bytes may now be outdated.
    if (globals.fileCacheSize != 0) {
      rDataFile.seek(curDataPointer);
      globals.dataCacheBytesReadOffset=-1;
    }
    rDataFile.write(writeConvert.bfullrec, 0, writeConvert.bfullrec.length);
  }

  
  /**
   * Two-phase encoder for one row: step1 sizes every value, and step2 lays out the record once its
   * file offset is known.
   */
  public class WriteConvert {
  
    MyVector v;
    
    private MyVector vTip;
    private MyVector vByte;
    public MyVector vInMemoryNow;

    private int byteLen;
    private int lenPointerLen;

    public int recLen;
    public MyVector pointerV;
  
    public byte[] bfullrec;

    private int bfullrecFillIndex=0;

    public WriteConvert(MyVector v_) {
      this.v = v_;
    }
      
    /**
     * Converts each value to payload bytes and a type code in vTip and vByte, summing payload
     * bytes in byteLen and prefix bytes in lenPointerLen. Classes are matched exactly, so
     * subclasses of the listed types fall through to the Serializable or in-memory branch.
     */
    public void step1() throws IOException {  
      vTip = new MyVector(v.size());
      vByte = new MyVector(v.size()*2);
      
      vInMemoryNow = null;

      byteLen = 0;
      lenPointerLen = 0;
        
      for (int i = 0; i < v.size(); i++) {
        Object obj = v.elementAt(i);
        Class cl = null;
        if (obj != null) {
          cl = obj.getClass();
        }
        if (obj == null) {
          byte[] b = new byte[BYTELEN_NULL];
          vTip.add(new Byte(TC_NULL));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_NULL;
        } else if (cl == String.class) {
          // The whole string takes one width: a single character above 255 doubles its size.
          if (isUnicode((String)obj)) {
            byte[] b = getBytesFromUString((String)obj);
            // The 255 limit matches the one-byte length prefix; for example, 200 wide characters
            // give 400 bytes and switch to the four-byte form.
            if (b.length<=255) {
              vTip.add(new Byte(TC_USTRING));
              lenPointerLen += LENPOINTERLEN_USTRING;
            } else {
              vTip.add(new Byte(TC_USTRINGLONG));
              lenPointerLen += LENPOINTERLEN_USTRINGLONG;
            }
            vByte.add(b);
            byteLen += b.length;
          } else {
            byte[] b = getBytesFromString((String)obj);
            if (b.length<=255) {
              vTip.add(new Byte(TC_STRING));
              lenPointerLen += LENPOINTERLEN_STRING;
            } else {
              vTip.add(new Byte(TC_STRINGLONG));
              lenPointerLen += LENPOINTERLEN_STRINGLONG;
            }
            vByte.add(b);
            byteLen += b.length;
          }
        } else if (cl == Boolean.class) {
          byte[] b = getBytesFromBoolean((Boolean)obj);
          vTip.add(new Byte(TC_BOOLEAN));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_BOOLEAN;
        } else if (cl == Byte.class) {
          byte[] b = getBytesFromByte((Byte)obj);
          vTip.add(new Byte(TC_BYTE));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_BYTE;
        } else if (cl == byte[].class) {
          byte[] b = (byte[])obj;
          vTip.add(new Byte(TC_BYTEARRAY));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_BYTEARRAY;
        } else if (cl == short[].class) {
          byte[] b = getBytesFromShortArray((short[])obj);
          vTip.add(new Byte(TC_SHORTARRAY));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_SHORTARRAY;
        } else if (cl == int[].class) {
          byte[] b = getBytesFromIntArray((int[])obj);
          vTip.add(new Byte(TC_INTARRAY));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_INTARRAY;
        } else if (cl == Short.class) {
          byte[] b = getBytesFromShort((Short)obj);
          vTip.add(new Byte(TC_SHORT));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_SHORT;
        } else if (cl == Integer.class) {
          byte[] b = getBytesFromInt((Integer)obj);
          vTip.add(new Byte(TC_INTEGER));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_INTEGER;
        } else if (cl == Long.class) {
          byte[] b = getBytesFromLong((Long)obj);
          vTip.add(new Byte(TC_LONG));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_LONG;
        } else if (cl == Float.class) {
          byte[] b = getBytesFromFloat((Float)obj);
          vTip.add(new Byte(TC_FLOAT));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_FLOAT;
        } else if (cl == Double.class) {
          byte[] b = getBytesFromDouble((Double)obj);
          vTip.add(new Byte(TC_DOUBLE));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_DOUBLE;
        } else if (cl == java.util.Date.class) {
          byte[] b = getBytesFromDate(((java.util.Date)obj).getTime());
          vTip.add(new Byte(TC_UTILDATE));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_UTILDATE;
        } else if (cl == java.sql.Date.class) {
          byte[] b = getBytesFromDate(((java.sql.Date)obj).getTime());
          vTip.add(new Byte(TC_SQLDATE));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_SQLDATE;
        } else if (cl == java.sql.Timestamp.class) {
          byte[] b = getBytesFromString(obj.toString());
          vTip.add(new Byte(TC_TIMESTAMP));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_TIMESTAMP;
        } else if (cl == java.sql.Time.class) {
          byte[] b = getBytesFromLong(((java.sql.Time)obj).getTime());
          vTip.add(new Byte(TC_TIME));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += 0;
        } else if (cl == java.math.BigInteger.class) {
          byte[] b = getBytesFromString(obj.toString());
          vTip.add(new Byte(TC_BIGINTEGER));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += 1;
        } else if (cl == java.math.BigDecimal.class) {
          byte[] b = getBytesFromString(obj.toString());
          vTip.add(new Byte(TC_BIGDECIMAL));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += 1;
        } else if (obj instanceof Serializable) {
          ByteArrayOutputStream bout = new ByteArrayOutputStream();
          ObjectOutputStream out = new ObjectOutputStream(bout);
          out.writeObject(obj);  // kínos lassú
          byte[] b = bout.toByteArray();
          vTip.add(new Byte(TC_SERIALIZABLE));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += LENPOINTERLEN_SERIALIZABLE;
        } else {
          writeRowMemory++;
          if (writeRowMemory < 50) {
            MyUtil.println("MyDataStoreFile.writeRow  classname:" + cl.toString()+"   object:"+obj.toString());
          }
          
          byte[] b = new byte[0];
          vTip.add(new Byte(TC_INMEMORY));
          vByte.add(b);
          byteLen += b.length;
          lenPointerLen += 0;
          
          if (vInMemoryNow == null) {
            // Slot 0 reserves room for the record offset, which step2 fills in; the objects follow
            // in column order.
            vInMemoryNow = new MyVector(2);
            vInMemoryNow.addElement(new Long(0));
          }
          vInMemoryNow.addElement(obj);
        }
      }
  
      // One type byte per value, plus prefixes, plus payloads. For example, [Integer 7, "ab",
      // null] gives 3 + (0+1+0) + (4+2+0) = 10.
      recLen = (1 * vTip.size()) + (lenPointerLen) + (byteLen);
      // The extra four bytes hold recLen itself, so the record above takes 14 bytes in the file.
      bfullrec = new byte[4 + recLen];

      bfullrecFillIndex=0;
    }  

    /**
     * Fills in the offset and builds the pointer entry, then packs the record as four-byte recLen
     * followed by, for each value, type byte, optional length and payload. For the example
     * [Integer 7, "ab", null] that is 0 0 0 10, 'I', 0 0 0 7, 'S', 2, 'a', 'b', 'N'.
     */
    public void step2(long curDataPointer) {
      if (vInMemoryNow != null) {
        vInMemoryNow.setElementAt(new Long(curDataPointer), 0);
      }
        
      pointerV = new MyVector(2);
      pointerV.addElement(new Long(curDataPointer));
      pointerV.addElement(new Boolean(vInMemoryNow != null));
  
  
      // recLen is written big-endian and left outside the MyUtil.encrypt range, so readRowLength
      // can read it directly.
      byte[] breclen = getBytesFromInt(recLen);
      System.arraycopy(breclen, 0, bfullrec, bfullrecFillIndex, breclen.length);
      bfullrecFillIndex += breclen.length;
        
      for (int i = 0; i < v.size(); i++) {
        byte tip=((Byte)vTip.elementAt(i)).byteValue();
        bfullrec[bfullrecFillIndex] = tip;
        bfullrecFillIndex += 1;
        byte[] b = (byte[])vByte.elementAt(i);
        int len = b.length;

        // fixed-length types carry no length prefix
        if (tip==TC_NULL || tip==TC_BOOLEAN || tip==TC_BYTE
           || tip==TC_SHORT
           || tip==TC_INTEGER
           || tip==TC_LONG
           || tip==TC_FLOAT
           || tip==TC_DOUBLE
           || tip==TC_UTILDATE
           || tip==TC_SQLDATE
           || tip==TC_INMEMORY
           || tip==TC_TIME
           ) {
        } else {
          // These types have payloads that may exceed 255 bytes, so they get a four-byte length.
          if (tip==TC_STRINGLONG || tip==TC_USTRINGLONG
             || tip==TC_BYTEARRAY
             || tip==TC_SHORTARRAY
             || tip==TC_INTARRAY
             || tip==TC_SERIALIZABLE
             ) {
            byte[] blen = getBytesFromInt(len);
            System.arraycopy(blen, 0, bfullrec, bfullrecFillIndex, blen.length);
            bfullrecFillIndex += blen.length;
          } else {
            // STRING, USTRING, TIMESTAMP, BIGINTEGER and BIGDECIMAL get a single length byte,
            // which ReadConvert reads back as unsigned.
            bfullrec[bfullrecFillIndex] = (byte)len;
            bfullrecFillIndex += 1;
          }
        }
        System.arraycopy(b, 0, bfullrec, bfullrecFillIndex, b.length);
        bfullrecFillIndex += b.length;
      }
      // Only the body from index 4 onward goes through MyUtil.encrypt with the data key array;
      // ReadConvert applies the same call to the body it reads.
      MyUtil.encrypt(bfullrec, 4, -1, globals.dataPasswArray, 0);
    }
  
  }
  
  /**
   * Returns true as soon as one character has a non-zero high byte; for example, "é" (0xE9) stays
   * narrow but "Ő" (0x150) does not.
   */
  private boolean isUnicode(String str) {
    boolean unicode = false;
    for (int i = 0, clen = str.length(); i < clen; i++) {
      char ch = str.charAt(i);
      if ((ch >> 8) > 0) {
        unicode = true;
        break;
      }
    }
    return unicode;
  }

  /**
   * Keeps only the low eight bits of each character, so it preserves text only when every
   * character is below 256, as isUnicode checks for strings.
   */
  public static byte[] getBytesFromString(String str) {
    byte[] b = null;
    int i = 0;
    int j = 0;
    int clen = str.length();
    int blen = clen;
  
    b = new byte[blen];
    char[] c = new char[clen];
    str.getChars(0, clen, c, 0);
    for (i = 0, j = 0; i < clen; i++) {
      b[j++] = (byte)c[i];
    }
    return b;
  }
  
  /**
   * Two bytes per character, high byte first; for example, 0x0150 becomes 0x01, 0x50.
   */
  public static byte[] getBytesFromUString(String str) {
    byte[] b = null;
    int i = 0;
    int j = 0;
    int clen = str.length();
    int blen = 2 * clen;
  
    b = new byte[blen];
    char[] c = new char[clen];
    str.getChars(0, clen, c, 0);
    for (i = 0, j = 0; i < clen; i++) {
      b[j++] = (byte)(c[i] >>> 8);
      b[j++] = (byte)(c[i] >>> 0);
    }
    return b;
  }
  
  /**
   * true becomes 1 and false becomes 0; on read, any non-zero byte is true.
   */
  public static byte[] getBytesFromBoolean(boolean segedb) {
    byte segedbyte = 0;
    if (segedb) {
      segedbyte = 1;
    }
    return getBytesFromByte(segedbyte);
  }
  
  public static byte[] getBytesFromByte(byte segedbyte) {
    byte[] b = new byte[1];
    b[0] = segedbyte;
    return b;
  }
  
  /**
   * Big-endian, two bytes per element, in array order.
   */
  public static byte[] getBytesFromShortArray(short[] segedshortArray) {
    byte[] b = new byte[segedshortArray.length * 2];
    int i, j;
    short segedshort;
    for (i = 0, j = 0; i < segedshortArray.length; i++) {
      segedshort = segedshortArray[i];
      b[j++] = (byte)((segedshort >>> 8) & 0xFF);
      b[j++] = (byte)((segedshort >>> 0) & 0xFF);
    }
    return b;
  }
  
  public static byte[] getBytesFromShort(short segedshort) {
    byte[] b = new byte[2];
  
    b[0] = (byte)((segedshort >>> 8) & 0xFF);
    b[1] = (byte)((segedshort >>> 0) & 0xFF);
    return b;
  }
  
  public static byte[] getBytesFromIntArray(int[] segedintArray) {
    byte[] b = new byte[segedintArray.length * 4];
    int i, j;
    int segedint;
    for (i = 0, j = 0; i < segedintArray.length; i++) {
      segedint = segedintArray[i];
      b[j++] = (byte)((segedint >>> 24) & 0xFF);
      b[j++] = (byte)((segedint >>> 16) & 0xFF);
      b[j++] = (byte)((segedint >>> 8) & 0xFF);
      b[j++] = (byte)((segedint >>> 0) & 0xFF);
    }
    return b;
  }
  
  /**
   * Big-endian; for example, 258 becomes 0, 0, 1, 2.
   */
  public static byte[] getBytesFromInt(int segedi) {
    byte[] b = new byte[4];
  
    b[0] = (byte)((segedi >>> 24) & 0xFF);
    b[1] = (byte)((segedi >>> 16) & 0xFF);
    b[2] = (byte)((segedi >>> 8) & 0xFF);
    b[3] = (byte)((segedi >>> 0) & 0xFF);
    return b;
  }
  
  /**
   * Big-endian, most significant byte first, eight bytes.
   */
  public static byte[] getBytesFromLong(long segedl) {
    byte[] b = new byte[8];
  
    b[0] = (byte)((segedl >>> 56) & 0xFF);
    b[1] = (byte)((segedl >>> 48) & 0xFF);
    b[2] = (byte)((segedl >>> 40) & 0xFF);
    b[3] = (byte)((segedl >>> 32) & 0xFF);
    b[4] = (byte)((segedl >>> 24) & 0xFF);
    b[5] = (byte)((segedl >>> 16) & 0xFF);
    b[6] = (byte)((segedl >>> 8) & 0xFF);
    b[7] = (byte)((segedl >>> 0) & 0xFF);
    return b;
  }
  
  /**
   * Stores the IEEE bit pattern, so NaN and negative zero are preserved.
   */
  public static byte[] getBytesFromFloat(float segedf) {
    return getBytesFromInt(Float.floatToIntBits(segedf));
  }
  
  public static byte[] getBytesFromDouble(double segedd) {
    return getBytesFromLong(Double.doubleToLongBits(segedd));
  }
  
  public static byte[] getBytesFromDate(long segedl) {
    return getBytesFromLong(segedl);
  }
  
  /**
   * Pairs bytes high-first into characters, so an odd trailing byte is ignored; clen is b.length /
   * 2.
   */
  public static String getUStringFromBytes(byte[] b) {
    char[] c = null;
    int i = 0;
    int j = 0;
    int clen = b.length / 2;
    c = new char[clen];
    char c1, c2;
    for (i = 0, j = 0; i < clen; i++) {
      c1 = (char)getUnsigned(b[j++]);
      c2 = (char)getUnsigned(b[j++]);
      c[i] = (char)((c1 << 8) + (c2 << 0));
    }
    return new String(c);
  }
  
  /**
   * Zero-extends each byte, the reverse of getBytesFromString for eight-bit text.
   */
  public static String getStringFromBytes(byte[] b) {
    char[] c = null;
    int i = 0;
    int clen = b.length;
    c = new char[clen];
    for (i = 0; i < clen; i++) {
      c[i] = (char)getUnsigned(b[i]);
    }
    return new String(c);
  }
  
  
  public static boolean getBooleanFromBytes(byte[] b) {
    byte segedbyte = getByteFromBytes(b);
    if (segedbyte == 0) {
      return false;
    } else {
      return true;
    }
  }
  
  public static byte getByteFromBytes(byte[] b) {
    byte segedbyte = b[0];
    return segedbyte;
  }
  
  /**
   * Reads pairs until the end of the array, so b is expected to have an even length.
   */
  public static short[] getShortArrayFromBytes(byte[] b) {
    short[] segedshortArray = new short[b.length / 2];
    short segedshort;
    int int1, int2;
    int i, j;
    for (i = 0, j = 0; i < b.length; i += 2) {
      int1 = (int)(b[i] & 0xFF);
      int2 = (int)(b[i + 1] & 0xFF);
      segedshort = (short)((int1 << 8) + (int2 << 0));
      segedshortArray[j++] = segedshort;
    }
    return segedshortArray;
  }
  
  public static short getShortFromBytes(byte[] b) {
    int int1, int2;
    short segedshort;
  
    int1 = (int)(b[0] & 0xFF);
    int2 = (int)(b[1] & 0xFF);
    segedshort = (short)((int1 << 8) + (int2 << 0));
    return segedshort;
  }
  
  public static int getIntFromBytes(byte[] b) {
    int int1, int2, int3, int4;
    int segedi;
  
    int1 = (int)(b[0] & 0xFF);
    int2 = (int)(b[1] & 0xFF);
    int3 = (int)(b[2] & 0xFF);
    int4 = (int)(b[3] & 0xFF);
    segedi = (int1 << 24) + (int2 << 16) + (int3 << 8) + (int4 << 0);
    return segedi;
  }
  
  public static int[] getIntArrayFromBytes(byte[] b) {
    int[] segedintArray = new int[b.length / 4];
    int i, j;
    int int1, int2, int3, int4;
    int segedint;
    for (i = 0, j = 0; i < b.length; i += 4) {
      int1 = (int)(b[i] & 0xFF);
      int2 = (int)(b[i + 1] & 0xFF);
      int3 = (int)(b[i + 2] & 0xFF);
      int4 = (int)(b[i + 3] & 0xFF);
      segedint = (int1 << 24) + (int2 << 16) + (int3 << 8) + (int4 << 0);
      segedintArray[j++] = segedint;
    }
    return segedintArray;
  }
  
  /**
   * Each masked byte goes into a long before shifting, so shifts up to 56 do not wrap; for
   * example, 0, 0, 0, 0, 0, 0, 1, 2 gives 258.
   */
  public static long getLongFromBytes(byte[] b) {
    long int1, int2, int3, int4, int5, int6, int7, int8;
    long segedl;
  
    int1 = (int)(b[0] & 0xFF);
    int2 = (int)(b[1] & 0xFF);
    int3 = (int)(b[2] & 0xFF);
    int4 = (int)(b[3] & 0xFF);
    int5 = (int)(b[4] & 0xFF);
    int6 = (int)(b[5] & 0xFF);
    int7 = (int)(b[6] & 0xFF);
    int8 = (int)(b[7] & 0xFF);
    segedl = (int1 << 56) + (int2 << 48) + (int3 << 40) + (int4 << 32) + (int5 << 24) + (int6 << 16) + (int7 << 8)
        + (int8 << 0);
    return segedl;
  }
  
  public static float getFloatFromBytes(byte[] b) {
    return Float.intBitsToFloat(getIntFromBytes(b));
  }
  
  public static double getDoubleFromBytes(byte[] b) {
    return Double.longBitsToDouble(getLongFromBytes(b));
  }

  /**
   * For example, (byte)-1 becomes 255.
   */
  public static int getUnsigned(byte b) { // byte -> unsigned int
    return b & 0xFF;
  }

  public static int getUnsignedShort(short b) { // short -> unsigned int
    return b & 0xFFFF;
  }
  
  
  /**
   * Decimal values separated by spaces, including a trailing space; for example, {1, -1} gives "1
   * 255 ".
   */
  public static String byteToNumString(byte[] b) {
    StringBuilder vissza=new StringBuilder(b.length * 2);
    for (int i = 0; i < b.length; i++) {
      vissza.append(String.valueOf(getUnsigned(b[i]))+" ");
    }
    return vissza.toString();
  }
  
  /**
   * One character per byte, zero-extended.
   */
  public static String byteToString(byte[] b) {
    StringBuilder vissza=new StringBuilder(b.length);
    for (int i = 0; i < b.length; i++) {
      vissza.append((char)(MyDataStoreFile.getUnsigned(b[i])));
    }
    return vissza.toString();
  }
  
  /**
   * String.valueOf of a char is the character itself, so {'A','B'} gives "A B " rather than
   * numbers.
   */
  public static String charToNumString(char[] b) {
    StringBuilder vissza=new StringBuilder(b.length * 2);
    for (int i = 0; i < b.length; i++) {
      vissza.append(String.valueOf(b[i])+" ");
    }
    return vissza.toString();
  }
  
  /**
   * Appends each code as a decimal int with no separator, so {'A','B'} gives "6566".
   */
  public static String charToString(char[] b) {
    StringBuilder vissza=new StringBuilder(b.length);
    for (int i = 0; i < b.length; i++) {
      vissza.append(MyDataStoreFile.getCharInt16(b[i]));
    }
    return vissza.toString();
  }

  public static int getCharInt16(char b) { // char -> unsigned int
    return b & 0xFFFF;
  }

  /**
   * Space-separated decimal codes; for example, "AB" gives "65 66 ".
   */
  public static String stringToNumString(String b) {
    StringBuilder vissza=new StringBuilder(b.length() * 2);
    for (int i = 0; i < b.length(); i++) {
      vissza.append(String.valueOf(getCharInt16(b.charAt(i)))+" ");
    }
    return vissza.toString();
  }
  

  /**
   * With buffers on, the logical position stands in for the file pointer.
   */
  public synchronized long getDataFilePointer(RandomAccessFile rDataFile) throws IOException {
    if (globals.fileCacheSize != 0) {
      return globals.dataCachePos;
    } else {
      return rDataFile.getFilePointer();
    }
  }

  
  public synchronized long getDataPointerFilePointer(RandomAccessFile rPointerFile) throws IOException {
    if (globals.fileCacheSize != 0) {
      return globals.dataPointerCachePos;
    } else {
      return rPointerFile.getFilePointer();
    }
  }

  /**
   * Refills the buffer when it is invalid or does not cover [dataCachePos, dataCachePos+length).
   * The buffer is at least fileCacheSize bytes, or length+100 if larger. For example, with a size
   * of 4096, a 5000-byte request allocates 5100 bytes and reads them starting at dataCachePos.
   */
  public synchronized void fillDataCache(RandomAccessFile rDataFile, int length) throws IOException {
    if (globals.fileCacheSize!=0) {
      if (globals.dataCacheBytes == null || globals.dataCacheBytesReadOffset == -1
          || globals.dataCachePos < globals.dataCacheBytesReadOffset
          || globals.dataCachePos + length > globals.dataCacheBytesReadOffset + globals.dataCacheBytes.length) {
        if (globals.dataCacheBytes == null || globals.dataCacheBytes.length < length+100) {
          int size = globals.fileCacheSize;
          if (size < length + 100) {
            size = length + 100;
          }
          globals.dataCacheBytes=new byte[size];
        }
        rDataFile.seek(globals.dataCachePos);
        rDataFile.read(globals.dataCacheBytes, 0, globals.dataCacheBytes.length);
      
        globals.dataCacheBytesReadOffset=globals.dataCachePos;
      }
    }
  }
  
  /**
   * Same logic as fillDataCache, applied to the pointer file and its own buffer and position.
   */
  public synchronized void fillDataPointerCache(RandomAccessFile rPointerFile,int length) throws IOException {
    if (globals.fileCacheSize!=0) {
      if (globals.dataPointerCacheBytes == null || globals.dataPointerCacheBytesReadOffset == -1
          || globals.dataPointerCachePos < globals.dataPointerCacheBytesReadOffset
          || globals.dataPointerCachePos + length > globals.dataPointerCacheBytesReadOffset + globals.dataPointerCacheBytes.length) {
        if (globals.dataPointerCacheBytes == null || globals.dataPointerCacheBytes.length < length+100) {
          int size = globals.fileCacheSize;
          if (size < length + 100) {
            size = length + 100;
          }
          globals.dataPointerCacheBytes=new byte[size];
        }
        rPointerFile.seek(globals.dataPointerCachePos);
        rPointerFile.read(globals.dataPointerCacheBytes, 0, globals.dataPointerCacheBytes.length);
      
        globals.dataPointerCacheBytesReadOffset=globals.dataPointerCachePos;
      }
    }
  }
 
  
  /**
   * Reads the four-byte record length at the current position. With visszaall set it restores that
   * position, which writeRow relies on to overwrite in place; otherwise the position ends just
   * after the length.
   */
  private int readRowLength(RandomAccessFile rDataFile, boolean visszaall) throws IOException {
    long pointer = 0;
    if (visszaall) {
      pointer = getDataFilePointer(rDataFile);
    }
    byte[] b0 = new byte[4];
    if (globals.fileCacheSize!=0) {
      fillDataCache(rDataFile, b0.length);
      System.arraycopy(globals.dataCacheBytes, (int)(globals.dataCachePos-globals.dataCacheBytesReadOffset), b0, 0, b0.length);
      globals.dataCachePos+=b0.length;
    } else {
      // EOF is raised only when nothing at all could be read.
      int i = rDataFile.read(b0, 0, b0.length);
      if (i < 0) {
        throw new EOFException();
      }
    }
    int recLen = getIntFromBytes(b0);
    if (visszaall) {
      seekDataPos(rDataFile, pointer);
    }
    return recLen;
  }
  
  /**
   * Seeks through the offset table, reads the length and then the body, and decodes it. The body
   * excludes the four length bytes, matching the range that step2 encrypts.
   */
  private MyVector readRow(RandomAccessFile rDataFile, RandomAccessFile rPointerFile, int nRow) throws Throwable {
  
    seekDataRow(rDataFile, rPointerFile, nRow);
    // Taken before reading, this is the same absolute offset writeRow stored for the record's
    // in-memory values.
    long curDataPointer = getDataFilePointer(rDataFile);
  
    int recLen = readRowLength(rDataFile, false);
    byte[] brec = new byte[recLen];
    if (globals.fileCacheSize!=0) {
      fillDataCache(rDataFile, brec.length);
      System.arraycopy(globals.dataCacheBytes, (int)(globals.dataCachePos-globals.dataCacheBytesReadOffset), brec, 0, brec.length);
      globals.dataCachePos+=brec.length;
    } else {
      rDataFile.read(brec, 0, brec.length);
    }

    ReadConvert readConvert=new ReadConvert();
    readConvert.step1(brec, recLen, curDataPointer);
    return readConvert.v;
  }

  /**
   * Decodes one record body into a list of values, in column order.
   */
  public class ReadConvert {
    public MyVector v = new MyVector();
    public synchronized void step1(byte[] brec, int recLen, long curDataPointer) throws Throwable {
      byte tip=0;
      int len=0;
      byte[] blen = null;
  
      int j = 0;
      // Index 0 of an in-memory entry is its offset, so the record's objects start at 1 and are
      // consumed in column order.
      int iInMemoryCount=1;

      // The body is transformed in place with the data key array before its type bytes are read.
      MyUtil.encrypt(brec, 0, -1, globals.dataPasswArray, 0);
  
      // j walks type byte, optional length and payload for each value until recLen bytes are
      // consumed.
      while (j < recLen) {
  
        byte[] b = null;
  
        tip = brec[j++];
        
        if (tip==TC_NULL) {
          len=0;
        } else if (tip==TC_INMEMORY) {
          len=0;
        } else if (tip==TC_BOOLEAN) {
          len=1;
        } else if (tip==TC_BYTE) {
          len=1;
        } else if (tip==TC_SHORT) {
          len=2;
        } else if (tip==TC_INTEGER) {
          len=4;
        } else if (tip==TC_LONG) {
          len=8;
        } else if (tip==TC_FLOAT) {
          len=4;
        } else if (tip==TC_DOUBLE) {
          len=8;
        } else if (tip==TC_UTILDATE) {
          len=8;
        } else if (tip==TC_SQLDATE) {
          len=8;
        } else if (tip==TC_TIME) {
          len=8;
        } else if (tip==TC_BYTEARRAY) {
          blen = new byte[4];
          System.arraycopy(brec, j, blen, 0, blen.length);
          j += blen.length;
          len=getIntFromBytes(blen);
        } else if (tip==TC_SHORTARRAY) {
          blen = new byte[4];
          System.arraycopy(brec, j, blen, 0, blen.length);
          j += blen.length;
          len=getIntFromBytes(blen);
        } else if (tip==TC_INTARRAY) {
          blen = new byte[4];
          System.arraycopy(brec, j, blen, 0, blen.length);
          j += blen.length;
          len=getIntFromBytes(blen);
        } else if (tip==TC_STRINGLONG || tip==TC_USTRINGLONG) {
          blen = new byte[4];
          System.arraycopy(brec, j, blen, 0, blen.length);
          j += blen.length;
          len=getIntFromBytes(blen);
        } else if (tip==TC_SERIALIZABLE) {
          blen = new byte[4];
          System.arraycopy(brec, j, blen, 0, blen.length);
          j += blen.length;
          len=getIntFromBytes(blen);
        } else {
          // Remaining codes carry a one-byte unsigned length, matching step2's single-byte branch.
          len=getUnsigned(brec[j++]);
        }

        if (len == 0) {
          b = new byte[0];
        } else {
          b = new byte[len];
          System.arraycopy(brec, j, b, 0, b.length);
          j += b.length;
        }
  
  
        if (tip==TC_NULL) {
          v.add(null);
        } else if (tip==TC_INMEMORY) {
          // If no in-memory entry matches this record's offset, the value comes back as null.
          int k=MyDataStoreFile.this.getInMemoryRowNumber(curDataPointer);
          if (k==-1) {
            v.add(null);
          } else {
            MyVector inMemoryRow=(MyVector)globals.inMemoryV.elementAt(k);
            v.add(inMemoryRow.elementAt(iInMemoryCount));
          }
          iInMemoryCount++;
        } else if (tip==TC_STRING || tip==TC_STRINGLONG) {
          String str = getStringFromBytes(b);
          v.add(str);
        } else if (tip==TC_USTRING || tip==TC_USTRINGLONG) {
          String str = getUStringFromBytes(b);
          v.add(str);
        } else if (tip==TC_BOOLEAN) {
          boolean segedb = getBooleanFromBytes(b);
          v.add(new Boolean(segedb));
        } else if (tip==TC_BYTE) {
          byte segedbyte = getByteFromBytes(b);
          v.add(new Byte(segedbyte));
        } else if (tip==TC_BYTEARRAY) {
          v.add(b);
        } else if (tip==TC_SHORTARRAY) {
          short[] segedshortArray = getShortArrayFromBytes(b);
          v.add(segedshortArray);
        } else if (tip==TC_INTARRAY) {
          int[] segedintArray = getIntArrayFromBytes(b);
          v.add(segedintArray);
        } else if (tip==TC_SHORT) {
          short segedshort = getShortFromBytes(b);
          v.add(new Short(segedshort));
        } else if (tip==TC_INTEGER) {
          int segedi = getIntFromBytes(b);
          v.add(new Integer(segedi));
        } else if (tip==TC_LONG) {
          long segedl = getLongFromBytes(b);
          v.add(new Long(segedl));
        } else if (tip==TC_FLOAT) {
          float segedf = getFloatFromBytes(b);
          v.add(new Float(segedf));
        } else if (tip==TC_DOUBLE) {
          double segedd = getDoubleFromBytes(b);
          v.add(new Double(segedd));
        } else if (tip==TC_TIMESTAMP) {
          String str = getStringFromBytes(b);
          v.add(java.sql.Timestamp.valueOf(str));
          
        } else if (tip==TC_TIME) {
          long segedl = getLongFromBytes(b);
          v.add(new java.sql.Time(segedl));
        } else if (tip==TC_UTILDATE) {
          long segedl = getLongFromBytes(b);
          v.add(new java.util.Date(segedl));
        } else if (tip==TC_SQLDATE) {
          long segedl = getLongFromBytes(b);
          v.add(new java.sql.Date(segedl));
        } else if (tip==TC_BIGINTEGER) {
          String str = getStringFromBytes(b);
          v.add(new java.math.BigInteger(str));
        } else if (tip==TC_BIGDECIMAL) {
          String str = getStringFromBytes(b);
          v.add(new java.math.BigDecimal(str));
        } else if (tip==TC_SERIALIZABLE) {
          ByteArrayInputStream bin=new ByteArrayInputStream(b);
          ObjectInputStream in=new ObjectInputStream(bin);
          Object o=in.readObject();  // kínos lassú
          in.close();
          v.add(o);
        } else {
          // An unknown type code stops decoding; getRow reports this through msgError and returns
          // null.
          throw new IllegalArgumentException("MyDataStoreFile.readRow  (char)tip:"+(char)tip+"  tip:"+tip);
        }
      }
    }
  }


  /**
   * Returns the stored record offset for a data row, and throws IllegalArgumentException for an
   * index outside the offset table.
   */
  private long getDataRowPos(RandomAccessFile rPointerFile, int nRow) {
    if (nRow < 0 || nRow >= pointerV_size()) {
      throw new IllegalArgumentException("MyDataStoreFile.getPointer(" + (nRow) + ")   vPointer.size():"+pointerV_size());
    }
    MyVector pointerRow = pointerV_elementAt(rPointerFile, nRow);
    Long oPointer = (Long)pointerRow.elementAt(0);
    return oPointer;
  }

  private void seekDataRow(RandomAccessFile rDataFile, RandomAccessFile rPointerFile, int nRow) throws IOException {
    long pointer = getDataRowPos(rPointerFile, nRow);
    seekDataPos(rDataFile, pointer);
  }

  /**
   * Positions are relative to dataStartOffset; with buffers on, only the logical position moves.
   */
  private void seekDataPos(RandomAccessFile rDataFile, long pos) throws IOException {
    if (globals.fileCacheSize != 0) {
      globals.dataCachePos=globals.dataStartOffset+pos;
    } else {
      rDataFile.seek(globals.dataStartOffset + pos);
    }
  }

  /**
   * Passes the raw file length, to which seekDataPos adds dataStartOffset.
   */
  private void seekDataEOFPos(RandomAccessFile rDataFile) throws IOException {
    seekDataPos(rDataFile, rDataFile.length());
  }

  /**
   * Fixed-size rows; for example, row 3 of nine-byte rows starts at byte 27.
   */
  private void seekDataPointerRow(RandomAccessFile rPointerFile, int nRow) throws IOException {
    long pointer = nRow * globals.dataPointerRowLengthInBytes;
    seekDataPointerPos(rPointerFile, pointer);
  }

  private void seekDataPointerPos(RandomAccessFile rPointerFile, long pos) throws IOException {
    if (globals.fileCacheSize != 0) {
      globals.dataPointerCachePos=globals.dataPointerStartOffset+pos;
    } else {
      rPointerFile.seek(globals.dataPointerStartOffset + pos);
    }
  }

  private void seekDataPointerEOFPos(RandomAccessFile rPointerFile) throws IOException {
    seekDataPointerPos(rPointerFile, rPointerFile.length());
  }

  private void writeDataPointer(RandomAccessFile rPointerFile, MyVector pointerRow) throws IOException {
    writeDataPointer(rPointerFile, pointerRow, -1);
  }    

  /**
   * Writes one nine-byte pointer row, offset then flag, at row nRow or at end of file when nRow is
   * negative. The row goes through MyUtil.encrypt with the pointer key array first.
   */
  private void writeDataPointer(RandomAccessFile rPointerFile, MyVector pointerRow, int nRow) throws IOException {
    if (nRow >= 0) {
      seekDataPointerRow(rPointerFile, nRow);
    } else {
      seekDataPointerEOFPos(rPointerFile);
    }
    long pointer = ((Long)pointerRow.elementAt(0)).longValue();
    boolean isInMemory = ((Boolean)pointerRow.elementAt(1)).booleanValue();

    int j = 0;
    byte[] bfullrec = new byte[globals.dataPointerRowLengthInBytes];
    byte[] b = getBytesFromLong(pointer);
    System.arraycopy(b, 0, bfullrec, j, b.length);
    j += b.length;
    b = getBytesFromBoolean(isInMemory);
    System.arraycopy(b, 0, bfullrec, j, b.length);
    j += b.length;

    MyUtil.encrypt(bfullrec, 0, -1, globals.pointerPasswArray, 0);
    rPointerFile.write(bfullrec, 0, bfullrec.length);
  }
  
  /**
   * Reads a nine-byte row directly or from the pointer buffer, applies the pointer key array, and
   * splits it into [Long offset, Boolean flag].
   */
  private MyVector readDataPointer(RandomAccessFile rPointerFile, int nRow) throws IOException {
    seekDataPointerRow(rPointerFile, nRow);
  
    int j = 0;
    int len;
    byte[] b;
    MyVector pointerRow = new MyVector(2);
    byte[] brec = new byte[globals.dataPointerRowLengthInBytes];
    if (globals.fileCacheSize!=0) {
      fillDataPointerCache(rPointerFile, brec.length);
      System.arraycopy(globals.dataPointerCacheBytes, (int)(globals.dataPointerCachePos-globals.dataPointerCacheBytesReadOffset), brec, 0, brec.length);
      globals.dataPointerCachePos+=brec.length;
    } else {
      rPointerFile.read(brec, 0, brec.length);
    }
  
    MyUtil.encrypt(brec, 0, -1, globals.pointerPasswArray, 0);

    len = 8;
    b = new byte[len];
    System.arraycopy(brec, j, b, 0, b.length);
    j += len;
    long segedl = getLongFromBytes(b);
    pointerRow.add(new Long(segedl));

    len = 1;
    b = new byte[len];
    System.arraycopy(brec, j, b, 0, b.length);
    j += len;
    boolean segedb = getBooleanFromBytes(b);
    pointerRow.add(new Boolean(segedb));

    return pointerRow;
  }
  
  /**
   * Moves the offset table from the list to the pointer file once. The list is copied while
   * isDataPointersInFile is still false, so pointerV_elementAt reads from the list. Only after the
   * list is cleared does the flag switch to file mode, with the count captured first.
   */
  public void dataPointerToFile() throws IOException {
    if (!globals.isDataPointersInFile) {
  
      globals.dataPointersInFileCount = pointerV_size();
    
      globals.dataPointerFile = new File(globals.dataPointerFileName);
      globals.dataPointerFile.deleteOnExit();
      curWriter.rWriterDataPointerFile = new RandomAccessFile(globals.dataPointerFile, "rw");
      
      curWriter.rWriterDataPointerFile.setLength(0);
      // Opens the new pointer file on every other writer that shares these globals.
      curWriter.basedOnThis();

      int xsize = pointerV_size();
      for (int i = 0; i < xsize; i++) {
        MyVector pointerRow = pointerV_elementAt(curWriter.rWriterDataPointerFile, i);
        writeDataPointer(curWriter.rWriterDataPointerFile, pointerRow);
      }
      // Passing false keeps the in-memory values, because their records are still live.
      pointerV_removeAllElements(curWriter.rWriterDataPointerFile, false);
      globals.isDataPointersInFile = true;
    }
  }


  /**
   * Appends to the list until it exceeds maxPointerRowBeforeSave, then spills it; in file mode it
   * appends a row and bumps the count. IO errors are logged, not thrown.
   */
  private void pointerV_addElement(RandomAccessFile rPointerFile, MyVector pointerRow) {
    if (!globals.isDataPointersInFile) {
      globals.internalDataPointerV.addElement(pointerRow);
      if (pointerV_size() > curWriter.maxPointerRowBeforeSave) {
        try {
          dataPointerToFile();
        } catch (IOException e) {
          MyUtil.errorLog(e);
        }
      }
    } else {
      try {
        writeDataPointer(rPointerFile, pointerRow);
        globals.dataPointersInFileCount++;
      } catch (IOException e) {
        MyUtil.errorLog(e);
      }
    }
  }
  
  /**
   * Drops the cached decoded row first, so the next getRow reads the new record.
   */
  private void pointerV_setElementAt(RandomAccessFile rPointerFile, MyVector pointerRow, int row) {
    removeCacheRow(row);
    if (!globals.isDataPointersInFile) {
      globals.internalDataPointerV.setElementAt(pointerRow, row);
    } else {
      try {
        writeDataPointer(rPointerFile, pointerRow, row);
      } catch (IOException e) {
        MyUtil.errorLog(e);
      }
    }
  }

  /**
   * In file mode an IO error is logged and null is returned.
   */
  private MyVector pointerV_elementAt(RandomAccessFile rPointerFile, int row) {
    if (!globals.isDataPointersInFile) {
      return (MyVector)globals.internalDataPointerV.elementAt(row);
    } else {
      try {
        return readDataPointer(rPointerFile,row);
      } catch (IOException e) {
        MyUtil.errorLog(e);
        return null;
      }
    }
  }

  /**
   * Releases the row's in-memory values and clears the row cache, because every later row number
   * shifts. In file mode each following row is copied down one slot and the count drops; the file
   * length stays the same.
   */
  private void pointerV_removeElementAt(RandomAccessFile rPointerFile, int row) {
    removeInMemoryRow(rPointerFile, row);
    removeAllCacheRow();
    if (globals.isDataPointersInFile) {
      for (int i = row + 1; i < globals.dataPointersInFileCount; i++) {
        MyVector pointerRow = pointerV_elementAt(rPointerFile, i);
        pointerV_setElementAt(rPointerFile, pointerRow, i - 1);
      }
      globals.dataPointersInFileCount--;
    } else {
      globals.internalDataPointerV.removeElementAt(row);
    }
  }


  /**
   * Clears the row cache, and with withMemoryInit also clears in-memory values. The list is
   * emptied, or the pointer file is truncated and its count zeroed.
   */
  private void pointerV_removeAllElements(RandomAccessFile rPointerFile, boolean withMemoryInit) {
    removeAllCacheRow();
    if (withMemoryInit) {
      globals.inMemoryV.removeAllElements();
    }
    if (!globals.isDataPointersInFile) {
      globals.internalDataPointerV.removeAllElements();
    } else {
      try {
        rPointerFile.setLength(0);
        globals.dataPointersInFileCount = 0;
      } catch (IOException e) {
        MyUtil.errorLog(e);
      }
    }
  }

  /**
   * Counts entries in the list, or takes the stored count once the table is spilled.
   */
  private int pointerV_size() {
    if (!globals.isDataPointersInFile) {
      return globals.internalDataPointerV == null ? 0 : globals.internalDataPointerV.size();
    } else {
      return globals.dataPointersInFileCount;
    }
  }

  

  /**
   * Closes this writer's filter handle and lets basedOnThis close the others before deleting the
   * file. Appending "0" to the name gives the next spill a fresh file name. The filter list is
   * then reset to an empty in-memory one.
   */
  public void eraseFilter() {
    if (globals.isFiltered) {
      try {
        if (curWriter.rWriterFilteredDataRowPointerFile != null) {
          curWriter.rWriterFilteredDataRowPointerFile.close();
          curWriter.rWriterFilteredDataRowPointerFile = null;
        }
        curWriter.basedOnThis();
        if (globals.filteredDataRowPointerFile!=null) {
          globals.filteredDataRowPointerFile.delete();
        }
      } catch (IOException e) {
        MyUtil.msgError(e);
      }
      globals.filteredDataRowPointerFile=null;
      globals.filteredDataRowPointerFileName+="0";
      globals.internalFilteredDataRowPointerV=new MyVector();
      globals.isFilteredDataRowPointersInFile = false;
      globals.filteredDataRowPointersInFileCount=0;
    }
    globals.isFiltered = false;
    globals.filterExpression = "";
  }



  public boolean isFiltered() {
    return globals.isFiltered;
  }

  public String getFilter() {
    return globals.filterExpression;
  }

  /**
   * Evaluates filterStr for each currently visible row index and keeps the rows that give true.
   * When a filter is already active, each visible row is mapped to its data row, and matches go
   * into a separate new filter state that replaces the old one at the end. A non-Boolean result or
   * an exception returns false and leaves the old filter in place.
   */
  public boolean setFilter(String extraNameCharacters, String filterStr, boolean filterExpressionAddition) throws IOException {
    RandomAccessFile savedRWriterFilteredPointerFile=curWriter.rWriterFilteredDataRowPointerFile;
    File savedFilteredPointerFile=globals.filteredDataRowPointerFile;
    String savedFilteredPointerFileName=globals.filteredDataRowPointerFileName;
    MyVector savedInternalFilteredPointerV=globals.internalFilteredDataRowPointerV;
    boolean savedIsFilteredPointersInFile = globals.isFilteredDataRowPointersInFile;
    int savedFilteredPointersInFileCount = globals.filteredDataRowPointersInFileCount;

    RandomAccessFile newRWriterFilteredPointerFile=null;
    File newFilteredPointerFile=null;
    // The new state uses a name one "0" longer, so if it spills it does not reuse the current
    // filter file.
    String newFilteredPointerFileName=globals.filteredDataRowPointerFileName+"0";
    MyVector newInternalFilteredPointerV=new MyVector();
    boolean newIsFilteredPointersInFile=false;
    int newFilteredPointersInFileCount=0;
  
    // Each evaluation gets the row index and reads values through parentDataStore.
    MyCalc calc=new MyCalc(extraNameCharacters);
    calc.parentDataStore=this.parentDataStore;
    try {
      for (int nRow = 0; nRow < this.parentDataStore.getRowCount(); nRow++) {
        calc.setExpression(filterStr, nRow);
        Object obj = calc.calculate();
        if (!(obj instanceof Boolean)) {
          MyUtil.msgError(MyUtil.fordit("This is not a boolean expression")+":\n   "+filterStr+"\n"+
                          MyUtil.fordit("Result:")+obj+"\n"+
                          MyUtil.fordit("Type:")+obj.getClass());
          return false;
        }
        
        Boolean result = (Boolean)obj;
        if (result) {
          MyVector filteredRow = new MyVector(1);
          int dataRow = nRow;
          // While refiltering, nRow is a position in the current filter, and the stored entry is
          // the underlying data row.
          if (globals.isFiltered) {
            MyVector pointerRow = filteredPointerV_elementAt(curWriter.rWriterFilteredDataRowPointerFile, dataRow);
            dataRow = ((Long)pointerRow.elementAt(0)).intValue();
          }
          filteredRow.addElement(new Long(dataRow));

          // while refiltering, the new filter list is swapped in only for the append
          if (globals.isFiltered) {
            savedRWriterFilteredPointerFile=curWriter.rWriterFilteredDataRowPointerFile;
            savedFilteredPointerFile=globals.filteredDataRowPointerFile;
            savedFilteredPointerFileName=globals.filteredDataRowPointerFileName;
            savedInternalFilteredPointerV=globals.internalFilteredDataRowPointerV;
            savedIsFilteredPointersInFile=globals.isFilteredDataRowPointersInFile;
            savedFilteredPointersInFileCount=globals.filteredDataRowPointersInFileCount;
            
            // filteredPointerV_addElement and any spill act on globals and curWriter fields, so
            // the new state is installed only for the append. The current filter stays readable
            // for the mapping above on the next row.
            curWriter.rWriterFilteredDataRowPointerFile=newRWriterFilteredPointerFile;
            globals.filteredDataRowPointerFile=newFilteredPointerFile;
            globals.filteredDataRowPointerFileName=newFilteredPointerFileName;
            globals.internalFilteredDataRowPointerV=newInternalFilteredPointerV;
            globals.isFilteredDataRowPointersInFile=newIsFilteredPointersInFile;
            globals.filteredDataRowPointersInFileCount=newFilteredPointersInFileCount;
          }
          filteredPointerV_addElement(curWriter.rWriterFilteredDataRowPointerFile, filteredRow);
          if (globals.isFiltered) {
            newRWriterFilteredPointerFile=curWriter.rWriterFilteredDataRowPointerFile;
            newFilteredPointerFile=globals.filteredDataRowPointerFile;
            newFilteredPointerFileName=globals.filteredDataRowPointerFileName;
            newInternalFilteredPointerV=globals.internalFilteredDataRowPointerV;
            newIsFilteredPointersInFile=globals.isFilteredDataRowPointersInFile;
            newFilteredPointersInFileCount=globals.filteredDataRowPointersInFileCount;
            
            curWriter.rWriterFilteredDataRowPointerFile=savedRWriterFilteredPointerFile;
            globals.filteredDataRowPointerFile=savedFilteredPointerFile;
            globals.filteredDataRowPointerFileName=savedFilteredPointerFileName;
            globals.internalFilteredDataRowPointerV=savedInternalFilteredPointerV;
            globals.isFilteredDataRowPointersInFile=savedIsFilteredPointersInFile;
            globals.filteredDataRowPointersInFileCount=savedFilteredPointersInFileCount;
          }

        }
      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
      return false;
    }
    // Closes and deletes the old filter file, then installs the accumulated new state and shares
    // its handle with the other writers.
    if (globals.isFiltered) {
      try {
        if (curWriter.rWriterFilteredDataRowPointerFile != null) {
          curWriter.rWriterFilteredDataRowPointerFile.close();
          curWriter.rWriterFilteredDataRowPointerFile = null;
        }
        if (globals.filteredDataRowPointerFile != null) {
          globals.filteredDataRowPointerFile.delete();
        }
        curWriter.basedOnThis();
      } catch (IOException e) {
        MyUtil.msgError(e);
      }
      curWriter.rWriterFilteredDataRowPointerFile=newRWriterFilteredPointerFile;
      globals.filteredDataRowPointerFile=newFilteredPointerFile;
      globals.filteredDataRowPointerFileName=newFilteredPointerFileName;
      globals.internalFilteredDataRowPointerV=newInternalFilteredPointerV;
      globals.isFilteredDataRowPointersInFile=newIsFilteredPointersInFile;
      globals.filteredDataRowPointersInFileCount=newFilteredPointersInFileCount;

      curWriter.basedOnThis();
    }
    globals.isFiltered = true;
    // With filterExpressionAddition set, the new condition is ANDed onto the existing text; for
    // example, "a>1" then "b<2" gives "(a>1) AND b<2".
    if (filterExpressionAddition) {
      if (globals.filterExpression != null && !"".equals(globals.filterExpression)) {
        globals.filterExpression = "(" + globals.filterExpression + ") AND " + filterStr;
      } else {
        globals.filterExpression = filterStr;
      }
    } else {
      globals.filterExpression = filterStr;
    }
    
    return true;
  }
 
  /**
   * Evaluates one expression for one row with a new MyCalc wired to parentDataStore, and returns
   * the raw result.
   */
  public Object getExpression(String extraNameCharacters, String expStr, int nRow) throws Throwable {
    MyCalc calc=new MyCalc(extraNameCharacters);
    calc.parentDataStore=this.parentDataStore;
    calc.setExpression(expStr,nRow);
    Object obj=calc.calculate();
    calc=null;
    return obj;
  }


  /**
   * Eight-byte rows; for example, filter row 4 starts at byte 32.
   */
  private void seekFilteredDataRowPointerRow(RandomAccessFile rFilteredPointerFile, int nRow) throws IOException {
    long pointer = nRow * globals.filteredDataRowPointerRowLengthInBytes;
    seekFilteredDataRowPointerPos(rFilteredPointerFile, pointer);
  }

  /**
   * Filter file access always goes straight to the handle, with no buffer.
   */
  private void seekFilteredDataRowPointerPos(RandomAccessFile rFilteredPointerFile, long pos) throws IOException {
    rFilteredPointerFile.seek(globals.filteredDataRowPointerStartOffset + pos);
  }

  private void seekFilteredDataRowPointerEOFPos(RandomAccessFile rFilteredPointerFile) throws IOException {
    seekFilteredDataRowPointerPos(rFilteredPointerFile, rFilteredPointerFile.length());
  }

  private void writeFilteredDataRowPointer(RandomAccessFile rFilteredPointerFile, MyVector pointerRow) throws IOException {
    writeFilteredDataRowPointer(rFilteredPointerFile, pointerRow, -1);
  }    

  /**
   * Writes the eight-byte data row index at row nRow, or at end of file when nRow is negative.
   * Unlike pointer rows, it does not go through MyUtil.encrypt.
   */
  private void writeFilteredDataRowPointer(RandomAccessFile rFilteredPointerFile, MyVector pointerRow, int nRow) throws IOException {
    if (nRow >= 0) {
      seekFilteredDataRowPointerRow(rFilteredPointerFile, nRow);
    } else {
      seekFilteredDataRowPointerEOFPos(rFilteredPointerFile);
    }
    long pointer = ((Long)pointerRow.elementAt(0)).longValue();

    int j = 0;
    byte[] bfullrec = new byte[globals.filteredDataRowPointerRowLengthInBytes];
    byte[] b = getBytesFromLong(pointer);
    System.arraycopy(b, 0, bfullrec, j, b.length);
    j += b.length;

    rFilteredPointerFile.write(bfullrec, 0, bfullrec.length);
  }
  
  /**
   * Reads one eight-byte row back into [Long data row index].
   */
  private MyVector readFilteredDataRowPointer(RandomAccessFile rFilteredPointerFile, int nRow) throws IOException {
    seekFilteredDataRowPointerRow(rFilteredPointerFile, nRow);
  
    int j = 0;
    int len;
    byte[] b;
    MyVector pointerRow = new MyVector(1);
    byte[] brec = new byte[globals.filteredDataRowPointerRowLengthInBytes];
    rFilteredPointerFile.read(brec, 0, brec.length);
  
    len = 8;
    b = new byte[len];
    System.arraycopy(brec, j, b, 0, b.length);
    j += len;
    long segedl = getLongFromBytes(b);
    pointerRow.add(new Long(segedl));

    return pointerRow;
  }
  
  /**
   * Same one-time move as dataPointerToFile: the list is copied while the in-file flag is still
   * false, then cleared, and only then is the flag set.
   */
  public synchronized void filteredDataRowPointerToFile() throws IOException {
    if (!globals.isFilteredDataRowPointersInFile) {
  
      globals.filteredDataRowPointersInFileCount = filteredPointerV_size();
    
      globals.filteredDataRowPointerFile = new File(globals.filteredDataRowPointerFileName);
      globals.filteredDataRowPointerFile.deleteOnExit();
      curWriter.rWriterFilteredDataRowPointerFile = new RandomAccessFile(globals.filteredDataRowPointerFile, "rw");
      curWriter.rWriterFilteredDataRowPointerFile.setLength(0);
      curWriter.basedOnThis();

      int xsize = filteredPointerV_size();
      for (int i = 0; i < xsize; i++) {
        MyVector filteredRow = filteredPointerV_elementAt(curWriter.rWriterFilteredDataRowPointerFile, i);
        writeFilteredDataRowPointer(curWriter.rWriterFilteredDataRowPointerFile, filteredRow);
      }
      filteredPointerV_removeAllElements(curWriter.rWriterFilteredDataRowPointerFile);
      globals.isFilteredDataRowPointersInFile = true;
    }
  }

  /**
   * Appends to the list until it exceeds maxPointerRowBeforeSave, then spills; in file mode it
   * appends one row and bumps the count.
   */
  private void filteredPointerV_addElement(RandomAccessFile rFilteredPointerFile, MyVector filteredRow) {
    if (!globals.isFilteredDataRowPointersInFile) {
      globals.internalFilteredDataRowPointerV.addElement(filteredRow);
      if (filteredPointerV_size() > curWriter.maxPointerRowBeforeSave) {
        try {
          filteredDataRowPointerToFile();
        } catch (IOException e) {
          MyUtil.errorLog(e);
        }
      }
    } else {
      try {
        writeFilteredDataRowPointer(rFilteredPointerFile, filteredRow);
        globals.filteredDataRowPointersInFileCount++;
      } catch (IOException e) {
        MyUtil.errorLog(e);
      }
    }
  }

  /**
   * Clears the single cache slot, and any list entry whose number equals row.
   */
  private void filteredPointerV_setElementAt(RandomAccessFile rFilteredPointerFile, MyVector filteredRow, int row) {
    removeCacheRow(row);
    if (!globals.isFilteredDataRowPointersInFile) {
      globals.internalFilteredDataRowPointerV.setElementAt(filteredRow, row);
    } else {
      try {
        writeFilteredDataRowPointer(rFilteredPointerFile, filteredRow, row);
      } catch (IOException e) {
        MyUtil.errorLog(e);
      }
    }
  }

  private MyVector filteredPointerV_elementAt(RandomAccessFile rFilteredPointerFile, int row) {
    if (!globals.isFilteredDataRowPointersInFile) {
      return (MyVector)globals.internalFilteredDataRowPointerV.elementAt(row);
    } else {
      try {
        return readFilteredDataRowPointer(rFilteredPointerFile, row);
      } catch (IOException e) {
        MyUtil.errorLog(e);
        return null;
      }
    }
  }

  /**
   * Clears the whole row cache. In file mode each following filter row moves down one slot and the
   * count drops; the data record and its offset entry stay untouched.
   */
  private void filteredPointerV_removeElementAt(RandomAccessFile rFilteredPointerFile, int row) {
    removeAllCacheRow();
    if (globals.isFilteredDataRowPointersInFile) {
      for (int i = row + 1; i < globals.filteredDataRowPointersInFileCount; i++) {
        MyVector filteredRow = filteredPointerV_elementAt(rFilteredPointerFile, i);
        filteredPointerV_setElementAt(rFilteredPointerFile, filteredRow, i - 1);
      }
      globals.filteredDataRowPointersInFileCount--;
    } else {
      globals.internalFilteredDataRowPointerV.removeElementAt(row);
    }
  }


  /**
   * Empties the list or truncates the filter file, and clears the row cache.
   */
  private void filteredPointerV_removeAllElements(RandomAccessFile rFilteredPointerFile) {
    removeAllCacheRow();
    if (!globals.isFilteredDataRowPointersInFile) {
      globals.internalFilteredDataRowPointerV.removeAllElements();
    } else {
      try {
        rFilteredPointerFile.setLength(0);
        globals.filteredDataRowPointersInFileCount = 0;
      } catch (IOException e) {
        MyUtil.errorLog(e);
      }
    }
  }

  private int filteredPointerV_size() {
    if (!globals.isFilteredDataRowPointersInFile) {
      return globals.internalFilteredDataRowPointerV == null ? 0 : globals.internalFilteredDataRowPointerV.size();
    } else {
      return globals.filteredDataRowPointersInFileCount;
    }
  }


  /**
   * Finds the record offset for the row and drops the matching in-memory entry, if there is one.
   * The scan is skipped when no in-memory values exist.
   */
  private void removeInMemoryRow(RandomAccessFile rPointerFile, int nRow) {
    if (globals.inMemoryV.size()>0) {
      long pointer=getDataRowPos(rPointerFile, nRow);
      int memoryIndex=getInMemoryRowNumber(pointer);
      if (memoryIndex!=-1) {
        globals.inMemoryV.removeElementAt(memoryIndex);
      }
    }
  }
  
  /**
   * Linear search by record offset; returns -1 when not found.
   */
  private int getInMemoryRowNumber(long pointer) {
    int vissza=-1;
    int xSize=globals.inMemoryV.size();
    for (int i=0;i<xSize;i++) {
      MyVector inMemoryRow=(MyVector)globals.inMemoryV.elementAt(i);
      long tmpPointer=((Long)inMemoryRow.elementAt(0)).longValue();
      if (tmpPointer==pointer) {
        vissza=i;
        break;
      }
    }
    return vissza;
  }
  
  /**
   * Empties the single slot, and the list cache when it is enabled.
   */
  private void removeAllCacheRow() {
    if (curWriter.maxCacheRow != 1) {
      curWriter.cacheNoV.removeAllElements();
      curWriter.cacheRecV.removeAllElements();
    }
    curWriter.lastCacheRow = -1;
    curWriter.lastCacheRowV = null;
  }

  /**
   * Cache slots are compacted by removal, so the ring index steps back by one and is kept at 0 or
   * above.
   */
  private void removeCacheRow(int nRow) {
    curWriter.lastCacheRow=-1;
    curWriter.lastCacheRowV=null;
    if (curWriter.maxCacheRow != 1) {
      int oldIndex=getCacheRowIndex(nRow);
      if (oldIndex!=-1) {
        curWriter.cacheNoV.removeElementAt(oldIndex);
        curWriter.cacheRecV.removeElementAt(oldIndex);
        curWriter.cacheCurRow--;
        if (curWriter.cacheCurRow<0) {
          curWriter.cacheCurRow=0;
        }
      }
    }
  }
  

  private int getCacheRowIndex(int nRow) {
    int vissza=-1;
    if (curWriter.maxCacheRow != 1) {
      int xSize = curWriter.cacheNoV.size();
      for (int i = 0; i < xSize; i++) {
        int oldRow=((Integer)curWriter.cacheNoV.elementAt(i)).intValue();
        if (oldRow==nRow) {
          vissza=i;
          break;
        }
      }
    }
    return vissza;
  }
  
  /**
   * Values below 1 become 1, which leaves only the single-slot cache.
   */
  public void setMaxCacheRow(int i) {
    curWriter.maxCacheRow=i;
    if (curWriter.maxCacheRow<1) {
      curWriter.maxCacheRow=1;
    }
  }

  /**
   * Checks the single slot first, then the list cache, which also refreshes the single slot;
   * returns null on a miss.
   */
  private MyVector getCache(int nRow) {
    
    if (curWriter.lastCacheRow == nRow) {
      return curWriter.lastCacheRowV;
    }
    
    if (curWriter.maxCacheRow != 1) {
      int oldIndex=getCacheRowIndex(nRow);
      if (oldIndex!=-1) {
        curWriter.lastCacheRow=nRow;
        curWriter.lastCacheRowV=(MyVector) curWriter.cacheRecV.elementAt(oldIndex);
        return curWriter.lastCacheRowV;
      }
    }
    return null;
  }

  /**
   * Records the row in the single slot. If the list cache is on, it appends until the list is
   * full, then overwrites in ring order. For example, with maxCacheRow 3, rows 0, 1 and 2 fill
   * slots 0–2, and row 3 advances cacheCurRow to 1 and replaces row 1. A row that
   * MyDataStore.isVectorTooBig flags switches the list cache off and clears it.
   */
  private void addCache(int nRow, MyVector v) {
    curWriter.lastCacheRow=nRow;
    curWriter.lastCacheRowV=v;
    if (curWriter.maxCacheRow != 1) {
      
      if (curWriter.maxCacheRow != 1 && MyDataStore.isVectorTooBig(v)) {
        curWriter.maxCacheRow=1;
        removeAllCacheRow();
      }

    
      if (curWriter.cacheNoV.size() < curWriter.maxCacheRow) {
        curWriter.cacheNoV.add(new Integer(nRow));
        curWriter.cacheRecV.add(v);
      } else {
        curWriter.cacheCurRow++;
        if (curWriter.cacheCurRow>=curWriter.maxCacheRow) {
          curWriter.cacheCurRow=0;
        }
        curWriter.cacheNoV.setElementAt(new Integer(nRow),curWriter.cacheCurRow);
        curWriter.cacheRecV.setElementAt(v, curWriter.cacheCurRow);
      }
    }
  }

  /**
   * Exchanges entries in the offset table, or in the filter when one is active; the record bytes
   * stay where they are.
   */
  public void swapRow(int i, int j) {
    if (!globals.isFiltered) {
      MyVector rowI = pointerV_elementAt(curWriter.rWriterDataPointerFile, i);
      MyVector rowJ = pointerV_elementAt(curWriter.rWriterDataPointerFile, j);
      pointerV_setElementAt(curWriter.rWriterDataPointerFile, rowI,j);
      pointerV_setElementAt(curWriter.rWriterDataPointerFile, rowJ,i);
    } else {
      MyVector rowI = filteredPointerV_elementAt(curWriter.rWriterFilteredDataRowPointerFile, i);
      MyVector rowJ = filteredPointerV_elementAt(curWriter.rWriterFilteredDataRowPointerFile, j);
      filteredPointerV_setElementAt(curWriter.rWriterFilteredDataRowPointerFile, rowI,j);
      filteredPointerV_setElementAt(curWriter.rWriterFilteredDataRowPointerFile, rowJ,i);
    }
  }

  /**
   * Maps a visible row through the filter, then serves it from the cache or decodes it and caches
   * the result. Errors are reported through msgError, and null is returned.
   */
  public synchronized MyVector getRow(int nRow) {
    MyVector v=null;
    try {
      if (globals.isFiltered) {
        MyVector pointerRow = filteredPointerV_elementAt(curWriter.rWriterFilteredDataRowPointerFile, nRow);
        nRow = ((Long)pointerRow.elementAt(0)).intValue();
      }
      v=getCache(nRow);
      if (v==null) {
        v = readRow(curWriter.rWriterDataFile, curWriter.rWriterDataPointerFile, nRow);
        addCache(nRow, v);
      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
    
    return v;
  }

  /**
   * Maps through the filter, then rewrites the record in place when it fits and appends it
   * otherwise.
   */
  public boolean setRow(MyVector v, int nRow) {
    try {
      if (globals.isFiltered) {
        MyVector pointerRow = filteredPointerV_elementAt(curWriter.rWriterFilteredDataRowPointerFile, nRow);
        nRow = ((Long)pointerRow.elementAt(0)).intValue();
      }
      writeRow(curWriter.rWriterDataFile, curWriter.rWriterDataPointerFile, v, nRow);
      return true;
    } catch (IOException e) {
      MyUtil.msgError(e);
      return false;
    }
    
  }
  
  /**
   * Appends at the end; with a filter active it also adds the new row to the filter.
   */
  public boolean addRow(MyVector v) {
    return insertRow(v,-1);
  }
  /**
   * Skips filter handling and the end-of-file seek, and lets IO errors reach the caller.
   */
  public void addRowWithThrows(MyVector v) throws IOException {
    writeRow(curWriter.rWriterDataFile, curWriter.rWriterDataPointerFile, v);
  }

  /**
   * Rotates the last offset entry into position row, shifting the entries in between up by one.
   * For example, with 5 entries and row 1: p4=p3, p3=p2, p2=p1, then p1 gets the old p4.
   */
  private void pointerV_moveLastTo(RandomAccessFile rPointerFile, int row) throws IOException {
    removeAllCacheRow();
    MyVector lastRow = pointerV_elementAt(rPointerFile, pointerV_size() - 1);
    for (int i = pointerV_size() - 1; i >= row; i--) {
      MyVector pointerRow = (i == row) ? lastRow : pointerV_elementAt(rPointerFile, i - 1);
      if (!globals.isDataPointersInFile) {
        globals.internalDataPointerV.setElementAt(pointerRow, i);
      } else {
        writeDataPointer(rPointerFile, pointerRow, i);
      }
    }
  }

  /**
   * The record and its offset entry are always appended first, then moved to nRow if needed. An
   * active filter ignores nRow and lists the new data row at the end of the filter.
   */
  public boolean insertRow(MyVector v, int nRow) {
    try {
      if (globals.isFiltered) {
        nRow=-1;
      }
      writeRow(curWriter.rWriterDataFile, curWriter.rWriterDataPointerFile, v, -1);
      // If nRow is already the last index, the appended row is in place and nothing moves.
      if (nRow >= 0 && nRow < pointerV_size() - 1) {
        pointerV_moveLastTo(curWriter.rWriterDataPointerFile, nRow);
      }
      if (globals.isFiltered) {
        MyVector filteredRow = new MyVector(1);
        // the row was appended, so it is the last data row
        filteredRow.addElement(new Long(pointerV_size() - 1));
        filteredPointerV_addElement(curWriter.rWriterFilteredDataRowPointerFile, filteredRow);
      }
      return true;
    } catch (IOException e) {
      MyUtil.msgError(e);
      return false;
    }
  }

  /**
   * With a filter active only the filter entry is removed, and the data row stays in the store.
   */
  public void removeRow(int nRow) {
    if (!globals.isFiltered) {
      pointerV_removeElementAt(curWriter.rWriterDataPointerFile, nRow);
    } else {
      filteredPointerV_removeElementAt(curWriter.rWriterFilteredDataRowPointerFile, nRow);
    }
  }

  /**
   * Without a filter this truncates the data file and clears offsets and in-memory values. With a
   * filter it empties only the filter.
   */
  public boolean removeAllRows() {
    if (!globals.isFiltered) {
      try {
        curWriter.rWriterDataFile.setLength(0);
      } catch (IOException e) {
        MyUtil.msgError(e);
        return false;
      }
      pointerV_removeAllElements(curWriter.rWriterDataPointerFile, true);
    } else {
      try {
        if (curWriter.rWriterFilteredDataRowPointerFile != null) curWriter.rWriterFilteredDataRowPointerFile.setLength(0);
      } catch (IOException e) {
        MyUtil.msgError(e);
        return false;
      }
      filteredPointerV_removeAllElements(curWriter.rWriterFilteredDataRowPointerFile);
    }
    return true;
  }

  /**
   * Gives the number of visible rows: filter entries when a filter is active, otherwise offset
   * entries.
   */
  public synchronized int getRowCount() {
    if (!globals.isFiltered) {
      return pointerV_size();
    } else {
      return filteredPointerV_size();
    }
  }


  /**
   * Sums 4 + recLen over the first xcount rows, which is the byte count merge writes for their
   * records.
   */
  private long getMergedDataLength(int xcount) throws IOException {
    long len=0;
    for (int i=0;i<xcount;i++) {
      seekDataRow(curWriter.rWriterDataFile, curWriter.rWriterDataPointerFile, i);
      len+=4+readRowLength(curWriter.rWriterDataFile, false);
    }
    return len;
  }

  /**
   * Writes one self-contained block to a new file: a 3-byte signature and version, header records
   * encoded as rows, every visible row's raw record, then a pointer table. The offsets are rebased
   * so that 0 is the first record after the header. The offset table is moved to its file first,
   * so the copy loops can read pointer rows with readDataPointer.
   */
  public void merge(String mergeDataFileName) throws Throwable {

    File mergeDataFile = new File(mergeDataFileName);
    RandomAccessFile rMergeDataFile=new RandomAccessFile(mergeDataFile, "rw");
    try {
    rMergeDataFile.setLength(0);
    this.dataPointerToFile();
    
    // loadMergedDb checks these three bytes.
    rMergeDataFile.write('S');
    rMergeDataFile.write('U');
    byte[] b=new byte[1];
    b[0]=1;
    rMergeDataFile.write(b,0,b.length);
    
    // Header order: 12 column metadata lists, then an info list, then the tag count, then one
    // [key, value] record per tag. That makes 14 + tag count records in all, which is how
    // loadMergedDb knows where the header ends.
    MyVector header=new MyVector();
    header.add( this.parentDataStore.getColumnHeaders() );
    header.add( this.parentDataStore.getColumnNames() );
    header.add( this.parentDataStore.getColumnSqlNames() );
    header.add( this.parentDataStore.getColumnClasses() );
    header.add( this.parentDataStore.getColumnDisplaySizes() );
    header.add( this.parentDataStore.getColumnDbTypes() );
    header.add( this.parentDataStore.getColumnDbTypeNames() );
    header.add( this.parentDataStore.getColumnPrecisions() );
    header.add( this.parentDataStore.getColumnScales() );
    header.add( this.parentDataStore.getColumnNullables() );
    header.add( this.parentDataStore.getColumnAutoIncrements() );
    header.add( this.parentDataStore.getColumnRowIdentifiers() );
    MyVector header2=new MyVector();
    header2.add( new Integer(this.parentDataStore.getColumnCount()) );
    header2.add( this.parentDataStore.getCatalogName() );
    header2.add( this.parentDataStore.getSchemaName() );
    header2.add( this.parentDataStore.getTableName() );
    header2.add( this.parentDataStore.getSQL() );
    header2.add( this.parentDataStore.getCharsetName() );
    // After dataPointerToFile this count equals the number of offset entries.
    header2.add( new Integer(globals.dataPointersInFileCount) );
    header2.add( new Integer(globals.dataPointerRowLengthInBytes) );
    header2.add( new Long(getMergedDataLength(getRowCount())) );
    header2.add( new Long((long)getRowCount()*globals.dataPointerRowLengthInBytes) );
    header.add( header2 );
    MyVector tagHeaderV=new MyVector();
    tagHeaderV.add( new Integer(this.parentDataStore.tagHashMap.size()) );
    header.add(tagHeaderV);
    Iterator iter=(Iterator)this.parentDataStore.tagHashMap.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry=(Map.Entry)iter.next();
      tagHeaderV=new MyVector();
      tagHeaderV.add( entry.getKey() );
      tagHeaderV.add( entry.getValue() );
      header.add(tagHeaderV);
    }
    
    
    // Each header list is encoded as a row at offset 0; the encoded bytes are written to the merge
    // file and nothing is added to the offset table.
    for (int i=0;i<header.size();i++) {
      WriteConvert writeConvert=new WriteConvert( (MyVector)header.get(i) );
      writeConvert.step1();
      writeConvert.step2(0);
      rMergeDataFile.write(writeConvert.bfullrec, 0, writeConvert.bfullrec.length);
    }

    int xcount=getRowCount();
    long[] mergedPointers=new long[xcount];
    long mergedPos=0;
    for (int i=0;i<xcount;i++) {
      int nRow=i;
      this.seekDataRow(curWriter.rWriterDataFile, curWriter.rWriterDataPointerFile, nRow);
      // The length is read with the position restored, so the raw four-byte length and the body
      // can then be copied unchanged, still in their encoded form.
      int recLen=this.readRowLength(curWriter.rWriterDataFile, true);
      byte[] b0=new byte[4];
      int l=curWriter.rWriterDataFile.read(b0, 0, b0.length);
      if (l<0) throw new EOFException();
      
      byte[] brec=new byte[recLen];
      l=curWriter.rWriterDataFile.read(brec, 0, brec.length);
      
      rMergeDataFile.write(b0,0,b0.length);
      rMergeDataFile.write(brec,0,brec.length);
      // Each record's new offset is the running total of earlier records; for example, bodies of
      // 10 and 6 bytes give offsets 0 and 14.
      mergedPointers[i]=mergedPos;
      mergedPos+=b0.length+brec.length;
    }

    // Rewrites each pointer row with its new offset and appends it after the records.
    for (int i=0;i<xcount;i++) {
      int nRow=i;
      
      MyVector pointerV=this.readDataPointer(curWriter.rWriterDataPointerFile, nRow);
      
      pointerV.setElementAt(new Long(mergedPointers[i]), 0);
      writeDataPointer(rMergeDataFile, pointerV);
    }
    
    } finally {
      rMergeDataFile.close();
    }

  }  
  
  /**
   * Concatenates the files in order into outputDataFileName, through numbered temporary files. For
   * example, A, B, C produce A+B in xdb_temp1, then xdb_temp1+C in the output, and xdb_temp1 is
   * deleted. With two names the pair goes straight to the output, and with one name nothing is
   * written. With deleteAll every input file is deleted afterwards.
   */
  public static void fileCopy(MyVector mergeDataFileNameV, String outputDataFileName, boolean deleteAll) throws Throwable {
    String lastName=null;
    int i;
    for (i=0;i<mergeDataFileNameV.size();i++) {
      if (i==0) {
        lastName=(String)mergeDataFileNameV.get(i);
      } else {

        String fileName=(String)mergeDataFileNameV.get(i);
        String newName="xdb_temp"+i;
        if (i==mergeDataFileNameV.size()-1) {
          newName=outputDataFileName;
        }
        fileCopy(lastName,fileName,newName);
        File file=new File(lastName);
        // Only temporary files are deleted here; the first input (i==1) is left for deleteAll to
        // handle.
        if (i>1) file.delete();
        lastName=newName;
      }
    }
    if (deleteAll) {
      for (int j=0;j<mergeDataFileNameV.size();j++) {
        String fileName=(String)mergeDataFileNameV.get(j);
        File file=new File(fileName);
        file.delete();
      }
    }
  }
  
  /**
   * Writes file 1 followed by file 2 into a new output file, in 8 KB chunks.
   */
  public static void fileCopy(String mergeDataFileName1, String mergeDataFileName2, String outputDataFileName) throws Throwable {
    int readCount=0;
    byte[] cbuf = new byte[1024*8];

    FileOutputStream out=null;
    FileInputStream in=null;
    try {
      out=new FileOutputStream(outputDataFileName);
      in=new FileInputStream(mergeDataFileName1);
      while (true) {
        readCount=in.read(cbuf, 0, cbuf.length);
        if (readCount>0) {
          out.write(cbuf, 0, readCount);
        } else {
          break;
        }
      }
      if (in!=null) {
        try {
          in.close();
        } catch (IOException e) {
          in=null;
        }
      }
      in=new FileInputStream(mergeDataFileName2);
      while (true) {
        readCount=in.read(cbuf, 0, cbuf.length);
        if (readCount>0) {
          out.write(cbuf, 0, readCount);
        } else {
          break;
        }
      }
    } finally {
      if (in!=null) {
        try {
          in.close();
        } catch (IOException e) {
          in=null;
        }
      }
      if (out!=null) {
        try {
          out.close();
        } catch (IOException e) {
          out=null;
        }
      }
    }
  }
  
  /**
   * Opens the block at curMergedFileOffset of a merged file read-only. It restores column metadata
   * and tags into parentDataStore, and points the data and pointer start offsets into the same
   * file. It also sets nextMergedFileOffset for the next block.
   */
  public boolean loadMergedDb(String loadDataFileName, long curMergedFileOffset) throws Throwable {
    globals.dataFileName=loadDataFileName;
    globals.dataPointerFileName = loadDataFileName;
    globals.filteredDataRowPointerFileName = globals.dataFileName + "filtered";
    globals.dataFile = new File(globals.dataFileName);
    globals.isMerged=true;
    curWriter=new WriterVariables();

    RandomAccessFile rLoadDataFile=null;
    
    File loadDataFile=new File(loadDataFileName);
    rLoadDataFile=new RandomAccessFile(loadDataFile, "r");
    try {
    rLoadDataFile.seek(curMergedFileOffset);
    
    int i;
    byte[] b=new byte[3];
    i=rLoadDataFile.read(b,0,b.length);
    if (i<0) {
      rLoadDataFile.close();
      throw new EOFException();
    }
    // Rejects blocks that do not start with the signature and version byte merge writes.
    if (b[0]!='S') {
      rLoadDataFile.close();
      throw new Exception("Unsupported file format. b[0]:"+b[0]);
    }
    if (b[1]!='U') {
      rLoadDataFile.close();
      throw new Exception("Unsupported file format. b[1]:"+b[1]);
    }
    if (b[2]!=(byte)1) {
      rLoadDataFile.close();
      throw new Exception("Unsupported file format. b[2]:"+b[2]);
    }
    
    int headerLen=0;
    MyVector header=new MyVector();
    int recLen;

    // Header records are counted from 1; record 14 holds the tag count, and reading stops after
    // record 14 + tag count. The initial 999 keeps the loop going until record 14 has been read.
    i=1;
    int tagSize=999;
    while (true) {
      recLen=readRowLength(rLoadDataFile, false);
      headerLen += (4+recLen);
      byte[] brec = new byte[recLen];
      rLoadDataFile.read(brec, 0, brec.length);

      ReadConvert readConvert=new ReadConvert();
      readConvert.step1(brec, recLen, 0);
      MyVector v=readConvert.v;
      header.add(v);
      if (i==14) {
        tagSize=((Integer)v.get(0)).intValue();
      }

      if (i>=14+tagSize) break;

      i++;
    }
    // Reads the lists back in the same order merge wrote them.
    int j=0;
    this.parentDataStore.setColumnHeaders( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnNames( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnSqlNames( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnClasses( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnDisplaySizes( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnDbTypes( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnDbTypeNames( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnPrecisions( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnScales( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnNullables( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnAutoIncrements( (MyVector)header.get(j++) );
    this.parentDataStore.setColumnRowIdentifiers( (MyVector)header.get(j++) );
    MyVector headerInfo = (MyVector)header.get(j++);
    i=0;
    this.parentDataStore.setColumnCount( ((Integer)headerInfo.get(i++)).intValue() );
    this.parentDataStore.setCatalogName( (String) headerInfo.get(i++) );
    this.parentDataStore.setSchemaName( (String) headerInfo.get(i++) );
    this.parentDataStore.setTableName( (String) headerInfo.get(i++), false );
    this.parentDataStore.setSQL( (String) headerInfo.get(i++) );
    this.parentDataStore.setCharsetName( (String) headerInfo.get(i++) );
    this.globals.dataPointersInFileCount=((Integer)headerInfo.get(i++)).intValue();
    this.globals.dataPointerRowLengthInBytes=((Integer)headerInfo.get(i++)).intValue();
    long dataFileLength=((Long) headerInfo.get(i++));
    long dataPointerFileLength=((Long) headerInfo.get(i++));

    this.parentDataStore.tagHashMap = new HashMap();
    MyVector tagHeaderSizeV= (MyVector)header.get(j++) ;
    int tagHeaderSize= ((Integer)tagHeaderSizeV.get(0)).intValue();
    for (i=0;i<tagHeaderSize;i++) {
      MyVector entryV= (MyVector)header.get(j++) ;
      this.parentDataStore.tagHashMap.put(entryV.get(0),entryV.get(1));
    }
    
    // Data starts right after the signature and header, the pointers follow the data, and the next
    // block follows the pointers. For example, offset 0, a 500-byte header, 1000 bytes of data and
    // 10 pointer rows give 503, 1503 and 1593. The next offset becomes -1 when 1593 reaches the
    // file length.
    globals.dataStartOffset = curMergedFileOffset + b.length + headerLen;
    globals.dataPointerStartOffset = curMergedFileOffset + b.length + headerLen + dataFileLength;
    globals.filteredDataRowPointerStartOffset = 0;
    globals.nextMergedFileOffset = globals.dataPointerStartOffset + dataPointerFileLength;
    if (globals.nextMergedFileOffset>=rLoadDataFile.length()) {
      globals.nextMergedFileOffset=-1;
    }
    } finally {
      rLoadDataFile.close();
    }
    
    // The pointer table lives inside the same merged file, so the pointer handle opens that file
    // read-only.
    globals.dataPointerFile = new File(globals.dataPointerFileName);
    curWriter.rWriterDataPointerFile = new RandomAccessFile(globals.dataPointerFile, "r");
    
    // The table stays on disk and is read through readDataPointer using dataPointerStartOffset;
    // the count came from the header.
    globals.isDataPointersInFile = true;
    
    rLoadDataFile.close();
    
    return true;
    
  }
  
}
