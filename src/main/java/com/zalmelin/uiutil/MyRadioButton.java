/*
 * A final JRadioButton whose constructors each pass their arguments to JRadioButton and then call
 * the empty myInit hook.
 */
package com.zalmelin.uiutil;

import javax.swing.JRadioButton;

public final class MyRadioButton extends JRadioButton {
	private boolean tabAsFocusTraversalKey = true;

	public MyRadioButton() {
		myInit();
	}

	public MyRadioButton(String s) {
		super(s);
		myInit();
	}

	public MyRadioButton(String s, boolean b) {
		super(s, b);
		myInit();
	}

	public void myInit() {
	}
}
