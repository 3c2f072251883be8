package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds per-dialect DDL text from placeholder templates. An empty template means the dialect does
 * not support that operation, and the can* methods rely on this.
 */
public final class MyDbSyntax {

    /**
     * Must be set before any method is called; every method branches on the connection's dialect.
     */
    public MyCon myCon = null;
    public MyDbTableDS dbTable;
    /**
     * Written on its own line between the two MSSQL check statements.
     */
    public String stmtSeparatorStr = "GO";

    
/* ************************ CHECK ************************** */

    public String createCheck_Syntax() {
        return createCheck_Syntax("", "", -1, false);
    }

    public String createCheck_Syntax(int nRow, boolean parse) {
        return createCheck_Syntax(dbTable.schemaName, dbTable.tableName, nRow, parse);
    }

    /**
     * With parse false, this returns the bare template with its placeholders and never reads
     * dbTable; with parse true, it fills the template from row nRow of dbTable.checkDS1. On MSSQL
     * the result is two statements joined by stmtSeparatorStr on its own line. Dialects other than
     * MSSQL and Firebird give "".
     */
    public String createCheck_Syntax(String tableOwner, String tableName, int nRow, boolean parse) {
        String vissza = "";
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String checkNameStr = "<checkName>";
        String wiithNoCheckStr = "<wiithNoCheck>";
        String notForReplicationStr = "<notForReplication>";
        String checkTextStr = "<checkText>";
        String noCheckConstraintStr = "<noCheckConstraint>";

        if (myCon.isMSSQL()) {
            vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + wiithNoCheckStr
                    + " ADD CONSTRAINT " + checkNameStr + " CHECK " + notForReplicationStr + "("
                    + checkTextStr + ")" + "\n" + stmtSeparatorStr + "\n"
                    + "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + noCheckConstraintStr
                    + " " + checkNameStr;
        } else if (myCon.isFIREBIRD()) {
            vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD CONSTRAINT " + checkNameStr
                    + " CHECK " + "(" + checkTextStr + ")";
        }

        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            // The owner placeholder carries its own dot, so an owner gives "owner.name" and the
            // leftover placeholder is removed below, leaving just "name".
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            }
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            // ha maradt tableOwnerStr, az azt jelenti, hogy nincs TableOwner:
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");

            String sCHECK_NAME = dbTable.checkDS1.getStringValueAt(nRow, "CHECK_NAME");
            sCHECK_NAME = myCon.quoteIfExtra(sCHECK_NAME);
            String sCHECK_TEXT = dbTable.checkDS1.getStringValueAt(nRow, "CHECK_TEXT");
            // Only one outer pair of parentheses is stripped, because the template adds its own
            // around the text. For example, "(QTY > 0)" becomes "QTY > 0", which yields "CHECK
            // (QTY > 0)" rather than "CHECK ((QTY > 0))".
            if (sCHECK_TEXT.startsWith("(") && sCHECK_TEXT.endsWith(")")) {
                sCHECK_TEXT = sCHECK_TEXT.substring(1, sCHECK_TEXT.length() - 1);
            }

