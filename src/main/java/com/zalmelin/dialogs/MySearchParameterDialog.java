/*
 * Builds a dialog of radio-button groups over a caller's MySearchParam and writes the user's
 * choices back into that same object. The constructor preselects each group from the current field
 * values and adds either the interval group (when isBible) or the where group, never both. OK
 * copies all four selections into the param, hides the dialog, marks success and then runs the
 * optional callback. Cancel only hides it. Default resets the buttons on screen without touching
 * the param. Displaying it through showMySearchParameterDialog makes the success flag start each
 * showing as false.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyUtil;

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
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class MySearchParameterDialog extends MyDialog implements ActionListener {  	
	
	/**
	 * Set true at the end of construction and cleared by each showMySearchParameterDialog call.
	 * Only OK sets it true again, so after a showing it tells whether the user confirmed.
	 */
	public boolean successful = false;
	
	Container contentPane;
	MyRadioButton searchTypeWordStartRadioButton;
	MyRadioButton searchTypeWordExactRadioButton;
	MyRadioButton searchTypeWordPortionRadioButton;
	MyRadioButton searchAccentsWithAccentsRadioButton;
	MyRadioButton searchAccentsWitoutAccentsRadioButton;
	MyRadioButton searchIntervalEntireRadioButton;
	MyRadioButton searchIntervalOldRadioButton;
	MyRadioButton searchIntervalNewRadioButton;
	MyRadioButton searchWhereTextRadioButton;
	MyRadioButton searchWhereEntryRadioButton;
	MyRadioButton searchWhereTransliterationRadioButton;
	MyButton okButton;
	MyButton defaultButton;
	MyButton cancelButton;
	MySearchParam searchParam;
	boolean isBible; 
	JPanel mainPanel;
	
	/**
	 * Optional callback run after OK; when it is non-null the OK button is labelled Search instead
	 * of Ok.
	 */
	Runnable runnable;

	/**
	 * Set by OK and, unlike successful, not cleared when the dialog is shown again.
	 */
	public boolean isOk = false;

	/**
	 * OK mutates s in place, so the caller sees the results through its own reference; isBible
	 * picks which of the interval and where groups is added.
	 */
	public MySearchParameterDialog(Component p, MySearchParam s, boolean isBible, Runnable runnable) {
		super(JOptionPane.getFrameForComponent(p), "", true);
		this.searchParam = s;
		this.isBible = isBible;
		this.runnable = runnable;
		contentPane = this.getContentPane();
		//=========================================
		GridBagConstraints gbc = new GridBagConstraints();  
		//=========================================
		searchTypeWordStartRadioButton = new MyRadioButton(MyUtil.fordit("Start of the words"), true);
		searchTypeWordExactRadioButton = new MyRadioButton(MyUtil.fordit("Exact words"), false);
		searchTypeWordPortionRadioButton = new MyRadioButton(MyUtil.fordit("Portion"), false);
		//=========================================
		ButtonGroup searchTypeChooseBGroup = new ButtonGroup();
		searchTypeChooseBGroup.add(searchTypeWordStartRadioButton);
		searchTypeChooseBGroup.add(searchTypeWordExactRadioButton);
		searchTypeChooseBGroup.add(searchTypeWordPortionRadioButton);
		//=========================================
		searchTypeWordStartRadioButton.setSelected(searchParam.searchType == MySearchParam.WORDSTART);
		searchTypeWordExactRadioButton.setSelected(searchParam.searchType == MySearchParam.WORDEXACT);
		searchTypeWordPortionRadioButton.setSelected(searchParam.searchType == MySearchParam.WORDPORTION);
		//=========================================
		searchTypeWordStartRadioButton.addActionListener(this);
		searchTypeWordExactRadioButton.addActionListener(this);
		searchTypeWordPortionRadioButton.addActionListener(this);
		//=========================================
		JPanel searchTypePanel = new JPanel(new GridBagLayout());
		// The same constraints object is reused for every panel, so it is reinitialised before
		// each layout.
		MyUtil.gbcInit(gbc);
	    gbc.weighty = 0.5;
		gbc.weightx = 0.5;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchTypePanel.add(searchTypeWordStartRadioButton, gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchTypePanel.add(searchTypeWordExactRadioButton, gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchTypePanel.add(searchTypeWordPortionRadioButton, gbc);
		searchTypePanel.setBorder(new TitledBorder(""));
		//=========================================
		searchAccentsWithAccentsRadioButton = new MyRadioButton(MyUtil.fordit("With accents"), true);
		searchAccentsWitoutAccentsRadioButton = new MyRadioButton(MyUtil.fordit("Without accents"), false);
		//=========================================
		ButtonGroup searchAccentsChooseBGroup = new ButtonGroup();
		searchAccentsChooseBGroup.add(searchAccentsWithAccentsRadioButton);
		searchAccentsChooseBGroup.add(searchAccentsWitoutAccentsRadioButton);
		//=========================================
		searchAccentsWithAccentsRadioButton.setSelected(searchParam.searchAccents == MySearchParam.WITHACCENTS);
		searchAccentsWitoutAccentsRadioButton.setSelected(searchParam.searchAccents == MySearchParam.WITHOUTACCENTS);
		//=========================================
		searchAccentsWithAccentsRadioButton.addActionListener(this);
		searchAccentsWitoutAccentsRadioButton.addActionListener(this);
		//=========================================
		JPanel searchAccentsPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
	    gbc.weighty = 0.5;
		gbc.weightx = 0.5;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchAccentsPanel.add(searchAccentsWithAccentsRadioButton, gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		// The 20-pixel left inset indents each note under the radio button above it.
		gbc.insets = new Insets(0, 20, 0, 0);
		searchAccentsPanel.add(new JLabel("(" + MyUtil.fordit("Hebrew: without cantillations")+")"), gbc);
		// Rows 5 and 6 skip rows 2 to 4, which hold nothing and so get no height from
		// GridBagLayout; the result looks the same as consecutive rows.
		gbc.gridy = 5;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchAccentsPanel.add(searchAccentsWitoutAccentsRadioButton, gbc);
		gbc.gridy = 6;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 0);
		searchAccentsPanel.add(new JLabel("(" + MyUtil.fordit("Hebrew: without cantillations and vowels, only consonants")+")"), gbc);
		searchAccentsPanel.setBorder(new TitledBorder(""));
		//=========================================
		searchIntervalEntireRadioButton = new MyRadioButton(MyUtil.fordit("Entire Bible"), true);
		searchIntervalOldRadioButton = new MyRadioButton(MyUtil.fordit("Old Testament"), false);
		searchIntervalNewRadioButton = new MyRadioButton(MyUtil.fordit("New Testament"), false);
		//=========================================
		ButtonGroup searchIntervalChooseBGroup = new ButtonGroup();
		searchIntervalChooseBGroup.add(searchIntervalEntireRadioButton);
		searchIntervalChooseBGroup.add(searchIntervalOldRadioButton);
		searchIntervalChooseBGroup.add(searchIntervalNewRadioButton);
		//=========================================
		searchIntervalEntireRadioButton.setSelected(searchParam.searchInterval == MySearchParam.ENTIRE);
		searchIntervalOldRadioButton.setSelected(searchParam.searchInterval == MySearchParam.OLD);
		searchIntervalNewRadioButton.setSelected(searchParam.searchInterval == MySearchParam.NEW);
		//=========================================
		searchIntervalEntireRadioButton.addActionListener(this);
		searchIntervalOldRadioButton.addActionListener(this);
		searchIntervalNewRadioButton.addActionListener(this);
		//=========================================
		JPanel searchIntervalPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
	    gbc.weighty = 0.5;
		gbc.weightx = 0.5;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchIntervalPanel.add(searchIntervalEntireRadioButton, gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchIntervalPanel.add(searchIntervalOldRadioButton, gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchIntervalPanel.add(searchIntervalNewRadioButton, gbc);
		searchIntervalPanel.setBorder(new TitledBorder(""));
		//=========================================
		searchWhereTextRadioButton = new MyRadioButton(MyUtil.fordit("In text"), true);
		searchWhereEntryRadioButton = new MyRadioButton(MyUtil.fordit("In entry"), false);
		searchWhereTransliterationRadioButton = new MyRadioButton(MyUtil.fordit("In transliteration"), false);
		//=========================================
		ButtonGroup searchWhereChooseBGroup = new ButtonGroup();
		searchWhereChooseBGroup.add(searchWhereTextRadioButton);
		searchWhereChooseBGroup.add(searchWhereEntryRadioButton);
		searchWhereChooseBGroup.add(searchWhereTransliterationRadioButton);
		//=========================================
		searchWhereTextRadioButton.setSelected(searchParam.searchWhere == MySearchParam.WHERETEXT);
		searchWhereEntryRadioButton.setSelected(searchParam.searchWhere == MySearchParam.WHEREENTRY);
		searchWhereTransliterationRadioButton.setSelected(searchParam.searchWhere == MySearchParam.WHERETRANSLITERATION);
		//=========================================
		searchWhereTextRadioButton.addActionListener(this);
		searchWhereEntryRadioButton.addActionListener(this);
		searchWhereTransliterationRadioButton.addActionListener(this);
		//=========================================
		JPanel searchWherePanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
	    gbc.weighty = 0.5;
		gbc.weightx = 0.5;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchWherePanel.add(searchWhereTextRadioButton, gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchWherePanel.add(searchWhereEntryRadioButton, gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		searchWherePanel.add(searchWhereTransliterationRadioButton, gbc);
		searchWherePanel.setBorder(new TitledBorder(""));
		//==================================
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 2)); 
		// With no callback the button only confirms. With a callback it starts a search, so it
		// gets the Search label and a Bible or dictionary icon according to isBible.
		if (runnable == null){
			okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon()); 
		}
		else {
			okButton = new MyButton(MyUtil.fordit("Search"), isBible ?  SpecUtil.getBibleSearchIcon() : SpecUtil.getDictSearchIcon());
		}
		okButton.addActionListener(this);
		defaultButton = new MyButton("  "+MyUtil.fordit("Default")+"  ", null);
		defaultButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon()); 
		cancelButton.addActionListener(this);		
		// When isYesNoOrder is true, OK comes first (OK, Default, Cancel); otherwise it goes last
		// (Default, Cancel, OK).
		if (MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
		buttonPanel.add(defaultButton);
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
		//=========================================
		int maxWidth = okButton.getPreferredSize().width;
		if (maxWidth < defaultButton.getPreferredSize().width) maxWidth = defaultButton.getPreferredSize().width;
		if (maxWidth < cancelButton.getPreferredSize().width) maxWidth = cancelButton.getPreferredSize().width;
		Dimension buttonDimension = 
			new Dimension( maxWidth, okButton.getPreferredSize().height);
		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);
		defaultButton.setPreferredSize(buttonDimension);
		defaultButton.setMaximumSize(buttonDimension);
		defaultButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		//=========================================
		mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		//=========================================
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(2, 4, 2, 4);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(searchTypePanel, gbc);
		// fill is reset after each add so it does not carry over into the next component's
		// constraints.
		gbc.fill = GridBagConstraints.NONE;
		//==================
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(2, 4, 2, 4);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(searchAccentsPanel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		//==================
		if (isBible){
			gbc.gridy = 3;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.insets = new Insets(2, 4, 2, 4);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(searchIntervalPanel, gbc);
			gbc.fill = GridBagConstraints.NONE;
		}
		//==================
		if (!isBible){
			gbc.gridy = 4;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.insets = new Insets(2, 4, 2, 4);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(searchWherePanel, gbc);
			gbc.fill = GridBagConstraints.NONE;
		}
		//==================
		gbc.gridy = 15;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weighty = 0.0;
	    gbc.weightx = 1.0; 
		gbc.fill = GridBagConstraints.HORIZONTAL;
	    // REMAINDER lets the button row span every column of its row.
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
		mainPanel.add(buttonPanel, gbc);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		//==================
		mainPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createRaisedBevelBorder(),
				mainPanel.getBorder()));
		mainPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLoweredBevelBorder(),
				mainPanel.getBorder()));
		contentPane.add("Center", mainPanel);
		//=========================================
		getRootPane().setDefaultButton(okButton);
		//==================
		this.validate();
		setTitle();
		// pack sizes the window to the preferred sizes of the panels actually added, which differ
		// with isBible, before resizeToFrame runs.
		pack();
		resizeToFrame();
		//==================
		successful = true;
	}

	/**
	 * This no-argument overload applies the translated title through the String setter.
	 */
	public void setTitle() {
		this.setTitle(MyUtil.fordit("Parameters"));
	}

	/**
	 * Clears successful first, so closing by Cancel or any route other than OK leaves it false;
	 * the dialog is centred over p.
	 */
	public void showMySearchParameterDialog(Component p){
		successful = false;
		this.setLocationRelativeTo(p);
		setVisible(true);
	}

	/**
	 * Only hides the window, so the same dialog and its current selections can be shown again.
	 */
	public void closeMySearchParameterDialog(){
		this.setVisible(false);
	}

	/**
	 * Maps the selected button back to its constant; an empty string comes back only if no button
	 * in the group is selected.
	 */
	public String getSearchType(){
		if (searchTypeWordStartRadioButton.isSelected()) return MySearchParam.WORDSTART;
		if (searchTypeWordExactRadioButton.isSelected()) return MySearchParam.WORDEXACT;
		if (searchTypeWordPortionRadioButton.isSelected()) return MySearchParam.WORDPORTION;
		return "";
	}

	public String getSearchAccents(){
		if (searchAccentsWithAccentsRadioButton.isSelected()) return MySearchParam.WITHACCENTS;
		if (searchAccentsWitoutAccentsRadioButton.isSelected()) return MySearchParam.WITHOUTACCENTS;
		return "";
	}

	public String getSearchWhere(){
		if (searchWhereTextRadioButton.isSelected()) return MySearchParam.WHERETEXT;
		if (searchWhereEntryRadioButton.isSelected()) return MySearchParam.WHEREENTRY;
		if (searchWhereTransliterationRadioButton.isSelected()) return MySearchParam.WHERETRANSLITERATION;
		return "";
	}
	
	public String getSearchInterval(){
		if (searchIntervalEntireRadioButton.isSelected()) return MySearchParam.ENTIRE;
		if (searchIntervalNewRadioButton.isSelected()) return MySearchParam.NEW;
		// NEW is tested before OLD, which does not matter while the group allows only one
		// selection.
		if (searchIntervalOldRadioButton.isSelected()) return MySearchParam.OLD;
		return "";
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			// All four fields are written, including the one whose panel is hidden. Because
			// Default also resets the hidden group, OK after Default writes ENTIRE or WHERETEXT
			// into that field.
			if (evt.getSource() == okButton){
				isOk = true;
				searchParam.searchType = this.getSearchType();
				searchParam.searchAccents = this.getSearchAccents();
				searchParam.searchWhere = this.getSearchWhere();
				searchParam.searchInterval = this.getSearchInterval();
				// The dialog is hidden and successful is set before the callback runs, so the
				// callback sees the updated param and a true flag.
				closeMySearchParameterDialog();
				successful = true;
				if (runnable != null) runnable.run();
			}
			if (evt.getSource() == cancelButton){
				closeMySearchParameterDialog();
				successful = false;
			}
			// Only the buttons change, and the param keeps its values unless OK follows. These are
			// the same four values that MySearchParam.isDefault checks.
			if (evt.getSource() == defaultButton){
				searchTypeWordStartRadioButton.setSelected(true);
				searchAccentsWithAccentsRadioButton.setSelected(true);
				searchIntervalEntireRadioButton.setSelected(true);
				searchWhereTextRadioButton.setSelected(true);
			}
		}
		catch (Throwable throwable) {
			MyUtil.msgError(throwable);
		}
	}
	
}
