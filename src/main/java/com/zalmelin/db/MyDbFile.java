/*
 * Reads a file-backed text database built from three data stores: a word store that maps word ids
 * to text, an item store whose rows hold arrays of word ids plus capital positions, code and
 * book/chapter/verse columns, and an index store that maps each word id to the item rows using it.
 * The stores are assigned from outside, and initColumnNumbers must run afterwards so that the
 * column indexes used by the readers are no longer -1. getDbItemDescription rebuilds an item's
 * text from its word ids, using a word cache that initDescriptionWordHashMap controls. searchWords
 * relies on the word store being sorted. search fills each MySearchKey of this database with
 * matching item rows in phases, and the first phase that handles a key marks it initialized so
 * that later phases skip it.
 */
package com.zalmelin.db;

import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.HashMap;

public class MyDbFile extends MyDb
{
    /**
     * Row index is the word id, and the WORD_WORDSCRIPT column holds the word's text; searchWords
     * and the sorted scan in search assume the rows are ordered in a way consistent with the
     * search comparator.
     */
    public MyDataStore wordDS; 
    /**
     * One row per item, with the row index used directly as the item id (see
     * convertItemIndexToId); the WORDIDS column holds the item's word ids in reading order.
     */
    public MyDataStore itemDS; 
    /**
     * One row per word id, whose ROWIDS column is a short array of the item rows that contain that
     * word.
     */
    public MyDataStore wordCountIndexDS; 
    
    /**
     * Column indexes start at -1; initColumnNumbers fills the WORD_, WORDCOUNT_ and ITEM_ ones for
     * whichever stores are non-null at the time it runs.
     */
    public int WORDIDS = -1;    
    public int WORD_WORDSCRIPT = -1;
    public int WORDCOUNT_OCCURRENCE = -1;    
    public int ITEM_WORDSCRIPT = -1;
    public int ITEM_CAPITALS = -1;
    public int ITEM_CODE = -1;
    public int ITEM_BOOK = -1;
    public int ITEM_CHAPTER = -1;
    public int ITEM_VERSE = -1;
    public int ITEM_VERSEREFS = -1;    
    public int COMMENTARY_BOOK = -1;
    public int COMMENTARY_CHAPTER = -1;
    public int COMMENTARY_VERSE = -1;  
    public int REFINDEX_BOOK = -1;
    public int REFINDEX_CHAPTER = -1;
    public int REFINDEX_VERSE = -1;  
    public int REFINDEX_ROWIDS = -1;  
    
    /**
     * Cache from word id to word text used by getDbItemDescription; while
     * isInitDescriptionWordHashMap is true, a fresh map is made for every call, otherwise one map
     * is kept and reused across calls.
     */
    private HashMap descriptionWordHashMap;    
    private boolean isInitDescriptionWordHashMap = true;    
    
    private static final String RENDEZESHEZ = "";
    
    /**
     * Stores stay null and every column index stays -1 until a caller assigns the stores and calls
     * initColumnNumbers.
     */
    public MyDbFile() throws Throwable
    {
    }
    /**
     * Looks up column positions by name, so it has to be called after the stores are assigned; a
     * store that is still null leaves its indexes at -1.
     */
    public void initColumnNumbers()
    {
        if (wordDS!=null) WORD_WORDSCRIPT = wordDS.getColumnNumber("WORDSCRIPT");
        if (wordCountIndexDS!=null) WORDCOUNT_OCCURRENCE = wordCountIndexDS.getColumnNumber("ROWIDS");
        if (itemDS!=null)
        {
            ITEM_WORDSCRIPT = itemDS.getColumnNumber("WORDSCRIPT");
            ITEM_CAPITALS = itemDS.getColumnNumber("CAPITALS");
            ITEM_CODE = itemDS.getColumnNumber("CODE");
            ITEM_BOOK = itemDS.getColumnNumber("BOOK");
            ITEM_CHAPTER = itemDS.getColumnNumber("CHAPTER");
            ITEM_VERSE = itemDS.getColumnNumber("VERSE");
            ITEM_VERSEREFS = itemDS.getColumnNumber("VERSEREFS");
        }        
    }
                 
  /**
   * Applies a fixed chain of twenty MyUtil.replaceAll calls, each working on the result of the
   * previous one, so their order matters. search runs both the key and a candidate word through it
   * so that the two are compared in the same normalized form.
   */
  public static String ekezetRendezeshez(String s)
  {
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");    
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");       
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", ""); 
    s = MyUtil.replaceAll(s, "", "");
    s = MyUtil.replaceAll(s, "", "");       
    s = MyUtil.replaceAll(s, "", "");
    
    return s; 
  }
    
