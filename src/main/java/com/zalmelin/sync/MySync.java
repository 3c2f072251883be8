/*
 * Synchronizes a list of local database tables with a remote server over HTTP, reading each server
 * reply as XML. The constructor loads the account and device identifiers from the system settings,
 * and sync then runs a fixed order of steps: CONNECT, moving locally created rows into ID ranges
 * the server reserves, stamping pending rows with the server upload ID, uploading deletions,
 * uploading changed rows, and downloading rows page by page until the server stops asking to
 * continue. Every reply goes through importXML, which clears and refills the import_ fields and
 * the error list, so each reply's values must be used before the next request replaces them.
 * Progress goes to an optional stop interface, and most errors show a message and end the run
 * early.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.util.Date;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the settings for one run and the parsed state of the latest server reply, so an instance
 * is meant for one sync call at a time.
 */
public class MySync {

	/**
	 * Tables to synchronize; every phase walks them in this order, and downloaded rows are matched
	 * to them by short_table_name without regard to case.
	 */
	MyVector								// ArrayList<MySyncTable>
							syncTableV;
	
	/**
	 * Set by the constructor and never null; an empty value stops sync before any request is made.
	 */
	private String			email;
	/**
	 * Held decrypted; it is encrypted again only when it is put into the CONNECT request.
	 */
	private String			password;
	/**
	 * Can be null when the setting was never stored; a non-empty value from the server replaces it
	 * and is saved at once.
	 */
	private String			email_random;
	/**
	 * Device ID assigned by the server; 0 means the device has not been registered yet.
	 */
	private int				dev_id;
	/**
	 * Copy of dev_id as loaded, kept so the delete check can still see a first-time device (0)
	 * after dev_id has been replaced by the server value.
	 */
	private int				old_dev_id;
	/**
	 * Highest server upload ID this device has fully received; rows whose mod_up_id is above it
	 * are uploaded, and the negative constants below mark restore modes instead.
	 */
	private long			dev_up_id;
	
	// If dev_up_id gets one of these values, it is not an ID but a restore mode.
	public static final long DEV_UP_ID_RESTORE_WITH_NO_UPLOAD_FULL_DOWNLOAD	= -2;
	
	public static final long DEV_UP_ID_RESTORE_WITH_DELETE_SYNC	= -3;

	/**
	 * Upload ID of this run, taken from the CONNECT reply; it is sent with every later request
	 * together with server_up_id_random and becomes dev_up_id after the download ends.
	 */
	private long
					server_up_id	= 0;
	private String
					server_up_id_random;

	/**
	 * May be null; every progress call checks it first.
	 */
	private MyStopInterface		stopInterface;
	/**
	 * Parent component for the error dialogs.
	 */
	private Component			context;
	
	/**
	 * Error texts of the latest reply; importXML replaces the list on every call, so isError only
	 * reflects the last request.
	 */
	private MyVector errorV = new MyVector(1);	// array of String

	/**
	 * The import_ fields hold values from the latest reply; importXML resets them to 0, empty or
	 * false first, so a value the server did not send reads as that default.
	 */
	private int		import_dev_id;
	private long	import_dev_up_id;
	private String	import_email_random;
	private long	import_server_up_id;
	private String	import_server_up_id_random;
	private boolean	import_full_upload;
	private boolean	import_mustcontinue;
	
	/**
	 * First and last ID of the block reserved by PREPARE_UPLOAD_RESERVE; 0 means no reserve tag
	 * came back.
	 */
	private long	import_reserve_from;
	private long	import_reserve_to;
	
	// This will get the list of ImportRow values:
	private MyVector	// ArrayList<ImportRow>
					importRowV;

	/**
	 * Row counts per short table name from the CONNECT reply, summed by sync to see whether the
	 * server already holds data.
	 */
	private MyHashMap	// HashMap<String, Integer>
					import_tablecountMap;
	/**
	 * Set by an ask_for_delete tag, and also forced by sync when the saved setting is already ASK.
	 */
	private boolean import_ask_for_delete;

	// mod_up_id == 0: a modification was done, it must be uploaded.
	public static final long MOD_UP_ID_NEEDTOSEND	= 0;

	// This value means that it is changed, but it can not be uploaded.
	public static final long MOD_UP_ID_DONOTSEND	= -100;

	// mod_up_id == -2: a modification was done, and it temporarily can not be uploaded.
	public static final long MOD_UP_ID_TEMPRESERVED	= -2;

	/**
	 * Base address; each request appends the same index.php query and then its own operation and
	 * parameters.
	 */
	private static final String webUrlStr = "http://www.sync-server.example/";

	/**
	 * Reads every setting from the system settings database; the e-mail and password fall back to
	 * the properties store and then to "", while DEV_ID and DEV_UP_ID default to "0".
	 */
	public MySync(MyVector syncTableV, MyStopInterface stopInterface, Component context) throws Throwable {
		
		this.syncTableV = syncTableV;
		this.stopInterface = stopInterface;
		this.context = context;
		
		String v;
		
		// get SYSTEM SETTINGS
		
		v = BibleUtil.sysDataDb.getProperty("USEREMAIL");
		if (v == null) {
			v = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
		}
		if (v == null) {
			v = "";
		}
		this.email = v;

		// The stored password is encrypted; if decrypting the database value gives null, the
		// properties value is decrypted instead.
		v = BibleUtil.sysDataDb.getProperty("USERPW");
		v = MyRegWeb.getDecryptedEmailPassword(v);
		if (v == null) {
			v = BibleUtil.sysDataProperties.getProperty("USERPW");			
			v = MyRegWeb.getDecryptedEmailPassword(v);
		}
		if (v == null) {
			v = "";
		}
		this.password = v;

		// No default here, so email_random stays null when the setting is missing.
		this.email_random = BibleUtil.sysDataDb.getProperty("EMAIL_RANDOM");

		String dev_id0 = BibleUtil.sysDataDb.getProperty("DEV_ID", "0");
		this.dev_id = MyUtil.stringToInt(dev_id0);
		// Snapshot taken before any server reply can change dev_id.
		this.old_dev_id = this.dev_id;
		
		String dev_up_id0 = BibleUtil.sysDataDb.getProperty("DEV_UP_ID", "0");
		this.dev_up_id = MyUtil.stringToLong(dev_up_id0);
	}

	/**
	 * Normal run, letting the server decide whether a full upload is needed.
	 */
	public void sync() throws Throwable {
		sync(false);
	}

