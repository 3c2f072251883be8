/*
 * Builds a properties dialog that shows the column metadata of a source MyTable and lets the user
 * pick which columns identify a row and whether the table is editable. The constructor copies
 * catalog, schema, table name, SQL and filter into read-only fields, and fills propTable with one
 * row per source column: header, type, precision, scale, nullability, display size and the class
 * of a sample value. The listener callbacks keep every cell read-only except ROW_IDENTIFIER, and
 * tick Editable when an identifier is edited. On OK, actionPerformed checks the chosen identifiers
 * on sample rows, then writes them and the Editable flag back to tableSource's model and hides the
 * dialog. Callers construct it and then call showMyTableProp.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Ez a MyTable migyen lehet szerkeszteni?
 */
public final class MyTablePropDialog extends MyDialog implements ActionListener, MyTableListener, MyTableModelListener {

private static final long serialVersionUID = 3164711398698650793L;
/**
 * Set to true only as the last step of the constructor.
 */
public boolean successful = false;
/**
 * DIALOG TARTALMA
 */
public Container contentPane;
/**
 * CONTROLS
 */

/**
 * button-ok
 */
public MyButton okButton;
/**
 * button-cancel
 */
public MyButton cancelButton;

/**
 * Read-only copies of the source data store's catalog, schema, table name and SQL, taken once at
 * construction.
 */
public MyTextField curCatalogNameTextField;
public MyTextField schemaNameTextField;
public MyTextField tableNameTextField;
public MyTextPane sqlTextPane;

/**
 * Its selection is written to tableSource.myModel.isEditable on OK. Its enabled state also decides
 * whether propModel gets a ROW_IDENTIFIER column, so every later lookup of that column depends on
 * it.
 */
public MyCheckBox editableCheckBox;
/**
 * Az isEditable property-jat erinto valtozasnal olvassuk ki. 
 */
public MyTable tableSource = null;

/**
 * One row per column of tableSource, in the same order, so row i here describes source column i.
 */
public MyTable propTable;
public MyTableModel propModel;	
 /**
   * @param frameT a szuloje
   * @param tableSource az a tabla aminek a tulajdonsagait szerkesztjuk
   */
public MyTablePropDialog(Frame frameT, MyTable tableSource) {
	super( JOptionPane.getFrameForComponent( frameT ), MyUtil.fordit("Properties"), true );

	this.tableSource = tableSource;

	contentPane = getContentPane();
	
	 // ALL PANELS
	JPanel mainPanel = new JPanel( new GridBagLayout() );
	// ButtonPanel, OKCancelIsFirst: 
	JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.CENTER, 20, 5) ); 
	//  create buttons
	okButton = new MyButton( MyUtil.fordit("OK"), MyUtil.getOkIcon() );
	// Both buttons report to actionPerformed, which tells them apart by event source.
	okButton.addActionListener( this );
	cancelButton = new MyButton( MyUtil.fordit("Cancel"), MyUtil.getCancelIcon() );
	cancelButton.addActionListener( this );
	//  add buttons
	if ( MyUtil.isYesNoOrder() ) {
		// When isYesNoOrder is true, OK is added before Cancel; otherwise after it.
		buttonPanel.add( okButton );
	}
	buttonPanel.add( cancelButton );
	if ( !MyUtil.isYesNoOrder() ) {
		buttonPanel.add( okButton );
	}
	   // resize the buttons:
    int i = okButton.getPreferredSize().width;
    // Both buttons get the larger preferred width; for example, OK at 60 and Cancel at 80 both end
    // up 80 wide, with the height taken from OK.
    if ( i < cancelButton.getPreferredSize().width ) { i = cancelButton.getPreferredSize().width; }; 
    Dimension buttonDimension = new Dimension( i, okButton.getPreferredSize().height );
    okButton.setPreferredSize( buttonDimension ); okButton.setMaximumSize( buttonDimension ); okButton.setMinimumSize( buttonDimension );
    cancelButton.setPreferredSize( buttonDimension ); cancelButton.setMaximumSize( buttonDimension ); cancelButton.setMinimumSize( buttonDimension );
	

	curCatalogNameTextField = new MyTextField(30);
	curCatalogNameTextField.setEditable(false);
	curCatalogNameTextField.setText(tableSource.myModel.dataStore.curCatalogName);
	schemaNameTextField = new MyTextField(30);
	schemaNameTextField.setEditable(false);
	schemaNameTextField.setText(tableSource.myModel.dataStore.getSchemaName());
	tableNameTextField = new MyTextField(30); 
	tableNameTextField.setEditable(false);
	tableNameTextField.setText(tableSource.myModel.dataStore.getTableName());
	sqlTextPane = new MyTextPane(new MySQLDocument(true, tableSource.myModel.dataStore.myCon));
	sqlTextPane.setEditable(false);
	// A null SQL string leaves the pane empty.
	if (tableSource.myModel.dataStore.sqlStr != null) { sqlTextPane.setText(tableSource.myModel.dataStore.sqlStr); }
	// Puts the caret at the start so a long statement shows from its beginning.
	sqlTextPane.select(0,0);  
	JScrollPane sqlScrollPane = new JScrollPane(sqlTextPane); 
	sqlScrollPane.setPreferredSize( new Dimension( 70, 70 ) ); 
	sqlScrollPane.setMinimumSize( new Dimension( 70, 70 ) );		

	int generalSize = MyUtil.getGeneralFontSizeAsInt();
	// editableCheckBox a control folott definialva
	editableCheckBox = new MyCheckBox( MyUtil.fordit("Editable"));
	// Bold, and two points larger than the general font size.
	editableCheckBox.setFont(MyUtil.getFont(editableCheckBox.getFont(), "", "BOLD", generalSize + 2));
	editableCheckBox.setSelected( tableSource.myModel.isEditable );
	// Only an empty string disables editing here; a null table name does not match "".
	if ("".equals(tableSource.myModel.dataStore.getTableName()) ) {
		// nincs tablanev, ne engedjuk szerkesztest
		editableCheckBox.setEnabled(false);
	}
	if ( (tableSource.myModel.dataStore.dataStoreFile != null)
			 && (tableSource.myModel.dataStore.dataStoreFile.globals.isMerged ) ) {
		// Ez szerkesztes merge ido alatt
		editableCheckBox.setEnabled(false);
	}				
	// With a never-editable store, OK is disabled too, so only Cancel closes the dialog and
	// nothing is written back.
	if ( tableSource.myModel.dataStore.isNeverEditable ) {
		okButton.setEnabled(false);
		editableCheckBox.setEnabled(false);
	}				

	// Property panel
	propModel = new MyTableModel();
	propTable = new MyTable( propModel, true, false);
	propTable.setMyDefaultEditors(false);
	propTable.setRowSelectionAllowed(true);
	JScrollPane propScrollPane = new JScrollPane( propTable );
	try {
		// On failure the error is shown and construction goes on with whatever the model holds.
		propModel.setTableFromDef(tableSource.myModel.dataStore.myCon);
	} catch (SQLException e) {
		MyUtil.msgError(e);
	}
	propModel.isEditable = true; // kulonben soha nem enged modositast.
	// first only prepare the fields, then do the work
	if ( editableCheckBox.isEnabled() ) {
		// This column exists only when Editable is enabled. The columns are added in the same
		// order that the row loop below fills each vector, so the two must be changed together.
		propModel.dataStore.addColumn( MyUtil.fordit("Identifier"), "ROW_IDENTIFIER", Boolean.class, 
			                                                 new Integer ( Types.BOOLEAN ), new Integer ( 5 ) );
	}
	propModel.dataStore.addColumn( MyUtil.fordit("Column header"), "COLUMN_HEADER", String.class, 
			                                                 new Integer ( Types.VARCHAR ), new Integer ( 15 ) );	
	propModel.dataStore.addColumn(  MyUtil.fordit("Type"),               "DATABASE_TYPE", Integer.class, 
				                                                       new Integer ( Types.NUMERIC ), new Integer ( 5 ) );
	propModel.dataStore.addColumn(  MyUtil.fordit("Type name"),      "DATABASE_TYPE_NAME", String.class, 
				                                                       new Integer ( Types.VARCHAR ), new Integer ( 5 ) );
	propModel.dataStore.addColumn(  MyUtil.fordit("Size"),                  "PRECISION", Integer.class, 
				                                                       new Integer ( Types.NUMERIC ), new Integer ( 7 ) );
	propModel.dataStore.addColumn(  MyUtil.fordit("Dec")+".",                         "SCALE", Integer.class, 
				                                                       new Integer ( Types.NUMERIC ), new Integer ( 5 ) );
	propModel.dataStore.addColumn(  MyUtil.fordit("Nullable"),                 "NULLABLE", Boolean.class, 
				                                                       new Integer ( Types.BOOLEAN ), new Integer ( 3 ) );
	propModel.dataStore.addColumn(  MyUtil.fordit("Display"),              "DISPLAY_SIZE", Integer.class, 
				                                                       new Integer ( Types.NUMERIC ), new Integer ( 5 ) );
	// minta kiszedesehez
	if ( tableSource.getRowCount() >= 1 ) {	
		// Added under the same row-count test that the loop uses before appending the class name,
		// which keeps each row the same width as the column list.
		propModel.dataStore.addColumn( MyUtil.fordit("Class name"),  "CLASSNAME", String.class, 
                new Integer ( Types.VARCHAR ), new Integer ( 15 ) );
	}
	// Boolean columns (ROW_IDENTIFIER, NULLABLE) use the table's second boolean renderer and
	// editor.
	propTable.setDefaultRenderer( Boolean.class, propTable.myBooleanRenderer2 );
	propTable.setDefaultEditor( Boolean.class,   propTable.myBooleanEditor2 );
	// first preparation, then the work
	Object seged;	
	int segedi;
	tableSource.myModel.dataStore.loadTypeInfoDS();
	// Reuses i from the button sizing; each pass builds one metadata row for source column i.
	for (i = 0; i < tableSource.myModel.dataStore.getColumnCount(); i++) {	
		MyVector newV1 = new MyVector(20);

		if ( editableCheckBox.isEnabled() ) {
			// Appended only when the ROW_IDENTIFIER column was created above.
			seged                = tableSource.myModel.dataStore.getColumnRowIdentifier(i);
			newV1.addElement(seged);
		}

		seged                = tableSource.myModel.dataStore.getColumnHeader(i);
		newV1.addElement(seged);

		segedi                = tableSource.myModel.dataStore.getColumnDbType(i);
		// Primitive ints are boxed so they match the Integer column classes declared above.
		seged                = new Integer(segedi);
		newV1.addElement(seged);

		seged                = tableSource.myModel.dataStore.getColumnDbTypeName(i);
		newV1.addElement(seged);

		segedi                = tableSource.myModel.dataStore.getColumnPrecision(i);  
		seged                = new Integer(segedi);
		newV1.addElement(seged);

		segedi                = tableSource.myModel.dataStore.getColumnScale(i);
		seged                = new Integer(segedi);
		newV1.addElement(seged);

		// Nullability is stored as a Boolean, matching the NULLABLE column class.
		seged                = new Boolean(tableSource.myModel.dataStore.getColumnNullable(i));
		newV1.addElement(seged);

		segedi                = tableSource.myModel.dataStore.getColumnDisplaySize(i);   
		seged                = new Integer(segedi);
		newV1.addElement(seged);

		// az elso nem ures ertek osztalyneve
		if ( tableSource.getRowCount() >= 1 ) {	
			// Scans down source column i for the first non-null value to name its runtime class.
			for (int j=0; j < tableSource.getRowCount(); j++ ) {
				seged                      = tableSource.getValueAt(j, i);
				if ( seged != null ) {
					seged                = seged.getClass().toString();
					// The fragments "class", "java.", "lang.", "math.", "util." and spaces are
					// stripped, so for a BigDecimal "class java.math.BigDecimal" would end as
					// "BigDecimal".
					seged                = MyUtil.replaceAll((String)seged, "class", "");
					seged                = MyUtil.replaceAll((String)seged, "java.", "");
					seged                = MyUtil.replaceAll((String)seged, "lang.", "");         
					seged                = MyUtil.replaceAll((String)seged, "math.", "");
					seged                = MyUtil.replaceAll((String)seged, "util.", "");
					seged                = MyUtil.replaceAll((String)seged, " ", "");            
					break;

				} else {
					seged                = null;
					// The test comes after the row is checked, so at most 22 rows (j = 0 to 21)
					// are scanned.
					if (j > 20) { break; } // ha 20 sor se ures
				}
			}
			// Null is stored when every scanned value was null.
			newV1.addElement(seged);		
		}  // if row count

		//store it:
		propModel.dataStore.addRow(newV1);

	} // columnCount
	// Refreshes the view once, after all rows have been added to the data store.
	propModel.fireTableChanged( null );
	propTable.resizeColumns( true, false, true, 10, 25 );
	propTable.packTable( 5 );
	// Registered only after loading. From here, this dialog's callbacks decide cell editability
	// and react to edits.
	propTable.addMyTableListener(this);	
	propModel.addMyTableModelListener(this);	




	//  adjust fields
	//  add fields
	GridBagConstraints gbc = new GridBagConstraints(); MyUtil.gbcInit( gbc );
	// Labels in the left column are right-aligned against their fields.
	gbc.anchor = GridBagConstraints.EAST;

	JPanel propLowerPanel = new JPanel(new GridBagLayout()); // egymasalatt az elemei
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	// table info
	if ( ( tableSource.myModel.dataStore.myCon != null ) ) {
		gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(0,20,1,0);
		// The catalog label uses the connection's own term for a catalog.
		propLowerPanel.add( new JLabel( MyUtil.fordit(tableSource.myModel.dataStore.myCon.getCatalogTerm(false)) + ":"), gbc );
		gbc.gridy = 0; gbc.gridx = 1; gbc.anchor = GridBagConstraints.WEST;  gbc.insets = new Insets(0,5,1,10);
		propLowerPanel.add( curCatalogNameTextField, gbc );
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 1; gbc.gridx = 0; gbc.insets = new Insets(0,20,1,0);
		propLowerPanel.add( new JLabel( MyUtil.fordit(tableSource.myModel.dataStore.myCon.getSchemaTerm(false)) + ":"), gbc );
		gbc.gridy = 1; gbc.gridx = 1; gbc.anchor = GridBagConstraints.WEST;   gbc.insets = new Insets(0,5,1,10);
		propLowerPanel.add( schemaNameTextField, gbc );
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 2; gbc.gridx = 0; gbc.insets = new Insets(0,20,1,0);
		propLowerPanel.add( new JLabel( MyUtil.fordit("Table name") + ":"), gbc );
		gbc.gridy = 2; gbc.gridx = 1; gbc.anchor = GridBagConstraints.WEST;   gbc.insets = new Insets(0,5,1,10);
		propLowerPanel.add( tableNameTextField, gbc );
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 8; gbc.gridx = 0;   gbc.insets = new Insets(0,20,1,0);
		propLowerPanel.add( new JLabel( "SQL:" ), gbc );
		gbc.gridy = 8;   gbc.gridx = 1;   gbc.weightx = 1.0; 
		gbc.fill = GridBagConstraints.BOTH; 
		gbc.insets = new Insets(0,5,1,10);
		propLowerPanel.add( sqlScrollPane, gbc );
		gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0;
	}

	// Filter
	if ( tableSource.isFiltered() ) {
		MyTextField filterNameTextField = new MyTextField(40); 
		filterNameTextField.setEditable(false);
		filterNameTextField.setText(tableSource.getFilter());
		gbc.gridy = 10; gbc.gridx = 0;   gbc.insets = new Insets(0,20,1,0);
		propLowerPanel.add( new JLabel( MyUtil.fordit("Filter") + ":"), gbc );
		gbc.gridy = 10;   gbc.gridx = 1;  gbc.weightx = 1.0; 
		gbc.fill = GridBagConstraints.BOTH; 
		gbc.insets = new Insets(0,5,1,10);
		propLowerPanel.add( filterNameTextField, gbc );
		gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0;
	}

	// Gridy 15 keeps the checkbox below every optional row.
	gbc.gridy = 15; gbc.gridx = 0; gbc.insets = new Insets(10,20,1,0);
	propLowerPanel.add( editableCheckBox, gbc );


	gbc.insets = new Insets(1,1,1,1);  gbc.weightx = 0.5; gbc.weighty = 0.5;
	// Resets the constraints before laying out the main panel, whose three rows stack the property
	// table, the info panel and the buttons.
	MyUtil.gbcInit( gbc );            //   first restore all to defult values
	// add components
	gbc.gridy = 0; gbc.gridx = 0;   gbc.insets = new Insets(10,10,10,10);
	// Only the property table absorbs extra height and width when the dialog is resized.
	gbc.weighty = 1.0;             // resize vertical
	gbc.weightx = 1.0;             // resize horizontal 
	gbc.fill = GridBagConstraints.BOTH;
	mainPanel.add( propScrollPane, gbc );
	gbc.fill = GridBagConstraints.NONE;

	gbc.weighty = 0.5;
	gbc.weightx = 0.5;
	gbc.gridy = 1; gbc.gridx = 0;   gbc.insets = new Insets(1,1,1,1);
	// The info panel keeps its preferred height.
	gbc.weighty = 0.0;             // don't resize
	gbc.weightx = 0.0;             // don't resize 
	gbc.fill = GridBagConstraints.BOTH;
	mainPanel.add( propLowerPanel, gbc );
	gbc.fill = GridBagConstraints.NONE;

	gbc.weighty = 0.5;
	gbc.weightx = 0.5;
	gbc.gridy = 2; gbc.gridx = 0;   gbc.anchor = GridBagConstraints.CENTER; gbc.insets = new Insets(10,20,1,20);
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weighty = 0.0;             // don't resize
	// The button row stretches horizontally, and its FlowLayout keeps the buttons centred.
	gbc.weightx = 1.0;             // resize 
	mainPanel.add( buttonPanel, gbc );
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;

	mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
	// Wraps the raised bevel in a lowered one, so the lowered bevel is the outer edge.
	mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));

        contentPane.add( "Center", mainPanel );

        // make the buttonOK be the default button
        getRootPane().setDefaultButton( okButton );	
        // pack, which follows, sizes the dialog to the preferred sizes set above, and
        // resizeToFrame then adjusts that size.
        validate(); 
        // JWindow:: size of the window or dialog is set by pack
	pack();
	resizeToFrame();
	successful = true;

}

