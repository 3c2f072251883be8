package com.zalmelin.module;
import com.zalmelin.util.MyUtil;

import java.io.File;
import java.util.Date;

/**
 * The type flags are meant to be exclusive. setDbXMLtype keeps them so by clearing all of them
 * before setting one.
 */
public class MyModule extends MyModuleBase implements Cloneable {

	public boolean isBible;
	public boolean isDict;
	public boolean isCmt;
	public boolean isCrossRef;
	public boolean isEbook;
	public boolean isAudioBible;
	public boolean isTransl;
	public boolean isMap;

	public String moduleType = null; // ha ebben van valami, akkor ezt kell adni az isBible stb. b. helyett
	public boolean isWithStrong = false;

	
	/**
	 * An explicit moduleType wins over the flags. With no flag set the result is the empty string.
	 * If several flags were set, this check order decides, and it differs from the order in
	 * getZipNameStart and getFileNameEnd.
	 */
	public String getDbXMLtype() {
		if (!MyUtil.isEmpty(moduleType)) {
			return moduleType;
		}
		String dbXMLtype = "";
	    if (isBible) { dbXMLtype = "BIBLE"; }
	    else if (isDict) { dbXMLtype = "DICT"; }
	    else if (isCmt) { dbXMLtype = "CMT"; }
	    else if (isEbook) { dbXMLtype = "EBOOK"; }
	    else if (isCrossRef) { dbXMLtype = "REF"; }
	    else if (isMap) { dbXMLtype = "MAP"; }
	    else if (isTransl) { dbXMLtype = "TRANSL"; }
	    else if (isAudioBible) { dbXMLtype = "AUDIOBIBLE"; }

	    return dbXMLtype;
	}

	/**
	 * A null type leaves every flag as it was. Any other value clears all flags first, so an
	 * unknown or empty type leaves no flag set. Matching is exact and case-sensitive after
	 * trimming, and moduleType itself is not touched.
	 */
	public void setDbXMLtype(String type) {
		if (type == null) {
			return;
		}
		type = type.trim();
		isBible = false;
		isDict = false;
		isCmt = false;
		isEbook = false;
		isCrossRef = false;
		isMap = false;
		isTransl = false;
		isAudioBible = false;

	    if ("BIBLE".equals(type)) { isBible = true; }
	    else if ("DICT".equals(type)) { isDict = true; }
	    else if ("CMT".equals(type)) { isCmt = true; }
	    else if ("EBOOK".equals(type)) { isEbook = true; }
	    else if ("REF".equals(type)) { isCrossRef = true; }
	    else if ("MAP".equals(type)) { isMap = true; }
	    else if ("TRANSL".equals(type)) { isTransl = true; }
	    else if ("AUDIOBIBLE".equals(type)) { isAudioBible = true; }
	}

	public String getZipNameStart() {
	    if (isBible) { return "Bible-"; }
	    if (isDict) { return "Dict-"; }
	    if (isCmt) { return "Commentary-"; }
	    if (isEbook) { return "Ebook-"; }
	    if (isCrossRef) { return "Reference-"; }
	    if (isAudioBible) { return "Audio-"; }
	    if (isTransl) { return "Transl-"; }
	    if (isMap) { return "Map-"; }
	    return "";
	}
	/**
	 * Extension of the unpacked database file, used by getFileFileName in place of ".zip".
	 */
	public String getFileNameEnd() {
	    if (isBible) { return ".bbl"; }
	    if (isDict) { return ".dic"; }
	    if (isCmt) { return ".cmt"; }
	    if (isEbook) { return ".ebook"; }
	    if (isCrossRef) { return ".ref"; }
	    if (isAudioBible) { return ".audio"; }
	    if (isTransl) { return ".transl"; }
	    if (isMap) { return ".map"; }
	    return "";
	}
	
