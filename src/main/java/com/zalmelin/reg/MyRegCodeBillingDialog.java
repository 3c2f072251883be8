/*
 * Shows a modal dialog that displays the user's name and e-mail from a MyRegWeb object and lets
 * the user edit billing fields prefilled from its emailObject. The constructor builds and sizes
 * the whole layout, and showMyRegCodeBillingDialog displays it. On Save, checkAndSave trims and
 * validates the required fields, writes all six values back into regWeb.emailObject and calls
 * registerBilling. Only when that reports no error does the optional saveRunnable run and the
 * dialog hide. Cancel just hides the dialog, and any exception from saving is shown in a message
 * box rather than thrown.
 */
package com.zalmelin.reg;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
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
import java.io.IOException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Modal dialog for entering the billing data of the registered user.
 */
public final class MyRegCodeBillingDialog extends MyDialog implements ActionListener {

	/**
	 * Set to true as the constructor's last step; saving and cancelling never change it.
	 */
	public boolean successful = false;

	Container contentPane;
	MyButton saveButton;
	MyButton cancelButton;
	MyTextField countryCodeTextField;
	MyTextField addressTextField;
	MyTextField cityTextField;
	MyTextField zipTextField;
	MyTextField companyNameTextField;
	MyTextField companyTaxNumberTextField;

	/**
	 * The component passed in; the constructor uses it to find the owner frame.
	 */
	Component comp;
	/**
	 * May be null; it runs only after checkAndSave returns true and before the dialog is hidden.
	 */
	Runnable saveRunnable; // futtassuk meg a "Save" gomb lenyomasakor
	/**
	 * Both the source of the displayed and prefilled values and the target that checkAndSave
	 * writes into and sends.
	 */
	MyRegWeb regWeb;

