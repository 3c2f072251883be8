/*
 * Abstract base for module databases: subclasses supply named parameters through getDbParameter
 * and row-based item access, and this class turns those parameters into module metadata with
 * fallback defaults. Text lookups usually try a key suffixed with "_" plus the upper-cased current
 * language code first, then the bare key. Structure version, name, delimiter sets, default font
 * and chapter separator are cached in fields after the first lookup, and only the structure
 * version can be cleared again. Item navigation works on row indexes in the range 0 to
 * getItemRowCount()-1 and uses -1 to mean no row.
 */
package com.zalmelin.db;

import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;

public abstract class MyDb {
  private String struVersion;
  private String moduleName;
  private boolean moduleMessageWasDisplayed = false;
  private boolean moduleDefaultFontWasDisplayed = false;
  private String nonSearchableDelimsStr;
  private String searchableDelimsStr;
  private String delimsStr;
  private String defaultFontName;
  private String bibleRefChapterSeparator;
  public String fileName;
  public MyDb(){}
  /**
   * Returns null when the module does not define paramId; the getters below depend on that null to
   * pick their defaults, and each casts the result to the type it expects, so a parameter stored
   * with another type throws ClassCastException.
   */
  public abstract Object getDbParameter(String paramId) throws Throwable;
  public abstract void close() throws Throwable;
  /**
   * Passes -1 as the length limit to the two-argument overload.
   */
  public String getDbItemDescription(int item_id) throws Throwable {
    return getDbItemDescription(item_id,-1);
  }
  public abstract String getDbItemDescription(int item_id,int maxLength) throws Throwable;
  public abstract int convertItemIndexToId(int itemIndex) throws Throwable;  
  public abstract int convertItemIdToIndex(int item_id) throws Throwable;  
  
  /**
   * Reads STRU_VERSION once and caches it, falling back to "1.0"; the cache stays until
   * initStruVersion clears it.
   */
  public String getStruVersion() throws Throwable {
    if (struVersion==null) {
      struVersion= (String) getDbParameter("STRU_VERSION");
      if (struVersion==null) {        
        struVersion= "1.0";
      }  
    }
    return struVersion;
  }
  /**
   * Clears the cache so the next getStruVersion call reads the parameter again.
   */
  public void initStruVersion() throws Throwable {
    struVersion= null;
  }
  
