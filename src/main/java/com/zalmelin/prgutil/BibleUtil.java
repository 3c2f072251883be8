/*
 * Holds the program's shared static state and its startup and settings helpers. The constructor
 * fills the shared helper fields, then initSysProperties must run once to create the per-user
 * folders, load the two property sets, open or create the user SQL databases, and record
 * registration, install, locale and proxy data. The sysUserHome settings hold CONFIG_DIR, which
 * the config-dir path methods read. The sysData settings hold dialog answers, dates and other
 * data. saveSysProperties writes changed settings and histories back through a
 * temp-file-then-rename scheme. The remaining methods are helpers for dialogs, per-module copy
 * limits, Strong number parsing, directory write checks and a popup panel, plus counters that live
 * only in memory for the running process.
 */
package com.zalmelin.prgutil;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.dialogs.MyDecline;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.reg.MyRegOld;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyPopupManager;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Every member is static and the constructor assigns static fields, so a second instance would
 * replace the shared helpers created by the first.
 */
public final class BibleUtil {

	public static boolean appStarted = false;
	public static ZalmeLin zalmeLin;
	public static MyDecline myDecline;
	public static FontProperty fontProperty;

	public static MyVector fontCodeV, fontV;

	/**
	 * Live list of open internal frames, kept through addOpenedFrame and removeOpenedFrame.
	 */
	private static MyVector openedFrames = new MyVector();

	public static MyRegUtil myRegUtil;

	public static final String STRONG = "STRONG";

	/**
	 * Loaded from sysUserHome.properties under the .ZalmeLin home folder, and read before any
	 * other settings because it may hold CONFIG_DIR.
	 */
	public static MyProperties sysUserHomeSettingsProperties = new MyProperties(true);

	public static MyProperties tempPosProperties = new MyProperties(true);

	/**
	 * Loaded from sysData.properties in the config folder, and written back by saveSysProperties()
	 * only when isChanged() reports a change.
	 */
	public static MyProperties sysDataProperties = new MyProperties(true);
	public static MySysDataDbSQL sysDataDb;

	public BibleUtil(ZalmeLin pcBible2) {
		super();
		zalmeLin = pcBible2;

		myDecline = new MyDecline();
		myRegUtil = new MyRegUtil();

		// The loop adds 67 null slots, indices 0 through 66, so any index up to 66 can be set
		// directly without growing the vector first.
		MyBookUtil.shortBookNameV = new MyVector(66);

		for (int i = 0; i <= 66; i++) {
			MyBookUtil.shortBookNameV.add(null);
		}

		fontProperty = new FontProperty();

	}

