/*
 * Shows a modal dialog with one checkbox row per loaded Bible database and writes the ticked
 * visibility back when Ok is pressed. The constructor fills a two-column table by pairing
 * MyDbUtil.bibleV and MyDbUtil.bibleVisibleV by index. It registers the dialog as the model's
 * listener, so myIsCellEditable keeps every column except VISIBLE read-only. actionPerformed looks
 * each row up again by its module code, stores the flag, and refreshes the main window's Bible tab
 * visibility before hiding; Cancel only hides.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyBibleDb;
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

public final class  MyBibleDatabaseDialog extends MyDialog
                                          implements ActionListener, MyTableModelListener {
    MyButton okButton;
    MyButton cancelButton;
    /**
     * Rows are added in the constructor and read back in actionPerformed through the column keys
     * "VISIBLE" and "DATABASE".
     */
    MyTableModel databaseModel;
    MyTable databaseTable;

    public MyBibleDatabaseDialog() {
        // Modal dialog
        super(BibleUtil.zalmeLin, MyUtil.fordit("Visibility of databases"), true);

        Container contentPane = getContentPane();

        // TABLE BEGIN
        // TABLE MODEL BEGIN
        databaseModel = new MyTableModel();
        // TABLE MODEL END
        databaseTable = new MyTable(databaseModel, true, false) {
          // Returns an empty menu in place of the table's default popup menu.
          public JPopupMenu createDefaultPopupMenu() {
            JPopupMenu popupMenu = new JPopupMenu();
            return popupMenu;
          }
        };
        databaseTable.setMyDefaultEditors(true);
        databaseTable.setRowSelectionAllowed(true);
        JScrollPane databaseTableScrollPane = new JScrollPane(databaseTable);
        //TABLE CONTENT BEGIN
        try {
          // A failure here is only reported through msgError, and the column setup below still
          // runs.
          databaseModel.setTableFromDef(null);
        } catch (Throwable e) { MyUtil.msgError(e); }
        // The second argument is the key used by every later setValueAt and get call; the Boolean
        // class ties this column to the Boolean renderer and editor set further down.
        databaseModel.dataStore.addColumn(MyUtil.fordit("Visible"), "VISIBLE", Boolean.class, new Integer(2), new Integer(7));
        databaseModel.dataStore.addColumn(MyUtil.fordit("Database"), "DATABASE", String.class, new Integer(12), new Integer(20));
        databaseModel.fireTableChanged(null);
        databaseModel.isEditable = true;
        databaseTable.resizeColumns();
        databaseTable.packTable(15);
        //TABLE CONTENT END
        databaseTable.myModel.addMyTableModelListener(this);
        databaseTable.setDefaultRenderer(Boolean.class, databaseTable.myBooleanRenderer2);
        databaseTable.setDefaultEditor(Boolean.class, databaseTable.myBooleanEditor2);
        // Entries are paired by index, so the visibility flag at position i belongs to the
        // database at position i; null databases are skipped, so the table can have fewer rows
        // than the lists have entries.
        for (int i = 0; i < MyDbUtil.bibleVisibleV.size(); i++) {
          MyBibleDb db = (MyBibleDb) MyDbUtil.bibleV.get(i);
          if (db != null) {
            String bibleType = db.getBibleModuleCode();
            Boolean bibleTypeVisible = (Boolean) MyDbUtil.bibleVisibleV.get(i);
            int row = databaseModel.dataStore.addRow();
            databaseModel.dataStore.setValueAt(bibleTypeVisible, row, "VISIBLE");
            databaseModel.dataStore.setValueAt(bibleType, row, "DATABASE");
          }
        }
        // TABLE END
        
        //Create some buttons for the dialog's bottom area.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
        cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
        // The user's button-order setting decides whether Ok is placed before or after Cancel.
        if (MyUtil.isYesNoOrder()) {
            buttonPanel.add(okButton);
        }
        buttonPanel.add(cancelButton);
        if (! MyUtil.isYesNoOrder()) {
            buttonPanel.add(okButton);
        }
        // Both buttons get the wider preferred width and Ok's height; for example, Ok at 60 and
        // Cancel at 80 pixels makes both 80 wide.
        int i = okButton.getPreferredSize().width;
        if (i < cancelButton.getPreferredSize().width) {
            i = cancelButton.getPreferredSize().width;
        }
        Dimension buttonDimension = new Dimension(i, okButton.getPreferredSize().height);
        okButton.setPreferredSize(buttonDimension);
        okButton.setMaximumSize(buttonDimension);
        okButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel mainPanel = new JPanel(new GridBagLayout());
        // FIRST ROW BEGIN
        MyUtil.gbcInit(gbc);
        // Weights of 1.0 with BOTH fill let the table take all extra space when the dialog is
        // resized.
        gbc.gridy = 1;
        gbc.gridx = 1;
        gbc.weightx = 1.0d;
        gbc.weighty = 1.0d;
        gbc.insets = new Insets(15, 15, 0, 15);
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(databaseTableScrollPane, gbc);
        // FIRST ROW END
        // LAST ROW BEGIN
        {
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            // Row 10 only needs to be greater than the table's row 1 to sit below it, and
            // REMAINDER spans the full width; the later CENTER anchor overrides WEST.
            gbc.gridy = 10;
            gbc.gridx = 0;
            gbc.weighty = 0d;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.insets = new Insets(15, 20, 5, 20);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            mainPanel.add(buttonPanel, gbc);

            // Resets the shared constraints so that anything added with gbc later does not inherit
            // the button row's settings.
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
        }
        // LAST ROW END

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        contentPane.add("Center", mainPanel);

        // The dialog is sized to its content first, then adjusted by resizeToFrame, then centred
        // on the main window.
        pack();
        resizeToFrame();
        setLocationRelativeTo(BibleUtil.zalmeLin);
        // not shown here; the caller has to call setVisible(true)
    }

    /**
     * Column names are compared ignoring case and nRow is not used; VISIBLE is editable, DATABASE
     * is not, and any other column is editable.
     */
    public boolean columnEditable(int nRow, String colName) {
      if (colName.equalsIgnoreCase("VISIBLE")) {
        return true;
      }
      else if (colName.equalsIgnoreCase("DATABASE")) {
        return false;
      }
      return true;
    }
    // MyTableModeli.isCellEditable -n katarintam, hgy nem azon alapul amiket ugyanababan a tablaban tarolok, hanem
    // azt, hogy melyik tablarol van szo
    public boolean myIsCellEditable(MyTableModel tableModel, int nRow, int nCol) {
        String colName = tableModel.dataStore.getColumnName(nCol);
        // Only databaseTable's model gets the per-column rule; while databaseTable is still null
        // during construction, or for any other model, every cell is editable.
        if ((databaseTable != null) && (tableModel == databaseTable.myModel)) {
            return columnEditable(nRow, colName);
        } else {
            return true;
        }
    }
    /**
     * Returns false here and null in the two methods below, so this dialog supplies no editor or
     * renderer of its own.
     */
    public boolean myHasOwnCellEditor(MyTable table, int nRow, int nCol) {
        return false;
    }
    public boolean myLunchOwnCellEditor(MyTable table, int nRow, int nCol) {
        return false;
    }
    public TableCellRenderer myOwnCellRenderer(MyTable table, int nRow, int nCol) {
        return null;
    }
    public TableCellEditor myOwnCellEditor(MyTable table, int nRow, int nCol) {
        return null;
    }
    
    public void actionPerformed(ActionEvent evt) {
        try {
          if (evt.getSource() == okButton) {
            // Each row is matched to its database by module code rather than by list index, and a
            // code that no longer resolves is skipped; if any step throws, msgError reports it and
            // the dialog stays open.
            for (int i = 0; i < databaseModel.dataStore.getRowCount(); i++) {
              String bibleType = databaseModel.dataStore.getStringValueAt(i, "DATABASE");
              Boolean bibleTypeVisible = databaseModel.dataStore.getBooleanValueAt(i, "VISIBLE");
              MyBibleDb db = MyDbUtil.getBibleDb(bibleType);
              if (db != null) {
                MyDbUtil.setBibleDbVisible(bibleType, bibleTypeVisible);
              }
            }
            BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.initBibleTabbedPaneVisibility();
            this.setVisible(false);
          }
          // Hides the dialog without writing anything, so the stored visibility flags keep their
          // earlier values.
          if (evt.getSource() == cancelButton) {
            this.setVisible(false);
          }
        } catch(Throwable e) { MyUtil.msgError(e); }
    }
}
