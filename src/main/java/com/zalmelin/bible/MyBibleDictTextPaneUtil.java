/*
 * Builds the interactive layer of a Bible or dictionary text pane: HTML tooltip bubbles, the
 * right-click popup menu, the word or Strong number under a caret offset, Strong-number hit lists
 * for a verse, and what a mouse click does. Each of getToolTipText, beforeCreateDefaultPopupMenu
 * and lookupMouseClicked starts by building a MyTextInfo for the mouse point through getMyInfo. It
 * then branches on which attribute vectors that object holds: Strong, morph, dictionary reference,
 * footnote, Bible reference, source object, and so on. getMyAttributeValues decodes those
 * attribute values, either from a plain attribute or from the NAME or HREF of an HTML anchor.
 * getTextAtCursor scans the document left and right from an offset to cut out one word or one
 * Strong number. Shared state is the pane held by each instance and a static counter that limits
 * one click hint to the first three showings.
 */
package com.zalmelin.bible;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItemSQL;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.MyVerseDbComparator;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.dialogs.MyNoteAddDialog;
import com.zalmelin.dialogs.MyTranslateDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatHtmlTag;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHtmlAttributeSetParser;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyReturn;
import com.zalmelin.util.MyReturnInteger;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

/**
 * Helper bound to one MyBibleDictTextPane. Every instance method reads that pane's panels and
 * flags (isBible, isBubbleDialog, isNote, popupMenu) to decide what to show or do. The static
 * methods take everything they need as arguments.
 */
public class MyBibleDictTextPaneUtil {
	
	/**
	 * The pane whose document, panels and popup menu the instance methods work on. It is set once
	 * in the constructor and never replaced.
	 */
	MyBibleDictTextPane myBibleDictTextPane;
	
	public MyBibleDictTextPaneUtil(MyBibleDictTextPane myBibleDictTextPane0) {
		myBibleDictTextPane = myBibleDictTextPane0;
	}
	
	/**
	 * Each getMyInfo overload creates a new MyTextInfo for the pane and runs the matching myInit
	 * overload. Nothing is cached, so two calls give two separate objects.
	 */
	public  MyTextInfo getMyInfo() throws Throwable {
		MyTextInfo myTextInfo = new MyTextInfo(myBibleDictTextPane);
		myTextInfo.myInit();
		return myTextInfo;
	}

	/**
	 * Variant for a mouse point. The tooltip, popup and click handlers all go through the
	 * point-based overloads.
	 */
	public  MyTextInfo getMyInfo(Point point) throws Throwable {
		MyTextInfo myTextInfo = new MyTextInfo(myBibleDictTextPane);
		myTextInfo.myInit(point);
		return myTextInfo;
	}

	/**
	 * fromSelection is passed to myInit. The popup menu passes true and the tooltip and click
	 * handlers pass false.
	 */
	public  MyTextInfo getMyInfo(Point point, boolean fromSelection) throws Throwable {
		MyTextInfo myTextInfo = new MyTextInfo(myBibleDictTextPane);
		myTextInfo.myInit(point, fromSelection);
		return myTextInfo;
	}

	/**
	 * Variant that starts from explicit caret dot and mark offsets instead of a screen point.
	 */
	public  MyTextInfo getMyInfo(int caretDot, int caretMark) throws Throwable {
		MyTextInfo myTextInfo = new MyTextInfo(myBibleDictTextPane);
		myTextInfo.myInit(caretDot, caretMark);
		return myTextInfo;
	}
		
	/**
	 * Decides whether a bubble may appear (lehet), then delegates. Three steps set lehet in order:
	 * a visible popup menu turns it off, then the panel's bubble setting can turn it off, then a
	 * held Shift, Ctrl or Alt flips whatever value it has. For example, with bubbles switched off
	 * in the panel, holding Shift while hovering turns lehet back to true. Because the flip comes
	 * last, a modifier also flips the popup-visible case.
	 */
	public String getToolTipText(MouseEvent e) throws Throwable {
		boolean lehet = true;
		if (myBibleDictTextPane.popupMenu != null 
				&& myBibleDictTextPane.popupMenu.isVisible()
				) {
			lehet = false;
		}
		if (myBibleDictTextPane.isBible) {
			if (!myBibleDictTextPane.myPanels.myBiblePanel.displayBibleBubble) {
				lehet = false;
			}
		} else {
			// A dictionary-style pane with no dictionary panel returns null at once, before any
			// MyTextInfo is built.
			if (myBibleDictTextPane.myPanels.myDictPanel == null) {
				return null;
			}
			if (!myBibleDictTextPane.myPanels.myDictPanel.displayDictBubble) {
				lehet = false;
			}
		}
		
		// The modifiers come from the focus manager's last recorded key event, not from the mouse
		// event, so a key pressed before the mouse moved still counts.
		int lastKeyModifiers = BibleUtil.zalmeLin.myFocusManager.lastKeyModifiers;
		// SHIFT / CTRL / ALT inverts the bubble setting
		if ((lastKeyModifiers & InputEvent.SHIFT_MASK) != 0
				|| (lastKeyModifiers & InputEvent.CTRL_MASK) != 0
				|| (lastKeyModifiers & InputEvent.ALT_MASK) != 0
				) {
			lehet = ! lehet;
		}
		
		//
		Point point = new Point(e.getX(), e.getY()); 
		// fromSelection is false here, so the info describes the point under the mouse rather than
		// a selection.
		MyTextInfo myTextInfo = getMyInfo(point, false);
		return getToolTipText(myTextInfo, lehet);
	}

	/**
	 * Applies the registration rules and the per-attribute overrides to lehet, then builds the
	 * bubble. The registration check is skipped only for a Strong attribute on a Bible that names
	 * a default Strong dictionary type. Otherwise, outside the shareware registration mode,
	 * bubbles are turned off. The later overrides for source objects, footnotes and Bible
	 * references inside a bubble dialog come after that check, so they win over it.
	 */
	public String getToolTipText(MyTextInfo myTextInfo, boolean lehet) throws Throwable {
		// DISPLAY TOOLTIP BUBBLE
		boolean check = true;
		MyBibleDb bible = myTextInfo.bible;
		if (myTextInfo.isFromStrong() 
				&& bible != null 
				&& !MyUtil.isEmpty(bible.getDefaultStrongDictType())) {
			// Skipping the check here keeps Strong bubbles available even when the registration
			// mode below would turn bubbles off.
			check = false;
		}
		if (check) {
			if (!MyRegUtil.isPrgRegModeShareware()) {
				lehet = false;
			}
		}
		// Source-object and footnote bubbles are forced on, even when the user setting or a
		// modifier key turned bubbles off.
		if (myTextInfo.isFromSourceobj() || myTextInfo.isFromFootnote()) {
			lehet = true;
		}
		// Inside a bubble dialog, hovering a Bible reference always opens a nested bubble, so
		// references can be followed from one bubble to the next.
		if (myBibleDictTextPane.isBubbleDialog && (myTextInfo.isFromBibleRef() || myTextInfo.isFromBibleRefExtended())) {
			lehet = true;
		}
		
		// A null return means no tooltip is shown.
		if (!lehet) return null;
		
		//
		return getToolTipText2(myTextInfo);
	}

