package com.zalmelin.util;

import com.zalmelin.db.MyCon;
import java.sql.SQLException;

/**
 * Holds the metadata of one table, read through the generic JDBC-style calls (java*) and through
 * catalog queries specific to each database type (spec*).
 */
public class MyDbTableDS implements Cloneable
{
	public MyCon myCon;

	public String catalogName, schemaName, tableName;
    
    private MyDataStore javaColumnsDS = null;
	private MyDataStore javaIndexesDS = null;
	private MyDataStore javaPrimaryKeysDS = null;	
	private MyDataStore javaForeignKeysDS = null;
	private MyDataStore javaExportedKeysDS = null;

	private MyDataStore specColumnsDS = null;
	private MyDataStore specIndexesDS = null;
	private MyDataStore specTriggersDS = null;
	private MyDataStore specChecksDS = null;
	private MyDataStore specPropertiesDS = null;
	private MyDataStore specForeignKeysDS = null;
    
    private MyDataStore mssqlCollationsDS = null;
    private String mssqlDatabaseCollation = null;

	private MyDataStore specQueryDS = null;
    
    public MyDataStore specFirebirdCharsetDS , specFirebirdCollationDS;
	public MyDataStore columnDS;
	
 	protected boolean thereAreIndexes = true;

	/**
	 * These flags choose which parts loadBackgroundDatas reads. Clearing one leaves the matching
	 * stores as they were.
	 */
	public boolean needTableColumn = true, needTableIndex = true, needTableTrigger = true, needTableCheck = true, needTableProperty = true, needTableForeignKey = true;
	public boolean isNewTable = false;
	
