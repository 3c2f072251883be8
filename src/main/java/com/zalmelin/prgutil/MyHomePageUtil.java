/*
 * Builds the program's web addresses as strings for a given language code: the home page, its bare
 * host, and the download, registration and privacy-policy pages. Each no-argument or type-only
 * method resolves the language once and passes it to the matching builder that takes a language
 * code. Composite pages are made by joining the home page with a page name. Host and page names
 * are assembled character by character through MyUtil helpers. The only shared state read is
 * MyLanguageUtil.curLanguageCode, and nothing is written.
 */
package com.zalmelin.prgutil;

import com.zalmelin.util.MyUtil;

public class MyHomePageUtil {

	
	/**
	 * Uses "en" while MyLanguageUtil.curLanguageCode is still null. The getter is called only once
	 * the field is set, so this never triggers its lazy read from sysDataProperties. Every
	 * no-argument wrapper below repeats this pattern.
	 */
	public static String getMyHomePage() {
		String vissza = "en";
		if ( MyLanguageUtil.curLanguageCode != null ) {
			String languageCode = MyLanguageUtil.getCurLanguageCode();
			vissza = languageCode;
		}
		vissza = getMyHomePage(vissza);
		return vissza;
	}
	
	public static String getMyHomePage(String languageCode) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("h");
		sb.append("t");
		sb.append("t");
		sb.append("p");
		sb.append(":");
		sb.append("/");
		sb.append("/");
		sb.append("w");
		sb.append("w");
		sb.append("w");
		sb.append(".");
		sb.append(getMyShortHomePage(languageCode));
		sb.append("/");
		
