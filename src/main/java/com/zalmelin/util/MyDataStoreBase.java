/*
 * Holds a table of typed columns and rows, with the rows either in memory or behind a
 * MyDataStoreFile. It offers column metadata, row editing, typed cell reads, expression evaluation
 * and sorting. Each column change touches the parallel col* vectors at the same index and then
 * pads or cuts every row, so cell j of a row lines up with column j. Row and cell methods check
 * dataStoreFile first. In file mode the code writes an edited row back with setFullRow; in memory
 * mode the edited vector is the stored one itself.
 */
package com.zalmelin.util;

import java.sql.Types;
import java.util.HashMap;

/**
 * Column bookkeeping, row storage and cell access of a data store. Column j has index j in each of
 * the twelve col* vectors. Rows are MyVectors holding every column (hidden ones too); they live in
 * rowDatas, or in dataStoreFile when that is not null, and every row operation goes to the one in
 * use. Only the first visibleColumnCount columns are shown.
 */
public class MyDataStoreBase
{
	/**
	 * Index j of each of these twelve vectors describes column j. removeColumn walks all twelve
	 * and addColumnAttributes fills ten of them, so a new col* vector has to be added in those
	 * places too.
	 */
	public MyVector colHeaders = new MyVector();
	public MyVector colNames = new MyVector();
	public MyVector colSqlNames = new MyVector();
	public MyVector colClasses = new MyVector();
	public MyVector colDisplaySizes = new MyVector();
	public MyVector colDbTypes = new MyVector();
	public MyVector colDbTypeNames = new MyVector();
	public MyVector colPrecisions = new MyVector();
	public MyVector colScales = new MyVector();
	public MyVector colNullables = new MyVector();
	public MyVector colAutoIncrements = new MyVector();
	public MyVector colRowIdentifier = new MyVector();

	public int initRowDatasSize = 100;
	public MyVector rowDatas = new MyVector();
	/**
	 * When this is not null, every row read and write goes through this object instead of
	 * rowDatas.
	 */
	public MyDataStoreFile dataStoreFile = null;
	/**
	 * Columns 0..visibleColumnCount-1 are shown, and getColumnCount returns this count, not the
	 * total.
	 */
	public int visibleColumnCount = 0;

	public boolean isSharedUse = false;
	public boolean isStopRetrieve = false;
	public boolean isNeverEditable = false;
	public boolean isSortable = true;
	public MyVector myListeners = new MyVector();

	public String charsetName = null;
	public String curCatalogName = "";
	public String schemaName = "";
	public String tableName = "";
	public String sqlStr = "";
	/** Store tags (e.g. DATASTORE_TYPE); merge writes them into the module header. */
	public HashMap tagHashMap = new HashMap();

	public MyDataStoreBase() {}

	/**
	 * The three vectors are kept as they are, not copied, and the other attribute vectors get
	 * defaults for each name; classes needs at least as many entries as names.
	 */
	public MyDataStoreBase(MyVector headers, MyVector names, MyVector classes)
	{
		colHeaders = headers;
		colNames = names;
		colClasses = classes;
		for (int i = 0; i < names.size(); i++) addColumnAttributes((String)names.elementAt(i), (Class)classes.elementAt(i), null, null);
		visibleColumnCount = names.size();
	}

	// ---------------- columns

