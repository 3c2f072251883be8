/*
 * Keeps the program's system data in a MyDbSQL database: audio Bibles with their chapter files,
 * per-site download and price catalogues with their detail rows, blog entries and registration
 * records. Every statement goes through preparedQuery or preparedExec, which bind values as JDBC
 * parameters and turn each Date into install-format text. Reads use queryValue and its typed forms
 * queryId and queryDate. Each set method inserts with a new id from getNextId when the given id is
 * 0 or less, updates otherwise, and returns the id used. getTableDefs appends these tables to the
 * base ones, and the suffix from getDefStruVersion marks that structure.
 */
package com.zalmelin.db;

import com.zalmelin.module.MyModule;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.sql.PreparedStatement;
import java.util.Date;

/**
 * The program's own database, MySysData.db in the user's config folder. Besides the MyDbSQL tables
 * (its dbparameter rows hold the sync settings) it keeps the audio Bibles, the download and price
 * catalogues of the download sites, the blog entries and the registration records.
 * Dates are stored as text in the install format (getModifyDateStr), flags as "true"/"false".
 */
public class MySysDataDbSQL extends MyDbSQL {

  // --------------------------------------------------------------------------------------
  public MySysDataDbSQL(String path) throws Throwable {
    // Passes false for isCreate; what that flag changes is decided in the MyDbSQL constructor.
    this(path, false);
  }

  // --------------------------------------------------------------------------------------
  public MySysDataDbSQL(String path, boolean isCreate) throws Throwable {
    super(path, isCreate);
  }

  // --------------------------------------------------------------------------------------
  // Called after createDb on a new file. The tables are empty, every cached id is reread.
  public void myInit() throws Throwable {
    this.initCache();
  }

  // --------------------------------------------------------------------------------------
  // Statement helpers: values go in as parameters. A Date becomes install-format text.
  public static MyDataStore preparedQuery(MyDbSQL db, String sql, Object... params) throws Throwable {
    // lastSQL is set before preparing and cleared only after success, so when prepare or execution
    // throws it still holds the failing statement.
    db.lastSQL = sql;
    // A new statement is prepared on every call; nothing is cached between calls.
    PreparedStatement ps = db.getMyCon().con.prepareStatement(sql);
    try {
      setParams(ps, params);
      // The MyDataStore is built while the statement is still open, because closing a JDBC
      // statement in the finally block also closes its ResultSet.
      MyDataStore ds = new MyDataStore(db.getMyCon(), ps.executeQuery());
      db.lastSQL = "";
      return ds;
    } finally {
      // Runs on success and on failure, so no statement stays open after an exception.
      ps.close();
    }
  }

  // --------------------------------------------------------------------------------------
  public static int preparedExec(MyDbSQL db, String sql, Object... params) throws Throwable {
    db.lastSQL = sql;
    PreparedStatement ps = db.getMyCon().con.prepareStatement(sql);
    try {
      setParams(ps, params);
      // executeUpdate returns the affected row count, e.g. 0 when an UPDATE finds no row with the
      // given id; the set methods here ignore it.
      int count = ps.executeUpdate();
      db.lastSQL = "";
      return count;
    } finally {
      ps.close();
    }
  }

  // --------------------------------------------------------------------------------------
  private static void setParams(PreparedStatement ps, Object[] params) throws Throwable {
    // JDBC placeholders are numbered from 1, so params[i] binds to placeholder i+1; the array must
    // hold exactly as many values as the SQL has question marks, in the same order.
    for (int i = 0; i < params.length; i++) {
      Object value = params[i];
      // Dates become text through getModifyDateStr, the same format queryDate parses back with
      // getModifyDate; every other value, including null, reaches setObject unchanged.
      if (value instanceof Date) value = getModifyDateStr((Date)value);
      ps.setObject(i + 1, value);
    }
  }

  // --------------------------------------------------------------------------------------
  // First cell of the first row, or null when there is no row.
  private Object queryValue(String sql, Object... params) throws Throwable {
    MyDataStore ds = preparedQuery(this, sql, params);
    // An aggregate such as max(id) on an empty table still returns one row whose cell is null, so
    // callers see null in both cases.
    if (ds.getRowCount() == 0) return null;
    return ds.getValueAt(0, 0);
  }

