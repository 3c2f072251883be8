/*
 * Copies five user database files from the user config directory into timestamped folders under a
 * backup directory, and copies such a folder back over the live files. backupDb reads the newest
 * modification time of the user databases and prunes older daily- and weekly- folders. It then
 * writes a daily- folder, or a folder with the given name, and after that a weekly- folder when
 * the last weekly folder is at least seven days older than the last daily one. restoreDb closes
 * each open database, overwrites its file, reopens it and then refreshes the note panel.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.Date;

public class MyBackupUtil {

	/**
	 * The backup folder is a sibling of the database user directory: its parent joined with
	 * "backup", made absolute.
	 */
	public static String getBackupDir() {
		String result = MyUtil.getAbsolutePath(MyDbUtil.getDatabaseUserDir()
				+ File.separator + ".." + File.separator + "backup");
		return result;
	}

	public static void backupDb() {
		backupDb("", true);
	}

	/**
	 * A non-empty manualDirName names the target folder directly, bypasses the unchanged-data
	 * check and suppresses the weekly copy. withDelete controls whether old folders are pruned.
	 */
	public static void backupDb(String manualDirName, boolean withDelete) {

		try {
			// Pruning deletes once the count reaches the limit, so with maxDaily 5 at most four
			// older daily folders survive, and the new one makes five.
			int maxDaily = 5;
			int maxWeekly = 7;

			MyVector inputV = new MyVector();
			String inputFileName;
			inputFileName = BibleUtil.getUserHomeConfigDirPath() + "MySysData.db";
			inputV.add(inputFileName);
			inputFileName = BibleUtil.getUserHomeConfigDirPath() + "MyBookmark.db";
			inputV.add(inputFileName);
			inputFileName = BibleUtil.getUserHomeConfigDirPath() + "MyHighlight.db";
			inputV.add(inputFileName);
			inputFileName = BibleUtil.getUserHomeConfigDirPath() + "MyNote.db";
			inputV.add(inputFileName);
			inputFileName = BibleUtil.getUserHomeConfigDirPath() + "MyCommentary.db";
			inputV.add(inputFileName);
			
			Date lastOrigDate = null;

			// newest modification among the user databases, MySysData.db left out
			for (int i = 1; i < inputV.size(); i++) {
				inputFileName = (String) inputV.get(i);
				File file = new File(inputFileName);
				// If any of these four databases is missing, the method returns before pruning or
				// copying anything.
				if (!file.exists()) {
					return;
				}
				Date date = new Date(file.lastModified());
				if (lastOrigDate == null
						|| (lastOrigDate != null && MyUtil.compare(lastOrigDate,
								date) < 0))
					lastOrigDate = date;
			}

			String backupDir = getBackupDir();
			File file = new File(backupDir);
			if (!file.exists()) {
				file.mkdirs();
			}

			String[] names = file.list();
			// File.list returns null when the path is not a readable directory; that case is
			// treated as an empty backup folder.
			if (names == null)
				names = new String[0];
			MyVector nameV = new MyVector(names);
			// The loop below walks this sorted list from its end, so the first daily- and weekly-
			// names it meets give lastDailyDate and lastWeeklyDate and are the ones kept.
			MyUtil.sortVectorOneDimension(nameV, true);

			int dailyCount = 0;
			int weeklyCount = 0;
			Date lastDailyDate = null;
			Date lastWeeklyDate = null;

			for (int i = nameV.size() - 1; i >= 0; i--) {

				String name = (String) nameV.get(i);
				if (name.startsWith("daily-")) {
					dailyCount++;
					file = new File(backupDir + File.separator + name);
					if (lastDailyDate == null) {
						lastDailyDate = new Date(file.lastModified());
					}
					// Example: with six daily- folders, the walk counts 1 to 4 and keeps them,
					// while the fifth and sixth it meets are emptied and deleted. Files go first
					// because File.delete does not remove a non-empty directory, and subfolders
					// are not descended into.
					if (dailyCount >= maxDaily && withDelete) {
						String[] names2 = file.list();
						if (names2 != null) {
							for (int j = 0; j < names2.length; j++) {
								file = new File(backupDir + File.separator
										+ name + File.separator + names2[j]);
								try {
									file.delete();
								} catch (Throwable e) {
								}
							}
						}
						file = new File(backupDir + File.separator + name);
						try {
							file.delete();
						} catch (Throwable e) {
						}
					}
				} else if (name.startsWith("weekly-")) {
					weeklyCount++;
					file = new File(backupDir + File.separator + name);
					if (lastWeeklyDate == null) {
						lastWeeklyDate = new Date(file.lastModified());
					}
					// Same pruning with a limit of seven, so the six weekly folders met first are
					// kept.
					if (weeklyCount >= maxWeekly && withDelete) {
						String[] names2 = file.list();
						if (names2 != null) {
							for (int j = 0; j < names2.length; j++) {
								file = new File(backupDir + File.separator
										+ name + File.separator + names2[j]);
								try {
									file.delete();
								} catch (Throwable e) {
								}
							}
						}
						file = new File(backupDir + File.separator + name);
						try {
							file.delete();
						} catch (Throwable e) {
						}
					}
				}

			}

			// An automatic backup is skipped when the newest user database is older than the
			// latest daily folder, meaning nothing changed since then; pruning has already run by
			// this point.
			if (MyUtil.isEmpty(manualDirName)) {
				if (lastOrigDate != null && lastDailyDate != null
						&& MyUtil.compare(lastOrigDate, lastDailyDate) < 0) {
					return;
				}
			}

			Date curDate = new Date();
			String curDateStr = MyUtil.getInstallDateTimeString(curDate);
			// Colons from the time part become dots, since ':' is not allowed in Windows file
			// names.
			curDateStr = MyUtil.replaceAll(curDateStr, ":", ".");

			String dailyDirName = "daily-" + curDateStr;
			if (!MyUtil.isEmpty(manualDirName))
				dailyDirName = manualDirName;

			String backup2Dir = backupDir + File.separator + dailyDirName;
			file = new File(backup2Dir);
			if (!file.exists()) {
				file.mkdirs();
			}

			// All five files are copied, MySysData.db included, although it did not count toward
			// the change check.
			for (int i = 0; i < inputV.size(); i++) {
				inputFileName = (String) inputV.get(i);
				String inputName = MyUtil.getFileNameFromPath(inputFileName);
				String backupFileName = backup2Dir + File.separator + inputName;
				MyUtil.copyFile(inputFileName, backupFileName);
			}
			
			if (!MyUtil.isEmpty(manualDirName))
				return;

			// The default of 99 forces a weekly copy when either date is unknown. Otherwise the
			// gap is measured to the daily folder that was newest before this run: a last weekly
			// folder 8 days older gives 8 and a new weekly- folder, while 3 days returns here.
			int diff = 99;
			if (lastDailyDate != null && lastWeeklyDate != null)
				diff = MyUtil.getDateDiffInDay(lastWeeklyDate, lastDailyDate);
			if (diff < 7)
				return;

			backup2Dir = backupDir + File.separator + "weekly-" + curDateStr;
			file = new File(backup2Dir);
			if (!file.exists()) {
				file.mkdirs();
			}

			for (int i = 0; i < inputV.size(); i++) {
				inputFileName = (String) inputV.get(i);
				String inputName = MyUtil.getFileNameFromPath(inputFileName);
				String backupFileName = backup2Dir + File.separator + inputName;
				MyUtil.copyFile(inputFileName, backupFileName);
			}

		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}


	/**
	 * Each of the five files is restored only when its database handle is open and the backup file
	 * exists. The handle is closed before copying and reopened on the same path afterwards. A
	 * failed copy is reported and the database is reopened anyway before moving on to the next
	 * file.
	 */
	public static void restoreDb(String dirName, boolean deleteSyncDataInTheCloud) {

		try {
			
			// Either separator is accepted as already present, so paths written with '/' or '\'
			// both work.
			if (!"\\".equals(MyUtil.right(dirName,1)) && !"/".equals(MyUtil.right(dirName,1)))
				dirName += File.separator;
			
			String sourceFileName;
			String destFileName;
			MyDbSQL db;
			File sourceFile;
			
			MyDbSQL sysdb = null;
			
			sourceFileName = dirName + "MySysData.db";
			destFileName = BibleUtil.getUserHomeConfigDirPath() + "MySysData.db";
			// sysdb keeps the system-data handle, because db is reassigned to the other databases
			// below and DEV_UP_ID is written at the end.
			sysdb = db = BibleUtil.sysDataDb;
			sourceFile = new File(sourceFileName);
			if (db != null && sourceFile.exists()) {
				db.close();
				try {
					MyUtil.copyFile(sourceFileName, destFileName);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
				db.openDatabase(db.getPath(), false);
			}

			sourceFileName = dirName + "MyBookmark.db";
			destFileName = BibleUtil.getUserHomeConfigDirPath() + "MyBookmark.db";
			db = MyHighlight.getBookmarkDb();
			sourceFile = new File(sourceFileName);
			if (db != null && sourceFile.exists()) {
				db.close();
				try {
					MyUtil.copyFile(sourceFileName, destFileName);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
				db.openDatabase(db.getPath(), false);
			}

			sourceFileName = dirName + "MyHighlight.db";
			destFileName = BibleUtil.getUserHomeConfigDirPath() + "MyHighlight.db";
			db = MyHighlight.getHighlightDb();
			sourceFile = new File(sourceFileName);
			if (db != null && sourceFile.exists()) {
				db.close();
				try {
					MyUtil.copyFile(sourceFileName, destFileName);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
				db.openDatabase(db.getPath(), false);
			}
			
			sourceFileName = dirName + "MyNote.db";
			destFileName = BibleUtil.getUserHomeConfigDirPath() + "MyNote.db";
			db = (MyDbSQL) MyDbUtil.getDictDb("MyNote");
			sourceFile = new File(sourceFileName);
			if (db != null && sourceFile.exists()) {
				db.close();
				try {
					MyUtil.copyFile(sourceFileName, destFileName);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
				db.openDatabase(db.getPath(), false);
			}

			sourceFileName = dirName + "MyCommentary.db";
			destFileName = BibleUtil.getUserHomeConfigDirPath() + "MyCommentary.db";
			db = (MyDbSQL) MyDbUtil.getDictDb("MyCommentary");
			sourceFile = new File(sourceFileName);
			if (db != null && sourceFile.exists()) {
				db.close();
				try {
					MyUtil.copyFile(sourceFileName, destFileName);
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
				db.openDatabase(db.getPath(), false);
			}

			if (deleteSyncDataInTheCloud) {
				long restored_dev_up_id = -3L;
				// The property is written into the restored system database, which was reopened
				// above.
				sysdb.setProperty("DEV_UP_ID", restored_dev_up_id + "");
			}

			// The note panel is cleared and queried again so that it shows the restored notes.
			BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.clearResults();
			BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.dictResultListLookup();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	

}