	/**
	 * Concatenates one HTML section for each kind of attribute that MyTextInfo found, in a fixed
	 * order: Strong, morph, dictionary reference, footnote, opened cross-reference, Bible
	 * reference, extended reference, verse name or commentary, source object, then plain word.
	 * Most sections add a "<br><br>" separator only when text already exists. The result is
	 * wrapped in html and body tags, or is null when empty, and is also stored in tooltipStr. A
	 * Throwable is reported through msgError, and whatever retStr holds at that moment is returned
	 * without the html wrapper.
	 */
	public static String getToolTipText2(MyTextInfo myTextInfo) throws Throwable {
		String retStr = "";
		try {
			//
			int frameWidth = BibleUtil.zalmeLin.getWidth();
			// Wrap width in characters, passed to every dictText call and line tokenizer. For
			// example, a 1024-pixel-wide main frame gives 90 and a 700-pixel frame gives 70.
			int charWidth = 70;
			if (frameWidth > 800) {
				charWidth = 90;
			}
			
			//
			MyDictPanel myDictPanel = myTextInfo.myBibleDictTextPane.myPanels.myDictPanel; 
			// A Bible-only panel set has no dictionary panel, so the main reader's dictionary
			// panel is borrowed for lookups and styles.
			if (myDictPanel == null) {
				//  from Bible panel
				myDictPanel = BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel;
			}

			//
			if (myTextInfo.strongAttrValueV.size() != 0) {

				// Strong prefix
				boolean lehet = false;
				// The "(word, number)" prefix is shown when the hovered text differs from the
				// first Strong value and is not purely numeric, or when there are two or more
				// Strong values. For example, caret text "beginning" with values [H7225] gives
				// "(beginning, H7225)". Caret text "H7225" with the single value H7225 gives no
				// prefix.
				if (myTextInfo.caretText != null && !myTextInfo.caretText.equals(myTextInfo.strongAttrValueV.get(0))) {
					if (!MyUtil.isNumberString(myTextInfo.caretText)) {
						lehet = true;
					}
				}
				if (myTextInfo.strongAttrValueV.size() >= 2) {
					lehet = true;
				}
				
				if (lehet) {
					if (!"".equals(retStr)) {
						retStr += "<br><br>";
					}
					retStr += "(";
					int count = 0;
					// Index -1 stands for the hovered word itself and indexes from 0 onward stand
					// for the Strong values. Empty words are skipped before count is checked, so
					// no stray comma appears.
					for (int i = -1; i < myTextInfo.strongAttrValueV.size(); i++) {
						String word = "";
						if (i == -1) {
							if (myTextInfo.caretText != null && !myTextInfo.caretText.equals(myTextInfo.strongAttrValueV.get(0))) {
								if (!MyUtil.isNumberString(myTextInfo.caretText)) {
									word = myTextInfo.caretText;
								}
							}
						} else {
							word = (String) myTextInfo.strongAttrValueV.get(i);
						}
						if (MyUtil.isEmpty(word)) continue;
						if (count != 0) {
							retStr += ", ";
						}
						//
						BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
						// The shared dictWordAttr is cloned so that the DICTREF key and the
						// underline are added only to this copy. The DICTREF key turns the word
						// into a dictionary link when the HTML is rendered.
						SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictWordAttr.clone();
						tempDictAttr.addAttribute("DICTREF", word);
						StyleConstants.setUnderline(tempDictAttr, true);
						StringBuilder sb = new StringBuilder();
						MyBibleDictTextFormatParent.addHtml(sb, word, tempDictAttr, null, false, true, true, true);
						retStr += sb.toString();
						count++;
					}
					retStr += ")";
					
				}
				
				//
				for (int dbIndex = 1; dbIndex <= 2; dbIndex++) {
					// Pass 1 uses the Bible's default Strong dictionary for every value. Pass 2
					// asks the dictionary panel for the best STRONG dictionary per value and skips
					// it when it is the same object as the default, so one dictionary is not shown
					// twice. In both passes a null dictionary skips that value.
					MyDictDb defDict = null;
					if (myTextInfo.bible != null) {
						defDict = myTextInfo.bible.getDefaultStrongDict();
					}
	                for (int i = 0; i < myTextInfo.strongAttrValueV.size(); i++) {
	                	MyDictDb dict2 = null;
	                	if (dbIndex == 1) {
	                		dict2 = defDict;
	                		if (dict2 == null) {
	                			// strong dict was not found or was not defined
	                			continue;
	                		}
	                	} else {
	                		// dbIndex == 2
	                		dict2 = myDictPanel.getSuitableDict("STRONG", myTextInfo.strongAttrValueV.get(i));
	                		if (dict2 == defDict) continue;
	                		if (dict2 == null) {
	                			continue;
	                		}
	                	}
	                	
	                	//
	                	String key = (String) myTextInfo.strongAttrValueV.get(i);
		    			// A lookup result of -1 means the key is absent. It is still recorded with
		    			// addTooltipDb, and the bubble then shows "?" with the module name instead
		    			// of an entry.
		    			int dictID = dict2.lookupDictID(key);
	    				myTextInfo.addTooltipDb((MyDb) dict2, key, dictID);
		    			if (dictID != -1) {

							if (!"".equals(retStr)) {
								retStr += "<br><br>";
							}
		    				
		    				// bubble text
							myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
							// parent is the panel !
			    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, dict2, null);
							SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
							myDictTextFormat.dictText(false, dictID, charWidth, defaultFontASet);
							retStr += myDictPanel.myDictPanelUtil.getStartHTMLofSimpleAttributeSet(defaultFontASet);
							retStr += myDictTextFormat.htmlSB
						     + "<br><br>"
						     + "(" + dict2.getModuleShortName() + ")"
						     + "<br>";
							retStr += myDictPanel.myDictPanelUtil.getEndHTMLofSimpleAttributeSet(defaultFontASet);
		    			} else {
		    				retStr += "?"
						     + "<br><br>"
						     + "(" + dict2.getModuleShortName() + ")"
						     + "<br>";
						}
	                }
				}
				// On Android, where hovering is not available, each word gets a BBLOOKUPALL
				// operation link. It uses the same -1 convention for the hovered word as the
				// prefix above.
				if (BibleUtil.isAndroid()) {
					retStr += "<br><br>";
					for (int i = -1; i < myTextInfo.strongAttrValueV.size(); i++) {
						String word = "";
						if (i == -1) {
							if (myTextInfo.caretText != null && !myTextInfo.caretText.equals(myTextInfo.strongAttrValueV.get(0))) {
								if (!MyUtil.isNumberString(myTextInfo.caretText)) {
									word = myTextInfo.caretText;
								}
							}
						} else {
							word = (String) myTextInfo.strongAttrValueV.get(i);
						}
						if (MyUtil.isEmpty(word)) continue;
						//
						BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
						SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
						StyleConstants.setUnderline(tempDictAttr, true);
						StringBuilder sb = new StringBuilder();
						String str = "'" + word + "'"; 
						MyBibleDictTextFormatParent.addHtml(sb, 
								"<a href=\""
								+ "#OP;"
								+ "BBLOOKUPALL" + ";"
								+ word
								+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
						retStr += sb.toString() + " - " + MyUtil.fordit("Look up in all dictionaries");
						retStr += "<br>";

					}
				}
			}
			
			//
			if (myTextInfo.morphAttrValueV.size() != 0) {
				// Each morph attribute may hold several codes separated by "|". Each code becomes
				// its own block, separated from earlier text by a horizontal rule. For example,
				// "A|B" yields two blocks, each produced by getMorphText.
				for (int i = 0; i < myTextInfo.morphAttrValueV.size(); i++) {
					MyVector v = MyUtil.tokenize((String) myTextInfo.morphAttrValueV.get(i), "|"); 
					for (int j = 0; j < v.size(); j++) {
						if (!"".equals(retStr)) {
							retStr += "<br><br><hr>" + "<br>";
						}
						retStr += BibleUtil.myDecline.getMorphText((String) v.get(j));
					}
				}
			}
			
			//
			if (myTextInfo.dictRefValueV.size() != 0) {
				// Only the first dictionary reference is used. When the key carries no "/type"
				// suffix, or the named dictionary is missing, a key that parses as a verse with
				// both book and chapter is looked up in a CMT dictionary. Any other key is looked
				// up in a WORD dictionary.
				String key = (String) myTextInfo.dictRefValueV.get(0);
				MyDictDb dict2 = null;
				
				// "Abba/GREEK"
				int pos = key.indexOf("/");
				if (pos != -1) {
					String dictType = key.substring(pos + 1);
					key = key.substring(0, pos);
					dict2 = MyDbUtil.getDictDb(dictType);
				}
				
				if (dict2 == null) {
					String categoryType = "WORD";
					VerseParam verseParam = new VerseParam();
					verseParam.setVerseParamText(key);
					if (verseParam.book != 0
							&& verseParam.chapter != 0) {
						categoryType = "CMT";						
					}				
					dict2 = myDictPanel.getSuitableDict(categoryType, key);
				}

				if (dict2 != null) {
	    			boolean closest = false;
	    			// An exact lookup is tried first. If it fails, the closest match is used and a
	    			// "(key: ?)" link is put in front of the entry to show that the exact key was
	    			// not found.
	    			int dictID = dict2.lookupDictID(key);
	    			if (dictID == -1) {
	    				closest = true;
	    				dictID = dict2.lookupDictID(key, closest);
	    			}
    				myTextInfo.addTooltipDb((MyDb) dict2, key, dictID);
	    			if (closest) {
						retStr += "(";
						StringBuilder sb = new StringBuilder();
						myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
						SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) myDictPanel.dictRefAttr.clone();
						StyleConstants.setUnderline(tempDictAttr, true);
						tempDictAttr.addAttribute("DICTREF", key);
						MyBibleDictTextFormatParent.addHtml(sb, key, tempDictAttr, null, false, true, true, true);
						retStr += sb.toString();
						retStr += ": ?)<br><br>";
	    			}
	    			if (dictID != -1) {

						if (!"".equals(retStr)) {
							retStr += "<br><br>";
						}
	    				
    					// bubble text
						myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
		    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, dict2, null);
						SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
						// This call passes an extra 7000 that the Strong and footnote calls do not
						// pass.
						myDictTextFormat.dictText(false, dictID, charWidth, 7000, defaultFontASet);
						retStr += myDictPanel.myDictPanelUtil.getStartHTMLofSimpleAttributeSet(defaultFontASet);
						retStr += myDictTextFormat.htmlSB
						     + "<br><br>"
						     + "(" + dict2.getModuleShortName() + ")";
						retStr += myDictPanel.myDictPanelUtil.getEndHTMLofSimpleAttributeSet(defaultFontASet);
	    			}
				}
				// The Android extras always add a look-up-all link for the key. A Bible comparison
				// link is added only when the key parses with a nonzero book, and that link uses
				// the normalized verse text rather than the raw key.
				if (BibleUtil.isAndroid()) {
					retStr += "<br><br>";
					StringBuilder sb = new StringBuilder();
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
					SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
					StyleConstants.setUnderline(tempDictAttr, true);
					String str = "'" + key + "'"; 
					MyBibleDictTextFormatParent.addHtml(sb, 
							"<a href=\""
							+ "#OP;"
							+ "BBLOOKUPALL" + ";"
							+ key
							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
					retStr += sb.toString() + " - " + MyUtil.fordit("Look up in all dictionaries");
					retStr += "<br>";

					VerseParam verseParam = new VerseParam();
					verseParam.setVerseParamText(key);
					if (verseParam.book > 0) {

						retStr += "<br>";
						sb = new StringBuilder();
						BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
						tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
						StyleConstants.setUnderline(tempDictAttr, true);
						str = "'" + verseParam.getVerseParamText() + "'"; 
						MyBibleDictTextFormatParent.addHtml(sb, 
								"<a href=\""
								+ "#OP;"
								+ "BBBIBLES" + ";"
								+ verseParam.getVerseParamText()
								+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
						retStr += sb.toString() + " - " + MyUtil.fordit("Comparison of Bible texts");
						retStr += "<br>";

					}
				}
			}
			
			//
			if (myTextInfo.footnoteAttrValueV.size() != 0 
					&& myTextInfo.bible != null
					&& myDictPanel != null
					) {
                // Footnotes need both a Bible and a dictionary panel. When the Bible names a
                // footnote dictionary category, the code is looked up there. Otherwise the older
                // path reads the footnote code and text vectors stored with the verse row and
                // matches the code. The "Footnote:" heading is added only when something came
                // before it.
                for (int i = 0; i < myTextInfo.footnoteAttrValueV.size(); i++) {
                	String footNoteCode = (String) myTextInfo.footnoteAttrValueV.get(i);

					if (!"".equals(retStr)) {
						retStr += "<br><br>";
						retStr += MyUtil.fordit("Footnote:") + "<br>";
					}
                	
                	if (!MyUtil.isEmpty(myTextInfo.bible.getFootNoteDictCategoryType())) {
						MyDictDb dict2 = myDictPanel.getSuitableDict(myTextInfo.bible.getFootNoteDictCategoryType(), myTextInfo.footnoteAttrValueV.get(i));
						if (dict2 != null) {
			    			int dictID = dict2.lookupDictID(footNoteCode);
			    			if (dictID != -1) {
								myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
				    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, dict2, null);
								SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
								myDictTextFormat.dictText(false, dictID, charWidth, defaultFontASet);
								retStr += myDictPanel.myDictPanelUtil.getStartHTMLofSimpleAttributeSet(defaultFontASet);
								retStr += myDictTextFormat.htmlSB
								     + "<br><br>"
								     + "(" + dict2.getModuleShortName() + ")";
								retStr += myDictPanel.myDictPanelUtil.getEndHTMLofSimpleAttributeSet(defaultFontASet);
			    			}
						}
                	} else {
                		// old
                		if (myTextInfo.bible != null && myTextInfo.bible.strongDS != null) {
        					// -1 means the verse has no row in this Bible, and the footnote is
        					// then skipped.
        					int rowID = myTextInfo.bible.searchStartRowID(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
        					if (rowID != -1) {
        						if (myTextInfo.bible.isFootNoteExist()) {
        							MyVector footNoteCodeV = myTextInfo.bible.getFootNoteCodeV(rowID);
        							MyVector footNoteTextV = myTextInfo.bible.getFootNoteTextV(rowID);
        							if (footNoteCodeV != null && footNoteCodeV != null) {
        								for (int j = 0; j < footNoteCodeV.size(); j++) {
        									if (footNoteCode.equals((String) footNoteCodeV.get(j))) {
    											// bubble text
        										retStr += ""
									                 + "<b>"
									                 + myTextInfo.verseParam.getVerseParamText() 
									                 + " / "
									                 + footNoteCode
									                 + ":</b>"
									                 + "<br><br>";
                                                String footNoteText = (String) footNoteTextV.get(j);
                                                footNoteText = MyUtil.replaceAll(footNoteText, "\\t", "\t");
        										myDictPanel.myDictPanelUtil.initDictStyleConstants(null, -1);
        						    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, null, null);
        										SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
        										// htmlSB and htmlTagV are reset before rendering raw
        										// footnote text, because this dictText overload
        										// renders the given string and not a dictionary
        										// entry.
        										myDictTextFormat.htmlSB = new StringBuilder();
        										myDictTextFormat.htmlTagV = new MyVector();
        										myDictTextFormat.dictText(false, true, footNoteText, 0, -1, defaultFontASet);
        										retStr += myDictPanel.myDictPanelUtil.getStartHTMLofSimpleAttributeSet(defaultFontASet);
        										retStr += myDictTextFormat.htmlSB;																				
        										retStr += myDictPanel.myDictPanelUtil.getEndHTMLofSimpleAttributeSet(defaultFontASet);

												// lineTokenizer
        										retStr = MyUtil.htmlLineTokenize(retStr, charWidth);
        										
        										// Only the first matching footnote code in the verse
        										// is shown.
        										break;                                                
        									}
        								}
        							}
        						}
        					}
                		}
                	}
                }
			}
			
			//
			if (myTextInfo.refOpenAttrValueV.size() != 0 
					&& myTextInfo.bible != null
					) {
				

				// displayBibleCrossReference
				VerseParam verseParam = myTextInfo.verseParam;
				// With exactly two values, the first names a Bible and the second a row id. That
				// Bible then replaces myTextInfo.bible, which the later sections of this method
				// also read. With any other count, the hovered verse of the current Bible is
				// shown.
				if (myTextInfo.refOpenAttrValueV.size() == 2) {
					MyBibleDb bible = MyDbUtil.getBibleDb((String) myTextInfo.refOpenAttrValueV.get(0));
					if (bible != null) {
						myTextInfo.bible = bible;

						String rowStr = (String) myTextInfo.refOpenAttrValueV.get(1);
						verseParam = bible.getVerseParam(MyUtil.stringToInt(rowStr));
						
					}
				}
				
				//
				MyBibleTextFormat myBibleTextFormat = new MyBibleTextFormat(myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel, myTextInfo.bible, null);
				// The format is set up to show cross references in full and to hide Strong numbers
				// and morphology, so the bubble lists the verse's cross references.
				myBibleTextFormat.displayBibleStrongNumbers = false;
				myBibleTextFormat.displayBibleMorph = false;
				myBibleTextFormat.displayBibleCrossReference = true;
				myBibleTextFormat.displayBibleCrossReferenceOnlyRef = false;
				
				//
				myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel.initBibleStyleConstants(myTextInfo.bible, -1);
				// Verse 0 means a whole chapter, and it is rendered from verse 1.
				int startRowID = myTextInfo.bible.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse == 0 ? 1: verseParam.verse);
				myBibleTextFormat.bibleText(false, startRowID, false);
				
				//
				retStr += myBibleTextFormat.htmlSB.toString();

				//
				if (BibleUtil.isAndroid()) {
					String key = verseParam.getVerseParamText();
					retStr += "<br><br>";
					StringBuilder sb = new StringBuilder();
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
					SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
					StyleConstants.setUnderline(tempDictAttr, true);
					String str = "'" + key + "'"; 
					MyBibleDictTextFormatParent.addHtml(sb, 
							"<a href=\""
							+ "#OP;"
							+ "BBLOOKUPALL" + ";"
							+ key
							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
					retStr += sb.toString() + " - " + MyUtil.fordit("Look up in all dictionaries");
					retStr += "<br>";
					retStr += "<br>";

					// 
					sb = new StringBuilder();
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
					tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
					StyleConstants.setUnderline(tempDictAttr, true);
					str = "'" + verseParam.getVerseParamText() + "'"; 
					MyBibleDictTextFormatParent.addHtml(sb, 
							"<a href=\""
							+ "#OP;"
							+ "BBBIBLES" + ";"
							+ verseParam.getVerseParamText()
							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
					retStr += sb.toString() + " - " + MyUtil.fordit("Comparison of Bible texts");
					retStr += "<br>";
					
				}
				
			}
			
			//
			if (myTextInfo.bibleRefAttrValueV.size() != 0 
					&& myTextInfo.bible != null
					) {
                // Each Bible reference renders a range of verses. When refType and refWordId are
                // present, a bold header with the reference database's description comes first. A
                // bibleType in the reference switches myTextInfo.bible for this reference and for
                // every later one.
                for (int i = 0; i < myTextInfo.bibleRefAttrValueV.size(); i++) {
					if (!"".equals(retStr)) {
						retStr += "<br><br>";
					}
					VerseParam verseParam = new VerseParam();
					String refInternalStr = (String) myTextInfo.bibleRefAttrValueV.get(i);
					VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
					if (!"".equals(textInternalRef.refType)
							&& textInternalRef.refWordId != -1
							) {
						MyRefDb refDb = MyDbUtil.getRefDb(textInternalRef.refType);
						if (refDb != null) {
							String descriptionStr = refDb.getDbItemDescription(textInternalRef.refWordId);
							retStr += "<b>"
							    + textInternalRef.refSourceWordscriptStr 
							    + "</b>"
							    + " - "
							    + descriptionStr
							    + "<br>"
							    ;
						}
					}
					if (!MyUtil.isEmpty(textInternalRef.bibleType)) {
						MyBibleDb bible = MyDbUtil.getBibleDb(textInternalRef.bibleType);
						if (bible != null) {
							myTextInfo.bible = bible;
						}
					}
					verseParam.setVerseParamInternalString(textInternalRef.verseRefListStr);

					//
					MyBibleTextFormat myBibleTextFormat = new MyBibleTextFormat(myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel, myTextInfo.bible, null);
					myBibleTextFormat.displayBibleStrongNumbers = false;
					myBibleTextFormat.displayBibleMorph = false;
					myBibleTextFormat.displayBibleCrossReference = false;
					if (BibleUtil.isAndroid()) {
						myBibleTextFormat.displayBibleCrossReference = true;
						myBibleTextFormat.displayBibleCrossReferenceOnlyRef = true;
					}
					
					//
					myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel.initBibleStyleConstants(myTextInfo.bible, -1);
					// The end row is worked out from the range: an explicit verseEnd gives its
					// row, verse 0 gives the chapter's last verse, and otherwise the single start
					// verse.
					int startRowID = myTextInfo.bible.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse == 0 ? 1: verseParam.verse);
					int endRowID = 0;
					if (verseParam.verseEnd != 0) {
						endRowID = myTextInfo.bible.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verseEnd);
					} else {
						if (verseParam.verse == 0) {
							int endVerse = myTextInfo.bible.getLastVerse(verseParam.book, verseParam.chapter);
							endRowID = myTextInfo.bible.searchStartRowID(verseParam.book, verseParam.chapter, endVerse);
						} else {
							// single verse
							endRowID = startRowID;
						}
					}
					int xcount = myTextInfo.bible.getItemRowCount();
					if (startRowID != -1) {
						StringBuilder sb = new StringBuilder(500);
						// At most about a hundred rows are rendered. For example, start 500 and
						// end 700 render rows 500 through 601, and then " ..." lines are appended.
						// The end check runs before the limit check, so a range ending exactly at
						// row 601 gets no ellipsis.
						for (int rowID = startRowID; rowID < xcount; rowID++) {
							myBibleTextFormat.bibleText(false, rowID, false);
							String str = myBibleTextFormat.htmlSB.toString();
							sb.append(str);
							if (rowID >= endRowID) break;
							if (rowID > startRowID + 100) {
								sb.append(" ...<br> ...<br>");
								break;
							}
						}
						// A fresh buffer collects only the tags that closeParagraph emits. The
						// "</p><p>" joins between the per-row outputs are then turned into line
						// breaks, so the verses sit in one paragraph.
						myBibleTextFormat.htmlSB = new StringBuilder();
						myBibleTextFormat.closeParagraph();
						String str = myBibleTextFormat.htmlSB.toString();
						sb.append(str);
						//
						sb = MyUtil.replaceAll(sb, "</p><p>", "<br>");
						retStr += sb.toString();
					} else {
						// " ? " marks a reference whose start verse is not in the Bible.
						retStr += " ? ";
					}
                    
                }
				retStr += "<br><br>";

				if (BibleUtil.isAndroid()) {
                    // The Android links are added only when exactly one reference is present,
                    // because a single key is needed for them.
                    if (myTextInfo.bibleRefAttrValueV.size() == 1) {
    					VerseParam verseParam = new VerseParam();
    					String refInternalStr = (String) myTextInfo.bibleRefAttrValueV.get(0);
    					VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
    					verseParam.setVerseParamInternalString(textInternalRef.verseRefListStr);
    					String key = verseParam.getVerseParamText();

    					retStr += "<br><br>";
    					StringBuilder sb = new StringBuilder();
    					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
    					SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
    					StyleConstants.setUnderline(tempDictAttr, true);
    					String str = "'" + key + "'"; 
    					MyBibleDictTextFormatParent.addHtml(sb, 
    							"<a href=\""
    							+ "#OP;"
    							+ "BBLOOKUPALL" + ";"
    							+ key
    							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
    					retStr += sb.toString() + " - " + MyUtil.fordit("Look up in all dictionaries");
    					retStr += "<br>";
    					retStr += "<br>";

    					// 
    					sb = new StringBuilder();
    					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
    					tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
    					StyleConstants.setUnderline(tempDictAttr, true);
    					str = "'" + verseParam.getVerseParamText() + "'"; 
    					MyBibleDictTextFormatParent.addHtml(sb, 
    							"<a href=\""
    							+ "#OP;"
    							+ "BBBIBLES" + ";"
    							+ verseParam.getVerseParamText()
    							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
    					retStr += sb.toString() + " - " + MyUtil.fordit("Comparison of Bible texts");
    					retStr += "<br>";

                    }
				}
			}
			
			//
			if (myTextInfo.bibleRefExtendedAttrValueV.size() != 0 
					&& myTextInfo.bible != null
					) {
				// An extended reference holds a "|"-separated verse list. Each verse becomes a
				// BIBLEREF link followed by "; ". The loop stops after index 101, so at most 102
				// links are listed, followed by " ...".
				myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel.initBibleStyleConstants(myTextInfo.bible);
                for (int i = 0; i < myTextInfo.bibleRefExtendedAttrValueV.size(); i++) {
					if (!"".equals(retStr)) {
						retStr += "<br><br>";
					}
					String refInternalStr = (String) myTextInfo.bibleRefExtendedAttrValueV.get(i);
					VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
					if (!"".equals(textInternalRef.refType)
							&& textInternalRef.refWordId != -1
							) {
						MyRefDb refDb = MyDbUtil.getRefDb(textInternalRef.refType);
						if (refDb != null) {
							String descriptionStr = refDb.getDbItemDescription(textInternalRef.refWordId);
							retStr += "<b>"
							    + textInternalRef.refSourceWordscriptStr 
							    + "</b>"
							    + " - "
							    + descriptionStr
							    + "<br>"
							    ;
						}
					}
					
					MyVector verseRefV = MyUtil.tokenize(textInternalRef.verseRefListStr, "|"); 
					String tempStr = "";
					for (int k = 0; k < verseRefV.size(); k++) {
						VerseParam verseParam = new VerseParam();
						verseParam.setVerseParamInternalString((String) verseRefV.get(k));

						//
						StringBuilder sb = new StringBuilder();
						SimpleAttributeSet tempBibleBookAttr2Attr = (SimpleAttributeSet) myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel.bibleRefAttr.clone();
						tempBibleBookAttr2Attr.addAttribute("BIBLEREF", verseParam.getVerseParamInternalString());
						MyBibleDictTextFormatParent.addHtml(sb, verseParam.getVerseParamText(), tempBibleBookAttr2Attr, null, false, true, true, true);
						tempStr += sb.toString();
						
						//
						tempStr += "; ";
						if (k > 100) {
							tempStr += " ...<br> ...";
							break;
						}
					}

					//
                    retStr += tempStr;
                    
				}
			}
			
			//
			if ((myTextInfo.verseNameAttrValueV.size() != 0 
					|| myTextInfo.cmtRefAttrValueV.size() != 0
					) 
					&& myTextInfo.bible != null
					&& myDictPanel != null
					) {
				// comment
				VerseParam verseParam;
				// A verse-name attribute uses the hovered verse, otherwise the first commentary
				// reference is parsed. The verse text is then looked up in a CMT dictionary with a
				// closest-match fallback. Unlike the other dictionary sections, this one does not
				// wrap the entry in the font set's start and end HTML.
				if (myTextInfo.verseNameAttrValueV.size() != 0) {
					verseParam = myTextInfo.verseParam;
				} else {
					verseParam = new VerseParam();
					verseParam.setVerseParamInternalString((String) myTextInfo.cmtRefAttrValueV.get(0));
				}
				MyDictDb dict2 = myDictPanel.getSuitableDict("CMT", verseParam.getVerseParamText());
				if (dict2 != null) {
					String key = verseParam.getVerseParamText();
					boolean closest = false;
	    			int dictID = dict2.lookupDictID(key);
	    			if (dictID == -1) {
	    				closest = true;
	    				dictID = dict2.lookupDictID(key, closest);
	    			}
    				myTextInfo.addTooltipDb((MyDb) dict2, key, dictID);
	    			// A closest match is flagged as "(verse: ? module)" so the reader knows that
	    			// the entry shown belongs to another key.
	    			if (closest) {
						retStr += "(";
						StringBuilder sb = new StringBuilder();
						SimpleAttributeSet tempBibleBookAttr2Attr = (SimpleAttributeSet) myTextInfo.myBibleDictTextPane.myPanels.myBiblePanel.bibleRefAttr.clone();
						tempBibleBookAttr2Attr.addAttribute("BIBLEREF", verseParam.getVerseParamInternalString());
						MyBibleDictTextFormatParent.addHtml(sb, verseParam.getVerseParamText(), tempBibleBookAttr2Attr, null, false, true, true, true);
						retStr += sb.toString();
						retStr += ": ? "
						    + dict2.getModuleShortName()
						    + ")<br><br>";
	    			}
	    			if (dictID != -1) {
    					// bubble text
						myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
		    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, dict2, null);
						SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
						myDictTextFormat.dictText(false, dictID, charWidth, 7000, defaultFontASet);
						retStr += myDictTextFormat.htmlSB
						     + "<br><br>"
						     + "(" + dict2.getModuleShortName() + ")"
						     + "<br>";
	    			}
				}
				if (BibleUtil.isAndroid()) {
					retStr += "<br><br>";
					StringBuilder sb = new StringBuilder();
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
					SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
					StyleConstants.setUnderline(tempDictAttr, true);
					String str = "'" + verseParam.getVerseParamText() + "'"; 
					MyBibleDictTextFormatParent.addHtml(sb, 
							"<a href=\""
							+ "#OP;"
							+ "BBLOOKUPALL" + ";"
							+ verseParam.getVerseParamText()
							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
					retStr += sb.toString() + " - " + MyUtil.fordit("Look up in all dictionaries");
					retStr += "<br>";
					retStr += "<br>";

					// 
					sb = new StringBuilder();
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictStyleConstants();
					tempDictAttr = (SimpleAttributeSet) BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.dictRefAttr.clone();
					StyleConstants.setUnderline(tempDictAttr, true);
					str = "'" + verseParam.getVerseParamText() + "'"; 
					MyBibleDictTextFormatParent.addHtml(sb, 
							"<a href=\""
							+ "#OP;"
							+ "BBBIBLES" + ";"
							+ verseParam.getVerseParamText()
							+ "\">" + str + "</a>", tempDictAttr, null, false, true, true, true);
					retStr += sb.toString() + " - " + MyUtil.fordit("Comparison of Bible texts");
					retStr += "<br>";
					
				}
				
			}
			
			//
			if (myTextInfo.isFromSourceobj()
					&& myTextInfo.sourceobjValueV.size() >= 2
					) {
				// A source object carries a database type and an item index. Both branches assign
				// retStr instead of appending, so any sections built above are discarded.
				// MyHighlight adds nothing, and other types are shown only when they are MyDbSQL
				// databases.
				String dbType = (String) myTextInfo.sourceobjValueV.get(0);
				//
				String indexStr = (String) myTextInfo.sourceobjValueV.get(1);

				//
				MyDb db = null;
				int dictID = MyUtil.stringToInt(indexStr);
				if ("MyBookmark".equals(dbType)) {
					db = MyHighlight.getBookmarkDb();					
					myTextInfo.addTooltipDb(db, "", dictID);				
					
					MyDbItemSQL myDbItem = new MyDbItemSQL();
					myDbItem.setItem_id((MyDbSQL) db, dictID);
					String name = myDbItem.getName();
					retStr = "<b>" + MyUtil.fordit("Database") + "</b>:<br>";
					retStr += " " + MyUtil.fordit("Bookmark") + "<br><br>";
					retStr += "<b>" + MyUtil.fordit("Category") + "</b>:<br>";
					retStr += name + "<br>";

				} else if ("MyHighlight".equals(dbType)) {
					// not handled here
				} else {
					db = MyDbUtil.getDb(dbType);
					if (db instanceof MyDbSQL) {
						myTextInfo.addTooltipDb(db, "", dictID);				
						
						MyDbItemSQL myDbItem = new MyDbItemSQL();
						myDbItem.setItem_id((MyDbSQL) db, dictID);
						String name = myDbItem.getName();                               
						String desc = myDbItem.getDbItemDescription();


						retStr = "<b>" + MyUtil.fordit("Database") + "</b>:<br>";
						retStr += " " + dbType + "<br><br>";

						retStr += "<b>" + MyUtil.fordit("Name") + ":" + "</b>" + "<br>";
						retStr += name + "<br><br>";                                      

						retStr += "<b>" + MyUtil.fordit("Description") + ":" + "</b>" + "<br>";
						retStr += desc + "<br>";

					}
				}
			}
			
			//
			// dictWord in some Dict.
			if (!myTextInfo.isAttr()) {
				// Plain text with no attribute is looked up only when the dictionary panel has a
				// selected dictionary, whose own delimiters then replace the default list. A word
				// that looks like a Strong number (G or H followed by a nonzero integer) is
				// rebuilt as an uppercase letter plus that integer. It is looked up in a STRONG
				// dictionary, and only on non-Bible panes.
				String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"; 
				MyDictDb dict2 = myDictPanel.getSelectedDict();
				if (dict2 != null) {
					delimsStr = ((MyDb) dict2).getDelimsStr();
					String key = getTextAtCursor(myTextInfo.myBibleDictTextPane, myTextInfo.caretDot, delimsStr);
					key = key.trim();
					if (!MyUtil.isEmpty(key)) {
						boolean fromStrongAttr = false;
						// When stringToInt returns 0 for the rest of the word, the key stays as
						// typed and is treated as an ordinary word.
						if (key.toUpperCase().startsWith("G")) {
							int xkeyInt = MyUtil.stringToInt(key.substring(1));
							if (xkeyInt != 0) {
								key = "G" + xkeyInt;
								fromStrongAttr = true;
							}
						}
						else if (key.toUpperCase().startsWith("H")) {
							int xkeyInt = MyUtil.stringToInt(key.substring(1));
							if (xkeyInt != 0) {
								key = "H" + xkeyInt;
								fromStrongAttr = true;
							}
						}
						if (fromStrongAttr && !myTextInfo.myBibleDictTextPane.isBible) {
							dict2 = myDictPanel.getSuitableDict("STRONG", key);
							if (dict2 != null) {
								int dictID = dict2.lookupDictID(key);
		                		myTextInfo.addTooltipDb((MyDb) dict2, key, dictID);
								if (dictID != -1) {
									if (!"".equals(retStr)) {
										retStr += "<br><br>";
									}
									// parent is the panel !
									myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
					    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, dict2, null);
									SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
									myDictTextFormat.dictText(false, dictID, charWidth, defaultFontASet);
			    					retStr += myDictTextFormat.htmlSB
									     + "<br><br>"
									     + "(" + dict2.getModuleShortName() + ")";
								}
							}
						} else if (BibleUtil.isAndroid()) {
		                	String categoryType = "WORD";
							dict2 = myDictPanel.getSuitableDict(categoryType, key);
							if (dict2 != null) {
				    			boolean closest = false;
				    			int dictID = dict2.lookupDictID(key);
				    			if (dictID == -1) {
				    				closest = true;
				    				dictID = dict2.lookupDictID(key, closest);
				    			}
			    				myTextInfo.addTooltipDb((MyDb) dict2, key, dictID);
				    			if (closest) {
									retStr += "(";
									StringBuilder sb = new StringBuilder();
									myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
									SimpleAttributeSet tempDictAttr = (SimpleAttributeSet) myDictPanel.dictRefAttr.clone();
									StyleConstants.setUnderline(tempDictAttr, true);
									tempDictAttr.addAttribute("DICTREF", key);
									MyBibleDictTextFormatParent.addHtml(sb, key, tempDictAttr, null, false, true, true, true);
									retStr += sb.toString();
									retStr += ": ?)<br><br>";
				    			}
				    			if (dictID != -1) {

									if (!"".equals(retStr)) {
										retStr += "<br><br>";
									}
				    				
			    					// bubble text
									myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2, -1);
					    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, dict2, null);
									SimpleAttributeSet defaultFontASet = myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
									myDictTextFormat.dictText(false, dictID, charWidth, 7000, defaultFontASet);
									retStr += myDictTextFormat.htmlSB
									     + "<br><br>"
									     + "(" + dict2.getModuleShortName() + ")";
				    			}
							}

						}
					}
					
				}
			}
			
            //
            if (myTextInfo.internetAttrValueV.size() != 0) {
            	// Computing the tooltip also sets the mouse cursor: a hand over internet links and
            	// the default cursor elsewhere.
            	MyUtil.setHandCursor(myTextInfo.myBibleDictTextPane); 
            } else {
            	MyUtil.setDefaultCursor(myTextInfo.myBibleDictTextPane); 
            }

			// An empty result becomes null, so no empty bubble is shown.
			if (retStr != null && !"".equals(retStr)) {
				retStr = 
				"<html><body>" + 
				retStr +
				"</body></html>"
				;
			} else {
				retStr = null;
			}
			
			//
			myTextInfo.tooltipStr = retStr;

		} catch (Throwable ex) {
			MyUtil.msgError(ex);
		}
		
		return retStr;
	}
	
	/**
	 * True when getMyAttributeValues finds at least one value for the type, whichever form the
	 * value is stored in.
	 */
	public static boolean isMyAttributeDefinied(AttributeSet aSet, String type) {
		MyVector v = getMyAttributeValues(aSet, type);
		if (v.size() > 0) return true;
		return false;
	}
	
	/**
	 * Always returns a vector, never null; it is empty when nothing is found. A direct attribute
	 * stored under the type key wins. A String value is split on tabs and each part is trimmed, so
	 * "G1\tG2 " gives [G1, G2]. A Number value is returned as a single element. Only when the
	 * direct attribute is absent, or of another class, is the HTML anchor examined.
	 */
	public static MyVector getMyAttributeValues(AttributeSet aSet, String type) {
		MyVector retV = new MyVector(3);
		//
		if (aSet == null) return retV;

		//
		Object attr = aSet.getAttribute(type);
		if (attr != null) {
			if (attr instanceof String) {
				String str = (String) attr;
				str = str.trim();
				MyVector tags = MyUtil.tokenize(str, "\t");
				for (int j = 0; j < tags.size(); j++) {
					String tag = (String) tags.get(j);
					tag = tag.trim();
					retV.add(tag);
				}
				return retV;
			} else if (attr instanceof Number) {
				retV.add(attr);
				return retV;
			}
		} 
			
		// 
		{
			// An anchor without NAME is decoded from its HREF. A BIBLEREF is any HREF not starting
			// with "#d" or "#s". DICTREF and STRONG take the rest after "#d" or "#s", so "#dAbba"
			// gives [Abba]. OPERATION splits an HREF starting with "OPERATION" on ";" and drops
			// the first token. Other types give nothing.
			Object link = aSet.getAttribute(HTML.Tag.A);
			if (link != null && link instanceof AttributeSet) {
				Object linkNameAttr = ((AttributeSet) link).getAttribute(HTML.Attribute.NAME);
				if (linkNameAttr == null) {
					// BIBLEREF
					if ("BIBLEREF".equals(type)) {
						Object hrefAttr = ((AttributeSet) link).getAttribute(HTML.Attribute.HREF);
						if (hrefAttr != null && hrefAttr instanceof String) {
							String str = (String) hrefAttr;
							if (str.startsWith("#d") || str.startsWith("#s")) {
								// dictionary and strong links are not Bible references
							} else {
								retV.add(str.trim());
							}
						}
					} else if ("DICTREF".equals(type)) {
							Object hrefAttr = ((AttributeSet) link).getAttribute(HTML.Attribute.HREF);
							if (hrefAttr != null && hrefAttr instanceof String) {
								String str = (String) hrefAttr;
								if (str.startsWith("#d")) {
									str = str.substring(2);
									retV.add(str.trim());
								}
							}
					} else if ("STRONG".equals(type)) {
						Object hrefAttr = ((AttributeSet) link).getAttribute(HTML.Attribute.HREF);
						if (hrefAttr != null && hrefAttr instanceof String) {
							String str = (String) hrefAttr;
							if (str.startsWith("#s")) {
								str = str.substring(2);
								retV.add(str.trim());
							}
						}
					} else if ("OPERATION".equals(type)) {
						Object hrefAttr = ((AttributeSet) link).getAttribute(HTML.Attribute.HREF);
						if (hrefAttr != null && hrefAttr instanceof String) {
							String str = (String) hrefAttr;
							if (str.startsWith(type)) {
								MyVector tags0 = MyUtil.tokenize(str, ";");
								// The loop starts at 1 to skip the leading OPERATION token, so
								// "OPERATION;DOWNLOADPANEL" yields [DOWNLOADPANEL].
								for (int i = 1; i < tags0.size(); i++ ) {
									String tag = (String) tags0.get(i);
									retV.add(tag);
								}
								return retV;
							}
						}
					}
				} else if (linkNameAttr != null && linkNameAttr instanceof String) {
					// NAME holds type;values pairs (as MyHtmlAttributeSetParser writes them, a value's
					// ";" and "&" escaped), and the values in each pair are tab-separated.
					// Example: "STRONG;G1\tG2;DICTREF;word" gives [G1, G2] for STRONG. A type at
					// the end with no value part is ignored. A type listed twice adds the values
					// of both pairs.
					MyVector tags0 = MyUtil.tokenize((String) linkNameAttr, ";");
					for (int i = 0; i < tags0.size(); i += 2) {
						String tag = (String) tags0.get(i);
						if (tags0.size() - 1 >= i + 1
								&& type.equals(tag)
								) {
							MyVector tags = MyUtil.tokenize(MyHtmlAttributeSetParser.nameValueToString((String) tags0.get(i + 1)), "\t");
							for (int j = 0; j < tags.size(); j++) {
								String fonttag = (String) tags.get(j);
								fonttag = fonttag.trim();
								retV.add(fonttag);
							}
						}
					}
					return retV;
				}
			}
		}
        
		//
		return retV;
	}
	
	
	/**
	 * Fills the popup menu before it is shown and always returns false. A dictionary pane with no
	 * dictionary panel returns before any item is added. Each item carries its payload in tag1 and
	 * tag2 and an action command. That command is handled by zalmeLin, the dictionary panel or the
	 * Bible panel, whichever is attached as listener. Exceptions are reported and any items
	 * already added stay in the menu.
	 */
	public boolean beforeCreateDefaultPopupMenu(JPopupMenu popupMenu, MouseEvent e) {
		MyBiblePanel myBiblePanel = myBibleDictTextPane.myPanels.myBiblePanel;
		MyDictPanel myDictPanel = myBibleDictTextPane.myPanels.myDictPanel;
		try {
			//
			MyTextInfo myTextInfo = getMyInfo(new Point(e.getX(), e.getY()), true);
			MyDb db = null;
			if (myBibleDictTextPane.isBible) {
				db = myBiblePanel.getSelectedBible();
			} else {
				if (myDictPanel == null) return false;
				db = (MyDb) myDictPanel.getSelectedDict();
			}
			// The menu tag starts as the caret text. An object replacement character or a lone
			// newline is cleared, which makes searchEnabled false and greys out the search and
			// copy items.
			String popupMenuTag = myTextInfo.caretText;

			// object replacement character in selection
			if ("\ufffc".equals(popupMenuTag)) {
				popupMenuTag = "";
			}
			// new line in selection
			if ("\n".equals(popupMenuTag)) {
				popupMenuTag = "";
			}
			
			//
			if (!myBibleDictTextPane.isBible || myTextInfo.bible == null || !myTextInfo.bible.isHebrewLanguage()) {
				myTextInfo.fontNameStr = null;
			}

			String lookupCategoryType = "WORD";
			// A footnote switches the tag to the first footnote code and the lookup category to
			// the Bible's footnote category. A morph attribute (with no Strong) switches to the
			// first morph code and a null category. The Bible lookup items below turn that null
			// into "WORD", while the dictionary branch passes it on as is.
			if (myTextInfo.isFromFootnote()) {
				popupMenuTag = (String) myTextInfo.footnoteAttrValueV.get(0);
				lookupCategoryType = myTextInfo.bible.getFootNoteDictCategoryType();
			}
			if (myTextInfo.isFromMorphIfNotStrong()) {
				popupMenuTag = (String) myTextInfo.morphAttrValueV.get(0);
				lookupCategoryType = null;
			}
			
			// A copy of the Strong values without the tag itself, so a Strong number selected as
			// text is not listed twice. For example, tag "H7225" with values [H7225, H853] leaves
			// [H853]. The original vector in MyTextInfo is left as it was.
			MyVector strongAttrValueV = (MyVector) myTextInfo.strongAttrValueV.clone();
			strongAttrValueV.remove(popupMenuTag);
			
			// display
			MyVector strongAttrDisplayV = new MyVector(strongAttrValueV.size());
			// Labels for menu text run in parallel with strongAttrValueV, index for index. A
			// Strong number found in a STRONG dictionary is replaced by its code, wordscript and
			// transliteration. Anything else is shown as it is.
			for (int i = 0; i < strongAttrValueV.size(); i++) {
				String str = (String) strongAttrValueV.get(i);				
				if (myDictPanel != null
						&& BibleUtil.isStrongNumber(str)) {
					MyDictDb dict = myDictPanel.getSuitableDict("STRONG", str);
					if (dict != null) {
						int rowID = dict.lookupDictID(str);
						if (rowID != -1) {
							// code wordscript transliteration
							str = dict.getDictCodeWordscriptTransliterationStr(rowID);
						}
					}
				}
				strongAttrDisplayV.add(str);
			}
			
			//
			boolean searchEnabled = !"".equals(popupMenuTag);
			
			// shareware already registered ?
			String sharewarePrefix = "";
			// "* " marks the items that need registration. It appears only outside the shareware
			// registration mode and only when the program is not registered.
			if (!MyRegUtil.isPrgRegModeShareware()) {
				boolean isPrgRegistered = MyRegUtil.isPrgRegistered(); 
				if (!isPrgRegistered) {
					sharewarePrefix = "* ";
				}
			}

			//
			if (myBibleDictTextPane.isBible) {

				// The search and analyze block needs a nonempty tag and is skipped for verse
				// names, morph codes and Bible references. Footnotes still reach it, but their
				// search items are omitted and their analyze items are disabled.
				if (!MyUtil.isEmpty(popupMenuTag)) {
					
					if (!myTextInfo.isFromVerseName()
							&& !myTextInfo.isFromMorphIfNotStrong()
							&& !myTextInfo.isFromBibleRef()
							&& !myTextInfo.isFromBibleRefExtended()
							) {
						// Search in Bible
						
						if (!myTextInfo.isFromFootnote()
								&& !myTextInfo.isFromMorphIfNotStrong()
								) {
							if (strongAttrValueV.size() != 0) {

								//
								int plus = 0;
								// plus adds one "All" item when there are two or more Strong
								// values. The loop index -1 is the word, indexes 0 to n-1 are
								// single numbers, and n is All. For example, [G25, G26] gives the
								// label "G25 + G26" and tag1 "G25 G26", joined by spaces for the
								// search.
								if (strongAttrValueV.size() >= 2) {
									plus = 1;
								}
								//
								for (int i = -1; i < strongAttrValueV.size() + plus; i++) {
									// Text
									MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
									if (i == -1) {
										jMenuItem.tag1 = popupMenuTag;
										jMenuItem.setText(MyUtil.fordit("Search in Bible") + ":  " + MyUtil.left(popupMenuTag, 60));
										jMenuItem.setIcon(MyUtil.getFind16Icon());
									} else if (i == strongAttrValueV.size()) {
										// All
										jMenuItem.tag1 = null;
										if (strongAttrValueV.size() >= 2) {
											String allStr = "";
											String tagAllStr = "";
											for (int j = 0; j < strongAttrValueV.size(); j++) {
												if (!"".equals(allStr)) {
													allStr += " + ";
													tagAllStr += " ";
												}
												allStr += strongAttrValueV.get(j);
												tagAllStr += strongAttrValueV.get(j);
											}
											jMenuItem.tag1 = tagAllStr;
											jMenuItem.setText(sharewarePrefix + MyUtil.fordit("Search in Bible") + ":  " + allStr);
											jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
										}
									} else {
										jMenuItem.tag1 = strongAttrValueV.get(i);
										jMenuItem.setText(sharewarePrefix + MyUtil.fordit("Search in Bible") + ":  " + strongAttrDisplayV.get(i));
										jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
									}
									
									jMenuItem.tag2 = myBiblePanel;
									jMenuItem.setActionCommand("SEARCH_IN_BIBLE");
									jMenuItem.addActionListener(BibleUtil.zalmeLin);
									jMenuItem.setEnabled(searchEnabled);
									jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
									popupMenu.add(jMenuItem);
								}
							} else {
								// ----
								MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
								jMenuItem.tag1 = popupMenuTag;
								jMenuItem.tag2 = myBiblePanel;
								jMenuItem.setText(MyUtil.fordit("Search in Bible") + ":  " + MyUtil.left(popupMenuTag, 60));
								jMenuItem.setIcon(MyUtil.getFind16Icon());
								jMenuItem.setActionCommand("SEARCH_IN_BIBLE");
								jMenuItem.addActionListener(BibleUtil.zalmeLin);
								jMenuItem.setEnabled(searchEnabled);
								jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
								popupMenu.add(jMenuItem);
							}
						}
						
						// separator
						JSeparator jSeparator = new JPopupMenu.Separator();
						popupMenu.add(jSeparator);
						
						// Analyze word
						if (strongAttrValueV.size() != 0) {

							// Same layout as the search items, with -1, the single values and All.
							// Here the items are disabled for footnote and morph attributes
							// instead of being left out.
							int plus = 0;
							if (strongAttrValueV.size() >= 2) {
								plus = 1;
							}

							for (int i = -1; i < strongAttrValueV.size() + plus; i++) {

								MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
								if (i == -1) {
									jMenuItem.tag1 = popupMenuTag;
									jMenuItem.setText(sharewarePrefix 
											+ MyUtil.fordit("Analyze word") + ":  " + MyUtil.left(popupMenuTag, 60));
									jMenuItem.setIcon(SpecUtil.getSearchAnalyzer16Icon());
								} else if (i == strongAttrValueV.size()) {
									// All
									jMenuItem.tag1 = null;
									if (strongAttrValueV.size() >= 2) {
										String allStr = "";
										String tagAllStr = "";
										for (int j = 0; j < strongAttrValueV.size(); j++) {
											if (!"".equals(allStr)) {
												allStr += " + ";
												tagAllStr += " ";
											}
											allStr += strongAttrValueV.get(j);
											tagAllStr += strongAttrValueV.get(j);
										}
										jMenuItem.tag1 = tagAllStr;
										jMenuItem.setText(sharewarePrefix 
												+ MyUtil.fordit("Analyze word") + ":  " + allStr);
										jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
									}
								} else {
									jMenuItem.tag1 = strongAttrValueV.get(i);
									jMenuItem.setText(sharewarePrefix 
											+ MyUtil.fordit("Analyze word") + ":  " + strongAttrDisplayV.get(i));
									jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
								}
								
								
								jMenuItem.setActionCommand("ANALYZE_WORD");
								jMenuItem.addActionListener(BibleUtil.zalmeLin);
	
								jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
								popupMenu.add(jMenuItem);
								if (myTextInfo.isFromFootnote()
										|| myTextInfo.isFromMorphIfNotStrong()
										) {
									jMenuItem.setEnabled(false);
								}
							}
						} else {
							// Text
							MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
							jMenuItem.tag1 = popupMenuTag;
							jMenuItem.setText(sharewarePrefix 
									+ MyUtil.fordit("Analyze word") + ":  " + MyUtil.left(popupMenuTag, 60));
							jMenuItem.setIcon(SpecUtil.getSearchAnalyzer16Icon());
							jMenuItem.setActionCommand("ANALYZE_WORD");
							jMenuItem.addActionListener(BibleUtil.zalmeLin);
							jMenuItem.setEnabled(searchEnabled);
							jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
							popupMenu.add(jMenuItem);

							//
							if (myTextInfo.isFromFootnote()
									|| myTextInfo.isFromMorphIfNotStrong()
									) {
								jMenuItem.setEnabled(false);
							}

						}
						
						// Etymology analyzer

						if (myTextInfo.isFromStrong()) {
							// One etymology item per Strong value. Only the first item gets the
							// icon, so the group reads as one block.
							for (int i = 0; i < strongAttrValueV.size(); i++) {
								MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
								if (i == 0) {
									jMenuItem.setIcon(SpecUtil.getEtymologyAnalyzer16Icon());
								} else {
									jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
								}
								jMenuItem.tag1 = strongAttrValueV.get(i);
								jMenuItem.setText(sharewarePrefix 
										+ MyUtil.fordit("Etymology analyzer") 
										+ ":  " + strongAttrDisplayV.get(i));
								jMenuItem.setActionCommand("ETYMOLOGY_ANALYZER");
								jMenuItem.addActionListener(BibleUtil.zalmeLin);
								jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
								if (myTextInfo.isFromFootnote()
										|| myTextInfo.isFromMorphIfNotStrong()
										) {
									jMenuItem.setEnabled(false);
								}
								popupMenu.add(jMenuItem);
							}
						}

						// separator
						jSeparator = new JPopupMenu.Separator();
						popupMenu.add(jSeparator);
					}
				}
					
				// Look up in dictionary
				int startIndex = -1;
				// Index -1 (the word itself) is left out for verse names. The last index always
				// looks up the verse's book name under CMT, and the values between look up Strong
				// numbers under STRONG. For example, a verse name with no Strong values yields a
				// single CMT item.
				if (myTextInfo.isFromVerseName()) {
					startIndex = 0;
				}
				for (int i = startIndex; i < strongAttrValueV.size() + 1; i++) {
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					if (i == -1) {
						jMenuItem.tag1 = popupMenuTag;
						jMenuItem.tag2 = lookupCategoryType == null ? "WORD" : lookupCategoryType;
						jMenuItem.setText(MyUtil.fordit("Look up in dictionary") + ":  " + MyUtil.left(popupMenuTag, 60));
						jMenuItem.setIcon(SpecUtil.getDictLookup16Icon());
					} else if (i == strongAttrValueV.size()) {
						jMenuItem.tag1 = MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
						jMenuItem.tag2 = "CMT";
						jMenuItem.setText(MyUtil.fordit("Look up in dictionary") + ":  " + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse));
						jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
					} else {
						jMenuItem.tag1 = strongAttrValueV.get(i);
						jMenuItem.tag2 = "STRONG";
						jMenuItem.setText(MyUtil.fordit("Look up in dictionary") + ":  " + strongAttrDisplayV.get(i));
						jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
					}
					jMenuItem.setActionCommand("LOOK_UP_IN_DICT_FROM_MENU");
					jMenuItem.addActionListener(myDictPanel);
					jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
					popupMenu.add(jMenuItem);
				}
				
				// Look up in all dictionaries
				startIndex = -1;
				if (myTextInfo.isFromVerseName()) {
					startIndex = 0;
				}
				// Mirrors the single-dictionary lookup, but the command asks every dictionary.
				for (int i = startIndex; i < strongAttrValueV.size() + 1; i++) {
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					if (i == -1) {
						jMenuItem.tag1 = popupMenuTag;
						jMenuItem.tag2 = lookupCategoryType == null ? "WORD" : lookupCategoryType;
						jMenuItem.setText(MyUtil.fordit("Look up in all dictionaries") + ":  " + MyUtil.left(popupMenuTag, 60));
						jMenuItem.setIcon(SpecUtil.getDictLookupAll16Icon());
					} else if (i == strongAttrValueV.size()) {
						jMenuItem.tag1 = MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
						jMenuItem.tag2 = "CMT";
						jMenuItem.setText(MyUtil.fordit("Look up in all dictionaries") + ":  " + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse));
						jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
					} else {
						jMenuItem.tag1 = strongAttrValueV.get(i);
						jMenuItem.tag2 = "STRONG";
						jMenuItem.setText(MyUtil.fordit("Look up in all dictionaries") + ":  " + strongAttrDisplayV.get(i));
						jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
					}
					jMenuItem.setActionCommand("LOOK_UP_ALL_IN_DICT_FROM_MENU");
					jMenuItem.addActionListener(myDictPanel);
					jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
					popupMenu.add(jMenuItem);
				}

				// search in dictionary
				if (!MyUtil.isEmpty(popupMenuTag)) {
					
					// Unlike Bible search, dictionary search has no combined All item, only the
					// word and each single Strong value.
					if (!myTextInfo.isFromVerseName()
							&& !myTextInfo.isFromMorphIfNotStrong()
							&& !myTextInfo.isFromBibleRef()
							&& !myTextInfo.isFromBibleRefExtended()
							) {
                    	
						// separator
						JSeparator jSeparator = new JPopupMenu.Separator();
						popupMenu.add(jSeparator);

                    	if (!myTextInfo.isFromFootnote()
                    			&& !myTextInfo.isFromMorphIfNotStrong()
                    			) {
                    		if (strongAttrValueV.size() != 0) {
                    			for (int i = -1; i < strongAttrValueV.size(); i++) {
                    				MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
                    				if (i == -1) {
                    					jMenuItem.tag1 = popupMenuTag;
                    					jMenuItem.setText(sharewarePrefix 
                    							+ MyUtil.fordit("Search in dictionary") + ":  " + MyUtil.left(popupMenuTag, 60));
                    					jMenuItem.setIcon(MyUtil.getFind16Icon());
                    				} else {
                    					jMenuItem.tag1 = strongAttrValueV.get(i);
                    					jMenuItem.setText(sharewarePrefix 
                    							+ MyUtil.fordit("Search in dictionary") + ":  " + strongAttrDisplayV.get(i));
                    					jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
                    				}
                    				jMenuItem.tag2 = myDictPanel;
                    				jMenuItem.setActionCommand("SEARCH_IN_DICT");
                    				jMenuItem.addActionListener(BibleUtil.zalmeLin);
                    				jMenuItem.setEnabled(searchEnabled);
                    				jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
                    				popupMenu.add(jMenuItem);
                    				if (myTextInfo.isFromFootnote()
                    	        			|| myTextInfo.isFromMorphIfNotStrong()
                    	        			) {
                    	        		jMenuItem.setEnabled(false);
                    	        	}
                    			}
                    		} else {
                    			// ----
                    			MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
                    			jMenuItem.tag1 = popupMenuTag;
                    			jMenuItem.tag2 = myDictPanel;
                    			jMenuItem.setText(sharewarePrefix 
                    					+ MyUtil.fordit("Search in dictionary") + ":  " + MyUtil.left(popupMenuTag, 60));
                    			jMenuItem.setIcon(MyUtil.getFind16Icon());
                    			jMenuItem.setActionCommand("SEARCH_IN_DICT");
                    			jMenuItem.addActionListener(BibleUtil.zalmeLin);
                    			jMenuItem.setEnabled(searchEnabled);
                    			jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
                    			popupMenu.add(jMenuItem);
                    			//
                    			if (myTextInfo.isFromFootnote()
                    	        			|| myTextInfo.isFromMorphIfNotStrong()
                    	        			) {
                    	        		jMenuItem.setEnabled(false);
                    	        	}
                    		}

                    	}
						
					}

				}
				
				// go to verse
				if (myTextInfo.isFromVerseName()) {
					// Going to the verse in the main panel is offered only from panes other than
					// the main reader's Bible pane, where the verse is already shown.
					if (myBibleDictTextPane != BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleTextPane) {
	                	MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
	                	jMenuItem.tag1 = myTextInfo.verseParam;
	                	jMenuItem.setText(MyUtil.fordit("Go to verse in the main panel") + "  (" + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse) + ")");
	                	jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
	                	jMenuItem.setActionCommand("BIBLE_MENU_GO_TO_VERSE");
	                	jMenuItem.addActionListener(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel);
	                	popupMenu.add(jMenuItem);
					}
				}

				// separator
				JSeparator jSeparator = new JPopupMenu.Separator();
				popupMenu.add(jSeparator);

				// copy
				{
					//
					JMenu jMenu2 = new JMenu();
					jMenu2.setText(MyUtil.fordit("Copy"));
					jMenu2.setIcon(MyUtil.getCopy16Icon());

					// The copy submenu offers the word, each raw Strong value (not the display
					// label) and the verse's book name. All of them are disabled when the tag is
					// empty.
					for (int i = -1; i < strongAttrValueV.size() + 1; i++) {
						//
						MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
						if (i == -1) {
							jMenuItem.tag1 = popupMenuTag;
							jMenuItem.setText("\"" + popupMenuTag + "\"");
						} else if (i == strongAttrValueV.size()) {
							jMenuItem.tag1 = MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
							jMenuItem.setText("\"" + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse) + "\"");
						} else {
							jMenuItem.tag1 = strongAttrValueV.get(i);
							jMenuItem.setText("\"" + strongAttrValueV.get(i) + "\"");
						}
						jMenuItem.tag2 = myDictPanel;
						jMenuItem.setActionCommand("COPY");
						jMenuItem.addActionListener(myBibleDictTextPane.myPanels.myBiblePanel);
						jMenuItem.setEnabled(searchEnabled);
						jMenu2.add(jMenuItem);
					}

					// Copy verse/s
	                MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
	                // Copying the verse does not depend on the tag, so this item is always
	                // enabled.
	                jMenuItem.tag1 = myTextInfo.verseParam;
	                jMenuItem.setText(MyUtil.fordit("Copy verse") + "  (" + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse) + ")");
	                jMenuItem.setActionCommand("BIBLE_COPYVERSES");
	                jMenuItem.addActionListener(myBibleDictTextPane.myPanels.myBiblePanel);
	                jMenu2.add(jMenuItem);

					popupMenu.add(jMenu2);

				}
				
				// Quick bookmark
				// Set quick bookmark
				if (!myTextInfo.isFromBibleRefExtended()) {
					{
						// Quick bookmarks are left out for extended references. Each of the nine
						// slots reads QUICK_BOOKMARK_BIBLE_n with "--" as default and parses it as
						// a verse. A slot that parses with book and chapter shows the normalized
						// verse text, and Ctrl-n is shown as the shortcut.
						JMenu jMenu2 = new JMenu();
						jMenu2.setText(MyUtil.fordit("Quick bookmark"));
						jMenu2.setIcon(SpecUtil.getEmpty16Icon());
						//
						for (int i = 1; i <= 9; i++) {
							MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
							jMenuItem.setActionCommand("VIEW_QUICK_BOOKMARK_BIBLE");
							String segeds = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_BIBLE_" + i, "--");
							VerseParam verseParam = new VerseParam();
							verseParam.setVerseParamText(segeds);
							if (verseParam.book != 0
									&& verseParam.chapter != 0) {
								segeds = verseParam.getVerseParamText();
							}
							segeds = i + ": " + segeds + " (Ctrl-" + i + ")";
							jMenuItem.setText(segeds);
							jMenuItem.tag1 = verseParam; 
							jMenuItem.addActionListener(myBiblePanel);
							// A slot is disabled only when both book and chapter are 0, which
							// includes unset slots holding "--".
							if (verseParam.book == 0 && verseParam.chapter == 0) {
                    			jMenuItem.setEnabled(false);
							}
							jMenu2.add(jMenuItem);
						}

						popupMenu.add(jMenu2);
					}
					{
						// The set submenu offers nine slots that store the hovered verse. The
						// submenu title shows that verse.
						JMenu jMenu2 = new JMenu();
						jMenu2.setText(MyUtil.fordit("Set quick bookmark") + " (" + myTextInfo.verseParam.getVerseParamText() + ")");
						jMenu2.setIcon(SpecUtil.getEmpty16Icon());
						//
						for (int i = 1; i <= 9; i++) {
							MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
							jMenuItem.tag1 = myTextInfo.verseParam; 
							jMenuItem.setActionCommand("SET_QUICK_BOOKMARK_BIBLE");
							String segeds = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_BIBLE_" + i, "--");
							segeds = i + ": " + segeds + " (Crtl-Shift-" + i + ")";
							jMenuItem.setText(segeds);
							// tag1 ends up as the slot number "1" to "9", and tag2 carries the
							// verse to store.
							jMenuItem.tag1 = "" + i; 
							jMenuItem.tag2 = myTextInfo.verseParam; 
							jMenuItem.addActionListener(myBiblePanel);
							jMenu2.add(jMenuItem);
						}
						
						JSeparator jSeparator2 = new JPopupMenu.Separator();
						jMenu2.add(jSeparator2);                        
						
						//
						JMenu jMenu3 = new JMenu();
						jMenu3.setText(MyUtil.fordit("Delete"));
						jMenu3.setIcon(SpecUtil.getEmpty16Icon());
						//
						for (int i = 1; i <= 9; i++) {
							// No default is given here, so only slots with a stored value are
							// offered for deletion.
							String segeds = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_BIBLE_" + i);
							if (!MyUtil.isEmpty(segeds)) {
								MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
								jMenuItem.setActionCommand("RESET_QUICK_BOOKMARK_BIBLE");
								segeds = i + ": " + segeds + " (" + MyUtil.fordit("Delete");							 

								segeds += ")";
								jMenuItem.setText(segeds);
								jMenuItem.tag1 = "" + i; 
								jMenuItem.addActionListener(myBiblePanel);
								jMenu3.add(jMenuItem);
							}
						}
						//
						jMenu2.add(jMenu3);

						popupMenu.add(jMenu2);
					}

					// separator
					jSeparator = new JPopupMenu.Separator();
					popupMenu.add(jSeparator);
				}
				
				// Bookmark / Add verse
				if (myTextInfo.bibleRefExtendedAttrValueV.size() != 0) {
					
					{
						// For extended references, the first item bookmarks every referenced verse
						// through a search data store and shows their count. Then each reference
						// module that is available and visible gets an "All hits" item, but only
						// when its index holds the source verse.
						JMenu jMenu2 = new JMenu();
						jMenu2.setText(MyUtil.fordit("Bookmark") + " / " + MyUtil.fordit("Add verse"));
						jMenu2.setIcon(SpecUtil.getEmpty16Icon());
						popupMenu.add(jMenu2);

						//
						MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
						MyVector verseParamV = MyRefDb.getVerseParamFromString(myTextInfo.bibleRefExtendedAttrValueV);
						MyDataStore ds = MySearching.getSearchDatastore(verseParamV);
						jMenuItem.tag1 = ds;
						jMenuItem.setText(verseParamV.size() + " " + MyUtil.fordit("row(s)"));
						jMenuItem.setActionCommand("BIBLE_ADD_TO_BOOKMARK");
						jMenuItem.addActionListener(myBiblePanel);
						jMenu2.add(jMenuItem);

						//
						for (int i = 0; i < MyDbUtil.refV.size(); i++) {
							MyRefDb refDb = (MyRefDb) MyDbUtil.refV.get(i);
							if (MyRegUtil.myReg.isAvailable(refDb.getSharewareType())) {
								if (MyDbUtil.isRefDbVisible(refDb.getRefModuleCode())) {
									MyVerseDbComparator comparator = new MyVerseDbComparator();
									// -1 means no row was found for the source verse, and the
									// module is then left out.
									int nRow = MyUtil.binaryFind(refDb.refIndexDS, refDb.REFINDEX_BOOK, myTextInfo.sourceVerseParam, false, false, comparator, -1, -1);
									if (nRow != -1) {
										jMenuItem = myBibleDictTextPane.addMenuItem();
										jMenuItem.tag1 = myTextInfo.sourceVerseParam;
										jMenuItem.tag2 = refDb;
										jMenuItem.setText(refDb.getRefModuleCode() + " / " + myTextInfo.sourceVerseParam.getVerseParamText() + " / " + MyUtil.fordit("All hits"));
										jMenuItem.setActionCommand("BIBLE_ADD_TO_BOOKMARK");
										jMenuItem.addActionListener(myBiblePanel);
										jMenu2.add(jMenuItem);
									}
								}
							}
						}
					}
					
				} else {
					
					// Bookmark / Add verse
					{
						// Without extended references, only the hovered verse is bookmarked.
						MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
						jMenuItem.tag1 = myTextInfo.verseParam;
						jMenuItem.setActionCommand("BIBLE_ADD_TO_BOOKMARK");
						jMenuItem.setText(MyUtil.fordit("Bookmark") + " / " + MyUtil.fordit("Add verse") + "  (" + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse) + ")");
						jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
						jMenuItem.addActionListener(myBiblePanel);
						popupMenu.add(jMenuItem);
            		}
					
				}
				
            	// Commentary / Add verse
				{
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = myTextInfo.verseParam;
					jMenuItem.setActionCommand("BIBLE_ADD_TO_NOTE");
					jMenuItem.setText(MyUtil.fordit("Commentary") + " / " + MyUtil.fordit("Add verse") + "  (" + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse) + ")");
					jMenuItem.setIcon(SpecUtil.getEmpty16Icon());
					jMenuItem.addActionListener(myBiblePanel);
					popupMenu.add(jMenuItem);
				}

				// Add to result list
				if (myBibleDictTextPane.myPanels.myBibleSearchPanel != null) {
					// Result-list items need a search panel and Bible references. Extended
					// references are preferred over plain ones when both exist.
					if (myTextInfo.bibleRefAttrValueV.size() != 0 || myTextInfo.bibleRefExtendedAttrValueV.size() != 0) {
						{
							JMenu jMenu2 = new JMenu();
							jMenu2.setText(MyUtil.fordit("Add to result list"));
							jMenu2.setIcon(SpecUtil.getEmpty16Icon());
							popupMenu.add(jMenu2);

							MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
							if (myTextInfo.bibleRefExtendedAttrValueV.size() != 0) {
								MyVector verseParamV = MyRefDb.getVerseParamFromString(myTextInfo.bibleRefExtendedAttrValueV);
								jMenuItem.tag2 = verseParamV;
								jMenuItem.setText(verseParamV.size() + " " + MyUtil.fordit("row(s)"));
							} else {
								MyVector verseParamV = MyRefDb.getVerseParamFromString(myTextInfo.bibleRefAttrValueV);
								jMenuItem.tag2 = verseParamV;
								jMenuItem.setText(verseParamV.size() + " " + MyUtil.fordit("row(s)"));
							}
							jMenuItem.setActionCommand(MyBiblePanel.BIBLE_ADD_REFS_TO_RESULT_LIST);
							jMenuItem.addActionListener(myBiblePanel);
							jMenu2.add(jMenuItem);

							for (int i = 0; i < MyDbUtil.refV.size(); i++) {
								MyRefDb refDb = (MyRefDb) MyDbUtil.refV.get(i);
								if (MyRegUtil.myReg.isAvailable(refDb.getSharewareType())) {
									if (MyDbUtil.isRefDbVisible(refDb.getRefModuleCode())) {
										MyVerseDbComparator comparator = new MyVerseDbComparator();
										int nRow = MyUtil.binaryFind(refDb.refIndexDS, refDb.REFINDEX_BOOK, myTextInfo.sourceVerseParam, false, false, comparator, -1, -1);
										if (nRow != -1) {
											jMenuItem = myBibleDictTextPane.addMenuItem();
											jMenuItem.tag1 = myTextInfo.sourceVerseParam;
											jMenuItem.tag2 = refDb;
											jMenuItem.setText(refDb.getRefModuleCode() + " / " + myTextInfo.sourceVerseParam.getVerseParamText() + " / " + MyUtil.fordit("All hits"));
											jMenuItem.setActionCommand(MyBiblePanel.BIBLE_ADD_REFS_TO_RESULT_LIST);
											jMenuItem.addActionListener(myBiblePanel);
											jMenu2.add(jMenuItem);
										}
									}
                        		
								}
							}

						}
					}
				}


				// separator
				jSeparator = new JPopupMenu.Separator();
				popupMenu.add(jSeparator);

            	// New Bible window
				{
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.setText(sharewarePrefix + MyUtil.fordit("New Bible window") + "  (" + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse) + ")");
					jMenuItem.setIcon(SpecUtil.getBibleSearch16Icon());
					jMenuItem.setActionCommand("NEW_READERPANEL");
					jMenuItem.addActionListener(BibleUtil.zalmeLin);
					jMenuItem.tag2 = myTextInfo.verseParam;
					jMenuItem.setFont(MyUtil.getFont(jMenuItem.getFont(), myTextInfo.fontNameStr, -1, -1));
					popupMenu.add(jMenuItem);
				}
				
				// separator
				jSeparator = new JPopupMenu.Separator();
				popupMenu.add(jSeparator);

         	    // copy all
				JMenuItem jMenuItem2 = myBibleDictTextPane.addPopupMenuCopyAll();
                jMenuItem2.setIcon(SpecUtil.getEmpty16Icon());

				// Bible settings are added only for the main reader's Bible panel, not for
				// secondary windows.
				if (myBiblePanel == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					// Settings in popup menu
					myBibleDictTextPane.addPopupMenuSeparator();
					
					JMenu jMenu2 = BibleUtil.zalmeLin.biblePaneSettingsMenu(myTextInfo.bible, myBiblePanel);
					jMenu2.setIcon(SpecUtil.getEmpty16Icon());
                	popupMenu.add(jMenu2);
				}
				
			} else {
				
				// On a dictionary pane, a Bible reference or verse name replaces the tag with the
				// verse's text, so that the search and lookup items act on the verse.
				if (myTextInfo.isFromBibleRef()
						|| myTextInfo.isFromVerseName()
						) {
					popupMenuTag = myTextInfo.verseParam.getVerseParamText();
				}
				
				// Bible search is hidden for footnotes, morph codes and Bible references but stays
				// for verse names. Analyze is always added, and it is disabled for footnotes and
				// morph codes.
				if (!myTextInfo.isFromFootnote()
						&& !myTextInfo.isFromMorphIfNotStrong()
						&& !myTextInfo.isFromBibleRef()
						) {
					// Search in Bible
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = popupMenuTag;
					jMenuItem.setText(MyUtil.fordit("Search in Bible") + ":  " + popupMenuTag);
					jMenuItem.setIcon(MyUtil.getFind16Icon());
					jMenuItem.setActionCommand("SEARCH_IN_BIBLE");
					jMenuItem.addActionListener(BibleUtil.zalmeLin);
					jMenuItem.setEnabled(searchEnabled);
					popupMenu.add(jMenuItem);
				}

				//
				{
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = popupMenuTag;
					jMenuItem.setText(sharewarePrefix 
							+ MyUtil.fordit("Analyze word") + ":  " + popupMenuTag);
					jMenuItem.setIcon(SpecUtil.getSearchAnalyzer16Icon());
					jMenuItem.setActionCommand("ANALYZE_WORD");
					jMenuItem.addActionListener(BibleUtil.zalmeLin);
					jMenuItem.setEnabled(searchEnabled);
					popupMenu.add(jMenuItem);

					//
					if (myTextInfo.isFromFootnote()
							|| myTextInfo.isFromMorphIfNotStrong()
							) {
						jMenuItem.setEnabled(false);
					}
				}

				//
				if (myTextInfo.isFromStrong()) {
					//
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = popupMenuTag;
					jMenuItem.setText(sharewarePrefix 
							+ MyUtil.fordit("Etymology analyzer") 
							+ ":  " + popupMenuTag);
					jMenuItem.setIcon(SpecUtil.getEtymologyAnalyzer16Icon());
					jMenuItem.setActionCommand("ETYMOLOGY_ANALYZER");
					jMenuItem.addActionListener(BibleUtil.zalmeLin);
					jMenuItem.setEnabled(searchEnabled);
					popupMenu.add(jMenuItem);

					//
					if (myTextInfo.isFromFootnote()
							|| myTextInfo.isFromMorphIfNotStrong()
							) {
						jMenuItem.setEnabled(false);
					}
				}
				
				// separator
				JSeparator jSeparator = new JPopupMenu.Separator();
				popupMenu.add(jSeparator);

				// Look up in dictionary
				if (myTextInfo.verseParam == null 
						|| myTextInfo.verseParam.book == 0
						|| myTextInfo.verseParam.chapter == 0
						) {
					// The two word lookups and the two scripture lookups exclude each other. Word
					// lookups appear only when there is no verse with both book and chapter, and
					// verse lookups only when there is one. tag2 may be null here when the source
					// is a morph code.
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = popupMenuTag;
					jMenuItem.tag2 = lookupCategoryType;
					jMenuItem.setText(MyUtil.fordit("Look up in dictionary") + ":  " + popupMenuTag);
					jMenuItem.setIcon(SpecUtil.getDictLookupAll16Icon());
					jMenuItem.setActionCommand("LOOK_UP_IN_DICT_FROM_MENU");
					jMenuItem.addActionListener(myDictPanel);
					popupMenu.add(jMenuItem);

					jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = popupMenuTag;
					jMenuItem.tag2 = lookupCategoryType;
					jMenuItem.setText(MyUtil.fordit("Look up in all dictionaries") + ":  " + popupMenuTag);
					jMenuItem.setIcon(SpecUtil.getDictLookupAll16Icon());
					jMenuItem.setActionCommand("LOOK_UP_ALL_IN_DICT_FROM_MENU");
					jMenuItem.addActionListener(myDictPanel);
					popupMenu.add(jMenuItem);
				}

				// Look up scripture reference
				if (myTextInfo.verseParam == null 
						|| myTextInfo.verseParam.book == 0
						|| myTextInfo.verseParam.chapter == 0
						) {
					// lookup only
				} else {
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
					jMenuItem.tag2 = myTextInfo.verseParam;
					jMenuItem.setText(MyUtil.fordit("Look up Scripture reference") + ":  " + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse));
					jMenuItem.setIcon(SpecUtil.getVerseChooser16Icon());
					jMenuItem.setActionCommand("LOOK_UP_BIBLE_FROM_MENU");
					jMenuItem.addActionListener(myDictPanel);
					popupMenu.add(jMenuItem);

					//
					jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
					jMenuItem.tag2 = "CMT";
					jMenuItem.setText(MyUtil.fordit("Look up in all dictionaries") + ":  " + MyBookUtil.getBookName(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse));
					jMenuItem.setIcon(SpecUtil.getDictLookupAll16Icon());
					jMenuItem.setActionCommand("LOOK_UP_ALL_IN_DICT_FROM_MENU");
					jMenuItem.addActionListener(myDictPanel);
					popupMenu.add(jMenuItem);
				}

				// Search in dictionary
				if (!myTextInfo.isFromFootnote()
						&& !myTextInfo.isFromMorphIfNotStrong()
						&& !myTextInfo.isFromBibleRef()
						) {
					MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
					jMenuItem.tag1 = popupMenuTag;
					jMenuItem.tag2 = myDictPanel;
					jMenuItem.setText(sharewarePrefix 
							+ MyUtil.fordit("Search in dictionary") + ":  " + popupMenuTag);
					jMenuItem.setIcon(MyUtil.getFind16Icon());
					jMenuItem.setActionCommand("SEARCH_IN_DICT");
					jMenuItem.addActionListener(BibleUtil.zalmeLin);
					jMenuItem.setEnabled(searchEnabled);
					popupMenu.add(jMenuItem);
				}

				// separator
				jSeparator = new JPopupMenu.Separator();
				popupMenu.add(jSeparator);

				// Quick bookmark
				{
					// Dictionary quick bookmarks store plain search text, so nothing is parsed or
					// disabled. tag1 is the stored string, or "--" for an empty slot.
					JMenu jMenu2 = new JMenu();
					jMenu2.setText(MyUtil.fordit("Quick bookmark"));
					jMenu2.setIcon(SpecUtil.getEmpty16Icon());
					//
					for (int i = 1; i <= 9; i++) {
						MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
						jMenuItem.setActionCommand("VIEW_QUICK_BOOKMARK_DICT");
						String segeds = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_DICT_" + i, "--");
						jMenuItem.tag1 = segeds; 
						segeds = i + ": " + segeds;
						jMenuItem.setText(segeds);
						jMenuItem.addActionListener(myDictPanel);
						jMenu2.add(jMenuItem);
					}
					
					popupMenu.add(jMenu2);
				}
				
				// Set quick bookmark
				{
					JMenu jMenu2 = new JMenu();
					// The set submenu stores the current content of the search field, not the
					// hovered word.
					String searchText = myBibleDictTextPane.myPanels.myDictPanel.searchTextField.getText();
					jMenu2.setText(MyUtil.fordit("Set quick bookmark") + " (" + searchText + ")");
					jMenu2.setIcon(SpecUtil.getEmpty16Icon());
					//
					for (int i = 1; i <= 9; i++) {
						MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
						jMenuItem.setActionCommand("SET_QUICK_BOOKMARK_DICT");
						String segeds = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_DICT_" + i, "--");
						segeds = i + ": " + segeds + " (" + MyUtil.fordit("Replace") + ")";
						jMenuItem.setText(segeds);
						jMenuItem.tag1 = "" + i; 
						jMenuItem.tag2 = searchText; 
						jMenuItem.addActionListener(myDictPanel);
						jMenu2.add(jMenuItem);
					}
					
					JSeparator jSeparator2 = new JPopupMenu.Separator();
					jMenu2.add(jSeparator2);
					
					//
					JMenu jMenu3 = new JMenu();
					jMenu3.setText(MyUtil.fordit("Delete"));
					jMenu3.setIcon(SpecUtil.getEmpty16Icon());
					//
					for (int i = 1; i <= 9; i++) {
						// As in the Bible branch, only stored slots are offered for deletion.
						String segeds = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_DICT_" + i);
						if (!MyUtil.isEmpty(segeds)) {
							MyMenuItem jMenuItem = myBibleDictTextPane.addMenuItem();
							jMenuItem.setActionCommand("RESET_QUICK_BOOKMARK_DICT");
							segeds = i + ": " + segeds + " (" + MyUtil.fordit("Delete");							 
							segeds += ")";
							jMenuItem.setText(segeds);
							jMenuItem.tag1 = "" + i; 
							jMenuItem.addActionListener(myDictPanel);
							jMenu3.add(jMenuItem);
						}
					}
					//
					jMenu2.add(jMenu3);

					popupMenu.add(jMenu2);
				}

				// separator
				myBibleDictTextPane.addPopupMenuSeparator();
				
				// copy
                JMenuItem jMenuItem2 = myBibleDictTextPane.addPopupMenuCopy();
                jMenuItem2.setIcon(MyUtil.getCopy16Icon());
					
	            // Copy all
                jMenuItem2 = myBibleDictTextPane.addPopupMenuCopyAll();
                jMenuItem2.setIcon(SpecUtil.getEmpty16Icon());
				
				// Dictionary settings are added only for the main reader's dictionary panel.
				if (myDictPanel == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel) {
					// separator
					myBibleDictTextPane.addPopupMenuSeparator();
					
					// Settings
					JMenu jMenu2 = BibleUtil.zalmeLin.dictPaneSettingsMenu((MyDictDb) db);
					jMenu2.setIcon(SpecUtil.getEmpty16Icon());
                    popupMenu.add(jMenu2);

				}
				
			}

			//
			return false;
			
		} catch (Throwable ex) {
			// Any failure while building the menu is reported. The method still returns false and
			// the items added so far stay in the menu.
			MyUtil.msgError(ex);
		}
		//
		return false;
	}
	
	/**
	 * Convenience overload that reads the pane's document.
	 */
	public static String getTextAtCursor(MyBibleDictTextPane textPane, 
			int dot, String delimsStr) {
		Document doc = textPane.getDocument();
		return getTextAtCursor(doc, dot, delimsStr);
	}
	
	/**
	 * Returns the word or Strong number around offset dot. The character at dot decides the mode:
	 * a digit starts number mode, anything else starts word mode. Example "see H7225 now" with dot
	 * on '7': the backward scan accepts digits and the H directly before them and stops at the
	 * space, the forward scan stops at the next space, and the result is "H7225". With dot on the
	 * 'e' of "see" the result is "see". Any exception from getText, such as an offset out of
	 * range, returns "".
	 */
	public static String getTextAtCursor(Document doc, 
										 int dot, 
			 							 String delimsStr) {
												int length = doc.getLength();
												int startPos = dot;
												int endPos = dot;
												boolean isNumber = false;
												char prevCh = ' ';
                                                MyReturnInteger textStart = new MyReturnInteger();
										        MyReturnInteger textEnd = new MyReturnInteger();

												textStart.setValue(-1);
												textEnd.setValue(-1);
												try {
													// number
													if (dot >= 0 && dot < length) {
													    String str = doc.getText(dot, 1);
												        if (str.length() > 0) {
												        	char ch = str.charAt(0);
												        	if (ch >= '0' && ch <= '9') {
											         			isNumber = true;
											         		}
												        }
													}
													// get textStart
													for (startPos = dot; startPos >= 0; startPos--) {
												         // In word mode a digit ends the scan. A delimiter,
												         // CR, LF or tab always ends it. In number mode any
												         // other letter ends it except G or H sitting
												         // directly left of a digit. prevCh holds the
												         // character just to the right, which was visited in
												         // the previous step.
												         String str = doc.getText(startPos, 1);
												         char ch = str.charAt(0);
												         if (ch >= '0' && ch <= '9') {
												         	if (!isNumber) {
  		       		  											break;                                                   
												         	}
												         } else {
												         	// not number
												         	if (delimsStr.indexOf(ch) != -1 
												        	    || ch == '\n'
												        	    || ch == '\r'
												        	    || ch == '\t'
												        	    ) {
												         		break;
												         	}
												        	if (isNumber && (ch == 'G' || ch == 'H')) {
            													// strong prefix only directly before a digit
            													if (prevCh < '0' || prevCh > '9') {
            														break;
            													}
         													} else if (isNumber) {
         														break;
         													}
												         }
												         prevCh = ch;
												    }
													// A stop at startPos points at the character that
													// ended the scan, so one step back is taken. Running
													// off the start leaves -1, which the same step turns
													// into 0.
													if (startPos != dot) {
           												// delimiter or invalid character found previous
														startPos++;
													}
                                                    //
                                                    textStart.setValue(startPos);
													// get textEnd 
													for (endPos = dot; endPos < length; endPos++) {
														// The forward scan has no G or H allowance, so the
														// number ends at the first non-digit. With dot on
														// 'H' itself the mode is word, the scan stops at
														// '7', and the result is just "H".
														String str = doc.getText(endPos, 1);
												        char ch = str.charAt(0);
												        if (ch >= '0' && ch <= '9') {
												         	if (!isNumber) {
                                                                break;
															}
														} else {
												        	// not number
												        	if (delimsStr.indexOf(ch) != -1 
												        	    || ch == '\n'
													        	|| ch == '\r'
													        	|| ch == '\t'
													        	) {
													         	break;
													        }
												        	if (isNumber) {
														  		 break;
														  	}
														}
														prevCh = ch;
													}
													// The end is moved back off the stopping character,
													// or off length when the scan ran to the end of the
													// document. When dot sits on a delimiter, both scans
													// stop at once and that single character is
													// returned, which is why callers trim the result.
													if (endPos != dot) {
														// delimiter or invalid character found 
														// following string
														endPos--;
													}
                                                    //
                                                    textEnd.setValue(endPos);
													//
                                                    if (startPos <= endPos) {
												          // startPos is greater than endPos only in rare
												          // cases, such as an empty document; the result is
												          // then "".
												          return doc.getText(startPos, endPos - startPos + 1);
												    } else {
												    	return "";
												    }
												} catch(Throwable e) {
												    return "";
												}
	}

	public static String getTextAtCursor(MyBibleDictTextPane textPane, 
			int dot, String delimsStr, MyReturnInteger textStart, MyReturnInteger textEnd) {
		Document doc = textPane.getDocument();
		return getTextAtCursor(doc, dot, delimsStr, textStart, textEnd);
	}
	
	/**
	 * Same scan as the three-argument overload, but it also reports the word's bounds through
	 * textStart and textEnd. Both stay -1 when getText throws before they are set. The click
	 * handler uses textEnd to step to the following words.
	 */
	public static String getTextAtCursor(Document doc, int dot, String delimsStr, MyReturnInteger textStart, MyReturnInteger textEnd) {
		int length = doc.getLength();
		int startPos = dot;
		int endPos = dot;
		boolean isNumber = false;
		char prevCh = ' ';

		textStart.setValue(-1);
		textEnd.setValue(-1);
		try {
			if (dot >= 0 && dot < length) {
			    String str = doc.getText(dot, 1);
		        if (str.length() > 0) {
		        	char ch = str.charAt(0);
		        	if (ch >= '0' && ch <= '9') {
	         			isNumber = true;
	         		}
		        }
			}
			// Backward scan with the same stop rules as the overload above. A G or H is kept only
			// directly before a digit.
			for (startPos = dot; startPos >= 0; startPos--) {
		         String str = doc.getText(startPos, 1);
		         char ch = str.charAt(0);
		         if (ch >= '0' && ch <= '9') {
		         	if (!isNumber) {
  		      			break;                                                   
		         	}
		         } else {
		         	// not number
		         	if (delimsStr.indexOf(ch) != -1 
		        	    || ch == '\n'
		        	    || ch == '\r'
		        	    || ch == '\t'
		        	    ) {
		         		break;
		         	}
		        	// prevCh is the character visited one step earlier, that is, the one to the
		        	// right of ch.
		        	if (isNumber && (ch == 'G' || ch == 'H')) {
    					// strong prefix only directly before a digit
    					if (prevCh < '0' || prevCh > '9') {
    						break;
    					}
 					} else if (isNumber) {
 						break;
 					}
		         }
		         prevCh = ch;
		    }
			if (startPos != dot) {
				// delimiter or invalid character found previous
				startPos++;
			}
			textStart.setValue(startPos);
			
			// Forward scan. In number mode the first non-digit ends it, so a trailing letter is
			// not included.
			for (endPos = dot; endPos < length; endPos++) {
				String str = doc.getText(endPos, 1);
		        char ch = str.charAt(0);
		        if (ch >= '0' && ch <= '9') {
		         	if (!isNumber) {
                        break;
					}
				} else {
		        	// not number
		        	if (delimsStr.indexOf(ch) != -1 
		        	    || ch == '\n'
			        	|| ch == '\r'
			        	|| ch == '\t'
			        	) {
			         	break;
			        }
		        	if (isNumber) {
				  		 break;
				  	}
				}
				prevCh = ch;
			}
			// The same one-step correction as the backward scan. It also covers running to the
			// end, where endPos equals length before the step back.
			if (endPos != dot) {
				// delimiter or invalid character found 
				// following string
				endPos--;
			}
			textEnd.setValue(endPos);

			//
            if (startPos <= endPos) {
		          return doc.getText(startPos, endPos - startPos + 1);
		    } else {
		    	return "";
		    }
		} catch(Throwable e) {
		    return "";
		}
	}

	/**
	 * Builds a search data store with one row per verse in verseV, holding book, chapter and
	 * verse. ROWID is -1 and TEXT and BIBLETYPE are null, so the rows carry only the verse
	 * position.
	 */
	public MyDataStore getBibleRefRows(MyBibleDb bible, MyVector verseV) throws Throwable {
		MyDataStore foundDS = MySearching.getSearchDatastore(true);
		for (int i = 0; i < verseV.size(); i++) {
			VerseParam verseParam = (VerseParam) verseV.get(i);
			
			int nRow = foundDS.addRow();
			foundDS.setValueAt(new Integer(-1), nRow, "ROWID");
			foundDS.setValueAt(verseParam.book, nRow, "BOOK");
			foundDS.setValueAt(verseParam.chapter, nRow, "CHAPTER");
			foundDS.setValueAt(verseParam.verse, nRow, "VERSE");
			foundDS.setValueAt(null, nRow, "TEXT");
			foundDS.setValueAt(null, nRow, "BIBLETYPE");
		}
		return foundDS;
	}

	/**
	 * Lists the Strong numbers of one verse as rows of a dictionary result list. ret.ret1 must
	 * hold the clicked word's index as an Integer. On return, ret.ret2 is the result row that
	 * matches that word, or -1, and ret.ret3 is the dictionary used. A null return means no
	 * suitable dictionary was found and the download prompt was shown.
	 */
	public MyDataStore getDictStrongRows(MyBibleDb bible, VerseParam verseParam, MyReturn ret) throws Throwable {
		MyDataStore foundDS = MySearching.getSearchDatastore(false);
		
		//
		int wordId = ((Integer) ret.ret1).intValue();
		// ret2 stays -1 when the word index matches no piece of the rendered verse.
		ret.ret2 = -1;
		
		//
		MyBibleTextFormat myBibleTextFormat = new MyBibleTextFormat(myBibleDictTextPane.myPanels.myBiblePanel, bible, null);
		// The verse is rendered into htmlTagV with links, formatting, verse numbers, line breaks
		// and highlights turned off. Missed Strong numbers are turned on, so the tag pieces are
		// words and Strong attributes only.
		myBibleTextFormat.generateHtmlTagVector = true;
		myBibleTextFormat.includeA = false;
		myBibleTextFormat.includeCharacterFormatting = false;
		myBibleTextFormat.includeVerseNumber = false;
		myBibleTextFormat.includeVerseTextLineBreak = false;
		myBibleTextFormat.includeHighlights = false;
		myBibleTextFormat.displayBibleMissedStrongNumbers = true;
		int startRowID = bible.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
		myBibleTextFormat.bibleText(false, startRowID, false);
		
		String strongPrefix = bible.getStrongPrefix(verseParam.book);
		// The Bible's default Strong dictionary is preferred. Otherwise the dictionary panel is
		// asked for one that fits the book's prefix plus "1", for example "H1" for a Hebrew book.
		MyDictDb dict = bible.getDefaultStrongDict();
		if (dict == null) {
			dict = myBibleDictTextPane.myPanels.myDictPanel.getSuitableDict("STRONG", strongPrefix + "1");
		}
		// A dictionary whose language does not match the prefix is dropped: H needs a Hebrew
		// dictionary and G needs a Greek one. Any other prefix keeps the dictionary unchecked.
		if (dict != null) {
			boolean found = true;
			if ("H".equals(strongPrefix)) {
				if (!dict.isHebrew()) {
					found = false;
				}
			} else if ("G".equals(strongPrefix)) {
				if (!dict.isGreek()) {
					found = false;
				}
			}
			if (!found) {
				dict = null;
			}
		}
		
		if (dict == null) {
			BibleUtil.zalmeLin.doYouLikeToDownloadDictionaries(myBibleDictTextPane);
			return null;
		}
		ret.ret3 = dict;
		
		// restStr collects the plain words between Strong-tagged pieces. htmlMinus counts the
		// skipped blank and pure-tag pieces, so that i - htmlMinus is the index among word pieces,
		// which is the index wordId uses.
		String restStr = "";
        int htmlMinus = 0;
	    for (int i = 0; i < myBibleTextFormat.htmlTagV.size(); i++) {
	    	MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag) myBibleTextFormat.htmlTagV.get(i);
	    	String str = htmlTag.str.trim();
	    	str = MyUtil.replaceAll(str, "\u00a0", "");
			str = str.trim();
	    	// A piece is treated as blank when only whitespace remains after removing non-breaking
	    	// spaces. Such a piece is not counted as a word.
	    	if (MyUtil.isEmpty(str)) {
	    		htmlMinus++;
	    		continue;
	    	}
	    	//
	    	if (i - htmlMinus == wordId) {
	    		// The matching piece maps to the row that will be added next. For a Strong piece
	    		// that is its own first row. For a plain word it is the next Strong row, which
	    		// carries that word in its prefix, or the trailing row added after the loop.
	    		ret.ret2 = foundDS.getRowCount();
	    	}
	    	MyVector attrValueV = MyBibleDictTextPane.getMyAttributeValues(htmlTag.aSet, "STRONG");
	    	if (attrValueV.size() != 0) {
	    		// A lone comma, asterisk, "*(" or ")" is not worth a prefix and is dropped.
	    		// Otherwise the gathered words become "(In the) " in front of the next Strong row,
	    		// as in "(In the) beginning H7225".
	    		if (",".equals(restStr)
	    				|| "*".equals(restStr)
	    				|| "*(".equals(restStr)
	    				|| ")".equals(restStr)
	    				) {
	    			restStr = "";
	    		}
	    		if (!"".equals(restStr)) {
	    			restStr = "(" + restStr + ") ";
	    		}
	            String temp;
		        for (int j = 0; j < attrValueV.size(); j++) {
		            String strongStr = (String) attrValueV.get(j);
		            int dictID = -1;
		            if (dict != null) {
		    			dictID = dict.lookupDictID(strongStr);
		            }
		    		if (!"".equals(restStr)) {
		    			restStr += "&nbsp;&nbsp;&nbsp;";
		    		}
		    		String str2 = "";
		    		// The transliteration is shown only when the number is in the dictionary.
		    		// ROWID is -1 otherwise, and the row shows the number alone.
		    		if (dictID != -1) {
		                str2 = dict.getDictCodeWordscriptTransliterationStr(dictID);
			        }
	    			temp = "<html><body>" + restStr + "<b>" + str + "</b> " + str2 + "</body></html>";
	    			int nRow = foundDS.addRow();
	    			foundDS.setValueAt(new Integer(dictID), nRow, "ROWID");
	    			foundDS.setValueAt(temp, nRow, "TEXT");
	    			foundDS.setValueAt(dict.getDictModuleCode(), nRow, "DICTTYPE");
	    			restStr = "";
	    			// A piece with several Strong values makes one row per value. Only the first
	    			// row shows the word. The later rows show "&nbsp;+" in bold in its place, and
	    			// restStr is cleared so the prefix appears only once.
	    			str = "&nbsp;+";
		        }
	    		// Clearing restStr keeps the prefix on only one row.
	    		restStr = "";
	    		continue;
	    	}
	        // A piece that is a single HTML tag is skipped like a blank piece and does not count
	        // as a word.
	        if (str.startsWith("<") && str.endsWith(">") && str.indexOf(">") == str.length() - 1) {
	        	htmlMinus++;
	    		continue;
	        }
	        if (!"".equals(restStr)) {
	    	    restStr += " ";
	    	}
	    	restStr += str;
	    }
	    
	    // Words after the last Strong piece form a final row with ROWID -1, filtered by the same
	    // punctuation rule, so they are not lost.
	    if (",".equals(restStr)
				|| "*".equals(restStr)
				|| "*(".equals(restStr)
				|| ")".equals(restStr)
				) {
			restStr = "";
		}
	    if (!restStr.equals("")) {
	    	restStr = "(" + restStr + ") ";
			String temp = "<html><body>" + restStr + "</body></html>";
			int nRow = foundDS.addRow();
			foundDS.setValueAt(new Integer(-1), nRow, "ROWID");
			foundDS.setValueAt(temp, nRow, "TEXT");
			foundDS.setValueAt(dict.getDictModuleCode(), nRow, "DICTTYPE");
		}

		//
		return foundDS;
	}

	/**
	 * The first token names the operation. Only DOWNLOADPANEL with one or two tokens is handled:
	 * it opens the download frame on the Bibles page. Anything else shows an unsupported-operation
	 * message. opV must not be empty, which the click handler checks before calling.
	 */
	public static void performOperation(MyVector opV, boolean temporarilyWithoutSharewareCheck) throws Throwable {
		String op = (String) opV.get(0);
		if ("DOWNLOADPANEL".equals(op)
				&& (opV.size() == 1 || opV.size() == 2)
				) {
			BibleUtil.zalmeLin.showMyDownloadFrame(MyDownloadFrame.BIBLES);
		} else {
			MyUtil.msgError(
					MyUtil.fordit("Unsupported operation") 
					+ " "
					+ MyUtil.fordit("Please ensure that you are using the most recent version of Bible-Disocvery."));
		}
	}

	/**
	 * Shared by every instance for the life of the process. After the third click-lookup the hint
	 * toast is no longer shown.
	 */
	private static int displayBibleClickLookupMouseCount = 0;
	
	/**
	 * Handles a mouse click on the pane as a chain of handlers guarded by handled, so the first
	 * one that acts stops the later ones. The chain runs through internet links, operations, then
	 * Bible-pane or dictionary-pane actions. Handlers that open dialogs or fill panels catch some
	 * failures silently, and handled then stays false, which lets a later handler run.
	 */
	public void lookupMouseClicked(MouseEvent e) { 
		try {
			//
			boolean handled = false;

			//
			Point point = new Point(e.getX(), e.getY());
			MyTextInfo myTextInfo = getMyInfo(point, false);
			
            // A middle click on a Bible pane opens the advanced search at the clicked verse. A
            // Bible reference under the mouse is used instead when it has book, chapter and verse.
            // The frame is opened through MyUtil.post, which runs it after this handler returns,
            // and the event is consumed.
            if (SwingUtilities.isMiddleMouseButton(e)
                    && myBibleDictTextPane.isBible
                    ) {
                
            	VerseParam verseParam = myBibleDictTextPane.getVerseAtPos(myTextInfo.caretDot);
            	if (myTextInfo.bibleRefAttrValueV.size() != 0) {
            		VerseParam verseParam2 = new VerseParam();
            		verseParam2.setVerseParamInternalString((String) myTextInfo.bibleRefAttrValueV.get(0));
            		if (verseParam2 != null 
            			&& verseParam2.book != 0
            			&& verseParam2.chapter != 0
            			&& verseParam2.verse != 0
            			) {
            			verseParam = verseParam2;
            		}
            	}
            	//
            	final VerseParam verseParam2 = verseParam;
            	MyUtil.post(new Runnable() {
            		@Override
            		public void run() {
            			ZalmeLin.showAdvancedBibleSearchFrame(verseParam2);
            		}
            	});
                e.consume();                            
                return;
            }

            // Only the left button goes on from here. Other buttons do nothing.
            if (e.getButton() != MouseEvent.BUTTON1) {
            	return;
            }
 			
			// Internet
            if (myTextInfo.internetAttrValueV.size() != 0
            		&& !handled) {
            	String address = (String) myTextInfo.internetAttrValueV.get(0);
            	if (address.startsWith("license://")) {
            		String modulecode = address.substring("license://".length());
            		MyModule module = new MyModule(modulecode);
            		MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(myBibleDictTextPane, module, null, null);
            		dialog.setVisible(true);
            	} else {
            	    MyUtil.callInternetBrowser(address, true);
            	}
            	handled = true;
            }
            

            // for all
            if (myTextInfo.isFromOperation()
            		&& !handled) {
            	// The operation attribute is split on ";" and passed to performOperation only when
            	// it has at least one token.
            	MyVector opV = MyUtil.tokenize((String) myTextInfo.operationAttrValueV.get(0), ";");
            	if (opV.size() > 0) {									
            		performOperation(opV, false);
            	}
            	handled = true;
            }
			
			//
			if (myBibleDictTextPane.isBible) {
				
	       	    // select verse
				if (myBibleDictTextPane.bibleVerseStartPosV != null) {
					// Verse start offsets are scanned from the last verse backwards to find the
					// last verse starting at or before the click. Its start marker is painted and
					// the previous one is cleared. This runs on every left click on a Bible pane,
					// whether or not another handler has taken the click.
					for (int verseIndex = myBibleDictTextPane.bibleVerseStartPosV.size() - 1; 
						verseIndex >= 0; 
						verseIndex--) {
						MyBibleDictTextPane.BibleVersePos bibleVersePos = (MyBibleDictTextPane.BibleVersePos) myBibleDictTextPane.bibleVerseStartPosV.get(verseIndex);
						int verseStartPos = bibleVersePos.startOffset;
						if (verseStartPos <= myTextInfo.caretDot) {
		                    // lastVersePaintedIndex is cleared before the new verse is painted.
		                    // With Ctrl held, words with the same Strong number are also marked.
		                    myBibleDictTextPane.paintStartOfVerse(myBibleDictTextPane.lastVersePaintedIndex, false);
		                    myBibleDictTextPane.paintStartOfVerse(verseIndex, true);
		                    int lastKeyModifiers = BibleUtil.zalmeLin.myFocusManager.lastKeyModifiers;
		                    if ((lastKeyModifiers & InputEvent.CTRL_MASK) != 0) {
								// underline strong
		                    	myBibleDictTextPane.paintSameStrong(myTextInfo.caretDot);
							}
                            break;
                        }
                    }
				}

				// MyBookmark / MyHighlight / MyDb
                // :sourceobj:MyDb<>index
				if (myTextInfo.isFromSourceobj()
						&& !handled) {
					// A bookmark opens the bookmark dialog for the verse. A MyCommentary entry
					// with a valid item id opens the note editor. The click counts as handled even
					// when neither opens.
					if (myTextInfo.sourceobjValueV.size() >= 2) {
						String dbType = (String) myTextInfo.sourceobjValueV.get(0);
						String indexStr = (String) myTextInfo.sourceobjValueV.get(1);
						MyDb db = null;
						int item_id = MyUtil.stringToInt(indexStr);
						
						if ("MyBookmark".equals(dbType)) {
							db = MyHighlight.getBookmarkDb();
						} else if ("MyHighlight".equals(dbType)) {
						} else {
							db = MyDbUtil.getDb(dbType);
						}
						if (db != null) {
							VerseParam verseParam = myTextInfo.verseParam;
							if ("MyBookmark".equals(dbType)) {
								if (verseParam != null && verseParam.book != 0) {
									MyBookmarkDialog dialog = new MyBookmarkDialog(myBibleDictTextPane.myPanels.myBiblePanel, verseParam, null);
									dialog.setVisible(true);
								}
							} else if ("MyHighlight".equals(dbType)) {
							} else {
								// MyCommentary
								if ("MyCommentary".equals(dbType)) {
									if (verseParam != null && verseParam.book != 0) {
										MyDictDbSQL dict = (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary");
										
										if (dict != null) {
											if (item_id != -1) {
												MyNoteAddDialog dialog = new MyNoteAddDialog(myBibleDictTextPane, null, dict, item_id, verseParam.getVerseParamText(), true);
												dialog.showMyNoteAddDialog();
											}
										}
									}
								}
							}
						}
					}
					handled = true;
				}
				
	            //
	            if (myTextInfo.bibleRefAttrValueV.size() != 0
	            		&& !handled) {
	                // The current verse is pushed to history before the jump so that the user can
	                // go back. Verse 0 jumps to verse 1. A failure is swallowed and leaves handled
	                // false.
	                VerseParam verseParam = new VerseParam();
                    verseParam.setVerseParamInternalString((String) myTextInfo.bibleRefAttrValueV.get(0));
                	try {
	                	myBibleDictTextPane.myPanels.myBiblePanel.bibleTextPane.addHistory(myBibleDictTextPane.myPanels.myBiblePanel.bibleTextPane.lastVerseParam);
                        myBibleDictTextPane.myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, 
                                verseParam.chapter, verseParam.verse == 0 ? 1 : verseParam.verse, null);
                        handled = true;
                    } catch(Throwable ex) {
                    }
				}
	            
	            // BIBLEREF_EXTENDED
	            if (myTextInfo.bibleRefExtendedAttrValueV.size() != 0
	            		&& !handled) {
					// Extended references open a popup panel that lists each reference's
					// description and its verse links. Each list is wrapped to the frame-based
					// width, as in the tooltip.
					String retStr = "";
					myBibleDictTextPane.myPanels.myBiblePanel.initBibleStyleConstants();
	                for (int i = 0; i < myTextInfo.bibleRefExtendedAttrValueV.size(); i++) {
						if (!"".equals(retStr)) {
							retStr += "<br><br>";
						}
						String refInternalStr = (String) myTextInfo.bibleRefExtendedAttrValueV.get(i);
						VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
						if (!"".equals(textInternalRef.refType)
								&& textInternalRef.refWordId != -1
								) {
							MyRefDb refDb = MyDbUtil.getRefDb(textInternalRef.refType);
							if (refDb != null) {
								String descriptionStr = refDb.getDbItemDescription(textInternalRef.refWordId);
								retStr += "<b>"
								    + textInternalRef.refSourceWordscriptStr 
								    + "</b>"
								    + " - "
								    + descriptionStr
								    + "<br>"
								    ;
							}
						}
						
						MyVector verseRefV = MyUtil.tokenize(textInternalRef.verseRefListStr, "|"); 
						String tempStr = "";
						for (int k = 0; k < verseRefV.size(); k++) {
							VerseParam verseParam = new VerseParam();
							verseParam.setVerseParamInternalString((String) verseRefV.get(k));

							//
							SimpleAttributeSet tempAttr = (SimpleAttributeSet) myBibleDictTextPane.myPanels.myBiblePanel.bibleRefAttr.copyAttributes();
							String refStr = verseParam.getVerseParamInternalString();
							tempAttr.addAttribute("BIBLEREF", refStr);
							StringBuilder sb = new StringBuilder();
							MyBibleDictTextFormatParent.addHtml(sb, verseParam.getVerseParamText(), tempAttr, null, false, true, true, true);
							tempStr += sb.toString();
							tempStr += "; ";											
						}
						
						//
						int frameWidth = BibleUtil.zalmeLin.getWidth();
						int charWidth = 70;
						if (frameWidth > 800) {
							charWidth = 90;
						}
						
						//
						// lineTokenizer
						tempStr = MyUtil.htmlLineTokenize(tempStr, charWidth);
						
						//
						retStr += tempStr;
					}
					//
					retStr = 
					"<html><body>" + 
					"<br>" + 
					" " +
					retStr +
					" " +
					"<br><br>" +
					"</body></html>"
					;
					BibleUtil.setPopupPanelText(retStr, myBibleDictTextPane.myPanels, myBibleDictTextPane);
	                handled = true;
	            }
	            
	            // footnote
				if (myTextInfo.footnoteAttrValueV.size() != 0 
						&& myTextInfo.bible != null
						&& myBibleDictTextPane.myPanels.myDictPanel != null
						) {
	                for (int i = 0; i < myTextInfo.footnoteAttrValueV.size(); i++) {
	                	String footNoteCode = (String) myTextInfo.footnoteAttrValueV.get(i);

	                	// Footnote clicks are handled here only for the old storage, that is, when
	                	// the Bible has no footnote dictionary category. The text shows in the
	                	// popup panel. This block does not check handled, so it runs even after an
	                	// earlier handler.
	                	if (MyUtil.isEmpty(myTextInfo.bible.getFootNoteDictCategoryType())
	                			&& myTextInfo.bible != null && myTextInfo.bible.strongDS != null) {
        					int rowID = myTextInfo.bible.searchStartRowID(myTextInfo.verseParam.book, myTextInfo.verseParam.chapter, myTextInfo.verseParam.verse);
        					if (rowID != -1) {
        						if (myTextInfo.bible.isFootNoteExist()) {
        							MyVector footNoteCodeV = myTextInfo.bible.getFootNoteCodeV(rowID);
        							MyVector footNoteTextV = myTextInfo.bible.getFootNoteTextV(rowID);
        							if (footNoteCodeV != null && footNoteCodeV != null) {
        								for (int j = 0; j < footNoteCodeV.size(); j++) {
        									if (footNoteCode.equals((String) footNoteCodeV.get(j))) {
												String retStr = "";
    											// bubble text
    											retStr += ""
									                 + "<b>"
									                 + myTextInfo.verseParam.getVerseParamText() 
									                 + " / "
									                 + footNoteCode
									                 + ":</b>"
									                 + "<br><br>";
                                                String footNoteText = (String) footNoteTextV.get(j);
                                                footNoteText = MyUtil.replaceAll(footNoteText, "\\t", "\t");
    											myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.initDictStyleConstants(null, -1);
    							    			MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myBibleDictTextPane.myPanels.myDictPanel, null, null);
												SimpleAttributeSet defaultFontASet = myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.getDefaultFontASet(false);
					                            myDictTextFormat.htmlSB = new StringBuilder();
					                            myDictTextFormat.htmlTagV = new MyVector();
    											myDictTextFormat.dictText(false, true, footNoteText, 0, -1, defaultFontASet);
    											retStr += myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.getStartHTMLofSimpleAttributeSet(defaultFontASet);
    											retStr += myDictTextFormat.htmlSB;
    											retStr += myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.getEndHTMLofSimpleAttributeSet(defaultFontASet);
    											//
    											int frameWidth = BibleUtil.zalmeLin.getWidth();
    											int charWidth = 70;
    											if (frameWidth > 800) {
    												charWidth = 90;
    											}
    											// lineTokenizer
    											retStr = MyUtil.htmlLineTokenize(retStr, charWidth);											
    											// show retStr
												retStr = 
													 "<html><body>" + 
													 "<br>" + 
													 " " +
													 retStr +
													 " " +
													 "<br><br>" +
													 "</body></html>"
													 ;
												//
												BibleUtil.setPopupPanelText(retStr, myBibleDictTextPane.myPanels, myBibleDictTextPane);
		                                        handled = true;
          										break;                                                
        									}
        								}
        							}
        						}
        					}
	                	}
                	}
                }									

            	// previous search result
			    if (myTextInfo.previousAttrValueV.size() != 0
			    		&& !handled) {
 
				    // Previous and next links page through the last search result. A next value of
				    // "Y" asks for the next result chapter. Any other value is a start row used to
				    // fill the last search again from that row.
				    try {
				         myBibleDictTextPane.myPanels.myBiblePanel.fillBibleWithOneChapterPreviousSearchResult();
		                 handled = true;
				    } catch(Throwable ex) {
				    }
 
			    }
			    
			    if (myTextInfo.nextAttrValueV.size() != 0
			    		&& !handled) {
			    	try {
			    		String startRowStr = (String) myTextInfo.nextAttrValueV.get(0);
			    		if ("Y".equals(startRowStr)) {
			    			myBibleDictTextPane.myPanels.myBiblePanel.fillBibleWithOneChapterNextSearchResult();
			    		} else {
			    			int startRow = MyUtil.stringToInt(startRowStr);
	    					myBibleDictTextPane.myPanels.myBiblePanel.fillBibleWithOneChapter(0, 0, 0, 
													(MySearching) myBibleDictTextPane.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.tag1, 
													myBibleDictTextPane.myPanels.myBiblePanel.lastVerseDS, 
													myBibleDictTextPane.myPanels.myBiblePanel.lastMaxVisibleRows, startRow);
			    		}
	                    handled = true;
			    	} catch(Throwable ex) {
	    			}
			    }
				
	            // displayPreviousChapter
			    if (myTextInfo.previousChapterAttrValueV.size() != 0
			    		&& !handled) {
			    	// Chapter navigation links move the Bible panel one chapter back or forward.
			    	myBibleDictTextPane.myPanels.myBiblePanel.myBiblePanelUtil.biblePrevChapter();
			        handled = true;
			    }
				
	            // displayNextChapter
			    if (myTextInfo.nextChapterAttrValueV.size() != 0
			    		&& !handled) {
			    	myBibleDictTextPane.myPanels.myBiblePanel.myBiblePanelUtil.bibleNextChapter();
			        handled = true;
			    }

				if (myBibleDictTextPane.myPanels.myDictPanel != null) {
	                // Click lookup needs a dictionary panel, and it is skipped when
	                // isLastCharacter() reports true.
	                if (!myTextInfo.isLastCharacter()) {
	                    // displayBibleClickLookupMouse
						if (myBibleDictTextPane.myPanels.myBiblePanel.displayBibleClickLookupMouse) {
							
							boolean needMessage = false;
							
							// strong
							if (myTextInfo.verseNameAttrValueV.size() == 0 
									&& myTextInfo.bible != null 
									&& myTextInfo.verseParam != null
									&& myTextInfo.bible.isStrongExist()
									&& !handled) {
	                            // On a Bible with Strong data, a click anywhere except on a verse
	                            // name lists the whole verse's Strong numbers in the dictionary
	                            // panel and selects the clicked word's row. Because this comes
	                            // first, it takes over from the single Strong, footnote and
	                            // dictionary lookups below.
	                            int wordId = myTextInfo.getWordId();
	                            MyReturn ret = new MyReturn();
	                            ret.ret1 = wordId; 
	                            MyDataStore foundDS = getDictStrongRows(myTextInfo.bible, myTextInfo.verseParam, ret);
								// A null data store means no matching dictionary was found and the
								// download prompt was already shown. Returning skips the
								// reader-panel updates at the end of the Bible branch.
								if (foundDS == null) {
									// Do You Like To Download dictionaries ?
									return;
								}
								int index = ((Integer) ret.ret2).intValue();
								MyDictDb dict = (MyDictDb) ret.ret3;
								MyDictPanel myDictPanel = myBibleDictTextPane.myPanels.myDictPanel;
								if (myBibleDictTextPane.myPanels.readerPanel != null) {
									myBibleDictTextPane.myPanels.readerPanel.selectDictPanel();
								}
	                            if (dict != null) {
	                                myBibleDictTextPane.myPanels.myDictPanel.setSelectedDict(dict.getDictModuleCode());
								}
	                            //
	                            myDictPanel.initResults((MyDb) dict, foundDS, false, MyUtil.fordit("Hits:") + " " + myTextInfo.verseParam.getVerseParamText() + " / " + myTextInfo.bible.getBibleModuleCode(), index);
								//
								myDictPanel.searchResultList.repaint();
								myDictPanel.initSearchFindButtons();
								myDictPanel.fillSearchResultCountLabel();
								handled = true;
								needMessage = true;
							}

	                        // Without Strong data, the first Strong value, footnote or dictionary
	                        // reference is looked up, tried in that order. A footnote uses the
	                        // category of the Bible at the click position.
	                        if ((myTextInfo.strongAttrValueV.size() != 0
	                               || myTextInfo.footnoteAttrValueV.size() != 0
	                               || myTextInfo.dictRefValueV.size() != 0)
	                                && !handled) {
	                            String category = null;
	                            String key = null;
	                            if (myTextInfo.strongAttrValueV.size() != 0) {
	                                category = "STRONG";
	                                key = (String) myTextInfo.strongAttrValueV.get(0);
	                            } else if (myTextInfo.footnoteAttrValueV.size() != 0) {
	                                MyBibleDb bible = myBibleDictTextPane.getBibleAtPos(myTextInfo.caretDot);
	            					category = bible.getFootNoteDictCategoryType();
	                                key = (String) myTextInfo.footnoteAttrValueV.get(0);
	                            } else if (myTextInfo.dictRefValueV.size() != 0) {
	                                category = "WORD";
	                                key = (String) myTextInfo.dictRefValueV.get(0);
	                            }
	        					if (myBibleDictTextPane.myPanels.readerPanel != null) {
	        						myBibleDictTextPane.myPanels.readerPanel.selectDictPanel();
	        					}
	        					//
	        					myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.dictLookupBySetText(category, key);
	                            handled = true;
								needMessage = true;
	                        }
	                        
	                        // A verse name carries a Bible type and a row index. The verse at that
	                        // row is looked up in a CMT dictionary. Failures are ignored.
	                        if (myTextInfo.verseNameAttrValueV.size() >= 2
	                        		&& !handled) {
	                            try {
	                                String bibleType = (String) myTextInfo.verseNameAttrValueV.get(0);
	                                MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
	                                if (bible != null) {
	                                    int index = MyUtil.stringToInt((String) myTextInfo.verseNameAttrValueV.get(1));
	                                    VerseParam verseParam = bible.getVerseParam(index);
	                                    String category = "CMT";
	                                    String key = verseParam.getVerseParamText();
	        	    					if (myBibleDictTextPane.myPanels.readerPanel != null) {
	        	    						myBibleDictTextPane.myPanels.readerPanel.selectDictPanel();
	        	    					}
	        	    					//
	        	    					myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.dictLookupBySetText(category, key);
	        	                        handled = true;
										needMessage = true;
	                                }
	                            } catch(Throwable ex) {
	                            }
	                        }
	                        
							// A click on plain text looks up the word under the caret in a WORD
							// dictionary, using the default delimiter list.
							if (!myTextInfo.isAttr()
									&& !handled) {
								boolean lehet = true;

						        if (lehet) {
									String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037e\u0387"; 
									
	        		                String category = "WORD";
	        					    String key = getTextAtCursor(myBibleDictTextPane.getDocument(), 
	        			    		 								   myTextInfo.caretDot, 
	        			    		 								   delimsStr);
	        					    //
	        						if (!MyUtil.isEmpty(key)) {
	        	    					if (myBibleDictTextPane.myPanels.readerPanel != null) {
	        	    						myBibleDictTextPane.myPanels.readerPanel.selectDictPanel();
	        	    					}
	        	    					//
	        	    					myBibleDictTextPane.myPanels.myDictPanel.myDictPanelUtil.dictLookupBySetText(category, key);
	        	                        handled = true;
										needMessage = true;
	        					    }						        	
						        }
							}
							
							// show the hint only the first few times
							if (needMessage) {
								// The counter is shared across panes, so the hint appears on the
								// first three lookups overall.
								displayBibleClickLookupMouseCount++;
								if (displayBibleClickLookupMouseCount <= 3) {
									MyUtil.myToast(MyUtil.fordit("When clicking on the word, perform the lookup"));
								}
							}
						}
						
						
                        // displayBibleTranslate
                        if (myBibleDictTextPane.myPanels.myBiblePanel.displayBibleTranslate
                        		&& !handled) {
                        	
                        	// Translate uses the trimmed caret text. Empty text only shows a toast
                        	// with that text in angle brackets.
                        	String popupMenuTag = myTextInfo.caretText;
						    if (popupMenuTag != null) {
						    	popupMenuTag = popupMenuTag.trim();
						    }
						    if (MyUtil.isEmpty(popupMenuTag)) {
						    	MyUtil.myToast("<" + popupMenuTag + ">");
						    } else {
                            //
			        		 MyDb db;
			        		 if (myBibleDictTextPane.isBible) {
			        			 db = myTextInfo.bible;
			        		 } else {
			        		     db = (MyDb) myBibleDictTextPane.myPanels.myDictPanel.getSelectedDict();
			        		 }
			        		 
			        		 //
						     String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037e\u0387"; 
						     
						     MyReturnInteger textStart = new MyReturnInteger();
						     MyReturnInteger textEnd = new MyReturnInteger();
						     // This call only fills textStart and textEnd with the bounds of the
						     // clicked word.
						     getTextAtCursor(myBibleDictTextPane.getDocument(), myTextInfo.caretDot, delimsStr, textStart, textEnd);
						     
						     String caretText2 = "";
						     String caretText3 = "";
						     // textEnd plus 2 skips the word's last character and one delimiter to
						     // land on the next word. For example, in "in the beginning" the word
						     // "in" ends at 1, so the scan starts at 3 and returns "the". Stepping
						     // again the same way gives "beginning", and the dialog receives up to
						     // three words.
						     if (textEnd.intValue() > 0) {
                                // next word
                                textEnd.setValue(textEnd.intValue() + 2);
						        caretText2 = getTextAtCursor(myBibleDictTextPane.getDocument(), textEnd.intValue(), delimsStr, textStart, textEnd);
						     }
						     if (textEnd.intValue() > 0) {
						        textEnd.setValue(textEnd.intValue() + 2);
						        caretText3 = getTextAtCursor(myBibleDictTextPane.getDocument(), textEnd.intValue(), delimsStr, textStart, textEnd);
						     }
						     
							 // The language passed to the dialog comes from the Bible at the
							 // click, or from the selected dictionary on a dictionary pane.
							 MyTranslateDialog dialog = new MyTranslateDialog(myBibleDictTextPane, popupMenuTag, caretText2, caretText3, db.getLanguage());
							 dialog.setVisible(true);
	                         
						    }
							handled = true;
						}
						
			        }
				}
			        
				// These reader updates run after every left click on a Bible pane that got this
				// far.
				if (myBibleDictTextPane.myPanels.readerPanel != null) {
    				myBibleDictTextPane.myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
				}
				
				if (myBibleDictTextPane.myPanels.readerPanel != null) {
					myBibleDictTextPane.myPanels.readerPanel.setCrossReferenceVerseParam();
				}
            } else {
				// Note panes skip all of these dictionary-pane click actions.
				if (myBibleDictTextPane.myPanels.myDictPanel != null
						&& !myBibleDictTextPane.isNote
						) {
					if (myTextInfo.dictRefValueV.size() != 0
							&& !handled) {
						// A dictionary reference is followed by putting it into the search field.
						String temp = (String) myTextInfo.dictRefValueV.get(0);
    					if (myBibleDictTextPane.myPanels.readerPanel != null) {
    						myBibleDictTextPane.myPanels.readerPanel.selectDictPanel();
    					}
						myBibleDictTextPane.myPanels.myDictPanel.searchTextField.setMyText(temp);
						handled = true;
					}
					
					//
		            if (myTextInfo.bibleRefAttrValueV.size() != 0
		            	&& !handled) {
		                // A Bible reference fills the Bible panel with its chapter. Unlike the
		                // Bible-pane handler, no history entry is added first.
		                VerseParam verseParam = new VerseParam();
	                    verseParam.setVerseParamInternalString((String) myTextInfo.bibleRefAttrValueV.get(0));
	                	//
		                try {
		                	myBibleDictTextPane.myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, 
	                                 verseParam.chapter, verseParam.verse == 0 ? 1 : verseParam.verse, null);
		                    handled = true;
	                    } catch(Throwable ex) {
	                    }
					}
					
					// displayDictClickLookupMouse
					if (myBibleDictTextPane.myPanels.myDictPanel.displayDictClickLookupMouse
							&& !handled
	                        && !myTextInfo.isAttr()) {
						// Click lookup on a dictionary pane reacts only to Strong-like words (G or
						// H plus a nonzero integer), split with the selected dictionary's
						// delimiters. Other words are left for translate or ignored.
						String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037e\u0387"; 
					    MyDictDb dict2 = myBibleDictTextPane.myPanels.myDictPanel.getSelectedDict();
					    if (dict2 != null) {
					    	delimsStr = ((MyDb) dict2).getDelimsStr();
					        String key = getTextAtCursor(myBibleDictTextPane.getDocument(), myTextInfo.caretDot, delimsStr);
						    if (!MyUtil.isEmpty(key)) {
								boolean fromStrongAttr = false;
								if (key.toUpperCase().startsWith("G")) {
									int xkeyInt = MyUtil.stringToInt(key.substring(1));
									if (xkeyInt != 0) {
										key = "G" + xkeyInt;
										fromStrongAttr = true;
									}
								}
								else if (key.toUpperCase().startsWith("H")) {
									int xkeyInt = MyUtil.stringToInt(key.substring(1));
									if (xkeyInt != 0) {
										key = "H" + xkeyInt;
										fromStrongAttr = true;
									}
								}
								if (fromStrongAttr) {
	        	    				if (myBibleDictTextPane.myPanels.readerPanel != null) {
	        	    					myBibleDictTextPane.myPanels.readerPanel.selectDictPanel();
	        	    				}
	        						//
							        myBibleDictTextPane.myPanels.myDictPanel.searchTextField.setMyText(key);
							        handled = true;
								}
						    }
					    }
					}
					
                    // displayDictTranslate
                    if (myBibleDictTextPane.myPanels.myDictPanel.displayDictTranslate
                    		&& !handled) {
                    	
                    	// Same flow as the Bible-pane translate: the clicked word plus the next
                    	// two words found through the textEnd plus 2 steps.
                    	String popupMenuTag = myTextInfo.caretText;
					    if (popupMenuTag != null) {
					    	popupMenuTag = popupMenuTag.trim();
					    }
					    if (MyUtil.isEmpty(popupMenuTag)) {
					    	MyUtil.myToast("<" + popupMenuTag + ">");
					    } else {
                        //
		        		 MyDb db;
		        		 if (myBibleDictTextPane.isBible) {
		        			 db = myTextInfo.bible;
		        		 } else {
		        		     db = (MyDb) myBibleDictTextPane.myPanels.myDictPanel.getSelectedDict();
		        		 }
		        		 
		        		 //
					     String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037e\u0387"; 
					     
					     MyReturnInteger textStart = new MyReturnInteger();
					     MyReturnInteger textEnd = new MyReturnInteger();
					     getTextAtCursor(myBibleDictTextPane.getDocument(), myTextInfo.caretDot, delimsStr, textStart, textEnd);
					     
					     String caretText2 = "";
					     String caretText3 = "";
					     if (textEnd.intValue() > 0) {
                            // next word
                            textEnd.setValue(textEnd.intValue() + 2);
					        caretText2 = getTextAtCursor(myBibleDictTextPane.getDocument(), textEnd.intValue(), delimsStr, textStart, textEnd);
					     }
					     if (textEnd.intValue() > 0) {
					        textEnd.setValue(textEnd.intValue() + 2);
					        caretText3 = getTextAtCursor(myBibleDictTextPane.getDocument(), textEnd.intValue(), delimsStr, textStart, textEnd);
					     }
					     
						 MyTranslateDialog dialog = new MyTranslateDialog(myBibleDictTextPane, popupMenuTag, caretText2, caretText3, db.getLanguage());
						 dialog.setVisible(true);
						 handled = true;
                         
					    }
					}

				}

            }
		} catch(Throwable ex) {
			// Any failure in the chain is reported. Handlers that already ran are not undone.
			MyUtil.msgError(ex);
		}		
	}
	
}
