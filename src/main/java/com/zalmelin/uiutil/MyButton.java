/*
 * A JButton whose preferred, minimum and maximum sizes are all pinned to the preferred size
 * computed from its text and icon at construction, so layouts that honour these limits neither
 * stretch nor shrink it. Every other constructor chains to the three-argument one, which sets the
 * action command only when it is non-null.
 */
package com.zalmelin.uiutil;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

/*
  components having tabAsFocusTraversalKey property.
  */

public final class MyButton
    extends JButton
{
    protected javax.swing.border.Border raisedBorder;
    protected javax.swing.border.Border loweredBorder;
    protected javax.swing.border.Border inactiveBorder;
    private boolean tabAsFocusTraversalKey = true;
    // only with text
    public MyButton(String text) {
        this(text, null, null);
    }
    // only with icon
    public MyButton(Icon icon) {
        this(null, icon, null);
    }
    public MyButton(String text, Icon icon) {
        this(text, icon, null);
    }
    public MyButton(String text, Icon icon, String actionCommand) {
        super(text, icon);
	myInit();
	if (actionCommand != null) {
	    setActionCommand(actionCommand); 
	}
    }
    // Fixes the size to the preferred size.
    public void myInit() {
	// Measured after super(text, icon), so the size reflects that text and icon, and later text or
	// icon changes no longer alter the pinned size.
	Dimension buttonDimension 
            = new Dimension(getPreferredSize().width, 
			    getPreferredSize().height);
	setPreferredSize(buttonDimension);
	setMaximumSize(buttonDimension);
	setMinimumSize(buttonDimension);
    }
}