	/**
	 * Returns the latest of the unpacked file, the zip, the two images and the stored moduleDate.
	 * A missing file reads as the epoch, so it never wins over an existing one. The stored
	 * moduleDate can only move the result later.
	 */
	public Date getModuleLastDate() {
		String zipFileName = getZipFileName();
		File zipFile = new File(zipFileName);
		String fileFileName = getFileFileName();
		File fileFile = new File(fileFileName);
		Date fileDate = new Date(fileFile.lastModified());
		Date zipDate = new Date(zipFile.lastModified());
		Date smallImageDate = null;
		if (smallImageUrl != null) {
			String smallImageFileName = smallImageUrl;
			smallImageFileName = MyUtil.replaceAll(smallImageFileName, "http://www.modules.example/download/module/", "");
			smallImageFileName = "/Users/administrator/Documents/Munka/www.site.example/downloadXML/" + smallImageFileName;
			File smallImageFile = new File(smallImageFileName);
			smallImageDate = new Date(smallImageFile.lastModified());
		}
		Date largeImageDate = null;
		if (largeImageUrl != null) {
			String largeImageFileName = largeImageUrl;
			largeImageFileName = MyUtil.replaceAll(largeImageFileName, "http://www.modules.example/download/module/", "");
			largeImageFileName = "/Users/administrator/Documents/Munka/www.site.example/downloadXML/" + largeImageFileName;
			File largeImageFile = new File(largeImageFileName);
			largeImageDate = new Date(largeImageFile.lastModified());
		}
		if (zipDate.after(fileDate)) {
			fileDate = zipDate;
		}
		if (zipDate.after(fileDate)) {
			fileDate = zipDate;
		}
 		if (smallImageDate != null && smallImageDate.after(fileDate)) {
			fileDate = smallImageDate;
		}
 		if (largeImageDate != null && largeImageDate.after(fileDate)) {
			fileDate = largeImageDate;
		}
 		if (moduleDate != null && moduleDate.after(fileDate)) {
			fileDate = moduleDate;
		}

		return fileDate;
	}
	
	/**
	 * Keeps only the part of downloadUrl after the last slash and places it in the local install
	 * folder.
	 */
	private String getZipFileName() {
		String zipFileName = downloadUrl;

		int pos = zipFileName.lastIndexOf("/");
		if (pos != -1) {
			zipFileName = zipFileName.substring(pos + 1);
		}
		
		zipFileName = "/Users/administrator/Documents/Munka/www.site.example/WININSTALL/" + zipFileName;
		
		return zipFileName;
	}
	
	/**
	 * Turns the zip name into the unpacked database name by swapping the extension and dropping
	 * the type prefix, e.g. "Bible-KJV.zip" becomes "KJV.bbl". downloadUrl must be non-null.
	 */
	private String getFileFileName() {
		String fileFileName = downloadUrl;

		int pos = fileFileName.lastIndexOf("/");
		if (pos != -1) {
			fileFileName = fileFileName.substring(pos + 1);
		}
		
		fileFileName = MyUtil.replaceAll(fileFileName, ".zip", getFileNameEnd());
		fileFileName = MyUtil.replaceAll(fileFileName, getZipNameStart(), "");
		// These databases are stored under names that differ from the derived ones, so they are
		// mapped by exact match after the rename.
		if (fileFileName.equals("AudioBiblia.hu.audio")) {
			fileFileName = "AudioBiblia.audio";
		}
		if (fileFileName.equals("Strong-EN.dic")) {
			fileFileName = "Strong_EN.dic";
		}
		if (fileFileName.equals("Strong-HU.dic")) {
			fileFileName = "Strong_HU.dic";
		}
		if (fileFileName.equals("Strong-HU-HEB.dic")) {
			fileFileName = "Strong_HU_HEB.dic";
		}
		
		fileFileName = "/Users/administrator/Documents/Munka/www.site.example/WININSTALL/MySource/databases/" + fileFileName;
		
		return fileFileName;
	}
	
