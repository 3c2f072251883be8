/*
 * Opens a reference file that holds four data stores stored one after another, and finds which
 * verses are linked to a given verse. open loads the word, item, word-count index and reference
 * index stores in that order; each starts at the offset the store before it records as the next
 * merged file offset. getAllVerse finds the verse in the reference index by binary search, gathers
 * the verse lists of every item that index row points to, and then splits, sorts and removes
 * duplicates. The static helpers parse "|"-separated verse strings into VerseParam lists and
 * expand verse ranges within a single chapter.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyRefDb extends MyDbFile
{
  public MyDataStore refIndexDS;
  private String refModuleCode;
  private String refSourceDictModuleCode; // access with getRefSourceDictType()
  private Boolean refAlwaysDecompose; // access with getRefAlwaysDecompose()
  private Boolean refIncludeFirstRef; // access with getRefIncludeFirstRef()

  public MyRefDb(String dbFileName) throws Throwable
  {
    open(dbFileName);
  }

  public void open(String dbFileName) throws Throwable
  {
    fileName = dbFileName;

    try {
      wordDS = new MyDataStore();
      // The order of loads is fixed: each offset can only be read from the store loaded just
      // before.
      wordDS.loadMergedDb(fileName, 0L);
      itemDS = new MyDataStore();
      itemDS.loadMergedDb(fileName, wordDS.dataStoreFile.globals.
                          nextMergedFileOffset);
      // Falls back to a column named WORDIDS2 when WORDIDS is absent; it stays -1 if neither
      // exists.
      WORDIDS = itemDS.getColumnNumber("WORDIDS");
      if (WORDIDS == -1) {
        WORDIDS = itemDS.getColumnNumber("WORDIDS2");
      }
      wordCountIndexDS = new MyDataStore();
      wordCountIndexDS.loadMergedDb(fileName, itemDS.dataStoreFile.globals.
                                    nextMergedFileOffset);
      refIndexDS = new MyDataStore();
      refIndexDS.loadMergedDb(fileName, wordCountIndexDS.dataStoreFile.globals.
                              nextMergedFileOffset);
    } catch (Throwable t) {
      // Closes the stores opened so far; the failed store, the last one set, may have no file.
      try {
        close();
      } catch (Throwable ignored) {
      }
      throw t;
    }

    // Runs only after every store has loaded, because the column numbers are read from the loaded
    // stores.
    initColumnNumbers();

    if (refIndexDS != null) {
      REFINDEX_BOOK = refIndexDS.getColumnNumber("BOOK");
      REFINDEX_CHAPTER = refIndexDS.getColumnNumber("CHAPTER");
      REFINDEX_VERSE = refIndexDS.getColumnNumber("VERSE");
      REFINDEX_ROWIDS = refIndexDS.getColumnNumber("ROWIDS");
    }
  }

  /**
   * Closes the parent's stores first, then the reference index file, which the parent does not
   * know about.
   */
  public void close() throws Throwable
  {
    super.close();
    if (refIndexDS != null) {
      refIndexDS.dataStoreFile.close();
    }
  }

  public String getRefModuleCode()
  {
    if (refModuleCode == null) {
      refModuleCode = (String) getDbParameter("REF_TYPE");
    }
    return refModuleCode;
  }

  /**
   * An absent parameter is cached as "", so callers always get a non-null string.
   */
  public String getRefSourceDictType()
  {
    if (refSourceDictModuleCode == null) {
      refSourceDictModuleCode = (String) getDbParameter(
          "REF_SOURCE_DICT_TYPE");
    }
    if (refSourceDictModuleCode == null) {
      refSourceDictModuleCode = "";
    }
    return refSourceDictModuleCode;
  }

  public String getRefBaseBibleType()
  {
    String refBaseBibleType = (String) getDbParameter(
        "REF_BASE_BIBLE_TYPE");
    return refBaseBibleType;
  }

  /**
   * Casts the raw parameter value to Boolean and caches false when it is absent.
   */
  public boolean getRefAlwaysDecompose()
  {
    if (refAlwaysDecompose == null) {
      refAlwaysDecompose = (Boolean) getDbParameter("REF_ALWAYS_DECOMPOSE");
    }
    if (refAlwaysDecompose == null) {
      refAlwaysDecompose = new Boolean(false);
    }
    return refAlwaysDecompose.booleanValue();
  }

  public boolean getRefIncludeFirstRef()
  {
    if (refIncludeFirstRef == null) {
      refIncludeFirstRef = (Boolean) getDbParameter("REF_INCLUDE_FIRST_REF");
    }
    if (refIncludeFirstRef == null) {
      refIncludeFirstRef = new Boolean(false);
    }
    return refIncludeFirstRef.booleanValue();
  }

  // @overwrites
  public String getDbModuleCode()
  {
    return getRefModuleCode();
  }

  /**
   * Binary search requires the reference index rows to be sorted in the order MyVerseDbComparator
   * expects. A verse that is not found gives an empty vector, and ranges in the item verse strings
   * are expanded into single verses before the sort.
   */
  public MyVector getAllVerse(VerseParam curVerseParam)
  {
    MyVector verseV = new MyVector();

    MyVerseDbComparator comparator = new MyVerseDbComparator();
    int nRow = MyUtil.binaryFind(refIndexDS, REFINDEX_BOOK, curVerseParam,
                                 false, false, comparator, -1, -1);

    if (nRow != -1) {
      int[] refWordIdArray = (int[]) refIndexDS.getValueAt(nRow,
          REFINDEX_ROWIDS);

      for (int j = 0; j < refWordIdArray.length; j++) {
        int refWordId = refWordIdArray[j];
        String verseRefListStr = itemDS.getStringValueAt(refWordId,
            ITEM_VERSEREFS);
        MyVector verse2V = getVerseParamFromString(verseRefListStr);
        for (int k = 0; k < verse2V.size(); k++) {
          VerseParam verseParam = (VerseParam) verse2V.get(k);
          verseV.add(verseParam);
        }
      }
    }

    sortAndDeleteDuplicatedVerseParam(verseV);
    
    return verseV;
  }
  
  /**
   * Merges the verses of every string in the list and then sorts them and removes duplicates,
   * which the single-string version does not do.
   */
  public static MyVector getVerseParamFromString(MyVector verseRefListV)
  {
    MyVector verseV = new MyVector();
    
    for (int i = 0; i < verseRefListV.size(); i++) {
      String verseRefListStr = (String) verseRefListV.get(i);
      MyVector verse2V = getVerseParamFromString(verseRefListStr);
      for (int j = 0; j < verse2V.size(); j++) {
        VerseParam verseParam = (VerseParam) verse2V.get(j);
        verseV.add(verseParam);
      }
    }
    
    sortAndDeleteDuplicatedVerseParam(verseV);
    
    return verseV;
  }
  
  public static MyVector getVerseParamFromString(String verseRefListStr)
  {
    return getVerseParamFromString(verseRefListStr, true);
  }

  /**
   * With withSplit false, a range stays one VerseParam exactly as parsed from its "|"-separated
   * piece.
   */
  public static MyVector getVerseParamFromString(String verseRefListStr, boolean withSplit)
  {
    MyVector verseV = new MyVector();
    MyVector verseRefV = MyUtil.tokenize(verseRefListStr, "|");
    
    for (int k = 0; k < verseRefV.size(); k++) {
      VerseParam verseParam = new VerseParam();
      verseParam.setVerseParamInternalString((String) verseRefV.get(k));
      if (withSplit) {
        MyVector splitV = getSplittedVerseParamV(verseParam);
        for(int j = 0; j < splitV.size(); j++) {
          VerseParam verseParam2 = (VerseParam) splitV.get(j);
          verseV.add(verseParam2);
        }
      } else {
        verseV.add(verseParam);
      }
    }
    
    return verseV;
  }
  
  /**
   * A param with no verse end, or with a chapter end, is returned as the only entry; otherwise
   * each verse gets its own entry.
   */
  public static MyVector getSplittedVerseParamV(VerseParam verseParam)
  {
    MyVector verseV = new MyVector(1);

    if (!verseParam.isVerseEndExist() || verseParam.isChapterEndExist()) {
      verseV.add(verseParam);
    } else {
      // verse range within one chapter: one entry per verse
      for(int i = verseParam.verse; i <= verseParam.verseEnd; i++) {
        // For verses 3 to 5 this makes three params, 3, 4 and 5, each with the source's book,
        // chapter, bibleType, displayText and tag1.
        VerseParam verseParam2 = new VerseParam(verseParam.book, verseParam.chapter, i, verseParam.bibleType);
        verseParam2.displayText = verseParam.displayText;
        verseParam2.tag1 = verseParam.tag1;
        verseV.add(verseParam2);
      }
    }
    
    return verseV;
  }
  
  public static MyVector getSplittedVerseParamV(MyVector verseParamV)
  {
    MyVector verseV = new MyVector(verseParamV.size());

    for(int i = 0; i < verseParamV.size(); i++) {
      VerseParam verseParam = (VerseParam) verseParamV.get(i);
      MyVector verse2V = getSplittedVerseParamV(verseParam);
      for(int j = 0; j < verse2V.size(); j++) {
        verseParam = (VerseParam) verse2V.get(j);
        verseV.add(verseParam);
      }
    }
    
    return verseV;
  }
  
  /**
   * Only neighbouring equal params are removed, so the sort must place equal params next to each
   * other; after a removal i is stepped back so the element that moved into slot i is checked too.
   */
  private static void sortAndDeleteDuplicatedVerseParam(MyVector verseV)
  {
    MyUtil.sortVectorOneDimension(verseV);

    VerseParam lastVerseParam = null;

    for (int i = 0; i < verseV.size(); i++) {
      VerseParam verseParam = (VerseParam) verseV.get(i);
      if ( (lastVerseParam != null)) {
        if (verseParam.equals(lastVerseParam)) {
          verseV.remove(i);
          i--;
        }
      }
      lastVerseParam = verseParam;
    }
  }
}
