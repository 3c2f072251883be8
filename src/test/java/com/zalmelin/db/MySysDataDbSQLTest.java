/*
 * Before each test, creates and initialises a fresh MySysData database in a temporary folder, then
 * closes its connection afterwards. The tests cover item counting, audio Bible headers with their
 * per-chapter detail rows, blog entries read back through MyBlog, and opening a file created
 * without the system tables. Each test checks row counts and stored values after insert, update
 * and delete.
 */
package com.zalmelin.db;

import static org.junit.Assert.*;

import com.zalmelin.dialogs.MyBlog;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MySysDataDbSQLTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private String path;
  private MySysDataDbSQL db;

  @Before
  public void setUp() throws Throwable {
    // As BibleUtil.initSysProperties creates MySysData.db on first start.
    path = new File(tmp.getRoot(), "MySysData.db").getPath();
    db = new MySysDataDbSQL(path, true);
    db.createDb("MySysData", "MySysData", null);
    db.myInit();
  }

  @After
  public void tearDown() throws Exception {
    // The JDBC connection opened in setUp is closed after each test.
    db.getMyCon().con.close();
  }

  @Test
  public void newItemIsCountedOnce() throws Throwable {
    // A new note or bookmark category is an item; the list shows getItemRowCount rows.
    db.setItem(-1, "note", 0, false);
    // An id of -1 adds a new item each time, so the count goes from 1 to 2.
    assertEquals(1, db.getItemRowCount());
    db.setItem(-1, "note 2", 0, false);
    assertEquals(2, db.getItemRowCount());
  }

  @Test
  public void audioBibleIsStoredListedAndDeleted() throws Throwable {
    // MyImportMp3BibleUtil: header, old details removed, one detail per chapter file.
    db.beginTransaction();
    // Called with id 0 the header is inserted and its new id is returned.
    int id = db.setAudioBible(0, "KJV audio", "KJV", "/mp3/kjv", null, 0);
    db.deleteAudioBibleDetails(id);
    db.setAudioBibleDetail(id, 0, 40, 1, "/mp3/kjv/40_01.mp3");
    db.commitTransaction();

    MyDataStore ds = db.getAudioBibles();
    assertEquals(1, ds.getRowCount());
    assertEquals(id, ds.getIntegerValueAt(0, "id").intValue());
    assertEquals("KJV audio", ds.getStringValueAt(0, "name"));
    assertEquals("/mp3/kjv", ds.getStringValueAt(0, "directory"));
    // MyMp3Play reads the chapter file with its own SQL.
    ds = db.query("SELECT filename FROM audiobible_detail WHERE audiobible_id=" + id + " and book=40 and chapter=1",
        new MyVector().addAgain(3));
    assertEquals("/mp3/kjv/40_01.mp3", ds.getStringValueAt(0, 0));

    // Passing the existing id updates that row: the same id comes back, verse_by_verse becomes 1,
    // and there is still one row.
    assertEquals(id, db.setAudioBible(id, "KJV", "KJV", "/mp3/kjv", "KJV_AUDIO", 1));
    ds = db.getAudioBibles(id);
    assertEquals(1, ds.getIntegerValueAt(0, "verse_by_verse").intValue());
    assertEquals(1, db.getAudioBibles().getRowCount());

    // The details are deleted before their header.
    db.deleteAudioBibleDetails(id);
    db.deleteAudioBible(id);
    assertEquals(0, db.getAudioBibles().getRowCount());
  }

  @Test
  public void blogIsStoredAndReadBackByMyBlog() throws Throwable {
    // A fixed timestamp lets the stored date be compared for equality after reading it back.
    Date received = new Date(1700000040000L);
    // An id of -1 inserts the blog, which getBlogId then finds by its key; an unknown key gives
    // -1.
    int id = db.setBlog(-1, "B1", "News", "Sub", "<p>text</p>", received, null, false, true, null, null, 0, 3);
    assertEquals(id, db.getBlogId("B1"));
    assertEquals(-1, db.getBlogId("B2"));

    MyDataStore ds = db.getBlogs();
    assertEquals(1, ds.getRowCount());
    MyBlog blog = new MyBlog(ds, 0);
    assertEquals("News", blog.title);
    assertEquals(received, blog.received_datetime);
    assertNull(blog.valid_to_datetime);
    assertFalse(blog.isRead);
    assertTrue(blog.isVisible);
    assertEquals(3, blog.popup_days_from_last_install);

    db.setBlogRead(id, true);
    assertTrue(db.isBlogRead(id));
    // A refresh rewrites the same entry.
    assertEquals(id, db.setBlog(id, "B1", "News 2", "", "", received, null, true, false, null, null, 0, 0));
    assertEquals(1, db.getBlogCount());
    assertFalse(db.isBlogVisible(id));
    assertEquals(1, db.getBlogs(id, null).getRowCount());

    db.deleteBlog(id);
    assertEquals(0, db.getBlogCount());
  }

  @Test
  public void olderFileGetsTheSystemTablesWhenOpened() throws Throwable {
    String oldPath = new File(tmp.getRoot(), "old.db").getPath();
    // A plain MyDbSQL file is created without the system tables and closed before it is opened
    // again.
    MyDbSQL plain = new MyDbSQL(oldPath, true);
    plain.createDb("MySysData", "MySysData", null);
    plain.getMyCon().con.close();

    // Opening the file with the one-argument constructor must add the missing tables, so
    // audiobible exists and the blog count reads 0.
    MySysDataDbSQL old = new MySysDataDbSQL(oldPath);
    try {
      assertTrue(old.isTableExist("audiobible"));
      assertEquals(0, old.getBlogCount());
    } finally {
      old.getMyCon().con.close();
    }
  }
}
