package com.zalmelin.module;
import com.zalmelin.prgutil.MyLanguageUtil;

public class MyModule extends MyModuleBase implements Cloneable {
	
	/**
	 * True only for the descriptor built by getPrgModuleAndroid. Nothing in this class sets it
	 * otherwise.
	 */
	public boolean isPrg;
	
	/**
	 * Builds the module descriptor for the Android program extension itself rather than for a
	 * content module. isFree is false and isPrg is true. All texts follow the current UI language
	 * at call time.
	 */
	private static MyModule getPrgModuleAndroid(int reglevel) {
		// Level 2 is shown as 3, so 2 and 3 give the same name suffix "(v3.x)". Zero or negative
		// levels give no suffix at all.
		if (reglevel==2) reglevel=3;
		MyModule ret=new MyModule();
		ret.moduleDescription="";
		ret.isFree=false;
		ret.isPrg=true;
		ret.sharewareType=MyModule.getPrgSharewareType(true);
		// The version is a single space rather than an empty string.
		ret.moduleVersion=" ";
		ret.lang=MyLanguageUtil.getCurLanguageCode();
    	ret.author="Example Author";
		// Only "hu" gets Hungarian texts. Every other language, including an unknown one, falls
		// through to English.
		if ("hu".equals(MyLanguageUtil.getCurLanguageCode())) {
	    	ret.moduleCode="Biblia-Felfedező kiegészítés";
    		ret.moduleName = "Biblia-Felfedező Android alapprogram "+(reglevel>0?(" (v"+reglevel+".x)"):"")+" kiegészítés";
    		// The description is HTML built by appending to the empty string set above. Each
    		// branch writes its own markup, so the two languages do not share a layout.
    		ret.moduleDescription+="Alapprogram kényelmi- és Biblia tanulmányozási kiegészítése. Az ingyenes alapprogram, amely Android-os készülékre, telefonon vagy tableten a Play Áruházból tölthető le Biblia-Felfedező néven.";
    		ret.moduleDescription+="Ez a kiegészítés pedig azokat a funkciókat teszi elérhetővé, amely kényelmesebb Biblia tanulmányozást tesznek lehetővé.";
    		ret.moduleDescription+="<h3>Használati jog:</h3>";
    		ret.moduleDescription+="<p>";
    		ret.moduleDescription+="A megvásárolt terméksorszámok nem évülnek el, azokat tetszőleges hosszú ideig fel lehet használni a 3-as számmal kezdődő program verziókhoz.";
    		ret.moduleDescription+="A terméksorszám így magában foglalja az összes 3-as főverziójú programmódosítás ingyenes letöltését és telepítését.<br>";
    		ret.moduleDescription+="<br>";   		
    		ret.moduleDescription+="</p>";
    		ret.moduleDescription+="<h3>Hány darab mobil készüléken használható?</h3>";
    		ret.moduleDescription+="<p>";
    		ret.moduleDescription+="2 db Android mobil készüléken. Ha új készüléket vásárol, akkor az előzőről kérjük vegye le.<br>";
    		ret.moduleDescription+="<br>";   		
    		ret.moduleDescription+="</p>";
    		ret.moduleDescription+="<h3>Aktiválás:</h3>";
    		ret.moduleDescription+="<p>";      
    		ret.moduleDescription+="A programot telepítés után aktiválni szükséges a megvásárolt terméksorszámmal<br>";
    		ret.moduleDescription+="Tetszőleges számban újraregisztrálhat, figyelembe véve az előző pontokban leírt használati jogot!";
    	}else {// EN
	    	ret.moduleCode="Bible-Discovery program extension";
	    	// The base text already ends in a space, so level 2 gives "Bible-Discovery program
	    	// extension for Android  (v3.x)" with two spaces before the bracket.
	    	ret.moduleName = "Bible-Discovery program extension for Android "+(reglevel>0?(" (v"+reglevel+".x)"):"");
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="Extends the freeware basic program with comfort and Bible study functions.<br />";
	    	ret.moduleDescription+="<br />";
	    	ret.moduleDescription+="</p>";
	    	ret.moduleDescription+="<h3>Usage:</h3>";
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="<br>";
	    	ret.moduleDescription+="<b>T</b>he purchased serial number will not become obsolete, you can unlock all 3.x versions with it. This means that all the free downloads and installations of version 3.x updates are included in the serial number.<br>";
	    	ret.moduleDescription+="<br />";
	    	ret.moduleDescription+="</p>";
	    	ret.moduleDescription+="<h3>How many phones/tablets can I use it on?</h3>";
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="One license allows you to register and use the software on 2 different phones/tablets at the same time.<br>";
	    	ret.moduleDescription+="<br>";
	    	ret.moduleDescription+="</p>";
	    	ret.moduleDescription+="<h3>Activation:</h3>";
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="<br>";
	      	ret.moduleDescription+="The software should be activated by the purchased serial number.";
	    	ret.moduleDescription+="</p>";
    	}
    	// This must stay after the language branch so the shareware name carries the same
    	// localized text and version suffix as the module name.
    	ret.sharewareName=ret.moduleName;
    	return ret;
		
	}	

	
	/**
	 * Uses the current UI language to pick Hungarian or English names.
	 */
	public static String getLangFordit(String shortLang) {
		String lang = MyLanguageUtil.getCurLanguageCode();
		return getLangFordit(shortLang, lang);
	}
	
