/*
 * A Swing table model that keeps its rows in a MyDataStore and can write cell edits back to the
 * database table they came from. The setTableFrom methods replace the store and fire a full table
 * change. setEditable then parses the store's SQL to decide whether editing is allowed, and
 * records the single table name. setValueAt checks that the catalog has not changed, writes the
 * value with an UPDATE through setValueInDb and sqlExecuteInDataStore, and changes the in-memory
 * cell only if that succeeds. Registered listeners can veto editing of single cells.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

/**
 * Implements Cloneable so that Object.clone gives a shallow copy, which shares the same dataStore
 * and listener vector with the original.
 */
final public class MyTableModel extends AbstractTableModel implements Cloneable {
	private static final long serialVersionUID = -1219895144513677960L;

	/**
	 * Null until one of the setTableFrom methods runs; the row and column counts treat null as
	 * empty, while the other accessors dereference it directly.
	 */
	public MyDataStore dataStore;

	/** A cella szerkeszthető a gui interfészen, vagy sem? Default false. */
	public boolean isEditable = false;
	
	/**
	 * Every element is cast to MyTableModelListener when it is read, so only such listeners may be
	 * added.
	 */
	public MyVector myListeners = new MyVector();
	
	/** Legyen-e null értéke annak, ami üres string volt? */
	public boolean isEmptyStringIsNull = false; 
	
	/** Módosítás előtt kérjen-e megerősítést. */
	private boolean isAskUpdate = true;

