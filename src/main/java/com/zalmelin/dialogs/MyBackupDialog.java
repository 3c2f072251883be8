/*
 * Builds a resizable dialog in which the user names a backup directory and starts a backup. The
 * constructor shows the backup directory path, a list of what is backed up, and a text field
 * preset to backup- plus the current date and time, then sizes and positions the dialog. When
 * Backup is pressed, actionPerformed turns the typed name into a file-safe directory name, calls
 * MyBackupUtil.backupDb with it, reports the resulting path through MyUtil.myToast and hides the
 * dialog; Cancel only hides it.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBackupUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MyBackupDialog extends MyDialog implements 
    ActionListener {

  MyButton okButton;
  MyButton cancelButton;
  Component context;
  /**
   * Editable directory name; it is read when the Backup button is pressed, not when the dialog is
   * built.
   */
  MyTextField manualDirNameEditText;

  public MyBackupDialog(Component context) throws Throwable {

    super(JOptionPane.getFrameForComponent(context), "", true);

    setResizable(true);
        
    this.context = context;
    
    String title = MyUtil.fordit("Backup");
    setTitle(title);
    
    GridBagConstraints gbc = new GridBagConstraints();      

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    
    okButton = new MyButton(MyUtil.fordit("Backup"), MyUtil.getOkIcon());
    okButton.addActionListener(this);
    
    cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
    cancelButton.addActionListener(this);

    // MyUtil.isYesNoOrder decides the button order: true puts Backup before Cancel, false puts it
    // after; exactly one of the two adds runs.
    if (MyUtil.isYesNoOrder()) {   
      buttonPanel.add(okButton);
    }  
    buttonPanel.add(cancelButton);
    if (!MyUtil.isYesNoOrder()) {   
      buttonPanel.add(okButton);
    }  
    
    //the buttons should have equal length:
    int width = okButton.getPreferredSize().width;
    // Both buttons take the larger preferred width and the Backup button's height, e.g. widths 80
    // and 95 give both buttons 95.
    if (width < cancelButton.getPreferredSize().width) {
      width = cancelButton.getPreferredSize().width;
    }
    
    Dimension buttonDimension = new Dimension(width, okButton.getPreferredSize().height);
    okButton.setPreferredSize(buttonDimension);
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);

    cancelButton.setPreferredSize(buttonDimension);
    cancelButton.setMaximumSize(buttonDimension);
    cancelButton.setMinimumSize(buttonDimension);
   
    
    String backupDir = MyBackupUtil.getBackupDir();
    
    JLabel path1TextView = new JLabel(MyUtil.fordit("Path")+": ");
    
    // Shows the parent directory with a trailing separator, so the name typed below reads as its
    // last path element.
    JLabel path2TextView = new JLabel(backupDir+File.separator);
    
    JLabel nameTextView = new JLabel(MyUtil.fordit("Directory")+": ");

    Date curDate = new Date();    
    String curDateStr = MyUtil.getInstallDateTimeString(curDate);
    // Colons in the date string become dots so the default name can serve as a directory name,
    // e.g. 10:15 turns into 10.15.
    curDateStr = MyUtil.replaceAll(curDateStr, ":", ".");
    
    manualDirNameEditText = new MyTextField(40);
    manualDirNameEditText.setText("backup-"+curDateStr);
    
    // The <html> wrapper makes JLabel render the text produced by MyUtil.convertPlainToHTML as
    // HTML rather than as plain text.
    JLabel backupTextView = new JLabel("<html>"+
                                             MyUtil.convertPlainToHTML(
                                                 MyUtil.fordit("Backup")+":"+"\n"
                                                 +"- "+MyUtil.fordit("Note")+"\n"
                                                 +"- "+MyUtil.fordit("Commentary")+"\n"
                                                 +"- "+MyUtil.fordit("Bookmark")+"\n"
                                                 +"- "+MyUtil.fordit("Highlight")+"\n"
                                                 +"- "+MyUtil.fordit("Settings")
                                             )
                                       +"</html>");
    
    JPanel layout = new JPanel(new GridBagLayout());


    MyUtil.gbcInit(gbc);
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 0, 0, 0);    
    layout.add(backupTextView, gbc);
    
    MyUtil.gbcInit(gbc);
    gbc.gridy = 2;
    gbc.gridx = 1;
    gbc.insets = new Insets(25, 0, 0, 0);    
    layout.add(path1TextView, gbc);

    MyUtil.gbcInit(gbc);
    gbc.gridy = 3;
    gbc.gridx = 1;
    gbc.insets = new Insets(5, 0, 0, 0);    
    layout.add(path2TextView, gbc);
    
    MyUtil.gbcInit(gbc);
    gbc.gridy = 4;
    gbc.gridx = 1;
    gbc.insets = new Insets(25, 0, 0, 0);    
    layout.add(nameTextView, gbc);
    
    MyUtil.gbcInit(gbc);
    gbc.gridy = 5;
    gbc.gridx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weighty = 0.0;
    gbc.weightx = 1.0;
    gbc.insets = new Insets(5, 0, 15, 0);    
    // Only the text field row has weightx 1.0 and horizontal fill, so it is the component that
    // widens when the user resizes the dialog.
    layout.add(manualDirNameEditText, gbc);


    //-----------
    
    JPanel mainLayout = new JPanel(new GridBagLayout());

    MyUtil.gbcInit(gbc);
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1.0;
    gbc.weightx = 1.0;
    gbc.insets = new Insets(15, 15, 15, 15);    
    // The content panel takes all extra height through weighty 1.0, while the button row below has
    // weighty 0 and stays at the bottom.
    mainLayout.add(layout, gbc);
    
    MyUtil.gbcInit(gbc);
    gbc.gridy = 2;
    gbc.gridx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weighty = 0.0;
    gbc.weightx = 1.0;
    gbc.insets = new Insets(10, 0, 0, 0); 
    gbc.anchor = GridBagConstraints.SOUTH;
    mainLayout.add(buttonPanel, gbc);
    

    getContentPane().add(mainLayout, BorderLayout.CENTER);

    this.pack();

    // resizeToFrame runs after pack, so it starts from the packed size; the dialog is then placed
    // relative to BibleUtil.zalmeLin rather than the context argument.
    resizeToFrame();

    setLocationRelativeTo(BibleUtil.zalmeLin);

  }
  

  @Override
  public void actionPerformed(ActionEvent evt) {

    try {

      if (evt.getSource() == okButton) {
        
        // The backup directory is read again at click time, for the confirmation message.
        String backupDir = MyBackupUtil.getBackupDir();
        String manualDirName = manualDirNameEditText.getText().toString();

        //convert manualDirName to file name:
        manualDirName = MyUtil.replaceAll(manualDirName, ":", ".");
        // Each of these characters becomes an underscore, after colons became dots above; e.g.
        // a:b/c? becomes a.b_c_.
        manualDirName = MyUtil.replaceAll(manualDirName, "?", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "!", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "\\", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "/", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "*", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "<", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, ">", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "|", "_");
        manualDirName = MyUtil.replaceAll(manualDirName, "\"", "_");

        // If backupDb throws, the toast and the hiding are skipped, the dialog stays open with the
        // typed name, and the error goes to msgError.
        MyBackupUtil.backupDb(manualDirName, false);

        String message = MyUtil.fordit("Backup")+":"
              +"\n"+MyUtil.fordit("Directory")+": "+backupDir+File.separator+manualDirName      
        ;
        MyUtil.myToast(message);

        setVisible(false);
                
      }
      
      if (evt.getSource() == cancelButton) {

        // Cancel hides the dialog without starting any backup.
        setVisible(false);
        
      }

    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }

  }  
  
}
