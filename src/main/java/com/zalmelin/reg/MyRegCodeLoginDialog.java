/*
 * Shows a modal dialog that collects a user's e-mail, name and password, checks them, registers
 * the user through MyRegWeb and stores the values in BibleUtil.sysDataProperties. The constructor
 * fills the form from stored properties and then calls emailChanged. emailChanged looks up the
 * typed address and shows either the current-password row or the new-password panel (layout2).
 * actionPerformed routes every button: Save runs checkAndSave, and only when that returns true
 * does it run the caller's saveRunnable and hide the dialog. The two arrow buttons open and close
 * layout2 and regPanel through collapse and expand, which repack the window, and the radio buttons
 * choose between the user's own config directory and the shared run config directory.
 */
package com.zalmelin.reg;

import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyHomePageUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyTextPaneInternetMouseListener;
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
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;
import javax.swing.text.EditorKit;

/**
 * Modal because the super call passes true. The dialog is its own ActionListener for every button
 * and radio button, so actionPerformed tells them apart by comparing the event source.
 */
public final class MyRegCodeLoginDialog extends MyDialog implements ActionListener {
  /**
   * Becomes true only as the constructor's last statement, after the first emailChanged lookup has
   * run.
   */
  public boolean successful = false;
  Container contentPane;
  MyButton saveButton, cancelButton;
  MyTextField nameTextField, emailTextField;
  JPasswordField oldpwTextField, new1pwTextField, new2pwTextField;
  JLabel emailLabel, nameLabel, oldpwLabel, new1Label, new2Label;
  MyButton otherButton, regPanelButton;
  JPanel layout2, regPanel;
  MyRadioButton onlyForMeRButton, allRButton;
  Component comp;
  /**
   * Optional callback that actionPerformed runs after checkAndSave succeeds; a null value is
   * skipped.
   */
  Runnable saveRunnable;
  /**
   * E-mail stored when the dialog opened. checkAndSave compares it with the registered e-mail to
   * detect a switch to another account.
   */
  String oldEmailStr;
  
