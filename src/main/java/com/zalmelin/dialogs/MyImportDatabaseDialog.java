/*
 * A modal wizard that collects the settings for turning a Bible, dictionary, commentary or e-book
 * source into a database, then runs the conversion on a background thread. Each card in a
 * CardLayout holds one step, and every button reports to actionPerformed through a card-suffixed
 * action command. After the path is entered, the code reads the first lines of a text file, or the
 * Details table of a .mybible SQLite file, and guesses the line format or prefills the fields. The
 * Import button builds tagHashMap and a fresh MyMakeDb, then starts ImportDb, whose run calls
 * importDb2 and so createDb. The shared fields fileName, charsetNameStr, moduleType, moduleName
 * and languageStr are re-read from the widgets at the start of every actionPerformed call.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.makedb.MyMakeDbInterface;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextArea;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedMap;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
  A Biblebase letrehozasat segito ablak
*/

public final class MyImportDatabaseDialog extends MyDialog implements ActionListener, MyMakeDbInterface {

/**
 * Enabled only while an import thread runs: setButtonsEnabled always sets it to the opposite of
 * the other final-card buttons. actionPerformed matches it by event source, not by action command.
 */
MyButton stopButton;
/**
 * The final card's buttons are fields, unlike the locals of the other cards, because
 * setButtonsEnabled and ImportDb.run switch them on and off around an import.
 */
MyButton previousButton099;
MyButton nextButton099;
MyButton cancelButton099;

/**
 * Holds one card per wizard step, registered under the names "001" to "006" and "099". selectPanel
 * shows a card by that name.
 */
JPanel cardPanel;
CardLayout cardLayout;

/**
 * This box is editable, so its value is read through getEditor().getItem(). That makes typed text
 * count as the module abbreviation, and the SQLite prefill writes into the editor the same way.
 */
MyComboBox moduleTypeComboBox;
MyTextField moduleNameTextField;
MyTextField fileNameTextField;
MyComboBox charsetComboBox;
MyComboBox languageComboBox;
/**
 * Its selected item is a format key string. At import it is parsed into lineFormat. The negative
 * keys stand for .mybible SQLite sources; the keys 1 to 7 are Bible text layouts, 103, 106 and 111
 * are dictionary layouts, 110 is the commentary layout and 301 is the HTML e-book layout.
 */
MyComboBox lineFormatComboBox;
MyTextArea lineFormatTextArea;
MyTextArea sourceContentTextArea;
MyTextArea messageTextArea;

MyRadioButton bibleRButton;
MyRadioButton dictRButton;
MyRadioButton cmtRButton;
MyRadioButton ebookRButton;

MyTextPane licenseTextTextPane;

MyTextField strongStartTextField;
MyTextField strongEndTextField;
MyTextField morphStartTextField;
MyTextField morphEndTextField;
MyTextField footnoteStartTextField;
MyTextField footnoteEndTextField;
MyTextField omitNumericalBlocksStartTextField;
MyTextField omitNumericalBlocksEndTextField;
MyTextField omitBlocksStartTextField;
MyTextField omitBlocksEndTextField;
MyTextField versionTextField;
MyTextField minProgramVersionTextField;
MyTextField messageTextField;
MyCheckBox messageAlwaysVisibleCheckBox;
MyCheckBox suppressSameVerseCheckBox;
MyTextField copyMaxCountTextField;
MyTextField copyFromLengthTextField;
MyTextField swModuleTypeTextField;
MyTextField swModuleDaysTextField;
MyTextField minBookTextField;
MyTextField maxBookTextField;
MyCheckBox verseRecognitionCheckBox;
MyComboBox sortOrderComboBox;
MyCheckBox htmlTextCheckBox;
JLabel verseRecognitionLabel;
JLabel sortOrderLabel;
JLabel htmlTextLabel;
/**
 * Opens the file chooser. Its action command is the value of PATH, and actionPerformed compares
 * against that value.
 */
private MyButton fileChooserButton;
/**
 * Created on the first click of the ".." button and reused afterwards, so the chooser keeps its
 * state between opens.
 */
private JFileChooser fileChooser = null;
private String PATH = "PATH";

/**
 * A new instance is created each time the final Import button is pressed. stopImportDb and
 * ImportDb.run dereference it, so they must not run before that press.
 */
MyMakeDb myMakeDb;

/**
 * Rebuilt from scratch on each Import press. importDb2 adds the e-book-specific keys to it just
 * before createDb.
 */
HashMap tagHashMap;

/**
 * Trimmed path of the source file, with any surrounding double quotes removed. It is refreshed
 * from the text field on every action, and on the final press it is completed with a directory
 * name before the thread reads it.
 */
String fileName;
/**
 * The first lines of a text source, requested with a limit of 50. It is used both for the preview
 * and for format guessing. It is an empty vector for .mybible files.
 */
MyVector fileStartContentV;
/**
 * Integer form of the selected format key. It is set only on the Import press and passed to
 * createDb.
 */
int lineFormat;
/**
 * Key of the chosen encoding. The first, blank entry gives an empty string here.
 */
String charsetNameStr;
String moduleType;
String moduleName;
String languageStr;

/**
 * Connection opened by sqliteStmtInit when the chosen file ends with .mybible. The Details table
 * is read through it.
 */
private MyCon sqliteMyCon;

/**
   Az ablak konstruktora
*/

public MyImportDatabaseDialog() {
    // The owner is the main program frame, and the final true makes the dialog modal, so showing
    // it blocks the caller until closeMyImportDatabaseDialog or a cancel hides it again.
    super(BibleUtil.zalmeLin, MyUtil.fordit("Import"), true);
    
    Container contentPane = getContentPane();

    // These sizes are passed to every card's bottom and main panel, so all steps share one button
    // width and one preferred size.
    int buttonMinWidth = 110;
    int panelPreferredWidth = 600;
    int panelPreferredHeight = 600;

    // The list holds a blank first entry plus common abbreviations. Because the box is editable,
    // any other abbreviation can be typed. NEXT002 rejects an empty value.
    moduleTypeComboBox = new MyComboBox();
    moduleTypeComboBox.setEditable(true);
    moduleTypeComboBox.addItem("", " ");
    moduleTypeComboBox.addItem("KJV");
    moduleTypeComboBox.addItem("ASV");
    moduleTypeComboBox.addItem("HUN");
    moduleTypeComboBox.addItem("WEB");
    moduleTypeComboBox.addItem("WLC");
    // The prototype value sets the box width without measuring every item. The catch for
    // NoSuchMethodError keeps the dialog usable on a runtime whose combo box lacks this method; it
    // logs the error instead of failing.
    try {
        moduleTypeComboBox.setPrototypeDisplayValue(MyUtil.replicate("A", 25));
    }
    catch (NoSuchMethodError e) {
        MyUtil.errorLog(e);
    }

    moduleNameTextField = new MyTextField(40);

    // Each separator has a start field and an end field of one column. importDb2 joins each pair,
    // so the defaults "<" and ">" become the two-character delimiter "<>", and two empty fields
    // give "".
    strongStartTextField = new MyTextField(1);
    strongEndTextField = new MyTextField(1);

    morphStartTextField = new MyTextField(1);
    morphEndTextField = new MyTextField(1);

    footnoteStartTextField = new MyTextField(1);
    footnoteEndTextField = new MyTextField(1);

    omitNumericalBlocksStartTextField = new MyTextField(1);
    omitNumericalBlocksEndTextField = new MyTextField(1);

    omitBlocksStartTextField = new MyTextField(1);
    omitBlocksEndTextField = new MyTextField(1);

    //Alap beallitas
    strongStartTextField.setText("<");
    // The Strong and morphology defaults stay in place for text sources. For .mybible sources,
    // NEXT001 empties all separator fields and restores these values only when the Details table's
    // Strong column is true.
    strongEndTextField.setText(">");
    morphStartTextField.setText("#");
    morphEndTextField.setText("#");

    // One GridBagConstraints object is reused for every panel. Any property that is not reset
    // carries over to the next component, which is why the anchor is switched to EAST before each
    // label and back to WEST after it, and why gbcInit is called whenever a new panel starts.
    GridBagConstraints gbc = new GridBagConstraints();

    JPanel separatorPanel = new JPanel(new GridBagLayout());

    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHEAST;
    // The separator grid puts the heading in row 0. Rows 1 to 5 each hold a label in column 0, the
    // start field in column 1 and the end field in column 2.
    separatorPanel.add(new JLabel(MyUtil.fordit("Separator characters:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    separatorPanel.add(new JLabel(MyUtil.fordit("Strong's number:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(strongStartTextField, gbc);

    gbc.gridy = 1;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(strongEndTextField, gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    separatorPanel.add(new JLabel(MyUtil.fordit("Morphological tag:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 2;
    gbc.gridx = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(morphStartTextField, gbc);

    gbc.gridy = 2;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(morphEndTextField, gbc);

    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    separatorPanel.add(new JLabel(MyUtil.fordit("Footnote:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 3;
    gbc.gridx = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(footnoteStartTextField, gbc);

    gbc.gridy = 3;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(footnoteEndTextField, gbc);

    gbc.gridy = 4;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    separatorPanel.add(new JLabel(MyUtil.fordit("Ignore numerical blocks separated with:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 4;
    gbc.gridx = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(omitNumericalBlocksStartTextField, gbc);

    gbc.gridy = 4;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(omitNumericalBlocksEndTextField, gbc);

    gbc.gridy = 5;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    separatorPanel.add(new JLabel(MyUtil.fordit("Ignore blocks separated with:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 5;
    gbc.gridx = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(omitBlocksStartTextField, gbc);

    gbc.gridy = 5;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    separatorPanel.add(omitBlocksEndTextField, gbc);

    fileNameTextField = new MyTextField(30);
    // The listener reacts to every insertion and removal. Typing, pasting, and the chooser's
    // setText all run check, which can switch the module type or offer a new encoding.
    fileNameTextField.getDocument().addDocumentListener(new ImportFileTextFieldDocumentListener());

    // The button is pinned to 21 by 21 pixels through its preferred, maximum and minimum sizes, so
    // the layout cannot stretch it next to the path field.
    fileChooserButton = new MyButton("..");
    fileChooserButton.setActionCommand(PATH);
    fileChooserButton.addActionListener(this);
    Dimension fcDimension = new Dimension(21, 21);
    fileChooserButton.setPreferredSize(fcDimension);
    fileChooserButton.setMaximumSize(fcDimension);
    fileChooserButton.setMinimumSize(fcDimension);

    // The selected item is the key, for example "UTF-8", even where the displayed text adds a
    // label. The blank first entry is selected at the end, so until the user or check picks one,
    // charsetNameStr is empty.
    charsetComboBox = new MyComboBox();
    charsetComboBox.setEditable(false);
    charsetComboBox.addItem("", " ");
    charsetComboBox.addItem("UTF-8", "UTF-8" + "  " + MyUtil.fordit("Unicode"));
    charsetComboBox.addItem("UTF-16", "UTF-16" + "  " + MyUtil.fordit("Unicode"));
    charsetComboBox.addItem("ISO-8859-1", "ISO-8859-1");
    charsetComboBox.addItem("ISO-8859-2", "ISO-8859-2");
    charsetComboBox.addItem("Cp850");
    charsetComboBox.addItem("Cp852");
    // After the common encodings, every charset name known to the runtime is appended in the map's
    // sorted key order. The common names therefore appear a second time further down the list.
    SortedMap map = Charset.availableCharsets();
    Iterator keys = map.keySet().iterator();
    while (keys.hasNext()) {
        Object obj = map.get(keys.next()).toString();
        charsetComboBox.addItem(obj);
    }
    charsetComboBox.setSelectedIndex(0);

    // This box is editable, so codes outside the list can be typed. Index 0, "en", is the default.
    // The SQLite prefill clears the editor, which forces NEXT002 to ask for a language.
    languageComboBox = new MyComboBox();
    languageComboBox.setEditable(true);
    languageComboBox.addItem("en");
    languageComboBox.addItem("cs");
    languageComboBox.addItem("de");
    languageComboBox.addItem("es");
    languageComboBox.addItem("fr");
    languageComboBox.addItem("grc");
    languageComboBox.addItem("he");
    languageComboBox.addItem("hu");
    languageComboBox.addItem("it");
    languageComboBox.addItem("ko");
    languageComboBox.addItem("pt");
    languageComboBox.addItem("ro");
    languageComboBox.addItem("ru");
    languageComboBox.addItem("sk");
    languageComboBox.addItem("sr");
    languageComboBox.addItem("zh");
    try {
        languageComboBox.setPrototypeDisplayValue(MyUtil.replicate("A", 6));
    }
    catch (NoSuchMethodError e) {
        MyUtil.errorLog(e);
    }
    languageComboBox.setSelectedIndex(0);

    // The two description areas are read-only and use the look and feel's inactive text-field
    // background so they read as display-only. Each is wrapped in a scroll pane for long samples.
    lineFormatTextArea = new MyTextArea(5, 20);
    lineFormatTextArea.setEditable(false);
    lineFormatTextArea.setBackground((Color)UIManager.getDefaults().get("TextField.inactiveBackground"));
    JScrollPane lineFormatScrollPane = new JScrollPane(lineFormatTextArea);

    sourceContentTextArea = new MyTextArea(5, 20);
    sourceContentTextArea.setEditable(false);
    sourceContentTextArea.setBackground((Color)UIManager.getDefaults().get("TextField.inactiveBackground"));
    JScrollPane sourceContentScrollPane = new JScrollPane(sourceContentTextArea);

    // The box starts empty. fillLineFormatComboBox fills it later because it needs the radio
    // buttons and the advanced widgets to exist first.
    lineFormatComboBox = new MyComboBox();
    lineFormatComboBox.setEditable(false);

    // The starting license text depends on whether the current language code is "hu". The pane
    // stays editable, and its final text is stored under LICENSE_TEXT. The card title marks it as
    // HTML.
    licenseTextTextPane = new MyTextPane(new MyDocument());
    licenseTextTextPane.setEditable(true);
    if (MyLanguageUtil.getCurLanguageCode().equals("hu")) {
        licenseTextTextPane.setText("Importált szöveg.");
    }
    else {
        licenseTextTextPane.setText("Imported text.");
    }

    JScrollPane licenseScrollPane = new JScrollPane(licenseTextTextPane);

    // The area starts with a header line. myMessage appends each later message on a new line below
    // it.
    messageTextArea = new MyTextArea(6, 20);
    messageTextArea.setEditable(false);
    messageTextArea.setBackground((Color)UIManager.getDefaults().get("TextField.inactiveBackground"));
    JScrollPane messageScrollPane = new JScrollPane(messageTextArea);
    messageTextArea.setText(MyUtil.fordit("Messages") + ":");

    versionTextField = new MyTextField(5);
    versionTextField.setText("1.0");

    // A blank minimum program version is allowed here. On the Import press it falls back to "2.8".
    minProgramVersionTextField = new MyTextField(5);
    minProgramVersionTextField.setText("");

    // All four buttons are constructed as selected. ButtonGroup.add deselects a selected button
    // when the group already has a selection, so after the four add calls only bibleRButton is
    // selected. That is the state fillLineFormatComboBox relies on when the constructor first
    // calls it.
    bibleRButton = new MyRadioButton(MyUtil.fordit("Bible"), true);
    bibleRButton.addActionListener(this);
    dictRButton = new MyRadioButton(MyUtil.fordit("Dictionary"), true);
    dictRButton.addActionListener(this);
    cmtRButton = new MyRadioButton(MyUtil.fordit("Commentary"), true);
    cmtRButton.addActionListener(this);
    ebookRButton = new MyRadioButton(MyUtil.fordit("E-book"), true);
    ebookRButton.addActionListener(this);

    // The group keeps exactly one type selected. Each radio's action event reaches
    // actionPerformed, which refills the format list for the new type.
    ButtonGroup typeChooseBGroup = new ButtonGroup();
    typeChooseBGroup.add(bibleRButton);
    typeChooseBGroup.add(dictRButton);
    typeChooseBGroup.add(cmtRButton);
    typeChooseBGroup.add(ebookRButton);

    JPanel typePanel = new JPanel(new GridBagLayout());

    MyUtil.gbcInit(gbc);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    gbc.weightx = 1;
    gbc.weighty = 0;

    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    typePanel.add(bibleRButton, gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    typePanel.add(dictRButton, gbc);

    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    typePanel.add(cmtRButton, gbc);

    gbc.gridy = 4;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    typePanel.add(ebookRButton, gbc);

    // The keys SORTED and NOSORT are read only for dictionaries, where NOSORT stores false and
    // anything else stores true under DICT_CODE_IS_SORTED.
    sortOrderComboBox = new MyComboBox();
    sortOrderComboBox.setEditable(false);
    sortOrderComboBox.addItem("SORTED", MyUtil.fordit("Sorted"));
    sortOrderComboBox.addItem("NOSORT", MyUtil.fordit("Unsorted"));
    sortOrderComboBox.setSelectedIndex(0);

    languageComboBox.setSelectedIndex(0);

    // Verse recognition starts off and the HTML flag starts on. The Import press adds the HTML tag
    // whenever the box is checked, visible or not, while verse recognition also requires the box
    // to be visible.
    verseRecognitionCheckBox = new MyCheckBox();
    verseRecognitionCheckBox.setSelected(false);

    htmlTextCheckBox = new MyCheckBox();
    htmlTextCheckBox.setSelected(true);

    sortOrderLabel = new JLabel(MyUtil.fordit("Sort order") + ":");
    verseRecognitionLabel = new JLabel(MyUtil.fordit("Verse recognition in the text:"));
    htmlTextLabel = new JLabel(MyUtil.fordit("Text is HTML:"));

    //Ezzel egyutt frissul a sortOrderComboBox, verseRecognitionCheckBox and htmlTextCheckBox
    fillLineFormatComboBox();

    // The notice panel stacks a heading and three warning labels. Each spans three columns so the
    // long lines are not squeezed into the first grid column.
    JPanel attentionPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(15, 15, 0, 15);
    attentionPanel.add(new JLabel(MyUtil.fordit("Bible") + ":"), gbc);

    gbc.gridwidth = 1;
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(0, 15, 0, 15);
    attentionPanel.add(new JLabel(MyUtil.fordit("You can use this plug-in to create Bible databases from not copyrighted text source.")), gbc);

    gbc.gridwidth = 1;
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(0, 15, 0, 15);
    attentionPanel.add(new JLabel(MyUtil.fordit("You can create Bible databases at your own risk.")), gbc);

    gbc.gridwidth = 1;
    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(0, 15, 0, 15);
    attentionPanel.add(new JLabel(MyUtil.fordit("You are not allowed to import text sources which are not kosher translations or which are copyrighted.")), gbc);
    gbc.gridwidth = 1;

    //mainPanel 001

    JPanel basePanel = new JPanel(new GridBagLayout());
    // First card: type radios, file path with chooser button, encoding, and the notice. The rows
    // are numbered 0, 5, 6 and 8; GridBagLayout only orders rows, so the gaps add no space.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 10, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel.add(new JLabel(MyUtil.fordit("Import") + ":"), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 15, 0, 0);

    basePanel.add(typePanel, gbc);

    gbc.gridy = 5;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel.add(new JLabel(MyUtil.fordit("File path:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 5;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 5, 0, 5);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    basePanel.add(fileNameTextField, gbc);

    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 5;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 0, 0, 15);
    basePanel.add(fileChooserButton, gbc);

    gbc.gridy = 6;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel.add(new JLabel(MyUtil.fordit("Character encoding of file:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 6;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    basePanel.add(charsetComboBox, gbc);

    gbc.gridy = 8;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(15, 15, 15, 15);
    basePanel.add(attentionPanel, gbc);
    gbc.gridwidth = 1;

    //mainPanel 002 Alap informaciok

    JPanel basePanel2 = new JPanel(new GridBagLayout());
    // Second card: abbreviation, module name, language, text version and minimum program version.
    // NEXT002 checks the first three for emptiness.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 8;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel2.add(new JLabel(MyUtil.fordit("Abbreviation of module name:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 8;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 5, 0, 0);
    basePanel2.add(moduleTypeComboBox, gbc);

    gbc.gridy = 9;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel2.add(new JLabel(MyUtil.fordit("Module name:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 9;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 5, 0, 0);
    basePanel2.add(moduleNameTextField, gbc);

    gbc.gridy = 10;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(10, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel2.add(new JLabel(MyUtil.fordit("Language") + ":"), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 10;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(10, 5, 0, 0);
    basePanel2.add(languageComboBox, gbc);

    gbc.gridy = 22;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(25, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel2.add(new JLabel(MyUtil.fordit("Version number of text:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 22;
    gbc.gridx = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(25, 5, 0, 0);
    basePanel2.add(versionTextField, gbc);

    gbc.gridy = 23;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(10, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel2.add(new JLabel(MyUtil.fordit("Minimal program version number:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 23;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(10, 5, 0, 0);
    basePanel2.add(minProgramVersionTextField, gbc);

    //mainPanel 003 Import: fields

    JPanel basePanel3 = new JPanel(new GridBagLayout());
    // Third card: the file preview, then the format selector, then the format description. Both
    // text areas have weighty 1, so they share any extra height equally.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 10;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(2, 5, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    basePanel3.add(sourceContentScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 15;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    basePanel3.add(new JLabel(MyUtil.fordit("Format of lines:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 15;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 5, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    basePanel3.add(lineFormatComboBox, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 16;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(2, 5, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    basePanel3.add(lineFormatScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;

    //mainPanel Advanced

    messageTextField = new MyTextField(30);
    // Widgets for the advanced cards. Their text is read on the Import press, where empty fields
    // simply add no tag.
    messageAlwaysVisibleCheckBox = new MyCheckBox();

    suppressSameVerseCheckBox = new MyCheckBox();

    copyMaxCountTextField = new MyTextField(5);
    copyFromLengthTextField = new MyTextField(5);

    swModuleTypeTextField = new MyTextField(15);

    swModuleDaysTextField = new MyTextField(5);

    // The book interval defaults to 1 through 66. When a field is non-empty, its integer value
    // becomes myMakeDb.minBook or maxBook.
    minBookTextField = new MyTextField(3);
    minBookTextField.setText("1");

    maxBookTextField = new MyTextField(3);
    maxBookTextField.setText("66");

    // Fourth card: verse recognition, sort order and HTML flag, whose visibility depends on the
    // type, then the startup message and the copy limits.
    JPanel advancedPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel.add(verseRecognitionLabel, gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 5, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    advancedPanel.add(verseRecognitionCheckBox, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel.add(sortOrderLabel, gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 5, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    advancedPanel.add(sortOrderComboBox, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel.add(htmlTextLabel, gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 2;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 5, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    advancedPanel.add(htmlTextCheckBox, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 4;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel.add(new JLabel(MyUtil.fordit("Message:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 4;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 5, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    advancedPanel.add(messageTextField, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 5;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel.add(new JLabel(MyUtil.fordit("Always display this message at startup:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 5;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    advancedPanel.add(messageAlwaysVisibleCheckBox, gbc);

    gbc.gridy = 10;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(25, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel.add(new JLabel(MyUtil.fordit("Max count of clipboard copying:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 10;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(25, 5, 0, 0);
    advancedPanel.add(copyMaxCountTextField, gbc);

    gbc.gridy = 11;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    // The label text is wrapped in "<html>" and every "**" marker in it is replaced with "<br>",
    // so Swing renders it as a multi-line HTML label instead of one very wide line.
    advancedPanel.add(new JLabel("<html>" + MyUtil.replaceAll(MyUtil.fordit("Increase clipboard copying count if the text length greater than the following:"), "**", "<br>")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 11;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    advancedPanel.add(copyFromLengthTextField, gbc);

    //advancedPanel2

    JPanel advancedPanel2 = new JPanel(new GridBagLayout());
    // Fifth card, reached only for Bibles: book interval, duplicate-verse suppression and the
    // separator grid, which spans both columns.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 17;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel2.add(new JLabel(MyUtil.fordit("Book interval:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 17;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    advancedPanel2.add(minBookTextField, gbc);

    gbc.gridy = 18;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    advancedPanel2.add(maxBookTextField, gbc);

    gbc.gridy = 19;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    advancedPanel2.add(new JLabel(MyUtil.fordit("Ignore duplicated verses:")), gbc);
    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridy = 19;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5, 5, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    advancedPanel2.add(suppressSameVerseCheckBox, gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 21;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(25, 5, 0, 0);
    gbc.gridwidth = 2;
    gbc.anchor = GridBagConstraints.WEST;
    advancedPanel2.add(separatorPanel, gbc);
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;

    //mainPanel 001

    JPanel rightPanel001 = new JPanel(new GridBagLayout());
    // Each card is assembled the same way: the content panel goes into a right panel, that goes
    // into a middle panel with an icon, and a top panel with a title and a bottom row of buttons
    // complete it in makeMainPanel.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel001.add(basePanel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel001 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("Import"));

    JPanel middlePanel001 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel001);

    // Every action command ends with the card number, for example "NEXT001" or "CANCEL001". That
    // lets one actionPerformed tell the steps apart even though the labels repeat.
    MyButton nextButton001 = new MyButton(MyUtil.fordit("Next"), MyUtil.getNextIcon(), "NEXT001");
    nextButton001.addActionListener(this);

    MyButton cancelButton001 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL001");
    cancelButton001.addActionListener(this);

    MyVector bottomPanelButtons001 = new MyVector();
    bottomPanelButtons001.add(nextButton001);
    bottomPanelButtons001.add(cancelButton001);

    JPanel bottomPanel001 = makeBottomPanel(bottomPanelButtons001, buttonMinWidth);

    JPanel mainPanel001 = makeMainPanel(topPanel001, middlePanel001, bottomPanel001, panelPreferredWidth, panelPreferredHeight);

    //mainPanel 002

    JPanel rightPanel002 = new JPanel(new GridBagLayout());
    // Second card's assembly, with Previous, Next and Cancel buttons.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel002.add(basePanel2, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel002 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("Import"));

    JPanel middlePanel002 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel002);

    MyButton previousButton002 = new MyButton(MyUtil.fordit("Previous"), MyUtil.getPreviousIcon(), "PREVIOUS002");
    previousButton002.addActionListener(this);

    MyButton nextButton002 = new MyButton(MyUtil.fordit("Next"), MyUtil.getNextIcon(), "NEXT002");
    nextButton002.addActionListener(this);

    MyButton cancelButton002 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL002");
    cancelButton002.addActionListener(this);

    MyVector bottomPanelButtons002 = new MyVector();
    bottomPanelButtons002.add(previousButton002);
    bottomPanelButtons002.add(nextButton002);
    bottomPanelButtons002.add(cancelButton002);

    JPanel bottomPanel002 = makeBottomPanel(bottomPanelButtons002, buttonMinWidth);

    JPanel mainPanel002 = makeMainPanel(topPanel002, middlePanel002, bottomPanel002, panelPreferredWidth, panelPreferredHeight);

    //mainPanel 003 Megjelenesi formatum

    JPanel rightPanel003 = new JPanel(new GridBagLayout());
    // Third card's assembly, around the preview and format panel.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel003.add(basePanel3, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel003 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("Import"));

    JPanel middlePanel003 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel003);

    MyButton previousButton003 = new MyButton(MyUtil.fordit("Previous"), MyUtil.getPreviousIcon(), "PREVIOUS003");
    previousButton003.addActionListener(this);

    MyButton nextButton003 = new MyButton(MyUtil.fordit("Next"), MyUtil.getNextIcon(), "NEXT003");
    nextButton003.addActionListener(this);

    MyButton cancelButton003 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL003");
    cancelButton003.addActionListener(this);

    MyVector bottomPanelButtons003 = new MyVector();
    bottomPanelButtons003.add(previousButton003);
    bottomPanelButtons003.add(nextButton003);
    bottomPanelButtons003.add(cancelButton003);

    JPanel bottomPanel003 = makeBottomPanel(bottomPanelButtons003, buttonMinWidth);

    JPanel mainPanel003 = makeMainPanel(topPanel003, middlePanel003, bottomPanel003, panelPreferredWidth, panelPreferredHeight);

    //mainPanel 004 Advanced

    JPanel rightPanel004 = new JPanel(new GridBagLayout());
    // Fourth card's assembly, titled as advanced settings.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel004.add(advancedPanel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel004 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("Advanced"));

    JPanel middlePanel004 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel004);

    MyButton previousButton004 = new MyButton(MyUtil.fordit("Previous"), MyUtil.getPreviousIcon(), "PREVIOUS004");
    previousButton004.addActionListener(this);

    MyButton nextButton004 = new MyButton(MyUtil.fordit("Next"), MyUtil.getNextIcon(), "NEXT004");
    nextButton004.addActionListener(this);

    MyButton cancelButton004 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL004");
    cancelButton004.addActionListener(this);

    MyVector bottomPanelButtons004 = new MyVector();
    bottomPanelButtons004.add(previousButton004);
    bottomPanelButtons004.add(nextButton004);
    bottomPanelButtons004.add(cancelButton004);

    JPanel bottomPanel004 = makeBottomPanel(bottomPanelButtons004, buttonMinWidth);

    JPanel mainPanel004 = makeMainPanel(topPanel004, middlePanel004, bottomPanel004, panelPreferredWidth, panelPreferredHeight);

    //mainPanel005 Advanced 2

    JPanel rightPanel005 = new JPanel(new GridBagLayout());
    // Fifth card's assembly. NEXT004 and PREVIOUS006 skip this card for every type except Bible.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel005.add(advancedPanel2, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel005 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("Advanced"));

    JPanel middlePanel005 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel005);

    MyButton previousButton005 = new MyButton(MyUtil.fordit("Previous"), MyUtil.getPreviousIcon(), "PREVIOUS005");
    previousButton005.addActionListener(this);

    MyButton nextButton005 = new MyButton(MyUtil.fordit("Next"), MyUtil.getNextIcon(), "NEXT005");
    nextButton005.addActionListener(this);

    MyButton cancelButton005 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL005");
    cancelButton005.addActionListener(this);

    MyVector bottomPanelButtons005 = new MyVector();
    bottomPanelButtons005.add(previousButton005);
    bottomPanelButtons005.add(nextButton005);
    bottomPanelButtons005.add(cancelButton005);

    JPanel bottomPanel005 = makeBottomPanel(bottomPanelButtons005, buttonMinWidth);

    JPanel mainPanel005 = makeMainPanel(topPanel005, middlePanel005, bottomPanel005, panelPreferredWidth, panelPreferredHeight);

    //mainPanel 006 License

    JPanel rightPanel006 = new JPanel(new GridBagLayout());
    // Sixth card's assembly around the editable license pane.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel006.add(licenseScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel006 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("License") + " (Html)");

    JPanel middlePanel006 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel006);

    MyButton previousButton006 = new MyButton(MyUtil.fordit("Previous"), MyUtil.getPreviousIcon(), "PREVIOUS006");
    previousButton006.addActionListener(this);

    MyButton nextButton006 = new MyButton(MyUtil.fordit("Next"), MyUtil.getNextIcon(), "NEXT006");
    nextButton006.addActionListener(this);

    MyButton cancelButton006 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL006");
    cancelButton006.addActionListener(this);

    MyVector bottomPanelButtons006 = new MyVector();
    bottomPanelButtons006.add(previousButton006);
    bottomPanelButtons006.add(nextButton006);
    bottomPanelButtons006.add(cancelButton006);

    JPanel bottomPanel006 = makeBottomPanel(bottomPanelButtons006, buttonMinWidth);

    JPanel mainPanel006 = makeMainPanel(topPanel006, middlePanel006, bottomPanel006, panelPreferredWidth, panelPreferredHeight);

    //mainPanel 099 Import

    JPanel rightPanel099 = new JPanel(new GridBagLayout());
    // Final card's assembly around the message area, with the stop, previous, import and cancel
    // buttons.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 0.5;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.BOTH;
    rightPanel099.add(messageScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    JPanel topPanel099 = makeTopPanel(SpecUtil.getImport2Icon(), MyUtil.fordit("Import"));

    JPanel middlePanel099 = makeMiddlePanel(SpecUtil.getImportIcon(), rightPanel099);

    // On this card the Next button is labeled Import and uses the save icon. Pressing it sends
    // "NEXT099", which builds the tag map and starts the thread.
    previousButton099 = new MyButton(MyUtil.fordit("Previous"), MyUtil.getPreviousIcon(), "PREVIOUS099");
    previousButton099.addActionListener(this);

    nextButton099 = new MyButton(MyUtil.fordit("Import"), MyUtil.getSaveIcon(), "NEXT099");
    nextButton099.addActionListener(this);

    cancelButton099 = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon(), "CANCEL099");
    cancelButton099.addActionListener(this);

    // Created disabled, because nothing can be stopped until importDb calls
    // setButtonsEnabled(false).
    stopButton = new MyButton(MyUtil.fordit("Stop"), MyUtil.getStopIcon());
    stopButton.setEnabled(false);
    stopButton.addActionListener(this);

    MyVector bottomPanelButtons099 = new MyVector();
    bottomPanelButtons099.add(stopButton);
    bottomPanelButtons099.add(previousButton099);
    bottomPanelButtons099.add(nextButton099);
    bottomPanelButtons099.add(cancelButton099);

    JPanel bottomPanel099 = makeBottomPanel(bottomPanelButtons099, buttonMinWidth);

    JPanel mainPanel099 = makeMainPanel(topPanel099, middlePanel099, bottomPanel099, panelPreferredWidth, panelPreferredHeight);

    //mainPanel

    cardLayout = new CardLayout();

    // The names given here are the only strings selectPanel and actionPerformed can show. Adding a
    // step means adding a card name and its NEXT and PREVIOUS commands.
    cardPanel = new JPanel(cardLayout);

    cardPanel.add(mainPanel001, "001");
    cardPanel.add(mainPanel002, "002");
    cardPanel.add(mainPanel003, "003");
    cardPanel.add(mainPanel004, "004");
    cardPanel.add(mainPanel005, "005");
    cardPanel.add(mainPanel006, "006");

    cardPanel.add(mainPanel099, "099");

    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    mainPanel.add(cardPanel, gbc);

    contentPane.add("Center", mainPanel);

    // The dialog is packed to the cards' preferred sizes, fitted, and started on the first card,
    // then placed over the main frame.
    validate();
    pack();
    resizeToFrame();
    selectPanel("001");

    setLocationRelativeTo(BibleUtil.zalmeLin);
    MyUtil.resizeToFrame(this, BibleUtil.zalmeLin, true, false);
}

/**
 * Rebuilds the format list for the selected type and sets which advanced widgets are visible.
 * Bible hides all three option rows, dictionary shows all of them, and commentary and e-book show
 * only verse recognition. Visibility matters later, because verse recognition is only stored when
 * its box is visible.
 */
public void fillLineFormatComboBox() {
    // Clearing first keeps keys of the previous type from remaining selectable, since the branches
    // below only add items.
    lineFormatComboBox.removeAllItems();
    if (bibleRButton.isSelected()) {
        lineFormatComboBox.addItem("1", MyUtil.fordit("BOOK") + "   " + MyUtil.fordit("tab") + "   " + MyUtil.fordit("CHAPTER") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("VERSE") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("2", MyUtil.fordit("LINE NUMBER") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("CHAPTER") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("VERSE") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("3", MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("CHAPTER") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("VERSE") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("4", MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   " + MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("CHAPTER") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("VERSE") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("ANY") + "   "+ MyUtil.fordit("tab") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("5", MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("space") + "   " + MyUtil.fordit("CHAPTER") + "   " + MyUtil.fordit("colon") + "   " + MyUtil.fordit("VERSE") + "   "+ MyUtil.fordit("space") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("6", MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("space") + "   " + MyUtil.fordit("CHAPTER") + "   " + MyUtil.fordit("Line feed") + "   " + MyUtil.fordit("VERSE") + "   "+ MyUtil.fordit("space") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("7", "$$$" + MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("space") + "   " + MyUtil.fordit("CHAPTER") + "   " + MyUtil.fordit("colon") + "   " + MyUtil.fordit("VERSE") + "   " + MyUtil.fordit("Line feed") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("-1", "MySword (The Word): SQLite database (.bbl.mybible)");
        // The action listener is registered in this branch. The constructor first runs it with
        // Bible selected, so from then on selection changes, including the setSelectedIndex below,
        // reach actionPerformed and refresh the description.
        lineFormatComboBox.addActionListener(this);
        sortOrderComboBox.setVisible(false);
        sortOrderLabel.setVisible(false);
        verseRecognitionCheckBox.setVisible(false);
        verseRecognitionLabel.setVisible(false);
        htmlTextCheckBox.setVisible(false);
        htmlTextLabel.setVisible(false);
    }
    else if (dictRButton.isSelected()) {
        lineFormatComboBox.addItem("103", "$$" + MyUtil.fordit("LINE NUMBER") + "   " + MyUtil.fordit("Line feed") + "   " + MyUtil.fordit("Word") + "   " + MyUtil.fordit("Line feed") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("106", MyUtil.fordit("Word") + "   " + MyUtil.fordit("Line feed") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("111", MyUtil.fordit("Word") + "   " + MyUtil.fordit("tab") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("-2", "MySword (The Word): SQLite database (.dct.mybible)");
        sortOrderComboBox.setVisible(true);
        sortOrderLabel.setVisible(true);
        verseRecognitionCheckBox.setVisible(true);
        verseRecognitionLabel.setVisible(true);
        htmlTextCheckBox.setVisible(true);
        htmlTextLabel.setVisible(true);
    }
    else if (cmtRButton.isSelected()) {
        lineFormatComboBox.addItem("110", "$$$" + MyUtil.fordit("BOOK") + "   "+ MyUtil.fordit("space") + "   " + MyUtil.fordit("CHAPTER") + "   " + MyUtil.fordit("colon") + "   " + MyUtil.fordit("VERSE") + "   " + MyUtil.fordit("Line feed") + "   " + MyUtil.fordit("TEXT"));
        lineFormatComboBox.addItem("-3", "MySword (The Word): SQLite database (.cmt.mybible)");
        sortOrderComboBox.setVisible(false);
        sortOrderLabel.setVisible(false);
        verseRecognitionCheckBox.setVisible(true);
        verseRecognitionLabel.setVisible(true);
        htmlTextCheckBox.setVisible(false);
        htmlTextLabel.setVisible(false);
    }
    else if (ebookRButton.isSelected()) {
        lineFormatComboBox.addItem("301", "HTML document. Chapters at H1, H2");
        lineFormatComboBox.addItem("-4", "MySword (The Word): SQLite database (.bok.mybible)");
        sortOrderComboBox.setVisible(false);
        sortOrderLabel.setVisible(false);
        verseRecognitionCheckBox.setVisible(true);
        verseRecognitionLabel.setVisible(true);
        htmlTextCheckBox.setVisible(false);
        htmlTextLabel.setVisible(false);
    }

    // Selecting the first key of the new list also fires an action event, so the description area
    // follows the type change without a separate call.
    lineFormatComboBox.setSelectedIndex(0);
}

/**
 * Shows a sample line and source hints for the selected key. A key with no branch leaves the
 * previous text in place, and key 301 empties the area.
 */
public void fillLineFormatTextArea() {
    String formatStr = (String)lineFormatComboBox.getSelectedItem();

    // The sample is tab-separated: book number, chapter, verse, then the text. This matches the
    // four-field test that auto-selects this key in actionPerformed.
    if ("1".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "43     1     1    In the beginning was the Word..." + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " www.unboundbible.org");
    }
    else if ("2".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "26046     43     1     1     In the beginning was the Word..." + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " www.bibledatabase.org");
    }
    else if ("3".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "43N     1     1     x     x     x     x     In the beginning was the Word..." + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " www.unboundbible.org");
    }
    else if ("4".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "x     x     x     43N     1     1     x     In the beginning was the Word..." + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " www.unboundbible.org");
    }
    else if ("5".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "Joh 1:1 In the beginning was the Word...");
    }
    else if ("6".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "Joh 1\n" + "1 In the beginning was the Word...\n" + "2 ...");
    }
    else if ("7".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "$$$John 1:1" + "\n" + "<w src=\"1\" lemma=\"x-Strongs:G1722\" morph=\"x-Robinson:PREP\">In</w> <w src=\"2\" lemma=\"x-Strongs:G746\" morph=\"x-Robinson:N-DSF\">the beginning</w>" + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.crosswire.org/sword/modules/ModDisp.jsp?modType=Bibles" + "\n" + MyUtil.fordit("Please prepare texts with the mod2imp.exe command, e.g.:") + " mod2imp.exe KJV >KJV.imp" + "\n" + MyUtil.fordit("You can download necessary programs from the following site:") + " http://www.crosswire.org/ftpmirror/pub/sword/utils/win32/");
    }
    else if ("-1".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.mysword.info/download-mysword/bibles" + "\n" + "Converting from 'The Word' to MySword: http://www.mysword.info/download-mysword/migration-tools");
    }
    else if ("103".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "$$T0000001" + "\n" + "\\AARON\\" + "\n" + "-Lineage of" + "\n" + "#Ex 6:16-20; Jos 21:4,10; 1Ch 6:2,3; 23:13|" + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.crosswire.org/sword/modules/ModDisp.jsp?modType=Bibles" + "\n" + MyUtil.fordit("Please prepare texts with the mod2imp.exe command, e.g.:") + " mod2imp.exe KJV >KJV.imp" + "\n" + MyUtil.fordit("You can download necessary programs from the following site:") + " http://www.crosswire.org/ftpmirror/pub/sword/utils/win32/");
    }
    else if ("106".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "AARON" + "\n" + "ar'-un, sometimes pronounced ar'on" + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.crosswire.org/sword/modules/ModDisp.jsp?modType=Bibles" + "\n" + MyUtil.fordit("Please prepare texts with the mod2imp.exe command, e.g.:") + " mod2imp.exe KJV >KJV.imp" + "\n" + MyUtil.fordit("You can download necessary programs from the following site:") + " http://www.crosswire.org/ftpmirror/pub/sword/utils/win32/");
    }
    else if ("111".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "love" + "\t" + "szeretet");
    }
    else if ("-2".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.mysword.info/download-mysword/bibles" + "\n" + "Converting from 'The Word' to MySword: http://www.mysword.info/download-mysword/migration-tools");
    }
    else if ("110".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("Sample:") + "\n" + "$$$Genesis 1:1" + "\n" + "<table width=\"100%\" border=\"0\"> <tr> <td><font size=\"+1\"><i>The Creation..." + "\n\n" + MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.crosswire.org/sword/modules/ModDisp.jsp?modType=Bibles" + "\n" + MyUtil.fordit("Please prepare texts with the mod2imp.exe command, e.g.:") + " mod2imp.exe KJV >KJV.imp" + "\n" + MyUtil.fordit("You can download necessary programs from the following site:") + " http://www.crosswire.org/ftpmirror/pub/sword/utils/win32/");
    }
    else if ("-3".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.mysword.info/download-mysword/bibles" + "\n" + "Converting from 'The Word' to MySword: http://www.mysword.info/download-mysword/migration-tools");
    }
    else if ("301".equals(formatStr)) {
        lineFormatTextArea.setText("");
    }
    else if ("-4".equals(formatStr)) {
        lineFormatTextArea.setText(MyUtil.fordit("You can find such formatted text files at the following site:") + " http://www.mysword.info/download-mysword/bibles" + "\n" + "Converting from 'The Word' to MySword: http://www.mysword.info/download-mysword/migration-tools");
    }

    // Putting the caret at offset 0 keeps the area scrolled to the start of the newly set text.
    lineFormatTextArea.select(0, 0);
}

/**
 * Only switches the visible card. The empty branches for "001" and "002" do nothing.
 * CardLayout.show ignores a name that has no card.
 */
public void selectPanel(String type) {
    if (type.equals("001")) {
    }
    else if (type.equals("002")) {
    }
    cardLayout.show(cardPanel, type);
}

/**
 * Passing false locks every input and the final card's navigation and enables only the stop
 * button; passing true does the opposite. ImportDb.run calls it with true and then disables the
 * navigation again by hand.
 */
public void setButtonsEnabled(boolean b) {
    nextButton099.setEnabled(b);
    stopButton.setEnabled(!b);
    previousButton099.setEnabled(b);
    cancelButton099.setEnabled(b);

    moduleTypeComboBox.setEnabled(b);
    fileNameTextField.setEnabled(b);
    charsetComboBox.setEnabled(b);
    languageComboBox.setEnabled(b);
    sourceContentTextArea.setEnabled(b);
    lineFormatComboBox.setEnabled(b);
    lineFormatTextArea.setEnabled(b);
    licenseTextTextPane.setEnabled(b);

    fileChooserButton.setEnabled(b);
    strongStartTextField.setEnabled(b);
    strongEndTextField.setEnabled(b);
    morphStartTextField.setEnabled(b);
    morphEndTextField.setEnabled(b);
    footnoteStartTextField.setEnabled(b);
    footnoteEndTextField.setEnabled(b);

    versionTextField.setEnabled(b);
    minProgramVersionTextField.setEnabled(b);

    messageTextField.setEnabled(b);
    messageAlwaysVisibleCheckBox.setEnabled(b);
    suppressSameVerseCheckBox.setEnabled(b);
    copyMaxCountTextField.setEnabled(b);
    copyFromLengthTextField.setEnabled(b);
    swModuleTypeTextField.setEnabled(b);
    swModuleDaysTextField.setEnabled(b);
    minBookTextField.setEnabled(b);
    maxBookTextField.setEnabled(b);
    omitNumericalBlocksStartTextField.setEnabled(b);
    omitNumericalBlocksEndTextField.setEnabled(b);
    omitBlocksStartTextField.setEnabled(b);
    omitBlocksEndTextField.setEnabled(b);
}

/**
   Az a szal, mely a Biblebase letrehozasat vegzi
*/

public class ImportDb extends Thread {

/**
 * Set true when run starts and false once the import has ended, before the buttons are restored.
 */
boolean running = false;

/**
 * Runs the import away from the event thread: it resets the stop flag, calls importDb2, restores
 * the controls, and reports the outcome in one dialog.
 */
public void run() {
    running = true;
    // Minimum priority keeps the long conversion from starving the interface thread.
    setPriority(MIN_PRIORITY);
    MyUtil.setWaitCursor(MyUtil.curContext);

    // Cleared before each run so that a stop from an earlier import cannot abort this one at once.
    // stopImportDb sets it.
    myMakeDb.stopImport = false;

    boolean saveOk = false;

    // Any Throwable from createDb is shown as an error, and saveOk stays false, so a failed import
    // still reaches the code that restores the buttons.
    try {
        if (importDb2()) {
            saveOk = true;
        }
    }
    catch (Throwable e) {
        MyUtil.msgError(e, MyImportDatabaseDialog.this);
    }

    running = false;
    MyUtil.setDefaultCursor(MyUtil.curContext);

    // After an import, only Cancel stays usable. Import, Previous and Stop are disabled, so a
    // second import requires reopening the dialog.
    setButtonsEnabled(true);
    nextButton099.setEnabled(false);
    stopButton.setEnabled(false);
    previousButton099.setEnabled(false);
    cancelButton099.setEnabled(true);

    MyUtil.gc();

    // The stop flag is checked first, so an aborted run reports the abort even if importDb2
    // returned true.
    if (myMakeDb.stopImport) {
        MyUtil.msgError(MyUtil.fordit("Information"), MyUtil.fordit("Process was aborted by user."), MyImportDatabaseDialog.this);
    }
    else if (saveOk) {
        // The success message names the ".bbl" extension. For other types it is rewritten to
        // ".dic", ".cmt" or ".ebook" by plain text replacement.
        String str = MyUtil.fordit("You can start using of this database copying the \".bbl\" file into the \"databases\" directory");
        if (!bibleRButton.isSelected()) {
            if (dictRButton.isSelected()) {
                str = MyUtil.replaceAll(str, ".bbl", ".dic");
            }
            else if (cmtRButton.isSelected()) {
                str = MyUtil.replaceAll(str, ".bbl", ".cmt");
            }
            else if (ebookRButton.isSelected()) {
                str = MyUtil.replaceAll(str, ".bbl", ".ebook");
            }
        }
        MyUtil.msgInfo(MyUtil.fordit("Information"), MyUtil.fordit("Import finished successfully") + "\n" + str, MyImportDatabaseDialog.this);
    }
    else {
        MyUtil.msgInfo(MyUtil.fordit("Information"), MyUtil.fordit("An error occurred while importing data."), MyImportDatabaseDialog.this);
    }
}

}

public void stopImportDb() {
    myMakeDb.stopImport = true;
}

/**
   Biblebase letrehozasa
*/

public void importDb() {
    // Locks the controls before starting the thread, then returns at once. The result arrives
    // through the message boxes in ImportDb.run.
    setButtonsEnabled(false);
    ImportDb importDb = new ImportDb();
    importDb.start();
}

/**
   Biblebase letrehozasa
*/

public boolean importDb2() {

    // Each delimiter is the start field followed by the end field. With "#" and "#" the morph
    // delimiter is "##", and two empty fields give "".
    myMakeDb.strongDelimStr = strongStartTextField.getText() + strongEndTextField.getText();
    myMakeDb.morphDelimStr = morphStartTextField.getText() + morphEndTextField.getText();
    myMakeDb.footNoteDelimStr = footnoteStartTextField.getText() + footnoteEndTextField.getText();
    myMakeDb.omitNumericalBlockStr = omitNumericalBlocksStartTextField.getText() + omitNumericalBlocksEndTextField.getText();
    myMakeDb.omitBlockStr = omitBlocksStartTextField.getText() + omitBlocksEndTextField.getText();

    // The result defaults to true, and each branch replaces it with createDb's result for its type
    // constant. All four calls pass false as the last argument.
    boolean ret = true;
    if (bibleRButton.isSelected()) {
        ret = myMakeDb.createDb(MyMakeDb.CREATE_BIBLE, fileName, lineFormat, charsetNameStr, tagHashMap, false);
    }
    else if (dictRButton.isSelected()) {
        ret = myMakeDb.createDb(MyMakeDb.CREATE_DICT, fileName, lineFormat, charsetNameStr, tagHashMap, false);
    }
    else if (cmtRButton.isSelected()) {
        ret = myMakeDb.createDb(MyMakeDb.CREATE_CMT, fileName, lineFormat, charsetNameStr, tagHashMap, false);
    }
    else if (ebookRButton.isSelected()) {
        // E-books always get chapter splitting at H1 and H2 and are always marked as HTML,
        // whatever the HTML checkbox shows.
        tagHashMap.put("CHAPTER_H1", "yes");
        tagHashMap.put("CHAPTER_H2", "yes");
        tagHashMap.put("IS_HTML_TEXT", "Y");
        ret = myMakeDb.createDb(MyMakeDb.CREATE_EBOOK, fileName, lineFormat, charsetNameStr, tagHashMap, false);
    }

    // The returned value decides between the success message and the error message in
    // ImportDb.run.
    return ret;
}

/**
   Uzenet iras az ablak megfelelo szovegterulet (messageTextArea) jere
*/

public void myMessage(String str) {
    // Each message is inserted at the end of the document, preceded by a line break, so the area
    // holds one message per line below the header.
    try {
        messageTextArea.getDocument().insertString(messageTextArea.getDocument().getLength(), "\n" + str, null);
        // With an end before the start, select places the caret at the document end, which scrolls
        // the area to the newest message.
        messageTextArea.select(messageTextArea.getDocument().getLength(), 0);
    }
    catch (Throwable e) {
        MyUtil.msgError(e);
    }
}

/**
   Az ablak bezarasa
*/

public void closeMyImportDatabaseDialog() {
    // Hiding a modal dialog returns control to whoever showed it. None of the dialog's fields are
    // reset.
    setVisible(false);
}

/**
 * Watches the path field and runs check after each insertion or removal.
 */
public class ImportFileTextFieldDocumentListener implements DocumentListener {

    /**
     * Attribute changes do not alter the path text, so they are ignored.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
        //INSERT
        check();
    }

    public void removeUpdate(DocumentEvent e) {
        //REMOVE
        check();
     }

    /**
     * Derives defaults from the typed path. For .mybible files it picks the type; for text files
     * it offers the detected encoding. An empty path, a failed detection or an exception ends it
     * silently, with the exception only printed.
     */
    public void check() {
        try {
            String fileName = fileNameTextField.getText();
            if (fileName != null) {
                fileName = fileName.trim();
                // A path pasted with surrounding double quotes is unwrapped, so "C:\a.txt" written
                // with quotes is tested as C:\a.txt without them.
                if (fileName.startsWith("\"") && fileName.endsWith("\"")) {
                    fileName = fileName.substring(1, fileName.length() - 1);
                }
            }
            if (MyUtil.isEmpty(fileName)) {
                return;
            }
            // The inner extension picks the type, for example x.dct.mybible selects Dictionary.
            // setSelected on a radio fires no action event, so the format list is refilled here
            // explicitly. A .mybible name without a known inner extension keeps the current type.
            if (fileName.endsWith(".mybible")) {
                if (fileName.endsWith(".bbl.mybible")) {
                    bibleRButton.setSelected(true);
                }
                else if (fileName.endsWith(".dct.mybible")) {
                    dictRButton.setSelected(true);
                }
                else if (fileName.endsWith(".cmt.mybible")) {
                    cmtRButton.setSelected(true);
                }
                else if (fileName.endsWith(".bok.mybible")) {
                    ebookRButton.setSelected(true);
                }
                fillLineFormatComboBox();
                return;
            }
            // No question is asked when the detected encoding equals the current selection, which
            // keeps the prompt from repeating on every keystroke once it has been accepted.
            String oldCharSet = (String)charsetComboBox.getSelectedItem();
            String charSet = MyUtil.getFileDetectedCharset(fileName);
            if (charSet == null) {
                return;
            }
            if (charSet.equals(oldCharSet)) {
                return;
            }
            String str = MyUtil.fordit("The character encoding of this file seems ##.");
            str = MyUtil.replaceAll(str, "##", charSet);
            // The dialog is answered with 0 for yes, which selects the detected name in the
            // encoding box; any other answer keeps the current choice.
            int i = MyUtil.msgYesNo("", fileName + "\n\n" + str + "\n\n" + MyUtil.fordit("Do you want to change the character set?"));
            if (i == 0) {
                charsetComboBox.setSelectedItem(charSet);
            }
            else {
                return;
            }
        }
        catch (Throwable ex) {
            MyUtil.printStackTrace(ex);
            return;
        }
    }
}

/**
 * Loads the SQLite JDBC driver from the jar named by MyDbSQL.sqliteJdbcFilename, resolved to an
 * absolute path, and opens a connection on the chosen file with empty credentials. If either step
 * fails it returns quietly, leaving sqliteMyCon set but unconnected.
 */
public void sqliteStmtInit(String textFileName) throws Throwable {
    sqliteMyCon = new MyCon();
    File file = new File(MyDbSQL.sqliteJdbcFilename);
    String libpath = file.getAbsolutePath();

    // The driver must be registered before getConnection can open a "jdbc:sqlite:" URL.
    if (!sqliteMyCon.getRegistration("org.sqlite.JDBC", libpath)) {
        return;
    }
    if (!sqliteMyCon.getConnection("jdbc:sqlite:" + textFileName, "", "")) {
        return;
    }
}

/**
   Esemenykezelo fuggveny az ablak gombjaihoz es mezoihez
*/
public void actionPerformed(ActionEvent evt) {
    try {
        // The widget values are copied into fields before dispatch, so every branch below, and the
        // import thread, sees what was on screen at the moment of the click.
        String actionCommand = evt.getActionCommand();

        moduleType = (String)moduleTypeComboBox.getEditor().getItem();
        moduleName = moduleNameTextField.getText();
        fileName = fileNameTextField.getText();
        if (fileName != null) {
            fileName = fileName.trim();
            // Same quote unwrapping as in check, so the stored fileName matches what check
            // examined.
            if (fileName.startsWith("\"") && fileName.endsWith("\"")) {
                fileName = fileName.substring(1, fileName.length() - 1);
            }
        }
        languageStr = (String)languageComboBox.getEditor().getItem();
        charsetNameStr = (String)charsetComboBox.getSelectedItem();

        // Cancel on any card closes the dialog at once, and return skips all later checks.
        if (actionCommand.equals("CANCEL001") || actionCommand.equals("CANCEL002") || actionCommand.equals("CANCEL003") || actionCommand.equals("CANCEL004") || actionCommand.equals("CANCEL005") || actionCommand.equals("CANCEL006") || actionCommand.equals("CANCEL099")) {
            //Ablak bezarasa
            closeMyImportDatabaseDialog();
            return;
        }

        if (actionCommand.equals("NEXT001")) {
            //002:
            if (fileName == null || "".equals(fileName)) {
                fileNameTextField.requestFocus();
                MyUtil.msgError("", MyUtil.fordit("Please fill in the file path."));
                return;
            }

            // On macOS a path copied from a shell can contain backslash-escaped spaces. For
            // example, "My\ Bible.txt" becomes "My Bible.txt" and is written back to the field,
            // which also runs check again.
            if (MyUtil.isMacOSPlatform()) {
                String fileName2 = MyUtil.replaceAll(fileName, "\\ ", " ");
                if (!fileName2.equals(fileName)) {
                    fileNameTextField.setText(fileName2);
                    fileName = fileName2;
                }
            }

            // The completed path is what the existence test, the preview and the import all use.
            fileName = MyUtil.completeFileNameWithDirectoryName(fileName);

            File file = new File(fileName);
            if (!file.exists()) {
                fileNameTextField.requestFocus();
                MyUtil.msgError("", MyUtil.fordit("This path doesn't exist.") + " " + fileName);
                return;
            }

            String temp = "";
            fileStartContentV = new MyVector();
            // Text sources are previewed by reading up to 50 lines in the chosen encoding. A null
            // or empty result is reported with the same message as a missing path.
            if (!fileName.endsWith(".mybible")) {

                //Megjelenitjuk a fajl elso par sorat
                fileStartContentV = MyUtil.getFileInMyVector(fileName, charsetNameStr, 50);
                if (fileStartContentV == null || fileStartContentV.size() == 0) {
                    fileNameTextField.requestFocus();
                    MyUtil.msgError("", MyUtil.fordit("This path doesn't exist.") + " " + fileName);
                    return;
                }
                // The lines are joined with newlines into temp. It feeds the preview area and the
                // "$$" and "$$$" tests for format guessing.
                int i = 0;
                while (i < fileStartContentV.size()) {
                    temp += fileStartContentV.get(i) + "\n";
                    i++;
                }
            }
            else {
                //SQLITE
                sqliteStmtInit(fileName);
                // Only the first row of the Details table is used. A missing column leaves the
                // matching field unchanged, with title preferred over description and Comments
                // over Description for the license.
                String sql = "SELECT * FROM Details";
                MyDataStore ds = sqliteMyCon.getFirstResultSet(sql);
                if (ds.getRowCount() > 0) {
                    if (ds.isColumnExist("Abbreviation")) {
                        String str = ds.getStringValueAt(0, "Abbreviation");
                        if (!MyUtil.isEmpty(str)) {
                            moduleTypeComboBox.getEditor().setItem(str);
                        }
                    }
                    if (ds.isColumnExist("title")) {
                        String str = ds.getStringValueAt(0, "title");
                        if (!MyUtil.isEmpty(str)) {
                            moduleNameTextField.setText(str);
                        }
                    }
                    else if (ds.isColumnExist("description")) {
                        String str = ds.getStringValueAt(0, "description");
                        if (!MyUtil.isEmpty(str)) {
                            moduleNameTextField.setText(str);
                        }
                    }
                    // The language is cleared because the table provides none here, so NEXT002
                    // makes the user enter one.
                    languageComboBox.getEditor().setItem("");
                    if (ds.isColumnExist("Version")) {
                        String str = ds.getStringValueAt(0, "Version");
                        if (!MyUtil.isEmpty(str)) {
                            versionTextField.setText(str);
                        }
                    }
                    if (ds.isColumnExist("Comments")) {
                        String str = ds.getStringValueAt(0, "Comments");
                        if (!MyUtil.isEmpty(str)) {
                            // Only when the program language is "hu", doubled accented vowels are
                            // collapsed, so "áá" becomes "á", and HTML special characters are
                            // converted, before the text is shown as the license.
                            if (MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase("hu")) {
                                str = MyUtil.replaceAll(str, "áá", "á");
                                str = MyUtil.replaceAll(str, "éé", "é");
                                str = MyUtil.replaceAll(str, "íí", "í");
                                str = MyUtil.replaceAll(str, "óó", "ó");
                                str = MyUtil.replaceAll(str, "öö", "ö");
                                str = MyUtil.replaceAll(str, "őő", "ő");
                                str = MyUtil.replaceAll(str, "úú", "ú");
                                str = MyUtil.replaceAll(str, "üü", "ü");
                                str = MyUtil.replaceAll(str, "űű", "ű");
                                str = MyUtil.convertHTMLSpecChars(str);
                            }
                            licenseTextTextPane.setText(str);
                        }
                    }
                    else if (ds.isColumnExist("Description")) {
                        String str = ds.getStringValueAt(0, "Description");
                        if (!MyUtil.isEmpty(str)) {
                            licenseTextTextPane.setText(str);
                        }
                    }
                    // SQLite sources start with no separators at all. Only a true Strong column
                    // restores the "<" ">" and "#" "#" pairs.
                    strongStartTextField.setText("");
                    strongEndTextField.setText("");
                    morphStartTextField.setText("");
                    morphEndTextField.setText("");
                    footnoteStartTextField.setText("");
                    footnoteEndTextField.setText("");
                    omitNumericalBlocksStartTextField.setText("");
                    omitNumericalBlocksEndTextField.setText("");
                    omitBlocksStartTextField.setText("");
                    omitBlocksEndTextField.setText("");
                    if (ds.isColumnExist("Strong")) {
                        Boolean b = ds.getBooleanValueAt(0, "Strong");
                        if (b != null && b.booleanValue()) {
                            strongStartTextField.setText("<");
                            strongEndTextField.setText(">");
                            morphStartTextField.setText("#");
                            morphEndTextField.setText("#");
                        }
                    }
                }
            }
            // For .mybible files temp stays "", so the preview is emptied. The caret goes to the
            // start so the first lines show.
            sourceContentTextArea.setText(temp);
            sourceContentTextArea.select(0, 0);

            // sel receives the guessed format key. If nothing matches, the list keeps the first
            // key that fillLineFormatComboBox selected.
            String sel = null;
            if (bibleRButton.isSelected()) {
                if (!fileName.endsWith(".mybible")) {
                    String temp1 = "";
                    String temp2 = "";
                    int i = 0;
                    // Blank lines and lines containing "book_index" are skipped. temp1 becomes the
                    // first other line and temp2 the line after it, or stays "" when temp1 is the
                    // last line. If every line is skipped, temp1 ends as the last line read.
                    while (i < fileStartContentV.size()) {
                        temp1 = (String)fileStartContentV.get(i);
                        if (MyUtil.isEmpty(temp1)) {
                        }
                        else if (temp1.indexOf("book_index") != -1) {
                        }
                        else {
                            if (i + 1 <= fileStartContentV.size() - 1) {
                                temp2 = (String)fileStartContentV.get(i + 1);
                            }
                            break;
                        }
                        i++;
                    }

                    //BOM karakterek eltavolitasa
                    temp1 = MyUtil.replaceAll(temp1, "\ufeff", "");
                    temp1 = MyUtil.replaceAll(temp1, "\ufffe", "");
                    temp2 = MyUtil.replaceAll(temp2, "\ufeff", "");
                    temp2 = MyUtil.replaceAll(temp2, "\ufffe", "");

                    // A "$$$" anywhere in the preview chooses format 7 before any tab or space
                    // test. No branch here chooses format 4; it has to be picked by hand.
                    if (temp.indexOf("$$$") != -1) {
                        sel = "7";
                    }
                    else {
                        // Four tab fields whose first field, once letters O and N are removed, and
                        // whose next two fields convert to nonzero give format 1. For example,
                        // "43\t1\t1\ttext" passes with 43, 1 and 1.
                        MyVector temp1V = MyUtil.tokenize(temp1, "\t");
                        if (sel == null && temp1V.size() == 4) {
                            String temp3 = (String)temp1V.get(0);
                            temp3 = MyUtil.replaceAll(temp3, "O", "");
                            temp3 = MyUtil.replaceAll(temp3, "N", "");
                            if (MyUtil.stringToInt(temp3) != 0 && MyUtil.stringToInt((String)temp1V.get(1)) != 0 && MyUtil.stringToInt((String)temp1V.get(2)) != 0) {
                                sel = "1";
                            }
                        }
                        // Five tab fields with the first four nonzero numbers give format 2, for
                        // example "26046\t43\t1\t1\ttext".
                        if (sel == null && temp1V.size() == 5 && MyUtil.stringToInt((String)temp1V.get(0)) != 0 && MyUtil.stringToInt((String)temp1V.get(1)) != 0 && MyUtil.stringToInt((String)temp1V.get(2)) != 0 && MyUtil.stringToInt((String)temp1V.get(3)) != 0) {
                            sel = "2";
                        }
                        // Eight tab fields whose first contains O or N and whose next two are
                        // nonzero numbers give format 3, for example
                        // "43N\t1\t1\tx\tx\tx\tx\ttext".
                        if (sel == null && temp1V.size() == 8) {
                            String temp3 = (String)temp1V.get(0);
                            if ((temp3.indexOf("O") != -1 || temp3.indexOf("N") != -1) && MyUtil.stringToInt((String)temp1V.get(1)) != 0 && MyUtil.stringToInt((String)temp1V.get(2)) != 0) {
                                sel = "3";
                            }
                        }
                        // More than two space-separated words, a first word found by
                        // searchInBookHashMap, and a second word that contains a colon and is
                        // nonzero once the colon is removed give format 5. For example, "Joh 1:1
                        // text" yields "11".
                        if (sel == null) {
                            MyVector temp1xV = MyUtil.tokenize(temp1, " ");
                            if (temp1xV.size() > 2) {
                                String temp3 = (String)temp1xV.get(0);
                                int book = MyBookUtil.searchInBookHashMap(temp3);
                                if (book > 0) {
                                    temp3 = (String)temp1xV.get(1); //pl. 1:1
                                    if (temp3.indexOf(":") != -1) {
                                        temp3 = MyUtil.replaceAll(temp3, ":", "");
                                        if (MyUtil.stringToInt(temp3) != 0) {
                                            sel = "5";
                                        }
                                    }
                                }
                            }
                        }
                        // Exactly two words, a known book and a nonzero chapter, followed by a
                        // line whose first word is a nonzero number, give format 6. For example,
                        // "Joh 1" followed by "1 In the beginning".
                        if (sel == null) {
                            MyVector temp1xV = MyUtil.tokenize(temp1, " ");
                            if (temp1xV.size() == 2) {
                                String temp3 = (String)temp1xV.get(0);

                                int book = MyBookUtil.searchInBookHashMap(temp3);
                                if (book > 0) {
                                    temp3 = (String)temp1xV.get(1); //pl. 1
                                    if (MyUtil.stringToInt(temp3) != 0) {
                                        MyVector temp2xV = MyUtil.tokenize(temp2, " ");
                                        if (temp2xV.size() > 1) {
                                            //Az ezutani sorbol csak a kezdo szam
                                            temp3 = (String)temp2xV.get(0);
                                            if (MyUtil.stringToInt(temp3) != 0) {
                                                sel = "6";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    sel = "-1"; //SQLITE
                }
            }
            else if (dictRButton.isSelected()) {
                // A .mybible file gives -2. Otherwise "$$", which also matches "$$$", gives 103.
                // The fallback is 106, unless the first line has exactly two tab fields, as in
                // "love\tszeretet", which gives 111.
                if (fileName.endsWith(".mybible")) {
                    sel = "-2"; //SQLITE
                }
                else if (temp.indexOf("$$") != -1) {
                    sel = "103";
                }
                else {
                    sel = "106";

                    if (fileStartContentV.size() > 0) {
                        String temp1 = (String)fileStartContentV.get(0);
                        MyVector tags = MyUtil.tokenize(temp1, "\t");
                        if (tags.size() == 2) {
                            sel = "111";
                        }
                    }
                }
            }
            else if (cmtRButton.isSelected()) {
                // Commentaries and e-books have one text key each, so only the .mybible suffix
                // decides between the SQLite key and the text key.
                if (fileName.endsWith(".mybible")) {
                    sel = "-3"; //SQLITE
                }
                else {
                    //Commentary
                    sel = "110";
                }
            }
            else if (ebookRButton.isSelected()) {
                if (fileName.endsWith(".mybible")) {
                    sel = "-4"; //SQLITE
                }
                else {
                    sel = "301";
                }
            }

            // Setting the item fires the box's action event, so the description is refreshed for
            // the guessed format.
            if (sel != null) {
                lineFormatComboBox.setSelectedItem(sel);
            }

            selectPanel("002");
        }

        if (actionCommand.equals("PREVIOUS002")) {
            //001:
            selectPanel("001");
        }

        // The abbreviation, module name and language must all be non-empty before the format card.
        // Each failure focuses the offending field and stays on the card.
        if (actionCommand.equals("NEXT002")) {

            //003:
            if (moduleType == null || "".equals(moduleType)) {
                moduleTypeComboBox.requestFocus();
                MyUtil.msgError(MyUtil.fordit("You must fill in this field."));
                return;
            }
            if (moduleName == null || "".equals(moduleName)) {
                moduleNameTextField.requestFocus();
                MyUtil.msgError(MyUtil.fordit("You must fill in this field."));
                return;
            }
            if (languageStr == null || "".equals(languageStr)) {
                languageComboBox.requestFocus();
                MyUtil.msgError(MyUtil.fordit("You must fill in this field."));
                return;
            }

            selectPanel("003");
        }
        if (actionCommand.equals("PREVIOUS003")) {
            selectPanel("002");
        }
        if (actionCommand.equals("NEXT003")) {
            selectPanel("004");
        }
        if (actionCommand.equals("PREVIOUS004")) {
            selectPanel("003");
        }
        // The fifth card holds Bible-only options, so every other type jumps from the fourth card
        // to the license card. PREVIOUS006 takes the same route back.
        if (actionCommand.equals("NEXT004")) {
            if (bibleRButton.isSelected()) {
                selectPanel("005");
            }
            else {
                selectPanel("006");
            }
        }
        if (actionCommand.equals("PREVIOUS005")) {
            selectPanel("004");
        }
        if (actionCommand.equals("NEXT005")) {
            selectPanel("006");
        }
        if (actionCommand.equals("PREVIOUS006")) {
            if (bibleRButton.isSelected()) {
                selectPanel("005");
            }
            else {
                selectPanel("004");
            }
        }
        if (actionCommand.equals("NEXT006")) {
            selectPanel("099");
        }

        if (actionCommand.equals("PREVIOUS099")) {
            selectPanel("006");
        }
        if (actionCommand.equals("NEXT099")) {
            // Completing the path again covers a path that changed after NEXT001.
            fileName = MyUtil.completeFileNameWithDirectoryName(fileName);

            // The key string becomes the integer passed to createDb, for example "-1" gives -1 and
            // "103" gives 103.
            lineFormat = MyUtil.stringToInt((String)lineFormatComboBox.getSelectedItem());

            // A fresh builder for each import, with this dialog registered as its callback
            // interface, so no state remains from a previous attempt.
            myMakeDb = new MyMakeDb();
            myMakeDb.myMakeDbInterface = this;

            tagHashMap = new HashMap();
            // Only Bibles store the abbreviation under BIBLE_TYPE. The other three types all use
            // DICT_TYPE.
            if (bibleRButton.isSelected()) {
                tagHashMap.put("BIBLE_TYPE", moduleType);
            }
            else if (dictRButton.isSelected()) {
                tagHashMap.put("DICT_TYPE", moduleType);
            }
            else if (cmtRButton.isSelected()) {
                tagHashMap.put("DICT_TYPE", moduleType);
            }
            else if (ebookRButton.isSelected()) {
                tagHashMap.put("DICT_TYPE", moduleType);
            }

            // The isVisible test drops the option for Bibles, where fillLineFormatComboBox hides
            // the box, even if it was checked earlier under another type.
            if (verseRecognitionCheckBox.isVisible() && verseRecognitionCheckBox.isSelected()) {
                tagHashMap.put("BIBLE_REF_CHAPTER_SEPARATOR", ":");
            }

            // Dictionaries always get an explicit Boolean. The sort setting is absent for the
            // other types.
            if (dictRButton.isSelected()) {
                String sort = (String)sortOrderComboBox.getSelectedItem();
                if ("NOSORT".equals(sort)) {
                    tagHashMap.put("DICT_CODE_IS_SORTED", new Boolean(false));
                }
                else {
                    tagHashMap.put("DICT_CODE_IS_SORTED", new Boolean(true));
                }
            }

            // IS_HTML_TEXT is added whenever the box is checked. Because it starts checked and is
            // only hidden for Bibles and commentaries, the tag is also set for those types unless
            // it was cleared while visible.
            if (htmlTextCheckBox.isSelected()) {
                tagHashMap.put("IS_HTML_TEXT", "Y");
            }

            // The three non-Bible types set DISPLAY_CODE to false and differ only in
            // DICT_CATEGORY_TYPE: WORD, CMT or EBOOK.
            if (dictRButton.isSelected()) {
                tagHashMap.put("DISPLAY_CODE", new Boolean(false));
                tagHashMap.put("DICT_CATEGORY_TYPE", "WORD");
            }
            else if (cmtRButton.isSelected()) {
                tagHashMap.put("DISPLAY_CODE", new Boolean(false));
                tagHashMap.put("DICT_CATEGORY_TYPE", "CMT");
            }
            else if (ebookRButton.isSelected()) {
                tagHashMap.put("DISPLAY_CODE", new Boolean(false));
                tagHashMap.put("DICT_CATEGORY_TYPE", "EBOOK");
            }

            // Optional settings are stored only when their field is non-empty, so an empty field
            // leaves the key out of the map instead of storing "".
            if (!"".equals(versionTextField.getText())) {
                tagHashMap.put("VERSION", versionTextField.getText());
            }

            // MIN_PROGRAM_VERSION is always present: the typed value, or "2.8" when the field is
            // empty.
            String minProgramVersion = minProgramVersionTextField.getText();
            if ("".equals(minProgramVersion)) {
                minProgramVersion = "2.8";
            }

            tagHashMap.put("MIN_PROGRAM_VERSION", minProgramVersion);

            if (!"".equals(messageTextField.getText())) {
                tagHashMap.put("MESSAGE", messageTextField.getText());
                tagHashMap.put("MESSAGE_ALWAYS_VISIBLE", new Boolean(messageAlwaysVisibleCheckBox.isSelected()));
            }

            // Numeric fields are converted with stringToInt, and the result is stored as an
            // Integer.
            if (!"".equals(copyMaxCountTextField.getText())) {
                tagHashMap.put("COPY_MAX_COUNT", new Integer(MyUtil.stringToInt(copyMaxCountTextField.getText())));
            }
            if (!"".equals(copyFromLengthTextField.getText())) {
                tagHashMap.put("COPY_FROM_LENGTH", new Integer(MyUtil.stringToInt(copyFromLengthTextField.getText())));
            }

            // The module days value is stored only together with a non-empty module type, whatever
            // the days field holds.
            if (!"".equals(swModuleTypeTextField.getText())) {
                tagHashMap.put("SW_MODULE_TYPE", swModuleTypeTextField.getText());
                tagHashMap.put("SW_MODULE_DAYS", new Integer(MyUtil.stringToInt(swModuleDaysTextField.getText())));
            }

            // Unlike the tags, the book interval and the duplicate switch are set directly on the
            // builder's fields.
            if (!"".equals(minBookTextField.getText())) {
                myMakeDb.minBook = MyUtil.stringToInt(minBookTextField.getText());
            }
            if (!"".equals(maxBookTextField.getText())) {
                myMakeDb.maxBook = MyUtil.stringToInt(maxBookTextField.getText());
            }

            myMakeDb.suppressSameVerses = suppressSameVerseCheckBox.isSelected();

            // Language, module name and license text are stored for every type, including an empty
            // license.
            tagHashMap.put("LANGUAGE", languageStr);
            tagHashMap.put("MODULE_NAME", moduleName);
            tagHashMap.put("LICENSE_TEXT", licenseTextTextPane.getText());

            // Starts the background import and returns at once. The stop button becomes the only
            // control that can interrupt it.
            importDb();
        }

        if (evt.getSource() == cancelButton099) {
            setVisible(false);
        }
        // Sets the builder's stop flag. ImportDb.run checks the same flag after importDb2 returns
        // to choose the abort message.
        if (evt.getSource() == stopButton) {
            stopImportDb();
        }

        if (evt.getActionCommand().equals(PATH)) {
            // The chooser is created once, starting in the document folder.
            if (fileChooser == null) {
                fileChooser = new JFileChooser(MyUtil.getDocumentPath());
            }
            // The start folder is the typed path, or the document path when the field is empty,
            // or, failing that, the directory of the working directory's absolute path.
            // JFileChooser uses the parent when given a file.
            String oldPath = fileNameTextField.getText();
            if ("".equals(oldPath)) {
                oldPath = MyUtil.getDocumentPath();
                if (oldPath == null || "".equals(oldPath)) {
                    oldPath = ".";
                    oldPath = MyUtil.getDirectoryNameFromFileName(new File(oldPath).getAbsolutePath());
                }
            }
            // Set on every open so the chooser follows the current text instead of its last
            // location.
            fileChooser.setCurrentDirectory(new File(oldPath));

            if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            File fileChoosen = fileChooser.getSelectedFile();
            String fileName2 = fileChoosen.getAbsolutePath();

            // A chosen name without an extension gets ".txt" appended, so "bible" becomes
            // "bible.txt".
            if (MyUtil.getExtension(fileName2) == null) {
                //Make sure the file has an extension
                fileName2 += ".txt";
                fileChoosen = new File(fileName2);
            }

            String newPathName = fileChoosen.getPath();
            // Writing the path into the field fires the document listener, so check runs for a
            // chosen file just as for a typed one.
            fileNameTextField.setText(newPathName);
        }

        // These source checks run after the command checks. A format change refreshes the
        // description, and a type radio rebuilds the format list.
        if (evt.getSource() == lineFormatComboBox) {
            fillLineFormatTextArea();
        }
        if (evt.getSource() == bibleRButton) {
            fillLineFormatComboBox();
        }
        if (evt.getSource() == dictRButton) {
            fillLineFormatComboBox();
        }
        if (evt.getSource() == cmtRButton) {
            fillLineFormatComboBox();
        }
        if (evt.getSource() == ebookRButton) {
            fillLineFormatComboBox();
        }
    }
    catch (Throwable e) {
        // Any Throwable in the handler is shown in an error box instead of escaping to the event
        // thread. The wizard stays on the current card.
        MyUtil.msgError(e);
    }
}
}
