/*
 * Builds a Swing panel that looks up and shows dictionary or note entries: a search area on top
 * and a text pane below, inside a vertical split pane, plus several rows of toolbar buttons. The
 * search area holds the search field, a tabbed pane with one tab per dictionary and a result list.
 * Typing in the field, switching tabs or selecting a result row sends a lookup or render request
 * to myDictPanelUtil, which fills the list and the text pane. A background thread then checks
 * every tab for the same text and marks the tab icons. The isNote constructor flag switches
 * between the dictionary and note variants: which tabs exist, which buttons are added and which
 * property prefix stores icon visibility. Shared state includes the text pane's lastDictParam and
 * history, the enabled flags on the listeners that block re-entrant lookups, and the toggles saved
 * in BibleUtil.sysDataProperties.
 */
package com.zalmelin.dict;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDbWord;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBibleSearchFilterDialog;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.dialogs.MyIconVisibilityEditDialog;
import com.zalmelin.dialogs.MyNoteAddDialog;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.history.MyHistoryDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyColorToolbarDialog;
import com.zalmelin.uiutil.MyFileFilter;
import com.zalmelin.uiutil.MyImageIcon;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * searchTextField, searchResultList, searchResultListModel, listToolBar, isNote, isSimple,
 * ICON_PREFIX and several buttons used here are not declared in this class, so they come from
 * MySearchPanel. This class adds the dictionary tabs, the entry text pane and the handlers for its
 * own commands.
 */
public class MyDictPanel extends MySearchPanel implements ActionListener, MyNoteAddDialog.MyNoteAddListener {


	/**
	 * Helper that receives this panel. Selection, lookup, style and rendering calls are sent to
	 * it, so it must be created before any of those calls run.
	 */
	public MyDictPanelUtil myDictPanelUtil;


	/**
	 * One GridBagConstraints object is reused for every layout block in this class. Each block
	 * first resets it with MyUtil.gbcInit and sets fill back to NONE after each add, so one
	 * block's settings do not leak into the next.
	 */
	private GridBagConstraints gbc;

	/**
	 * Action command strings. actionPerformed compares evt.getActionCommand() against them with
	 * equals, and many handlers also match by event source, so a menu item and a toolbar button
	 * carrying the same command reach the same code.
	 */
	public static final String DICT_HISTORY_GO_TO_PREV_REFERENCE = "DICT_HISTORY_GO_TO_PREV_REFERENCE"; 

	public static final String DICT_HISTORY_GO_TO_NEXT_REFERENCE = "DICT_HISTORY_GO_TO_NEXT_REFERENCE"; 

	public static final String DICT_HISTORY_PREV_REFERENCE = "DICT_HISTORY_PREV_REFERENCE"; 

	public static final String DICT_HISTORY_PREV_REFERENCES = "DICT_HISTORY_PREV_REFERENCES"; 

	public static final String DICT_HISTORY_NEXT_REFERENCE = "DICT_HISTORY_NEXT_REFERENCE"; 

	public static final String DICT_HISTORY_NEXT_REFERENCES = "DICT_HISTORY_NEXT_REFERENCES"; 

	public static final String DICT_HISTORY = "DICT_HISTORY"; 

	/**
	 * Used as commands on MyMenuItem entries whose tag1 carries the key to look up and tag2 the
	 * category (or, for the Bible variant, a VerseParam).
	 */
	public static final String LOOK_UP_IN_DICT_FROM_MENU = "LOOK_UP_IN_DICT_FROM_MENU";

	public static final String LOOK_UP_ALL_IN_DICT_FROM_MENU = "LOOK_UP_ALL_IN_DICT_FROM_MENU";

	public static final String LOOK_UP_BIBLE_FROM_MENU = "LOOK_UP_BIBLE_FROM_MENU";

	public static final String DICT_ZOOM_IN = "DICT_ZOOM_IN"; 

	public static final String DICT_ZOOM_OUT = "DICT_ZOOM_OUT"; 

	public static final String DISPLAY_DICT_BUBBLE = "DISPLAY_DICT_BUBBLE";

	public static final String DISPLAY_DICT_BUBBLE_ON = "DISPLAY_DICT_BUBBLE_ON";

	public static final String DISPLAY_DICT_BUBBLE_OFF = "DISPLAY_DICT_BUBBLE_OFF";

	public static final String DISPLAY_DICT_TRANSLATE = "DISPLAY_DICT_TRANSLATE";

	public static final String DISPLAY_DICT_TRANSLATE_ON = "DISPLAY_DICT_TRANSLATE_ON";

	public static final String DISPLAY_DICT_TRANSLATE_OFF = "DISPLAY_DICT_TRANSLATE_OFF";

	public static final String DICT_CLICK_LOOK_UP = "DICT_CLICK_LOOK_UP";

	public static final String DICT_CLICK_LOOK_UP_ON = "DICT_CLICK_LOOK_UP_ON";

	public static final String DICT_CLICK_LOOK_UP_OFF = "DICT_CLICK_LOOK_UP_OFF";

	public static final String DICT_SEARCH_ANALYZER = "DICT_SEARCH_ANALYZER";

	public static final String ETYMOLOGY_ANALYZER = "ETYMOLOGY_ANALYZER";

	public static final String DISPLAY_DICT_TAB_SCROLL = "DISPLAY_DICT_TAB_SCROLL";

	public static final String DICT_LOOK_UP = "DICT_LOOK_UP"; 

	public static final String DICT_LOOK_UP_ALL = "DICT_LOOK_UP_ALL"; 


	/**
	 * Private because only the tab popup menu's "Turn off" item uses it; the handler hides the
	 * dictionary whose code is in the item's tag1.
	 */
	private static final String DICT_VISIBLE_OFF = "DICT_VISIBLE_OFF";

	public static final String SELECT_DICT = "SELECT_DICT"; 

	public static final String DICT_INFORMATION = "DICT_INFORMATION";

	public static final String DICT_NOTE_ALIGN_LEFT = "DICT_NOTE_ALIGN_LEFT"; 
	public static final String DICT_NOTE_ALIGN_CENTER = "DICT_NOTE_ALIGN_CENTER"; 
	/**
	 * The constant's value differs from its name. actionPerformed compares against the literal
	 * "DICT_ALIGN_RIGHT", so that literal and this value must stay identical.
	 */
	public static final String DICT_NOTE_ALIGN_RIGHT = "DICT_ALIGN_RIGHT"; 

	/**
	 * The value is "DICT_INSERT_PICTURE", not the constant's name. The insert-picture branch of
	 * actionPerformed matches this literal.
	 */
	public static final String DICT_NOTE_INSERT_PICTURE = "DICT_INSERT_PICTURE"; 

	public static final String DICT_NOTE_UNDO = "DICT_NOTE_UNDO"; 
	public static final String DICT_NOTE_REDO = "DICT_NOTE_REDO"; 

	public static final String DICT_NOTE_NEW = "DICT_NOTE_NEW"; 
	public static final String DICT_NOTE_PROPERTIES = "DICT_NOTE_PROPERTIES"; 
	public static final String DICT_NOTE_SAVE = "DICT_NOTE_SAVE"; 
	public static final String DICT_NOTE_DELETE = "DICT_NOTE_DELETE"; 

	public static final String DICT_GO_TO_BIBLEPANEL_VERSE = "DICT_GO_TO_BIBLEPANEL_VERSE"; 

	public static final String DICT_EDIT_NOTE = "DICT_EDIT_NOTE"; 

	public static final String DICT_VIEW_IN_DICT = "DICT_VIEW_IN_DICT"; 

	public static final String DICT_ADD_TO_BIBLE_RESULT_LIST = "DICT_ADD_TO_BIBLE_RESULT_LIST";

	public static final String DICT_ADD_BIBLE_BOOKMARK = "DICT_ADD_BIBLE_BOOKMARK";

	public static final String DICT_MAXIMIZE = "DICT_MAXIMIZE";

	public static final String DICT_START_BIBLE_SEARCH = "DICT_START_BIBLE_SEARCH";

	public static final String DICT_START_TRANSLITERATION_SEARCH = "DICT_START_TRANSLITERATION_SEARCH";

	/**
	 * Commands for quick bookmarks. Each menu item's tag1 holds the dictionary type; SET also
	 * passes tag2, and RESET removes the property "QUICK_BOOKMARK_DICT_" plus that type.
	 */
	public static final String VIEW_QUICK_BOOKMARK_DICT = "VIEW_QUICK_BOOKMARK_DICT";
	public static final String SET_QUICK_BOOKMARK_DICT = "SET_QUICK_BOOKMARK_DICT";
	public static final String RESET_QUICK_BOOKMARK_DICT = "RESET_QUICK_BOOKMARK_DICT";

	public static final String DICT_HIGHLIGHT_BACKGROUND = "DICT_HIGHLIGHT_BACKGROUND";
	public static final String DICT_HIGHLIGHT_FOREGROUND = "DICT_HIGHLIGHT_FOREGROUND";
	public static final String DICT_HIGHLIGHT_BOLD = "DICT_HIGHLIGHT_BOLD";
	public static final String DICT_HIGHLIGHT_ITALIC = "DICT_HIGHLIGHT_ITALIC";
	public static final String DICT_HIGHLIGHT_UNDERLINE = "DICT_HIGHLIGHT_UNDERLINE";
	public static final String DICT_HIGHLIGHT_BACKGROUND_CHOOSE = "DICT_HIGHLIGHT_BACKGROUND_CHOOSE";
	public static final String DICT_HIGHLIGHT_FOREGROUND_CHOOSE = "DICT_HIGHLIGHT_FOREGROUND_CHOOSE";

	public static final String DICT_ICON_VISIBILITY = "DICT_ICON_VISIBILITY";

	public static final String SEARCH_DICT_ICON_VISIBILITY = "SEARCH_DICT_ICON_VISIBILITY";



	
	/**
	 * Each tab's component is an empty MyTabbedPanePanel whose type field holds the dictionary
	 * code, so the tabs act only as a selector. getTabbedPanel maps visible positions back to
	 * these panels.
	 */
	public MyDictTabbedPane dictTabbedPane;

	public JScrollPane dictScrollPane;

	public DictSplitPanePropertyChangeListener dictSplitPanePropertyChangeListener;

	public DictTabbedPaneChangeListener dictTabbedPaneChangeListener;

	/**
	 * Renders the current entry. Code here relies on its lastDictParam (id, dictType, code, tag1),
	 * its historyPrevNext lists, its undoManager and its forceRedraw and enableHistory flags.
	 */
	public MyBibleDictTextPane dictTextPane;

	public MySplitPane dictSplitPane;

	/**
	 * Kept as a field so code that writes the search field itself can set enabled to false and
	 * stop that write from starting a second lookup.
	 */
	public DictTextFieldDocumentListener dictTextFieldDocumentListener;

	/**
	 * Kept as a field so its enabled flag can be switched off while selection changes should not
	 * render an entry.
	 */
	public DictListListSelectionListener dictListListSelectionListener;

	public SimpleAttributeSet dictParAttr;

	public SimpleAttributeSet dictStrongCodeAttr;

	public SimpleAttributeSet dictWordAttr;

	public SimpleAttributeSet dictHebrewWordAttr;

	public SimpleAttributeSet dictGreekWordAttr;

	public SimpleAttributeSet dictDescriptionAttr;

	public SimpleAttributeSet searchDictDescriptionAttr;

	public SimpleAttributeSet dictHebrewTransliterationAttr;

	public SimpleAttributeSet dictGreekTransliterationAttr;

	public SimpleAttributeSet dictRefAttr;


	public MyToolBarButton dictLookupHistoryPrevButton;

	public MyToolBarButton dictLookupHistoryPrevDropDownButton;

	public MyToolBarButton dictLookupHistoryNextButton;

	public MyToolBarButton dictLookupHistoryNextDropDownButton;

	public MyToolBarButton dictLookupHistoryButton;

	public MyToolBarButton dictCopyButton;

	public MyToolBarButton dictCutButton;

	public MyToolBarButton dictPasteButton;

	public MyToolBarButton dictAlignLeftButton;

	public MyToolBarButton dictAlignCenterButton;

	public MyToolBarButton dictAlignRightButton;

	public MyToolBarButton dictInsertPictureButton;

	public MyToolBarButton dictBubbleOnOffButton;

	public MyToolBarButton dictTranslateOnOffButton;

	public MyToolBarButton dictClickLookupMouseButton;

	public MyToolBarButton dictSearchAnalyzerButton;

	public MyToolBarButton dictEtymologyAnalyzerButton;

	public MyToolBarButton dictTabScrollOnOffButton;

	public MyToolBarButton dictLookupAllButton;

	public JToolBar dict1ToolBar;
	public JToolBar dict2ToolBar;
	public JToolBar dict3ToolBar;
	public JToolBar dict4ToolBar;
	public JToolBar dict5ToolBar;




	public MyToolBarButton newItemButton;

	public MyToolBarButton deleteItemButton;

	public MyToolBarButton saveItemButton;

	public MyToolBarButton propertiesItemButton;

	public MyToolBarButton undoButton;

	public MyToolBarButton redoButton;

	public MyToolBarButton dictGoToBiblePanelVerseButton;

	public MyToolBarButton editNoteButton;

	public MyToolBarButton viewNoteButton;

	public JToolBar searchDictToolBar;

	public JToolBar.Separator separatorTransliterationsearchSep;
	public JToolBar.Separator separatorBiblesearchSep;
	



	public MyToolbarColorButton dictHighlightBackgroundButton;

	public MyToolbarColorButton dictHighlightForegroundButton;

	public MyToolBarButton dictHighlightBackgroundDropDownButton;

	public MyToolBarButton dictHighlightForegroundDropDownButton;

	public MyToolBarButton dictHighlightBoldButton;

	public MyToolBarButton dictHighlightItalicButton;

	public MyToolBarButton dictHighlightUnderlineButton;


	public MyToolBarButton dictMaximizeOnOffButton;
	public MyToolBarButton dictAddToBibleResultListButton;
	public MyToolBarButton dictAddToBookmarkButton;
	public MyToolBarButton dictStartBibleSearchButton;
	public MyToolBarButton dictStartTransliterationSearchButton;
	public MyToolBarButton dictLookupButton;


	public MyToolBarButton dictZoomInButton;
	public MyToolBarButton dictZoomOutButton;


	/**
	 * Start values only. The constructor replaces these from saved properties, and it forces
	 * bubble, translate and click lookup to false when MyRegUtil.isPrgRegModeShareware() returns
	 * false.
	 */
	public boolean displayDictBubble = true;
	public boolean displayDictTranslate = false;
	public boolean displayDictClickLookupMouse = true;

	public boolean displayDictTabScroll = true;

	public boolean displayDictHebrewTransliteration = true;

	public boolean displayDictGreekTransliteration = true;

	public boolean displayDictWordInNewLine = true;

	public JPanel dictToolBarPanel;
	public JPanel dictTextPanel;
	public boolean mustRefresh;

	/**
	 * Components that saved visibility properties must never hide. toolbarVisibility rebuilds this
	 * list on each call, and the icon-visibility dialogs receive it.
	 */
	public MyVector toolbarExceptV;
	/**
	 * A snapshot of every component first placed in dict1ToolBar, in its original order.
	 * toolbarVisibility redistributes this list over the five rows each time it runs.
	 */
	public MyVector toolbarV;
	/**
	 * A snapshot of searchDictToolBar's components, used only to apply saved visibility. Unlike
	 * toolbarV, these components stay in one toolbar.
	 */
	public MyVector searchToolbarV;

	/**
	 * The lookup-all thread started last. Starting a new one sets stop on this one first, so at
	 * most one run keeps updating icons or results past its next stop check.
	 */
	private MyDictPanel.DictListLookupAllThread dictListLookupAllThread;