  public String getModuleCode() throws Throwable {
      return getDbModuleCode();
  }
  /**
   * Tries MODULE_NAME with the language suffix (e.g. "MODULE_NAME_HU" when the current code is
   * "hu"), then plain MODULE_NAME, then the name MyModule gives for the module code, and finally
   * "". The "" is cached too, so later calls run none of these lookups.
   */
  public String getModuleName() throws Throwable {
  	if (moduleName==null) {
  	  String sufix= "_"+MyLanguageUtil.getCurLanguageCode().toUpperCase();
  	  moduleName= (String) getDbParameter("MODULE_NAME"+sufix);
  	  if (moduleName==null) {
  	  	moduleName= (String) getDbParameter("MODULE_NAME");
  	  }
      if (moduleName==null) {
        MyModule myModule= new MyModule(getModuleCode());      
  	  	moduleName= myModule.moduleName;
  	  }
  	  if (moduleName==null) {
  	        moduleName= "";
  	  }
  	}
  	return moduleName;
  }
  /**
   * Never returns null: an absent SW_MODULE_TYPE becomes "STRONG" for DICT_TYPE "Strong_HU", or ""
   * otherwise, and "SHAREWARE" is reported as "STRONG".
   */
  public String getSharewareType() throws Throwable {
    String retval= (String) getDbParameter("SW_MODULE_TYPE");
    if (retval==null) {
      String dictType= (String) getDbParameter("DICT_TYPE");
      if ("Strong_HU".equals(dictType)) {
        retval= "STRONG";
      }
    }
    if (retval==null) {
      retval= "";
    }
    if ("SHAREWARE".equals(retval)) {
      retval="STRONG";
    }
    return retval;
  }
  public String getSharewareName() throws Throwable {
    String sufix= "_"+MyLanguageUtil.getCurLanguageCode().toUpperCase();
    String retval= (String) getDbParameter("SW_MODULE_NAME"+sufix);
    if (retval==null) {
      retval= (String) getDbParameter("SW_MODULE_NAME");
    }
    // Without a stored name, a fixed name is picked from DICT_TYPE; a REF_TYPE of "RefNave" or
    // "RefKG" then replaces that pick with a Hungarian or English text chosen by the current
    // language code.
    if (retval==null) {
      String dictType= (String) getDbParameter("DICT_TYPE");
      if ("Strong_HU".equals(dictType)) {
        retval= "\u00dajsz\u00f6vets\u00e9gi \u00d3g\u00f6r\u00f6g-Magyar Sz\u00f3t\u00e1r";
      } else if ("Strong_HU_HEB".equals(dictType)) {
        retval= "\u00d3sz\u00f6vets\u00e9gi \u00d3h\u00e9ber-Magyar Sz\u00f3t\u00e1r";
      } else if ("Strong_EN".equals(dictType)||"Strong".equals(dictType)) {
        retval= "Greek-Hungarian Strong dictionary plug-in";
      }
      String refType= (String) getDbParameter("REF_TYPE");
      if ("RefNave".equals(refType)||"RefKG".equals(refType)) {
      	if (MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase("hu")) {
          retval= "Kereszthivatkoz\u00e1s Rendszer";
      	} else {
          retval= "Cross Reference System";
      	}
      }
    }
    // If still unset, the shareware type string itself serves as the name.
    if (retval==null) {
      retval= getSharewareType();
    }
    if (retval==null) {
      retval= "";
    }
    return retval;
  }
  public String getSharewareText() throws Throwable {
    String sufix= "_"+MyLanguageUtil.getCurLanguageCode().toUpperCase();
    String retval= (String) getDbParameter("SW_MODULE_TEXT"+sufix);
    if (retval==null) {
      retval= (String) getDbParameter("SW_MODULE_TEXT");
    }
    if (retval==null) {
      String dictType= (String) getDbParameter("DICT_TYPE");
      if ("Strong_HU".equals(dictType)) {
        retval= "E modul megv\u00e1s\u00e1rl\u00e1s\u00e1val lehet t\u00e1mogatni a j\u00f6v\u0151beni fejleszt\u00e9seket.";
      } else if ("Strong_EN".equals(dictType)||"Strong".equals(dictType)) {
          retval= "You may support the future development with buying this module.";
      }
    }
    if (retval==null) {
      retval= "";
    }
    return retval;
  }
  /**
   * Any non-empty type from getSharewareType counts as shareware.
   */
  public boolean isSharewareModule() throws Throwable {
    String shareware= getSharewareType();      
    if (shareware==null || "".equals(shareware)) {
      return false;
    } else {
      return true;
    }
  }
  /**
   * Defaults to 15 days when SW_MODULE_DAYS is absent.
   */
  public int getSharewareUnregDays() throws Throwable {
    Integer retval= (Integer) getDbParameter("SW_MODULE_DAYS");
    if (retval==null) {
      return 15; 
    }
    return retval.intValue();
  }
  public String getModuleVersion() throws Throwable {
    String retval= (String) getDbParameter("VERSION");
    if (retval==null) {
      retval= "1.0";
    }
    return retval;
  }
  public String getModuleMessage() throws Throwable {
    String sufix= "_"+MyLanguageUtil.getCurLanguageCode().toUpperCase();
    String retval= (String) getDbParameter("MESSAGE"+sufix);
    if (retval==null) {
      retval= (String) getDbParameter("MESSAGE");
    }
    return retval;
  }
  public boolean isModuleMessageAlwaysVisible() throws Throwable {
    Boolean retval= (Boolean) getDbParameter("MESSAGE_ALWAYS_VISIBLE");
    if (retval==null) {
      retval= new Boolean(false);
    }
    return retval.booleanValue();
   }
  /**
   * On Android and iOS the platform-specific parameter decides; elsewhere MIN_PROGRAM_VERSION
   * does, and every variant defaults to "1.0".
   */
  public String getModuleMinimumProgramVersion() throws Throwable {
    if (BibleUtil.isAndroid()) {
      return getModuleMinimumAndroidProgramVersion();
    }
    if (BibleUtil.isIOS()) {
      return getModuleMinimumIOSProgramVersion();
    }
    String retval= (String) getDbParameter("MIN_PROGRAM_VERSION");
    if (retval==null) {
      retval= "1.0";
    }
    return retval;
  }
  public String getModuleMinimumAndroidProgramVersion() throws Throwable {
    String retval= (String) getDbParameter("MIN_ANDROID_PROGRAM_VERSION");
    if (retval==null) {
      retval= "1.0";
    }
    return retval;
  }
  public String getModuleMinimumIOSProgramVersion() throws Throwable {
    String retval= (String) getDbParameter("MIN_IOS_PROGRAM_VERSION");
    if (retval==null) {
      retval= "1.0";
    }
    return retval;
  }
  /**
   * An explicit COPY_MAX_COUNT wins; without it shareware modules get 100 and others -1.
   */
  public int getModuleCopyMaxCount() throws Throwable {
    Integer retval= (Integer) getDbParameter("COPY_MAX_COUNT");
    if (retval==null) {
      if (isSharewareModule()) {
        return 100;
      } else {
        return -1;        
      }
    }
    return retval.intValue();
  }
  /**
   * Same pattern as the copy count: the stored value, else 30 for shareware, else -1.
   */
  public int getModuleCopyFromLength() throws Throwable {
    Integer retval= (Integer) getDbParameter("COPY_FROM_LENGTH");
    if (retval==null) {
      if (isSharewareModule()) {
        return 30;
      } else {
        return -1;        
      }
    }
    return retval.intValue();
  }
  public int getModuleCopyStrongMaxCount() throws Throwable {
    Integer retval= (Integer) getDbParameter("COPY_STRONG_MAX_COUNT");
    if (retval==null) {
        return -1;        
    }    
    return retval.intValue();
  }
  public String getLanguage() throws Throwable {
    String retval= (String) getDbParameter("LANGUAGE");
    if (retval==null) {
    	retval= "en"; //for modules without LANGUAGE parameter
      // Dictionary modules backed by SQL fall back to the locale language instead of "en".
      if (this instanceof MyDictDbSQL) {
        retval= MyLanguageUtil.getLocaleLanguage();
      }
    }
    return retval;
  }
  /**
   * Tries the language-suffixed LICENSE_TEXT, then plain LICENSE_TEXT, then the LICENCE_TEXT key;
   * the result is null if none of the three is set.
   */
  public String getLicenseText() throws Throwable {
    String sufix= "_"+MyLanguageUtil.getCurLanguageCode().toUpperCase();
    String retval= (String) getDbParameter("LICENSE_TEXT"+sufix);
    if (retval==null) {
      retval= (String) getDbParameter("LICENSE_TEXT");
    }
    if (retval!=null) {
      return retval;
    }
    return (String) getDbParameter("LICENCE_TEXT");
  }
  /**
   * Cached on first call; the built-in default is used only when NON_SEARCHABLE_DELIMS is absent.
   */
  public String getNonSearchableDelimsStr() throws Throwable {
    if (nonSearchableDelimsStr==null) {
      nonSearchableDelimsStr= (String) getDbParameter("NON_SEARCHABLE_DELIMS");
      if (nonSearchableDelimsStr==null) {
        nonSearchableDelimsStr= " ,.;/\\+%=|$#&@*\r\n\t\u00a0";
      }
    }     
    return nonSearchableDelimsStr;
  }
  public String getSearchableDelimsStr() throws Throwable {
    if (searchableDelimsStr==null) {
      searchableDelimsStr= (String) getDbParameter("SEARCHABLE_DELIMS");
      if (searchableDelimsStr==null) {
        searchableDelimsStr= "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387";
      }
    } 
    return searchableDelimsStr;
  }
  /**
   * The two getters run only to fill their cache fields, and their exceptions are printed instead
   * of thrown, so this method declares nothing. A set that failed adds "" to the joined string,
   * and that partial result is then cached for good.
   */
  public String getDelimsStr() {
    if (delimsStr==null) {
      try { getNonSearchableDelimsStr(); } catch (Throwable th) { MyUtil.printStackTrace(th); }
      try { getSearchableDelimsStr();    } catch (Throwable th) { MyUtil.printStackTrace(th); }
      delimsStr= (nonSearchableDelimsStr==null ? "" : nonSearchableDelimsStr)+(searchableDelimsStr==null ? "" : searchableDelimsStr);
    }
    return delimsStr;
  }
  /**
   * Drops every character found in the joined delimiter set; with the defaults, "a,b-c" becomes
   * "abc" because ',' is in the non-searchable set and '-' is in the searchable set. A null s
   * throws NullPointerException.
   */
  public String getStringWithoutDelims(String s) throws Throwable {
    int len= s.length();
    StringBuilder word= new StringBuilder(len);
    for (int i=0; i< len;   i++) {
      char ch= s.charAt(i);
      if (-1 != getDelimsStr().indexOf(ch)) {
        continue; // delimiter char
      }
      word.append(ch);
    }
    return word.toString();
  }
  /**
   * Passes only a space as the trim set to MyUtil.trim.
   */
  public String trimWithDelims(String s) {
    return MyUtil.trim(s," ",true,true);     
  }
  /**
   * Cached on first call; "" means the module names no font.
   */
  public String getDefaultFontName() throws Throwable {
    if (defaultFontName==null) {
      defaultFontName= (String) getDbParameter("DEFAULT_FONT_NAME");
      if (defaultFontName==null) {
        defaultFontName= "";
      }
    }
    return defaultFontName;
  }
  /**
   * Cached on first call; "" means the module sets no separator.
   */
  public String getBibleRefChapterSeparator() throws Throwable {
    if (bibleRefChapterSeparator==null) {
      bibleRefChapterSeparator= (String) getDbParameter("BIBLE_REF_CHAPTER_SEPARATOR");
      if (bibleRefChapterSeparator==null) {
        bibleRefChapterSeparator= "";
      }
    }
    return bibleRefChapterSeparator;
  }  
  
