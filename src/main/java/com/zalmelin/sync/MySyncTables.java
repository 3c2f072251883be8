/*
 * Builds a registry of sync table descriptors for the note, commentary, bookmark and highlight
 * databases, and runs bulk maintenance over that registry. Each descriptor pairs a database handle
 * with a short name (database prefix plus table suffix), the SQL table name, its key columns, all
 * its columns, and a type code per column, matched by index. The constructor fills syncTableV, and
 * the instance methods then walk it in that order: getTableDbs collects the distinct databases,
 * fixItemInconsistency removes orphan rows once, and deleteLocalData empties every registered
 * table. The static renumberTableID changes one row's key and carries the new value into the
 * columns that reference it, all inside one transaction.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MySyncTables {

	// column type codes used below: 1 int, 3 string, 4 blob, 5 long
	MyVector syncTableV = new MyVector();

	/**
	 * Registration order here becomes the iteration order of syncTableV for every other method, so
	 * deleteLocalData clears note tables before commentary, bookmark and highlight tables. A
	 * failure while fetching any database propagates out and aborts construction.
	 */
	public MySyncTables() throws Throwable {
		addMyNote();
		addMyCommentary();
		addMyBookmark();
		addMyHighlight();
		addMySysData();
	}

	/**
	 * Registers five descriptors on the MyNote database, with short names NOTE_I, NOTE_F, NOTE_IC,
	 * NOTE_IP and NOTE_P. In each block, columnV and typeV must have the same length and be
	 * aligned by position; in the file table, for example, the fifth column content is paired with
	 * code 4 (blob), and mod_up_id is paired with 5 (long).
	 */
	public void addMyNote() throws Throwable {
		MyDictDbSQL db = (MyDictDbSQL)MyDbUtil.getDictDb("MyNote");
		// Several databases have a table named item, so the prefix is what keeps short names
		// distinct across them; fixItemInconsistency selects descriptors by these short names.
		String prefix = "NOTE_";
		//table item
		{
			// Only the first entry of this vector is read by renumberTableID as the key column to
			// rewrite.
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("order_num")
					.addAgain("modify_date")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"I", "item", uniqueColumnV, columnV, typeV);
			// The flag is set on every table keyed by id; the item_content block below leaves it
			// at its default.
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table file
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("modify_date")
					.addAgain("type")
					.addAgain("content")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(3)
					.addAgain(3)
					.addAgain(4)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"F", "file", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table item_content
		{
			// item_content is keyed by item_id rather than its own id, so a renumbering of this
			// descriptor would rewrite item_id directly.
			MyVector uniqueColumnV = new MyVector()
					.addAgain("item_id");
			MyVector columnV = new MyVector()
					.addAgain("item_id")
					.addAgain("data")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IC", "item_content", uniqueColumnV, columnV, typeV);
			syncTableV.add(syncTable);
		}
		//table item_property
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("item_id")
					.addAgain("property_id")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IP", "item_property", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table property
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("highlight_type1")
					.addAgain("highlight_value1")
					.addAgain("highlight_type2")
					.addAgain("highlight_value2")
					.addAgain("internal_category_type")
					.addAgain("modify_date")
					.addAgain("order_num")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"P", "property", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
	}

	/**
	 * Mirrors addMyNote on the MyCommentary database with prefix CMT_, and adds a commentary table
	 * ahead of the other five.
	 */
	public void addMyCommentary() throws Throwable {
		MyDictDbSQL db = (MyDictDbSQL)MyDbUtil.getDictDb("MyCommentary");
		String prefix = "CMT_";
		//table commentary
		{
			// commentary is keyed by item_id and, like item_content, does not set needNewID; all
			// of its columns except mod_up_id are int codes.
			MyVector uniqueColumnV = new MyVector()
					.addAgain("item_id");
			MyVector columnV = new MyVector()
					.addAgain("item_id")
					.addAgain("book")
					.addAgain("chapter")
					.addAgain("verse")
					.addAgain("verse_end")
					.addAgain("word")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"C", "commentary", uniqueColumnV, columnV, typeV);
			syncTableV.add(syncTable);
		}
		//table item
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("order_num")
					.addAgain("modify_date")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"I", "item", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table file
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("modify_date")
					.addAgain("type")
					.addAgain("content")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(3)
					.addAgain(3)
					.addAgain(4)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"F", "file", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table item_content
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("item_id");
			MyVector columnV = new MyVector()
					.addAgain("item_id")
					.addAgain("data")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IC", "item_content", uniqueColumnV, columnV, typeV);
			syncTableV.add(syncTable);
		}
		//table item_property
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("item_id")
					.addAgain("property_id")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IP", "item_property", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table property
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("highlight_type1")
					.addAgain("highlight_value1")
					.addAgain("highlight_type2")
					.addAgain("highlight_value2")
					.addAgain("internal_category_type")
					.addAgain("modify_date")
					.addAgain("order_num")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"P", "property", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
	}

	/**
	 * Registers the bookmark database's item, item_verse, item_property and property tables under
	 * prefix BM_; this database gets no file or item_content descriptor.
	 */
	public void addMyBookmark() throws Throwable {
		MyDictDbSQL db = MyHighlight.getBookmarkDb();
		String prefix = "BM_";
		//table item
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("order_num")
					.addAgain("modify_date")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"I", "item", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table item_verse
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("item_id")
					.addAgain("module_id")
					.addAgain("book")
					.addAgain("chapter")
					.addAgain("verse")
					.addAgain("verse_end")
					.addAgain("is_internal")
					.addAgain("modify_date")
					.addAgain("order_num")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			// Twelve codes for twelve columns: modify_date (ninth) is a string (3), while the
			// surrounding verse, flag and order columns are ints.
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IV", "item_verse", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table item_property
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("item_id")
					.addAgain("property_id")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IP", "item_property", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table property
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("highlight_type1")
					.addAgain("highlight_value1")
					.addAgain("highlight_type2")
					.addAgain("highlight_value2")
					.addAgain("internal_category_type")
					.addAgain("modify_date")
					.addAgain("order_num")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"P", "property", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
	}

	/**
	 * Registers the highlight database's item, item_highlight and module tables under prefix HL_.
	 */
	public void addMyHighlight() throws Throwable {
		MyDictDbSQL db = MyHighlight.getHighlightDb();
		String prefix = "HL_";
		//table item
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("name")
					.addAgain("order_num")
					.addAgain("modify_date")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"I", "item", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table item_highlight
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("item_id")
					.addAgain("module_id")
					.addAgain("module_item_id")
					.addAgain("pos")
					.addAgain("pos_end")
					.addAgain("highlight_type")
					.addAgain("highlight_value")
					.addAgain("modify_date")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			// highlight_value and modify_date are the two string columns here; pos and pos_end are
			// stored as ints.
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(1)
					.addAgain(3)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"IH", "item_highlight", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
		//table module
		{
			MyVector uniqueColumnV = new MyVector()
					.addAgain("id");
			MyVector columnV = new MyVector()
					.addAgain("id")
					.addAgain("module_type")
					.addAgain("mod_up_id")
					.addAgain("mod_dev_id")
					;
			MyVector typeV = new MyVector()
					.addAgain(1)
					.addAgain(3)
					.addAgain(5)
					.addAgain(1)
					;
			MySyncTable syncTable = new MySyncTable(db, prefix+"M", "module", uniqueColumnV, columnV, typeV);
			syncTable.needNewID = true;
			syncTableV.add(syncTable);
		}
	}

	/**
	 * Registers nothing, so the constructor's call to it adds no descriptors.
	 */
	public void addMySysData() throws Throwable {
	}

	/**
	 * Returns each database once even though several descriptors share a handle, relying on
	 * addUnique to skip repeats. For example, the five NOTE_ descriptors contribute a single entry
	 * for the MyNote database. Entries keep the order in which each database first appears in
	 * syncTableV.
	 */
	public MyVector getTableDbs() {
		MyVector v = new MyVector();
		for(int synci = 0; synci < syncTableV.size(); synci++) {
			MySyncTable syncTable = (MySyncTable)syncTableV.get(synci);
			v.addUnique(syncTable.db);
		}
		return v;
	}

	//delete item_content, item_property and commentary rows whose item is missing
	public void fixItemInconsistency() throws Throwable {
		// One-shot guard kept in sysDataDb: an absent property reads as N, and once the end of the
		// method stores Y, later calls return at once.
		String str = BibleUtil.sysDataDb.getProperty("SYNC_WAS_FIXITEMINCONSISTENCY2","N");
		if("Y".equals(str))
			return;
		for(int synci = 0; synci < syncTableV.size(); synci++) {
			MySyncTable syncTable = (MySyncTable)syncTableV.get(synci);
			// Only the item_content descriptors pass this filter, so the cleanup runs once per
			// database that has item_content (note and commentary) instead of once per table. The
			// queries below name their tables directly and do not use the descriptor's table.
			if(!"NOTE_IC".equals(syncTable.short_table_name)
					&&
					!"CMT_IC".equals(syncTable.short_table_name))
				continue;
			String sql = "SELECT item_id FROM item_content "
					+" WHERE item_id not in (SELECT id FROM item)";
			MyVector typeV = new MyVector().addAgain(1);
			MyDataStore ds = syncTable.db.query(sql, typeV);
			// Deletion happens only when there are fewer than 10 orphans; with 10 or more, this
			// query deletes nothing. The flag is still set at the end, so that case is not looked
			// at again.
			if(ds.getRowCount()<10) {
				for(int nRow=0;nRow<ds.getRowCount();nRow++) {
					int item_id = ds.getIntegerValueAt(nRow, "item_id");
					// The second argument is false only for item_id 0, and true for every other
					// orphan id.
					syncTable.db.deleteItemContent(item_id, item_id!=0);
				}
			}
			sql = "SELECT id FROM item_property "
					+" WHERE item_id not in (SELECT id FROM item)";
			typeV = new MyVector().addAgain(1);
			ds = syncTable.db.query(sql, typeV);
			if(ds.getRowCount()<10) {
				for(int nRow=0;nRow<ds.getRowCount();nRow++) {
					int id = ds.getIntegerValueAt(nRow, "id");
					syncTable.db.deleteItemPropertyId(id, id!=0);
				}
			}

			// Only the commentary database registers a commentary table, so this third check is
			// limited to the CMT_IC pass.
			if("CMT_IC".equals(syncTable.short_table_name)) {
				sql = "SELECT item_id FROM commentary "
						+" WHERE item_id not in (SELECT id FROM item)";
				typeV = new MyVector().addAgain(1);
				ds = syncTable.db.query(sql, typeV);
				if(ds.getRowCount()<10) {
					for(int nRow=0;nRow<ds.getRowCount();nRow++) {
						int item_id = ds.getIntegerValueAt(nRow, "item_id");
						syncTable.db.deleteCommentary(item_id, item_id!=0);
					}
				}
			}
		}
		// Reached only if every query and delete above succeeded; any throw leaves the flag at N,
		// so the whole check runs again on the next call.
		BibleUtil.sysDataDb.setProperty("SYNC_WAS_FIXITEMINCONSISTENCY2","Y");
	}

	/**
	 * Moves one row of syncTable from key from_id to to_id, then follows the table name to rewrite
	 * the references to it. For example, item 5 renumbered to 12 changes item.id, then item_id in
	 * commentary, item_content, item_highlight, item_property and item_verse, plus
	 * item_highlight.module_item_id, all from 5 to 12. The caller must pick a to_id that does not
	 * collide with existing rows, because nothing here checks for one.
	 */
	public static  void renumberTableID(MySyncTable syncTable
			, long from_id
			, long to_id
			) throws Throwable {
		// Uses only the first unique column, which is id for most descriptors and item_id for
		// item_content and commentary.
		String unique = (String)syncTable.uniqueColumnV.get(0);
		try {
			// Any failure after this point rolls back every update made so far. The exception is
			// then rethrown, so the caller returns normally only when the renumbering
			// happened.
			syncTable.db.beginTransaction();
			String sql;
			// Both ids are appended to the SQL as plain long numbers, so no quoting is needed.
			sql = "UPDATE "+syncTable.table
					+" SET "+unique+"="+to_id
					+" WHERE "+unique+"="+from_id
					;
			syncTable.db.execSQL(sql);
			// Which dependent updates run depends only on the table name, not on the database. The
			// same branch therefore runs for item in any of the four databases.
			if("item".equals(syncTable.table)) {
				//update table commentary
				sql = "UPDATE commentary"
						+" SET item_id="+to_id
						+" WHERE item_id="+from_id
						;
				syncTable.db.execSQL(sql);
				//update table item_content
				sql = "UPDATE item_content"
						+" SET item_id="+to_id
						+" WHERE item_id="+from_id
						;
				syncTable.db.execSQL(sql);
				//update table item_highlight
				sql = "UPDATE item_highlight"
						+" SET item_id="+to_id
						+" WHERE item_id="+from_id
						;
				syncTable.db.execSQL(sql);
				//update table item_property
				sql = "UPDATE item_property"
						+" SET item_id="+to_id
						+" WHERE item_id="+from_id
						;
				syncTable.db.execSQL(sql);
				//update table item_verse
				sql = "UPDATE item_verse"
						+" SET item_id="+to_id
						+" WHERE item_id="+from_id
						;
				syncTable.db.execSQL(sql);
				//update table item_highlight
				sql = "UPDATE item_highlight"
						+" SET module_item_id="+to_id
						+" WHERE module_item_id="+from_id
						;
				syncTable.db.execSQL(sql);
			
			} else if("module".equals(syncTable.table)) {
				//update table item_highlight
				sql = "UPDATE item_highlight"
						+" SET module_id="+to_id
						+" WHERE module_id="+from_id
						;
				syncTable.db.execSQL(sql);
				//update table item_verse
				sql = "UPDATE item_verse"
						+" SET module_id="+to_id
						+" WHERE module_id="+from_id
						;
				syncTable.db.execSQL(sql);
			} else if("property".equals(syncTable.table)) {
				//update table item_property
				sql = "UPDATE item_property"
						+" SET property_id="+to_id
						+" WHERE property_id="+from_id
						;
				syncTable.db.execSQL(sql);
			} else if("file".equals(syncTable.table)) {
				String search = "\"myfile://"+from_id+"\"";
				sql = "SELECT item_id, data"
						+" FROM item_content WHERE data like '%"+search+"%'"
						;
				// The LIKE filter only narrows the candidate rows; the actual rewrite is done in
				// Java with replaceAll on each row's text.
				MyDataStore ds = syncTable.db.query(sql, new MyVector().addAgain(1).addAgain(3));
				// A null or empty result skips the rewrite; the key update made above still
				// commits.
				if(ds!=null&&ds.getRowCount()>0) {
					for(int nRow=0;nRow<ds.getRowCount();nRow++) {
						// Columns are read by position, matching the SELECT order item_id, data and the
						// type codes 1 and 3.
						int id = ds.getIntegerValueAt(nRow, 0);
						String data = ds.getStringValueAt(nRow, 1);
						String replace = "\"myfile://"+to_id+"\"";
						data = MyUtil.replaceAll(data, search, replace);
						// Writes back the whole rewritten text for that item_id, replacing the
						// stored content.
						syncTable.db.setItemContent(id, data);
					}
				}
			}
			// Committing only after every dependent update keeps the key change and its references
			// together; nothing is visible if any step fails.
			syncTable.db.commitTransaction();
		}catch(Throwable e) {
			syncTable.db.rollbackTransaction();
			throw e;
		}
	}

	/**
	 * Clears all rows of every registered table and resets the device upload id. If asked, it then
	 * queues a refresh of the reader panels.
	 */
	public void deleteLocalData(boolean withRefrehPanels) throws Throwable {
		for(int synci = 0; synci < syncTableV.size(); synci++) {
			MySyncTable syncTable = (MySyncTable)syncTableV.get(synci);
			String sql = "DELETE FROM "+syncTable.table;
			syncTable.db.execSQL(sql);

			// Runs once per descriptor, so a database with several tables has its sync_deleted
			// cleared several times; the later deletes simply find no rows.
			sql = "DELETE FROM sync_deleted";
			syncTable.db.execSQL(sql);
		}
		// An absent DEV_UP_ID reads as 0, which skips the write below.
		String dev_up_id0 = BibleUtil.sysDataDb.getProperty("DEV_UP_ID", "0");
		long dev_up_id = MyUtil.stringToLong(dev_up_id0);
		// Only a positive value is overwritten. For example, a stored 15 becomes 0 and is saved as
		// the string 0, while a stored 0 or negative value is left as it is.
		if(dev_up_id>0) {
			dev_up_id = 0;
			BibleUtil.sysDataDb.setProperty("DEV_UP_ID", dev_up_id+"");
		}
		if(withRefrehPanels) {
			// The refresh is queued through MyUtil.post rather than run inline, so it happens
			// after this method returns. For that reason its errors are reported through msgError
			// instead of reaching this method's caller.
			MyUtil.post(new Runnable() {
				@Override
				public void run() {
					try {
						// Refreshes the Bible, bookmark and note panels in that order; an
						// exception in one stops the rest of the refreshes.
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
						BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel();
						BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.refreshPanel();
					}catch (Throwable e) {
						MyUtil.msgError(e);
					}
				}
			});
		}
	}
}
