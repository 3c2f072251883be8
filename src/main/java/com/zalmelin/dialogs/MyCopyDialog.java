/*
 * Copies Bible verses to the clipboard, either a chosen range of one translation or the rows of a
 * search result given as a MyDataStore, and shows a live HTML preview of the output. The
 * constructor builds the option panels, applies the preset stored under COPY_DEFAULT and renders a
 * first preview; after that actionPerformed and caretUpdate adjust dependent controls and rebuild
 * the preview through fillFormatTextPane. fillFormatTextPane gathers the verse list, formats each
 * verse with MyBibleTextFormat and can append dictionary entries through addDictText, giving one
 * HTML string that is previewed up to 20 verses and, on the copy button, built in full and copied
 * as plain text and HTML. Options changed by hand are written to BibleUtil.sysDataProperties under
 * COPY_* keys and become format 8, which the format-8 button reads back. Two flags,
 * isFillingEnabled and enableFillCopy8, keep programmatic changes during setup and preset loading
 * from rebuilding the preview or saving settings.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatHtmlTag;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * Registers itself as the ActionListener of its buttons, combos and checkboxes and as the
 * CaretListener of the two delimiter fields, so every UI event lands in actionPerformed or
 * caretUpdate and is told apart there by its source.
 */
public final class MyCopyDialog extends MyDialog implements ActionListener, CaretListener {

    /**
     * Set to true as the constructor's final statement, after the first preview has been
     * attempted; errors from that preview are caught and shown, so they do not keep it false.
     */
    boolean successful = false;

    Container     contentPane;

    MyButton      okButton, cancelButton;

    MyComboBox    bibleComboBox;
    /**
     * Start of the range; the chapter and verse lists are rebuilt from the selected translation by
     * fillChapter1 and fillVerse1 whenever the level above changes.
     */
    MyComboBox    book1ComboBox,  chapter1ComboBox,  verse1ComboBox;
    /**
     * End of the range. book2ComboBox is filled but never added to a panel, so the end book only
     * changes through the constructor's initial selection or the clamp in actionPerformed, which
     * makes it follow the start book.
     */
    MyComboBox    book2ComboBox,  chapter2ComboBox,  verse2ComboBox;

    /**
     * Shown by fillFormatTextPane as a reference line at the start of each chapter, and only when
     * more than one verse is copied.
     */
    MyCheckBox     includeHeaderCheckBox;
    MyCheckBox     includeVerseNumbersCheckBox;
    MyCheckBox     includeTranslationNameCheckBox;
    MyCheckBox     abbreviateBookNamesCheckBox;
    MyCheckBox     placeReferencesBeforeTextsCheckBox;
    MyCheckBox     placeReferencesInNewLineCheckBox;
    /**
     * Replaces full references with short verse numbers; actionPerformed turns the header on when
     * this is checked and turns this off whenever the dictionary option is toggled.
     */
    MyCheckBox     onlyShortVerseNumberCheckBox;
    /**
     * Text placed before and after each verse number. These fields use caret listeners instead of
     * action listeners, so typing rebuilds the preview without pressing Enter.
     */
    MyTextField    verseNumberDelimiterBeforeTextField;
    MyTextField    verseNumberDelimiterAfterTextField;

    MyCheckBox     includeVerseTextsCheckBox;
    MyCheckBox     includeStrongsNumbersCheckBox;
    MyCheckBox     includeTransliterationsCheckBox;
    MyCheckBox     emptyLinesBetweenVersesCheckBox;
    MyCheckBox     lineBreakAfterVersesCheckBox;

    /**
     * Master switch for the three boxes below; actionPerformed keeps them consistent, and when it
     * is off the copy carries plain text only.
     */
    MyCheckBox     includeCharacterFormattingCheckBox;
    MyCheckBox     includeFontSizeCheckBox;
    MyCheckBox     includeFontColorCheckBox;
    MyCheckBox     includeHighlightCheckBox;
    
    MyCheckBox     includeDictionaryTextsCheckBox;
    
    /**
     * Presets 1 to 7 set every option to fixed values in actionPerformed; preset 8 restores the
     * values last saved by fillCopy8 and is enabled only once such values exist.
     */
    public MyRadioButton  format1RButton;
    public MyRadioButton  format2RButton;
    public MyRadioButton  format3RButton;
    public MyRadioButton  format4RButton;
    public MyRadioButton  format5RButton;
    public MyRadioButton  format6RButton;
    public MyRadioButton  format7RButton;
    public MyRadioButton  format8RButton;
    
    /**
     * Read-only preview. Its HTMLDocument receives the HTML built by fillFormatTextPane.
     */
    MyBibleDictTextPane formatTextPane;
    MyHTMLEditorKit     htmlEditorKit;
    HTMLDocument        htmlDoc;

    /**
     * Gate for fillFormatTextPane, which returns null at once while this is false. It stays false
     * during construction so the many programmatic selections do not each render a preview, and
     * actionPerformed clears it while it changes controls, then restores it before its one
     * rebuild.
     */
    boolean             isFillingEnabled = false;

    /**
     * Rows with BOOK, CHAPTER and VERSE columns and an optional TITLE_FOR_COPY_DIALOG column. A
     * non-null value switches the dialog from range copy to result copy.
     */
    public MyDataStore  sourceDS;

    /**
     * Passed to MyBibleTextFormat only while the highlight option is checked; otherwise null is
     * passed.
     */
    MySearching         searching;
    
    boolean             isResultCopy = false;

    /**
     * When true, the copy button skips the BibleUtil.isEnabledTextCopy check and copies the text
     * without asking it.
     */
    boolean             isAlwaysEnabledTextCopy = false;
    
    MyBiblePanel        myBiblePanel;
    
    /**
     * Gate for fillCopy8. Presets clear it while they set controls, because setText on the
     * delimiter fields can raise caret events whose handler would otherwise save the preset as
     * format 8 and select that button.
     */
    boolean            enableFillCopy8 = false;

    /**
     * The delimiter texts last seen, so a caret move without an edit rebuilds and saves nothing.
     */
    String             lastDelimiterBeforeStr = "";
    String             lastDelimiterAfterStr = "";
    
    /**
     * Range copy with no initial verse: curBook -1 skips the initial selection, so the combos keep
     * what the fill methods left selected.
     */
    public MyCopyDialog(MyBiblePanel myBiblePanel) throws Throwable {
        this(myBiblePanel, -1, -1, -1, null, null, false);
    }

    /**
     * Result copy: the non-null sourceDS selects result mode, and the range combos are built but
     * not shown.
     */
    public MyCopyDialog(MyBiblePanel myBiblePanel, MyDataStore sourceDS, MySearching searching, boolean isAlwaysEnabledTextCopy) throws Throwable {
        this(myBiblePanel, -1, -1, -1, sourceDS, searching, isAlwaysEnabledTextCopy);
    }

    /**
     * Range copy that starts and ends on one verse.
     */
    public MyCopyDialog(MyBiblePanel myBiblePanel, int curBook, int curChapter, int curVerse, MyDataStore sourceDS, MySearching searching, boolean isAlwaysEnabledTextCopy) throws Throwable {
        this(myBiblePanel,
             curBook, curChapter, curVerse,
             curBook, curChapter, curVerse,
             sourceDS, searching,
             isAlwaysEnabledTextCopy);
    }