	/**
	 * Builds every button and toolbar, the tabbed pane, the text pane and the split-pane layout,
	 * then syncs icons and fonts. The isSimple flag removes zoom and icon-visibility controls and
	 * turns off saving of the divider position. The isNote flag selects the note layout: only
	 * MyDictDbSQL tabs, plus edit, save, undo and alignment buttons.
	 */
	public MyDictPanel(MyPanels myPanels, boolean isSimple, boolean isNote) throws Throwable {
		super(myPanels,false,isSimple, isNote, false);

		// The panel registers itself in myPanels only when the matching slot is still empty, so
		// the first note panel and the first dict panel built win. ICON_PREFIX keeps the saved
		// icon visibility of the two variants apart.
		if (isNote) {
			if ((myPanels != null) && (myPanels.myNotePanel == null))
				myPanels.myNotePanel = this;
			ICON_PREFIX = "ICON_NOTEPANEL_";
		}
		else {
			if ((myPanels != null) && (myPanels.myDictPanel == null))
				myPanels.myDictPanel = this;
			ICON_PREFIX = "ICON_DICTPANEL_";
		}

		this.isNote = isNote;


		// Created before initDictStyleConstants at the end of the constructor, which goes through
		// this helper.
		myDictPanelUtil = new MyDictPanelUtil(this);


		gbc = new GridBagConstraints();


		// A saved value counts as true only when it is exactly "YES" or "TRUE". For example "yes"
		// or "1" reads as false. A missing key uses the default in the call: YES for both
		// transliterations, NO for the new-line word layout and for tab scrolling.
		String displayDictHebrewTransliterationStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_HEBREW_TRANSLITERATION","YES");
		displayDictHebrewTransliteration = (("YES".equals(displayDictHebrewTransliterationStr)) || ("TRUE".equals(displayDictHebrewTransliterationStr))); 

		String displayDictGreekTransliterationStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_GREEK_TRANSLITERATION","YES");
		displayDictGreekTransliteration = (("YES".equals(displayDictGreekTransliterationStr)) || ("TRUE".equals(displayDictGreekTransliterationStr))); 

		String displayDictWordInNewLineStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_WORD_IN_NEW_LINE","NO");
		displayDictWordInNewLine = (("YES".equals(displayDictWordInNewLineStr)) || ("TRUE".equals(displayDictWordInNewLineStr))); 

		String displayDictTabScrollStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_TAB_SCROLL","NO");
		displayDictTabScroll = (("YES".equals(displayDictTabScrollStr)) || ("TRUE".equals(displayDictTabScrollStr))); 

		String displayDictBubbleStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_BUBBLE","YES");  
		displayDictBubble = (("YES".equals(displayDictBubbleStr)) || ("TRUE".equals(displayDictBubbleStr))); 
		// When MyRegUtil.isPrgRegModeShareware() is false, this feature is forced off whatever
		// value was saved. The same rule follows for translate and click lookup.
		if (!MyRegUtil.isPrgRegModeShareware())
			displayDictBubble = false; 

		String displayDictTranslateStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_TRANSLATE","NO");
		displayDictTranslate = (("YES".equals(displayDictTranslateStr)) || ("TRUE".equals(displayDictTranslateStr))); 
		if (!MyRegUtil.isPrgRegModeShareware())
			displayDictTranslate = false; 

		String displayDictLookupMouseStr = BibleUtil.sysDataProperties.getProperty("DISPLAY_DICT_LOOKUP_MOUSE","YES");
		displayDictClickLookupMouse = (("YES".equals(displayDictLookupMouseStr)) || ("TRUE".equals(displayDictLookupMouseStr))); 
		if (!MyRegUtil.isPrgRegModeShareware())
			displayDictClickLookupMouse = false; 




		// The history buttons start disabled. initDictHistoryButtons later enables them from
		// whether historyPrevNext has previous or next entries.
		dictLookupHistoryPrevButton  = new MyToolBarButton(MyUtil.fordit("Previous reference"),SpecUtil.getPrevRefIcon(),DICT_HISTORY_PREV_REFERENCE);
		dictLookupHistoryPrevButton.addActionListener(this);
		dictLookupHistoryPrevButton.setEnabled(false);

		dictLookupHistoryPrevDropDownButton = new MyToolBarButton(MyUtil.fordit("Previous references"),MyUtil.getDropDownIcon(),DICT_HISTORY_PREV_REFERENCES);  
		dictLookupHistoryPrevDropDownButton.addActionListener(this);
		dictLookupHistoryPrevDropDownButton.setEnabled(false);

		dictLookupHistoryButton  = new MyToolBarButton(MyUtil.fordit("Word history window"),SpecUtil.getHistoryIcon(),DICT_HISTORY);
		dictLookupHistoryButton.addActionListener(this);

		dictLookupHistoryNextButton  = new MyToolBarButton(MyUtil.fordit("Next reference"),SpecUtil.getNextRefIcon(),DICT_HISTORY_NEXT_REFERENCE);
		dictLookupHistoryNextButton.addActionListener(this);
		dictLookupHistoryNextButton.setEnabled(false);

		dictLookupHistoryNextDropDownButton = new MyToolBarButton(MyUtil.fordit("Next references"),MyUtil.getDropDownIcon(),DICT_HISTORY_NEXT_REFERENCES);  
		dictLookupHistoryNextDropDownButton.addActionListener(this);
		dictLookupHistoryNextDropDownButton.setEnabled(false);

		// "COPY", "CUT" and "PASTE" are plain literals that actionPerformed also matches by
		// command, so context-menu items with those commands trigger the same text-pane
		// operations.
		dictCopyButton  = new MyToolBarButton(MyUtil.fordit("Copy"),MyUtil.getCopyIcon(),"COPY");
		dictCopyButton.addActionListener(this);

		dictCutButton  = new MyToolBarButton(MyUtil.fordit("Cut"),MyUtil.getCutIcon(),"CUT");
		dictCutButton.addActionListener(this);

		dictPasteButton  = new MyToolBarButton(MyUtil.fordit("Paste"),MyUtil.getPasteIcon(),"PASTE");
		dictPasteButton.addActionListener(this);

		dictZoomInButton  = new MyToolBarButton(MyUtil.fordit("Increase fonts size"),SpecUtil.getZoomInIcon(),DICT_ZOOM_IN);
		dictZoomInButton.addActionListener(this);

		dictZoomOutButton  = new MyToolBarButton(MyUtil.fordit("Decrease fonts size"),SpecUtil.getZoomOutIcon(),DICT_ZOOM_OUT);
		dictZoomOutButton.addActionListener(this);

		dictBubbleOnOffButton  = new MyToolBarButton(MyUtil.fordit("Turn on/off bubble help displaying")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getBubbleOnIcon(),DISPLAY_DICT_BUBBLE);
		dictBubbleOnOffButton.addActionListener(this);

		dictTabScrollOnOffButton  = new MyToolBarButton(MyUtil.fordit("Turn on/off tab scrolling"),SpecUtil.getTabScrollOnIcon(),DISPLAY_DICT_TAB_SCROLL);
		dictTabScrollOnOffButton.addActionListener(this);

		
		
		// Only the tooltip differs between the variants. Both send DICT_LOOK_UP, which runs
		// dictResultListLookup.
		if (isNote)
			dictLookupButton  = new MyToolBarButton(MyUtil.fordit("Look up"),SpecUtil.getDictLookupIcon(),DICT_LOOK_UP);
		else
			dictLookupButton  = new MyToolBarButton(MyUtil.fordit("Look up in dictionary"),SpecUtil.getDictLookupIcon(),DICT_LOOK_UP);
		dictLookupButton.addActionListener(this);

		dictLookupAllButton  = new MyToolBarButton(MyUtil.fordit("Look up in all dictionaries")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getDictLookupAllIcon(),DICT_LOOK_UP_ALL);
		dictLookupAllButton.addActionListener(this);

		dictTranslateOnOffButton  = new MyToolBarButton(MyUtil.fordit("Turn on/off translation help displaying")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getTranslateOffIcon(),DISPLAY_DICT_TRANSLATE);
		dictTranslateOnOffButton.addActionListener(this);

		dictClickLookupMouseButton  = new MyToolBarButton(MyUtil.fordit("When clicking on the word, perform the lookup")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getDictLookupMouseOnIcon(),DICT_CLICK_LOOK_UP);
		dictClickLookupMouseButton.addActionListener(this);

		// Created with a null colour. The highlight handlers later read the button's color field
		// through MyColor.getColorHexString, and the drop-down dialog sets that colour.
		dictHighlightBackgroundButton = new MyToolbarColorButton(MyUtil.fordit("Background color"),SpecUtil.getBackgroundColorIcon(),DICT_HIGHLIGHT_BACKGROUND,null,false); 
		dictHighlightBackgroundButton.addActionListener(this);

		dictHighlightBackgroundDropDownButton = new MyToolBarButton(MyUtil.fordit("Background color")+"/"+MyUtil.fordit("Select"),MyUtil.getDropDownIcon(),DICT_HIGHLIGHT_BACKGROUND_CHOOSE);  
		dictHighlightBackgroundDropDownButton.addActionListener(this);

		dictHighlightForegroundButton = new MyToolbarColorButton(MyUtil.fordit("Foreground color"),SpecUtil.getForegroundColorIcon(),DICT_HIGHLIGHT_FOREGROUND,null,false); 
		dictHighlightForegroundButton.addActionListener(this);

		dictHighlightForegroundDropDownButton = new MyToolBarButton(MyUtil.fordit("Foreground color")+"/"+MyUtil.fordit("Select"),MyUtil.getDropDownIcon(),DICT_HIGHLIGHT_FOREGROUND_CHOOSE); 
		dictHighlightForegroundDropDownButton.addActionListener(this);

		dictHighlightBoldButton  = new MyToolBarButton(MyUtil.fordit("Bold"),SpecUtil.getFontBoldIcon(),DICT_HIGHLIGHT_BOLD); 
		dictHighlightBoldButton.addActionListener(this);

		dictHighlightItalicButton  = new MyToolBarButton(MyUtil.fordit("Italic"),SpecUtil.getFontItalicIcon(),DICT_HIGHLIGHT_ITALIC);
		dictHighlightItalicButton.addActionListener(this);

		dictHighlightUnderlineButton  = new MyToolBarButton(MyUtil.fordit("Underline"),SpecUtil.getFontUnderlineIcon(),DICT_HIGHLIGHT_UNDERLINE);
		dictHighlightUnderlineButton.addActionListener(this);

		dictAlignLeftButton  = new MyToolBarButton(MyUtil.fordit("Align left"),SpecUtil.getAlignLeftIcon(),DICT_NOTE_ALIGN_LEFT);
		dictAlignLeftButton.addActionListener(this);

		dictAlignCenterButton  = new MyToolBarButton(MyUtil.fordit("Align center"),SpecUtil.getAlignCenterIcon(),DICT_NOTE_ALIGN_CENTER);
		dictAlignCenterButton.addActionListener(this);

		dictAlignRightButton  = new MyToolBarButton(MyUtil.fordit("Align right"),SpecUtil.getAlignRightIcon(),DICT_NOTE_ALIGN_RIGHT);
		dictAlignRightButton.addActionListener(this);

		dictInsertPictureButton  = new MyToolBarButton(MyUtil.fordit("Insert picture"),SpecUtil.getInsertPictureIcon(),DICT_NOTE_INSERT_PICTURE);
		dictInsertPictureButton.addActionListener(this);



		newItemButton  = new MyToolBarButton(MyUtil.fordit("New"),SpecUtil.getNewFolderIcon(),DICT_NOTE_NEW);
		newItemButton.addActionListener(this);

		propertiesItemButton  = new MyToolBarButton(MyUtil.fordit("Properties"),SpecUtil.getPropertiesIcon(),DICT_NOTE_PROPERTIES);
		propertiesItemButton.addActionListener(this);

		// The shortcut text in the tooltip depends on the platform (Cmd on macOS, Ctrl elsewhere);
		// this line sets only the label text.
		saveItemButton  = new MyToolBarButton(MyUtil.fordit("Save")+" ("+(MyUtil.isMacOSPlatform()?"Cmd+":"Ctrl+")+"S)",SpecUtil.getSaveIcon(),DICT_NOTE_SAVE);
		saveItemButton.addActionListener(this);

		deleteItemButton  = new MyToolBarButton(MyUtil.fordit("Delete"),SpecUtil.getDeleteIcon(),DICT_NOTE_DELETE);
		deleteItemButton.addActionListener(this);

		undoButton  = new MyToolBarButton(MyUtil.fordit("Undo"),SpecUtil.getUndoIcon(),DICT_NOTE_UNDO);
		undoButton.addActionListener(this);

		redoButton  = new MyToolBarButton(MyUtil.fordit("Redo"),SpecUtil.getRedoIcon(),DICT_NOTE_REDO);
		redoButton.addActionListener(this);

		dictGoToBiblePanelVerseButton  = new MyToolBarButton(MyUtil.fordit("Go to verse in the main panel"),SpecUtil.getGoBiblePanelIcon(),DICT_GO_TO_BIBLEPANEL_VERSE);
		dictGoToBiblePanelVerseButton.addActionListener(this);

		editNoteButton  = new MyToolBarButton(MyUtil.fordit("Edit note"),SpecUtil.getNoteIcon(),DICT_EDIT_NOTE);
		editNoteButton.addActionListener(this);
		// Stays disabled until initEditNoteButton finds a MyDictDbSQL dictionary on the selected
		// tab.
		editNoteButton.setEnabled(false);

		viewNoteButton  = new MyToolBarButton(MyUtil.fordit("Dictionary"),SpecUtil.getDictIcon(),DICT_VIEW_IN_DICT);  
		viewNoteButton.addActionListener(this);


		dictAddToBibleResultListButton  = new MyToolBarButton(MyUtil.fordit("Add to result list")+"/"+MyUtil.fordit("Delete")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getFilterIcon(),DICT_ADD_TO_BIBLE_RESULT_LIST);
		dictAddToBibleResultListButton.addActionListener(this);

		dictAddToBookmarkButton  = new MyToolBarButton(MyUtil.fordit("Bookmark")+"/"+MyUtil.fordit("Add verse")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getBookmarkNewIcon(),DICT_ADD_BIBLE_BOOKMARK); 
		dictAddToBookmarkButton.addActionListener(this);

		dictMaximizeOnOffButton  = new MyToolBarButton(MyUtil.fordit("Maximize panel size"),SpecUtil.getMaximizeIcon(),DICT_MAXIMIZE);
		dictMaximizeOnOffButton.addActionListener(this);

		dictStartBibleSearchButton  = new MyToolBarButton(MyUtil.fordit("Search in Bible")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getBibleSearchIcon(),DICT_START_BIBLE_SEARCH);
		dictStartBibleSearchButton.addActionListener(this);

		
		{
		// Kept in its own block so the label variable does not reach the rest of the constructor.
		String transliterationLabel = MyUtil.fordit("In transliteration")+", "
				+MyUtil.fordit("Without accents")+", "
				+MyUtil.fordit("Portion")+" ";
		dictStartTransliterationSearchButton  = new MyToolBarButton(MyUtil.fordit("Search in dictionary")+": "+transliterationLabel+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getDictSearchTransliterationIcon(),DICT_START_TRANSLITERATION_SEARCH);
		dictStartTransliterationSearchButton.addActionListener(this);
		}
		
		
		// Holds the inherited character-conversion button, placed in the grid column left of the
		// search field.
		JToolBar startSearch1Toolbar = new JToolBar();
		startSearch1Toolbar.setFloatable(false);

		startSearch1Toolbar.add(charConvertingModeButton);


		// The note variant gets only the lookup button here. The dictionary variant also gets
		// look-up-all, the inherited search buttons, transliteration search, Bible search and the
		// icon-visibility button.
		searchDictToolBar = new JToolBar();
		searchDictToolBar.setFloatable(false);

		searchDictToolBar.add(dictLookupButton); 
		if (!isNote)
			searchDictToolBar.add(dictLookupAllButton);
		if (!isNote) {
			// The string given to each MyToolbarSeparator is the name initDictToolbar later passes
			// to SpecUtil.getToolBarButtonByActionCommand, so these names must match the ones used
			// there.
			searchDictToolBar.add(new MyToolbarSeparator("SEPARATOR_SEARCH"));
			searchDictToolBar.add(startSearchButton);
			searchDictToolBar.add(startSearchAllButton);
			searchDictToolBar.add(searchParametersButton); 
			searchDictToolBar.add(searchHelpButton);

			separatorTransliterationsearchSep = new MyToolbarSeparator("SEPARATOR_TRANSLITERATIONSEARCH");
			searchDictToolBar.add(separatorTransliterationsearchSep);
			searchDictToolBar.add(dictStartTransliterationSearchButton);
			separatorBiblesearchSep = new MyToolbarSeparator("SEPARATOR_BIBLESEARCH");
			searchDictToolBar.add(separatorBiblesearchSep);

			searchDictToolBar.add(dictStartBibleSearchButton);
			searchDictToolBar.add(searchIconVisibilityButton);
		}


		JPanel startSearchPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);


		// Only the order of the grid columns 5, 6, 7 and 9 matters. The search field is the only
		// cell with weightx 1.0, so it takes all extra horizontal space.
		gbc.gridy = 0; gbc.gridx = 5; gbc.weightx = 0.0; gbc.weighty = 0.0; gbc.insets = new Insets(2, 0, 2, 0); gbc.fill = GridBagConstraints.NONE;
		startSearchPanel.add(startSearch1Toolbar,gbc);
		gbc.fill = GridBagConstraints.NONE;