	public void addColumn(String name, Class c) { addColumn(name, name, c, null, null); }
	public void addColumn(String header, String name, Class c) { addColumn(header, name, c, null, null); }
	/** A new column is visible: the visible count becomes the column count. Rows get a null cell. */
	public void addColumn(String header, String name, Class c, Integer dbType, Integer displaySize)
	{
		colHeaders.addElement(header);
		colNames.addElement(name);
		colClasses.addElement(c);
		addColumnAttributes(name, c, dbType, displaySize);
		visibleColumnCount = colNames.size();
		// This runs after the column vectors have grown, because it pads each row up to the new
		// colNames.size().
		addCellToRows(null);
	}
	/** Adds a column past the visible ones; every row gets defaultValue in it. */
	public void addInvisibleColumnHeader(String header, String name, Class c, Object defaultValue)
	{
		colHeaders.addElement(header);
		colNames.addElement(name);
		colClasses.addElement(c);
		addColumnAttributes(name, c, null, null);
		addCellToRows(defaultValue);
	}
	private void addColumnAttributes(String name, Class c, Integer dbType, Integer displaySize)
	{
		// A missing display size defaults to 10 and is also used as the precision. A missing db
		// type is derived from the class, so Integer.class gives Types.INTEGER.
		if (displaySize == null) displaySize = Integer.valueOf(10);
		colSqlNames.addElement(name);
		colDisplaySizes.addElement(displaySize);
		colDbTypes.addElement(dbType != null ? dbType : Integer.valueOf(getDbTypeFromColumnClass(c)));
		colDbTypeNames.addElement("");
		colPrecisions.addElement(displaySize);
		colScales.addElement(Integer.valueOf(0));
		colNullables.addElement(Boolean.TRUE);
		colAutoIncrements.addElement(Boolean.FALSE);
		// A new column counts as a row identifier by default.
		colRowIdentifier.addElement(Boolean.TRUE);
	}
	private void addCellToRows(Object value)
	{
		int n = colNames.size();
		for (int i = 0; i < getRowCount(); i++)
		{
			MyVector row = getFullRow(i);
			// Only rows shorter than the column count get the new cell, so a row that already has
			// a value for every column keeps it.
			if (row.size() >= n) continue;
			row.addElement(value);
			// In memory mode the vector was changed in place, so only file mode needs the
			// write-back.
			if (dataStoreFile != null) setFullRow(row, i);
		}
	}
	public void removeColumn(int j)
	{
		MyVector[] all = {colHeaders, colNames, colSqlNames, colClasses, colDisplaySizes, colDbTypes, colDbTypeNames,
				colPrecisions, colScales, colNullables, colAutoIncrements, colRowIdentifier};
		// A null or too short metadata vector is skipped here instead of throwing.
		for (int k = 0; k < all.length; k++) if (all[k] != null && j < all[k].size()) all[k].removeElementAt(j);
		for (int i = 0; i < getRowCount(); i++)
		{
			MyVector row = getFullRow(i);
			// Rows that are too short to hold column j are left as they are.
			if (j >= row.size()) continue;
			row.removeElementAt(j);
			if (dataStoreFile != null) setFullRow(row, i);
		}
		// Only a visible column shrinks the visible count. With 5 columns and 3 visible, removing
		// column 1 leaves 2 visible, while removing column 4 keeps 3.
		if (j < visibleColumnCount) visibleColumnCount--;
	}

	/** Visible column count. */
	public int getColumnCount() { return visibleColumnCount; }
	/**
	 * Makes every column visible again.
	 */
	public void setColumnCount() { visibleColumnCount = colNames.size(); }
	/** Columns from n on are hidden; rows keep their values. */
	public void setColumnCount(int n) { visibleColumnCount = n; }
	public int getHeaderColumnCount() { return colHeaders.size(); }

	/** Exact name first, then ignoring case; -1 if there is none. */
	public int getColumnNumber(String name)
	{
		if (name == null) return -1;
		// indexOf finds an exact match; the loop then takes the first match that ignores case, so
		// "ID" finds "id" when no "ID" exists.
		int i = colNames.indexOf(name);
		if (i != -1) return i;
		for (i = 0; i < colNames.size(); i++) if (name.equalsIgnoreCase((String)colNames.elementAt(i))) return i;
		return -1;
	}
	public boolean isColumnExist(String name) { return getColumnNumber(name) != -1; }

	public String getColumnName(int i) { return (String)colNames.elementAt(i); }
	public String getColumnHeader(int i) { return (String)colHeaders.elementAt(i); }
	public String getColumnSqlName(int i) { return (String)colSqlNames.elementAt(i); }
	public String getColumnDbTypeName(int i) { return (String)colDbTypeNames.elementAt(i); }
	public Class getColumnClass(int i) { return (Class)colClasses.elementAt(i); }
	/**
	 * A null db type reads as Types.NULL, and null sizes, precisions and scales read as 0.
	 */
	public int getColumnDbType(int i) { return intOf(colDbTypes.elementAt(i), Types.NULL); }
	public int getColumnDisplaySize(int i) { return intOf(colDisplaySizes.elementAt(i), 0); }
	public int getColumnPrecision(int i) { return intOf(colPrecisions.elementAt(i), 0); }
	public int getColumnScale(int i) { return intOf(colScales.elementAt(i), 0); }
	/**
	 * A null nullable flag counts as nullable, and a null auto-increment flag counts as false.
	 */
	public boolean getColumnNullable(int i) { Object o = colNullables.elementAt(i); return o == null || ((Boolean)o).booleanValue(); }
	public boolean getColumnAutoIncrement(int i) { Object o = colAutoIncrements.elementAt(i); return o != null && ((Boolean)o).booleanValue(); }
	public Boolean getColumnRowIdentifier(int i) { return (Boolean)colRowIdentifier.elementAt(i); }
	private static int intOf(Object o, int nullValue) { return o == null ? nullValue : ((Number)o).intValue(); }

