package com.zalmelin.util;

import java.sql.Types;

import com.zalmelin.db.MyCon;

/**
 * Structure of a database table (columns, indexes, triggers, checks, properties and foreign keys),
 * read through a connection, together with the catalog switching needed while reading it.
 */
public class MyDbTableDS implements Cloneable {

  public MyCon myCon;
  public String oldCatalogName;
  public String catalogName;
  public String schemaName;
  public String tableName;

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
  public MyDataStore specFirebirdCharsetDS;
  public MyDataStore specFirebirdCollationDS;

  public MyDataStore columnDS;
  public MyDataStore indexDS1;
  public MyDataStore indexDS2;
  public MyDataStore triggerDS1;
  public MyDataStore checkDS1;
  public MyDataStore propertyDS;
  public MyDataStore foreignKeyDS1;
  public MyDataStore foreignKeyDS2;

  public String savedTableName;
  public MyDataStore savedStruDS;
  public MyDataStore savedIndexDS;
  public MyDataStore savedTriggerDS;
  public MyDataStore savedCheckDS;
  public MyDataStore savedPropertyDS;
  public MyDataStore savedForeignKeyDS;


  /**
   * super.clone() copies every field by reference; only the stores below get their own copies via
   * myClone(true, true), so the spec*, saved* and Firebird stores, myCon and dbSyntax stay shared
   * between the original and the clone.
   */
  public MyDbTableDS myClone() {
    MyDbTableDS cloned = null;
    try {

      cloned = (MyDbTableDS) super.clone();

    } catch (CloneNotSupportedException e) {
      MyUtil.msgError(e);
    }

    if (javaColumnsDS != null) cloned.javaColumnsDS = javaColumnsDS.myClone(true, true);
    if (javaIndexesDS != null) cloned.javaIndexesDS = javaIndexesDS.myClone(true, true);
    if (javaPrimaryKeysDS != null) cloned.javaPrimaryKeysDS = javaPrimaryKeysDS.myClone(true, true);
    if (javaForeignKeysDS != null) cloned.javaForeignKeysDS = javaForeignKeysDS.myClone(true, true);
    if (javaExportedKeysDS != null) cloned.javaExportedKeysDS = javaExportedKeysDS.myClone(true, true);

    if (columnDS != null) cloned.columnDS = columnDS.myClone(true, true);
    if (indexDS1 != null) cloned.indexDS1 = indexDS1.myClone(true, true);
    if (indexDS2 != null) cloned.indexDS2 = indexDS2.myClone(true, true);
    if (triggerDS1 != null) cloned.triggerDS1 = triggerDS1.myClone(true, true);
    if (checkDS1 != null) cloned.checkDS1 = checkDS1.myClone(true, true);
    if (propertyDS != null) cloned.propertyDS = propertyDS.myClone(true, true);
    if (foreignKeyDS1 != null) cloned.foreignKeyDS1 = foreignKeyDS1.myClone(true, true);
    if (foreignKeyDS2 != null) cloned.foreignKeyDS2 = foreignKeyDS2.myClone(true, true);

    return cloned;
  }

  protected boolean thereAreIndexes = true;

  public boolean needTableColumn = true;
  public boolean needTableIndex = true;
  public boolean needTableTrigger = true;
  public boolean needTableCheck = true;
  public boolean needTableProperty = true;
  public boolean needTableForeignKey = true;


  private MyDbSyntax dbSyntax;
  public boolean isNewTable = false;
  public String stmtSeparatorStr = "GO";
  /**
   * Only takes over ready-made column stores; it neither switches catalog nor reads anything
   * through the connection.
   */
  public void setDbTableDS(MyCon newMyCon, String newcatalogName, String newSchemaName, String newTableName, MyDataStore newColumnDS, MyDataStore newJavaColumnDS) {
    myCon = newMyCon;
    catalogName = newcatalogName;
    schemaName = newSchemaName;

    tableName = myCon.unQuoteIfExtra(newTableName);
    newSchemaName = myCon.unQuoteIfExtra(newSchemaName);

    columnDS = newColumnDS;
    javaColumnsDS = newJavaColumnDS;

  }

