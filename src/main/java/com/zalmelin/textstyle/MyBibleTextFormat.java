package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.MyVerseDbComparator;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBookmarkIconChooserDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.highlight.MyHighlightSplit;
import com.zalmelin.highlight.MyHighlightType;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyBibleTextFormat extends MyBibleDictTextFormatParent {

	/**
	 * Supplies the display switches that initBible copies, and every attribute set used for verse,
	 * Strong, morphology, reference and transliteration text; initBible dereferences it, so it
	 * must not be null.
	 */
	public MyBiblePanel myBiblePanel;

	/**
	 * The options from here to includeVerseTextHtmlBr shape the reference label and the verse
	 * text. bibleText reads them on every call and initBible never touches them, so a caller can
	 * change them between calls.
	 */
	public boolean includeVerseNumber = true;
	/**
	 * Adds the module code, wrapped in translationNameStartStr and translationNameEndStr, to the
	 * label. It only shows when includeVerseNumber is true, because the label is cleared
	 * otherwise.
	 */
	public boolean includeTranslationName = false;
	public String translationNameStartStr = "(";
	public String translationNameEndStr = ")";
	public boolean abbreviateBookName = true;
	public boolean placeReferencesBeforeText = true;
	public boolean placeReferencesInNewLine = false;
	public boolean onlyShortVerseNumber = false;
	public String verseNumberDelimiterBeforeStr = "";
	public String verseNumberDelimiterAfterStr = "";
	public boolean includeVerseText = true;
	/**
	 * Passed to handleFormatText as allowLineBreak for the verse-level format codes, and part of
	 * the condition that starts each verse on its own paragraph.
	 */
	public boolean includeVerseTextLineBreak = true;
	/**
	 * When false, br elements are removed from verse text that contains markup before any of it is
	 * written.
	 */
	public boolean includeVerseTextHtmlBr = true;

	public MyBibleDb bible;

	/**
	 * True prints Strong numbers after each word. False keeps them only as a tab-joined STRONG
	 * attribute on the word. initBible never sets it, so it keeps whatever the caller assigns.
	 */
	public boolean  displayBibleStrongNumbers;
	/**
	 * Lets the list of Strong numbers with word number 0 be printed after the verse even when
	 * displayBibleStrongNumbers is false.
	 */
	public boolean displayBibleMissedStrongNumbers = false;
	public boolean displayBibleMorph;
	public boolean displayBibleFootnote;
	public boolean displayBibleHebrewTransliteration;
	public boolean displayBibleGreekTransliteration;
	public boolean displayBibleGreekTransliterationWords;

	public boolean displayBibleCrossReference;
	/**
	 * Set by initBible from the platform. When true, cross references shrink to a single ">>"
	 * marker after the verse instead of full reference lists.
	 */
	public boolean displayBibleCrossReferenceOnlyRef;

	/**
	 * When true, every Strong number is checked with BibleUtil.isEnabledStrongCopy before printing
	 * and is skipped when that returns false.
	 */
	public boolean useModuleCopyStrongMaxCount = false;
	
	/**
	 * initBible overwrites the five defaults that follow: cantillations come from the panel,
	 * titles are off, red letters are on, verses start on a new line and all line breaks are off.
	 */
	public boolean  displayBibleWithHebrewCantillations = true;
	public boolean  displayBibleTitle = false;
	public boolean  displayBibleRedLetters = true;
	public boolean  displayBibleVersesOnNewLine = false;
	public boolean displayBibleAllLineBreaks = false;
	
	/**
	 * Paragraph attributes for verse paragraphs. bibleText takes them from the main Bible panel
	 * when this is null. Code that needs other spacing or indents always works on a copy.
	 */
	public SimpleAttributeSet par0Attr;
	/**
	 * Language flags set by initBible. The Hebrew and Arabic flags switch off word-by-word
	 * rendering unless highlights or generateHtmlTagVector turn it back on.
	 */
	private boolean heberBiblia;
	private boolean arabBiblia;
	private boolean gorogBiblia;
	
	/**
	 * Cache of the current chapter's background and text highlights. chapterBackgroundBook and
	 * chapterBackgroundChapter record which chapter they belong to; the null and -1 starting
	 * values force a load on the first verse.
	 */
	private MyVector chapterBackgroundHighlightTypeV = null;
	private MyVector chapterHighlightTypeV = null;
	private int chapterBackgroundBook = -1;
	private int chapterBackgroundChapter = -1;
	/**
	 * When false, the chapter highlight cache is not loaded or refreshed. On a new object the
	 * lists then stay null and no highlights are applied.
	 */
	public boolean includeHighlights = true;
	
	/**
	 * Opening and closing HTML font markup for the default verse font. It is rebuilt partway
	 * through each HTML call and written after every new "<p>" so the font carries into each
	 * paragraph. Code before the rebuild still sees the previous call's values, which are empty on
	 * the first call.
	 */
	String defaultFontHtmlStart="";
	String defaultFontHtmlEnd="";

	/**
	 * Set to true by handleFormatText when it started a new paragraph. bibleText reads it so it
	 * does not add a second line feed in front of the verse.
	 */
	private boolean handleFormatTextLineFeed = true;

	/**
	 * Stores the panel, module and search state, then runs initBible to derive the language flags,
	 * search keys and display switches from them.
	 */
	public MyBibleTextFormat(MyBiblePanel myBiblePanel0, MyBibleDb bible0, MySearching searching0) throws Throwable {
		myBiblePanel = myBiblePanel0;
		bible = bible0;
		searching = searching0;

		initBible();
	}

	/**
	 * Call again after changing bible, searching or the panel's switches, since it recomputes
	 * everything it sets. bible and searching may be null here, but myBiblePanel may not.
	 */
	public void initBible() throws Throwable {

		this.heberBiblia = false;
		if (bible != null && bible.isHebrewLanguage())
			this.heberBiblia = true;
		this.gorogBiblia = false;
		if (bible != null && bible.isGreekLanguage()) {
			this.gorogBiblia = true;
		}
		this.arabBiblia = false;
		if (bible != null && bible.isArabicLanguage()) {
			this.arabBiblia = true;
		}


		// keysArray stays null unless a search produced at least one key. A null keysArray turns
		// off search-hit styling in bibleText.
		keysArray = null;
		if (searching != null && searching.keysArray != null
				&& searching.keysArray.length != 0) {
			this.keysArray = searching.keysArray;
		}

		this.displayBibleFootnote = myBiblePanel.displayBibleFootnote;
		this.displayBibleHebrewTransliteration = myBiblePanel.displayBibleHebrewTransliteration;
		this.displayBibleGreekTransliteration = myBiblePanel.displayBibleGreekTransliteration;
		this.displayBibleCrossReference = myBiblePanel.displayBibleCrossReference;
		this.displayBibleGreekTransliterationWords = myBiblePanel.displayBibleGreekTransliterationWords;
		this.displayBibleWithHebrewCantillations = myBiblePanel.displayBibleWithHebrewCantillations;
		// On Android, cross references are reduced to the one-marker form.
		if (BibleUtil.isAndroid()) {
			this.displayBibleCrossReferenceOnlyRef = true;
		} else {
			this.displayBibleCrossReferenceOnlyRef = false;
		}
		
		this.displayBibleTitle = false;
		this.displayBibleRedLetters = true;

		this.displayBibleVersesOnNewLine = true;
		this.displayBibleAllLineBreaks = false;
		
	}

	/**
	 * Verse 0 is treated as verse 1, so a chapter-level request renders the first verse. A row of
	 * -1 from searchStartRowID makes the other overload return without writing anything.
	 */
	public void bibleText(boolean toDoc0, int book, int chapter, int verse,
			boolean isPaintedVerse) throws Throwable {
		int rowID = bible.searchStartRowID(book, chapter,
				(verse == 0 ? 1 : verse));
		this.bibleText(toDoc0, rowID, isPaintedVerse);
	}

	/**
	 * Writes one verse for the given item row. isPaintedVerse switches the reference label to the
	 * panel's current-verse attributes. In HTML mode the result is left in htmlSB, which is
	 * replaced at the start of each call, so the caller must collect it before the next call.
	 */
	public void bibleText(boolean toDoc0, int rowID,
			boolean isPaintedVerse) throws Throwable {

		this.toDoc = toDoc0;
		htmlSB = new StringBuilder(300);
		htmlTagV = new MyVector(50);

		// A row of -1 or a row past the end returns after the buffers are reset, so the call
		// produces empty output.
		if (rowID == -1)
			return;
		if (rowID > bible.itemDS.getRowCount() - 1)
			return;

		int curBook = bible.itemDS.getIntegerValueAt(rowID, "BOOK");
		int curChapter = bible.itemDS.getIntegerValueAt(rowID, "CHAPTER");
		int curVerse = bible.itemDS.getIntegerValueAt(rowID, "VERSE");

		if (par0Attr == null) {
			par0Attr = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleParAttr;
		}

		// For a module that is not available, only verse 1 gets a notice: a red message, two empty
		// paragraphs and an underlined "Information >>" link. Every verse, verse 1 included, then
		// returns here, so no verse text is shown.
		if (!MyRegUtil.myReg.isAvailable(bible.getSharewareType())) {
			if (curVerse == 1) {
				SimpleAttributeSet tempAttr = new SimpleAttributeSet();
				StyleConstants.setForeground(tempAttr, Color.RED);
				StyleConstants.setFontFamily(tempAttr, BibleUtil.fontProperty
						.getFontName("BIBLE_BOOK", ""));
				BibleUtil.styleConstantsSetFontStyle(tempAttr,
						BibleUtil.fontProperty.getFontStyle("BIBLE_BOOK", ""));
				StyleConstants.setFontSize(tempAttr,
						BibleUtil.fontProperty.getFontSize("BIBLE_BOOK", "") + 2);

				String tempStr;
				if (MyRegUtil.myReg.isSuspended(bible.getSharewareType()))
					tempStr = BibleUtil.myRegUtil
							.This_plug_in_has_been_suspended();
				else
					tempStr = BibleUtil.myRegUtil
							.Sorry_but_the_probation_period_of_this_module_is_over();

				if (toDoc)
					doc.addInsertString(tempStr, tempAttr);
				else if (!toDoc) {
					addHtml(tempStr, tempAttr, null);
				}

				// Copies the red set so the red message keeps its colour. The font size changes
				// from BIBLE_BOOK +2 to BIBLE_BOOK -2; with a base of 14, the message is 16 and
				// the text that follows is 12.
				tempAttr = (SimpleAttributeSet) tempAttr.copyAttributes();
				StyleConstants.setForeground(tempAttr,
						FontProperty.getProgramDefaultForeground());
				StyleConstants.setFontSize(tempAttr,
						BibleUtil.fontProperty.getFontSize("BIBLE_BOOK", "") - 2);

				if (toDoc)
					doc.addLineFeed(null);
				else if (!toDoc) {
					if (isInHtmlParagraph)
						addHtml("</p>", null, null, false);
					addHtml("<p>", null, null, false);
					addHtml(defaultFontHtmlStart, null, null, false);
				}

				if (toDoc)
					doc.addLineFeed(null);
				else if (!toDoc) {
					if (isInHtmlParagraph)
						addHtml("</p>", null, null, false);
					addHtml("<p>", null, null, false);
					addHtml(defaultFontHtmlStart, null, null, false);
				}

				SimpleAttributeSet tempAttr2 = (SimpleAttributeSet) tempAttr
						.copyAttributes();
				StyleConstants.setUnderline(tempAttr2, true);
				tempAttr2.addAttribute("INTERNET", "license://"
						+ bible.getModuleCode());

				tempStr = MyUtil.fordit("Information") + " >>";
				if (toDoc)
					doc.addInsertString(tempStr, tempAttr2);
				else if (!toDoc) {
					addHtml(tempStr, tempAttr2, null);
				}

				tempStr = "  ";
				if (toDoc)
					doc.addInsertString(tempStr, tempAttr);
				else if (!toDoc) {
					addHtml(tempStr, tempAttr, null);
				}

				if (toDoc)
					doc.addLineFeed(null);
				else if (!toDoc) {
					if (isInHtmlParagraph)
						addHtml("</p>", null, null, false);
					addHtml("<p>", null, null, false);
					addHtml(defaultFontHtmlStart, null, null, false);
				}
			}
			return;
		}
			
		// Records whether any title was written. Later steps use it to close the HTML title
		// paragraph and, in document mode, to start the verse on a new line.
		boolean voltTitle = false;
		
		// Tries five title levels in a fixed order: module name, book title, book name with
		// chapter, chapter title, section title. Each level is scaled from the BIBLE font size by
		// 2.0, 1.7, 1.5, 1.3 and 1.2 and truncated to an int; a size of 12 gives 24, 20, 18, 15
		// and 14.
		if (displayBibleTitle) {

			String bookTitle = null;
			String chapterTitle = null;
			String sectionTitle = null;
			if (bible.isTitleExist()) {
				bookTitle = bible.titleDS.getStringValueAt(
						rowID, "BOOKTITLE");
				chapterTitle = bible.titleDS.getStringValueAt(
						rowID, "CHAPTERTITLE");
				sectionTitle = bible.titleDS.getStringValueAt(
						rowID, "SECTIONTITLE");
			}
			int fontSize = BibleUtil.fontProperty.getFontSize("BIBLE", "");
			for (int i = 0; i <= 4; i++) {
				String title = null;
				SimpleAttributeSet titleParAttr = null;
				SimpleAttributeSet titleTextAttr = null;
				if (i == 0) { //bible title
					// The module name appears only on the module's very first row, and only when
					// that row is chapter 1, verse 1.
					if (rowID == 0 && curChapter == 1 && curVerse == 1) {
						// On Android one attribute set serves as both paragraph and character
						// attributes, so spacing and alignment end up in the same copy as bold and
						// size.
						if (!BibleUtil.isAndroid()) {
							titleParAttr = (SimpleAttributeSet) par0Attr
									.copyAttributes();
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
						} else {
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
							titleParAttr = titleTextAttr;
						}
						StyleConstants.setSpaceAbove(titleParAttr, 0);
						StyleConstants.setSpaceBelow(titleParAttr, SpecUtil
								.getZTEPixel(30));
						StyleConstants.setAlignment(titleParAttr,
								StyleConstants.ALIGN_CENTER);
						StyleConstants.setBold(titleTextAttr, true);
						StyleConstants.setFontSize(titleTextAttr,
								(int) (fontSize * 2.0));
						title = bible.getModuleName();
					}
				} else if (i == 1) { //book title
					if (!MyUtil.isEmpty(bookTitle)) {
						if (!BibleUtil.isAndroid()) {
							titleParAttr = (SimpleAttributeSet) par0Attr
									.copyAttributes();
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
						} else {
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
							titleParAttr = titleTextAttr;
						}
						StyleConstants.setSpaceAbove(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setSpaceBelow(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setAlignment(titleParAttr,
								StyleConstants.ALIGN_CENTER);
						StyleConstants.setBold(titleTextAttr, true);
						StyleConstants.setFontSize(titleTextAttr,
								(int) (fontSize * 1.7));
						title = bookTitle;
					}
				} else if (i == 2) { //book name and chapter number
					// The book-and-chapter heading appears at the start of each chapter. English
					// modules get the untranslated book name.
					if (curVerse == 1) {
						boolean translate = true;
						if ("en".equals(bible.getLanguage()))
							translate = false;
						String bookChapterTitle = MyBookUtil.getBookName(
								curBook, false, translate)
								+ " " + curChapter;
						if (!BibleUtil.isAndroid()) {
							titleParAttr = (SimpleAttributeSet) par0Attr
									.copyAttributes();
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
						} else {
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
							titleParAttr = titleTextAttr;
						}
						StyleConstants.setSpaceAbove(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setSpaceBelow(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setBold(titleTextAttr, true);
						StyleConstants.setFontSize(titleTextAttr,
								(int) (fontSize * 1.5));
						title = bookChapterTitle;
					}
				} else if (i == 3) { //chapter title
					if (!MyUtil.isEmpty(chapterTitle)) {
						if (!BibleUtil.isAndroid()) {
							titleParAttr = (SimpleAttributeSet) par0Attr
									.copyAttributes();
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
						} else {
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
							titleParAttr = titleTextAttr;
						}
						StyleConstants.setSpaceAbove(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setSpaceBelow(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setBold(titleTextAttr, true);
						StyleConstants.setFontSize(titleTextAttr,
								(int) (fontSize * 1.3));
						title = chapterTitle;
					}
				} else if (i == 4) { //section title
					if (!MyUtil.isEmpty(sectionTitle)) {
						if (!BibleUtil.isAndroid()) {
							titleParAttr = (SimpleAttributeSet) par0Attr
									.copyAttributes();
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
						} else {
							titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
									.copyAttributes();
							titleParAttr = titleTextAttr;
						}
						StyleConstants.setSpaceAbove(titleParAttr, SpecUtil
								.getZTEPixel(10));
						StyleConstants.setSpaceBelow(titleParAttr, 0);
						StyleConstants.setBold(titleTextAttr, true);
						StyleConstants.setFontSize(titleTextAttr,
								(int) (fontSize * 1.2));
						title = sectionTitle;
					}
				}

				if (!MyUtil.isEmpty(title)) {
					if (toDoc)
						doc.addLineFeed(titleParAttr);
					else if (!toDoc) {
						if (isInHtmlParagraph) {
							addHtml("</p>", null, null, false);
						}
						addHtml("<p>", titleParAttr, null, false);
					}
					MyVector titleV;
					// A title that contains "<" is parsed. Its text nodes are replaced by plain
					// strings, so the loop below writes text and acts only on br elements; every
					// other tag is dropped.
					if (title.indexOf("<")!=-1) {
						MyHTMLParser parser = new MyHTMLParser();
						parser.isConvertXMLToHtml = true;
						parser.parse(title);
						
						titleV = parser.elemV;
						for (int j = 0; j < titleV.size(); j++) {
							MyHtmlElement elem = parser.getElem(j);
							if (elem.isText) {
								titleV.set(j, elem.textNonHtml);
							}
						}
					}
					else {
						titleV = new MyVector(1);
						titleV.add(title);
					}
					
					for (int j = 0; j < titleV.size(); j++) {
						Object temp = titleV.get(j);
						if (temp instanceof MyHtmlElement) {
							MyHtmlElement elem = (MyHtmlElement) temp;
							if (elem.tagName.equals("br")) {
								if (toDoc)
									doc.addLineFeed(titleParAttr);
								else if (!toDoc) {
									if (isInHtmlParagraph) {
										addHtml("</p>", null, null, false);
									}
									addHtml("<p>", titleParAttr, null, false);
								}
							} 
						} else {
							title = (String) temp;
							if (toDoc)
								doc.addInsertString(title, titleTextAttr);
							else if (!toDoc) {
								addHtml(title, titleTextAttr, null);
							}
						}
					}

					voltTitle = true;
				}
			}

		}

		// BEFOREWORD and AFTERWORD hold tab-separated tag codes, one entry per position. Entry 0
		// belongs to the verse as a whole and entry word+1 belongs to word index word; both are
		// later fed to handleFormatText.
		String[] beforeWordArray = null;
		String[] afterWordArray = null;
		if (bible.isFormatTextExist()) {
			String beforeWordCodes = bible.formatTextDS.getStringValueAt(
					rowID, "BEFOREWORD");
			String afterWordCodes = bible.formatTextDS
					.getStringValueAt(rowID, "AFTERWORD");
			if (beforeWordCodes!=null)
			{
			MyVector v =MyUtil.myTokenize(beforeWordCodes,"\t",false);
			beforeWordArray = new String[v.size()];
			for (int i=0;i<v.size();i++)
				beforeWordArray[i] = (String)v.get(i);
			}
			if (afterWordCodes!=null)
			{
			MyVector v =MyUtil.myTokenize(afterWordCodes,"\t",false);
			afterWordArray = new String[v.size()];
			for (int i=0;i<v.size();i++)
				afterWordArray[i] = (String)v.get(i);
			}

		}

		// Closes the last title paragraph in HTML so the verse opens its own.
		if (voltTitle && !toDoc) 
			if (!toDoc && isInHtmlParagraph)
				addHtml("</p>", null, null, false);
		
		
		// Entry 0 of the before list and then of the after list are handled before the verse text.
		// handleFormatText resets the line-feed flag on entry, so the flag from the before codes
		// is saved and put back; a break from either call then stops the extra line feed below.
		this.handleFormatTextLineFeed = false;
		if (beforeWordArray != null && beforeWordArray.length > 0) {
			String tagText = beforeWordArray[0];
			if (!MyUtil.isEmpty(tagText)) {
				// The parser is null here, so character-formatting tags in entry 0 are skipped and
				// the returned set is not kept; only breaks and titles take effect.
				this.handleFormatText(null, null, tagText,
						this.includeVerseTextLineBreak, curVerse);
			}
		}
		if (afterWordArray != null && afterWordArray.length > 0) {
			String tagText = afterWordArray[0];
			if (!MyUtil.isEmpty(tagText)) {
				boolean beforeWordLineFeed = this.handleFormatTextLineFeed;
				this.handleFormatText(null, null,
						tagText, this.includeVerseTextLineBreak, curVerse);
				if (beforeWordLineFeed)
					this.handleFormatTextLineFeed = true;
			}
		}

		// This reads as (text shown, verses on new lines and line breaks allowed) or (a title was
		// written in document mode). Either way it is skipped when a format tag has already
		// started a new paragraph.
		if ((includeVerseText
				&& displayBibleVersesOnNewLine
				&& this.includeVerseTextLineBreak
				|| voltTitle
				&& toDoc)
				&& !this.handleFormatTextLineFeed) {
			if (toDoc)
				doc.addLineFeed(par0Attr);
			else if (!toDoc) {
				if (isInHtmlParagraph)
					addHtml("</p>", null, null, false);
				addHtml("<p>", par0Attr, null, false);
			}
		}

		String strongPrefix = bible.getStrongPrefix(curBook);

		String script2;
		// An empty verse text becomes a run of spaces so something is still drawn. When
		// includeVerseText is false the text becomes "", which later produces no words.
		script2 = bible.getDbItemDescription(rowID);
		if (script2 == null || "".equals(script2))
			script2 = "                                 ";

		
		if (!includeVerseText) 
			script2 = "";
		

		SimpleAttributeSet bibleBookAttr2 = myBiblePanel.bibleBookAttr;

		if (isPaintedVerse)
			bibleBookAttr2 = myBiblePanel.curBibleBookAttr;

		// Builds the reference label. With onlyShortVerseNumber, delimiters "[" and "]", the
		// translation name on and module code ABC, verse 5 gives "[5] (ABC)". Otherwise the
		// translation name is passed to MyBookUtil.getBookName together with book, chapter and
		// verse.
		String tempStr = "";

		if (includeTranslationName)
			tempStr = translationNameStartStr+bible.getBibleModuleCode()+translationNameEndStr;

		if (!includeVerseNumber)
			tempStr = "";
			
		else if (!onlyShortVerseNumber)
			tempStr = verseNumberDelimiterBeforeStr+MyBookUtil.getBookName(curBook, curChapter, curVerse,
				abbreviateBookName, tempStr)+verseNumberDelimiterAfterStr;
		else {
			tempStr = verseNumberDelimiterBeforeStr+curVerse+verseNumberDelimiterAfterStr+" "+tempStr;
		}

		String verseRefName = tempStr;
		// Cloned so the BIBLE and VERSENAME attributes (module code, a tab, the row id) go only
		// onto this verse's label and not onto the shared panel set.
		SimpleAttributeSet tempBibleBookAttr2Attr = (SimpleAttributeSet) bibleBookAttr2
				.clone();
		tempBibleBookAttr2Attr.addAttribute("BIBLE", bible.getBibleModuleCode()
				+ "\t" + rowID);
		tempBibleBookAttr2Attr.addAttribute("VERSENAME",
				bible.getBibleModuleCode() + "\t" + rowID);

		if (includeVerseNumber) {
			// In HTML a paragraph is opened first if none is open, so the label never sits outside
			// a paragraph.
			if (!toDoc && !isInHtmlParagraph) {
				addHtml("<p>", par0Attr, null, false);
				addHtml(defaultFontHtmlStart, null, null, false);
			}
			if (placeReferencesBeforeText)
			{
				// The label is padded with two spaces, written as &nbsp; in HTML so the browser
				// keeps them.
				if (toDoc)
					verseRefName = "  "+verseRefName+" ";
				else
					verseRefName = "&nbsp;&nbsp;"+verseRefName+" ";
				if (toDoc)
					doc.addInsertString(verseRefName, tempBibleBookAttr2Attr);
				else if (!toDoc) {
					addHtml(verseRefName, tempBibleBookAttr2Attr, null, false);
				}
				if (placeReferencesInNewLine) {
					if (toDoc)
						doc.addLineFeed(par0Attr);
					else if (!toDoc) {
						if (isInHtmlParagraph)
							addHtml("</p>", null, null, false);
						addHtml("<p>", par0Attr, null, false);
					}

				}
			}
		}

		// Reloads both highlight lists for the whole chapter, from the row of verse 1 to the row
		// of its last verse, the first time or whenever the book or chapter changes. Later verses
		// of the same chapter reuse the cache.
		if (includeHighlights && (chapterBackgroundHighlightTypeV == null || chapterHighlightTypeV == null
				|| this.chapterBackgroundBook != curBook || this.chapterBackgroundChapter != curChapter)) {
			this.chapterBackgroundBook = curBook;
			this.chapterBackgroundChapter = curChapter;
			int lastVerse = bible.getLastVerse(curBook,curChapter);
			int module_item_id = bible.searchStartRowID(curBook,curChapter,1);
			int module_item_id_to = bible.searchStartRowID(curBook,curChapter,lastVerse);
			this.chapterBackgroundHighlightTypeV = MyHighlight.getModuleHighlights(bible, module_item_id, module_item_id_to, -1, true, false);
			this.chapterHighlightTypeV = MyHighlight.getModuleHighlights(bible, module_item_id, module_item_id_to, -1, false, true);
		}
			
		// Picks this verse's entries from the chapter list. Entries with module_item_id -1 are
		// matched by book, chapter and verse; all others are matched by row id.
		MyVector highlightTypeV = new MyVector();
		if (this.chapterHighlightTypeV!=null) {
		for(int i=0;i<this.chapterHighlightTypeV.size();i++)
		{
	    MyHighlightType highlightType = (MyHighlightType)this.chapterHighlightTypeV.get(i);
	    boolean tovabb = false;
	    if(highlightType.module_item_id==-1)
	    {
	     if(highlightType.book==curBook&&highlightType.chapter==curChapter&&highlightType.verse==curVerse)
			 tovabb=true;
	    }
	    else 
	    {
	     if(highlightType.module_item_id==rowID) 
		  tovabb=true; 
	    } 
		if (tovabb) {
	     highlightTypeV.add(highlightType);  
		}
		}
		}

		MyVector backgroundHighlightTypeV = new MyVector();
		if (this.chapterBackgroundHighlightTypeV!=null) {
		for(int i=0;i<this.chapterBackgroundHighlightTypeV.size();i++)
		{
	    MyHighlightType highlightType = (MyHighlightType)this.chapterBackgroundHighlightTypeV.get(i);
	    boolean tovabb = false;
	    if(highlightType.module_item_id==-1)
	    {
	     if(highlightType.book==curBook&&highlightType.chapter==curChapter&&highlightType.verse==curVerse)
			 tovabb=true;
	    }
	    else 
	    {
	     if(highlightType.module_item_id==rowID) 
		  tovabb=true; 
	    } 
		if (tovabb) {
	     backgroundHighlightTypeV.add(highlightType);  
		}
		}
		}

		// Combines the verse's background highlights into one set for every word. Each bookmark
		// entry with a known icon is also inserted as a single space carrying the icon and a
		// SOURCEOBJ value of source db, a tab and the source item id.
		SimpleAttributeSet backgroundHighlightAttr = MyHighlight.getHighlightAttributes(null, backgroundHighlightTypeV);
		for(int i=0;i<backgroundHighlightTypeV.size();i++)
		{
	    MyHighlightType highlightType = (MyHighlightType)backgroundHighlightTypeV.get(i);
	    // bookmark icon
	    if (highlightType.highlight_type==6) {
	    ImageIcon icon = MyBookmarkIconChooserDialog.getBookmarkIcon(highlightType.highlight_value);
	    if (icon!=null) {
				SimpleAttributeSet temp2Attr = new SimpleAttributeSet();
				StyleConstants.setIcon(temp2Attr, icon);
				temp2Attr.addAttribute("SOURCEOBJ",
						highlightType.sourceDb
						+ "\t" + highlightType.source_item_id);
				if (toDoc)
					doc.addInsertString(" ", temp2Attr);
				else if (!toDoc)
					addHtml(" ", temp2Attr,null);
	    }
	    }
		}

		// Per-word data for the row. Strong codes come either as short values, converted to
		// decimal strings through getUnsignedShort, or as a String array. Word numbers are bytes
		// read as unsigned.
		byte[] strongWordIdArray1 = null;
		String[] strongsArray = null;
		String[] morphArray = null;
		String[] footNoteArray = null;
		int footNoteWordIndexPlus = 0;
		if (bible.strongDS != null) {
			
			if (bible.isStrongExist()) {
				strongWordIdArray1 = (byte[]) bible.strongDS.getValueAt(rowID,
						"WORDNUMBERS");
				Object obj = bible.strongDS.getValueAt(rowID,
						"STRONGCODES");
				if (obj instanceof short[]) {
					short[] strongsArray0 = (short[]) obj;
					strongsArray = new String[strongsArray0.length];
					for (int i = 0; i < strongsArray0.length; i++) {
						int strong = MyDataStoreFile
								.getUnsignedShort(strongsArray0[i]);
						strongsArray[i] = strong + "";
					}
				}
				else
					strongsArray = (String[]) obj;
				// An empty word-number array is treated as no Strong data, so the linking loops
				// and the unlinked list are skipped.
				if (strongWordIdArray1 != null && strongWordIdArray1.length == 0)
					strongWordIdArray1 = null;
				// Old Testament Strong numbers of the HUN module need an available HEBREW module
				if (strongWordIdArray1 != null && "HUN".equals(bible.getBibleModuleCode()) && curBook<=39) {
				boolean lehet = false;
				MyVector regV = MyRegUtil.getInstalledRecords();
				for(int i=0;i<regV.size();i++)
				{
					MyRegRecord record = (MyRegRecord)regV.get(i);
					if ("HEBREW".equals(record.shareware))
					{
						if (MyRegUtil.myReg.isAvailable(record))
						{
							lehet = true;
							break;
						}
					}
				}
				// Zeroing every word number detaches all Strong numbers from their words. They
				// then count as word-0 entries for the list after the verse.
				if (!lehet)
					for (int i = 0; i<strongWordIdArray1.length;i++) {
						strongWordIdArray1[i] = (byte)0;
					}
				}
			}

			// Morphology entries are tab-separated and indexed directly by word index.
			if (bible.isMorphExist()) {
				String morphCodes = bible.strongDS.getStringValueAt(rowID,
						"MORPHCODES");
				if (morphCodes!=null)
				{
				MyVector v =MyUtil.myTokenize(morphCodes,"\t",false);
				morphArray = new String[v.size()];
				for (int i=0;i<v.size();i++)
					morphArray[i] = (String)v.get(i);
				}
				
			}

			// When the module puts footnotes before the text, the index is shifted by one: entry 0
			// is printed before the first word and word n uses entry n+1.
			if (bible.isFootNoteExist()) {
				String footNoteCodes = bible.strongDS.getStringValueAt(rowID,
						"FOOTNOTECODES");
				if (footNoteCodes!=null)
				{
				MyVector v =MyUtil.myTokenize(footNoteCodes,"\t",false);
				footNoteArray = new String[v.size()];
				for (int i=0;i<v.size();i++)
					footNoteArray[i] = (String)v.get(i);
				if (bible.isFootNoteBeforeText())
					footNoteWordIndexPlus = 1;
				}
			}
		}

		// The word-by-word path is needed whenever there is per-word data, a search key, markup,
		// highlights or HTML tag collection. The order matters: the Hebrew and Arabic override
		// comes before the generateHtmlTagVector and highlight checks, so those two can still turn
		// tokenizing back on.
		boolean tokenizeText = false;
		if (strongWordIdArray1 != null || keysArray != null || morphArray != null || footNoteArray != null ||
			beforeWordArray != null || afterWordArray != null) {
			tokenizeText = true;
		}
		
		if(displayBibleGreekTransliterationWords&&gorogBiblia) 
			tokenizeText = true;

		boolean isWithHtml = false;
		if (!MyUtil.isEmpty(script2) && script2.indexOf("<")!=-1) {
			tokenizeText = true;
			isWithHtml = true;
		}
		if (heberBiblia || arabBiblia)
			tokenizeText = false;
		if (generateHtmlTagVector)
			tokenizeText = true;
		if (backgroundHighlightTypeV!=null && backgroundHighlightTypeV.size()>0) {
		  tokenizeText = true;
		}
		if (highlightTypeV!=null && highlightTypeV.size()>0)
		  tokenizeText = true;
		
		// The language-specific verse font; it serves as the default for the HTML font markup and
		// as the reference set passed to addHtml.
		AttributeSet defaultFontASet = null;
		if (heberBiblia) {
			defaultFontASet = myBiblePanel.hebrewBibleVerseAttr;
		} else if (gorogBiblia) {
			defaultFontASet = myBiblePanel.greekBibleVerseAttr;
		} else  {
			defaultFontASet= myBiblePanel.bibleVerseAttr;
		}
		
		// Renders a single "|" through addHtml into a scratch builder and splits it at the pipe.
		// If the result were <font face="X">|</font>, the start would be <font face="X"> and the
		// end </font>.
		if (!toDoc) {
			
			StringBuilder tempHtmlSB = new StringBuilder();
			if (this.includeCharacterFormatting) {
				this.addHtml(tempHtmlSB, "|", defaultFontASet, null, false,true,
						this.includeFontSize , this.includeFontColor);
				int tempHtmlSBPos = tempHtmlSB.indexOf("|");
				defaultFontHtmlStart = tempHtmlSB.substring(0,tempHtmlSBPos);
				defaultFontHtmlEnd = tempHtmlSB.substring(tempHtmlSBPos+1);
			}
		}
		

		if (!toDoc && this.includeCharacterFormatting)
			addHtml(defaultFontHtmlStart, null, null, false);
		
		StringBuilder transliteration = new StringBuilder();
		if (tokenizeText) {

				// szoKiemeles is true only when the current verse is one of the search results. It
				// scans every row of foundDS on each call.
				boolean szoKiemeles = false;
				if (keysArray != null) {
					int nBOOK = searching.foundDS.getColumnNumber("BOOK");
					int nCHAPTER = searching.foundDS
							.getColumnNumber("CHAPTER");
					int nVERSE = searching.foundDS.getColumnNumber("VERSE");
					for (int j = 0; j < searching.foundDS.getRowCount(); j++) {
						int book3 = searching.foundDS.getIntegerValueAt(j,
								nBOOK);
						int chapter3 = searching.foundDS.getIntegerValueAt(j,
								nCHAPTER);
						int verse3 = searching.foundDS.getIntegerValueAt(j,
								nVERSE);
						if (curBook == book3 && curChapter == chapter3
								&& curVerse == verse3) {
							szoKiemeles = true;
							break;
						}
					}
				}
				
				MyHTMLParser parser = new MyHTMLParser();
				MyVector tempV;
				// Verse text with markup is parsed. Text nodes become plain strings and module
				// tags are rewritten by fixBibleTaggingToHTML. Removing a br shifts the vector, so
				// i is stepped back to look at the element that moved into that slot.
				if (isWithHtml) {
					parser.isConvertXMLToHtml = true;
					parser.isFixElement = true;
					parser.parse(script2);
					tempV = parser.elemV;
					for (int i = 0; i < tempV.size(); i++) {
						MyHtmlElement elem = parser.getElem(i);
						if (elem.isText) {
							tempV.set(i, elem.textNonHtml);
						}
						else
							this.fixBibleTaggingToHTML(elem);
						if (!this.includeVerseTextHtmlBr && elem.tagName.equals("br"))
						{
							tempV.remove(i);
							i--;
						}
					}
				}
				else {
					tempV = new MyVector(1);
					tempV.add(script2);
				}
				// voltNullas notes that some Strong number has word number 0. wordStartPos is the
				// character offset of the current word within the verse text. word starts at -1
				// because it is incremented before use, so the first word is index 0.
				boolean voltNullas = false;
				StringBuilder verseTextSB = new StringBuilder();
				int wordStartPos = 0;
				int word = -1;

				SimpleAttributeSet htmlAttr = null;
				// Writes the leading footnote (entry 0) before any word. When the module gives a
				// cut marker found in the note, only the part after the first character of the
				// marker is shown; with marker ":" the note "a:text" becomes " text ".
				if (footNoteArray != null && footNoteWordIndexPlus == 1) {
				String footNoteStr = "";
				if (footNoteArray.length>0)
					footNoteStr = footNoteArray[0];
				if (displayBibleFootnote && footNoteArray != null
						&& !"".equals(footNoteStr)) {
					String segeds = bible.getFootNoteDictDisplayCutTo();
					if (segeds == null)
						tempStr = " " + footNoteStr;
					else {
						tempStr = footNoteStr;
						int pos = tempStr.indexOf(segeds);
						if (pos != -1)
							tempStr = tempStr.substring(pos + 1);
						tempStr = " " + tempStr;
					}
					tempStr += " ";
					SimpleAttributeSet tempBibleFootNoteAttr = (SimpleAttributeSet) myBiblePanel.bibleStrongAttr
							.clone();
					tempBibleFootNoteAttr.addAttribute("FOOTNOTE", footNoteStr);
					if (toDoc)
						doc.addInsertString(tempStr,
								tempBibleFootNoteAttr);
					else if (!toDoc) {
						addHtml(tempStr, tempBibleFootNoteAttr,
								defaultFontASet);
					}
				}
				}

				for (int iii = 0; iii < tempV.size(); iii++) {

					Object temp = tempV.get(iii);

					// Markup elements are tracked with parser.pushPop. A <WG or <WH element prints
					// its STRONG value as a word, so "<WG123>" shows "G123". Any other tag, in
					// document mode, rebuilds htmlAttr from the open-tag stack; in HTML mode it is
					// copied through as raw tag text.
					if (temp instanceof MyHtmlElement) {
						MyHtmlElement elem = (MyHtmlElement) temp;
						parser.pushPop(elem);
						if (elem.tagText.startsWith("<WG") ||
									elem.tagText.startsWith("<WH"))
							{
								MyHtmlElementAttribute attribute = elem.getAttribute("STRONG");
								if (attribute!=null)
								{
								  String strongValue = attribute.attrValue;
								  strongValue = MyUtil.replaceAll(strongValue,"<W","");
								  strongValue = MyUtil.replaceAll(strongValue,">","");
								  SimpleAttributeSet tempWordAttr = myBiblePanel.bibleVerseAttr; 
								  tempWordAttr = (SimpleAttributeSet)tempWordAttr.copyAttributes();
								  this.mergeAttr(tempWordAttr,htmlAttr);
								  tempWordAttr.addAttribute("STRONG",strongValue);
		
								  if (toDoc)
									doc.addInsertString(strongValue,tempWordAttr);
								  else if (!toDoc)
									addHtml(strongValue,tempWordAttr,defaultFontASet);
								}
							}
						else {
							if (toDoc) {
								if (parser.pushPopV.size()==0)
									htmlAttr = null;
								else
									htmlAttr = getHTMLToAttributeSet(parser.pushPopV);
							}
							if (!toDoc) {
								addHtml(elem.tagText,null,null);
							}
							
						}
						continue;
					}

					//temp is a String
					script2 = (String) temp;
					// verseTextSB collects only the text parts, so the transliteration later works
					// on the verse without tags.
					verseTextSB.append(script2);

					// The folding loop expects each space as its own " " token, and attaches
					// following spaces to the word before them. Tokens "In", " ", "the" give word
					// 0 displayed as "In " and word 1 as "the". wordStr keeps the bare word for
					// matching and transliteration.
					MyVector wordTags = MyUtil.tokenizeWithDelims(script2, " ", false);
					for (int tempword = 0; tempword < wordTags.size(); tempword++) {
	
	
						String wordStr = (String) wordTags.get(tempword);
						String displayedWordStr = wordStr;
						// following spaces are displayed together with the word
						for (int tempword2 = tempword + 1; tempword2<wordTags.size(); tempword2++)
						{
							String tempString =
									(String) wordTags.get(tempword2);
							if (!" ".equals(tempString))
								break;
							displayedWordStr+=tempString;
							tempword++;
						}
						word++;
	
						// The word is upper-cased, split on the module's delimiters, and each part
						// is converted the way the original search converted its text, using the
						// searched module's language flags. A match of any part against any key
						// marks the word.
						boolean foundWordOk = false;
						if (szoKiemeles) {
	
							boolean isHebrewDb = false;
							boolean isGreekDb = false;
							if (searching.origSearchDb instanceof MyBibleDb) {
								isHebrewDb = ((MyBibleDb) searching.origSearchDb)
										.isHebrewLanguage();
								isGreekDb = ((MyBibleDb) searching.origSearchDb)
										.isGreekLanguage();
							}
	
							String wordStr2 = wordStr.toUpperCase();
							MyVector wordTokensV = MyUtil.tokenizeWithDelims(
									wordStr2, bible.getDelimsStr(), false);
							for (int m = 0; m < wordTokensV.size(); m++) {
								wordStr2 = (String) wordTokensV.get(m);
								wordStr2 = MySearchKey
										.getConvertedString(
												searching.searchParam,
												wordStr2, isHebrewDb,
												isGreekDb);
								for (int j = 0; j < keysArray.length; j++) {
									foundWordOk = keysArray[j]
											.matches(wordStr2);
									if (foundWordOk)
										break;
								}
								if (foundWordOk)
									break;
							}
						}
	
						// Strong word numbers are 1-based and in ascending order, so the scan
						// stops at the first number past word+1. With numbers [0,1,1,3], word 0
						// gets the second and third entries, word 1 gets none and word 2 gets the
						// last. A Strong number that matches a Strong search key also marks the
						// word as found.
						MyVector strongV = new MyVector(3);
						MyVector strongAttrV = new MyVector(3);
						boolean foundStrongOk = false;
						if (strongWordIdArray1 != null) {
							for (int k = 0; k < strongWordIdArray1.length; k++) {
	
								int wordNumber = MyDataStoreFile
										.getUnsigned(strongWordIdArray1[k]);
								if (wordNumber == 0)
									voltNullas = true;
								else if (wordNumber > word + 1)
									break;
								else if (wordNumber == word + 1) {
	
									String strong = strongsArray[k];
									int strongNum = BibleUtil
											.getStrongNumber(strong);
									foundStrongOk = false;
									if (szoKiemeles) {
										for (int j = 0; j < keysArray.length; j++) {
											if (keysArray[j].keyIsStrong
													&& strongNum == keysArray[j].keyNumber) {
												foundStrongOk = true;
												foundWordOk = true;
												break;
											}
										}
									}
									SimpleAttributeSet tempBibleStrongAttr;
									if (foundStrongOk)
										tempBibleStrongAttr = (SimpleAttributeSet) myBiblePanel.searchBibleStrongAttr
												.clone();
									else
										tempBibleStrongAttr = (SimpleAttributeSet) myBiblePanel.bibleStrongAttr
												.clone();
									tempBibleStrongAttr.addAttribute("STRONG",
											strongPrefix + strong);
									strongV.add(strong);
									strongAttrV.add(tempBibleStrongAttr);
								}
							}
						}
	
	
						// Attributes
						String footNoteStr = "";
						// The footnote and morphology lookups are bounds-checked, so a short list
						// simply leaves later words without entries.
						if (footNoteArray != null
								&& word + footNoteWordIndexPlus < footNoteArray.length)
							footNoteStr = footNoteArray[word + footNoteWordIndexPlus];
						String morphStr = "";
						if (morphArray != null
								&& word < morphArray.length)
							morphStr = morphArray[word];
	
						// Search hits use the search variant of the language font. The panel set
						// is copied because per-word attributes are added below.
						SimpleAttributeSet tempWordAttr;
						if (foundWordOk) {
							if (heberBiblia)
								tempWordAttr = myBiblePanel.searchHebrewBibleVerseAttr;
							else if (gorogBiblia)
								tempWordAttr = myBiblePanel.searchGreekBibleVerseAttr;
							else
								tempWordAttr = myBiblePanel.searchBibleVerseAttr;
						} else if (heberBiblia)
							tempWordAttr = myBiblePanel.hebrewBibleVerseAttr;
						else if (gorogBiblia) {
							tempWordAttr = myBiblePanel.greekBibleVerseAttr;
						}
						else {
							tempWordAttr = myBiblePanel.bibleVerseAttr;
						}
	
						tempWordAttr = (SimpleAttributeSet) tempWordAttr
								.copyAttributes();
	
						// Before-word codes for this word can open or close formatting. The
						// returned htmlAttr carries over to the following words until a closing
						// tag changes the stack.
						if (beforeWordArray != null && word + 1 < beforeWordArray.length) {
							String tagText =
									beforeWordArray[word + 1] ;
							if (!MyUtil.isEmpty(tagText)) {
								htmlAttr = this.handleFormatText(parser, htmlAttr, tagText,true,
										curVerse);
							}
						}
						
						// Tag formatting is merged first, then the background highlight. mergeAttr
						// does not replace a Background the word already has, so a background from
						// a search-hit set is kept.
						if (htmlAttr != null)
							this.mergeAttr(tempWordAttr, htmlAttr);
					    this.mergeAttr(tempWordAttr,backgroundHighlightAttr);

						// WORDID, BIBLE (module code, tab, row id) and WORDSTARTPOS let later
						// handling find the word again within its verse.
						tempWordAttr.addAttribute("WORDID", new Integer(word));
						tempWordAttr.addAttribute("BIBLE", bible
								.getBibleModuleCode()
								+ "\t" + rowID);
						tempWordAttr.addAttribute("WORDSTARTPOS", new Integer(
								wordStartPos));
	
						// Data that is not displayed is stored on the word instead. Strong numbers
						// are joined with tabs, each with the book's prefix: prefix G with numbers
						// 10 and 20 gives "G10\tG20".
						if (!displayBibleStrongNumbers && strongV.size() != 0) {
							String segeds = "";
							for (int j = 0; j < strongV.size(); j++) {
								if (j != 0)
									segeds += "\t";
								segeds += strongPrefix + strongV.get(j);
							}
							tempWordAttr.addAttribute("STRONG", segeds);
						}
						if (!displayBibleMorph && morphStr != null
								&& !"".equals(morphStr))
							tempWordAttr.addAttribute("MORPH", morphStr);
	
						if (!displayBibleFootnote && footNoteStr != null
								&& !"".equals(footNoteStr))
							tempWordAttr.addAttribute("FOOTNOTE", footNoteStr);
						
						// Counts one separator character for every word except the first. For word
						// 1 "the" at wordStartPos 4 the end is 4+1+3 = 8; these bounds are what
						// MyHighlight.isHighlightWord tests.
						int wordEndPos = wordStartPos+ (word==0?0:1) +wordStr.length();
						
	
						boolean highlightWord = false;
						if (highlightTypeV!=null && highlightTypeV.size()>0) {
							for(int i=0;i<highlightTypeV.size();i++)
							{
							   MyHighlightType highlightType = (MyHighlightType)highlightTypeV.get(i); 
							   highlightWord = MyHighlight.isHighlightWord(highlightType,rowID,curBook,curChapter,curVerse,wordStartPos,wordEndPos); 
							   if(highlightWord)
								break; 
							}
						}
												
						// A search hit writes the word and its trailing spaces separately, so the
						// spaces get the plain font plus the background highlight but not the
						// search styling.
						if (foundWordOk) {
							tempWordAttr.addAttribute("WORDSTARTPOS", new Integer(
									wordStartPos));
							tempStr = wordStr;
							wordStartPos+= tempStr.length();
							if (toDoc)
								doc.addInsertString(tempStr, tempWordAttr);
							else
								addHtml(tempStr, tempWordAttr, defaultFontASet);
							if (wordStr.length()!=displayedWordStr.length())
							{
								tempStr = displayedWordStr.substring(wordStr.length());
								wordStartPos+= tempStr.length();
								SimpleAttributeSet tempSpaceAttr;
								if (heberBiblia)
									tempSpaceAttr = myBiblePanel.hebrewBibleVerseAttr;
								else if (gorogBiblia)
									tempSpaceAttr = myBiblePanel.greekBibleVerseAttr;
								else
									tempSpaceAttr = myBiblePanel.bibleVerseAttr;
								tempSpaceAttr = (SimpleAttributeSet) tempSpaceAttr
										.copyAttributes();
								tempSpaceAttr.addAttributes(backgroundHighlightAttr);
								if (toDoc)
									doc.addInsertString(tempStr, tempSpaceAttr);
								else
									addHtml(tempStr, tempSpaceAttr, defaultFontASet);
							}
						} 
						else if(highlightWord) {
						
						  tempStr = displayedWordStr;
						  MyHighlightSplit highlightSplit = new MyHighlightSplit(tempStr,wordStartPos,highlightTypeV); 
						  
						  for(int i=0;i<highlightSplit.resultCharV.size();i++)
						  {
						  tempStr =(String)highlightSplit.resultCharV.get(i);
						  MyVector resultHighlightV = (MyVector)highlightSplit.resultHighlightVV.get(i);
						  SimpleAttributeSet tempAttr = MyHighlight.getHighlightAttributes(tempWordAttr,resultHighlightV);
						  
						  
						  if(toDoc) 
							doc.addInsertString(tempStr,tempAttr); 
						  else if(!toDoc) 
							addHtml(tempStr,tempAttr,defaultFontASet);
						  
						  wordStartPos+= tempStr.length(); 
						  tempWordAttr.addAttribute("WORDSTARTPOS",new Integer(wordStartPos));
						  
						  } 
						} 
						else {
							tempStr = displayedWordStr;
							wordStartPos+= tempStr.length();
							if (toDoc)
								doc.addInsertString(tempStr, tempWordAttr);
							else if (!toDoc)
								addHtml(tempStr, tempWordAttr, defaultFontASet);
						}
	
						// Greek word transliteration goes right after each word, in parentheses
						// and followed by a space.
						if (displayBibleGreekTransliterationWords&&gorogBiblia) {
							String wordscript_kiejt = MyTransliterationUtil.getGreekTransliteration(bible.trimWithDelims(wordStr));
				            tempStr= " (" + wordscript_kiejt + ")";
				            tempStr+= " ";
							if (toDoc)
								doc.addInsertString(tempStr,
										myBiblePanel.bibleGreekTransliterationAttr);
							else if (!toDoc)
								addHtml(tempStr,
										myBiblePanel.bibleGreekTransliterationAttr,defaultFontASet);
						}
	
						// Linked Strong numbers follow the word, separated by commas, with a space
						// after the last: 10 and 20 print as "10", ", 20 ".
						if (displayBibleStrongNumbers
								&& strongWordIdArray1 != null) {
							for (int j = 0; j < strongV.size(); j++) {
								String strong = (String) strongV.get(j);
								SimpleAttributeSet tempBibleStrongAttr = (SimpleAttributeSet) strongAttrV
										.get(j);
								if (j != 0)
									tempStr = ", " + strong;
								else
									tempStr = strong + "";
								if (j == strongV.size() - 1)
									tempStr += " ";
								tempBibleStrongAttr.addAttribute("WORDID",
										new Integer(word));
								tempBibleStrongAttr.addAttribute("BIBLE", bible
										.getBibleModuleCode()
										+ "\t" + rowID);
								boolean isUse = true;
								// With the copy limit on, each number is checked separately, so
								// some numbers of a word may print and others not.
								if (useModuleCopyStrongMaxCount)
									if (!BibleUtil.isEnabledStrongCopy(true, bible))
										isUse = false;
								if (isUse) {
									if (toDoc) {
										doc.addInsertString(tempStr,
												tempBibleStrongAttr);
									}
	
									else if (!toDoc)
										addHtml(tempStr,
												tempBibleStrongAttr,defaultFontASet);
								}
							}
						}
	
						// A visible footnote follows the word and is cut the same way as the
						// leading one. The FOOTNOTE attribute keeps the full note.
						if (displayBibleFootnote && footNoteArray != null
								&& !"".equals(footNoteStr)) {
							String segeds = bible.getFootNoteDictDisplayCutTo();
							if (segeds == null)
								tempStr = " " + footNoteStr;
							else {
								tempStr = footNoteStr;
								int pos = tempStr.indexOf(segeds);
								if (pos != -1)
									tempStr = tempStr.substring(pos + 1);
								tempStr = " " + tempStr;
							}
							tempStr += " ";
							SimpleAttributeSet tempBibleFootNoteAttr = (SimpleAttributeSet) myBiblePanel.bibleStrongAttr
									.clone();
							tempBibleFootNoteAttr.addAttribute("FOOTNOTE",
									footNoteStr);
							if (toDoc)
								doc.addInsertString(tempStr,
										tempBibleFootNoteAttr);
							else if (!toDoc) {
								addHtml(tempStr, tempBibleFootNoteAttr,
										defaultFontASet);
							}
						}
	
						// Morphology codes are split on "|" and each is written with a leading
						// space, with one more space after the last. The MORPH attribute holds the
						// displayed string.
						if (displayBibleMorph && morphArray != null
								&& !"".equals(morphStr)) {
							MyVector v = MyUtil.tokenize(morphStr, "|");
							for (int j = 0; j < v.size(); j++) {
								tempStr = " " + v.get(j);
								if (j == v.size() - 1)
									tempStr += " ";
								SimpleAttributeSet tempBibleMorphAttr = (SimpleAttributeSet) myBiblePanel.bibleMorphAttr
										.clone();
								tempBibleMorphAttr.addAttribute("MORPH", tempStr);
								if (toDoc)
									doc.addInsertString(tempStr,
											tempBibleMorphAttr);
								else if (!toDoc) {
									addHtml(tempStr, tempBibleMorphAttr,
											defaultFontASet);
								}
							}
						}
	
						// After-word codes run last, so formatting they open applies from the next
						// word on.
						if (afterWordArray != null && word + 1 < afterWordArray.length) {
							String tagText =
									afterWordArray[word + 1 ] ;
							if (!MyUtil.isEmpty(tagText)) {
								htmlAttr = this.handleFormatText(parser,htmlAttr, tagText, true, curVerse);
							}
						}
			

					}
				}

				// script2 becomes the plain verse text without tags, which the transliteration
				// below uses.
				script2 = verseTextSB.toString();

				// Strong numbers not linked to any word (word number 0)
				if (voltNullas && (displayBibleStrongNumbers || displayBibleMissedStrongNumbers)) {
					boolean elso = true;
					for (int k = 0; k < strongWordIdArray1.length; k++) {

						int wordNumber = MyDataStoreFile
								.getUnsigned(strongWordIdArray1[k]);
						if (wordNumber > 0)
							break;

						if (wordNumber == 0) {
							boolean isUse = true;
							if (useModuleCopyStrongMaxCount) {
								if (!BibleUtil.isEnabledStrongCopy(true, bible))
									isUse = false;
							}
							if (isUse) {
								String strong = strongsArray[k];
								int strongNum = BibleUtil.getStrongNumber(strong);
								if (elso)
								{
									if(toDoc)
									  tempStr = "    *(";
									if(!toDoc) 
										tempStr = "&nbsp; &nbsp; &nbsp;*(";
								}
								else
									tempStr = ", ";
								if (toDoc) {
									doc.addInsertString(
											tempStr, myBiblePanel.bibleStrongAttr);
								} 
								if (!toDoc)
									addHtml(tempStr,
										myBiblePanel.bibleStrongAttr,defaultFontASet,false);
								boolean foundOk = false;
								if (szoKiemeles) {
									for (int j = 0; j < keysArray.length; j++) {
										if (keysArray[j].keyIsStrong
												&& strongNum == keysArray[j].keyNumber) {
											foundOk = true;
											break;
										}
									}
								}
								SimpleAttributeSet tempBibleStrongAttr;
								if (foundOk)
									tempBibleStrongAttr = (SimpleAttributeSet) myBiblePanel.searchBibleStrongAttr
											.clone();
								else
									tempBibleStrongAttr = (SimpleAttributeSet) myBiblePanel.bibleStrongAttr
											.clone();
								tempBibleStrongAttr.addAttribute("STRONG",
										strongPrefix + strong);
								tempBibleStrongAttr.addAttribute("BIBLE", bible
										.getBibleModuleCode()
										+ "\t" + rowID);
								tempStr = strong+"";
								if (toDoc) {
									doc.addInsertString(tempStr,
											tempBibleStrongAttr);
								}
								else if (!toDoc)
									addHtml(tempStr,
											tempBibleStrongAttr,defaultFontASet);

							}
							elso = false;
						}
					}
					tempStr = ")";
					if (toDoc) {
						doc.addInsertString(tempStr, myBiblePanel.bibleStrongAttr);
					} 
					else if (!toDoc) 
						addHtml(tempStr, myBiblePanel.bibleStrongAttr,defaultFontASet);
				}
					

		} else {

			// Without tokenizing, the whole verse is written in one piece in the language font.
			// For Hebrew with cantillations turned off, a converter first removes those marks.
			tempStr = script2;
			
			if (heberBiblia) {
				if (!displayBibleWithHebrewCantillations) {
					MyUnicodeConverter withoutCantillationsConverter = new MyUnicodeConverter();
					withoutCantillationsConverter.removeWithoutCantillationsHebrewSearch_init();
					tempStr = withoutCantillationsConverter.convertWordMore(tempStr); 
				}
	 		    
				if (toDoc)
					doc.addInsertString(tempStr, myBiblePanel.hebrewBibleVerseAttr);
				 else if (!toDoc)
					addHtml(tempStr, myBiblePanel.hebrewBibleVerseAttr,defaultFontASet);
				} else if (gorogBiblia) {
				if (toDoc)
					doc.addInsertString(tempStr, myBiblePanel.greekBibleVerseAttr);
				 else if (!toDoc)
					addHtml(
						tempStr, myBiblePanel.greekBibleVerseAttr,defaultFontASet);
				} else {
					if (toDoc)
						doc.addInsertString(tempStr, myBiblePanel.bibleVerseAttr);
					else if (!toDoc)
					addHtml(
							tempStr, myBiblePanel.bibleVerseAttr,defaultFontASet);
				}

		}

		// Closes the default font opened before the verse text.
		if (!toDoc && this.includeCharacterFormatting) 
			addHtml(this.defaultFontHtmlEnd, null, null, false);

		// The label goes after the text when it is not placed before it, optionally on a new
		// paragraph.
		if (!placeReferencesBeforeText) {
			if (placeReferencesInNewLine) {
				if (toDoc)
					doc.addLineFeed(par0Attr);
				else if (!toDoc) {
					if (isInHtmlParagraph) {
						addHtml(this.defaultFontHtmlEnd, null, null, false);
						addHtml("</p>", null, null, false);
					}
					addHtml("<p>", par0Attr, null, false);
					addHtml(defaultFontHtmlStart, null, null, false);
				}
			}
			if (toDoc)
				verseRefName = "  "+verseRefName;
			else
				verseRefName = " &nbsp;"+verseRefName;
			if (toDoc)
				doc.addInsertString(" "+verseRefName, tempBibleBookAttr2Attr);
			else if (!toDoc) {
				addHtml(" "+verseRefName, tempBibleBookAttr2Attr, null, false);
			}
		}

		// Transliteration of the whole plain verse goes into its own paragraph, indented by four
		// spaces.
		if (displayBibleHebrewTransliteration && heberBiblia) {
			String wordscript_kiejt = MyTransliterationUtil.getHebrewTransliteration(bible.trimWithDelims(script2));
			transliteration.append(wordscript_kiejt);
			tempStr = "    " + transliteration.toString();
			if (toDoc)
				doc.addLineFeed(par0Attr);
			else if (!toDoc) {
				if (isInHtmlParagraph) {
					addHtml(this.defaultFontHtmlEnd, null, null, false);
					addHtml("</p>", null, null, false);
				}
				addHtml("<p>", par0Attr, null, false);
				addHtml(defaultFontHtmlStart, null, null, false);
			}
			if (toDoc)
				doc.addInsertString(tempStr, myBiblePanel.bibleHebrewTransliterationAttr);
			else if (!toDoc)
				addHtml(tempStr, myBiblePanel.bibleHebrewTransliterationAttr, null, false);
		}

		if (displayBibleGreekTransliteration && gorogBiblia) {
			String wordscript_kiejt = MyTransliterationUtil.getGreekTransliteration(bible.trimWithDelims(script2));
			transliteration.append(wordscript_kiejt);
			tempStr = "    " + transliteration.toString();
			if (toDoc)
				doc.addLineFeed(par0Attr);
			else if (!toDoc) {
				if (isInHtmlParagraph) {
					addHtml(this.defaultFontHtmlEnd, null, null, false);
					addHtml("</p>", null, null, false);
				}
				addHtml("<p>", par0Attr, null, false);
				addHtml(defaultFontHtmlStart, null, null, false);
			}
			if (toDoc)
				doc.addInsertString(tempStr, myBiblePanel.bibleGreekTransliterationAttr);
			else if (!toDoc)
				addHtml(tempStr, myBiblePanel.bibleGreekTransliterationAttr, null, false);
		}

		// Cross references come from every loaded reference module in MyDbUtil.refV.
		if (displayBibleCrossReference) {

			// In the short form a single ">>" marker with a REFOPEN attribute (module code, tab,
			// row id) is added if any reference module has an index row for this verse. The method
			// then returns.
			if(displayBibleCrossReferenceOnlyRef)
			{
			  boolean was = false;
			  VerseParam curVerseParam = new VerseParam(curBook, curChapter,
			  curVerse, null);
			  for (int i=0;i<MyDbUtil.refV.size();i++) {
					MyRefDb refDb = (MyRefDb) MyDbUtil.refV.get(i);
					if (refDb != null) {
					  MyVerseDbComparator comparator = new MyVerseDbComparator();
					  int nRow = MyUtil.binaryFind(refDb.refIndexDS, refDb.REFINDEX_BOOK,
					  curVerseParam, false, false, comparator, -1, -1);
					  if (nRow != -1) {
					  was = true;
					  break;
					  }
					}
			  }	
			  if(was)
			  {
				  SimpleAttributeSet tempAttr = (SimpleAttributeSet) myBiblePanel.bibleRefAttr.copyAttributes();
				  tempAttr.addAttribute("REFOPEN",bible.getBibleModuleCode()+"\t"+rowID);
				  if (toDoc) {
					  doc.addInsertString(" ", myBiblePanel.bibleVerseAttr);
					  doc.addInsertString(">>",tempAttr);
					  doc.addInsertString(" ", myBiblePanel.bibleVerseAttr);
				  }
				  if (!toDoc) {
					  this.addHtml("&nbsp;", myBiblePanel.bibleVerseAttr,null,
								false);
					  this.addHtml("&gt;&gt;",tempAttr,null,false);
					  this.addHtml("&nbsp;", myBiblePanel.bibleVerseAttr,null,
								false);
				  }
			  }
			  return;
			}
			
			if (toDoc)
				doc.addLineFeed(par0Attr);
			else if (!toDoc) {
				if (isInHtmlParagraph) {
					addHtml(this.defaultFontHtmlEnd, null, null, false);
					addHtml("</p>", null, null, false);
				}
				addHtml("<p>", par0Attr, null, false);
				addHtml(defaultFontHtmlStart, null, null, false);
			}

			
			
			// On Android a "Cross references:" heading sits in its own paragraph between two line
			// feeds.
			if (BibleUtil.isAndroid())
			{
				if (toDoc)
					doc.addLineFeed(par0Attr);
				else if (!toDoc) {
					if (isInHtmlParagraph) {
						addHtml(this.defaultFontHtmlEnd, null, null, false);
						addHtml("</p>", null, null, false);
					}
					addHtml("<p>", par0Attr, null, false);
					addHtml(defaultFontHtmlStart, null, null, false);
				}
				if (toDoc)
					doc.addInsertString(MyUtil.fordit("Cross references")+":",
						myBiblePanel.bibleVerseAttr);
				else if (!toDoc)
					addHtml(MyUtil.fordit("Cross references")+":",
							myBiblePanel.bibleVerseAttr, null, false);
				if (toDoc)
					doc.addLineFeed(par0Attr);
				else if (!toDoc) {
					if (isInHtmlParagraph) {
						addHtml(this.defaultFontHtmlEnd, null, null, false);
						addHtml("</p>", null, null, false);
					}
					addHtml("<p>", par0Attr, null, false);
					addHtml(defaultFontHtmlStart, null, null, false);
				}
			}

			VerseParam curVerseParam = new VerseParam(curBook, curChapter,
					curVerse, null);
			
			for (int i=0;i<MyDbUtil.refV.size();i++) {
			MyRefDb refDb = (MyRefDb) MyDbUtil.refV.get(i);
			if (refDb != null) {
				// A reference module that is not available and is visible only shows an
				// "Unregistered" line. Every other module goes on to the lookup.
				if (!MyRegUtil.myReg.isAvailable(refDb.getSharewareType())
						&& MyDbUtil.isRefDbVisible(refDb.getRefModuleCode())) {
						if (toDoc)
							doc.addInsertString("    >> "+refDb.getRefModuleCode()+": "+MyUtil.fordit("Unregistered"),
								myBiblePanel.bibleVerseAttr);
						else if (!toDoc)
							addHtml(" &nbsp; &nbsp;&gt;&gt; "+refDb.getRefModuleCode()+": "+
									MyUtil.fordit("Unregistered"),
								myBiblePanel.bibleVerseAttr,null,
								false);
						if (toDoc)
							doc.addLineFeed(par0Attr);
						else if (!toDoc) {
							if (isInHtmlParagraph) {
								addHtml(this.defaultFontHtmlEnd, null, null, false);
								addHtml("</p>", null, null, false);
							}
							addHtml("<p>", par0Attr, null, false);
							addHtml(defaultFontHtmlStart, null, null, false);
						}
				}
				else {
				// When the verse's index row is found, its item ids are walked twice. The first
				// pass prints each verse reference as its own link. Items with more than 7
				// references, a source word and no forced decomposition are left for the second
				// pass, which prints one link labelled with that word.
				boolean refAlwaysDecompose = refDb.getRefAlwaysDecompose();
				MyVerseDbComparator comparator = new MyVerseDbComparator();
				int nRow = MyUtil.binaryFind(refDb.refIndexDS, refDb.REFINDEX_BOOK,
						curVerseParam, false, false, comparator, -1, -1);
				if (nRow != -1) {
					// Seeded with the current verse so it never lists itself. Each reference
					// printed in the first pass is added, so it does not appear twice across the
					// module's items.
					HashSet refIndexHashSet = new HashSet();
					refIndexHashSet.add(curVerseParam
							.getVerseParamInternalString());
					String bibleType = "";
					
				    if (toDoc)	
						tempStr = "    >> ";
					if(!toDoc) 
						tempStr = " &nbsp; &nbsp;&gt;&gt; ";

					if (toDoc)
						doc.addInsertString(tempStr, myBiblePanel.bibleVerseAttr);
					else if (!toDoc)
						addHtml(tempStr, myBiblePanel.bibleVerseAttr,null,
								false);
					int[] refWordIdArray = (int[]) refDb.refIndexDS
							.getValueAt(nRow, refDb.REFINDEX_ROWIDS);
					for (int j = 0; j < refWordIdArray.length; j++) {
						int refWordId = refWordIdArray[j];
						String verseRefListStr = refDb.itemDS
								.getStringValueAt(refWordId,
										refDb.ITEM_VERSEREFS);
						
						String refSourceWordScriptStr = refDb.itemDS
						.getStringValueAt(refWordId,
								refDb.ITEM_WORDSCRIPT);
						
						// The source word is kept only when the module's language is English or
						// the current interface language. An empty word makes even long lists
						// print verse by verse.
						if (!"en".equalsIgnoreCase(refDb.getLanguage()) && 
							   !MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase(refDb.getLanguage())
						   )
						  refSourceWordScriptStr = "";
						
						MyVector verseRefV = MyUtil.tokenize(
								verseRefListStr, "|");
						// long lists with a word are shown once, in the second loop
						if (verseRefV.size()>7 && !refAlwaysDecompose && !"".equals(refSourceWordScriptStr)) {
							continue;
						}
	
						for (int k = 0; k < verseRefV.size(); k++) {
							VerseParam verseParam = new VerseParam();
							verseParam
									.setVerseParamInternalString((String) verseRefV
											.get(k));
							tempStr = verseParam
									.getRelativeVerseParamText(curVerseParam);
							
							String verseParamInternalString = verseParam.getVerseParamInternalString();
							
							if (refIndexHashSet
									.contains(verseParamInternalString))
								continue;
							refIndexHashSet.add(verseParamInternalString);

							SimpleAttributeSet tempAttr = (SimpleAttributeSet) myBiblePanel.bibleRefAttr
									.copyAttributes();
							// The link value is the verse's internal string, the empty bibleType,
							// module code, item id, source dictionary type and source word, joined
							// by "/".
							String refStr = verseParam.getVerseParamInternalString()+"/"+bibleType+"/"+refDb.getRefModuleCode()+"/"+refWordId+
							"/"+refDb.getRefSourceDictType()+"/"+refSourceWordScriptStr;
							tempAttr.addAttribute("BIBLEREF",refStr
									);
							if (toDoc)
								doc.addInsertString(tempStr, tempAttr);
							else if (!toDoc)
								addHtml(tempStr, tempAttr,null,false);

							if (toDoc)
								tempStr = ";  ";
							if(!toDoc) 
								tempStr = "; &nbsp;";
							if (toDoc)
								doc.addInsertString(tempStr, myBiblePanel.bibleVerseAttr);
								else if(!toDoc) {
									addHtml(tempStr, myBiblePanel.bibleVerseAttr,null,
											false);
								}
						}
					}
					
					for (int j = 0; j < refWordIdArray.length; j++) {
						int refWordId = refWordIdArray[j];
						String verseRefListStr = refDb.itemDS
								.getStringValueAt(refWordId,
										refDb.ITEM_VERSEREFS);
						
						String refSourceWordScriptStr = refDb.itemDS
						.getStringValueAt(refWordId,
								refDb.ITEM_WORDSCRIPT);
											
						MyVector verseRefV = MyUtil.tokenize(
								verseRefListStr, "|");
						if (!"en".equalsIgnoreCase(refDb.getLanguage()) && 
							   !MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase(refDb.getLanguage())
						   )
						  refSourceWordScriptStr = "";
						// Takes only the items the first pass skipped. With 10 references and the
						// word "love", this prints a single " Love" link carrying the whole list
						// in BIBLEREFEXTENDED.
						if (verseRefV.size()<=7 || refAlwaysDecompose || ("".equals(refSourceWordScriptStr))) {
							continue;
						}
	
						SimpleAttributeSet tempAttr = (SimpleAttributeSet) myBiblePanel.bibleRefAttr
								.copyAttributes();
						tempStr = " "+refSourceWordScriptStr;
						tempStr = BibleUtil.getInitalsToUppercase(tempStr);
						
						String refStr = verseRefListStr+"/"+bibleType+"/"+refDb.getRefModuleCode()+"/"+refWordId+
						"/"+refDb.getRefSourceDictType()+"/"+refSourceWordScriptStr;
											
						tempAttr.addAttribute("BIBLEREFEXTENDED",refStr
								);
						if (toDoc)
							doc.addInsertString(tempStr, tempAttr);
						else if (!toDoc)
							addHtml(tempStr, tempAttr,null,false);

						if (toDoc)
							tempStr = ";  ";
						if(!toDoc) 
							tempStr = "; &nbsp;";
						if (toDoc)
							doc.addInsertString(tempStr, myBiblePanel.bibleVerseAttr);
							else if(!toDoc) {
								addHtml(tempStr, myBiblePanel.bibleVerseAttr,null,
										false);
							}
						
					}
					// Each module that had references for the verse ends with a new paragraph.
					if (toDoc)
						doc.addLineFeed(par0Attr);
					else if (!toDoc) {
						if (isInHtmlParagraph) {
							addHtml(this.defaultFontHtmlEnd, null, null, false);
							addHtml("</p>", null, null, false);
						}
						addHtml("<p>", par0Attr, null, false);
						addHtml(defaultFontHtmlStart, null, null, false);
					}
	
				}
				}
			}
			}
		}

	}

	/**
	 * Call after the last verse. Document mode ends an open paragraph; HTML mode writes the font
	 * end and "</p>" when a paragraph is open.
	 */
	public void closeParagraph() throws Throwable {
		if (toDoc) {
			if (doc.isInParagraph)
			  doc.addLineEnd();
		}
		else if (!toDoc && isInHtmlParagraph) {
			addHtml(this.defaultFontHtmlEnd, null, null, false);
		    addHtml("</p>", null, null, false);
		}
	}

	
	/**
	 * Splits tagText on "|" and handles each tag in order, clearing handleFormatTextLineFeed
	 * first. The structural tags (p, br, lg, l, lbr) start paragraphs only when
	 * displayBibleAllLineBreaks is on. When allowLineBreak is false only the first of them is
	 * suppressed, because each one sets allowLineBreak to true afterwards. Other tags update
	 * htmlAttr, which is returned.
	 */
	public SimpleAttributeSet handleFormatText(MyHTMLParser parser, SimpleAttributeSet htmlAttr, String tagText, boolean allowLineBreak, int verse) throws Throwable {
		MyVector tagV;
		if (tagText.indexOf("|")!=-1) 
			tagV = MyUtil.tokenize(tagText, "|");
		else {
			tagV = new MyVector(1);
			tagV.add(tagText);
		}
		handleFormatTextLineFeed = false;
		for (int i=0;i<tagV.size();i++) {
		tagText = (String)tagV.get(i);
		// A paragraph start gets extra space above; the paragraph end tag is ignored.
		if (tagText.equals("<p>")) {
		//p start 
			if (this.displayBibleAllLineBreaks) {
				if (allowLineBreak) {
					handleFormatTextLineFeed = true;
					SimpleAttributeSet parAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
					StyleConstants.setSpaceAbove(parAttr, SpecUtil.getZTEPixel(15));
					if (toDoc)
						doc.addLineFeed(parAttr);
					else if (!toDoc) {
					    if (isInHtmlParagraph) {
							addHtml(this.defaultFontHtmlEnd, null, null, false);
							addHtml("</p>", null, null, false);
					    }
						addHtml("<p>", parAttr, null, false);
					    addHtml(defaultFontHtmlStart, null, null, false);
					}
				}
				allowLineBreak = true;
			}
		} else if (tagText.equals("</p>")) {
			//p end
		} else if (tagText.equals("<br>") || tagText.equals("<br/>")) {
			//br start
			if (this.displayBibleAllLineBreaks) {
				if (allowLineBreak) {
					handleFormatTextLineFeed = true;
					SimpleAttributeSet parAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
					StyleConstants.setSpaceAbove(parAttr, 0);
					StyleConstants.setSpaceBelow(parAttr, 0);
					if (toDoc)
						doc.addLineFeed(parAttr);
					else if (!toDoc) {
					    if (isInHtmlParagraph) {
							addHtml(this.defaultFontHtmlEnd, null, null, false);
							addHtml("</p>", null, null, false);
					    }
						addHtml("<p>", parAttr, null, false);
					    addHtml(defaultFontHtmlStart, null, null, false);
					}
				}
				allowLineBreak = true;
			}
		} else if (tagText.equals("<lg>")) {
			//lg start
			if (displayBibleAllLineBreaks) {
				// An lg followed by a line tag opens one indented paragraph for both. The line tag
				// is blanked so it produces no second break; an empty string matches no branch.
				if (allowLineBreak) {
					String nextTagText = "";
					if (i+1<tagV.size()) {
					nextTagText = (String)tagV.get(i+1);
					int level = 0;
					if (nextTagText.equals("<l>"))
						level = 1;
					else if (nextTagText.equals("<l level=\"2\">"))
						level = 2;
					else if (nextTagText.equals("<l level=\"3\">"))
						level = 3;
					if (level>0) {
						handleFormatTextLineFeed = true;
						SimpleAttributeSet parAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
						StyleConstants.setSpaceAbove(parAttr, 15);
						// The indent grows with the level: 60 at level 1, 100 at level 2, 140 at
						// level 3, before getZTEPixel converts it.
						StyleConstants.setLeftIndent(parAttr,SpecUtil.getZTEPixel(60+(level-1)*40));
						if (toDoc)
							doc.addLineFeed(parAttr);
						else if (!toDoc) {
						    if (isInHtmlParagraph) {
								addHtml(this.defaultFontHtmlEnd, null, null, false);
								addHtml("</p>", null, null, false);
						    }
							addHtml("<p>", parAttr, null, false);
						    addHtml(defaultFontHtmlStart, null, null, false);
						}
						// the following line tag is already handled here
						tagV.setElementAt("",i+1);
					  }  
					}
				}
				allowLineBreak = true;
			}
		} else if (tagText.equals("</lg>")) {
			//lg end
		} else if (tagText.equals("<l>") || tagText.equals("<l level=\"2\">") || tagText.equals("<l level=\"3\">")) {
			//l start
			if (displayBibleAllLineBreaks) {
				if (allowLineBreak) {
					handleFormatTextLineFeed = true;
					int level = 1;
					if (tagText.equals("<l level=\"2\">"))
						level = 2;
					else if (tagText.equals("<l level=\"3\">"))
						level = 3;
					SimpleAttributeSet parAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
					StyleConstants.setSpaceAbove(parAttr, 0);
					StyleConstants.setSpaceBelow(parAttr, 0);
					StyleConstants.setLeftIndent(parAttr,SpecUtil.getZTEPixel(60 + (level-1) * 40));
					if (toDoc)
						doc.addLineFeed(parAttr);
					else if (!toDoc) {
					    if (isInHtmlParagraph) {
							addHtml(this.defaultFontHtmlEnd, null, null, false);
							addHtml("</p>", null, null, false);
					    }
						addHtml("<p>", parAttr, null, false);
					    addHtml(defaultFontHtmlStart, null, null, false);
					}
				}
				allowLineBreak = true;
			}
		} else if (tagText.equals("</l>")) {
			//l end
		} else if (tagText.equals("<lbr/>")) {
		    //lbr/ start
			if (displayBibleAllLineBreaks) {
				if (allowLineBreak) {
					handleFormatTextLineFeed = true;
					SimpleAttributeSet parAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
					StyleConstants.setSpaceAbove(parAttr, 0);
					StyleConstants.setSpaceBelow(parAttr, 0);
					StyleConstants.setLeftIndent(parAttr,SpecUtil.getZTEPixel(60));
					if (toDoc)
						doc.addLineFeed(parAttr);
					else if (!toDoc) {
					    if (isInHtmlParagraph) {
							addHtml(this.defaultFontHtmlEnd, null, null, false);
							addHtml("</p>", null, null, false);
					    }
						addHtml("<p>", parAttr, null, false);
					    addHtml(defaultFontHtmlStart, null, null, false);
					}
				}
				allowLineBreak = true;
			}
		} else if (tagText.startsWith("<title>")) {
		    //title start
		    if (displayBibleTitle) {
		    // "<title>Psalm</title>" gives the title "Psalm". It is shown only when titles are on,
		    // in its own bold paragraph, followed by a new paragraph indented by 60.
		    String title = tagText.substring("<title>".length());
	        int fontSize = BibleUtil.fontProperty
		        .getFontSize("BIBLE", "");
		    SimpleAttributeSet titleParAttr;
	        SimpleAttributeSet titleTextAttr;
		       if (!BibleUtil.isAndroid()) {
		         titleParAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
		         titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr
				  .copyAttributes();
		       } else {
			 titleTextAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr 
				  .copyAttributes();
			 titleParAttr = titleTextAttr;
		        }
		       StyleConstants.setSpaceAbove(titleParAttr, SpecUtil.getZTEPixel(10));
			   StyleConstants.setSpaceBelow(titleParAttr, 0);
			   StyleConstants.setBold(titleTextAttr, true);
			   StyleConstants.setFontSize(titleTextAttr,(int) (fontSize * 1.2));
		       title = MyUtil.replaceAll(title,"</title>","");	   
		       SimpleAttributeSet parAttr = (SimpleAttributeSet) par0Attr.copyAttributes();
			   StyleConstants.setSpaceAbove(parAttr, 0);
			   StyleConstants.setSpaceBelow(parAttr, 0);
			   StyleConstants.setLeftIndent(parAttr,SpecUtil.getZTEPixel(60));
			   if (toDoc)
			     doc.addLineFeed(titleParAttr);
			   else if (!toDoc) {
				    if (isInHtmlParagraph) {
						addHtml(this.defaultFontHtmlEnd, null, null, false);
						addHtml("</p>", null, null, false);
				    }
				addHtml("<p>", titleParAttr, null, false);
				addHtml(defaultFontHtmlStart, null, null, false);
			   }
			   if (toDoc)
			     doc.addInsertString(title, titleTextAttr);
			   else if (!toDoc) {
				addHtml(title, titleTextAttr,null);
			   }
			   if (toDoc)
			     doc.addLineFeed(parAttr);
			   else if (!toDoc) {
				   if (isInHtmlParagraph) {
					    addHtml(this.defaultFontHtmlEnd, null, null, false);
						addHtml("</p>", null, null, false);
				   }
				addHtml("<p>", parAttr, null, false);
				addHtml(defaultFontHtmlStart, null, null, false);
			   }
		   }
		} else if (tagText.startsWith("<")) {
			// any other tag changes the character formatting
			if (parser!=null) {
			MyHtmlElement elem = MyHtmlElement.getFirstMyHtmlElement(tagText);
			if (elem!=null) {
			parser.pushPop(elem);
			if (parser.pushPopV.size()==0)
				htmlAttr = null;
			else
			htmlAttr = getHTMLToAttributeSet(parser.pushPopV);
			}
			}
		}
		}
		return htmlAttr;
	}
	
	/**
	 * Copies every attribute of withAttr into toModifyAttr, except that a Background already
	 * defined on the target is kept. A null withAttr changes nothing.
	 */
	public void mergeAttr(SimpleAttributeSet toModifyAttr,SimpleAttributeSet withAttr) {
		if (withAttr!=null) {
		Enumeration names = withAttr.getAttributeNames();
	    while (names.hasMoreElements()) {
	    Object name = names.nextElement();
	    boolean lehet = true;
	    if (name.equals(StyleConstants.Background))
	    	if (toModifyAttr.isDefined(StyleConstants.Background))
	    	lehet = false;
	    if (lehet) 
	    toModifyAttr.addAttribute(name, withAttr.getAttribute(name));
	    }
	    }	
	}
	
	/**
	 * Rewrites module formatting tags into HTML tags. Upper-case codes open and lower-case codes
	 * close: FB/Fb and TS/Ts become b, FI/Fi i, FS/Fs sup, FU/Fu u, FV/Fv sub, and FR/Fr a red
	 * font. The checks run one after another on the updated tagText, and a rewritten tag matches
	 * no later test.
	 */
	public void fixBibleTaggingToHTML(MyHtmlElement elem) {
		if(elem.tagText.equals("<FB>")) {
			elem.tagText = "<b>";
			elem.tagName = "b";
			elem.isStartTag = true;
			elem.isEndTag = false;
		}
		if(elem.tagText.equals("<Fb>")) {
			elem.tagText = "</b>";
			elem.tagName = "b";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
		if(elem.tagText.equals("<FI>")) {
			elem.tagText = "<i>";
			elem.tagName = "i";
			elem.isStartTag = true;
			elem.isEndTag = false;
		}
		if(elem.tagText.equals("<Fi>")) {
			elem.tagText = "</i>";
			elem.tagName = "i";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
		if(elem.tagText.equals("<FS>")) {
			elem.tagText = "<sup>";
			elem.tagName = "sup";
			elem.isStartTag = true;
			elem.isEndTag = false;
		}
		if(elem.tagText.equals("<Fs>")) {
			elem.tagText = "</sup>";
			elem.tagName = "sup";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
		if(elem.tagText.equals("<FU>")) {
			elem.tagText = "<u>";
			elem.tagName = "u";
			elem.isStartTag = true;
			elem.isEndTag = false;
		}
		if(elem.tagText.equals("<Fu>")) {
			elem.tagText = "</u>";
			elem.tagName = "u";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
		if(elem.tagText.equals("<FV>")) {
			elem.tagText = "<sub>";
			elem.tagName = "sub";
			elem.isStartTag = true;
			elem.isEndTag = false;
		}
		if(elem.tagText.equals("<Fv>")) {
			elem.tagText = "</sub>";
			elem.tagName = "sub";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
		if(elem.tagText.equals("<FR>")) {
			elem.tagText = "<font color=\"red\">";
			elem.tagName = "font";
			elem.isStartTag = true;
			elem.isEndTag = false;
			elem.addAttribute("color","red");
		}
		if(elem.tagText.equals("<Fr>")) {
			elem.tagText = "</font>";
			elem.tagName = "font";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
		// Strong tags are marked as both start and end, and they keep the tag text without "<W"
		// and ">" as their STRONG attribute; "<WH12>" gives "H12".
		if (elem.tagText.startsWith("<WG") ||
				elem.tagText.startsWith("<WH"))
		{
		  elem.isStartTag = true;
		  elem.isEndTag = true;
		  String strongValue = elem.tagText;
		  strongValue = MyUtil.replaceAll(strongValue,"<W","");
		  strongValue = MyUtil.replaceAll(strongValue,">","");
		  if (!MyUtil.isEmpty(strongValue)) 
		     elem.addAttribute("STRONG",strongValue);
		}
		if (elem.tagText.equals("<TS>")) {
			elem.tagText = "<b>";
			elem.tagName = "b";
			elem.isStartTag = true;
			elem.isEndTag = false;
		}
		if (elem.tagText.equals("<Ts>")) {
			elem.tagText = "</b>";
			elem.tagName = "b";
			elem.isStartTag = false;
			elem.isEndTag = true;
		}
	}
	
	/**
	 * Folds each element on the open-tag stack, from first to last, into a fresh set, so a later
	 * font colour replaces an earlier one.
	 */
	public SimpleAttributeSet getHTMLToAttributeSet(MyVector v) {
		SimpleAttributeSet aSet = new SimpleAttributeSet();
		for (int i=0;i<v.size();i++) {
		MyHtmlElement elem =(MyHtmlElement)v.get(i);
		aSet = getHTMLToAttributeSet(aSet,elem);
		}
		return aSet;
	}
	
	/**
	 * Adds one element's styles to a copy of origAttr, or to a new set when origAttr is null. It
	 * handles raw module codes such as <FB> and converted tag names such as b. Nothing here
	 * switches a style off; a style ends only when the set is rebuilt from a stack without that
	 * element.
	 */
	public SimpleAttributeSet getHTMLToAttributeSet(SimpleAttributeSet origAttr,MyHtmlElement elem) {
		SimpleAttributeSet aSet = null;
		if(origAttr!=null)
			aSet = (SimpleAttributeSet) origAttr.copyAttributes();
		if (aSet==null)
			aSet = new SimpleAttributeSet();
			
		if (elem.tagText.equals("<FB>"))
			StyleConstants.setBold(aSet, true);
		if (elem.tagText.equals("<FI>"))
			StyleConstants.setItalic(aSet, true);
		if (elem.tagText.equals("<FS>"))
			StyleConstants.setSuperscript(aSet, true);
		if (elem.tagText.equals("<FU>"))
			StyleConstants.setUnderline(aSet, true);
		if (elem.tagText.equals("<FV>"))
			StyleConstants.setSubscript(aSet, true);
		
		// The module's red-letter code and the redl tag are coloured only when red letters are on.
		if(this.displayBibleRedLetters) {
			if (elem.tagText.equals("<FR>")) 
				StyleConstants.setForeground(aSet,MyColor.getColor("#B22222"));
		}

		if (elem.tagName.equals("b"))
			StyleConstants.setBold(aSet, true);
		if (elem.tagName.equals("i"))
			StyleConstants.setItalic(aSet, true);
		if (elem.tagName.equals("sup"))
			StyleConstants.setSuperscript(aSet, true);
		if (elem.tagName.equals("u"))
			StyleConstants.setUnderline(aSet, true);
		if (elem.tagName.equals("sub"))
			StyleConstants.setSubscript(aSet, true);
		
		if (this.displayBibleRedLetters) {
			if (elem.tagName.equals("redl")) 
				StyleConstants.setForeground(aSet,MyColor.getColor("#B22222"));
		}
		
		// A font tag's color attribute is applied when MyColor.getColor can parse it; a null
		// colour leaves the foreground unchanged.
		if(elem.tagName.equals("font")) {
			MyHtmlElementAttribute attribute=  elem.getAttribute("color");
			if (attribute!=null) {
			   Color color = MyColor.getColor(attribute.attrValue);
			   if (color!=null)
				 StyleConstants.setForeground(aSet, color);
			}
		}
		
		return aSet;
	}

	
}