	public void setColumnName(String s, int i) { colNames.setElementAt(s, i); }
	public void setColumnHeader(String s, int i) { colHeaders.setElementAt(s, i); }
	public void setColumnDbType(Integer type, int i) { colDbTypes.setElementAt(type, i); }
	public void setColumnDbTypeName(String s, int i) { colDbTypeNames.setElementAt(s, i); }
	public void setColumnRowIdentifier(boolean b, int i) { colRowIdentifier.setElementAt(Boolean.valueOf(b), i); }

	public MyVector getColumnHeaders() { return colHeaders; }
	public MyVector getColumnNames() { return colNames; }
	public MyVector getColumnSqlNames() { return colSqlNames; }
	public MyVector getColumnClasses() { return colClasses; }
	public MyVector getColumnDisplaySizes() { return colDisplaySizes; }
	public MyVector getColumnDbTypes() { return colDbTypes; }
	public MyVector getColumnDbTypeNames() { return colDbTypeNames; }
	public MyVector getColumnPrecisions() { return colPrecisions; }
	public MyVector getColumnScales() { return colScales; }
	public MyVector getColumnNullables() { return colNullables; }
	public MyVector getColumnAutoIncrements() { return colAutoIncrements; }
	public MyVector getColumnRowIdentifiers() { return colRowIdentifier; }
	public void setColumnHeaders(MyVector v) { colHeaders = v; }
	public void setColumnNames(MyVector v) { colNames = v; }
	public void setColumnSqlNames(MyVector v) { colSqlNames = v; }
	public void setColumnClasses(MyVector v) { colClasses = v; }
	public void setColumnDisplaySizes(MyVector v) { colDisplaySizes = v; }
	public void setColumnDbTypes(MyVector v) { colDbTypes = v; }
	public void setColumnDbTypeNames(MyVector v) { colDbTypeNames = v; }
	public void setColumnPrecisions(MyVector v) { colPrecisions = v; }
	public void setColumnScales(MyVector v) { colScales = v; }
	public void setColumnNullables(MyVector v) { colNullables = v; }
	public void setColumnAutoIncrements(MyVector v) { colAutoIncrements = v; }
	public void setColumnRowIdentifiers(MyVector v) { colRowIdentifier = v; }

	/** Without a connection the SQL names are the column names as they are. */
	public void fillColumnSqlName()
	{
		colSqlNames = new MyVector(colNames.size());
		for (int i = 0; i < colNames.size(); i++) colSqlNames.addElement(colNames.elementAt(i));
	}

	// ---------------- table info

	public String getCatalogName() { return curCatalogName; }
	public void setCatalogName(String s) { curCatalogName = s; }
	public String getSchemaName() { return schemaName; }
	public void setSchemaName(String s) { schemaName = s; }
	public String getTableName() { return tableName; }
	public void setTableName(String s) { setTableName(s, true); }
	/** The base cannot parse catalog/schema parts (that needs a connection), so s is kept whole. */
	public void setTableName(String s, boolean withParse) { tableName = s; }
	public String getSQL() { return sqlStr; }
	public void setSQL(String s) { sqlStr = s; }
	public String getCharsetName() { return charsetName; }
	public void setCharsetName(String s) { charsetName = s; }

	/**
	 * getProperty and setProperty share tagHashMap with the store tags.
	 */
	public Object getProperty(String key) { return tagHashMap.get(key); }
	public void setProperty(String key, Object value) { tagHashMap.put(key, value); }

	// ---------------- rows

