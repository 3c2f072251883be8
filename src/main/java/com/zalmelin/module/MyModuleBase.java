/*
 * Describes one downloadable module: its names, versions, sizes, dates, shareware data and store
 * ordering. It also checks whether the module's local database file is out of date and lists the
 * databases found on the device. isThereANewerOne asks MyDbUtil for the database registered under
 * moduleCode and compares that file's modification day with fileDate. Size strings such as "12.5
 * MB" are parsed into floats, and byte counts are formatted back into that form.
 */
package com.zalmelin.module;

import com.zalmelin.db.MyDb;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.Date;

public class MyModuleBase {

	public String moduleCode;
	public String moduleShortName;
	public String moduleShortNameAltHu;
	public String moduleName;
	public String moduleNameAltHu;
	public String moduleVersion;
	public String minimumProgramVersion;
	public String minimumAndroidProgramVersion;
	public String minimumIOSProgramVersion;
	public String moduleDescription;
	public String moduleDescriptionAltHu;
	public String lang;
	public String downloadUrl;
	public String downloadSize; // MB

	public Date fileDate;
	public String fileSize;
	public Date moduleDate;
	public boolean isFree = true;
	public String sharewareType;
	public String sharewareName;

	public short recommendedLevel;
	public short androidRecommendedLevel;
	public short iosRecommendedLevel;
	public int downloadOrder;
	public int androidDownloadOrder;
	public int iosDownloadOrder;
	public short trialDays;
	public short trialDaysNewPrgVersion;

	public String topic;
	public String author;
	public String publisher;
	public String christiangroup;

	public String smallImageUrl;
	public String largeImageUrl;

	public Object tag1;
	public Object tag2;

	/**
	 * A module counts as valid only when moduleName is non-empty; the other fields are not
	 * checked.
	 */
	public boolean isValid() {
		return !MyUtil.isEmpty(moduleName);
	}

	public Object clone() {
		try {
			MyModule v = (MyModule) super.clone();
			return v;
		} catch (CloneNotSupportedException ex) {
			throw new InternalError();
		}
	}

	// -----------------------
	public boolean isModuleRegistered() {
		// An empty sharewareType means the module is never reported as registered, even if its
		// database exists.
		if (!MyUtil.isEmpty(sharewareType) && MyRegUtil.myReg.isRegistered(sharewareType))
			return true;
		return false;
	}

	public String getVersion() {
		String version = this.moduleVersion;

		if (MyUtil.isEmpty(version))
			version = "1.0";

		return version;
	}

	public boolean isThereANewerOne() throws Throwable {

		// special
		if ("SZPA".equals(moduleCode)) {
			MyModule module = new MyModule("SZPA");
			if (fileDate == null)
				this.fileDate = module.fileDate;
			else {
				if (fileDate != null && fileDate.compareTo(module.fileDate) < 0)
					fileDate = module.fileDate;
			}
		}

		// general
		if (this.fileDate != null) {
			MyDb db = MyDbUtil.getDb(this.moduleCode);
			if (db != null) {
				File dbfile = new File(db.fileName);
				if (dbfile.exists()) {
					Date dbdate = new Date(dbfile.lastModified());
					// Both dates are cut to the day, so edits made later on the same day never
					// count as newer. For example, if the database file is from the 3rd and
					// fileDate is the 5th, the difference is 2 days and the method returns true.
					Date filedate2 = MyUtil.getOnlyDate(fileDate);
					Date dbdate2 = MyUtil.getOnlyDate(dbdate);
					if (dbdate2.compareTo(filedate2) < 0) {
						int diff = MyUtil.getDateDiffInDay(dbdate2, filedate2);
						if (Math.abs(diff) != 1) // a difference of exactly one day is not counted as newer
							return true;
					}
				}
			}
		}
		return false;
	}

	public float getDownloadSizeMB() {
		return getMB(downloadSize);
	}

	public float getFileSizeMB() {
		return getMB(fileSize);
	}

	/**
	 * Case-insensitive: " 12.5 mb" becomes "12.5" before it is converted. A null string gives 0.
	 */
	public float getMB(String mbStr) {
		if (mbStr == null)
			return 0;

		mbStr = mbStr.toUpperCase();
		mbStr = MyUtil.replaceAll(mbStr, "MB", "");
		mbStr = mbStr.trim();
		return MyUtil.stringToFloat(mbStr);
	}

	public static MyVector getAllExistingModules() throws Throwable {
		return getAllExistingModules(null);
	}

	/**
	 * Returns MyDb objects, not modules. A null lang keeps every non-null database, and otherwise
	 * only those whose getLanguage() equals lang exactly.
	 */
	public static MyVector getAllExistingModules(String lang) throws Throwable {
		MyVector v = new MyVector();

		MyVector dbV = MyDbUtil.getDbs();
		for (int i = 0; i < dbV.size(); i++) {
			MyDb db = (MyDb) dbV.get(i);
			if (db != null) {
				if (lang == null)
					v.add(db);
				else {
					String lang2 = db.getLanguage();
					if (lang2 != null && lang2.equals(lang))
						v.add(db);
				}
			}
		}

		return v;
	}

	public static String getFileSizeInMB(long sizeInBytes) {
		// Integer division by 100000 gives whole tenths of a decimal megabyte. For example,
		// 2,345,678 bytes gives "23", then "2.3 MB". Anything under 100,000 bytes is raised to "1"
		// and padded to "01", which gives "0.1 MB".
		String tempSize = "" + (int) (sizeInBytes / 1000 / 100);
		if (tempSize.equals("0")) {
			tempSize = "1";
		}
		if (tempSize.length() == 1) {
			tempSize = "0" + tempSize;
		}

		return tempSize.substring(0, tempSize.length() - 1) + "." + tempSize.substring(tempSize.length() - 1) + " MB";
	}

	public String toString() {
		return moduleCode;
	}

}
