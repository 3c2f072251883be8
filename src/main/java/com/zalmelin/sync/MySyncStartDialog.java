/*
 * Builds a modal dialog that asks whether to synchronize local data and records the user's
 * choices. The constructor presets two checkboxes and an e-mail label from BibleUtil.sysDataDb,
 * then lays them out above an OK/Cancel row. actionPerformed handles both buttons: it writes the
 * checkbox states back as SYNC_AUTO and SYNC_AUTO_ASK, then either flags a cancel on
 * MySyncDisplayThread or starts sync through it, and hides the dialog.
 */
package com.zalmelin.sync;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MySyncStartDialog extends MyDialog implements ActionListener {

	/**
	 * Serves as the parent for error messages in actionPerformed; the frame containing it becomes
	 * the dialog's owner.
	 */
	Component context;

	MyButton okButton, cancelButton;

	MyCheckBox syncOnCheckBox;

	MyCheckBox syncAutoAskCheckBox;

	public MySyncStartDialog(Component context, boolean withAsk) throws Throwable {
		super(JOptionPane.getFrameForComponent(context), "", true);

		setResizable(true);
		this.context = context;
		String dialogTitle = MyUtil.fordit("Synchronization");
		setTitle(dialogTitle);

		GridBagConstraints gbc = new GridBagConstraints();

		// **********************************************************************
		// BUTTON PANEL (OK, Cancel)
		// **********************************************************************
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20,
				5));

		okButton = new MyButton(MyUtil.fordit("Synchronization"), MyUtil
				.getOkIcon());
		okButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil
				.getCancelIcon());
		cancelButton.addActionListener(this);

		// MyUtil.isYesNoOrder decides whether OK sits left or right of Cancel; exactly one of the
		// two checks adds okButton.
		if (MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);
		}
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);
		}

		// both buttons get the width of the wider one
		int buttonWidth = okButton.getPreferredSize().width;
		// Example: preferred widths 120 and 90 give both buttons a width of 120, while the height
		// comes from okButton only.
		if (buttonWidth < cancelButton.getPreferredSize().width) {
			buttonWidth = cancelButton.getPreferredSize().width;
		}

		Dimension buttonDimension = new Dimension(buttonWidth, okButton
				.getPreferredSize().height);

		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);

		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);

		JLabel titleLabel = new JLabel(
				MyUtil
						.fordit("Would you like to synchronize your locally stored data?"));
		titleLabel.setFont(MyUtil.getFont(titleLabel.getFont()
				,"", Font.BOLD, titleLabel.getFont().getSize() + 4));

		// Any stored value other than exactly ON leaves automatic sync unchecked, including a
		// missing key, which reads as OFF.
		String syncAutoStr = BibleUtil.sysDataDb.getProperty("SYNC_AUTO", "OFF");
		boolean syncAuto = false;
		if ("ON".equals(syncAutoStr)) {
			syncAuto = true;
		}

		syncOnCheckBox = new MyCheckBox(MyUtil
				.fordit("Automatically synchronize my data"));
		syncOnCheckBox.setSelected(syncAuto);
		// When auto sync is already ON the box is hidden but stays selected, so actionPerformed
		// writes ON again.
		if (syncAuto)
			syncOnCheckBox.setVisible(false);

		syncAutoAskCheckBox = new MyCheckBox(MyUtil
				.fordit("Show this dialog in the future"));
		String askStr = BibleUtil.sysDataDb.getProperty("SYNC_AUTO_ASK", "YES");
		if ("YES".equals(askStr)) {
			syncAutoAskCheckBox.setSelected(true);
		} else {
			syncAutoAskCheckBox.setSelected(false);
		}
		// Writes back the value just read, so a missing key is stored with its default YES.
		BibleUtil.sysDataDb.setProperty("SYNC_AUTO_ASK", askStr);
		// The box is hidden when withAsk is false, yet actionPerformed still saves its preset
		// state.
		if (!withAsk)
			syncAutoAskCheckBox.setVisible(false);

		// Falls back from the database to sysDataProperties, then to an empty string; an empty
		// address keeps the label out of the layout below.
		String email = BibleUtil.sysDataDb.getProperty("USEREMAIL");
		if (email == null) {
			email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
		}
		if (email == null)
			email = "";

		JLabel syncEmailLabel = new JLabel();
		syncEmailLabel.setText(MyUtil.fordit(MyUtil.fordit("E-mail")) + ": "
				+ email);

		// **********************************************************************
		// LAYOUT
		// **********************************************************************
		JPanel layout = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(10, 0, 0, 0);

		layout.add(titleLabel, gbc);

		if (!MyUtil.isEmpty(email)) {
			MyUtil.gbcInit(gbc);
			gbc.gridy = 2;
			gbc.gridx = 1;
			gbc.insets = new Insets(15, 0, 0, 0);

			layout.add(syncEmailLabel, gbc);
		}

		MyUtil.gbcInit(gbc);
		gbc.gridy = 3;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 0, 0, 0);

		layout.add(syncOnCheckBox, gbc);

		MyUtil.gbcInit(gbc);
		// Rows 1, 2, 3 and 6 need not be consecutive, because GridBagLayout orders rows by index
		// and rows without components take no space.
		gbc.gridy = 6;
		gbc.gridx = 1;

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10, 0, 0, 0);

		layout.add(syncAutoAskCheckBox, gbc);

		// **********************************************************************
		// MAIN LAYOUT
		// **********************************************************************
		JPanel mainLayout = new JPanel(new GridBagLayout());
		int counter = 0;

		MyUtil.gbcInit(gbc);
		gbc.gridy = ++counter;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(15, 15, 15, 15);
		mainLayout.add(layout, gbc);

		MyUtil.gbcInit(gbc);
		gbc.gridy = ++counter;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10, 0, 0, 0);
		gbc.anchor = GridBagConstraints.SOUTH;
		mainLayout.add(buttonPanel, gbc);

		getContentPane().add("Center", mainLayout);

		// pack sizes the dialog to its content before resizeToFrame runs and before the dialog is
		// placed relative to BibleUtil.zalmeLin.
		pack();
		resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);

	
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

		try {

		// Both checkbox states are saved whichever button was pressed, so Cancel also keeps any
		// changes made to the boxes.
		String syncAutoStr;
		if (syncOnCheckBox.isSelected()) {
			syncAutoStr = "ON";
		} else {
			syncAutoStr = "OFF";
		}
		BibleUtil.sysDataDb.setProperty("SYNC_AUTO", syncAutoStr);

		String askStr;
		if (syncAutoAskCheckBox.isSelected()) {
			askStr = "YES";
		} else {
			askStr = "NO";
		}
		BibleUtil.sysDataDb.setProperty("SYNC_AUTO_ASK", askStr);

		if (evt.getSource() == cancelButton) {
			
			// This static flag on MySyncDisplayThread records that the user declined; nothing in
			// this class resets it.
			MySyncDisplayThread.wasCancelledSyncAsk=true;
			
			setVisible(false);
		}

		else if (evt.getSource() == okButton) {

	

			MySyncDisplayThread.startSync(false);

			setVisible(false);

		}
		}catch(Throwable e) {
			// A failure while saving properties or starting sync is reported relative to context,
			// and the dialog then stays visible.
			MyUtil.msgError(e,context);
		}

	}
}
