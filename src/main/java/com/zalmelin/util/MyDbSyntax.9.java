package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds and drops stored procedure SQL text for the database in use, and looks up
 * a stored procedure's definition.
 */
public final class MyDbSyntax {

	public MyCon myCon = null;

	public String dropStoredProcedure_Syntax(String tableOwner, String tableName,  boolean parse) {
		String vissza = "";
		String TABLEOWNER = "<storedProcedureOwner.>";
		String TABLENAME = "<storedProcedureName>";

		// Only MSSQL produces text. Every other database, listed or not, returns "", even when
		// parse is true.
		if (myCon.isMYSQL())     { 
			}
		else  if (myCon.isMSSQL())    {    
			vissza ="DROP PROCEDURE "+TABLEOWNER+TABLENAME
			;}
		else if ( 
				   myCon.isORACLE()
				|| myCon.isFIREBIRD()
				|| myCon.isPOINTBASE()
				|| myCon.isMIMER()
				|| myCon.isMCKOI()
				|| myCon.isHSQLDB()
				|| myCon.isQED()
				|| myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()
				|| myCon.isSQLITE()
				) 
			{}
		
		if (parse) {
			tableOwner= myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			// The owner placeholder carries its own dot, so owner "dbo" and name "p" give "DROP
			// PROCEDURE dbo.p", and an empty owner leaves just "p".
			if (tableOwner!=null && ! "".equals(tableOwner) ) vissza =MyUtil.replaceAll( vissza, TABLEOWNER, tableOwner+".");
			vissza =MyUtil.replaceAll( vissza, TABLENAME, tableName);
			// an owner placeholder still left (no owner given) is removed
			vissza =MyUtil.replaceAll( vissza, TABLEOWNER, "");
			}
		return vissza; 
		
		}
	public boolean canAlterStoredProcedure() {
		if (myCon.isMSSQL())    {    return true; }
		return false;
		}
	public boolean canCreateStoredProcedure() {
		String segeds= createStoredProcedure_Syntax();
		// True only for MSSQL, the one database whose template here is non-empty.
		if (!"".equals(segeds)) return true;
		return false;
		}
	public String createStoredProcedure_Syntax() {
		// Unparsed, the template keeps its placeholders. Only its emptiness matters to callers
		// like canCreateStoredProcedure.
		return createStoredProcedure_Syntax("", "", false);
		}
	public String createStoredProcedure_Syntax(String tableOwnerStr,  String tableNameStr,  boolean parse) {
		String vissza = "";
		String TABLEOWNER = "<storedProcedureOwner.>";
		String tableOwner = TABLEOWNER;		 
		String TABLENAME = "<storedProcedureName>";
		String tableName = TABLENAME;
		 
		if (myCon.isMYSQL())     { 
			}
		else  if (myCon.isMSSQL())    {    
			vissza ="CREATE PROCEDURE "+TABLEOWNER+TABLENAME+" AS \n"
			;}
		else if ( 
				   myCon.isORACLE()
				|| myCon.isFIREBIRD()
				|| myCon.isPOINTBASE()
				|| myCon.isMIMER()
				|| myCon.isMCKOI()
				|| myCon.isHSQLDB()
				|| myCon.isQED()
				|| myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()
				|| myCon.isSQLITE()
				) 
			{}
		
		if (parse) {
			// The placeholders are replaced only when parse is true. Otherwise the raw template
			// comes back.
			tableOwner=tableOwnerStr; tableName=tableNameStr;
			tableOwner= myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			if (tableOwner!=null && ! "".equals(tableOwner) ) vissza =MyUtil.replaceAll( vissza, TABLEOWNER, tableOwner+".");
			vissza =MyUtil.replaceAll( vissza, TABLENAME, tableName);
			// an owner placeholder still left (no owner given) is removed
			vissza =MyUtil.replaceAll( vissza, TABLEOWNER, "");
			}
		return vissza;
		}

	public String getStoredProcedureFromDatabase(String tableOwner, String storedProcName) throws Throwable {
		String vissza = "";
		if (myCon.isMYSQL())     { 
			}
		else  if (myCon.isMSSQL())    {    
			// MSSQL reads a procedure's definition through the same lookup as a view.
			vissza = getViewFromDatabase(tableOwner, storedProcName);
			}
		else if ( 
				   myCon.isORACLE()
				|| myCon.isFIREBIRD()
				|| myCon.isPOINTBASE()
				|| myCon.isMIMER()
				|| myCon.isMCKOI()
				|| myCon.isHSQLDB()
				|| myCon.isQED()
				|| myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()
				|| myCon.isSQLITE()
				) 
			{}
		
		return vissza;
		}

	public static void main(String[] argc) {
	}
}
