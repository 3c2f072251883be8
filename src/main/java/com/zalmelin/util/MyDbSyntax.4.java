package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds database-specific SQL fragments for dbTable. With parse off the text keeps its <...>
 * placeholders, and with parse on they are filled from the table and connection.
 */
public final class MyDbSyntax {
    public MyCon myCon = null;
    public MyDbTableDS dbTable;

    /**
     * Mode values passed to dropIndex_Syntax to choose between a plain statement and the ALTER
     * TABLE form.
     */
    public static int CREATE_INDEX = 0;
    public static int CREATE_INDEX_WITH_ALTER_TABLE = 1;

    public String dataTypeName_Syntax(int nRow, boolean parse) {
        String vissza = "";
        String dataTypeNameStr = "<dataTypeName>";

        vissza = dataTypeNameStr;

        if (parse) {
            // FIREBIRD DOMAIN, COMPUTED
            if (myCon.isFIREBIRD() && dbTable.columnDS.isColumnExist("FIREBIRD_DOMAIN")) {
                String sFIREBIRD_DOMAIN = "";
                sFIREBIRD_DOMAIN = dbTable.columnDS.getStringValueAt(nRow, "FIREBIRD_DOMAIN");
                if (sFIREBIRD_DOMAIN == null)
                    sFIREBIRD_DOMAIN = "";
                if (!"".equals(sFIREBIRD_DOMAIN)) {
                    sFIREBIRD_DOMAIN = sFIREBIRD_DOMAIN.trim();

                    return myCon.quoteIfExtra(sFIREBIRD_DOMAIN);
                }
                String sFIREBIRD_COMPUTED = null;
                sFIREBIRD_COMPUTED = dbTable.columnDS.getStringValueAt(nRow, "FIREBIRD_COMPUTED");
                if (sFIREBIRD_COMPUTED == null)
                    sFIREBIRD_COMPUTED = "";
                if (!"".equals(sFIREBIRD_COMPUTED)) {
                    sFIREBIRD_COMPUTED = sFIREBIRD_COMPUTED.trim();
                    // The expression is wrapped only when it neither starts with "(" nor ends with
                    // ")", so "a+b" becomes "(a+b)".
                    if (!sFIREBIRD_COMPUTED.startsWith("(") && !sFIREBIRD_COMPUTED.endsWith(")"))
                        sFIREBIRD_COMPUTED = "(" + sFIREBIRD_COMPUTED + ")";
                    return "COMPUTED BY " + sFIREBIRD_COMPUTED;
                }
            }

            StringBuilder sql = new StringBuilder();

            String sFULL_TYPE_NAME = (String) dbTable.columnDS.getValueAt(nRow, "FULL_TYPE_NAME");
            int typeInfoRow = dbTable.myCon.getTypeInfoDS().typeInfoFindRowFull(sFULL_TYPE_NAME);

            String sTYPE_NAME;
            if (typeInfoRow == -1)
                sTYPE_NAME = null;
            else {
                sTYPE_NAME = dbTable.myCon.getTypeInfoDS().getTYPE_NAME(typeInfoRow);
                // Firebird BLOB variants are reduced to the plain BLOB type name.
                if (myCon.isFIREBIRD() && sTYPE_NAME.toUpperCase().startsWith("BLOB")) {
                    sTYPE_NAME = "BLOB"; // csak az alap BLOB tipusnev kerul bele
                }
            }

            if (sTYPE_NAME != null && !"".equals(sTYPE_NAME)) {
                if (myCon.isMYSQL()) {
                    // kiirtja
                    if (sTYPE_NAME.toUpperCase().indexOf("UNSIGNED") != -1) {
                        // Only the all-lower and all-upper spellings are removed. These modifiers
                        // are stripped from the MySQL type name.
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "unsigned", "");
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "UNSIGNED", "");
                    }
                    // kiirtja
                    if (sTYPE_NAME.toUpperCase().indexOf("AUTO_INCREMENT") != -1) {
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "auto_increment", "");
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "AUTO_INCREMENT", "");
                    }
                }

                Integer iDATA_TYPE = dbTable.myCon.getTypeInfoDS().getDATA_TYPE(typeInfoRow);
                Integer iCOLUMN_SIZE = dbTable.columnDS.getIntegerValueAt(nRow, "COLUMN_SIZE"); // varchar hossza pl.
                Integer iDECIMAL_DIGITS = dbTable.columnDS.getIntegerValueAt(nRow, "DECIMAL_DIGITS");

                Boolean bIDENTITY;
                if (myCon.isMSSQL() && dbTable.columnDS.isColumnExist("IDENTITY"))
                    bIDENTITY = dbTable.columnDS.getBooleanValueAt(nRow, "IDENTITY");
                else
                    bIDENTITY = new Boolean(false);
                Integer iIDENTITY_SEED;
                if (myCon.isMSSQL() && dbTable.columnDS.isColumnExist("IDENTITY_SEED")) {
                    iIDENTITY_SEED = dbTable.columnDS.getIntegerValueAt(nRow, "IDENTITY_SEED");
                    if (iIDENTITY_SEED == null)
                        iIDENTITY_SEED = new Integer(1);
                } else
                    iIDENTITY_SEED = new Integer(1);
                Integer iIDENTITY_INCREMENT;
                if (myCon.isMSSQL() && dbTable.columnDS.isColumnExist("IDENTITY_INCREMENT")) {
                    iIDENTITY_INCREMENT = dbTable.columnDS.getIntegerValueAt(nRow, "IDENTITY_INCREMENT");
                    if (iIDENTITY_INCREMENT == null)
                        iIDENTITY_INCREMENT = new Integer(1);
                    // A zero or missing increment and a missing seed all fall back to 1.
                    if (iIDENTITY_INCREMENT.intValue() == 0)
                        iIDENTITY_INCREMENT = new Integer(1);
                } else
                    iIDENTITY_INCREMENT = new Integer(1);

                Integer iPRECISION = dbTable.myCon.getTypeInfoDS().getIntegerValueAt(typeInfoRow, "PRECISION");
                if (iPRECISION == null)
                    iPRECISION = new Integer(0);
                iPRECISION.intValue();
                String sCREATE_PARAMS = dbTable.myCon.getTypeInfoDS().getStringValueAt(typeInfoRow, "CREATE_PARAMS");
                if (sCREATE_PARAMS == null)
                    sCREATE_PARAMS = "";
                Integer iMINIMUM_SCALE = dbTable.myCon.getTypeInfoDS().getIntegerValueAt(typeInfoRow, "MINIMUM_SCALE");
                Integer iMAXIMUM_SCALE = dbTable.myCon.getTypeInfoDS().getIntegerValueAt(typeInfoRow, "MAXIMUM_SCALE");

                boolean isVariablePrecision = MyDataStoreTypeInfo.isVariablePrecision(sCREATE_PARAMS, iDATA_TYPE);
                boolean isVariableScale = MyDataStoreTypeInfo.isVariableScale(sCREATE_PARAMS, iMINIMUM_SCALE, iMAXIMUM_SCALE);
                // Without DECIMAL_DIGITS no scale is written, even when the type accepts one.
                if (iDECIMAL_DIGITS == null)
                    isVariableScale = false;

                // stringbol kiveszi a szokozoket
                String segeds = sTYPE_NAME.trim();

                // itt rakja kozze a hosszat
                int j = sTYPE_NAME.indexOf("()");
                if (j < 0) // ha kell a hossz
                    segeds = segeds + "()"; // de csak akkor irja bele, ha mar eleve nem benne volt
                String segeds2 = "";
                // MySQL ENUM and SET take their value list from MYSQL_VALUES in place of a size.
                if (myCon.isMYSQL() && (sTYPE_NAME.toUpperCase().startsWith("ENUM") || sTYPE_NAME.toUpperCase().startsWith("SET"))) {
                    // mysql enum/set: a lehetseges ertekek kerulnek a zarojelbe
                    String sVALUES = dbTable.columnDS.getStringValueAt(nRow, "MYSQL_VALUES");
                    segeds2 = "(" + sVALUES + ")";
                } else {
                    if (isVariablePrecision && isVariableScale) {
                        // (n,m)
                        segeds2 = "(" + iCOLUMN_SIZE + "," + iDECIMAL_DIGITS + ")";
                    } else if (isVariablePrecision) {
                        // decimal (n) vagy bit (n) vagy varchar(n)
                        if (!MyUtil.isEmpty(iCOLUMN_SIZE))
                            segeds2 = "(" + iCOLUMN_SIZE + ")";
                    } else if (isVariableScale) {
                        if (iDECIMAL_DIGITS != null)
                            segeds2 = "(" + iDECIMAL_DIGITS + ")";
                    } else
                        segeds2 = "";
                }
                // Each "()" is replaced by the size text. When that text is empty the parentheses
                // disappear. VARCHAR with COLUMN_SIZE 50 becomes "VARCHAR(50)", and DECIMAL with
                // size 10 and 2 digits becomes "DECIMAL(10,2)".
                segeds = MyUtil.replaceAll(segeds, "()", segeds2);

                sql.append(segeds);

                // bIDENTITY is read only on MSSQL and is false everywhere else. The keyword is
                // added only if the type name lacks it, giving e.g. "int identity  (1,1)".
                if (bIDENTITY.booleanValue()) {
                    if (myCon.isMSSQL() && segeds.toLowerCase().indexOf("identity") == -1) {
                        sql.append(" identity ");
                    }
                    sql.append(" (" + iIDENTITY_SEED.intValue() + "," + iIDENTITY_INCREMENT.intValue() + ")");
                }
            }

            // Without a matching type-info row or with an empty type name, sql stays empty and the
            // result is "". Without parse the bare "<dataTypeName>" placeholder is returned.
            vissza = MyUtil.replaceAll(vissza, dataTypeNameStr, sql.toString());
        }
        return vissza;
    }

    public boolean canBeforeInsert() {
        String segeds = beforeInsert_Syntax();
        if (!"".equals(segeds))
            return true;
        else
            return false;
    }

    public String beforeInsert_Syntax() {
        return beforeInsert_Syntax("", "", false);
    }

    public String beforeInsert_Syntax(boolean parse) {
        return beforeInsert_Syntax(dbTable.schemaName, dbTable.tableName, parse);
    }

    // csak mssql-nel van: SET IDENTITY_INSERT ... ON
    public String beforeInsert_Syntax(String tableOwner, String tableName, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";

        String vissza = "";

        // Only MSSQL produces a statement here. Every other database returns "", and that makes
        // canBeforeInsert and canAfterInsert false.
        if (!myCon.isMYSQL()) {
            if (myCon.isMSSQL()) {
                vissza = "SET IDENTITY_INSERT " + tableOwnerStr + tableNameStr + " ON";
            } else if (myCon.isORACLE()) {
            } else if (myCon.isFIREBIRD()) {
            } else if (myCon.isPOINTBASE()) {
            } else if (myCon.isMIMER()) {
            } else if (myCon.isMCKOI()) {
            } else if (myCon.isHSQLDB()) {
            } else if (myCon.isQED()) {
            } else if (myCon.isMSACCESS()) {
            } else if (myCon.isDBF()) {
            } else if (myCon.isEXCEL()) {
            } else if (myCon.isSQLITE()) {
            }
        }

        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            // The owner placeholder becomes "owner." only when an owner is given. Any placeholder
            // still left is then removed, so an empty owner yields "SET IDENTITY_INSERT T ON".
            if (tableOwner != null && !"".equals(tableOwner))
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
        }

        return vissza;
    }

    public boolean canAfterInsert() {
        String segeds = afterInsert_Syntax();
        if (!"".equals(segeds))
            return true;
        else
            return false;
    }

    public String afterInsert_Syntax() {
        return afterInsert_Syntax("", "", false);
    }

    public String afterInsert_Syntax(boolean parse) {
        return afterInsert_Syntax(dbTable.schemaName, dbTable.tableName, parse);
    }

    // csak mssql-nel van: SET IDENTITY_INSERT ... OFF
    public String afterInsert_Syntax(String tableOwner, String tableName, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";

        String vissza = "";

        if (!myCon.isMYSQL()) {
            if (myCon.isMSSQL()) {
                vissza = "SET IDENTITY_INSERT " + tableOwnerStr + tableNameStr + " OFF";
            } else if (myCon.isORACLE()) {
            } else if (myCon.isFIREBIRD()) {
            } else if (myCon.isPOINTBASE()) {
            } else if (myCon.isMIMER()) {
            } else if (myCon.isMCKOI()) {
            } else if (myCon.isHSQLDB()) {
            } else if (myCon.isQED()) {
            } else if (myCon.isMSACCESS()) {
            } else if (myCon.isDBF()) {
            } else if (myCon.isEXCEL()) {
            } else if (myCon.isSQLITE()) {
            }
        }

        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            if (tableOwner != null && !"".equals(tableOwner))
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
        }

        return vissza;
    }

    ////// INDEX
    public int getFirstIndexNumberContainsColumnName(String sCOLUMN_NAME2) {
        // Returns the first index row whose COLUMNS list holds exactly this name, with a
        // case-sensitive match. Returns -1 when there is none.
        for (int nRow = 0; nRow < dbTable.indexDS1.getRowCount(); nRow++) {
            MyVector columnsVector = (MyVector) dbTable.indexDS1.getValueAt(nRow, "COLUMNS");
            // dataStore-ba, hogy csak "COLUMNS" RS-t
            MyDataStore columnsDS = dbTable.indexDS2.myClone(false, false);
            columnsDS.setRSData(columnsVector);
            for (int j = 0; j < columnsVector.size(); j++) {
                String sCOLUMN_NAME = columnsDS.getStringValueAt(j, "COLUMN_NAME");
                if (sCOLUMN_NAME != null && !"".equals(sCOLUMN_NAME))
                    if (sCOLUMN_NAME.equals(sCOLUMN_NAME2))
                        return nRow;
            }
        }
        return -1;
    }

    public boolean canDropIndex() {
        String segeds = dropIndex_Syntax();
        if (!"".equals(segeds))
            return true;
        else
            return false;
    }

    public boolean canDropIndexWithAlterTable() {
        // Only checks whether any text is produced, so empty names and row -1 are enough.
        String segeds = dropIndex_Syntax("", "", -1, false, CREATE_INDEX_WITH_ALTER_TABLE, false);
        if (!"".equals(segeds))
            return true;
        else
            return false;
    }

    public String dropIndex_Syntax() {
        return dropIndex_Syntax("", "", -1, false, CREATE_INDEX, false);
    }

    public String dropIndex_Syntax(int nRow, boolean parse) {
        return dropIndex_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, CREATE_INDEX, parse);
    }

}
