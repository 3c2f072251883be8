package com.zalmelin.uiutil;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Per-cell hooks for MyTableModel and MyTable. A false from myIsCellEditable in any listener makes
 * that cell read-only.
 */
public interface MyTableModelListener  {
	/** Szerkeszthető-e a cella a figyelő szerint. */
	public boolean myIsCellEditable(MyTableModel myTableModel, int nRow, int nCol);
	/** Van-e saját cellaszerkesztője a cellának. */
	public boolean myHasOwnCellEditor(MyTable myTable, int nRow, int nCol);
	/** Elindítja a cella saját szerkesztőjét. */
	public boolean myLunchOwnCellEditor(MyTable myTable, int nRow, int nCol);
	/** A cella saját megjelenítője. */
	public TableCellRenderer myOwnCellRenderer(MyTable myTable, int nRow, int nCol);
	/** A cella saját szerkesztője. */
	public TableCellEditor myOwnCellEditor(MyTable myTable, int nRow, int nCol);
}
