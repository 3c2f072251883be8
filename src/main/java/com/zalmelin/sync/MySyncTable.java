/*
 * Value holder with no logic that groups a database handle, two table names, three vectors and
 * behaviour flags.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.util.MyVector;

public class MySyncTable {

	MyDbSQL db;
	String short_table_name;
	String table;
	MyVector uniqueColumnV;
	MyVector columnV;
	MyVector typeV;

	boolean canDeleteInLocal = true;
	boolean canInsertIntoLocal = true;

	String plusWhere;
	String insertMustContains;

	boolean needNewID = false;


	public MySyncTable() {
		
	}

	/**
	 * Fills only the first six fields, so plusWhere and insertMustContains stay null.
	 */
	public MySyncTable(MyDbSQL db
		, String short_table_name, String table
		,MyVector uniqueColumnV
		,MyVector columnV
		,MyVector typeV
		)  {

		this.db = db;
		this.short_table_name = short_table_name;
		this.table = table;

		this.uniqueColumnV = uniqueColumnV;
		this.columnV = columnV;
		this.typeV = typeV;

	}

}