            if (myCon.isMSSQL()) {
                // These flags are unboxed to boolean below, so each one must be non-null in row
                // nRow. Each flag is inverted into its clause: false existing gives WITH NOCHECK,
                // false replication gives NOT FOR REPLICATION, true insert/update gives CHECK
                // CONSTRAINT.
                Boolean bCHECK_REPLICATION = dbTable.checkDS1.getBooleanValueAt(nRow, "CHECK_REPLICATION");
                Boolean bCHECK_INS_UPD = dbTable.checkDS1.getBooleanValueAt(nRow, "CHECK_INS_UPD");
                Boolean bCHECK_EXISTING = dbTable.checkDS1.getBooleanValueAt(nRow, "CHECK_EXISTING");
                if (!bCHECK_EXISTING) {
                    vissza = MyUtil.replaceAll(vissza, wiithNoCheckStr, "WITH NOCHECK ");
                } else {
                    vissza = MyUtil.replaceAll(vissza, wiithNoCheckStr, "");
                }
                if (!bCHECK_REPLICATION) {
                    vissza = MyUtil.replaceAll(vissza, notForReplicationStr, "NOT FOR REPLICATION ");
                } else {
                    vissza = MyUtil.replaceAll(vissza, notForReplicationStr, "");
                }
                if (bCHECK_INS_UPD) {
                    vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "CHECK CONSTRAINT ");
                } else {
                    vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "NOCHECK CONSTRAINT ");
                }
            }
            // The check text goes in last, so its content is never scanned by the earlier
            // placeholder replacements.
            vissza = MyUtil.replaceAll(vissza, checkNameStr, sCHECK_NAME);
            vissza = MyUtil.replaceAll(vissza, checkTextStr, sCHECK_TEXT);
        }
        return vissza;
    }

    
    /* ************************ TRIGGER ************************** */

    public boolean canDropTrigger() {
        String segeds = dropTrigger_Syntax();
        if (!"".equals(segeds)) {
            return true;
        } else {
            return false;
        }
    }

    public String dropTrigger_Syntax() {
        return dropTrigger_Syntax("", "", -1, false, false);
    }

    public String dropTrigger_Syntax(int nRow, boolean parse) {
        return dropTrigger_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, parse);
    }

    /**
     * basedOnTriggerTable1 picks triggerDS1 over savedTriggerDS. The (nRow, parse) overload always
     * passes false, so it reads savedTriggerDS.
     */
    public String dropTrigger_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnTriggerTable1, boolean parse) {
        String vissza = "";
        String triggerNameStr = "<triggerName>";

        if (myCon.isMSSQL()) {
            vissza = "DROP TRIGGER " + triggerNameStr;
        }

        if (parse) {
            String sTRIGGER_NAME;
            if (basedOnTriggerTable1) {
                sTRIGGER_NAME = dbTable.triggerDS1.getStringValueAt(nRow, "TRIGGER_NAME");
            } else {
                sTRIGGER_NAME = dbTable.savedTriggerDS.getStringValueAt(nRow, "TRIGGER_NAME");
            }
            sTRIGGER_NAME = myCon.quoteIfExtra(sTRIGGER_NAME);
            vissza = MyUtil.replaceAll(vissza, triggerNameStr, sTRIGGER_NAME);
        }
        return vissza;
    }

    public boolean canCreateTrigger() {
        String segeds = createTrigger_Syntax();
        if (!"".equals(segeds)) {
            return true;
        } else {
            return false;
        }
    }

    public String createTrigger_Syntax() {
        return createTrigger_Syntax("", "", -1, false);
    }

    public String createTrigger_Syntax(int nRow, boolean parse) {
        return createTrigger_Syntax(dbTable.schemaName, dbTable.tableName, nRow, parse);
    }

    public String createTrigger_Syntax(String tableOwner, String tableName, int nRow, boolean parse) {
        String vissza = "";
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String triggerNameStr = "<triggerName>";
        String triggerTextStr = "<triggerText>";

        if (myCon.isMSSQL()) {
            vissza = "CREATE TRIGGER " + triggerNameStr + " ON " + tableOwnerStr + tableNameStr +
                     " " + triggerTextStr;
        }

        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            }
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            // ha maradt tableOwnerStr, az azt jelenti, hogy nincs TableOwner:
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
            if (myCon.isMSSQL()) {
                String sTRIGGER_TEXT = dbTable.triggerDS1.getStringValueAt(nRow, "TRIGGER_TEXT");
                // On MSSQL the result is the stored TRIGGER_TEXT verbatim, so the owner and name
                // substitutions above never reach the returned string.
                vissza = sTRIGGER_TEXT;
            }
        }
        return vissza;
    }

    /* ************************ VIEW ************************** */

    public boolean canDropView() {
        String segeds = dropView_Syntax();
        if (!"".equals(segeds)) {
            return true;
        } else {
            return false;
        }
    }

    public String dropView_Syntax() {
        return dropView_Syntax("", "", false);
    }

    public String dropView_Syntax(String tableOwner, String tableName, boolean parse) {
        String tableOwnerStr = "<viewOwner.>";
        String tableNameStr = "<viewName>";
        String vissza = "";

        if (myCon.isMYSQL()) {
            vissza = "";
        } else if (myCon.isMSSQL()) {
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr;
        } else if (myCon.isORACLE()) {
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr;
        } else if (myCon.isFIREBIRD()) {
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr;
        } else if (myCon.isPOINTBASE()) {
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr;
        } else if (myCon.isMIMER()) {
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr;
        } else if (myCon.isMCKOI()) {
            vissza = "";
        } else if (myCon.isHSQLDB()) {
            vissza = "";
        } else if (myCon.isQED()) {
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr;
        } else if (myCon.isTHINKSQL()) {
            // ThinkSQL is the only dialect whose drop gets an explicit RESTRICT clause.
            vissza = "DROP VIEW " + tableOwnerStr + tableNameStr + " RESTRICT";
        } else if (myCon.isMSACCESS()) {
            vissza = "";
        } else if (myCon.isDBF()) {
            vissza = "";
        } else if (myCon.isEXCEL()) {
            vissza = "";
        } else if (myCon.isSQLITE()) {
            vissza = "";
        }

        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            }
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            // ha maradt tableOwnerStr, az azt jelenti, hogy nincs TableOwner:
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
        }
        return vissza;
    }

    /**
     * This is hard-coded to MSSQL rather than derived from a template like the other can* methods.
     */
    public boolean canAlterView() {
        if (myCon.isMSSQL()) {
            return true;
        }
        return false;
    }

    public boolean canCreateView() {
        String segeds = createView_Syntax();
        if (!"".equals(segeds)) {
            return true;
        } else {
            return false;
        }
    }

    public String createView_Syntax() {
        return createView_Syntax("", "", false);
    }

    public String createView_Syntax(String tableOwner, String tableName, boolean parse) {
        String tableOwnerStr = "<viewOwner.>";
        String tableNameStr = "<viewName>";
        String vissza = "";

        if (myCon.isMYSQL()) {
            vissza = "";
        } else if (myCon.isMSSQL()) {
            // Each template ends with " AS " and a newline so that the view body can be appended
            // directly.
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isORACLE()) {
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isFIREBIRD()) {
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isPOINTBASE()) {
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isMIMER()) {
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isMCKOI()) {
            vissza = "";
        } else if (myCon.isHSQLDB()) {
            vissza = "";
        } else if (myCon.isQED()) {
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isTHINKSQL()) {
            vissza = "CREATE VIEW " + tableOwnerStr + tableNameStr + " AS \n";
        } else if (myCon.isMSACCESS()) {
            vissza = "";
        } else if (myCon.isDBF()) {
            vissza = "";
        } else if (myCon.isEXCEL()) {
            vissza = "";
        } else if (myCon.isSQLITE()) {
            vissza = "";
        }

        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            }
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            // ha maradt tableOwnerStr, az azt jelenti, hogy nincs TableOwner:
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
        }
        return vissza;
    }

    /**
     * Rebuilds an object's source text from rows of (chunk text in column 0, data length in column
     * 1), in row order. The total of column 1 only presizes the builder. For example, chunk "abc"
     * with length 5 becomes "abc" plus two spaces.
     */
    public String objectTextMSSQL(MyDataStore dsTemp) {
        int osszhoss = 0;
        for (int j = 0; j < dsTemp.getRowCount(); j++) {
            int clen = dsTemp.getIntegerValueAt(j, 1);
            osszhoss += clen;
        }

        StringBuilder sb = new StringBuilder(osszhoss);
        for (int j = 0; j < dsTemp.getRowCount(); j++) {
            String ctext = dsTemp.getStringValueAt(j, 0);

            int clen = dsTemp.getIntegerValueAt(j, 1);
            if (ctext.length() != clen) {
                // pad the chunk back to its stored data length
                ctext = MyUtil.padR(ctext, clen);
            }
            sb.append(ctext);
        }
        return sb.toString();
    }

    /**
     * Returns "" when the dialect has no text form or no matching row is found. Names are unquoted
     * first because they go inside string literals, where embedded quotes are doubled, for example
     * O'Neil becomes O''Neil.
     */
    public String getViewFromDatabase(String tableOwner, String viewName) throws Throwable {
        String sqlStr = "";
        String tableOwnerStr = "<tableOwner.>";
        String viewNameStr = "<viewName>";
        String vissza = "";

        if (myCon.isMYSQL()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isMSSQL()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            // The ordering by number and colid keeps the syscomments chunks in their stored
            // sequence, so the text returned is already the full CREATE statement.
            sqlStr = "select cast(c.text as text) as text, datalength(cast(c.text as text)) as datalen "
                    + " from dbo.syscomments c, dbo.sysobjects o "
                    + " where o.id = c.id and c.id = object_id(N'"
                    + tableOwnerStr + viewNameStr
                    + "') order by c.number, c.colid";

            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                // The owner's quotes are doubled for the N'...' literal, and the dot is added
                // here; the next two replacements fill the name and remove the owner placeholder
                // when there is no owner.
                sqlStr = MyUtil.replaceAll(sqlStr, tableOwnerStr, tableOwner.replace("'", "''") + ".");
            }
            sqlStr = MyUtil.replaceAll(sqlStr, viewNameStr, String.valueOf(viewName).replace("'", "''"));
            sqlStr = MyUtil.replaceAll(sqlStr, tableOwnerStr, "");

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);

            vissza = objectTextMSSQL(dsTemp);

        } else if (myCon.isORACLE()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            sqlStr = "select OBJECT_ID from all_objects where ";
            sqlStr += " object_name = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND OWNER='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            // Only the first matching row is used. Without an owner filter, several schemas may
            // match the same name.
            if (dsTemp.getRowCount() >= 1) {
                Integer xid = dsTemp.getIntegerValueAt(0, "OBJECT_ID");
                sqlStr = "SELECT TEXT FROM \"SYS\".\"VIEW$\" WHERE \"OBJ#\"=" + xid.intValue();
                dsTemp = myCon.getFirstResultSet(sqlStr);
                vissza = "CREATE VIEW " + myCon.getFullTableName(null, tableOwner, viewName)
                        + " AS " + dsTemp.getStringValueAt(0, "TEXT");
            }

        } else if (myCon.isFIREBIRD()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            // Firebird filters on the view name only; tableOwner is used only in the generated
            // CREATE VIEW name.
            sqlStr = "SELECT RDB$VIEW_SOURCE FROM RDB$RELATIONS WHERE ";
            sqlStr += " RDB$RELATION_NAME = '" + String.valueOf(viewName).replace("'", "''") + "'";

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                vissza = "CREATE VIEW " + myCon.getFullTableName(null, tableOwner, viewName)
                        + " AS " + dsTemp.getStringValueAt(0, "RDB$VIEW_SOURCE");
            }

        } else if (myCon.isPOINTBASE()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            sqlStr = "SELECT SYSVIEWS.VIEWDEFINITION FROM POINTBASE.SYSVIEWS, POINTBASE.SYSSCHEMATA WHERE SYSVIEWS.SCHEMAID = SYSSCHEMATA.SCHEMAID ";
            sqlStr += " AND SYSVIEWS.VIEWNAME = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND SYSSCHEMATA.SCHEMANAME='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                vissza = "CREATE VIEW " + myCon.getFullTableName(null, tableOwner, viewName)
                        + " AS " + dsTemp.getStringValueAt(0, "VIEWDEFINITION");
            }

        } else if (myCon.isMIMER()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            sqlStr = "SELECT LENGTH, DEFINITION, SEQNO FROM MIMER.VIEW_DEFS WHERE ";
            sqlStr += " VIEW = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND CREATOR='" + tableOwner.replace("'", "''") + "'";
            }
            sqlStr += " ORDER BY SEQNO";

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                StringBuilder sb = new StringBuilder(100);
                for (int j = 0; j < dsTemp.getRowCount(); j++) {
                    String ctext = dsTemp.getStringValueAt(j, "DEFINITION");
                    sb.append(ctext);
                }
                // Mimer joins the DEFINITION chunks in SEQNO order, trims them and returns them as
                // stored, with no CREATE VIEW prefix added.
                vissza = sb.toString().trim();
                return vissza;
            }

        } else if (myCon.isMCKOI()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isHSQLDB()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isQED()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            sqlStr = "select REMARKS from SYSTEM.TABLES where ";
            sqlStr += " TABLE_NAME = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND TABLE_SCHEM='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                // The stored REMARKS text is expected to start after the CREATE keyword, so only
                // "CREATE " is prefixed.
                vissza = "CREATE " + dsTemp.getStringValueAt(0, "REMARKS");
            }

        } else if (myCon.isTHINKSQL()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            sqlStr = "SELECT view_definition FROM CATALOG_DEFINITION_SCHEMA.sysCatalog natural join "
                    + "   CATALOG_DEFINITION_SCHEMA.sysSchema natural join "
                    + "   CATALOG_DEFINITION_SCHEMA.sysTable ";
            sqlStr += " WHERE table_name = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND schema_name='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                // ThinkSQL's view_definition is returned as is, with no prefix added.
                vissza = dsTemp.getStringValueAt(0, "view_definition");
            }

        } else if (myCon.isMSACCESS()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isDBF()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isEXCEL()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isSQLITE()) {
            // ennek nincs szöveges alakja !
        }
        return vissza;
    }

    /* ************************ STORED PROCEDURE ************************** */

    public boolean canDropStoredProcedure() {
        String segeds = dropStoredProcedure_Syntax();
        if (!"".equals(segeds)) {
            return true;
        } else {
            return false;
        }
    }

    public String dropStoredProcedure_Syntax() {
        return dropStoredProcedure_Syntax("", "", false);
    }

}
