/*
 * Builds one replacement table at a time and applies it to strings. The tables convert between
 * ASCII or Latin-letter keys and Hebrew or Greek code points, split precomposed code points into a
 * base letter plus combining marks, and mark sets of characters for removal. Each *_init method
 * fills convertV with ordered [left, right] string pairs and replaces whatever table was there,
 * except baseLatinToBaseGreek_init(true), which appends. convertWord rewrites text pair by pair in
 * table order, toLatin does the same in the other direction, and convertWordMore repeats
 * convertWord until nothing changes. Every pair is also recorded in two tab-separated buffers that
 * removeCharsNotIn2 reads, and nothing clears them. An init method must run before any conversion,
 * because convertV starts out null.
 */
package com.zalmelin.transliteration;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Vector;

/**
 * One instance holds one active table plus the cumulative buffers, so converting with two
 * different tables means either separate instances or a re-init between calls.
 */
public class MyUnicodeConverter implements MyUnicodeInterface {
	/**
	 * Holds String[2] entries: index 0 is the left side, index 1 the right side. Order matters
	 * because conversions apply the pairs one after another, so a pair whose search text appears
	 * in an earlier pair's output rewrites that output in the same pass. It is null until an init
	 * method runs, and using it before then throws NullPointerException.
	 */
	public Vector convertV = null;


	/**
	 * Left sides are Latin transliteration letters and right sides are Hebrew letters and points.
	 * For toLatin the order is significant: U+05B4 U+05D9 is turned into U+00EE before the lone
	 * U+05B4 pair runs, so the U+05D9 is never left bare to become y. In the same way, U+05D1
	 * U+05BC becomes b before plain U+05D1 becomes U+1E07.
	 */
	public void hebrewTransliteration_init() {
		convertV = new Vector();
		
		convertV_add("\u0259","\u05b0");
		convertV_add("\u0115","\u05b1");
		convertV_add("\u0103","\u05b2");
		convertV_add("\u014f","\u05b3");

		convertV_add("\u00ee","\u05b4\u05d9");
		convertV_add("i","\u05b4");
		convertV_add("\u00ea","\u05b5\u05d9");
		convertV_add("\u0113","\u05b5");
		convertV_add("\u1ec7","\u05b6\u05d9");
		convertV_add("e","\u05b6");
		convertV_add("a","\u05b7");
		convertV_add("\u0101","\u05b8");
		convertV_add("\u00f4","\u05b9\u05d5");
		// This pair shares its left side U+00F4 with the pair above. In the convertWord direction
		// the first pair has already replaced every U+00F4 by the time this one runs. In toLatin,
		// both orderings of U+05B9 and U+05D5 read back as U+00F4, and this happens before U+05B9
		// and U+05D5 are handled on their own.
		convertV_add("\u00f4","\u05d5\u05b9");
		convertV_add("\u014d","\u05b9");
		convertV_add("u","\u05bb");
		convertV_add("\u00fb","\u05d5\u05bc");

		convertV_add("'","\u05d0");
		
		convertV_add("b","\u05d1\u05bc");
		convertV_add("\u1e07","\u05d1");
		convertV_add("g","\u05d2\u05bc");
		convertV_add("\u1e21","\u05d2");
		convertV_add("d","\u05d3\u05bc");
		convertV_add("\u1e0f","\u05d3");
		convertV_add("h","\u05d4");
		convertV_add("w","\u05d5");

		convertV_add("z","\u05d6");
		convertV_add("\u1e25","\u05d7");
		convertV_add("\u1e6d","\u05d8");

		convertV_add("y","\u05d9");
		convertV_add("k","\u05db\u05bc");
		convertV_add("\u1e35","\u05db");
		// Like m, n, p, U+1E35 and U+1E63 below, this left side repeats an earlier one with a
		// different right side. toLatin therefore reads both Hebrew forms back to the same Latin
		// text, while in convertWord the earlier pair has already consumed every occurrence.
		convertV_add("k","\u05da\u05bc");
		convertV_add("\u1e35","\u05da");
		convertV_add("l","\u05dc");
		convertV_add("m","\u05de");
		convertV_add("m","\u05dd");
		convertV_add("n","\u05e0");
		convertV_add("n","\u05df");
		convertV_add("s","\u05e1");
		convertV_add("\u02bf","\u05e2");

		convertV_add("p","\u05e4\u05bc");
		// In toLatin, the U+05BC pair above runs first, so U+05E4 U+05BC reads back as p. Only a
		// U+05E4 without it becomes p followed by U+0304.
		convertV_add("p\u0304","\u05e4");
		convertV_add("p","\u05e3\u05bc");
		convertV_add("p\u0304","\u05e3");

		convertV_add("\u1e63","\u05e6");
		convertV_add("\u1e63","\u05e5");

		convertV_add("q","\u05e7");
		convertV_add("r","\u05e8");

		convertV_add("\u015b","\u05e9\u05c2");
		convertV_add("\u0161","\u05e9\u05c1");
		// This pair comes after both marked U+05E9 pairs, so toLatin only turns a U+05E9 that
		// carries neither U+05C1 nor U+05C2 into U+0161.
		convertV_add("\u0161","\u05e9");

		convertV_add("t","\u05ea\u05bc");
		convertV_add("\u1e6f","\u05ea");

	}

