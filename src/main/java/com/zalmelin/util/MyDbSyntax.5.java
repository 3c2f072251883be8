package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds dialect-specific CREATE INDEX and DROP INDEX text for one row of dbTable's index data,
 * choosing the dialect from myCon. An empty result means the dialect has no syntax for that
 * request.
 */
public final class MyDbSyntax {

	public MyCon myCon = null;
	
	public MyDbTableDS dbTable = null;
	
	/**
	 * drop index 
	 * @param bInThisDS -> true: in this.indexDS1, false: in savedIndexDS
	 */
	public String dropIndex_Syntax(
			String tableOwner, String tableName,
			int nRow, boolean bInThisDS, int withAlterTable2,
			boolean bFormat) {
		
		String tableOwnerStr = "<tableOwner.>";
		String tableNameStr = "<tableName>";
		String indexNameStr = "<indexName>";

		boolean bWithAlterTable = (withAlterTable2 != CREATE_INDEX);
		
		String vissza = "";
		
		if (!bWithAlterTable) {
			// default
			vissza = "DROP INDEX "+indexNameStr+" ON "+tableNameStr;			
		}

		if (!bWithAlterTable) {

			if (this.myCon.isMYSQL()) {
			  vissza = "DROP INDEX "+indexNameStr+" ON "+tableNameStr;
			}
			else if (this.myCon.isMSSQL()) {
			  vissza = "DROP INDEX "+tableNameStr+"."+indexNameStr;				
			}
			else if (this.myCon.isSYBASESQL()) {
			  vissza = "DROP INDEX "+tableNameStr+"."+indexNameStr;								
			}
			else if (this.myCon.isORACLE()) {
			  vissza = "DROP INDEX "+tableOwnerStr+indexNameStr;											
			}
			else if (this.myCon.isFIREBIRD()) {
				vissza = "DROP INDEX "+indexNameStr;											
			}
			else if (this.myCon.isPOINTBASE()) {
				vissza = "DROP INDEX "+tableNameStr+"."+indexNameStr;											
			}
			else if (this.myCon.isMIMER()) {
				// MIMER, DBF and EXCEL yield "", meaning they cannot drop an index. MCKOI and
				// MSACCESS keep the default text.
				vissza = "";											
			}
			else if (this.myCon.isMCKOI()) {
			}
			else if (this.myCon.isHSQLDB()) {
				vissza = "DROP INDEX "+indexNameStr;											
			}
			
			else if (this.myCon.isQED()) {
				vissza = "DROP INDEX "+indexNameStr+" ON "+tableNameStr;											
			}
			
			else if (this.myCon.isDB2()) {
			  vissza = "DROP INDEX "+tableOwnerStr+indexNameStr;											
			}

			else if (this.myCon.isMSACCESS()) {
			}
			
			else if (this.myCon.isDBF()) {
			  vissza = "";								
			}
			
			else if (this.myCon.isEXCEL()) {
			  vissza = "";								
			}
			
			else if (this.myCon.isSQLITE()) {			  
		    vissza = "DROP INDEX "+tableOwnerStr+indexNameStr;											
			}
			

		}
		else {

			if (bWithAlterTable) {

				if (this.myCon.isMYSQL()) {
					vissza = "DROP INDEX "+indexNameStr;
				}
			
			}
			
		}
				
		
		
		
		
		// replace

		if (bFormat) {

			// The names are quoted here, before any delegation, so dropPrimaryKey_Syntax receives
			// the already quoted owner and table.
			tableOwner = myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			
			// The owner placeholder includes its dot, so an owner such as "dbo" becomes "dbo." in
			// front of the name. A null or empty owner leaves the placeholder in place for the
			// blanking below.
			if (tableOwner != null && !"".equals(tableOwner)) {
				vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner+".");				
			}
			vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
			
			// This must run after the owner replacement. It removes any placeholder still left, so
			// no owner prefix is emitted.
			vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");

			
			// a primary key (or constraint) is dropped with its own syntax
			if (this.myCon.isMYSQL()) {
				
				// A row flagged PRIMARY, or a dialect-specific constraint, is routed to
				// dropPrimaryKey_Syntax, and the template built so far is discarded.
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
// A null PRIMARY value is treated as false.
if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
						
			}
			
			else if (this.myCon.isMSSQL()) {
				
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}

				Boolean b2 = new Boolean(false);
				if (bInThisDS) {
					b2 = this.dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");
				}
				else {
					b2 = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");					
				}
				
				if (((b).booleanValue()) || ((b2).booleanValue())) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
						
			}
			else if (this.myCon.isSYBASESQL()) {
				
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
				
			}
			else if (this.myCon.isPOINTBASE()) {
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
			}
			else if (this.myCon.isMCKOI()) {
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
			}
			
