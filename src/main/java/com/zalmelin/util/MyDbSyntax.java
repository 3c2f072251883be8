/*
 * Generates SQL statement text for tables, columns, indexes, keys, checks, triggers, views and
 * stored procedures. It picks a template by the connection's database kind (myCon.isMYSQL() and
 * the like) and fills its angle-bracket placeholders. Most operations have three forms: a skeleton
 * with parse false, a form that takes names from dbTable, and a full form. The can* methods call
 * the skeleton and treat an empty result as unsupported. With parse true, names pass through
 * myCon.quoteIfExtra and details are read by row from dbTable's data stores, so dbTable must be
 * set first. getViewFromDatabase and getStoredProcedureFromDatabase query catalog tables through
 * myCon instead.
 */
package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Instances are configured through the public fields myCon, dbTable and stmtSeparatorStr, which
 * the generators below read on every call; nothing here is cached between calls, so changing a
 * field affects the next generated statement.
 */
public final class MyDbSyntax {

  // statement separator written between generated statements
  public String stmtSeparatorStr = "GO" ;

  /**
   * Leaves myCon and dbTable null, so both public fields must be assigned before any generator
   * runs, because most of them branch on myCon and the parsed forms read dbTable.
   */
  public MyDbSyntax() {
  }

  /**
   * az adatbazis-kapcsolat, amelynek tipusa szerint az utasitasok keszulnek
   */
  public MyCon myCon = null;
  /**
   * Sets only the connection. That is enough for the skeleton forms that take explicit names and
   * for can* probes that pass empty names, but any overload that reads dbTable.schemaName or a
   * data store still needs dbTable.
   */
  public MyDbSyntax(MyCon myCon) {
    this.myCon = myCon;
  }

  /**
   * a tabla, amelynek oszlopleiroibol az utasitasok parameterei szarmaznak
   */
  public MyDbTableDS dbTable ;

  /**
   * One of three values for the int withAlterTable2 / alterTableMode argument, next to
   * CREATE_INDEX (0) and CREATE_INDEX_WITH_ALTER_TABLE (1) declared further down. The generators
   * compare only against CREATE_INDEX to choose the fragment path, and against this value to omit
   * the leading ADD in MYSQL index and primary key fragments written inside CREATE TABLE.
   */
  public static int CREATE_INDEX_WITH_CREATE_TABLE = 2;

  /**
   * Copies dbTable.stmtSeparatorStr over the field's default only when dbTable is non-null, so a
   * null table keeps the initializer's separator for the two-statement MSSQL foreign key and check
   * outputs.
   */
  public MyDbSyntax(MyCon myCon,MyDbTableDS dbTable) {
    this.myCon = myCon;
    this.dbTable = dbTable;
    if (dbTable != null) {
      this.stmtSeparatorStr = dbTable.stmtSeparatorStr;
    }
  }


