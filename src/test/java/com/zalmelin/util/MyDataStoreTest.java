/*
 * Tests MyDataStore through its file-backed mode: rows are moved into a temp file with
 * dataStoreToFile, edited, sorted and inserted there, then written out with merge and read back
 * with loadMergedDb. In the first test, two merged files are joined into one module and walked as
 * a chain, where each loaded store's globals give the offset of the next store. The chain ends at
 * offset -1. Other tests check the events MyDataStoreListModel sends to its listeners and the
 * static conversion helpers. setUp points user.home at the temporary folder for each test, and
 * tearDown puts it back.
 */
package com.zalmelin.util;

import static org.junit.Assert.*;

import com.zalmelin.prgutil.MyDataStoreListModel;

import java.io.File;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyDataStoreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds the real user.home so tearDown can restore it; without this, later tests in the same
	 * JVM would keep writing under a deleted folder.
	 */
	private String home;

	@Before
	public void setUp() {
		// temp files of dataStoreToFile go under <user.home>/.ZalmeLin/QUERYTEMP
		home = System.getProperty("user.home");
		System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", home);
	}

	/**
	 * 300 NUL chars, each replaced by 'x', give a 300-character value.
	 */
	private static final String LONG = new String(new char[300]).replace('\0', 'x');

	/**
	 * Five typed columns, with the last one hidden. PRICE is declared with 8, the java.sql.Types
	 * code for DOUBLE, and 12, which the loaded store reports back as its db type and display
	 * size. The rows cover a null Integer, a null Boolean, a negative double, non-ASCII text and a
	 * long string.
	 */
	private MyDataStore typedStore() {
		MyDataStore ds = new MyDataStore();
		ds.addColumn("NAME", String.class);
		ds.addColumn("Count", "COUNT", Integer.class);
		ds.addColumn("FLAG", "FLAG", Boolean.class, 16, 5);
		ds.addColumn("PRICE", "PRICE", Double.class, 8, 12);
		ds.addColumn("ID", "ID", Integer.class, 4, 10);
		// Drops the visible count from 5 to 4 while the header keeps all 5, so each row still
		// holds ID and reads by name still reach it.
		ds.setColumnCount(ds.getColumnCount() - 1); // ID hidden
		ds.addRow(row("alpha", 1, Boolean.TRUE, 1.5, 10));
		ds.addRow(row("\u0151r\u00f6m", null, Boolean.FALSE, -2.25, 11));
		ds.addRow(row(LONG, 3, null, 0.0, 12));
		ds.setProperty("DATASTORE_TYPE", "ITEM");
		ds.setProperty("LANGUAGE", "hu");
		return ds;
	}

	private static MyVector row(Object... cells) {
		return new MyVector(cells);
	}

	/**
	 * Row counts are compared first, so the loop never reads past the last row of actual.
	 */
	private static void assertRowsEqual(MyDataStore expected, MyDataStore actual) {
		assertEquals(expected.getRowCount(), actual.getRowCount());
		for (int i = 0; i < expected.getRowCount(); i++)
			assertEquals(expected.getFullRow(i), actual.getFullRow(i));
	}

	@Test
	public void writtenStoresReadBackThroughTheChain() throws Throwable {
		MyDataStore items = typedStore();
		MyDataStore expectedItems = typedStore();
		items.dataStoreToFile(100);
		// After the move, the rows live only in the file: the in-memory list is empty but the
		// count is still 3.
		assertTrue(items.rowDatas.isEmpty());
		assertEquals(3, items.getRowCount());
		String f1 = new File(tmp.getRoot(), "t1.tempdb").getPath();
		items.merge(f1);

		// rows added after the file was made, as makedb does
		MyDataStore verses = new MyDataStore();
		verses.addColumn("BOOK", "BOOK", Integer.class, 2, 12);
		verses.addColumn("TEXT", "TEXT", String.class, 12, 12);
		verses.setProperty("DATASTORE_TYPE", "VERSE");
		verses.dataStoreToFile(0);
		for (int i = 0; i < 7000; i++) verses.addRow(row(i, "v" + i));
		String f2 = new File(tmp.getRoot(), "t2.tempdb").getPath();
		verses.merge(f2);

		String module = new File(tmp.getRoot(), "m.bbl").getPath();
		// The two merged files are joined in order, so the ITEM store comes first in the module
		// and the VERSE store second.
		MyDataStoreFile.fileCopy(f1, f2, module);

		MyVector loaded = new MyVector();
		MyDataStore ds = null;
		do {
			// The first store starts at offset 0; each later one starts where the previous store's
			// globals point.
			long offset = ds == null ? 0 : ds.dataStoreFile.globals.nextMergedFileOffset;
			ds = new MyDataStore();
			ds.loadMergedDb(module, offset);
			loaded.add(ds);
		} while (ds.dataStoreFile.globals.nextMergedFileOffset != -1);
		assertEquals(2, loaded.size());

		MyDataStore a = (MyDataStore) loaded.get(0);
		assertRowsEqual(expectedItems, a);
		assertEquals(4, a.getColumnCount());
		// The hidden ID column survives the round trip, giving 4 visible columns against 5 header
		// columns.
		assertEquals(5, a.getHeaderColumnCount());
		assertEquals("Count", a.getColumnHeader(1));
		assertEquals(Integer.class, a.getColumnClass(1));
		assertEquals(Boolean.class, a.getColumnClass(2));
		assertEquals(java.sql.Types.DOUBLE, a.getColumnDbType(3));
		assertEquals(12, a.getColumnDisplaySize(3));
		assertEquals("ITEM", a.getProperty("DATASTORE_TYPE"));
		assertEquals("hu", a.getProperty("LANGUAGE"));
		assertEquals(Integer.valueOf(12), a.getIntegerValueAt(2, "ID"));
		// A null Integer cell reads back as null, not 0.
		assertNull(a.getIntegerValueAt(1, "COUNT"));

		MyDataStore b = (MyDataStore) loaded.get(1);
		assertEquals("VERSE", b.getProperty("DATASTORE_TYPE"));
		assertEquals(7000, b.getRowCount());
		assertEquals(Integer.valueOf(6999), b.getIntegerValueAt(6999, "BOOK"));
		assertEquals("v4321", b.getStringValueAt(4321, 1));
		// Each loaded store keeps its file open, so each is closed before the temporary folder is
		// deleted.
		for (int i = 0; i < loaded.size(); i++) ((MyDataStore) loaded.get(i)).dataStoreFile.close();
	}

	@Test
	public void setValueAtAndSortInFileMode() throws Throwable {
		MyDataStore ds = typedStore();
		ds.dataStoreToFile(1);
		ds.setValueAt("a much longer name than before", 0, "NAME"); // record grows: rewritten at EOF
		// Column 1 is COUNT, addressed here by index instead of by name.
		ds.setValueAt(99, 1, 1);
		assertEquals("a much longer name than before", ds.getStringValueAt(0, 0));
		assertEquals(Integer.valueOf(99), ds.getIntegerValueAt(1, "COUNT"));
		// Row 2 still reads its original value after row 0 was rewritten.
		assertEquals(LONG, ds.getValueAt(2, "NAME"));
		assertEquals(3, ds.getRowCount());

		// sorted by PRICE: row 1 (-2.25) first, row 0 (1.5) last; returns the new index of row 0
		int newRow = ds.sort(new MyVector().addAgain(3), 0, false, null);
		// Prices are 1.5, -2.25 and 0.0 with IDs 10, 11 and 12, so the order becomes 11, 12, 10,
		// and row 0 (ID 10) moves to index 2.
		assertEquals(2, newRow);
		assertEquals(Integer.valueOf(11), ds.getIntegerValueAt(0, "ID"));
		assertEquals(Integer.valueOf(12), ds.getIntegerValueAt(1, "ID"));
		assertEquals("a much longer name than before", ds.getStringValueAt(2, "NAME"));

		// Inserting at index 1 shifts ID 12 from index 1 to index 2.
		ds.insertRow(row("new", 5, Boolean.TRUE, 9.0, 13), 1);
		assertEquals(4, ds.getRowCount());
		assertEquals("new", ds.getStringValueAt(1, "NAME"));
		assertEquals(Integer.valueOf(12), ds.getIntegerValueAt(2, "ID"));

		// rewritten and moved rows are written in their new order
		String f = new File(tmp.getRoot(), "s.tempdb").getPath();
		ds.merge(f);
		MyDataStore back = new MyDataStore();
		back.loadMergedDb(f, 0);
		assertRowsEqual(ds, back);
		back.dataStoreFile.close();
	}

	@Test
	public void listModelTellsItsViewOfRemovedAndReplacedRows() {
		MyDataStoreListModel m = new MyDataStoreListModel(typedStore(), false);
		final StringBuilder events = new StringBuilder();
		m.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) { events.append("added "); }
			public void intervalRemoved(ListDataEvent e) { events.append("removed " + e.getIndex0() + " "); }
			public void contentsChanged(ListDataEvent e) { events.append("changed "); }
		});
		m.removeRow(1);
		m.setDataStore(null, typedStore());
		m.clear();
		// Only removeRow gives an interval event, carrying index 1; replacing the store and
		// clearing each give one contentsChanged, and nothing fires intervalAdded.
		assertEquals("removed 1 changed changed ", events.toString());
	}

	@Test
	public void conversions() {
		assertEquals(Boolean.TRUE, MyDataStore.convertToBoolean("1"));
		assertEquals(Boolean.FALSE, MyDataStore.convertToBoolean("false"));
		// An unrecognised text gives null rather than FALSE.
		assertNull(MyDataStore.convertToBoolean("maybe"));
		assertEquals(Integer.valueOf(1), MyDataStore.convertToInteger(Boolean.TRUE));
		// A leading non-digit makes the whole value null.
		assertNull(MyDataStore.convertToInteger("x1"));
		assertEquals("N", MyDataStore.getShortColumnType(java.sql.Types.NUMERIC));
		assertEquals("D", MyDataStore.getShortColumnType(java.sql.Types.TIMESTAMP));
	}
}
