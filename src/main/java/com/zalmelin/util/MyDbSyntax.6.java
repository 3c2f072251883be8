package com.zalmelin.util;

import com.zalmelin.db.MyCon;

// Builds SQL syntax strings for the supported databases. It does not execute anything.
// Placeholders such as <tableOwner.> <tableName> <indexName> <keyName> <columnElementList> <...>
// are filled in from dbTable when parse is true.

public final class MyDbSyntax {
    /**
     * Every syntax method dereferences myCon, so it must be set before any call. dbTable is read
     * only by the nRow overloads and when parse is true.
     */
    public MyCon myCon = null;
    public MyDbTableDS dbTable;

    /**
     * These mode values are compared by value. Anything other than CREATE_INDEX selects the
     * alter-table fragments.
     */
    public static int     CREATE_INDEX = 0;
    public static int     CREATE_INDEX_WITH_ALTER_TABLE = 1;
    public static int     CREATE_INDEX_WITH_CREATE_TABLE = 2;

    public boolean canDropPrimaryKey() {
        // Probes with placeholders unparsed, so neither dbTable nor a row is touched. A non-empty
        // template means the current database supports the operation.
        String segeds = dropPrimaryKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canDropPrimaryKeyWithAlterTable() {
        // This probes the fragment path. It is true only on MySQL.
        String segeds = dropPrimaryKey_Syntax("","",-1,false,CREATE_INDEX_WITH_ALTER_TABLE,false); if(!"".equals(segeds)) return true; return false; }

    /**
     * Returns the raw template for the current database, placeholders included.
     */
    public String dropPrimaryKey_Syntax() { return dropPrimaryKey_Syntax("","",-1,false,CREATE_INDEX,false); }
    public String dropPrimaryKey_Syntax(int nRow, boolean parse) {
        // Takes schema and table from dbTable and reads the index name from savedIndexDS, because
        // basedOnIndexTable is false.
        return dropPrimaryKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,false,CREATE_INDEX,parse); }

    public String dropPrimaryKey_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnIndexTable, int alterTableMode, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String keyNameStr = "<keyName>";

        // Any mode other than CREATE_INDEX, including CREATE_INDEX_WITH_CREATE_TABLE, takes the
        // fragment path. Only MySQL produces a fragment there.
        boolean withAlterTable = (alterTableMode != CREATE_INDEX);
        // The result stays empty for databases whose branch is blank and for any database not
        // listed. The can* methods read an empty result as "not supported".
        String vissza = "";
        if( ! withAlterTable) {
            if(myCon.isMYSQL()) {
                // MySQL, Sybase and McKoi drop the primary key without naming it. The other
                // databases drop it as a named constraint, which is why they need <keyName>.
                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP PRIMARY KEY";
            } else if(myCon.isSYBASESQL()) {
                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP PRIMARY KEY";
            } else if(myCon.isMSSQL()) {
                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isORACLE()) {
            } else if(myCon.isFIREBIRD()) {
                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isPOINTBASE()) {
                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isMIMER()) {
            } else if(myCon.isMCKOI()) {
                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP PRIMARY KEY";
            } else if(myCon.isHSQLDB()) {
            } else if(myCon.isQED()) {
                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isTHINKSQL()) {
                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr+" RESTRICT";
            } else if(myCon.isDB2()) {
                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()) {
            } else if(myCon.isSQLITE()) {
            }
        } else { // withAlterTable
            if(myCon.isMYSQL()) {
                // This is a bare clause without "ALTER TABLE <table>". It is meant to be combined
                // into a larger ALTER TABLE statement.
                vissza = "DROP PRIMARY KEY";
            }
        }
        