  /**
   * Skeleton form: empty owner and name with parse false, so the owner and table placeholders stay
   * in the returned text.
   */
  public String alterTable_Syntax() {
    return alterTable_Syntax("","",false);
  }
  /**
   * Returns ALTER TABLE followed by the owner and table, the same for every database kind. With
   * parse true the owner, if it is still non-empty after quoteIfExtra, is written followed by a
   * dot, and any owner placeholder left over is erased. Example: owner S and name T, as returned
   * by quoteIfExtra, give ALTER TABLE S.T, and an empty owner gives ALTER TABLE T.
   */
  public String alterTable_Syntax(String tableOwner, String tableName, boolean parse) {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";

    {
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr;


    }

    // Without parse the placeholders are returned untouched; the can* probes and skeleton callers
    // rely on that.
    if ( parse ) {
      {
        // quoteIfExtra runs before the emptiness test, so the test applies to the quoted form of
        // the owner.
        tableOwner = myCon.quoteIfExtra(tableOwner);
        tableName  = myCon.quoteIfExtra(tableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          // The dot is added here rather than in the template, so an empty owner leaves no stray
          // dot in front of the table name.
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
        // Clears the owner placeholder only when it was not filled above; the order matters,
        // because clearing first would drop a given owner.
        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

      }
    }
    return vissza;
  }

  /**
   * Skeleton form with empty names and parse false; needs myCon but not dbTable.
   */
  public String dropTable_Syntax() {
    return dropTable_Syntax("","",false);
  }
  /**
   * Reads dbTable.schemaName and dbTable.tableName even when parse is false, so dbTable must be
   * set for this overload.
   */
  public String dropTable_Syntax(boolean parse) {
    return dropTable_Syntax(dbTable.schemaName,dbTable.tableName,parse);
  }

  /**
   * Builds DROP TABLE with the same owner and table substitution as alterTable_Syntax. Every
   * database kind gets a non-empty template: THINKSQL appends RESTRICT, ORACLE appends cascade
   * constraints, and all others use the plain form.
   */
  public String dropTable_Syntax(String tableOwner, String tableName, boolean parse) {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";

    {
      // Default form; the two branches below replace the whole string rather than appending to it.
      vissza = "DROP TABLE " + tableOwnerStr + tableNameStr;

      // Kinds other than THINKSQL and ORACLE fall through both tests and keep the default.
      if ( myCon.isTHINKSQL() ) {
        vissza = "DROP TABLE " + tableOwnerStr + tableNameStr + " RESTRICT";
      }
      else if ( myCon.isORACLE() ) {
        vissza = "DROP TABLE " + tableOwnerStr + tableNameStr + " cascade constraints";
      }

    }

    // Same fill order as elsewhere: the owner is filled when non-empty, then the table, then any
    // leftover owner placeholder is removed.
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


  /**
   * Skeleton with empty names, used by canRenameTable.
   */
  public String renameTable_Syntax() {
    return renameTable_Syntax("","","",false);
  }
  /**
   * Passes dbTable.savedTableName as the old name and dbTable.tableName as the new name, so the
   * table is renamed from its saved name to its current one.
   */
  public String renameTable_Syntax(boolean parse) {
    return renameTable_Syntax(dbTable.schemaName,dbTable.savedTableName,dbTable.tableName,parse);
  }
  /**
   * Probes the skeleton. The result is true only for MYSQL, MSSQL, ORACLE, POINTBASE and SQLITE,
   * the kinds whose branch sets a template; every other kind, listed or not, leaves the result
   * empty.
   */
  public boolean canRenameTable() {
    String segeds = renameTable_Syntax();
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }
  /**
   * Renames a table for the five kinds with a template. MSSQL uses sp_rename with no owner
   * placeholder, so the owner argument has no effect there. In the other forms only the old name
   * is prefixed by the owner, and the new name is written bare.
   */
  public String renameTable_Syntax(String tableOwner, String oldTableName, String newTableName, boolean parse) {

    String tableOwnerStr = "<tableOwner.>";
    String oldTableNameStr = "<oldTableName>";
    String newTableNameStr = "<newTableName>";
    String vissza = "";

    if ( myCon.isMYSQL() ) {
      vissza = "ALTER TABLE " + tableOwnerStr + oldTableNameStr + " RENAME " + newTableNameStr;
    }
    else if ( myCon.isMSSQL() ) {
      // The 'OBJECT' argument tells sp_rename to rename a table-level object; both names are
      // written without surrounding quote literals.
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


    // Fills the owner before the old name and clears any leftover owner placeholder afterwards.
    // Example: owner S, old A and new B under MYSQL give ALTER TABLE S.A RENAME B.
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
        // Clearing here precedes the new-name fill, which is harmless because the new-name
        // placeholder never contains the owner placeholder.
        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");
        vissza = MyUtil.replaceAll(vissza,newTableNameStr,newTableName);

      }
    }
    return vissza;
  }



  /**
   * True only for MYSQL. Only there do createIndex_Syntax and createPrimaryKey_Syntax produce a
   * fragment in CREATE_INDEX_WITH_CREATE_TABLE mode, so createTable_Syntax with withCreateIndex
   * true embeds index definitions only for MYSQL.
   */
  public boolean canCreateTableWithCreateIndex() {
    if ( myCon.isMYSQL() ) {
      return true;
    }
    return false;
  }

  /**
   * Skeleton with empty names, no index elements and no parsing; the column list placeholder stays
   * in the text.
   */
  public String createTable_Syntax() {
    return createTable_Syntax("","",false,false);
  }
  /**
   * Uses dbTable's names and leaves withCreateIndex false, so only the columns (and MYSQL table
   * options) go into the list.
   */
  public String createTable_Syntax(boolean parse) {
    return createTable_Syntax(dbTable.schemaName,dbTable.tableName,false,parse);
  }
  /**
   * Same as the previous overload but lets the caller ask for the index rows of dbTable.indexDS1
   * to be written inside the column list.
   */
  public String createTable_Syntax(boolean withCreateIndex,boolean parse) {
    return createTable_Syntax(dbTable.schemaName,dbTable.tableName,withCreateIndex,parse);
  }
  /**
   * Builds CREATE TABLE with a tab-indented list in parentheses, using the same layout for every
   * kind. With parse true the list is assembled from dbTable.columnDS rows, optionally followed by
   * index fragments, and for MYSQL the table options from property() are appended after the
   * closing parenthesis.
   */
  public String createTable_Syntax(String tableOwner, String tableName,
      boolean withCreateIndex, boolean parse) {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";
    String columnElementListStr = "<columnElementList>";

    {
      // The newline and tab characters only format the text; the column list placeholder is
      // replaced as a whole in one step below.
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

        // Elements are joined with a comma, a newline and a tab. The first element gets no
        // separator because the builder is still empty. Example: two columns give "id ...,
        // \n\tname ..." inside the parentheses.
        StringBuilder columnElementList = new StringBuilder();
        for (int nRow=0; nRow<dbTable.columnDS.getRowCount(); nRow++) {
          String sCOLUMN_NAME = dbTable.columnDS.getStringValueAt(nRow,"COLUMN_NAME");
          // Rows with a null or empty COLUMN_NAME are skipped entirely, so blank rows in the
          // editor's column store do not produce elements.
          if ( (sCOLUMN_NAME != null) && (! ("").equals(sCOLUMN_NAME)) ) {
            String elementStr = columnElement_Syntax(nRow,parse);
            // columnElement_Syntax returns null when the row's FULL_TYPE_NAME has no entry in the
            // type info, and such a column is left out rather than failing the whole statement.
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

        // Index rows share the column builder, so they follow the columns with the same separator.
        // In CREATE_INDEX_WITH_CREATE_TABLE mode only MYSQL yields a fragment (INDEX ... or
        // PRIMARY KEY ... without ADD); other kinds return an empty string and are skipped.
        if ( withCreateIndex ) {
          if ( dbTable.indexDS1 != null ) {
            for (int nRow=0; nRow<dbTable.indexDS1.getRowCount(); nRow++) {
              // The owner and table passed here have already been through quoteIfExtra; the MYSQL
              // fragment produced in this mode contains no table placeholder, so they do not
              // appear in it.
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

        // The list placeholder is replaced once, after both loops, so an empty list yields "(
        // \n\t\n\t)".
        vissza = MyUtil.replaceAll(vissza,columnElementListStr,columnElementList.toString());

        // Only MYSQL gets table options; the null and empty check keeps an empty property() result
        // from adding a trailing space.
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
   * Builds the MYSQL table option string from row 0 of dbTable.propertyDS and returns an empty
   * string when propertyDS is null. ENGINE is always written, using MyISAM when MYSQL_TABLE_TYPE
   * is empty. Each other option is appended only when its value is non-empty, in fixed order and
   * separated by spaces. Example: type InnoDB and collation utf8_bin give ENGINE=InnoDB
   * COLLATE=utf8_bin.
   */
  public String property() {
    StringBuilder columnElementList = new StringBuilder();
    if ( dbTable.propertyDS == null ) {
      //ahogyan az alabbiak ellenorzesevel tortenik, ures a vegeredmeny
    }
    else {
      {
        // Only row 0 is read; the property store is treated as holding one row of settings for the
        // whole table.
        String sMYSQL_TABLE_TYPE = dbTable.propertyDS.getStringValueAt(0,"MYSQL_TABLE_TYPE");
        // A missing table type is not left out but replaced, so a non-null propertyDS always
        // yields at least an ENGINE option.
        if ( (sMYSQL_TABLE_TYPE == null) || ("").equals(sMYSQL_TABLE_TYPE) ) {
            sMYSQL_TABLE_TYPE = "MyISAM";
        }
        columnElementList.append("ENGINE=" + sMYSQL_TABLE_TYPE);
      }
      {
        String sMYSQL_AUTO_INCREMENT = dbTable.propertyDS.getStringValueAt(0,"MYSQL_AUTO_INCREMENT");
        // Values other than COMMENT are appended exactly as stored, with no quoting, so they must
        // already be valid option values.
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
          // COMMENT is the only value passed through MyDataStore.valueToSqlString with this
          // connection before being appended.
          columnElementList.append(" COMMENT=" + MyDataStore.valueToSqlString(myCon,sMYSQL_COMMENT));
        }
      }

    }
    // An empty builder here means propertyDS was null, and createTable_Syntax then appends
    // nothing.
    return columnElementList.toString();
  }



  /**
   * Sentinel afterRow values for addRow_Syntax, negative and so distinct from the columnDS row
   * indexes used otherwise. ADDTOP produces FIRST in the MYSQL position clause, and any index of
   * zero or more produces AFTER that row's column.
   */
  public static int ADDTOP = -1;
  /**
   * ADDBOTTOM produces an empty position clause, and it is the only afterRow value that non-MYSQL
   * kinds accept.
   */
  public static int ADDBOTTOM = -2;

  /**
   * Probes with afterRow ADDTOP. Every non-MYSQL kind blanks any position other than ADDBOTTOM, so
   * the result is true only for MYSQL. It goes through the dbTable overload, so dbTable must be
   * set.
   */
  public boolean canAddRowToMiddle() {
    String segeds = addRow_Syntax(-1,ADDTOP,false,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

  /**
   * Fragment probe (withAlterTable true); only MYSQL builds a fragment, so the result is true only
   * for MYSQL.
   */
  public boolean canAddRowToMiddleWithAlterTable() {
    String segeds = addRow_Syntax(-1,ADDTOP,true,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

  /**
   * Probes with ADDBOTTOM, the one position every kind accepts. The result is true for MYSQL,
   * MSSQL, ORACLE, FIREBIRD, POINTBASE, MIMER, MCKOI, QED, MSACCESS and SQLITE, and false for
   * HSQLDB, DBF, EXCEL and unlisted kinds.
   */
  public boolean canAddRowToBottom() {
    String segeds = addRow_Syntax(-1,ADDBOTTOM,false,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }

  /**
   * Bottom-position fragment probe; only MYSQL has a fragment, so the result is true only there.
   */
  public boolean canAddRowToBottomWithAlterTable() {
    String segeds = addRow_Syntax(-1,ADDBOTTOM,true,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }


  /**
   * Skeleton with empty names. afterRow is -1, which equals ADDTOP, so for every non-MYSQL kind
   * this skeleton is an empty string.
   */
  public String addRow_Syntax() {
    return addRow_Syntax("","",-1,-1,false,false);
  }
  /**
   * Takes the owner and table from dbTable and forwards the row, position and mode unchanged.
   */
  public String addRow_Syntax(int nRow,int afterRow, boolean withAlterTable,boolean parse) {
    return addRow_Syntax(dbTable.schemaName,dbTable.tableName,nRow,afterRow,withAlterTable,parse);
  }
  /**
   * Adds the column described by columnDS row nRow. MYSQL can position it FIRST or AFTER another
   * column, and with withAlterTable true it returns only the ADD fragment for joining into a
   * larger ALTER TABLE. Every other kind can only append at the end.
   */
  public String addRow_Syntax(String tableOwner, String tableName,
      int nRow,int afterRow, boolean withAlterTable,
      boolean parse) {

    // add teljesen uj oszlopot, lehet, hogy kozepen
    // withAlterTable: MYSQL: AlterTable kiegeszito lekerdezese
    String tableOwnerStr = "<tableOwner.>";
    // Placeholders are local literals; each must match exactly what the template concatenations
    // below use, because filling is done by text replacement.
    String tableNameStr = "<tableName>";
    String columnElementStr = "<columnElement>";
    String afterStr = "<AFTER columnName>";
    String vissza = "";

    // Full-statement path; each listed kind gets an ALTER TABLE ... ADD form, and HSQLDB, DBF,
    // EXCEL and unlisted kinds stay empty.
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
        // SQLITE is the only kind here whose statement uses the ADD COLUMN keyword pair instead of
        // bare ADD.
        vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD COLUMN " + columnElementStr;
      }

    }
    else if (withAlterTable) {
      // ez lesz betoldas
      if ( myCon.isMYSQL() ) {
        // Fragment without ALTER TABLE, meant to be combined with other MYSQL clauses; every other
        // kind leaves the fragment empty.
        vissza = "ADD " + columnElementStr + " " + afterStr;
      }

    }

    // csak MySQL-nel lehet nem a tabla vegere beszurni
    if ( ! myCon.isMYSQL() ) {
      // Runs before parsing. ADDTOP and any real row index both count as a position, so for
      // non-MYSQL kinds only ADDBOTTOM keeps a template.
      if (afterRow != ADDBOTTOM) {
        vissza = "";
      }
    }


    // Parsing fills the names, then the column definition, then clears the owner, and finally
    // resolves the MYSQL position clause.
    if ( parse ) {
      {
        tableOwner = myCon.quoteIfExtra(tableOwner);
        tableName  = myCon.quoteIfExtra(tableName);

        //put value
        if ( (tableOwner != null) && (! ("").equals(tableOwner)) ) {
          vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
        }
        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);

        // The column definition comes from columnElement_Syntax for the same row, so the ADD text
        // carries the full type, nullability and default clauses for this kind.
        String elementStr = columnElement_Syntax(nRow,parse);
        vissza = MyUtil.replaceAll(vissza,columnElementStr,elementStr);

        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");


        // Only MYSQL has the position placeholder. Examples: ADDTOP gives FIRST; ADDBOTTOM gives
        // an empty clause, leaving a trailing space; afterRow 2, where columnDS row 2 is named b,
        // gives AFTER b after quoteIfExtra.
        if ( myCon.isMYSQL() ) {
          String segeds = "";
          if (afterRow == ADDTOP) {
            segeds = "FIRST";
          }
          else if (afterRow == ADDBOTTOM) {
            segeds = "";
          }
          else {
            // Here afterRow is read as a columnDS row index, so the named column is the one in the
            // edited structure, not in the saved one.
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
      // Without parse, the column element placeholder is expanded to the columnElement_Syntax
      // skeleton, so the returned text shows this kind's element layout while the other
      // placeholders stay.
      String elementStr = columnElement_Syntax();
      vissza = MyUtil.replaceAll(vissza,columnElementStr,elementStr);
    }

    return vissza;
  }



  /**
   * Skeleton with empty names, row -1, full-statement mode and no parsing; used by
   * canModifyColumnName.
   */
  public String modifyColumnName_Syntax() {
    return modifyColumnName_Syntax("","",-1,false,false);
  }
  /**
   * Takes the owner and table from dbTable; nRow indexes columnDS.
   */
  public String modifyColumnName_Syntax(int nRow, boolean withAlterTable,boolean parse) {
    return modifyColumnName_Syntax(dbTable.schemaName,dbTable.tableName, nRow,withAlterTable,parse);
  }

  /**
   * True for MYSQL, MSSQL and FIREBIRD, the kinds whose full-statement branch sets a rename
   * template.
   */
  public boolean canModifyColumnName() {
    String segeds = modifyColumnName_Syntax();
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }
  /**
   * Fragment probe; only MYSQL has a CHANGE fragment, so the result is true only for MYSQL.
   */
  public boolean canModifyColumnNameWithAlterTable() {
    String segeds = modifyColumnName_Syntax("","",-1,true,false);
    if (!("").equals(segeds)) {
      return true;
    }
    return false;
  }



    
    /**
     * Oszlop atnevezesenek utasitasat adja vissza.
     * Ha withAlterTable=false, akkor a teljes ALTER TABLE mondatot generalja,
     * ha withAlterTable=true, akkor csak a mondat oszlopra vonatkozo reszet (csak MySQL eseten).
     * 
     * @param tableOwner tabla tulajdonosa
     * @param tableName tabla neve
     * @param nRow a megvaltoztatando oszlop leirojanak sora a columnDS-ben
     * @param withAlterTable ha withAlterTable=true, akkor a mondat nem tartalmazza az ALTER TABLE reszt
     * @param parse syntax vazba behelyettesiti az oszlopleirokban talalhato parameterek erteket
     * @return az utasitas, vagy "" ha az adatbazis-tipusnal nem tamogatott
     */
    public String modifyColumnName_Syntax(String tableOwner, String tableName, int nRow, boolean withAlterTable, boolean parse)
    {
        // The new name is written two ways: MSSQL uses the separate new-name placeholder, while
        // MYSQL and FIREBIRD take it from the column element, which begins with the column name.
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String oldColumnNameStr="<oldColumnName>";
        String newColumnNameStr="<newColumnName>";
        String columnElementStr="<columnElement>";
        
        String vissza="";
        
        // az ures agaknal az atnevezes nem tamogatott, vissza ures marad
        if (!withAlterTable)
        {        
            if (myCon.isMYSQL())
            {
                // MYSQL renames through CHANGE: the old name is followed by a full column
                // definition beginning with the new name, so the type and attributes are restated
                // together with the rename.
                vissza="ALTER TABLE "+tableOwnerStr+tableNameStr+" CHANGE " + oldColumnNameStr + " " + columnElementStr ;
//mysql command line: alter table <tableName> CHANGE <oldColumnName> <newColumnName> <columnElement>;            
            }
            else if (myCon.isMSSQL())
            { 
                // Here the owner, table and old column go inside an N'...' string literal; the
                // parse step below skips quoteIfExtra for the owner and table under MSSQL.
                vissza="EXECUTE sp_rename N'" + tableOwnerStr+tableNameStr + "." + oldColumnNameStr
                    + "', " + newColumnNameStr + ", 'COLUMN'" ;
            }
            else if (myCon.isORACLE())
            {
            }
            else if (myCon.isFIREBIRD())
            {
                // FIREBIRD writes the column element text after TO.
                vissza="ALTER TABLE " + tableOwnerStr+tableNameStr + " ALTER COLUMN " + oldColumnNameStr + " TO " + columnElementStr;            
            }
            else if (myCon.isPOINTBASE())
            {                   
            }
            else if (myCon.isMIMER())
            {
            }
            else if (myCon.isMCKOI())
            {
            }
            else if (myCon.isHSQLDB())
            {
            }
            else if (myCon.isQED())
            {
            }
            else if (myCon.isMSACCESS())
            {
            }
            else if (myCon.isDBF())
            {
            }
            else if (myCon.isEXCEL())
            {
            }
            else if (myCon.isSQLITE())
            {   
            }
        }
        else     
        if (withAlterTable)
        {          
            // The fragment form has no table part, so only the old-name and element placeholders
            // matter there.
            if (myCon.isMYSQL())
            { 
                vissza="CHANGE " + oldColumnNameStr + " " + columnElementStr; 
            }
        }
        
        
        // Parse path: quote names except for MSSQL, fill the table, look up the old name through
        // REFERENCE, then fill the names and the column element.
        if (parse)
        {
            // For MSSQL the owner and table are used as given by the caller.
            if (!myCon.isMSSQL())
            {
                // MSSQL eseten a tabla nevet nem idezojelezzuk
                tableOwner=myCon.quoteIfExtra(tableOwner);
                tableName=myCon.quoteIfExtra(tableName);
            }

            // Same owner handling as the other generators: the owner is filled with a trailing dot
            // when non-empty, and any leftover placeholder is removed.
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);                 
            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");

            String sCOLUMN_NAME_old="";
            // The new name is the current COLUMN_NAME in columnDS, while the old one comes from
            // the saved structure below.
            String sCOLUMN_NAME_new=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");

            // REFERENCE is optional. When present, it holds the row index of the same column in
            // dbTable.savedStruDS, and a null value is treated as -1.
            if (dbTable.columnDS.isColumnExist("REFERENCE"))
            {
                Integer iREFERENCE=dbTable.columnDS.getIntegerValueAt(nRow, "REFERENCE");
                if (iREFERENCE==null)
                {
                    iREFERENCE=new Integer(-1);
                }

                // Example: REFERENCE 3 reads COLUMN_NAME from savedStruDS row 3. With -1 or no
                // savedStruDS the old name stays empty, and the statement is blanked just below.
                int j=iREFERENCE.intValue(); // savedStru hivatkozasi indexe
                if (j!=-1 && dbTable.savedStruDS!=null)
                {
                    sCOLUMN_NAME_old = dbTable.savedStruDS.getStringValueAt(j, "COLUMN_NAME");
                }
            }           

            // ha nincs regi oszlopnev, nincs mit atnevezni
            if ("".equals(sCOLUMN_NAME_old))
            {
                // Every later replacement runs on the empty string and keeps it empty, so the
                // method returns an empty string for a column with no saved counterpart.
                vissza="";
            }

            if (!myCon.isMYSQL())
            {
                // MySQL eseten a regi oszlopnevet nem idezojelezzuk
                sCOLUMN_NAME_old=myCon.quoteIfExtra(sCOLUMN_NAME_old);
            }
            // The new name is quoted for all kinds, including MYSQL, where it is not used in the
            // template directly but through the column element.
            sCOLUMN_NAME_new=myCon.quoteIfExtra(sCOLUMN_NAME_new);
            vissza=MyUtil.replaceAll(vissza,oldColumnNameStr,sCOLUMN_NAME_old); 
            vissza=MyUtil.replaceAll(vissza,newColumnNameStr,sCOLUMN_NAME_new);

            // Supplies the new definition for MYSQL and FIREBIRD; for MSSQL the template has no
            // element placeholder, so this replacement changes nothing.
            String elementStr=columnElement_Syntax(nRow, parse);
                     
            vissza=MyUtil.replaceAll(vissza,columnElementStr, elementStr);                   
        }
        else
        {
            // Unparsed: only the column element is expanded to the skeleton layout, so the can*
            // probes see a non-empty text for supported kinds.
            String elementStr=columnElement_Syntax();
            vissza=MyUtil.replaceAll(vissza,columnElementStr, elementStr);                   
        }
        return vissza;               
    } 
    
    /**
     * visszaadja, hogy lehet-e ModifyRow a megadott adatbazis-tipushoz?
     * 
     * @return true, ha van modositó utasitas
     */
    public boolean canModifyRow()
    {
        // True for MYSQL, MIMER and MSACCESS, the only kinds with a modify template.
        String segeds=modifyRow_Syntax();
        if (!"".equals(segeds))
        {
            return true;
        }
        else
        {
            return false;
        }
    } 
    
    
    /**
     * visszaadja, hogy lehet-e ModifyRow ALTER TABLE resz nelkul a megadott adatbazis-tipushoz?
     * 
     * @return true, ha van modositó utasitas
     */
    public boolean canModifyRowWithAlterTable()
    {
        // Fragment probe with empty names; only MYSQL has the CHANGE fragment.
        String segeds=modifyRow_Syntax("","", -1, true, false);
        if (!"".equals(segeds))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    
    /**
     * Az oszlopmodositas utasitasanak vazat adja vissza, parameterek behelyettesitese nelkul.
     * 
     * @return az utasitas vaza
     */
    public String modifyRow_Syntax()
    {
        // Passes row -1 and parse false; no data store is read.
        return modifyRow_Syntax("","", -1, false, false);
    }
    
    
    
    /**
     * Oszlop modositasanak utasitasat adja vissza a dbTable tablajara.
     * 
     * @param nRow a megvaltoztatando oszlop leirojanak sora a columnDS-ben
     * @param withAlterTable ha withAlterTable=true, akkor a mondat nem tartalmazza az ALTER TABLE reszt
     * @param parse syntax vazba behelyettesiti az oszlopleirokban talalhato parameterek erteket
     * @return az utasitas, vagy "" ha az adatbazis-tipusnal nem tamogatott
     */
    public String modifyRow_Syntax(int nRow, boolean withAlterTable, boolean parse)
    {
        // nRow indexes dbTable.columnDS.
        return modifyRow_Syntax(dbTable.schemaName, dbTable.tableName, nRow, withAlterTable, parse); 
    }
    
   
    /**
     * Oszlop modositasanak utasitasat adja vissza.
     * Ha withAlterTable=false, akkor a teljes ALTER TABLE mondatot generalja,
     * ha withAlterTable=true, akkor csak a mondat oszlopra vonatkozo reszet (csak MySQL eseten).
     * 
     * @param tableOwner tabla tulajdonosa
     * @param tableName tabla neve
     * @param nRow a megvaltoztatando oszlop leirojanak sora a columnDS-ben
     * @param withAlterTable ha withAlterTable=true, akkor a mondat nem tartalmazza az ALTER TABLE reszt
     * @param parse syntax vazba behelyettesiti az oszlopleirokban talalhato parameterek erteket
     * @return az utasitas, vagy "" ha az adatbazis-tipusnal nem tamogatott
     */
    public String modifyRow_Syntax(String tableOwner, String tableName, int nRow, boolean withAlterTable, boolean parse)
    {
        // In the MYSQL CHANGE form the column is named twice, once through this placeholder and
        // once at the start of the element, and both come from the same columnDS row, so this
        // statement changes attributes without renaming.
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String columnElementStr="<columnElement>";
        String columnNameStr="<columnName>";
        
        String vissza="";
        
        // az ures agaknal a modositas nem tamogatott, vissza ures marad
        if (!withAlterTable)
        {        
            if (myCon.isMYSQL())
            {
                // MYSQL restates the whole column definition after CHANGE name; the kinds with
                // empty branches return an empty string.
                vissza="ALTER TABLE "+tableOwnerStr+tableNameStr+" CHANGE " + columnNameStr + " " + columnElementStr ;
            }
            else if (myCon.isMSSQL())
            {
            }
            else if (myCon.isORACLE())
            {
            }
            else if (myCon.isFIREBIRD())
            {
            }
            else if (myCon.isPOINTBASE())
            {                   
            }
            else if (myCon.isMIMER())
            {
                // MIMER and MSACCESS write ALTER COLUMN followed by the full element, which starts
                // with the column name.
                vissza = "ALTER TABLE " + tableOwnerStr+tableNameStr + " ALTER COLUMN " + columnElementStr; 
            }
            else if (myCon.isMCKOI())
            {
            }
            else if (myCon.isHSQLDB())
            {
            }
            else if (myCon.isQED())
            {
            }
            else if (myCon.isMSACCESS())
            {
                 vissza = "ALTER TABLE " + tableOwnerStr+tableNameStr + " ALTER COLUMN " + columnElementStr;
            }
            else if (myCon.isDBF())
            {
            }
            else if (myCon.isEXCEL())
            {
            }
            else if (myCon.isSQLITE())
            {   
            }
        }
        else     
        if (withAlterTable)
        {          
            if (myCon.isMYSQL())
            { 
                // Fragment form for joining several MYSQL changes into one ALTER TABLE.
                vissza="CHANGE " + columnNameStr + " " + columnElementStr; 
            }
        }
        
        
        if (parse)
        {
            // Unlike modifyColumnName_Syntax, the owner and table are quoted for every kind here,
            // MSSQL included.
            tableOwner=myCon.quoteIfExtra(tableOwner);
            tableName=myCon.quoteIfExtra(tableName);
            
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);                 

            // COLUMN_NAME is read from the edited structure; no saved-structure lookup is made,
            // because the column keeps its name.
            String sCOLUMN_NAME_new=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");          

            sCOLUMN_NAME_new=myCon.quoteIfExtra(sCOLUMN_NAME_new);

            vissza=MyUtil.replaceAll(vissza,columnNameStr,sCOLUMN_NAME_new);

            // The element carries the new type, nullability and default, generated for this
            // connection's kind.
            String elementStr=columnElement_Syntax(nRow, parse);
            vissza=MyUtil.replaceAll(vissza,columnElementStr, elementStr);

            // The owner placeholder is cleared last; none of the values filled in before contain
            // it, so the result is the same as clearing it earlier.
            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");               
        }
        else
        {
            // Unparsed: only the element placeholder is expanded, to the skeleton from
            // columnElement_Syntax.
            String elementStr=columnElement_Syntax();
            vissza=MyUtil.replaceAll(vissza,columnElementStr, elementStr);                   
        }
        return vissza;               
    }     
    
    
    
    /**
     * visszaadja, hogy lehet-e DeleteRow a megadott adatbazis-tipushoz?
     * 
     * @return true, ha van torlo utasitas
     */
    public boolean canDropRow()
    {
        // True for MYSQL, MSSQL, FIREBIRD, POINTBASE, MIMER, MCKOI, HSQLDB, QED and MSACCESS;
        // ORACLE, DBF, EXCEL, SQLITE and unlisted kinds return false.
        String segeds=dropRow_Syntax();
        if (!"".equals(segeds))
        {
            return true;
        }
        else
        {
            return false;
        }
    }  
    
     /**
     * visszaadja, hogy lehet-e DeleteRow ALTER TABLE resz nelkul a megadott adatbazis-tipushoz?
     * 
     * @return true, ha van torlo utasitas
     */
    public boolean canDropRowWithAlterTable()
    {
        // Arguments are empty names, row -1, basedOnStruTable false, withAlterTable true and parse
        // false; only MYSQL has a DROP fragment.
        String segeds=dropRow_Syntax("","",-1, false, true, false);
        if (!"".equals(segeds))
        {
            return true;
        }
        else
        {
            return false;
        }
    }  
    
    
    /**
     * dropRow syntaxat adja vissza, pl. "alter table <tableName> DROP <column>"
     * 
     * @return az utasitas vaza
     */
    public String dropRow_Syntax()
    {
        // Full-statement skeleton with row -1 and no parsing; no data store is read.
        return dropRow_Syntax("","", -1, false, false, false);
    } 
    
    
    
    /**
     * Visszaadja az utasitast, amely az nRow soraban leirt oszlop elhagyasahoz vezet
     * 
     * @param nRow a torlendo oszlop leirojanak sora a savedStruDS-ben
     * @param withAlterTable ha withAlterTable=true, akkor a mondat nem tartalmazza az ALTER TABLE reszt
     * @param parse toltse fel a parametereket?
     * @return az utasitas, vagy "" ha az adatbazis-tipusnal nem tamogatott
     */
    public String dropRow_Syntax(int nRow, boolean withAlterTable, boolean parse)
    {
        // az oszlopnevet a savedStruDS-bol veszi
        return dropRow_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, withAlterTable, parse);
    }
    
    
    /**
     * Visszaadja az utasitast, amely az nRow soraban leirt oszlop elhagyasahoz vezet
     * 
     * @param tableOwner tabla tulajdonosa
     * @param tableName tabla neve
     * @param nRow a torlendo oszlop leirojanak sora
     * @param basedOnStruTable ha true, a columnDS-ben, amugy a savedStruDS-ben keresi az oszlopnevet
     * @param withAlterTable ha withAlterTable=true, akkor a mondat nem tartalmazza az ALTER TABLE reszt
     * @param parse toltse fel a parametereket?
     * @return az utasitas, vagy "" ha az adatbazis-tipusnal nem tamogatott
     */
    public String dropRow_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnStruTable, boolean withAlterTable, boolean parse)
    {           
        // The column to drop is named by a single placeholder, filled from columnDS or savedStruDS
        // depending on basedOnStruTable.
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String columnNameStr="<columnName>";
        
        String vissza="";
        
        // az ures agaknal a torles nem tamogatott, vissza ures marad
        if (!withAlterTable)
        {      
            if (myCon.isMYSQL())
            {
                // MYSQL, FIREBIRD and POINTBASE use DROP name, while MSSQL, MIMER, MCKOI, HSQLDB,
                // QED and MSACCESS use DROP COLUMN name.
                vissza="ALTER TABLE " + tableOwnerStr+tableNameStr + " DROP " + columnNameStr; 
//mysql command line: alter table <tableName> DROP <columnName>            
            }
            else if (myCon.isMSSQL())
            {
                // Example: owner dbo, table T and column c give ALTER TABLE dbo.T DROP COLUMN c
                // after quoting.
                vissza="ALTER TABLE " + tableOwnerStr+tableNameStr + " DROP COLUMN " + columnNameStr;  
//mssql command line: alter table <tableName> DROP COLUMN <columnName>                          
            }
            else if (myCon.isORACLE())
            {
            }
            else if (myCon.isFIREBIRD())
            {                        
                vissza="ALTER TABLE " + tableOwnerStr+tableNameStr + " DROP " + columnNameStr;                 
            }
            else if (myCon.isPOINTBASE())
            {  
                vissza="ALTER TABLE "+tableOwnerStr + tableNameStr +" DROP "+columnNameStr;     
            }
            else if (myCon.isMIMER())
            {
                vissza="ALTER TABLE "+tableOwnerStr + tableNameStr +" DROP COLUMN "+columnNameStr;    
            }
            else if (myCon.isMCKOI())
            {
                vissza="ALTER TABLE "+tableOwnerStr + tableNameStr +" DROP COLUMN "+columnNameStr;     
            }
            else if (myCon.isHSQLDB())
            {
                vissza="ALTER TABLE "+tableOwnerStr + tableNameStr +" DROP COLUMN "+columnNameStr;     
            }
            else if (myCon.isQED())
            {
               vissza="ALTER TABLE "+tableOwnerStr + tableNameStr + " DROP COLUMN "+columnNameStr;      
            }
            else if (myCon.isMSACCESS())
            {                
                vissza="ALTER TABLE "+tableOwnerStr + tableNameStr + " DROP COLUMN "+columnNameStr;     
            }
            else if (myCon.isDBF())
            {
            }
            else if (myCon.isEXCEL())
            {
            }
            else if (myCon.isSQLITE())
            {
            }
        }
        else     
        if (withAlterTable)
        {   
            if (myCon.isMYSQL())
            {
                // The MYSQL fragment has no table part and is meant to be joined with other
                // clauses of one ALTER TABLE.
                vissza="DROP "+columnNameStr;     
            }
        }
        
        if (parse)
        {
            // The owner and table are quoted for every kind; the owner placeholder is cleared at
            // the end, after the column is filled.
            tableOwner=myCon.quoteIfExtra(tableOwner);
            tableName=myCon.quoteIfExtra(tableName);
            
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);    
            
            String sCOLUMN_NAME;
            // The row index is interpreted according to basedOnStruTable, so passing a columnDS
            // index with false would read an unrelated row of savedStruDS.
            if (basedOnStruTable)
            {
                // nRow a columnDS sora
                sCOLUMN_NAME=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");
            }
            else
            {
                // nRow a savedStruDS sora
                sCOLUMN_NAME=dbTable.savedStruDS.getStringValueAt(nRow, "COLUMN_NAME");
            }
                        
            // The column name is quoted the same way as the table name before it is substituted.
            sCOLUMN_NAME=myCon.quoteIfExtra(sCOLUMN_NAME);
            
            vissza=MyUtil.replaceAll(vissza,columnNameStr,sCOLUMN_NAME);          
            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");
        }    
        return vissza;               
    } 
    
    
    /**
     * Visszaadja, hogy az oszlop default erteket kulon constrainttel kell-e kezelni (MSSQL)
     * @return true MSSQL eseten
     */
    public boolean useDefaultAlternative()
    {  
        // Other generators do not call this; it only reports whether the MSSQL default-constraint
        // statements apply.
        if (myCon.isMSSQL())
        {
            return true;
        }
        return false;
    }
    
    /**
     * A default ertek constraintjenek hozzaadasara szolgalo utasitas vazat adja vissza.
     * 
     * @return az utasitas vaza
     */
    public String addDefaultAlternative_Syntax()
    {
        return addDefaultAlternative_Syntax("","", -1, false);
    }
    
    /**
     * A default ertek constraintjenek hozzaadasara szolgalo utasitast adja vissza a dbTable tablajara.
     * 
     * @param nRow az oszlop leirojanak sora a columnDS-ben
     * @param parse toltse fel a parametereket?
     * @return az utasitas, vagy "" ha nincs mit hozzaadni
     */
    public String addDefaultAlternative_Syntax(int nRow, boolean parse)
    {
        return addDefaultAlternative_Syntax(dbTable.schemaName, dbTable.tableName, nRow, parse);
    }
    
    /**
     * A default ertek constraintjenek hozzaadasara szolgalo utasitast adja vissza (csak MSSQL).
     * 
     * @param tableOwner tabla tulajdonosa
     * @param tableName tabla neve
     * @param nRow az oszlop leirojanak sora a columnDS-ben
     * @param parse toltse fel a parametereket?
     * @return az utasitas, vagy "" ha nincs mit hozzaadni
     */
    public String addDefaultAlternative_Syntax(String tableOwner, String tableName, int nRow, boolean parse)
    {
        // Builds the MSSQL statement that adds a named DEFAULT constraint for one column; every
        // other kind returns an empty string.
        String vissza="";
        
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String columnNameStr="<columnName>";
        String defaultNameStr="<defaultNameStr>";
        String defaultValueStr="<defaultValueStr>";
        
        if (myCon.isMSSQL())
        {
            // Template order is ALTER TABLE, ADD CONSTRAINT name, DEFAULT value, FOR column.
            vissza="ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD CONSTRAINT " + defaultNameStr + " DEFAULT " + defaultValueStr+" FOR "+columnNameStr;
        }

        // Parse fills the table part for every kind, but the constraint details are read only
        // under MSSQL, since only that template has them.
        if (parse)
        {
            tableOwner=myCon.quoteIfExtra(tableOwner);
            tableName=myCon.quoteIfExtra(tableName);
            
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);
            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");
            
            // DEFAULT_VALUE and MSSQL_DEFAULT_NAME are optional columns of columnDS and are
            // treated as null when absent.
            if (myCon.isMSSQL())
            {
                String sCOLUMN_NAME=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");                  
                sCOLUMN_NAME=myCon.quoteIfExtra(sCOLUMN_NAME);
                
                String sDEFAULT_VALUE=null;
                // The default value is inserted exactly as stored, without quotes or quoteIfExtra,
                // so it must already be a valid SQL expression.
                if (dbTable.columnDS.isColumnExist("DEFAULT_VALUE"))
                {
                    sDEFAULT_VALUE=dbTable.columnDS.getStringValueAt(nRow, "DEFAULT_VALUE"); 
                }
              
                String sMSSQL_DEFAULT_NAME=null;
                // The constraint name is likewise substituted without quoteIfExtra, unlike the
                // column name above.
                if (dbTable.columnDS.isColumnExist("MSSQL_DEFAULT_NAME"))
                {
                    sMSSQL_DEFAULT_NAME=dbTable.columnDS.getStringValueAt(nRow, "MSSQL_DEFAULT_NAME"); 
                }

                // Example: column qty, value 0 and name DF_qty give ALTER TABLE T ADD CONSTRAINT
                // DF_qty DEFAULT 0 FOR qty.
                vissza=MyUtil.replaceAll(vissza,columnNameStr,sCOLUMN_NAME);            
                // A missing or empty value blanks the whole statement, so no constraint is
                // generated for a column without a default.
                if (sDEFAULT_VALUE!=null && !"".equals(sDEFAULT_VALUE))
                {
                    vissza=MyUtil.replaceAll(vissza,defaultValueStr,sDEFAULT_VALUE);
                }
                else
                {
                    vissza="";
                }

                // A missing name also blanks it. Only a row with both a value and a name yields a
                // statement, and once blanked, the later replacement keeps it empty.
                if (sMSSQL_DEFAULT_NAME!=null && !"".equals(sMSSQL_DEFAULT_NAME))
                {
                    vissza=MyUtil.replaceAll(vissza,defaultNameStr,sMSSQL_DEFAULT_NAME);
                }
                else
                {
                    vissza="";                
                }
            }
        }
        
        return vissza;
    }

    
    /**
     * A default ertek constraintjenek eldobasara szolgalo utasitas vazat adja vissza.
     * 
     * @return az utasitas vaza
     */
    public String dropDefaultAlternative_Syntax()
    {      
        // Passes basedOnStruTable true, row -1 and parse false; the skeleton is non-empty only for
        // MSSQL.
        return dropDefaultAlternative_Syntax("","", -1, true, false);
    }
    
     /**
     * A default ertek constraintjenek eldobasara szolgalo utasitast adja vissza a dbTable tablajara.
     * 
     * @param nRow az oszlop leirojanak sora a columnDS-ben
     * @param parse toltse fel a parametereket?
     * @return az utasitas, vagy "" ha nincs mit eldobni
     */
    public String dropDefaultAlternative_Syntax(int nRow, boolean parse)
    {      
        return dropDefaultAlternative_Syntax(dbTable.schemaName, dbTable.tableName, nRow, true, parse);
    } 
    
    /**
     * A default ertek constraintjenek eldobasara szolgalo utasitast adja vissza (csak MSSQL).
     * 
     * @param tableOwner tabla tulajdonosa
     * @param tableName tabla neve
     * @param nRow az oszlop leirojanak sora
     * @param basedOnStruTable ha true, a columnDS-ben, amugy a savedStruDS-ben keresi a default nevet
     * @param parse toltse fel a parametereket?
     * @return az utasitas, vagy "" ha nincs mit eldobni
     */
    public String dropDefaultAlternative_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnStruTable, boolean parse)
    {
        String vissza="";
        
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String defaultNameStr="<defaultNameStr>";
        
       
        if (myCon.isMSSQL())
        {
            // Only MSSQL drops a default by constraint name; other kinds keep an empty result
            // through parsing.
            vissza="ALTER TABLE " + tableOwnerStr + tableNameStr + " DROP CONSTRAINT " + defaultNameStr;
        }
  
              
        // Table substitution runs for every kind, but on an empty template it has no effect.
        if (parse)
        {
            tableOwner=myCon.quoteIfExtra(tableOwner);
            tableName=myCon.quoteIfExtra(tableName);
            
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);
            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");

            // The constraint name comes from columnDS when basedOnStruTable is true, otherwise
            // from savedStruDS at the same row index.
            if (myCon.isMSSQL())
            {
                String sDEFAULT_NAME;
                if (basedOnStruTable)
                {
                    // nRow a columnDS sora
                    sDEFAULT_NAME=dbTable.columnDS.getStringValueAt(nRow, "MSSQL_DEFAULT_NAME");
                }
                else
                {
                    // nRow a savedStruDS sora
                    sDEFAULT_NAME=dbTable.savedStruDS.getStringValueAt(nRow, "MSSQL_DEFAULT_NAME");
                }
              
                // A row with no recorded default constraint name yields an empty string, meaning
                // there is nothing to drop.
                if (sDEFAULT_NAME!=null && !"".equals(sDEFAULT_NAME))
                {
                    vissza=MyUtil.replaceAll(vissza,defaultNameStr,sDEFAULT_NAME);
                }
                else
                {
                    vissza="";                
                }
            }
        }
              
        return vissza;
    }     

    /**
     * Skeleton form: row -1 with parse false, so the result is this kind's placeholder layout
     * without any data read.
     */
    public String columnElement_Syntax()
    {
        return columnElement_Syntax(-1, false);
    }



  //=============================================


 public String columnElement_Syntax(int nRow, boolean parse){
    // Builds one column definition from columnDS row nRow. A per-kind template lists the clauses
    // in the order that kind expects. With parse true, the name, type and nullability are filled
    // for every kind, then a per-kind block fills or erases its own extra clauses. Returns null
    // when FULL_TYPE_NAME is not found in the connection's type info.
    String columnNameStr = "<columnName>";
    String dataTypeNameStr = "<dataTypeName>";
    String notNullStr = "<notNull>";
    String nullStr = "<null>";
    String unsignedStr = "<unsigned>";
    String zerofillStr = "<zerofill>";
    String defaultStr = "<default value>";
    String auto_incrementStr = "<auto_increment>";
    String binaryStr = "<binary>";
    String identityStr = "<identity>";
    String withIdentityStr = "<withIdentity>";
    String collationStr = "<collation>";
    String character_setStr = "<character set>";
    String collateStr = "<collate>";
    String sub_typeStr = "<sub type>";
    String segment_sizeStr = "<segment size>";

    // These three values are needed by the MYSQL default logic and the FIREBIRD BLOB rules further
    // down, so they are kept across the sections.
    String sFULL_TYPE_NAME = null;
    String sTYPE_NAME = null;
    Integer iDATA_TYPE = null;

    String vissza = "";
    // Fallback layout for kinds without their own template here: ORACLE, MCKOI, MSACCESS, DBF,
    // EXCEL and SQLITE have empty branches, and unlisted kinds such as THINKSQL and DB2 have none,
    // so all of them keep this layout.
    vissza = columnNameStr+" "+dataTypeNameStr+" "+notNullStr;
    if (myCon.isMYSQL()){
      // MYSQL order: name, type, collation, unsigned, zerofill, binary, NULL/NOT NULL, default,
      // auto_increment.
      vissza = columnNameStr+" "+dataTypeNameStr+" "+collationStr+" "
                  +unsignedStr+" "+zerofillStr+" "
                  +binaryStr+" "+nullStr+" "+defaultStr+" "
                  +auto_incrementStr;

    }else if (myCon.isMSSQL()){
      // The MSSQL layout has the NULL slot but no NOT NULL slot, so nullability is written only
      // through that slot.
      vissza = columnNameStr+" "+dataTypeNameStr+" "+collationStr+" "+nullStr;

    }else if (myCon.isORACLE()){

    }else if (myCon.isFIREBIRD()){
      // FIREBIRD puts NOT NULL right after the type and the BLOB sub_type and segment size before
      // the character set, default and collate.
      vissza = columnNameStr+" "+dataTypeNameStr+" "+notNullStr+" "
                 +sub_typeStr+" "+segment_sizeStr+" "
                 +character_setStr+" "
                 +defaultStr+" "+collateStr;

    }else if (myCon.isPOINTBASE()){
      // POINTBASE writes identity before nullability; HSQLDB and QED below use different orders
      // for the same kinds of clauses.
      vissza = columnNameStr+" "+dataTypeNameStr+" "+identityStr
                  +" "+nullStr+" "+defaultStr;

    }else if (myCon.isMIMER()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+notNullStr;

    }else if (myCon.isMCKOI()){

    }else if (myCon.isHSQLDB()){
      // HSQLDB places the default before nullability.
      vissza = columnNameStr+" "+dataTypeNameStr+" "+identityStr+" "
                 +defaultStr+" "+nullStr;

    }else if (myCon.isQED()){
      // QED has its own identity placeholder, filled with the words "with identity".
      vissza = columnNameStr+" "+dataTypeNameStr+" "+withIdentityStr+" "
                 +notNullStr+" "+defaultStr;

}else if (myCon.isMSACCESS()){

}else if (myCon.isDBF()){

}else if (myCon.isEXCEL()){

}else if (myCon.isSQLITE()){

}else if (myCon.isSYBASESQL()){
// SYBASESQL gets only the name, type and NULL slot; no per-kind block fills anything else for it.
vissza = columnNameStr+" "+dataTypeNameStr+ " "+nullStr;
    }

    //=============================
    if (parse){
      // The type is looked up through dbTable.myCon's type info data store. A -1 row means the
      // type is unknown, and the method returns null before any placeholder is filled.
      sFULL_TYPE_NAME = (String)dbTable.columnDS.getValueAt(nRow, "FULL_TYPE_NAME");
      int typeInfoRow =
        dbTable.myCon.getTypeInfoDS().typeInfoFindRowFull(sFULL_TYPE_NAME);
      // createTable_Syntax skips null elements, but addRow_Syntax and the modify methods
      // substitute the returned value directly.
      if (typeInfoRow == -1) {sTYPE_NAME = null; return null;}

      sTYPE_NAME = dbTable.myCon.getTypeInfoDS().getTYPE_NAME(typeInfoRow);

      // Any FIREBIRD type name starting with BLOB, in any case, is shortened to BLOB, matching
      // what dataTypeName_Syntax writes for the same row.
      if (myCon.isFIREBIRD()){
        if (sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          sTYPE_NAME = "BLOB";
        }
      }

      // iDATA_TYPE stays null when the type name is empty; the MYSQL default logic and the MSSQL
      // collation check read it later.
      if (sTYPE_NAME != null && !"".equals(sTYPE_NAME))
        iDATA_TYPE = dbTable.myCon.getTypeInfoDS().getDATA_TYPE(typeInfoRow);

      String elementStr;
      int colIndex;
    String segeds;

      elementStr = "COLUMN_NAME";
      colIndex = dbTable.columnDS.getColumnNumber(elementStr);
      // The name is filled only if columnDS has a COLUMN_NAME column; its value is converted with
      // toString and then quoted.
      if (colIndex != -1){
        segeds = dbTable.columnDS.getValueAt(nRow, elementStr).toString();
        segeds = myCon.quoteIfExtra(segeds);
        vissza = MyUtil.replaceAll(vissza, columnNameStr, segeds);
      }

      // The type text comes from dataTypeName_Syntax, which repeats the type-info lookup and adds
      // size, scale and, for MSSQL, identity.
      segeds = dataTypeName_Syntax(nRow, parse);
      vissza = MyUtil.replaceAll(vissza, dataTypeNameStr, segeds);

      //not null
      elementStr = "NULLABLE";
      colIndex = dbTable.columnDS.getColumnNumber(elementStr);
      // NULLABLE is optional; when it is absent or the connection does not support non-nullable
      // columns, no nullability text is written at all.
      if (colIndex != -1){
        Boolean bNULLABLE = dbTable.columnDS.getBooleanValueAt(nRow,
            elementStr);
        // Each template holds either the NULL slot or the NOT NULL slot, never both. A nullable
        // column fills only the NULL slot with NULL, while a non-nullable one writes NOT NULL into
        // both, so it appears whichever slot the template has.
        if (myCon.supportsNonNullableColumns()){
          if (bNULLABLE){
            segeds = "NULL";
            vissza = MyUtil.replaceAll(vissza, nullStr, segeds);
          }else{
            // Example: NULLABLE false under FIREBIRD fills the NOT NULL slot; under MYSQL the same
            // value fills the NULL slot with NOT NULL.
            segeds = "NOT NULL";
            vissza = MyUtil.replaceAll(vissza, nullStr, segeds);
            vissza = MyUtil.replaceAll(vissza, notNullStr, segeds);
          }
        }
      }

      // Any of the four common placeholders still unfilled, such as the NOT NULL slot of a
      // nullable FIREBIRD column, is erased here so no placeholder reaches the output.
      vissza = MyUtil.replaceAll(vissza, columnNameStr,"");
      vissza = MyUtil.replaceAll(vissza, dataTypeNameStr,"");
      vissza = MyUtil.replaceAll(vissza, notNullStr,"");
      vissza = MyUtil.replaceAll(vissza, nullStr,"");

      //==============
      if (myCon.isMYSQL()){
        // The MYSQL collation is written only when columnDS has MYSQL_COLLATION and the value
        // differs from the table's MYSQL_COLLATION in propertyDS row 0; a value equal to the table
        // collation is dropped.
        elementStr = "MYSQL_COLLATION";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          // Without a propertyDS there is no table collation to compare with, so any non-empty
          // column collation is written.
          if (dbTable.propertyDS != null){
            String sMYSQL_COLLATION = dbTable.propertyDS.getStringValueAt(0,
                "MYSQL_COLLATION");
            if (sMYSQL_COLLATION != null && !"".equals(sMYSQL_COLLATION))
              if (sMYSQL_COLLATION.equals(segeds)) segeds = null;
          }

          // MyUtil.isEmpty also covers the null set just above for a collation matching the
          // table's.
          if (!MyUtil.isEmpty(segeds)){
            int pos = segeds.indexOf("_");
            String charset, coll;
            // The value is split at its first underscore: the part before it becomes the character
            // set and the whole value becomes the collation. Example: utf8_general_ci gives
            // CHARACTER SET utf8 COLLATE utf8_general_ci, while latin1 with no underscore gives
            // CHARACTER SET latin1 only.
            if (pos == -1){charset = segeds; coll = "";}
            else{charset = segeds.substring(0, pos); coll = segeds;}

            segeds = ""; //végül mindenképpen lesz charset vagy collate !
            // A value beginning with an underscore gives an empty character set, so only COLLATE
            // is written, without a leading space.
            if (!MyUtil.isEmpty(charset))
              segeds += "CHARACTER SET " + charset;
            if (!MyUtil.isEmpty(coll)){
              if (!"".equals(segeds)) segeds += " ";
              segeds += "COLLATE " + coll;
            }
            vissza = MyUtil.replaceAll(vissza, collationStr, segeds);
          }
        }
        // Erases the collation slot when nothing was written, including when the MYSQL_COLLATION
        // column is missing.
        vissza = MyUtil.replaceAll(vissza, collationStr, "");

        // MYSQL_UNSIGNED, MYSQL_ZEROFILL and MYSQL_BINARY follow one pattern: an optional column,
        // with a null value treated as false and the placeholder erased either way.
        elementStr = "MYSQL_UNSIGNED";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          // The unsigned word is written here rather than kept in the type name;
          // dataTypeName_Syntax removes it from the type-info name for MYSQL.
          if (segedB != null && segedB) segeds = "unsigned";
          vissza = MyUtil.replaceAll(vissza, unsignedStr, segeds);
        }
        // Covers the case where the MYSQL_UNSIGNED column does not exist, so the placeholder is
        // erased anyway.
        vissza = MyUtil.replaceAll(vissza, unsignedStr, "");

        elementStr = "MYSQL_ZEROFILL";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          if (segedB != null && segedB) segeds = "zerofill";
          vissza = MyUtil.replaceAll(vissza, zerofillStr, segeds);
        }
        vissza = MyUtil.replaceAll(vissza, zerofillStr, "");

        elementStr = "MYSQL_BINARY";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          if (segedB != null && segedB) segeds = "binary";
          vissza = MyUtil.replaceAll(vissza, binaryStr, segeds);
        }
        vissza = MyUtil.replaceAll(vissza, binaryStr, "");

        // auto_increment
        elementStr = "IDENTITY";
        // Under MYSQL the generic IDENTITY flag becomes auto_increment; dataTypeName_Syntax
        // removes any auto_increment word from the type-info name, so it is written only here.
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          if (segedB != null && segedB)
            segeds = "auto_increment";
          vissza = MyUtil.replaceAll(vissza, auto_incrementStr, segeds);
        }
        vissza = MyUtil.replaceAll(vissza, auto_incrementStr, "");

        //================ DEFAULT
        boolean lehet = true;

        // typeInfoRow is -1 only if the earlier lookup failed, and that case has already returned
        // null.
        if (lehet && typeInfoRow == -1) lehet = false;

        // binary types get no default value
        if (lehet && (iDATA_TYPE.intValue() == java.sql.Types.LONGVARBINARY ||
                       iDATA_TYPE.intValue() == java.sql.Types.VARBINARY ||
                       iDATA_TYPE.intValue() == java.sql.Types.BINARY))
          lehet = false;

        // DEFAULT_VALUE is consulted only when the type is not a binary one, as decided above.
        elementStr = "DEFAULT_VALUE";
        if (lehet){
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
            if (segeds != null && !"".equals(segeds)){
              // Values are quoted as '...'. The one exception is CURRENT_TIMESTAMP on a TIMESTAMP
              // column, which is written bare so it stays a function call.
              if (sTYPE_NAME == null ||
                  !sTYPE_NAME.equalsIgnoreCase("TIMESTAMP") ||
                  !segeds.equals("CURRENT_TIMESTAMP")
                  )
              {
                // For data types listed in MyDbTableDS.numericAllArray, one surrounding pair of
                // parentheses is removed first. Example: (5) becomes default '5', while a VARCHAR
                // default abc becomes default 'abc'.
                if (MyUtil.arrayContains(MyDbTableDS.numericAllArray, iDATA_TYPE.intValue())){
                  if (segeds.startsWith("(") && segeds.endsWith(")"))
                    segeds = segeds.substring(1, segeds.length()-1);
                }
                // The value is wrapped in single quotes as stored, without changing any quote
                // characters inside it.
                segeds = "'"+segeds+"'";
              }
              vissza = MyUtil.replaceAll(vissza, defaultStr, "default "+segeds);
            }
          }
        }
        // Erases the default slot when nothing was written, whether the value was empty, the
        // column missing or the type binary.
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");


        // A final sweep over the MYSQL extras, then double spaces left by erased clauses are
        // replaced with single ones; only the MYSQL path does this, so other kinds can keep runs
        // of spaces.
        vissza = MyUtil.replaceAll(vissza, unsignedStr,"");
        vissza = MyUtil.replaceAll(vissza, zerofillStr,"");
        vissza = MyUtil.replaceAll(vissza, binaryStr,"");
        vissza = MyUtil.replaceAll(vissza, auto_incrementStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");
        // Example: "id int  unsigned" becomes "id int unsigned".
        vissza = MyUtil.replaceAll(vissza, "  ", " ");

      }else if (myCon.isMSSQL()){

        //collation
        elementStr = "MSSQL_COLLATION";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        // The MSSQL collation is written only when MyDataStore.getShortColumnType maps the data
        // type to "S" and MSSQL_COLLATION is non-empty.
        if (colIndex != -1 && MyDataStore.getShortColumnType(iDATA_TYPE).equals("S")){

            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
            if (segeds != null && !"".equals(segeds))
              vissza = MyUtil.replaceAll(vissza, collationStr, "COLLATE "+segeds);
        }
        // The collation slot is erased in every other case, so the MSSQL result reads name, type,
        // NULL slot.
        vissza = MyUtil.replaceAll(vissza, collationStr, "");

      }else if (myCon.isPOINTBASE()){

        //default value
        elementStr = "DEFAULT_VALUE";
        // POINTBASE writes the default value as stored, without the quoting the MYSQL path adds.
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          // An empty value leaves the default slot, which is erased at the end of this block.
          segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (segeds != null && !"".equals(segeds))
            vissza = MyUtil.replaceAll(vissza, defaultStr, "default "+segeds);
        }

        //identity
        elementStr = "IDENTITY";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          // An identity column writes identity(seed,increment) from IDENTITY_SEED and
          // IDENTITY_INCREMENT. Example: 1 and 1 give identity(1,1).
          if (segedB != null && segedB){

              Integer iIDENTITY_SEED = dbTable.columnDS.getIntegerValueAt(nRow,
                  "IDENTITY_SEED");
              Integer iIDENTITY_INCREMENT = dbTable.columnDS.
                  getIntegerValueAt(nRow, "IDENTITY_INCREMENT");

              // The Integer values are concatenated directly into the text.
              segeds = "identity("+iIDENTITY_SEED+","
                           +iIDENTITY_INCREMENT+")";

          }

          vissza = MyUtil.replaceAll(vissza, identityStr, segeds);
        }

        // Both slots are erased when no identity or default text was written.
        vissza = MyUtil.replaceAll(vissza, identityStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

      }else if (myCon.isQED()){

        //default value
        elementStr = "DEFAULT_VALUE";
        // QED takes the default as stored, without quoting, like POINTBASE.
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (segeds != null && !"".equals(segeds))
            vissza = MyUtil.replaceAll(vissza, defaultStr, "default "+segeds);
        }

        //identity
        elementStr = "IDENTITY";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          // QED's identity wording fills its own placeholder, so the generic identity slot is not
          // involved.
          if (segedB != null && segedB) segeds = "with identity";
          vissza = MyUtil.replaceAll(vissza, withIdentityStr, segeds);
        }

        vissza = MyUtil.replaceAll(vissza, withIdentityStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

      }else if (myCon.isFIREBIRD()){

        //default value
        elementStr = "DEFAULT_VALUE";
        // FIREBIRD writes the default as stored and erases the slot when it is empty.
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (segeds != null && !"".equals(segeds)){
            vissza = MyUtil.replaceAll(vissza, defaultStr, "default "+segeds);
          }
        }
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

        //charset
        boolean voltCharSet = false;
        // voltCharSet records whether a character set or a collation was written. When one was,
        // the BLOB sub_type and segment size clauses are left out.
        elementStr = "FIREBIRD_CHARSET";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (segeds != null && !"".equals(segeds)){
            voltCharSet = true;
            // The character set is trimmed before use, which removes padding around the stored
            // value.
            segeds = segeds.trim();
            vissza = MyUtil.replaceAll(vissza, character_setStr, "character set "+segeds);
          }
        }
        vissza = MyUtil.replaceAll(vissza, character_setStr, "");

