/*
 * Holds a map database made of eleven typed tables: svg layers and their groups, element geometry,
 * element styling, path strings, relief elements and images, place-to-verse links with an index
 * copy, and an item table from the parent class. open walks one merged file store by store,
 * openNext files each store under its DATASTORE_TYPE property, and initColumnNumbers then caches
 * the column positions that later reads and writes use. createDataStores builds the same eleven
 * empty stores for a new database, and saveToFile joins them back into one file. Most lookups are
 * binary searches, so each table must stay sorted on the searched columns; the place-verse methods
 * restore that order after edits.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyUtilBase;
import com.zalmelin.util.MyVector;

import java.io.File;

/**
 * Maptype database
 * ----------------
 * most important data:
 * svgDS = store id, name data of map layers (group of svg elements)
 * svgElemDS = store geo data of svg elements (id, type, name, lonx, laty, max_lonx, max_laty)
 * svgElemOtherDS = store other (not geo) data of svg elements
 * svgElemPathDataDS = store svg element path data (svg style) in string format
 */
public class MyMapDb extends MyDbFile {

	/**
	 * Relief stores are set by openNext or createDataStores; each stays null when the opened file
	 * holds no store of that type.
	 */
	public MyDataStore reliefDS;
	public MyDataStore reliefElemDS;
	public MyDataStore reliefImageDS;

	/**
	 * Svg stores follow the same rule: null until a store with the matching DATASTORE_TYPE is
	 * opened or createDataStores runs.
	 */
	public MyDataStore svgDS;
	public MyDataStore svgGroupDS;
	public MyDataStore svgElemDS;  // contains geo data
	public MyDataStore svgElemOtherDS;  // other stuff
	public MyDataStore svgElemPathDataDS;

	/**
	 * sortPlaceVerseDS keeps these rows ordered on svg id, element id, book, chapter, verse and
	 * verse end, and getPlaceVerse and the run scans below depend on that order.
	 */
	public MyDataStore placeVerseDS; // contains verse info
	/**
	 * Written in this class only by rebuildPlaceVerseIndexDS, which copies every placeVerseDS row
	 * and reorders the copy with svg id first and element id last, so one layer can be searched by
	 * verse.
	 */
	public MyDataStore placeVerseIndexDS; // index table on place verses

	/**
	 * Filled on the first getMapModuleCode call that finds a MAP_TYPE parameter and reused after
	 * that.
	 */
	private String mapModuleCode;

	public static final int SVG_ELEM_TYPE_PATH = 1;
	public static final int SVG_ELEM_TYPE_CIRCLE = 2;


	/** svg table column numbers */
	public int SVG_NAME = -1;
	/**
	 * Each column-number field stays -1 until initColumnNumbers finds the column, and it also
	 * stays -1 when its store is null or the store has no such column.
	 */
	public int SVG_NAME_HU = -1;
	/** svgelem table column numbers */
	public int SVGELEM_SVG_ELEM_ID = -1;
	public int SVGELEM_SVG_ID = -1;
	public int SVGELEM_NAME = -1;
	public int SVGELEM_NAME_HU = -1;
	public int SVGELEM_TYPE = -1;
	/** svgelemOther table column numbers */
	public int SVGELEMOTHER_STRONG = -1;
	public int SVGELEMOTHER_FILL_COLOR = -1;
	public int SVGELEMOTHER_FILL_COLOR_ALPHA = -1;
	public int SVGELEMOTHER_LINE_COLOR = -1;
	public int SVGELEMOTHER_LINE_COLOR_ALPHA = -1;
	public int SVGELEMOTHER_LINE_WIDTH = -1;
	public int SVGELEMOTHER_MAX_LINE_WIDTH = -1;
	public int SVGELEMOTHER_LINE_TYPE = -1;
	public int SVGELEMOTHER_LINE_OUTLINE_COLOR = -1;
	public int SVGELEMOTHER_LINE_OUTLINE_WIDTH = -1;
	public int SVGELEM_MIN_ZOOM = -1;
	public int SVGELEM_MAX_ZOOM = -1;
	public int SVGELEMOTHER_LABEL_MIN_ZOOM = -1;
	public int SVGELEMOTHER_LABEL_FONTNAME = -1;
	public int SVGELEMOTHER_LABEL_FONTSIZE = -1;
	public int SVGELEMOTHER_LABEL_COLOR;
	public int SVGELEMOTHER_LABEL_COLOR_ALPHA = -1;
	public int SVGELEMOTHER_LABEL_OUTLINE_COLOR = -1;
	public int SVGELEMOTHER_LABEL_ROTATION;
	public int SVGELEMOTHER_WIDTH_ZOOM = -1;
	public int SVGELEMOTHER_PATH_TYPE = -1;
	public int SVGELEMOTHER_PATH_ARROW_ROTATION = -1;
	/** svgelem table coordinate column numbers */
	public int SVGELEM_LONX = -1;
	public int SVGELEM_LATY = -1;
	public int SVGELEM_MAX_LONX = -1;
	public int SVGELEM_MAX_LATY = -1;
	/** svgElemPathData table column number */
	public int SVGELEMPATHDATA_PATHDATA = -1;
	/** placeVerse table column number */
	public int PLACEVERSE_SVG_ID = -1;
	public int PLACEVERSE_SVG_ELEM_ID = -1;
	public int PLACEVERSE_BOOK = -1;
	public int PLACEVERSE_CHAPTER = -1;
	public int PLACEVERSE_VERSE = -1;
	public int PLACEVERSE_VERSE_END = -1;
	/** placeVerseIndex table column number */
	public int PLACEVERSEINDEX_SVG_ID = -1;
	public int PLACEVERSEINDEX_BOOK = -1;
	public int PLACEVERSEINDEX_CHAPTER = -1;
	public int PLACEVERSEINDEX_VERSE = -1;
	public int PLACEVERSEINDEX_VERSE_END = -1;
	public int PLACEVERSEINDEX_SVG_ELEM_ID = -1;

	/**
	 * With a null file name nothing is opened and every store field stays null, so the table
	 * methods need createDataStores to run first.
	 */
	public MyMapDb(final String pDbFileName) throws Throwable {
		super();
		if (pDbFileName != null)
			open(pDbFileName);
	}

