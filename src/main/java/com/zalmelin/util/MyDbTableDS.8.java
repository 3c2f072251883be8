package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Holds the current structure of one table and the structure it had when saved, and builds the SQL
 * script that turns the saved structure into the current one.
 */
public class MyDbTableDS implements Cloneable {

  public MyCon myCon;
  public String catalogName;
  public String schemaName;
  public String tableName;

  /**
   * Foreign keys of other tables that reference this table. When it is set, toSql drops these keys
   * and creates them again around a full rebuild.
   */
  private MyDataStore javaExportedKeysDS = null;

  /**
   * Current columns. REFERENCE holds the row number in savedStruDS that the column came from, and
   * -1 or null marks a new column.
   */
  public MyDataStore columnDS;
  public MyDataStore indexDS1;
  public MyDataStore triggerDS1;
  public MyDataStore checkDS1;
  public MyDataStore propertyDS;
  public MyDataStore foreignKeyDS1;

  public String savedTableName;
  /**
   * Values are compared with columnDS by column position, so this store needs the same column
   * layout as columnDS. The other saved stores follow the same rule with their current
   * counterparts.
   */
  public MyDataStore savedStruDS;
  public MyDataStore savedIndexDS;
  public MyDataStore savedTriggerDS;
  public MyDataStore savedCheckDS;
  public MyDataStore savedPropertyDS;
  public MyDataStore savedForeignKeyDS;

  /**
   * These flags limit which kinds of objects the script creates, drops or changes.
   */
  public boolean needTableColumn = true;
  public boolean needTableIndex = true;
  public boolean needTableTrigger = true;
  public boolean needTableCheck = true;
  public boolean needTableForeignKey = true;

  private MyDbSyntax dbSyntax;

  // When true, toSql generates a create script instead of alter statements.
  public boolean isNewTable = false;

  // Appended after each generated statement.
  public String stmtSeparatorStr = "GO";