        // COLLATE is skipped for BLOB types; it sets voltCharSet like a character set does.
        if (!sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          //collate
          elementStr = "FIREBIRD_COLLATION";
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
            if (segeds != null && !"".equals(segeds)){
              voltCharSet = true;
              segeds = segeds.trim();
              vissza = MyUtil.replaceAll(vissza, collateStr, "collate "+segeds);
            }
          }
        }
        // Runs whether or not a collation was written, so the slot is always erased when empty.
        vissza = MyUtil.replaceAll(vissza, collateStr, "");

        //subtype..
        if (!voltCharSet && sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          // Example: a BLOB with FIREBIRD_SUB_TYPE 1, FIREBIRD_SEGMENT_LNGTH 80 and no character
          // set gives name BLOB sub_type 1 segment size 80.
          elementStr = "FIREBIRD_SUB_TYPE";
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            Integer iFIREBIRD_SUB_TYPE = dbTable.columnDS.getIntegerValueAt(nRow, elementStr);
            if (iFIREBIRD_SUB_TYPE != null)
              vissza = MyUtil.replaceAll(vissza, sub_typeStr, "sub_type "+iFIREBIRD_SUB_TYPE);
          }
        }
        // A missing or null sub type leaves the slot, which is erased here.
        vissza = MyUtil.replaceAll(vissza, sub_typeStr, "");

        //segment size..
        if (!voltCharSet && sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          // Segment size follows the same rule as sub_type: only for BLOBs with no character set
          // or collation written.
          elementStr = "FIREBIRD_SEGMENT_LNGTH";
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            Integer iFIREBIRD_SEGMENT_LNGTH = dbTable.columnDS.getIntegerValueAt(nRow, elementStr);
            if (iFIREBIRD_SEGMENT_LNGTH != null)
              vissza = MyUtil.replaceAll(vissza, segment_sizeStr, "segment size "+iFIREBIRD_SEGMENT_LNGTH);
          }
        }
        // After this, every FIREBIRD placeholder has been filled or erased.
        vissza = MyUtil.replaceAll(vissza, segment_sizeStr, "");

      }else if (myCon.isHSQLDB()){

        //default value
        elementStr = "DEFAULT_VALUE";
        // HSQLDB writes the default as stored and the word identity for identity columns; unfilled
        // slots are erased below.
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (segeds != null && !"".equals(segeds)){
            vissza = MyUtil.replaceAll(vissza, defaultStr, "default "+segeds);
          }
        }

        //identity
        elementStr = "IDENTITY";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          // A null IDENTITY value counts as false, giving an empty identity clause.
          if (segedB != null && segedB) segeds = "identity";
          vissza = MyUtil.replaceAll(vissza, identityStr, segeds);
        }

        vissza = MyUtil.replaceAll(vissza, identityStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

      }else if (myCon.isEXCEL()){

      }else if (myCon.isSQLITE()){

      }

    }

    // ORACLE, MCKOI, MSACCESS, DBF and SQLITE have no extra block, and their templates use only
    // the common placeholders filled above.
    return vissza;
  }

  //=============================================

 public String dataTypeName_Syntax(){
    // Skeleton form: returns only the type placeholder.
    return dataTypeName_Syntax(-1, false);
  }




    /**
     * Full-statement mode for the index and primary key generators; any other mode value, 1 or
     * CREATE_INDEX_WITH_CREATE_TABLE, selects the MYSQL fragment path.
     */
    public static int CREATE_INDEX = 0;
    /**
     * Fragment mode that keeps the leading ADD, for a clause placed after a plain ALTER TABLE.
     */
    public static int CREATE_INDEX_WITH_ALTER_TABLE = 1;

    /**
     * Builds the type text for columnDS row nRow. It is a FIREBIRD domain or computed expression
     * when present; otherwise it is the type-info TYPE_NAME with length, precision or scale
     * inserted, plus an MSSQL identity clause. With parse false it returns the placeholder, and
     * with an unknown type an empty string.
     */
    public String dataTypeName_Syntax(int nRow, boolean parse) {
        String vissza = "";
        String dataTypeNameStr = "<dataTypeName>";

        // Without parse the placeholder itself is returned, which columnElement_Syntax then leaves
        // in its skeleton.
        vissza = dataTypeNameStr;

        if (parse) {
            // FIREBIRD DOMAIN, COMPUTED
            if (myCon.isFIREBIRD() && dbTable.columnDS.isColumnExist("FIREBIRD_DOMAIN")) {
                // These FIREBIRD columns are checked only when columnDS has a FIREBIRD_DOMAIN
                // column; a null domain is treated as empty.
                String sFIREBIRD_DOMAIN = "";
                sFIREBIRD_DOMAIN = dbTable.columnDS.getStringValueAt(nRow, "FIREBIRD_DOMAIN");
                if (sFIREBIRD_DOMAIN == null)
                    sFIREBIRD_DOMAIN = "";
                // A column based on a domain is typed by the trimmed, quoted domain name alone,
                // and the size logic below is skipped.
                if (!"".equals(sFIREBIRD_DOMAIN)) {
                    sFIREBIRD_DOMAIN = sFIREBIRD_DOMAIN.trim();

                    return myCon.quoteIfExtra(sFIREBIRD_DOMAIN);
                }
                // FIREBIRD_COMPUTED is read only if there is no domain, and a non-empty value also
                // returns early.
                String sFIREBIRD_COMPUTED = null;
                sFIREBIRD_COMPUTED = dbTable.columnDS.getStringValueAt(nRow, "FIREBIRD_COMPUTED");
                if (sFIREBIRD_COMPUTED == null)
                    sFIREBIRD_COMPUTED = "";
                if (!"".equals(sFIREBIRD_COMPUTED)) {
                    sFIREBIRD_COMPUTED = sFIREBIRD_COMPUTED.trim();
                    // The expression is wrapped in parentheses only when it neither starts nor
                    // ends with one. Example: a*b gives COMPUTED BY (a*b), and (a*b) is kept as
                    // is.
                    if (!sFIREBIRD_COMPUTED.startsWith("(") && !sFIREBIRD_COMPUTED.endsWith(")"))
                        sFIREBIRD_COMPUTED = "(" + sFIREBIRD_COMPUTED + ")";
                    return "COMPUTED BY " + sFIREBIRD_COMPUTED;
                }
            }

            // sql collects the final type text; it stays empty for an unknown type, so the
            // placeholder is replaced with an empty string.
            StringBuilder sql = new StringBuilder();

            // The lookup matches the full type name stored in columnDS against the type info, just
            // as columnElement_Syntax does.
            String sFULL_TYPE_NAME = (String) dbTable.columnDS.getValueAt(nRow, "FULL_TYPE_NAME");
            int typeInfoRow = dbTable.myCon.getTypeInfoDS().typeInfoFindRowFull(sFULL_TYPE_NAME);

            String sTYPE_NAME;
            // An unknown type skips all size logic, and the method returns an empty string.
            if (typeInfoRow == -1)
                sTYPE_NAME = null;
            else {
                sTYPE_NAME = dbTable.myCon.getTypeInfoDS().getTYPE_NAME(typeInfoRow);
                // Only the base BLOB name is written for FIREBIRD, and sub_type and segment size
                // are added by columnElement_Syntax.
                if (myCon.isFIREBIRD() && sTYPE_NAME.toUpperCase().startsWith("BLOB")) {
                    sTYPE_NAME = "BLOB"; // csak az alap BLOB tipusnev kerul bele
                }
            }

            // The whole size and identity calculation depends on having a non-empty type name.
            if (sTYPE_NAME != null && !"".equals(sTYPE_NAME)) {
                // Some MYSQL type-info names carry UNSIGNED or AUTO_INCREMENT. These words are
                // removed here, in lower or upper case, because columnElement_Syntax writes them
                // as separate clauses from MYSQL_UNSIGNED and IDENTITY.
                if (myCon.isMYSQL()) {
                    // kiirtja
                    if (sTYPE_NAME.toUpperCase().indexOf("UNSIGNED") != -1) {
                        // Only the exact lower-case and upper-case spellings are replaced.
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "unsigned", "");
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "UNSIGNED", "");
                    }
                    // kiirtja
                    if (sTYPE_NAME.toUpperCase().indexOf("AUTO_INCREMENT") != -1) {
                        // Same removal for auto_increment.
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "auto_increment", "");
                        sTYPE_NAME = MyUtil.replaceAll(sTYPE_NAME, "AUTO_INCREMENT", "");
                    }
                }

                // The data type code comes from the type info, while size and scale come from the
                // column row.
                Integer iDATA_TYPE = dbTable.myCon.getTypeInfoDS().getDATA_TYPE(typeInfoRow);
                // COLUMN_SIZE and DECIMAL_DIGITS are the per-column values placed in the
                // parentheses, for example 50 for a VARCHAR(50).
                Integer iCOLUMN_SIZE = dbTable.columnDS.getIntegerValueAt(nRow, "COLUMN_SIZE"); // varchar hossza pl.
                Integer iDECIMAL_DIGITS = dbTable.columnDS.getIntegerValueAt(nRow, "DECIMAL_DIGITS");

                Boolean bIDENTITY;
                // Identity values are read only for MSSQL; every other kind gets bIDENTITY false,
                // so no identity clause is added.
                if (myCon.isMSSQL() && dbTable.columnDS.isColumnExist("IDENTITY"))
                    bIDENTITY = dbTable.columnDS.getBooleanValueAt(nRow, "IDENTITY");
                else
                    bIDENTITY = new Boolean(false);
                Integer iIDENTITY_SEED;
                // The seed defaults to 1 when the column is missing or its value is null.
                if (myCon.isMSSQL() && dbTable.columnDS.isColumnExist("IDENTITY_SEED")) {
                    iIDENTITY_SEED = dbTable.columnDS.getIntegerValueAt(nRow, "IDENTITY_SEED");
                    if (iIDENTITY_SEED == null)
                        iIDENTITY_SEED = new Integer(1);
                } else
                    iIDENTITY_SEED = new Integer(1);
                Integer iIDENTITY_INCREMENT;
                // The increment defaults to 1 when missing or null.
                if (myCon.isMSSQL() && dbTable.columnDS.isColumnExist("IDENTITY_INCREMENT")) {
                    iIDENTITY_INCREMENT = dbTable.columnDS.getIntegerValueAt(nRow, "IDENTITY_INCREMENT");
                    if (iIDENTITY_INCREMENT == null)
                        iIDENTITY_INCREMENT = new Integer(1);
                    // An increment of 0 is also replaced by 1.
                    if (iIDENTITY_INCREMENT.intValue() == 0)
                        iIDENTITY_INCREMENT = new Integer(1);
                } else
                    iIDENTITY_INCREMENT = new Integer(1);

                // A null PRECISION is replaced by 0.
                Integer iPRECISION = dbTable.myCon.getTypeInfoDS().getIntegerValueAt(typeInfoRow, "PRECISION");
                if (iPRECISION == null)
                    iPRECISION = new Integer(0);
                iPRECISION.intValue();
                // CREATE_PARAMS and the scale bounds from the type info decide, through
                // MyDataStoreTypeInfo, whether this type takes a length, a scale, or both.
                String sCREATE_PARAMS = dbTable.myCon.getTypeInfoDS().getStringValueAt(typeInfoRow, "CREATE_PARAMS");
                if (sCREATE_PARAMS == null)
                    sCREATE_PARAMS = "";
                Integer iMINIMUM_SCALE = dbTable.myCon.getTypeInfoDS().getIntegerValueAt(typeInfoRow, "MINIMUM_SCALE");
                Integer iMAXIMUM_SCALE = dbTable.myCon.getTypeInfoDS().getIntegerValueAt(typeInfoRow, "MAXIMUM_SCALE");

                // The precision test also gets the data type code, and the scale test the minimum
                // and maximum scale.
                boolean isVariablePrecision = MyDataStoreTypeInfo.isVariablePrecision(sCREATE_PARAMS, iDATA_TYPE);
                boolean isVariableScale = MyDataStoreTypeInfo.isVariableScale(sCREATE_PARAMS, iMINIMUM_SCALE, iMAXIMUM_SCALE);
                // With no DECIMAL_DIGITS value the type is treated as having no scale, even when
                // the type info allows one.
                if (iDECIMAL_DIGITS == null)
                    isVariableScale = false;

                // stringbol kiveszi a szokozoket
                String segeds = sTYPE_NAME.trim();

                // itt rakja kozze a hosszat
                int j = sTYPE_NAME.indexOf("()");
                // A () slot is appended unless the untrimmed name already contains one, so a name
                // with () inside gets its size at that spot instead of at the end.
                if (j < 0) // ha kell a hossz
                    segeds = segeds + "()"; // de csak akkor irja bele, ha mar eleve nem benne volt
                // segeds2 is the text that replaces the () slot; it stays empty for fixed-size
                // types, so the slot simply disappears.
                String segeds2 = "";
                // For MYSQL ENUM and SET, MYSQL_VALUES is inserted as stored. Example: 'a','b'
                // gives ENUM('a','b').
                if (myCon.isMYSQL() && (sTYPE_NAME.toUpperCase().startsWith("ENUM") || sTYPE_NAME.toUpperCase().startsWith("SET"))) {
                    // mysql enum/set: a lehetseges ertekek kerulnek a zarojelbe
                    String sVALUES = dbTable.columnDS.getStringValueAt(nRow, "MYSQL_VALUES");
                    // A null MYSQL_VALUES is concatenated as text.
                    segeds2 = "(" + sVALUES + ")";
                } else {
                    // Examples: DECIMAL with size 10 and digits 2 gives DECIMAL(10,2), VARCHAR
                    // with size 50 gives VARCHAR(50), and INT, with neither, stays INT.
                    if (isVariablePrecision && isVariableScale) {
                        // (n,m)
                        segeds2 = "(" + iCOLUMN_SIZE + "," + iDECIMAL_DIGITS + ")";
                    } else if (isVariablePrecision) {
                        // decimal (n) vagy bit (n) vagy varchar(n)
                        if (!MyUtil.isEmpty(iCOLUMN_SIZE))
                            segeds2 = "(" + iCOLUMN_SIZE + ")";
                    } else if (isVariableScale) {
                        // Scale-only types write just the digits.
                        if (iDECIMAL_DIGITS != null)
                            segeds2 = "(" + iDECIMAL_DIGITS + ")";
                    } else
                        segeds2 = "";
                }
                // Every () in the type text is replaced by the same value.
                segeds = MyUtil.replaceAll(segeds, "()", segeds2);

                sql.append(segeds);

                // Only MSSQL can reach this with true. The word identity is added when the type
                // name does not already contain it, and then (seed,increment) is always appended.
                // Example: int with 1 and 1 gives "int identity  (1,1)".
                if (bIDENTITY.booleanValue()) {
                    // The check runs on the expanded type text, so a type-info name that already
                    // contains identity does not get it twice.
                    if (myCon.isMSSQL() && segeds.toLowerCase().indexOf("identity") == -1) {
                        sql.append(" identity ");
                    }
                    // The seed and increment have already been defaulted to 1 above.
                    sql.append(" (" + iIDENTITY_SEED.intValue() + "," + iIDENTITY_INCREMENT.intValue() + ")");
                }
            }

            // sql is empty for an unknown type, so the placeholder is replaced with an empty
            // string.
            vissza = MyUtil.replaceAll(vissza, dataTypeNameStr, sql.toString());
        }
        return vissza;
    }

    /**
     * True only for MSSQL, the single kind with an IDENTITY_INSERT statement.
     */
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

    /**
     * Takes the owner and table from dbTable.
     */
    public String beforeInsert_Syntax(boolean parse) {
        return beforeInsert_Syntax(dbTable.schemaName, dbTable.tableName, parse);
    }

    // csak mssql-nel van: SET IDENTITY_INSERT ... ON
    public String beforeInsert_Syntax(String tableOwner, String tableName, boolean parse) {
        // SET IDENTITY_INSERT table ON allows explicit values in an identity column.
        // afterInsert_Syntax produces the matching OFF statement for the same table.
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";

        String vissza = "";

        // The outer MYSQL test and the empty branches below leave the result empty for every kind
        // except MSSQL.
        if (!myCon.isMYSQL()) {
            if (myCon.isMSSQL()) {
                // The owner placeholder holds its own dot, so the table name follows it directly.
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

        // The same substitution order as the other table-level generators.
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

    /**
     * True only for MSSQL.
     */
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
        // This OFF statement is the counterpart of beforeInsert_Syntax's ON, with the same owner
        // and table handling.
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";

        String vissza = "";

        if (!myCon.isMYSQL()) {
            if (myCon.isMSSQL()) {
                // Example: owner dbo and table T give SET IDENTITY_INSERT dbo.T OFF.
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
        // Scans dbTable.indexDS1 in row order and returns the first index row whose COLUMNS list
        // contains a column equal to sCOLUMN_NAME2, with case-sensitive equals, or -1. Example:
        // rows PRIMARY(id) and ix(name, id) searched for id give 0.
        for (int nRow = 0; nRow < dbTable.indexDS1.getRowCount(); nRow++) {
            // Each index row stores its columns as a MyVector in COLUMNS; it is read directly from
            // the index row.
            MyVector columnsVector = (MyVector) dbTable.indexDS1.getValueAt(nRow, "COLUMNS");
            // dataStore-ba, hogy csak "COLUMNS" RS-t
            MyDataStore columnsDS = dbTable.indexDS2.myClone(false, false);
            // The vector becomes the data of a clone of indexDS2, so its entries can be read by
            // column name.
            columnsDS.setRSData(columnsVector);
            for (int j = 0; j < columnsVector.size(); j++) {
                String sCOLUMN_NAME = columnsDS.getStringValueAt(j, "COLUMN_NAME");
                // Empty column names are skipped, so an empty search name never matches.
                if (sCOLUMN_NAME != null && !"".equals(sCOLUMN_NAME))
                    if (sCOLUMN_NAME.equals(sCOLUMN_NAME2))
                        return nRow;
            }
        }
        // -1 also covers an empty indexDS1.
        return -1;
    }

    /**
     * Probes the full-statement skeleton. Kinds without a branch or with an empty branch keep the
     * default DROP INDEX ... ON form, so the result is false only for MIMER, DBF and EXCEL.
     */
    public boolean canDropIndex() {
        String segeds = dropIndex_Syntax();
        if (!"".equals(segeds))
            return true;
        else
            return false;
    }

    /**
     * Fragment probe; only MYSQL has the DROP INDEX fragment.
     */
    public boolean canDropIndexWithAlterTable() {
        String segeds = dropIndex_Syntax("", "", -1, false, CREATE_INDEX_WITH_ALTER_TABLE, false);
        if (!"".equals(segeds))
            return true;
        else
            return false;
    }

    /**
     * Full-statement mode with bInThisDS false and no formatting.
     */
    public String dropIndex_Syntax() {
        return dropIndex_Syntax("", "", -1, false, CREATE_INDEX, false);
    }

    /**
     * bInThisDS is false here, so nRow indexes savedIndexDS, the saved index list.
     */
    public String dropIndex_Syntax(int nRow, boolean parse) {
        return dropIndex_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, CREATE_INDEX, parse);
    }



	
	/**
	 * drop index 
	 * @param bInThisDS -> true: in this.indexDS1, false: in savedIndexDS
	 */
	public String dropIndex_Syntax(
			String tableOwner, String tableName,
			int nRow, boolean bInThisDS, int withAlterTable2,
			boolean bFormat) {
		
		// Drops the index at row nRow of indexDS1 when bInThisDS is true, otherwise of
		// savedIndexDS; bFormat plays the part of parse. With bFormat true, a row flagged PRIMARY,
		// or MSSQL_CONSTRAINT under MSSQL, or FIREBIRD_CONSTRAINT under FIREBIRD, is handed to
		// dropPrimaryKey_Syntax with the same arguments.
		String tableOwnerStr = "<tableOwner.>";
		String tableNameStr = "<tableName>";
		String indexNameStr = "<indexName>";

		// Any mode other than CREATE_INDEX selects the fragment path, so
		// CREATE_INDEX_WITH_CREATE_TABLE behaves like CREATE_INDEX_WITH_ALTER_TABLE here.
		boolean bWithAlterTable = (withAlterTable2 != CREATE_INDEX);
		
		String vissza = "";
		
		// The default form is set first; the chain below overwrites it, and kinds with an empty
		// branch or no branch, such as MCKOI, MSACCESS and THINKSQL, keep it.
		if (!bWithAlterTable) {
			// default
			vissza = "DROP INDEX "+indexNameStr+" ON "+tableNameStr;			
		}

		if (!bWithAlterTable) {

			if (this.myCon.isMYSQL()) {
			  vissza = "DROP INDEX "+indexNameStr+" ON "+tableNameStr;
			}
			else if (this.myCon.isMSSQL()) {
			  // MSSQL, SYBASESQL and POINTBASE qualify the index by its table as table.index,
			  // without the owner.
			  vissza = "DROP INDEX "+tableNameStr+"."+indexNameStr;				
			}
			else if (this.myCon.isSYBASESQL()) {
			  vissza = "DROP INDEX "+tableNameStr+"."+indexNameStr;								
			}
			else if (this.myCon.isORACLE()) {
			  // ORACLE, DB2 and SQLITE qualify the index by owner, and this placeholder already
			  // includes the dot.
			  vissza = "DROP INDEX "+tableOwnerStr+indexNameStr;											
			}
			else if (this.myCon.isFIREBIRD()) {
				// FIREBIRD and HSQLDB name only the index.
				vissza = "DROP INDEX "+indexNameStr;											
			}
			else if (this.myCon.isPOINTBASE()) {
				vissza = "DROP INDEX "+tableNameStr+"."+indexNameStr;											
			}
			else if (this.myCon.isMIMER()) {
				// MIMER, DBF and EXCEL explicitly clear the default, so canDropIndex is false for
				// them.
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

			// The inner test is always true in this branch; only MYSQL gets a fragment.
			if (bWithAlterTable) {

				if (this.myCon.isMYSQL()) {
					// The MYSQL fragment has no ON clause, because it is placed inside an ALTER
					// TABLE for the table.
					vissza = "DROP INDEX "+indexNameStr;
				}
			
			}
			
		}
				
		
		
		
		
		// replace

		if (bFormat) {

			// Table substitution comes first, so the text is already filled when a primary key row
			// is handed off below.
			tableOwner = myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			
			if (tableOwner != null && !"".equals(tableOwner)) {
				vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner+".");				
			}
			vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
			
			vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");

			
			// a primary key (or constraint) is dropped with its own syntax
			if (this.myCon.isMYSQL()) {
				
				// For MYSQL only PRIMARY rows are delegated; for the other delegating kinds the
				// same pattern repeats with their own flag columns.
				Boolean b = null;
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "PRIMARY");					
				}
				
// A missing PRIMARY value counts as false, so the row is dropped as an ordinary index.
if (b == null) {b = new Boolean(false);}				
				
				if ((b).booleanValue()) {
					// The delegated call receives owner and table after quoteIfExtra and returns a
					// separate DROP PRIMARY KEY or DROP CONSTRAINT statement in place of this one.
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

				// MSSQL also sends rows flagged MSSQL_CONSTRAINT to the constraint drop, so unique
				// constraints are removed with DROP CONSTRAINT rather than DROP INDEX.
				Boolean b2 = new Boolean(false);
				if (bInThisDS) {
					b2 = this.dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");
				}
				else {
					b2 = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "MSSQL_CONSTRAINT");					
				}
				
				if (b == null) {b = new Boolean(false);}
				if (b2 == null) {b2 = new Boolean(false);}
				// Either flag is enough; null values of both count as false.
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
				// FIREBIRD first checks PRIMARY, then FIREBIRD_CONSTRAINT, and both go to DROP
				// CONSTRAINT.
				if (bInThisDS) {
					b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "FIREBIRD_CONSTRAINT");
				}
				else {
					b = this.dbTable.savedIndexDS.getBooleanValueAt(nRow, "FIREBIRD_CONSTRAINT");					
				}
				
				if (b == null) {b = new Boolean(false);}				
				
				// Only rows with neither flag continue to the plain DROP INDEX below.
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
			
			// Reached only without delegation; the index name is read from the same data store
			// that bInThisDS selected above.
			String indexName = "";
			
			if (bInThisDS) {
				indexName = this.dbTable.indexDS1.getStringValueAt(nRow, "INDEX_NAME");								
			}
			else {
				indexName = this.dbTable.savedIndexDS.getStringValueAt(nRow, "INDEX_NAME");								
			}

			// Quoted the same way as the table name.
			indexName = myCon.quoteIfExtra(indexName);
			
			vissza = MyUtil.replaceAll(vissza, indexNameStr, indexName);

		} // bFormat
		
		return vissza;
	}

	/**
	 * Probes the full-statement skeleton; only EXCEL clears the template, so every other kind,
	 * listed or not, reports true.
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
	 * Fragment probe; only MYSQL builds an INDEX fragment.
	 */
	public boolean canCreateIndexWithAlterTable() {
		
		String segeds = createIndex_Syntax("", "", -1, CREATE_INDEX_WITH_ALTER_TABLE, false);
		if (!"".equals(segeds)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Full-statement skeleton with row -1; for MSSQL it includes the unfilled WITH option
	 * skeleton.
	 */
	public String createIndex_Syntax() {
	  return createIndex_Syntax("", "", -1, CREATE_INDEX, false);
	}
	
	/**
	 * Full-statement mode for row nRow of indexDS1, with dbTable's names.
	 */
	public String createIndex_Syntax(int nRow, boolean bFormat) {
	  return createIndex_Syntax(
	          this.dbTable.schemaName, this.dbTable.tableName, 
	          nRow, CREATE_INDEX, bFormat);
	}
	
	/**
	 * Lets the caller choose the mode, for example CREATE_INDEX_WITH_ALTER_TABLE for a MYSQL ADD
	 * INDEX clause.
	 */
	public String createIndex_Syntax(int nRow, int withAlterTable2, boolean bFormat) {
	  return createIndex_Syntax(
	          this.dbTable.schemaName, this.dbTable.tableName, 
	          nRow, withAlterTable2, bFormat);
	}
	
	
	/**
	 * Builds CREATE INDEX for row nRow of indexDS1; unlike dropIndex_Syntax it never reads
	 * savedIndexDS. Mode CREATE_INDEX gives a full statement; any other mode gives, for MYSQL
	 * only, an INDEX fragment, with ADD in front unless the mode is
	 * CREATE_INDEX_WITH_CREATE_TABLE. With bFormat true, rows that are primary keys or FIREBIRD
	 * constraints are handed to createPrimaryKey_Syntax.
	 */
	public String createIndex_Syntax(
			String tableOwner, String tableName,
			int nRow, int withAlterTable2, boolean bFormat) {

		String tableOwnerStr = "<tableOwner.>";
		String tableNameStr = "<tableName>";
		String indexNameStr = "<indexName>";
		String indexElementListStr = "<columnElementList>";
		// Several placeholders include a trailing space, so erasing one leaves no gap, and each
		// filled value ends in a space, such as "UNIQUE ".
		String uniqueStr = "<unique> ";
		
		String clusteredStr = "<clustered> ";
		// The WITH placeholder appears only in the MSSQL template; for other kinds its replacement
		// has no effect.
		String withStr = "<with ...>";
		
		String fulltextStr = "<fulltext> ";

		String mySqlIndexTypeStr = "<indexType> ";

		// Only equality with CREATE_INDEX decides the path.
		boolean bWithAlterTable = (withAlterTable2 != CREATE_INDEX);
		
		String vissza = "";
		
		// Default form, overwritten below by MYSQL, MSSQL, FIREBIRD, POINTBASE and QED, and
		// cleared by EXCEL.
		if (!bWithAlterTable) {
			// default
			vissza = "CREATE "+uniqueStr+"INDEX "+indexNameStr+" ON "+tableOwnerStr+tableNameStr
			+" ("+indexElementListStr+")";			
		}

		if (!bWithAlterTable) {

			if (this.myCon.isMYSQL()) {
			  // MYSQL order: CREATE, optional UNIQUE and FULLTEXT, INDEX name, optional USING
			  // type, ON table, column list.
			  vissza = "CREATE "+uniqueStr+fulltextStr+"INDEX "+indexNameStr+" "+mySqlIndexTypeStr+" "
			  +"ON "+tableOwnerStr+tableNameStr
			  +" ("+indexElementListStr+")";
			}
			
			else if (this.myCon.isMSSQL()) {
			  // MSSQL adds CLUSTERED or NONCLUSTERED and a WITH option clause after the column
			  // list.
			  vissza = "CREATE "+uniqueStr+clusteredStr+"INDEX "+indexNameStr
							  	+" ON "+tableOwnerStr+tableNameStr
							  	+" ("+indexElementListStr+") "+withStr;				
			}
			
			else if (this.myCon.isORACLE()) {
			}
			
			else if (this.myCon.isFIREBIRD()) {
				  // FIREBIRD, POINTBASE and QED share the default layout but set it explicitly.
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
				// EXCEL is the only kind that clears the template, so it alone reports no index
				// support.
				vissza = "";
			}
			
			 else if (this.myCon.isSQLITE()) {
			}

		}
		else {
			// bWithAlterTable
			
			if (bWithAlterTable) {

				// The inner mode test is always true here; only MYSQL fills a fragment.
				if (this.myCon.isMYSQL()) {
					// CREATE TABLE (, INDEX (colName), ) ENGINE = ... ;

					vissza = uniqueStr+fulltextStr+"INDEX "+indexNameStr+" "+mySqlIndexTypeStr
							+" ("+indexElementListStr+")";				
					
				  if (withAlterTable2 != CREATE_INDEX_WITH_CREATE_TABLE) {
					  // not inside CREATE TABLE, but the part after a plain ALTER TABLE 	
					  vissza = "ADD "+vissza;
				  }

				}
			
			}

		}
				
		
		
		
		
		// replace

		if (bFormat) {

			// Owner and table are filled first; the fragment modes have no table placeholder, so
			// this does not affect them.
			tableOwner = myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			
			if (tableOwner != null && !"".equals(tableOwner)) {
				vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner+".");				
			}
			vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
			
			vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");

			
			// index element list
			String s = createIndexElement(nRow, false);
			
			// Columns come from createIndexElement with forPrimaryKey false, so ASC or DESC
			// follows each column when the column layout has ASC_OR_DESC.
			vissza = MyUtil.replaceAll(vissza, indexElementListStr, s);			

			// The index name always comes from indexDS1.
			String indexName = this.dbTable.indexDS1.getStringValueAt(nRow, "INDEX_NAME");								
			indexName = myCon.quoteIfExtra(indexName);
			
			vissza = MyUtil.replaceAll(vissza, indexNameStr, indexName);

			Boolean b = null;
			// UNIQUE is optional in the layout; absent or null counts as false and the slot is
			// erased near the end.
			if (this.dbTable.indexDS1.isColumnExist("UNIQUE")) {
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "UNIQUE");
			}
			if (b == null) {b = new Boolean(false);}

			// Example: a unique MYSQL index ix on name gives CREATE UNIQUE INDEX ix ON T (name
			// ASC), with extra spaces where erased slots were.
			if ((b).booleanValue()) {
				vissza = MyUtil.replaceAll(vissza, uniqueStr, "UNIQUE ");
			}
			
			// a primary key (or constraint) is created with its own syntax
			if (this.myCon.isMYSQL()) {
				
				// A primary row is delegated to createPrimaryKey_Syntax. That method calls back
				// here only when PRIMARY is false, so for each kind the two methods do not recurse
				// into each other.
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "PRIMARY");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					return createPrimaryKey_Syntax(tableOwner,
							tableName, nRow, 
							withAlterTable2,
							bFormat);
				}
				
				
				// FULLTEXT is written only when MYSQL_FULLTEXT is true, and its slot is erased
				// otherwise.
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "MYSQL_FULLTEXT");

				if (b == null) {b = new Boolean(false);}		
				if ((b).booleanValue()) {
					vissza = MyUtil.replaceAll(vissza, fulltextStr, "FULLTEXT ");
				}

			  vissza = MyUtil.replaceAll(vissza, fulltextStr, "");
			  
			  				
				// MYSQL_INDEX_TYPE becomes USING followed by the stored value, for example USING
				// BTREE.
				s = this.dbTable.indexDS1.getStringValueAt(nRow, "MYSQL_INDEX_TYPE");
				if (s == null) {
					s = "";
				}
				
			  
				// A null or empty type leaves the slot to be erased just below.
				if (!MyUtil.isEmpty(s)) {
					// equals "USING ..."				  
					vissza = MyUtil.replaceAll(
						vissza, mySqlIndexTypeStr, 
						"USING " +s);
				}

			  // After this every MYSQL-specific slot is resolved.
			  vissza = MyUtil.replaceAll(vissza, mySqlIndexTypeStr, "");
			
			}
			
			else if (this.myCon.isSYBASESQL()) {
				
				// SYBASESQL only delegates primary rows; other rows keep the default layout.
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
				
				
				// MSSQL always writes CLUSTERED or NONCLUSTERED explicitly, with a missing flag
				// giving NONCLUSTERED.
				b = this.dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_CLUSTERED");
				if (b == null) {b = new Boolean(false);}
				
				if ((b).booleanValue()) {
					vissza = MyUtil.replaceAll(vissza, clusteredStr, "CLUSTERED ");
				}
				else {
					vissza = MyUtil.replaceAll(vissza, clusteredStr, "NONCLUSTERED ");
				}

				// isPrimary false lets all four WITH options appear; the clause is empty when none
				// apply.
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

				// For FIREBIRD a FIREBIRD_CONSTRAINT row also goes through
				// createPrimaryKey_Syntax, which writes it as a UNIQUE constraint.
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
			
			// Erases UNIQUE for non-unique rows and CLUSTERED for kinds that never filled it.
			vissza = MyUtil.replaceAll(vissza, uniqueStr, "");
			
			vissza = MyUtil.replaceAll(vissza, clusteredStr, "");

	  }
		else {

			// Unformatted MSSQL text gets the WITH skeleton in place of its placeholder, so the
			// can* probe sees a non-empty template.
			if (this.myCon.isMSSQL()) {
				
				String s = createIndexWith_Syntax();

				vissza = MyUtil.replaceAll(vissza, withStr, s);
				
			}
			
			
			
		}
					
		return vissza;
	}	



