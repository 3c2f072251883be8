/*
 * Stores the program's data in a SQLite file and implements MyDb on top of it, so callers work
 * with items, their text content, verse links, properties, highlights, commentary links, image
 * files and name/value parameters instead of SQL. Every change is built as a SQL string, with text
 * passed through quote, and run by execSQL; every read goes through query and comes back as a
 * MyDataStore. New ids are max(id)+1, and each table's maximum is kept in a cache field that the
 * next-id methods advance and initCache throws away. Delete methods with needSync true first copy
 * the key of each affected row whose mod_dev_id is not 0 into sync_deleted; every insert and
 * update writes mod_up_id as 0. The constructor opens the connection and, unless it is creating a
 * database, brings the schema up to the version from getDefStruVersion.
 */
package com.zalmelin.db;

import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

//-----------------------------------------------------------------------
public class MyDbSQL extends MyDb {

  // --------------------------------------------------------------------------------------
  private MyCon   myCon;
  /**
   * Set by openDatabase before the driver is registered, so getPath returns the path even when
   * opening fails.
   */
  private String  path;
  // --------------------------------------------------------------------------------------

  public String lastSQL = "";

  /**
   * Relative to the process working directory; openDatabase turns it into an absolute path and
   * loads the SQLite JDBC driver from that jar.
   */
  public static final String sqliteJdbcFilename = "./lib/sqlite-jdbc-3.47.1.0.jar";

  // --------------------------------------------------------------------------------------
  private int           internalSpaceNumber   = 1;

  // Cacheelt kiolvasasok az adatszotar sebessegenek a novelesere
  private int           cacheItemRowCount     = -1;
  /**
   * Each cache field below holds -1 until its getter has queried the database, and initCache puts
   * every one back to -1. This one is public, and getItemNextId moves it forward without writing a
   * row, so it can be ahead of the table.
   */
  public int           cacheItemMaxId        = -1;
  private int           cacheItemVerseMaxId   = -1;
  /**
   * getItemMaxOrderNum also stores -1 when the item table is empty, so an empty table is queried
   * again on every call.
   */
  private int           cacheItemOrderNum     = -1;
  private int           cacheItemHighlightMaxId  = -1;
  private int           cacheItemPropertyMaxId   = -1;
  private int           cachePropertyMaxId     = -1;
  private int           cacheFileMaxId     = -1;
  private int           cachePropertyOrderNum  = -1;
  /**
   * Works with cacheItemVerseOrderNum: that value is valid only for the item id held here, and
   * asking for another item triggers a new query.
   */
  private int           cacheItemVerseItem_id  = -1;
  private int           cacheItemVerseOrderNum = -1;
  /**
   * A cache holding a single entry: the MyDbItemSQL last returned by getDbItem. setItem,
   * deleteItem, reorderItems, setItemContent, deleteItemContent and initCache all set it back to
   * null.
   */
  private MyDbItemSQL   cacheDbItem    = null;

 // --------------------------------------------------------------------------------------
  public static final int ITEM_ORDERBY_ID         = 0;
  public static final int ITEM_ORDERBY_NAME       = 1;
  public static final int ITEM_ORDERBY_MODIFY_DATE = 2;

  /**
   * Static, so every MyDbSQL instance shares it. initFileContentPasswArray fills it on first use
   * and rewrites two of its bytes for each file id.
   */
  private static byte[] fileContentPasswArray;

  // --------------------------------------------------------------------------------------
  public MyDbSQL(String path) throws Throwable {
    // Passes isCreate false, so the constructor checks and migrates the schema.
    this(path, false);
  }

  // --------------------------------------------------------------------------------------
  public MyDbSQL(String path, boolean isCreate) throws Throwable {
    // fileName comes from MyDb, and path is set later inside openDatabase, so both end up holding
    // the same string.
    fileName = path;
    myCon = new MyCon();
    // A connection that cannot be opened ends construction with an exception, never with a
    // half-built object.
    if (!this.openDatabase(path, isCreate)) {
      throw new Exception("Database error: " + path);
    }

    // A database opened for creation skips the version check and migration, so its tables come
    // only from whatever the caller runs next.
    if (!isCreate) this.updateDb();
  }

  // --------------------------------------------------------------------------------------
  public void turboOn() throws Throwable {
        // Turning synchronous off and keeping the rollback journal in memory makes many writes
        // faster. The trade-off is that changes can be lost if the process or machine fails
        // mid-write. The setting applies to this connection only.
        execSQL("PRAGMA synchronous=OFF");
        execSQL("PRAGMA journal_mode = MEMORY");
    }

  // --------------------------------------------------------------------------------------
  public String quote(String text) {
    // Returns the bare word null, with no quotes, so the result can go straight into a statement
    // as SQL NULL.
    if (text == null) return "null";

    // Each single quote is doubled, and the result is then wrapped in quotes. For example, O'Brien
    // becomes 'O''Brien'.
    text = MyUtil.replaceAll(text, "'", "''");
    text = "'" + text + "'";
    return text;
  }

  // --------------------------------------------------------------------------------------
  public String getPath() {
    return path;
  }

  // --------------------------------------------------------------------------------------
  // Sikeres megnyitasnal true az eredmeny
  public boolean openDatabase(String path, boolean isCreate) throws Throwable {
    this.path = path;

    java.io.File file = new java.io.File(MyDbSQL.sqliteJdbcFilename);
    String libpath = file.getAbsolutePath();

    // Loads the driver class from the jar; a failed registration makes the method return false
    // without trying to connect.
    if (!myCon.getRegistration("org.sqlite.JDBC", libpath)) return false;
    // The URL is jdbc:sqlite: followed by the file path. User and password are empty.
    if (!myCon.getConnection("jdbc:sqlite:" + path , "", "")) return false;

    return true;
  }

   // --------------------------------------------------------------------------------------
  public void beginTransaction() throws Throwable {
    // EXCLUSIVE locks out other connections until commitTransaction or rollbackTransaction runs.
    // createDb and updateDb wrap all of their DDL in this pair.
    execSQL("BEGIN EXCLUSIVE;");
  }

  // --------------------------------------------------------------------------------------
  public void commitTransaction() throws Throwable {
    execSQL("COMMIT;"); //End the DB transaction
  }

  // --------------------------------------------------------------------------------------
  public void rollbackTransaction() {
    try {
      // Errors are swallowed so that a catch block can call this and still rethrow the original
      // exception, not a rollback failure.
      execSQL("ROLLBACK;"); //Exception hibat elnyomjuk
    } catch (Throwable emptythrowable) {
    }
  }

  // --------------------------------------------------------------------------------------
  // Ha hiba volt, akkor exceptiont generalt
  public void execSQL(String sql) throws Throwable {
    // Stays set if execution throws, because the line that clears it is never reached; lastSQL
    // then holds the failing statement.
    lastSQL = sql;
    Statement stmt = null;
    // A new Statement is made for each call, and the finally block closes it even when sqlExecute
    // throws.
    stmt = myCon.con.createStatement();
    try {
      myCon.sqlExecute(stmt, sql, false, MyUtil.curContext);
    } finally {
      stmt.close();
    }
    lastSQL = "";
  }

  // --------------------------------------------------------------------------------------
  public void execSQLWithoutError(String sql) {
    // Any failure is dropped without a trace, so callers cannot tell whether the statement ran.
    try {
      execSQL(sql);
    } catch (Throwable emptythrowable) {
    }
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore query(String sql, MyVector typeV) throws Throwable {
    // Like execSQL, this leaves lastSQL holding the statement if getFirstResultSet throws.
    lastSQL = sql;
    MyDataStore ds = myCon.getFirstResultSet(sql);
    lastSQL = "";
    return ds;
  }

  // --------------------------------------------------------------------------------------
  public void emptyDb() throws Throwable {
    // Tables that depend on items are cleared before item, then property, module and dbparameter.
    // Rows in commentary, file and sync_deleted are kept, and nothing is recorded for syncing.
    String sql = "";

    sql = "DELETE FROM item_verse";
    execSQL(sql);

    sql = "DELETE FROM item_highlight";
    execSQL(sql);

    sql = "DELETE FROM item_property";
    execSQL(sql);

    sql = "DELETE FROM item_content";
    execSQL(sql);

    sql = "DELETE FROM item";
    execSQL(sql);

    sql = "DELETE FROM property";
    execSQL(sql);

    sql = "DELETE FROM module";
    execSQL(sql);

    sql = "DELETE FROM dbparameter";
    execSQL(sql);

    // Every cached maximum and count now refers to rows that no longer exist, so all of them must
    // be read again.
    this.initCache();
  }

  // --------------------------------------------------------------------------------------
  public void initCache() throws Throwable {
    // Resets every cache to its not-yet-read state, so each getter queries again on its next call.
    // internalSpaceNumber is left as is.
    cacheDbItem      = null;
    cacheItemRowCount     = -1;
    cacheItemMaxId        = -1;
    cacheItemVerseMaxId   = -1;
    cacheItemOrderNum     = -1;
    cacheItemHighlightMaxId  = -1;
    cacheItemPropertyMaxId   = -1;
    cachePropertyMaxId     = -1;
    cacheFileMaxId     = -1;
    cachePropertyOrderNum  = -1;
    cacheItemVerseItem_id  = -1;
    cacheItemVerseOrderNum = -1;
  }

  // --------------------------------------------------------------------------------------
  public int getSpaceNumber(int wordItemField_fieldid) throws Throwable {
    // Returns internalSpaceNumber, which is 1, whatever field id is passed.
    return internalSpaceNumber;
  }

  // --------------------------------------------------------------------------------------
  public void addDbParams(HashMap tagHashMap) throws Throwable {
    // Each key and value is turned into a String by concatenating an empty string, so a null key
    // or value is stored as the text null.
    Iterator iter = tagHashMap.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      this.addDbParam(entry.getKey() + "", entry.getValue() + "");
    }
  }

