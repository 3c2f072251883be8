package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.sql.DatabaseMetaData;

public class MyDbTableDS implements Cloneable {

     public MyCon myCon;
    public String tableName;
    
     /**
      * One row per column of the new structure. REFERENCE values point at rows of savedStruDS.
      */
     public MyDataStore columnDS;


    public MyDataStore savedStruDS;
    
    private MyDbSyntax dbSyntax;
    

    /**
     * Appended on its own line after every generated statement.
     */
    public String stmtSeparatorStr = "GO";

    /**
     * True if any row has the IDENTITY flag set, or if any named column's full type name maps to a
     * type-info row that isTypeIdentity accepts.
     */
    public boolean isIdentityInColumnDS() {
       boolean identityInNew;
       MyDataStoreTypeInfo new_JavaTypeInfoDS = myCon.getTypeInfoDS();
       
       identityInNew = false;
        if (columnDS.isColumnExist("IDENTITY")) {
            for (int i = 0; i < columnDS.getRowCount(); i++) {
                Boolean bIDENTITY = columnDS.getBooleanValueAt(i, "IDENTITY");
                if (bIDENTITY) {
                    identityInNew = true;
                    break;
                }
            }
        } // end if

        for (int i = 0; i < columnDS.getRowCount(); i++) {
            String sCOLUMN_NAME = columnDS.getStringValueAt(i, "COLUMN_NAME");
            if (sCOLUMN_NAME != null && !"".equals(sCOLUMN_NAME)) {
                String sFULL_TYPE_NAME = columnDS.getStringValueAt(i, "FULL_TYPE_NAME");
                if (sFULL_TYPE_NAME != null && !"".equals(sFULL_TYPE_NAME)) {
                    int typeInfoRow = new_JavaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
                    if (typeInfoRow != -1 && isTypeIdentity(typeInfoRow)) {
                        identityInNew = true;
                        break;
                    }
                } // end if
            } // end if
        } // end for
        return identityInNew;
    }

    /**
     * Picks "Tmp_" + tableName with "$" removed, plus the first free counter. For example, "Book"
     * gives "Tmp_Book0", or "Tmp_Book1" if "Tmp_Book0" already exists. Returns "" if the table
     * list cannot be read.
     */
    public String getTmpTableName() {
        String tmpTableName, eleje;
        int i, j;
        MyDataStore dsTmpTableName;

        dsTmpTableName = null;

        eleje = "Tmp_" + tableName;
        eleje = MyUtil.replaceAll(eleje, "$", "");
        // Zero means no known limit. Otherwise three characters are left for the counter, so with
        // a limit of 8, "Tmp_Bible" is cut to "Tmp_B" and then becomes "Tmp_B0".
        if (myCon.getMaxTableNameLength() != 0) {
            if (eleje.length() > myCon.getMaxTableNameLength() - 3) {
                eleje = eleje.substring(0, myCon.getMaxTableNameLength() - 3);
            }
        }
        try {
            dsTmpTableName = myCon.getTablesDS(null, null, null, null);
        } catch (Throwable e) {
            MyUtil.errorLog(e);
            return "";
        }
        i = 0;
        j = 0;
        tmpTableName = eleje + MyUtil.intToString(j);
        loop1:
        while (j >= 0) {
            boolean volt;
            volt = false;              // eddig nincs

            for(i=0; i<dsTmpTableName.getRowCount(); i++) {
               // Names are compared ignoring case, against every table the connection lists rather
               // than only those of one owner.
               if (dsTmpTableName.getStringValueAt(i, "TABLE_NAME").equalsIgnoreCase(tmpTableName)) {
                   volt = true;
                   break;
               }
            }

            if (volt) {        // ezzel már volt
                j = j + 1;
                tmpTableName = eleje + MyUtil.intToString(j);
                continue loop1;
            }
            break loop1;
        }
        return tmpTableName;
    }