  /**
   * The owner is the frame containing comp, found through JOptionPane.getFrameForComponent; the
   * title is set later by setTitle. Throwable is declared because the lookups and MyRegWeb calls
   * made during construction can fail.
   */
  public MyRegCodeLoginDialog(Component comp, Runnable saveRunnable) throws Throwable {
    super(JOptionPane.getFrameForComponent(comp), "", true);
    setResizable(true);
    this.comp = comp;
    this.saveRunnable = saveRunnable;
    contentPane = getContentPane();
    int generalSize = MyUtil.getGeneralFontSizeAsInt();

    nameLabel = new JLabel(MyUtil.fordit("Name")+":");
    nameLabel.setFont(MyUtil.getFont(nameLabel.getFont(), "", "BOLD_ITALIC", generalSize));    
    emailLabel = new JLabel(MyUtil.fordit("User's e-mail address")+":");
    emailLabel.setFont(MyUtil.getFont(emailLabel.getFont(), "", "BOLD_ITALIC", generalSize));    
    oldpwLabel = new JLabel(MyUtil.fordit("Password")+":");
    oldpwLabel.setFont(MyUtil.getFont(oldpwLabel.getFont(), "", "BOLD_ITALIC", generalSize));    
    new1Label = new JLabel(MyUtil.fordit("New password") + " (" + MyUtil.fordit("arbitrary") + "):");
    new2Label = new JLabel(MyUtil.fordit("New password") + " (" + MyUtil.fordit("Again") + "):");

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
    saveButton = new MyButton(MyUtil.fordit("Save"), SpecUtil.getSaveIcon());
    saveButton.addActionListener(this);
    cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
    cancelButton.addActionListener(this);
    // MyUtil.isYesNoOrder fixes the button order: Save goes before Cancel when it returns true and
    // after it otherwise, so exactly one of the two adds of saveButton runs.
    if (MyUtil.isYesNoOrder()) {
      buttonPanel.add(saveButton);  
    }
    buttonPanel.add(cancelButton); 
    if (!MyUtil.isYesNoOrder()) {
      buttonPanel.add(saveButton); 
    }
    // Both buttons get the wider of the two preferred widths and Save's height as their preferred,
    // minimum and maximum size, so they render the same size. For example, widths 90 and 110 give
    // both buttons a width of 110.
    int maxWidth = saveButton.getPreferredSize().width;
    if (maxWidth < cancelButton.getPreferredSize().width) {
      maxWidth = cancelButton.getPreferredSize().width;
    }
    Dimension buttonDimension = new Dimension(maxWidth, 
      saveButton.getPreferredSize().height); 
    saveButton.setPreferredSize(buttonDimension);    
    saveButton.setMaximumSize(buttonDimension);    
    saveButton.setMinimumSize(buttonDimension);    
    cancelButton.setPreferredSize(buttonDimension);    
    cancelButton.setMaximumSize(buttonDimension);    
    cancelButton.setMinimumSize(buttonDimension);    

    Font monoFont = MyUtil.getFont("Monospaced", Font.PLAIN, generalSize+2); 
    nameTextField = new MyTextField(18);
    nameTextField.setFont(monoFont);
    // Only a non-null, non-empty stored USERNAME fills the name field.
    String cdNameStr = BibleUtil.sysDataProperties.getProperty("USERNAME");
    if (cdNameStr != null && !"".equals(cdNameStr)) {
      nameTextField.setText(cdNameStr);
    }
    emailTextField = new MyTextField(18);
    emailTextField.setFont(monoFont);
    emailTextField.setEditable(true);
    
    oldEmailStr = BibleUtil.sysDataProperties.getProperty("USEREMAIL"); 
    if (!MyUtil.isEmpty(oldEmailStr)) {
      emailTextField.setText(oldEmailStr);    
    }
    
    // (email) ha valtozik, lekerjuk, hog kell-e password
    
    emailTextField.addFocusListener(new FocusListener() {
      // Runs on every focus loss, even when the text is unchanged, so each such event repeats the
      // lookup in emailChanged.
      public void focusLost(FocusEvent e) {
        emailChanged(emailTextField.getText());
      }
      public void focusGained(FocusEvent e) {
      }
    });    
    oldpwTextField = new JPasswordField(18);
    oldpwTextField.setFont(monoFont);
    oldpwTextField.setEditable(true);
    // A stored USERPW goes through MyRegWeb.getDecryptedEmailPassword before it is shown.
    // checkAndSave writes the value back through getEncryptedEmailPassword.
    String oldPassword = BibleUtil.sysDataProperties.getProperty("USERPW");
    if (oldPassword != null && !"".equals(oldPassword)) {
      oldPassword = MyRegWeb.getDecryptedEmailPassword(oldPassword);
      oldpwTextField.setText(oldPassword);
    }
    new1pwTextField = new JPasswordField(30);
    new1pwTextField.setFont(monoFont);
    new1pwTextField.setEditable(true);
    new2pwTextField = new JPasswordField(30);
    new2pwTextField.setFont(monoFont);
    new2pwTextField.setEditable(true);
    
    if (oldPassword == null) { // no stored password: ask the server whether the account has one
      MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);
      regWeb.listEmail();      
      if (!regWeb.isError()) {
        if (regWeb.emailObject != null) {   
          if (MyUtil.isEmpty(regWeb.emailObject.password)) {
            oldPassword = "";
          }
        }
      }
    }
    String pwStr = BibleUtil.sysDataProperties.getProperty("USERPW");
    if (!MyUtil.isEmpty(pwStr)) {
      pwStr = MyRegWeb.getDecryptedEmailPassword(pwStr);
      oldpwTextField.setText(pwStr);
    }

    GridBagConstraints gbc = new GridBagConstraints();
    