        if(parse) {
                                tableOwner = myCon.quoteIfExtra(tableOwner);
                                tableName = myCon.quoteIfExtra(tableName);
                        // The owner placeholder becomes "owner." only for a non-empty owner. The
                        // later replace removes the placeholder when no owner was given, so this
                        // order must stay.
                        if(tableOwner != null && !"".equals(tableOwner))
                                vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
                        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
                        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

            String sINDEX_NAME;
            if(basedOnIndexTable) {
                // When parse is true, nRow must be a valid row in whichever index data set is
                // chosen here. The no-argument forms pass -1 with parse false, so no row is read.
                sINDEX_NAME = dbTable.indexDS1.getStringValueAt(nRow,"INDEX_NAME");
            } else {
                sINDEX_NAME = dbTable.savedIndexDS.getStringValueAt(nRow,"INDEX_NAME");
            }
                        sINDEX_NAME = myCon.quoteIfExtra(sINDEX_NAME);
                        vissza = MyUtil.replaceAll(vissza,keyNameStr,sINDEX_NAME);
        }
        return vissza;
    }

    public boolean canCreatePrimaryKey() {
        String segeds = createPrimaryKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canCreatePrimaryKeyWithAlterTable() {
        // This probes the fragment path. It is true only on MySQL, with the "ADD PRIMARY KEY"
        // form.
        String segeds = createPrimaryKey_Syntax("","",-1,CREATE_INDEX_WITH_ALTER_TABLE,false); if(!"".equals(segeds)) return true; return false; }

    public String createPrimaryKey_Syntax() { return createPrimaryKey_Syntax("","",-1,CREATE_INDEX,false); }
    public String createPrimaryKey_Syntax(int nRow, boolean parse) {
        // Unlike the drop, this reads the index name and flags from indexDS1.
        return createPrimaryKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,CREATE_INDEX,parse); }

    public String createPrimaryKey_Syntax(String tableOwner, String tableName, int nRow, int alterTableMode, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String indexNameStr = "<indexName>";
        String indexElementListStr = "<columnElementList>";
        String primaryKeyStr = "<primaryKey>"; String uniqueStr = "<unique> ";
        String clusteredStr = "<clustered> ";
        String withStr = "<...>";
        
        boolean withAlterTable = (alterTableMode != CREATE_INDEX);
        
                String vissza = "";
                if( ! withAlterTable) {
                        if(myCon.isMYSQL()) {
                                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD PRIMARY KEY ("
                            +indexElementListStr+") ";
                        } else if(myCon.isMSSQL()) {
                                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+primaryKeyStr+uniqueStr+clusteredStr
                            +"("+indexElementListStr+") "+withStr;
                        } else if(myCon.isSYBASESQL()) {
                                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD PRIMARY KEY ("
                            +indexElementListStr+") ";
                        } else if(myCon.isORACLE()) {
                        } else if(myCon.isFIREBIRD()) {
                                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+primaryKeyStr+uniqueStr
                            +"("+indexElementListStr+") ";
                        } else if(myCon.isPOINTBASE()) {
                                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+"PRIMARY KEY "
                            +"("+indexElementListStr+") ";
                        } else if(myCon.isMIMER()) {
                        } else if(myCon.isMCKOI()) {
                                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD PRIMARY KEY ("
                            +indexElementListStr+") ";
                        } else if(myCon.isHSQLDB()) {
                        } else if(myCon.isQED()) {
                                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+"PRIMARY KEY "
                            +"("+indexElementListStr+") ";
                        } else if(myCon.isTHINKSQL()) {
                                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+"PRIMARY KEY "
                            +"("+indexElementListStr+") ";
                        } else if(myCon.isDB2()) {
                                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+"PRIMARY KEY "
                            +"("+indexElementListStr+") ";
                        } else if(myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()) {
                        } else if(myCon.isSQLITE()) {
                        }
        } else { // withAlterTable
            if(withAlterTable) {
                if(myCon.isMYSQL()) {
                    vissza = "PRIMARY KEY ("
                        +indexElementListStr+") ";
                    // In CREATE_INDEX_WITH_CREATE_TABLE mode the clause stays "PRIMARY KEY (cols)
                    // " for use inside CREATE TABLE. Otherwise it becomes "ADD PRIMARY KEY (cols)
                    // " for appending to an ALTER TABLE statement.
                    if(alterTableMode != CREATE_INDEX_WITH_CREATE_TABLE) {
                        vissza = "ADD "+vissza;
                    }
                }
            }
        }

        if(parse) {
                                tableOwner = myCon.quoteIfExtra(tableOwner);
                                tableName = myCon.quoteIfExtra(tableName);
                        if(tableOwner != null && !"".equals(tableOwner))
                                vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
                        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
                        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

            // The column list is built from row nRow of the index data.
            String indexElementList = createIndexElement(nRow,true);
                        vissza = MyUtil.replaceAll(vissza,indexElementListStr,indexElementList);

            // The index name is always taken from indexDS1 here, whatever row source the drop
            // methods use.
            String sINDEX_NAME = dbTable.indexDS1.getStringValueAt(nRow,"INDEX_NAME");
            // For databases other than MySQL, an index named PRIMARY in any letter case goes
            // through quoteToExtra instead of quoteIfExtra, because PRIMARY is an SQL reserved
            // word. INDEX_NAME must be non-null here, or equalsIgnoreCase throws.
            if( ! myCon.isMYSQL() && sINDEX_NAME.equalsIgnoreCase("PRIMARY")) {
                        sINDEX_NAME = myCon.quoteToExtra(sINDEX_NAME);
                    } else {
                        sINDEX_NAME = myCon.quoteIfExtra(sINDEX_NAME);
            }
                        vissza = MyUtil.replaceAll(vissza,indexNameStr,sINDEX_NAME);

                        if(myCon.isMYSQL()) {
                            // A row not flagged PRIMARY discards the primary-key text built so far
                            // and returns the plain index statement for the same row. A null flag
                            // counts as false.
                            Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if(   ! bPRIMARY
                                    ) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isMSSQL()) {
                            Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if(! bPRIMARY) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }

                // By this point MSSQL rows are known to be primary, because non-primary rows
                // returned above.
                Boolean bCLUSTERED = dbTable.indexDS1.getBooleanValueAt(nRow,"MSSQL_CLUSTERED");
                if(bCLUSTERED == null) bCLUSTERED = new Boolean(false);
                            Boolean bUNIQUE = dbTable.indexDS1.getBooleanValueAt(nRow,"UNIQUE");
                if(bUNIQUE == null) bUNIQUE = new Boolean(false);
                            if(bPRIMARY) {
                                      vissza = MyUtil.replaceAll(vissza,primaryKeyStr,"PRIMARY KEY ");
                                } else if(bUNIQUE) {
                                      vissza = MyUtil.replaceAll(vissza,uniqueStr,"UNIQUE ");
                        }
                        // MSSQL always gets an explicit CLUSTERED or NONCLUSTERED. A null
                        // MSSQL_CLUSTERED flag yields NONCLUSTERED.
                        if(bCLUSTERED) {
                            vissza = MyUtil.replaceAll(vissza,clusteredStr,"CLUSTERED ");
                                } else {
                                        vissza = MyUtil.replaceAll(vissza,clusteredStr,"NONCLUSTERED ");
                        }
                            // This fills the trailing <...> with the MSSQL WITH options read from
                            // row nRow.
                            String segeds = createIndexWith_Syntax(nRow,true,parse);
                            vissza = MyUtil.replaceAll(vissza,withStr,segeds);

                        } else if(myCon.isMCKOI()) {
                                Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if( ! bPRIMARY
                                    ) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isPOINTBASE()) {
                                Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if(! bPRIMARY) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isQED()) {
                                Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if(! bPRIMARY) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isTHINKSQL()) {
                        Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if((   ! bPRIMARY)
                            ) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                    }
                        } else if(myCon.isFIREBIRD()) {
                                Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            Boolean bCONSTRAINT = dbTable.indexDS1.getBooleanValueAt(nRow,"FIREBIRD_CONSTRAINT");
                if(bCONSTRAINT == null) bCONSTRAINT = new Boolean(false);
                            // Firebird keeps the constraint form for rows flagged either PRIMARY
                            // or FIREBIRD_CONSTRAINT. Only rows with neither flag fall back to a
                            // plain index.
                            if(bCONSTRAINT || bPRIMARY) {
                            } else {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                            // PRIMARY wins when both flags are set. A constraint-only row becomes
                            // ADD CONSTRAINT name UNIQUE (cols).
                            if(bPRIMARY) {
                                      vissza = MyUtil.replaceAll(vissza,primaryKeyStr,"PRIMARY KEY ");
                                } else if(bCONSTRAINT) {
                                      vissza = MyUtil.replaceAll(vissza,uniqueStr,"UNIQUE ");
                        }
                        } else if(myCon.isDB2()) {
                        Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if(! bPRIMARY) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isMCKOI()) {
                        Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if( ! bPRIMARY
                                ) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isEXCEL()) {
                        } else if(myCon.isSQLITE()) {
                        }
                            // This strips every placeholder that no branch filled. uniqueStr and
                            // clusteredStr carry their trailing space, so no double blank is left.
                            // For example, the Firebird text "PK1 <primaryKey><unique> (" becomes
                            // "PK1 PRIMARY KEY <unique> (" and then "PK1 PRIMARY KEY (".
                            vissza = MyUtil.replaceAll(vissza,uniqueStr,"");
                        vissza = MyUtil.replaceAll(vissza,primaryKeyStr,"");
                        vissza = MyUtil.replaceAll(vissza,clusteredStr,"");
                } else {
                // Without parse, only the MSSQL <...> is filled, so a probed template stays
                // non-empty. All other placeholders are left in place.
                if(myCon.isMSSQL()) {
                String segeds = createIndexWith_Syntax();
                            vissza = MyUtil.replaceAll(vissza,withStr,segeds);
                }
        }
        return vissza;
    }

    public boolean canDropForeignKey() {
        String segeds = dropForeignKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canDropForeignKeyWithAlterTable() {
        String segeds = dropForeignKey_Syntax("","",-1,false,true,false); if(!"".equals(segeds)) return true; return false; }

    /**
     * With parse false, only MSSQL, QED and ThinkSQL return non-empty text.
     */
    public String dropForeignKey_Syntax() { return dropForeignKey_Syntax("","",-1,false,false,false); }
    public String dropForeignKey_Syntax(int nRow, boolean parse) {
        // Takes schema and table from dbTable and reads the key name from savedForeignKeyDS.
        return dropForeignKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,false,false,parse); }
    public String dropForeignKey_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnForeignKeyTable, boolean withAlterTable, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String keyNameStr = "<keyName>";

        String vissza = "";
        // No database has a foreign-key clause for the alter-table path. This branch therefore
        // always returns "", and canDropForeignKeyWithAlterTable is always false.
        if(withAlterTable) {
        } else {
            if(myCon.isMYSQL()) {
            } else if(myCon.isMSSQL()) {
                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                + " DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isORACLE()) {
            } else if(myCon.isFIREBIRD()) {
            } else if(myCon.isPOINTBASE()) {
            } else if(myCon.isMIMER()) {
            } else if(myCon.isMCKOI()) {
            } else if(myCon.isHSQLDB()) {
            } else if(myCon.isQED()) {
                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                + " DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isTHINKSQL()) {
                // ThinkSQL is the only database here that appends RESTRICT to the drop.
                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                + " DROP CONSTRAINT "+keyNameStr+" RESTRICT";
            } else if(myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()) {
            } else if(myCon.isSQLITE()) {
            }
        }
        
        if(parse) {
                                tableOwner = myCon.quoteIfExtra(tableOwner);
                                tableName = myCon.quoteIfExtra(tableName);
                        if(tableOwner != null && !"".equals(tableOwner))
                                vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
                        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
                        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

            String sFK_NAME;
            if(basedOnForeignKeyTable) {
                // The name comes from foreignKeyDS1 or savedForeignKeyDS depending on the flag.
                // Row nRow must exist in the chosen one.
                sFK_NAME = dbTable.foreignKeyDS1.getStringValueAt(nRow,"FK_NAME");
            } else {
                    sFK_NAME = dbTable.savedForeignKeyDS.getStringValueAt(nRow,"FK_NAME");
            }
                        sFK_NAME = myCon.quoteIfExtra(sFK_NAME);
                        vissza = MyUtil.replaceAll(vissza,keyNameStr,sFK_NAME);
        }
        return vissza;
    }

    public boolean canCreateForeignKey() {
        String segeds = createForeignKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canCreateForeignKeyWithAlterTable() {
        // This probes the foreign-key template with the alter-table flag set and no parsing.
        String segeds = createForeignKey_Syntax("","",-1,true,false); if(!"".equals(segeds)) return true; return false; }

    public String createForeignKey_Syntax() { return createForeignKey_Syntax("","",-1,false,false); }
    public String createForeignKey_Syntax(int nRow, boolean parse) {
        return createForeignKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,false,parse); }
}