public void showMyTableProp () {
	 // Positions the dialog relative to MyUtil.curContext before showing it.
	 setLocationRelativeTo(MyUtil.curContext);
	 setVisible(true);
}

public void closeMyTableProp () {
	 // Hides without disposing, so the fields stay readable after the dialog closes.
	 setVisible(false);
}

/**
 * Amikor a szobaban jobb click eseten meghivodik. 
 */
@Override
public JPopupMenu myPopupMenuBuilding(MyTable table) {
	// colName stays null for a null table. The test below then fails on table == propTable before
	// colName is used.
	String colName = null; if (table != null) { colName = table.myModel.dataStore.getColumnName(table.getColumn());  }
	JPopupMenu popupMenu =  null;

	// The menu appears only on propTable's ROW_IDENTIFIER column while the cell is editable; in
	// every other case null is returned.
	if ( (propTable != null) && (table == propTable) && (colName.equals("ROW_IDENTIFIER"))
		&& (propTable.isCellEditable())               ) { 
		popupMenu = new JPopupMenu();
		JMenuItem jMenuItem; 
		// Select all
		jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Select all"));	
		// These commands are matched in actionPerformed, which sets the whole focused column.
		jMenuItem.setActionCommand(SELECTALL);
		jMenuItem.addActionListener(this);
		popupMenu.add( jMenuItem );
		// Unselect all
		jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Unselect all"));	
		jMenuItem.setActionCommand(UNSELECTALL);
		jMenuItem.addActionListener(this);
		popupMenu.add( jMenuItem );
	} // column
	return popupMenu;
}


