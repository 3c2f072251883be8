/*
 * Modal dialog for the automatic sync mode. It shows the stored e-mail, if any, and preselects the
 * on or off radio button from SYNC_AUTO. Save writes the choice back to sysDataDb, and a switch
 * from off to on also resets SYNC_AUTO_ASK to YES and opens MySyncStartDialog. Cancel hides the
 * dialog without saving.
 */
package com.zalmelin.sync;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MySyncSettingsDialog extends MyDialog implements ActionListener {
	Component context;
	MyButton okButton;
	MyButton cancelButton;
	MyRadioButton syncOnRadioButton;
	MyRadioButton syncOffRadioButton;

	/**
	 * The owner is the frame containing context; context is kept for the start dialog and for
	 * error reporting.
	 */
	public MySyncSettingsDialog(Component context) throws Throwable {
		super(JOptionPane.getFrameForComponent(context), "", true);

		setResizable(true);

		this.context = context;

		String title = MyUtil.fordit("Synchronization");
		setTitle(title);

		GridBagConstraints gbc = new GridBagConstraints();

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20,
				5));
		okButton = new MyButton(MyUtil.fordit("Save"), MyUtil.getOkIcon());
		okButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil
				.getCancelIcon());
		cancelButton.addActionListener(this);

		// isYesNoOrder puts Save before Cancel; otherwise Cancel comes first.
		if (MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);
		}
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);
		}

		// Both buttons get the wider preferred width, e.g. widths 80 and 95 make both buttons 95
		// wide.
		int maxWidth = okButton.getPreferredSize().width;
		if (maxWidth < cancelButton.getPreferredSize().width) {
			maxWidth = cancelButton.getPreferredSize().width;
		}
		Dimension buttonDimension = new Dimension(maxWidth, okButton
				.getPreferredSize().height);
		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);

		JLabel titleLabel = new JLabel(MyUtil.fordit("Mode:"));
		titleLabel
				.setFont(MyUtil.getFont(titleLabel.getFont(), "", Font.BOLD, (titleLabel
						.getFont().getSize() + 4)));

		{
			// Any stored value other than "ON", including the default "OFF", selects the off
			// button.
			String syncAutoStr = BibleUtil.sysDataDb.getProperty("SYNC_AUTO",
					"OFF");
			boolean syncAuto = false;
			if ("ON".equals(syncAutoStr)) {
				syncAuto = true;
			}

			syncOnRadioButton = new MyRadioButton(MyUtil
					.fordit("Automatically synchronize my data"));
			syncOnRadioButton.setSelected(syncAuto);

			syncOffRadioButton = new MyRadioButton(MyUtil
					.fordit("Turn off automatic synchronization"));
			syncOffRadioButton.setSelected(!syncAuto);
		}

		// The group makes the two choices exclusive.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(syncOnRadioButton);
		buttonGroup.add(syncOffRadioButton);

		// Same lookup as startSync: sysDataDb, then sysDataProperties, then an empty string.
		String email = BibleUtil.sysDataDb.getProperty("USEREMAIL");

		if (email == null) {
			email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
		}
		if (email == null) {
			email = "";
		}

		JLabel syncEmailLabel = new JLabel();
		syncEmailLabel.setText(MyUtil.fordit(MyUtil.fordit("E-mail")) + ": "
				+ email);

		JPanel layout = new JPanel(new GridBagLayout());

		// Without an e-mail the label is not added, and GridBagLayout gives the empty row 0 no
		// height.
		if (!MyUtil.isEmpty(email)) {
			MyUtil.gbcInit(gbc);
			gbc.gridy = 0;
			gbc.gridx = 1;
			gbc.insets = new Insets(10, 0, 0, 0);
			layout.add(syncEmailLabel, gbc);
		}

		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(10, 0, 0, 0);
		layout.add(titleLabel, gbc);

		MyUtil.gbcInit(gbc);
		// Gaps in the gridy values (1, 3, 6) add no space; the vertical spacing comes from the
		// insets.
		gbc.gridy = 3;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 0, 0, 0);
		layout.add(syncOnRadioButton, gbc);

		MyUtil.gbcInit(gbc);
		gbc.gridy = 6;
		gbc.gridx = 1;
		gbc.fill = gbc.HORIZONTAL;
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 0, 0, 0);
		layout.add(syncOffRadioButton, gbc);

		JPanel mainLayout = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.fill = gbc.BOTH;
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(15, 15, 15, 15);
		mainLayout.add(layout, gbc);

		MyUtil.gbcInit(gbc);
		gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.fill = gbc.HORIZONTAL;
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 0, 0, 0);
		gbc.anchor = gbc.SOUTH;
		mainLayout.add(buttonPanel, gbc);

		getContentPane().add(BorderLayout.CENTER, mainLayout);
		pack();
		resizeToFrame();

		setLocationRelativeTo(BibleUtil.zalmeLin);
	}

	public void actionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (evt.getSource() == cancelButton) {
				setVisible(false);
			} else if (evt.getSource() == okButton) {
				// The old value is read before the new one is written, so only an OFF to ON change
				// opens the start dialog; saving ON again opens nothing.
				String old_syncAutoStr = BibleUtil.sysDataDb.getProperty(
						"SYNC_AUTO", "OFF");

				String syncAutoStr = null;
				if (syncOnRadioButton.isSelected()) {
					syncAutoStr = "ON";
				} else {
					syncAutoStr = "OFF";
				}
				BibleUtil.sysDataDb.setProperty("SYNC_AUTO", syncAutoStr);

				if ("OFF".equals(old_syncAutoStr)) {
					if (syncOnRadioButton.isSelected()) {
						// Turns back on the start prompt that checkSync shows when automatic mode
						// is off.
						BibleUtil.sysDataDb.setProperty("SYNC_AUTO_ASK", "YES");
						MySyncStartDialog dialog = new MySyncStartDialog(
								context, false);
						dialog.setVisible(true);
					}
				}

				setVisible(false);
			}
		} catch (Throwable e) {
			// Errors are reported against context.
			MyUtil.msgError(e, context);
		}
	}
}
