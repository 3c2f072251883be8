/*
 * Builds two separate sets of user databases in temporary folders, one for each home, both logged
 * in with the same account data. It syncs them one pass at a time through a local StandInServer,
 * reached as the HTTP proxy. A pass points the program's static database references (sysDataDb,
 * the bookmark and highlight databases, dictV) at one device before running MySync, so passes
 * cannot overlap. setUp saves those statics and sets the proxy; tearDown clears the proxy, stops
 * the server and restores the statics. The tests check that notes and pictures arrive, that a
 * delete reaches the other home, and that apostrophes survive.
 */
package com.zalmelin.sync;

import static org.junit.Assert.*;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.stubs.StandInServer;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyVector;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Notes synced between two home folders through the stand-in sync server (stubs/), set as the proxy. */
public class MySyncTest {
	/**
	 * TemporaryFolder gives each test new, empty folders for both homes and for the server data,
	 * and removes them afterwards.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private StandInServer server;
	private MySysDataDbSQL savedSysDataDb;
	private MyDictDbSQL savedBookmarkDb, savedHighlightDb;
	private MyVector savedDictV;

	/** The user databases of one home folder, as BibleUtil.initSysProperties creates them, and the login data. */
	static class Device {
		MySysDataDbSQL sysData;
		MyDictDbSQL note, commentary, bookmark, highlight;
	}

	/**
	 * The database file is <code>.db inside dir; createDb uses the code both as name and as module
	 * code, then myInit opens it.
	 */
	private static MyDictDbSQL create(File dir, String code, MyHashMap tags) throws Throwable {
		MyDictDbSQL db = new MyDictDbSQL(new File(dir, code + ".db").getPath(), true);
		db.createDb(code, code, tags);
		db.myInit();
		return db;
	}

	private Device device(String home) throws Throwable {
		File dir = tmp.newFolder(home);
		Device d = new Device();
		d.sysData = new MySysDataDbSQL(new File(dir, "MySysData.db").getPath(), true);
		d.sysData.createDb("MySysData", "MySysData", null);
		d.sysData.myInit();
		d.note = create(dir, "MyNote", null);
		MyHashMap h = new MyHashMap();
		h.put("COMMENTARY", "true");
		d.commentary = create(dir, "MyCommentary", h);
		d.bookmark = create(dir, "MyBookmark", null);
		d.highlight = create(dir, "MyHighlight", null);
		// Both devices receive these same two values, so both log in with one account.
		d.sysData.setProperty("USEREMAIL", "reader@example.org");
		// The password is stored in the form returned by getEncryptedEmailPassword, not as plain
		// text.
		d.sysData.setProperty("USERPW", MyRegWeb.getEncryptedEmailPassword("secret"));
		return d;
	}

	/** One sync pass on the device, as MySyncDisplayThread runs it. */
	private static void sync(Device d) throws Throwable {
		// MySyncTables is built with no arguments after these statics are set, so it reaches this
		// device's databases only through them.
		BibleUtil.sysDataDb = d.sysData;
		MyHighlight.setBookmarkDb(d.bookmark);
		MyHighlight.setHighlightDb(d.highlight);
		MyDbUtil.dictV = new MyVector().addAgain(d.note).addAgain(d.commentary);
		MySyncTables tables = new MySyncTables();
		// The inconsistency fix runs before MySync, in the same order that the display thread
		// uses.
		tables.fixItemInconsistency();
		new MySync(tables.syncTableV, null, null).sync();
	}

	private static int addNote(MyDictDbSQL db, String name, String text) throws Throwable {
		db.beginTransaction();
		// Creating the item and storing its content share one transaction; the id returned by
		// setItem is the key for the content.
		int id = db.setItem(0, name, -1, true);
		db.setItemContent(id, text);
		db.commitTransaction();
		return id;
	}

	/** name -> content of every note. */
	private static String notes(MyDictDbSQL db) throws Throwable {
		// The LEFT JOIN keeps a note that has no content, printing it as name=null. Ordering by
		// name makes the string comparable across devices.
		MyDataStore ds = db.query("SELECT i.name, c.data FROM item i LEFT JOIN item_content c ON c.item_id=i.id ORDER BY i.name",
				new MyVector().addAgain(3).addAgain(3));
		String s = "";
		for (int i = 0; i < ds.getRowCount(); i++)
			s += ds.getStringValueAt(i, 0) + "=" + ds.getStringValueAt(i, 1) + ";";
		return s;
	}

	@Before
	public void setUp() throws Throwable {
		savedSysDataDb = BibleUtil.sysDataDb;
		savedBookmarkDb = MyHighlight.getBookmarkDb();
		savedHighlightDb = MyHighlight.getHighlightDb();
		savedDictV = MyDbUtil.dictV;
		// The server keeps its data in its own temporary folder; getPort then reports the port it
		// listens on for the proxy settings.
		server = StandInServer.start(0, tmp.newFolder("serverdata"));
		// As the internet proxy dialog saves it.
		BibleUtil.sysDataProperties.setProperty("http.proxyHost", "localhost");
		BibleUtil.sysDataProperties.setProperty("http.proxyPort", "" + server.getPort());
		BibleUtil.setInternetProxy(false);
	}