	/**
	 * Lowercase ASCII letters give a plain Hebrew letter, and the matching uppercase key gives
	 * that letter followed by U+05BC; for example, b gives U+05D1 and B gives U+05D1 U+05BC.
	 * Punctuation keys stand for points, final forms and marks. Several keys share one result,
	 * such as ',' and '<' both giving U+05B6, and toLatin reads such a single-character result
	 * back as the first key listed.
	 */
	public void bstToBaseHebrew_init() {
		convertV = new Vector();
		convertV_add("e","\u05b5");
		convertV_add("E","\u05b5");
		convertV_add("i","\u05b4");
		convertV_add("I","\u05b4");
		convertV_add("{","\u05b9");
		convertV_add("o","\u05b9");
		convertV_add("O","\u05b9");
		convertV_add("u","\u05bb");
		convertV_add("U","\u05bb");
		convertV_add("'","\u05b8");
		convertV_add(",","\u05b6");
		convertV_add("<","\u05b6");
		convertV_add(";","\u05b7");
		convertV_add(":","\u05b7");
		convertV_add(">","\u05b0");
		convertV_add(".","\u05b0");
		convertV_add("}","\u05b2");
		convertV_add("]","\u05b2");
		convertV_add("?","\u05b1");
		convertV_add("-","\u05be");
		convertV_add("_","\u0591");
		convertV_add("+","\u0591");
		convertV_add("=","\u0591");
		convertV_add("/","\u05b1");
		convertV_add("(","\u05bd");
		convertV_add(")","\u05bd");
		convertV_add("*","\u05bd");
		convertV_add("`","\u05c3");
		convertV_add("\"","\u05b8");
		convertV_add("\\","\u05b3");
		convertV_add("|","\u05b3");
		convertV_add("&","\u05da\u05bc");
		convertV_add("^","\u05da\u05b8");
		convertV_add("$","\u05da");
		convertV_add("%","\u05da\u05b0");
		convertV_add("!","\u05df");
		convertV_add("~","\u05dd");
		convertV_add("@","\u05e3");
		convertV_add("[","\u05e2");
		convertV_add("#","\u05e5");
		convertV_add("x","\u05d7");
		convertV_add("X","\u05e9");
		convertV_add("a","\u05d0");
		convertV_add("A","\u05d5\u05b9");
		convertV_add("b","\u05d1");
		convertV_add("B","\u05d1\u05bc");
		convertV_add("c","\u05e6");
		convertV_add("C","\u05e6\u05bc");
		convertV_add("d","\u05d3");
		convertV_add("D","\u05d3\u05bc");
		convertV_add("f","\u05e9\u05c2");
		convertV_add("F","\u05e9\u05bc\u05c2");
		convertV_add("g","\u05d2");
		convertV_add("G","\u05d2\u05bc");
		convertV_add("h","\u05d4");
		convertV_add("H","\u05d4\u05bc");
		convertV_add("j","\u05d8");
		convertV_add("J","\u05d8\u05bc");
		convertV_add("k","\u05db");
		convertV_add("K","\u05db\u05bc");
		convertV_add("l","\u05dc");
		convertV_add("L","\u05dc\u05bc");
		convertV_add("m","\u05de");
		convertV_add("M","\u05de\u05bc");
		convertV_add("n","\u05e0");
		convertV_add("N","\u05e0\u05bc");
		convertV_add("p","\u05e4");
		convertV_add("P","\u05e4\u05bc");
		convertV_add("q","\u05e7");
		convertV_add("Q","\u05e7\u05bc");
		convertV_add("r","\u05e8");
		convertV_add("R","\u05e8\u05bc");
		convertV_add("s","\u05e1");
		convertV_add("S","\u05e1\u05bc");
		convertV_add("t","\u05ea");
		convertV_add("T","\u05ea\u05bc");
		convertV_add("v","\u05e9\u05c1");
		convertV_add("V","\u05e9\u05bc\u05c1");
		convertV_add("w","\u05d5");
		convertV_add("W","\u05d5\u05bc");
		convertV_add("y","\u05d9");
		convertV_add("Y","\u05d9\u05bc");
		convertV_add("z","\u05d6");
		convertV_add("Z","\u05d6\u05bc");
		// Its result '~' is also a key, and that pair sits earlier in the table. One convertWord
		// pass therefore turns U+00D7 only into '~', and it takes a second pass, as
		// convertWordMore makes, to reach U+05DD.
		convertV_add("\u00d7","~");


	}

	/**
	 * Pairs each Hebrew letter U+05D0 to U+05EA and the points U+05B4 to U+05B9 and U+05BB with an
	 * empty left side. toLatin therefore passes each of them to MyUtil.replaceAll with the empty
	 * string as replacement. Every right side also goes into convert2Sb, so removeCharsNotIn2
	 * keeps these characters.
	 */
	public void removeHebrewSearch_init() {
		convertV = new Vector();
		
		convertV_add("","\u05d0");
		convertV_add("","\u05d1");
		convertV_add("","\u05d2");
		convertV_add("","\u05d3");
		convertV_add("","\u05d4");
		convertV_add("","\u05d5");

		convertV_add("","\u05d6");
		convertV_add("","\u05d7");
		convertV_add("","\u05d8");

		convertV_add("","\u05d9");
		convertV_add("","\u05da");
		convertV_add("","\u05db");
		convertV_add("","\u05dc");
		convertV_add("","\u05dd");
		convertV_add("","\u05de");
		convertV_add("","\u05df");
		convertV_add("","\u05e0");
		convertV_add("","\u05e1");
		convertV_add("","\u05e2");

		convertV_add("","\u05e3");
		convertV_add("","\u05e4");

		convertV_add("","\u05e5");
		convertV_add("","\u05e6");

		convertV_add("","\u05e7");
		convertV_add("","\u05e8");
		convertV_add("","\u05e9");
		convertV_add("","\u05ea");
		convertV_add("","\u05b4");
		convertV_add("","\u05b5");
		convertV_add("","\u05b6");
		convertV_add("","\u05b7");
		convertV_add("","\u05b8");
		convertV_add("","\u05b9");
		convertV_add("","\u05bb");
	}

	/**
	 * Same letter pairs as removeHebrewSearch_init but without the point entries. Only the letters
	 * are added to convert2Sb by this call.
	 */
	public void removeWithoutAccentHebrewSearch_init() {
		convertV = new Vector();
		
		convertV_add("","\u05d0");
		convertV_add("","\u05d1");
		convertV_add("","\u05d2");
		convertV_add("","\u05d3");
		convertV_add("","\u05d4");
		convertV_add("","\u05d5");

		convertV_add("","\u05d6");
		convertV_add("","\u05d7");
		convertV_add("","\u05d8");

		convertV_add("","\u05d9");
		convertV_add("","\u05da");
		convertV_add("","\u05db");
		convertV_add("","\u05dc");
		convertV_add("","\u05dd");
		convertV_add("","\u05de");
		convertV_add("","\u05df");
		convertV_add("","\u05e0");
		convertV_add("","\u05e1");
		convertV_add("","\u05e2");

		convertV_add("","\u05e3");
		convertV_add("","\u05e4");

		convertV_add("","\u05e5");
		convertV_add("","\u05e6");

		convertV_add("","\u05e7");
		convertV_add("","\u05e8");
		convertV_add("","\u05e9");
		convertV_add("","\u05ea");
	}

