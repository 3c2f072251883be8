/*
 * A callback that takes a renderer component plus the arguments of a table cell render call and
 * returns the component to use.
 */
package com.zalmelin.uiutil;

import java.awt.Component;

import javax.swing.JTable;

public interface MyModifyTableCellRendererComponentInterface {

	public Component modifyTableCellRendererComponent(Component refComp, JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column);

}
