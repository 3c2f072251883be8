package com.zalmelin.util;

import com.zalmelin.db.MyCon;

/**
 * Builds column rename, modify and drop statements, plus MSSQL default constraint statements,
 * branching on the database type of myCon. Every method returns "" where the type has no
 * statement, and the can... methods read that as "not supported". myCon must be set before any
 * call, since every method starts by asking it for the type. dbTable is read only when parse is
 * true or by the overloads that take just nRow.
 */
final public class MyDbSyntax {
    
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
        // The owner placeholder carries its own dot, so that an absent owner can be removed whole,
        // leaving "ALTER TABLE T" rather than "ALTER TABLE .T".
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
                vissza="ALTER TABLE "+tableOwnerStr+tableNameStr+" CHANGE " + oldColumnNameStr + " " + columnElementStr ;
//mysql command line: alter table <tableName> CHANGE <oldColumnName> <newColumnName> <columnElement>;            
            }
            else if (myCon.isMSSQL())
            { 
                // After parsing this reads like EXECUTE sp_rename N'dbo.T.oldCol', newCol,
                // 'COLUMN'. The old name is qualified inside the literal and the new name is
                // passed on its own.
                vissza="EXECUTE sp_rename N'" + tableOwnerStr+tableNameStr + "." + oldColumnNameStr
                    + "', " + newColumnNameStr + ", 'COLUMN'" ;
            }
            else if (myCon.isORACLE())
            {
            }
            else if (myCon.isFIREBIRD())
            {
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
            if (myCon.isMYSQL())
            { 
                vissza="CHANGE " + oldColumnNameStr + " " + columnElementStr; 
            }
        }
        
        
        if (parse)
        {
            // On MSSQL the owner and table name end up inside the N'...' string literal of
            // sp_rename, so they are left as given there.
            if (!myCon.isMSSQL())
            {
                // MSSQL eseten a tabla nevet nem idezojelezzuk
                tableOwner=myCon.quoteIfExtra(tableOwner);
                tableName=myCon.quoteIfExtra(tableName);
            }

            // A null or empty owner skips this step, and the owner placeholder is blanked
            // afterwards. Example: owner "dbo" and table "T" give "ALTER TABLE dbo.T ...", while
            // owner "" gives "ALTER TABLE T ...".
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);                 
            // This must run after the owner substitution; if it ran first, a given owner would be
            // dropped from the statement.
            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");

            String sCOLUMN_NAME_old="";
            String sCOLUMN_NAME_new=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");

            // REFERENCE links this columnDS row to its row in savedStruDS. If the REFERENCE column
            // is absent, null or -1, or savedStruDS is null, the old name stays "" and the
            // statement is emptied below.
            if (dbTable.columnDS.isColumnExist("REFERENCE"))
            {
                Integer iREFERENCE=dbTable.columnDS.getIntegerValueAt(nRow, "REFERENCE");
                if (iREFERENCE==null)
                {
                    iREFERENCE=new Integer(-1);
                }

                int j=iREFERENCE.intValue(); // savedStru hivatkozasi indexe
                if (j!=-1 && dbTable.savedStruDS!=null)
                {
                    sCOLUMN_NAME_old = dbTable.savedStruDS.getStringValueAt(j, "COLUMN_NAME");
                }
            }           

            // ha nincs regi oszlopnev, nincs mit atnevezni
            if ("".equals(sCOLUMN_NAME_old))
            {
                // The remaining replacements then run on an empty string, so the caller gets "",
                // meaning a column with no saved counterpart is not renamed.
                vissza="";
            }

            if (!myCon.isMYSQL())
            {
                // MySQL eseten a regi oszlopnevet nem idezojelezzuk
                sCOLUMN_NAME_old=myCon.quoteIfExtra(sCOLUMN_NAME_old);
            }
            sCOLUMN_NAME_new=myCon.quoteIfExtra(sCOLUMN_NAME_new);
            vissza=MyUtil.replaceAll(vissza,oldColumnNameStr,sCOLUMN_NAME_old); 
            vissza=MyUtil.replaceAll(vissza,newColumnNameStr,sCOLUMN_NAME_new);

            // The column element is built from the same columnDS row, so nRow must be valid there.
            String elementStr=columnElement_Syntax(nRow, parse);
                     
            vissza=MyUtil.replaceAll(vissza,columnElementStr, elementStr);                   
        }
        else
        {
            // Without parse only the column element is expanded, to its unparsed skeleton, and the
            // table and column placeholders stay in the returned text.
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
        // An empty skeleton means the database type has no modify statement.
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
        // Because parse=false, the -1 row is never read and dbTable may still be unset.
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
        // Uses the schema and table of dbTable; nRow indexes columnDS.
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
                vissza="CHANGE " + columnNameStr + " " + columnElementStr; 
            }
        }
        
        
        if (parse)
        {
            tableOwner=myCon.quoteIfExtra(tableOwner);
            tableName=myCon.quoteIfExtra(tableName);
            
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);                 

            String sCOLUMN_NAME_new=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");          

            sCOLUMN_NAME_new=myCon.quoteIfExtra(sCOLUMN_NAME_new);

            // The same current name fills the single column placeholder, so on MySQL the CHANGE
            // clause keeps the column's name and only its element is replaced.
            vissza=MyUtil.replaceAll(vissza,columnNameStr,sCOLUMN_NAME_new);

            String elementStr=columnElement_Syntax(nRow, parse);
            vissza=MyUtil.replaceAll(vissza,columnElementStr, elementStr);

            vissza=MyUtil.replaceAll(vissza,tableOwnerStr,"");               
        }
        else
        {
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
        // Gives the skeleton for the current type with all placeholders in place; dbTable is not
        // touched.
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
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String columnNameStr="<columnName>";
        
        String vissza="";
        
        // az ures agaknal a torles nem tamogatott, vissza ures marad
        if (!withAlterTable)
        {      
            if (myCon.isMYSQL())
            {
                vissza="ALTER TABLE " + tableOwnerStr+tableNameStr + " DROP " + columnNameStr; 
//mysql command line: alter table <tableName> DROP <columnName>            
            }
            else if (myCon.isMSSQL())
            {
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
                vissza="DROP "+columnNameStr;     
            }
        }
        
        if (parse)
        {
            tableOwner=myCon.quoteIfExtra(tableOwner);
            tableName=myCon.quoteIfExtra(tableName);
            
            if (tableOwner!=null && !"".equals(tableOwner))
            {
                vissza=MyUtil.replaceAll(vissza,tableOwnerStr,tableOwner+".");
            }
            vissza=MyUtil.replaceAll(vissza,tableNameStr,tableName);    
            
            String sCOLUMN_NAME;
            // basedOnStruTable decides which dataset nRow indexes. A row index meant for the other
            // dataset would name a different column.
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
        // On MSSQL a column default lives as a named constraint, so changing it takes the separate
        // drop and add statements built below.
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
        String vissza="";
        
        String tableOwnerStr="<tableOwner.>";
        String tableNameStr="<tableName>";
        String columnNameStr="<columnName>";
        String defaultNameStr="<defaultNameStr>";
        String defaultValueStr="<defaultValueStr>";
        
        // Other types get "" here, and it stays "" through parsing, because only the MSSQL branch
        // substitutes column values.
        if (myCon.isMSSQL())
        {
            vissza="ALTER TABLE " + tableOwnerStr + tableNameStr + " ADD CONSTRAINT " + defaultNameStr + " DEFAULT " + defaultValueStr+" FOR "+columnNameStr;
        }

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
            
            if (myCon.isMSSQL())
            {
                String sCOLUMN_NAME=dbTable.columnDS.getStringValueAt(nRow, "COLUMN_NAME");                  
                sCOLUMN_NAME=myCon.quoteIfExtra(sCOLUMN_NAME);
                
                String sDEFAULT_VALUE=null;
                // If columnDS has no DEFAULT_VALUE or MSSQL_DEFAULT_NAME column, the value stays
                // null and the result becomes "".
                if (dbTable.columnDS.isColumnExist("DEFAULT_VALUE"))
                {
                    sDEFAULT_VALUE=dbTable.columnDS.getStringValueAt(nRow, "DEFAULT_VALUE"); 
                }
              
                String sMSSQL_DEFAULT_NAME=null;
                if (dbTable.columnDS.isColumnExist("MSSQL_DEFAULT_NAME"))
                {
                    sMSSQL_DEFAULT_NAME=dbTable.columnDS.getStringValueAt(nRow, "MSSQL_DEFAULT_NAME"); 
                }

                vissza=MyUtil.replaceAll(vissza,columnNameStr,sCOLUMN_NAME);            
                // Both the default value and the constraint name are required; if either is null
                // or empty the result is "". The default value is inserted without quoteIfExtra,
                // so it must already be valid SQL text, such as 0 or 'abc'.
                if (sDEFAULT_VALUE!=null && !"".equals(sDEFAULT_VALUE))
                {
                    vissza=MyUtil.replaceAll(vissza,defaultValueStr,sDEFAULT_VALUE);
                }
                else
                {
                    vissza="";
                }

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
        // basedOnStruTable has no effect here, because with parse=false no row is read.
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
        // With basedOnStruTable=true, nRow indexes columnDS.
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
            vissza="ALTER TABLE " + tableOwnerStr + tableNameStr + " DROP CONSTRAINT " + defaultNameStr;
        }
  
              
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

            if (myCon.isMSSQL())
            {
                String sDEFAULT_NAME;
                if (basedOnStruTable)
                {
                    // nRow a columnDS sora
                    sDEFAULT_NAME=dbTable.columnDS.getStringValueAt(nRow, "DEFAULT_NAME");
                }
                else
                {
                    // nRow a savedStruDS sora
                    sDEFAULT_NAME=dbTable.savedStruDS.getStringValueAt(nRow, "MSSQL_DEFAULT_NAME");
                }
              
                // Without a stored constraint name there is nothing to drop, so the result is "".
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
     * Unparsed skeleton of the column element, used where the other placeholders are also left
     * unfilled.
     */
    public String columnElement_Syntax()
    {
        return columnElement_Syntax(-1, false);
    }
    
    /**
     * az adatbazis-kapcsolat, amelynek tipusa szerint az utasitasok keszulnek
     */
    public MyCon myCon = null;
    
     /**
     * a tabla, amelynek oszlopleiroibol az utasitasok parameterei szarmaznak
     */
    public MyDbTableDS dbTable;
}
