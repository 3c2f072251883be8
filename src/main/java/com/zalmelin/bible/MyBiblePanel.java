/*
 * Builds and runs a Swing panel for reading Bible text. It has a reference field with book-name
 * hints, up to five toolbars that wrap to the panel width, a row of four translation combo boxes,
 * one tab per translation or parallel set, and a scrolling text pane. The constructor reads
 * display switches from BibleUtil.sysDataProperties, creates every control with this panel as its
 * listener, and lays them out according to simpleLevel. actionPerformed is the only dispatcher:
 * most commands flip a display flag, save it only for the main reader panel, refresh the matching
 * button and redraw through fillBibleWithOneChapter, which hands the rendering to
 * MyBiblePanelUtil. Tab changes go through BibleTabbedPaneChangeListener. Its enabled flag and the
 * enabledCompComboBox flag let code change tabs and combo boxes without re-entering those
 * handlers, and a ScrollThread paced by the shared sleepMillis drives auto-scrolling.
 */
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
import com.zalmelin.ZalmeLin;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBibleSearchFilterDialog;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.dialogs.MyCopyDialog;
import com.zalmelin.dialogs.MyIconVisibilityEditDialog;
import com.zalmelin.dialogs.MyNoteAddDialog;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.history.MyHistoryDialog;
import com.zalmelin.mp3.MyAudioBibleObject;
import com.zalmelin.mp3.MyMp3ChooserDialog;
import com.zalmelin.mp3.MyMp3DetectHUN;
import com.zalmelin.mp3.MyMp3Play;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearchAnalyzerPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyColorToolbarDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDocument;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Swing panel that shows bible text with its toolbars and parallel combo boxes. It acts as its own
 * ActionListener and as the filter listener for text-field autocomplete.
 *
 * The bible reading panel. It builds the reference field, the toolbars, the parallel comparison
 * row, the translation tabs and the text view. Every button, the reference field and the combo
 * boxes report to actionPerformed of this class through their action commands.
 *
 * This panel holds the Bible tab pane and up to five toolbars that wrap to the panel width. It
 * also receives the actions of its own menu items.
 *
 * Bible reading panel. It handles chapter, verse and history navigation, copying and zoom, and
 * supplies book-name hints to the reference field.
 *
 * Swing panel that shows Bible text in tabs with a toolbar above it. Every toolbar button and
 * popup item in this class reports back to actionPerformed, which dispatches on the action command
 * or on the event source.
 */
public class MyBiblePanel extends JPanel implements ActionListener, MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {
    /**
     * Reacts to tab changes in the bible tabbed pane. Setting enabled to false turns stateChanged
     * into a no-op, so tabs can be changed without triggering a refill.
     *
     * get through this when the tab is changed.
     */
    public class BibleTabbedPaneChangeListener implements ChangeListener {
        /**
         * Public and not synchronized. initBibleTabbedPaneVisibility clears it while it changes
         * tab visibility and sets it again before it reselects a tab, so that reselection does
         * trigger a refill.
         */
        public boolean enabled;

        public BibleTabbedPaneChangeListener() {
            this.enabled = true;
        }

        /**
         * Runs on every tab switch, and does nothing while enabled is false. The order matters:
         * the parallel combo boxes are filled from the newly selected tab first, then the text is
         * redrawn, and the buttons are refreshed last so they reflect the selected bible.
         *
         * Combo boxes are filled for the new tab before the text is redrawn, and forceRedraw is
         * set before the reload so the same chapter is drawn again. Errors are printed and not
         * rethrown, so a failing module does not break event handling.
         */
        public void stateChanged(ChangeEvent e) {
            // The event argument is never read. That is why setSelectedBible and
            // initBibleTabbedPaneVisibility can call this method directly with null to force a
            // refill when the selected index did not change and Swing would fire no ChangeEvent.
            try {
                if (this.enabled) {
                    // The panel can be null when no tab is selected; fillParallelComboBoxes checks
                    // for null and then does nothing.
                    MyTabbedPanePanel panel = MyBiblePanel.this.getTabbedPanel();
                    MyBiblePanel.this.fillParallelComboBoxes(panel);
                    MyBiblePanel.this.bibleTextPane.forceRedraw = true;
                    MyBiblePanel.this.fillBibleWithOneChapter();
                    MyBibleDb bible = MyBiblePanel.this.getSelectedBible();
                    // Runs on every tab switch that gets past the enabled check, and is given the
                    // bible of the newly selected tab.
                    BibleUtil.showDbMessageDialog(bible);
                    MyBiblePanel.this.initAllButtons();
                }
            } catch (Throwable ex) {
                MyUtil.printStackTrace(ex);
            }
        }
    }

    /**
     * Created in the constructor with a reference back to this panel. Chapter filling, chapter
     * stepping, default bible lookup, mode switching and style setup are all delegated to it, so
     * it must exist before the tabs are built further down.
     */
    public MyBiblePanelUtil myBiblePanelUtil;
    /**
     * One GridBagConstraints object is reused for every layout section. Each section calls
     * MyUtil.gbcInit on it first, so settings from the previous section do not leak into the next
     * one.
     */
    private GridBagConstraints gbc;
    /**
     * Inner container for the tab strip, the toolbar rows, the comparison row and the text. Its
     * width is what toolbarVisibility wraps the toolbar against, and a width of 0 makes
     * initBibleToolbar return at once.
     */
    JPanel bibleTextPanel;
    /**
     * None of these public attribute sets is assigned inside this class; the
     * initBibleStyleConstants and increaseBibleStyleConstants methods here only forward to
     * myBiblePanelUtil.
     */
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
     *
     * Chapter mode when true, single-verse mode when false. Together with lastIsDisplayChapter it
     * decides which items of the mode popup are disabled.
     */
    public boolean displayOneChapter = true;
	/**
	 * Several of these starting values are overwritten in the constructor from stored properties.
	 * This one, for example, becomes false unless DISPLAY_BIBLE_STRONG_NUMBERS is exactly YES or
	 * TRUE, because the fallback used there when the key is missing is NO.
	 */
	public boolean displayBibleStrongNumbers = true;// Bible-ben strong-ok
													// meglézitése
    public boolean displayBibleMorph = true;
    /**
     * Bubble help, translation help and click lookup are read from properties like the rest, but
     * the constructor then forces each of them to false whenever MyRegUtil.isPrgRegModeShareware()
     * returns false.
     */
    public boolean displayBibleBubble = true;
    public boolean displayBibleTranslate = false;
    public boolean displayBibleClickLookupMouse = true;
    public boolean displayBibleHebrewTransliteration = true;
    public boolean displayBibleFootnote = true;
    public boolean displayBibleGreekTransliteration = true;
    public boolean displayBibleGreekTransliterationWords = true;
    public boolean displayBibleCrossReference = true;
    public boolean displayBibleWithHebrewCantillations = true;
    /**
     * Not read in the constructor. bibleTitleOnOff toggles it, redraws, and writes
     * DISPLAY_BIBLE_TITLE only when this is the main reader panel's bible panel.
     */
    public boolean displayBibleTitle = false;
    public boolean displayBibleRedLetters = true;
    public boolean displayBibleVersesOnNewLine = true;
    public boolean displayBibleAllLineBreaks = false;
    MyToolBarButton bibleTabScrollOnOffButton;
    /**
     * True keeps the tab strip on one scrolling row (SCROLL_TAB_LAYOUT). False wraps the tabs onto
     * several rows (WRAP_TAB_LAYOUT), which is why switching it recalculates the tab strip height.
     */
    boolean displayBibleTabScroll = true;
    /**
     * Non-null exactly while auto-scroll counts as running. isScrollAlive checks only this
     * reference, not whether the thread is still alive. stopScroll nulls it at once, even though
     * the thread itself exits only on its next cycle.
     */
    ScrollThread scrollThread;
    /**
     * Static, so one value is shared by every panel instance. Changing it for one panel changes it
     * for all.
     *
     * Delay between one-pixel auto-scroll steps. At 140 ms that is about 7 pixels per second.
     *
     * Delay between scroll steps, shared by every Bible panel because it is static. A smaller
     * value scrolls faster. The plus and minus commands move it in steps of 10 within 10..290, so
     * from 140 it takes 13 plus presses to reach 10 and 15 minus presses to reach 290.
     */
    public static int sleepMillis = 140;
    //-- Bible Panel Components
    public MyBibleTabbedPane bibleTabbedPane;
    /**
     * Kept in a field so other code can switch enabled off and on around bulk tab changes, or call
     * stateChanged directly.
     */
    public BibleTabbedPaneChangeListener bibleTabbedPaneChangeListener;
    /**
     * Holds the rendering state this class reads back: lastVerseParam (current book, chapter and
     * verse, with the MySearching in tag1), forceRedraw, enableHistory, historyPrevNext, the
     * painted-verse index and the list of verse start positions.
     */
    public MyBibleDictTextPane bibleTextPane;
    /**
     * Its vertical scroll bar is the target of auto-scrolling and also the position that several
     * redraws save first and restore afterwards.
     */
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
    /**
     * The four boxes edit type, type2, type3 and type4 of the selected tab's MyTabbedPanePanel, in
     * that order. Only the first can be changed without the shareware check in actionPerformed.
     */
    public JPanel bibleCompPanel;
    public MyComboBox comp1ComboBox;
    public MyComboBox comp2ComboBox;
    public MyComboBox comp3ComboBox;
    public MyComboBox comp4ComboBox;
    /**
     * Public flag that starts true, checked alongside the four comparison combo boxes below.
     *
     * Guard that lets this panel change the comparison combo boxes in code without the resulting
     * events being handled again as user choices.
     */
    public boolean enabledCompComboBox = true;
    /**
     * Placed on the toolbar only when simpleLevel is 0. Pressing Enter sends BIBLE_BOOK_TEXTFIELD,
     * which either jumps to a typed reference or starts a search.
     */
    public MyTextField bibleCurVerseTextField;
    /**
     * Kept as fields so they can be added by reference. Every separator is created with a name,
     * and initBibleToolbar looks separators up inside bible1ToolBar by that name.
     */
    public JToolBar.Separator separatorZoom;
    public JToolBar.Separator separatorScroll;
    /**
     * bible1ToolBar first receives every control. toolbarVisibility later replaces all five fields
     * with fresh toolbars that split the controls by width, so any code holding an older toolbar
     * reference sees an emptied one.
     */
    public JToolBar bible1ToolBar;
    public JToolBar bible2ToolBar;
    public JToolBar bible3ToolBar;
    public JToolBar bible4ToolBar;
    public JToolBar bible5ToolBar;
    /**
     * Stacks the five toolbars in grid rows 0 to 4; toolbarVisibility empties it and fills it
     * again with the new toolbars.
     */
    public JPanel bibleToolBarPanel;

    public static final int defaultMaxVisibleRows = 50;


    /**
     * Action command strings. actionPerformed compares evt.getActionCommand() with the literal
     * text, so what must match the text given to a button or menu item is the value of a constant,
     * not its name.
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
    /**
     * Its value is the command string that bibleClickLookupButton is given. actionPerformed
     * handles that command as a toggle, while BIBLE_CLICK_LOOKUP_ON and BIBLE_CLICK_LOOKUP_OFF
     * each set one fixed state.
     */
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
    /**
     * These two are not final, unlike the other constants. actionPerformed compares against their
     * current values, so reassigning one changes which command it recognizes.
     */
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
     *
     * Prefix and icon lists handed to the icon visibility dialog and menu to show or hide toolbar
     * buttons.
     */
    public String ICON_PREFIX;
    /**
     * Rebuilt on every toolbarVisibility call. It lists the two scroll-speed buttons and the
     * customize button, whose visibility is never taken from the stored per-button properties.
     */
    public MyVector toolbarExceptV;
    /**
     * Static, so a single verse chooser is shared by all panels rather than one per panel.
     *
     * This field is static, so all panels share one chooser reference. Each call to
     * showVerseChooser replaces it.
     */
    public static MyVerseChooserDialog verseChooser;
    /**
     * The verse navigation operations act only when this is non-null. fillBibleWithOneChapter()
     * sets it to null in chapter mode before passing it on, so an old result set is not reused for
     * a plain chapter.
     */
    public MyDataStore lastVerseDS;
    /**
     * Starts true, matching displayOneChapter, so the remembered mode and the current mode agree
     * before anything has been displayed.
     *
     * False while search results are displayed instead of a chapter or verse. The mode popup
     * disables the entry for whichever mode is current.
     */
    public boolean lastIsDisplayChapter = true;
    /**
     * Paging window for the display of search results. The previous and next search-result fills
     * shift the start by one window. Example: 50 rows starting at 100 move to a start of 50 or
     * 150.
     */
    public int lastMaxVisibleRows;
    public int lastMaxVisibleRowsStartPos;

    /**
     * Delegates with simpleLevel 0, which builds the full panel with every tab and toolbar item.
     */
    public MyBiblePanel(MyPanels myPanelsParam, MySearchPanel parentSearchPanelParam, String ICON_PREFIX) throws Throwable {
        this(myPanelsParam, 0, parentSearchPanelParam, ICON_PREFIX);
    }
    public MyPanels myPanels;
    /**
     * 0 builds the full panel. Higher values leave out toolbar items, and 2 also hides the tab
     * pane and the parallel plus and minus buttons. It is only read after construction.
     */
    int simpleLevel;
    /**
     * The hosting search, analyzer or bookmark panel, or null. Its class decides which stored
     * LAST_BIBLE_TYPE_* property restores the tab, and whether find mode is offered in the mode
     * popup.
     */
    MySearchPanel parentSearchPanel;
    /**
     * Ordered master list of toolbar components. It is captured from bible1ToolBar on the first
     * toolbarVisibility call and reused afterwards, because the toolbars themselves are replaced
     * on every rebuild.
     */
    public MyVector toolbarV;

    // ------------------------------------------------------------------------

    public MyBiblePanel(MyPanels myPanels0, int simpleLevel0, MySearchPanel parentSearchPanel0, String ICON_PREFIX0) throws Throwable {
        myPanels = myPanels0;
        simpleLevel = simpleLevel0;
        parentSearchPanel = parentSearchPanel0;
        // Only the first panel built for a given MyPanels becomes its myBiblePanel. Many methods
        // compare this with BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel to decide whether
        // a toggled setting is saved to properties.
        if ((myPanels != null) && (myPanels.myBiblePanel == null)) {
            myPanels.myBiblePanel = this;
        }

        ICON_PREFIX = ICON_PREFIX0;
        // An empty prefix falls back to ICON_BIBLEPANEL_. The prefix namespaces the per-button
        // visibility properties, so panels with different prefixes keep separate toolbar settings.
        if (MyUtil.isEmpty(ICON_PREFIX)) {
            ICON_PREFIX = "ICON_BIBLEPANEL_";
        }

        // Must exist before getDefaultBible is called while the tabs are being built.
        myBiblePanelUtil = new MyBiblePanelUtil(this);
        gbc = new GridBagConstraints();

        // ----------------------------------------------------------------

        String segeds = "NO";
        // Each switch below accepts only the exact strings YES or TRUE. Any other stored text,
        // including a lowercase yes, reads as off. The second argument of getProperty is the value
        // used when the key is missing, and segeds is reused to carry that default.
        String displayStrongNumbersStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_STRONG_NUMBERS", segeds);
        displayBibleStrongNumbers = "YES".equals(displayStrongNumbersStr)
                || "TRUE".equals(displayStrongNumbersStr);

        segeds = "NO";
        String displayMorphStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_MORPH", segeds);
        displayBibleMorph = "YES".equals(displayMorphStr)
                || "TRUE".equals(displayMorphStr);

        segeds = "NO";
        String displayBibleCrossReferenceStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_CROSS_REFERENCE", segeds);
        displayBibleCrossReference = "YES".equals(displayBibleCrossReferenceStr)
                || "TRUE".equals(displayBibleCrossReferenceStr);

        // Footnotes default to on when no property is stored.
        String displayBibleFootnoteStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_FOOTNOTE", "YES");
        displayBibleFootnote = "YES".equals(displayBibleFootnoteStr)
                || "TRUE".equals(displayBibleFootnoteStr);

        segeds = "NO";
        String displayBibleTranslateStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_TRANSLATE", segeds);
        displayBibleTranslate = "YES".equals(displayBibleTranslateStr)
                || "TRUE".equals(displayBibleTranslateStr);
        // Outside shareware mode, translation help is forced off whatever value is stored; bubble
        // help and click lookup follow the same rule further down.
        if (!MyRegUtil.isPrgRegModeShareware()) {
            displayBibleTranslate = false;
        }

        segeds = "YES";
        String displayBibleVerseOnNewLineStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_VERSEONNEWLINE", segeds);
        displayBibleVersesOnNewLine = "YES".equals(displayBibleVerseOnNewLineStr)
                || "TRUE".equals(displayBibleVerseOnNewLineStr);

        segeds = "YES";
        String displayBibleRedLettersStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_REDLETTERS", segeds);
        displayBibleRedLetters = "YES".equals(displayBibleRedLettersStr)
                || "TRUE".equals(displayBibleRedLettersStr);

        segeds = "YES";
        String displayBibleBubbleStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_BUBBLE", segeds);
        displayBibleBubble = "YES".equals(displayBibleBubbleStr)
                || "TRUE".equals(displayBibleBubbleStr);
        if (!MyRegUtil.isPrgRegModeShareware()) {
            displayBibleBubble = false;
        }

        segeds = "YES";
        String displayBibleLookupMouseStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_LOOKUP_MOUSE", segeds);
        displayBibleClickLookupMouse = "YES".equals(displayBibleLookupMouseStr)
                || "TRUE".equals(displayBibleLookupMouseStr);
        if (!MyRegUtil.isPrgRegModeShareware()) {
            displayBibleClickLookupMouse = false;
        }

        String displayBibleHebrewTransliterationStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_HEBREW_TRANSLITERATION", "YES");
        displayBibleHebrewTransliteration = "YES".equals(displayBibleHebrewTransliterationStr)
                || "TRUE".equals(displayBibleHebrewTransliterationStr);

        String displayBibleGreekTransliterationStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_GREEK_TRANSLITERATION", "YES");
        displayBibleGreekTransliteration = "YES".equals(displayBibleGreekTransliterationStr)
                || "TRUE".equals(displayBibleGreekTransliterationStr);

        // Greek transliteration of words defaults to off, unlike the other transliteration
        // switches, which default to on.
        String displayBibleGreekTransliterationWordsStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_GREEK_TRANSLITERATION_WORDS", "NO");
        displayBibleGreekTransliterationWords = "YES".equals(displayBibleGreekTransliterationWordsStr)
                || "TRUE".equals(displayBibleGreekTransliterationWordsStr);

        String displayBibleWithHebrewCantillationsStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS", "YES");
        displayBibleWithHebrewCantillations = "YES".equals(displayBibleWithHebrewCantillationsStr)
                || "TRUE".equals(displayBibleWithHebrewCantillationsStr);

        // Tab scrolling defaults to on. initBibleTabScrollOnOffButton turns this value into the
        // tab layout policy.
        String displayBibleTabScrollStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_TAB_SCROLL", "YES");
        displayBibleTabScroll = "YES".equals(displayBibleTabScrollStr)
                || "TRUE".equals(displayBibleTabScrollStr);

        // ----------------------------------------------------------------

        bibleCurVerseTextField = new MyTextField(7);
        // A bold copy of the field's own font at the same size.
        bibleCurVerseTextField.setFont(MyUtil.getFont(bibleCurVerseTextField.getFont(), null, Font.BOLD, bibleCurVerseTextField.getFont().getSize()));

        // Only the hint text in the tooltip differs by level: Alt+R for the full panel, Alt+E for
        // the reduced ones.
        bibleCurVerseTextField.setToolTipText(MyUtil.fordit("Look up Scripture reference") + (simpleLevel == 0 ? " (Alt+R)" : " (Alt+E)"));
        bibleCurVerseTextField.setMyPrompt(MyUtil.fordit("Look up") + "...");
        bibleCurVerseTextField.setHorizontalAlignment(SwingConstants.CENTER);

        // Preferred, maximum and minimum size are all pinned to the 7-column preferred size, so
        // the toolbar layout neither stretches nor squeezes the field.
        Dimension bibleBookDimension = new Dimension(bibleCurVerseTextField.getPreferredSize().width, bibleCurVerseTextField.getPreferredSize().height);
        bibleCurVerseTextField.setPreferredSize(bibleBookDimension);
        bibleCurVerseTextField.setMaximumSize(bibleBookDimension);
        bibleCurVerseTextField.setMinimumSize(bibleBookDimension);
        bibleCurVerseTextField.addActionListener(this);
        bibleCurVerseTextField.setActionCommand("BIBLE_BOOK_TEXTFIELD");

        bibleCurVerseTextField.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
            }