// Builds SQL syntax strings for the supported databases. It does not execute anything.
// Placeholders such as <tableOwner.> <tableName> <indexName> <keyName> <columnElementList> <...>
// are filled in from dbTable when parse is true.

    public boolean canDropPrimaryKey() {
        // True for MYSQL, SYBASESQL, MSSQL, FIREBIRD, POINTBASE, MCKOI, QED, THINKSQL and DB2.
        String segeds = dropPrimaryKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canDropPrimaryKeyWithAlterTable() {
        // Fragment probe; only MYSQL has DROP PRIMARY KEY as a fragment.
        String segeds = dropPrimaryKey_Syntax("","",-1,false,CREATE_INDEX_WITH_ALTER_TABLE,false); if(!"".equals(segeds)) return true; return false; }

    /**
     * Full-statement skeleton with basedOnIndexTable false and no parsing.
     */
    public String dropPrimaryKey_Syntax() { return dropPrimaryKey_Syntax("","",-1,false,CREATE_INDEX,false); }
    /**
     * basedOnIndexTable is false, so nRow indexes savedIndexDS.
     */
    public String dropPrimaryKey_Syntax(int nRow, boolean parse) {
        return dropPrimaryKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,false,CREATE_INDEX,parse); }

    /**
     * MYSQL, SYBASESQL and MCKOI drop the key without naming it; the other supported kinds name
     * the constraint, taking INDEX_NAME from indexDS1 when basedOnIndexTable is true, otherwise
     * from savedIndexDS. THINKSQL adds RESTRICT.
     */
    public String dropPrimaryKey_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnIndexTable, int alterTableMode, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String keyNameStr = "<keyName>";

        // Any mode other than CREATE_INDEX selects the MYSQL fragment.
        boolean withAlterTable = (alterTableMode != CREATE_INDEX);
        String vissza = "";
        if( ! withAlterTable) {
            if(myCon.isMYSQL()) {
                // Example: MYSQL with table T gives ALTER TABLE T DROP PRIMARY KEY.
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
                        // THINKSQL appends RESTRICT after the constraint name.
                        vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr+" RESTRICT";
            } else if(myCon.isDB2()) {
                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                    +" DROP CONSTRAINT "+keyNameStr;
            } else if(myCon.isMSACCESS() || myCon.isDBF() || myCon.isEXCEL()) {
            } else if(myCon.isSQLITE()) {
            }
        } else { // withAlterTable
            // Fragment without ALTER TABLE for a MYSQL multi-clause change.
            if(myCon.isMYSQL()) {
                vissza = "DROP PRIMARY KEY";
            }
        }
        
        if(parse) {
                                tableOwner = myCon.quoteIfExtra(tableOwner);
                                tableName = myCon.quoteIfExtra(tableName);
                        if(tableOwner != null && !"".equals(tableOwner))
                                vissza = MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
                        vissza = MyUtil.replaceAll(vissza,tableNameStr,tableName);
                        vissza = MyUtil.replaceAll(vissza,tableOwnerStr,"");

            String sINDEX_NAME;
            // INDEX_NAME is read for every kind, even those whose template has no key placeholder,
            // so the selected data store must have row nRow.
            if(basedOnIndexTable) {
                sINDEX_NAME = dbTable.indexDS1.getStringValueAt(nRow,"INDEX_NAME");
            } else {
                sINDEX_NAME = dbTable.savedIndexDS.getStringValueAt(nRow,"INDEX_NAME");
            }
                        // The key name is quoted like the table name.
                        sINDEX_NAME = myCon.quoteIfExtra(sINDEX_NAME);
                        vissza = MyUtil.replaceAll(vissza,keyNameStr,sINDEX_NAME);
        }
        return vissza;
    }

    public boolean canCreatePrimaryKey() {
        // True for MYSQL, MSSQL, SYBASESQL, FIREBIRD, POINTBASE, MCKOI, QED, THINKSQL and DB2.
        String segeds = createPrimaryKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canCreatePrimaryKeyWithAlterTable() {
        // Fragment probe; only MYSQL.
        String segeds = createPrimaryKey_Syntax("","",-1,CREATE_INDEX_WITH_ALTER_TABLE,false); if(!"".equals(segeds)) return true; return false; }

    /**
     * Full-statement skeleton; for MSSQL the WITH skeleton is inserted in the unparsed path.
     */
    public String createPrimaryKey_Syntax() { return createPrimaryKey_Syntax("","",-1,CREATE_INDEX,false); }
    public String createPrimaryKey_Syntax(int nRow, boolean parse) {
        return createPrimaryKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,CREATE_INDEX,parse); }

    /**
     * Adds a primary key, or for MSSQL and FIREBIRD a named unique constraint, for index row nRow
     * of indexDS1. For most kinds a non-primary row is passed back to createIndex_Syntax, so
     * callers can route any index row here.
     */
    public String createPrimaryKey_Syntax(String tableOwner, String tableName, int nRow, int alterTableMode, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String indexNameStr = "<indexName>";
        String indexElementListStr = "<columnElementList>";
        // The primary key placeholder has no trailing space, so the filled value "PRIMARY KEY "
        // supplies its own.
        String primaryKeyStr = "<primaryKey>"; String uniqueStr = "<unique> ";
        String clusteredStr = "<clustered> ";
        String withStr = "<...>";
        
        // As in createIndex_Syntax, only equality with CREATE_INDEX chooses the full statement.
        boolean withAlterTable = (alterTableMode != CREATE_INDEX);
        
                String vissza = "";
                if( ! withAlterTable) {
                        if(myCon.isMYSQL()) {
                                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD PRIMARY KEY ("
                            +indexElementListStr+") ";
                        } else if(myCon.isMSSQL()) {
                                // MSSQL: ADD CONSTRAINT name, then PRIMARY KEY or UNIQUE,
                                // CLUSTERED or NONCLUSTERED, the column list and WITH options.
                                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+primaryKeyStr+uniqueStr+clusteredStr
                            +"("+indexElementListStr+") "+withStr;
                        } else if(myCon.isSYBASESQL()) {
                                vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD PRIMARY KEY ("
                            +indexElementListStr+") ";
                        } else if(myCon.isORACLE()) {
                        } else if(myCon.isFIREBIRD()) {
                                      // FIREBIRD uses the same constraint layout without
                                      // clustering or options.
                                      vissza = "ALTER TABLE "+tableOwnerStr+tableNameStr
                            +" ADD CONSTRAINT "+indexNameStr+" "+primaryKeyStr+uniqueStr
                            +"("+indexElementListStr+") ";
                        } else if(myCon.isPOINTBASE()) {
                                      // POINTBASE, QED, THINKSQL and DB2 always write PRIMARY KEY
                                      // directly.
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
                    // Inside CREATE TABLE the fragment starts with PRIMARY KEY; in the other
                    // fragment mode ADD is placed in front.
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

            // forPrimaryKey true makes createIndexElement omit ASC and DESC.
            String indexElementList = createIndexElement(nRow,true);
                        vissza = MyUtil.replaceAll(vissza,indexElementListStr,indexElementList);

            // The name always comes from indexDS1 at nRow.
            String sINDEX_NAME = dbTable.indexDS1.getStringValueAt(nRow,"INDEX_NAME");
            // On non-MYSQL kinds an index named PRIMARY, in any case, goes through
            // myCon.quoteToExtra rather than quoteIfExtra.
            if( ! myCon.isMYSQL() && sINDEX_NAME.equalsIgnoreCase("PRIMARY")) {
                        sINDEX_NAME = myCon.quoteToExtra(sINDEX_NAME);
                    } else {
                        sINDEX_NAME = myCon.quoteIfExtra(sINDEX_NAME);
            }
                        vissza = MyUtil.replaceAll(vissza,indexNameStr,sINDEX_NAME);

                        if(myCon.isMYSQL()) {
                            Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            // A non-primary MYSQL row is rebuilt as an ordinary index with the
                            // same mode.
                            if(   ! bPRIMARY
                                    ) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                        } else if(myCon.isMSSQL()) {
                            // A non-primary MSSQL row is rebuilt by createIndex_Syntax, so only
                            // primary rows continue below.
                            Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            if(! bPRIMARY) {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }

                // Missing clustering and unique flags count as false.
                Boolean bCLUSTERED = dbTable.indexDS1.getBooleanValueAt(nRow,"MSSQL_CLUSTERED");
                if(bCLUSTERED == null) bCLUSTERED = new Boolean(false);
                            Boolean bUNIQUE = dbTable.indexDS1.getBooleanValueAt(nRow,"UNIQUE");
                if(bUNIQUE == null) bUNIQUE = new Boolean(false);
                            // Reaching this point means PRIMARY is set, so PRIMARY KEY fills its
                            // slot and the UNIQUE slot is erased at the end.
                            if(bPRIMARY) {
                                      vissza = MyUtil.replaceAll(vissza,primaryKeyStr,"PRIMARY KEY ");
                                } else if(bUNIQUE) {
                                      vissza = MyUtil.replaceAll(vissza,uniqueStr,"UNIQUE ");
                        }
                        // Example: a clustered primary key PK_T on id gives ALTER TABLE T ADD
                        // CONSTRAINT PK_T PRIMARY KEY CLUSTERED (id) followed by any WITH options.
                        if(bCLUSTERED) {
                            vissza = MyUtil.replaceAll(vissza,clusteredStr,"CLUSTERED ");
                                } else {
                                        vissza = MyUtil.replaceAll(vissza,clusteredStr,"NONCLUSTERED ");
                        }
                            // isPrimary true suppresses PAD_INDEX, IGNORE_DUP_KEY and
                            // STATISTICS_NORECOMPUTE, so at most FILLFACTOR appears.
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
                                // FIREBIRD keeps rows flagged PRIMARY or FIREBIRD_CONSTRAINT and
                                // sends every other row to createIndex_Syntax.
                                Boolean bPRIMARY = dbTable.indexDS1.getBooleanValueAt(nRow,"PRIMARY");
                if(bPRIMARY == null) bPRIMARY = new Boolean(false);
                            Boolean bCONSTRAINT = dbTable.indexDS1.getBooleanValueAt(nRow,"FIREBIRD_CONSTRAINT");
                if(bCONSTRAINT == null) bCONSTRAINT = new Boolean(false);
                            // The empty branch continues below; the else returns the ordinary
                            // index statement.
                            if(bCONSTRAINT || bPRIMARY) {
                            } else {
                                      return createIndex_Syntax(tableOwner,tableName,nRow,alterTableMode,parse);
                        }
                            // PRIMARY wins over FIREBIRD_CONSTRAINT; a constraint-only row becomes
                            // UNIQUE.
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
                            // Erases whichever of UNIQUE, PRIMARY KEY and CLUSTERED were not
                            // filled.
                            vissza = MyUtil.replaceAll(vissza,uniqueStr,"");
                        vissza = MyUtil.replaceAll(vissza,primaryKeyStr,"");
                        vissza = MyUtil.replaceAll(vissza,clusteredStr,"");
                } else {
                // Unparsed MSSQL text gets the WITH skeleton, as in createIndex_Syntax.
                if(myCon.isMSSQL()) {
                String segeds = createIndexWith_Syntax();
                            vissza = MyUtil.replaceAll(vissza,withStr,segeds);
                }
        }
        return vissza;
    }

    public boolean canDropForeignKey() {
        // True for MSSQL, QED and THINKSQL.
        String segeds = dropForeignKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canDropForeignKeyWithAlterTable() {
        // With withAlterTable true every kind yields an empty string, so this returns false.
        String segeds = dropForeignKey_Syntax("","",-1,false,true,false); if(!"".equals(segeds)) return true; return false; }

    public String dropForeignKey_Syntax() { return dropForeignKey_Syntax("","",-1,false,false,false); }
    public String dropForeignKey_Syntax(int nRow, boolean parse) {
        return dropForeignKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,false,false,parse); }
    /**
     * Drops a foreign key by name: FK_NAME comes from foreignKeyDS1 when basedOnForeignKeyTable is
     * true, otherwise from savedForeignKeyDS. MSSQL and QED use DROP CONSTRAINT, and THINKSQL adds
     * RESTRICT.
     */
    public String dropForeignKey_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnForeignKeyTable, boolean withAlterTable, boolean parse) {
        String tableOwnerStr = "<tableOwner.>";
        String tableNameStr = "<tableName>";
        String keyNameStr = "<keyName>";

        String vissza = "";
        // No kind has a fragment form for this.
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
                // Example: THINKSQL with key fk1 on table T gives ALTER TABLE T DROP CONSTRAINT
                // fk1 RESTRICT.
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
            // FK_NAME is read for every kind under parse, so the selected store must have row nRow
            // even when the template is empty.
            if(basedOnForeignKeyTable) {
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
        // True for MSSQL, QED and THINKSQL.
        String segeds = createForeignKey_Syntax(); if(!"".equals(segeds)) return true; return false; }

    public boolean canCreateForeignKeyWithAlterTable() {
        // Every kind yields an empty string in fragment mode, so this returns false.
        String segeds = createForeignKey_Syntax("","",-1,true,false); if(!"".equals(segeds)) return true; return false; }

    /**
     * Full-statement skeleton with parse false.
     */
    public String createForeignKey_Syntax() { return createForeignKey_Syntax("","",-1,false,false); }
    public String createForeignKey_Syntax(int nRow, boolean parse) {
        return createForeignKey_Syntax(dbTable.schemaName,dbTable.tableName,nRow,false,parse); }



  /**
   * For MSSQL, builds two statements joined by stmtSeparatorStr: the first adds the constraint
   * with optional WITH NOCHECK, ON UPDATE/DELETE CASCADE and NOT FOR REPLICATION, and the second
   * sets it to CHECK or NOCHECK CONSTRAINT. QED and THINKSQL produce one ADD CONSTRAINT statement,
   * and the rest produce an empty string.
   */
  public String createForeignKey_Syntax(String tableOwner, String tableName, int nRow, boolean withAlterTable, boolean parse)
  {
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";
    String primaryTableNameStr = "<primaryTableName>";
    String foreignKeyNameStr = "<foreignKeyName>";
    String foreignKeyColumnElementListStr = "<foreignKeyColumnElementList>";
    String primaryKeyColumnElementListStr = "<primaryKeyColumnElementList>";
    String onUpdateStr = "<onUpdate>";
    String onDeleteStr = "<onDelete>";
    String notForReplicationStr = "<notForReplication>";
    String withNoCheckStr = "<withNoCheck>";
    String noCheckConstraintStr = "<noCheckConstraint>";
    String vissza = "";
    // MYSQL and any call with withAlterTable true get an empty template.
    if (withAlterTable || myCon.isMYSQL()) {
    }
    else if (myCon.isMSSQL())
    {
      // The separator is placed between newlines, so the result splits into two statements at
      // stmtSeparatorStr.
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + withNoCheckStr + " ADD CONSTRAINT " + foreignKeyNameStr + " FOREIGN KEY \n" + "(" + foreignKeyColumnElementListStr +
        ") REFERENCES " + primaryTableNameStr + " (" + primaryKeyColumnElementListStr + ") " + onUpdateStr + " " + onDeleteStr + " " + notForReplicationStr + "\n" +
        stmtSeparatorStr + "\n" + "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + noCheckConstraintStr + " CONSTRAINT " + foreignKeyNameStr;
    }
    else if (myCon.isORACLE()) {
    }
    else if (myCon.isFIREBIRD()) {
    }
    else if (myCon.isPOINTBASE()) {
    }
    else if (myCon.isMIMER()) {
    }
    else if (myCon.isMCKOI()) {
    }
    else if (myCon.isHSQLDB()) {
    }
    else if (myCon.isQED())
    {
      // QED and THINKSQL share a layout; they differ only in how the update and delete rules are
      // worded below.
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + " ADD CONSTRAINT " + foreignKeyNameStr + " FOREIGN KEY \n" + "(" + foreignKeyColumnElementListStr + ")" + " REFERENCES " + primaryTableNameStr + " (" + primaryKeyColumnElementListStr + ") " + onUpdateStr + " " + onDeleteStr;
    }
    else if (myCon.isTHINKSQL())
    {
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + " ADD CONSTRAINT " + foreignKeyNameStr + " FOREIGN KEY \n" + "(" + foreignKeyColumnElementListStr + ")" + " REFERENCES " + primaryTableNameStr + " (" + primaryKeyColumnElementListStr + ") " + onUpdateStr + " " + onDeleteStr;
    }
    else if (myCon.isMSACCESS()) {
    }
    else if (myCon.isDBF()) {
    }
    else if (myCon.isEXCEL()) {
    }
    else if (myCon.isSQLITE()) {
    }
    if (parse) {
      tableOwner = myCon.quoteIfExtra(tableOwner);
      tableName = myCon.quoteIfExtra(tableName);

      if ((tableOwner != null) && (!"".equals(tableOwner))) vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
      vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
      vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
      // The referenced table name is inserted as stored, with no owner and no quoteIfExtra.
      String sPKTABLE_NAME = dbTable.foreignKeyDS1.getStringValueAt(nRow, "PKTABLE_NAME");
      vissza = MyUtil.replaceAll(vissza, primaryTableNameStr, sPKTABLE_NAME);
      // The referencing and referenced column lists come from the same COLUMNS vector, so their
      // order matches position by position.
      String foreignKeyColumnElementList = foreignKeyElement(nRow, true);
      vissza = MyUtil.replaceAll(vissza, foreignKeyColumnElementListStr, foreignKeyColumnElementList);
      // Example: a row pairing cust_id with id gives FOREIGN KEY (cust_id) REFERENCES C (id).
      String primaryKeyColumnElementList = foreignKeyElement(nRow, false);
      vissza = MyUtil.replaceAll(vissza, primaryKeyColumnElementListStr, primaryKeyColumnElementList);
      String sFK_NAME = dbTable.foreignKeyDS1.getStringValueAt(nRow, "FK_NAME");
      sFK_NAME = myCon.quoteIfExtra(sFK_NAME);
      vissza = MyUtil.replaceAll(vissza, foreignKeyNameStr, sFK_NAME);
      // The rules are compared with the importedKey* constants reached through myCon.dbMetaData.
      Integer iFK_UPDATE_RULE = dbTable.foreignKeyDS1.getIntegerValueAt(nRow, "FK_UPDATE_RULE");
      Integer iFK_DELETE_RULE = dbTable.foreignKeyDS1.getIntegerValueAt(nRow, "FK_DELETE_RULE");
      if (myCon.isMYSQL()) {
      }
      else if (myCon.isMSSQL())
      {
        // MSSQL writes only CASCADE rules; any other rule leaves the slot, which is erased at the
        // end.
        if (iFK_UPDATE_RULE != null) if ((iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyCascade)) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE CASCADE");
        if (iFK_DELETE_RULE != null) if ((iFK_DELETE_RULE == myCon.dbMetaData.importedKeyCascade)) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE CASCADE");
        Boolean bFK_REPLICATION = dbTable.foreignKeyDS1.getBooleanValueAt(nRow, "FK_REPLICATION");
        // FK_REPLICATION, FK_CHECK_EXISTING and FK_INSERT_UPDATE default to true when null. A
        // missing value therefore adds neither NOT FOR REPLICATION nor WITH NOCHECK, and the
        // second statement uses CHECK.
        if (bFK_REPLICATION == null) bFK_REPLICATION = new Boolean(true);
        if (!bFK_REPLICATION.booleanValue()) vissza = MyUtil.replaceAll(vissza, notForReplicationStr, "NOT FOR REPLICATION");
        vissza = MyUtil.replaceAll(vissza, notForReplicationStr, "");
        Boolean bFK_CHECK_EXISTING = dbTable.foreignKeyDS1.getBooleanValueAt(nRow, "FK_CHECK_EXISTING");
        if (bFK_CHECK_EXISTING == null) bFK_CHECK_EXISTING = new Boolean(true);
        if (!bFK_CHECK_EXISTING.booleanValue()) vissza = MyUtil.replaceAll(vissza, withNoCheckStr, "WITH NOCHECK");
        vissza = MyUtil.replaceAll(vissza, withNoCheckStr, "");
        Boolean bFK_INSERT_UPDATE = dbTable.foreignKeyDS1.getBooleanValueAt(nRow, "FK_INSERT_UPDATE");
        if (bFK_INSERT_UPDATE == null) bFK_INSERT_UPDATE = new Boolean(true);
        // The second statement always gets CHECK or NOCHECK, so the extra erase that follows has
        // nothing left to remove.
        if (!bFK_INSERT_UPDATE.booleanValue()) vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "NOCHECK");
        else vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "CHECK");
        vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "");
      }
      else if (myCon.isPOINTBASE()) {
      }
      else if (myCon.isQED())
      {
        // QED writes nothing for the restrict rule and maps cascade, set null and set default to
        // the matching ON UPDATE clause; the delete rule follows the same mapping.
        if (iFK_UPDATE_RULE != null) if (iFK_UPDATE_RULE != myCon.dbMetaData.importedKeyRestrict) if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE CASCADE"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET NULL"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET DEFAULT");
        if (iFK_DELETE_RULE != null) if (iFK_DELETE_RULE != myCon.dbMetaData.importedKeyRestrict) if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE CASCADE"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET NULL"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET DEFAULT");
      }
      else if (myCon.isTHINKSQL()) {
        // THINKSQL writes the restrict rule as NO ACTION and maps the other three rules like QED.
        if (iFK_UPDATE_RULE != null) if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyRestrict) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE NO ACTION"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE CASCADE"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET NULL"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET DEFAULT");
        if (iFK_DELETE_RULE != null) if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeyRestrict) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE NO ACTION"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE CASCADE"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET NULL"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET DEFAULT");
      }
      else if (myCon.isEXCEL()) {
      }
      else if (myCon.isSQLITE()) {
      }
      // Unmatched or null rules leave their slots, which are erased here for every kind.
      vissza = MyUtil.replaceAll(vissza, onUpdateStr, "");
      vissza = MyUtil.replaceAll(vissza, onDeleteStr, "");
    }
    return vissza;
  }

  /**
   * Returns a comma-separated list of quoted column names for one side of foreign key row nRow:
   * the referencing COLUMN_NAME values when isForeignColumnName is true, otherwise the referenced
   * PKCOLUMN_NAME values. Empty entries are skipped.
   */
  public String foreignKeyElement(int nRow, boolean isForeignColumnName)
  {
    StringBuilder foreignKeyElementList = new StringBuilder();
    MyVector columns = (MyVector)dbTable.foreignKeyDS1.getValueAt(nRow, "COLUMNS");
    // The row's COLUMNS vector is read through a clone of foreignKeyDS2, so its entries can be
    // read by column name.
    MyDataStore columnsDS = dbTable.foreignKeyDS2.myClone(false, false);
    columnsDS.setRSData(columns);
    String colName = "";
    // The same vector serves both sides; only the column read changes.
    if (isForeignColumnName) {
      colName = "COLUMN_NAME";
    }
    else {
      colName = "PKCOLUMN_NAME";
    }
    for (int j = 0; j < columns.size(); j++) {
      String sCOLUMN_NAME = columnsDS.getStringValueAt(j, colName);
      // Skipping empty names before the separator test keeps the list free of leading or doubled
      // commas.
      if ((sCOLUMN_NAME == null) || ("".equals(sCOLUMN_NAME))) {
        continue;
      }
      // A comma and space come before every name except the first.
      if (foreignKeyElementList.length() != 0) foreignKeyElementList.append(", ");
      foreignKeyElementList.append(myCon.quoteIfExtra(sCOLUMN_NAME));
    }

    return foreignKeyElementList.toString();
  }

  /**
   * Returns a comma-separated list of quoted columns for index row nRow. Under MYSQL,
   * MYSQL_INDEX_LENGTH adds a prefix length in parentheses. Outside primary keys, ASC or DESC
   * follows when the layout has ASC_OR_DESC, with null meaning ASC. Example: a TEXT column name
   * with no length, descending, gives name (20) DESC.
   */
  public String createIndexElement(int nRow, boolean forPrimaryKey)
  {
    StringBuilder indexElementList = new StringBuilder();
    MyVector columns = (MyVector)dbTable.indexDS1.getValueAt(nRow, "COLUMNS");
    MyDataStore columnsDS = dbTable.indexDS2.myClone(false, false);
    columnsDS.setRSData(columns);
    for (int j = 0; j < columns.size(); j++) {
      String sCOLUMN_NAME = columnsDS.getStringValueAt(j, "COLUMN_NAME");
      if ((sCOLUMN_NAME == null) || ("".equals(sCOLUMN_NAME))) {
        continue;
      }
      if (indexElementList.length() != 0) indexElementList.append(", ");
      indexElementList.append(myCon.quoteIfExtra(sCOLUMN_NAME));
      // The prefix length is handled only for MYSQL and only when the column layout has
      // MYSQL_INDEX_LENGTH.
      if ((myCon.isMYSQL()) && 
        (columnsDS.isColumnExist("MYSQL_INDEX_LENGTH"))) {
        Integer iMYSQL_INDEX_LENGTH = columnsDS.getIntegerValueAt(j, "MYSQL_INDEX_LENGTH");
        // With no stored length, a TEXT or BLOB column gets 20, taken from the column's type-info
        // name; other types get no length.
        if (MyUtil.isEmpty(iMYSQL_INDEX_LENGTH)) {
          String sTYPE_NAME = getColumnTableTypeName(sCOLUMN_NAME);
          if ((sTYPE_NAME != null) && ((sTYPE_NAME.equalsIgnoreCase("TEXT")) || (sTYPE_NAME.equalsIgnoreCase("BLOB")))) iMYSQL_INDEX_LENGTH = new Integer(20);
        }
        if (!MyUtil.isEmpty(iMYSQL_INDEX_LENGTH)) indexElementList.append(" (" + iMYSQL_INDEX_LENGTH + ")");
      }
      // Primary key lists stop here for each column, so they never carry a sort direction.
      if (forPrimaryKey) continue; if (!columnsDS.isColumnExist("ASC_OR_DESC")) continue;
      Boolean bASC_OR_DESC = columnsDS.getBooleanValueAt(j, "ASC_OR_DESC");
      // A null direction counts as ascending.
      if (bASC_OR_DESC == null) bASC_OR_DESC = new Boolean(true);
      if (bASC_OR_DESC.booleanValue()) indexElementList.append(" ASC"); else
        indexElementList.append(" DESC");
    }
    return indexElementList.toString();
  }

  /**
   * Returns the type-info TYPE_NAME of the first columnDS row whose COLUMN_NAME equals
   * sCOLUMN_NAME; it returns null when no row matches or that row's FULL_TYPE_NAME is unknown.
   */
  public String getColumnTableTypeName(String sCOLUMN_NAME)
  {
    String sTYPE_NAME = null;
    for (int i = 0; i < dbTable.columnDS.getRowCount(); i++) {
      // Comparison is exact and case-sensitive.
      if (!(sCOLUMN_NAME.equals(dbTable.columnDS.getStringValueAt(i, "COLUMN_NAME"))))
        continue;
      String sFULL_TYPE_NAME = (String)dbTable.columnDS.getValueAt(i, "FULL_TYPE_NAME");
      int typeInfoRow = dbTable.myCon.getTypeInfoDS().typeInfoFindRowFull(sFULL_TYPE_NAME);
      // An unknown type stops the search at the first matching row instead of trying later rows.
      if (typeInfoRow == -1) break;
      sTYPE_NAME = dbTable.myCon.getTypeInfoDS().getTYPE_NAME(typeInfoRow);
      break;
    }

    return sTYPE_NAME;
  }

  /**
   * Skeleton: for MSSQL, WITH followed by the four option placeholders; an empty string otherwise.
   */
  public String createIndexWith_Syntax() {
    return createIndexWith_Syntax(-1, false, false);
  }

  /**
   * Builds the MSSQL WITH clause for index row nRow, writing options in the fixed order PAD_INDEX,
   * FILLFACTOR, IGNORE_DUP_KEY, STATISTICS_NORECOMPUTE. A FILLFACTOR of 0 is omitted, and primary
   * keys can only get FILLFACTOR. If nothing is written the whole clause becomes empty. Example:
   * PAD_INDEX true, FILLFACTOR 80 and the others false give "WITH PAD_INDEX ,FILLFACTOR=80 ".
   */
  public String createIndexWith_Syntax(int nRow, boolean isPrimary, boolean parse)
  {
    String vissza = "";
    String pad_indexStr = "<pad_index> ";
    String fillfactorStr = "<fillfactor> ";
    String ignore_dup_keyStr = "<ignore_dup_key> ";
    String statistics_norecomputeStr = "<statistics_norecompute> ";
    // Each placeholder includes a trailing space, so erasing one leaves the remaining options
    // evenly spaced.
    if (myCon.isMSSQL()) {
      vissza = "WITH " + 
        pad_indexStr + 
        fillfactorStr + 
        ignore_dup_keyStr + 
        statistics_norecomputeStr;
    }
    if ((parse) && 
      (myCon.isMSSQL())) {
      Integer iFILLFACTOR = dbTable.indexDS1.getIntegerValueAt(nRow, "MSSQL_FILLFACTOR");
      Boolean bIGNOREDUP = dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_IGNOREDUP");
      Boolean bPADINDEX = dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_PADINDEX");
      Boolean bNOTAUTORECOMPSTAT = dbTable.indexDS1.getBooleanValueAt(nRow, "MSSQL_NOTAUTORECOMPSTAT");

      // kovElejere is empty until the first option is written and then becomes a comma, which is
      // placed before every later option; it also signals at the end whether any option was
      // written.
      String kovElejere = "";
      if ((isPrimary) || (!bPADINDEX.booleanValue()))
      {
        vissza = MyUtil.replaceAll(vissza, pad_indexStr, "");
      }
      else {
        vissza = MyUtil.replaceAll(vissza, pad_indexStr, kovElejere + "PAD_INDEX" + " ");
        kovElejere = ",";
      }if (iFILLFACTOR.intValue() == 0)
      {
        // FILLFACTOR 0 is treated as not set.
        vissza = MyUtil.replaceAll(vissza, fillfactorStr, "");
      }
      else {
        vissza = MyUtil.replaceAll(vissza, fillfactorStr, kovElejere + "FILLFACTOR=" + iFILLFACTOR.intValue() + " ");
        kovElejere = ",";
      }if ((isPrimary) || (!bIGNOREDUP.booleanValue()))
      {
        vissza = MyUtil.replaceAll(vissza, ignore_dup_keyStr, "");
      }
      else {
        vissza = MyUtil.replaceAll(vissza, ignore_dup_keyStr, kovElejere + "IGNORE_DUP_KEY" + " ");
        kovElejere = ",";
      }if ((isPrimary) || (!bNOTAUTORECOMPSTAT.booleanValue()))
      {
        vissza = MyUtil.replaceAll(vissza, statistics_norecomputeStr, "");
      }
      else {
        vissza = MyUtil.replaceAll(vissza, statistics_norecomputeStr, kovElejere + "STATISTICS_NORECOMPUTE" + " ");
        kovElejere = ",";
      }if ("".equals(kovElejere)) vissza = "";
    }
    return vissza;
  }

  /**
   * True for MSSQL and FIREBIRD.
   */
  public boolean canDropCheck() {
    String segeds = dropCheck_Syntax();
    if (!("".equals(segeds))) return true;
    return false;
  }

  /**
   * Skeleton with basedOnCheckTable1 false and no parsing.
   */
  public String dropCheck_Syntax() {
    return dropCheck_Syntax("", "", -1, false, false);
  }

  /**
   * basedOnCheckTable1 is false, so nRow indexes savedCheckDS.
   */
  public String dropCheck_Syntax(int nRow, boolean parse) {
    return dropCheck_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, parse);
  }

  /**
   * Drops a check constraint by name, taking CHECK_NAME from checkDS1 when basedOnCheckTable1 is
   * true, otherwise from savedCheckDS; only MSSQL and FIREBIRD have a template.
   */
  public String dropCheck_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnCheckTable1, boolean parse)
  {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";
    String keyNameStr = "<keyName>";
    // Both supported kinds use the same DROP CONSTRAINT form.
    if (myCon.isMSSQL())
    {
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " DROP CONSTRAINT " + keyNameStr;
    }
    else if (myCon.isFIREBIRD())
    {
      vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " DROP CONSTRAINT " + keyNameStr;
    }
    if (parse) {
      tableOwner = myCon.quoteIfExtra(tableOwner);
      tableName = myCon.quoteIfExtra(tableName);

      if ((tableOwner != null) && (!"".equals(tableOwner))) vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
      vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
      vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
      // The name is read for every kind under parse, so the selected store must have row nRow.
      String sCHECK_NAME = null;
      // The name is quoted the same way as the table name.
      if (basedOnCheckTable1) sCHECK_NAME = dbTable.checkDS1.getStringValueAt(nRow, "CHECK_NAME");
      else sCHECK_NAME = dbTable.savedCheckDS.getStringValueAt(nRow, "CHECK_NAME");
      sCHECK_NAME = myCon.quoteIfExtra(sCHECK_NAME);
      vissza = MyUtil.replaceAll(vissza, keyNameStr, sCHECK_NAME);
    }
    return vissza;
  }

  /**
   * True for MSSQL and FIREBIRD.
   */
  public boolean canCreateCheck() {
    String segeds = createCheck_Syntax();
    if (!("".equals(segeds))) return true;
    return false;
  }



    
