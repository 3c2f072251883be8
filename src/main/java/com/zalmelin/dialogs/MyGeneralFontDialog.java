/*
 * Shows a modal dialog where the user picks the commonly used font size from a fixed list and
 * stores it. The constructor reads the current size and keeps it as text in oldSize. It builds the
 * combo box and an Ok/Cancel row, then lays them out on a grid. On Ok, actionPerformed saves the
 * choice only when it is non-empty and differs from oldSize. It then says a restart is needed and
 * offers to close the main window at once. Both buttons hide the dialog.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class MyGeneralFontDialog
  extends MyDialog
  implements ActionListener
{
  MyButton okButton;
  MyButton cancelButton;

  MyComboBox generalFontSizeComboBox;
  /**
   * Size at opening, kept as a String so it compares directly with the combo's String items, e.g.
   * 12 is held as "12".
   */
  String oldSize;

  public MyGeneralFontDialog()
  {
    super(BibleUtil.zalmeLin,
          MyUtil.fordit("Commonly used font size"), true);

    Container contentPane = this.getContentPane();

    int generalSize = MyUtil.getGeneralFontSizeAsInt();
    oldSize = ""+generalSize;
    
    // Sizes step by 1 from 5 to 30, then by 2 from 32 to 60.
    String[] sizesStr =
      new String[] {"5","6","7","8","9","10","11","12","13","14",
                    "15","16","17","18","19","20",
                    "21","22","23","24","25","26","27","28","29","30",
                    "32","34","36","38","40","42","44","46","48","50",
                    "52","54","56","58","60"};

    generalFontSizeComboBox = new MyComboBox(sizesStr);
    generalFontSizeComboBox.setSelectedItem(MyUtil.getGeneralFontSize());
    try
    {
      // The prototype of six "A" characters fixes the combo's width whatever its items are. The
      // NoSuchMethodError catch keeps the dialog working, with only a log entry, on a runtime that
      // lacks this method.
      generalFontSizeComboBox.setPrototypeDisplayValue(MyUtil.replicate("A", 6));
    } catch (NoSuchMethodError e) { MyUtil.errorLog(e); }

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    {
      okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
      cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());

      // The two opposite checks place okButton exactly once, before or after Cancel depending on
      // the configured button order.
      if (MyUtil.isYesNoOrder())
        buttonPanel.add(okButton);

      buttonPanel.add(cancelButton);

      if (!MyUtil.isYesNoOrder())
        buttonPanel.add(okButton);
      
      // The buttons all same as the biggest
      int i = okButton.getPreferredSize().width;
      if (i < cancelButton.getPreferredSize().width)
        i = cancelButton.getPreferredSize().width;

      // Both buttons get the wider width and Ok's height. For example, widths 70 and 90 give both
      // buttons width 90. Setting preferred, minimum and maximum size pins that size in the
      // FlowLayout.
      Dimension buttonDimension =  new Dimension(i, okButton.getPreferredSize().height);
      okButton.setPreferredSize(buttonDimension);
      okButton.setMaximumSize(buttonDimension);
      okButton.setMinimumSize(buttonDimension);

      cancelButton.setPreferredSize(buttonDimension);
      cancelButton.setMaximumSize(buttonDimension);
      cancelButton.setMinimumSize(buttonDimension);
    }

    GridBagConstraints gbc = new GridBagConstraints();

    JPanel mainPanel = new JPanel(new GridBagLayout());
    {
      MyUtil.gbcInit(gbc);

      int y = 1;
      {
        gbc.gridy = y;
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(15,15,0,0);
        mainPanel.add(new JLabel(MyUtil.fordit("Commonly used font size:")), gbc);

        gbc.gridy = y;
        // Row index moves on so any further content row would go below this one.
        ++y;
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(15,5,0,15);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(generalFontSizeComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
      }

      // buttons
      {
        gbc.anchor = GridBagConstraints.WEST;
        // Row 10 only needs to be past the content rows, so the buttons always sit below them.
        gbc.gridy = 10;
        gbc.gridx = 0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(15,20,5,20);
        // REMAINDER makes the button row span both grid columns.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
      }
    }

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    contentPane.add("Center", mainPanel);
    this.pack();
    resizeToFrame();
    setLocationRelativeTo(BibleUtil.zalmeLin);
  }

  public void actionPerformed(ActionEvent evt)
  {
    try
    {
      if (evt.getSource() == okButton)
      {
        String newSize = (String) generalFontSizeComboBox.getSelectedItem();
        // A null, empty or unchanged selection skips saving and both messages, but the dialog
        // still hides below.
        if (   (newSize != null)
            && (!"".equals(newSize))
            && (!newSize.equals(oldSize)))
        {
          MyUtil.setGeneralFontSize(newSize);
          MyUtil.msgInfo("",
                               MyUtil.fordit("The property will be changed only after restarting the application."));
          String message =
              MyUtil.fordit("Please restart Bible-Discovery for the changes to take effect.")
              + "\n"
              + MyUtil.fordit("Do you want to close Bible-Discovery now?");
          // Only a result of 0 from the yes/no prompt closes the application.
          if (MyUtil.msgYesNo(MyUtil.fordit("Exit"), message, this) == 0)
          {
            WindowEvent e = null;
            // The main window's closing handler is called directly with a null event, so that
            // handler must not rely on its argument.
            BibleUtil.zalmeLin.myZalmeLinWindowAdapter.windowClosing(e);
          }
        }
        setVisible(false);
      }
      if (evt.getSource() == cancelButton)
      {
        setVisible(false);
      }
    } catch (Throwable e) { MyUtil.msgError(e); }

  }
}
