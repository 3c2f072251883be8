/*
 * A table cell renderer for MyTable. It gives the table's current cell a focus-style border even
 * while the table lacks keyboard focus, and leaves the background colour to the table. For cells
 * edited through a MyComboBox, it shows the combo's display text instead of the stored value.
 */
package com.zalmelin.uiutil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class MyTableGenericRenderer extends DefaultTableCellRenderer {

	public MyTable myTable;

  public int renderingRow = -1;
  public int renderingCol = -1;
  
	/**
	 * Border for the current cell while the table is unfocused. Its colour is the look-and-feel
	 * focus border colour shifted by (-100,-50,-50), or gray if that default is not a LineBorder.
	 */
	public BorderUIResource.LineBorderUIResource newBorder;
	
	public boolean isCheckAndReplaceMyComboBoxText = true;

	public MyTableGenericRenderer(MyTable table) {

		myTable = table;

		Object defaultBorder = UIManager.getDefaults().get(
				"Table.focusCellHighlightBorder");
		Color newColor = Color.gray;
		if (defaultBorder instanceof LineBorder) {

			LineBorder lineBorder = (LineBorder) defaultBorder;
			newColor = lineBorder.getLineColor();
			newColor = myTable.getColorFromAnother(newColor, -100, -50, -50);

		}

		newBorder = new BorderUIResource.LineBorderUIResource(newColor, 1);

		myTable.setRendererNullAs("");

	}

	public String toString() {
		return "MyGenericRenderer";
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		int nRow = myTable.getRow();
		int nCol = myTable.getColumn();

		boolean needNewBorder = false;

		// Setting hasFocus makes the superclass apply its focus styling. The border is then
		// swapped for newBorder below.
		if (row == nRow && column == nCol && !myTable.hasFocus()) {
			hasFocus = true;
			needNewBorder = true;
		}

		Component comp = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		myTable.setRendererBackground(isSelected, row, column, comp);

		if (needNewBorder && (comp instanceof JComponent)) {

			((JComponent) comp).setBorder(newBorder);

		}
		
		// Records the last cell rendered, which is also the cell used for the editor lookup below.
		renderingRow = row;
		renderingCol = column;
		
		// show the combo box's display text instead of the stored value
    if (isCheckAndReplaceMyComboBoxText && renderingRow != -1 && renderingCol != -1) {
      TableCellEditor editor = myTable
          .getCellEditor(renderingRow, renderingCol);
      if (editor != null) {
        Component editorComp = ((DefaultCellEditor) editor)
            .getComponent();
        if (editorComp instanceof MyComboBox) {
          MyComboBoxModel model = ((MyComboBox) editorComp)
              .getMyModel();
          // A value not found in the combo model keeps the text already set by the superclass.
          int index = model.getIndexOf(value);
          if (index != -1) {
            value = model.objectTexts.elementAt(index);
            if (comp instanceof JLabel) {
              ((JLabel) comp).setText(value.toString());
            }
          }
        }
      }
    }

		return comp;

	}

}
