package com.zalmelin.bible;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.dialogs.MyVerseChooserDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.SimpleAttributeSet;

/**
 * Swing panel that shows bible text with its toolbars and parallel combo boxes. It acts as its own
 * ActionListener and as the filter listener for text-field autocomplete.
 */
public class MyBiblePanel extends JPanel implements ActionListener, MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {
    /**
     * Reacts to tab changes in the bible tabbed pane. Setting enabled to false turns stateChanged
     * into a no-op, so tabs can be changed without triggering a refill.
     */
    public class BibleTabbedPaneChangeListener implements ChangeListener {
        /**
         * Public and mutable, true from construction until a caller clears it.
         */
        public boolean enabled;

        public BibleTabbedPaneChangeListener() {
            this.enabled = true;
        }

        /**
         * Runs on every tab switch, and does nothing while enabled is false. The order matters:
         * the parallel combo boxes are filled from the newly selected tab first, then the text is
         * redrawn, and the buttons are refreshed last so they reflect the selected bible.
         */
        public void stateChanged(ChangeEvent e) {
            try {
                if (this.enabled) {
                    MyTabbedPanePanel panel = MyBiblePanel.this.getTabbedPanel();
                    MyBiblePanel.this.fillParallelComboBoxes(panel);
                    // The redraw flag is set before the refill, so the refill sees it and redraws
                    // for the new tab.
                    MyBiblePanel.this.bibleTextPane.forceRedraw = true;
                    MyBiblePanel.this.fillBibleWithOneChapter();
                    MyBibleDb bible = MyBiblePanel.this.getSelectedBible();
                    BibleUtil.showDbMessageDialog(bible);
                    MyBiblePanel.this.initAllButtons();
                }
            } catch (Throwable ex) {
                MyUtil.printStackTrace(ex);
            }
        }
    }

