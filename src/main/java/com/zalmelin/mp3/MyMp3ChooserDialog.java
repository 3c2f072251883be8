/*
 * Shows a modal dialog that lists the audio-bible records read from BibleUtil.sysDataDb in a table
 * and lets the user pick one, add one, reopen one in the import dialog, or delete one.
 * Construction builds the columns, fills the table, and reselects the record whose ID is stored
 * under LAST_AUDIOBIBLE_ID in sysDataProperties. The OK button writes the chosen ID back to that
 * property, sets isOk and hides the dialog; getSelectedAudioBibleId then reports the ID of the
 * selected row. The New and Refresh actions and the popup Delete action change the records and
 * then reload the table. The isOnlyVerseByVerse flag filters which records appear, and
 * isOnlySetToDefault only relabels the dialog and its OK button.
 */
package com.zalmelin.mp3;

import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableListener;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTableModelListener;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class MyMp3ChooserDialog extends MyDialog
	implements ActionListener, MyTableListener,
		MyTableModelListener
{
	MyButton okButton, cancelButton, newButton;
	/**
	 * Only the OK button sets this to true, and only when a row is selected; Cancel leaves it
	 * false.
	 */
	public boolean isOk = false;
	/**
	 * isOnlySetToDefault changes only the title and the OK button's text and icon.
	 * isOnlyVerseByVerse adds a suffix to the title and filters the rows in fillTable.
	 */
	boolean isOnlySetToDefault, isOnlyVerseByVerse;
	MyTableModel databaseModel;
	MyTable databaseTable;
	/**
	 * This is the component passed in, used as the parent for the import dialogs opened from
	 * actionPerformed.
	 */
	Component frame;

	public MyMp3ChooserDialog(Component _frame,
			boolean _isOnlySetToDefault, boolean _isOnlyVerseByVerse) throws Throwable
	{
		// The dialog is modal, with an empty title that is replaced right below.
		super(JOptionPane.getFrameForComponent(_frame), "", true);
		isOnlySetToDefault = _isOnlySetToDefault;
		isOnlyVerseByVerse = _isOnlyVerseByVerse;
		frame = _frame;

		String str = MyUtil.fordit("Select");
		if ( isOnlyVerseByVerse )
			str += " ("+MyUtil.fordit("Database")+
					": "+MyUtil.fordit("By the verses")+")";
		setTitle(str);

		Container contentPane = getContentPane();
		databaseModel = new MyTableModel();
		databaseTable =
			new MyTable(databaseModel, true, false)
			{
				@Override
				public JPopupMenu createDefaultPopupMenu()
				{
					JPopupMenu popupMenu = new JPopupMenu();
					return popupMenu;
				}
			};
		databaseTable.notEditableBackground = null;
		databaseTable.setMyDefaultEditors(true);
		databaseTable.setRowSelectionAllowed(true);
		JScrollPane databaseTableScrollPane = new JScrollPane(databaseTable);
		// If loading the table definition fails, the error is only shown, and the columns below
		// are still added.
		try {
			databaseModel.setTableFromDef(null);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		databaseModel.dataStore.addColumn(MyUtil.fordit("Name"), "NAME", String.class, 12, 50);
		databaseModel.dataStore.addColumn(MyUtil.fordit("Bible"), "BIBLE_TYPE", String.class, 12, 10);
		databaseModel.dataStore.addColumn(MyUtil.fordit("Directory"), "DIRECTORY", String.class, 12, 10);
		databaseModel.dataStore.addColumn(MyUtil.fordit("By the verses"), "VERSE_BY_VERSE", String.class, 12, 6);
		databaseModel.dataStore.addColumn("ID", "ID", String.class, 12, 20);
		// The column count is cut by one right after ID is added last; fillTable and the ID
		// lookups still reach that column by name.
		databaseModel.dataStore.setColumnCount(databaseModel.dataStore.getColumnCount() - 1);
		databaseModel.fireTableChanged(null);
		databaseModel.isEditable = true;
		databaseTable.resizeColumns();
		databaseTable.packTable(15);
		databaseTable.addMyTableListener(this);
		databaseTable.myModel.addMyTableModelListener(this);
		databaseTable.setDefaultRenderer(Boolean.class, databaseTable.myBooleanRenderer2);
		databaseTable.setDefaultEditor(Boolean.class, databaseTable.myBooleanEditor2);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		okButton = new MyButton(MyUtil.fordit("Start reading"), SpecUtil.getReadingIcon());
		newButton = new MyButton(MyUtil.fordit("New"), MyUtil.getNewIcon());
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		// With yes/no order, OK goes first, otherwise last; New and Cancel always stay in the
		// middle in that order.
		if ( MyUtil.isYesNoOrder() )
			p.add(okButton);
		p.add(newButton);
		p.add(cancelButton);
		if ( ! MyUtil.isYesNoOrder() )
			p.add(okButton);

			if ( isOnlySetToDefault ) {
					setTitle(MyUtil.fordit("Set to default"));
					okButton.setText(MyUtil.fordit("Set to default"));
					okButton.setIcon(SpecUtil.getOkIcon());
			}

			{int maxW = okButton.getPreferredSize().width;
			if ( maxW < newButton.getPreferredSize().width )
				maxW = newButton.getPreferredSize().width;
			if ( maxW < cancelButton.getPreferredSize().width )
				maxW = cancelButton.getPreferredSize().width;

			Dimension buttonD = new Dimension(maxW, okButton.getPreferredSize().height);
			okButton.setPreferredSize(buttonD);
			okButton.setMaximumSize(buttonD);
			okButton.setMinimumSize(buttonD);
			newButton.setPreferredSize(buttonD);
			newButton.setMaximumSize(buttonD);
			newButton.setMinimumSize(buttonD);
			cancelButton.setPreferredSize(buttonD);
			cancelButton.setMaximumSize(buttonD);
			cancelButton.setMinimumSize(buttonD);}

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel mainPanel = new JPanel(
			new GridBagLayout());
		MyUtil.gbcInit(gbc);
		// The table's scroll pane gets all the extra space because both weights are 1 and fill is
		// BOTH.
		gbc.gridy = 1; gbc.gridx = 1;
		gbc.weightx = 1.0; gbc.weighty = 1.0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(databaseTableScrollPane, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		// The button row sits below the table and spans the rest of the grid row. The WEST anchor
		// set above is overwritten by CENTER before the add.
		gbc.gridy = 10; gbc.gridx = 0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 20, 5, 20);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(p, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;

		okButton.addActionListener(this);
		newButton.addActionListener(this);
		cancelButton.addActionListener(this);

		contentPane.add("Center", mainPanel);
		pack();
		// The dialog is packed first so resizeToFrame starts from the preferred size, and is then
		// centered on BibleUtil.zalmeLin.
		resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);
		getRootPane().setDefaultButton(okButton);

		// This must run after okButton exists, because fillTable enables or disables it by row
		// count.
		fillTable();

		// ha volt ilyen, akkor a legutobbit kijelolni
		String lastAudioBibleIdStr =
			BibleUtil.sysDataProperties.getProperty("LAST_AUDIOBIBLE_ID");
		// The stored ID is matched against each row's ID, and the first match is selected. If
		// nothing matches, the fallback below selects the first row.
		if ( !MyUtil.isEmpty(lastAudioBibleIdStr) ) {
			int lastAudioBibleId = MyUtil.stringToInt(lastAudioBibleIdStr);
			for ( int n_row=0; n_row<databaseModel.
					dataStore.getRowCount(); n_row++ ) {
				int id = databaseModel.
					dataStore.getIntegerValueAt(n_row, "ID");
				if ( id == lastAudioBibleId ) {
					databaseTable.selectRow(n_row, 0);
					break;
				}
			}
		}

		// If there is no stored ID or no match, row 0 is selected, as long as the table has any
		// rows.
		if ( (databaseTable.getSelectedRow() == -1) &&
				(databaseModel.dataStore.getRowCount() > 0) )
			databaseTable.selectRow(0, 0);


		// az enter miatt
		KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// By default JTable binds Enter to moving to the next row. Mapping it to "none" lets Enter
		// reach the root pane's default button, OK.
		databaseTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKey, "none");
		databaseTable.requestFocus();

	}


	/**
	 * Rebuilds the table but keeps the user's place. The selected row's ID is saved, the rows are
	 * refilled, and the row with that same ID is selected again, because row indexes can shift. If
	 * the ID is gone, no row is reselected here.
	 */
	public void refreshTable() throws Throwable
	{
		int lastId = -1;
		int selRow = databaseTable.getSelectedRow();
		if ( selRow != -1 ) {
			lastId = databaseModel.getIntegerValueAt(selRow, "ID");
		}

		fillTable();

		if ( lastId != -1 ) {
			for ( int n_row=0; n_row<databaseModel.dataStore.getRowCount(); n_row++ )
			{
				int id = databaseModel.getIntegerValueAt(n_row, "ID");
				if ( id == lastId ) {
					databaseTable.selectRow(n_row, 0);
					break;
				}
			}
		}

	}

	/**
	 * Reads every audio-bible record and copies it into the cleared table. When isOnlyVerseByVerse
	 * is set, records with an empty audio_type or a verse_by_verse of null or 0 are skipped. For
	 * example, verse_by_verse=1 with an empty audio_type shows as "Yes" normally but is left out
	 * under the filter. OK is enabled only when at least one row remains.
	 */
	public void fillTable() throws Throwable
	{
		MyDataStore ds = BibleUtil.sysDataDb.getAudioBibles();
		databaseModel.dataStore.removeAllRows();
		for ( int i=0; i<ds.getRowCount(); i++ ) {
			Integer id = ds.getIntegerValueAt(i, "id");
			String name = ds.getStringValueAt(i, "name");
			String bible_type = ds.getStringValueAt(i, "bible_type");
			String directory = ds.getStringValueAt(i, "directory");
			String audio_type = ds.getStringValueAt(i, "audio_type");
			Integer verse_by_verse =
				ds.getIntegerValueAt(i, "verse_by_verse");
			String verse_by_verseStr = MyUtil.fordit("No");
			// The null test must come first, because the comparison with 0 unboxes the Integer and
			// would throw on null.
			if ( verse_by_verse != null &&
					verse_by_verse != 0 )
				verse_by_verseStr = MyUtil.fordit("Yes");

			boolean lehet = true;
			if ( isOnlyVerseByVerse &&
					(MyUtil.isEmpty(audio_type) ||
					verse_by_verse == null ||
					verse_by_verse == 0) )
				lehet = false;
			if ( lehet ) {
				int row = databaseModel.dataStore.addRow();
				databaseModel.dataStore.setValueAt(name, row, "NAME");
				databaseModel.dataStore.setValueAt(bible_type, row, "BIBLE_TYPE");
				// The ID is stored as the Integer from the database, which later reads through
				// getIntegerValueAt.
				databaseModel.dataStore.setValueAt(id, row, "ID");
				databaseModel.dataStore.setValueAt(directory, row, "DIRECTORY");
				databaseModel.dataStore.setValueAt(verse_by_verseStr, row, "VERSE_BY_VERSE");
			}
		}
		databaseModel.fireTableDataChanged();
		if ( databaseModel.dataStore.getRowCount() == 0 )
			okButton.setEnabled(false);
		else
			okButton.setEnabled(true);

	}



	/**
	 * A cell is editable only in a column named DEFAULT, ignoring case; every other column is
	 * read-only.
	 */
	public boolean columnEditable(int n_row, String colName)
	{

		if ( colName.equalsIgnoreCase("DEFAULT") )
			return true;
		else
			return false;
	}

	/**
	 * Cells of other models, or any cell checked before databaseTable is assigned in the
	 * constructor, count as editable; this table's cells follow columnEditable.
	 */
	public boolean myIsCellEditable(MyTableModel model, int n_row,
			int n_col)
	{
		String colName = model.dataStore.getColumnName(n_col);
		if ( (databaseTable == null) ||
				(model != databaseTable.myModel) )
			return true;

		return columnEditable(n_row, colName);
	}

	/**
	 * The remaining table callbacks accept every edit, do nothing on events, and offer no custom
	 * editor or renderer.
	 */
	public boolean myEditingChanging(MyTable table, int selectedRow,
			int selectedColumn, Object newValue)
	{
		return true;
	}

	public void myEditingChanged(MyTable table, int selectedRow,
			int selectedColumn, Object newValue)
	{
	}

	public void mySelectionChanged(MyTable table, int rowIndex,
			int columnIndex, boolean isSelected, boolean isBecauseFilter)
	{
	}

	public void myRowFocusChanged(MyTable table, int oldRowIndex,
			int newRowIndex)
	{
	}

	public boolean myEditingChanging(MyTable table, int selectedRow,
			int selectedColumn)
	{
		return true;
	}

	public void myBeforeEditing(MyTable table, int selectedRow,
			int selectedColumn)
	{
	}

	public void myEditingCanceled(MyTable table, int selectedRow,
			int selectedColumn)
	{
	}

	public boolean myLunchOwnCellEditor(MyTable table, int row, int column)
	{
		return false;
	}

	public boolean myHasOwnCellEditor(MyTable table, int row, int column)
	{
		return false;
	}

	public TableCellEditor myOwnCellEditor(MyTable table, int row, int column)
	{
		return null;
	}

	public TableCellRenderer myOwnCellRenderer(MyTable table, int row, int column)
	{
		return null;
	}

	/**
	 * Builds a popup with Refresh and Delete. Both use this dialog as listener and are told apart
	 * by action command in actionPerformed.
	 */
	public JPopupMenu myPopupMenuBuilding(MyTable table)
	{
		JPopupMenu popupMenu;

		popupMenu = new JPopupMenu();
		MyMenuItem jMenuItem;

				jMenuItem = new MyMenuItem();
				jMenuItem.setText(MyUtil.fordit("Refresh"));
				jMenuItem.setActionCommand("REFRESH");
				jMenuItem.addActionListener(this);
				popupMenu.add(jMenuItem);

		popupMenu.addSeparator();
		jMenuItem = new MyMenuItem();
		jMenuItem.setText(MyUtil.fordit("Delete"));
		jMenuItem.setActionCommand("DELETE");
		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);

		return popupMenu;
	}

	public void myFilterChanged(MyTable table)
	{
	}

	/**
	 * Returns -1 when no row is selected, otherwise that row's ID.
	 */
	public int getSelectedAudioBibleId()
	{
		int selectedRow = databaseTable.getSelectedRow();
		if ( selectedRow == -1 )
			return -1;
		
		int id = databaseTable.myModel.getIntegerValueAt(selectedRow, "ID");
		return id;
	}

	public void actionPerformed(ActionEvent evt) {
		try {

			// With no selection, OK returns without closing. Otherwise it stores the ID as
			// LAST_AUDIOBIBLE_ID before hiding, so the next dialog can preselect it.
			if (evt.getSource() == okButton) {
				int selectedRow = databaseTable.getSelectedRow();
				if ( selectedRow == -1 )
					return;
				int id = databaseModel.getIntegerValueAt(selectedRow, "ID");
				BibleUtil.sysDataProperties.setProperty
					("LAST_AUDIOBIBLE_ID", ""+id);
				isOk = true;
				setVisible(false);
			}

			// The import dialog is opened with ID 0, and refreshTable afterwards reloads the rows
			// while keeping the selection by ID.
			if (evt.getSource() == newButton) {
				MyImportMp3BibleDialog dlg =
					new MyImportMp3BibleDialog(frame, 0);
				dlg.setVisible(true);
				refreshTable();
			}

			// Refresh opens the import dialog for the selected record's ID, then reloads the table
			// and keeps the selection.
			if ("REFRESH".equals(evt.getActionCommand())) {
				int selectedRow = databaseTable.getSelectedRow();
				if ( selectedRow == -1 )
					return;
				int id = databaseModel.getIntegerValueAt(selectedRow, "ID");
				MyImportMp3BibleDialog dlg =
					new MyImportMp3BibleDialog(frame, id);
				dlg.setVisible(true);
				refreshTable();
			}

			if (evt.getSource() == cancelButton) {
				setVisible(false);
			}

			// After a Yes answer, the details and then the record itself are deleted in one
			// transaction. Any failure rolls back and shows the error. The table is refilled
			// either way, so it matches the database.
			if ("DELETE".equals(evt.getActionCommand())) {
				int selectedRow = databaseTable.getSelectedRow();
				if ( selectedRow == -1 )
					return;
				int id = databaseModel.getIntegerValueAt(selectedRow, "ID");
				int answer = MyUtil.msgYesNo
					("", MyUtil.fordit("Are you sure you want to delete this item?"));
				if ( answer == JOptionPane.YES_OPTION ) {
					try {
						BibleUtil.sysDataDb.beginTransaction();
						BibleUtil.sysDataDb.deleteAudioBibleDetails(id);
						BibleUtil.sysDataDb.deleteAudioBible(id);
						BibleUtil.sysDataDb.commitTransaction();
					}
					catch ( Throwable e ) {
						BibleUtil.sysDataDb.rollbackTransaction();
						MyUtil.msgError(e);
					}
					fillTable();
				}
			}

			if ("DETAILS".equals(evt.getActionCommand())) {
			}



		} catch (Throwable e) {
			// Any failure from the handlers above, including the import dialogs and the reloads,
			// is shown to the user instead of being thrown out of the listener.
			MyUtil.msgError(e);
		}

	}

}