	/**
	 * The values 1425 to 1455 are U+0591 to U+05AF. Each becomes a one-character key with an empty
	 * result, so convertWord hands it to MyUtil.replaceAll with an empty replacement. Empty
	 * results add only a tab each to convert2Sb, and removeCharsNotIn2 skips tabs.
	 */
	public void removeWithoutCantillationsHebrewSearch_init() {
		convertV = new Vector();
		
		for (int i=1425;i<=1455;i++) {
			convertV_add(""+((char)i),"");
		}
	}

	/**
	 * Maps typed ASCII and accented Latin keys to Hebrew letters and points. Several uppercase
	 * letters, j, J, x, X and U+00FC, U+00DC, U+0171, U+0170 map to the empty string instead of
	 * being left as typed. Every key is one character and no result contains a key, so later pairs
	 * never rewrite earlier output and one convertWord pass gives the final text.
	 */
	public void hebrewTypeHelp_init() {
		convertV = new Vector();
		convertV_add("'","\u05d0");
		convertV_add("b","\u05d1");
		convertV_add("B","");
		convertV_add("g","\u05d2");
		convertV_add("G","");
		convertV_add("d","\u05d3");
		convertV_add("D","");
		convertV_add("h","\u05d4");
		convertV_add("v","\u05d5");
		convertV_add("V","");
		convertV_add("w","\u05d5");
		convertV_add("W","");
		convertV_add("z","\u05d6");
		convertV_add("Z","");
		convertV_add("H","\u05d7");
		convertV_add("T","\u05d8");
		convertV_add("y","\u05d9");
		convertV_add("K","\u05da");
		convertV_add("k","\u05db");
		convertV_add("l","\u05dc");
		convertV_add("L","");
		convertV_add("M","\u05dd");
		convertV_add("m","\u05de");
		convertV_add("N","\u05df");
		convertV_add("n","\u05e0");
		convertV_add("S","\u05e1");
		convertV_add("`","\u05e2");
		convertV_add("~","\u05e2");
		convertV_add("Y","\u05e2");
		convertV_add("P","\u05e3");
		convertV_add("p","\u05e4");
		convertV_add("F","\u05e3");
		convertV_add("f","\u05e4");
		convertV_add("C","\u05e5");
		convertV_add("c","\u05e6");
		convertV_add("q","\u05e7");
		convertV_add("Q","");
		convertV_add("r","\u05e8");
		convertV_add("R","");
		convertV_add("s","\u05e9");
		convertV_add("t","\u05ea");
		
		convertV_add("a","\u05b7");
		convertV_add("\u00e1","\u05b8");
		convertV_add("\u00c1","\u05b8");
		convertV_add("A","\u05b8");
		convertV_add("e","\u05b6");
		convertV_add("\u00e9","\u05b5");
		convertV_add("\u00c9","\u05b5");
		convertV_add("E","\u05b5");
		convertV_add("i","\u05b4");
		convertV_add("I","\u05b4");
		convertV_add("\u00ed","\u05b4\u05d9");
		convertV_add("\u00cd","\u05b4\u05d9");
		convertV_add("o","\u05b9");
		convertV_add("\u00f3","\u05d5\u05b9");
		convertV_add("\u00d3","\u05d5\u05b9");
		convertV_add("O","\u05d5\u05b9");
		convertV_add("\u00f6","\u05b0");
		convertV_add("\u00d6","\u05b0");
		convertV_add("\u0151","\u05b0");
		convertV_add("\u0150","\u05b0");
		convertV_add("u","\u05bb");
		convertV_add("\u00fa","\u05d5\u05bc");
		convertV_add("\u00da","\u05d5\u05bc");
		convertV_add("U","\u05d5\u05bc");
		convertV_add(".","\u05bc");
		convertV_add("j","");
		convertV_add("J","");
		convertV_add("\u00fc","");
		convertV_add("\u00dc","");
		convertV_add("\u0171","");
		convertV_add("\u0170","");
		convertV_add("x","");
		convertV_add("X","");
	}	

	/**
	 * Splits the code points U+FB1D to U+FB4F into a base letter followed by marks; for example,
	 * U+FB31 becomes U+05D1 U+05BC. U+FB2C and U+FB2D expand to U+FB49 plus a mark. Because the
	 * U+FB49 pair comes later, a single convertWord pass carries U+FB2C on to U+05E9 U+05BC
	 * U+05C1.
	 */
	public void doubleCharHebrewToSimpleCharHebrew_init(boolean withNonStandard) {
		convertV = new Vector();
		
		convertV_add("\ufb1d","\u05d9\u05b4");
		convertV_add("\ufb1f","\u05f2\u05b7");
		convertV_add("\ufb20","\u05e2");
		convertV_add("\ufb21","\u05d0");
		convertV_add("\ufb22","\u05d3");
		convertV_add("\ufb23","\u05d4");
		convertV_add("\ufb24","\u05db");
		convertV_add("\ufb25","\u05dc");
		convertV_add("\ufb26","\u05dd");
		convertV_add("\ufb27","\u05e8");
		convertV_add("\ufb28","\u05ea");
		convertV_add("\ufb2a","\u05e9\u05c1");
		convertV_add("\ufb2b","\u05e9\u05c2");
		convertV_add("\ufb2c","\ufb49\u05c1");
		convertV_add("\ufb2d","\ufb49\u05c2");
		convertV_add("\ufb2e","\u05d0\u05b7");
		convertV_add("\ufb2f","\u05d0\u05b8");
		convertV_add("\ufb30","\u05d0\u05bc");
		convertV_add("\ufb31","\u05d1\u05bc");
		convertV_add("\ufb32","\u05d2\u05bc");
		convertV_add("\ufb33","\u05d3\u05bc");
		convertV_add("\ufb34","\u05d4\u05bc");
		convertV_add("\ufb35","\u05d5\u05bc");
		convertV_add("\ufb36","\u05d6\u05bc");
		convertV_add("\ufb38","\u05d8\u05bc");
		convertV_add("\ufb39","\u05d9\u05bc");
		convertV_add("\ufb3a","\u05da\u05bc");
		convertV_add("\ufb3b","\u05db\u05bc");
		convertV_add("\ufb3c","\u05dc\u05bc");
		convertV_add("\ufb3e","\u05de\u05bc");
		convertV_add("\ufb40","\u05e0\u05bc");
		convertV_add("\ufb41","\u05e1\u05bc");
		convertV_add("\ufb43","\u05e3\u05bc");
		convertV_add("\ufb44","\u05e4\u05bc");
		convertV_add("\ufb46","\u05e6\u05bc");
		convertV_add("\ufb47","\u05e7\u05bc");
		convertV_add("\ufb48","\u05e8\u05bc");
		convertV_add("\ufb49","\u05e9\u05bc");
		convertV_add("\ufb4a","\u05ea\u05bc");
		convertV_add("\ufb4b","\u05d5\u05b9");
		convertV_add("\ufb4c","\u05d1\u05bf");
		convertV_add("\ufb4d","\u05db\u05bf");
		convertV_add("\ufb4e","\u05e4\u05bf");
		convertV_add("\ufb4f","\u05d0\u05dc");
		// With withNonStandard true, eight more pairs are added. They fold U+05B1 to U+05B3 onto
		// U+05B6 to U+05B8, and map U+05DA, U+05DD, U+05DF, U+05E3 and U+05E5 onto U+05DB, U+05DE,
		// U+05E0, U+05E4 and U+05E6.
		if (withNonStandard) {
			convertV_add("\u05b1","\u05b6");
			convertV_add("\u05b2","\u05b7");
			convertV_add("\u05b3","\u05b8");
			convertV_add("\u05da","\u05db");
			convertV_add("\u05dd","\u05de");
			convertV_add("\u05df","\u05e0");
			convertV_add("\u05e3","\u05e4");
			convertV_add("\u05e5","\u05e6");
		}
	}