    /**
     * Closes the underlying file of each store that is non-null.
     */
    public void close()  throws Throwable
    {
        if (wordDS!=null) wordDS.dataStoreFile.close();
        if (itemDS!=null) itemDS.dataStoreFile.close();
        if (wordCountIndexDS!=null) wordCountIndexDS.dataStoreFile.close();
    }
    
    public Object getDbParameter(String name)
    {
        return itemDS.getProperty(name);
    }   
    
    public int getWORDIDS()
    {
        return WORDIDS;
    }
    
    public String getDbItemDescription(int rowID, int onlyFirstN)  throws Throwable
    {
        return getDbItemDescription(rowID, onlyFirstN, null);
    }    
    
    /**
     * Rebuilds an item's text by looking up each word id and joining the words with spacing rules.
     * For example, if the ids map to "hello", "," and "world" and delimsStr contains ",", then i=0
     * adds "hello" with no space, the single delimiter "," is glued on, and "world" gets a space,
     * giving "hello, world". The optional extender is told about every space and word appended,
     * and once more at the end, and may add to sb.
     */
    public String getDbItemDescription(int rowID, int onlyFirstN, MyDbDescriptionExtender descriptionExtender)  throws Throwable
    {
            String delimsStr = getDelimsStr();
      
            short[] wordShortArray = null;
            int[] wordIntArray = null;
            
            // A row id of -1 gives an empty text without touching any store.
            if (rowID==-1) return "";
        
            boolean isShort;
           
            // The word id column may hold a short[] or an int[]; any other type fails the cast in
            // the else branch.
            Object wordArray = itemDS.getValueAt(rowID, WORDIDS);
            
            int itemWordArrayMaxIndex;
            
            if (wordArray instanceof short[])
            {
                isShort = true;            
                wordShortArray = (short[]) wordArray;                       
                itemWordArrayMaxIndex = wordShortArray.length;
            }
            else
            {
                isShort = false;            
                wordIntArray = (int[]) wordArray;                       
                itemWordArrayMaxIndex = wordIntArray.length;
            }            
          
            int wordCapitalIndex;
            
            // Holds the word positions whose first letter is upper-cased; the scan below assumes
            // these positions are in ascending order.
            short[] capitalArray = (short[])itemDS.getValueAt(rowID, ITEM_CAPITALS);
            
            // In structure version "1.0", no space is put after a preceding "(", "[", "{" or "-".
            boolean isStruVersion_1_0 = "1.0".equals(getStruVersion());
          
            // Initial capacity guesses about four characters per word.
            StringBuilder sb = new StringBuilder(itemWordArrayMaxIndex*4);
            int lastWord;
            String lastWordStr = "";
            int lastCapitalIndex = 0;
            
            int word;
            String wordStr;
            boolean isConcatenation;
            boolean isSpace;
            // A new cache is created when the flag asks for one per call, or when
            // initDescriptionWordHashMap has just dropped the old cache.
            if (isInitDescriptionWordHashMap || descriptionWordHashMap==null)
            {
                descriptionWordHashMap = new HashMap(itemWordArrayMaxIndex/5);
            }
            lastWord = -1;
            for (int i=0; i<itemWordArrayMaxIndex; i++)
            {
                if (isShort)
                {
                    // Short ids are read as unsigned, so stored values above 32767 become ids up
                    // to 65535 rather than negative numbers.
                    word = MyDataStoreFile.getUnsignedShort(wordShortArray[i]);                    
                }
                else
                {
                    word = wordIntArray[i];                    
                }
                
                wordStr = (String)descriptionWordHashMap.get(word);
                if (wordStr==null)
                {
                    // Word id 0 stands for an empty word and is not read from wordDS; it also
                    // suppresses the space before it and the space after it.
                    if (word==0)
                    {
                        wordStr = "";
                    }
                    else
                    {
                        wordStr = wordDS.getStringValueAt(word, WORD_WORDSCRIPT);
                    }
                    descriptionWordHashMap.put(word, wordStr);
                }
                                
                // A one-character word found in delimsStr is glued to the previous word without a
                // space.
                isConcatenation = (wordStr.length()==1 && delimsStr.indexOf(wordStr)!=-1);
                isSpace = false;
                // A space is written only between two real words: not before the first word, not
                // next to a word with id 0, and not before a delimiter.
                if (i!=0 && word!=0 && lastWord!=0 && isConcatenation==false)
                {
                    if (isStruVersion_1_0)
                    {
                        if ("(".equals(lastWordStr)==false && "[".equals(lastWordStr)==false && "{".equals(lastWordStr)==false && "-".equals(lastWordStr)==false)
                        {
                            isSpace = true;
                        }
                    }
                    else
                    {
                        isSpace = true;
                    }
                }
                if (isSpace)
                {
                    sb.append(" ");
                    // For an inserted space, the extender receives the current word index and -1
                    // as the word id.
                    if (descriptionExtender!=null)
                    {                        
                        descriptionExtender.descriptionExtender(rowID, i, -1, " ", sb);
                    }
                }
                                
                boolean bKellKisbetuvel = false;
                
                int u;
                // Resumes from lastCapitalIndex, which is stored before every break, so each call
                // walks the sorted positions only once. Example: with positions [0,3], i=0 matches
                // at u=0; for i=1, u=0 is passed and u=1 (value 3) stops the scan, leaving
                // lastCapitalIndex=1; i=3 then matches at once.
                for (u=lastCapitalIndex; u<capitalArray.length; u++)
                {
                    lastCapitalIndex = u;
                    wordCapitalIndex = MyDataStoreFile.getUnsignedShort(capitalArray[u]);
                    if (wordCapitalIndex==i)
                    {
                        bKellKisbetuvel = true;
                        break;
                    }
                    if (wordCapitalIndex>i)
                    {                    
                        break;
                    }                    
                }   
                
                if (bKellKisbetuvel)
                {
                    // The length check keeps substring from failing on an empty word, such as word
                    // id 0.
                    if (wordStr.length()!=0)
                    {
                        wordStr = wordStr.substring(0,1).toUpperCase() + wordStr.substring(1);
                    }
                }                
                
                sb.append(wordStr);
                
                if (descriptionExtender!=null)
                {
                    descriptionExtender.descriptionExtender(rowID, i, word, wordStr, sb);
                }
                
                lastWord = word;
                lastWordStr = wordStr;
                
                // With a limit, the text is cut as soon as it exceeds onlyFirstN characters. For
                // example, with limit 10, "hello, world" (12 characters) becomes "hello, wor..."
                // and is returned at once with "&&" replaced, and the final extender call is not
                // made.
                if (onlyFirstN!=-1)
                {
                    if (sb.length()>onlyFirstN)
                    {
                        String s = sb.substring(0, onlyFirstN) + "...";
                        
                        s = MyUtil.replaceAll(s, "&&", "; ");                        
                        
                        return s;
                    }
                }                
            }         
            // The closing extender call uses -1 both for the word index and for the word id.
            if (descriptionExtender!=null)
            {
                descriptionExtender.descriptionExtender(rowID, -1, -1, " ", sb);
            }    
            
            String s = sb.toString();
            // Turns each "&&" in the text into "; ", so "a&&b" becomes "a; b".
            s = MyUtil.replaceAll(s, "&&", "; ");
            
            s = MyUtil.replaceAll(s, "", ""); 
            s = MyUtil.replaceAll(s, "", ""); 
            
            return s;
    }
    
