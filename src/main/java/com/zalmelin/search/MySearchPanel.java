/*
 * Builds a Swing panel with a search field, a result list with its own toolbar, and a progress
 * area, and runs Bible or dictionary searches on a background thread. The constructor flags
 * (Bible, analyzer, note, simple) choose the prompts, button kinds, history tree and how result
 * rows are shown. Subclasses supply what a result click does through doResultClick. A search goes
 * from the start button or Enter through actionPerformed to doSearching, which picks the
 * databases, may jump to a typed verse reference, and may ask for a language; doSearching2 then
 * records the query and starts SearchThread. The thread searches each database, merges the rows
 * into one data store, and posts initResults back to the event thread. The searchThread field is
 * the shared handle that blocks a second concurrent search and that stopProcess flags to stop.
 */
package com.zalmelin.search;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbFile;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDbWord;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBibleSearchFilterDialog;
import com.zalmelin.dialogs.MyCopyDialog;
import com.zalmelin.dialogs.MyIconVisibilityEditDialog;
import com.zalmelin.dialogs.MySearchHelpDialog;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.dialogs.MySearchParameterDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.history.MyHistory;
import com.zalmelin.mp3.MyAudioBibleObject;
import com.zalmelin.mp3.MyMp3ChooserDialog;
import com.zalmelin.mp3.MyMp3Play;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDataStoreListModel;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.uiutil.MyList;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolTip;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyCalcException;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyPropertiesTree;
import com.zalmelin.util.MyReturn;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

/**
 * All buttons and menu items report to actionPerformed, which matches each one by its source or
 * its action command string. The autocomplete interface lets the search field ask this panel for
 * word and operator hints while the user types.
 */
public class MySearchPanel extends JPanel implements ActionListener, MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {

    /**
     * Sibling panels (Bible, dictionary, note, analyzer, reader). The search reads the selected
     * databases from them and switches to one of them after a search finishes.
     */
    public MyPanels myPanels;

    public MySearchTextField searchTextField;

    /**
     * Holds charConvertingMode, which setCharConvertingMode writes and the character converting
     * button cycles through "", "GREEK" and "HEBREW".
     */
    public MySearchTextDocument searchTextDocument;

    public MyToolBarButton searchHistoryDropDownButton;
    public MyToolBarButton searchHelpButton;
    public MyToolBarButton charConvertingModeButton;
    public MyToolBarButton startSearchButton;

    /**
     * Calls doSearching with withLangFilter true, so the search goes through languageChooser and
     * can span every loaded database of a chosen language.
     */
    public MyToolBarButton startSearchAllButton;
    
    public MyList searchResultList;
    public JScrollPane searchResultListScrollPane;
    /**
     * Holds either a data store of result rows or a database. Bible rows carry BOOK, CHAPTER,
     * VERSE, ROWID and BIBLETYPE columns, which the tooltip, the reading queue and the Bible panel
     * display read back.
     */
    public MyDataStoreListModel searchResultListModel;

    public JPanel search2Panel;

    public MyToolBarButton progressStopButton;
    /**
     * The progress panel, with its bar, stop button and this label, is shown by doSearching2
     * before the thread starts. It is hidden when results are posted or when stopProcess runs.
     */
    public JLabel progressInfoTextView;
    public JPanel progressPanel;
    public JProgressBar progressBar;

    public JPanel searchResultPanel;

    public JPanel searchToolbarPanel1;
    public JToolBar listToolBar;
    public MyToolBarButton searchResultPrevButton;
    public MyToolBarButton searchResultNextButton;
    public MyToolBarButton searchCopyResultsButton;
    public MyToolBarButton searchAddResultsToBookmarkButton;
    public MyToolBarButton searchDisplayResultsInBiblePanelButton;
    public MyToolBarButton bibleClearResultsButton;
    public MyToolBarButton searchReadingStartButton;
    public MyToolBarButton searchParametersButton;
    public MyToolBarButton searchSearchAnalyzerButton;
    public MyToolBarButton searchAddToResultListButton;
    public MyToolBarButton deleteRowButton;
    /**
     * Excluded from toolbar visibility customization, because initListToolbar puts it into
     * toolbarExceptV and skips it when it collects listToolbarV.
     */
    public JLabel searchResultCountLabel;
    public MyToolBarButton dictClearResultsButton;
    public MyToolBarButton iconVisibilityButton;
    public MyToolBarButton searchIconVisibilityButton;
    public MyToolBarButton listIconVisibilityButton;
    /**
     * Skipped when initListToolbar collects the toolbar components, so the user cannot hide it.
     */
    public JToolBar.Separator searchResultsSep;
    public MyToolBarButton bibleGoToBiblePanelVerseButton;
    
    SearchResultListMouseListener searchResultListMouseListener = new SearchResultListMouseListener();

    /**
     * Recent query lists for Bible and dictionary searches. They are configured in the constructor
     * to hold at most 15 unsorted items in reverse order, are written by doSearching2, and are
     * read for the history popup.
     */
    MyPropertiesTree bibleSearchHistroryTree;
    MyPropertiesTree dictSearchHistoryTree;
    /**
     * Property keys that name the two history trees in the system properties. They are spelled as
     * they stand and must match the keys of the stored data.
     */
    public static final String SEARCHBIBLEHISTOTY = "SEARCHBIBLEHISTOTY";
    public static final String SEARCHDICTHISTOTY = "SEARCHDICTHISTOTY";

    /**
     * Action command strings. actionPerformed compares them with equals, so a menu item or
     * synthetic ActionEvent carrying one of them runs the same branch as its button.
     */
    public static final String SEARCH_HISTORY  = "SEARCH_HISTORY";
    public static final String SEARCH_HISTORY_TEXT  = "SEARCH_HISTORY_TEXT";
    public static final String BIBLE_SEARCH_HISTORY  = "BIBLE_SEARCH_HISTORY";
    public static final String SEARCH_COPYVERSES  = "SEARCH_COPYVERSES";
    public static final String DO_SEARCHING  = "DO_SEARCHING";
    public static final String SEARCH_PARAMETERS  = "SEARCH_PARAMETERS";

    /**
     * Set by SearchThread after every run that is not stopped, and null after a failed search. The
     * copy dialog and the Bible panel display read it.
     */
    public MySearching lastSearching;
    /**
     * Mode flags fixed by the constructor. Most branches test isBibleSearch ||
     * isBibleSearchAnalyzer to choose Bible handling over dictionary handling.
     */
    public boolean isBibleSearch;
    public boolean isBibleSearchAnalyzer;
    public boolean isSimple;
    public boolean isNote;

    /**
     * Toggled by the bubble button or set by the ON/OFF commands. The result list tooltip reads it
     * at hover time and inverts it while a modifier key is held.
     */
    public boolean displaySearchBubble = true;
    public MyToolBarButton searchBubbleOnOffButton;
    public static final String DISPLAY_SEARCH_BUBBLE  = "DISPLAY_SEARCH_BUBBLE";
    public static final String DISPLAY_SEARCH_BUBBLE_ON  = "DISPLAY_SEARCH_BUBBLE_ON";
    public static final String DISPLAY_SEARCH_BUBBLE_OFF  = "DISPLAY_SEARCH_BUBBLE_OFF";

    /**
     * The panel's lasting search parameters. Both parameter dialogs edit a clone and copy it back
     * with fill only on confirmation, so cancelling leaves this object unchanged.
     */
    MySearchParam searchParam = new MySearchParam();

    public static final String SEARCH_RESULT_PREV  = "SEARCH_RESULT_PREV";
    public static final String SEARCH_RESULT_NEXT  = "SEARCH_RESULT_NEXT";
    public static final String SEARCH_BOOKMARK_RESULTS  = "SEARCH_BOOKMARK_RESULTS";
    public static final String SEARCH_ADD_LIST_TO_BOOKMARK_CATEGORY  = "SEARCH_ADD_LIST_TO_BOOKMARK_CATEGORY";
    public static final String SEARCH_DISPLAY_RESULTS_IN_BIBLE_PANEL  = "SEARCH_DISPLAY_RESULTS_IN_BIBLE_PANEL";
    public static final String BIBLE_CLEAR_RESULTS  = "BIBLE_CLEAR_RESULTS";

    public static final String SEARCH_HELP  = "SEARCH_HELP";
    public static final String CHAR_CONVERTING_MODE  = "CHAR_CONVERTING_MODE";
    public static final String SEARCH_SEARCH_ANALYZER  = "SEARCH_SEARCH_ANALYZER";
    public static final String SEARCH_START  = "SEARCH_START";
    public static final String SEARCH_START_ALL  = "SEARCH_START_ALL";
    public static final String SEARCH_READING_START  = "SEARCH_READING_START";
    public static final String SEARCH_ADD_TO_RESULT_LIST  = "SEARCH_ADD_TO_RESULT_LIST";
    public static final String DICT_CLEAR_RESULTS  = "DICT_CLEAR_RESULTS";

    public static final String LIST_ICON_VISIBILITY  = "LIST_ICON_VISIBILITY";

    public static final String SEARCH_GO_TO_VERSE  = "SEARCH_GO_TO_VERSE";
    
    public static final String SEARCH_DELETE_ROW  = "SEARCH_DELETE_ROW";

    /**
     * One constraints object shared by every GridBag layout in the constructor. Each layout resets
     * it with MyUtil.gbcInit first, because values such as gridwidth set for an earlier panel
     * would otherwise carry over.
     */
    public GridBagConstraints gbc;
    
    public MySearchHelpDialog searchHelpDialog;

    /**
     * Static, so all search panels share them. The first constructor that finds them null creates
     * them, and SearchThread adds the parameters of each finished search to them.
     */
    public static MyHistory bibleSearchHistory;
    public static MyHistory dictSearchHistory;

    TitledBorder searchResultPanelTitledBorder;
    
    /**
     * Non-null while a search runs. doSearching refuses to start another until it is cleared,
     * either by stopProcess or by the thread's finally block, which clears it only when it still
     * points to that same thread.
     */
    SearchThread searchThread;
    
    /**
     * Command of the language popup items. Each item carries a MyReturn in tag1 holding the
     * filter, the databases, the keys and the parameters.
     */
    private final String LANGUAGE_CHOOSER = "LANGUAGE_CHOOSER";
    
    /**
     * Set only for the three subclasses checked in the constructor. For any other class it stays
     * null, and initListToolbar then skips the saved visibility settings.
     */
    public String ICON_PREFIX;
    
    /**
     * toolbarExceptV holds the components the user cannot hide. listToolbarV is a snapshot of the
     * list toolbar that the visibility dialog and menu edit.
     */
    public MyVector toolbarExceptV;
    public MyVector listToolbarV;
    