	/**
	 * Rewrites precomposed Greek code points as a base letter followed by combining marks. Many
	 * results name another precomposed code point that is a key earlier in the table; for example,
	 * U+1F02 gives U+1F00 U+0300. One convertWord pass stops there, and convertWordMore needs a
	 * second pass to reach U+03B1 U+0313 U+0300.
	 */
	public void doubleCharGreekToSimpleCharGreek_init() {
		convertV = new Vector();
		
		convertV_add("\u0385","\u00a8\u0301");
		convertV_add("\u0386","\u0391\u0301");
		convertV_add("\u0387","\u00b7");
		convertV_add("\u0388","\u0395\u0301");
		convertV_add("\u0389","\u0397\u0301");
		convertV_add("\u038a","\u0399\u0301");
		convertV_add("\u038c","\u039f\u0301");
		convertV_add("\u038e","\u03a5\u0301");
		convertV_add("\u038f","\u03a9\u0301");
		convertV_add("\u0390","\u03ca\u0301");
		convertV_add("\u03aa","\u0399\u0308");
		convertV_add("\u03ab","\u03a5\u0308");
		
		convertV_add("\u03ac","\u03b1\u0301");
		convertV_add("\u03ad","\u03b5\u0301");
		convertV_add("\u03ae","\u03b7\u0301");
		convertV_add("\u03af","\u03b9\u0301");
		convertV_add("\u03b0","\u03cb\u0301");
		convertV_add("\u03ca","\u03b9\u0308");
		convertV_add("\u03cb","\u03c5\u0308");
		convertV_add("\u03cc","\u03bf\u0301");
		convertV_add("\u03cd","\u03c5\u0301");
		convertV_add("\u03ce","\u03c9\u0301");
		convertV_add("\u03d3","\u03d2\u0301");
		convertV_add("\u03d4","\u03d2\u0308");
		
		convertV_add("\u1f00","\u03b1\u0313");
		convertV_add("\u1f01","\u03b1\u0314");
		convertV_add("\u1f02","\u1f00\u0300");
		convertV_add("\u1f03","\u1f01\u0300");
		convertV_add("\u1f04","\u1f00\u0301");
		convertV_add("\u1f05","\u1f01\u0301");
		convertV_add("\u1f06","\u1f00\u0342");
		convertV_add("\u1f07","\u1f01\u0342");
		convertV_add("\u1f08","\u0391\u0313");
		convertV_add("\u1f09","\u0391\u0314");
		convertV_add("\u1f0a","\u1f08\u0300");
		convertV_add("\u1f0b","\u1f09\u0300");
		convertV_add("\u1f0c","\u1f08\u0301");
		convertV_add("\u1f0d","\u1f09\u0301");
		convertV_add("\u1f0e","\u1f08\u0342");
		convertV_add("\u1f0f","\u1f09\u0342");
		
		convertV_add("\u1f10","\u03b5\u0313");
		convertV_add("\u1f11","\u03b5\u0314");
		convertV_add("\u1f12","\u1f10\u0300");
		convertV_add("\u1f13","\u1f11\u0300");
		convertV_add("\u1f14","\u1f10\u0301");
		convertV_add("\u1f15","\u1f11\u0301");
		convertV_add("\u1f18","\u0395\u0313");
		convertV_add("\u1f19","\u0395\u0314");
		convertV_add("\u1f1a","\u1f18\u0300");
		convertV_add("\u1f1b","\u1f19\u0300");
		convertV_add("\u1f1c","\u1f18\u0301");
		convertV_add("\u1f1d","\u1f19\u0301");

		convertV_add("\u1f20","\u03b7\u0313");
		convertV_add("\u1f21","\u03b7\u0314");
		convertV_add("\u1f22","\u1f20\u0300");
		convertV_add("\u1f23","\u1f21\u0300");
		convertV_add("\u1f24","\u1f20\u0301");
		convertV_add("\u1f25","\u1f21\u0301");
		convertV_add("\u1f26","\u1f20\u0342");
		convertV_add("\u1f27","\u1f21\u0342");
		convertV_add("\u1f28","\u0397\u0313");
		convertV_add("\u1f29","\u0397\u0314");
		convertV_add("\u1f2a","\u1f28\u0300");
		convertV_add("\u1f2b","\u1f29\u0300");
		convertV_add("\u1f2c","\u1f28\u0301");
		convertV_add("\u1f2d","\u1f29\u0301");
		convertV_add("\u1f2e","\u1f28\u0342");
		convertV_add("\u1f2f","\u1f29\u0342");
		
		convertV_add("\u1f30","\u03b9\u0313");
		convertV_add("\u1f31","\u03b9\u0314");
		convertV_add("\u1f32","\u1f30\u0300");
		convertV_add("\u1f33","\u1f31\u0300");
		convertV_add("\u1f34","\u1f30\u0301");
		convertV_add("\u1f35","\u1f31\u0301");
		convertV_add("\u1f36","\u1f30\u0342");
		convertV_add("\u1f37","\u1f31\u0342");
		convertV_add("\u1f38","\u0399\u0313");
		convertV_add("\u1f39","\u0399\u0314");
		convertV_add("\u1f3a","\u1f38\u0300");
		convertV_add("\u1f3b","\u1f39\u0300");
		convertV_add("\u1f3c","\u1f38\u0301");
		convertV_add("\u1f3d","\u1f39\u0301");
		convertV_add("\u1f3e","\u1f38\u0342");
		convertV_add("\u1f3f","\u1f39\u0342");
		
		convertV_add("\u1f40","\u03bf\u0313");
		convertV_add("\u1f41","\u03bf\u0314");
		convertV_add("\u1f42","\u1f40\u0300");
		convertV_add("\u1f43","\u1f41\u0300");
		convertV_add("\u1f44","\u1f40\u0301");
		convertV_add("\u1f45","\u1f41\u0301");
		
		convertV_add("\u1f48","\u039f\u0313");
		convertV_add("\u1f49","\u039f\u0314");
		convertV_add("\u1f4a","\u1f48\u0300");
		convertV_add("\u1f4b","\u1f49\u0300");
		convertV_add("\u1f4c","\u1f48\u0301");
		convertV_add("\u1f4d","\u1f49\u0301");

		convertV_add("\u1f50","\u03c5\u0313");
		convertV_add("\u1f51","\u03c5\u0314");
		convertV_add("\u1f52","\u1f50\u0300");
		convertV_add("\u1f53","\u1f51\u0300");
		convertV_add("\u1f54","\u1f50\u0301");
		convertV_add("\u1f55","\u1f51\u0301");
		convertV_add("\u1f56","\u1f50\u0342");
		convertV_add("\u1f57","\u1f51\u0342");
		
		convertV_add("\u1f59","\u03a5\u0314");
		convertV_add("\u1f5b","\u1f59\u0300");
		convertV_add("\u1f5d","\u1f59\u0301");
		convertV_add("\u1f5f","\u1f59\u0342");
		
		convertV_add("\u1f60","\u03c9\u0313");
		convertV_add("\u1f61","\u03c9\u0314");
		convertV_add("\u1f62","\u1f60\u0300");
		convertV_add("\u1f63","\u1f61\u0300");
		convertV_add("\u1f64","\u1f60\u0301");
		convertV_add("\u1f65","\u1f61\u0301");
		convertV_add("\u1f66","\u1f60\u0342");
		convertV_add("\u1f67","\u1f61\u0342");
		
		convertV_add("\u1f68","\u03a9\u0313");
		convertV_add("\u1f69","\u03a9\u0314");
		convertV_add("\u1f6a","\u1f68\u0300");
		convertV_add("\u1f6b","\u1f69\u0300");
		convertV_add("\u1f6c","\u1f68\u0301");
		convertV_add("\u1f6d","\u1f69\u0301");
		convertV_add("\u1f6e","\u1f68\u0342");
		convertV_add("\u1f6f","\u1f69\u0342");
		
		// The odd entries in this run, such as U+1F71, give single code points like U+03AC. Those
		// are keys earlier in the table, so they decompose further only on a later pass.
		convertV_add("\u1f70","\u03b1\u0300");
		convertV_add("\u1f71","\u03ac");
		convertV_add("\u1f72","\u03b5\u0300");
		convertV_add("\u1f73","\u03ad");
		convertV_add("\u1f74","\u03b7\u0300");
		convertV_add("\u1f75","\u03ae");
		convertV_add("\u1f76","\u03b9\u0300");
		convertV_add("\u1f77","\u03af");
		convertV_add("\u1f78","\u03bf\u0300");
		convertV_add("\u1f79","\u03cc");
		convertV_add("\u1f7a","\u03c5\u0300");
		convertV_add("\u1f7b","\u03cd");
		convertV_add("\u1f7c","\u03c9\u0300");
		convertV_add("\u1f7d","\u03ce");

		// Each entry adds U+0345 to a code point that is itself a key above. One pass turns U+1F82
		// into U+1F02 U+0345. Only convertWordMore's repeated passes reach U+03B1 U+0313 U+0300
		// U+0345, which takes three changing passes and one more to confirm.
		convertV_add("\u1f80","\u1f00\u0345");
		convertV_add("\u1f81","\u1f01\u0345");
		convertV_add("\u1f82","\u1f02\u0345");
		convertV_add("\u1f83","\u1f03\u0345");
		convertV_add("\u1f84","\u1f04\u0345");
		convertV_add("\u1f85","\u1f05\u0345");
		convertV_add("\u1f86","\u1f06\u0345");
		convertV_add("\u1f87","\u1f07\u0345");
		
		convertV_add("\u1f88","\u1f08\u0345");
		convertV_add("\u1f89","\u1f09\u0345");
		convertV_add("\u1f8a","\u1f0a\u0345");
		convertV_add("\u1f8b","\u1f0b\u0345");
		convertV_add("\u1f8c","\u1f0c\u0345");
		convertV_add("\u1f8d","\u1f0d\u0345");
		convertV_add("\u1f8e","\u1f0e\u0345");
		convertV_add("\u1f8f","\u1f0f\u0345");
		
		convertV_add("\u1f90","\u1f20\u0345");
		convertV_add("\u1f91","\u1f21\u0345");
		convertV_add("\u1f92","\u1f22\u0345");
		convertV_add("\u1f93","\u1f23\u0345");
		convertV_add("\u1f94","\u1f24\u0345");
		convertV_add("\u1f95","\u1f25\u0345");
		convertV_add("\u1f96","\u1f26\u0345");
		convertV_add("\u1f97","\u1f27\u0345");
		
		convertV_add("\u1f98","\u1f28\u0345");
		convertV_add("\u1f99","\u1f29\u0345");
		convertV_add("\u1f9a","\u1f2a\u0345");
		convertV_add("\u1f9b","\u1f2b\u0345");
		convertV_add("\u1f9c","\u1f2c\u0345");
		convertV_add("\u1f9d","\u1f2d\u0345");
		convertV_add("\u1f9e","\u1f2e\u0345");
		convertV_add("\u1f9f","\u1f2f\u0345");

		convertV_add("\u1fa0","\u1f60\u0345");
		convertV_add("\u1fa1","\u1f61\u0345");
		convertV_add("\u1fa2","\u1f62\u0345");
		convertV_add("\u1fa3","\u1f63\u0345");
		convertV_add("\u1fa4","\u1f64\u0345");
		convertV_add("\u1fa5","\u1f65\u0345");
		convertV_add("\u1fa6","\u1f66\u0345");
		convertV_add("\u1fa7","\u1f67\u0345");

		convertV_add("\u1fa8","\u1f68\u0345");
		convertV_add("\u1fa9","\u1f69\u0345");
		convertV_add("\u1faa","\u1f6a\u0345");
		convertV_add("\u1fab","\u1f6b\u0345");
		convertV_add("\u1fac","\u1f6c\u0345");
		convertV_add("\u1fad","\u1f6d\u0345");
		convertV_add("\u1fae","\u1f6e\u0345");
		convertV_add("\u1faf","\u1f6f\u0345");

		convertV_add("\u1fb0","\u03b1\u0306");
		convertV_add("\u1fb1","\u03b1\u0304");
		convertV_add("\u1fb2","\u1f70\u0345");
		convertV_add("\u1fb3","\u03b1\u0345");
		convertV_add("\u1fb4","\u03ac\u0345");
		convertV_add("\u1fb6","\u03b1\u0342");
		// The U+1FB6 pair runs just before this one, so one pass leaves U+1FB6 U+0345. A second
		// pass gives U+03B1 U+0342 U+0345.
		convertV_add("\u1fb7","\u1fb6\u0345");
		
		convertV_add("\u1fb8","\u0391\u0306");
		convertV_add("\u1fb9","\u0391\u0304");
		convertV_add("\u1fba","\u0391\u0300");
		convertV_add("\u1fbb","\u0386");
		convertV_add("\u1fbc","\u0391\u0345");
		convertV_add("\u1fbe","\u03b9");
		
		convertV_add("\u1fc1","\u00a8\u0342");
		convertV_add("\u1fc2","\u1f74\u0345");
		convertV_add("\u1fc3","\u03b7\u0345");
		convertV_add("\u1fc4","\u03ae\u0345");
		convertV_add("\u1fc6","\u03b7\u0342");
		convertV_add("\u1fc7","\u1fc6\u0345");
		
		convertV_add("\u1fc8","\u0395\u0300");
		convertV_add("\u1fc9","\u0388");
		convertV_add("\u1fca","\u0397\u0300");
		convertV_add("\u1fcb","\u0389");
		convertV_add("\u1fcc","\u0397\u0345");
		convertV_add("\u1fcd","\u1fbf\u0300");
		convertV_add("\u1fce","\u1fbf\u0301");
		convertV_add("\u1fcf","\u1fbf\u0342");

		convertV_add("\u1fd0","\u03b9\u0306");
		convertV_add("\u1fd1","\u03b9\u0304");
		convertV_add("\u1fd2","\u03ca\u0300");
		convertV_add("\u1fd3","\u0390");
		convertV_add("\u1fd6","\u03b9\u0342");
		convertV_add("\u1fd7","\u03ca\u0342");
		
		convertV_add("\u1fd8","\u0399\u0306");
		convertV_add("\u1fd9","\u0399\u0304");
		convertV_add("\u1fda","\u0399\u0300");
		convertV_add("\u1fdb","\u038a");
		convertV_add("\u1fdd","\u1ffe\u0300");
		convertV_add("\u1fde","\u1ffe\u0301");
		convertV_add("\u1fdf","\u1ffe\u0342");


		convertV_add("\u1fe0","\u03c5\u0306");
		convertV_add("\u1fe1","\u03c5\u0304");
		convertV_add("\u1fe2","\u03cb\u0300");
		convertV_add("\u1fe3","\u03b0");
		convertV_add("\u1fe4","\u03c1\u0313");
		convertV_add("\u1fe5","\u03c1\u0314");
		convertV_add("\u1fe6","\u03c5\u0342");
		convertV_add("\u1fe7","\u03cb\u0342");
		
		convertV_add("\u1fe8","\u03a5\u0306");
		convertV_add("\u1fe9","\u03a5\u0304");
		convertV_add("\u1fea","\u03a5\u0300");
		convertV_add("\u1feb","\u038e");
		convertV_add("\u1fec","\u03a1\u0314");
		convertV_add("\u1fed","\u00a8\u0300");
		convertV_add("\u1fee","\u0385");
		convertV_add("\u1fef","`");
		
		
		convertV_add("\u1ff2","\u1f7c\u0345");
		convertV_add("\u1ff3","\u03c9\u0345");
		convertV_add("\u1ff4","\u03ce\u0345");
		convertV_add("\u1ff6","\u03c9\u0342");
		convertV_add("\u1ff7","\u1ff6\u0345");
		convertV_add("\u1ff8","\u039f\u0300");
		convertV_add("\u1ff9","\u038c");
		convertV_add("\u1ffa","\u03a9\u0300");
		convertV_add("\u1ffb","\u038f");
		convertV_add("\u1ffc","\u03a9\u0345");
		convertV_add("\u1ffd","\u00b4");
		
	}

