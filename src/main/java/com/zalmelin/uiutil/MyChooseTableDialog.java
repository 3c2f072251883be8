/*
 * Modal Swing dialog that lets the user pick a table, or a column of a table, from the database
 * reached through a MyCon connection. In table mode the catalog, schema and table-type combo boxes
 * filter a sorted table list. In column mode the table is shown in a combo box, and a second list
 * holds that table's columns. A change in a combo box reaches actionPerformed, which refills the
 * controls after it in the order catalog, schema, table type, table, column, because each refill
 * reads the current selections of the controls before it. The caller builds the dialog and calls
 * showMyChooseTableDialog, which blocks until the dialog is hidden, then checks isOk and reads the
 * getters.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own listener for buttons, combo boxes and lists. The refill methods detach it
 * while they rebuild a control, so removeAllItems and addItem do not start a nested cascade.
 */
public final class MyChooseTableDialog extends MyDialog
	implements ActionListener, ListSelectionListener {
	
	/**
	 * Set to true as the constructor's final step, after layout and sizing are done.
	 */
	public boolean successful=false;
	
	public Container contentPane;
	private MyButton okButton, cancelButton;
	
	public MyComboBox catalogComboBox, schemaComboBox, tableTypeComboBox,
		tableNameComboBox;
	public JList tableNameList, columnNameList;

	private DefaultListModel tableNameListModel,
		columnNameListModel;
	
	private JScrollPane tableNameListScrollPane, columnNameListScrollPane;

	public MyCon myCon;
	
	/**
	 * Set true by Choose or a double click and false by Close; closing through the window's close
	 * box does not change it.
	 */
	private boolean closeWithOk = false;
	
	/**
	 * When true the dialog selects a column: the table-type row is left out and the table appears
	 * in tableNameComboBox instead of the list.
	 */
	private boolean inputTableColumn;
     /**
      * When true, a "*" entry heads the column list, provided at least one column exists.
      */
     private boolean columnKellCsillag;
	
	/**
	 * Filled by setCatalogItems; if it stays empty, the catalog row is left out of the layout.
	 */
	private MyVector catalogNames = new MyVector();
	private MyVector schemaNames = new MyVector();
	private MyVector tableTypeNames = new MyVector();
	
	/**
	 * Puts a "<New table>" entry first in the table list or combo box and disables the catalog
	 * combo box; isNewTable tests for index 0.
	 */
	private boolean tableAndNewTable;
	
	public class MyChooseTableWindowAdapter extends WindowAdapter {
		MyChooseTableWindowAdapter() {};

		public void windowOpened(WindowEvent e) {
		}
		
		/**
		 * Refreshes the current context's menu state when the user closes the window with its
		 * close box.
		 */
		public void windowClosing(WindowEvent e) {
     			MyUtil.curContext.setMenuState();
		}
	}
	
	/**
	 * Table mode with no preselection and no new-table entry.
	 */
	public MyChooseTableDialog(MyCon myCon) {
		this (false, //input TableColumn (false => Table)
			myCon,
			null,//String curCatalogName
			null,//String curSchemaName
			null,//String curName
			false, //addTable
			null,//String curColumnName
			false, //columnKellCsillag
			false //columnKellFeltolteni
			);
	}

	/**
	 * Table mode, where tableAndNewTable decides whether a "<New table>" entry heads the list.
	 */
	public MyChooseTableDialog(MyCon myCon, boolean tableAndNewTable) {
		this (false, //input TableColumn (false => Table)
			myCon,
			null,//String curCatalogName
			null,//String curSchemaName
			null,//String curName
			tableAndNewTable, //addTable
			null,//String curColumnName
			false, //columnKellCsillag
			false //columnKellFeltolteni
			);
	}
	
	/**
	 * Builds and lays out the dialog in one pass without showing it. Non-null catalog, schema and
	 * table names preselect items, and curColumnName preselects a column through beginWithString.
	 * In column mode, columnKellFeltolteni true fills the combo boxes from the connection, while
	 * false puts only the given names into them.
	 */
	public MyChooseTableDialog(boolean inputTableColumn,
		MyCon myCon,
		String curCatalogName,
		String curSchemaName,
		String curTableName,
		boolean tableAndNewTable,
		String curColumnName,
		boolean columnKellCsillag,
		boolean columnKellFeltolteni
		) {
		// Modal dialog owned by the frame that holds the current context; setTitle() sets the
		// empty title later.
		super(JOptionPane.getFrameForComponent(MyUtil.curContext),
			"",//title,
			true
			);
		
		this.myCon=myCon;
		this.tableAndNewTable=tableAndNewTable;
		this.columnKellCsillag=columnKellCsillag;
		this.inputTableColumn=inputTableColumn;
			
		contentPane = getContentPane();
		
		addWindowListener(new MyChooseTableWindowAdapter() );
		
		// JComboBox, JList kreálás 
		catalogComboBox = new MyComboBox();
		schemaComboBox = new MyComboBox();
		tableTypeComboBox = new MyComboBox();
		
		// In column mode this list gets no model and is not added to the layout; the table is
		// chosen through tableNameComboBox instead.
		tableNameList = new JList();
		
		if (inputTableColumn) {
			tableNameComboBox = new MyComboBox();
		} else {

			tableNameListModel = new DefaultListModel();
			tableNameList = new JList(tableNameListModel);
			tableNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tableNameList.setVisibleRowCount(10);
			tableNameListScrollPane = new JScrollPane(tableNameList);
		}
		
		if (tableNameList != null) {
			// A double click on either list acts like the Choose button.
			tableNameList.addMouseListener(new MyChooseMouseListener());
			try {
				// A 30-character prototype fixes the cell width so the list does not size itself
				// to its longest name; if the method is missing at run time, the error is only
				// logged.
				tableNameList.setPrototypeCellValue(MyUtil.replicate("A",30));
			} catch (NoSuchMethodError e) {
				MyUtil.errorLog(e);
			}
		}
		
		if (inputTableColumn) {
			columnNameListModel = new DefaultListModel();
			columnNameList = new JList(columnNameListModel);
			columnNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			columnNameList.setVisibleRowCount(10);
			columnNameListScrollPane = new JScrollPane(columnNameList);
		}
			
		if (columnNameList != null) {
			columnNameList.addMouseListener(new MyChooseMouseListener());
		}

		// JComboBox configurálás 
		catalogComboBox.setEditable(false);
		schemaComboBox.setEditable(false);
		tableTypeComboBox.setEditable(false);
		
		if (inputTableColumn) {
			tableNameComboBox.setEditable(false);
		}
		
		// In column mode only the column can be changed, so all four combo boxes are disabled.
		if (inputTableColumn) {
			catalogComboBox.setEnabled(false);
			schemaComboBox.setEnabled(false);
			tableTypeComboBox.setEnabled(false);
			tableNameComboBox.setEnabled(false);
		}
		
		// With the new-table entry the catalog cannot be changed.
		if (tableAndNewTable) {
			catalogComboBox.setEnabled(false);
		}
		
		if (! inputTableColumn) {
			
			// Ha nem Column, hanem Table van inputban

			setCatalogItems();  // catalogComboBox-ot felépíti
			if (curCatalogName!=null) {
				catalogComboBox.setSelectedItem(curCatalogName);
			}
			
			setSchemaItems();
			if (curSchemaName!=null){
				schemaComboBox.setSelectedItem(curSchemaName);
			}
					
			setTableTypes();
			setTableNameItems();
			
			// beginWithString turns a partial or differently cased name into a list entry; for
			// example, "cust" becomes "Customers" when that is the first entry starting with it.
			curTableName = beginWithString(tableNameListModel, curTableName);
			if (curTableName != null) {
				tableNameList.setSelectedValue(curTableName, true);
			}
		} else {
                // Fill the combo boxes from the connection, in the same order as table mode, then
                // select the given table in its combo box.
                if (columnKellFeltolteni) {
			
			setCatalogItems();  // catalogComboBox-ot felépíti
			if (curCatalogName!=null) {
				catalogComboBox.setSelectedItem(curCatalogName);
			}
			
			setSchemaItems();
			if (curSchemaName!=null){
				schemaComboBox.setSelectedItem(curSchemaName);
			}
					
			setTableTypes();
			setTableNameItems(); // tableNameComboBox-ot felépíti

			if (curTableName!=null){
				tableNameComboBox.setSelectedItem(curTableName);
			}
                     
                } else {
                     
                     // Nincs feltöltve egyáltalán
			catalogComboBox.addItem(curCatalogName);
			catalogComboBox.setSelectedItem(curCatalogName);
			schemaComboBox.addItem(curSchemaName);
			schemaComboBox.setSelectedItem(curSchemaName);
			tableNameComboBox.addItem(curTableName);
			tableNameComboBox.setSelectedItem(curTableName);
                     
                }
			
		}	
		
		if (inputTableColumn) {
			
		// Ha Column van inputban, feltöltjük az oszloplistát

			setColumnNameItems();
			curColumnName=beginWithString(columnNameListModel,curColumnName);
			if (curColumnName!=null){
				columnNameList.setSelectedValue(curColumnName,true);
			}
		}
		
		//Panel JPanel buttonPanel kreálás 
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
		okButton = new MyButton(MyUtil.fordit("Choose"), MyUtil.getOkIcon());
		okButton.addActionListener(this);
		
		cancelButton = new MyButton(MyUtil.fordit("Close"), MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		
		// MyUtil.isYesNoOrder decides whether Choose goes before or after Close.
		if (MyUtil.isYesNoOrder()) buttonPanel.add(okButton);	
		buttonPanel.add(cancelButton);
		if (! MyUtil.isYesNoOrder()) buttonPanel.add(okButton);			
		
		//Gombok méretezése 
		int i = okButton.getPreferredSize().width + 5;
		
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
		
		//mainPanel kreálás 
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel mainPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
		gbc.weighty = .5;
		gbc.weightx = .5;
		
		boolean vanCatalog=true;
		// The catalog row appears only if the connection supports catalogs in data manipulation
		// and setCatalogItems found at least one name. In column mode without filling,
		// catalogNames stays empty, so the row is hidden.
		if (!myCon.supportsCatalogsInDataManipulation() || catalogNames.size()==0) vanCatalog=false;
		
		//ha van katalogus
		if (vanCatalog) {
			// Rows use gridy 2 to 6 for catalog, schema, table type, table and column, with labels
			// in column 0 and controls in column 1; rows left out take no height.
			gbc.gridy = 2;
			gbc.gridx = 0; 
			gbc.weightx=0.0; 
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(20, 20, 0, 3);
			gbc.fill=GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.CENTER;
			//catalog nev labelkent kiírása 
			mainPanel.add(
				new JLabel(MyUtil.fordit(myCon.getCatalogTerm(false)) + ":"),
				gbc
				);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		//ha van katalogus
		if (vanCatalog) {
			gbc.gridy = 2; 
			gbc.gridx = 1; 
			gbc.weightx=1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(20, 3, 0, 20);
			gbc.fill=GridBagConstraints.HORIZONTAL;
			//catalogok kilistázása 

			mainPanel.add(catalogComboBox, gbc);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		//ha supportsSchemasInDataManipulation()
		if (myCon.supportsSchemasInDataManipulation()) {
			gbc.gridy = 3; 
			gbc.gridx = 0; 
			gbc.weightx=0.0; 
			gbc.anchor = GridBagConstraints.EAST;
			// The first visible row gets a 20 px top inset; with the catalog row above it, the
			// schema row uses 5 px.
			if (vanCatalog) {
				gbc.insets = new Insets(5,20, 0, 3);
			} else {
				gbc.insets = new Insets(20,20, 0, 3);
			}
			gbc.fill=GridBagConstraints.HORIZONTAL;
			//schema nev labelkent kiírása 
			mainPanel.add(
				new JLabel(MyUtil.fordit(myCon.getSchemaTerm(false)) + ":"),
				gbc
				);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		//ha supportsSchemasInDataManipulation()
		if (myCon.supportsSchemasInDataManipulation()) {
			gbc.gridy = 3;
			gbc.gridx = 1; 
			gbc.weightx=1.0; 
			gbc.anchor = GridBagConstraints.WEST;
			if (vanCatalog) {
				gbc.insets = new Insets(5,3, 0, 20);
			} else {
				gbc.insets = new Insets(20,3, 0, 20);
			}
			gbc.fill=GridBagConstraints.HORIZONTAL;
			//schema nevek kilistázása 
			mainPanel.add(schemaComboBox, gbc);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		// Ha tableType van inputban
		if (! inputTableColumn) {

			gbc.gridy = 4; 
			gbc.gridx = 0; 
			gbc.weightx=0.0; 
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(10, 20, 0, 3);
			gbc.fill=GridBagConstraints.HORIZONTAL;
			JLabel tableTypeLabel = new JLabel(MyUtil.fordit("Table type") + ":");
			mainPanel.add(tableTypeLabel, gbc);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		// Ha tableType van inputban
		if (! inputTableColumn) {
			gbc.gridy = 4; 
			gbc.gridx = 1; 
			gbc.weightx=1.0; 
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(10, 3, 0, 20);
			gbc.fill=GridBagConstraints.HORIZONTAL;
			//tabletype-ok kilistázása 
			mainPanel.add(tableTypeComboBox, gbc);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		gbc.gridy = 5;
		gbc.gridx = 0; 
		gbc.weightx=0.0; 
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 20, 0, 3);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		//Table: label kiírása 
		mainPanel.add(new JLabel(MyUtil.fordit("Table")+ ":"), gbc);
		gbc.fill=GridBagConstraints.NONE;
		
		//tablename-k kilistázas
		gbc.gridy = 5; 
		gbc.gridx = 1; 
		gbc.weightx=1.0; 
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 3, 0, 20);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		// Column mode shows the fixed table in a combo box; table mode shows the scrollable list.
		if (inputTableColumn) {
			mainPanel.add(tableNameComboBox, gbc);
		} else {
			mainPanel.add(tableNameListScrollPane, gbc);
		}
		gbc.fill=GridBagConstraints.NONE;
		
		// ha Column van az inputban
		if (inputTableColumn) {
			gbc.gridy = 6; 
			gbc.gridx = 0; 
			gbc.weightx=0.0; 
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(10, 20, 0, 3);
			gbc.fill=GridBagConstraints.HORIZONTAL;
			mainPanel.add(new JLabel(MyUtil.fordit("Column") + ":"), gbc);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		// ha Column van az inputban
		if (inputTableColumn) {
	 		gbc.gridy = 6; 
	 		gbc.gridx = 1;
	 		gbc.weightx=1.0; 
			gbc.anchor = GridBagConstraints.WEST;
	 		gbc.insets = new Insets(10, 3, 0, 20);
			gbc.fill=GridBagConstraints.HORIZONTAL;
			mainPanel.add(columnNameListScrollPane, gbc);
			gbc.fill=GridBagConstraints.NONE;
		}
		
		//mainPanelben helyezkedjenek el a gombok 
		gbc.gridy = 10;
		gbc.gridx = 0; 
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(10, 20, 20, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;	
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;

		// Two compound borders are stacked: the raised bevel wraps the panel's own border, then a
		// lowered bevel wraps that, so the outer edge is lowered and the inner edge raised.
		mainPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createRaisedBevelBorder(),  // outer
			mainPanel.getBorder()
			));
			
		mainPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createLoweredBevelBorder(),
			mainPanel.getBorder()
			));
			
		contentPane.add("Center", mainPanel);
		
		setTitle();
		
		// Pressing Enter triggers Choose.
		getRootPane().setDefaultButton(okButton);
		
		validate(); 
		pack();

		resizeToFrame();
		
		// The window's close box disposes the dialog, while Choose and Close only hide it, so its
		// selections stay readable.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		successful = true;
	}
	
	/**
	 * Overload without arguments that picks the title from the mode.
	 */
	public void setTitle() {
		if (! inputTableColumn) {
			setTitle(MyUtil.fordit("Select a table"));
		} else {
			setTitle(MyUtil.fordit("Select a column"));
		}
	}
	
	//mutat 
	public void showMyChooseTableDialog() {
		// Centers on the current context and focuses the relevant list; because the dialog is
		// modal, setVisible(true) returns only after it is hidden or disposed.
		setLocationRelativeTo(MyUtil.curContext);
		
		if (inputTableColumn) {
			columnNameList.requestFocus();
		} else {
			tableNameList.requestFocus();
		}
		
		setVisible(true);
	}
	
	//bezárja az ablakot
	//rejt
	public void closeMyChooseTableDialog() {
		// Hiding without disposing ends the modal wait in showMyChooseTableDialog.
		setVisible(false);
	}
	
	/**
	 * Maps search to a list entry: a case-insensitive exact match wins, else the first entry that
	 * starts with search ignoring case, else search itself. For entries "Orders", "ord_items",
	 * "ORD" and search "ord", "Orders" is kept as the prefix match, then "ORD" matches exactly and
	 * ends the loop, so "ORD" is returned.
	 */
	public String beginWithString(DefaultListModel listModel, String search) {
		String vissza=search;
		if (search==null || listModel==null) return vissza;

		// An empty string marks "not found" for both results.
		String beginsWithString="";
		String equalsWithString="";
		for (int i=0; i<listModel.getSize(); i++) {
			String segeds=(String)listModel.elementAt(i);

			if (search.equalsIgnoreCase(segeds)) {
				equalsWithString=segeds;
				break;
			}
			if (segeds.toLowerCase().startsWith(search.toLowerCase()) &&
				"".equals(beginsWithString)) {
				beginsWithString=segeds;
			}
		}
		
		if (! "".equals(equalsWithString)) {
			//ha a sajat nev a listaban akkor az
			vissza=equalsWithString;
			return vissza;
		}
		if (! "".equals(beginsWithString)) {
			//ha van ilyennel kezdődő a listaban akkor az
			vissza=beginsWithString;
		}
		return vissza;
	}
	
	//catalog nevet at veszi
	public String getCatalogName() {
		String catalogName = (String)catalogComboBox.getSelectedItem();
		return catalogName;
	}

	//schema nevet at vesz
	public String getSchemaName() {
		String schemaName = (String)schemaComboBox.getSelectedItem();
		return schemaName;
	}
	
	public String getTableType() {
		String tableType = (String)tableTypeComboBox.getSelectedItem();
		return tableType;
	}
	
	//az uj tabla elem van-e kivalasztva
	public boolean isNewTable() {
		// True only in table mode, with the new-table entry enabled and index 0 selected, which is
		// where setTableNameItems puts that entry.
		if (! tableAndNewTable) return false;
		if (inputTableColumn) return false;

		int i=tableNameList.getSelectedIndex();
		if (i==0) {
			return true;
		} else {
			return false;
		}
	}
	
	//tabla nevet at vesz
	public String getTableName() {
		// Reads the combo box in column mode and the list in table mode; the result can be the
		// "<New table>" text, or null when nothing is selected.
		String tableName=null;
		if (inputTableColumn) {
			tableName=(String)tableNameComboBox.getSelectedItem();
		} else {
			tableName=(String)tableNameList.getSelectedValue();
		}
		
		return tableName;
	}
	
	public String getFullTableName() {
		String catalogName = getCatalogName();		
		String schemaName = getSchemaName();
		String tableName= getTableName();
		
		// MyCon builds the qualified name from the three parts, with both boolean options set to
		// true.
		String segeds=myCon.getFullTableName(true, true, catalogName, schemaName, tableName);
		
		return segeds;
	}

	//column nevet at vesz
	public String getColumnName() {
		String columnName=null;
		// Always null in table mode.
		if (!inputTableColumn) return columnName;
		columnName=(String)columnNameList.getSelectedValue();
		return columnName;
	}
	
	
	public void setCatalogItems() {
		
		//catalog nevek lekérdezése a connection-ről
		String curCatalogName = myCon.getCatalog(true);
		catalogNames = myCon.getCatalogs();
		
		//combo lekérdezlések leállítása és kilistázás 
		catalogComboBox.removeActionListener(this);
		catalogComboBox.removeAllItems();
		
		for (int i = 0; i < catalogNames.size(); i++) {
			String segeds=(String)catalogNames.elementAt(i);
			if (segeds != null && !segeds.equals("")) {
				//catalog kiirasa
				catalogComboBox.addItem(segeds);
			}
		}
		
		//catalog nev beallitasa 
		if (!curCatalogName.equals("")) catalogComboBox.setSelectedItem(curCatalogName);
		catalogComboBox.addActionListener(this);
	}
	
	public void setSchemaItems() {
		//schema kereses
		String defaultSchema = myCon.getDefaultSchema();
		schemaNames = myCon.getSchemas();
		
		//combo lekerdezlesek leállitasa
		schemaComboBox.removeActionListener(this);
		schemaComboBox.removeAllItems();
		
		for (int i = 0; i < schemaNames.size(); i++) {
			String segeds=(String)schemaNames.elementAt(i);
			if (segeds != null && !segeds.equals("")) {
				schemaComboBox.addItem(segeds);
			}
		}
		
		//default schema beallitasa
		if (!defaultSchema.equals(""))
			schemaComboBox.setSelectedItem(defaultSchema);
		
		schemaComboBox.addActionListener(this);
		
	}
	
	public void setTableTypes() {
		// Starts as "TABLE" and is replaced by the driver's own spelling when a case-insensitive
		// match is found, so a listed "table" becomes the selected item.
		String defaultTableType="TABLE";
		tableTypeNames=myCon.getTableTypes();
		
		tableTypeComboBox.removeActionListener(this);
		tableTypeComboBox.removeAllItems();
		
		for (int i = 0; i < tableTypeNames.size(); i++) {
			String segeds=(String)tableTypeNames.elementAt(i);
			//Termeszetesen csak ha van nev, amivel dolgozni akarunk
			if (segeds != null && !"".equals(segeds)) {
				tableTypeComboBox.addItem(segeds);
				if (segeds.equalsIgnoreCase(defaultTableType)) {
					defaultTableType=segeds;
				}
			}
			
		}
		
		if (!defaultTableType.equals("")) {
			tableTypeComboBox.setSelectedItem(defaultTableType);
		}
		
		tableTypeComboBox.addActionListener(this);
	}
	
	//tablanevek beallitasa catalog es schema szerint 
	public void setTableNameItems() {
		// getTableNames takes an array of types; here it holds only the selected type.
		String[]curTableType = {""};
		String curCatalogName = getCatalogName();

		String curSchemaName = getSchemaName();
		curTableType[0]= getTableType();

		//table nevek kereses osszegyujtese
		MyVector tableNames=myCon.getTableNames(curCatalogName, curSchemaName, null, curTableType);
		// Names are sorted before the optional "<New table>" entry is added first, so that entry
		// stays at index 0.
		MyUtil.sortVectorOneDimension(tableNames, true);
		
		if (inputTableColumn) {
			
			//combo lekerdezlesek leallitasa
			tableNameComboBox.removeActionListener(this);
			tableNameComboBox.removeAllItems();

			//new tabla hozzáadása
			if (tableAndNewTable) {
				tableNameComboBox.addItem("<"+MyUtil.fordit("New table")+">");
			}
			
			//combo kilistázása
			for (int i = 0; i < tableNames.size(); i++) {
				String segeds=(String)tableNames.elementAt(i);
				// Null names are skipped, but unlike catalogs and schemas, empty names are kept.
				if (segeds != null) {
					tableNameComboBox.addItem(segeds);
				}
			}
			
			tableNameComboBox.addActionListener(this);
			
		} else {
			
			//lista leallitása 
			tableNameList.removeListSelectionListener(this);
			tableNameListModel.removeAllElements();
			
			if (tableAndNewTable) {
				tableNameListModel.addElement("<"+MyUtil.fordit("New table")+">");
			}
			for (int i = 0; i < tableNames.size(); i++) {
				String segeds = (String)tableNames.elementAt(i);
				if (segeds != null) {
					tableNameListModel.addElement(segeds);
				}
			}
			
			//ha nincs kivalasztas, az elso elem
			if (tableNameListModel.getSize() > 0 &&
				tableNameList.getSelectedIndex() < 0) {
				tableNameList.setSelectedIndex(0);
			}
			
			// Reattached only after the new selection is set.
			tableNameList.addListSelectionListener(this);
		}
	}	
	
	//columnNameItems osszegyujtese 
	public void setColumnNameItems() {
		// Catalog, schema and table are read from the controls, so callers must refresh those
		// first.
		String curCatalogName = getCatalogName();
		String curSchemaName = getSchemaName();
		
		String curTableName = getTableName();
		
		//column nevek kereses
		MyVector columnNames;
		try {
			columnNames = myCon.getColumnNames(curCatalogName, curSchemaName, curTableName, null);
		} catch (SQLException e) {
			MyUtil.msgError(e);
			columnNames=new MyVector();
		}
		
		//lista leallitása 
		columnNameList.removeListSelectionListener(this);
		columnNameListModel.removeAllElements();
		
		//Ha csillag ki kell tenni akkor kihozzuk
		if (columnNames.size()>0 && columnKellCsillag) {
			columnNameListModel.addElement("*");
		}

		for (int i = 0; i < columnNames.size(); i++) {
			String segeds=(String)columnNames.elementAt(i);
			if (segeds != null) {
				columnNameListModel.addElement(segeds);
			}
		}
		
		//column érték kivalasztasa
		if (columnNameListModel.getSize() > 0 &&
			columnNameList.getSelectedIndex() < 0 ) {
			columnNameList.setSelectedIndex(0);
		}
		
		columnNameList.addListSelectionListener(this);
	}
	
	/**
	 * Meaningful once showMyChooseTableDialog has returned.
	 */
	public boolean isOk(){
		return closeWithOk;
	}
	
	/**
	 * Once a selection change settles, the selected row of either list is scrolled into view.
	 */
	public void valueChanged( ListSelectionEvent e ) {
		
		if( e.getSource() == tableNameList ) {
			if( ! e.getValueIsAdjusting() ) {
				int i=tableNameList.getSelectedIndex();
				tableNameList.ensureIndexIsVisible(i);
			}
		} else if( e.getSource() == columnNameList ) {
			if( ! e.getValueIsAdjusting() ) {
				int i=columnNameList.getSelectedIndex();
				columnNameList.ensureIndexIsVisible(i);
			}
		}
		
	}

	public class MyChooseMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount()==2) {
				// dupla kattintas = Choose gomb
				actionPerformed(
					new ActionEvent(okButton, 0, "", 0));
			}
		}

		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
	}
	
	public void actionPerformed(ActionEvent evt) {
		// Any Throwable, including runtime errors from the connection, is reported through
		// MyUtil.msgError rather than leaving the event thread.
		try {
			if (evt.getSource() == okButton) {
				closeWithOk = true;
				closeMyChooseTableDialog();
			}
			
			if (evt.getSource() == cancelButton) {
				closeWithOk = false;
				closeMyChooseTableDialog();
			}
			
			// A catalog change refreshes the lower controls in dependency order: schemas, table
			// types, table names, then columns in column mode.
			if (evt.getSource() == catalogComboBox) {
				setSchemaItems();
				setTableTypes();
				setTableNameItems();
				if (inputTableColumn) {
					setColumnNameItems();
				}
			}
			
			if (evt.getSource() == schemaComboBox) {
				setTableTypes();
				setTableNameItems();
				if (inputTableColumn) {
					setColumnNameItems();
				}
			}
			
			if (evt.getSource() == tableTypeComboBox) {
				setTableNameItems();
				if (inputTableColumn) {
					setColumnNameItems();
				}
			}
			
			// The table-name combo box drives only the column list.
			if (evt.getSource() == tableNameComboBox) {
				if (inputTableColumn) {
					setColumnNameItems();
				}
			}
			
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	} 
	
}