			else if (this.myCon.isQED()) {
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
			}

			else if (this.myCon.isTHINKSQL()) {
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
			}
			
			else if (this.myCon.isFIREBIRD()) {
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
				
				// or constraint 
				b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "FIREBIRD_CONSTRAINT");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "FIREBIRD_CONSTRAINT");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
			}
			
			
			else if (this.myCon.isDB2()) {
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					return dropPrimaryKey_Syntax(tableOwner,
							tableName, nRow, bInThisDS, withAlterTable2,
							bFormat);
				}
				
			}

			else if (this.myCon.isEXCEL()) {

			}

			else if (this.myCon.isSQLITE()) {

			}
			
			// The index name is read only after the primary key checks. bInThisDS chooses between
			// indexDS1 and savedIndexDS for row nRow.
			String indexName = "";
			
			if (bInThisDS) {
				indexName = this.dbTable.indexDS1.getStringValueAt(nRow, "INDEX_NAME");								
			}
			else {
				indexName = this.dbTable.savedIndexDS.getStringValueAt(nRow, "INDEX_NAME");								
			}

			indexName = myCon.quoteIfExtra(indexName);
			
			vissza = MyUtil.replaceAll(vissza, indexNameStr, indexName);

		} // bFormat
		
		return vissza;
	}

	/**
	 * The unformatted default statement is used as a probe. Among the dialects shown, only EXCEL
	 * sets it to "", so only EXCEL reports false.
	 */
	public boolean canCreateIndex() {
		
		String segeds = createIndex_Syntax();
		if (!"".equals(segeds)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * With the ALTER TABLE form, only MySQL returns non-empty text.
	 */
	public boolean canCreateIndexWithAlterTable() {
		
		// bFormat is false, so no index data is read and nRow -1 is never used.
		String segeds = createIndex_Syntax("", "", -1, CREATE_INDEX_WITH_ALTER_TABLE, false);
		if (!"".equals(segeds)) {
			return true;
		}
		else {
			return false;
		}
	}

	public String createIndex_Syntax() {
	  return createIndex_Syntax("", "", -1, CREATE_INDEX, false);
	}
	
	/**
	 * The owner and table are taken from dbTable's schemaName and tableName.
	 */
	public String createIndex_Syntax(int nRow, boolean bFormat) {
	  return createIndex_Syntax(
	          this.dbTable.schemaName, this.dbTable.tableName, 
	          nRow, CREATE_INDEX, bFormat);
	}
	
	public String createIndex_Syntax(int nRow, int withAlterTable2, boolean bFormat) {
	  return createIndex_Syntax(
	          this.dbTable.schemaName, this.dbTable.tableName, 
	          nRow, withAlterTable2, bFormat);
	}

	/**
	 * 0 is a standalone statement, 1 is a clause after ALTER TABLE, and 2 is a clause inside
	 * CREATE TABLE.
	 */
	public static int CREATE_INDEX = 0;
	public static int CREATE_INDEX_WITH_ALTER_TABLE = 1;
	public static int CREATE_INDEX_WITH_CREATE_TABLE = 2;
	
	
	public String createIndex_Syntax(
			String tableOwner, String tableName,
			int nRow, int withAlterTable2, boolean bFormat) {

		String tableOwnerStr = "<tableOwner.>";
		String tableNameStr = "<tableName>";
		String indexNameStr = "<indexName>";
		String indexElementListStr = "<columnElementList>";
		// Optional placeholders carry their trailing space, and so do the values that replace
		// them. Replacing with "" therefore removes the word and its space together. For example,
		// a non-unique row with owner "dbo", table "T" and index "ix" gives "CREATE INDEX ix ON
		// dbo.T (...)" when quoting leaves the names unchanged.
		String uniqueStr = "<unique> ";
		
		String clusteredStr = "<clustered> ";
		String withStr = "<with ...>";
		
		String fulltextStr = "<fulltext> ";

		String mySqlIndexTypeStr = "<indexType> ";

		boolean bWithAlterTable = (withAlterTable2 != CREATE_INDEX);
		
		String vissza = "";
		
		if (!bWithAlterTable) {
			// default
			vissza = "CREATE "+uniqueStr+"INDEX "+indexNameStr+" ON "+tableOwnerStr+tableNameStr
			+" ("+indexElementListStr+")";			
		}

		// Dialects with an empty branch, such as ORACLE or HSQLDB, keep the default statement set
		// above.
		if (!bWithAlterTable) {

			if (this.myCon.isMYSQL()) {
			  vissza = "CREATE "+uniqueStr+fulltextStr+"INDEX "+indexNameStr+" "+mySqlIndexTypeStr+" "
			  +"ON "+tableOwnerStr+tableNameStr
			  +" ("+indexElementListStr+")";
			}
			
			else if (this.myCon.isMSSQL()) {
			  vissza = "CREATE "+uniqueStr+clusteredStr+"INDEX "+indexNameStr
							  	+" ON "+tableOwnerStr+tableNameStr
							  	+" ("+indexElementListStr+") "+withStr;				
			}
			
			else if (this.myCon.isORACLE()) {
			}
			
			else if (this.myCon.isFIREBIRD()) {
				  vissza = "CREATE "+uniqueStr+"INDEX "+indexNameStr
				  	+" ON "+tableOwnerStr+tableNameStr
				  	+" ("+indexElementListStr+")";												
			}

			else if (this.myCon.isPOINTBASE()) {
				  vissza = "CREATE "+uniqueStr+"INDEX "+indexNameStr
				  	+" ON "+tableOwnerStr+tableNameStr
				  	+" ("+indexElementListStr+")";												
			}
			else if (this.myCon.isMIMER()) {
			}
			else if (this.myCon.isMCKOI()) {
			}			
			else if (this.myCon.isHSQLDB()) {
			}
			
			else if (this.myCon.isQED()) {
				  vissza = "CREATE "+uniqueStr+"INDEX "+indexNameStr
				  	+" ON "+tableOwnerStr+tableNameStr
				  	+" ("+indexElementListStr+")";												
			}

			else if (this.myCon.isMSACCESS()) {
			}
			
			else if (this.myCon.isDBF()) {
			}

			else if (this.myCon.isEXCEL()) {
				vissza = "";
			}
			
			 else if (this.myCon.isSQLITE()) {
			}

		}
		else {
			// bWithAlterTable
			
			if (bWithAlterTable) {

				if (this.myCon.isMYSQL()) {
					// CREATE TABLE (, INDEX (colName), ) ENGINE = ... ;

					vissza = uniqueStr+fulltextStr+"INDEX "+indexNameStr+" "+mySqlIndexTypeStr
							+" ("+indexElementListStr+")";				
					
				  // The bare clause is kept for use inside CREATE TABLE. Any other ALTER TABLE
				  // request gets "ADD " in front of it.
				  if (withAlterTable2 != CREATE_INDEX_WITH_CREATE_TABLE) {
					  // not inside CREATE TABLE, but the part after a plain ALTER TABLE 	
					  vissza = "ADD "+vissza;
				  }

				}
			
			}

		}
				
		
		
		
		
		// replace

		if (bFormat) {

			tableOwner = myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			
			if (tableOwner != null && !"".equals(tableOwner)) {
				vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner+".");				
			}
			vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
			
			vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");

			
			// index element list
			String s = createIndexElement(nRow, false);
			
			vissza = MyUtil.replaceAll(vissza, indexElementListStr, s);			

			// Create always reads from indexDS1. There is no saved-dataset choice here.
			String indexName = this.dbTable.indexDS1.getStringValueAt(nRow, "INDEX_NAME");								
			indexName = myCon.quoteIfExtra(indexName);
			
			vissza = MyUtil.replaceAll(vissza, indexNameStr, indexName);

			Boolean b = null;
			// If the UNIQUE column is absent, or its value is null, the index is built as
			// non-unique.
			if (this.dbTable.indexDS1.isColumnExist("UNIQUE")) {
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "UNIQUE");
			}
			if (b == null) {b = new Boolean(false);}

			if ((b).booleanValue()) {
				vissza = MyUtil.replaceAll(vissza, uniqueStr, "UNIQUE ");
			}
			
			// a primary key (or constraint) is created with its own syntax
			if (this.myCon.isMYSQL()) {
				
				// The UNIQUE replacement above happens first, but a primary key row still returns
				// createPrimaryKey_Syntax and drops this template.
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}
				
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "MYSQL_FULLTEXT");

				if (b == null) {b = new Boolean(false);}		
				if ((b).booleanValue()) {
					vissza = MyUtil.replaceAll(vissza, fulltextStr, "FULLTEXT ");
				}

			  // The fulltext placeholder is cleared whether or not FULLTEXT was set. Only the
			  // MySQL template contains it.
			  vissza = MyUtil.replaceAll(vissza, fulltextStr, "");
			  
			  				
				s = this.dbTable.indexDS1.getStringValueAt(nRow, "MYSQL_INDEX_TYPE");
				if (s == null) {
					s = "";
				}
				
			  
				if (!MyUtil.isEmpty(s)) {
					// equals "USING ..."				  
					vissza = MyUtil.replaceAll(
						vissza, mySqlIndexTypeStr, 
						"USING " +s);
				}

			  // A null or empty index type leaves no USING clause.
			  vissza = MyUtil.replaceAll(vissza, mySqlIndexTypeStr, "");
			
			}
			
			else if (this.myCon.isSYBASESQL()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}
				
			}
			
			else if (this.myCon.isMSSQL()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}
				
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_CLUSTERED");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					vissza = MyUtil.replaceAll(vissza, clusteredStr, "CLUSTERED ");
				}
				else {
					// When the flag is false or null, NONCLUSTERED is written explicitly rather
					// than left out.
					vissza = MyUtil.replaceAll(vissza, clusteredStr, "NONCLUSTERED ");
				}

				// Only the MSSQL template contains the with placeholder, so it needs no clearing
				// in other dialects.
				s = createIndexWith_Syntax(nRow, false, bFormat);
				vissza = MyUtil.replaceAll(vissza, withStr, s);

				
				
			}
			
			else if (this.myCon.isMCKOI()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}

			}
			else if (this.myCon.isPOINTBASE()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}

			}
			
			
			else if (this.myCon.isQED()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}

			}
			
			else if (this.myCon.isTHINKSQL()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}

			}
			
			else if (this.myCon.isFIREBIRD()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}

				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "FIREBIRD_CONSTRAINT");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}
				
				
			}

			else if (this.myCon.isDB2()) {
				
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}
				
			}

			else if (this.myCon.isEXCEL()) {
			}

			else if (this.myCon.isSQLITE()) {
			}
			
			// This clears the unique and clustered placeholders that the dialect branches did not
			// fill. A primary key row has already returned before reaching this point.
			vissza = MyUtil.replaceAll(vissza, uniqueStr, "");
			
			vissza = MyUtil.replaceAll(vissza, clusteredStr, "");

	  }
		else {

			// Without formatting, MSSQL still fills the with placeholder from the no-argument
			// createIndexWith_Syntax. All other placeholders stay in the text.
			if (this.myCon.isMSSQL()) {
				
				String s = createIndexWith_Syntax();

				vissza = MyUtil.replaceAll(vissza, withStr, s);
				
			}
			
			
			
		}
					
		return vissza;
	}	

}