	@After
	public void tearDown() {
		// Blank host and port, applied again with setInternetProxy, take the proxy off before the
		// server stops.
		BibleUtil.sysDataProperties.setProperty("http.proxyHost", "");
		BibleUtil.sysDataProperties.setProperty("http.proxyPort", "");
		BibleUtil.setInternetProxy(false);
		server.stop();
		// Restoring the statics returns the program to its own databases for later tests in the
		// same run.
		BibleUtil.sysDataDb = savedSysDataDb;
		MyHighlight.setBookmarkDb(savedBookmarkDb);
		MyHighlight.setHighlightDb(savedHighlightDb);
		MyDbUtil.dictV = savedDictV;
	}

	@Test(timeout = 60000)
	public void notesOfOneHomeArriveInTheOtherAndBack() throws Throwable {
		Device a = device("homeA"), b = device("homeB");
		addNote(a.note, "Creation", "<p>In the beginning</p>");
		sync(a);

		// B's user has already answered the first-sync question: keep the local notes (MySyncAskStartDialog).
		b.sysData.setProperty("SYNC_ASK_FOR_DELETE", "NOT_ASK");
		addNote(b.note, "Light", "Let there be light");
		sync(b);
		// A syncs a second time to receive the note that B uploaded after A's first pass.
		sync(a);

		String both = "Creation=<p>In the beginning</p>;Light=Let there be light;";
		assertEquals(both, notes(a.note));
		assertEquals(both, notes(b.note));
		// B's new note was given an id the server reserved, not A's.
		assertEquals(2, a.note.query("SELECT DISTINCT id FROM item", new MyVector().addAgain(1)).getRowCount());
	}

	@Test(timeout = 60000)
	public void aNoteDeletedInOneHomeIsDeletedInTheOther() throws Throwable {
		Device a = device("homeA"), b = device("homeB");
		addNote(a.note, "Creation", "<p>In the beginning</p>");
		sync(a);
		b.sysData.setProperty("SYNC_ASK_FOR_DELETE", "NOT_ASK");
		sync(b);
		assertEquals("Creation=<p>In the beginning</p>;", notes(b.note));

		// The first sync gave the note a server-reserved id.
		a.note.deleteItem(a.note.getItemId("Creation", -1), true, true);
		sync(a);
		sync(b);
		// An empty string means B holds no rows at all after the delete arrived.
		assertEquals("", notes(b.note));
	}

	@Test(timeout = 60000)
	public void aNoteWithAnApostropheArrivesAndIsEditedIntact() throws Throwable {
		Device a = device("homeA"), b = device("homeB");
		// The apostrophe appears in both the name and the content, and both have to survive the
		// first transfer and the later edit.
		addNote(a.note, "God's word", "<p>Man shall not live by bread alone</p>");
		sync(a);
		b.sysData.setProperty("SYNC_ASK_FOR_DELETE", "NOT_ASK");
		sync(b);
		assertEquals("God's word=<p>Man shall not live by bread alone</p>;", notes(b.note));

		// Only the content changes here, and the item keeps its name, so B must update the
		// existing note in place.
		a.note.setItemContent(a.note.getItemId("God's word", -1), "<p>The Lord's prayer</p>");
		sync(a);
		sync(b);
		assertEquals("God's word=<p>The Lord's prayer</p>;", notes(b.note));
	}

	/** A note with a picture, as the dictionary panel inserts one. */
	private static void addPicture(MyDictDbSQL db, String name, byte b) throws Throwable {
		int fileId = db.setFile(0, name + ".png", new java.util.Date(), "png", new byte[] { b });
		addNote(db, name, "<img src=\"myfile://" + fileId + "\" />");
	}

	@Test(timeout = 60000)
	public void picturesOfNotesFromTwoHomesStayApart() throws Throwable {
		Device a = device("homeA"), b = device("homeB");
		addPicture(a.note, "A", (byte) 1);
		sync(a);
		b.sysData.setProperty("SYNC_ASK_FOR_DELETE", "NOT_ASK");
		addPicture(b.note, "B", (byte) 2);
		sync(b);
		sync(a);
		// Each note's picture is its own file.
		MyDataStore ds = a.note.query("SELECT i.name, f.content FROM item i, item_content c, file f WHERE c.item_id=i.id"
				+ " AND c.data LIKE '%\"myfile://'||f.id||'\"%' ORDER BY i.name", new MyVector().addAgain(3).addAgain(4));
		assertEquals(2, ds.getRowCount());
		assertEquals(1, ((byte[]) ds.getValueAt(0, 1))[0]);
		assertEquals(2, ((byte[]) ds.getValueAt(1, 1))[0]);
	}
}