	/**
	 * Runs the whole exchange; with withFullUpload true the CONNECT request carries full_upload=Y
	 * and the branch that restarts the run is skipped, so that branch recurses at most once.
	 */
	public void sync(boolean withFullUpload) throws Throwable {
		// Stops before any network work, since the server identifies the account by this e-mail.
		if (MyUtil.isEmpty(email)) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), MyUtil.fordit("You must fill in the e-mail field."), context);
			return;
		}

		String host1 = MyUtil.getHostName();
		String host2 = MyUtil.getHostName2();
		String computer = MyUtil.getComputerName();

		if (stopInterface != null) {
			stopInterface.displayMessage("Sync", "CONNECT", MyUtil.fordit("E-mail") + ": " + email, null);
		}

		// Joins the short names with "|", e.g. tables a and b give "a|b".
		String all_short_table_names = "";
    	for (int i = 0; i < this.syncTableV.size(); i++) {
    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);
    		if (!"".equals(all_short_table_names)) {
    			all_short_table_names = all_short_table_names + "|";
    		}
    		all_short_table_names = all_short_table_names + st.short_table_name;
    	}
    	
		StringBuilder urlStr = new StringBuilder(500);
		urlStr.append(MySync.webUrlStr);
		urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
		urlStr.append("&operation=CONNECT");
		urlStr.append("&email=" + MyUtil.getURLEncoded(email));
		urlStr.append("&pw=" + MyUtil.getURLEncoded(MyRegWeb.getEncryptedEmailPassword(password)));
		urlStr.append("&email_random=" + MyUtil.getURLEncoded(email_random));
		urlStr.append("&all_short_table_names=" + MyUtil.getURLEncoded(all_short_table_names));
		urlStr.append("&dev_id=" + dev_id);
		urlStr.append("&dev_up_id=" + dev_up_id);
		urlStr.append("&host1=" + MyUtil.getURLEncoded(host1));
		urlStr.append("&host2=" + MyUtil.getURLEncoded(host2));
		urlStr.append("&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode()));
		urlStr.append("&hostlanguage=" + MyUtil.getURLEncoded(MyLanguageUtil.getLocaleLanguage()));
		urlStr.append("&platform=" + MyUtil.getURLEncoded(getPlatformStr()));
		urlStr.append("&programversion=" + MyUtil.getURLEncoded("4.1.0"));
		urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));
		urlStr.append("&computer=" + MyUtil.getURLEncoded(computer));
		if (withFullUpload) {
			urlStr.append("&full_upload=Y");
		}
		
		// Blocking request; the reply is parsed right away so the import_ fields describe this
		// CONNECT.
		String xmlStr = MyUtil.getHttpUrlData(urlStr.toString());

		importXML(xmlStr);
		if (isError()) {
			// The wrong-password case is found by matching this text in the reply; the login
			// dialog is built inside a Runnable handed to MyUtil.post, and its own errors are
			// shown there.
			if (getErrors().indexOf("Incorrect password") != -1) {
				// Wrong password: show the login dialog.
            	MyUtil.post(new Runnable() {
            		public void run() {
            			try {
        					MyRegCodeLoginDialog dialog = new MyRegCodeLoginDialog(BibleUtil.zalmeLin, null);
            				dialog.showMyRegCodeLoginDialog();
            			}
            			catch (Throwable t2) {
            				MyUtil.msgError(MyUtil.fordit("Synchronization"), t2);
            			}
            		}
            	});
			}
			else {
				// Other error: report and exit immediately.
				MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
			}
			// Any CONNECT error ends the run before any local data has changed.
			return;
		}
		
		// Restore without upload: the sync_deleted list is cleared so no local deletion is sent,
		// and rows not yet owned by a device are claimed for this one; both statements run once
		// per table on that table's database.
		if (MySync.DEV_UP_ID_RESTORE_WITH_NO_UPLOAD_FULL_DOWNLOAD == this.dev_up_id) {
			if (this.import_dev_id != 0 && this.dev_id != this.import_dev_id) {
				this.dev_id = this.import_dev_id;
			}
			String sql;
	    	for (int i = 0; i < this.syncTableV.size(); i++) {
	    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);
				sql = "DELETE FROM sync_deleted";
				st.db.execSQL(sql);
				sql = "UPDATE " + st.table
						+ " SET mod_dev_id = " + this.dev_id
						+ " WHERE mod_dev_id = 0";
				if (!MyUtil.isEmpty(st.plusWhere)) {
					sql += " and " + st.plusWhere;
				}
				st.db.execSQL(sql);
	    	}
		}

		// The server asked for a full upload: every row is claimed for this device and the run
		// starts again with withFullUpload true, which keeps this branch from running a second
		// time.
		if (!withFullUpload && this.import_full_upload) {
			// The server asked for a full upload: every row is marked as this device's
			// and the sync starts again with full upload.
			if (this.dev_up_id > 0) {
				// Only a real ID is reset to 0, so the upload query later selects every row with
				// mod_up_id of 1 or more; the negative restore modes are kept.
				this.dev_up_id = 0;
				BibleUtil.sysDataDb.setProperty("DEV_UP_ID", "" + this.dev_up_id);
			}
			try {
				String sql;
		    	for (int i = 0; i < this.syncTableV.size(); i++) {
		    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);
					sql = "UPDATE " + st.table
							+ " SET mod_dev_id = " + this.dev_id
							+ " WHERE mod_dev_id <> " + this.dev_id;
					if (!MyUtil.isEmpty(st.plusWhere)) {
						sql += " and " + st.plusWhere;
					}
					st.db.execSQL(sql);
		    	}
			}
			catch (Throwable t2) {
				MyUtil.msgError(MyUtil.fordit("Synchronization"), t2);
				return;
			}
			
			this.sync(true);
			return;
		}

		// After CONNECT both IDs must be positive, because every later request and the row
		// stamping rely on them.
		if (import_dev_id <= 0) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), "ERROR: imported dev_id can not be 0", context);
			return;
		}
		if (import_server_up_id <= 0) {
			MyUtil.msgError(MyUtil.fordit("Synchronization"), "ERROR: imported server_up_id can not be 0", context);
			return;
		}

		// Server values replace local ones; 0 or empty means the reply did not carry the value.
		if (import_dev_id != 0 && this.dev_id != import_dev_id) {
			this.dev_id = import_dev_id;
		}

		if (import_dev_up_id != 0 && this.dev_up_id != import_dev_up_id) {
			this.dev_up_id = import_dev_up_id;
		}
		
		if (import_server_up_id != 0) {
			this.server_up_id = import_server_up_id;
		}
		
		if (!MyUtil.isEmpty(import_server_up_id_random)) {
			this.server_up_id_random = import_server_up_id_random;
		}
		
		if (!MyUtil.isEmpty(import_email_random)) {
			this.email_random = import_email_random;
			BibleUtil.sysDataDb.setProperty("EMAIL_RANDOM", "" + this.email_random);
		}
		
		// Only an empty or ASK value runs the delete check; any other stored value skips it.
		// Example: a new device (old_dev_id 0) whose server counts are 120 and 30 gets
		// synced_count 150, so ASK is saved, the dialog opens and the run stops.
		String sync_ask_for_delete = BibleUtil.sysDataDb.getProperty("SYNC_ASK_FOR_DELETE", "");
		if ("ASK".equals(sync_ask_for_delete) || "".equals(sync_ask_for_delete)) {
			int synced_count = 0;
			// With ASK already saved the server counts are not summed; the flag is forced so the
			// dialog opens again.
			if (!"ASK".equals(sync_ask_for_delete)) {
				// Sum of the table counts from the server
		    	Iterator iter = this.import_tablecountMap.entrySet().iterator();
		    	while (iter.hasNext()) {
		    		Map.Entry entry = (Map.Entry)iter.next();
		    		synced_count = synced_count + ((Integer)entry.getValue()).intValue();
		    	}
			}
			else {
				this.import_ask_for_delete = true;
			}
	    	
			MyHashMap localTablesCountMap = getLocalTablesCount();
			
			if (this.import_ask_for_delete || (this.old_dev_id == 0 && synced_count > 0)) {
				BibleUtil.sysDataDb.setProperty("SYNC_ASK_FOR_DELETE", "ASK");
				// Returns before any row is renumbered, stamped or sent; the dialog receives both
				// count maps.
				MySyncDisplayThread.showSyncAskForDelete(context, this.import_tablecountMap, localTablesCountMap);
				return;
			}
		}
		// Reached only when no question is pending, so the setting is cleared for later runs.
		BibleUtil.sysDataDb.setProperty("SYNC_ASK_FOR_DELETE", "");

		String sql;

		// Tables that need new ID-s: the locally created rows (mod_dev_id = 0)
		// are renumbered into the range reserved by the server.
    	for (int i = 0; i < this.syncTableV.size(); i++) {
    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);

    		if (!st.needNewID) {
    			continue;
    		}
    		
    		// Renumbering works on a single key column, so any other count of unique columns stops
    		// the run.
    		if (st.uniqueColumnV.size() != 1) {
				MyUtil.msgError(
						MyUtil.fordit("Synchronization"),
						"Internal ERROR: " + st.table + " : too many UNIQUE fields!",
						context);
				return;
    		}
    		
    		String unique_column = (String)st.uniqueColumnV.get(0);
    		
			MyVector typeV = new MyVector();
			typeV.addAgain(1);

			// ORDER BY is important to retreive in increasing order.
			sql = "SELECT " + unique_column
					+ " FROM " + st.table
					+ " WHERE mod_dev_id=0 "
					+ " ORDER by " + unique_column;

			// The ascending order lets row j take the ID reserve_from + j.
			MyDataStore reserveDS = st.db.query(sql, typeV);
			int reserve_count = 0;
			if (reserveDS != null && reserveDS.getRowCount() > 0) {
				reserve_count = reserveDS.getRowCount();
			}
			
			if (reserve_count > 0) {
				
				// The highest local ID and the row count are sent so the server can reserve a
				// block of reserve_count IDs.
				sql = "SELECT max(" + st.uniqueColumnV.get(0) + ") FROM " + st.table
						+ " WHERE mod_dev_id=0";
				MyDataStore maxDS = st.db.query(sql, new MyVector().addAgain(1));

				long table_max_id = 0;
				if (maxDS != null && maxDS.getRowCount() > 0) {
					table_max_id = maxDS.getLongValueAt(0, 0);
				}
				
				urlStr = new StringBuilder(500);
				urlStr.append(MySync.webUrlStr);
				urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
				urlStr.append("&operation=PREPARE_UPLOAD_RESERVE");
				urlStr.append("&server_up_id=" + this.server_up_id);
				urlStr.append("&server_up_id_random=" + MyUtil.getURLEncoded(this.server_up_id_random));
				urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));
				urlStr.append("&table_max_id=" + table_max_id);
				urlStr.append("&reserve_count=" + reserve_count);
				urlStr.append("&short_table_name=" + MyUtil.getURLEncoded(st.short_table_name));
		
				xmlStr = MyUtil.getHttpUrlData(urlStr.toString());

				importXML(xmlStr);
				if (isError()) {
					MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
					return;
				}
				// A reply without a usable reserve tag leaves these at 0, and renumbering with
				// them would be meaningless.
				if (this.import_reserve_from == 0) {
					MyUtil.msgError(MyUtil.fordit("Synchronization"), "Internal ERROR: import_reserve_from == 0", context);
					return;
				}
				if (this.import_reserve_to == 0) {
					MyUtil.msgError(MyUtil.fordit("Synchronization"), "Internal ERROR: import_reserve_to == 0", context);
					return;
				}
				
				// Going from the last row down avoids clashes when the block overlaps the old IDs.
				// Example: local IDs 5, 6, 7 and reserve 6..8 give 7→8, then 6→7, then 5→6; in
				// forward order 5→6 would meet the existing 6.
				for (int j = reserveDS.getRowCount() - 1; j >= 0; j--) {					
					// Convert the old value to the assigned value,
					// starting from the last entry.
					long from_id = reserveDS.getLongValueAt(j, 0);
					long to_id = this.import_reserve_from + j;
					
					// IDs already in place are skipped.
					if (from_id != to_id) {
						MySyncTables.renumberTableID(st, from_id, to_id);
					}
				}
	
				// mark the new rows as this device's
				sql = "UPDATE " + st.table
						+ " SET mod_dev_id = " + this.dev_id
						+ " WHERE mod_dev_id = 0";
				if (!MyUtil.isEmpty(st.plusWhere)) {
					sql += " and " + st.plusWhere;
				}
				st.db.execSQL(sql);
			}
    	}
						
		// Set mod up_id for the newly added records which were not uploaded yet.
    	try {
    		// Stamps pending rows (mod_up_id 0) with this run's upload ID so the upload query
    		// finds them, lowers any mod_up_id above server_up_id to it, and claims rows still
    		// without a device.
    		for (int i = 0; i < this.syncTableV.size(); i++) {
    			MySyncTable st = (MySyncTable)this.syncTableV.get(i);
				sql = "UPDATE " + st.table
						+ " SET mod_up_id = " + this.server_up_id
						+ ", mod_dev_id = " + this.dev_id
						+ " WHERE mod_up_id = 0"
						+ " and mod_up_id <> " + MySync.MOD_UP_ID_DONOTSEND;
				if (!MyUtil.isEmpty(st.plusWhere)) {
					sql += " and " + st.plusWhere;
				}
				st.db.execSQL(sql);
				
				sql = "UPDATE " + st.table
						+ " SET mod_up_id = " + this.server_up_id
						+ " WHERE mod_up_id > " + this.server_up_id;
				if (!MyUtil.isEmpty(st.plusWhere)) {
					sql += " and " + st.plusWhere;
				}
				st.db.execSQL(sql);
				
				sql = "UPDATE " + st.table
						+ " SET mod_dev_id = " + this.dev_id
						+ " WHERE mod_dev_id = 0";
				if (!MyUtil.isEmpty(st.plusWhere)) {
					sql += " and " + st.plusWhere;
				}
				st.db.execSQL(sql);
    		}
    	}
    	catch (Throwable t2) {
    		MyUtil.msgError(MyUtil.fordit("Synchronization"), t2);
    		return;
    	}
    	finally {
    		// Runs even when a statement fails, so the device IDs taken from the server are saved
    		// in every case.
    		BibleUtil.sysDataDb.setProperty("DEV_ID", "" + this.dev_id);
    		BibleUtil.sysDataDb.setProperty("DEV_UP_ID", "" + this.dev_up_id);
    	}
    	

		// Upload the deletions
		
    	for (int i = 0; i < this.syncTableV.size(); i++) {
    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);

    		if (!st.canDeleteInLocal) {
    			continue;
    		}

    		MyVector typeV = new MyVector();

    		sql = "SELECT table_unique_code FROM sync_deleted"
	    			+ " WHERE table_name=" + st.db.quote(st.table);
    		typeV.addAgain(3);
    			
    		MyDataStore ds = st.db.query(sql, typeV);
    		
        	// The deleted rows are sent in portions of about 10000 characters.
        	StringBuilder xml_data = new StringBuilder(500);
        	MyVector	// ArrayList<String>
    				deleteSqlV = new MyVector();
        	for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
        		
        		String table_unique_code = ds.getStringValueAt(nRow, 0);
				
				if (stopInterface != null && nRow == 0) {
					stopInterface.displayMessage("Sync", "DELETE", "" + ds.getRowCount(), null);
				}

				StringBuilder xml_data_row = new StringBuilder(500);
				xml_data_row.append("<short_table>" + st.short_table_name + "</short_table>");
				xml_data_row.append("<unique>" + table_unique_code + "</unique>");
				
				xml_data_row = new StringBuilder(MyUtil.officialStringToBase64(xml_data_row.toString()));
				
				if (xml_data.length() != 0) {
					xml_data.append("|");
				}
				xml_data.append(xml_data_row);
				
				sql = "DELETE FROM sync_deleted"
		    			+ " WHERE table_name=" + st.db.quote(st.table)
		    			+ " and table_unique_code=" + st.db.quote(table_unique_code);
				deleteSqlV.add(sql);

        		// The whole batch is Base64 encoded again and each "+" in it is replaced by "."
        		// before it is URL encoded.
        		if (xml_data.length() >= 10000) {
        			xml_data = new StringBuilder(MyUtil.officialStringToBase64(xml_data.toString()));
        			xml_data = MyUtil.replaceAll(xml_data, "+", ".");
					urlStr = new StringBuilder(500);
					urlStr.append(MySync.webUrlStr);
					urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
					urlStr.append("&operation=DELETE_UPLOAD");
					urlStr.append("&server_up_id=" + this.server_up_id);
					urlStr.append("&server_up_id_random=" + MyUtil.getURLEncoded(this.server_up_id_random));
					urlStr.append("&xml_data=" + MyUtil.getURLEncoded(xml_data.toString()));
					urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));
					
					xmlStr = MyUtil.getHttpUrlData(urlStr.toString(), "UTF-8", null, true);

					importXML(xmlStr);
					// On error the run ends and the unsent and unconfirmed entries stay in
					// sync_deleted for a later run.
					if (isError()) {
						MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
						return;
					}

					// execute delete
					for (int i2 = 0; i2 < deleteSqlV.size(); i2++) {
			    		sql = (String)deleteSqlV.get(i2);
						st.db.execSQL(sql);
					}
					deleteSqlV.removeAllElements();
        			
        			xml_data.setLength(0);
        		}
        	}
        	// last
        	if (xml_data.length() > 0) {
    			xml_data = new StringBuilder(MyUtil.officialStringToBase64(xml_data.toString()));
    			xml_data = MyUtil.replaceAll(xml_data, "+", ".");
				urlStr = new StringBuilder(500);
				urlStr.append(MySync.webUrlStr);
				urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
				urlStr.append("&operation=DELETE_UPLOAD");
				urlStr.append("&server_up_id=" + this.server_up_id);
				urlStr.append("&server_up_id_random=" + MyUtil.getURLEncoded(this.server_up_id_random));
				urlStr.append("&xml_data=" + MyUtil.getURLEncoded(xml_data.toString()));
				urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));
				
				xmlStr = MyUtil.getHttpUrlData(urlStr.toString(), "UTF-8", null, true);
				
				importXML(xmlStr);
				if (isError()) {
					MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
					return;
				}
				
				// execute delete
				for (int i2 = 0; i2 < deleteSqlV.size(); i2++) {
					sql = (String)deleteSqlV.get(i2);
					st.db.execSQL(sql);
				}
				deleteSqlV.removeAllElements();
    			
				xml_data.setLength(0);
        	}
    	}
		
		// Skipped in restore-without-upload mode; otherwise uploads every changed row of every
		// table in batches of about 40000 characters.
		if (MySync.DEV_UP_ID_RESTORE_WITH_NO_UPLOAD_FULL_DOWNLOAD != this.dev_up_id) {
			// Upload the rows changed since dev_up_id, in portions of about 40000 characters.
				
	    	StringBuilder xml_data = new StringBuilder(5000);
			// Rows collected since the last send, used for the progress text of the final batch.
			int remainderRows = 0;

			for (int i = 0; i < this.syncTableV.size(); i++) {
	    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);

				// Flags kept in the same order as columnV, marking which columns belong to the
				// unique key.
				MyVector isUniqueColumnV = new MyVector();	// array of Boolean
				for (int nCol = 0; nCol < st.columnV.size(); nCol++) {
					String column = (String)st.columnV.get(nCol);
					boolean isUnique = false;
					for (int i2 = 0; i2 < st.uniqueColumnV.size(); i2++) {
						String unique = (String)st.uniqueColumnV.get(i2);
						if (column.equalsIgnoreCase(unique)) {
							isUnique = true;
							break;
						}
					}
					isUniqueColumnV.add(isUnique);
				}

				sql = "SELECT ";
				for (int nCol = 0; nCol < st.columnV.size(); nCol++) {
					if (nCol != 0) {
						sql += ", ";
					}
					String column = (String)st.columnV.get(nCol);
					sql += column;
				}
				sql += " FROM " + st.table
						+ " WHERE mod_up_id >= " + (this.dev_up_id + 1);
				if (!MyUtil.isEmpty(st.plusWhere)) {
					sql += " and " + st.plusWhere;
				}

				MyDataStore ds = st.db.query(sql, st.typeV);

				int colSize = st.columnV.size();
				int allRows = 0;
				for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
					remainderRows++;
					allRows++;
					String table_unique_code = "";
					
					StringBuilder xml_data_row = new StringBuilder(500);
					for (int nCol = 0; nCol < colSize; nCol++) {
						String column = (String)st.columnV.get(nCol);
						Object value = ds.getValueAt(nRow, nCol);
						
						// Each value is sent in SQL form: null as null, text through st.db.quote,
						// byte arrays as x'hex', and any other value by its string form;
						// sqlValueToValue reads these forms back on download.
						String sqlValue = "" + value;
						boolean withCdata = false;
						if (value == null) {
							sqlValue = "null";
						}
						else if (value instanceof String) {
							sqlValue = st.db.quote(sqlValue);

							// Text holding markup, quote or line-break characters is wrapped in
							// CDATA so the inner XML still parses.
							if (value != null && MyUtil.isContains((String)value, "<>&\n\r\"'")) {
								withCdata = true;
							}
						}
						else if (value instanceof byte[]) {
							sqlValue = "x'" + MyUtil.toHex((byte[])value) + "'";
						}
						xml_data_row.append("<c n=\"" + column + "\">");
						if (withCdata) {
							xml_data_row.append("<![CDATA[");
						}
						// The SQL-ready value is sent, not the plain value.
						xml_data_row.append(sqlValue);
						if (withCdata) {
							xml_data_row.append("]]>");
						}
						xml_data_row.append("</c>\n");
						
						// The unique code joins the key column values with "|", e.g. key values 12
						// and 3 give "12|3".
						boolean isUnique = (Boolean)isUniqueColumnV.get(nCol);
						if (isUnique) {
							if (!"".equals(table_unique_code)) {
								table_unique_code += "|";
							}
							table_unique_code += value;
						}
					}
					xml_data_row.append("<short_table>" + st.short_table_name + "</short_table>\n");
					xml_data_row.append("<unique>" + table_unique_code + "</unique>");
					
					xml_data_row = new StringBuilder(MyUtil.officialStringToBase64(xml_data_row.toString()));
					
					if (xml_data.length() != 0) {
						xml_data.append("|");
					}
					xml_data.append(xml_data_row);
					
					// A batch is sent when it reaches 40000 characters or at the last row of the
					// last table; the same outer encoding as for deletions is used.
					if (xml_data.length() >= 40000
							|| (i == this.syncTableV.size() - 1
								&& nRow == ds.getRowCount() - 1)) {
						
						xml_data = new StringBuilder(MyUtil.officialStringToBase64(xml_data.toString()));
						xml_data = MyUtil.replaceAll(xml_data, "+", ".");
						
						if (stopInterface != null) {
							// Shows the rows handled so far against this table's row count.
							stopInterface.displayMessage("Sync", "UPLOAD", allRows + "/" + ds.getRowCount(), null);
						}

						urlStr = new StringBuilder(xml_data.length() + 100);
						urlStr.append(MySync.webUrlStr);
						urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
						urlStr.append("&operation=UPLOAD");
						urlStr.append("&server_up_id=" + this.server_up_id);
						urlStr.append("&server_up_id_random=" + MyUtil.getURLEncoded(this.server_up_id_random));
						urlStr.append("&xml_data=" + MyUtil.getURLEncoded(xml_data.toString()));
						urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));

						xmlStr = MyUtil.getHttpUrlData(urlStr.toString(), "UTF-8", null, true);

						importXML(xmlStr);
						if (isError()) {
							// A failed upload sets this setting to N before the run ends.
							BibleUtil.sysDataDb.setProperty("SYNC_WAS_FIXITEMINCONSISTENCY2", "N");
							MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
							return;
						}

						xml_data.setLength(0);
						
						remainderRows = 0;
					}
				}
	    	}
			// last
			if (xml_data.length() > 0) {
				xml_data = new StringBuilder(MyUtil.officialStringToBase64(xml_data.toString()));
				xml_data = MyUtil.replaceAll(xml_data, "+", ".");

				if (stopInterface != null) {
					stopInterface.displayMessage("Sync", "UPLOAD", remainderRows + "", null);
				}

					urlStr = new StringBuilder(xml_data.length() + 100);
					urlStr.append(MySync.webUrlStr);
					urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
					urlStr.append("&operation=UPLOAD");
					urlStr.append("&server_up_id=" + this.server_up_id);
					urlStr.append("&server_up_id_random=" + MyUtil.getURLEncoded(this.server_up_id_random));
					urlStr.append("&xml_data=" + MyUtil.getURLEncoded(xml_data.toString()));
					urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));

					xmlStr = MyUtil.getHttpUrlData(urlStr.toString(), "UTF-8", null, true);

					importXML(xmlStr);
					if (isError()) {
						BibleUtil.sysDataDb.setProperty("SYNC_WAS_FIXITEMINCONSISTENCY2", "N");
						MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
						return;
					}

				xml_data.setLength(0);
			}
		}
		

		// Now download data
		
		int downloadCount = 0;
		// Position of the last imported row, sent with each further request so the server can
		// continue after it.
		String last_short_table_name = "";
		String last_table_unique_code = "";
    	
    	// This contains the isUniqueColumnV for every (uniqueTableKey),
    	// so it is prepared only once for every table and column list.
    	MyHashMap	// HashMap<String, MyVector> (isUniqueColumnV is array of Boolean)
    			uniqueTableKeyMap = new MyHashMap();
    	
		// Tables touched by the download, so each is announced only once.
		MyHashSet changedTableSet = new MyHashSet();
		
		// Downloads and applies one page per round and repeats while the reply carries a
		// mustcontinue tag.
		do {
			urlStr = new StringBuilder(500);
			urlStr.append(MySync.webUrlStr);
			urlStr.append("index.php?option=com_mzscontent&tmpl=component&code=prgsync");
			urlStr.append("&operation=DOWNLOAD");
			urlStr.append("&server_up_id=" + this.server_up_id);
			urlStr.append("&server_up_id_random=" + MyUtil.getURLEncoded(this.server_up_id_random));
			urlStr.append("&programtype=" + MyUtil.getURLEncoded(BibleUtil.getProgramType()));
			if (!"".equals(last_table_unique_code)) {
				// continue after the last imported row
				urlStr.append("&last_short_table_name=" + MyUtil.getURLEncoded(last_short_table_name));
				urlStr.append("&last_table_unique_code=" + MyUtil.getURLEncoded(last_table_unique_code));
			}
			
			xmlStr = MyUtil.getHttpUrlData(urlStr.toString());
			
			importXML(xmlStr);
			if (isError()) {
				MyUtil.msgError(MyUtil.fordit("Synchronization"), getErrors(), context);
				return;
			}
			
			// Running total over all pages, used for the progress text.
			downloadCount += this.importRowV.size();
			// Rows go into the database of their table inside one transaction, which is committed
			// when the next row belongs to another database and once more in the finally block.
			MyDbSQL transactionDB = null;
			try {
				for (int i = 0; i < this.importRowV.size(); i++) {
					if (stopInterface != null && i == 0) {
						stopInterface.displayMessage("Sync", "DOWNLOAD", downloadCount+ "", null);
					}
					
					StringBuilder updateSB = new StringBuilder(50);
					StringBuilder insertColumnSB = new StringBuilder(100);
					StringBuilder insertValueSB = new StringBuilder(100);
					StringBuilder whereSB = new StringBuilder(10);
					// The values of the "?" marks of each statement, in their order.
					MyVector updateValueV = new MyVector();
					MyVector insertValueV = new MyVector();
					MyVector whereValueV = new MyVector();

					ImportRow importRow = (ImportRow)this.importRowV.get(i);
					
					// what is table to import?
					MySyncTable st = null;
					// A row whose short table matches no synced table stops the run; the finally
					// block still commits what was applied.
					for (int j = 0; j < this.syncTableV.size(); j++) {
						MySyncTable st2 = (MySyncTable)this.syncTableV.get(j);
						if (st2.short_table_name.equalsIgnoreCase(importRow.short_table)) {
							st = st2;
							break;
						}
					}
					
					if (st == null) {
						MyUtil.msgError(MyUtil.fordit("Synchronization"), "ERROR: missing short_table in imported row", context);
						return;
					}

					// unique column flags for this table and column list
					String uniqueTableKey = st.table + importRow.columnV.toString();
					if (!uniqueTableKeyMap.containsKey(uniqueTableKey)) {
						MyVector isUniqueColumnV = new MyVector(); // array of Boolean
						int colSize = importRow.columnV.size();
						for (int nCol = 0; nCol < colSize; nCol++) {
							String column = (String)importRow.columnV.get(nCol);
							boolean isUnique = false;
							for (int i2 = 0; i2 < st.uniqueColumnV.size(); i2++) {
								String unique = (String)st.uniqueColumnV.get(i2);
								if (column.equalsIgnoreCase(unique)) {
									isUnique = true;
									break;
								}
							}
							isUniqueColumnV.add(isUnique);
						}
						uniqueTableKeyMap.put(uniqueTableKey, isUniqueColumnV);
					}
					if (!changedTableSet.contains(st.table)) {
						changedTableSet.add(st.table);
						if (stopInterface != null) {
							stopInterface.displayMessage("Sync", "CHANGEDTABLE", st.table, st);
						}
					}
					MyVector isUniqueColumnV = (MyVector)uniqueTableKeyMap.get(uniqueTableKey);
					

					// One transaction per database, committed when the database changes.
					if (transactionDB != st.db) {
						if (transactionDB != null) {
							transactionDB.commitTransaction();
						}
						transactionDB = st.db;
						transactionDB.beginTransaction();
					}
	
					int colSize = importRow.columnV.size();
					for (int nCol = 0; nCol < colSize; nCol++) {
						// The name is quoted as an identifier, the value goes in as a parameter.
						String column = "\"" + MyUtil.replaceAll((String)importRow.columnV.get(nCol), "\"", "\"\"") + "\"";
						Object value = sqlValueToValue((String)importRow.sqlValueV.get(nCol));

						boolean isUnique = (Boolean)isUniqueColumnV.get(nCol);

						// Unique columns are kept out of SET and used only in WHERE, so the key of
						// an existing row does not change.
						if (!isUnique) {
							// we can not modify the values of the UNIQUE KEY
							if (updateSB.length() != 0) {
								updateSB.append(", ");
							}
							updateSB.append(column + "=?");
							updateValueV.add(value);
						}
						
						// The insert lists are built only for tables that allow inserts, with one
						// "?" per column.
						if (st.canInsertIntoLocal) {
							if (nCol != 0) {
								insertColumnSB.append(", ");
							}
							insertColumnSB.append(column);
							if (nCol != 0) {
								insertValueSB.append(", ");
							}
							insertValueSB.append("?");
							insertValueV.add(value);
						}
						if (isUnique) {
							if (whereSB.length() != 0) {
								whereSB.append(" and ");
							}
							whereSB.append(column + "=?");
							whereValueV.add(value);
						}
					}

					// The position is recorded even when the row is skipped below, so the next
					// page still starts after it.
					last_short_table_name = importRow.short_table;
					last_table_unique_code = importRow.table_unique_code;

					// Deleted rows are removed only where the table allows local deletion;
					// otherwise they are ignored.
					if (importRow.isDeleted) {
						if (st.canDeleteInLocal) {
							sql = "DELETE FROM " + st.table
									+ " WHERE " + whereSB;
							if (!MyUtil.isEmpty(st.plusWhere)) {
								sql += " and " + st.plusWhere;
							}
							MySysDataDbSQL.preparedExec(st.db, sql, whereValueV.toArray());
						}
					}
					else {				
						// Counts rows with the same key to choose between INSERT and UPDATE;
						// plusWhere is not part of this check.
						sql = "SELECT count(*) FROM " + st.table
								+ " WHERE " + whereSB;
						
						MyDataStore countDS = MySysDataDbSQL.preparedQuery(st.db, sql, whereValueV.toArray());

						int count = 0;
						if (countDS != null && countDS.getRowCount() > 0) {
							count = countDS.getIntegerValueAt(0, 0);
						}
						
						if (count == 0) {
							// insert
							if (st.canInsertIntoLocal) {
								// When insertMustContains is set, a row is inserted only if the
								// WHERE text, which holds only the quoted key column names and "?"
								// marks, contains it.
								boolean lehet = true;
								if (!MyUtil.isEmpty(st.insertMustContains)
										&& whereSB.indexOf(st.insertMustContains) == -1) {
									lehet = false;
								}
								if (lehet) {
								
									sql = "INSERT INTO " + st.table
										+ " (" + insertColumnSB + ")"
										+ " VALUES (" + insertValueSB + ")";
									
									MySysDataDbSQL.preparedExec(st.db, sql, insertValueV.toArray());
								}
							}
						}
						else {
							// update
							sql = "UPDATE " + st.table
								+ " SET " + updateSB
								+ " WHERE " + whereSB;
							if (!MyUtil.isEmpty(st.plusWhere)) {
								sql += " and " + st.plusWhere;
							}
	
							// Values are given in the order of the "?" marks: first the SET
							// values, then the WHERE values.
							updateValueV.addAll(whereValueV);
							MySysDataDbSQL.preparedExec(st.db, sql, updateValueV.toArray());
						}
					}
				}
			}
			finally {
				// Commits the last open transaction on normal end, on return and on an exception
				// alike.
				if (transactionDB != null) {
					transactionDB.commitTransaction();
				}
			}
			
		} while (this.import_mustcontinue);

		
		// After the last page the device is up to date with this upload ID, so the next run
		// uploads only rows stamped after it.
		this.dev_up_id = this.server_up_id;
		BibleUtil.sysDataDb.setProperty("DEV_UP_ID", "" + this.dev_up_id);

		if (stopInterface != null) {
			stopInterface.displayMessage("Sync", "END", "", null);
		}

		Date syncDateTime = new Date();
		// Saved only after a complete run, since every error path returns earlier.
		BibleUtil.sysDataDb.setProperty("LAST_SYNC_DATETIME", MyUtil.getInstallDateTimeString(syncDateTime));
	}

	/**
	 * Parses one reply: every import_ field and the error list are reset first, then the start
	 * tags are scanned, and for tags that carry text the following parsed element is read and
	 * skipped by advancing the index.
	 */
	public void importXML(String xmlStr) throws Throwable {
		errorV = new MyVector(1);

		this.import_dev_id = 0;
		this.import_dev_up_id = 0;
		this.import_email_random = "";
		this.import_server_up_id = 0;
		this.import_server_up_id_random = "";
		this.import_full_upload = false;
		this.import_mustcontinue = false;
		this.import_reserve_from = 0;
		this.import_reserve_to = 0;
		this.importRowV = new MyVector();
		this.import_tablecountMap = new MyHashMap();
		this.import_ask_for_delete = false;

		// A reply with a PHP error page (the error text together with ".php") becomes a connection
		// error, and parsing still goes on afterwards.
		if (
				(xmlStr.indexOf("Fatal error") != -1 && xmlStr.indexOf(".php") != -1)
				|| (xmlStr.indexOf("Parse error") != -1 && xmlStr.indexOf(".php") != -1)
				) {
			String errorStr = MyUtil.fordit("Please check your internet connection and try it again.") + "\n\n" + MyUtil.htmlToPlain(xmlStr);
			if (!MyUtil.isEmpty(errorStr)) {
				this.errorV.add(errorStr);
			}
		}

		// This second parser is reused for the Base64 content of every xml_data tag.
		MyHTMLParser parser2 = new MyHTMLParser();
		parser2.isDecodeHtml = true;
		
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr.toString());

		if (stopInterface != null) {
			stopInterface.displayMessage("Sync", "IMPORTSTART", "", null);
		}
		
		for (int i = 0; i < parser.elemV.size(); i++) {
			MyHtmlElement elem = parser.getElem(i);
			if (elem.isStartTag) {
				if ("dev_id".equals(elem.tagName)) {
					// The text element is read only if one follows, so a tag at the very end of
					// the reply leaves the default value.
					if (i + 1 <= parser.elemV.size() - 1) {
						i = i + 1;
						elem = parser.getElem(i);
						this.import_dev_id = MyUtil.stringToInt(elem.text);
					}
				}
				else if ("dev_up_id".equals(elem.tagName)) {
					if (i + 1 <= parser.elemV.size() - 1) {
						i = i + 1;
						elem = parser.getElem(i);
						this.import_dev_up_id = MyUtil.stringToLong(elem.text);
					}
				}
				else if ("server_up_id".equals(elem.tagName)) {
					if (i + 1 <= parser.elemV.size() - 1) {
						i = i + 1;
						elem = parser.getElem(i);
						this.import_server_up_id = MyUtil.stringToLong(elem.text);
					}
				}
				else if ("server_up_id_random".equals(elem.tagName)) {
					if (i + 1 <= parser.elemV.size() - 1) {
						i = i + 1;
						elem = parser.getElem(i);
						this.import_server_up_id_random = elem.text;
					}
				}
				else if ("email_random".equals(elem.tagName)) {
					if (i + 1 <= parser.elemV.size() - 1) {
						i = i + 1;
						elem = parser.getElem(i);
						this.import_email_random = elem.text;
					}
				}
				else if ("full_upload".equals(elem.tagName)) {
					// Presence of the tag alone sets these flags.
					this.import_full_upload = true;
				}
				else if ("mustcontinue".equals(elem.tagName)) {
					this.import_mustcontinue = true;
				}
				else if ("reserve".equals(elem.tagName)) {
					// The reserve range comes from attributes; a missing attribute is given to
					// stringToLong as is.
					String from = elem.getAttributeValue("from");
					this.import_reserve_from = MyUtil.stringToLong(from);
					String to = elem.getAttributeValue("to");
					this.import_reserve_to = MyUtil.stringToLong(to);
				}
				else if ("xml_data".equals(elem.tagName)) {
					ImportRow importRow = new ImportRow();
					importRow.columnV = new MyVector();
					importRow.sqlValueV = new MyVector();					
					
					String deleted = elem.getAttributeValue("del");
					// A del value of Y in any case marks the row as deleted.
					if ("Y".equalsIgnoreCase(deleted)) {
						importRow.isDeleted = true;
					}
					
					if (i + 1 <= parser.elemV.size() - 1) {
						i = i + 1;
						elem = parser.getElem(i);
						String encodedXML = elem.text;
						// The inner content is decoded from Base64 and parsed into column,
						// short_table and unique entries.
						encodedXML = MyUtil.officialBase64ToString(encodedXML);
						parser2.parse(encodedXML);

						// volt records whether any known inner tag was found; if none was, an
						// error is added.
						boolean volt = false;
						for (int j = 0; j < parser2.elemV.size(); j++) {
							elem = parser2.getElem(j);
							if (elem.isStartTag) {
								if ("c".equals(elem.tagName)) {
									volt = true;
									String value = "";	
									String column = elem.getAttributeValue("n");
									if (j + 1 <= parser2.elemV.size() - 1) {
										j = j + 1;
										elem = parser2.getElem(j);
										value = elem.text;
									}
									// Column names and values are added at the same index, so the
									// two lists stay parallel.
									importRow.columnV.add(column);
									importRow.sqlValueV.add(value);
								}
								else if ("short_table".equals(elem.tagName)) {
									volt = true;
									String value = "";	
									if (j + 1 <= parser2.elemV.size() - 1) {
										j = j + 1;
										elem = parser2.getElem(j);
										value = elem.text;
									}
									importRow.short_table = value;
								}
								else if ("unique".equals(elem.tagName)) {
									volt = true;
									String value = "";
									if (j + 1 <= parser2.elemV.size() - 1) {
										j = j + 1;
										elem = parser2.getElem(j);
										value = elem.text;
									}
									importRow.table_unique_code = value;
								}
							}
						}
						if (!volt) {
							errorV.add("xml_data parse error");	// no translation text, it is an internal program error
						}
					}
					// The row is kept even when its content could not be parsed, and the recorded
					// error stops sync before it is applied.
					importRowV.add(importRow);
				}
				else if ("tablecount".equals(elem.tagName)) {
					String short_table = elem.getAttributeValue("short_table");
					String count = elem.getAttributeValue("count");
					// Counts are keyed by short table name; a repeated name keeps the later count.
					this.import_tablecountMap.put(short_table, MyUtil.stringToInt(count));
				}
				else if ("ask_for_delete".equals(elem.tagName)) {
					this.import_ask_for_delete = true;
				}
				else if ("error".equals(elem.tagName)) {
					// Only a non-empty error attribute is recorded.
					String errorStr = elem.getAttributeValue("error");
					if (!MyUtil.isEmpty(errorStr)) {
						this.errorV.add(errorStr);
					}
				}
			}
			else if (elem.isEndTag) {
			}
		}

		if (stopInterface != null) {
			stopInterface.displayMessage("Sync", "IMPORTEND", "", null);
		}

	}
		
	/**
	 * True when the latest importXML recorded at least one error.
	 */
	public boolean isError() {
		if (errorV != null && errorV.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Joins the errors of the latest reply with line breaks, giving "" when there are none.
	 */
	public String getErrors() {
		String str = "";
		if (errorV != null) {
			for (int i = 0; i < errorV.size(); i++) {
				if (!"".equals(str)) {
					str += "\n";
				}
				str += errorV.get(i);
			}
			return str;
		}
		else {
			return str;
		}
	}

	/**
	 * A value as the upload sends it, SQL-ready (null, a number, 'text' with doubled quotes, or x'hex'),
	 * read back into the value itself.
	 */
	static Object sqlValueToValue(String sqlValue) {
		// The unquoted word null stands for a null value, while the text "null" arrives quoted and
		// is handled below.
		if ("null".equals(sqlValue)) {
			return null;
		}
		// Quoted text loses its outer quotes and doubled quotes become single, e.g. 'it''s' gives
		// it's.
		if (sqlValue.length() >= 2 && sqlValue.startsWith("'") && sqlValue.endsWith("'")) {
			return MyUtil.replaceAll(sqlValue.substring(1, sqlValue.length() - 1), "''", "'");
		}
		// Hex between x' and the closing quote becomes bytes, e.g. x'0A1B' gives the two bytes
		// 0x0A and 0x1B.
		if (sqlValue.length() >= 3 && sqlValue.startsWith("x'") && sqlValue.endsWith("'")) {
			return HexFormat.of().parseHex(sqlValue, 2, sqlValue.length() - 1);
		}
		// Anything else is read as a number: 42 gives a Long, 3.5 fails as a Long and gives a
		// Double, and text that is neither throws NumberFormatException.
		try {
			return Long.valueOf(sqlValue);
		}
		catch (NumberFormatException e) {
			return Double.valueOf(sqlValue);
		}
	}

	public String getPlatformStr() {
		// Sent with CONNECT as the platform parameter.
		String platform = BibleUtil.isAndroid() ? "ANDROID" : "PC";
		return platform;
	}

	/**
	 * One downloaded row as parsed by importRowV handling in importXML; columnV and sqlValueV hold
	 * the name and SQL-form value of each column at the same index.
	 */
	public class ImportRow {
		public boolean			isDeleted	= false;
		public String			short_table;
		public String			table_unique_code;
		public MyVector			columnV;		// ArrayList<String> == column name
		public MyVector			sqlValueV;		// ArrayList<String> == string value ready to SQL
	}

	/**
	 * Counts all rows of each synced table, without plusWhere, keyed by short table name, for the
	 * delete question dialog.
	 */
	public MyHashMap getLocalTablesCount() throws Throwable {
		MyHashMap map = new MyHashMap();  // HashMap<String, Integer>
		
    	for (int i = 0; i < this.syncTableV.size(); i++) {
    		MySyncTable st = (MySyncTable)this.syncTableV.get(i);

    		String sql = "SELECT count(*) FROM " + st.table;
    		MyVector typeV = new MyVector().addAgain(1);
    		MyDataStore ds = st.db.query(sql, typeV);
    		int count;
    		// An empty result or a null count is taken as 0.
    		if (ds.getRowCount() == 0) {
    			count = 0;
    		}
    		else {
    			// The count is expected to come back as an Integer.
    			Integer count2 = (Integer)ds.getValueAt(0, 0);
    			if (count2 == null) {
    				count = 0;
    			}
    			else {
    				count = count2;
    			}
    		}
    		map.put(st.short_table_name, count);
    	}
		return map;
	}
}
