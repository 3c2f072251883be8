/*
 * A JMenuItem with three untyped public slots, tag1 to tag3, for attaching objects.
 */
package com.zalmelin.uiutil;

import javax.swing.JMenuItem;

public final class MyMenuItem extends JMenuItem {

	public Object tag1 = null;
	public Object tag2 = null;
	public Object tag3 = null;

}