		if ( languageCode.equals("de") ) {
			sb.append(MyUtil.char_d());
			sb.append(MyUtil.char_e());
			sb.append("/");
		}
		else if ( languageCode.equals("es") ) {
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_s());
			sb.append("/");
		}
		
		return sb.toString();
	}
	
	
	
	public static String getMyWWWHomePage() {
		String vissza = "en";
		if ( MyLanguageUtil.curLanguageCode != null ) {
			String languageCode = MyLanguageUtil.getCurLanguageCode();
			vissza = languageCode;
		}
		vissza = getMyWWWHomePage(vissza);
		return vissza;
	}
	
	/**
	 * Gives the same host as getMyHomePage but without scheme, trailing slash or language folder.
	 * getMyHomePagePrivacyPolicy adds its own scheme and path to it.
	 */
	public static String getMyWWWHomePage(String languageCode) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("w");
		sb.append("w");
		sb.append("w");
		sb.append(".");
		sb.append(getMyShortHomePage(languageCode));

		return sb.toString();
	}
	
	
	
	public static String getMyShortHomePage() {
		String vissza = "en";
		if ( MyLanguageUtil.curLanguageCode != null ) {
			String languageCode = MyLanguageUtil.getCurLanguageCode();
			vissza = languageCode;
		}
		vissza = getMyShortHomePage(vissza);
		return vissza;
	}
	
	/**
	 * Chooses between just two hosts: one for "hu" and one shared by every other code, including
	 * unsupported ones. The "de" and "es" addresses differ only by the folder that getMyHomePage
	 * appends.
	 */
	public static String getMyShortHomePage(String languageCode) {
		StringBuilder sb = new StringBuilder();
		
		if ( languageCode.equals("hu") ) {
			sb.append(MyUtil.char_m());
			sb.append(MyUtil.char_o());
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_a());
			sb.append(".");
			sb.append(MyUtil.char_h());
			sb.append(MyUtil.char_u());
		}
		else {
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_e());
			sb.append("-");
			sb.append(MyUtil.char_d());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_s());
			sb.append(MyUtil.char_c());
			sb.append(MyUtil.char_o());
			sb.append(MyUtil.char_v());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_y());
			sb.append(".");
			sb.append(MyUtil.char_c());
			sb.append(MyUtil.char_o());
			sb.append(MyUtil.char_m());
		}
		
		return sb.toString();
	}
	
	
	
	/**
	 * Joins the localized home page and a page name. A "de" user asking for "DICTIONARIES" gets
	 * the home page ending in "/de/" followed by "bibel-herunterladen-worterbuch.php". type must
	 * not be null.
	 */
	public static String getMyDownloadHomePage(String type) {
		String vissza = "en";
		if ( MyLanguageUtil.curLanguageCode != null ) {
			String languageCode = MyLanguageUtil.getCurLanguageCode();
			vissza = languageCode;
		}
		vissza = getMyHomePage(vissza) + getZalmeLinDownloadWebStr(vissza,type);
		return vissza;
	}
	
	/**
	 * Maps a language and a download category to a page file name, and an unmatched type falls
	 * through to that language's general download page. Only the "hu", "en" and fallback branches
	 * know "COMMENTARIES" and "EBOOKS", so for "de" and "es" those types get the general page. Any
	 * code outside the four named ones, such as "fr", gets the English names.
	 */
	public static String getZalmeLinDownloadWebStr(String languageCode, String type) {
		StringBuilder sb = new StringBuilder();
		
		if ( languageCode.equals("hu") ) {
			if ( type.equals("TRANSLATIONS-1") ) {
				sb.append("biblia-letoltes-1.php");
			}
			else if ( type.equals("TRANSLATIONS-2") ) {
				sb.append("biblia-letoltes-2.php");
			}
			else if ( type.equals("DICTIONARIES") ) {
				sb.append("biblia-letoltes-szotarak.php");
			}
			else if ( type.equals("COMMENTARIES") ) {
				sb.append("biblia-letoltes-kommentarok.php");
			}
			else if ( type.equals("EBOOKS") ) {
				sb.append("biblia-letoltes-ekonyvek.php");
			}
			else if ( type.equals("CROSSREFERENCES") ) {
				sb.append("biblia-letoltes-kereszthivatkozas.php");
			}
			else {
				sb.append("biblia-letoltes.php");
			}
		}
		else if ( languageCode.equals("de") ) {
			if ( type.equals("TRANSLATIONS-1") ) {
				sb.append("bibel-herunterladen-1.php");
			}
			else if ( type.equals("TRANSLATIONS-2") ) {
				sb.append("bibel-herunterladen-2.php");
			}
			else if ( type.equals("DICTIONARIES") ) {
				sb.append("bibel-herunterladen-worterbuch.php");
			}
			else if ( type.equals("CROSSREFERENCES") ) {
				sb.append("bibel-herunterladen-querverweise.php");
			}
			else {
				sb.append("bibel-herunterladen.php");
			}
		}
		else if ( languageCode.equals("es") ) {
			if ( type.equals("TRANSLATIONS-1") ) {
				sb.append("biblia-descarga-1.php");
			}
			else if ( type.equals("TRANSLATIONS-2") ) {
				sb.append("biblia-descarga-2.php");
			}
			else if ( type.equals("DICTIONARIES") ) {
				sb.append("biblia-descarga-diccionarios.php");
			}
			else if ( type.equals("CROSSREFERENCES") ) {
				sb.append("biblia-descarga-remisiones.php");
			}
			else {
				sb.append("biblia-descarga.php");
			}
		}
		else if ( languageCode.equals("en") ) {
			if ( type.equals("TRANSLATIONS-1") ) {
				sb.append("bible-download-1.php");
			}
			else if ( type.equals("TRANSLATIONS-2") ) {
				sb.append("bible-download-2.php");
			}
			else if ( type.equals("DICTIONARIES") ) {
				sb.append("bible-download-dictionaries.php");
			}
			else if ( type.equals("COMMENTARIES") ) {
				sb.append("bible-download-commentaries.php");
			}
			else if ( type.equals("EBOOKS") ) {
				sb.append("bible-download-ebooks.php");
			}
			else if ( type.equals("CROSSREFERENCES") ) {
				sb.append("bible-download-references.php");
			}
			else {
				sb.append("bible-download.php");
			}
		}
		else {
			// Uses the same names as the "en" branch, for every other language code.
			if ( type.equals("TRANSLATIONS-1") ) {
				sb.append("bible-download-1.php");
			}
			else if ( type.equals("TRANSLATIONS-2") ) {
				sb.append("bible-download-2.php");
			}
			else if ( type.equals("DICTIONARIES") ) {
				sb.append("bible-download-dictionaries.php");
			}
			else if ( type.equals("COMMENTARIES") ) {
				sb.append("bible-download-commentaries.php");
			}
			else if ( type.equals("EBOOKS") ) {
				sb.append("bible-download-ebooks.php");
			}
			else if ( type.equals("CROSSREFERENCES") ) {
				sb.append("bible-download-references.php");
			}
			else {
				sb.append("bible-download.php");
			}
		}
		
		return sb.toString();
	}
	

	
	/**
	 * The home page for "de" or "es" already ends in a language folder, so the register page is
	 * resolved inside that folder.
	 */
	public static String getMyRegisterHomePage() {
		String vissza = "en";
		if ( MyLanguageUtil.curLanguageCode != null ) {
			String languageCode = MyLanguageUtil.getCurLanguageCode();
			vissza = languageCode;
		}
		vissza = getMyHomePage(vissza) + getMyRegisterWebStr(vissza);
		return vissza;
	}
	
	/**
	 * Returns one of four variants: "hu", "de", "es" and one shared by all other codes. Each is a
	 * .php file name with no leading slash, meant to follow the trailing slash from getMyHomePage.
	 */
	public static String getMyRegisterWebStr(String languageCode) {
		StringBuilder sb = new StringBuilder();
		
		if ( languageCode.equals("hu") ) {
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_g());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_s());
			sb.append(MyUtil.char_z());
			sb.append(MyUtil.char_t());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_a());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_a());
			sb.append(MyUtil.char_s());
			sb.append(".");
			sb.append(MyUtil.char_p());
			sb.append(MyUtil.char_h());
			sb.append(MyUtil.char_p());
		}
		else if ( languageCode.equals("de") ) {
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_g());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_s());
			sb.append(MyUtil.char_t());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_n());
			sb.append(".");
			sb.append(MyUtil.char_p());
			sb.append(MyUtil.char_h());
			sb.append(MyUtil.char_p());
		}
		else if ( languageCode.equals("es") ) {
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_g());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_s());
			sb.append(MyUtil.char_t());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_a());
			sb.append(MyUtil.char_c());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_o());
			sb.append(MyUtil.char_n());
			sb.append(".");
			sb.append(MyUtil.char_p());
			sb.append(MyUtil.char_h());
			sb.append(MyUtil.char_p());
		}
		else {
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_g());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_s());
			sb.append(MyUtil.char_t());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_a());
			sb.append(MyUtil.char_t());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_o());
			sb.append(MyUtil.char_n());
			sb.append(".");
			sb.append(MyUtil.char_p());
			sb.append(MyUtil.char_h());
			sb.append(MyUtil.char_p());
		}
		
		return sb.toString();
	}
	

	
	public static String getMyHomePagePrivacyPolicy() {
		String vissza = "en";
		if ( MyLanguageUtil.curLanguageCode != null ) {
			String languageCode = MyLanguageUtil.getCurLanguageCode();
			vissza = languageCode;
		}
		vissza = getMyHomePagePrivacyPolicy(vissza);
		return vissza;
	}
	
	/**
	 * Unlike the download and register pages, this path sits at the host root with no "de" or "es"
	 * folder, because it is built from getMyWWWHomePage. The leading slash is added here since
	 * that host has none. Only "hu" gets its own file name.
	 */
	public static String getMyHomePagePrivacyPolicy(String languageCode) {
		String vissza;
		
		if ( languageCode.equals("hu") ) {
			vissza = "http://" + getMyWWWHomePage(languageCode);
			vissza += "/jognyilatkozat.php";
		}
		else {
			vissza = "http://" + getMyWWWHomePage(languageCode);
			vissza += "/privacy-policy.php";
		}
		
		return vissza;
	}
	

}