	/**
	 * open map database
	 * map database contains DataStore objects
	 * map database consists of just one file (merged file)
	 * it consists of more DataStores (one by one)
	 * @throws Throwable 
	 */
	public void open(final String pDbFileName) throws Throwable {
		// fileName is the inherited field; saveToFile takes its own name and does not depend on
		// this one.
		fileName = pDbFileName;
		MyDataStore ds = null;

		// open the datastores, one-by-one
		// the number of datastores in the database file is unknown
		// the opening stops when the last opened datastore has no next merged file offset (-1)
		do {
			// open the merged file to get the next datastore
			long offset = 0;
			// The first store is read from offset 0, and each later one from the offset recorded
			// in the globals of the store read just before it.
			if (ds != null)
				offset = ds.dataStoreFile.globals.nextMergedFileOffset;
			// A fresh instance is made on each pass because openNext keeps a reference to the
			// previous one.
			ds = new MyDataStore();
			ds.loadMergedDb(fileName, offset);
			// opening successful, now it is time to find which datastore is opened
			openNext(ds);
		} while (ds.dataStoreFile.globals.nextMergedFileOffset != -1);

        // Column numbers are resolved only after the whole file has been read, because every store
        // must be in its field before its columns can be looked up.
        initColumnNumbers();
	}
	
	/**
	 * Routes a loaded store to its field by the DATASTORE_TYPE property. A store whose type is
	 * missing or not in this list is not kept, and a second store of the same type replaces the
	 * first in its field.
	 */
	public void openNext(final MyDataStore ds) {
		final String datastore_type = (String)ds.getProperty("DATASTORE_TYPE");
		if ("ITEM".equals(datastore_type))
			itemDS = ds;
		else if ("RELIEF".equals(datastore_type))
			reliefDS = ds;
		else if ("RELIEFELEM".equals(datastore_type))
			reliefElemDS = ds;
		else if ("RELIEFIMAGE".equals(datastore_type))
			reliefImageDS = ds;
		else if ("SVG".equals(datastore_type))
			svgDS = ds;
		else if ("SVGGROUP".equals(datastore_type))
			svgGroupDS = ds;
		else if ("SVGELEM".equals(datastore_type))
			svgElemDS = ds;
		else if ("SVGELEMOTHER".equals(datastore_type))
			svgElemOtherDS = ds;
		else if ("SVGELEMPATHDATA".equals(datastore_type))
			svgElemPathDataDS = ds;
		else if ("PLACEVERSE".equals(datastore_type))
			placeVerseDS = ds;
		else if ("PLACEVERSEINDEX".equals(datastore_type))
			placeVerseIndexDS = ds;
	}

	/**
	 * Closes the parent's resources, then the file of every store that is set. The fields keep
	 * their references afterwards.
	 */
	public void close() throws Throwable {
		super.close();
		if (itemDS != null)
			itemDS.dataStoreFile.close();
		if (reliefDS != null)
			reliefDS.dataStoreFile.close();
		if (reliefElemDS != null)
			reliefElemDS.dataStoreFile.close();
		if (reliefImageDS != null)
			reliefImageDS.dataStoreFile.close();
		if (svgDS != null)
			svgDS.dataStoreFile.close();
		if (svgGroupDS != null)
			svgGroupDS.dataStoreFile.close();
		if (svgElemDS != null)
			svgElemDS.dataStoreFile.close();
		if (svgElemOtherDS != null)
			svgElemOtherDS.dataStoreFile.close();
		if (svgElemPathDataDS != null)
			svgElemPathDataDS.dataStoreFile.close();
		if (placeVerseDS != null)
			placeVerseDS.dataStoreFile.close();
		if (placeVerseIndexDS != null)
			placeVerseIndexDS.dataStoreFile.close();
	}