    /**
     * Passing false means the next description call creates one cache and later calls keep reusing
     * it; passing true makes every call start with an empty cache. Either way, the current cache
     * is discarded here.
     */
    public void initDescriptionWordHashMap(boolean isInitDescriptionWordHashMap)
    {
        this.isInitDescriptionWordHashMap = isInitDescriptionWordHashMap;
        descriptionWordHashMap = null;
    }
    
    /**
     * Shows the module code and the item store's tag map; if that throws, the stack trace is
     * printed and "*" is returned.
     */
    public String toString()
    {
        String s = "*"; 
        try
        {
            s = getModuleCode() + ": " + itemDS.tagHashMap;
        }
        catch (Throwable e)
        {
            MyUtil.printStackTrace(e);
        }

        return s;
    }      
    
    public int getItemRowCount()
    {
      return itemDS.getRowCount();
    } 
    /**
     * The highest row index, which is -1 for an empty store.
     */
    public int getItemMaxId()
    {
      return itemDS.getRowCount()-1;
    }        
    /**
     * Returns an item object bound to this database and id, without any range check here.
     */
    public MyDbItem getDbItem(int item_id)
    {
        MyDbItemFile myDbItem = new MyDbItemFile();
        myDbItem.setItem_id(this, item_id);
        return myDbItem;
    }    
    
