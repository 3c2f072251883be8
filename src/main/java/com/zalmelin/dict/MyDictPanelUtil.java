/*
 * Helpers for a dictionary panel. They build the Swing character and paragraph attribute sets used
 * to draw entries, based on per-module font settings. They also pick which dictionary module
 * should answer a lookup, move the panel's tabs to a module, and render one entry into the panel's
 * text pane as either a styled document or HTML. All state lives on the wrapped panel: its
 * attribute fields, tabbed pane, result list, and text pane with its last shown parameters.
 * fillDictWithThisId calls initDictStyleConstants before formatting, so the attribute sets match
 * the module being drawn; getDefaultFontASet reads one of those sets and so depends on it having
 * run. The two lookup entry points end either by selecting an entry in the result list or by
 * writing a key into the search field.
 */
package com.zalmelin.dict;

import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.highlight.MyHighlightPosObj;
import com.zalmelin.highlight.MyHighlightType;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyHTMLDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.EditorKit;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Keeps no state of its own beyond the panel reference; every method reads and writes fields of
 * that panel.
 */
public class MyDictPanelUtil {

	/**
	 * Panel whose attribute fields, tabs, result list and text pane these methods change; set once
	 * in the constructor.
	 */
	MyDictPanel myDictPanel;

	public MyDictPanelUtil(MyDictPanel myDictPanel) {

	  this.myDictPanel=myDictPanel;
	}