	public int getRowCount() { return dataStoreFile != null ? dataStoreFile.getRowCount() : rowDatas.size(); }
	public boolean isValidRow(int nRow) { return nRow >= 0 && nRow < getRowCount(); }
	/**
	 * The column bound is the total column count, so hidden columns pass this check too.
	 */
	public boolean isValidRowColumn(int nRow, int nCol) { return isValidRow(nRow) && nCol >= 0 && nCol < colNames.size(); }

	/** A row for every column, not added: "" for String and false for Boolean columns, else null. */
	public MyVector getNewRow()
	{
		int n = colNames.size();
		MyVector v = new MyVector(n);
		for (int i = 0; i < n; i++)
		{
			Object c = colClasses.elementAt(i);
			v.addElement(c == String.class ? "" : c == Boolean.class ? Boolean.FALSE : null);
		}
		return v;
	}
	public int addRow() { return addRow(getNewRow()); }
	public int addRowWithNulls()
	{
		MyVector v = new MyVector(colNames.size());
		// setSize fills every slot with null, giving the row one cell per column.
		v.setSize(colNames.size());
		return addRow(v);
	}
	/** Returns the index of the new row. */
	public int addRow(MyVector v)
	{
		if (dataStoreFile != null) dataStoreFile.addRow(v);
		else rowDatas.addElement(v);
		// The new row is always the last one, so its index is the count minus one; in file mode
		// that count comes from the file.
		return getRowCount() - 1;
	}
	/** In file mode the row is appended and moved up to nRow with swaps. */
	public void insertRow(MyVector v, int nRow)
	{
		if (dataStoreFile == null) { rowDatas.insertElementAt(v, nRow); return; }
		dataStoreFile.addRow(v);
		// Moves the appended row down by swaps. With 5 rows and nRow 2, the new row at index 5 is
		// swapped 5-4, then 4-3, then 3-2, and the old rows 2..4 end up at 3..5.
		for (int i = getRowCount() - 1; i > nRow; i--) dataStoreFile.swapRow(i, i - 1);
	}
	public void removeRow(int nRow)
	{
		if (dataStoreFile != null) dataStoreFile.removeRow(nRow);
		else rowDatas.removeElementAt(nRow);
	}
	public void removeAllRows()
	{
		if (dataStoreFile != null) dataStoreFile.removeAllRows();
		else rowDatas.removeAllElements();
	}
	/** The row vector with hidden columns too; in memory mode the stored vector itself. */
	public MyVector getFullRow(int nRow)
	{
		return dataStoreFile != null ? dataStoreFile.getRow(nRow) : (MyVector)rowDatas.elementAt(nRow);
	}
	public void setFullRow(MyVector v, int nRow)
	{
		if (dataStoreFile != null) dataStoreFile.setRow(v, nRow);
		else rowDatas.setElementAt(v, nRow);
	}
	/**
	 * Replaces rowDatas wholesale, without copying. While dataStoreFile is set, reads do not look
	 * at it.
	 */
	public void setRSData(MyVector rows) { rowDatas = rows; }

	/** Appends this store's rows to target; byName matches columns by name, else by position. */
	public void copyDataToDS(MyDataStoreBase target, boolean byName)
	{
		for (int i = 0; i < getRowCount(); i++)
		{
			// v starts with the target's new-row defaults, so target columns that get no source
			// value keep "", false or null.
			MyVector src = getFullRow(i), v = target.getNewRow();
			for (int j = 0; j < v.size(); j++)
			{
				// With byName, k is -1 for a target column this store lacks and that cell is
				// skipped; by position, target columns beyond the end of src are skipped too.
				int k = byName ? getColumnNumber(target.getColumnName(j)) : j;
				if (k >= 0 && k < src.size()) v.setElementAt(src.elementAt(k), j);
			}
			target.addRow(v);
		}
	}
	/** Copies row fromRow into row toRow of target, column by column name. */
	public void copyRowTo(int fromRow, MyDataStoreBase target, int toRow)
	{
		MyVector src = getFullRow(fromRow), v = target.getFullRow(toRow);
		// The loop stops at the shorter of the target row and the target's column list, and the
		// edited target row is then stored back.
		for (int j = 0; j < v.size() && j < target.colNames.size(); j++)
		{
			int k = getColumnNumber(target.getColumnName(j));
			if (k >= 0 && k < src.size()) v.setElementAt(src.elementAt(k), j);
		}
		target.setFullRow(v, toRow);
	}
	/** First row whose cell in column colName equals value (numbers compared by value), or -1. */
	public int findRow(String colName, Object value)
	{
		int nCol = getColumnNumber(colName);
		if (nCol == -1) return -1;
		for (int i = 0; i < getRowCount(); i++)
		{
			// The cell is read by its index in the full row, so colName may name a hidden column.
			Object o = getValueAt(i, nCol);
			if (o == null ? value == null : o.equals(value)) return i;
			// When equals fails, two numbers of different types are compared as doubles, so
			// Integer 5 matches Long 5 or Double 5.0.
			if (o instanceof Number && value instanceof Number && ((Number)o).doubleValue() == ((Number)value).doubleValue()) return i;
		}
		return -1;
	}