	public void loadBackgroundDatas() throws Throwable
	{
		String sqlStr = null;

		// Stays true unless the DBF-over-ODBC check below fails to find the table or throws.
		boolean adatokLekerdezhetok = true;

        MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
		// For DBF over ODBC, only query the columns if the table is actually listed
		if (myCon.isDBF() && myCon.isODBC())
		{
			try
			{
				MyVector v = myCon.getTableNames(catalogName, schemaName, null, null);
				if (MyUtil.vectorIndexOfIgnoreCase(v, tableName) == -1)
					adatokLekerdezhetok = false;
			}
			catch (Throwable e)
			{
				adatokLekerdezhetok = false;
			}
		}

 		if (needTableColumn)
		{
			// A null or empty table name gives an empty store instead of a query, so the table
			// counts as new.
			if (tableName != null && !"".equals(tableName) && adatokLekerdezhetok)
				javaColumnsDS = myCon.getColumnsDS(catalogName, schemaName, tableName, null);
			else
				javaColumnsDS = new MyDataStore(myCon);

            if (javaTypeInfoDS.needToRepirTypeInfoDS)
                MyDataStoreTypeInfo.repairTypeInfoDS(javaTypeInfoDS);
			// isNewTable is set only when needTableColumn is on. Otherwise it keeps its earlier
			// value, which starts as false. Every later block skips its query for a new table.
			if (javaColumnsDS != null && javaColumnsDS.getRowCount() != 0)
				isNewTable = false;
			else
				isNewTable = true;
			
		}
		
		// Refreshed on each call. It is cleared again below if reading the index info fails.
		thereAreIndexes = myCon.thereAreIndexes();

		if (needTableIndex && !isNewTable && thereAreIndexes)
		{
			try {
				javaIndexesDS = myCon.getIndexInfoDS(catalogName, schemaName, tableName, false, false);
			}
			catch (SQLException e1)
			{
				try
				{
					// The unquoted name is tried first. Only an SQLException leads to a second try
					// with the name quoted. Any other failure, or a failing retry, is logged and
					// turns thereAreIndexes off.
					javaIndexesDS = myCon.getIndexInfoDS(catalogName, schemaName, myCon.quoteIfExtra(tableName), false, false);
				}
				catch (Throwable e3)
				{
					MyUtil.errorLog(e3);
					thereAreIndexes = false;
				}
			}
			catch (Throwable e)
			{
				MyUtil.errorLog(e);
				thereAreIndexes = false;
			}	
		}

   		// A failure here is only logged, so javaPrimaryKeysDS keeps its previous value, which may
   		// be null.
   		if (needTableIndex && !isNewTable && myCon.thereArePrimaryKeys())
   			try {
   				javaPrimaryKeysDS = myCon.getPrimaryKeysDS(catalogName, schemaName, tableName);
			}
			catch (Throwable e) {
				MyUtil.errorLog(e);
			}
	
		   if (needTableForeignKey)
		   {
	    		if (!isNewTable && myCon.thereAreForeignKeys())
	    			try {
	    				javaForeignKeysDS = myCon.getForeignKeysDS(catalogName, schemaName, tableName);
	          } catch (Throwable e)
					{
							// On failure an empty store replaces the result, so the key stores are
							// non-null whenever the lookup was attempted.
							javaForeignKeysDS = new MyDataStore(myCon);
							MyUtil.errorLog(e);
					}
	    		if (!isNewTable && myCon.thereAreForeignKeys())
	    			try {
	    				javaExportedKeysDS = myCon.getExportedKeysDS(catalogName, schemaName, tableName);
	          } catch (Throwable e)
					{
							javaExportedKeysDS = new MyDataStore(myCon);
							MyUtil.errorLog(e);
					}
		   }

		if (myCon.isMYSQL())
		{
    		// FULL is added only when the server version is above 3.23.
    		if (!isNewTable && needTableColumn && !"".equals(tableName)) { sqlStr = "SHOW "; if (myCon.isGreaterDatabaseProductVersion(3, 23)) sqlStr += "FULL "; sqlStr += "COLUMNS FROM "+myCon.quoteIfExtra(tableName); specColumnsDS = myCon.getFirstResultSet(sqlStr); }
	   		if (!isNewTable && needTableIndex && !"".equals(tableName)) { sqlStr = "SHOW KEYS FROM "+myCon.quoteIfExtra(tableName); specIndexesDS = myCon.getFirstResultSet(sqlStr); }
    		if (!isNewTable && needTableProperty && !"".equals(tableName)) { sqlStr = "SHOW TABLE STATUS"; if (catalogName != null && !"".equals(catalogName)) sqlStr += " FROM "+myCon.quoteIfExtra(catalogName); sqlStr += " LIKE '"+escapeSqlQuotes(tableName)+"'"; specPropertiesDS = myCon.getFirstResultSet(sqlStr); }
		}
		else if (myCon.isMSSQL())
  		{
			// The schema, when given, is put before the table with a dot. For example, schema
			// "dbo" and table "T" give N'dbo.T'.
			if (!isNewTable && needTableColumn && !"".equals(tableName)) { sqlStr = "exec sp_MShelpcolumns N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"', null, 'id', 1 "; specColumnsDS = myCon.getFirstResultSet(sqlStr); }
    		if (!isNewTable && needTableCheck && !"".equals(tableName)) { sqlStr = "exec sp_MStablechecks N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"' "; specChecksDS = myCon.getFirstResultSet(sqlStr); }		
    		if (!isNewTable && needTableIndex && !"".equals(tableName)) { sqlStr = "exec sp_MShelpindex N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"', null, 1 "; specIndexesDS = myCon.getFirstResultSet(sqlStr); }
            if (!isNewTable && needTableTrigger && !"".equals(tableName)) { sqlStr = "exec sp_helptrigger N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"' "; specTriggersDS = myCon.getFirstResultSet(sqlStr);
            // The hidden column is added before the loop so that each trigger row can receive its
            // assembled source.
            specTriggersDS.addInvisibleColumnHeader("TRIGGER_TEXT", "TRIGGER_TEXT", String.class, "");
            for (int i = 0; i < specTriggersDS.getRowCount(); i++)
            {
                // The trigger name is placed inside an N'...' literal, so its quotes are doubled.
                String segeds = (String)specTriggersDS.getValueAt(i, "trigger_name");
                sqlStr = "select cast(c.text as text) as text, datalength(cast(c.text as text)) as datalen from dbo.syscomments c, dbo.sysobjects o "+
                        " where o.id = c.id and c.id = object_id(N'[dbo].["+escapeSqlQuotes(segeds)+"]') order by c.number, c.colid";
                MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
                // The trigger source is stored in chunks; each chunk is padded to its stored length before joining
                int osszhoss = 0; for (int j = 0; j < dsTemp.getRowCount(); j++) { int clen = dsTemp.getIntegerValueAt(j, 1); osszhoss += clen; }
                StringBuilder sb = new StringBuilder(osszhoss);
                for (int j = 0; j < dsTemp.getRowCount(); j++) { String ctext = dsTemp.getStringValueAt(j, 0); int clen = dsTemp.getIntegerValueAt(j, 1); if (ctext.length() != clen) ctext = MyUtil.padR(ctext, clen); sb.append(ctext); }
                String text = sb.toString();
                specTriggersDS.setValueAt(text, i, "TRIGGER_TEXT");
            }
            // Sorting happens only after the loop, because the loop writes TRIGGER_TEXT by row
            // index i.
            specTriggersDS.sort("trigger_name", true);
            }
            if (!isNewTable && needTableForeignKey && !"".equals(tableName)) { sqlStr = "exec sp_MStablerefs N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"', N'actualtables', N'both', null"; specForeignKeysDS = myCon.getFirstResultSet(sqlStr); }
 		}
		else if (myCon.isPOINTBASE())
		{
			if (!isNewTable && needTableIndex && !"".equals(tableName)) { sqlStr = "select SYSINDEXES.*, SYSINDEXKEYS.* from "+
					" POINTBASE.SYSTABLES, POINTBASE.SYSINDEXES, POINTBASE.SYSINDEXKEYS, POINTBASE.SYSCOLUMNS, POINTBASE.SYSSCHEMATA"+
					" WHERE"+
					" SYSTABLES.TABLEID=SYSINDEXES.TABLEID AND SYSINDEXES.INDEXID = SYSINDEXKEYS.INDEXID AND"+
					" SYSCOLUMNS.COLUMNID = SYSINDEXKEYS.COLUMNID AND SYSTABLES.TABLEID = SYSCOLUMNS.TABLEID AND"+
					" SYSTABLES.SCHEMAID = SYSSCHEMATA.SCHEMAID AND"+
					" SYSTABLES.TABLENAME = '"+escapeSqlQuotes(myCon.unQuoteIfExtra(tableName))+"'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += " AND SYSSCHEMATA.SCHEMANAME = '"+escapeSqlQuotes(myCon.unQuoteIfExtra(schemaName))+"' "; specIndexesDS = myCon.getFirstResultSet(sqlStr); }
		}
		else if (myCon.isQED())
		{
			// The 1=0 condition returns only the result-set metadata and no rows.
			if (!isNewTable && needTableColumn && !"".equals(tableName)) { sqlStr = "SELECT * FROM "+myCon.getFullTableName(catalogName, schemaName, tableName)+" where 1=0"; specQueryDS = myCon.getFirstResultSet(sqlStr);
			}
		}
		else if (myCon.isFIREBIRD())
		{
			if (!isNewTable && needTableColumn) {
	    		// The column query needs a non-empty name. The charset and collation lists below
	    		// are loaded even without one.
	    		if (!"".equals(tableName)) {
    				sqlStr = "SELECT r.RDB$FIELD_NAME, r.RDB$NULL_FLAG, r.RDB$DEFAULT_SOURCE, r.RDB$FIELD_SOURCE, "+
                    "f.RDB$FIELD_LENGTH, f.RDB$FIELD_SCALE, f.RDB$FIELD_SUB_TYPE, f.RDB$SEGMENT_LENGTH, f.RDB$CHARACTER_LENGTH, "+
                    "f.RDB$COLLATION_ID, f.RDB$CHARACTER_SET_ID, f.RDB$FIELD_PRECISION, f.RDB$COMPUTED_SOURCE "+
    				"FROM    RDB$RELATION_FIELDS r left join RDB$FIELDS f on f.RDB$FIELD_NAME=R.RDB$FIELD_SOURCE "+
    				"WHERE   r.RDB$RELATION_NAME='"+escapeSqlQuotes(tableName)+"'  "+
    				"ORDER BY r.RDB$FIELD_POSITION";
	    			specColumnsDS = myCon.getFirstResultSet(sqlStr);
    			}
	       	    sqlStr = "SELECT RDB$CHARACTER_SET_ID, RDB$CHARACTER_SET_NAME, RDB$DEFAULT_COLLATE_NAME FROM RDB$CHARACTER_SETS";
    		    specFirebirdCharsetDS = myCon.getFirstResultSet(sqlStr);
	       	    sqlStr = "SELECT RDB$COLLATION_ID, RDB$CHARACTER_SET_ID, RDB$COLLATION_NAME FROM RDB$COLLATIONS";
    		    specFirebirdCollationDS = myCon.getFirstResultSet(sqlStr);
			}
    		// Ordering by constraint, then field position, keeps the columns of each multi-column
    		// key together and in key order.
    		if (!isNewTable && (needTableColumn || needTableIndex)) { sqlStr = "SELECT RC.RDB$CONSTRAINT_TYPE, RC.RDB$CONSTRAINT_NAME, RC.RDB$RELATION_NAME, I.RDB$FIELD_NAME, I.RDB$FIELD_POSITION, RC.RDB$INDEX_NAME "+
				"FROM RDB$RELATION_CONSTRAINTS RC, RDB$INDEX_SEGMENTS I WHERE (I.RDB$INDEX_NAME = RC.RDB$INDEX_NAME) AND (RC.RDB$RELATION_NAME = '"+escapeSqlQuotes(tableName)+"') "+
				"ORDER BY RC.RDB$CONSTRAINT_TYPE, RC.RDB$RELATION_NAME, RC.RDB$CONSTRAINT_NAME, I.RDB$FIELD_POSITION"; specIndexesDS = myCon.getFirstResultSet(sqlStr); }
    		if (!isNewTable && needTableCheck && !"".equals(tableName)) { sqlStr = "select A.RDB$CONSTRAINT_NAME,C.RDB$TRIGGER_SOURCE from RDB$RELATION_CONSTRAINTS A, RDB$CHECK_CONSTRAINTS B, RDB$TRIGGERS C where (A.RDB$CONSTRAINT_TYPE = 'CHECK') and (A.RDB$CONSTRAINT_NAME = B.RDB$CONSTRAINT_NAME) and (B.RDB$TRIGGER_NAME = C.RDB$TRIGGER_NAME) and (C.RDB$TRIGGER_TYPE = 1) and (A.RDB$RELATION_NAME = '"+escapeSqlQuotes(tableName)+"')"; specChecksDS = myCon.getFirstResultSet(sqlStr); }
		}
		else if (myCon.isHSQLDB())
		{

		}
	}

	// Doubles single quotes so that a name can be placed inside a SQL string literal
	private static String escapeSqlQuotes(String s)
	{
		return s == null ? null : s.replace("'", "''");
	}
	
    public MyDataStore mssqlCollationsDS()
    {
        // The result is cached only when it is non-null. Below major version 8 it is always null.
        // After a failure the query is tried again on the next call.
        if (mssqlCollationsDS == null && myCon.getMajorDatabaseProductVersion() >= 8)
        {
            // This is paired with setOldCatalog below. The catch takes every Throwable, so the old
            // catalog is restored even when the query fails.
            setNewCatalog();

            try
            {
                String sqlStr = "SELECT * FROM ::fn_helpcollations()";
                mssqlCollationsDS = myCon.getFirstResultSet(sqlStr);
            }
            catch (Throwable e)
            {
                MyUtil.msgError(e);
            }
            setOldCatalog();
        }
        return mssqlCollationsDS;
    }
    
    public String mssqlDatabaseCollation()
    {
        if (mssqlDatabaseCollation == null && myCon.getMajorDatabaseProductVersion() >= 8)
        {
            setNewCatalog();

            try
            {
                String sqlStr = "SELECT DatabasePropertyEx(db_name(), N'collation')";
                MyDataStore mssqlDatabaseCollationDS = myCon.getFirstResultSet(sqlStr);
                // The collation name is the first column of the first row.
                mssqlDatabaseCollation = mssqlDatabaseCollationDS.getStringValueAt(0, 0);
            }
            catch (Throwable e)
            {
                MyUtil.msgError(e);
            }
            setOldCatalog();
        }
        return mssqlDatabaseCollation;
    }

    public boolean isTypeIdentity(int typeInfoRow)
    {
        MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();

        return isTypeIdentity(javaTypeInfoDS, typeInfoRow);
    }

    /**
     * Returns false when the type info has no AUTO_INCREMENT column or when the cell is null.
     */
    public static boolean isTypeIdentity(MyDataStore typeInfoDS, int typeInfoRow)
    {
        if (typeInfoDS.isColumnExist("AUTO_INCREMENT"))
        {
        	    Boolean auto_increment = typeInfoDS.getBooleanValueAt(typeInfoRow, "AUTO_INCREMENT");
            if (auto_increment == null) auto_increment = new Boolean(false);

        	    return auto_increment.booleanValue();
        }

        return false;
    }

    /**
     * Builds one column row per result column: name, full type name ("" when no type info row
     * matches), precision, scale, nullable, and an empty last field. When the result names a
     * table, the rows are then overwritten with that table's real column metadata.
     */
    public static MyDataStore convertResultToColumnDS(MyCon myCon, MyDataStore dsResult, MyDataStoreTypeInfo typeInfoDS)
    {
        // Column types are repaired before they are looked up in the type info.
        dsResult.repaiColDbTypesAfter(true);

        MyDataStore columnDS = makeEmptyColumnDSMinimum(myCon);

 		for (int i = 0; i < dsResult.getColumnCount(); i++)
 		{
 			MyVector newV1 = new MyVector(20);
 			Object seged;
			seged = dsResult.getColumnName(i);
			
			newV1.addElement(seged);

            int typeInfoRow = typeInfoDS.typeInfoFindRow(dsResult.getColumnDbTypeName(i), dsResult.getColumnDbType(i));
			if (typeInfoRow == -1)
			    seged = "";
			else
			    seged = typeInfoDS.getFULL_TYPE_NAME(typeInfoRow);
			newV1.addElement(seged);
			
			int segedi = dsResult.getColumnPrecision(i);
			seged = new Integer(segedi);
			newV1.addElement(seged);
			
			segedi = dsResult.getColumnScale(i);
			seged = new Integer(segedi);
			newV1.addElement(seged);
			
			seged = new Boolean(dsResult.getColumnNullable(i));
			newV1.addElement(seged);
		
            newV1.addElement("");
                       		
         	columnDS.addRow(newV1);
	 	}

		if (dsResult.getTableName() != null && !"".equals(dsResult.getTableName()))
		{
	  		try
			{
				MyDbTableDS dbTable1 = new MyDbTableDS();
	  			dbTable1.makeDbTableDS(myCon, dsResult.curCatalogName, dsResult.getSchemaName(), dsResult.getTableName());
				
				if (dbTable1.columnDS != null && dbTable1.columnDS.getRowCount() != 0)
				{
					fillSourceColumnDSWithDestColumnDS(columnDS, dbTable1.columnDS);
				}
	  		}
  			catch (Throwable e) {
  			    MyUtil.msgError(e);
  			}		
		}

		
		return columnDS;
    }
	
	/**
	 * Each row of dsSource is overwritten by the first dsWith row whose COLUMN_NAME matches it,
	 * ignoring case. Rows with no match stay unchanged, and dsWith itself is not altered.
	 */
	public static void fillSourceColumnDSWithDestColumnDS(MyDataStore dsSource, MyDataStore dsWith)
	{
		for (int i = 0; i < dsSource.getRowCount(); i++)
		{
		    String sCOLUMN_NAME = dsSource.getStringValueAt(i, "COLUMN_NAME");

 			for (int j = 0; j < dsWith.getRowCount(); j++)
 			{
 		       String sCOLUMN_NAME2 = dsWith.getStringValueAt(j, "COLUMN_NAME");
 				if (sCOLUMN_NAME2.equalsIgnoreCase(sCOLUMN_NAME))
 				{
 					dsWith.copyRowTo(j, dsSource, i);
 					break;
 				}
			}
    	}
	}
	
        
}
