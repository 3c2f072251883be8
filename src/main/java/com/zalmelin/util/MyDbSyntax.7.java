package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds dialect-specific DDL text from templates whose <...> placeholders are filled from the
 * dbTable data stores when parse is set. myCon starts null and must be assigned before any method
 * is called, because every method reads it.
 */
public final class MyDbSyntax
{
  public MyCon myCon = null;
  public MyDbTableDS dbTable;
  /**
   * Placed on its own line between the two MSSQL foreign key statements.
   */
  public String stmtSeparatorStr = "GO";

  /**
   * Returns the raw template when parse is false. Otherwise it fills the template from row nRow of
   * dbTable.foreignKeyDS1. Only MSSQL, QED and THINKSQL produce text. If withAlterTable is true,
   * the result is always "" regardless of the database.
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
    if (withAlterTable || myCon.isMYSQL()) {
    }
    else if (myCon.isMSSQL())
    {
      // Two statements: the first adds the constraint, and the second turns checking of later
      // inserts and updates on or off (CHECK or NOCHECK).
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

      // The owner placeholder becomes "owner." only for a non-null, non-empty owner. The later
      // blank replacement removes any placeholder still left, so it must stay after this line.
      if ((tableOwner != null) && (!"".equals(tableOwner))) vissza = MyUtil.replaceAll(vissza, tableOwnerStr, tableOwner + ".");
      vissza = MyUtil.replaceAll(vissza, tableNameStr, tableName);
      vissza = MyUtil.replaceAll(vissza, tableOwnerStr, "");
      String sPKTABLE_NAME = dbTable.foreignKeyDS1.getStringValueAt(nRow, "PKTABLE_NAME");
      vissza = MyUtil.replaceAll(vissza, primaryTableNameStr, sPKTABLE_NAME);
      String foreignKeyColumnElementList = foreignKeyElement(nRow, true);
      vissza = MyUtil.replaceAll(vissza, foreignKeyColumnElementListStr, foreignKeyColumnElementList);
      String primaryKeyColumnElementList = foreignKeyElement(nRow, false);
      vissza = MyUtil.replaceAll(vissza, primaryKeyColumnElementListStr, primaryKeyColumnElementList);
      String sFK_NAME = dbTable.foreignKeyDS1.getStringValueAt(nRow, "FK_NAME");
      sFK_NAME = myCon.quoteIfExtra(sFK_NAME);
      vissza = MyUtil.replaceAll(vissza, foreignKeyNameStr, sFK_NAME);
      Integer iFK_UPDATE_RULE = dbTable.foreignKeyDS1.getIntegerValueAt(nRow, "FK_UPDATE_RULE");
      Integer iFK_DELETE_RULE = dbTable.foreignKeyDS1.getIntegerValueAt(nRow, "FK_DELETE_RULE");
      if (myCon.isMYSQL()) {
      }
      else if (myCon.isMSSQL())
      {
        // MSSQL gets a clause only for CASCADE. Any other rule leaves the placeholder, which is
        // blanked at the end.
        if (iFK_UPDATE_RULE != null) if ((iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyCascade)) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE CASCADE");
        if (iFK_DELETE_RULE != null) if ((iFK_DELETE_RULE == myCon.dbMetaData.importedKeyCascade)) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE CASCADE");
        Boolean bFK_REPLICATION = dbTable.foreignKeyDS1.getBooleanValueAt(nRow, "FK_REPLICATION");
        // A missing FK_REPLICATION counts as true, so no NOT FOR REPLICATION is added. The next
        // line clears the unused placeholder.
        if (bFK_REPLICATION == null) bFK_REPLICATION = new Boolean(true);
        if (!bFK_REPLICATION.booleanValue()) vissza = MyUtil.replaceAll(vissza, notForReplicationStr, "NOT FOR REPLICATION");
        vissza = MyUtil.replaceAll(vissza, notForReplicationStr, "");
        Boolean bFK_CHECK_EXISTING = dbTable.foreignKeyDS1.getBooleanValueAt(nRow, "FK_CHECK_EXISTING");
        // A missing FK_CHECK_EXISTING counts as true, so existing rows are checked and no WITH
        // NOCHECK is emitted.
        if (bFK_CHECK_EXISTING == null) bFK_CHECK_EXISTING = new Boolean(true);
        if (!bFK_CHECK_EXISTING.booleanValue()) vissza = MyUtil.replaceAll(vissza, withNoCheckStr, "WITH NOCHECK");
        vissza = MyUtil.replaceAll(vissza, withNoCheckStr, "");
        Boolean bFK_INSERT_UPDATE = dbTable.foreignKeyDS1.getBooleanValueAt(nRow, "FK_INSERT_UPDATE");
        if (bFK_INSERT_UPDATE == null) bFK_INSERT_UPDATE = new Boolean(true);
        if (!bFK_INSERT_UPDATE.booleanValue()) vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "NOCHECK");
        else vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "CHECK");
        vissza = MyUtil.replaceAll(vissza, noCheckConstraintStr, "");
      }
      else if (myCon.isPOINTBASE()) {
      }
      else if (myCon.isQED())
      {
        // For QED, RESTRICT and unknown rules write no clause. THINKSQL below writes RESTRICT as
        // NO ACTION instead.
        if (iFK_UPDATE_RULE != null) if (iFK_UPDATE_RULE != myCon.dbMetaData.importedKeyRestrict) if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE CASCADE"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET NULL"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET DEFAULT");
        if (iFK_DELETE_RULE != null) if (iFK_DELETE_RULE != myCon.dbMetaData.importedKeyRestrict) if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE CASCADE"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET NULL"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET DEFAULT");
      }
      else if (myCon.isTHINKSQL()) {
        if (iFK_UPDATE_RULE != null) if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyRestrict) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE NO ACTION"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE CASCADE"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET NULL"); else if (iFK_UPDATE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onUpdateStr, "ON UPDATE SET DEFAULT");
        if (iFK_DELETE_RULE != null) if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeyRestrict) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE NO ACTION"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeyCascade) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE CASCADE"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetNull) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET NULL"); else if (iFK_DELETE_RULE == myCon.dbMetaData.importedKeySetDefault) vissza = MyUtil.replaceAll(vissza, onDeleteStr, "ON DELETE SET DEFAULT");
      }
      else if (myCon.isEXCEL()) {
      }
      else if (myCon.isSQLITE()) {
      }
      // Clears rule placeholders that no dialect branch filled, so no "<onUpdate>" text reaches
      // the output.
      vissza = MyUtil.replaceAll(vissza, onUpdateStr, "");
      vissza = MyUtil.replaceAll(vissza, onDeleteStr, "");
    }
    return vissza;
  }

  /**
   * Joins this foreign key's column names, quoted as needed, with ", ". The flag picks the
   * referencing columns (COLUMN_NAME) or the referenced ones (PKCOLUMN_NAME). Null or empty names
   * are skipped, so ["A", "", "B"] gives "A, B".
   */
  public String foreignKeyElement(int nRow, boolean isForeignColumnName)
  {
    StringBuilder foreignKeyElementList = new StringBuilder();
    MyVector columns = (MyVector)dbTable.foreignKeyDS1.getValueAt(nRow, "COLUMNS");
    // The row's COLUMNS vector is read through a data store made from foreignKeyDS2, so the column
    // names resolve against that layout.
    MyDataStore columnsDS = dbTable.foreignKeyDS2.myClone(false, false);
    columnsDS.setRSData(columns);
    String colName = "";
    if (isForeignColumnName) {
      colName = "COLUMN_NAME";
    }
    else {
      colName = "PKCOLUMN_NAME";
    }
    for (int j = 0; j < columns.size(); j++) {
      String sCOLUMN_NAME = columnsDS.getStringValueAt(j, colName);
      if ((sCOLUMN_NAME == null) || ("".equals(sCOLUMN_NAME))) {
        continue;
      }
      // The separator goes only between kept names, so skipped entries never leave a stray comma.
      if (foreignKeyElementList.length() != 0) foreignKeyElementList.append(", ");
      foreignKeyElementList.append(myCon.quoteIfExtra(sCOLUMN_NAME));
    }

    return foreignKeyElementList.toString();
  }

