/*
 * A modal dialog for editing four proxy settings kept in BibleUtil.sysDataProperties under the
 * http.proxyHost, http.proxyPort, http.proxyUser and http.proxyPassword keys. The constructor
 * loads the current values into text fields and lays them out under a warning line, above a
 * Save/Cancel row whose order follows MyUtil.isYesNoOrder. On Save, actionPerformed writes the
 * field text back under the same keys, calls BibleUtil.setInternetProxy(false) and hides the
 * dialog. Cancel only hides it. Any Throwable raised while handling a button is shown with
 * MyUtil.msgError.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

// ****************************************************************************
public final class
  	MyInternetProxyDialog
  	extends MyDialog
	implements ActionListener
{	MyButton        okButton, cancelButton;                   
	/**
	 * The component passed in, used to find the owner frame.
	 */
	Component       context;
	/**
	 * Filled from the properties in the constructor and read back when Save is pressed.
	 */
	MyTextField     hostTextField, portTextField, userTextField, pwTextField;

// =============================================================================
public
  MyInternetProxyDialog (Component context) throws Throwable
{
	// The owner frame is found from context, and true makes the dialog modal.
	super ( JOptionPane.getFrameForComponent(context), "", true);
	setResizable( true);
	this.context = context;

	String title = "Internet proxy";
	setTitle( title);
	GridBagConstraints c = new GridBagConstraints();
	JPanel buttonPanel = new JPanel ( new FlowLayout( FlowLayout.CENTER, 20, 5));
	okButton = new MyButton( MyUtil.fordit("Save"), MyUtil.getOkIcon());
	okButton.addActionListener( this);
	cancelButton = new MyButton( MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
	cancelButton.addActionListener( this);
	// Exactly one of these two checks adds okButton, either before or after cancelButton depending
	// on the platform button order.
	if ( MyUtil.isYesNoOrder())
		buttonPanel.add( okButton); // yes/ok butt., kulonallo panel!
	buttonPanel.add( cancelButton);
	if ( !MyUtil.isYesNoOrder())
		buttonPanel.add( okButton); // yes/ok butt., kulonallo panel!
	// Both buttons get the wider of the two preferred widths and the Save button's height, so they
	// match in size.
	int w = okButton.getPreferredSize().width;
	if ( w < cancelButton.getPreferredSize().width)
		w = cancelButton.getPreferredSize().width;
	Dimension buttonDimension = new Dimension( w,  okButton.getPreferredSize().height);
	okButton.setPreferredSize( buttonDimension);
	okButton.setMaximumSize( buttonDimension);
	okButton.setMinimumSize( buttonDimension);
	cancelButton.setPreferredSize( buttonDimension);
	cancelButton.setMaximumSize( buttonDimension);
	cancelButton.setMinimumSize( buttonDimension);

	String proxyHost = BibleUtil.sysDataProperties.getProperty( "http.proxyHost");
	String proxyPort = BibleUtil.sysDataProperties.getProperty( "http.proxyPort");
	String proxyUser = BibleUtil.sysDataProperties.getProperty( "http.proxyUser");
	String proxyPassword = BibleUtil.sysDataProperties.getProperty( "http.proxyPassword");

	hostTextField = new MyTextField( 40);
	hostTextField.setText( proxyHost);
	portTextField = new MyTextField( 40);
	portTextField.setText( proxyPort);
	userTextField = new MyTextField( 40);
	userTextField.setText( proxyUser);
	pwTextField = new MyTextField( 40);
	pwTextField.setText( proxyPassword);

	JPanel panel = new JPanel ( new GridBagLayout());


	// first row
	int numRows = 0;
	// -- Cautions
	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 0;
	c.gridwidth = 2;
	c.insets = new Insets(0, 0, 10, 5);
	panel.add( new JLabel( "Do not fill this form, except if you know what you do."), c);

	
	// second row
	numRows = 10;
	// The jump from row 0 to row 10 leaves no visible gap, because GridBagLayout gives empty rows
	// no height. The field rows that follow use 10 to 13.
	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 0;
	c.insets = new Insets(0, 0, 0, 5);
	c.anchor = GridBagConstraints.EAST;
	panel.add( new JLabel( "Internet proxy host:"), c);

	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 1;
	// The field column takes all extra width (weightx 1), while the label column keeps its
	// preferred width and its labels are right-aligned.
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weighty = 0.0;
	c.weightx = 1.0;
	c.insets = new Insets(0, 0, 0, 0);
	panel.add( hostTextField, c);

	// next row
	numRows++;
	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 0;
	c.insets = new Insets(0, 0, 0, 5);
	c.anchor = GridBagConstraints.EAST;
	panel.add( new JLabel( "Port:"), c);

	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weighty = 0.0;
	c.weightx = 1.0;
	c.insets = new Insets(0, 0, 0, 0);
	panel.add( portTextField, c);

	// next row
	numRows++;
	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 0;
	c.insets = new Insets(0, 0, 0, 5);
	c.anchor = GridBagConstraints.EAST;
	panel.add( new JLabel( "User:"), c);

	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weighty = 0.0;
	c.weightx = 1.0;
	c.insets = new Insets(0, 0, 0, 0);
	panel.add( userTextField, c);

	// next row
	numRows++;
	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 0;
	c.insets = new Insets(0, 0, 0, 5);
	c.anchor = GridBagConstraints.EAST;
	panel.add( new JLabel( "Password:"), c);

	MyUtil.gbcInit( c);
	c.gridy = numRows;
	c.gridx = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weighty = 0.0;
	c.weightx = 1.0;
	c.insets = new Insets(0, 0, 0, 0);
	panel.add( pwTextField, c);

	// ----------------- layouts

	JPanel layout = new JPanel ( new GridBagLayout());

	MyUtil.gbcInit( c);
	// The form goes in row 1 with fill BOTH and weighty 1, so resizing grows the form. The button
	// row goes in row 2 and keeps its height.
	int ri = 1;
	c.gridy = ri++;
	c.gridx = 1;
	c.fill = GridBagConstraints.BOTH;
	c.weighty = 1.0;
	c.weightx = 1.0;
	c.insets = new Insets(15, 15, 15, 15);
	layout.add( panel, c);

	MyUtil.gbcInit( c);
	c.gridy = ri++;
	c.gridx = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weighty = 0.0;
	c.weightx = 1.0;
	c.insets = new Insets(10, 0, 0, 0);
	c.anchor = GridBagConstraints.SOUTH;
	layout.add( buttonPanel, c);
	getContentPane().add( "Center", layout);
	// The size is fixed by pack and resizeToFrame before setLocationRelativeTo, because centring
	// uses the current size.
	pack();
	resizeToFrame();
	setLocationRelativeTo( BibleUtil.zalmeLin);
}//:MyInternetProxyDialog()

// =============================================================================
public void
  actionPerformed ( ActionEvent evt)
{try{
	// All four values are written back, empty strings included, before the proxy is applied.
	if (evt.getSource() == okButton) {
		String proxyHost = hostTextField.getText();
		String proxyPort = portTextField.getText();
		String proxyUser = userTextField.getText();
		String proxyPassword = pwTextField.getText();

		BibleUtil.sysDataProperties.setProperty( "http.proxyHost", proxyHost);
		BibleUtil.sysDataProperties.setProperty( "http.proxyPort", proxyPort);
		BibleUtil.sysDataProperties.setProperty( "http.proxyUser", proxyUser);
		BibleUtil.sysDataProperties.setProperty( "http.proxyPassword", proxyPassword);

		// The new properties must be set before this call so that it sees them.
		BibleUtil.setInternetProxy( false);
		setVisible( false);
	}
	// A separate check rather than else-if. Cancel changes no properties.
	if (evt.getSource() == cancelButton)
		setVisible( false);
}catch (Throwable e){MyUtil.msgError( e);}
}//:actionPerformed()

};//class