	/**
	 * Reads regWeb_in.emailObject fields without a null check, so emailObject must already exist
	 * when the dialog is built.
	 */
	public MyRegCodeBillingDialog(Component comp, final MyRegWeb regWeb_in, Runnable saveRunnable_in) throws Throwable {

		// This is a modal frame:
		super(JOptionPane.getFrameForComponent(comp), "", true);
		setResizable(true);

		this.comp = comp;
		regWeb = regWeb_in;
		saveRunnable = saveRunnable_in;
		contentPane = getContentPane();

		// One base size shared by the bold-italic labels and, plus 2, by the monospaced text
		// fields.
		int generalSizeInt = MyUtil.getGeneralFontSizeAsInt();

		JLabel nameLabel = new JLabel(MyUtil.fordit("Name") + ":");
		nameLabel.setFont(MyUtil.getFont(nameLabel.getFont(), "", "BOLD_ITALIC", generalSizeInt));
		// Name and e-mail are shown as plain labels, so this dialog never edits them.
		JLabel name2Label = new JLabel(regWeb_in.fullname);

		JLabel emailLabel = new JLabel(MyUtil.fordit("User's e-mail address") + ":");
		emailLabel.setFont(MyUtil.getFont(emailLabel.getFont(), "", "BOLD_ITALIC", generalSizeInt));
		JLabel email2Label = new JLabel(regWeb_in.email);

		JLabel countryCodeLabel = new JLabel(MyUtil.fordit("Country code") + " (US, BR, PT, ...)" + ":");
		countryCodeLabel.setFont(MyUtil.getFont(countryCodeLabel.getFont(), "", "BOLD_ITALIC", generalSizeInt));

		JLabel addressLabel = new JLabel(MyUtil.fordit("Street") + ":"); // Address or Street
		addressLabel.setFont(MyUtil.getFont(addressLabel.getFont(), "", "BOLD_ITALIC", generalSizeInt));

		JLabel cityLabel = new JLabel(MyUtil.fordit("City") + ":");
		cityLabel.setFont(MyUtil.getFont(cityLabel.getFont(), "", "BOLD_ITALIC", generalSizeInt));

		JLabel zipLabel = new JLabel(MyUtil.fordit("Postal code") + ":");
		zipLabel.setFont(MyUtil.getFont(zipLabel.getFont(), "", "BOLD_ITALIC", generalSizeInt));

		// These two labels keep the default font, unlike the required-field labels above.
		JLabel companyNameLabel = new JLabel(MyUtil.fordit("Company name") + " (" + MyUtil.fordit("Optional") + "):");
		JLabel companyTaxNumberLabel = new JLabel(MyUtil.fordit("Tax number of company") + " (" + MyUtil.fordit("Optional") + "):");

		// *** BUTTONS ***
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));

		saveButton = new MyButton(MyUtil.fordit("Save"), SpecUtil.getSaveIcon());
		saveButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);

		// Exactly one of the two checks adds saveButton, so Save appears once, either before or
		// after Cancel.
		if (MyUtil.isYesNoOrder()) {
			buttonPanel.add(saveButton);
		}
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder()) {
			buttonPanel.add(saveButton);
		}

		// Both buttons get the wider preferred width and Save's height; e.g. Save 80 wide and
		// Cancel 95 wide gives both 95. Fixing minimum and maximum sizes too keeps the layout from
		// resizing them apart.
		int width = saveButton.getPreferredSize().width;
		if (width < cancelButton.getPreferredSize().width) {
			width = cancelButton.getPreferredSize().width;
		}
		Dimension buttonDimension = new Dimension(width, saveButton.getPreferredSize().height);
		saveButton.setPreferredSize(buttonDimension);
		saveButton.setMaximumSize(buttonDimension);
		saveButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		// *** BUTTONS ***

		Font monospaceFont = MyUtil.getFont("Monospaced", Font.PLAIN, generalSizeInt + 2);

		// *** ONLY {countryCodeTextField} HAS LENGTH LIMIT !!! ***
		PlainDocument doc = new PlainDocument() {
			private int maxlength = 2; // maximum length in characters

			// Rejects the whole insert when the result would pass maxlength instead of truncating
			// it; with "U" present, pasting "SA" (3 characters) inserts nothing. setText goes
			// through here as well, so a prefilled value longer than two characters leaves the
			// field empty.
			public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
				if (getLength() + str.length() <= maxlength) {
					super.insertString(offset, str, a);
				}
			}
		};

		countryCodeTextField = new MyTextField(doc, 2);
		countryCodeTextField.setFont(monospaceFont);
		// An empty stored code falls back to the default locale's country; a stored "us" is shown
		// as "US".
		if (MyUtil.isEmpty(regWeb_in.emailObject.countrycode)) {
			countryCodeTextField.setText(Locale.getDefault().getCountry());
		}
		else {
			countryCodeTextField.setText(regWeb_in.emailObject.countrycode.toUpperCase());
		}

		addressTextField = new MyTextField(18);
		addressTextField.setFont(monospaceFont);
		addressTextField.setText(regWeb_in.emailObject.address_1);

		cityTextField = new MyTextField(18);
		cityTextField.setFont(monospaceFont);
		cityTextField.setText(regWeb_in.emailObject.city);

		zipTextField = new MyTextField(30);
		zipTextField.setFont(monospaceFont);
		zipTextField.setText(regWeb_in.emailObject.zip);

		companyNameTextField = new MyTextField(30);
		companyNameTextField.setFont(monospaceFont);
		companyNameTextField.setText(regWeb_in.emailObject.company);

		companyTaxNumberTextField = new MyTextField(30);
		companyTaxNumberTextField.setFont(monospaceFont);
		companyTaxNumberTextField.setText(regWeb_in.emailObject.taxnumber);

		// Order and create all the components in the dialog:
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);

		// ******** ALL THE LINES OF THE DIALOG BOX IN ORDER: ********
		gbc.gridy = 13;
		gbc.gridx = 0;
		// Labels use left inset 20 and right inset 3, and values use 3 and 20, so each pair sits
		// close together while the panel keeps a 20-pixel margin.
		gbc.insets = new Insets(20, 20, 0, 3); // elso sor
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(emailLabel, gbc);

		gbc.gridy = 13;
		gbc.gridx = 1;
		gbc.insets = new Insets(20, 3, 0, 20); // elso sor
		gbc.weighty = 0.0;
		// Only column 1 has horizontal weight, so extra width from resizing goes to the values,
		// not the labels.
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(email2Label, gbc);
		// gbc is reused for every cell, so fill must go back to NONE here or the next label would
		// stretch too.
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 14;
		gbc.gridx = 0;
		gbc.insets = new Insets(5, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(nameLabel, gbc);

		gbc.gridy = 14;
		gbc.gridx = 1;
		gbc.insets = new Insets(5, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(name2Label, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 17;
		gbc.gridx = 0;
		// The larger top inset visually separates the address group, and later the optional
		// company group, from the rows above.
		gbc.insets = new Insets(15, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(countryCodeLabel, gbc);

		gbc.gridy = 17;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(countryCodeTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 18;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(addressLabel, gbc);

		gbc.gridy = 18;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(addressTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 19;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(cityLabel, gbc);

		gbc.gridy = 19;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(cityTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 20;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(zipLabel, gbc);

		gbc.gridy = 20;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(zipTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 21;
		gbc.gridx = 0;
		gbc.insets = new Insets(15, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(companyNameLabel, gbc);

		gbc.gridy = 21;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(companyNameTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 22;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		mainPanel.add(companyTaxNumberLabel, gbc);

		gbc.gridy = 22;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(companyTaxNumberTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		// *** BUTTONS ***
		gbc.gridy = 35;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// REMAINDER makes the button row span both columns; gridwidth is reset afterwards because
		// gbc is shared.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		mainPanel.add(buttonPanel, gbc);

		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridwidth = 1;
		// ******** ALL THE LINES OF THE DIALOG BOX IN ORDER ********

		// *** A fancy border for the gray 'mainPanel': ***
		mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
		// The lowered bevel wraps the raised one created just above, so the lowered bevel is the
		// outer edge.
		mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));

		contentPane.add("Center", mainPanel);

		// *** enter ***
		getRootPane().setDefaultButton(saveButton);

		// pack sizes the dialog to the preferred sizes set above, so it must come after all
		// components are added.
		validate();
		setTitle();
		pack();
		resizeToFrame();
		successful = true;
	}

	public void setTitle() {
		// Sets the translated title through the inherited one-argument setTitle.
		setTitle(MyUtil.fordit("Billing data"));
	}

	public void showMyRegCodeBillingDialog() {
		// Centres the dialog on BibleUtil.zalmeLin before making it visible.
		setLocationRelativeTo(BibleUtil.zalmeLin);
		setVisible(true);
	}

	/**
	 * Check fields and send them to the server.
	 * 
	 * @return true, if the fields are filled in and the server accepted them
	 */
	public boolean checkAndSave() throws Throwable {

		// Required fields are checked in the order country code, street, city, postal code. The
		// first empty one gets an error, takes the focus and makes the method return false before
		// regWeb is touched. A null or whitespace-only value counts as empty after trim.
		String countryCode = countryCodeTextField.getText();
		if (countryCode == null) {
			countryCode = "";
		}
		countryCode = countryCode.trim();
		if (MyUtil.isEmpty(countryCode)) {
			MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
			countryCodeTextField.requestFocus();
			return false;
		}

		String address = addressTextField.getText();
		if (address == null) {
			address = "";
		}
		address = address.trim();
		if (MyUtil.isEmpty(address)) {
			MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
			addressTextField.requestFocus();
			return false;
		}

		String city = cityTextField.getText();
		if (city == null) {
			city = "";
		}
		city = city.trim();
		if (MyUtil.isEmpty(city)) {
			MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
			cityTextField.requestFocus();
			return false;
		}

		String zip = zipTextField.getText();
		if (zip == null) {
			zip = "";
		}
		zip = zip.trim();
		if (MyUtil.isEmpty(zip)) {
			MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
			zipTextField.requestFocus();
			return false;
		}

		// Company name and tax number are optional, so they are only trimmed and may be stored as
		// empty strings.
		String company = companyNameTextField.getText();
		if (company == null) {
			company = "";
		}
		company = company.trim();

		String taxnumber = companyTaxNumberTextField.getText();
		if (taxnumber == null) {
			taxnumber = "";
		}
		taxnumber = taxnumber.trim();

		// Store the fields and send them to the server.
		if (regWeb.emailObject == null) {
			regWeb.emailObject = new MyRegWebEmail();
		}
		// All six values are written before the server call, so they stay in emailObject even if
		// registerBilling reports an error.
		regWeb.emailObject.countrycode = countryCode;
		regWeb.emailObject.address_1 = address;
		regWeb.emailObject.city = city;
		regWeb.emailObject.zip = zip;
		regWeb.emailObject.company = company;
		regWeb.emailObject.taxnumber = taxnumber;

		// Any exception thrown here, including an IOException, propagates to actionPerformed,
		// which reports it.
		regWeb.registerBilling();

		// On an error the server's messages are shown and false is returned, so the dialog stays
		// open for correction.
		if (regWeb.isError()) {
			MyUtil.msgError(regWeb.getErrors(), this);
			return false;
		}

		return true;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			// A false result leaves the dialog open. If saveRunnable throws, the catch below
			// reports it and the dialog also stays visible.
			if (evt.getSource() == saveButton) {
				if (!checkAndSave()) {
					return;
				}

				if (saveRunnable != null) {
					saveRunnable.run();
				}

				setVisible(false);
			}

			// A second independent check; an event source can match only one of the two buttons.
			if (evt.getSource() == cancelButton) {
				setVisible(false);
			}

		} catch (IOException ie) {
			// An IOException from the save path gets a connection hint. Every other Throwable is
			// passed to msgError as it is. This catch must precede the Throwable catch to be
			// reachable.
			MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), this);
		} catch (Throwable t) {
			MyUtil.msgError(t, this);
		}
	}
}