	// ---------------- cells

	public Object getValueAt(int nRow, int nCol) { return getFullRow(nRow).elementAt(nCol); }
	public Object getValueAt(int nRow, String colName) { return getValueAt(nRow, getColumnNumber(colName)); }
	/** In file mode the row is read, changed and written back. */
	public void setValueAt(Object value, int nRow, int nCol)
	{
		MyVector row = getFullRow(nRow);
		row.setElementAt(value, nCol);
		if (dataStoreFile != null) dataStoreFile.setRow(row, nRow);
	}
	public void setValueAt(Object value, int nRow, String colName) { setValueAt(value, nRow, getColumnNumber(colName)); }

	public String getStringValueAt(int nRow, int nCol) { Object o = getValueAt(nRow, nCol); return o == null ? null : o.toString(); }
	public String getStringValueAt(int nRow, String colName) { return getStringValueAt(nRow, getColumnNumber(colName)); }
	public Integer getIntegerValueAt(int nRow, int nCol) { return convertToInteger(getValueAt(nRow, nCol)); }
	public Integer getIntegerValueAt(int nRow, String colName) { return getIntegerValueAt(nRow, getColumnNumber(colName)); }
	public Boolean getBooleanValueAt(int nRow, int nCol) { return convertToBoolean(getValueAt(nRow, nCol)); }
	public Boolean getBooleanValueAt(int nRow, String colName) { return getBooleanValueAt(nRow, getColumnNumber(colName)); }
	/**
	 * The cell goes through toNumber, so the text "3" gives 3.0 and text that is not a number
	 * gives null.
	 */
	public Double getDoubleValueAt(int nRow, int nCol) { Number n = toNumber(getValueAt(nRow, nCol)); return n == null ? null : Double.valueOf(n.doubleValue()); }
	public Double getDoubleValueAt(int nRow, String colName) { return getDoubleValueAt(nRow, getColumnNumber(colName)); }
	public Float getFloatValueAt(int nRow, int nCol) { Number n = toNumber(getValueAt(nRow, nCol)); return n == null ? null : Float.valueOf(n.floatValue()); }
	public Float getFloatValueAt(int nRow, String colName) { return getFloatValueAt(nRow, getColumnNumber(colName)); }
	public Long getLongValueAt(int nRow, int nCol) { Number n = toNumber(getValueAt(nRow, nCol)); return n == null ? null : Long.valueOf(n.longValue()); }
	public Long getLongValueAt(int nRow, String colName) { return getLongValueAt(nRow, getColumnNumber(colName)); }

	/** Evaluates a MyCalc expression on row nRow (column names are variables). */
	public Object getExpression(String extraNameCharacters, String expStr, int nRow) throws Throwable
	{
		// In file mode the file object does the evaluation; otherwise a new MyCalc is bound to
		// this store and to row nRow.
		if (dataStoreFile != null) return dataStoreFile.getExpression(extraNameCharacters, expStr, nRow);
		MyCalc calc = new MyCalc(extraNameCharacters);
		calc.parentDataStore = this;
		calc.setExpression(expStr, nRow);
		return calc.calculate();
	}

	// ---------------- sorting