  /**
   * Per-instance flags with which callers record that the module message or default font has
   * already been shown for this database object.
   */
  public boolean isModuleMessageWasDisplayed() {
    return moduleMessageWasDisplayed;
  }
  
  public void setModuleMessageWasDisplayed(boolean b) {
    moduleMessageWasDisplayed= b;
  }
  public boolean isModuleDefaultFontWasDisplayed() {
	    return moduleDefaultFontWasDisplayed;
	  }
  public void setModuleDefaultFontWasDisplayed(boolean b) {
	  moduleDefaultFontWasDisplayed= b;
  }  
  /**
   * Picks the code getter by runtime subtype, checking bible, dictionary, reference and audio in
   * that order, and returns null for any other subclass.
   */
  public String getDbModuleCode() throws Throwable {
	    if (this instanceof MyBibleDb) {
	      return ((MyBibleDb)this).getBibleModuleCode();
	    } else if (this instanceof MyDictDb) {
		      return ((MyDictDb)this).getDictModuleCode();
	    } else if (this instanceof MyRefDb) {
		      return ((MyRefDb)this).getRefModuleCode();
		    } else if (this instanceof MyAudioDb) {
			      return ((MyAudioDb)this).getAudioModuleCode();
	    }
	    return null;
  }
	  	  