/**
 * Selection, focus and before-edit events need no handling here.
 */
@Override
public void mySelectionChanged(MyTable table, int rowIndex, int columnIndex,
		boolean toggle, boolean extend) {
}

@Override
public void myRowFocusChanged(MyTable table, int oldRow, int newRow) {
}

@Override
public void myBeforeEditing(MyTable table, int nRow, int nCol) {
}	

@Override
public boolean myEditingChanging(MyTable table, int nRow, int nCol, Object value) {
	// Every edit is accepted as typed.
	return true;
}	

@Override
public void myEditingChanged(MyTable table, int nRow, int nCol, Object value) {
	MyTableModel myModel = (MyTableModel)table.getModel();
	// Returns only when both indexes are -1.
	if ((nRow == -1) && (nCol == -1)) return;
	String colName = myModel.dataStore.getColumnName(nCol);
	// azonosito modositasakor bekapcsoljuk a szerkeszthetoseget
	if ( (table == propTable) && (colName.equalsIgnoreCase("ROW_IDENTIFIER")) 
				&& (editableCheckBox.isEnabled() ) ) {
		// Any change to an identifier cell, ticking or unticking, selects Editable if that box is
		// enabled.
		editableCheckBox.setSelected(true);
	}
}

@Override
public void myEditingCanceled (MyTable table, int nRow, int nCol) {
}