    // The first option shows the absolute user-home config directory and the second the absolute
    // run config directory. Both texts are HTML built with getHtmlMessage at 120, so they can span
    // several lines.
    String onlyForMeDirStr = BibleUtil.getUserHomeConfigDirPath();
    onlyForMeDirStr = MyUtil.getAbsolutePath(onlyForMeDirStr);
    String onlyForMeRSzoveg = "<html><body><br>";  
    onlyForMeRSzoveg += "<b>" + MyUtil.fordit("Only for me") + " ("+MyUtil.fordit("Recommended") + "</b>"+ ")";
    onlyForMeRSzoveg += "<br><small>" + MySharewareDialog.getHtmlMessage(MyUtil.fordit("Directory") + ": " + onlyForMeDirStr + "<small>", 120);
    onlyForMeRSzoveg += "</body></html>";

    String allDirStr = BibleUtil.getRunConfigDirPath();
    allDirStr = MyUtil.getAbsolutePath(allDirStr);
    String allSzoveg = "<html><body><br>";  
    allSzoveg += MyUtil.fordit("Anyone who uses this computer (all users)");
    // The administrator hint is added only when BibleUtil.isDirWritable reports the shared
    // directory as not writable.
    if (!BibleUtil.isDirWritable(allDirStr, false, this)) {    
      allSzoveg += "<br><small>(" + MySharewareDialog.getHtmlMessage(MyUtil.fordit("If you run this application on Windows Vista (or above) then please start it in administrator mode. Instead of double-clicking the program icon to launch it, right-click the icon and choose 'Run as Administrator' from the shortcut menu.") + ")<small>", 120);
    }
    allSzoveg += "<br><small>" + MySharewareDialog.getHtmlMessage(MyUtil.fordit("Directory") + ": " + allDirStr + "<small>", 120);
    allSzoveg += "</body></html>";
    
    onlyForMeRButton = new MyRadioButton(onlyForMeRSzoveg, true);
    onlyForMeRButton.addActionListener(this);    
    allRButton = new MyRadioButton(allSzoveg, false);
    allRButton.addActionListener(this);
    // The ButtonGroup keeps the two radio buttons mutually exclusive, and the first one starts
    // selected.
    ButtonGroup regChooseBGroup = new ButtonGroup();
    regChooseBGroup.add(onlyForMeRButton);
    regChooseBGroup.add(allRButton);
    
    
    // REGONLYFORME defaults to Y when missing. Only the exact value N selects the all-users
    // option; any other value keeps the first option.
    String text = BibleUtil.sysDataProperties.getProperty("REGONLYFORME", "Y");
    if ("N".equals(text)) {
      onlyForMeRButton.setSelected(false);
      allRButton.setSelected(true);
    }
    
    // Collapsible panel holding the heading and the two radio buttons in rows 0 to 2. It starts
    // hidden and regPanelButton toggles it.
    regPanel = new JPanel(new GridBagLayout());  
    
    MyUtil.gbcInit(gbc);
    gbc.anchor = GridBagConstraints.EAST; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.weightx = 1.0; 
    gbc.weighty = 0.0; 
    gbc.gridy = 0;
    gbc.gridx = 0;     
    gbc.insets = new Insets(0, 0, 0, 0);
    regPanel.add(new JLabel(MyUtil.fordit("Registration (and activation)")+":"), gbc);

