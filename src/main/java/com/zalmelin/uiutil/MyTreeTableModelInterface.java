/*
 * A tree model that also supplies table columns: each tree node acts as a row, and cell values,
 * editability and updates are addressed by node and column index.
 */
package com.zalmelin.uiutil;

import javax.swing.tree.TreeModel;

public interface MyTreeTableModelInterface extends TreeModel
{
	public int getColumnCount();
	public String getColumnName(int column);
	public Class getColumnClass(int column);
	public Object getValueAt(Object node, int column);
	public boolean isCellEditable(Object node, int column);
	public void setValueAt(Object aValue, Object node, int column);
}
