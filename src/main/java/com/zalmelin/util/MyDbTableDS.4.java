package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.sql.Types;

public class MyDbTableDS implements Cloneable {

    public MyCon myCon;
    public String tableName;

    // Private datastores
    private MyDataStore javaForeignKeysDS = null;
    private MyDataStore specTriggersDS = null;
    private MyDataStore specChecksDS = null;       
    private MyDataStore specPropertiesDS = null;
    private MyDataStore specForeignKeysDS = null;
  
    
    // Public   datastores
    public MyDataStore triggerDS1;
    public MyDataStore checkDS1;
    public MyDataStore propertyDS;
    public MyDataStore foreignKeyDS1;
    public MyDataStore foreignKeyDS2;       
    
    
    // ----------- Foreign Key data store ----------------------
    
    private static MyDataStore makeEmptyForeignKeyDS1(MyCon myCon) {    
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
        
        // MSSQL-only Boolean flags. On other databases these columns do not exist, so nothing may
        // be written to them there.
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
        
        dataStore.addColumn(MyUtil.fordit("Columns"), "COLUMNS", MyVector.class, new Integer(Types.VARCHAR), new Integer(5));        

        return dataStore;
    }
    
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
     * Fills foreignKeyDS1 with one row per distinct FK_NAME from javaForeignKeysDS, which holds
     * one row per column pair. Both output stores are created before the null check on the source,
     * so without a source the caller still gets empty stores rather than stale ones. foreignKeyDS2
     * is only created here and gets no rows.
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
        
        foreignKeyNameMyVector = new MyVector();
        
        // --------------------------------------------------
        
        if(javaForeignKeysDS == null) return;
             