  /**
   * Same joining as foreignKeyElement, for index row nRow of indexDS1. On MySQL each column may
   * get a prefix length. Non-primary indexes also get ASC or DESC.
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
      if ((myCon.isMYSQL()) && 
        (columnsDS.isColumnExist("MYSQL_INDEX_LENGTH"))) {
        Integer iMYSQL_INDEX_LENGTH = columnsDS.getIntegerValueAt(j, "MYSQL_INDEX_LENGTH");
        // On MySQL, TEXT and BLOB columns with no stored length get 20, giving for example "body
        // (20)".
        if (MyUtil.isEmpty(iMYSQL_INDEX_LENGTH)) {
          String sTYPE_NAME = getColumnTableTypeName(sCOLUMN_NAME);
          if ((sTYPE_NAME != null) && ((sTYPE_NAME.equalsIgnoreCase("TEXT")) || (sTYPE_NAME.equalsIgnoreCase("BLOB")))) iMYSQL_INDEX_LENGTH = new Integer(20);
        }
        if (!MyUtil.isEmpty(iMYSQL_INDEX_LENGTH)) indexElementList.append(" (" + iMYSQL_INDEX_LENGTH + ")");
      }
      // Primary key columns never get a sort direction, and neither does any column when
      // ASC_OR_DESC is absent. A null direction counts as ASC.
      if (forPrimaryKey) continue; if (!columnsDS.isColumnExist("ASC_OR_DESC")) continue;
      Boolean bASC_OR_DESC = columnsDS.getBooleanValueAt(j, "ASC_OR_DESC");
      if (bASC_OR_DESC == null) bASC_OR_DESC = new Boolean(true);
      if (bASC_OR_DESC.booleanValue()) indexElementList.append(" ASC"); else
        indexElementList.append(" DESC");
    }
    return indexElementList.toString();
  }

  /**
   * Returns the TYPE_NAME of the first column with this name. It returns null when no column
   * matches or its full type is not in the type info. sCOLUMN_NAME must not be null.
   */
  public String getColumnTableTypeName(String sCOLUMN_NAME)
  {
    String sTYPE_NAME = null;
    for (int i = 0; i < dbTable.columnDS.getRowCount(); i++) {
      if (!(sCOLUMN_NAME.equals(dbTable.columnDS.getStringValueAt(i, "COLUMN_NAME"))))
        continue;
      String sFULL_TYPE_NAME = (String)dbTable.columnDS.getValueAt(i, "FULL_TYPE_NAME");
      int typeInfoRow = dbTable.myCon.getTypeInfoDS().typeInfoFindRowFull(sFULL_TYPE_NAME);
      if (typeInfoRow == -1) break;
      sTYPE_NAME = dbTable.myCon.getTypeInfoDS().getTYPE_NAME(typeInfoRow);
      break;
    }

    return sTYPE_NAME;
  }

