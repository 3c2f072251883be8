/*
 * Builds a font chooser dialog with three side-by-side columns for family, style and size, each
 * holding a label, a text field and a single-selection list. The constructor fills the lists and
 * preselects the entries that match the given font. Only then does it register itself as list
 * listener, so later selection changes copy the chosen value into the matching text field. The OK
 * and Cancel buttons both just hide the dialog, and OK also sets the flag that isOk returns.
 * Callers show the dialog with showReportFont, then read the result through getMyFont, which
 * combines the name field, the style list index and the parsed size field.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ReportFont  extends MyDialog  implements ActionListener, ListSelectionListener {
  /**
   * Becomes true only as the last step of the constructor, so it stays false if building the
   * dialog throws part way.
   */
  boolean successful = false;

  Container contentPane;
  /**
   * One constraints object is shared by every GridBag add below, and each add reads its current
   * state, so any property changed for one cell must be reset before the next add.
   */
  GridBagConstraints gbc = new GridBagConstraints();

  MyButton okButton;
  MyButton cancelButton;


  MyTextField fontNameTextField;
  MyTextField fontStyleTextField;
  MyTextField fontSizeTextField;
  private JList fontNameList;
  private JList fontStyleList;
  private JList fontSizeList;
  private DefaultListModel fontNameListModel;
  private DefaultListModel fontStyleListModel;
  private DefaultListModel fontSizeListModel;
  private JScrollPane fontNameListScrollPane;
  private JScrollPane fontStyleListScrollPane;
  private JScrollPane fontSizeListScrollPane;

  /**
   * Set only by the OK button and never cleared here, so it stays false after Cancel or after
   * closing the dialog by other means.
   */
  private boolean closeWithOk=false;

  public ReportFont(Font curFont) {
    // The owner frame comes from MyUtil.curContext, and the title and all visible labels pass
    // through MyUtil.fordit first.
    super(JOptionPane.getFrameForComponent(MyUtil.curContext), MyUtil.fordit("Font"), true);
    contentPane = this.getContentPane();        
    MyUtil.getGeneralFontSizeAsInt();

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
    okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
    cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
    // MyUtil.isYesNoOrder decides whether OK sits left or right of Cancel.
    if(MyUtil.isYesNoOrder()) {
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
    } else {
      buttonPanel.add(cancelButton);
      buttonPanel.add(okButton);
    }
    // Make the two buttons of the same width
    int maxWidth = okButton.getPreferredSize().width;
    // Takes the wider of the two preferred widths. If OK is 80 wide and Cancel is 95, both buttons
    // get 95, at OK's height.
    if (maxWidth < cancelButton.getPreferredSize().width) maxWidth = cancelButton.getPreferredSize().width;
    Dimension dim = new Dimension(maxWidth, okButton.getPreferredSize().height);
    okButton.setPreferredSize(dim);
    okButton.setMaximumSize(dim);
    okButton.setMinimumSize(dim);
    cancelButton.setPreferredSize(dim);
    cancelButton.setMaximumSize(dim);
    cancelButton.setMinimumSize(dim);


    fontNameTextField = new MyTextField(10);
    fontNameTextField.setEditable(false);
    fontStyleTextField = new MyTextField(10);
    fontStyleTextField.setEditable(false);
    // Unlike the name and style fields, this one stays editable, so a size that is not in the list
    // can be typed in; getMyFontSize reads this field, not the list.
    fontSizeTextField = new MyTextField(10);

    String[] fontNameListStr = MyUtil.getAvailableFontFamilyNames();
    // Sizes are kept as strings so that setSelectedValue can match them against the current size
    // converted with ""+size.
    String[] fontSizeListStr = {"8", "9", "10", "11", "12", "14", "16", "18", "20"};
    String[] fontStyleListStr = {MyUtil.fordit("Normal"), MyUtil.fordit("Bold"), MyUtil.fordit("Italic"), MyUtil.fordit("Bold and italic")};

    fontNameListModel = new DefaultListModel();
    fontNameList = new JList(fontNameListModel);
    fontNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    fontNameList.setVisibleRowCount(10);
    fontNameListScrollPane = new JScrollPane(fontNameList);
    for (int i = 0; i < fontNameListStr.length; i++) fontNameListModel.addElement(fontNameListStr[i]);
    // Preselecting the first entry gives the text field a value even when curFont is null.
    if(fontNameListModel.getSize() > 0) fontNameList.setSelectedIndex(0);
    if (curFont != null) fontNameList.setSelectedValue(curFont.getFamily(), true);
    // The listener is attached only after preselection, so setup selections fire no valueChanged;
    // the fill calls after the three lists copy them into the fields instead.
    fontNameList.addListSelectionListener(this);

    fontStyleListModel = new DefaultListModel();
    fontStyleList = new JList(fontStyleListModel);
    fontStyleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    fontStyleList.setVisibleRowCount(10);
    fontStyleListScrollPane = new JScrollPane(fontStyleList);
    for (int i = 0; i < fontStyleListStr.length; i++) fontStyleListModel.addElement(fontStyleListStr[i]);
    if(fontStyleListModel.getSize() > 0) fontStyleList.setSelectedIndex(0);
    if (curFont != null) {
      int curStyle = curFont.getStyle();
      // The index order must match fontStyleListStr and getMyFontStyle. BOLD+ITALIC is 3, the same
      // as BOLD|ITALIC, because the flags are 1 and 2; any other style value leaves index 0
      // selected.
      if (curStyle == Font.PLAIN) fontStyleList.setSelectedIndex(0);
      else if (curStyle == Font.BOLD) fontStyleList.setSelectedIndex(1);
      else if (curStyle == Font.ITALIC) fontStyleList.setSelectedIndex(2);
      else if (curStyle == Font.BOLD+Font.ITALIC) fontStyleList.setSelectedIndex(3);
    }
    fontStyleList.addListSelectionListener(this);

    fontSizeListModel = new DefaultListModel();
    fontSizeList = new JList(fontSizeListModel);
    fontSizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    fontSizeList.setVisibleRowCount(10);
    fontSizeListScrollPane = new JScrollPane(fontSizeList);
    for (int i = 0; i < fontSizeListStr.length; i++) fontSizeListModel.addElement(fontSizeListStr[i]);
    if(fontSizeListModel.getSize() > 0) fontSizeList.setSelectedIndex(0);
    // Matching is by exact string. A 13-point font finds no "13" entry in the list.
    if (curFont != null) fontSizeList.setSelectedValue(""+curFont.getSize(), true);
    fontSizeList.addListSelectionListener(this);

    fillFontName();
    fillStyleName();
    fillSizeName();
    // Runs after fillSizeName, so the field shows the current size even when the list has no such
    // entry. With a 13-point font it reads "13".
    if (curFont != null) fontSizeTextField.setText(""+curFont.getSize());

    // Each column stacks a label in row 0, a text field in row 1 and the list in row 2; only the
    // list row has weighty 1.0, so it takes any extra height.
    JPanel fontNamePanel = new JPanel(new GridBagLayout()); {
      MyUtil.gbcInit(gbc);
      gbc.weightx = 1.0;
      gbc.insets = new Insets(3, 0, 3, 0);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weighty = 0.0;
      fontNamePanel.add(new JLabel(MyUtil.fordit("Name") + ":"), gbc);
    }
    {
      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      fontNamePanel.add(fontNameTextField, gbc);
      // Resets fill to NONE because gbc is shared, and the next add would otherwise inherit
      // HORIZONTAL.
      gbc.fill = GridBagConstraints.NONE;
    }
    {
      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      fontNamePanel.add(fontNameListScrollPane, gbc);
      gbc.fill = GridBagConstraints.NONE;
    }

    JPanel fontStylePanel = new JPanel(new GridBagLayout()); {
      MyUtil.gbcInit(gbc);
      gbc.weightx = 1.0;
      gbc.insets = new Insets(3, 0, 3, 0);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weighty = 0.0;
      fontStylePanel.add(new JLabel(MyUtil.fordit("Style") + ":"), gbc);
    }
    {
      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      fontStylePanel.add(fontStyleTextField, gbc);
      gbc.fill = GridBagConstraints.NONE;
    }
    {
      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      fontStylePanel.add(fontStyleListScrollPane, gbc);
      gbc.fill = GridBagConstraints.NONE;
    }

    JPanel fontSizePanel = new JPanel(new GridBagLayout()); {
      MyUtil.gbcInit(gbc);
      gbc.weightx = 1.0;
      gbc.insets = new Insets(3, 0, 3, 0);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weighty = 0.0;
      fontSizePanel.add(new JLabel(MyUtil.fordit("Size") + ":"), gbc);
    }
    {
      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      fontSizePanel.add(fontSizeTextField, gbc);
      gbc.fill = GridBagConstraints.NONE;
    }
    {
      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      fontSizePanel.add(fontSizeListScrollPane, gbc);
      gbc.fill = GridBagConstraints.NONE;
    }

    JPanel mainPanel = new JPanel(new GridBagLayout()); {
      MyUtil.gbcInit(gbc);
      gbc.weighty = 0.5;
      gbc.weightx = 0.5;
      // The three column panels sit side by side in row 0 at gridx 0, 1 and 2.
      gbc.anchor = GridBagConstraints.EAST;
      gbc.weighty = 0;
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.insets = new Insets(3, 3, 3, 3);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      mainPanel.add(fontNamePanel, gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridy = 0;
      gbc.gridx = 1;
      gbc.insets = new Insets(3, 3, 3, 3);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      mainPanel.add(fontStylePanel, gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridy = 0;
      gbc.gridx = 2;
      gbc.insets = new Insets(3, 3, 3, 3);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      mainPanel.add(fontSizePanel, gbc);
      gbc.fill = GridBagConstraints.NONE;
    }
    {
      // Row 10 only needs to lie below row 0, since empty GridBag rows take no space; REMAINDER
      // makes the buttons span all three columns.
      gbc.gridy = 10;
      gbc.gridx = 0;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.insets = new Insets(15, 20, 1, 20);
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      mainPanel.add(buttonPanel, gbc);
      gbc.fill = GridBagConstraints.NONE;
      // Restores a single-cell width so that later users of the shared gbc do not inherit
      // REMAINDER.
      gbc.gridwidth=1;
    }

    gbc.anchor = GridBagConstraints.WEST;
    contentPane.add("Center", mainPanel);

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    // Pressing Enter in the dialog triggers OK.
    getRootPane().setDefaultButton(okButton);

    validate();
    // pack sizes the window to the preferred sizes of the panels before resizeToFrame adjusts it.
    pack();
    resizeToFrame();

    successful = true;
  }

  public void showReportFont() {
    // Positions the dialog relative to the same MyUtil.curContext used to find the owner frame.
    this.setLocationRelativeTo(MyUtil.curContext);
    setVisible(true);
  }

  public void closeReportFont() {
    // Hides the dialog without touching closeWithOk, so it reads like a cancel.
    setVisible(false);
  }

  public void fillFontName() {
    // With no selection the value is null, and it is passed to the text field as is.
    String value = (String)fontNameList.getSelectedValue();
    fontNameTextField.setText(value);
  }

  public void fillStyleName() {
    String value = (String)fontStyleList.getSelectedValue();
    fontStyleTextField.setText(value);
  }

  public void fillSizeName() {
    String value = (String)fontSizeList.getSelectedValue();
    fontSizeTextField.setText(value);
  }

  public String getMyFontName() {
    String value=fontNameTextField.getText();
    return value;
  }

  public int getMyFontStyle() {
    // Maps the list index back to Font flags in the same order as the constructor. Index 3, and
    // also -1 when nothing is selected, both fall through to BOLD+ITALIC.
    int idx = fontStyleList.getSelectedIndex();
    if(idx==0) return Font.PLAIN;
    else if(idx==1) return Font.BOLD;
    else if(idx==2) return Font.ITALIC;
    else return Font.BOLD+Font.ITALIC;
  }

  public int getMyFontSize() {
    String value=fontSizeTextField.getText();
    // Parses whatever the editable size field holds, so typed values such as 13 are returned, not
    // just list entries.
    return MyUtil.stringToInt(value);
  }

  public Font getMyFont() {
    // Builds the result from the three getters, so the name comes from its text field, the style
    // from the list index and the size from the size field.
    return MyUtil.getFont(getMyFontName(), getMyFontStyle(), getMyFontSize());
  }


  public boolean isOk() { return closeWithOk; }

  // ListSelectionListener interface
  public void valueChanged(ListSelectionEvent evt) {
    // The event source tells which list changed, and adjusting events are skipped, so each field
    // is updated once, when a drag selection settles.
    if (evt.getSource()==fontNameList) {
      if(!evt.getValueIsAdjusting()) {
        int index = fontNameList.getSelectedIndex();
        fontNameList.ensureIndexIsVisible(index);
        fillFontName();
      }
    } else if (evt.getSource()==fontStyleList) {
      if(!evt.getValueIsAdjusting()) {
        int index = fontStyleList.getSelectedIndex();
        fontStyleList.ensureIndexIsVisible(index);
        fillStyleName();
      }
    }
    else if (evt.getSource()==fontSizeList) {
      if(!evt.getValueIsAdjusting()) {
        int index = fontSizeList.getSelectedIndex();
        fontSizeList.ensureIndexIsVisible(index);
        fillSizeName();
      }
    }
  }

  public void actionPerformed(ActionEvent evt) {
    // Any Throwable while handling a button is shown through MyUtil.msgError, not passed up to the
    // event thread.
    try {
      if(evt.getSource() == okButton) {
        closeWithOk = true;
        setVisible(false);
      } else  if(evt.getSource() == cancelButton) {
        setVisible(false);
      }
    } catch (Throwable t) {
      MyUtil.msgError(t);
    }
  }

}
