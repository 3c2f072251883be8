/*
 * Builds a window that compares the verse text of two Bible modules over a chosen book and chapter
 * range and lists each verse whose text differs side by side in an HTML table, with an optional
 * third module shown beside them for reference only. The Compare button disables the controls and
 * starts a CompDb worker thread, which runs a Clock thread for the status bar and calls compDb2 to
 * walk the first module's rows in order. For each verse compDb2 renders the matching verses into
 * tag vectors, strips formatting tags, optionally splits and cuts the text, hands it to
 * MyCompareText, applies the text filters through modifyCompTag, and appends a table row only when
 * the texts still differ. The worker and the clock share curBook, curChapter, curVerse and
 * diffCount for the status labels, and the Stop button ends the walk through the volatile
 * stopCompare flag.
 */
package com.zalmelin.compareframe;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatHtmlTag;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * The frame is its own listener for its buttons and combo boxes; actionPerformed tells the events
 * apart by their source.
 */
public class MyCompareFrame extends JFrame implements ActionListener
{
	private static final long serialVersionUID = 740110024672295225L;
  MyButton okButton;
  MyButton stopButton;
  MyButton cancelButton;
  /**
   * Set true only as the constructor's last step, so it stays false if building the window threw
   * before the end.
   */
  boolean successful = false;
  MyBiblePanel myBiblePanel;
  boolean isBible;
  
  MyComboBox comp1ComboBox;
  MyComboBox comp2ComboBox;
  /**
   * Module whose verses appear as a third column but never take part in the comparison; its first
   * entry has an empty key and the translated "None" label.
   */
  MyComboBox info1ComboBox;
  /**
   * Book lists are keyed by Integer book numbers 1 to 66 and the chapter lists hold Integer
   * chapter numbers; compDb2 and actionPerformed cast the selections to Integer.
   */
  MyComboBox book1ComboBox;
  MyComboBox chapter1ComboBox;
  MyComboBox book2ComboBox;
  MyComboBox chapter2ComboBox;
  
  MyBibleDictTextPane compareTextPane;
  
  /**
   * Filter inputs; their text is read once when a comparison starts, and the fields are disabled
   * while it runs.
   */
  MyTextField withoutCharsTextField;
  MyTextField withoutWordsTextField; 
  MyTextField withoutStartingWordsTextField;
  MyTextField splitAtCharsTextField;
  MyTextField untilTheseCharsTextField;

  MyCheckBox caseSensitiveCheckBox;
  MyCheckBox withoutDelimitersCheckBox;
  MyCheckBox withoutHebrewVowelsAndAccentsCheckBox;
  MyCheckBox withoutGreekAccentsCheckBox;
  MyCheckBox withoutAccentsCheckBox;
  MyCheckBox suppressCrossPairedCheckBox;

  /**
   * Converters set up once in the constructor; modifyCompTag runs compare text through the Greek
   * or Hebrew one before dropping combining marks.
   */
  public MyUnicodeConverter preGreekConverter  = new MyUnicodeConverter();
  public MyUnicodeConverter preHebrewConverter = new MyUnicodeConverter();

  public MyUnicodeConverter removeHebrewConverter = new MyUnicodeConverter();

  /**
   * Status bar labels, rewritten by clockKiir from the Clock thread every half second during a
   * comparison.
   */
  private JLabel statusBookLabel;
  private JLabel statusRowsLabel;
  private JLabel statusExecuteTimeLabel;

  /**
   * One constraints object is reused for every panel: MyUtil.gbcInit resets it per panel, and each
   * add sets its fields explicitly because values carry over from the previous add.
   */
  private GridBagConstraints gbc;

  /**
   * Written true by the Stop button on the event thread, reset to false at the start of each run
   * and polled by the compare loop on the worker thread; volatile makes the write visible across
   * those threads.
   */
  private volatile boolean stopCompare;
  /**
   * Position of the verse being compared, written by compDb2 and read by clockKiir; curBook keeps
   * its initial 0 until the first verse, which leaves the book label blank.
   */
  private int curBook;
  private int curChapter;
  private int curVerse;
  /**
   * Number of table rows produced, padding rows for extra verses included; reset by the Compare
   * button and by compDb2, and the walk stops once it reaches 500.
   */
  private int diffCount = 0;
  /**
   * Snapshots of the filter fields taken by compDb2 at the start of each comparison, lower-cased
   * when the comparison ignores case; modifyCompTag reads them, so it may only run after compDb2
   * has set them.
   */
  String withoutChars;
  String withoutWords;
  String withoutStartingWords;
  String splitAtChars;
  String untilTheseChars;
  
  /**
   * Semicolon-separated tokens of withoutWords and withoutStartingWords, built by compDb2
   * alongside the strings.
   */
  MyVector withoutWordsV;
  MyVector withoutStartingWordsV;
  
  /**
   * Checkbox states copied at the start of a comparison; later clicks cannot affect a run, and the
   * boxes are disabled until it ends.
   */
  boolean caseSensitive;
  boolean withoutDelimiters;
  boolean withoutHebrewVowelsAndAccents;
  boolean withoutGreekAccents;
  boolean withoutAccents;
  boolean suppressCrossPaired;
  
