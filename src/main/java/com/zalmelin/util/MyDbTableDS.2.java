package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.sql.DatabaseMetaData;
import java.sql.Types;

public class MyDbTableDS implements Cloneable {

    public MyCon myCon;

    private MyDataStore javaColumnsDS = null;

    private MyDataStore specColumnsDS = null;
    private MyDataStore specQueryDS = null;

    public MyDataStore specFirebirdCharsetDS;
    public MyDataStore specFirebirdCollationDS;
    public MyDataStore columnDS;

    /**
     * Rebuilds columnDS from scratch, with one row per javaColumnsDS row, then fills in
     * vendor-specific fields from specColumnsDS. For MySQL, MSSQL and Firebird, specColumnsDS must
     * be non-null whenever javaColumnsDS is. If javaColumnsDS is null, columnDS keeps its empty
     * model.
     */
    public void makeColumnDS() {

        MyDataStoreTypeInfo javaTypeInfoDS = myCon.getTypeInfoDS();


        columnDS = makeEmptyColumnDS(myCon);

        int nJavaColumnsDS_COLUMN_NAME = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("COLUMN_NAME");
        int nJavaColumnsDS_TYPE_NAME = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("TYPE_NAME");
        int nJavaColumnsDS_DATA_TYPE = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("DATA_TYPE");
        int nJavaColumnsDS_COLUMN_SIZE = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("COLUMN_SIZE");
        int nJavaColumnsDS_DECIMAL_DIGITS = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("DECIMAL_DIGITS");
        int nJavaColumnsDS_NULLABLE = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("NULLABLE");
        int nJavaColumnsDS_COLUMN_DEF = javaColumnsDS == null ? -1 : javaColumnsDS.getColumnNumber("COLUMN_DEF");

        int nSpecColumnsDS_COLUMN_NAME = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLUMN_NAME");
        int nSpecColumnsDS_COLUMN_TYPE = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLUMN_TYPE");
        int nSpecColumnsDS_COLUMN_DEFAULT = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLUMN_DEFAULT");
        int nSpecColumnsDS_Extra = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("Extra");
        int nSpecColumnsDS_COLLATION_NAME = specColumnsDS == null ? -1 : specColumnsDS.getColumnNumber("COLLATION_NAME");

        int nColumnModel_DEFAULT_VALUE = columnDS == null ? -1 : columnDS.getColumnNumber("DEFAULT_VALUE");
        int nColumnModel_MYSQL_UNSIGNED = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_UNSIGNED");
        int nColumnModel_MYSQL_COLLATION = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_COLLATION");
        int nColumnModel_MYSQL_ZEROFILL = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_ZEROFILL");
        int nColumnModel_MYSQL_BINARY = columnDS == null ? -1 : columnDS.getColumnNumber("MYSQL_BINARY");
        int nColumnModel_IDENTITY = columnDS == null ? -1 : columnDS.getColumnNumber("IDENTITY");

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

        if (javaColumnsDS != null) {

            for (int row = 0; row < javaColumnsDS.getRowCount(); row++) {
                MyVector newV1 = new MyVector(20);

                Object seged = javaColumnsDS.getValueAt(row, nJavaColumnsDS_COLUMN_NAME);
                newV1.addElement(seged);
                String sCOLUMN_NAME = (String) seged;
                String sTYPE_NAME = javaColumnsDS.getStringValueAt(row, nJavaColumnsDS_TYPE_NAME);

                Integer iDATA_TYPE = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_DATA_TYPE);
                Integer iCOLUMN_SIZE = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_COLUMN_SIZE);
                Integer iDECIMAL_DIGITS = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_DECIMAL_DIGITS);