	/**
	 * Sorts the rows by the columns in nCols (Integer indexes) and returns the new index of curRow
	 * (-1 if curRow is not a row). Works in file mode too: the keys are sorted in memory with the
	 * original row index as the last key, then the rows are moved with swapRow.
	 */
	public int sort(MyVector nCols, int curRow, boolean ignoreCase, MyStopInterface stopInterface)
	{
		// This overload always sorts ascending.
		return sortRows(nCols, curRow, ignoreCase, true, stopInterface);
	}
	public void sort(String colName, boolean asc)
	{
		MyVector nCols = new MyVector(1);
		nCols.addElement(Integer.valueOf(getColumnNumber(colName)));
		sortRows(nCols, -1, true, asc, null);
	}
	public void sortColNameV(MyVector colNamesV, boolean asc)
	{
		MyVector nCols = new MyVector(colNamesV.size());
		for (int i = 0; i < colNamesV.size(); i++)
		{
			// Unknown names are dropped, so the sort never reads a cell at index -1.
			int n = getColumnNumber((String)colNamesV.elementAt(i));
			if (n != -1) nCols.addElement(Integer.valueOf(n));
		}
		sortRows(nCols, -1, true, asc, null);
	}
	private int sortRows(MyVector nCols, int curRow, boolean ignoreCase, boolean asc, MyStopInterface stopInterface)
	{
		final int n = getRowCount(), m = nCols.size();
		MyVector keys = new MyVector(n), keyCols = new MyVector(m + 1);
		// keyCols lists every key position 0..m, so the original row index that ends each key is
		// the final tie-breaker and equal keys keep their old order.
		for (int k = 0; k <= m; k++) keyCols.addElement(Integer.valueOf(k));
		for (int i = 0; i < n; i++)
		{
			MyVector row = getFullRow(i), key = new MyVector(m + 1);
			for (int k = 0; k < m; k++) key.addElement(row.elementAt(((Integer)nCols.elementAt(k)).intValue()));
			// Appending i lets each sorted key tell which row it came from.
			key.addElement(Integer.valueOf(i));
			keys.addElement(key);
		}
		MyUtil.sortVectorTwoDimension(keys, keyCols, -1, ignoreCase, null, stopInterface);
		// Reversing the whole list reverses the index tie-break too, so in descending order equal
		// rows come out in the reverse of their old order.
		if (!asc) java.util.Collections.reverse(keys);
		int[] order = new int[n];
		int newCurRow = -1;
		for (int pos = 0; pos < n; pos++)
		{
			// order[pos] is the original index of the row that must end up at pos. For example,
			// keys sorted as rows 2, 0, 1 give order {2,0,1}, and curRow 0 moves to 1.
			order[pos] = ((Integer)((MyVector)keys.elementAt(pos)).elementAt(m)).intValue();
			if (order[pos] == curRow) newCurRow = pos;
		}
		if (dataStoreFile == null)
		{
			// A snapshot is taken first so that reading rows[order[pos]] is not disturbed by the
			// writes below.
			Object[] rows = rowDatas.toArray();
			for (int pos = 0; pos < n; pos++) rowDatas.setElementAt(rows[order[pos]], pos);
		}
		else
		{
			// at[p] = original index of the row now at p, where[o] = where original row o is now
			int[] at = new int[n], where = new int[n];
			for (int i = 0; i < n; i++) { at[i] = i; where[i] = i; }
			// Each position is filled with at most one swap, and both maps are updated so later
			// lookups find rows that earlier swaps moved. For order {2,0,1}: pos 0 swaps 0 and 2
			// (at becomes 2,1,0), pos 1 finds row 0 at 2 and swaps 1 and 2 (at becomes 2,0,1), and
			// pos 2 is already right.
			for (int pos = 0; pos < n; pos++)
			{
				int cur = where[order[pos]];
				if (cur == pos) continue;
				dataStoreFile.swapRow(pos, cur);
				int moved = at[pos];
				at[pos] = order[pos]; where[order[pos]] = pos;
				at[cur] = moved; where[moved] = cur;
			}
		}
		return newCurRow;
	}

	// ---------------- static helpers

