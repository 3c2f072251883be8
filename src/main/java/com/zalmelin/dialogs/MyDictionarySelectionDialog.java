/*
 * Lets the user pick a default dictionary for Hebrew and Greek Strong numbers, for words and for
 * commentaries, each from its own combo box. The constructor seeds every box with None and Default
 * entries and adds each loaded dictionary's module code to the box that fits its category. It then
 * preselects the choice saved in BibleUtil.sysDataProperties under that box's DICTIONARY_SELECTION
 * key. Ok stores the four selections back under the same keys and hides the modal dialog; Cancel
 * hides it without touching the properties.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyDictDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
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

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public final class MyDictionarySelectionDialog extends
        MyDialog implements ActionListener {

	MyButton okButton;
	MyButton cancelButton;

	/**
	 * There is one box per saved setting, and each box's selection is stored under its own
	 * DICTIONARY_SELECTION property key.
	 */
	MyComboBox hebrew1ComboBox;
	MyComboBox greek1ComboBox;
	MyComboBox word1ComboBox;
	MyComboBox cmt1ComboBox;

	public MyDictionarySelectionDialog() throws Throwable {
		super(BibleUtil.zalmeLin, MyUtil.fordit("Default dictionaries"), true);

		Container contentPane = getContentPane();
		hebrew1ComboBox = new MyComboBox();
		greek1ComboBox = new MyComboBox();
		word1ComboBox = new MyComboBox();
		cmt1ComboBox = new MyComboBox();
		
		// A prototype of 40 X characters sets the box size instead of the longest item, and using
		// the same prototype keeps all four boxes alike.
		hebrew1ComboBox.setPrototypeDisplayValue(MyUtil.replicate("X", 40));
		greek1ComboBox.setPrototypeDisplayValue(MyUtil.replicate("X", 40));
		word1ComboBox.setPrototypeDisplayValue(MyUtil.replicate("X", 40));
		cmt1ComboBox.setPrototypeDisplayValue(MyUtil.replicate("X", 40));

		hebrew1ComboBox.addItem("-", MyUtil.fordit("None"));
		greek1ComboBox.addItem("-", MyUtil.fordit("None"));
		word1ComboBox.addItem("-", MyUtil.fordit("None"));
		cmt1ComboBox.addItem("-", MyUtil.fordit("None"));

		hebrew1ComboBox.addItem("", MyUtil.fordit("Default"));
		greek1ComboBox.addItem("", MyUtil.fordit("Default"));
		word1ComboBox.addItem("", MyUtil.fordit("Default"));
		cmt1ComboBox.addItem("", MyUtil.fordit("Default"));

		// Index 1 is the Default entry added just above, so each box shows Default until the saved
		// setting is applied below.
		hebrew1ComboBox.setSelectedIndex(1);
		greek1ComboBox.setSelectedIndex(1);
		word1ComboBox.setSelectedIndex(1);
		cmt1ComboBox.setSelectedIndex(1);

		// Fill the combo boxes from the loaded dictionaries
		for (int i = 0; i < MyDbUtil.dictV.size(); i++) {
			// A STRONG dictionary goes to the Hebrew box, the Greek box, both or neither, by its
			// two flags. For example, one flagged both Hebrew and Greek is listed twice, while one
			// with neither flag is offered nowhere. Any other dictionary goes to the commentary
			// box if it is a commentary, and to the word box otherwise; null slots are skipped.
			MyDictDb dict = (MyDictDb) MyDbUtil.dictV.get(i);
			if (dict == null) {
				continue;
			}
			if ("STRONG".equals(dict.getDictCategoryType())) {
				if (dict.isHebrew()) {
					hebrew1ComboBox.addItem(dict.getDictModuleCode(), dict.getDictModuleCode());
				}
				if (dict.isGreek()) {
					greek1ComboBox.addItem(dict.getDictModuleCode(), dict.getDictModuleCode());
				}
			} else if (dict.isCommentary()) {
				cmt1ComboBox.addItem(dict.getDictModuleCode(), dict.getDictModuleCode());
			} else {
				word1ComboBox.addItem(dict.getDictModuleCode(), dict.getDictModuleCode());
			}
		}

		// Each box then selects the value a previous Ok saved under its key; when the key is
		// absent, getProperty returns the fallback given here.
		String segeds = BibleUtil.sysDataProperties.getProperty(
		        "DICTIONARY_SELECTION_HEBREW1", "");
		hebrew1ComboBox.setSelectedItem(segeds);

		segeds = BibleUtil.sysDataProperties.getProperty(
		        "DICTIONARY_SELECTION_GREEK1", "");
		greek1ComboBox.setSelectedItem(segeds);

		segeds = BibleUtil.sysDataProperties.getProperty(
		        "DICTIONARY_SELECTION_WORD1", "");
		word1ComboBox.setSelectedItem(segeds);

		segeds = BibleUtil.sysDataProperties.getProperty(
		        "DICTIONARY_SELECTION_CMT1", "");
		cmt1ComboBox.setSelectedItem(segeds);
		
		// One constraints object serves every panel, so each value a later add relies on is set
		// again before that add.
		GridBagConstraints gbc = new GridBagConstraints();
		
		// panel - HEBREW
		JPanel hebrewPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
		// Labels sit in column 0 with no horizontal weight and boxes in column 1 with weight 1, so
		// widening the dialog widens only the boxes; the word and commentary panels repeat this
		// pattern.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0.0;

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.insets = new Insets(10, 20, 0, 20);
		hebrewPanel.add(new JLabel(MyUtil.fordit("Hebrew")), gbc);

		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 5, 0, 20);
		hebrewPanel.add(hebrew1ComboBox, gbc);

		// The Greek row goes into this same panel under the Hebrew row, so both Strong-number
		// choices share one titled border.
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.insets = new Insets(20, 20, 10, 20);
		hebrewPanel.add(new JLabel(MyUtil.fordit("Greek")), gbc);

		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(20, 5, 10, 20);
		hebrewPanel.add(greek1ComboBox, gbc);

		// The title wraps the panel's existing border in a compound border rather than replacing
		// it.
		TitledBorder titledBorder = new TitledBorder(MyUtil.fordit("Dictionary selection for Strong numbers"));
		Border tempBorder = BorderFactory.createCompoundBorder(titledBorder,
		        hebrewPanel.getBorder());
		hebrewPanel.setBorder(tempBorder);

		//= end panel - HEBREW ============================

		
		// panel - WORD
		JPanel wordPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0.0;

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.insets = new Insets(10, 20, 0, 20);
		wordPanel.add(new JLabel(MyUtil.fordit("Word")), gbc);

		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 5, 0, 20);
		wordPanel.add(word1ComboBox, gbc);
		
		titledBorder = new TitledBorder(MyUtil.fordit("Dictionary selection for words"));
		tempBorder = BorderFactory.createCompoundBorder(titledBorder,
		        wordPanel.getBorder());
		wordPanel.setBorder(tempBorder);

		//= end panel - WORD ============================
		
		
		// panel - CMT
		JPanel cmtPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0.0;

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.insets = new Insets(10, 20, 0, 20);
		cmtPanel.add(new JLabel(MyUtil.fordit("Commentary")), gbc);

		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 5, 0, 20);
		cmtPanel.add(cmt1ComboBox, gbc);
		
		titledBorder = new TitledBorder(MyUtil.fordit("Commentaries"));
		tempBorder = BorderFactory.createCompoundBorder(titledBorder,
		        cmtPanel.getBorder());
		cmtPanel.setBorder(tempBorder);

		//= end panel - CMT ============================
		

		// Buttons
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));

		okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil
				.getCancelIcon());

		// Yes/no order puts Ok left of Cancel; otherwise Cancel comes first.
		if (MyUtil.isYesNoOrder()) {
		    buttonPanel.add(okButton);
		}
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder()) {
		    buttonPanel.add(okButton);
		}

		
		// Both buttons take the wider preferred width and Ok's height; for example, Ok at 70 and
		// Cancel at 86 pixels wide makes both 86.
		int i = okButton.getPreferredSize().width;
		if (i < cancelButton.getPreferredSize().width)
			i = cancelButton.getPreferredSize().width;

		Dimension buttonDimension = new Dimension(i, okButton.getPreferredSize().height);

		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);

		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		

		// Main panel
		JPanel mainPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);

		// The three titled panels fill rows 0 to 2 at full width with no vertical weight, so they
		// keep their packed heights.
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(hebrewPanel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(wordPanel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(cmtPanel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;


		
		// buttons
		gbc.gridy = 10;
		// The button row only has to come after row 2, since empty rows take no height, and
		// REMAINDER makes the button panel span the full width.
		gbc.gridx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 20, 5, 20);
		gbc.gridwidth = GridBagConstraints.REMAINDER; // end row
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		contentPane.add("Center", mainPanel);

		pack();
		resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);
	}

	public void actionPerformed(ActionEvent evt) {
		try {
			if (evt.getSource() == okButton) {
				// Each selection is written under the same key the constructor reads, so a later
				// construction of this dialog picks it up. If a write throws, keys already set
				// stay set, the error is shown and the dialog stays open.
				String segeds = (String) hebrew1ComboBox.getSelectedItem();
				BibleUtil.sysDataProperties.setProperty(
				        "DICTIONARY_SELECTION_HEBREW1", segeds);

				segeds = (String) greek1ComboBox.getSelectedItem();
				BibleUtil.sysDataProperties.setProperty(
				        "DICTIONARY_SELECTION_GREEK1", segeds);

				segeds = (String) word1ComboBox.getSelectedItem();
				BibleUtil.sysDataProperties.setProperty(
				        "DICTIONARY_SELECTION_WORD1", segeds);

				segeds = (String) cmt1ComboBox.getSelectedItem();
				BibleUtil.sysDataProperties.setProperty(
						"DICTIONARY_SELECTION_CMT1", segeds);
				setVisible(false);
			}
			if (evt.getSource() == cancelButton) {
				// Cancel leaves every property as it was.
				setVisible(false);
			}
		} catch (Throwable e) {
		    MyUtil.msgError(e);
		}
	}
}
