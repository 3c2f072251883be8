/*
 * Holds one search term: the raw key, a compiled regular expression that the caller sets, hit
 * bookkeeping, and the shared converters used to normalize Hebrew and Greek words before
 * comparison. The converters and transliterators are static, so all instances and the static
 * getConvertedString share them, and the first constructor call initializes them once. Set pattern
 * before calling getSQLPattern or matches. Create at least one key before calling
 * getConvertedString, because its Greek path needs preGreekConverter, which stays null until then.
 */
package com.zalmelin.search;

import com.zalmelin.db.MyDb;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.regex.Pattern;

public class MySearchKey {

	  public String key;
	  public Pattern pattern;
	  public int keyNumber=0;
	  public boolean keyIsStrong = false; 
	  public String keyStrongTypeHG = ""; // hebrew vagy g√∂r

	  public MyHashMap itemFoundRowHashMap;
	  public MyHashMap wordIdHashMap;
	  
	  public static MyUnicodeConverter preGreekConverter;
	  public static MyUnicodeConverter removeGreekConverter = new MyUnicodeConverter();
	  public static MyUnicodeConverter preHebrewConverter = new MyUnicodeConverter();
	  public static MyUnicodeConverter removeHebrewConverter = new MyUnicodeConverter();
	  public static MyUnicodeConverter removeHebrewWithoutAccentConverter = new MyUnicodeConverter();
	  public static MyUnicodeTransliteration myHeberHungarianUnicodeKiejtes = new MyUnicodeTransliteration(); // static due to init 
	  public static MyUnicodeTransliteration myHeberLatinUnicodeKiejtes = new MyUnicodeTransliteration(); // static due to init 
	  public static MyUnicodeTransliteration myGorogHungarianUnicodeKiejtes = new MyUnicodeTransliteration(); // static due to init 
	  public static MyUnicodeTransliteration myGorogLatinUnicodeKiejtes = new MyUnicodeTransliteration(); // static due to init 
	    
	  public boolean containsWildcard = false;
	  public boolean isInitializedItemFoundRowHashMap = false;

	  public MyVector htmlParametersV = new MyVector();
	  
	  public MyDb db = null;
	  
	public MySearchKey(String key) {
		super();
		
		this.key = key;
		
		// preGreekConverter is the only converter left null until this point, so its null test
		// acts as the run-once flag for the init calls on all nine converters and transliterators.
		if (preGreekConverter==null) {
			preGreekConverter = new MyUnicodeConverter(); 
			preGreekConverter.doubleCharGreekToSimpleCharGreek_init();
			removeGreekConverter.removeGreekSearch_init();
			preHebrewConverter.doubleCharHebrewToSimpleCharHebrew_init(true);
			removeHebrewWithoutAccentConverter.removeWithoutAccentHebrewSearch_init();
			removeHebrewConverter.removeHebrewSearch_init();

			myHeberHungarianUnicodeKiejtes.hebrewToHungarianTransliteration_init();
			myHeberLatinUnicodeKiejtes.hebrewToLatinTransliteration_init();
			myGorogHungarianUnicodeKiejtes.greekToHungarianTransliteration_init();
			myGorogLatinUnicodeKiejtes.greekToLatinTransliteration_init();
		} 
	}
	
	/**
	 * Builds an SQL LIKE pattern from the regex by substring substitution, and the order matters:
	 * replacing "." before ".*" would leave "%*". Example: "^ab.*c$" becomes "ab%c" once the
	 * anchors are dropped, then "%ab%c%" after wrapping, so the result is a contains-match. An
	 * empty pattern ends as "%", which matches every row. A null pattern throws
	 * NullPointerException.
	 */
	public String getSQLPattern() {
		String sqlPattern = pattern.pattern(); 
		sqlPattern = MyUtil.replaceAll(sqlPattern, ".*", "%"); 
		sqlPattern = MyUtil.replaceAll(sqlPattern, "?", "%"); 
		sqlPattern = MyUtil.replaceAll(sqlPattern, ".", "%"); 
		sqlPattern = MyUtil.replaceAll(sqlPattern, "+", "_"); 
		sqlPattern = MyUtil.replaceAll(sqlPattern, "^", ""); 
		sqlPattern = MyUtil.replaceAll(sqlPattern, "$", ""); 
		if (!sqlPattern.startsWith("%")) sqlPattern = "%"+sqlPattern;
		if (!sqlPattern.endsWith("%")) sqlPattern = sqlPattern+"%";
		return  sqlPattern;
	}
	
	public boolean matches(String wordStr) {
		return MyUtil.myRegularExpressionMatches(pattern, wordStr);
	}


	/**
	 * Gives keys and stored words one comparable form. In transliteration mode, a Hebrew word is
	 * spelled out in the globally chosen Hungarian or Latin scheme, its schwa is dropped and q is
	 * folded to k. A Greek word is spelled out in the same way, and both steps run if both flags
	 * are set. Otherwise Greek wins over Hebrew, and the word goes through the pre-converter and
	 * then the removing converter. For Hebrew, the accent setting picks the removing table.
	 */
	public static String getConvertedString(MySearchParam searchParam, String wordStr, boolean isHebrewDb, boolean isGreekDb) {
		
		if (searchParam.isWhereTransliteration()) {
			if (isHebrewDb) {
				if ("HUNGARIAN".equals(MyTransliterationUtil.getHebrewTransliterationType())) {
					wordStr = MySearchKey.myHeberHungarianUnicodeKiejtes.hebrewToHungarianTransliteration(wordStr);
				} else {
					wordStr = MySearchKey.myHeberLatinUnicodeKiejtes.hebrewToLatinTransliteration(wordStr);
				}
				wordStr = MyUtil.replaceAll(wordStr, "\u0259", ""); // removes the sva-char
				wordStr = MyUtil.replaceAll(wordStr, "q", "k");
				wordStr = MyUtil.replaceAll(wordStr, "Q", "K");
			} 
			if (isGreekDb) {
				if ("HUNGARIAN".equals(MyTransliterationUtil.getGreekTransliterationType())) {
					wordStr = MySearchKey.myGorogHungarianUnicodeKiejtes.greekToHungarianTransliteration(wordStr);
				} else {
					wordStr = MySearchKey.myGorogLatinUnicodeKiejtes.greekToLatinTransliteration(wordStr);
				}
			}
		} else if (isGreekDb) { 
			wordStr = MySearchKey.preGreekConverter.convertWordMore(wordStr);
			wordStr = MySearchKey.removeGreekConverter.removeCharsNotIn2(wordStr);
		} else if (isHebrewDb) { 
			wordStr = MySearchKey.preHebrewConverter.convertWordMore(wordStr);
			if (searchParam.isWithoutAccents()) {
				wordStr = MySearchKey.removeHebrewWithoutAccentConverter.removeCharsNotIn2(wordStr);	
			} else {
				wordStr = MySearchKey.removeHebrewConverter.removeCharsNotIn2(wordStr);	
			}
		} 
		
		// This runs after every branch, even when neither database flag is set. Upper-casing comes
		// last, so the comparison ignores case.
		if (searchParam.isWithoutAccents()) {
			wordStr = MySearching.withoutAccents(wordStr);
		}

		wordStr = wordStr.toUpperCase();
		
		return wordStr;
	}

	}