	/**
	 * Rebuilds each dictionary attribute set on the panel from the font settings for one module
	 * code, adding inc to every font size. A null dict falls back to the selected tab's
	 * dictionary; if there is none, the empty code is used, which increaseDictStyleConstants
	 * treats as the shared setting. Each field gets a new SimpleAttributeSet object, so text
	 * already styled with an old set keeps its old look. Example: a stored DICT_WORD size of 12
	 * with inc 2 gives the word attribute size 14.
	 */
	public void initDictStyleConstants(MyDictDb dict,int inc) throws Throwable {

	  String dictType = null;

	if (dict == null) {
	  dict = getSelectedDict();
	}
	if (dict == null) dictType = "";
	else {

	  dictType = dict.getDictModuleCode();
	}

	  myDictPanel.dictStrongCodeAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictStrongCodeAttr,BibleUtil.fontProperty.getForeground("DICT_STRONG", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictStrongCodeAttr,BibleUtil.fontProperty.getFontStyle("DICT_STRONG", dictType));

	  StyleConstants.setFontFamily(myDictPanel.dictStrongCodeAttr,BibleUtil.fontProperty.getFontName("DICT_STRONG", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictStrongCodeAttr, BibleUtil.fontProperty.getFontStyle("DICT_STRONG", dictType));
	  StyleConstants.setFontSize(myDictPanel.dictStrongCodeAttr,BibleUtil.fontProperty.getFontSize("DICT_STRONG", dictType)+inc);

	  myDictPanel.dictWordAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictWordAttr,BibleUtil.fontProperty.getForeground("DICT_WORD", dictType));
	  StyleConstants.setFontFamily(myDictPanel.dictWordAttr,BibleUtil.fontProperty.getFontName("DICT_WORD", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictWordAttr,BibleUtil.fontProperty.getFontStyle("DICT_WORD", dictType));
	  StyleConstants.setFontSize(myDictPanel.dictWordAttr,BibleUtil.fontProperty.getFontSize("DICT_WORD", dictType)+inc);

	  myDictPanel.dictHebrewWordAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictHebrewWordAttr,BibleUtil.fontProperty.getForeground("DICT_HEBREW_WORD", dictType));
	  StyleConstants.setFontFamily(myDictPanel.dictHebrewWordAttr,BibleUtil.fontProperty.getFontName("DICT_HEBREW_WORD", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictHebrewWordAttr,BibleUtil.fontProperty.getFontStyle("DICT_HEBREW_WORD",dictType));
	  StyleConstants.setFontSize(myDictPanel.dictHebrewWordAttr,BibleUtil.fontProperty.getFontSize("DICT_HEBREW_WORD",dictType)+inc);

	  myDictPanel.dictGreekWordAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictGreekWordAttr, BibleUtil.fontProperty.getForeground("DICT_GREEK_WORD", dictType));
	  StyleConstants.setFontFamily(myDictPanel.dictGreekWordAttr, BibleUtil.fontProperty.getFontName("DICT_GREEK_WORD", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictGreekWordAttr,BibleUtil.fontProperty.getFontStyle("DICT_GREEK_WORD", dictType));
	  StyleConstants.setFontSize(myDictPanel.dictGreekWordAttr,BibleUtil.fontProperty.getFontSize("DICT_GREEK_WORD", dictType)+inc);

	  myDictPanel.dictHebrewTransliterationAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictHebrewTransliterationAttr,BibleUtil.fontProperty.getForeground("DICT_HEBREW_TRANSLITERATION", dictType));
	  StyleConstants.setFontFamily(myDictPanel.dictHebrewTransliterationAttr,BibleUtil.fontProperty.getFontName("DICT_HEBREW_TRANSLITERATION", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictHebrewTransliterationAttr,BibleUtil.fontProperty.getFontStyle("DICT_HEBREW_TRANSLITERATION", dictType));
	  StyleConstants.setFontSize(myDictPanel.dictHebrewTransliterationAttr,BibleUtil.fontProperty.getFontSize("DICT_HEBREW_TRANSLITERATION", dictType)+inc);

	  myDictPanel.dictGreekTransliterationAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictGreekTransliterationAttr,BibleUtil.fontProperty.getForeground("DICT_GREEK_TRANSLITERATION", dictType));
	  StyleConstants.setFontFamily(myDictPanel.dictGreekTransliterationAttr,BibleUtil.fontProperty.getFontName("DICT_GREEK_TRANSLITERATION", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictGreekTransliterationAttr,BibleUtil.fontProperty.getFontStyle("DICT_GREEK_TRANSLITERATION", dictType));
	  StyleConstants.setFontSize(myDictPanel.dictGreekTransliterationAttr,BibleUtil.fontProperty.getFontSize("DICT_GREEK_TRANSLITERATION", dictType)+inc);

	  myDictPanel.dictDescriptionAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictDescriptionAttr,BibleUtil.fontProperty.getForeground("DICT_DESCRIPTION", dictType));
	  StyleConstants.setFontFamily(myDictPanel.dictDescriptionAttr,BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictDescriptionAttr,BibleUtil.fontProperty.getFontStyle("DICT_DESCRIPTION", dictType));
	  StyleConstants.setFontSize(myDictPanel.dictDescriptionAttr,BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION", dictType)+inc);

	  // Copies the description font and color but takes the background from the SEARCH setting
	  // under the empty code, so matched text stands out from normal description text.
	  myDictPanel.searchDictDescriptionAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.searchDictDescriptionAttr,BibleUtil.fontProperty.getForeground("DICT_DESCRIPTION", dictType));
	  StyleConstants.setBackground(myDictPanel.searchDictDescriptionAttr,BibleUtil.fontProperty.getBackground("SEARCH", ""));

	  StyleConstants.setFontFamily(myDictPanel.searchDictDescriptionAttr,BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", dictType));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.searchDictDescriptionAttr,BibleUtil.fontProperty.getFontStyle("DICT_DESCRIPTION",dictType));
	  StyleConstants.setFontSize(myDictPanel.searchDictDescriptionAttr,BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION",dictType)+inc);

	  // Reference text takes the Bible book color and Bible font from the shared settings, but its
	  // size comes from this module's description size, so it lines up with the text around it;
	  // underline sets it apart.
	  myDictPanel.dictRefAttr = new SimpleAttributeSet();
	  StyleConstants.setForeground(myDictPanel.dictRefAttr, BibleUtil.fontProperty.getForeground("BIBLE_BOOK", ""));
	  StyleConstants.setFontFamily(myDictPanel.dictRefAttr, BibleUtil.fontProperty.getFontName("BIBLE", ""));
	  BibleUtil.styleConstantsSetFontStyle(myDictPanel.dictRefAttr, BibleUtil.fontProperty.getFontStyle("BIBLE", ""));
	  StyleConstants.setFontSize(myDictPanel.dictRefAttr, BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION", dictType)+inc);
	  StyleConstants.setUnderline(myDictPanel.dictRefAttr, true);

	  // Paragraph indents and spacing are fixed and depend neither on inc nor on the module.
	  myDictPanel.dictParAttr = new SimpleAttributeSet();
	  StyleConstants.setLeftIndent(myDictPanel.dictParAttr, 5.0f);
	  StyleConstants.setRightIndent(myDictPanel.dictParAttr, 5.0f);
	  StyleConstants.setSpaceAbove(myDictPanel.dictParAttr, 5.0f);

	}


	/**
	 * Changes the stored sizes of the seven dictionary font keys by inc. It does this first for
	 * the empty code, then for each loaded module. Index -1 stands for the empty code; its
	 * DICT_STRONG size acts as the guard, and the method returns before writing anything when
	 * growing from above 70 or shrinking from below 8. Example: at 71 with inc 1 nothing changes,
	 * while at 70 every key grows by one. Only stored settings change; the panel's attribute sets
	 * show the new sizes after initDictStyleConstants runs again.
	 */
	public void increaseDictStyleConstants(int inc) throws Throwable{

	  for (int i = -1; i < MyDbUtil.dictV.size(); i++) {
	    MyDictDb dict=null;
	    String dictType = null;
	    if (i == -1) {
	      dictType = "";
	      if (inc>0) {
	        if (BibleUtil.fontProperty.getFontSize("DICT_STRONG",dictType)>70) return;
	      } else {
	        if (BibleUtil.fontProperty.getFontSize("DICT_STRONG",dictType)<8) return;
	      }
	    } else {
	      dict=(MyDictDb)MyDbUtil.dictV.get(i);
	      if (dict==null) dictType=""; else dictType=dict.getDictModuleCode();
	    }

	    // A module's own size is changed only when that module has its own font set up; modules
	    // without one are left alone. The empty code is always changed.
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_STRONG",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_STRONG",dictType,BibleUtil.fontProperty.getFontSize("DICT_STRONG",dictType)+inc);
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_WORD",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_WORD",dictType,BibleUtil.fontProperty.getFontSize("DICT_WORD",dictType)+inc);
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_HEBREW_WORD",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_HEBREW_WORD",dictType,BibleUtil.fontProperty.getFontSize("DICT_HEBREW_WORD",dictType)+inc);
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_GREEK_WORD",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_GREEK_WORD",dictType,BibleUtil.fontProperty.getFontSize("DICT_GREEK_WORD",dictType)+inc);
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_HEBREW_TRANSLITERATION",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_HEBREW_TRANSLITERATION",dictType,BibleUtil.fontProperty.getFontSize("DICT_HEBREW_TRANSLITERATION",dictType)+inc);
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_GREEK_TRANSLITERATION",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_GREEK_TRANSLITERATION",dictType,BibleUtil.fontProperty.getFontSize("DICT_GREEK_TRANSLITERATION",dictType)+inc);
	    if (BibleUtil.fontProperty.isInitializedFont("DICT_DESCRIPTION",dictType)||("".equals(dictType))) BibleUtil.fontProperty.setFontSize("DICT_DESCRIPTION",dictType,BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION",dictType)+inc);

	  }
	}

  /**
   * Maps the active tab to its dictionary through the tab's type code. Returns null when no tab is
   * selected.
   */
  public MyDictDb getSelectedDict() throws Throwable{


	  MyTabbedPanePanel panel = myDictPanel.getSelectedTabbedPanel();
	  if (panel!=null) {
	    MyDictDb dict=MyDbUtil.getDictDb(panel.type);
	    return dict;
	  }

	  return null;
	}

  /**
   * Same as the two-argument form, with the result list cleared.
   */
  public void setSelectedDict(String dictType) throws Throwable{
	  setSelectedDict(dictType,true);
	}

  /**
   * Selects the first tab whose type equals dictType, skipping null tabs and tabs with no type.
   * Nothing happens when dictType is null or no tab matches. stateChangedActions(false) runs once
   * for the match, even when that tab was already selected.
   */
  public void setSelectedDict(String dictType,boolean withResultClear) throws Throwable{

	  if (dictType==null) return;

	  int size = myDictPanel.dictTabbedPane.getTabCount();
	  for (int i = 0; i < size; i++) {
	    MyTabbedPanePanel panel = myDictPanel.getTabbedPanel(i);
	    if (panel == null) continue;
	    if (panel.type==null) continue;
	    if (dictType.equals(panel.type)) {
	      if (myDictPanel.dictTabbedPane.getSelectedIndex() != i) {
	        // The listener is switched off around setSelectedIndex so the programmatic switch does
	        // not trigger its handling; the explicit call below does that work once instead.
	        myDictPanel.dictTabbedPaneChangeListener.enabled=false;
	        myDictPanel.dictTabbedPane.setSelectedIndex(i);
	        myDictPanel.dictTabbedPaneChangeListener.enabled=true;
	      }
	      if (withResultClear) myDictPanel.clearResults();

	      myDictPanel.dictTabbedPaneChangeListener.stateChangedActions(false);
	      break;
	    }
	  }

	}

  /**
   * Picks the dictionary that should answer a lookup of value in categoryType. With no category,
   * the selected dictionary wins. For STRONG, WORD and CMT, a module named in the system data
   * properties is tried first, and a "-" setting means no dictionary at all. An empty setting, an
   * unloaded module, or a Strong module lacking needed etymology falls through to the wider search
   * in getSuitableDict2.
   */
  public MyDictDb getSuitableDict(String categoryType, Object value, boolean needEtymology) throws Throwable {

	  MyDictDb dict = getSelectedDict();

	  if (categoryType==null && dict!=null) {

	    return dict;
	  }

	  if ("STRONG".equals(categoryType)) {
	    if (value!=null && (value instanceof String)) {
	      String segeds = (String)value;
	      // The letter prefix of the Strong code chooses between the Greek and Hebrew settings; a
	      // code starting with neither letter goes straight to getSuitableDict2.
	      if (segeds.toUpperCase().startsWith("G")) {
	        segeds = BibleUtil.sysDataProperties.getProperty("DICTIONARY_SELECTION_GREEK1", "");
	        if (!MyUtil.isEmpty(segeds)) {
	        if ("-".equals(segeds)) return null;
	        dict= MyDbUtil.getDictDb(segeds);
	        if (dict!=null) {
	          int dictID = dict.lookupDictID((String)value);
	          // If the configured module lacks the code, the search ends with null and no other
	          // module is tried. Example: "G123" missing from the configured Greek module returns
	          // null.
	          if (dictID==-1) {
	            return null;
	          } else {
	            if (needEtymology==false) {
	              return dict;
	            } else {
	              if (dict.isEtymologyExist()) return dict;
	            }
	          }
	        }
	        }
	      } else
	      if (segeds.toUpperCase().startsWith("H")) {
	        segeds = BibleUtil.sysDataProperties.getProperty("DICTIONARY_SELECTION_HEBREW1","");
	        if (!MyUtil.isEmpty(segeds)) {
	        if ("-".equals(segeds)) return null;
	        dict= MyDbUtil.getDictDb(segeds);
	        if (dict!=null) {
	          int dictID = dict.lookupDictID((String)value);
	          if (dictID==-1) {
	            return null;
	          } else {
	            if (needEtymology==false) {
	              return dict;
	            } else {
	              if (dict.isEtymologyExist()) return dict;
	            }
	          }
	        }
	        }
	      }
	    }
	  } else
	  if ("WORD".equals(categoryType)) {
	    if (value!=null && (value instanceof String)) {
	      // Unlike STRONG, the configured WORD module is returned without checking that it holds
	      // the value, and is returned as getDictDb gives it, even when null.
	      String segeds = BibleUtil.sysDataProperties.getProperty("DICTIONARY_SELECTION_WORD1","");
	      if (!MyUtil.isEmpty(segeds)) {
	        if ("-".equals(segeds)) return null;
	        dict= MyDbUtil.getDictDb(segeds);
	        return dict;
	      }
	    }
	  } else
	  if ("CMT".equals(categoryType)) {
	    if (value!=null && (value instanceof String)) {
	      // Same rule as WORD: the configured module is returned without checking the value.
	      String segeds = BibleUtil.sysDataProperties.getProperty("DICTIONARY_SELECTION_CMT1","");
	      if (!MyUtil.isEmpty(segeds)) {
	        if ("-".equals(segeds)) return null;
	        dict= MyDbUtil.getDictDb(segeds);
	        return dict;
	      }
	    }
	  }

	  return getSuitableDict2(categoryType, value, needEtymology);
	}

  /**
   * Searches the loaded dictionaries in three passes of widening scope and returns the first that
   * has categoryType. Pass one needs the module flagged in dictVisibleV and in the current
   * language. Pass two drops the language check, and pass three also drops the visibility check.
   * In every pass index -1 tries the selected dictionary before the list, so it wins when several
   * fit. When nothing matches, the selected dictionary is returned, even if its category differs
   * or it is null.
   */
  private MyDictDb getSuitableDict2(String categoryType, Object value, boolean needEtymology) throws Throwable {

    MyDictDb dict = getSelectedDict();

    if (categoryType==null) {

      return dict;
    }

    boolean dictTypeSelected;

    String dictCategoryType;

    int dictID;

    // visible dictionaries in the current language
    for (int i = -1; i < MyDbUtil.dictV.size(); i++) {
      if (i == -1) {
        dict = getSelectedDict();
        if (dict == null) {
          continue;
        }
        // The selected dictionary counts as visible even if its own flag in dictVisibleV is false.
        dictTypeSelected = true;
      } else {
        dict = (MyDictDb) MyDbUtil.dictV.get(i);
        if (dict == null) {
          continue;
        }
        // dictVisibleV is read with the same index as dictV, so the two lists must stay in the
        // same order and length.
        dictTypeSelected = (Boolean) MyDbUtil.dictVisibleV.get(i);
      }

      dictCategoryType = dict.getDictCategoryType();
      if (dictTypeSelected) {
        if (categoryType.equals(dictCategoryType)) {
          if (MyLanguageUtil.getCurLanguageCode().equals(((MyDb)dict).getLanguage()) ) {
            // Only STRONG string values are checked for presence. For any other category, the
            // first module of that category is taken whether or not it holds the value.
            if ("STRONG".equals(categoryType) && (value!=null) && (value instanceof String)) {
              dictID = dict.lookupDictID((String)value);
              // A module without the code, or one without etymology when etymology is needed, does
              // not return, and the loop moves on to the next module.
              if (dictID==-1) continue;
              if (needEtymology==false) {
                return dict;
              } else {
                if (dict.isEtymologyExist()) {
                  return dict;
                }
              }
            } else {
              return dict;
            }
          }
        }
      }
    }

    // visible dictionaries in any language
    for (int i = -1; i < MyDbUtil.dictV.size(); i++) {
      if (i == -1) {
        dict = getSelectedDict();
        if (dict == null) {
          continue;
        }
        dictTypeSelected = true;
      } else {
        dict = (MyDictDb) MyDbUtil.dictV.get(i);
        if (dict == null) {
          continue;
        }
        dictTypeSelected = (Boolean) MyDbUtil.dictVisibleV.get(i);
      }

      dictCategoryType = dict.getDictCategoryType();
      if (dictTypeSelected) {
        if (categoryType.equals(dictCategoryType)) {
          if ("STRONG".equals(categoryType) && (value!=null) && (value instanceof String)) {
            dictID = dict.lookupDictID((String)value);
            if (dictID==-1) continue;
            if (needEtymology==false) {
              return dict;
            } else {
              if (dict.isEtymologyExist()) {
                return dict;
              }
            }
          } else {
            return dict;
          }
        }
      }
    }

    // any dictionary of the category
    for (int i = -1; i < MyDbUtil.dictV.size(); i++) {
      // This pass ignores both visibility and language, so a hidden dictionary can still answer
      // when no visible one fits.
      if (i == -1) {
        dict = getSelectedDict();
        if (dict == null) {
          continue;
        }
      } else {
        dict = (MyDictDb) MyDbUtil.dictV.get(i);
        if (dict == null) {
          continue;
        }
      }

      dictCategoryType = dict.getDictCategoryType();
      if (categoryType.equals(dictCategoryType)) {
        if ("STRONG".equals(categoryType) && (value!=null) && (value instanceof String)) {
          dictID = dict.lookupDictID((String)value);
          if (dictID==-1) continue;
          if (needEtymology==false) {
            return dict;
          } else {
            if (dict.isEtymologyExist()) {
              return dict;
            }
          }
        } else {
          return dict;
        }
      }
    }

    // Reached only when no pass returned. The result may belong to another category or be null.
    dict = getSelectedDict();

	  return dict;

	}

  /**
   * Default font with color included.
   */
  public SimpleAttributeSet getDefaultFontASet() throws Throwable {

    return getDefaultFontASet(true);
  }

  /**
   * Builds a new attribute set from the description font family and size that
   * initDictStyleConstants last set on the panel. With withColor, it also copies the description
   * color and the program's default background. Callers get a separate object they can change
   * without touching the panel's own attribute.
   */
  public SimpleAttributeSet getDefaultFontASet(boolean withColor) throws Throwable {
    SimpleAttributeSet defaultFontASet = new SimpleAttributeSet();

    // default font
    StyleConstants.setFontFamily(defaultFontASet,StyleConstants.getFontFamily(myDictPanel.dictDescriptionAttr));
    StyleConstants.setFontSize(defaultFontASet,StyleConstants.getFontSize(myDictPanel.dictDescriptionAttr));
    if (withColor) {
    StyleConstants.setForeground(defaultFontASet,StyleConstants.getForeground(myDictPanel.dictDescriptionAttr));
    StyleConstants.setBackground(defaultFontASet,FontProperty.getProgramDefaultBackground());
    }
    return defaultFontASet;
  }

  /**
   * Returns an empty string for a null set. Paired with getEndHTMLofSimpleAttributeSet, it lets a
   * caller wrap any text in the font of the given set as start, text, end.
   */
  public String getStartHTMLofSimpleAttributeSet(SimpleAttributeSet defaultFontASet) throws Throwable {
    if (defaultFontASet==null) return "";

    // "|" marks where the text goes; the part before it is the start html
    StringBuilder defaultFontHtmlSB = new StringBuilder();
    MyBibleDictTextFormatParent.addHtml(defaultFontHtmlSB, "|",
                                        defaultFontASet, null,false,true,true,true);
    int defaultFontHtmlSBPos = defaultFontHtmlSB.indexOf("|");
    String str = defaultFontHtmlSB.substring(0,defaultFontHtmlSBPos);
    return str;
  }

  /**
   * Counterpart of getStartHTMLofSimpleAttributeSet. It renders the same marker with the same
   * flags and keeps what follows the marker, i.e. the closing part. Returns an empty string for a
   * null set.
   */
  public String getEndHTMLofSimpleAttributeSet(SimpleAttributeSet defaultFontASet) throws Throwable {
    if (defaultFontASet==null) return "";

    // "|" marks where the text goes; the part after it is the end html
    StringBuilder defaultFontHtmlSB = new StringBuilder();
    MyBibleDictTextFormatParent.addHtml(defaultFontHtmlSB, "|",
                                        defaultFontASet, null,false,true,true,true);
    int defaultFontHtmlSBPos = defaultFontHtmlSB.indexOf("|");
    String str = defaultFontHtmlSB.substring(defaultFontHtmlSBPos+1);
    return str;
  }


  /**
   * Resolves a code to an entry id in the given module and renders it. If the module is unknown or
   * code is not a String, the id last shown in the pane is reused, so the current entry is drawn
   * again. A code the module does not contain gives -1, which empties the pane.
   */
  public void fillDictWithThisId(Object code, String dictType, MySearching searching) throws Throwable {


    int dictIndex = myDictPanel.dictTextPane.lastDictParam.id;
    MyDictDb dict = MyDbUtil.getDictDb(dictType);


    if ((dict != null) && (code instanceof String)) {
      dictIndex = dict.lookupDictID((String) code);
    }

    fillDictWithThisId(dictIndex, dictType, searching);
  }

  /**
   * Renders entry dictID of module dictType into the text pane. It saves pending edits and checks
   * the module code, switching tabs if needed. It then rebuilds the styles and skips the rest when
   * the same parameters are already shown. Otherwise it formats the entry into a styled document
   * or an HTML string, applies stored highlights, and refreshes the history, search and undo
   * buttons. A negative id or no selected dictionary leaves the pane empty.
   */
  public void fillDictWithThisId(int dictID, String dictType, MySearching searching) throws Throwable {
    // Saved first so edits in the entry being left are kept even on the early returns below.
    myDictPanel.dictTextPane.saveContent();


    if (dictID < 0) {
      myDictPanel.dictTextPane.setTextEmpty();
      return;
    }

    // dict Type
    if (dictType != null) {
      // An unknown module code is treated as null, which keeps the current tab and renders from
      // the selected dictionary.
      if (!MyDbUtil.dictCodeV.contains(dictType)) {
        dictType = null;
      }
    }

    MyDictDb dict = getSelectedDict();
    if (dict == null) {
      myDictPanel.dictTextPane.setTextEmpty();
      return;
    }

    if (dictType != null) {
      if (!dict.getDictModuleCode().equals(dictType)) {
        myDictPanel.dictTabbedPaneChangeListener.enabled=false;
        setSelectedDict(dictType);
        myDictPanel.dictTabbedPaneChangeListener.enabled=true;
        dict = getSelectedDict();

        // reload items
        myDictPanel.searchResultListModel.setDataStore((MyDb)dict, null);
        myDictPanel.searchResultListScrollPane.setViewportView(myDictPanel.searchResultList);
      }
    } else {
      dictType = dict.getDictModuleCode();
    }

    // HTML dictionaries are rendered as an HTML string through the HTML editor kit, and all others
    // as a styled document. On Android a note panel always uses the styled document.
    boolean toDoc = true;
    if (dict.isHtmlText()) {
      toDoc = false;
    }

    if (BibleUtil.isAndroid()) {
      if (myDictPanel.isNote) toDoc = true;
    }

    // An offset of 0 rebuilds the panel's attributes with this module's stored sizes before the
    // formatter reads them.
    initDictStyleConstants(dict, 0);

    MyDictParam dictParam2 = dict.getDictParam(dictID);
    // The search is attached before comparing with the last shown parameters. When they are equal
    // and no redraw was forced, nothing is drawn again.
    dictParam2.tag1 = searching;

    if (myDictPanel.dictTextPane.lastDictParam.equals(dictParam2) && myDictPanel.dictTextPane.forceRedraw == false) {

      return;
    }

    // Reset here so one forced redraw does not force later ones.
    myDictPanel.dictTextPane.forceRedraw = false;

    boolean isDict = false;
    if (myDictPanel.dictTextPane==myDictPanel.dictTextPane) {
      isDict = true;
    }


    myDictPanel.dictSearchAnalyzerButton.setEnabled(true);
    myDictPanel.dictEtymologyAnalyzerButton.setEnabled(true);

    MyDbItem myDbItem = ((MyDb)dict).getDbItem(dictID);

    Object code2 = myDbItem.getCode();
    String wordscript2 = myDbItem.getName();

    // The last shown parameters are updated before formatting, so the next equality check and
    // later history entries refer to this entry.
    myDictPanel.dictTextPane.lastDictParam.id = dictID;
    myDictPanel.dictTextPane.lastDictParam.code = code2;
    myDictPanel.dictTextPane.lastDictParam.wordscript = wordscript2;
    myDictPanel.dictTextPane.lastDictParam.dictType = dict.getDictModuleCode();
    myDictPanel.dictTextPane.lastDictParam.tag1 = searching;
    SimpleAttributeSet par0Attr = myDictPanel.dictParAttr;

    MyDocument doc = null;
    MyHTMLDocument htmlDoc = null;

    // The current document is reused when it already has the needed kind. Otherwise a new one is
    // filled first, and the editor kit and document are swapped in afterwards.
    boolean isNeedNewEditorKit = false;
    if (toDoc) {
      if (myDictPanel.dictTextPane.getDocument() instanceof MyDocument) {
        doc = (MyDocument) myDictPanel.dictTextPane.getDocument();
      } else {
        doc = new MyDocument();
        isNeedNewEditorKit = true;
      }
    } else {
      if (myDictPanel.dictTextPane.getDocument() instanceof MyHTMLDocument) {
        htmlDoc = (MyHTMLDocument) myDictPanel.dictTextPane.getDocument();
      } else {
        htmlDoc = new MyHTMLDocument();
        isNeedNewEditorKit = true;
      }
    }

    if (toDoc) {
      try {
        // Old content is removed, and the inserts that follow are batched and applied together by
        // processBatchUpdates below.
        doc.remove(0, doc.getLength());
      } catch (BadLocationException e) {
        e.printStackTrace();
      }

      doc.batchInit(500);

          SimpleAttributeSet par00Attr = (SimpleAttributeSet)par0Attr.copyAttributes();
          StyleConstants.setSpaceAbove(par00Attr, -5.0f);
          doc.insertString(0,"",null);

    }


    StringBuilder htmlSB = new StringBuilder();

    SimpleAttributeSet defaultFontASet = getDefaultFontASet();

    MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel,dict,searching);

    myDictTextFormat.doc = doc;

    // Entries from MyDictDbSQL dictionaries are formatted without header text.
    if (dict instanceof MyDictDbSQL) {
       myDictTextFormat.includeHeaderText = false;
    }

    myDictTextFormat.dictText(toDoc, dictID, 0, defaultFontASet);

    if (toDoc == false) {
      htmlSB.append(myDictTextFormat.htmlSB);
    }


    if (toDoc) {
      doc.addLineEnd();

      doc.processBatchUpdates();

      // Guards the empty document, where getLength() - 1 would be -1.
      if (doc.getLength() > 0) {
      doc.insertString(doc.getLength() - 1, " ", null);
      }

      if (isNeedNewEditorKit) {
        EditorKit kit = new StyledEditorKit();
        myDictPanel.dictTextPane.setEditorKit(kit);
        myDictPanel.dictTextPane.setDocument(doc);
      }
    } else {
      if (isNeedNewEditorKit) {
        MyHTMLEditorKit kit = new MyHTMLEditorKit(myDictPanel.dictTextPane);
        myDictPanel.dictTextPane.setEditorKit(kit);
        myDictPanel.dictTextPane.setDocument(htmlDoc);
      }

      // For SQL-backed notes, editing and the edit listener are off while setText loads the HTML,
      // so the load is not reported as an edit; both are turned back on afterwards.
      if (myDictPanel.isNote) {
        if (dict instanceof MyDictDbSQL) {
          myDictPanel.dictTextPane.setEditable(false);
          myDictPanel.dictTextPane.setEditListener(false);
        }
      }

      HTMLEditorKit kit = (HTMLEditorKit) myDictPanel.dictTextPane.getEditorKit();

      // set style sheet
      int defFontSize = StyleConstants.getFontSize(myDictPanel.dictDescriptionAttr);

      StyleSheet styleSheet = htmlDoc.getStyleSheet();
      // The kit's own style sheet is linked in so its base rules still apply alongside the size
      // rules added next.
      styleSheet.addStyleSheet(kit.getStyleSheet()); // add original style

      styleSheet.addRule("body {font-size: " + defFontSize + "pt; }");
      styleSheet.addRule("h1 {font-size: " + (defFontSize * 2) + "pt; }");
      styleSheet.addRule("h2 {font-size: " + ((int)(defFontSize * 1.5)) + "pt; }");
      styleSheet.addRule("h3 {font-size: " + ((int)(defFontSize * 1.17)) + "pt; }");
      styleSheet.addRule("h4 {font-size: " + (defFontSize * 1) + "pt; }");
      styleSheet.addRule("h5 {font-size: " + ((int)(defFontSize * 0.83)) + "pt; }");
      styleSheet.addRule("h6 {font-size: " + ((int)(defFontSize * 0.75)) + "pt; }");

      styleSheet.addRule("p {font-size: " + (defFontSize * 1) + "pt; }");

      myDictPanel.dictTextPane.setText(htmlSB.toString());

      // Only SQL-backed notes stay editable; every other case ends read-only.
      if (myDictPanel.isNote) {
        if (dict instanceof MyDictDbSQL) {
          myDictPanel.dictTextPane.setEditable(true);
          myDictPanel.dictTextPane.setEditListener(true);
        } else {
          myDictPanel.dictTextPane.setEditable(false);
        }
      } else {
        myDictPanel.dictTextPane.setEditable(false);
      }
    }

    // highlight
    MyVector highlightTypeV = MyHighlight.getModuleHighlights((MyDb)dict, dictID, dictID, -1, false, true);

    if ((highlightTypeV != null) && (highlightTypeV.size() > 0)) {
      DefaultStyledDocument doc2 = (DefaultStyledDocument) myDictPanel.dictTextPane.getDocument();

      for (int i = 0; i < highlightTypeV.size(); i++) {
        // change font style for selected Text
        MyHighlightType highlightType = (MyHighlightType) highlightTypeV.get(i);

        int pos = highlightType.pos;
        int pos_end = highlightType.pos_end;

        MyHighlightPosObj startHighlightPos = myDictPanel.dictTextPane.convertHighlightWordToSelectionPos(pos);
        MyHighlightPosObj endHighlightPos = myDictPanel.dictTextPane.convertHighlightWordToSelectionPos(pos_end);

        SimpleAttributeSet attr = MyHighlight.getHighlightAttributes(
            null,
            highlightType.highlight_type,
            highlightType.highlight_value);

        // One is added so the character at the end offset is included. Example: offsets 10 to 14
        // style 5 characters.
        doc2.setCharacterAttributes(
            startHighlightPos.selectionPos,
            endHighlightPos.selectionPos - startHighlightPos.selectionPos + 1,
            attr,
              false);// existing attributes are kept

      }
    }

    // Paragraph attributes are replaced over the whole styled document, so every paragraph gets
    // the panel's indents and spacing whatever the formatter set.
    if (toDoc) {
      int length = myDictPanel.dictTextPane.getDocument().getLength();
      ((MyDocument)myDictPanel.dictTextPane.getDocument()).setParagraphAttributes(0, length, myDictPanel.dictParAttr, true);

    }

    // Clears any selection and puts the caret at the start of the entry.
    myDictPanel.dictTextPane.select(0,0);


    if (isDict) {
      myDictPanel.initDictHistoryButtons();
    }

    if (searching != null && myDictPanel != null) {
      myDictPanel.initSearchFindButtons();
    }

    // For SQL-backed notes, the freshly loaded text is marked unchanged and the undo history is
    // reset, so the load itself cannot be undone. The changed flag is cleared again in a task
    // handed to MyUtil.post; that later run overrides the flag if work from the load set it.
    if (myDictPanel.isNote) {
      if (dict instanceof MyDictDbSQL) {
        myDictPanel.dictTextPane.setChanged(false);

        myDictPanel.initUndoRedoButton();

        myDictPanel.dictTextPane.resetUndoManager();

        MyUtil.post(new Runnable() {
          public void run() {
            myDictPanel.dictTextPane.setChanged(false);
          }
        });
      }
    }
  }

  /**
   * Looks up the trimmed search field text in the selected dictionary. It clears results and
   * normalizes accents for the dictionary's language, then upper-cases the key; an empty key stops
   * after clearing. When the search list is not displayed, a match is selected in the result list
   * and the previous entry is pushed to history. On a miss, the pane is emptied and the list
   * scrolled without selecting. dictListLookupAll runs at the end unless the method returned
   * early.
   */
  public void dictResultListLookup() throws Throwable {

    String keysStr = myDictPanel.searchTextField.getText();
    keysStr = keysStr.trim();
    MyDictDb dict = getSelectedDict();

    if (dict == null) {
      return;
    }

    myDictPanel.clearResults();

    String tempStr;
    tempStr = keysStr;
    String lang = ((MyDb) getSelectedDict()).getLanguage();

    tempStr = MySearching.fixAccents(lang, tempStr);

    if (!keysStr.equals(tempStr)) {
      keysStr = tempStr;
      final String final_keysStr = keysStr;

      // The field is updated later through MyUtil.post, while this method goes on at once with the
      // normalized key.
      MyUtil.post(new Runnable() {
            public void run() {
              try {
                // listener disabled so setting the text does not trigger a new lookup
                myDictPanel.dictTextFieldDocumentListener.enabled = false;
                myDictPanel.searchTextField.setMyText(final_keysStr);
                myDictPanel.dictTextFieldDocumentListener.enabled = true;
              } catch (Throwable e) {
                MyUtil.msgError(e);
              }
            }
          }
          );
    }

    keysStr = keysStr.toUpperCase();

    if ("".equals(keysStr)) {
      return;
    }

    if (myDictPanel.isDisplaySearchList() == false) {
      myDictPanel.searchResultList.clearSelection();

      int startID = dict.lookupDictID(keysStr, true);

      if (startID != -1) {
        // List positions are not entry ids, so the id is converted to a list index before
        // selecting.
        int index = ((MyDb)dict).convertItemIdToIndex(startID);
        myDictPanel.searchResultList.setSelectedIndex(index);
        myDictPanel.searchResultList.ensureIndexIsVisible(index);

        // save old dict history state
        myDictPanel.dictTextPane.addHistory(myDictPanel.dictTextPane.lastDictParam);

      } else {
        // The pane is emptied here, so the next fillDictWithThisId must draw even when its
        // parameters equal the last ones.
        myDictPanel.dictTextPane.forceRedraw = true;

        myDictPanel.searchResultList.clearSelection();

        if (myDictPanel.searchResultListModel.getDb()!=null && myDictPanel.searchResultListModel.getDb().getItemRowCount() != 0) {
          myDictPanel.searchResultList.ensureIndexIsVisible(0);
        }

        myDictPanel.dictTextPane.setTextEmpty();

        if (dict instanceof MyDictDbFile) {
          // Only file dictionaries get this second lookup variant, and it only scrolls the list
          // without selecting anything.
          startID = ((MyDictDbFile)dict).lookupDictID(keysStr, true, false);

          if (startID != -1) {
            int index = ((MyDb)dict).convertItemIdToIndex(startID);
            myDictPanel.searchResultList.ensureIndexIsVisible(index);
          }
        }
      }
    }

    myDictPanel.dictListLookupAll();
  }


  /**
   * Prepares a lookup of key by choosing a dictionary and writing the key into the search field. A
   * Strong number forces the STRONG category. The selected dictionary is kept only when its
   * category matches and, for STRONG, its Hebrew or Greek side fits the key. Otherwise the panel
   * supplies a suitable one and its tab is selected. For CMT and WORD, an exact miss is retried
   * with the second lookup form, and the key is replaced by that entry's lookup code and shown in
   * a toast.
   */
  public void dictLookupBySetText(String category, String key) throws Throwable {
    // check if strongs
    if (BibleUtil.isStrongNumber(key)) {
      category = "STRONG";
    }

    MyDictDb dict2 = getSelectedDict();

    // check if valid for Strongs (Greek/Hebrew)
    if (category != null && dict2!=null) {
      String category2 = (dict2).getDictCategoryType();
      if (!category.equals(category2)) {
        dict2=myDictPanel.getSuitableDict(category, key);
      } else {
        if (key!=null && "STRONG".equals(category)) {
          if (key.toUpperCase().startsWith("H")) {
            // Keys starting with H need a Hebrew dictionary; every other Strong key needs a Greek
            // one.
            if (dict2!=null && !dict2.isHebrew()) dict2=null;
          } else {
            if (dict2!=null && !dict2.isGreek()) dict2=null;
          }
        }
      }
    }

    // Also reached when category is null or no dictionary was selected.
    if (dict2 == null) {
      dict2=myDictPanel.getSuitableDict(category, key);
    }

    if (dict2!=null) {
      myDictPanel.setSelectedDict(dict2.getDictModuleCode());
    }

      // Only commentary dictionaries get the retry for CMT keys.
      if ("CMT".equals(category) && dict2!=null && dict2.isCommentary()) {
        int testIndex = dict2.lookupDictID(key);
        if (testIndex==-1) {
          testIndex = dict2.lookupDictID(key,true);
          if (testIndex!=-1) {
            key=dict2.getDictLookupCodeStr(testIndex);
            MyUtil.myToast(key);
          }
        }
      }

      if ("WORD".equals(category) && dict2!=null) {
        int testIndex = dict2.lookupDictID(key);
        if (testIndex==-1) {
          testIndex = dict2.lookupDictID(key,true);
          if (testIndex!=-1) {
            key=dict2.getDictLookupCodeStr(testIndex);
            MyUtil.myToast(key);
          }
        }
      }


    // The field's document listener is normally enabled, so writing the key here is what starts
    // the actual lookup.
    myDictPanel.searchTextField.setMyText(key);

  }

}
