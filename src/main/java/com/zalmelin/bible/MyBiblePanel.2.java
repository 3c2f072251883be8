package com.zalmelin.bible;

import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearchAnalyzerPanel;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The bible reading panel. It builds the reference field, the toolbars, the parallel comparison
 * row, the translation tabs and the text view. Every button, the reference field and the combo
 * boxes report to actionPerformed of this class through their action commands.
 */
public class MyBiblePanel extends JPanel
        implements ActionListener, MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {
    public MyBiblePanelUtil myBiblePanelUtil;

    private GridBagConstraints gbc;

    // ------------------------------------------------------------------------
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
    public boolean displayBibleRedLetters = true;
    public boolean displayBibleVersesOnNewLine = true;
    com.zalmelin.uiutil.MyToolBarButton bibleTabScrollOnOffButton;
    boolean displayBibleTabScroll = true;

    public MyBibleTabbedPane bibleTabbedPane;
    public BibleTabbedPaneChangeListener bibleTabbedPaneChangeListener;
    public MyBibleDictTextPane bibleTextPane;
    public JScrollPane bibleScrollPane;

    public MyToolBarButton biblePrevChapterButton,
            biblePrevVerseButton,
            bibleNextVerseButton,
            bibleNextChapterButton,
            bibleZoomInButton,
            bibleZoomOutButton,
            bibleVerseChooserButton,
            newReaderPanelButton,

            biblePrevHistoryButton,
            biblePrevHistoryDropDownButton,
            bibleNextHistoryButton,
            bibleNextHistoryDropDownButton,
            bibleHistoryButton,

            bibleCopyButton,
            bibleCopy2Button,

            bibleStrongOnOffButton,
            bibleMorphOnOffButton,
            bibleBubbleOnOffButton,
            bibleTransliterationOnOffButton,
            bibleFootnoteOnOffButton,
            bibleReferenceOnOffButton,
            bibleVerseOnNewLineOnOffButton,
            bibleRedLettersOnOffButton,
            bibleTranslateOnOffButton,
            bibleClickLookupButton,
            bibleOneChapterOnOffButton,
            bibleScrollStartButton,
            bibleScrollSpeedMinusButton,
            bibleScrollSpeedPlusButton,
            bibleReadingStartButton,
            bibleReadingStartDropDownButton,
            tesztButton;

    public com.zalmelin.uiutil.MyToolbarColorButton bibleHighlightBackgroundButton;
    public com.zalmelin.uiutil.MyToolbarColorButton bibleHighlightForegroundButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleHighlightBackgroundDropDownButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleHighlightForegroundDropDownButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleHighlightBoldButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleHighlightItalicButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleHighlightUnderlineButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleAddToBookmarkButton;
    public com.zalmelin.uiutil.MyToolBarButton bibleAddToCommentaryButton;
    public MyToolBarButton bibleMaximizeOnOffButton;
    public MyToolBarButton bibleParallelButton;
    public MyToolBarButton bibleParallelPlusButton;

    public MyToolBarButton bibleParallelMinusButton;

    public MyToolBarButton bibleSearchResultNextButton, bibleSearchResultPrevButton;
    public MyToolBarButton bibleQuickBookmarkButton, bibleQuickBookmarkModifyButton;
    public MyToolBarButton iconVisibilityButton;

    public MyToolBarButton bibleGoToBiblePanelVerseButton;

    public JPanel bibleCompPanel;
    public MyComboBox comp1ComboBox, comp2ComboBox, comp3ComboBox, comp4ComboBox;
    public boolean enabledCompComboBox = true;
    public MyTextField bibleCurVerseTextField;

    public JToolBar.Separator separatorZoom;
    public JToolBar.Separator separatorScroll;

    public JToolBar bible1ToolBar, bible2ToolBar, bible3ToolBar, bible4ToolBar, bible5ToolBar;
    public JPanel bibleToolBarPanel;
    JPanel bibleTextPanel;

    public String ICON_PREFIX;

    // ------------------------------------------------------------------------

    public MyBiblePanel(MyPanels myPanels0, int simpleLevel0, MySearchPanel parentSearchPanel0, String ICON_PREFIX0) throws Throwable {
        myPanels = myPanels0;
        simpleLevel = simpleLevel0;
        parentSearchPanel = parentSearchPanel0;
        // Only the first panel created for a MyPanels registers itself as myBiblePanel. Later
        // panels, for example those embedded in search panels, leave that reference unchanged. A
        // null myPanels skips registration entirely.
        if ((myPanels != null) && (myPanels.myBiblePanel == null)) {
            myPanels.myBiblePanel = this;
        }

        ICON_PREFIX = ICON_PREFIX0;
        // ICON_PREFIX namespaces the per-button visibility properties. Panels that pass the same
        // prefix, or none, share toolbar visibility settings.
        if (MyUtil.isEmpty(ICON_PREFIX)) {
            ICON_PREFIX = "ICON_BIBLEPANEL_";
        }

        myBiblePanelUtil = new MyBiblePanelUtil(this);
        gbc = new GridBagConstraints();

        // ----------------------------------------------------------------

        String segeds = "NO";
        // segeds is the value used when the key is missing. It is reassigned before each read that
        // uses it, so the default can differ per setting.
        String displayStrongNumbersStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_STRONG_NUMBERS", segeds);
        // Only the exact strings "YES" and "TRUE" turn a setting on. The match is case-sensitive,
        // so "yes" or "true" read as off. Each read overwrites the field initializer. For example,
        // displayBibleStrongNumbers starts as true but becomes false when the key is missing,
        // because the default passed here is "NO".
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

        String displayBibleFootnoteStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_FOOTNOTE", "YES");
        displayBibleFootnote = "YES".equals(displayBibleFootnoteStr)
                || "TRUE".equals(displayBibleFootnoteStr);

        segeds = "NO";
        String displayBibleTranslateStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_TRANSLATE", segeds);
        displayBibleTranslate = "YES".equals(displayBibleTranslateStr)
                || "TRUE".equals(displayBibleTranslateStr);
        // Outside shareware mode, translation help is forced off whatever the stored value says.
        // The bubble and click-lookup settings below follow the same rule.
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

        // The default here is "NO", so a missing key turns the field off even though its
        // initializer is true.
        String displayBibleGreekTransliterationWordsStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_GREEK_TRANSLITERATION_WORDS", "NO");
        displayBibleGreekTransliterationWords = "YES".equals(displayBibleGreekTransliterationWordsStr)
                || "TRUE".equals(displayBibleGreekTransliterationWordsStr);

        String displayBibleWithHebrewCantillationsStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS", "YES");
        displayBibleWithHebrewCantillations = "YES".equals(displayBibleWithHebrewCantillationsStr)
                || "TRUE".equals(displayBibleWithHebrewCantillationsStr);

        String displayBibleTabScrollStr =
                BibleUtil.sysDataProperties.getProperty("DISPLAY_BIBLE_TAB_SCROLL", "YES");
        displayBibleTabScroll = "YES".equals(displayBibleTabScrollStr)
                || "TRUE".equals(displayBibleTabScrollStr);

        // ----------------------------------------------------------------

        bibleCurVerseTextField = new MyTextField(7);
        bibleCurVerseTextField.setFont(MyUtil.getFont(bibleCurVerseTextField.getFont(), null, Font.BOLD, bibleCurVerseTextField.getFont().getSize()));

        // The shortcut shown in the tooltip depends on the level: Alt+R at level 0 and Alt+E
        // otherwise.
        bibleCurVerseTextField.setToolTipText(MyUtil.fordit("Look up Scripture reference") + (simpleLevel == 0 ? " (Alt+R)" : " (Alt+E)"));
        bibleCurVerseTextField.setMyPrompt(MyUtil.fordit("Look up") + "...");
        bibleCurVerseTextField.setHorizontalAlignment(SwingConstants.CENTER);

        // Preferred, minimum and maximum sizes are pinned to the same value. The toolbar then
        // cannot stretch or squeeze the field away from the width of its 7 columns.
        Dimension bibleBookDimension = new Dimension(bibleCurVerseTextField.getPreferredSize().width, bibleCurVerseTextField.getPreferredSize().height);
        bibleCurVerseTextField.setPreferredSize(bibleBookDimension);
        bibleCurVerseTextField.setMaximumSize(bibleBookDimension);
        bibleCurVerseTextField.setMinimumSize(bibleBookDimension);
        bibleCurVerseTextField.addActionListener(this);
        bibleCurVerseTextField.setActionCommand("BIBLE_BOOK_TEXTFIELD");

        // All text is selected on focus, so typing a new reference replaces the old one instead of
        // appending to it.
        bibleCurVerseTextField.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
            }

            @Override
            public void focusGained(FocusEvent e) {
                bibleCurVerseTextField.selectAll();
            }
        });

        // This panel is passed as the filter listener for the field's autocomplete.
        bibleCurVerseTextField.installAutoComplete(this, null, 1);

        biblePrevHistoryButton = new MyToolBarButton(MyUtil.fordit("Previous reference"), SpecUtil.getPrevRefIcon(), "BIBLE_HISTORY_PREV_REFERENCE");
        biblePrevHistoryButton.addActionListener(this);
        // The history navigation buttons start disabled.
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
        // The scroll speed buttons start hidden.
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

        bibleParallelButton = new MyToolBarButton(MyUtil.fordit("Parallel") + "/" + MyUtil.fordit("Compare")
                + " \n(" + MyUtil.fordit("Shareware") + ")", SpecUtil.getViewParallelIcon());
        bibleParallelButton.addActionListener(this);

        bibleParallelPlusButton = new MyToolBarButton(
                MyUtil.fordit("New") + " \n(" + MyUtil.fordit("Shareware") + ")",
                SpecUtil.getPlusIcon());
        bibleParallelPlusButton.addActionListener(this);
        // At level 2 the parallel plus and minus buttons are hidden, although they are still
        // placed in the comparison panel.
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

        iconVisibilityButton = new MyToolBarButton(MyUtil.fordit("Customize toolbar"), SpecUtil.getOtherIcon());
        iconVisibilityButton.addActionListener(this);

        // These buttons are hidden by default unless a visibility setting is already stored.
        String visibleProp = MyToolbarUtil.getButtonVisibleProperty(ICON_PREFIX, bibleMorphOnOffButton);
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

        bible1ToolBar = new JToolBar();
        bible1ToolBar.setFloatable(false);

        // simpleLevel 0 gets the full toolbar, including the reference field, chapter moves,
        // search-result moves, quick bookmarks, zoom, tab scroll and maximize. Level 2 is the
        // smallest: it drops history, the first copy button, the display toggles, click lookup,
        // highlighting and scrolling. Level 1 sits between the two.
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

        // Highlighting needs the bookmark database, so it is absent when getBookmarkDb returns
        // null. It is also absent at level 2.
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

        // The bookmark and commentary buttons below depend on the same database check as this
        // separator.
        if (bookmarkDb != null) {
            bible1ToolBar.add(new MyToolbarSeparator("SEPARATOR_NEWREADER"));
        }
        // Any level other than 0 shows a button to jump to the verse in the main panel.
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

        // Toolbars 2 to 5 start empty. They occupy rows 1 to 4 of the toolbar panel below.
        bible2ToolBar = new JToolBar();
        bible2ToolBar.setFloatable(false);
        bible3ToolBar = new JToolBar();
        bible3ToolBar.setFloatable(false);
        bible4ToolBar = new JToolBar();
        bible4ToolBar.setFloatable(false);
        bible5ToolBar = new JToolBar();
        bible5ToolBar.setFloatable(false);

        // The borders are set up after every button has been constructed.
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

        // Each combo box starts with an empty key labelled "(None)". The first item therefore
        // means no comparison text is chosen.
        comp1ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");
        comp2ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");
        comp3ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");
        comp4ComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");

        // All four combo boxes list the same bible codes in the order of MyDbUtil.bibleCodeV. An
        // empty list leaves only the "(None)" item.
        for (int i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
            comp1ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
            comp2ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
            comp3ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
            comp4ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
        }
        // Listeners are attached only after every item has been added. The addItem calls above
        // therefore never reach actionPerformed while the panel is still half built.
        comp1ComboBox.addActionListener(this);
        comp2ComboBox.addActionListener(this);
        comp3ComboBox.addActionListener(this);
        comp4ComboBox.addActionListener(this);

        if (simpleLevel >= 1) {
            // At levels 1 and above, the six-character prototype fixes the combo width instead of
            // letting the longest entry set it. This keeps the comparison row narrow.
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
        // One arrow or wheel step scrolls 16 pixels. The JScrollPane default is much smaller for a
        // text pane.
        verticalScrollBar.setUnitIncrement(16);

        // ---------------------------------------------------------------------------------------
        // tabbedpane:
        bibleTabbedPane = new MyBibleTabbedPane(JTabbedPane.TOP);

        // The tab strip does not take keyboard focus. Scroll layout keeps many bible tabs on a
        // single row instead of wrapping them.
        bibleTabbedPane.setFocusable(false);
        bibleTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        // At level 2 the tab strip is hidden, but the default tab below is still added.
        if (simpleLevel == 2) {
            bibleTabbedPane.setVisible(false);
        }

        // parallelCount counts only the tabs restored from LAST_BIBLE_PARALLEL. It decides below
        // whether the single default tab is still needed.
        int parallelCount = 0;
        if (simpleLevel == 0) {
            // At level 0 there is one tab per entry of MyDbUtil.bibleCodeV, in the same order as
            // the combo box items.
            for (int i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
                MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
                tempPanel.type = (String) MyDbUtil.bibleCodeV.get(i);
                String tempStr = tempPanel.getTypeName();
                bibleTabbedPane.addTab(tempStr, null, tempPanel);
            }

            if (MyRegUtil.isPrgRegModeShareware()) {
                // The stored list is split on "|". For example, a value with two entries separated
                // by one "|" adds two tabs and leaves parallelCount at 2. An empty or missing
                // value adds none.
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

        // This is reached for every simpleLevel above 0, since parallelCount is only raised at
        // level 0. At level 0 it is also reached when no parallel tabs were restored. Either way
        // it adds exactly one tab with parallelType 2.
        if (parallelCount == 0) {
            MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
            tempPanel.parallelType = 2;

            if (simpleLevel >= 1) {
                // The flag is false only while getDefaultBible runs and is set back to true right
                // after. Code that checks enabledCompComboBox during that call sees it off. Keep
                // the false/true pair around the call if it moves.
                enabledCompComboBox = false; // fontos
                if (simpleLevel >= 1) {
                    tempPanel.type = myBiblePanelUtil.getDefaultBible();
                }
                enabledCompComboBox = true;
            }

            // The title is read before the stored type is restored below. The tab text therefore
            // reflects the type set so far, not the restored one.
            String tempStr = tempPanel.getTypeName();
            bibleTabbedPane.addTab(tempStr, null, tempPanel);

            // A stored type is restored only for a panel embedded in a search-type parent, and
            // only in shareware mode. Which property key is read depends on the concrete class of
            // the parent panel. An empty stored value is passed to setInternal as well.
            if (parentSearchPanel != null && MyRegUtil.isPrgRegModeShareware()) {
                if (parentSearchPanel instanceof MyBibleSearchPanel) {
                    String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE_SEARCH", "");
                    tempPanel.setInternal(str);
                    // If the restored value leaves parallelType at 0, it is forced back to 2. This
                    // tab never keeps parallelType 0.
                    if (tempPanel.parallelType == 0) {
                        tempPanel.parallelType = 2;
                    }
                } else if (parentSearchPanel instanceof MySearchAnalyzerPanel) {
                    String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE_BOOKMARK", "");
                    tempPanel.setInternal(str);
                    if (tempPanel.parallelType == 0) {
                        tempPanel.parallelType = 2;
                    }
                } else if (parentSearchPanel instanceof MyBookmarkPanel) {
                    String str = BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE_SEARCHANALYZER", "");
                    tempPanel.setInternal(str);
                    if (tempPanel.parallelType == 0) {
                        tempPanel.parallelType = 2;
                    }
                }
            }
        }

        // This is called after all tabs have been added.
        setTabbedPaneHeight(true);

        // The change listener is registered only after all tabs exist. The selection changes
        // caused by the addTab calls above therefore do not reach it.
        bibleTabbedPaneChangeListener = new BibleTabbedPaneChangeListener();
        bibleTabbedPane.addChangeListener(bibleTabbedPaneChangeListener);

        BibleTabbedPaneComponentAdapter bibleTabbedPaneComponentAdapter = new BibleTabbedPaneComponentAdapter();
        bibleTabbedPane.addComponentListener(bibleTabbedPaneComponentAdapter);

        // ---------------------------------------------------------------------------------------
        // compPanel:
        bibleCompPanel = new JPanel(new GridBagLayout());
        // The same GridBagConstraints object is reused for every layout. Each section resets it
        // first so that settings from the previous section do not carry over.
        MyUtil.gbcInit(gbc);

        // rajzolas:
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(1, 5, 3, 0);
        bibleCompPanel.add(bibleParallelButton, gbc);

        // The four combo boxes share the extra width equally through weightx 1. The buttons on
        // both sides keep their natural size.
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
        // The smaller left inset keeps the minus button close to the plus button.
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

        // The toolbar panel keeps its natural size and does not stretch.
        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        bibleTextPanel.add(bibleToolBarPanel, gbc);

        // Row 2 is left empty. GridBagLayout collapses empty rows, so no gap appears between the
        // toolbar panel and the comparison row.
        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        bibleTextPanel.add(bibleCompPanel, gbc);

        // Only the scroll pane has weighty 1, so it takes all the extra vertical space.
        gbc.gridy = 4;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(0, 5, 0, 2);
        gbc.fill = GridBagConstraints.BOTH;
        bibleTextPanel.add(bibleScrollPane, gbc);

        // A small minimum size lets the panel shrink below the preferred width of its toolbars.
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

        // This runs last, once the tabs, the four combo boxes, their listeners and the layout all
        // exist, and after enabledCompComboBox is back to true.
        fillParallelComboBoxes();

        initBibleParallelButton();
        initBibleParallelPlusMinusButton();
    }
}