    gbc.gridy = 1;
    gbc.gridx = 0;     
    gbc.insets = new Insets(10, 0, 0, 0);
    regPanel.add(onlyForMeRButton, gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;     
    gbc.insets = new Insets(0, 0, 0, 0);
    regPanel.add(allRButton, gbc);
    
    // Collapsible new-password panel with labels in column 0 and fields in column 1, which stretch
    // through weightx 1.0. It starts hidden and is opened by otherButton, or by emailChanged when
    // the account has no password.
    layout2 = new JPanel(new GridBagLayout());  
    gbc.gridy = 0;
    gbc.gridx = 0;     
    gbc.insets = new Insets(0,   20, 0, 3); 
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0;
    gbc.anchor = GridBagConstraints.EAST; 
    layout2.add(new1Label, gbc);
    gbc.gridy = 0;
    gbc.gridx = 1;     
    gbc.insets = new Insets(0, 3,  0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.anchor = GridBagConstraints.WEST; 
    layout2.add(new1pwTextField, gbc);
    
    // gbc is shared across all adds and the field before it set fill to HORIZONTAL, so fill goes
    // back to NONE to keep the label from stretching.
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridy = 1;
    gbc.gridx = 0;     
    gbc.insets = new Insets(0,   20, 15, 3); 
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0; 
    gbc.anchor = GridBagConstraints.EAST; 
    layout2.add(new2Label, gbc);
    gbc.gridy = 1;
    gbc.gridx = 1;     
    gbc.insets = new Insets(0,   3, 15, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.anchor = GridBagConstraints.WEST; 
    layout2.add(new2pwTextField, gbc);

    gbc.fill = GridBagConstraints.NONE; 
    
    otherButton = new MyButton(MyUtil.fordit("New password"), SpecUtil.getArrowNext2_16Icon());
    otherButton.addActionListener(this);
    
    regPanelButton = new MyButton(MyUtil.fordit("Registration (and activation)"), SpecUtil.getArrowNext2_16Icon());
    regPanelButton.addActionListener(this);
    
    
    // Read-only HTML pane with a link to the page given by
    // MyHomePageUtil.getMyHomePagePrivacyPolicy. Its UIManager label colors make it look like a
    // label, and MyTextPaneInternetMouseListener receives mouse events on it.
    text = "<html><a href=\"" + MyHomePageUtil.getMyHomePagePrivacyPolicy() + "\">" + MyUtil.fordit("Privacy policy") + "</a></html>";
    MyTextPane myTextPane = new MyTextPane();
    myTextPane.setEditable(false);
    EditorKit kit = myTextPane.getEditorKitForContentType("text/html");
    myTextPane.setEditorKit(kit);
    myTextPane.setText(text.toString());
    myTextPane.select(0,0);
    myTextPane.setForeground(UIManager.getColor("Label.foreground"));
    myTextPane.setBackground(UIManager.getColor("Label.background"));
    myTextPane.addMouseListener(
      new MyTextPaneInternetMouseListener(myTextPane)); 
    
    
    
    // Rows use gridy values from 12 to 35 with gaps. GridBagLayout only orders rows by these
    // numbers, so a new row can go into a gap without renumbering the others.
    JPanel mainPanel = new JPanel(new GridBagLayout()); 
    MyUtil.gbcInit(gbc);
    
    gbc.gridy = 12;
    gbc.gridx = 0;     
    gbc.insets = new Insets(15, 20, 0, 3);
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0; 
    gbc.anchor = GridBagConstraints.EAST; 
    mainPanel.add(emailLabel, gbc);
    
    gbc.gridy = 12;
    gbc.gridx = 1;     
    gbc.insets = new Insets(15, 3, 0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.anchor = GridBagConstraints.WEST; 
    mainPanel.add(emailTextField, gbc);
    
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridy = 13;
    gbc.gridx = 0;     
    gbc.insets = new Insets(0, 20, 0, 3);
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0; 
    gbc.anchor = GridBagConstraints.EAST; 
    mainPanel.add(nameLabel, gbc);
    
    gbc.gridy = 13;
    gbc.gridx = 1;     
    gbc.insets = new Insets(0, 3, 0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.anchor = GridBagConstraints.WEST; 
    mainPanel.add(nameTextField, gbc);
    
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridy = 19;
    gbc.gridx = 0;     
    gbc.insets = new Insets(20, 20, 0, 3); 
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0; 
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(oldpwLabel, gbc);
    
    gbc.gridy = 19;
    gbc.gridx = 1;     
    gbc.insets = new Insets(20, 3, 0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.anchor = GridBagConstraints.WEST; 
    mainPanel.add(oldpwTextField, gbc);
    
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridy = 20;
    gbc.gridx = 1;     
    gbc.insets = new Insets(15, 0, 10, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.EAST;   
    mainPanel.add(otherButton, gbc);
    
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridy = 25;
    gbc.gridx = 0;
    // gridwidth 2 spans both columns. It is set back to 1 right after each spanning add, because
    // the shared gbc would otherwise carry it into the next component.
    gbc.gridwidth = 2;    
    gbc.insets = new Insets(0, 33,  0, 20);
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    gbc.anchor = GridBagConstraints.WEST; 
    mainPanel.add(layout2, gbc);
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridwidth = 1;
    // layout2 must already be added and hidden before setOtherButtonBackground runs, because that
    // method picks the arrow icon from the panel's visibility.
    layout2.setVisible(false);
    setOtherButtonBackground();
    
    gbc.gridy = 30;
    gbc.gridx = 1;     
    gbc.insets = new Insets(0, 0, 15, 20);
    gbc.weighty = 0.0; 
    gbc.weightx = 0.0; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.EAST;   
    mainPanel.add(regPanelButton, gbc);
    
    gbc.fill = GridBagConstraints.NONE; 
    gbc.gridy = 31;
    gbc.gridx = 0;     
    gbc.insets = new Insets(0, 33,  0, 20);
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.BOTH;  
    gbc.anchor = GridBagConstraints.WEST; 
    gbc.gridwidth = 2;
    mainPanel.add(regPanel, gbc);
    gbc.gridwidth = 1;
    regPanel.setVisible(false);
    setRegButtonBackground();
    
    gbc.gridy = 32;
    gbc.gridx = 0;     
    gbc.insets = new Insets(15, 23, 0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.WEST; 
    gbc.gridwidth = 2;
    mainPanel.add(new JLabel(MyUtil.fordit("You need Internet connection to register the product.")), gbc);
    gbc.gridwidth = 1;
    
    gbc.gridy = 33;
    gbc.gridx = 0;     
    gbc.insets = new Insets(1, 23, 0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.WEST; 
    gbc.gridwidth = 2;
    mainPanel.add(new JLabel(MyUtil.fordit("Please add this program to your firewall's list of accepted programs.")), gbc);
    gbc.gridwidth = 1;

    gbc.gridy = 34;
    gbc.gridx = 0;     
    gbc.insets = new Insets(1, 23, 0, 20); 
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.WEST; 
    gbc.gridwidth = 2;
    mainPanel.add(myTextPane, gbc);
    gbc.gridwidth = 1;
    
    gbc.gridy = 35;
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.CENTER; 
    gbc.insets = new Insets(20, 20, 20, 20);
    gbc.weighty = 0.0; 
    gbc.weightx = 1.0; 
    gbc.fill = GridBagConstraints.HORIZONTAL; 
    // REMAINDER makes the button panel take the rest of its row.
    gbc.gridwidth = GridBagConstraints.REMAINDER; 
    mainPanel.add(buttonPanel, gbc);
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.WEST; 
    gbc.gridwidth = 1;
    
    // Each createCompoundBorder puts its first argument outside the existing border. After both
    // calls the lowered bevel is outermost, the raised bevel sits inside it, and the panel's
    // original border is innermost.
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), 
      mainPanel.getBorder()));
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), 
      mainPanel.getBorder()));
    contentPane.add("Center", mainPanel);
    // Save is the root pane's default button, so Enter triggers it.
    getRootPane().setDefaultButton(saveButton);
    this.validate();
    setTitle();
    this.pack();
    resizeToFrame();
    // emailChanged runs after pack and resizeToFrame, so its lookup may hide or show rows of the
    // already sized window, and it repacks the window afterward.
    emailChanged(emailTextField.getText());
    successful = true;
  }
  
  public void setOtherButtonBackground() {
    setOtherButtonBackground(layout2.isVisible());
  }
  
  /**
   * b is the visibility the panel has or is about to get: true gives the down arrow and false the
   * next arrow. actionPerformed passes the new state before it toggles the panel.
   */
  public void setOtherButtonBackground(boolean b) {
    if (b) {
      otherButton.setIcon(SpecUtil.getArrowDown2_16Icon());
    } else {
      otherButton.setIcon(SpecUtil.getArrowNext2_16Icon());
    }
  } 
  
  public void setRegButtonBackground() {
    setRegButtonBackground(regPanel.isVisible());
  }
  
  /**
   * Same rule as setOtherButtonBackground(boolean), applied to regPanelButton.
   */
  public void setRegButtonBackground(boolean b) {
    if (b) {
      regPanelButton.setIcon(SpecUtil.getArrowDown2_16Icon());
    } else {
      regPanelButton.setIcon(SpecUtil.getArrowNext2_16Icon());
    }
  }

  public void setTitle() {
    setTitle(MyUtil.fordit("Login data"));
  }
  

  
  /**
   * Places the dialog relative to BibleUtil.zalmeLin and shows it. Because the dialog is modal,
   * setVisible(true) blocks until the dialog is hidden.
   */
  public void showMyRegCodeLoginDialog() {
    setLocationRelativeTo(BibleUtil.zalmeLin);
    setVisible(true);
  }
  
  /**
   * Looks up the address with the default MyRegWeb. If the lookup succeeds and returns an account
   * whose password is empty, the current-password row and otherButton are hidden and layout2 is
   * forced open. In every other case, including an error or no account, the current-password row
   * is shown and an open layout2 is closed and cleared.
   */
  public void emailChanged(String email) {
    try {
      boolean pwenabled = true;
      oldpwTextField.setEnabled(true);
          
      MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);
      regWeb.email = email;
      regWeb.listEmail();
      // A lookup error or a null emailObject leaves pwenabled true, so the current-password field
      // stays available.
      if (!regWeb.isError()) {
        if (regWeb.emailObject != null) {
          if (MyUtil.isEmpty(regWeb.emailObject.password)) {
            pwenabled = false;
          }
        }
      }
      if (pwenabled) {
        oldpwTextField.setEnabled(true);
        oldpwTextField.setVisible(true);
        oldpwLabel.setVisible(true);
        otherButton.setVisible(true);
        // Both new-password fields are cleared when the panel closes, because checkAndSave reads
        // them even while they are hidden.
        if (layout2.isVisible()) {
          collapse(layout2);
          new1pwTextField.setText("");
          new2pwTextField.setText("");
        }
        pack();
      } else {
        // The current password is cleared as well as hidden, so checkAndSave sends an empty pwStr
        // for this account.
        oldpwTextField.setText("");
        oldpwTextField.setEnabled(false);
        oldpwTextField.setVisible(false);
        oldpwLabel.setVisible(false);
        otherButton.setVisible(false);
        if (!layout2.isVisible()) {
          expand(layout2);
        }
        pack();
      }
    } catch (IOException ex) {
      // An IOException gets a connection hint and any other Throwable is shown as it is. Neither
      // is rethrown, and only the current-password field's enabled state has changed before the
      // failure.
      MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), this);
    } catch (Throwable e) {
      MyUtil.msgError(e, this);
    }
  }
  
  
  /**
   * Returns false after showing a message whenever a check fails, and true once the user is
   * registered and the properties are saved. The scope choice and the entered values are written
   * to sysDataProperties first. Local checks follow, then the account lookup and password check,
   * and registerUser runs only after all of them pass.
   */
  public boolean checkAndSave() throws Throwable {    
    // The all-users option needs both the run directory and the run config directory to be
    // writable. Otherwise the selection falls back to the first option and the save stops, so the
    // user sees the change.
    if (allRButton.isSelected()) {
      if (!BibleUtil.isRunDirWritable(true, this)
      || !BibleUtil.isRunConfigDirWritable(true, this)) {
        allRButton.setSelected(false);
        onlyForMeRButton.setSelected(true);
        return false;
      }
      
      String allDirStr = BibleUtil.getRunConfigDirPath();
      allDirStr = MyUtil.getAbsolutePath(allDirStr);
      File file = new File(allDirStr);
      if (!file.exists()) {       
        file.mkdirs(); // writability was already checked above by
                       // BibleUtil.isRunDirWritable and BibleUtil.isRunConfigDirWritable
      }
    }

    // Written after the possible fallback above, so the property reflects the final radio
    // selection.
    BibleUtil.sysDataProperties.setProperty("REGONLYFORME", onlyForMeRButton.isSelected()?"Y":"N");    
    
        
    String email = emailTextField.getText();
    if (email == null) email = "";
    email = email.trim();
    
    // Each password is converted from its char array and trimmed, so leading and trailing spaces
    // never count; a null array becomes an empty string.
    char[] pw0 = oldpwTextField.getPassword();
    String pwStr = "";
    if (pw0 != null) pwStr = new String(pw0);
    pwStr = pwStr.trim();
    
    char[] pw1 = new1pwTextField.getPassword();
    String pw1Str = "";
    if (pw1 != null) pw1Str = new String(pw1);
    pw1Str = pw1Str.trim();
    
    char[] pw2 = new2pwTextField.getPassword();
    String pw2Str = "";
    if (pw2 != null) pw2Str = new String(pw2);
    pw2Str = pw2Str.trim();
    
    String name = nameTextField.getText();
    if (name == null) name = "";
    name = name.trim();
    
    // itt az userpw-be mindig belerakja az oldpw-t, hatha van olyan eset, h jo
    
    BibleUtil.sysDataProperties.setProperty("USEREMAIL", email);
    BibleUtil.sysDataProperties.setProperty("USERNAME", name);
    // USERPW stores the encrypted current password here. A later setProperty overwrites it with
    // the final password once that is known.
    BibleUtil.sysDataProperties.setProperty("USERPW", MyRegWeb.getEncryptedEmailPassword(pwStr));
    
    BibleUtil.sysDataDb.setProperty("EMAIL_RANDOM", "");

    
    
    
    // Local checks come first, so no lookup is made for a missing name, an e-mail for which
    // MyRegUtil.checkEmail returns non-empty error text, or mismatching new passwords.
    if (MyUtil.isEmpty(name)) {
      MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
      nameTextField.requestFocus();
      return false;
    }
    String err = MyRegUtil.checkEmail(email, MyLanguageUtil.getCurLanguageCode());
    if (!MyUtil.isEmpty(err)) {
      MyUtil.msgError(err, this);
      emailTextField.requestFocus();
      return false;
    }
    // Two empty fields match, so leaving both blank passes this check.
    if (!pw1Str.equals(pw2Str)) {
      MyUtil.msgError(MyUtil.fordit("Passwords do not match, please retype."), this);
      return false;
    }

    // !!! CONNECT
    MyRegWeb regWeb = new MyRegWeb(email, pwStr, name, this);
    // This lookup uses a MyRegWeb built from the entered e-mail, current password and name, not
    // the default instance used by emailChanged.
    regWeb.listEmail();
    if (regWeb.isError()) {
      MyUtil.msgError(regWeb.getErrors(), this);
      return false;
    }
    // There are three outcomes. An account whose password differs from pwStr stops with a
    // forgotten-password option, an account without a password demands a new one, and a null
    // emailObject goes straight on to registration.
    if (regWeb.emailObject != null) {
      if (!MyUtil.isEmpty(regWeb.emailObject.password)) {
        if (!regWeb.emailObject.password.equals(pwStr)) {
          Object options[] = { MyUtil.fordit("Forgotten password")+". "
            +MyUtil.fordit("Send in email"), MyUtil.fordit("Cancel") };
          String incorrectMsg = MyUtil.fordit("Incorrect password");
          // Option 0 is the forgotten-password choice. Cancel or closing the dialog returns
          // another value and only moves focus back to the password field.
          int vissza = JOptionPane.showOptionDialog(this, incorrectMsg, "", 
            JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, 
            null, options, options[0]);
          if (vissza == 0) {
            MySharewareDialog.forgotPassword(this); 
          }
          oldpwTextField.requestFocus();
          return false;
        }
      } else {
        if (MyUtil.isEmpty(pw1Str) && MyUtil.isEmpty(pw2Str)) { // account has no password yet: a new one is required
          MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
          new1pwTextField.requestFocus();
          return false;
        }
      }
    } 
    // The final password is the new one when the confirmation field is non-empty, and the current
    // one otherwise. For example, current "abc" and "xyz" typed in both new fields send "xyz",
    // because pw1Str equals pw2Str at this point.
    regWeb.email = email;
    regWeb.fullname = name;
    regWeb.password = pwStr;
    if (!MyUtil.isEmpty(pw2Str)) {
      regWeb.password = pw2Str; // a new password replaces the old one
    }
    
    BibleUtil.sysDataProperties.setProperty("USERPW", MyRegWeb.getEncryptedEmailPassword(regWeb.password));

    regWeb.registerUser(""); // !!! CONNECT
    
    if (regWeb.isError()) {
      MyUtil.msgError(regWeb.getErrors(), this);
      return false;
    } else {
      regWeb.listProductNumbers(); // !!! CONNECT
      if (!regWeb.isError()) {
        // An empty product number list after a successful listing shows the unregistered notice. A
        // listing error is ignored and saving continues.
        if (regWeb.productNumberV.size() == 0) {
          MyUtil.msgInfo("", MySharewareDialog.getUnregisteredText(), this);
        }
      }
    }
    
    // Properties are persisted only after registerUser has succeeded.
    BibleUtil.saveSysProperties();
    
    // A first login, with no stored e-mail, leaves DEV_UP_ID untouched; only a change from a
    // non-empty previous address resets it to 0.
    if (!MyUtil.isEmpty(oldEmailStr) && !oldEmailStr.equals(regWeb.email)) {
      // another account: reset the stored update id
      long dev_up_id=0; 
      BibleUtil.sysDataDb.setProperty("DEV_UP_ID", ""+dev_up_id);
    }
    return true;
    
         
  }
 
  /**
   * collapse and expand both repack the dialog, so the window shrinks or grows with the panel.
   */
  public void collapse(JPanel panel) {
    panel.setVisible(false);
    pack();
  }
  public void expand(JPanel panel) {
    panel.setVisible(true);
    pack();
  }
   
  /**
   * All handlers share one try block. An IOException shows the connection message, any other
   * failure goes to MyUtil.msgError, and the dialog stays open in both cases.
   */
  public void actionPerformed(ActionEvent evt) {
    try{  
      if (evt.getSource() == saveButton) {
        // The dialog closes only after checkAndSave returns true and saveRunnable, if given, has
        // run. An exception from the runnable is caught before setVisible(false), so the dialog
        // stays open.
        if (!checkAndSave()) {
          return;
        }
        if (saveRunnable != null) {
          saveRunnable.run();
        }
        setVisible(false);
      }
      // Selecting the all-users option checks writability right away and applies the same fallback
      // as checkAndSave.
      if (evt.getSource() == allRButton) {
        if (!BibleUtil.isRunDirWritable(true, this)
        || !BibleUtil.isRunConfigDirWritable(true, this)) {
          allRButton.setSelected(false);
          onlyForMeRButton.setSelected(true);
        }
      }
      if (evt.getSource() == cancelButton) {
        setVisible(false);
      }    
      if (evt.getSource() == otherButton) {
        // The icon is set from the state the panel is about to have before the panel is toggled;
        // closing the panel also clears both new-password fields.
        boolean wasVisible = layout2.isVisible();
        setOtherButtonBackground(!wasVisible);
        if (wasVisible) {
          collapse(layout2);
          new1pwTextField.setText("");
          new2pwTextField.setText("");
        } else {
          expand(layout2);
        }
      }
      if (evt.getSource() == regPanelButton) {
        boolean wasVisible = regPanel.isVisible();
        setRegButtonBackground(!wasVisible);
        if (wasVisible) {
          collapse(regPanel);
        } else {
          expand(regPanel);
        }
      }
    } catch (IOException ex) {
      MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), this);
    } catch (Throwable e) {
      MyUtil.msgError(e, this);
    } 
  } 
  

  

}