    public MyBiblePanelUtil myBiblePanelUtil;
    private GridBagConstraints gbc;
    JPanel bibleTextPanel;
    public SimpleAttributeSet bibleParAttr;
    public SimpleAttributeSet biblePar2Attr;
    public SimpleAttributeSet bibleBookAttr;
    public SimpleAttributeSet curBibleBookAttr;
    public SimpleAttributeSet bibleVerseAttr;
    public SimpleAttributeSet searchBibleVerseAttr;
    public SimpleAttributeSet hebrewBibleVerseAttr;
    public SimpleAttributeSet searchHebrewBibleVerseAttr;
    public SimpleAttributeSet greekBibleVerseAttr;
    public SimpleAttributeSet searchGreekBibleVerseAttr;
    public SimpleAttributeSet bibleStrongAttr;
    public SimpleAttributeSet searchBibleStrongAttr;
    public SimpleAttributeSet bibleMorphAttr;
    public SimpleAttributeSet bibleHebrewTransliterationAttr;
    public SimpleAttributeSet bibleGreekTransliterationAttr;
    public SimpleAttributeSet bibleRefAttr;
    /**
     * Display switches with their starting values. Translate, title and all-line-breaks start off;
     * the rest start on.
     */
    public boolean displayOneChapter = true;
    public boolean displayBibleStrongNumbers = true;
    public boolean displayBibleMorph = true;
    public boolean displayBibleBubble = true;
    public boolean displayBibleTranslate = false;
    public boolean displayBibleClickLookupMouse = true;
    public boolean displayBibleHebrewTransliteration = true;
    public boolean displayBibleFootnote = true;
    public boolean displayBibleGreekTransliteration = true;
    public boolean displayBibleGreekTransliterationWords = true;
    public boolean displayBibleCrossReference = true;
    public boolean displayBibleWithHebrewCantillations = true;
    public boolean displayBibleTitle = false;
    public boolean displayBibleRedLetters = true;
    public boolean displayBibleVersesOnNewLine = true;
    public boolean displayBibleAllLineBreaks = false;
    MyToolBarButton bibleTabScrollOnOffButton;
    /**
     * Package-private and on by default, paired with bibleTabScrollOnOffButton above.
     */
    boolean displayBibleTabScroll = true;
    ScrollThread scrollThread;
    /**
     * Static, so one value is shared by every panel instance. Changing it for one panel changes it
     * for all.
     */
    public static int sleepMillis = 140;
    public MyBibleTabbedPane bibleTabbedPane;
    public BibleTabbedPaneChangeListener bibleTabbedPaneChangeListener;
    public MyBibleDictTextPane bibleTextPane;
    public JScrollPane bibleScrollPane;
    public MyToolBarButton biblePrevChapterButton;
    public MyToolBarButton biblePrevVerseButton;
    public MyToolBarButton bibleNextVerseButton;
    public MyToolBarButton bibleNextChapterButton;
    public MyToolBarButton bibleZoomInButton;
    public MyToolBarButton bibleZoomOutButton;
    public MyToolBarButton bibleVerseChooserButton;
    public MyToolBarButton newReaderPanelButton;
    public MyToolBarButton biblePrevHistoryButton;
    public MyToolBarButton biblePrevHistoryDropDownButton;
    public MyToolBarButton bibleNextHistoryButton;
    public MyToolBarButton bibleNextHistoryDropDownButton;
    public MyToolBarButton bibleHistoryButton;
    public MyToolBarButton bibleCopyButton;
    public MyToolBarButton bibleCopy2Button;
    public MyToolBarButton bibleStrongOnOffButton;
    public MyToolBarButton bibleMorphOnOffButton;
    public MyToolBarButton bibleBubbleOnOffButton;
    public MyToolBarButton bibleTransliterationOnOffButton;
    public MyToolBarButton bibleFootnoteOnOffButton;
    public MyToolBarButton bibleReferenceOnOffButton;
    public MyToolBarButton bibleVerseOnNewLineOnOffButton;
    public MyToolBarButton bibleRedLettersOnOffButton;
    public MyToolBarButton bibleTranslateOnOffButton;
    public MyToolBarButton bibleClickLookupButton;
    public MyToolBarButton bibleOneChapterOnOffButton;
    public MyToolBarButton bibleScrollStartButton;
    public MyToolBarButton bibleScrollSpeedMinusButton;
    public MyToolBarButton bibleScrollSpeedPlusButton;
    public MyToolBarButton bibleReadingStartButton;
    public MyToolBarButton bibleReadingStartDropDownButton;
    public MyToolBarButton tesztButton;
    public MyToolbarColorButton bibleHighlightBackgroundButton;
    public MyToolbarColorButton bibleHighlightForegroundButton;
    public MyToolBarButton bibleHighlightBackgroundDropDownButton;
    public MyToolBarButton bibleHighlightForegroundDropDownButton;
    public MyToolBarButton bibleHighlightBoldButton;
    public MyToolBarButton bibleHighlightItalicButton;
    public MyToolBarButton bibleHighlightUnderlineButton;
    public MyToolBarButton bibleAddToBookmarkButton;
    public MyToolBarButton bibleAddToCommentaryButton;
    public MyToolBarButton bibleMaximizeOnOffButton;
    public MyToolBarButton bibleParallelButton;
    public MyToolBarButton bibleParallelPlusButton;
    public MyToolBarButton bibleParallelMinusButton;
    public MyToolBarButton bibleSearchResultNextButton;
    public MyToolBarButton bibleSearchResultPrevButton;
    public MyToolBarButton bibleQuickBookmarkButton;
    public MyToolBarButton bibleQuickBookmarkModifyButton;
    public MyToolBarButton iconVisibilityButton;
    public MyToolBarButton bibleGoToBiblePanelVerseButton;
    public JPanel bibleCompPanel;
    public MyComboBox comp1ComboBox;
    public MyComboBox comp2ComboBox;
    public MyComboBox comp3ComboBox;
    public MyComboBox comp4ComboBox;
    /**
     * Public flag that starts true, checked alongside the four comparison combo boxes below.
     */
    public boolean enabledCompComboBox = true;
    public MyTextField bibleCurVerseTextField;
    public JToolBar.Separator separatorZoom;
    public JToolBar.Separator separatorScroll;
    public JToolBar bible1ToolBar;
    public JToolBar bible2ToolBar;
    public JToolBar bible3ToolBar;
    public JToolBar bible4ToolBar;
    public JToolBar bible5ToolBar;
    public JPanel bibleToolBarPanel;