            @Override
            public void focusGained(FocusEvent e) {
                // Selecting all the text on focus lets a new reference replace the old one as soon
                // as typing starts.
                bibleCurVerseTextField.selectAll();
            }
        });

        // This panel is passed as the filter listener, so
        // onMyTextComponentAutoCompleteFilterListener supplies the book-name hints for this field.
        bibleCurVerseTextField.installAutoComplete(this, null, 1);

        biblePrevHistoryButton = new MyToolBarButton(MyUtil.fordit("Previous reference"), SpecUtil.getPrevRefIcon(), "BIBLE_HISTORY_PREV_REFERENCE");
        biblePrevHistoryButton.addActionListener(this);
        // The history buttons start disabled; initBibleHistoryButtons enables them once
        // historyPrevNext has entries in that direction.
        biblePrevHistoryButton.setEnabled(false);

        biblePrevHistoryDropDownButton = new MyToolBarButton(
                MyUtil.fordit("Previous references"), MyUtil.getDropDownIcon(),
                "BIBLE_HISTORY_PREV_REFERENCES");
        biblePrevHistoryDropDownButton.addActionListener(this);
        biblePrevHistoryDropDownButton.setEnabled(false);

        bibleHistoryButton = new MyToolBarButton(MyUtil.fordit("Verse history window"), SpecUtil.getHistoryIcon(), "BIBLE_HISTORY");
        bibleHistoryButton.addActionListener(this);

        bibleNextHistoryButton = new MyToolBarButton(MyUtil.fordit("Next reference"), SpecUtil.getNextRefIcon(), "BIBLE_HISTORY_NEXT_REFERENCE");
        bibleNextHistoryButton.addActionListener(this);
        bibleNextHistoryButton.setEnabled(false);

        bibleNextHistoryDropDownButton = new MyToolBarButton(
                MyUtil.fordit("Next references"), MyUtil.getDropDownIcon(),
                "BIBLE_HISTORY_NEXT_REFERENCES");
        bibleNextHistoryDropDownButton.addActionListener(this);
        bibleNextHistoryDropDownButton.setEnabled(false);

        bibleCopyButton = new MyToolBarButton(MyUtil.fordit("Copy"), MyUtil.getCopyIcon(), "COPY");
        bibleCopyButton.addActionListener(this);

        bibleCopy2Button = new MyToolBarButton(MyUtil.fordit("Copy verses") + "..." + " (Alt+C)", MyUtil.getCopyAllIcon(), "BIBLE_COPYVERSES");
        bibleCopy2Button.addActionListener(this);

        biblePrevChapterButton = new MyToolBarButton(MyUtil.fordit("Move to previous chapter"), SpecUtil.getPrevChapterIcon(),
                "BIBLE_PREV_CHAPTER");
        biblePrevChapterButton.addActionListener(this);

        biblePrevVerseButton = new MyToolBarButton(MyUtil.fordit("Move to previous verse"), SpecUtil.getPrevVerseIcon(),
                "BIBLE_PREV_VERSE");
        biblePrevVerseButton.addActionListener(this);

        bibleNextVerseButton = new MyToolBarButton(MyUtil.fordit("Move to next verse"), SpecUtil.getNextVerseIcon(), "BIBLE_NEXT_VERSE");
        bibleNextVerseButton.addActionListener(this);

        bibleNextChapterButton = new MyToolBarButton(MyUtil.fordit("Move to next chapter"), SpecUtil.getNextChapterIcon(),
                "BIBLE_NEXT_CHAPTER");
        bibleNextChapterButton.addActionListener(this);

        bibleQuickBookmarkButton = new MyToolBarButton(MyUtil.fordit("Quick bookmark"), SpecUtil.getQuickBbookmarkIcon(),
                "VIEW_QUICK_BOOKMARK_BIBLE");
        bibleQuickBookmarkButton.addActionListener(this);

        bibleQuickBookmarkModifyButton = new MyToolBarButton(MyUtil.fordit("Set quick bookmark"), SpecUtil.getQuickBookmarkModifyIcon(),
                "SET_QUICK_BOOKMARK_BIBLE");
        bibleQuickBookmarkModifyButton.addActionListener(this);

        bibleZoomInButton = new MyToolBarButton(MyUtil.fordit("Increase fonts size"), SpecUtil.getZoomInIcon(), "BIBLE_ZOOM_IN");
        bibleZoomInButton.addActionListener(this);

        bibleZoomOutButton = new MyToolBarButton(MyUtil.fordit("Decrease fonts size"), SpecUtil.getZoomOutIcon(), "BIBLE_ZOOM_OUT");
        bibleZoomOutButton.addActionListener(this);

        bibleVerseChooserButton = new MyToolBarButton(MyUtil.fordit("Verse chooser"), SpecUtil.getVerseChooserIcon(), "BIBLE_VERSE_CHOOSER");
        bibleVerseChooserButton.addActionListener(this);

        // Tooltips with the Shareware note mark controls whose handler calls sharewareEnableCheck
        // before it acts, or, for the toggles, before it turns the feature on.
        newReaderPanelButton = new MyToolBarButton(
                MyUtil.fordit("New Bible window") + " (+" + MyUtil.fordit("Search") + ")"
                        + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getBibleIcon(), "NEW_READERPANEL");
        newReaderPanelButton.addActionListener(this);

        bibleOneChapterOnOffButton = new MyToolBarButton(
                MyUtil.fordit("One verse/one chapter/search result displaying")
                        + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getOneChapterOnIcon(), "DISPLAY_BIBLE_MODE");
        bibleOneChapterOnOffButton.addActionListener(this);

        bibleBubbleOnOffButton = new MyToolBarButton(
                MyUtil.fordit("Turn on/off bubble help displaying")
                        + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getBubbleOnIcon(), "DISPLAY_BIBLE_BUBBLE");
        bibleBubbleOnOffButton.addActionListener(this);

        bibleTranslateOnOffButton = new MyToolBarButton(
                MyUtil.fordit("Turn on/off translation help displaying")
                        + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getTranslateOffIcon(), "DISPLAY_BIBLE_TRANSLATE");
        bibleTranslateOnOffButton.addActionListener(this);

        bibleClickLookupButton = new MyToolBarButton(
                MyUtil.fordit("When clicking on the word, perform the lookup")
                        + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getDictLookupMouseOnIcon(), "DICT_CLICK_LOOKUP_OFF");
        bibleClickLookupButton.addActionListener(this);

        bibleStrongOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off Strong's number displaying"),
                SpecUtil.getStrongOnIcon(), "DISPLAY_BIBLE_STRONG");
        bibleStrongOnOffButton.addActionListener(this);

        bibleReferenceOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off cross reference displaying"),
                SpecUtil.getReferenceOnIcon(), "DISPLAY_BIBLE_CROSS_REFERENCE");
        bibleReferenceOnOffButton.addActionListener(this);

        bibleMorphOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off morphological tags displaying"),
                SpecUtil.getMorphOnIcon(), "DISPLAY_BIBLE_MORPH");
        bibleMorphOnOffButton.addActionListener(this);

        bibleFootnoteOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off footnote displaying"),
                SpecUtil.getFootnoteOnIcon(), "DISPLAY_BIBLE_FOOTNOTE");
        bibleFootnoteOnOffButton.addActionListener(this);

        bibleTransliterationOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off transliteration displaying"),
                SpecUtil.getTransliterationOnIcon(), "DISPLAY_BIBLE_TRANSLITERATION");
        bibleTransliterationOnOffButton.addActionListener(this);

        bibleVerseOnNewLineOnOffButton = new MyToolBarButton(
                MyUtil.fordit("Paragraph mode") + " / " + MyUtil.fordit("Verses on new line"),
                SpecUtil.getVerseOnNewLineOnIcon(), "DISPLAY_BIBLE_VERSEONNEWLINE");
        bibleVerseOnNewLineOnOffButton.addActionListener(this);

        bibleRedLettersOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off red letters displaying"),
                SpecUtil.getRedLettersOnIcon(), "DISPLAY_BIBLE_REDLETTERS");
        bibleRedLettersOnOffButton.addActionListener(this);

        bibleScrollStartButton = new MyToolBarButton(
                MyUtil.fordit("Start scrolling") + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getScrollOffIcon(),
                "DISPLAY_BIBLE_SCROLL");
        bibleScrollStartButton.addActionListener(this);

        bibleScrollSpeedMinusButton = new MyToolBarButton(MyUtil.fordit("Decrease scrolling speed"), SpecUtil.getScrollMinusIcon(), "DISPLAY_BIBLE_SCROLL_MINUS");
        bibleScrollSpeedMinusButton.addActionListener(this);
        // The speed buttons start hidden; initBibleScrollOnOffButton shows them only while a
        // scroll thread is set.
        bibleScrollSpeedMinusButton.setVisible(false);

        bibleScrollSpeedPlusButton = new MyToolBarButton(MyUtil.fordit("Increase scrolling speed"), SpecUtil.getScrollPlusIcon(), "DISPLAY_BIBLE_SCROLL_PLUS");
        bibleScrollSpeedPlusButton.addActionListener(this);
        bibleScrollSpeedPlusButton.setVisible(false);

        bibleReadingStartButton = new MyToolBarButton(MyUtil.fordit("Start reading"), SpecUtil.getReadingStartIcon(),
                "BIBLE_READING_START");
        bibleReadingStartButton.addActionListener(this);

        bibleReadingStartDropDownButton = new MyToolBarButton(MyUtil.fordit("Start reading") + "/" + MyUtil.fordit("Select"),
                MyUtil.getDropDownIcon(),
                "BIBLE_READING_START_SETTINGS");
        bibleReadingStartDropDownButton.addActionListener(this);

        tesztButton = new MyToolBarButton("Teszt", SpecUtil.getBibleIcon());
        tesztButton.addActionListener(this);

        bibleTabScrollOnOffButton = new MyToolBarButton(MyUtil.fordit("Turn on/off tab scrolling"), SpecUtil.getTabScrollOnIcon(),
                "DISPLAY_BIBLE_TAB_SCROLL");
        bibleTabScrollOnOffButton.addActionListener(this);

        // Starts with the last used highlight background colour from MyHighlight. Its color field
        // is what the BIBLE_HIGHLIGHT_BACKGROUND command applies; the drop-down next to it opens a
        // dialog that edits this button.
        bibleHighlightBackgroundButton = new MyToolbarColorButton(MyUtil.fordit("Background color"), SpecUtil.getBackgroundColorIcon(),
                "BIBLE_HIGHLIGHT_BACKGROUND", MyHighlight.getLastBackgroudColor(), false);
        bibleHighlightBackgroundButton.addActionListener(this);

        bibleHighlightBackgroundDropDownButton = new MyToolBarButton(MyUtil.fordit("Background color") + "/" + MyUtil.fordit("Select"),
                MyUtil.getDropDownIcon(),
                "BIBLE_HIGHLIGHT_BACKGROUND_CHOOSE");
        bibleHighlightBackgroundDropDownButton.addActionListener(this);

        bibleHighlightForegroundButton = new MyToolbarColorButton(MyUtil.fordit("Foreground color"), SpecUtil.getForegroundColorIcon(),
                "BIBLE_HIGHLIGHT_FOREGROUND", MyHighlight.getLastForegroudColor(), false);
        bibleHighlightForegroundButton.addActionListener(this);

        bibleHighlightForegroundDropDownButton = new MyToolBarButton(MyUtil.fordit("Foreground color") + "/" + MyUtil.fordit("Select"),
                MyUtil.getDropDownIcon(),
                "BIBLE_HIGHLIGHT_FOREGROUND_CHOOSE");
        bibleHighlightForegroundDropDownButton.addActionListener(this);

        bibleHighlightBoldButton = new MyToolBarButton(MyUtil.fordit("Bold"), SpecUtil.getFontBoldIcon(), "BIBLE_HIGHLIGHT_BOLD");
        bibleHighlightBoldButton.addActionListener(this);

        bibleHighlightItalicButton = new MyToolBarButton(MyUtil.fordit("Italic"), SpecUtil.getFontItalicIcon(),
                "BIBLE_HIGHLIGHT_ITALIC");
        bibleHighlightItalicButton.addActionListener(this);

        bibleHighlightUnderlineButton = new MyToolBarButton(MyUtil.fordit("Underline"), SpecUtil.getFontUnderlineIcon(),
                "BIBLE_HIGHLIGHT_UNDERLINE");
        bibleHighlightUnderlineButton.addActionListener(this);

        bibleGoToBiblePanelVerseButton = new MyToolBarButton(MyUtil.fordit("Go to verse in the main panel"), SpecUtil.getGoBiblePanelIcon(),
                "BIBLE_GO_TO_VERSE");
        bibleGoToBiblePanelVerseButton.addActionListener(this);

        bibleAddToBookmarkButton = new MyToolBarButton(MyUtil.fordit("Bookmark") + "/" + MyUtil.fordit("Add verse"),
                SpecUtil.getBookmarkNewIcon(),
                "BIBLE_ADD_TO_BOOKMARK");
        bibleAddToBookmarkButton.addActionListener(this);

        bibleAddToCommentaryButton = new MyToolBarButton(MyUtil.fordit("Commentary") + "/" + MyUtil.fordit("Add verse"),
                SpecUtil.getCommentAddIcon(),
                "BIBLE_ADD_TO_NOTE");
        bibleAddToCommentaryButton.addActionListener(this);

        // No action command is given, so actionPerformed recognizes this button, and the plus and
        // minus buttons below, by event source instead.
        bibleParallelButton = new MyToolBarButton(MyUtil.fordit("Parallel") + "/" + MyUtil.fordit("Compare")
                + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getViewParallelIcon());
        bibleParallelButton.addActionListener(this);

        bibleParallelPlusButton = new MyToolBarButton(
                MyUtil.fordit("New") + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getPlusIcon());
        bibleParallelPlusButton.addActionListener(this);
        // Level 2 panels cannot add or remove parallel tabs.
        if (simpleLevel == 2) {
            bibleParallelPlusButton.setVisible(false);
        }

        bibleParallelMinusButton = new MyToolBarButton(
                MyUtil.fordit("Delete") + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getMinusIcon());
        bibleParallelMinusButton.addActionListener(this);
        if (simpleLevel == 2) {
            bibleParallelMinusButton.setVisible(false);
        }

        bibleMaximizeOnOffButton = new MyToolBarButton(MyUtil.fordit("Maximize panel size"), SpecUtil.getMaximizeIcon(),
                "BIBLE_MAXIMIZE");
        bibleMaximizeOnOffButton.addActionListener(this);

        bibleSearchResultPrevButton = new MyToolBarButton(MyUtil.fordit("Find previous")
                + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getFindPreviousIcon(), "SEARCH_RESULT_PREV");
        bibleSearchResultPrevButton.addActionListener(this);

        bibleSearchResultNextButton = new MyToolBarButton(MyUtil.fordit("Find next")
                + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getFindNextIcon(), "SEARCH_RESULT_NEXT");
        bibleSearchResultNextButton.addActionListener(this);

        // Also has no action command, so it is matched by source; it opens the popup of hidden
        // toolbar icons.
        iconVisibilityButton = new MyToolBarButton(MyUtil.fordit("Customize toolbar"), SpecUtil.getOtherIcon());
        iconVisibilityButton.addActionListener(this);

        // These buttons are hidden by default unless a visibility setting is already stored.
        String visibleProp = MyToolbarUtil.getButtonVisibleProperty(ICON_PREFIX, bibleMorphOnOffButton);
        // The key comes from MyToolbarUtil.getButtonVisibleProperty with ICON_PREFIX. A value
        // written here is seen later by setButtonVisibleFromProperty during toolbarVisibility.
        String visiblestr = BibleUtil.sysDataProperties.getProperty(visibleProp);
        if (MyUtil.isEmpty(visiblestr)) {
            BibleUtil.sysDataProperties.setProperty(visibleProp, "false");
        }

        visibleProp = MyToolbarUtil.getButtonVisibleProperty(ICON_PREFIX, bibleTransliterationOnOffButton);
        visiblestr = BibleUtil.sysDataProperties.getProperty(visibleProp);
        if (MyUtil.isEmpty(visiblestr)) {
            BibleUtil.sysDataProperties.setProperty(visibleProp, "false");
        }

        visibleProp = MyToolbarUtil.getButtonVisibleProperty(ICON_PREFIX, bibleFootnoteOnOffButton);
        visiblestr = BibleUtil.sysDataProperties.getProperty(visibleProp);
        if (MyUtil.isEmpty(visiblestr)) {
            BibleUtil.sysDataProperties.setProperty(visibleProp, "false");
        }

        separatorZoom = new MyToolbarSeparator("SEPARATOR_ZOOM");
        separatorScroll = new MyToolbarSeparator("SEPARATOR_SCROLL");

        // Every control goes into bible1ToolBar first, in this order; toolbarVisibility later
        // splits them across rows by width.
        bible1ToolBar = new JToolBar();
        bible1ToolBar.setFloatable(false);

        // By level: the reference field, chapter buttons, search-result buttons, quick bookmarks,
        // zoom, tab scroll, maximize and customize appear only at level 0. History, the copy
        // button, the display switches, click lookup, highlight, and the scroll and reading
        // controls are left out at level 2.
        if (simpleLevel == 0) {
            bible1ToolBar.add(bibleCurVerseTextField);
        }

        bible1ToolBar.add(bibleVerseChooserButton);
        if (simpleLevel != 2) {
            bible1ToolBar.add(biblePrevHistoryButton);
            bible1ToolBar.add(biblePrevHistoryDropDownButton);
            bible1ToolBar.add(bibleNextHistoryButton);
            bible1ToolBar.add(bibleNextHistoryDropDownButton);
            bible1ToolBar.add(bibleHistoryButton);
        }

        bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_MOVE"));
        bible1ToolBar.add(bibleOneChapterOnOffButton);
        if (simpleLevel == 0) {
            bible1ToolBar.add(biblePrevChapterButton);
            bible1ToolBar.add(bibleNextChapterButton);
        }
        bible1ToolBar.add(biblePrevVerseButton);
        bible1ToolBar.add(bibleNextVerseButton);
        if (simpleLevel == 0) {
            bible1ToolBar.add(bibleSearchResultPrevButton);
            bible1ToolBar.add(bibleSearchResultNextButton);
        }

        if (simpleLevel == 0) {
            bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_QUICKBOOKMARK"));
            bible1ToolBar.add(bibleQuickBookmarkButton);
            bible1ToolBar.add(bibleQuickBookmarkModifyButton);
        }

        bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_COPY"));
        if (simpleLevel != 2) {
            bible1ToolBar.add(bibleCopyButton);
        }
        bible1ToolBar.add(bibleCopy2Button);

        if (simpleLevel != 2) {
            bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_ONOFF"));
            bible1ToolBar.add(bibleStrongOnOffButton);
            bible1ToolBar.add(bibleReferenceOnOffButton);
            bible1ToolBar.add(bibleMorphOnOffButton);
            bible1ToolBar.add(bibleFootnoteOnOffButton);
            bible1ToolBar.add(bibleTransliterationOnOffButton);
            bible1ToolBar.add(bibleVerseOnNewLineOnOffButton);
            bible1ToolBar.add(bibleRedLettersOnOffButton);
        }
        JToolBar.Separator sep1 = new MyToolbarSeparator("SEPARATOR_BUBBLE");
        bible1ToolBar.add(sep1);
        bible1ToolBar.add(bibleBubbleOnOffButton);
        bible1ToolBar.add(bibleTranslateOnOffButton);
        if (simpleLevel != 2) {
            bible1ToolBar.add(bibleClickLookupButton);
        }

        // The highlight controls, and the bookmark and commentary buttons further down, depend on
        // MyHighlight's bookmark database; with none available they are not added at all.
        MyDictDbSQL bookmarkDb = MyHighlight.getBookmarkDb();
        if (bookmarkDb != null && simpleLevel != 2) {
            bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_HIGHLIGHT"));
            bible1ToolBar.add(bibleHighlightBackgroundButton);
            bible1ToolBar.add(bibleHighlightBackgroundDropDownButton);
            bible1ToolBar.add(bibleHighlightForegroundButton);
            bible1ToolBar.add(bibleHighlightForegroundDropDownButton);
            bible1ToolBar.add(bibleHighlightBoldButton);
            bible1ToolBar.add(bibleHighlightItalicButton);
            bible1ToolBar.add(bibleHighlightUnderlineButton);
        }

        if (bookmarkDb != null) {
            bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_NEWREADER"));
        }
        // Reduced panels get a button that opens the current verse in the main reader panel.
        if (simpleLevel != 0) {
            bible1ToolBar.add(bibleGoToBiblePanelVerseButton);
        }
        bible1ToolBar.add(newReaderPanelButton);

        if (bookmarkDb != null) {
            bible1ToolBar.add(bibleAddToBookmarkButton);
        }
        if (bookmarkDb != null) {
            bible1ToolBar.add(bibleAddToCommentaryButton);
        }

        if (simpleLevel == 0) {
            bible1ToolBar.add(separatorZoom);
            bible1ToolBar.add(bibleZoomOutButton);
            bible1ToolBar.add(bibleZoomInButton);
        }

        if (simpleLevel != 2) {
            bible1ToolBar.add(separatorScroll);
            bible1ToolBar.add(bibleScrollStartButton);
            bible1ToolBar.add(bibleScrollSpeedMinusButton);
            bible1ToolBar.add(bibleScrollSpeedPlusButton);
            bible1ToolBar.add(bibleReadingStartButton);
            bible1ToolBar.add(bibleReadingStartDropDownButton);
        }

        if (simpleLevel == 0) {
            bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_TABSCROLL"));
            bible1ToolBar.add(bibleTabScrollOnOffButton);
        }
        if (simpleLevel == 0) {
            bible1ToolBar.add(bibleMaximizeOnOffButton);
            bible1ToolBar.add(iconVisibilityButton);
        }

        bible2ToolBar = new JToolBar();
        bible2ToolBar.setFloatable(false);
        bible3ToolBar = new JToolBar();
        bible3ToolBar.setFloatable(false);
        bible4ToolBar = new JToolBar();
        bible4ToolBar.setFloatable(false);
        bible5ToolBar = new JToolBar();
        bible5ToolBar.setFloatable(false);

        biblePrevHistoryButton.initBorder();
        biblePrevHistoryDropDownButton.initBorder();
        bibleHistoryButton.initBorder();
        bibleNextHistoryButton.initBorder();
        bibleNextHistoryDropDownButton.initBorder();
        bibleCopyButton.initBorder();
        bibleCopy2Button.initBorder();
        biblePrevChapterButton.initBorder();
        biblePrevVerseButton.initBorder();
        bibleNextVerseButton.initBorder();
        bibleNextChapterButton.initBorder();
        bibleQuickBookmarkButton.initBorder();
        bibleQuickBookmarkModifyButton.initBorder();
        bibleZoomInButton.initBorder();
        bibleZoomOutButton.initBorder();
        newReaderPanelButton.initBorder();
        bibleOneChapterOnOffButton.initBorder();
        bibleStrongOnOffButton.initBorder();
        bibleMorphOnOffButton.initBorder();
        bibleBubbleOnOffButton.initBorder();
        bibleTranslateOnOffButton.initBorder();
        bibleVerseOnNewLineOnOffButton.initBorder();
        bibleRedLettersOnOffButton.initBorder();
        bibleClickLookupButton.initBorder();
        bibleFootnoteOnOffButton.initBorder();
        bibleTransliterationOnOffButton.initBorder();
        bibleReferenceOnOffButton.initBorder();
        bibleTabScrollOnOffButton.initBorder();
        bibleScrollStartButton.initBorder();
        bibleScrollSpeedMinusButton.initBorder();
        bibleScrollSpeedPlusButton.initBorder();
        bibleReadingStartButton.initBorder();
        bibleReadingStartDropDownButton.initBorder();
        bibleHighlightBackgroundButton.initBorder();
        bibleHighlightForegroundButton.initBorder();
        bibleHighlightBoldButton.initBorder();
        bibleHighlightItalicButton.initBorder();
        bibleHighlightUnderlineButton.initBorder();
        bibleGoToBiblePanelVerseButton.initBorder();
        bibleAddToBookmarkButton.initBorder();
        bibleAddToCommentaryButton.initBorder();
        bibleMaximizeOnOffButton.initBorder();
        bibleSearchResultPrevButton.initBorder();
        bibleSearchResultNextButton.initBorder();

        // ---------------------------------------------------------------------------------------
        // compPanel:
        comp1ComboBox = new MyComboBox();
        comp2ComboBox = new MyComboBox();
        comp3ComboBox = new MyComboBox();
        comp4ComboBox = new MyComboBox();

        // A first item with an empty code and a None label lets each box be cleared.
        // fillParallelComboBoxes selects the empty string for a null slot so that it lands on this
        // item.
        comp1ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");
        comp2ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");
        comp3ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");
        comp4ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");

        // Every known bible code is offered in all four boxes, including modules currently hidden
        // from the tabs.
        for (int i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
            comp1ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
            comp2ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
            comp3ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
            comp4ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
        }
        // Listeners are added only after the items, so the addItem calls above do not reach
        // actionPerformed.
        comp1ComboBox.addActionListener(this);
        comp2ComboBox.addActionListener(this);
        comp3ComboBox.addActionListener(this);
        comp4ComboBox.addActionListener(this);

        // Reduced panels give the boxes a short prototype value, so their preferred width does not
        // grow with the longest module name.
        if (simpleLevel >= 1) {
            comp1ComboBox.setPrototypeDisplayValue("XXXXXX");
            comp2ComboBox.setPrototypeDisplayValue("XXXXXX");
            comp3ComboBox.setPrototypeDisplayValue("XXXXXX");
            comp4ComboBox.setPrototypeDisplayValue("XXXXXX");
        }

        // ---------------------------------------------------------------------------------------
        // paneles:
        bibleTextPane = new MyBibleDictTextPane(myPanels, new MyDocument(), true, false);
        bibleTextPane.setEditable(false);
        bibleScrollPane = new JScrollPane(bibleTextPane);
        JScrollBar verticalScrollBar = bibleScrollPane.getVerticalScrollBar();
        // 16 pixels per arrow click or wheel unit, instead of Swing's much smaller default for
        // this scroll pane.
        verticalScrollBar.setUnitIncrement(16);

        // ---------------------------------------------------------------------------------------
        // tabbedpane:
        bibleTabbedPane = new MyBibleTabbedPane(JTabbedPane.TOP);

        // Not focusable, so clicking a tab leaves keyboard focus where it was.
        bibleTabbedPane.setFocusable(false);
        bibleTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        if (simpleLevel == 2) {
            bibleTabbedPane.setVisible(false);
        }

        // Counts the tabs restored from LAST_BIBLE_PARALLEL. While it stays 0, a single new
        // parallel tab is added below.
        int parallelCount = 0;
        if (simpleLevel == 0) {
            // One plain tab per bible code, in bibleCodeV order. Tab i therefore corresponds to
            // entry i of bibleVisibleV, which initBibleTabbedPaneVisibility relies on.
            for (int i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
                MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
                tempPanel.type = (String) MyDbUtil.bibleCodeV.get(i);
                String tempStr = tempPanel.getTypeName();
                bibleTabbedPane.addTab(tempStr, null, tempPanel);
            }

            if (MyRegUtil.isPrgRegModeShareware()) {
                // Stored parallel tabs are separated by |, and each entry is passed to
                // setInternal. Example: a property holding two entries adds two extra tabs and
                // leaves parallelCount at 2.
                String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_PARALLEL", "");
                MyVector v = MyUtil.tokenize(str, "|");
                for (int i = 0; i < v.size(); i++) {
                    MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
                    tempPanel.setInternal((String) v.get(i));
                    String tempStr = tempPanel.getTypeName();
                    bibleTabbedPane.addTab(tempStr, null, tempPanel);
                    parallelCount++;
                }
            }
        }

        if (parallelCount == 0) {
            MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
            // parallelType 2 marks a parallel tab, 1 the compare view, 0 a plain single-bible tab.
            tempPanel.parallelType = 2;

            if (simpleLevel >= 1) {
                enabledCompComboBox = false; // fontos
                if (simpleLevel >= 1) {
                    tempPanel.type = myBiblePanelUtil.getDefaultBible();
                }
                enabledCompComboBox = true;
            }

            // The title is read before the stored type is restored below, and is updated once the
            // restore is done.
            String tempStr = tempPanel.getTypeName();
            bibleTabbedPane.addTab(tempStr, null, tempPanel);

            // Panels hosted in a search, analyzer or bookmark panel restore their last translation
            // set from a property keyed by the host class. A restored parallelType of 0 is raised
            // to 2, so the tab stays parallel and keeps its combo box row.
            if (parentSearchPanel != null && MyRegUtil.isPrgRegModeShareware()) {
                if (parentSearchPanel instanceof MyBibleSearchPanel) {
                    String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE_SEARCH", "");
                    tempPanel.setInternal(str);
                    if (tempPanel.parallelType == 0) {
                        tempPanel.parallelType = 2;
                    }
                } else if (parentSearchPanel instanceof MySearchAnalyzerPanel) {
                    String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE_SEARCHANALYZER", "");
                    tempPanel.setInternal(str);
                    if (tempPanel.parallelType == 0) {
                        tempPanel.parallelType = 2;
                    }
                } else if (parentSearchPanel instanceof MyBookmarkPanel) {
                    String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE_BOOKMARK", "");
                    tempPanel.setInternal(str);
                    if (tempPanel.parallelType == 0) {
                        tempPanel.parallelType = 2;
                    }
                }
            }
            bibleTabbedPane.setTitleAt(bibleTabbedPane.getTabCount() - 1, tempPanel.getTypeName());
        }

        // true asks for the stored BIBLE_TAB_HEIGHT first, since nothing has been laid out yet.
        setTabbedPaneHeight(true);

        // The listener is attached only after all tabs exist, so the addTab calls above do not
        // trigger refills.
        bibleTabbedPaneChangeListener = new BibleTabbedPaneChangeListener();
        bibleTabbedPane.addChangeListener(bibleTabbedPaneChangeListener);

        // Recalculates the tab strip height on every resize of the tab pane.
        BibleTabbedPaneComponentAdapter bibleTabbedPaneComponentAdapter = new BibleTabbedPaneComponentAdapter();
        bibleTabbedPane.addComponentListener(bibleTabbedPaneComponentAdapter);

        // ---------------------------------------------------------------------------------------
        // compPanel:
        bibleCompPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        // rajzolas:
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(1, 5, 3, 0);
        // Row layout: the parallel toggle, then four combo boxes with equal weight that share the
        // spare width, then the plus and minus buttons at their own size.
        bibleCompPanel.add(bibleParallelButton, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.insets = new Insets(1, 5, 3, 0);
        bibleCompPanel.add(comp1ComboBox, gbc);

        gbc.gridy = 0;
        gbc.gridx = 2;
        gbc.insets = new Insets(1, 5, 3, 0);
        bibleCompPanel.add(comp2ComboBox, gbc);

        gbc.gridy = 0;
        gbc.gridx = 3;
        gbc.insets = new Insets(1, 5, 3, 0);
        bibleCompPanel.add(comp3ComboBox, gbc);

        gbc.gridy = 0;
        gbc.gridx = 4;
        gbc.insets = new Insets(1, 5, 3, 0);
        bibleCompPanel.add(comp4ComboBox, gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridy = 0;
        gbc.gridx = 5;
        gbc.insets = new Insets(1, 5, 3, 0);
        bibleCompPanel.add(bibleParallelPlusButton, gbc);

        gbc.gridy = 0;
        gbc.gridx = 6;
        gbc.insets = new Insets(1, 1, 3, 0);
        bibleCompPanel.add(bibleParallelMinusButton, gbc);

        // ---------------------------------------------------------------------------------------
        // toolbarpanel:
        bibleToolBarPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        // rajzolas:
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;

        gbc.gridy = 0;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible1ToolBar, gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible2ToolBar, gbc);

        gbc.gridy = 2;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible3ToolBar, gbc);

        gbc.gridy = 3;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible4ToolBar, gbc);

        gbc.gridy = 4;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible5ToolBar, gbc);

        // ---------------------------------------------------------------------------------------
        // totalpanel:
        bibleTextPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        // rajzolas:
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(2, 2, 0, 2);
        gbc.fill = GridBagConstraints.BOTH;
        bibleTextPanel.add(bibleTabbedPane, gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        // fill NONE with weight 0 keeps the toolbar panel at its preferred size instead of
        // stretching it across the row.
        bibleTextPanel.add(bibleToolBarPanel, gbc);

        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        bibleTextPanel.add(bibleCompPanel, gbc);

        gbc.gridy = 4;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(0, 5, 0, 2);
        gbc.fill = GridBagConstraints.BOTH;
        // Only the scroll pane has weighty 1, so all extra height goes to the text. The tab strip
        // height is fixed by setTabbedPaneHeight.
        bibleTextPanel.add(bibleScrollPane, gbc);

        // Lets an enclosing container shrink the inner panel down to 50 by 50 pixels.
        bibleTextPanel.setMinimumSize(new Dimension(50, 50));

        // ---------------------------------------------------------------------------------------
        setLayout(new GridBagLayout());
        MyUtil.gbcInit(gbc);

        // rajzolas:
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        add(bibleTextPanel, gbc);

        gbc.fill = GridBagConstraints.NONE;

        // The order matters: the combo boxes and the parallel buttons read the selected tab, which
        // exists only now that the tabs have been added.
        fillParallelComboBoxes();

        initBibleParallelButton();
        initBibleParallelPlusMinusButton();
    }
    
    /**
     * Fixes the tab strip to one height. When fromOld is true, or the pane is not yet valid, the
     * stored BIBLE_TAB_HEIGHT is tried first. A result of 10 or less, including a missing value,
     * is replaced by calculateTabbedPaneHeight for BIBLE. Example: a stored 8 is ignored and
     * recalculated. The height is applied and saved only when it is positive and differs from the
     * current maximum height.
     */
    public void setTabbedPaneHeight(boolean fromOld) {
        int tabbedPaneTabHeight = 0;
        if ( ! bibleTabbedPane.isValid()) {
            // ha az ablak nem latszik kepernyon, az isValid()-properyje false
            fromOld = true;
        }
        if (fromOld) {
            String oldStr = BibleUtil.sysDataProperties.getProperty("BIBLE_TAB_HEIGHT");
            if ( ! MyUtil.isEmpty(oldStr)) {
                tabbedPaneTabHeight = MyUtil.stringToInt(oldStr);
            }
        }
        if (tabbedPaneTabHeight <= 10) {
            tabbedPaneTabHeight = bibleTabbedPane.calculateTabbedPaneHeight("BIBLE");
        }
        Dimension oldDim = bibleTabbedPane.getMaximumSize();
        // The width of 50 is nominal. The GridBag cell fills horizontally, so only the height
        // really constrains the pane.
        if (tabbedPaneTabHeight > 0 && oldDim.height != tabbedPaneTabHeight) {
            bibleTabbedPane.setPreferredSize(new Dimension(50,tabbedPaneTabHeight));
            bibleTabbedPane.setMaximumSize(new Dimension(50,tabbedPaneTabHeight));
            bibleTabbedPane.setMinimumSize(new Dimension(50,tabbedPaneTabHeight));
            bibleTabbedPane.revalidate();
            String oldStr = ""+tabbedPaneTabHeight;
            // Saved so the next start can size the strip before any layout has happened.
            BibleUtil.sysDataProperties.setProperty("BIBLE_TAB_HEIGHT", oldStr);
        }
    }
    
    
    //-------------------------------------------------------------------
    public void initBibleToolbar() {
    //-------------------------------------------------------------------
        if (bibleTextPanel.getWidth() == 0) {
            // ha minimalizalva...
            return;
        }
        // Registers each listed control and named separator with MyToolbarUtil under ICON_PREFIX,
        // then rebuilds the rows. The early return for zero width matters: wrapping against 0
        // pixels would push every control from the second onward down to the fifth row.
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextChapterButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevChapterButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextVerseButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevVerseButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevHistoryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextHistoryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevHistoryDropDownButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextHistoryDropDownButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleZoomInButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleZoomOutButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleHistoryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleSearchResultNextButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleSearchResultPrevButton);
        
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleCopyButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleCopy2Button);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleBubbleOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleClickLookupButton);
        // Separators are found by the name they were created with, searched inside the current
        // bible1ToolBar.
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_ZOOM"));

            
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_SCROLL"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_MOVE"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_QUICKBOOKMARK"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkModifyButton);
        // ...........................................
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_COPY"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_ONOFF"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_BUBBLE"));

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_BUBBLE"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_HIGHLIGHT"));

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_NEWREADER"));
        
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleScrollStartButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleReadingStartButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleReadingStartDropDownButton);

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleVerseChooserButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleGoToBiblePanelVerseButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleAddToCommentaryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleAddToBookmarkButton);

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleTransliterationOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleVerseOnNewLineOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleTranslateOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleMaximizeOnOffButton);
        // The mode button is registered only for reduced panels.
        if (simpleLevel > 0) {
            MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleOneChapterOnOffButton);
        }

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkModifyButton);
        
	
	    // Rows are rebuilt now that registration is done.
	    toolbarVisibility();
    
    }

    
    //-------------------------------------------------------------------
    public void toolbarVisibility() {
    //-------------------------------------------------------------------
        toolbarExceptV = new MyVector();
        // Rebuilt on each call. The loop below skips these controls when it applies stored
        // visibility, so they keep whatever visibility code gave them: the speed buttons follow
        // the scroll state, and the customize button stays reachable.
        toolbarExceptV.add(bibleScrollSpeedMinusButton);
        toolbarExceptV.add(bibleScrollSpeedPlusButton);
        toolbarExceptV.add(iconVisibilityButton);
        // ...........................................
        if (toolbarV == null) {
            toolbarV = new MyVector();
            // ...........................................
            for (int i = 0; i < bible1ToolBar.getComponentCount(); i++) {
                Component obj = bible1ToolBar.getComponentAtIndex(i);
                toolbarV.add(obj);
            }
        }

        // ...........................................
        for (int i = 0; i < toolbarV.size(); i++) {
            Component obj = (Component) toolbarV.get(i);
            // ...........................................
            if ( ! toolbarExceptV.contains(obj)) {
                // Applies the stored visibility for this component under ICON_PREFIX.
                MyToolbarUtil.setButtonVisibleFromProperty(ICON_PREFIX, obj);
            }
        }
        bible1ToolBar.removeAll();
        bible2ToolBar.removeAll();
        bible3ToolBar.removeAll();
        bible4ToolBar.removeAll();
        bible5ToolBar.removeAll();
        // -- bible1ToolBar-nek letrehozasa
        JToolBar mybible1ToolBar = new JToolBar();
        mybible1ToolBar.setFloatable(false);
        // -- bible2ToolBar-nek letrehozasa
        JToolBar mybible2ToolBar = new JToolBar();
        mybible2ToolBar.setFloatable(false);
        // -- bible3ToolBar-nek letrehozasa
        JToolBar mybible3ToolBar = new JToolBar();
        mybible3ToolBar.setFloatable(false);
        // -- bible4ToolBar-nek letrehozasa
        JToolBar mybible4ToolBar = new JToolBar();
        mybible4ToolBar.setFloatable(false);
        // -- bible5ToolBar-nek letrehozasa
        JToolBar mybible5ToolBar = new JToolBar();
        mybible5ToolBar.setFloatable(false);
        // ...........................................
        JToolBar toolbar = mybible1ToolBar;
        int width = 0;
        int panelWidth = bibleTextPanel.getWidth();
        // Greedy wrap: the loop starts on row 1 and moves to the next row when adding a component
        // would pass the panel width less a 30-pixel margin. Example: panelWidth 400, width so far
        // 350 and a 24-pixel button give 350 + 24 + 30 = 404 > 400, so the button starts row 2 and
        // the running width starts again at 0.
        int diff = 30;
        // -- bible1ToolBar, bible2ToolBar, bible3ToolBar, ...
        for (int i = 0; i < toolbarV.size(); i++) {
            Component obj = (Component) toolbarV.get(i);
            // -- mindig beteszem (a vsiblity-t lehet, hogy most allitottam)
            int prefWidth = obj.getPreferredSize().width;
            if (width + prefWidth + diff > panelWidth) {
                if (toolbar == mybible1ToolBar) {
                    toolbar = mybible2ToolBar;
                } else if (toolbar == mybible2ToolBar) {
                    toolbar = mybible3ToolBar;
                } else if (toolbar == mybible3ToolBar) {
                    toolbar = mybible4ToolBar;
                } else if (toolbar == mybible4ToolBar) {
                    // The fifth row is the last one. Once it is reached, every remaining component
                    // stays on it, however wide it grows.
                    toolbar = mybible5ToolBar;
                }
                width = 0;
            }
            // Hidden components are still added, which keeps their order for later visibility
            // changes, but only visible ones add to the running width.
            toolbar.add(obj);
            if (obj.isVisible()) {
                width += prefWidth;
            }
        }
        MyUtil.gbcInit(gbc);
        // ...........................................
        bibleToolBarPanel.removeAll();
        // The fields now point at the new toolbars, so popups anchored on bible1ToolBar afterwards
        // use the rebuilt first row.
        bible1ToolBar = mybible1ToolBar;
        bible2ToolBar = mybible2ToolBar;
        bible3ToolBar = mybible3ToolBar;
        bible4ToolBar = mybible4ToolBar;
        bible5ToolBar = mybible5ToolBar;
        // ...........................................
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0D;
        gbc.weighty = 0.0D;
        gbc.gridy = 0;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible1ToolBar, gbc);
        gbc.gridy = 1;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible2ToolBar, gbc);
        gbc.gridy = 2;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible3ToolBar, gbc);
        gbc.gridy = 3;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible4ToolBar, gbc);
        gbc.gridy = 4;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible5ToolBar, gbc);
        // Empty rows are hidden so they take no height; the first row is never hidden here.
        bible2ToolBar.setVisible(bible2ToolBar.getComponentCount() != 0);
        bible3ToolBar.setVisible(bible3ToolBar.getComponentCount() != 0);
        bible4ToolBar.setVisible(bible4ToolBar.getComponentCount() != 0);
        bible5ToolBar.setVisible(bible5ToolBar.getComponentCount() != 0);
        bibleToolBarPanel.repaint();;
    
    }



        
    //-------------------------------------------------------------------
    public void showVerseChooser() {
    //-------------------------------------------------------------------    
        MyBibleDb bible = getSelectedBible();
        // Does nothing when no bible is selected. Each call creates a new dialog starting at the
        // text pane's lastVerseParam, and it replaces the static verseChooser shared by all
        // panels.
        if (bible != null) {
            verseChooser = new MyVerseChooserDialog(this, this, bibleTextPane.lastVerseParam);
            verseChooser.showMyVerseChooserDialog();
            verseChooser.toFront();
        }
    }



    //-----------------------------------------------
    public class MyBibleTabbedPane extends MyTabbedPane {
    //-----------------------------------------------
    
        //---------------------------------------------------------------
        public MyBibleTabbedPane(int tabPlacement) {
        //---------------------------------------------------------------
            super(tabPlacement);
        }

        //---------------------------------------------------------------
        public void createDefaultPopupMenu(MouseEvent e) {
        //---------------------------------------------------------------
            popupMenu = new JPopupMenu();
            // Fills the popupMenu field inherited from MyTabbedPane. Only level 0 panels get
            // items; at other levels the popup is created but stays empty.
            MyMenuItem jMenuItem;
            JMenu jMenu;
            if (simpleLevel == 0) {
                MyTabbedPanePanel panel = getTabbedPanel();
                // -----------------------------------------------------
                jMenuItem = new MyMenuItem();
                jMenuItem.setText(MyUtil.fordit("Information about selected Bible")
                                            +" ("+panel.type+")");
                jMenuItem.addActionListener(MyBiblePanel.this);
                jMenuItem.setActionCommand("BIBLE_INFORMATION");
                popupMenu.add(jMenuItem);
                // -----------------------------------------------------
                popupMenu.add(new JPopupMenu.Separator());
                // -----------------------------------------------------
                if (panel.parallelType == 0) {
                    jMenuItem = new MyMenuItem();
                    jMenuItem.setText(MyUtil.fordit("Turn off")
                                            +" ("+panel.type+")");
                    jMenuItem.setActionCommand("BIBLE_VISIBLE_OFF");
                    jMenuItem.addActionListener(MyBiblePanel.this);
                    jMenuItem.tag1 = getSelectedBible().getBibleModuleCode();
                    popupMenu.add(jMenuItem);
                }
                // -----------------------------------------------------
                jMenuItem = new MyMenuItem();
                jMenuItem.setText(MyUtil.fordit("Visibility of databases"));
                jMenuItem.setActionCommand("BIBLE_DATABASE_VISIBLE");
                // This item is handled by BibleUtil.zalmeLin, not by this panel.
                jMenuItem.addActionListener(BibleUtil.zalmeLin);
                popupMenu.add(jMenuItem);
                // -----------------------------------------------------
                jMenu = new JMenu();
                jMenu.setText(MyUtil.fordit("Select"));
                popupMenu.add(jMenu);
                // -----------------------------------------------------
                for (int i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
                    if ((Boolean) MyDbUtil.bibleVisibleV.get(i)) {
                        String segeds = (String) MyDbUtil.bibleCodeV.get(i);
                        jMenuItem = new MyMenuItem();
                        jMenuItem.tag1 = (String) MyDbUtil.bibleCodeV.get(i);
                        jMenuItem.setText(segeds);
                        jMenuItem.setActionCommand("BIBLE_SELECT_BIBLE");
                        jMenuItem.addActionListener(MyBiblePanel.this);
                        jMenu.add(jMenuItem);
                    }                   
                }
                // -----------------------------------------------------
                popupMenu.add(new JPopupMenu.Separator());
                // -----------------------------------------------------
                try {
                // The settings submenu comes from the main window for the selected bible; a
                // failure is shown through msgError instead of ending the popup construction.
                jMenu = BibleUtil.zalmeLin.biblePaneSettingsMenu(getSelectedBible(), MyBiblePanel.this);
                } catch (Throwable ex) {
                    MyUtil.msgError(ex);
                }
                popupMenu.add(jMenu);
            }
        }

    }

    //----------------------------------------------------------------------------------
    public void selectBibleTabPage() {
    //----------------------------------------------------------------------------------
        JPopupMenu popupMenu = new JPopupMenu();
        // -----------------------------------------------------
        MyMenuItem jMenuItem;
        // Offers the same list of visible modules as the Select submenu, as a standalone popup
        // just below the tab strip. A choice goes through BIBLE_SELECT_BIBLE in actionPerformed.
        int i;
        // -----------------------------------------------------
        for (i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
            if ((Boolean) MyDbUtil.bibleVisibleV.get(i)) {
                String segeds = (String) MyDbUtil.bibleCodeV.get(i);
                jMenuItem = new MyMenuItem();
                jMenuItem.tag1 = (String) MyDbUtil.bibleCodeV.get(i);
                jMenuItem.setText(segeds);
                jMenuItem.setActionCommand("BIBLE_SELECT_BIBLE");
                jMenuItem.addActionListener(this);
                popupMenu.add(jMenuItem);
            }                   
        }
        // -----------------------------------------------------
        popupMenu.show(bibleTabbedPane, bibleTabbedPane.getX()+10, bibleTabbedPane.getY()+bibleTabbedPane.getHeight());
    }
	
	//-- initing Components
	public void initBibleOneChapterOnOffButton() {
		// Three states. When search results are shown (lastIsDisplayChapter false), the find icon
		// appears and chapter stepping is disabled, since there is no single chapter. Otherwise
		// displayOneChapter chooses between the chapter and single-verse icons, and the chapter
		// buttons are enabled.
		if (lastIsDisplayChapter == false) {
			bibleOneChapterOnOffButton.setIcon(SpecUtil.getOneChapterFindIcon());
			biblePrevChapterButton.setEnabled(false);
			bibleNextChapterButton.setEnabled(false);
		}
		else if (displayOneChapter == true) {
			bibleOneChapterOnOffButton.setIcon(SpecUtil.getOneChapterOnIcon());
			biblePrevChapterButton.setEnabled(true);
			bibleNextChapterButton.setEnabled(true);
		}
		else {
			bibleOneChapterOnOffButton.setIcon(SpecUtil.getOneChapterOffIcon());
			biblePrevChapterButton.setEnabled(true);
			bibleNextChapterButton.setEnabled(true);
		}
	}

	/**
	 * The compare icon is shown for type 1; the parallel icon for type 2 and also for plain tabs.
	 */
	public void initBibleParallelButton() {
		// parallel type 1: compare view
		if (getParallelType() == 1) {
			bibleParallelButton.setIcon(SpecUtil.getViewCompareIcon());
		}
		else {
			bibleParallelButton.setIcon(SpecUtil.getViewParallelIcon());
		}
	}
	
	/**
	 * Plus is allowed only while no parallel tab is empty, minus only while at least two parallel
	 * tabs exist.
	 */
	public void initBibleParallelPlusMinusButton() {
		if (canAddNewTab()) {
			bibleParallelPlusButton.setEnabled(true);
		}
		else {
			bibleParallelPlusButton.setEnabled(false);
		}

		if (canRemoveTab()) {
			bibleParallelMinusButton.setEnabled(true);
		}
		else {
			bibleParallelMinusButton.setEnabled(false);
		}
	}

	/**
	 * The icon follows the flag, but the button is enabled only if at least one bible from
	 * myBiblePanelUtil.getSelectedBibles has Strong's data. Null entries are skipped, and an empty
	 * list leaves the button disabled.
	 */
	public void initBibleStrongOnOffButton() {
		if (displayBibleStrongNumbers) {
			bibleStrongOnOffButton.setIcon(SpecUtil.getStrongOnIcon());
		}
		else {
			bibleStrongOnOffButton.setIcon(SpecUtil.getStrongOffIcon());
		}
		boolean isExist = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isStrongExist()) {
					isExist = true;
				}
			}
		}
		bibleStrongOnOffButton.setEnabled(isExist);
	}

	/**
	 * Same pattern as the Strong's button, testing isMorphExist.
	 */
	public void initBibleMorphOnOffButton() {
		if (displayBibleMorph) {
			bibleMorphOnOffButton.setIcon(SpecUtil.getMorphOnIcon());
		}
		else {
			bibleMorphOnOffButton.setIcon(SpecUtil.getMorphOffIcon());
		}
		boolean isExist = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isMorphExist()) {
					isExist = true;
				}
			}
		}
		bibleMorphOnOffButton.setEnabled(isExist);
	}
	
	/**
	 * Bubble help is enabled when any selected bible has Strong's numbers, morphology or
	 * footnotes, since those supply its content.
	 */
	public void initBibleBubbleOnOffButton() {
		if (displayBibleBubble) {
			bibleBubbleOnOffButton.setIcon(SpecUtil.getBubbleOnIcon());
		}
		else {
			bibleBubbleOnOffButton.setIcon(SpecUtil.getBubbleOffIcon());
		}
		boolean isExist = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isStrongExist() || bible.isMorphExist() || bible.isFootNoteExist()) {
					isExist = true;
				}
			}
		}
		bibleBubbleOnOffButton.setEnabled(isExist);
	}
	
	public void initBibleTranslateOnOffButton() {
		if (displayBibleTranslate) {
			bibleTranslateOnOffButton.setIcon(SpecUtil.getTranslateOnIcon());
		}
		else {
			bibleTranslateOnOffButton.setIcon(SpecUtil.getTranslateOffIcon());
		}
	}
	
	public void initBibleVerseOnNewLineOnOffButton() {
		if (displayBibleVersesOnNewLine) {
			bibleVerseOnNewLineOnOffButton.setIcon(SpecUtil.getVerseOnNewLineOnIcon());
		}
		else {
			bibleVerseOnNewLineOnOffButton.setIcon(SpecUtil.getVerseOnNewLineOffIcon());
		}
	}
	
	public void initBibleRedLettersOnOffButton() {
		if (displayBibleRedLetters) {
			bibleRedLettersOnOffButton.setIcon(SpecUtil.getRedLettersOnIcon());
		}
		else {
			bibleRedLettersOnOffButton.setIcon(SpecUtil.getRedLettersOffIcon());
		}
	}
	
	public void initBibleClickLookupMouseButton() {
		if (displayBibleClickLookupMouse) {
			bibleClickLookupButton.setIcon(SpecUtil.getDictLookupMouseOnIcon());
		}
		else {
			bibleClickLookupButton.setIcon(SpecUtil.getDictLookupMouseOffIcon());
		}
	}
	
	/**
	 * Changes the layout policy only when it differs from the wanted one. The tab height is then
	 * recalculated from the live pane (false), because switching between wrapped and scrolling
	 * tabs changes the number of rows.
	 */
	public void initBibleTabScrollOnOffButton() {
		if (displayBibleTabScroll) {
			bibleTabScrollOnOffButton.setIcon(SpecUtil.getTabScrollOnIcon());
			if (bibleTabbedPane != null && bibleTabbedPane.getTabLayoutPolicy() != JTabbedPane.SCROLL_TAB_LAYOUT) {
				bibleTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				setTabbedPaneHeight(false);
			}
		}
		else {
			bibleTabScrollOnOffButton.setIcon(SpecUtil.getTabScrollOffIcon());
			if (bibleTabbedPane != null && bibleTabbedPane.getTabLayoutPolicy() != JTabbedPane.WRAP_TAB_LAYOUT) {
				bibleTabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
				setTabbedPaneHeight(false);
			}
		}
	}

	/**
	 * Same pattern as the Strong's button, testing isFootNoteExist.
	 */
	public void initBibleFootnoteOnOffButton() {
		if (displayBibleFootnote) {
			bibleFootnoteOnOffButton.setIcon(SpecUtil.getFootnoteOnIcon());
		}
		else {
			bibleFootnoteOnOffButton.setIcon(SpecUtil.getFootnoteOffIcon());
		}
		boolean footnote = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isFootNoteExist()) {
					footnote = true;
				}
			}
		}
		bibleFootnoteOnOffButton.setEnabled(footnote);
	}

	/**
	 * The icon shows on if either Hebrew or Greek transliteration is on. The button is enabled
	 * only when a selected bible is in Hebrew or Greek.
	 */
	public void initBibleTransliterationOnOffButton() throws Throwable {
		if (displayBibleHebrewTransliteration || displayBibleGreekTransliteration) {
			bibleTransliterationOnOffButton.setIcon(SpecUtil.getTransliterationOnIcon());
		}
		else {
			bibleTransliterationOnOffButton.setIcon(SpecUtil.getTransliterationOffIcon());
		}
		boolean greekOrHebrew = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isHebrewOrGreekLanguage()) {
					greekOrHebrew = true;
				}
			}
		}
		bibleTransliterationOnOffButton.setEnabled(greekOrHebrew);
	}

	/**
	 * Icon and speed-button visibility follow isScrollAlive, so this must run after scrollThread
	 * changes.
	 */
	public void initBibleScrollOnOffButton() {
		if (isScrollAlive()) {
			bibleScrollStartButton.setIcon(SpecUtil.getScrollOnIcon());
			bibleScrollSpeedMinusButton.setVisible(true);
			bibleScrollSpeedPlusButton.setVisible(true);
		}
		else {
			bibleScrollStartButton.setIcon(SpecUtil.getScrollOffIcon());
			bibleScrollSpeedMinusButton.setVisible(false);
			bibleScrollSpeedPlusButton.setVisible(false);
		}
	}
	
	/**
	 * With no player created yet there is nothing to show, so the icon is left as it is.
	 */
	public void initBibleReadingButton() {
		if (ZalmeLin.myMp3Play != null) {
			if (ZalmeLin.myMp3Play.isPlaying()) {
				bibleReadingStartButton.setIcon(SpecUtil.getReadingStopIcon());
			}
			else {
				bibleReadingStartButton.setIcon(SpecUtil.getReadingStartIcon());
			}
		}
	}
	
	public void initBibleReferenceOnOffButton() {
		if (displayBibleCrossReference) {
			bibleReferenceOnOffButton.setIcon(SpecUtil.getReferenceOnIcon());
		}
		else {
			bibleReferenceOnOffButton.setIcon(SpecUtil.getReferenceOffIcon());
		}
	}
	
	public void initBibleCompPanelVisible() {
		// parallel type 0: normal single view
		bibleCompPanel.setVisible(getParallelType() != 0);
	}
	
	/**
	 * Refreshes every toggle button from the current flags and the selected tab; call it after
	 * changing the tab, its bibles or any flag. It declares Throwable because
	 * initBibleTransliterationOnOffButton does.
	 */
	public void initAllButtons() throws Throwable {
		initBibleCompPanelVisible();

		initBibleOneChapterOnOffButton();

		initBibleStrongOnOffButton();
		initBibleMorphOnOffButton();
		initBibleBubbleOnOffButton();
		initBibleTranslateOnOffButton();
		initBibleVerseOnNewLineOnOffButton();
		initBibleRedLettersOnOffButton();
		initBibleClickLookupMouseButton();
		initBibleFootnoteOnOffButton();
		initBibleTransliterationOnOffButton();
		initBibleReferenceOnOffButton();
		initBibleScrollOnOffButton();
		initBibleTabScrollOnOffButton();

		initBibleParallelButton();
		initBibleParallelPlusMinusButton();	
	}
	
	/**
	 * The key carries whatever suffix BibleUtil.getPortraitPropertyName returns, so each value of
	 * that suffix keeps its own divider position.
	 */
	public String getSplitPanePropertyName() {
		String str = "BIBLE_DIVIDERLOCATION3"+BibleUtil.getPortraitPropertyName();
		return str;
	}

	public void initBibleStyleConstants() throws Throwable {
		// Shorthand for no specific bible and an increment of 0.
		initBibleStyleConstants(null);
	}
	
	public void initBibleStyleConstants(MyBibleDb bible) throws Throwable {
		initBibleStyleConstants(bible, 0);
	}

	public void initBibleStyleConstants(MyBibleDb bible, int inc) throws Throwable {
		myBiblePanelUtil.initBibleStyleConstants(bible, true, true, inc);
	}
	
	/**
	 * The zoom operations pass +1 or -1.
	 */
	public void increaseBibleStyleConstants(int inc) {
		myBiblePanelUtil.increaseBibleStyleConstants(inc);
	}
	
	//-- Tabbed pane listeners
	public class BibleTabbedPaneComponentAdapter extends ComponentAdapter {
		/**
		 * A wrapped tab strip can gain or lose rows when the width changes, so its height is
		 * recalculated from the live pane on each resize.
		 */
		public void componentResized(ComponentEvent e) {
			setTabbedPaneHeight(false);
		}
	}
	
	/**
	 * Returns false while any parallel tab is still empty, so at most one blank parallel tab can
	 * exist at a time. Plain tabs and null panels are ignored.
	 */
	public boolean canAddNewTab() {
		for (int i = 0; i < bibleTabbedPane.getTabCount(); i++) {
			MyTabbedPanePanel panel = getTabbedPanel(i);
			if (panel != null) {
				if (panel.parallelType != 0) {
					if (panel.isEmpty()) {
						return false;
					}
				}
			}
		}
		return true;
	}
	

	/**
	 * True only with two or more parallel tabs, so the last parallel tab can never be removed.
	 * Example: five plain tabs and one parallel tab give count 1 and false.
	 */
	public boolean canRemoveTab() {
		int count = 0;
		for (int i = 0; i < bibleTabbedPane.getTabCount(); i++) {
			MyTabbedPanePanel panel = getTabbedPanel(i);
			if (panel != null) {
				if (panel.parallelType != 0) {
					count++;
				}
			}
		}
		if (count > 1) {
			return true;
		}
		else {
			return false;
		}
	}

	//--- Tab Utilization
	public MyTabbedPanePanel getTabbedPanel() {
		// Null before the tab pane exists, which lets callers run safely during construction.
		if (bibleTabbedPane == null) {
			return null;
		}
		return getTabbedPanel(bibleTabbedPane.getSelectedIndex());
	}

	/**
	 * An index of -1, Swing's value for no selection, gives null. The lookup goes through the tab
	 * pane's own myGetCurrentComponent, and any component that is not a MyTabbedPanePanel also
	 * gives null.
	 */
	public MyTabbedPanePanel getTabbedPanel(int index) {
		if (index < 0) {
			return null;
		}
		Component comp = bibleTabbedPane.myGetCurrentComponent(index);
		if (comp != null && comp instanceof MyTabbedPanePanel) { 
			return (MyTabbedPanePanel)comp;
		}
		return null;
	}

	public int getParallelType() {
		return getParallelType(bibleTabbedPane.getSelectedIndex());
	}

	/**
	 * No panel counts as type 0, a plain single view.
	 */
	public int getParallelType(int index) {
		MyTabbedPanePanel panel = getTabbedPanel(index);
		if (panel != null) {
			return panel.parallelType;
		}
		else {
			return 0;
		}
	}

	public void setParallelType(int parallelType) {
		int index = bibleTabbedPane.getSelectedIndex();
		MyTabbedPanePanel panel = getTabbedPanel(index);
		panel.parallelType = parallelType;
	}
	
	/**
	 * Module code of the first slot of the selected tab, or null when there is no tab or no
	 * database for that code; the variants for slots 2 to 4 work the same way.
	 */
	public String getSelectedBibleType() {
		MyBibleDb bible = getSelectedBible();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	public String getSelectedBibleType2() {
		MyBibleDb bible = getSelectedBible2();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	public String getSelectedBibleType3() {
		MyBibleDb bible = getSelectedBible3();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	public String getSelectedBibleType4() {
		MyBibleDb bible = getSelectedBible4();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	/**
	 * Looks up the database for the selected tab's type field; getSelectedBible2 to 4 do the same
	 * with type2 to type4.
	 */
	public MyBibleDb getSelectedBible() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type);
			return bible;
		}
		return null;
	}

	public MyBibleDb getSelectedBible2() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type2);
			return bible;
		}
		return null;
	}

	public MyBibleDb getSelectedBible3() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type3);
			return bible;
		}
		return null;
	}

	public MyBibleDb getSelectedBible4() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type4);
			return bible;
		}
		return null;
	}
	
	/**
	 * Brings the given translations into view, preferring to reuse a tab that already shows them,
	 * and only rewriting the current parallel tab as a last resort.
	 */
	public void setSelectedBible(int parallelType, String bibleType, String bibleType2, String bibleType3, String bibleType4) throws Throwable {
		// Each of these steps moves a non-null code one slot to the left when the slot before it
		// is null. Example: (null, KJV, null, null) becomes (KJV, null, null, null).
		if (bibleType == null && bibleType2 != null) {
			bibleType = bibleType2;
			bibleType2 = null;
		}
		if (bibleType2 == null && bibleType3 != null) {
			bibleType2 = bibleType3;
			bibleType3 = null;
		}
		if (bibleType3 == null && bibleType4 != null) {
			bibleType3 = bibleType4;
			bibleType4 = null;
		}
		
		// Nothing to select when every code was null.
		if (bibleType == null) {
			return;
		}
		
		// Without shareware mode only the first translation is kept.
		if (MyRegUtil.isPrgRegModeShareware() == false) {
			bibleType2 = null;
			bibleType3 = null;
			bibleType4 = null;
		}

		// A code containing a slash is handed whole to myBiblePanelUtil.setSelectedParallelType,
		// and nothing below runs.
		if (bibleType != null && bibleType.indexOf("/") != -1) {
			myBiblePanelUtil.setSelectedParallelType(bibleType);
			return;
		}
		
		// Only non-null codes go into the vector, so doesTabbedPanelContain never compares against
		// a null proposed code.
		MyVector bibleTypeV = new MyVector(4);
		if (bibleType != null) bibleTypeV.add(bibleType);
		if (bibleType2 != null) bibleTypeV.add(bibleType2);
		if (bibleType3 != null) bibleTypeV.add(bibleType3);
		if (bibleType4 != null) bibleTypeV.add(bibleType4);

		// If the current parallel tab already shows every requested code, it is kept and nothing
		// changes.
		if (getParallelType() != 0) {
			MyTabbedPanePanel panel = getTabbedPanel();
			if (doesTabbedPanelContain(panel, bibleTypeV)) {
				return;
			}
		}
		
		// Otherwise the first tab, plain or parallel, that contains them all is selected, and the
		// change listener then refills the text.
		for (int i = 0; i < bibleTabbedPane.getTabCount(); i++) {
			MyTabbedPanePanel panel = getTabbedPanel(i);
			if (panel != null && doesTabbedPanelContain(panel, bibleTypeV)) {
				bibleTabbedPane.setSelectedIndex(i);
				return;
			}
		}
		
		// Last resort: the current parallel tab's slots are overwritten. A parallelType argument
		// of 0 keeps the tab's existing type. The selection did not change, so no ChangeEvent
		// fires, and stateChanged is called directly. If the current tab is plain and no tab
		// matched, the call changes nothing.
		if (getParallelType() != 0) {
			MyTabbedPanePanel panel = getTabbedPanel();
			panel.type = bibleType;
			panel.type2 = bibleType2;
			panel.type3 = bibleType3;
			panel.type4 = bibleType4;
			if (parallelType != 0) {
				panel.parallelType = parallelType;
			}
			bibleTabbedPaneChangeListener.stateChanged(null);
		}
	}

	/**
	 * Update the tab name in a parallel tabPanel
	 */
	public void fillParallelTabTitle() {
		// Plain tabs keep their fixed title; only a parallel tab's title follows its slots.
		MyTabbedPanePanel tabPane = getTabbedPanel();
		if (tabPane != null) {
			if (tabPane.parallelType != 0) {
				bibleTabbedPane.setTitleAt(bibleTabbedPane.getSelectedIndex(), tabPane.getTypeName());
			}
		}
	}

	/**
	 * Displays the parallel boxes according to selected tabPanel
	 */
	public void fillParallelComboBoxes() {
		MyTabbedPanePanel tabPane = getTabbedPanel();
		fillParallelComboBoxes(tabPane);
	}

	public void fillParallelComboBoxes(MyTabbedPanePanel tabPane) {
		if (tabPane != null) {
			if (tabPane.parallelType != 0) {
				// A null slot selects the empty-code None item, so an unused box shows None.
				enabledCompComboBox = false;
				comp1ComboBox.setSelectedItem(tabPane.type != null ? tabPane.type : "");
				comp2ComboBox.setSelectedItem(tabPane.type2 != null ? tabPane.type2 : "");
				comp3ComboBox.setSelectedItem(tabPane.type3 != null ? tabPane.type3 : "");
				comp4ComboBox.setSelectedItem(tabPane.type4 != null ? tabPane.type4 : "");
				enabledCompComboBox = true;
			}
		}
	}

	/**
	 * Return true if the proposed Bible set is a subset of the one(s) in the
	 * given tab panel
	 */
	public boolean doesTabbedPanelContain(MyTabbedPanePanel tabPanel, MyVector proposedBibleV) {
		// Subset test; an empty vector returns true. Example: proposing (KJV) to a tab with type
		// KJV and type2 ASV gives true, while proposing (KJV, WEB) gives false.
		for (int i = 0; i < proposedBibleV.size(); i++) {
			String proposedBibleType = (String) proposedBibleV.get(i);
			if (!doesTabbedPanelContain(tabPanel, proposedBibleType)) {
				return false;
			}
		}

		return true;
	}

	public boolean doesTabbedPanelContain(MyTabbedPanePanel tabPanel, String proposedBibleType) {
		// proposedBibleType must not be null, because equals is called on it; the tab slots
		// themselves may be null.
		if (proposedBibleType.equals(tabPanel.type)) {
			return true;
		}
		if (proposedBibleType.equals(tabPanel.type2)) {
			return true;
		}
		if (proposedBibleType.equals(tabPanel.type3)) {
			return true;
		}
		if (proposedBibleType.equals(tabPanel.type4)) {
			return true;
		}
		return false;
	}

	/**
	 * Redraws from the text pane's lastVerseParam with the stored paging window.
	 */
	public void fillBibleWithOneChapter() throws Throwable {
		// Not last search
		if (lastIsDisplayChapter) {
			lastVerseDS = null;
		}
		// Zeros and negatives are raised to 1. Example: book 0, chapter 0, verse 0 becomes book 1,
		// chapter 1, verse 1.
		int book = Math.max(bibleTextPane.lastVerseParam.book, 1);
		int chapter = Math.max(bibleTextPane.lastVerseParam.chapter, 1);
		int verse = Math.max(bibleTextPane.lastVerseParam.verse, 1);
		// tag1 carries the MySearching used for the last fill, so search highlighting survives the
		// redraw.
		fillBibleWithOneChapter(book, chapter, verse, (MySearching) bibleTextPane.lastVerseParam.tag1, lastVerseDS,
				lastMaxVisibleRows, lastMaxVisibleRowsStartPos);
	}

	/**
	 * Passes book, chapter and verse 0 and moves the window back by one page. Example: 50 rows
	 * starting at 100 move to a start of 50.
	 */
	public void fillBibleWithOneChapterPreviousSearchResult() throws Throwable {
		fillBibleWithOneChapter(0, 0, 0, (MySearching) bibleTextPane.lastVerseParam.tag1, lastVerseDS, lastMaxVisibleRows,
				lastMaxVisibleRowsStartPos - lastMaxVisibleRows);
	}

	/**
	 * Same as the previous-page fill, one page forward. Example: 50 rows starting at 100 move to a
	 * start of 150.
	 */
	public void fillBibleWithOneChapterNextSearchResult() throws Throwable {
		fillBibleWithOneChapter(0, 0, 0, (MySearching) bibleTextPane.lastVerseParam.tag1, lastVerseDS, lastMaxVisibleRows,
				lastMaxVisibleRowsStartPos + lastMaxVisibleRows);
	}

	public void fillBibleWithOneChapter(int book, int chapter, int verse, MySearching searching) throws Throwable {
		// No result set, and -1 for both paging values.
		fillBibleWithOneChapter(book, chapter, verse, searching, null, -1, -1);
	}

	public void fillBibleWithOneChapter(int book, int chapter, int verse, MySearching searching, MyDataStore verseDS,
			int maxVisibleRows, int maxVisibleRowsStartPos) throws Throwable {
		myBiblePanelUtil.fillBibleWithOneChapter(book, chapter, verse, searching, verseDS, maxVisibleRows,
				maxVisibleRowsStartPos);
		// Only the main reader panel's bible panel updates the reader panel's map and
		// cross-reference view. A chapter fill passes true here, while the verse-stepping
		// operations pass false.
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			if (myPanels.readerPanel != null) {
				myPanels.readerPanel.setMapOnlyOneChapterVerseParam(true);
			}
			if (myPanels.readerPanel != null) {
				myPanels.readerPanel.setCrossReferenceVerseParam();
			}
		}
	}

	/**
	 * Each direction's two buttons are enabled exactly when history has entries in that direction.
	 */
	public void initBibleHistoryButtons() {
		biblePrevHistoryButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyPrev());
		biblePrevHistoryDropDownButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyPrev());
		bibleNextHistoryButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyNext());
		bibleNextHistoryDropDownButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyNext());
	}

	/**
	 * Turns a verse index into a document offset with getVerseStartPos, puts the caret there, and
	 * scrolls so the verse is near the middle of the view.
	 */
	protected void setBibleScrollPosition(int lastVerseScrollPos) {
		JScrollBar scrollBar = bibleScrollPane.getVerticalScrollBar();
		int verseStartPos = bibleTextPane.getVerseStartPos(lastVerseScrollPos);
		try {
			int len = bibleTextPane.getDocument().getLength();
			// An offset past the document end would make modelToView fail, so the method stops
			// here.
			if (len < verseStartPos) {
				return;
			}
			Rectangle rect = bibleTextPane.modelToView(verseStartPos);
			if (rect != null) {
				bibleTextPane.select(verseStartPos, verseStartPos);
				// Puts the verse a little above the middle of the view. Example: rect.y 1200 with
				// 400 pixels visible gives 1200 - 200 + 20 = 1020, so the verse sits 180 pixels
				// below the top. Negative results are clamped to the minimum by the scroll bar.
				int pos = rect.y - (scrollBar.getVisibleAmount() / 2) + 20;
				DoSetBibleScrollPosition doSetBibleScrollPosition = new DoSetBibleScrollPosition(pos);
				// Deferred with invokeLater so it runs after events already queued, such as layout
				// and any caret-driven scrolling caused by select.
				EventQueue.invokeLater(doSetBibleScrollPosition);
			} else {
				// To see the selected text even if the verse is below the visible
				// display region
				bibleTextPane.select(verseStartPos, verseStartPos);
			}
		} catch (Throwable e) {
			MyUtil.printStackTrace(e);
		}
	}

	private class DoSetBibleScrollPosition implements Runnable {
		int y;

		DoSetBibleScrollPosition(int y) {
			this.y = y;
		}

		public void run() {
			JScrollBar scrollBar = bibleScrollPane.getVerticalScrollBar();
			scrollBar.setValue(y);
		}
	}

	public void initBibleTabbedPaneVisibility() throws Throwable {

		// The selected tab is remembered by its original index, because visibility changes shift
		// the current indexes.
		int index = bibleTabbedPane.getSelectedIndex();
		int originalIndex = bibleTabbedPane.myGetOriginalIndex(index);

		// Listener off, so each single visibility change does not refill the text.
		bibleTabbedPaneChangeListener.enabled = false;

		if (simpleLevel == 0) {
			for (int i = 0; i < MyDbUtil.bibleVisibleV.size(); i++) {
				Boolean isVisible = (Boolean) MyDbUtil.bibleVisibleV.get(i);
				MyDb bib = (MyDb) MyDbUtil.bibleV.get(i);
				// A Bible that is not loaded is never shown
				if (bib == null) {
					isVisible = new Boolean(false);
				}
				bibleTabbedPane.mySetOriginalVisible(i, isVisible);
			}
		}

		bibleTabbedPaneChangeListener.enabled = true;

		// -1 means the remembered tab is now hidden.
		int currentIndex = bibleTabbedPane.myGetCurrentIndex(originalIndex);
		if (currentIndex != -1) {
			// Selecting a different index fires the re-enabled listener; selecting the same index
			// does not.
			bibleTabbedPane.setSelectedIndex(currentIndex);
		} else {
			index = bibleTabbedPane.getSelectedIndex();
			if (index != -1) {
				// Otherwise the text of whatever tab is now selected is forced to redraw, but
				// stateChanged is called only once BibleUtil.appStarted is true.
				bibleTextPane.forceRedraw = true;
				if (BibleUtil.appStarted) {
					bibleTabbedPaneChangeListener.stateChanged(null);
				}
			}
		}

		// The combo boxes are synced to whichever tab ended up selected.
		fillParallelComboBoxes();
	}

	/**
	 * Scrolls the text one pixel per cycle by posting a small step through MyUtil.post, then
	 * sleeping sleepMillis between cycles.
	 */
	public class ScrollThread extends Thread {
		/**
		 * Value left by the previous step; -1 before the first step.
		 */
		private int lastScrollY = -1;
		/**
		 * volatile because stopScroll and the posted step set it while this thread's loop reads
		 * it.
		 */
		public volatile boolean stop = false;

		public void run() {
			try {
				while (true) {
					try {
						// The step itself is posted rather than run here, so this thread never
						// touches the scroll bar directly.
						MyUtil.post(new Runnable() {
							public void run() {
								int curScrollY = bibleScrollPane.getVerticalScrollBar().getValue();
								curScrollY++;
								bibleScrollPane.getVerticalScrollBar().setValue(curScrollY);

								int bottomScrollPos = bibleScrollPane.getVerticalScrollBar().getMaximum()
										- bibleScrollPane.getVerticalScrollBar().getVisibleAmount();

								// Stops at the bottom. There setValue cannot move the bar, so the
								// next getValue repeats, curScrollY + 1 equals the stored
								// lastScrollY, and it is at or past maximum minus visible amount.
								// Example: maximum 1000, 400 visible, stuck at 600: two steps both
								// compute 601, and 601 >= 600 sets stop.
								if (lastScrollY == curScrollY && curScrollY >= bottomScrollPos) {
									stop = true;
								}

								lastScrollY = curScrollY;
							}
						});
					} catch (Throwable t) {
						MyUtil.msgError(t);
					}
					// Checked after each post, so a stop requested by stopScroll or by the bottom
					// test takes effect within about one sleep.
					if (stop) {
						interrupt();
						// Clears scrollThread and refreshes the on/off button on the UI thread, so
						// isScrollAlive turns false and startScroll can create a new thread. This
						// happens only while this thread is still the current scroll thread.
						MyUtil.post(new Runnable() {
							public void run() {
								if (scrollThread == ScrollThread.this) {
									stopScroll();
								}
							}
						});
						return;
					}
					// sleepMillis is read again every cycle, so a speed change applies from the
					// next pause.
					sleep(sleepMillis);
				}
			} catch (Throwable t) {
				MyUtil.msgError(t);
			}
		}
	}

	public boolean isScrollAlive() {
		if (scrollThread == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Does nothing while a thread is already set, so repeated start commands never run two scroll
	 * threads.
	 */
	public void startScroll() {
		try {
			if (scrollThread == null) {
				scrollThread = new ScrollThread();
				scrollThread.start();
				initBibleScrollOnOffButton();
			}
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}
	}

	/**
	 * Signals the thread and drops the reference at once; initBibleScrollOnOffButton then shows
	 * the off icon and hides the speed buttons.
	 */
	public void stopScroll() {
		try {
			if (scrollThread != null) {
				scrollThread.stop = true;
			}
			scrollThread = null;
			initBibleScrollOnOffButton();
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}
	}

	/**
	 * Keeps the vertical scroll position across a forced redraw: the value is read before filling
	 * and set again in a posted runnable, once the new text is in place.
	 */
	public void refreshPanel() throws Throwable {
		final int curScrollY = myPanels.myBiblePanel.bibleScrollPane.getVerticalScrollBar().getValue();
		myPanels.myBiblePanel.bibleTextPane.forceRedraw = true;
		fillBibleWithOneChapter();
		MyUtil.post(new Runnable() {
			public void run() {
				myPanels.myBiblePanel.bibleScrollPane.getVerticalScrollBar().setValue(curScrollY);
			}
		});
	}

	public void bibleStrongOnOffChooser() throws Throwable {
		bibleStrongOnOff();
	}

	public void bibleStrongOnOff() throws Throwable {
		bibleStrongOnOff(null);
	}

	/**
	 * With a null argument this is a lasting toggle, saved only for the main reader panel, that
	 * refreshes the button and redraws. With a non-null argument the verse is not read: the flag
	 * is flipped for one redraw and then restored, so the text shows the other state while the
	 * setting and the button stay unchanged.
	 */
	public void bibleStrongOnOff(VerseParam verseParam) throws Throwable {
		if (verseParam == null) {
			displayBibleStrongNumbers = !displayBibleStrongNumbers;

			String str = "YES";
			if (!displayBibleStrongNumbers) {
				str = "NO";
			}
			if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_STRONG_NUMBERS", str);
			}
			initBibleStrongOnOffButton();

			bibleTextPane.forceRedraw = true;
			// History is off during the redraw, so a display toggle is not recorded as a
			// navigation step.
			bibleTextPane.enableHistory = false;
			fillBibleWithOneChapter();
			bibleTextPane.enableHistory = true;
		} else {
			boolean temp = displayBibleStrongNumbers;
			displayBibleStrongNumbers = !displayBibleStrongNumbers;

			bibleTextPane.forceRedraw = true;
			final int curScrollY = bibleScrollPane.getVerticalScrollBar().getValue();
			fillBibleWithOneChapter();
			MyUtil.post(new Runnable() {
				public void run() {
					bibleScrollPane.getVerticalScrollBar().setValue(curScrollY);
				}
			});

			displayBibleStrongNumbers = temp;
		}
	}

	public void bibleReferenceOnOffChooser() throws Throwable {
		bibleReferenceOnOff();
	}

	public void bibleReferenceOnOff() throws Throwable {
		// Turning cross references on with no reference module installed offers a download and
		// returns without toggling.
		if (!displayBibleCrossReference && MyDbUtil.refCodeV.size() == 0) {
			BibleUtil.zalmeLin.doYouLikeToDownloadCrossRefs(this);
			return;
		} else {
			displayBibleCrossReference = !displayBibleCrossReference;

			String str = "YES";
			if (!displayBibleCrossReference) {
				str = "NO";
			}
			if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_CROSS_REFERENCE", str);
			}
			initBibleReferenceOnOffButton();

			bibleTextPane.forceRedraw = true;
			bibleTextPane.enableHistory = false;
			fillBibleWithOneChapter();
			bibleTextPane.enableHistory = true;

			if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				// For the main reader panel, its cross-reference panel is also brought forward.
				myPanels.readerPanel.selectCrossReferencePanel();
			}
		}
	}

	public void bibleMorphOnOffChooser() throws Throwable {
		bibleMorphOnOff();
	}

	public void bibleMorphOnOff() throws Throwable {
		displayBibleMorph = !displayBibleMorph;

		String str = "YES";
		if (!displayBibleMorph) {
			str = "NO";
		}
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_MORPH", str);
		}
		initBibleMorphOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}
	
	public void bibleFootnoteOnOffChooser() throws Throwable {
		bibleFootnoteOnOff();
	}

	public void bibleFootnoteOnOff() throws Throwable {
		displayBibleFootnote = !displayBibleFootnote;

		String str = "YES";
		if (!displayBibleFootnote) {
			str = "NO";
		}
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_FOOTNOTE", str);
		}
		initBibleFootnoteOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}


	public void bibleTransliterationOnOffChooser() throws Throwable {
		bibleTransliterationOnOff();
	}

	public void bibleTransliterationOnOff() throws Throwable {
		// One toggle drives both languages: Greek copies Hebrew's new value. Example: Hebrew on
		// and Greek off become both off, and the next click turns both on.
		displayBibleHebrewTransliteration = !displayBibleHebrewTransliteration;
		displayBibleGreekTransliteration = displayBibleHebrewTransliteration;

		String str = "YES";
		if (!displayBibleHebrewTransliteration) {
			str = "NO";
		}
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_HEBREW_TRANSLITERATION", str);
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_GREEK_TRANSLITERATION", str);
		}
		initBibleTransliterationOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}

	/**
	 * No button reflects this flag, so only the text is redrawn.
	 */
	public void bibleTitleOnOff() throws Throwable {
		displayBibleTitle = !displayBibleTitle;

		String str = "YES";
		if (!displayBibleTitle) {
			str = "NO";
		}

		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_TITLE", str);
		}

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}

	public void bibleVerseOnNewLineOnOff() throws Throwable {
		displayBibleVersesOnNewLine = !displayBibleVersesOnNewLine;

		String str = "YES";
		if (!displayBibleVersesOnNewLine) {
			str = "NO";
		}

		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_VERSEONNEWLINE", str);
		}
		initBibleVerseOnNewLineOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}

	public void bibleRedLettersOnOff() throws Throwable {
		displayBibleRedLetters = !displayBibleRedLetters;

		String str = "YES";
		if (!displayBibleRedLetters) {
			str = "NO";
		}

		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_REDLETTERS", str);
		}
		initBibleRedLettersOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}
  
  
  //========= Start: myTextComponentAutoCompleteFilterListener
  
  @Override
  public MyVector onMyTextComponentAutoCompleteFilterListener(MyTextField textComponent, String subWord, String tag) throws Throwable {
    // Case is lowered and accents are stripped so typing without diacritics still matches; the
    // book names get the same treatment below.
    subWord = subWord.toLowerCase();
    subWord = MySearching.withoutAccents(subWord);
    MyVector hintV = new MyVector();
    // A fragment that MyUtil.isNumberString accepts, while the whole field already parses to at
    // least one verse reference, means a chapter or verse number is being typed; null is returned
    // so no book hints appear.
    if (subWord.length() > 0 && MyUtil.isNumberString(subWord)) {
      boolean volt = false;
      String tempStr = textComponent.getText();
      if (tempStr != null) {
        
        MyVector refV = MyBookUtil.splitToVerseRef(tempStr, true);
        for (int j = 0; j < refV.size(); j++) {
          if (refV.get(j) instanceof String) {
            //ok
          } else {
            volt = true;
            break;
          }
        }
        
        // the text already holds a verse reference: no book name hints
        if (volt) return null;
      }
    }
    // Checks all 66 books against three name forms from getBookName. A book matches when the
    // fragment appears anywhere in any form, not only at the start, and the hint added is always
    // the first form. Example: the fragment ohn matches every name containing it.
    for (int i = 1; i <= 66; i++) {
      String name = MyBookUtil.getBookName(i, true, true);
      boolean lehet = false;
      if (!lehet) {
        String name2 = MySearching.withoutAccents(name);
        if (name2.toLowerCase().startsWith(subWord) || name2.toLowerCase().indexOf(subWord) != -1) lehet = true;
      }
      if (!lehet) {
        String name2 = MyBookUtil.getBookName(i, true, false);
        name2 = MySearching.withoutAccents(name2);
        if (name2.toLowerCase().startsWith(subWord) || name2.toLowerCase().indexOf(subWord) != -1) lehet = true;
      }
      if (!lehet) {
        String name2 = MyBookUtil.getBookName(i, false, true);
        name2 = MySearching.withoutAccents(name2);
        if (name2.toLowerCase().startsWith(subWord) || name2.toLowerCase().indexOf(subWord) != -1) lehet = true;
      }
      if (lehet) {
        hintV.add(name);
      } 
    } 
    // An empty fragment matches every book, because every name contains the empty string, so all
    // 66 hints come back.
    return hintV;
  }

  //========= End: myTextComponentAutoCompleteFilterListener
  
  //========= Start: ActionPerfomed
  
  public void operation_BIBLE_PREV_CHAPTER() throws Throwable {
    myBiblePanelUtil.biblePrevChapter();
  }
  
  public void operation_BIBLE_NEXT_CHAPTER() throws Throwable {
    myBiblePanelUtil.bibleNextChapter();
  }

  /**
   * Acts only once lastVerseDS is set. Inside the painted verses it moves the highlight one verse
   * back. At the first painted verse it either loads the previous verse from the bible data
   * (chapter mode) or asks for the previous search result.
   */
  public void operation_BIBLE_PREV_VERSE() throws Throwable {
    
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of prev verse
      if (bibleTextPane.lastVersePaintedIndex <= 0) {
          //first painted verse reached

          if (lastIsDisplayChapter) {
            //step to the previous verse of the bible, loading its chapter
            int startRowID = bible.searchStartRowID(bibleTextPane.lastVerseParam.book, bibleTextPane.lastVerseParam.chapter);
            // searchStartRowID gives the row of verse 1 of the chapter, adding verse - 1 reaches
            // the current verse, and the decrement reaches the row before it. Example: a chapter
            // starting at row 1000 with verse 5 gives row 1003; verse 1 gives row 999, the row
            // just before the chapter.
            startRowID += bibleTextPane.lastVerseParam.verse - 1;
            startRowID--;
            // Row -1 means there is no earlier row, so nothing happens.
            if (startRowID >= 0) {
                int book2 = bible.itemDS.getIntegerValueAt(startRowID, "BOOK");
                int chapter2 = bible.itemDS.getIntegerValueAt(startRowID, "CHAPTER");
                int verse2 = bible.itemDS.getIntegerValueAt(startRowID, "VERSE");

                bibleTextPane.enableHistory = false;
                fillBibleWithOneChapter(book2, chapter2, verse2, (MySearching)bibleTextPane.lastVerseParam.tag1);
                bibleTextPane.enableHistory = true;
            } 
          } else {
            
            //go to the previous search result
            ActionEvent ae = new ActionEvent(this, 0, "SEARCH_RESULT_PREV");
            // Re-enters actionPerformed with SEARCH_RESULT_PREV, which runs its own shareware
            // check.
            actionPerformed(ae);

          }

      } else {
          //last verse painted index > 0
        
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);
        // The current verse start is un-painted and the previous one painted;
        // setBibleScrollPosition reads lastVersePaintedIndex only after both paint calls.
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex - 1, true);
  
        setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);
  
        if (myPanels.readerPanel != null) {
          // false here, unlike the true passed after a full chapter fill.
          myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
        }
        
        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setCrossReferenceVerseParam();
        }
      }
      
    }
    
  }

  public void operation_BIBLE_NEXT_VERSE() throws Throwable {
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of next verse

      if (bibleTextPane.lastVersePaintedIndex < lastVerseDS.getRowCount()-1 && 
          bibleTextPane.lastVersePaintedIndex+1 <= bibleTextPane.bibleVerseStartPosV.size()-1) {

        // Steps within the painted verses only while lastVerseDS has a next row and
        // bibleVerseStartPosV holds a start position for it. Example: with 20 rows and 20
        // positions, index 18 can move to 19, but index 19 cannot.
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex + 1, true);
        setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);

        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
        }

        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setCrossReferenceVerseParam();
        }

      } else {
        if (lastIsDisplayChapter) {

            //step to the next verse of the bible, loading its chapter
            int xcount = bible.itemDS.getRowCount();
            int startRowID = bible.searchStartRowID(bibleTextPane.lastVerseParam.book, bibleTextPane.lastVerseParam.chapter);
            startRowID += bibleTextPane.lastVerseParam.verse - 1;
            startRowID++;
            if (startRowID >= 0 && startRowID <= xcount-1) {
                int book2 = bible.itemDS.getIntegerValueAt(startRowID, "BOOK");
                int chapter2 = bible.itemDS.getIntegerValueAt(startRowID, "CHAPTER");
                int verse2 = bible.itemDS.getIntegerValueAt(startRowID, "VERSE");

                bibleTextPane.enableHistory = false;
                fillBibleWithOneChapter(book2, chapter2, verse2, (MySearching)bibleTextPane.lastVerseParam.tag1);
                bibleTextPane.enableHistory = true;
            } 
      } else {
          //go to the next search result

          ActionEvent ae = new ActionEvent(this, 0, "SEARCH_RESULT_NEXT");
          actionPerformed(ae);

      }
      } 
    }
  }

  public void operation_BIBLE_FIRST_VERSE() throws Throwable {
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of first verse
      bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);
      // Jumps to index 0 of the painted verses without checking the current index.
      bibleTextPane.paintStartOfVerse(0, true);

      setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
      }

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setCrossReferenceVerseParam();
      }

    }
  }

  public void operation_BIBLE_LAST_VERSE() throws Throwable {
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of last verse
      bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);

        // The target is the last recorded start position, not the last row of lastVerseDS.
        bibleTextPane.paintStartOfVerse(bibleTextPane.bibleVerseStartPosV.size()-1, true);

      setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
      }

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setCrossReferenceVerseParam();
      }

    }
  }

  /**
   * A menu item carrying a String in tag1 copies that text; in every other case the text pane's
   * own selection is copied.
   */
  public void operation_COPY(Object source) {
    if (source instanceof MyMenuItem) {
      MyMenuItem myMenuItem = (MyMenuItem)source;
      if (myMenuItem.tag1 != null && (myMenuItem.tag1 instanceof String)) {
        MyUtil.clipboardCopy(myMenuItem.tag1 + "");
        return;
      }
    }
    
    bibleTextPane.textCopy();
  }

    /**
     * In chapter mode with no selection, the copy dialog opens at the current verse, or at a
     * VerseParam from a menu item. With a selection, the range runs from the verse at its start to
     * the verse at its end. In search-result mode the dialog gets lastVerseDS and the search
     * instead.
     */
    public void operation_BIBLE_COPYVERSES(Object source) throws Throwable {
      MyBibleDb bible = getSelectedBible();
      if (bible != null) {
        if (lastIsDisplayChapter) {
          int start = bibleTextPane.getSelectionStart();
          int end = bibleTextPane.getSelectionEnd();
          VerseParam verseParam;
          MyCopyDialog copyDialog;
          if (start == end) {
            verseParam = bibleTextPane.lastVerseParam;
            if (source instanceof MyMenuItem && ((MyMenuItem)source).tag1 instanceof VerseParam) {
              verseParam = (VerseParam)((MyMenuItem)source).tag1;
            } 
            copyDialog = new MyCopyDialog(this, verseParam.book, verseParam.chapter, verseParam.verse, null, null, false);
            copyDialog.showMyCopyDialog();
          } else {
            MyTextInfo myInfo1 = bibleTextPane.myBibleDictTextPaneUtil.getMyInfo(start, start);
            MyTextInfo myInfo2 = bibleTextPane.myBibleDictTextPaneUtil.getMyInfo(end, end);
            copyDialog = new MyCopyDialog(this, myInfo1.verseParam.book, myInfo1.verseParam.chapter, myInfo1.verseParam.verse,
                myInfo2.verseParam.book, myInfo2.verseParam.chapter, myInfo2.verseParam.verse, null, null, false);
            copyDialog.showMyCopyDialog();
          }
        } else {
          MyCopyDialog copyDialog = new MyCopyDialog(this, 
              bibleTextPane.lastVerseParam.book, 
              bibleTextPane.lastVerseParam.chapter, 
              bibleTextPane.lastVerseParam.verse, lastVerseDS, 
              (MySearching)bibleTextPane.lastVerseParam.tag1, 
              false);
          copyDialog.showMyCopyDialog();
        }
      }
    }

  public void operation_BIBLE_MENU_GO_TO_VERSE(Object source) throws Throwable {
    
    // Always loads into the main reader panel's bible panel and then raises the main window; a
    // tag1 verse with book 0 is ignored.
    MyMenuItem myMenuItem = (MyMenuItem)source;
    VerseParam verseParam = (VerseParam)myMenuItem.tag1;
    if (verseParam.book != 0) {
      BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
      BibleUtil.zalmeLin.toFront();
    }
  }
  
  public void operation_BIBLE_GO_TO_VERSE() throws Throwable {
    // Same as the menu variant, using this panel's current verse.
    VerseParam verseParam = bibleTextPane.lastVerseParam;
    if (verseParam != null) {
      BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
      BibleUtil.zalmeLin.toFront();
    }
  }
  
  //========= History

   public void operation_BIBLE_HISTORY_PREV_REFERENCE() throws Throwable {
     
    // prev() moves the history cursor. History is off while the target loads, so going back does
    // not push a new entry; the recorded bibleType is selected first.
    if (!bibleTextPane.historyPrevNext.isEmptyPrev()) {
      VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.prev();
      bibleTextPane.enableHistory = false;
      setSelectedBible(0, verseParam.bibleType, null, null, null);
      fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
      bibleTextPane.enableHistory = true;
    }
    
  }

  public void operation_BIBLE_HISTORY_GO_TO_PREV_REFERENCE(Object source) throws Throwable {
    
    MyMenuItem myMenuItem = (MyMenuItem)source;
    // tag1 holds how many steps back to go. prev() is called that many times and only the last
    // result is loaded. Example: tag1 3 passes over two entries.
    int prevCount = (Integer)myMenuItem.tag1;
    VerseParam verseParam = null;
    for (int i=0; i<prevCount; i++) {
      verseParam = (VerseParam)bibleTextPane.historyPrevNext.prev();
    }

    bibleTextPane.enableHistory = false;
    setSelectedBible(0, verseParam.bibleType, null, null, null);
    fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
    bibleTextPane.enableHistory = true;
    
  }

  public void operation_BIBLE_HISTORY_PREV_REFERENCES() {
    
    JPopupMenu popupMenu = new JPopupMenu();

    // Newest first: walking prevV from the end, item i is labelled with size - i steps. Example:
    // with 5 entries, i 4 gets 1 step and i 0 gets 5. The loop stops once the menu holds 15 items.
    for (int i=bibleTextPane.historyPrevNext.prevV.size()-1; i>=0; i--) {
        
        VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.prevV.get(i);
        String segeds = MyBookUtil.getBookName(verseParam.book, verseParam.chapter, verseParam.verse);
        if (!MyUtil.isEmpty(verseParam.bibleType)) {
          segeds += "  (" + verseParam.bibleType + ")";
        }

        MyMenuItem jMenuItem = new MyMenuItem();
        // number of steps back in the history
        jMenuItem.tag1 = new Integer(bibleTextPane.historyPrevNext.prevV.size() - i);
        jMenuItem.setText(segeds);
        jMenuItem.setActionCommand("BIBLE_HISTORY_GO_TO_PREV_REFERENCE");
        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);
        if (popupMenu.getComponentCount() >= 15) break;
        
    }
    
    popupMenu.show(bible1ToolBar, biblePrevHistoryButton.getX(), biblePrevHistoryDropDownButton.getY() + biblePrevHistoryDropDownButton.getHeight());
  }

  public void operation_BIBLE_HISTORY_NEXT_REFERENCE() throws Throwable {
    
    if (!bibleTextPane.historyPrevNext.isEmptyNext()) {
     VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.next();
     bibleTextPane.enableHistory = false;
     setSelectedBible(0, verseParam.bibleType, null, null, null);
     fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
     bibleTextPane.enableHistory = true;
     
   }
   
 }

 public void operation_BIBLE_HISTORY_GO_TO_NEXT_REFERENCE(Object source) throws Throwable {
   
   MyMenuItem myMenuItem = (MyMenuItem)source;
   
   // Forward counterpart of the previous-reference jump: next() is called tag1 times.
   int prevCount = (Integer)myMenuItem.tag1;
   VerseParam verseParam = null;
   for (int i=0; i<prevCount; i++) {
     verseParam = (VerseParam)bibleTextPane.historyPrevNext.next();
   }

   bibleTextPane.enableHistory = false;
   setSelectedBible(0, verseParam.bibleType, null, null, null);
   fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
   bibleTextPane.enableHistory = true;
   
 }

 public void operation_BIBLE_HISTORY_NEXT_REFERENCES() {
   
   JPopupMenu popupMenu = new JPopupMenu();

   // Forward counterpart of the previous-references list, built from nextV with the same step
   // numbering and limit of 15 items.
   for (int i=bibleTextPane.historyPrevNext.nextV.size()-1; i>=0; i--) {
       
       VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.nextV.get(i);
       String segeds = MyBookUtil.getBookName(verseParam.book, verseParam.chapter, verseParam.verse);
       if (!MyUtil.isEmpty(verseParam.bibleType)) {
         segeds += "  (" + verseParam.bibleType + ")";
       }

       MyMenuItem jMenuItem = new MyMenuItem();
       // number of steps forward in the history
       jMenuItem.tag1 = new Integer(bibleTextPane.historyPrevNext.nextV.size()-i);
       jMenuItem.setText(segeds);
       jMenuItem.setActionCommand("BIBLE_HISTORY_GO_TO_NEXT_REFERENCE");
       jMenuItem.addActionListener(this);
       popupMenu.add(jMenuItem);
       if (popupMenu.getComponentCount() >= 15) break;
       
   }
   
   popupMenu.show(bible1ToolBar, bibleNextHistoryButton.getX(), bibleNextHistoryDropDownButton.getY() + bibleNextHistoryDropDownButton.getHeight());
 }
   
   public void operation_BIBLE_HISTORY() throws Throwable {
    // The dialog receives the static bibleHistory shared by all text panes.
    MyHistoryDialog dialog = new MyHistoryDialog(MyBibleDictTextPane.bibleHistory, this, null);
    dialog.setVisible(true);
  }

  //========== ZOOM

  public void operation_BIBLE_ZOOM_IN() throws Throwable {
    // The style sizes grow by one step, the same position is reloaded without a history entry, and
    // the new font size for the selected bible is shown in a toast.
    bibleTextPane.forceRedraw = true;
    increaseBibleStyleConstants(1);
    VerseParam verseParam = bibleTextPane.lastVerseParam;
    bibleTextPane.enableHistory = false;
    setSelectedBible(0, verseParam.bibleType, null, null, null);
    fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
    bibleTextPane.enableHistory = true;

    int size = BibleUtil.fontProperty.getFontSize("BIBLE", getSelectedBibleType());
    MyUtil.myToast(size + "");
  }

  public void operation_BIBLE_ZOOM_OUT() throws Throwable {
    bibleTextPane.forceRedraw = true;
    increaseBibleStyleConstants(-1);
    VerseParam verseParam = bibleTextPane.lastVerseParam;
    bibleTextPane.enableHistory = false;
    setSelectedBible(0, verseParam.bibleType, null, null, null);
    fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
    bibleTextPane.enableHistory = true;

    int size = BibleUtil.fontProperty.getFontSize("BIBLE", getSelectedBibleType());
    MyUtil.myToast(size + "");
  }
  
  //========= End: ActionPerfomed


	@Override
	public void actionPerformed(ActionEvent evt) {
		try {

			// Any command other than the three scroll commands stops auto-scroll first, so
			// navigation and toggles do not run under a moving view.
			if ( !evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL") &&
					!evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_PLUS") &&
					!evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_MINUS") ) {
				stopScroll();
			}

			// The blocks are independent ifs, not else-if: every event is tested against every
			// block, so two blocks sharing one command would both run.
			if (evt.getSource() == biblePrevChapterButton
					|| evt.getActionCommand().equals("BIBLE_PREV_CHAPTER")) {
				operation_BIBLE_PREV_CHAPTER();
			}

			if (evt.getSource() == bibleNextChapterButton
					|| evt.getActionCommand().equals("BIBLE_NEXT_CHAPTER")) {
				operation_BIBLE_NEXT_CHAPTER();
			}

			if (evt.getSource() == biblePrevVerseButton
					|| evt.getActionCommand().equals("BIBLE_PREV_VERSE")) {
				operation_BIBLE_PREV_VERSE();
			}

			if (evt.getSource() == bibleNextVerseButton
					|| evt.getActionCommand().equals("BIBLE_NEXT_VERSE")) {
				operation_BIBLE_NEXT_VERSE();
			}
			
			if (evt.getActionCommand().equals("BIBLE_FIRST_VERSE")) {
				operation_BIBLE_FIRST_VERSE();
			}
			
			if (evt.getActionCommand().equals("BIBLE_LAST_VERSE")) {
				operation_BIBLE_LAST_VERSE();
			}

			if (evt.getSource() == bibleCopyButton || evt.getActionCommand().equals("COPY")) {
				operation_COPY(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_COPYVERSES")) {
				operation_BIBLE_COPYVERSES(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_MENU_GO_TO_VERSE")) {
				operation_BIBLE_MENU_GO_TO_VERSE(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_GO_TO_VERSE")) {
				operation_BIBLE_GO_TO_VERSE();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_PREV_REFERENCE")) {
				operation_BIBLE_HISTORY_PREV_REFERENCE();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_GO_TO_PREV_REFERENCE")) {
				operation_BIBLE_HISTORY_GO_TO_PREV_REFERENCE(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_PREV_REFERENCES")) {
				operation_BIBLE_HISTORY_PREV_REFERENCES();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_NEXT_REFERENCE")) {
				operation_BIBLE_HISTORY_NEXT_REFERENCE();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_GO_TO_NEXT_REFERENCE")) {
				operation_BIBLE_HISTORY_GO_TO_NEXT_REFERENCE(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_NEXT_REFERENCES")) {
				operation_BIBLE_HISTORY_NEXT_REFERENCES();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY")) {
				operation_BIBLE_HISTORY();
			}

			if (evt.getActionCommand().equals("BIBLE_ZOOM_IN")) {
				operation_BIBLE_ZOOM_IN();
			}

			if (evt.getActionCommand().equals("BIBLE_ZOOM_OUT")) {
				operation_BIBLE_ZOOM_OUT();
			}

			// Toggles the compare (1) and parallel (2) views; a plain tab (0) becomes compare.
			if (evt.getSource() == bibleParallelButton) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelButton.getToolTipText(), bibleParallelButton)) {
					return;
				}

				MyTabbedPanePanel panel = getTabbedPanel();
				if (panel.parallelType == 1) {
					panel.parallelType = 2;
				} else {
					panel.parallelType = 1;
				}
				initBibleParallelButton();
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}

			if (evt.getSource() == bibleParallelPlusButton) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelPlusButton.getToolTipText(), bibleParallelPlusButton)) {
					return;
				}
				if (!canAddNewTab()) {
					return;
				}
				// The new tab starts empty (type ""), which makes canAddNewTab false until a bible
				// is chosen. myVisibleInitAdd registers it in the tab pane's visibility
				// bookkeeping, and selecting it fires the change listener.
				MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
				tempPanel.parallelType = 2;
				tempPanel.type = "";
				String tempStr = tempPanel.getTypeName();
				bibleTabbedPane.addTab(
						tempStr, null, tempPanel);
				bibleTabbedPane.myVisibleInitAdd(bibleTabbedPane.getTabCount() - 1);
				bibleTabbedPane.setSelectedIndex(bibleTabbedPane.getTabCount() - 1);
			}

			if (evt.getSource() == bibleParallelMinusButton) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelMinusButton.getToolTipText(), bibleParallelMinusButton)) {
					return;
				}
				if (!canRemoveTab()) {
					return;
				}
				// Removes the selected tab, keeps the visibility bookkeeping in step, then selects
				// the last tab.
				int index = bibleTabbedPane.getSelectedIndex();
				bibleTabbedPane.remove(index);
				bibleTabbedPane.myVisibleInitRemove(index);
				bibleTabbedPane.setSelectedIndex(bibleTabbedPane.getTabCount() - 1);
			}

			// Ignored while enabledCompComboBox is false, which is how changes made by code are
			// kept apart from user choices.
			if ((evt.getSource() == comp1ComboBox
					|| evt.getSource() == comp2ComboBox
					|| evt.getSource() == comp3ComboBox || evt.getSource() == comp4ComboBox) && enabledCompComboBox) {
				
				// Only the first box is free. A choice in boxes 2 to 4 needs the shareware check,
				// and when it fails those three boxes are reset to None under the guard.
				if (evt.getSource() != comp1ComboBox && 
						!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelButton.getToolTipText(), bibleParallelButton)) {
					enabledCompComboBox = false;
					comp2ComboBox.setSelectedItem("");
					comp3ComboBox.setSelectedItem("");
					comp4ComboBox.setSelectedItem("");
					enabledCompComboBox = true;
					return;
				}

				MyTabbedPanePanel panel = getTabbedPanel();
				if (evt.getSource() == comp1ComboBox) {
					panel.type = (String) comp1ComboBox
							.getSelectedItem();
				} else if (evt.getSource() == comp2ComboBox) {
					panel.type2 = (String) comp2ComboBox
							.getSelectedItem();
				} else if (evt.getSource() == comp3ComboBox) {
					panel.type3 = (String) comp3ComboBox
							.getSelectedItem();
				} else if (evt.getSource() == comp4ComboBox) {
					panel.type4 = (String) comp4ComboBox
							.getSelectedItem();
				}
				// The title, the plus and minus buttons, the text and then all buttons are
				// refreshed, since the set of selected bibles has changed.
				fillParallelTabTitle();
				initBibleParallelPlusMinusButton();
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
				initAllButtons();
			}

			if (evt.getActionCommand().equals("BIBLE_BOOK_TEXTFIELD")) {
				String tempStr = bibleCurVerseTextField.getText();
				if (tempStr == null) {
					tempStr = "";
				}
				// Commas become colons before parsing. Example: a typed 3,16 is parsed as 3:16.
				tempStr = MyUtil.replaceAll(tempStr, ",", ":");
				boolean volt = false;
				MyVector refV =
						MyBookUtil.splitToVerseRef(
								tempStr, true);
				// Entries that are Strings are skipped. The first VerseParam is loaded, with
				// chapter or verse 0 raised to 1, and the rest are ignored.
				for (int j = 0; j < refV.size(); j++) {
					if (refV.get(j) instanceof String) {
						continue;
					}
					VerseParam verseParam =
							(VerseParam) refV
									.get(j);
					if (verseParam.chapter == 0) {
						verseParam.chapter = 1;
					}
					if (verseParam.verse == 0) {
						verseParam.verse = 1;
					}
					bibleTextPane.forceRedraw = true;
					// The translation named in the reference, if any, is selected before the fill.
					setSelectedBible(
							0,
							verseParam.bibleType,
							null,
							null,
							null);
					fillBibleWithOneChapter(
							verseParam.book,
							verseParam.chapter,
							verseParam.verse,
							null);
					bibleCurVerseTextField.selectAll();
					volt = true;
					break;
				}
				// Text that produced no reference and, according to MyUtil.isContains, holds no
				// digit is treated as a search phrase. It moves to the bible search field, the
				// reference field is cleared, and the search starts by sending the start button's
				// own command to the search panel.
				if (!volt
						&& !MyUtil.isContains(tempStr, "0123456789")) {
					if (myPanels.myBibleSearchPanel != null) {
						if (myPanels.readerPanel != null) {
							myPanels.readerPanel.selectBibleSearchPanel();
						}
						myPanels.myBibleSearchPanel.searchTextField
								.setText(bibleCurVerseTextField
										.getText());
						bibleCurVerseTextField
								.setText("");
						// Azonnal indítsuk el a keresést
						ActionEvent ae =
								new ActionEvent(
										myPanels.myBibleSearchPanel.startSearchButton,
										0,
										myPanels.myBibleSearchPanel.startSearchButton
												.getActionCommand());
						myPanels.myBibleSearchPanel.actionPerformed(ae);
					}
				}
			}

			// Each entry of the mode popup is disabled when it is the current mode.
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleOneChapterOnOffButton.getToolTipText(), bibleOneChapterOnOffButton)) {
					return;
				}
				JPopupMenu popupMenu = new JPopupMenu();
				MyMenuItem jMenuItem = new MyMenuItem();
				jMenuItem.setText(MyUtil.fordit("Display one chapter in Bible panel"));
				jMenuItem.setActionCommand("DISPLAY_BIBLE_MODE_CHAPTER");
				jMenuItem.setIcon(SpecUtil.getOneChapterOnIcon());
				jMenuItem.addActionListener(this);
				popupMenu.add(jMenuItem);
				if ((lastIsDisplayChapter && displayOneChapter)) {
					jMenuItem.setEnabled(false);
				}
				
				jMenuItem = new MyMenuItem();			
				jMenuItem.setText(MyUtil.fordit("Display search results in Bible panel"));
				jMenuItem.setActionCommand("DISPLAY_BIBLE_MODE_FIND");
				jMenuItem.setIcon(SpecUtil.getOneChapterFindIcon());
				jMenuItem.addActionListener(this);
				popupMenu.add(jMenuItem);
				if (!lastIsDisplayChapter) {
					jMenuItem.setEnabled(false);
				}
				// The find entry is also disabled unless the host is a bookmark panel or the bible
				// search panel's last search is a bible search.
				if ((parentSearchPanel == null || !( parentSearchPanel instanceof MyBookmarkPanel))
						  && (myPanels.myBibleSearchPanel == null || 
						  myPanels.myBibleSearchPanel.lastSearching == null ||
						  !myPanels.myBibleSearchPanel.lastSearching.isBible)) {
					
							jMenuItem.setEnabled(false);
						}
				
				// Single-verse mode is offered only outside the main reader panel.
				if (this != BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					jMenuItem = new MyMenuItem();
					jMenuItem.setText(MyUtil.fordit("Display one verse in Bible panel"));
					jMenuItem.setActionCommand("DISPLAY_BIBLE_MODE_VERSE");
					jMenuItem.setIcon(SpecUtil.getOneChapterOffIcon());
					jMenuItem.addActionListener(this);
					popupMenu.add(jMenuItem);
					if ((lastIsDisplayChapter && !displayOneChapter)) {
						jMenuItem.setEnabled(false);
					}
				}
				
				popupMenu.show(bible1ToolBar, bibleOneChapterOnOffButton.getX(),
						bibleOneChapterOnOffButton.getY()
								+ bibleOneChapterOnOffButton.getHeight());
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE_FIND")) {
				
				// Bookmark hosts display their own results; otherwise the last bible search
				// results are shown, if that search was a bible search. Both render into
				// myPanels.myBiblePanel.
				if (parentSearchPanel != null && parentSearchPanel instanceof MyBookmarkPanel) {
					myPanels.myBookmarkPanel.searchDisplayResultsInBiblePanel(myPanels.myBiblePanel);
				} else
				if (myPanels.myBibleSearchPanel != null && 
						  myPanels.myBibleSearchPanel.lastSearching != null &&
						  myPanels.myBibleSearchPanel.lastSearching.isBible) {

					myPanels.myBibleSearchPanel.searchDisplayResultsInBiblePanel(myPanels.myBiblePanel);
				}
			}
			
			
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE_CHAPTER")) {
				myBiblePanelUtil.displayBibleModeChapter(true);
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE_VERSE")) {
				myBiblePanelUtil.displayBibleModeVerse(true);
			}

			
			
			
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_BUBBLE")) {
				
				// Turning bubble help on skips the shareware check when the selected bible names a
				// default Strong dictionary; turning it off never checks. Unlike the Strong's or
				// footnote toggles, this one only refreshes the button and does not redraw the
				// text.
				if (!displayBibleBubble) {
					// Ha nincs megengedve a strong szótár, az ingyen - check felugrik és akkor nem nyit meg semmilyen dialogot!
					boolean check = true;
					
					MyBibleDb bible = getSelectedBible();
					if (bible != null && !MyUtil.isEmpty(bible.getDefaultStrongDictType())) {
						check = false;
					}
					if (check && !BibleUtil.zalmeLin.sharewareEnableCheck(bibleBubbleOnOffButton.getToolTipText(), bibleBubbleOnOffButton)) {
						return;
					}
				}
				
				
				displayBibleBubble = !displayBibleBubble;
				String str = "YES";
				if (displayBibleBubble) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_BUBBLE", str);
				}

				initBibleBubbleOnOffButton();
			}

			// The forced variants set one state without any shareware check and save it only for
			// the main reader panel.
			if (evt.getActionCommand().equals("DISPLAY_BIBLE_BUBBLE_ON")) {
				displayBibleBubble = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_BUBBLE", "YES");
				}
				initBibleBubbleOnOffButton();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_BUBBLE_OFF")) {
				displayBibleBubble = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_BUBBLE", "NO");
				}
				initBibleBubbleOnOffButton();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLATE")) {
				
				// Only turning translation on needs the check.
				if (!displayBibleTranslate && 
						!BibleUtil.zalmeLin.sharewareEnableCheck(bibleTranslateOnOffButton.getToolTipText(), bibleTranslateOnOffButton)) {
					return;
				}
				
				displayBibleTranslate = !displayBibleTranslate;
				String str = "YES";
				if (displayBibleTranslate) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_TRANSLATE", str);
				}

				initBibleTranslateOnOffButton();
				// Translation help and click lookup exclude each other: turning one on sends the
				// other's OFF command through actionPerformed. The OFF handlers only clear their
				// own flag, so the two never trigger each other back and forth.
				if (displayBibleTranslate) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"BIBLE_CLICK_LOOKUP_OFF");
					actionPerformed(ae);
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLATE_ON")) {
				displayBibleTranslate = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_TRANSLATE", "YES");
				}
				initBibleTranslateOnOffButton();
				if (displayBibleTranslate) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"BIBLE_CLICK_LOOKUP_OFF");
					actionPerformed(ae);
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLATE_OFF")) {
				displayBibleTranslate = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_TRANSLATE", "NO");
				}
				initBibleTranslateOnOffButton();
			}

			if (evt.getActionCommand().equals(
					"DICT_CLICK_LOOKUP_OFF")) {
				
				// This is the click-lookup toggle under the command string the button was given;
				// only turning it on needs the check.
				if (!displayBibleClickLookupMouse && 
						!BibleUtil.zalmeLin.sharewareEnableCheck(bibleClickLookupButton.getToolTipText(), bibleClickLookupButton)) {
					return;
				}
				
				displayBibleClickLookupMouse =
						!displayBibleClickLookupMouse;
				String str = "YES";
				if (displayBibleClickLookupMouse) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_LOOKUP_MOUSE",
							str);
				}

				initBibleClickLookupMouseButton();
				// Mirrors the translate rule: turning click lookup on turns translation off with
				// DISPLAY_BIBLE_TRANSLATE_OFF.
				if (displayBibleClickLookupMouse) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"DISPLAY_BIBLE_TRANSLATE_OFF");
					actionPerformed(ae);
				}
			}

			if (evt.getActionCommand().equals(
					"BIBLE_CLICK_LOOKUP_ON")) {
				displayBibleClickLookupMouse = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_LOOKUP_MOUSE",
							"YES");
				}
				initBibleClickLookupMouseButton();
				if (displayBibleClickLookupMouse) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"DISPLAY_BIBLE_TRANSLATE_OFF");
					actionPerformed(ae);
				}
			}
			if (evt.getActionCommand().equals(
					"BIBLE_CLICK_LOOKUP_OFF")) {
				displayBibleClickLookupMouse = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_LOOKUP_MOUSE",
							"NO");
				}
				initBibleClickLookupMouseButton();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TAB_SCROLL")) {
				// The layout switch is posted. After it runs, the main window is invalidated and a
				// resize event is queued for it, so the whole frame lays out again with the new
				// tab strip height.
				displayBibleTabScroll = !displayBibleTabScroll;
				String str = "YES";
				if (displayBibleTabScroll) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_TAB_SCROLL", str);
				}
				MyUtil.post( new Runnable() {
					@Override
					public void run() {
						initBibleTabScrollOnOffButton();
						BibleUtil.zalmeLin.invalidate();
						if (BibleUtil.zalmeLin.getParent() != null) {
							BibleUtil.zalmeLin.getParent().invalidate();
						}
						ComponentEvent e = new ComponentEvent(BibleUtil.zalmeLin, ComponentEvent.COMPONENT_RESIZED);
						Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);						
					}
				});
			}

			// Both branches end in a plain toggle; the chooser entry point is used only when
			// turning the numbers on.
			if (evt.getActionCommand().equals("DISPLAY_BIBLE_STRONG")) {
				if (!displayBibleStrongNumbers) {
					bibleStrongOnOffChooser();
				} else {
					bibleStrongOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_STRONG_ON")) {
				if (!displayBibleStrongNumbers) {
					bibleStrongOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_STRONG_OFF")) {
				if (displayBibleStrongNumbers) {
					bibleStrongOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_CROSS_REFERENCE")) {
				// With no reference modules installed, the plain toggle is called, and it offers
				// the download instead of toggling.
				if (!displayBibleCrossReference && MyDbUtil.refCodeV.size() != 0) {
					bibleReferenceOnOffChooser();
				} else {
					bibleReferenceOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_CROSS_REFERENCE_ON")) {
				if (!displayBibleCrossReference) {
					bibleReferenceOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_CROSS_REFERENCE_OFF")) {
				if (displayBibleCrossReference) {
					bibleReferenceOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MORPH")) {
				if (!displayBibleMorph) {
					bibleMorphOnOffChooser();
				} else {
					bibleMorphOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MORPH_ON")) {
				if (!displayBibleMorph) {
					bibleMorphOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MORPH_OFF")) {
				if (displayBibleMorph) {
					bibleMorphOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_FOOTNOTE")) {
				if (!displayBibleFootnote) {
					bibleFootnoteOnOffChooser();
				} else {
					bibleFootnoteOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_FOOTNOTE_ON")) {
				if (!displayBibleFootnote) {
					bibleFootnoteOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_FOOTNOTE_OFF")) {
				if (displayBibleFootnote) {
					bibleFootnoteOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS")) {
				// No button shows this switch; the text is redrawn without recording history.
				displayBibleWithHebrewCantillations = !displayBibleWithHebrewCantillations;
				String str = "YES";
				if (displayBibleWithHebrewCantillations) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS",
									str);
				}
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_ON")) {
				displayBibleWithHebrewCantillations = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS",
									"YES");
				}
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_OFF")) {
				displayBibleWithHebrewCantillations = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS",
									"NO");
				}
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLITERATION")) {
				if (!displayBibleHebrewTransliteration) {
					bibleTransliterationOnOffChooser();
				} else {
					bibleTransliterationOnOff();
				}
			}

			if (evt.getActionCommand()
					.equals("DISPLAY_BIBLE_VERSEONNEWLINE")) {
				bibleVerseOnNewLineOnOff();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_REDLETTERS")) {
				bibleRedLettersOnOff();
			}

			if (evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleScrollStartButton.getToolTipText(), bibleScrollStartButton)) {
					return;
				}
				// The same command starts or stops scrolling, after the shareware check.
				if (isScrollAlive()) {
					stopScroll();
				} else {
					startScroll();
				}
			}

			// Acts only while scrolling; it lowers the delay, which speeds scrolling up.
			if (evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_PLUS")
					&& scrollThread != null) {
				sleepMillis -= 10;
				if (sleepMillis < 10) {
					sleepMillis = 10;
				}
			}

			if (evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_MINUS")
					&& scrollThread != null) {
				sleepMillis += 10;
				if (sleepMillis > 290) {
					sleepMillis = 290;
				}
			}

			if (evt.getActionCommand().equals("BIBLE_VISIBLE_OFF")) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				// Hides the module in MyDbUtil's shared visibility list, then resyncs this panel's
				// tabs.
				MyDbUtil.setBibleDbVisible(
						(String) myMenuItem.tag1, false);
				initBibleTabbedPaneVisibility();
			}

			if (evt.getActionCommand().equals("BIBLE_SELECT_BIBLE")) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				// Selecting through setSelectedBible reuses an existing tab that shows the module
				// before changing any slot.
				setSelectedBible(
						0,
						(String) myMenuItem.tag1,
						null,
						null,
						null);
			}

			if (evt.getActionCommand().equals("BIBLE_INFORMATION")) {
				MyBibleDb bible = getSelectedBible();
				if (bible != null) {
					MyLicenseInfoDialog dialog =
							new MyLicenseInfoDialog(
									bibleTabbedPane,
									bible);
					dialog.setVisible(true);
				}
			}

			if (evt.getActionCommand().equals("BIBLE_VERSE_CHOOSER")) {
				showVerseChooser();
			}

			if (evt.getActionCommand().equals(
					BIBLE_ADD_VERSE_TO_RESULT_LIST)) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				// tag2 must hold the VerseParam. If the search panel has no search, or a non-bible
				// one, a new bible search for the selected bible replaces it and its results are
				// reset. The verse is appended only when indexOf returns -1, so duplicates are
				// skipped, and ROWID stays null. The search panel's buttons, count, list and tab
				// are then refreshed.
				if (myMenuItem.tag2 == null) {
				} else {
					VerseParam verseParam =
							(VerseParam) myMenuItem.tag2;
					if (verseParam == null) {
					} else {
						if (myPanels.myBibleSearchPanel != null) {
							if (myPanels.myBibleSearchPanel.lastSearching == null
									||
									(myPanels.myBibleSearchPanel.lastSearching != null && !myPanels.myBibleSearchPanel.lastSearching.isBible)) {

								myPanels.myBibleSearchPanel.lastSearching = new MySearching(true, getSelectedBible());
								myPanels.myBibleSearchPanel.initResults(myPanels.myBibleSearchPanel.lastSearching);
							}

							int index = myPanels.myBibleSearchPanel.lastSearching.indexOf(verseParam.book, verseParam.chapter, verseParam.verse);
							if (index == -1) {
								int nRow = myPanels.myBibleSearchPanel.lastSearching.foundDS.addRow();
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( new Integer(verseParam.book), nRow, "BOOK" );
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( new Integer(verseParam.chapter), nRow, "CHAPTER" );
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( new Integer(verseParam.verse), nRow, "VERSE" );
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( null, nRow, "ROWID" );
							}

							myPanels.myBibleSearchPanel.initSearchFindButtons();
							myPanels.myBibleSearchPanel.fillSearchResultCountLabel();
							myPanels.myBibleSearchPanel
									.setResultTextFonts(true);
							myPanels.myBibleSearchPanel.searchResultListScrollPane
									.setViewportView(myPanels.myBibleSearchPanel.searchResultList);
							myPanels.myBibleSearchPanel.searchResultList
									.clearSelection();
							if (myPanels.readerPanel != null) {
								myPanels.readerPanel
										.selectBibleSearchPanel();
							}							
						}
					}
				}
			}

			if (evt.getActionCommand().equals(
					BIBLE_ADD_REFS_TO_RESULT_LIST)) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				if (myMenuItem.tag2 == null) {
				} else {
					// tag2 decides the source: a vector of VerseParams goes straight to the filter
					// dialog, while a MyRefDb first expands the verse in tag1 to all its
					// referenced verses.
					if ( myMenuItem.tag2 instanceof MyVector ) {
						MyVector verseParamV = (MyVector) myMenuItem.tag2;

						MyBibleSearchFilterDialog dialog = new MyBibleSearchFilterDialog(this, myPanels, verseParamV);
						dialog.showMyBibleSearchFilterDialog();
						
					} else // Bibliai hivatkozas
					if ( myMenuItem.tag2 instanceof MyRefDb ) {
						VerseParam curVerseParam = (VerseParam) myMenuItem.tag1;
						MyRefDb refDb = (MyRefDb) myMenuItem.tag2;
						MyVector verseParamV = refDb.getAllVerse(curVerseParam);

						MyBibleSearchFilterDialog dialog = new MyBibleSearchFilterDialog(this, myPanels, verseParamV);
						dialog.showMyBibleSearchFilterDialog();
					}
				}
			}

			if (evt.getActionCommand().equals("NEW_READERPANEL")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(newReaderPanelButton.getToolTipText(), newReaderPanelButton)) {
					return;
				}
				// The first item opens a new window, and one more item is added per open advanced
				// search frame, with the frame in tag1. All items send NEW_READERPANEL to the main
				// window with the current verse in tag2, so the main window handles the click, not
				// this panel.
				JPopupMenu popupMenu = new JPopupMenu();
				MyMenuItem myMenuItem = new MyMenuItem();
				myMenuItem.setText( MyUtil.fordit("New Bible window") +
						" (+" + MyUtil.fordit("Search") + ")" );
				myMenuItem.setActionCommand(
						"NEW_READERPANEL");
				myMenuItem.tag2 =
						bibleTextPane.lastVerseParam;
				myMenuItem.addActionListener(
						BibleUtil.zalmeLin);
				popupMenu.add(myMenuItem);

				popupMenu.add(new JPopupMenu.Separator());

				for (int i = 0; i < ZalmeLin.
						advancedBibleSearchFrameV
						.size(); i++) {

					MyAdvancedSearchFrame
							advancedBibleSearchFrame =
							(MyAdvancedSearchFrame) ZalmeLin.advancedBibleSearchFrameV
									.get(i);

					myMenuItem = new MyMenuItem();
					myMenuItem.setText(
							advancedBibleSearchFrame.getTitle()
							);
					myMenuItem
							.setActionCommand(
									"NEW_READERPANEL");
					myMenuItem.tag1 =
							advancedBibleSearchFrame;
					myMenuItem.tag2 =
							bibleTextPane.lastVerseParam;
					myMenuItem
							.addActionListener(
									BibleUtil.zalmeLin);
					popupMenu.add(myMenuItem);

				}

				popupMenu.show(newReaderPanelButton.
						getParent(),
						newReaderPanelButton.getX(),
						newReaderPanelButton.getY()
								+ newReaderPanelButton.getHeight());
			}

			if (evt.getActionCommand().equals(
					"VIEW_QUICK_BOOKMARK_BIBLE")) {
				// The toolbar button builds the menu; a click on a menu item comes back here with
				// a MyMenuItem source and opens that slot's stored verse.
				if (!(evt.getSource() instanceof MyMenuItem)) {
					JPopupMenu popupMenu = new JPopupMenu();
					MyMenuItem jMenuItem = new MyMenuItem();
					jMenuItem.setText(MyUtil.fordit("Quick bookmark"));
					jMenuItem.setEnabled(false);
					popupMenu.add(jMenuItem);
					popupMenu.add(new JPopupMenu.Separator());
					for (int i = 1; i <= 9; i++) {
						jMenuItem = new MyMenuItem();
						jMenuItem
								.setActionCommand("VIEW_QUICK_BOOKMARK_BIBLE");
						// A missing slot reads as --. The text is rewritten from the parsed verse
						// when book and chapter are both set, and the item is disabled when both
						// are 0.
						String quickBookmarkText =
								BibleUtil.sysDataProperties.getProperty(
										"QUICK_BOOKMARK_BIBLE_"
												+ i,
										"--");
						VerseParam verseParam =
								new VerseParam();
						verseParam
								.setVerseParamText(quickBookmarkText);
						if (verseParam.book == 0
								|| verseParam.chapter == 0) {
						} else {
							quickBookmarkText =
									verseParam
											.getVerseParamText();
						}
						quickBookmarkText =
								i + ": "
										+ quickBookmarkText + "  (Ctrl-" + i
										+ ")";
						jMenuItem
								.setText(quickBookmarkText);
						jMenuItem.tag1 = verseParam;
						jMenuItem.addActionListener(this);
						if (verseParam.book == 0
								&& verseParam.chapter == 0) {
							jMenuItem.setEnabled(false);
						}
						popupMenu.add(jMenuItem);
					}
					popupMenu.show(
							bibleQuickBookmarkButton.getParent(),
							bibleQuickBookmarkButton.getX(),
							bibleQuickBookmarkButton.getY()
									+ bibleQuickBookmarkButton.getHeight());
				} else {
					MyMenuItem myMenuItem = (MyMenuItem) evt
							.getSource();
					bibleTextPane
							.viewQuickBookmarkBible(
									myMenuItem.tag1);
				}
			}

			if (evt.getActionCommand().equals(
					"SET_QUICK_BOOKMARK_BIBLE")) {
				// From a menu item, tag1 is the slot number as text and tag2 the verse to store.
				// From the button, a menu opens with nine slots to replace and a Delete submenu
				// listing only the slots that have a stored value.
				if (evt.getSource() instanceof MyMenuItem) {
					MyMenuItem myMenuItem = (MyMenuItem) evt
							.getSource();
					bibleTextPane.setQuickBookmarkBible(
							(String) myMenuItem.tag1,
							(VerseParam) myMenuItem.tag2);
				} else {
					VerseParam verseParam =
							bibleTextPane.lastVerseParam;
					if (verseParam != null) {
						JPopupMenu popupMenu = new JPopupMenu();
						MyMenuItem jMenuItem = new MyMenuItem();
						jMenuItem.setText(MyUtil.fordit(
								"Set quick bookmark") +
								" (" + verseParam.getVerseParamText() + ")");
						jMenuItem.setEnabled(false);
						popupMenu.add(jMenuItem);
						popupMenu.add(new JPopupMenu.Separator());

						for (int i = 1; i <= 9; i++) {
							jMenuItem = new MyMenuItem();
							jMenuItem.tag1 = verseParam; 
							jMenuItem
									.setActionCommand("SET_QUICK_BOOKMARK_BIBLE");
							String quickBookmarkText =
									BibleUtil.sysDataProperties.getProperty(
											"QUICK_BOOKMARK_BIBLE_"
													+ i,
											"--");
							quickBookmarkText =
									i + ": "
											+ quickBookmarkText + " - " + MyUtil.fordit("Replace") + " (Crtl-Shift-" + i + ")";
							jMenuItem
									.setText(quickBookmarkText);
							jMenuItem.tag1 = i + "";
							jMenuItem.tag2 =
									verseParam;
							jMenuItem.addActionListener(this);
							popupMenu.add(jMenuItem);
						}

						popupMenu.add(new JPopupMenu.Separator());

						JMenu jMenu3 = new JMenu();
						jMenu3.setText(MyUtil.fordit("Delete"));
						jMenu3.setIcon(SpecUtil.getEmpty16Icon());
						for (int i = 1; i <= 9; i++) {
							String quickBookmarkText =
									BibleUtil.sysDataProperties.getProperty(
											"QUICK_BOOKMARK_BIBLE_"
													+ i);
							if (MyUtil.isEmpty(quickBookmarkText)) {
							} else {
								jMenuItem = new MyMenuItem();
								jMenuItem
										.setActionCommand("RESET_QUICK_BOOKMARK_BIBLE");
								quickBookmarkText =
										i + ": "
												+ quickBookmarkText + " (" + MyUtil.fordit("Delete") + ")";
								jMenuItem
										.setText(quickBookmarkText);
								jMenuItem.tag1 = i + "";
								jMenuItem
										.addActionListener(this);
								jMenu3.add(jMenuItem);
							}
						}
						popupMenu.add(jMenu3);

						popupMenu
								.show(
										bibleQuickBookmarkModifyButton
												.getParent(),
										bibleQuickBookmarkModifyButton
												.getX(),
										bibleQuickBookmarkModifyButton
												.getY()
												+ bibleQuickBookmarkModifyButton
														.getHeight());
					}
				}
			}

			if (evt.getActionCommand().equals(
					"RESET_QUICK_BOOKMARK_BIBLE")) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				String str = (String) myMenuItem.tag1;
				// Deleting a slot removes its property, so the view menu then shows it as --.
				BibleUtil.sysDataProperties.remove(
						"QUICK_BOOKMARK_BIBLE_" + str);
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_BACKGROUND")) {
				// Codes passed to setHighlight: 1 background and 2 foreground, each with a hex
				// colour string; 3 bold, 4 italic and 5 underline with true or false, the opposite
				// of what isHighlighted reports.
				String highlight_value = MyColor.getColorHexString(bibleHighlightBackgroundButton.color);
				bibleTextPane.setHighlight( 1, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_FOREGROUND")) {
				String highlight_value = MyColor.getColorHexString(bibleHighlightForegroundButton.color);
				bibleTextPane.setHighlight( 2, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_BOLD")) {
				String highlight_value = "true";
				if (bibleTextPane.isHighlighted( 3 )) {
					highlight_value = "false";
				}
				
				bibleTextPane.setHighlight( 3, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_ITALIC")) {
				String highlight_value = "true";
				if (bibleTextPane.isHighlighted( 4 )) {
					highlight_value = "false";
				}
				
				bibleTextPane.setHighlight( 4, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_UNDERLINE")) {
				String highlight_value = "true";
				if (bibleTextPane.isHighlighted( 5 )) {
					highlight_value = "false";
				}
				
				bibleTextPane.setHighlight( 5, highlight_value );
			}
			
			
			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_BACKGROUND_CHOOSE")) {
				// The colour dialog edits the colour button itself; the boolean is false for
				// background and true for foreground.
				MyColorToolbarDialog dialog =
						new MyColorToolbarDialog(
								this,
								bibleHighlightBackgroundButton,
								bibleHighlightBackgroundButton, false);
				dialog.showMyColorToolbarDialog();
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_FOREGROUND_CHOOSE")) {
				MyColorToolbarDialog dialog =
						new MyColorToolbarDialog(
								this,
								bibleHighlightForegroundButton,
								bibleHighlightForegroundButton, true);
				dialog.showMyColorToolbarDialog();
			}

			if (evt.getActionCommand().equals(
					"BIBLE_ADD_TO_BOOKMARK")) {
				VerseParam verseParam = null;
				MyDataStore sourceDS = null;
				// Source order: a VerseParam in tag1 is used directly, unless tag2 is a MyRefDb,
				// which turns it into a data store of all referenced verses. A MyDataStore in tag1
				// is used as it is. With neither, the current verse is used.
				if (evt.getSource() instanceof MyMenuItem) {
					MyMenuItem myMenuItem = (MyMenuItem) evt.getSource();
					if ( myMenuItem.tag1 instanceof VerseParam ) {
						verseParam = (VerseParam) myMenuItem.tag1;

						if ( myMenuItem.tag2 instanceof MyRefDb ) {
							MyRefDb refDb = (MyRefDb) myMenuItem.tag2;
							MyVector verseParamV = refDb.getAllVerse(verseParam);
							sourceDS = MySearching.getSearchDatastore(verseParamV);
							verseParam = null;
						}
					} else
					if ( myMenuItem.tag1 instanceof MyDataStore ) {
						sourceDS = (MyDataStore) myMenuItem.tag1;
					}

				}
				if (verseParam == null && sourceDS == null) {
					verseParam =
							bibleTextPane.lastVerseParam;
				}

				// The reader panel switches to its bookmark tab with its own listener off, and the
				// bookmark panel is refreshed first if it is marked stale.
				if (myPanels.readerPanel != null) {
					myPanels.readerPanel.tabbedPaneChangeListener.enabled = false;
					myPanels.readerPanel.selectBookmarkPanel();
					myPanels.readerPanel.tabbedPaneChangeListener.enabled = true;
					if (myPanels.myBookmarkPanel.mustRefresh) {
						myPanels.myBookmarkPanel.refreshPanel();
						myPanels.myBookmarkPanel.mustRefresh = false;
					}
				}
				MyBookmarkDialog dialog =
						new MyBookmarkDialog(this, verseParam, sourceDS);
				dialog.showMyBookmarkDialog();

				// After the dialog returns, the text is redrawn to show any new bookmark
				// formatting, and the scroll position is restored by a posted runnable.
				bibleTextPane.forceRedraw = true;
				int curScrollY =
						bibleScrollPane.getVerticalScrollBar()
								.getValue();
				fillBibleWithOneChapter(); // Kitörli és újravonja formázással
				MyUtil.post( new Runnable(){
					@Override
					public void run() {
						bibleScrollPane.getVerticalScrollBar()
						.setValue(curScrollY);
					}
				} );
			}

			if (evt.getSource() == bibleAddToCommentaryButton
					|| evt.getActionCommand().equals(
							"BIBLE_ADD_TO_NOTE")) {
				VerseParam verseParam = null;
				if (evt.getSource() instanceof MyMenuItem) {
					MyMenuItem myMenuItem =
							(MyMenuItem) evt.getSource();
					verseParam =
							(VerseParam) myMenuItem.tag1;
				}
				if (verseParam == null) {
					verseParam =
							bibleTextPane.lastVerseParam;
				}

				// Book 0 means there is no verse, so nothing opens. Notes are stored in the
				// MyCommentary dictionary database, and nothing happens if that database is
				// missing.
				if (verseParam != null
						&& verseParam.book != 0) {
					MyDictDbSQL dict =
							(MyDictDbSQL) MyDbUtil
									.getDictDb("MyCommentary");
					if (dict != null) {
						int item_id =
								dict.getCommentaryItemId(
										verseParam.book,
										verseParam.chapter,
										verseParam.verse, -1);
						MyNoteAddDialog dialog =
								new MyNoteAddDialog(
										this, null, dict, item_id,
										verseParam
												.getVerseParamText(), true);
						dialog.showMyNoteAddDialog();

						// Redraws myPanels.myBiblePanel so the new note shows, and refreshes the
						// verse list of a bookmark host.
						myPanels.myBiblePanel.refreshPanel();
						if (parentSearchPanel != null
								&& parentSearchPanel instanceof MyBookmarkPanel) {
							((MyBookmarkPanel) parentSearchPanel)
									.refreshVerseList();
						}
					}
				}
			}

			if (evt.getSource() == bibleReadingStartButton ||
					evt.getActionCommand().equals("BIBLE_READING_START")
			) {

				// The shared player is created on demand. A click while it is playing clears its
				// queue and pauses instead of starting.
				if (ZalmeLin.myMp3Play == null) {
					ZalmeLin.myMp3Play = new MyMp3Play();
				}
				
				if (ZalmeLin.myMp3Play.isPlaying() ) {
					ZalmeLin.myMp3Play.readingVerseV = new MyVector();
					ZalmeLin.myMp3Play.pause();
					initBibleReadingButton();
					return;
				}
				
				ZalmeLin.myMp3Play.readingVerseV = new MyVector();

				
				ZalmeLin.myMp3Play.sourcePanel = this;
				
				String lastAudioBibleIdStr = BibleUtil.sysDataProperties.getProperty("LAST_AUDIOBIBLE_ID"); 
				int audiobible_id = MyUtil.stringToInt(lastAudioBibleIdStr);

				// The chooser opens on the first use in a run, or when no last audio bible id is
				// stored; cancelling, or a selected id of -1, ends the command.
				if ( ! ZalmeLin.isMp3PlayInitialized || MyUtil.isEmpty(audiobible_id) ) {
					// Paraméterek
					MyMp3ChooserDialog dialog =
							new MyMp3ChooserDialog(
									MyBiblePanel.this, false, false);
					dialog.setVisible(true);
					if (!dialog.isOk) {
						return;
					}
					ZalmeLin.isMp3PlayInitialized = true;
									
					audiobible_id = dialog.getSelectedAudioBibleId();
					if ( audiobible_id == -1 ) {
						return;
					}
				}
				
				VerseParam verseParam = bibleTextPane.lastVerseParam;
				if (verseParam != null) {
					verseParam = (VerseParam) verseParam.clone();
					MyBibleDb bible = getSelectedBible();
					if (bible != null) {
						String audio_type = null;
						
						// Ha -1 akkor nincs hangoskönyv, nem probálom lekérdezni
						if ( audiobible_id != -1 ) {
							// Reads the audio_type of the chosen audio bible; with no matching row
							// it stays null.
							String sql = "SELECT audio_type FROM audiobible WHERE id="+audiobible_id;
							MyVector typeV = new MyVector().addAgain(3);
							
							MyDataStore audiobibleDS = BibleUtil.sysDataDb.query(sql, typeV);
							if(audiobibleDS.getRowCount() > 0 ) {
								audio_type = audiobibleDS.getStringValueAt(0, 0);
							}
						}
					
						// Queues one object per chapter, from the current chapter to the book's
						// last, each ending at that chapter's last verse. The first chapter starts
						// at the current verse and later ones at verse 1; all start at 1 when
						// audio_type is empty. Example: at 19:5 in a book of 21 chapters, it
						// queues 19:5 to the end, then 20 and 21 from verse 1.
						int lastChapter = bible.getLastChapter(verseParam.book);
						for (int chapter = verseParam.chapter; chapter <= lastChapter; chapter++) {
							verseParam.chapter = chapter;
							int lastVerse =	bible.getLastVerse(verseParam.book, chapter);
							verseParam.verseEnd = lastVerse;

							if ( audiobible_id != -1 && MyUtil.isEmpty(audio_type)) {
								verseParam.verse = 1;
							}
							
							MyAudioBibleObject obj = new MyAudioBibleObject();
							// Cloned for each chapter, because the loop keeps changing verseParam.
							obj.verseParam = (VerseParam) verseParam.clone();
							obj.audiobible_id = audiobible_id;
							
							ZalmeLin.myMp3Play.addVerse(obj);
							verseParam.verse = 1;
						}
						ZalmeLin.myMp3Play.playNext();
					}
				}
			}

			if (evt.getActionCommand().equals("BIBLE_READING_START_SETTINGS")) {
				JPopupMenu popupMenu = new JPopupMenu();
				// Stop is offered only while the player is paused.
				if ( ZalmeLin.myMp3Play != null && ZalmeLin.myMp3Play.isPaused()) {
					MyMenuItem myMenuItem = new MyMenuItem();
					myMenuItem.setText( MyUtil.fordit("Stop") );
					myMenuItem.setActionCommand("BIBLE_READING_STOP_PAUSED");
					myMenuItem.tag2 = bibleTextPane.lastVerseParam;
					myMenuItem.addActionListener( this );
					popupMenu.add(myMenuItem);
					popupMenu.add(new JPopupMenu.Separator());
				}
				MyMenuItem myMenuItem = new MyMenuItem();
				myMenuItem.setText( MyUtil.fordit("Settings") );
				myMenuItem.setActionCommand("BIBLE_READING_SETTINGS");
				myMenuItem.tag2 = bibleTextPane.lastVerseParam;
				myMenuItem.addActionListener( this );
				popupMenu.add(myMenuItem);
				popupMenu.show(bibleReadingStartDropDownButton.getParent(),
				bibleReadingStartDropDownButton.getX(),
				bibleReadingStartDropDownButton.getY() + bibleReadingStartDropDownButton.getHeight() );

			}
			
			if (evt.getActionCommand().equals("BIBLE_READING_STOP_PAUSED")) {
				if ( ZalmeLin.myMp3Play != null )
				ZalmeLin.myMp3Play.stop();
			} 
			
			if (evt.getActionCommand().equals("BIBLE_READING_SETTINGS")) {
					MyMp3ChooserDialog dialog = new MyMp3ChooserDialog(MyBiblePanel.this, true, false);
					dialog.setVisible(true);
					if (!dialog.isOk) {
						return;
					}
					ZalmeLin.isMp3PlayInitialized = true;
			}

			if (evt.getSource() == tesztButton) {
					if ( ZalmeLin.myMp3Play == null ) {
						ZalmeLin.myMp3Play = new MyMp3Play();
					}
					MyMp3DetectHUN.isInternetVersion = false;
					MyMp3DetectHUN.sqlToDb();
			}
			
			if (evt.getActionCommand().equals("BIBLE_MAXIMIZE")) {
				
				if (myPanels.readerPanel != null) {
					// Switches the reader split pane between a divider location of 1.0 and its
					// middle position.
					if (myPanels.readerPanel.readerDictSplitPane.isSplitPaneAtMiddleLocation()) {
						myPanels.readerPanel.readerDictSplitPane.setDividerLocation(1.0);
					} else {
						myPanels.readerPanel.readerDictSplitPane.setSplitPaneMiddleLocation();						
					}
				}
			}			
			
			if (evt.getActionCommand().equals("SEARCH_RESULT_PREV")) {
				
				// The command is forwarded to the bible search panel, and this panel is then
				// redrawn at the verse now held by that search panel's linked bible panel, with
				// the search in tag1.
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleSearchResultPrevButton.getToolTipText(), bibleSearchResultPrevButton)) {
					return;
				}
						
				if (myPanels.myBibleSearchPanel != null) {
					ActionEvent ae = new ActionEvent( myPanels.myBibleSearchPanel, 0, "SEARCH_RESULT_PREV");
					myPanels.myBibleSearchPanel.actionPerformed(ae);
					
					fillBibleWithOneChapter(
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.book,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.chapter,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.verse,
							(MySearching) myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.tag1);
				}
			}

			// Forward counterpart of the previous-result block.
			if (evt.getActionCommand().equals("SEARCH_RESULT_NEXT")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleSearchResultNextButton.getToolTipText(), bibleSearchResultNextButton)) {
					return;
				}
				if (myPanels.myBibleSearchPanel != null) {
					ActionEvent ae = new ActionEvent( myPanels.myBibleSearchPanel, 0, "SEARCH_RESULT_NEXT");
					myPanels.myBibleSearchPanel.actionPerformed(ae);
					
					fillBibleWithOneChapter(
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.book,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.chapter,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.verse,
							(MySearching) myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.tag1);					
				}
			}
			
			if (evt.getActionCommand().equals(
					"BIBLE_ICON_VISIBILITY")) {
				MyIconVisibilityEditDialog dialog =
						new MyIconVisibilityEditDialog(
								this, ICON_PREFIX, toolbarV,
								toolbarExceptV);
				dialog.setVisible(true);
				// The toolbar is rebuilt after the dialog returns, so changed visibility takes
				// effect.
				initBibleToolbar();
			}

			if (evt.getSource() == iconVisibilityButton) {
				// The popup lists the toolbar icons from toolbarV, minus the exceptions, and uses
				// BIBLE_ICON_VISIBILITY for its dialog entry.
				JPopupMenu popupMenu = SpecUtil.getIconNonVisibilityMenu( this, "BIBLE_ICON_VISIBILITY", toolbarV, toolbarExceptV, ICON_PREFIX, null, null);
				popupMenu.show( iconVisibilityButton.getParent(), iconVisibilityButton.getX(), iconVisibilityButton.getY() + iconVisibilityButton.getHeight() );
			}

		} catch (Throwable e) {
			// Error reporting is itself guarded: if showing the message fails, that failure is
			// written to the error log instead.
			try {
				MyUtil.msgError(e);
			} catch (Throwable ex) {
				MyUtil.errorLog(ex);
			}
		}

	}


}