	/**
	 * Returns, in their original order, the characters of str that are not a whole left-side key
	 * of the current table. An empty str gives an empty result, and the cost is the length of str
	 * times the table size. Under hebrewTransliteration_init, the input p, U+0304, x returns
	 * U+0304, x: p is a key on its own, but neither U+0304 nor x is.
	 */
	public String getNotInLatinCharacters(String str) {
		int xsize=convertV.size();
		String retStr="";
		for (int j=0;j<str.length();j++) {
			char ch=str.charAt(j);
			boolean lVolt=false;
			for (int i=0;i<xsize;i++) {
				String[] pair=((String[])convertV.elementAt(i));
				// Each character is compared as a one-character string, so keys that are longer or
				// empty can never match here.
				if (pair[0].equals(""+ch)) {
					lVolt=true; break;
				}
			}
			if (!lVolt) retStr=retStr+ch; 
		}
		return retStr;
	}

	/**
	 * ASCII letters map to Greek letters, while J, j, V, v and several punctuation and Latin-1
	 * keys stand for combining marks. The identity pairs at the end leave space and punctuation
	 * unchanged in convertWord, but they add those characters to convert2Sb, so removeCharsNotIn2
	 * keeps them.
	 */
	public void bstLatinToGreek_init() {
		convertV = new Vector();
		
		convertV_add("a","\u03b1");
		convertV_add("b","\u03b2");
		convertV_add("c","\u03c7");
		convertV_add("d","\u03b4");
		convertV_add("e","\u03b5");
		convertV_add("f","\u03c6");
		convertV_add("g","\u03b3");
		convertV_add("h","\u03b7");
		convertV_add("i","\u03b9");
		convertV_add("j","\u0313");
		convertV_add("k","\u03ba");
		convertV_add("l","\u03bb");
		convertV_add("m","\u03bc");
		convertV_add("n","\u03bd");
		convertV_add("o","\u03bf");
		convertV_add("p","\u03c0");
		convertV_add("q","\u03b8");
		convertV_add("r","\u03c1");
		convertV_add("s","\u03c3");
		convertV_add("t","\u03c4");
		convertV_add("u","\u03c5");
		convertV_add("v","\u0301");
		convertV_add("w","\u03c9");
		convertV_add("x","\u03be");
		convertV_add("y","\u03c8");
		convertV_add("z","\u03b6");
		convertV_add("A","\u0391");
		convertV_add("B","\u0392");
		convertV_add("C","\u03a7");
		convertV_add("D","\u0394");
		convertV_add("E","\u0395");
		convertV_add("F","\u03a6");
		convertV_add("G","\u0393");
		convertV_add("H","\u0397");
		convertV_add("I","\u0399");
		convertV_add("J","\u0314");
		convertV_add("K","\u039a");
		convertV_add("L","\u039b");
		convertV_add("M","\u039c");
		convertV_add("N","\u039d");
		convertV_add("O","\u039f");
		convertV_add("P","\u03a0");
		convertV_add("Q","\u0398");
		convertV_add("R","\u03a1");
		convertV_add("S","\u03a3");
		convertV_add("T","\u03a4");
		convertV_add("U","\u03a5");
		convertV_add("V","\u0301");
		convertV_add("W","\u03a9");
		convertV_add("X","\u039e");
		convertV_add("Y","\u03a8");
		convertV_add("Z","\u0396");
		convertV_add("'","\u0311");
		convertV_add("/","\u0345");
		// U+002D is '-', so convertWord turns '=' into '-'. toLatin meets this pair before the '-'
		// identity pair and turns every '-' into '='.
		convertV_add("=","\u002D");
		convertV_add("\u00d6","\u0308\u0311");
		convertV_add("\u00da",":");
		// The '/' pair is earlier in the table, so one pass leaves U+00C9 as '/' and only a second
		// pass gives U+0345. U+00CD maps to '[', whose pair comes later, so it reaches U+0313
		// U+0301 in the same pass.
		convertV_add("\u00c9","/");
		convertV_add("\u00cd","[");
		convertV_add("?","\u0344");
		convertV_add(";","\u0300");
		convertV_add("\\","\u0313\u0311");
		convertV_add("|","\u0314\u0311");
		convertV_add("[","\u0313\u0301");
		convertV_add("]","\u0313\u0300");
		convertV_add("","\0");
		convertV_add("\u00df","\u03c2");
		convertV_add("<",",");
		convertV_add(">","\u0308");
		convertV_add("#","'");
		convertV_add("&","\u0314\u0301");
		convertV_add("\u00c5","\u0313");
		convertV_add("\u00e0","\u0314\u0301");
		convertV_add("`","\u0300");
		convertV_add("\u00e1","\u0313\u0301");
		convertV_add("\u00ce","\u0313\u0311");
		// U+00DF also maps to U+03C2 and is listed first, so toLatin reads U+03C2 back as U+00DF,
		// never as the quote.
		convertV_add("\"","\u03c2");
		convertV_add(" "," ");
		convertV_add("'","'");
		convertV_add(",",",");
		convertV_add(".",".");
		convertV_add(":",":");
		convertV_add("(","(");
		convertV_add(")",")");
		convertV_add("{","{");
		convertV_add("}","}");
		convertV_add("-","-");
		convertV_add("_","_");
	}
	
