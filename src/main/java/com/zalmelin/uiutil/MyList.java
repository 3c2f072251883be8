/*
 * A JList subclass whose only constructor takes the list model to display.
 */
package com.zalmelin.uiutil;

import javax.swing.JList;
import javax.swing.ListModel;

public class MyList extends JList {

	public MyList(ListModel dataModel) {
		super(dataModel);
	}
}