	/**
	 * Builds one module element as text. With withCheck the local files are inspected. Mismatches
	 * are printed, and downloadSize, fileSize, fileDate and moduleDate on the passed module are
	 * overwritten, so the call changes its argument. Without withCheck the stored values are
	 * written as they are. moduleName must be non-null; it and the description are written even
	 * when empty.
	 */
	public static String getModuleXML(MyModule module, boolean withCheck) {
		StringBuilder sb = new StringBuilder(300);
		
		sb.append("<module>");
		sb.append("\n");

		sb.append("  <moduleCode>" + module.moduleCode + "</moduleCode>");
		sb.append("\n");

		String moduleShortName = module.moduleShortName;
		if (!MyUtil.isEmpty(module.moduleShortName)) {
			// A value containing & or < is wrapped in CDATA so the element stays well-formed.
			// Other values, including the URLs and the code, are written without escaping.
			if (moduleShortName.indexOf("&") != -1 || moduleShortName.indexOf("<") != -1) {
				moduleShortName = "<![CDATA[" + moduleShortName + "]]>";
			}
			sb.append("  <moduleShortName>" + moduleShortName + "</moduleShortName>");
			sb.append("\n");
		}
		if (!MyUtil.isEmpty(module.moduleShortNameAltHu)) {
			moduleShortName = module.moduleShortNameAltHu;
			if (moduleShortName.indexOf("&") != -1 || moduleShortName.indexOf("<") != -1) {
				moduleShortName = "<![CDATA[" + moduleShortName + "]]>";
			}
			sb.append("  <moduleShortName lang=\"hu\">" + moduleShortName + "</moduleShortName>");
			sb.append("\n");
		}

		String moduleName = module.moduleName;
		
		if (moduleName.indexOf("&") != -1 || moduleName.indexOf("<") != -1) {
			moduleName = "<![CDATA[" + moduleName + "]]>";
		}
		sb.append("  <title>" + moduleName + "</title>");
		sb.append("\n");
		
		if (!MyUtil.isEmpty(module.moduleNameAltHu)) {
			moduleName = module.moduleNameAltHu;
			if (moduleName.indexOf("&") != -1 || moduleName.indexOf("<") != -1) {
				moduleName = "<![CDATA[" + moduleName + "]]>";
			}
			sb.append("  <title lang=\"hu\">" + moduleName + "</title>");
			sb.append("\n");
		}

		sb.append("  <type>" + module.getDbXMLtype() + "</type>");
		sb.append("\n");

		if (!MyUtil.isEmpty(module.moduleVersion)) {
			sb.append("  <version>" + module.moduleVersion + "</version>");
			sb.append("\n");
		}

		// The description always goes into CDATA, so HTML in it needs no escaping.
		sb.append("  <htmlDescription><![CDATA[");
		sb.append(module.moduleDescription);
		sb.append("]]>");
		sb.append("</htmlDescription>");
		sb.append("\n");

		if (!MyUtil.isEmpty(module.moduleDescriptionAltHu)) {
			sb.append("  <htmlDescription lang=\"hu\"><![CDATA[");
			sb.append(module.moduleDescriptionAltHu);
			sb.append("]]>");
			sb.append("</htmlDescription>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.smallImageUrl)) {
			sb.append("  <smallImageUrl>" + module.smallImageUrl + "</smallImageUrl>");
			sb.append("\n");
		}
		if (!MyUtil.isEmpty(module.largeImageUrl)) {
			sb.append("  <largeImageUrl>" + module.largeImageUrl + "</largeImageUrl>");
			sb.append("\n");
		}

		sb.append("  <language>" + module.lang + "</language>");
		sb.append("\n");
		sb.append("  <downloadUrl>" + module.downloadUrl + "</downloadUrl>");
		sb.append("\n");

		String zipFileName = null;
		File zipFile = null;
		if (withCheck) {
			zipFileName = module.getZipFileName();
			zipFile = new File(zipFileName);
			if (!zipFile.exists()) {
				MyUtil.println("Nem létező zip fájl: " + zipFileName);
			}
		}
		
		String fileFileName = null;
		File fileFile = null;
		if (withCheck) {
			fileFileName = module.getFileFileName();
			fileFile = new File(fileFileName);
			if (!fileFile.exists()) {
				MyUtil.println("Nem létező fájl: " + fileFileName);
			}
		}
		
		// A size mismatch is always corrected. It is only reported for zips whose name lacks
		// "Transl-".
		if (withCheck && zipFile != null && zipFile.exists()) {
			String zipSize = getFileSizeInMB(zipFile.length());
			if (!zipSize.equals(module.downloadSize)) {
				if (zipFileName.indexOf("Transl-") == -1) {
					MyUtil.println("Nem jó zip méret: " + zipFileName + " régi:" + module.downloadSize + " jó:" + zipSize);
				}
				module.downloadSize = zipSize;
			}
		}
		
		sb.append("  <downloadSize>" + module.downloadSize + "</downloadSize>");
		sb.append("\n");

		if (withCheck && fileFile != null && fileFile.exists()) {
			String fileSize = getFileSizeInMB(fileFile.length());
			if (!fileSize.equals(module.fileSize)) {
				module.fileSize = fileSize;
			}
		}
		
		if (!MyUtil.isEmpty(module.fileSize)) {
			sb.append("  <fileSize>" + module.fileSize + "</fileSize>");
			sb.append("\n");
		}
		
		// fileFile is always set when withCheck is true, so fileDate is always reset from the disk
		// here. A missing file gives the epoch, because File.lastModified returns 0.
		if (withCheck) {
			module.fileDate = new Date(fileFile.lastModified());
			if (module.fileDate != null) {
				Date fileDate = new Date(fileFile.lastModified());
				if (!MyUtil.getInstallDateString(fileDate).equals(MyUtil.getInstallDateString(module.fileDate))) {
					MyUtil.println("Nem jó fájl dátum: " + fileFileName + " régi:" + module.fileDate + " jó:" + fileDate);
					module.fileDate = fileDate;
				}
			}
		}

		if (module.fileDate != null) {
			sb.append("  <fileDate>" + MyUtil.getInstallDateString(module.fileDate) + "</fileDate>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.minimumProgramVersion)) {
			sb.append("  <minimumProgramVersion platform=\"PC\">" + module.minimumProgramVersion + "</minimumProgramVersion>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.minimumAndroidProgramVersion)) {
			sb.append("  <minimumProgramVersion platform=\"ANDROID\">" + module.minimumAndroidProgramVersion + "</minimumProgramVersion>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty((Object) module.recommendedLevel)) {
			sb.append("  <recommended platform=\"PC\">" + module.recommendedLevel + "</recommended>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty((Object) module.androidRecommendedLevel)) {
			sb.append("  <recommended platform=\"ANDROID\">" + module.androidRecommendedLevel + "</recommended>");
			sb.append("\n");
		}
			
		if (!MyUtil.isEmpty(module.downloadOrder)) {
			sb.append("  <downloadOrder platform=\"PC\">" + module.downloadOrder + "</downloadOrder>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.androidDownloadOrder)) {
			sb.append("  <downloadOrder platform=\"ANDROID\">" + module.androidDownloadOrder + "</downloadOrder>");
			sb.append("\n");
		}

		// isFree is written only when false, so a missing element means free.
		if (!module.isFree) {
			sb.append("  <isFree>" + module.isFree + "</isFree>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.sharewareType)) {
			sb.append("  <sharewareType>" + module.sharewareType + "</sharewareType>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.sharewareName)) {
			sb.append("  <sharewareName>" + module.sharewareName + "</sharewareName>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.trialDays)) {
			sb.append("  <trialDays>" + module.trialDays + "</trialDays>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.trialDaysNewPrgVersion)) {
			sb.append("  <trialDaysNewPrgVersion>" + module.trialDaysNewPrgVersion + "</trialDaysNewPrgVersion>");
			sb.append("\n");
		}

		// isWithStrong is written only when true, so a missing element means no Strong numbers.
		if (module.isWithStrong) {
			sb.append("  <isWithStrong>" + module.isWithStrong + "</isWithStrong>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.topic)) {
			sb.append("  <topic>" + module.topic + "</topic>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.author)) {
			sb.append("  <author>" + module.author + "</author>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.publisher)) {
			sb.append("  <publisher>" + module.publisher + "</publisher>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.christiangroup)) {
			sb.append("  <christiangroup>" + module.christiangroup + "</christiangroup>");
			sb.append("\n");
		}

		// Because the old moduleDate takes part in getModuleLastDate, a checked run never moves
		// moduleDate earlier. Only a differing install-date string is reported.
		if (withCheck) {
			Date moduleDate = module.getModuleLastDate();
			if (module.moduleDate != null && !MyUtil.getInstallDateString(moduleDate).equals(MyUtil.getInstallDateString(module.moduleDate))) {
				MyUtil.println("Nem jó modul dátum: " + fileFileName + " régi:" + module.moduleDate + " jó:" + moduleDate);
			}
			module.moduleDate = moduleDate;
		}
		if (module.moduleDate != null) {
			sb.append("  <moduleDate>" + MyUtil.getInstallDateTimeString(module.moduleDate) + "</moduleDate>");
			sb.append("\n");
		}
		
		sb.append("</module>");

		return sb.toString();
	}
	
	public String toString() {
		return moduleCode;
	}

}