	/**
	 * Chooses between two fixed character sequences built from MyUtil letter helpers. The first is
	 * used when the current language code is "hu", and the second is used otherwise, including
	 * before any language is set, because lang then stays empty.
	 */
	public static String getProgramNameStr() {
		String lang = "";
		if (MyLanguageUtil.curLanguageCode != null) {
			lang = MyLanguageUtil.getCurLanguageCode();
		}

		StringBuilder sb = new StringBuilder();
		if (lang.equals("hu") == true) {
			sb.append(MyUtil.char_B());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_a());
			sb.append("-");
			sb.append(MyUtil.char_F());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_f());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_d());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_z());
			sb.append("ő");
		}
		else {
			sb.append(MyUtil.char_B());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_b());
			sb.append(MyUtil.char_l());
			sb.append(MyUtil.char_e());
			sb.append("-");
			sb.append(MyUtil.char_D());
			sb.append(MyUtil.char_i());
			sb.append(MyUtil.char_s());
			sb.append(MyUtil.char_c());
			sb.append(MyUtil.char_o());
			sb.append(MyUtil.char_v());
			sb.append(MyUtil.char_e());
			sb.append(MyUtil.char_r());
			sb.append(MyUtil.char_y());
		}
		return sb.toString();
	}

	/**
	 * Builds a fixed display string from literal text and MyUtil letter helpers, without any
	 * input.
	 */
	public static String getAuthorStr() {
		StringBuilder sb = new StringBuilder();
		sb.append("A");
		sb.append(MyUtil.char_d());
		sb.append(MyUtil.char_a());
		sb.append(" ");
		sb.append(MyUtil.char_B());
		sb.append(MyUtil.char_e());
		sb.append(MyUtil.char_r());
		sb.append(MyUtil.char_n());
		return sb.toString();
	}

	/**
	 * A non-empty CONFIG_DIR overrides the default, and the sys* path methods append file names to
	 * it directly, so the value must end with a separator, as the default path does.
	 */
	public static String getUserHomeConfigDirPath() {
		String configDirStr = sysUserHomeSettingsProperties.getProperty("CONFIG_DIR");
		if ((configDirStr == null) || "".equals(configDirStr)) {
			// Under User home directory. E.g.:
			// C:\Documents and Settings\UserName\.ZalmeLin\CONFIG\
			configDirStr = getUserHomeDotZalmeLinDirPath() + File.separator + "CONFIG" + File.separator;
		}
		return configDirStr;
	}

	/**
	 * Returns a path with no extension, made from the run config folder and a name built from
	 * letter helpers; initSysProperties adds ".properties" when it checks whether the file exists.
	 */
	public static String getCDVersionFilePath() {
		StringBuilder sb = new StringBuilder();

		sb.append("C");
		sb.append(MyUtil.char_D());
		sb.append("-");
		sb.append(MyUtil.char_v());
		sb.append(MyUtil.char_e());
		sb.append(MyUtil.char_r());
		sb.append(MyUtil.char_s());
		sb.append(MyUtil.char_i());
		sb.append(MyUtil.char_o());
		sb.append(MyUtil.char_n());

		return getRunConfigDirPath() + sb.toString();
	}

	/**
	 * Resolved from the program's run folder rather than the user home, and it ends with a
	 * separator so names can be appended to it.
	 */
	public static String getRunConfigDirPath() {
		String runConfigDirStr = MyUtil.getRunDirPath() + File.separator + "CONFIG" + File.separator;
		return runConfigDirStr;
	}

	public static String propertiesStr() {
		return "properties";
	}

	/**
	 * The sys* path methods return base paths without an extension; callers add "." plus
	 * propertiesStr(), or ".tmp" and ".bak" in saveSysProperties.
	 */
	public static String sysDataStr() {
		return getUserHomeConfigDirPath() + "sysData";
	}

	public static String sysBookmarkStr() {
		return getUserHomeConfigDirPath() + "sysBookmark";
	}

	
	public static String sysHistoryBibleStr() {
		return getUserHomeConfigDirPath() + "sysHistoryBible";
	}
	
	public static String sysHistoryDictStr() {
		return getUserHomeConfigDirPath() + "sysHistoryDict";
	}

	public static String sysHistorySearchBibleStr() {
		return getUserHomeConfigDirPath() + "sysHistorySearchBible";
	}
	
	public static String sysHistorySearchDictStr() {
		return getUserHomeConfigDirPath() + "sysHistorySearchDict";
	}
	
	public static String getUserHomeDotZalmeLinDirPath() {
		String userHomeDirStr = MyUtil.getUserHomeDirPath();
		return userHomeDirStr + File.separator + ".ZalmeLin";
	}

	public static String sysUserHomeSettingsStr() {
		return getUserHomeDotZalmeLinDirPath() + File.separator + "sysUserHome";
	}

	/**
	 * Must run before any config-dir path is used. The user-home settings are loaded first because
	 * getUserHomeConfigDirPath depends on their CONFIG_DIR, and sysData must be loaded before the
	 * backup, RANDOM and install-date steps read it.
	 */
	public static void initSysProperties() throws Throwable {
		File file;

		file = new File(getUserHomeDotZalmeLinDirPath());
		if (file.exists() == false) {
			file.mkdirs();
		}
		loadSysProperties(sysUserHomeSettingsProperties, sysUserHomeSettingsStr(), propertiesStr());

		// When no folder is set, the default is stored and saved at once, so later runs use the
		// same folder even if the home layout resolves differently. A failed save is only
		// reported, and startup continues.
		String configDirStr = sysUserHomeSettingsProperties.getProperty("CONFIG_DIR");
		if ((configDirStr == null) || "".equals(configDirStr)) {
			configDirStr = getUserHomeConfigDirPath();
			sysUserHomeSettingsProperties.setProperty("CONFIG_DIR", configDirStr);
			try {
				saveSysUserHomeSettingsProperties();
			} catch (Throwable t) {
				MyUtil.msgError("It seems the program does not have (enough) write permission to "
						+ MyUtil.getUserHomeDirPath() + " folder.", t);
			}
		}

		file = new File(getUserHomeConfigDirPath());
		if (file.exists() == false) {
			file.mkdirs();
		}

		loadSysProperties(sysDataProperties, sysDataStr(), propertiesStr());
		// The mere existence of this properties file in the run config folder switches on the
		// CD_VERSION flag; its contents are not read here.
		file = new File(getCDVersionFilePath() + "." + propertiesStr());
		if (file.exists()) {
			MyRegUtil.CD_VERSION = true;
		}

		// Backup
		{
			// Runs the backup at most once per calendar day. A stored timestamp from today skips
			// it, and otherwise today's timestamp is recorded in sysData before backupDb runs.
			boolean needBackup = true;
			String lastBackupDateTimeStr = sysDataProperties.getProperty("LAST_BACKUP_DATETIME");
			if (!MyUtil.isEmpty(lastBackupDateTimeStr)) {
				Date lastBackupDateTime = MyUtil.getInstallDateTime(lastBackupDateTimeStr);
				if (MyUtil.isToday(lastBackupDateTime)) {
					needBackup = false;
				}
			}
			if (needBackup) {
				Date lastBackupDateTime = new Date();
				lastBackupDateTimeStr = MyUtil.getInstallDateTimeString(lastBackupDateTime);
				sysDataProperties.setProperty("LAST_BACKUP_DATETIME", lastBackupDateTimeStr);
				MyBackupUtil.backupDb();
			}
		}


		// Set by any database step that fails, so one summary message can follow the individual
		// error messages.
		boolean wasReadWriteError = false;


		// MySysDataDb---------------------------------begin-
		String fileNameStr = getUserHomeConfigDirPath() + "MySysData.db";
		try {
			file = new File(fileNameStr);
			// A zero-length file cannot be an initialised database, so it is deleted and then
			// recreated as a new one by the branch below.
			if ((file.exists()) && (file.length() == 0)) {
				file.delete();
			}
			MySysDataDbSQL db = null;
			if (file.exists() == false) {
				db = new MySysDataDbSQL(fileNameStr,true);
				db.createDb("MySysData", "MySysData", null);
				db.myInit();
			}
			else {
				db = new MySysDataDbSQL(fileNameStr);
			}
			sysDataDb =db;
			
		} catch (Throwable t) {
			MyUtil.msgError("No system data database.", fileNameStr, t);
			wasReadWriteError = true;
		}
		// MySysDataDb---------------------------------end-

		// MyBookmarkDb---------------------------------begin-
		fileNameStr = getUserHomeConfigDirPath() + "MyBookmark.db";
		try {
			file = new File(fileNameStr);
			if ((file.exists()) && (file.length() == 0)) {
				file.delete();
			}
			// A new bookmark database is registered with MyHighlight before convertOldBookmarks
			// runs, so it is in place during the conversion. It is set again after the if/else so
			// that both branches end with the same database registered.
			MyDictDbSQL db = null;
			if (file.exists() == false) {
				db = new MyDictDbSQL(fileNameStr,true);
				db.createDb("MyBookmark", "MyBookmark", null);

				db.myInit();
				MyHighlight.setBookmarkDb(db);
			
				MyBookmarkPanel.convertOldBookmarks();
			}
			else {
				db = new MyDictDbSQL(fileNameStr);
			}
			MyHighlight.setBookmarkDb(db);
		} catch (Throwable t) {
			MyUtil.errorLog(t);
			MyUtil.msgError("No bookmark database.", fileNameStr, t);
			wasReadWriteError = true;
		}
		// MyBookmarkDb---------------------------------end-

		// MyHighlightDb---------------------------------begin-
		fileNameStr = getUserHomeConfigDirPath() + "MyHighlight.db";
		try {
			file = new File(fileNameStr);
			if ((file.exists()) && (file.length() == 0)) {
				file.delete();
			}
			// Same create-or-open pattern as the bookmark database, but the result is registered
			// as the highlight database.
			MyDictDbSQL db = null;
			if (file.exists() == false) {
				db = new MyDictDbSQL(fileNameStr,true);
				db.createDb("MyHighlight", "MyHighlight", null);
				db.myInit();
			}	
			else {	
				db = new MyDictDbSQL(fileNameStr);
			}
			MyHighlight.setHighlightDb(db);
		} catch (Throwable t) {
			MyUtil.errorLog(t);
			MyUtil.msgError("No highlight database.", fileNameStr, t);
			wasReadWriteError = true;
		}
		// MyHighlightDb---------------------------------end-

		// MyNoteDb---------------------------------begin-
		fileNameStr = getUserHomeConfigDirPath() + "MyNote.db";
		try {
			file = new File(fileNameStr);
			if ((file.exists()) && (file.length() == 0)) {
				file.delete();
			}
			// The note database is only created here if it is missing, and it is closed at once in
			// finally; nothing keeps it open from this method.
			if (file.exists() == false) {
				MyDictDbSQL db = new MyDictDbSQL(fileNameStr,true);
				try {
					db.createDb("MyNote", "MyNote", null);
					db.myInit();
				} finally {
					db.close();
				}
			}
		} catch (Throwable t) {
			MyUtil.errorLog(t);
			MyUtil.msgError("No note database.", fileNameStr, t);
			wasReadWriteError = true;
		}
		// MyNoteDb---------------------------------end-

		// MyCommentaryDb---------------------------------begin-
		fileNameStr = getUserHomeConfigDirPath() + "MyCommentary.db";
		try {
			file = new File(fileNameStr);
			if ((file.exists()) && (file.length() == 0)) {
				file.delete();
			}
			if (file.exists() == false) {
				MyDictDbSQL db = new MyDictDbSQL(fileNameStr,true);
				
				// The COMMENTARY option is passed to createDb only for this database, which
				// otherwise follows the note database pattern.
				MyHashMap h = new MyHashMap();
				h.put("COMMENTARY", "true");
				try {
					db.createDb("MyCommentary", "MyCommentary", h);
					db.myInit();
				} finally {
					db.close();
				}
			}
		} catch (Throwable t) {
			MyUtil.errorLog(t);
			MyUtil.msgError("No commentary database.", fileNameStr, t);
			wasReadWriteError = true;
		}
		// MyCommentaryDb---------------------------------end-

		if (wasReadWriteError) {
			String errorStr = "";
			errorStr = "It seems the program has not (enough) write permission to '"
					+ MyUtil.getUserHomeDirPath() + "' folder.\n";

			MyUtil.msgError("ERROR", errorStr);
		}

		{
			// Generated once and then kept in sysData. For example, nextInt returning 2345678
			// gives 3345678, which is kept, while a draw that produces 1660000 contains "66" and
			// is drawn again. Values always fall between 1000000 and 8999999.
			String randomStr = sysDataProperties.getProperty("RANDOM");
			if (MyUtil.isEmpty(randomStr)) {
				Random randomGenerator = new Random();
				int randomInt;
				do {
					randomInt = 1000000 + randomGenerator.nextInt(8000000); 
					randomStr = "" + randomInt;
				} while (randomStr.indexOf("66") != -1);
				sysDataProperties.setProperty("RANDOM", randomStr);
			}
		}

		// Registration data is initialised after sysData is loaded, and before old registration
		// records are merged into it.
		try {
			MyRegUtil.myReg.myInit();
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}

		// replace old registration
		try {
			// Each record from the old registration file is copied into the current store with
			// needReregister set. The old file is then renamed to ".old", replacing any earlier
			// ".old" file, so the conversion does not run again.
			String oldRegFileName = MyRegOld.sysRegUserStr() + "." + propertiesStr();
			File oldRegFile = new File(oldRegFileName);
			if (oldRegFile.exists()) {
				// Convert old registration
				MyRegOld myRegOld = new MyRegOld();
				myRegOld.loadReg();
				if (myRegOld.recordV.size() > 0) {
					for (int i = 0; i < myRegOld.recordV.size(); i++) {
						MyRegRecord record = (MyRegRecord) myRegOld.recordV.get(i);
						record.needReregister = true;
						MyRegUtil.myReg.updateRecord(record);
					}
				}
				// Rename old registration file
				String oldoldRegFileName = oldRegFileName + ".old";
				File temp = new File(oldoldRegFileName);
				if (temp.exists()) {
					temp.delete();
				}
				oldRegFile.renameTo(temp);
			}
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}

		// Install date
		Date now = new Date();
		try {
			// Set only on the first run. The install time is taken from the user home folder's
			// last-modified time when that folder exists, and falls back to now otherwise.
			String installDateTimeStr = sysDataProperties.getProperty("INSTALL_DATETIME");
			if (MyUtil.isEmpty(installDateTimeStr)) {
				Date installDateTime = now;
				fileNameStr = MyUtil.getUserHomeDirPath();
				
				file = new File(fileNameStr);
				if (file.exists()) {
					installDateTime = new Date(file.lastModified());
				}
				sysDataProperties.setProperty("INSTALL_DATETIME",MyUtil.getInstallDateTimeString(installDateTime));
				sysDataProperties.setProperty("INSTALL_VERSION","4.1.0");
			}
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}

		// Last install date
		try {
			// Updated when either value is missing or the stored version differs from "4.1.0", so
			// it records the first start of this version.
			String installDateTimeStr = sysDataProperties.getProperty("INSTALL_LAST_DATETIME");
			String installVersionStr = sysDataProperties.getProperty("INSTALL_LAST_VERSION");
			if (MyUtil.isEmpty(installDateTimeStr)
					|| (MyUtil.isEmpty(installVersionStr) || ("4.1.0" .equals(
							installVersionStr) == false))) {
				Date installDateTime = now;
				sysDataProperties.setProperty("INSTALL_LAST_DATETIME", MyUtil.getInstallDateTimeString(
								installDateTime));
				sysDataProperties.setProperty("INSTALL_LAST_VERSION", "4.1.0");
			}
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}

		// Locale
		MyLanguageUtil.initCurLocale();

		// languageProperties
		MyLanguageUtil.loadLanguageProperties();

		// Internet proxy
		setInternetProxy(true);

	}

	/**
	 * With withCheck true and an empty host, nothing is changed. Otherwise all four http.* system
	 * properties are set from sysData, with "" passed to MyUtil.isNull as the fallback for missing
	 * values. Failures are only reported.
	 */
	public static void setInternetProxy(boolean withCheck) {
		try {
			String proxyHost = sysDataProperties.getProperty("http.proxyHost");
			String proxyPort = sysDataProperties.getProperty("http.proxyPort");
			String proxyUser = sysDataProperties.getProperty("http.proxyUser");
			String proxyPassword = sysDataProperties.getProperty("http.proxyPassword");
			boolean lehet = true;
			if (withCheck) {
				if (MyUtil.isEmpty(proxyHost)) {
					lehet = false;
				}
			}
			if (lehet) {
				System.setProperty("http.proxyHost", MyUtil.isNull(proxyHost, ""));
				System.setProperty("http.proxyPort", MyUtil.isNull(proxyPort, ""));
				System.setProperty("http.proxyUser", MyUtil.isNull(proxyUser, ""));
				System.setProperty("http.proxyPassword", MyUtil.isNull(proxyPassword, ""));
			}
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}
	}

	/**
	 * A missing file clears the target through removeAllRows rather than keeping old rows. A read
	 * error is shown as a message and not thrown, and the finally block closes the stream if the
	 * normal close was skipped.
	 */
	public static void loadSysProperties(MyProperties properties, String fileName, String ext) {
		
		FileInputStream in = null;

		String fileNameExt = fileName + "." + ext;
		File file = new File(fileNameExt);
		if (file.exists() == false) {
			properties.removeAllRows();
		} else {
			try {
				in = new FileInputStream(fileNameExt);
				properties.load(fileNameExt, in);
				in.close();
				in = null;
			} catch (IOException ioe) {
				MyUtil.msgError(ioe);
			} finally {
				if (in != null) {
					try {
						in.close();
						in = null;
					} catch (IOException ioe) {
						in = null;
					}
				}
			}
		}
	}

	/**
	 * The sysData file is rewritten only when changed, and each history is written only when its
	 * isChanged flag is set. A failing history write is reported without stopping the others.
	 * Errors from sysData, registration or user-home saving propagate to the caller.
	 */
	public static void saveSysProperties() throws Throwable {

		if (sysDataProperties.isChanged()) {
			saveSysProperties(sysDataProperties, sysDataStr(),propertiesStr(), true);
		}
		
		MyRegUtil.myReg.saveRecordsIfChanged();
		
		if (MyBibleDictTextPane.bibleHistory.isChanged) {
			try {
				MyBibleDictTextPane.bibleHistory.writeXML();	
			} catch (Throwable t) {
				MyUtil.msgError(t);
			}
		}
		
		if (MyBibleDictTextPane.dictHistory.isChanged) {
			try {
				MyBibleDictTextPane.dictHistory.writeXML();
			} catch (Throwable t) {
				MyUtil.msgError(t);
			}
		}
		
		if (MySearchPanel.bibleSearchHistory.isChanged) {
			try {
				MySearchPanel.bibleSearchHistory.writeXML();
			} catch (Throwable t) {
				MyUtil.msgError(t);
			}
		}
		
		if (MySearchPanel.dictSearchHistory.isChanged) {
			try {
				MySearchPanel.dictSearchHistory.writeXML();
			} catch (Throwable t) {
				MyUtil.msgError(t);
			}
		}
		
		saveSysUserHomeSettingsProperties();
	}

	public static void saveSysUserHomeSettingsProperties() throws Throwable {
		if (sysUserHomeSettingsProperties.isChanged()) {
			saveSysProperties(sysUserHomeSettingsProperties, sysUserHomeSettingsStr(), propertiesStr(), true);
		}
	}

	/**
	 * Writes to ".tmp" first, then rotates the files: the existing ".bak" is deleted, the current
	 * file becomes ".bak", and ".tmp" becomes the current file. A failed write therefore leaves
	 * the current file untouched, and after a successful save the previous contents remain in
	 * ".bak".
	 */
	public static boolean saveSysProperties(MyProperties properties, String fileName, String ext, boolean needErrorBox)
			throws Throwable {
		FileOutputStream out = null;
		boolean ret = true;
		try {
			out = new FileOutputStream(fileName + ".tmp");
			properties.save(out, "");
			out.close();
			out = null;
			// Keep the previous file as .bak
			{
				File file1 = new File(fileName + "." + ext);
				File file2 = new File(fileName + ".bak");
				boolean b;
				if (file2.exists()) {
					b = file2.delete();
					if (!b) {
						throw new Exception("error: delete:" + file2.getPath());
					}
				}
				// On a first save there is no current file to move, so this step counts as
				// successful.
				if (file1.exists()) {
					b = file1.renameTo(file2);
				}
				else {
					b = true;
				}

				if (!b) {
					throw new Exception("error: rename:" + file1.getPath() + " " + file2.getPath());
				}
			}
			{
				File file1 = new File(fileName + ".tmp");
				File file2 = new File(fileName + "." + ext);
				boolean b = file1.renameTo(file2);
				if (!b) {
					throw new Exception("error: rename:" + file1.getPath() + " " + file2.getPath());
				}
			}
		} catch (Throwable t) {
			// With needErrorBox true the failure is rethrown to the caller. Otherwise it is
			// swallowed and signalled only by the false return value.
			if (needErrorBox) {
				throw t;
			} else {
				ret = false;
			}
		} finally {

			if (out != null) {
				try {
					out.close();
					out = null;
				} catch (IOException ioe) {
					out = null;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the shared list itself, so changes made by the caller affect the list that tracks
	 * open frames.
	 */
	public static MyVector getOpenedFrames() {
		return openedFrames;
	}

	/**
	 * Builds a new vector with the current frames plus the given one, and leaves the shared list
	 * unchanged.
	 */
	public static MyVector getOpenedFrames(JInternalFrame plusInternalFrame) {
		MyVector v = new MyVector();
		for (int i = 0; i < openedFrames.size(); i++) {
			v.addElement(openedFrames.elementAt(i));
		}
		v.addElement(plusInternalFrame);
		return v;
	}

	public static void addOpenedFrame(JInternalFrame iFrame) {
		openedFrames.add(iFrame);
	}

	public static void removeOpenedFrame(JInternalFrame iFrame) {
		openedFrames.remove(iFrame);
	}

	/**
	 * Replaces each character found in keresni with the character at the same position in
	 * mivelCserelni. For example, "abc" with keresni "ac" and mivelCserelni "xz" gives "xbz".
	 * mivelCserelni must be at least as long as keresni.
	 */
	public final static String characterReplaceAll(String szoveg, String keresni, String mivelCserelni) {
		StringBuilder sb = new StringBuilder(szoveg.length());
		int pos;
		char ch;
		int length = szoveg.length();
		for (int i = 0; i < length; i++) {
			ch = szoveg.charAt(i);

			pos = keresni.indexOf(ch);
			if (pos != -1) {
				sb.append(mivelCserelni.charAt(pos));
			}
			else {
				sb.append(ch);
			}

		}
		return sb.toString();
	}

	public static int showPropertyDialog(String headerStr, String messageStr, final String propertyStr,
			boolean withCheckBox) {
		return showPropertyDialog(headerStr, messageStr, propertyStr, withCheckBox, false, zalmeLin);
	}

	/**
	 * A stored answer other than "YES" means the user turned the dialog off, and -1 is returned
	 * without showing anything. Otherwise the return value is the yes/no result, or YES_OPTION for
	 * an info box.
	 */
	public static int showPropertyDialog(String headerStr, String messageStr, final String propertyStr,
			boolean withCheckBox, boolean yesno, Component comp) {
		String segeds = sysDataProperties.getProperty(propertyStr, "YES");
		if (segeds.equals("YES") == false) {
			return -1;
		}

		// Each click flips the stored answer between YES and NO. The box starts checked to match
		// the "YES" state that allowed the dialog to show.
		Action ac = new AbstractAction(MyUtil.fordit("Show this dialog in the future")) {
			public void actionPerformed(ActionEvent e) {
				String segeds = sysDataProperties.getProperty(propertyStr, "YES");
				if (segeds.equals("YES")) {
					segeds = "NO";
				}
				else {
					segeds = "YES";
				}
				sysDataProperties.setProperty(propertyStr, segeds);
			}
		};
		MyCheckBox askCheckBox = new MyCheckBox(ac);
		askCheckBox.setSelected(true);

		// Without the checkbox, slots 1 and 2 stay null, so only the message text is passed on.
		Object[] message = new Object[3];
		message[0] = messageStr;
		if (withCheckBox) {
			message[1] = " ";
			message[2] = askCheckBox;
		}
		if (yesno) {
			return MyUtil.msgYesNo(headerStr, message,comp);
		} else {
			MyUtil.msgInfo(headerStr, message,comp);
			return JOptionPane.YES_OPTION;
		}
	}

	/**
	 * Shows a module's message at most once per database object. The module's own text and the
	 * program's note are each wrapped at 70 columns and joined by a blank line. The result is then
	 * prefixed with the module title and wrapped at 120 columns.
	 */
	public static void showDbMessageDialog(MyDb db) throws Throwable {

		if ((db == null) || db.isModuleMessageWasDisplayed()) {
			return;
		}
		String messageStr = db.getModuleMessage();
		if (messageStr != null) {
			messageStr = 	MyUtil.lineTokenize(messageStr, 70);
		}
		
		String prgMessageStr = getProgramMessage(db);
		if (prgMessageStr != null) {
			prgMessageStr = 	MyUtil.lineTokenize(prgMessageStr, 70);
		}
		
		if ((messageStr != null) || (prgMessageStr != null)) {
			if (messageStr == null) {
				messageStr = prgMessageStr;
			}
			else {
				if (prgMessageStr != null) {
					messageStr += "\n\n"+prgMessageStr;
				}
			}
		}
		// With nothing to show, the database is still marked as displayed, so the check is not
		// repeated.
		if ((messageStr == null) || "".equals(messageStr)) {
			db.setModuleMessageWasDisplayed(true);
			return;
		}
		
		String propStr = null;

		// The key includes the module code and version, so turning the message off for one version
		// does not hide the message of a newer version.
		propStr = "QUESTION_MESSAGE_4.1.0_" + db.getModuleCode() + "_"
				+ db.getModuleVersion();
		String titleStr = db.getModuleCode();
		if (!db.getModuleCode().equals(db.getModuleName())) {
			titleStr += "  - " + db.getModuleName();
		}
		messageStr = titleStr + "\n\n" + MyUtil.lineTokenize(messageStr , 120);
		boolean withCheckBox = true;
		// Always-visible messages reset the stored answer to YES and hide the checkbox, so the
		// user cannot turn them off.
		if (db.isModuleMessageAlwaysVisible()) {
			sysDataProperties.setProperty(propStr,"YES");
			withCheckBox = false;
		}
		showPropertyDialog("", messageStr, propStr, withCheckBox);
		
		db.setModuleMessageWasDisplayed(true);
	}

	/**
	 * Only Bible databases in Hebrew get a program note; every other database returns null.
	 */
	public static String getProgramMessage(MyDb db) throws Throwable {
		if (db instanceof MyBibleDb) {
			MyBibleDb bible = (MyBibleDb)db;
			if (bible.isHebrewLanguage()) {
				return MyUtil.fordit("Displaying of the Hebrew pronunciation is under development. Some inaccuracy may occur in the pronunciation.");
			}					
		}
		return null;
	}

	/**
	 * True only if each character is either listed in plusCharacters or lies in U+0300 to U+03FF.
	 * Null or empty text returns false, and plusCharacters must not be null.
	 */
	public static boolean isGreekText(String text, String plusCharacters) {
		if ((text == null) || ("".equals(text))) {
			return false;
		}
		char ch;
		int pos;
		for (int i = 0; i < text.length(); i++) {
			ch = text.charAt(i);
			pos = plusCharacters.indexOf(ch);
			if ((pos == -1) && ((ch < 0x0300) || (ch > 0x03ff))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tokens equal to a single space are copied unchanged. Every other token gets an uppercase
	 * first character and a lowercase rest, so "hELLO wORLD" becomes "Hello World".
	 */
	public static String getInitalsToUppercase(String text) {
		if (text == null) {
			return text;
		}
		if ("".equals(text)) {
			return text;
		}
		MyVector v = MyUtil.tokenizeWithDelims(text, " ", false);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < v.size(); i++) {
			String word = (String) v.get(i);
			if (!" ".equals(word)) {
				word = word.substring(0, 1).toUpperCase()
						+ (word.length() > 1 ? word.substring(1).toLowerCase() : "");
			}
			sb.append(word);
		}
		return sb.toString();
	}

	/**
	 * Copy totals per module code, kept only in memory, so the limits apply per run of the
	 * program. lastCopiedText stops a repeated copy of the same selection from being counted
	 * twice.
	 */
	public static HashMap copyTextHashMap = new HashMap();
	public static String lastCopiedText = "";

	/**
	 * Returns false once a module's copy total exceeds its maximum, and clears the clipboard in
	 * that case. A null database always allows copying. The Hebrew notice is shown at most once
	 * per run.
	 */
	public static boolean
	isEnabledTextCopy(String selectedStr, boolean isBible, MyDb db)
			throws Throwable {

		if (db == null) {
			return true;
		}

		String dbType = null;
		if (isBible) {
			dbType = ((MyBibleDb) db).getBibleModuleCode();
			boolean isHebrew = ((MyBibleDb) db).isHebrewLanguage();
			if ((isHebrew) && (hebrewErrorWasDisplayed == false)) {

				String propStr = "QUESTION_HEBREW_COPY_ERROR_"
						+ db.getModuleCode() + "_" + db.getModuleVersion();
				showPropertyDialog("",
						MyUtil.fordit("The such way copyed hebrew text may be incorrect (word reversed) in the Word editor. It will be correct in the near future."),
						propStr, true);
				hebrewErrorWasDisplayed = true;
			}
		}
		else {
			dbType = ((MyDictDb) db).getDictModuleCode();
		}

		// A copy-from length of -1 switches the limit off, and only selections longer than that
		// length are counted.
		if ((db != null) && (selectedStr != null)
				&& (db.getModuleCopyFromLength() != -1)
				&& (selectedStr.length() > db.getModuleCopyFromLength())) {

			Integer copyCountInt = (Integer) copyTextHashMap.get(dbType);
			if (copyCountInt == null) {
				copyCountInt = new Integer(0);
			}
			if (lastCopiedText.equals(selectedStr) == false) {
				int plus = 1;
				// The cost grows with size: with a copy-from length of 100, a 250-character
				// selection adds 250 / 100 = 2. A length of 0 avoids division and counts as 1, and
				// any result of 0 is raised to 1.
				if (db.getModuleCopyFromLength() != 0) {
					plus = selectedStr.length()
							/ db.getModuleCopyFromLength();
				}
				if (plus == 0) {
					plus = 1;
				}
				copyCountInt = new Integer(copyCountInt.intValue() + plus);
				copyTextHashMap.put(dbType, copyCountInt);
			}
			lastCopiedText = selectedStr;

			// The total is checked even when the text repeats the last copy, so a module already
			// over its limit keeps refusing.
			if (copyCountInt.intValue() > db.getModuleCopyMaxCount()) {
				MyUtil.clipboardCopy("");
				return false;
			}
		}
		return true;
	}

	public static HashMap copyStrongHashMap = new HashMap();
	private static MyPopupManager popupManager;
	private static MyPopupPanel popupPanel;

	/**
	 * Counts every call per module code, with no size or repeat check. With a maximum of 3, the
	 * fourth call returns false. A maximum of -1 disables the limit, and a null database is always
	 * allowed.
	 */
	public static boolean isEnabledStrongCopy(boolean isBible, MyDb db)
			throws Throwable {
		if (db == null) {
			return true;
		}

		String dbType = null;
		if (isBible) {
			dbType = ((MyBibleDb) db).getBibleModuleCode();
		}
		else {
			dbType = ((MyDictDb) db).getDictModuleCode();
		}

		if (db != null) {
			int moduleCopyStrongMaxCount = db
			.getModuleCopyStrongMaxCount();
			if (moduleCopyStrongMaxCount != -1) {
				Integer copyCountInt = (Integer) copyStrongHashMap
				.get(dbType);
				if (copyCountInt == null) {
					copyCountInt = new Integer(0);
				}
				copyCountInt = new Integer(copyCountInt.intValue() + 1);
				copyStrongHashMap.put(dbType, copyCountInt);

				if (copyCountInt.intValue() > moduleCopyStrongMaxCount) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sets both flags explicitly, so a reused attribute set loses any bold or italic not present
	 * in style; Font.PLAIN clears both.
	 */
	public static void styleConstantsSetFontStyle(SimpleAttributeSet attr, int style) {
		if ((style & Font.BOLD) == Font.BOLD) {
			StyleConstants.setBold(attr, true);
		} else {
			StyleConstants.setBold(attr, false);
		}
		if ((style & Font.ITALIC) == Font.ITALIC) {
			StyleConstants.setItalic(attr, true);
		} else {
			StyleConstants.setItalic(attr, false);
		}
	}

	/**
	 * Accepts keys starting with H or G, case-insensitively and after trimming, whose remainder
	 * parses to a positive number. "h1234" passes, while "H0" and a bare "1234" do not.
	 */
	public static boolean isStrongNumber(String key) {
		if (key == null) {
			return false;
		}
		key = key.trim().toUpperCase();

		// hebrew and greek strong
		if (key.startsWith("H") || key.startsWith("G")) {

			String numberStr = key.substring(1);
			int number = MyUtil.stringToInt(numberStr);
			if (number == 0) {
				if (numberStr.length() >= 2) { // retry without the trailing character
					number = MyUtil.stringToInt(numberStr.substring(0,
							numberStr.length() - 1));
				}
			}
			if (number > 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean hebrewErrorWasDisplayed=false;

	/**
	 * Same parsing as isStrongNumber, but it returns the number and also accepts keys without a
	 * prefix. "G25" and "25" both give 25, and anything unparsable or not positive gives 0.
	 */
	public static int getStrongNumber(String key) {
		if (key == null) {
			return 0;
		}
		key = key.trim().toUpperCase();
		if (key.startsWith("H") || key.startsWith("G")) {
			String numberStr = key.substring(1);
			int number = MyUtil.stringToInt(numberStr);
			if (number > 0) {
				return number;
			}
			if (number == 0) {
				if (numberStr.length() >= 2) { // retry without the trailing character
					number = MyUtil.stringToInt(numberStr.substring(0,numberStr.length() - 1));
					if (number > 0) {
						return number;
					}
				}
			}
		} else {
			int number = MyUtil.stringToInt(key);
			if (number > 0) {
				return number;
			}
		}
		return 0;
	}

	/**
	 * The four is...Writable variants differ only in which folder they resolve to an absolute path
	 * before the shared write test.
	 */
	public static boolean isDatabaseUserDirWritable(boolean withMessageBox,Component comp) {
		String dirStr = MyDbUtil.getDatabaseUserDir();
		dirStr = MyUtil.getAbsolutePath(dirStr);
		return isDirWritable(dirStr, withMessageBox,comp);
	}

	public static boolean isDatabaseRunDirWritable(boolean withMessageBox,Component comp) {
		String dirStr = MyDbUtil.getDatabaseRunDir();
		dirStr = MyUtil.getAbsolutePath(dirStr);
		return isDirWritable(dirStr, withMessageBox,comp);
	}

	public static boolean isRunDirWritable(boolean withMessageBox,Component comp) {
		String dirStr = MyUtil.getRunDirPath();
		dirStr = MyUtil.getAbsolutePath(dirStr);
		return isDirWritable(dirStr, withMessageBox,comp);
	}

	public static boolean isRunConfigDirWritable(boolean withMessageBox,Component comp) {
		String dirStr = getRunConfigDirPath();
		dirStr = MyUtil.getAbsolutePath(dirStr);
		return isDirWritable(dirStr, withMessageBox,comp);
	}

	public static boolean isDirWritable(String dirStr, boolean withMessageBox,Component comp) {
		File file = new File(dirStr);
		return isDirWritable(file, withMessageBox,comp);
	}

	/**
	 * Tests by creating "tempPermission.temp" in the folder, writing to it and deleting it.
	 * Leftovers from earlier tests are removed first, ignoring failures. Any exception while
	 * opening or writing counts as not writable, and the optional message names the folder.
	 */
	public static boolean isDirWritable(File dir, boolean withMessageBox,Component comp) {
		String dirStr = MyUtil.getAbsolutePath(dir);
		File file = new File(dirStr + File.separator + "tempPermission.temp");
		try {
			file.delete();
		}
		catch (Throwable t) {

		}
		boolean writable = true;
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file, false);
			fout.write("test".getBytes());
		}
		catch (Throwable t) {
			writable = false;
		}
		finally {
			if (fout != null) {
				try {
					fout.close();
					fout = null;
					file.delete();
				}
				catch (Throwable t) {

				}
			}
		}
		if ((writable == false) && (withMessageBox)) {
			MyUtil.msgInfo("", MyUtil.fordit("You don't have permissions to write into the following directory:")+"\n" + dirStr,comp);
		}
		return writable;
	}
	
	/**
	 * Since isAndroid() returns false here, this always returns false and isPC() always returns
	 * true.
	 */
	public static boolean isGoogleAndroidPlatform() {
		if (BibleUtil.isAndroid() && (MyUtil.isBlackBerryPlatform()==false) && (MyUtil.isAmazonPlatform() == false)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isPC() {
		if ((isAndroid() == false) && (isIOS() == false)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isAndroid() {
		return false;
	}

	public static boolean isIOS() {
		return false;
	}
    
    /**
     * Reuses one popup manager and points it at the new parent. The previous panel loses its focus
     * and mouse listeners and is hidden before MyUtil.post runs the step that creates, fills,
     * installs and shows a fresh panel.
     */
    public static void setPopupPanelText(final String str, final MyPanels myPanels,JComponent parentComp) {
    	if (popupManager == null) {
    		popupManager = new MyPopupManager(parentComp);
    	}
    	else {
    		popupManager.parentComp = parentComp;
    	}

    	if (popupPanel != null) {
    		popupPanel.popupTextPane.removeFocusListener(popupPanel.popupTextPaneFocusAdapter);
    		popupPanel.popupTextPane.removeMouseListener(popupPanel.popupTextPaneMouseAdapter);
    		popupPanel.setVisible(false);
    	}    	

    	MyUtil.post(new Runnable() {
    		@Override
    		public void run() {
		    	popupPanel = new MyPopupPanel(myPanels);
		    	popupPanel.setPopupText(str);
		    	popupManager.install(popupPanel);
		    	popupPanel.setVisible(true);
		    	popupPanel.popupTextPane.requestFocus();
    		}
    	});
    }
	

	/**
	 * Returns an empty string, so nothing is added where it is used.
	 */
	public static String getProgramType() {
		return "";
	}

	/**
	 * Returns the suffix to append to property names, so portrait and landscape layouts are stored
	 * under separate keys; it is empty when the screen is not in portrait orientation.
	 */
	public static String getPortraitPropertyName() {
		if (SpecUtil.isPortraitScreenOrientation()==false) {
			return "";
		}
		else {
			return "_PORTRAIT";
		}
	}


}
