/*
 * Lets the user choose which reference databases are visible, through a modal dialog with a
 * two-column table of checkbox and module code. Rows are filled from MyDbUtil.refVisibleV and the
 * parallel list MyDbUtil.refV, matched by index. On OK each checkbox is written back to
 * refVisibleV and saved as a REF_VISIBLE_ property with YES or NO, then the Bible chapter is
 * redrawn. The dialog also acts as the table's MyTableModelListener, which keeps only the checkbox
 * column editable.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyRefDb;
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

public final class MyRefDatabaseDialog extends MyDialog implements ActionListener, MyTableModelListener {
	
    MyButton okButton;
    MyButton cancelButton ;
    
    MyTableModel databaseModel;
    MyTable databaseTable;    

    public MyRefDatabaseDialog() {
        super(BibleUtil.zalmeLin, MyUtil.fordit("Visibility of databases"), true);

        Container contentPane = getContentPane();

        //-- Panel: databaseTable
		this.databaseModel=new MyTableModel();
		// The anonymous subclass returns an empty popup menu, so the table offers no context-menu
		// actions.
		this.databaseTable=new MyTable(databaseModel, true, false) {

			@Override
			public JPopupMenu createDefaultPopupMenu() {
				JPopupMenu popupMenu = new JPopupMenu();
				return popupMenu;
			}};
			databaseTable.setMyDefaultEditors(true);
			databaseTable.setRowSelectionAllowed(true);

			JScrollPane databaseTableScrollPane = new JScrollPane(databaseTable);
			try {
				// An error here is shown but not rethrown, and the column setup below still runs.
				databaseModel.setTableFromDef(null);	
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
			
			databaseModel.dataStore.addColumn( MyUtil.fordit("Visible"), "VISIBLE", Boolean.class, new Integer(2), new Integer(7));
			databaseModel.dataStore.addColumn( MyUtil.fordit("Database"), "DATABASE", String.class, new Integer(12), new Integer(20));

			// Tells listeners the columns changed before the table sizes its columns to them.
			databaseModel.fireTableChanged(null);
			databaseModel.isEditable=true;
			databaseTable.resizeColumns();
			databaseTable.packTable(8);

			databaseTable.myModel.addMyTableModelListener(this);
			// Boolean columns use the table's second checkbox renderer and editor, so the VISIBLE
			// column shows as checkboxes.
			databaseTable.setDefaultRenderer(Boolean.class,databaseTable.myBooleanRenderer2);
			databaseTable.setDefaultEditor(Boolean.class, databaseTable.myBooleanEditor2);

		// The loop bound is refVisibleV's size while the module code comes from refV at the same
		// index, so both lists must stay in step; table row i then stands for entry i of both
		// lists, which the OK handler relies on.
		for (int i=0;i<MyDbUtil.refVisibleV.size();i++) {
			MyRefDb db=(MyRefDb) MyDbUtil.refV.get(i);
			String refType2=db.getRefModuleCode();
			Boolean refTypeVisible=(Boolean) MyDbUtil.refVisibleV.get(i);
			databaseModel.dataStore.addRow();
			databaseModel.dataStore.setValueAt(refTypeVisible,i,"VISIBLE");
			databaseModel.dataStore.setValueAt(refType2,i,"DATABASE");			
			}
		
        //-- Panel: buttonPanel

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        
        okButton = new MyButton( MyUtil.fordit("Ok"));
        cancelButton = new MyButton( MyUtil.fordit("Cancel"));
        
            
        if (MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
        
        int i=okButton.getPreferredSize().width;
        if (i<cancelButton.getPreferredSize().width ) i=cancelButton.getPreferredSize().width;
        Dimension buttonDimension=new Dimension(i, okButton.getPreferredSize().height);
        okButton.setPreferredSize(buttonDimension);
        okButton.setMaximumSize(buttonDimension);
        okButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);
        GridBagConstraints gbc = new GridBagConstraints();       
        //-- Panel: mainPanel 
        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.gridy=1;
        gbc.gridx=1;
        gbc.weightx=1;
        gbc.weighty=1;
        gbc.insets=new Insets(15,15,0,15);
        gbc.fill=GridBagConstraints.BOTH;
        mainPanel.add(databaseTableScrollPane, gbc);
        gbc.fill=GridBagConstraints.NONE;
                
        gbc.anchor=GridBagConstraints.WEST;

        gbc.gridy=10;
        gbc.gridx=0;
        gbc.weighty=0;
        gbc.anchor=GridBagConstraints.CENTER;
        gbc.insets=new Insets(15,20,5,20);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, gbc);
        gbc.fill=GridBagConstraints.NONE;
        gbc.gridwidth = 1;

        gbc.anchor=GridBagConstraints.WEST;
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
		
        contentPane.add("Center", mainPanel);
        pack();
        resizeToFrame();
        setLocationRelativeTo(BibleUtil.zalmeLin);
    }
    
    /**
     * VISIBLE is editable and DATABASE read-only; any other column name falls through to editable.
     * Names are compared ignoring case.
     */
    public boolean columnEditable(int nRow, String colName) {
        if (colName.equalsIgnoreCase ("VISIBLE")) return true;
        
        if (colName.equalsIgnoreCase ("DATABASE")) return false;

        return true;
    	}

    /**
     * Applies the column rules only to this dialog's table model; the null check covers calls made
     * before databaseTable is assigned, and any other model stays fully editable.
     */
    public boolean myIsCellEditable(com.zalmelin.uiutil.MyTableModel tableModel, int nRow, int nCol) {
        String colName=tableModel.dataStore.getColumnName(nCol);

        if (databaseTable!=null && tableModel==databaseTable.myModel) {
            return columnEditable(nRow, colName);
        	}

        return true;
    	}
        
	/**
	 * Returning false or null from this and the next three hooks leaves editing and rendering to
	 * the table's own editors and renderers, including the Boolean ones set in the constructor.
	 */
	@Override
	public boolean myHasOwnCellEditor(MyTable table, int nRow, int nCol) {
    	return false;
	}

	@Override
	public boolean myLunchOwnCellEditor(MyTable table, int nRow, int nCol) {
		return false;
	}

	@Override
	public TableCellRenderer myOwnCellRenderer(MyTable table, int nRow, int nCol) {
		return null;
	}

	@Override
	public TableCellEditor myOwnCellEditor(MyTable table, int nRow, int nCol) {
		return null;
	}

    public void actionPerformed(ActionEvent evt) {
        try {
            if (evt.getSource() == okButton) {
				// Copies row i back into entry i of refVisibleV and stores the choice under
				// REF_VISIBLE_ plus the module code, so it is kept in the system properties.
				for (int i=0;i<MyDbUtil.refVisibleV.size();i++) {
					MyRefDb db=(MyRefDb) MyDbUtil.refV.get(i);
					String refTypeStr=db.getRefModuleCode();
					Boolean refTypeVisible=databaseModel.dataStore.getBooleanValueAt(i,"VISIBLE");
					MyDbUtil.refVisibleV.set(i, refTypeVisible);
					String refTypeVisibleStr=(refTypeVisible.booleanValue()==true?"YES":"NO");
					BibleUtil.sysDataProperties.setProperty("REF_VISIBLE_"+refTypeStr, refTypeVisibleStr);			
					}

				// forceRedraw is set first so that refilling the current chapter repaints it with
				// the new visibility settings.
				BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleTextPane.forceRedraw=true;
				BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter();
				
                setVisible(false);
            	}
            // Cancel only hides the dialog; checkbox changes stay in the table and never reach
            // refVisibleV or the properties.
            if (evt.getSource() == cancelButton) {
                setVisible(false);
            	}
        } 
        
        catch (Throwable e) {
            MyUtil.msgError(e);
        	}
    	}
   
	}