  /**
   * Reading runs between setNewCatalog and setOldCatalog so the metadata queries see catalogName;
   * an exception from any make step skips setOldCatalog and leaves the connection on catalogName.
   */
  public void makeDbTableDS(MyCon newMyCon, String newcatalogName, String newSchemaName, String newTableName) throws Throwable {

    myCon = newMyCon;
    catalogName = newcatalogName;
    schemaName = newSchemaName;

    tableName = myCon.unQuoteIfExtra(newTableName);
    newSchemaName = myCon.unQuoteIfExtra(newSchemaName);

    setNewCatalog();

    loadBackgroundDatas();

    // Each part is read only if its needTable flag is set, so setOnlyTableStru or
    // setOnlyForeignKey must be called before this method to take effect.
    if (needTableColumn) makeColumnDS();
    if (needTableIndex) makeIndexDS();
    if (needTableTrigger) makeTriggerDS();
    if (needTableCheck) makeCheckDS();
    if (needTableProperty) makePropertyDS();
    if (needTableForeignKey) makeForeignKeyDS();

    setOldCatalog();

  }

  public void setOnlyTableStru() {
    needTableColumn = true;
    needTableIndex = false;
    needTableTrigger = false;
    needTableCheck = false;
    needTableProperty = false;
    needTableForeignKey = false;
  }

  public void setOnlyForeignKey() {
    needTableColumn = false;
    needTableIndex = false;
    needTableTrigger = false;
    needTableCheck = false;
    needTableProperty = false;
    needTableForeignKey = true;
  }

  public void setOldCatalog() {
    // Does nothing when no catalog was remembered. The remembered name is never overwritten after
    // the first switch, so repeated switches still restore the original catalog.
    if (oldCatalogName != null) {
      myCon.setCatalog(oldCatalogName, true);
    }
  }

  public void setNewCatalog() {
    // remember the catalog in use before the first switch, so setOldCatalog can restore it
    if (oldCatalogName == null) oldCatalogName = myCon.getCatalog(false);
    // A null catalogName keeps whatever catalog the connection already uses.
    if (catalogName != null) {
      myCon.setCatalog(catalogName, true);
    }
  }


  // java.sql.Types codes grouped by kind of data
  public final static int[] stringArray = new int[] { Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.CLOB, Types.NCHAR, -9, -16};
  public final static int[] numericRealArray = new int[] { Types.FLOAT, Types.REAL, Types.DOUBLE};
  /**
   * Includes the floating types of numericRealArray, so a type can belong to both groups; BIT
   * counts as numeric here.
   */
  public final static int[] numericAllArray = new int[] { Types.BIT, Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.NUMERIC, Types.DECIMAL, Types.FLOAT, Types.REAL, Types.DOUBLE};
  /**
   * Only DATE and TIMESTAMP; TIME is in no group.
   */
  public final static int[] dateTimeArray = new int[] { Types.DATE, Types.TIMESTAMP};
  public final static int[] objectArray = new int[] { Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY};


  /**
   * The five columns every database gets, always in this order, so their positions are the same
   * whatever vendor columns follow.
   */
  private static MyDataStore makeEmptyColumnDSMinimum(MyCon myCon) {
    MyDataStore answer = new MyDataStore(myCon);
    answer.addColumn(MyUtil.fordit("Column name"), "COLUMN_NAME", String.class, new Integer(12), new Integer(12));
    answer.addColumn(MyUtil.fordit("Type"), "FULL_TYPE_NAME", String.class, new Integer(12), new Integer(15));
    answer.addColumn(MyUtil.fordit("Size"), "COLUMN_SIZE", Integer.class, new Integer(2), new Integer(5));
    answer.addColumn(MyUtil.fordit("Dec") + ".", "DECIMAL_DIGITS", Integer.class, new Integer(2), new Integer(5));
    answer.addColumn(MyUtil.fordit("Nullable"), "NULLABLE", Boolean.class, new Integer(16), new Integer(4));
    return answer;
  }


