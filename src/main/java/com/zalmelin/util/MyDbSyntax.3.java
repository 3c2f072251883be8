package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds the text of one column definition for the connected database dialect by filling a
 * template of placeholder tokens such as "<columnName>" and then blanking every token that got no
 * value.
 */
public final class MyDbSyntax {

  public MyCon myCon = null;

  public MyDbTableDS dbTable;

  //=============================================


 public String columnElement_Syntax(int nRow, boolean parse){
    // The tokens must stay distinct, and none may occur inside another, because each is swapped by
    // plain text replacement. "<notNull>" and "<null>" are kept apart for this reason.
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

    String sFULL_TYPE_NAME = null;
    String sTYPE_NAME = null;
    Integer iDATA_TYPE = null;

    String vissza = "";
    // Dialects whose branch is empty below (Oracle, McKoi, MS Access, DBF, Excel, SQLite) keep
    // this default template.
    vissza = columnNameStr+" "+dataTypeNameStr+" "+notNullStr;
    // myCon decides the template and which branch fills it. Type lookups go through dbTable.myCon,
    // so both fields must be set before this is called.
    if (myCon.isMYSQL()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+collationStr+" "
                  +unsignedStr+" "+zerofillStr+" "
                  +binaryStr+" "+nullStr+" "+defaultStr+" "
                  +auto_incrementStr;

    }else if (myCon.isMSSQL()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+collationStr+" "+nullStr;

    }else if (myCon.isORACLE()){

    }else if (myCon.isFIREBIRD()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+notNullStr+" "
                 +sub_typeStr+" "+segment_sizeStr+" "
                 +character_setStr+" "
                 +defaultStr+" "+collateStr;

    }else if (myCon.isPOINTBASE()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+identityStr
                  +" "+nullStr+" "+defaultStr;

    }else if (myCon.isMIMER()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+notNullStr;

    }else if (myCon.isMCKOI()){

    }else if (myCon.isHSQLDB()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+identityStr+" "
                 +defaultStr+" "+nullStr;

    }else if (myCon.isQED()){
      vissza = columnNameStr+" "+dataTypeNameStr+" "+withIdentityStr+" "
                 +notNullStr+" "+defaultStr;

}else if (myCon.isMSACCESS()){

}else if (myCon.isDBF()){

}else if (myCon.isEXCEL()){

}else if (myCon.isSQLITE()){

}else if (myCon.isSYBASESQL()){
vissza = columnNameStr+" "+dataTypeNameStr+ " "+nullStr;
    }

    //=============================
    if (parse){
      sFULL_TYPE_NAME = (String)dbTable.columnDS.getValueAt(nRow, "FULL_TYPE_NAME");
      int typeInfoRow =
        dbTable.myCon.getTypeInfoDS().typeInfoFindRowFull(sFULL_TYPE_NAME);
      // A type name not found in the type info returns null, not a partly filled template.
      if (typeInfoRow == -1) {sTYPE_NAME = null; return null;}

      sTYPE_NAME = dbTable.myCon.getTypeInfoDS().getTYPE_NAME(typeInfoRow);

      if (myCon.isFIREBIRD()){
        // Every Firebird BLOB variant is reduced to plain "BLOB" before the data type name is
        // built.
        if (sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          sTYPE_NAME = "BLOB";
        }
      }

      // iDATA_TYPE stays null when the type name is empty.
      if (sTYPE_NAME != null && !"".equals(sTYPE_NAME))
        iDATA_TYPE = dbTable.myCon.getTypeInfoDS().getDATA_TYPE(typeInfoRow);

      String elementStr;
      int colIndex;
    String segeds;

      elementStr = "COLUMN_NAME";
      colIndex = dbTable.columnDS.getColumnNumber(elementStr);
      if (colIndex != -1){
        segeds = dbTable.columnDS.getValueAt(nRow, elementStr).toString();
        segeds = myCon.quoteIfExtra(segeds);
        vissza = MyUtil.replaceAll(vissza, columnNameStr, segeds);
      }

      segeds = dataTypeName_Syntax(nRow, parse);
      vissza = MyUtil.replaceAll(vissza, dataTypeNameStr, segeds);

      //not null
      elementStr = "NULLABLE";
      colIndex = dbTable.columnDS.getColumnNumber(elementStr);
      if (colIndex != -1){
        Boolean bNULLABLE = dbTable.columnDS.getBooleanValueAt(nRow,
            elementStr);
        // If the connection reports no support for non-nullable columns, nothing is written here
        // and the cleanup below erases both tokens.
        if (myCon.supportsNonNullableColumns()){
          if (bNULLABLE){
            segeds = "NULL";
            vissza = MyUtil.replaceAll(vissza, nullStr, segeds);
          }else{
            // NOT NULL fills both tokens, so templates with only "<notNull>" still get it. Those
            // templates never show an explicit NULL.
            segeds = "NOT NULL";
            vissza = MyUtil.replaceAll(vissza, nullStr, segeds);
            vissza = MyUtil.replaceAll(vissza, notNullStr, segeds);
          }
        }
      }

      // This cleanup runs for every dialect and must come after the NULLABLE step, or nullability
      // would be lost.
      vissza = MyUtil.replaceAll(vissza, columnNameStr,"");
      vissza = MyUtil.replaceAll(vissza, dataTypeNameStr,"");
      vissza = MyUtil.replaceAll(vissza, notNullStr,"");
      vissza = MyUtil.replaceAll(vissza, nullStr,"");

      //==============
      if (myCon.isMYSQL()){
        elementStr = "MYSQL_COLLATION";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (dbTable.propertyDS != null){
            String sMYSQL_COLLATION = dbTable.propertyDS.getStringValueAt(0,
                "MYSQL_COLLATION");
            // A column collation equal to the table's MYSQL_COLLATION is dropped, so the column
            // inherits it with no explicit clause.
            if (sMYSQL_COLLATION != null && !"".equals(sMYSQL_COLLATION))
              if (sMYSQL_COLLATION.equals(segeds)) segeds = null;
          }

          if (!MyUtil.isEmpty(segeds)){
            // The charset is the part before the first underscore. "utf8_general_ci" gives
            // "CHARACTER SET utf8 COLLATE utf8_general_ci", and "latin1" gives only "CHARACTER SET
            // latin1".
            int pos = segeds.indexOf("_");
            String charset, coll;
            if (pos == -1){charset = segeds; coll = "";}
            else{charset = segeds.substring(0, pos); coll = segeds;}

            segeds = ""; //végül mindenképpen lesz charset vagy collate !
            if (!MyUtil.isEmpty(charset))
              segeds += "CHARACTER SET " + charset;
            if (!MyUtil.isEmpty(coll)){
              if (!"".equals(segeds)) segeds += " ";
              segeds += "COLLATE " + coll;
            }
            vissza = MyUtil.replaceAll(vissza, collationStr, segeds);
          }
        }
        // Clears the token when the column is missing or the collation was dropped or empty.
        vissza = MyUtil.replaceAll(vissza, collationStr, "");

        elementStr = "MYSQL_UNSIGNED";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = "";
          Boolean segedB = dbTable.columnDS.getBooleanValueAt(nRow, elementStr);
          if (segedB != null && segedB) segeds = "unsigned";
          vissza = MyUtil.replaceAll(vissza, unsignedStr, segeds);
        }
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

        if (lehet && typeInfoRow == -1) lehet = false;

        // binary types get no default value
        if (lehet && (iDATA_TYPE.intValue() == java.sql.Types.LONGVARBINARY ||
                       iDATA_TYPE.intValue() == java.sql.Types.VARBINARY ||
                       iDATA_TYPE.intValue() == java.sql.Types.BINARY))
          lehet = false;

        elementStr = "DEFAULT_VALUE";
        if (lehet){
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
            if (segeds != null && !"".equals(segeds)){
              // The value is written unquoted only for a TIMESTAMP column whose default is exactly
              // CURRENT_TIMESTAMP. Every other default is quoted.
              if (sTYPE_NAME == null ||
                  !sTYPE_NAME.equalsIgnoreCase("TIMESTAMP") ||
                  !segeds.equals("CURRENT_TIMESTAMP")
                  )
              {
                // For numeric types, one pair of wrapping parentheses is removed first, so "(0)"
                // becomes "'0'".
                if (MyUtil.arrayContains(MyDbTableDS.numericAllArray, iDATA_TYPE.intValue())){
                  if (segeds.startsWith("(") && segeds.endsWith(")"))
                    segeds = segeds.substring(1, segeds.length()-1);
                }
                segeds = "'"+segeds+"'";
              }
              vissza = MyUtil.replaceAll(vissza, defaultStr, "default "+segeds);
            }
          }
        }
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");