  // --------------------------------------------------------------------------------------
  // -1 when there is no row or the value is null.
  private int queryId(String sql, Object... params) throws Throwable {
    Object value = queryValue(sql, params);
    if (value == null) return -1;
    // The cell must hold a number, or the cast throws; e.g. count(*) or an id column.
    return ((Number)value).intValue();
  }

  // --------------------------------------------------------------------------------------
  private Date queryDate(String sql, Object... params) throws Throwable {
    Object value = queryValue(sql, params);
    // An empty string is treated like null rather than being handed to getModifyDate.
    if (value == null || MyUtil.isEmpty(value.toString())) return null;
    return getModifyDate(value.toString());
  }

  // --------------------------------------------------------------------------------------
  // max(id)+1 of the table, 1 on an empty table.
  private int getNextId(String tableName) throws Throwable {
    // Example: ids 3 and 7 give 8; on an empty table max(id) is null, queryId gives -1, which
    // becomes 0 and then 1. Ids freed by a delete below the maximum are not reused.
    int id = queryId("SELECT max(id) FROM " + tableName);
    if (id < 0) id = 0;
    return id + 1;
  }

  // --------------------------------------------------------------------------------------
  private static String booleanStr(boolean b) {
    // Flags are read back by exact string comparison in isBlogRead and isBlogVisible, so only
    // these two spellings are written.
    return b ? "true" : "false";
  }

