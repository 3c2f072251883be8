/*
 * Runs the user's data synchronization on a background thread and reacts to its progress.
 * checkSync decides whether a sync is due, based on unsent local rows or the age of the last sync.
 * It then either starts a silent sync or opens a start dialog, acting at most once per half hour.
 * startSync requires a stored e-mail before it launches a thread. The thread's run prepares the
 * note and commentary databases and hands the table list to MySync; displayMessage receives its
 * progress. Changed tables set persistent NEED_REORDER/NEED_REFRESH flags in sysDataDb, and
 * afterSync, run on the END message, consumes them to reorder items and refresh panels.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.io.IOException;
import java.util.Date;

public class MySyncDisplayThread extends Thread implements MyStopInterface {

	/**
	 * The thread currently syncing, or null; run reads and writes it under the class lock, so a
	 * second thread started while one is active quits.
	 */
	public static MySyncDisplayThread currentThread = null;

	boolean isSilent = false;

	public MySyncDisplayThread(boolean isSilent) {
		this.isSilent = isSilent;
	}

	/**
	 * Time in ms of the last check that started a sync or showed the ask dialog; checks that led
	 * to neither leave it unchanged, so they run again on the next call.
	 */
	private static long lastSyncCheckTime = 0;

	/**
	 * While true, checkSync opens no ask dialog when automatic sync is off.
	 */
	public static boolean wasCancelledSyncAsk = false;

	/**
	 * Errors are reported through msgError and never thrown to the caller.
	 */
	public static void checkSync() {
		try {
			long curTime = System.currentTimeMillis();

			// 30 * 60 * 1000 = 1,800,000 ms, so a call within 30 minutes of the last acting check
			// returns at once.
			if (curTime - lastSyncCheckTime < 30 * 60 * 1000) {
				return;
			}

			Date syncDate = null;
			String syncDateTimeStr = BibleUtil.sysDataDb
					.getProperty("LAST_SYNC_DATETIME");

			if (!MyUtil.isEmpty(syncDateTimeStr)) {
				syncDate = MyUtil.getInstallDateTime(syncDateTimeStr);
			}

			int count = 0;

			// With no recorded last sync, only table rows of item, item_verse and item_content
			// count (plus sync_deleted), so other tables alone do not prompt a first sync.
			if (!MyUtil.isEmpty(syncDateTimeStr)) {
				count = getSyncUploadCount();
			} else {
				count = getSyncUploadCount(true);
			}

			boolean need = false;

			if (count > 0) {
				need = true;
			}

			// Two or more days since the last sync make a sync due even with nothing to upload;
			// with no stored date only the count decides.
			if (syncDate != null) {
				int diff = MyUtil.getDateDiffInDay(syncDate, new Date());

				if (diff >= 2) {
					need = true;
				}
			}

			String syncAutoStr = BibleUtil.sysDataDb.getProperty("SYNC_AUTO",
					"OFF");
			boolean syncAuto = false;
			if ("ON".equals(syncAutoStr)) {
				syncAuto = true;
			}

			// Auto mode starts a silent sync; otherwise the user is asked, unless asking was
			// cancelled or SYNC_AUTO_ASK is not YES.
			if (syncAuto) {
				if (need) {
					lastSyncCheckTime = curTime;
					startSync(true);
				}
			} else {
				if (!wasCancelledSyncAsk) {
					String askStr = BibleUtil.sysDataDb.getProperty(
							"SYNC_AUTO_ASK", "YES");

					if ("YES".equals(askStr)) {
						if (need) {
							lastSyncCheckTime = curTime;
							MySyncStartDialog dialog = new MySyncStartDialog(
									BibleUtil.zalmeLin, true);
							dialog.show();
						}
					}
				}
			}
		} catch (Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), e);
		}
	}

	/**
	 * Needs a non-empty USEREMAIL, taken from sysDataDb first and from sysDataProperties only when
	 * the first lookup returns null.
	 */
	public static void startSync(boolean isSilent) {
		try {
			String email = BibleUtil.sysDataDb.getProperty("USEREMAIL");

			if (email == null) {
				email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
			}

			if (MyUtil.isEmpty(email)) {
				MyUtil.msgError(MyUtil.fordit("Synchronization"), MyUtil
						.fordit("You must fill in the e-mail field."));

				// Given to the login dialog so startSync is tried again with the same silence flag
				// once the user supplies an e-mail.
				Runnable saveRunnable = new Runnable() {
					public void run() {
						try {
							startSync(isSilent);
						} catch (Throwable e) {
							MyUtil.msgError(MyUtil.fordit("Synchronization"),
									e);
						}
					}
				};

				MyRegCodeLoginDialog dialog = new MyRegCodeLoginDialog(
						BibleUtil.zalmeLin, saveRunnable);
				dialog.showMyRegCodeLoginDialog();
				return;
			}

			MySyncDisplayThread sync = new MySyncDisplayThread(isSilent);
			sync.start();
		} catch (Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), e);
		}
	}

	/**
	 * Performs one sync pass; a thread that finds another sync active shows a toast and exits.
	 */
	@Override
	public void run() {
		try {
			synchronized (MySyncDisplayThread.class) {
				if (currentThread != null) {
					MyUtil.myToast(MyUtil.fordit("Synchronization"));
					// Returning here skips the reset at the end of run, which keeps the active
					// thread's marker intact.
					return;
				}
				currentThread = this;
			}

			setPriority(Thread.MIN_PRIORITY);

			// Saves the note editor before the note database is cleaned and synced, so unsaved
			// edits are written first.
			BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.dictTextPane
					.saveContent();

			MyDictDbSQL db = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
			db.deleteUnusedFiles(true);

			db = (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary");
			db.deleteUnusedFiles(true);

			MySyncTables mySyncTables = new MySyncTables();

			// Runs on the same MySyncTables instance whose syncTableV is passed to MySync below.
			mySyncTables.fixItemInconsistency();

			MySync sync = new MySync(mySyncTables.syncTableV, this,
					BibleUtil.zalmeLin);
			sync.sync();
		} catch (IOException ex) {
			MyUtil.post(new Runnable() {
				@Override
				public void run() {
					MyUtil.myToast(MyUtil.fordit("Synchronization failed"));
				}
			});
			if (!isSilent) {
				String suffix = "";
				MyUtil.msgError(
						MyUtil.fordit("Synchronization"),
						MyUtil
								.fordit("Please check your internet connection and try it again.")
								+ suffix);
			}
		} catch (Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), e);
		}

		// Clears the marker after success or any caught failure so the next sync can start.
		synchronized (MySyncDisplayThread.class) {
			currentThread = null;
		}
	}

	/**
	 * Always reports not stopped.
	 */
	public boolean isStopped() {
		return false;
	}

	public void stopTheProcess() {
	}

	/**
	 * Only messages titled "Sync" are handled; an unknown subtitle leaves operationStr empty, so
	 * nothing is shown.
	 */
	public void displayMessage(String title, String subtitle, String message,
			Object key) {
		try {
			if (!"Sync".equals(title)) {
				return;
			}

			String operationStr = "";

			if ("CONNECT".equals(subtitle)) {
				operationStr = MyUtil.fordit("Synchronization");
				operationStr += "\n" + MyUtil.fordit("Connect");
			} else if ("UPLOAD".equals(subtitle)) {
				operationStr = MyUtil.fordit("Synchronization");
				operationStr += "\n" + MyUtil.fordit("Upload");
			} else if ("DOWNLOAD".equals(subtitle)) {
				operationStr = MyUtil.fordit("Synchronization");
				operationStr += "\n" + MyUtil.fordit("Download");
			} else if ("CHANGEDTABLE".equals(subtitle)) {
				// For CHANGEDTABLE the key must be the changed MySyncTable; its module's flags are
				// set and no status text is shown.
				MySyncTable syncTable = (MySyncTable) key;
				addTODOAfterSync(syncTable);
				return;
			} else if ("DELETE".equals(subtitle)) {
				operationStr = MyUtil.fordit("Synchronization");
				operationStr += "\n" + MyUtil.fordit("Delete");
			} else if ("IMPORTSTART".equals(subtitle)) {
				return;
			} else if ("IMPORTEND".equals(subtitle)) {
				return;
			} else if ("END".equals(subtitle)) {
				// END runs afterSync here, before the finish text is posted.
				operationStr = MyUtil.fordit("Synchronization is finished");
				afterSync();
			}

			if (!MyUtil.isEmpty(operationStr)) {
				// Adds ": message" only when message is non-empty, e.g. UPLOAD with "3/10" gives
				// "Synchronization\nUpload: 3/10", with both words passed through fordit.
				operationStr = operationStr
						+ (MyUtil.isEmpty(message) ? "" : (": " + message));

				final String finalMessage = operationStr;
				// The status label and toast are updated inside a task handed to MyUtil.post.
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						BibleUtil.zalmeLin.readerPanel.status1MesssegeLabel
								.setText(finalMessage);
						MyUtil.myToast(finalMessage);
					}
				});
			}
		} catch (Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), e);
		}
	}

	public static int getSyncUploadCount() throws Throwable {
		return getSyncUploadCount(false);
	}

	/**
	 * Sums pending rows: for each sync table, rows with mod_up_id = 0 that also match its optional
	 * plusWhere, then sync_deleted rows per database. onlyItems limits only the first part to
	 * item, item_verse and item_content; sync_deleted is counted either way.
	 */
	public static int getSyncUploadCount(boolean onlyItems) throws Throwable {
		MySyncTables mySyncTables = new MySyncTables();
		MyVector syncTableV = mySyncTables.syncTableV;

		int sumcount = 0;

		for (int index = 0; index < syncTableV.size(); index++) {
			MySyncTable syncTable = (MySyncTable) syncTableV.get(index);
			String sql = "SELECT count(*) ";
			sql += " FROM " + syncTable.table;
			sql += " WHERE mod_up_id = 0";

			if (!MyUtil.isEmpty(syncTable.plusWhere)) {
				sql += " and " + syncTable.plusWhere;
			}

			if (onlyItems) {
				if (!("item".equalsIgnoreCase(syncTable.table)
						|| "item_verse".equalsIgnoreCase(syncTable.table) || "item_content"
						.equalsIgnoreCase(syncTable.table))) {
					continue;
				}
			}

			MyVector typeV = new MyVector().addAgain(1);
			MyDataStore countDS = syncTable.db.query(sql, typeV);

			int count = 0;

			// A null or empty result adds 0.
			if (countDS != null && countDS.getRowCount() > 0) {
				count = countDS.getIntegerValueAt(0, 0);
			}

			sumcount += count;
		}

		// sync_deleted is counted once per distinct database
		MyDbSQL db = null;
		for (int index = 0; index < syncTableV.size(); index++) {
			MySyncTable syncTable = (MySyncTable) syncTableV.get(index);
			// Compares only with the previous table's database object, so for tables on databases
			// A, A, B the second A is skipped and A's and B's sync_deleted counts are added once
			// each.
			if (syncTable.db != db) {
				db = syncTable.db;
			} else {
				continue;
			}

			String sql = "SELECT count(*) ";
			sql += " FROM sync_deleted";

			MyVector typeV = new MyVector().addAgain(1);
			MyDataStore countDS = syncTable.db.query(sql, typeV);

			int count = 0;

			if (countDS != null && countDS.getRowCount() > 0) {
				count = countDS.getIntegerValueAt(0, 0);
			}

			sumcount += count;
		}

		return sumcount;
	}

	/**
	 * Records in sysDataDb what afterSync must redo. Item tables set the reorder flag for MyNote,
	 * MyCommentary or MyBookmark. Any table sets the refresh flag for those modules or
	 * MyHighlight, and other modules set nothing.
	 */
	public static void addTODOAfterSync(MySyncTable syncTable) throws Throwable {
		if ("item".equalsIgnoreCase(syncTable.table)
				|| "item_verse".equalsIgnoreCase(syncTable.table)
				|| "item_content".equalsIgnoreCase(syncTable.table)) {
			if ("MyNote".equals(syncTable.db.getModuleCode())) {
				BibleUtil.sysDataDb.setProperty("NEED_REORDER_ITEM_MyNote", "Y");
			} else if ("MyCommentary".equals(syncTable.db.getModuleCode())) {
				BibleUtil.sysDataDb.setProperty("NEED_REORDER_ITEM_MyCommentary",
						"Y");
			} else if ("MyBookmark".equals(syncTable.db.getModuleCode())) {
				BibleUtil.sysDataDb.setProperty("NEED_REORDER_ITEM_MyBookmark",
						"Y");
			}
		}

		if ("MyNote".equals(syncTable.db.getModuleCode())) {
			BibleUtil.sysDataDb.setProperty("NEED_REFRESH_ITEM_MyNote", "Y");
		} else if ("MyCommentary".equals(syncTable.db.getModuleCode())) {
			BibleUtil.sysDataDb.setProperty("NEED_REFRESH_ITEM_MyCommentary",
					"Y");
		} else if ("MyBookmark".equals(syncTable.db.getModuleCode())) {
			BibleUtil.sysDataDb
					.setProperty("NEED_REFRESH_ITEM_MyBookmark", "Y");
		} else if ("MyHighlight".equals(syncTable.db.getModuleCode())) {
			BibleUtil.sysDataDb.setProperty("NEED_REFRESH_ITEM_MyHighlight",
					"Y");
		}
	}

	/**
	 * Each flag found as "Y" posts its own task through MyUtil.post, and a failure in one task is
	 * reported without stopping the others.
	 */
	public static void afterSync() {
		try {
			String recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REORDER_ITEM_MyNote", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							MyDbSQL db = (MyDbSQL) MyDbUtil.getDb("MyNote");
							db.reorderItems();

							// Cleared only after reordering succeeds, so a failed reorder stays
							// flagged for the next afterSync.
							BibleUtil.sysDataDb.setProperty(
									"NEED_REORDER_ITEM_MyNote", "N");
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}

			recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REFRESH_ITEM_MyNote", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Refresh flags are cleared before refreshing, so a failed refresh
							// stays cleared.
							BibleUtil.sysDataDb.setProperty(
									"NEED_REFRESH_ITEM_MyNote", "N");
							BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel
									.refreshPanel();
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}

			recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REORDER_ITEM_MyCommentary", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							MyDbSQL db = (MyDbSQL) MyDbUtil
									.getDb("MyCommentary");
							// Commentary reordering also reorders item verses, which the MyNote
							// task does not.
							db.reorderItems();
							db.reorderItemVerses();

							BibleUtil.sysDataDb.setProperty(
									"NEED_REORDER_ITEM_MyCommentary", "N");
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}

			recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REFRESH_ITEM_MyCommentary", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							BibleUtil.sysDataDb.setProperty(
									"NEED_REFRESH_ITEM_MyCommentary", "N");
							// Commentary changes refresh myNotePanel, the same panel used for
							// notes.
							BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel
									.refreshPanel();
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}

			// bookmark
			recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REORDER_ITEM_MyBookmark", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Bookmarks use the database from MyHighlight.getBookmarkDb rather
							// than MyDbUtil.getDb.
							MyDbSQL db = MyHighlight.getBookmarkDb();
							db.reorderItems();
							db.reorderItemVerses();

							BibleUtil.sysDataDb.setProperty(
									"NEED_REORDER_ITEM_MyBookmark", "N");
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}

			recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REFRESH_ITEM_MyBookmark", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							BibleUtil.sysDataDb.setProperty(
									"NEED_REFRESH_ITEM_MyBookmark", "N");
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel
									.refreshPanel();
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}

			// highlight

			recalcStr = BibleUtil.sysDataDb.getProperty(
					"NEED_REFRESH_ITEM_MyHighlight", "N");

			if ("Y".equals(recalcStr)) {
				MyUtil.post(new Runnable() {
					@Override
					public void run() {
						try {
							BibleUtil.sysDataDb.setProperty(
									"NEED_REFRESH_ITEM_MyHighlight", "N");
							// Highlight changes refresh the Bible panel.
							BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel
									.refreshPanel();
						} catch (Throwable e) {
							MyUtil.msgError(
									MyUtil.fordit("Synchronization"), e);
						}
					}
				});
			}
		} catch (Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), e);
		}
	}

	/**
	 * Builds and shows MySyncAskStartDialog with the incoming and local per-table count maps
	 * inside a MyUtil.post task; errors are reported inside that task.
	 */
	public static void showSyncAskForDelete(final Component context,
			final MyHashMap import_tablecountMap,
			final MyHashMap localTablesCountMap) {
		MyUtil.post(new Runnable() {
			public void run() {
				try {
					MySyncAskStartDialog dialog = new MySyncAskStartDialog(
							context, import_tablecountMap, localTablesCountMap);
					dialog.setVisible(true);
				} catch (Throwable e) {
					MyUtil.msgError(MyUtil.fordit("Synchronization"), e);
				}
			}
		});

	}
}