	/**
	 * Because the class implements Cloneable, super.clone succeeds, and the checked exception is
	 * only turned into an Error to satisfy the compiler.
	 */
	public Object clone() {
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException cns) {
			throw new Error("Cloning not allowed.");
		}
	}

	public MyTableModel myClone() {
		MyTableModel tableModel = null;
		tableModel = (MyTableModel)clone();
		return tableModel;
	}

	/**
	 * Passes finalization on to the data store, then drops both references before the superclass
	 * finalizer runs.
	 */
	public void finalize() throws Throwable {
		if (dataStore != null) dataStore.finalize();
		dataStore = null;
		myListeners = null;
		super.finalize();
	}
	
	/**
	 * The model starts with no data store, so it reports zero rows and columns until it is filled.
	 */
	public MyTableModel() { isEditable = false; }

	public void addMyTableModelListener(MyTableModelListener ml) {
		myListeners.add(ml);
	}

	public void removeMyTableModelListener(MyTableModelListener ml) {
		myListeners.remove(ml);
	}

	/**
	 * Walks from the end so that removing an element does not shift the indices still to be
	 * visited.
	 */
	public void removeAllMyTableModelListener() {
		for (int i = myListeners.size() - 1; i >= 0; --i) {
			MyTableModelListener ml = (MyTableModelListener)myListeners.elementAt(i);
			removeMyTableModelListener(ml);
		}	
	}

	public int getRowCount() {
		return dataStore == null ? 0 : dataStore.getRowCount();
	}
	public int getColumnCount() {
		return dataStore == null ? 0 : dataStore.getColumnCount();
	}
	public String getColumnName(int nCol) {
		return dataStore.getColumnHeader(nCol);
	}
	public Class getColumnClass(int nCol) {
		return dataStore.getColumnClass(nCol);
	}
	/**
	 * Any listener that answers false vetoes the cell; only when none objects does the model-wide
	 * flag decide. With one vetoing listener the result is false even if isEditable is true.
	 */
	public boolean isCellEditable(int nRow, int nCol) {
		for (int i = 0; i < myListeners.size(); ++i) {
			MyTableModelListener ml = (MyTableModelListener)myListeners.elementAt(i);
			if (! ml.myIsCellEditable(this, nRow, nCol) ) return false;
		}
		return isEditable;
	}
	/**
	 * Applies the same listener veto but ignores isEditable, so painting can treat a cell as
	 * editable while the model itself is read-only.
	 */
	public boolean isCellEditableForPaint(int nRow, int nCol) {
		for (int i = 0; i < myListeners.size(); ++i) {
			MyTableModelListener ml = (MyTableModelListener)myListeners.elementAt(i);
			if (! ml.myIsCellEditable(this, nRow, nCol) ) return false;
		}
		return true;
	}
	/** 
	 * Beállítja a táblát szerkeszthetővé. Akkor lesz szerkeszthető, hogyha:
	 * <ul>
	 * <li>az SQL parancs egyetlen SELECT, és:
	 * <li>a FROM rész egyetlen, nem összetett táblát tartalmaz, és:
	 * <li>a tábla sorai azonosíthatók.
	 * </ul>
	 */
	public void setEditable(boolean editable) throws SQLException {
		MySqlParser2 mySqlParser = null;
		MySqlPartParser2 mySqlPartParser = null;
		String partSqlStr = "";
		MyVector tables = null;

		// Each check below runs only while isEditable is still true, so the first failed condition
		// turns editing off and skips the later parser calls.
		isEditable = editable;
		if (isEditable) {
			mySqlParser = new MySqlParser2(dataStore.myCon);
			mySqlParser.appendString(dataStore.sqlStr, true);
			// The first parsed statement's text is kept in partSqlStr for the FROM-clause
			// analysis.
			boolean sikerult = mySqlParser.parseNext();
			if (sikerult) { partSqlStr = mySqlParser.getOutputStringMinSB().toString(); }
			else { isEditable = false; }
		}
		if (isEditable && !mySqlParser.isSqlSelect()) isEditable = false;
		// A second successful parse means the SQL holds more than one statement.
		if (isEditable && mySqlParser.parseNext()) isEditable = false;
		if (isEditable) {
			mySqlPartParser = new MySqlPartParser2(dataStore.myCon, partSqlStr);
			boolean sikerult = mySqlPartParser.partParser();
			if (!sikerult) { isEditable = false; }
		}
		if (isEditable && mySqlPartParser.doesFromPartContainComplexTables()) {
			isEditable = false;
		}
		if (isEditable) {
			tables = mySqlPartParser.getTablesFromFromPart();
			// Editing needs exactly one table in the FROM part; a join of two tables gives size 2
			// and disables it.
			if (tables.size() != 1) { isEditable = false; }
		}
		// The stored table name is what setValueAt later tests to decide whether edits go to the
		// database.
		if (isEditable) dataStore.setTableName((String)(tables.elementAt(0)));
		if (isEditable) {
			try {
				// The rows must be identifiable for UPDATE and DELETE statements to target single
				// rows; a driver error also disables editing and shows a message.
				if (! dataStore.getRowIdentifier(dataStore.getCatalogName(), dataStore.getSchemaName(), dataStore.getTableName())) {
					isEditable = false;
				}
			}
			catch (SQLException e) {
				isEditable = false;
				MyUtil.msgError(MyUtil.fordit("This JDBC driver may be incorrect."), e);
			}
		}
	}

	/** A resultSet adataiból tölti fel a táblát. */
	public void setTableFromRS(MyCon myCon, ResultSet rs) throws SQLException, IOException {
		// Uses an empty SQL string and asks the store to keep row data.
		setTableFromRS(myCon, rs, "", true);
	}

	/** A resultSet adataiból tölti fel a táblát, és megjegyzi az SQL parancsot és az aktuális katalógust. */
	public void setTableFromRS(MyCon myCon, ResultSet rs, String sqlStr, boolean kellRowData) throws SQLException, IOException {
		dataStore = new MyDataStore(myCon, rs, kellRowData);
		dataStore.sqlStr = sqlStr;
		// The catalog is recorded here so that setValueAt can notice a later catalog switch on the
		// connection.
		dataStore.curCatalogName = myCon.getCatalog(true);
		// A null event, which JTable handles as a full structure change.
		fireTableChanged(null);
	}

	public void setTableFromDef(MyCon myCon) throws SQLException {
		// An empty, read-only definition with zero visible columns.
		setTableFromDef(myCon, new MyVector(), new MyVector(), new MyVector(), 0, false);
	}

	/** Az oszlopdefiníciók alapján új adattárolót hoz létre; minden oszlop látható. */
	public void setTableFromDef(MyCon myCon, MyVector colHeaders, MyVector colNames, MyVector colClasses, 
			boolean editable)
			throws SQLException {
		// Every header counts as a visible column.
		setTableFromDef(myCon, colHeaders, colNames, colClasses, colHeaders.size(), editable);
	}

	/** Az oszlopdefiníciók alapján új adattárolót hoz létre a megadott számú látható oszloppal. */
	public void setTableFromDef(MyCon myCon, MyVector colHeaders, MyVector colNames, MyVector colClasses, 
			int visibleColumnCount,
			boolean editable)
			throws SQLException {
		isEditable = editable;
		dataStore =	new MyDataStore(myCon, colHeaders, colNames, colClasses);
		dataStore.setColumnCount(visibleColumnCount);
		fireTableChanged(null);
	}

	public void setTableFromDS(MyDataStore newDataStore) throws SQLException {
		setTableFromDS(newDataStore, isEditable);
	}

	/** A dataStore lecserélése. */
	public void setTableFromDS(MyDataStore newDataStore, boolean editable)
			throws SQLException {
		// Sets the flag directly; setEditable is not rerun for the new store.
		isEditable = editable;
		dataStore = newDataStore;
		fireTableChanged(null);
	}

	public Object getValueAt(int nRow,
			String strCol) {
		return dataStore.getValueAt(nRow, strCol);
	}
	public Object getValueAt(int nRow,
			int nCol) {
		return dataStore.getValueAt(nRow, nCol);
	}
	public String getStringValueAt(int nRow,
			String strCol) {
		return dataStore.getStringValueAt(nRow, strCol);
	}
	public String getStringValueAt(int nRow,
			int nCol) {
		return dataStore.getStringValueAt(nRow, nCol);
	}
	public Integer getIntegerValueAt(int nRow,
			String strCol) {
		return dataStore.getIntegerValueAt(nRow, strCol);
	}
	public Integer getIntegerValueAt(int nRow,
			int nCol) {
		return dataStore.getIntegerValueAt(nRow, nCol);
	}
	public Double getDoubleValueAt(int nRow,
			String strCol) {
		return dataStore.getDoubleValueAt(nRow, strCol);
	}
	public Double getDoubleValueAt(int nRow,
			int nCol) {
		return dataStore.getDoubleValueAt(nRow, nCol);
	}
	public Boolean getBooleanValueAt(int nRow,
			String strCol) {
		return dataStore.getBooleanValueAt(nRow, strCol);
	}
	public Boolean getBooleanValueAt(int nRow,
			int nCol) {
		return dataStore.getBooleanValueAt(nRow, nCol);
	}

	/** Az oszlopnév alapján állítja be a cella értékét. */
	public void setValueAt(Object value,
			int nRow,
			String strCol) {
		// Resolves the name to an index and goes through the index overload, so the database write
		// and the event happen there.
		int nCol = dataStore.getColumnNumber(strCol);
		setValueAt(value, nRow, nCol);
	}

	public void setValueAt(Object value, int nRow, int nCol) {
		// With isEmptyStringIsNull set, an empty string is both sent to the database and stored as
		// null.
		if ("".equals(value) && isEmptyStringIsNull) value = null;
		// An empty table name means the store is not tied to a table, so the value changes only in
		// memory.
		if (!"".equals(dataStore.getTableName())) {
			if (dataStore.myCon != null) {
				boolean vizsg = false;
				// Ha a tábla neve nem tartalmazza a katalógust, ellenőrizni kell, hogy nem változott-e a katalógus.
				if (!dataStore.myCon.supportsCatalogsInDataManipulation()) vizsg = true;
				if (dataStore.myCon.supportsCatalogsInDataManipulation()) {
					if (dataStore.myCon.supportsSchemasInDataManipulation() && (dataStore.getSchemaName() == null 
							|| "".equals(dataStore.getSchemaName()))) vizsg = true;
				}
				// The check is skipped if no catalog was recorded when the store was filled.
				if (vizsg && ! "".equals(dataStore.curCatalogName)) {
					String newCatalog = dataStore.myCon.getCatalog(true);
					// Example: recorded catalog "A" and current catalog "B" give an error, switch
					// off editing for the whole model and discard the value.
					if (! "".equals(newCatalog) && !dataStore.curCatalogName.equals(newCatalog)) {
						MyUtil.msgError(MyUtil.fordit("Database catalog has changed.")
							+ "\n    " + MyUtil.fordit("Old value:") + dataStore.curCatalogName
							+ "\n    " + MyUtil.fordit("New value:") + newCatalog);
						isEditable = false;
						return;
					}
				}
			}
			// A cancelled or failed update returns here, leaving the in-memory cell as it was.
			if (! setValueInDb(value, nRow, nCol)) return;
		}
		dataStore.setValueAt(value, nRow, nCol);
		fireTableCellUpdated(nRow, nCol);
	}

	/** A cella új értékét UPDATE utasítással az adatbázisba írja. */
	public boolean setValueInDb(Object value, int nRow,	int nCol) {
		String sqlStr;
		sqlStr = dataStore.getUpdateStatement(
				dataStore.getCatalogName(), 
				dataStore.getSchemaName(), 
				dataStore.getTableName(), 
				value,
				nRow, nCol, false);
		return sqlExecuteInDataStore(sqlStr);
	}

	/** Az adatbázisból törli a sort. */
	public boolean removeRowInDb(int nRow) {
		String sqlStr;
		sqlStr = dataStore.getDeleteStatement(
				dataStore.getCatalogName(), 
				dataStore.getSchemaName(), 
				dataStore.getTableName(), 
				nRow);
		return sqlExecuteInDataStore(sqlStr);
	}

	/** Szükség esetén megerősítést kér, majd végrehajtja az SQL parancsot. */
	public boolean sqlExecuteInDataStore(String sqlStr) {
		if (isAskUpdate) {
			// The checkbox starts ticked, and each click flips isAskUpdate. Unticking therefore
			// stops later confirmations, even if this dialog is then cancelled.
			Action ac = new AbstractAction(MyUtil.fordit("Show this dialog in the future")) {
				public void actionPerformed(ActionEvent e) {
					isAskUpdate = !isAskUpdate;
				}
			};
			MyCheckBox askCheckBox = new MyCheckBox(ac);
			askCheckBox.setSelected(true);
			
			MyTextPane updateTextPane = new MyTextPane(new MySQLDocument(true, dataStore.myCon));
			updateTextPane.setEditable(false);
			updateTextPane.setFont(MyUtil.getFont(updateTextPane.getFont(), "Monospaced", null, -1));
			updateTextPane.setText(sqlStr);
			updateTextPane.select(0, 0);
			// The text pane is 200 pixels narrower than the current context and 60 pixels high.
			updateTextPane.setPreferredSize(new Dimension(MyUtil.curContext.getWidth() - 200, 60));
			updateTextPane.setMinimumSize(new Dimension(MyUtil.curContext.getWidth() - 200, 60));
																
			Border újkeret = BorderFactory.createLoweredBevelBorder();
			// A süllyesztett keret kívülre, a régi keret belülre kerül.
						updateTextPane.setBorder(BorderFactory
								.createCompoundBorder(újkeret,
										updateTextPane.getBorder()));
			JScrollPane updateScrollPane = new JScrollPane(updateTextPane);
			updateScrollPane.setPreferredSize(new Dimension(MyUtil.curContext.getWidth() - 200, 60));
			updateScrollPane.setMinimumSize(new Dimension(MyUtil.curContext.getWidth() - 200, 60));
																			
			Object[] message = new Object[] { MyUtil.fordit("Are you sure you want to modify this column?"),
					" ",
					askCheckBox,
					" ",
					updateScrollPane,
					" " };
			// Any answer other than OK returns false without running the SQL.
			int vissza = MyUtil.msgYesNo("", message);
			if (vissza != JOptionPane.OK_OPTION) return false;
		}
		
		int resultCount = 0;
		int maxUpdateCount = 0;
		int maxResultCount = -1;
		Statement stmt = null;
		try {
			MyUtil.curContext.addLastInternal(sqlStr);
			stmt = dataStore.myCon.con.createStatement();
			boolean moreResults = stmt.execute(sqlStr);			
			int updateCount = stmt.getUpdateCount();

			boolean lMoreResults = moreResults;
			int lUpdateCount = updateCount;			
			// Caps how many results the loop reads. For these four drivers the cap is
			// getMaxResultCount itself; for all others it is four times that, e.g. 2 becomes 8.
			if (dataStore.myCon.isFIREBIRD() || dataStore.myCon.isTHINKSQL() || dataStore.myCon.isLINTER()
					|| dataStore.myCon.isSTELSCSV()) {
				maxResultCount = dataStore.myCon.getMaxResultCount(sqlStr);
			}
			else {
				maxResultCount = dataStore.myCon.getMaxResultCount(sqlStr) * 4;
			}
			
			// maxUpdateCount keeps the latest non-negative update count, not the largest; counts 3
			// then 1 leave 1.
			if (updateCount >= 0) maxUpdateCount = updateCount;

			boolean vege;
			// Végigmegy az összes eredményen, és megjegyzi az utolsó módosított sorszámot.
			do {
				// Both a result set and an update count add one to resultCount, which is compared
				// with the cap.
				if (moreResults) ++resultCount;
				if (updateCount >= 0) ++resultCount;
				try {
					// A driver that fails here is treated as having no further results.
					moreResults = stmt.getMoreResults();
				}
				catch(Throwable e) {
					moreResults = false;
				}
				updateCount = stmt.getUpdateCount();
				if (updateCount >= 0) maxUpdateCount = updateCount;
				vege = false;
				// Under JDBC the results are exhausted when there is no result set and the update
				// count is -1.
				if (!moreResults && updateCount < 0) vege = true;
				if (maxResultCount != -1 && resultCount >= maxResultCount) vege = true;
				
				lMoreResults = moreResults;
				lUpdateCount = updateCount;
				
			} while (!vege);
			stmt.close();
			
			// Exactly one changed row shows nothing; zero adds a hint that the row changed since
			// it was read; any other count is just reported.
			if (maxUpdateCount == 1) {
				// Pontosan egy sor módosult: nincs üzenet.
			}
			else {
				String segeds = MyUtil.fordit("Number of rows update") + ":" + maxUpdateCount;
				if (maxUpdateCount == 0) { segeds += ("\n" + MyUtil.fordit("This row may have changed between retrieve and update.")); }
				MyUtil.msgInfo(segeds);
			}
			// Returns true even when zero rows were updated, so the caller still stores the new
			// value.
			return true;
		} catch (Throwable e) {
			// On any failure the statement is closed quietly, the SQL is shown with the error, and
			// false is returned.
			if (stmt != null) try { stmt.close(); } catch (SQLException ce) { }
			MyUtil.msgError(sqlStr, e);
		}
		return false;
	}

}