  public String createIndexWith_Syntax() {
    // The template probe: with parse false, nRow is never read.
    return createIndexWith_Syntax(-1, false, false);
  }

  /**
   * Builds the MSSQL index WITH clause. For other databases it always returns "". Under parse,
   * MSSQL_FILLFACTOR must be non-null. For non-primary indexes the three flags must also be
   * non-null, because they are unboxed.
   */
  public String createIndexWith_Syntax(int nRow, boolean isPrimary, boolean parse)
  {
    String vissza = "";
    String pad_indexStr = "<pad_index> ";
    String fillfactorStr = "<fillfactor> ";
    String ignore_dup_keyStr = "<ignore_dup_key> ";
    String statistics_norecomputeStr = "<statistics_norecompute> ";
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

      // Holds "" until the first option is written and "," afterwards. So FILLFACTOR 80 plus
      // IGNORE_DUP_KEY yields "WITH FILLFACTOR=80 ,IGNORE_DUP_KEY ".
      String kovElejere = "";
      // PAD_INDEX, IGNORE_DUP_KEY and STATISTICS_NORECOMPUTE are never written for a primary key.
      // A fill factor of 0 writes nothing.
      if ((isPrimary) || (!bPADINDEX.booleanValue()))
      {
        vissza = MyUtil.replaceAll(vissza, pad_indexStr, "");
      }
      else {
        vissza = MyUtil.replaceAll(vissza, pad_indexStr, kovElejere + "PAD_INDEX" + " ");
        kovElejere = ",";
      }if (iFILLFACTOR.intValue() == 0)
      {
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

  public boolean canDropCheck() {
    // Probes the unparsed template, which is non-empty only on MSSQL and Firebird.
    String segeds = dropCheck_Syntax();
    if (!("".equals(segeds))) return true;
    return false;
  }

  public String dropCheck_Syntax() {
    return dropCheck_Syntax("", "", -1, false, false);
  }

  public String dropCheck_Syntax(int nRow, boolean parse) {
    return dropCheck_Syntax(dbTable.schemaName, dbTable.tableName, nRow, false, parse);
  }

  /**
   * The check name comes from checkDS1 when basedOnCheckTable1 is set, otherwise from
   * savedCheckDS. Other databases return "" even after parsing.
   */
  public String dropCheck_Syntax(String tableOwner, String tableName, int nRow, boolean basedOnCheckTable1, boolean parse)
  {
    String vissza = "";
    String tableOwnerStr = "<tableOwner.>";
    String tableNameStr = "<tableName>";
    String keyNameStr = "<keyName>";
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
      String sCHECK_NAME = null;
      if (basedOnCheckTable1) sCHECK_NAME = dbTable.checkDS1.getStringValueAt(nRow, "CHECK_NAME");
      else sCHECK_NAME = dbTable.savedCheckDS.getStringValueAt(nRow, "CHECK_NAME");
      sCHECK_NAME = myCon.quoteIfExtra(sCHECK_NAME);
      vissza = MyUtil.replaceAll(vissza, keyNameStr, sCHECK_NAME);
    }
    return vissza;
  }

  public boolean canCreateCheck() {
    // True only when the create template for this database is non-empty.
    String segeds = createCheck_Syntax();
    if (!("".equals(segeds))) return true;
    return false;
  }
}
