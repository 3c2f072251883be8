/*
 * Transliterates Hebrew and Greek words into Latin-script text, using either a HUNGARIAN or a
 * LATIN scheme taken from sysDataProperties. The scheme names and the MyUnicodeTransliteration
 * objects are built lazily on first use and cached in static fields. initTransliterations clears
 * all four caches, so it must be called after the setting or the UI language changes for the new
 * scheme to take effect.
 */
package com.zalmelin.prgutil;

import com.zalmelin.transliteration.MyUnicodeTransliteration;

public class MyTransliterationUtil {
	
	private static  String hebrewTransliterationType = null;
	private static  String greekTransliterationType = null;
	
	public static void initTransliterations() {
		hebrewTransliterationType = null;
		greekTransliterationType = null;
		myHeberUnicodeKiejtes = null;
		myGorogUnicodeKiejtes = null;
	}
	
	public static String getHebrewTransliterationType() {
		if (hebrewTransliterationType == null) {
			// The default is HUNGARIAN when the current language code is "hu" and LATIN otherwise;
			// a stored property overrides it.
			String segeds = "LATIN";
			if (MyLanguageUtil.getCurLanguageCode().equals("hu"))
				segeds = "HUNGARIAN";
			hebrewTransliterationType = BibleUtil.sysDataProperties.getProperty("HEBREW_TRANSLITERATION_TYPE", segeds);
		}
		return hebrewTransliterationType;
	}
	
	public static String getGreekTransliterationType() {
		if (greekTransliterationType == null) {
			String segeds = "LATIN";
			if (MyLanguageUtil.getCurLanguageCode().equals("hu"))
				segeds = "HUNGARIAN";
			greekTransliterationType = BibleUtil.sysDataProperties.getProperty("GREEK_TRANSLITERATION_TYPE", segeds);
		}
		return greekTransliterationType;
	}

	///////////////////////////////////////////////////////////////////
	// Hebrew...
	///////////////////////////////////////////////////////////////////
	private static MyUnicodeTransliteration myHeberUnicodeKiejtes = null;
	
	public static String getHebrewTransliteration(String wordscript) {
		String wordscript_kiejt = "";

		if (myHeberUnicodeKiejtes == null) {
			// The transliterator is initialised once, for the scheme current at creation. The same
			// cached type then picks the conversion call below, so the two stay in step until
			// initTransliterations resets both.
			myHeberUnicodeKiejtes = new MyUnicodeTransliteration();
			if ("HUNGARIAN".equals(MyTransliterationUtil.getHebrewTransliterationType()))
				myHeberUnicodeKiejtes.hebrewToHungarianTransliteration_init();
			else
				myHeberUnicodeKiejtes.hebrewToLatinTransliteration_init();
		}
		if ("HUNGARIAN".equals(MyTransliterationUtil.getHebrewTransliterationType()))
			wordscript_kiejt = myHeberUnicodeKiejtes.hebrewToHungarianTransliteration(wordscript);
		else
			wordscript_kiejt = myHeberUnicodeKiejtes.hebrewToLatinTransliteration(wordscript);

		return wordscript_kiejt;
		
	}
	
	///////////////////////////////////////////////////////////////////
	// Greek...
	///////////////////////////////////////////////////////////////////
	private static MyUnicodeTransliteration myGorogUnicodeKiejtes = null;
	
	public static String getGreekTransliteration(String wordscript) {
		String wordscript_kiejt = "";
		
		if (myGorogUnicodeKiejtes == null) {
			myGorogUnicodeKiejtes = new MyUnicodeTransliteration();
			if ("HUNGARIAN".equals(MyTransliterationUtil.getGreekTransliterationType()))
				myGorogUnicodeKiejtes.greekToHungarianTransliteration_init();
			else
				myGorogUnicodeKiejtes.greekToLatinTransliteration_init();
		}

		// As with Hebrew, the conversion call matches the init method chosen when the object was
		// created, because both read the same cached type.
		if ("HUNGARIAN".equals(MyTransliterationUtil.getGreekTransliterationType()))
			wordscript_kiejt = myGorogUnicodeKiejtes.greekToHungarianTransliteration(wordscript);
		else
			wordscript_kiejt = myGorogUnicodeKiejtes.greekToLatinTransliteration(wordscript);

		return wordscript_kiejt;
	}
	

}