    /**
     * Public compile-time constant, so other classes that read it get the value 50 copied in at
     * compile time.
     */
    public static final int defaultMaxVisibleRows = 50;


    /**
     * Most of these constants hold a string equal to their own name. Code that compares against
     * them must use the constant rather than a retyped literal.
     */
    public static final String BIBLE_MENU_GO_TO_VERSE = "BIBLE_MENU_GO_TO_VERSE";
    public static final String BIBLE_GO_TO_VERSE = "BIBLE_GO_TO_VERSE";
    public static final String BIBLE_HISTORY_GO_TO_PREV_REFERENCE = "BIBLE_HISTORY_GO_TO_PREV_REFERENCE";
    public static final String BIBLE_HISTORY_GO_TO_NEXT_REFERENCE = "BIBLE_HISTORY_GO_TO_NEXT_REFERENCE";
    public static final String BIBLE_HISTORY_PREV_REFERENCE = "BIBLE_HISTORY_PREV_REFERENCE";
    public static final String BIBLE_HISTORY_PREV_REFERENCES = "BIBLE_HISTORY_PREV_REFERENCES";
    public static final String BIBLE_HISTORY_NEXT_REFERENCE = "BIBLE_HISTORY_NEXT_REFERENCE";
    public static final String BIBLE_HISTORY_NEXT_REFERENCES = "BIBLE_HISTORY_NEXT_REFERENCES";
    public static final String BIBLE_HISTORY = "BIBLE_HISTORY";
    public static final String BIBLE_PREV_CHAPTER = "BIBLE_PREV_CHAPTER";
    public static final String BIBLE_PREV_VERSE = "BIBLE_PREV_VERSE";
    public static final String BIBLE_NEXT_CHAPTER = "BIBLE_NEXT_CHAPTER";
    public static final String BIBLE_NEXT_VERSE = "BIBLE_NEXT_VERSE";
    public static final String BIBLE_FIRST_VERSE = "BIBLE_FIRST_VERSE";
    public static final String BIBLE_LAST_VERSE = "BIBLE_LAST_VERSE";
    public static final String BIBLE_ZOOM_IN = "BIBLE_ZOOM_IN";
    public static final String BIBLE_ZOOM_OUT = "BIBLE_ZOOM_OUT";
    public static final String BIBLE_BOOK_TEXTFIELD = "BIBLE_BOOK_TEXTFIELD";
    public static final String DISPLAY_BIBLE_STRONG = "DISPLAY_BIBLE_STRONG";
    public static final String DISPLAY_BIBLE_STRONG_ON = "DISPLAY_BIBLE_STRONG_ON";
    public static final String DISPLAY_BIBLE_STRONG_OFF = "DISPLAY_BIBLE_STRONG_OFF";
    public static final String DISPLAY_BIBLE_MORPH = "DISPLAY_BIBLE_MORPH";
    public static final String DISPLAY_BIBLE_MORPH_ON = "DISPLAY_BIBLE_MORPH_ON";
    public static final String DISPLAY_BIBLE_MORPH_OFF = "DISPLAY_BIBLE_MORPH_OFF";
    public static final String DISPLAY_BIBLE_BUBBLE = "DISPLAY_BIBLE_BUBBLE";
    public static final String DISPLAY_BIBLE_BUBBLE_ON = "DISPLAY_BIBLE_BUBBLE_ON";
    public static final String DISPLAY_BIBLE_BUBBLE_OFF = "DISPLAY_BIBLE_BUBBLE_OFF";
    public static final String DISPLAY_BIBLE_TRANSLATE = "DISPLAY_BIBLE_TRANSLATE";
    public static final String DISPLAY_BIBLE_TRANSLATE_ON = "DISPLAY_BIBLE_TRANSLATE_ON";
    public static final String DISPLAY_BIBLE_TRANSLATE_OFF = "DISPLAY_BIBLE_TRANSLATE_OFF";
    public static final String DISPLAY_BIBLE_VERSEONNEWLINE = "DISPLAY_BIBLE_VERSEONNEWLINE";
    public static final String DISPLAY_BIBLE_REDLETTERS = "DISPLAY_BIBLE_REDLETTERS";
    public static final String BIBLE_CLICK_LOOKUP = "DICT_CLICK_LOOKUP_OFF";
    public static final String BIBLE_CLICK_LOOKUP_ON = "BIBLE_CLICK_LOOKUP_ON";
    public static final String BIBLE_CLICK_LOOKUP_OFF = "BIBLE_CLICK_LOOKUP_OFF";
    public static final String DISPLAY_BIBLE_FOOTNOTE = "DISPLAY_BIBLE_FOOTNOTE";
    public static final String DISPLAY_BIBLE_FOOTNOTE_ON = "DISPLAY_BIBLE_FOOTNOTE_ON";
    public static final String DISPLAY_BIBLE_FOOTNOTE_OFF = "DISPLAY_BIBLE_FOOTNOTE_OFF";
    public static final String DISPLAY_BIBLE_CROSS_REFERENCE = "DISPLAY_BIBLE_CROSS_REFERENCE";
    public static final String DISPLAY_BIBLE_CROSS_REFERENCE_ON = "DISPLAY_BIBLE_CROSS_REFERENCE_ON";
    public static final String DISPLAY_BIBLE_CROSS_REFERENCE_OFF = "DISPLAY_BIBLE_CROSS_REFERENCE_OFF";
    public static final String DISPLAY_BIBLE_TRANSLITERATION = "DISPLAY_BIBLE_TRANSLITERATION";
    public static final String DISPLAY_BIBLE_MODE = "DISPLAY_BIBLE_MODE";