  public abstract int getItemRowCount() throws Throwable;
  public abstract int getItemMaxId() throws Throwable;
  public abstract MyDbItem getDbItem(int rowIndex) throws Throwable;
  public abstract void searchingFillHashMap(MyHashMap hash, int searchLevel, int itemId) throws Throwable;
  public abstract void search(MySearchParam par, MySearchKey[] searchKeys) throws Throwable;
  /**
   * Only the lower bound is checked: 0 becomes -1, and an index past the end is simply decremented
   * without consulting the row count.
   */
  public int getPrevItemIndex(int rowIndex) {
    rowIndex--;
    if (rowIndex<0) {
      rowIndex= -1;
    }
    return rowIndex;
  }
  /**
   * With 10 rows, 8 gives 9 and 9 gives -1, because the row count is read on each call.
   */
  public int getNextItemIndex(int rowIndex) throws Throwable {
    rowIndex++;
    if (rowIndex>=getItemRowCount()) {
      rowIndex= -1;
    }
    return rowIndex;
  }
  /**
   * Valid means 0 <= rowIndex < getItemRowCount().
   */
  public boolean isValidItemIndex(int rowIndex) throws Throwable {
    if (rowIndex<0) {
      return false;
    }
    if (rowIndex>=getItemRowCount()) {
      return false;
    }
    return true;
  }
  
}
