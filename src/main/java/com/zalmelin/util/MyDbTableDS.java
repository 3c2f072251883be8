package com.zalmelin.util;

import java.sql.Types;

import com.zalmelin.db.MyCon;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Structure of a database table (columns, indexes, triggers, checks, properties and foreign keys),
 * read through a connection, together with the catalog switching needed while reading it.
 */
public class MyDbTableDS implements Cloneable {

  /**
   * Connection that every metadata query, type lookup and syntax call goes through; set by
   * setDbTableDS or makeDbTableDS before anything else is used.
   */
  public MyCon myCon;
  /**
   * Catalog that was current before the first setNewCatalog call. It is only written while null,
   * so later switches keep the first value and setOldCatalog always returns to that one catalog.
   */
  public String oldCatalogName;
  /**
   * Catalog, schema and table the stores describe; tableName is stored after unQuoteIfExtra and is
   * quoted again with quoteIfExtra wherever SQL text is built.
   */
  public String catalogName;
  public String schemaName;
  public String tableName;

  /**
   * Raw metadata stores loaded through MyCon.getColumnsDS, getIndexInfoDS, getPrimaryKeysDS,
   * getForeignKeysDS and getExportedKeysDS in loadBackgroundDatas; the make...DS builders read
   * them and toSql uses the exported keys.
   */
  private MyDataStore javaColumnsDS = null;
  private MyDataStore javaIndexesDS = null;
  private MyDataStore javaPrimaryKeysDS = null;
  private MyDataStore javaForeignKeysDS = null;
  private MyDataStore javaExportedKeysDS = null;
  /**
   * Results of database-specific queries run by loadBackgroundDatas, such as SHOW COLUMNS on MySQL
   * or sp_MShelpcolumns on MSSQL. Their column names differ per database, so each builder branch
   * reads the names its own query returns.
   */
  private MyDataStore specColumnsDS = null;
  private MyDataStore specIndexesDS = null;
  private MyDataStore specTriggersDS = null;
  private MyDataStore specChecksDS = null;
  private MyDataStore specPropertiesDS = null;
  private MyDataStore specForeignKeysDS = null;
  /**
   * Lazily filled caches behind mssqlCollationsDS() and mssqlDatabaseCollation(); null means not
   * loaded yet, and a failed load leaves null so the next call queries again.
   */
  private MyDataStore mssqlCollationsDS = null;
  private String mssqlDatabaseCollation = null;
  /**
   * Empty result of a SELECT with where 1=0 on QED connections; only its result-set metadata is
   * used, for per-column auto-increment flags in makeColumnDS.
   */
  private MyDataStore specQueryDS = null;
  /**
   * Firebird character set and collation lists, loaded once per loadBackgroundDatas call and
   * searched by numeric id in makeColumnDS.
   */
  public MyDataStore specFirebirdCharsetDS;
  public MyDataStore specFirebirdCollationDS;

  /**
   * Built structure: one row per column, index, trigger, check and foreign key, plus a single
   * property row. indexDS1 and foreignKeyDS1 keep each entry's columns as a nested vector in
   * COLUMNS, laid out like indexDS2 and foreignKeyDS2.
   */
  public MyDataStore columnDS;
  public MyDataStore indexDS1;
  public MyDataStore indexDS2;
  public MyDataStore triggerDS1;
  public MyDataStore checkDS1;
  public MyDataStore propertyDS;
  public MyDataStore foreignKeyDS1;
  public MyDataStore foreignKeyDS2;

  /**
   * Structure as it was when last read, which toSql compares against; a columnDS row points to its
   * savedStruDS row through its REFERENCE value, with -1 or a missing value meaning a new column.
   */
  public String savedTableName;
  public MyDataStore savedStruDS;
  public MyDataStore savedIndexDS;
  public MyDataStore savedTriggerDS;
  public MyDataStore savedCheckDS;
  public MyDataStore savedPropertyDS;
  public MyDataStore savedForeignKeyDS;


  /**
   * Starts from a shallow Object.clone, then replaces the raw java* stores and the built stores
   * with deep copies so the clone can be edited on its own. The spec* stores, the saved... stores,
   * the flags and myCon stay shared with the original; a clone failure is only reported through
   * MyUtil.msgError.
   */
  public MyDbTableDS myClone() {
    MyDbTableDS cloned = null;
    try {

      cloned = (MyDbTableDS) super.clone();

    } catch (CloneNotSupportedException e) {
      MyUtil.msgError(e);
    }

    // Each store is copied only when present, so a store that was never built stays null in the
    // clone too.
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

  /**
   * Set from myCon.thereAreIndexes() in loadBackgroundDatas and cleared when both index metadata
   * attempts fail; makeIndexDS returns at once while it is false and leaves indexDS1 as it was.
   */
  protected boolean thereAreIndexes = true;

  /**
   * Choose which parts loadBackgroundDatas loads, which builders makeDbTableDS runs and which
   * parts toSql writes; setOnlyTableStru and setOnlyForeignKey set the two common combinations.
   */
  public boolean needTableColumn = true;
  public boolean needTableIndex = true;
  public boolean needTableTrigger = true;
  public boolean needTableCheck = true;
  public boolean needTableProperty = true;
  public boolean needTableForeignKey = true;


  /**
   * Created anew at the start of each toSql call from this object's stores; copyData and
   * copyDataBack use this same instance, so they rely on toSql having set it.
   */
  private MyDbSyntax dbSyntax;
  // When true, toSql generates a create script instead of alter statements.
  public boolean isNewTable = false;
  // Appended after each generated statement.
  public String stmtSeparatorStr = "GO";
  /**
   * Fills the object from stores built elsewhere instead of querying: only the identifiers,
   * columnDS and javaColumnsDS change, no catalog switch or query happens, and every other store
   * keeps its previous value.
   */
  public void setDbTableDS(MyCon newMyCon, String newcatalogName, String newSchemaName, String newTableName, MyDataStore newColumnDS, MyDataStore newJavaColumnDS) {
    myCon = newMyCon;
    catalogName = newcatalogName;
    schemaName = newSchemaName;

    // The table name is kept unquoted here; every SQL builder in this class adds quoting again
    // through quoteIfExtra.
    tableName = myCon.unQuoteIfExtra(newTableName);
    newSchemaName = myCon.unQuoteIfExtra(newSchemaName);

    columnDS = newColumnDS;
    javaColumnsDS = newJavaColumnDS;

  }

  /**
   * Order matters: the catalog switch must come before loadBackgroundDatas queries, each builder
   * reads stores that loadBackgroundDatas has just filled, and the old catalog is restored last.
   * If loading or building throws, the exception propagates to the caller before setOldCatalog
   * runs.
   */
  public void makeDbTableDS(MyCon newMyCon, String newcatalogName, String newSchemaName, String newTableName) throws Throwable {

    myCon = newMyCon;
    catalogName = newcatalogName;
    schemaName = newSchemaName;

    tableName = myCon.unQuoteIfExtra(newTableName);
    newSchemaName = myCon.unQuoteIfExtra(newSchemaName);

    setNewCatalog();

    // Loading also decides isNewTable, which the builders and toSql depend on, so it must come
    // before the builders.
    loadBackgroundDatas();

    // The builders overwrite their public stores; a builder that is switched off leaves its store
    // with whatever value it had.
    if (needTableColumn) makeColumnDS();
    if (needTableIndex) makeIndexDS();
    if (needTableTrigger) makeTriggerDS();
    if (needTableCheck) makeCheckDS();
    if (needTableProperty) makePropertyDS();
    if (needTableForeignKey) makeForeignKeyDS();

    setOldCatalog();

  }

  /**
   * Only columns are loaded and built; indexes, triggers, checks, properties and foreign keys are
   * skipped by both loading and toSql.
   */
  public void setOnlyTableStru() {
    needTableColumn = true;
    needTableIndex = false;
    needTableTrigger = false;
    needTableCheck = false;
    needTableProperty = false;
    needTableForeignKey = false;
  }

  /**
   * Only foreign keys are loaded and built; toSql uses this for each table that references this
   * one, to regenerate that table's constraint around a rebuild.
   */
  public void setOnlyForeignKey() {
    needTableColumn = false;
    needTableIndex = false;
    needTableTrigger = false;
    needTableCheck = false;
    needTableProperty = false;
    needTableForeignKey = true;
  }

  /**
   * Restores the catalog recorded by setNewCatalog; does nothing when no catalog was recorded, and
   * can be called repeatedly since oldCatalogName is never cleared.
   */
  public void setOldCatalog() {
    if (oldCatalogName != null) {
      myCon.setCatalog(oldCatalogName, true);
    }
  }

  /**
   * A null catalogName leaves the connection on its current catalog, but the current catalog is
   * still recorded for setOldCatalog.
   */
  public void setNewCatalog() {
    // remember the catalog in use before the first switch, so setOldCatalog can restore it
    if (oldCatalogName == null) oldCatalogName = myCon.getCatalog(false);
    if (catalogName != null) {
      myCon.setCatalog(catalogName, true);
    }
  }


  // java.sql.Types codes grouped by kind of data
  public final static int[] stringArray = new int[] { Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.CLOB, Types.NCHAR, -9, -16};
  /**
   * Families of type codes used by getTypeInfoRowFromAnotherCon when no row with the column's own
   * code fits: a column's family is the first array containing its code, in the order string, all
   * numeric, real, date-time, binary. FLOAT, REAL and DOUBLE appear in numericAllArray too, so
   * that search picks numericAllArray for them, while convertToCon uses numericRealArray directly.
   */
  public final static int[] numericRealArray = new int[] { Types.FLOAT, Types.REAL, Types.DOUBLE};
  public final static int[] numericAllArray = new int[] { Types.BIT, Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.NUMERIC, Types.DECIMAL, Types.FLOAT, Types.REAL, Types.DOUBLE};
  public final static int[] dateTimeArray = new int[] { Types.DATE, Types.TIMESTAMP};
  public final static int[] objectArray = new int[] { Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY};


  /**
   * The five leading columns every column store has, in this order: name, full type name, size,
   * decimal digits, nullable. makeColumnDS and convertResultToColumnDS build rows positionally, so
   * this order must stay in step with theirs.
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
   * Adds database-specific columns after the five common ones. For MSSQL, MySQL, PointBase, QED,
   * Firebird and HSQLDB the first added column is DEFAULT_VALUE at index 5, which makeColumnDS
   * relies on when it appends the default and then pads from index 6; other databases get only the
   * five common columns.
   */
  private static MyDataStore makeEmptyColumnDS(MyCon myCon) {
    MyDataStore answer = makeEmptyColumnDSMinimum(myCon);

    if (myCon.isMSSQL()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      answer.addColumn(MyUtil.fordit("Def name"), "MSSQL_DEFAULT_NAME", String.class, new Integer(12), new Integer(7));
      answer.addColumn(MyUtil.fordit("Id"), "IDENTITY", Boolean.class, new Integer(16), new Integer(3));
      answer.addColumn(MyUtil.fordit("Initial") + ".", "IDENTITY_SEED", Integer.class, new Integer(2), new Integer(3));
      answer.addColumn(MyUtil.fordit("Inc") + ".", "IDENTITY_INCREMENT", Integer.class, new Integer(2), new Integer(3));
      // The collation column exists only from MSSQL major version 8, and makeColumnDS fills it
      // under the same version check.
      if (myCon.getMajorDatabaseProductVersion() >= 8) {
        answer.addColumn(MyUtil.fordit("Collation") + ".", "MSSQL_COLLATION", String.class, new Integer(12), new Integer(10));
      }
    } else if (myCon.isMYSQL()) {
      answer.addColumn(MyUtil.fordit("Def") + ".", "DEFAULT_VALUE", String.class, new Integer(12), new Integer(5));
      // The same version check makes loadBackgroundDatas use SHOW FULL COLUMNS, so the collation
      // column and its source appear together.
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



    /**
     * Builds columnDS with one row per javaColumnsDS row, then refines each row from specColumnsDS
     * or other database-specific data. Rows that cannot be matched get an empty name and are
     * removed after the loop, so the result follows javaColumnsDS order minus those rows. The
     * connection's type info may gain entries through addMissingTYPE_NAME and is repaired at the
     * end when flagged.
     */
    public void makeColumnDS() {

        // The type info is shared through the connection, so entries added here stay visible to
        // later calls.
        MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();


        // The layout is rebuilt each call, so a second call discards earlier edits to columnDS.
        columnDS = makeEmptyColumnDS(myCon);

        // Column positions are resolved once by name outside the loop; -1 marks a missing column
        // or a missing store, and the code checks -1 only where a column may legitimately be
        // absent.
        int nJavaColumnsDS_COLUMN_NAME = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("COLUMN_NAME");
        int nJavaColumnsDS_TYPE_NAME = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("TYPE_NAME");
        int nJavaColumnsDS_DATA_TYPE = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("DATA_TYPE");
        int nJavaColumnsDS_COLUMN_SIZE = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("COLUMN_SIZE");
        int nJavaColumnsDS_DECIMAL_DIGITS = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("DECIMAL_DIGITS");
        int nJavaColumnsDS_NULLABLE = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("NULLABLE");
        int nJavaColumnsDS_COLUMN_DEF = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("COLUMN_DEF");

        // MySQL column names from SHOW COLUMNS output.
        int nSpecColumnsDS_COLUMN_NAME = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLUMN_NAME");
        int nSpecColumnsDS_COLUMN_TYPE = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLUMN_TYPE");
        int nSpecColumnsDS_COLUMN_DEFAULT = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLUMN_DEFAULT");
        int nSpecColumnsDS_Extra = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("Extra");
        int nSpecColumnsDS_COLLATION_NAME = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLLATION_NAME");

        // Positions in the new columnDS; which of them exist depends on the database branch in
        // makeEmptyColumnDS.
        int nColumnModel_DEFAULT_VALUE = columnDS == null ? -1 : columnDS.getColumnNumber("DEFAULT_VALUE");
        int nColumnModel_MYSQL_UNSIGNED = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_UNSIGNED");
        int nColumnModel_MYSQL_COLLATION = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_COLLATION");
        int nColumnModel_MYSQL_ZEROFILL = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_ZEROFILL");
        int nColumnModel_MYSQL_BINARY = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_BINARY");
        int nColumnModel_IDENTITY = columnDS == null ? -1 : columnDS.getColumnNumber("IDENTITY");

        // MSSQL column names from sp_MShelpcolumns output.
        int nSpecColumnsDS_col_name = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("col_name");
        int nSpecColumnsDS_col_dridefname = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("col_dridefname");
        int nSpecColumnsDS_col_identity = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("col_identity");
        int nSpecColumnsDS_col_seed = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("col_seed");
        int nSpecColumnsDS_col_increment = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("col_increment");
        int nSpecColumnsDS_collation = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("collation");
        int nColumnModel_MSSQL_DEFAULT_NAME = columnDS == null ? -1 : columnDS.getColumnNumber("MSSQL_DEFAULT_NAME");
        int nColumnModel_IDENTITY_SEED = columnDS == null ? -1 : columnDS.getColumnNumber("IDENTITY_SEED");
        int nColumnModel_IDENTITY_INCREMENT = columnDS == null ? -1 : columnDS.getColumnNumber("IDENTITY_INCREMENT");
        int nColumnModel_MSSQL_COLLATION = columnDS == null ? -1 : columnDS.getColumnNumber("MSSQL_COLLATION");

        // With no JDBC column data the store stays empty and only the trailing cleanup and
        // type-info repair run.
        if (javaColumnsDS != null) {

            for (int row = 0; row < javaColumnsDS.getRowCount(); row++) {
                MyVector newV1 = new MyVector(20);

                // The name is appended first, matching position 0 of the layout, and kept to match
                // rows of specColumnsDS below.
                Object seged = javaColumnsDS.getValueAt(row, nJavaColumnsDS_COLUMN_NAME);
                newV1.addElement(seged);
                String sCOLUMN_NAME = (String) seged;
                String sTYPE_NAME = javaColumnsDS.getStringValueAt(row, nJavaColumnsDS_TYPE_NAME);

                Integer iDATA_TYPE = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_DATA_TYPE);
                Integer iCOLUMN_SIZE = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_COLUMN_SIZE);
                Integer iDECIMAL_DIGITS = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_DECIMAL_DIGITS);

                // Oracle NUMBER columns: SMALLINT and TINYINT codes become INTEGER, and a NUMBER
                // reported with size 22 and no decimal digits loses its size and becomes NUMERIC.
                // For example size 22 with digits null ends as size null, digits null, type
                // NUMERIC.
                if (myCon.isORACLE() && "NUMBER".equals(sTYPE_NAME)) {
                    if (iDATA_TYPE != null) {
                        if (iDATA_TYPE.intValue() == Types.SMALLINT) iDATA_TYPE = new Integer(Types.INTEGER);
                        else if (iDATA_TYPE.intValue() == Types.TINYINT) iDATA_TYPE = new Integer(Types.INTEGER);
                    }
                    if (iCOLUMN_SIZE != null && iCOLUMN_SIZE.intValue() == 22 && iDECIMAL_DIGITS == null) {
                        iCOLUMN_SIZE = null;
                        iDECIMAL_DIGITS = null;
                        iDATA_TYPE = new Integer(Types.NUMERIC);
                    }
                }
                // The short type code defaults to "O" when the data type is unknown; the Firebird
                // branch below treats only the code "S" as a column that gets a charset and
                // collation.
                String shortColumnType = "O";
                if (iDATA_TYPE != null) shortColumnType = MyDataStore.getShortColumnType(iDATA_TYPE);
                // FULL_TYPE_NAME is derived from the type name plus data type through the type
                // info; the MySQL and Firebird branches may replace it once they know a better
                // type name.
                String sFULL_TYPE_NAME = javaTypeInfoDS.getFULL_TYPE_NAME(sTYPE_NAME, iDATA_TYPE);

                if (myCon.isORACLE()) {
                }

                newV1.addElement(sFULL_TYPE_NAME);
                newV1.addElement(iCOLUMN_SIZE);
                newV1.addElement(iDECIMAL_DIGITS);

                // NULLABLE becomes a Boolean: only columnNullable gives true, while columnNoNulls
                // and columnNullableUnknown both give false.
                seged = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_NULLABLE);
                int segedInt = ((Integer) seged).intValue();

                Boolean bNULLABLE;
                if (segedInt == DatabaseMetaData.columnNoNulls) {
                    bNULLABLE = new Boolean(false);
                } else if (segedInt == DatabaseMetaData.columnNullable) {
                    bNULLABLE = new Boolean(true);
                } else {
                    bNULLABLE = new Boolean(false);
                }
                newV1.addElement(bNULLABLE);

                // DEFAULT_VALUE is filled only when the layout has that column; a missing
                // COLUMN_DEF column or a null value becomes an empty string.
                if (nColumnModel_DEFAULT_VALUE >= 0) {
                    if (nJavaColumnsDS_COLUMN_DEF >= 0) {
                        seged = javaColumnsDS.getValueAt(row, nJavaColumnsDS_COLUMN_DEF);
                    } else seged = "";

                    // PointBase reports a missing default as the text NULL, which is turned into
                    // an empty string here so it compares equal to no default.
                    if (seged == null) seged = "";
                    if (seged instanceof String) {
                        if (myCon.isPOINTBASE() && ((String) seged).equalsIgnoreCase("NULL")) seged = "";
                    }
                    newV1.addElement(seged);
                }

                // Pads the remaining database-specific cells with null; starting at 6 assumes the
                // default was just appended at index 5. For a five-column layout the loop adds
                // nothing.
                for (int j = 6; j < columnDS.getColumnCount(); j++) newV1.addElement(null);

                // One columnDS row per javaColumnsDS row, so the loop index row addresses the same
                // row in both stores until the emptied rows are removed after the loop.
                columnDS.addRow(newV1);

                // MySQL: finds the SHOW COLUMNS row with the same column name and copies type,
                // default, collation and flags from it.
                if (myCon.isMYSQL()) {

                    int j;
                    // specColumnsDS is expected to be loaded, since the MySQL branch of
                    // loadBackgroundDatas runs SHOW COLUMNS whenever columns are needed for an
                    // existing table.
                    for (j = 0; j < specColumnsDS.getRowCount(); j++) {
                        seged = specColumnsDS.getValueAt(j, nSpecColumnsDS_COLUMN_NAME);
                        if (!sCOLUMN_NAME.equals((String) seged)) continue;

                        // The type without its parenthesised part is compared with the JDBC name;
                        // the JDBC name wins when it contains a space. E.g. JDBC CHAR with
                        // COLUMN_TYPE enum('a','b') gives newType enum, which differs, so the type
                        // name becomes enum.
                        String type = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_COLUMN_TYPE);
                        String newType = type;
                        if (newType.indexOf("(") != -1) newType = newType.substring(0, newType.indexOf("("));
                        if (!sTYPE_NAME.equalsIgnoreCase(newType) && sTYPE_NAME.indexOf(" ") == -1) {
                            sTYPE_NAME = newType;
                            // The code for the new name is looked up: an exact name and code match
                            // keeps iDATA_TYPE, otherwise the first row with that name supplies
                            // the code, and an unknown name is added to the type info so
                            // getFULL_TYPE_NAME can resolve it.
                            int typeInfoRow = javaTypeInfoDS.typeInfoFindRow(sTYPE_NAME, iDATA_TYPE);
                            if (typeInfoRow == -1) {
                                typeInfoRow = javaTypeInfoDS.typeInfoFindRowFirstForThisTypeName(sTYPE_NAME);
                                if (typeInfoRow != -1) {
                                    iDATA_TYPE = javaTypeInfoDS.getDATA_TYPE(typeInfoRow);
                                } else {
                                    javaTypeInfoDS.addMissingTYPE_NAME(sTYPE_NAME, iDATA_TYPE, bNULLABLE, true);
                                }
                            }
                            seged = javaTypeInfoDS.getFULL_TYPE_NAME(sTYPE_NAME, iDATA_TYPE);
                            columnDS.setValueAt(seged, row, "FULL_TYPE_NAME");
                        }

                        // The flags below search the lower-cased full type text, e.g. "int(10)
                        // unsigned zerofill" sets MYSQL_UNSIGNED and MYSQL_ZEROFILL and leaves
                        // MYSQL_BINARY false.
                        type = type.toLowerCase();

                        // The MySQL default replaces the JDBC COLUMN_DEF value stored earlier,
                        // including a null.
                        seged = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_COLUMN_DEFAULT);
                        columnDS.setValueAt(seged, row, nColumnModel_DEFAULT_VALUE);

                        if (nColumnModel_MYSQL_COLLATION != -1 && nSpecColumnsDS_COLLATION_NAME != -1) {
                            seged = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_COLLATION_NAME);
                            columnDS.setValueAt(seged, row, nColumnModel_MYSQL_COLLATION);
                        }

                        seged = new Boolean(false);
                        if (type.indexOf("unsigned") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_MYSQL_UNSIGNED);

                        seged = new Boolean(false);
                        if (type.indexOf("zerofill") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_MYSQL_ZEROFILL);

                        seged = new Boolean(false);
                        if (type.indexOf("binary") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_MYSQL_BINARY);

                        // IDENTITY comes from the Extra column containing auto_increment, compared
                        // lower-cased.
                        String extra = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_Extra);
                        extra = extra.toLowerCase();

                        seged = new Boolean(false);
                        if (extra.indexOf("auto_increment") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_IDENTITY);

                        // The type name may have been replaced above, so ENUM and SET are
                        // recognised from the MySQL name.
                        String sTYPE_NAMEu = sTYPE_NAME.toUpperCase();
                        // For ENUM and SET the text between the first "(" and the first ")" of the
                        // lower-cased type becomes MYSQL_VALUES, e.g. enum('a','b') gives 'a','b'.
                        if (sTYPE_NAMEu.startsWith("ENUM") || sTYPE_NAMEu.startsWith("SET")) {
                            int i1 = type.indexOf("(");
                            int i2 = type.indexOf(")");
                            if (i1 != -1 && i2 != -1) {
                                seged = type.substring(i1 + 1, i2);
                                columnDS.setValueAt(seged, row, "MYSQL_VALUES");
                            }
                        }