/* ************************ CHECK ************************** */

    public String createCheck_Syntax() {
        return createCheck_Syntax("", "", -1, false);
    }

    /**
     * Takes the owner and table from dbTable; nRow indexes checkDS1.
     */
    public String createCheck_Syntax(int nRow, boolean parse) {
        return createCheck_Syntax(dbTable.schemaName, dbTable.tableName, nRow, parse);
    }

    /**
     * For MSSQL, builds two statements split by stmtSeparatorStr. The first adds the CHECK
     * constraint, with WITH NOCHECK when CHECK_EXISTING is false and NOT FOR REPLICATION when
     * CHECK_REPLICATION is false. The second enables or disables the constraint according to
     * CHECK_INS_UPD. FIREBIRD gets a single ADD CONSTRAINT ... CHECK, and other kinds an empty
     * string.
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

        // The second MSSQL statement repeats the table and constraint name around the CHECK or
        // NOCHECK CONSTRAINT words.
        if (myCon.isMSSQL()) {
            vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + wiithNoCheckStr
                    + " ADD CONSTRAINT " + checkNameStr + " CHECK " + notForReplicationStr + "("
                    + checkTextStr + ")" + "\n" + stmtSeparatorStr + "\n"
                    + "ALTER TABLE " + tableOwnerStr + tableNameStr + " " + noCheckConstraintStr
                    + " " + checkNameStr;
        } else if (myCon.isFIREBIRD()) {
            // FIREBIRD uses one statement, and the MSSQL-only placeholders are absent from it.
            vissza = "ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD CONSTRAINT " + checkNameStr
                    + " CHECK " + "(" + checkTextStr + ")";
        }

        // The owner is filled before the name and text so that any leftover owner placeholder can
        // be cleared.
        if (parse) {
            tableOwner = myCon.quoteIfExtra(tableOwner);
            tableName = myCon.quoteIfExtra(tableName);
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
            }
            vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
            // ha maradt tableOwnerStr, az azt jelenti, hogy nincs TableOwner:
            vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");

            // Name and text always come from checkDS1, the edited check list.
            String sCHECK_NAME = dbTable.checkDS1.getStringValueAt(nRow, "CHECK_NAME");
            sCHECK_NAME = myCon.quoteIfExtra(sCHECK_NAME);
            String sCHECK_TEXT = dbTable.checkDS1.getStringValueAt(nRow, "CHECK_TEXT");
            // One outer pair of parentheses is removed because the template adds its own. Example:
            // (qty > 0) becomes CHECK (qty > 0), not ((qty > 0)).
            if (sCHECK_TEXT.startsWith("(") && sCHECK_TEXT.endsWith(")")) {
                sCHECK_TEXT = sCHECK_TEXT.substring(1, sCHECK_TEXT.length() - 1);
            }

            // These three flags are read only for MSSQL; the FIREBIRD template has none of their
            // placeholders.
            if (myCon.isMSSQL()) {
                Boolean bCHECK_REPLICATION = dbTable.checkDS1.getBooleanValueAt(nRow, "CHECK_REPLICATION");
                Boolean bCHECK_INS_UPD = dbTable.checkDS1.getBooleanValueAt(nRow, "CHECK_INS_UPD");
                Boolean bCHECK_EXISTING = dbTable.checkDS1.getBooleanValueAt(nRow, "CHECK_EXISTING");
                // A false CHECK_EXISTING writes WITH NOCHECK, so rows already in the table are not
                // validated when the constraint is added.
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
                // A true CHECK_INS_UPD gives CHECK CONSTRAINT in the second statement, and false
                // gives NOCHECK CONSTRAINT.
                if (bCHECK_INS_UPD) {
                    vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "CHECK CONSTRAINT ");
                } else {
                    vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "NOCHECK CONSTRAINT ");
                }
            }
            // Name and text are filled last for both kinds; the name appears twice in the MSSQL
            // text and both places are replaced.
            vissza = MyUtil.replaceAll(vissza, checkNameStr, sCHECK_NAME);
            vissza = MyUtil.replaceAll(vissza, checkTextStr, sCHECK_TEXT);
        }
        return vissza;
    }

    
    /* ************************ TRIGGER ************************** */

    public boolean canDropTrigger() {
        // True only for MSSQL.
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

    /**
     * basedOnTriggerTable1 is false, so nRow indexes savedTriggerDS.
     */
    public String dropTrigger_Syntax(int nRow, boolean parse) {
        return dropTrigger_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, parse);
    }

    /**
     * Only MSSQL has a template. The owner and table arguments do not appear in it, since DROP
     * TRIGGER names only the trigger.
     */
    public String dropTrigger_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnTriggerTable1, boolean parse) {
        String vissza = "";
        String triggerNameStr = "<triggerName>";

        // The trigger name is written without an owner prefix.
        if (myCon.isMSSQL()) {
            vissza = "DROP TRIGGER " + triggerNameStr;
        }

        // TRIGGER_NAME comes from triggerDS1 or savedTriggerDS, depending on basedOnTriggerTable1.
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
        // True only for MSSQL.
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

    /**
     * With parse true under MSSQL, the built text is replaced entirely by the row's TRIGGER_TEXT,
     * so the template only matters for the skeleton and the can* probe.
     */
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
            // The table substitution above has no effect on the final MSSQL result, because it is
            // overwritten here.
            if (myCon.isMSSQL()) {
                String sTRIGGER_TEXT = dbTable.triggerDS1.getStringValueAt(nRow, "TRIGGER_TEXT");
                // The returned statement is TRIGGER_TEXT exactly as stored in triggerDS1 at nRow.
                vissza = sTRIGGER_TEXT;
            }
        }
        return vissza;
    }

    /* ************************ VIEW ************************** */

    public boolean canDropView() {
        // True for MSSQL, ORACLE, FIREBIRD, POINTBASE, MIMER, QED and THINKSQL.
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

    /**
     * Same owner and name handling as the table generators, with view placeholders; the tableOwner
     * and tableName arguments name the view.
     */
    public String dropView_Syntax(String tableOwner, String tableName, boolean parse) {
        String tableOwnerStr = "<viewOwner.>";
        String tableNameStr = "<viewName>";
        String vissza = "";

        // MYSQL and several others set an empty string explicitly; kinds not listed at all also
        // end with an empty string.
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
            // THINKSQL appends RESTRICT.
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

        // The same fill, then clear order as elsewhere.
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

    public boolean canAlterView() {
        // True only for MSSQL; no ALTER VIEW text is built here.
        if (myCon.isMSSQL()) {
            return true;
        }
        return false;
    }

    public boolean canCreateView() {
        // Same kinds as canDropView.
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

    /**
     * Returns only the CREATE VIEW header ending in AS and a newline; no view body is included.
     */
    public String createView_Syntax(String tableOwner, String tableName, boolean parse) {
        String tableOwnerStr = "<viewOwner.>";
        String tableNameStr = "<viewName>";
        String vissza = "";

        if (myCon.isMYSQL()) {
            vissza = "";
        } else if (myCon.isMSSQL()) {
            // Example: owner dbo and name V give "CREATE VIEW dbo.V AS \n" after parsing.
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
     * Joins the rows of dsTemp in order, with column 0 as the text chunk and column 1 as its
     * stored length. A chunk whose length differs from its stored length is first extended with
     * MyUtil.padR to that length.
     */
    public String objectTextMSSQL(MyDataStore dsTemp) {
        // The stored lengths are summed first only to size the builder.
        int osszhoss = 0;
        for (int j = 0; j < dsTemp.getRowCount(); j++) {
            int clen = dsTemp.getIntegerValueAt(j, 1);
            osszhoss += clen;
        }

        // Example: chunks abc with length 5 and de with length 2 give abc padded to five
        // characters followed by de.
        StringBuilder sb = new StringBuilder(osszhoss);
        for (int j = 0; j < dsTemp.getRowCount(); j++) {
            String ctext = dsTemp.getStringValueAt(j, 0);

            int clen = dsTemp.getIntegerValueAt(j, 1);
            // Chunks whose length already matches are appended unchanged.
            if (ctext.length() != clen) {
                // pad the chunk back to its stored data length
                ctext = MyUtil.padR(ctext, clen);
            }
            sb.append(ctext);
        }
        return sb.toString();
    }

    /**
     * Reads a view's definition by querying the catalog of the current kind through
     * myCon.getFirstResultSet, after removing quotes from the names and doubling single quotes
     * inside literals. The result is an empty string for kinds without a textual form or when no
     * row matches. MIMER returns early with trimmed text; the other kinds fall through to the
     * final return.
     */
    public String getViewFromDatabase(String tableOwner, String viewName) throws Throwable {
        String sqlStr = "";
        String tableOwnerStr = "<tableOwner.>";
        String viewNameStr = "<viewName>";
        String vissza = "";

        // MYSQL, MCKOI, HSQLDB, MSACCESS, DBF, EXCEL and SQLITE run no query and return an empty
        // string.
        if (myCon.isMYSQL()) {
            // ennek nincs szöveges alakja !
        } else if (myCon.isMSSQL()) {
            // Names are unquoted because they are placed inside string literals, not used as
            // identifiers.
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            // The MSSQL text is stored in syscomments chunks. Ordering by number and colid keeps
            // them in sequence, and datalength supplies each chunk's stored length for
            // objectTextMSSQL.
            sqlStr = "select cast(c.text as text) as text, datalength(cast(c.text as text)) as datalen "
                    + " from dbo.syscomments c, dbo.sysobjects o "
                    + " where o.id = c.id and c.id = object_id(N'"
                    + tableOwnerStr + viewNameStr
                    + "') order by c.number, c.colid";

            // Single quotes are doubled because the owner and name sit inside the N'...' literal.
            // An empty owner leaves just the view name for object_id.
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr = MyUtil.replaceAll(sqlStr, tableOwnerStr, tableOwner.replace("'", "''") + ".");
            }
            // String.valueOf turns a null name into the text null instead of throwing.
            sqlStr = MyUtil.replaceAll(sqlStr, viewNameStr, String.valueOf(viewName).replace("'", "''"));
            sqlStr = MyUtil.replaceAll(sqlStr, tableOwnerStr, "");

            // The same query serves stored procedures, since object_id resolves any object name.
            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);

            vissza = objectTextMSSQL(dsTemp);

        } else if (myCon.isORACLE()) {
            // ORACLE runs two queries: one finds OBJECT_ID in all_objects by name and optional
            // owner, the other reads TEXT from SYS.VIEW$ for that id.
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            sqlStr = "select OBJECT_ID from all_objects where ";
            sqlStr += " object_name = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND OWNER='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            // No matching object leaves the result empty.
            if (dsTemp.getRowCount() >= 1) {
                Integer xid = dsTemp.getIntegerValueAt(0, "OBJECT_ID");
                // Only the first row of each query is used; the id is written as a number, not a
                // literal.
                sqlStr = "SELECT TEXT FROM \"SYS\".\"VIEW$\" WHERE \"OBJ#\"=" + xid.intValue();
                dsTemp = myCon.getFirstResultSet(sqlStr);
                // The stored text is only the query, so a CREATE VIEW header with
                // myCon.getFullTableName is put in front.
                vissza = "CREATE VIEW " + myCon.getFullTableName(null, tableOwner, viewName)
                        + " AS " + dsTemp.getStringValueAt(0, "TEXT");
            }

        } else if (myCon.isFIREBIRD()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            // FIREBIRD filters by view name only; the owner is used only when building the full
            // name.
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
            // POINTBASE joins SYSVIEWS with SYSSCHEMATA so the optional owner can filter by schema
            // name.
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
            // MIMER stores the definition in several rows; ordering by SEQNO keeps them in
            // sequence.
            sqlStr = "SELECT LENGTH, DEFINITION, SEQNO FROM MIMER.VIEW_DEFS WHERE ";
            sqlStr += " VIEW = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND CREATOR='" + tableOwner.replace("'", "''") + "'";
            }
            sqlStr += " ORDER BY SEQNO";

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            // The rows are joined without separators and trimmed; the stored text is returned as
            // is, without a CREATE VIEW prefix.
            if (dsTemp.getRowCount() >= 1) {
                StringBuilder sb = new StringBuilder(100);
                for (int j = 0; j < dsTemp.getRowCount(); j++) {
                    String ctext = dsTemp.getStringValueAt(j, "DEFINITION");
                    sb.append(ctext);
                }
                // Returns here directly, unlike the other branches.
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
            // QED keeps the text in SYSTEM.TABLES.REMARKS, and CREATE is put in front of it.
            sqlStr = "select REMARKS from SYSTEM.TABLES where ";
            sqlStr += " TABLE_NAME = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND TABLE_SCHEM='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                // Only the first matching row is used.
                vissza = "CREATE " + dsTemp.getStringValueAt(0, "REMARKS");
            }

        } else if (myCon.isTHINKSQL()) {
            tableOwner = myCon.unQuoteIfExtra(tableOwner);
            viewName = myCon.unQuoteIfExtra(viewName);
            // THINKSQL joins its catalog, schema and table views and filters by table_name and
            // optional schema_name.
            sqlStr = "SELECT view_definition FROM CATALOG_DEFINITION_SCHEMA.sysCatalog natural join "
                    + "   CATALOG_DEFINITION_SCHEMA.sysSchema natural join "
                    + "   CATALOG_DEFINITION_SCHEMA.sysTable ";
            sqlStr += " WHERE table_name = '" + String.valueOf(viewName).replace("'", "''") + "'";
            if ((tableOwner != null) && (!"".equals(tableOwner))) {
                sqlStr += " AND schema_name='" + tableOwner.replace("'", "''") + "'";
            }

            MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
            if (dsTemp.getRowCount() >= 1) {
                // The stored view_definition is returned as is, with no header added.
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
        // Empty for unsupported kinds and when no row matched.
        return vissza;
    }

    /* ************************ STORED PROCEDURE ************************** */

    public boolean canDropStoredProcedure() {
        // True only for MSSQL.
        String segeds = dropStoredProcedure_Syntax();
        if (!"".equals(segeds)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skeleton with empty names and no parsing.
     */
    public String dropStoredProcedure_Syntax() {
        return dropStoredProcedure_Syntax("", "", false);
    }



/*
 * Builds and drops stored procedure SQL text for the database in use, and looks up
 * a stored procedure's definition.
 */

	public String dropStoredProcedure_Syntax(String tableOwner, String tableName,  boolean parse) {
		// Only MSSQL produces DROP PROCEDURE. tableOwner and tableName supply the procedure's
		// owner and name, filled into the procedure placeholders.
		String vissza = "";
		String TABLEOWNER = "<storedProcedureOwner.>";
		String TABLENAME = "<storedProcedureName>";

		// MYSQL and every kind in the combined condition below leave an empty result.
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
		
		// The same fill, then clear order as the table generators.
		if (parse) {
			tableOwner= myCon.quoteIfExtra(tableOwner);
			tableName = myCon.quoteIfExtra(tableName);
			if (tableOwner!=null && ! "".equals(tableOwner) ) vissza =MyUtil.replaceAll( vissza, TABLEOWNER, tableOwner+".");
			vissza =MyUtil.replaceAll( vissza, TABLENAME, tableName);
			// an owner placeholder still left (no owner given) is removed
			vissza =MyUtil.replaceAll( vissza, TABLEOWNER, "");
			}
		return vissza; 
		
		}
	public boolean canAlterStoredProcedure() {
		// True only for MSSQL; nothing else in this class builds ALTER PROCEDURE text.
		if (myCon.isMSSQL())    {    return true; }
		return false;
		}
	public boolean canCreateStoredProcedure() {
		// True only for MSSQL.
		String segeds= createStoredProcedure_Syntax();
		if (!"".equals(segeds)) return true;
		return false;
		}
	/**
	 * Skeleton with no parsing; the arguments are not used in that case.
	 */
	public String createStoredProcedure_Syntax() {
		return createStoredProcedure_Syntax("", "", false);
		}
	/**
	 * Here tableOwnerStr and tableNameStr carry the actual owner and name. The locals tableOwner
	 * and tableName start as the placeholders and take the arguments only under parse, so the
	 * skeleton ignores the arguments.
	 */
	public String createStoredProcedure_Syntax(String tableOwnerStr,  String tableNameStr,  boolean parse) {
		String vissza = "";
		String TABLEOWNER = "<storedProcedureOwner.>";
		// Outside parse this local is never used for replacement.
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
			// The arguments are copied in here and then quoted like any table name.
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

	/**
	 * Only MSSQL returns text. It reuses getViewFromDatabase, whose query reads any object's
	 * syscomments text through object_id.
	 */
	public String getStoredProcedureFromDatabase(String tableOwner, String storedProcName) throws Throwable {
		String vissza = "";
		if (myCon.isMYSQL())     { 
			}
		else  if (myCon.isMSSQL())    {    
			// Any exception from the query propagates to the caller, as declared by throws
			// Throwable.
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

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] argc) {
	}
}