    /**
     * Returns one UPDATE per qualifying column, each followed by a separator line. The result is
     * empty when columnDS has no DEFAULT_VALUE column or no column qualifies.
     */
    public StringBuilder fillNotNulls(String tmpOwnerName, String tmpTableName) {
        String sCOLUMN_NAME, sCOLUMN_NAME2, sDEFAULT_VALUE, sFULL_TYPE_NAME, sTYPE_NAME;
        int i, j;
        Boolean bNULLABLE;
        StringBuilder sb1;
        Integer iREFERENCE;
        Object seged;
        
        
        sb1 = new StringBuilder("");    
        
        MyDataStoreTypeInfo new_JavaTypeInfoDS = myCon.getTypeInfoDS();
        
        if (columnDS.isColumnExist("DEFAULT_VALUE")) {
            for (i = 0; i < columnDS.getRowCount(); i++) {
                sFULL_TYPE_NAME = (String) columnDS.getValueAt(i, "FULL_TYPE_NAME");
                sTYPE_NAME = new_JavaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
                // Timestamp columns are skipped here only for MSSQL, while both copy methods skip
                // them on every connection.
                if (myCon.isMSSQL() && sTYPE_NAME.equalsIgnoreCase("Timestamp")) {
                    continue;
                }
                sCOLUMN_NAME = (String) columnDS.getValueAt(i, "COLUMN_NAME");
                sDEFAULT_VALUE = (String) columnDS.getValueAt(i, "DEFAULT_VALUE");
                if (sDEFAULT_VALUE == null) {
                    sDEFAULT_VALUE = "";
                }
                if ("".equals(sDEFAULT_VALUE)) {
                    continue;
                } else {
                    bNULLABLE = columnDS.getBooleanValueAt(i, "NULLABLE");
                    if (bNULLABLE) {
                        continue;
                    }

                    // REFERENCE is a row index into savedStruDS; null or -1 means the column has
                    // no source column, so there is nothing to fill.
                    iREFERENCE = columnDS.getIntegerValueAt(i, "REFERENCE");
                    if (iREFERENCE == null) {
                        iREFERENCE = new Integer(-1);
                    }
                    j = iREFERENCE;
                    if (j == -1) {
                        continue;
                    }
                    sCOLUMN_NAME2 = savedStruDS.getStringValueAt(j, "COLUMN_NAME");
                    seged = savedStruDS.getIntegerValueAt(j, "NULLABLE");
                    j = ((Integer) seged);
                    // Only columnNullable counts as nullable in the saved structure;
                    // columnNullableUnknown or any other code falls into the else branch and no
                    // UPDATE is emitted.
                    if (j == DatabaseMetaData.columnNoNulls) {                        // (java.sql.DatabaseMetaData.columnNoNulls==0)
                        bNULLABLE = new Boolean(false);
                    } else if (j == DatabaseMetaData.columnNullable) {                   // (java.sql.DatabaseMetaData.columnNullable==1)
                        bNULLABLE = new Boolean(true);
                    } else {
                        bNULLABLE = new Boolean(false);
                    }

                    // An UPDATE is emitted only when the new column is NOT NULL with a default and
                    // its source column allowed nulls, so existing nulls are replaced with the
                    // default text, wrapped verbatim in parentheses.
                    if (bNULLABLE) {
                        sb1.append("UPDATE ");
                        if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
                            sb1.append((myCon.quoteIfExtra(tmpOwnerName) + "."));
                        }
                        sb1.append(myCon.quoteIfExtra(tmpTableName));
                        sb1.append(" set " + myCon.quoteIfExtra(sCOLUMN_NAME2) + "=(" + sDEFAULT_VALUE + ")" + " where " + myCon.quoteIfExtra(sCOLUMN_NAME2) + " is null" + "\n");
                        sb1.append(stmtSeparatorStr + "\n");
                    } else {
                        continue;
                    }
                }

            }            // for i
        }