                // An Oracle NUMBER reported as SMALLINT or TINYINT is treated as INTEGER.
                if (myCon.isORACLE() && "NUMBER".equals(sTYPE_NAME)) {
                    if (iDATA_TYPE != null) {
                        if (iDATA_TYPE.intValue() == Types.SMALLINT) iDATA_TYPE = new Integer(Types.INTEGER);
                        else if (iDATA_TYPE.intValue() == Types.TINYINT) iDATA_TYPE = new Integer(Types.INTEGER);
                    }
                    // A NUMBER with size 22 and no decimal digits is stored as an unsized NUMERIC,
                    // with size and digits both null.
                    if (iCOLUMN_SIZE != null && iCOLUMN_SIZE.intValue() == 22 && iDECIMAL_DIGITS == null) {
                        iCOLUMN_SIZE = null;
                        iDECIMAL_DIGITS = null;
                        iDATA_TYPE = new Integer(Types.NUMERIC);
                    }
                }
                // "O" is used when the driver gives no DATA_TYPE. Firebird charset handling below
                // depends on this value being "S".
                String shortColumnType = "O";
                if (iDATA_TYPE != null) shortColumnType = MyDataStore.getShortColumnType(iDATA_TYPE);
                String sFULL_TYPE_NAME = javaTypeInfoDS.getFULL_TYPE_NAME(sTYPE_NAME, iDATA_TYPE);

                if (myCon.isORACLE()) {
                }

                newV1.addElement(sFULL_TYPE_NAME);
                newV1.addElement(iCOLUMN_SIZE);
                newV1.addElement(iDECIMAL_DIGITS);

                // NULLABLE must be present; a null value fails at intValue.
                seged = javaColumnsDS.getIntegerValueAt(row, nJavaColumnsDS_NULLABLE);
                int segedInt = ((Integer) seged).intValue();

                Boolean bNULLABLE;
                // columnNullableUnknown falls to the last branch and counts as not nullable.
                if (segedInt == DatabaseMetaData.columnNoNulls) {
                    bNULLABLE = new Boolean(false);
                } else if (segedInt == DatabaseMetaData.columnNullable) {
                    bNULLABLE = new Boolean(true);
                } else {
                    bNULLABLE = new Boolean(false);
                }
                newV1.addElement(bNULLABLE);

                // A default is added only when columnDS has DEFAULT_VALUE. A missing or null
                // COLUMN_DEF becomes "", and PointBase's literal "NULL" also becomes "".
                if (nColumnModel_DEFAULT_VALUE >= 0) {
                    if (nJavaColumnsDS_COLUMN_DEF >= 0) {
                        seged = javaColumnsDS.getValueAt(row, nJavaColumnsDS_COLUMN_DEF);
                    } else seged = "";

                    if (seged == null) seged = "";
                    if (seged instanceof String) {
                        if (myCon.isPOINTBASE() && ((String) seged).equalsIgnoreCase("NULL")) seged = "";
                    }
                    newV1.addElement(seged);
                }

                // Pads from index 6, after the six values added above, up to the full column
                // count.
                for (int j = 6; j < columnDS.getColumnCount(); j++) newV1.addElement(null);

                // The row is appended before the vendor steps, so columnDS row index equals the
                // javaColumnsDS row index throughout the loop. That is why unmatched rows are only
                // blanked here and removed at the end.
                columnDS.addRow(newV1);

                if (myCon.isMYSQL()) {

                    int j;
                    for (j = 0; j < specColumnsDS.getRowCount(); j++) {
                        seged = specColumnsDS.getValueAt(j, nSpecColumnsDS_COLUMN_NAME);
                        // Matching is exact and case-sensitive, and the first matching row wins.
                        if (!sCOLUMN_NAME.equals((String) seged)) continue;

                        String type = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_COLUMN_TYPE);
                        String newType = type;
                        // Drops everything from the first "(", so "int(11) unsigned" becomes
                        // "int". The JDBC type name is replaced only when it differs and contains
                        // no space, so a name like "INT UNSIGNED" is kept.
                        if (newType.indexOf("(") != -1) newType = newType.substring(0, newType.indexOf("("));
                        if (!sTYPE_NAME.equalsIgnoreCase(newType) && sTYPE_NAME.indexOf(" ") == -1) {
                            sTYPE_NAME = newType;
                            // Lookup order is exact name plus DATA_TYPE first, then the first row
                            // with that name (adopting its DATA_TYPE), and only then registering
                            // the name as a new type.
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

                        // Lowercased so the flag checks below match any case. MYSQL_VALUES is also
                        // cut from this lowercased text, so "enum('A','b')" yields "'a','b'".
                        type = type.toLowerCase();

                        seged = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_COLUMN_DEFAULT);
                        columnDS.setValueAt(seged, row, nColumnModel_DEFAULT_VALUE);

                        if (nColumnModel_MYSQL_COLLATION != -1 && nSpecColumnsDS_COLLATION_NAME != -1) {
                            seged = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_COLLATION_NAME);
                            columnDS.setValueAt(seged, row, nColumnModel_MYSQL_COLLATION);
                        }