        vissza = MyUtil.replaceAll(vissza, unsignedStr,"");
        vissza = MyUtil.replaceAll(vissza, zerofillStr,"");
        vissza = MyUtil.replaceAll(vissza, binaryStr,"");
        vissza = MyUtil.replaceAll(vissza, auto_incrementStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");
        // Collapses the double spaces left where placeholders were blanked. In the shown code,
        // only the MySQL branch does this.
        vissza = MyUtil.replaceAll(vissza, "  ", " ");

      }else if (myCon.isMSSQL()){

        //collation
        elementStr = "MSSQL_COLLATION";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        // A collation is written only for columns whose short column type is "S".
        if (colIndex != -1 && MyDataStore.getShortColumnType(iDATA_TYPE).equals("S")){

            segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
            if (segeds != null && !"".equals(segeds))
              vissza = MyUtil.replaceAll(vissza, collationStr, "COLLATE "+segeds);
        }
        vissza = MyUtil.replaceAll(vissza, collationStr, "");

      }else if (myCon.isPOINTBASE()){

        //default value
        elementStr = "DEFAULT_VALUE";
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
          if (segedB != null && segedB){

              Integer iIDENTITY_SEED = dbTable.columnDS.getIntegerValueAt(nRow,
                  "IDENTITY_SEED");
              Integer iIDENTITY_INCREMENT = dbTable.columnDS.
                  getIntegerValueAt(nRow, "IDENTITY_INCREMENT");

              // Seed 1 and increment 1 give "identity(1,1)".
              segeds = "identity("+iIDENTITY_SEED+","
                           +iIDENTITY_INCREMENT+")";

          }

          vissza = MyUtil.replaceAll(vissza, identityStr, segeds);
        }