    public static final String DISPLAY_BIBLE_MODE_CHAPTER = "DISPLAY_BIBLE_MODE_CHAPTER";
    public static final String DISPLAY_BIBLE_MODE_VERSE = "DISPLAY_BIBLE_MODE_VERSE";
    public static final String DISPLAY_BIBLE_MODE_FIND = "DISPLAY_BIBLE_MODE_FIND";
    public static final String DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS = "DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS";
    public static final String DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_ON = "DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_ON";
    public static final String DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_OFF = "DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_OFF";
    public static final String BIBLE_VISIBLE_OFF = "BIBLE_VISIBLE_OFF";
    public static final String BIBLE_SELECT_BIBLE = "BIBLE_SELECT_BIBLE";
    public static final String BIBLE_INFORMATION = "BIBLE_INFORMATION";
    public static final String BIBLE_COPYVERSES = "BIBLE_COPYVERSES";
    public static final String BIBLE_VERSE_CHOOSER = "BIBLE_VERSE_CHOOSER";
    public static String BIBLE_ADD_REFS_TO_RESULT_LIST = "BIBLE_ADD_REFS_TO_RESULT_LIST";
    public static String BIBLE_ADD_VERSE_TO_RESULT_LIST = "BIBLE_ADD_VERSE_TO_RESULT_LIST";
    public static final String DISPLAY_BIBLE_TAB_SCROLL = "DISPLAY_BIBLE_TAB_SCROLL";
    public static final String DISPLAY_BIBLE_SCROLL = "DISPLAY_BIBLE_SCROLL";
    public static final String DISPLAY_BIBLE_SCROLL_MINUS = "DISPLAY_BIBLE_SCROLL_MINUS";
    public static final String DISPLAY_BIBLE_SCROLL_PLUS = "DISPLAY_BIBLE_SCROLL_PLUS";
    public static final String VIEW_QUICK_BOOKMARK_BIBLE = "VIEW_QUICK_BOOKMARK_BIBLE";
    public static final String SET_QUICK_BOOKMARK_BIBLE = "SET_QUICK_BOOKMARK_BIBLE";
    public static final String RESET_QUICK_BOOKMARK_BIBLE = "RESET_QUICK_BOOKMARK_BIBLE";
    public static final String BIBLE_HIGHLIGHT_BACKGROUND = "BIBLE_HIGHLIGHT_BACKGROUND";
    public static final String BIBLE_HIGHLIGHT_FOREGROUND = "BIBLE_HIGHLIGHT_FOREGROUND";
    public static final String BIBLE_HIGHLIGHT_BOLD = "BIBLE_HIGHLIGHT_BOLD";
    public static final String BIBLE_HIGHLIGHT_ITALIC = "BIBLE_HIGHLIGHT_ITALIC";
    public static final String BIBLE_HIGHLIGHT_UNDERLINE = "BIBLE_HIGHLIGHT_UNDERLINE";
    public static final String BIBLE_HIGHLIGHT_BACKGROUND_CHOOSE = "BIBLE_HIGHLIGHT_BACKGROUND_CHOOSE";
    public static final String BIBLE_HIGHLIGHT_FOREGROUND_CHOOSE = "BIBLE_HIGHLIGHT_FOREGROUND_CHOOSE";
    public static final String BIBLE_READING_STOP_PAUSED = "BIBLE_READING_STOP_PAUSED";
    public static final String BIBLE_READING_SETTINGS = "BIBLE_READING_SETTINGS";
    public static final String BIBLE_ADD_TO_BOOKMARK = "BIBLE_ADD_TO_BOOKMARK";
    public static final String BIBLE_ADD_TO_NOTE = "BIBLE_ADD_TO_NOTE";
    public static final String BIBLE_READING_START = "BIBLE_READING_START";
    public static final String BIBLE_READING_START_SETTINGS = "BIBLE_READING_START_SETTINGS";
    public static final String BIBLE_MAXIMIZE = "BIBLE_MAXIMIZE";
    public static final String BIBLE_ICON_VISIBILITY = "BIBLE_ICON_VISIBILITY";
    /**
     * Set per instance, unlike the static constants above. It is not assigned here, so it stays
     * null until set elsewhere.
     */
    public String ICON_PREFIX;
    /**
     * Not assigned here, so it stays null until set elsewhere.
     */
    public MyVector toolbarExceptV;
    /**
     * Static, so a single verse chooser is shared by all panels rather than one per panel.
     */
    public static MyVerseChooserDialog verseChooser;
    /**
     * Not assigned here, so it stays null until set elsewhere.
     */
    public MyDataStore lastVerseDS;
    /**
     * Starts true, matching displayOneChapter, so the remembered mode and the current mode agree
     * before anything has been displayed.
     */
    public boolean lastIsDisplayChapter = true;
    /**
     * Int fields, so both start at 0 until assigned.
     */
    public int lastMaxVisibleRows;
    public int lastMaxVisibleRowsStartPos;

    /**
     * Delegates to the four-argument constructor, passing 0 for the int argument. Any Throwable
     * from that constructor propagates to the caller.
     */
    public MyBiblePanel(MyPanels myPanelsParam, MySearchPanel parentSearchPanelParam, String ICON_PREFIX) throws Throwable {
        this(myPanelsParam, 0, parentSearchPanelParam, ICON_PREFIX);
    }
    public MyPanels myPanels;
    int simpleLevel;
    MySearchPanel parentSearchPanel;
    /**
     * Not assigned here, so it stays null until set elsewhere.
     */
    public MyVector toolbarV;


}