	/**
	 * With pAdd true, the pairs are appended to the current table instead of starting a new one;
	 * if convertV is still null, that append throws NullPointerException. j maps to U+03C2, while
	 * J, v and V have no pair, so convertWord leaves them as they are.
	 */
	public void baseLatinToBaseGreek_init(boolean pAdd) {
		if (!pAdd) convertV = new Vector();
		convertV_add("a","\u03b1");
		convertV_add("b","\u03b2");
		convertV_add("c","\u03c7");
		convertV_add("d","\u03b4");
		convertV_add("e","\u03b5");
		convertV_add("f","\u03c6");
		convertV_add("g","\u03b3");
		convertV_add("h","\u03b7");
		convertV_add("i","\u03b9");
		convertV_add("j","\u03c2");
		convertV_add("k","\u03ba");
		convertV_add("l","\u03bb");
		convertV_add("m","\u03bc");
		convertV_add("n","\u03bd");
		convertV_add("o","\u03bf");
		convertV_add("p","\u03c0");
		convertV_add("q","\u03b8");
		convertV_add("r","\u03c1");
		convertV_add("s","\u03c3");
		convertV_add("t","\u03c4");
		convertV_add("u","\u03c5");
		convertV_add("w","\u03c9");
		convertV_add("x","\u03be");
		convertV_add("y","\u03c8");
		convertV_add("z","\u03b6");
		convertV_add("A","\u0391");
		convertV_add("B","\u0392");
		convertV_add("C","\u03a7");
		convertV_add("D","\u0394");
		convertV_add("E","\u0395");
		convertV_add("F","\u03a6");
		convertV_add("G","\u0393");
		convertV_add("H","\u0397");
		convertV_add("I","\u0399");
		convertV_add("K","\u039a");
		convertV_add("L","\u039b");
		convertV_add("M","\u039c");
		convertV_add("N","\u039d");
		convertV_add("O","\u039f");
		convertV_add("P","\u03a0");
		convertV_add("Q","\u0398");
		convertV_add("R","\u03a1");
		convertV_add("S","\u03a3");
		convertV_add("T","\u03a4");
		convertV_add("U","\u03a5");
		convertV_add("W","\u03a9");
		convertV_add("X","\u039e");
		convertV_add("Y","\u03a8");
		convertV_add("Z","\u0396");
	}

