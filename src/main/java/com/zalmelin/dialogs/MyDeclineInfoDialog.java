/*
 * Shows a given HTML string in a modal, read-only information dialog owned by the main window,
 * with one OK button that hides it; the text sits in a 500 by 400 scroll pane above a centred
 * button row.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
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

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.EditorKit;

final public class MyDeclineInfoDialog
				extends MyDialog
				implements
				ActionListener
{

   MyButton okButton;
   JEditorPane pane;

   public
   MyDeclineInfoDialog(
					  String htmlStr)
   {
	  super(BibleUtil.zalmeLin,MyUtil.fordit("Information"),true);

	  Container contentPane = getContentPane();

	  pane = new JEditorPane();
	  pane.setEditable(false);
	  // The HTML kit is installed before setText, so the string is parsed and rendered as HTML
	  // rather than shown as raw markup.
	  EditorKit kit = pane.getEditorKitForContentType("text/html");
	  pane.setEditorKit(kit);
	  pane.setMargin(new Insets(10,10,10,10));
	  pane.setMaximumSize(new Dimension(500,400));
	  JScrollPane infoScrollPane = new JScrollPane(pane);
	  // The scroll pane, not the editor, fixes the 500 by 400 view, and longer text scrolls inside
	  // it.
	  infoScrollPane.setPreferredSize(new Dimension(500,400));
	  infoScrollPane.setMaximumSize(new Dimension(500,400));
	  pane.setText(htmlStr);
	  // Moves the caret to the start of the document after loading, so any scrolling to the caret
	  // stays at the top.
	  pane.select(0,0);

	  JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER
												,20,5));
	  okButton = new MyButton(MyUtil.fordit("Ok")
							  ,MyUtil.getOkIcon());
	  buttonPanel.add(okButton);

	  GridBagConstraints gbc = new GridBagConstraints();
	  JPanel mainPanel = new JPanel(new GridBagLayout());

	  MyUtil.gbcInit(gbc);

	  gbc.gridy = 1;
	  gbc.gridx = 1;
	  gbc.weightx = 1.0;
	  gbc.weighty = 1.0;
	  gbc.insets = new Insets(15,15,0,15);
	  gbc.fill = GridBagConstraints.BOTH;
	  // Weights of 1 with BOTH fill let the text area take any space the dialog gains from
	  // resizeToFrame.
	  mainPanel.add(infoScrollPane,gbc);
	  gbc.fill = GridBagConstraints.NONE;

	  gbc.anchor = GridBagConstraints.WEST;
	  // button panel
	  gbc.gridy = 10;
	  gbc.gridx = 0;
	  gbc.weighty = 0;
	  gbc.anchor = GridBagConstraints.CENTER;
	  gbc.insets = new Insets(15,20,5,20);
	  gbc.gridwidth = GridBagConstraints.REMAINDER;
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  mainPanel.add(buttonPanel,gbc);
	  gbc.fill = GridBagConstraints.NONE;
	  gbc.gridwidth = 1;

	  gbc.anchor = GridBagConstraints.WEST;

	  okButton.addActionListener(this);

	  contentPane.add("Center",mainPanel);

	  // pack sizes the dialog to its contents before resizeToFrame and centring on the main
	  // window.
	  pack();
	  resizeToFrame();
	  setLocationRelativeTo(BibleUtil.zalmeLin);
   
   }
   public
   void
   actionPerformed(
				  ActionEvent evt)
   {
	  try
	  {
	  if (evt.getSource() == okButton)
	  {
		 // OK only hides the dialog; any error here is reported through MyUtil.msgError.
		 this.setVisible(false);
	  }
	  }
	  catch (Throwable t)
	  {
		 MyUtil.msgError(t);
	  }
   }
}