		gbc.gridy = 0; gbc.gridx = 6; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.insets = new Insets(2, 0, 2, 0); gbc.fill = GridBagConstraints.HORIZONTAL;
		startSearchPanel.add(searchTextField,gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 0; gbc.gridx = 7; gbc.weightx = 0.0; gbc.weighty = 0.0; gbc.insets = new Insets(2, 0, 2, 2); gbc.fill = GridBagConstraints.NONE;
		startSearchPanel.add(searchHistoryDropDownButton,gbc);
		gbc.fill = GridBagConstraints.NONE;


		gbc.gridy = 0; gbc.gridx = 9; gbc.weightx = 0.0; gbc.weighty = 0.0; gbc.insets = new Insets(2, 2, 2, 2); gbc.fill = GridBagConstraints.NONE;
		startSearchPanel.add(searchDictToolBar,gbc);
		gbc.fill = GridBagConstraints.NONE;

		
		// The note variant hides the inherited help and history drop-down buttons instead of
		// leaving them out, so the layout cells stay the same.
		if (isNote) {
			searchHelpButton.setVisible(false);
			searchHistoryDropDownButton.setVisible(false);
		}
		

		dictSearchAnalyzerButton  = new MyToolBarButton(MyUtil.fordit("Search analyzer")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getSearchAnalyzerIcon(),DICT_SEARCH_ANALYZER);
		dictSearchAnalyzerButton.addActionListener(this);

		dictEtymologyAnalyzerButton  = new MyToolBarButton(MyUtil.fordit("Etymology analyzer")+" \n("+MyUtil.fordit("Shareware")+")",SpecUtil.getEtymologyAnalyzerIcon(),ETYMOLOGY_ANALYZER);
		dictEtymologyAnalyzerButton.addActionListener(this);

		dictSearchAnalyzerButton.initBorder();
		dictEtymologyAnalyzerButton.initBorder();

		// listToolBar comes from the superclass. The bubble button is added first, then a
		// variant-specific group, and the icon-visibility button is always added last.
		listToolBar.add(new MyToolbarSeparator("SEPARATOR_BUBBLE"));
		listToolBar.add(searchBubbleOnOffButton);

		if (!isNote) {
			listToolBar.add(new MyToolbarSeparator("SEPARATOR_ANALYZER"));
			listToolBar.add(dictSearchAnalyzerButton);
			listToolBar.add(dictEtymologyAnalyzerButton);

			listToolBar.add(new MyToolbarSeparator("SEPARATOR_TOBIBLE"));
			listToolBar.add(dictGoToBiblePanelVerseButton);

			listToolBar.add(new MyToolbarSeparator("SEPARATOR_EDITNOTE"));
			listToolBar.add(editNoteButton);

			listToolBar.add(new MyToolbarSeparator("SEPARATOR_DELETEROW"));	
			listToolBar.add(dictClearResultsButton);		
		}

		if (isNote) {
			// The note variant gets item management (new, properties, save, delete) and a second
			// copy of the go-to-verse group under its own separator name, SEPARATOR_TOBIBLE2.
			listToolBar.add(new MyToolbarSeparator("SEPARATOR_NEWITEM"));
			listToolBar.add(newItemButton);
			listToolBar.add(propertiesItemButton);
			listToolBar.add(saveItemButton);

			listToolBar.add(new MyToolbarSeparator("SEPARATOR_DELETE"));	
			listToolBar.add(deleteItemButton);

			listToolBar.add(new MyToolbarSeparator("SEPARATOR_TOBIBLE2"));
			listToolBar.add(dictGoToBiblePanelVerseButton);

			listToolBar.add(viewNoteButton);
		}

		listToolBar.add(new MyToolbarSeparator("SEPARATOR_ICONVISIBILITY"));	
		listToolBar.add(listIconVisibilityButton);


		// At first this toolbar holds every text-area button in one row. toolbarVisibility later
		// takes this order as toolbarV and wraps it over dict1 to dict5.
		dict1ToolBar = new JToolBar();
		dict1ToolBar.setFloatable(false);

		if (!isNote) {
			dict1ToolBar.add(dictLookupHistoryPrevButton);
			dict1ToolBar.add(dictLookupHistoryPrevDropDownButton);
			dict1ToolBar.add(dictLookupHistoryNextButton);
			dict1ToolBar.add(dictLookupHistoryNextDropDownButton);
			dict1ToolBar.add(dictLookupHistoryButton);

			JToolBar.Separator sep1 = new MyToolbarSeparator("SEPARATOR_COPY");
			dict1ToolBar.add(sep1);
		}
		
		dict1ToolBar.add(dictCopyButton);
		if (isNote) {
			dict1ToolBar.add(dictCutButton);
			dict1ToolBar.add(dictPasteButton);
		}
		
		if (isNote) {
			dict1ToolBar.add(new MyToolbarSeparator("SEPARATOR_UNDO")); 
			dict1ToolBar.add(undoButton);
			dict1ToolBar.add(redoButton);
		}

		if (!isNote) {
			JToolBar.Separator sep1 = new MyToolbarSeparator("SEPARATOR_BUBBLE");
			dict1ToolBar.add(sep1);
			dict1ToolBar.add(dictBubbleOnOffButton);

			JToolBar.Separator sep2 = new MyToolbarSeparator("SEPARATOR_TRANSLATE");
			dict1ToolBar.add(sep2);
			dict1ToolBar.add(dictTranslateOnOffButton);
			dict1ToolBar.add(dictClickLookupMouseButton);
		}

		// The highlight group is added only when MyHighlight.getBookmarkDb() returns a database.
		MyDictDbSQL bookmarkDb = MyHighlight.getBookmarkDb();
		if (bookmarkDb != null) {
			dict1ToolBar.add(new MyToolbarSeparator("SEPARATOR_HIGHLIGHT"));

			dict1ToolBar.add(dictHighlightBackgroundButton);
			dict1ToolBar.add(dictHighlightBackgroundDropDownButton);
			dict1ToolBar.add(dictHighlightForegroundButton);
			dict1ToolBar.add(dictHighlightForegroundDropDownButton);
			dict1ToolBar.add(dictHighlightBoldButton);
			dict1ToolBar.add(dictHighlightItalicButton);
			dict1ToolBar.add(dictHighlightUnderlineButton);
		}
		
		if (isNote) {
			dict1ToolBar.add(dictAlignLeftButton);
			dict1ToolBar.add(dictAlignCenterButton);
			dict1ToolBar.add(dictAlignRightButton);
			dict1ToolBar.add(dictInsertPictureButton);
		}
		
		if (!isNote) {
			JToolBar.Separator sep21 = new MyToolbarSeparator("SEPARATOR_FILTER");
			dict1ToolBar.add(sep21);
			dict1ToolBar.add(dictAddToBibleResultListButton);
			dict1ToolBar.add(dictAddToBookmarkButton);
		}
		
		// Zoom buttons appear in both variants unless the panel is simple.
		if (!isSimple) {
			dict1ToolBar.add(new MyToolbarSeparator("SEPARATOR_ZOOM"));
			dict1ToolBar.add(dictZoomOutButton);
			dict1ToolBar.add(dictZoomInButton);
		}

		if (!isNote) {
			dict1ToolBar.add(new MyToolbarSeparator("SEPARATOR_TABSCROLL"));
			dict1ToolBar.add(dictTabScrollOnOffButton);
			dict1ToolBar.add(dictMaximizeOnOffButton);
		}

		if (!isSimple)
			dict1ToolBar.add(iconVisibilityButton);



		// These four rows start empty. toolbarVisibility fills them when the buttons do not fit in
		// one row's width.
		dict2ToolBar = new JToolBar();
		dict2ToolBar.setFloatable(false);

		dict3ToolBar = new JToolBar();
		dict3ToolBar.setFloatable(false);

		dict4ToolBar = new JToolBar();
		dict4ToolBar.setFloatable(false);

		dict5ToolBar = new JToolBar();
		dict5ToolBar.setFloatable(false);


		dictLookupHistoryPrevButton.initBorder();
		dictLookupHistoryPrevDropDownButton.initBorder();
		dictLookupHistoryButton.initBorder();
		dictLookupHistoryNextButton.initBorder();
		dictLookupHistoryNextDropDownButton.initBorder();
		dictCopyButton.initBorder();
		dictCutButton.initBorder();
		dictPasteButton.initBorder();
		dictZoomInButton.initBorder();
		dictZoomOutButton.initBorder();
		dictBubbleOnOffButton.initBorder();
		dictTabScrollOnOffButton.initBorder();
		dictAddToBibleResultListButton.initBorder();
		dictAddToBookmarkButton.initBorder();
		dictTranslateOnOffButton.initBorder();
		dictClickLookupMouseButton.initBorder();
		dictMaximizeOnOffButton.initBorder();


		// The text pane starts read-only. A fresh MyDocument is passed in, and isNote tells it
		// which variant it serves.
		dictTextPane =  new MyBibleDictTextPane(myPanels,new MyDocument(),false, isNote);
		dictTextPane.setEditable(false);

			dictScrollPane = new JScrollPane(dictTextPane);

		dictTextPane.setMargin(new java.awt.Insets(4, 4, 4, 4));

		// The 50x50 minimum lets the split pane shrink the text area almost completely, for
		// example when maximizing moves the divider.
		Dimension dictScrollPaneDimension = new Dimension(50, 50);
		dictScrollPane.setMinimumSize(dictScrollPaneDimension);


		// This writes into the global Swing UIDefaults, so the zero text-icon gap applies to every
		// JTabbedPane created afterwards in the application, not just this one.
		UIDefaults def = UIManager.getDefaults();
		def.put("TabbedPane.textIconGap", new Integer(0)); 

		dictTabbedPane = new MyDictTabbedPane(SwingConstants.TOP);
		dictTabbedPane.setFocusable(false);

		if (displayDictTabScroll)
			dictTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		else
			dictTabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		// MyDbUtil.dictCodeV and MyDbUtil.dictV are read at the same index, so they are parallel
		// lists. The note variant skips any dictionary that is not a MyDictDbSQL. Each tab's panel
		// type stores the code from dictCodeV, and the tab title gets two trailing spaces.
		for (int i=0; i<MyDbUtil.dictCodeV.size(); i++) {
			MyDictDb tempDict = (MyDictDb)MyDbUtil.dictV.get(i);
			if ((isNote) && (!(tempDict instanceof MyDictDbSQL))) 
				continue;
			MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
			tempPanel.setOpaque(false);
			tempPanel.type = (String)MyDbUtil.dictCodeV.get(i);
			ImageIcon icon = SpecUtil.getDictLookupEmpty16origIcon();

			String name = tempDict.getModuleShortName();
			// When the interface language is not English, the two module names MyCommentary and
			// MyNote get a translated suffix; for example "MyNote" becomes "MyNote (" + the
			// translated "Note" + ")".
			if ((isNote) && (!MyLanguageUtil.getCurLanguageCode().equals("en"))) {
				if ("MyCommentary".equals(name))
					name = name+" ("+MyUtil.fordit("Commentary")+")";
				else if ("MyNote".equals(name))
					name = name+" ("+MyUtil.fordit("Note")+")";
			}

			dictTabbedPane.addTab(name+"  ",icon,tempPanel);
		}

		// Passes true because the pane has not been laid out yet, so the saved DICT_TAB_HEIGHT is
		// the only height that can be trusted.
		setTabbedPaneHeight(true);


		dictTabbedPaneChangeListener = new DictTabbedPaneChangeListener();
		dictTabbedPane.addChangeListener(dictTabbedPaneChangeListener);

		DictTabbedPaneComponentListener  dictTabbedPaneComponentAdapter = new DictTabbedPaneComponentListener();
		dictTabbedPane.addComponentListener(dictTabbedPaneComponentAdapter);




		// A listener on the field's Document runs a lookup on every insertion and removal, that
		// is, on each keystroke and on each programmatic set while the listener is enabled.
		dictTextFieldDocumentListener = new DictTextFieldDocumentListener();
		searchTextField.getDocument().addDocumentListener(dictTextFieldDocumentListener);


		dictListListSelectionListener = new DictListListSelectionListener();
		searchResultList.addListSelectionListener(dictListListSelectionListener);



		// Grid rows 0, 10, 11, 12 and 14 only fix the order: extra panel, search row, progress,
		// tabs, result list. Only the result panel has weighty 1.0, so it takes the extra vertical
		// space.
		JPanel searchPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.insets = new Insets(0, 0, 0, 0); gbc.fill = GridBagConstraints.HORIZONTAL;
		searchPanel.add(search2Panel,gbc);
		gbc.fill = GridBagConstraints.NONE;


		gbc.gridy = 10; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.insets = new Insets(5, 2, 2, 2); gbc.fill = GridBagConstraints.HORIZONTAL;
		searchPanel.add(startSearchPanel,gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 11; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.insets = new Insets(5, 10, 2, 10); gbc.fill = GridBagConstraints.HORIZONTAL;
		searchPanel.add(progressPanel,gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 12; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.insets = new Insets(2, 2, 2, 2); gbc.fill = GridBagConstraints.BOTH;
		searchPanel.add(dictTabbedPane,gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 14; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 1.0; gbc.insets = new Insets(0, 0, 0, 0); gbc.fill = GridBagConstraints.BOTH;
		searchPanel.add(searchResultPanel,gbc);
		gbc.fill = GridBagConstraints.NONE;



		dictToolBarPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.gridy = 0; gbc.gridx = 0;
		dictToolBarPanel.add(dict1ToolBar,gbc);


		gbc.gridy = 1; gbc.gridx = 0;
		dictToolBarPanel.add(dict2ToolBar,gbc);

		gbc.gridy = 2; gbc.gridx = 0;
		dictToolBarPanel.add(dict3ToolBar,gbc);

		gbc.gridy = 3; gbc.gridx = 0;
		dictToolBarPanel.add(dict4ToolBar,gbc);

		gbc.gridy = 4; gbc.gridx = 0;
		dictToolBarPanel.add(dict5ToolBar,gbc);

		// The toolbar rows sit at gridy 1 with no weight, and the scroll pane at gridy 2 fills and
		// takes every extra pixel.
		dictTextPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1; gbc.gridx = 0; gbc.weightx = 0.0; gbc.weighty = 0.0; gbc.insets = new Insets(5, 0, 0, 0);
		dictTextPanel.add(dictToolBarPanel,gbc);

		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 2; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 1.0; gbc.insets = new Insets(0, 2, 0, 2);
		gbc.fill = GridBagConstraints.BOTH;
		dictTextPanel.add(dictScrollPane,gbc);
		gbc.fill = GridBagConstraints.NONE;

		dictTextPanel.setMinimumSize(new Dimension(50, 50));


		dictSplitPane = new MySplitPane();
		dictSplitPane.setOrientation(MySplitPane.VERTICAL_SPLIT);
		dictSplitPane.setFocusable(false);
		dictSplitPane.setTopComponent(searchPanel);
		dictSplitPane.setBottomComponent(dictTextPanel);

		// A touch screen gets a 16-pixel divider instead of 8 so it is easier to grab.
		if (SpecUtil.isTouchScreen())
			dictSplitPane.setDividerSize(16);
		else
			dictSplitPane.setDividerSize(8);

		// The saved value is a pixel position under a name that depends on the variant and
		// orientation. With no saved value, the divider goes to 30 percent and the top side gets
		// 30 percent of later resizes. A saved value is applied in pixels with resize weight 0, so
		// extra height then goes to the text area.
		String value = BibleUtil.sysDataProperties.getProperty(getSplitPanePropertyName());
		if (MyUtil.isEmpty(value)) {
			dictSplitPane.setDividerLocation(0.3);
			dictSplitPane.setResizeWeight(0.3);
		} else {
			dictSplitPane.setDividerLocation(MyUtil.stringToInt(value));
			dictSplitPane.setResizeWeight(0.0);
		}

		dictSplitPane.setOneTouchExpandable(true);
		dictSplitPane.setContinuousLayout(true);


		dictSplitPane.setMinimumSize(new Dimension(50, 50));

		// Saves divider moves and refreshes the toolbar wrapping and the maximize icon; see
		// DictSplitPanePropertyChangeListener.
		dictSplitPanePropertyChangeListener = new DictSplitPanePropertyChangeListener();
		dictSplitPane.addPropertyChangeListener(dictSplitPanePropertyChangeListener);

		dictSplitPane.setBorder(BorderFactory.createEmptyBorder()); 


		setLayout(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 2; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty = 1.0; gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		add(dictSplitPane,gbc);
		gbc.fill = GridBagConstraints.NONE;




		// These calls bring each icon and enabled state in line with the flags read above.
		// initDictStyleConstants goes through myDictPanelUtil with a null dictionary, and
		// setTextFonts comes from the superclass.
		initDictBubbleOnOffButton();
		initDictTabScrollOnOffButton();
		initEditNoteButton();
		initToBiblePanelButton();
		initHighlightButtons();
		initUndoRedoButton();
		initDictLookupMouseButton();
		initDictTranslateOnOffButton();

		initDictStyleConstants();
		initDictSearchPanelOnOffButton();

		setTextFonts(isBibleSearch);
		
	}


	/**
	 * Fixes the tabbed pane's height to the tab strip. When fromOld is true, or the pane is not
	 * yet valid, the saved DICT_TAB_HEIGHT is tried first. A missing value or one of 10 or less is
	 * replaced by calculateTabbedPaneHeight("DICT"). For example, saved "8" is recalculated, while
	 * saved "28" is used as is. The new height is applied and saved only when it is positive and
	 * differs from the current maximum height. The width of 50 is nominal, because the grid cell
	 * fills horizontally.
	 */
	public void setTabbedPaneHeight(boolean fromOld) {
		int tabbedPaneTabHeight = 0;

		Dimension oldDim;

		// A pane that has not been validated yet cannot measure its own tab strip, so the saved
		// value is read even when the caller asked for a fresh calculation.
		if (!dictTabbedPane.isValid())
			fromOld = true;


		if (fromOld) {
			String oldStr = BibleUtil.sysDataProperties.getProperty("DICT_TAB_HEIGHT");
			if (!MyUtil.isEmpty(oldStr))
				tabbedPaneTabHeight = MyUtil.stringToInt(oldStr);
		}

		if (tabbedPaneTabHeight <= 10)
			tabbedPaneTabHeight = dictTabbedPane.calculateTabbedPaneHeight("DICT");

		oldDim = dictTabbedPane.getMaximumSize();
		// Preferred, maximum and minimum are all set to the same height so GridBagLayout cannot
		// stretch or squeeze the tab strip. The new height is then saved for the next start.
		if ((tabbedPaneTabHeight > 0) && (oldDim.height != tabbedPaneTabHeight)) {
			dictTabbedPane.setPreferredSize(new Dimension(50,tabbedPaneTabHeight));
			dictTabbedPane.setMaximumSize(new Dimension(50,tabbedPaneTabHeight));
			dictTabbedPane.setMinimumSize(new Dimension(50,tabbedPaneTabHeight));
			dictTabbedPane.revalidate();
			String oldStr = new StringBuilder().append(tabbedPaneTabHeight).toString();
			BibleUtil.sysDataProperties.setProperty("DICT_TAB_HEIGHT", oldStr);

		}
	}



	/**
	 * Registers every optional button and separator with MyToolbarUtil.addButtonVisibleMinProperty
	 * under ICON_PREFIX, then applies visibility and wrapping. It returns at once while
	 * dictTextPanel has zero width, because the wrapping in toolbarVisibility needs a real width.
	 * The split-pane listener and both icon-visibility dialogs call it again after the width or
	 * the settings change.
	 */
	public void initDictToolbar() {
		if ((dictTextPanel.getWidth() == 0))
			return;

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, startSearchButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictStartBibleSearchButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictStartTransliterationSearchButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictBubbleOnOffButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictCopyButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictCutButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictPasteButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictLookupHistoryPrevButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictLookupHistoryPrevDropDownButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictLookupHistoryNextButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictLookupHistoryNextDropDownButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictLookupHistoryButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictCopyButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictCutButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictPasteButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictAlignLeftButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictAlignCenterButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictAlignRightButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictInsertPictureButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictBubbleOnOffButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictTranslateOnOffButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictClickLookupMouseButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, undoButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, redoButton);
		// The highlight separator and buttons are registered only in the note variant.
		if (isNote) {
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_HIGHLIGHT"));
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightBackgroundButton);
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightForegroundButton);
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightBackgroundDropDownButton);
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightForegroundDropDownButton);
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightBoldButton);
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightItalicButton);
			MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictHighlightUnderlineButton);
		}

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictMaximizeOnOffButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictStartBibleSearchButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictStartTransliterationSearchButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictLookupButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, searchHelpButton);

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictZoomInButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictZoomOutButton);
		// Separators are fetched by the name given to their MyToolbarSeparator. The toolbar
		// searched must be the one the separator was added to, or no separator is found.
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_COPY"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_UNDO"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_BUBBLE"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_TRANSLATE"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_ZOOM"));
		
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(dict1ToolBar,"SEPARATOR_TABSCROLL"));

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, searchResultPrevButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, searchResultNextButton);

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_BUBBLE"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, searchBubbleOnOffButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_ANALYZER"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictSearchAnalyzerButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictEtymologyAnalyzerButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_TOBIBLE"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictGoToBiblePanelVerseButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_DELETEROW")); 
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, dictClearResultsButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_NEWITEM"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, newItemButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, propertiesItemButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, saveItemButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_TOBIBLE2"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_ICONVISIBILITY"));

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, startSearchAllButton);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(searchDictToolBar,"SEPARATOR_SEARCH"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(searchDictToolBar,"SEPARATOR_TRANSLITERATIONSEARCH"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand(searchDictToolBar,"SEPARATOR_BIBLESEARCH"));

		
		toolbarVisibility();

	}




	// Applies the saved icon visibility and wraps the toolbar buttons into up to five rows fitting the panel width.
	public void toolbarVisibility() {
		// The first component in toolbarV and searchToolbarV also decides the order of the rows
		// built below.
		Component obj;

		// Rebuilt on each call. The two icon-visibility buttons open the dialogs that change
		// visibility, and they are skipped below, so saved properties can never hide them.
		toolbarExceptV = new MyVector();
		toolbarExceptV.add(searchIconVisibilityButton);
		toolbarExceptV.add(iconVisibilityButton);

		// toolbarV is captured only once, while dict1ToolBar still holds every button. Later calls
		// replace dict1ToolBar with a row that holds just part of the buttons, so capturing again
		// would lose the rest.
		if (toolbarV == null) {
			toolbarV = new MyVector();
			for (int i=0; i<dict1ToolBar.getComponentCount(); i++) {
				obj = dict1ToolBar.getComponentAtIndex(i);
				toolbarV.add(obj);
			}
		}

		for (int i=0; i<toolbarV.size(); i++) {
			obj = (Component)toolbarV.get(i);
			if (toolbarExceptV.contains(obj))
				continue;
			MyToolbarUtil.setButtonVisibleFromProperty(ICON_PREFIX, obj);
		}

		// Saved visibility is applied to the search toolbar the same way, but its components are
		// not moved between rows.
		if (searchToolbarV == null) {
			searchToolbarV = new MyVector();
			for (int i=0; i<searchDictToolBar.getComponentCount(); i++) {
				obj = searchDictToolBar.getComponentAtIndex(i);
				searchToolbarV.add(obj);
			}
		}
		for (int i=0; i<searchToolbarV.size(); i++) {
			obj = (Component)searchToolbarV.get(i);
			if (toolbarExceptV.contains(obj))
				continue;
			MyToolbarUtil.setButtonVisibleFromProperty(ICON_PREFIX, obj);
		}

		// Applies the same treatment to the inherited list toolbar.
		initListToolbar();


		// The old rows are emptied and five new toolbars are created. A Swing component has only
		// one parent, so adding a component below to a new row detaches it from wherever it was
		// before.
		dict1ToolBar.removeAll();
		dict2ToolBar.removeAll();
		dict3ToolBar.removeAll();
		dict4ToolBar.removeAll();
		dict5ToolBar.removeAll();
		JToolBar mydict1ToolBar = new JToolBar();
		mydict1ToolBar .setFloatable(false);
			JToolBar mydict2ToolBar = new JToolBar();
			mydict2ToolBar .setFloatable(false);
		JToolBar mydict3ToolBar = new JToolBar();
		mydict3ToolBar .setFloatable(false);
		JToolBar mydict4ToolBar = new JToolBar();
		mydict4ToolBar .setFloatable(false);
		JToolBar mydict5ToolBar = new JToolBar();
		mydict5ToolBar .setFloatable(false);

		// Greedy wrapping. Before a component is added, the preferred width it would bring, plus a
		// 30-pixel margin, is checked against the panel width. On overflow, the component starts
		// the next row. For example, with a 300-pixel panel and 24-pixel buttons, the 11th visible
		// button gives 240+24+30=294 and stays in row 1; the 12th gives 264+24+30=318 and opens
		// row 2. Hidden components add no width, but their preferred width is still checked, so
		// one can cause a wrap. After the fifth row there is no further row, and the rest stay in
		// row 5.
		JToolBar toolbar = mydict1ToolBar;
		int width = 0; 
		int panelWidth = dictTextPanel.getWidth();
		int diff = 30; 



		for (int i=0; i<toolbarV.size(); i++) {
			obj = (Component)toolbarV.get(i);
			int prefWidth = obj.getPreferredSize().width;
			if ((width+prefWidth+diff) > panelWidth) {

				if (toolbar == mydict1ToolBar)
					toolbar = mydict2ToolBar;
				else if (toolbar == mydict2ToolBar)
					toolbar = mydict3ToolBar;
				else if (toolbar == mydict3ToolBar)
					toolbar = mydict4ToolBar;
				else if (toolbar == mydict4ToolBar)
					toolbar = mydict5ToolBar;

				width = 0;
			}

			toolbar.add(obj);
			if (obj.isVisible())
				width = width+prefWidth;
		}


		// The fields now point at the new toolbars and are added back in rows 0 to 4, so other
		// code that uses dict1ToolBar, such as the history popup placement, sees the current first
		// row.
		MyUtil.gbcInit(gbc);
		dictToolBarPanel.removeAll();

			dict1ToolBar = mydict1ToolBar;
			dict2ToolBar = mydict2ToolBar;
		dict3ToolBar = mydict3ToolBar;
		dict4ToolBar = mydict4ToolBar;
		dict5ToolBar = mydict5ToolBar;

		gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0; gbc.weighty = 0.0; gbc.gridy = 0; gbc.gridx = 0;
		dictToolBarPanel.add(dict1ToolBar,gbc);

		gbc.gridy = 1; gbc.gridx = 0;
		dictToolBarPanel.add(dict2ToolBar,gbc);

		gbc.gridy = 2; gbc.gridx = 0;
		dictToolBarPanel.add(dict3ToolBar,gbc);

		gbc.gridy = 3; gbc.gridx = 0;
		dictToolBarPanel.add(dict4ToolBar,gbc);

		gbc.gridy = 4; gbc.gridx = 0;
		dictToolBarPanel.add(dict5ToolBar,gbc);



		// Rows 2 to 5 are shown only when they received components. Row 1 always stays visible.
		dict2ToolBar.setVisible(dict2ToolBar.getComponentCount() != 0);
		dict3ToolBar.setVisible(dict3ToolBar.getComponentCount() != 0);
		dict4ToolBar.setVisible(dict4ToolBar.getComponentCount() != 0);
		dict5ToolBar.setVisible(dict5ToolBar.getComponentCount() != 0);

		dictToolBarPanel.repaint();
	}




	/**
	 * Reacts to split-pane property changes. The public enabled flag lets callers mute it while
	 * they move the divider themselves.
	 */
	public class DictSplitPanePropertyChangeListener implements PropertyChangeListener {

		public boolean enabled = true;
		public void propertyChange(PropertyChangeEvent e) {  
			if (enabled) {
				String changeName = e.getPropertyName();

				if (changeName.equals(MySplitPane.DIVIDER_LOCATION_PROPERTY)) {
					// The position is stored only while the divider sits at the split pane's
					// middle location and the panel is not simple. It goes into
					// BibleUtil.tempPosProperties under the variant- and orientation-specific
					// name, so a maximized or collapsed divider is not saved.
					if (
							(dictSplitPane.isSplitPaneAtMiddleLocation()) &&
							(!isSimple)
							) {

						String value = MyUtil.intToString(dictSplitPane.getDividerLocation());
						String prop = getSplitPanePropertyName();
						BibleUtil.tempPosProperties.setProperty(prop,value);
					}

					// Queued with MyUtil.post. The task flags screen positions for saving while
					// the divider is at the middle location, then re-wraps the toolbar, because a
					// divider move changes the text panel's size.
					MyUtil.post(new Runnable() {
						public void run() {
							try {
								if (dictSplitPane.isSplitPaneAtMiddleLocation())
									BibleUtil.zalmeLin.needSaveScreenPositions();
								initDictToolbar();
							} catch (Throwable e) {
								MyUtil.msgError(e);
							}
						}
					});
				}

				
				// Queued after any property change, not only divider moves, so the maximize button
				// icon always reflects the current divider state.
				MyUtil.post(new Runnable() {
					public void run() {
						try {
							initDictSearchPanelOnOffButton();
						} catch (Throwable e) {
							MyUtil.msgError(e);
						}
					}
				});
				
			} 
		}
	}




	/**
	 * Renders the selected row once the selection settles. Adjusting events are ignored, and index
	 * -1 (cleared selection) does nothing. The two-argument doResultClick call passes
	 * withDictChanging true, so a row from another dictionary switches the selected tab.
	 */
	public class DictListListSelectionListener implements ListSelectionListener {
		public boolean enabled = true;
		public void valueChanged(ListSelectionEvent e) {
			if((!e.getValueIsAdjusting()) && (enabled)) {
				try {
					int index = searchResultList.getSelectedIndex();
					if (index != -1) {
						searchResultList.ensureIndexIsVisible(index);
						doResultClick(index,1);
					}  
				} catch (Throwable ex) {
					MyUtil.msgError(ex);
				}
			} 
		}
	}




	public class DictTabbedPaneComponentListener extends ComponentAdapter {

		public DictTabbedPaneComponentListener() {
		
		}

	  /**
	   * The tab strip's height can change when the pane's width changes, so the height is
	   * recalculated from the live layout (fromOld false).
	   */
	  public void componentResized(ComponentEvent e) {
		setTabbedPaneHeight(false); 
	  } 
	}

	
	
	
	/**
	 * enabled lets initDictTabbedPaneVisibility hide and show tabs without starting lookups.
	 * enabledMessages decides whether switching tabs opens the database's message dialog.
	 */
	public class DictTabbedPaneChangeListener implements ChangeListener {
		public boolean enabled = true;
		public boolean enabledMessages = true;
		/**
		 * Errors here are only printed with MyUtil.printStackTrace, not shown in a dialog.
		 */
		public void stateChanged(ChangeEvent e) {
			try {
				if (enabled)
					stateChangedActions(true);

			}
			catch(Throwable ex) {
				MyUtil.printStackTrace(ex);
			}
		}

		/**
		 * Handles the two list modes. When the list shows the dictionary itself (no result
		 * datastore), the model is rebound to the new tab's dictionary and, if withLookup is true,
		 * the current text is looked up again. While the lookup runs, the field listener is off so
		 * writes to the field cannot start it twice. When the list shows search results, the
		 * selected row is rendered again with withDictChanging false, so the entry is mapped into
		 * the new tab's dictionary by its code. The button states are then refreshed for the new
		 * dictionary.
		 */
		public void stateChangedActions(boolean withLookup) throws Throwable {
			dictTextPane.forceRedraw = true;
			MyDictDb dict = getSelectedDict();
			if (!isDisplaySearchList()) {
				// Rebinding only when the dictionary changed avoids resetting the list and its
				// scroll position on a redundant tab event.
				if (searchResultListModel.getDb() != dict) {
					searchResultListModel.setDataStore((MyDb)dict,null);
					searchResultListScrollPane.setViewportView(searchResultList);

				}
				if  (withLookup) {
					dictTextFieldDocumentListener.enabled = false;
					dictResultListLookup();
					dictTextFieldDocumentListener.enabled = true;
				} 
			}
			else {
				if  (withLookup) {
					int index = searchResultList.getSelectedIndex();
					doResultClick(index,false);
				}
			}
			// The condition reduces to isNote or no search list shown. Only then does the result
			// panel's title follow the tab, so a search-result title stays while results are
			// displayed.
			if (
				(isNote) || 
				((!isNote) && (!isDisplaySearchList()))
				) {
				String title = getSelectedTabbedPaneTitle();
				setSearchResultPanelTitledBorder(title);
			}

			if (enabledMessages)
				BibleUtil.showDbMessageDialog((MyDb)dict);

			initEditNoteButton();

			initToBiblePanelButton();

			initHighlightButtons();

			initUndoRedoButton();

			initDictLookupMouseButton();

			initDictTranslateOnOffButton();

			initSearchFindButtons();

		}
	}





	/**
	 * Runs a lookup whenever text is inserted or removed. While handling, enabled is false so the
	 * lookup's own writes to the field cannot re-enter. searchTextField.enabledSetText is false
	 * for the same span, and doResultClick checks it so it does not overwrite the text the user is
	 * typing. changedUpdate does nothing, so attribute-only changes never start a lookup.
	 */
	public class DictTextFieldDocumentListener implements DocumentListener {
		public boolean enabled = true;
		public void insertUpdate(DocumentEvent e) {
			if (enabled) {
				enabled = false;
				try {
					// Both flags are restored after the catch rather than in a finally block. The
					// catch takes every Throwable, so the flags end up true again unless msgError
					// itself throws.
					searchTextField.enabledSetText = false;
					dictResultListLookup();
					searchTextField.enabledSetText = true;
				} catch (Throwable ex) {
					MyUtil.msgError(ex);
				}
				enabled = true;
			}
		}
		public void removeUpdate(DocumentEvent e) {
			if (enabled) {
				enabled = false;
				try {
					searchTextField.enabledSetText = false;
					dictResultListLookup();
					searchTextField.enabledSetText = true;
				} catch (Throwable ex) {
					MyUtil.msgError(ex);
				}
				enabled = true;
			}
		}
		public void changedUpdate(DocumentEvent e) {
		}
	}






	/**
	 * This and the following init*Button methods only bring an icon or enabled state in line with
	 * the current fields or selection. Call them after changing a flag, the selected tab or the
	 * undo history.
	 */
	public void initDictBubbleOnOffButton() {
		if (displayDictBubble)
			dictBubbleOnOffButton.setIcon(SpecUtil.getBubbleOnIcon());
		else
			dictBubbleOnOffButton.setIcon(SpecUtil.getBubbleOffIcon());
	}


	public void initDictTranslateOnOffButton() {
		if (displayDictTranslate)
			dictTranslateOnOffButton.setIcon(SpecUtil.getTranslateOnIcon());
		else
			dictTranslateOnOffButton.setIcon(SpecUtil.getTranslateOffIcon());
	}

	public void initDictLookupMouseButton() {
		if (displayDictClickLookupMouse)
			dictClickLookupMouseButton.setIcon(SpecUtil.getDictLookupMouseOnIcon());
		else
			dictClickLookupMouseButton.setIcon(SpecUtil.getDictLookupMouseOffIcon());
	}






	/**
	 * Changes the tab layout policy only when it differs from the flag, then recalculates the tab
	 * strip height from the live layout, because wrapped tabs need more rows than scrolled ones.
	 */
	public void initDictTabScrollOnOffButton() {

		if (displayDictTabScroll) {
			dictTabScrollOnOffButton.setIcon(SpecUtil.getTabScrollOnIcon());

			if (
					(dictTabbedPane != null) &&
					(dictTabbedPane.getTabLayoutPolicy() != JTabbedPane.SCROLL_TAB_LAYOUT)
				) {
				dictTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				setTabbedPaneHeight(false);
			}
		}
		else {
			dictTabScrollOnOffButton.setIcon(SpecUtil.getTabScrollOffIcon());

			if (
					(dictTabbedPane != null) &&
					(dictTabbedPane.getTabLayoutPolicy() != JTabbedPane.WRAP_TAB_LAYOUT)
				) {
				dictTabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
				setTabbedPaneHeight(false);
			}
		}
	}




	
	/**
	 * A null dictionary fails the instanceof test, so with no tab selected the button is disabled.
	 */
	public void initEditNoteButton() throws Throwable {
		MyDictDb dict = (MyDictDb)getSelectedDict();
		if (dict instanceof MyDictDbSQL)
			editNoteButton.setEnabled(true);
		else
			editNoteButton.setEnabled(false);
	}

	/**
	 * Enabled only for commentary dictionaries, whose entries can be mapped to a verse by
	 * getCommentaryVerseParam.
	 */
	public void initToBiblePanelButton() throws Throwable {
		MyDictDb dict = (MyDictDb)getSelectedDict();
		if ((dict != null) && (dict.isCommentary()))
			dictGoToBiblePanelVerseButton.setEnabled(true);
		else
			dictGoToBiblePanelVerseButton.setEnabled(false);
	}

	/**
	 * In the dictionary variant, highlighting is switched off for MyDictDbSQL dictionaries. The
	 * note variant, or any other dictionary including null, enables it. The highlight handlers in
	 * actionPerformed enforce the same rule with an error message.
	 */
	public void initHighlightButtons() throws Throwable {
		MyDictDb dict = (MyDictDb)getSelectedDict();
		if (
				( (!isNote) && (dict instanceof MyDictDbSQL) )
				) {
			dictHighlightBackgroundButton.setEnabled(false);
			dictHighlightBackgroundDropDownButton.setEnabled(false);
			dictHighlightForegroundButton.setEnabled(false);
			dictHighlightForegroundDropDownButton.setEnabled(false);
			dictHighlightBoldButton.setEnabled(false);
			dictHighlightItalicButton.setEnabled(false);
			dictHighlightUnderlineButton.setEnabled(false);
		}
		else {
			dictHighlightBackgroundButton.setEnabled(true);
			dictHighlightBackgroundDropDownButton.setEnabled(true);
			dictHighlightForegroundButton.setEnabled(true);
			dictHighlightForegroundDropDownButton.setEnabled(true);
			dictHighlightBoldButton.setEnabled(true);
			dictHighlightItalicButton.setEnabled(true);
			dictHighlightUnderlineButton.setEnabled(true);
		}
	}

	/**
	 * Only the note variant edits text, so only there do the undo and redo buttons follow the text
	 * pane's undo manager.
	 */
	public void initUndoRedoButton() {
		if (!isNote)
			return;

		if (dictTextPane.undoManager.canUndo())
			undoButton.setEnabled(true);
		else
			undoButton.setEnabled(false);

		if (dictTextPane.undoManager.canRedo())
			redoButton.setEnabled(true);
		else
			redoButton.setEnabled(false);
	}


	/**
	 * At the middle location the button offers maximize; otherwise it offers minimize, which
	 * DICT_MAXIMIZE uses to restore the middle.
	 */
	public void initDictSearchPanelOnOffButton() {
		if (dictSplitPane.isSplitPaneAtMiddleLocation())
			dictMaximizeOnOffButton.setIcon(SpecUtil.getMaximizeIcon());
		else
			dictMaximizeOnOffButton.setIcon(SpecUtil.getMinimizeIcon());

	}


	
	/**
	 * Applies MyDbUtil.dictVisibleV to the tabs while keeping the same dictionary selected. The
	 * selected tab's original (unfiltered) index is remembered, and the change listener is muted
	 * while visibility changes, so hiding tabs starts no lookups. A null dictionary is always
	 * hidden. The note variant skips the loop and keeps its tabs. If the remembered tab is still
	 * visible it is selected again. Otherwise the pane's fallback selection is rendered by calling
	 * the listener by hand, but only after the application has started. The tab height is
	 * recalculated later, because visibility changes the number of tab rows.
	 */
	public void initDictTabbedPaneVisibility() throws Throwable {


		int index = dictTabbedPane.getSelectedIndex();
		int originalIndex = dictTabbedPane.myGetOriginalIndex(index);
		dictTabbedPaneChangeListener.enabled = false;
		if (!isNote) { 
			for (int i=0; i<MyDbUtil.dictVisibleV.size(); i++) {
				Boolean dictTypeVisible = (Boolean)MyDbUtil.dictVisibleV.get(i);
				MyDb db = (MyDb)MyDbUtil.dictV.get(i);
				if (db == null) {
					dictTypeVisible = new Boolean(false); 
				}
				dictTabbedPane.mySetOriginalVisible(i,dictTypeVisible);
			}
		}
		dictTabbedPaneChangeListener.enabled = true;

		index = dictTabbedPane.myGetCurrentIndex(originalIndex);
		if (index != -1)
			dictTabbedPane.setSelectedIndex(index);
		else {
			index = dictTabbedPane.getSelectedIndex();
			if (index != -1) {
				dictTextPane.forceRedraw = true;
				if (BibleUtil.appStarted) 
					dictTabbedPaneChangeListener.stateChanged(null);
			}
		}

		MyUtil.post(new Runnable() {
			public void run() {
				setTabbedPaneHeight(false);
			}
		});
	}


	/**
	 * Passes index -1, so when the list shows a result datastore instead of a dictionary the
	 * result is "".
	 */
	public String getDictDbTextFieldText(int id) throws Throwable {
		return getDictDbTextFieldText(id,-1);
	}

	/**
	 * Returns the lookup code string for an entry id. It uses the dictionary bound to the list
	 * model. If the list shows a datastore instead, it uses the dictionary named in the DICTTYPE
	 * column of row index, which is filled by the lookup-all rows. It returns "" when no
	 * dictionary is found or index is negative.
	 */
	public String getDictDbTextFieldText(int id, int index) throws Throwable {
		String value = "";
		MyDictDb dict = (MyDictDb)searchResultListModel.getDb();
		if (dict != null)
			value = dict.getDictLookupCodeStr(id);
		else if (index >= 0) {
			MyDataStore ds = searchResultListModel.getDataStore();
			if ((ds != null) && (ds.isColumnExist("DICTTYPE"))) {
				String dictType = ds.getStringValueAt(index,"DICTTYPE");
				dict = MyDbUtil.getDictDb(dictType);
				if (dict != null)
					value = dict.getDictLookupCodeStr(id);
			}
		}
		return value;
	}


	/**
	 * The title still carries the two trailing spaces added when the tab was created.
	 */
	public String getSelectedTabbedPaneTitle() {
		int index = dictTabbedPane.getSelectedIndex();
		String title = "";
		if (index != -1)
			title = dictTabbedPane.getTitleAt(index);
		return title;
	}



	public MyTabbedPanePanel getSelectedTabbedPanel() {
		return getTabbedPanel(dictTabbedPane.getSelectedIndex());
	}


	/**
	 * index is a position among the tabs currently shown. myGetCurrentComponent resolves it, so
	 * hidden tabs are skipped. Negative indexes and components that are not MyTabbedPanePanel give
	 * null.
	 */
	public MyTabbedPanePanel getTabbedPanel(int index) {
		if (index < 0)
			return null;
		Component comp = dictTabbedPane.myGetCurrentComponent(index);
		if ( 
				(comp != null) &&
				(comp instanceof MyTabbedPanePanel)
			)
			return (MyTabbedPanePanel)comp;
		return null;
	}



	/**
	 * Returns null when no tab is selected; otherwise the dictionary code stored in the tab's
	 * panel.
	 */
	public String getSelectedDictType() {
		MyTabbedPanePanel panel = getSelectedTabbedPanel();
		if (panel == null)
			return null;
		return panel.type;
	}


	/**
	 * This and the next wrappers only forward to myDictPanelUtil, which holds the selection,
	 * lookup, style and rendering logic.
	 */
	public MyDictDb getSelectedDict() throws Throwable {
		return myDictPanelUtil.getSelectedDict();
	}


	public void setSelectedDict(String dictType) throws Throwable {
		myDictPanelUtil.setSelectedDict(dictType);
	}

	public void setSelectedDict(String dictType, boolean withResultClear) throws Throwable {
		myDictPanelUtil.setSelectedDict(dictType, withResultClear);
	}

	/**
	 * Order matters. The list is reset to the selected dictionary first, then models, titles and
	 * buttons are updated without a new lookup. Finally the last entry is rendered again with
	 * history off, so a refresh adds no history entry.
	 */
	public void refreshPanel() throws Throwable {
		clearResults();
		dictTabbedPaneChangeListener.stateChangedActions(false);
		dictTextPane.enableHistory = false;
		fillDictWithThisId();
		dictTextPane.enableHistory = true;
	}


	/**
	 * The short form passes needEtymology false.
	 */
	public MyDictDb getSuitableDict(String categoryType, Object value) throws Throwable {
		return getSuitableDict(categoryType, value, false);
	}

	public MyDictDb getSuitableDict(String categoryType, Object value, boolean needEtymology) throws Throwable {
		return myDictPanelUtil.getSuitableDict(categoryType, value, needEtymology);
	}

	/**
	 * Passes a null dictionary and 0 to the helper. The lookup-all thread calls the helper
	 * directly with a specific dictionary instead.
	 */
	public void initDictStyleConstants() throws Throwable {
		myDictPanelUtil.initDictStyleConstants(null,0);
	}

	public void dictResultListLookup() throws Throwable {
		myDictPanelUtil.dictResultListLookup();
	}


	// Looks up the search text in every dictionary tab, marking the tab icons and optionally filling the result list.
	public class DictListLookupAllThread extends Thread {

		/**
		 * Volatile because the event thread sets it while this thread reads it. It is checked
		 * before each tab and after each lookup, so a superseded run returns without further icon
		 * or result changes.
		 */
		public volatile boolean stop = false;

		/**
		 * When true, all tab icons are reset to the empty icon and each tab gets an icon for what
		 * was found. The result-list run turns this off and leaves icons alone.
		 */
		public boolean checkTabPages = true;
		public boolean addToResultList = false;

		/**
		 * Steps: decide closest or exact matching from the text, optionally reset icons, and visit
		 * the selected tab first and then every other tab. For each tab it looks up the text and
		 * optionally runs a word search. It then sets the icon and/or adds a one-line HTML row to
		 * a result datastore. Finally, if rows were collected, it queues the swap of the result
		 * list.
		 */
		public void run() {
			try {

				// Priority 4 is one below Thread.NORM_PRIORITY (5), so the lookup yields to the
				// user interface.
				setPriority(4);

				final String keysStr = searchTextField.getText();
				if (MyUtil.isEmpty(keysStr))
					return;

				// Matching falls back to the closest entry unless the text is a Strong number that
				// does not parse as a verse reference. Such numbers are looked up exactly. Text
				// that parses with a chapter above 0 always uses closest matching.
				boolean closest = false;


				VerseParam verseParam = new VerseParam();
				verseParam.setVerseParamText(keysStr);
				if (verseParam.chapter > 0) 
					closest = true;
				else {

					if (!BibleUtil.isStrongNumber(keysStr))
						closest = true;
				}

				// The datastore is created even when no rows will be added; it is used only when
				// addToResultList is true.
				final MyDataStore foundDS = MySearching.getSearchDatastore(false);
				if (checkTabPages) {
					for (int i=0; i<dictTabbedPane.getTabCount(); i++) {
						if (stop)
							return;
						ImageIcon icon = SpecUtil.getDictLookupEmpty16origIcon();
						dictTabbedPane.setIconAt(i,icon); 
					}
				}
				int sel = dictTabbedPane.getSelectedIndex(); 
				// ii starts at -1 so the first pass handles the selected tab. Later passes skip
				// that tab. This way the selected dictionary's row comes first and its icon is
				// updated first.
				for (int ii=-1; ii<dictTabbedPane.getTabCount(); ii++) {
					if (stop)
						return;
					int index = ii;
					if (index == -1)
						index = sel;
					else {
						if (index == sel)
							continue;
					}

					Component comp = dictTabbedPane.getComponentAt(index);
					if (comp instanceof MyTabbedPanePanel) {

						int startID = -1;
						int startID2 = -1;
						MyDictDb dict = null;

						MyTabbedPanePanel panel = getTabbedPanel(index);
						if (panel != null) {
							String dictType = panel.type; 
							dict = MyDbUtil.getDictDb(dictType);
							if (dict != null) {
								// A verse reference (chapter above 0) is looked up only in
								// commentaries, and any other text only in non-commentaries.
								// Hebrew or Greek dictionaries always use exact matching.
								boolean lehet = true;
								if (verseParam.chapter > 0) { 
									if (!dict.isCommentary())
										lehet = false;
								} else {
									if (dict.isCommentary())
										lehet = false; 
								}
								if (lehet) {
									boolean closest2 = closest;
									if (dict.isHebrewOrGreek())
										closest2 = false; 
									startID = dict.lookupDictID(keysStr, closest2, true);
								}
								if (stop)
									return;
								// The second check runs only for MyDictDbFile dictionaries, and
								// only while tab icons are being updated. A Strong number is
								// searched without withLike. The id of the first hit goes into
								// startID2.
								if (checkTabPages) {
									boolean withLike = true;
									if (BibleUtil.isStrongNumber(keysStr))
										withLike = false;
									if (dict instanceof MyDictDbFile) {
										MyVector v = ((MyDictDbFile)dict).searchWords(keysStr, withLike, 1);
										if (v.size() != 0) {
											MyDbWord dbWord = ((MyDbWord)v.get(0));
											startID2 = dbWord.id;
										}
									}
								}
							}
						}
						if (stop)
							return;
						// Both found gives the info-search icon, only the lookup gives the info
						// icon, only the word search gives the search icon. With neither, the
						// empty icon set earlier stays.
						if (checkTabPages) {
							if ((startID != -1) && (startID2 != -1))
								dictTabbedPane.setIconAt(index,SpecUtil.getDictLookupInfoSearch16Icon());
							else if (startID != -1)
								dictTabbedPane.setIconAt(index,SpecUtil.getDictLookupInfo16Icon());
							else if (startID2 != -1) {
								dictTabbedPane.setIconAt(index,SpecUtil.getDictLookupSearch16Icon());
							}
						}

						// Only entries found by lookup become rows. The entry is formatted with
						// font size, colour, description text and both transliterations turned
						// off, passing 100 to dictText. When the registration allows this
						// dictionary's shareware type, the first part of the description is
						// appended as plain text.
						if ((addToResultList) && (startID != -1)) {
							MyDictTextFormat myDictTextFormat = new MyDictTextFormat(MyDictPanel.this, dict, null);
							myDictPanelUtil.initDictStyleConstants(dict,0);
							myDictTextFormat.includeFontSize = false; 
							myDictTextFormat.includeDecriptionText = false; 
							myDictTextFormat.includeFontColor = false; 
							myDictTextFormat.displayDictGreekTransliteration = false;
							myDictTextFormat.displayDictHebrewTransliteration = false;
							myDictTextFormat.dictText(false, startID, 100);
							String html = myDictTextFormat.htmlSB.toString();
							if (MyRegUtil.myReg.isAvailable(((MyDb)dict).getSharewareType())) {
								
								MyDbItem myDbItem = ((MyDb)dict).getDbItem(startID);
								String description = myDbItem.getDbItemDescription(100);
								description = MyUtil.htmlToPlain(description);
								html = html+"&nbsp;&nbsp;&nbsp;&nbsp;"+description;
							}
							// The module code leads the row in bold, and a "*" marks the selected
							// tab's dictionary. For example, code ABC on the selected tab gives
							// "<b>*ABC</b> / ...". Newlines and <br> become spaces and the whole
							// row is wrapped in NOBR, so it shows on one list line.
							String dictCode = dict.getDictModuleCode();
							if (index == sel)
								dictCode = "*"+dictCode; 
							html = "<b>"+dictCode+"</b> / "+html;
							html = MyUtil.replaceAll(html,"\n"," ");
							html = MyUtil.replaceAll(html,"<br>"," ");
							html = "<html><body><NOBR>"+html+"</NOBR></body></html>";
							// ROWID, TEXT and DICTTYPE fill one row. DICTTYPE is what
							// getDictDbTextFieldText and the list model later use to tell which
							// dictionary a row belongs to.
							int nRow = foundDS.addRow();
							foundDS.setValueAt(new Integer(startID),nRow,"ROWID");
							foundDS.setValueAt(html,nRow,"TEXT");
							foundDS.setValueAt(dict.getDictModuleCode(),nRow,"DICTTYPE");
						}
					} 
				}
				// The result list is changed inside a task passed to MyUtil.post, not directly
				// from this worker thread.
				if (addToResultList) {
					MyUtil.post(new Runnable() {
						public void run() {
							try {
					// Binding a datastore with no database makes isDisplaySearchList true. After
					// this, tab switches re-render rows instead of re-running lookups.
					searchResultListModel.setDataStore(null,foundDS);
					searchResultListModel.isBible = false;
					searchResultListScrollPane.setViewportView(searchResultList);
					searchResultList.clearSelection();
					if (searchResultList.getModel().getSize() != 0)
						searchResultList.ensureIndexIsVisible(0);
					String title = MyUtil.fordit("Search results")+" ("+keysStr+")";
					setSearchResultPanelTitledBorder(title);
					if (myPanels.readerPanel != null) {
						if (isNote)
							myPanels.readerPanel.selectNotePanel();
						else
							myPanels.readerPanel.selectDictPanel();
					}
					searchResultList.repaint();
					initSearchFindButtons();
					fillSearchResultCountLabel();
							} catch (Throwable e) {
								MyUtil.msgError(e,MyDictPanel.this);
							}
						}
					});
				}
			} catch (Throwable e) {
				MyUtil.msgError(e,MyDictPanel.this);
			}
		}


	}
	/**
	 * Marks the previous run as stopped and starts a new one that fills the result list and leaves
	 * tab icons unchanged. The old thread is not joined; it stops at its next stop check.
	 */
	public void dictListLookupAllWithResultList() throws Throwable {
		
		if (dictListLookupAllThread != null) {
			try {
				dictListLookupAllThread.stop = true;
			} catch (Throwable e) {
			}
		}
		dictListLookupAllThread = new DictListLookupAllThread(); 
		dictListLookupAllThread.addToResultList = true;
		dictListLookupAllThread.checkTabPages = false;
		dictListLookupAllThread.start();
	}

	
	/**
	 * Starts a run with the default flags, which updates tab icons and adds no rows. doResultClick
	 * starts it after each rendered entry.
	 */
	public void dictListLookupAll() throws Throwable {
		
		if (dictListLookupAllThread != null) {
			try {
				dictListLookupAllThread.stop = true;
			} catch (Throwable e) {
			}
		}
		dictListLookupAllThread = new DictListLookupAllThread(); 
		dictListLookupAllThread.start();
	}




	/**
	 * Always passes withDictChanging true, so selecting a row from another dictionary switches the
	 * selected tab to it.
	 */
	public void doResultClick(int position, int clickCount) {
		doResultClick(position,true);
	}


	/**
	 * Renders one result row. Position -1 clears the text pane. If the row belongs to a different
	 * dictionary than the selected tab, either the tab is switched to the row's dictionary
	 * (withDictChanging, results kept), or the row's lookup code is looked up in the selected
	 * dictionary and that id is shown. Afterwards a queued task writes the entry code into the
	 * search field and starts the tab-icon run.
	 */
	public void doResultClick(int position, boolean withDictChanging) {
		try {
			if (position == -1) {
				dictTextPane.setTextEmpty();
				return;
			}

			searchResultList.ensureIndexIsVisible(position);
			int tempRowID = searchResultListModel.getDictRowID(position);
			MyDictDb dictDb = getSelectedDict();

			if (dictDb != null) {
				MyDictDb tempdictDb = searchResultListModel.getDictDb(position);

				if (
						(tempdictDb != null) &&
						(dictDb != tempdictDb)
						) {

					if (withDictChanging) {	

						dictDb = tempdictDb;
						// false keeps the current result list while the tab changes, so the row
						// just clicked stays listed.
						setSelectedDict(dictDb.getDictModuleCode(), false);
					} else {
						
						String str = tempdictDb.getDictLookupCodeStr(tempRowID);
						tempRowID = dictDb.lookupDictID(str);
					}
				}
			}
			final int rowID = tempRowID;	




			dictTextPane.forceRedraw = true;
			fillDictWithThisId(rowID, null, lastSearching);

			if (dictDb != null) {
				final MyDictDb final_dictDb = dictDb;
				// Captured now because the document listener sets enabledSetText to false only
				// while its own lookup runs and restores it afterwards. The queued task must see
				// the value from click time, so it does not overwrite text the user is typing.
				final boolean final_enabledSetText = searchTextField.enabledSetText;
				MyUtil.post(new Runnable() {
					public void run() {
						try {
							if (final_enabledSetText) {
								String code = final_dictDb.getDictLookupCodeStr(rowID);
								// The field listener is off during the write, so putting the code
								// into the field does not start another lookup.
								dictTextFieldDocumentListener.enabled = false;
								searchTextField.setMyText(code);
								dictTextFieldDocumentListener.enabled = true;
							}
							dictListLookupAll();
						} catch (Throwable e) {
							MyUtil.msgError(e);
						}
					}
				});

			}
			initSearchFindButtons();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}



	/**
	 * Renders the last shown entry again, using its id and the MySearching object stored in
	 * lastDictParam.tag1.
	 */
	public void fillDictWithThisId() throws Throwable {

		fillDictWithThisId(dictTextPane.lastDictParam.id,null,(MySearching)dictTextPane.lastDictParam.tag1);
	}


	/**
	 * Renders another id with the MySearching object of the last shown entry.
	 */
	public void fillDictWithThisId(int dictID) throws Throwable {

		fillDictWithThisId(dictID,null,(MySearching)dictTextPane.lastDictParam.tag1);
	}

	public void fillDictWithThisId(Object code, String dictType, MySearching searching) throws Throwable {
		myDictPanelUtil.fillDictWithThisId(code, dictType, searching );
	}

	public void fillDictWithThisId(int dictID, String dictType, MySearching searching) throws Throwable {
		myDictPanelUtil.fillDictWithThisId(dictID, dictType, searching);
	}


	/**
	 * Puts the list back to the selected tab's dictionary. It acts only when the list shows a
	 * datastore or a different dictionary, so calling it with nothing to clear leaves the
	 * selection and scroll position alone.
	 */
	public void clearResults() throws Throwable {

		String dictType = getSelectedDictType();
		if (dictType != null) {
			MyDictDb dict = MyDbUtil.getDictDb(dictType);
			if (
					(searchResultListModel.isDatastoreViewing()) ||
					(searchResultListModel.getDb() != (MyDb)dict)
				   ) {
				searchResultListModel.setDataStore((MyDb)dict,null);
				searchResultListScrollPane.setViewportView(searchResultList);
				searchResultList.clearSelection();
				if (searchResultList.getModel().getSize() != 0)
					searchResultList.ensureIndexIsVisible(0);
				searchResultCountLabel.setText(" ");
				String title = MyUtil.fordit("Dict. codes/words"); 
				if ( 
						(isNote) || 
						((!isNote) && (!isDisplaySearchList()))
					)
					title = getSelectedTabbedPaneTitle();
				setSearchResultPanelTitledBorder(title);

				initSearchFindButtons();
			}
		}
	}



	/**
	 * Each history button follows whether historyPrevNext has entries in its direction.
	 */
	public void initDictHistoryButtons() {	
		dictLookupHistoryPrevButton.setEnabled(!dictTextPane.historyPrevNext.isEmptyPrev()); 
		dictLookupHistoryPrevDropDownButton.setEnabled(!dictTextPane.historyPrevNext.isEmptyPrev());
		dictLookupHistoryNextButton.setEnabled(!dictTextPane.historyPrevNext.isEmptyNext());
		dictLookupHistoryNextDropDownButton.setEnabled(!dictTextPane.historyPrevNext.isEmptyNext());
	}


	/**
	 * The name ends with the suffix from BibleUtil.getPortraitPropertyName(), and note and
	 * dictionary panels use different prefixes, so each variant and orientation keeps its own
	 * divider position.
	 */
	public String getSplitPanePropertyName() {
		String str;
		if (isNote)
			str = "NOTE_DIVIDERLOCATION3"+BibleUtil.getPortraitPropertyName();
		else
			str = "DICT_DIVIDERLOCATION3"+BibleUtil.getPortraitPropertyName();
		return str;
	}


	/**
	 * Collects the verse references in the displayed text. It walks the document's character runs,
	 * and for each run with a BIBLEREF attribute it splits the first value on tabs and converts it
	 * with MyRefDb.getVerseParamFromString. Duplicates are dropped with contains. The list keeps
	 * document order.
	 */
	public MyVector getAllVerseParam() {
		MyVector allVerseParamV = new MyVector();
		DefaultStyledDocument doc = (DefaultStyledDocument)dictTextPane.getDocument();
		Element elem;
		AttributeSet newAttr;
		int endOffset;
		int doclength = doc.getLength(); 
		int pos = 0;
		for (int mark=pos; mark<=doclength; mark++) {
			elem = null;
			if (mark == doclength) {
				endOffset = -1;
				newAttr = new SimpleAttributeSet();
			}
			else{
				elem = doc.getCharacterElement(mark);
   			endOffset = elem.getEndOffset();
   			newAttr = elem.getAttributes();
			}
   		// Jumping to the run end minus one, plus the loop's increment, visits each run once. For
   		// example, with 10 characters in runs [0,4) and [4,11) (DefaultStyledDocument's last run
   		// covers the implied final newline), mark visits 0 and 4 and the loop ends. An empty
   		// document gives an empty attribute set and an empty list.
   		if (endOffset > 0)
   			mark = endOffset-1;



			MyVector bibleRefAttrValueV = MyBibleDictTextPane.getMyAttributeValues(newAttr,"BIBLEREF");
			if (bibleRefAttrValueV.size() > 0) {
				MyVector bibleRefExtendedAttrValueV = MyUtil.tokenize((String)bibleRefAttrValueV.get(0),"\t");
				MyVector verseParamV = MyRefDb.getVerseParamFromString(bibleRefExtendedAttrValueV);
				for (int j=0; j<verseParamV.size(); j++) {
					VerseParam verseParam = (VerseParam)verseParamV.get(j);
					if (!allVerseParamV.contains(verseParam))
						allVerseParamV.add(verseParam);
				}
			}
		}
		return allVerseParamV;
	}



	/**
	 * The reader panel's note tab title becomes " * " while the text pane has unsaved changes and
	 * "" otherwise.
	 */
	public void setNoteTitle() {
		String value = "";
		if (dictTextPane.isChanged())
			value = value+" * ";
		if (myPanels.readerPanel != null)
			myPanels.readerPanel.tabbedPane.setTitleAt(myPanels.readerPanel.tabNote,value);
	}


	/**
	 * Previous is enabled when a row exists before the selection, next when one exists after it.
	 * For example, with 5 rows, index 4 enables only previous. With no selection (-1) and at least
	 * one row, only next is enabled, because -1+1=0 is valid. The search analyzer needs a last
	 * entry with a code, and the etymology analyzer also needs a Hebrew or Greek selected
	 * dictionary.
	 */
	public void initSearchFindButtons() throws Throwable {
		super.initSearchFindButtons();

		boolean prev = false;
		boolean next = false;
		int size = 0;
		int index = searchResultList.getSelectedIndex();
		size = searchResultListModel.getSize();
		if (size > 0) {
			if  ((index-1 >= 0) && (index-1 <= size-1))
				prev = true;
			if  ((index+1 >= 0) && (index+1 <= size-1))
				next = true;
		}
		searchResultPrevButton.setEnabled(prev);
		searchResultNextButton.setEnabled(next);

		{
			boolean isHebrewOrGreek = false;
			MyDictDb dict = getSelectedDict();
			MyDictParam dictParam = dictTextPane.lastDictParam;
			if ( (dictParam != null) && (dict != null) && (dictParam.code != null) )
				isHebrewOrGreek = dict.isHebrewOrGreek();

			dictSearchAnalyzerButton.setEnabled( (dictParam != null) && (dictParam.code != null) );
			dictEtymologyAnalyzerButton.setEnabled(isHebrewOrGreek);
		}

		{
			// Clearing only makes sense while the list shows search results instead of the
			// dictionary itself.
			boolean isDisplaySearchList = isDisplaySearchList();
			if (isDisplaySearchList)
				dictClearResultsButton.setEnabled(true);
			else
				dictClearResultsButton.setEnabled(false);

		}
	}


	/**
	 * True while the list model holds a result datastore (search or lookup-all rows). False while
	 * it is bound directly to a dictionary.
	 */
	public boolean isDisplaySearchList() {
		boolean isDisplaySearchList = false;
		if (searchResultListModel.getDataStore() != null)
			isDisplaySearchList = true;
		return isDisplaySearchList;
	}





	/**
	 * The superclass handler runs first for every event. Every branch below is a separate if with
	 * no else, so one event can match several. A return, such as a failed shareware check, skips
	 * every later branch. Errors are shown with MyUtil.msgError, and an error while showing them
	 * is only logged.
	 */
	public void actionPerformed(ActionEvent evt) {
		try {
			super.actionPerformed(evt);

			// Matching by source or by command lets the toolbar button and any menu item with the
			// same command share one handler.
			if (
					(evt.getSource() == dictCopyButton)
					||
					(evt.getActionCommand().equals("COPY"))
				) {
				dictTextPane.textCopy();
			}

			if (
					(evt.getSource() == dictCutButton)
					||
					(evt.getActionCommand().equals("CUT"))
				) {
				dictTextPane.textCut();
			}

			if (
					(evt.getSource() == dictPasteButton)
					||
					(evt.getActionCommand().equals("PASTE"))
				) {
				dictTextPane.textPaste();
			}
			
			// Reachable only through the "PASTEUNFORMATTED" command, since no button here carries
			// it.
			if (evt.getActionCommand().equals("PASTEUNFORMATTED")) {
				dictTextPane.textPasteUnformatted();
			}
			
			if (
					(evt.getSource() == dictAlignLeftButton)
					||
					(evt.getActionCommand().equals("DICT_NOTE_ALIGN_LEFT"))
				) {
				dictTextPane.textAlignLeft();
			}

			if (
					(evt.getSource() == dictAlignCenterButton)
					||
					(evt.getActionCommand().equals("DICT_NOTE_ALIGN_CENTER"))
				) {
				dictTextPane.textAlignCenter();
			}

			if (
					(evt.getSource() == dictAlignRightButton)
					||
					(evt.getActionCommand().equals("DICT_ALIGN_RIGHT"))
				) {
				dictTextPane.textAlignRight();
			}	
			
			if (
					(evt.getSource() == dictInsertPictureButton)
					||
					(evt.getActionCommand().equals("DICT_INSERT_PICTURE"))
				) {
				MyDictDbSQL dict = (MyDictDbSQL)MyDbUtil.getDictDb(dictTextPane.lastDictParam.dictType);
				if (dict != null) {
					JFileChooser fileChooser = null;
					if (fileChooser == null) {
						fileChooser = new JFileChooser(MyUtil.getDocumentPath());

						MyVector extV = new MyVector().addAgain("jpg").addAgain("gif").addAgain("png");
						MyFileFilter filter1 = new MyFileFilter(extV,"*.jpg, *.gif, *.png");
						fileChooser.setFileFilter(filter1);
					}

					String oldPath = MyUtil.getDocumentPath();
					if (
							(oldPath == null) || 
							("".equals(oldPath))
						) {	
						oldPath = ".";
						oldPath = MyUtil.getDirectoryNameFromFileName(new File(oldPath).getAbsolutePath());
					}
					fileChooser.setCurrentDirectory(new File(oldPath));

					if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
						return;
					File fileChoosen = fileChooser.getSelectedFile();
					
					int file_id = dict.getImageIconId(fileChoosen.getAbsolutePath(), true);
					
					

					HTMLDocument doc = (HTMLDocument)dictTextPane.getDocument();

					int selectionStart = dictTextPane.getSelectionStart();

					MyImageIcon icon = new MyImageIcon(fileChoosen.toURL());
					
					
					MyHTMLEditorKit editorKit = (MyHTMLEditorKit)dictTextPane.getEditorKit();
					String text = "<img src=\"myfile://"+file_id+"\" width=\""+icon.getIconWidth()+"\" height=\""+icon.getIconHeight()+"\" />";
					// insertHTML with 0 pops and 0 pushes inserts the tag at the caret's current
					// nesting level in the HTML document.
					editorKit.insertHTML(doc, selectionStart, text, 0, 0, HTML.Tag.IMG);

				}
			}


			// Brings the matching panel forward, then looks up tag1 in tag2's category through the
			// helper. tag2 is turned into a string with ""+, so a null tag gives "null".
			if (evt.getActionCommand().equals(LOOK_UP_IN_DICT_FROM_MENU)) {
				if (myPanels.readerPanel != null) {
					if (isNote)
						myPanels.readerPanel.selectNotePanel();
					else
						myPanels.readerPanel.selectDictPanel();
				}
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				String key = (String)myMenuItem.tag1;
				String category = ""+myMenuItem.tag2;
				myDictPanelUtil.dictLookupBySetText(category, key);
			}

			if (evt.getActionCommand().equals(LOOK_UP_ALL_IN_DICT_FROM_MENU)) {
				if (myPanels.readerPanel != null) {
					if (isNote)
						myPanels.readerPanel.selectNotePanel();
					else
						myPanels.readerPanel.selectDictPanel();
				}
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				String key = (String)myMenuItem.tag1;
				String category = ""+myMenuItem.tag2;

				// The shareware check uses the look-up-all button's tooltip and component, the
				// same as the toolbar command.
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictLookupAllButton.getToolTipText(),dictLookupAllButton))
					return;

				// The first write runs the normal lookup through the field listener. The second
				// write of the same text runs with the listener off.
				searchTextField.setMyText(key);
				dictTextFieldDocumentListener.enabled = false;
		        searchTextField.setMyText(searchTextField.getText()); 
				dictTextFieldDocumentListener.enabled = true;

				// Queued so the look-up-all run starts after the field update above has been
				// handled.
				MyUtil.post(new Runnable() {
					public void run() {
						try {
							dictListLookupAllWithResultList();
						} catch (Throwable e) {
							MyUtil.msgError(e);
						}
					}
				});
			}

			// tag2 carries a VerseParam here, not a category. The main Bible panel shows that
			// chapter and verse.
			if (evt.getActionCommand().equals(LOOK_UP_BIBLE_FROM_MENU)) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				VerseParam verseParam = (VerseParam)myMenuItem.tag2;
				if (myPanels.myBiblePanel != null)
					myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
			}




			// Steps back one history entry. The entry's dictionary is selected, then its code is
			// written into the field, which starts the normal lookup. History is off meanwhile, so
			// moving through history adds no new entry. An empty code leaves the field unchanged.
			if (
					(evt.getActionCommand().equals(DICT_HISTORY_PREV_REFERENCE))
					&&
					(!dictTextPane.historyPrevNext.isEmptyPrev())
				) {
				MyDictParam dictParam = (MyDictParam)dictTextPane.historyPrevNext.prev();
				setSelectedDict(dictParam.dictType);
				dictTextPane.enableHistory = false;
				String value = getDictDbTextFieldText(dictParam.id);
				if (!MyUtil.isEmpty(value))
					searchTextField.setMyText(value);
				dictTextPane.enableHistory = true;
			}

			if (
					(evt.getActionCommand().equals(DICT_HISTORY_GO_TO_PREV_REFERENCE))
				) {
				// tag1 is how many steps to go back. prev() is called that many times and the last
				// result is the target. A count of 0 would leave dictParam null.
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				int prevCount = ((Integer)myMenuItem.tag1).intValue();
				MyDictParam dictParam = null;
				for (int i=0; i<prevCount; i++) {
					dictParam = (MyDictParam)dictTextPane.historyPrevNext.prev();
				}
				setSelectedDict(dictParam.dictType);
				dictTextPane.enableHistory = false;
				String value = getDictDbTextFieldText(dictParam.id);
				if (!MyUtil.isEmpty(value))
					searchTextField.setMyText(value);
				dictTextPane.enableHistory = true;
			}

			if (
					(evt.getActionCommand().equals(DICT_HISTORY_PREV_REFERENCES))
				) {
				if (myPanels.readerPanel != null) {
					if (isNote)
						myPanels.readerPanel.selectNotePanel();
					else
						myPanels.readerPanel.selectDictPanel();
				}
				// Lists up to 10 older entries, newest first. The item for prevV index i gets the
				// count size-i, so the newest entry gets 1. For example, with 3 entries the items
				// carry 1, 2, 3 for indexes 2, 1, 0.
				JPopupMenu popupMenu = new JPopupMenu();
				for (int i=dictTextPane.historyPrevNext.prevV.size()-1; i>=0; i--) {
					MyDictParam dictParam = (MyDictParam)dictTextPane.historyPrevNext.prevV.get(i);
					String value = dictParam.getDictCodeWordscriptTransliterationStr()+"  ("+dictParam.dictType+")"; 
					MyMenuItem jMenuItem = new MyMenuItem();
					jMenuItem.tag1 = new Integer(dictTextPane.historyPrevNext.prevV.size()-i); 
					jMenuItem.setText(value);
					jMenuItem.setActionCommand(DICT_HISTORY_GO_TO_PREV_REFERENCE);

					jMenuItem.addActionListener(this);
					popupMenu.add(jMenuItem);
					if (popupMenu.getComponentCount() >= 10)  
						break;
				}
				// The popup opens under the history buttons, in dict1ToolBar coordinates. It uses
				// the previous button's x and the drop-down button's bottom edge.
				popupMenu.show(dict1ToolBar,dictLookupHistoryPrevButton.getX(),dictLookupHistoryPrevDropDownButton.getY()+dictLookupHistoryPrevDropDownButton.getHeight());
			}

			// Mirror of the previous-reference handler, stepping forward with next().
			if (
					(evt.getActionCommand().equals(DICT_HISTORY_NEXT_REFERENCE))
					&&
					(!dictTextPane.historyPrevNext.isEmptyNext())
				) {
				MyDictParam dictParam = (MyDictParam)dictTextPane.historyPrevNext.next();
				setSelectedDict(dictParam.dictType);
				dictTextPane.enableHistory = false;
				String value = getDictDbTextFieldText(dictParam.id);
				if (!MyUtil.isEmpty(value))
					searchTextField.setMyText(value);
				dictTextPane.enableHistory = true;
			}

			if (
					(evt.getActionCommand().equals(DICT_HISTORY_GO_TO_NEXT_REFERENCE))
				) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				int prevCount = ((Integer)myMenuItem.tag1).intValue();
				MyDictParam dictParam = null;
				for (int i=0; i<prevCount; i++) {
					dictParam = (MyDictParam)dictTextPane.historyPrevNext.next();
				}
				setSelectedDict(dictParam.dictType);
				dictTextPane.enableHistory = false;
				String value = getDictDbTextFieldText(dictParam.id);
				if (!MyUtil.isEmpty(value))
					searchTextField.setMyText(value);
				dictTextPane.enableHistory = true;
			}

			if (
					(evt.getActionCommand().equals(DICT_HISTORY_NEXT_REFERENCES))
				) {
				if (myPanels.readerPanel != null) {
					if (isNote)
						myPanels.readerPanel.selectNotePanel();
					else
						myPanels.readerPanel.selectDictPanel();
				}
				JPopupMenu popupMenu = new JPopupMenu();
				// The last element of nextV is treated as the nearest next entry, so it gets count
				// 1 and is listed first, up to 10 items.
				for (int i=dictTextPane.historyPrevNext.nextV.size()-1; i>=0; i--) {
					MyDictParam dictParam = (MyDictParam)dictTextPane.historyPrevNext.nextV.get(i);
					String value = dictParam.getDictCodeWordscriptTransliterationStr()+"  ("+dictParam.dictType+")"; 
					MyMenuItem jMenuItem = new MyMenuItem();
					jMenuItem.tag1 = new Integer(dictTextPane.historyPrevNext.nextV.size()-i); 
					jMenuItem.setText(value);
					jMenuItem.setActionCommand(DICT_HISTORY_GO_TO_NEXT_REFERENCE);

					jMenuItem.addActionListener(this);
					popupMenu.add(jMenuItem);
					if (popupMenu.getComponentCount() >= 10)  
						break;
				}
				popupMenu.show(dict1ToolBar,dictLookupHistoryNextButton.getX(),dictLookupHistoryNextDropDownButton.getY()+dictLookupHistoryNextDropDownButton.getHeight());
			}

			if (evt.getActionCommand().equals(DICT_HISTORY)) {
				if (myPanels.readerPanel != null) {
					if (isNote)
						myPanels.readerPanel.selectNotePanel();
					else
						myPanels.readerPanel.selectDictPanel();
				}
				// MyBibleDictTextPane.dictHistory is reached through the class, so the history
				// window shows the history shared by every text pane.
				MyHistoryDialog dialog = new MyHistoryDialog(MyBibleDictTextPane.dictHistory,null,this);
				dialog.setVisible(true);

			}

			// Changes the style constants by one step and renders the last entry again with its
			// own dictionary and searching. It then shows the new DICT_DESCRIPTION font size for
			// the selected dictionary type as a short toast.
			if (evt.getActionCommand().equals(DICT_ZOOM_IN)) {
				dictTextPane.forceRedraw = true;
				myDictPanelUtil.increaseDictStyleConstants(1);
				MyDictParam dictParam = (MyDictParam)dictTextPane.lastDictParam;
				fillDictWithThisId(dictParam.id, dictParam.dictType, (MySearching)dictParam.tag1);
				int size = BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION",getSelectedDictType());
				MyUtil.myToast(""+size);
			}

			if (evt.getActionCommand().equals(DICT_ZOOM_OUT)) {
				dictTextPane.forceRedraw = true;
				myDictPanelUtil.increaseDictStyleConstants(-1);
				MyDictParam dictParam = (MyDictParam)dictTextPane.lastDictParam;
				fillDictWithThisId(dictParam.id, dictParam.dictType, (MySearching)dictParam.tag1);
				int size = BibleUtil.fontProperty.getFontSize("DICT_DESCRIPTION",getSelectedDictType());
				MyUtil.myToast(""+size);
			}





			// Flips the bubble flag after the shareware check. The new value is saved only when
			// this panel is the main reader panel's dictionary panel, so other instances change
			// only in memory. The ON and OFF commands below set the flag directly under the same
			// rules.
			if (evt.getActionCommand().equals(DISPLAY_DICT_BUBBLE)) {

				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictBubbleOnOffButton.getToolTipText(),dictBubbleOnOffButton))
					return;


				displayDictBubble = !displayDictBubble;
				String valueStr = "YES";
				if (!displayDictBubble)
					valueStr = "NO";
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_BUBBLE",valueStr);
				initDictBubbleOnOffButton();
			}
			if (evt.getActionCommand().equals(DISPLAY_DICT_BUBBLE_ON)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictBubbleOnOffButton.getToolTipText(),dictBubbleOnOffButton))
					return;
				displayDictBubble = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_BUBBLE","YES");
				initDictBubbleOnOffButton();
			}
			if (evt.getActionCommand().equals(DISPLAY_DICT_BUBBLE_OFF)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictBubbleOnOffButton.getToolTipText(),dictBubbleOnOffButton))
					return;
				displayDictBubble = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_BUBBLE","NO");
				initDictBubbleOnOffButton();
			}




			// No shareware check applies here. The layout change is queued: it applies the new tab
			// policy, invalidates the main window and its parent, and posts a synthetic
			// COMPONENT_RESIZED event so resize listeners lay things out again.
			if (evt.getActionCommand().equals(DISPLAY_DICT_TAB_SCROLL)) {
				displayDictTabScroll = !displayDictTabScroll;
				String valueStr = "YES";
				if (!displayDictTabScroll)
					valueStr = "NO";
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_TAB_SCROLL",valueStr);
				MyUtil.post(new Runnable() {
					public void run()
					{
						initDictTabScrollOnOffButton();
						BibleUtil.zalmeLin.invalidate();
						if (BibleUtil.zalmeLin.getParent() != null)
							BibleUtil.zalmeLin.getParent().invalidate();
						ComponentEvent e = new ComponentEvent(BibleUtil.zalmeLin,ComponentEvent.COMPONENT_RESIZED);
						Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
					}
				});
			}




			// Opens the analyzer with the lookup code of the last shown entry, read from the
			// selected dictionary. Nothing happens while the text pane is empty or there is no
			// last entry with a code.
			if (evt.getActionCommand().equals(DICT_SEARCH_ANALYZER)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictSearchAnalyzerButton.getToolTipText(),dictSearchAnalyzerButton))
					return;
				MyDictParam dictParam = dictTextPane.lastDictParam;
				if ( (dictParam != null) && (dictParam.code != null) ) {
					MyDictDb dict = getSelectedDict();
					String searchStr = (dict.getDictLookupCodeStr(dictParam.id));
					if (!"".equals(dictTextPane.getText()))
						BibleUtil.zalmeLin.showMySearchAnalyzerFrame(searchStr); 
				}
			}

			// Same as the search analyzer, but only for Hebrew or Greek dictionaries, and the code
			// is passed on as a Strong number.
			if (evt.getActionCommand().equals(ETYMOLOGY_ANALYZER)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictEtymologyAnalyzerButton.getToolTipText(),dictEtymologyAnalyzerButton))
					return;
				MyDictParam dictParam = dictTextPane.lastDictParam;
				if ( (dictParam != null) && (dictParam.code != null) ) {
					MyDictDb dict = getSelectedDict();
					if (dict.isHebrewOrGreek()) {

						String strongNumberStr = (dict.getDictLookupCodeStr(dictParam.id));
						if (!"".equals(dictTextPane.getText()))
							BibleUtil.zalmeLin.showMyEtymologyAnalyzerFrame(strongNumberStr);
					}
				}
			}

			// Hides the dictionary whose code is in tag1, then applies visibility again, which
			// keeps the selection when that tab is still shown.
			if (evt.getActionCommand().equals(DICT_VISIBLE_OFF)) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();

				MyDbUtil.setDictDbVisible((String)myMenuItem.tag1,false);

				initDictTabbedPaneVisibility();
			}

			if (evt.getActionCommand().equals(SELECT_DICT)) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				setSelectedDict((String)myMenuItem.tag1);
			}
			
			if (evt.getActionCommand().equals(DICT_INFORMATION)) {
				if (myPanels.readerPanel != null) {
					if (isNote)
						myPanels.readerPanel.selectNotePanel();
					else
						myPanels.readerPanel.selectDictPanel();
				}
				MyDictDb dict = getSelectedDict();
				if (dict != null) {
					// The information dialog is anchored to the tabbed pane and receives the
					// selected dictionary as a MyDb.
					MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(dictTabbedPane,((MyDb)dict));
					dialog.setVisible(true);
				}
			}
			if (
					(evt.getSource() == dictLookupButton)
					||
					(evt.getActionCommand().equals(DICT_LOOK_UP))
				) {
				dictResultListLookup();
			}

			if (evt.getActionCommand().equals(DICT_LOOK_UP_ALL)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictLookupAllButton.getToolTipText(),dictLookupAllButton))
					return;
				// The text is rewritten with the field listener off, so no single-dictionary
				// lookup runs before the look-up-all run starts.
				dictTextFieldDocumentListener.enabled = false;
		        searchTextField.setMyText(searchTextField.getText());
				dictTextFieldDocumentListener.enabled = true;
				dictListLookupAllWithResultList();
			}

			if (
					(evt.getSource() == dictStartBibleSearchButton)
					||
					(evt.getActionCommand().equals(DICT_START_BIBLE_SEARCH))
				) {

				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictStartBibleSearchButton.getToolTipText(),dictStartBibleSearchButton))
					return;

				// Copies the search text into the Bible search panel's field and sends
				// DO_SEARCHING straight to that panel's actionPerformed. Nothing happens when
				// there is no Bible search panel.
				if (myPanels.myBibleSearchPanel != null) {
					if (myPanels.readerPanel != null)
						myPanels.readerPanel.selectBibleSearchPanel();
					myPanels.myBibleSearchPanel.searchTextField.setMyText(searchTextField.getText());
					ActionEvent ae = new ActionEvent(myPanels.myBibleSearchPanel.searchTextField,0,"DO_SEARCHING");
					myPanels.myBibleSearchPanel.actionPerformed(ae);
				}
			}

			if (
					(evt.getSource() == dictStartTransliterationSearchButton)
					||
					(evt.getActionCommand().equals(DICT_START_TRANSLITERATION_SEARCH))
				) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictStartTransliterationSearchButton.getToolTipText(),dictStartTransliterationSearchButton))
					return;

				// Search parameters for a partial-word, accent-free search in transliterations.
				// isDefault is overridden to return true.
				MySearchParam searchParam2 = new MySearchParam("WORDPORTION","WITHOUTACCENTS","WHERETRANSLITERATION","ENTIRE","","") {
						public boolean isDefault() {
	                  	return true;
						}
					};


				// Searches the selected dictionary plus the dictionaries chosen for Strong numbers
				// H1 and G1. contains removes duplicates, so when the selected dictionary is one
				// of those it appears once.
				MyVector dbV = new MyVector();
				MyDictDb dict = getSelectedDict();
				if ( (dict != null) && (!dbV.contains(dict)) )
					dbV.add(dict);

				dict = getSuitableDict("STRONG","H1");
				if ( (dict != null) && (!dbV.contains(dict)) )
					dbV.add(dict);

				dict = getSuitableDict("STRONG","G1");
				if ( (dict != null) && (!dbV.contains(dict)) )
					dbV.add(dict);

				doSearching(false,dbV, searchParam2);

			}

			// Translation and click lookup exclude each other. Turning translation on dispatches
			// DICT_CLICK_LOOK_UP_OFF back through actionPerformed, and turning click lookup on
			// dispatches DISPLAY_DICT_TRANSLATE_OFF. The recursion ends because the OFF handlers
			// dispatch nothing further. Each synthetic event also passes through the superclass
			// handler.
			if (evt.getActionCommand().equals(DISPLAY_DICT_TRANSLATE)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictTranslateOnOffButton.getToolTipText(),dictTranslateOnOffButton))
					return;
				displayDictTranslate = !displayDictTranslate;
				String valueStr = "YES";
				if (!displayDictTranslate)
					valueStr = "NO";
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_TRANSLATE",valueStr);
				initDictTranslateOnOffButton();

				if (displayDictTranslate) {
					ActionEvent ae = new ActionEvent(this,0,DICT_CLICK_LOOK_UP_OFF);
					actionPerformed(ae);
				}
			}
			if (evt.getActionCommand().equals(DISPLAY_DICT_TRANSLATE_ON)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictTranslateOnOffButton.getToolTipText(),dictTranslateOnOffButton))
					return;
				displayDictTranslate = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_TRANSLATE","YES");
				initDictTranslateOnOffButton();

				if (displayDictTranslate) {
					ActionEvent ae = new ActionEvent(this,0,DICT_CLICK_LOOK_UP_OFF);
					actionPerformed(ae);
				}
			}
			if (evt.getActionCommand().equals(DISPLAY_DICT_TRANSLATE_OFF)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictTranslateOnOffButton.getToolTipText(),dictTranslateOnOffButton))
					return;
				displayDictTranslate = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_TRANSLATE","NO");
				initDictTranslateOnOffButton();
			}


			// Toggles look-up-on-click under the same shareware and save rules as translation.
			// When it ends up on, translation is switched off.
			if (evt.getActionCommand().equals(DICT_CLICK_LOOK_UP)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictClickLookupMouseButton.getToolTipText(),dictClickLookupMouseButton))
					return;
				displayDictClickLookupMouse = !displayDictClickLookupMouse;
				String valueStr = "YES";
				if (!displayDictClickLookupMouse)
					valueStr = "NO";
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_LOOKUP_MOUSE",valueStr);
				initDictLookupMouseButton();

				if (displayDictClickLookupMouse) {
					ActionEvent ae = new ActionEvent(this,0,DISPLAY_DICT_TRANSLATE_OFF);
					actionPerformed(ae);
				}
			}
			if (evt.getActionCommand().equals(DICT_CLICK_LOOK_UP_ON)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictClickLookupMouseButton.getToolTipText(),dictClickLookupMouseButton))
					return;
				displayDictClickLookupMouse = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_LOOKUP_MOUSE","YES");
				initDictLookupMouseButton();

				if (displayDictClickLookupMouse) {
					ActionEvent ae = new ActionEvent(this,0,DISPLAY_DICT_TRANSLATE_OFF);
					actionPerformed(ae);
				}
			}
			if (evt.getActionCommand().equals(DICT_CLICK_LOOK_UP_OFF)) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictClickLookupMouseButton.getToolTipText(),dictClickLookupMouseButton))
					return;
				displayDictClickLookupMouse = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
					BibleUtil.sysDataProperties.setProperty("DISPLAY_DICT_LOOKUP_MOUSE","NO");
				initDictLookupMouseButton();
			}

			// tag1 names the dictionary type whose quick bookmark the text pane shows.
			if (evt.getActionCommand().equals(VIEW_QUICK_BOOKMARK_DICT)) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				dictTextPane.viewQuickBookmarkDict((String)myMenuItem.tag1);
			}

			if (evt.getActionCommand().equals(SET_QUICK_BOOKMARK_DICT)) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				dictTextPane.setQuickBookmarkDict((String)myMenuItem.tag1, (String)myMenuItem.tag2);
			}
			if (evt.getActionCommand().equals(RESET_QUICK_BOOKMARK_DICT)) {
				MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
				String dictType = (String)myMenuItem.tag1;
				BibleUtil.sysDataProperties.remove("QUICK_BOOKMARK_DICT_"+dictType);
			}

			// Highlight kinds passed to setHighlight: 1 background, 2 foreground, 3 bold, 4
			// italic, 5 underline. The colour kinds send the button's colour as a hex string. The
			// dictionary variant rejects MyDictDbSQL dictionaries, the same rule
			// initHighlightButtons uses.
			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_BACKGROUND)) {
				MyDictDb dict = (MyDictDb)getSelectedDict();
				if (
						((!isNote) && (dict instanceof MyDictDbSQL))
						) {
					MyUtil.msgError(MyUtil.fordit("Error"));
					return;
				}
				String highlight_value = MyColor.getColorHexString(dictHighlightBackgroundButton.color);
				dictTextPane.setHighlight(1,highlight_value);
			}
			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_FOREGROUND)) {
				MyDictDb dict = (MyDictDb)getSelectedDict();
				if (
						((!isNote) && (dict instanceof MyDictDbSQL))
						) {
					MyUtil.msgError(MyUtil.fordit("Error"));
					return;
				}
				String highlight_value = MyColor.getColorHexString(dictHighlightForegroundButton.color);
				dictTextPane.setHighlight(2,highlight_value);
			}

			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_BOLD)) {
				MyDictDb dict = (MyDictDb)getSelectedDict();
				if (
						((!isNote) && (dict instanceof MyDictDbSQL))
						) {
					MyUtil.msgError(MyUtil.fordit("Error"));
					return;
				}
				// Bold works as a toggle: "false" when the selection already has it, otherwise
				// "true". Italic and underline below do the same.
				String highlight_value = "true";
				if (dictTextPane.isHighlighted(3))
					highlight_value = "false";
				dictTextPane.setHighlight(3,highlight_value);
			}
			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_ITALIC)) {
				MyDictDb dict = (MyDictDb)getSelectedDict();
				if (
						((!isNote) && (dict instanceof MyDictDbSQL))
						) {
					MyUtil.msgError(MyUtil.fordit("Error"));
					return;
				}
				String highlight_value = "true";
				if (dictTextPane.isHighlighted(4))
					highlight_value = "false";
				dictTextPane.setHighlight(4,highlight_value);
			}
			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_UNDERLINE)) {
				MyDictDb dict = (MyDictDb)getSelectedDict();
				if (
						((!isNote) && (dict instanceof MyDictDbSQL))
						) {
					MyUtil.msgError(MyUtil.fordit("Error"));
					return;
				}
				String highlight_value = "true";
				if (dictTextPane.isHighlighted(5))
					highlight_value = "false";
				dictTextPane.setHighlight(5,highlight_value);
			}

			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_BACKGROUND_CHOOSE)) {
				// Opens the colour picker for the background button. The last argument is false
				// here and true in the foreground variant below.
				MyColorToolbarDialog dialog = new MyColorToolbarDialog(this,dictHighlightBackgroundButton,dictHighlightBackgroundButton,false); 
				dialog.showMyColorToolbarDialog();
			}

			if (evt.getActionCommand().equals(DICT_HIGHLIGHT_FOREGROUND_CHOOSE)) {
				MyColorToolbarDialog dialog = new MyColorToolbarDialog(this,dictHighlightForegroundButton,dictHighlightForegroundButton,true); 
				dialog.showMyColorToolbarDialog();
			}

			if (
					(evt.getSource() == saveItemButton)
					||
					(evt.getActionCommand().equals(DICT_NOTE_SAVE))
				) {
				dictTextPane.saveContent();
			}

			if (
					(evt.getSource() == propertiesItemButton)
					||
					(evt.getActionCommand().equals(DICT_NOTE_PROPERTIES))
				) {
				// Opens the note properties dialog for the entry currently shown, looked up in
				// that entry's own dictionary rather than the selected tab's.
				int item_id = dictTextPane.lastDictParam.id;
				MyDictDbSQL dict = (MyDictDbSQL)MyDbUtil.getDictDb(dictTextPane.lastDictParam.dictType);
				if (dict != null) {
					MyNoteAddDialog dialog = new MyNoteAddDialog(this,this,dict,item_id,null,false);
					dialog.showMyNoteAddDialog();
				}
			}

			if (
					(evt.getSource() == deleteItemButton)
					||
					(evt.getActionCommand().equals(DICT_NOTE_DELETE))
				) {
				// Deletes the entry currently shown. The confirmation title is the item name, or
				// the verse text for commentaries; a commentary item without a verse aborts. Items
				// with an empty description are deleted without asking. The delete runs in a
				// transaction that is rolled back on failure. The list and text pane are cleared
				// either way, and a commentary deletion refreshes the Bible panel.
				int item_id = dictTextPane.lastDictParam.id;
				MyDictDbSQL dict = (MyDictDbSQL)MyDbUtil.getDictDb(dictTextPane.lastDictParam.dictType);
				if (dict != null) {
					MyDbItem myDbItem = dict.getDbItem(item_id);
					String titleName = myDbItem.getName();
					if (dict.isCommentary()) {
						VerseParam verseParam = dict.getCommentaryVerseParam(item_id);
						if (verseParam == null)
							return;
						titleName = verseParam.getVerseParamText();
					}
					String description = myDbItem.getDbItemDescription();
					boolean lehet = false;
					if (MyUtil.isEmpty(description))
						lehet = true;
					else {
						int ret = MyUtil.msgYesNo( 
								MyUtil.fordit("Delete"),
								MyUtil.fordit("Title")+": "+titleName+"\n\n"+
								MyUtil.fordit("Are you sure you want to delete this item?"),
								this);
						if (ret == JOptionPane.YES_OPTION) 
							lehet = true;
					}
					if (lehet) {
						try {
							dict.beginTransaction();
							try {
								dict.deleteItem(item_id,true,true); 
								dict.commitTransaction();
							} catch (Throwable e) { 
								dict.rollbackTransaction();
								MyUtil.msgError(e,this);
							}

							searchResultListScrollPane.setViewportView(searchResultList);
							searchResultList.clearSelection();
							dictTextPane.setTextEmpty();
						} catch (Throwable e) {
							MyUtil.msgError(e,this);
						}
						if (dict.isCommentary()) 
							myPanels.myBiblePanel.refreshPanel();
					}
				}
			}

			if (
					(evt.getSource() == newItemButton)
					||
					(evt.getActionCommand().equals(DICT_NOTE_NEW))
				) {
				MyDictDbSQL dict = (MyDictDbSQL)getSelectedDict();
				if (dict != null) {
					// Item id 0 opens the dialog for a new item in the selected dictionary.
					MyNoteAddDialog dialog = new MyNoteAddDialog(this,this,dict,0,null,false);
					dialog.showMyNoteAddDialog();
				}
			}

			if (
					(evt.getSource() == undoButton)
					||
					(evt.getActionCommand().equals(DICT_NOTE_UNDO))
				) {
				dictTextPane.textUndo();
			}

			if (
					(evt.getSource() == redoButton)
					||
					(evt.getActionCommand().equals(DICT_NOTE_REDO))
				) {
				dictTextPane.textRedo();
			}

			if (
					(evt.getSource() == dictGoToBiblePanelVerseButton)
					||
					(evt.getActionCommand().equals(DICT_GO_TO_BIBLEPANEL_VERSE))
				) {
				// Id -1 means no entry is shown, so nothing happens. Otherwise the entry's
				// commentary verse, if any, opens in the main Bible panel.
				int item_id = dictTextPane.lastDictParam.id;
				MyDictDb dict = MyDbUtil.getDictDb(dictTextPane.lastDictParam.dictType);
				if (
						( dict != null ) &&
						( item_id != -1 )
					) {
					VerseParam verseParam = dict.getCommentaryVerseParam(item_id);
					if (verseParam != null)
						myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
				}
			}

			if (
					(evt.getSource() == viewNoteButton)
					||
					(evt.getActionCommand().equals(DICT_VIEW_IN_DICT))
				) {
				// Shows the current note entry in the main dictionary panel. That panel is brought
				// forward, its tab is switched to the same dictionary, and the item is selected by
				// id there.
				int item_id = dictTextPane.lastDictParam.id;
				MyDictDb dict = MyDbUtil.getDictDb(dictTextPane.lastDictParam.dictType);
				if ( 
						( dict != null ) && ( dict instanceof MyDictDbSQL ) &&
						( item_id != -1 )
					) {
					if (myPanels.readerPanel != null)
						myPanels.readerPanel.selectDictPanel();
					myPanels.myDictPanel.setSelectedDict(dict.getDictModuleCode());
					myPanels.myDictPanel.onMyNoteAddListener(item_id);
				}
			}

			if (
					(evt.getSource() == editNoteButton)
					||
					(evt.getActionCommand().equals(DICT_EDIT_NOTE))
				) {
				// The reverse of the view handler: opens the shown entry in the note panel so it
				// can be edited.
				int item_id = dictTextPane.lastDictParam.id;
				MyDictDb dict = MyDbUtil.getDictDb(dictTextPane.lastDictParam.dictType);
				if ( 
						( dict != null ) && ( dict instanceof MyDictDbSQL ) &&
						( item_id != -1 )
					) {
					if (myPanels.readerPanel != null)
						myPanels.readerPanel.selectNotePanel();
					myPanels.myNotePanel.setSelectedDict(dict.getDictModuleCode());
					myPanels.myNotePanel.onMyNoteAddListener(item_id);
				}
			}

			if (
					(evt.getSource() == dictAddToBibleResultListButton)
					||
					(evt.getActionCommand().equals(DICT_ADD_TO_BIBLE_RESULT_LIST))
				) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictAddToBibleResultListButton.getToolTipText(),dictAddToBibleResultListButton))
					return;

				// Gathers every verse reference in the shown text. With none, an info message is
				// shown; otherwise the Bible search filter dialog opens with the list.
				MyVector allVerseParamV = getAllVerseParam();
				if (allVerseParamV.size() == 0) {
					MyUtil.msgInfo("", MyUtil.fordit("I could not find a verse reference."),this);
					return;
				}
				if (myPanels.readerPanel != null)
					myPanels.readerPanel.selectBibleSearchPanel();
				MyBibleSearchFilterDialog dialog = new MyBibleSearchFilterDialog(this,myPanels,allVerseParamV);
				dialog.showMyBibleSearchFilterDialog();
			}

			if (
					(evt.getSource() == dictAddToBookmarkButton)
					||
					(evt.getActionCommand().equals(DICT_ADD_BIBLE_BOOKMARK))
				) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(dictAddToBookmarkButton.getToolTipText(),dictAddToBookmarkButton))
					return;

				MyVector allVerseParamV = getAllVerseParam();
				if (allVerseParamV.size() == 0) {
					MyUtil.msgInfo("", MyUtil.fordit("I could not find a verse reference."),this);
					return;
				}

				// The collected references are turned into a search datastore, which the bookmark
				// dialog receives as its verses.
				MyDataStore foundDS = MySearching.getSearchDatastore(allVerseParamV);
				if (myPanels.readerPanel != null)
					myPanels.readerPanel.selectBookmarkPanel();
				MyBookmarkDialog dialog = new MyBookmarkDialog(this,null,foundDS);
				dialog.showMyBookmarkDialog();
			}

			if (
					(evt.getSource() == dictMaximizeOnOffButton)
					||
					(evt.getActionCommand().equals(DICT_MAXIMIZE))
				) {
				// Moving the divider to 0 gives the whole height to the text area. Any other
				// position is restored to the middle. The split-pane listener then updates the
				// button icon.
				if (dictSplitPane.isSplitPaneAtMiddleLocation()) {
					dictSplitPane.setDividerLocation(0.0);
				}
				else {
					dictSplitPane.setSplitPaneMiddleLocation();
				}
			}

			if (
					(evt.getSource() == dictClearResultsButton) ||
					(evt.getActionCommand().equals("DICT_CLEAR_RESULTS"))
				) {
				// Buttons are refreshed after clearing because clearResults leaves them untouched
				// when nothing changed.
				clearResults();
				initSearchFindButtons();
			}


			// After the dialog edits which search icons are shown, initDictToolbar applies the new
			// visibility and re-wraps the rows.
			if (evt.getActionCommand().equals(SEARCH_DICT_ICON_VISIBILITY)) {
				MyIconVisibilityEditDialog dialog = new MyIconVisibilityEditDialog(this,ICON_PREFIX,searchToolbarV,toolbarExceptV);
				dialog.setVisible(true);
				initDictToolbar();
			}

			if (evt.getSource() == searchIconVisibilityButton) {
				// The popup is built by SpecUtil.getIconNonVisibilityMenu from searchToolbarV and
				// the excluded buttons. It receives SEARCH_DICT_ICON_VISIBILITY and the help
				// button with its label.
				JPopupMenu popupMenu = SpecUtil.getIconNonVisibilityMenu(this,SEARCH_DICT_ICON_VISIBILITY,searchToolbarV,toolbarExceptV,ICON_PREFIX, searchHelpButton, MyUtil.fordit("Help"));
				popupMenu.show(searchIconVisibilityButton.getParent(),searchIconVisibilityButton.getX(),searchIconVisibilityButton.getY()+searchIconVisibilityButton.getHeight());
			}


			// Same as the search variant, but for the text-area toolbar list toolbarV.
			if (evt.getActionCommand().equals(DICT_ICON_VISIBILITY)) {
				MyIconVisibilityEditDialog dialog = new MyIconVisibilityEditDialog(this,ICON_PREFIX,toolbarV,toolbarExceptV);
				dialog.setVisible(true);
				initDictToolbar();
			}

			if (evt.getSource() == iconVisibilityButton) {
				JPopupMenu popupMenu = SpecUtil.getIconNonVisibilityMenu(this,DICT_ICON_VISIBILITY,toolbarV,toolbarExceptV,ICON_PREFIX,null,null);
				popupMenu.show(iconVisibilityButton.getParent(),iconVisibilityButton.getX(),iconVisibilityButton.getY()+iconVisibilityButton.getHeight());
			}
		} catch (Throwable e) {
			try {
				MyUtil.msgError(e);
			} catch (Throwable ex) {
				MyUtil.errorLog(ex);
			}
		}


	}





	/**
	 * Shows the list and selects the row for item_id in the selected dictionary, which is cast to
	 * MyDictDbSQL. The row index comes from convertItemIdToIndex. The selection change reaches
	 * DictListListSelectionListener, which renders the entry.
	 */
	public void onMyNoteAddListener(int item_id) {
		
		searchResultListScrollPane.setViewportView(searchResultList);
		try {
			MyDictDbSQL dict = (MyDictDbSQL)getSelectedDict();
			int index = dict.convertItemIdToIndex(item_id);
			searchResultList.setSelectedIndex(index);
			searchResultList.ensureIndexIsVisible(index);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}




	/**
	 * Tabbed pane whose context menu is built by this panel. The menu items send their commands to
	 * the enclosing MyDictPanel.
	 */
	public class MyDictTabbedPane extends MyTabbedPane {

		public MyDictTabbedPane(int tabPlacement) {
			super(tabPlacement);

		}

		/**
		 * Rebuilds the inherited popupMenu on each request. An information item is added when a
		 * tab is selected, and the simple and note variants stop there. Otherwise the menu adds a
		 * turn-off item for the current dictionary, a database visibility item handled by
		 * BibleUtil.zalmeLin, a Select submenu of every visible dictionary code, and the settings
		 * submenu from dictPaneSettingsMenu.
		 */
		public void createDefaultPopupMenu(MouseEvent e) {
			try {
				popupMenu = new JPopupMenu();

				String type = null;
				MyTabbedPanePanel panel = getSelectedTabbedPanel();
				if (panel != null) {
					type = panel.type;
				}

				if (type != null) {
					MyMenuItem jMenuItem = new MyMenuItem();
					jMenuItem.setText(MyUtil.fordit("Information about selected dictionary")+" ("+type+")");
					jMenuItem.addActionListener(MyDictPanel.this);
					jMenuItem.setActionCommand(DICT_INFORMATION);
					popupMenu.add(jMenuItem);
				}

				if (
						(isSimple) ||
						(isNote)
					) {

					return; 
				}

				popupMenu.add(new JPopupMenu.Separator());

				if (type != null) {
					MyMenuItem jMenuItem = new MyMenuItem();
					jMenuItem.setText(MyUtil.fordit("Turn off")+" ("+type+")");
					jMenuItem.setActionCommand(DICT_VISIBLE_OFF);
					jMenuItem.addActionListener(MyDictPanel.this);
					jMenuItem.tag1 = getSelectedDictType();
					popupMenu.add(jMenuItem);
				}



				MyMenuItem jMenuItem = new MyMenuItem();
				jMenuItem.setText(MyUtil.fordit("Visibility of databases"));
				jMenuItem.setActionCommand("DICT_DATABASE_VISIBLE");
				jMenuItem.addActionListener(BibleUtil.zalmeLin);
				popupMenu.add(jMenuItem);



				JMenu jMenu = new JMenu();
				jMenu.setText(MyUtil.fordit("Select"));
				popupMenu.add(jMenu);

				// The Select submenu lists codes in MyDbUtil order and includes only entries whose
				// dictVisibleV flag is true. Each item's tag1 carries the code for SELECT_DICT.
				for (int i=0; i<MyDbUtil.dictCodeV.size(); i++) {
					if ((Boolean)MyDbUtil.dictVisibleV.get(i)) {
						String value = (String)MyDbUtil.dictCodeV.get(i);
						jMenuItem = new MyMenuItem();
						jMenuItem.tag1 = (String)MyDbUtil.dictCodeV.get(i);
						jMenuItem.setText(value);
						jMenuItem.setActionCommand(SELECT_DICT);
						jMenuItem.addActionListener(MyDictPanel.this);
						jMenu.add(jMenuItem);
					}
				}

		   
				popupMenu.add(new JPopupMenu.Separator());

		   
				jMenu = BibleUtil.zalmeLin.dictPaneSettingsMenu(getSelectedDict());
				popupMenu.add(jMenu);


			
			} catch (Throwable ex) {
				MyUtil.msgError(ex);
			}

		}
	}

}