@Override
public void myFilterChanged(MyTable table) {
}

/**
 * Bejatszodhat-e a user altal megjelenitheto menubol. 
 */
@Override
public boolean myIsCellEditable(MyTableModel myModel, int nRow, int nCol) {
    // Every column except propModel's ROW_IDENTIFIER is read-only, and any other model gets no
    // editable cells.
    String colName = myModel.dataStore.getColumnName(nCol);
	// A ROW_IDENTIFIER mindig szerkesztheto
	if ( (myModel == propModel) && (colName.equals("ROW_IDENTIFIER")) ) return true;
	return false;
}


@Override
public boolean myHasOwnCellEditor(MyTable table, int nRow, int nCol) {
	// No custom editors or renderers are supplied, so the table's defaults apply.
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


/**
 * Action commands of the Select all and Unselect all popup items.
 */
private static String SELECTALL = "SELECTALL";
private static String UNSELECTALL = "UNSELECTALL";
/**
 * cancel and ok pushbuttons
 */
@Override
public void actionPerformed( ActionEvent evt ) {
	// Any Throwable from the checks or the write-back is shown as an error, and the dialog stays
	// open.
	try {
	  if ( evt.getSource() == okButton ) {
		if (editableCheckBox.isSelected()) {
			int i;
			// If no row is ticked, i reaches the row count, an error is shown and the dialog stays
			// open.
			for (i = 0; i < propTable.getRowCount(); i++ ) {
		    	Object seged       = propModel.dataStore.getValueAt(i,"ROW_IDENTIFIER" );
		    	if ( ((Boolean)seged).booleanValue() ) break;
			}
			if (i >= propTable.getRowCount()) {
				MyUtil.msgError( MyUtil.fordit("If you want to edit this table you must select at lest one row identifier field.") );
				return;
			}
			
			//ellenorzi, ha tobbet kell teszteljen unique-ra, akkor ezt ki lehet cserelni kiserleti ciklusra.
			MyVector uniqueInSource = new MyVector();  
		    // Collects the propModel rows ticked as identifiers. These rows also serve as source
		    // column indexes, because row i describes source column i.
		    for (i = 0; i < propTable.getRowCount(); i++ ) {
		    	Boolean segedB       = (Boolean)propModel.dataStore.getValueAt(i,"ROW_IDENTIFIER" );
		    	if ( segedB.booleanValue() ) uniqueInSource.addElement( new Integer(i) );
		    }
		    // most a legvalodibb modon kereszt-osszehasonlitja.
		    if ( uniqueInSource.size() > 0 ) {
		    	boolean voltegyezo = false;
			    for (i=0; i < tableSource.getRowCount(); i++ ) {
			        // Compares each source row with every earlier row on the identifier columns. A
			        // result of 0 means all of them are equal, so the pair is a duplicate.
			        for (int j=0; j < i; j++ ) {
			        	int uniqueComp = 0;
						for (int k = 0; k < uniqueInSource.size(); k++) {
						    Object seged1       = tableSource.getValueAt(i,((Integer)uniqueInSource.elementAt(k)).intValue() );
						    Object seged2       = tableSource.getValueAt(j,((Integer)uniqueInSource.elementAt(k)).intValue() );
						    // Keeps the first non-zero comparison; later columns are still read
						    // but no longer compared.
						    if (uniqueComp == 0) uniqueComp = MyUtil.compare(seged1, seged2);
						}
			        	if ( uniqueComp == 0) { 
			        		voltegyezo = true;
			        		break; 
			        	}
			        }  
			        // The test runs after row i is compared, so rows 0 to 51 are checked, which is
			        // 51*52/2 = 1326 pairs at most.
			        if ( voltegyezo || i > 50) break; // not more than 50 * 50 comparison
			    }		
			    if ( voltegyezo ) { 
			        // Any answer other than 0 returns without writing anything back.
			        if ( MyUtil.msgYesNo("",
			        		MyUtil.fordit("These identifiers are not unique.") + "\n" +
			          MyUtil.fordit("Are you sure that these are the identifiers you want to use") + "?" ) != 0) { 
			        	return; 
			        	}
			    }
			}	    	
		}  // ha neme szerkesztheto, most meg sem vizsgalja
				
	    // Identifiers are written back only when the ROW_IDENTIFIER column exists, and row i sets
	    // source column i.
	    if ( editableCheckBox.isEnabled() ) for (int i = 0; i < propTable.getRowCount(); i++ ) {
	    	Object seged       = propModel.dataStore.getValueAt(i,"ROW_IDENTIFIER" );
			tableSource.myModel.dataStore.setColumnRowIdentifier( ((Boolean)seged).booleanValue(), i );
	    }
		// The Editable flag is written even when identifiers were not.
		tableSource.myModel.isEditable = editableCheckBox.isSelected();
		closeMyTableProp();
	  } // okbutton
	  if ( evt.getSource() == cancelButton ) {
		    // Cancel only hides the dialog; nothing is written to tableSource.
		    closeMyTableProp();
	  }
	  if ( evt.getActionCommand().equals(SELECTALL) ) {
		// Uses the focused column. The popup opens only on ROW_IDENTIFIER, so that is the column
		// being set.
		int nCol = propTable.getColumn();	
		for (int i = 0; i < propTable.getRowCount(); i++ ) {
		  propTable.myModel.dataStore.setValueAt( new Boolean(true), i, nCol );
		}
		// Values go straight into the data store, so the view is refreshed explicitly.
		propTable.myModel.fireTableDataChanged();
		return;
	  }
	  if ( evt.getActionCommand().equals(UNSELECTALL) ) {
		int nCol = propTable.getColumn();	
		for (int i = 0; i < propTable.getRowCount(); i++ ) {
		  propTable.myModel.dataStore.setValueAt( new Boolean(false), i, nCol );
		}
		propTable.myModel.fireTableDataChanged();
		return;
	  }	  
	}	catch (Throwable e) { MyUtil.msgError( e ); } // try
} }
