/*
 * Draws each cell with the display text the model stores for its value, found at the value's first
 * index; otherwise it keeps the string the base renderer set.
 */
package com.zalmelin.uiutil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class MyComboBoxRenderer extends DefaultListCellRenderer {
	public MyComboBoxModel model;

	public MyComboBoxRenderer(MyComboBoxModel model) {
		super();
		this.model = model;
		myInit();
	}	

	public void myInit() {
	}


	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,boolean cellHasFocus) {
		super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
		int modelIndex = model.getIndexOf(value);
		// The size check skips the lookup when objectTexts is shorter than the element list.
		if ((modelIndex!=-1) && (modelIndex<model.objectTexts.size())) {
			Object text = model.objectTexts.elementAt(modelIndex);
			// A null value is drawn as an empty string.
			this.setText(value==null ? "" : text.toString());
		}
		return this;
	}

}
