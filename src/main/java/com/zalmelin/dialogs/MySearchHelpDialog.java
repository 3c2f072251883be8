/*
 * Modal dialog that builds a search expression from four word fields plus a verse-proximity number
 * and an order choice, and keeps that expression up to date in a read-only field as the user
 * edits. Each word field has its own persisted history of up to 15 entries, loaded in the
 * constructor, shown through a drop-down button as a popup menu, and updated when the search is
 * started. Caret events from the inputs and selection changes in the order combo box both call
 * setExpression, so the expression field always reflects the current inputs. On confirm the
 * expression is copied into the owning search panel's text field, the dialog is hidden, and that
 * panel's start-search button is clicked programmatically.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyPropertiesTree;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

//==============================================================================
public final class MySearchHelpDialog extends MyDialog 
implements ActionListener,CaretListener{
  //============================================================================

  boolean successful = false;
  /**
   * Content pane of the dialog; mainPanel is added to its center region at the end of the
   * constructor.
   */
  Container contentPane;
  MyButton okButton;
  MyButton cancelButton;
  /**
   * The four word inputs below feed setExpression in this order (all words, exact phrase, at least
   * one, without), and their parts appear in the expression in the same order.
   */
  MyTextField withAllTextField;
  MyTextField withTheExactPhraseTextField;
  MyTextField withAtLeastTextField;
  MyTextField withoutTextField;
  /**
   * Holds the number of verses allowed between the "all words" terms; 0 means no proximity tags
   * are generated.
   */
  MyTextField verseProximityTextField;
  /**
   * Output-only field: it is disabled, and only setExpression writes to it; its text is what the
   * search panel receives.
   */
  MyTextField expressionTextField;
  /**
   * Drop-down buttons that open the history popup for the text field on the same row.
   */
  MyToolBarButton withAllHistoryButton;
  MyToolBarButton withTheExactPhraseHistoryButton;
  MyToolBarButton withAtLeastHistoryButton;
  MyToolBarButton withoutHistoryButton;
  /**
   * Proximity order prefix that is inserted into each verse-proximity tag, after its surrounding
   * spaces are trimmed.
   */
  MyComboBox orderComboBox;
  /**
   * Owning panel: it supplies the auto-complete source, the title choice, and receives the final
   * expression and the start-search click.
   */
  MySearchPanel searchPanel;
  JPanel mainPanel;
  
  /**
   * Each key serves both as the property tree name and as the name of its single code, so the same
   * string must be passed to findCode, removeItem and setComponentText for that history.
   */
  String FINDWITHALLHISTOTY = "FINDWITHALLHISTOTY";
  String FINDWITHTHEEXACTPHRASEHISTOTY = "FINDWITHTHEEXACTPHRASEHISTOTY";
  String FINDWITHATLEASTHISTOTY = "FINDWITHATLEASTHISTOTY";
  String FINDWITHOUTHISTOTY = "FINDWITHOUTHISTOTY";
  /**
   * Action command set on every history menu item; actionPerformed uses it to tell a menu pick
   * apart from the dialog's own buttons.
   */
  String HISTORY_TEXT = "HISTORY_TEXT";

  /**
   * One history store per word field, each bound to the system properties of the current context.
   */
  MyPropertiesTree withAllTree;
  MyPropertiesTree withTheExactPhraseTree;
  MyPropertiesTree withAtLeastTree;
  MyPropertiesTree withoutTree;
  
  //============================================================================
  public MySearchHelpDialog(Component frame,MySearchPanel searchPanel) 
      throws Throwable{
    //============================================================================
    super(JOptionPane.getFrameForComponent(frame), "", true);

    // Reused later to hold the wider of the two button widths.
    int i;
    String text;

    // Must be assigned before setTitle runs, because the title is chosen from this panel's flags.
    this.searchPanel = searchPanel;
    
    contentPane = getContentPane();

    // load FINDWITHALLHISTOTY 
    try{
      // The four history loads are each wrapped in their own try, so a failure in one is shown to
      // the user and the constructor still builds the remaining stores and the whole dialog.
      withAllTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),FINDWITHALLHISTOTY);
      MyPropertiesTree.Code code = withAllTree.new Code(FINDWITHALLHISTOTY,true);
      // Entries are kept unsorted, in reverse order, and limited to 15 items.
      code.sortedItems = false;
      code.reverseOrderItems = true;
      code.maxItems = 15;
      withAllTree.addCode(null,code);
      // Fills the tree from the entries already stored in the properties, so the popup shows
      // earlier searches right away.
      withAllTree.refreshFromLastUsedProperties();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }

    // load FINDWITHTHEEXACTPHRASEHISTOTY
    try{
      withTheExactPhraseTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),FINDWITHTHEEXACTPHRASEHISTOTY);
      MyPropertiesTree.Code code = withTheExactPhraseTree.new Code(FINDWITHTHEEXACTPHRASEHISTOTY,true);
      code.sortedItems = false;
      code.reverseOrderItems = true;
      code.maxItems = 15;
      withTheExactPhraseTree.addCode(null,code);
      withTheExactPhraseTree.refreshFromLastUsedProperties();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }

    // load FINDWITHATLEASTHISTOTY
    try{
      withAtLeastTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),FINDWITHATLEASTHISTOTY);
      MyPropertiesTree.Code code = withAtLeastTree.new Code(FINDWITHATLEASTHISTOTY,true);
      code.sortedItems = false;
      code.reverseOrderItems = true;
      code.maxItems = 15;
      withAtLeastTree.addCode(null,code);
      withAtLeastTree.refreshFromLastUsedProperties();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }

    // load FINDWITHOUTHISTOTY 
    try{
      withoutTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),FINDWITHOUTHISTOTY);
      MyPropertiesTree.Code code = withoutTree.new Code(FINDWITHOUTHISTOTY,true);
      code.sortedItems = false;
      code.reverseOrderItems = true;
      code.maxItems = 15;
      withoutTree.addCode(null,code);
      withoutTree.refreshFromLastUsedProperties();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }

    // All four word fields are 35 columns wide and share the same auto-complete source, the search
    // panel with the "NOSPEC" option.
    withAllTextField = new MyTextField(35);
    withTheExactPhraseTextField = new MyTextField(35);
    withAtLeastTextField = new MyTextField(35);
    withoutTextField = new MyTextField(35);
    withAllTextField.installAutoComplete(searchPanel,"NOSPEC");
    withTheExactPhraseTextField.installAutoComplete(searchPanel,"NOSPEC");
    withAtLeastTextField.installAutoComplete(searchPanel,"NOSPEC");
    withoutTextField.installAutoComplete(searchPanel,"NOSPEC");

    // Each history button is given the button's own preferred width and the height of its text
    // field, and preferred, minimum and maximum are all set so GridBagLayout keeps it exactly that
    // size next to the field.
    withAllHistoryButton = new MyToolBarButton(
        MyUtil.fordit("Search history"),MyUtil.getDropDownIcon());
    withAllHistoryButton.addActionListener(this);
    // Example: a button preferring 20x18 next to a field preferring 24 in height ends up 20x24,
    // flush with the field.
    Dimension iconDimension = new Dimension(
        withAllHistoryButton.getPreferredSize().width,
        withAllTextField.getPreferredSize().height);
    withAllHistoryButton.setPreferredSize(iconDimension);
    withAllHistoryButton.setMinimumSize(iconDimension);
    withAllHistoryButton.setMaximumSize(iconDimension);

    withTheExactPhraseHistoryButton = new MyToolBarButton(
        MyUtil.fordit("Search history"),MyUtil.getDropDownIcon());
    withTheExactPhraseHistoryButton.addActionListener(this);
    iconDimension = new Dimension(
        withTheExactPhraseHistoryButton.getPreferredSize().width,
        withTheExactPhraseTextField.getPreferredSize().height);
    withTheExactPhraseHistoryButton.setPreferredSize(iconDimension);
    withTheExactPhraseHistoryButton.setMinimumSize(iconDimension);
    withTheExactPhraseHistoryButton.setMaximumSize(iconDimension);

    withAtLeastHistoryButton = new MyToolBarButton(
        MyUtil.fordit("Search history"),MyUtil.getDropDownIcon());
    withAtLeastHistoryButton.addActionListener(this);
    iconDimension = new Dimension(
        withAtLeastHistoryButton.getPreferredSize().width,
        withAtLeastTextField.getPreferredSize().height);
    withAtLeastHistoryButton.setPreferredSize(iconDimension);
    withAtLeastHistoryButton.setMinimumSize(iconDimension);
    withAtLeastHistoryButton.setMaximumSize(iconDimension);

    withoutHistoryButton = new MyToolBarButton(
        MyUtil.fordit("Search history"),MyUtil.getDropDownIcon());
    withoutHistoryButton.addActionListener(this);
    iconDimension = new Dimension(
        withoutHistoryButton.getPreferredSize().width,
        withoutTextField.getPreferredSize().height);
    withoutHistoryButton.setPreferredSize(iconDimension);
    withoutHistoryButton.setMinimumSize(iconDimension);
    withoutHistoryButton.setMaximumSize(iconDimension);

    // Three columns suffice for a small verse count; it starts at "0", so no proximity tags appear
    // until the user enters a number.
    verseProximityTextField = new MyTextField(3);
    verseProximityTextField.setText("0");
    // Pinning the minimum size to the preferred size stops GridBagLayout from shrinking this
    // narrow field to nothing when the dialog is tight on space.
    iconDimension = new Dimension(
        verseProximityTextField.getPreferredSize().width,
        verseProximityTextField.getPreferredSize().height);
    verseProximityTextField.setMinimumSize(iconDimension);
    

    expressionTextField = new MyTextField(35);
    expressionTextField.setEnabled(false);

    // Every caret movement in these five fields, including each typed character, rebuilds the
    // expression; the expression field itself gets no listener.
    withAllTextField.addCaretListener(this);
    withTheExactPhraseTextField.addCaretListener(this);
    withAtLeastTextField.addCaretListener(this);
    withoutTextField.addCaretListener(this);
    verseProximityTextField.addCaretListener(this);

    // The first item is added with two arguments and is selected by default; the other two are the
    // plain "-" and "+" choices once trimmed.
    orderComboBox = new MyComboBox();
    orderComboBox.setEditable(false);
    orderComboBox.addItem(""," +  - ");
    orderComboBox.addItem(" - ");
    orderComboBox.addItem(" + ");
    orderComboBox.setSelectedIndex(0);
    // A selection change does not move any caret, so the combo box triggers setExpression through
    // actionPerformed instead.
    orderComboBox.addActionListener(this);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
    okButton = new MyButton(MyUtil.fordit("Start search"),MyUtil.getFindIcon());
    okButton.addActionListener( this );
    cancelButton = new MyButton(MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
    cancelButton.addActionListener( this );
    // The platform's button-order preference decides whether Start search comes before or after
    // Cancel.
    if(MyUtil.isYesNoOrder())
      buttonPanel.add(okButton);

    buttonPanel.add(cancelButton);
    if(!MyUtil.isYesNoOrder())
      buttonPanel.add(okButton);

    // start egyforman szeles legyen
    i = okButton.getPreferredSize().width;
    // Both buttons get the larger of the two preferred widths, e.g. 120 and 90 pixels give both
    // buttons 120.
    if(i  < cancelButton.getPreferredSize().width)
      i = cancelButton.getPreferredSize().width;
    Dimension buttonDimension = new Dimension(
        i,okButton.getPreferredSize().height);
    okButton.setPreferredSize(buttonDimension);
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);
    cancelButton.setPreferredSize(buttonDimension);
    cancelButton.setMaximumSize(buttonDimension);
    cancelButton.setMinimumSize(buttonDimension);
    // finish egyforman szeles legyen

    JPanel proximityPanel = new JPanel(new GridBagLayout());
    
    // The proximity controls sit in a separate panel so their own four columns do not disturb the
    // label, field and button columns of the main grid.
    GridBagConstraints gbc = new GridBagConstraints();
    MyUtil.gbcInit(gbc);
    
    // Only gridx order matters inside this panel; the label is right-aligned next to its field.
    gbc.gridy=2;gbc.gridx=1;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,10,5,1);
    gbc.anchor = GridBagConstraints.EAST;
    proximityPanel.add(new JLabel(MyUtil.fordit("Verse proximity:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy=2;gbc.gridx=2;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,10);
    proximityPanel.add(verseProximityTextField,gbc);

    gbc.gridy=2;gbc.gridx=3;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,10,5,1);
    gbc.anchor = GridBagConstraints.EAST;
    proximityPanel.add(new JLabel(MyUtil.fordit("Order:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy=2;gbc.gridx=4;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,10);
    proximityPanel.add(orderComboBox,gbc);
    
    // Main grid: column 0 holds labels, column 1 the stretching fields (weightx 1.0), column 2 the
    // history buttons; gaps in the gridy values produce no empty rows in GridBagLayout.
    mainPanel = new JPanel(new GridBagLayout());
    
    gbc = new GridBagConstraints();
    MyUtil.gbcInit(gbc);

    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridy=1;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(10,10,2,1);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("With all of the words:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy=1;gbc.gridx=1;
    gbc.weightx=1.0;gbc.weighty=0.0;
    gbc.insets = new Insets(10,1,2,0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(withAllTextField,gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy=1;gbc.gridx=2;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(10,1,2,10);
    gbc.fill = GridBagConstraints.NONE;
    mainPanel.add(withAllHistoryButton,gbc);
    gbc.fill = GridBagConstraints.NONE;

    // The proximity row sits directly under the "all words" row and starts at column 1, lining up
    // with the fields; it spans to the end of the row.
    gbc.gridy=2;gbc.gridx=1;
    gbc.weightx=1.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,0,0,0);
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    mainPanel.add(proximityPanel,gbc);
    // gridwidth and fill are reset after each spanning component because the same constraints
    // object is reused for the next add.
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;
    
    gbc.gridy=3;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,10,5,1);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("With the exact phrase:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy=3;gbc.gridx=1;
    gbc.weightx=1.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(withTheExactPhraseTextField,gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy=3;gbc.gridx=2;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,10);
    gbc.fill = GridBagConstraints.NONE;
    mainPanel.add(withTheExactPhraseHistoryButton,gbc);
    gbc.fill = GridBagConstraints.NONE;
    
    gbc.gridy=4;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,10,5,1);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("With at least one of the words:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy=4;gbc.gridx=1;
    gbc.weightx=1.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(withAtLeastTextField,gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy=4;gbc.gridx=2;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,10);
    gbc.fill = GridBagConstraints.NONE;
    mainPanel.add(withAtLeastHistoryButton,gbc);
    gbc.fill = GridBagConstraints.NONE;
    
    gbc.gridy=6;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,10,5,1);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("Without the words:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy=6;gbc.gridx=1;
    gbc.weightx=1.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(withoutTextField,gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy=6;gbc.gridx=2;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,10);
    gbc.fill = GridBagConstraints.NONE;
    mainPanel.add(withoutHistoryButton,gbc);
    gbc.fill = GridBagConstraints.NONE;
    
    // The help label has weighty 1.0, so it takes all extra vertical space when the dialog grows,
    // and spans every column.
    gbc.gridy=8;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=1.0;
    gbc.insets = new Insets(5,10,5,1);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    // Help text is HTML so JLabel renders bold symbols, line breaks and non-breaking-space
    // indentation; every visible phrase goes through MyUtil.fordit for translation.
    text ="<html><body>";

    text += MyUtil.fordit("You can use wildcard characters and matching characters:") + "<br>";
    text += "<b>*</b> : " + MyUtil.fordit("Matches 0 or more characters, and can be used anywhere in the character string") + "<br>";
    text += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + MyUtil.fordit("Example:") + " abc*a : " + MyUtil.fordit("finds:") + " abca, abcdefga, ...<br>";
    text += "<b>?</b> : " + MyUtil.fordit("Matches 0 or 1 character") + "<br>";
    text += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + MyUtil.fordit("Example:") + " abc?a : " + MyUtil.fordit("finds:") + " abca, abcda, ...<br>";
    text += "<b>+</b> : " + MyUtil.fordit("Matches 1 or more characters") + "<br>";
    text += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + MyUtil.fordit("Example:") + " abc+a : " + MyUtil.fordit("finds:") + " abcda, abcdefa, ...<br>";

    text += "<br>";
    text += MyUtil.fordit("You can use Strong numbers:") + "<br>";
    // Strong numbers are shown as a G or H prefix followed by digits.
    text += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + MyUtil.fordit("Example:") + "  G5547  H4899" + "<br>";

    text += "<br>";

    text += "</body></html>";
    gbc.fill = GridBagConstraints.BOTH;
    mainPanel.add(new JLabel(text),gbc);
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridwidth = 1;

    gbc.anchor = GridBagConstraints.WEST;
    // The "Expression" caption and the expression field each span the full width on their own
    // rows.
    gbc.gridy=9;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(5,10,1,10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPanel.add(new JLabel(MyUtil.fordit("Expression") + ":"),gbc);
    
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy=10;gbc.gridx=0;
    gbc.weightx=0.0;gbc.weighty=0.0;
    gbc.insets = new Insets(0,1,5,10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPanel.add(expressionTextField,gbc);
    
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;

    // The button panel uses gridy 15 so it is always the last row, regardless of the unused
    // numbers in between.
    gbc.gridy=15;gbc.gridx=0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(10,15,10,15);
    gbc.weighty=0.0;
    gbc.weightx=1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPanel.add(buttonPanel,gbc);
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;

    // The first call wraps the existing border inside a raised bevel; the second wraps that result
    // inside a lowered bevel, so the lowered bevel is outermost.
    mainPanel.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createRaisedBevelBorder(),
            mainPanel.getBorder()));
    mainPanel.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createLoweredBevelBorder(),
            mainPanel.getBorder()));

    contentPane.add("Center", mainPanel);
    
    // Pressing Enter anywhere in the dialog triggers Start search.
    getRootPane().setDefaultButton(okButton);

    validate();
    
    // The title must be set before pack so the frame decorations are measured with it.
    setTitle();
    
    pack();

    // Sizing and positioning take place after pack, once the preferred size is known.
    resizeToFrame();
    // Set only after every step above has finished, so it stays false if the constructor stops
    // early.
    successful = true;

  }
  //============================================================================

  //============================================================================
  public void setTitle(){
    //============================================================================
    String str;
    
    // Either Bible flag on the panel selects the Bible title; otherwise the dictionary title is
    // used.
    if(searchPanel.isBibleSearch ||
        searchPanel.isBibleSearchAnalyzer)
      str = MyUtil.fordit("Search in Bible");
    else
      str = MyUtil.fordit("Search in dictionary");
    
    setTitle(str);
  }
  //============================================================================

  //============================================================================
  public void showMySearchHelpDialog(){
    //============================================================================
    setLocationRelativeTo(BibleUtil.zalmeLin);
    // The dialog is modal, so this call blocks until closeMySearchHelpDialog hides it.
    setVisible(true);
  }
  //============================================================================

  //============================================================================
  public void closeMySearchHelpDialog(){
    //============================================================================
    setVisible(false);
  }
  //============================================================================

  //============================================================================
  public void caretUpdate(CaretEvent e) {
  //============================================================================
    setExpression();
  }
  //============================================================================
  
  //============================================================================
  public void setExpression(){
  //============================================================================
    int proximity = MyUtil.stringToInt(verseProximityTextField.getText());
    // The selected combo box item is cast to String and trimmed, so " + " becomes "+" before it is
    // put into the tag.
    String proximityOrder = (String)orderComboBox.getSelectedItem();
    proximityOrder = proximityOrder.trim();
    
    String text = "";
    String segeds;
    String segedKey;
    MyVector v;

    // A negative proximity is turned positive, e.g. "-3" gives 3; zero switches the proximity tags
    // off entirely.
    proximity = Math.abs(proximity);
    
    // withAllTextField
    if(!"".equals(withAllTextField.getText())){
      segeds = "";
 
      segedKey = withAllTextField.getText();
      // Quote, comma, period and semicolon are each replaced with nothing through
      // MyUtil.replaceAll; the two-space pattern is replaced before the one-space pattern so a
      // word typed after ">" ends up attached to it.
      segedKey = MyUtil.replaceAll(segedKey,"\"","");
      segedKey = MyUtil.replaceAll(segedKey,",","");
      segedKey = MyUtil.replaceAll(segedKey,".","");
      segedKey = MyUtil.replaceAll(segedKey,";","");
      segedKey = MyUtil.replaceAll(segedKey,">  ",">");
      segedKey = MyUtil.replaceAll(segedKey,"> ",">");
      
      // Splitting on spaces gives the individual words that are joined back below.
      v = MyUtil.tokenize(segedKey," ");
      
      for(int j=0;j<v.size();j++){
        if(!"".equals(segeds)){
          segeds += " ";
          // Between consecutive words a proximity tag is inserted when proximity is non-zero.
          // Example in English with proximity 2 and order "+": "love God" becomes "love <VERSE
          // +2>AND God"; with proximity 0 it stays "love God".
          if(proximity != 0){
            // The tag and operator keywords follow the current interface language: Hungarian uses
            // the VERS tag with its own AND word, every other language uses VERSE and AND.
            if(MyLanguageUtil.getCurLanguageCode().equals("hu"))
              segeds += "<VERS " + proximityOrder + proximity + ">\u00c9S ";
            else
              segeds += "<VERSE " + proximityOrder + proximity + ">AND ";
          }
        }
        segeds += v.get(j);
      }

      if(!"".equals(text))
        text += " ";
      text += segeds;
    }

    // withTheExactPhraseTextField
    if(!"".equals(withTheExactPhraseTextField.getText())){
      segeds = "";
 
      segedKey = withTheExactPhraseTextField.getText();
      segedKey = MyUtil.replaceAll(segedKey,"\"","");
      segedKey = MyUtil.replaceAll(segedKey,",","");
      segedKey = MyUtil.replaceAll(segedKey,".","");
      segedKey = MyUtil.replaceAll(segedKey,";","");
      segedKey = MyUtil.replaceAll(segedKey,">  ",">");
      segedKey = MyUtil.replaceAll(segedKey,"> ",">");
      
      // The phrase is rebuilt from its words with single spaces and wrapped in double quotes; the
      // quotes the user typed were removed above, so "my, son" yields "my son" inside one pair of
      // quotes.
      v = MyUtil.tokenize(segedKey," ");
      
      for(int j=0;j<v.size();j++){
        if(!"".equals(segeds))
          segeds += " ";
        segeds += v.get(j);
      }
      segeds = "\"" + segeds + "\"";
      
      if(!"".equals(text))
        text += " ";
      text += segeds;
    }

    // withAtLeastTextField
    if(!"".equals(withAtLeastTextField.getText())){
      segeds = "";
 
      segedKey = withAtLeastTextField.getText();
      segedKey = MyUtil.replaceAll(segedKey,"\"","");
      segedKey = MyUtil.replaceAll(segedKey,",","");
      segedKey = MyUtil.replaceAll(segedKey,".","");
      segedKey = MyUtil.replaceAll(segedKey,";","");
      segedKey = MyUtil.replaceAll(segedKey,">  ",">");
      segedKey = MyUtil.replaceAll(segedKey,"> ",">");
      
      v = MyUtil.tokenize(segedKey," ");
      
      // Words are joined with OR, or VAGY in Hungarian, and the whole group is put in parentheses,
      // e.g. "faith hope" gives "(faith OR hope)".
      for(int j=0;j<v.size();j++){
        if(!"".equals(segeds))
          if(MyLanguageUtil.getCurLanguageCode().equals("hu"))
            segeds += " VAGY ";
          else
            segeds += " OR ";
        segeds += v.get(j);
      }
      segeds = "(" + segeds + ")";
      
      if(!"".equals(text))
        text += " ";
      text += segeds;
    }


    // withoutTextField
    if(!"".equals(withoutTextField.getText())){
      segeds = "";
 
      segedKey = withoutTextField.getText();
      segedKey = MyUtil.replaceAll(segedKey,"\"","");
      segedKey = MyUtil.replaceAll(segedKey,",","");
      segedKey = MyUtil.replaceAll(segedKey,".","");
      segedKey = MyUtil.replaceAll(segedKey,";","");
      segedKey = MyUtil.replaceAll(segedKey,">  ",">");
      segedKey = MyUtil.replaceAll(segedKey,"> ",">");
      
      v = MyUtil.tokenize(segedKey," ");
      
      // Every word gets its own negation prefix, NEM in Hungarian or NOT otherwise, e.g. "fear
      // doubt" gives "NOT fear NOT doubt".
      for(int j=0;j<v.size();j++){
        if(!"".equals(segeds))
          segeds += " ";
        if(MyLanguageUtil.getCurLanguageCode().equals("hu"))
          segeds += "NEM " + v.get(j);
        else
          segeds += "NOT " + v.get(j);
       }
      
      if(!"".equals(text))
        text += " ";
      text += segeds;
    }

    // Example with proximity 0, English: all "love God", exact "my son", at least "faith hope",
    // without "fear" gives: love God "my son" (faith OR hope) NOT fear. An all-empty form gives an
    // empty expression.
    expressionTextField.setText(text);
  }
  //============================================================================

  //============================================================================
  public void actionPerformed(ActionEvent evt) {
  //============================================================================
    try {
      // The checks below are separate ifs rather than else-ifs, so every event passes through each
      // test; only the ones whose source or command match do anything.
      if (evt.getSource() == okButton) {
        // The expression is read before anything else changes so the exact text shown to the user
        // is what gets searched.
        String text = expressionTextField.getText();
        
        // save the entered texts to the search histories
        try{
          String str;

          // withAllTextField
			    str = withAllTextField.getText();
			    // Each non-empty field is written to its own history; calling removeItem before
			    // setComponentText for the same string keeps a repeated search from being stored
			    // alongside its earlier copy, and makeChanges writes the result to the tree.
			    if (str != null && !"".equals(str)) {
			      withAllTree.removeItem(FINDWITHALLHISTOTY, str);
			      withAllTree.setComponentText(FINDWITHALLHISTOTY,str,false);
			      withAllTree.makeChanges();
			    }
          
          // withTheExactPhraseTextField
			    str = withTheExactPhraseTextField.getText();
			    if (str != null && !"".equals(str)) {
			      withTheExactPhraseTree.removeItem(FINDWITHTHEEXACTPHRASEHISTOTY, str);
			      withTheExactPhraseTree.setComponentText(FINDWITHTHEEXACTPHRASEHISTOTY,str,false);
			      withTheExactPhraseTree.makeChanges();
			    }
          
          // withAtLeastTextField
			    str = withAtLeastTextField.getText();
			    if (str != null && !"".equals(str)) {
			      withAtLeastTree.removeItem(FINDWITHATLEASTHISTOTY, str);
			      withAtLeastTree.setComponentText(FINDWITHATLEASTHISTOTY,str,false);
			      withAtLeastTree.makeChanges();
			    }

          // withoutTextField
			    str = withoutTextField.getText();
			    if (str != null && !"".equals(str)) {
			      withoutTree.removeItem(FINDWITHOUTHISTOTY, str);
			      withoutTree.setComponentText(FINDWITHOUTHISTOTY,str,false);
			      withoutTree.makeChanges();
			    }
        }
        catch(Throwable e){
          // A history failure is reported, but the search continues because this inner catch sits
          // before the hand-over to the panel.
          MyUtil.msgError(e);
        }
        // The expression replaces the panel's search text, the dialog is hidden, and only then is
        // the panel's start button clicked, so the search runs on the text just set.
        searchPanel.searchTextField.setMyText(text);
        searchPanel.searchTextField.requestFocus();
        closeMySearchHelpDialog();
        searchPanel.startSearchButton.doClick();
      }
      if (evt.getSource() == withAllHistoryButton) {
        // Cast is safe here because the source was just compared with this button.
        MyToolBarButton button = (MyToolBarButton) evt.getSource();

        JPopupMenu popupMenu = new JPopupMenu();

        // The history entries are fetched from the single code registered under this key in the
        // constructor.
        MyPropertiesTree.Code code = withAllTree.findCode(FINDWITHALLHISTOTY);
        MyVector catItemsV = 
            withAllTree.getItems(code, code.pathString(), false);
        
        // Menu items are added from the last entry to the first, so the entry at the end of the
        // list is shown at the top of the popup.
        for (int i = catItemsV.size() - 1; i >= 0; i--) {
          MyMenuItem myMenuItem = new MyMenuItem();
          myMenuItem.setActionCommand(HISTORY_TEXT);
          String historyText = (String)catItemsV.get(i);
          myMenuItem.setText(historyText);
          myMenuItem.addActionListener(this);
          // tag1 stores the text field a menu pick should fill, so one shared HISTORY_TEXT handler
          // serves all four popups.
          myMenuItem.tag1 = withAllTextField;
          popupMenu.add(myMenuItem);
        }
        // Coordinates are relative to the dialog: the popup's right edge lands 10 pixels right of
        // the button's left edge, so it opens leftward, and its top sits just under the button.
        popupMenu.show(this, button.getX() - popupMenu.getPreferredSize().width + 10,
            button.getRootPane().getY() + button.getY() + button.getHeight());
      }
      // Same popup construction as above, built from the exact-phrase history and filling the
      // exact-phrase field.
      if (evt.getSource() == withTheExactPhraseHistoryButton) {
        MyToolBarButton button = (MyToolBarButton) evt.getSource();

        JPopupMenu popupMenu = new JPopupMenu();

        MyPropertiesTree.Code code = 
            withTheExactPhraseTree.findCode(FINDWITHTHEEXACTPHRASEHISTOTY);
        MyVector catItemsV = 
            withTheExactPhraseTree.getItems(code, code.pathString(), false);
        
        for (int i = catItemsV.size() - 1; i >= 0; i--) {
          MyMenuItem myMenuItem = new MyMenuItem();
          myMenuItem.setActionCommand(HISTORY_TEXT);
          String historyText = (String)catItemsV.get(i);
          myMenuItem.setText(historyText);
          myMenuItem.addActionListener(this);
          myMenuItem.tag1 = withTheExactPhraseTextField;
          popupMenu.add(myMenuItem);
        }
        popupMenu.show(this, button.getX() - popupMenu.getPreferredSize().width + 10,
            button.getRootPane().getY() + button.getY() + button.getHeight());
      }
      // Same popup construction, built from the at-least-one history and filling the at-least-one
      // field.
      if (evt.getSource() == withAtLeastHistoryButton) {
        MyToolBarButton button = (MyToolBarButton) evt.getSource();

        JPopupMenu popupMenu = new JPopupMenu();

        MyPropertiesTree.Code code = withAtLeastTree.findCode(FINDWITHATLEASTHISTOTY);
        MyVector catItemsV = 
            withAtLeastTree.getItems(code, code.pathString(), false);
        
        for (int i = catItemsV.size() - 1; i >= 0; i--) {
          MyMenuItem myMenuItem = new MyMenuItem();
          myMenuItem.setActionCommand(HISTORY_TEXT);
          String historyText = (String)catItemsV.get(i);
          myMenuItem.setText(historyText);
          myMenuItem.addActionListener(this);
          myMenuItem.tag1 = withAtLeastTextField;
          popupMenu.add(myMenuItem);
        }
        popupMenu.show(this, button.getX() - popupMenu.getPreferredSize().width + 10,
            button.getRootPane().getY() + button.getY() + button.getHeight());
      }
      // Same popup construction, built from the without history and filling the without field.
      if (evt.getSource() == withoutHistoryButton) {
        MyToolBarButton button = (MyToolBarButton) evt.getSource();

        JPopupMenu popupMenu = new JPopupMenu();

        MyPropertiesTree.Code code = withoutTree.findCode(FINDWITHOUTHISTOTY);
        MyVector catItemsV = 
            withoutTree.getItems(code, code.pathString(), false);
        
        for (int i = catItemsV.size() - 1; i >= 0; i--) {
          MyMenuItem myMenuItem = new MyMenuItem();
          myMenuItem.setActionCommand(HISTORY_TEXT);
          String historyText = (String)catItemsV.get(i);
          myMenuItem.setText(historyText);
          myMenuItem.addActionListener(this);
          myMenuItem.tag1 = withoutTextField;
          popupMenu.add(myMenuItem);
        }
        popupMenu.show(this, button.getX() - popupMenu.getPreferredSize().width + 10,
            button.getRootPane().getY() + button.getY() + button.getHeight());
      }
      // A history menu item copies its text into the field stored in its tag1 and moves focus
      // there, so the user can continue editing that field.
      if (evt.getActionCommand().equals(HISTORY_TEXT)) {
        MyMenuItem myMenuItem = (MyMenuItem) evt.getSource();
        ((MyTextField)myMenuItem.tag1).setText(myMenuItem.getText());
        ((MyTextField)myMenuItem.tag1).requestFocus();
      }
      // Cancel only hides the dialog; the search panel and the histories are left untouched.
      if (evt.getSource() == cancelButton) {
        closeMySearchHelpDialog();
      }
      // Reacts to order changes, which would otherwise not update the expression until the next
      // caret movement.
      if(evt.getSource() == orderComboBox)
        setExpression();
    }
    catch (Throwable e) {
      // Any failure in the handlers above is shown as an error message instead of propagating out
      // of the event thread.
      MyUtil.msgError(e);
    }
  }

}