	/**
	 * Resolves each column position by name. Where a column has had other spellings, the names are
	 * tried in order and the first one found wins. For example, line colour tries LINE_COLOR, then
	 * LINECOLOR, then STROKECOLOR, and stays -1 if none exists. Fields of a null store are left
	 * unchanged.
	 */
	public void initColumnNumbers() {
		super.initColumnNumbers();

		if (svgDS != null) {
	    	SVG_NAME = svgDS.getColumnNumber("NAME");
	    	SVG_NAME_HU = svgDS.getColumnNumber("NAME_HU");
		}
		
		if (svgElemDS != null) {
	    	SVGELEM_SVG_ELEM_ID = svgElemDS.getColumnNumber("SVG_ELEM_ID");
	    	SVGELEM_SVG_ID = svgElemDS.getColumnNumber("SVG_ID");
	    	SVGELEM_NAME = svgElemDS.getColumnNumber("NAME");
	    	SVGELEM_NAME_HU = svgElemDS.getColumnNumber("NAME_HU");
	    	SVGELEM_TYPE = svgElemDS.getColumnNumber("TYPE");
	    	
	    	SVGELEM_MIN_ZOOM = svgElemDS.getColumnNumber("MIN_ZOOM");
	    	// When MIN_ZOOM is absent, SCALERANK supplies the minimum zoom column.
	    	if (SVGELEM_MIN_ZOOM == -1)
	    		SVGELEM_MIN_ZOOM = svgElemDS.getColumnNumber("SCALERANK");
	    	SVGELEM_MAX_ZOOM = svgElemDS.getColumnNumber("MAX_ZOOM");
	    	
	    	SVGELEM_LATY = svgElemDS.getColumnNumber("LATY");
	    	SVGELEM_LONX = svgElemDS.getColumnNumber("LONX");
	    	SVGELEM_MAX_LATY = svgElemDS.getColumnNumber("MAX_LATY");
	    	SVGELEM_MAX_LONX = svgElemDS.getColumnNumber("MAX_LONX");
		}

		if (svgElemOtherDS != null) {			
			SVGELEMOTHER_WIDTH_ZOOM = svgElemOtherDS.getColumnNumber("WIDTH_ZOOM");
			// WIDTH_ZOOM falls back to WIDTHZOOM and then to LABEL_FONTSIZEZOOM.
			if (SVGELEMOTHER_WIDTH_ZOOM == -1)
				SVGELEMOTHER_WIDTH_ZOOM = svgElemOtherDS.getColumnNumber("WIDTHZOOM");
	    	if (SVGELEMOTHER_WIDTH_ZOOM == -1)
	    		SVGELEMOTHER_WIDTH_ZOOM = svgElemOtherDS.getColumnNumber("LABEL_FONTSIZEZOOM");
	    	SVGELEMOTHER_STRONG = svgElemOtherDS.getColumnNumber("STRONG");
			SVGELEMOTHER_FILL_COLOR = svgElemOtherDS.getColumnNumber("FILL_COLOR");
	    	if (SVGELEMOTHER_FILL_COLOR == -1)
		    	SVGELEMOTHER_FILL_COLOR = svgElemOtherDS.getColumnNumber("FILLCOLOR");
			SVGELEMOTHER_FILL_COLOR_ALPHA = svgElemOtherDS.getColumnNumber("FILL_COLOR_ALPHA");
			SVGELEMOTHER_LINE_COLOR = svgElemOtherDS.getColumnNumber("LINE_COLOR");
	    	if (SVGELEMOTHER_LINE_COLOR == -1)
	    		SVGELEMOTHER_LINE_COLOR = svgElemOtherDS.getColumnNumber("LINECOLOR");	    	
	    	if (SVGELEMOTHER_LINE_COLOR == -1)
	    		SVGELEMOTHER_LINE_COLOR = svgElemOtherDS.getColumnNumber("STROKECOLOR");	    	
			SVGELEMOTHER_LINE_COLOR_ALPHA = svgElemOtherDS.getColumnNumber("LINE_COLOR_ALPHA");
			SVGELEMOTHER_LINE_WIDTH = svgElemOtherDS.getColumnNumber("LINE_WIDTH");
	    	if (SVGELEMOTHER_LINE_WIDTH == -1)
	    		SVGELEMOTHER_LINE_WIDTH = svgElemOtherDS.getColumnNumber("LINEWIDTH");
	    	if (SVGELEMOTHER_LINE_WIDTH == -1)
	    		SVGELEMOTHER_LINE_WIDTH = svgElemOtherDS.getColumnNumber("STROKEWIDTH");
			SVGELEMOTHER_MAX_LINE_WIDTH = svgElemOtherDS.getColumnNumber("MAX_LINE_WIDTH");
			SVGELEMOTHER_LINE_TYPE = svgElemOtherDS.getColumnNumber("LINE_TYPE");
	    	if (SVGELEMOTHER_LINE_TYPE == -1)
	    		SVGELEMOTHER_LINE_TYPE = svgElemOtherDS.getColumnNumber("LINETYPE");
	    	if (SVGELEMOTHER_LINE_TYPE == -1)
		    	SVGELEMOTHER_LINE_TYPE = svgElemOtherDS.getColumnNumber("LINESTYLE");
			SVGELEMOTHER_LINE_OUTLINE_COLOR = svgElemOtherDS.getColumnNumber("LINE_OUTLINE_COLOR");
			SVGELEMOTHER_LINE_OUTLINE_WIDTH = svgElemOtherDS.getColumnNumber("LINE_OUTLINE_WIDTH");

			SVGELEMOTHER_LABEL_MIN_ZOOM = svgElemOtherDS.getColumnNumber("LABEL_MIN_ZOOM");
			// LABELRANK is the fallback name for the label minimum zoom column.
			if (SVGELEMOTHER_LABEL_MIN_ZOOM == -1)
				SVGELEMOTHER_LABEL_MIN_ZOOM = svgElemOtherDS.getColumnNumber("LABELRANK");
			SVGELEMOTHER_LABEL_FONTNAME = svgElemOtherDS.getColumnNumber("LABEL_FONTNAME");
			SVGELEMOTHER_LABEL_FONTSIZE = svgElemOtherDS.getColumnNumber("LABEL_FONTSIZE");
			SVGELEMOTHER_LABEL_COLOR = svgElemOtherDS.getColumnNumber("LABEL_COLOR");
			SVGELEMOTHER_LABEL_COLOR_ALPHA = svgElemOtherDS.getColumnNumber("LABEL_COLOR_ALPHA");
			SVGELEMOTHER_LABEL_OUTLINE_COLOR = svgElemOtherDS.getColumnNumber("LABEL_OUTLINE_COLOR");
			SVGELEMOTHER_LABEL_ROTATION = svgElemOtherDS.getColumnNumber("LABEL_ROTATION");
			SVGELEMOTHER_PATH_TYPE = svgElemOtherDS.getColumnNumber("PATH_TYPE");
			SVGELEMOTHER_PATH_ARROW_ROTATION = svgElemOtherDS.getColumnNumber("PATH_ARROW_ROTATION");
		}

		if (svgElemPathDataDS != null) {
	    	SVGELEMPATHDATA_PATHDATA = svgElemPathDataDS.getColumnNumber("PATHDATA");
	    	// DATA is the fallback name for the path string column.
	    	if (SVGELEMPATHDATA_PATHDATA == -1)
	    		SVGELEMPATHDATA_PATHDATA = svgElemPathDataDS.getColumnNumber("DATA");
		}

		if (placeVerseDS != null) {
			PLACEVERSE_SVG_ID = placeVerseDS.getColumnNumber("SVG_ID");
			PLACEVERSE_SVG_ELEM_ID = placeVerseDS.getColumnNumber("SVG_ELEM_ID");
			PLACEVERSE_BOOK = placeVerseDS.getColumnNumber("BOOK");
			PLACEVERSE_CHAPTER = placeVerseDS.getColumnNumber("CHAPTER");
			PLACEVERSE_VERSE = placeVerseDS.getColumnNumber("VERSE");
			PLACEVERSE_VERSE_END = placeVerseDS.getColumnNumber("VERSE_END");
		}

		if (placeVerseIndexDS != null) {
			PLACEVERSEINDEX_SVG_ID = placeVerseIndexDS.getColumnNumber("SVG_ID");
			PLACEVERSEINDEX_BOOK = placeVerseIndexDS.getColumnNumber("BOOK");
			PLACEVERSEINDEX_CHAPTER = placeVerseIndexDS.getColumnNumber("CHAPTER");
			PLACEVERSEINDEX_VERSE = placeVerseIndexDS.getColumnNumber("VERSE");
			PLACEVERSEINDEX_VERSE_END = placeVerseIndexDS.getColumnNumber("VERSE_END");
			PLACEVERSEINDEX_SVG_ELEM_ID = placeVerseIndexDS.getColumnNumber("SVG_ELEM_ID");
		}
	}