    /**
     * Builds the UI, then in this order selects the initial range, applies the stored preset,
     * updates enabled states, turns filling on and renders the first preview. Because
     * isFillingEnabled is still false until then, the combo and preset events raised during setup
     * refill lists but render nothing.
     */
    public MyCopyDialog(MyBiblePanel myBiblePanel, int curBook, int curChapter, int curVerse, int endBook, int endChapter, int endVerse, MyDataStore sourceDS, MySearching searching, boolean isAlwaysEnabledTextCopy) throws Throwable {
        // The title is left empty here and set by setTitle once the layout exists.
        super(JOptionPane.getFrameForComponent(myBiblePanel), "", true);

        this.sourceDS = sourceDS;
        
        this.searching = searching;;

        this.isAlwaysEnabledTextCopy = isAlwaysEnabledTextCopy;

        // Result mode is decided only by whether sourceDS is null; the searching argument plays no
        // part in it.
        if (sourceDS != null) {
            isResultCopy = true;;
        }

        this.myBiblePanel = myBiblePanel;

        // The panel's current translation preselects bibleComboBox and bounds the book lists; it
        // must be non-null here, since getFirstBook is called on it below.
        MyBibleDb bible = myBiblePanel.getSelectedBible();

        GridBagConstraints gbc = new GridBagConstraints();

        contentPane = this.getContentPane();

        ///////////////////////////////////////////////////////////////
        // bibles
        bibleComboBox = new MyComboBox();
        // The prototype value sizes the combo's width instead of measuring every item.
        bibleComboBox.setPrototypeDisplayValue("9999999999");
        for (int j = 0; j < MyDbUtil.bibleCodeV.size(); j++) {
            String type = (String) MyDbUtil.bibleCodeV.get(j);
            bibleComboBox.addItem(type, type);
        }
        if (bible != null)
            bibleComboBox.setSelectedItem(bible.getModuleCode());
        // Attached after the items and the selection are in place, so populating the combo does
        // not call actionPerformed.
        bibleComboBox.addActionListener(this);
        
        ///////////////////////////////////////////////////////////////
        // bookComboBox,  chapterComboBox,  verseComboBox
        book1ComboBox = new MyComboBox();
        book2ComboBox = new MyComboBox();
        // Both book lists cover the panel translation's first to last book and are not rebuilt
        // when another translation is picked in bibleComboBox.
        for ( int i=bible.getFirstBook(); i <= bible.getLastBook(); i++) {
            String bookName = MyBookUtil.getBookName(i);
            book1ComboBox.addItem(new Integer(i), bookName);
            book2ComboBox.addItem(new Integer(i), bookName);
        }
        
        chapter1ComboBox = new MyComboBox();
        chapter1ComboBox.setPrototypeDisplayValue("9999");

        chapter2ComboBox = new MyComboBox();
        chapter2ComboBox.setPrototypeDisplayValue("9999");

        verse1ComboBox = new MyComboBox();
        verse1ComboBox.setPrototypeDisplayValue("9999");

        verse2ComboBox = new MyComboBox();
        verse2ComboBox.setPrototypeDisplayValue("9999");

        book1ComboBox.addActionListener(this);
        book2ComboBox.addActionListener(this);

        // Chapters are filled before verses because the verse fills read the chapter selections;
        // each fill method attaches its own combo's listener when done.
        this.fillChapter1();
        this.fillChapter2();

        this.fillVerse1();
        this.fillVerse2();

        ///////////////////////////////////////////////////////////////
        // rangePanel
        JPanel rangePanel = new JPanel(new GridBagLayout());

        // One GridBagConstraints object is reused for every panel, so it goes through
        // MyUtil.gbcInit before each panel is laid out.
        MyUtil.gbcInit(gbc);

        if (!isResultCopy) {
            //////////////////////////
            // rangePanel - bible
            gbc.gridy = 1;  gbc.gridx = 0;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(bibleComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
    
            //////////////////////////
            // rangePanel - from book
            gbc.gridy = 1;  gbc.gridx = 1;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(book1ComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
    
            //////////////////////////
            // rangePanel - from chapter
            gbc.gridy = 1;  gbc.gridx = 3;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(chapter1ComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
    
            //////////////////////////
            // rangePanel - ":"
            gbc.gridy = 1;  gbc.gridx = 4;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.anchor     = GridBagConstraints.EAST;
            rangePanel.add(new JLabel(":"), gbc);
    
            ///////////////////////////////
            // rangePanel - from verse
            gbc.anchor     = GridBagConstraints.WEST;
    
            gbc.gridy = 1;  gbc.gridx = 5;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(verse1ComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
    
            //////////////////////////////////////////////////
            // rangePanel - "  -  " label
            gbc.gridy = 1;  gbc.gridx = 14;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.anchor     = GridBagConstraints.EAST;
            // Separates the start verse from the end chapter; no end book combo sits between them.
            rangePanel.add(new JLabel("  -  "), gbc);
    
            ///////////////////////////////
            // rangePanel - to chapter
            gbc.anchor     = GridBagConstraints.WEST;
    
            gbc.gridy = 1;  gbc.gridx = 19;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(chapter2ComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
    
            //////////////////////////
            // rangePanel - ":"
            gbc.gridy = 1;  gbc.gridx = 20;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.anchor     = GridBagConstraints.EAST;
            rangePanel.add(new JLabel(":"), gbc);
    
            //////////////////////////
            // rangePanel - to verse
            gbc.anchor     = GridBagConstraints.WEST;
    
            gbc.gridy = 1;  gbc.gridx = 21;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(verse2ComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
            TitledBorder titledBorder = new TitledBorder(MyUtil.fordit("Select range"));
            Border tempBorder = BorderFactory.createCompoundBorder(titledBorder, rangePanel.getBorder());
            rangePanel.setBorder(tempBorder);
        }
        else {
            //////////////////////////
            // rangePanel - bible
            gbc.gridy = 0;  gbc.gridx = 0;  gbc.weightx = 0.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
    
            gbc.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(bibleComboBox, gbc);
    
            gbc.fill = GridBagConstraints.NONE;
    
            //////////////////////////
            // rangePanel - row count
            gbc.gridy = 0;  gbc.gridx = 1;  gbc.weightx = 1.0;  gbc.weighty = 0.0;
            gbc.insets = new Insets(-1, 20, -1, 0);
    
            // The count is read once here, so the label reflects sourceDS at the time the dialog
            // was built.
            rangePanel.add(new JLabel((sourceDS.getRowCount()) + " " + MyUtil.fordit("row(s)")), gbc);
            TitledBorder titledBorder = new TitledBorder(MyUtil.fordit("Search results"));
            Border tempBorder = BorderFactory.createCompoundBorder(titledBorder, rangePanel.getBorder());
            rangePanel.setBorder(tempBorder);
        }

        ///////////////////////////////////////////////////////////////
        // refPanel
        includeHeaderCheckBox = new MyCheckBox(MyUtil.fordit("Include header"), false);
        includeHeaderCheckBox.addActionListener(this);

        includeVerseNumbersCheckBox = new MyCheckBox(MyUtil.fordit("Include verse number"), true);
        includeVerseNumbersCheckBox.addActionListener(this);

        includeTranslationNameCheckBox = new MyCheckBox(MyUtil.fordit("Include translation name"), false);
        includeTranslationNameCheckBox.addActionListener(this);

        abbreviateBookNamesCheckBox = new MyCheckBox(MyUtil.fordit("Abbreviate book names"), true);
        abbreviateBookNamesCheckBox.addActionListener(this);

        placeReferencesBeforeTextsCheckBox = new MyCheckBox(MyUtil.fordit("Place verse number before text"), true);
        placeReferencesBeforeTextsCheckBox.addActionListener(this);

        placeReferencesInNewLineCheckBox = new MyCheckBox(MyUtil.fordit("Place verse number in new line"), false);
        placeReferencesInNewLineCheckBox.addActionListener(this);

        onlyShortVerseNumberCheckBox = new MyCheckBox(MyUtil.fordit("Only short verse number"), false);
        onlyShortVerseNumberCheckBox.addActionListener(this);

        verseNumberDelimiterBeforeTextField = new MyTextField(2);
        verseNumberDelimiterBeforeTextField.setText("");
        // A caret listener fires on every caret move, including arrow keys and clicks; caretUpdate
        // compares with the last texts so that only real edits rebuild and save.
        verseNumberDelimiterBeforeTextField.addCaretListener(this);

        verseNumberDelimiterAfterTextField = new MyTextField(2);
        verseNumberDelimiterAfterTextField.setText("");
        verseNumberDelimiterAfterTextField.addCaretListener(this);

        JPanel delimiterPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);


            ///////////////////////////////
            // delimiter before
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weighty = 0.0;

            gbc.gridy = 2;  gbc.gridx = 0;  gbc.weightx = 0.0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            delimiterPanel.add(new JLabel(MyUtil.fordit("Before:")), gbc);

            gbc.gridy = 2;  gbc.gridx = 1;  gbc.weightx = 1.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
            delimiterPanel.add(verseNumberDelimiterBeforeTextField, gbc);

            ///////////////////////////////
            // delimiter after
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weighty = 0.0;

            gbc.gridy = 3;  gbc.gridx = 0;  gbc.weightx = 0.0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            delimiterPanel.add(new JLabel(MyUtil.fordit("After:")), gbc);

            gbc.gridy = 3;  gbc.gridx = 1;  gbc.weightx = 1.0;
            gbc.insets = new Insets(-1, 2, -1, 0);
            delimiterPanel.add(verseNumberDelimiterAfterTextField, gbc);

        TitledBorder delimiterBoder = new TitledBorder(MyUtil.fordit("Delimiters"));
        Border delimiterBBoder = BorderFactory.createCompoundBorder(delimiterBoder, delimiterPanel.getBorder());
        delimiterPanel.setBorder(delimiterBBoder);

        JPanel refPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

            ///////////////////////////////
            // includeHeaderCheckBox
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 0.0;  gbc.weighty = 0.0;

            gbc.gridy = 1; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            refPanel.add(includeHeaderCheckBox, gbc);

            ///////////////////////////////
            // includeVerseNumbersCheckBox
            gbc.gridy = 2; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            refPanel.add(includeVerseNumbersCheckBox, gbc);

            ///////////////////////////////
            // includeTranslationNameCheckBox
            gbc.gridy = 3;  gbc.gridx = 0;
            // The 20-pixel indent marks the options that setEnabled ties to
            // includeVerseNumbersCheckBox; the header and verse-number boxes above sit flush left.
            gbc.insets = new Insets(-1, 20, -1, 0);
            refPanel.add(includeTranslationNameCheckBox, gbc);

            ///////////////////////////////
            // abbreviateBookNamesCheckBox
            gbc.gridy = 4;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            refPanel.add(abbreviateBookNamesCheckBox, gbc);

            ///////////////////////////////
            // placeReferencesBeforeTextsCheckBox
            gbc.gridy = 5;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            refPanel.add(placeReferencesBeforeTextsCheckBox, gbc);

            ///////////////////////////////
            // placeReferencesInNewLineCheckBox
            gbc.gridy = 6;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            refPanel.add(placeReferencesInNewLineCheckBox, gbc);

            ///////////////////////////////
            // onlyShortVerseNumberCheckBox
            gbc.gridy = 7;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            refPanel.add(onlyShortVerseNumberCheckBox, gbc);

            ///////////////////////////////
            // delimiterPanel
            gbc.gridy = 1;  gbc.gridx = 1;
            // The delimiter panel occupies column 1 beside the checkbox rows and spans all
            // remaining rows.
            gbc.weightx = 1.0;  gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 10, 0, 0);
            refPanel.add(delimiterPanel, gbc);

        TitledBorder refBoder = new TitledBorder(MyUtil.fordit("Verse numbers"));
        Border refBBoder = BorderFactory.createCompoundBorder(refBoder, refPanel.getBorder());
        refPanel.setBorder(refBBoder);

        ///////////////////////////////////////////////////////////////
        // textPanel
        includeVerseTextsCheckBox = new MyCheckBox(MyUtil.fordit("Include verse text"), true);
        includeVerseTextsCheckBox.addActionListener(this);

        includeStrongsNumbersCheckBox = new MyCheckBox(MyUtil.fordit("Include Strong's numbers"), false);
        includeStrongsNumbersCheckBox.addActionListener(this);

        includeTransliterationsCheckBox = new MyCheckBox(MyUtil.fordit("Include transliterations"), false);
        includeTransliterationsCheckBox.addActionListener(this);

        lineBreakAfterVersesCheckBox = new MyCheckBox(MyUtil.fordit("Line break after verses"), true);
        lineBreakAfterVersesCheckBox.addActionListener(this);

        emptyLinesBetweenVersesCheckBox = new MyCheckBox(MyUtil.fordit("Empty lines between verses"), false);
        emptyLinesBetweenVersesCheckBox.addActionListener(this);

        JPanel verseTextPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0; gbc.weighty = 0.0;

            ///////////////////////////////
            // includeVerseTextsCheckBox
            gbc.gridy = 1; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            verseTextPanel.add(includeVerseTextsCheckBox, gbc);

            ///////////////////////////////
            // lineBreakAfterVersesCheckBox
            gbc.gridy = 2;  gbc.gridx = 0;
            // Indented options here are the ones setEnabled ties to includeVerseTextsCheckBox.
            gbc.insets = new Insets(-1, 20, -1, 0);
            verseTextPanel.add(lineBreakAfterVersesCheckBox, gbc);

            ///////////////////////////////
            // emptyLinesBetweenVersesCheckBox
            gbc.gridy = 3;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            verseTextPanel.add(emptyLinesBetweenVersesCheckBox, gbc);

            ///////////////////////////////
            // includeStrongsNumbersCheckBox
            gbc.gridy = 4;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            verseTextPanel.add(includeStrongsNumbersCheckBox, gbc);

            ///////////////////////////////
            // includeTransliterationsCheckBox
            gbc.gridy = 5;  gbc.gridx = 0;
            gbc.insets = new Insets(-1, 20, -1, 0);
            verseTextPanel.add(includeTransliterationsCheckBox, gbc);

        TitledBorder verseTextBoder = new TitledBorder(MyUtil.fordit("Verse texts"));
        Border verseTextBBoder = BorderFactory.createCompoundBorder(verseTextBoder, verseTextPanel.getBorder());
        verseTextPanel.setBorder(verseTextBBoder);

        ///////////////////////////////////////////////////////////////
        // dictTextPanel
        includeDictionaryTextsCheckBox = new MyCheckBox(MyUtil.fordit("Include dictionary"), false);
        includeDictionaryTextsCheckBox.addActionListener(this);

        JPanel dictTextPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0; gbc.weighty = 0.0;

            ///////////////////////////////
            // includeDictionaryTextsCheckBox
            gbc.gridy = 1; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            dictTextPanel.add(includeDictionaryTextsCheckBox, gbc);

        TitledBorder dictTextBoder = new TitledBorder(MyUtil.fordit("Dictionary"));
        Border dictTextBBoder = BorderFactory.createCompoundBorder(dictTextBoder, dictTextPanel.getBorder());
        dictTextPanel.setBorder(dictTextBBoder);

        ///////////////////////////////////////////////////////////////
        // fontPanel - font
        includeCharacterFormattingCheckBox = new MyCheckBox(MyUtil.fordit("Include character formatting"), true);
        includeCharacterFormattingCheckBox.addActionListener(this);

        includeFontSizeCheckBox = new MyCheckBox(MyUtil.fordit("Font size"), true);
        includeFontSizeCheckBox.addActionListener(this);

        includeFontColorCheckBox = new MyCheckBox(MyUtil.fordit("Font color"), true);
        includeFontColorCheckBox.addActionListener(this);

        includeHighlightCheckBox = new MyCheckBox(MyUtil.fordit("Highlight"), true);
        includeHighlightCheckBox.addActionListener(this);

        JPanel fontPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0; gbc.weighty = 0.0;

            gbc.gridy = 0; gbc.gridx = 0;
            gbc.insets = new Insets(0, 0, 0, 0);
            fontPanel.add(includeCharacterFormattingCheckBox, gbc);

            gbc.gridy = 0; gbc.gridx = 1;
            gbc.insets = new Insets(0, 0, 0, 0);
            fontPanel.add(includeFontSizeCheckBox, gbc);

            gbc.gridy = 0; gbc.gridx = 2;
            gbc.insets = new Insets(0, 0, 0, 0);
            fontPanel.add(includeFontColorCheckBox, gbc);

            gbc.gridy = 0; gbc.gridx = 3;
            gbc.insets = new Insets(0, 0, 0, 0);
            fontPanel.add(includeHighlightCheckBox, gbc);

        ///////////////////////////////////////////////////////////////
        // formatPanel - radiobuttons
        format1RButton = new MyRadioButton("1", true);
        format1RButton.addActionListener(this);
        format2RButton = new MyRadioButton("2");
        format2RButton.addActionListener(this);
        format3RButton = new MyRadioButton("3");
        format3RButton.addActionListener(this);
        format4RButton = new MyRadioButton("4");
        format4RButton.addActionListener(this);
        format5RButton = new MyRadioButton("5");
        format5RButton.addActionListener(this);
        format6RButton = new MyRadioButton("6");
        format6RButton.addActionListener(this);
        format7RButton = new MyRadioButton("7");
        format7RButton.addActionListener(this);
        format8RButton = new MyRadioButton("8");
        format8RButton.addActionListener(this);

        ButtonGroup formatChooseBGroup = new ButtonGroup();
        formatChooseBGroup.add(format1RButton);
        formatChooseBGroup.add(format2RButton);
        formatChooseBGroup.add(format3RButton);
        formatChooseBGroup.add(format4RButton);
        formatChooseBGroup.add(format5RButton);
        formatChooseBGroup.add(format6RButton);
        formatChooseBGroup.add(format7RButton);
        formatChooseBGroup.add(format8RButton);

            JPanel subformatPanel = new JPanel(new GridBagLayout());
            MyUtil.gbcInit(gbc);

            //////////////////////////
            // subformatPanel
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;  gbc.weighty = 0.0;

            gbc.gridy = 1; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format1RButton, gbc);

            gbc.gridy = 2; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format2RButton, gbc);

            gbc.gridy = 3; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format3RButton, gbc);

            gbc.gridy = 4; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format4RButton, gbc);

            gbc.gridy = 5; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format5RButton, gbc);