	/**
	 * Maps a language code to its display name: Hungarian when lang is exactly "hu", English for
	 * any other lang. Matching is exact and case-sensitive, so "EN" is not found. A null shortLang
	 * throws at the first comparison. A null lang throws only once a known code other than "nds"
	 * matches.
	 */
	public static String getLangFordit(String shortLang, String lang) {
        if (shortLang.equals("hu")) { if (lang.equals("hu")) return "Magyar"; else return "Hungarian";
    	}else if (shortLang.equals("af")) { if (lang.equals("hu")) return "Afrikai"; else return "Afrikaans";
		}else if (shortLang.equals("ar")) { if (lang.equals("hu")) return "Arab"; else return "Arabic";
		}else if (shortLang.equals("ca")) { if (lang.equals("hu")) return "Katalán"; else return "Catalan";
		}else if (shortLang.equals("ceb")) { if (lang.equals("hu")) return "Cebuano"; else return "Cebuano";
		}else if (shortLang.equals("ch")) { if (lang.equals("hu")) return "Chamorro"; else return "Chamorro";
		}else if (shortLang.equals("chr")) { if (lang.equals("hu")) return "Cherokee"; else return "Cherokee";
		}else if (shortLang.equals("cs")) { if (lang.equals("hu")) return "Cseh"; else return "Czech";
		}else if (shortLang.equals("da")) { if (lang.equals("hu")) return "Dán"; else return "Danish";
		}else if (shortLang.equals("de")) { if (lang.equals("hu")) return "Német"; else return "German";
		}else if (shortLang.equals("el")) { if (lang.equals("hu")) return "Modern görög"; else return "Modern Greek";
		}else if (shortLang.equals("en")) { if (lang.equals("hu")) return "Angol"; else return "English";
		}else if (shortLang.equals("enm")) { if (lang.equals("hu")) return "Angol (Middle)"; else return "English (Middle)";
		}else if (shortLang.equals("eo")) { if (lang.equals("hu")) return "Eszperantó"; else return "Esperanto";
		}else if (shortLang.equals("es")) { if (lang.equals("hu")) return "Spanyol"; else return "Spanish";
		}else if (shortLang.equals("et")) { if (lang.equals("hu")) return "Észt"; else return "Estonian";
		}else if (shortLang.equals("eu")) { if (lang.equals("hu")) return "Baszk"; else return "Basque";
		}else if (shortLang.equals("fi")) { if (lang.equals("hu")) return "Finn"; else return "Finnish";
		}else if (shortLang.equals("fr")) { if (lang.equals("hu")) return "Francia"; else return "French";
		}else if (shortLang.equals("fy")) { if (lang.equals("hu")) return "Fríz"; else return "Frisian";
		}else if (shortLang.equals("grc")) { if (lang.equals("hu")) return "Görög"; else return "Greek";
		}else if (shortLang.equals("got")) { if (lang.equals("hu")) return "Gót"; else return "Gothic";
		}else if (shortLang.equals("he")) { if (lang.equals("hu")) return "Héber"; else return "Hebrew";
		}else if (shortLang.equals("hr")) { if (lang.equals("hu")) return "Horvát"; else return "Croatian";
		}else if (shortLang.equals("ht")) { if (lang.equals("hu")) return "Haiti"; else return "Haitian";
		}else if (shortLang.equals("hy")) { if (lang.equals("hu")) return "Örmény"; else return "Armenian";
		}else if (shortLang.equals("id")) { if (lang.equals("hu")) return "Indonéz"; else return "Indonesian";
		}else if (shortLang.equals("is")) { if (lang.equals("hu")) return "Izlandi"; else return "Icelandic";
		}else if (shortLang.equals("it")) { if (lang.equals("hu")) return "Olasz"; else return "Italian";
		}else if (shortLang.equals("ko")) { if (lang.equals("hu")) return "Koreai"; else return "Korean";
		}else if (shortLang.equals("la")) { if (lang.equals("hu")) return "Latin"; else return "Latin";
		}else if (shortLang.equals("lt")) { if (lang.equals("hu")) return "Litván"; else return "Lithuanian";
		}else if (shortLang.equals("lv")) { if (lang.equals("hu")) return "Lett"; else return "Latvian";
		}else if (shortLang.equals("mg")) { if (lang.equals("hu")) return "Madagaszkári"; else return "Malagasy";
		}else if (shortLang.equals("mi")) { if (lang.equals("hu")) return "Maori"; else return "Maori";
		}else if (shortLang.equals("mn")) { if (lang.equals("hu")) return "Mongol"; else return "Mongolian";
		}else if (shortLang.equals("my")) { if (lang.equals("hu")) return "Burmai"; else return "Burmese";
		}else if (shortLang.equals("nd")) { if (lang.equals("hu")) return "Ndebele"; else return "Ndebele";
		}else if (shortLang.equals("nl")) { if (lang.equals("hu")) return "Holland"; else return "Dutch";
		}else if (shortLang.equals("nn")) { if (lang.equals("hu")) return "Nynorsk"; else return "Nynorsk";
		}else if (shortLang.equals("nds")) {
			// This is the only branch that ignores lang. It returns a code pair rather than a
			// display name, in either language.
			return "de nds";
		}else if (shortLang.equals("no")) { if (lang.equals("hu")) return "Norvég"; else return "Norwegian";
		}else if (shortLang.equals("pl")) { if (lang.equals("hu")) return "Lengyel"; else return "Polish";
		}else if (shortLang.equals("por") || shortLang.equals("pt")) {  if (lang.equals("hu")) return "Portugál"; else return "Portuguese";
		}else if (shortLang.equals("ro")) { if (lang.equals("hu")) return "Román"; else return "Romanian";
		}else if (shortLang.equals("ru")) { if (lang.equals("hu")) return "Orosz"; else return "Russian";
		}else if (shortLang.equals("sco")) { if (lang.equals("hu")) return "Skót"; else return "Scots";
		}else if (shortLang.equals("sn")) { if (lang.equals("hu")) return "Shona"; else return "Shona";
		}else if (shortLang.equals("so")) { if (lang.equals("hu")) return "Szomáliai"; else return "Somali";
		}else if (shortLang.equals("sq")) { if (lang.equals("hu")) return "Albán"; else return "Albanian";
		}else if (shortLang.equals("sr")) { if (lang.equals("hu")) return "Szerb"; else return "Serbian";
		}else if (shortLang.equals("syr")) { if (lang.equals("hu")) return "Szír"; else return "Syriac";
		}else if (shortLang.equals("sv")) { if (lang.equals("hu")) return "Svéd"; else return "Swedish";
		}else if (shortLang.equals("sw")) { if (lang.equals("hu")) return "Szuahéli"; else return "Swahili";
		}else if (shortLang.equals("th")) { if (lang.equals("hu")) return "Thaiföldi"; else return "Thai";
		}else if (shortLang.equals("tl")) { if (lang.equals("hu")) return "Tagalog (Filipino)"; else return "Tagalog (Filipino)";
		}else if (shortLang.equals("uk")) { if (lang.equals("hu")) return "Ukrán"; else return "Ukrainian";
		}else if (shortLang.equals("vi")) { if (lang.equals("hu")) return "Vietnami"; else return "Vietnamese";
		}else if (shortLang.equals("xh")) { if (lang.equals("hu")) return "Xhosa"; else return "Xhosa";
		}else if (shortLang.equals("zh")) { if (lang.equals("hu")) return "Kínai"; else return "Chinese";
		}
	    // Any code not listed gives an empty string, never null, so callers must treat "" as
	    // "unknown".
	    return "";
	}
	
}