	/**
	 * create empty datastores
	 * @param pModuleType
	 * @param pModuleName
	 * @param pModuleNameHu
	 * @param pLicenseText
	 */
	public void createDataStores(final String pModuleType, final String pModuleName, final String pModuleNameHu, final String pLicenseText) {

		// Builds the empty schema of every store. The column names added here are the ones
		// initColumnNumbers looks up first, so a new database never needs the fallback names.
		itemDS = new MyDataStore();
		itemDS.addColumn("CAPITALS", String.class);
		itemDS.addColumn("WORDIDS", String.class);
		// The DATASTORE_TYPE strings set here match those openNext dispatches on, so a saved file
		// reopens with each store in the same field.
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");
		itemDS.setProperty("STRU_VERSION", "1.2");
		itemDS.setProperty("LICENSE_TEXT", pLicenseText);
		itemDS.setProperty("MAP_TYPE", pModuleType);
		itemDS.setProperty("MODULE_NAME", pModuleName);
		// MODULE_NAME_HU is stored only when a non-empty name is given, so the property is absent
		// otherwise.
		if (!MyUtil.isEmpty(pModuleNameHu))
			itemDS.setProperty("MODULE_NAME_HU", pModuleNameHu);
		itemDS.setProperty("LANGUAGE", "en");
		itemDS.setProperty("VERSION", "1.0");
		itemDS.setProperty("MIN_PROGRAM_VERSION", "3.2.1");

		reliefDS = new MyDataStore();
		reliefDS.addColumn("RELIEF_ID", Integer.class);
		reliefDS.addColumn("NAME", String.class);
		reliefDS.addColumn("NAME_HU", String.class);
		reliefDS.setProperty("DATASTORE_TYPE", "RELIEF");

		reliefElemDS = new MyDataStore();
		reliefElemDS.addColumn("RELIEF_ELEM_ID", Integer.class);
		reliefElemDS.addColumn("RELIEF_ID", Integer.class);
		reliefElemDS.addColumn("ZOOM", Integer.class);
		reliefElemDS.addColumn("X", Integer.class);
		reliefElemDS.addColumn("Y", Integer.class);
		reliefElemDS.setProperty("DATASTORE_TYPE", "RELIEFELEM");

		reliefImageDS = new MyDataStore();
		reliefImageDS.addColumn("RELIEF_IMAGE_ID", Integer.class);
		reliefImageDS.addColumn("RELIEF_ELEM_ID", Integer.class);
		reliefImageDS.addColumn("IMAGE", Integer.class);
		reliefImageDS.addColumn("TYPE", String.class);
		reliefImageDS.setProperty("DATASTORE_TYPE", "RELIEFIMAGE");

		svgDS = new MyDataStore();
		svgDS.addColumn("SVG_ID", Integer.class);
		svgDS.addColumn("NAME", String.class);
		svgDS.addColumn("NAME_HU", String.class);
		svgDS.addColumn("DEF_VISIBLE", Boolean.class);
		svgDS.addColumn("AUTO_SELECT", Boolean.class);
		svgDS.addColumn("SORT_ORDER", Integer.class);
		svgDS.addColumn("SVG_GROUP_ID", Integer.class);
		svgDS.addColumn("VIEWBOXX", Integer.class);
		svgDS.addColumn("VIEWBOXY", Integer.class);
		svgDS.addColumn("VIEWBOXW", Integer.class);
		svgDS.addColumn("VIEWBOXH", Integer.class);
		svgDS.setProperty("DATASTORE_TYPE", "SVG");

		svgGroupDS = new MyDataStore();
		svgGroupDS.addColumn("SVG_GROUP_ID", Integer.class);
		svgGroupDS.addColumn("NAME", String.class);
		svgGroupDS.addColumn("NAME_HU", String.class);
		svgGroupDS.setProperty("DATASTORE_TYPE", "SVGGROUP");

		svgElemDS = new MyDataStore();
		svgElemDS.addColumn("SVG_ELEM_ID", Integer.class);
		svgElemDS.addColumn("SVG_ID", Integer.class);
		svgElemDS.addColumn("NAME", String.class);
		svgElemDS.addColumn("NAME_HU", String.class);
		svgElemDS.addColumn("TYPE", Integer.class);
		svgElemDS.addColumn("MIN_ZOOM", Integer.class);
		svgElemDS.addColumn("MAX_ZOOM", Integer.class);
		svgElemDS.addColumn("LONX", Double.class);
		svgElemDS.addColumn("LATY", Double.class);
		svgElemDS.addColumn("MAX_LONX", Double.class);
		svgElemDS.addColumn("MAX_LATY", Double.class);
		svgElemDS.setProperty("DATASTORE_TYPE", "SVGELEM");

		// Positions are looked up by name, so the order of these columns fixes only the stored
		// layout, not which field maps to which column.
		svgElemOtherDS = new MyDataStore();
		svgElemOtherDS.addColumn("WIDTH_ZOOM", Integer.class);
		svgElemOtherDS.addColumn("STRONG", String.class);
		svgElemOtherDS.addColumn("FILL_COLOR", Integer.class);
		svgElemOtherDS.addColumn("FILL_COLOR_ALPHA", Integer.class);
		svgElemOtherDS.addColumn("LINE_COLOR", Integer.class);
		svgElemOtherDS.addColumn("LINE_COLOR_ALPHA", Integer.class);
		svgElemOtherDS.addColumn("LINE_WIDTH", Float.class);
		svgElemOtherDS.addColumn("MAX_LINE_WIDTH", Float.class);
		svgElemOtherDS.addColumn("LINE_TYPE", Integer.class);
		svgElemOtherDS.addColumn("LINE_OUTLINE_COLOR", Integer.class);
		svgElemOtherDS.addColumn("LINE_OUTLINE_WIDTH", Float.class);
		svgElemOtherDS.addColumn("LABEL_MIN_ZOOM", Integer.class);
		svgElemOtherDS.addColumn("LABEL_FONTNAME", String.class);
		svgElemOtherDS.addColumn("LABEL_FONTSIZE", Integer.class);
		svgElemOtherDS.addColumn("LABEL_COLOR", Integer.class);
		svgElemOtherDS.addColumn("LABEL_COLOR_ALPHA", Integer.class);
		svgElemOtherDS.addColumn("LABEL_OUTLINE_COLOR", Integer.class);
		svgElemOtherDS.addColumn("LABEL_ROTATION", Integer.class);
		svgElemOtherDS.addColumn("PATH_TYPE", Integer.class);
		svgElemOtherDS.addColumn("PATH_ARROW_ROTATION", Integer.class);
		svgElemOtherDS.setProperty("DATASTORE_TYPE", "SVGELEMOTHER");

		svgElemPathDataDS = new MyDataStore();
		svgElemPathDataDS.addColumn("PATHDATA", String.class);
		svgElemPathDataDS.setProperty("DATASTORE_TYPE", "SVGELEMPATHDATA");

		placeVerseDS = new MyDataStore();
		placeVerseDS.addColumn("SVG_ID", Integer.class);
		placeVerseDS.addColumn("SVG_ELEM_ID", Integer.class);
		placeVerseDS.addColumn("BOOK", Integer.class);
		placeVerseDS.addColumn("CHAPTER", Integer.class);
		placeVerseDS.addColumn("VERSE", Integer.class);
		placeVerseDS.addColumn("VERSE_END", Integer.class);
		placeVerseDS.setProperty("DATASTORE_TYPE", "PLACEVERSE");

		placeVerseIndexDS = new MyDataStore();
		placeVerseIndexDS.addColumn("SVG_ID", Integer.class);
		placeVerseIndexDS.addColumn("BOOK", Integer.class);
		placeVerseIndexDS.addColumn("CHAPTER", Integer.class);
		placeVerseIndexDS.addColumn("VERSE", Integer.class);
		placeVerseIndexDS.addColumn("VERSE_END", Integer.class);
		placeVerseIndexDS.addColumn("SVG_ELEM_ID", Integer.class);
		placeVerseIndexDS.setProperty("DATASTORE_TYPE", "PLACEVERSEINDEX");

		// Resolves the column fields against the new schemas. For example, SVGELEM_SVG_ID now
		// points at the second column added to svgElemDS.
		initColumnNumbers();
	}

