package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds SQL statement text for the dialect reported by myCon. Each *_Syntax method first picks a
 * template with angle-bracket placeholders. With parse false the template comes back unfilled;
 * with parse true the placeholders are filled from the arguments or from dbTable. An empty result
 * means the dialect has no such statement, which is what the can* methods test.
 */
public final class MyDbSyntax {

  // statement separator written between generated statements
  public String stmtSeparatorStr = "GO" ;

  public MyDbSyntax() {
  }

  public MyCon myCon = null;
  public MyDbSyntax(MyCon myCon) {
    this.myCon = myCon;
  }

  public MyDbTableDS dbTable ;

  public static int CREATE_INDEX_WITH_CREATE_TABLE = 2;

  /**
   * The separator follows the table's own value when a table is given; otherwise it stays "GO".
   */
  public MyDbSyntax(MyCon myCon,MyDbTableDS dbTable) {
    this.myCon = myCon;
    this.dbTable = dbTable;
    if (dbTable != null) {
      this.stmtSeparatorStr = dbTable.stmtSeparatorStr;
    }
  }


  public String alterTable_Syntax() {
    return alterTable_Syntax("","",false);
  }
  public String alterTable_Syntax(String tableOwner, String tableName, boolean parse) {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";

    {
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr;


    }

    if ( parse ) {
      {
        tableOwner = myCon.quoteIfExtra(tableOwner);
        tableName  = myCon.quoteIfExtra(tableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          // The owner placeholder becomes "owner." only for a non-empty owner, and the later
          // blanket replace with "" removes it otherwise. So "s","t" gives "ALTER TABLE s.t" and
          // "","t" gives "ALTER TABLE t".
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

      }
    }
    return vissza;
  }

  public String dropTable_Syntax() {
    return dropTable_Syntax("","",false);
  }
  /**
   * Reads dbTable, so this overload needs a table-bound instance.
   */
  public String dropTable_Syntax(boolean parse) {
    return dropTable_Syntax(dbTable.schemaName,dbTable.tableName,parse);
  }

  public String dropTable_Syntax(String tableOwner, String tableName, boolean parse) {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";

    {
      vissza = "DROP TABLE " + tableOwnerStr + tableNameStr;

      // Only these two dialects get a suffix; every other dialect uses the plain DROP TABLE.
      if ( myCon.isTHINKSQL() ) {
        vissza = "DROP TABLE " + tableOwnerStr + tableNameStr + " RESTRICT";
      }
      else if ( myCon.isORACLE() ) {
        vissza = "DROP TABLE " + tableOwnerStr + tableNameStr + " cascade constraints";
      }

    }

    if ( parse ) {
      {
        tableOwner = myCon.quoteIfExtra(tableOwner);
        tableName  = myCon.quoteIfExtra(tableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

      }
    }
    return vissza;
  }


  public String renameTable_Syntax() {
    return renameTable_Syntax("","","",false);
  }
  public String renameTable_Syntax(boolean parse) {
    return renameTable_Syntax(dbTable.schemaName,dbTable.savedTableName,dbTable.tableName,parse);
  }
  /**
   * Only checks whether the dialect has a template. It reads no table data, so it needs myCon but
   * not dbTable.
   */
  public boolean canRenameTable() {
    String segeds = renameTable_Syntax();
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }
  public String renameTable_Syntax(String tableOwner, String oldTableName, String newTableName, boolean parse) {

    String tableOwnerStr = "<tableOwner.>";
    String oldTableNameStr = "<oldTableName>";
    String newTableNameStr = "<newTableName>";
    String vissza = "";

    if ( myCon.isMYSQL() ) {
      vissza = "ALTER TABLE " + tableOwnerStr + oldTableNameStr + " RENAME " + newTableNameStr;
    }
    else if ( myCon.isMSSQL() ) {
      // This form has no owner placeholder, so any owner passed in is dropped for MSSQL.
      vissza = "EXECUTE sp_rename " + oldTableNameStr + ", " + newTableNameStr + ", 'OBJECT'";
    }
    else if ( myCon.isORACLE() ) {
      vissza = "ALTER TABLE " + tableOwnerStr + oldTableNameStr + " RENAME TO " + newTableNameStr;
    }
    else if ( myCon.isFIREBIRD() ) {
    }
    else if ( myCon.isPOINTBASE() ) {
      vissza = "ALTER TABLE " + tableOwnerStr + oldTableNameStr + " RENAME TO " + newTableNameStr;
    }
    else if ( myCon.isMIMER() ) {
    }
    else if ( myCon.isMCKOI() ) {
    }
    else if ( myCon.isHSQLDB() ) {
    }
    else if ( myCon.isQED() ) {
    }
    else if ( myCon.isMSACCESS() ) {
    }
    else if ( myCon.isDBF() ) {
    }
    else if ( myCon.isEXCEL() ) {
    }
    else if  ( myCon.isSQLITE() ) {
      vissza = "ALTER TABLE " + tableOwnerStr + oldTableNameStr + " RENAME TO " + newTableNameStr;
    }


    if ( parse ) {
      {
        tableOwner  = myCon.quoteIfExtra(tableOwner);
        oldTableName  = myCon.quoteIfExtra(oldTableName);
        newTableName  = myCon.quoteIfExtra(newTableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,oldTableNameStr,oldTableName);
        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");
        vissza = MyUtil.replaceAll(vissza,newTableNameStr,newTableName);

      }
    }
    return vissza;
  }



  /**
   * Only MySQL reports true. createTable_Syntax does not check this itself, so withCreateIndex
   * must be gated on this result.
   */
  public boolean canCreateTableWithCreateIndex() {
    if ( myCon.isMYSQL() ) {
      return true;
    }
    return false;
  }

  public String createTable_Syntax() {
    return createTable_Syntax("","",false,false);
  }
  public String createTable_Syntax(boolean parse) {
    return createTable_Syntax(dbTable.schemaName,dbTable.tableName,false,parse);
  }
  public String createTable_Syntax(boolean withCreateIndex,boolean parse) {
    return createTable_Syntax(dbTable.schemaName,dbTable.tableName,withCreateIndex,parse);
  }
  public String createTable_Syntax(String tableOwner, String tableName,
      boolean withCreateIndex, boolean parse) {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";
    String columnElementListStr = "<columnElementList>";

    {
      // The column list sits between "( \n\t" and "\n\t)". With no usable columns the result is
      // "CREATE TABLE t ( \n\t\n\t)".
      vissza = "CREATE TABLE " + tableOwnerStr + tableNameStr + " ( \n\t" + columnElementListStr + "\n\t)";

    }

    if ( parse ) {
      {
        tableOwner = myCon.quoteIfExtra(tableOwner);
        tableName  = myCon.quoteIfExtra(tableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

        StringBuilder columnElementList = new StringBuilder();
        // Rows with a null or empty COLUMN_NAME, and empty elements, are skipped. The rest are
        // joined by ", \n\t", so elements A and B give "A, \n\tB".
        for (int nRow=0; nRow<dbTable.columnDS.getRowCount(); nRow++) {
          String sCOLUMN_NAME = dbTable.columnDS.getStringValueAt(nRow,"COLUMN_NAME");
          if ( (sCOLUMN_NAME != null) && (! ("").equals(sCOLUMN_NAME)) ) {
            String elementStr = columnElement_Syntax(nRow,parse);
            if (elementStr != null && !("").equals(elementStr)) {
              if (columnElementList.length() == 0) {
                // nothing
              }
              else {
                columnElementList.append(", ");
                columnElementList.append("\n\t");
              }
              columnElementList.append(elementStr);
            }
          }
        }

        if ( withCreateIndex ) {
          if ( dbTable.indexDS1 != null ) {
            for (int nRow=0; nRow<dbTable.indexDS1.getRowCount(); nRow++) {
              // tableOwner and tableName were already passed through quoteIfExtra above. Index
              // elements join the same list, after all columns.
              String elementStr = createIndex_Syntax(tableOwner,tableName,nRow,CREATE_INDEX_WITH_CREATE_TABLE,parse);
              if (elementStr != null && !("").equals(elementStr)) {
                if (columnElementList.length() == 0) {
                  // nothing
                }
                else {
                  columnElementList.append(", ");
                  columnElementList.append("\n\t");
                }
                columnElementList.append(elementStr);
              }
            }
          }
        }

        vissza = MyUtil.replaceAll(vissza,columnElementListStr,columnElementList.toString());

        // MySQL table options go after the closing parenthesis, separated by one space, and only
        // when property() yields text.
        if ( myCon.isMYSQL() ) {
          String segeds = property();
          if ( (segeds != null) && (!("").equals(segeds)) ) {
              vissza =  vissza +" " + segeds;
          }
        }

      }
    }
    return vissza;
  }

  /**
   * Builds MySQL table options from row 0 of propertyDS, always in this fixed order. A null
   * propertyDS gives "". Otherwise ENGINE is always present and each other option appears only
   * when its value is non-empty.
   */
  public String property() {
    StringBuilder columnElementList = new StringBuilder();
    if ( dbTable.propertyDS == null ) {
      //ahogyan az alabbiak ellenorzesevel tortenik, ures a vegeredmeny
    }
    else {
      {
        String sMYSQL_TABLE_TYPE = dbTable.propertyDS.getStringValueAt(0,"MYSQL_TABLE_TYPE");
        if ( (sMYSQL_TABLE_TYPE == null) || ("").equals(sMYSQL_TABLE_TYPE) ) {
            // A missing or empty table type falls back to MyISAM.
            sMYSQL_TABLE_TYPE = "MyISAM";
        }
        columnElementList.append("ENGINE=" + sMYSQL_TABLE_TYPE);
      }
      {
        String sMYSQL_AUTO_INCREMENT = dbTable.propertyDS.getStringValueAt(0,"MYSQL_AUTO_INCREMENT");
        if ( (sMYSQL_AUTO_INCREMENT != null) && (!("").equals(sMYSQL_AUTO_INCREMENT)) ) {
          columnElementList.append(" AUTO_INCREMENT=" + sMYSQL_AUTO_INCREMENT);
        }
      }
      {
        String sMYSQL_COLLATION = dbTable.propertyDS.getStringValueAt(0,"MYSQL_COLLATION");
        if ( (sMYSQL_COLLATION != null) && (!("").equals(sMYSQL_COLLATION)) ) {
          columnElementList.append(" COLLATE=" + sMYSQL_COLLATION);
        }
      }
      {
        String sMYSQL_MIN_ROWS = dbTable.propertyDS.getStringValueAt(0,"MYSQL_MIN_ROWS");
        if ( (sMYSQL_MIN_ROWS != null) && (!("").equals(sMYSQL_MIN_ROWS)) ) {
          columnElementList.append(" MIN_ROWS=" + sMYSQL_MIN_ROWS);
        }
      }
      {
        String sMYSQL_MAX_ROWS = dbTable.propertyDS.getStringValueAt(0,"MYSQL_MAX_ROWS");
        if ( (sMYSQL_MAX_ROWS != null) && (!("").equals(sMYSQL_MAX_ROWS)) ) {
          columnElementList.append(" MAX_ROWS=" + sMYSQL_MAX_ROWS);
        }
      }

      {
        String sMYSQL_AVG_ROW_LENGTH = dbTable.propertyDS.getStringValueAt(0,"MYSQL_AVG_ROW_LENGTH");
        if ( (sMYSQL_AVG_ROW_LENGTH != null) && (!("").equals(sMYSQL_AVG_ROW_LENGTH)) ) {
          columnElementList.append(" AVG_ROW_LENGTH=" + sMYSQL_AVG_ROW_LENGTH);
        }
      }
      {
        String sMYSQL_PACK_KEYS = dbTable.propertyDS.getStringValueAt(0,"MYSQL_PACK_KEYS");
        if ( (sMYSQL_PACK_KEYS != null) && (!("").equals(sMYSQL_PACK_KEYS)) ) {
          columnElementList.append(" PACK_KEYS=" + sMYSQL_PACK_KEYS);
        }
      }
      {
        String sMYSQL_CHECKSUM = dbTable.propertyDS.getStringValueAt(0,"MYSQL_CHECKSUM");
        if ( (sMYSQL_CHECKSUM != null) && (!("").equals(sMYSQL_CHECKSUM)) ) {
          columnElementList.append(" CHECKSUM=" + sMYSQL_CHECKSUM);
        }
      }
      {
        String sMYSQL_DELAY_KEY_WRITE = dbTable.propertyDS.getStringValueAt(0,"MYSQL_DELAY_KEY_WRITE");
        if ( (sMYSQL_DELAY_KEY_WRITE != null) && (!("").equals(sMYSQL_DELAY_KEY_WRITE)) ) {
          columnElementList.append(" DELAY_KEY_WRITE=" + sMYSQL_DELAY_KEY_WRITE);
        }
      }

      {
        String sMYSQL_ROW_FORMAT = dbTable.propertyDS.getStringValueAt(0,"MYSQL_ROW_FORMAT");
        if ( (sMYSQL_ROW_FORMAT != null) && (!("").equals(sMYSQL_ROW_FORMAT)) ) {
          columnElementList.append(" ROW_FORMAT=" + sMYSQL_ROW_FORMAT);
        }
      }
      {
        String sMYSQL_COMMENT = dbTable.propertyDS.getStringValueAt(0,"MYSQL_COMMENT");
        if ( (sMYSQL_COMMENT != null) && (!("").equals(sMYSQL_COMMENT)) ) {
          // Only the comment goes through valueToSqlString; every other option value is written
          // unchanged.
          columnElementList.append(" COMMENT=" + MyDataStore.valueToSqlString(myCon,sMYSQL_COMMENT));
        }
      }

    }
    return columnElementList.toString();
  }



  /**
   * Negative so they cannot collide with column row indexes, which start at 0. An afterRow of 0 or
   * more names the column to insert after.
   */
  public static int ADDTOP = -1;
  public static int ADDBOTTOM = -2;

  /**
   * The probe goes through the overload that reads dbTable.schemaName, so dbTable must be set even
   * though parse is false.
   */
  public boolean canAddRowToMiddle() {
    String segeds = addRow_Syntax(-1,ADDTOP,false,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

  public boolean canAddRowToMiddleWithAlterTable() {
    String segeds = addRow_Syntax(-1,ADDTOP,true,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

  public boolean canAddRowToBottom() {
    String segeds = addRow_Syntax(-1,ADDBOTTOM,false,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

  public boolean canAddRowToBottomWithAlterTable() {
    String segeds = addRow_Syntax(-1,ADDBOTTOM,true,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }


  /**
   * An afterRow of -1 equals ADDTOP, so this returns "" on every dialect except MySQL.
   */
  public String addRow_Syntax() {
    return addRow_Syntax("","",-1,-1,false,false);
  }
  public String addRow_Syntax(int nRow,int afterRow, boolean withAlterTable,boolean parse) {
    return addRow_Syntax(dbTable.schemaName,dbTable.tableName,nRow,afterRow,withAlterTable,parse);
  }
  public String addRow_Syntax(String tableOwner, String tableName,
      int nRow,int afterRow, boolean withAlterTable,
      boolean parse) {

    // add teljesen uj oszlopot, lehet, hogy kozepen
    // withAlterTable: MYSQL: AlterTable kiegeszito lekerdezese
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";
    String columnElementStr = "<columnElement>";
    String afterStr = "<AFTER columnName>";
    String vissza = "";

    // withAlterTable asks for the bare "ADD ..." clause, to be embedded in a larger MySQL ALTER
    // TABLE. Every other dialect gets "".
    if (!withAlterTable) {
      // ez lesz a beszuras elvegzese
      if ( myCon.isMYSQL() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr + " " + afterStr;

      }
      else if ( myCon.isMSSQL() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;

      }
      else if ( myCon.isORACLE() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isFIREBIRD() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isPOINTBASE() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isMIMER() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isMCKOI() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isHSQLDB() ) {
      }
      else if ( myCon.isQED() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isMSACCESS() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD " + columnElementStr;
      }
      else if ( myCon.isDBF() ) {
      }
      else if ( myCon.isEXCEL() ) {
      }
      else if  ( myCon.isSQLITE() ) {
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD COLUMN " + columnElementStr;
      }

    }
    else if (withAlterTable) {
      // ez lesz betoldas
      if ( myCon.isMYSQL() ) {
        vissza = "ADD " + columnElementStr + " " + afterStr;
      }

    }

    // csak MySQL-nel lehet nem a tabla vegere beszurni
    if ( ! myCon.isMYSQL() ) {
      // Only MySQL can position a new column. Elsewhere, anything but ADDBOTTOM empties the
      // statement, so the middle/top probes report false there.
      if (afterRow != ADDBOTTOM) {
        vissza = "";
      }
    }


    if ( parse ) {
      {
        tableOwner = myCon.quoteIfExtra(tableOwner);
        tableName  = myCon.quoteIfExtra(tableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);

        // nRow is the columnDS row of the new column, while afterRow is the row it goes after; the
        // two are separate indexes.
        String elementStr = columnElement_Syntax(nRow,parse);
        vissza = MyUtil.replaceAll(vissza,columnElementStr,elementStr);

        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");


        // The AFTER placeholder exists only in MySQL templates. ADDBOTTOM fills it with "", which
        // leaves a trailing space, e.g. "ALTER TABLE t ADD c ". ADDTOP gives "... ADD c FIRST".
        if ( myCon.isMYSQL() ) {
          String segeds = "";
          if (afterRow == ADDTOP) {
            segeds = "FIRST";
          }
          else if (afterRow == ADDBOTTOM) {
            segeds = "";
          }
          else {
            String sCOLUMN_NAME = dbTable.columnDS.getStringValueAt(afterRow,"COLUMN_NAME");
            sCOLUMN_NAME = myCon.quoteIfExtra(sCOLUMN_NAME);
            segeds = "AFTER " + sCOLUMN_NAME;
          }
          vissza = MyUtil.replaceAll(vissza,afterStr,segeds);
        }
        else if ( myCon.isMSSQL() ) {

            // MSSQL nincs beszuras

          }

      }
    }
    else {
      // Unparsed output fills only the element placeholder; the owner, table and AFTER
      // placeholders stay in the text.
      String elementStr = columnElement_Syntax();
      vissza = MyUtil.replaceAll(vissza,columnElementStr,elementStr);
    }

    return vissza;
  }



  public String modifyColumnName_Syntax() {
    return modifyColumnName_Syntax("","",-1,false,false);
  }
  public String modifyColumnName_Syntax(int nRow, boolean withAlterTable,boolean parse) {
    return modifyColumnName_Syntax(dbTable.schemaName,dbTable.tableName, nRow,withAlterTable,parse);
  }

  /**
   * An empty template means this dialect cannot rename a column.
   */
  public boolean canModifyColumnName() {
    String segeds = modifyColumnName_Syntax();
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }
  public boolean canModifyColumnNameWithAlterTable() {
    String segeds = modifyColumnName_Syntax("","",-1,true,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

}
