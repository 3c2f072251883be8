/*
 * Holds a table's column and index definitions in memory and renders them as SQL text. The outputs
 * are DROP TABLE, CREATE TABLE with one line per column, and one CREATE statement per index.
 * getCreateTableRuns returns the table statement first, then the index statements in the order
 * they were added. Column definitions can also be read from a live database, using the column
 * names of an empty result set.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyDbSQLTable {
	String tableName;
	/**
	 * Each entry is a four-element MyVector of name, type, nullability text and default.
	 * getCreateTable, getColumnNames and isCoulmnExist read positions 0 to 3, so the order of the
	 * adds in addDef must not change.
	 */
	MyVector columnV=new MyVector();
	MyVector indexV=new MyVector();

	public MyDbSQLTable(String tableName) {
		super();
		this.tableName=tableName;
	}
	
	/**
	 * Short overloads chain to the four-argument form, passing an empty nullability text and then
	 * a null default.
	 */
	public void addDef(String columnName,String columnType) {
		addDef(columnName,columnType,"");
	}
	public void addDef(String columnName,String columnType
			,String columnNullable) {
		addDef(columnName,columnType,columnNullable,null);
	}
	public void addDef(String columnName,String columnType
			,String columnNullable,String defaultValue) {
		MyVector v=new MyVector(4);
		v.add(columnName);
		v.add(columnType);
		v.add(columnNullable);
		v.add(defaultValue);
		columnV.add(v);
	}

	/**
	 * The unique text is inserted verbatim between CREATE and the index name, so it must hold
	 * every keyword the statement needs there.
	 */
	public void addIndex(String unique,String indexName,MyVector indexColumnV) {
		MyVector v=new MyVector();
		v.add(unique);
		v.add(indexName);
		v.add(indexColumnV);
		indexV.add(v);
	}
	
	public String getDropTable() {
		String command=
			   "DROP TABLE "+tableName+" \n"
			;
		return(command);
	}
	
	public String getCreateTable() {
		StringBuilder sb=new StringBuilder();
		sb.append(
			   "CREATE TABLE "+tableName+" ("+"\n"
			);
		for (int i=0; i<columnV.size(); i++) {
			// A separator goes before every column except the first, so the list never ends with a
			// comma.
			if (i!=0) {
				sb.append(  ",\n" );
			}
			MyVector v=(MyVector)columnV.get(i);
			String columnName=(String) v.get(0);
			String columnType=(String) v.get(1);
			String columnNullable=(String) v.get(2);
			String defaultValue=(String) v.get(3);
			sb.append(  "        "+columnName+" "+columnType );
			// Optional parts are appended only when non-empty. For example, ("ID", "INTEGER", "NOT
			// NULL", "0") renders as "        ID INTEGER NOT NULL default 0".
			if (!MyUtil.isEmpty(columnNullable)) {
				sb.append(  " "+columnNullable );
			}
			if (!MyUtil.isEmpty(defaultValue)) {
				sb.append(  " default "+defaultValue );
			}
		}
		sb.append(")\n");
		return(sb.toString());
	}

	public String getCreateIndex(int i) {
		StringBuilder sb=new StringBuilder();
		MyVector v=(MyVector)indexV.get(i);
		String unique=(String) v.get(0);
		String indexName=(String) v.get(1);
		MyVector indexColumnV=(MyVector) v.get(2);
		// Trace with unique "UNIQUE INDEX", name IX1, table T and columns A, B: the result is
		// "CREATE UNIQUE INDEX IX1 ON T( A,  B)". Each column gets a leading space, and the ", "
		// separator comes before it.
		sb.append(
			   "CREATE "+unique+" "+indexName+" ON "+tableName
			);
		sb.append("(");
		for (int j=0; j<indexColumnV.size(); j++) {
			if (j!=0) {
				sb.append(  ", " );
			}
			sb.append(  " "+indexColumnV.get(j) );
		}
		sb.append(")");
		return( sb.toString());
	}
	
	/**
	 * Keeps this table's column order and includes only names that the other table also has,
	 * compared ignoring case. It returns an empty string when none match.
	 */
	public String getColumnNames(MyDbSQLTable tableWithCommonCoulumns) {
		StringBuilder sb=new StringBuilder();
		for (int i=0; i<columnV.size(); i++) {
			MyVector v=(MyVector)columnV.get(i);
			String columnName=(String) v.get(0);
			if (tableWithCommonCoulumns.isCoulmnExist(columnName)) {
				if (sb.length()!=0) {
					sb.append(", ");
				}
				sb.append(columnName);
			}
		}
		return(sb.toString());
	}
	
	public boolean isCoulmnExist(String name) {
		for (int i=0; i<columnV.size(); i++) {
			MyVector v=(MyVector)columnV.get(i);
			String columnName=(String) v.get(0);
			if (name.equalsIgnoreCase(columnName)) {
				return(true);
			}
		}
		return(false);
	}
	
	public MyVector getCreateTableRuns() {
		MyVector retV=new MyVector();
		retV.add(getCreateTable());
		for (int i=0; i<indexV.size(); i++) {
			retV.add(getCreateIndex(i));
		}
		return (retV);
	}

	public void fillTableNameFromDb(MyDbSQL myDbSQL) throws Throwable {
		// The condition 0=1 matches no rows, so only the result set's column metadata is used.
		String sql="SELECT * FROM "+tableName+" WHERE 0=1";
		
		MyDataStore ds=myDbSQL.getMyCon().getFirstResultSet(sql);
		for (int i=0; i<ds.getColumnCount(); i++) {
			String columnName=ds.getColumnName(i);
			// Every column is declared VARCHAR whatever its real type, because only names are
			// taken from the result set.
			String columnType="VARCHAR";   // Nem baj...
			addDef(columnName,columnType);
		}
		return;
	}

}