	/**
	 * Sorts place-verse rows on all six columns, with svg id and element id first. This lets
	 * getPlaceVerse search on those two leading columns and lets the run scans find all rows of
	 * one element next to each other.
	 */
	public void sortPlaceVerseDS() {
		final MyVector nCols = new MyVector();
		nCols.add(PLACEVERSE_SVG_ID);
		nCols.add(PLACEVERSE_SVG_ELEM_ID);
		nCols.add(PLACEVERSE_BOOK);
		nCols.add(PLACEVERSE_CHAPTER);
		nCols.add(PLACEVERSE_VERSE);
		nCols.add(PLACEVERSE_VERSE_END);
		placeVerseDS.sort(nCols, -1, false, null);
	}

	/**
	 * Throws away the index and fills it again from every placeVerseDS row, so it mirrors the
	 * current place-verse table exactly. For example, a place-verse row with svg 3, element 7,
	 * book 1, chapter 2, verse 4 and end 6 becomes an index row with the same six values.
	 */
	public void rebuildPlaceVerseIndexDS() {
		placeVerseIndexDS.removeAllRows();
		for (int nRow = 0; nRow < placeVerseDS.getRowCount(); nRow ++) {
			final int svg_id = placeVerseDS.getIntegerValueAt(nRow, PLACEVERSE_SVG_ID);
			final int svg_elem_id = placeVerseDS.getIntegerValueAt(nRow, PLACEVERSE_SVG_ELEM_ID);
			final int book = placeVerseDS.getIntegerValueAt(nRow, PLACEVERSE_BOOK);
			final int chapter = placeVerseDS.getIntegerValueAt(nRow, PLACEVERSE_CHAPTER);
			final int verse = placeVerseDS.getIntegerValueAt(nRow, PLACEVERSE_VERSE);
			final int verseEnd = placeVerseDS.getIntegerValueAt(nRow, PLACEVERSE_VERSE_END);
			// A new row is first filled with nulls, and then every column is set, so no null
			// values remain.
			final int newRow = placeVerseIndexDS.addRowWithNulls(); 
			placeVerseIndexDS.setValueAt(svg_id, newRow, PLACEVERSEINDEX_SVG_ID);
			placeVerseIndexDS.setValueAt(svg_elem_id, newRow, PLACEVERSEINDEX_SVG_ELEM_ID);
			placeVerseIndexDS.setValueAt(book, newRow, PLACEVERSEINDEX_BOOK);
			placeVerseIndexDS.setValueAt(chapter, newRow, PLACEVERSEINDEX_CHAPTER);
			placeVerseIndexDS.setValueAt(verse, newRow, PLACEVERSEINDEX_VERSE);
			placeVerseIndexDS.setValueAt(verseEnd, newRow, PLACEVERSEINDEX_VERSE_END);
		}
		// The copies arrive in placeVerseDS order, grouped by element before book, so they must be
		// re-sorted before getPlaceVerseIndex can search by verse within a layer.
		sortPlaceVerseIndexDS();
	}

	public void sortPlaceVerseIndexDS() {
		final MyVector nCols = new MyVector();
		nCols.add(PLACEVERSEINDEX_SVG_ID);
		nCols.add(PLACEVERSEINDEX_BOOK);
		nCols.add(PLACEVERSEINDEX_CHAPTER);
		nCols.add(PLACEVERSEINDEX_VERSE);
		nCols.add(PLACEVERSEINDEX_VERSE_END);
		nCols.add(PLACEVERSEINDEX_SVG_ELEM_ID);
		placeVerseIndexDS.sort(nCols, -1, false, null);
	}

