/*
 * A MyDialog subclass that declares only package-visible progress bar and cancel button fields.
 */
package com.zalmelin.uiutil;

import javax.swing.JButton;
import javax.swing.JProgressBar;

@SuppressWarnings("serial")
public final class MyProgressDialog extends MyDialog {

	JProgressBar mProgressBar;
	JButton cancelButton;

}