            gbc.gridy = 6; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format6RButton, gbc);

            gbc.gridy = 7; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format7RButton, gbc);

            // A two-pixel rule sets format 8 apart from the fixed presets above it.
            JPanel linePanel = new JPanel();
            linePanel.setPreferredSize(new Dimension(0,2));
            linePanel.setMinimumSize(new Dimension(0,2));
            linePanel.setMaximumSize(new Dimension(0,2));
            linePanel.setBorder(MyDialog.getBottomBorder());

            gbc.gridy = 8; gbc.gridx = 0;
            gbc.insets = new Insets(5, 4, 5, 4);
            subformatPanel.add(linePanel, gbc);

            gbc.gridy = 9; gbc.gridx = 0;
            gbc.insets = new Insets(-1, 0, -1, 0);
            subformatPanel.add(format8RButton, gbc);

        ///////////////////////////////////////////////////////////////
        // formatPanel - formatTextPanel
        formatTextPane = new MyBibleDictTextPane(myBiblePanel.myPanels, new MyDocument(), true, false); 

        formatTextPane.versePainterEnabled = false;
        
        // The preview is read-only; its content is replaced only by fillFormatTextPane.
        formatTextPane.setEditable(false);

        htmlDoc = null;
        htmlDoc = new HTMLDocument();

        htmlEditorKit = new MyHTMLEditorKit(formatTextPane);
        // The kit is installed before the document because installing a kit on a Swing editor pane
        // gives it a fresh default document; doing it the other way round would leave htmlDoc, the
        // document fillFormatTextPane writes into, off screen.
        formatTextPane.setEditorKit(htmlEditorKit);
        formatTextPane.setDocument(htmlDoc);

        JScrollPane dataScrollPane = new JScrollPane(formatTextPane);

        JPanel formatPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

            //////////////////////////
            // subformatPanel
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridy = 1;
            gbc.gridx = 0; gbc.weightx = 0.0; gbc.weighty = 1.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            formatPanel.add(subformatPanel, gbc);

            //////////////////////////
            // preview
            gbc.gridy = 1; gbc.gridx = 1; gbc.weightx = 1.0; gbc.weighty = 1.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            gbc.fill = GridBagConstraints.BOTH;
            formatPanel.add(dataScrollPane, gbc);

        TitledBorder formatBoder = new TitledBorder(MyUtil.fordit("Format"));
        Border formatBBoder = BorderFactory.createCompoundBorder(formatBoder, formatPanel.getBorder());
        formatPanel.setBorder(formatBBoder);

        ////////////////////////////////////////////////////////////
        // buttonpanel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20,5));
        okButton = new MyButton(MyUtil.fordit("Copy to clipboard"), MyUtil.getCopyIcon());
        okButton.addActionListener(this);

        cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
        cancelButton.addActionListener(this);

        // MyUtil.isYesNoOrder decides whether the copy button comes before or after Cancel.
        if (MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()) buttonPanel.add(okButton);

        // Both buttons get the larger preferred width; for example, widths 140 and 90 give both
        // buttons 140 at the copy button's height.
        int i = okButton.getPreferredSize().width;
        if (i < cancelButton.getPreferredSize().width)
            i = cancelButton.getPreferredSize().width;
        Dimension buttonDimension = new Dimension(i, okButton.getPreferredSize().height);

        okButton.setPreferredSize(buttonDimension);
        okButton.setMaximumSize(buttonDimension);
        okButton.setMinimumSize(buttonDimension);

        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);

        ///////////////////////////////////////////////////////////////
        // mainPanel

        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);

            //////////////////////////
            // rangePanel
            gbc.gridy = 0;  gbc.gridx = 0;  gbc.weighty = 0.0;  gbc.weightx = 1.0;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.fill = GridBagConstraints.BOTH;

            // Row 0 holds the range panel across both columns; the verse-number panel spans rows 1
            // and 2 on the left beside the verse-text and dictionary panels.
            gbc.gridwidth = 2;  mainPanel.add(rangePanel, gbc);

            //////////////////////////
            // refPanel
            gbc.gridy = 1;  gbc.gridx = 0;  gbc.weighty = 0.0;  gbc.weightx = 1.0;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.fill = GridBagConstraints.BOTH;

            gbc.gridwidth = 1;  gbc.gridheight = 2; mainPanel.add(refPanel, gbc);

            //////////////////////////
            // verseTextPanel
            gbc.gridheight = 1;
            gbc.gridy = 1;  gbc.gridx = 1;  gbc.weighty = 0.0;  gbc.weightx = 1.0;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.fill = GridBagConstraints.BOTH;

            gbc.gridwidth = 1;  mainPanel.add(verseTextPanel, gbc);

            //////////////////////////
            // dictTextPanel
            gbc.gridy = 2;  gbc.gridx = 1;  gbc.weighty = 0.0;  gbc.weightx = 1.0;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.fill = GridBagConstraints.BOTH;

            gbc.gridwidth = 1;  mainPanel.add(dictTextPanel, gbc);

            //////////////////////////
            // fontPanel
            gbc.gridy = 10;  gbc.gridx = 0;  gbc.weighty = 0.0;  gbc.weightx = 1.0;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.fill = GridBagConstraints.HORIZONTAL;

            gbc.gridwidth = 1;  mainPanel.add(fontPanel, gbc);

            //////////////////////////
            // formatPanel
            gbc.gridy = 11; gbc.gridx = 0;  gbc.weighty = 0.0; gbc.weighty = 1.0;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.fill = GridBagConstraints.BOTH;

            gbc.gridwidth = 2;  mainPanel.add(formatPanel, gbc);

            //////////////////////////
            // buttonPanel
            gbc.gridy = 15;  gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.insets = new Insets(1, 2, 1, 2);
            gbc.weighty = 0.0;  gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;

            mainPanel.add(buttonPanel, gbc);

        ////////////////////////////////////////////////////////////
        gbc.gridwidth = 1;

        // Two bevel borders are stacked around the main panel, the lowered one outermost.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));
        ////////////////////////////////////////////////////////////

        contentPane.add("Center", mainPanel);

        ////////////////////////////////////////////////////////////        
                
        this.getRootPane().setDefaultButton(okButton);

        this.validate();
        this.setTitle();        
        this.pack();
        resizeToFrame(0);

        // Initial selection only applies to range copy. With listeners attached, each
        // setSelectedItem runs actionPerformed, which refills the dependent lists and clamps the
        // end; filling is still off, so no preview is built yet.
        if (!isResultCopy && curBook != -1) {
            try {
                // The three levels sit in separate try blocks, so a failed book selection is
                // logged and the chapter and verse selections are still attempted.
                book1ComboBox.setSelectedItem(new Integer(curBook));
                book2ComboBox.setSelectedItem(new Integer(endBook));
            }
            catch (Throwable e1) {
                MyUtil.printStackTrace(e1);
            }
            try {
                chapter1ComboBox.setSelectedItem(new Integer(curChapter));
                chapter2ComboBox.setSelectedItem(new Integer(endChapter));
            }
            catch (Throwable e1) {
                MyUtil.printStackTrace(e1);
            }
            try {
                verse1ComboBox.setSelectedItem(new Integer(curVerse));
                verse2ComboBox.setSelectedItem(new Integer(endVerse));
            }
            catch (Throwable e1) {
                MyUtil.printStackTrace(e1);
            }
        }
        
        // A missing property gives "1", and any value other than 2 to 8 also leaves preset 1, the
        // constructor defaults, in place.
        String copyDefault = BibleUtil.sysDataProperties.getProperty("COPY_DEFAULT", "1");
        
        if (!"1".equals(copyDefault)) {
            if ("2".equals(copyDefault)) {
                // A synthetic event with the radio button as source runs that preset's branch of
                // actionPerformed as if it had been clicked.
                ActionEvent fakeEvent = new ActionEvent(format2RButton,0,"");
                actionPerformed(fakeEvent);
                // The button is selected by hand because the synthetic event changes only the
                // options, not the button group.
                format2RButton.setSelected(true);
            }
            else if ("3".equals(copyDefault)) {
                ActionEvent fakeEvent = new ActionEvent(format3RButton,0,"");
                actionPerformed(fakeEvent);
                format3RButton.setSelected(true);
            }
            else if ("4".equals(copyDefault)) {
                ActionEvent fakeEvent = new ActionEvent(format4RButton,0,"");
                actionPerformed(fakeEvent);
                format4RButton.setSelected(true);
            }
            else if ("5".equals(copyDefault)) {
                ActionEvent fakeEvent = new ActionEvent(format5RButton,0,"");
                actionPerformed(fakeEvent);
                format5RButton.setSelected(true);
            }
            else if ("6".equals(copyDefault)) {
                ActionEvent fakeEvent = new ActionEvent(format6RButton,0,"");
                actionPerformed(fakeEvent);
                format6RButton.setSelected(true);
            }
            else if ("7".equals(copyDefault)) {
                ActionEvent fakeEvent = new ActionEvent(format7RButton,0,"");
                actionPerformed(fakeEvent);
                format7RButton.setSelected(true);
            }
            else if ("8".equals(copyDefault)) {
                ActionEvent fakeEvent = new ActionEvent(format8RButton,0,"");
                actionPerformed(fakeEvent);
                format8RButton.setSelected(true);
            }
        }
        
        // Runs after the preset so the enabled states follow the verse-number and verse-text
        // options the preset chose.
        setEnabled();
        
        // From here on fillFormatTextPane does real work; every earlier call returned null.
        isFillingEnabled = true;

        try {
            // The first preview; its return value, including a missing-verse message, is ignored
            // here and only exceptions are shown.
            this.fillFormatTextPane();
        }
        catch (Throwable e) {
            MyUtil.msgError(e);
        }
        
        // From here on, option changes made by hand are saved as format 8.
        enableFillCopy8 = true;

        verse2ComboBox.requestFocus();

        successful = true;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setTitle() {
        setTitle(MyUtil.fordit("Copy verses"));
    }

    ////////////////////////////////////////////////////////////////////////////
    public void showMyCopyDialog() {
        // Positions the dialog over the main window held in BibleUtil.zalmeLin before showing it.
        this.setLocationRelativeTo(BibleUtil.zalmeLin);
        this.setVisible(true);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void closeMyCopyDialog() {
        // Hides the dialog without disposing it.
        this.setVisible(false);
    }

    /////////////////////////////////////////////////////////////////////////
    private MyBibleDb getSelectedBible() {
        // The translation chosen in bibleComboBox, falling back to the panel's selected
        // translation when MyDbUtil has no database for that code. Both range and result copy read
        // from it.
        String bibleType = (String) bibleComboBox.getSelectedItem();
        MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
        if (bible == null)
            bible = myBiblePanel.getSelectedBible();
        return bible;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void fillChapter1() {
        // Does nothing in result mode. The listener is detached while the list is rebuilt so that
        // removing and adding items does not call actionPerformed.
        if (!isResultCopy) {
            MyBibleDb bible = getSelectedBible();
    
            chapter1ComboBox.removeActionListener(this);
            chapter1ComboBox.removeAllItems();
    
            int book = ((Integer) book1ComboBox.getSelectedItem()).intValue();
            // Chapters 1 to the book's last chapter are listed; for example, a last chapter of 50
            // gives items 1 to 50, and a value of 0 or less leaves the list empty.
            int lastChapter = bible.getLastChapter(book);
    
            for (int j=1; j<=lastChapter; j++ )
                chapter1ComboBox.addItem(new Integer(j));
    
            chapter1ComboBox.addActionListener(this);
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    public void fillChapter2() {
        if (!isResultCopy) {
            MyBibleDb bible = getSelectedBible();
    
            chapter2ComboBox.removeActionListener(this);
            chapter2ComboBox.removeAllItems();
    
            int book = ((Integer) book2ComboBox.getSelectedItem()).intValue();
            int lastChapter = bible.getLastChapter(book);
    
            for (int j=1; j<=lastChapter; j++ ) {
                chapter2ComboBox.addItem(new Integer(j));
            }
            chapter2ComboBox.addActionListener(this);
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    public void fillVerse1() {
        // Same pattern as fillChapter1 for the start verse list.
        if (!isResultCopy) {
            MyBibleDb bible = getSelectedBible();
    
            verse1ComboBox.removeActionListener(this);
            verse1ComboBox.removeAllItems();
    
            int book = ((Integer) book1ComboBox.getSelectedItem()).intValue();
    
            // With no chapter selected the verse list stays empty, which fillFormatTextPane reads
            // as verse 0.
            if (chapter1ComboBox.getSelectedItem() != null) {
                int chapter = ((Integer) chapter1ComboBox.getSelectedItem()).intValue();
    
                int lastVerse = bible.getLastVerse(book, chapter);
    
                for (int j=1; j<=lastVerse; j++ )
                    verse1ComboBox.addItem(new Integer(j));
            }
    
            verse1ComboBox.addActionListener(this);
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    public void fillVerse2() {
        // Same pattern for the end verse list, driven by book2ComboBox and chapter2ComboBox.
        if (!isResultCopy) {
            MyBibleDb bible = getSelectedBible();
    
            verse2ComboBox.removeActionListener(this);
            verse2ComboBox.removeAllItems();
    
            int book = ((Integer) book2ComboBox.getSelectedItem()).intValue();
    
            if (chapter2ComboBox.getSelectedItem() != null) {
                int chapter = ((Integer) chapter2ComboBox.getSelectedItem()).intValue();
    
                int lastVerse = bible.getLastVerse(book, chapter);
    
                for (int j=1; j<=lastVerse; j++ )
                    verse2ComboBox.addItem(new Integer(j));
            }
    
            verse2ComboBox.addActionListener(this);
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    public void setEnabled() {
        // Sub-options are disabled, not cleared, when their parent is off; fillFormatTextPane ANDs
        // each one with its parent, so a checked but disabled box has no effect.
        includeTranslationNameCheckBox.setEnabled(includeVerseNumbersCheckBox.isSelected());
        abbreviateBookNamesCheckBox.setEnabled(includeVerseNumbersCheckBox.isSelected());
        placeReferencesBeforeTextsCheckBox.setEnabled(includeVerseNumbersCheckBox.isSelected());
        placeReferencesInNewLineCheckBox.setEnabled(includeVerseNumbersCheckBox.isSelected());
        onlyShortVerseNumberCheckBox.setEnabled(includeVerseNumbersCheckBox.isSelected());
        verseNumberDelimiterBeforeTextField.setEnabled(includeVerseNumbersCheckBox.isSelected());
        verseNumberDelimiterAfterTextField.setEnabled(includeVerseNumbersCheckBox.isSelected());

        includeStrongsNumbersCheckBox.setEnabled(includeVerseTextsCheckBox.isSelected());
        includeTransliterationsCheckBox.setEnabled(includeVerseTextsCheckBox.isSelected());
        lineBreakAfterVersesCheckBox.setEnabled(includeVerseTextsCheckBox.isSelected());
        emptyLinesBetweenVersesCheckBox.setEnabled(includeVerseTextsCheckBox.isSelected());
        
        // COPY_INCLUDEHEADER is written by fillCopy8, so format 8 becomes available only after
        // settings have been saved at least once.
        String includeHeader = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEHEADER");
        format8RButton.setEnabled(includeHeader != null);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    public String fillFormatTextPane() throws Throwable {
        // Preview form: at most 20 verses, rendered into the pane.
        return fillFormatTextPane(20, true);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    public String fillFormatTextPane(int maxCount, boolean fillTextPane) throws Throwable {
        // Returns null while filling is gated off; otherwise returns either the complete HTML,
        // starting with "<html>", or a plain message when the start verse is missing. The copy
        // button tells these apart by that prefix.
        if (!isFillingEnabled)
            return null;

        MyBibleDb bible = getSelectedBible();

        int rowCount = bible.getItemRowCount();
        
        int fromBook = 0;
        int fromChapter = 0;
        int fromVerse = 0;
        int toBook = 0;
        int toChapter = 0;
        int toVerse = 0;
        int startRowID = 0;
        
        // Range mode reads the six combos; an empty chapter or verse combo counts as 0.
        if (!isResultCopy) {
            fromBook = ((Integer) book1ComboBox.getSelectedItem()).intValue();
            if (chapter1ComboBox.getSelectedItem() != null)
                fromChapter = ((Integer) chapter1ComboBox.getSelectedItem()).intValue();
            if (verse1ComboBox.getSelectedItem() != null)
                fromVerse = ((Integer) verse1ComboBox.getSelectedItem()).intValue();
            
            toBook = ((Integer) book2ComboBox.getSelectedItem()).intValue();
            if (chapter2ComboBox.getSelectedItem() != null)
                toChapter = ((Integer) chapter2ComboBox.getSelectedItem()).intValue();
            if (verse2ComboBox.getSelectedItem() != null)
                toVerse = ((Integer) verse2ComboBox.getSelectedItem()).intValue();
            
            // Looks up the start row in the selected translation; -1 means the start verse is
            // missing and no HTML is built.
            startRowID = bible.searchStartRowID(fromBook, fromChapter, fromVerse);
            if (startRowID == -1) {
                int firstBook = bible.getFirstBook();
                int lastBook = bible.getLastBook();
                // The message is chosen by the translation's book span: a first book of 40 or
                // above gives the New Testament message, a last book below 40 the Old Testament
                // message, and any other span the general one.
                if (firstBook >= 40) {
                    return MyUtil.fordit("This translation is a New Testament only.");
                }
                else if (lastBook < 40) {
                    return MyUtil.fordit("This translation is an Old Testament only.");
                }
                else
                    return MyUtil.fordit("This version does not contain this verse.");
            }
        }

        formatTextPane.setTextEmpty();
        
        // Search highlighting is passed only when the highlight option is on; passing null
        // disables it.
        MyBibleTextFormat myBibleTextFormat = new MyBibleTextFormat(myBiblePanel, bible, includeHighlightCheckBox.isSelected() ? searching : null);
        
        myBibleTextFormat.includeA = false;
        myBibleTextFormat.includeHighlights = false;
        // Each dependent flag is ANDed with its parent checkbox, so disabled sub-options cannot
        // leak into the output.
        myBibleTextFormat.includeVerseText = includeVerseTextsCheckBox.isSelected();
        myBibleTextFormat.includeVerseTextLineBreak =  includeVerseTextsCheckBox.isSelected() && lineBreakAfterVersesCheckBox.isSelected();
        
        // Strong's numbers and morphology share one checkbox, as do Greek and Hebrew
        // transliteration below.
        myBibleTextFormat.displayBibleStrongNumbers = includeVerseTextsCheckBox.isSelected() && includeStrongsNumbersCheckBox.isSelected();
        myBibleTextFormat.displayBibleMorph = includeVerseTextsCheckBox.isSelected() && includeStrongsNumbersCheckBox.isSelected();
        myBibleTextFormat.displayBibleFootnote = false;
        
        // The tag vector is only needed by addDictText, so it is generated only when dictionary
        // texts are included.
        myBibleTextFormat.generateHtmlTagVector = false;
        if (includeDictionaryTextsCheckBox.isSelected())
            myBibleTextFormat.generateHtmlTagVector = true;

        myBibleTextFormat.displayBibleCrossReference = false;
        myBibleTextFormat.displayBibleGreekTransliteration = includeVerseTextsCheckBox.isSelected() && includeTransliterationsCheckBox.isSelected();
        myBibleTextFormat.displayBibleHebrewTransliteration = includeVerseTextsCheckBox.isSelected() && includeTransliterationsCheckBox.isSelected();
        
        myBibleTextFormat.includeVerseNumber = includeVerseNumbersCheckBox.isSelected();
        myBibleTextFormat.translationNameStartStr = "";
        myBibleTextFormat.translationNameEndStr = "";
        myBibleTextFormat.abbreviateBookName = includeVerseNumbersCheckBox.isSelected() && abbreviateBookNamesCheckBox.isSelected();
        myBibleTextFormat.placeReferencesBeforeText = includeVerseNumbersCheckBox.isSelected() && placeReferencesBeforeTextsCheckBox.isSelected();
        myBibleTextFormat.placeReferencesInNewLine = includeVerseNumbersCheckBox.isSelected() && placeReferencesInNewLineCheckBox.isSelected();
        myBibleTextFormat.onlyShortVerseNumber = includeVerseNumbersCheckBox.isSelected() && onlyShortVerseNumberCheckBox.isSelected();
        myBibleTextFormat.verseNumberDelimiterBeforeStr = verseNumberDelimiterBeforeTextField.getText();
        myBibleTextFormat.verseNumberDelimiterAfterStr = verseNumberDelimiterAfterTextField.getText();

        myBibleTextFormat.includeCharacterFormatting = includeCharacterFormattingCheckBox.isSelected();
        myBibleTextFormat.includeFontSize = includeFontSizeCheckBox.isSelected();
        myBibleTextFormat.includeFontColor = includeFontColorCheckBox.isSelected();
        
        // maxCount 0 is the full copy from the copy button; it also tells the formatter to use its
        // module copy limit for Strong's data.
        if (maxCount == 0) {
            myBibleTextFormat.useModuleCopyStrongMaxCount = true;
        }
            
        myBiblePanel.myBiblePanelUtil.initBibleStyleConstants(bible, false, false, 0);

        // Dictionary entries come from the reader panel's dictionary, whichever dialog opened this
        // one.
        MyDictPanel myDictPanel = BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel; 
        MyDictTextFormat myDictTextFormat = new MyDictTextFormat(myDictPanel, null, null);
        
        myDictTextFormat.includeCharacterFormatting = includeCharacterFormattingCheckBox.isSelected();
        myDictTextFormat.includeFontSize = includeFontSizeCheckBox.isSelected();
        myDictTextFormat.includeFontColor = includeFontColorCheckBox.isSelected();

        myDictPanel.initDictStyleConstants();
        
        // Every Strong's value written by addDictText across the whole output; its size drives the
        // dictionary limit in limited output.
        MyVector dictStrongAllV = new MyVector();

        StringBuilder htmlSB = new StringBuilder();

        htmlSB.append("<html><body>"); 

        MyVector verseV = new MyVector();

        if (!isResultCopy) {
            // Walks rows from the start row onward until the first row past the end reference. The
            // clamp in actionPerformed keeps the end at or after the start; otherwise the first
            // row would already be past it and the list would be empty.
            for (int rowID = startRowID; rowID < rowCount; rowID++) {
                int curBook = bible.itemDS.getIntegerValueAt(rowID, "BOOK");
                int curChapter = bible.itemDS.getIntegerValueAt(rowID, "CHAPTER");
                int curVerse = bible.itemDS.getIntegerValueAt(rowID, "VERSE");
                
                // Compares book, then chapter, then verse; with an end of 3:4:7, a row at 3:4:8
                // stops by the third clause and one at 3:5:1 by the second.
                if (
                    curBook > toBook ||
                    (curBook == toBook && curChapter > toChapter) ||
                    (curBook == toBook && curChapter == toChapter && curVerse > toVerse)
                   ) {
                    break;
                }
    
                VerseParam verseParam = new VerseParam(curBook, curChapter, curVerse, null);
                verseV.add(verseParam);
            }
        }
        else {
            // A negative column number is taken as no title column, leaving tag2 null for every
            // row.
            int titleColumn = sourceDS.getColumnNumber("TITLE_FOR_COPY_DIALOG");
            for (int rowID = 0; rowID < sourceDS.getRowCount(); rowID++) {
                int curBook = sourceDS.getIntegerValueAt(rowID, "BOOK");
                int curChapter = sourceDS.getIntegerValueAt(rowID, "CHAPTER");
                int curVerse = sourceDS.getIntegerValueAt(rowID, "VERSE");
    
                VerseParam verseParam = new VerseParam(curBook, curChapter, curVerse, null);
                if (titleColumn >= 0)
                    verseParam.tag2 = sourceDS.getValueAt(rowID, titleColumn);
                verseV.add(verseParam);
            }
        }

        // A 0:0:0 sentinel, so the first verse is treated as a new book and chapter unless its own
        // book is 0.
        VerseParam lastVerseParam = new VerseParam(0,0,0, null);
        
        // Counts verses written so far; it starts at 1 so that it equals the number of verses
        // written when the limit check below runs.
        int tempCount = 1;
        for (int i = 0; i < verseV.size(); i++) {
            VerseParam verseParam = (VerseParam) verseV.get(i);
            
            int curBook = verseParam.book;
            int curChapter = verseParam.chapter;
            int curVerse = verseParam.verse;
            
            // Looked up again per verse in the selected translation; -1 triggers the fallback to
            // the panel's translation further down.
            startRowID = bible.searchStartRowID(curBook, curChapter, curVerse);

            // Titles must be strings or null, given this cast.
            String tag2 = (String) verseParam.tag2;
            
            // A title resets lastVerseParam, so the verse after it counts as a new book and
            // chapter and gets a header or a full reference.
            if (!MyUtil.isEmpty(tag2)) {
                lastVerseParam = new VerseParam(0,0,0, null);
                
                // Cloned so the underline and bold apply to this title only, not to the panel's
                // shared verse attributes.
                SimpleAttributeSet tagAttr = (SimpleAttributeSet) myBiblePanel.bibleVerseAttr.clone();
                StyleConstants.setUnderline(tagAttr, true);
                StyleConstants.setBold(tagAttr, true);

                // A fresh buffer makes addHtml's output contain just this title before it is
                // appended.
                myBibleTextFormat.htmlSB = new StringBuilder(300);
                myBibleTextFormat.addHtml(tag2, tagAttr, null);

                // Titles after the first are separated from the previous block by a horizontal
                // rule.
                if (i != 0) {
                    htmlSB.append("<br>");
                    htmlSB.append("<hr>");
                    htmlSB.append("<br><br>");
                }
                htmlSB.append(myBibleTextFormat.htmlSB);
                htmlSB.append("<br><br>");
                
                // A title that is itself a Strong's number also gets its dictionary entry, with
                // description, when one is found.
                if (BibleUtil.isStrongNumber(tag2)) {
                    String strongStr = tag2;
                    
                    MyDictDb dict = myDictPanel.getSuitableDict("STRONG", strongStr);
                    int dictID = dict == null ? -1 : dict.lookupDictID(strongStr);
                    
                    if (dictID != -1) {
                        myDictTextFormat.dict = dict;

                        myDictTextFormat.includeDecriptionText = true;

                        myDictTextFormat.dictText(false, dictID, 0);
    
                        htmlSB.append("<br>");
                        htmlSB.append(myDictTextFormat.htmlSB);
                        htmlSB.append("<br>");
                    }
                }
            }

            boolean newBook = verseParam.book != lastVerseParam.book;
            
            // A new book counts as a new chapter too, so the book test is repeated here.
            boolean newChapter = verseParam.book != lastVerseParam.book || verseParam.chapter != lastVerseParam.chapter;

            // Restored from the checkboxes for each verse, because the steps below may switch it
            // off for a single verse.
            myBibleTextFormat.onlyShortVerseNumber = includeVerseNumbersCheckBox.isSelected() && onlyShortVerseNumberCheckBox.isSelected();
                
            // Short numbers are dropped for the first verse of a new book when there is no header
            // and verses run on without line breaks, so the book name still appears.
            if (
                myBibleTextFormat.onlyShortVerseNumber &&
                newBook &&
                !(includeHeaderCheckBox.isSelected() && verseV.size() > 1) && 
                !lineBreakAfterVersesCheckBox.isSelected()
               ) {
                myBibleTextFormat.onlyShortVerseNumber = false;
            }

            // Recomputed for each verse, which undoes the forcing done for fallback verses and the
            // clearing done for short numbers.
            myBibleTextFormat.includeTranslationName = includeVerseNumbersCheckBox.isSelected() && includeTranslationNameCheckBox.isSelected();
    
            //////////////////
            if (newChapter) {
                // Chapters after the first start on a new line, with one more break when verses
                // otherwise run together on one line.
                if (i != 0) {
                    htmlSB.append("<br>");
                    if (includeVerseTextsCheckBox.isSelected() && !lineBreakAfterVersesCheckBox.isSelected())
                        htmlSB.append("<br>");
                }
                
                // A header is written only when more than one verse is copied; a single verse
                // never gets one.
                if (includeHeaderCheckBox.isSelected() && verseV.size() > 1 ) {
                    SimpleAttributeSet bookAttr = myBiblePanel.bibleBookAttr;
                    
                    String tempStr = "";
                    // The translation code is appended to the header only when translation names
                    // are on, as a suffix after one space.
                    if (myBibleTextFormat.includeTranslationName)
                        tempStr = bible.getBibleModuleCode() + "";

                    String verseRefName = "";
                    int fromBook2 = curBook;
                    int fromChapter2 = curChapter;
                    int toBook2 = curBook;
                    int toChapter2 = curChapter;
                    
                    // Result-mode headers name just the book and chapter, with verse -1.
                    if (isResultCopy) {
                        verseRefName = MyBookUtil.getBookName(fromBook2, fromChapter2, -1, abbreviateBookNamesCheckBox.isSelected(), "");
                    }
                    else {
                        // When the range spans more than one chapter, both verses become -1 so
                        // each chapter header names only book and chapter. For example, 3:4:7 to
                        // 3:5:2 yields getBookName(3, 4, -1) and then getBookName(3, 5, -1); both
                        // changed values stay in place for the rest of the loop.
                        if (!( 
                                fromBook == toBook &&
                                fromChapter == toChapter 
                             )) {
                            fromVerse = -1;
                            toVerse = -1;
                        }
                        
                        verseRefName = MyBookUtil.getBookName(fromBook2, fromChapter2, fromVerse, abbreviateBookNamesCheckBox.isSelected(), "");
                        
                        // Both ends of the header are the current book and chapter, so only the
                        // verses can differ; for 3:4:2 to 3:4:9 the result is getBookName(3, 4, 2)
                        // followed by " - " and getBookName(-1, 4, 9).
                        if (
                            !( 
                                fromBook2 == toBook2 &&
                                fromChapter2 == toChapter2 && 
                                fromVerse == toVerse
                             )) {
                            verseRefName = verseRefName + " - " + MyBookUtil.getBookName(fromBook2 != toBook2 ? toBook2 : -1, toChapter2, toVerse, abbreviateBookNamesCheckBox.isSelected(), "");
                        }
                    }
                        
                    if (!"".equals(tempStr))
                        verseRefName = verseRefName + " " + tempStr;

                    SimpleAttributeSet refAttr = (SimpleAttributeSet) bookAttr.clone();
                    // Tags the reference with the translation code and 0 joined by a tab, for
                    // example ABC, a tab, then 0.
                    refAttr.addAttribute("BIBLE", bible.getBibleModuleCode() + "\t" + 0);
                    
                    myBibleTextFormat.htmlSB = new StringBuilder(300);
                    myBibleTextFormat.addHtml(verseRefName, refAttr, null);
                    
                    verseRefName = verseRefName + "  ";
                    
                    htmlSB.append(myBibleTextFormat.htmlSB + "<br>");
                    htmlSB.append("<br>");
                }
                else if (myBibleTextFormat.onlyShortVerseNumber) {
                    myBibleTextFormat.onlyShortVerseNumber = false;
                }
            }

            // Short verse numbers never carry the translation name.
            if (myBibleTextFormat.onlyShortVerseNumber) 
                myBibleTextFormat.includeTranslationName = false;

            // Run-on verses within a chapter are separated by spaces, a plain space then a
            // non-breaking one; the first verse of a chapter gets line breaks instead.
            if (includeVerseTextsCheckBox.isSelected() && !lineBreakAfterVersesCheckBox.isSelected() && !newChapter)
                htmlSB.append("  &nbsp;");

            
            // When the chosen translation lacks the verse, the panel's translation is tried; if it
            // has it, the verse is written from there with the translation name forced on, and the
            // chosen translation is restored afterwards.
            boolean withNewBible = false;
            MyBibleDb bible2 = null;
            if (startRowID == -1) {
                bible2 = myBiblePanel.getSelectedBible();
                if (bible2 != null) {
                    withNewBible = true;
                    startRowID = bible2.searchStartRowID(curBook, curChapter, curVerse);
                }
            }
            
            if (startRowID != -1) {
                if (withNewBible) {
                    myBibleTextFormat.includeTranslationName = true;
                    myBibleTextFormat.bible = bible2;
                }
                addBibleText(htmlSB, myBibleTextFormat, startRowID);
                if (withNewBible) {
                    myBibleTextFormat.bible = bible;
                }
            }
            else {
                // Neither translation has the verse, so only its reference is written, on its own
                // line.
                SimpleAttributeSet bookAttr = myBiblePanel.bibleBookAttr;
                
                String verseRefName = MyBookUtil.getBookName(curBook, curChapter, curVerse);

                SimpleAttributeSet verseAttr = (SimpleAttributeSet) bookAttr.clone();
                
                myBibleTextFormat.htmlSB = new StringBuilder(300);
                myBibleTextFormat.addHtml(verseRefName, verseAttr, null, false);
                
                htmlSB.append(myBibleTextFormat.htmlSB);

                htmlSB.append("<br>");
            }

            // An extra break gives an empty line between verses, and only when verse texts are
            // included.
            if (includeVerseTextsCheckBox.isSelected() && emptyLinesBetweenVersesCheckBox.isSelected())
                htmlSB.append("<br>");
            
            // The limit is checked after the verse is written, so at most maxCount verses appear,
            // followed by the ". . ." marker when more remain (20 in the preview). The break comes
            // before addDictText, so the last verse before the marker gets no dictionary block.
            // maxCount 0 means no limit.
            if (maxCount > 0 && tempCount >= maxCount && i < verseV.size() - 1) {
                htmlSB.append("<br>");
                htmlSB.append(". . .<br>");
                htmlSB.append("<br>");
                break;
            }
            tempCount++;
            
            // Reads the tag vector left by the last addBibleText call, so it must run right after
            // that verse was formatted.
            if (includeDictionaryTextsCheckBox.isSelected()) {
                addDictText(htmlSB, myBibleTextFormat, myDictTextFormat, maxCount, dictStrongAllV);
            }

            // Updated only after the verse is written, so newBook and newChapter compare each
            // verse with the one before it.
            lastVerseParam = verseParam;
        }

        htmlSB.append("</body>");
        htmlSB.append("</html>");
        
        try {
            if (fillTextPane) {
                // Inserted at the end of htmlDoc, after setTextEmpty above; insertion errors are
                // shown but the built string is still returned.
                htmlEditorKit.insertHTML(htmlDoc, htmlDoc.getLength(), htmlSB.toString(), 0, 0, null);
                
                // Moves the caret to the start of the preview.
                formatTextPane.select(0,0);
            }
        } 
        catch (Throwable e) {
            MyUtil.msgError(e);
        }
        
        return htmlSB.toString();
    }

    ////////////////////////////////////////////////////////////////////////
    public void addBibleText(StringBuilder htmlSB, MyBibleTextFormat myBibleTextFormat, int rowID) throws Throwable {

        // Formats one row into the formatter's buffer, closes the paragraph and appends that
        // buffer to htmlSB; it also leaves htmlTagV for addDictText.
        myBibleTextFormat.bibleText(false, rowID, false);
        myBibleTextFormat.closeParagraph();

        htmlSB.append(myBibleTextFormat.htmlSB);
    }

    ////////////////////////////////////////////////////////////////////////
    public void addDictText(StringBuilder htmlSB, MyBibleTextFormat myBibleTextFormat, MyDictTextFormat myDictTextFormat, int maxCount, MyVector dictStrongAllV) throws Throwable {
        
        // Strong's values already written for this verse; the first occurrence gets its
        // description and repeats are rendered with includeDecriptionText off.
        MyVector dictStrongV = new MyVector();
        
        // The block is appended only when this becomes true, so a verse with no listed words adds
        // nothing. A Strong's entry whose tag has empty text does not set it on its own.
        boolean hasContent = false;

        StringBuilder tempSB = new StringBuilder();
        
        tempSB.append("<br>");

        for (int i = 0; i < myBibleTextFormat.htmlTagV.size(); i++) {
            
            // limited output: stop after 5 dictionary entries
            if (maxCount > 0 && dictStrongAllV.size() >= 5) {
                // The count includes entries from earlier verses, and it is checked once per tag,
                // so it can pass 5: at 4 entries, a tag carrying three Strong's values brings it
                // to 7 before the next check stops the loop.
                hasContent = true;
                tempSB.append("<br>");
                tempSB.append(". . .<br>");
                tempSB.append("<br>");
                break;
            }
            
            MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag) myBibleTextFormat.htmlTagV.get(i);
            // Tags with STRONG values produce dictionary entries; other tags fall to the else
            // branch below.
            MyVector attrValueV = MyBibleDictTextPane.getMyAttributeValues(htmlTag.aSet, "STRONG");
            if (attrValueV.size() != 0) {

                for (int j=0; j<attrValueV.size(); j++) {
                    String strongStr = (String) attrValueV.get(j);
                    
                    MyDictPanel myDictPanel = BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel;
                    MyDictDb dict = myDictPanel.getSuitableDict("STRONG", strongStr);
                    // Only values found in a suitable dictionary are written; a missing dictionary
                    // or an ID of -1 skips that value.
                    int dictID = dict == null ? -1 : dict.lookupDictID(strongStr);
                    
                    if (dictID != -1) {
                        myDictTextFormat.dict = dict;

                        int strong = BibleUtil.getStrongNumber(strongStr);
                        
                        // The description is included only for the first occurrence of this value
                        // within the current verse.
                        if (!dictStrongV.contains(strongStr)) {
                            myDictTextFormat.includeDecriptionText = true;
                        }
                        else {
                            myDictTextFormat.includeDecriptionText = false;
                        }
                        
                        myDictTextFormat.dictText(false, dictID, 0);

                        tempSB.append("<br>");
                        // The word heading is written only when the tag has text; the dictionary
                        // HTML below is appended either way.
                        if (!MyUtil.isEmpty(htmlTag.str)) {
                            hasContent = true;

                            tempSB.append("--------------");
                            tempSB.append("<br>");
    
                            tempSB.append("<b>");
                            // The second and later Strong's values of one word show the word in
                            // parentheses, as "(word):".
                            if (j != 0)
                                tempSB.append("(");
                            String text = htmlTag.str.trim();
                            
                            // When Strong's numbers are shown, they are part of the tag text, so
                            // the number is removed from the heading; for example, strong 25 turns
                            // "loved 25" into "loved".
                            if (includeStrongsNumbersCheckBox.isSelected()) {
                                text = MyUtil.replaceAll(text, strong + "", "");
                                text = text.trim();
                            }
                            
                            tempSB.append(text);
                            if (j != 0)
                                tempSB.append(")");
                            // The colon is added only when text remains after the number is
                            // removed.
                            if (!MyUtil.isEmpty(text))
                                tempSB.append(":");
                            tempSB.append("</b>   ");
                        }

                        tempSB.append(myDictTextFormat.htmlSB);

                        tempSB.append("<br>");
                        
                        // Recorded in both lists, for this verse's repeat test and for the
                        // output-wide limit.
                        dictStrongV.add(strongStr);
                        dictStrongAllV.add(strongStr);
                    }
                }
                
            }
            else {
                // Tags with a VERSENAME value are skipped; other non-blank words are listed with a
                // colon and no entry.
                attrValueV = MyBibleDictTextPane.getMyAttributeValues(htmlTag.aSet, "VERSENAME");
                if (attrValueV.size() == 0 && !MyUtil.isEmpty(htmlTag.str) && !MyUtil.isEmpty(htmlTag.str.trim())) {
                    hasContent = true;

                    tempSB.append("--------------");
                    tempSB.append("<br>");

                    if (htmlTag.str != null) {
                        String text = htmlTag.str.trim();
                        tempSB.append("<b>");
                        tempSB.append(text);
                        tempSB.append(":");
                        tempSB.append("</b>");
                        
                        // Without Strong's numbers shown, a trailing "--" marks a word listed with
                        // no dictionary entry.
                        if (!includeStrongsNumbersCheckBox.isSelected())
                            tempSB.append("   --");
                    }
                    tempSB.append("<br>");
                }
            }
        }
        
        // Every block ends with a line of asterisks between blank lines, separating one verse's
        // entries from the next.
        tempSB.append("<br>");
        tempSB.append("<br>");
        tempSB.append("******************************************");
        tempSB.append("<br>");

        tempSB.append("<br>");
        tempSB.append("<br>");
        
        if (hasContent)
            htmlSB.append(tempSB);
    }

    ////////////////////////////////////////////////////////////////////////
    public void caretUpdate(CaretEvent e) {
        // A real edit of either delimiter rebuilds the preview, then saves all options as format 8
        // and selects it.
        String beforeStr = verseNumberDelimiterBeforeTextField.getText();
        String afterStr = verseNumberDelimiterAfterTextField.getText();
        if (beforeStr.equals(lastDelimiterBeforeStr) && afterStr.equals(lastDelimiterAfterStr))
            return;
        lastDelimiterBeforeStr = beforeStr;
        lastDelimiterAfterStr = afterStr;

        try {
            // During construction or inside actionPerformed, filling is off and this returns null;
            // only fillCopy8 may still act.
            fillFormatTextPane();

            fillCopy8();
        }
        catch (Throwable e1) {
            MyUtil.msgError(e1);
        }
    }

    /**
     * Saves every option under its COPY_* key, booleans as "true" or "false" and delimiters as
     * typed, then selects format 8 and makes it the default for the next dialog. It does nothing
     * while enableFillCopy8 is false.
     */
    public void fillCopy8() {
        if (enableFillCopy8) {
            String value = "" + includeHeaderCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEHEADER", value);
            
            value = "" + includeVerseNumbersCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEVERSENUMBERS", value);
    
            value = verseNumberDelimiterBeforeTextField.getText();
            BibleUtil.sysDataProperties.setProperty("COPY_VERSENUMBERDELIMITERBEFORE", value);
    
            value = verseNumberDelimiterAfterTextField.getText();
            BibleUtil.sysDataProperties.setProperty("COPY_VERSENUMBERDELIMITERAFTER", value);
    
            value = "" + includeTranslationNameCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDETRANSLATIONNAME", value);
    
            value = "" + abbreviateBookNamesCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_ABBREVIATEBOOKNAMES", value);
    
            value = "" + placeReferencesBeforeTextsCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_PLACEREFERENCESBEFORETEXTS", value);
    
            value = "" + placeReferencesInNewLineCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_PLACEREFERENCESINNEWLINE", value);
    
            value = "" + onlyShortVerseNumberCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_ONLYSHORTVERSENUMBER", value);
    
            value = "" + includeVerseTextsCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEVERSETEXTS", value);
    
            value = "" + lineBreakAfterVersesCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_LINEBREAKAFTERVERSES", value);
    
            value = "" + emptyLinesBetweenVersesCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_EMPTYLINESBETWEENVERSES", value);
    
            value = "" + includeDictionaryTextsCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEDICTIONARYTEXTS", value);
    
            value = "" + includeStrongsNumbersCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDESTRONGSNUMBERS", value);
    
            value = "" + includeTransliterationsCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDETRANSLITERATIONS", value);
    
            value = "" + includeCharacterFormattingCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDECHARACTERFORMATTING", value);
    
            value = "" + includeFontSizeCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEFONTSIZE", value);
    
            value = "" + includeFontColorCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEFONTCOLOR", value);
    
            value = "" + includeHighlightCheckBox.isSelected();
            BibleUtil.sysDataProperties.setProperty("COPY_INCLUDEHIGHLIGHT", value);
    
            // Format 8 is enabled here because the values setEnabled looks for have just been
            // written.
            format8RButton.setEnabled(true);
            // The listener is detached while format 8 is selected, so selecting it cannot run the
            // format-8 branch of actionPerformed, which would reload the values just saved.
            format8RButton.removeActionListener(this);
            format8RButton.setSelected(true);
            format8RButton.addActionListener(this);
            
            BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "8");
        }
    }
    
    /**
     * Handles every button, combo and checkbox. It turns filling off while it changes controls, so
     * nested events and caret updates do not rebuild, then restores the previous state and
     * rebuilds once at the end; the copy and cancel branches return before that.
     */
    public void actionPerformed(ActionEvent evt) {

        // Saved so that during construction, when filling is still off, the final rebuild stays a
        // no-op.
        boolean isFillingEnabledOld = isFillingEnabled;

        isFillingEnabled = false;
        
        try {
            // Builds the full output with maxCount 0, so neither the 20-verse limit nor the
            // dictionary limit applies, and leaves the preview untouched.
            if (evt.getSource() == this.okButton) {
                isFillingEnabled = true;
                String htmlStr = fillFormatTextPane(0, false);
                // Output that does not start with "<html>" is the missing-verse message; it is
                // shown and the dialog stays open.
                if (!htmlStr.startsWith("<html>")) {
                    MyUtil.msgError(htmlStr, this);
                    return;
                }
                
                String plainStr = MyUtil.htmlToPlain(htmlStr);
                htmlStr = MyUtil.htmlWithEncode(htmlStr);
                
                // Without character formatting only the plain text is handed on, with null in
                // place of the HTML form.
                if (!includeCharacterFormattingCheckBox.isSelected())
                    htmlStr = null;

                MyBibleDb bible = getSelectedBible();
                
                // The clipboard is written only when allowed, but the dialog closes either way.
                if (isAlwaysEnabledTextCopy || BibleUtil.isEnabledTextCopy(plainStr, true, bible)) {
                    MyClipboardCopy.Contents contents = new MyClipboardCopy.Contents(plainStr, htmlStr, null);
                    MyClipboardCopy.copy(contents);
                }

                closeMyCopyDialog();
                
                return;
            }
    
            if (evt.getSource() == this.cancelButton) {
                closeMyCopyDialog();
                
                return;
            }
    
            // A change in one level refills the levels below it on the same side; verse changes
            // refill nothing. A translation change in bibleComboBox matches none of these branches
            // and reaches only the rebuild at the end.
            if (evt.getSource() == book1ComboBox || evt.getSource() == book2ComboBox || evt.getSource() == chapter1ComboBox || evt.getSource() == chapter2ComboBox || evt.getSource() == verse1ComboBox || evt.getSource() == verse2ComboBox) {
                
                if (evt.getSource() == book1ComboBox) {
                    this.fillChapter1();
                    this.fillVerse1();
                }
                if (evt.getSource() == book2ComboBox) {
                    this.fillChapter2();
                    this.fillVerse2();
                }
                if (evt.getSource() == chapter1ComboBox) {
                    this.fillVerse1();
                }
                if (evt.getSource() == chapter2ComboBox) {
                    this.fillVerse2();
                }
    
                // Values are read after the refills; an empty combo counts as 0.
                int book = 0, chapter = 0, verse = 0, book2 = 0, chapter2 = 0, verse2 = 0;
    
                if (book1ComboBox.getSelectedItem() != null)
                    book = ((Integer) book1ComboBox.getSelectedItem()).intValue();
                if (chapter1ComboBox.getSelectedItem() != null)
                    chapter = ((Integer) chapter1ComboBox.getSelectedItem()).intValue();
                if (verse1ComboBox.getSelectedItem() != null)
                    verse = ((Integer) verse1ComboBox.getSelectedItem()).intValue();
                if (book2ComboBox.getSelectedItem() != null)
                    book2 = ((Integer) book2ComboBox.getSelectedItem()).intValue();
                if (chapter2ComboBox.getSelectedItem() != null)
                    chapter2 = ((Integer) chapter2ComboBox.getSelectedItem()).intValue();
                if (verse2ComboBox.getSelectedItem() != null)
                    verse2 = ((Integer) verse2ComboBox.getSelectedItem()).intValue();
    
                // The end is clamped level by level, with the listener detached so the clamp does
                // not re-enter this handler. For example, start 3:4:7 and end 3:2:1 move the end
                // to chapter 4, refill its verses, then set verse 7, so the end becomes 3:4:7.
                // The end book has no combo on screen, so it follows every start book change.
                if (book2 < book || (evt.getSource() == book1ComboBox && book2 != book)) {
                    book2 = book;
                    book2ComboBox.removeActionListener(this);
                    book2ComboBox.setSelectedItem(new Integer(book));
                    book2ComboBox.addActionListener(this);
                    this.fillChapter2();
                    this.fillVerse2();
                }
                if (book2 == book && chapter2 < chapter) {
                    chapter2 = chapter;
                    chapter2ComboBox.removeActionListener(this);
                    chapter2ComboBox.setSelectedItem(new Integer(chapter));
                    chapter2ComboBox.addActionListener(this);
                    this.fillVerse2();
                }
                
                if (book2 == book && chapter2 == chapter && verse2 < verse) {
                    verse2 = verse;
                    verse2ComboBox.removeActionListener(this);
                    verse2ComboBox.setSelectedItem(new Integer(verse));
                    verse2ComboBox.addActionListener(this);
                }
            }

            // Preset 1 matches the constructor defaults: full references before the text, a line
            // break after each verse, no header, full formatting. Like every preset, it turns off
            // enableFillCopy8 while setting the controls, updates enabled states and stores its
            // number in COPY_DEFAULT.
            if (evt.getSource() == format1RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(false);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("");
                verseNumberDelimiterAfterTextField.setText("");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(true);
                placeReferencesInNewLineCheckBox.setSelected(false);
                onlyShortVerseNumberCheckBox.setSelected(false);

                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(true);
                emptyLinesBetweenVersesCheckBox.setSelected(false);

                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);

                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;

                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "1");
            }

            // Preset 2 is preset 1 with the reference on its own line.
            if (evt.getSource() == format2RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(false);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("");
                verseNumberDelimiterAfterTextField.setText("");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(true);
                placeReferencesInNewLineCheckBox.setSelected(true);
                onlyShortVerseNumberCheckBox.setSelected(false);
                                
                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(true);
                emptyLinesBetweenVersesCheckBox.setSelected(false);
                
                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);
                
                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;
           
                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "2");
            }
                
            // Preset 3 is preset 1 with chapter headers and short verse numbers.
            if (evt.getSource() == format3RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(true);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("");
                verseNumberDelimiterAfterTextField.setText("");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(true);
                placeReferencesInNewLineCheckBox.setSelected(false);
                onlyShortVerseNumberCheckBox.setSelected(true);
                
                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(true);
                emptyLinesBetweenVersesCheckBox.setSelected(false);
                
                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);
                
                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;
                        
                setEnabled();
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "3");
            }

            // Preset 4 is preset 3 with the verse numbers wrapped in parentheses.
            if (evt.getSource() == format4RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(true);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("(");
                verseNumberDelimiterAfterTextField.setText(")");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(true);
                placeReferencesInNewLineCheckBox.setSelected(false);
                onlyShortVerseNumberCheckBox.setSelected(true);
                
                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(true);
                emptyLinesBetweenVersesCheckBox.setSelected(false);
                
                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);
                
                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;

                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "4");
            }

            // Preset 5 uses short verse numbers without headers and runs verses together with no
            // line breaks.
            if (evt.getSource() == format5RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(false);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("");
                verseNumberDelimiterAfterTextField.setText("");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(true);
                placeReferencesInNewLineCheckBox.setSelected(false);
                onlyShortVerseNumberCheckBox.setSelected(true);
                
                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(false);
                emptyLinesBetweenVersesCheckBox.setSelected(false);
                
                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);
                
                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;

                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "5");
            }

            // Preset 6 combines headers, parenthesised short numbers and run-on verses.
            if (evt.getSource() == format6RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(true);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("(");
                verseNumberDelimiterAfterTextField.setText(")");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(true);
                placeReferencesInNewLineCheckBox.setSelected(false);
                onlyShortVerseNumberCheckBox.setSelected(true);
                
                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(false);
                emptyLinesBetweenVersesCheckBox.setSelected(false);
                
                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);
                
                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;
                        
                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "6");
            }

            // Preset 7 places parenthesised full references after the text, one verse per line,
            // without headers.
            if (evt.getSource() == format7RButton) {
                enableFillCopy8 = false;
                includeHeaderCheckBox.setSelected(false);
                includeVerseNumbersCheckBox.setSelected(true);
                verseNumberDelimiterBeforeTextField.setText("(");
                verseNumberDelimiterAfterTextField.setText(")");
                includeTranslationNameCheckBox.setSelected(false);
                abbreviateBookNamesCheckBox.setSelected(true);
                placeReferencesBeforeTextsCheckBox.setSelected(false);
                placeReferencesInNewLineCheckBox.setSelected(false);
                onlyShortVerseNumberCheckBox.setSelected(false);
                
                includeVerseTextsCheckBox.setSelected(true);
                lineBreakAfterVersesCheckBox.setSelected(true);
                emptyLinesBetweenVersesCheckBox.setSelected(false);
                
                includeDictionaryTextsCheckBox.setSelected(false);
                includeStrongsNumbersCheckBox.setSelected(false);
                includeTransliterationsCheckBox.setSelected(false);
                
                includeCharacterFormattingCheckBox.setSelected(true);
                includeFontSizeCheckBox.setSelected(true);
                includeFontColorCheckBox.setSelected(true);
                includeHighlightCheckBox.setSelected(true);
                
                enableFillCopy8 = true;
                
                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "7");
            }

            // Restores the options saved by fillCopy8.
            if (evt.getSource() == format8RButton) {
                enableFillCopy8 = false;
                String value;
                Boolean flag;  

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEHEADER");
                // A missing or unrecognised value gives null, and the box keeps its current state.
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeHeaderCheckBox.setSelected(flag);
                
                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEVERSENUMBERS");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeVerseNumbersCheckBox.setSelected(flag);

                // Delimiters are restored whenever the key exists, including as empty strings.
                value = BibleUtil.sysDataProperties.getProperty("COPY_VERSENUMBERDELIMITERBEFORE");
                if (value != null)
                    verseNumberDelimiterBeforeTextField.setText(value);

                value = BibleUtil.sysDataProperties.getProperty("COPY_VERSENUMBERDELIMITERAFTER");
                if (value != null)
                    verseNumberDelimiterAfterTextField.setText(value);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDETRANSLATIONNAME");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeTranslationNameCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_ABBREVIATEBOOKNAMES");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    abbreviateBookNamesCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_PLACEREFERENCESBEFORETEXTS");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    placeReferencesBeforeTextsCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_PLACEREFERENCESINNEWLINE");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    placeReferencesInNewLineCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_ONLYSHORTVERSENUMBER");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    onlyShortVerseNumberCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEVERSETEXTS");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeVerseTextsCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_LINEBREAKAFTERVERSES");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    lineBreakAfterVersesCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_EMPTYLINESBETWEENVERSES");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    emptyLinesBetweenVersesCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEDICTIONARYTEXTS");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeDictionaryTextsCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDESTRONGSNUMBERS");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeStrongsNumbersCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDETRANSLITERATIONS");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeTransliterationsCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDECHARACTERFORMATTING");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeCharacterFormattingCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEFONTSIZE");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeFontSizeCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEFONTCOLOR");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeFontColorCheckBox.setSelected(flag);

                value = BibleUtil.sysDataProperties.getProperty("COPY_INCLUDEHIGHLIGHT");
                flag = MyDataStore.convertToBoolean(value);
                if (flag != null)
                    includeHighlightCheckBox.setSelected(flag);

                enableFillCopy8 = true;
                        
                setEnabled();
                
                BibleUtil.sysDataProperties.setProperty("COPY_DEFAULT", "8");
            }

            // Any option changed by hand goes through fillCopy8, which saves the whole set and
            // switches the selection to format 8.
            if (evt.getSource() == includeHeaderCheckBox) {
                fillCopy8();
            }

            if (evt.getSource() == includeVerseNumbersCheckBox) {
                // Verse numbers and verse texts also refresh the enabled states of their
                // sub-options.
                setEnabled();
                fillCopy8();
            }
            if (evt.getSource() == includeTranslationNameCheckBox) {
                fillCopy8();
            }
            if (evt.getSource() == abbreviateBookNamesCheckBox) {
                fillCopy8();
            }
            if (evt.getSource() == placeReferencesBeforeTextsCheckBox) {
                fillCopy8();
            }
            if (evt.getSource() == placeReferencesInNewLineCheckBox) {
                fillCopy8();
            }
            if (evt.getSource() == onlyShortVerseNumberCheckBox) {
                // Short verse numbers turn the header on. This happens through setSelected, so
                // only this branch runs and fillCopy8 saves both values.
                if (onlyShortVerseNumberCheckBox.isSelected())
                    includeHeaderCheckBox.setSelected(true);
                fillCopy8();
            }
            
            if (evt.getSource() == includeVerseTextsCheckBox) {
                setEnabled();
                fillCopy8();
            }
            if (evt.getSource() == lineBreakAfterVersesCheckBox) {
                fillCopy8();
            }
            if (evt.getSource() == emptyLinesBetweenVersesCheckBox) {
                fillCopy8();
            }


            if (evt.getSource() == includeDictionaryTextsCheckBox) {
                // Toggling the dictionary option in either direction clears short verse numbers.
                onlyShortVerseNumberCheckBox.setSelected(false);
                fillCopy8();
            }
            if (evt.getSource() == includeStrongsNumbersCheckBox) {
                fillCopy8();
            }
            if (evt.getSource() == includeTransliterationsCheckBox) {
                fillCopy8();
            }

            if (evt.getSource() == includeCharacterFormattingCheckBox) {
                // The master box sets size, color and highlight all off or all on together.
                if (!includeCharacterFormattingCheckBox.isSelected()) {
                    includeFontSizeCheckBox.setSelected(false);
                    includeFontColorCheckBox.setSelected(false);
                    includeHighlightCheckBox.setSelected(false);
                }
                else {
                    includeFontSizeCheckBox.setSelected(true);
                    includeFontColorCheckBox.setSelected(true);
                    includeHighlightCheckBox.setSelected(true);
                }
                fillCopy8();
            }
            if (evt.getSource() == includeFontSizeCheckBox) {
                // Turning size on also turns the master on; turning it off touches nothing else.
                if (includeFontSizeCheckBox.isSelected())
                    includeCharacterFormattingCheckBox.setSelected(true);
                fillCopy8();
            }
            if (evt.getSource() == includeFontColorCheckBox) {
                // Color on turns the master on; color off clears highlight, since highlight
                // requires color.
                if (includeFontColorCheckBox.isSelected()) {
                    includeCharacterFormattingCheckBox.setSelected(true);
                }
                else {
                    includeHighlightCheckBox.setSelected(false);
                }
                fillCopy8();
            }
            if (evt.getSource() == includeHighlightCheckBox) {
                // Highlight on turns on both color and the master, keeping the rule that highlight
                // implies color.
                if (includeHighlightCheckBox.isSelected()) {
                    includeCharacterFormattingCheckBox.setSelected(true);
                    includeFontColorCheckBox.setSelected(true);
                }
                fillCopy8();
            }
            
            // Records the delimiter texts as they stand after this handler, so a later caret move
            // that changes nothing is not taken as an edit and does not save format 8.
            lastDelimiterBeforeStr = verseNumberDelimiterBeforeTextField.getText();
            lastDelimiterAfterStr = verseNumberDelimiterAfterTextField.getText();
            // Filling is turned back on only if it was on when the handler started; during
            // construction it stays off.
            if (isFillingEnabledOld)
                isFillingEnabled = true;
            // The single rebuild for this event; it returns null while filling is still off.
            fillFormatTextPane();
        }
        catch (Throwable e) {
            MyUtil.msgError(e);
        }
    }
}