                        break;
                    }

                    // Only reached when no spec row matched; the name is emptied so the cleanup
                    // after the loop removes this row.
                    if (j >= specColumnsDS.getRowCount()) {
                        MyUtil.println("Hiba !  specColumnsDS   sCOLUMN_NAME:" + sCOLUMN_NAME);
                        columnDS.setValueAt("", row, "COLUMN_NAME");
                    }

                }

                else if (myCon.isMSSQL()) {
                    // MSSQL: matches on col_name and copies the default constraint name, identity
                    // flag, seed and increment, plus the collation from major version 8 on.
                    int j;
                    for (j = 0; j < specColumnsDS.getRowCount(); j++) {
                        seged = specColumnsDS.getValueAt(j, nSpecColumnsDS_col_name);
                        if (!sCOLUMN_NAME.equals((String) seged)) continue;

                        seged = specColumnsDS.getValueAt(j, nSpecColumnsDS_col_dridefname);
                        columnDS.setValueAt(seged, row, nColumnModel_MSSQL_DEFAULT_NAME);

                        seged = specColumnsDS.getBooleanValueAt(j, nSpecColumnsDS_col_identity);
                        columnDS.setValueAt(seged, row, nColumnModel_IDENTITY);

                        seged = specColumnsDS.getIntegerValueAt(j, nSpecColumnsDS_col_seed);
                        columnDS.setValueAt(seged, row, nColumnModel_IDENTITY_SEED);

                        seged = specColumnsDS.getIntegerValueAt(j, nSpecColumnsDS_col_increment);
                        columnDS.setValueAt(seged, row, nColumnModel_IDENTITY_INCREMENT);

                        if (myCon.getMajorDatabaseProductVersion() >= 8) {
                            seged = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_collation);
                            columnDS.setValueAt(seged, row, nColumnModel_MSSQL_COLLATION);
                        }

                        break;
                    }

                    // Only reached when no spec row matched; the emptied name makes the cleanup
                    // after the loop remove the row.
                    if (j >= specColumnsDS.getRowCount()) {
                        MyUtil.println("Hiba !  specColumnsDS   sCOLUMN_NAME:" + sCOLUMN_NAME);
                        columnDS.setValueAt("", row, "COLUMN_NAME");
                    }
                }

                else if (myCon.isPOINTBASE()) {
                    // PointBase reports identity through the default text: a default starting with
                    // IDENTITY and holding (seed,increment) sets IDENTITY, seed and increment and
                    // clears the default. E.g. IDENTITY(1,1) gives seed 1, increment 1 and an
                    // empty DEFAULT_VALUE; without that shape IDENTITY stays false and both
                    // numbers null.
                    String sDEFAULT_VALUE = columnDS.getStringValueAt(row, "DEFAULT_VALUE");
                    if (sDEFAULT_VALUE == null) sDEFAULT_VALUE = "";
                    sDEFAULT_VALUE = sDEFAULT_VALUE.trim();

                    columnDS.setValueAt(new Boolean(false), row, "IDENTITY");
                    columnDS.setValueAt(null, row, "IDENTITY_SEED");
                    columnDS.setValueAt(null, row, "IDENTITY_INCREMENT");
                    if (sDEFAULT_VALUE.toUpperCase().startsWith("IDENTITY")) {
                        int pos1 = sDEFAULT_VALUE.indexOf("(");
                        int pos2 = sDEFAULT_VALUE.indexOf(",");
                        int pos3 = sDEFAULT_VALUE.indexOf(")");
                        // The three marks must exist in the order "(", "," and ")", so a text like
                        // IDENTITY without arguments keeps its default.
                        if (pos1 != -1 && pos2 != -1 && pos3 != -1 &&
                                pos1 < pos2 && pos2 < pos3) {
                            int initial = MyUtil.stringToInt(sDEFAULT_VALUE.substring(pos1 + 1, pos2));
                            int inc = MyUtil.stringToInt(sDEFAULT_VALUE.substring(pos2 + 1, pos3));

                            columnDS.setValueAt("", row, "DEFAULT_VALUE");
                            columnDS.setValueAt(new Boolean(true), row, "IDENTITY");
                            columnDS.setValueAt(new Integer(initial), row, "IDENTITY_SEED");
                            columnDS.setValueAt(new Integer(inc), row, "IDENTITY_INCREMENT");
                        }
                    }
                }

                else if (myCon.isQED()) {
                    // QED: IDENTITY starts false and is set from specQueryDS, which is addressed
                    // by the same row index, so both must list the columns in the same order.
                    String sDEFAULT_VALUE = columnDS.getStringValueAt(row, "DEFAULT_VALUE");
                    if (sDEFAULT_VALUE == null) sDEFAULT_VALUE = "";
                    sDEFAULT_VALUE = sDEFAULT_VALUE.trim();

                    columnDS.setValueAt(new Boolean(false), row, "IDENTITY");


                    if (specQueryDS != null) {
                        boolean isAuto = specQueryDS.getColumnAutoIncrement(row);
                        if (isAuto) columnDS.setValueAt(new Boolean(true), row, "IDENTITY");
                    }


                }

                else if (myCon.isFIREBIRD()) {
                    // Firebird: BLOB type names containing a space collapse to plain BLOB with the
                    // BLOB data type, and FULL_TYPE_NAME is rebuilt from that.
                    if (sTYPE_NAME.toUpperCase().startsWith("BLOB") && sTYPE_NAME.indexOf(" ") != -1) {
                        sTYPE_NAME = "BLOB";
                        iDATA_TYPE = new Integer(Types.BLOB);
                        seged = javaTypeInfoDS.getFULL_TYPE_NAME(sTYPE_NAME, iDATA_TYPE);
                        columnDS.setValueAt(seged, row, "FULL_TYPE_NAME");
                    }

                    int j;
                    // Firebird system-table names come blank-padded, so RDB$FIELD_NAME is trimmed
                    // before comparing, as are the other RDB$ names read in this class.
                    for (j = 0; j < specColumnsDS.getRowCount(); j++) {
                        seged = specColumnsDS.getValueAt(j, "RDB$FIELD_NAME");
                        if (!sCOLUMN_NAME.equals(((String) seged).trim())) continue;

                        // A string default loses surrounding blanks and a leading DEFAULT keyword
                        // in any case, e.g. "DEFAULT 0" gives "0"; a non-string value is stored
                        // unchanged.
                        seged = specColumnsDS.getValueAt(j, "RDB$DEFAULT_SOURCE");
                        if (seged instanceof String && seged != null) {
                            seged = ((String) seged).trim();
                            if (((String) seged).toUpperCase().startsWith("DEFAULT ")) {
                                seged = ((String) seged).substring("DEFAULT ".length());
                            }
                        }
                        columnDS.setValueAt(seged, row, "DEFAULT_VALUE");

                        seged = specColumnsDS.getValueAt(j, "RDB$COMPUTED_SOURCE");
                        columnDS.setValueAt(seged, row, "FIREBIRD_COMPUTED");

                        // FIREBIRD_DOMAIN is set only when a field sub-type is present; otherwise
                        // it stays null from the padding.
                        Integer iFIELD_SUB_TYPE = specColumnsDS.getIntegerValueAt(j, "RDB$FIELD_SUB_TYPE");
                        if (iFIELD_SUB_TYPE != null) {
                            seged = specColumnsDS.getValueAt(j, "RDB$FIELD_SOURCE");
                            columnDS.setValueAt(seged, row, "FIREBIRD_DOMAIN");
                        }



                        seged = specColumnsDS.getValueAt(j, "RDB$FIELD_SUB_TYPE");
                        columnDS.setValueAt(seged, row, "FIREBIRD_SUB_TYPE");

                        seged = specColumnsDS.getValueAt(j, "RDB$SEGMENT_LENGTH");
                        columnDS.setValueAt(seged, row, "FIREBIRD_SEGMENT_LNGTH");

                        // Columns whose short type code is not "S" get empty charset and
                        // collation. For the others the numeric ids are looked up in the cached
                        // lists, a null collation id counts as 0, and a collation must match both
                        // charset id and collation id.
                        if (!shortColumnType.equals("S")) {
                            columnDS.setValueAt("", row, "FIREBIRD_CHARSET");
                            columnDS.setValueAt("", row, "FIREBIRD_COLLATION");
                        } else {
                            Integer iCHARACTER_SET_ID = specColumnsDS.getIntegerValueAt(j, "RDB$CHARACTER_SET_ID");
                            Integer iCOLLATION_ID = specColumnsDS.getIntegerValueAt(j, "RDB$COLLATION_ID");
                            if (iCOLLATION_ID == null) iCOLLATION_ID = new Integer(0);

                            // With no charset id both cells keep the null from the padding.
                            if (iCHARACTER_SET_ID != null) {
                                int k;
                                for (k = 0; k < specFirebirdCharsetDS.getRowCount(); k++) {
                                    if (specFirebirdCharsetDS.getIntegerValueAt(k, "RDB$CHARACTER_SET_ID").intValue()
                                            == iCHARACTER_SET_ID.intValue()) break;
                                }
                                if (k < specFirebirdCharsetDS.getRowCount()) {
                                    seged = specFirebirdCharsetDS.getStringValueAt(k, "RDB$CHARACTER_SET_NAME");
                                    columnDS.setValueAt(seged, row, "FIREBIRD_CHARSET");
                                }
                                // E.g. charset id 4 and collation id 0 select the collation row
                                // with exactly those two ids; an unmatched pair leaves
                                // FIREBIRD_COLLATION null.
                                for (k = 0; k < specFirebirdCollationDS.getRowCount(); k++) {
                                    if (specFirebirdCollationDS.getIntegerValueAt(k, "RDB$CHARACTER_SET_ID").intValue()
                                            == iCHARACTER_SET_ID.intValue()
                                            && specFirebirdCollationDS.getIntegerValueAt(k, "RDB$COLLATION_ID").intValue()
                                            == iCOLLATION_ID.intValue()
                                            ) break;
                                }
                                if (k < specFirebirdCollationDS.getRowCount()) {
                                    seged = specFirebirdCollationDS.getStringValueAt(k, "RDB$COLLATION_NAME");
                                    columnDS.setValueAt(seged, row, "FIREBIRD_COLLATION");
                                }
                            }
                        }

                        break;
                    }

                    // Only reached when no spec row matched; the name is emptied so the row is
                    // removed after the loop.
                    if (j >= specColumnsDS.getRowCount()) {
                        MyUtil.println("Hiba !  specColumnsDS   sCOLUMN_NAME:" + sCOLUMN_NAME);
                        columnDS.setValueAt("", row, "COLUMN_NAME");
                    }

                }

                else if (myCon.isHSQLDB()) {
                    // HSQLDB: IDENTITY is set false for every column.
                    String sDEFAULT_VALUE = columnDS.getStringValueAt(row, "DEFAULT_VALUE");
                    if (sDEFAULT_VALUE == null) sDEFAULT_VALUE = "";
                    sDEFAULT_VALUE = sDEFAULT_VALUE.trim();
                    columnDS.setValueAt(new Boolean(false), row, "IDENTITY");
                }
            }
        }

        // Removes rows whose name was emptied above, walking backwards so a removal does not shift
        // rows still to be checked.
        int nColumnModel_COLUMN_NAME = columnDS.getColumnNumber("COLUMN_NAME");
        for (int i = columnDS.getRowCount() - 1; i >= 0; i--) {
            String sCOLUMN_NAME = columnDS.getStringValueAt(i, nColumnModel_COLUMN_NAME);
            if ("".equals(sCOLUMN_NAME)) columnDS.removeRow(i);
        }

        // Type info entries added during the loop are repaired once here rather than after each
        // addition.
        if (javaTypeInfoDS.needToRepirTypeInfoDS) MyDataStoreTypeInfo.repairTypeInfoDS(javaTypeInfoDS);

    }



	
	/**
	 * Index layout: INDEX_NAME and UNIQUE first, database-specific flags in between, COLUMNS last.
	 * makeIndexDS writes the name positionally and every other cell by column name, so a new flag
	 * column only needs filling there.
	 */
	private static MyDataStore makeEmptyIndexDS1(MyCon myCon)
	{
		MyDataStore indexDS1 = new MyDataStore(myCon);
		
		indexDS1.addColumn(MyUtil.fordit("Index name"), "INDEX_NAME", String.class, new Integer(12), new Integer(20));
		indexDS1.addColumn(MyUtil.fordit("Unique"), "UNIQUE", Boolean.class, new Integer(2), new Integer(8));
		
		// HSQLDB and databases not listed get no PRIMARY column, so their index rows carry only
		// name, UNIQUE and COLUMNS.
		if (myCon.isMSSQL())
		{
			indexDS1.addColumn(MyUtil.fordit("Constraint"), "MSSQL_CONSTRAINT", Boolean.class, new Integer(2), new Integer(8));
			indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(8));
			indexDS1.addColumn(MyUtil.fordit("Ignore dup"), "MSSQL_IGNOREDUP", Boolean.class, new Integer(2), new Integer(5));
			indexDS1.addColumn(MyUtil.fordit("Fill factor"), "MSSQL_FILLFACTOR", Integer.class, new Integer(12), new Integer(5));
			indexDS1.addColumn(MyUtil.fordit("Pad index"), "MSSQL_PADINDEX", Boolean.class, new Integer(2), new Integer(5));
			indexDS1.addColumn(MyUtil.fordit("Clustered"), "MSSQL_CLUSTERED", Boolean.class, new Integer(2), new Integer(9));
			indexDS1.addColumn(MyUtil.fordit("Not auto recomp stat"), "MSSQL_NOTAUTORECOMPSTAT", Boolean.class, new Integer(2), new Integer(5));
		}
		else
			if (myCon.isSYBASESQL())
			{
				indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
			}
			else
				if (myCon.isMYSQL())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
					indexDS1.addColumn(MyUtil.fordit("Fulltext"), "MYSQL_FULLTEXT", Boolean.class, new Integer(2), new Integer(5));
					indexDS1.addColumn(MyUtil.fordit("Type"), "MYSQL_INDEX_TYPE", String.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isMCKOI())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isPOINTBASE())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isQED())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isFIREBIRD())
				{
				    indexDS1.addColumn(MyUtil.fordit("Constraint"), "FIREBIRD_CONSTRAINT", Boolean.class, new Integer(2), new Integer(5));
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isTHINKSQL())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isHSQLDB())
				{
				}
				else if (myCon.isDB2())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
		// COLUMNS holds a vector of per-column entries laid out like makeEmptyIndexDS2.
		indexDS1.addColumn(MyUtil.fordit("Columns"), "COLUMNS", MyVector.class, new Integer(12), new Integer(5));
		
		return indexDS1;
	}
	
	/**
	 * Layout of one entry of an index's COLUMNS vector: the column name, plus the prefix length on
	 * MySQL or an ascending flag on PointBase. makeIndexDS builds these entries positionally in
	 * the same order.
	 */
	private static MyDataStore makeEmptyIndexDS2(MyCon myCon)
	{
		MyDataStore indexDS2 = new MyDataStore(myCon);
		
		indexDS2.addColumn(MyUtil.fordit("Column name"), "COLUMN_NAME", String.class, new Integer(12), new Integer(25));
		
		// MSSQL, QED, HSQLDB and all other databases keep only the column name.
		if (!myCon.isMSSQL())
		{
			if (myCon.isMYSQL())
			{
				indexDS2.addColumn(MyUtil.fordit("Length"), "MYSQL_INDEX_LENGTH", Integer.class, new Integer(2), new Integer(5));
			}
			else if (myCon.isPOINTBASE())
			{
				indexDS2.addColumn(MyUtil.fordit("Asc")+"?", "ASC_OR_DESC", Boolean.class, new Integer(16), new Integer(5));
			}
			else if (myCon.isQED())
			{
			}
			else if (myCon.isHSQLDB())
			{
			}
		}
		
		return indexDS2;
	}
	
	/**
	 * Builds one indexDS1 row per distinct index name in javaIndexesDS, skipping statistic rows.
	 * Flags come from the matching specIndexesDS rows or javaPrimaryKeysDS, depending on the
	 * database, and each row's COLUMNS is gathered from every javaIndexesDS row with that name.
	 * Returns with empty stores when javaIndexesDS is null.
	 */
	public void makeIndexDS()
	{
		// Both stores keep their previous values when indexes are not supported.
		if (!thereAreIndexes)
			return;
		
		// The empty layouts are created before the null check, so a missing javaIndexesDS still
		// yields empty stores rather than stale ones.
		indexDS1 = makeEmptyIndexDS1(myCon);
		indexDS2 = makeEmptyIndexDS2(myCon);
		
		Object seged;
		MyVector newV1, newV2;
		MyVector indexNameMyVector = new MyVector();
		
		if (javaIndexesDS == null)
			return;

		// javaIndexesDS holds one row per index column, so the same name appears several times and
		// indexNameMyVector keeps each name to one indexDS1 row.
		for (int i=0; i < javaIndexesDS.getRowCount(); i++)
		{
			seged = javaIndexesDS.getIntegerValueAt(i, "TYPE");
			
			int iType = ((Integer)seged).intValue();
			DatabaseMetaData dbMetaData = myCon.dbMetaData;
			
			// Statistic rows describe the table rather than an index, so they produce no index
			// row.
			if (iType == DatabaseMetaData.tableIndexStatistic)
				continue;
			
			String origIndexName = null;

			newV1 = new MyVector();
			
			String sINDEX_NAME = javaIndexesDS.getStringValueAt(i, "INDEX_NAME");
			
			// DBF drivers may give no INDEX_NAME; the name is then taken from INDEX_QUALIFIER by
			// dropping everything up to the last slash or backslash and the last extension, e.g.
			// c:/data/cust.ndx gives cust.
			if (sINDEX_NAME == null && myCon.isDBF())
			{
				if (javaIndexesDS.isColumnExist("INDEX_QUALIFIER"))
				{
					sINDEX_NAME = javaIndexesDS.getStringValueAt(i, "INDEX_QUALIFIER");
					int actPos = sINDEX_NAME.lastIndexOf("/");
					if (actPos == -1)
						actPos = sINDEX_NAME.lastIndexOf("\\");
					if (actPos != -1)
						sINDEX_NAME = sINDEX_NAME.substring(actPos+1);
	
					actPos = sINDEX_NAME.lastIndexOf(".");
					if (actPos != -1)
						sINDEX_NAME = sINDEX_NAME.substring(0, actPos);
				}
			}
			
			// An index already emitted is skipped; its remaining column rows are collected by the
			// COLUMNS scan below.
			boolean volt = indexNameMyVector.contains(sINDEX_NAME);
			
			if (volt)
				continue;
			
			// Only Firebird can clear this, for indexes that back a foreign key.
			boolean bDoNewIndex = true;
			
			// Firebird: the first spec row with this index name supplies the constraint name,
			// which later replaces the index name for display and spec lookups; an index backing a
			// FOREIGN KEY gets no row.
			if (myCon.isFIREBIRD())
			{
				for (int j=0; j < specIndexesDS.getRowCount (); j++)
				{
					String sINDEX_NAME2 = specIndexesDS.getStringValueAt (j, "RDB$INDEX_NAME");
					sINDEX_NAME2 = sINDEX_NAME2.trim();
					
					if (sINDEX_NAME.equals(sINDEX_NAME2))
					{
						String sCONSTRAINT_NAME = specIndexesDS.getStringValueAt (j, "RDB$CONSTRAINT_NAME");
						String sCONSTRAINT_TYPE = specIndexesDS.getStringValueAt (j, "RDB$CONSTRAINT_TYPE");
						
						sCONSTRAINT_NAME = sCONSTRAINT_NAME.trim();
						sCONSTRAINT_TYPE = sCONSTRAINT_TYPE.trim();
						
						// origIndexName stays null for Firebird indexes without a constraint and
						// for every other database.
						origIndexName = sCONSTRAINT_NAME;
						
						if (sCONSTRAINT_TYPE.equals("FOREIGN KEY"))
							bDoNewIndex = false;
						
						break;
					}
				}
			}

			// First matching spec row, used for index-level flags; specIndexRowV holds every
			// matching row, which MySQL needs to find each column's prefix length.
			int specIndexesDS_specIndexRow = -1;
			// Vegig kell keszteni az assoc tombot 1-en:
			MyVector specIndexRowV = new MyVector (4);
			
			// Collects every specIndexesDS row with this index name, reading the name from the
			// column each database's query returns. On MySQL, SHOW KEYS gives one row per index
			// column, so several rows match one index.
			if (myCon.isMYSQL() || myCon.isMSSQL() || myCon.isPOINTBASE() || myCon.isFIREBIRD())
			{
				String sINDEX_NAME_ForSpecIndexesDS = sINDEX_NAME;
				if (origIndexName != null)
					sINDEX_NAME_ForSpecIndexesDS = origIndexName;
				
				for (int j=0; j < specIndexesDS.getRowCount (); j++)
				{
					String specIndexDS_INDEX_NAME = null;

					if (myCon.isMYSQL())
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "INDEX_NAME");
					else if (myCon.isMSSQL())
					{
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "name");
					}
					else if (myCon.isPOINTBASE())
					{
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "INDEXNAME");
					}
					else if (myCon.isFIREBIRD())
					{
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "RDB$CONSTRAINT_NAME");
						specIndexDS_INDEX_NAME = specIndexDS_INDEX_NAME.trim();
					}

					if (sINDEX_NAME_ForSpecIndexesDS.equals(specIndexDS_INDEX_NAME))
					{
						if (specIndexesDS_specIndexRow == -1)
							specIndexesDS_specIndexRow = j;

						specIndexRowV.add (new Integer(j));
					}
				}
				
				// A missing match is only printed; Firebird is exempt because indexes without a
				// constraint have no row in its constraint query.
				if (specIndexRowV.size() == 0 && !myCon.isFIREBIRD())
				{
					MyUtil.println ("Hiba !  j >= specIndexesDS.getRowCount() :"+sINDEX_NAME_ForSpecIndexesDS);
				}
			}

			if (bDoNewIndex)
			{
			
			// lastIndexName is the raw or DBF-derived name and is what the COLUMNS scan matches
			// against, even when Firebird displays the constraint name.
			String lastIndexName = sINDEX_NAME;
			
			indexNameMyVector.addElement (lastIndexName);
			
			// Firebird shows the constraint name when there is one; other databases show the index
			// name.
			if (myCon.isFIREBIRD() && origIndexName != null)
				newV1.addElement(origIndexName);
			else
			    newV1.addElement(lastIndexName);
			
			// Pads the rest of the row with null so every cell exists before the named setValueAt
			// calls below.
			for (int j=1; j < indexDS1.getColumnCount (); j++)
			{
				newV1.addElement (null);
			}

			indexDS1.addRow (newV1);
			int actRow = indexDS1.getRowCount()-1;

			// UNIQUE is the negation of the JDBC NON_UNIQUE flag; MSSQL sets it again from its
			// status bits below.
			if (indexDS1.isColumnExist("UNIQUE"))
			{
				seged = javaIndexesDS.getBooleanValueAt(i, "NON_UNIQUE");
				seged = new Boolean (! ((Boolean)seged).booleanValue());

				if (seged == null)
					seged = new Boolean(false);
				indexDS1.setValueAt(seged, actRow, "UNIQUE");
			}
			
			// MySQL: FULLTEXT is detected in Index_type, or in Comment when Index_type is absent.
			// MYSQL_INDEX_TYPE keeps Index_type except FULLTEXT, which becomes empty since
			// MYSQL_FULLTEXT carries it, and an index named PRIMARY is the primary key.
			if (myCon.isMYSQL())
			{
				int specIndexRow = specIndexesDS_specIndexRow;

				Boolean bFULLTEXT = new Boolean(false);

				if (specIndexesDS.isColumnExist("Index_type"))
				{
					String index_typeStr = specIndexesDS.getStringValueAt (specIndexRow, "Index_type");
					if (index_typeStr == null)
						index_typeStr = "";
					if (index_typeStr.indexOf("FULLTEXT") != -1)
						bFULLTEXT = new Boolean(true);
				}
				else if (specIndexesDS.isColumnExist("Comment"))
				{
					String commentStr = specIndexesDS.getStringValueAt (specIndexRow, "Comment");
					if (commentStr == null)
						commentStr = "";
					if (commentStr.indexOf("FULLTEXT") != -1)
						bFULLTEXT = new Boolean(true);
				}

				indexDS1.setValueAt(bFULLTEXT, actRow, "MYSQL_FULLTEXT");

				// E.g. Index_type BTREE is stored as BTREE, FULLTEXT as an empty string, and a
				// missing Index_type column leaves it empty.
				String sMYSQL_INDEX_TYPE = "";
				if (specIndexesDS.isColumnExist("Index_type"))
				{
					sMYSQL_INDEX_TYPE = specIndexesDS.getStringValueAt (specIndexRow, "Index_type");
					if (sMYSQL_INDEX_TYPE == null)
						sMYSQL_INDEX_TYPE = "";
					if (sMYSQL_INDEX_TYPE.equalsIgnoreCase("FULLTEXT"))
						sMYSQL_INDEX_TYPE = "";
				}
				indexDS1.setValueAt(sMYSQL_INDEX_TYPE, actRow, "MYSQL_INDEX_TYPE");
					
				Boolean primary = new Boolean(false);
				
				if (lastIndexName.equals("PRIMARY"))
					primary = new Boolean(true);
				
				indexDS1.setValueAt(primary, actRow, "PRIMARY");
			}
			else
				if (myCon.isMSSQL())
				{
					// MSSQL: the flags are decoded from the status bit mask listed below,
					// replacing the UNIQUE value set from NON_UNIQUE. Only a unique index can be a
					// constraint or primary, and a unique constraint is not also marked primary.
					int specIndexRow = specIndexesDS_specIndexRow;
					
					seged = specIndexesDS.getValueAt (specIndexRow, "OrigFillFactor");
					indexDS1.setValueAt(seged, actRow, "MSSQL_FILLFACTOR");

					// All three start false so an index whose status lacks the bits reads as a
					// plain index.
					indexDS1.setValueAt(new Boolean(false), actRow, "MSSQL_CONSTRAINT");
					indexDS1.setValueAt(new Boolean(false), actRow, "UNIQUE");
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");

					/*
					0x0001 IgnoreDupKey 
					0x0002 Unique 
					0x0800 PrimaryKey  
					0x1000 Constraint is associated with this index.  
					0x0100 PadIndex 
					0x4000 Cluster index 
					0x01000000 NO_AUTO_RECOMPUTE_STATS 
					*/
 
					int actRight = 0x0002;

					// E.g. status 0x1802 gives UNIQUE and MSSQL_CONSTRAINT but not PRIMARY,
					// because the constraint bit is tested first; 0x0802 gives UNIQUE and PRIMARY.
					int statusActRight = specIndexesDS.getIntegerValueAt (specIndexRow, "status");
					
					boolean actBit; 
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					if (actBit)
					{
						indexDS1.setValueAt(new Boolean(true), actRow, "UNIQUE");
						actRight = 0x1000;
						actBit = ((statusActRight & actRight) != 0 ? true : false);
						if (actBit)
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "MSSQL_CONSTRAINT");
						}
						else
						{
							actRight = 0x0800;
							actBit = ((statusActRight & actRight) != 0 ? true : false);
							if (actBit)
							{
								indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							}
							else
							{
								indexDS1.setValueAt(new Boolean(false), actRow, "MSSQL_CONSTRAINT");
							}
						}
					}

					// The remaining flags each map one bit independently, e.g. status 0x4102 sets
					// MSSQL_PADINDEX and MSSQL_CLUSTERED and leaves MSSQL_IGNOREDUP and
					// MSSQL_NOTAUTORECOMPSTAT false.
					actRight = 0x0001;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_IGNOREDUP");
					
					actRight = 0x0100;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_PADINDEX");

					actRight = 0x4000;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_CLUSTERED");

					actRight = 0x01000000;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_NOTAUTORECOMPSTAT");
				}
				else if (myCon.isSYBASESQL())
				{	
					// Sybase: PRIMARY is set when the index name equals a PK_NAME from
					// javaPrimaryKeysDS; without a PK_NAME column the text <PRIMARY> is compared
					// instead, which matches only an index of exactly that name.
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
					
					int actSize = javaPrimaryKeysDS.getRowCount();
					
					for (int j=0; j < actSize; j++)
					{
						seged = "<PRIMARY>";

						if (javaPrimaryKeysDS.isColumnExist("PK_NAME"))
						{
							seged = javaPrimaryKeysDS.getStringValueAt(j, "PK_NAME");
						}
	
						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
					else if (myCon.isMCKOI ())
					{	
						// McKoi: PRIMARY when the index name equals any PK_NAME of the primary key
						// rows; the first match ends the search.
						indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
						
						int actSize = javaPrimaryKeysDS.getRowCount();
						
						for (int j=0; j < actSize; j++)
						{
							seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");
		
							if (lastIndexName.equals((String)seged))
							{
								indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
								break;
							}
						}
					}
					else if (myCon.isPOINTBASE ())
					{	
						// PointBase: the first matching spec row's INDEXTYPE decides; only 1 marks
						// the primary key, as the comments below record.
						indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
						
						int specIndexRow = specIndexesDS_specIndexRow;
						
						Integer indexType = specIndexesDS.getIntegerValueAt(specIndexRow, "INDEXTYPE");
						
						if (indexType.intValue() == 1)
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							// primary, constraint
						else if (indexType.intValue() == 2)
						{
							// unique, constraint
						}
						else
						if (indexType.intValue() == 0)
						{
							// unique, nem constraint
						}
					}	
				else if (myCon.isQED ())
				{	
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
					
					int actSize = javaPrimaryKeysDS.getRowCount();
					
					for (int j=0; j < actSize; j++)
					{
						seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");
	
						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
				else if (myCon.isFIREBIRD ())
				{	
					// Firebird: both flags start false; the constraint type of the first matching
					// spec row sets PRIMARY for PRIMARY KEY or FIREBIRD_CONSTRAINT for UNIQUE.
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
					
				    indexDS1.setValueAt(new Boolean(false), actRow, "FIREBIRD_CONSTRAINT");
					// RDB$INDEX_NAME
					// RDB$CONSTRAINT_NAME
					// RDB$CONSTRAINT_TYPE

					if (specIndexesDS_specIndexRow != -1)
					{
						int specIndexRow = specIndexesDS_specIndexRow;
						
						String sCONSTRAINT_TYPE = specIndexesDS.getStringValueAt(specIndexRow, "RDB$CONSTRAINT_TYPE");
						sCONSTRAINT_TYPE = sCONSTRAINT_TYPE.trim();
						if (sCONSTRAINT_TYPE.equals("PRIMARY KEY"))
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
						else if (sCONSTRAINT_TYPE.equals("UNIQUE"))
						    indexDS1.setValueAt(new Boolean(true), actRow, "FIREBIRD_CONSTRAINT");
						
					}
				}
				else if (myCon.isTHINKSQL())
				{
					// ThinkSQL: PRIMARY when the index name equals a PK_NAME, as for McKoi.
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");

					int actSize = javaPrimaryKeysDS.getRowCount();

					for (int j=0; j < actSize; j++)
					{
						seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");

						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
				else if (myCon.isHSQLDB())
				{	
				}
				else if (myCon.isDB2 ())
				{	
					// DB2: PRIMARY when the index name equals a PK_NAME, as for McKoi.
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");

					int actSize = javaPrimaryKeysDS.getRowCount();

					for (int j=0; j < actSize; j++)
					{
						seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");

						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
			
			// Gathers the index's columns by scanning all javaIndexesDS rows whose name,
			// DBF-derived where needed, equals lastIndexName, keeping their row order.
			MyVector v = new MyVector();
			
			int actSize = javaIndexesDS.getRowCount();
			
			for (int j=0; j < actSize; j++)
			{
				seged = javaIndexesDS.getValueAt(j, "INDEX_NAME");
				
				// The DBF name is rebuilt the same way as above so column rows match the index row
				// they belong to.
				if (seged == null && myCon.isDBF())
				{
					if (javaIndexesDS.isColumnExist("INDEX_QUALIFIER"))
					{
						seged = javaIndexesDS.getValueAt(j, "INDEX_QUALIFIER");
						int actPos = ((String)seged).lastIndexOf("/");
						if (actPos == -1)
							actPos = ((String)seged).lastIndexOf("\\");
						if (actPos != -1)
							seged = ((String)seged).substring(actPos+1);
		
						actPos = ((String)seged).lastIndexOf(".");
						if (actPos != -1)
							seged = ((String)seged).substring(0, actPos);
					}
				}
				
				// Rows of other indexes, and rows with no name at all, are skipped.
				if (seged == null || ! seged.equals(lastIndexName))
					continue;
				
				newV2 = new MyVector();
				String sINDEX_COLUMN_NAME = javaIndexesDS.getStringValueAt(j, "COLUMN_NAME");
				newV2.addElement (sINDEX_COLUMN_NAME);
				
				// PointBase: ASC_OR_DESC becomes an ascending flag. Null or "A" in any case is
				// ascending, a Boolean is taken as given, anything else is descending, and without
				// the column every entry is ascending.
				if (myCon.isPOINTBASE())
				{
					if (javaIndexesDS.isColumnExist("ASC_OR_DESC"))
					{
						seged = javaIndexesDS.getValueAt(j, "ASC_OR_DESC");
						
						if (seged == null)
							seged = "A";
						
						// Sometimes it is Boolean/BOOLEAN.
						if (seged instanceof Boolean)
						{
							if (((Boolean)seged).booleanValue())
								seged = "A";
							else
								seged = "D";
						}
						
						if (! "A".equalsIgnoreCase((String)seged))
							newV2.addElement (new Boolean(false));
						else
							newV2.addElement (new Boolean(true));
					}
					else
						newV2.addElement (new Boolean(true));
				}
				else if (myCon.isMYSQL())
				{
					// MySQL: the prefix length comes from the first of this index's spec rows
					// whose COLUMN_NAME matches; it stays null when no row matches.
					Integer sub_part;
					int specIndexRow = -1;
					for (int k=0; k < specIndexRowV.size (); k++)
					{
						int l = ((Integer)specIndexRowV.get (k)).intValue();

						String specIndexesDS_COLUMN_NAME = specIndexesDS.getStringValueAt (l, "COLUMN_NAME");
						if (sINDEX_COLUMN_NAME.equals (specIndexesDS_COLUMN_NAME))
						{
							specIndexRow = l;
							break;
						}
					}

					sub_part = null;
					if (specIndexRow != -1)
					{
						sub_part = specIndexesDS.getIntegerValueAt (specIndexRow, "SUB_PART");
					}
				
					// The entry is name then length, matching makeEmptyIndexDS2's MySQL layout.
					newV2.addElement (sub_part);
				}
				
				v.addElement (newV2);
			}
			
			// The row's COLUMNS vector is complete only after the full scan, so it is stored last.
			indexDS1.setValueAt(v, actRow, "COLUMNS");
			
			} // bDoNewIndex
		}
	}
	

       
    
    
    // ----------- Foreign Key data store ----------------------
    
    private static MyDataStore makeEmptyForeignKeyDS1(MyCon myCon) {    
        // Foreign key layout: FK_NAME, PKTABLE_NAME, MSSQL-only flags, update and delete rules,
        // and COLUMNS last. makeForeignKeyDS pads each row with nulls and fills every cell by
        // column name, so the order here only affects display and positional copies.
        MyDataStore dataStore = new MyDataStore(myCon);        
        
        dataStore.addColumn(
                MyUtil.fordit("Foreign key name"),
                "FK_NAME", 
                String.class, 
                new Integer(Types.VARCHAR), 
                new Integer(20));
        
        dataStore.addColumn(
                MyUtil.fordit("Primary key table name"),
                "PKTABLE_NAME", 
                String.class, 
                new Integer(Types.VARCHAR), 
                new Integer(15));
        
        // The three MSSQL flags are filled from sp_MStablerefs status bits in makeForeignKeyDS.
        if(myCon.isMSSQL()) {
           dataStore.addColumn(MyUtil.fordit("Check existing data"), "FK_CHECK_EXISTING", Boolean.class, new Integer(Types.VARCHAR), new Integer(10));
           dataStore.addColumn(MyUtil.fordit("Replication"), "FK_REPLICATION", Boolean.class, new Integer(Types.VARCHAR), new Integer(10));
           dataStore.addColumn(MyUtil.fordit("Insert and update"), "FK_INSERT_UPDATE", Boolean.class, new Integer(Types.VARCHAR), new Integer(10));
        }
        
        dataStore.addColumn(
                MyUtil.fordit("Update rule"),
                "FK_UPDATE_RULE", 
                Integer.class, 
                new Integer(Types.VARCHAR), 
                new Integer(10));
        
        dataStore.addColumn(
                MyUtil.fordit("Delete rule"),
                "FK_DELETE_RULE", 
                Integer.class, 
                new Integer(Types.VARCHAR), 
                new Integer(10));
        
        if(myCon.isMSSQL() ||
           myCon.isMYSQL() ||
           myCon.isPOINTBASE() ||
           myCon.isQED() ||
           myCon.isTHINKSQL() || 
           myCon.isHSQLDB()) {}
        
        // COLUMNS holds pairs laid out like makeEmptyForeignKeyDS2.
        dataStore.addColumn(MyUtil.fordit("Columns"), "COLUMNS", MyVector.class, new Integer(Types.VARCHAR), new Integer(5));        

        return dataStore;
    }
    
    /**
     * Layout of one COLUMNS entry: the referencing column, then the referenced primary key column,
     * matching the pairs built in makeForeignKeyDS.
     */
    private static MyDataStore makeEmptyForeignKeyDS2(MyCon myCon) {    
        MyDataStore dataStore = new MyDataStore(myCon);        
        
        dataStore.addColumn(
                MyUtil.fordit("Column name"),
                "COLUMN_NAME", 
                String.class, 
                new Integer(Types.VARCHAR), 
                new Integer(25));
        
        dataStore.addColumn(
                MyUtil.fordit("Primary key column name"),
                "PKCOLUMN_NAME", 
                String.class, 
                new Integer(Types.VARCHAR), 
                new Integer(25));

        return dataStore;
    }

    
    
    /**
     * Builds one foreignKeyDS1 row per distinct FK_NAME in javaForeignKeysDS, which holds one row
     * per key column. Each row's COLUMNS collects [FKCOLUMN_NAME, PKCOLUMN_NAME] pairs from all
     * rows with that name, in row order. Returns before creating stores when the connection has no
     * foreign keys, and with empty stores when javaForeignKeysDS is null.
     */
    public void makeForeignKeyDS() {
        if(!myCon.thereAreForeignKeys()) return;
        
        foreignKeyDS1 = makeEmptyForeignKeyDS1(myCon);
        foreignKeyDS2 = makeEmptyForeignKeyDS2(myCon);
        
        MyVector           foreignKeyNameMyVector;
        MyVector           newRow;
        int                row;
        Object             seged;
        int                i, j, status;
        
        // Names already emitted, so the later column rows of a key add no second row.
        foreignKeyNameMyVector = new MyVector();
        
        // --------------------------------------------------
        
        if(javaForeignKeysDS == null) return;
             
        // E.g. rows (fk_a, col1), (fk_a, col2), (fk_b, col3) give two rows: fk_a with two column
        // pairs and fk_b with one.
        for(i=0; i<javaForeignKeysDS.getRowCount(); i++) {
            newRow = new MyVector();

            seged = javaForeignKeysDS.getValueAt(i, "FK_NAME");
            
            
            boolean volt = foreignKeyNameMyVector.contains(
                    seged);
            
            
            if(!volt) {
            
                foreignKeyNameMyVector.addElement(seged);

                // Ebben fogom elmenteni, hogy ez volt az elozo 
                String lastForeignKeyName = (String)seged; 
                
                // Pads the row so the named setValueAt calls below find every cell.
                for(j=0; j<foreignKeyDS1.getColumnCount(); j++) newRow.addElement(null);          
                foreignKeyDS1.addRow(newRow);
                row = foreignKeyDS1.getRowCount()-1;
                foreignKeyDS1.setValueAt(seged, row, "FK_NAME");

                seged = javaForeignKeysDS.getValueAt(i, "PKTABLE_NAME");
                foreignKeyDS1.setValueAt(seged, row, "PKTABLE_NAME");

                // NO ACTION rules are stored as RESTRICT, so a key reported with either rule is
                // stored the same and compares equal in toSql; a null rule stays null.
                seged = javaForeignKeysDS.getIntegerValueAt(i, "UPDATE_RULE");
                if ( seged != null) {
                    int intValue = ((Integer)seged).intValue();
                    if (intValue == myCon.dbMetaData.importedKeyNoAction) seged =
                      new Integer(myCon.dbMetaData.importedKeyRestrict);
                }
                foreignKeyDS1.setValueAt(seged, row, "FK_UPDATE_RULE");

                seged = javaForeignKeysDS.getIntegerValueAt(i, "DELETE_RULE");
                if ( seged != null) {
                    int intValue = ((Integer)seged).intValue();
                    if (intValue == myCon.dbMetaData.importedKeyNoAction) seged =
                      new Integer(myCon.dbMetaData.importedKeyRestrict);
                }
                foreignKeyDS1.setValueAt(seged, row, "FK_DELETE_RULE");
        

                // MySql eseten nincs ezekről információ
                if(myCon.isMYSQL()) {}
                else
                    if(myCon.isMSSQL()) {
                        // MSSQL: FK_CHECK_EXISTING starts false. The sp_MStablerefs row with this
                        // table as FK_Table and the same constraint name supplies a status:
                        // FK_REPLICATION is true when bit 0x0200000 is clear and FK_INSERT_UPDATE
                        // when bit 0x04000 is clear. E.g. status 0x0200000 gives FK_REPLICATION
                        // false and FK_INSERT_UPDATE true.
                        foreignKeyDS1.setValueAt(
                                new Boolean(false), 
                                row, 
                                "FK_CHECK_EXISTING");

                        // The table name comparison ignores case, while the constraint name must
                        // match exactly.
                        for(j=0; j<specForeignKeysDS.getRowCount(); j++) {

                            if(
                                specForeignKeysDS.
                                    getStringValueAt(j, "FK_Table").
                                        equalsIgnoreCase(this.tableName)) {
                                
                                seged = specForeignKeysDS.getStringValueAt(j, "Constraint");
                                
                                if(
                                    lastForeignKeyName.equals((String)seged)) {
                                    
                                    int insupdkBit = 0x04000;
                                    int notReplicationBit = 0x0200000;
                                    
                                    status = specForeignKeysDS.getIntegerValueAt(j, "status");                                    
                                    boolean yes = (status & notReplicationBit) == 0;

                                    
                                    
                                    foreignKeyDS1.setValueAt(
                                        new Boolean(yes), 
                                        row, 
                                        "FK_REPLICATION");
                                    
                                    yes = (status & insupdkBit) == 0;
                                    foreignKeyDS1.setValueAt(
                                        new Boolean(yes), 
                                        row, 
                                        "FK_INSERT_UPDATE");
                                    
                                    break;
                                }
                            }
                        }
                        
                        // j reaches the row count only when the search ended without a match, so
                        // the message names a key missing from specForeignKeysDS; its flags then
                        // stay null except FK_CHECK_EXISTING.
                        if(j >= specForeignKeysDS.getRowCount()) {
                            MyUtil.println(
                                "Hiba !  specForeignKeysDS.getRowCount() :" + 
                                    lastForeignKeyName);
                        }
                        
                    }
                    else
                        if(myCon.isPOINTBASE()) {}
                        else
                            if(myCon.isQED()) {}
                            else
                                if(myCon.isTHINKSQL()) {}
                                else
                                    if(myCon.isHSQLDB()) {}
                

                // Pairs are gathered from every row with this name, skipping rows whose FK_NAME is
                // null.
                MyVector foreignKey2 = new MyVector();
                
                for(j=0; j<javaForeignKeysDS.getRowCount(); j++) {
                    seged = javaForeignKeysDS.getValueAt(j, "FK_NAME");
                    
                    if (seged != null) {
                    if (seged.equals(lastForeignKeyName)) {
                        MyVector columnPair = new MyVector();
                        
                        seged = javaForeignKeysDS.getValueAt(j, "FKCOLUMN_NAME");
                        columnPair.addElement(seged);
                        
                        seged = javaForeignKeysDS.getValueAt(j, "PKCOLUMN_NAME");
                        columnPair.addElement(seged);
                        
                        foreignKey2.addElement(columnPair);                       
                    }
                    }
                }
                
                // Stored last, once all column pairs are known.
                foreignKeyDS1.setValueAt(foreignKey2, row , "COLUMNS");   
            } // if(!volt)               
        } // for(i
    } // public void makeForeignKeyDS()
    
    
    // ----------------------- Trigger data store ----------------
    
    
    private static MyDataStore makeEmptyTriggerDS1(MyCon myCon) {    
        // Trigger layout: name and full text; makeTriggerDS fills both positionally in this order.
        MyDataStore dataStore = new MyDataStore(myCon);        
        
        dataStore.addColumn(
                MyUtil.fordit("Trigger name"),
                "TRIGGER_NAME", 
                String.class, 
                new Integer(Types.VARCHAR), 
                new Integer(45));

        dataStore.addColumn(
                MyUtil.fordit("Text"),
                "TRIGGER_TEXT", 
                String.class, 
                new Integer(Types.VARCHAR), 
                new Integer(15));

        return dataStore;
    }


    /**
     * Only MSSQL triggers are read: each sp_helptrigger row gives the name and the TRIGGER_TEXT
     * that loadBackgroundDatas attached to it. For other databases with trigger support the store
     * is created empty.
     */
    public void makeTriggerDS() {
        if(!myCon.thereAreTriggers()) return;
        
        int    i;
        String text;
        MyVector       newRow;
        Object         seged;
        
        triggerDS1 = makeEmptyTriggerDS1(myCon); 
        
        
        // specTriggersDS is already sorted by trigger_name, so rows come out in name order.
        if (myCon.isMSSQL() && specTriggersDS != null) {

            for(i=0; i<specTriggersDS.getRowCount(); i++) {
                newRow = new MyVector();

                seged = specTriggersDS.getValueAt(
                    i, "trigger_name");
                newRow.addElement(seged);
                
              
                
                text = (String)specTriggersDS.getValueAt(i, "TRIGGER_TEXT");
                newRow.addElement(text);
                
                triggerDS1.addRow(newRow);
            }
        }
        
    
        
    
    }


    
    // ----------------------- Check data store ----------------
    
    
    private static MyDataStore makeEmptyCheckDS1(MyCon myCon) {    
        // Check layout: name, then the MSSQL-only replication, insert/update and existing-data
        // flags, then the text. makeCheckDS fills rows positionally, so for MSSQL it adds exactly
        // five values and for Firebird two.
        MyDataStore dataStore = new MyDataStore(myCon);        
    
        dataStore.addColumn(
            MyUtil.fordit("Checker's name"),
            "CHECK_NAME", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(15));

        if(myCon.isMSSQL()) {
            // not for replication

            dataStore.addColumn(
                MyUtil.fordit("Replication"),
                "CHECK_REPLICATION", 
                Boolean.class, 
                new Integer(Types.VARCHAR), 
                new Integer(5));
        
            // not for ins and upd 

            dataStore.addColumn(
                MyUtil.fordit("Ins upd"),
                "CHECK_INS_UPD", 
                Boolean.class, 
                new Integer(Types.VARCHAR), 
                new Integer(5));
        
        
            dataStore.addColumn(
                MyUtil.fordit("Check existing"),
                "CHECK_EXISTING", 
                Boolean.class, 
                new Integer(Types.VARCHAR), 
                new Integer(5));

        }
        
        dataStore.addColumn(
            MyUtil.fordit("Text"),
            "CHECK_TEXT", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(15));

        return dataStore;
    }


    /**
     * One checkDS1 row per specChecksDS row, read by position since the column names differ per
     * database. Returns before creating the store when the connection has no checks, and leaves an
     * empty store when specChecksDS is null.
     */
    public void makeCheckDS() {
        if(!myCon.thereAreChecks()) return;

        int            i, status;
        MyVector       newRow;
        boolean        yes;
        String         text, name;
        int            replicationBit = 0x0200000;
        int            insUpdBit = 0x04000;
               
        
        // make 
        checkDS1 = makeEmptyCheckDS1(myCon);            
        
        if(specChecksDS != null) {

            for(i=0; i<specChecksDS.getRowCount(); i++) {
                newRow = new MyVector();
                
                // MSSQL: sp_MStablechecks gives name, text and status at positions 0, 1 and 2;
                // each flag is true when its bit is clear, e.g. status 0x04000 gives
                // CHECK_REPLICATION true and CHECK_INS_UPD false.
                if(myCon.isMSSQL()) {
                
                    // Name
                    name = specChecksDS.getStringValueAt(i, 0);
                            
                    newRow.addElement(name);
                    
                    status = specChecksDS.getIntegerValueAt(i, 2);

                    yes = (status & replicationBit) == 0;
                    newRow.addElement(new Boolean(yes));
                    
                    yes = (status & insUpdBit) == 0;
                    newRow.addElement(new Boolean(yes));
                    
                    // CHECK_EXISTING is always false here; toSql compares it with the saved value
                    // like any other cell.
                    newRow.addElement(new Boolean(false));
                    
                    text = (String)specChecksDS.getValueAt(i, 1);
                    
                    newRow.addElement(text);
                }
                else
                    if(myCon.isFIREBIRD()) { 

                        // Name
                        name = specChecksDS.getStringValueAt(i, 0);
                        // Firebird: the name is trimmed and the trigger source loses blanks and a
                        // leading CHECK keyword in any case, e.g. "CHECK (A > 0)" gives "(A > 0)".
                        if(name != null) name = name.trim();

                        newRow.addElement(name);

                        // Text
                        text = specChecksDS.getStringValueAt(i, 1);
                        if(text != null) {
                            text = text.trim();
                            if(text.toUpperCase().startsWith("CHECK")) {
                                text = text.substring("CHECK".length());
                                text = text.trim();
                            }
                        }
                        newRow.addElement(text);
                    }
                
                checkDS1.addRow(newRow);
            } // for             
        } // if
    } // checks
    

    
    // ----------------------- Property data store ----------------
 
    
    private static MyDataStore makeEmptyPropertyDS(MyCon myCon) {
    
        // MySQL table options as a single row of strings; makePropertyDS fills cells by name, and
        // toSql compares them by position with savedPropertyDS.
        MyDataStore dataStore = new MyDataStore(myCon);     
   
        dataStore.addColumn(
            MyUtil.fordit("Table type"),
            "MYSQL_TABLE_TYPE", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(15));

        dataStore.addColumn(
            MyUtil.fordit("Collation")+".",
            "MYSQL_COLLATION", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(10));

        dataStore.addColumn(
            MyUtil.fordit("Auto increment"),
            "MYSQL_AUTO_INCREMENT", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Comment"),
            "MYSQL_COMMENT", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Row format"),
            "MYSQL_ROW_FORMAT", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Min.rows"),
            "MYSQL_MIN_ROWS", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Max.rows"),
            "MYSQL_MAX_ROWS", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Avg.row length"),
            "MYSQL_AVG_ROW_LENGTH", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Pack keys"),
            "MYSQL_PACK_KEYS", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));

        dataStore.addColumn(
            MyUtil.fordit("Delay key write"),
            "MYSQL_DELAY_KEY_WRITE", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));
            
        dataStore.addColumn(
            MyUtil.fordit("Checksum"),
            "MYSQL_CHECKSUM", 
            String.class, 
            new Integer(Types.VARCHAR), 
            new Integer(5));
        
        return dataStore;
    }   // end makeEmptyPropertyDS()
    

    /**
     * MySQL only: builds one row from the first SHOW TABLE STATUS row. The engine comes from Type
     * or ENGINE, defaulting to MyISAM when there is no status row; the comment comes from Comment
     * or TABLE_COMMENT; remaining values start empty and may be overwritten by name=value tokens
     * in CREATE_OPTIONS.
     */
    public void makePropertyDS() {
        // Other databases keep propertyDS as it was, which is null unless set elsewhere.
        if (!myCon.isMYSQL()) return;

        int            i;
        String         next;
              
        propertyDS = makeEmptyPropertyDS(myCon);           
        
        // An empty or missing status result leaves every value at its default below.
        boolean vanSpecPropertiesDS = specPropertiesDS != null && specPropertiesDS.getRowCount() != 0;
                       
        // The single row is created before any value is set, and every setValueAt below writes row
        // 0.
        propertyDS.addRow();

        // 1. Tipus

        Object seged = "MyISAM";
        
        // Older servers name the engine column Type and newer ones ENGINE; whichever exists is
        // used.
        if(vanSpecPropertiesDS) {
            if(specPropertiesDS.isColumnExist("Type"))
                seged = specPropertiesDS.getValueAt(0, "Type");
            else
                if(specPropertiesDS.isColumnExist("ENGINE"))
                    seged = specPropertiesDS.getValueAt(0, "ENGINE");
        }
        
        propertyDS.setValueAt(seged, 0, "MYSQL_TABLE_TYPE");


        // 2. ROW FORMAT
        
        seged = "";
        
        // ROW_FORMAT from the status row may be replaced by a row_format option in CREATE_OPTIONS
        // below.
        if(vanSpecPropertiesDS && specPropertiesDS.isColumnExist("ROW_FORMAT")) {
            seged = specPropertiesDS.getValueAt(0, "ROW_FORMAT");
        }

        propertyDS.setValueAt(seged, 0, "MYSQL_ROW_FORMAT");
        

        // 3. AVG ROW LENGTH

        seged = "";
        
        if(vanSpecPropertiesDS && specPropertiesDS.isColumnExist("AVG_ROW_LENGTH")) {
            seged = specPropertiesDS.getValueAt(0, "AVG_ROW_LENGTH");
        }
        
        propertyDS.setValueAt(seged, 0, "MYSQL_AVG_ROW_LENGTH");
        
        
        // 4. AUTO_INCREMENT

        seged = "";
        
        if(vanSpecPropertiesDS && specPropertiesDS.isColumnExist("AUTO_INCREMENT")) {
            seged = specPropertiesDS.getValueAt(0, "AUTO_INCREMENT");
        }
        
        propertyDS.setValueAt(seged, 0, "MYSQL_AUTO_INCREMENT");

        // 5. Collation

        seged = "";
        
        if(vanSpecPropertiesDS && specPropertiesDS.isColumnExist("TABLE_COLLATION")) {
            seged = specPropertiesDS.getValueAt(0, "TABLE_COLLATION");
        }
        
        propertyDS.setValueAt(seged, 0, "MYSQL_COLLATION");
        


        // 6. Comment

        seged = "";

        // Comment is checked first, then TABLE_COMMENT, so the first column present wins.
        if(vanSpecPropertiesDS) {
            if(specPropertiesDS.isColumnExist("Comment"))
                seged = specPropertiesDS.getValueAt(0, "Comment");
            else
                if(specPropertiesDS.isColumnExist("TABLE_COMMENT"))
                    seged = specPropertiesDS.getValueAt(0, "TABLE_COMMENT");
        }

        propertyDS.setValueAt(seged, 0, "MYSQL_COMMENT");
        
        
        // ------------- A többieket a CREATE_OPTIONS-bol vesszük       
        next = "";
        
        // CREATE_OPTIONS supplies the values the status row does not carry as separate columns.
        if(vanSpecPropertiesDS && specPropertiesDS.isColumnExist("CREATE_OPTIONS")) {
            next = specPropertiesDS.getStringValueAt(0, "CREATE_OPTIONS");
        }
        
           
        // Tokens are split on spaces; keys are compared lower-cased, and a later token with the
        // same key overwrites an earlier one.
        String[] optionsTokens = MyUtil.tokenizeReturnArray(
            next, 
            " ",
            true);
        
        int pos;
        String start;
        String end;

        for (i=0; i < optionsTokens.length; i++) {
            pos  = optionsTokens[i].indexOf("=");          
            // options without a value (no "=") are skipped
            if (pos < 0) continue;
            // E.g. "max_rows=100" gives key max_rows and value 100, and "ROW_FORMAT=DYNAMIC" gives
            // row_format with value DYNAMIC, replacing the ROW_FORMAT read above.
            start = optionsTokens[i].substring(0, pos);
            end   = optionsTokens[i].substring(pos+1);

            start = start.toLowerCase();

            if(start.equals("min_rows"))
                propertyDS.setValueAt(end, 0, "MYSQL_MIN_ROWS");
            else
            if(start.equals("max_rows"))
                propertyDS.setValueAt(end, 0, "MYSQL_MAX_ROWS");
            else
            if(start.equals("avg_row_length"))
                propertyDS.setValueAt(end, 0, "MYSQL_AVG_ROW_LENGTH");
            else
            if(start.equals("pack_keys"))
                propertyDS.setValueAt(end, 0, "MYSQL_PACK_KEYS");
            else
            if(start.equals("checksum"))
                propertyDS.setValueAt(end, 0, "MYSQL_CHECKSUM");
            else
            if(start.equals("delay_key_write"))
                propertyDS.setValueAt(end, 0, "MYSQL_DELAY_KEY_WRITE");
            else
            if(start.equals("row_format"))
                propertyDS.setValueAt(end, 0, "MYSQL_ROW_FORMAT");
        } // for
      

    } // makePropertyDS() 

  
    
    
    


	
	/**
	 * Fills the java* stores from JDBC metadata through MyCon and the spec* stores from
	 * database-specific queries, only for the parts the needTable... flags select. isNewTable is
	 * decided here, and most later queries are skipped for a new table. Index metadata gets a
	 * second try with a quoted name, other metadata failures are logged, and failures of the
	 * database-specific queries propagate to the caller.
	 */
	public void loadBackgroundDatas() throws Throwable
	{
		String sqlStr = null;

		// Cleared when a DBF table over ODBC cannot be confirmed; the column query is then skipped
		// and the table reads as new.
		boolean adatokLekerdezhetok = true;

        // Fetched up front so the type info is repaired right after columns are read.
        MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();
		// For DBF over ODBC, only query the columns if the table is actually listed
		if (myCon.isDBF() && myCon.isODBC())
		{
			// E.g. a table list that does not contain tableName in any case, or any error while
			// listing, clears the flag.
			try
			{
				MyVector v = myCon.getTableNames(catalogName, schemaName, null, null);
				if (MyUtil.vectorIndexOfIgnoreCase(v, tableName) == -1)
					adatokLekerdezhetok = false;
			}
			catch (Throwable e)
			{
				adatokLekerdezhetok = false;
			}
		}

 		// isNewTable changes only when columns are requested; otherwise it keeps its current
 		// value.
 		if (needTableColumn)
		{
			// A null or empty table name, or a DBF table that could not be confirmed, gives an
			// empty store, which marks the table as new.
			if (tableName != null && !"".equals(tableName) && adatokLekerdezhetok)
				javaColumnsDS = myCon.getColumnsDS(catalogName, schemaName, tableName, null);
			else
				javaColumnsDS = new MyDataStore(myCon);

            if (javaTypeInfoDS.needToRepirTypeInfoDS)
                MyDataStoreTypeInfo.repairTypeInfoDS(javaTypeInfoDS);
			// No column rows means the table does not exist yet, so indexes, keys and
			// database-specific data are not queried.
			if (javaColumnsDS != null && javaColumnsDS.getRowCount() != 0)
				isNewTable = false;
			else
				isNewTable = true;
			
		}
		
		// Refreshed on every load, since it gates both the index query below and makeIndexDS.
		thereAreIndexes = myCon.thereAreIndexes();

		if (needTableIndex && !isNewTable && thereAreIndexes)
		{
			// The first attempt uses the plain name; an SQLException triggers a second attempt
			// with the name passed through quoteIfExtra.
			try {
				javaIndexesDS = myCon.getIndexInfoDS(catalogName, schemaName, tableName, false, false);
			}
			catch (SQLException e1)
			{
				// If the quoted attempt also fails, the error is logged and indexes are treated as
				// unsupported for this object.
				try
				{
					javaIndexesDS = myCon.getIndexInfoDS(catalogName, schemaName, myCon.quoteIfExtra(tableName), false, false);
				}
				catch (Throwable e3)
				{
					MyUtil.errorLog(e3);
					thereAreIndexes = false;
				}
			}
			catch (Throwable e)
			{
				MyUtil.errorLog(e);
				thereAreIndexes = false;
			}	
		}

   		// A failure is logged and javaPrimaryKeysDS keeps its previous value.
   		if (needTableIndex && !isNewTable && myCon.thereArePrimaryKeys())
   			try {
   				javaPrimaryKeysDS = myCon.getPrimaryKeysDS(catalogName, schemaName, tableName);
			}
			catch (Throwable e) {
				MyUtil.errorLog(e);
			}
	
		   // Imported and exported keys load independently; a failure leaves an empty store rather
		   // than null, so makeForeignKeyDS and toSql see zero rows.
		   if (needTableForeignKey)
		   {
	    		if (!isNewTable && myCon.thereAreForeignKeys())
	    			try {
	    				javaForeignKeysDS = myCon.getForeignKeysDS(catalogName, schemaName, tableName);
	          } catch (Throwable e)
					{
							javaForeignKeysDS = new MyDataStore(myCon);
							MyUtil.errorLog(e);
					}
	    		// Exported keys list other tables that reference this one; toSql drops and
	    		// recreates their constraints around a rebuild.
	    		if (!isNewTable && myCon.thereAreForeignKeys())
	    			try {
	    				javaExportedKeysDS = myCon.getExportedKeysDS(catalogName, schemaName, tableName);
	          } catch (Throwable e)
					{
							javaExportedKeysDS = new MyDataStore(myCon);
							MyUtil.errorLog(e);
					}
		   }

		if (myCon.isMYSQL())
		{
    		// MySQL: SHOW FULL COLUMNS from the version check on, otherwise SHOW COLUMNS; the
    		// table name is quoted with quoteIfExtra.
    		if (!isNewTable && needTableColumn && !"".equals(tableName)) { sqlStr = "SHOW "; if (myCon.isGreaterDatabaseProductVersion(3, 23)) sqlStr += "FULL "; sqlStr += "COLUMNS FROM "+myCon.quoteIfExtra(tableName); specColumnsDS = myCon.getFirstResultSet(sqlStr); }
	   		// SHOW KEYS gives one row per index column, which makeIndexDS matches by INDEX_NAME.
	   		if (!isNewTable && needTableIndex && !"".equals(tableName)) { sqlStr = "SHOW KEYS FROM "+myCon.quoteIfExtra(tableName); specIndexesDS = myCon.getFirstResultSet(sqlStr); }
    		// SHOW TABLE STATUS, restricted to the catalog when one is set, with the table name
    		// placed in a LIKE literal with doubled quotes; makePropertyDS reads only the first
    		// row.
    		if (!isNewTable && needTableProperty && !"".equals(tableName)) { sqlStr = "SHOW TABLE STATUS"; if (catalogName != null && !"".equals(catalogName)) sqlStr += " FROM "+myCon.quoteIfExtra(catalogName); sqlStr += " LIKE '"+escapeSqlQuotes(tableName)+"'"; specPropertiesDS = myCon.getFirstResultSet(sqlStr); }
		}
		else if (myCon.isMSSQL())
  		{
			// MSSQL system procedures take an owner-qualified name literal (schema.table) built
			// with escapeSqlQuotes; each result becomes the spec store the matching builder reads.
			if (!isNewTable && needTableColumn && !"".equals(tableName)) { sqlStr = "exec sp_MShelpcolumns N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"', null, 'id', 1 "; specColumnsDS = myCon.getFirstResultSet(sqlStr); }
    		if (!isNewTable && needTableCheck && !"".equals(tableName)) { sqlStr = "exec sp_MStablechecks N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"' "; specChecksDS = myCon.getFirstResultSet(sqlStr); }		
    		if (!isNewTable && needTableIndex && !"".equals(tableName)) { sqlStr = "exec sp_MShelpindex N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"', null, 1 "; specIndexesDS = myCon.getFirstResultSet(sqlStr); }
            // Triggers: sp_helptrigger lists them, then each trigger's source is fetched
            // separately and stored in an extra column.
            if (!isNewTable && needTableTrigger && !"".equals(tableName)) { sqlStr = "exec sp_helptrigger N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"' "; specTriggersDS = myCon.getFirstResultSet(sqlStr);
            // TRIGGER_TEXT is added as a hidden column so makeTriggerDS reads each trigger's
            // source from the same row as its name.
            specTriggersDS.addInvisibleColumnHeader("TRIGGER_TEXT", "TRIGGER_TEXT", String.class, "");
            // One text query per trigger, looking up the object [dbo].[name] with the trigger name
            // escaped for the literal.
            for (int i = 0; i < specTriggersDS.getRowCount(); i++)
            {
                String segeds = (String)specTriggersDS.getValueAt(i, "trigger_name");
                // Chunks are ordered by number and colid so joining them restores the source in
                // sequence; datalen gives each chunk's stored length.
                sqlStr = "select cast(c.text as text) as text, datalength(cast(c.text as text)) as datalen from dbo.syscomments c, dbo.sysobjects o "+
                        " where o.id = c.id and c.id = object_id(N'[dbo].["+escapeSqlQuotes(segeds)+"]') order by c.number, c.colid";
                MyDataStore dsTemp = myCon.getFirstResultSet(sqlStr);
                // The trigger source is stored in chunks; each chunk is padded to its stored length before joining
                int osszhoss = 0; for (int j = 0; j < dsTemp.getRowCount(); j++) { int clen = dsTemp.getIntegerValueAt(j, 1); osszhoss += clen; }
                // The builder is sized to the sum of the datalen values. E.g. a 3-character chunk
                // with datalen 5 is padded to 5 with MyUtil.padR before it is appended.
                StringBuilder sb = new StringBuilder(osszhoss);
                for (int j = 0; j < dsTemp.getRowCount(); j++) { String ctext = dsTemp.getStringValueAt(j, 0); int clen = dsTemp.getIntegerValueAt(j, 1); if (ctext.length() != clen) ctext = MyUtil.padR(ctext, clen); sb.append(ctext); }
                String text = sb.toString();
                specTriggersDS.setValueAt(text, i, "TRIGGER_TEXT");
            }
            // Sorted by name after the texts are filled, so triggerDS1 rows come out in name
            // order.
            specTriggersDS.sort("trigger_name", true);
            }
            // sp_MStablerefs lists references in both directions; makeForeignKeyDS picks rows
            // where this table is FK_Table.
            if (!isNewTable && needTableForeignKey && !"".equals(tableName)) { sqlStr = "exec sp_MStablerefs N'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += escapeSqlQuotes(schemaName)+"."; sqlStr += escapeSqlQuotes(tableName)+"', N'actualtables', N'both', null"; specForeignKeysDS = myCon.getFirstResultSet(sqlStr); }
 		}
		else if (myCon.isPOINTBASE())
		{
			// PointBase: joins the system tables to list every index key of this table, optionally
			// limited to the schema; names are unquoted before being escaped into the literals.
			if (!isNewTable && needTableIndex && !"".equals(tableName)) { sqlStr = "select SYSINDEXES.*, SYSINDEXKEYS.* from "+
					" POINTBASE.SYSTABLES, POINTBASE.SYSINDEXES, POINTBASE.SYSINDEXKEYS, POINTBASE.SYSCOLUMNS, POINTBASE.SYSSCHEMATA"+
					" WHERE"+
					" SYSTABLES.TABLEID=SYSINDEXES.TABLEID AND SYSINDEXES.INDEXID = SYSINDEXKEYS.INDEXID AND"+
					" SYSCOLUMNS.COLUMNID = SYSINDEXKEYS.COLUMNID AND SYSTABLES.TABLEID = SYSCOLUMNS.TABLEID AND"+
					" SYSTABLES.SCHEMAID = SYSSCHEMATA.SCHEMAID AND"+
					" SYSTABLES.TABLENAME = '"+escapeSqlQuotes(myCon.unQuoteIfExtra(tableName))+"'"; if (schemaName != null && !"".equals(schemaName)) sqlStr += " AND SYSSCHEMATA.SCHEMANAME = '"+escapeSqlQuotes(myCon.unQuoteIfExtra(schemaName))+"' "; specIndexesDS = myCon.getFirstResultSet(sqlStr); }
		}
		else if (myCon.isQED())
		{
			// QED: a query that returns no rows, kept only for its result-set metadata.
			if (!isNewTable && needTableColumn && !"".equals(tableName)) { sqlStr = "SELECT * FROM "+myCon.getFullTableName(catalogName, schemaName, tableName)+" where 1=0"; specQueryDS = myCon.getFirstResultSet(sqlStr);
			}
		}
		else if (myCon.isFIREBIRD())
		{
			// Firebird: column details come from RDB$RELATION_FIELDS joined to RDB$FIELDS in field
			// position order; the full character set and collation lists are loaded for id lookups
			// in makeColumnDS.
			if (!isNewTable && needTableColumn) {
	    		if (!"".equals(tableName)) {
    				sqlStr = "SELECT r.RDB$FIELD_NAME, r.RDB$NULL_FLAG, r.RDB$DEFAULT_SOURCE, r.RDB$FIELD_SOURCE, "+
                    "f.RDB$FIELD_LENGTH, f.RDB$FIELD_SCALE, f.RDB$FIELD_SUB_TYPE, f.RDB$SEGMENT_LENGTH, f.RDB$CHARACTER_LENGTH, "+
                    "f.RDB$COLLATION_ID, f.RDB$CHARACTER_SET_ID, f.RDB$FIELD_PRECISION, f.RDB$COMPUTED_SOURCE "+
    				"FROM    RDB$RELATION_FIELDS r left join RDB$FIELDS f on f.RDB$FIELD_NAME=R.RDB$FIELD_SOURCE "+
    				"WHERE   r.RDB$RELATION_NAME='"+escapeSqlQuotes(tableName)+"'  "+
    				"ORDER BY r.RDB$FIELD_POSITION";
	    			specColumnsDS = myCon.getFirstResultSet(sqlStr);
    			}
	       	    // Both lists are read whether or not the table name is empty, because makeColumnDS
	       	    // searches them for each character column.
	       	    sqlStr = "SELECT RDB$CHARACTER_SET_ID, RDB$CHARACTER_SET_NAME, RDB$DEFAULT_COLLATE_NAME FROM RDB$CHARACTER_SETS";
    		    specFirebirdCharsetDS = myCon.getFirstResultSet(sqlStr);
	       	    sqlStr = "SELECT RDB$COLLATION_ID, RDB$CHARACTER_SET_ID, RDB$COLLATION_NAME FROM RDB$COLLATIONS";
    		    specFirebirdCollationDS = myCon.getFirstResultSet(sqlStr);
			}
    		// Constraints with their index segments serve makeIndexDS for names, constraint types
    		// and the FOREIGN KEY filter; loaded when columns or indexes are requested.
    		if (!isNewTable && (needTableColumn || needTableIndex)) { sqlStr = "SELECT RC.RDB$CONSTRAINT_TYPE, RC.RDB$CONSTRAINT_NAME, RC.RDB$RELATION_NAME, I.RDB$FIELD_NAME, I.RDB$FIELD_POSITION, RC.RDB$INDEX_NAME "+
				"FROM RDB$RELATION_CONSTRAINTS RC, RDB$INDEX_SEGMENTS I WHERE (I.RDB$INDEX_NAME = RC.RDB$INDEX_NAME) AND (RC.RDB$RELATION_NAME = '"+escapeSqlQuotes(tableName)+"') "+
				"ORDER BY RC.RDB$CONSTRAINT_TYPE, RC.RDB$RELATION_NAME, RC.RDB$CONSTRAINT_NAME, I.RDB$FIELD_POSITION"; specIndexesDS = myCon.getFirstResultSet(sqlStr); }
    		// Check constraints are read through their triggers, keeping the name and the trigger
    		// source that makeCheckDS strips of its CHECK keyword.
    		if (!isNewTable && needTableCheck && !"".equals(tableName)) { sqlStr = "select A.RDB$CONSTRAINT_NAME,C.RDB$TRIGGER_SOURCE from RDB$RELATION_CONSTRAINTS A, RDB$CHECK_CONSTRAINTS B, RDB$TRIGGERS C where (A.RDB$CONSTRAINT_TYPE = 'CHECK') and (A.RDB$CONSTRAINT_NAME = B.RDB$CONSTRAINT_NAME) and (B.RDB$TRIGGER_NAME = C.RDB$TRIGGER_NAME) and (C.RDB$TRIGGER_TYPE = 1) and (A.RDB$RELATION_NAME = '"+escapeSqlQuotes(tableName)+"')"; specChecksDS = myCon.getFirstResultSet(sqlStr); }
		}
		else if (myCon.isHSQLDB())
		{

		}
	}

	// Doubles single quotes so that a name can be placed inside a SQL string literal
	private static String escapeSqlQuotes(String s)
	{
		// E.g. a'b becomes a''b; null stays null.
		return s == null ? null : s.replace("'", "''");
	}
	
    /**
     * Loads the server's collation list once, from MSSQL major version 8, with the table's catalog
     * active during the query. On failure the error is shown and null is returned, so the next
     * call tries again; lower versions always get null.
     */
    public MyDataStore mssqlCollationsDS()
    {
        // The cache is filled only once, so later calls return the same store without querying.
        if (mssqlCollationsDS == null && myCon.getMajorDatabaseProductVersion() >= 8)
        {
            // Switches to the table's catalog around the query and back afterwards, whether or not
            // it succeeds.
            setNewCatalog();

            try
            {
                String sqlStr = "SELECT * FROM ::fn_helpcollations()";
                mssqlCollationsDS = myCon.getFirstResultSet(sqlStr);
            }
            catch (Throwable e)
            {
                MyUtil.msgError(e);
            }
            setOldCatalog();
        }
        return mssqlCollationsDS;
    }
    
    /**
     * Reads the collation of the database that is current after switching to the table's catalog,
     * from the first cell of the result; cached like mssqlCollationsDS, and null before version 8
     * or after a failure.
     */
    public String mssqlDatabaseCollation()
    {
        if (mssqlDatabaseCollation == null && myCon.getMajorDatabaseProductVersion() >= 8)
        {
            setNewCatalog();

            try
            {
                String sqlStr = "SELECT DatabasePropertyEx(db_name(), N'collation')";
                MyDataStore mssqlDatabaseCollationDS = myCon.getFirstResultSet(sqlStr);
                // The value is cached only when the query succeeds, so a failure leads to another
                // attempt on the next call.
                mssqlDatabaseCollation = mssqlDatabaseCollationDS.getStringValueAt(0, 0);
            }
            catch (Throwable e)
            {
                MyUtil.msgError(e);
            }
            setOldCatalog();
        }
        return mssqlDatabaseCollation;
    }

    /**
     * Uses the connection's type list, so typeInfoRow must be a row of myCon.getTypeInfoDS().
     */
    public boolean isTypeIdentity(int typeInfoRow)
    {
        MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();

        return isTypeIdentity(javaTypeInfoDS, typeInfoRow);
    }

    /**
     * A row counts as identity only when the type list has an AUTO_INCREMENT column and that row's
     * value is true; a null value counts as false.
     */
    public static boolean isTypeIdentity(MyDataStore typeInfoDS, int typeInfoRow)
    {
        if (typeInfoDS.isColumnExist("AUTO_INCREMENT"))
        {
        	    Boolean auto_increment = typeInfoDS.getBooleanValueAt(typeInfoRow, "AUTO_INCREMENT");
            if (auto_increment == null) auto_increment = new Boolean(false);

        	    return auto_increment.booleanValue();
        }

        return false;
    }

    /**
     * Builds a minimal column store from a query result's column metadata: one row per result
     * column with name, full type name, precision, scale and nullable. When the result names a
     * source table, that table's full structure is read and each matching column overwrites its
     * row, so table columns get their real defaults and flags; errors there are shown and the
     * minimal rows kept.
     */
    public static MyDataStore convertResultToColumnDS(MyCon myCon, MyDataStore dsResult, MyDataStoreTypeInfo typeInfoDS)
    {
        dsResult.repaiColDbTypesAfter(true);

        // Only the five common columns are created, so the richer rows copied in later come from a
        // store with its own layout.
        MyDataStore columnDS = makeEmptyColumnDSMinimum(myCon);

 		for (int i = 0; i < dsResult.getColumnCount(); i++)
 		{
 			MyVector newV1 = new MyVector(20);
 			Object seged;
			seged = dsResult.getColumnName(i);
			
			newV1.addElement(seged);

            // The type is looked up by the result column's type name and code; no match gives an
            // empty full type name.
            int typeInfoRow = typeInfoDS.typeInfoFindRow(dsResult.getColumnDbTypeName(i), dsResult.getColumnDbType(i));
			if (typeInfoRow == -1)
			    seged = "";
			else
			    seged = typeInfoDS.getFULL_TYPE_NAME(typeInfoRow);
			newV1.addElement(seged);
			
			// Precision and scale are stored as Integers even when 0.
			int segedi = dsResult.getColumnPrecision(i);
			seged = new Integer(segedi);
			newV1.addElement(seged);
			
			segedi = dsResult.getColumnScale(i);
			seged = new Integer(segedi);
			newV1.addElement(seged);
			
			seged = new Boolean(dsResult.getColumnNullable(i));
			newV1.addElement(seged);
		
            // A sixth value is appended beyond the five layout columns.
            newV1.addElement("");
                       		
         	columnDS.addRow(newV1);
	 	}

		// Only results that report a non-empty table name are enriched.
		if (dsResult.getTableName() != null && !"".equals(dsResult.getTableName()))
		{
	  		try
			{
				// A fresh object with every part enabled is read for the source table, using the
				// result's catalog and schema.
				MyDbTableDS dbTable1 = new MyDbTableDS();
	  			dbTable1.makeDbTableDS(myCon, dsResult.curCatalogName, dsResult.getSchemaName(), dsResult.getTableName());
				
				if (dbTable1.columnDS != null && dbTable1.columnDS.getRowCount() != 0)
				{
					// Enrichment only runs when the source table has columns.
					fillSourceColumnDSWithDestColumnDS(columnDS, dbTable1.columnDS);
				}
	  		}
  			catch (Throwable e) {
  			    MyUtil.msgError(e);
  			}		
		}

		
		return columnDS;
    }
	
	/**
	 * For each row of dsSource, the first row of dsWith with the same COLUMN_NAME, ignoring case,
	 * is copied over it with copyRowTo; unmatched rows stay as they are.
	 */
	public static void fillSourceColumnDSWithDestColumnDS(MyDataStore dsSource, MyDataStore dsWith)
	{
		for (int i = 0; i < dsSource.getRowCount(); i++)
		{
		    String sCOLUMN_NAME = dsSource.getStringValueAt(i, "COLUMN_NAME");

 			for (int j = 0; j < dsWith.getRowCount(); j++)
 			{
 		       String sCOLUMN_NAME2 = dsWith.getStringValueAt(j, "COLUMN_NAME");
 				// E.g. a result column id takes the row of table column ID, and a computed column
 				// with no table counterpart keeps its minimal values.
 				if (sCOLUMN_NAME2.equalsIgnoreCase(sCOLUMN_NAME))
 				{
 					dsWith.copyRowTo(j, dsSource, i);
 					break;
 				}
			}
    	}
	}
	
        



	// Converts the column, index, trigger, check and foreign key data to the types of another connection
	public void convertToCon(MyCon myCon2, boolean nemKonvertalhatoakatKitorolni,MyDataStore conversionRulesDS) {
		// Source type info comes from this object's connection and target type info from myCon2;
		// isSameDbType lets connections of the same kind skip the Oracle and precision adjustments
		// below.
		MyDataStoreTypeInfo javaTypeInfoDS=this.myCon.getTypeInfoDS();
		MyDataStoreTypeInfo newTypeInfoDS=myCon2.getTypeInfoDS();
		boolean isSameDbType=this.myCon.isSameDbType(myCon2);

		// Columns are copied into myCon2's column layout, then each row gets a target
		// FULL_TYPE_NAME; rows that cannot be mapped get an empty type and an empty name and are
		// removed when nemKonvertalhatoakatKitorolni is true.
		MyDataStore newTempColumnDS=makeEmptyColumnDS(myCon2);
		columnDS.copyDataToDS(newTempColumnDS,true);
		// Reads every value from the original columnDS and writes corrections into
		// newTempColumnDS, so one row's changes never affect another row's input.
		for (int i=0;i<columnDS.getRowCount();i++) {
			String sFULL_TYPE_NAME=columnDS.getStringValueAt(i,"FULL_TYPE_NAME");
			String sTYPE_NAME=javaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
			Integer iDATA_TYPE=javaTypeInfoDS.getDATA_TYPE(sFULL_TYPE_NAME);
			Integer iCOLUMN_SIZE=columnDS.getIntegerValueAt(i,"COLUMN_SIZE");
			Integer iDECIMAL_DIGITS=columnDS.getIntegerValueAt(i,"DECIMAL_DIGITS");

			// Oracle NUMBER going to a different database: size 22 with no digits becomes NUMERIC
			// with 6 digits, and no size with no digits becomes NUMERIC with size 22 and 6 digits.
			if (!isSameDbType && this.myCon.isORACLE() && "NUMBER".equals(sTYPE_NAME)) {
				if (iCOLUMN_SIZE!=null && iCOLUMN_SIZE.intValue()==22 && iDECIMAL_DIGITS==null) {
					// hiányzik DECIMAL_DIGITS értéke, ezért betöltjük default értékkel:
					iDECIMAL_DIGITS=new Integer(6);
					newTempColumnDS.setValueAt(iDECIMAL_DIGITS,i,"DECIMAL_DIGITS");
					// és a típust is beállítjuk:
					iDATA_TYPE=new Integer(java.sql.Types.NUMERIC);
				}
				// E.g. NUMBER with size null and digits null is written with size 22 and digits 6;
				// NUMBER(10,2) keeps its values.
				if (iCOLUMN_SIZE==null && iDECIMAL_DIGITS==null) {
					// hiányzik mindkét érték, ezért itt is betöltjük default értékekkel:
					iCOLUMN_SIZE=new Integer(22);
					iDECIMAL_DIGITS=new Integer(6);
					newTempColumnDS.setValueAt(iCOLUMN_SIZE,i,"COLUMN_SIZE");
					newTempColumnDS.setValueAt(iDECIMAL_DIGITS,i,"DECIMAL_DIGITS");
					// és a típust is beállítjuk:
					iDATA_TYPE=new Integer(java.sql.Types.NUMERIC);
				}
			}

			// Whether the source type takes a variable precision decides which candidate group
			// getTypeInfoRowFromAnotherCon prefers in its final pass; an unknown source type
			// counts as fixed.
			int curTypeInfoRow=javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
			boolean bIsVariablePrecision;
			if (curTypeInfoRow!=-1) {
				String sCREATE_PARAMS=(String)javaTypeInfoDS.getValueAt(curTypeInfoRow,"CREATE_PARAMS");
				bIsVariablePrecision=MyDataStoreTypeInfo.isVariablePrecision(sCREATE_PARAMS,iDATA_TYPE);
			} else {
				String sCREATE_PARAMS="";
				bIsVariablePrecision=false;
			}

			int newTypeInfoRow=-1;
			// A conversion rule wins over the automatic search: the first rule whose first column
			// equals the source full type name and whose second column is non-empty names the
			// target type, looked up by full name in myCon2's list.
			if (conversionRulesDS!=null) {
				for (int j=0;j<conversionRulesDS.getRowCount();j++) {
					String sFULL_TYPE_NAME1=conversionRulesDS.getStringValueAt(j,0);
					String sFULL_TYPE_NAME2=conversionRulesDS.getStringValueAt(j,1);
					if (sFULL_TYPE_NAME1!=null && sFULL_TYPE_NAME1.equals(sFULL_TYPE_NAME) &&
					sFULL_TYPE_NAME2!=null && !"".equals(sFULL_TYPE_NAME2)) {
						newTypeInfoRow=newTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME2);
						break;
					};
				}
			}

			// No rule, or a rule naming a type absent from myCon2's list, falls back to the
			// automatic search.
			if (newTypeInfoRow==-1) {
				newTypeInfoRow=this.getTypeInfoRowFromAnotherCon(sTYPE_NAME,
					iDATA_TYPE,
					iCOLUMN_SIZE==null?0:iCOLUMN_SIZE.intValue(),
					bIsVariablePrecision,
					iDECIMAL_DIGITS==null?0:iDECIMAL_DIGITS.intValue(),
					javaTypeInfoDS,
					newTypeInfoDS
				);
			}

			String sNewTYPE_NAME;
			Integer iNewDATA_TYPE;
			// A target row gives the new FULL_TYPE_NAME from its name and code; no target row
			// gives an empty type and an empty column name.
			if (newTypeInfoRow!=-1) {
				sNewTYPE_NAME=(String)newTypeInfoDS.getValueAt(newTypeInfoRow,"TYPE_NAME");
				iNewDATA_TYPE=newTypeInfoDS.getIntegerValueAt(newTypeInfoRow,"DATA_TYPE");
			} else {
				sNewTYPE_NAME="";
				iNewDATA_TYPE=new Integer(0);
			};
			if (!"".equals(sNewTYPE_NAME)) {
				sFULL_TYPE_NAME=newTypeInfoDS.getFULL_TYPE_NAME(sNewTYPE_NAME,iNewDATA_TYPE);
			} else {
				// ha nem sikerül konvertálni
				sFULL_TYPE_NAME="";
				// The empty name marks the row as not convertible for the removal below.
				newTempColumnDS.setValueAt("",i,"COLUMN_NAME");
			}
			newTempColumnDS.setValueAt(sFULL_TYPE_NAME,i,"FULL_TYPE_NAME");

			// Only Firebird targets have their size capped: a size larger than the target type's
			// nonzero PRECISION becomes that precision, e.g. size 100 with target precision 50
			// becomes 50; a zero or missing precision means no cap.
			if (!isSameDbType && newTypeInfoRow!=-1) {
				Integer iNewPRECISION=newTypeInfoDS.getIntegerValueAt(newTypeInfoRow,"PRECISION");
				if (iNewPRECISION==null) {
					iNewPRECISION=new Integer(0);
				};
				if (iNewPRECISION.intValue()==0){
					iNewPRECISION=new Integer(0);
				};
				if (iCOLUMN_SIZE!=null && iCOLUMN_SIZE.intValue()!=0) {
					if (iNewPRECISION!=null && iNewPRECISION.intValue()!=0) {
						if (iCOLUMN_SIZE.intValue()>iNewPRECISION.intValue()) {
							if (myCon2!=null && myCon2.isFIREBIRD()) {
								newTempColumnDS.setValueAt(iNewPRECISION,i,"COLUMN_SIZE");
							};
						};
					};
				};
			};



			// Real source types (FLOAT, REAL, DOUBLE) without decimal digits get digits when the
			// target type has variable scale: 6, or 5 when the size is below 6. E.g. size 53 gets
			// 6 digits and size 4 gets 5.
			if (newTypeInfoRow!=-1) {
				if (MyUtil.arrayContains(numericRealArray, iDATA_TYPE.intValue())) {
					if (iDECIMAL_DIGITS==null || iDECIMAL_DIGITS.intValue()==0) {
						boolean isNewVariableScale=newTypeInfoDS.isVariableScale(newTypeInfoRow);
						if (isNewVariableScale) {
							int prec=6; // default
							if (iCOLUMN_SIZE!=null) {
								if (iCOLUMN_SIZE.intValue()<6) {
									prec=5;
								}
							}
							iDECIMAL_DIGITS=new Integer(prec);
							newTempColumnDS.setValueAt(iDECIMAL_DIGITS,i,"DECIMAL_DIGITS");
						} else {
							// fixed numeric/real, nothing
						}
					}
				}
			}
		}

		// Walks backwards so removing a row does not skip the next one.
		if (nemKonvertalhatoakatKitorolni) {
			for (int i=newTempColumnDS.getRowCount()-1;i>=0;i--) {
				String sFULL_TYPE_NAME=(String)newTempColumnDS.getValueAt(i,"FULL_TYPE_NAME");
				if ("".equals(sFULL_TYPE_NAME)) {
					newTempColumnDS.removeRow(i);
				}
			}
		};



		// Oracle targets: when more than one column maps to LONG or LONG RAW, the second such
		// column and every later one get an empty type. E.g. LONG at rows 2, 5 and 7 keeps row 2
		// and empties rows 5 and 7; those rows are not removed here.
		if (!isSameDbType && myCon2.isORACLE()) {
			// a második LONG / LONG RAW mezőtől kezdve a típust üresre állítjuk
			int nLongVegyes=0;
			int nFirstLong=0;
			// nFirstLong records the row of the second LONG-type column, since the first one is
			// kept.
			for (int row=0;row<newTempColumnDS.getRowCount();row++) {
				String sFULL_TYPE_NAME=(String)newTempColumnDS.getValueAt(row,"FULL_TYPE_NAME");
				String sTYPE_NAME=newTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
				if (sTYPE_NAME.equalsIgnoreCase("LONG") || sTYPE_NAME.equalsIgnoreCase("LONG RAW")) {
					nLongVegyes++;
					if (nLongVegyes>1) {
						if (nFirstLong==0) {
							nFirstLong=row;
						}
					}
				};
			}
			// A single LONG-type column leaves every row as it is.
			if (nLongVegyes>1) {
				String sTYPE_NAMENew="";
				for (int row=nFirstLong;row<newTempColumnDS.getRowCount();row++) {
					String sFULL_TYPE_NAME=(String)newTempColumnDS.getValueAt(row,"FULL_TYPE_NAME");
					String sTYPE_NAME=newTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
					if (sTYPE_NAME.equalsIgnoreCase("LONG") || sTYPE_NAME.equalsIgnoreCase("LONG RAW")) {
						newTempColumnDS.setValueAt(sTYPE_NAMENew,row,"FULL_TYPE_NAME");
					}
				}
			}
		};

		// From here columnDS has myCon2's layout and types.
		columnDS=newTempColumnDS;


		// indexDS Konverterek
		if (!myCon2.thereAreIndexes()) {
			// Indexes are dropped entirely when myCon2 has none. Otherwise indexDS1 is copied into
			// myCon2's layout, and each row's COLUMNS vector is re-laid out by loading it into
			// indexDS2 and copying it into a target-layout store.
			this.indexDS1=null;
			this.indexDS2=null;
		} else if (this.indexDS1!=null) {
			// lemasolni RAM-ra...
			MyDataStore newTempIndexDS1=makeEmptyIndexDS1(myCon2);
			// The copy keeps the old nested COLUMNS vectors until the loop below replaces each
			// one.
			this.indexDS1.copyDataToDS(newTempIndexDS1,true);
			MyDataStore newTempIndexDS2=makeEmptyIndexDS2(myCon2);
			// indexDS2 is used as a loader: setRSData puts one index's column entries into it so
			// copyDataToDS can map them to the target layout.
			for (int row=0;row<newTempIndexDS1.getRowCount();row++) {
				MyVector newV2=(MyVector)this.indexDS1.getValueAt(row,"COLUMNS");
				this.indexDS2.setRSData(newV2);

				// A fresh rowDatas vector per index keeps the indexes from sharing one column
				// list.
				newTempIndexDS2.rowDatas=new MyVector();
				this.indexDS2.copyDataToDS(newTempIndexDS2,true);
				newTempIndexDS1.setValueAt(newTempIndexDS2.rowDatas,row,"COLUMNS");
			}
			this.indexDS1=newTempIndexDS1;
			this.indexDS2=newTempIndexDS2;

			// DBF targets: index names longer than the maximum table name length are cut, e.g. a
			// limit of 10 turns idx_customer into idx_custom; a limit of 0 means no cut.
			if (!isSameDbType && myCon2.isDBF()) {
				for (int i=0;i<this.indexDS1.getRowCount();i++) {
					String sINDEX_NAME=(String)this.indexDS1.getValueAt(i,"INDEX_NAME");
					if (myCon2.getMaxTableNameLength()!=0) {
						if (sINDEX_NAME.length()>myCon2.getMaxTableNameLength()) {
							sINDEX_NAME=sINDEX_NAME.substring(0,myCon2.getMaxTableNameLength());
							this.indexDS1.setValueAt(sINDEX_NAME,i,"INDEX_NAME");
						};
					};
				};
			};

			// Oracle targets: an index whose column list prints the same as an earlier one is
			// removed, so only the first index on a given column list stays.
			if (!isSameDbType && myCon2.isORACLE()) {
				MyVector indexColumnsV=new MyVector();
				for (int i=0;i<this.indexDS1.getRowCount();i++) {
					MyVector newV2=(MyVector)this.indexDS1.getValueAt(i,"COLUMNS");
					String str=newV2.toString();
					if (indexColumnsV.contains(str)) {
						// i is stepped back after a removal so the row that moved up is checked
						// next.
						this.indexDS1.removeRow(i);
						i--;
					} else {
						indexColumnsV.add(str);
					};
				}
			};
		};

		// triggerDS Konverterek
		if (!myCon2.thereAreTriggers()) {
			// Triggers are dropped when myCon2 has none; otherwise they are copied into myCon2's
			// trigger layout.
			this.triggerDS1=null;
		} else if (this.triggerDS1!=null) {
			// lemasolni RAM-ra...
			MyDataStore newTempTriggerDS1=makeEmptyTriggerDS1(myCon2);
			this.triggerDS1.copyDataToDS(newTempTriggerDS1,true);
			this.triggerDS1=newTempTriggerDS1;
		};

		// checkDS Konverterek
		if (!myCon2.thereAreChecks()) {
			// Checks are dropped when myCon2 has none; otherwise the store is replaced by an empty
			// one in myCon2's layout, so no check rows reach the target.
			this.checkDS1=null;
		} else if (this.checkDS1!=null) {
			MyDataStore newTempCheckDS1=makeEmptyCheckDS1(myCon2);
			this.checkDS1=newTempCheckDS1;
		};

		// foreignKeyDS Konverterek
		if (!myCon2.thereAreForeignKeys()) {
			// Foreign keys are handled like indexes: dropped when myCon2 has none, otherwise
			// copied into myCon2's layout with each COLUMNS vector re-laid out through
			// foreignKeyDS2.
			this.foreignKeyDS1=null;
			this.foreignKeyDS2=null;
		} else if (this.foreignKeyDS1!=null) {
			// lemasolni RAM-ra...
			MyDataStore newTempForeignKeyDS1=makeEmptyForeignKeyDS1(myCon2);
			this.foreignKeyDS1.copyDataToDS(newTempForeignKeyDS1,true);
			this.foreignKeyDS1=newTempForeignKeyDS1;
			MyDataStore newTempForeignKeyDS2=makeEmptyForeignKeyDS2(myCon2);
			// foreignKeyDS1 already points at the copy, so COLUMNS is read from the copied rows
			// and replaced one row at a time.
			for (int row=0;row<newTempForeignKeyDS1.getRowCount();row++) {
				MyVector newV2=(MyVector)this.foreignKeyDS1.getValueAt(row,"COLUMNS");
				this.foreignKeyDS2.setRSData(newV2);

				// A fresh rowDatas vector per key keeps the keys from sharing one column-pair
				// list.
				newTempForeignKeyDS2.rowDatas=new MyVector();
				this.foreignKeyDS2.copyDataToDS(newTempForeignKeyDS2,true);
				newTempForeignKeyDS1.setValueAt(newTempForeignKeyDS2.rowDatas,row,"COLUMNS");
			}
			this.foreignKeyDS1=newTempForeignKeyDS1;
			this.foreignKeyDS2=newTempForeignKeyDS2;
		};
	}



// Static type-info lookup helpers, which pick the best matching type row from a database's type list,
// and a column-name length helper.

	
	public static int getTypeInfoRowFromAnotherCon(String colDbTypeName, int colDbType,
			int colPrecision,
			boolean colIsVariablePrecision, int colScale,
			MyDataStoreTypeInfo typeInfoDS, MyDataStoreTypeInfo newTypeInfoDS) {
		// Chooses a row of newTypeInfoDS for a column described by type name, code, precision and
		// scale. Candidates are split into variable-precision (best_row1) and fixed (best_row2)
		// groups, each keeping its current best code and precision. The search tries an exact name
		// and code match, then every row with the same code, then codes from the column's family,
		// and returns -1 when nothing fits.
		Integer   iDATA_TYPE_best1 = null;
		Integer   iDATA_TYPE_best2 = null;
		Integer   iPRECISION_best1 = null;
		Integer   iPRECISION_best2 = null;
        int  best_row1 = -1;
        int  best_row2 = -1;
        MyCon   curMyCon = null;
        MyCon   newMyCon = null;
        // Either type list may be null; a missing source list makes the two count as the same
        // database kind.
        if ( typeInfoDS != null ) {
	        curMyCon = typeInfoDS.myCon;
        }
        if ( newTypeInfoDS != null ) {
	        newMyCon = newTypeInfoDS.myCon;
        }
        // Different kinds only when both connections are known and their database type names
        // differ or the source's is empty.
        boolean  isSameDbType = true;
        if ( typeInfoDS == null ) {
	        isSameDbType = true;
        } else if ( curMyCon != null && newMyCon != null ) {
	        if ( "".equals(curMyCon.getDbTypeName())
	        || !curMyCon.getDbTypeName().equals(newMyCon.getDbTypeName()) ) {
		        isSameDbType = false;
	        }
        }
        // Same kind: the first row with equal code and name, ignoring case, whose precision holds
        // the column is returned at once. A null or 0 precision counts as exactly the column's
        // precision, so it always fits.
        if ( isSameDbType ) {
            for ( int i = 0; i < newTypeInfoDS.getRowCount(); i++ ) {
            	Integer iNewDATA_TYPE = newTypeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
            	if ( colDbType == iNewDATA_TYPE.intValue() ) {
                    String sNewTYPE_NAME = (String) newTypeInfoDS.getValueAt(i, "TYPE_NAME");
            		if ( sNewTYPE_NAME.equalsIgnoreCase(colDbTypeName) ) {
        			    Integer iNewPRECISION = newTypeInfoDS.getIntegerValueAt(i, "PRECISION");
                        if (iNewPRECISION == null) {
                        	iNewPRECISION = new Integer(0);
                        }
                        if (iNewPRECISION.intValue() == 0) {
                        	iNewPRECISION = new Integer(colPrecision);
                        }
                        if ( colPrecision <= iNewPRECISION.intValue() ) {
                                          return i;
            		    }
            	    }
            	}
            }
        }
        // Across database kinds a code of 1111 has no family to fall back to and is given up here.
        if ( !isSameDbType && colDbType == 1111 ) {
        	// Ha már typeName szerint sem találták meg, akkor eldobjuk.
        	return -1;
        }
        // The tinyIntIsBig check compares how each connection treats TINYINT before the search by
        // code begins.
        if ( colDbType == -6 && curMyCon != null && newMyCon != null ) {
        	if ( curMyCon.tinyIntIsBig() && !newMyCon.tinyIntIsBig() ) {
        		// The target's TINYINT is narrower than the source's, so look for SMALLINT
        		colDbType = 5;
        	}
        }
        // Same-code pass: the first fitting row in each group is taken, and later rows replace it
        // when isThisBetterTypeInfoRow prefers them.
        for ( int i = 0; i < newTypeInfoDS.getRowCount(); i++ ) {
            String sNewTYPE_NAME = newTypeInfoDS.getStringValueAt(i, "TYPE_NAME");
        	Integer iNewDATA_TYPE = newTypeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
        	if ( colDbType == iNewDATA_TYPE.intValue() ) {
                String sNewCREATE_PARAMS = newTypeInfoDS.getStringValueAt(i, "CREATE_PARAMS"); 
        	    boolean isVariablePrecision = 
        	    	MyDataStoreTypeInfo.isVariablePrecision(sNewCREATE_PARAMS,iNewDATA_TYPE);
    		    Integer iNewPRECISION = newTypeInfoDS.getIntegerValueAt(i, "PRECISION");
                if (iNewPRECISION == null) {
                	iNewPRECISION = new Integer(0);
                }
                if (iNewPRECISION.intValue() == 0) {
                	iNewPRECISION = new Integer(colPrecision);
                }
        	    // lehet marks this row as the new best of its group.
        	    boolean lehet = false;
                if ( isVariablePrecision ) {
                	if (best_row1 == -1 ) {
                		lehet = true;	
                	} else {
        	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
        	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best1, iPRECISION_best1);
                	}
                } else {
                	if (best_row2 == -1 ) {
                		lehet = true;	
                	} else {
        	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
        	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best2, iPRECISION_best2);
                	}
                }
                // Across database kinds some same-code rows are never chosen: MySQL TIMESTAMP for
                // code 93, PostgreSQL name for code 12 and abstime for code 93, and DB2 graphic
                // for code 1.
                if (lehet && !isSameDbType && newMyCon != null ) {
                	if ( newMyCon.isMYSQL() ) {
                		if ( iNewDATA_TYPE.intValue() == 93 
                		&& sNewTYPE_NAME.equalsIgnoreCase("TIMESTAMP") ) {
                		    lehet = false;
                		}
                	} else if ( newMyCon.isPOSTGRESQL() ) {
                		if ( iNewDATA_TYPE.intValue() == 12 
                		&& sNewTYPE_NAME.equalsIgnoreCase("name") ) {
                		    lehet = false;
                		} else if ( iNewDATA_TYPE.intValue() == 93 
                		&& sNewTYPE_NAME.equalsIgnoreCase("abstime") ) {
                		    lehet = false;
                		}
                	} else if ( newMyCon.isDB2() ) {
                		if ( iNewDATA_TYPE.intValue() == 1 
                		&& sNewTYPE_NAME.equalsIgnoreCase("graphic") ) {
                		    lehet = false;
                		}
                	}
                }
                // Across database kinds identity types are excluded, so an auto-increment type is
                // not picked for a plain column.
                if (lehet && !isSameDbType ) {
                	if ( isTypeIdentity(newTypeInfoDS, i) ) {
                		// Nehogy a szekvenciák közül válasszon, amikor máshonnan
                		// típust szeretne.
                		lehet = false;	
                	}
                }                
                
        	    if (lehet ) {
                	if ( isVariablePrecision ) {
                		best_row1 = i;  
                		iDATA_TYPE_best1 = iNewDATA_TYPE;
                		iPRECISION_best1 = iNewPRECISION;
                	} else {
                		best_row2 = i;  
                		iDATA_TYPE_best2 = iNewDATA_TYPE;
                		iPRECISION_best2 = iNewPRECISION;
                	}
                }
        	}
        } 
        // Both inner branches return best_row1, so after the same-code pass a variable-precision
        // candidate is preferred whenever one exists.
        if ( best_row1 != -1 ) {
        	if ( best_row2 != -1 ) {
        	    if ( colIsVariablePrecision ) {
        		    return best_row1;
        	    } else {
        		    return best_row1;
        	    }
        	} else {
        	    return best_row1;
        	}
        } else if ( best_row2 != -1 ) {
    	    return best_row2;
        }
	
        // No exact type match: search within the family of related types the column type belongs to
        int[] searchArray = null;
	    // searchV lists the codes of the first family array containing the column's code, in
	    // reverse array order; a code in no family is searched alone. E.g. INTEGER is searched as
	    // DOUBLE, REAL, FLOAT, DECIMAL, NUMERIC, BIGINT, INTEGER, SMALLINT, TINYINT, BIT.
	    MyVector  searchV = new MyVector(); 
	    // The first array that contains the code ends the loop, so the later arrays are never
	    // consulted for that code.
	    for ( int j = 1; j <= 5; j++ ) {
	        if ( j == 1 ) {
	        	searchArray = stringArray;
	        } else if ( j == 2 ) {
	        	searchArray = numericAllArray;
	        } else if ( j == 3 ) {
	        	searchArray = numericRealArray;
	        } else if ( j == 4 ) {
	        	searchArray = dateTimeArray;
	        } else if ( j == 5 ) {
	        	searchArray = objectArray;
	        }
    		for ( int i = 0; i < searchArray.length; i++ ) {
    			int segedi = searchArray[i];
    			if ( segedi == colDbType ) {
	                for ( int k = searchArray.length - 1; k >= 0 ; k-- ) {
	    			    searchV.addElement(new Integer(searchArray[k]));
	    			}	
	    			break;
    			}
    		}
    	    if ( searchV.size() != 0 ) {
    	    	break;
    	    }
	    }
    	// A code in no family, such as an unlisted vendor code, is still searched by itself.
    	if ( searchV.size() == 0  ) {
    		searchV.addElement(new Integer(colDbType));
    	}
    	// Unlike the same-code pass, this pass applies neither the per-database exclusions nor the
    	// identity check.
    	for ( int j = 0; j < searchV.size(); j++ ) {
    		for ( int i = 0; i < newTypeInfoDS.getRowCount(); i++ ) {
            	Integer iNewDATA_TYPE = newTypeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
            	if ( iNewDATA_TYPE.intValue() 
            	== ((Integer) searchV.elementAt(j)).intValue() ) {
                	String sNewCREATE_PARAMS = (String) newTypeInfoDS.getValueAt(i, "CREATE_PARAMS"); 
            	    boolean isVariablePrecision = 
            	    	MyDataStoreTypeInfo.isVariablePrecision(sNewCREATE_PARAMS,iNewDATA_TYPE);
        		    Integer iNewPRECISION = newTypeInfoDS.getIntegerValueAt(i, "PRECISION");
                    if (iNewPRECISION == null) {
                    	iNewPRECISION = new Integer(0);
                    }
                    if (iNewPRECISION.intValue() == 0) {
                    	iNewPRECISION = new Integer(colPrecision);
                    }
            	    boolean lehet = false;
                    if ( isVariablePrecision ) {
                    	if (best_row1 == -1 ) {
                    		lehet = true;	
                    	} else {
            	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
            	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best1, iPRECISION_best1);
                    	}
                    } else {
                    	if (best_row2 == -1 ) {
                    		lehet = true;	
                    	} else {
            	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
            	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best2, iPRECISION_best2);
                    	}
                    }
            	    if (lehet ) {
                    	if ( isVariablePrecision ) {
                    		best_row1 = i;
                    		iDATA_TYPE_best1 = iNewDATA_TYPE;
                    		iPRECISION_best1 = iNewPRECISION;
                    	} else {
                    		best_row2 = i;
                    		iDATA_TYPE_best2 = iNewDATA_TYPE;
                    		iPRECISION_best2 = iNewPRECISION;
                    	}
            	    }
            	}
    		}
    	} 
    	// Final choice: with both groups filled, a variable-precision column takes the variable
    	// candidate and a fixed-precision column takes the fixed one.
    	if ( best_row1 != -1 ) {
    		if ( best_row2 == -1 ) {
    		    return best_row1;
    		}  else {
       		    if ( colIsVariablePrecision ) {
       		    	return best_row1; 
       		    } else {
       			    return best_row2;
       		    }
    		}
    	} else if ( best_row2 != -1 ) {
    		return best_row2;
    	}
	    return -1;
	} 
	
	/**
	 * Decides whether a candidate row should replace the current best for a column; codes are
	 * java.sql.Types values. First, for long string columns a wider string type beats a narrower
	 * best; then a candidate outside the column's family never replaces a best inside it, and BIT
	 * is never chosen for a non-BIT column; otherwise precision decides.
	 */
	public static boolean isThisBetterTypeInfoRow(int colDbType, int colPrecision,
			Integer iNewDATA_TYPE,Integer iNewPRECISION, Integer iDATA_TYPE_best, 
			Integer iPRECISION_best
			) {     
        // The string stage applies only when the candidate's code differs from the column's and a
        // best exists.
        if ( colDbType != iNewDATA_TYPE.intValue() && iDATA_TYPE_best != null ) {
    		// E.g. for a VARCHAR (12) column a VARCHAR candidate beats a CHAR (1) best; for a
    		// LONGVARCHAR (-1) column a CLOB (2005) candidate beats a VARCHAR best. CHAR columns
    		// skip this stage.
    		if ( iDATA_TYPE_best != null && iNewDATA_TYPE != null && colDbType != 1 ) {
    			// For string columns, a wider string type beats the current best
    			if ( colDbType == 12 ) {
    				if ( iDATA_TYPE_best.intValue() == 1 && iNewDATA_TYPE.intValue() == 12 ) {
    					return true;
    				}
    			} else if ( colDbType == -1 ) {
    			    if (iDATA_TYPE_best.intValue() == 1 ) {
    					if ( iNewDATA_TYPE.intValue() == 12 || iNewDATA_TYPE.intValue() == -1
    						 || iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == 12 ) {
    				    if ( iNewDATA_TYPE.intValue() == -1 || iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == 2005 ) {
    					if ( iNewDATA_TYPE.intValue() == -1 ) {
    						return true;
    					}  					
    				}
    			} else if ( colDbType == 2005 ) {
    			    if (iDATA_TYPE_best.intValue() == 1 ) {
    					if ( iNewDATA_TYPE.intValue() == 12 || iNewDATA_TYPE.intValue() == -1
    						 || iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == 12 ) {
    					if ( iNewDATA_TYPE.intValue() == -1 
    					|| iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == -1 ) {
    					if ( iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				}
    			}
    		}
    	}
        
        // The family guards below run only for a candidate whose code differs from the column's.
        if ( colDbType != iNewDATA_TYPE.intValue() ) {
        	// Never choose BIT for a column that is not BIT
        	if ( iNewDATA_TYPE.intValue() == -7 && colDbType != -7 ) {
	            return false;
	        }
       		// Families: SMALLINT, INTEGER, BIGINT; FLOAT, REAL, DOUBLE, NUMERIC, DECIMAL;
       		// LONGVARCHAR and CLOB; CHAR; the wider string groups; DATE and TIMESTAMP; the three
       		// binary codes; and the national string codes. E.g. an INTEGER column with a BIGINT
       		// best rejects a DECIMAL candidate.
       		if (iDATA_TYPE_best != null && iNewDATA_TYPE != null) {
       			// Keep the current best when it is in the column's type family and the new type is not
       			if ( (colDbType == 5 || colDbType == 4 || colDbType == -5 )
       				&& (iDATA_TYPE_best.intValue() == 5 || iDATA_TYPE_best.intValue() == 4 || iDATA_TYPE_best.intValue() == -5 )
       				&& (iNewDATA_TYPE.intValue() != 5 && iNewDATA_TYPE.intValue() != 4 && iNewDATA_TYPE.intValue() != -5 ) ) {
       			    return false;	
       			} else if ( (colDbType == 6 || colDbType == 7 || colDbType == 8 
       					|| colDbType == 2 || colDbType == 3)
       				&& (iDATA_TYPE_best.intValue() == 6 || iDATA_TYPE_best.intValue() == 7 
       					|| iDATA_TYPE_best.intValue() == 8 || iDATA_TYPE_best.intValue() == 2 
       					|| iDATA_TYPE_best.intValue() == 3 )
       				&& (iNewDATA_TYPE.intValue() != 6 && iNewDATA_TYPE.intValue() != 7 
       					 && iNewDATA_TYPE.intValue() != 8 
       					 && iNewDATA_TYPE.intValue() != 2 && iNewDATA_TYPE.intValue() != 3 ) ) {
       			    return false;	
       			} else if ( (colDbType == -1 ) && (iDATA_TYPE_best.intValue() == -1) && (iNewDATA_TYPE.intValue() != -1) ) {
       			    return false;	
       			} else if ( (colDbType == 2005 ) && (iDATA_TYPE_best.intValue() == 2005) && (iNewDATA_TYPE.intValue() != 2005) ) {
       			    return false;	
       			} else if ( (colDbType == 1 ) && (iDATA_TYPE_best.intValue() == 1) && (iNewDATA_TYPE.intValue() != 1 ) ) {
       			    return false;	
       			} else if ( (colDbType == -1 || colDbType == 2005 ) 
       			        && (iDATA_TYPE_best.intValue() == -1 || iDATA_TYPE_best.intValue() == 2005 )
       			        && (iNewDATA_TYPE.intValue() != -1 && iNewDATA_TYPE.intValue() != 2005 ) ) {
       			    return false;	
       			} else if ( (colDbType == 12 || colDbType == -1 || colDbType == 2005 ) 
       			        && (iDATA_TYPE_best.intValue() == 12 || iDATA_TYPE_best.intValue() == -1 || iDATA_TYPE_best.intValue() == 2005)
       			        && (iNewDATA_TYPE.intValue() != 12 && iNewDATA_TYPE.intValue() != -1 && iNewDATA_TYPE.intValue() != 2005) ) {
       			    return false;	
       			} else if ( (colDbType == 1 || colDbType == 12 || colDbType == -1 || colDbType == 2005 ) 
       			        && (iDATA_TYPE_best.intValue() == 1 || iDATA_TYPE_best.intValue() == 12 || iDATA_TYPE_best.intValue() == -1 || iDATA_TYPE_best.intValue() == 2005)
       			        && (iNewDATA_TYPE.intValue() != 1 && iNewDATA_TYPE.intValue() != 12 && iNewDATA_TYPE.intValue() != -1 && iNewDATA_TYPE.intValue() != 2005 ) ) {
       			    return false;	
       			}
    			else if ( (colDbType == 91 || colDbType == 93 ) 
       			        && (iDATA_TYPE_best.intValue() == 91 || iDATA_TYPE_best.intValue() == 93)
       			        && (iNewDATA_TYPE.intValue() != 91 && iNewDATA_TYPE.intValue() != 93) ) {
    	            return false;
    			} else if ( (colDbType == -2 || colDbType == -3 || colDbType == -4 ) 
       			        && (iDATA_TYPE_best.intValue() == -2 || iDATA_TYPE_best.intValue() == -3 || iDATA_TYPE_best.intValue() == -4)
       			        && (iNewDATA_TYPE.intValue() != -2 && iNewDATA_TYPE.intValue() != -3 && iNewDATA_TYPE.intValue() != -4) ) {
       			    return false;	
   			    } else if ( (colDbType == -15 || colDbType == -9 || colDbType == -16 ) 
       			        && (iDATA_TYPE_best.intValue() == -15 || iDATA_TYPE_best.intValue() == -9 || iDATA_TYPE_best.intValue() == -16)
       			        && (iNewDATA_TYPE.intValue() != -15 && iNewDATA_TYPE.intValue() != -9 && iNewDATA_TYPE.intValue() != -16) ) {
       			    return false;	
       			}
       		}
        }
        
        // Compare precisions: prefer the smallest precision that still holds the column
        boolean lehet = false;
    	// With best precision B, candidate N and column C: if C equals B, any N of at least C
    	// wins, so a later equal row replaces the best; if C is below B, N wins when C <= N < B,
    	// e.g. C=10, B=50, N=20; if C is above B, N wins when N > C or N > B, e.g. C=100, B=50,
    	// N=80.
    	if ( colPrecision == iPRECISION_best.intValue() ) {
        	if ( colPrecision <= iNewPRECISION.intValue() ) {
        		lehet = true;
        	}
    	} else if  (colPrecision < iPRECISION_best.intValue() ) {
        	if ( colPrecision <= iNewPRECISION.intValue() 
        		&& iNewPRECISION.intValue() < iPRECISION_best.intValue() ) {
            	lehet = true;
        	} 
        } else { // colPrecision > iPRECISION_best
        	if ( colPrecision < iNewPRECISION.intValue() ) {
        		lehet = true;
        	} else {
    	        if ( iNewPRECISION.intValue() > iPRECISION_best.intValue() ) {
                	lehet = true;
                }
        	}
        } 
    	return lehet;
	} 

	/**
	 * Cuts every column name to maxColumnNameLength characters, e.g. a limit of 8 turns
	 * customer_id into customer; 0 means no limit, null names are written back as null, and names
	 * that become equal after cutting stay equal.
	 */
	public static void columnTableColumnNameConvert(MyDataStore columnDS, 
			int maxColumnNameLength) {
		int ncolumnTable_COLUMN_NAME = columnDS.getColumnNumber("COLUMN_NAME");
		for ( int i = 0; i < columnDS.getRowCount(); i++ ) {
		    String sCOLUMN_NAME = (String) columnDS.getValueAt(i, ncolumnTable_COLUMN_NAME);
		    if ( maxColumnNameLength != 0 && sCOLUMN_NAME != null 
		    && sCOLUMN_NAME.length() > maxColumnNameLength ) {
			    sCOLUMN_NAME = sCOLUMN_NAME.substring(0, maxColumnNameLength);
		    }
		    columnDS.setValueAt(sCOLUMN_NAME, i, ncolumnTable_COLUMN_NAME);
		}
	}

	/**
	 * Defaults to an alter script without forced long script and without the NOT NULL back-fill.
	 */
	public StringBuilder toSql(boolean forceCreateScript) {
		return toSql(forceCreateScript, false, false);
	}
	




  /**
   * Writes SQL that turns the saved structure into the current stores, each statement followed by
   * stmtSeparatorStr. Phase 1 lists columns, indexes, checks, triggers and foreign keys to add,
   * drop or modify; phase 2 switches to a full rebuild when a needed change is unsupported by
   * MyDbSyntax, when column order changed, or for a long script. Returns an empty builder when the
   * temporary name or the exported keys cannot be prepared.
   */
  public StringBuilder toSql(boolean forceCreateScript,
                              boolean isLongScript, boolean updatePreviouslyNull) {
    StringBuilder sb1;
    StringBuilder sql = new StringBuilder("");
    boolean needRenameTable;
    MyVector toDropRows;
    MyVector toAddRowsToBottom;
    MyVector toAddRowsToMiddle;
    MyVector toModifyRows;
    MyVector toModifyColumnNames;

    MyVector toAddIndexes;
    MyVector toDropIndexes;
    MyVector toAddChecks;
    MyVector toDropChecks;
    MyVector toAddTriggers;
    MyVector toDropTriggers;
    MyVector toAddForeignKeys;
    MyVector toDropForeignKeys;
    MyVector toAddExportedKeysSQL;
    MyVector toDropExportedKeysSQL;
    boolean hasOrderChanged;
    boolean hasPropertyChanged;

    MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();

    // A fresh MyDbSyntax reads this object's stores; copyData and copyDataBack use this same
    // instance.
    dbSyntax = new MyDbSyntax(myCon, this);
    boolean isNewTable2 = isNewTable;

    // forceCreateScript treats an existing table as new: a plain create script for tableName with
    // no comparison, data copy or drop.
    if (forceCreateScript) {
      isNewTable2 = true;
    }

    // Set by phase 1 or phase 2 when ALTER statements cannot express the change.
    boolean needFullStru = false;

    boolean canRenameTable = false;
    boolean canAddRowToBottom = false;
    boolean canAddRowToMiddle = false;
    boolean canModifyColumnName = false;
    boolean canModifyRow = false;
    boolean canDropRow = false;
    boolean canAddDropIndex = false;
    boolean canAddDropCheck = false;
    boolean canAddDropTrigger = false;
    boolean canAddDropForeignKey = false;

    needRenameTable = false;
    boolean needAddRowToBottom = false;
    boolean needAddRowToMiddle = false;
    boolean needModifyColumnName = false;
    boolean needModifyRow = false;
    boolean needDropRow = false;
    boolean needAddDropIndex = false;
    boolean needAddDropCheck = false;
    boolean needAddDropTrigger = false;
    boolean needAddDropForeignKey = false;

    hasOrderChanged = false;
    hasPropertyChanged = false;

    toAddRowsToBottom = new MyVector();
    toAddRowsToMiddle = new MyVector();
    toModifyColumnNames = new MyVector();
    toModifyRows = new MyVector();
    toDropRows = new MyVector();
    toAddIndexes = new MyVector();
    toDropIndexes = new MyVector();
    toAddChecks = new MyVector();
    toDropChecks = new MyVector();
    toAddTriggers = new MyVector();
    toDropTriggers = new MyVector();
    toAddForeignKeys = new MyVector();
    toDropForeignKeys = new MyVector();
    toAddExportedKeysSQL = new MyVector();
    toDropExportedKeysSQL = new MyVector();

// Default values are dropped and added with separate statements when the syntax asks for it.
    boolean useDefaultAlternative;
    // When true, defaults are dropped and added with their own statements, so default changes are
    // tracked apart from other column changes.
    useDefaultAlternative = dbSyntax.useDefaultAlternative();

    MyVector toModifyDefaultsAlternativeOldRows = new MyVector();
    MyVector toModifyDefaultsAlternativeNewRows = new MyVector();


    // Without a saved name the current name counts as saved, so no rename is generated.
    if (savedTableName == null || "".equals(savedTableName)) {
      savedTableName = tableName;
    }
    if (!tableName.equals(savedTableName)) {
      needRenameTable = true;
    }

    int i;
    int j;
    int savedRow;
    // Rename support is read for both paths, since a rebuild also renames the temporary table.
    canRenameTable = dbSyntax.canRenameTable();
    // New tables skip the comparison entirely; every list stays empty.
    if (!isNewTable2) {
// 1. Collect the needed changes in toAdd... and toModify...Vars.

      canAddRowToBottom = dbSyntax.canAddRowToBottom();
      // The index, check, trigger and foreign key capabilities need both drop and create support.
      canAddRowToMiddle = dbSyntax.canAddRowToMiddle();
      canModifyColumnName = dbSyntax.canModifyColumnName();
      canModifyRow = dbSyntax.canModifyRow();
      canDropRow = dbSyntax.canDropRow();
      canAddDropIndex = dbSyntax.canDropIndex() && dbSyntax.canCreateIndex();
      canAddDropCheck = dbSyntax.canDropCheck() && dbSyntax.canCreateCheck();
      canAddDropTrigger = dbSyntax.canDropTrigger() && dbSyntax.canCreateTrigger();
      canAddDropForeignKey = dbSyntax.canDropForeignKey() && dbSyntax.canCreateForeignKey();

      boolean voltUtana, voltMar;

      Integer iREFERENCE_old;
      iREFERENCE_old = new Integer(-1);

      // For each current column, REFERENCE is the savedStruDS row it came from, or -1 when new.
      // References must rise along the rows; e.g. references 0, 2, 1 mark a reorder at the third
      // row, stop the scan there, and later force a rebuild.
      for (i = 0; i < columnDS.getRowCount(); i++) {
        String sCOLUMN_NAME = columnDS.getStringValueAt(i, "COLUMN_NAME");
        String sCOLUMN_NAME_old = null;
        Integer iREFERENCE = columnDS.getIntegerValueAt(i, "REFERENCE");
        if (iREFERENCE == null) {
          iREFERENCE = new Integer(-1);
        }

        if (iREFERENCE.intValue() != -1) {
          if (iREFERENCE_old.intValue() != -1) {
            if (iREFERENCE.intValue() < iREFERENCE_old.intValue()) {
              hasOrderChanged = true;
              break;
            }
          }
          iREFERENCE_old = iREFERENCE;
        }

        // savedRow is -1 for a new column, so the old name stays null and the column is classified
        // as new.
        savedRow = iREFERENCE.intValue();
        if (savedRow != -1) {
          if (savedStruDS != null) {
            sCOLUMN_NAME_old = savedStruDS.getStringValueAt(savedRow, "COLUMN_NAME");
          }
        }
        if (sCOLUMN_NAME_old == null) {
          // New column: at the bottom unless a saved column follows it.
          voltUtana = false;
          for (j = i + 1; j < columnDS.getRowCount(); j++) {
            Integer iREFERENCE2;
            iREFERENCE2 = columnDS.getIntegerValueAt(j, "REFERENCE");
            if (iREFERENCE2 == null) {
              iREFERENCE2 = new Integer(-1);
            }
            if (iREFERENCE2.intValue() != -1) {
              voltUtana = true;
              break;
            }
          }
          // E.g. references -1, 0, -1: the first new column has saved row 0 after it and goes to
          // toAddRowsToMiddle, the last has none after it and goes to toAddRowsToBottom.
          if (!voltUtana) {
            needAddRowToBottom = true;
            toAddRowsToBottom.addElement(new Integer(i));
          } else {
            needAddRowToMiddle = true;
            toAddRowsToMiddle.addElement(new Integer(i));
          }
          // A new column's default is added by its own statement after the column exists; a new
          // NOT NULL column forces a rebuild.
          if (useDefaultAlternative &&
                  (columnDS.isColumnExist("DEFAULT_VALUE") ||
                   columnDS.isColumnExist("MSSQL_DEFAULT_NAME"))) {
            if (columnDS.isColumnExist("NULLABLE")) {
              Boolean bNULLABLE = columnDS.getBooleanValueAt(i, "NULLABLE");
              if (bNULLABLE == null) {
                bNULLABLE = new Boolean(false);
              }
              if (!bNULLABLE.booleanValue()) {
                needFullStru = true;
              }
            }
            // The last-entry check keeps a row from being listed twice.
            voltMar = false;
            if (toModifyDefaultsAlternativeNewRows.size() != 0) {
              Integer utolso = (Integer) toModifyDefaultsAlternativeNewRows.elementAt(
                      toModifyDefaultsAlternativeNewRows.size() - 1);
              if (utolso.intValue() == i) {
                voltMar = true;
              }
            }
            if (!voltMar) {
              toModifyDefaultsAlternativeNewRows.addElement(new Integer(i));
            }
          }
        } else if (!sCOLUMN_NAME.equals(sCOLUMN_NAME_old)) {
          needModifyColumnName = true;
          toModifyColumnNames.addElement(new Integer(i));
        }

        // Existing columns, renamed or not, are compared cell by cell with their saved row.
        if (sCOLUMN_NAME_old != null) {

          // Cells are compared by position with the saved row, so both stores must share a column
          // layout; REFERENCE and COLUMN_NAME are skipped since renames are handled above.
          for (j = 0; j < columnDS.getColumnCount(); j++) {
            String segeds = columnDS.getColumnName(j);
            if (segeds.equals("REFERENCE") || segeds.equals("COLUMN_NAME")) {
              continue;
            }
            Object value1 = columnDS.getValueAt(i, j);
            Object value2 = savedStruDS.getValueAt(savedRow, j);
// Empty strings and zero numbers count as null in the comparison.
            if (value1 instanceof String) {
              if ("".equals((String) value1)) {
                value1 = null;
              }
            }
            if (value2 instanceof String) {
              if ("".equals((String) value2)) {
                value2 = null;
              }
            }

            if (value1 instanceof Number) {
              if (((Number) value1).longValue() == 0) {
                value1 = null;
              }
            }
            if (value2 instanceof Number) {
              if (((Number) value2).longValue() == 0) {
                value2 = null;
              }
            }

            // E.g. a size of 0 and a size of null compare equal after the normalisation above,
            // while "int" and "bigint" differ.
            int iResult = MyUtil.compare(value1, value2);
            if (iResult != 0) {
// A changed type that is an identity type needs the table rebuilt in MSSQL.
              if (myCon.isMSSQL() && segeds.equals("FULL_TYPE_NAME")) {
                int typeInfoRow = javaTypeInfoDS.typeInfoFindRowFull((String) value1);
                if (typeInfoRow != -1) {
                  if (isTypeIdentity(typeInfoRow)) {
                    needFullStru = true;
                  }
                }
              }

              // With separate default statements, a default change goes to the alternative lists
              // and the scan goes on to find other changes.
              if(useDefaultAlternative &&
                     (segeds.equals("DEFAULT_VALUE") || segeds.equals("MSSQL_DEFAULT_NAME"))) {
                voltMar = false;
                if (toModifyDefaultsAlternativeNewRows.size() != 0) {
                  Integer utolso = (Integer) toModifyDefaultsAlternativeNewRows.elementAt(
                          toModifyDefaultsAlternativeNewRows.size() - 1);
                  if (utolso.intValue() == i) {
                    voltMar = true;
                  }
                }
                if (!voltMar) {
                  // The saved row identifies the old default to drop and the current row the new
                  // default to add.
                  toModifyDefaultsAlternativeOldRows.addElement(iREFERENCE);
                  toModifyDefaultsAlternativeNewRows.addElement(new Integer(i));
                }
              } else {
                // Any other difference lists the row for modification once.
                needModifyRow = true;
                voltMar = false;
                if (toModifyRows.size() != 0) {
                  Integer utolso = (Integer) toModifyRows.elementAt(toModifyRows.size() - 1);
                  if (utolso.intValue() == i) {
                    voltMar = true;
                  }
                }
                if (!voltMar) {
                  toModifyRows.addElement(new Integer(i));
                }
              }
              // Without separate default statements the first difference is enough, because the
              // modify statement covers the whole column.
              if (!useDefaultAlternative) {
                break;
              }
            }
          }
        }
      }
      // Drop rows which are not in the new table
      for (savedRow = 0; savedRow < savedStruDS.getRowCount(); savedRow++) {
        // A saved column no current row refers to is dropped; e.g. saved rows 0 to 3 with
        // references 0, 1, 3 drop saved row 2.
        for (i = 0; i < columnDS.getRowCount(); i++) {
          Integer iREFERENCE = columnDS.getIntegerValueAt(i, "REFERENCE");
          if (iREFERENCE == null) {
            iREFERENCE = new Integer(-1);
          }
          if (iREFERENCE.intValue() == savedRow) {
            break;
          }
        }
        if (i >= columnDS.getRowCount()) {
          needDropRow = true;
          toDropRows.addElement(new Integer(savedRow));
        }
      }

// Indexes are matched by name; a changed index is dropped and created again.
      if (indexDS1 != null) {
        // Indexes are matched by name ignoring case. Flag cells are compared first; if they match,
        // the COLUMNS lists are compared by their printed form, so a changed column order also
        // counts as a change. A current index with no saved match is added.
        for (i = 0; i < indexDS1.getRowCount(); i++) {
          String sINDEX_NAME = indexDS1.getStringValueAt(i, "INDEX_NAME");

          // The indexes are compared with savedIndexDS whenever indexDS1 exists.
          for (savedRow = 0; savedRow < savedIndexDS.getRowCount(); savedRow++) {
            String sINDEX_NAME_old = savedIndexDS.getStringValueAt(savedRow, "INDEX_NAME");
            if (sINDEX_NAME.equalsIgnoreCase(sINDEX_NAME_old)) {
              boolean eltero = false;
              for (j = 0; j < indexDS1.getColumnCount(); j++) {
                String segeds = indexDS1.getColumnName(j);
                if (segeds.equals("INDEX_NAME") || segeds.equals("COLUMNS")) {
                  continue;
                }
                Object value1 = indexDS1.getValueAt(i, j);
                Object value2 = savedIndexDS.getValueAt(savedRow, j);

                if (value1 instanceof String) {
                  if ("".equals((String) value1)) {
                    value1 = null;
                  }
                }
                if (value2 instanceof String) {
                  if ("".equals((String) value2)) {
                    value2 = null;
                  }
                }
                if (value1 instanceof Number) {
                  if (((Number) value1).longValue() == 0) {
                    value1 = null;
                  }
                }
                if (value2 instanceof Number) {
                  if (((Number) value2).longValue() == 0) {
                    value2 = null;
                  }
                }

                int iResult = MyUtil.compare(value1, value2);
                if (iResult != 0) {
                  needAddDropIndex = true;
                  eltero = true;
                  toDropIndexes.addElement(new Integer(savedRow));
                  toAddIndexes.addElement(new Integer(i));
                  break;
                }
              }
              // Column lists are compared as text because they are nested vectors rather than
              // single values.
              if (!eltero) {
                MyVector columnsA = (MyVector) indexDS1.getValueAt(i, "COLUMNS");
                MyVector columnsB = (MyVector) savedIndexDS.getValueAt(savedRow, "COLUMNS");
                String columnsAStr = columnsA.toString();
                String columnsBStr = columnsB.toString();
                if (!columnsAStr.equals(columnsBStr)) {
                  needAddDropIndex = true;
                  toDropIndexes.addElement(new Integer(savedRow));
                  toAddIndexes.addElement(new Integer(i));
                }
              }
              break;
            }
          }
          // savedRow reaches the row count only when no saved index had the name.
          if (savedRow >= savedIndexDS.getRowCount()) {
            needAddDropIndex = true;
            toAddIndexes.addElement(new Integer(i));
          }
        }
      }
      if (indexDS1 != null) {
        // Saved indexes whose name no longer appears are dropped.
        for (savedRow = 0; savedRow < savedIndexDS.getRowCount(); savedRow++) {
          String sINDEX_NAME_old = savedIndexDS.getStringValueAt(savedRow, "INDEX_NAME");
          for (i = 0; i < indexDS1.getRowCount(); i++) {
            String sINDEX_NAME = indexDS1.getStringValueAt(i, "INDEX_NAME");
            if (sINDEX_NAME.equalsIgnoreCase(sINDEX_NAME_old)) {
              break;
            }
          }
          if (i >= indexDS1.getRowCount()) {
            needAddDropIndex = true;
            toDropIndexes.addElement(new Integer(savedRow));
          }
        }
      }

// Check constraints are matched by name; a changed one is dropped and created again.
      if (checkDS1 != null) {
        // Checks are matched by name ignoring case and compared cell by cell; any difference drops
        // and re-creates that check.
        for (i = 0; i < checkDS1.getRowCount(); i++) {
          String sCHECK_NAME = checkDS1.getStringValueAt(i, "CHECK_NAME");
          for (savedRow = 0; savedRow < savedCheckDS.getRowCount(); savedRow++) {
            String sCHECK_NAME_old = savedCheckDS.getStringValueAt(savedRow, "CHECK_NAME");
            if (sCHECK_NAME.equalsIgnoreCase(sCHECK_NAME_old)) {
              for (j = 0; j < checkDS1.getHeaderColumnCount(); j++) {
                String segeds = checkDS1.getColumnName(j);
                if (segeds.equals("CHECK_NAME")) {
                  continue;
                }
                Object value1 = checkDS1.getValueAt(i, j);
                Object value2 = savedCheckDS.getValueAt(savedRow, j);
                if (value1 instanceof String) {
                  if ("".equals((String) value1)) {
                    value1 = null;
                  }
                }
                if (value2 instanceof String) {
                  if ("".equals((String) value2)) {
                    value2 = null;
                  }
                }
                if (value1 instanceof Number) {
                  if (((Number) value1).longValue() == 0) {
                    value1 = null;
                  }
                }
                if (value2 instanceof Number) {
                  if (((Number) value2).longValue() == 0) {
                    value2 = null;
                  }
                }
                int iResult = MyUtil.compare(value1, value2);
                if (iResult != 0) {
                  needAddDropCheck = true;
                  toDropChecks.addElement(new Integer(savedRow));
                  toAddChecks.addElement(new Integer(i));
                  break;
                }
              }
              break;
            }
          }
          // savedRow reaches the row count only when no saved check had the name, so the check is
          // added.
          if (savedRow >= savedCheckDS.getRowCount()) {
            needAddDropCheck = true;
            toAddChecks.addElement(new Integer(i));
          }
        }
      }
      if (checkDS1 != null) {
        // Saved checks whose name no longer appears are dropped.
        for (savedRow = 0; savedRow < savedCheckDS.getRowCount(); savedRow++) {
          String sCHECK_NAME_old = savedCheckDS.getStringValueAt(savedRow, "CHECK_NAME");
          for (i = 0; i < checkDS1.getRowCount(); i++) {
            String sCHECK_NAME = checkDS1.getStringValueAt(i, "CHECK_NAME");
            if (sCHECK_NAME.equalsIgnoreCase(sCHECK_NAME_old)) {
              break;
            }
          }
          if (i >= checkDS1.getRowCount()) {
            needAddDropCheck = true;
            toDropChecks.addElement(new Integer(savedRow));
          }
        }
      }
// Any trigger change drops all saved triggers and creates all current ones.
      if (triggerDS1 != null) {
        // The first difference or unmatched current trigger stops the scan, since one change is
        // enough to replace every trigger.
        for (i = 0; i < triggerDS1.getRowCount(); i++) {
          String sTRIGGER_NAME = triggerDS1.getStringValueAt(i, "TRIGGER_NAME");
          for (savedRow = 0; savedRow < savedTriggerDS.getRowCount(); savedRow++) {
            String sTRIGGER_NAME_old = savedTriggerDS.getStringValueAt(savedRow, "TRIGGER_NAME");
            if (sTRIGGER_NAME.equalsIgnoreCase(sTRIGGER_NAME_old)) {
              for (j = 0; j < triggerDS1.getHeaderColumnCount(); j++) {
                String segeds = triggerDS1.getColumnName(j);
                if (segeds.equals("TRIGGER_NAME")) {
                  continue;
                }
                Object value1 = triggerDS1.getValueAt(i, j);
                Object value2 = savedTriggerDS.getValueAt(savedRow, j);
                if (value1 instanceof String) {
                  if ("".equals((String) value1)) {
                    value1 = null;
                  }
                }
                if (value2 instanceof String) {
                  if ("".equals((String) value2)) {
                    value2 = null;
                  }
                }
                if (value1 instanceof Number) {
                  if (((Number) value1).longValue() == 0) {
                    value1 = null;
                  }
                }
                if (value2 instanceof Number) {
                  if (((Number) value2).longValue() == 0) {
                    value2 = null;
                  }
                }
                int iResult = MyUtil.compare(value1, value2);
                if (iResult != 0) {
                  needAddDropTrigger = true;
                  break;
                }
              }
              break;
            }
          }
          // A current trigger without a saved counterpart also counts as a change.
          if (savedRow >= savedTriggerDS.getRowCount()) {
            needAddDropTrigger = true;
          }
          if (needAddDropTrigger) {
            break;
          }
        }
      }
      if (triggerDS1 != null) {
        // A saved trigger missing from the current list counts as a change too.
        for (savedRow = 0; savedRow < savedTriggerDS.getRowCount(); savedRow++) {
          String sTRIGGER_NAME_old = savedTriggerDS.getStringValueAt(savedRow, "TRIGGER_NAME");
          for (i = 0; i < triggerDS1.getRowCount(); i++) {
            String sTRIGGER_NAME = triggerDS1.getStringValueAt(i, "TRIGGER_NAME");
            if (sTRIGGER_NAME.equalsIgnoreCase(sTRIGGER_NAME_old)) {
              break;
            }
          }
          if (i >= triggerDS1.getRowCount()) {
            needAddDropTrigger = true;
          }
        }
      }
      // E.g. two saved triggers and three current ones, with one text changed, give two drops and
      // three creates.
      if (needAddDropTrigger) {
        for (savedRow = 0; savedRow < savedTriggerDS.getRowCount(); savedRow++) {
          toDropTriggers.addElement(new Integer(savedRow));
        }
        for (i = 0; i < triggerDS1.getRowCount(); i++) {
          toAddTriggers.addElement(new Integer(i));
        }
      }
// Foreign keys are matched by name; a changed one is dropped and created again.
      if (foreignKeyDS1 != null) {
        // Keys are matched by name ignoring case; rule cells are compared first and then the
        // column pairs by their printed form, and any difference drops and re-creates the key.
        for (i = 0; i < foreignKeyDS1.getRowCount(); i++) {
          String sFK_NAME = foreignKeyDS1.getStringValueAt(i, "FK_NAME");

          for (savedRow = 0; savedRow < savedForeignKeyDS.getRowCount(); savedRow++) {
            String sFK_NAME_old = savedForeignKeyDS.getStringValueAt(savedRow, "FK_NAME");
            if (sFK_NAME.equalsIgnoreCase(sFK_NAME_old)) {
              boolean eltero = false;
              for (j = 0; j < foreignKeyDS1.getColumnCount(); j++) {
                String segeds = foreignKeyDS1.getColumnName(j);
                if (segeds.equals("FK_NAME") || segeds.equals("COLUMNS")) {
                  continue;
                }
                Object value1 = foreignKeyDS1.getValueAt(i, j);
                Object value2 = savedForeignKeyDS.getValueAt(savedRow, j);

                if (value1 instanceof String) {
                  if ("".equals((String) value1)) {
                    value1 = null;
                  }
                }
                if (value2 instanceof String) {
                  if ("".equals((String) value2)) {
                    value2 = null;
                  }
                }
                if (value1 instanceof Number) {
                  if (((Number) value1).longValue() == 0) {
                    value1 = null;
                  }
                }
                if (value2 instanceof Number) {
                  if (((Number) value2).longValue() == 0) {
                    value2 = null;
                  }
                }

                int iResult = MyUtil.compare(value1, value2);
                if (iResult != 0) {
                  needAddDropForeignKey = true;
                  eltero = true;
                  toDropForeignKeys.addElement(new Integer(savedRow));
                  toAddForeignKeys.addElement(new Integer(i));
                  break;
                }
              }
              if (!eltero) {
                MyVector columnsA = (MyVector) foreignKeyDS1.getValueAt(i, "COLUMNS");
                MyVector columnsB = (MyVector) savedForeignKeyDS.getValueAt(savedRow, "COLUMNS");
                String columnsAStr = columnsA.toString();
                String columnsBStr = columnsB.toString();
                if (!columnsAStr.equals(columnsBStr)) {
                  needAddDropForeignKey = true;
                  toDropForeignKeys.addElement(new Integer(savedRow));
                  toAddForeignKeys.addElement(new Integer(i));
                }
              }
              break;
            }
          }
          if (savedRow >= savedForeignKeyDS.getRowCount()) {
            needAddDropForeignKey = true;
            toAddForeignKeys.addElement(new Integer(i));
          }
        }
      }
      // Saved keys whose name no longer appears are dropped.
      if (foreignKeyDS1 != null) {
        for (savedRow = 0; savedRow < savedForeignKeyDS.getRowCount(); savedRow++) {
          String sFK_NAME_old = savedForeignKeyDS.getStringValueAt(savedRow, "FK_NAME");
          for (i = 0; i < foreignKeyDS1.getRowCount(); i++) {
            String sFK_NAME = foreignKeyDS1.getStringValueAt(i, "FK_NAME");
            if (sFK_NAME.equalsIgnoreCase(sFK_NAME_old)) {
              break;
            }
          }
          if (i >= foreignKeyDS1.getRowCount()) {
            needAddDropForeignKey = true;
            toDropForeignKeys.addElement(new Integer(savedRow));
          }
        }
      }
      // Only the first property row is compared with the first saved one.
      if (propertyDS != null) {
        // Cells are compared by position against savedPropertyDS row 0; any difference marks the
        // properties changed, which only leads to an ALTER TABLE carrying dbSyntax.property().
        i = 0;
        if (i < propertyDS.getRowCount()) {
          savedRow = 0;
          for (j = 0; j < propertyDS.getHeaderColumnCount(); j++) {
            propertyDS.getColumnName(j);
            Object value1 = propertyDS.getValueAt(i, j);
            Object value2 = savedPropertyDS.getValueAt(savedRow, j);
            if (value1 instanceof String) {
              if ("".equals((String) value1)) {
                value1 = null;
              }
            }
            if (value2 instanceof String) {
              if ("".equals((String) value2)) {
                value2 = null;
              }
            }
            if (value1 instanceof Number) {
              if (((Number) value1).longValue() == 0) {
                value1 = null;
              }
            }
            if (value2 instanceof Number) {
              if (((Number) value2).longValue() == 0) {
                value2 = null;
              }
            }
            int iResult = MyUtil.compare(value1, value2);
            if (iResult != 0) {
              hasPropertyChanged = true;
              break;
            }
          }
        }
      }
    } // if (!isNewTable2) -- módosításoké
// 2. Rebuild the whole table when a needed change can't be done with ALTER statements.
    if (!isNewTable2) {
      // Each needed change that the syntax cannot perform turns the whole job into a rebuild; a
      // reorder and isLongScript always do.
      if (hasOrderChanged) {
        needFullStru = true;
      }
      if (needRenameTable) {
        if (!canRenameTable) {
          needFullStru = true;
        }
      }
      if (needAddRowToBottom) {
        if (!canAddRowToBottom) {
          needFullStru = true;
        }
      }
      if (needAddRowToMiddle) {
        if (!canAddRowToMiddle) {
          needFullStru = true;
        }
      }
      if (needModifyColumnName) {
        if (!canModifyColumnName) {
          needFullStru = true;
        }
      }
      if (needModifyRow) {
        if (!canModifyRow) {
          needFullStru = true;
        }
      }
      if (needDropRow) {
        if (!canDropRow) {
          needFullStru = true;
        }
      }
      if (needAddDropIndex) {
        if (!canAddDropIndex) {
          needFullStru = true;
        }
      }
      if (needAddDropCheck) {
        if (!canAddDropCheck) {
          needFullStru = true;
        }
      }
      if (needAddDropTrigger) {
        if (!canAddDropTrigger) {
          needFullStru = true;
        }
      }
      if (needAddDropForeignKey) {
        if (!canAddDropForeignKey) {
          needFullStru = true;
        }
      }
      if (isLongScript) {
        needFullStru = true;
      }
    } // if (!isNewTable2) -- módosításoké

    // The owner qualifies every statement; an MSSQL table without a schema is qualified with dbo.
    String tmpOwnerName = schemaName;
    if (tmpOwnerName == null || "".equals(tmpOwnerName)) {
      // Other databases without a schema get no qualifier.
      if (myCon.isMSSQL()) {
        tmpOwnerName = "dbo";
      }
    }

    // The exported keys are collected whenever javaExportedKeysDS exists, but only the rebuild
    // path writes them.
    if (javaExportedKeysDS != null) {
// Foreign keys of other tables that reference this table are dropped and recreated around a rebuild.
      try {
        String lastFKTABLE_SCHEM = "";
        String lastFKTABLE_NAME = "";
        String lastFK_NAME = "";
        // Rows of the same key share schema, table and name and come one after another, so only
        // the first row per key is processed; e.g. a two-column key gives one drop and one create.
        for (int foreignRow = 0; foreignRow < javaExportedKeysDS.getRowCount(); foreignRow++) {
          String sFKTABLE_SCHEM = javaExportedKeysDS.getStringValueAt(foreignRow, "FKTABLE_SCHEM");
          String sFKTABLE_NAME = javaExportedKeysDS.getStringValueAt(foreignRow, "FKTABLE_NAME");
          sFKTABLE_NAME = javaExportedKeysDS.getStringValueAt(foreignRow, "FKTABLE_NAME");
          String sFK_NAME = javaExportedKeysDS.getStringValueAt(foreignRow, "FK_NAME");

          // A null schema matches only a null previous schema, and the first row always passes
          // because the previous values start empty.
          if ((sFKTABLE_SCHEM == null ? lastFKTABLE_SCHEM == null : sFKTABLE_SCHEM.equals(lastFKTABLE_SCHEM)) && sFKTABLE_NAME.equals(lastFKTABLE_NAME) &&
              sFK_NAME.equals(lastFK_NAME)) {
            continue;
          }
          lastFKTABLE_SCHEM = sFKTABLE_SCHEM;
          lastFKTABLE_NAME = sFKTABLE_NAME;
          lastFK_NAME = sFK_NAME;
          // Each referencing table is read on its own object limited to foreign keys, which
          // switches to and back from this object's catalog.
          MyDbTableDS dbTable2 = new MyDbTableDS();
          dbTable2.setOnlyForeignKey();
          dbTable2.makeDbTableDS(myCon, catalogName, sFKTABLE_SCHEM,
                                 sFKTABLE_NAME);

          if (dbTable2.foreignKeyDS1 != null) {
            MyDbSyntax dbSyntax2 = new MyDbSyntax(myCon, dbTable2);
            for (i = 0; i < dbTable2.foreignKeyDS1.getRowCount(); i++) {
              String sFK_NAME2 = dbTable2.foreignKeyDS1.getStringValueAt(i, "FK_NAME");
              // Only the referencing table's key with the same name is scripted.
              if (sFK_NAME2.equals(sFK_NAME)) {
                String segeds = dbSyntax2.dropForeignKey_Syntax(sFKTABLE_SCHEM,
                    sFKTABLE_NAME, i, true, false, true);
                if (segeds != null && !"".equals(segeds)) {
                  toDropExportedKeysSQL.addElement(segeds);
                }
                segeds = dbSyntax2.createForeignKey_Syntax(sFKTABLE_SCHEM,
                    sFKTABLE_NAME, i, false, true);
                if (segeds != null && !"".equals(segeds)) {
                  toAddExportedKeysSQL.addElement(segeds);
                }
              }
            }
          }
        }
      } catch (Throwable e) {
        // Any failure while reading the referencing tables abandons the whole script.
        MyUtil.msgError(e);
        return new StringBuilder("");
      }
    }

    // The rebuild path is taken for new tables, forced create scripts and any change phase 1 or
    // phase 2 could not express as ALTER statements.
    if (isNewTable2 || needFullStru) {
// Full script: create the new structure (under a temporary name when the table exists),
// copy the data, drop the old table and put the new one in its place.
      String tmpTableName;
      // getTmpTableName returns an empty name when the table list cannot be read, and the script
      // is abandoned.
      if (!isNewTable2) {
        tmpTableName = getTmpTableName();
        if ("".equals(tmpTableName)) {
          return new StringBuilder("");
        }
      } else {
        tmpTableName = tableName;
      }

      // MSSQL: the defaults of every saved column are dropped from the old table first, addressed
      // by saved row index.
      if (needTableColumn && !isNewTable2 && myCon.isMSSQL()) {
        for (i = 0; i < savedStruDS.getRowCount(); i++) {
          String segeds = dbSyntax.dropDefaultAlternative_Syntax(tmpOwnerName,
              savedTableName, i, false, true);
          if (segeds != null && !"".equals(segeds)) {
           sql.append(segeds);
           sql.append("\n" + stmtSeparatorStr+"\n");
          }
        }
      }
      // When the syntax can declare indexes inside CREATE TABLE, no separate index statements are
      // written below.
      boolean createTableWithCreateIndex = false;
      if (dbSyntax.canCreateTableWithCreateIndex()) {
        createTableWithCreateIndex = true;
      }
      // Table creation, defaults, back-fill and copy all depend on the column part being enabled.
      if (needTableColumn) {
        if (createTableWithCreateIndex) {
          String createWithIndexSql = dbSyntax.createTable_Syntax(tmpOwnerName,
              tmpTableName, true, true);
          sql.append(createWithIndexSql);
          sql.append("\n" + stmtSeparatorStr+"\n");
        } else {
          String segeds = dbSyntax.createTable_Syntax(tmpOwnerName,
              tmpTableName, false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        // Defaults are added one column at a time after the table exists.
        if (useDefaultAlternative) {
          for (i = 0; i < columnDS.getRowCount(); i++) {
            String segeds = dbSyntax.addDefaultAlternative_Syntax(tmpOwnerName, tmpTableName, i,
                true);
            if (segeds != null && !"".equals(segeds)) {
              sql.append(segeds);
              sql.append("\n" + stmtSeparatorStr+"\n");
            }
          }
        }
        // fillNotNulls runs against the old table before the copy, so rows that were NULL get the
        // default before moving into a column that may now be NOT NULL.
        if (!isNewTable2 && updatePreviouslyNull) {
          sb1 = fillNotNulls(tmpOwnerName, savedTableName);
          sql.append(sb1);
        }
        // Data is copied only for an existing table, into the temporary table.
        if (!isNewTable2) {
          sb1 = copyData(savedTableName, tmpOwnerName, tmpTableName);
          sql.append(sb1);
        }
      }

      // Constraints of other tables that reference this one are dropped before the old table is
      // dropped, and recreated after the indexes.
      if (needTableForeignKey && !isNewTable2) {
        for (i = 0; i < toDropExportedKeysSQL.size(); i++) {
          sql.append((String)toDropExportedKeysSQL.elementAt(i));
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }

      // The old table is dropped only after the data has been copied out.
      if (needTableColumn) {
        if (!isNewTable2) {
          String segeds = dbSyntax.dropTable_Syntax(tmpOwnerName, savedTableName,
              true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        // With rename support the temporary table takes the real name; otherwise the real table is
        // created again, the data copied back and the temporary table dropped.
        if (!isNewTable2) {
          if (canRenameTable) {
            String segeds = dbSyntax.renameTable_Syntax(tmpOwnerName, tmpTableName, tableName, true);
            sql.append(segeds);
            sql.append("\n" + stmtSeparatorStr+"\n");
          } else {
            String segeds = dbSyntax.createTable_Syntax(tmpOwnerName, tableName, false, true);
            sql.append(segeds);
            sql.append("\n" + stmtSeparatorStr+"\n");
            sb1 = copyDataBack(tableName, tmpOwnerName, tmpTableName);
            sql.append(sb1);
            segeds = dbSyntax.dropTable_Syntax(tmpOwnerName, tmpTableName,
                true);
            sql.append(segeds);
            sql.append("\n" + stmtSeparatorStr+"\n");
          }
        }
      }

      // Indexes are created on the final table name, after it exists under that name.
      if (needTableIndex && !createTableWithCreateIndex) {
        // Excel connections get no index statements.
        if (indexDS1 != null && !myCon.isEXCEL()) {
          for (i = 0; i < indexDS1.getRowCount(); i++) {
            String segeds = dbSyntax.createIndex_Syntax(tmpOwnerName, tableName,
                i, MyDbSyntax.CREATE_INDEX, true);
            if (segeds != null && !"".equals(segeds)) {
              sql.append(segeds);
              sql.append("\n" + stmtSeparatorStr+"\n");
            }
          }
        }
      }

      // Recreated only for an existing table, the same condition under which they were dropped.
      if (needTableForeignKey && !isNewTable2) {
        for (i = 0; i < toAddExportedKeysSQL.size(); i++) {
          sql.append((String)toAddExportedKeysSQL.elementAt(i));
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }

      // Checks, triggers and foreign keys are all created against the final table name.
      if (needTableCheck) {
        if (checkDS1 != null) {
          for (i = 0; i < checkDS1.getRowCount(); i++) {
            String segeds = dbSyntax.createCheck_Syntax(tmpOwnerName, tableName,
                i, true);
            if (segeds != null && !"".equals(segeds)) {
              sql.append(segeds);
              sql.append("\n" + stmtSeparatorStr+"\n");
            }
          }
        }
      }
      // Only MSSQL triggers are written, matching makeTriggerDS, which reads only MSSQL triggers.
      if (needTableTrigger) {
        if (myCon.isMSSQL()) {
          if (triggerDS1 != null) {
            for (i = 0; i < triggerDS1.getRowCount(); i++) {
              String segeds = dbSyntax.createTrigger_Syntax(tmpOwnerName, tableName, i, true);
              if (segeds != null && !"".equals(segeds)) {
                sql.append(segeds);
                sql.append("\n" + stmtSeparatorStr+"\n");
              }
            }
          }
        }
      }
      // Foreign keys are written only when the connection supports them.
      if (needTableForeignKey) {
        if (myCon.thereAreForeignKeys()) {
          if (foreignKeyDS1 != null) {
            for (i = 0; i < foreignKeyDS1.getRowCount(); i++) {
              String segeds = dbSyntax.createForeignKey_Syntax(tmpOwnerName,
                  tableName, i, false, true);
              if (segeds != null && !"".equals(segeds)) {
                sql.append(segeds);
                sql.append("\n" + stmtSeparatorStr+"\n");
              }
            }
          }
        }
      }
    } else { // Ha módosítás
      // Alter path order: rename, back-fill, one combined ALTER TABLE, separate drops of indexes,
      // checks, triggers and foreign keys, old defaults, column drops, renames, modifications,
      // additions and new defaults, then creates of indexes, checks, triggers and foreign keys.
      if (needTableColumn) {
        if (needRenameTable) {
          String segeds = dbSyntax.renameTable_Syntax(tmpOwnerName, savedTableName,
              tableName, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        // After a rename above, the back-fill addresses the new table name.
        if (updatePreviouslyNull) {
          sb1 = fillNotNulls(tmpOwnerName, tableName);
          sql.append(sb1);
        }

// Changes the syntax allows inside one ALTER TABLE statement are collected here;
// the handled lists are emptied so they are not repeated below.
        StringBuilder sqlAlterTable = new StringBuilder();
        // Each list handled here is cleared, so the separate statements below do not repeat those
        // changes.
        if (dbSyntax.canDropIndexWithAlterTable()) {
          for (i = 0; i < toDropIndexes.size(); i++) {
            j = ((Integer) toDropIndexes.elementAt(i)).intValue();
            String segeds = dbSyntax.dropIndex_Syntax(tmpOwnerName, tableName, j,
                false, MyDbSyntax.CREATE_INDEX_WITH_ALTER_TABLE, true);

            // Clauses are joined by a comma and a newline into one statement body.
            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toDropIndexes.removeAllElements();
        }
        if (dbSyntax.canDropRowWithAlterTable()) {
          for (i = 0; i < toDropRows.size(); i++) {
            j = ((Integer) toDropRows.elementAt(i)).intValue();
            String segeds = dbSyntax.dropRow_Syntax(tmpOwnerName, tableName, j,
                false, true, true);

            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toDropRows.removeAllElements();
        }
        if (dbSyntax.canModifyColumnNameWithAlterTable()) {
          for (i = 0; i < toModifyColumnNames.size(); i++) {
            j = ((Integer) toModifyColumnNames.elementAt(i)).intValue();
            String segeds = dbSyntax.modifyColumnName_Syntax(tmpOwnerName, tableName,
                j, true, true);
            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toModifyColumnNames.removeAllElements();
        }
        if (dbSyntax.canModifyRowWithAlterTable()) {
          for (i = 0; i < toModifyRows.size(); i++) {
            j = ((Integer) toModifyRows.elementAt(i)).intValue();
            String segeds = dbSyntax.modifyRow_Syntax(tmpOwnerName, tableName, j,
                true, true);
            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toModifyRows.removeAllElements();
        }
        if (dbSyntax.canAddRowToMiddleWithAlterTable()) {
          for (i = 0; i < toAddRowsToMiddle.size(); i++) {
            j = ((Integer) toAddRowsToMiddle.elementAt(i)).intValue();
            // A middle column passes the index of the column before it (j - 1) as its position.
            String segeds = dbSyntax.addRow_Syntax(tmpOwnerName, tableName, j,
                j - 1, true, true);
            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toAddRowsToMiddle.removeAllElements();
        }
        if (dbSyntax.canAddRowToBottomWithAlterTable()) {
          for (i = 0; i < toAddRowsToBottom.size(); i++) {
            j = ((Integer) toAddRowsToBottom.elementAt(i)).intValue();
            String segeds = dbSyntax.addRow_Syntax(tmpOwnerName, tableName, j,
                MyDbSyntax.ADDBOTTOM, true, true);
            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toAddRowsToBottom.removeAllElements();
        }
        // Index creation joins the combined statement only when index work is enabled and the
        // syntax supports it.
        if (needTableIndex && dbSyntax.canCreateIndexWithAlterTable()) {
          for (i = 0; i < toAddIndexes.size(); i++) {
            j = ((Integer) toAddIndexes.elementAt(i)).intValue();
            String segeds = dbSyntax.createIndex_Syntax(tmpOwnerName, tableName, j,
                MyDbSyntax.CREATE_INDEX_WITH_ALTER_TABLE, true);

            if (sqlAlterTable.length() != 0) {
              sqlAlterTable.append(",\n");
            }
            sqlAlterTable.append(segeds);
          }
          toAddIndexes.removeAllElements();
        }

        // An ALTER TABLE is written when any clause was collected or the properties changed.
        if (sqlAlterTable.length() != 0 || hasPropertyChanged) {
          String segeds = dbSyntax.alterTable_Syntax(tmpOwnerName, tableName, true);
          sql.append(segeds);
          sql.append("\n");
          sql.append(sqlAlterTable);
          // The property clause follows the other clauses, separated by a comma only when both are
          // present.
          segeds = dbSyntax.property();
          if (segeds != null && !"".equals(segeds)) {
            if (sqlAlterTable.length() != 0) {
              sql.append(", ");
              sql.append("\n");
            }
            sql.append(segeds);
          }
          sql.append("\n" + stmtSeparatorStr+"\n");
        }



      } // if (needTableColumn)
      // Index drops come before column changes, so an index on a dropped or changed column is
      // already gone.
      if (needTableIndex) {
        for (i = 0; i < toDropIndexes.size(); i++) {
          j = ((Integer) toDropIndexes.elementAt(i)).intValue();
          String segeds = dbSyntax.dropIndex_Syntax(tmpOwnerName, tableName, j,
              false, MyDbSyntax.CREATE_INDEX, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      if (needTableCheck) {

        for (i = 0; i < toDropChecks.size(); i++) {
          j = ((Integer) toDropChecks.elementAt(i)).intValue();
          String segeds = dbSyntax.dropCheck_Syntax(tmpOwnerName, tableName, j,
              false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      if (needTableTrigger) {
        for (i = 0; i < toDropTriggers.size(); i++) {
          j = ((Integer) toDropTriggers.elementAt(i)).intValue();
          String segeds = dbSyntax.dropTrigger_Syntax(tmpOwnerName, tableName, j,
              false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      if (needTableForeignKey) {
        for (i = 0; i < toDropForeignKeys.size(); i++) {
          j = ((Integer) toDropForeignKeys.elementAt(i)).intValue();
          String segeds = dbSyntax.dropForeignKey_Syntax(tmpOwnerName, tableName, j,
              false, false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      // Old defaults are dropped before the columns they belong to are dropped or modified.
      if (needTableColumn) {
        if (useDefaultAlternative) {
          for (i = 0; i < toModifyDefaultsAlternativeOldRows.size(); i++) {
            j = ((Integer) toModifyDefaultsAlternativeOldRows.elementAt(i)).intValue();
            String segeds = dbSyntax.dropDefaultAlternative_Syntax(tmpOwnerName, tableName, j,
                false, true);
            if (segeds != null && !"".equals(segeds)) {
              sql.append(segeds);
              sql.append("\n" + stmtSeparatorStr+"\n");
            }
          }
        }
        // Column drops use saved row indexes, renames and modifications use current row indexes.
        for (i = 0; i < toDropRows.size(); i++) {
          j = ((Integer) toDropRows.elementAt(i)).intValue();
          String segeds = dbSyntax.dropRow_Syntax(tmpOwnerName, tableName, j,
              false, false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        for (i = 0; i < toModifyColumnNames.size(); i++) {
          j = ((Integer) toModifyColumnNames.elementAt(i)).intValue();
          String segeds = dbSyntax.modifyColumnName_Syntax(tmpOwnerName, tableName, j,
              false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        for (i = 0; i < toModifyRows.size(); i++) {
          j = ((Integer) toModifyRows.elementAt(i)).intValue();
          String segeds = dbSyntax.modifyRow_Syntax(tmpOwnerName, tableName, j,
              false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }

        // Additions follow the drops and modifications; middle columns come before bottom columns.
        for (i = 0; i < toAddRowsToMiddle.size(); i++) {
          j = ((Integer) toAddRowsToMiddle.elementAt(i)).intValue();
          String segeds = dbSyntax.addRow_Syntax(tmpOwnerName, tableName, j,
              j - 1, false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        for (i = 0; i < toAddRowsToBottom.size(); i++) {
          j = ((Integer) toAddRowsToBottom.elementAt(i)).intValue();
          String segeds = dbSyntax.addRow_Syntax(tmpOwnerName, tableName, j,
              MyDbSyntax.ADDBOTTOM, false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        // New defaults are added after their columns exist.
        if (useDefaultAlternative) {
          for (i = 0; i < toModifyDefaultsAlternativeNewRows.size(); i++) {
            j = ((Integer) toModifyDefaultsAlternativeNewRows.elementAt(i)).intValue();
            String segeds = dbSyntax.addDefaultAlternative_Syntax(tmpOwnerName, tableName, j,
                true);
            sql.append(segeds);
            sql.append("\n" + stmtSeparatorStr+"\n");
          }
        }
      } // if (needTableColumn)
      // Creates come last so new indexes, checks, triggers and keys see the final columns.
      if (needTableIndex) {
        for (i = 0; i < toAddIndexes.size(); i++) {
          j = ((Integer) toAddIndexes.elementAt(i)).intValue();
          String segeds = dbSyntax.createIndex_Syntax(tmpOwnerName, tableName, j,
              MyDbSyntax.CREATE_INDEX, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      if (needTableCheck) {
        for (i = 0; i < toAddChecks.size(); i++) {
          j = ((Integer) toAddChecks.elementAt(i)).intValue();
          String segeds = dbSyntax.createCheck_Syntax(tmpOwnerName, tableName, j,
              true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      if (needTableTrigger) {
        for (i = 0; i < toAddTriggers.size(); i++) {
          j = ((Integer) toAddTriggers.elementAt(i)).intValue();
          String segeds = dbSyntax.createTrigger_Syntax(tmpOwnerName, tableName,
              j, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
      if (needTableForeignKey) {
        for (i = 0; i < toAddForeignKeys.size(); i++) {
          j = ((Integer) toAddForeignKeys.elementAt(i)).intValue();
          String segeds = dbSyntax.createForeignKey_Syntax(tmpOwnerName, tableName, j,
              false, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }
    }
    // The builder holds the statements in execution order and may be empty when nothing changed.
    return sql;
  }



    /**
     * True when any row has IDENTITY set, or any named column's type is marked auto-increment in
     * the type list. copyData and copyDataBack use it to wrap the insert in the syntax's before-
     * and after-insert statements.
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

        // The type check also catches identity types whose IDENTITY cell is false or whose layout
        // has no IDENTITY column.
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
     * Builds Tmp_ plus the table name without $ characters, cut to the maximum table name length
     * minus 3 to leave room for the counter, and appends the first counter from 0 whose name is
     * not in the table list. Returns an empty string when the table list cannot be read.
     */
    public String getTmpTableName() {
        String tmpTableName, eleje;
        int i, j;
        MyDataStore dsTmpTableName;

        dsTmpTableName = null;

        // E.g. table orders with Tmp_orders0 already present gives Tmp_orders1.
        eleje = "Tmp_" + tableName;
        eleje = MyUtil.replaceAll(eleje, "$", "");
        // E.g. a limit of 10 cuts Tmp_customers to Tmp_cus, giving Tmp_cus0; a limit of 0 means no
        // cut.
        if (myCon.getMaxTableNameLength() != 0) {
            if (eleje.length() > myCon.getMaxTableNameLength() - 3) {
                eleje = eleje.substring(0, myCon.getMaxTableNameLength() - 3);
            }
        }
        // All tables of the connection are listed, regardless of catalog or schema.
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

            // Names are compared ignoring case.
            for(i=0; i<dsTmpTableName.getRowCount(); i++) {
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
     * Builds UPDATE statements that set NULLs in the given table to the column's default, only for
     * columns that have a default, are NOT NULL now, come from a saved column and were nullable
     * before. The saved column name is used in SET and WHERE, since the statements run while the
     * table still has its old names; MSSQL Timestamp columns are skipped.
     */
    public StringBuilder fillNotNulls(String tmpOwnerName, String tableName) {
        String sCOLUMN_NAME, sCOLUMN_NAME2, sDEFAULT_VALUE, sFULL_TYPE_NAME, sTYPE_NAME;
        int i, j;
        Boolean bNULLABLE;
        StringBuilder sb1;
        Integer iREFERENCE;
        Object seged;
        
        
        sb1 = new StringBuilder("");    
        
        MyDataStoreTypeInfo new_JavaTypeInfoDS = myCon.getTypeInfoDS();
        
        // Layouts without DEFAULT_VALUE produce no statements.
        if (columnDS.isColumnExist("DEFAULT_VALUE")) {
            for (i = 0; i < columnDS.getRowCount(); i++) {
                sFULL_TYPE_NAME = (String) columnDS.getValueAt(i, "FULL_TYPE_NAME");
                sTYPE_NAME = new_JavaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
                if (myCon.isMSSQL() && "Timestamp".equalsIgnoreCase(sTYPE_NAME)) {
                    continue;
                }
                sCOLUMN_NAME = (String) columnDS.getValueAt(i, "COLUMN_NAME");
                sDEFAULT_VALUE = (String) columnDS.getValueAt(i, "DEFAULT_VALUE");
                if (sDEFAULT_VALUE == null) {
                    sDEFAULT_VALUE = "";
                }
                // E.g. a saved nullable column qty, now NOT NULL with default 0, gives UPDATE t
                // set qty=(0) where qty is null.
                if ("".equals(sDEFAULT_VALUE)) {
                    continue;
                } else {
                    bNULLABLE = columnDS.getBooleanValueAt(i, "NULLABLE");
                    if (bNULLABLE) {
                        continue;
                    }

                    // New columns have no saved row and are skipped, since they hold no old NULLs.
                    iREFERENCE = columnDS.getIntegerValueAt(i, "REFERENCE");
                    if (iREFERENCE == null) {
                        iREFERENCE = new Integer(-1);
                    }
                    j = iREFERENCE;
                    if (j == -1) {
                        continue;
                    }
                    // The saved NULLABLE value is read as a JDBC nullability code, and only
                    // columnNullable counts as nullable.
                    sCOLUMN_NAME2 = savedStruDS.getStringValueAt(j, "COLUMN_NAME");
                    seged = savedStruDS.getIntegerValueAt(j, "NULLABLE");
                    j = ((Integer) seged);
                    if (j == DatabaseMetaData.columnNoNulls) {                        // (java.sql.DatabaseMetaData.columnNoNulls==0)
                        bNULLABLE = new Boolean(false);
                    } else if (j == DatabaseMetaData.columnNullable) {                   // (java.sql.DatabaseMetaData.columnNullable==1)
                        bNULLABLE = new Boolean(true);
                    } else {
                        bNULLABLE = new Boolean(false);
                    }

                    // Only columns that were nullable before can hold NULLs that need filling.
                    if (bNULLABLE) {
                        sb1.append("UPDATE ");
                        if (tmpOwnerName != null && !"".equals(tmpOwnerName)) {
                            sb1.append((myCon.quoteIfExtra(tmpOwnerName) + "."));
                        }
                        sb1.append(myCon.quoteIfExtra(tableName));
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
     * Builds INSERT INTO the temporary table (current names) SELECT saved names FROM the old
     * table, pairing each current column that has a saved row with its saved name. New and
     * Timestamp columns are left out and take their defaults, and with no copyable column the
     * result is empty.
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
        // Decides whether the insert is wrapped in the syntax's before- and after-insert
        // statements.
        identityInNew = isIdentityInColumnDS();
        
        new_JavaTypeInfoDS = myCon.getTypeInfoDS();
        
        // copy the data
        sb1 = new StringBuilder("");
        sb2 = new StringBuilder("");
        // E.g. columns id (saved 0), full_name (saved 1, renamed from name) and note (new) give
        // (id, full_name) and SELECT id, name.
        for(i=0; i<this.columnDS.getRowCount(); i++) {
           sFULL_TYPE_NAME = (String)this.columnDS.getValueAt(i, "FULL_TYPE_NAME");
           sTYPE_NAME = new_JavaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
           // Timestamp columns are not copied
           if ("Timestamp".equalsIgnoreCase(sTYPE_NAME)) {
              continue;
           }
           // Without a REFERENCE column every column counts as new, so nothing is copied.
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
        // An empty column list writes no statement at all.
        if (!sb1.toString().equals("")) {
           if (identityInNew) {
               String segeds = dbSyntax.beforeInsert_Syntax(tmpOwnerName, tmpTableName, true);
              if (segeds!=null && !"".equals(segeds)) {
                 sql.append(segeds);
                 sql.append("\n" + stmtSeparatorStr + "\n");
              }
           }
           // MSSQL: the insert is guarded by IF EXISTS on the old table and reads it with
           // TABLOCKX.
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
              sql.append(" TABLOCKX");
           }
           sql.append("\n");
           sql.append(stmtSeparatorStr + "\n");
           // The after-insert statement follows the insert and its separator.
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
     * Copies every non-Timestamp current column from the temporary table to the re-created table
     * by the same names, since both have the current layout; identity columns get the same before-
     * and after-insert wrapping as copyData.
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
        // Unlike copyData, every column is copied by its current name, because both tables were
        // created from columnDS.
        for (i=0; i<this.columnDS.getRowCount(); i++) {
           sFULL_TYPE_NAME = (String)this.columnDS.getValueAt(i, "FULL_TYPE_NAME");
           sTYPE_NAME = new_JavaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
           // Timestamp columns are not copied
           if ("Timestamp".equalsIgnoreCase(sTYPE_NAME)) {
              continue;
           }
           sCOLUMN_NAME = (String)this.columnDS.getValueAt(i, "COLUMN_NAME");
           
           if (!sb1.toString().equals("")) {
              sb1.append(", ");
           }
           sb1.append(myCon.quoteIfExtra(sCOLUMN_NAME));
        }
        StringBuilder sql = new StringBuilder("");
        // An empty column list writes no statement.
        if (!sb1.toString().equals("")) {
           if (identityInNew) {
               String segeds = dbSyntax.beforeInsert_Syntax(tmpOwnerName, tmpTableName, true);
              if (segeds!=null && !"".equals(segeds)) {
                 sql.append(segeds);
                 sql.append("\n" + stmtSeparatorStr + "\n");
              }
           }
          
           // No MSSQL guard is added here, unlike copyData.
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