        vissza = MyUtil.replaceAll(vissza, identityStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

      }else if (myCon.isQED()){

        //default value
        elementStr = "DEFAULT_VALUE";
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
          if (segedB != null && segedB) segeds = "with identity";
          vissza = MyUtil.replaceAll(vissza, withIdentityStr, segeds);
        }

        vissza = MyUtil.replaceAll(vissza, withIdentityStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

      }else if (myCon.isFIREBIRD()){

        //default value
        elementStr = "DEFAULT_VALUE";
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
        elementStr = "FIREBIRD_CHARSET";
        colIndex = dbTable.columnDS.getColumnNumber(elementStr);
        if (colIndex != -1){
          segeds = dbTable.columnDS.getStringValueAt(nRow, elementStr);
          if (segeds != null && !"".equals(segeds)){
            // voltCharSet is set by either a charset or a collation. Once it is set, the BLOB
            // sub_type and segment size are left out.
            voltCharSet = true;
            segeds = segeds.trim();
            vissza = MyUtil.replaceAll(vissza, character_setStr, "character set "+segeds);
          }
        }
        vissza = MyUtil.replaceAll(vissza, character_setStr, "");

        // BLOB types never get a collate clause, even when FIREBIRD_COLLATION is filled.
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
        vissza = MyUtil.replaceAll(vissza, collateStr, "");

        //subtype..
        if (!voltCharSet && sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          elementStr = "FIREBIRD_SUB_TYPE";
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            Integer iFIREBIRD_SUB_TYPE = dbTable.columnDS.getIntegerValueAt(nRow, elementStr);
            if (iFIREBIRD_SUB_TYPE != null)
              vissza = MyUtil.replaceAll(vissza, sub_typeStr, "sub_type "+iFIREBIRD_SUB_TYPE);
          }
        }
        vissza = MyUtil.replaceAll(vissza, sub_typeStr, "");

        //segment size..
        if (!voltCharSet && sTYPE_NAME.toUpperCase().startsWith("BLOB")){
          elementStr = "FIREBIRD_SEGMENT_LNGTH";
          colIndex = dbTable.columnDS.getColumnNumber(elementStr);
          if (colIndex != -1){
            Integer iFIREBIRD_SEGMENT_LNGTH = dbTable.columnDS.getIntegerValueAt(nRow, elementStr);
            if (iFIREBIRD_SEGMENT_LNGTH != null)
              vissza = MyUtil.replaceAll(vissza, segment_sizeStr, "segment size "+iFIREBIRD_SEGMENT_LNGTH);
          }
        }
        vissza = MyUtil.replaceAll(vissza, segment_sizeStr, "");

      }else if (myCon.isHSQLDB()){

        //default value
        elementStr = "DEFAULT_VALUE";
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
          if (segedB != null && segedB) segeds = "identity";
          vissza = MyUtil.replaceAll(vissza, identityStr, segeds);
        }

        vissza = MyUtil.replaceAll(vissza, identityStr, "");
        vissza = MyUtil.replaceAll(vissza, defaultStr, "");

      }else if (myCon.isEXCEL()){

      }else if (myCon.isSQLITE()){

      }

    }

    return vissza;
  }

  //=============================================

 public String dataTypeName_Syntax(){
    // Delegates with no row (-1) and without parsing.
    return dataTypeName_Syntax(-1, false);
  }

}