        return sb1 ;
    }
    
    /**
     * Builds INSERT INTO tmp (new names) SELECT old names FROM tableName. The two lists stay in
     * the same order because both are appended only for mapped, non-Timestamp columns. Returns an
     * empty builder when no column maps.
     */
    public StringBuilder copyData(String tableName, String tmpOwnerName, String tmpTableName) {
        StringBuilder sb1;
        String sCOLUMN_NAME, sCOLUMN_NAME2, sFULL_TYPE_NAME, sTYPE_NAME;
        int i, j;
        boolean identityInNew;
        Integer iREFERENCE;
        MyDataStoreTypeInfo new_JavaTypeInfoDS;
        
        sb1 = new StringBuilder("");    
        StringBuilder sb2 = new StringBuilder("");    
        identityInNew = isIdentityInColumnDS();
        
        new_JavaTypeInfoDS = myCon.getTypeInfoDS();
        
        // copy the data
        sb1 = new StringBuilder("");
        sb2 = new StringBuilder("");
        for(i=0; i<this.columnDS.getRowCount(); i++) {
           sFULL_TYPE_NAME = (String)this.columnDS.getValueAt(i, "FULL_TYPE_NAME");
           sTYPE_NAME = new_JavaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
           // Timestamp columns are not copied
           if (sTYPE_NAME.equalsIgnoreCase("Timestamp")) {
              continue;
           }
           iREFERENCE = columnDS.isColumnExist("REFERENCE") ?  columnDS.getIntegerValueAt(i, "REFERENCE") : null;
           if (iREFERENCE==null) {
               iREFERENCE = new Integer(-1);
           }
           j = iREFERENCE;
           if (j != -1) {
              sCOLUMN_NAME = this.columnDS.getStringValueAt(i, "COLUMN_NAME");
              sCOLUMN_NAME2 = savedStruDS.getStringValueAt(j, "COLUMN_NAME");
              if (!sb1.toString().equals("")) {
                 sb1.append(", ");
              }
              if (!sb2.toString().equals("")) {
                 sb2.append(", ");
              }
              sb1.append(myCon.quoteIfExtra(sCOLUMN_NAME));
              sb2.append(myCon.quoteIfExtra(sCOLUMN_NAME2));
           }
        }
        StringBuilder sql = new StringBuilder("");
        if (!sb1.toString().equals("")) {
           // When any identity column exists, the insert is bracketed by the dialect's
           // before/after statements, each emitted only if non-empty.
           if (identityInNew) {
               String segeds = dbSyntax.beforeInsert_Syntax(tmpOwnerName, tmpTableName, true);
              if (segeds!=null && !"".equals(segeds)) {
                 sql.append(segeds);
                 sql.append("\n" + stmtSeparatorStr + "\n");
              }
           }
           // On MSSQL the insert runs only if the source table has rows. The owner prefix is
           // tmpOwnerName for both tables, so both are assumed to share one owner.
           if (myCon.isMSSQL()) {
              sql.append("IF EXISTS (SELECT * FROM ");
              if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
                 sql.append(myCon.quoteIfExtra(tmpOwnerName) + ".");
              }
              sql.append(myCon.quoteIfExtra(tableName));
              sql.append(")\n");
           }
           sql.append("   INSERT INTO ");
           if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
              sql.append(myCon.quoteIfExtra(tmpOwnerName) + ".");
           }
           sql.append(myCon.quoteIfExtra(tmpTableName));
           sql.append(" ");
           sql.append("(" + sb1 + ")"  + "\n");
           sql.append("                        SELECT " + sb2 + " FROM ");
           if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
              sql.append(myCon.quoteIfExtra(tmpOwnerName) + ".");
           }
           sql.append(myCon.quoteIfExtra(tableName));
           if (myCon.isMSSQL()) {
              // Table hint taking an exclusive lock on the source table while it is read.
              sql.append(" TABLOCKX");
           }
           sql.append("\n");
           sql.append(stmtSeparatorStr + "\n");
           if (identityInNew) {
               String segeds = dbSyntax.afterInsert_Syntax(tmpOwnerName, tmpTableName, true);
              if (segeds!=null && !"".equals(segeds)) {
                 sql.append(segeds);
                 sql.append("\n" + stmtSeparatorStr + "\n");
              }
           }
        }
        return sql;
    }
    

    
    /**
     * Copies every non-Timestamp column by the same name from the tmp table into tableName, so
     * both tables must have those names. The REFERENCE mapping is not used.
     */
    public StringBuilder copyDataBack(String tableName, String tmpOwnerName, String tmpTableName) {
        StringBuilder sb1;
        String sCOLUMN_NAME, sFULL_TYPE_NAME, sTYPE_NAME;
        int i;
        boolean identityInNew;
        MyDataStoreTypeInfo new_JavaTypeInfoDS;
        
        sb1 = new StringBuilder("");    
        identityInNew = isIdentityInColumnDS();
        
        new_JavaTypeInfoDS = myCon.getTypeInfoDS();
        
        // copy the data
        sb1 = new StringBuilder("");
        for (i=0; i<this.columnDS.getRowCount(); i++) {
           sFULL_TYPE_NAME = (String)this.columnDS.getValueAt(i, "FULL_TYPE_NAME");
           sTYPE_NAME = new_JavaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
           // Timestamp columns are not copied
           if (sTYPE_NAME.equalsIgnoreCase("Timestamp")) {
              continue;
           }
           sCOLUMN_NAME = (String)this.columnDS.getValueAt(i, "COLUMN_NAME");
           
           if (!sb1.toString().equals("")) {
              sb1.append(", ");
           }
           sb1.append(myCon.quoteIfExtra(sCOLUMN_NAME));
        }
        StringBuilder sql = new StringBuilder("");
        if (!sb1.toString().equals("")) {
           if (identityInNew) {
               String segeds = dbSyntax.beforeInsert_Syntax(tmpOwnerName, tmpTableName, true);
              if (segeds!=null && !"".equals(segeds)) {
                 sql.append(segeds);
                 sql.append("\n" + stmtSeparatorStr + "\n");
              }
           }
          
           sql.append("   INSERT INTO ");
           if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
              sql.append(myCon.quoteIfExtra(tmpOwnerName) + ".");
           }
           sql.append(myCon.quoteIfExtra(tableName));
           sql.append(" ");
           sql.append("(" + sb1 + ")"  + "\n");
           sql.append("                        SELECT " + sb1 + " FROM ");
           if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
              sql.append(myCon.quoteIfExtra(tmpOwnerName) + ".");
           }
           sql.append(myCon.quoteIfExtra(tmpTableName));
           sql.append("\n");
           sql.append(stmtSeparatorStr + "\n");
           if (identityInNew) {
               String segeds = dbSyntax.afterInsert_Syntax(tmpOwnerName, tmpTableName, true);
              if (segeds!=null && !"".equals(segeds)) {
                 sql.append(segeds);
                 sql.append("\n" + stmtSeparatorStr + "\n");
              }
           }
        }
        return sql;
    }
}
