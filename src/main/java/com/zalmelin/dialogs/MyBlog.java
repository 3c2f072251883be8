/*
 * Holds one blog message record, loaded from a row of a MyDataStore that is either passed in or
 * fetched by id through BibleUtil.sysDataDb.getBlogs. When the fetch by id returns no rows, the
 * object keeps its field defaults. Text columns are copied as read. Date columns are parsed with
 * MyUtil.getInstallDateTime, and the is_read and is_visible columns with MyUtil.stringToBoolean.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.text.ParseException;
import java.util.Date;

public class MyBlog {
	//---
	public int id;
	public String code;
	public String title;
	public String subtitle;
	public String text;
	/**
	 * Defaults to the creation time for a blank record; fill resets it to null unless the row
	 * holds a parseable value.
	 */
	public Date received_datetime = new Date();
	public Date valid_to_datetime;
	public boolean isRead;
	/**
	 * Stays true unless a loaded row's is_visible column says otherwise.
	 */
	public boolean isVisible = true;
	public Date popup_from_datetime;
	public Date popup_to_datetime;
	public int popup_days_from_install;
	public int popup_days_from_last_install;

	//--
	//---------------------------------------------------------------------------------
	public MyBlog() {
		//---
		
	}
	//---
	
	//---------------------------------------------------------------------------------
	public MyBlog(int id) throws Throwable {
		//---
		MyDataStore taskDS = BibleUtil.sysDataDb.getBlogs(id, null);
		//---
		if ((taskDS != null) && (taskDS.getRowCount() > 0))
			fill(taskDS, 0);
		//---

	}
	//---

	//---------------------------------------------------------------------------------
	public MyBlog(MyDataStore blogDS, int rowID) throws Throwable {
		//---
		fill(blogDS, rowID);
		//---
	}
	//---

	//---------------------------------------------------------------------------------
	private void fill(MyDataStore blogDS, int rowID) throws ParseException {
		//---------------------------------------------------------------------------------
		this.id = blogDS.getIntegerValueAt(rowID, "id");
		// String columns are copied as returned, so empty or missing values are not replaced here.
		this.code = blogDS.getStringValueAt(rowID, "code");
		this.title = blogDS.getStringValueAt(rowID, "title");
		this.subtitle = blogDS.getStringValueAt(rowID, "subtitle");
		this.text = blogDS.getStringValueAt(rowID, "text");
		//---
		received_datetime = null;
		//---
		String value = blogDS.getStringValueAt(rowID, "received_datetime");
		// An unparseable value is reported through MyUtil.msgError and the field stays null, so
		// one bad date does not stop the rest of the row from loading.
		if (!MyUtil.isEmpty(value)) {
			//---
			try {
				//---
				received_datetime = MyUtil.getInstallDateTime(value);
				//---
			} catch (Exception e) {
				//---
				MyUtil.msgError(e);
				//---
			}
			//---
		}
		//---
		valid_to_datetime = null;
		//---
		value = blogDS.getStringValueAt(rowID, "valid_to_datetime");
		// Same handling as received_datetime: empty or unparseable gives null.
		if (!MyUtil.isEmpty(value)) {
			//---
			try {
				//---
				valid_to_datetime = MyUtil.getInstallDateTime(value);
				//---
			} catch (Exception e) {
				//---
				MyUtil.msgError(e);
				//---
			}
			//---
		}
		//---
		this.isRead = false;
		//---
		value = blogDS.getStringValueAt(rowID, "is_read");
		//---
		if (!MyUtil.isEmpty(value))
			this.isRead = MyUtil.stringToBoolean(value);
		//---
		this.isVisible = true;
		//---
		value = blogDS.getStringValueAt(rowID, "is_visible");
		//---
		if (!MyUtil.isEmpty(value))
			this.isVisible = MyUtil.stringToBoolean(value);
		//---
		popup_from_datetime = null;
		//---
		value = blogDS.getStringValueAt(rowID, "popup_from_datetime");
		// Each popup bound is parsed independently, so a row may end with only one of the two set.
		if (!MyUtil.isEmpty(value)) {
			//---
			try {
				//---
				this.popup_from_datetime = MyUtil.getInstallDateTime(value);
				//---
			} catch (Exception e) {
				//---
				MyUtil.msgError(e);
				//---
			}
			//---
		}
		//---
		popup_to_datetime = null;
		//---
		value = blogDS.getStringValueAt(rowID, "popup_to_datetime");
		if (!MyUtil.isEmpty(value)) {
			//---
			try {
				//---
				this.popup_to_datetime = MyUtil.getInstallDateTime(value);
				//---
			} catch (Exception e) {
				//---
				MyUtil.msgError(e);
				//---
			}
			//---
		}
		//---
		this.popup_days_from_install = blogDS.getIntegerValueAt(rowID, "popup_days_from_install");
		// Integer columns are read directly, without the empty-value check applied to the string
		// columns above.
		this.popup_days_from_last_install = blogDS.getIntegerValueAt(rowID, "popup_days_from_last_install");
		//---
		
	}
	//---

}
//---