  // --------------------------------------------------------------------------------------
  // Audio Bibles: a directory of mp3 files for one Bible, one detail row per chapter file.
  public MyDataStore getAudioBibles() throws Throwable {
    // Sorting by id after name keeps entries with the same name in a stable order.
    return preparedQuery(this, "SELECT id, name, bible_type, directory, audio_type, verse_by_verse"
        + " FROM audiobible ORDER BY name, id");
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getAudioBibles(int id) throws Throwable {
    // At most one row, since getTableDefs gives audiobible a unique index on id.
    return preparedQuery(this, "SELECT id, name, bible_type, directory, audio_type, verse_by_verse"
        + " FROM audiobible WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  // id <= 0 inserts a new audio Bible. The id written is returned.
  public int setAudioBible(int id, String name, String bible_type, String directory, String audio_type, int verse_by_verse) throws Throwable {
    // Both branches stamp modify_date with the current time.
    if (id <= 0) {
      id = getNextId("audiobible");
      preparedExec(this, "INSERT INTO audiobible (id, name, bible_type, directory, audio_type, verse_by_verse, modify_date)"
          + " VALUES (?, ?, ?, ?, ?, ?, ?)", id, name, bible_type, directory, audio_type, verse_by_verse, new Date());
    } else {
      preparedExec(this, "UPDATE audiobible SET name=?, bible_type=?, directory=?, audio_type=?, verse_by_verse=?, modify_date=?"
          + " WHERE id=?", name, bible_type, directory, audio_type, verse_by_verse, new Date(), id);
    }
    // The returned id is the value to pass as audiobible_id to setAudioBibleDetail.
    return id;
  }

  // --------------------------------------------------------------------------------------
  public int setAudioBibleDetail(int audiobible_id, int id, int book, int chapter, String filename) throws Throwable {
    // audiobible_detail has no modify_date column, so unlike setAudioBible nothing is stamped
    // here.
    if (id <= 0) {
      id = getNextId("audiobible_detail");
      preparedExec(this, "INSERT INTO audiobible_detail (id, audiobible_id, book, chapter, filename) VALUES (?, ?, ?, ?, ?)",
          id, audiobible_id, book, chapter, filename);
    } else {
      preparedExec(this, "UPDATE audiobible_detail SET audiobible_id=?, book=?, chapter=?, filename=? WHERE id=?",
          audiobible_id, book, chapter, filename, id);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public void deleteAudioBibleDetails(int audiobible_id) throws Throwable {
    // deleteAudioBible removes only the audiobible row; chapter rows are removed only through this
    // method.
    preparedExec(this, "DELETE FROM audiobible_detail WHERE audiobible_id=?", audiobible_id);
  }

  // --------------------------------------------------------------------------------------
  public void deleteAudioBible(int id) throws Throwable {
    // Leaves audiobible_detail rows with this audiobible_id in place.
    preparedExec(this, "DELETE FROM audiobible WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  // Download catalogue of a site: the start XML (module list URLs with dates) and one detail
  // row per module. A site or download id <= 0 means any.
  public int getDownloadId(String site) throws Throwable {
    // When several rows share the site, queryValue takes the first one, which is the lowest id. An
    // unknown site gives -1.
    return queryId("SELECT id FROM download WHERE site=? ORDER BY id", site);
  }

  // --------------------------------------------------------------------------------------
  // The refresh date and the program version are written, isTodayFreshedModule compares both.
  public int setDownload(int id, String site, String xml_url, Date refresh_date) throws Throwable {
    return setSite("download", id, site, xml_url, refresh_date);
  }

  // --------------------------------------------------------------------------------------
  private int setSite(String tableName, int id, String site, String xml_url, Date refresh_date) throws Throwable {
    // tableName is put into the SQL text, not bound; it is only ever the literal "download" or
    // "price" from setDownload and setPrice.
    if (id <= 0) {
      id = getNextId(tableName);
      // refresh_prgversion always takes MyRegUtil.programVersion at the time of writing. A null
      // refresh_date is stored as null.
      preparedExec(this, "INSERT INTO " + tableName + " (id, site, xml_url, refresh_date, refresh_prgversion) VALUES (?, ?, ?, ?, ?)",
          id, site, xml_url, refresh_date, MyRegUtil.programVersion);
    } else {
      preparedExec(this, "UPDATE " + tableName + " SET site=?, xml_url=?, refresh_date=?, refresh_prgversion=? WHERE id=?",
          site, xml_url, refresh_date, MyRegUtil.programVersion, id);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public Date getDownloadRefreshDate(int id) throws Throwable {
    // null when the row is missing or its date is empty.
    return queryDate("SELECT refresh_date FROM download WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public String getDownloadRefreshPrgVersion(int id) throws Throwable {
    // The stored text as it is, or null when there is no such row.
    return (String)queryValue("SELECT refresh_prgversion FROM download WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getDownloads(int id, String site) throws Throwable {
    return getSites("download", id, site);
  }

  // --------------------------------------------------------------------------------------
  private MyDataStore getSites(String tableName, int id, String site) throws Throwable {
    // Parameters are collected in the same order their placeholders are appended, keeping the
    // binding aligned.
    MyVector paramV = new MyVector();
    // WHERE 1=1 lets each filter append " and ..." without checking whether it is the first.
    // Example: id 0 and site "x" give "WHERE 1=1 and site=? ORDER BY id" with one parameter.
    String sql = "SELECT id, site, xml_url, refresh_date, refresh_prgversion FROM " + tableName + " WHERE 1=1";
    // An id of 0 or less adds no id filter.
    if (id > 0) {
      sql += " and id=?";
      paramV.add(id);
    }
    // A null or empty site adds no site filter, so getSites(table, 0, null) lists every row.
    if (!MyUtil.isEmpty(site)) {
      sql += " and site=?";
      paramV.add(site);
    }
    return preparedQuery(this, sql + " ORDER BY id", paramV.toArray());
  }

  // --------------------------------------------------------------------------------------
  public int getDownloadDetailId(int download_id, String module_code) throws Throwable {
    // With download_id 0 or less the module code is looked up across all sites, and the lowest
    // matching id is returned.
    if (download_id > 0)
      return queryId("SELECT id FROM download_detail WHERE download_id=? and module_code=? ORDER BY id", download_id, module_code);
    return queryId("SELECT id FROM download_detail WHERE module_code=? ORDER BY id", module_code);
  }

  // --------------------------------------------------------------------------------------
  // download_detail_id <= 0 (-1 or -10) lists every module, shareware_type null any type.
  public MyDataStore getDownloadDetails(int download_id, int download_detail_id, String shareware_type) throws Throwable {
    MyVector paramV = new MyVector();
    // Example: getDownloadDetails(2, -1, null) gives "WHERE 1=1 and download_id=?" with the single
    // parameter 2.
    String sql = "SELECT id, download_id, module_code, module_date, shareware_type, xml_content, small_image_url, large_image_url"
        + " FROM download_detail WHERE 1=1";
    if (download_id > 0) {
      sql += " and download_id=?";
      paramV.add(download_id);
    }
    if (download_detail_id > 0) {
      sql += " and id=?";
      paramV.add(download_detail_id);
    }
    // An empty string, like null, means no shareware_type filter.
    if (!MyUtil.isEmpty(shareware_type)) {
      sql += " and shareware_type=?";
      paramV.add(shareware_type);
    }
    return preparedQuery(this, sql + " ORDER BY id", paramV.toArray());
  }

  // --------------------------------------------------------------------------------------
  // Stores the module as its catalogue XML. A stored image is kept only while its URL stays.
  public int setDownloadDetail(int download_id, int id, MyModule module) throws Throwable {
    // The XML is built once before the branch and written by both the insert and the update.
    String xml_content = MyModule.getModuleXML(module, false);
    if (id <= 0) {
      id = getNextId("download_detail");
      // The image BLOB columns are left out of the insert, so a new row starts with no stored
      // images.
      preparedExec(this, "INSERT INTO download_detail (id, download_id, module_code, module_date, shareware_type, xml_content"
          + ", small_image_url, large_image_url, modify_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
          id, download_id, module.moduleCode, module.moduleDate, module.sharewareType, xml_content,
          module.smallImageUrl, module.largeImageUrl, new Date());
    } else {
      // The CASE expressions read small_image_url and large_image_url as stored before this
      // UPDATE. When the stored URL IS the new one, the image is kept; otherwise it becomes NULL,
      // and getDownloadDetailSmallImage or getDownloadDetailLargeImage returns null until
      // setDownloadDetailImage writes again. Example: a stored "a.png" replaced by "b.png" clears
      // small_image. The two URLs are bound first for the CASE and again later as the new column
      // values.
      preparedExec(this, "UPDATE download_detail SET"
          + " small_image=CASE WHEN small_image_url IS ? THEN small_image ELSE NULL END"
          + ", large_image=CASE WHEN large_image_url IS ? THEN large_image ELSE NULL END"
          + ", download_id=?, module_code=?, module_date=?, shareware_type=?, xml_content=?"
          + ", small_image_url=?, large_image_url=?, modify_date=? WHERE id=?",
          module.smallImageUrl, module.largeImageUrl,
          download_id, module.moduleCode, module.moduleDate, module.sharewareType, xml_content,
          module.smallImageUrl, module.largeImageUrl, new Date(), id);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public void deleteDownloadDetail(int download_id, int id) throws Throwable {
    // Both ids must match, so nothing is deleted when the detail row belongs to another download.
    preparedExec(this, "DELETE FROM download_detail WHERE download_id=? and id=?", download_id, id);
  }

  // --------------------------------------------------------------------------------------
  public Date getDownloadDetailModuleDate(int id) throws Throwable {
    // Parsed by queryDate; null when the row is missing or the stored date is empty.
    return queryDate("SELECT module_date FROM download_detail WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public byte[] getDownloadDetailSmallImage(int id) throws Throwable {
    // The BLOB comes back as byte[]; null when there is no row or no image is stored, e.g. right
    // after a URL change in setDownloadDetail.
    return (byte[])queryValue("SELECT small_image FROM download_detail WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public byte[] getDownloadDetailLargeImage(int id) throws Throwable {
    return (byte[])queryValue("SELECT large_image FROM download_detail WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getDownloadDetailsImageUrl(int id) throws Throwable {
    // One row with both image URLs, or no row for an unknown id.
    return preparedQuery(this, "SELECT small_image_url, large_image_url FROM download_detail WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public void setDownloadDetailImage(int id, byte[] small_image, byte[] large_image) throws Throwable {
    // Writes both images together; a null argument clears that image.
    preparedExec(this, "UPDATE download_detail SET small_image=?, large_image=? WHERE id=?", small_image, large_image, id);
  }

  // --------------------------------------------------------------------------------------
  // Price catalogue of a site, laid out like the download catalogue.
  public int getPriceId(String site) throws Throwable {
    // Same rule as getDownloadId: the lowest id for the site, or -1.
    return queryId("SELECT id FROM price WHERE site=? ORDER BY id", site);
  }

  // --------------------------------------------------------------------------------------
  public int setPrice(int id, String site, String xml_url, Date refresh_date) throws Throwable {
    return setSite("price", id, site, xml_url, refresh_date);
  }

  // --------------------------------------------------------------------------------------
  public Date getPriceRefreshDate(int id) throws Throwable {
    return queryDate("SELECT refresh_date FROM price WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public String getPriceRefreshPrgVersion(int id) throws Throwable {
    // The stored version text, or null when there is no such row.
    return (String)queryValue("SELECT refresh_prgversion FROM price WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getPrices(int id, String site) throws Throwable {
    return getSites("price", id, site);
  }

  // --------------------------------------------------------------------------------------
  public int getPriceDetailId(int price_id, String price_code) throws Throwable {
    // Unlike getDownloadDetailId, price_id is always part of the filter; there is no search across
    // all sites.
    return queryId("SELECT id FROM price_detail WHERE price_id=? and price_code=? ORDER BY id", price_id, price_code);
  }

  // --------------------------------------------------------------------------------------
  // price_id <= 0 lists the prices of every site. The image columns come only withImages.
  public MyDataStore getPriceDetails(int price_id, boolean withImages) throws Throwable {
    // The image BLOBs are left out unless asked for, so the result has 8 columns or 10, and any
    // reader going by column index must match the flag it passed.
    String sql = "SELECT id, price_id, price_code, shareware_types, xml_content, small_image_url, large_image_url, refresh_date";
    if (withImages) sql += ", small_image, large_image";
    sql += " FROM price_detail";
    // Only a positive price_id adds a WHERE clause; otherwise all rows of every site come back
    // ordered by id.
    if (price_id > 0) return preparedQuery(this, sql + " WHERE price_id=? ORDER BY id", price_id);
    return preparedQuery(this, sql + " ORDER BY id");
  }

  // --------------------------------------------------------------------------------------
  public int setPriceDetail(int price_id, int id, String price_code, String shareware_types, String xml_content,
      String small_image_url, String large_image_url, byte[] small_image, byte[] large_image, Date refresh_date) throws Throwable {
    // Unlike download_detail, the images and refresh_date come from the caller and are written on
    // insert as well as on update, and no modify_date is stamped.
    if (id <= 0) {
      id = getNextId("price_detail");
      preparedExec(this, "INSERT INTO price_detail (id, price_id, price_code, shareware_types, xml_content, small_image_url"
          + ", large_image_url, small_image, large_image, refresh_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
          id, price_id, price_code, shareware_types, xml_content, small_image_url, large_image_url, small_image, large_image, refresh_date);
    } else {
      // Every column is overwritten, the images included, so passing null images clears the stored
      // ones.
      preparedExec(this, "UPDATE price_detail SET price_id=?, price_code=?, shareware_types=?, xml_content=?, small_image_url=?"
          + ", large_image_url=?, small_image=?, large_image=?, refresh_date=? WHERE id=?",
          price_id, price_code, shareware_types, xml_content, small_image_url, large_image_url, small_image, large_image, refresh_date, id);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public void deletePriceDetails(int price_id) throws Throwable {
    preparedExec(this, "DELETE FROM price_detail WHERE price_id=?", price_id);
  }

  // --------------------------------------------------------------------------------------
  // Blog entries (news), identified by the code given in the feed.
  public MyDataStore getBlogs() throws Throwable {
    // -1 and null add no filter, so every entry comes back ordered by id.
    return getBlogs(-1, null);
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getBlogs(int id, String code) throws Throwable {
    MyVector paramV = new MyVector();
    String sql = "SELECT id, code, title, subtitle, text, received_datetime, valid_to_datetime, is_read, is_visible"
        + ", popup_from_datetime, popup_to_datetime, popup_days_from_install, popup_days_from_last_install FROM blog WHERE 1=1";
    if (id > 0) {
      sql += " and id=?";
      paramV.add(id);
    }
    // A null or empty code adds no code filter.
    if (!MyUtil.isEmpty(code)) {
      sql += " and code=?";
      paramV.add(code);
    }
    return preparedQuery(this, sql + " ORDER BY id", paramV.toArray());
  }

  // --------------------------------------------------------------------------------------
  public int getBlogCount() throws Throwable {
    // count(*) always yields one row, so this returns the count, 0 for an empty table and never
    // -1.
    return queryId("SELECT count(*) FROM blog");
  }

  // --------------------------------------------------------------------------------------
  public int getBlogId(String code) throws Throwable {
    // The lowest id with this code, or -1 when none exists.
    return queryId("SELECT id FROM blog WHERE code=? ORDER BY id", code);
  }

  // --------------------------------------------------------------------------------------
  public boolean isBlogRead(int id) throws Throwable {
    // Only the exact text "true" counts; a missing row, null or any other text gives false.
    return "true".equals(queryValue("SELECT is_read FROM blog WHERE id=?", id));
  }

  // --------------------------------------------------------------------------------------
  // A missing entry or value counts as visible.
  public boolean isBlogVisible(int id) throws Throwable {
    // Only the exact text "false" hides an entry; null or any other stored text counts as visible.
    return !"false".equals(queryValue("SELECT is_visible FROM blog WHERE id=?", id));
  }

  // --------------------------------------------------------------------------------------
  public int setBlog(int id, String code, String title, String subtitle, String text,
      Date received_datetime, Date valid_to_datetime, boolean isRead, boolean isVisible,
      Date popup_from_datetime, Date popup_to_datetime,
      int popup_days_from_install, int popup_days_from_last_install) throws Throwable {
    // The insert does not look up code; getBlogId(code) gives the id to pass here so an existing
    // entry is updated instead of a second row with the same code being added.
    if (id <= 0) {
      id = getNextId("blog");
      // The flags go in as "true"/"false" through booleanStr and the Dates as install-format text;
      // a null Date is stored as null.
      preparedExec(this, "INSERT INTO blog (id, code, title, subtitle, text, received_datetime, valid_to_datetime, is_read, is_visible"
          + ", popup_from_datetime, popup_to_datetime, popup_days_from_install, popup_days_from_last_install)"
          + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
          id, code, title, subtitle, text, received_datetime, valid_to_datetime, booleanStr(isRead), booleanStr(isVisible),
          popup_from_datetime, popup_to_datetime, popup_days_from_install, popup_days_from_last_install);
    } else {
      preparedExec(this, "UPDATE blog SET code=?, title=?, subtitle=?, text=?, received_datetime=?, valid_to_datetime=?, is_read=?"
          + ", is_visible=?, popup_from_datetime=?, popup_to_datetime=?, popup_days_from_install=?, popup_days_from_last_install=?"
          + " WHERE id=?",
          code, title, subtitle, text, received_datetime, valid_to_datetime, booleanStr(isRead), booleanStr(isVisible),
          popup_from_datetime, popup_to_datetime, popup_days_from_install, popup_days_from_last_install, id);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public void setBlogRead(int id, boolean isRead) throws Throwable {
    // Changes only the read flag and leaves every other column as it is.
    preparedExec(this, "UPDATE blog SET is_read=? WHERE id=?", booleanStr(isRead), id);
  }

  // --------------------------------------------------------------------------------------
  public void deleteBlog(int id) throws Throwable {
    preparedExec(this, "DELETE FROM blog WHERE id=?", id);
  }

  // --------------------------------------------------------------------------------------
  // Registration: one reg row per registration name, one detail row per shareware holding the
  // record's XML, and the last product number list answered by the registration server.
  public int getRegId(String name) throws Throwable {
    // The lowest id with this name, or -1.
    return queryId("SELECT id FROM reg WHERE name=? ORDER BY id", name);
  }

  // --------------------------------------------------------------------------------------
  public int setReg(int id, String name) throws Throwable {
    // The reg table has no modify_date; updating the name leaves xml_regweb as it is.
    if (id <= 0) {
      id = getNextId("reg");
      preparedExec(this, "INSERT INTO reg (id, name) VALUES (?, ?)", id, name);
    } else {
      preparedExec(this, "UPDATE reg SET name=? WHERE id=?", name, id);
    }
    return id;
  }

  // --------------------------------------------------------------------------------------
  public MyDataStore getRegDetails(int reg_id) throws Throwable {
    // One row per stored shareware record of this registration, in id order.
    return preparedQuery(this, "SELECT id, shareware, xml_content FROM reg_detail WHERE reg_id=? ORDER BY id", reg_id);
  }

  // --------------------------------------------------------------------------------------
  // The record replaces the stored one of the same shareware.
  public void setRegDetail(int reg_id, MyRegRecord record) throws Throwable {
    // The lookup pairs reg_id with shareware; with no ORDER BY, if several rows matched,
    // queryValue would take whichever the database returns first.
    int id = queryId("SELECT id FROM reg_detail WHERE reg_id=? and shareware=?", reg_id, record.shareware);
    if (id <= 0) {
      // The new id comes from getNextId, evaluated as an argument before the insert runs.
      preparedExec(this, "INSERT INTO reg_detail (id, reg_id, shareware, xml_content, modify_date) VALUES (?, ?, ?, ?, ?)",
          getNextId("reg_detail"), reg_id, record.shareware, record.getXML(), new Date());
    } else {
      // Only the XML and modify_date change; id, reg_id and shareware stay.
      preparedExec(this, "UPDATE reg_detail SET xml_content=?, modify_date=? WHERE id=?", record.getXML(), new Date(), id);
    }
  }

  // --------------------------------------------------------------------------------------
  public String getRegXmlRegWeb(int reg_id) throws Throwable {
    // null when the reg row is missing or no XML was ever set; setReg inserts new rows without
    // this column.
    return (String)queryValue("SELECT xml_regweb FROM reg WHERE id=?", reg_id);
  }

  // --------------------------------------------------------------------------------------
  public void setRegXmlRegWeb(int reg_id, String xml) throws Throwable {
    // An id with no reg row changes nothing, and the zero row count is not checked.
    preparedExec(this, "UPDATE reg SET xml_regweb=? WHERE id=?", xml, reg_id);
  }

  // --------------------------------------------------------------------------------------
  @Override
  public MyVector getTableDefs() {
    // The base tables come first in the list and these definitions are appended after them.
    MyVector tableV = super.getTableDefs();
    MyDbSQLTable table;

    table = new MyDbSQLTable("audiobible");
    table.addDef("id"             , "INTEGER", "NOT NULL");
    table.addDef("name"           , "VARCHAR");
    table.addDef("bible_type"     , "VARCHAR");
    table.addDef("directory"      , "VARCHAR");
    table.addDef("audio_type"     , "VARCHAR");
    table.addDef("verse_by_verse" , "INTEGER");
    table.addDef("modify_date"    , "VARCHAR");
    // The unique index on id makes an insert with an id that already exists fail, which the max+1
    // ids from getNextId rely on.
    table.addIndex("UNIQUE INDEX", "IX_audiobible_1", new MyVector().addAgain("id"));
    tableV.add(table);

    table = new MyDbSQLTable("audiobible_detail");
    table.addDef("id"             , "INTEGER", "NOT NULL");
    table.addDef("audiobible_id"  , "INTEGER");
    table.addDef("book"           , "INTEGER");
    table.addDef("chapter"        , "INTEGER");
    table.addDef("filename"       , "VARCHAR");
    table.addIndex("UNIQUE INDEX", "IX_audiobible_detail_1", new MyVector().addAgain("id"));
    // audiobible_id leads this index, so the filter in deleteAudioBibleDetails can use it.
    table.addIndex("INDEX", "IX_audiobible_detail_2", new MyVector().addAgain("audiobible_id").addAgain("book").addAgain("chapter"));
    tableV.add(table);

    // The download and price tables share one layout, built by getSiteTableDef.
    tableV.add(getSiteTableDef("download"));

    table = new MyDbSQLTable("download_detail");
    table.addDef("id"             , "INTEGER", "NOT NULL");
    table.addDef("download_id"    , "INTEGER");
    table.addDef("module_code"    , "VARCHAR");
    table.addDef("module_date"    , "VARCHAR");
    table.addDef("shareware_type" , "VARCHAR");
    table.addDef("xml_content"    , "TEXT");
    table.addDef("small_image_url", "VARCHAR");
    table.addDef("large_image_url", "VARCHAR");
    // Filled by setDownloadDetailImage and set to NULL by setDownloadDetail when the matching URL
    // changes.
    table.addDef("small_image"    , "BLOB");
    table.addDef("large_image"    , "BLOB");
    table.addDef("modify_date"    , "VARCHAR");
    table.addIndex("UNIQUE INDEX", "IX_download_detail_1", new MyVector().addAgain("id"));
    // This index and the next one serve the two query forms of getDownloadDetailId: download_id
    // with module_code, and module_code alone.
    table.addIndex("INDEX", "IX_download_detail_2", new MyVector().addAgain("download_id").addAgain("module_code"));
    table.addIndex("INDEX", "IX_download_detail_3", new MyVector().addAgain("module_code"));
    tableV.add(table);

    tableV.add(getSiteTableDef("price"));

    table = new MyDbSQLTable("price_detail");
    table.addDef("id"             , "INTEGER", "NOT NULL");
    table.addDef("price_id"       , "INTEGER");
    table.addDef("price_code"     , "VARCHAR");
    table.addDef("shareware_types", "VARCHAR");
    table.addDef("xml_content"    , "TEXT");
    table.addDef("small_image_url", "VARCHAR");
    table.addDef("large_image_url", "VARCHAR");
    table.addDef("small_image"    , "BLOB");
    table.addDef("large_image"    , "BLOB");
    table.addDef("refresh_date"   , "VARCHAR");
    table.addIndex("UNIQUE INDEX", "IX_price_detail_1", new MyVector().addAgain("id"));
    // Serves getPriceDetailId, which always filters on price_id and price_code together.
    table.addIndex("INDEX", "IX_price_detail_2", new MyVector().addAgain("price_id").addAgain("price_code"));
    tableV.add(table);

    table = new MyDbSQLTable("blog");
    table.addDef("id"                 , "INTEGER", "NOT NULL");
    table.addDef("code"               , "VARCHAR");
    table.addDef("title"              , "TEXT");
    table.addDef("subtitle"           , "TEXT");
    table.addDef("text"               , "TEXT");
    table.addDef("received_datetime"  , "VARCHAR");
    table.addDef("valid_to_datetime"  , "VARCHAR");
    table.addDef("is_read"            , "VARCHAR");
    table.addDef("is_visible"         , "VARCHAR");
    table.addDef("popup_from_datetime", "VARCHAR");
    table.addDef("popup_to_datetime"  , "VARCHAR");
    // setBlog always binds ints for both columns, so insert and update both write a value here.
    table.addDef("popup_days_from_install"     , "INTEGER", "NOT NULL", "0");
    table.addDef("popup_days_from_last_install", "INTEGER", "NOT NULL", "0");
    table.addIndex("UNIQUE INDEX", "IX_blog_1", new MyVector().addAgain("id"));
    // Serves getBlogId, which looks up entries by code.
    table.addIndex("INDEX", "IX_blog_2", new MyVector().addAgain("code"));
    tableV.add(table);

    table = new MyDbSQLTable("reg");
    table.addDef("id"             , "INTEGER", "NOT NULL");
    table.addDef("name"           , "VARCHAR");
    // Written only through setRegXmlRegWeb.
    table.addDef("xml_regweb"     , "TEXT");
    table.addIndex("UNIQUE INDEX", "IX_reg_1", new MyVector().addAgain("id"));
    tableV.add(table);

    table = new MyDbSQLTable("reg_detail");
    table.addDef("id"             , "INTEGER", "NOT NULL");
    table.addDef("reg_id"         , "INTEGER");
    table.addDef("shareware"      , "VARCHAR");
    table.addDef("xml_content"    , "TEXT");
    table.addDef("modify_date"    , "VARCHAR");
    table.addIndex("UNIQUE INDEX", "IX_reg_detail_1", new MyVector().addAgain("id"));
    // Serves the reg_id and shareware lookup in setRegDetail.
    table.addIndex("INDEX", "IX_reg_detail_2", new MyVector().addAgain("reg_id").addAgain("shareware"));
    tableV.add(table);

    return tableV;
  }

  // --------------------------------------------------------------------------------------
  private static MyDbSQLTable getSiteTableDef(String tableName) {
    // Example: for "download" the index names are "IX_download_1" and "IX_download_2", so the two
    // site tables get distinct index names.
    MyDbSQLTable table = new MyDbSQLTable(tableName);
    table.addDef("id"                , "INTEGER", "NOT NULL");
    table.addDef("site"              , "VARCHAR");
    table.addDef("xml_url"           , "TEXT");
    table.addDef("refresh_date"      , "VARCHAR");
    table.addDef("refresh_prgversion", "VARCHAR");
    table.addIndex("UNIQUE INDEX", "IX_" + tableName + "_1", new MyVector().addAgain("id"));
    // Serves the site lookups in getDownloadId, getPriceId and getSites.
    table.addIndex("INDEX", "IX_" + tableName + "_2", new MyVector().addAgain("site"));
    return table;
  }

  // --------------------------------------------------------------------------------------
  // The extra tables need their own version, so updateDb adds them to an older file.
  @Override
  public String getDefStruVersion() {
    // Example: if the base version is "X", this returns "X-SYS1".
    return super.getDefStruVersion() + "-SYS1";
  }
}
