/*
 * Builds small MyDataStore tables in memory, joins them into one module file as save does, and
 * opens that file through MyBibleDb or MyDictDbFile. The tests check Strong-number searches for
 * each testament, and the lookup of Hebrew entries in a dictionary. Each test writes to a fresh
 * TemporaryFolder.
 */
package com.zalmelin.db;

import static org.junit.Assert.*;

import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Module files (chained stores, as makedb writes them) read back by the search and the dictionary. */
public class MyDbFileTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Column names come from a comma list and take their classes from classes by position; each
	 * row array becomes a MyVector row, and DATASTORE_TYPE is set on the store.
	 */
	static MyDataStore store(String type, String cols, Class[] classes, Object[]... rows) {
		MyDataStore ds = new MyDataStore();
		String[] names = cols.split(",");
		for (int i = 0; i < names.length; i++)
			ds.addColumn(names[i], classes[i]);
		for (Object[] row : rows) {
			MyVector v = new MyVector();
			for (Object o : row)
				v.add(o);
			ds.addRow(v);
		}
		ds.setProperty("DATASTORE_TYPE", type);
		return ds;
	}

	/** Joins the stores into one file, as MyMapDb.saveToFile does. */
	String save(String name, MyDataStore... stores) throws Throwable {
		String out = new File(tmp.getRoot(), name).getPath();
		String prev = null;
		for (int i = 0; i < stores.length; i++) {
			String part = out + ".part" + i;
			stores[i].dataStoreToFile(0);
			// Each store is written and merged into its own part file.
			stores[i].merge(part);
			if (prev != null) {
				// From the second store on, the joined file so far and the new part are copied
				// into one file that takes the part's name, so after the loop the last part holds
				// every store in order.
				MyDataStoreFile.fileCopy(prev, part, part + "x");
				new File(prev).delete();
				new File(part).delete();
				new File(part + "x").renameTo(new File(part));
			}
			prev = part;
		}
		new File(prev).renameTo(new File(out));
		return out;
	}

	/** Rows found for a Strong key set up as MySearching does for "H1", "G1" or "1". */
	static String strongRows(MyBibleDb bible, String hg) throws Throwable {
		// Only the fields listed are set; the search fills itemFoundRowHashMap keyed by found row,
		// and a TreeSet sorts the keys into a stable string.
		MySearchKey key = new MySearchKey(hg + "1");
		key.keyIsStrong = true;
		key.keyNumber = 1;
		key.keyStrongTypeHG = hg;
		key.db = bible;
		key.itemFoundRowHashMap = new MyHashMap();
		key.wordIdHashMap = new MyHashMap();
		bible.search(new MySearchParam(), new MySearchKey[] { key });
		return new TreeSet(key.itemFoundRowHashMap.keySet()).toString();
	}

	@Test
	public void strongKeyKeepsTheRowsOfItsTestament() throws Throwable {
		Class I = Integer.class;
		MyDataStore item = store("ITEM", "BOOK,CHAPTER,VERSE", new Class[] { I, I, I },
				new Object[] { 1, 1, 1 }, new Object[] { 40, 1, 1 });
		item.setProperty("BIBLE_TYPE", "T");
		MyDataStore index = store("BIBLE_CHAPTER_INDEX", "BOOK,CHAPTER,STARTROWID", new Class[] { I, I, I },
				new Object[] { 1, 1, 0 }, new Object[] { 40, 1, 1 });
		MyDataStore strong = store("STRONG", "STRONGCODES", new Class[] { String.class });
		// Strong 1 is H1 in Genesis 1:1 and G1 in Matthew 1:1.
		MyDataStore count = store("STRONG_COUNT", "STRONGCODE,ROWIDS", new Class[] { I, short[].class },
				new Object[] { 1, new short[] { 0, 1 } });
		MyBibleDb bible = new MyBibleDb(save("t.bbl", item, index, strong, count));

		// ROWIDS 0 and 1 are the ITEM rows for Genesis 1:1 and Matthew 1:1, and the chapter index
		// starts book 40 at row 1. So H keeps row 0, G keeps row 1, and an empty type keeps both.
		assertEquals("[0]", strongRows(bible, "H"));
		assertEquals("[1]", strongRows(bible, "G"));
		assertEquals("[0, 1]", strongRows(bible, ""));

		// an Old Testament with Greek Strong numbers (as the Septuagint): G1 in both verses, no H1
		item.setProperty("OLD_TESTAMENT_HEBREW_STRONG", false);
		// The same stores are saved again into a second file, now with OLD_TESTAMENT_HEBREW_STRONG
		// false on the ITEM store.
		bible = new MyBibleDb(save("g.bbl", item, index, strong, count));
		assertEquals("[0, 1]", strongRows(bible, "G"));
		assertEquals("[]", strongRows(bible, "H"));
	}

	@Test
	public void hebrewOnlyDictionaryFindsAndMarksItsHebrewEntries() throws Throwable {
		MyDataStore item = store("ITEM", "CODE,WORDSCRIPT", new Class[] { Integer.class, String.class },
				new Object[] { 1, "\u05D0\u05B8\u05D1" }, new Object[] { 2, "\u05D0\u05B8\u05D1\u05B7\u05D3" });
		item.setProperty("DICT_TYPE", "HEB");
		item.setProperty("HEBREW_DICT_START_ID", 0);
		MyDictDbFile dict = new MyDictDbFile(save("heb.dic", item));

		// With HEBREW_DICT_START_ID 0, H2 resolves to row 1, the entry with code 2.
		assertEquals(1, dict.lookupDictID("H2"));
		assertTrue(dict.isHebrewNumber(1));
	}

	@Test
	public void lastHebrewEntryIsFoundBeforeTheGreekPart() throws Throwable {
		MyDataStore item = store("ITEM", "CODE,WORDSCRIPT", new Class[] { Integer.class, String.class },
				new Object[] { 1, "a" }, new Object[] { 2, "b" }, new Object[] { 3, "c" }, new Object[] { 4, "d" },
				new Object[] { 1, "e" });
		item.setProperty("DICT_TYPE", "HG");
		item.setProperty("HEBREW_DICT_START_ID", 0);
		item.setProperty("GREEK_DICT_START_ID", 4);
		// Rows 0 to 3 hold codes 1 to 4, and the fifth row repeats code 1 after
		// GREEK_DICT_START_ID 4; H4 must resolve to row 3.
		assertEquals(3, new MyDictDbFile(save("hg.dic", item)).lookupDictID("H4")); // as the Bible popup looks it up
	}
}
