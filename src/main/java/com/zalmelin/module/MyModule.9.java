package com.zalmelin.module;
import com.zalmelin.util.MyUtil;

public class MyModule extends MyModuleBase implements Cloneable {

	public boolean isBible;
	public boolean isAudioBible;
	public boolean isTransl;

	//Audio Bible
	//code=modulecode
	public void myInitAudio(String code) {
		// code must not be null, since equals is called on it.
		if (code.equals("AudioBiblia.hu")) {
			moduleName = "AudioBiblia.hu internetes verzió importálásához segéd fájl";
			// Appends, so any description already set stays in front.
			moduleDescription += "Ez a fájl leíró az mp3 fájlokban található fejezetek és versek kezdő pozícióit határozza meg.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Forrás: www.AudioBiblia.hu<br>";
			isBible = false;
			isAudioBible = true;
			lang = "hu";
			downloadSize = "0.2 MB";
			author = "Nagy Péter";
		} else
		if (code.equals("AudioBiblia CD")) {
			moduleName = "AudioBiblia CD verzió importálásához segéd fájl";
			moduleDescription += "Ez a fájl leíró az mp3 fájlokban található fejezetek és versek kezdő pozícióit határozza meg.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Forrás: www.AudioBiblia.hu<br>";
			isBible = false;
			isAudioBible = true;
			lang = "hu";
			downloadSize = "0.1 MB";
			downloadUrl = "download/Audio-AudioBibliaCD.zip";
			author = "Nagy Péter";
		}
		
		// Runs for every code, matched or not, so one call covers audio and dictionary modules. A
		// code matching no branch leaves the fields unchanged.
		myInitTrans(code);
	}

	//MyTrans
	//code=modulecode
	public void myInitTrans(String code) {
		if (code.equals("ER_af_en") ||
			code.equals("ER_da_en") ||
			code.equals("ER_de_en") ||
			code.equals("ER_en_af") ||
			code.equals("ER_en_da") ||
			code.equals("ER_en_de") ||
			code.equals("ER_en_el") ||
			code.equals("ER_en_es") ||
			code.equals("ER_en_fi") ||
			code.equals("ER_en_fr") ||
			code.equals("ER_en_fy") ||
			code.equals("ER_en_is") ||
			code.equals("ER_en_it") ||
			code.equals("ER_en_la") ||
			code.equals("ER_en_nl") ||
			code.equals("ER_en_no") ||
			code.equals("ER_en_pap") ||
			code.equals("ER_en_pl") ||
			code.equals("ER_en_pt") ||
			code.equals("ER_en_ro") ||
			code.equals("ER_en_ru") ||
			code.equals("ER_en_sv") ||
			code.equals("ER_en_xesrn") ||
			code.equals("ER_eo_en") ||
			code.equals("ER_es_en") ||
			code.equals("ER_fi_en") ||
			code.equals("ER_fr_en") ||
			code.equals("ER_fy_en") ||
			code.equals("ER_hu_en") ||
			code.equals("ER_is_en") ||
			code.equals("ER_it_en") ||
			code.equals("ER_la_en") ||
			code.equals("ER_nl_en") ||
			code.equals("ER_no_en") ||
			code.equals("ER_pap_en") ||
			code.equals("ER_pl_en") ||
			code.equals("ER_pt_en") ||
			code.equals("ER_sv_en") ) {
			// Takes three characters so a three-letter code fits, and strips the underscore a
			// two-letter code leaves. For example, "ER_en_pap" gives "en_" then "en", and
			// "ER_pap_en" gives "pap".
			String lang1 = code.substring(3,6);
			lang1 = MyUtil.replaceAll(lang1, "_", "");
			
			// Searching from index 3 finds the separator after the first language whatever its
			// length. For example, "ER_pap_en" gives "en" and "ER_en_xesrn" gives "xesrn".
			String lang2 = code.substring(code.indexOf('_', 3) + 1);
			lang2 = MyUtil.replaceAll(lang2, "_", "");
			
			// the module's language is the non-English side of the pair
			lang = lang1;
			if ("en".equals(lang))
				lang = lang2;
			
			moduleName = lang1 + " -> " + lang2;
			moduleDescription += "Freeware data from Ergane. From Wordgumbo (http://www.wordgumbo.com/) - Without bad words";
			isBible = false;
			isTransl = true;
			author = "Ergane";
		} else
		if (code.equals("FD_af_en") ||
			code.equals("FD_da_en") ||
			code.equals("FD_en_af") ||	
			code.equals("FD_en_da") ||
			code.equals("FD_en_fi") ||
			code.equals("FD_de_en") ||
			code.equals("FD_en_de") ||
			code.equals("FD_en_es") ||
			code.equals("FD_en_fr") ||
			code.equals("FD_en_hu") ||
			code.equals("FD_en_it") ||
			code.equals("FD_en_la") ||
			code.equals("FD_en_nl") ||
			code.equals("FD_en_no") ||
			code.equals("FD_en_pt") ||
			code.equals("FD_en_sv") ||
			code.equals("FD_es_en") ||
			code.equals("FD_fr_en") ||
			code.equals("FD_hu_en") ||
			code.equals("FD_it_en") ||
			code.equals("FD_la_en") ||
			code.equals("FD_nl_en") ||
			code.equals("FD_no_en") ||
			code.equals("FD_pt_en") ||
			code.equals("FD_sv_en") ) {
			String lang1 = code.substring(3,6);
			lang1 = MyUtil.replaceAll(lang1, "_", "");
			
			// The fixed offset 5 holds only when the first language has two letters, as in every
			// FD code listed. For example, "FD_en_hu" gives "_hu", which is stripped to "hu".
			String lang2 = code.substring(5);
			lang2 = MyUtil.replaceAll(lang2, "_", "");
			
			// the module's language is the non-English side of the pair
			lang = lang1;
			if ("en".equals(lang))
				lang = lang2;
			
			moduleName = lang1 + " -> " + lang2;
			moduleDescription += "Freeware data from freedict.com. From Wordgumbo (http://www.wordgumbo.com/) - Without bad words";
			isBible = false;
			isTransl = true;
			author = "freedict.com";
		} 
		
		// Runs after the dictionary check for any code, matched or not.
		myInitMap(code);
	}
}