  /**
   * Vendor-specific columns are appended after the minimum five; a connection matching none of
   * these databases gets only the minimum.
   */
  private static MyDataStore makeEmptyColumnDS(MyCon myCon) {
    MyDataStore answer = makeEmptyColumnDSMinimum(myCon);

    if (myCon.isMSSQL()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      answer.addColumn(MyUtil.fordit("Def name"), "MSSQL_DEFAULT_NAME", String.class, new Integer(12), new Integer(7));
      // The key IDENTITY is shared by several vendors under different labels ("Id", "Autoinc."),
      // so code reading that key works for each of them.
      answer.addColumn(MyUtil.fordit("Id"), "IDENTITY", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Initial") + ".", "IDENTITY_SEED", Integer.class, new Integer(2), new Integer(3));
      answer.addColumn(MyUtil.fordit("Inc") + ".", "IDENTITY_INCREMENT", Integer.class, new Integer(2), new Integer(3));
      // The collation column is added only for major product version 8 and above, so its presence
      // varies with the server.
      if (myCon.getMajorDatabaseProductVersion() >= 8) {
        answer.addColumn(MyUtil.fordit("Collation") + ".", "MSSQL_COLLATION", String.class, new Integer(12), new Integer(10));
      }
    } else if (myCon.isMYSQL()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      // The MySQL collation column exists only when isGreaterDatabaseProductVersion(3, 23) holds,
      // which shifts the positions of the columns after it.
      if (myCon.isGreaterDatabaseProductVersion(3, 23))
        answer.addColumn(MyUtil.fordit("Collation") + ".", "MYSQL_COLLATION", String.class, new Integer(12), new Integer(15));
      answer.addColumn(MyUtil.fordit("Unsigned"), "MYSQL_UNSIGNED", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Zerofill"), "MYSQL_ZEROFILL", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Binary"), "MYSQL_BINARY", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Autoinc") + ".", "IDENTITY", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Values"), "MYSQL_VALUES", String.class, new Integer(12), new Integer(5));
    } else if (myCon.isPOINTBASE()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      answer.addColumn(MyUtil.fordit("Id"), "IDENTITY", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Initial") + ".", "IDENTITY_SEED", Integer.class, new Integer(2), new Integer(3));
      answer.addColumn(MyUtil.fordit("Inc") + ".", "IDENTITY_INCREMENT", Integer.class, new Integer(2), new Integer(3));
    } else if (myCon.isQED()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      answer.addColumn(MyUtil.fordit("Id"), "IDENTITY", Boolean.class, new Integer(16), new Integer(3));
    } else if (myCon.isFIREBIRD()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      answer.addColumn(MyUtil.fordit("Character set"), "FIREBIRD_CHARSET", String.class, new Integer(12), new Integer(10));
      answer.addColumn(MyUtil.fordit("Collation"), "FIREBIRD_COLLATION", String.class, new Integer(12), new Integer(10));
      answer.addColumn(MyUtil.fordit("Subtype"), "FIREBIRD_SUB_TYPE", Integer.class, new Integer(2), new Integer(5));
      answer.addColumn(MyUtil.fordit("Segment size"), "FIREBIRD_SEGMENT_LNGTH", Integer.class, new Integer(2), new Integer(5));
      answer.addColumn(MyUtil.fordit("Domain") + ".", "FIREBIRD_DOMAIN", String.class, new Integer(12), new Integer(10));
      answer.addColumn(MyUtil.fordit("Computed") + ".", "FIREBIRD_COMPUTED", String.class, new Integer(12), new Integer(10));
    } else if (myCon.isHSQLDB()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      answer.addColumn(MyUtil.fordit("Id"), "IDENTITY", Boolean.class, new Integer(16), new Integer(3));
    }
    return answer;
  }

}