    /**
     * Builds and lays out the child panels but adds none of them to this panel itself. Fails with
     * Throwable when a component or database call fails, except for the history setup, whose
     * errors are only reported.
     */
    public MySearchPanel(MyPanels myPanels_,
                         boolean isBibleSearch,
                         boolean isSimple,
                         boolean isNote,
                         boolean isBibleSearchAnalyzer)throws Throwable{
        myPanels = myPanels_;
        this.isBibleSearch = isBibleSearch;
        this.isBibleSearchAnalyzer = isBibleSearchAnalyzer;
        this.isSimple = isSimple;
        this.isNote = isNote;

        // instanceof tests the runtime class, so this works inside the superclass constructor and
        // gives each listed subclass its own icon property prefix.
        if(this instanceof MyBibleSearchPanel)
        	ICON_PREFIX = "ICON_BIBLESEARCHPANEL_";
        else if(this instanceof MySearchAnalyzerPanel)
        	ICON_PREFIX = "ICON_SEARCHANALYZERPANEL_";
        else if(this instanceof MyBookmarkPanel)
        	ICON_PREFIX = "ICON_BOOKMARKPANEL_";

        // The history field is assigned before readXML runs. If reading fails, an unread history
        // stays in the static field and later constructors do not retry.
        if(bibleSearchHistory == null) {
            try{
                bibleSearchHistory = new MyHistory(3);
                bibleSearchHistory.readXML();
            }catch(Throwable e){
                MyUtil.msgError(e);
            }
        }
        if(dictSearchHistory == null) {
            try{
                dictSearchHistory = new MyHistory(4);
                dictSearchHistory.readXML();
            }catch(Throwable e){
                MyUtil.msgError(e);
            }
        }

        // The panel itself takes no focus, so keyboard focus lands on the search field or the
        // result list.
        this.setFocusable(false);
        gbc = new GridBagConstraints();

        // Base size for the search field font, which is set two points larger below.
        int generalSize = MyUtil.getGeneralFontSizeAsInt();
        
        searchResultPrevButton = new MyToolBarButton(MyUtil.fordit("Find previous"), MyUtil.getFindPrevIcon(), SEARCH_RESULT_PREV);
        searchResultPrevButton.addActionListener(this);
        searchResultPrevButton.setEnabled(false);

        searchResultNextButton = new MyToolBarButton(MyUtil.fordit("Find next"), MyUtil.getFindNextIcon(), SEARCH_RESULT_NEXT);
        searchResultNextButton.addActionListener(this);
        searchResultNextButton.setEnabled(false);

        searchCopyResultsButton = new MyToolBarButton(MyUtil.fordit("Copy search results"), MyUtil.getCopyAllIcon(), SEARCH_COPYVERSES);
        searchCopyResultsButton.addActionListener(this);
        searchCopyResultsButton.setEnabled(false);

        searchAddResultsToBookmarkButton = new MyToolBarButton(MyUtil.fordit("Add search results to verse list"), SpecUtil.getBookmarkNewIcon(), SEARCH_BOOKMARK_RESULTS);
        searchAddResultsToBookmarkButton.addActionListener(this);
        searchAddResultsToBookmarkButton.setEnabled(false);

        // The "Shareware" suffix in this tooltip matters, because searchDisplayResultsInBiblePanel
        // passes the tooltip text to sharewareEnableCheck.
        searchDisplayResultsInBiblePanelButton = new MyToolBarButton(MyUtil.fordit("Display search results in Bible panel") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getOneChapterFindIcon(), SEARCH_DISPLAY_RESULTS_IN_BIBLE_PANEL);
        searchDisplayResultsInBiblePanelButton.addActionListener(this);
        searchDisplayResultsInBiblePanelButton.setEnabled(false);

        searchReadingStartButton = new MyToolBarButton(MyUtil.fordit("Start reading") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getReadingStartIcon(), SEARCH_READING_START);
        searchReadingStartButton.addActionListener(this);
        // The reading button is hidden when no audio Bibles are loaded, since reading needs one.
        if(MyDbUtil.audioBibleV.size() == 0)
            searchReadingStartButton.setVisible(false);

        searchSearchAnalyzerButton = new MyToolBarButton(MyUtil.fordit("Search analyzer") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getSearchAnalyzerIcon(), SEARCH_SEARCH_ANALYZER);
        searchSearchAnalyzerButton.addActionListener(this);
        searchSearchAnalyzerButton.setEnabled(false);

        searchAddToResultListButton = new MyToolBarButton(MyUtil.fordit("Add to result list") + "/" + MyUtil.fordit("Delete") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getFilterIcon(), SEARCH_ADD_TO_RESULT_LIST);
        searchAddToResultListButton.addActionListener(this);

        bibleClearResultsButton = new MyToolBarButton(MyUtil.fordit("Clear results"), SpecUtil.getCancelIcon(), BIBLE_CLEAR_RESULTS);
        bibleClearResultsButton.addActionListener(this);
        bibleClearResultsButton.setEnabled(false);

        dictClearResultsButton = new MyToolBarButton(MyUtil.fordit("Clear results"), SpecUtil.getCancelIcon(), DICT_CLEAR_RESULTS);
        dictClearResultsButton.addActionListener(this);

        // These three customize buttons get no action command. actionPerformed recognises
        // listIconVisibilityButton only by comparing the event source.
        iconVisibilityButton = new MyToolBarButton(MyUtil.fordit("Customize toolbar"), SpecUtil.getOtherIcon());
        iconVisibilityButton.addActionListener(this);
        searchIconVisibilityButton = new MyToolBarButton(MyUtil.fordit("Customize toolbar"), SpecUtil.getOtherIcon());
        searchIconVisibilityButton.addActionListener(this);
        listIconVisibilityButton = new MyToolBarButton(MyUtil.fordit("Customize toolbar"), SpecUtil.getOtherIcon());
        listIconVisibilityButton.addActionListener(this);

        deleteRowButton = new MyToolBarButton(MyUtil.fordit("Delete"), SpecUtil.getDeleteIcon(), SEARCH_DELETE_ROW);
        deleteRowButton.addActionListener(this);

        searchBubbleOnOffButton = new  MyToolBarButton(MyUtil.fordit("Turn on/off bubble help displaying"), SpecUtil.getBubbleOnIcon(), DISPLAY_SEARCH_BUBBLE);
        searchBubbleOnOffButton.addActionListener(this);

        bibleGoToBiblePanelVerseButton = new  MyToolBarButton(MyUtil.fordit("Go to verse in the main panel"), SpecUtil.getGoBiblePanelIcon(), SEARCH_GO_TO_VERSE);
        bibleGoToBiblePanelVerseButton.addActionListener(this);

        searchResultPrevButton.initBorder();
        searchResultNextButton.initBorder();

        searchSearchAnalyzerButton.initBorder();
        searchCopyResultsButton.initBorder();
        searchAddResultsToBookmarkButton.initBorder();
        searchDisplayResultsInBiblePanelButton.initBorder();
        searchReadingStartButton.initBorder();
        searchAddToResultListButton.initBorder();
        bibleClearResultsButton.initBorder();
        searchBubbleOnOffButton.initBorder();

        // Bold label for the hit count. fillSearchResultCountLabel fills it from the model size.
        searchResultCountLabel = new JLabel("");
        searchResultCountLabel.setFont(MyUtil.getFont(searchResultCountLabel.getFont(), "", "BOLD", 0));

        searchResultsSep = new MyToolbarSeparator("SEPARATOR_SEARCH_SEP");

        // Holds only the previous and next buttons at this point. initListToolbar later snapshots
        // whatever components the toolbar holds.
        listToolBar = new JToolBar();
        listToolBar.setFloatable(false);

        listToolBar.add(searchResultPrevButton);
        listToolBar.add(searchResultNextButton);

        // One grid row with horizontal fill, so the toolbar stretches across the result panel.
        searchToolbarPanel1 = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        searchToolbarPanel1.add(listToolBar, gbc);
        // Resets fill on the shared constraints so the next component added does not stretch by
        // accident.
        gbc.fill = GridBagConstraints.NONE;

        searchTextDocument = new MySearchTextDocument();
        // Ten columns wide. installAutoComplete with this panel makes
        // onMyTextComponentAutoCompleteFilterListener the source of the hint popup.
        searchTextField = new MySearchTextField(searchTextDocument, 10);
        searchTextField.installAutoComplete(this, null);

        // Uses the preferred width or 50 px, whichever is larger, as both preferred and minimum
        // size, so the GridBag layout cannot squeeze the field below it.
        Dimension searchTextFieldDimension = new Dimension(Math.max(searchTextField.getPreferredSize().width, 50), searchTextField.getPreferredSize().height);
        searchTextField.setPreferredSize(searchTextFieldDimension);
        searchTextField.setMinimumSize(searchTextFieldDimension);
        searchTextField.setFont(MyUtil.getFont(searchTextField.getFont(), "", null, generalSize + 2));
        searchTextField.setToolTipText("<html><body>" + MyUtil.fordit("Search") + " (Alt+F)" + "</body></html>");

        String segeds;

        // Precedence decides the prompt: Bible search first, then analyzer, then note, and any
        // other panel gets the dictionary prompt.
        if(isBibleSearch)
            searchTextField.setMyPrompt(MyUtil.fordit("Search in Bible") + "...");
        else if(isBibleSearchAnalyzer)
            searchTextField.setMyPrompt(MyUtil.fordit("Search in Bible") + ",  " + MyUtil.fordit("Search analyzer") + "...");
        else if (isNote) {
            searchTextField.setMyPrompt(MyUtil.fordit("Look up") + "...");
        }
        else
            searchTextField.setMyPrompt(MyUtil.fordit("Look up") + " / " + MyUtil.fordit("Search in dictionary") + "...");

        // Handles Enter to start a search, Up and Down to move through the results, and modified
        // Down to open the history.
        searchTextField.addKeyListener(new SearchTextFieldKeyListener());

        // Opens the recent query popup. languageChooser also uses this button's position to place
        // its popup.
        searchHistoryDropDownButton = new MyToolBarButton(MyUtil.fordit("Search history"), MyUtil.getDropDownIcon(), SEARCH_HISTORY);
        searchHistoryDropDownButton.addActionListener(this);
        searchHistoryDropDownButton.initBorder();

        searchHelpButton = new MyToolBarButton(MyUtil.fordit("Help"), SpecUtil.getSearchHelpIcon(), SEARCH_HELP);
        searchHelpButton.addActionListener(this);

        // Builds the search help tooltip as HTML. The Hungarian UI language gets examples with
        // Hungarian operator words and every other language gets the English ones. Each example is
        // a bold query line followed by an explanation indented with &nbsp;. The angle brackets of
        // the verse distance operator are written as &lt; and &gt; so HTML shows them as text.
        segeds = "";
        if(MyLanguageUtil.getCurLanguageCode().equals("hu")){
	        segeds += "Keresés ablak"+ "<br>";
	        segeds += "<br>";
	        segeds += "<br><u>" + "Példák:" +  "</u><br>";
	        segeds += "<b>Dávid</b><br>";

			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Tartalmazza a" + " \"Dávid\" " + "szót" + "<br>";
	        segeds += "<b>Dávid Jonathán</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Tartalmazza mind a" + " \"Dávid\" " + "mind a" + " \"Jonathán\" " + "szavakat akárhol is szerepeljen a versen belül bármely sorrendben" + "<br>";
	        
	        segeds += "<b>Dávid VAGY Jonathán</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Tartalmazza vagy a" + " \"Dávid\" " + "vagy a" + " \"Jonathán\" " + "szavakat, legalább az egyiket" + "<br>";
	        segeds += "<b>Jonathán NEM Dávid</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Tartalmazza a" + " \"Jonathán\" " + "szót" + ", de ne tartalmazza a" + " \"Dávid\" " + "szót" + "<br>";

	        segeds += "<b>Dávid &lt;VERS 5&gt;ÉS Jonathán</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "\"Dávid\" ÉS \"Jonathán\" szavakat 5 versen belül" + "<br>";
	        segeds += "<b>Jonathán &lt;VERS 5&gt;ÉS NEM Dávid</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "\"Jonathán\" szót, de a" + " \"Dávid\" " + "szó ne szerepeljen 5 versen belül" + "<br>";

			segeds += "<b>(Dávid VAGY Jonathán) Saul</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Vagy a" + " \"Dávid\"" + " vagy a" + " \"Jonathán\"" + " szavakat, de még a" + " \"Saul\"" + " szót is ugyanabban a versben" + "<br>";
			segeds += "<b>(Dávid &lt;VERS 2&gt;ÉS Jonathán) OR (Dávid &lt;VERS 5&gt;ÉS Saul)</b><br>";
			segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "\"Dávid\" és \"Jonathán\" szavakat 2 versen belül vagy a \"Dávid\" és \"Saul\" szavakat 5 versen belül" + "<br>";

        } else {
        	// The English examples cover a single word, implicit AND, OR, NOT, the verse distance
        	// operator with and without NOT, and parenthesised groups.
        	segeds += "Search window" + "<br>";
            segeds += "<br>";
            segeds += "<br><u>" + "Examples:" + "</u><br>";
            segeds += "<b>David</b><br>";

            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Containing the word" + " \"David\"<br>";
            segeds += "<b>David Jonathan</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Containing both" + " \"David\" " + "AND" + " \"Jonathan\" " + "anywhere in the verse in any order" + "<br>";

            segeds += "<b>David OR Jonathan</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Containing either" + " \"David\" " + "OR" + " \"Jonathan\"" + "<br>";
            segeds += "<b>Jonathan NOT David</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "The word" + " \"Jonathan\" " + "but NOT" + " the word" + " \"David\"" + "<br>";

            segeds += "<b>David &lt;VERSE 5&gt;AND Jonathan</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "\"David\" AND \"Jonathan\" within 5 verses of each other" + "<br>";
            segeds += "<b>Jonathan &lt;VERSE 5&gt;AND NOT David</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "The word" + " \"Jonathan\" " + "but NOT" + " the word" + " \"David\" within 5 verses" + "<br>";

            segeds += "<b>(David OR Jonathan) Saul</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "Either" + " \"David\"" + " OR" + " \"Jonathan\"" + " AND" + " \"Saul\" in the same verse" + "<br>";

            segeds += "<b>(David &lt;VERSE 2>AND Jonathan) OR (David &lt;VERSE 5&gt;AND Saul)</b><br>";
            segeds += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + "\"David\" AND \"Jonathan\" within 2 verses OR \"David\" AND \"Saul\" within 5 verses" + "<br>";
            
        }

        // Wrapping the text in html and body makes Swing render the tags in the tooltip.
        searchHelpButton.setToolTipText("<html><body>" + segeds + "</body></html>");
        searchHelpButton.initBorder();

        // Starts with the Latin icon. setCharConvertingMode later changes the icon to match the
        // document mode.
        charConvertingModeButton = new MyToolBarButton(MyUtil.fordit("Character converting mode"), SpecUtil.getCharLatinIcon(), CHAR_CONVERTING_MODE);
        charConvertingModeButton.addActionListener(this);
        charConvertingModeButton.initBorder();

        searchParametersButton = new MyToolBarButton(MyUtil.fordit("Search") + "/" + MyUtil.fordit("Parameters") + " \n(" + MyUtil.fordit("Shareware"), SpecUtil.getSettingsIcon(), SEARCH_PARAMETERS);
        searchParametersButton.addActionListener(this);

        // The code item is set to unsorted, newest first and at most 15 entries, and is added at
        // the root. refreshFromLastUsedProperties then loads the saved queries. A failure is
        // reported but still lets the panel be built, leaving the history empty.
        try{
            bibleSearchHistroryTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(), SEARCHBIBLEHISTOTY);
            MyPropertiesTree.Code findBibleCode;
            findBibleCode = bibleSearchHistroryTree.new Code(SEARCHBIBLEHISTOTY, true);
            findBibleCode.sortedItems = false;
            findBibleCode.reverseOrderItems = true;
            findBibleCode.maxItems = 15;
            bibleSearchHistroryTree.addCode(null, findBibleCode);

            bibleSearchHistroryTree.refreshFromLastUsedProperties();
        }catch(Throwable e){
            MyUtil.msgError(e);
        }