	/**
	 * Collects every verse linked to one svg element as VerseParam objects. It starts at the row
	 * getPlaceVerse returns and scans forward while both ids still match. The result is complete
	 * only when the table is sorted and the search lands on the first row of that element's run.
	 * An element with no rows gives an empty vector.
	 */
	public MyVector getAllPlaceVersesV(final int svg_id, final int svg_elem_id) {
		final MyVector verseV = new MyVector();
		final int startindex = getPlaceVerse(svg_id, svg_elem_id);
		if (startindex >= 0) {
			for (int ii=startindex; ii < placeVerseDS.getRowCount(); ii++) {
				final int rowSvgElemId = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_SVG_ELEM_ID);
				final int rowSvgId = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_SVG_ID);
				// The first row of a different element ends the run, because sorted rows for one
				// pair sit next to each other.
				if (svg_id != rowSvgId || svg_elem_id != rowSvgElemId)
					break;
				final int book = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_BOOK);
				final int chapter = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_CHAPTER);
				final int verse = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_VERSE);
				final int verseEnd = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_VERSE_END);
				// A row with book 1, chapter 2, verse 4 and verse end 6 gives a VerseParam(1, 2,
				// 4) with verseEnd set to 6 afterwards.
				final VerseParam verseParam = new VerseParam(book, chapter, verse, null);
				verseParam.verseEnd = verseEnd;
				verseV.add(verseParam);
			}
		}
		return verseV;
	}

	/**
	 * Appends one row per VerseParam for the given element, copying book, chapter, verse and
	 * verseEnd.
	 */
	public void addPlaceVerses(final int svg_id, final int svg_elem_id, final MyVector verseParamV, final boolean withRebuild) {
		for (int i=0; i < verseParamV.size(); i ++) {
			final VerseParam verseParam = (VerseParam) verseParamV.get(i);
			// New rows go to the end of the table, out of sort order, until sortPlaceVerseDS runs.
			final int newRow = placeVerseDS.addRow();
			placeVerseDS.setValueAt(svg_id, newRow, PLACEVERSE_SVG_ID);
			placeVerseDS.setValueAt(svg_elem_id, newRow, PLACEVERSE_SVG_ELEM_ID);
			placeVerseDS.setValueAt(verseParam.book, newRow, PLACEVERSE_BOOK);
			placeVerseDS.setValueAt(verseParam.chapter, newRow, PLACEVERSE_CHAPTER);
			placeVerseDS.setValueAt(verseParam.verse, newRow, PLACEVERSE_VERSE);
			placeVerseDS.setValueAt(verseParam.verseEnd, newRow, PLACEVERSE_VERSE_END);
		}
		// With withRebuild false, both the table and its index are left stale. Binary-search
		// lookups then need a later sort and rebuild, for example a final call with withRebuild
		// true.
		if (withRebuild) {
			sortPlaceVerseDS();
			rebuildPlaceVerseIndexDS();
		}
	}


	/**
	 * Removes the contiguous run of rows for one svg element, starting at the row getPlaceVerse
	 * finds, and then rebuilds the index.
	 */
	public void deleteAllPlaceVerses(final int svg_id, final int svg_elem_id) {
		final int startindex = getPlaceVerse(svg_id, svg_elem_id);
		if (startindex >= 0) {
			// The paired ii ++ and ii -- leave ii unchanged. After each removeRow the next row
			// moves into position ii, so the loop keeps testing that same index until the run ends
			// or the table is empty.
			for (int ii=startindex; ii < placeVerseDS.getRowCount(); ii ++, ii --) {
				final int rowSvgId = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_SVG_ID);
				final int rowSvgElemId = placeVerseDS.getIntegerValueAt(ii, PLACEVERSE_SVG_ELEM_ID);
				if (svg_id != rowSvgId || svg_elem_id != rowSvgElemId)
					break;
				placeVerseDS.removeRow(ii);
			}
		}
		// The index is rebuilt even when no row matched, so it always ends up in step with
		// placeVerseDS.
		rebuildPlaceVerseIndexDS();
	}
	
	/**
	 * Joins the element's verses into one text, separated by "; ". Each part is the VerseParam's
	 * own text, and an element with no verses gives an empty string.
	 */
	public String getAllPlaceVersesString(final int svg_id, final int svg_elem_id) {
		final MyVector verseParamV = getAllPlaceVersesV(svg_id, svg_elem_id);
		// About ten characters per verse are reserved; the builder grows if the text is longer.
		final StringBuilder sb = new StringBuilder(verseParamV.size()*10);
		for (int i=0; i < verseParamV.size(); i ++) {
			final VerseParam verseParam = (VerseParam)verseParamV.get(i);
			if (i != 0)
				sb.append("; ");
			sb.append(verseParam.getVerseParamText());
		}
		return (sb.toString());
	}

	/**
	 * convert a place verse string (eg: "Gen 2:1".."Gen 2:7") to place verse table line(s) 
	 * @param svg_id
	 * @param svg_elem_id
	 * @param pVerseString
	 */
	public void setAllPlaceVerses(final int svg_id, final int svg_elem_id, final String pVerseString) {
		// Parses the reference text into a vector that can hold items other than VerseParam. Only
		// VerseParam entries are kept as place verses.
		final MyVector v = MyBookUtil.splitToVerseRef(pVerseString);
		final MyVector verseParamV = new MyVector();
		for (int i=0; i < v.size(); i ++) {
			if (v.get(i) instanceof VerseParam)
				verseParamV.add(v.get(i));
		}
		// Existing links are deleted first, so the parsed verses replace the old set instead of
		// being added to it. The delete and the add with rebuild each rebuild the index.
		deleteAllPlaceVerses(svg_id, svg_elem_id);
		addPlaceVerses(svg_id, svg_elem_id, verseParamV, true);
	}

	/**
	 * Get reliefElem row from table by relief_id
	 * @return
	 * - the relief elem table row which contains the relief_id (if exists)
	 * - otherwise -1
	 */
	public int getReliefElemByRelief_id(final int relief_id) {
		// get the relief 
		final int startIndex = getReliefElem(relief_id, -1, -1, -1, true);
		// With closest true the search may return a row of another relief, or an index past the
		// end of the table. The range check and the id check turn both cases into -1.
		if (startIndex < 0 || startIndex >= reliefElemDS.getRowCount())
			return (-1);
		// A row within range still has to carry the requested relief_id to count as a match.
		final int rowReliefId = reliefElemDS.getIntegerValueAt(startIndex, "RELIEF_ID");
		if (relief_id != rowReliefId)
			return (-1);
		return (startIndex);
	}
	
	/**
	 * Get reliefElem row from table by relief_id & zoom & x & y
	 * @param relief_id
	 * @param zoom
	 * @param x
	 * @param y
	 * @param closest
	 * @return
	 * - the next relief elem row (according to relief_id & zoom & x & y)
	 * - or -1 if there is no such relief elem 
	 */
	public int getReliefElem(final int relief_id, final int zoom, final int x, final int y, final boolean closest) {
		// A key field of -1 is treated as a wildcard by MyReliefDbComparator, so relief_id with -1
		// for zoom, x and y searches by relief alone.
		final MyReliefElem elem = new MyReliefElem(relief_id, zoom, x, y);
		final MyReliefDbComparator comparator = new MyReliefDbComparator();

		// The comparator reads its own RELIEF_ID, ZOOM, X and Y columns from each row it tests.
		final int startIndex = MyUtil.binaryFind(reliefElemDS, reliefElemDS.getColumnNumber("RELIEF_ELEM_ID"), elem, false, closest, comparator, -1, -1);
		return (startIndex);
	}

	/**
	 * Search key for relief elements. Keys order by relief_id, then zoom, then x, then y.
	 */
	public static class MyReliefElem implements Comparable {
		int relief_id;
		int zoom;
		int x;
		int y;
		
		public MyReliefElem(final int relief_id, final int zoom, final int x, final int y) {
			this.relief_id = relief_id;
			this.zoom = zoom;
			this.x = x;
			this.y = y;
		}

		/**
		 * The comparison is lexicographic. For example, (2,5,10,3) compared with (2,5,11,0) ties
		 * on relief and zoom, then has the smaller x, so the result is -1.
		 */
		@Override
		public int compareTo(final Object o) {
			// A null argument or an object of another type ranks below this key, so the result is
			// 1.
			if (o == null)
				return (1);
			if (o instanceof MyReliefElem) {
				final MyReliefElem elem = (MyReliefElem)o;
				if (this.relief_id > elem.relief_id)
					return (1);
				if (this.relief_id == elem.relief_id) {
					if (this.zoom > elem.zoom)
						return (1);
					if (this.zoom == elem.zoom) {
						if (this.x > elem.x)
							return (1);
						if (this.x == elem.x) {
							if (this.y > elem.y)
								return (1);
							if (this.y == elem.y)
								return (0);
						}
					}
				}
				// This return is reached whenever the first field that differs is smaller in this
				// key.
				return (-1);
			}
			else
				return (1);
		}
	}

	/**
	 * Compares a MyReliefElem key with one relief element row, ignoring the key fields that are
	 * set to -1.
	 */
	public static class MyReliefDbComparator extends MyUtilBase.MyBinaryFindDataStoreComparator {
		
		int nRELIEF_ID = -1;
		int nZOOM = -1;
		int nX = -1;
		int nY = -1;
		
		public MyReliefDbComparator() {}
		
		@Override
		public int compare(final Object o1, final MyDataStore ds1, final int nRow) {
			// Column numbers are looked up on the first call and then cached. Each getReliefElem
			// call makes its own comparator, so the cache belongs to one search on one store.
			if (this.nZOOM == -1) {
				this.nRELIEF_ID = ds1.getColumnNumber("RELIEF_ID");
				this.nZOOM = ds1.getColumnNumber("ZOOM");
				this.nX = ds1.getColumnNumber("X");
				this.nY = ds1.getColumnNumber("Y");
			}

			// When a key field is -1, the row's value is replaced by -1 as well, so that field
			// always ties.
			int relief_id = -1;
			if (((MyReliefElem)o1).relief_id != -1)
				relief_id = ds1.getIntegerValueAt(nRow, nRELIEF_ID);
			int zoom = -1;
			if (((MyReliefElem)o1).zoom != -1)
				zoom = ds1.getIntegerValueAt(nRow, nZOOM);
			int x = -1;
			if (((MyReliefElem)o1).x != -1)
				x = ds1.getIntegerValueAt(nRow, nX);
			// Here y defaults to 1, not -1. A key with y -1 therefore sorts below a row that ties
			// on the other fields, never equal to it. With closest set, the search lands on the
			// first row of the relief, as getReliefElemByRelief_id expects.
			int y = 1;
			if (((MyReliefElem)o1).y != -1)
				y = ds1.getIntegerValueAt(nRow, nY);
			final MyReliefElem o2 = new MyReliefElem(relief_id, zoom, x, y);
			// The row values are wrapped in a key so that one compareTo handles both the ordering
			// and the wildcard ties.
			return (((MyReliefElem)o1).compareTo(o2));
		}

		@Override
        public boolean equals(final Object obj) {
			return (true);
        }
	}
	
	/**
	 * get reliefImageDS row from reliefImageDS.relief_elem_id
	 * @param relief_elem_id
	 * @return -1 if not found
	 */
	public int getReliefImageByReliefElemId(final int relief_elem_id) {
		// Fast path for when ids equal row numbers. For example, for id 42, if row 42 holds
		// RELIEF_ELEM_ID 42, it returns 42 without searching.
		if (relief_elem_id >= 0 && relief_elem_id < reliefImageDS.getRowCount()) {
			final int rowReliefElemId = reliefImageDS.getIntegerValueAt(relief_elem_id, "RELIEF_ELEM_ID");
			if (relief_elem_id == rowReliefElemId)
				return (relief_elem_id);  // on lucky break
		}
		final boolean closest = false;
		// Otherwise it runs an exact binary search, which needs the store sorted on
		// RELIEF_ELEM_ID.
		final int startIndex = MyUtil.binaryFind(reliefImageDS, reliefImageDS.getColumnNumber("RELIEF_ELEM_ID"), relief_elem_id, false, closest, null, -1, -1);
		return (startIndex);
	}

	/**
	 * get svgDS row from svgDS.svg_id
	 * @param svg_id
	 * @return -1 if not found
	 */
	public int getSVG(final int svg_id) {
		final boolean closest = false;
		// The search is exact, not closest, and needs svgDS sorted on SVG_ID.
		final int startIndex = MyUtil.binaryFind(svgDS, svgDS.getColumnNumber("SVG_ID"), svg_id, false, closest, null, -1, -1);
		return (startIndex);
	}

	/**
	 * get svgGroupDS row from svgGroupDS.svg_group_id
	 * @param svggroup_id
	 * @return -1 if not found
	 */
	public int getSVGGroup(final int svggroup_id) {
		final boolean closest = false;
		// The search is exact and needs svgGroupDS sorted on SVG_GROUP_ID. addSVGGroup keeps that
		// order while rows are only appended.
		final int startIndex = MyUtil.binaryFind(svgGroupDS, svgGroupDS.getColumnNumber("SVG_GROUP_ID"), svggroup_id, false, closest, null, -1, -1);
		return (startIndex);
	}

	/**
	 * get svgElemDS row[s] from svg_id
	 * @param svg_id
	 * @return -1 if not found
	 */
    public int getSVGElem(final int svg_id) {
		final boolean closest = false;
		// The search finds a row with this svg id, which need not be the first one. It needs
		// svgElemDS sorted on SVG_ID.
		final int startIndex = MyUtil.binaryFind(svgElemDS, SVGELEM_SVG_ID, svg_id, false, closest, null, -1, -1);
		return (startIndex);
	}

	/**
	 * get placeVerseDS row from svg_id & svg_elem_id
	 * @param svg_id 
	 * @param svg_elem_id
	 * @return -1 if not found
	 */
	public int getPlaceVerse(final int svg_id, final int svg_elem_id) {
		final boolean closest = false;
		final MyVector nColV = new MyVector(2);
		final MyVector findKeyV = new MyVector(2);
		// The column and key vectors are filled in pairs, so each key value lines up with its
		// column. The two columns are the leading sort columns of sortPlaceVerseDS.
		nColV.add(PLACEVERSE_SVG_ID);
		findKeyV.add(svg_id);
		nColV.add(PLACEVERSE_SVG_ELEM_ID);
		findKeyV.add(svg_elem_id);

		final int startIndex = MyUtil.binaryFind(placeVerseDS, nColV, findKeyV, false, closest, null, -1, -1);
		return (startIndex);
	}

	/**
	 * get placeVerseDS row from verse reference/s
	 * @param svg_id 
	 * @param svg_elem_id
	 * @param book 
	 * @param chapter
	 * @param verse
	 * @return -1 if not found
	 */
	public int getPlaceVerse(final int svg_id, final int svg_elem_id, final int book, final int chapter, final int verse) {
		final boolean closest = false;
		final MyVector nColV = new MyVector(5);
		final MyVector findKeyV = new MyVector(5);
		nColV.add(PLACEVERSE_SVG_ID);
		findKeyV.add(svg_id);
		nColV.add(PLACEVERSE_SVG_ELEM_ID);
		findKeyV.add(svg_elem_id);
		nColV.add(PLACEVERSE_BOOK);
		findKeyV.add(book);
		nColV.add(PLACEVERSE_CHAPTER);
		findKeyV.add(chapter);
		// A verse of 0 or less leaves the verse out of the search, so the match is made at chapter
		// level.
		if (verse > 0) {
			nColV.add(PLACEVERSE_VERSE);
			findKeyV.add(verse);
		}

		final int startIndex = MyUtil.binaryFind(placeVerseDS, nColV, findKeyV, false, closest, null, -1, -1);
		return (startIndex);
	}

	/**
	 * get placeVerseIndex index row from verse reference/s (not closest)
	 * @param svg_id 
	 * @param book 
	 * @param chapter
	 * @param verse
	 */
	public int getPlaceVerseIndex(final int svg_id, final int book, final int chapter, final int verse) {
		// This is the exact-match form; the overload below with closest false does the work.
		return (getPlaceVerseIndex(svg_id, book, chapter, verse, false));
	}

	/**
	 * get placeVerseIndex index row from verse reference/s
	 * book, chapter and verse are only used in the search when they are > 0
	 * @param svg_id 
	 * @param book 
	 * @param chapter
	 * @param verse
	 * @param closest
	 */
	public int getPlaceVerseIndex(final int svg_id, final int book, final int chapter, final int verse, final boolean closest) {
		final MyVector nColV = new MyVector(5);
		final MyVector findKeyV = new MyVector(5);
		nColV.add(PLACEVERSEINDEX_SVG_ID);
		findKeyV.add(svg_id);
		// A book, chapter or verse of 0 or less is skipped. With trailing values skipped, the keys
		// remain a prefix of the index sort order. For example, (5, 40, 0, 0) searches layer 5,
		// book 40.
		if (book > 0) {
			nColV.add(PLACEVERSEINDEX_BOOK);
			findKeyV.add(book);
		}
		if (chapter > 0) {
			nColV.add(PLACEVERSEINDEX_CHAPTER);
			findKeyV.add(chapter);
		}
		if (verse > 0) {
			nColV.add(PLACEVERSEINDEX_VERSE);
			findKeyV.add(verse);
		}

		final int startIndex = MyUtil.binaryFind(placeVerseIndexDS, nColV, findKeyV, false, closest, null, -1, -1);
		return (startIndex);
	}

	public void saveToFile(final String fileName) throws Throwable {

		// Writes every store to a numbered temporary file next to the target, then joins them one
		// by one into a single file. For example, "world.map" builds world.tmp0 up to world.tmp10
		// and finally renames world.tmp10 to world.map. All eleven fields must be set, as they are
		// after createDataStores.
		final String fileNameWithoutExt = MyUtil.getFileNameWithoutExtension(fileName);
		final MyVector v = new MyVector();
		// The order in this list is the order of the stores in the file. open does not depend on
		// it, because each store is recognised by its DATASTORE_TYPE.
		v.add(itemDS);
		v.add(reliefDS);
		v.add(reliefElemDS);
		v.add(reliefImageDS);
		v.add(svgDS);
		v.add(svgGroupDS);
		v.add(svgElemDS);
		v.add(svgElemOtherDS);
		v.add(svgElemPathDataDS);
		v.add(placeVerseDS);
		v.add(placeVerseIndexDS);
		
		for (int i=0; i < v.size(); i ++) {
			final MyDataStore ds = (MyDataStore)v.get(i);
			ds.dataStoreToFile(0);
			ds.merge(fileNameWithoutExt+".tmp"+i);
			// After each join, .tmp i holds stores 0 to i in sequence, and the previous temporary
			// file is gone.
			if (i != 0) {
				// join the previous (.tmp8) and the current (.tmp9) file into (.tmpx), delete both and rename (.tmpx) to (.tmp9)
				MyDataStoreFile.fileCopy(fileNameWithoutExt+".tmp"+(i-1), fileNameWithoutExt+".tmp"+i, fileNameWithoutExt+".tmpx");
				File file = new File(fileNameWithoutExt+".tmp"+i);
				file.delete();
				file = new File(fileNameWithoutExt+".tmp"+(i-1));
				file.delete();
				file = new File(fileNameWithoutExt+".tmpx");
				file.renameTo(new File(fileNameWithoutExt+".tmp"+i));
			}
			// On the last store, the fully joined file takes the target's own name and extension.
			if (i == v.size()-1) {
				// ready
				final String ext = MyUtil.getExtension(fileName);
				File file = new File(fileNameWithoutExt+".tmp"+i);
				file.renameTo(new File(fileNameWithoutExt+"."+ext));
			}
		}
	}

	/**
	 * add svgGroup row
	 * @param name
	 * @param nameHu
	 * @return svg_group_id
	 */
	public int addSVGGroup(final String name, final String nameHu) {
		// Appends a group row and uses its row index as the group id, so ids match row numbers as
		// long as rows are only appended.
		final int svg_group_id = svgGroupDS.addRowWithNulls();
		svgGroupDS.setValueAt(svg_group_id, svg_group_id, "SVG_GROUP_ID");
		svgGroupDS.setValueAt(name, svg_group_id, "NAME");
		svgGroupDS.setValueAt(nameHu, svg_group_id, "NAME_HU");
		return (svg_group_id);
	}
	
    public String getMapModuleCode() {
    	// A null result is not cached, so the parameter is read again on the next call.
    	if (mapModuleCode == null)
    		mapModuleCode = (String)getDbParameter("MAP_TYPE");
    	return (mapModuleCode);
    }

    /**
     * @return the map type of the database
     */
    public String getDbModuleCode() {
    	// Alias of getMapModuleCode under the generic name used for any database module.
    	return (getMapModuleCode());
    }
}
