/*
 * Builds the editable grids for one table's definition: its columns, indexes, foreign keys,
 * triggers, checks and properties. makeDbTable first loads the data stores through makeDbTableDS
 * and then wraps each non-null store in a MyTable. This object is then registered as the table,
 * model and popup-menu listener for every grid. The index and foreign-key grids work as
 * master/detail pairs: the detail grid shows the rows stored as a MyVector in the selected master
 * row's COLUMNS cell. Trigger and check rows edit their text in a separate text pane. On each row
 * focus change, the "Accept" methods write the detail or pane back into the old master row and the
 * "Retrieve" methods load the new row. The expected call order is makeDbTable, then
 * correctEditors, then addListeners, because the fill methods read the combo boxes from the
 * editors that correctEditors installs.
 */
package com.zalmelin.util;

import com.zalmelin.db.MyCon;
import com.zalmelin.uiutil.MyCollationMSSQLDialog;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MySQLDocument;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableListener;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTableModelListener;
import com.zalmelin.uiutil.MyTextPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements the table, model and action listener interfaces so that every grid created here, and
 * the column popup menu, calls back into this one object, which routes each call by comparing the
 * table or model reference.
 */
public final
class MyDbTable extends MyDbTableDS implements ActionListener, MyTableListener, MyTableModelListener, Cloneable { 

/**
 * Parent component for the yes/no questions and error dialogs raised by validation and editing
 * checks.
 */
protected java.awt.Component msgComponent;

/**
 * One row per column of the edited table, with cells such as COLUMN_NAME, FULL_TYPE_NAME and
 * NULLABLE. It stays null when columnDS was null at build time.
 */
public MyTable columnTable;
/**
 * Master grid of indexes, one row per index; each row's COLUMNS cell holds the vector of that
 * index's column rows.
 */
public MyTable indexTable1;
/**
 * Detail grid holding only the column rows of the index currently selected in indexTable1. Its
 * data is swapped in by index2Retrieve and written back by index2Accept.
 */
public MyTable indexTable2;
/**
 * One row per trigger; the trigger body lives in the TRIGGER_TEXT cell and is edited through
 * triggerTextPane2.
 */
public MyTable triggerTable1;
/**
 * One row per check; the condition lives in the CHECK_TEXT cell and is edited through
 * checkTextPane2.
 */
public MyTable checkTable1;
/**
 * Single-purpose grid of table-level properties such as MYSQL_TABLE_TYPE; it has no detail view.
 */
public MyTable propertyTable;
/**
 * Master grid of foreign keys with the same COLUMNS-vector layout as indexTable1.
 */
public MyTable foreignKeyTable1;
/**
 * Detail grid for the column pairs of the selected foreign key, kept in step with foreignKeyTable1
 * the same way as indexTable2.
 */
public MyTable foreignKeyTable2;

/**
 * Editor for the TRIGGER_TEXT of the selected trigger row. It is created in makeDbTable even when
 * there is no trigger grid.
 */
public
MyTextPane triggerTextPane2;

/**
 * Editor for the CHECK_TEXT of the selected check row, created alongside triggerTextPane2.
 */
public
MyTextPane checkTextPane2;

/* - Constructor */
public MyDbTable() {
	// Without an explicit component, messages are parented to MyUtil.curContext as it is at
	// construction time.
	msgComponent = MyUtil.curContext;
}

public MyDbTable(java.awt.Component _msgComponent) {
	msgComponent = _msgComponent;
}

/**
 * Loads every data store before building any grid, since each make method returns early when its
 * store is null. The text panes come last because their documents take the myCon field that
 * makeDbTableDS has set by then. Callers still need correctEditors and addListeners afterwards.
 */
public
void makeDbTable(
	MyCon _myCon, 
	String _catalogName, 
	String _schemaName,
	String _tableName     
) throws Throwable {
	makeDbTableDS(_myCon, _catalogName, _schemaName, _tableName);
	
	makeColumnTable();

	makeIndexTable();
	
	makeForeignKeyTable();
	
	makeTriggerTable();
	
	makeCheckTable();
	
	makePropertyTable();
	
	triggerTextPane2 = new MyTextPane(
		new MySQLDocument(true, myCon)); //editable, myCon
		
	checkTextPane2 = new MyTextPane(
		new MySQLDocument(true, myCon)); //editable, myCon
	
}

public
void setEditable(boolean editable){
	// Only the models' isEditable flags change. Grids that were never built are skipped, so this
	// may be called whatever subset of grids exists.
	if (columnTable!=null) 
			  columnTable.myModel.isEditable = editable;
	if (indexTable1!=null) 
			  indexTable1.myModel.isEditable = editable;
	if (indexTable2!=null) 
			  indexTable2.myModel.isEditable = editable;
	if (triggerTable1!=null) 
			  triggerTable1.myModel.isEditable = editable;
	if (checkTable1!=null) 
			  checkTable1.myModel.isEditable = editable;
	if (propertyTable!=null) 
			  propertyTable.myModel.isEditable = editable;
	if (foreignKeyTable1!=null) 
			  foreignKeyTable1.myModel.isEditable = editable;
	if (foreignKeyTable2!=null) 
			  foreignKeyTable2.myModel.isEditable = editable;
}

/**
 * Installs the combo-box editors that the fill methods later cast back to DefaultCellEditor. It
 * must therefore run before addListeners, which fills several of those combos right away.
 */
public
void correctEditors(){
	correctColumnTableEditors();
	
	correctIndexTableEditors();
	
	correctTriggerTableEditors();
	
	correctCheckTableEditors();
	
	correctPropertyTableEditors();
	
	correctForeignKeyTableEditors();
}

public
void addListeners(){
	// Each add method selects the first row, registers this object, sizes the columns and loads
	// the detail view for the current row. The order of the six calls is not significant because
	// each touches only its own grids.
	addColumnTableListeners();

	addIndexTableListeners();
	
	addTriggerTableListeners();
	
	addCheckTableListeners();
	
	addPropertyTableListeners();
	
	addForeignKeyTableListeners();
}

public
void removeListeners(){
	// Only unregisters this object from the grids and models; data, editors and selection stay as
	// they are.
	removeColumnTableListeners();

	removeIndexTableListeners();

	removeTriggerTableListeners();

	removeCheckTableListeners();

	removePropertyTableListeners();

	removeForeignKeyTableListeners();
}

public
void columnTableToMinimum(){
	// The variable holds the index of the NULLABLE column, not a row. Every data-store column
	// after it is removed.
	int startRow = columnTable.myModel.dataStore.getColumnNumber("NULLABLE");
	
	// Removes from the last column downwards so that the indices still to be removed do not shift.
	// With NULLABLE at 3 and 8 columns, it removes 7, 6, 5 and 4.
	for (int j = columnTable.myModel.dataStore.getColumnCount() - 1; j > startRow; j--)
		columnTable.myModel.dataStore.removeColumn(j);
} // end columnTableToMinimum


private 
void makeColumnTable(){
	// No column grid is built when makeDbTableDS produced no column store; later code checks
	// columnTable for null in most places.
	if (columnDS==null) return;
	
	MyTableModel columnModel = new MyTableModel();
	columnTable = new MyTable(columnModel, true,false);

	// The model's structure comes from the connection's definition first, then rows are copied
	// from columnDS. An SQLException is only reported, and the grid is still configured with
	// whatever was loaded.
	try {
		columnModel.setTableFromDef(myCon);
		columnModel.setTableFromDS(columnDS);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	columnTable.setRowSelectionAllowed(true);
	
	columnTable.setMyDefaultEditors(false);

	columnTable.setNotEditableGrey(true);

	// Boolean cells use the table's second renderer/editor pair instead of the defaults, so that
	// checkbox columns look and behave alike in every grid built here.
	columnTable.setDefaultRenderer(Boolean.class,columnTable.myBooleanRenderer2);                  
	columnTable.setDefaultEditor(Boolean.class,columnTable.myBooleanEditor2);
    
	columnModel.isEditable = true;
	// A null event makes listeners rebuild everything after isEditable was switched on.
	columnModel.fireTableChanged(null);
}

public
void correctColumnTableEditors(){
	// Uses the connection's type-info store and the FULL_TYPE_NAME column of this object's own
	// column grid.
	correctColumnTableEditors(myCon.getTypeInfoDS(), columnTable, "FULL_TYPE_NAME");
}

/**
 * Static so that it can set up any column grid passed in, not only columnTable. A null grid is
 * ignored.
 */
public static
void correctColumnTableEditors(MyDataStoreTypeInfo javaTypeInfoDS, MyTable columnTable, String typeNameStr){
	if (columnTable==null) return;
	columnTable.correctMyCellEditors();

	TableColumn tableColumn;

	tableColumn = columnTable.getMyTableColumn(typeNameStr);
	// The type column gets a fresh combo editor whose items are every non-null FULL_TYPE_NAME of
	// the type-info store, in its row order. The list is built once here, not on each edit.
	tableColumn.setCellEditor(columnTable.newMyGenericComboBoxEditor());
	MyComboBox comboBox = (MyComboBox)columnTable.getMyEditorComponent(tableColumn);
	{
		for (int j = 0; j < javaTypeInfoDS.getRowCount(); j++) {
			Object seged = javaTypeInfoDS.getFULL_TYPE_NAME(j);
			if (seged!=null) comboBox.addItem( (String) seged);
		}
	}


	// The charset and collation columns get empty combo editors only. They are filled each time
	// editing starts, by fillFIREBIRD_CHARSETComboBox and fillFIREBIRD_COLLATIONComboBox from
	// myBeforeEditing.
	if (columnTable.isColumnExist("FIREBIRD_CHARSET")){
		tableColumn = columnTable.getMyTableColumn("FIREBIRD_CHARSET");
		tableColumn.setCellEditor(columnTable.newMyGenericComboBoxEditor());
	}

	if (columnTable.isColumnExist("FIREBIRD_COLLATION")){
		tableColumn = columnTable.getMyTableColumn("FIREBIRD_COLLATION");
		tableColumn.setCellEditor(columnTable.newMyGenericComboBoxEditor());
	}

}


public
void addColumnTableListeners(){
	if (columnTable!=null) {
		MyTableModel columnModel = (MyTableModel)columnTable.myModel;
		// The first row is selected only when rows exist, so an empty grid keeps a selection of
		// -1.
		if (columnTable.getRowCount() > 0)
			columnTable.selectRow(0,0);
		
		columnTable.addMyTableListener(this);
		columnModel.addMyTableModelListener(this);
		columnTable.resizeColumns();
		columnTable.packTable(5);
		// Passing oldRow -1 with editbol false only loads the current row and never tries to
		// accept a previous one.
		setColumn2DataFromColumn1(-1, columnTable.getRow(), false);
	}
}

public
void removeColumnTableListeners(){
	if (columnTable!=null) {
		MyTableModel columnModel = (MyTableModel)columnTable.myModel;
		columnTable.removeMyTableListener(this);
		columnModel.removeMyTableModelListener(this);
	}
}

public
void fillFIREBIRD_CHARSETComboBox() {
	String segeds;
	TableColumn tableColumn;
	MyComboBox comboBox;
	// Uses the data-store column number as the index in the view's column model, so this relies on
	// the grid's columns staying in data-store order.
	tableColumn = columnTable.getColumnModel().getColumn (columnTable.myModel.dataStore.getColumnNumber("FIREBIRD_CHARSET"));
	comboBox = (MyComboBox)((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
	comboBox.removeAllItems();
	// The first entry is a blank choice with value "" shown as " ", so a column can be left
	// without a charset. One entry per RDB$CHARACTER_SET_NAME follows.
	comboBox.addItem("", " ");
	for (int i=0; i<specFirebirdCharsetDS.getRowCount(); i++){
		segeds = specFirebirdCharsetDS.getStringValueAt(i, "RDB$CHARACTER_SET_NAME");
		comboBox.addItem(segeds);
	}
} // end fillFIREBIRD_CHARSETComboBox

public
void fillFIREBIRD_COLLATIONComboBox() {
	TableColumn tableColumn;
	MyComboBox comboBox;
	// Reads the charset chosen on the selected row. The loop then looks that name up to get its
	// RDB$CHARACTER_SET_ID.
	String sFIREBIRD_CHARSET = columnTable.myModel.dataStore.getStringValueAt(columnTable.getRow(), "FIREBIRD_CHARSET");
	Integer iCHARACTER_SET_ID = null;
	for (int k=0; k<specFirebirdCharsetDS.getRowCount(); k++){
		if (specFirebirdCharsetDS.getStringValueAt(k, "RDB$CHARACTER_SET_NAME").equals(sFIREBIRD_CHARSET)){
			iCHARACTER_SET_ID = specFirebirdCharsetDS.getIntegerValueAt(k, "RDB$CHARACTER_SET_ID");
			break;
		}
	}
	tableColumn = columnTable.getColumnModel().getColumn (columnTable.myModel.dataStore.getColumnNumber("FIREBIRD_COLLATION"));
	comboBox = (MyComboBox)((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
	comboBox.removeAllItems();
	// A blank entry always comes first. When the row's charset is blank or not found, it is the
	// only entry.
	comboBox.addItem("", " ");
	
	if (iCHARACTER_SET_ID!=null){
		// Keeps only collations whose RDB$CHARACTER_SET_ID equals the charset's id. For example,
		// with the charset found at id 4, only collations carrying id 4 are listed.
		for (int i=0; i<specFirebirdCollationDS.getRowCount(); i++){
			if (specFirebirdCollationDS.getIntegerValueAt(i, "RDB$CHARACTER_SET_ID").intValue()==
					iCHARACTER_SET_ID.intValue() ){
				String segeds = specFirebirdCollationDS.getStringValueAt(i, "RDB$COLLATION_NAME");
				comboBox.addItem(segeds);
			}
		}
	}
} // end fillFIREBIRD_COLLATIONComboBox


/**
 * Convenience form that takes the type from the row's current FULL_TYPE_NAME cell.
 */
public 
boolean columnEditable(int nRow, String colName) {

	String sFULL_TYPE_NAME = columnTable.getStringValueAt(nRow, "FULL_TYPE_NAME");
	
	return columnEditable(nRow, colName, sFULL_TYPE_NAME);
} // end columnEditable


/**
 * Decides, per column name, whether a cell of the column grid may be edited for the given full
 * type name. It takes the limits of the type from the type-info row that matches the full type
 * name. myEditingChanging also calls it with a type name not yet stored in the row.
 */
public 
boolean columnEditable(
	int nRow, 
	String colName,
	String sFULL_TYPE_NAME
) {

	int								  typeInfoRow;
	String							  sCREATE_PARAMS = "", sTYPE_NAME="";
	java.lang.Integer                 iMINIMUM_SCALE = null, iMAXIMUM_SCALE = null;
	java.lang.Integer                 iDATA_TYPE = null;
	java.lang.Integer                 nullable = null;
	java.lang.Boolean identity;
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();

	
	
	// The identity flag counts as false both when the grid has no IDENTITY column and when the
	// cell is empty. Several branches below lock fields for identity columns.
	if (columnTable.myModel.dataStore.isColumnExist("IDENTITY")) identity = columnTable.myModel.dataStore.getBooleanValueAt(nRow,"IDENTITY");
	else identity = new Boolean(false);
	if (identity==null) identity = new Boolean(false);

	// A result of -1 means the full type name is unknown. The type-derived locals then keep their
	// defaults of "" and null, and most type-dependent columns become read-only.
	typeInfoRow = javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
	if (typeInfoRow!=-1) {
		sCREATE_PARAMS    = (String)javaTypeInfoDS.getValueAt(typeInfoRow, "CREATE_PARAMS");
		if (sCREATE_PARAMS==null) sCREATE_PARAMS = "";
		iMINIMUM_SCALE    = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "MINIMUM_SCALE");
		iMAXIMUM_SCALE    = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "MAXIMUM_SCALE");
		nullable       = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "NULLABLE");
		sTYPE_NAME        = javaTypeInfoDS.getStringValueAt(typeInfoRow, "TYPE_NAME");
		iDATA_TYPE        = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "DATA_TYPE");
	}
	
	// The column name can always be edited; duplicates and length are checked in myEditingChanging
	// instead.
	if (colName.equalsIgnoreCase("COLUMN_NAME")) { // "COLUMN_NAME String"
		return true;
	 }	
	else if (colName.equalsIgnoreCase("FULL_TYPE_NAME")) { // "FULL_TYPE_NAME String ▼"
		// With isFIREBIRD, a row that has a domain is locked to that domain's type, so the type
		// cell is read-only once FIREBIRD_DOMAIN is non-empty.
		if (myCon.isFIREBIRD()){ // ha van FIREBIRD DOMAIN or FIREBIRD COMPUTED => nem szerkeszthető
			String sFIREBIRD_DOMAIN = "";
			if (columnTable.isColumnExist("FIREBIRD_DOMAIN")){
				sFIREBIRD_DOMAIN = columnTable.myModel.getStringValueAt(nRow,"FIREBIRD_DOMAIN");
				if (sFIREBIRD_DOMAIN==null) sFIREBIRD_DOMAIN = "";
			}
			if (!"".equals(sFIREBIRD_DOMAIN)) return false;
			String sFIREBIRD_COMPUTED = null;
			if (columnTable.isColumnExist("FIREBIRD_COMPUTED")){
				sFIREBIRD_COMPUTED = columnTable.myModel.getStringValueAt(nRow,"FIREBIRD_COMPUTED");
				if (sFIREBIRD_COMPUTED==null) sFIREBIRD_COMPUTED = "";
			}
			if (!"".equals(sFIREBIRD_COMPUTED)) return false;
		}
		return true;
	}
	else if (colName.equalsIgnoreCase("COLUMN_SIZE")) { // "COLUMN_SIZE Integer"
		// The size is editable only for types whose CREATE_PARAMS and DATA_TYPE mark a variable
		// precision. The rule is decided by MyDataStoreTypeInfo.isVariablePrecision.
		if (typeInfoRow==-1) return false;
		if (MyDataStoreTypeInfo.isVariablePrecision(sCREATE_PARAMS,iDATA_TYPE)) {
			return true;
		}
		return false;
	}
		else if (colName.equalsIgnoreCase("DECIMAL_DIGITS")) { // "DECIMAL_DIGITS Short"
		if (typeInfoRow==-1) return false;
		// The scale is editable only when isVariableScale accepts the type's CREATE_PARAMS and its
		// MINIMUM_SCALE..MAXIMUM_SCALE range.
		if (MyDataStoreTypeInfo.isVariableScale(sCREATE_PARAMS, iMINIMUM_SCALE, iMAXIMUM_SCALE)){
			return true;
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("NULLABLE")) { // "NULLABLE Boolean"
		// NULLABLE can be toggled only when the connection supports non-nullable columns and the
		// type's NULLABLE is DatabaseMetaData.columnNullable (1). Types that cannot hold null stay
		// locked.
		if (typeInfoRow==-1) return false;
		if (!myCon.supportsNonNullableColumns()){
			return false;
		}
		if (nullable==myCon.dbMetaData.columnNullable){
			return true;
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("DEFAULT_VALUE")) { // "DEFAULT_VALUE String"
		// Identity columns never take a default. Otherwise defaults are blocked only for DATA_TYPE
		// -2, -3 and -4, which are java.sql.Types BINARY, VARBINARY and LONGVARBINARY. An unknown
		// type leaves the field open.
		if (!identity){
			if (typeInfoRow==-1) return true;
			if (iDATA_TYPE==-2||iDATA_TYPE==-3||iDATA_TYPE==-4){
				return false;
			}
			return true;
		}
		return false;		
	}
	else if (colName.equalsIgnoreCase("MSSQL_DEFAULT_NAME")) { // "MSSQL_DEFAULT_NAME String"
		// Follows the same rule as DEFAULT_VALUE, so the default name and the default value are
		// locked and unlocked together.
		if (!identity){
			if (typeInfoRow==-1) return true;
			if (iDATA_TYPE==-2||iDATA_TYPE==-3||iDATA_TYPE==-4){
				return false;
			}
			return true;
		}
		return false;		
	}
	else if (colName.equalsIgnoreCase("MSSQL_COLLATION")) { // "MSSQL_COLLATION String S"
		// Editable only for types that MyDataStore.getShortColumnType classifies as "S".
		if (MyDataStore.getShortColumnType(iDATA_TYPE).equals("S")){
			return true;
		}
		return false;
	}	
	else if (colName.equalsIgnoreCase("MYSQL_UNSIGNED")) { // "MYSQL_UNSIGNED Boolean"
		if (typeInfoRow==-1) return false;
		
		// Offered only when CREATE_PARAMS mentions UNSIGNED and the chosen full type name does not
		// already contain it. A name such as "INT UNSIGNED" fixes the attribute, so the cell
		// locks.
		if (sCREATE_PARAMS.toUpperCase().indexOf("UNSIGNED")!=-1){
			if (sFULL_TYPE_NAME.toUpperCase().indexOf("UNSIGNED")!=-1){
				return false;//UNSIGNED
			}
			return true;//Signed
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("MYSQL_ZEROFILL")) { // "MYSQL_ZEROFILL Boolean"
		if (typeInfoRow==-1) return false;
		// ZEROFILL can be set only when the type's CREATE_PARAMS list it.
		if (sCREATE_PARAMS.toUpperCase().indexOf("ZEROFILL")!=-1){
			return true;
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("MYSQL_BINARY")) { // "MYSQL_BINARY Boolean"
		if (typeInfoRow==-1) return false;
		// The binary flag applies only to types whose TYPE_NAME is CHAR or VARCHAR, ignoring case.
		if (sTYPE_NAME.equalsIgnoreCase("CHAR")||
			sTYPE_NAME.equalsIgnoreCase("VARCHAR")){
			return true;
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("MYSQL_VALUES")) { // "MYSQL_VALUES String"
		if (typeInfoRow==-1) return false;
		// The value list is editable only for SET and ENUM types; validAfter later requires it to
		// be filled for them.
		if (sTYPE_NAME.equalsIgnoreCase("SET")||
			sTYPE_NAME.equalsIgnoreCase("ENUM")){
			return true;
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("MYSQL_COLLATION")) { // "MYSQL_COLLATION String S"
		if (typeInfoRow==-1) return false;
		// Editable when the type's DATA_TYPE is one of the codes in the inherited stringArray.
		if (MyUtil.arrayContains(stringArray, iDATA_TYPE.intValue())){
			return true;
		}
		return false;
	}
	else if (colName.equalsIgnoreCase("IDENTITY")) { // "IDENTITY Boolean"
		// With isMYSQL, identity is offered when the type-info row's auto_increment is true and
		// the full name does not already include AUTO_INCREMENT. With isMSSQL the flag is always
		// read-only because myEditingChanging derives it from the type. POINTBASE, QED and HSQLDB
		// allow it freely, and other connections reach the final return true.
		if (myCon.isMYSQL()){
			if (typeInfoRow==-1) return false;
			java.lang.Boolean auto_increment = javaTypeInfoDS.getBooleanValueAt(typeInfoRow, "auto_increment");
			if (auto_increment==null) auto_increment = new Boolean(false);
			if (auto_increment){
				if (sFULL_TYPE_NAME.toUpperCase().indexOf("AUTO_INCREMENT")!=-1){
					return false;
				}
				return true;
			}
			return false;
		}
		else if (myCon.isMSSQL()){
			return false;
		}
		else if (myCon.isPOINTBASE()){
			return true;
		}
		else if (myCon.isQED()){
			return true;
		}
		else if (myCon.isHSQLDB()){
			return true;
		}
	}
	else if (colName.equalsIgnoreCase("IDENTITY_SEED")) { // "IDENTITY_SEED Long"
		// Seed and increment are editable only for identity columns when isMSSQL or isPOINTBASE.
		// The empty isMYSQL branch and all other connections end at the final return true.
		if (myCon.isMYSQL()){
		}
		else if (myCon.isMSSQL()){
			if (identity) {
				return true;
			}
			return false;
		}
		else if (myCon.isPOINTBASE()){
			if (identity) {
				return true;
			}
			return false;
		}
	}
	else if (colName.equalsIgnoreCase("IDENTITY_INCREMENT")) { // "IDENTITY_INCREMENT Long"
		if (myCon.isMYSQL()){
		}
		else if (myCon.isMSSQL()){
			if (identity) {
				return true;
			}
			return false;
		}
		else if (myCon.isPOINTBASE()){
			if (identity) {
				return true;
			}
			return false;
		}
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_CHARSET")) { // "FIREBIRD_CHARSET String S"
		// A charset applies to "S" types and to any TYPE_NAME starting with BLOB, ignoring case.
		if (MyDataStore.getShortColumnType(iDATA_TYPE).equals("S")||
			sTYPE_NAME.toUpperCase().startsWith("BLOB")){
			return true;
		}
		return false;
		
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_COLLATION")) { // "FIREBIRD_COLLATION String S"
		// Unlike the charset, a collation is offered only for "S" types, not for BLOB types.
		if (MyDataStore.getShortColumnType(iDATA_TYPE).equals("S")){
			return true;
		}
		return false;
		
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_SUB_TYPE")) { // "FIREBIRD_SUB_TYPE Integer"
		// Sub type and segment length exist only for BLOB types.
		if (sTYPE_NAME.toUpperCase().startsWith("BLOB")){
			return true;
		}
		return false;
		
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_SEGMENT_LNGTH")) { // "FIREBIRD_SEGMENT_LNGTH Integer"
		if (sTYPE_NAME.toUpperCase().startsWith("BLOB")){
			return true;
		}
		return false;
		
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_DOMAIN")) { // "FIREBIRD_DOMAIN String S"
		// Domain, computed and the ORIG_ bookkeeping columns are reported editable without any
		// type check.
		return true;
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_COMPUTED")) { // "FIREBIRD_COMPUTED String"
		return true;
	}

	else if (colName.equalsIgnoreCase("ORIG_FULL_TYPE_NAME")) { // "ORIG_FULL_TYPE_NAME String S"
		return true;
	}
	else if (colName.equalsIgnoreCase("ORIG_COLUMN_NAME")) { // "ORIG_COLUMN_NAME String S"
		return true;
	}
	else {
		// An unrecognized column name is only printed and then treated as editable, so new columns
		// work before a rule is written for them.
		MyUtil.println("MyDbTable columnEditable Hiba:" + colName);
		return true;
	}
	return true;
} // end columnEditable


public
void columnAccept(){
	// Accepts the currently selected row.
	columnAccept(columnTable.getRow());
}

public
void columnAccept(int oldRow){
	// The column grid has no detail part, so accepting it only means stopping a running cell edit.
	column1Accept(oldRow);
}

public
void column1Accept(int oldRow) {
	// Row -1 (nothing selected before) and indices past the last row are ignored.
	if (oldRow<0 || oldRow>columnTable.myModel.getRowCount()-1) return;
	
	columnTable.stopCellEditingNow();
} // end column1Accept


/**
 * Kept for symmetry with the other grids; column2Retrieve has nothing to load because the column
 * grid has no detail view.
 */
public
void columnRetrieve(int newRow){
	column2Retrieve(newRow);
}

public
void column2Retrieve(int newRow) {
} // end column2Retrieve


public
void setColumn2DataFromColumn1(int oldRow, int newRow, boolean editbol){
	// oldRow and editbol are unused here because there is no detail data to write back.
	columnRetrieve(newRow);
} // end setColumn2DataFromColumn1

/**
 * Checks a new COLUMN_SIZE against the PRECISION of the type on the selected row. Each violated
 * bound asks a yes/no question, and any answer other than 0 rejects the value.
 */
public
boolean validate_Column_Precision(Integer curValue) {
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
	String sFULL_TYPE_NAME = (java.lang.String)columnTable.myModel.getValueAt(columnTable.getRow(),"FULL_TYPE_NAME");
	int typeInfoRow = javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
	java.lang.Integer   max = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "PRECISION");
	
	// A missing value becomes -1, so clearing the cell always triggers the minimum question.
	if (curValue==null) curValue = new Integer(-1);
	
	// For example, -1 is below 0 and raises the question; answering with option 0 lets the value
	// through.
	if (curValue.intValue()<0) {
		if (MyUtil.msgYesNo("", 
				MyUtil.fordit("The minimum value of this field is")+
				" "+
				"0"+"\n"+MyUtil.fordit("Do you want to continue?"),msgComponent)!=
			0) {
			return false;
		}
	}					
	// A type with no PRECISION has no upper bound. With PRECISION 10, the value 12 asks the
	// question naming 10 as the maximum.
	if (max!=null){
		if (curValue.intValue()>max.intValue()){
			if (MyUtil.msgYesNo("", 
					MyUtil.fordit("The maximum value of this field is")+
					" "+
					max+"\n"+MyUtil.fordit("Do you want to continue?"),msgComponent)!=
				0) {
				return false;
			}
		}					
	}
	return true;
} // end validate_Column_Precision


/**
 * Checks a new DECIMAL_DIGITS against the MINIMUM_SCALE and MAXIMUM_SCALE of the selected row's
 * type. Either bound may be null, and a null bound is skipped.
 */
public
boolean validate_Column_Scale(Integer curValue) {
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
	String sFULL_TYPE_NAME = (java.lang.String)columnTable.myModel.getValueAt(columnTable.getRow(),"FULL_TYPE_NAME");
	int typeInfoRow = javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
	
	java.lang.Integer	min = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "MINIMUM_SCALE");
	java.lang.Integer   max = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "MAXIMUM_SCALE");
	
	// A missing value becomes -1. With MINIMUM_SCALE 0, clearing the cell therefore asks for
	// confirmation.
	if (curValue==null) curValue = new Integer(-1);
	
	if (min!=null){
		// For example, with a scale range of 0..4, the value 6 passes this check and is then
		// caught by the maximum check below.
		if (curValue.intValue()<min.intValue()){
			if (MyUtil.msgYesNo("", 
					MyUtil.fordit("The minimum value of this field is")+
					" "+
					min+"\n"+MyUtil.fordit("Do you want to continue?"),msgComponent)!=
				0) {
				return false;
			}
		}					
	}
	
	if (max!=null){
		if (curValue.intValue()>max.intValue()){
			if (MyUtil.msgYesNo("", 
					MyUtil.fordit("The maximum value of this field is")+
					" "+
					max+"\n"+MyUtil.fordit("Do you want to continue?"),msgComponent)!=
				0) {
				return false;
			}
		}					
	}
	return true;
} // end validate_Column_Scale


private
void makeIndexTable(){
	// Both index grids are built only when the master store exists. The detail store indexDS2 is
	// used without its own null check.
	if (indexDS1==null) return;
	
	
	MyTableModel indexModel1 = new MyTableModel();
	indexTable1 = new MyTable(indexModel1, true, false);

	try {
		indexModel1.setTableFromDef(myCon);
		indexModel1.setTableFromDS(indexDS1);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	indexTable1.setRowSelectionAllowed(true);
	
	indexTable1.setMyDefaultEditors(false);

	indexTable1.setNotEditableGrey(true);

	indexTable1.setDefaultRenderer(Boolean.class,indexTable1.myBooleanRenderer2);                  
	indexTable1.setDefaultEditor(Boolean.class,indexTable1.myBooleanEditor2);
    
	indexModel1.isEditable = true;
    
	// Lowers the master store's column count by one, so the grid shows one column fewer than the
	// model definition produced.
	indexModel1.dataStore.setColumnCount(indexModel1.getColumnCount()-1);
	indexModel1.fireTableChanged(null);


	
	// The detail grid starts with whatever indexDS2 holds. Its rows are replaced by index2Retrieve
	// once listeners are added.
	MyTableModel indexModel2 = new MyTableModel();
	indexTable2 = new MyTable(indexModel2, true,false);
	
	try {
		indexModel2.setTableFromDef(myCon);
		indexModel2.setTableFromDS(indexDS2);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	indexTable2.setRowSelectionAllowed(true);
	
	indexTable2.setMyDefaultEditors(false);

	indexTable2.setNotEditableGrey(true);

	indexTable2.setDefaultRenderer(Boolean.class,indexTable2.myBooleanRenderer2);                  
	indexTable2.setDefaultEditor(Boolean.class,indexTable2.myBooleanEditor2);
    
	indexModel2.isEditable = true;
	indexModel2.fireTableChanged(null);
	
	// MSSQL 2tabla
	if (myCon.isMSSQL()){
		indexModel1.dataStore.parentTable = indexTable1;        
	}
}

public
void addIndexTableListeners(){
	// indexTable2 is used unchecked because makeIndexTable always creates it together with
	// indexTable1.
	if (indexTable1!=null) {
		MyTableModel indexModel1 = (MyTableModel)indexTable1.myModel;
		MyTableModel indexModel2 = (MyTableModel)indexTable2.myModel;
		if (indexTable1.getRowCount() > 0)
			indexTable1.selectRow(0,0);
		
		indexTable1.addMyTableListener(this);
		indexModel1.addMyTableModelListener(this);
		indexTable2.addMyTableListener(this);
		indexModel2.addMyTableModelListener(this);
		// The COLUMN_NAME combo is filled from the current column names before the detail for the
		// selected index is loaded.
		fillIndexColumnNameComboBox();
		indexTable1.resizeColumns();
		indexTable2.resizeColumns();
		indexTable1.packTable(5);
		indexTable2.packTable(5);

		setIndex2DataFromIndex1(-1, indexTable1.getRow(), false);
	}
}

public
void removeIndexTableListeners(){
	
	if (indexTable1!=null) {
		MyTableModel indexModel1 = (MyTableModel)indexTable1.myModel;
		MyTableModel indexModel2 = (MyTableModel)indexTable2.myModel;
		indexTable1.removeMyTableListener(this);
		indexModel1.removeMyTableModelListener(this);
		indexTable2.removeMyTableListener(this);
		indexModel2.removeMyTableModelListener(this);
	}
}

public 
void correctIndexTableEditors(){
	// correctMyCellEditors runs on both grids first; the COLUMN_NAME replacement must come after
	// it so that it is not overwritten.
	if (indexTable1==null) return;
	indexTable1.correctMyCellEditors();
	indexTable2.correctMyCellEditors();

	TableColumn tableColumn;

	// The detail COLUMN_NAME column gets an empty combo editor. fillIndexColumnNameComboBox fills
	// it at listener setup and before each edit of that column.
	tableColumn = indexTable2.getMyTableColumn("COLUMN_NAME");
	tableColumn.setCellEditor(indexTable2.newMyGenericComboBoxEditor());

	MyComboBox myEditorComponent = (MyComboBox)indexTable2.getMyEditorComponent(tableColumn);

}

public 
void fillIndexColumnNameComboBox(){
	String segeds;
	TableColumn tableColumn;
	MyComboBox comboBox;
	// Clears and relists every COLUMN_NAME of the column grid in row order. Renamed, added or
	// removed columns therefore show up the next time a detail cell is edited.
	tableColumn = indexTable2.getColumnModel().getColumn (indexTable2.myModel.dataStore.getColumnNumber("COLUMN_NAME"));
	comboBox = (MyComboBox)((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
	comboBox.removeAllItems();
	for (int i=0; i<columnTable.myModel.dataStore.getRowCount(); i++){
		segeds = (String)columnTable.myModel.dataStore.getValueAt(i, "COLUMN_NAME");
		comboBox.addItem(segeds);
	}
}

/**
 * Applies the rules that tie UNIQUE, PRIMARY and MSSQL_CONSTRAINT together. Column names not
 * listed, and the empty branches, end at the final return true.
 */
public 
boolean indexEditable(int nRow, String colName) {
	java.lang.Boolean bUNIQUE= null, bPRIMARY, bCONSTRAINT;
	java.lang.Integer iMSSQL_FILLFACTOR;
	
	// bUNIQUE is only set when the UNIQUE column exists, and an empty cell counts as false.
	if (indexTable1.myModel.dataStore.isColumnExist("UNIQUE")) {
		bUNIQUE = indexTable1.getBooleanValueAt(nRow, "UNIQUE");
		if (bUNIQUE==null) bUNIQUE = new Boolean(false);
	}
	
	if (colName.equalsIgnoreCase("INDEX_NAME")) { // "INDEX_NAME String"
	 }	
	else if (colName.equalsIgnoreCase("UNIQUE")) { // "UNIQUE Boolean"
	}
	else if (colName.equalsIgnoreCase("MSSQL_CONSTRAINT")) { // "MSSQL_CONSTRAINT Boolean"
		// A constraint is possible only for a unique index that is not primary. For example, with
		// UNIQUE true and PRIMARY true it is locked.
		if (!bUNIQUE) return false;
		bPRIMARY = indexTable1.getBooleanValueAt(nRow, "PRIMARY");
		if (bUNIQUE && bPRIMARY) return false;
	}
	else if (myCon.isMSSQL() && colName.equalsIgnoreCase("PRIMARY")) { // "PRIMARY Boolean"
		if (!bUNIQUE) return false;
		bCONSTRAINT = indexTable1.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");
		if (bUNIQUE && bCONSTRAINT) return false;
	}
	else if (colName.equalsIgnoreCase("MSSQL_IGNOREDUP")) { // "MSSQL_IGNOREDUP Boolean"
		// IGNOREDUP needs a unique index that is not a constraint.
		bCONSTRAINT = indexTable1.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");
		if (!bUNIQUE || bCONSTRAINT) return false;
	}
	else if (colName.equalsIgnoreCase("MSSQL_FILLFACTOR")) { // "MSSQL_FILLFACTOR Long"
	}
	else if (colName.equalsIgnoreCase("MSSQL_PADINDEX")) { // "MSSQL_PADINDEX Boolean"
		// Pad index is locked for unique constraints, and also while MSSQL_FILLFACTOR is empty or
		// 0. For example, fill factor 80 on a plain index leaves it editable.
		bCONSTRAINT = indexTable1.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");
		if (bUNIQUE && bCONSTRAINT) return false;
		
		iMSSQL_FILLFACTOR = indexTable1.getIntegerValueAt(nRow,"MSSQL_FILLFACTOR");
		if (iMSSQL_FILLFACTOR==null || iMSSQL_FILLFACTOR.intValue()==0) return false;
	}
	else if (colName.equalsIgnoreCase("MSSQL_CLUSTERED")) { // "MSSQL_CLUSTERED Boolean"
	}
	else if (colName.equalsIgnoreCase("MSSQL_NOTAUTORECOMPSTAT")) { // "MSSQL_NOTAUTORECOMPSTAT Boolean"
		// The statistics flag is locked for unique constraints and for unique primary indexes.
		bCONSTRAINT = indexTable1.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");
		if (bUNIQUE && bCONSTRAINT) return false;

		bPRIMARY = indexTable1.getBooleanValueAt(nRow, "PRIMARY");
		if (bUNIQUE && bPRIMARY) return false;
	}
	else if (colName.equalsIgnoreCase("PRIMARY")) { // "PRIMARY Boolean"
	}
	else if (colName.equalsIgnoreCase("MYSQL_FULLTEXT")) { // "MYSQL_FULLTEXT Boolean"
	}
	else if (colName.equalsIgnoreCase("MYSQL_INDEX_TYPE")) { // "MYSQL_INDEX_TYPE String ▼"
	}
	else if (colName.equalsIgnoreCase("FIREBIRD_CONSTRAINT")) { // "FIREBIRD_CONSTRAINT String ▼"
	}
	else {
		MyUtil.println("MyDbTable indexEditable Hiba:" + colName);
		return true;
	}
	return true;
} // end indexEditable


public
void indexAccept(){
	// Nothing happens when there is no index grid.
	if (indexTable1!=null)
		indexAccept(indexTable1.getRow());
}

public
void indexAccept(int oldRow){
	// The master edit is stopped first, and only then is the detail written back into the master's
	// COLUMNS cell.
	index1Accept(oldRow);
	index2Accept(oldRow);
}

public
void index1Accept(int oldRow) {
	if (oldRow<0 || oldRow>indexTable1.myModel.getRowCount()-1) return;
	
	indexTable1.stopCellEditingNow();
} // end index1Accept

/**
 * Stops a running detail edit and stores the detail grid's row vector in the COLUMNS cell of
 * master row oldRow. This way the index keeps its columns when another row gets focus.
 */
public
void index2Accept(int oldRow) {
	MyVector newV2;
	if (oldRow<0 || oldRow>indexTable1.myModel.getRowCount()-1) return;
	
	indexTable2.stopCellEditingNow();

	if (oldRow!=-1){
		newV2 = (MyVector)indexTable2.myModel.dataStore.rowDatas;
		indexTable1.myModel.dataStore.setValueAt(newV2, oldRow, "COLUMNS");
	}
	
} // end index2Accept

public
void indexRetrieve(int newRow){
	index2Retrieve(newRow);
}

/**
 * Loads the COLUMNS vector of master row newRow into the detail grid. An out-of-range row, such as
 * -1 after the last index is deleted, shows an empty detail.
 */
public
void index2Retrieve(int newRow) {
	MyVector newV2;
	
	if (newRow>=0 && newRow<=indexTable1.myModel.getRowCount()-1)
		newV2 = (MyVector)indexTable1.myModel.dataStore.getValueAt(newRow, "COLUMNS");
	else
		newV2 = new MyVector();

	indexTable2.myModel.dataStore.setRSData(newV2);
	indexTable2.myModel.fireTableDataChanged();
} // end index2Retrieve


/**
 * editbol is true on a real focus change, so the old row's detail is saved before the new one is
 * loaded. Setup passes false and only loads.
 */
public
void setIndex2DataFromIndex1(int oldRow, int newRow, boolean editbol){
	if (editbol)
		index2Accept(oldRow);
	indexRetrieve(newRow);
} // end setIndex2DataFromIndex1


private
void makeForeignKeyTable(){
	// Built the same way as the index pair: a master grid of keys with COLUMNS vectors, and a
	// detail grid of column pairs.
	if (foreignKeyDS1==null) return;
	
	
	MyTableModel foreignKeyModel1 = new MyTableModel();
	foreignKeyTable1 = new MyTable(foreignKeyModel1, true, false);

	try {
		foreignKeyModel1.setTableFromDef(myCon);
		foreignKeyModel1.setTableFromDS(foreignKeyDS1);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	foreignKeyTable1.setRowSelectionAllowed(true);
	
	foreignKeyTable1.setMyDefaultEditors(false);

	foreignKeyTable1.setNotEditableGrey(true);

	foreignKeyTable1.setDefaultRenderer(Boolean.class,foreignKeyTable1.myBooleanRenderer2);                  
	foreignKeyTable1.setDefaultEditor(Boolean.class,foreignKeyTable1.myBooleanEditor2);
    
	foreignKeyModel1.isEditable = true;
    
	// As with the index master, the store reports one column fewer, so the grid shows one column
	// fewer than the definition.
	foreignKeyModel1.dataStore.setColumnCount(foreignKeyModel1.getColumnCount()-1);
	foreignKeyModel1.fireTableChanged(null);


	
	MyTableModel foreignKeyModel2 = new MyTableModel();
	foreignKeyTable2 = new MyTable(foreignKeyModel2, true,false);
	
	try {
		foreignKeyModel2.setTableFromDef(myCon);
		foreignKeyModel2.setTableFromDS(foreignKeyDS2);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	foreignKeyTable2.setRowSelectionAllowed(true);
	
	foreignKeyTable2.setMyDefaultEditors(false);

	foreignKeyTable2.setNotEditableGrey(true);

	foreignKeyTable2.setDefaultRenderer(Boolean.class,foreignKeyTable2.myBooleanRenderer2);                  
	foreignKeyTable2.setDefaultEditor(Boolean.class,foreignKeyTable2.myBooleanEditor2);
    
	foreignKeyModel2.isEditable = true;
	foreignKeyModel2.fireTableChanged(null);
}

public
void addForeignKeyTableListeners(){
	if (foreignKeyTable1!=null) {
		MyTableModel foreignKeyModel1 = (MyTableModel)foreignKeyTable1.myModel;
		// foreignKeyTable2 is used unchecked because makeForeignKeyTable always creates it
		// together with foreignKeyTable1.
		MyTableModel foreignKeyModel2 = (MyTableModel)foreignKeyTable2.myModel;
		if (foreignKeyTable1.getRowCount() > 0)
			foreignKeyTable1.selectRow(0,0);
		
		// Combos are filled before listeners are registered. fillForeignKeyRuleComboBox also
		// replaces the rule editors installed by correctEditors.
		fillForeignKeyCOLUMN_NAMEComboBox();
		fillForeignKeyRuleComboBox();
		foreignKeyTable1.addMyTableListener(this);
		foreignKeyModel1.addMyTableModelListener(this);
		foreignKeyTable2.addMyTableListener(this);
		foreignKeyModel2.addMyTableModelListener(this);
		foreignKeyTable1.resizeColumns();
		foreignKeyTable2.resizeColumns();
		foreignKeyTable1.packTable(5);
		foreignKeyTable2.packTable(5);

		setForeignKey2DataFromForeignKey1(-1, foreignKeyTable1.getRow(), false);
	}
}

public
void removeForeignKeyTableListeners(){
	
	if (foreignKeyTable1!=null) {
		MyTableModel foreignKeyModel1 = (MyTableModel)foreignKeyTable1.myModel;
		MyTableModel foreignKeyModel2 = (MyTableModel)foreignKeyTable2.myModel;
		foreignKeyTable1.removeMyTableListener(this);
		foreignKeyModel1.removeMyTableModelListener(this);
		foreignKeyTable2.removeMyTableListener(this);
		foreignKeyModel2.removeMyTableModelListener(this);
	}
}

public 
void correctForeignKeyTableEditors(){
	// Both grids first get their standard editors. The three name columns then get empty combo
	// editors, which myBeforeEditing fills on demand.
	if (foreignKeyTable1==null) return;
	foreignKeyTable1.correctMyCellEditors();
	foreignKeyTable2.correctMyCellEditors();

	MyTableModel foreignKeyModel1 = (MyTableModel)foreignKeyTable1.myModel;
	MyTableModel foreignKeyModel2 = (MyTableModel)foreignKeyTable2.myModel;

	TableColumn tableColumn;

	tableColumn = foreignKeyTable1.getMyTableColumn("PKTABLE_NAME");
	tableColumn.setCellEditor(foreignKeyTable1.newMyGenericComboBoxEditor());
	MyComboBox comboBox = (MyComboBox)foreignKeyTable1.getMyEditorComponent(tableColumn);
	
	tableColumn = foreignKeyTable2.getMyTableColumn("COLUMN_NAME");
	tableColumn.setCellEditor(foreignKeyTable2.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)foreignKeyTable2.getMyEditorComponent(tableColumn);

	tableColumn = foreignKeyTable2.getMyTableColumn("PKCOLUMN_NAME");
	tableColumn.setCellEditor(foreignKeyTable2.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)foreignKeyTable2.getMyEditorComponent(tableColumn);

}

public 
void fillForeignKeyRuleComboBox(){
	TableColumn tableColumn;
	MyComboBox comboBox;

	// Nothing is installed when the connection reports no foreign-key support, and the rule
	// columns keep their previous editors.
	if (!myCon.thereAreForeignKeys()) return;
	
	tableColumn = foreignKeyTable1.getColumnModel().getColumn (foreignKeyTable1.myModel.dataStore.getColumnNumber("FK_UPDATE_RULE"));
	// A new non-editable combo is created on each call. Each item holds a DatabaseMetaData
	// importedKey code as its value and a translated label, and editing starts on a single click.
	comboBox = new MyComboBox(false);
	comboBox.setEditable(false);
	tableColumn.setCellEditor(new javax.swing.DefaultCellEditor(comboBox));
	((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).setClickCountToStart(1);
	comboBox.removeAllItems();
	// Restrict and cascade are offered when isMSSQL, isQED or isTHINKSQL; set-null and set-default
	// only when isQED or isTHINKSQL. For example, when isMSSQL the list holds importedKeyRestrict
	// (1) and importedKeyCascade (0). Other connections get an empty list.
	if (myCon.isMSSQL() || myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeyRestrict), 
										MyUtil.fordit("Restrict")
	);
	if (myCon.isMSSQL() || myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeyCascade), 
										MyUtil.fordit("Cascade (change)")
	);
	if (myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeySetNull), 
										MyUtil.fordit("Set to NULL")
	);
	if (myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeySetDefault), 
										MyUtil.fordit("Set to default")
	);


	// The delete rule combo repeats the update rule setup; only the cascade label differs.
	tableColumn = foreignKeyTable1.getColumnModel().getColumn (foreignKeyTable1.myModel.dataStore.getColumnNumber("FK_DELETE_RULE"));
	comboBox = new MyComboBox(false);
	comboBox.setEditable(false);
	tableColumn.setCellEditor(new javax.swing.DefaultCellEditor(comboBox));
	((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).setClickCountToStart(1);
	comboBox.removeAllItems();
	if (myCon.isMSSQL() || myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeyRestrict), 
										MyUtil.fordit("Restrict")
	);
	if (myCon.isMSSQL() || myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeyCascade), 
										MyUtil.fordit("Cascade (delete)")
	);
	if (myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeySetNull), 
										MyUtil.fordit("Set to NULL")
	);
	if (myCon.isQED() || myCon.isTHINKSQL()) comboBox.addItem( new Integer(myCon.dbMetaData.importedKeySetDefault), 
										MyUtil.fordit("Set to default")
	);
}

public 
void fillForeignKeyCOLUMN_NAMEComboBox(){
	String segeds;
	TableColumn tableColumn;
	MyComboBox comboBox;
	// Lists the current column names of the column grid as choices for the referencing columns of
	// the selected key.
	tableColumn = foreignKeyTable2.getColumnModel().getColumn (foreignKeyTable2.myModel.dataStore.getColumnNumber("COLUMN_NAME"));
	comboBox = (MyComboBox)((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
	comboBox.removeAllItems();
	for (int i=0; i<columnTable.myModel.dataStore.getRowCount(); i++){
		segeds = (String)columnTable.myModel.dataStore.getValueAt(i, "COLUMN_NAME");
		comboBox.addItem(segeds);
	}
}

public 
void fillForeignKeyPKCOLUMN_NAMEComboBox() {
	String segeds, sPKTABLE_NAME;
	TableColumn tableColumn;
	MyComboBox comboBox;
	// The referenced table is taken from the selected master row, so the list changes whenever
	// PKTABLE_NAME changes.
	sPKTABLE_NAME = (String)foreignKeyTable1.myModel.dataStore.getValueAt(foreignKeyTable1.getRow(), "PKTABLE_NAME");
 	MyDataStore columnsDS=null;
	// The catalog is switched only around the metadata query. setOldCatalog sits after the catch,
	// so it also runs when getColumnsDS throws.
	setNewCatalog();
	try {
		columnsDS = (MyDataStore)myCon.getColumnsDS(catalogName, schemaName, sPKTABLE_NAME, null);
	} catch (Throwable ex) {
		MyUtil.msgError(ex);
	}
	setOldCatalog();
	// When the query failed, the error has been shown and the combo keeps its previous items.
	if (columnsDS!=null){
		tableColumn = foreignKeyTable2.getColumnModel().getColumn (foreignKeyTable2.myModel.dataStore.getColumnNumber("PKCOLUMN_NAME"));
		comboBox = (MyComboBox)((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
		comboBox.removeAllItems();
		for (int i=0; i<columnsDS.getRowCount(); i++){
			segeds = columnsDS.getStringValueAt(i, "COLUMN_NAME");
			comboBox.addItem(segeds);
		}
	}
	
} // end fillForeignKeyPKCOLUMN_NAMEComboBox

public 
void fillPKTABLE_NAMEComboBox() {
	String segeds;
	TableColumn tableColumn;
	MyComboBox comboBox;

	// Queries only objects of type "TABLE" in the current catalog and schema, with a null name
	// pattern, inside the same catalog switch as the column query.
	setNewCatalog();
	String[] types = new String[1];
	types[0] = "TABLE";
	MyVector tableNamesV = (MyVector)myCon.getTableNames(catalogName, schemaName, null, types);
	setOldCatalog();
	
	tableColumn = foreignKeyTable1.getColumnModel().getColumn (foreignKeyTable1.getColumnNumber("PKTABLE_NAME"));
	comboBox = (MyComboBox)((javax.swing.DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
	comboBox.removeAllItems();
	for (int i=0; i<tableNamesV.size(); i++){
		segeds = (String)tableNamesV.elementAt(i);
		comboBox.addItem(segeds);
	}
} // end fillPKTABLE_NAMEComboBox

/**
 * Every foreign-key cell is editable; there are no rules between its columns.
 */
public 
boolean foreignKeyEditable(int nRow, String colName) {
	return true;
} // end foreignKeyEditable


public
void foreignKeyAccept(){
	// Nothing happens when there is no foreign-key grid.
	if (foreignKeyTable1!=null)
		foreignKeyAccept(foreignKeyTable1.getRow());
}

public
void foreignKeyAccept(int oldRow){
	// Stops the master edit first, then writes the detail rows into the master's COLUMNS cell, as
	// for indexes.
	foreignKey1Accept(oldRow);
	foreignKey2Accept(oldRow);
}

public
void foreignKey1Accept(int oldRow) {
	if (oldRow<0 || oldRow>foreignKeyTable1.myModel.getRowCount()-1) return;
	
	foreignKeyTable1.stopCellEditingNow();
} // end foreignKey1Accept

/**
 * Stores the detail grid's row vector in the COLUMNS cell of master row oldRow, after stopping any
 * detail edit.
 */
public
void foreignKey2Accept(int oldRow) {
	MyVector newV2;
	if (oldRow<0 || oldRow>foreignKeyTable1.myModel.getRowCount()-1) return;
	
	foreignKeyTable2.stopCellEditingNow();

	if (oldRow!=-1){
		newV2 = (MyVector)foreignKeyTable2.myModel.dataStore.rowDatas;
		foreignKeyTable1.myModel.dataStore.setValueAt(newV2, oldRow, "COLUMNS");
	}
	
} // end foreignKey2Accept

public
void foreignKeyRetrieve(int newRow){
	foreignKey2Retrieve(newRow);
}

/**
 * An out-of-range row loads an empty vector, so the detail grid clears when no key is selected.
 */
public
void foreignKey2Retrieve(int newRow) {
	MyVector newV2;
	
	if (newRow>=0 && newRow<=foreignKeyTable1.myModel.getRowCount()-1)
		newV2 = (MyVector)foreignKeyTable1.myModel.dataStore.getValueAt(newRow, "COLUMNS");
	else
		newV2 = new MyVector();

	foreignKeyTable2.myModel.dataStore.setRSData(newV2);
	foreignKeyTable2.myModel.fireTableDataChanged();
} // end foreignKey2Retrieve


/**
 * editbol true saves the old key's detail before loading the new one; false only loads.
 */
public
void setForeignKey2DataFromForeignKey1(int oldRow, int newRow, boolean editbol){
	if (editbol)
		foreignKey2Accept(oldRow);
	foreignKeyRetrieve(newRow);
} // end setForeignKey2DataFromForeignKey1

private
void makeTriggerTable(){
	// No trigger grid is built when makeDbTableDS produced no trigger store.
	if (triggerDS1==null) return;
	
	
	MyTableModel triggerModel1 = new MyTableModel();
	triggerTable1 = new MyTable(triggerModel1, true, false);

	try {
		triggerModel1.setTableFromDef(myCon);
		triggerModel1.setTableFromDS(triggerDS1);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	triggerTable1.setRowSelectionAllowed(true);
	
	triggerTable1.setMyDefaultEditors(false);

	triggerTable1.setNotEditableGrey(true);

	triggerTable1.setDefaultRenderer(Boolean.class,triggerTable1.myBooleanRenderer2);                  
	triggerTable1.setDefaultEditor(Boolean.class,triggerTable1.myBooleanEditor2);
    
	triggerModel1.isEditable = true;
	// The store reports one column fewer, so the grid shows one column fewer than the definition.
	triggerModel1.dataStore.setColumnCount(triggerModel1.getColumnCount()-1);
	triggerModel1.fireTableChanged(null);

	
}

/**
 * Trigger cells use only the standard editors, so there is nothing to correct.
 */
public 
void correctTriggerTableEditors(){
	
}

public
void addTriggerTableListeners(){
	if (triggerTable1!=null) {
		MyTableModel triggerModel1 = (MyTableModel)triggerTable1.myModel;
		// Unlike the index and key grids, no detail is loaded here. The pane is filled when a row
		// focus change reaches setTrigger2DataFromTrigger1.
		if (triggerTable1.getRowCount() > 0)
			triggerTable1.selectRow(0,0);
		
		triggerTable1.addMyTableListener(this);
		triggerModel1.addMyTableModelListener(this);
		triggerTable1.resizeColumns();
		triggerTable1.packTable(5);
	}
}

public
void removeTriggerTableListeners(){
	if (triggerTable1!=null) {
		MyTableModel triggerModel1 = (MyTableModel)triggerTable1.myModel;
		triggerTable1.removeMyTableListener(this);
		triggerModel1.removeMyTableModelListener(this);
	}
}

public 
boolean triggerEditable(int nRow, String colName) {
	// The name is read-only in the grid; the body is edited through triggerTextPane2.
	if (colName.equalsIgnoreCase("TRIGGER_NAME")) { // "TRIGGER_NAME String"
		return false;
	 }	
	else if (colName.equalsIgnoreCase("TRIGGER_TEXT")) { // "TRIGGER_TEXT String"
		 return true;
	 }	
	else {
		MyUtil.println("MyDbTable triggerEditable Hiba:" + colName);
		return true;
	}
} // end triggerEditable


public
void triggerAccept(){
	// Uses the trigger grid unchecked; accept calls it only when triggerTable1 exists.
	triggerAccept(triggerTable1.getRow());
}

public
void triggerAccept(int oldRow){
	trigger1Accept(oldRow);
	trigger2Accept(oldRow);
}

public
void trigger1Accept(int oldRow) {
	if (oldRow<0 || oldRow>triggerTable1.myModel.getRowCount()-1) return;
	
	triggerTable1.stopCellEditingNow();
} // end trigger1Accept

/**
 * Writes the pane's text into TRIGGER_TEXT of row oldRow only when the pane reports a change, so
 * rows that were only viewed keep their stored text.
 */
public
void trigger2Accept(int oldRow) {
	String text;
	if (oldRow<0 || oldRow>triggerTable1.myModel.getRowCount()-1) return;
	if (oldRow!=-1){
		if (triggerTextPane2.isChanged()){
			text = triggerTextPane2.getText();
			triggerTable1.myModel.dataStore.setValueAt(text, oldRow, "TRIGGER_TEXT");
		}
	}
	
} // end trigger2Accept

public
void triggerRetrieve(int newRow){
	trigger2Retrieve(newRow);
}

public
void trigger2Retrieve(int newRow) {
	String text;
	
	// Loading sets the text and then clears the changed flag, so the load itself does not count as
	// an edit. The caret moves to the start.
	if (newRow>=0 && newRow<=triggerTable1.myModel.getRowCount()-1){
		text = triggerTable1.myModel.dataStore.getStringValueAt(newRow, "TRIGGER_TEXT");
		triggerTextPane2.setText(text);
		triggerTextPane2.setChanged(false);
		triggerTextPane2.select(0, 0);
	}
	else{
		// With no valid row, the pane is emptied and marked unchanged, so a later accept writes
		// nothing.
		triggerTextPane2.setText("");
		triggerTextPane2.setChanged(false);
	}
} // end trigger2Retrieve


/**
 * editbol true saves the pane into the old row before loading the new row's text.
 */
public
void setTrigger2DataFromTrigger1(int oldRow, int newRow, boolean editbol){
	if (editbol)
		trigger2Accept(oldRow);
	triggerRetrieve(newRow);
} // end setTrigger2DataFromTrigger1

private
void makeCheckTable(){
	// Built like the trigger grid, with CHECK_TEXT edited through checkTextPane2.
	if (checkDS1==null) return;
	
	
	MyTableModel checkModel1 = new MyTableModel();
	checkTable1 = new MyTable(checkModel1, true, false);

	try {
		checkModel1.setTableFromDef(myCon);
		checkModel1.setTableFromDS(checkDS1);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	checkTable1.setRowSelectionAllowed(true);
	
	checkTable1.setMyDefaultEditors(false);

	checkTable1.setNotEditableGrey(true);

	checkTable1.setDefaultRenderer(Boolean.class,checkTable1.myBooleanRenderer2);                  
	checkTable1.setDefaultEditor(Boolean.class,checkTable1.myBooleanEditor2);
    
	checkModel1.isEditable = true;
	checkModel1.dataStore.setColumnCount(checkModel1.getColumnCount()-1);
	checkModel1.fireTableChanged(null);

	
}

/**
 * Check cells use only the standard editors.
 */
public 
void correctCheckTableEditors(){
	
}

public
void addCheckTableListeners(){
	if (checkTable1!=null) {
		MyTableModel checkModel1 = (MyTableModel)checkTable1.myModel;
		if (checkTable1.getRowCount() > 0)
			checkTable1.selectRow(0,0);
		
		checkTable1.addMyTableListener(this);
		checkModel1.addMyTableModelListener(this);
		checkTable1.resizeColumns();
		checkTable1.packTable(5);
	}
}

public
void removeCheckTableListeners(){
	if (checkTable1!=null) {
		MyTableModel checkModel1 = (MyTableModel)checkTable1.myModel;
		checkTable1.removeMyTableListener(this);
		checkModel1.removeMyTableModelListener(this);
	}
}

public
void checkAccept(){
	// Uses the check grid unchecked; accept calls it only when checkTable1 exists.
	checkAccept(checkTable1.getRow());
}

public
void checkAccept(int oldRow){
	check1Accept(oldRow);
	check2Accept(oldRow);
}

public
void check1Accept(int oldRow) {
	if (oldRow<0 || oldRow>checkTable1.myModel.getRowCount()-1) return;
	
	checkTable1.stopCellEditingNow();
} // end check1Accept

/**
 * Copies the pane into CHECK_TEXT of row oldRow only when the pane reports a change.
 */
public
void check2Accept(int oldRow) {
	String text;
	if (oldRow<0 || oldRow>checkTable1.myModel.getRowCount()-1) return;
	if (checkTextPane2.isChanged()){
		text = checkTextPane2.getText();
		checkTable1.myModel.dataStore.setValueAt(text, oldRow, "CHECK_TEXT");
	}
	
} // end check2Accept

public
void checkRetrieve(int newRow){
	check2Retrieve(newRow);
}

/**
 * The changed flag is cleared after setText and select, so loading never marks the pane as edited.
 */
public
void check2Retrieve(int newRow) {
	String text;
	
	if (newRow>=0 && newRow<=checkTable1.myModel.getRowCount()-1){
		text = checkTable1.myModel.dataStore.getStringValueAt(newRow, "CHECK_TEXT");
		checkTextPane2.setText(text);
		checkTextPane2.select(0, 0);
		checkTextPane2.setChanged(false);
	}
	else{
		checkTextPane2.setText("");
		checkTextPane2.setChanged(false);
	}
} // end check2Retrieve


public
void setCheck2DataFromCheck1(int oldRow, int newRow, boolean editbol){
	if (editbol)
		check2Accept(oldRow);
	checkRetrieve(newRow);
} // end setCheck2DataFromCheck1

private
void makePropertyTable(){
	// No property grid is built when makeDbTableDS produced no property store.
	if (propertyDS==null) return;
	
	MyTableModel propertyModel = new MyTableModel();
	propertyTable = new MyTable(propertyModel, true,false);

	try {
		propertyModel.setTableFromDef(myCon);
		propertyModel.setTableFromDS(propertyDS);
	} catch (SQLException ex) {
		MyUtil.msgError(ex);
	}
	propertyTable.setRowSelectionAllowed(true);
	
	propertyTable.setMyDefaultEditors(false);

	propertyTable.setNotEditableGrey(true);

	propertyTable.setDefaultRenderer(Boolean.class,propertyTable.myBooleanRenderer2);                  
	propertyTable.setDefaultEditor(Boolean.class,propertyTable.myBooleanEditor2);
    
	propertyModel.isEditable = true;
	propertyModel.fireTableChanged(null);
}

/**
 * Gives five property columns fixed combo lists. Each item's stored value equals its label, and
 * the last three columns allow only "0" or "1".
 */
public 
void correctPropertyTableEditors(){		
	TableColumn tableColumn;
	MyComboBox comboBox;

	if (propertyTable==null) return;
	propertyTable.correctMyCellEditors();

	tableColumn = propertyTable.getMyTableColumn("MYSQL_TABLE_TYPE");
	tableColumn.setCellEditor(propertyTable.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)propertyTable.getMyEditorComponent(tableColumn);
	{
		comboBox.removeAllItems();
		 comboBox.addItem( "MyISAM", "MyISAM");
		 comboBox.addItem( "InnoDB", "InnoDB");
		 comboBox.addItem( "HEAP", "HEAP");
		 comboBox.addItem( "BDB", "BDB");
		 comboBox.addItem( "ISAM", "ISAM");
	}
	
	tableColumn = propertyTable.getMyTableColumn("MYSQL_ROW_FORMAT");
	tableColumn.setCellEditor(propertyTable.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)propertyTable.getMyEditorComponent(tableColumn);
	{
		comboBox.removeAllItems();
		 comboBox.addItem( "DEFAULT", "DEFAULT");
		 comboBox.addItem( "DYNAMIC", "DYNAMIC");
		 comboBox.addItem( "FIXED", "FIXED");
		 comboBox.addItem( "COMPRESSED", "COMPRESSED");
	}
	
	tableColumn = propertyTable.getMyTableColumn("MYSQL_PACK_KEYS");
	tableColumn.setCellEditor(propertyTable.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)propertyTable.getMyEditorComponent(tableColumn);
	{
		comboBox.removeAllItems();
		 comboBox.addItem( "0", "0");
		 comboBox.addItem( "1", "1");
	}
	
	tableColumn = propertyTable.getMyTableColumn("MYSQL_DELAY_KEY_WRITE");
	tableColumn.setCellEditor(propertyTable.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)propertyTable.getMyEditorComponent(tableColumn);
	{
		comboBox.removeAllItems();
		 comboBox.addItem( "0", "0");
		 comboBox.addItem( "1", "1");
	}
	
	tableColumn = propertyTable.getMyTableColumn("MYSQL_CHECKSUM");
	tableColumn.setCellEditor(propertyTable.newMyGenericComboBoxEditor());
	comboBox = (MyComboBox)propertyTable.getMyEditorComponent(tableColumn);
	{
		comboBox.removeAllItems();
		 comboBox.addItem( "0", "0");
		 comboBox.addItem( "1", "1");
	}
}

public
void addPropertyTableListeners(){
	if (propertyTable!=null) {
		MyTableModel propertyModel = (MyTableModel)propertyTable.myModel;
		if (propertyTable.getRowCount() > 0)
			propertyTable.selectRow(0,0);
		
		propertyTable.addMyTableListener(this);
		propertyModel.addMyTableModelListener(this);
		propertyTable.resizeColumns();
		propertyTable.packTable(5);
		
	}
}

public
void removePropertyTableListeners(){
	if (propertyTable!=null) {
		MyTableModel propertyModel = (MyTableModel)propertyTable.myModel;
		propertyTable.removeMyTableListener(this);
		propertyModel.removeMyTableModelListener(this);
	}
}

public
void propertyAccept(){
	// Uses the property grid unchecked; accept calls it only when propertyTable exists.
	propertyAccept(propertyTable.getRow());
}

public
void propertyAccept(int oldRow){
	property1Accept(oldRow);
}

public
void property1Accept(int oldRow){
	// Properties have no detail part, so accepting only stops a running cell edit.
	if (oldRow<0 || oldRow>propertyTable.myModel.getRowCount()-1) return;
	
	propertyTable.stopCellEditingNow();
} // end property1Accept


/**
 * Nothing to load, because the property grid has no detail view.
 */
public
void propertyRetrieve(int newRow){
} // end propertyRetrieve

public
void setProperty2DataFromProperty1(int oldRow, int newRow, boolean editbol){
	propertyRetrieve(newRow);
} // end setProperty2DataFromProperty1


/**
 * Only the column grid gets a context menu; every other grid receives null. The items' action
 * commands are handled by actionPerformed.
 */
public
JPopupMenu myPopupMenuBuilding(MyTable table) {
	
	JPopupMenu popupMenu = null;
	JMenuItem jMenuItem;

	if (table == columnTable) {
		popupMenu = new JPopupMenu();
		jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("UPPER case column names"));
		jMenuItem.setActionCommand("COLUMNUPPERCASE");
		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);

		jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("lower case column names"));
		jMenuItem.setActionCommand("COLUMNLOWERCASE");
		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);

		// The type test entry is offered only while isNewTable is true, because it appends one
		// column per known type.
		if (isNewTable) {
			popupMenu.addSeparator();
			jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Test types"));
			jMenuItem.setActionCommand("TESTTYPES");
			jMenuItem.addActionListener(this);
			popupMenu.add(jMenuItem);
		}
	}
	
	return popupMenu;
} // end myPopupMenuBuilding

public
void mySelectionChanged(MyTable table, int rowIndex, int columnIndex,
							boolean toggle, boolean extend) {
	

	// Selection changes are ignored; detail data follows row focus instead, in myRowFocusChanged.
	if (table==columnTable){
	}
	else if (table==null){
	}
	else if (indexTable1!=null && table==indexTable1){
	}
				
} // end mySelectionChanged

/**
 * Routes a row focus change to the matching save-and-load method, always with editbol true. Any
 * Throwable is shown at msgComponent instead of reaching the grid.
 */
public
void myRowFocusChanged(MyTable table, int oldRow, int newRow) {
	

	try{
		if (table==columnTable){
			setColumn2DataFromColumn1(oldRow, newRow, true);
		}
		else if (indexTable1!=null && table==indexTable1){
			setIndex2DataFromIndex1(oldRow, newRow, true);
		}		
		else if (triggerTable1!=null && table==triggerTable1){
			setTrigger2DataFromTrigger1(oldRow, newRow, true);
		}		
		else if (checkTable1!=null && table==checkTable1){
			setCheck2DataFromCheck1(oldRow, newRow, true);
		}		
		else if (propertyTable!=null && table==propertyTable){
			setProperty2DataFromProperty1(oldRow, newRow, true);
		}		
		else if (foreignKeyTable1!=null && table==foreignKeyTable1){
			setForeignKey2DataFromForeignKey1(oldRow, newRow, true);
		}		
	} 
	catch (Throwable ex) {
		MyUtil.msgError(ex, msgComponent);
	}
		
} // end myRowFocusChanged

/**
 * The single-row form needs no handling because the two-row form does all the work.
 */
public
void myRowFocusChanged(MyTable table, int newRow) {
	
} // end myRowFocusChanged

/**
 * Checks the value already in the cell. columnNew, columnInsert and testTypes use it to apply the
 * side effects of a FULL_TYPE_NAME they have just set.
 */
public 
boolean myEditingChanging(MyTable table, int nRow, int nCol) {
	Object value = table.getValueAt(nRow, nCol);
	return myEditingChanging(table, nRow, nCol, value);
} // end myEditingChanging

/**
 * Runs before a new cell value is committed; returning false rejects it. For the column grid it
 * also derives other cells of the same row from the new type or name, writing them straight into
 * the data store.
 */
public 
boolean myEditingChanging(MyTable table, int nRow, int nCol, Object value) {
	String seged=null,colName;
	Integer segedInteger = null;
	boolean bol;
	boolean precScaleChange;
	
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
	
	MyTableModel myModel = (MyTableModel)table.getModel();
	
	// Row and column -1 together mean no cell is involved, so the value is accepted unchecked.
	if (nRow==-1 && nCol==-1) return true;
	colName = myModel.dataStore.getColumnName(nCol);
	if (table==columnTable){
		if (colName.equalsIgnoreCase("COLUMN_NAME")) { // "COLUMN_NAME String"
			// An empty name is let through here; validAfter rejects empty names before saving.
			if (value==null||"".equals(value)) {
				return true;
			}

			//duplikátumot tilosol
			int i;
			// Searches the other rows for the same name, ignoring case; i stays below the row
			// count only when the loop broke on a match. For example, with rows "id" and "Name",
			// renaming row 0 to "NAME" breaks at i = 1 and is refused.
			for (i=0; i<columnTable.myModel.dataStore.getRowCount();i++){
				if (i!=nRow){
					String segeds = (String)columnTable.myModel.dataStore.getValueAt(i, "COLUMN_NAME");
					if (segeds.equalsIgnoreCase(((String)value))) break;
				}
			}
			if (i<columnTable.myModel.dataStore.getRowCount()){
				MyUtil.msgError(MyUtil.fordit("This name already exists."),msgComponent);
				return false;
			}

			// A maximum length of 0 means no limit. With a limit of 30, a 31-character name is
			// refused.
			if (myCon.getMaxColumnNameLength()!=0 && ((String)value).length()>myCon.getMaxColumnNameLength()) { 
				MyUtil.msgError(MyUtil.fordit("Max name length")+":"+myCon.getMaxColumnNameLength(),msgComponent);
				return false;
			}

			
		 }	
		else if (colName.equalsIgnoreCase("FULL_TYPE_NAME")) { // "FULL_TYPE_NAME String ▼"
			java.lang.Integer	iDATA_TYPE, iPRECISION, iMINIMUM_SCALE, iMAXIMUM_SCALE;
			java.lang.Integer	iDATA_TYPE_before, iPRECISION_before;
			java.lang.String sFULL_TYPE_NAME_before;
			String sFULL_TYPE_NAME = (String)value;
			String shortColumnType, shortColumnType_before;
			segedInteger = null;

			// A type missing from the type info is accepted without any side effects.
			int typeInfoRow = javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
			if (typeInfoRow==-1) return true;

			precScaleChange   = true;
			
			iDATA_TYPE = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "DATA_TYPE");

			shortColumnType = MyDataStore.getShortColumnType(iDATA_TYPE);
			
			iPRECISION    = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "PRECISION");

			// The size and scale are kept when the edit started from another known type with the
			// same short column type and the new PRECISION is not larger than the old one. For
			// example, moving between two "S" types from precision 255 to 100 keeps the entered
			// size; moving to 300 resets it.
			if (columnTable.beforeEditingColumnName!=null&&columnTable.beforeEditingColumnName.equals("FULL_TYPE_NAME")&&
				columnTable.beforeEditingValue!=null&&!"".equals((String)columnTable.beforeEditingValue)){
				sFULL_TYPE_NAME_before = (String)columnTable.beforeEditingValue;
				if (sFULL_TYPE_NAME_before!=null){
					int typeInfoRow_before = javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME_before);
					if (typeInfoRow_before!=-1){
						iDATA_TYPE_before = javaTypeInfoDS.getIntegerValueAt(typeInfoRow_before, "DATA_TYPE");
						iPRECISION_before = javaTypeInfoDS.getIntegerValueAt(typeInfoRow_before, "PRECISION");
						shortColumnType_before = MyDataStore.getShortColumnType(iDATA_TYPE_before);
						if (shortColumnType.equals(shortColumnType_before)&&
							iPRECISION!=null&&iPRECISION_before!=null&&
							iPRECISION.intValue()<=iPRECISION_before.intValue()
						){
							precScaleChange = false; // nem módosítja a precisiont
						}
					}
				}
			}
			
			if (precScaleChange){
				// When reset, the size becomes the type's PRECISION, capped at 50. For example,
				// precision 10 gives 10, while precision 2147483647 gives 50.
				if (iPRECISION.intValue()>50) { // visszautal 50-re
					segedInteger = new Integer(50);
				}
				else {
					segedInteger = iPRECISION;
				}
				columnTable.myModel.dataStore.setValueAt(segedInteger, nRow, "COLUMN_SIZE");
			 
				iMINIMUM_SCALE = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "MINIMUM_SCALE");
				iMAXIMUM_SCALE = javaTypeInfoDS.getIntegerValueAt(typeInfoRow, "MAXIMUM_SCALE");
				
				// The scale starts at MINIMUM_SCALE, but a negative minimum on a type with a real
				// range becomes 1. For example, a range of -2..10 gives 1, 0..38 gives 0, and 0..0
				// gives 0.
				segedInteger = iMINIMUM_SCALE;
				if (iMINIMUM_SCALE!=null&&iMAXIMUM_SCALE!=null){
					if (iMINIMUM_SCALE.intValue()!=iMAXIMUM_SCALE.intValue()){
						if (segedInteger.intValue()<0){
							segedInteger = new Integer(1);
						}					
					}
				}
				
					
				columnTable.myModel.dataStore.setValueAt(segedInteger, nRow, "DECIMAL_DIGITS");
			 
			}
			
				 
			// When the new type makes NULLABLE read-only, the cell is forced to false so that it
			// cannot keep a value the type does not allow.
			boolean yes = columnEditable(nRow, "NULLABLE", sFULL_TYPE_NAME);
			if (!yes) { //nem lehet NULL
				columnTable.myModel.dataStore.setValueAt(new Boolean(false), nRow, "NULLABLE");
			 }				 
			 
			if (myCon.isMSSQL()){
				// When isMSSQL, IDENTITY follows the type via isTypeIdentity. Identity types get
				// their defaults cleared and a seed and increment of 1; other types get both
				// cleared to null.
				if (columnTable.myModel.dataStore.isColumnExist("IDENTITY")) columnTable.myModel.dataStore.setValueAt( new Boolean(isTypeIdentity(typeInfoRow)), nRow, "IDENTITY");
			}
			if (myCon.isMSSQL()){
				if (isTypeIdentity(typeInfoRow)) {
					if (columnTable.myModel.dataStore.isColumnExist("DEFAULT_VALUE")) columnTable.myModel.dataStore.setValueAt( "", nRow, "DEFAULT_VALUE");
					if (columnTable.myModel.dataStore.isColumnExist("MSSQL_DEFAULT_NAME")) columnTable.myModel.dataStore.setValueAt("", nRow, "MSSQL_DEFAULT_NAME");
					if (columnTable.myModel.dataStore.isColumnExist("IDENTITY_SEED")) columnTable.myModel.dataStore.setValueAt( new Integer(1), nRow, "IDENTITY_SEED");
					if (columnTable.myModel.dataStore.isColumnExist("IDENTITY_INCREMENT")) columnTable.myModel.dataStore.setValueAt( new Integer(1), nRow, "IDENTITY_INCREMENT");
				} else {
					if (columnTable.myModel.dataStore.isColumnExist("IDENTITY_SEED")) columnTable.myModel.dataStore.setValueAt( null, nRow, "IDENTITY_SEED");
					if (columnTable.myModel.dataStore.isColumnExist("IDENTITY_INCREMENT")) columnTable.myModel.dataStore.setValueAt( null, nRow, "IDENTITY_INCREMENT");
				}
			 }			 
			// A full type name containing AUTO_INCREMENT switches IDENTITY on; other names leave
			// the flag as it was.
			if (columnTable.myModel.dataStore.isColumnExist("IDENTITY")){
				if (sFULL_TYPE_NAME.toUpperCase().indexOf("AUTO_INCREMENT")!=-1){
					columnTable.myModel.dataStore.setValueAt( new Boolean(true), nRow, "IDENTITY");
				}
			}	
			
			
			if (columnTable.myModel.dataStore.isColumnExist("MYSQL_UNSIGNED")){
				//UNSIGNED atribute for this type
				if (javaTypeInfoDS.isColumnExist("UNSIGNED_ATTRIBUTE")){
					java.lang.Boolean bUNSIGNED_ATTRIBUTE = javaTypeInfoDS.getBooleanValueAt(typeInfoRow, "UNSIGNED_ATTRIBUTE");
					if (bUNSIGNED_ATTRIBUTE==null) bUNSIGNED_ATTRIBUTE = new Boolean(false);
					columnTable.myModel.dataStore.setValueAt(bUNSIGNED_ATTRIBUTE, nRow, "MYSQL_UNSIGNED");
				}
			}


			if (columnTable.myModel.dataStore.isColumnExist("MYSQL_BINARY")){
				// The binary flag is cleared on every type change, since it is only valid for CHAR
				// and VARCHAR.
				columnTable.myModel.dataStore.setValueAt(new Boolean(false), nRow, "MYSQL_BINARY");
			}

			if (columnTable.myModel.dataStore.isColumnExist("FIREBIRD_CHARSET")){
				// Charset and collation are kept only for "S" types and full names starting with
				// BLOB; for any other type they are blanked.
				if (shortColumnType.equals("S")||
					sFULL_TYPE_NAME.toUpperCase().startsWith("BLOB")){
				}
				else{
					columnTable.myModel.dataStore.setValueAt("", nRow, "FIREBIRD_CHARSET");
				}
			}

			if (columnTable.myModel.dataStore.isColumnExist("FIREBIRD_COLLATION")){
				if (shortColumnType.equals("S")||
					sFULL_TYPE_NAME.toUpperCase().startsWith("BLOB")){
				}
				else{
					columnTable.myModel.dataStore.setValueAt("", nRow, "FIREBIRD_COLLATION");
				}
			}
			// The cells above were written directly into the data store, so the grid is refreshed
			// to show them.
			columnTable.myModel.fireTableDataChanged();
		 }	
		else if (colName.equalsIgnoreCase("COLUMN_SIZE")) { // "COLUMN_SIZE Integer"
			// Text typed into the cell is converted with MyUtil.stringToInt before the range
			// check. Only the local value changes; the committed cell value comes from the grid.
			if (value instanceof String) {
				value = new Integer(MyUtil.stringToInt((String)value));
			 }
			
			if (!validate_Column_Precision((Integer)value)) return false;
			
		 }	
		else if (colName.equalsIgnoreCase("DECIMAL_DIGITS")) { // "DECIMAL_DIGITS Short"
			// As with the size, text input is converted to an Integer before validate_Column_Scale
			// checks it.
			if (value instanceof String) {
				value = new Integer(MyUtil.stringToInt((String)value));
			 }
			
			if (!validate_Column_Scale((Integer)value)) return false;
			
		}
		else if (colName.equalsIgnoreCase("NULLABLE")) { // "NULLABLE Boolean"
		}
		else if (colName.equalsIgnoreCase("DEFAULT_VALUE")) { // "DEFAULT_VALUE String"
			//MSSQL automatikus default value name
			if (columnTable.myModel.dataStore.isColumnExist("MSSQL_DEFAULT_NAME")){
				// Editing the default value rewrites the default name as "DF_" + tableName + "_" +
				// column name, replacing any earlier name. For example, table "orders" and column
				// "qty" give "DF_orders_qty".
				seged = (String)columnTable.myModel.dataStore.getValueAt(nRow, "COLUMN_NAME");
				seged = "DF_" + tableName + "_" + seged;
				columnTable.myModel.dataStore.setValueAt(seged, nRow, "MSSQL_DEFAULT_NAME");
				columnTable.myModel.fireTableDataChanged();
			}
		}
		else if (colName.equalsIgnoreCase("MSSQL_DEFAULT_NAME")) { // "MSSQL_DEFAULT_NAME String"
		}
		else if (colName.equalsIgnoreCase("MSSQL_COLLATION")) { // "MSSQL_COLLATION String S"
		}	
		else if (colName.equalsIgnoreCase("MYSQL_UNSIGNED")) { // "MYSQL_UNSIGNED Boolean"
		}
		else if (colName.equalsIgnoreCase("MYSQL_ZEROFILL")) { // "MYSQL_ZEROFILL Boolean"
		}
		else if (colName.equalsIgnoreCase("MYSQL_BINARY")) { // "MYSQL_BINARY Boolean"
		}
		else if (colName.equalsIgnoreCase("MYSQL_VALUES")) { // "MYSQL_VALUES String"
		}
		else if (colName.equalsIgnoreCase("IDENTITY")) { // "IDENTITY Boolean"
			if (myCon.isMYSQL()){
			}
			else if (myCon.isMSSQL()){
			}
			else if (myCon.isPOINTBASE()){
				// When isPOINTBASE, ticking IDENTITY sets seed and increment to 1 and unticking
				// clears both, so that they match what columnEditable unlocks.
				if (value instanceof Boolean){
					bol = ((java.lang.Boolean)value).booleanValue();
					if (bol) {//be van pipálva
						columnTable.myModel.dataStore.setValueAt( new Integer(1), nRow, "IDENTITY_SEED");
						columnTable.myModel.dataStore.setValueAt( new Integer(1), nRow, "IDENTITY_INCREMENT");
					}
					else{//ki van pipálva
						columnTable.myModel.dataStore.setValueAt( null, nRow, "IDENTITY_SEED");
						columnTable.myModel.dataStore.setValueAt( null, nRow, "IDENTITY_INCREMENT");
					}
				}
			}
			else if (myCon.isQED()){
			}
			else if (myCon.isHSQLDB()){
			}
		}
		else if (colName.equalsIgnoreCase("IDENTITY_SEED")) { // "IDENTITY_SEED Long"
			if (myCon.isMYSQL()){
			}
			else if (myCon.isMSSQL()){
			}
			else if (myCon.isPOINTBASE()){
			}
		}
		else if (colName.equalsIgnoreCase("IDENTITY_INCREMENT")) { // "IDENTITY_INCREMENT Long"
			if (myCon.isMYSQL()){
			}
			else if (myCon.isMSSQL()){
			}
			else if (myCon.isPOINTBASE()){
			}
		}
		else if (colName.equalsIgnoreCase("FIREBIRD_CHARSET")) { // "FIREBIRD_CHARSET String S"
			// Choosing a charset sets the collation to that charset's RDB$DEFAULT_COLLATE_NAME. A
			// blank charset blanks the collation, and a name not in the list leaves the collation
			// unchanged.
			seged = (String)value;
			if (seged!=null&&!"".equals(seged)){
				for(int k=0; k<specFirebirdCharsetDS.getRowCount();k++){
					if (specFirebirdCharsetDS.getStringValueAt(k, "RDB$CHARACTER_SET_NAME").equals((String)seged)){
						columnTable.myModel.dataStore.setValueAt(specFirebirdCharsetDS.getStringValueAt(k, "RDB$DEFAULT_COLLATE_NAME"), nRow, "FIREBIRD_COLLATION");
						break;
					}
				}
			}
			else {
				columnTable.myModel.dataStore.setValueAt("", nRow, "FIREBIRD_COLLATION");
			}
		}
		else if (colName.equalsIgnoreCase("FIREBIRD_COLLATION")) { // "FIREBIRD_COLLATION String S"
		}	
		else if (colName.equalsIgnoreCase("FIREBIRD_SUB_TYPE")) { // "FIREBIRD_SUB_TYPE Integer"
		}	
		else if (colName.equalsIgnoreCase("FIREBIRD_SEGMENT_LNGTH")) { // "FIREBIRD_SEGMENT_LNGTH Integer"
		}	
		else if (colName.equalsIgnoreCase("FIREBIRD_DOMAIN")) { // "FIREBIRD_DOMAIN String S"
		}
		else if (colName.equalsIgnoreCase("FIREBIRD_COMPUTED")) { // "FIREBIRD_COMPUTED String"
		}	
		else {
			// An unknown column name only shows an error; the edit is still accepted by the final
			// return true.
			MyUtil.msgError("MyDbTable  myEditingChanging  Hiba:" + colName,msgComponent);
		}  
	 } // end table==columnTable

	else if (indexTable1!=null && table==indexTable1){
		if (colName.equalsIgnoreCase("INDEX_NAME")) { // "INDEX_NAME String"
		}	
		else if (colName.equalsIgnoreCase("UNIQUE")) { // "UNIQUE Boolean"
			// Changing UNIQUE in either direction resets MSSQL_CONSTRAINT, PRIMARY and
			// MSSQL_IGNOREDUP to false, where those columns exist. The user then sets them again
			// under the rules of indexEditable.
			bol = ((java.lang.Boolean)value).booleanValue();
			if (!bol) {
				if (indexTable1.myModel.dataStore.isColumnExist("MSSQL_CONSTRAINT")) indexTable1.myModel.dataStore.setValueAt(new Boolean(false), nRow, "MSSQL_CONSTRAINT");
				if (indexTable1.myModel.dataStore.isColumnExist("PRIMARY")) indexTable1.myModel.dataStore.setValueAt(new Boolean(false), nRow, "PRIMARY");
				if (indexTable1.myModel.dataStore.isColumnExist("MSSQL_IGNOREDUP")) indexTable1.myModel.dataStore.setValueAt(new Boolean(false), nRow, "MSSQL_IGNOREDUP");
			}
			else{
				if (indexTable1.myModel.dataStore.isColumnExist("MSSQL_CONSTRAINT")) indexTable1.myModel.dataStore.setValueAt(new Boolean(false), nRow, "MSSQL_CONSTRAINT");
				if (indexTable1.myModel.dataStore.isColumnExist("PRIMARY")) indexTable1.myModel.dataStore.setValueAt(new Boolean(false), nRow, "PRIMARY");
				if (indexTable1.myModel.dataStore.isColumnExist("MSSQL_IGNOREDUP")) indexTable1.myModel.dataStore.setValueAt(new Boolean(false), nRow, "MSSQL_IGNOREDUP");
			}
		}
		else if (colName.equalsIgnoreCase("MSSQL_CONSTRAINT")) { // "MSSQL_CONSTRAINT Boolean"
		}	
		else if (colName.equalsIgnoreCase("PRIMARY")) { // "PRIMARY Boolean"
		}
		else if (colName.equalsIgnoreCase("MSSQL_IGNOREDUP")) { // "MSSQL_IGNOREDUP Boolean"
		}
		else if (colName.equalsIgnoreCase("MSSQL_FILLFACTOR")) { // "MSSQL_FILLFACTOR Long"
		}
		else if (colName.equalsIgnoreCase("MSSQL_PADINDEX")) { // "MSSQL_PADINDEX Boolean"
		}
		else if (colName.equalsIgnoreCase("MSSQL_CLUSTERED")) { // "MSSQL_CLUSTERED Boolean"
		}
		else if (colName.equalsIgnoreCase("MSSQL_NOTAUTORECOMPSTAT")) { // "MSSQL_NOTAUTORECOMPSTAT Boolean"
		}
		else if (colName.equalsIgnoreCase("MYSQL_FULLTEXT")) { // "MYSQL_FULLTEXT Boolean"
		}
		else if (colName.equalsIgnoreCase("MYSQL_INDEX_TYPE")) { // "MYSQL_INDEX_TYPE String ▼"
		}
		else if (colName.equalsIgnoreCase("FIREBIRD_CONSTRAINT")) { // "FIREBIRD_CONSTRAINT String ▼"
		}
		else {
			// Unknown index columns are printed and accepted.
			MyUtil.println("MyDbTable  myEditingChanging Hiba:" + colName);
			return true;
		}				
	}
	else if (indexTable2!=null && table==indexTable2){
		if (colName.equalsIgnoreCase("COLUMN_NAME")) { // "COLUMN_NAME String"
		}	
		else if (colName.equalsIgnoreCase("ASC_OR_DESC")) { // "ASC_OR_DESC Boolean"
		}
		else if (colName.equalsIgnoreCase("MYSQL_INDEX_LENGTH")) { // "MYSQL_INDEX_LENGTH Integer"
		}
		else {
			// The detail grids and the trigger and foreign-key grids only report unknown column
			// names; their known columns need no check.
			MyUtil.msgError("MyDbTable  myEditingChanging  Hiba:" + colName,msgComponent);
		}				
	}
	
	else if (triggerTable1!=null && table==triggerTable1){
		if (colName.equalsIgnoreCase("TRIGGER_NAME")) { // "TRIGGER_NAME String"
		}	
		else if (colName.equalsIgnoreCase("TRIGGER_TEXT")) { // "TRIGGER_TEXT String"
		}
		else {
			MyUtil.msgError("MyDbTable  Hiba:" + colName,msgComponent);
		}		
	}
	
	else if (foreignKeyTable1!=null && table==foreignKeyTable1){
		if (colName.equalsIgnoreCase("FK_NAME")) { // "FK_NAME String"
		}	
		else if (colName.equalsIgnoreCase("PKTABLE_NAME")) { // "PKTABLE_NAME String ▼"
		}
		else if (colName.equalsIgnoreCase("FK_UPDATE_RULE")) { // "FK_UPDATE_RULE Integer ▼"
		}
		else if (colName.equalsIgnoreCase("FK_DELETE_RULE")) { // "FK_DELETE_RULE Integer ▼"
		}
		else {
			MyUtil.msgError("MyDbTable  Hiba:" + colName,msgComponent);
		}		
	}
	

	return true;
} // end myEditingChanging

/**
 * Runs just before an editor opens and refills the combo of that column, so its items reflect the
 * current column names, charset or referenced table. Each table branch returns once handled.
 */
public
void myBeforeEditing(MyTable table, int nRow, int nCol) {
	String colName;
	
	MyTableModel myModel = (MyTableModel)table.getModel();

	if (nRow==-1 && nCol==-1) return;
	
	colName = myModel.dataStore.getColumnName(nCol);
	if (columnTable!=null && table==columnTable){
		if (colName.equalsIgnoreCase("FIREBIRD_CHARSET")) {
			// The charset list is static data but is rebuilt on each edit. The collation list
			// depends on the charset currently in the row.
			fillFIREBIRD_CHARSETComboBox();
		}
		else if (colName.equalsIgnoreCase("FIREBIRD_COLLATION")) {
			fillFIREBIRD_COLLATIONComboBox();
		}
		return;
	}
	else if (indexTable2!=null && table==indexTable2){
		if (colName.equalsIgnoreCase("COLUMN_NAME")) { // "COLUMN_NAME String"
			fillIndexColumnNameComboBox();
		}	
		return;
	}
	else if (foreignKeyTable1!=null && table==foreignKeyTable1){
		// "PKTABLE_NAME String ▼"
		if (colName.equalsIgnoreCase("PKTABLE_NAME")) {
			fillPKTABLE_NAMEComboBox();
		}
		return;
	}
	else if (foreignKeyTable2!=null && table==foreignKeyTable2){
		if (colName.equalsIgnoreCase("COLUMN_NAME")) { // "COLUMN_NAME String ▼"
			fillForeignKeyCOLUMN_NAMEComboBox();
		}
		else if (colName.equalsIgnoreCase("PKCOLUMN_NAME")) { // "PKCOLUMN_NAME String ▼"
			fillForeignKeyPKCOLUMN_NAMEComboBox();
		}
		return;
	}
	
} // end myBeforeEditing

/**
 * Runs after a value is committed. For the column grid, pending edits of every grid are first
 * accepted, so that the index and key COLUMNS vectors are current before they are searched.
 */
public
void myEditingChanged(MyTable table, int nRow, int nCol, Object value) {

	MyTableModel myModel = (MyTableModel)table.getModel();

	if (nRow==-1 && nCol==-1) return;
	
	String colName = myModel.dataStore.getColumnName(nCol);
	if (table==columnTable){
		accept();
		// A renamed column is carried into the detail rows. In each index's and key's COLUMNS
		// vector, element 0 equal to the old value (beforeEditingValue) is replaced by the new
		// name. For example, ["id", true] becomes ["user_id", true].
		if (colName.equalsIgnoreCase("COLUMN_NAME")) { // "COLUMN_NAME String"
			if (indexTable1!=null){
				MyVector newV1, newV2;
				String sCOLUMN_NAME;
				for (int i=0; i<indexTable1.myModel.dataStore.getRowCount(); i++){
					newV2 = (MyVector)indexTable1.myModel.dataStore.getValueAt(i, "COLUMNS");
					for (int j=0; j<newV2.size(); j++){
						newV1 = (MyVector)newV2.elementAt(j);
						sCOLUMN_NAME = (String)newV1.elementAt(0);
						if (sCOLUMN_NAME.equals(table.beforeEditingValue)){
							newV1.setElementAt(value, 0); /// átírja
						}
					}
				}
			}
			if (foreignKeyTable1!=null){
				MyVector newV1, newV2;
				String sCOLUMN_NAME;
				for (int i=0; i<foreignKeyTable1.myModel.dataStore.getRowCount(); i++){
					newV2 = (MyVector)foreignKeyTable1.myModel.dataStore.getValueAt(i, "COLUMNS");
					for (int j=0; j<newV2.size(); j++){
						newV1 = (MyVector)newV2.elementAt(j);
						sCOLUMN_NAME = (String)newV1.elementAt(0);
						if (sCOLUMN_NAME.equals(table.beforeEditingValue)){
							newV1.setElementAt(value, 0); /// átírja
						}
					}
				}
			}
			return;
		}
	}	
	else if (table==indexTable2){
	}
	else if (propertyTable!=null && table==propertyTable){
		// An emptied row-count or row-length property is stored as "0" rather than left blank.
		if (colName.equalsIgnoreCase("MYSQL_MIN_ROWS")) { // "MYSQL_MIN_ROWS Long"
			if (value==null || "".equals(value)) {
				table.myModel.dataStore.setValueAt("0",nRow,nCol);
			}
		}
		else if (colName.equalsIgnoreCase("MYSQL_MAX_ROWS")) { // "MYSQL_MAX_ROWS Long"
			if (value==null || "".equals(value)) {
				table.myModel.dataStore.setValueAt("0",nRow,nCol);
			}
		}
		else if (colName.equalsIgnoreCase("MYSQL_AVG_ROW_LENGTH")) { // "MYSQL_AVG_ROW_LENGTH Short"
			if (value==null || "".equals(value)) {
				table.myModel.dataStore.setValueAt("0",nRow,nCol);
			}
		}
		
	}
	
} // end myEditingChanged

public
void myEditingCanceled(MyTable table, int nRow, int nCol) {
}

public
void myFilterChanged(MyTable table) {
} // end myFilterChanged

/**
 * Dispatches editability by model. The check and property grids fall through to true, as do the
 * two detail grids.
 */
public
boolean myIsCellEditable(MyTableModel tableModel, int nRow, int nCol) {
	String colName = tableModel.dataStore.getColumnName(nCol);

	if (columnTable!=null && tableModel==columnTable.myModel){
		return columnEditable(nRow, colName);
	}
	if (indexTable1!=null && tableModel==indexTable1.myModel){
		return indexEditable(nRow, colName);
	}
	if (indexTable2!=null && tableModel==indexTable2.myModel){
		return true;
	}
	if (triggerTable1!=null && tableModel==triggerTable1.myModel){
		return triggerEditable(nRow, colName);
	}
	if (foreignKeyTable1!=null && tableModel==foreignKeyTable1.myModel){
		return foreignKeyEditable(nRow, colName);
	}
	if (foreignKeyTable2!=null && tableModel==foreignKeyTable2.myModel){
		return true;
	}
	return true;
} // end myIsCellEditable

/**
 * Only the MSSQL_COLLATION cell of the column grid opens its own dialog instead of an in-place
 * editor.
 */
public
boolean myHasOwnCellEditor(MyTable table, int nRow, int nCol) {
	String colName = (String)table.myModel.dataStore.getColumnName(nCol);
	if (columnTable!=null && table==columnTable && colName.equalsIgnoreCase("MSSQL_COLLATION")) { // "MSSQL_COLLATION String S"
		return true;
	 }	
	
	return false;
} // end myHasOwnCellEditor

/**
 * Opens MyCollationMSSQLDialog for the cell's current collation. The dialog is shown only when it
 * was built successfully, and the value is written only when the user confirms. Returning true
 * tells the grid that the cell was handled here.
 */
public
boolean myLunchOwnCellEditor(MyTable table, int nRow, int nCol) {
	MyCollationMSSQLDialog myCollationMSSQL;
	String nColName = (String)table.myModel.dataStore.getColumnName(nCol);
	if (columnTable!=null && table==columnTable && nColName.equalsIgnoreCase("MSSQL_COLLATION")) { // "MSSQL_COLLATION String S"
		String collation= columnTable.getStringValueAt(nRow, nCol);
		try {
			myCollationMSSQL = new MyCollationMSSQLDialog(
										MyUtil.curContext,
										myCon,
										this,
										collation);
			if (myCollationMSSQL.successful) {
				myCollationMSSQL.showMyCollationMSSQL(MyUtil.curContext);
				
				if (myCollationMSSQL.isOk()){
					collation = myCollationMSSQL.getCollation();
					columnTable.setValueAt(collation, nRow, nCol);
				}
			}
			// The dialog is disposed whether or not it was shown or confirmed.
			myCollationMSSQL.dispose();
		}
		catch (Throwable ex) {
			MyUtil.msgError(ex);
		}
		
		
		return true;
	 }	
	
	return false;
} // end myLunchOwnCellEditor

public
TableCellRenderer myOwnCellRenderer(MyTable table, int nRow, int nCol) {
	return null;
} // end myOwnCellRenderer

public
TableCellEditor myOwnCellEditor(MyTable table, int nRow, int nCol) {
	return null;
} // end myOwnCellEditor

/**
 * Records the current name and a clone of each master grid's data store, via myClone(true), as the
 * saved state. validAfter later compares against it through REFERENCE. Index and key detail rows
 * are included only through the master's COLUMNS cells.
 */
public
void tasblesToSaved(){
	savedTableName = tableName;
	
	if (columnTable!=null)
		savedStruDS = (MyDataStore)columnTable.myModel.dataStore.myClone(true);
	else
		savedStruDS = null;

	if (indexTable1!=null)
		savedIndexDS = (MyDataStore)indexTable1.myModel.dataStore.myClone(true);
	else
		savedIndexDS = null;

	if (triggerTable1!=null)
		savedTriggerDS = (MyDataStore)triggerTable1.myModel.dataStore.myClone(true);
	else
		savedTriggerDS = null;

	if (checkTable1!=null)
		savedCheckDS = (MyDataStore)checkTable1.myModel.dataStore.myClone(true);
	else
		savedCheckDS = null;

	if (propertyTable!=null)
		savedPropertyDS = (MyDataStore)propertyTable.myModel.dataStore.myClone(true);
	else
		savedPropertyDS = null;

	if (foreignKeyTable1!=null)
		savedForeignKeyDS = (MyDataStore)foreignKeyTable1.myModel.dataStore.myClone(true);
	else
		savedForeignKeyDS = null;

} // end tasblesToSaved

/**
 * Flushes every pending cell edit and text-pane change into the data stores. The column grid is
 * always accepted; the others only when they exist.
 */
public
void accept(){

	columnAccept();

	if (indexTable1!=null)
		indexAccept();
	
	if (triggerTable1!=null)
		triggerAccept();
	
	if (checkTable1!=null)
		checkAccept();
	
	
	if (propertyTable!=null)
		propertyAccept();
	
	if (foreignKeyTable1!=null)
		foreignKeyAccept();
	
} // end accept

/**
 * Checks the whole definition before it is saved and stops at the first problem, selecting the
 * offending cell and showing a message. accept runs first so that open editors and panes are
 * included. updatePreviouslyNull turns on the check for columns that became NOT NULL.
 */
public
boolean validAfter(boolean updatePreviouslyNull){

	String sFULL_TYPE_NAME,sTYPE_NAME;
	java.lang.String segeds;
	String sCOLUMN_NAME, sINDEX_NAME;
	MyVector newV2;
	int kerdes;
	MyDataStore dataStore;
	int columnReference, identityCount;
	java.lang.String  sMSSQL_DEFAULT_NAME, sDEFAULT_VALUE;
	java.lang.Boolean bNULLABLE, bIDENTITY, bPRIMARY;
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();

	accept();

	if (tableName==null || "".equals(tableName)) {
		MyUtil.msgError(MyUtil.fordit("You must give the table name."), msgComponent);
		return false;
	}
	
	if (myCon.getMaxTableNameLength()!=0 && tableName.length()>myCon.getMaxTableNameLength()) {
			MyUtil.msgError( 
				 MyUtil.fordit("Max table name length")+": "+
				 myCon.getMaxTableNameLength(),msgComponent);
			return false;
	}
	
	if (columnTable.getRowCount()==0){
		MyUtil.msgError(MyUtil.fordit("You must give at least one column."),msgComponent);
		return false;
	}

	identityCount = 0;
	for (int i=0; i<columnTable.getRowCount(); i++){
		sCOLUMN_NAME = (String)columnTable.myModel.getValueAt(i, "COLUMN_NAME");
	 	// Every column needs a non-empty name; the duplicate check happened while editing.
	 	if (sCOLUMN_NAME.equals("")) {
			columnTable.selectRow(i, "COLUMN_NAME");
			MyUtil.msgError("'"+sCOLUMN_NAME+"' "+MyUtil.fordit("column")+": "+MyUtil.fordit("You must fill in all column name."),msgComponent);
			return false;
		}

		// Identity columns are counted here and limited to one after the loop.
		if (columnTable.myModel.dataStore.isColumnExist("IDENTITY")) bIDENTITY = columnTable.myModel.dataStore.getBooleanValueAt(i, "IDENTITY");
		else bIDENTITY = new Boolean(false);
		if (bIDENTITY==null) bIDENTITY = new Boolean(false);
		if (bIDENTITY) identityCount++;
			
		if (columnTable.myModel.dataStore.isColumnExist("DEFAULT_VALUE")){
			sDEFAULT_VALUE = (String)columnTable.myModel.getValueAt(i,"DEFAULT_VALUE");
		}
		else sDEFAULT_VALUE = null;
		if (sDEFAULT_VALUE==null) sDEFAULT_VALUE = "";
		if (columnTable.myModel.dataStore.isColumnExist("MSSQL_DEFAULT_NAME")){
			sMSSQL_DEFAULT_NAME = (String)columnTable.myModel.getValueAt(i,"MSSQL_DEFAULT_NAME");
		}
		else sMSSQL_DEFAULT_NAME = "";
		if (sMSSQL_DEFAULT_NAME==null) sMSSQL_DEFAULT_NAME = "";
		// Where MSSQL_DEFAULT_NAME exists, the default name and default value must be both filled
		// or both empty.
		if (columnTable.myModel.dataStore.isColumnExist("MSSQL_DEFAULT_NAME")){
			if (sMSSQL_DEFAULT_NAME.equals("") && !sDEFAULT_VALUE.equals("")) {
				columnTable.selectRow(i, "MSSQL_DEFAULT_NAME");
				MyUtil.msgError("'"+sCOLUMN_NAME+"' "+MyUtil.fordit("column")+": "+MyUtil.fordit("You must fill in the default name."),msgComponent);
				return false;
			}
			if (!sMSSQL_DEFAULT_NAME.equals("") && sDEFAULT_VALUE.equals("")) {
				columnTable.selectRow(i, "MSSQL_DEFAULT_NAME");
				MyUtil.msgError("'"+sCOLUMN_NAME+"' "+MyUtil.fordit("column")+": "+MyUtil.fordit("You must fill in the default value."),msgComponent);
				return false;
			}
		}		
		
		sFULL_TYPE_NAME = (String)columnTable.myModel.dataStore.getValueAt(i, "FULL_TYPE_NAME");
		sTYPE_NAME = javaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
		// Only existing columns are checked: REFERENCE is the column's row in savedStruDS, and -1
		// marks a new column. Types named Timestamp are skipped. For example, REFERENCE 2 whose
		// saved NULLABLE is true, now not nullable, needs a default value and then a confirmation.
		if (updatePreviouslyNull && !"Timestamp".equalsIgnoreCase(sTYPE_NAME)){
			bNULLABLE = columnTable.myModel.dataStore.getBooleanValueAt(i, "NULLABLE").booleanValue();
			if(!bNULLABLE){
				java.lang.Integer iREFERENCE = columnTable.myModel.dataStore.getIntegerValueAt(i,"REFERENCE");
				if (iREFERENCE==null) iREFERENCE = new Integer(-1);
				columnReference = iREFERENCE.intValue();
				if (columnReference!=-1){
					bNULLABLE = savedStruDS.getBooleanValueAt(columnReference, "NULLABLE");
					if (bNULLABLE){
						if (sDEFAULT_VALUE.equals("")) {
							columnTable.selectRow(i, "MSSQL_DEFAULT_NAME");
							MyUtil.msgError("'"+sCOLUMN_NAME+"' "+MyUtil.fordit("column")+": "+MyUtil.fordit("Previously this column was nullable but now it is not nullable therefore you must add a default value to this column."),msgComponent);
							return false;
						}
						columnTable.selectRow(i, "MSSQL_DEFAULT_NAME");
						// The answer is stored in the same int; anything but 0 cancels the save.
						columnReference = MyUtil.msgYesNo("", 
												"'"+sCOLUMN_NAME+"' "+MyUtil.fordit("column")+": "+MyUtil.fordit("I must replace the old null values of the table to the default value"),msgComponent);
						if (columnReference!=0) return false;
					}
				}
			}
		}
		
		// MYSQL
		if (myCon.isMYSQL() && sTYPE_NAME!=null		&&
			(sTYPE_NAME.equalsIgnoreCase("ENUM")||sTYPE_NAME.equalsIgnoreCase("SET"))
		){
			// ENUM and SET columns must list their values in MYSQL_VALUES.
			if (columnTable.myModel.dataStore.isColumnExist("MYSQL_VALUES")){
				segeds = columnTable.myModel.dataStore.getStringValueAt(i, "MYSQL_VALUES");
				if (segeds==null||"".equals(segeds)){
					columnTable.selectRow(i, "MYSQL_VALUES");
					MyUtil.msgError("'"+sCOLUMN_NAME+"' "+MyUtil.fordit("column")+": "+MyUtil.fordit("You must fill in this column."),msgComponent);
					return false;
				}
			}
				

		}
		
	}
	// For example, two rows with IDENTITY ticked give identityCount 2, and the save is refused.
	if (identityCount>1) { //nem lehet több mint 1 identity
		MyUtil.msgError(MyUtil.fordit("There are too much identity columns."),msgComponent);
		return false;
	}
		
	
	if (indexTable1!=null){
		for (int i=0; i<indexTable1.getRowCount(); i++){
			// Each index needs a name and at least one column, with no empty column name in its
			// detail rows.
			sINDEX_NAME = indexTable1.myModel.dataStore.getStringValueAt(i, "INDEX_NAME");
			if (sINDEX_NAME==null || "".equals(sINDEX_NAME)) {
				indexTable1.selectRow(i, "INDEX_NAME");
				MyUtil.msgError(MyUtil.fordit("You must fill in the index name."),msgComponent);
				return false;
			}
			
			newV2 = (MyVector)indexTable1.myModel.dataStore.getValueAt(i, "COLUMNS");
			// Each index's COLUMNS vector is loaded into a separate data store with the detail
			// layout, so it can be read by column name without using the visible detail grid.
			dataStore = (MyDataStore)indexTable2.myModel.dataStore.myClone(false,false);
			dataStore.setRSData(newV2);
			if (dataStore.getRowCount()==0) { // nem lehet üres
				indexTable1.selectRow(i, "INDEX_NAME");
				MyUtil.msgError(MyUtil.fordit("You must give at least one index column.")+" "+sINDEX_NAME,msgComponent);
				return false;
			}
			
			for (int j=0; j<dataStore.getRowCount(); j++){
				sCOLUMN_NAME = dataStore.getStringValueAt(j, "COLUMN_NAME");
				if (sCOLUMN_NAME==null || "".equals(sCOLUMN_NAME)) { // nem lehet üres
					indexTable1.selectRow(i, "INDEX_NAME");
					MyUtil.msgError(MyUtil.fordit("You must fill in the index column.")+" "+sINDEX_NAME,msgComponent);
					return false;
				}
				
			}
			
			bPRIMARY= new Boolean(false);
			if (indexTable1.myModel.dataStore.isColumnExist("PRIMARY")) {
				bPRIMARY = indexTable1.myModel.dataStore.getBooleanValueAt(i, "PRIMARY");
				if (bPRIMARY==null) bPRIMARY = new Boolean(false);
				// The name PRIMARY, ignoring case, is reserved for an index whose PRIMARY flag is
				// set.
				if (!bPRIMARY && sINDEX_NAME.equalsIgnoreCase("PRIMARY")){
					indexTable1.selectRow(i, "INDEX_NAME");
					MyUtil.msgError(MyUtil.fordit("Bad index name.")+"  "+sINDEX_NAME,msgComponent);
					return false;
				}
			}
			
			if (bPRIMARY) {
				// Each column of a primary index is looked up in the column grid by exact name. A
				// nullable one needs confirmation, and any answer but 0 cancels.
				for (int j=0; j<dataStore.getRowCount(); j++){
					sCOLUMN_NAME = dataStore.getStringValueAt(j, "COLUMN_NAME");
					
					for (int k=0; k<columnTable.getRowCount(); k++){
						segeds = columnTable.getStringValueAt(k, "COLUMN_NAME");
						if (sCOLUMN_NAME.equals(segeds)) {
							bNULLABLE = columnTable.getBooleanValueAt(k, "NULLABLE");
							if (bNULLABLE==null) bNULLABLE = new Boolean(false);
						   if (bNULLABLE) {
								indexTable1.selectRow(i, "INDEX_NAME");
								kerdes= MyUtil.msgYesNo("",MyUtil.fordit("This primary index column is nullable.")+"  "+sCOLUMN_NAME+"\n"+MyUtil.fordit("Do you want to continue?"));
								if (kerdes!=0) return false;
							}
							break;
						}
					}
				}
			}
		}
		
	}
	
	return true;
} // end validAfter

/**
 * Appends a column with defaults and returns its row index. Pending edits are accepted first so
 * that nothing is lost when the selection moves.
 */
public 
int columnNew() {
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
	accept();

	MyVector newV1 = columnTable.myModel.dataStore.getNewRow();
	int nRow = columnTable.myModel.dataStore.addRow(newV1);

	columnTable.selectRow(nRow,0);

	columnTable.myModel.dataStore.setValueAt("",nRow,"COLUMN_NAME");
	// REFERENCE -1 marks the column as new, so validAfter does not compare it with the saved
	// structure.
	columnTable.myModel.dataStore.setValueAt( new Integer(-1), nRow, "REFERENCE");
	if (columnTable.myModel.dataStore.isColumnExist("MSSQL_DEFAULT_NAME")) columnTable.myModel.dataStore.setValueAt("",nRow,"MSSQL_DEFAULT_NAME");
	if (columnTable.myModel.dataStore.isColumnExist("DEFAULT_VALUE")) columnTable.myModel.dataStore.setValueAt("",nRow,"DEFAULT_VALUE");
	columnTable.myModel.dataStore.setValueAt(new Boolean(true), nRow, "NULLABLE");

	String segeds;
	// The initial type is the first type-info row whose DATA_TYPE is Types.INTEGER (4), or an
	// empty name when there is none. myEditingChanging then derives size, scale and the other
	// type-dependent cells from it.
	int typeInfoRow = javaTypeInfoDS.findRow("DATA_TYPE", Types.INTEGER);
	if (typeInfoRow<0)
		segeds = "";
	else
		segeds = javaTypeInfoDS.getFULL_TYPE_NAME(typeInfoRow);

	columnTable.myModel.dataStore.setValueAt(segeds,nRow,"FULL_TYPE_NAME");
	myEditingChanging(columnTable, nRow, columnTable.myModel.dataStore.getColumnNumber("FULL_TYPE_NAME"));
		
	columnTable.myModel.fireTableDataChanged();

	columnTable.selectRow(nRow,0);
	columnTable.requestFocus();

	return nRow;
} // end columnNew

public 
void columnInsert() {
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
	accept();

	// The new row goes in at the selected position, pushing the current row down.
	int nRow = columnTable.getRow();

	MyVector newV1 = columnTable.myModel.dataStore.getNewRow();
	columnTable.myModel.dataStore.insertRow(newV1, nRow);

	columnTable.selectRow(nRow,0);

	columnTable.myModel.dataStore.setValueAt("",nRow,"COLUMN_NAME");
	columnTable.myModel.dataStore.setValueAt( new Integer(-1), nRow, "REFERENCE");
	if (columnTable.myModel.dataStore.isColumnExist("MSSQL_DEFAULT_NAME")) columnTable.myModel.dataStore.setValueAt("",nRow,"MSSQL_DEFAULT_NAME");
	if (columnTable.myModel.dataStore.isColumnExist("DEFAULT_VALUE")) columnTable.myModel.dataStore.setValueAt("",nRow,"DEFAULT_VALUE");
	columnTable.myModel.dataStore.setValueAt(new Boolean(true), nRow, "NULLABLE");

	int typeInfoRow = javaTypeInfoDS.findRow("DATA_TYPE", Types.INTEGER);
	// When no INTEGER type exists, the first type-info row supplies the type instead.
	if (typeInfoRow<0) typeInfoRow=0;
	String segeds = javaTypeInfoDS.getFULL_TYPE_NAME(typeInfoRow);

	columnTable.myModel.dataStore.setValueAt(segeds,nRow,"FULL_TYPE_NAME");
	myEditingChanging(columnTable, nRow, columnTable.myModel.dataStore.getColumnNumber("FULL_TYPE_NAME"));

	columnTable.myModel.fireTableDataChanged();

	columnTable.selectRow(nRow,nRow);
	columnTable.requestFocus();
} // end columnInsert

public
void columnDelete(){
	accept();
	// Removes the selected row after accepting pending edits; index and key detail rows that use
	// its name are left as they are.
	int	nRow = columnTable.getRow();

	columnTable.removeRow(nRow);
	columnTable.requestFocus();
} // end columnDelete

public
void columnUp() {
	accept();
	int nRow = columnTable.getRow();
	MyVector newV1;

	// Swaps the selected row with the one above by exchanging full rows, then moves the selection
	// along. For example, row 3 becomes row 2 and row 2 is selected.
	if (nRow>=1) {
		nRow = columnTable.getRow();
		newV1 = columnTable.myModel.dataStore.getFullRow(nRow-1);
		columnTable.myModel.dataStore.setFullRow(columnTable.myModel.dataStore.getFullRow	(nRow), 	nRow-1	);
		columnTable.myModel.dataStore.setFullRow(newV1, nRow);
		columnTable.myModel.fireTableDataChanged();

		columnRetrieve(nRow);
		columnTable.selectRow(nRow-1,0);
	}
	columnTable.requestFocus();
} // end columnUp

public
void columnDown() {
	accept();
	int nRow = columnTable.getRow();
	MyVector newV1;

	// Moving down is possible only up to the second-to-last row, where the swap reaches the last
	// row.
	if (nRow<=columnTable.myModel.getRowCount()-2) {
		nRow = columnTable.getRow();
		newV1 = columnTable.myModel.dataStore.getFullRow(nRow+1);
		columnTable.myModel.dataStore.setFullRow(columnTable.myModel.dataStore.getFullRow	(nRow), 	nRow+1	);
		columnTable.myModel.dataStore.setFullRow(newV1, nRow);
		columnTable.myModel.fireTableDataChanged();

		columnRetrieve(nRow);
		columnTable.selectRow(nRow+1,0);
	}
	columnTable.requestFocus();
} // end columnDown


public 
void indexNew1() {
	accept();

	MyVector newV1;
	int j;

	newV1 = indexTable1.myModel.dataStore.getNewRow();
	indexTable1.myModel.dataStore.addRow(newV1);
	int nRow = indexTable1.getRowCount()-1;
	indexTable1.selectRow(nRow,0);


	String segeds="";
	int i;
	// Picks the smallest n from 1 to 499 for which "IX_" + tableName + "_" + n is not yet an index
	// name. For example, with IX_t_1 and IX_t_2 present, the new name is IX_t_3.
	for (i=1; i<500;i++){
		segeds = "IX_"+tableName+"_"+i;//az összes dupla név tilos!!!
		j = indexTable1.myModel.dataStore.findRow("INDEX_NAME", segeds);
		if (j==-1) break;
	}

	indexTable1.myModel.dataStore.setValueAt(segeds, nRow, "INDEX_NAME");
	// The new index starts with an empty COLUMNS vector.
	indexTable1.myModel.dataStore.setValueAt( new MyVector(), nRow, "COLUMNS");

	indexTable1.myModel.fireTableDataChanged();
	indexTable1.selectRow(nRow,0);


	// A blank detail row is appended, with an empty COLUMN_NAME and ASC_OR_DESC true at position
	// 1, ready for the user to choose a column. It reaches the index's COLUMNS cell on the next
	// accept.
	newV1 = indexTable2.myModel.dataStore.getNewRow();
	newV1.setElementAt("",0);
	if (indexTable2.myModel.dataStore.isColumnExist("ASC_OR_DESC")) newV1.setElementAt(new Boolean(true), 1);
	indexTable2.myModel.dataStore.addRow(newV1);
	indexTable2.myModel.fireTableDataChanged();



	indexTable1.requestFocus();
} // end indexNew1

public
void indexDelete1(){
	accept();
	int	nRow = indexTable1.getRow();

	indexTable1.removeRow(nRow);
	indexTable1.requestFocus();
} // end indexDelete1

public 
void indexNew2() {
	accept();

	// Detail rows are added only while a valid master row is selected, because they belong to that
	// index.
	if (indexTable1.getRowCount()!=0 && indexTable1.getRow()>=0 && indexTable1.getRow()<indexTable1.getRowCount()) {

	
		MyVector newV1;
	
		newV1 = indexTable2.myModel.dataStore.getNewRow();
		newV1.setElementAt("",0);
		if (indexTable2.myModel.dataStore.isColumnExist("ASC_OR_DESC")) newV1.setElementAt(new Boolean(true), 1);
		indexTable2.myModel.dataStore.addRow(newV1);
		indexTable2.myModel.fireTableDataChanged();
	}

	indexTable2.requestFocus();
} // end indexNew2

public 
void indexInsert2() {
	accept();

	// Inserts a blank detail row at the selected detail position, under the same master-row
	// condition as indexNew2.
	if (indexTable1.getRowCount()!=0 && indexTable1.getRow()>=0 && indexTable1.getRow()<indexTable1.getRowCount()) {

	
		MyVector newV1;
		int nRow;
	
		nRow = indexTable2.getRow();
		newV1 = indexTable2.myModel.dataStore.getNewRow();
		newV1.setElementAt("",0);
		if (indexTable2.myModel.dataStore.isColumnExist("ASC_OR_DESC")) newV1.setElementAt(new Boolean(true), 1);
		indexTable2.myModel.dataStore.insertRow(newV1, nRow);
		indexTable2.myModel.fireTableDataChanged();
	}

	indexTable2.requestFocus();
} // end indexInsert2

public
void indexDelete2(){
	accept();

	int	nRow = indexTable2.getRow();

	indexTable2.removeRow(nRow);
	indexTable2.requestFocus();
} // end indexDelete2

public
void indexUp2() {
	accept();
	int nRow = indexTable2.getRow();
	MyVector newV1;

	// Swaps the selected detail row with the one above and keeps it selected; column order matters
	// inside an index.
	if (nRow>=1) {
		indexTable1.getRow();
		newV1 = indexTable2.myModel.dataStore.getFullRow(nRow-1);
		indexTable2.myModel.dataStore.setFullRow(indexTable2.myModel.dataStore.getFullRow	(nRow), 	nRow-1	);
		indexTable2.myModel.dataStore.setFullRow(newV1, nRow);
		indexTable2.myModel.fireTableDataChanged();

		indexTable2.selectRow(nRow-1,nRow-1);
	}
	indexTable2.requestFocus();
} // end indexUp2

public
void indexDown2() {
	accept();
	int nRow = indexTable2.getRow();
	MyVector newV1;

	// Moving down is possible only up to the second-to-last detail row.
	if (nRow<=indexTable2.myModel.getRowCount()-2) {
		indexTable1.getRow();
		newV1 = indexTable2.myModel.dataStore.getFullRow(nRow+1);
		indexTable2.myModel.dataStore.setFullRow(indexTable2.myModel.dataStore.getFullRow(nRow), 	nRow+1	);
		indexTable2.myModel.dataStore.setFullRow(newV1, nRow);
		indexTable2.myModel.fireTableDataChanged();

		indexTable2.selectRow(nRow+1,nRow+1);
	}
	indexTable2.requestFocus();
} // end indexDown2

public 
void foreignKeyNew1() {
	accept();

	MyVector newV1;
	int j;

	// model1
	newV1 = foreignKeyTable1.myModel.dataStore.getNewRow();
	foreignKeyTable1.myModel.dataStore.addRow(newV1);
	int nRow = foreignKeyTable1.getRowCount()-1;
	foreignKeyTable1.selectRow(nRow,0);

	String segeds="";
	int i;
	// Names new keys "FK_" + tableName + "_" + n with the smallest free n from 1 to 499, like
	// indexes.
	for (i=1; i<500;i++){
		segeds = "FK_"+tableName+"_"+i;//az összes dupla név tilos!!!
		j = foreignKeyTable1.myModel.dataStore.findRow("FK_NAME", segeds);
		if (j==-1) break;
	}

	foreignKeyTable1.myModel.dataStore.setValueAt(segeds, nRow, "FK_NAME");
	// The optional flags start as true where the grid has those columns, and both rules start as
	// importedKeyRestrict (1).
	if (foreignKeyTable1.isColumnExist("FK_CHECK_EXISTING")) foreignKeyTable1.myModel.dataStore.setValueAt( new Boolean(true), nRow, "FK_CHECK_EXISTING");
	if (foreignKeyTable1.isColumnExist("FK_REPLICATION")) foreignKeyTable1.myModel.dataStore.setValueAt( new Boolean(true), nRow, "FK_REPLICATION");
	if (foreignKeyTable1.isColumnExist("FK_INSERT_UPDATE")) foreignKeyTable1.myModel.dataStore.setValueAt( new Boolean(true), nRow, "FK_INSERT_UPDATE");
	foreignKeyTable1.myModel.dataStore.setValueAt(new Integer(myCon.dbMetaData.importedKeyRestrict), nRow, "FK_UPDATE_RULE");
	foreignKeyTable1.myModel.dataStore.setValueAt(new Integer(myCon.dbMetaData.importedKeyRestrict), nRow, "FK_DELETE_RULE");
	foreignKeyTable1.myModel.dataStore.setValueAt( new MyVector(), nRow, "COLUMNS");

	foreignKeyTable1.myModel.fireTableDataChanged();
	foreignKeyTable1.selectRow(nRow,0);


	// model2
	newV1 = foreignKeyTable2.myModel.dataStore.getNewRow();
	newV1.setElementAt("",0);
	foreignKeyTable2.myModel.dataStore.addRow(newV1);
	foreignKeyTable2.myModel.fireTableDataChanged();



	foreignKeyTable1.requestFocus();
} // end foreignKeyNew1

public
void foreignKeyDelete1(){
	accept();
	int	nRow = foreignKeyTable1.getRow();

	foreignKeyTable1.removeRow(nRow);
	foreignKeyTable1.requestFocus();
} // end foreignKeyDelete1

public 
void foreignKeyNew2() {
	accept();

	// Key detail rows are added only while a valid key is selected.
	if (foreignKeyTable1.getRowCount()!=0 && foreignKeyTable1.getRow()>=0 
		&& foreignKeyTable1.getRow()<foreignKeyTable1.getRowCount()) {

	
		MyVector newV1;
	
		newV1 = foreignKeyTable2.myModel.dataStore.getNewRow();
		newV1.setElementAt("",0);
		foreignKeyTable2.myModel.dataStore.addRow(newV1);
		foreignKeyTable2.myModel.fireTableDataChanged();
	}

	foreignKeyTable2.requestFocus();
} // end foreignKeyNew2

public 
void foreignKeyInsert2() {
	accept();

	if (foreignKeyTable1.getRowCount()!=0 && foreignKeyTable1.getRow()>=0 
		&& foreignKeyTable1.getRow()<foreignKeyTable1.getRowCount()) {

	
		MyVector newV1;
		int nRow;
	
		nRow = foreignKeyTable2.getRow();
		newV1 = foreignKeyTable2.myModel.dataStore.getNewRow();
		newV1.setElementAt("",0);
		foreignKeyTable2.myModel.dataStore.insertRow(newV1, nRow);
		foreignKeyTable2.myModel.fireTableDataChanged();
	}

	foreignKeyTable2.requestFocus();
} // end foreignKeyInsert2

public
void foreignKeyDelete2(){
	accept();

	int	nRow = foreignKeyTable2.getRow();

	foreignKeyTable2.removeRow(nRow);
	foreignKeyTable2.requestFocus();
} // end foreignKeyDelete2

public
void foreignKeyUp2() {
	accept();
	int nRow = foreignKeyTable2.getRow();
	MyVector newV1;

	// Reorders the column pairs of the selected key by swapping full rows, as for index detail
	// rows.
	if (nRow>=1) {
		foreignKeyTable1.getRow();
		newV1 = foreignKeyTable2.myModel.dataStore.getFullRow(nRow-1);
		foreignKeyTable2.myModel.dataStore.setFullRow(foreignKeyTable2.myModel.dataStore.getFullRow	(nRow), 	nRow-1	);
		foreignKeyTable2.myModel.dataStore.setFullRow(newV1, nRow);
		foreignKeyTable2.myModel.fireTableDataChanged();

		foreignKeyTable2.selectRow(nRow-1,nRow-1);
	}
	foreignKeyTable2.requestFocus();
} // end foreignKeyUp2

public
void foreignKeyDown2() {
	accept();
	int nRow = foreignKeyTable2.getRow();
	MyVector newV1;

	if (nRow<=foreignKeyTable2.myModel.getRowCount()-2) {
		foreignKeyTable1.getRow();
		newV1 = foreignKeyTable2.myModel.dataStore.getFullRow(nRow+1);
		foreignKeyTable2.myModel.dataStore.setFullRow(foreignKeyTable2.myModel.dataStore.getFullRow(nRow), 	nRow+1	);
		foreignKeyTable2.myModel.dataStore.setFullRow(newV1, nRow);
		foreignKeyTable2.myModel.fireTableDataChanged();

		foreignKeyTable2.selectRow(nRow+1,nRow+1);
	}
	foreignKeyTable2.requestFocus();
} // end foreignKeyDown2


public
void triggerNew1(){
	accept();
	int	nRow = triggerTable1.getRow();
	int i, j;
	String segeds;

	MyVector newV1 = triggerTable1.myModel.dataStore.getNewRow();
	triggerTable1.myModel.dataStore.addRow(newV1);

	nRow = triggerTable1.getRowCount()-1;

	segeds = "";
	// Names new triggers "TR_" + tableName + "_" + n with the smallest free n from 1 to 499.
	for (i=1; i<500;i++){
		segeds = "TR_"+tableName+"_"+i;//az összes dupla név tilos!!!
		j = triggerTable1.myModel.dataStore.findRow("TRIGGER_NAME", segeds);
		if (j==-1) break;
	}

	triggerTable1.myModel.dataStore.setValueAt(segeds,nRow,"TRIGGER_NAME");

		
	// The initial body is a trigger template for all three events. It names the trigger and the
	// table, quoted by quoteIfExtra, and has commented-out sample statements with <SETS> and <ID>
	// placeholders.
	segeds =
	""
	+"CREATE TRIGGER [" 
	+segeds
	+"] ON [dbo]."
	+myCon.quoteIfExtra(tableName)
	+"\n"
	+"FOR INSERT, UPDATE, DELETE\n"
	+"AS"
	+"\n"
	+"--update "
	+myCon.quoteIfExtra(tableName) + " set <SETS> from " 
	+myCon.quoteIfExtra(tableName) + ", inserted where " 
	+myCon.quoteIfExtra(tableName) + ".<ID>=inserted.<ID>"
	+"\n"

	+"--select * from deleted"
	+"\n"
	+"\n"
	;

	triggerTable1.myModel.dataStore.setValueAt(segeds,nRow,"TRIGGER_TEXT");
	triggerTable1.selectRow(nRow,0);
	
	triggerTable1.myModel.fireTableDataChanged();
	triggerTable1.selectRow(nRow,0);
	
	triggerTable1.requestFocus();
} // end triggerNew1()

public
void triggerDelete1(){
	accept();
	int	nRow = triggerTable1.getRow();

	triggerTable1.removeRow(nRow);
	triggerTable1.requestFocus();
} // end triggerDelete1()


public
void checkNew1(){
	accept();
	int	nRow = checkTable1.getRow();
	int i, j;
	String segeds;

	MyVector newV1 = checkTable1.myModel.dataStore.getNewRow();
	checkTable1.myModel.dataStore.addRow(newV1);

	nRow = checkTable1.getRowCount()-1;
	checkTable1.selectRow(nRow,0);

	segeds = "";
	// Names new checks "CK_" + tableName + "_" + n with the smallest free n from 1 to 499.
	// CHECK_TEXT keeps the new row's default.
	for (i=1; i<500;i++){
		segeds = "CK_"+tableName+"_"+i;//az összes dupla név tilos!!!
		j = checkTable1.myModel.dataStore.findRow("CHECK_NAME", segeds);
		if (j==-1) break;
	}

	checkTable1.myModel.dataStore.setValueAt(segeds,nRow,"CHECK_NAME");

	
	checkTable1.myModel.fireTableDataChanged();
	checkTable1.selectRow(nRow,0);
	
	checkTable1.requestFocus();
} // end checkNew1


public
void checkDelete1(){
	accept();
	int	nRow = checkTable1.getRow();

	checkTable1.removeRow(nRow);
	checkTable1.requestFocus();
} // end checkDelete1

public
boolean hasChanged(){
	// Reports a change when any of the eight grids has one. The text panes' own changed flags are
	// not read here.
	boolean changed = false;
	if (columnTable!=null && columnTable.hasChanged()) changed = true;
	if (indexTable1!=null && indexTable1.hasChanged()) changed = true;
	if (indexTable2!=null && indexTable2.hasChanged()) changed = true;
	if (triggerTable1!=null && triggerTable1.hasChanged()) changed = true;
	if (checkTable1!=null && checkTable1.hasChanged()) changed = true;
	if (propertyTable!=null && propertyTable.hasChanged()) changed = true;
	if (foreignKeyTable1!=null && foreignKeyTable1.hasChanged()) changed = true;
	if (foreignKeyTable2!=null && foreignKeyTable2.hasChanged()) changed = true;
	
	return changed;
} // end hasChanged

public
void setChanged(boolean changed){
	// Sets or clears the changed state on every existing grid, for example after a save.
	if (columnTable!=null) columnTable.setChanged(changed);
	if (indexTable1!=null) indexTable1.setChanged(changed);
	if (indexTable2!=null) indexTable2.setChanged(changed);
	if (triggerTable1!=null) triggerTable1.setChanged(changed);
	if (checkTable1!=null) checkTable1.setChanged(changed);
	if (propertyTable!=null) propertyTable.setChanged(changed);
	if (foreignKeyTable1!=null) foreignKeyTable1.setChanged(changed);
	if (foreignKeyTable2!=null) foreignKeyTable2.setChanged(changed);
	
} // end setChanged

public
void testTypes(){
	MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();

	String sTYPE_NAME, sFULL_TYPE_NAME;
	int j;
	// Adds one column for each type-info row that has a full type name. Each is named "a" plus the
	// upper-cased TYPE_NAME, so "int" gives "aINT", and gets that type's derived cells.
	for (int i=0; i<javaTypeInfoDS.getRowCount(); i++){
		sTYPE_NAME = javaTypeInfoDS.getStringValueAt(i, "TYPE_NAME");
		sFULL_TYPE_NAME = javaTypeInfoDS.getFULL_TYPE_NAME(i);
		if (sFULL_TYPE_NAME!=null){
			j = columnNew();
			columnTable.setValueAt("a"+sTYPE_NAME.toUpperCase(), j, "COLUMN_NAME");
			columnTable.setValueAt(sFULL_TYPE_NAME, j, "FULL_TYPE_NAME");
			myEditingChanging(columnTable, j, columnTable.getColumnNumber("FULL_TYPE_NAME"));
		}
	}
	columnTable.myModel.fireTableDataChanged();
	columnTable.selectRow(0,0);
	columnTable.requestFocus();

} // end testTypes

public
void columnUpperCase(){
	// Upper-cases every column name directly in the data store and marks the grid as changed.
	for (int i=0; i<columnTable.getRowCount();i++){
		String sCOLUMN_NAME = columnTable.myModel.dataStore.getStringValueAt(i, "COLUMN_NAME");
		sCOLUMN_NAME = sCOLUMN_NAME.toUpperCase();
		columnTable.myModel.dataStore.setValueAt(sCOLUMN_NAME, i, "COLUMN_NAME");
	}
	columnTable.setChanged(true);
	columnTable.myModel.fireTableDataChanged();
	columnTable.selectRow(0,0);
	columnTable.requestFocus();
} // end columnUpperCase

public
void columnLowerCase(){
	// Lower-cases every column name directly in the data store and marks the grid as changed.
	for (int i=0; i<columnTable.getRowCount();i++){
		String sCOLUMN_NAME = columnTable.myModel.dataStore.getStringValueAt(i, "COLUMN_NAME");
		sCOLUMN_NAME = sCOLUMN_NAME.toLowerCase();
		columnTable.myModel.dataStore.setValueAt(sCOLUMN_NAME, i, "COLUMN_NAME");
	}
	columnTable.setChanged(true);
	columnTable.myModel.fireTableDataChanged();
	columnTable.selectRow(0,0);
	columnTable.requestFocus();
} // end columnLowerCase

public 
void actionPerformed(ActionEvent evt) {
    
	try {
		// Handles the three popup commands; the type test returns at once. Any Throwable is shown
		// as an error instead of reaching the menu.
		if (evt.getActionCommand().equals("TESTTYPES")) {
			testTypes();
			return;
		}
		if (evt.getActionCommand().equals("COLUMNUPPERCASE")) {
			columnUpperCase();
		}
		else if (evt.getActionCommand().equals("COLUMNLOWERCASE")) {
			columnLowerCase();
		}
	}
	catch (Throwable ex){
		MyUtil.msgError(ex);
	}	
	
	
} // end actionPerformed

 

} // end class MyDbTable
