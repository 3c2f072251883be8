/*
 * Builds and runs a dialog where the user enters a product number and a registration code that
 * matches the verification value shown for this computer. The user also picks whether the
 * registration covers only the current user or all users, then submits it. The constructor lays
 * out the fields, reads the product number and the scope choice from BibleUtil.sysDataProperties,
 * and fills an HTML pane with text derived from the product number. One listener, actionPerformed,
 * serves every button: it normalizes the typed values and saves the product number back to the
 * shared properties. It then validates and registers, opens a request dialog, or just closes.
 */
package com.zalmelin.reg;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public final class MyRegCodeOldDialog extends MyDialog
    implements ActionListener, FocusListener
{
  /**
   * Set false at the start of the constructor and true only after the last layout step, so it
   * stays false if any earlier step throws.
   */
  public boolean successful;
  Container contentPane;
  MyButton okButton;
  MyButton cancelButton;
  MyTextField cdNumberTextField;
  /**
   * Read-only display of MyRegUtil.getComputerCheckSumStr(); actionPerformed still reads its text
   * back and normalizes it.
   */
  MyTextField computerCheckSumTextField;
  MyTextField cdRegCheckSumTextField;
  MyButton requestButton;
  /**
   * Read-only HTML pane whose content fillTextPane derives from the product number.
   */
  MyBibleDictTextPane text1TextPane;
  /**
   * Both radio buttons share one ButtonGroup, so selecting one clears the other; the choice is
   * saved as REGONLYFORME only after a successful OK.
   */
  MyRadioButton onlyForMeRButton;
  MyRadioButton allRButton;

  public MyRegCodeOldDialog(Component frame)
    throws Throwable
  {
    // getFrameForComponent lets any component serve as the owner; the empty title is replaced
    // later by setTitle().
    super(JOptionPane.getFrameForComponent(frame), "", true);

    this.successful = false;
    setResizable(true);
    this.contentPane = getContentPane();

    int generalSize = MyUtil.getGeneralFontSizeAsInt();

    JLabel cdNumberLabel = new JLabel(MyUtil.fordit("Product number:"));
    cdNumberLabel.setFont(MyUtil.getFont(cdNumberLabel.getFont(), "", "BOLD", 
      generalSize));

    JLabel computerCheckSumLabel = new JLabel(MyUtil.fordit("Verification value:"));

    JLabel regLabel = new JLabel(MyUtil.fordit("Registration code:"));
    regLabel.setFont(MyUtil.getFont(regLabel.getFont(), "", 
      "BOLD_ITALIC", generalSize));

    // FlowLayout alignment 1 is CENTER, with 20 px horizontal and 5 px vertical gaps.
    JPanel buttonPanel = new JPanel(new FlowLayout(1, 20, 5));
    this.okButton = new MyButton(MyUtil.fordit("Registration (and activation)"), MyUtil.getOkIcon());
    this.okButton.addActionListener(this);

    this.cancelButton = new MyButton(MyUtil.fordit("I will register later"), MyUtil.getCancelIcon());
    this.cancelButton.addActionListener(this);

    // Button order follows MyUtil.isYesNoOrder(): true gives OK then cancel, false gives cancel
    // then OK; OK is added exactly once either way.
    if (MyUtil.isYesNoOrder())
      buttonPanel.add(this.okButton);
    buttonPanel.add(this.cancelButton);
    if (!MyUtil.isYesNoOrder())
      buttonPanel.add(this.okButton);

    // Both buttons get the wider of the two preferred widths and OK's height; e.g. OK 180 wide and
    // cancel 150 gives both 180.
    int buttonWidth = this.okButton.getPreferredSize().width;
    if (buttonWidth < this.cancelButton.getPreferredSize().width)
      buttonWidth = this.cancelButton.getPreferredSize().width;
    Dimension buttonDimension = new Dimension(buttonWidth, this.okButton.
      getPreferredSize().height);

    this.okButton.setPreferredSize(buttonDimension);
    this.okButton.setMaximumSize(buttonDimension);
    this.okButton.setMinimumSize(buttonDimension);

    this.cancelButton.setPreferredSize(buttonDimension);
    this.cancelButton.setMaximumSize(buttonDimension);
    this.cancelButton.setMinimumSize(buttonDimension);

    // Style 0 is Font.PLAIN; the three code fields share this monospaced font, two points above
    // the general size.
    Font monoFont = MyUtil.getFont("Monospaced", 0, generalSize + 2);

    this.cdNumberTextField = new MyTextField(18);
    this.cdNumberTextField.setFont(monoFont);
    // The field is prefilled from CDNUM only when that property exists and is non-empty; otherwise
    // it starts blank.
    String cdNumberStr = BibleUtil.sysDataProperties.getProperty("CDNUM");
    if ((cdNumberStr != null) && (!"".equals(cdNumberStr)))
      this.cdNumberTextField.setText(cdNumberStr);
    // Registers focusLost, which refreshes the text pane and shows its text whenever this field
    // loses focus.
    this.cdNumberTextField.addFocusListener(this);

    this.computerCheckSumTextField = new MyTextField(18);
    this.computerCheckSumTextField.setFont(monoFont);
    this.computerCheckSumTextField.setEditable(false);
    this.computerCheckSumTextField.setText(MyRegUtil.getComputerCheckSumStr());

    this.cdRegCheckSumTextField = new MyTextField(18);
    this.cdRegCheckSumTextField.setFont(monoFont);
    this.cdRegCheckSumTextField.setEditable(true);

    this.requestButton = new MyButton(MyUtil.fordit("Request registration code"), MyUtil.getNextIcon());
    this.requestButton.addActionListener(this);

    GridBagConstraints gbc = new GridBagConstraints();

    String onlyForMeDirStr = BibleUtil.getUserHomeConfigDirPath();
    onlyForMeDirStr = MyUtil.getAbsolutePath(onlyForMeDirStr);
    // Radio labels are built as HTML so each can show a heading and a smaller directory line;
    // getHtmlMessage gets 90 as its second argument.
    String onlyForMeRSzoveg = "<html><body><br>";

    onlyForMeRSzoveg = onlyForMeRSzoveg + "<b>" + 
      MyUtil.fordit("Only for me") + " (" + MyUtil.fordit("Recommended") + "</b>" + 
      ")";
    onlyForMeRSzoveg = onlyForMeRSzoveg + "<br><small>" + 
      MySharewareDialog.getHtmlMessage(MyUtil.fordit("Directory") + ": " + onlyForMeDirStr + "<small>", 
      90);

    onlyForMeRSzoveg = onlyForMeRSzoveg + "</body></html>";

    String allDirStr = BibleUtil.getRunConfigDirPath();
    allDirStr = MyUtil.getAbsolutePath(allDirStr);
    String allSzoveg = "<html><body><br>";
    allSzoveg = allSzoveg + MyUtil.fordit("Anyone who uses this computer (all users)");
    // The extra hint is added only when isDirWritable reports the all-users config directory as
    // not writable.
    if (!BibleUtil.isDirWritable(allDirStr, false, this)) {
      allSzoveg = allSzoveg + "<br><small>(" + 
        MySharewareDialog.getHtmlMessage(MyUtil.fordit("If you run this application on Windows Vista (or above) then please start it in administrator mode. Instead of double-clicking the program icon to launch it, right-click the icon and choose 'Run as Administrator' from the shortcut menu.") + ")<small>", 
        90);
    }
    allSzoveg = allSzoveg + "<br><small>" + 
      MySharewareDialog.getHtmlMessage(MyUtil.fordit("Directory") + ": " + allDirStr + "<small>", 
      90);

    allSzoveg = allSzoveg + "</body></html>";

    this.onlyForMeRButton = new MyRadioButton(onlyForMeRSzoveg, true);
    this.onlyForMeRButton.addActionListener(this);

    this.allRButton = new MyRadioButton(allSzoveg, false);
    this.allRButton.addActionListener(this);

    ButtonGroup regChooseBGroup = new ButtonGroup();
    regChooseBGroup.add(this.onlyForMeRButton);
    regChooseBGroup.add(this.allRButton);

    // REGONLYFORME defaults to "Y"; only exactly "N" selects all users at start, and any other
    // value keeps only-for-me.
    String regOnlyForMeStr = BibleUtil.sysDataProperties.
      getProperty("REGONLYFORME", "Y");
    if ("N".equals(regOnlyForMeStr)) {
      this.onlyForMeRButton.setSelected(false);
      this.allRButton.setSelected(true);
    }

    HTMLDocument htmlDoc = new HTMLDocument();

    EditorKit kit = new HTMLEditorKit();

    // The pane is created with a MyDocument, then given an HTMLEditorKit and an HTMLDocument, so
    // setText in fillTextPane parses HTML.
    this.text1TextPane = new MyBibleDictTextPane(BibleUtil.zalmeLin.readerPanel.myPanels, 
      new MyDocument(), true, false);
    this.text1TextPane.setEditorKit(kit);
    this.text1TextPane.setDocument(htmlDoc);
    this.text1TextPane.setEditable(false);

    JScrollPane text1ScrollPane = new JScrollPane(this.text1TextPane);

    // The pane and its scroll pane take the button panel's background colour.
    this.text1TextPane.setBackground(buttonPanel.getBackground());
    text1ScrollPane.setBackground(buttonPanel.getBackground());

    // Fills the pane without a message box; message boxes come only from focusLost.
    fillTextPane(false);

    JPanel regPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    // Anchor 13 is EAST and fill 2 is HORIZONTAL; regPanel stacks its heading and the two radio
    // buttons in rows 0 to 2.
    gbc.anchor = 13;

    gbc.fill = 2;
    gbc.weightx = 1.0D;
    gbc.weighty = 0.0D;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    regPanel.add(new JLabel(MyUtil.fordit("Registration (and activation)") + ":"), 
      gbc);
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 0, 0, 0);
    regPanel.add(this.onlyForMeRButton, gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    regPanel.add(this.allRButton, gbc);

    JPanel mainPanel = new JPanel(new GridBagLayout());

    MyUtil.gbcInit(gbc);
    // gridy values jump (10, 11, 13, 14, 18…25); GridBagLayout keeps only their relative order, so
    // the gaps add no space. Anchor 17 is WEST, fill 1 is BOTH, and gridwidth 2 spans both
    // columns.
    gbc.gridy = 10;
    gbc.gridx = 0;
    gbc.insets = new Insets(20, 20, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;
    mainPanel.add(new JLabel(MyUtil.fordit("Please, fill in the product number first, which you are given while purchasing.")), 
      gbc);

    // The one gbc is reused for every cell, so gridwidth goes back to 1 after each spanning row;
    // otherwise the next label would also span both columns.
    gbc.gridwidth = 1;

    // Each input row puts an east-anchored label with no weight in column 0 and a field with
    // weightx 1 in column 1, so extra width goes to the fields.
    gbc.fill = 0;
    gbc.gridy = 11;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 20, 0, 3);
    gbc.weighty = 0.0D;
    gbc.weightx = 0.0D;
    gbc.anchor = 13;
    mainPanel.add(cdNumberLabel, gbc);
    gbc.gridy = 11;
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 3, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 2;
    gbc.anchor = 17;
    mainPanel.add(this.cdNumberTextField, gbc);

    gbc.fill = 0;
    gbc.gridy = 13;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 20, 0, 3);
    gbc.weighty = 0.0D;
    gbc.weightx = 0.0D;
    gbc.anchor = 13;
    mainPanel.add(computerCheckSumLabel, gbc);
    gbc.gridy = 13;
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 3, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 2;
    gbc.anchor = 17;
    mainPanel.add(this.computerCheckSumTextField, gbc);

    gbc.fill = 0;
    gbc.gridy = 14;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 33, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;
    mainPanel.add(new JLabel("(" + MyUtil.fordit("The verification value is given by the program and it is specific for each computer.") + ")"), 
      gbc);

    gbc.gridwidth = 1;

    gbc.fill = 0;
    gbc.gridy = 18;
    gbc.gridx = 0;
    gbc.insets = new Insets(15, 20, 0, 3);
    gbc.weighty = 0.0D;
    gbc.weightx = 0.0D;
    gbc.anchor = 13;
    mainPanel.add(regLabel, gbc);
    gbc.gridy = 18;
    gbc.gridx = 1;
    gbc.insets = new Insets(15, 3, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 2;
    gbc.anchor = 17;
    mainPanel.add(this.cdRegCheckSumTextField, gbc);

    gbc.fill = 0;
    gbc.gridy = 19;
    gbc.gridx = 1;
    gbc.insets = new Insets(2, 3, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;
    mainPanel.add(this.requestButton, gbc);

    gbc.gridwidth = 1;

    gbc.fill = 0;
    gbc.gridy = 20;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 33, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;
    mainPanel.add(new JLabel("(" + 
      MyUtil.fordit("The registration code is generated on the basis of the verification value.")), gbc);

    gbc.gridwidth = 1;

    gbc.fill = 0;
    gbc.gridy = 21;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 33, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;

    mainPanel.add(new JLabel(MyUtil.fordit("Hence you need a new registration code for every single computer or/and after each reinstallation of the operating system.") + ")"), gbc);
    gbc.gridwidth = 1;

    gbc.fill = 0;
    gbc.gridy = 22;
    gbc.gridx = 0;
    gbc.insets = new Insets(20, 33, 0, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;

    mainPanel.add(regPanel, gbc);

    gbc.gridwidth = 1;

    gbc.gridy = 24;
    gbc.gridx = 0;
    gbc.insets = new Insets(15, 23, 0, 20);
    // The only row with weighty 1, so the scroll pane takes all extra height when the resizable
    // dialog grows.
    gbc.weighty = 1.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 1;
    gbc.anchor = 17;
    gbc.gridwidth = 2;
    mainPanel.add(text1ScrollPane, gbc);

    gbc.gridwidth = 1;

    gbc.gridy = 25;
    gbc.gridx = 0;
    gbc.anchor = 10;
    gbc.insets = new Insets(20, 20, 20, 20);
    gbc.weighty = 0.0D;
    gbc.weightx = 1.0D;
    gbc.fill = 2;
    // gridwidth 0 is REMAINDER and anchor 10 is CENTER, so the button row is centred across the
    // whole width.
    gbc.gridwidth = 0;
    mainPanel.add(buttonPanel, gbc);

    gbc.gridwidth = 1;

    gbc.fill = 0;
    gbc.anchor = 17;
    gbc.gridwidth = 1;
    // The existing border is wrapped twice: a raised bevel inside, then a lowered bevel outermost.
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));

    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));

    this.contentPane.add("Center", mainPanel);

    // Pressing Enter in the dialog triggers the OK button.
    getRootPane().setDefaultButton(this.okButton);

    // pack sizes the dialog to its preferred layout before resizeToFrame adjusts it.
    validate();
    setTitle();
    pack();
    resizeToFrame();

    this.successful = true;
  }

  public void setTitle()
  {
    setTitle(MyUtil.fordit("Registration (and activation)") + " - " + 
      MyUtil.fordit("Request registration code"));
  }

  /**
   * Centres the dialog on the main window BibleUtil.zalmeLin before showing it.
   */
  public void showMyRegCodeOld()
  {
    setLocationRelativeTo(BibleUtil.zalmeLin);
    setVisible(true);
  }

  /**
   * Only hides the dialog without disposing it, so the same instance can be shown again.
   */
  public void closeMyEnterRegCode()
  {
    setVisible(false);
  }

  public void focusGained(FocusEvent e)
  {
  }

  public void focusLost(FocusEvent e)
  {
    // Only the product number field registers this listener; errors from fillTextPane go to
    // msgError instead of escaping the listener.
    if (e.getSource() == this.cdNumberTextField)
      try {
        fillTextPane(true);
      } catch (Throwable ex) {
        MyUtil.msgError(ex);
      }
  }

  public void fillTextPane(boolean withMsg) throws Throwable
  {
    // getText1 receives the raw, untrimmed field text, unlike actionPerformed, which trims and
    // fixes it first.
    String cdNumberStr = this.cdNumberTextField.getText().toString();
    String text1Str = MyRegCodeProductNumberDialog.getText1(cdNumberStr);
    this.text1TextPane.setText(text1Str);
    // Puts the caret at the start of the new text.
    this.text1TextPane.select(0, 0);
    // The message box gets the same text wrapped in html and body tags.
    if (withMsg)
      MyUtil.msgInfo(
        "<html><body>" + text1Str + "</body></html>");
  }

  public void actionPerformed(ActionEvent evt)
  {
    try
    {
      // This normalization runs for every event source, including cancel and the radio buttons, so
      // CDNUM is overwritten even when the user only closes the dialog; e.g. " ab12 " becomes
      // "AB12" before fixCDNumber.
      String cdNumberStr = this.cdNumberTextField.getText();
      cdNumberStr = cdNumberStr.trim().toUpperCase();
      cdNumberStr = MyRegUtil.fixCDNumber(cdNumberStr);
      BibleUtil.sysDataProperties.setProperty("CDNUM", cdNumberStr);

      // the letter O is taken as the digit zero
      String computerCheckSumStr = this.computerCheckSumTextField.getText();
      computerCheckSumStr = computerCheckSumStr.trim().toUpperCase();
      // Example: "1o2O" upper-cases to "1O2O" and then becomes "1020"; the registration code below
      // is treated the same way.
      computerCheckSumStr = MyUtil.replaceAll(computerCheckSumStr, "O", "0");

      String cdRegCheckSumStr = this.cdRegCheckSumTextField.getText();
      cdRegCheckSumStr = cdRegCheckSumStr.trim().toUpperCase();
      cdRegCheckSumStr = MyUtil.replaceAll(cdRegCheckSumStr, "O", "0");

      if (evt.getSource() == this.okButton)
      {
        // If all users is chosen but the run directory or run config directory check fails, the
        // choice falls back to only-for-me before any validation.
        if ((this.allRButton.isSelected()) && 
          ((!BibleUtil.isRunDirWritable(true, this)) || 
          (!BibleUtil.isRunConfigDirWritable(true, this)))) {
          this.allRButton.setSelected(false);
          this.onlyForMeRButton.setSelected(true);
        }

        // Checks run in order: product number, then registration code against product number and
        // verification value; each failure focuses the field concerned and returns with the dialog
        // still open.
        if (!MyRegUtil.isProductNumberOk(cdNumberStr)){
          this.cdNumberTextField.requestFocus();
          return;
        }

        if (!MyRegUtil.isRegCodeOk(cdNumberStr, computerCheckSumStr, cdRegCheckSumStr)) {
          this.cdRegCheckSumTextField.requestFocus();
          return;
        }

        // The scope is saved only after both checks pass.
        BibleUtil.sysDataProperties.setProperty("REGONLYFORME", 
          this.onlyForMeRButton.isSelected() ? "Y" : "N");

        String email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
        String fullname = BibleUtil.sysDataProperties.getProperty("USERNAME");

        // An empty email or name is replaced by "@" before the web registration call.
        if (MyUtil.isEmpty(email)) {
          email = "@";
        }
        if (MyUtil.isEmpty(fullname)) {
          fullname = "@";
        }
        // When this returns false, nothing below runs, the dialog stays open and CDNUM keeps the
        // typed number.
        if ( MyRegWeb.registerProductNumberInDatabase(cdNumberStr, email, fullname)) {

          // Each shareware type tied to the product number gets its record (fetched with true)
          // flagged needReregister and written back; saveRecordsIfChanged runs once after the
          // loop.
          MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(cdNumberStr);
          for (int i = 0; i < sharewareTypes.sharewareTypeV.size(); i++) {
            MyRegRecord record = MyRegUtil.myReg.getRecord((String)sharewareTypes.sharewareTypeV.get(i), true);
            record.needReregister = true;
            MyRegUtil.myReg.updateRecord(record);
          }
          MyRegUtil.myReg.saveRecordsIfChanged();

          MyUtil.msgInfo(MyUtil.fordit("Thank you for purchasing this Bible-Discovery shareware plug-in."), MyUtil.fordit("Thank you for registering (activating) the module(s).") + 
            " " + 
            MyUtil.fordit("We wish you good luck with the Bible study!"));
          BibleUtil.zalmeLin.setTitle();

          // The mode switch happens only when the program is registered and not already in
          // shareware mode.
          if ((!MyRegUtil.isPrgRegModeShareware()) && (MyRegUtil.isPrgRegistered())) {
            MyRegUtil.setPrgRegModeShareware();
          }
          // forceRedraw is set before refilling so the chapter is redrawn under the new
          // registration state.
          BibleUtil.zalmeLin.readerPanel.myPanels.
            myBiblePanel.bibleTextPane.forceRedraw = true;
          BibleUtil.zalmeLin.readerPanel.myPanels.
            myBiblePanel.fillBibleWithOneChapter();
          // CDNUM is cleared after success, so the next dialog starts with an empty product number
          // field.
          BibleUtil.sysDataProperties.setProperty("CDNUM", "");
          closeMyEnterRegCode();
        }
      } else if (evt.getSource() == this.requestButton) {
        // A valid product number is required before the request dialog opens, with this dialog as
        // its owner.
        if (!MyRegUtil.isProductNumberOk(cdNumberStr)) {
          this.cdNumberTextField.requestFocus();
          return;
        }
        MyRegCodeRequestDialog myEnterRegCodeRequestDialog = new MyRegCodeRequestDialog(this);
        myEnterRegCodeRequestDialog.showMyEnterRegCodeRequestDialog();
      }

      // For a click on the all-users button, only the run directory is tested, unlike the OK path,
      // which also tests the run config directory.
      if ((evt.getSource() == this.allRButton) && 
        (!BibleUtil.isRunDirWritable(true, this))) {
        this.allRButton.setSelected(false);
        this.onlyForMeRButton.setSelected(true);
      }

      // Cancel only hides the dialog; apart from CDNUM above, it changes no stored state.
      if (evt.getSource() == this.cancelButton)
        closeMyEnterRegCode();
    }
    catch (Throwable ex) {
      MyUtil.msgError(ex);
    }
  }

  /**
   * Empty body; running this class does nothing.
   */
  public static void main(String[] args)
  {
  }
}
