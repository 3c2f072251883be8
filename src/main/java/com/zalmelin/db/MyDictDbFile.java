/*
 * Opens a dictionary or commentary database file made of a chain of merged data stores, gives each
 * store a role, and answers lookups against them. The constructor calls open, which loads each
 * store in turn and passes it to openNext; openNext assigns it by its DATASTORE_TYPE property or,
 * for untyped stores, by position. Once every store is loaded, open resolves column numbers and
 * the Hebrew and Greek start rows. lookupDictID turns user text into an item row, and the string
 * getters format a row for display. Several flags are read lazily from database parameters and
 * cached in object fields.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyDictDbFile extends MyDbFile implements MyDictDb {
	
	/**
	 * Row boundaries taken from HEBREW_DICT_START_ID and GREEK_DICT_START_ID in open, with -1
	 * meaning absent. Rows before greekDictStartID are Hebrew and rows from it on are Greek, as
	 * isHebrewNumber and the range limits in lookupDictID read them.
	 */
	public int hebrewDictStartID = -1;
	public int greekDictStartID = -1;
	
	/**
	 * Lazily filled caches where null means not read yet; a parameter that is missing stays null
	 * and is read again on the next call.
	 */
	private String dictModuleCode = null;
	private String dictCategoryType = null; // STRONG
	private Boolean isEtymologyExist = null;
	private Boolean isEbook = null;
	private Boolean displayCode = null;
	
	/**
	 * commentaryDS is set by a fourth untyped store or an ITEM_VERSE_PARENT store, and its
	 * presence alone makes isCommentary true; a fileDS row index is the file id used to read
	 * fileContentDS.
	 */
	public MyDataStore commentaryDS = null;
	public MyDataStore fileDS = null;
	public MyDataStore fileContentDS = null;
	
	public MyDictDbFile(String dbFileName) throws Throwable {
		open(dbFileName);
	}
	
	public void open(String dbFileName) throws Throwable {
		
		this.fileName = dbFileName;
		
		// the file holds a chain of merged data stores, each pointing to the next one
		MyDataStore ds=null;
		// The first store is read at offset 0 and each later one at the previous store's
		// nextMergedFileOffset, until a store reports -1; a file whose second store reports -1
		// yields exactly two stores.
		do {
			long offset = 0;
			if ( ds != null ) 
				offset = ds.dataStoreFile.globals.nextMergedFileOffset;
			ds = new MyDataStore();
			ds.loadMergedDb(this.fileName, offset);
			openNext(ds);
		} while (ds.dataStoreFile.globals.nextMergedFileOffset != -1);
		
		// getColumnNumber returns -1 for a missing column, which triggers the WORDIDS2 fallback;
		// itemDS must already have been assigned by openNext.
		this.WORDIDS = this.itemDS.getColumnNumber("WORDIDS");
		if ( this.WORDIDS == -1 )
			this.WORDIDS = this.itemDS.getColumnNumber("WORDIDS2");
		
		Integer hebrewDictStartIDInteger = (Integer) getDbParameter("HEBREW_DICT_START_ID");
		// A missing parameter leaves the field at -1, as isHebrew and isGreek read it.
		if ( hebrewDictStartIDInteger != null ) {
			hebrewDictStartID = hebrewDictStartIDInteger.intValue();
		}
			
		Integer greekDictStartIDInteger = (Integer) getDbParameter("GREEK_DICT_START_ID");
		if ( greekDictStartIDInteger != null ) {
			greekDictStartID = greekDictStartIDInteger.intValue();
		}
		
		// Runs only after every store in the chain has been assigned and the start rows are set.
		this.initColumnNumbers();
		
		// Commentary column indexes are resolved only when a commentary store exists;
		// getCommentaryVerseParam relies on them.
		if ( this.commentaryDS != null ) {
			this.COMMENTARY_BOOK = this.commentaryDS.getColumnNumber("BOOK");
			this.COMMENTARY_CHAPTER = this.commentaryDS.getColumnNumber("CHAPTER");
			this.COMMENTARY_VERSE = this.commentaryDS.getColumnNumber("VERSE");
		}
		
	}

	/**
	 * Counts untyped stores seen by this object: positions 1 to 4 become word, item, word count
	 * index and commentary, and a fifth or later untyped store is ignored.
	 */
	private int openIndex = 0;
	
	public void openNext(MyDataStore ds) {
		
		// Typed stores are matched by exact name, unknown types are ignored, and typed stores do
		// not advance openIndex.
		String datastore_type = (String) ds.getProperty("DATASTORE_TYPE");
		if ( datastore_type == null || "".equals(datastore_type) ) {
			// without a type the data stores are assigned by their position
			openIndex++;
			if ( openIndex == 1 )
				this.wordDS = ds;
			else if ( openIndex == 2 )
				this.itemDS = ds;
			else if ( openIndex == 3 )
				this.wordCountIndexDS = ds;
			else if ( openIndex == 4 )
				this.commentaryDS = ds;
		} else {
			if ( "WORD".equals(datastore_type) ) {
				this.wordDS = ds;
			} else if ( "ITEM".equals(datastore_type) ) {
				this.itemDS = ds;
			} else if ( "WORD_COUNT_INDEX".equals(datastore_type) ) {
				this.wordCountIndexDS = ds;
			} else if ("ITEM_VERSE_PARENT".equals(datastore_type) ) {
				this.commentaryDS = ds;
			} else if ("FILE".equals(datastore_type) ) {
				this.fileDS = ds;
			} else if ("FILECONTENT".equals(datastore_type) ) {
				this.fileContentDS = ds;
			} 
				
		}
		
	}
	
	/**
	 * The superclass closes its own stores first; the three extra stores belong to this class and
	 * are closed here only when present.
	 */
	public void close() throws Throwable {
		super.close();
		if ( this.commentaryDS != null ) {
			this.commentaryDS.dataStoreFile.close();
		}
		if ( this.fileDS != null ) {
			this.fileDS.dataStoreFile.close();
		}
		if ( this.fileContentDS != null ) {
			this.fileContentDS.dataStoreFile.close();
		}
	}
	
	public String getDictModuleCode() {
		if ( this.dictModuleCode == null ) {
			this.dictModuleCode = (String) this.getDbParameter("DICT_TYPE");
		}
		return this.dictModuleCode;
	}
	
	public void setDictModuleCode(String s) {
		this.dictModuleCode = s;
	}
	
	/**
	 * With no DICT_CATEGORY_TYPE and HEBREW_DICT_START_ID of 0, the result becomes "STRONG" and is
	 * cached; a non-Hebrew/Greek file without the parameter returns null.
	 */
	public String getDictCategoryType() {
		if ( this.dictCategoryType == null ) {
			this.dictCategoryType = (String) this.getDbParameter("DICT_CATEGORY_TYPE");
		}
		if ( this.dictCategoryType == null && this.isHebrewOrGreek() ) {
			this.dictCategoryType = "STRONG";
		}
		return this.dictCategoryType;
	}
	
	/**
	 * The parameter name follows the current language, so a code of "de" reads SHORT_NAME_DE, then
	 * falls back to SHORT_NAME_EN, then to the module code.
	 */
	public String getModuleShortName() {
		String str = (String) this.getDbParameter("SHORT_NAME_"+MyLanguageUtil.getCurLanguageCode().toUpperCase());
		if ( str == null ) {
			str = (String) this.getDbParameter("SHORT_NAME_EN");
		}
		if ( str == null ) {
			str = getDictModuleCode();
		}
		return str;
	}
	
	/**
	 * Only the exact value "Y" counts as true; a missing parameter gives false.
	 */
	public boolean isHtmlText() throws Throwable {
		String is_html_text = (String) this.getDbParameter("IS_HTML_TEXT");
		if ( is_html_text == null ) is_html_text = "N";
		return is_html_text.equals("Y");
	}
	
	public boolean isCommentary() throws Throwable {
		if ( this.commentaryDS == null ) return false;
		return true;
	}
	
	/**
	 * Same "Y" rule as isHtmlText, but the answer is cached after the first read.
	 */
	public boolean isEbook() throws Throwable {
		if ( this.isEbook == null ) {
			String is_ebook = (String) this.getDbParameter("EBOOK");
			if ( is_ebook == null ) is_ebook = "N";
			this.isEbook = new Boolean(is_ebook.equals("Y"));
		}
		return this.isEbook.booleanValue(); 
	}
	
	/**
	 * The row must be a commentary row whose book, chapter and verse are non-null, because they
	 * are unboxed.
	 */
	public VerseParam getCommentaryVerseParam(int row) throws Throwable {
		
		if ( this.commentaryDS == null ) return null;
		
		Integer book = (Integer) this.commentaryDS.getIntegerValueAt(row, COMMENTARY_BOOK);
		Integer chapter = (Integer) this.commentaryDS.getIntegerValueAt(row, COMMENTARY_CHAPTER);
		Integer verse = (Integer) this.commentaryDS.getIntegerValueAt(row, COMMENTARY_VERSE);
		
		VerseParam verseParam = new VerseParam(book.intValue(), chapter.intValue(), verse.intValue(), null);

		return verseParam;
		
	}
	
	/**
	 * Checks PRINT_CODE, then DISPLAY_CODE; if both are missing, Hebrew/Greek files and the
	 * SZPA_LABJ module default to true and all others to false, and the result is cached.
	 */
	public boolean isDisplayCode() throws Throwable {
		if ( this.displayCode == null ) {
			this.displayCode = (Boolean) this.getDbParameter("PRINT_CODE");
			if ( this.displayCode == null ) {
				this.displayCode = (Boolean) this.getDbParameter("DISPLAY_CODE");
			}
			if ( this.displayCode == null ) {
				if ( this.isHebrewOrGreek() ) {
					this.displayCode = new Boolean(true);
				} else if ( this.getModuleCode().equals("SZPA_LABJ") ) {
					this.displayCode = new Boolean(true);
				} else {
					this.displayCode = new Boolean(false);
				}
			}
		}
		return this.displayCode.booleanValue();
	}
	
	public boolean isHebrewAndGreek() {
		if ( this.isHebrew() && this.isGreek() ) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isHebrewOrGreek() {
		if ( this.isHebrew() || this.isGreek() ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reads the parameter on every call rather than the field; 0 or more means present, and
	 * negative or missing means absent.
	 */
	public boolean isHebrew() {
		Integer hebrewDictStartIDInteger = (Integer) this.getDbParameter("HEBREW_DICT_START_ID");
		if ( hebrewDictStartIDInteger == null ) hebrewDictStartIDInteger = new Integer(-1);
		if ( hebrewDictStartIDInteger.intValue() >= 0 ) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isGreek() {
		Integer greekDictStartIDInteger = (Integer) this.getDbParameter("GREEK_DICT_START_ID");
		if ( greekDictStartIDInteger == null ) greekDictStartIDInteger = new Integer(-1);
		if ( greekDictStartIDInteger.intValue() >= 0 ) {
			return true; 
		} else {
			return false;
		}
	}
	
	/**
	 * With Hebrew starting at row 0 and Greek at 5000, row 100 is Hebrew and row 9000 is not; with
	 * no Hebrew start the answer is always false.
	 */
	public boolean isHebrewNumber(int row) {
	
		if ( hebrewDictStartID >= 0 && 
			 ( greekDictStartID == -1 || ( greekDictStartID != -1 && row < greekDictStartID ) )
		) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * Only numeric codes get a letter, and in a mixed file the letter depends on the row;
	 * non-numeric codes or files that are neither Hebrew nor Greek get "".
	 */
	public String getStrongNumberPrefix(int row) {
		
		if ( isDictCodeNumericalDataType() ) {
			if ( this.isHebrewAndGreek() ) {
				String prefix = "G";
				if ( this.isHebrewNumber(row) ) {
					prefix = "H";
				}
				return prefix;
			} else if ( isHebrew() ) {
				return "H";
			} else if ( this.isGreek() ) {
				return "G";
			}
		}
		
		return "";
	}
	
	/**
	 * Row -1 gives "". Commentary rows give "Book chapter:verse", Hebrew/Greek rows give prefix
	 * plus code such as "H42", and other files give the wordscript or the code depending on
	 * isDisplayCode.
	 */
	public String getDictLookupCodeStr(int row) throws Throwable {
		
		String lookupStr = "";
		
		if ( row == -1 ) return "";
		if ( this.isCommentary() ) {
			Integer book = (Integer) this.commentaryDS.getIntegerValueAt(row, "BOOK");
			Integer chapter = (Integer) this.commentaryDS.getIntegerValueAt(row, "CHAPTER");
			Integer verse = (Integer) this.commentaryDS.getIntegerValueAt(row, "VERSE");
			lookupStr = MyBookUtil.getBookName(book.intValue())+" "+chapter+":"+verse;
		} else if ( this.isHebrewOrGreek() ) {
			Object code = null;
			if ( this.ITEM_CODE != -1 ) code = this.itemDS.getValueAt(row, this.ITEM_CODE);
			lookupStr = this.getStrongNumberPrefix(row)+code;
		} else {
			if ( !this.isDisplayCode() ) {
				lookupStr = this.itemDS.getStringValueAt(row, this.ITEM_WORDSCRIPT);
			} else {
				lookupStr = ""+this.itemDS.getValueAt(row, this.ITEM_CODE);
			}
		}
		
		return lookupStr;
		
	}
	
	/**
	 * Appends the wordscript after the lookup code only for Hebrew/Greek files; row -1 gives null
	 * here, unlike the "" from getDictLookupCodeStr.
	 */
	public String getDictCodeWordscriptStr(int row) throws Throwable {
		
		if ( row != -1 ) {
			String str = getDictLookupCodeStr(row);
			
			if ( this.isHebrewOrGreek() ) {
				String wordscript = this.itemDS.getStringValueAt(row, this.ITEM_WORDSCRIPT);
				str += " "+wordscript;
			}
			
			return str;
		}
		
		return null;
		
	}
	
	/**
	 * The transliteration method is chosen per row by isHebrewNumber; an empty transliteration
	 * leaves the string unchanged, and otherwise it is added in parentheses after two spaces.
	 */
	public String getDictCodeWordscriptTransliterationStr(int row) throws Throwable {
		
		if ( row != -1 ) {
			String str = getDictCodeWordscriptStr(row);
			
			if ( this.isHebrewOrGreek() ) {
				String wordscript = this.itemDS.getStringValueAt(row, this.ITEM_WORDSCRIPT);
				if ( this.isHebrewNumber(row) ) {
					String transliteration = MyTransliterationUtil.getHebrewTransliteration(wordscript);
					if ( !MyUtil.isEmpty(transliteration) ) {
						str += "  ("+transliteration+")";
					}
				} else { // Greek
					String transliteration = MyTransliterationUtil.getGreekTransliteration(wordscript);
					if ( !MyUtil.isEmpty(transliteration) ) {
						str += "  ("+transliteration+")";
					}
				}
			}
			
			return str;
		}
		
		return null;
		
	}
	
	public String getEntryLanguage() {
		return (String) this.getDbParameter("LANGUAGE_ENTRY");
	}
	
	/**
	 * A missing parameter counts as "N", meaning numeric codes; any other value makes codes
	 * non-numeric.
	 */
	private String getDictCodeDataType() {
		String dictCodeDataType = (String) this.getDbParameter("DICT_CODE_DATA_TYPE");
		if ( dictCodeDataType == null ) return "N";
		return dictCodeDataType;
	}
	
	private boolean isDictCodeNumericalDataType() {
		String dictCodeDataType =  getDictCodeDataType();
		if ( "N".equals(dictCodeDataType) ) return true;
		return false;
	}
	
	/**
	 * A missing parameter counts as sorted, so lookups use binary search.
	 */
	public boolean isDictCodeSorted() {
		Boolean isDictCodeSorted = ((Boolean)this.getDbParameter("DICT_CODE_IS_SORTED"));
		if ( isDictCodeSorted == null )
			return true;
		else
		    return isDictCodeSorted.booleanValue();
	}

	/**
	 * The result is cached on the first call, so calling it before itemDS is assigned fixes it at
	 * false.
	 */
	public boolean isEtymologyExist() {
		if ( this.isEtymologyExist == null ) {
			if ( this.itemDS != null && this.itemDS.isColumnExist("ETYMOLOGY_FROM") )
				this.isEtymologyExist = new Boolean(true);
			else
				this.isEtymologyExist = new Boolean(false);
		}
		return this.isEtymologyExist.booleanValue();
	}
	
	/**
	 * Uses lookupDictID's defaults (not closest, with the word-start check); a code that is not
	 * found gives row -1 and an empty vector.
	 */
	public MyVector getEtymologyFrom(String strong) throws Throwable {
		
		int row = this.lookupDictID(strong);
	  return this.getEtymologyFrom(row);
	
	}
	
	public MyVector getEtymologyFrom(int row) {
		
		if ( row == -1 ) {
			MyVector v = new MyVector();
			return v;
		}
		
		if ( isEtymologyExist() ) {
			String etymology_from = this.itemDS.getStringValueAt(row, "ETYMOLOGY_FROM");
			// The column holds several related codes separated by "|", split here into a vector.
			MyVector v = MyUtil.myTokenize(etymology_from, "|", true);
			return v;
		} else {
			MyVector v = new MyVector();
			return v;
		}
		
	}
	
	public MyVector getEtymologyTo(String strong) throws Throwable {
		
		int row = this.lookupDictID(strong);
	  return this.getEtymologyTo(row);
	  
	}
	
	public MyVector getEtymologyTo(int row) {
		
		if ( row == -1 ) {
			MyVector v = new MyVector();
			return v;
		}
		
		if ( isEtymologyExist() ) {
			String etymology_to = this.itemDS.getStringValueAt(row, "ETYMOLOGY_TO");
			MyVector v = MyUtil.myTokenize(etymology_to, "|", true);
			return v;
		} else {
			MyVector v = new MyVector();
			return v;
		}
		
	}
	
	public int lookupDictID(String prefix) throws Throwable {
		
		return lookupDictID(prefix, false);
		
	}
	
	public int lookupDictID(String prefix, 
													boolean closest) throws Throwable {

		return lookupDictID(prefix, closest, true); 
													
	}
	
	/**
	 * The result is an item or commentary row index, or -1 when nothing matches.
	 */
	public int lookupDictID(String prefix, 
													boolean closest, boolean withWordStartCheck) throws Throwable {
										
		// Null or blank input returns -1 at once.
		if ( prefix != null ) prefix = prefix.trim();
		if ( MyUtil.isEmpty(prefix) ) return -1;
		
		// A bare "H" or "G" means the first entry and is rewritten as "H1" or "G1".
		if ( this.isHebrew() && "H".equalsIgnoreCase(prefix) ) 
			prefix = "H1";
		if ( this.isGreek() && "G".equalsIgnoreCase(prefix) )
			prefix = "G1";
		
		// The key stays a String unless the numeric display-code path below turns it into an
		// Integer; by default from and to cover every item row.
		Object key = prefix;
		String numberStr = prefix;
		int from = 0;
		int to = this.itemDS.getRowCount()-1;
		// In a mixed file with Greek starting at row 5000, "G12" searches key 12 from row 5000 and
		// "H7" searches key 7 up to row 4999; a letter the file lacks sets both bounds to -2,
		// outside any row index.
		if ( this.isDisplayCode() && this.isDictCodeNumericalDataType() ) {
			if ( this.isHebrewOrGreek() ) {
				if (numberStr.toUpperCase().startsWith("H")) {
					numberStr = numberStr.substring(1);
					if ( this.isHebrew() ) {
						if ( this.greekDictStartID != -1 ) to = this.greekDictStartID - 1;
					} else {
						from = -2;
						to = -2;
					}
				} else if (numberStr.toUpperCase().startsWith("G")) {
					numberStr = numberStr.substring(1);
					if ( this.isGreek() ) {
						from = this.greekDictStartID;
					} else {
						from = -2;
						to = -2;
					}
				} else {
					// In a Hebrew/Greek file, a code with no H or G letter becomes -1; in other
					// numeric files the whole text is converted.
					numberStr = "-1";
				}
			}
			
			int number = MyUtil.stringToInt(numberStr);
			key = new Integer(number);
		}
		
		int row = -1;
		
		if ( this.isCommentary() ) {
			
			VerseParam verseParam = new VerseParam();
			// The text is parsed as a verse reference; if no book number results, the book name is
			// looked up instead.
			verseParam.setVerseParamText((String)key, true);
			MyVerseDbComparator comparator = new MyVerseDbComparator();
					
			if ( verseParam.book == 0 ) {
				verseParam.book = MyBookUtil.searchInBookHashMap(((String)key).trim());
			}

			if ( verseParam.book > 0 ) {
				
				// A reference missing its chapter or verse forces a closest search, so the nearest
				// entry of that book or chapter is found.
				if ( verseParam.chapter == 0 || verseParam.verse == 0 ) {
					closest = true;
				}
				
				row = MyUtil.binaryFind(this.commentaryDS, this.commentaryDS.getColumnNumber("BOOK"), verseParam, false, closest, comparator, from, to);
			}
			
			if ( row != -1 && row <= this.itemDS.getRowCount()-1 ) {
			
				// A closest match may land one row off the wanted book or chapter, so row+1 and
				// then row-1 are tried; if neither matches, the result is -1.
				if ( closest ) {
					
					boolean isOk = true;
					int book = commentaryDS.getIntegerValueAt(row, "BOOK");
					if ( verseParam.book > 0 && book != verseParam.book ) {
						isOk = false;
						if ( row + 1 <= this.itemDS.getRowCount()-1 ) {
							book = commentaryDS.getIntegerValueAt(row + 1, "BOOK");
							if ( verseParam.book > 0 && book == verseParam.book ) {
								isOk = true;
								row++;
							}
						}
						if ( !isOk && row-1 >= 0 && row-1 <= this.itemDS.getRowCount()-1 ) {
							book = commentaryDS.getIntegerValueAt(row-1, "BOOK");
							if ( verseParam.book > 0 && book == verseParam.book ) {
								isOk = true;
								row--;
							}
						}
					}
					
					if ( !isOk ) {
						row = -1;
					}
					
					isOk = true;
					if ( row != -1 && row <= this.itemDS.getRowCount()-1 ) {
						int chapter = commentaryDS.getIntegerValueAt(row, "CHAPTER");
						if ( verseParam.chapter > 0 && chapter != verseParam.chapter ) {
							isOk = false;
							if ( row + 1 <= this.itemDS.getRowCount()-1 ) {
								book = commentaryDS.getIntegerValueAt(row + 1, "BOOK");
								chapter = commentaryDS.getIntegerValueAt(row + 1, "CHAPTER");
								if ( verseParam.book > 0 && book == verseParam.book && 
									   verseParam.chapter > 0 && chapter == verseParam.chapter
								) {
									isOk = true;
									row++;
								}
							}
							if ( !isOk && row-1 >= 0 && row-1 <= this.itemDS.getRowCount()-1 ) {
								book = commentaryDS.getIntegerValueAt(row - 1, "BOOK");
								chapter = commentaryDS.getIntegerValueAt(row - 1, "CHAPTER");
								if ( verseParam.book > 0 && book == verseParam.book && 
									   verseParam.chapter > 0 && chapter == verseParam.chapter
								) {
									isOk = true;
									row--;
								}
							}
						}
					}
					
					if ( !isOk ) {
						row = -1;
					}
					
					// On a verse mismatch, the code walks back to the earliest row in the same
					// chapter whose verse is still after the target, then takes the row before it
					// if that row's verse is below the target.
					if ( row != -1 && row <= this.itemDS.getRowCount()-1 ) {
						int verse = commentaryDS.getIntegerValueAt(row, "VERSE");
						if ( verseParam.verse > 0 && verse != verseParam.verse ) {
							
							// step back to the first entry of the chapter that is still after the wanted verse
							int i = row;
							// For target 3:5 over entries 3:1, 3:4, 3:8 and 3:9, a landing on 3:9
							// walks back through 3:8, stops at 3:4 and returns it, the entry
							// covering verse 5.
							int chapter = 0;
							for ( i = row; i >= 0; i--) {
								book = commentaryDS.getIntegerValueAt(i, "BOOK");
								chapter = commentaryDS.getIntegerValueAt(i, "CHAPTER");
								verse = commentaryDS.getIntegerValueAt(i, "VERSE");
								if ( !(book == verseParam.book && chapter == verseParam.chapter && verse > verseParam.verse) )
									break;
								row = i;
							}
							
							if ( book == verseParam.book && chapter == verseParam.chapter && verse < verseParam.verse ) {
								row = i;
							}
							
						}
					}
					
				}
			
			} else 
				row = -1;
				
		} else { // not commentary

			// Text keys without display code search the wordscript column, by binary search when
			// codes are sorted and by linear find otherwise.
			if ( key instanceof String ) {

				if ( !this.isDisplayCode() ) {
						
					if ( this.isDictCodeSorted() ) {					
						MyDbSearchComparator comparator = getComparator();
						row = MyUtil.binaryFind(this.itemDS, this.ITEM_WORDSCRIPT, key, false, closest, comparator, from, to);
					} else {
						row = MyUtil.find(this.itemDS, this.ITEM_WORDSCRIPT, key, false, closest, null, from, to);
					}
					
					if ( row != -1 && row <= this.itemDS.getRowCount()-1 ) {
						// The match is accepted when either string is a case-insensitive prefix of
						// the other, so "ABR" and "Abrahams" both accept "Abraham"; any other
						// match becomes -1.
						if ( withWordStartCheck ) {
							String wordStr = this.itemDS.getStringValueAt(row, this.ITEM_WORDSCRIPT);
							if ( wordStr.toUpperCase().startsWith(((String)key).toUpperCase()) ||
									 ((String)key).toUpperCase().startsWith(wordStr.toUpperCase()) ) {
								//ok
							} else {
								row = -1;
							}
						}
					} else {
						row = -1;
					}
					
				} else { // key is String && displayCode
					
					// Non-numeric Hebrew/Greek codes are compared with the Strong comparator on
					// the code column; other coded files use the general comparator or a linear
					// find.
					if ( !this.isDictCodeNumericalDataType() && isHebrewOrGreek() ) {
						MyStrongComparator comparator = getStrongComparator();
						row = MyUtil.binaryFind(this.itemDS, this.ITEM_CODE, key, false, closest, comparator, from, to);
					} else {
						if ( this.isDictCodeSorted() ) {
							MyDbSearchComparator comparator = getComparator();
							row = MyUtil.binaryFind(this.itemDS, this.ITEM_CODE, key, false, closest, comparator, from, to);
						} else {
							row = MyUtil.find(this.itemDS, this.ITEM_CODE, key, false, closest, null, from, to);
						}
					}
					
				}
				
			} else {
				
				// Integer keys need an exact match on the code column; a file with no code column
				// returns -1.
				if ( this.ITEM_CODE != -1 ) {
					closest = false; // the value can be only one (not several similar values)
					row = MyUtil.binaryFind(this.itemDS, this.ITEM_CODE, key, false, closest, null, from, to);
					if ( row != -1 && row <= this.itemDS.getRowCount()-1 ) {
						//ok
					} else {
						row = -1;
					}
				} else {
					//No ITEM_CODE column
				}
				
			}
			
		}
				 
	  return row;
	  
	}
	
	/**
	 * Commentary rows put "Book chapter:verse" in wordscript and no code; other rows carry the
	 * code (null without a code column) and the wordscript.
	 */
	public MyDictParam getDictParam(int row) throws Throwable {
		
		MyDictParam dictParam = new MyDictParam();
		dictParam.dictType = this.getDictModuleCode();
		dictParam.id = row;
								
		if ( this.isCommentary() ) {
			
			Integer book = (Integer) this.commentaryDS.getIntegerValueAt(row, "BOOK");
			Integer chapter = (Integer) this.commentaryDS.getIntegerValueAt(row, "CHAPTER");
			Integer verse = (Integer) this.commentaryDS.getIntegerValueAt(row, "VERSE");
			dictParam.wordscript = MyBookUtil.getBookName(book.intValue())+" "+chapter+":"+verse;
			
		} else {
			
			dictParam.code = null;
			if ( this.ITEM_CODE != -1 ) {
				dictParam.code = this.itemDS.getValueAt(row, ITEM_CODE);
			}
			dictParam.wordscript = this.itemDS.getStringValueAt(row, ITEM_WORDSCRIPT);
			
		}
		

		return dictParam;
				
	}
	
	/**
	 * A linear, case-insensitive search on NAME; the row index returned is the file id that
	 * getImageContent expects.
	 */
	public int getFileId(String name) throws Throwable {
		if ( this.fileDS == null ) return -1;
		if ( name == null ) return -1;
		for (int i = 0; i < this.fileDS.getRowCount(); i++) {
			String fileNameInDs =	(String) this.fileDS.getStringValueAt(i, "NAME");
			if ( name.equalsIgnoreCase(fileNameInDs) ) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Expects fileContentDS to be present whenever fileDS is, and file_id to be a row from
	 * getFileId.
	 */
	public byte[] getImageContent(int file_id) throws Throwable {
		if ( this.fileDS == null ) return null;
		byte[] content = (byte[]) this.fileContentDS.getValueAt(file_id, "CONTENT");
		return content;
	}
	
}
