/*
 * Keeps the program's open module databases in static vectors, one group per kind: bibles,
 * dictionaries, references, audio bibles, translations and maps. Within a group, the code,
 * database and visibility vectors line up by index. openDatabases fills them by scanning the run
 * and user database directories and choosing a loader by file extension. It rejects modules that
 * need a newer program, sorts each kind by module code and then builds the visibility flags from
 * stored properties. The getters search these vectors linearly by module code or file path, and
 * the visibility setters change a flag and persist it. openDatabases must have run before any
 * lookup, since the vectors start out null.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.MyAudioDb;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.module.MyModule;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.Comparator;

public class MyDbUtil {
	/**
	 * Module codes of the loaded bibles; entry i names bibleV entry i and, once openDatabases
	 * finishes, bibleVisibleV entry i, so these vectors must be changed together.
	 */
	public static MyVector bibleCodeV;
	public static MyVector bibleV;      // MyBibleDbFile

	/**
	 * Filled from BIBLE_VISIBLE_<code> properties at the end of openDatabases; closeDatabases
	 * leaves it untouched.
	 */
	public static MyVector bibleVisibleV;// Boolean
	/**
	 * Codes aligned by index with dictV, which holds .dic, .cmt, .ebook and .sqlite modules plus
	 * the note and commentary databases.
	 */
	public static MyVector  dictCodeV;
	public static MyVector  dictV; 	    // MyDictDbFile or MyDictDbSQL
	public static MyVector  dictVisibleV; // Boolean
	/**
	 * Codes aligned by index with refV and refVisibleV.
	 */
	public static MyVector  refCodeV;   	
	public static MyVector  refV;       // MyRefDb
	/**
	 * Boolean per reference module, read from REF_VISIBLE_<code> properties and aligned with refV.
	 */
	public static MyVector  refVisibleV;
	/**
	 * Codes aligned by index with translV, which holds only .transl modules.
	 */
	public static MyVector  translCodeV;
	public static MyVector  translV;     // MyDictDbFile
	/**
	 * Codes aligned with audioBibleV; neither vector is sorted, so both keep the order in which
	 * files were listed.
	 */
	public static MyVector  audioBibleCodeV; 
	public static MyVector  audioBibleV;   // MyAudioDb
	/**
	 * Codes aligned by index with mapV.
	 */
	public static MyVector  mapCodeV;
	public static MyVector  mapV;		// MyMapDb
	
	public MyDbUtil() {
	}

	/**
	 * Relative to the working directory; openDatabases creates it when absent.
	 */
	public static String getDatabaseRunDir() {
		return "."+File.separator+"databases";
	}

	/**
	 * On macOS this yields, for example, home + "/Library/ZalmeLin/databases". On Android it
	 * yields home + "/databases". Elsewhere it yields home + "/ZalmeLin/databases".
	 */
	public static String getDatabaseUserDir() {
		String db = MyUtil.getUserHomeDirPath();
		if (MyUtil.isMacOSPlatform()) {
			db += File.separator + "Library"; // Libraries only in MacOS platform,
		}
		
    	// Checked after the macOS step, so the Library segment added there stays in the path.
    	if ( BibleUtil.isAndroid() ) {
    		db += File.separator + "databases";	
    	} else {
				db += File.separator + "ZalmeLin" + File.separator + "databases";
    	}
    	
		return db;
	}

		
	public static MyVector getDbs() {
		return getDbs(false, false);
	}

	/**
	 * Collects every non-null entry in a fixed order: bibles, dictionaries and references, then
	 * audio bibles and translations when their flags are set, and maps last. The no-argument
	 * overload leaves audio and translation modules out.
	 */
	public static MyVector getDbs(boolean includeAudiobible, boolean includeTrans) {  
		MyVector v = new MyVector();		
		
		for (int i=0;i<bibleV.size();i++) {
			MyBibleDb db = (MyBibleDb)bibleV.get(i);
			if (db != null) v.add(db);
		}

		for (int i=0;i<dictV.size();i++) {
			MyDictDb db = (MyDictDb)dictV.get(i);
			if (db != null) v.add(db);
		}
		
		for (int i=0;i<refV.size();i++) {
			MyRefDb db = (MyRefDb)refV.get(i);
			if (db != null) v.add(db);
		}

		if (includeAudiobible) {
			for (int i=0;i<audioBibleV.size();i++) {
				MyAudioDb db = (MyAudioDb)audioBibleV.get(i);
				if (db != null) v.add(db);
			}
		}
		
		if (includeTrans) {
			for (int i=0;i<translV.size();i++) {
				MyDictDb db = (MyDictDb)translV.get(i);
				if (db != null) v.add(db);
			}
		}
		
		
		for (int i=0;i<mapV.size();i++) {
			MyMapDb db = (MyMapDb)mapV.get(i);
			if (db != null) v.add(db);
		}


		return v;

	}
	
	/**
	 * Filters getDbs() (no audio, no translations) down to the databases whose shareware type
	 * equals the argument; an argument MyUtil.isEmpty accepts yields an empty vector.
	 */
	public static MyVector getDbsForShareware(String shareware) throws Throwable {
		MyVector v = new MyVector();

		if (MyUtil.isEmpty(shareware)) return v;

		MyVector dbV = getDbs();

		for (int i=0;i<dbV.size();i++) {
			MyDb db = (MyDb)dbV.get(i);
			String shareware2 = db.getSharewareType();
			if (shareware.equals(shareware2)) v.add(db);
		}

		return v;
	}

	/**
	 * Returns the first bible whose code matches; a bible renamed on load with a '#file' suffix is
	 * reached only by its suffixed code.
	 */
	public static MyBibleDb getBibleDb(String bibleType) { // can return null
		if (bibleType == null) return null;
		for (int i=0;i<bibleV.size();i++) {
			MyBibleDb db = (MyBibleDb)bibleV.get(i);
             if (db == null) continue;
			String bibleType2 = db.getBibleModuleCode();
			if (bibleType.equals(bibleType2)) return db;
		}
		return null;
	}

	/**
	 * Reads the flag at the same index as the matching bible, relying on bibleVisibleV being
	 * aligned with bibleV. bibleType must not be null, and unknown codes report false.
	 */
	public static boolean isBibleDbVisible(String bibleType) {
		for (int i=0;i<bibleV.size();i++) {
			MyBibleDb db = (MyBibleDb)bibleV.get(i);
            if (db == null) continue;
			String bibleType2 = db.getBibleModuleCode();
			if (bibleType.equals(bibleType2)) return ((Boolean)bibleVisibleV.get(i)).booleanValue();
		}
		return false;
	}

	/**
	 * Does not stop at the first match: every bible with the code gets the new flag. The choice is
	 * stored as YES or NO under BIBLE_VISIBLE_<code>, the key openDatabases reads back.
	 */
	public static void setBibleDbVisible(String bibleType, boolean visible) {
		for (int i=0;i<bibleV.size();i++) {
			MyBibleDb db = (MyBibleDb)bibleV.get(i);
            if (db == null) continue;
			String bibleType2 = db.getBibleModuleCode();
			if (bibleType.equals(bibleType2)) {
				Boolean bibleTypeVisible = new Boolean(visible);
				bibleVisibleV.set(i, bibleTypeVisible);
				String bibleTypeVisibleStr = visible ? "YES" : "NO" ;
				BibleUtil.sysDataProperties.setProperty("BIBLE_VISIBLE_" + bibleType, bibleTypeVisibleStr);
			}
		}
	}

	/**
	 * Tries each kind in turn (bible, dictionary, reference, audio, translation, map) and returns
	 * the first hit, so a code shared by a bible and a map resolves to the bible.
	 */
	public static MyDb getDb(String dbType) throws Throwable {
		if (dbType == null) return null;

		MyDb db = getBibleDb(dbType);
		if (db != null) return db;

		db =(MyDb) getDictDb(dbType);
		if (db != null) return db;

		db = getRefDb(dbType);
		if (db != null) return db;

		db = getAudioDb(dbType);
		if (db != null) return db;

		db = (MyDb) getTransDb(dbType);
		if (db != null) return db;
		
		db = getMapDb(dbType);
		if (db != null) return db;
		

		return null;
	}

	/**
	 * Both the argument and each stored file name go through MyUtil.getAbsolutePath before the
	 * string comparison. Only bibles, dictionaries and references are searched, and entries
	 * without a file name are skipped.
	 */
	public static MyDb getDbFromFileName(String fileName) throws Throwable {
		fileName = MyUtil.getAbsolutePath(new File(fileName));

		for (int i=0;i<bibleV.size();i++) {
			MyBibleDb db = (MyBibleDb)bibleV.get(i);
            if (db == null) continue;
            if (db.fileName == null) continue;
			String dbFileName = MyUtil.getAbsolutePath(new File(db.fileName));

			if (fileName.equals(dbFileName)) return db;
		}

		for (int i=0;i<dictV.size();i++) {
			MyDictDb db = (MyDictDb)dictV.get(i);
            if (db == null) continue;
            if (((MyDb)db).fileName == null) continue;

			String dbFileName = MyUtil.getAbsolutePath(new File(((MyDb)db).fileName));

			if (fileName.equals(dbFileName)) return (MyDb)db;
		}

		for (int i=0;i<refV.size();i++) {
			MyRefDb db = (MyRefDb)refV.get(i);
            if (db == null) continue;
            if (db.fileName == null) continue;

			String dbFileName = MyUtil.getAbsolutePath(new File(db.fileName));

			if (fileName.equals(dbFileName)) return db;
		}


		return null;
	}

	/**
	 * Searches dictV only; translation modules are also MyDictDb objects but live in translV.
	 */
	public static MyDictDb getDictDb(String dictType) throws Throwable { // can return null
		if (dictType == null) return null;
		for (int i=0;i<dictV.size();i++) {
			MyDictDb db = (MyDictDb)dictV.get(i);
            if (db == null) continue;
			String dictType2 = db.getDictModuleCode();
			if (dictType.equals(dictType2)) return db;
		}
		return null;
	}

	/**
	 * Same index rule as isBibleDbVisible, applied to dictVisibleV; dictType must not be null.
	 */
	public static boolean isDictDbVisible(String dictType) throws Throwable {
		for (int i=0;i<dictV.size();i++) {
			MyDictDb db = (MyDictDb)dictV.get(i);
            if (db == null) continue;
			String dictType2 = db.getDictModuleCode();
			if (dictType.equals(dictType2)) return ((Boolean)dictVisibleV.get(i)).booleanValue();
		}
		return false;
	}
	
	/**
	 * Updates every matching dictionary and persists YES or NO under DICT_VISIBLE_<code>.
	 */
	public static void setDictDbVisible(String dictType, boolean visible) throws Throwable {
		for (int i=0;i<dictV.size();i++) {
			MyDictDb db = (MyDictDb)dictV.get(i);
            if (db == null) continue;
			String dictType2 = db.getDictModuleCode();
			if (dictType.equals(dictType2)) {
				Boolean dictTypeVisible = new Boolean(visible);
				dictVisibleV.set(i, dictTypeVisible);
				String dictTypeVisibleStr = dictTypeVisible.booleanValue() ? "YES" : "NO" ;
				BibleUtil.sysDataProperties.setProperty("DICT_VISIBLE_" + dictType, dictTypeVisibleStr);
			}
		}
	}

	/**
	 * Flag comes from REF_VISIBLE_<code> at load time; refType must not be null.
	 */
	public static boolean isRefDbVisible(String refType) {
		for (int i=0;i<refV.size();i++) {
			MyRefDb db = (MyRefDb)refV.get(i);
            if (db == null) continue;
			String refType2 = db.getRefModuleCode();
			if (refType.equals(refType2)) return ((Boolean)refVisibleV.get(i)).booleanValue();
		}
		return false;
	}

	public static MyRefDb getRefDb(String refType) {
		if (refType == null) return null;
		for (int i=0;i<refV.size();i++) {
			MyRefDb db = (MyRefDb)refV.get(i);
            if (db == null) continue;
			String refType2 = db.getRefModuleCode();
			if (refType.equals(refType2)) return db;
		}
		return null;
	}

	public static MyAudioDb getAudioDb(String audioType) throws Throwable { // can return null
		if (audioType == null) return null;
		for (int i=0;i<audioBibleV.size();i++) {
			MyAudioDb db = (MyAudioDb)audioBibleV.get(i);
            if (db == null) continue;
			String audioType2 = db.getAudioModuleCode();
			if (audioType.equals(audioType2)) return db;
		}
		return null;
	}


	/**
	 * Looks only in translV, so getDictDb never returns these modules.
	 */
	public static MyDictDb getTransDb(String transType) throws Throwable { // can return null
		if (transType == null) return null;
		for (int i=0;i<translV.size();i++) {
			MyDictDb db = (MyDictDb)translV.get(i);
            if (db == null) continue;
			String transType2 = db.getDictModuleCode();
			if (transType.equals(transType2)) return db;
		}
		return null;
	}


	public static MyMapDb getMapDb(String mapType) throws Throwable { // can return null
		if (mapType == null) return null;
		for (int i=0;i<mapV.size();i++) {
			MyMapDb db = (MyMapDb)mapV.get(i);
            if (db == null) continue;
			String mapType2 = db.getMapModuleCode();
			if (mapType.equals(mapType2)) return db;
		}
		return null;
	}


	/**
	 * Returns the program name when the shareware type is the program's own. Otherwise the first
	 * matching database supplies a fallback name, and any match in the current language overrides
	 * it, with the last such match winning. For example, with matches in en, de, de and current
	 * language de, the third one's name is returned. Returns null when nothing matches.
	 */
	public String getSharewareName(String shareware) throws Throwable {

		String lang = MyLanguageUtil.getCurLanguageCode();

		if (MyModule.getPrgSharewareType().equals(shareware)) return BibleUtil.getProgramNameStr();

		MyVector v = getDbsForShareware(shareware);
		String sharewareName = null;
		for (int i=0;i<v.size();i++) {
			MyDb db = (MyDb)v.get(i);
			if (sharewareName == null) sharewareName = db.getSharewareName(); // default, if we won't find sharewareName in the current language
			if (lang.equals(db.getLanguage())) sharewareName = db.getSharewareName();
		}
		return sharewareName;
	}

	/**
	 * Same selection as getSharewareName, without the check for the program's own shareware type.
	 */
	public String  getSharewareText(String shareware) throws Throwable {
		String lang = MyLanguageUtil.getCurLanguageCode();

		MyVector v = getDbsForShareware(shareware);
		String sharewareText = null;
		for (int i=0;i<v.size();i++) {
			MyDb db = (MyDb)v.get(i);
			if (sharewareText == null) sharewareText= db.getSharewareText(); // default, if we won't find sharewareText in the current language
			if (lang.equals(db.getLanguage()))  sharewareText = db.getSharewareText();
		}
		return sharewareText;
	}



	/**
	 * Closes each module found by looking up its code, then swaps in empty vectors. Null vectors,
	 * as before the first open, are skipped.
	 */
	public static void closeDatabases() throws Throwable {
		if (bibleCodeV!=null) {
			for (int i=0;i<bibleCodeV.size();i++) {
				String bibleType = (String)bibleCodeV.get(i);
				// getBibleDb returns the first bible with this code, so distinct codes are needed
				// for each loaded bible to be reached and closed.
				MyBibleDb db = getBibleDb(bibleType);
				if (db!=null) db.close();
			}
		}
		// New vectors rather than clear(), so a caller still holding the old vector keeps its
		// contents.
		bibleCodeV = new MyVector();
		bibleV = new MyVector();

		if (dictCodeV!=null) {
			for (int i=0;i<dictCodeV.size();i++) {
				String dictType = (String)dictCodeV.get(i);
				MyDictDb db = getDictDb(dictType);
				if (db!=null) ((MyDb)db).close();
			}
		}
		dictCodeV = new MyVector();
		dictV = new MyVector();

		if (refCodeV!=null) {
			for (int i=0;i<refCodeV.size();i++) {
				String refType = (String)refCodeV.get(i);
				MyRefDb db = getRefDb(refType);
				if (db!=null) db.close();
			}
		}
		refCodeV = new MyVector();
		refV = new MyVector();

		// Audio modules are closed by walking audioBibleV directly rather than by code lookup.
		if (audioBibleV!=null) {
			for (int i=0;i<audioBibleV.size();i++) {
				MyAudioDb db = (MyAudioDb)audioBibleV.get(i);
				if (db!=null) db.close();
			}
		}

		audioBibleCodeV = new MyVector();
		audioBibleV = new MyVector();

		if (translCodeV!=null) {
			for (int i=0;i<translCodeV.size();i++) {
				String transType = (String)translCodeV.get(i);
				MyDictDb db = getTransDb(transType);
				if (db!=null) ((MyDb)db).close();
			}
		}
		translCodeV = new MyVector();
		translV = new MyVector();

		
		
		if (mapCodeV!=null) {
			for (int i=0;i<mapCodeV.size();i++) {
				String mapType = (String)mapCodeV.get(i);
				MyMapDb db = getMapDb(mapType);
				if (db!=null) db.close();
			}
		}
		mapCodeV = new MyVector();
		mapV = new MyVector();
		
	}

	/**
	 * Orders databases by module code, with a null first argument sorting after the other one. A
	 * module code that is null or throws is treated as the empty string. Pairs that are not both
	 * MyDb, including a non-null first with a null second, compare as equal.
	 */
	public static class MyDbOrderComparator implements Comparator {
		public MyDbOrderComparator() {
		}
		public int compare(Object o1,Object o2) {
			if (o1==null && o2==null) return 0;
			if (o1==null) return 1;
			if (o1 instanceof MyDb && o2 instanceof MyDb) {
				MyDb o1Db = (MyDb)o1;
				String o1Str = "";
				try {
					o1Str = o1Db.getModuleCode();
				}catch (Throwable e) {e.printStackTrace();}
				if (o1Str == null) o1Str = "";
				MyDb o2Db = (MyDb)o2;
				String o2Str = null;
				try {
					o2Str = o2Db.getModuleCode();
				}catch (Throwable e) {e.printStackTrace();}
				if (o2Str == null) o2Str = "";
				return o1Str.compareTo(o2Str);
			} else return 0;
		}
		public boolean equals(Object obj) {
			return true;
		}
	}

	/**
	 * Rebuilds every registry from scratch. Files from the run directory come first, then those
	 * from the user directory. Each file is routed by its lower-cased extension, and a failure in
	 * one file is logged and reported without stopping the scan.
	 */
	public static void openDatabases() throws Throwable {		
		closeDatabases();

		bibleCodeV = new MyVector(); 
		bibleV = new MyVector();
		dictCodeV = new MyVector(); 
		dictV = new MyVector();		
		refCodeV = new MyVector(); 
		refV = new MyVector();
		audioBibleCodeV = new MyVector(); 
		audioBibleV = new MyVector();
		translCodeV = new MyVector(); 
		translV = new MyVector();
		mapCodeV = new MyVector(); 
		mapV = new MyVector();
		
		File databaseRunDirFile = new File(getDatabaseRunDir());
		// The mkdirs result is ignored; a directory that cannot be listed yields null below and is
		// treated as empty.
		if (!databaseRunDirFile.exists()) databaseRunDirFile.mkdirs();

		File databaseUserDirFile = new File(getDatabaseUserDir());
		if (!databaseUserDirFile.exists()) databaseUserDirFile.mkdirs();


		if ( BibleUtil.isAndroid() ) {
			BibleUtil.isDatabaseUserDirWritable(true , null);
		}

		// File.list returns null when the path is not a readable directory.
		String[] names = databaseRunDirFile.list();
		if (names==null) names=new String[0];
		String[] fullnames = new String[names.length];
		for (int i=0;i<names.length;i++) {
			fullnames[i] = databaseRunDirFile+File.separator+names[i];
		}

		String[] userNames = databaseUserDirFile.list();
		if (userNames==null) userNames=new String[0];
		String[] userFullnames = new String[userNames.length];
		for (int i=0;i<userNames.length;i++) {
			userFullnames[i] = databaseUserDirFile+File.separator+userNames[i];
		}

		// names and fullnames are merged in the same order, so index i in both refers to the same
		// file.
		names = MyUtil.mergeArrays(names, userNames);
		fullnames = MyUtil.mergeArrays(fullnames, userFullnames);

		String[] availableFontFamilyNames = MyUtil.getAvailableFontFamilyNames();

		String fileNameStr;
		// Limits the minimum-version dialogs for bible, dictionary, translation and SQL files to
		// five per call. Reference, audio and map files show theirs regardless of this count and
		// of the stored answer.
		int showPropertyDialogCount =0; 
		for (int i=0;i<names.length;i++) {
			if (names[i].toLowerCase().endsWith(".bbl")) {
				fileNameStr = fullnames[i];
				try {
					MyBibleDbFile bible = new MyBibleDbFile(fileNameStr);
					// A module is rejected and closed when MyUtil.compare ranks "4.1.0" below its
					// required minimum version. The dialog appears only while the property for
					// this code and module version is still YES, the default.
					if (MyUtil.compare("4.1.0", bible.getModuleMinimumProgramVersion()) < 0) {						
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_" + bible.getBibleModuleCode()+"_"+bible.getModuleVersion();
						String segeds = BibleUtil.sysDataProperties.getProperty(propStr, "YES");
						if (segeds.equals("YES") && showPropertyDialogCount < 5) {
							showPropertyDialogCount++;					
							BibleUtil.showPropertyDialog(bible.getBibleModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + bible.getModuleMinimumProgramVersion() + "   (" + fileNameStr + ")", propStr, true);
						}					
						bible.close();
					} else {
						// A code already taken gets '#' plus the file name appended; for example,
						// a second XX module loaded from xx2.bbl becomes 'XX#xx2.bbl', so lookups
						// by code stay unambiguous.
						if (bibleCodeV.contains(bible.getBibleModuleCode())) bible.setBibleModuleCode(bible.getBibleModuleCode() + "#"+names[i]);
						bibleCodeV.add(bible.getBibleModuleCode());
						bibleV.add(bible);

						String defaultFontName = bible.getDefaultFontName();
						// continue here skips only the font step; the bible is already registered.
						if (defaultFontName == null || "".equals(defaultFontName)) continue;
						if (BibleUtil.fontProperty.isInitializedFont(bible.getBibleFontProperty(), bible.getBibleModuleCode())) continue; // the user has already changed this font
						// The match is case-insensitive, but the installed family's own spelling
						// is what gets stored.
						for (int j=0; j<availableFontFamilyNames.length; j++) {
							if (defaultFontName.equalsIgnoreCase(availableFontFamilyNames[j])) {								
								BibleUtil.fontProperty.setFontName(bible.getBibleFontProperty(), bible.getBibleModuleCode(), availableFontFamilyNames[j]);
								break;
							}
						}
					}
				}catch (Throwable e) {MyUtil.errorLog(e);MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr + "\n(" + MyUtil.getExceptionMessage(e) + ")");}
			} else if ( (names[i].toLowerCase().endsWith(".dic")) || 
					(names[i].toLowerCase().endsWith(".cmt")) ||
					(names[i].toLowerCase().endsWith(".ebook"))) {
				fileNameStr = fullnames[i];
				try {
					// .dic, .cmt and .ebook files share one loader and one vector.
					MyDictDb dict = new MyDictDbFile(fileNameStr);
					if (MyUtil.compare("4.1.0", ((MyDb)dict).getModuleMinimumProgramVersion()) < 0) {					
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_" + dict.getDictModuleCode()+"_"+((MyDb)dict).getModuleVersion();
						String segeds = BibleUtil.sysDataProperties.getProperty(propStr, "YES");
						if (segeds.equals("YES") && showPropertyDialogCount < 5) {
							showPropertyDialogCount++;					
							BibleUtil.showPropertyDialog(dict.getDictModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + ((MyDb)dict).getModuleMinimumProgramVersion() + "   (" + fileNameStr + ")", propStr, true);
						}
						((MyDb)dict).close();
					} else {
						if (dictCodeV.contains(dict.getDictModuleCode())) dict.setDictModuleCode(dict.getDictModuleCode() + "#"+names[i]);
						dictCodeV.add(dict.getDictModuleCode());
						dictV.add(dict);
					}
				}catch (Throwable e) {MyUtil.errorLog(e);MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr+"\n(" + MyUtil.getExceptionMessage(e) + ")");}
			} else if (names[i].toLowerCase().endsWith(".transl")) {
				fileNameStr = fullnames[i];
				try {
					// .transl files use the dictionary loader but go to translV, so duplicate
					// codes are checked only among translations.
					MyDictDb dict = new MyDictDbFile(fileNameStr);
					if (MyUtil.compare("4.1.0", ((MyDb)dict).getModuleMinimumProgramVersion()) < 0) {					
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_" + dict.getDictModuleCode()+"_"+((MyDb)dict).getModuleVersion();
						String segeds = BibleUtil.sysDataProperties.getProperty(propStr, "YES");
						if (segeds.equals("YES") && showPropertyDialogCount < 5) {
							showPropertyDialogCount++;					
							BibleUtil.showPropertyDialog(dict.getDictModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + ((MyDb)dict).getModuleMinimumProgramVersion() + "   (" + fileNameStr + ")", propStr, true);
						}
						((MyDb)dict).close();
					} else {
						if (translCodeV.contains(dict.getDictModuleCode())) dict.setDictModuleCode(dict.getDictModuleCode() + "#"+names[i]);
						translCodeV.add(dict.getDictModuleCode());
						translV.add(dict);
					}
				}catch (Throwable e) {MyUtil.errorLog(e);MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr + "\n(" + MyUtil.getExceptionMessage(e) + ")");}
			} else if (names[i].toLowerCase().endsWith(".sqlite")) {
				fileNameStr = fullnames[i];
				try {
					// SQL modules share dictCodeV with file dictionaries, so the '#' suffix also
					// separates clashes between the two formats.
					MyDictDb dict = new MyDictDbSQL(fileNameStr);
					if (MyUtil.compare("4.1.0", ((MyDb)dict).getModuleMinimumProgramVersion()) < 0) {					
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+dict.getDictModuleCode()+"_"+((MyDb)dict).getModuleVersion();
						String segeds = BibleUtil.sysDataProperties.getProperty(propStr, "YES");
						if (segeds.equals("YES") && showPropertyDialogCount < 5) {
							showPropertyDialogCount++;	
							BibleUtil.showPropertyDialog(dict.getDictModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + ((MyDb)dict).getModuleMinimumProgramVersion()+ "   (" + fileNameStr + ")", propStr,  true);						
						}
						((MyDb)dict).close();
					} else {
						if (dictCodeV.contains(dict.getDictModuleCode())) dict.setDictModuleCode(dict.getDictModuleCode() + "#"+names[i]);
						dictCodeV.add(dict.getDictModuleCode());
						dictV.add(dict);
					}
				}catch (Throwable e) {MyUtil.errorLog(e); MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr + "\n(" + MyUtil.getExceptionMessage(e) + ")");}			
			} else if (names[i].toLowerCase().endsWith(".ref")) {
				fileNameStr = fullnames[i];
				try {
					MyRefDb ref = new MyRefDb(fileNameStr);
					if (MyUtil.compare("4.1.0", ref.getModuleMinimumProgramVersion()) < 0) {					
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_" + ref.getRefModuleCode()+"_"+ref.getModuleVersion();
						BibleUtil.showPropertyDialog(ref.getRefModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + ref.getModuleMinimumProgramVersion() + "   (" + fileNameStr + ")", propStr, true);
						ref.close();
					} else {
						// Reference modules get no duplicate-code suffix.
						refCodeV.add(ref.getRefModuleCode());
						refV.add(ref);
					}
				}catch (Throwable e) {MyUtil.errorLog(e); MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr + "\n(" + MyUtil.getExceptionMessage(e) + ")");}			
			} else if (names[i].toLowerCase().endsWith(".audio")) {
				fileNameStr = fullnames[i];
				try {
					MyAudioDb audio = new MyAudioDb(fileNameStr);
					if (MyUtil.compare("4.1.0", audio.getModuleMinimumProgramVersion()) < 0) {					
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_" + audio.getAudioModuleCode()+"_"+audio.getModuleVersion();
						BibleUtil.showPropertyDialog(audio.getAudioModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + audio.getModuleMinimumProgramVersion() + "   (" + fileNameStr + ")", propStr, true);
						audio.close();
					} else {
						audioBibleCodeV.add(audio.getAudioModuleCode());
						audioBibleV.add(audio);
					}
				}catch (Throwable e) {MyUtil.errorLog(e); MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr + "\n(" + MyUtil.getExceptionMessage(e) + ")");}			

			} else if (names[i].toLowerCase().endsWith(".map")) {
				fileNameStr = fullnames[i];
				try {
					MyMapDb map = new MyMapDb(fileNameStr);
					if (MyUtil.compare("4.1.0", map.getModuleMinimumProgramVersion()) < 0) {					
						String propStr = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_" + map.getMapModuleCode()+"_"+map.getModuleVersion();
						BibleUtil.showPropertyDialog(map.getMapModuleCode(), MyUtil.fordit("This database file requires the following minimal program version:") + " " + map.getModuleMinimumProgramVersion() + "   (" + fileNameStr + ")", propStr, true);
						map.close();
					} else {
						boolean lehet = true;
						// A map with no relief rows (null or zero rows) and no svgElemOtherDS is
						// refused and closed, with its own QUESTION_REQUIRES_MIN_MODULE_VERSION
						// property for the dialog.
						if ( (map.reliefDS==null || map.reliefDS.getRowCount()<=0) && map.svgElemOtherDS==null) {
							lehet = false;
							String propStr = "QUESTION_REQUIRES_MIN_MODULE_VERSION_" + map.getMapModuleCode()+"_"+map.getModuleVersion();
							BibleUtil.showPropertyDialog(map.getMapModuleCode(), MyUtil.fordit("The following file is obsolete:") + "\n\n" + map.getMapModuleCode() + "\n\n" + "(" + fileNameStr + ")"+"\n\n"+ MyUtil.fordit("Please download the latest version of the module"), propStr, true);							
						}
						if (lehet) {
							mapCodeV.add(map.getMapModuleCode());
							mapV.add(map);
						} else {
							map.close();
						}
					}
				}catch (Throwable e) {MyUtil.errorLog(e); MyUtil.msgError("", MyUtil.fordit("This database file may be damaged:")+" "+fileNameStr + "\n(" + MyUtil.getExceptionMessage(e) + ")");}			
			}

		}
		
		MyDbOrderComparator comparator = new MyDbOrderComparator();		 
		// Optional database in the user config directory. It is added to dictV without the
		// duplicate-code check, and any error while opening it is ignored silently.
		fileNameStr = BibleUtil.getUserHomeConfigDirPath()+"MyNote.db";
		try {
			File file = new File(fileNameStr);
			if (file.exists()) {
				MyDictDbSQL dict = new MyDictDbSQL(fileNameStr);
				dictCodeV.add(dict.getDictModuleCode());
				dictV.add(dict);
			}
		}catch(Throwable e) {}
		

		fileNameStr = BibleUtil.getUserHomeConfigDirPath()+"MyCommentary.db";  
		try {
			File file = new File(fileNameStr);
			if (file.exists()) {
				MyDictDbSQL dict = new MyDictDbSQL(fileNameStr);
				dictCodeV.add(dict.getDictModuleCode());
				dictV.add(dict);
				
				// Also registered with MyHighlight as the commentary database.
				MyHighlight.setCommentaryDb(dict);
			}
		}catch(Throwable e) {}

		
		// Sorting reorders only the database vector, so the code vector is rewritten from
		// getModuleCode to restore alignment. For example, codes B and A loaded in that order
		// become A and B in both vectors.
		MyUtil.sortVectorOneDimension(bibleV, -1, true, comparator);
		for (int i=0;i<bibleV.size();i++) {
			bibleCodeV.set(i, ((MyDb)bibleV.get(i)).getModuleCode() );
		}
		
		MyUtil.sortVectorOneDimension(dictV, -1, true, comparator);
		for (int i=0;i<dictV.size();i++) {
			dictCodeV.set(i, ((MyDb)dictV.get(i)).getModuleCode() );
		}
		
		MyUtil.sortVectorOneDimension(refV, -1, true, comparator);
		for (int i=0;i<refV.size();i++) {
			refCodeV.set(i, ((MyDb)refV.get(i)).getModuleCode() );
		}

		MyUtil.sortVectorOneDimension(translV, -1, true, comparator);
		for (int i=0;i<translV.size();i++) {
			translCodeV.set(i, ((MyDb)translV.get(i)).getModuleCode() );
		}
		
		MyUtil.sortVectorOneDimension(mapV, -1, true, comparator);
		for (int i=0;i<mapV.size();i++) {
			mapCodeV.set(i, ((MyDb)mapV.get(i)).getModuleCode() );
		}
		
		// Runs after all modules are registered and sorted.
		BibleUtil.myRegUtil.addSharewares();

		String bibleTypeStr, bibleTypeVisibleStr;
		boolean bibleTypeVisible;
		// Built after sorting so each flag lines up with its final index. A missing property
		// defaults to YES, and any value other than YES hides the module.
		bibleVisibleV = new MyVector(bibleCodeV.size());
		for (int i=0;i<bibleCodeV.size();i++) {
			bibleTypeStr = (String)bibleCodeV.get(i);
			bibleTypeVisibleStr = BibleUtil.sysDataProperties.getProperty("BIBLE_VISIBLE_"+bibleTypeStr, "YES");
			bibleTypeVisible = "YES".equals(bibleTypeVisibleStr);
			bibleVisibleV.add(new Boolean(bibleTypeVisible));
		}

		String dictTypeStr, dictTypeVisibleStr;
		boolean dictTypeVisible;
		// Same defaulting as for bibles, keyed by DICT_VISIBLE_<code>.
		dictVisibleV = new MyVector(dictCodeV.size());
		for (int i=0;i<dictCodeV.size();i++) {
			dictTypeStr = (String)dictCodeV.get(i);
			dictTypeVisibleStr = BibleUtil.sysDataProperties.getProperty("DICT_VISIBLE_"+dictTypeStr, "YES");
			dictTypeVisible = "YES".equals(dictTypeVisibleStr);
			dictVisibleV.add(new Boolean(dictTypeVisible));
		}
				
		
		String refTypeStr, refTypeVisibleStr;
		boolean refTypeVisible;
		// Same defaulting, keyed by REF_VISIBLE_<code>.
		refVisibleV = new MyVector(refCodeV.size());
		for (int i=0;i<refCodeV.size();i++) {
			refTypeStr = (String)refCodeV.get(i);
			refTypeVisibleStr = BibleUtil.sysDataProperties.getProperty("REF_VISIBLE_"+refTypeStr, "YES");
			refTypeVisible = "YES".equals(refTypeVisibleStr);
			refVisibleV.add(new Boolean(refTypeVisible));
		}
	}

}
