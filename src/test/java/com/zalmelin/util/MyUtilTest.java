/*
 * Tests MyUtil's string and search helpers. replaceAll does literal, single-pass replacement, and
 * the StringBuilder overload edits in place. The tokenizer variants differ in how they handle
 * empty tokens, trimming and delimiters. binaryFind finds an exact match, the closest match, or no
 * match. The tests also cover stringToInt fallbacks, htmlToPlain on links and entities, and
 * version-string ordering.
 */
package com.zalmelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyUtilTest {

	@Test
	public void replaceAllIsLiteralAndSinglePass() {
		// "*" is matched literally, not as a regex.
		assertEquals("a.b.c", MyUtil.replaceAll("a*b*c", "*", "."));
		// Each match is replaced once from left to right and the result is not rescanned, so the
		// outer runs of three spaces become single spaces.
		assertEquals(" x ", MyUtil.replaceAll("   x   ", "   ", " "));
		assertEquals("abc", MyUtil.replaceAll("abc", "", "-"));
		StringBuilder sb = new StringBuilder("aaa");
		// "aaa" with each a replaced by aa gives "aaaaaa", because inserted text is never matched
		// again.
		assertTrue(MyUtil.replaceAll(sb, "a", "aa") == sb);
		assertEquals("aaaaaa", sb.toString());
		assertEquals("aaa", MyUtil.replaceAll(new StringBuilder("aaa"), "", "b").toString());
	}

	@Test
	public void tokenizeVariants() {
		// With true, the empty tokens between the bars are dropped, and the next line shows tokens
		// trimmed as well.
		assertEquals("[a, b]", MyUtil.tokenize("a|||b", "|", true).toString());
		assertEquals("[fill:red,  stroke:x]", MyUtil.tokenize("fill:red; stroke:x", ";").toString());
		assertEquals("[fill:red, stroke:x]", MyUtil.tokenize("fill:red; stroke:x", ";", true).toString());
		// Empty tokens are kept, including the two at the end.
		assertEquals("[x, , ]", MyUtil.myTokenize("x\t\t", "\t", false).toString());
		// With true, the token of one space is kept untrimmed and only the trailing empty token is
		// dropped.
		assertEquals("[H1,  , H2]", MyUtil.myTokenize("H1; ;H2;", ";", true).toString());
		assertEquals(0, MyUtil.myTokenize("", "|", true).size());
		assertEquals("[AB, -, 12, -, X]", MyUtil.tokenizeWithDelims("AB-12-X", "-", false).toString());
		// With both flags, the empty token between adjacent delimiters is kept.
		assertEquals("[a, =, , =, b]", MyUtil.tokenizeWithDelims("a==b", "=", true, true).toString());
		assertEquals(2, MyUtil.tokenizeReturnArray("a,,b", ",").length);
	}

	@Test
	public void binaryFindExactClosestNotFound() {
		MyDataStore ds = new MyDataStore();
		ds.addColumn("ID", Integer.class);
		int[] ids = { 2, 4, 4, 4, 9 };
		for (int i = 0; i < ids.length; i++)
			ds.addRow(new MyVector().addAgain(Integer.valueOf(ids[i])));
		// IDs 4 fill rows 1 to 3, and the first of them, row 1, is returned.
		assertEquals(1, MyUtil.binaryFind(ds, 0, 4, false, false, null, -1, -1));
		assertEquals(4, MyUtil.binaryFind(ds, 0, Integer.valueOf(9)));
		assertEquals(-1, MyUtil.binaryFind(ds, 0, 5, false, false, null, -1, -1));
		// With the closest flag, a missing 5 gives 4, the index of the next larger value 9, and 10
		// gives 5, the row count.
		assertEquals(4, MyUtil.binaryFind(ds, 0, 5, false, true, null, -1, -1));
		assertEquals(5, MyUtil.binaryFind(ds, 0, 10, false, true, null, -1, -1));
		// The range 0 to 3 excludes row 4, which holds 9.
		assertEquals(-1, MyUtil.binaryFind(ds, 0, 9, false, false, null, 0, 3));
		assertEquals(1, MyUtil.binaryFind(new MyVector(new String[] { "AND", "OR", "SELECT" }), "OR"));
	}

	@Test
	public void stringToIntBadInputGivesZeroOrDefault() {
		assertEquals(12, MyUtil.stringToInt(" 12 "));
		// Trailing junk makes the whole value 0 instead of a partial parse.
		assertEquals(0, MyUtil.stringToInt("12a"));
		assertEquals(0, MyUtil.stringToInt(null));
		assertEquals(-1, MyUtil.stringToInt("x", -1, false));
	}

	@Test
	public void htmlToPlainKeepsUnquotedUrlsAndAstralEntities() {
		assertEquals("link", MyUtil.htmlToPlain("<a href=http://example.org/a/b>link</a>"));
		// A decimal entity beyond 65535 becomes a two-char surrogate pair.
		assertEquals("\uD83D\uDCD6", MyUtil.htmlToPlain("&#128214;"));
	}

	@Test
	public void compareVersionStrings() {
		// Segments compare as numbers, so 4 sorts before 10 even though "4" is greater than "1" as
		// text.
		assertTrue(MyUtil.compare("4.1.0", "10.0") < 0);
		assertTrue(MyUtil.compare("4.1.0", "4.1.10") < 0);
		assertTrue(MyUtil.compare("4.1.0", "4.0.9") > 0);
		assertEquals(0, MyUtil.compare("4.1.0", "4.1.0"));
		assertTrue(MyUtil.compare("4.1.0", "") > 0);
		assertTrue(MyUtil.compare("section-1283.html", "section-1309.html") < 0);
		// A null sorts before any string.
		assertTrue(MyUtil.compare(null, "1") < 0);
	}
}