  // --------------------------------------------------------------------------------------
  public void addDbParam(String key, String value) throws Throwable {
    // The unique index IX_parameter_1 on name makes OR REPLACE overwrite an existing key in place
    // of adding a second row.
    String sql = "INSERT OR REPLACE INTO dbparameter (name, value) VALUES (" + this.quote(key) + "," + this.quote(value) + ")";
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void setProperty(String key, String value) throws Throwable {
    // Same as addDbParam: properties given by name share the dbparameter table with the internal
    // keys such as STRU_VERSION.
    this.addDbParam(key, value);
  }

  // --------------------------------------------------------------------------------------
  @Override
  public void close() throws Throwable {
    myCon.close();
  }


  // --------------------------------------------------------------------------------------

  // Ha nem letezik a tag, akkor null-t ad vissza
  @Override
  public Object getDbParameter(String key) throws Throwable {
    // The unique index on name allows at most one row, and only the first row is read anyway.
    String sql = "SELECT value FROM dbparameter WHERE name=" + this.quote(key);
    Object obj = null;

    MyVector typeV = new MyVector().addAgain(3);
    MyDataStore ds = this.query(sql, typeV);
    if (ds.getRowCount() != 0) {
      obj = ds.getValueAt(0, 0);
    } else {
      obj = null;
    }

    return obj;
  }

  // --------------------------------------------------------------------------------------
  public String getProperty(String key) throws Throwable {
    return this.getProperty(key, null);
  }
  // --------------------------------------------------------------------------------------
  public String getProperty(String key, String def) throws Throwable {
    // The stored value is cast to String, so a value the driver returns as another type makes this
    // throw ClassCastException.
    String ret = (String)this.getDbParameter(key);
    if (ret == null) ret = def;
    return ret;
  }

  // --------------------------------------------------------------------------------------
  public void deleteDbParameter(String key) throws Throwable {
    // Removing a key that does not exist deletes nothing and throws nothing.
    String sql = "DELETE FROM dbparameter WHERE name=" + this.quote(key);
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void removeProperty(String key) throws Throwable {
    this.deleteDbParameter(key);
  }

   // --------------------------------------------------------------------------------------
  @Override
  public String getDbItemDescription(int rowID, int onlyFirstN) throws Throwable {
    // Goes through getDbItem, so asking again for the same item reuses the cached MyDbItemSQL.
    MyDbItem dbItem = this.getDbItem(rowID);
    String description = dbItem.getDbItemDescription(onlyFirstN);

    return description;
  }

  // --------------------------------------------------------------------------------------
  // Ha nem empty false adtos withInsert, akkor csak lekerdezes tortenik, -1 ad vissza, ha nem letezik id
  public int getModuleId(String module_type, boolean withInsert) throws Throwable {
    // Returns the module's id when module_type is found. When it is not found, it returns -1
    // without inserting, or with withInsert it inserts a row with the next id and returns that id.
    // An empty type gives -1 either way.
    if (MyUtil.isEmpty(module_type)) return -1;

    String sql = "SELECT id FROM module WHERE module_type=" + this.quote(module_type);

    MyVector typeV = new MyVector().addAgain(1);
    MyDataStore ds = this.query(sql, typeV);
    int id = -1;
    if (ds.getRowCount() != 0) {
      Integer idValue = (Integer)ds.getValueAt(0, 0);
      if (idValue != null) id = idValue.intValue();
    } else {
      if (withInsert) {
        id = 0;
        // This id is not cached: it is computed from max(id) each time. For example, existing ids
        // 1 and 2 give 3, and an empty table gives 1, because max returns NULL and id stays 0
        // before the increment.
        sql = "SELECT max(id) FROM module";
        MyVector maxIdTypeV = new MyVector().addAgain(1);
        ds = this.query(sql, maxIdTypeV);
        if (ds.getRowCount() != 0) {
          Integer idValue = (Integer)ds.getValueAt(0, 0);
          if (idValue != null) id = idValue.intValue();
        }

        id++;

        sql = "INSERT INTO module (id, module_type) VALUES (" + id + "," + this.quote(module_type) + ")";
        this.execSQL(sql);
      }
    }

    return id;
  }

  // --------------------------------------------------------------------------------------
  @Override
  public MyDbItem getDbItem(int item_id) {
    // Comparing the cached item's id lets repeated calls for the same item skip building and
    // loading a new object.
    if (cacheDbItem != null && cacheDbItem.getItem_id() == item_id) return cacheDbItem;

    MyDbItemSQL myDbItem = new MyDbItemSQL();
    // The item is registered as the cache before it is returned, which replaces any earlier entry.
    myDbItem.setItem_id(this, item_id);
    cacheDbItem = myDbItem;
    return myDbItem;
  }

  // --------------------------------------------------------------------------------------
  @Override
  public void searchingFillHashMap(MyHashMap fullIntervallHashMap, int item_id_from, int item_id_to) throws Throwable {
    // Both bounds are inclusive. Each existing id becomes a key with a null value, so the map
    // works as a set; for 5 to 7 with ids 5 and 7 present, it gains keys 5 and 7.
    String sql = "SELECT id FROM item WHERE id>=" + item_id_from + " and id<=" + item_id_to + " ORDER BY id";
    MyVector typeV = new MyVector().addAgain(1);
    MyDataStore ds = this.query(sql, typeV);
    int xsize = ds.getRowCount();
    for (int i = 0; i < xsize; i++) {
      Integer item_id = ds.getIntegerValueAt(i, 0);
      fullIntervallHashMap.put(new Integer(item_id.intValue()), null);
    }
  }

  // --------------------------------------------------------------------------------------
  @Override
  public int convertItemIndexToId(int index) throws Throwable {
    int id = -1;

    // An index is the item's order_num, which reorderItems numbers from 0 in sort order. The
    // method returns -1 when no item has that position.
    String sql = "SELECT id FROM item WHERE order_num=" + index;
    MyVector typeV = new MyVector().addAgain(1);
    MyDataStore ds = this.query(sql, typeV);
    if (ds.getRowCount() != 0) id = ds.getIntegerValueAt(0, 0);

    return id;
  }

  // --------------------------------------------------------------------------------------
  @Override
  public int convertItemIdToIndex(int rowID) throws Throwable {
    int index = -1;

    // Reverse of convertItemIndexToId. The method returns -1 when no item has that id.
    String sql = "SELECT order_num FROM item WHERE id=" + rowID;
    MyVector typeV = new MyVector().addAgain(1);
    MyDataStore ds = this.query(sql, typeV);
    if (ds.getRowCount() != 0) index = ds.getIntegerValueAt(0, 0);

    return index;
  }

  // --------------------------------------------------------------------------------------
  @Override
  public void search(MySearchParam searchParam, MySearchKey[] keysArray) throws Throwable {
    // Each key runs its own LIKE query over item_content.data using the pattern the key builds.
    // The ids of matching items are added to that key's itemFoundRowHashMap.
    int xkeyCount = keysArray.length;
    for (int keyIndex = 0; keyIndex < xkeyCount; keyIndex++) {
      // Set before the query, so a key with no matches is still marked as initialized, with an
      // empty map.
      keysArray[keyIndex].isInitializedItemFoundRowHashMap = true;
      String pattern = keysArray[keyIndex].getSQLPattern();

      String sql = "SELECT item_id FROM item_content WHERE data like " + quote(pattern);

      MyVector typeV = new MyVector().addAgain(1);
      MyDataStore ds = this.query(sql, typeV);
      int count = ds.getRowCount();
      for (int nRow = 0; nRow < count; nRow++) {
        Integer rowNumberInt = (Integer)ds.getValueAt(nRow, 0);


        // An id already in the map keeps its existing entry, so the same item from an earlier run
        // is not overwritten.
        if (!keysArray[keyIndex].itemFoundRowHashMap.containsKey(rowNumberInt)) {
          keysArray[keyIndex].itemFoundRowHashMap.put(rowNumberInt, null);
        }
      }
    }
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getItems(boolean orderby_order_num) throws Throwable {
    String sql = "SELECT id, name, order_num, mod_up_id, mod_dev_id  FROM item";
    MyVector typeV = new MyVector()
                    .addAgain(1)
                    .addAgain(3)
                    .addAgain(1)
                    .addAgain(5)
                    .addAgain(1)
                    ;
    // Sorting by name is the order reorderItems() uses by default, and sorting by order_num
    // follows whatever numbering was last written.
    if (orderby_order_num) sql += " ORDER BY order_num";
    else sql += " ORDER BY name";
    MyDataStore ds = this.query(sql, typeV);
    return ds;
  }


  // --------------------------------------------------------------------------------------
  public int setItem(int id, String name, int order_num, boolean with_reorder) throws Throwable {
    // An id of 0 or less creates a new item. It gets the next id and goes to the end: order_num is
    // max+1, so with positions 0 to 4 in use it gets 5, and in an empty table it gets 0. For an
    // existing item, an order_num of -1 leaves its position unchanged.
    cacheDbItem = null;

    int old_id = id;
    if (id <= 0) id = this.getItemNextId();
    if (old_id <= 0) {
      order_num = this.getItemMaxOrderNum()+1;
      // Storing the new maximum lets the next insert continue from it without querying again.
      cacheItemOrderNum = order_num;
    }
    // The date is saved as text in the installation's date-time format, produced by
    // getModifyDateStr.
    String modify_date = getModifyDateStr();


    if (old_id <= 0) {
      String sql = "INSERT INTO item (id, name, modify_date, order_num";
      sql += ", mod_up_id";
      sql += ") VALUES (" + id + ", " + quote(name) + "," +  quote(modify_date) + "," + order_num;
      sql += ", 0";
      sql += ")";
      this.execSQL(sql);

      // The count only moves when it has already been read; otherwise getItemRowCount will count
      // the new row itself.
      if (cacheItemRowCount != -1) cacheItemRowCount++;

    } else {
      String sql = "UPDATE item SET name=" + quote(name) + ", modify_date=" + quote(modify_date);
      if (order_num != -1) sql += ", order_num=" + order_num;
      sql += ", mod_up_id=0";
      sql += " WHERE id = " + id;
      this.execSQL(sql);
    }


    // Reordering renumbers every item by name, so the order_num just written may be replaced.
    if (with_reorder) {
      this.reorderItems();
    }

    return id;
  }

  // --------------------------------------------------------------------------------------
  public void deleteItem(int item_id, boolean with_reorder, boolean needSync) throws Throwable {
    // Child rows go first: verses, properties, highlights, content and commentary, and the item
    // row goes last. Each of these methods records its own sync entries before deleting.
    cacheDbItem = null;

    this.deleteItemVerses(item_id, true, true, needSync);
    this.deleteItemProperties(item_id, needSync);
    this.deleteItemHighlights(item_id, needSync);
    this.deleteItemContent(item_id, needSync);
    this.deleteCommentary(item_id, needSync);

    if (needSync) {
      // Has to run before the DELETE below, because the SELECT reads the row that is about to go.
      // Only rows whose mod_dev_id is not 0 are recorded.
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
          " SELECT 'item', id FROM item WHERE id=" + item_id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }
    String sql = "DELETE FROM item WHERE id=" + item_id;
    this.execSQL(sql);

    // All cached ids, counts and order numbers are read again after a delete, not adjusted.
    this.initCache();

    if (with_reorder) {
      this.reorderItems();
    }

  }

  // --------------------------------------------------------------------------------------
  public void reorderItems() throws Throwable {
    // ITEM_ORDERBY_NAME is the default sort for renumbering.
    int orderby = ITEM_ORDERBY_NAME;
    this.reorderItems(orderby);
  }

  // --------------------------------------------------------------------------------------
  public void reorderItems(int orderby) throws Throwable {
    // Walks the items in the chosen order and writes each row's position as its order_num,
    // starting at 0. Only rows whose number changes are updated. For example, B (id 1, order 0)
    // and A (id 2, order 1) sorted by name become A=0 and B=1, which takes two updates.
    cacheDbItem = null;

    String sql = "SELECT id, order_num FROM item ORDER BY";
    MyVector typeV = new MyVector()
                    .addAgain(1)
                    .addAgain(1)
                    ;
    if (orderby == MyDbSQL.ITEM_ORDERBY_ID) {
      sql += " id";
    } else if (orderby == MyDbSQL.ITEM_ORDERBY_NAME) {
      sql += " name, id";
    } else if (orderby == MyDbSQL.ITEM_ORDERBY_MODIFY_DATE) {
      sql += " modify_date, id";
    }
    MyDataStore ds = this.query(sql, typeV);
    int count = ds.getRowCount();
    for (int nRow = 0; nRow < count; nRow++) {
      int item_id = ds.getIntegerValueAt(nRow, 0);
      int order_num = ds.getIntegerValueAt(nRow, 1);

      if (nRow != order_num) {
        sql = "UPDATE item SET order_num=" + nRow + " WHERE id = " + item_id;
        this.execSQL(sql);
      }
    }

    // The highest order_num may have changed, so the caches are cleared.
    this.initCache();
  }

  // --------------------------------------------------------------------------------------
  @Override
  public int getItemRowCount() throws Throwable {
    // The count is read once. setItem adds one for each insert, and initCache clears it, so
    // deletes and reorders make it count again.
    if (cacheItemRowCount == -1) {
      String sql = "SELECT count(*) FROM item";
      Integer obj = null;
      MyVector typeV = new MyVector().addAgain(1);
      MyDataStore ds = this.query(sql, typeV);

      // count(*) always returns exactly one row, so no empty check is needed here.
      obj = ds.getIntegerValueAt(0,0);
      cacheItemRowCount = obj;
    }

    return cacheItemRowCount;
  }

  // --------------------------------------------------------------------------------------
  @Override
  public int getItemMaxId() throws Throwable {
    // max(id) on an empty table returns one row holding NULL, which is cached as 0, so the first
    // id handed out is 1.
    if (cacheItemMaxId == -1) {
      String sql = "SELECT max(id) FROM item";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheItemMaxId = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheItemMaxId = 0;
        else cacheItemMaxId = id.intValue();
      }
    }

    return cacheItemMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getItemMaxOrderNum() throws Throwable {
    // Returns -1 when empty, so setItem's max+1 gives 0, which matches the 0-based numbering
    // written by reorderItems.
    if (cacheItemOrderNum == -1) {
      String sql = "SELECT max(order_num) FROM item";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheItemOrderNum = -1;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheItemOrderNum = -1;
        else cacheItemOrderNum = id.intValue();
      }
    }

    return cacheItemOrderNum;
  }

  // --------------------------------------------------------------------------------------
  public int getItemNextId() throws Throwable {
    // Claims an id without writing a row. Two calls with max id 5 return 6, then 7. initCache
    // drops any claimed ids that were never inserted.
    int nextid = this.getItemMaxId()+1;
    cacheItemMaxId = nextid;
    return cacheItemMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getItemId(String name, int exclude_item_id) throws Throwable {
    // Exact name match. Passing an id to exclude lets a caller find other items with the same
    // name. Returns -1 when none match.
    String sql = "SELECT id FROM item  WHERE name=" + this.quote(name);
    if (exclude_item_id != -1) sql += " and id != " + exclude_item_id;
    MyVector typeV = new MyVector().addAgain(1);
    MyDataStore ds = this.query(sql, typeV);
    if (ds.getRowCount() != 0) {
      Integer id = (Integer)ds.getValueAt(0, 0);
      if (id != null) return id.intValue();
    }
    return -1;
  }

  // --------------------------------------------------------------------------------------
  public void setCommentary(int item_id, int book, int chapter, int verse) throws Throwable {
    // The unique index on item_id keeps one commentary row per item. REPLACE deletes the old row
    // and inserts a new one, so columns not listed here (verse_end, word, mod_dev_id) fall back to
    // NULL or their default of 0.
    String sql = "INSERT OR REPLACE INTO commentary (item_id, book, chapter, verse";
    sql += ", mod_up_id";
    sql += ") VALUES (" + item_id + ", " + book +
        ", " + chapter + ", " + verse ;
    sql += ", 0";
    sql += ")";

    this.execSQL(sql);
  }


  // --------------------------------------------------------------------------------------
  public void deleteCommentary(int item_id, boolean needSync) throws Throwable {
    // For commentary, the sync key is the item_id, since the table has no id column of its own.
    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'commentary', item_id FROM commentary WHERE item_id=" + item_id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM commentary WHERE item_id = " + item_id;
    this.execSQL(sql);
  }


  // --------------------------------------------------------------------------------------
  public MyDataStore getCommentary(int item_id) throws Throwable {
    // Returns at most one row, because of the unique index on item_id.
    String sql = "SELECT item_id, book, chapter, verse, mod_up_id, mod_dev_id FROM commentary "
            + " WHERE item_id=" + item_id
            ;

   MyVector typeV = new MyVector()
           .addAgain(1) //"item_id"
           .addAgain(1) //"book"
           .addAgain(1) //"chapter"
           .addAgain(1) //"verse"
           .addAgain(5)  //mod_up_id
           .addAgain(1) //mod_dev_id

           ;
    MyDataStore ds = query(sql, typeV);
    return ds;
  }


  // --------------------------------------------------------------------------------------
  public int getCommentaryItemId(int book, int chapter, int verse, int exclude_item_id) throws Throwable {
    // The book is always matched. A negative chapter or verse matches any value, and rows are
    // sorted by location, so the earliest matching commentary is chosen; for example, book 1 with
    // chapter -1 gives the first commentary in book 1 by chapter and verse. Returns -1 when none
    // match.
    String sql = "SELECT item_id FROM commentary "
            + " WHERE book=" + book;
    if (chapter >= 0) sql += " and chapter=" + chapter;
    if (verse   >= 0) sql += " and verse="   + verse;

    if (exclude_item_id != -1) sql += " and item_id != " + exclude_item_id;

    sql += " ORDER BY book, chapter, verse";


   MyVector typeV = new MyVector()
           .addAgain(1) //"item_id"
           ;
    MyDataStore ds = query(sql, typeV);
    if (ds.getRowCount() != 0) {
      Integer id = (Integer)ds.getValueAt(0, 0);
      if (id != null) return id.intValue();
    }

    return -1;
  }



  // --------------------------------------------------------------------------------------
  public void setItemContent(int item_id, String data) throws Throwable {
    // The unique index on item_id turns this into an upsert holding one content row per item.
    // Because of REPLACE, mod_dev_id goes back to its default of 0.
    cacheDbItem = null;

    String sql = "INSERT OR REPLACE INTO item_content (item_id, data";
    sql += ", mod_up_id";
    sql += ") VALUES (" + item_id + ", " + quote(data);
    sql += ", 0";
    sql += ")";

    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemContent(int item_id, boolean needSync) throws Throwable {
    cacheDbItem = null;

    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_content', item_id FROM item_content WHERE item_id=" + item_id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_content WHERE item_id = " + item_id;
    this.execSQL(sql);
  }


  // --------------------------------------------------------------------------------------
  public int setItemProperty(int item_id, int id, int property_id) throws Throwable {
    // Deletes every other item_property row of the item first, always recording them for sync, so
    // the item keeps at most one property link. For example, with rows 10 and 11, passing id 11
    // deletes 10 and updates 11. Passing id 0 or less deletes them all and then inserts a new row.
    int old_id = id;

    this.deleteItemPropertiesExcept(item_id, id, true);

    // The new id is taken after the delete, but the cached maximum does not go down, so freed ids
    // are not reused.
    if (id <= 0) id = this.getItemPropertyNextId();

    if (old_id <= 0) {
      String sql = "INSERT INTO item_property (id, item_id, property_id";
      sql += ", mod_up_id";
      sql += ") VALUES (" + id + ", " + item_id + "," + property_id;
      sql += ", 0";
      sql += ")";
      this.execSQL(sql);

    } else {
      String sql = "UPDATE item_property SET item_id=" + item_id + ", property_id="  + property_id;
      sql += ", mod_up_id=0";

      sql += " WHERE id=" + id;
      this.execSQL(sql);
    }

    return id;
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemPropertyId(int id, boolean needSync) throws Throwable {
    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_property', id FROM item_property WHERE id=" + id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    // Deletes a single link by its own id. The property and the item are left untouched.
    String sql = "DELETE FROM item_property WHERE id = " + id;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemProperties(int item_id, boolean needSync) throws Throwable {
    // A property_id of 0 means no property filter, so every link of the item is removed.
    this.deleteItemProperties(item_id, 0, needSync);
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemProperties(
          int item_id,
          int property_id,
          boolean needSync) throws Throwable {

    String where = "item_id = " + item_id;
      // Any positive property_id narrows the delete to that one property. Zero or a negative value
      // keeps the item-wide filter.
      if (property_id > 0) where += " and property_id = " + property_id;

    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_property', id FROM item_property WHERE " + where + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_property WHERE " + where;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemPropertiesExcept(
          int item_id,
          int except_id,
          boolean needSync) throws Throwable {

    // Removes every link of the item except the row with id except_id. A value of 0 or less
    // matches no id the next-id methods give out, so all links go.
    String where = "item_id = " + item_id +
        " and id<>" + except_id;

    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_property', id FROM item_property WHERE " + where + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_property WHERE " + where;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getItemProperties(int item_id) throws Throwable {
    // The join drops links whose property row no longer exists. Column aliases keep the two id
    // columns apart in the result.
    String sql = "SELECT item_property.id item_property_id, property.id property_id, name" +
                 ", highlight_type1, highlight_value1, highlight_type2, highlight_value2, modify_date" +
                 ", order_num, item_property.mod_up_id, item_property.mod_dev_id " +
                 " FROM item_property, property " +
                 " WHERE item_property.item_id = " + item_id +
                 " and item_property.property_id = property.id "
            ;
   MyVector typeV = new MyVector()
           .addAgain(1) //"item_property.id"
           .addAgain(1) //"property.id"
           .addAgain(3) //"name"
           .addAgain(1) //"highlight_type1"
           .addAgain(3) //"highlight_value1"
           .addAgain(1) //"highlight_type2"
           .addAgain(3) //"highlight_value2"
           .addAgain(1) //"modify_date"

           .addAgain(1) //"order_num"
           .addAgain(5)  //mod_up_id
           .addAgain(1) //mod_dev_id

           ;

    sql += " ORDER BY item_property.id";
    MyDataStore ds = this.query(sql, typeV);
    return ds;
  }

  // --------------------------------------------------------------------------------------
  public int getItemPropertyMaxId() throws Throwable {
    // Same caching as getItemMaxId: NULL or no rows becomes 0, and the value is kept until
    // initCache.
    if (cacheItemPropertyMaxId == -1) {
      String sql = "SELECT max(id) FROM item_property";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheItemPropertyMaxId = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheItemPropertyMaxId = 0;
        else cacheItemPropertyMaxId = id.intValue();
      }
    }

    return cacheItemPropertyMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getItemPropertyNextId() throws Throwable {
    // Reserves the next id in the cache, so consecutive calls with no insert between them still
    // give distinct ids.
    int nextid = this.getItemPropertyMaxId()+1;
    cacheItemPropertyMaxId = nextid;
    return cacheItemPropertyMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int setItemHighlight(int item_id, int id, int module_id, int module_item_id, int pos, int pos_end, int highlight_type, String highlight_value) throws Throwable {
    // An id of 0 or less inserts a new highlight with the next id. Otherwise every column of the
    // existing row is overwritten. modify_date is always the current time.
    int old_id = id;

    if (id <= 0) id = this.getItemHighlightNextId();

    String modify_date = getModifyDateStr();

    if (old_id <= 0) {
      String sql = "INSERT INTO item_highlight (id, item_id, module_id, module_item_id, pos, pos_end, highlight_type, highlight_value, modify_date";
      sql += ", mod_up_id";
      sql += ") VALUES (" + id + ", " + item_id +
              "," + module_id + "," + module_item_id+
              "," + pos + "," + pos_end +
              "," + highlight_type + "," + quote(highlight_value) +
              "," + quote(modify_date);
      sql += ", 0";
      sql += ")";
      this.execSQL(sql);

    } else {
      String sql = "UPDATE item_highlight SET item_id=" + item_id +
                    ", module_id=" + module_id + ", module_item_id=" + module_item_id +
                    ", pos=" + pos + ", pos_end=" + pos_end +
                    ", highlight_type=" + highlight_type + ", highlight_value=" + quote(highlight_value) +
                    ", modify_date=" + quote(modify_date);
      sql += ", mod_up_id=0";
      sql += " WHERE id=" + id;
      this.execSQL(sql);
    }

    return id;
  }
  // --------------------------------------------------------------------------------------
  public void deleteItemHighlightId(int id, boolean needSync) throws Throwable {
    // The sync key is the highlight's own id.
    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_highlight', id FROM item_highlight WHERE id=" + id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_highlight WHERE id = " + id;
    this.execSQL(sql);
  }
  // --------------------------------------------------------------------------------------
  public void deleteItemHighlights(int item_id, boolean needSync) throws Throwable {
    // Removes all highlights of one item, and deleteItem calls it for that purpose.
    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_highlight', id FROM item_highlight WHERE item_id=" + item_id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_highlight WHERE item_id = " + item_id;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public int getItemHighlightMaxId() throws Throwable {
    // An empty table gives 0, so the first highlight id is 1.
    if (cacheItemHighlightMaxId == -1) {
      String sql = "SELECT max(id) FROM item_highlight";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheItemHighlightMaxId = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheItemHighlightMaxId = 0;
        else cacheItemHighlightMaxId = id.intValue();
      }
    }

    return cacheItemHighlightMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getItemHighlightNextId() throws Throwable {
    int nextid = this.getItemHighlightMaxId()+1;
    cacheItemHighlightMaxId = nextid;
    return cacheItemHighlightMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int setItemVerse(int item_id, int id, int module_id, int book, int chapter, int verse, int verse_end, int is_internal, int order_num, boolean with_reorder) throws Throwable {
    // A new verse link, or an order_num of 0, is placed after the item's current last position.
    // getItemVerseMaxOrderNum returns 0 for an item with no verses, so the first verse gets 1. A
    // negative order_num on an update leaves the stored position alone.
    int old_id = id;

    if (id <= 0) id = this.getItemVerseNextId();
    if (order_num == 0 || old_id <= 0) {
      order_num = this.getItemVerseMaxOrderNum(item_id)+1;
      // cacheItemVerseItem_id was set to this item inside getItemVerseMaxOrderNum, so the next
      // call for the same item continues from here without a query.
      cacheItemVerseOrderNum = order_num;
    }

    String modify_date = getModifyDateStr();

    if (old_id <= 0) {
      String sql = "INSERT INTO item_verse (id, item_id, module_id, book, chapter, verse, verse_end, is_internal, order_num, modify_date";
      sql += ", mod_up_id";
      sql += ") VALUES (" + id + ", " + item_id +
              "," + module_id +
              "," + book + "," + chapter +
              "," + verse + "," + verse_end +
              "," + is_internal + "," + order_num +
              "," + quote(modify_date);
      sql += ", 0";
      sql += ")";
      this.execSQL(sql);

    } else {
      String sql = "UPDATE item_verse SET module_id=" + module_id +
                    ", book=" + book + ", chapter=" + chapter +
                    ", verse=" + verse + ", verse_end=" + verse_end +
                    ", is_internal=" + is_internal + ", modify_date=" + quote(modify_date);
      // Only a positive number is written. When 0 was passed, the line above has already turned it
      // into max+1.
      if (order_num > 0) sql += ", order_num=" + order_num;
      sql += ", mod_up_id=0";
      sql += " WHERE id=" + id;
      this.execSQL(sql);
    }

    // Renumbers this item's non-internal verses by location, which can replace the order_num set
    // above.
    if (with_reorder) {
      this.reorderItemVerses(item_id);
    }

    return id;
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemVerseId(int id, boolean with_reorder, boolean needSync) throws Throwable {
    // An id of -1 is a no-op, so a caller can pass an id that was never found.
    if (id == -1) return;

    int item_id = 0;
    if (with_reorder) {
      // The owning item is read before the delete, because after the delete the row no longer
      // exists to say which item to renumber.
      item_id = this.getItemVerseItemId(id);
    }

    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_verse', id FROM item_verse WHERE id=" + id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_verse WHERE id=" + id;
    this.execSQL(sql);

    if (with_reorder) {
      this.reorderItemVerses(item_id);
    }
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemVerse(
          int item_id,
          int book,
          int chapter,
          int verse,
          boolean with_reorder,
          boolean needSync) throws Throwable {

    // Negative book, chapter or verse values leave out that condition. For example, book 40 with
    // chapter and verse -1 deletes every verse of book 40 from the item.
    String where = "item_id=" + item_id;
    if (book >= 0)    where += " and book=" + book;
    if (chapter >= 0) where += " and chapter=" + chapter;
    if (verse >= 0)  where += " and verse=" + verse;


    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'item_verse', id FROM item_verse WHERE " + where + " and mod_dev_id<>0";
      this.execSQL(sql);
    }

    String sql = "DELETE FROM item_verse WHERE " + where;
    this.execSQL(sql);

    if (with_reorder) {
      this.reorderItemVerses(item_id);
    }
  }

  // --------------------------------------------------------------------------------------
  public void deleteItemVerses(
          int item_id,
          boolean is_delete_internal,
          boolean is_delete_notinternal,
          boolean needSync
          ) throws Throwable {

    // When both flags are false there is nothing to delete. When both are true, only the item_id
    // filter remains and every verse goes.
    if (!is_delete_internal && !is_delete_notinternal) return;

    String where = "item_id=" + item_id;
    // Exactly one flag is true here, so the filter keeps only internal rows (1) or only
    // non-internal rows (0).
    if (!is_delete_internal || !is_delete_notinternal) {
      if (is_delete_internal)   where += " and is_internal = 1";
        else  if (is_delete_notinternal) where += " and is_internal = 0";
    }

        if (needSync) {
          String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
            " SELECT 'item_verse', id FROM item_verse WHERE " + where + " and mod_dev_id<>0";
          this.execSQL(sql);
        }

    String sql = "DELETE FROM item_verse WHERE " + where;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void reorderItemVerses() throws Throwable {

    // Goes through every item, sorted by name, and renumbers each one's verses in turn.
    MyDataStore ds = getItems(false);

    for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
       int item_id = ds.getIntegerValueAt(nRow, "id");

      this.reorderItemVerses(item_id);
    }
  }


  // --------------------------------------------------------------------------------------
  public void reorderItemVerses(int item_id) throws Throwable {
    // Only non-internal verses are renumbered, from 0, in book, chapter, verse and id order.
    // Internal verses keep their order_num.
    String sql = "SELECT id, order_num FROM item_verse WHERE item_id=" + item_id +  
          " and is_internal = 0" + " ORDER BY book, chapter, verse, id";
    MyVector typeV = new MyVector()
                    .addAgain(1)
                    .addAgain(1)
                    ;

    MyDataStore ds = this.query(sql, typeV);
    int count = ds.getRowCount();
    for (int nRow = 0; nRow < count; nRow++) {
      int id = ds.getIntegerValueAt(nRow, 0);
      int order_num = ds.getIntegerValueAt(nRow, 1);

      if (nRow != order_num) {
        sql = "UPDATE item_verse SET order_num=" + nRow + " WHERE id = " + id;
        this.execSQL(sql);
      }
    }
    // Clears all caches, including the per-item verse maximum, which may now be lower.
    this.initCache();
  }

  // --------------------------------------------------------------------------------------
  public int getItemVerseMaxId() throws Throwable {
    // An empty table gives 0, so the first verse id is 1.
    if (cacheItemVerseMaxId == -1) {
      String sql = "SELECT max(id) FROM item_verse";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheItemVerseMaxId = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheItemVerseMaxId = 0;
        else cacheItemVerseMaxId = id.intValue();
      }
    }

    return cacheItemVerseMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getItemVerseNextId() throws Throwable {
    int nextid = this.getItemVerseMaxId()+1;
    cacheItemVerseMaxId = nextid;
    return cacheItemVerseMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getItemVerseMaxOrderNum(int item_id) throws Throwable {
    // The cache is valid only for the item it was read for; a different item_id, or a cleared
    // cache, causes a new query. An item with no verses gives 0.
    if (item_id != cacheItemVerseItem_id || cacheItemVerseOrderNum == -1) {
      String sql = "SELECT max(order_num) FROM item_verse WHERE item_id=" + item_id;
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheItemVerseOrderNum = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheItemVerseOrderNum = 0;
        else cacheItemVerseOrderNum = id.intValue();
      }
      cacheItemVerseItem_id = item_id;
    }

    return cacheItemVerseOrderNum;
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getItemVerses(int item_id) throws Throwable {
    // Every filter is -1, so all verse links of the item come back.
    return getItemVerses(item_id,
                        -1,  //int id
                        -1,  //int book
                        -1,  //int chapter
                        -1   //int verse
                        );

  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getItemVerses(int item_id, int id) throws Throwable {
    // Filters on one verse link id; the result is empty when the id belongs to another item.
    return getItemVerses(item_id,
                        id,  //int id
                        -1,  //int book
                        -1,  //int chapter
                        -1   //int verse
                        );

  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getItemVerses(int item_id,
                            int id,       // -1 ha nem szukeres
                            int book,     // -1 ha nem szukeres
                            int chapter,  // -1 ha nem szukeres
                            int verse     // -1 ha nem szukeres
                            ) throws Throwable {
    String sql =
              "SELECT id, module_id, book, chapter, verse, verse_end, is_internal, modify_date, order_num, mod_up_id, mod_dev_id " +
              " FROM item_verse " +
              " WHERE item_id = " + item_id;
    // Each filter is added only when its value is 0 or more, so any negative value means not
    // filtered, not only -1.
    if (id >= 0)       sql += " and id=" + id;
    if (book >= 0)    sql += " and book=" + book;
    if (chapter >= 0) sql += " and chapter=" + chapter;
    if (verse >= 0)   sql += " and verse=" + verse;



   MyVector typeV = new MyVector()
           .addAgain(1)
           .addAgain(1)
           .addAgain(1)
           .addAgain(1)
           .addAgain(1)
           .addAgain(1)
           .addAgain(1)
           .addAgain(1) //modify_date
           .addAgain(1)   //order_num

           .addAgain(5)                        //mod_up_id
           .addAgain(1)                     //mod_dev_id
           ;

    // Rows come back in stored position order, so internal verses, which reorderItemVerses does
    // not renumber, fall wherever their own order_num puts them.
    sql += " ORDER BY order_num";

    MyDataStore ds = this.query(sql, typeV);
    return ds;
  }

  // --------------------------------------------------------------------------------------
  public int getItemVerseId(int item_id, int book2, int chapter2, int verse2) throws Throwable {
    // The query filters on the given values, and the loop then compares all three exactly. A
    // negative argument therefore only matches rows that store that same negative value. Returns
    // -1 when there is no match.
    MyDataStore ds = getItemVerses(item_id,
                                    -1,
                                    book2,
                                    chapter2,
                                    verse2
                                    );

    for (int i = 0; i < ds.getRowCount(); i++) {
      int id      = ds.getIntegerValueAt(i, "id");
      int book    = ds.getIntegerValueAt(i, "book");
      int chapter = ds.getIntegerValueAt(i, "chapter");
      int verse   = ds.getIntegerValueAt(i, "verse");
      if (book == book2 && chapter == chapter2 && verse == verse2) {
        return id;
      }
    }

    return -1;
  }

  // --------------------------------------------------------------------------------------
  public int getItemVerseItemId(int id) throws Throwable {
    // Returns -1 when no verse link has this id.
    String sql =
              "SELECT item_id FROM item_verse  WHERE id=" + id;

   MyVector typeV = new MyVector()
           .addAgain(1)
           ;
    MyDataStore ds = this.query(sql, typeV);
    if (ds.getRowCount() != 0) {
      Integer idValue = (Integer)ds.getValueAt(0, 0);
      if (idValue != null) return idValue.intValue();
    }
    return -1;
  }

  // --------------------------------------------------------------------------------------
  public void deleteProperty(int id, boolean needSync) throws Throwable {
    // Removes only the row in property. Links in item_property that point to it are not touched by
    // this method.
    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'property', id FROM property WHERE id=" + id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }
    String sql = "DELETE FROM property WHERE id = " + id;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public int setProperty(int id, String name, int highlight_type1, String highlight_value1, int highlight_type2, String highlight_value2, int order_num) throws Throwable {
    // Same pattern as setItem, but positions start at 1: getPropertyMaxOrderNum gives 0 for an
    // empty table, and with a highest order of 3 a new property gets 4.
    int old_id = id;

    if (id <= 0) id = getPropertyNextId();
    if (order_num == 0 || old_id <= 0) {
      order_num = this.getPropertyMaxOrderNum()+1;
      cachePropertyOrderNum = order_num;
    }

    String modify_date = getModifyDateStr();

    if (old_id <= 0) {
      String sql = "INSERT INTO property (id, name, highlight_type1, highlight_value1, highlight_type2, highlight_value2, modify_date, order_num";
      sql += ", mod_up_id";
      sql += ") VALUES (" + id + ", " + quote(name) + "," + highlight_type1 + "," + quote(highlight_value1) + "," + highlight_type2 + "," + quote(highlight_value2) + "," +  quote(modify_date) + "," + order_num;
      sql += ", 0";
      sql += ")";
      this.execSQL(sql);

    } else {
      String sql = "UPDATE property SET name=" + quote(name) + ", highlight_type1=" + highlight_type1
                    + ", highlight_value1=" + quote(highlight_value1)
                    + ", highlight_type2=" + highlight_type2
                    + ", highlight_value2=" + quote(highlight_value2)
                    + ", modify_date=" + quote(modify_date);
      if (order_num > 0) sql += ", order_num=" + order_num;
      sql += ", mod_up_id=0";
      sql += " WHERE id = " + id;
      this.execSQL(sql);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getProperty(int id) throws Throwable {
    // An id below 0 returns every property sorted by name. An id of 0 or more returns at most that
    // one row.
    String sql =
              "SELECT id, name, highlight_type1, highlight_value1, highlight_type2, highlight_value2, modify_date, order_num, mod_up_id, mod_dev_id " +
              " FROM property";
    if (id >= 0)   sql += "   WHERE id = " + id;


   MyVector typeV = new MyVector()
           .addAgain(1) // id
           .addAgain(3)  // name
           .addAgain(1) // highlight_type1
           .addAgain(3)  // highlight_value1
           .addAgain(1) // highlight_type2
           .addAgain(3)  // highlight_value2
           .addAgain(1)
           .addAgain(3)
           .addAgain(1)

           .addAgain(5)                        //mod_up_id
           .addAgain(1)                     //mod_dev_id
           ;

    sql += " ORDER BY name";

    MyDataStore ds = this.query(sql, typeV);
    return ds;
  }

  // --------------------------------------------------------------------------------------
  public int getPropertyMaxOrderNum() throws Throwable {
    // Unlike getItemMaxOrderNum, an empty table caches 0 here, so the first property order_num is
    // 1.
    if (cachePropertyOrderNum == -1) {
      String sql = "SELECT max(order_num) FROM property";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cachePropertyOrderNum = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cachePropertyOrderNum = 0;
        else cachePropertyOrderNum = id.intValue();
      }
    }

    return cachePropertyOrderNum;
  }

  // --------------------------------------------------------------------------------------
  public int getPropertyMaxId() throws Throwable {
    // An empty table gives 0, so the first property id is 1.
    if (cachePropertyMaxId == -1) {
      String sql = "SELECT max(id) FROM property";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cachePropertyMaxId = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cachePropertyMaxId = 0;
        else cachePropertyMaxId = id.intValue();
      }
    }

    return cachePropertyMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getPropertyNextId() throws Throwable {
    int nextid = this.getPropertyMaxId()+1;
    cachePropertyMaxId = nextid;
    return cachePropertyMaxId;
  }

  // --------------------------------------------------------------------------------------
  public void deleteFile(int id, boolean needSync) throws Throwable {
    // The sync key is the file's id, and only rows whose mod_dev_id is not 0 are recorded.
    if (needSync) {
      String sql = "INSERT OR REPLACE INTO sync_deleted (table_name, table_unique_code) " +
        " SELECT 'file', id FROM file WHERE id=" + id + " and mod_dev_id<>0";
      this.execSQL(sql);
    }
    String sql = "DELETE FROM file WHERE id = " + id;
    this.execSQL(sql);
  }

  // --------------------------------------------------------------------------------------
  public void deleteUnusedFiles(boolean needSync) throws Throwable {

    // Reads every file row without its content. A file is removed when no item_content text
    // contains a reference to its id in the form shown below.
    MyDataStore ds = getFile(
            -1, //int id,
            "", //String name,
              false //boolean withContent
            );

    for (int i = 0; i < ds.getRowCount(); i++) {
      int id = ds.getIntegerValueAt(i, "id");

      String search = "\"myfile://"+id + "\"";

      String sql = "SELECT count(*) FROM item_content WHERE data like '%" + search + "%'";
      MyDataStore countDS = query(sql, new MyVector().addAgain(1));
      int count = 0;
      // A count that cannot be read is treated as 0, so that file is deleted.
      if (countDS != null && countDS.getRowCount() > 0) count = countDS.getIntegerValueAt(0, 0);

      if (count == 0) deleteFile(id, needSync);
    }
  }


  // --------------------------------------------------------------------------------------
  // modify_date adatbazisban meg van formazva!, azaz a JVM-be most installpattern alapjan
  // tortenik a datum megjelenitese
  public int setFile(int id, String name, Date modify_date, String type, byte[] content) throws Throwable {
    // An id of 0 or less inserts a file under the next id. Otherwise the whole row, content
    // included, is overwritten.
    int old_id = id;

    if (id <= 0) id = getFileNextId();
    String modify_dateStr = getModifyDateStr(modify_date);
    String hexContent;
    // A null content becomes SQL NULL. Any other content is written as a SQLite x'…' hex blob
    // literal made by MyUtil.toHex.
    if (content == null) hexContent = "null";
    else hexContent = "x'" + MyUtil.toHex(content) + "'";


    if (old_id <= 0) {
      String sql = "INSERT INTO file (id, name, modify_date, type, content";
      sql += ", mod_up_id";
      sql += ") VALUES (" + id + ", " + quote(name) +
              "," + quote(modify_dateStr) +
              "," + quote(type) +
              ", " + hexContent;
      sql += ", 0";
      sql += ")";
      this.execSQL(sql);

    } else {
      String sql = "UPDATE file SET name=" + quote(name) +
                    ", modify_date=" + quote(modify_dateStr) +
                    ", type=" + quote(type) +
                    ", content= " + hexContent ;
      sql += ", mod_up_id=0";
      sql += " WHERE id = " + id;
      this.execSQL(sql);
    }

    return id;
  }

  // --------------------------------------------------------------------------------------
  // modify_date adatbazisban meg van formazva!, azaz a JVM-be most installpattern alapjan
  // tortenik a datum megjelenitese
  public MyDataStore getFile(
          int id,
          String name,
          boolean withContent
          ) throws Throwable {
    // Non-negative id and non-empty name conditions are joined with and. With neither, every file
    // is returned, sorted by name.
    String sql = "SELECT id, name, modify_date, type, mod_up_id, mod_dev_id";
    if (withContent) sql += ", content";
    sql += " FROM file";
    String where = "";
    if (id >= 0)  where += " id = " + id;
    if (!MyUtil.isEmpty(name)) {
      if (!"".equals(where)) where += " and";
      where += " name = " + quote(name);
    }
    if (!"".equals(where)) sql += " WHERE " + where ;


   MyVector typeV = new MyVector()
           .addAgain(1) // id
           .addAgain(3)  // name
           .addAgain(3)  // modify_date
           .addAgain(3)  // type

           .addAgain(5)                        //mod_up_id
           .addAgain(1)                     //mod_dev_id
           ;

           // content is the last column selected, so its type is added last to keep typeV in step
           // with the columns.
           if (withContent) typeV.add(Integer.valueOf(4)); //content

    sql += " ORDER BY name";

    MyDataStore ds = this.query(sql, typeV);
    return ds;
  }

  // --------------------------------------------------------------------------------------
  public int getFileMaxId() throws Throwable {
    if (cacheFileMaxId == -1) {
      String sql = "SELECT max(id) FROM file";
      MyVector typeV = new MyVector().addAgain(1);

      MyDataStore ds = this.query(sql, typeV);
      if (ds.getRowCount() == 0) cacheFileMaxId = 0;
      else {
        Integer id = (Integer)ds.getValueAt(0, 0);
        if (id == null) cacheFileMaxId = 0;
        else cacheFileMaxId = id.intValue();
      }
    }

    return cacheFileMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int getFileNextId() throws Throwable {
    int nextid = this.getFileMaxId()+1;
    cacheFileMaxId = nextid;
    return cacheFileMaxId;
  }

  // --------------------------------------------------------------------------------------
  public int saveImage(String fileName) throws Throwable {
    // Returns -1 when the file does not exist on disk. Otherwise it reuses the row already stored
    // under this file name, or creates one, and stores the converted, encrypted bytes with the
    // file's last-modified time.
    int file_id = -1;

    File file = new File(fileName);
    if (file.exists()) {
      long lastModified = file.lastModified();
      Date date = new Date(lastModified);

      MyDataStore ds = this.getFile(
              -1, //int id,
              fileName, //String name,
              false //boolean withContent
              );

      if (ds.getRowCount() != 0) {
        file_id = ds.getIntegerValueAt(0, "id");
      }

      // The -1 is passed as is to MyUtil.getFileInByte.
      byte[] content = MyUtil.getFileInByte(fileName, -1);

      content = getConvertedImage(content);

      String type = getImageType(content);

      if (file_id == -1) {
        // A new file first gets a row with no content, so that its id exists. The encryption key
        // depends on that id and must be set before the content is stored.
        file_id = this.setFile(0, fileName, new Date(), type, null);
      }

      // The same array, after encryptFileContent has run on it, is what the following setFile
      // stores.
      this.encryptFileContent(file_id, content);
      // The disk file's date is stored here, which lets getImageContent notice when the file
      // changes later.
      file_id = this.setFile(file_id, fileName, date, type, content);
    }

    return file_id;
  }

  // --------------------------------------------------------------------------------------
  public int getImageIconId(String fileName, boolean withSave) throws Throwable {
    // Looks a file up by name only. When it is missing, it returns -1 unless withSave is set, in
    // which case saveImage stores it and returns its id, or -1 if the file is not on disk either.
    int file_id = -1;

    MyDataStore ds = getFile(-1, fileName, false);
    if (ds.getRowCount() == 0) {
      if (withSave) file_id = this.saveImage(fileName);
    } else {
      file_id = ds.getIntegerValueAt(0, "id");
    }

    return file_id;
  }

  // --------------------------------------------------------------------------------------
  public static String getImageType(byte[] content) throws IOException {
    // Returns an empty string for null content, and also when no ImageIO reader recognizes the
    // bytes.
    if (content == null) return "";

    ByteArrayInputStream stream = new ByteArrayInputStream(content);
    ImageInputStream iis = javax.imageio.ImageIO.createImageInputStream(stream);
    try {
      return getImageType(iis);
    } finally {
      if (iis != null) iis.close();
    }
  }

  // --------------------------------------------------------------------------------------
  public static String getImageType(ImageInputStream iis) throws IOException {
    // ImageIO.createImageInputStream can return null, and this check turns that case into an empty
    // type.
    if (iis == null) return "";

    Iterator readers = ImageIO.getImageReaders(iis);

      String readerName = "";
 
      // The format name of the last reader wins
      while (readers.hasNext()) {
        ImageReader reader = (ImageReader)readers.next();
        readerName = reader.getFormatName();
      }
 
      return readerName;
    }

  // --------------------------------------------------------------------------------------
  public static byte[] getConvertedImage(byte[] content) throws IOException {
    
    // GIF, JPG, JPEG and PNG images are returned unchanged, compared without regard to case. Any
    // other format ImageIO recognizes is decoded and re-encoded as JPG; for example, a BMP comes
    // back as JPG bytes. Bytes with no recognized format are returned as they came.
    boolean mustConvert = false;

    String readerName = getImageType(content);

    if (!MyUtil.isEmpty(readerName)) {
      if (!"gif".equalsIgnoreCase(readerName) && !"jpg".equalsIgnoreCase(readerName)
              && !"jpeg".equalsIgnoreCase(readerName) && !"png".equalsIgnoreCase(readerName)) {
        mustConvert = true;
      }

      if (mustConvert) {
        ByteArrayInputStream stream = new ByteArrayInputStream(content);
        ImageInputStream iis = javax.imageio.ImageIO.createImageInputStream(stream);
        BufferedImage image = ImageIO.read(iis);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // After this line, saveImage's getImageType on the new bytes will report the JPEG format
        // name, not the original one.
        ImageIO.write(image, "JPG", out);
        content = out.toByteArray();
       }
    }

    return content;
  }

  // --------------------------------------------------------------------------------------
  public byte[] getImageContent(int file_id) throws Throwable {
    // Returns null when no row has this id. Before reading, it checks the disk file the row was
    // stored from and refreshes the row if the file has changed.
    MyDataStore ds = this.getFile(file_id, null, true);
    if (ds.getRowCount() != 0) {

      String fileName = ds.getStringValueAt(0, "name");
      if (fileName == null) fileName = "";

      File file = new File(fileName);
      if (file.exists()) {
        long lastModified = file.lastModified();
        Date date = new Date(lastModified);

        // The disk date and the stored string are both formatted with the installation formatter,
        // so they are compared only to that formatter's precision, and a formatter change counts
        // as a change.
        String dateStr = getModifyDateStr(date);
        String modify_dateStr = ds.getStringValueAt(0, "modify_date");

        if (!dateStr.equals(modify_dateStr)) {
          saveImage(fileName);
          // saveImage has replaced the row's content, so the row is read again to get the new
          // bytes.
          ds = this.getFile(file_id, null, true);
        }
      }

      byte[] content = (byte[])ds.getValueAt(0, "content");

      // The stored bytes go through encryptFileContent with this file's id, the same call
      // saveImage made before storing them, before they are handed back.
      this.encryptFileContent(file_id, content);


      return content;
    }


    return null;
  }


  // --------------------------------------------------------------------------------------
  public void encryptFileContent(int file_id, byte[] content) {
    // Must run right after initFileContentPasswArray: the shared static array holds the bytes for
    // whichever file id was set last.
    initFileContentPasswArray(file_id);
    MyUtil.encrypt(content, 0, -1, fileContentPasswArray, 0);
  }

  // --------------------------------------------------------------------------------------
  public void initFileContentPasswArray(int file_id) {
    // The static array is built only once per JVM. Later calls change just the two id-dependent
    // bytes below.
    if (fileContentPasswArray == null) {
      fileContentPasswArray = new byte[15];
      int j = 0;

      // key bytes (placeholder values)
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;

      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
      fileContentPasswArray[j++] = 0;
    }

    // These bytes depend on file_id, so the same content gives a different result for each file,
    // and decoding needs the id the content was stored under.
    fileContentPasswArray[1] = (byte)(file_id & 91);
    fileContentPasswArray[5] = (byte)(file_id & 130);
  }

  // --------------------------------------------------------------------------------------
  public void createDb(String dict_type, String module_name, MyHashMap hashMap) throws Throwable {
    // Builds every defined table, then writes DICT_TYPE, MODULE_NAME, STRU_VERSION and the extra
    // parameters, all inside one exclusive transaction. Any failure rolls back and rethrows.
    try {
      MyVector tableV = this.getTableDefs();

      this.beginTransaction();

      for (int i = 0; i < tableV.size(); i++) {
        MyDbSQLTable table = (MyDbSQLTable)tableV.get(i);

        MyVector runV = table.getCreateTableRuns();

        for (int j = 0; j < runV.size(); j++) {
          String runSql = (String)runV.get(j);
          this.execSQL(runSql);
        }
      }

      // A null dict_type or module_name simply leaves that parameter out.
      if (dict_type != null) this.addDbParam("DICT_TYPE", dict_type);
      if (module_name != null) this.addDbParam("MODULE_NAME", module_name);

      this.initStruVersion();
      String stru_version = this.getDefStruVersion();
      this.addDbParam("STRU_VERSION", stru_version);

      if (hashMap != null) {
        Iterator entries = hashMap.entrySet().iterator();

        while (entries.hasNext()) {
          Map.Entry entry = (Map.Entry)entries.next();
          // Keys and values are cast to String, so any other type throws, which rolls back the
          // whole creation.
          this.addDbParam((String)entry.getKey(), (String)entry.getValue());
        }
      }

      commitTransaction();

    } catch (Throwable e) {
      this.rollbackTransaction();
      throw e;
    }
  }
  // --------------------------------------------------------------------------------------

  public boolean isTableExist(String name) throws Throwable {
    // Reads SQLite's own catalog: a count of 0, an empty result or NULL all mean the table is
    // missing.
    String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' and name=" + this.quote(name);

    Integer id;
    MyVector typeV = new MyVector().addAgain(1);
    MyDataStore ds = this.query(sql, typeV);
    if (ds.getRowCount() == 0) return false;

    id = (Integer)ds.getValueAt(0,0);
    if (id == null) id = new Integer(0);

    if (id.intValue() == 0) return false;

    return true;
  }

  // --------------------------------------------------------------------------------------
  public MyVector getUpdateTableRuns(MyDbSQLTable table) throws Throwable {
    // Compares the defined column names with the ones in the database, position by position and
    // ignoring case. Column types are not compared. When they differ it returns a rebuild script;
    // otherwise it returns an empty list. For example, adding a column to a definition changes the
    // count and triggers a rebuild.
    MyVector retV = new MyVector();

    MyDbSQLTable existingTable = new MyDbSQLTable(table.tableName);
    existingTable.fillTableNameFromDb(this);

    boolean kell = false;
    if (!kell) {
      if (table.columnV.size() != existingTable.columnV.size()) kell = true;
    }

    if (!kell) {
      for (int i = 0; i < table.columnV.size(); i++) {
        MyVector columnEntry1 = (MyVector)table.columnV.get(i);
        String columnName1 = (String)columnEntry1.get(0);

        MyVector columnEntry2 = (MyVector)existingTable.columnV.get(i);
        String columnName2 = (String)columnEntry2.get(0);
        if (!(columnName1.equalsIgnoreCase(columnName2))) {
          kell = true;
          break;
        }
      }
    }

    if (kell) {
      String tableName = table.tableName;
      // For the table item this name is Temp_item0. A leftover table with that name from an
      // earlier run is dropped first.
      String tempTableName = "Temp_" + table.tableName + "0";
      if (isTableExist(tempTableName)) {
        // tableName is swapped for a moment so that getDropTable and getCreateTable produce SQL
        // for the temporary table. It is put back right after each call.
        table.tableName = tempTableName;
        retV.add(table.getDropTable());
        table.tableName = tableName;
      }

      table.tableName = tempTableName;
      retV.add(table.getCreateTable());
      table.tableName = tableName;

      // When getColumnNames returns nothing, no data is copied and the rebuilt table starts empty.
      String cols = table.getColumnNames(existingTable);
      if (!MyUtil.isEmpty(cols)) {
        retV.add("INSERT INTO " + tempTableName + "(" + cols + ")  "
                + "SELECT " + cols
                + " FROM " + tableName);

      }

      // The old table is dropped only after the copy statement, then the temporary table takes its
      // name.
      retV.add(table.getDropTable());
      retV.add("ALTER TABLE " + tempTableName + " RENAME TO " + tableName);

      // Dropping a table in SQLite also drops its indexes, so each defined index is created again
      // on the renamed table.
      for (int i = 0; i < table.indexV.size(); i++) {
        String sql = table.getCreateIndex(i);
        retV.add(sql);
      }

      return retV;
    }

    return retV;
  }


  // --------------------------------------------------------------------------------------
  public void updateDb() throws Throwable {
    // Runs when dbparameter is missing or STRU_VERSION differs from getDefStruVersion. Each
    // defined table is created if missing and rebuilt if its columns differ, all in one exclusive
    // transaction. Tables that are not in getTableDefs are left alone.
    boolean lehet = false;

    if (!this.isTableExist("dbparameter")) lehet = true;

    if (!lehet) {
      String stru_version = this.getStruVersion();

      // A missing version (null) never equals the defined string, so it also triggers the update.
      if (!this.getDefStruVersion().equals(stru_version)) lehet = true;
    }

    if (lehet) {
      try {
        MyVector tableV = this.getTableDefs();

        this.beginTransaction();

        for (int i = 0; i < tableV.size(); i++) {
          MyDbSQLTable table = (MyDbSQLTable)tableV.get(i);

          if (!this.isTableExist(table.tableName)) {
            MyVector runV = table.getCreateTableRuns();
            for (int j = 0; j < runV.size(); j++) {
              String runSql = (String)runV.get(j);
              this.execSQL(runSql);

            }
          } else {
            MyVector runV = getUpdateTableRuns(table);
            for (int j = 0; j < runV.size(); j++) {
              String runSql = (String)runV.get(j);
              this.execSQL(runSql);
            }
          }
        }

        this.initStruVersion();
        String stru_version = this.getDefStruVersion();
        // The new version is written inside the same transaction, so a rollback also leaves the
        // old version in place and the update runs again next time.
        this.addDbParam("STRU_VERSION", stru_version);

        commitTransaction();

      } catch (Throwable e) {
        this.rollbackTransaction();
        throw e;
      }

    }
  }
  // --------------------------------------------------------------------------------------
  public static String getModifyDateStr() {
    // Used for every modify_date this class writes, so all stored dates share one text format.
    Date date = new Date();
    return getModifyDateStr(date);
  }

  // --------------------------------------------------------------------------------------
  public static String getModifyDateStr(Date date) {
    // Dates are stored as formatted text, so changing the installation pattern changes what is
    // written, and the string comparison in getImageContent will see a difference.
    SimpleDateFormat formatter = MyUtil.getInstallDateTimeFormatter();
    String dateStr = formatter.format(date);
    return dateStr;
  }

  // --------------------------------------------------------------------------------------
  public static Date getModifyDate(String dateStr) throws ParseException {

    SimpleDateFormat formatter = MyUtil.getInstallDateTimeFormatter();

    // Parsing uses the current installation pattern and throws ParseException for a string written
    // with another pattern.
    Date date = formatter.parse(dateStr);
    return date;
  }

  // --------------------------------------------------------------------------------------
  public MyCon getMyCon() {
    return myCon;
  }

   // --------------------------------------------------------------------------------------
  public MyVector getTableDefs() {
    // Tables are created in list order. Each definition gives columns, NOT NULL flags and
    // defaults, and indexes. The unique indexes on id make an insert fail when a cached next id
    // collides with an existing row.
    MyVector tableV = new MyVector();

    MyDbSQLTable table;

    table = new MyDbSQLTable("dbparameter");
    table.addDef("name"       ,  "VARCHAR",  "NOT NULL" );
    table.addDef("value"      ,  "VARCHAR");
    // This unique index is what lets addDbParam's INSERT OR REPLACE overwrite a key in place of
    // adding a duplicate.
    table.addIndex("UNIQUE INDEX", "IX_parameter_1", new MyVector().addAgain("name"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("file");
    table.addDef("id"          ,  "INTEGER",  "NOT NULL");
    table.addDef("name"        ,  "VARCHAR");
    table.addDef("modify_date" ,  "VARCHAR");
    table.addDef("type"        ,  "VARCHAR");
    table.addDef("content"     ,  "BLOB");
    table.addDef("mod_up_id"   ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"  ,  "INTEGER",  "NOT NULL", "0");

    // The column order here is the order getUpdateTableRuns compares against the database.
    table.addIndex("UNIQUE INDEX", "IX_file_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_file_2", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("item");
    table.addDef("id"           ,  "INTEGER",  "NOT NULL");
    table.addDef("name"         ,  "TEXT");
    table.addDef("order_num"    ,  "INTEGER");
    table.addDef("modify_date"  ,  "VARCHAR");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL","0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    table.addIndex("UNIQUE INDEX", "IX_item_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_item_2", new MyVector().addAgain("order_num"));
    table.addIndex("INDEX", "IX_item_3", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("item_content");
    table.addDef("item_id"      ,  "INTEGER",  "NOT NULL");
    table.addDef("data"         ,  "TEXT");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    // One content row per item; setItemContent depends on this index for its replace.
    table.addIndex("UNIQUE INDEX", "IX_item_content_1", new MyVector().addAgain("item_id"));
    table.addIndex("INDEX", "IX_item_content_2", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("item_highlight");
    table.addDef("id"           ,  "INTEGER",  "NOT NULL");
    table.addDef("item_id"      ,  "INTEGER");
    table.addDef("module_id"    ,  "INTEGER");
    table.addDef("module_item_id", "INTEGER");
    table.addDef("pos"          ,  "INTEGER");
    table.addDef("pos_end"      ,  "INTEGER");
    table.addDef("highlight_type"   , "INTEGER");
    table.addDef("highlight_value"  , "TEXT");
    table.addDef("modify_date"  ,  "VARCHAR");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    table.addIndex("UNIQUE INDEX", "IX_highlight_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_highlight_2", new MyVector().addAgain("module_id").addAgain("module_item_id"));
    table.addIndex("INDEX", "IX_highlight_3", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("item_property");
    table.addDef("id"           ,  "INTEGER",  "NOT NULL");
    table.addDef("item_id"      ,  "INTEGER");
    table.addDef("property_id"   , "INTEGER");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");
 
    table.addIndex("UNIQUE INDEX", "IX_item_property_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_item_property_2", new MyVector().addAgain("item_id"));
    table.addIndex("INDEX", "IX_item_property_3", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("item_verse");
    table.addDef("id"           ,  "INTEGER",  "NOT NULL");
    table.addDef("item_id"      ,  "INTEGER");
    table.addDef("module_id"    ,  "INTEGER");
    table.addDef("book"         ,  "INTEGER");
    table.addDef("chapter"      ,  "INTEGER");
    table.addDef("verse"        ,  "INTEGER");
    table.addDef("verse_end"    ,  "INTEGER");
    table.addDef("is_internal"  ,  "INTEGER");
    table.addDef("modify_date"  ,  "VARCHAR");
    table.addDef("order_num"    ,  "INTEGER");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    table.addIndex("UNIQUE INDEX", "IX_item_verse_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_item_verse_2", new MyVector().addAgain("item_id"));
    table.addIndex("INDEX", "IX_item_verse_3", new MyVector().addAgain("book").addAgain("chapter").addAgain("verse"));
    table.addIndex("INDEX", "IX_item_verse_4", new MyVector().addAgain("module_id"));
    table.addIndex("INDEX", "IX_item_verse_5", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("commentary");
    table.addDef("item_id"      ,  "INTEGER");
    table.addDef("book"         ,  "INTEGER");
    table.addDef("chapter"      ,  "INTEGER");
    table.addDef("verse"        ,  "INTEGER");
    table.addDef("verse_end"    ,  "INTEGER");
    table.addDef("word"         ,  "INTEGER");

    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    // One commentary row per item; setCommentary's INSERT OR REPLACE depends on it.
    table.addIndex("UNIQUE INDEX", "IX_commentary_1", new MyVector().addAgain("item_id"));
    table.addIndex("INDEX", "IX_commentary_2", new MyVector().addAgain("book").addAgain("chapter").addAgain("verse"));
    table.addIndex("INDEX", "IX_commentary_3", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);
    
    
    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("module");
    table.addDef("id"           ,  "INTEGER",  "NOT NULL");
    table.addDef("module_type"  ,  "TEXT");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    table.addIndex("UNIQUE INDEX", "IX_highlight_module_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_highlight_module_2", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("property");
    table.addDef("id"           ,  "INTEGER",  "NOT NULL");
    table.addDef("name"         ,  "VARCHAR");
    table.addDef("highlight_type1"  ,  "INTEGER");
    table.addDef("highlight_value1" ,  "TEXT");
    table.addDef("highlight_type2"  ,  "INTEGER");
    table.addDef("highlight_value2" ,  "TEXT");
    table.addDef("internal_category_type" ,  "INTEGER");
    table.addDef("modify_date"  ,  "VARCHAR");
    table.addDef("order_num"    ,  "INTEGER");
    table.addDef("mod_up_id"    ,  "INTEGER",  "NOT NULL", "0");
    table.addDef("mod_dev_id"   ,  "INTEGER",  "NOT NULL", "0");

    table.addIndex("UNIQUE INDEX", "IX_category_1", new MyVector().addAgain("id"));
    table.addIndex("INDEX", "IX_category_2", new MyVector().addAgain("name"));
    table.addIndex("INDEX", "IX_category_3", new MyVector().addAgain("mod_up_id"));
    tableV.add(table);

    // --------------------------------------------------------------------------
    table = new MyDbSQLTable("sync_deleted");
    table.addDef("table_name"         ,  "VARCHAR",     "NOT NULL");
    table.addDef("table_unique_code"  ,  "VARCHAR",     "NOT NULL");

    // The unique pair makes recording the same deleted row twice replace the earlier entry, not
    // add a second one.
    table.addIndex("UNIQUE INDEX", "IX_sync_deleted_1", new MyVector().addAgain("table_name").addAgain("table_unique_code"));
    tableV.add(table);


    return tableV;
  }

  // --------------------------------------------------------------------------------------
  public String getDefStruVersion() {
    // Changing this string makes updateDb check and rebuild every database that has a different
    // stored STRU_VERSION the next time it is opened.
    return "1.2";
  }

}
// --------------------------------------------------------------------------------------
