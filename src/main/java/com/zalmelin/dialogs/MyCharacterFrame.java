/*
 * Opens a non-modal window for inspecting characters. Text typed into the upper field is echoed in
 * the lower field as hexadecimal UTF-16 codes, each followed by the character and any
 * transliteration that MyUnicodeTransliteration gives. A list of installed font families sets the
 * font of the typed text. The caret listener drives the code display and the list selection
 * listener drives the font. showMyCharacterFrame, closeMyCharacterFrame and the OK button only
 * show or hide the same instance.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyTextField;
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
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MyCharacterFrame
			extends JFrame
			implements
			ActionListener
			,ListSelectionListener
{
   MyButton okButton;
   
   /**
    * Set to true as the constructor's last step, so it is true only once construction has
    * finished.
    */
   boolean successful = false;
   
   boolean isBible;
   JList fontNameList;
   DefaultListModel fontNameListModel;
   JScrollPane fontNameListScrollPane;
   MyTextField textTextField;
   MyTextField unicodeTextField;

   /**
    * Point size for the typed text, ten above the general size; getMyFont uses it again each time
    * a new family is picked.
    */
   int fontSize;

   /**
    * One constraints object is shared by both panels; gbcInit resets it before the main panel is
    * laid out.
    */
   private GridBagConstraints gbc;

   public MyCharacterFrame()
   {
	  Container contentPane = getContentPane();
	  
	  int generalSize = 
	  MyUtil.getGeneralFontSizeAsInt();

	  // okButton init
	  okButton = new MyButton(MyUtil.fordit("Ok")
								  ,MyUtil.getOkIcon());
	  okButton.addActionListener(this);

	  // Button Panel
							  
	  JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
	  buttonPanel.add(okButton);

	  gbc = new GridBagConstraints();
								 

	  // textTextField init
	  textTextField = new MyTextField(40);
	  int s = generalSize;
	  s += 10;
	  fontSize = s;
	  Font f = textTextField.getFont();
	  // In this call only fontSize differs from the field's current font. f is kept so that its
	  // family can be preselected in the list below.
	  f = MyUtil.getFont(
						 f
		  				,null
		  				,-1
		  				,fontSize);
	  textTextField.setFont(f);
	  textTextField.addCaretListener(new TextTextFieldCaretListener());


	  // unicodeTextField init

	  unicodeTextField = new MyTextField(40);
	  // The code field is three points smaller than the text field; a general size of 12 gives 22
	  // for the text and 19 for the codes.
	  unicodeTextField.setFont(
							   MyUtil.getFont(
									 unicodeTextField.getFont()
									 ,null
									 ,-1
									 ,s-3));
	  
	  // fontNameList init
	  String[] afont = MyUtil.getAvailableFontFamilyNames();
	  fontNameListModel = new DefaultListModel();
	  fontNameList = new JList(fontNameListModel);
	  fontNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  fontNameList.setVisibleRowCount(5);
	  fontNameListScrollPane = new JScrollPane(fontNameList);
	  for (int i = 0; i < afont.length;i++)
	  {
		 fontNameListModel.addElement(afont[i]);
	  }
	  // Index 0 is selected first. setSelectedValue then moves the selection to the field's
	  // current family and scrolls to it.
	  if (fontNameListModel.getSize() > 0)
	  {
		 fontNameList.setSelectedIndex(0);
	  }
	  if (f != null)
	  {
		 fontNameList.setSelectedValue(f.getFamily(),true);
	  }
	  // The listener is added after both preselections, so building the list does not call
	  // initSampleLabel.
	  fontNameList.addListSelectionListener(this);
	  // Fixing the scroll pane at its preferred size, five visible rows, keeps the layout from
	  // stretching or squeezing the list.
	  Dimension d 
	  = new Dimension(fontNameListScrollPane.getPreferredSize().width
					  ,fontNameListScrollPane.getPreferredSize().height);
	  fontNameListScrollPane.setPreferredSize(d);
	  fontNameListScrollPane.setMaximumSize(d);
	  fontNameListScrollPane.setMinimumSize(d);

	 // input panel

	  JPanel p = new JPanel(new GridBagLayout());

	  MyUtil.gbcInit(gbc);
	  gbc.gridy = 0;
	  gbc.gridx = 0;
	  gbc.weightx = 0.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(10,5,10,0);
	  gbc.anchor = GridBagConstraints.EAST;
	  p.add(new JLabel(MyUtil.fordit("Font:"))
			,gbc);
	  gbc.anchor = GridBagConstraints.WEST;

	  gbc.gridy = 0;
	  gbc.gridx = 1;
	  gbc.weightx = 0.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(10,10,10,0);
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  p.add(fontNameListScrollPane
			,gbc);
	  gbc.fill = GridBagConstraints.NONE;

	  gbc.gridy = 1;
	  gbc.gridx = 0;
	  gbc.weightx = 0.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(0,5,0,0);
	  gbc.anchor = GridBagConstraints.EAST;
	  p.add(new JLabel(MyUtil.fordit("Text:"))
			,gbc);
	  gbc.anchor = GridBagConstraints.WEST;

	  gbc.gridy = 1;
	  gbc.gridx = 1;
	  gbc.weightx = 1.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(0,5,0,0);
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  p.add(textTextField
			,gbc);
	  gbc.fill = GridBagConstraints.NONE;



	  gbc.gridy = 2;
	  gbc.gridx = 0;
	  gbc.weightx = 0.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(5,5,0,0);
	  gbc.anchor = GridBagConstraints.EAST;
	  p.add(new JLabel(MyUtil.fordit("Unicode character codes:"))
			,gbc);
	  gbc.anchor = GridBagConstraints.WEST;

	  gbc.gridy = 2;
	  gbc.gridx = 1;
	  gbc.weightx = 1.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(5,5,0,0);
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  p.add(unicodeTextField
			,gbc);
	  gbc.fill = GridBagConstraints.NONE;

	  // main panel

	  JPanel mainPanel = new JPanel(new GridBagLayout());

	  MyUtil.gbcInit(gbc);
	  // The input grid goes on top, spanning every column, and the button row sits below it at
	  // gridy 20.
	  gbc.gridy = 2;
	  gbc.gridx = 0;
	  gbc.weightx = 1.0;
	  gbc.weighty = 0.0;
	  gbc.insets = new Insets(5,5,5,5);
	  gbc.gridwidth = GridBagConstraints.REMAINDER;
	  gbc.fill = GridBagConstraints.BOTH;
	  mainPanel.add(p
			,gbc);
	  gbc.fill = GridBagConstraints.NONE;
	  gbc.gridwidth = 1;

	  gbc.gridy = 20;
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
	  // mainPanel
	  contentPane.add("Center",mainPanel);
	  // icon
	  ArrayList imageList
				   = SpecUtil.getLogoArrayList();
	  this.setIconImages(imageList);
	  validate();
	  pack();
	  successful = true;
   }
   public
   void
   showMyCharacterFrame()
   {
	  setLocationRelativeTo(BibleUtil.zalmeLin);
	  this.setVisible(true);
   }
   public
   void
   closeMyCharacterFrame()
   {
	   this.setVisible(false);
   }
   public class TextTextFieldCaretListener
				implements
				CaretListener
   {
	  public
	  void
	  caretUpdate(
				 CaretEvent e)
	  {
		 if (e == null)
		 {
			return;
		 }
		 String str = textTextField.getText();
		 String uniStr = "";
		 // The loop walks UTF-16 units, so a character outside the Basic Multilingual Plane shows
		 // as two codes, one for each surrogate.
		 for (int i = 0; i < str.length(); i++)
		 {
			 char ch = str.charAt(i);
			 // Each unit's hex code goes through MyUtil.padL with width 4 and "0"; for 'A',
			 // toHexString gives "41".
			 uniStr += MyUtil.padL(
			 					Integer.toHexString((int)ch).toString()
								,4,"0");
			 String hebrewStr = MyUnicodeTransliteration.heberKiirasiSegitseg(""+ch).trim();
			 uniStr += "(";
			 uniStr += " "+ch+" ";
			 // The transliteration is appended only when it is not empty and differs from the
			 // character, so a result equal to the character is not shown twice.
			 if (!"".equals(hebrewStr)
			  && !hebrewStr.equals(""+ch))
			 {
				uniStr += " "+hebrewStr;
			 }
			 uniStr += ")";
			 uniStr += " ";
		 }
		 // The whole text is scanned again on every caret move, not only on edits, and the code
		 // field is replaced each time.
		 unicodeTextField.setText(uniStr);
	  }
   }
   
   public
   String
   getMyFontName()
   {
	  // Null when nothing is selected, since JList returns null for an empty selection.
	  String segeds = (String)fontNameList.getSelectedValue();      
	  return segeds;
   }
   public Font getMyFont()
   {
	  // Always plain style at fontSize, whatever style the field had before.
	  return MyUtil.getFont(
			 				getMyFontName()
							,Font.PLAIN
							,fontSize);
   }
   public
   void
   initSampleLabel()
   {
	  Font font = getMyFont();
	  textTextField.setFont(font);
   }
   public
   void
   valueChanged(ListSelectionEvent e)
   {
	  if (e.getSource() == fontNameList)
	  {
		 // Events fired while the selection is still changing are ignored; only the final one
		 // updates the font.
		 if (e.getValueIsAdjusting())
		 { }
		 else
		 {
			int i = fontNameList.getSelectedIndex();
			fontNameList.ensureIndexIsVisible(i);
			initSampleLabel();
		 }
	  }   
   }
   public void actionPerformed(ActionEvent evt)
   {
	  try
	  {
		 if (evt.getSource() == okButton)
		 {
			// OK only hides the window; the instance keeps its state for the next
			// showMyCharacterFrame.
			setVisible(false);
		 }
	  }
	  catch (Throwable t)
	  {
		 MyUtil.msgError(t);
	  }
   }
}