	/**
	 * The same fresh table as baseLatinToBaseGreek_init(false). toLatin with it reads plain Greek
	 * letters back to ASCII, while precomposed accented letters are not right sides here and stay
	 * as they are.
	 */
	public void removeGreekSearch_init() {
		baseLatinToBaseGreek_init(false);
	}

	/**
	 * Starts from a fresh base table and adds: accented Latin vowels mapped to Greek vowels,
	 * brackets mapped to U+0314 and U+0313, and empty results for J, v and V, which the base table
	 * leaves unmapped.
	 */
	public void greekTypeHelp_init() {
		baseLatinToBaseGreek_init(false);
		
		convertV_add("\u00e1","\u03b1");
		convertV_add("\u00e9","\u03b7");
		convertV_add("\u00ed","\u03b9");
		convertV_add("\u00f3","\u03c9");
		convertV_add("\u00f6","\u03bf");
		convertV_add("\u0151","\u03bf");
		convertV_add("\u00fa","\u03c5");
		convertV_add("\u00fc","\u03c5");
		convertV_add("\u0171","\u03c5");
		convertV_add("\u00c1","\u0391");
		convertV_add("\u00c9","\u0397");
		convertV_add("\u00cd","\u0399");
		convertV_add("\u00d3","\u03a9");
		convertV_add("\u00d6","\u039f");
		convertV_add("\u0150","\u039f");
		convertV_add("\u00da","\u03a5");
		convertV_add("\u00dc","\u03a5");
		convertV_add("\u0170","\u03a5");
		// U+2018 and U+2019 are the marks that hehezetetElejereSzo moves to the front of a word.
		convertV_add("(","\u2018");
		convertV_add(")","\u2019");
		convertV_add("[","\u0314");
		convertV_add("]","\u0313");
		
		convertV_add("J","");
		convertV_add("v","");
		convertV_add("V","");
	}	