        try{
            dictSearchHistoryTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(), SEARCHDICTHISTOTY);
            MyPropertiesTree.Code findDictCode;
            findDictCode = dictSearchHistoryTree.new Code(SEARCHDICTHISTOTY, true);
            findDictCode.sortedItems = false;
            findDictCode.reverseOrderItems = true;
            findDictCode.maxItems = 15;
            dictSearchHistoryTree.addCode(null, findDictCode);

            dictSearchHistoryTree.refreshFromLastUsedProperties();
        }catch(Throwable e){
            MyUtil.msgError(e);
        }

        // Dictionary panels get a dictionary search button and the other panels a Bible search
        // button. Both are built with the SEARCH_START command at first.
        if(!isBibleSearch && !isBibleSearchAnalyzer)
            startSearchButton = new MyToolBarButton(MyUtil.fordit("Search in dictionary") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getDictSearchIcon(), SEARCH_START);
        else
            startSearchButton = new MyToolBarButton(MyUtil.fordit("Search in Bible"), SpecUtil.getBibleSearchIcon(), SEARCH_START);
        // Replaces the SEARCH_START command, so button clicks and doClick from Enter arrive in
        // actionPerformed as DO_SEARCHING.
        startSearchButton.setActionCommand(DO_SEARCHING);
        startSearchButton.addActionListener(this);

        if(!isBibleSearch && !isBibleSearchAnalyzer)
            startSearchAllButton = new MyToolBarButton(MyUtil.fordit("Search in all dictionaries") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getDictSearchAllIcon(), SEARCH_START_ALL);
        else
            startSearchAllButton = new MyToolBarButton(MyUtil.fordit("Search in all Bibles") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getBibleSearchAllIcon(), SEARCH_START_ALL);
            
        startSearchAllButton.addActionListener(this);
        
        // Indeterminate, because the thread does not report how many rows or databases are left.
        progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);

        // No action command, so actionPerformed matches the stop button only by its source and
        // calls stopProcess.
        progressStopButton = new MyToolBarButton(MyUtil.fordit("Stop"), SpecUtil.getCancelIcon());
        progressStopButton.addActionListener(this);

        progressInfoTextView = new JLabel("");

        // Row 0 holds the stretching bar and the stop button at its right. Row 1 holds the info
        // label spanning both columns.
        progressPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        progressPanel.add(progressBar, gbc);

        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        progressPanel.add(progressStopButton, gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        // gridwidth 2 stays on the shared constraints until the next gbcInit resets it.
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        progressPanel.add(progressInfoTextView, gbc);

        progressPanel.setVisible(false);

        boolean isBibleList = isBibleSearch || isBibleSearchAnalyzer;
        // Bible panels and the analyzer create the model in Bible mode. initResults later
        // overwrites isBible from each search.
        searchResultListModel = new MyDataStoreListModel(null, isBibleList);

        // An anonymous list subclass that builds an HTML tooltip for the row under the mouse. It
        // reads either the verse and commentary or the formatted dictionary entry.
        searchResultList = new MyList(searchResultListModel){
                @Override
                    public String getToolTipText(MouseEvent event) {
                    try{

                        // Example: with the bubble on and Ctrl held, lehet becomes false and no
                        // tooltip appears. With the bubble off and Shift held, the tooltip
                        // appears.
                        boolean lehet = displaySearchBubble;

                        // A held Shift, Ctrl or Alt key inverts the bubble setting
                        int lastKeyModifiers = BibleUtil.zalmeLin.myFocusManager.lastKeyModifiers;
                        // The modifiers come from the application focus manager's last key event,
                        // not from this mouse event.
                        if(((lastKeyModifiers & InputEvent.SHIFT_MASK) != 0) ||
                           ((lastKeyModifiers & InputEvent.CTRL_MASK) != 0) ||
                           ((lastKeyModifiers & InputEvent.ALT_MASK) != 0))
                            lehet = !lehet;

                        if(!lehet)
                            return null;

                        Point p = event.getPoint();
                        // Returns null when locationToIndex gives -1, so no tooltip is shown.
                        int index = locationToIndex(p);
                        String str = null;
                        if(index == -1)
                            return str;

                        if(MySearchPanel.this.isBibleSearch || MySearchPanel.this.isBibleSearchAnalyzer){
                            str = "";

                            int book = searchResultListModel.getDataStore().getIntegerValueAt(index, "BOOK");
                            int chapter = searchResultListModel.getDataStore().getIntegerValueAt(index, "CHAPTER");
                            int verse = searchResultListModel.getDataStore().getIntegerValueAt(index, "VERSE");
                            // Read as an Integer because the ROWID cell may be null. The verse's
                            // row is then looked up from book, chapter and verse.
                            Integer rowID = searchResultListModel.getDataStore().getIntegerValueAt(index, "ROWID");

                            String bibleType = searchResultListModel.getDataStore().getStringValueAt(index, "BIBLETYPE");
                            // SearchThread clears BIBLETYPE after a single Bible search, so the
                            // lookup finds no Bible and the selected Bible of the main panel is
                            // used.
                            MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
                            if(bible == null)
                                bible = myPanels.myBiblePanel.getSelectedBible();
                            if(bible != null){

                                if(rowID == null)
                                    rowID = bible.searchStartRowID(book, chapter, verse);

                                try{
                                    // A registered module shows the book reference and the full
                                    // verse text. An unregistered one shows only the reference,
                                    // the module code and "Unregistered".
                                    if(MyRegUtil.myReg.isAvailable(bible.getSharewareType())){
                                        str = MyBookUtil.getBookName(book, chapter, verse) + " " + bible.getDbItemDescription(rowID);
                                    }else{
                                        str = MyBookUtil.getBookName(book, chapter, verse) + "  " + bible.getModuleCode() + "  " + MyUtil.fordit("Unregistered");
                                    }
                                }catch(Throwable e){}

                                // Appends the MyCommentary entry for the same verse when that
                                // module is loaded. An item id of -1 means the verse has no entry.
                                MyDictDbSQL dict = (MyDictDbSQL)MyDbUtil.getDictDb("MyCommentary");
                                if(dict != null){
                                    int item_id = dict.getCommentaryItemId(book, chapter, verse, -1);
                                    if(item_id != -1){
                                        MyDbItem myDbItem = dict.getDbItem(item_id);
                                        str += "<br><br><b>MyCommentary:</b><br><br>";
                                        str += myDbItem.getDbItemDescription();
                                    }
                                }

                                str = "<html><body>" + str + "</body></html>";
                            }
                        }else{
                            str = null;
                            
                            int rowID = -1;
                            String dictType = null;

                            // Rows of a search across several dictionaries carry ROWID and
                            // DICTTYPE columns, filled by SearchThread. When the model holds a
                            // database instead, the index is converted to an id and the module
                            // code is taken from that database, overriding the values from the
                            // columns.
                            if((searchResultListModel.getDataStore() != null) && 
                                    searchResultListModel.getDataStore().isColumnExist("ROWID") &&
                                    searchResultListModel.getDataStore().isColumnExist("DICTTYPE")){
                                rowID = searchResultListModel.getDataStore().getIntegerValueAt(index, "ROWID");
                                dictType = searchResultListModel.getDataStore().getStringValueAt(index, "DICTTYPE");
                            }

                            if(searchResultListModel.getDb() != null){
                            	rowID = searchResultListModel.getDb().convertItemIndexToId(index);
                                dictType = searchResultListModel.getDb().getDbModuleCode();
                            }

                            // No tooltip unless both a row id and a dictionary code were found.
                            if((rowID != -1) && !MyUtil.isEmpty(dictType)) {
                                str = rowID + "";
                                try{
                                    MyDictDb dict = MyDbUtil.getDictDb(dictType);
                                    if(dict != null){
                                        // Formats the entry into the HTML buffer htmlSB, without
                                        // font sizes and with the description text, using the
                                        // dictionary panel's default font attributes.
                                        MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myPanels.myDictPanel, dict, null);

                                        BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.myDictPanelUtil.initDictStyleConstants(dict, 0);
                                        myDictTextFormat.includeFontSize = false;
                                        myDictTextFormat.includeDecriptionText = true;

                                        SimpleAttributeSet defaultFontASet = myPanels.myDictPanel.myDictPanelUtil.getDefaultFontASet(false);

                                        myDictTextFormat.dictText(false, rowID, 100, 500, defaultFontASet);

                                        str = myDictTextFormat.htmlSB.toString();

                                        // E-book items are indented by their level
                                        int level = 0;
                                        if(dict instanceof  MyDictDbFile){
                                            if(((MyDictDbFile)dict).isEbook()){
                                                // Reads LEVEL from the e-book item store at row
                                                // rowID. Example: level 3 gives 6 &nbsp; entities in
                                                // front of the entry.
                                                level = ((MyDictDbFile)dict).itemDS.getIntegerValueAt(rowID, "LEVEL");
                                            }
                                        }
                                        String levelStr = MyUtil.replicate("&nbsp;", level * 2);
                                        
                                        str = levelStr + str;
                                    }
                                }catch(Throwable e){
                                    MyUtil.printStackTrace(e);
                                }

                                str = "<html><body>" + str + "</body></html>";
                            }
                        }
                        
                        return str;
                    }catch(Throwable ex){
                        MyUtil.msgError(ex);
                        // On any error the message is shown and the no-argument tooltip of the
                        // list is returned instead.
                        return super.getToolTipText();
                    }
                }
                // Supplies a MyToolTip tied to the panels and to this list, so tooltips use that
                // component rather than the default one.
                @Override
                    public JToolTip createToolTip() {
                    MyToolTip toolTip = new MyToolTip(myPanels, searchResultList);
                    toolTip.setComponent(this);
                    return toolTip;
                }
            };
        // Single selection, because every handler reads only getSelectedIndex.
        searchResultList.setAutoscrolls(false);
        searchResultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        searchResultList.setVisibleRowCount(3);

        searchResultListScrollPane = new JScrollPane(searchResultList);
        // A prototype of ten "A" characters fixes the cell width without measuring every row.
        // NoSuchMethodError is only logged, so a runtime without this method still builds the
        // panel.
        int prototypeCellValueMax = 10;
        try{
            searchResultList.setPrototypeCellValue(MyUtil.replicate("A", prototypeCellValueMax));
        }catch(NoSuchMethodError e){
            MyUtil.errorLog(e);
        }

        // The list is moved from the Swing tooltip manager to MyToolTipManager2, whose delays the
        // mouse listener changes on enter and exit.
        ToolTipManager.sharedInstance().unregisterComponent(searchResultList);
        MyToolTipManager2.sharedInstance().registerComponent(searchResultList);

        // Freezes the current preferred size as both preferred and maximum. The minimum keeps that
        // height but allows a width of 20 px.
        Dimension searchResultListDimension = new Dimension(searchResultListScrollPane.getPreferredSize().width, searchResultListScrollPane.getPreferredSize().height);
        searchResultListScrollPane.setPreferredSize(searchResultListDimension);
        searchResultListScrollPane.setMaximumSize(searchResultListDimension);
        searchResultListScrollPane.setMinimumSize(new Dimension(20, searchResultListDimension.height));

        searchResultList.addMouseListener(searchResultListMouseListener);
        searchResultList.addMouseMotionListener(searchResultListMouseListener);

        searchResultList.addKeyListener(new SearchResultListKeyListener());

        // The toolbar goes in grid row 0 and the scroll pane in row 2 with all spare space. Row 1
        // is left empty.
        searchResultPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        searchResultPanel.add(searchToolbarPanel1, gbc);
        gbc.fill = GridBagConstraints.NONE;

        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        searchResultPanel.add(searchResultListScrollPane, gbc);
        gbc.fill = GridBagConstraints.NONE;

        if(!isBibleSearch && !isBibleSearchAnalyzer)
            searchResultPanelTitledBorder = new TitledBorder(MyUtil.fordit("Dict. codes/words"));
        else
            searchResultPanelTitledBorder = new TitledBorder(MyUtil.fordit("Search results"));
        // The titled border goes outside the panel's own border. setSearchResultPanelTitledBorder
        // later changes only its title.
        Border tempBorder = BorderFactory.createCompoundBorder(searchResultPanelTitledBorder, searchResultPanel.getBorder());
        searchResultPanel.setBorder(tempBorder);

        // Created empty with freshly reset constraints. This class adds nothing to it.
        search2Panel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
    }

    /**
     * Rebuilds the except list on every call, then returns early while the list has zero width or
     * the icon prefix is empty. Otherwise it applies the saved visibility property to each toolbar
     * component not in the except list.
     */
    public void initListToolbar(){

    	toolbarExceptV = new MyVector();
    	toolbarExceptV.add(iconVisibilityButton);
    	toolbarExceptV.add(listIconVisibilityButton);
    	toolbarExceptV.add(searchResultCountLabel);
    	
    	if (searchResultList.getWidth() == 0) return;
    	
    	if(MyUtil.isEmpty(ICON_PREFIX)) return;
    	
    	// The snapshot of listToolBar is taken once, on the first call that gets this far.
    	// Components added to the toolbar later are not included and are never hidden or shown by
    	// the saved settings.
    	if(listToolbarV == null) {
    		listToolbarV = new MyVector();
	        for(int i = 0; i < listToolBar.getComponentCount(); i++){
	            Component obj = listToolBar.getComponentAtIndex(i);
	            
	            if(obj == searchResultCountLabel || obj == searchResultsSep)
	            	continue;
	            
	            listToolbarV.add(obj);
	        }
    	}

        for(int i = 0; i < listToolbarV.size(); i++){
            Component obj = (Component)listToolbarV.get(i);
            
            if(toolbarExceptV.contains(obj)) continue;
                
            MyToolbarUtil.setButtonVisibleFromProperty(ICON_PREFIX, obj);
        }
    }

    /**
     * Search field that shows its prompt and its wrapped current text as a tooltip. It can refuse
     * text set through setMyText when enabledSetText is false.
     */
    public class MySearchTextField extends MyTextField{
        public boolean enabledSetText;

        public MySearchTextField(Document doc, int n){
            super(doc, n);
            enabledSetText = true;
        }
        @Override
        public String getToolTipText(MouseEvent event) {
            // Example: a 130 character query is split by lineTokenize at about 60 characters per
            // line, converted to HTML, and placed below the prompt line.
            String segeds = "";
            if(!"".equals(searchTextField.getText())){
                segeds = MyUtil.lineTokenize(searchTextField.getText(), 60);
                segeds = "<br>" + MyUtil.convertPlainToHTML(segeds);
            }
            String retValue = "<html><body>" + getMyPrompt() + " (Alt+F)" + "<br>" + segeds + "</body></html>";
            return retValue;
        }

        /**
         * Only history selection uses setMyText, so clearing enabledSetText blocks it. Direct
         * setText calls, such as clearing the field after a verse jump, still go through.
         */
        public void setMyText(String s) {
            if(enabledSetText)
                super.setText(s);
        }
    }

    /**
     * The icon always reflects displaySearchBubble. Every path that changes the flag calls this
     * method afterwards.
     */
    public void initSearchBubbleOnOffButton(){

        if(displaySearchBubble)
            searchBubbleOnOffButton.setIcon(SpecUtil.getBubbleOnIcon());
        else
            searchBubbleOnOffButton.setIcon(SpecUtil.getBubbleOffIcon());

    }

    /**
     * Dictionary panels always get the Latin mode "". For Bible panels the selected Bible's
     * language decides: Greek is checked first, then Hebrew, and no Bible or any other language
     * gives "".
     */
    public void setCharConvertingMode()throws Throwable{

        if(!isBibleSearch && !isBibleSearchAnalyzer){
            setCharConvertingMode("");
            return;
        }

        MyBibleDb db = myPanels.myBiblePanel.getSelectedBible();
        
        if((db != null) && db.isGreekLanguage())
            setCharConvertingMode("GREEK");
        else if((db != null) && db.isHebrewLanguage())
            setCharConvertingMode("HEBREW");
        else
            setCharConvertingMode("");
    }

    /**
     * Any string other than "GREEK" or "HEBREW" shows the Latin icon, but the string itself is
     * still stored in the document.
     */
    public void setCharConvertingMode(String modeStr){
        searchTextDocument.charConvertingMode = modeStr;
        if("GREEK".equals(searchTextDocument.charConvertingMode))
            charConvertingModeButton.setIcon(SpecUtil.getCharGreekIcon());
        else if("HEBREW".equals(searchTextDocument.charConvertingMode))
            charConvertingModeButton.setIcon(SpecUtil.getCharHebrewIcon());
        else
            charConvertingModeButton.setIcon(SpecUtil.getCharLatinIcon());
    }

    /**
     * Searches the default databases of this panel with its stored parameters and no language
     * filter.
     */
    public void doSearching()throws Throwable{
        doSearching(false, null, searchParam);
    }
    
    /**
     * When dbV_ is given it is used as is; when it is null the databases come from the panel's
     * mode. If a search is already running the user is asked first: yes stops it and retries this
     * call, and no does nothing. Either way the outer call returns after the question.
     */
    public void doSearching(boolean withLangFilter, MyVector dbV_, MySearchParam searchParam)throws Throwable{

    	if(searchThread != null) {
	        int ret = MyUtil.msgYesNo("", MyUtil.fordit("Do you want to stop the process?"), this);
	        if (ret == JOptionPane.YES_OPTION) {
	        	stopProcess();
	            doSearching(withLangFilter, dbV_, searchParam);
	        }
            return;
        }

        MyVector dbV = dbV_;
        
        // Bible panels use all selected Bibles, the analyzer uses the Bibles selected through its
        // own panels, and note or dictionary panels use the single selected dictionary. An empty
        // result ends the call silently.
        if(dbV == null) {
	        dbV = new MyVector();
	        if(isBibleSearch)
		    	dbV = myPanels.myBiblePanel.myBiblePanelUtil.getSelectedBibles();
		    else if(isBibleSearchAnalyzer)
		    	dbV = myPanels.mySearchAnalyzerPanel.myPanels.myBiblePanel.myBiblePanelUtil.getSelectedBibles();
		    else if(isNote){
		    	MyDb db = (MyDb)myPanels.myNotePanel.getSelectedDict();
		    	if(db != null)
		    		dbV.add(db);
		    }
	    	else {
		    	MyDb db = (MyDb)myPanels.myDictPanel.getSelectedDict();
		    	if(db != null)
		    		dbV.add(db);
	    	}
	        
	        if(dbV.size() == 0)
	            return;
        }
        
        String keysStr = searchTextField.getText();
        // Note panels stop here, after the databases are chosen, so no search starts from this
        // path.
        if(this.isNote) {
            return;
        }

        // A verse reference typed into the search field jumps to that verse
        if((isBibleSearch || isBibleSearchAnalyzer) && (myPanels.myBiblePanel != null)){
            // Text that passes the digit test is split into references. String entries are skipped
            // and the first VerseParam moves the Bible panel to that chapter and ends the search.
            // Example: a list holding a String and then a VerseParam jumps to the VerseParam. A
            // list of only Strings falls through to a normal search.
            if(MyUtil.isContains(keysStr, "0123456789")){
                MyVector refV = MyBookUtil.splitToVerseRef(keysStr);
                for(int j = 0; j < refV.size(); j ++){
                    if(refV.get(j) instanceof String)
                        continue;

                    myPanels.myBiblePanel.bibleCurVerseTextField.setText(keysStr);
                    searchTextField.setText("");
                    
                    VerseParam verseParam = (VerseParam)refV.get(j);
                    myPanels.myBiblePanel.bibleTextPane.forceRedraw = true;
                    myPanels.myBiblePanel.setSelectedBible(0, verseParam.bibleType, null, null, null);
                    myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);

                    return;
                }
            }
        }

        // A null filter tells SearchThread not to add any databases by language.
        String langFilter = null;

        if(!withLangFilter) {
        	doSearching2(dbV, keysStr, langFilter, searchParam);
        }
        else {
        	languageChooser(dbV, keysStr, searchParam);
        }
    
    }

    /**
     * Lists the languages of every loaded dictionary, or every loaded Bible for Bible panels, in a
     * popup. The selected database's language comes first after an "All" entry, and picking an
     * item calls doSearching2 with that language as the filter.
     */
    public void languageChooser(MyVector dbV_, String keysStr, MySearchParam searchParam)throws Throwable{
        
        // Needs at least one database in dbV_. doSearching reaches this only after its empty check
        // when it chose the databases itself.
        MyDb selectedDb = (MyDb)dbV_.get(0);
        
        MyVector v = new MyVector();

        MyVector dbV = new MyVector();
        if(!isBibleSearch && !isBibleSearchAnalyzer){
            for(int i = 0; i < MyDbUtil.dictV.size(); i ++){
                MyDb db = (MyDb)MyDbUtil.dictV.get(i);
                if(db != null)
                    dbV.add(db);
            }
        }else{
            for(int i = 0; i < MyDbUtil.bibleV.size(); i ++){
                MyDb db = (MyDb)MyDbUtil.bibleV.get(i);
                if(db != null)
                    dbV.add(db);
            }
        }

        // Keeps each language once. Example: three Bibles in "en", "de" and "en" give the two
        // entries "en" and "de".
        for(int i = 0; i < dbV.size(); i ++){
            MyDb db = (MyDb)dbV.get(i);
            if(db != null){
                String lang = db.getLanguage();
                if(!v.contains(lang))
                    v.add(lang);
            }
        }

        MyUtil.sortVectorOneDimension(v);

        // The language of the selected database comes first, after "All"
        String lang = selectedDb.getLanguage();
        // Removing before inserting at 0 moves the language to the front without a duplicate.
        // Example: sorted [de, en, hu] with "en" selected becomes [<<All>>, en, de, hu].
        v.remove(lang);            

        v.insertElementAt(lang, 0);
        v.insertElementAt("<<" + MyUtil.fordit("All") + ">>", 0);

        JPopupMenu popupMenu = new JPopupMenu();
        for(int i = 0; i < v.size(); i ++){
            MyMenuItem jMenuItem = new MyMenuItem();
            jMenuItem.setText(v.get(i) + "");
            MyReturn ret = new MyReturn();
            ret.ret1 = v.get(i);
            // The first item is the "All" entry. Its filter value is replaced by "ALL", the word
            // SearchThread matches for every language.
            if(i == 0)
            	ret.ret1 = "ALL";
            ret.ret2 = dbV_;
            ret.ret3 = keysStr;
            ret.ret4 = searchParam;
            jMenuItem.tag1 = ret;
            jMenuItem.setActionCommand(LANGUAGE_CHOOSER);
            jMenuItem.addActionListener(this);
            popupMenu.add(jMenuItem);
        }

        // The x position is the panel x plus the history button x, minus the popup width, plus 10.
        // This puts the popup's right edge near the button, just below it.
        popupMenu.show(this, this.getX() + searchHistoryDropDownButton.getX() - popupMenu.getPreferredSize().width + 10, this.getY() + searchHistoryDropDownButton.getY() + searchHistoryDropDownButton.getHeight());
    }

    /**
     * Wraps the start of the search in a runnable. It runs at once when the parameters are the
     * defaults; otherwise it runs only through the parameter dialog's confirm callback. The
     * runnable saves the query, shows the progress panel and starts the thread.
     */
    public void doSearching2(MyVector dbV, String keysStr, String langFilter, MySearchParam searchParam)throws Throwable{
    	
        Runnable runnable = new Runnable() {

                public void run() {
                    try{
                        if(!isBibleSearch && !isBibleSearchAnalyzer){
                            try{
                                if(!MyUtil.isEmpty(keysStr)){
                                    // Removing the query before adding it keeps each query once
                                    // and makes a repeated query the newest entry. Empty text is
                                    // not recorded.
                                    dictSearchHistoryTree.removeItem(SEARCHDICTHISTOTY, keysStr);
                                    dictSearchHistoryTree.setComponentText(SEARCHDICTHISTOTY, keysStr, false);
                                    dictSearchHistoryTree.makeChanges();
                                }
                            }catch(Throwable e){
                                MyUtil.msgError(e);
                            }
                        }else{
                            try{
                                if(!MyUtil.isEmpty(keysStr)){
                                    bibleSearchHistroryTree.removeItem(SEARCHBIBLEHISTOTY, keysStr);
                                    bibleSearchHistroryTree.setComponentText(SEARCHBIBLEHISTOTY, keysStr, false);
                                    bibleSearchHistroryTree.makeChanges();
                                }
                            }catch(Throwable e){
                                MyUtil.msgError(e);
                            }
                        }
                        
                        progressInfoTextView.setText("");
                        progressPanel.setVisible(true);

        	            // The field is assigned before start, so the thread's finally block sees
        	            // itself there and clears it when done.
        	            searchThread = new SearchThread(dbV, langFilter, keysStr, searchParam);
        	            searchThread.start();
        	        }catch(Throwable e){
                        MyUtil.msgError(e);
                    }
                }
            };

        // From doSearching() this is the panel's own searchParam, so the dialog's fill writes the
        // chosen values back into the stored parameters.
        if(searchParam.isDefault()) {
        	runnable.run();
        }
        else {

            // The dialog edits a clone, so the caller's parameters stay unchanged unless the
            // confirm callback copies the clone back.
            MySearchParam searchParam2 = (MySearchParam)searchParam.clone();
            
            // OK runs the runnable, so the clone is copied back before the search starts.
            MySearchParameterDialog dialog = new MySearchParameterDialog(startSearchButton, searchParam2, isBibleSearch || isBibleSearchAnalyzer, () -> { searchParam.fill(searchParam2); runnable.run(); });
            dialog.showMySearchParameterDialog(this.startSearchButton);
        }
    }

    /**
     * Runs the search off the event thread. It reads the panel's mode flags, and every UI change
     * is posted through MyUtil.post.
     */
    public class SearchThread extends Thread {
        /**
         * volatile, because stopProcess sets it from the event thread while run checks it between
         * steps.
         */
        public volatile boolean stop = false;
        private MyVector dbV;
        /**
         * The database being searched. The posted progress runnable reads this field when it runs,
         * not when it was posted.
         */
        private MyDb db;
        private String keysStr;
        private MySearchParam searchParam2;
        
        /**
         * With a filter, this adds to the given vector in place every loaded database of the
         * matching kind whose language equals the filter, or every one for "ALL", skipping those
         * already present. Example: dbV [A] with filter "en" gains every other English database.
         */
        public SearchThread(MyVector dbV, String langFilter, String keysStr, MySearchParam searchParam2) throws Throwable{
            this.dbV = dbV;
            this.keysStr = keysStr;
            this.searchParam2 = searchParam2;
            
            if(langFilter != null){
                if(!isBibleSearch && !isBibleSearchAnalyzer){
                    for(int i = 0; i < MyDbUtil.dictV.size(); i ++){
                        MyDb db = (MyDb)MyDbUtil.dictV.get(i);
                        if(db != null){
                            String lang = db.getLanguage();
                            if((langFilter.equals("ALL") || langFilter.equals(lang)) && !dbV.contains(db)){
                                dbV.add(db);
                            }
                        }
                    }
                }else{
                    for(int i = 0; i < MyDbUtil.bibleV.size(); i ++){
                        MyDb db = (MyDb)MyDbUtil.bibleV.get(i);
                        if(db != null){
                            String lang = db.getLanguage();
                            if((langFilter.equals("ALL") || langFilter.equals(lang)) && !dbV.contains(db)){
                                dbV.add(db);
                            }
                        }
                    }
                }
            }
        }
        /**
         * Searches the databases in order, merges their rows into the first store, then sorts and
         * merges Bible rows. It builds the hit text and posts the UI update. A stop request ends
         * the run without touching the results.
         */
        @Override
        public void run(){
            try{

	            MySearching searching = null;
	            // Collects the rows found in all databases
	            MyDataStore foundDS = null;
	            
	            try{
	                for(int i = 0; i < dbV.size() && !stop; i ++){
	                    // The first search's store becomes the accumulator and is kept. Any later
	                    // search whose rows were copied into the accumulator is finalized and
	                    // released before the next database starts.
	                    if((searching != null) && (searching.foundDS != foundDS)){
	                        try{
	                            searching.myFinalize();
	                            searching = null;
	                            MyUtil.gc(2);
	                        }catch(Throwable e){}
	                    }
	
	                    if(stop) break;
	                    
	                    db = (MyDb)dbV.get(i);

	                    // Progress text is posted, because this thread may not touch Swing
	                    // components directly.
	                    MyUtil.post(new Runnable() {
		                        public void run() {
		                            try{
                                        progressInfoTextView.setText("<html><body>" + MyUtil.fordit("Search") + ": " + MyUtil.convertPlainToHTML(keysStr) + "<br>" + MyUtil.fordit("Database") + ": " + db.getDbModuleCode() + "</body></html>");
		                            }catch(Throwable e){}
		                        }
		                    });	                    
                        
		            if(stop) break;
	                    
	                    // After construction the code reads foundDS and isCheckSharewareOk from
	                    // the object, so the search has already run in this constructor.
	                    if(!isBibleSearch && !isBibleSearchAnalyzer)
	                        searching = new MySearching(false, db, keysStr, searchParam2);
	                    else
	                        searching = new MySearching(true, db, keysStr, searchParam2);
	
	                    // A failed shareware check ends the whole loop, and the remaining
	                    // databases are not searched.
	                    if(stop || !searching.isCheckSharewareOk)
	                        break;
	
	                    // Only when several dictionaries are searched, each row's TEXT becomes one
	                    // HTML line: the bold formatted entry, " / ", the module code, and for
	                    // registered modules the plain description after four &nbsp;. DICTTYPE is
	                    // set so the tooltip can find the entry's dictionary.
	                    if((dbV.size() > 1) && ((!isBibleSearch && !isBibleSearchAnalyzer))){
	                        MyDictTextFormat myDictTextFormat = new MyDictTextFormat(BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel, (MyDictDb)db, null);

	                        int size = searching.foundDS.getRowCount();

	                        for(int nRow = 0; nRow < size; nRow ++) {

	                            MyDictDb dict = (MyDictDb)db;

	                            String dictType = dict.getDictModuleCode();

	                            int startID = searching.foundDS.getIntegerValueAt(nRow, "ROWID");

	                            BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.myDictPanelUtil.initDictStyleConstants(dict, 0);
	                            myDictTextFormat.includeFontSize = false;
	                            myDictTextFormat.includeDecriptionText = false;
	                            myDictTextFormat.includeFontColor = false;
	                            myDictTextFormat.displayDictGreekTransliteration = false;
	                            myDictTextFormat.displayDictHebrewTransliteration = false;
	                            // Formats the entry with font size, description, colour and both
	                            // transliterations turned off, so only the headword text reaches
	                            // htmlSB.
	                            myDictTextFormat.dictText(false, startID, 100);
	                            String str = myDictTextFormat.htmlSB.toString();
	                            String str2 = dict.getDictModuleCode();
	                            
	                            // Example: entry "word" from module "M" gives "<b>word</b> / M",
	                            // and the line breaks and <br> tags inside it become spaces so the
	                            // row stays on one line.
	                            str = "<b>" + str + "</b>" + " / " + str2;
	                            str = MyUtil.replaceAll(str, "\n", " ");
	                            str = MyUtil.replaceAll(str, "<br>", " ");
                                
                                if(MyRegUtil.myReg.isAvailable(((MyDb)dict).getSharewareType())){
			                        MyDbItem myDbItem = ((MyDb)dict).getDbItem(startID);
			            	        String description = myDbItem.getDbItemDescription(100);
			            	
			        			description = MyUtil.htmlToPlain(description);
			
			                        str = str + "&nbsp;&nbsp;&nbsp;&nbsp;" + description;
                                }
                                
	                            str = "<html><body><NOBR>" + str + "</NOBR></body></html>";

	                            searching.foundDS.setValueAt(str, nRow, "TEXT");

	                            searching.foundDS.setValueAt(dictType, nRow, "DICTTYPE");
	                        }
	                    }
	
	                    // A single Bible search clears BIBLETYPE in every row, so the tooltip
	                    // falls back to the Bible panel's selected Bible.
	                    if(dbV.size() == 1 && (isBibleSearch || isBibleSearchAnalyzer)){
	                        int size = searching.foundDS.getRowCount();
	                        
	                        for(int nRow = 0; nRow < size; nRow ++){
	                            searching.foundDS.setValueAt(null, nRow, "BIBLETYPE");
	                        }
	                    }
	
	                    // Appends later databases' rows to the first store row by row through
	                    // getFullRow. This assumes every search produces the same column layout.
	                    if(foundDS != null){
	                        int size = searching.foundDS.getRowCount();
	                        
	                        for(int nRow = 0; nRow < size; nRow ++){
	                            MyVector fullRowV = searching.foundDS.getFullRow(nRow);
	                            foundDS.addRow(fullRowV);
	                        }
	                    }
	                    else
	                        foundDS = searching.foundDS;
	
	                    if(stop)
	                        break;
	                }
	                // The last searching object is given the merged store, so lastSearching sees
	                // rows from every database.
	                if(searching != null)
	                    searching.foundDS = foundDS;
	            }catch(Throwable e){
	                // After an error the searching object is dropped, so the hit count shows 0 and
	                // lastSearching becomes null.
	                searching = null;
	                if(e instanceof MyCalcException) {
	                	MyUtil.msgError(MyUtil.getExceptionMessage(e));
	                }
	                else
		                MyUtil.msgError(e);
	            }
	
	            // Stopped searches return without changing lastSearching or the list. The finally
	            // block still runs.
	            if(stop)
	                return;
	
	            lastSearching = searching;
                
	            // The first database becomes origSearchDb, whose module code
	            // initResults(MySearching) puts into the title.
	            if(dbV.size() > 0) {
	            	db = (MyDb)dbV.get(0);
	            	if(lastSearching != null)
		            	lastSearching.origSearchDb = db;
	            }
	            
	            if(lastSearching != null && lastSearching.foundDS != null) {
		            // Sorting by book, chapter, verse and Bible type puts all hits of one verse
		            // next to each other, which the merge below depends on.
		            if(isBibleSearch || isBibleSearchAnalyzer) {
		            	MyVector nCols = new MyVector();
		            	nCols.add(Integer.valueOf(lastSearching.foundDS.getColumnNumber("BOOK")));
		            	nCols.add(Integer.valueOf(lastSearching.foundDS.getColumnNumber("CHAPTER")));
		            	nCols.add(Integer.valueOf(lastSearching.foundDS.getColumnNumber("VERSE")));
		            	nCols.add(Integer.valueOf(lastSearching.foundDS.getColumnNumber("BIBLETYPE")));
		            	MyUtil.sortVectorTwoDimension(lastSearching.foundDS.rowDatas, nCols, -1);

		            	// Merges the rows of the same verse found in several Bibles into one row
		            	if(dbV.size() > 1) {

		            		// Each row absorbs the following rows of the same verse: their Bible
		            		// types are collected and the rows are removed. Example: Gen 1:1 in A,
		            		// Gen 1:1 in B and Gen 1:2 in A become a Gen 1:1 row titled "A, B" and
		            		// a Gen 1:2 row titled "A".
		            		for(int nRow = 0; nRow < lastSearching.foundDS.getRowCount(); nRow ++) {
		            			
				        	    int book = searching.foundDS.getIntegerValueAt(nRow, "BOOK");
				        	    int chapter = searching.foundDS.getIntegerValueAt(nRow, "CHAPTER");
				        	    int verse = searching.foundDS.getIntegerValueAt(nRow, "VERSE");
				        	    
				                String bibleType = searching.foundDS.getStringValueAt(nRow, "BIBLETYPE");

		            			// The capacity is the number of databases, the most rows one verse
		            			// can have after the search.
		            			MyVector bibleTypeV = new MyVector(dbV.size());
		            			for(int i = nRow + 1; i < lastSearching.foundDS.getRowCount(); i ++) {
		            				
			        	            int book2 = searching.foundDS.getIntegerValueAt(i, "BOOK");
			        	            int chapter2 = searching.foundDS.getIntegerValueAt(i, "CHAPTER");
			        	            int verse2 = searching.foundDS.getIntegerValueAt(i, "VERSE");

			        	            if(book != book2 || chapter != chapter2 || verse != verse2)
			        	            	break;
			        	            
			                        String bibleType2 = searching.foundDS.getStringValueAt(i, "BIBLETYPE");
			                        
			                        bibleTypeV.add(bibleType2);

			                        // i is decremented after the removal, so the row that moved
			                        // into position i is compared next.
			                        lastSearching.foundDS.removeRow(i);
			                        
			                        i --;
		            			}
		            			
	            			    // The row's own Bible type comes first, followed by the absorbed
	            			    // ones, joined with ", ".
	            			    String type = bibleType;
	            			    for(int i = 0; i < bibleTypeV.size(); i ++) {
	            			    	type += ", ";
	            			    	type += bibleTypeV.get(i);
	            			    }

					            String str = MyBookUtil.getBookName(book, chapter, verse);
				                
					            str = "<b>" + str + "</b>" + " / " + type;
		                        
					            str = "<html><body><NOBR>" + str + "</NOBR></body></html>";
					            
			                    searching.foundDS.setValueAt(str, nRow, "TEXT");
		            		}
		            	}
		            }
                }
	
	            // Example: " Hits: 12 row(s) / David / A, B" for two databases. For a single
	            // database the count is followed by that module's code.
	            String countStr = " " + MyUtil.fordit("Hits:") + " ";

	            if(searching == null)
	                countStr += "0";
	            else if(lastSearching.foundDS == null)
	                countStr += "0";
	            else {
	                countStr += lastSearching.foundDS.getRowCount() + " " + MyUtil.fordit("row(s)");
				}
	
	            countStr += " / " + keysStr;
	            // After five module codes "..." is appended. Example: seven databases list the
	            // first five codes, then "...".
	            if(dbV.size() != 1) {
	            	countStr += " / ";
		            for(int i = 0; i < dbV.size(); i ++){
		            	if(i > 4) {
		            		countStr += "...";
		            		break;
		            	}
		            	MyDb db = (MyDb)dbV.get(i);
		            	if(i != 0) countStr += ", ";
		                countStr += db.getDbModuleCode();
		            }
	            }
	            else
	            	countStr += " / " + db.getDbModuleCode();

	            // Copied into a final local so the posted runnable can use it.
	            final String final_countStr = countStr;
                
                // On the event thread: fills the list and the title, updates the count label and
                // fonts, notifies the frame so it can change its title, and records the parameters
                // in the shared history. It then switches the reader to this panel's tab, passes
                // the result to the analyzer when this is the analyzer, shows a toast and hides
                // the progress panel.
                MyUtil.post(new Runnable() {
		                public void run() {
		                    try{
				                initResults(lastSearching, final_countStr);
				                fillSearchResultCountLabel();
				                setResultTextFonts(MySearchPanel.this.isBibleSearch || MySearchPanel.this.isBibleSearchAnalyzer);

				                if(MySearchPanel.this.isBibleSearch) {
					                // initResults leaves nothing selected, so SEARCH_RESULT_NEXT
					                // turns index -1 into 0 and selects the first hit of a Bible
					                // search.
					                ActionEvent ae = new ActionEvent(this, 0, SEARCH_RESULT_NEXT);
					                actionPerformed(ae);
				                }
				                
				                // The frame receives CHANGE_TITLE only when it is itself an
				                // ActionListener.
				                JFrame frame = MyUtil.getParentFrame(MySearchPanel.this);
				                if(frame != null) {
				                	ActionEvent ae = new ActionEvent(this, 0, "CHANGE_TITLE");
				                	if(frame instanceof ActionListener) {
				                    	((ActionListener)frame).actionPerformed(ae);
				                	}
				                }
				                
				                // Bible and analyzer searches go into the Bible history; note and
				                // dictionary searches go into the dictionary history.
				                if(MySearchPanel.this.isBibleSearch) {
				                	MySearchPanel.bibleSearchHistory.addHistory(searchParam2);
                                    if(myPanels.readerPanel != null)
				                    myPanels.readerPanel.selectBibleSearchPanel();
								} else if(MySearchPanel.this.isBibleSearchAnalyzer) {
				                	MySearchPanel.bibleSearchHistory.addHistory(searchParam2);
				                    if(myPanels.readerPanel != null) {
				                    myPanels.readerPanel.selectSearchAnalyzerPanel();
				                    myPanels.mySearchAnalyzerPanel.setSearchResult(lastSearching);
				                    }
				                } else if(MySearchPanel.this.isNote) {
				                	MySearchPanel.dictSearchHistory.addHistory(searchParam2);
                                    if(myPanels.readerPanel != null)
				                    myPanels.readerPanel.selectNotePanel();
								} else {
				                	MySearchPanel.dictSearchHistory.addHistory(searchParam2);
                                    if(myPanels.readerPanel != null)
				                    myPanels.readerPanel.selectDictPanel();
                                }
		                        
				                MyUtil.myToast(final_countStr);
				                
				                progressPanel.setVisible(false);

		                    }catch(Throwable e){
		                        MyUtil.msgError(e);
		                    }
		                }
		            });
            } catch(Throwable e){
                MyUtil.msgError(e);
            } finally{
                // Cleared on every exit, including stop and error, so that doSearching can start a
                // new search. A newer thread started meanwhile keeps its reference.
                if(searchThread == this)
                    searchThread = null;
            }
        }
    }
    
    /**
     * Flags the running thread to stop, lowers its priority and interrupts it, but does not wait
     * for it. The field is cleared at once so a new search can start while the old thread winds
     * down, and that thread's finally block will not clear a newer one.
     */
    public void stopProcess() {
        try {
            if(searchThread != null){
                searchThread.stop = true;
                searchThread.setPriority(Thread.MIN_PRIORITY);
                searchThread.interrupt();
            }
        } catch(Throwable e){
        }

        // Runs even when no thread was running, so the abort message and the hidden progress panel
        // always follow this call.
        searchThread = null;
        progressPanel.setVisible(false);
        MyUtil.msgInfo(MyUtil.fordit("Process was aborted by user."));
        
        try {
            System.gc();
            System.gc();
        }catch(Throwable e){
        }
    }
    
    /**
     * Builds the title from the searching object: hits, then keys, then the first database's code.
     * A non-null searching needs a non-null origSearchDb.
     */
    public void initResults(MySearching _searching) throws Throwable {

        String countStr = " " + MyUtil.fordit("Hits:") + " ";

        if(_searching == null)
            countStr += "0";
        else if(_searching.foundDS == null)
            countStr += "0";
        else {
            countStr += _searching.foundDS.getRowCount() + " " + MyUtil.fordit("row(s)");
		}
        if(_searching != null) {
            countStr += " / " + _searching.searchKeys;
            countStr += " / " + _searching.origSearchDb.getDbModuleCode();
        }

        initResults(_searching, countStr);
	}

    /**
     * A null searching empties the list, with no database and no store, and sets the given title.
     */
    public void initResults(MySearching _searching, String countStr) throws Throwable {
        if(_searching == null) { initResults(null, null, false, countStr, -1); return; }
        initResults(_searching.origSearchDb, _searching.foundDS, _searching.isBible, countStr, -1);
    }

    /**
     * Replaces the model's data and leaves nothing selected, then scrolls to index or to the top.
     * The row is selected only when index is within range, and -1 means no selection. Example:
     * index 5 in a three row list selects nothing.
     */
    public void initResults(MyDb db, MyDataStore foundDS, boolean isBible, String countStr, int index) throws Throwable {

        searchResultListModel.setDataStore(db, foundDS);
        searchResultListModel.isBible = isBible;

        searchResultListScrollPane.setViewportView(searchResultList);
        searchResultList.clearSelection();

        // Scrolling is skipped for an empty list.
        if(searchResultList.getModel().getSize() != 0)
            searchResultList.ensureIndexIsVisible(index == -1 ? 0 : index);

        if((index >= 0) && (index < searchResultList.getModel().getSize()))
            searchResultList.setSelectedIndex(index);

        setSearchResultPanelTitledBorder(countStr);
        initSearchFindButtons();
    }

    public void setSearchResultPanelTitledBorder(String s) {
        searchResultPanelTitledBorder.setTitle(s);
        searchResultPanel.repaint();
    }

    /**
     * Counts the model's rows rather than the search's store, so it also changes after rows are
     * deleted or cleared.
     */
    public void fillSearchResultCountLabel(){
        String countStr = "";
        countStr = " " + MyUtil.fordit("Hits:") + " " + searchResultListModel.getSize() + " " + MyUtil.fordit("row(s)");

        searchResultCountLabel.setText(countStr);
    }

    /**
     * Empty here. It is called after results change and after the list is cleared.
     */
    public void initSearchFindButtons()throws Throwable{
        
    }

    /**
     * The icon follows the shared player: stop while it plays, start otherwise.
     */
    public void initBibleReadingButton(){
        if((ZalmeLin.myMp3Play != null) && ZalmeLin.myMp3Play.isPlaying())
            searchReadingStartButton.setIcon(SpecUtil.getReadingStopIcon());
        else
            searchReadingStartButton.setIcon(SpecUtil.getReadingStartIcon());
            
    }

    /**
     * Takes the font name configured for the selected Bible or dictionary and keeps the current
     * size (-1). Only Hebrew Bibles switch the field's orientation. With no selected database the
     * font is left as it is.
     */
    public void setTextFonts(boolean isBible) throws Throwable {

        if(isBible){
            MyBibleDb bible = myPanels.myBiblePanel.getSelectedBible();
            if(bible == null)
                return;
            
            Font font = searchTextField.getFont();
            font = MyUtil.getFont(font, BibleUtil.fontProperty.getFontName(bible.getBibleFontProperty(), bible.getBibleModuleCode()), null, -1);
            searchTextField.setFont(font);
            MyUtil.applyComponentOrientation(searchTextField, bible.isHebrewLanguage());

        }else if(isNote) {
            MyDictDb dict = myPanels.myNotePanel.getSelectedDict();
            if(dict == null)
                return;
            
            Font font = searchTextField.getFont();
            font = MyUtil.getFont(font, BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", dict.getDictModuleCode()), null, -1);
            searchTextField.setFont(font);
            MyUtil.applyComponentOrientation(searchTextField, false);

        }else{
            MyDictDb dict = myPanels.myDictPanel.getSelectedDict();
            if(dict == null)
                return;
            
            Font font = searchTextField.getFont();
            font = MyUtil.getFont(font, BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", dict.getDictModuleCode()), null, -1);
            searchTextField.setFont(font);
            MyUtil.applyComponentOrientation(searchTextField, false);

        }
    }

    /**
     * Like setTextFonts but for the result list, with no orientation change.
     */
    public void setResultTextFonts(boolean isBible) throws Throwable {

        if(isBible){
            MyBibleDb bible = myPanels.myBiblePanel.getSelectedBible();
            if(bible == null)
                return;
            
            Font font = searchResultList.getFont();
            int fontSize = -1;
            String fontName = BibleUtil.fontProperty.getFontName(bible.getBibleFontProperty(), bible.getBibleModuleCode());

            font = MyUtil.getFont(font, fontName, null, fontSize);
            searchResultList.setFont(font);
            
        }
        else if(isNote) {
            MyDictDb dict = myPanels.myNotePanel.getSelectedDict();
            if(dict == null)
                return;
            
            Font font = searchResultList.getFont();
            int fontSize = -1;
            String fontName = BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", dict.getDictModuleCode());

            font = MyUtil.getFont(font, fontName, null, fontSize);
            searchResultList.setFont(font);
        }else {
            MyDictDb dict = myPanels.myDictPanel.getSelectedDict();
            if(dict == null)
                return;
            
            Font font = searchResultList.getFont();
            String fontName = BibleUtil.fontProperty.getFontName("DICT_DESCRIPTION", dict.getDictModuleCode());
            int fontSize = -1;

            font = MyUtil.getFont(font, fontName, null, fontSize);
            searchResultList.setFont(font);
        }
        
    }

    /**
     * Creates the help dialog once and reuses it, bringing it to the front on every call.
     */
    public void showSearchHelpDialog()throws Throwable{
        
        if(searchHelpDialog == null){
            searchHelpDialog = new MySearchHelpDialog(this, this);
            searchHelpDialog.showMySearchHelpDialog();
        }else
            searchHelpDialog.setVisible(true);

        searchHelpDialog.toFront();
    }
    
    /**
     * isOk is read right after the show call returns. Only a confirmed dialog copies the edited
     * clone into the stored parameters.
     */
    public void showSearchParameterDialog() throws Throwable{
        MySearchParam searchParam2 = (MySearchParam)searchParam.clone();
        
        MySearchParameterDialog dialog = new MySearchParameterDialog(startSearchButton, searchParam2, isBibleSearch || isBibleSearchAnalyzer, null);
        dialog.showMySearchParameterDialog(this.startSearchButton);
        if(dialog.isOk) {
        	searchParam.fill(searchParam2);
        }
    }

    /**
     * Acts only on key presses that nothing has consumed yet and only while the search field owns
     * focus.
     */
    public class SearchTextFieldKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            if(e.isConsumed())
                return;

            if(!searchTextField.isFocusOwner())
                return;

            // Plain Enter is left alone while the autocomplete popup is showing, so the popup can
            // use it. Otherwise it clicks the start button, except in note panels.
            if((e.getKeyCode() == KeyEvent.VK_ENTER) &&
               (e.getModifiers() == 0)){
                if(searchTextField.isShowingAutoComplete())
                    return;
                
                e.consume();
                try{
                    if(!isNote){
                        startSearchButton.doClick();
                    }
                }catch(Throwable ex){
                    MyUtil.msgError(ex);
                }
            }else if((e.getKeyCode() == KeyEvent.VK_UP) &&
                     (e.getModifiers() == 0)){

                // Up and Down move the result selection only in MyBibleSearchPanel and MyDictPanel
                // instances. Elsewhere the key is not consumed.
                boolean lehet = false;
                if(MySearchPanel.this instanceof MyBibleSearchPanel)
                    lehet = true;
                else if(MySearchPanel.this instanceof MyDictPanel)
                    lehet = true;

                if(lehet){
                    e.consume();
                    ActionEvent ae = new ActionEvent(this, 0, SEARCH_RESULT_PREV);
                    actionPerformed(ae);
                }
            }else if( ((e.getKeyCode() == KeyEvent.VK_DOWN) &&
                       (e.getModifiers() == 0)) ){

                boolean lehet = false;
                if(MySearchPanel.this instanceof MyBibleSearchPanel)
                    lehet = true;
                else if(MySearchPanel.this instanceof MyDictPanel)
                    lehet = true;

                if(lehet)
                {
                    e.consume();
                    ActionEvent ae = new ActionEvent(this, 0, SEARCH_RESULT_NEXT);
                    actionPerformed(ae);
                }
            }else if( ((e.getKeyCode() == KeyEvent.VK_DOWN) &&
                       ((e.getModifiers() == InputEvent.SHIFT_MASK) |
                        (e.getModifiers() == InputEvent.ALT_MASK) |
                        (e.getModifiers() == InputEvent.META_MASK))) ){

                // Down with exactly one of Shift, Alt or Meta opens the history popup as if its
                // button had been pressed.
                e.consume();
                ActionEvent ae = new ActionEvent(searchHistoryDropDownButton, 0, searchHistoryDropDownButton.getActionCommand());
                actionPerformed(ae);
            }
        }
    }

    /**
     * Called with the selected row from clicks, touch releases and row deletion. It does nothing
     * here.
     */
    public void doResultClick(int position, int clickCount){
    	
    }

    /**
     * Picks the database for hints: the selected Bible in Bible panels, or the selected dictionary
     * in non-note dictionary panels. Any other panel gets null and no hints. With a prefix it
     * offers up to ten matching words plus search forms; with no prefix and the caret past the
     * start it offers operator words. Example: prefix "Dav" with words david and davidic gives
     * those two, then Dav*, Dav?, Dav+, Dav$, the verse operator for Bibles, "Dav (" and "Dav )".
     */
    @Override
    public MyVector onMyTextComponentAutoCompleteFilterListener(MyTextField textComponent, String prefix, String tag) throws Throwable {
    	
    	boolean showSpaceDropDownEnabled = true;

        String langStr = MyLanguageUtil.getCurLanguageCode();
        MyVector hintV = new MyVector();

        MyDb searchDb = null;

        if(MySearchPanel.this instanceof MyBibleSearchPanel) {
            searchDb = myPanels.myBiblePanel.getSelectedBible();
        }
        else if(MySearchPanel.this instanceof MySearchAnalyzerPanel) {
            searchDb = myPanels.myBiblePanel.getSelectedBible();
        }
        else if(MySearchPanel.this instanceof MyDictPanel ){
        	MyDictPanel dictPanel = (MyDictPanel)MySearchPanel.this;
            if(!dictPanel.isNote) {
            	MyDictDb searchDb2 = myPanels.myDictPanel.getSelectedDict();
                
                if(searchDb2 != null) {
		
	                if((searchDb2).isHebrewOrGreek()){
	                    // Strong numbers get no word hints
	                    boolean b = BibleUtil.isStrongNumber(prefix);
	                    if(!b) {
		                    searchDb = (MyDb)searchDb2;
		                }
	                }
	                else if(searchDb2.isCommentary())
	                    searchDb = (MyDb)searchDb2;
	                else
	                    searchDb = (MyDb)searchDb2;

                }
        	}
        }
        
        // A null result means no hint list for this prefix.
        if(searchDb == null)
            return null;

        if(searchDb != null){

            if((prefix != null) && (0 != prefix.length())){
                
                String prefixString = prefix.toString().toLowerCase();
                MyVector v;

                // Only file databases can list words. Others get an empty vector, so only the
                // search forms below are offered.
                if(searchDb instanceof MyDbFile)
                    v = ((MyDbFile)searchDb).searchWords(prefixString, true, 10);
                else
                    v = new MyVector(1);


                for(int i = 0; i < v.size(); i ++){
                	MyDbWord dbWord = (MyDbWord)v.get(i);
                	String wordStr = dbWord.word;
                    String wordStr2 = wordStr.toLowerCase();
                    // The first word that does not start with the prefix, compared in lower case,
                    // ends the scan, so words after it are never considered.
                    if(!wordStr2.startsWith(prefixString))
                        break;

                    hintV.add(wordStr);

                    if(hintV.size() >= 10)
                        break;
                }

                // The "NOSPEC" tag limits the hints to plain words. When no word matched, the
                // prefix itself is added before the search forms.
                if(!"NOSPEC".equals(tag)) {
	                if(hintV.size() == 0)
	                    hintV.add(prefix);
	
	                if(hintV.size() > 0){
	                    hintV.add(prefix + "*");
	                    hintV.add(prefix + "?");
	                    hintV.add(prefix + "+");
	                    hintV.add(prefix + "$");
	                }
	
	                if(searchDb instanceof MyBibleDb){
	                    if(langStr.equals("hu"))
	                        hintV.add(prefix + " " + "<VERS 2>");
	                    else
	                        hintV.add(prefix + " " + "<VERSE 2>");
	                }
	
	                hintV.add(prefix + " " + "(");
	                hintV.add(prefix + " " + ")");
                }
            }
            else if(!(searchTextField.getSelectionStart() == 0)  && showSpaceDropDownEnabled){

                // showSpaceDropDownEnabled is always true here, so operator hints depend only on
                // the caret not being at position 0 and on the tag.
                if(!"NOSPEC".equals(tag)) {
	
	                if(langStr.equals("hu")){
	                    hintV.add("ÉS");
	                    hintV.add("VAGY");
	                    hintV.add("NEM");
	                    hintV.add("(");
	                    hintV.add(")");
	
	                    if(searchDb instanceof MyBibleDb)
	                        hintV.add("<VERS 2>");
	                }else{
	                    hintV.add("AND");
	                    hintV.add("OR");
	                    hintV.add("NOT");
	                    hintV.add("(");
	                    hintV.add(")");
	                    
	                    if(searchDb instanceof MyBibleDb)
	                        hintV.add("<VERSE 2>");
	                }
                }
            }
        }

        return hintV;
    }

    /**
     * Passes the selected row to doResultClick and does nothing when no row is selected. If
     * showing an error fails too, it is only logged.
     */
    public void searchResultListChanged(int clickCount){

        try{

            int index = searchResultList.getSelectedIndex();
            if(index == -1)
                return;

            doResultClick(index, clickCount);

        } catch(Throwable e){
            try{
                MyUtil.msgError(e);
            } catch(Throwable ex){
            	MyUtil.errorLog(ex);
            }
        }

    }

    /**
     * Handles clicks, touch dragging and release on the result list, and lengthens tooltip delays
     * while the mouse is over it.
     */
    public class SearchResultListMouseListener extends MouseAdapter {
        
        private int initialDelay;
        private int dismissDelay;
        private int reshowDelay;
        public boolean enabled = true;
        private Point pressedStartPoint;

    	
        /**
         * Saves the manager's delays at construction, so mouseExited can restore them.
         */
        public SearchResultListMouseListener(){            
	        initialDelay = MyToolTipManager2.sharedInstance().getInitialDelay();
            dismissDelay = MyToolTipManager2.sharedInstance().getDismissDelay();
            reshowDelay = MyToolTipManager2.sharedInstance().getReshowDelay();
        }

        /**
         * Only left button clicks count, and only while enabled is true. For the reader's four
         * main panels a click acts only when a row is selected; other panels pass the click on,
         * and searchResultListChanged still ignores -1.
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            if(enabled){
	
	            if (e.getButton() != MouseEvent.BUTTON1)
	                return;
	
	            boolean ok = false;
	            
                if(MySearchPanel.this == BibleUtil.zalmeLin.readerPanel.myPanels.myBibleSearchPanel)
                	ok = true;

	            if(MySearchPanel.this == BibleUtil.zalmeLin.readerPanel.myPanels.mySearchAnalyzerPanel)
	            	ok = true;

	            if(MySearchPanel.this == BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel)
	            	ok = true;

	            if(MySearchPanel.this == BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel)
	            	ok = true;
	            
	            if(ok){
	                int index = searchResultList.getSelectedIndex();
	                if(index != -1){
	                	searchResultListChanged(e.getClickCount());
	                }
	            }else
	            	searchResultListChanged(e.getClickCount());
            }
        }
        
        /**
         * The press point is the origin that mouseDragged measures drag distance from.
         */
        @Override
            public void mousePressed(MouseEvent e) {
            pressedStartPoint = e.getPoint();
        }

        @Override
            public void mouseDragged(MouseEvent e){

	        // On touch screens y = list y + drag y − press y. Example: list at −200, press at 300
	        // and drag to 260 give −240, so the view moves to 240 and dragging up 40 px scrolls
	        // down 40 px.
	        JScrollPane currentScrollPane = MyUtil.getParentScrollPane(searchResultList);

			// Dragging scrolls the list on touch screens
			if(SpecUtil.isTouchScreen()){
				int y = searchResultList.getY() + e.getY() - pressedStartPoint.y;
				Rectangle rect = new Rectangle(0, -y, currentScrollPane.getWidth(), currentScrollPane.getHeight());
				searchResultList.scrollRectToVisible(rect);
			}

            super.mouseDragged(e);


        }

        @Override
            public void mouseReleased(MouseEvent e){

            // On touch screens a release activates the selected row with click count 1. A
            // selection scrolled out of view first moves to the middle visible row. Example: rows
            // 10 to 20 visible gives 15.
            if(SpecUtil.isTouchScreen()){

                int index = searchResultList.getSelectedIndex();

                int index1 = searchResultList.getFirstVisibleIndex();
                int index2 = searchResultList.getLastVisibleIndex();

                // A selection scrolled out of view moves to the middle of the visible rows
                if((index >= 0) && (index <= searchResultListModel.getSize() - 1) && !((index >= index1) && (index <= index2))){
                    searchResultList.setSelectedIndex(index1 + (index2 - index1) / 2);
                }

                index = searchResultList.getSelectedIndex();
                
                if(index != -1){
                    searchResultList.ensureIndexIsVisible(index);
                    doResultClick(index, 1);
                }

            }
            
            repaint();
            
        }
        /**
         * While the mouse is over the list, tooltips show after 500 ms and stay for 10*60*1000 =
         * 600000 ms, so long entries can be read.
         */
        @Override
            public void mouseEntered(MouseEvent e) {
		    MyToolTipManager2.sharedInstance().setInitialDelay(500);
		    MyToolTipManager2.sharedInstance().setDismissDelay(10*60*1000);
		    MyToolTipManager2.sharedInstance().setReshowDelay(500);
        }
        /**
         * Restores the delays saved in the constructor, so other components keep the usual tooltip
         * timing.
         */
        @Override
            public void mouseExited(MouseEvent e) {
            MyToolTipManager2.sharedInstance().setInitialDelay(initialDelay);
            MyToolTipManager2.sharedInstance().setDismissDelay(dismissDelay);
            MyToolTipManager2.sharedInstance().setReshowDelay(reshowDelay);
        }
    }

    /**
     * Deletes a row and selects the row now at that index, or the new last row when the deleted
     * row was last, then activates it. Example: deleting index 2 of three rows selects index 1.
     * Deleting the only row selects nothing.
     */
    public void deleteSearchResultRow(int index) throws Throwable {
        searchResultListModel.removeRow(index);
        searchResultList.repaint();
        if(index > searchResultListModel.getSize() - 1) index --;

        if((index  >= 0) && (index <= searchResultListModel.getSize() - 1)){
            searchResultList.setSelectedIndex(index);
            searchResultList.ensureIndexIsVisible(index);

            searchResultListChanged(1);
        }
        
    }

    /**
     * Delete with no modifier removes the selected row. Errors are reported, not thrown.
     */
    public class SearchResultListKeyListener extends KeyAdapter{
        public SearchResultListKeyListener(){
		}
        @Override
            public void keyPressed(KeyEvent e) {

            try{
                if((e.getKeyCode() == KeyEvent.VK_DELETE) &&
                   (e.getModifiers() == 0)){

                    int index = searchResultList.getSelectedIndex();
                    if(index >= 0) {
                        deleteSearchResultRow(index);
                    }
                }

                super.keyPressed(e);
            }catch(Throwable ex){
                MyUtil.msgError(ex);
            }

        }
    }
    
    /**
     * Needs a shareware check, at least one result row and a selected Bible in the given panel. In
     * chapter mode it copies the result rows into a new store with empty TEXT and opens the
     * chapter of the selected hit. Otherwise it only switches the panel to chapter mode.
     */
    public void searchDisplayResultsInBiblePanel(MyBiblePanel myBiblePanel) throws Throwable{

        if(!BibleUtil.zalmeLin.sharewareEnableCheck(searchDisplayResultsInBiblePanelButton.getToolTipText(), searchDisplayResultsInBiblePanelButton))
        	return;

        if((searchResultListModel.getDataStore() == null) || (searchResultListModel.getDataStore().getRowCount() == 0))
            return;
        
        MyBibleDb bible = myBiblePanel.getSelectedBible();
        if(bible == null)
            return;

        // With no row selected the book, chapter and verse stay −1 and are passed on unchanged.
        if (myBiblePanel.lastIsDisplayChapter) {

            int curBook = -1;
            int curChapter = -1;
            int curVerse = -1;
            int selectedIndex = searchResultList.getSelectedIndex();
            
            MyDataStore foundDS = new MyDataStore();
            foundDS.addColumn("BOOK", "BOOK", Integer.class);
            foundDS.addColumn("CHAPTER", "CHAPTER", Integer.class);
            foundDS.addColumn("VERSE", "VERSE", Integer.class);
            foundDS.addColumn("TEXT", "TEXT", String.class);
	        foundDS.addColumn("ROWID", "ROWID", Integer.class);
	        foundDS.addColumn("BIBLETYPE", "BIBLETYPE", String.class);

            for(int i = 0; i < searchResultListModel.getDataStore().getRowCount(); i ++){
                
                Integer book = searchResultListModel.getDataStore().getIntegerValueAt(i, "BOOK");
                Integer chapter = searchResultListModel.getDataStore().getIntegerValueAt(i, "CHAPTER");
                Integer verse = searchResultListModel.getDataStore().getIntegerValueAt(i, "VERSE");
                Integer rowID = searchResultListModel.getDataStore().getIntegerValueAt(i, "ROWID");
                String bibleType = searchResultListModel.getDataStore().getStringValueAt(i, "BIBLETYPE");

                if(i == selectedIndex){
                    curBook = book;
                    curChapter = chapter;
                    curVerse = verse;
                }

                // Values are added in the same order as the columns above, because addRow fills by
                // position.
                MyVector newRowV = new MyVector(6);
                newRowV.add(book);
                newRowV.add(chapter);
                newRowV.add(verse);
                newRowV.add("");
                newRowV.add(rowID);
                newRowV.add(bibleType);
                foundDS.addRow(newRowV);
                
            }

            try{
                myBiblePanel.fillBibleWithOneChapter(curBook, curChapter, curVerse, lastSearching, foundDS, 50, 0);
            }catch(Throwable e){
                MyUtil.printStackTrace(e);
            }
            
        }
        else{
            // Switches the Bible panel to chapter mode. The results are not shown until this
            // method runs again in that mode.
            ActionEvent ae = new ActionEvent(this, 0, "DISPLAY_BIBLE_MODE_CHAPTER");
            myBiblePanel.actionPerformed(ae);
            
        }
    }
    
    /**
     * Each branch is an independent if matched by source or command, and errors are shown in a
     * message. Several components share this listener, including menu items created on the fly and
     * synthetic events from key handlers.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {

        try {

            // With no selection nothing moves, and at index 0 the selection stays where it is.
            if((evt.getSource() == searchResultPrevButton) ||
               evt.getActionCommand().equals(SEARCH_RESULT_PREV)){
                int index = searchResultList.getSelectedIndex();
                if(index == -1)
                    return;
                
                if((index - 1 >= 0) && (index - 1 <= searchResultListModel.getSize() - 1)){
                    searchResultList.setSelectedIndex(index - 1);
                    searchResultList.ensureIndexIsVisible(index - 1);
                }
            }
            // With no selection the first row is selected. At the last row the next index is out
            // of range, so nothing changes. Example: five rows with index 4 selected stay at 4.
            if((evt.getSource() == searchResultNextButton) ||
               evt.getActionCommand().equals(SEARCH_RESULT_NEXT)){
                int index = searchResultList.getSelectedIndex();
                if(index == -1)
                    index = 0;
                else
                    index ++;
                
                if((index >= 0) && (index <= searchResultListModel.getSize() - 1)){
                    searchResultList.setSelectedIndex(index);
                    searchResultList.ensureIndexIsVisible(index);
                }
            }

            if((evt.getSource() == searchDisplayResultsInBiblePanelButton) ||
               evt.getActionCommand().equals(SEARCH_DISPLAY_RESULTS_IN_BIBLE_PANEL)){
                searchDisplayResultsInBiblePanel(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel);
            }

            if((evt.getSource() == deleteRowButton) ||
               evt.getActionCommand().equals(SEARCH_DELETE_ROW)){

                int index = searchResultList.getSelectedIndex();
                if(index != -1)
                    deleteSearchResultRow(index);
            }

            // Runs only when the list has rows. It empties the model's data store in place and
            // resets the count label, while the border title keeps the old text.
            if(((evt.getSource() == bibleClearResultsButton) ||
                evt.getActionCommand().equals(BIBLE_CLEAR_RESULTS)) &&
               (searchResultListModel.getSize() != 0))
            {
                searchResultList.clearSelection();
                
                searchResultListModel.getDataStore().removeAllRows();
                searchResultList.repaint();
                initSearchFindButtons();

                fillSearchResultCountLabel();
                
            }

            // Needs a previous search, because the copy dialog receives lastSearching together
            // with the list's store.
            if(((evt.getSource() == searchCopyResultsButton) ||
                evt.getActionCommand().equals(SEARCH_COPYVERSES)) &&
               (lastSearching != null)){

                MyCopyDialog copyDialog = new MyCopyDialog(myPanels.myBiblePanel, searchResultListModel.getDataStore(), lastSearching, false);
                copyDialog.showMyCopyDialog();
               
            }

            // Shows the history items from the end of the stored list to its start. Each item
            // fires SEARCH_HISTORY_TEXT with its text.
            if((evt.getSource() == searchHistoryDropDownButton) ||
               evt.getActionCommand().equals(SEARCH_HISTORY)){
                JPopupMenu popupMenu = new JPopupMenu();
                MyMenuItem myMenuItem;

                if(!isBibleSearch && !isBibleSearchAnalyzer){

                    MyPropertiesTree.Code code = dictSearchHistoryTree.findCode(SEARCHDICTHISTOTY);
                    MyVector catItemsV = dictSearchHistoryTree.getItems(code, code.pathString(), false);

                    for(int i = catItemsV.size() - 1; i >= 0; i --){
                        myMenuItem = new MyMenuItem();
                        
                        myMenuItem.setActionCommand(SEARCH_HISTORY_TEXT);
                        String segeds = (String)catItemsV.get(i);
                        myMenuItem.setText(segeds);
                        myMenuItem.addActionListener(this);
                        popupMenu.add(myMenuItem);
                    }
                }else{
                    MyPropertiesTree.Code code = bibleSearchHistroryTree.findCode(SEARCHBIBLEHISTOTY);
                    MyVector catItemsV = bibleSearchHistroryTree.getItems(code, code.pathString(), false);

                    for(int i = catItemsV.size() - 1; i >= 0; i --){
                        myMenuItem = new MyMenuItem();

                        myMenuItem.setActionCommand(SEARCH_HISTORY_TEXT);
                        String segeds = (String)catItemsV.get(i);
                        myMenuItem.setText(segeds);
                        myMenuItem.addActionListener(this);
                        popupMenu.add(myMenuItem);
                    }
                }

                popupMenu.show(searchHistoryDropDownButton, 0, searchHistoryDropDownButton.getHeight());
            }

            // Puts the chosen history text into the field through setMyText and focuses the field.
            if(evt.getActionCommand().equals(SEARCH_HISTORY_TEXT)){
                MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
                searchTextField.setMyText(myMenuItem.getText());
                searchTextField.requestFocus();
            }

            if((evt.getSource() == searchHelpButton) ||
               evt.getActionCommand().equals(SEARCH_HELP)){
                showSearchHelpDialog();
            }

            // Cycles the mode "" to GREEK to HEBREW and back to "". Any other stored value is left
            // unchanged.
            if((evt.getSource() == charConvertingModeButton) ||
               evt.getActionCommand().equals(CHAR_CONVERTING_MODE)){
                
                if(searchTextDocument.charConvertingMode.equals(""))
                    setCharConvertingMode("GREEK");
                else if(searchTextDocument.charConvertingMode.equals("GREEK"))
                    setCharConvertingMode("HEBREW");
                else if(searchTextDocument.charConvertingMode.equals("HEBREW"))
                    setCharConvertingMode("");
            }

            if((evt.getSource() == startSearchButton) ||
               evt.getActionCommand().equals(DO_SEARCHING)){

                // The shareware check is nested under !isBibleSearch, so only non-Bible panels are
                // checked before searching.
                if(!isBibleSearch)
	            if(!BibleUtil.zalmeLin.sharewareEnableCheck(startSearchButton.getToolTipText(), startSearchButton))
	               return;

                doSearching();
            }

            if((evt.getSource() == searchParametersButton) ||
               evt.getActionCommand().equals(SEARCH_PARAMETERS)){

                if(!BibleUtil.zalmeLin.sharewareEnableCheck(searchParametersButton.getToolTipText(), searchParametersButton))
                    return;
                
                showSearchParameterDialog();
            }

            if(evt.getActionCommand().equals(BIBLE_SEARCH_HISTORY)){

            }

            if((evt.getSource() == searchReadingStartButton) ||
               evt.getActionCommand().equals(SEARCH_READING_START)){
	              if(!BibleUtil.zalmeLin.sharewareEnableCheck(searchReadingStartButton.getToolTipText(), searchReadingStartButton))
	                  return;
	              
                // The player is static and shared. This panel creates it when it is first needed.
                if(ZalmeLin.myMp3Play == null)
                    ZalmeLin.myMp3Play = new MyMp3Play();

                // Pressing while audio plays clears the queue, stops playback and resets the icon
                // instead of starting.
                if(ZalmeLin.myMp3Play.isPlaying()){
                    ZalmeLin.myMp3Play.readingVerseV = new MyVector();
                    ZalmeLin.myMp3Play.stop();

                    initBibleReadingButton();
                    
                    return;
                }

                ZalmeLin.myMp3Play.readingVerseV = new MyVector();
                ZalmeLin.myMp3Play.sourcePanel = this;
                
                // A saved audio Bible id is reused only when its record has verse_by_verse equal
                // to 1. Otherwise the id falls back to 0.
                String lastAudioBibleIdStr = BibleUtil.sysDataProperties.getProperty("LAST_AUDIOBIBLE_ID");
                int audiobible_id = MyUtil.stringToInt(lastAudioBibleIdStr);

                // Only a verse-by-verse audio Bible can be reused without asking
                MyDataStore ds = BibleUtil.sysDataDb.getAudioBibles(audiobible_id);
                if(ds.getRowCount() > 0){
                    Integer verse_by_verse = (Integer)ds.getIntegerValueAt(0, "verse_by_verse");
                    if((verse_by_verse == null) || (verse_by_verse != 1))
                        audiobible_id = 0;
                }else
                    audiobible_id = 0;
                
                // Opens the audio Bible chooser when the player was never set up or no usable id
                // was found. Cancelling or an id of −1 aborts before anything is queued.
                if(!ZalmeLin.isMp3PlayInitialized || MyUtil.isEmpty(Integer.valueOf(audiobible_id))){

                    MyMp3ChooserDialog dialog = new MyMp3ChooserDialog(this, false, true);
                    dialog.setVisible(true);
                    
                    if(!dialog.isOk)
                        return;

                    ZalmeLin.isMp3PlayInitialized = true;

                    audiobible_id = dialog.getSelectedAudioBibleId();
                    if(audiobible_id == -1)
                        return;

                }

                // Reading starts at the selected row, or at row 0 when none is selected.
                int startIndex = searchResultList.getSelectedIndex();
                if(startIndex < 0) startIndex = 0;

                // Queues every row from the start index to the end, recording each row's list
                // position. Example: ten rows with row 7 selected queue rows 7, 8 and 9.
                for(int index = startIndex; index < searchResultListModel.getDataStore().getRowCount(); index ++){
                
                    Integer book = searchResultListModel.getDataStore().getIntegerValueAt(index, "BOOK");
                    Integer chapter = searchResultListModel.getDataStore().getIntegerValueAt(index, "CHAPTER");
                    Integer verse = searchResultListModel.getDataStore().getIntegerValueAt(index, "VERSE");
	                String bibleType = searchResultListModel.getDataStore().getStringValueAt(index, "BIBLETYPE");

                    VerseParam verseParam = new VerseParam(book, chapter, verse, bibleType);

                    MyAudioBibleObject obj = new MyAudioBibleObject();
                    obj.verseParam = verseParam;
                    obj.audiobible_id = audiobible_id;
                    obj.sourcePanelPosition = index;
                    
                    ZalmeLin.myMp3Play.addVerse(obj);

                }
                
                ZalmeLin.myMp3Play.playNext();
            }

            if((evt.getSource() == searchAddToResultListButton) ||
               evt.getActionCommand().equals(SEARCH_ADD_TO_RESULT_LIST)){
                
                // Opens the filter dialog for adding to or deleting from the result list, with
                // this panel and its sibling panels.
                MyBibleSearchFilterDialog dialog = new MyBibleSearchFilterDialog(this, myPanels);
                dialog.showMyBibleSearchFilterDialog();
            }

            if(evt.getSource() == progressStopButton) {
            	stopProcess();
            }

            // Unpacks the values stored by languageChooser and starts the search with the chosen
            // filter, so SearchThread adds the matching databases.
            if(evt.getActionCommand().equals(LANGUAGE_CHOOSER)) {
            	
                MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
                
                MyReturn ret = (MyReturn)myMenuItem.tag1;
                
                String langFilter = ret.ret1 + "";
                MyVector dbV = (MyVector)ret.ret2;
                String keysStr = ret.ret3 + "";
                MySearchParam searchParam2 = (MySearchParam)ret.ret4;
                
                doSearching2(dbV, keysStr, langFilter, searchParam2);
                
            }
            if((evt.getSource() == startSearchAllButton) ||
               evt.getActionCommand().equals(SEARCH_START_ALL)){
	            // Searching all databases needs a shareware check for every panel kind.
	            if(!BibleUtil.zalmeLin.sharewareEnableCheck(startSearchAllButton.getToolTipText(), startSearchAllButton))
	                return;
	              
                doSearching(true, null, searchParam);
            }

            if((evt.getSource() == searchBubbleOnOffButton) ||
               evt.getActionCommand().equals(DISPLAY_SEARCH_BUBBLE)){
                
                // Toggling the flag and then refreshing the icon keeps the button in step with
                // what the tooltip code reads.
                displaySearchBubble = !displaySearchBubble;

                initSearchBubbleOnOffButton();
            }

            if(evt.getActionCommand().equals(DISPLAY_SEARCH_BUBBLE_ON)){
                
                displaySearchBubble = true;

                initSearchBubbleOnOffButton();
            }

            if(evt.getActionCommand().equals(DISPLAY_SEARCH_BUBBLE_OFF)){
                
                displaySearchBubble = false;

                initSearchBubbleOnOffButton();
            }

            if((evt.getActionCommand().equals(LIST_ICON_VISIBILITY))){

                // The dialog edits visibility for the list toolbar snapshot under ICON_PREFIX and
                // excludes the except list.
                MyIconVisibilityEditDialog dialog = new MyIconVisibilityEditDialog(this, ICON_PREFIX, listToolbarV, toolbarExceptV);
                dialog.setVisible(true);
            }
            
            if((evt.getSource() == listIconVisibilityButton)){

                // The popup under the customize button offers the hidden toolbar items and the
                // LIST_ICON_VISIBILITY command.
                JPopupMenu popupMenu = SpecUtil.getIconNonVisibilityMenu(this, LIST_ICON_VISIBILITY, listToolbarV, toolbarExceptV, ICON_PREFIX, null, null);
                popupMenu.show(listIconVisibilityButton.getParent(), listIconVisibilityButton.getX(), listIconVisibilityButton.getY() + listIconVisibilityButton.getHeight());
            }
          
        } catch(Throwable e) {
            // Errors are shown in a message. If showing the message fails, the error is only
            // logged.
            try {
                MyUtil.msgError(e);
            } catch(Throwable ex) {
            	MyUtil.errorLog(ex);
            }
        }
    }
    
}