    public int getWordRowCount()
    {
      return wordDS.getRowCount();
    }  
    public int getWordMaxId()
    {
      return wordDS.getRowCount()-1;
    }
    
    /**
     * Both comparators are created on first request and then reused; the search comparator is
     * built from the three delimiter strings as they are at that first call.
     */
    private MyDbSearchComparator comparator;
    public MyDbSearchComparator getComparator() throws Throwable
    {
        if (comparator==null)
        {
           comparator = new MyDbSearchComparator(getNonSearchableDelimsStr(), getSearchableDelimsStr(), getDelimsStr());
        }
        return comparator;
    }
    
    private MyStrongComparator strongComparator;
    public  MyStrongComparator getStrongComparator() throws Throwable
    {
        if (strongComparator==null)
        {
            strongComparator = new MyStrongComparator();
        }
        return strongComparator;
    }
    
    /**
     * Binary-searches the sorted word store for the first candidate, then walks forward while
     * words still match, case-insensitively: as a prefix when WITH_LIKE is set, otherwise as the
     * whole word. The walk stops at the first invalid word, at the first non-match, or when
     * maxCount results are collected, where 0 means no limit. Example: searching "lov" with
     * WITH_LIKE over "love", "loved", "lover", "lying" returns the first three, or the first two
     * if maxCount is 2.
     */
    public MyVector searchWords(String searchKey, boolean WITH_LIKE, int maxCount) throws Throwable
    {
        MyDbSearchComparator comparator = getComparator();
        int col = WORD_WORDSCRIPT;      
        int startIndex = MyUtil.binaryFind(wordDS, col, searchKey, false, WITH_LIKE, comparator, -1, -1);        
        int xcount = wordDS.getRowCount();
        MyVector resultV = new MyVector();
        for (int i=startIndex; i<xcount; i++)
        {
            MyDbWord dbWord = getWord(i);
            if (dbWord.isValid()==false) break;
            boolean ok = false;
            if (WITH_LIKE)
            {
                // Compares only the first searchKey.length() characters of the stored word with
                // the key.
                String leftPart = MyUtil.left(dbWord.word, searchKey.length()); 
                if (leftPart.equalsIgnoreCase(searchKey))
                {
                    ok = true;                
                }
            }
            else
            {
                if (dbWord.word.equalsIgnoreCase(searchKey))
                {
                    ok = true;
                }
            }            
            if (ok==false) break;
            
            resultV.add(dbWord);
            if (maxCount!=0 && resultV.size()>=maxCount) break;
        }
        return resultV;
    }
    
    /**
     * Always returns an object; for an id outside 0..rowCount-1 it leaves id, word and field_type
     * unset.
     */
    public MyDbWord getWord(int word_id) throws Throwable
    {
        MyDbWord dbWord = new MyDbWord();
        if (isValidWordIndex(word_id))
        {
            dbWord.id = word_id;
            dbWord.word = wordDS.getStringValueAt(word_id, WORD_WORDSCRIPT);
            dbWord.field_type = 3;
        }
        return dbWord;
    }
    public boolean isValidWordIndex(int word_id) throws Throwable
    {
        if (word_id<0) return false;
        if (word_id>=getWordRowCount()) return false;
        return true;
    }
    /**
     * Steps to the next id; past the last word, getWord returns an object with its fields unset.
     */
    public MyDbWord getNextWord(MyDbWord lastDbWord) throws Throwable
    {
        return getWord(lastDbWord.id+1);
    }    

    /**
     * Reads the index row for the word and converts each stored short to an unsigned item row
     * number from 0 to 65535.
     */
    public MyVector getItemIdListOfWordId(int word_id)
    {
        short[] verseListArray = (short[]) wordCountIndexDS.getValueAt(word_id, WORDCOUNT_OCCURRENCE);
        MyVector v = new MyVector(verseListArray.length);
        int k;
        for (k=0; k<verseListArray.length; k++)
        {
            Integer rowNumberInt = new Integer(MyDataStoreFile.getUnsignedShort(verseListArray[k]));
            v.add(rowNumberInt);
        }
        return v;        
    }
    