  /**
   * Returns the script. Each statement is followed by a newline, the separator and another
   * newline, for example "...\nGO\n". forceCreateScript writes a create script even for an
   * existing table. isLongScript always forces a full rebuild. An empty builder comes back when
   * loading the referencing keys fails or when no temporary table name is available.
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

    // A new syntax object is built on every call and given this object, so it sees the field
    // values as they are now.
    dbSyntax = new MyDbSyntax(myCon, this);
    // A local copy is used so that forceCreateScript leaves the isNewTable field unchanged.
    boolean isNewTable2 = isNewTable;

    if (forceCreateScript) {
      isNewTable2 = true;
    }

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
    useDefaultAlternative = dbSyntax.useDefaultAlternative();

    MyVector toModifyDefaultsAlternativeOldRows = new MyVector();
    MyVector toModifyDefaultsAlternativeNewRows = new MyVector();


    // A missing saved name is taken to be the current name, so the table is not seen as renamed.
    // This line writes the field.
    if (savedTableName == null || "".equals(savedTableName)) {
      savedTableName = tableName;
    }
    if (!tableName.equals(savedTableName)) {
      needRenameTable = true;
    }

    int i;
    int j;
    int savedRow;
    canRenameTable = dbSyntax.canRenameTable();
    if (!isNewTable2) {
// 1. Collect the needed changes in toAdd... and toModify...Vars.

      canAddRowToBottom = dbSyntax.canAddRowToBottom();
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
      // Starts at -1, so the first column that has a saved row is never treated as out of order.
      iREFERENCE_old = new Integer(-1);

      for (i = 0; i < columnDS.getRowCount(); i++) {
        String sCOLUMN_NAME = columnDS.getStringValueAt(i, "COLUMN_NAME");
        String sCOLUMN_NAME_old = null;
        Integer iREFERENCE = columnDS.getIntegerValueAt(i, "REFERENCE");
        if (iREFERENCE == null) {
          iREFERENCE = new Integer(-1);
        }

        // The saved rows must appear in ascending order. For example, REFERENCE 0, 2, 1 is an
        // order change because 1 < 2. REFERENCE 0, -1, 1 is not an order change, only a column
        // inserted in the middle.
        if (iREFERENCE.intValue() != -1) {
          if (iREFERENCE_old.intValue() != -1) {
            if (iREFERENCE.intValue() < iREFERENCE_old.intValue()) {
              hasOrderChanged = true;
              // Leaving the loop early stops collecting changes. That is harmless, because an
              // order change forces a full rebuild and the rebuild does not use these lists.
              break;
            }
          }
          iREFERENCE_old = iREFERENCE;
        }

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
          // For example, with REFERENCE 0, -1, 1 the new row 1 goes in the middle. With 0, 1, -1,
          // -1 both new rows go to the bottom.
          if (!voltUtana) {
            needAddRowToBottom = true;
            toAddRowsToBottom.addElement(new Integer(i));
          } else {
            needAddRowToMiddle = true;
            toAddRowsToMiddle.addElement(new Integer(i));
          }
          if (useDefaultAlternative &&
                  (columnDS.isColumnExist("DEFAULT_VALUE") ||
                   columnDS.isColumnExist("MSSQL_DEFAULT_NAME"))) {
            // A new column that does not allow nulls forces a full rebuild. A missing NULLABLE
            // value counts as not nullable.
            if (columnDS.isColumnExist("NULLABLE")) {
              Boolean bNULLABLE = columnDS.getBooleanValueAt(i, "NULLABLE");
              if (bNULLABLE == null) {
                bNULLABLE = new Boolean(false);
              }
              if (!bNULLABLE.booleanValue()) {
                needFullStru = true;
              }
            }
            voltMar = false;
            // Row numbers only grow, so comparing with the last element is enough to keep a row
            // from being listed twice.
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

        if (sCOLUMN_NAME_old != null) {

          // The same position j is read in both stores. REFERENCE and COLUMN_NAME are skipped
          // because they were handled above.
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

            // Because zero counts as null, a value changed from 0 to empty or to null is not a
            // change, and no statement is emitted for it.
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
// A changed type that is an identity type needs the table rebuilt in MSSQL.
              if (myCon.isMSSQL() && segeds.equals("FULL_TYPE_NAME")) {
                // value1 is the new type name, so the rebuild depends on whether the new type is
                // an identity type. An unknown type (-1) never forces it.
                int typeInfoRow = javaTypeInfoDS.typeInfoFindRowFull((String) value1);
                if (typeInfoRow != -1) {
                  if (isTypeIdentity(typeInfoRow)) {
                    needFullStru = true;
                  }
                }
              }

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
                  // OldRows holds saved row numbers and NewRows holds current row numbers. New
                  // columns go into NewRows only, so the two lists are not paired by position.
                  toModifyDefaultsAlternativeOldRows.addElement(iREFERENCE);
                  toModifyDefaultsAlternativeNewRows.addElement(new Integer(i));
                }
              } else {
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
              // Without the default alternative, one modify statement per column covers every
              // difference, so the first difference is enough. With it, the scan goes on so that a
              // default change and another change in the same column are both recorded.
              if (!useDefaultAlternative) {
                break;
              }
            }
          }
        }
      }
      // Drop rows which are not in the new table
      for (savedRow = 0; savedRow < savedStruDS.getRowCount(); savedRow++) {
        for (i = 0; i < columnDS.getRowCount(); i++) {
          Integer iREFERENCE = columnDS.getIntegerValueAt(i, "REFERENCE");
          if (iREFERENCE == null) {
            iREFERENCE = new Integer(-1);
          }
          if (iREFERENCE.intValue() == savedRow) {
            break;
          }
        }
        // An inner loop that ran to the end without breaking means no current column references
        // this saved row.
        if (i >= columnDS.getRowCount()) {
          needDropRow = true;
          toDropRows.addElement(new Integer(savedRow));
        }
      }

// Indexes are matched by name; a changed index is dropped and created again.
      if (indexDS1 != null) {
        for (i = 0; i < indexDS1.getRowCount(); i++) {
          String sINDEX_NAME = indexDS1.getStringValueAt(i, "INDEX_NAME");

          for (savedRow = 0; savedRow < savedIndexDS.getRowCount(); savedRow++) {
            String sINDEX_NAME_old = savedIndexDS.getStringValueAt(savedRow, "INDEX_NAME");
            // Names match without regard to case. A renamed index is not matched, so it becomes a
            // drop of the old index plus a create of the new one.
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
              if (!eltero) {
                MyVector columnsA = (MyVector) indexDS1.getValueAt(i, "COLUMNS");
                MyVector columnsB = (MyVector) savedIndexDS.getValueAt(savedRow, "COLUMNS");
                // Column lists are compared through their toString text, not element by element.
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
          // savedRow reaching the count means no saved index has this name, so it is created.
          if (savedRow >= savedIndexDS.getRowCount()) {
            needAddDropIndex = true;
            toAddIndexes.addElement(new Integer(i));
          }
        }
      }
      if (indexDS1 != null) {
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
        for (i = 0; i < checkDS1.getRowCount(); i++) {
          String sCHECK_NAME = checkDS1.getStringValueAt(i, "CHECK_NAME");
          for (savedRow = 0; savedRow < savedCheckDS.getRowCount(); savedRow++) {
            String sCHECK_NAME_old = savedCheckDS.getStringValueAt(savedRow, "CHECK_NAME");
            if (sCHECK_NAME.equalsIgnoreCase(sCHECK_NAME_old)) {
              // Only the header columns are compared for checks.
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
          if (savedRow >= savedCheckDS.getRowCount()) {
            needAddDropCheck = true;
            toAddChecks.addElement(new Integer(i));
          }
        }
      }
      if (checkDS1 != null) {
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
          if (savedRow >= savedTriggerDS.getRowCount()) {
            needAddDropTrigger = true;
          }
          // The first difference is enough, because every trigger is dropped and created again
          // anyway.
          if (needAddDropTrigger) {
            break;
          }
        }
      }
      if (triggerDS1 != null) {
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
      // needAddDropTrigger can only be true when triggerDS1 is not null, so the loop below has a
      // store to read.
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
        // Row 0 is compared with saved row 0. Any further property rows are ignored.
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
      // A long script always rebuilds the table, even when ALTER statements would be enough.
      if (isLongScript) {
        needFullStru = true;
      }
    } // if (!isNewTable2) -- módosításoké

    // Only MSSQL gets a default owner. Other connections keep the schema as given, even when it is
    // null or empty.
    String tmpOwnerName = schemaName;
    if (tmpOwnerName == null || "".equals(tmpOwnerName)) {
      if (myCon.isMSSQL()) {
        tmpOwnerName = "dbo";
      }
    }

    if (javaExportedKeysDS != null) {
// Foreign keys of other tables that reference this table are dropped and recreated around a rebuild.
      try {
        String lastFKTABLE_SCHEM = "";
        String lastFKTABLE_NAME = "";
        String lastFK_NAME = "";
        for (int foreignRow = 0; foreignRow < javaExportedKeysDS.getRowCount(); foreignRow++) {
          String sFKTABLE_SCHEM = javaExportedKeysDS.getStringValueAt(foreignRow, "FKTABLE_SCHEM");
          String sFKTABLE_NAME = javaExportedKeysDS.getStringValueAt(foreignRow, "FKTABLE_NAME");
          sFKTABLE_NAME = javaExportedKeysDS.getStringValueAt(foreignRow, "FKTABLE_NAME");
          String sFK_NAME = javaExportedKeysDS.getStringValueAt(foreignRow, "FK_NAME");

          // Consecutive rows with the same schema, table and key name belong to one key with
          // several columns, so that key is handled once. Only a repeat in the very next row is
          // caught.
          if (sFKTABLE_SCHEM.equals(lastFKTABLE_SCHEM) && sFKTABLE_NAME.equals(lastFKTABLE_NAME) &&
              sFK_NAME.equals(lastFK_NAME)) {
            continue;
          }
          lastFKTABLE_SCHEM = sFKTABLE_SCHEM;
          lastFKTABLE_NAME = sFKTABLE_NAME;
          lastFK_NAME = sFK_NAME;
          // A second table object is loaded for the referencing table, so that its own syntax can
          // build the drop and create statements for the key.
          MyDbTableDS dbTable2 = new MyDbTableDS();
          dbTable2.setOnlyForeignKey();
          dbTable2.makeDbTableDS(myCon, catalogName, sFKTABLE_SCHEM,
                                 sFKTABLE_NAME);

          if (dbTable2.foreignKeyDS1 != null) {
            MyDbSyntax dbSyntax2 = new MyDbSyntax(myCon, dbTable2);
            for (i = 0; i < dbTable2.foreignKeyDS1.getRowCount(); i++) {
              String sFK_NAME2 = dbTable2.foreignKeyDS1.getStringValueAt(i, "FK_NAME");
              // This name match is case-sensitive, unlike the name matching of indexes and keys
              // above.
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
        // Any failure shows the error and returns an empty script, instead of a script with some
        // key statements missing.
        MyUtil.msgError(e);
        return new StringBuilder("");
      }
    }

    if (isNewTable2 || needFullStru) {
// Full script: create the new structure (under a temporary name when the table exists),
// copy the data, drop the old table and put the new one in its place.
      String tmpTableName;
      // An existing table is built again under a temporary name while the old table still holds
      // the data. A new table is created under its final name directly.
      if (!isNewTable2) {
        tmpTableName = getTmpTableName();
        if ("".equals(tmpTableName)) {
          return new StringBuilder("");
        }
      } else {
        tmpTableName = tableName;
      }

      // For MSSQL, the defaults of every saved column are dropped from the old table before the
      // temporary table and its defaults are created.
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
      boolean createTableWithCreateIndex = false;
      // When indexes go into the create statement, the separate index statements after the rebuild
      // are skipped.
      if (dbSyntax.canCreateTableWithCreateIndex()) {
        createTableWithCreateIndex = true;
      }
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
        if (!isNewTable2 && updatePreviouslyNull) {
          sb1 = fillNotNulls(tmpOwnerName, tmpTableName);
          sql.append(sb1);
        }
        if (!isNewTable2) {
          sb1 = copyData(savedTableName, tmpOwnerName, tmpTableName);
          sql.append(sb1);
        }
      }

      // Keys of other tables are dropped before the old table, which cannot be dropped while they
      // reference it. They are created again once the new table has its final name.
      if (needTableForeignKey && !isNewTable2) {
        for (i = 0; i < toDropExportedKeysSQL.size(); i++) {
          sql.append((String)toDropExportedKeysSQL.elementAt(i));
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }

      if (needTableColumn) {
        if (!isNewTable2) {
          // The old table is dropped by its saved name, so a table rename is covered by the
          // rebuild as well.
          String segeds = dbSyntax.dropTable_Syntax(tmpOwnerName, savedTableName,
              true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        if (!isNewTable2) {
          // Without rename support, the table is created a second time under the final name, the
          // data is copied back and the temporary table is dropped. The data is therefore copied
          // twice.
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

      // Indexes, checks, triggers and keys are created on tableName, after the table has its final
      // name. Connections to Excel get no indexes.
      if (needTableIndex && !createTableWithCreateIndex) {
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

      if (needTableForeignKey && !isNewTable2) {
        for (i = 0; i < toAddExportedKeysSQL.size(); i++) {
          sql.append((String)toAddExportedKeysSQL.elementAt(i));
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
      }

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
      if (needTableTrigger) {
        // In a rebuild, triggers are created again for MSSQL only.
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
      if (needTableForeignKey) {
        // The table's own foreign keys are emitted only when the connection reports that it
        // supports foreign keys.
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
      if (needTableColumn) {
        // The rename comes first, so every later statement can address tableName.
        if (needRenameTable) {
          String segeds = dbSyntax.renameTable_Syntax(tmpOwnerName, savedTableName,
              tableName, true);
          sql.append(segeds);
          sql.append("\n" + stmtSeparatorStr+"\n");
        }
        if (updatePreviouslyNull) {
          sb1 = fillNotNulls(tmpOwnerName, tableName);
          sql.append(sb1);
        }

// Changes the syntax allows inside one ALTER TABLE statement are collected here;
// the handled lists are emptied so they are not repeated below.
        StringBuilder sqlAlterTable = new StringBuilder();
        if (dbSyntax.canDropIndexWithAlterTable()) {
          for (i = 0; i < toDropIndexes.size(); i++) {
            j = ((Integer) toDropIndexes.elementAt(i)).intValue();
            String segeds = dbSyntax.dropIndex_Syntax(tmpOwnerName, tableName, j,
                false, MyDbSyntax.CREATE_INDEX_WITH_ALTER_TABLE, true);

            // Clauses are joined with a comma and a newline. For example, two clauses A and B give
            // "A,\nB".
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
            // A column added in the middle is placed after the current row before it. For example,
            // new row 3 goes after row 2.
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

        // An ALTER TABLE is also emitted when only the property changed. In that case it carries
        // just the property text.
        if (sqlAlterTable.length() != 0 || hasPropertyChanged) {
          String segeds = dbSyntax.alterTable_Syntax(tmpOwnerName, tableName, true);
          sql.append(segeds);
          sql.append("\n");
          sql.append(sqlAlterTable);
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
      // Lists not emptied by the combined ALTER TABLE are emitted here as separate statements.
      // This includes every list when needTableColumn is false. Indexes, checks, triggers and keys
      // are dropped before the column changes and created after them, so none of them points at a
      // column while it changes.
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
      if (needTableColumn) {
        if (useDefaultAlternative) {
          // The old defaults are addressed by saved row number, and they are dropped before
          // columns are dropped or changed.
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
        // New columns are also in NewRows, so their defaults can only be added after the add
        // statements above.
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
    return sql;
  }

}
