/*
 * Tracks the program's interface language and moves its string tables between memory and
 * "lang_<code>.properties" files. The current code is cached in curLanguageCode and read lazily
 * from BibleUtil.sysDataProperties under "LANGUAGE". initCurLocale normalizes that stored value
 * and must run before the first getCurLanguageCode call, because the cache is not refreshed
 * afterwards. languageProperties holds the current table, which is loaded from the jar or the
 * install folder and saved through a temp-file and backup swap.
 */
package com.zalmelin.prgutil;

import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MyLanguageUtil {

	/**
	 * Holds the table for the current language. Its codeDS rows supply the key list walked by
	 * fillLanguageEmptyStrings and saveLanguageProperties.
	 */
	public static MyProperties languageProperties = new MyProperties(false, true);
	
	/**
	 * A null value means the language is not yet resolved. MyHomePageUtil tests this field
	 * directly and uses "en" while it is null.
	 */
	public static String curLanguageCode = null;
	

	public static void loadLanguageProperties() {
		loadLanguageProperties0(languageProperties, MyLanguageUtil.getCurLanguageCode());
	}
	
	/**
	 * Inside a jar the file is read as a resource of the main class; otherwise it is read from the
	 * install path. A missing file outside a jar is first written out from
	 * languageProperties0 by saveLanguageProperties0.
	 */
	public static void loadLanguageProperties0( MyProperties languageProperties0, String languageCode ) {
		InputStream in = null;

		boolean isItJar = true;
    	if ( MyUtil.curContext == null ) {
    		isItJar = false;
    	}
    	else {
    		isItJar = MyUtil.curContext.isItJar();
    	}
		String languageFileName;
		if ( isItJar ) {
			languageFileName = "lang_" + languageCode + ".properties";
		}
		else {
			languageFileName = MyUtil.installPath + MyUtil.fileSeparator() + "lang_" + languageCode + ".properties";			
		}
		
		if ( ! isItJar ) {
			File file = new File(languageFileName);
			if ( ! file.exists() ) {
				//nincs
				saveLanguageProperties0(languageProperties0, languageCode);
			}
		}


		
		try {
			if ( isItJar ) {
				in = BibleUtil.zalmeLin.getMainClass().getResourceAsStream(languageFileName);
			} else {
				in = new FileInputStream(languageFileName);
			}
			
			languageProperties0.load(languageFileName, in);
			
			if ( in != null ) {
				in.close();
			}
			in = null;
		}
		catch ( Throwable t ) {
			// Any failure is reported through MyUtil.msgError and not rethrown, so callers
			// continue with whatever the table already held.
			MyUtil.msgError(t);
		}
		finally {
			if ( in != null ) {
				try {
					in.close();
				} catch (IOException e) {
					in = null;
				}
			}
		}

    }
	
	/**
	 * Sets "@@" for each key of the current table whose value in ujProperties, read with default
	 * "", comes back null or empty. Keys present only in ujProperties are left untouched.
	 */
	public static void fillLanguageEmptyStrings( MyProperties ujProperties ) {
		
		for ( int j=0; j<languageProperties.codeDS.getRowCount(); j++ ) {
			String key = languageProperties.codeDS.getStringValueAt(j, "KEY");
			String ertek = ujProperties.getProperty(key, "");
			
			if ( ertek == null || "".equals(ertek)  ) {
				ujProperties.setProperty(key, "@@");
			}
		}
		
	}
	
	/**
	 * Saves the current table first. Then, for every other supported code, it loads that
	 * language's file into a fresh table, reads each current key from it, and saves it again.
	 * Loading a missing file creates it first.
	 */
	public static void saveLanguageProperties() {
		
		saveLanguageProperties0(languageProperties, MyLanguageUtil.getCurLanguageCode() );
		
		String[] languageCodes = MyLanguageUtil.getLanguageCodes();
		for ( int i=0; i<languageCodes.length; i++ ) {
			String languageCode = languageCodes[i];
			if ( ! languageCode.equals(MyLanguageUtil.getCurLanguageCode()) ) {
				
				MyProperties ujProperties = new MyProperties(false, true);
				loadLanguageProperties0(ujProperties, languageCode);
				
				for ( int j=0; j<languageProperties.codeDS.getRowCount(); j++ ) {
					String key = languageProperties.codeDS.getStringValueAt(j, "KEY");
					ujProperties.getProperty(key, "");
				}
				
				
				saveLanguageProperties0(ujProperties, languageCode);
			}
		}
	}
	
	/**
	 * Sorts the table in place and writes it to "<name>.tmp". It then deletes the old .bak,
	 * renames .properties to .bak, and renames .tmp to .properties. Failed deletes and renames are
	 * only printed. For a language with no .properties yet, the first rename prints an error, but
	 * the .tmp rename still installs the new file.
	 */
	public static void saveLanguageProperties0( MyProperties languageProperties0, String languageCode ) {
		FileOutputStream out = null;
		String curFileName = MyUtil.installPath + MyUtil.fileSeparator() + "lang_" + languageCode;
				
		languageProperties0.sort();
		
		try {
			out = new FileOutputStream(curFileName + ".tmp");
			languageProperties0.save(out, "");

			out.close();
			out = null;
			
			File lineToWriteFile = new File(curFileName + ".properties");
			File lineToWriteBakFile = new File(curFileName + ".bak");
			
			boolean b;
			
			if ( lineToWriteBakFile.exists() ) {
				b = lineToWriteBakFile.delete();
				if ( ! b ) {
					MyUtil.println("error: delete:" + lineToWriteBakFile.getPath());					
				}
			}
			
			b = lineToWriteFile.renameTo(lineToWriteBakFile);
			if ( ! b ) {
				MyUtil.println("error: rename:" + lineToWriteFile.getPath() + " " + lineToWriteBakFile.getPath());					
			}
			
			
			lineToWriteFile = new File(curFileName + ".tmp");
			
			lineToWriteBakFile = new File(curFileName + ".properties");
			b = lineToWriteFile.renameTo(lineToWriteBakFile);
			if ( ! b ) {
				MyUtil.println("error: rename:" + lineToWriteFile.getPath() + " " + lineToWriteBakFile.getPath());					
			}

			

		} catch (IOException e) {
			MyUtil.msgError(e);
		}
		finally {
			if ( out != null ) {
				try {
					out.close();
				} catch (IOException e) {
					out = null;
				}
			}			
		}

	}
	

	
	/**
	 * Runs parallel to getLanguageCodes: entry i names code i, so both arrays must keep the same
	 * order and length.
	 */
	public static String[] getLanguageNames() {
		String[] vissza = {
			"Deutsch (German)",
			"English",
			"Español (Spanish)",
			"Française (French)",
			"Magyar (Hungarian)",
			"Italiano (Italian)",
			"한국의 (Korean)",
			"Português (Portuguese)",
			"Română (Romanian)",
			"Русский (Russian)",
			"Slovenský (Slovak)",
			"Српски (Serbian)",
			"漢語 (Traditional Chinese)"
		};
		return vissza;
	}
	
	public static String[] getLanguageCodes() {
		String[] vissza = {
				"de",
				"en",
				"es",
				"fr",
				"hu",
				"it",
				"ko",
				"pt",
				"ro",
				"ru",
				"sk",
				"sr",
				"zh"
		};
		return vissza;
	}
	
	public static int getLanguageCodePos(String languageCode) {
		String[] languageCodes = MyLanguageUtil.getLanguageCodes();
		for ( int i=0; i<languageCodes.length; i++  ) {
			if ( languageCodes[i].equals(languageCode) ) {
				return i;
			}
		}
		return -1;
	}

	public static String getCurLanguageName() {
		String languageCode = getCurLanguageCode();
		String vissza = getCurLanguageName(languageCode);
		return vissza;
	}
	
	/**
	 * For example "hu" is at index 4 of the codes, so the result is names[4], "Magyar
	 * (Hungarian)". An unknown or null code yields "".
	 */
	public static String getCurLanguageName(String languageCode) {
		String vissza = "";
		
		int pos = getLanguageCodePos(languageCode);
		if ( pos == -1 ) {
			vissza = "";
		}
		else {
			String[] languageNames = MyLanguageUtil.getLanguageNames();
			vissza = languageNames[pos];
		}
		
		return vissza;
	}

	
	public static String getCurLanguageCode() {
		if ( curLanguageCode == null ) {
			curLanguageCode = BibleUtil.sysDataProperties.getProperty("LANGUAGE", "en");
		}
		return curLanguageCode;
	}
	
	/**
	 * Changes only the cached code and not the "LANGUAGE" setting.
	 */
	public static void setCurLanguageCodeUnofficial(String lang) {
		MyLanguageUtil.curLanguageCode = lang;
	}
	
	
	public static String getLocaleLanguage() {
    	Locale defLocale = Locale.getDefault();
    	String languageCode = defLocale.getLanguage();
    	return languageCode;
	}

	/**
	 * Returns the OS language, or the program's own language
	 * when the OS language is English.
	 */
	public static String getMainLanguage() {
		
		String prgLang = MyLanguageUtil.getCurLanguageCode();
		String osLang = MyLanguageUtil.getLocaleLanguage();
		
		if ( "en".equals(osLang) ) {
			return prgLang;
		}
		
		return osLang;
	}
	
	/**
	 * Resolution order is the stored setting, then "hu" for CD_VERSION builds, then the OS locale
	 * language when supported, else "en". The result is written back to "LANGUAGE". For example an
	 * OS locale of "ja" is not in getLanguageCodes, so "en" is stored. The final check also
	 * replaces a stored but unsupported code with "en".
	 */
	public static void initCurLocale() {
		String languageCode = BibleUtil.sysDataProperties.getProperty("LANGUAGE");

		if ( languageCode == null || "".equals(languageCode)  ) {
			if ( MyRegUtil.CD_VERSION ) {
				languageCode = "hu";
				BibleUtil.sysDataProperties.setProperty("LANGUAGE", languageCode);				
			}
		}
		
		if ( languageCode == null || "".equals(languageCode)  ) {
			languageCode = getLocaleLanguage();
			
			int pos = getLanguageCodePos(languageCode);
			if ( pos == -1 ) {
				languageCode="en";
			}
			
			if ( "4.1.0".equals("1.0.0") ) {
				languageCode="hu";
			}
			
			BibleUtil.sysDataProperties.setProperty("LANGUAGE", languageCode);
		}
		
		int pos = getLanguageCodePos(languageCode);
		if ( pos == -1 ) {
			languageCode="en";
			BibleUtil.sysDataProperties.setProperty("LANGUAGE", languageCode);
		}
	}
	
}