    /**
     * Decodes the item's word id array in the same way as getDbItemDescription, with short ids
     * read as unsigned; ids of 0 are kept in the result.
     */
    public MyVector getWordIdListOfItemId(int item_id)
    {        
        Object wordArray = itemDS.getValueAt(item_id, getWORDIDS());
        short[] wordShortArray = null;
        int[] wordIntArray = null;
        int word;        
        
        boolean isShort;
        if (wordArray instanceof short[])
        {
            isShort = true;
            wordShortArray = (short[]) wordArray;
        }
        else
        {
            isShort = false;
            wordIntArray = (int[]) wordArray;
        }                                
        
        int itemWordArrayMaxIndex = (isShort ? wordShortArray.length : wordIntArray.length);
        
        MyVector v = new MyVector(itemWordArrayMaxIndex);
        
        for (int u=0; u<itemWordArrayMaxIndex; u++)
        {
            if (isShort)
            {
                word = MyDataStoreFile.getUnsignedShort(wordShortArray[u]);
            }
            else
            {
                word = wordIntArray[u];
            }            
            v.add(new Integer(word));
        }        
        
        return v;
    }    
    
    /**
     * Adds every row from row_from to row_to inclusive as a key with a null value, so 3..5 adds 3,
     * 4 and 5; nothing is added when row_from > row_to.
     */
    public void searchingFillHashMap(MyHashMap fullIntervallHashMap, int row_from, int row_to) 
    {
        for (int i=row_from; i<=row_to; i++)
        {
            fullIntervallHashMap.put(new Integer(i), null);
        }
    }
    
    /**
     * Item index and item id are the same number here, in both directions.
     */
    public int convertItemIndexToId(int systemNumber)  throws Throwable
    {
        return systemNumber;
    }  
    public int convertItemIdToIndex(int systemNumber)  throws Throwable
    {
        return systemNumber;
    }        

