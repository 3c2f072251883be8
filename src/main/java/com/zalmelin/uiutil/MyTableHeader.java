/*
 * A table header that uses a column's full header text as its tooltip when the rendered label is
 * too wide for the column.
 */
package com.zalmelin.uiutil;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class MyTableHeader extends JTableHeader {

	public MyTableHeader() {
	  super();
	  myInit();
	}

	public MyTableHeader(TableColumnModel cm) {
		super(cm);
		myInit();
	}

	public String getToolTipText(MouseEvent event) {
		String tip = null;
		Point p = event.getPoint();
		int column;

		if ((column = columnModel.getColumnIndexAtX(p.x)) != -1) {
			TableColumn tableColumn = columnModel.getColumn(column);

			TableCellRenderer renderer = tableColumn.getHeaderRenderer();

			if (renderer == null) {
				renderer = getDefaultRenderer();
			}

			Component component = renderer.getTableCellRendererComponent(
					getTable(), tableColumn.getHeaderValue(), false, false, -1,
					column);

			if (component instanceof JLabel) {
				Rectangle cellRect = getHeaderRect(column);

				JLabel label = (JLabel) component;
				// Adds a 2 px margin. Example: a preferred width of 98 gives 100, which is more
				// than a 99 px column, so the tooltip shows.
				int labelWidth = label.getPreferredSize().width + 2;
				if (labelWidth > cellRect.getWidth()) {
					tip = label.getText();
				}
			}

		}
		// Otherwise it falls back to the header's normal tooltip.
		if (tip == null) {
			return super.getToolTipText(event);
		} else {
			return tip;
		}
	}

	public String toString() {
		return "MyTableHeader";
	}

	public void myInit() {

	}

}