  /**
   * Builds every control and panel, fills the module and book lists, preselects the first module's
   * full range, then packs and sizes the window; the frame stays hidden until showMyCompareFrame
   * is called, and myBiblePanel must already be laid out since its width sizes the result pane.
   */
  public MyCompareFrame(MyBiblePanel myBiblePanel,boolean isBibleMode)
  { super(MyUtil.fordit("Compare"));
    Container contentPane = getContentPane();

    // Each converter is initialised once here; modifyCompTag depends on this setup for the Hebrew
    // and Greek options.
    preGreekConverter.doubleCharGreekToSimpleCharGreek_init();
    preHebrewConverter.doubleCharHebrewToSimpleCharHebrew_init(true);

    removeHebrewConverter.removeHebrewSearch_init();
    
    this.isBible     = isBibleMode;
    this.myBiblePanel = myBiblePanel;
    
    int generalSize = MyUtil.getGeneralFontSizeAsInt();
    
    statusBookLabel = new JLabel(" ");
    // Status text uses one point less than the general font size but never less than 8: a general
    // size of 12 gives 11, a size of 8 stays 8.
    statusBookLabel.setFont(MyUtil.getFont("SansSerif",Font.PLAIN,Math.max(generalSize - 1,8)));
    statusRowsLabel = new JLabel(" ");
    statusRowsLabel.setFont(MyUtil.getFont("SansSerif",Font.PLAIN,Math.max(generalSize - 1,8)));
    statusExecuteTimeLabel = new JLabel(" ");
    statusExecuteTimeLabel.setFont(MyUtil.getFont("SansSerif",Font.PLAIN,Math.max(generalSize - 1,8)));

    Border újkeret;
    újkeret = BorderFactory.createLoweredBevelBorder();
    // A lowered bevel is wrapped around each label's existing border rather than replacing it.
    statusBookLabel.setBorder(BorderFactory.createCompoundBorder(újkeret,statusBookLabel.getBorder()));
    újkeret = BorderFactory.createLoweredBevelBorder();
    statusRowsLabel.setBorder(BorderFactory.createCompoundBorder(újkeret,statusRowsLabel.getBorder()));
    újkeret = BorderFactory.createLoweredBevelBorder();
    statusExecuteTimeLabel.setBorder(BorderFactory.createCompoundBorder(újkeret,statusExecuteTimeLabel.getBorder()));
    Dimension oldDimension;
    // Each label's preferred, minimum and maximum size is pinned to what it measures while holding
    // a single space, so the text clockKiir writes later does not change the sizes the layout asks
    // for.
    oldDimension = new Dimension(statusBookLabel.getPreferredSize().width, statusBookLabel.getPreferredSize().height);
    statusBookLabel.setPreferredSize(oldDimension);
    statusBookLabel.setMinimumSize(oldDimension);
    statusBookLabel.setMaximumSize(oldDimension);
    oldDimension = new Dimension(statusRowsLabel.getPreferredSize().width, statusRowsLabel.getPreferredSize().height);
    statusRowsLabel.setPreferredSize(oldDimension);
    statusRowsLabel.setMinimumSize(oldDimension);
    statusRowsLabel.setMaximumSize(oldDimension);
    oldDimension = new Dimension(statusExecuteTimeLabel.getPreferredSize().width, statusExecuteTimeLabel.getPreferredSize().height);
    statusExecuteTimeLabel.setPreferredSize(oldDimension);
    statusExecuteTimeLabel.setMinimumSize(oldDimension);
    statusExecuteTimeLabel.setMaximumSize(oldDimension);
    
    okButton = new MyButton(MyUtil.fordit("Compare"),MyUtil.getOkIcon());
    stopButton = new MyButton(MyUtil.fordit("Stop"),MyUtil.getStopIcon());
    stopButton.setEnabled(false);
    cancelButton = new MyButton(MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
    // All three buttons get the width of the widest one and the height of the Compare button;
    // preferred widths of 90, 70 and 100 give 100 for each.
    int i = okButton.getPreferredSize().width;
    if (i < stopButton.getPreferredSize().width) 
    { i = stopButton.getPreferredSize().width;
    }
    if (i < cancelButton.getPreferredSize().width) 
    { i = cancelButton.getPreferredSize().width;
    }
    Dimension buttonDimension = new Dimension(i,okButton.getPreferredSize().height); 
    okButton.setPreferredSize(buttonDimension);
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);
    stopButton.setPreferredSize(buttonDimension);
    stopButton.setMaximumSize(buttonDimension);
    stopButton.setMinimumSize(buttonDimension);
    cancelButton.setPreferredSize(buttonDimension);
    cancelButton.setMaximumSize(buttonDimension);
    cancelButton.setMinimumSize(buttonDimension);
    
    okButton.addActionListener(this);
    stopButton.addActionListener(this);
    cancelButton.addActionListener(this);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
    // isYesNoOrder decides whether Compare comes before or after Stop and Cancel; exactly one of
    // the two adds for okButton runs.
    if (MyUtil.isYesNoOrder())
    { buttonPanel.add(okButton);
    }
    buttonPanel.add(stopButton);
    buttonPanel.add(cancelButton);
    if (!MyUtil.isYesNoOrder())
    { buttonPanel.add(okButton);
    }
    
    withoutCharsTextField = new MyTextField(15);
    withoutWordsTextField = new MyTextField(15);
    withoutStartingWordsTextField = new MyTextField(15);
    splitAtCharsTextField= new MyTextField(15);
    untilTheseCharsTextField= new MyTextField(15);

    caseSensitiveCheckBox = new MyCheckBox(MyUtil.fordit("Case sensitive"));
    // By default only "Case sensitive" is checked, which with empty filter fields means compDb2
    // skips modifyCompTag entirely.
    caseSensitiveCheckBox.setSelected(true);
    withoutDelimitersCheckBox = new MyCheckBox(MyUtil.fordit("Without delimiters"));
    withoutDelimitersCheckBox.setSelected(false);
    withoutHebrewVowelsAndAccentsCheckBox = new MyCheckBox(MyUtil.fordit("Without Hebrew vowels and accents")+" (Unicode)");
    withoutHebrewVowelsAndAccentsCheckBox.setSelected(false);
    withoutGreekAccentsCheckBox = new MyCheckBox(MyUtil.fordit("Without Greek accents")+" (Unicode)");
    withoutGreekAccentsCheckBox.setSelected(false);
    withoutAccentsCheckBox = new MyCheckBox(MyUtil.fordit("Without accents")+" (Unicode)");
    withoutAccentsCheckBox.setSelected(false);
    suppressCrossPairedCheckBox = new MyCheckBox(MyUtil.fordit("Ignore cross paired tags"));
    suppressCrossPairedCheckBox.setSelected(false);
    
    comp1ComboBox = new MyComboBox();
    comp2ComboBox = new MyComboBox();
    info1ComboBox = new MyComboBox();
    info1ComboBox.addItem("","("+MyUtil.fordit("None")+")");
    // The same module codes go into all three module lists, in the order of MyDbUtil.bibleCodeV.
    for (i = 0;i < MyDbUtil.bibleCodeV.size();i++)
    { comp1ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
      comp2ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
      info1ComboBox.addItem(MyDbUtil.bibleCodeV.get(i));
    }
    // Listeners are attached only after the lists are filled; a comp1ComboBox event calls
    // selectBook, which needs the book and chapter lists created below.
    comp1ComboBox.addActionListener(this);
    comp2ComboBox.addActionListener(this);
    info1ComboBox.addActionListener(this);
    book1ComboBox = new MyComboBox();
    book2ComboBox = new MyComboBox();
    String segeds;
    // Books 1 to 66 are added with their Integer number as key and the book name as label.
    for (i = 1;i <= 66;i++)
    { segeds = MyBookUtil.getBookName(i);
      book1ComboBox.addItem(new Integer(i),segeds);
      book2ComboBox.addItem(new Integer(i),segeds);
    }
    
    chapter1ComboBox = new MyComboBox();
    chapter2ComboBox = new MyComboBox();
    // Both fill methods cast the selected book to Integer, so they must run after the book lists
    // are filled; they also attach the book and chapter listeners.
    fillChapter1();
    fillChapter2();
    
    // Preselects the first module's full range once all four range lists exist.
    selectBook();
    
    // Read-only result pane; compDb2 gives it a fresh editor kit and document on each run,
    // discarding the previous result.
    compareTextPane = new MyBibleDictTextPane(myBiblePanel.myPanels, new MyDocument(),true,false);
    compareTextPane.setEditable(false);
    JScrollPane compareScrollPane = new JScrollPane(compareTextPane);
    // Initial size is 100 pixels narrower than the Bible panel and 200 pixels high.
    compareScrollPane.setPreferredSize(new Dimension(myBiblePanel.getWidth() - 100,200));
    JScrollBar scrollBar = compareScrollPane.getVerticalScrollBar();
    // Each arrow or wheel step scrolls 16 pixels.
    scrollBar.setUnitIncrement(16);
    
    gbc = new GridBagConstraints();
    
    // Module selection: row 1 holds the two compared modules, row 2 the information module.
    JPanel comp1Panel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    
    gbc.gridy = 1; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp1Panel.add(new JLabel(MyUtil.fordit("Compare what:")),gbc);
    gbc.anchor = gbc.WEST;

    gbc.gridy = 1; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    comp1Panel.add(comp1ComboBox,gbc);
    gbc.gridy = 1; gbc.gridx = 2;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,25,0,0);
    