  /**
   * Fills itemFoundRowHashMap, and for word matches wordIdHashMap, of every key whose db is this
   * one, limited to rows minRowId..maxRowId. Four phases run in order: Strong numbers, a sorted
   * word scan, an item scan for non-text searches, and a full word scan. Each phase handles only
   * keys not yet initialized and marks them, so each key is filled by exactly one phase. Both maps
   * serve as sets, with null values.
   */
  public void search(MySearchParam searchParam, MySearchKey[] keysArray) throws Throwable
  {
    int k;
    int kk;
    int kkk;
    int i;
    
    MyDb bibleDb = null;
    MyBibleDb bible = null;
    // A Bible database is always searched in its text, whatever was requested.
    if (this instanceof MyBibleDb)
    {
        bibleDb = this;
        bible = (MyBibleDb)bibleDb;
        searchParam.searchWhere = "WHERETEXT";
    }
    
    int xkeyCount = keysArray.length;
        
    String s;
    
    String keyStr;
    String wordStr;
    boolean ok;
    boolean kell;
    
    Integer rowNumberInt;             
    
    int wordId;
    MyDbWord dbWord;
    MyDb searchDb = this;
    
    // By default the search covers every item row.
    int minRowId = 0;
    int maxRowId = searchDb.getItemMaxId();
 
    boolean isHebrewDb = false;
    boolean isGreekDb = false;
    if (searchDb instanceof MyBibleDb)
    {
        isHebrewDb = ((MyBibleDb)searchDb).isHebrewLanguage();
        isGreekDb = ((MyBibleDb)searchDb).isGreekLanguage();
    }
    
    // newtestamentstart is the row returned by searchStartRowID(40, 1), and -1 means no such row.
    // With a start of 1000, "OLD" limits rows to 0..999 and "NEW" to 1000..max; when the start is
    // -1, the range stays whole.
    int newtestamentstart = -1;
    if (bible!=null)
    {
        newtestamentstart = ((MyBibleDb)searchDb).searchStartRowID(40, 1);

        if ("ENTIRE".equals(searchParam.searchInterval))
        {           
        }
        else if ("OLD".equals(searchParam.searchInterval))
        {
            if (newtestamentstart!=-1)
            {
                maxRowId = newtestamentstart - 1;
            }            
        }
        else if ("NEW".equals(searchParam.searchInterval))
        {
            if (newtestamentstart!=-1)
            {
                minRowId = newtestamentstart;
            }
        }
    }   
    
    // Strong keys are looked up by their number in the STRONGCODE column of strongCountDS, and the
    // single matching row's ROWIDS list supplies the items. The key is marked initialized before
    // the isStrongExist check, so in a Bible without Strong data it ends with an empty result and
    // is skipped by every later phase.
    if (bible!=null)
    {
        MyDataStore keyDS_strongCount;        
        
        int strongCountColumnNumber;
          
        for (k=0; k<xkeyCount; k++)
        {
          if (keysArray[k].db==this && keysArray[k].keyIsStrong)
          {              
            if (keysArray[k].isInitializedItemFoundRowHashMap==false) 
            {
                keysArray[k].isInitializedItemFoundRowHashMap = true;
            
                if (bible.isStrongExist())
                {
                    {              
                        {
                            Integer key3 = new Integer(keysArray[k].keyNumber);
                            
                            keyDS_strongCount = ((MyBibleDb)searchDb).strongCountDS;
                            
                            strongCountColumnNumber = ((MyBibleDb)searchDb).strongCountDS.getColumnNumber("STRONGCODE");
                            
                            // Only an index inside 0..rowCount-1 is used; any other return value
                            // adds no rows.
                            int startIndex = MyUtil.binaryFind(keyDS_strongCount, strongCountColumnNumber, key3);              
                            if (startIndex>=0 && startIndex<=keyDS_strongCount.getRowCount()-1)
                            {   
                                i = startIndex;
                                {                                    
                                    short[] verseListArray = (short[]) keyDS_strongCount.getValueAt(i, "ROWIDS");
                                    for (kk=0; kk<verseListArray.length; kk++)
                                    {
                                        rowNumberInt = new Integer(MyDataStoreFile.getUnsignedShort(verseListArray[kk]));
                                    
                                        if (rowNumberInt.intValue()>=minRowId && rowNumberInt.intValue()<=maxRowId)
                                        {
                                            // keep only rows of the testament the Strong type belongs to
                                            // (as getStrongPrefix: an Old Testament without Hebrew numbers has Greek ones)
                                            boolean lehet = true;
                                            
                                            // Example with newtestamentstart 1000 in a Bible whose
                                            // Old Testament has Hebrew numbers: for an "H" key,
                                            // row 999 is kept and row 1000 is dropped; for a "G"
                                            // key, row 999 is dropped and row 1000 is kept.
                                            if (keysArray[k].keyStrongTypeHG.toUpperCase().equals("H"))
                                            {
                                                if (((MyBibleDb)searchDb).isOldTestamentHebrewStrong()==false || (newtestamentstart!=-1 && rowNumberInt.intValue()>=newtestamentstart))
                                                {
                                                    lehet = false;
                                                }
                                            }
                                            else if (keysArray[k].keyStrongTypeHG.toUpperCase().equals("G"))
                                            {
                                                if (((MyBibleDb)searchDb).isOldTestamentHebrewStrong())
                                                {
                                                    if (newtestamentstart!=-1 && rowNumberInt.intValue()<=newtestamentstart-1)
                                                    {
                                                        lehet = false;
                                                    }      
                                                }
                                            }
                                        
                                            if (lehet)
                                            {
                                                if (keysArray[k].itemFoundRowHashMap.containsKey(rowNumberInt)==false)
                                                {
                                                    keysArray[k].itemFoundRowHashMap.put(rowNumberInt, null);                                   
                                                }                                           
                                            }
                                        }
                                    }
                                }   
                                
                            }                                                                        
                        }
                    }
                }
            }
          }
        }           
    }
    
    // Sorted scan for text searches that are not word-portion searches. It applies only to keys
    // without wildcards in databases that are neither Hebrew nor Greek, because it begins at the
    // first word with the key as a prefix and stops at the first word that fails to match.
    if (searchParam.isWhereText() && searchParam.isWordPortion()==false)
    {
        for (kkk=0; kkk<xkeyCount; kkk++)
        {
          if (keysArray[kkk].db==this)
          {
            if (isHebrewDb || isGreekDb || keysArray[kkk].containsWildcard)
            {                
            }
            else
            {
                if (keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
                {
                    keysArray[kkk].isInitializedItemFoundRowHashMap = true;
                                
                    keyStr = keysArray[kkk].key;
                    int wordStartId;
                    // When accents are respected, searchWords with a limit of 1 finds the first
                    // stored word starting with the key. If there is none, or when accents are
                    // ignored, the scan starts from word 0.
                    if (searchParam.isWithoutAccents()==false)
                    {
                        MyVector wordV;
                        wordV = ((MyDbFile)searchDb).searchWords(keyStr, true, 1);
                        if (wordV.size()!=0)
                        {
                            dbWord = (MyDbWord)wordV.get(0);
                            wordId = dbWord.id;
                            wordStartId = wordId;
                        }
                        else
                        {
                            wordStartId = 0;
                        }
                    }
                    else
                    {
                        wordStartId = 0;
                    }                               

                    if (wordStartId>=0)
                    {
                        int wordCount;
                        
                        // The word file cache is enlarged for the scan and reset to 0 afterwards.
                        wordDS.dataStoreFile.setFileCacheSize(4000);
                        {
                            {
                                wordCount = ((MyDbFile)searchDb).getWordRowCount();                      
                                for (i=wordStartId; i<wordCount; i++)
                                {
                                    dbWord = ((MyDbFile)searchDb).getWord(i);  
                                    wordStr = dbWord.word;
            
                                    // Each stored word is converted according to the search
                                    // parameters before matching, in the same way as in the other
                                    // phases.
                                    s = MySearchKey.getConvertedString(searchParam, wordStr, isHebrewDb, isGreekDb);

                                    ok = keysArray[kkk].matches(s);                                    
                                    
                                    if (ok)
                                    {
                                        // Each matching word id is recorded, and every item row
                                        // containing that word and lying in range is added.
                                        keysArray[kkk].wordIdHashMap.put(new Integer(i), null);

                                        {                                      
                                            {
                                                MyVector verseListArray = ((MyDbFile)searchDb).getItemIdListOfWordId(i);

                                                for (kk=0; kk<verseListArray.size(); kk++)
                                                {
                                                    rowNumberInt = (Integer)verseListArray.get(kk);

                                                    if (rowNumberInt.intValue()>=minRowId && rowNumberInt.intValue()<=maxRowId)
                                                    {
                                                        if (keysArray[kkk].itemFoundRowHashMap.containsKey(rowNumberInt)==false)
                                                        { 
                                                            keysArray[kkk].itemFoundRowHashMap.put(rowNumberInt, null);
                                                        }                                           
                                                    }
                                                }
                                            }             
                                        }                            
                                    }    

                                    {
                                        // When accents are respected and the direct match failed,
                                        // key and word are compared again after ekezetRendezeshez,
                                        // using the exact, start or portion mode. When accents are
                                        // ignored, this block is skipped, nothing breaks, and the
                                        // scan runs from word 0 to the end.
                                        if (searchParam.isWithoutAccents()==false)
                                        {
                                            if (ok==false)
                                            {
                                                String x = ((MyDbFile)searchDb).ekezetRendezeshez(keysArray[kkk].key);
                                                String y = ((MyDbFile)searchDb).ekezetRendezeshez(s);
                                            
                                                if (searchParam.isWordExact())
                                                {
                                                    ok = (y.equals(x));
                                                }    
                                                else if (searchParam.isWordStart())
                                                {
                                                    ok = y.startsWith(x);
                                                }    
                                                else if (searchParam.isWordPortion())
                                                {
                                                    ok = (y.indexOf(x)!=-1);
                                                } 
                                            }
                                                                                
                                            // the word list is sorted, so the first non-matching word ends the scan
                                            if (ok==false)
                                            {
                                                break;
                                            }    
                                        }                                       
                                    }                                                                 
                                }
                            }
                        }
                        wordDS.dataStoreFile.setFileCacheSize(0);
                    }
                }
            }
          }
        }  
    }

    // For non-text searches, such as by code or by name, items in range are matched directly, one
    // row at a time. Afterwards every remaining key is marked initialized, even if nothing
    // matched, so the final word scan never handles them.
    if (searchParam.isWhereText()==false)
    {
        kell = false;
        for (kkk=0; kkk<xkeyCount; kkk++)
        {
          if (keysArray[kkk].db==this && keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
          {                
            kell = true;
            break;
          }
        }          
        if (kell) 
        {
            {
                {
                for (i=minRowId; i<=maxRowId; i++)
                {
                    wordStr = null;
                    MyDbItem dbItem = searchDb.getDbItem(i);
                    if (searchParam.isWhereCode())
                    {
                        // A code search matches against the item's code text, and any other
                        // non-text search matches against its name.
                        wordStr = dbItem.getCode().toString();
                    }
                    else
                    {
                        wordStr = dbItem.getName();
                    }
                    
                    // For transliteration in a Hebrew or Greek dictionary, each row chooses Hebrew
                    // or Greek conversion through isHebrewNumber; in any other dictionary, every
                    // row is skipped.
                    if (searchParam.isWhereTransliteration() && searchDb instanceof MyDictDb)
                    {
                        if (((MyDictDb)searchDb).isHebrewOrGreek()) 
                        {
                            if (((MyDictDb)searchDb).isHebrewNumber(i))
                            {
                                isHebrewDb = true;
                                isGreekDb = !isHebrewDb;
                            }
                            else
                            {
                                isHebrewDb = false;
                                isGreekDb = !isHebrewDb;                        
                            }
                        }
                        else
                        {
                            continue;
                        }
                    }
        
                    s = MySearchKey.getConvertedString(searchParam, wordStr, isHebrewDb, isGreekDb);  
                                                
                    for (kkk=0; kkk<xkeyCount; kkk++)
                    {
                      if (keysArray[kkk].db==this && keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
                      {
                            ok = keysArray[kkk].matches(s);
                                
                            if (ok)
                            {                        
                                {
                                    rowNumberInt = new Integer(i);

                                    if (rowNumberInt.intValue()>=minRowId && rowNumberInt.intValue()<=maxRowId)
                                    {
                                        if (keysArray[kkk].itemFoundRowHashMap.containsKey(rowNumberInt)==false)
                                        { 
                                            keysArray[kkk].itemFoundRowHashMap.put(rowNumberInt, null);
                                        }                                           
                                    }                                                      
                                }
                            }
                      }
                    }
                }
                }
            }
            
          for (kkk=0; kkk<xkeyCount; kkk++)
          {
            if (keysArray[kkk].db==this && keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
            {                
                keysArray[kkk].isInitializedItemFoundRowHashMap = true;  
            }
          } 
        } 
    }
      
    // Final fallback that scans every word from 0 without stopping early. In text searches it
    // catches the keys the sorted scan skipped: those in Hebrew or Greek databases, wildcard keys,
    // and word-portion searches.
    kell = false;
    for (kkk=0; kkk<xkeyCount; kkk++)
    {
      if (keysArray[kkk].db==this && keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
      {                
          kell = true;
          break;
      }
    }
      
    if (kell) 
    {
        int wordCount;
          
        wordDS.dataStoreFile.setFileCacheSize(4000);
        {
            {
                wordCount = ((MyDbFile)searchDb).getWordRowCount();                      
                dbWord = null;
                for (i=0; i<wordCount; i++)
                {
                    dbWord = ((MyDbFile)searchDb).getWord(i);               
      
                    wordStr = dbWord.word;
                    s = MySearchKey.getConvertedString(searchParam, wordStr, isHebrewDb, isGreekDb);
                                                                        
                    {  
                        for (kkk=0; kkk<xkeyCount; kkk++)
                        {
                          if (keysArray[kkk].db==this && keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
                          {
                                // Matching here uses only the converted string, without the second
                                // accent-normalized comparison of the sorted scan.
                                ok = keysArray[kkk].matches(s);
                                
                                if (ok)
                                {
                                    keysArray[kkk].wordIdHashMap.put(new Integer(i), null);
      
                                    {      
                                        { 
                                            {    
                                                 // The rows of a matching word are added only when
                                                 // they fall inside minRowId..maxRowId.
                                                 MyVector verseListArray = ((MyDbFile)searchDb).getItemIdListOfWordId(i);
        
                                                 for (kk=0; kk<verseListArray.size(); kk++)
                                                 {
                                                    rowNumberInt = (Integer)verseListArray.get(kk);
      
                                                    if (rowNumberInt.intValue()>=minRowId && rowNumberInt.intValue()<=maxRowId)
                                                    {
                                                        if (keysArray[kkk].itemFoundRowHashMap.containsKey(rowNumberInt)==false)
                                                        { 
                                                            keysArray[kkk].itemFoundRowHashMap.put(rowNumberInt, null);
                                                        }                                           
                                                    }
                                                 }
                                            }                                                        
                                        }                               
                                    }           
                                }
                          }
                        }
                    }
                }
            }         
        }
        wordDS.dataStoreFile.setFileCacheSize(0);
          
        // Marks the keys handled here as initialized, so a repeated call skips them.
        for (kkk=0; kkk<xkeyCount; kkk++)
        {
          if (keysArray[kkk].db==this && keysArray[kkk].isInitializedItemFoundRowHashMap==false) 
          {                
            keysArray[kkk].isInitializedItemFoundRowHashMap = true;
          }
        }          
    }      
  }        
    
}
