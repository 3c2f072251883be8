/*
 * Tests MyProperties: saving to a stream and loading back, with and without Unicode escaping,
 * keeps values, keys and first-set order. The entries are mirrored in codeDS, a store with KEY and
 * VALUE columns. Saving and loading both clear the changed flag. The second test covers remove,
 * sort, defaults for missing keys and the hex parser.
 */
package com.zalmelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MyPropertiesTest {

	private static MyProperties roundTrip(MyProperties p, boolean escapeUnicode) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.save(out, "settings");
		assertFalse(p.isChanged());
		MyProperties loaded = new MyProperties(escapeUnicode);
		// Set before load so the size of 3 afterwards shows that load replaces existing entries
		// instead of adding to them.
		loaded.setProperty("OLD", "dropped by load");
		loaded.load("test.properties", new ByteArrayInputStream(out.toByteArray()));
		assertFalse(loaded.isChanged());
		return loaded;
	}

	@Test
	public void saveAndLoadKeepValuesAndOrder() throws Exception {
		for (boolean escapeUnicode : new boolean[] {true, false}) {
			MyProperties p = new MyProperties(escapeUnicode);
			p.setProperty("Z_LAST", "1");
			// The value packs a leading space, separator and comment characters, a backslash, a
			// newline and non-ASCII text, all of which must survive the round trip.
			p.setProperty("a key", " x=y: #!\\\n\u0151\ud55c");
			p.setProperty("B", "");
			// Setting an existing key updates its row in place, so Z_LAST stays at row 0 with the
			// value "2".
			p.setProperty("Z_LAST", "2");
			assertTrue(p.isChanged());
			MyProperties loaded = roundTrip(p, escapeUnicode);
			assertEquals(3, loaded.size());
			assertEquals(3, loaded.codeDS.getRowCount());
			assertEquals("Z_LAST", loaded.codeDS.getStringValueAt(0, "KEY"));
			assertEquals("2", loaded.codeDS.getStringValueAt(0, "VALUE"));
			assertEquals("a key", loaded.codeDS.getStringValueAt(1, 0));
			assertEquals(" x=y: #!\\\n\u0151\ud55c", loaded.getProperty("a key"));
			assertEquals("", loaded.getProperty("B"));
		}
	}

	@Test
	public void removeSortAndAddMissing() {
		MyProperties p = new MyProperties(false, true);
		p.setProperty("CAT_1", "v");
		p.setProperty("CAT", "c");
		p.setProperty("X", "x");
		p.remove("X");
		// On this instance, reading the missing key NEW with a default adds a NEW row, so after
		// removing X the count is 3.
		assertEquals("", p.getProperty("NEW", ""));
		p.sort();
		assertEquals(3, p.codeDS.getRowCount());
		// The sort puts CAT before CAT_1 before NEW.
		assertEquals("CAT", p.codeDS.getStringValueAt(0, 0));
		assertEquals("CAT_1", p.codeDS.getStringValueAt(1, 0));
		assertEquals("NEW", p.codeDS.getStringValueAt(2, 0));
		assertEquals("d", new MyProperties(true).getProperty("NEW", "d"));
		// A bare hex string without a prefix parses as 16711680.
		assertEquals(0xff0000, MyProperties.fromHex("ff0000"));
	}
}