    gbc.anchor = gbc.EAST;
    comp1Panel.add(new JLabel(MyUtil.fordit("Compare with:")),gbc);
    gbc.anchor = gbc.WEST;

    gbc.gridy = 1; gbc.gridx = 3;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,5);
    comp1Panel.add(comp2ComboBox,gbc);

    gbc.gridy = 2; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp1Panel.add(new JLabel(MyUtil.fordit("Information:")),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 2; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    comp1Panel.add(info1ComboBox,gbc);
    
    // A single row: start book and chapter, a dash, end book and chapter; GridBagLayout gives the
    // empty column 5 no width.
    JPanel comp2Panel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    
    gbc.gridy = 1; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp2Panel.add(new JLabel(MyUtil.fordit("Book:")),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 1; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    comp2Panel.add(book1ComboBox,gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 1; gbc.gridx = 2;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp2Panel.add(new JLabel(MyUtil.fordit("Chapter:")),gbc);
    gbc.anchor = gbc.WEST;

    gbc.gridy = 1; gbc.gridx = 3;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    comp2Panel.add(chapter1ComboBox,gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 1; gbc.gridx = 4;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp2Panel.add(new JLabel("  -  "),gbc);
    gbc.anchor = gbc.WEST;

    gbc.gridy = 1; gbc.gridx = 6; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp2Panel.add(new JLabel(MyUtil.fordit("Book:")),gbc);
    gbc.anchor = gbc.WEST;

    gbc.gridy = 1; gbc.gridx = 7;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    comp2Panel.add(book2ComboBox,gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 1; gbc.gridx = 8;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.anchor = gbc.EAST;
    comp2Panel.add(new JLabel(MyUtil.fordit("Chapter:")),gbc);
    gbc.anchor = gbc.WEST;

    gbc.gridy = 1; gbc.gridx = 9;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    comp2Panel.add(chapter2ComboBox,gbc);
    gbc.fill = gbc.NONE;
   
    // Five label and field rows for the text filters, labels right-aligned and fields stretched
    // horizontally.
    JPanel condition1Panel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    
    gbc.gridy = 1; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,0,0);
    gbc.anchor = gbc.EAST;
    condition1Panel.add(new JLabel(MyUtil.fordit("Without these starting words:")+" ("+MyUtil.fordit("Separated with semicolon")+")"),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 1; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition1Panel.add(withoutStartingWordsTextField,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 2; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.anchor = gbc.EAST;
    condition1Panel.add(new JLabel(MyUtil.fordit("Without these words:")+" ("+MyUtil.fordit("Separated with semicolon")+")"),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 2; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition1Panel.add(withoutWordsTextField,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 3; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.anchor = gbc.EAST;
    condition1Panel.add(new JLabel(MyUtil.fordit("Without these characters:")),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 3; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition1Panel.add(withoutCharsTextField,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 4; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.anchor = gbc.EAST;
    condition1Panel.add(new JLabel(MyUtil.fordit("Split words at these characters:")),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 4; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition1Panel.add(splitAtCharsTextField,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 5; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.anchor = gbc.EAST;
    condition1Panel.add(new JLabel(MyUtil.fordit("Until the first occurrence of these characters:")),gbc);
    gbc.anchor = gbc.WEST;
    gbc.gridy = 5; gbc.gridx = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(1,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition1Panel.add(untilTheseCharsTextField,gbc);
    gbc.fill = gbc.NONE;

    // Two columns of three checkboxes; only the relative order of rows 12 to 14 matters to
    // GridBagLayout.
    JPanel condition2Panel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    
    gbc.gridy = 12; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,0,10);
    gbc.fill = gbc.HORIZONTAL;
    condition2Panel.add(caseSensitiveCheckBox,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 13; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,10);
    gbc.fill = gbc.HORIZONTAL;
    condition2Panel.add(withoutDelimitersCheckBox,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 14; gbc.gridx = 0; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,10);
    gbc.fill = gbc.HORIZONTAL;
    condition2Panel.add(suppressCrossPairedCheckBox,gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 12; gbc.gridx = 1; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition2Panel.add(withoutHebrewVowelsAndAccentsCheckBox,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 13; gbc.gridx = 1; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition2Panel.add(withoutGreekAccentsCheckBox,gbc);
    gbc.fill = gbc.NONE;
    gbc.gridy = 14; gbc.gridx = 1; 
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,0,0);
    gbc.fill = gbc.HORIZONTAL;
    condition2Panel.add(withoutAccentsCheckBox,gbc);
    gbc.fill = gbc.NONE;
    
    // Panels are stacked top to bottom, and only the result scroll pane gets weighty 1, so it
    // absorbs all extra height when the window grows.
    JPanel mainPanel = new JPanel(new GridBagLayout());

    MyUtil.gbcInit(gbc);

    gbc.gridy = 0; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,5,5);
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    mainPanel.add(comp1Panel,gbc);
    gbc.fill = gbc.NONE;

    gbc.gridwidth = 1;
    gbc.gridy = 1; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,5,5);
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.BOTH;
    mainPanel.add(comp2Panel,gbc);
    gbc.fill = gbc.NONE;
    
    gbc.gridwidth = 1;
    gbc.gridy = 2; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.weighty = 0;
    gbc.insets = new Insets(5,5,5,5);
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.BOTH;
    mainPanel.add(condition1Panel,gbc);
    gbc.fill = gbc.NONE;
    
    gbc.gridwidth = 1;
    gbc.gridy = 3; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.weighty = 0;
    gbc.insets = new Insets(0,5,5,5);
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.BOTH;
    mainPanel.add(condition2Panel,gbc);
    gbc.fill = gbc.NONE;
    
    gbc.gridwidth = 1;
    gbc.gridy = 5; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.insets = new Insets(10,5,0,5);
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.BOTH;
    mainPanel.add(compareScrollPane,gbc);
    gbc.fill = gbc.NONE;
    

    gbc.gridwidth = 1;
    gbc.gridy = 20; gbc.gridx = 0; 
    
    gbc.weighty = 0;
    gbc.anchor = gbc.CENTER;
    gbc.insets = new Insets(15,20,5,20);
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    mainPanel.add(buttonPanel,gbc);
    gbc.fill = gbc.NONE;
    
    
    // Status row of three labels whose weights 1, 0.5 and 0.5 share extra width in the ratio
    // 2:1:1.
    gbc.gridwidth = 1;
    gbc.anchor = gbc.WEST;
    gbc.gridy = 23; gbc.gridx = 0; 
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.weighty = 0;
    gbc.weightx = 1;
    gbc.fill = gbc.HORIZONTAL;
    mainPanel.add(statusBookLabel, gbc);
    gbc.fill = gbc.NONE;
    
    gbc.gridy = 23; gbc.gridx = 1; 
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.weighty = 0;
    gbc.weightx = 0.5;
    gbc.fill = gbc.HORIZONTAL;
    mainPanel.add(statusRowsLabel, gbc);
    gbc.fill = gbc.NONE;
    
    gbc.gridy = 23; gbc.gridx = 2; 
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.weighty = 0;
    gbc.weightx = 0.5;
    gbc.fill = gbc.HORIZONTAL;
    mainPanel.add(statusExecuteTimeLabel, gbc);
    gbc.fill = gbc.NONE;
    
    
    // "Center" is the BorderLayout constraint for the content pane's default BorderLayout.
    contentPane.add("Center",mainPanel);


    ArrayList imageList = SpecUtil.getLogoArrayList();
    setIconImages(imageList);

    validate();
    pack();
    // Sizes the packed window relative to the main application window.
    MyUtil.resizeToFrame(this,BibleUtil.zalmeLin,true,false);
    successful = true;
  }
  
  /**
   * Centers the frame over the main application window before showing it.
   */
  public void showMyCompareFrame()
  { setLocationRelativeTo(BibleUtil.zalmeLin); 
    setVisible(true);
  }

  /**
   * Only hides the frame; its controls and last result stay for the next showMyCompareFrame.
   */
  public void closeMyCompareFrame()
  { setVisible(false);
  }

  /**
   * Passing false during a run leaves only Stop enabled; passing true restores every control and
   * disables Stop. compDb calls it before starting the worker and CompDb calls it when the run
   * ends.
   */
  public void setButtonsEnabled(boolean b)
  { okButton.setEnabled(b);
    stopButton.setEnabled(!b);
    cancelButton.setEnabled(b);
    comp1ComboBox.setEnabled(b);
    book1ComboBox.setEnabled(b);
    chapter1ComboBox.setEnabled(b);
    comp2ComboBox.setEnabled(b);
    book2ComboBox.setEnabled(b);
    chapter2ComboBox.setEnabled(b);
    info1ComboBox.setEnabled(b);
    
    withoutCharsTextField.setEnabled(b);
    withoutWordsTextField.setEnabled(b);
    withoutStartingWordsTextField.setEnabled(b);
    splitAtCharsTextField.setEnabled(b);
    untilTheseCharsTextField.setEnabled(b);

    caseSensitiveCheckBox.setEnabled(b);
    withoutDelimitersCheckBox.setEnabled(b);
    withoutHebrewVowelsAndAccentsCheckBox.setEnabled(b);
    withoutGreekAccentsCheckBox.setEnabled(b);
    withoutAccentsCheckBox.setEnabled(b);
    suppressCrossPairedCheckBox.setEnabled(b);
  }




  /**
   * Status-bar timer thread: run records the start time, then refreshes the elapsed time and
   * position labels every 500 ms until leall is set, and calls MyUtil.gc at most once per minute.
   */
  public class Clock extends Thread
  { public long startTime = 0;
    public long lastGcTime = 0;

    /**
     * Stop flag set by CompDb; once it is true clockCalculate returns at once without updating the
     * labels.
     */
    public boolean leall = false;

    /**
     * Stores the start time that elapsed time is measured from; run calls it only while startTime
     * is still 0, so a caller may initialise earlier.
     */
    public void myInit()
    { startTime = System.currentTimeMillis();
      lastGcTime = startTime;
      setPriority(Thread.NORM_PRIORITY);
    }

    public void run()
    { if (startTime == 0) myInit();
      while (!leall)
      { clockCalculate();
        // An interrupt only cuts the sleep short; the loop then checks leall again.
        try{ sleep(500); }catch (InterruptedException e) { ; }
      }
      clockCalculate();
      setPriority(Thread.MIN_PRIORITY);
    }

    public void clockCalculate()
    { if (leall) return;
      long newTime = System.currentTimeMillis();
      // 1 percben
      if ((newTime - lastGcTime) > 60000)
      { lastGcTime = newTime;
        MyUtil.gc();
      }
      // Splits the elapsed milliseconds into hours, minutes and seconds: 3725123 ms gives 3725 s,
      // ora 1, remainder 125, perc 2 and mp 5.
      long segeds = newTime - startTime;
      segeds = segeds / 1000; // 1000 msec = 1 sec
      long ora = segeds / 60 / 60; // 60 sec = 1 min, 60 min = 1 hour
      long kulmp = segeds - (ora * 60 * 60);
      long perc = kulmp / 60;
      kulmp = kulmp - perc * 60;
      long mp = kulmp;
      clockKiir(ora,perc,mp);
    }
  }

  /**
   * Writes the three status labels; the book label stays blank while curBook is 0 and the row
   * label while diffCount is 0. Runs on the Clock thread, reading fields the worker writes.
   */
  public void clockKiir(long ora,long perc,long mp)
  { statusExecuteTimeLabel.setText(MyUtil.fordit("Exec.time")+": "
    +MyUtil.strZero(ora,2)+":"+MyUtil.strZero(perc,2)+":"+MyUtil.strZero(mp,2));

    String segeds = "";
    if (curBook != 0) segeds = "  "+MyBookUtil.getBookName(curBook,curChapter,curVerse);
    statusBookLabel.setText(segeds);
    segeds = "";
    if (diffCount != 0) segeds = "  "+diffCount+" "+MyUtil.fordit(" row(s)");
    statusRowsLabel.setText(segeds);
  }

  /**
   * Worker thread for one comparison: starts the clock, runs compDb2, then stops the clock,
   * restores the controls and reports an abort or an error.
   */
  public class CompDb extends Thread
  { boolean running = false;
    public void run()
    { running = true;
      Clock clock = new Clock();
      clock.start();
      this.setPriority(Thread.MIN_PRIORITY);
      MyUtil.setWaitCursor(MyUtil.curContext);
      // Cleared before the walk so a Stop pressed during an earlier run does not end this one.
      stopCompare = false;
      boolean saveOk = false;
      // compDb2 returns true on every normal exit, so saveOk stays false only when an exception
      // was caught and reported here.
      try
      { if (compDb2())
        { saveOk = true;
        }
      }catch (Throwable e)
      { MyUtil.msgError(e,MyCompareFrame.this); 
      }
      running = false;
      // The last update must come before leall is set, because clockCalculate returns early once
      // leall is true.
      clock.clockCalculate();
      clock.leall = true;
      MyUtil.setDefaultCursor(MyUtil.curContext);
      setButtonsEnabled(true);
      MyUtil.gc();
      // An abort is reported instead of the error message; the error message appears only when the
      // run was not stopped.
      if (stopCompare)
      { MyUtil.msgError(MyUtil.fordit("Information"),MyUtil.fordit("Process was aborted by user."),MyCompareFrame.this);
      } else
      { if (!saveOk)
        {  MyUtil.msgInfo(MyUtil.fordit("Information"),MyUtil.fordit("An error occurred during comparison."),MyCompareFrame.this); 
        }
      }
    }
  }

  /**
   * The compare loop checks the flag before each verse, so the verse in progress is finished and
   * its row, if any, is kept.
   */
  public void stopImportDb()
  { stopCompare = true;
  }

  /**
   * Disables the controls first so no second run can start, then hands the work to a new CompDb
   * thread.
   */
  public void compDb()
  { setButtonsEnabled(false);
    CompDb compDb = new CompDb();
    compDb.start();
  }

  /**
   * Reads the module and range selections, builds the table header, then walks the first module's
   * rows from the start verse until the end of the range, a Stop, or 500 rows, inserting one HTML
   * row per differing verse and padding rows for verses only the second module has. Runs on the
   * worker thread and returns true on every normal exit.
   */
  public boolean compDb2() throws Throwable
  { MyBibleDictTextPane textPane = compareTextPane;
    String bibleType = (String)comp1ComboBox.getSelectedItem();
    String bibleType2 = (String)comp2ComboBox.getSelectedItem();
    String bibleTypeInfo = (String)info1ComboBox.getSelectedItem();
    MyBibleDb bible     = MyDbUtil.getBibleDb(bibleType);
    MyBibleDb bible2    = MyDbUtil.getBibleDb(bibleType2);
    MyBibleDb bibleInfo = MyDbUtil.getBibleDb(bibleTypeInfo);

    int fromBook = ((Integer)book1ComboBox.getSelectedItem()).intValue();
    int fromChapter = ((Integer)chapter1ComboBox.getSelectedItem()).intValue();
    int toBook = ((Integer)book2ComboBox.getSelectedItem()).intValue();
    int toChapter = ((Integer)chapter2ComboBox.getSelectedItem()).intValue();
    
    // An end before the start is raised to the start: start 5:3 with end 2:1 gives end book 5,
    // then end chapter 1 is below 3 and becomes 3, so only chapter 5:3 is compared.
    if (toBook < fromBook) toBook = fromBook;
    if ((toBook == fromBook) && (toChapter < fromChapter)) toChapter = fromChapter;
    
    // Rows are walked by index, so xcount bounds the walk even when the range runs to the module's
    // last book.
    int xcount = bible.getItemRowCount();
    int rowID;
    int startRowID = bible.searchStartRowID(fromBook,fromChapter);
    int oldBook;
    int oldChapter;
    // When the start chapter is missing, a module whose first book is 40 or later is reported as
    // New Testament only, one whose last book is below 40 as Old Testament only, and otherwise the
    // verse is reported missing; returning true keeps the worker from showing an error.
    if (startRowID == -1)
    { int fistBook = bible.getFirstBook();
      int lastBook = bible.getLastBook();
      if (fistBook >= 40)
      { textPane.setTextEmpty();
        textPane.setText(MyUtil.fordit("This translation is a New Testament only."));
      } else
      { if (lastBook < 40)
        { textPane.setTextEmpty();
          textPane.setText(MyUtil.fordit("This translation is an Old Testament only."));
        } else
        { textPane.setTextEmpty();
          textPane.setText(MyUtil.fordit("This version does not contain this verse."));
        }
      }
      return true;
    }
    SimpleAttributeSet parAttr = myBiblePanel.bibleParAttr;
    
    // A fresh document and kit per run replace any earlier result before rows are inserted.
    HTMLDocument htmlDoc = null;
    htmlDoc = new HTMLDocument();
    MyHTMLEditorKit htmlEditorKit = new MyHTMLEditorKit(textPane);
    textPane.setEditorKit(htmlEditorKit);
    textPane.setDocument(htmlDoc);
    textPane.setTextEmpty();
    
    // Each formatter collects its verse as a tag vector, with highlights and cross references off
    // and Strong numbers and morphology following the Bible panel's current settings.
    MyBibleTextFormat myBibleTextFormat = new MyBibleTextFormat(myBiblePanel,bible,null);
    myBibleTextFormat.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
    myBibleTextFormat.displayBibleMorph = myBiblePanel.displayBibleMorph;
    myBibleTextFormat.generateHtmlTagVector = true;
    myBibleTextFormat.includeHighlights = false;
    myBibleTextFormat.displayBibleCrossReference = false;
    
    int lastVerse = 0;
    // Last verse numbers of the current chapter in both modules, used to spot verses only the
    // second module has.
    lastVerse = bible.getLastVerse(fromBook,fromChapter);



    MyBibleTextFormat myBibleTextFormat2 = new MyBibleTextFormat(myBiblePanel,bible2,null);
    myBibleTextFormat2.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
    myBibleTextFormat2.displayBibleMorph = myBiblePanel.displayBibleMorph;
    myBibleTextFormat2.generateHtmlTagVector = true;
    myBibleTextFormat2.includeHighlights = false;
    myBibleTextFormat2.displayBibleCrossReference = false;
    
    int lastVerse2 = 0;
    lastVerse2 = bible2.getLastVerse(fromBook,fromChapter);
    
    MyBibleTextFormat myBibleInfoTextFormat = null;
    if (bibleInfo != null)
    { myBibleInfoTextFormat = new MyBibleTextFormat(myBiblePanel,bibleInfo,null);
      myBibleInfoTextFormat.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
      myBibleInfoTextFormat.displayBibleMorph = myBiblePanel.displayBibleMorph;
      myBibleInfoTextFormat.generateHtmlTagVector = true;
      myBibleInfoTextFormat.includeHighlights = false;
      myBibleInfoTextFormat.displayBibleCrossReference = false;
    }     



    // Column width is 50% each for two modules and 33% each when the information column is added.
    String tablePercentStr = "50";
    if (bibleInfo != null) tablePercentStr = "33";
    String tableBorderStr = "1";
    
    myBibleTextFormat.par0Attr = parAttr;
    StringBuilder htmlSB = new StringBuilder();
    htmlSB.append("<body>");
    htmlSB.append("<table border=\""+tableBorderStr+"\" cellpadding=\"5\">");

    // Header text is 2 points larger than the Bible book style: a 14 pt book style gives 16 pt
    // headers.
    int headFontSize = StyleConstants.getFontSize(myBiblePanel.bibleBookAttr) + 2;
    String headFont1Str = "<b><font style=\"font-size: "+headFontSize+"pt\">";
    String headFont2Str = "</font></b>";
    htmlSB.append("<tr>");
    // One header cell per module that was found; the information cell appears only when that
    // module is not null.
    if (bible != null)
    { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
      htmlSB.append(headFont1Str+bible.getBibleModuleCode()+headFont2Str);
      htmlSB.append("</td>");
    }
    if (bible2 != null)
    { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
      htmlSB.append(headFont1Str+bible2.getBibleModuleCode()+headFont2Str);
      htmlSB.append("</td>");
    }
    if (bibleInfo != null)
    { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
      htmlSB.append(headFont1Str+bibleInfo.getBibleModuleCode()+headFont2Str);
      htmlSB.append("</td>");
    }
    htmlSB.append("</tr>\n");
    
    rowID = startRowID;
    oldBook = fromBook;
    oldChapter = fromChapter;
    diffCount = 0;

    withoutChars                   = withoutCharsTextField.getText();
    withoutWords                   = withoutWordsTextField.getText();
    withoutStartingWords           = withoutStartingWordsTextField.getText();
    splitAtChars                   = splitAtCharsTextField.getText();
    untilTheseChars                = untilTheseCharsTextField.getText();
    
    caseSensitive                  = caseSensitiveCheckBox.isSelected();
    withoutDelimiters              = withoutDelimitersCheckBox.isSelected();
    withoutHebrewVowelsAndAccents  = withoutHebrewVowelsAndAccentsCheckBox.isSelected();
    withoutGreekAccents            = withoutGreekAccentsCheckBox.isSelected();
    withoutAccents                 = withoutAccentsCheckBox.isSelected();
    suppressCrossPaired            = suppressCrossPairedCheckBox.isSelected();
    
    // The filters are lower-cased because modifyCompTag lower-cases the compare value first when
    // case is ignored; mixed-case filters would then never match.
    if (!caseSensitive)
    { withoutChars                 = withoutChars.toLowerCase();
      withoutWords                 = withoutWords.toLowerCase();
      withoutStartingWords         = withoutStartingWords.toLowerCase();
      splitAtChars                 = splitAtChars.toLowerCase();
      untilTheseChars              = untilTheseChars.toLowerCase();
    }
    withoutWordsV         = MyUtil.tokenize(caseSensitive ? withoutWords        : withoutWords.toLowerCase(),        ";",true);
    withoutStartingWordsV = MyUtil.tokenize(caseSensitive ? withoutStartingWords: withoutStartingWords.toLowerCase(),";",true);
    
    // Each pass handles one verse of the first module; rows are consumed in order and a Stop takes
    // effect before the next verse.
    while ((rowID < xcount) && (!stopCompare))
    { 
      // Bible book,chapter,verse, string meghatarozasa
      curBook = bible.itemDS.getIntegerValueAt(rowID,"BOOK");
      curChapter = bible.itemDS.getIntegerValueAt(rowID,"CHAPTER");
      curVerse = bible.itemDS.getIntegerValueAt(rowID,"VERSE");
      // The walk ends at the first row past the range: with end 5:3, a row at 5:4 or at 6:1 breaks
      // out.
      if ((curBook > toBook) || ((curBook == toBook) && (curChapter > toChapter))) break;
      // The panel's style constants are re-initialised from each module right before that module's
      // bibleText call; keep the pairing if these steps are reordered.
      myBiblePanel.initBibleStyleConstants(bible);
      myBibleTextFormat.bibleText(false,rowID,false);
      
      // The second and information modules are looked up by book, chapter and verse, not by row
      // index, so modules with different row layouts still align verse by verse.
      int rowID2 = bible2.searchStartRowID(curBook,curChapter,curVerse);
      myBiblePanel.initBibleStyleConstants(bible2);
      myBibleTextFormat2.bibleText(false,rowID2,false);

      int rowIDInfo = -1;
      if (bibleInfo != null)
      { rowIDInfo = bibleInfo.searchStartRowID(curBook,curChapter,curVerse);
        myBiblePanel.initBibleStyleConstants(bibleInfo);
        myBibleInfoTextFormat.bibleText(false,rowIDInfo,false);
      }

      int vectorCount;
      MyBibleDictTextFormatHtmlTag htmlTag;
      
      // 1. a <CM>, <FB>, <Fb>, <FI>, <Fi>, <FS>, <Fs>, <FU>, <Fu>, <FV>, <Fv>, <FR>, stb. tagek elvetese
      // 2. a bibleText sorvegen hozzaadott "\n"-ek elvetese
      // 3. az <i>, </i>, <b>, </b>, <u>, </u> tagek elvetese
      vectorCount = myBibleTextFormat.htmlTagV.size();
      // The same stripping is applied to both compared vectors; the information vector is rendered
      // as formatted.
      for (int i = 0; i < vectorCount; i++)
      { htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormat.htmlTagV.get(i);
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<CM>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FB>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fb>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FI>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fi>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FS>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fs>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FU>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fu>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FV>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fv>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FR>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fr>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<TS>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Ts>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"\n","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<i>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"</i>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<b>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"</b>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<u>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"</u>","");
      }
      vectorCount = myBibleTextFormat2.htmlTagV.size();
      for (int i = 0; i < vectorCount; i++)
      { htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormat2.htmlTagV.get(i);
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<CM>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FB>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fb>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FI>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fi>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FS>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fs>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FU>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fu>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FV>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fv>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<FR>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Fr>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<TS>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<Ts>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"\n","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<i>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"</i>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<b>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"</b>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"<u>","");
        htmlTag.str = MyUtil.replaceAll(htmlTag.str,"</u>","");
      }
      
      // 4. szoveg darabolo (a vektor bovul, az uj darabok is sorra kerulnek)
      if (!"".equals(splitAtChars))
      { for (int i = 0; i < myBibleTextFormat.htmlTagV.size(); i++)
        { htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormat.htmlTagV.get(i);
          String str = htmlTag.str.trim();
          for (int j = 0; j < splitAtChars.length(); j++)
          { char ch = splitAtChars.charAt(j);
            int pos = str.indexOf(ch);
            if (pos != -1)
            { String str1 = str.substring(0,pos);
              String str2 = str.substring(pos + 1);
              str = str1;
              htmlTag.str = str1;
              
              // The new piece gets its own copy of the attribute set, so a later attribute change
              // on one piece does not show on the other.
              SimpleAttributeSet aSet = htmlTag.aSet;
              if (aSet != null)
              { aSet = (SimpleAttributeSet)aSet.copyAttributes();
              }
              MyBibleDictTextFormatHtmlTag htmlTag2 = new MyBibleDictTextFormatHtmlTag(str2,aSet);
              myBibleTextFormat.htmlTagV.add(i + 1,htmlTag2);
            }
          }
        }
        // Same splitting for the second module's tags.
        for (int i = 0; i < myBibleTextFormat2.htmlTagV.size(); i++)
        { htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormat2.htmlTagV.get(i);
          String str = htmlTag.str.trim();
          for (int j = 0; j < splitAtChars.length(); j++)
          { char ch = splitAtChars.charAt(j);
            int pos = str.indexOf(ch);
            if (pos != -1)
            { String str1 = str.substring(0,pos);
              String str2 = str.substring(pos + 1);
              str = str1;
              htmlTag.str = str1;
              
              SimpleAttributeSet aSet = htmlTag.aSet;
              if (aSet != null)
              { aSet = (SimpleAttributeSet)aSet.copyAttributes();
              }
              MyBibleDictTextFormatHtmlTag htmlTag2 = new MyBibleDictTextFormatHtmlTag(str2,aSet);
              myBibleTextFormat2.htmlTagV.add(i + 1,htmlTag2);
            }
          }
        }
      }
      
      // ===> htmltag vector compare

      MyCompareText compareText = new MyCompareText();
      // Builds the paired comparison lists compTag1V and compTag2V that the following steps edit.
      compareText.compareTextHtmlTag(myBibleTextFormat.htmlTagV,myBibleTextFormat2.htmlTagV,false);

      // 5. szoveg eldobo jel utan
      if (!"".equals(untilTheseChars))
      { for (int i = 0; i < compareText.compTag1V.size(); i++)
        { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag1V.get(i);
          boolean volt = false;
          for (int j = 0; j < untilTheseChars.length(); j++)
          { char ch = untilTheseChars.charAt(j);
            int pos = compTag.compValue.indexOf(ch);
            if (pos != -1)
            { compTag.compValue = compTag.compValue.substring(0,pos);
              volt = true;
              break;
            }
          }
          // Once a tag was cut, every later tag of the same verse is blanked, so only text before
          // the first stop char is compared.
          if (volt)
          { for (int j = i + 1; j < compareText.compTag1V.size(); j++)
            { MyCompareText.CompTag compTag2 = (MyCompareText.CompTag)compareText.compTag1V.get(j);
              compTag2.compValue = "";
            }
          }
        }
        for (int i = 0; i < compareText.compTag2V.size(); i++)
        { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag2V.get(i);
          boolean volt = false;
          for (int j = 0; j < untilTheseChars.length(); j++)
          { char ch = untilTheseChars.charAt(j);
            int pos = compTag.compValue.indexOf(ch);
            if (pos != -1)
            { compTag.compValue = compTag.compValue.substring(0,pos);
              volt = true;
              break;
            }
          }
          if (volt)
          { for (int j = i + 1; j < compareText.compTag2V.size(); j++)
            { MyCompareText.CompTag compTag2 = (MyCompareText.CompTag)compareText.compTag2V.get(j);
              compTag2.compValue = "";
            }
          }
        }
      }
      
      // modifyCompTag is skipped only when all its options are at their defaults; splitting,
      // cutting and cross-pair suppression are handled separately and do not count here.
      if ( ("".equals(withoutChars)) && ("".equals(withoutWords)) && ("".equals(withoutStartingWords))
        && (caseSensitive == true) && (withoutDelimiters == false)
        && (withoutHebrewVowelsAndAccents == false) && (withoutGreekAccents == false)
        && (withoutAccents == false)
      )
      { ;
      } else
      { int vectorCount1 = compareText.compTag1V.size();
        // The first module's delimiters apply to its tags and the second module's delimiters to
        // its own.
        for (int i = 0; i < vectorCount1; i++)
        { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag1V.get(i);
          modifyCompTag(compTag,bible);
        }
        vectorCount1 = compareText.compTag2V.size();
        for (int i = 0; i < vectorCount1; i++)
        { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag2V.get(i);
          modifyCompTag(compTag,bible2);
        }
      }

      // 11. cross paired tag eldobo
      if (suppressCrossPaired)
      { compareText.determineTextDiff();
        for (int i = 0; i < compareText.compTag1V.size(); i++)
        { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag1V.get(i);
          if (compTag.crossPaired)
          { compTag.compValue = "";
          }
        }
        for (int i = 0; i < compareText.compTag2V.size(); i++)
        { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag2V.get(i);
          if (compTag.crossPaired)
          { compTag.compValue = "";
          }
        }
      }
      
      // Tags emptied by the steps above also lose their original value, keeping both values of a
      // tag consistent.
      for (int i = 0; i < compareText.compTag1V.size(); i++)
      { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag1V.get(i);
        if ("".equals(compTag.compValue)) compTag.origValue = "";
      }
      for (int i = 0; i < compareText.compTag2V.size(); i++)
      { MyCompareText.CompTag compTag = (MyCompareText.CompTag)compareText.compTag2V.get(i);
        if ("".equals(compTag.compValue)) compTag.origValue = "";
      }
      

      // ===> DIFF
      if (!compareText.areTextsEqual())
      { if (!compareText.determinedTextDiff) compareText.determineTextDiff();
        diffCount++;
        if (!compareText.modifiedHtmlTagAttributes) compareText.modifyHtmlTagAttributes();

        myBibleTextFormat.generateHtmlByHtmlTags(false);
        myBibleTextFormat2.generateHtmlByHtmlTags(false);
        if (bibleInfo != null)
        { myBibleInfoTextFormat.generateHtmlByHtmlTags(false);
        }
        htmlSB.append("<tr>");

        htmlSB.append("<td width="+tablePercentStr+"% align=\"left\" valign=\"top\">");
        htmlSB.append(myBibleTextFormat.htmlSB);
        htmlSB.append("</td>");
        htmlSB.append("<td width="+tablePercentStr+"% align=\"left\" valign=\"top\">");
        htmlSB.append(myBibleTextFormat2.htmlSB);
        htmlSB.append("</td>");
        if (bibleInfo != null)
        { htmlSB.append("<td width="+tablePercentStr+"% align=\"left\" valign=\"top\">");
          htmlSB.append(myBibleInfoTextFormat.htmlSB);
          htmlSB.append("</td>");
        }
        htmlSB.append("</tr>\n");

        // Each row is inserted as soon as it is built and the builder is reset, so the next insert
        // carries only new rows; the first insert also carries the body and table start and the
        // header row.
        htmlEditorKit.insertHTML(htmlDoc,htmlDoc.getLength(),htmlSB.toString(),0,0,null);
        htmlSB = new StringBuilder();
      }
      // ===> DIFF

      
      if ((rowID2 != -1) && (curVerse == lastVerse) && (lastVerse < lastVerse2))
      { for (int i = lastVerse + 1; i <= lastVerse2; i++)
        { diffCount++;
          rowID2 = bible2.searchStartRowID(curBook,curChapter,i);
          myBibleTextFormat2.bibleText(false,rowID2,false);
          htmlSB.append("<tr>");

          htmlSB.append("<td width="+tablePercentStr+"% align=\"left\" valign=\"top\">");
          htmlSB.append("");
          htmlSB.append("</td>");
          htmlSB.append("<td width="+tablePercentStr+"% align=\"left\" valign=\"top\">");
          htmlSB.append(myBibleTextFormat2.htmlSB);
          htmlSB.append("</td>");
          htmlSB.append("</tr>\n");
          
          htmlEditorKit.insertHTML(htmlDoc,htmlDoc.getLength(),htmlSB.toString(),0,0,null);
          htmlSB = new StringBuilder();
        }
      }
              
      // The last verse numbers are refreshed on the first row of each new chapter, after the
      // padding check above has used the previous values.
      if ((curBook != oldBook) || (curChapter != oldChapter))
      { lastVerse = bible.getLastVerse(curBook,curChapter);
        lastVerse2 = bible2.getLastVerse(curBook,curChapter);
        oldBook    = curBook;
        oldChapter = curChapter;
      }      
      
      // The limit is checked after a verse's rows are inserted, so with padding rows the count can
      // pass 500 before the walk stops.
      if (diffCount >= 500)
      { MyUtil.msgError("",MyUtil.fordit("Too many rows!"),this); 
        break;
      }
      rowID++;
    }
    // Closes the table and body tags opened before the walk.
    htmlSB.append("</table>");
    htmlSB.append("</body>");
    
    htmlEditorKit.insertHTML(htmlDoc,htmlDoc.getLength(),htmlSB.toString(),0,0,null);
    htmlSB = new StringBuilder();
    // Prepares the pane's verse positions using the first module's code once the whole result is
    // in the document.
    textPane.initBibleVerseStartPosV(bible.getBibleModuleCode());
    return true;
  }
  

  /**
   * Normalises one compare value in a fixed order: lower-casing, leading words, words, single
   * chars, delimiters, then Hebrew marks, Greek marks and general accents; each step works on the
   * output of the previous one. Relies on the filter fields set by compDb2.
   */
  public void modifyCompTag(MyCompareText.CompTag compTag,MyBibleDb bible)
  { 
    // 7. caseSensitive szerint lowerCase atalakitas
    if (!caseSensitive) compTag.compValue = compTag.compValue.toLowerCase();
    // 8. withoutStartingWords
    if (!"".equals(withoutStartingWords))
    { for (int j = 0; j < withoutStartingWordsV.size(); j++)
      { String segeds = (String)withoutStartingWordsV.get(j);
        // Leading words are removed in list order and can chain: with "and;but" the value "andbut
        // x" loses "and", then "but", leaving " x".
        if (compTag.compValue.startsWith(segeds))
        { compTag.compValue = compTag.compValue.substring(segeds.length());
        }
      }
    }
    // 9. withoutWords
    if (!"".equals(withoutWords))
    { for (int j = 0; j < withoutWordsV.size(); j++)
      { String segeds = (String)withoutWordsV.get(j);
        // Every occurrence is removed, inside longer words too: removing "the" turns "there" into
        // "re".
        compTag.compValue = MyUtil.replaceAll(compTag.compValue,segeds,"");
      }
    }
    // 10. withoutChars
    if (!"".equals(withoutChars))
    { for (int j = 0; j < withoutChars.length(); j++)
      { char ch = withoutChars.charAt(j);
        // Each char of the field is removed wherever it occurs, one char at a time.
        compTag.compValue = MyUtil.replaceAll(compTag.compValue,""+ch,"");
      }
    }
    // Removes the no-break space (char 160) and each char of the module's own delimiter string.
    if (withoutDelimiters)
    { compTag.compValue = MyUtil.replaceAll(compTag.compValue,""+((char)160),"");
      String delimsStr = bible.getDelimsStr();
      for (int j = 0; j < delimsStr.length(); j++)
      { compTag.compValue = MyUtil.replaceAll(compTag.compValue,delimsStr.substring(j,j + 1),"");
      }
    }
    // 12. withoutHebrewVowelsAndAccents, unicode
    if (withoutHebrewVowelsAndAccents)
    { compTag.compValue = preHebrewConverter.convertWordMore(compTag.compValue);
      StringBuilder valueSb = new StringBuilder(compTag.compValue.length());
      for (int j = 0; j < compTag.compValue.length(); j++)
      { char ch = compTag.compValue.charAt(j);
        if ((ch >= (char)0x0591) && (ch <= (char)0x05CF))
        { // maganhangzo- vagy ekezetjel, elhagyjuk
        } else
        { valueSb.append(ch);
        }
      }
      compTag.compValue = valueSb.toString();
    }
    // 13. withoutGreekAccents, unicode
    if (withoutGreekAccents)
    { compTag.compValue = preGreekConverter.convertWordMore(compTag.compValue);
      StringBuilder valueSb = new StringBuilder(compTag.compValue.length());
      for (int j = 0; j < compTag.compValue.length(); j++)
      { char ch = compTag.compValue.charAt(j);
        if ((ch >= (char)0x0300) && (ch <= (char)0x0385))
        { // ekezetjel, elhagyjuk
        } else
        { valueSb.append(ch);
        }
      }
      compTag.compValue = valueSb.toString();
    }
    // 14. withoutAccents, unicode
    if (withoutAccents)
    { compTag.compValue = MySearching.withoutAccents(compTag.compValue);
    }

  }

  
  /**
   * Refills the start chapter list with 1 up to the selected book's chapter count; the listeners
   * are detached meanwhile so the item changes do not re-enter actionPerformed, and attached again
   * at the end.
   */
  public void fillChapter1()
  { book1ComboBox.removeActionListener(this);
    chapter1ComboBox.removeActionListener(this);

    int i = ((Integer)book1ComboBox.getSelectedItem()).intValue();
    int xcount = MyBookUtil.getBookChapterCount(i);

    chapter1ComboBox.removeAllItems();
    for (int j = 0;j < xcount;j++)
    { chapter1ComboBox.addItem(new Integer(j + 1));
    }
    book1ComboBox.addActionListener(this);
    chapter1ComboBox.addActionListener(this);
  }

  /**
   * Same as fillChapter1 for the end book and chapter lists.
   */
  public void fillChapter2()
  { book2ComboBox.removeActionListener(this);
    chapter2ComboBox.removeActionListener(this);

    int i = ((Integer)book2ComboBox.getSelectedItem()).intValue();
    int xcount = MyBookUtil.getBookChapterCount(i);

    chapter2ComboBox.removeAllItems();
    for (int j = 0;j < xcount;j++)
    { chapter2ComboBox.addItem(new Integer(j + 1));
    }
    book2ComboBox.addActionListener(this);
    chapter2ComboBox.addActionListener(this);
  }

  /**
   * Sets the range to the whole of the module chosen first, from its first book's chapter 1 to its
   * last book's last chapter; each book is set before its chapter, since a book change handled by
   * actionPerformed refills that chapter list.
   */
  public void selectBook()
  { String bibleType = (String)comp1ComboBox.getSelectedItem();
    MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
    if (bible != null)
    { int book;
      book = bible.getFirstBook();
      book1ComboBox.setSelectedItem(new Integer(book));
      chapter1ComboBox.setSelectedItem(new Integer(1));
      book = bible.getLastBook();
      book2ComboBox.setSelectedItem(new Integer(book));
      chapter2ComboBox.setSelectedItem(new Integer(bible.getLastChapter(book)));
    }
  }
  
  /**
   * Dispatches by event source; several checks can match only for distinct sources, and any error
   * is reported rather than thrown back into Swing.
   */
  public void actionPerformed(ActionEvent evt)
  { try
    { if (evt.getSource() == okButton)
      { diffCount = 0;
        compDb();
      }
      if (evt.getSource() == cancelButton)
      { setVisible(false);
      }
      if (evt.getSource() == stopButton)
      { stopImportDb();
      }
      // Choosing another module resets the range to that module's full extent.
      if (evt.getSource() == comp1ComboBox)
      { selectBook();
      }
      if (   (evt.getSource() == book1ComboBox) || (evt.getSource() == book2ComboBox)
          || (evt.getSource() == chapter1ComboBox) || (evt.getSource() == chapter2ComboBox)
      )
      { if (evt.getSource() == book1ComboBox) fillChapter1();
        if (evt.getSource() == book2ComboBox) fillChapter2();
        int book = ((Integer)book1ComboBox.getSelectedItem()).intValue();
        int chapter = ((Integer)chapter1ComboBox.getSelectedItem()).intValue();
        int book2 = ((Integer)book2ComboBox.getSelectedItem()).intValue();
        int chapter2 = ((Integer)chapter2ComboBox.getSelectedItem()).intValue();
        
        // Keeps the end at or after the start with listeners detached: start book 10 and end book
        // 3 make the end book 10 and refill its chapters; in the same book, end chapter 2 with
        // start chapter 5 becomes 5.
        if (book2 < book)
        { book2 = book;
          book2ComboBox.removeActionListener(this);
          book2ComboBox.setSelectedItem(new Integer(book));
          book2ComboBox.addActionListener(this);
          fillChapter2();
        }
        if ((book2 == book) && (chapter2 < chapter))
        { chapter2 = chapter;
          chapter2ComboBox.removeActionListener(this);
          chapter2ComboBox.setSelectedItem(new Integer(chapter));
          chapter2ComboBox.addActionListener(this);
        }
      }
    }catch (Throwable e)
    { MyUtil.msgError(e); 
    }
  }

}