	/**
	 * Leaves convertV null, so an init method must run before any conversion or convertV_add call.
	 */
	public MyUnicodeConverter() {
	}

	/**
	 * Tab-separated concatenations of every left and every right side ever passed to convertV_add.
	 * They are created once per object and no init method resets them, so after two different
	 * inits they hold the characters of both tables.
	 */
	private StringBuilder convert1Sb=new StringBuilder(), convert2Sb=new StringBuilder();
	/**
	 * Appends to the end of convertV, so call order fixes the order in which pairs are applied. It
	 * also records both sides in the buffers, with a tab after each side, so an empty side still
	 * adds one tab, which removeCharsNotIn2 ignores.
	 */
	public void convertV_add(String p1,String p2) {
		String[] pair=new String[2];
		pair[0]=p1; pair[1]=p2;
		convertV.add(pair);

		convert1Sb.append(p1); convert1Sb.append("\t");
		convert2Sb.append(p2); convert2Sb.append("\t");
	}

	/**
	 * Repeats convertWord until a pass returns text equal to its input, which finishes chains
	 * whose next step sits earlier in the table. With bstToBaseHebrew_init, U+00D7 goes to '~',
	 * then to U+05DD, then stays, so three passes run. The loop ends only if the table reaches
	 * such a fixed point, and pairs that rewrite text in a cycle would keep it running.
	 */
	public String convertWordMore(String script) {
		while (true) {
			String oldScript=script;
			script=convertWord(script);
			if (script.equals(oldScript)) break;
		}
		return script;
	}

	/**
	 * Calls MyUtil.replaceAll once per pair, with the left side as search text and the right side
	 * as replacement, in table order. Each call receives the previous call's output, so within one
	 * pass a result can be rewritten by a later pair but never by an earlier one.
	 */
	public String convertWord(String script) {
		int xsize=convertV.size();
		for (int i=0;i<xsize;i++) {
			String[] pair=((String[])convertV.elementAt(i));
			script=MyUtil.replaceAll(script,pair[0],pair[1]);
		}
		return script;
	}

	/**
	 * Walks the same table in the same order but searches for the right side and writes the left
	 * side. When several pairs share a right side, the first one has already replaced that text,
	 * so the later ones find nothing to match. The tables list combined sequences before their
	 * parts, which matters in this direction.
	 */
	public String toLatin(String script) {
		int xsize=convertV.size();
		for (int i=0;i<xsize;i++) {
			String[] pair=((String[])convertV.elementAt(i));
			script=MyUtil.replaceAll(script,pair[1],pair[0]);
		}
		return script;
	}
	
	/**
	 * Keeps each character of script that occurs anywhere in convert2Sb. Tabs are dropped
	 * explicitly because the buffer uses them as separators. The test is per character, so a right
	 * side such as U+05D1 U+05BC lets each of its code points through on its own. Since convert2Sb
	 * covers every table loaded on this object, earlier inits widen what is kept.
	 */
	public String removeCharsNotIn2(String script) {
		int lLength=script.length();
		StringBuilder sb=new StringBuilder(lLength);
		for (int i=0;i<lLength;i++) {
			char ch=script.charAt(i);
			if (ch!='\t' && convert2Sb.indexOf(ch+"")!=-1) sb.append(ch);
		}
		return sb.toString();
	}

	/**
	 * Trims the input and splits it on spaces with MyUtil.tokenize. Each token goes through
	 * hehezetetElejereSzo, and the results are joined with single spaces, with no space after the
	 * last token.
	 */
	public String hehezetetElejere(String gorog) {
		gorog=gorog.trim();
		MyVector tokens=MyUtil.tokenize(gorog," ");
		StringBuilder mondat=new StringBuilder("");
		for (int i=0;i<tokens.size();i++) {
			mondat.append(hehezetetElejereSzo((String)tokens.elementAt(i)));
			if (i!=tokens.size()-1) mondat.append(" ");
		}
		return mondat.toString();
	}

	
	/**
	 * If the word contains U+2018, those marks are removed through MyUtil.replaceAll and one
	 * U+2018 is put at the front. Only when there is no U+2018 is U+2019 handled the same way, so
	 * a word with both keeps its U+2019 in place. For example, a, U+2019, b becomes U+2019, a, b,
	 * and a word with neither mark is returned unchanged.
	 */
	public String hehezetetElejereSzo(String script) {
		if (script.indexOf("\u2018")!=-1) script="\u2018"+MyUtil.replaceAll(script,"\u2018","");
		else if (script.indexOf("\u2019")!=-1) script="\u2019"+MyUtil.replaceAll(script,"\u2019","");
		return script;
	}

	
}
