/*
 * Lets the user switch loaded dictionaries on and off through a two-column table holding a Visible
 * checkbox and each dictionary's module code. The constructor copies each dictionary and its flag
 * from the parallel MyDbUtil lists into the table model. It also registers the dialog as the
 * model's listener, so the dialog decides which cells can be edited. Ok writes every row's flag
 * back through MyDbUtil by module code and refreshes the dictionary panel's tab visibility; Cancel
 * only hides the modal dialog.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyDictDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTableModelListener;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class MyDictDatabaseDialog extends
        MyDialog implements ActionListener, MyTableModelListener {

	MyButton okButton;
	MyButton cancelButton;
	MyTableModel databaseModel;
	MyTable databaseTable;

	public MyDictDatabaseDialog() throws Throwable {
		super(BibleUtil.zalmeLin, MyUtil.fordit("Visibility of databases"),
				true);

		JScrollPane databaseTableScrollPane;

		Container contentPane = getContentPane();

		databaseModel = new MyTableModel();

		// The override returns an empty menu, so the table's default popup menu has no items.
		databaseTable = new MyTable(databaseModel, true, false) {
			public JPopupMenu createDefaultPopupMenu() {
				JPopupMenu popupMenu = new JPopupMenu();
				return popupMenu;
			}
		};
		databaseTable.setMyDefaultEditors(true);
		databaseTable.setRowSelectionAllowed(true);
		databaseTableScrollPane = new JScrollPane(databaseTable);

		// Setup databaseModel
		try {
			// A failure here is reported, but construction goes on and adds the columns below to
			// whatever state the model was left in.
			databaseModel.setTableFromDef(null);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		// The internal names VISIBLE and DATABASE are the keys that rows are read and written by,
		// and that columnEditable matches regardless of case.
		databaseModel.dataStore.addColumn(MyUtil.fordit("Visible"), "VISIBLE", Boolean.class, new Integer(2),
				new Integer(7));
		databaseModel.dataStore.addColumn(MyUtil.fordit("Database"), "DATABASE", String.class, new Integer(
				12), new Integer(20));

		databaseModel.fireTableChanged(null);
		databaseModel.isEditable = true;

		databaseTable.resizeColumns();
		databaseTable.packTable(15);

		databaseTable.myModel.addMyTableModelListener(this);
		// VISIBLE is declared as the Boolean column, so these Boolean defaults apply to its cells.
		databaseTable.setDefaultRenderer(Boolean.class,
				databaseTable.myBooleanRenderer2);
		databaseTable.setDefaultEditor(Boolean.class,
				databaseTable.myBooleanEditor2);

		// Entry i of dictVisibleV is the flag for entry i of dictV. A null dictionary slot adds no
		// row, so table row numbers need not match list indexes.
		for (int i = 0; i < MyDbUtil.dictVisibleV.size(); i++) {
			MyDictDb db = (MyDictDb) MyDbUtil.dictV.get(i);
			if (db == null) {
				continue;
			}
			String dictType2 = db.getDictModuleCode();

			Boolean dictTypeVisible = (Boolean) MyDbUtil.dictVisibleV.get(i);

			int row = databaseModel.dataStore.addRow();
			databaseModel.dataStore.setValueAt(dictTypeVisible, row, "VISIBLE");
			databaseModel.dataStore.setValueAt(dictType2, row, "DATABASE");
		}

		// Buttons
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));

		okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil
				.getCancelIcon());

		if (MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);
		}
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);
		}

		// Both buttons take the wider preferred width and Ok's height; for example, Ok at 70 and
		// Cancel at 86 pixels wide makes both 86.
		int i = okButton.getPreferredSize().width;
		if (i < cancelButton.getPreferredSize().width)
			i = cancelButton.getPreferredSize().width;

		Dimension buttonDimension = new Dimension(i, okButton.getPreferredSize().height);

		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);

		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		
		GridBagConstraints gbc = new GridBagConstraints();

		JPanel mainPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		// The table's weighty of 1, against 0 for the button row, gives the table all the extra
		// height when the dialog grows.
		mainPanel.add(databaseTableScrollPane, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		// Row 10 only has to come after the table's row 1, because GridBagLayout gives the empty
		// rows between them no height.
		gbc.gridy = 10;
		gbc.gridx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 20, 5, 20);
		gbc.gridwidth = GridBagConstraints.REMAINDER; // end row
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		
		contentPane.add("Center", mainPanel);

		pack();
		resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);
	}

	/**
	 * Only DATABASE is read-only; VISIBLE and any unknown column name stay editable.
	 */
	public boolean columnEditable(int nRow, String colName) {

		if (colName.equalsIgnoreCase("VISIBLE")) {
			return true;
		} else if (colName.equalsIgnoreCase("DATABASE")) {
			return false;
		}

		return true;
	}

	// ***** MyTable/MyTableModel interface fuggvenyei
	// **************************************
	public boolean myIsCellEditable(MyTableModel tableModel, int nRow, int nCol) {

		// databaseTable stays null until the MyTable constructor returns, so early callbacks and
		// calls for other models fall through to true; only this table's own model is routed to
		// columnEditable.
		String colName = tableModel.dataStore.getColumnName(nCol);

		// A databaseTable filozofiaja az, hogy az editor dontse el, melyik
		// cella editalhato
		if ((databaseTable != null) && (tableModel == databaseTable.myModel)) {
			return columnEditable(nRow, colName);
		}

		return true;
	}

	/**
	 * These remaining callbacks decline custom editors and renderers, which leaves cells to the
	 * table's defaults set in the constructor.
	 */
	public boolean myHasOwnCellEditor(final MyTable table, final int nRow,
			final int nCol) {
		return false;
	}

	public boolean myLunchOwnCellEditor(final MyTable table, final int nRow,
			final int nCol) {
		return false;
	}

	public TableCellRenderer myOwnCellRenderer(final MyTable table, final int nRow,
			final int nCol) {
		return null;
	}

	public TableCellEditor myOwnCellEditor(final MyTable table, final int nRow,
			final int nCol) {
		return null;
	}

	// **************** END MyTable interface ******************************************************
	
	public void actionPerformed(ActionEvent evt) {
		try {
			if (evt.getSource() == okButton) {
				// Rows are matched by module code rather than by index because null list slots
				// produce no row, and a code with no loaded dictionary is skipped. If a step
				// throws, rows already handled keep their new flag, the error is shown and the
				// dialog stays open.
				for (int i = 0; i < databaseModel.dataStore.getRowCount(); i++) {
					String dictType = databaseModel.dataStore.getStringValueAt(i, "DATABASE");
					Boolean dictTypeVisible = databaseModel.dataStore.getBooleanValueAt(i, "VISIBLE");

					MyDictDb db = MyDbUtil.getDictDb(dictType);
					if (db == null) {
						continue;
					}
					MyDbUtil.setDictDbVisible(dictType, dictTypeVisible);
				}
				// The tabs are refreshed only after every flag is stored, so the panel sees the
				// final settings.
				BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictTabbedPaneVisibility();
				setVisible(false);
			}
			if (evt.getSource() == cancelButton) {
				setVisible(false);
			}
		} catch (Throwable e) {
		    MyUtil.msgError(e);
		}
	}

}