                        seged = new Boolean(false);
                        // These are plain substring tests, so "varbinary(10)" also sets
                        // MYSQL_BINARY.
                        if (type.indexOf("unsigned") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_MYSQL_UNSIGNED);

                        seged = new Boolean(false);
                        if (type.indexOf("zerofill") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_MYSQL_ZEROFILL);

                        seged = new Boolean(false);
                        if (type.indexOf("binary") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_MYSQL_BINARY);

                        String extra = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_Extra);
                        extra = extra.toLowerCase();

                        seged = new Boolean(false);
                        if (extra.indexOf("auto_increment") != -1) seged = new Boolean(true);
                        columnDS.setValueAt(seged, row, nColumnModel_IDENTITY);

                        String sTYPE_NAMEu = sTYPE_NAME.toUpperCase();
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

                    // j only reaches the row count when no name matched and the loop did not
                    // break. Blanking COLUMN_NAME marks the row for removal at the end of the
                    // method.
                    if (j >= specColumnsDS.getRowCount()) {
                        MyUtil.println("Hiba !  specColumnsDS   sCOLUMN_NAME:" + sCOLUMN_NAME);
                        columnDS.setValueAt("", row, "COLUMN_NAME");
                    }

                }

                else if (myCon.isMSSQL()) {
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

                        // Collation is read only when the server major version is 8 or higher.
                        if (myCon.getMajorDatabaseProductVersion() >= 8) {
                            seged = specColumnsDS.getStringValueAt(j, nSpecColumnsDS_collation);
                            columnDS.setValueAt(seged, row, nColumnModel_MSSQL_COLLATION);
                        }

                        break;
                    }

                    if (j >= specColumnsDS.getRowCount()) {
                        MyUtil.println("Hiba !  specColumnsDS   sCOLUMN_NAME:" + sCOLUMN_NAME);
                        columnDS.setValueAt("", row, "COLUMN_NAME");
                    }
                }

                else if (myCon.isPOINTBASE()) {
                    String sDEFAULT_VALUE = columnDS.getStringValueAt(row, "DEFAULT_VALUE");
                    if (sDEFAULT_VALUE == null) sDEFAULT_VALUE = "";
                    sDEFAULT_VALUE = sDEFAULT_VALUE.trim();

                    columnDS.setValueAt(new Boolean(false), row, "IDENTITY");
                    columnDS.setValueAt(null, row, "IDENTITY_SEED");
                    columnDS.setValueAt(null, row, "IDENTITY_INCREMENT");
                    // "IDENTITY(1,2)" gives seed 1, increment 2 and an empty default. The text
                    // must have "(" before "," before ")". Otherwise IDENTITY stays false and seed
                    // and increment stay null.
                    if (sDEFAULT_VALUE.toUpperCase().startsWith("IDENTITY")) {
                        int pos1 = sDEFAULT_VALUE.indexOf("(");
                        int pos2 = sDEFAULT_VALUE.indexOf(",");
                        int pos3 = sDEFAULT_VALUE.indexOf(")");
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
                    String sDEFAULT_VALUE = columnDS.getStringValueAt(row, "DEFAULT_VALUE");
                    if (sDEFAULT_VALUE == null) sDEFAULT_VALUE = "";
                    sDEFAULT_VALUE = sDEFAULT_VALUE.trim();

                    columnDS.setValueAt(new Boolean(false), row, "IDENTITY");


                    if (specQueryDS != null) {
                        // specQueryDS is read by the same row index, so its columns must be in
                        // javaColumnsDS row order.
                        boolean isAuto = specQueryDS.getColumnAutoIncrement(row);
                        if (isAuto) columnDS.setValueAt(new Boolean(true), row, "IDENTITY");
                    }


                }

                else if (myCon.isFIREBIRD()) {
                    // For example, "BLOB SUB_TYPE 1" becomes plain "BLOB" with Types.BLOB.
                    if (sTYPE_NAME.toUpperCase().startsWith("BLOB") && sTYPE_NAME.indexOf(" ") != -1) {
                        sTYPE_NAME = "BLOB";
                        iDATA_TYPE = new Integer(Types.BLOB);
                        seged = javaTypeInfoDS.getFULL_TYPE_NAME(sTYPE_NAME, iDATA_TYPE);
                        columnDS.setValueAt(seged, row, "FULL_TYPE_NAME");
                    }

                    int j;
                    for (j = 0; j < specColumnsDS.getRowCount(); j++) {
                        seged = specColumnsDS.getValueAt(j, "RDB$FIELD_NAME");
                        // Compared after trim so that trailing blanks in the stored name do not
                        // block the match.
                        if (!sCOLUMN_NAME.equals(((String) seged).trim())) continue;

                        seged = specColumnsDS.getValueAt(j, "RDB$DEFAULT_SOURCE");
                        // "DEFAULT 0" is stored as "0". Non-string values are stored unchanged.
                        if (seged instanceof String && seged != null) {
                            seged = ((String) seged).trim();
                            if (((String) seged).toUpperCase().startsWith("DEFAULT ")) {
                                seged = ((String) seged).substring("DEFAULT ".length());
                            }
                        }
                        columnDS.setValueAt(seged, row, "DEFAULT_VALUE");

                        seged = specColumnsDS.getValueAt(j, "RDB$COMPUTED_SOURCE");
                        columnDS.setValueAt(seged, row, "FIREBIRD_COMPUTED");

                        Integer iFIELD_SUB_TYPE = specColumnsDS.getIntegerValueAt(j, "RDB$FIELD_SUB_TYPE");
                        // The domain is recorded only when a sub type is present.
                        if (iFIELD_SUB_TYPE != null) {
                            seged = specColumnsDS.getValueAt(j, "RDB$FIELD_SOURCE");
                            columnDS.setValueAt(seged, row, "FIREBIRD_DOMAIN");
                        }



                        seged = specColumnsDS.getValueAt(j, "RDB$FIELD_SUB_TYPE");
                        columnDS.setValueAt(seged, row, "FIREBIRD_SUB_TYPE");

                        seged = specColumnsDS.getValueAt(j, "RDB$SEGMENT_LENGTH");
                        columnDS.setValueAt(seged, row, "FIREBIRD_SEGMENT_LNGTH");

                        // Non-string columns get "" for charset and collation. String columns
                        // leave them unset when no lookup row matches.
                        if (!shortColumnType.equals("S")) {
                            columnDS.setValueAt("", row, "FIREBIRD_CHARSET");
                            columnDS.setValueAt("", row, "FIREBIRD_COLLATION");
                        } else {
                            Integer iCHARACTER_SET_ID = specColumnsDS.getIntegerValueAt(j, "RDB$CHARACTER_SET_ID");
                            Integer iCOLLATION_ID = specColumnsDS.getIntegerValueAt(j, "RDB$COLLATION_ID");
                            // A missing collation id is looked up as 0.
                            if (iCOLLATION_ID == null) iCOLLATION_ID = new Integer(0);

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
                                // A collation id is only unique together with its character set
                                // id, so both must match.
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

                    if (j >= specColumnsDS.getRowCount()) {
                        MyUtil.println("Hiba !  specColumnsDS   sCOLUMN_NAME:" + sCOLUMN_NAME);
                        columnDS.setValueAt("", row, "COLUMN_NAME");
                    }

                }

                else if (myCon.isHSQLDB()) {
                    String sDEFAULT_VALUE = columnDS.getStringValueAt(row, "DEFAULT_VALUE");
                    if (sDEFAULT_VALUE == null) sDEFAULT_VALUE = "";
                    sDEFAULT_VALUE = sDEFAULT_VALUE.trim();
                    columnDS.setValueAt(new Boolean(false), row, "IDENTITY");
                }
            }
        }

        int nColumnModel_COLUMN_NAME = columnDS.getColumnNumber("COLUMN_NAME");
        // Walks backwards so that removing a row does not shift the indexes of rows still to be
        // checked.
        for (int i = columnDS.getRowCount() - 1; i >= 0; i--) {
            String sCOLUMN_NAME = columnDS.getStringValueAt(i, nColumnModel_COLUMN_NAME);
            if ("".equals(sCOLUMN_NAME)) columnDS.removeRow(i);
        }

        // Runs once after all rows, so any types registered during the loop are handled together.
        if (javaTypeInfoDS.needToRepirTypeInfoDS) MyDataStoreTypeInfo.repairTypeInfoDS(javaTypeInfoDS);

    }

}