	/** null and unknown text give null; numbers are true when not 0. */
	public static Boolean convertToBoolean(Object value)
	{
		// A Boolean is returned as it is.
		if (value == null || value instanceof Boolean) return (Boolean)value;
		if (value instanceof Number) return Boolean.valueOf(((Number)value).doubleValue() != 0);
		String s = value.toString().trim().toLowerCase();
		// The text is trimmed and lower-cased first, so " Yes " gives true; "i", "igen" and "nem"
		// are accepted as well.
		if (s.equals("true") || s.equals("1") || s.equals("y") || s.equals("yes") || s.equals("i") || s.equals("igen")) return Boolean.TRUE;
		if (s.equals("false") || s.equals("0") || s.equals("n") || s.equals("no") || s.equals("nem")) return Boolean.FALSE;
		return null;
	}
	/** null and text that is not a number give null; Boolean gives 1 or 0. */
	public static Integer convertToInteger(Object value)
	{
		// Values other than Integer go through toNumber and are then cut by intValue, so the text
		// "3.9" gives 3.
		if (value instanceof Integer) return (Integer)value;
		Number n = toNumber(value);
		return n == null ? null : Integer.valueOf(n.intValue());
	}
	private static Number toNumber(Object value)
	{
		if (value == null || value instanceof Number) return (Number)value;
		if (value instanceof Boolean) return Integer.valueOf(((Boolean)value).booleanValue() ? 1 : 0);
		String s = value.toString().trim();
		// Long is tried before Double so whole-number text keeps full precision: "12" gives Long
		// 12 and "1.5" gives Double 1.5.
		try { return Long.valueOf(s); } catch (NumberFormatException e) {}
		try { return Double.valueOf(s); } catch (NumberFormatException e) {}
		return null;
	}

	public static Class getColumnClassFromDbType(int type)
	{
		switch (type)
		{
			case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
			case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB: return String.class;
			case Types.BIT: case Types.BOOLEAN: return Boolean.class;
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: return Integer.class;
			case Types.BIGINT: return Long.class;
			case Types.REAL: return Float.class;
			case Types.FLOAT: case Types.DOUBLE: return Double.class;
			case Types.NUMERIC: case Types.DECIMAL: return java.math.BigDecimal.class;
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB: return byte[].class;
			case Types.DATE: return java.sql.Date.class;
			case Types.TIME: return java.sql.Time.class;
			case Types.TIMESTAMP: return java.sql.Timestamp.class;
			// Any JDBC type not listed above maps to Object.class.
			default: return Object.class;
		}
	}
	private static int getDbTypeFromColumnClass(Class c)
	{
		if (c == String.class) return Types.VARCHAR;
		// Short and Byte are stored as INTEGER and java.util.Date as TIMESTAMP, so mapping back
		// through getColumnClassFromDbType gives Integer and Timestamp rather than the original
		// class.
		if (c == Integer.class || c == Short.class || c == Byte.class) return Types.INTEGER;
		if (c == Long.class) return Types.BIGINT;
		if (c == Double.class) return Types.DOUBLE;
		if (c == Float.class) return Types.REAL;
		if (c == Boolean.class) return Types.BOOLEAN;
		if (c == java.math.BigDecimal.class) return Types.NUMERIC;
		if (c == java.sql.Date.class) return Types.DATE;
		if (c == java.sql.Time.class) return Types.TIME;
		if (c == java.sql.Timestamp.class || c == java.util.Date.class) return Types.TIMESTAMP;
		if (c == byte[].class) return Types.VARBINARY;
		return Types.OTHER;
	}
	/** "S" string, "N" number, "D" date/time, "O" anything else. */
	public static String getShortColumnType(int type)
	{
		switch (type)
		{
			case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
			case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB: return "S";
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.REAL:
			case Types.FLOAT: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL: return "N";
			case Types.DATE: case Types.TIME: case Types.TIMESTAMP: return "D";
			// BIT and BOOLEAN are not listed above, so they fall through to "O".
			default: return "O";
		}
	}
	/** A row whose text/array cells hold more than about 100 KB is not kept in the row cache. */
	public static boolean isVectorTooBig(MyVector v)
	{
		long size = 0;
		for (int i = 0; i < v.size(); i++)
		{
			Object o = v.elementAt(i);
			// Strings count two bytes per char, primitive arrays their element size times length,
			// and any other cell, null included, a flat 16. One 60,000-char string alone gives
			// 120,000, which is over the limit.
			if (o instanceof String) size += 2L * ((String)o).length();
			else if (o instanceof byte[]) size += ((byte[])o).length;
			else if (o instanceof short[]) size += 2L * ((short[])o).length;
			else if (o instanceof int[]) size += 4L * ((int[])o).length;
			else size += 16;
		}
		return size > 100000;
	}
}