        for(i=0; i<javaForeignKeysDS.getRowCount(); i++) {
            newRow = new MyVector();

            seged = javaForeignKeysDS.getValueAt(i, "FK_NAME");
            
            
            // A foreign key with several columns appears once per column in the source, so names
            // already seen are skipped. The key's column pairs are gathered together further down.
            boolean volt = foreignKeyNameMyVector.contains(
                    seged);
            
            
            if(!volt) {
            
                foreignKeyNameMyVector.addElement(seged);

                // Ebben fogom elmenteni, hogy ez volt az elozo 
                String lastForeignKeyName = (String)seged; 
                
                // The row is padded with one null per column so the later setValueAt calls by
                // column name have a cell to write into. The count is three higher on MSSQL
                // because of the extra columns.
                for(j=0; j<foreignKeyDS1.getColumnCount(); j++) newRow.addElement(null);          
                foreignKeyDS1.addRow(newRow);
                // This is the index of the row just added, and every cell below is written to it.
                row = foreignKeyDS1.getRowCount()-1;
                foreignKeyDS1.setValueAt(seged, row, "FK_NAME");

                seged = javaForeignKeysDS.getValueAt(i, "PKTABLE_NAME");
                foreignKeyDS1.setValueAt(seged, row, "PKTABLE_NAME");

                // A null rule stays null. A no-action rule is stored as restrict, so the two show
                // up as the same update rule.
                seged = javaForeignKeysDS.getIntegerValueAt(i, "UPDATE_RULE");
                if ( seged != null) {
                    int intValue = ((Integer)seged).intValue();
                    if (intValue == myCon.dbMetaData.importedKeyNoAction) seged =
                      new Integer(myCon.dbMetaData.importedKeyRestrict);
                }
                foreignKeyDS1.setValueAt(seged, row, "FK_UPDATE_RULE");

                // Same mapping as the update rule: no-action becomes restrict, and null is kept.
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
                        // This is always false on MSSQL; nothing below reads it from the source.
                        foreignKeyDS1.setValueAt(
                                new Boolean(false), 
                                row, 
                                "FK_CHECK_EXISTING");

                        // Takes the first entry whose FK_Table matches this table ignoring case
                        // and whose Constraint equals the key name exactly. Later matches are
                        // ignored because of the break.
                        for(j=0; j<specForeignKeysDS.getRowCount(); j++) {

                            if(
                                specForeignKeysDS.
                                    getStringValueAt(j, "FK_Table").
                                        equalsIgnoreCase(this.tableName)) {
                                
                                seged = specForeignKeysDS.getStringValueAt(j, "Constraint");
                                
                                if(
                                    lastForeignKeyName.equals((String)seged)) {
                                    
                                    // A flag is true when its bit is clear in status. For example,
                                    // status 0x0200000 gives FK_REPLICATION false and
                                    // FK_INSERT_UPDATE true.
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
                        
                        // j only reaches the row count when the loop ended without a break, that
                        // is, when no constraint matched. FK_REPLICATION and FK_INSERT_UPDATE then
                        // stay null.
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
                

                MyVector foreignKey2 = new MyVector();
                
                // Scans the whole source again and keeps every row with this key's name, in source
                // order. Each element is a two-item vector holding FKCOLUMN_NAME and then
                // PKCOLUMN_NAME. Rows with a null FK_NAME are never collected.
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
                
                // COLUMNS holds the vector of column pairs, not a string.
                foreignKeyDS1.setValueAt(foreignKey2, row , "COLUMNS");   
            } // if(!volt)               
        } // for(i
    } // public void makeForeignKeyDS()
    
    
    // ----------------------- Trigger data store ----------------
    
    
    private static MyDataStore makeEmptyTriggerDS1(MyCon myCon) {    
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
     * Rows are filled only on MSSQL with a source. Otherwise triggerDS1 stays empty. Each row is
     * positional: name first, then text, matching makeEmptyTriggerDS1.
     */
    public void makeTriggerDS() {
        if(!myCon.thereAreTriggers()) return;
        
        int    i;
        String text;
        MyVector       newRow;
        Object         seged;
        
        triggerDS1 = makeEmptyTriggerDS1(myCon); 
        
        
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
        // On MSSQL the three Boolean columns sit between the name and the text. makeCheckDS relies
        // on that position.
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
     * Rows are added as positional vectors, so the order of the elements added must match the
     * column order of makeEmptyCheckDS1. On MSSQL that order is name, replication, ins/upd,
     * existing, text. On other databases it is name, text.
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
                
                // On MSSQL the source is read by index: 0 is the name, 1 is the text and 2 is the
                // status bits.
                if(myCon.isMSSQL()) {
                
                    // Name
                    name = specChecksDS.getStringValueAt(i, 0);
                            
                    newRow.addElement(name);
                    
                    status = specChecksDS.getIntegerValueAt(i, 2);

                    // Same bit rule as the foreign keys: true when the bit is clear. For example,
                    // status 0x04000 gives replication true and ins/upd false.
                    yes = (status & replicationBit) == 0;
                    newRow.addElement(new Boolean(yes));
                    
                    yes = (status & insUpdBit) == 0;
                    newRow.addElement(new Boolean(yes));
                    
                    // CHECK_EXISTING is always false on MSSQL.
                    newRow.addElement(new Boolean(false));
                    
                    text = (String)specChecksDS.getValueAt(i, 1);
                    
                    newRow.addElement(text);
                }
                else
                    if(myCon.isFIREBIRD()) { 

                        // Name
                        name = specChecksDS.getStringValueAt(i, 0);
                        if(name != null) name = name.trim();

                        newRow.addElement(name);

                        // Text
                        text = specChecksDS.getStringValueAt(i, 1);
                        if(text != null) {
                            text = text.trim();
                            // Strips a leading CHECK keyword in any case, so "check (x > 0)"
                            // becomes "(x > 0)". A null text is passed through unchanged.
                            if(text.toUpperCase().startsWith("CHECK")) {
                                text = text.substring("CHECK".length());
                                text = text.trim();
                            }
                        }
                        newRow.addElement(text);
                    }
                
                // On databases other than MSSQL and Firebird the row added here is empty.
                checkDS1.addRow(newRow);
            } // for             
        } // if
    } // checks
    

    
    // ----------------------- Property data store ----------------
 
    
    private static MyDataStore makeEmptyPropertyDS(MyCon myCon) {
    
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
     * Only MySQL gets a property store. Everything is written into the single row 0, and only row
     * 0 of the source is read.
     */
    public void makePropertyDS() {
        if (!myCon.isMYSQL()) return;

        int            i;
        String         next;
              
        propertyDS = makeEmptyPropertyDS(myCon);           
        
        // An empty source is treated like a missing one, so every property keeps its default.
        boolean vanSpecPropertiesDS = specPropertiesDS != null && specPropertiesDS.getRowCount() != 0;
                       
        // This creates row 0, which all the setValueAt calls below write to.
        propertyDS.addRow();

        // 1. Tipus

        Object seged = "MyISAM";
        
        // The table type defaults to "MyISAM". A "Type" column wins over "ENGINE" when both exist.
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

        // A "Comment" column wins over "TABLE_COMMENT".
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
        
        // CREATE_OPTIONS is parsed after the direct columns, so its row_format and avg_row_length
        // values overwrite the ones set above. Moving this block earlier would reverse that
        // priority.
        if(vanSpecPropertiesDS && specPropertiesDS.isColumnExist("CREATE_OPTIONS")) {
            next = specPropertiesDS.getStringValueAt(0, "CREATE_OPTIONS");
        }
        
           
        // Options are separated by spaces, for example "max_rows=100 pack_keys=1".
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
            start = optionsTokens[i].substring(0, pos);
            // Splits at the first "=", so "a=b=c" gives the key "a" and the value "b=c". The value
            // is kept as written.
            end   = optionsTokens[i].substring(pos+1);

            // Keys are matched in lower case, so "MAX_ROWS=5" also fills MYSQL_MAX_ROWS. Unknown
            // keys are ignored.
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

  
    
    
    
} // class
