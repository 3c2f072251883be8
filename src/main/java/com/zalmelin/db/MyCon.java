/*
 * Wraps one JDBC connection and its DatabaseMetaData. It loads a driver class, optionally through
 * a class loader built from a semicolon-separated path list, opens the connection, and then
 * answers metadata questions through per-instance caches. Catalog-level lookups pair a private
 * helper with a public wrapper: the helper adjusts catalog, schema and name arguments per detected
 * product before calling DatabaseMetaData, and the wrapper copies the ResultSet into a MyDataStore
 * with standard column labels. Product detection is a family of cached substring tests on the
 * product name, and much of the class branches on them. Callers must run getRegistration and then
 * getConnection before any metadata call, because dbMetaData and the caches are filled only after
 * a connection exists.
 */
package com.zalmelin.db;

import com.zalmelin.uiutil.MySQLText;
import com.zalmelin.uiutil.MySqlParser;
import com.zalmelin.uiutil.MySqlPartParser2;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreTypeInfo;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * Holds a single Connection at a time. getConnection and reconnect replace con, but the cached
 * product answers stay from the first successful lookup, because nothing in the class clears them.
 */
public class MyCon {

	// Core part
	public Connection con;
	/**
	 * Set by getRegistration, either from the static registry or from a freshly created instance.
	 * getConnection calls it directly only when curPath is non-empty; otherwise DriverManager
	 * picks the driver by URL.
	 */
	public Driver sqlDriver;
	/**
	 * Filled by getConnection right after the connection opens. Before that it is null, so the
	 * cached getters that wrap their call in try/catch return their fallback value, while the
	 * uncaught lookup helpers throw.
	 */
	public DatabaseMetaData dbMetaData;
	// properties
	protected String curDriver = "";
	/**
	 * Semicolon-separated list of jar or directory locations used to load the driver. An empty
	 * value means the driver is loaded with plain Class.forName, and getConnection then goes
	 * through DriverManager.
	 */
	protected String curPath = "";
	/**
	 * URL, user and password are overwritten only after a successful getConnection, so reconnect
	 * reuses the last values that worked.
	 */
	public String curUrl = "";
	public String curUser = "";
	public String curPassword = "";
	public String curCharsetName = null;
	public boolean curUseSameConnectIfPossible = false;
	/**
	 * One of the codes RU, RC, RR or S, applied after each successful connect. Null or any other
	 * text leaves the driver's isolation level untouched.
	 */
	public String curIsolationLevel = null;
	/**
	 * Three states: null keeps the driver's default auto-commit, while true or false is applied
	 * after each successful getConnection.
	 */
	public Boolean curAutoCommit = null;
	/**
	 * When non-null, getIdentifierQuoteString returns this text instead of asking the driver. It
	 * is also copied by the copy constructor.
	 */
	public String curIdentifierQuoteString = null;

	/**
	 * Cached type-info store built by getTypeInfoDS. setCatalog clears it, so the next lookup
	 * reloads the types for the newly selected catalog.
	 */
	public MyDataStoreTypeInfo internalTypeInfoDS = null;
	
	/**
	 * Returns the display label of the first product check that matches, or an empty string when
	 * none does. The order matters because every check is a substring test on the product name: a
	 * name containing several of the tested substrings gets the label of whichever check comes
	 * first here.
	 */
	public String getDbTypeName() {
		if( isMSSQL() )
			return "MSSQL";
		if( isORACLE() )
			return "Oracle";
		if( isMYSQL() )
			return "MySQL";
		if( isPOSTGRESQL() )
			return "PostgreSQL";
		if( isCLOUDSCAPE() )
			return "Cloudscape";
		if( isINFORMIX() )
			return "Informix";
		if( isCACHE() )
			return "Cache";
		if( isDBF() )
			return "DBF";
		if( isMSACCESS() )
			return "Access";
		if( isSYBASESQL() )
			return "SybaseSQL";
		if( isHSQLDB() )
			return "HSQLDB";
		if( isMCKOI() )
			return "McKOI";
		if( isPOINTBASE() )
			return "Pointbase";
		if( isFIREBIRD() )
			return "Firebird";
		if( isJAVADB() )
			return "Java DB";
		if( isADABAS() )
			return "Adabas";
		if( isMIMER() )
			return "Mimer";
		if( isYARD() )
			return "Yard";
		if( isDB2() )
			return "DB2";
		if( isPERVASIVE() )
			return "Pervasive";
		if( isQED() )
			return "QED";
		if( isVIRTUOSO() )
			return "Virtuoso";
		if( isTHINKSQL() )
			return "ThinkSQL";
		if( isJDATASTORE() )
			return "JDatastore";
		if( isSOLID() )
			return "Solid";
		if( isSTELSCSV() )
			return "StelsCSV";
		if( isLINTER() )
			return "Linter";
		if( isDAFFODIL() )
			return "Daffodil";
		if( isEXCEL() )
			return "Excel";
		if( isSQLITE() )
			return "SQLite";
		if( isPARADOX() )
			return "Paradox";
		return "";
	}
	
	/**
	 * True only for the isMSSQL and isSYBASESQL products. Every other product, including one no
	 * check recognises, gives false.
	 */
	public boolean tinyIntIsBig() {
		if( isMSSQL() || isSYBASESQL() )
			return true;
		return false;
	}

	// Static
	public static MyVector registeredSqlDriverV = new MyVector();
	/**
	 * The three static lists are parallel: index i of each holds the Driver, its class name and
	 * the path string of one registration. They are shared by every instance and this class only
	 * appends to them, so a driver class name is loaded once and later registrations under the
	 * same name reuse it.
	 */
	public static MyVector registeredDriverStrV = new MyVector();
	public static MyVector registeredDriverPathV = new MyVector();

	/**
	 * Creates an unconfigured instance. The cur fields must be set before the no-argument
	 * getRegistration and getConnection are called.
	 */
	public MyCon() {
	} // MyCon

	/**
	 * Copies the connection settings but not con, sqlDriver, dbMetaData or any cached metadata
	 * answer. The copy must therefore be registered and connected on its own before use.
	 */
	public MyCon(MyCon other) {
		curDriver = other.curDriver;
		curPath = other.curPath;
		curUrl = other.curUrl;
		curUser = other.curUser;
		curPassword = other.curPassword;
		curCharsetName = other.curCharsetName;
		curIdentifierQuoteString = other.curIdentifierQuoteString;
		curUseSameConnectIfPossible = other.curUseSameConnectIfPossible;
		curIsolationLevel = other.curIsolationLevel;
		curAutoCommit = other.curAutoCommit;
	}

	/**
	 * Two instances count as the same connection when they hold the identical Connection object,
	 * or when their product labels and URLs are equal. The first test compares references, so two
	 * instances whose con is still null also compare as the same.
	 */
	public boolean isSameConnection(MyCon other) {
		if( con == other.con )
			return true;
		if( !getDbTypeName().equals(other.getDbTypeName()) )
			return false;
		if( !curUrl.equals(other.curUrl) )
			return false;
		return true;
	}

	/**
	 * Compares only the getDbTypeName labels. Two instances whose products match no check are both
	 * labelled with an empty string and so compare as equal.
	 */
	public boolean isSameDbType(MyCon other) {
		if( getDbTypeName().equals(other.getDbTypeName()) )
			return true;
		return false;
	}

	/**
	 * Registers the driver named in curDriver, loading it from the locations in curPath.
	 */
	public boolean getRegistration() {
		return getRegistration(curDriver, curPath);
	} // getRegistration()

	/**
	 * First looks the class name up in the static registry; a hit reuses the stored Driver and
	 * restores the path it was registered with, ignoring driverPath. A miss loads the class,
	 * appends it to all three lists, and sets curDriver and curPath. When a path entry is missing
	 * or loading fails, an error message is shown and false is returned; in that case nothing is
	 * added to the registry and sqlDriver stays null.
	 */
	public boolean getRegistration(String driver, String driverPath) {
		boolean rendben = true;
		sqlDriver = null;
		String internalPathStr = "";
		String internalPathStr2 = "";
		try {
			int index = registeredDriverStrV.indexOf(driver);
			if( index != -1 ) {
				sqlDriver = (Driver) registeredSqlDriverV.get(index);
				curDriver = driver;
				curPath = (String) registeredDriverPathV.get(index);
				return true;
			}
			if( !driverPath.trim().equals("") ) {
				// Each semicolon-separated entry becomes one URL. The array has one extra slot at
				// the end for the working directory, so after the parent loader the listed
				// locations are searched first and the current directory last. Example: a path
				// naming two jars gives three URLs: jar1, jar2, then the directory.
				String[] tmpPathArray = MyUtil.tokenizeReturnArray(driverPath, ";");
				URL[] tmpJarUrls = new URL[tmpPathArray.length + 1];
				File curDirFile = new File(".");
				URL curDirFileURL = curDirFile.toURL();
				tmpJarUrls[tmpPathArray.length] = curDirFileURL;
				// internalPathStr collects the URLs only for error messages. It starts with the
				// working directory even though that URL sits last in the array.
				internalPathStr += curDirFileURL.toString();

				String segeds;
				File file;
				URL fileURL;
				for(int i = 0; i < tmpPathArray.length; i++) {
					segeds = tmpPathArray[i].trim();
					if( !segeds.equals("") ) {
						file = new File(segeds);
						// A non-blank entry that does not exist stops registration at once with an
						// error message and a false result, before any class is loaded.
						if( !file.exists() ) {
							MyUtil.msgError(MyUtil.fordit("ERROR") + " !", MyUtil.fordit("The location doesn't exist") + " !" + "\n" + "\n" + MyUtil.getAbsolutePath(file));
							return false;
						}
					}
					else {
						// A blank entry is replaced by the working directory rather than skipped,
						// so every slot of the URL array receives a value.
						segeds = ".";
					}
					file = new File(segeds);
					fileURL = file.toURL();
					tmpJarUrls[i] = fileURL;
					internalPathStr += "; " + fileURL.toString();
				}
				if( !"".equals(internalPathStr) )
					internalPathStr2 = "\n" + MyUtil.fordit("Path") + ": " + internalPathStr + "\n";
				// load the JdbcDriver with our URLClassLoader
				URLClassLoader ucl = new URLClassLoader(tmpJarUrls, ClassLoader.getSystemClassLoader());
				// forName with initialize set to true runs the driver's static initialiser inside
				// the new loader. newInstance then gives the Driver object that getConnection
				// calls directly when a path was used.
				sqlDriver = (Driver) Class.forName(driver, true, ucl).newInstance();
			}
			else
				sqlDriver = (Driver) Class.forName(driver).newInstance();

			// A registration is recorded only after the class has loaded, and with the path
			// exactly as given. A later call with the same class name gets this path back.
			registeredSqlDriverV.add(sqlDriver);
			registeredDriverStrV.add(driver);
			registeredDriverPathV.add(driverPath);
			curDriver = driver;
			curPath = driverPath;
		}
		catch(ClassNotFoundException e) {
			// A missing class gets the same message whether it shows up as an exception or as a
			// linkage error, with the searched URLs appended. Any other failure, such as a class
			// that is not a Driver, falls to the generic branch below.
			MyUtil.msgError(MyUtil.fordit("Can't find the database driver classes") + " !" + "\n" + internalPathStr2, e);
			rendben = false;
		}
		catch(NoClassDefFoundError e) {
			MyUtil.msgError(MyUtil.fordit("Can't find the database driver classes") + " !" + "\n" + internalPathStr2, e);
			rendben = false;
		}
		catch(Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Registration was not successful") + " !" + "\n" + internalPathStr2, e);
			rendben = false;
		}
		return rendben;
	} // getRegistration()

	/**
	 * Connects with the URL, user and password stored from the last successful connection or set
	 * by the caller.
	 */
	public boolean getConnection() {
		return getConnection(curUrl, curUser, curPassword);
	} // getConnection

	/**
	 * Opens a new Connection, replacing con without closing the old one, then fetches its metadata
	 * and applies the stored session settings. On success the arguments become curUrl, curUser and
	 * curPassword. On failure an error is shown, con is null and false is returned. Metadata
	 * answers cached by an earlier connection are kept, because nothing here clears them.
	 */
	public boolean getConnection(String url, String user, String password) {
		con = null;
		try {
			// With no driver path, the driver is expected on the classpath and DriverManager
			// chooses it by URL. With a path, the Driver loaded by getRegistration is called
			// directly.
			if( curPath.trim().equals("") )
				con = DriverManager.getConnection(url, user, password);
			else {
				// User and password go into the properties only when they are non-empty, so the
				// driver is not handed blank values for them.
				Properties p = new Properties();
				if( !MyUtil.isEmpty(user) )
					p.put("user", user);
				if( !MyUtil.isEmpty(password) )
					p.put("password", password);
				con = sqlDriver.connect(url, p);
				// By the JDBC contract, Driver.connect returns null when the driver does not
				// accept the URL. The fallback then lets DriverManager try its registered drivers
				// with the same credentials.
				if( con == null ) {
					MyUtil.println("");
					MyUtil.println("con = driver.connect(...) => null ");
					MyUtil.println("");
					con = DriverManager.getConnection(url, user, password);
				}
			}

			dbMetaData = con.getMetaData();

			// The catalog just read is passed back with checkCurrent set to true. setCatalog
			// therefore normally returns before switching, because the name compares equal to
			// itself. The call still runs thereAreCatalogs, which caches the catalog support
			// flags.
			String curCatalogName = getCatalog(false);
			setCatalog(curCatalogName, true);

			// These are stored only after the metadata and catalog steps succeed, so a failed
			// attempt leaves the previous values in place for reconnect.
			curUrl = url;
			curUser = user;
			curPassword = password;

		}
		catch(SQLException e) {
			MyUtil.msgError(MyUtil.fordit("Connection failed") + " !\n\n(" + url + ")\n", e);
			con = null;
		}
		catch(Throwable e) {
			MyUtil.msgError(MyUtil.fordit("Connection failed") + " !\n\n(" + url + ")\n", e);
			con = null;
		}
		// Warnings raised while opening the connection are printed once and then cleared from the
		// connection.
		if( con != null ) {
			try {
				SQLWarning warning = con.getWarnings();
				if( warning != null ) {
					MyUtil.println(warning.toString());
					con.clearWarnings();
				}
			}
			catch(SQLException e) {
				MyUtil.msgError(e);
			}
			catch(Throwable e) {
				MyUtil.msgError(e);
			}
			try {
				// RU, RC, RR and S select the four standard JDBC isolation levels. The comparison
				// is case-sensitive, so lower-case codes are silently ignored.
				if( curIsolationLevel != null ) {
					if( curIsolationLevel.equals("RU") )
						con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
					else if( curIsolationLevel.equals("RC") )
						con.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
					else if( curIsolationLevel.equals("RR") )
						con.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
					else if( curIsolationLevel.equals("S") )
						con.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
				}
				// A null curAutoCommit skips this block and leaves the driver's default
				// auto-commit mode in place.
				if( curAutoCommit != null ) {
					if( curAutoCommit )
						con.setAutoCommit(true);
					else
						con.setAutoCommit(false);
				}
			}
			catch(SQLException e) {
				// A failure while setting isolation or auto-commit is only printed; getConnection
				// still reports success.
				MyUtil.printStackTrace(e);
			}
			// These two calls are made for their side effect: they fill their caches while the
			// connection is fresh, and isMSSQL also caches the product name.
			isMSSQL();
			getDatabaseProductVersion();
		}
		if( con == null )
			return false;
		return true;
	} // getConnection

	/**
	 * Closes con when it is open, opens a new connection with the stored settings, then switches
	 * back to the catalog that was current before. Any failure is shown as a message rather than
	 * thrown. If getConnection fails, con ends up null.
	 */
	public void reconnect() {
		try {
			String oldCatalog = null;
			try {
				// Read before closing because a closed connection can no longer report it. A
				// failure leaves oldCatalog null, which skips the restore step.
				oldCatalog = getCatalog();
			}
			catch(Throwable e) {
			}
			if( con == null || con.isClosed() ) {
				;
			}
			else
				con.close();
			getConnection(curUrl, curUser, curPassword);
			// checkCurrent set to true makes setCatalog skip the switch when the new connection
			// already opened on that catalog.
			if( con != null && oldCatalog != null ) {
				setCatalog(oldCatalog, true);
			}
		}
		catch(Throwable e) {
			MyUtil.msgError(e);
		}
	}

	public void setMaxRow(int maxRow) throws SQLException, IOException {
	}

	/**
	 * Returns the driver's schema names, trimmed and sorted. The list is empty when the
	 * driver-name prefix tested first matches, or when neither schema support flag is set. If
	 * reading fails, supportsSchemasInTableDefinitions is cached as false, and the names read
	 * before the failure are still returned.
	 */
	public MyVector getSchemas() {
		MyVector vissza = new MyVector(50);
		if( getDriverName().startsWith("DBF of HXTT") )
			return vissza;
		String segeds;
		if( supportsSchemasInTableDefinitions() || supportsSchemasInDataManipulation() ) {
			try {
				ResultSet rsSchemas = dbMetaData.getSchemas();
				while(rsSchemas.next()) {
					// Each name is trimmed before it is stored. A null name throws, which ends the
					// loop through the catch below.
					segeds = rsSchemas.getString(1).trim();
					vissza.addElement(segeds);
				}
				rsSchemas.close();
			}
			catch(Throwable e) {
				// This cached flag is the one supportsSchemasInTableDefinitions returns. After one
				// failure, later calls skip this branch unless supportsSchemasInDataManipulation
				// still holds.
				supportsSchemasInTableDefinitions = new Boolean(false);
			}
			
			MyUtil.sortVectorOneDimension(vissza, true);
			int k, l;
			String schemaName;
			boolean volt;
			// Schema names that must appear even when the driver omits them. Only the isSOLID case
			// adds one, and only when no listed name matches it ignoring case.
			MyVector alwaysV = new MyVector();
			if( !isTHINKSQL() && isSOLID() )
				alwaysV.add("_SYSTEM");
			if( alwaysV != null )
				for(k = 0; k < alwaysV.size(); k++) {
					schemaName = (String)alwaysV.elementAt(k);
					volt = false;
					for(l = 0; l < vissza.size(); l++)
						if( ((String)vissza.elementAt(l)).equalsIgnoreCase(schemaName) ) {
							volt = true;
							break;
						}
					if( !volt )
						vissza.addElement(schemaName);
				}
			// Re-sorted only when extra names were possible, because appended names land at the
			// end of the list.
			if( alwaysV.size() != 0 )
				MyUtil.sortVectorOneDimension(vissza, true);
			
			return vissza;
		}
		else
			return vissza;
	} // getSchemas

	/**
	 * Lists catalogs from the driver when catalogs are supported in table definitions. It then
	 * makes sure the connection's current catalog is included, even when the driver did not list
	 * it or listing failed. Matching ignores case, so a current catalog that differs from a listed
	 * one only in case is not added twice.
	 */
	public MyVector getCatalogs() {
		String segeds;
		String curCatalog = "";
		boolean volt = false;
		MyVector vissza = new MyVector(50);
		try {
			// getCatalog(true) turns a null catalog into an empty string, and an empty current
			// catalog is never added below. An error here, for example before connecting, also
			// leaves it empty.
			curCatalog = getCatalog(true);
		}
		catch(Throwable e) {
		}
		if( supportsCatalogsInTableDefinitions() ) {
			try {
				ResultSet rsCatalogs = dbMetaData.getCatalogs();
				while(rsCatalogs.next()) {
					segeds = rsCatalogs.getString(1).trim();
					vissza.addElement( segeds );
					if( curCatalog != null )
						if( segeds.equalsIgnoreCase(curCatalog) )
							volt = true;
				}
				rsCatalogs.close();
			}
			catch(Throwable e) {
				// Caches the flag as false. From then on the isSYBASESQL and isMIMER branches of
				// the lookup helpers also drop the catalog argument.
				supportsCatalogsInTableDefinitions = new Boolean(false);
			}
		}
		if( !volt )
			if( curCatalog != null )
				if( !curCatalog.equals("") )
					vissza.addElement( curCatalog );

		MyUtil.sortVectorOneDimension(vissza, true);

		// For driver names with the prefix tested here, a null entry is inserted at index 0 after
		// sorting, so it stays first. It is inserted only when the list does not already contain
		// one.
		if( getDriverName().startsWith("DBF of HXTT") )
			if( ! vissza.contains( null ) )
				vissza.insertElementAt( null, 0 );
		return vissza;
	} // getCatalogs

	/**
	 * Switches con to another catalog when the product has catalogs; otherwise it does nothing and
	 * returns true. With checkCurrent set, a name equal to the current one returns early, and null
	 * is treated as an empty name. Returns false only when the driver rejects the change with an
	 * SQLException. A SQLWarning thrown instead is caught first and treated as success.
	 */
	public boolean setCatalog(String newCatalogName, boolean checkCurrent) {
		if( thereAreCatalogs() ) {
			if( checkCurrent ) {
				String curCatalog = getCatalog(true);
				String newCatalogName2 = newCatalogName;
				if( newCatalogName2 == null )
					newCatalogName2 = "";
				if( curCatalog.equals(newCatalogName2) )
					return true;
			}
			// Cleared before the switch, even if the switch then fails, so the type info is
			// rebuilt for whichever catalog ends up current.
			internalTypeInfoDS = null;
			try {
				con.setCatalog(newCatalogName);
				if( isMSSQL() ) {
					// For isMSSQL connections through the two driver-name prefixes tested here, a
					// USE statement is also run. The catalog name goes into it unquoted.
					if( getDriverName().startsWith("Avenir JDBC Driver") || getDriverName().startsWith("aveConnect JDBC Driver") ) {
						Statement stmt = con.createStatement();
						try {
							String sqlStr = "use " + newCatalogName;
							stmt.execute(sqlStr);
						}
						finally {
							// finally closes the statement whether or not USE succeeds; an
							// exception from USE still reaches the catch below.
							stmt.close();
						}
					}
				}
			}
			catch(SQLWarning warning) {
			}
			catch(SQLException e) {
				MyUtil.msgError(MyUtil.fordit("Change catalog") + ":" + newCatalogName, e);
				return false;
			}
		}
		return true;
	} // setCatalog

	/**
	 * Returns the current catalog, which may be null.
	 */
	public String getCatalog() {
		return getCatalog(false);
	}

	/**
	 * Asks the connection for its catalog and trims it. A null result stays null unless
	 * nullToEmptyString is set. An SQLException shows an error and yields an empty string. A null
	 * con is not caught here, which is why getCatalogs and reconnect wrap their calls in try
	 * blocks.
	 */
	public String getCatalog(boolean nullToEmptyString) {
		String vissza = "";
		try {
			vissza = con.getCatalog();
		}
		catch(SQLException e) {
			MyUtil.msgError(e);
		}
		if( vissza == null )
			if( nullToEmptyString )
				vissza = "";
		if( vissza != null )
			vissza = vissza.trim();
		return vissza;
	}

	/**
	 * Returns the driver's table types without case-insensitive duplicates, plus the types this
	 * method always offers, sorted. If the metadata call fails, an empty single-column store
	 * stands in, so the result then holds only the always-offered types.
	 */
	public MyVector getTableTypes() {
		MyDataStore dsTableTypes = null;
		try {
			ResultSet rs = dbMetaData.getTableTypes();
			if( rs != null )
				dsTableTypes = new MyDataStore(this, rs, true );
		}
		catch(Throwable ex) {
			MyUtil.msgError(ex);
		}
		if( dsTableTypes == null ) {
			dsTableTypes = new MyDataStore(this);
			dsTableTypes.myCon = this;
			// Uses the same single-column layout as the driver result, so the loop below can read
			// column 0 either way. With no rows, it adds nothing.
			dsTableTypes.addColumn("TABLE_TYPE", "TABLE_TYPE", String.class, new Integer(Types.VARCHAR), new Integer(5));
		}

		MyVector v = new MyVector();
		int k;
		int l;
		String tableTypeName;
		boolean volt;
		for(k = 0; k < dsTableTypes.getRowCount(); k++) {
			tableTypeName = (String) dsTableTypes.getValueAt(k, 0);
			volt = false;
			for(l = 0; l < v.size(); l++) {
				// Keeps the first spelling seen. For example, TABLE followed by table yields only
				// TABLE.
				if( ((String)v.elementAt(l)).equalsIgnoreCase(tableTypeName) ) {
					volt = true;
					break;
				}
			}
			if( !volt )
				v.addElement( tableTypeName );
		}
		
		MyVector alwaysV = new MyVector();
		// TABLE is offered for every product except isSOLID, and VIEW is added for isPOINTBASE and
		// isMSACCESS. Each is added only when no listed type matches it ignoring case.
		if( !isSOLID() )
			alwaysV.add("TABLE");
		if( isPOINTBASE() || isMSACCESS() )
			alwaysV.add("VIEW");
		if( alwaysV != null )
			for(k = 0; k < alwaysV.size(); k++) {
				tableTypeName = (String)alwaysV.elementAt(k);
				volt = false;
				for(l = 0; l < v.size(); l++)
					if( ((String)v.elementAt(l)).equalsIgnoreCase(tableTypeName) ) {
						volt = true;
						break;
					}
				if( !volt )
					v.addElement(tableTypeName);
			}
		MyUtil.sortVectorOneDimension(v, true);
		return v;
	} // getTableTypes

	/**
	 * Cached driver answer. It stays null after a failed call, so the next call asks the driver
	 * again.
	 */
	private Boolean storesUpperCaseIdentifiers = null;

	/**
	 * Returns false without caching when the metadata call fails, for example before a connection
	 * exists. The five getters below follow the same pattern.
	 */
	public boolean storesUpperCaseIdentifiers() {
		if( storesUpperCaseIdentifiers == null ) {
			try {
				storesUpperCaseIdentifiers = new Boolean(dbMetaData.storesUpperCaseIdentifiers());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return storesUpperCaseIdentifiers.booleanValue();
	}

	private Boolean storesLowerCaseIdentifiers = null;

	/**
	 * Lower-case counterpart. quoteIfExtra reads this together with the upper-case answer to
	 * decide how it quotes names.
	 */
	public boolean storesLowerCaseIdentifiers() {
		if( storesLowerCaseIdentifiers == null ) {
			try {
				storesLowerCaseIdentifiers = new Boolean(dbMetaData.storesLowerCaseIdentifiers());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return storesLowerCaseIdentifiers.booleanValue();
	}

	private Boolean storesMixedCaseIdentifiers = null;

	public boolean storesMixedCaseIdentifiers() {
		if( storesMixedCaseIdentifiers == null ) {
			try {
				storesMixedCaseIdentifiers = new Boolean(dbMetaData.storesMixedCaseIdentifiers());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return storesMixedCaseIdentifiers.booleanValue();
	}

	private Boolean storesUpperCaseQuotedIdentifiers = null;

	/**
	 * The three quoted-identifier answers below are cached the same way as the unquoted ones
	 * above. A failure gives false and is retried on the next call.
	 */
	public boolean storesUpperCaseQuotedIdentifiers() {
		if( storesUpperCaseQuotedIdentifiers == null ) {
			try {
				storesUpperCaseQuotedIdentifiers = new Boolean(dbMetaData.storesUpperCaseQuotedIdentifiers());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return storesUpperCaseQuotedIdentifiers.booleanValue();
	}

	private Boolean storesLowerCaseQuotedIdentifiers = null;

	public boolean storesLowerCaseQuotedIdentifiers() {
		if( storesLowerCaseQuotedIdentifiers == null ) {
			try {
				storesLowerCaseQuotedIdentifiers = new Boolean(dbMetaData.storesLowerCaseQuotedIdentifiers());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return storesLowerCaseQuotedIdentifiers.booleanValue();
	}

	private Boolean storesMixedCaseQuotedIdentifiers = null;

	public boolean storesMixedCaseQuotedIdentifiers() {
		if( storesMixedCaseQuotedIdentifiers == null ) {
			try {
				storesMixedCaseQuotedIdentifiers = new Boolean(dbMetaData.storesMixedCaseQuotedIdentifiers());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return storesMixedCaseQuotedIdentifiers.booleanValue();
	}

	private String defaultSchema = null;

	/**
	 * Picks a default schema per product: a fixed name for some products, the connected user name
	 * for others, nothing for isSTELSCSV, and an empty string for the rest. A non-empty choice is
	 * replaced by the spelling found in getSchemas, matched ignoring case; for example, user
	 * APPUSER with a listed schema appuser gives appuser. The isSTELSCSV case leaves the field
	 * null, so it returns an empty string and is recomputed on every call.
	 */
	public String getDefaultSchema() {
		if( defaultSchema == null ) {
			if( isMSSQL() )
				defaultSchema = "dbo";
			else if( isPOSTGRESQL() )
				defaultSchema = "public";
			else if( isCLOUDSCAPE() )
				defaultSchema = getUserName();
			else if( isCACHE() )
				defaultSchema = getUserName();
			else if( isDAFFODIL() )
				defaultSchema = "users";
			else if( isORACLE() )
				defaultSchema = getUserName();
			else if( isDB2() )
				defaultSchema = getUserName();
			else if( isMIMER() )
				defaultSchema = getUserName();
			else if( isPOINTBASE() )
				defaultSchema = getUserName();
			else if( isTHINKSQL() )
				defaultSchema = getUserName();
			else if( isSOLID() )
				defaultSchema = getUserName();
			else if( isSTELSCSV() )
				;
			else
				defaultSchema = "";
			if( defaultSchema != null )
				if( ! "".equals(defaultSchema) )
					defaultSchema = getSchemaInSchemas( defaultSchema );
		}
		if( defaultSchema == null )
			return "";
		return defaultSchema;
	} // getDefaultSchema

	/**
	 * Returns the listed spelling of schema, comparing ignoring case. When several listed names
	 * match, the last one wins, and a name that is not listed is returned unchanged. Each call
	 * runs getSchemas, so it costs a metadata query.
	 */
	public String getSchemaInSchemas(String schema) {
		MyVector v = getSchemas();
		String segeds;
		if( v != null ) {
			for(int i = 0; i < v.size(); i++) {
				segeds = (String)v.elementAt(i);
				if( segeds != null )
					if( segeds.equalsIgnoreCase(schema) )
						schema = segeds;
			}
			return schema;
		}
		else
			return schema;
	} // getSchemaInSchemas


	/**
	 * Returns the cached type info, building it on first use.
	 */
	public MyDataStoreTypeInfo getTypeInfoDS() {
		return getTypeInfoDS(false);
	}

	/**
	 * Builds a MyDataStoreTypeInfo from the driver's type info, passes it through two static
	 * adjustment steps and sorts it on TYPE_NAME, then applies per-product corrections. Unless
	 * createNew is set, an existing cached store is returned as is. The new result replaces the
	 * cache, so createNew also refreshes what later calls see.
	 */
	public MyDataStoreTypeInfo getTypeInfoDS( boolean createNew ) {
		if( !createNew )
			if( internalTypeInfoDS != null )
				return internalTypeInfoDS;

		MyDataStoreTypeInfo typeInfoDS = null;
		try {
			ResultSet rs = dbMetaData.getTypeInfo();
			typeInfoDS = new MyDataStoreTypeInfo(this, rs, true);
			MyDataStoreTypeInfo.typeAddToTypeInfoDS(typeInfoDS);
			MyDataStoreTypeInfo.repairTypeInfoDS(typeInfoDS);
			typeInfoDS.sort("TYPE_NAME", true);
		}
		catch(Throwable e) {
			// On failure, an empty store with the standard type-info column names is built
			// instead. The product corrections below and any caller that reads columns by name
			// still find those columns, just with no rows.
			MyUtil.printStackTrace(e);
			try {
				typeInfoDS = new MyDataStoreTypeInfo(this);
			}
			catch(Throwable e2 ) {
				MyUtil.println( "getTypeInfoDS e2:" + e2);
			}
			typeInfoDS.myCon = this;
			typeInfoDS.addColumn("TYPE_NAME", "TYPE_NAME", String.class, new Integer(Types.VARCHAR), new Integer(5));
			typeInfoDS.addColumn("DATA_TYPE", "DATA_TYPE", Integer.class, new Integer(Types.NUMERIC), new Integer(5));
			typeInfoDS.addColumn("PRECISION", "PRECISION", Integer.class, new Integer(Types.NUMERIC), new Integer(5));
			typeInfoDS.addColumn("LITERAL_PREFIX", "LITERAL_PREFIX", String.class, new Integer(Types.VARCHAR), new Integer(5));
			typeInfoDS.addColumn("LITERAL_SUFFIX", "LITERAL_SUFFIX", String.class, new Integer(Types.VARCHAR), new Integer(5));
			typeInfoDS.addColumn("CREATE_PARAMS", "CREATE_PARAMS", String.class, new Integer(Types.VARCHAR), new Integer(5));
			typeInfoDS.addColumn("NULLABLE", "NULLABLE", Integer.class, new Integer(Types.NUMERIC), new Integer(5));
			typeInfoDS.addColumn("CASE_SENSITIVE", "CASE_SENSITIVE", Boolean.class, new Integer(Types.BOOLEAN), new Integer(5));
			typeInfoDS.addColumn("SEARCHABLE", "SEARCHABLE", Integer.class, new Integer(Types.NUMERIC), new Integer(5));
			typeInfoDS.addColumn("UNSIGNED_ATTRIBUTE", "UNSIGNED_ATTRIBUTE", Boolean.class, new Integer(Types.BOOLEAN), new Integer(5));
			typeInfoDS.addColumn("FIXED_PREC_SCALE", "FIXED_PREC_SCALE", Boolean.class, new Integer(Types.BOOLEAN), new Integer(5));
			typeInfoDS.addColumn("AUTO_INCREMENT", "AUTO_INCREMENT", Boolean.class, new Integer(Types.BOOLEAN), new Integer(5));
			typeInfoDS.addColumn("LOCAL_TYPE_NAME", "LOCAL_TYPE_NAME", String.class, new Integer(Types.VARCHAR), new Integer(5));
			typeInfoDS.addColumn("MINIMUM_SCALE", "MINIMUM_SCALE", Integer.class, new Integer(Types.NUMERIC), new Integer(5));
			typeInfoDS.addColumn("MAXIMUM_SCALE", "MAXIMUM_SCALE", Integer.class, new Integer(Types.NUMERIC), new Integer(5));
		}

		

		if( isORACLE() ) {
			// For isORACLE, VARCHAR2, CHAR and RAW rows with no CREATE_PARAMS get max length.
			// NUMBER gets precision and scale appended when missing; for example, an empty value
			// becomes " precision" and then " precision scale", keeping the leading space.
			int nTypeInfoDS_TYPE_NAME = typeInfoDS.getColumnNumber("TYPE_NAME");
			int nTypeInfoDS_CREATE_PARAMS = typeInfoDS.getColumnNumber("CREATE_PARAMS");
			for( int i=0; i<typeInfoDS.getRowCount(); i++ ) {
				String sTYPE_NAME = (String)typeInfoDS.getValueAt(i, nTypeInfoDS_TYPE_NAME);
				String sCREATE_PARAMS = (String)typeInfoDS.getValueAt(i, nTypeInfoDS_CREATE_PARAMS);
				if( sCREATE_PARAMS == null )
					sCREATE_PARAMS = "";
				boolean uresCREATE_PARAMS = (sCREATE_PARAMS == null || "".equals(sCREATE_PARAMS));
				if( sTYPE_NAME.equalsIgnoreCase("VARCHAR2") ) {
					if( uresCREATE_PARAMS )
						typeInfoDS.setValueAt("max length", i, "CREATE_PARAMS");
				}
				else if( sTYPE_NAME.equalsIgnoreCase("CHAR") ) {
					if( uresCREATE_PARAMS )
						typeInfoDS.setValueAt("max length", i, "CREATE_PARAMS");
				}
				else if( sTYPE_NAME.equalsIgnoreCase("RAW") ) {
					if( uresCREATE_PARAMS )
						typeInfoDS.setValueAt("max length", i, "CREATE_PARAMS");
				}
				else if( sTYPE_NAME.equalsIgnoreCase("NUMBER") ) {
					// Each word is appended only when its text is absent, compared in lower case,
					// so a value that already lists both words is left unchanged.
					if( sCREATE_PARAMS.toLowerCase().indexOf("precision") == -1 ) {
						sCREATE_PARAMS += " precision";
						typeInfoDS.setValueAt(sCREATE_PARAMS, i, "CREATE_PARAMS");
					}
					if( sCREATE_PARAMS.toLowerCase().indexOf("scale") == -1 ) {
						sCREATE_PARAMS += " scale";
						typeInfoDS.setValueAt(sCREATE_PARAMS, i, "CREATE_PARAMS");
					}
				}
			}
		}// oracle


		if( isFIREBIRD() ) {
			for( int i=0; i<typeInfoDS.getRowCount(); i++ ) {
				// DATE rows are renamed to TIMESTAMP. The later tests in the same iteration still
				// see the old name held in sTYPE_NAME, so a renamed row cannot also match NUMERIC
				// or DECIMAL.
				String sTYPE_NAME = (String)typeInfoDS.getValueAt(i, "TYPE_NAME");
				if( sTYPE_NAME.equalsIgnoreCase("DATE") ) {
					typeInfoDS.setValueAt("TIMESTAMP", i, "TYPE_NAME");
				}
				if( sTYPE_NAME.equalsIgnoreCase("NUMERIC") ) {
					String sCREATE_PARAMS = (String)typeInfoDS.getValueAt(i, "CREATE_PARAMS");
					boolean uresCREATE_PARAMS = (sCREATE_PARAMS == null || "".equals(sCREATE_PARAMS));
					if( uresCREATE_PARAMS ) {
						typeInfoDS.setValueAt("precision, scale", i, "CREATE_PARAMS");
					}
					// A maximum scale that is missing or zero becomes 4, and a precision of
					// exactly 19 becomes 18; other values are left alone. Example: PRECISION 19
					// with MAXIMUM_SCALE null ends as 18 and 4.
					Integer iMAXIMUM_SCALE = typeInfoDS.getIntegerValueAt(i, "MAXIMUM_SCALE");
					if( iMAXIMUM_SCALE == null )
						iMAXIMUM_SCALE = new Integer(0);
					if( iMAXIMUM_SCALE.intValue() == 0 ) {
						typeInfoDS.setValueAt(new Integer(4), i, "MAXIMUM_SCALE");
					}
					Integer iPRECISION = typeInfoDS.getIntegerValueAt(i, "PRECISION");
					if( iPRECISION == null )
						iPRECISION = new Integer(0);
					if( iPRECISION.intValue() == 19 ) {
						typeInfoDS.setValueAt(new Integer(18), i, "PRECISION");
					}
				}
				if( sTYPE_NAME.equalsIgnoreCase("DECIMAL") ) {
					Integer iPRECISION = typeInfoDS.getIntegerValueAt(i, "PRECISION");
					if( iPRECISION == null )
						iPRECISION = new Integer(0);
					if( iPRECISION.intValue() == 19 ) {
						typeInfoDS.setValueAt(new Integer(18), i, "PRECISION");
					}
				}
			}
		} // firebird

		
		if( isMCKOI() ) {
			for( int i=0; i<typeInfoDS.getRowCount(); i++ ) {
				String sTYPE_NAME = (String)typeInfoDS.getValueAt(i, "TYPE_NAME");
				// For isMCKOI, DECIMAL gets the same parameter text and the same maximum-scale
				// default of 4 as the NUMERIC case above, but its precision is not changed.
				if( sTYPE_NAME.equalsIgnoreCase("DECIMAL") ) {
					String sCREATE_PARAMS = (String)typeInfoDS.getValueAt(i, "CREATE_PARAMS");
					boolean uresCREATE_PARAMS = (sCREATE_PARAMS == null || "".equals(sCREATE_PARAMS));
					if( uresCREATE_PARAMS ) {
						typeInfoDS.setValueAt("precision, scale", i, "CREATE_PARAMS");
					}
					Integer iMAXIMUM_SCALE = typeInfoDS.getIntegerValueAt(i, "MAXIMUM_SCALE");
					if( iMAXIMUM_SCALE == null )
						iMAXIMUM_SCALE = new Integer(0);
					if( iMAXIMUM_SCALE.intValue() == 0 ) {
						typeInfoDS.setValueAt(new Integer(4), i, "MAXIMUM_SCALE");
					}
				}
			}
		} // mckoi

		if( isPOSTGRESQL() ) {
			for( int i=0; i<typeInfoDS.getRowCount(); i++ ) {
				String sTYPE_NAME = (String)typeInfoDS.getValueAt(i, "TYPE_NAME");
				// A type named text, compared ignoring case, whose DATA_TYPE is 0, null or VARCHAR
				// is set to -1, the value of Types.LONGVARCHAR.
				if( sTYPE_NAME.equalsIgnoreCase("text") ) {
					Integer iDATA_TYPE = typeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
					if( iDATA_TYPE == null )
						iDATA_TYPE = new Integer(0);
					if( iDATA_TYPE.intValue() == 0 || iDATA_TYPE.intValue() == Types.VARCHAR ) {
						typeInfoDS.setValueAt( new Integer(-1), i, "DATA_TYPE");
					}
				}
			}
		}// postgresql

		
		if( isJAVADB() ) {
			for (int i = 0; i < typeInfoDS.getRowCount(); i++) {
				// Removes the DATE, TIMESTAMP or TIME keyword in front of the quote in each
				// literal prefix, so a prefix such as TIMESTAMP' becomes a bare quote. A null
				// prefix is written back as an empty string.
				String sLITERAL_PREFIX = (String) typeInfoDS.getValueAt(i, "LITERAL_PREFIX");
				if (sLITERAL_PREFIX == null)
					sLITERAL_PREFIX = "";
				sLITERAL_PREFIX = MyUtil.replaceAll(sLITERAL_PREFIX, "DATE'", "'");
				sLITERAL_PREFIX = MyUtil.replaceAll(sLITERAL_PREFIX, "TIMESTAMP'", "'");
				sLITERAL_PREFIX = MyUtil.replaceAll(sLITERAL_PREFIX, "TIME'", "'");
				typeInfoDS.setValueAt( sLITERAL_PREFIX, i, "LITERAL_PREFIX");
			}
		}
		
		if( isMYSQL() ) {
			int nTypeInfoDS_AUTO_INCREMENT = typeInfoDS.getColumnNumber("AUTO_INCREMENT");
			int nTypeInfoDS_TYPE_NAME = typeInfoDS.getColumnNumber("TYPE_NAME");
			for( int i=0; i<typeInfoDS.getRowCount(); i++ ) {
				// AUTO_INCREMENT stays true only for type names that contain identity in any case;
				// every other row that had it set is switched to false.
				Boolean bAUTO_INCREMENT = typeInfoDS.getBooleanValueAt(i, nTypeInfoDS_AUTO_INCREMENT);
				if( bAUTO_INCREMENT ) {
					String sTYPE_NAME = (String)typeInfoDS.getValueAt(i, nTypeInfoDS_TYPE_NAME);
					if( sTYPE_NAME.toLowerCase().indexOf("identity") == -1 )
						typeInfoDS.setValueAt(new Boolean(false), i, nTypeInfoDS_AUTO_INCREMENT);
				}
				String sCREATE_PARAMS = (String)typeInfoDS.getValueAt(i, "CREATE_PARAMS");
				Integer iDATA_TYPE = typeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
				String shortColumnType = MyDataStore.getShortColumnType(iDATA_TYPE);
				// Each of the first four patterns contains the bare (M), so they must be replaced
				// before the generic (M) rewrite below, which would otherwise break them apart.
				sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M) length", "length");
				sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M) precision", "precision");
				sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "[(M)] [UNSIGNED] [ZEROFILL] precision", "[precision] [UNSIGNED] [ZEROFILL]");
				sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "[(M)] [ZEROFILL] precision", "[precision] [ZEROFILL]");
				sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M[,D])", "precision,[scale]");
				sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M,D)", "precision,scale");
				// Any (M) still left becomes precision for types whose short column type is N,
				// length for CHAR, and max length for everything else; for example, a VARCHAR
				// row's (M) becomes max length.
				if( "N".equals(shortColumnType) ) {
					sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M)", "precision");
				}
				else if( iDATA_TYPE.intValue() == Types.CHAR ) {
					sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M)", "length");
				}
				else
					sCREATE_PARAMS = MyUtil.replaceAll(sCREATE_PARAMS, "(M)", "max length");
				typeInfoDS.setValueAt(sCREATE_PARAMS, i, "CREATE_PARAMS");
			}
		}// mysql
		
		
		internalTypeInfoDS = typeInfoDS;
		return typeInfoDS;
	} // getTypeInfoDS

	/**
	 * Fills the cache only when it is empty, and in that case forces a fresh driver query.
	 */
	public void loadTypeInfoDS() {
		if( internalTypeInfoDS == null )
			internalTypeInfoDS = getTypeInfoDS(true);
	}

	/**
	 * Returns the driver's column list as a MyDataStore with standard JDBC labels, renaming
	 * TABLE_QUALIFIER, TABLE_OWNER, PRECISION and SCALE when a driver uses them. Rows with no
	 * DATA_TYPE get Types.OTHER, and rows with no TYPE_NAME get BAD TYPE. Finally the store is
	 * passed with this connection to MyDataStoreTypeInfo.repairTypeInfoDSFromColumnsDS.
	 */
	public MyDataStore getColumnsDS(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException, IOException {
		ResultSet rs = getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
		MyDataStore javaColumnsDS = new MyDataStore(this, rs, true);
		fixTABLE_QUALIFIER_and_OWNER( javaColumnsDS );

		int i = javaColumnsDS.getColumnNumber("PRECISION");
		if( i != -1 ) {
			javaColumnsDS.setColumnName("COLUMN_SIZE", i);
			javaColumnsDS.setColumnHeader("COLUMN_SIZE", i);
		}
		i = javaColumnsDS.getColumnNumber("SCALE");
		if( i != -1 ) {
			javaColumnsDS.setColumnName("DECIMAL_DIGITS", i);
			javaColumnsDS.setColumnHeader("DECIMAL_DIGITS", i);
		}
		
		
		int nJavaColumnsDS_DATA_TYPE = javaColumnsDS.getColumnNumber("DATA_TYPE");
		int nJavaColumnsDS_TYPE_NAME = javaColumnsDS.getColumnNumber("TYPE_NAME");
		for( i=0; i<javaColumnsDS.getRowCount(); i++ ) {
			Integer iDATA_TYPE = javaColumnsDS.getIntegerValueAt(i, nJavaColumnsDS_DATA_TYPE);
			if( iDATA_TYPE == null )
				javaColumnsDS.setValueAt( new Integer(Types.OTHER), i, nJavaColumnsDS_DATA_TYPE );
			String sTYPE_NAME = javaColumnsDS.getStringValueAt(i, nJavaColumnsDS_TYPE_NAME);
			if( sTYPE_NAME == null )
				javaColumnsDS.setValueAt( "BAD TYPE", i, nJavaColumnsDS_TYPE_NAME );
		}


		// For isMYSQL, a column reported as Types.OTHER whose type name contains a space and
		// starts with int, such as int unsigned, is set to Types.INTEGER. Because the null fill
		// above runs first, a column that had no DATA_TYPE but such a name is converted too.
		if( isMYSQL() ) {
			for( i=0; i<javaColumnsDS.getRowCount(); i++ ) {
				Integer iDATA_TYPE = javaColumnsDS.getIntegerValueAt(i, nJavaColumnsDS_DATA_TYPE);
				if( iDATA_TYPE != null && iDATA_TYPE.intValue() == Types.OTHER ) {
					String sTYPE_NAME = javaColumnsDS.getStringValueAt(i, nJavaColumnsDS_TYPE_NAME);
					if( sTYPE_NAME != null ) {
						if( sTYPE_NAME.indexOf(" ") != -1 ) {
							if( sTYPE_NAME.toLowerCase().startsWith("int ") ) {
								iDATA_TYPE = new Integer(Types.INTEGER);
								javaColumnsDS.setValueAt( iDATA_TYPE, i, nJavaColumnsDS_DATA_TYPE );
							}
						}
					}
				}
			}
		} // isMYSQL

		MyDataStoreTypeInfo.repairTypeInfoDSFromColumnsDS(this, javaColumnsDS);
		return javaColumnsDS;
	} // getColumnsDS

	/**
	 * Empty catalog or schema strings become null, which in DatabaseMetaData means that argument
	 * is not used to narrow the search. For some products the catalog or schema is then dropped
	 * when the driver reports no support for it. Each argument finally passes through the matching
	 * getIf...IsNull hook before reaching the driver.
	 */
	private ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schemaPattern) )
			schemaPattern = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schemaPattern = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableNamePattern != null)
					if( tableNamePattern != tableNamePattern.toUpperCase() )
						tableNamePattern = quoteToExtra( tableNamePattern );

		}
		// For isMIMER, the catalog is dropped when catalogs are not supported in table
		// definitions, the same rule as for isSYBASESQL above.
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		ResultSet rs = dbMetaData.getColumns( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schemaPattern), tableNamePattern, getIfColumnNameIsNull(columnNamePattern) );
		return rs;
	} // getColumns

	/**
	 * Returns the trimmed COLUMN_NAME values in driver order. Any failure is only logged, and the
	 * names collected up to that point are returned.
	 */
	public MyVector getColumnNames(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		MyVector vissza = new MyVector(50);
		try {
			String segeds;
			MyDataStore ds = getColumnsDS(catalog, schemaPattern, tableNamePattern, columnNamePattern);
			for(int i = 0; i < ds.getRowCount(); i++) {
				segeds = (String) ds.getValueAt(i, "COLUMN_NAME");
				segeds = segeds.trim();
				vissza.addElement(segeds);
			}
			return vissza;
		}
		catch(Throwable e) {
			MyUtil.errorLog(e);
		}
		return vissza;
	} // getColumnNames


	/**
	 * Renames the older TABLE_QUALIFIER and TABLE_OWNER labels to TABLE_CAT and TABLE_SCHEM in
	 * place, both as column name and header, so later lookups by the standard names work. Stores
	 * that already use the standard names are left unchanged.
	 */
	public void fixTABLE_QUALIFIER_and_OWNER( MyDataStore ds ) {
		int i = ds.getColumnNumber("TABLE_QUALIFIER");
		if( i != -1 ) {
			ds.setColumnName("TABLE_CAT", i);
			ds.setColumnHeader("TABLE_CAT", i);
		}
		i = ds.getColumnNumber("TABLE_OWNER");
		if( i != -1 ) {
			ds.setColumnName("TABLE_SCHEM", i);
			ds.setColumnHeader("TABLE_SCHEM", i);
		}
	}
	
	/**
	 * Returns the index list with primary-key columns merged in as extra index rows, sorted by
	 * uniqueness, type, index name and position wherever those columns exist. For isTHINKSQL,
	 * every primary-key row is appended first without any check. Then, for products that have
	 * primary keys, each key column not already present under the same index and column name,
	 * compared ignoring case, is appended as a unique index row in ascending order.
	 */
	public MyDataStore getIndexInfoDS(String catalog, String schemaPattern, String tableNamePattern, boolean unique, boolean approximate) throws SQLException, IOException {
		ResultSet rs = getIndexInfo(catalog, schemaPattern, tableNamePattern, unique, approximate);
		MyDataStore javaIndexInfoDS = new MyDataStore(this, rs, true);
		fixTABLE_QUALIFIER_and_OWNER( javaIndexInfoDS );
		
		if( isTHINKSQL() ) {
			MyDataStore javaPrimaryKeysDS = getPrimaryKeysDS(catalog, schemaPattern, tableNamePattern);
			int nJavaPrimaryKeysDS_TABLE_CAT = javaPrimaryKeysDS.getColumnNumber("TABLE_CAT");
			int nJavaPrimaryKeysDS_TABLE_SCHEM = javaPrimaryKeysDS.getColumnNumber("TABLE_SCHEM");
			int nJavaPrimaryKeysDS_TABLE_NAME = javaPrimaryKeysDS.getColumnNumber("TABLE_NAME");
			int nJavaPrimaryKeysDS_COLUMN_NAME = javaPrimaryKeysDS.getColumnNumber("COLUMN_NAME");
			int nJavaPrimaryKeysDS_PK_NAME = javaPrimaryKeysDS.getColumnNumber("PK_NAME");
			int nJavaPrimaryKeysDS_KEY_SEQ = javaPrimaryKeysDS.getColumnNumber("KEY_SEQ");
			
			int nJavaIndexInfoDS_TABLE_CAT = javaIndexInfoDS.getColumnNumber("TABLE_CAT");
			int nJavaIndexInfoDS_TABLE_SCHEM = javaIndexInfoDS.getColumnNumber("TABLE_SCHEM");
			int nJavaIndexInfoDS_TABLE_NAME = javaIndexInfoDS.getColumnNumber("TABLE_NAME");
			int nJavaIndexInfoDS_COLUMN_NAME = javaIndexInfoDS.getColumnNumber("COLUMN_NAME");
			int nJavaIndexInfoDS_INDEX_NAME = javaIndexInfoDS.getColumnNumber("INDEX_NAME");
			int nJavaIndexInfoDS_ORDINAL_POSITION = javaIndexInfoDS.getColumnNumber("ORDINAL_POSITION");
			int nJavaIndexInfoDS_TYPE = javaIndexInfoDS.getColumnNumber("TYPE");
			int nJavaIndexInfoDS_NON_UNIQUE = javaIndexInfoDS.getColumnNumber("NON_UNIQUE");
			for( int i=0; i<javaPrimaryKeysDS.getRowCount(); i++ ) {
				// These rows are appended without a duplicate check. The merge below then finds
				// them and does not add them a second time.
				int currow = javaIndexInfoDS.addRow();
				String sTABLE_CAT = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_TABLE_CAT);
				String sTABLE_SCHEM = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_TABLE_SCHEM);
				String sTABLE_NAME = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_TABLE_NAME);
				String sCOLUMN_NAME = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_COLUMN_NAME);
				String sPK_NAME = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_PK_NAME);
				Integer sKEY_SEQ = javaPrimaryKeysDS.getIntegerValueAt(i, nJavaPrimaryKeysDS_KEY_SEQ);
				
				javaIndexInfoDS.setValueAt(sTABLE_CAT, currow , nJavaIndexInfoDS_TABLE_CAT );
				javaIndexInfoDS.setValueAt(sTABLE_SCHEM, currow , nJavaIndexInfoDS_TABLE_SCHEM );
				javaIndexInfoDS.setValueAt(sTABLE_NAME, currow , nJavaIndexInfoDS_TABLE_NAME );
				javaIndexInfoDS.setValueAt(sCOLUMN_NAME, currow , nJavaIndexInfoDS_COLUMN_NAME );
				javaIndexInfoDS.setValueAt(sPK_NAME, currow , nJavaIndexInfoDS_INDEX_NAME );
				javaIndexInfoDS.setValueAt(sKEY_SEQ, currow , nJavaIndexInfoDS_ORDINAL_POSITION );
				javaIndexInfoDS.setValueAt( new Integer( DatabaseMetaData.tableIndexOther ), currow , nJavaIndexInfoDS_TYPE );
				javaIndexInfoDS.setValueAt( new Boolean( false ), currow , nJavaIndexInfoDS_NON_UNIQUE );
			}
		}
		// ----------------------------------------------------- akkor az indexek tartalmazzak a primary key -t is
		MyDataStore javaPrimaryKeysDS = null;
		// A failure while reading primary keys is logged and leaves the index list as the driver
		// returned it.
		try {
			if( thereArePrimaryKeys() )
				javaPrimaryKeysDS = getPrimaryKeysDS(catalog, schemaPattern, tableNamePattern);
		}
		catch(Throwable e) {
			MyUtil.errorLog(e);
		}
		if( javaPrimaryKeysDS != null )
		if( javaIndexInfoDS != null )
		try {
			int nJavaPrimaryKeysDS_TABLE_CAT = javaPrimaryKeysDS.getColumnNumber("TABLE_CAT");
			int nJavaPrimaryKeysDS_TABLE_SCHEM = javaPrimaryKeysDS.getColumnNumber("TABLE_SCHEM");
			int nJavaPrimaryKeysDS_TABLE_NAME = javaPrimaryKeysDS.getColumnNumber("TABLE_NAME");
			int nJavaPrimaryKeysDS_COLUMN_NAME = javaPrimaryKeysDS.getColumnNumber("COLUMN_NAME");
			int nJavaPrimaryKeysDS_PK_NAME = javaPrimaryKeysDS.getColumnNumber("PK_NAME");
			int nJavaPrimaryKeysDS_KEY_SEQ = javaPrimaryKeysDS.getColumnNumber("KEY_SEQ");
			
			int nJavaIndexInfoDS_TABLE_CAT = javaIndexInfoDS.getColumnNumber("TABLE_CAT");
			int nJavaIndexInfoDS_TABLE_SCHEM = javaIndexInfoDS.getColumnNumber("TABLE_SCHEM");
			int nJavaIndexInfoDS_TABLE_NAME = javaIndexInfoDS.getColumnNumber("TABLE_NAME");
			int nJavaIndexInfoDS_COLUMN_NAME = javaIndexInfoDS.getColumnNumber("COLUMN_NAME");
			int nJavaIndexInfoDS_INDEX_NAME = javaIndexInfoDS.getColumnNumber("INDEX_NAME");
			int nJavaIndexInfoDS_ORDINAL_POSITION = javaIndexInfoDS.getColumnNumber("ORDINAL_POSITION");
			int nJavaIndexInfoDS_TYPE = javaIndexInfoDS.getColumnNumber("TYPE");
			int nJavaIndexInfoDS_NON_UNIQUE = javaIndexInfoDS.getColumnNumber("NON_UNIQUE");
			int nJavaIndexInfoDS_ASC_OR_DESC = javaIndexInfoDS.getColumnNumber("ASC_OR_DESC");
			for( int i=0; i<javaPrimaryKeysDS.getRowCount(); i++ ) {
				String sTABLE_CAT = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_TABLE_CAT);
				String sTABLE_SCHEM = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_TABLE_SCHEM);
				String sTABLE_NAME = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_TABLE_NAME);
				// When the driver's result has no PK_NAME column, the synthetic name <PRIMARY> is
				// used. When the column exists but holds null, the row is skipped by the test
				// below.
				String sPK_NAME = "<PRIMARY>";
				if( nJavaPrimaryKeysDS_PK_NAME >= 0 )
					sPK_NAME = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_PK_NAME);
				String sCOLUMN_NAME = javaPrimaryKeysDS.getStringValueAt(i, nJavaPrimaryKeysDS_COLUMN_NAME);
				Integer iKEY_SEQ = javaPrimaryKeysDS.getIntegerValueAt(i, nJavaPrimaryKeysDS_KEY_SEQ);
				if( sPK_NAME != null && sCOLUMN_NAME != null ) {
					boolean volt = false;
					// A linear scan for each key column, so the cost grows with key columns times
					// index rows. Rows that lack an index name or a column name never count as a
					// match.
					for( int j=0; j<javaIndexInfoDS.getRowCount(); j++ ) {
						String sINDEX_NAME = javaIndexInfoDS.getStringValueAt(j, nJavaIndexInfoDS_INDEX_NAME);
						String sCOLUMN_NAME2 = javaIndexInfoDS.getStringValueAt(j, nJavaIndexInfoDS_COLUMN_NAME);
						if( sINDEX_NAME != null && sCOLUMN_NAME2 != null ) {
							if( sPK_NAME.equalsIgnoreCase(sINDEX_NAME) )
								if( sCOLUMN_NAME.equalsIgnoreCase(sCOLUMN_NAME2) ) {
									volt = true;
									break;
								}
						}
					}
					if( ! volt ) {
						int newRow = javaIndexInfoDS.addRow();
						// Each cell is written only when the index store has that column, so a
						// store without a column simply stays without it.
						if( nJavaIndexInfoDS_TABLE_CAT >= 0 )
							javaIndexInfoDS.setValueAt(sTABLE_CAT, newRow, nJavaIndexInfoDS_TABLE_CAT);
						if( nJavaIndexInfoDS_TABLE_SCHEM >= 0 )
							javaIndexInfoDS.setValueAt(sTABLE_SCHEM, newRow, nJavaIndexInfoDS_TABLE_SCHEM);
						if( nJavaIndexInfoDS_TABLE_NAME >= 0 )
							javaIndexInfoDS.setValueAt(sTABLE_NAME, newRow, nJavaIndexInfoDS_TABLE_NAME);
						if( nJavaIndexInfoDS_NON_UNIQUE >= 0 )
							javaIndexInfoDS.setValueAt(new Boolean(false), newRow, nJavaIndexInfoDS_NON_UNIQUE);
						if( nJavaIndexInfoDS_INDEX_NAME >= 0 )
							javaIndexInfoDS.setValueAt(sPK_NAME, newRow, nJavaIndexInfoDS_INDEX_NAME);
						if( nJavaIndexInfoDS_TYPE >= 0 )
							javaIndexInfoDS.setValueAt(new Integer( DatabaseMetaData.tableIndexOther), newRow, nJavaIndexInfoDS_TYPE);
						if( nJavaIndexInfoDS_ORDINAL_POSITION >= 0 )
							javaIndexInfoDS.setValueAt(iKEY_SEQ, newRow, nJavaIndexInfoDS_ORDINAL_POSITION);
						if( nJavaIndexInfoDS_COLUMN_NAME >= 0 )
							javaIndexInfoDS.setValueAt(sCOLUMN_NAME, newRow, nJavaIndexInfoDS_COLUMN_NAME);
						if( nJavaIndexInfoDS_ASC_OR_DESC >= 0 )
							javaIndexInfoDS.setValueAt("A", newRow, nJavaIndexInfoDS_ASC_OR_DESC);
					}
				}
			}
		}
		catch(Throwable e) {
			// Errors during the merge are shown, and the partly merged store is still sorted and
			// returned.
			MyUtil.msgError(e);
		}
		// -----------------------------------------------------
		MyVector sortV = new MyVector();
		// Sort keys are collected only for columns the store has. The order NON_UNIQUE, TYPE,
		// INDEX_NAME, ORDINAL_POSITION keeps each index's columns together and in key order.
		if( javaIndexInfoDS.isColumnExist("NON_UNIQUE") )
			sortV.add( "NON_UNIQUE" );
		if( javaIndexInfoDS.isColumnExist("TYPE") )
			sortV.add( "TYPE" );
		if( javaIndexInfoDS.isColumnExist("INDEX_NAME") )
			sortV.add( "INDEX_NAME" );
		if( javaIndexInfoDS.isColumnExist("ORDINAL_POSITION") )
			sortV.add( "ORDINAL_POSITION" );
		javaIndexInfoDS.sortColNameV(sortV, true);

		return javaIndexInfoDS;
	} // getIndexInfoDS

	/**
	 * Prepares the arguments the same way as getColumns before asking the driver for index
	 * information.
	 */
	private ResultSet getIndexInfo(String catalog, String schemaPattern, String tableNamePattern, boolean unique, boolean approximate) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schemaPattern) )
			schemaPattern = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schemaPattern = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableNamePattern != null)
					if( tableNamePattern != tableNamePattern.toUpperCase() )
						tableNamePattern = quoteToExtra( tableNamePattern );
		}
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		// For isORACLE, the schema and table pattern additionally pass through quoteIfExtra before
		// the call.
		if( isORACLE() ) {
			schemaPattern = quoteIfExtra(schemaPattern);
			tableNamePattern = quoteIfExtra(tableNamePattern);
		}
		ResultSet rs = dbMetaData.getIndexInfo( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schemaPattern), tableNamePattern, unique, approximate );
		return rs;
	} // getIndexInfo
	
	/**
	 * Copies the best-row-identifier result into a MyDataStore with the standard catalog and
	 * schema labels.
	 */
	public MyDataStore getBestRowIdentifier(String catalog, String schema, String tableName, int scope, boolean nullable) throws SQLException, IOException {
		ResultSet rs = getBestRowIdentifier2(catalog, schema, tableName, scope, nullable);
		MyDataStore javaBestRowIdentifierDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaBestRowIdentifierDS );
		return javaBestRowIdentifierDS;
	}

	/**
	 * Adjusts the arguments per product like the other helpers, but does not turn empty strings
	 * into null first, so an empty string is passed on unless a product branch clears it.
	 */
	private ResultSet getBestRowIdentifier2(String catalog, String schema, String tableName, int scope, boolean nullable) throws SQLException {
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schema = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableName != null)
					if( tableName != tableName.toUpperCase() )
						tableName = quoteToExtra( tableName );
		}

		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getBestRowIdentifier( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schema), tableName, scope, nullable );
		return rs;
	} // getBestRowIdentifier2
	
	
	
	/**
	 * Returns primary-key rows with standard labels. getIndexInfoDS reads its TABLE_CAT,
	 * TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, PK_NAME and KEY_SEQ columns.
	 */
	public MyDataStore getPrimaryKeysDS(String catalog, String schema, String tableName) throws SQLException, IOException {
		ResultSet rs = getPrimaryKeys(catalog, schema, tableName);
		MyDataStore javaPrimaryKeysDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaPrimaryKeysDS );
		return javaPrimaryKeysDS;
	}

	/**
	 * Applies the same empty-to-null conversion and per-product argument changes as getColumns,
	 * then asks the driver for the primary-key columns of one table.
	 */
	private ResultSet getPrimaryKeys(String catalog, String schema, String tableName) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schema) )
			schema = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schema = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableName != null)
					if( tableName != tableName.toUpperCase() )
						tableName = quoteToExtra( tableName );
		}

		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getPrimaryKeys( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schema), tableName );
		return rs;
	} // getPrimaryKeys
	
	/**
	 * Returns the keys this table imports, that is, its own foreign keys that point at other
	 * tables.
	 */
	public MyDataStore getForeignKeysDS(String catalog, String schema, String tableName) throws SQLException, IOException {
		ResultSet rs = getForeignKeys(catalog, schema, tableName);
		MyDataStore javaForeignKeysDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaForeignKeysDS );
		return javaForeignKeysDS;
	}

	/**
	 * Calls getImportedKeys after the usual argument adjustments.
	 */
	private ResultSet getForeignKeys(String catalog, String schema, String tableName ) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schema) )
			schema = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schema = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableName != null)
					if( tableName != tableName.toUpperCase() )
						tableName = quoteToExtra( tableName );
		}

		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getImportedKeys( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schema), tableName );
		return rs;
	} // getForeignKeys
	
	/**
	 * Returns the foreign keys in other tables that refer to this table.
	 */
	public MyDataStore getExportedKeysDS(String catalog, String schema, String tableName) throws SQLException, IOException {
		ResultSet rs = getExportedKeys(catalog, schema, tableName);
		MyDataStore javaExportedKeysDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaExportedKeysDS );
		return javaExportedKeysDS;
	}
	
	/**
	 * Calls getExportedKeys after the usual argument adjustments.
	 */
	private ResultSet getExportedKeys(String catalog, String schema, String tableName ) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schema) )
			schema = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schema = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableName != null)
					if( tableName != tableName.toUpperCase() )
						tableName = quoteToExtra( tableName );
		}
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getExportedKeys( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schema), tableName );
		return rs;
	} // getExportedKeys
	
	/**
	 * Returns the foreign keys of the foreign table that refer to the primary table.
	 */
	public MyDataStore getCrossReferencesDS(
			String primaryCatalog, String primarySchema, String primaryTableName,
			String foreignCatalog, String foreignSchema, String foreignTableName
			) throws SQLException, IOException {
		ResultSet rs = getCrossReference(primaryCatalog, primarySchema, primaryTableName,foreignCatalog, foreignSchema, foreignTableName );
		MyDataStore javaCrossReferenceDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaCrossReferenceDS );
		return javaCrossReferenceDS;
	}

	/**
	 * Only the primary catalog and schema have empty strings turned into null. The foreign pair
	 * only passes through the getIf...IsNull hooks, and no product branch applies to either side.
	 */
	private ResultSet getCrossReference(
			String primaryCatalog, String primarySchema, String primaryTableName
			, String foreignCatalog, String foreignSchema, String foreignTableName
	) throws SQLException {
		if( "".equals( primaryCatalog ) )
			primaryCatalog = null;
		if( "".equals( primarySchema ) )
			primarySchema = null;
		ResultSet rs = dbMetaData.getCrossReference( 
				getIfCatalogIsNull(primaryCatalog), getIfSchemaIsNull(primarySchema), primaryTableName
				, getIfCatalogIsNull(foreignCatalog), getIfSchemaIsNull(foreignSchema), foreignTableName
				);
		return rs;
	} // getCrossReference
	
	/**
	 * Returns table privileges with the standard catalog and schema labels.
	 */
	public MyDataStore getTablePrivilegesDS(String catalog, String schema, String tableName) throws SQLException, IOException {
		ResultSet rs = getTablePrivileges(catalog, schema, tableName);
		MyDataStore javaTablePrivilegesDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaTablePrivilegesDS );
		return javaTablePrivilegesDS;
	}
	
	/**
	 * Applies the usual argument adjustments before asking the driver for table privileges.
	 */
	private ResultSet getTablePrivileges(String catalog, String schema, String tableName) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schema) )
			schema = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schema = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableName != null)
					if( tableName != tableName.toUpperCase() )
						tableName = quoteToExtra( tableName );
		}
		
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getTablePrivileges( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schema), tableName );
		return rs;
	} // getTablePrivileges
	
	/**
	 * Returns the column privileges of one table, optionally narrowed by a column pattern.
	 */
	public MyDataStore getColumnPrivilegesDS( String catalog, String schema, String tableName, String columnNamePattern ) throws SQLException, IOException {
		ResultSet rs = getColumnPrivileges(catalog, schema, tableName, columnNamePattern );
		MyDataStore javaColumnPrivilegesDS = new MyDataStore(this, rs, true);
		// MUST
		fixTABLE_QUALIFIER_and_OWNER( javaColumnPrivilegesDS );
		return javaColumnPrivilegesDS;
	}
	
	/**
	 * A null column pattern may be replaced by % through getIfColumnNameIsNull, for the
	 * driver-name prefixes tested there.
	 */
	private ResultSet getColumnPrivileges(String catalog, String schema, String tableName, String columnNamePattern ) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schema) )
			schema = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schema = null;
			if( getDriverName().startsWith("InterClient") )
				if( tableName != null)
					if( tableName != tableName.toUpperCase() )
						tableName = quoteToExtra( tableName );
		}
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getColumnPrivileges( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schema), tableName, getIfColumnNameIsNull(columnNamePattern));
		return rs;
	} // getColumnPrivileges
	
	
	private Boolean supportsUDTs = null;
	/**
	 * Fixed per product rather than asked of the driver: false for isMSACCESS and isDBF, true for
	 * everything else.
	 */
	public boolean supportsUDTs() {
		if( supportsUDTs == null ) {
			if( isMSACCESS() || isDBF() )
				supportsUDTs = new Boolean(false);
			else
				supportsUDTs = new Boolean(true);
		}
		return supportsUDTs.booleanValue();
	}
	
	/**
	 * Unlike the other wrappers, this one does not rename any labels; the result keeps the
	 * driver's column names.
	 */
	public MyDataStore getUDTsDS( String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException, IOException {
		ResultSet rs = getUDTs(catalog, schemaPattern, typeNamePattern, types);
		MyDataStore javaUDTsDS = new MyDataStore(this, rs, true);
		return javaUDTsDS;
	}
	
	/**
	 * Same argument handling as getColumns, except that no driver-name prefix quoting is applied
	 * to the type-name pattern.
	 */
	private ResultSet getUDTs( String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schemaPattern) )
			schemaPattern = null;
		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schemaPattern = null;
		}
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		
		ResultSet rs = dbMetaData.getUDTs( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schemaPattern), typeNamePattern, types );
		return rs;
	} // getUDTs
	
	/**
	 * Returns tables sorted by TABLE_NAME after three steps: the label fixes, removal of rows
	 * whose type is not among the requested types, and removal of names that
	 * isOracleRecycleBinTable accepts. The type filter applies the types argument again, because
	 * getTables may widen or rename the request it sends to the driver. A null types array keeps
	 * every row.
	 */
	public MyDataStore getTablesDS(String catalog, String schemaPattern, String tableNamePatter, String[] types) throws SQLException, IOException {
		ResultSet rs = getTables(catalog, schemaPattern, tableNamePatter, types);
		MyDataStore javaTablesDS = new MyDataStore(this, rs, true);
		fixTABLE_QUALIFIER_and_OWNER( javaTablesDS );
		if( isMIMER() ) {
			// For isMIMER, a missing or empty label on the column at index 3 is set to TABLE_TYPE,
			// so the type filter below can find that column by name.
			String segeds = javaTablesDS.getColumnName(3);
			if( segeds == null || "".equals( segeds ) )
				javaTablesDS.setColumnName("TABLE_TYPE", 3);
		}
		
		// real check types
		if( types != null ) {
			String sTABLE_TYPE;
			boolean volt;
			int i, j;
			MyVector tableTypesV = getTableTypes();
			// Walks backwards so that removing row i does not shift the rows still to be visited.
			for(i=javaTablesDS.getRowCount()-1; i>=0; i--) {
				sTABLE_TYPE = javaTablesDS.getStringValueAt(i, "TABLE_TYPE");
				volt = false;
				for(j=0; j<types.length; j++) {
					if( sTABLE_TYPE.equalsIgnoreCase(types[j]) ) {
						volt = true;
					}
				}
				// A removed row whose type also does not appear in getTableTypes is printed with
				// MyUtil.println.
				if( !volt ) {
					javaTablesDS.removeRow(i);
					// check
					for( j=0; j < tableTypesV.size(); j++ )
						if( ((String)tableTypesV.elementAt(j)).equals(sTABLE_TYPE) )
							break;
					if( j >= tableTypesV.size() )
						MyUtil.println("getTablesDS   sTABLE_TYPE:" + sTABLE_TYPE );
				}
			}
		}
		
		// remove the Oracle recycle bin tables
		for( int i=javaTablesDS.getRowCount()-1; i>=0; i-- ) {
			String sTABLE_NAME = javaTablesDS.getStringValueAt(i, "TABLE_NAME");
			if( isOracleRecycleBinTable(sTABLE_NAME) ) {
				javaTablesDS.removeRow(i);
			}
		}
		
		
		MyVector nCols = new MyVector();
		nCols.add( new Integer( javaTablesDS.getColumnNumber("TABLE_NAME")) );
		// Sorts the underlying row data directly on the TABLE_NAME column index.
		MyUtil.sortVectorTwoDimension( javaTablesDS.rowDatas, nCols, -1, true, null, null );
		
		return javaTablesDS;
	} // getTablesDS

	/**
	 * Adjusts the request before calling DatabaseMetaData.getTables: empty strings become null,
	 * and per-product rules may drop the catalog or schema. The type array can also be replaced or
	 * changed, as the steps below show.
	 */
	private ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schemaPattern) )
			schemaPattern = null;

		// odbc excel table->types:null
		if( getDriverName().startsWith("JDBC-ODBC Bridge") ) {
			// For the JDBC-ODBC bridge reporting this product name, a type list starting with
			// TABLE becomes null, so the driver returns every type. getTablesDS still filters
			// afterwards by its own, unchanged array.
			if( getDatabaseProductName().equalsIgnoreCase("EXCEL") ) {
				if( types != null )
					if( types.length > 0 )
						if( types[0].equals("TABLE") )
							types = null;
			}
		}

		if( isSYBASESQL() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		if( isFIREBIRD() ) {
			if( ! supportsSchemasInTableDefinitions())
				schemaPattern = null;
		}
		if( isMIMER() )
			if( ! supportsCatalogsInTableDefinitions() )
				catalog = null;
		// For isSOLID, a first type of TABLE is changed to BASE TABLE inside the caller's own
		// array. getTablesDS then also filters with BASE TABLE.
		if( isSOLID() )
			if( types != null )
				if( types.length >= 1 )
					if( types[0].equals("TABLE") )
						types[0] = "BASE TABLE";
			
		ResultSet rs = dbMetaData.getTables( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schemaPattern), getIfTableNameIsNull(tableNamePattern), types );
		return rs;
	} // getTables

	/**
	 * Returns trimmed table names, sorted. Failures are logged, and whatever was collected is
	 * returned. The recycle-bin test here runs again on the trimmed name.
	 */
	public MyVector getTableNames(String catalog, String schemaPattern, String tableNamePatter, String[] types) {
		MyVector vissza = new MyVector(50);
		try {
			String segeds;
			MyDataStore ds = getTablesDS(catalog, schemaPattern, tableNamePatter, types);
			for( int i=0; i<ds.getRowCount(); i ++ ) {
				segeds = (String)ds.getValueAt(i, "TABLE_NAME");
				segeds = segeds.trim();
				if( ! isOracleRecycleBinTable(segeds) )
					vissza.addElement(segeds);
			}
		}
		catch(Throwable e) {
			MyUtil.errorLog(e);
		}
		MyUtil.sortVectorOneDimension(vissza, true);
		return vissza;
	} // getTableNames
	
	/**
	 * True only on isORACLE connections, for names that start with bin$ in any case, for example
	 * BIN$X1==$0. A null name gives false.
	 */
	public boolean isOracleRecycleBinTable(String tableName) {
		if( ! isORACLE() )
			return false;
		if( tableName == null )
			return false;
		if( tableName.toLowerCase().startsWith("bin$") )
			return true;
		else
			return false;
	} // isOracleRecycleBinTable
	
	
	/**
	 * Returns procedures with the standard catalog and schema labels.
	 */
	public MyDataStore getProceduresDS(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException, IOException {
		ResultSet rs = getProcedures(catalog, schemaPattern, procedureNamePattern);
		MyDataStore javaProceduredsDS = new MyDataStore(this, rs, true);
		fixTABLE_QUALIFIER_and_OWNER( javaProceduredsDS );
		return javaProceduredsDS;
	}
	
	/**
	 * For isMIMER, the catalog is dropped based on the procedure-call catalog flag rather than the
	 * table-definition one. A null procedure pattern goes through the table-name hook.
	 */
	private ResultSet getProcedures( String catalog, String schemaPattern, String procedureNamePattern ) throws SQLException {
		if( "".equals(catalog) )
			catalog = null;
		if( "".equals(schemaPattern) )
			schemaPattern = null;
		if( isMIMER() )
			if( ! supportsCatalogsInProcedureCalls() )
				catalog = null;
		ResultSet rs = dbMetaData.getProcedures( getIfCatalogIsNull(catalog), getIfSchemaIsNull(schemaPattern), getIfTableNameIsNull(procedureNamePattern) );
		return rs;
	} // getProcedures

	
	/**
	 * For driver names with the prefix tested here, a null catalog is replaced by the connection's
	 * current catalog, or by an empty string when it has none. Every other case returns the value
	 * unchanged.
	 */
	public String getIfCatalogIsNull(String value) {
		if( value == null ) {
			if( getDriverName().startsWith("InternetCDS") )
				return getCatalog(true);
		}
		return value;
	}

	/**
	 * Same rule as getIfCatalogIsNull, with the connected user name standing in for a null schema.
	 */
	public String getIfSchemaIsNull(String value) {
		if( value == null ) {
			if( getDriverName().startsWith("InternetCDS") )
				return getUserName();
		}
		return value;
	}

	/**
	 * A null column pattern becomes the match-all pattern % for the two driver-name prefixes
	 * tested here.
	 */
	public String getIfColumnNameIsNull(String value) {
		if( value == null ) {
			if( getDriverName().startsWith("InternetCDS") )
				return "%";
			if( getDriverName().startsWith("Mark Matthews' MySQL Driver") )
				return "%";
		}
		return value;
	}

	/**
	 * Same rule as getIfColumnNameIsNull, used for table and procedure patterns.
	 */
	public String getIfTableNameIsNull(String value) {
		if( value == null ) {
			if( getDriverName().startsWith("InternetCDS") )
				return "%";
			if( getDriverName().startsWith("Mark Matthews' MySQL Driver") )
				return "%";
		}
		return value;
	}
	
	private SimpleDateFormat sqlDateFormatter = null;

	/**
	 * Lazily creates one date formatter per instance and returns the same object on every call.
	 */
	public SimpleDateFormat getSqlDateFormatter() {
		if( sqlDateFormatter == null ) {
			sqlDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		}
		return sqlDateFormatter;
	}

	private SimpleDateFormat sqlDateTimeFormatter = null;

	/**
	 * Adds a fraction-of-second field for isMSSQL, isPOINTBASE, isDB2 and isPERVASIVE; single S
	 * formats the millisecond count. All other products get whole seconds.
	 */
	public SimpleDateFormat getSqlDateTimeFormatter() {
		if( sqlDateTimeFormatter == null ) {
			if( isMSSQL() || isPOINTBASE() || isDB2() || isPERVASIVE() )
				sqlDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			else
				sqlDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		return sqlDateTimeFormatter;
	}

	/**
	 * Returns a template whose <VALUE> placeholder is filled with the formatted date-time, for
	 * products that need a function call or an escape sequence instead of a quoted literal. null
	 * means no template applies.
	 */
	public String getSqlDateTimeFormatInsteadOfLiterals() {
		if( isORACLE() ) {
			return "TO_DATE('<VALUE>', 'YYYY-MM-DD HH24:MI:SS')";
		}
		else
		if( isDBF() && getDriverName().startsWith("DBF of HXTT") ) {
			return "{ts '<VALUE>'}";
		}
		else
			return null;
	}

	
	private String singleQuoteReplace = null;

	/**
	 * Cached text that stands in for a single quote inside string literals: a backslash-escaped
	 * quote for isDBF connections with the driver-name prefix tested here, and a doubled quote
	 * otherwise.
	 */
	public String getSqlSingleQuoteReplace() {
		if( singleQuoteReplace == null )
			if( isDBF() && getDriverName().startsWith("DBF of HXTT") )
				singleQuoteReplace = "\\'";
			else
				singleQuoteReplace = "''";
		return singleQuoteReplace;
	}

	
	

	/**
	 * Runs sqlStr on a new statement and copies its first result set into a MyDataStore, or
	 * returns null when the statement produced none. The statement is closed in finally after the
	 * copy, and any execution error is thrown to the caller.
	 */
	public MyDataStore getFirstResultSet(String sqlStr) throws Throwable {
		MyDataStore ds = null;
		Statement stmt = null;
		stmt = con.createStatement();
		try {
		
			ResultSet rs = getFirstResultSet(stmt, sqlStr);
			if( rs != null ) {
				ds = new MyDataStore( this, rs );
			}
				
		}
		finally {
			stmt.close(); stmt = null;
		}
		return ds;
	}
	
	/**
	 * Runs sqlStr and walks its results in order, returning the first ResultSet and skipping
	 * update counts. The walk ends, returning null, when getMoreResults reports no result set and
	 * the update count is -1, the JDBC end-of-results signal. The returned set belongs to stmt, so
	 * it must be read before stmt is closed.
	 */
	public ResultSet getFirstResultSet(Statement stmt, String sqlStr) throws Throwable {
		// returns the first ResultSet of the statement, or null if there is none
		int resultCount = 0;
		int maxResultCount = -1;
		boolean moreResults = stmt.execute(sqlStr);
		int updateCount = stmt.getUpdateCount();
		
		boolean lMoreResults = moreResults;
		int lUpdateCount = updateCount;
		
		// For isFIREBIRD, isTHINKSQL, isLINTER and isSTELSCSV, the walk also stops once the number
		// of results seen reaches getMaxResultCount.
		if( isFIREBIRD() || isTHINKSQL() || isLINTER() || isSTELSCSV()  ) {
			maxResultCount = getMaxResultCount(sqlStr);
		}

		boolean vege;
		do {
			if( moreResults ) {
				// Each result set or update count seen adds one result toward the cap. A non-null
				// set is returned at once.
				resultCount++;
				ResultSet rs = stmt.getResultSet();
				if( rs != null ) {
					return rs;
				}
			}
			if( updateCount >= 0 )
				resultCount++;

			// An exception from getMoreResults is treated as the end of the results.
			try {
				moreResults = stmt.getMoreResults();
			}
			catch( Throwable e ) {
				moreResults = false;
			}
			updateCount = stmt.getUpdateCount();


			// Example: for an update followed by a query, execute gives false with count 1, so
			// resultCount becomes 1. getMoreResults then gives true, and the next pass returns the
			// query's set.
			vege = false;
			if( moreResults == false && updateCount < 0 )
				vege = true;
				
			if( maxResultCount != -1 )
				if( resultCount >= maxResultCount )
					vege = true;
				
			lMoreResults = moreResults;
			lUpdateCount = updateCount;
		} while( !vege );

		return null;
	}

	
	/**
	 * Runs sql as one statement and reports errors against MyUtil.curContext.
	 */
	public boolean sqlExecute(String sql) {
		return sqlExecute(sql, false, MyUtil.curContext );
	}

	/**
	 * Same as the one-argument form, optionally splitting sql into separate statements first.
	 */
	public boolean sqlExecute(String sql, boolean kellGoParse) {
		return sqlExecute(sql, kellGoParse, MyUtil.curContext);
	}

	/**
	 * Text of the statement being run, kept so the catch blocks can show which part failed. It is
	 * reset to empty at the start and after a parsed batch succeeds.
	 */
	private String curExecute;

	/**
	 * Returns true for an empty sql without touching the connection. Otherwise it runs sql on a
	 * new statement; on failure it shows an error with the failing text and returns false. The
	 * statement is closed in finally, and an error while closing is only logged.
	 */
	public boolean sqlExecute(String sql, boolean kellGoParse, Component msgComponent) {
		Statement stmt = null;

		curExecute = "";
		if( sql.equals("") )
			return true;
		boolean ret = true;
		try {
			stmt = con.createStatement();
			ret = sqlExecute(stmt, sql, kellGoParse, msgComponent);
		}
		catch(SQLException e1) {
			MyUtil.msgError(curExecute, e1, msgComponent);
			return false;
		}
		catch(Throwable e) {
			MyUtil.msgError(curExecute, e, msgComponent);
			return false;
		}
		finally {
			try {
				if( stmt != null )
					stmt.close();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
			}
		}
		return ret;
	} // sqlExecute

	/**
	 * With kellGoParse set, MySqlParser splits sql and each piece runs in turn on the same
	 * statement; the first failing piece throws, and the remaining pieces are not run. A parse
	 * failure shows an error and returns false without running anything.
	 */
	public boolean sqlExecute(Statement stmt, String sql, boolean kellGoParse, Component msgComponent) throws SQLException {
		boolean ret = true;
		if( kellGoParse) {
			boolean sikerult;
			MySqlParser mySqlParser = new MySqlParser(this);
			sikerult = mySqlParser.goParser(sql);
			if( sikerult ) {
				for( int i=0; i < mySqlParser.getSqlCount(); i++ ) {
					curExecute = mySqlParser.getSql(i);
					stmt.execute(curExecute);
				}
				curExecute = "";
			}
			else {
				String segeds = sql;
				// Long scripts are cut for the message. Example: a 1000-character script is shown
				// as its first 300 characters followed by three dots.
				if( segeds.length() > 300 )
					segeds = segeds.substring(0, 300) + "...";
				MyUtil.msgError("", MyUtil.fordit("There was an error in the SQL expression.") + "\n" + segeds, msgComponent);
				ret = false;
			}
		}
		else {
			curExecute = sql;
			stmt.execute(curExecute);
		}
		return ret;
	} // sqlExecute

	private String databaseProductName = null;

	/**
	 * Cached product name, with a null answer stored as an empty string. A failed call returns an
	 * empty string without caching, but any isX check made during that failure caches false for
	 * good.
	 */
	public String getDatabaseProductName() {
		if( databaseProductName == null ) {
			try {
				databaseProductName = dbMetaData.getDatabaseProductName();
				if( databaseProductName == null )
					databaseProductName = "";
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return databaseProductName;
	}

	private String databaseProductVersion = null;

	/**
	 * Cached the same way as the product name; getConnection reads it right after connecting.
	 */
	public String getDatabaseProductVersion() {
		if( databaseProductVersion == null ) {
			try {
				databaseProductVersion = dbMetaData.getDatabaseProductVersion();
				if( databaseProductVersion == null )
					databaseProductVersion = "";
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return databaseProductVersion;
	}
	
	private Integer majorDatabaseProductVersion = null;
	private Integer minorDatabaseProductVersion = null;
	
	/**
	 * Parses the text before the first dot, or the whole version when there is no dot; for
	 * example, 10.5.2 gives 10. A version that does not start with a plain number gives 0 and is
	 * not cached, so it is parsed again on each call.
	 */
	public int getMajorDatabaseProductVersion() {
		if( majorDatabaseProductVersion == null ) {
			String segeds = getDatabaseProductVersion();
			int pos = segeds.indexOf(".");
			if( pos == -1 )
				;
			else
				segeds = segeds.substring(0, pos);
			try {
				majorDatabaseProductVersion = new Integer(segeds);
			}
			catch(NumberFormatException e) {
				return 0;
			}
		}
		return majorDatabaseProductVersion.intValue();
	}
	
	/**
	 * Parses the text between the first and second dots; for example, 10.5.2 gives 5. A version
	 * with fewer than two dots, or a non-numeric middle part, gives 0 without caching.
	 */
	public int getMinorDatabaseProductVersion() {
		if( minorDatabaseProductVersion == null ) {
			int pos;
			String segeds = getDatabaseProductVersion();
			pos = segeds.indexOf(".");
			if( pos == -1 )
				return 0;
			segeds = segeds.substring(pos+1);
			pos = segeds.indexOf(".");
			if( pos == -1 )
				return 0;
			segeds = segeds.substring(0, pos);
			try {
				minorDatabaseProductVersion = new Integer(segeds);
			}
			catch(NumberFormatException e) {
				return 0;
			}
		}
		return minorDatabaseProductVersion.intValue();
	}
	
	/**
	 * Strictly greater. With a current version of 10.5, (10, 4) and (9, 9) give true, while (10,
	 * 5) and (11, 0) give false.
	 */
	public boolean isGreaterDatabaseProductVersion(int major, int minor ) {
		int curMajor = getMajorDatabaseProductVersion();
		int curMinor = getMinorDatabaseProductVersion();
		if( curMajor > major || ( curMajor == major && curMinor > minor ) )
			return true;
		else
			return false;
	}

	private String driverName = null;

	/**
	 * Driver-name prefixes are tested all through the class, so this value is read often. It is
	 * cached after the first successful call, with null stored as an empty string.
	 */
	public String getDriverName() {
		if( driverName == null ) {
			try {
				driverName = dbMetaData.getDriverName();
				if( driverName == null )
					driverName = "";
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return driverName;
	} // getDriverName

	private String userName = null;
	/**
	 * Cached user name. getDefaultSchema and getIfSchemaIsNull use it as a schema for several
	 * products.
	 */
	public String getUserName() {
		if( userName == null ) {
			try {
				userName = dbMetaData.getUserName();
				if( userName == null )
					userName = "";
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return userName;
	} // getUserName

	private String serverName = null;

	/**
	 * Only isMSSQL connections run a server-name query; every other product caches an empty
	 * string. The first cell of the first row is used. A failed query returns an empty string
	 * without caching, so a later call tries again.
	 */
	public String getServerName() {
		if( serverName == null ) {
			try {
				if( isMSSQL() ) {
					Statement stmt = null;
					stmt = con.createStatement();
					try {
						String sqlStr = "select @@servername";
						stmt.execute(sqlStr);

						ResultSet rs = stmt.getResultSet();
						MyDataStore ds = new MyDataStore( this, rs);
					
						if( ds.getRowCount() >= 1 )
							serverName = (String)ds.getValueAt(0, 0);
					}
					finally {
						stmt.close();
					}
				}
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
			if( serverName == null )
				serverName = "";
		}
		return serverName;
	} // getServerName

	/**
	 * Title built with the connection's current catalog.
	 */
	public String getTitle() {
		return getTitle1("");
	}

	/**
	 * Joins the product label, two spaces and the server name, and the catalog in parentheses,
	 * leaving out empty parts. Example: label X, server srv and catalog db1 give X  srv (db1).
	 * With an empty or null catalogName, the current catalog is used.
	 */
	public String getTitle1( String catalogName ) {
		String vissza = "";
		String segeds = "";
		segeds = getDbTypeName();
		if( ! "".equals( segeds ) )
			vissza += segeds;
		
		segeds = getServerName();
		if( ! "".equals( segeds ) )
			vissza += "  " + segeds;
		
		if( "".equals(catalogName) || catalogName == null ) {
			segeds = getCatalog(true );
		}
		else {
			segeds = catalogName;
		}
		if( ! "".equals( segeds ) )
			vissza += " (" + segeds + ")";
		else {
			try {
				segeds = "";
			}
			catch(Throwable e) {
				MyUtil.msgError(e);
			}
			if( ! "".equals( segeds ) )
				vissza += " (" + segeds + ")";
		}
		
		try {
			segeds = "";
		}
		catch(Throwable e) {
			MyUtil.msgError(e);
		}
		if( ! "".equals( segeds ) )
			vissza += " " + segeds;
		
		return vissza;
	} // getTitle1

	private Boolean usesLocalFiles = null;

	/**
	 * Cached answer on whether the database keeps its data in local files. A failure returns false
	 * uncached.
	 */
	public boolean usesLocalFiles() {
		if( usesLocalFiles == null ) {
			try {
				usesLocalFiles = new Boolean(dbMetaData.usesLocalFiles());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return usesLocalFiles.booleanValue();
	} // usesLocalFiles

	private Boolean isODBC;

	/**
	 * Decided from the configured driver class name rather than from the metadata, so it works
	 * before connecting. Changing curDriver after the first call does not change the cached
	 * answer.
	 */
	public boolean isODBC() {
		if( isODBC == null )
			try {
				if( curDriver.indexOf("sun.jdbc.odbc.JdbcOdbcDriver") != -1 )
					isODBC = new Boolean(true);
				else
					isODBC = new Boolean(false);
			}
			catch(Throwable e) {
				isODBC = new Boolean(false);
				MyUtil.msgError(e);
			}
		return isODBC.booleanValue();
	} // isODBC

	private Boolean isMSSQL;

	/**
	 * Like every product check below, this uppercases the product name, tests for a substring and
	 * caches the answer in the matching Boolean field. The cache is never cleared, so a later
	 * connection to another product keeps the first answer.
	 */
	public boolean isMSSQL() {
		if( isMSSQL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("MICROSOFT SQL SERVER") != -1 )
				isMSSQL = new Boolean(true);
			else
				isMSSQL = new Boolean(false);
		}
		return isMSSQL.booleanValue();
	} // isMSSQL

	private Boolean isORACLE;

	public boolean isORACLE() {
		if( isORACLE == null) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("ORACLE") != -1 )
				isORACLE = new Boolean(true);
			else
				isORACLE = new Boolean(false);
		}
		return isORACLE.booleanValue();
	} // isORACLE

	private Boolean isMYSQL;

	public boolean isMYSQL() {
		if( isMYSQL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("MYSQL") != -1 )
				isMYSQL = new Boolean(true);
			else
				isMYSQL = new Boolean(false);
		}
		return isMYSQL.booleanValue();
	} // isMYSQL

	private Boolean isDAFFODIL;
	public boolean isDAFFODIL() {
		if( isDAFFODIL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("DAFFODIL") != -1 )
				isDAFFODIL = new Boolean(true);
			else
				isDAFFODIL = new Boolean(false);
		}
		return isDAFFODIL.booleanValue();
	} // isDAFFODIL
	
	private Boolean isPOSTGRESQL;

	public boolean isPOSTGRESQL() {
		if( isPOSTGRESQL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("POSTGRESQL") != -1 )
				isPOSTGRESQL = new Boolean(true);
			else
				isPOSTGRESQL = new Boolean(false);
		}
		return isPOSTGRESQL.booleanValue();
	} // isPOSTGRESQL

	private Boolean isCLOUDSCAPE;

	public boolean isCLOUDSCAPE() {
		if( isCLOUDSCAPE == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("CLOUDSCAPE") != -1 )
				isCLOUDSCAPE = new Boolean(true);
			else
				isCLOUDSCAPE = new Boolean(false);
		}
		return isCLOUDSCAPE.booleanValue();
	} // isCLOUDSCAPE

	private Boolean isINFORMIX;

	public boolean isINFORMIX() {
		if( isINFORMIX == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("INFORMIX") != -1 )
				isINFORMIX = new Boolean( true );
			else
				isINFORMIX = new Boolean( false );
		}
		return isINFORMIX.booleanValue();
	} // isINFORMIX

	private Boolean isCACHE;

	public boolean isCACHE() {
		if( isCACHE == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("INTERSYSTEMS CACHE") != -1 )
				isCACHE = new Boolean(true);
			else
				isCACHE = new Boolean(false);
		}
		return isCACHE.booleanValue();
	} // isCACHE

	private Boolean isEXCEL;

	public boolean isEXCEL() {
		if( isEXCEL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("EXCEL") != -1 )
				isEXCEL = new Boolean(true);
			else
				isEXCEL = new Boolean(false);
		}
		return isEXCEL.booleanValue();
	} // isEXCEL

	private Boolean isDBF;

	/**
	 * Matches either of two substrings; a product name containing either one marks the connection
	 * as DBF.
	 */
	public boolean isDBF() {
		if( isDBF == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("DBF") == -1 && segeds.indexOf("DBASE") == -1 )
				isDBF = new Boolean(false);
			else
				isDBF = new Boolean(true);
		}
		return isDBF.booleanValue();
	} // isDBF

	private Boolean isMSACCESS;

	/**
	 * Any product name containing ACCESS matches this check.
	 */
	public boolean isMSACCESS() {
		if( isMSACCESS == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("ACCESS") != -1 )
				isMSACCESS = new Boolean(true);
			else
				isMSACCESS = new Boolean(false);
		}
		return isMSACCESS.booleanValue();
	} // isMSACCESS

	private Boolean isSYBASESQL;

	/**
	 * True when the uppercased product name contains any of the three substrings tested here.
	 */
	public boolean isSYBASESQL() {
		if( isSYBASESQL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("SYBASE SQL") == -1 && segeds.indexOf("SQL ANYWHERE") == -1 && segeds.indexOf("ADAPTIVE SERVER ANYWHERE") == -1 )
				isSYBASESQL = new Boolean(false);
			else
				isSYBASESQL = new Boolean(true);
		}
		return isSYBASESQL.booleanValue();
	}
	
	private Boolean isFIREBIRD;

	public boolean isFIREBIRD() {
		if( isFIREBIRD == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("FIREBIRD") != -1 )
				isFIREBIRD = new Boolean(true);
			else
				isFIREBIRD = new Boolean(false);
		}
		return isFIREBIRD.booleanValue();
	} // isFIREBIRD

	private Boolean isJAVADB;
	public boolean isJAVADB() {
		if( isJAVADB == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("DERBY") != -1 )
				isJAVADB = new Boolean(true);
			else
				isJAVADB = new Boolean(false);
		}
		return isJAVADB.booleanValue();
	} // isJAVADB

	private Boolean isPOINTBASE;

	public boolean isPOINTBASE() {
		if( isPOINTBASE == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("POINTBASE") != -1 )
				isPOINTBASE = new Boolean(true);
			else
				isPOINTBASE = new Boolean(false);
		}
		return isPOINTBASE.booleanValue();
	} // isPOINTBASE

	private Boolean isMCKOI;

	public boolean isMCKOI() {
		if( isMCKOI == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("MCKOI") != -1 )
				isMCKOI = new Boolean(true);
			else
				isMCKOI = new Boolean(false);
		}
		return isMCKOI.booleanValue();
	} // isMCKOI

	private Boolean isHSQLDB;

	/**
	 * Matches the substring HSQL, so any product name containing it counts.
	 */
	public boolean isHSQLDB() {
		if( isHSQLDB == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("HSQL") != -1 )
				isHSQLDB = new Boolean(true);
			else
				isHSQLDB = new Boolean(false);
		}
		return isHSQLDB.booleanValue();
	} // isHSQLDB

	private Boolean isADABAS;

	public boolean isADABAS() {
		if( isADABAS == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("ADABAS") != -1 )
				isADABAS = new Boolean(true);
			else
				isADABAS = new Boolean(false);
		}
		return isADABAS.booleanValue();
	} // isADABAS

	private Boolean isMIMER;

	public boolean isMIMER() {
		if( isMIMER == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("MIMER") != -1 )
				isMIMER = new Boolean(true);
			else
				isMIMER = new Boolean(false);
		}
		return isMIMER.booleanValue();
	} // isMIMER

	private Boolean isYARD;

	public boolean isYARD() {
		if( isYARD == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("YARD") != -1 )
				isYARD = new Boolean(true);
			else
				isYARD = new Boolean(false);
		}
		return isYARD.booleanValue();
	} // isYARD

	private Boolean isSQLITE;

	public boolean isSQLITE() {
		if( isSQLITE == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("SQLITE") != -1 )
				isSQLITE = new Boolean(true);
			else
				isSQLITE = new Boolean(false);
		}
		return isSQLITE.booleanValue();
	} 
	
	
	private Boolean isDB2;

	public boolean isDB2() {
		if( isDB2 == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("DB2") != -1 )
				isDB2 = new Boolean(true);
			else
				isDB2 = new Boolean(false);
		}
		return isDB2.booleanValue();
	} // isDB2

	private Boolean isPERVASIVE;

	public boolean isPERVASIVE() {
		if( isPERVASIVE == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("PERVASIVE") != -1 )
				isPERVASIVE = new Boolean(true);
			else
				isPERVASIVE = new Boolean(false);
		}
		return isPERVASIVE.booleanValue();
	} // isPERVASIVE

	private Boolean isQED;

	public boolean isQED() {
		if( isQED == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("QED") != -1 )
				isQED = new Boolean(true);
			else
				isQED = new Boolean(false);
		}
		return isQED.booleanValue();
	} // isQED

	private Boolean isLINTER;

	public boolean isLINTER() {
		if( isLINTER == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("LINTER") != -1 )
				isLINTER = new Boolean(true);
			else
				isLINTER = new Boolean(false);
		}
		return isLINTER.booleanValue();
	} // isLINTER

	private Boolean isSOLID;

	public boolean isSOLID() {
		if( isSOLID == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("SOLID") != -1 )
				isSOLID = new Boolean(true);
			else
				isSOLID = new Boolean(false);
		}
		return isSOLID.booleanValue();
	} // isSOLID

	private Boolean isSTELSCSV;

	public boolean isSTELSCSV() {
		if( isSTELSCSV == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("STELSCSV") != -1 )
				isSTELSCSV = new Boolean(true);
			else
				isSTELSCSV = new Boolean(false);
		}
		return isSTELSCSV.booleanValue();
	} // isSTELSCSV

	private Boolean isJDATASTORE;

	public boolean isJDATASTORE() {
		if( isJDATASTORE == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("JDATASTORE") != -1 )
				isJDATASTORE = new Boolean(true);
			else
				isJDATASTORE = new Boolean(false);
		}
		return isJDATASTORE.booleanValue();
	} // isJDATASTORE

	private Boolean isTHINKSQL;

	public boolean isTHINKSQL() {
		if( isTHINKSQL == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("THINKSQL") != -1 )
				isTHINKSQL = new Boolean(true);
			else
				isTHINKSQL = new Boolean(false);
		}
		return isTHINKSQL.booleanValue();
	} // isTHINKSQL

	private Boolean isVIRTUOSO;

	public boolean isVIRTUOSO() {
		if( isVIRTUOSO == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("VIRTUOSO") != -1 )
				isVIRTUOSO = new Boolean(true);
			else
				isVIRTUOSO = new Boolean(false);
		}
		return isVIRTUOSO.booleanValue();
	} // isVIRTUOSO

	private Boolean isPARADOX;

	public boolean isPARADOX() {
		if( isPARADOX == null ) {
			String segeds = getDatabaseProductName().toUpperCase();
			if( segeds.indexOf("PARADOX") != -1 )
				isPARADOX = new Boolean(true);
			else
				isPARADOX = new Boolean(false);
		}
		return isPARADOX.booleanValue();
	} // isPARADOX

	private int maxColumnNameLength = -1;

	/**
	 * Cached once read; a failure returns 0 uncached. For the DBF driver-name prefix tested here,
	 * a reported 0, which JDBC uses for no known limit, becomes 10.
	 */
	public int getMaxColumnNameLength() {
		if( maxColumnNameLength < 0 ) {
			try {
				maxColumnNameLength = dbMetaData.getMaxColumnNameLength();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return 0;
			}		
			if( getDriverName().startsWith("DBF of HXTT") )
				if( maxColumnNameLength == 0 )
					maxColumnNameLength = 10;
		}
		return maxColumnNameLength;
	} // getMaxColumnNameLength

	private int maxTableNameLength = -1;

	/**
	 * For isDBF, the driver's answer is read but then replaced by 8. A failure returns 0 without
	 * logging or caching.
	 */
	public int getMaxTableNameLength() {
		if( maxTableNameLength < 0 )
			try {
				maxTableNameLength = dbMetaData.getMaxTableNameLength();
				if( isDBF() )
					maxTableNameLength = 8;
			}
			catch(Throwable e) {
				return 0;
			}
		return maxTableNameLength;
	} // getMaxTableNameLength

	private Boolean supportsNonNullableColumns = null;

	/**
	 * Cached driver answer; a failure gives false and is retried on the next call.
	 */
	public boolean supportsNonNullableColumns() {
		if( supportsNonNullableColumns == null )
			try {
				supportsNonNullableColumns = new Boolean(dbMetaData.supportsNonNullableColumns());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		return supportsNonNullableColumns.booleanValue();
	} // supportsNonNullableColumns

	private Boolean supportsTransactions = null;

	/**
	 * Cached driver answer. The three transaction-text getters below return empty strings when it
	 * is false.
	 */
	public boolean supportsTransactions() {
		if( supportsTransactions == null ) {
			try {
				supportsTransactions = new Boolean(dbMetaData.supportsTransactions());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return supportsTransactions.booleanValue();
	} // supportsTransactions

	/**
	 * Returns the statement that starts a transaction, or an empty string when transactions are
	 * unsupported. The version test compares strings, so 4.1 and 5.0 compare greater than 4 while
	 * plain 4 does not.
	 */
	public String getBeginTransactionString() {
		if( supportsTransactions() ) {
			if( isMYSQL() && (getDatabaseProductVersion().compareTo("4") > 0) )
				return "BEGIN";
			else if( isMSSQL() )
				return "BEGIN TRANSACTION";
			else
				return "BEGIN TRANSACTION";
		}
		return "";
	} // getBeginTransactionString

	public String getCommitTransactionString() {
		if( supportsTransactions() ) {
			if( isMYSQL() && (getDatabaseProductVersion().compareTo("4") > 0) )
				return "COMMIT";
			else if( isMSSQL() )
				return "COMMIT TRANSACTION";
			else
				return "COMMIT TRANSACTION";
		}
		return "";
	} // getCommitTransactionString

	public String getRollbackTransactionString() {
		if( supportsTransactions() ) {
			if( isMYSQL() && (getDatabaseProductVersion().compareTo("4") > 0) )
				return "ROLLBACK";
			else if( isMSSQL() )
				return "if @@trancount>0 ROLLBACK TRANSACTION";
			else
				return "ROLLBACK TRANSACTION";
		}
		return "";
	} // getRollbackTransactionString

	/**
	 * Reads the driver's quote string on every call, ignoring curIdentifierQuoteString and the
	 * cache. A failure gives an empty string.
	 */
	public String getIdentifierQuoteString( boolean original ) {
		String identifierQuoteString2 = "";
		try {
			identifierQuoteString2 = dbMetaData.getIdentifierQuoteString();
			return identifierQuoteString2;
		}
		catch(Throwable e) {
			return "";
		}
	} // getIdentifierQuoteString(original)

	
	private String identifierQuoteString = null;

	/**
	 * curIdentifierQuoteString wins when set. Otherwise the driver's value is trimmed, and a blank
	 * value, which JDBC returns when quoting is unsupported, is replaced by a double quote. The
	 * result is cached; a failure returns an empty string uncached.
	 */
	public String getIdentifierQuoteString() {
		if( identifierQuoteString == null ) {
			try {
				identifierQuoteString = curIdentifierQuoteString;
				if( identifierQuoteString== null ) {
					identifierQuoteString = dbMetaData.getIdentifierQuoteString();
					if( identifierQuoteString == null )
						identifierQuoteString = "";
					
					identifierQuoteString = identifierQuoteString.trim();
					if( "".equals(identifierQuoteString) )
						identifierQuoteString = "\"";
				}
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return identifierQuoteString;
	} // getIdentifierQuoteString

	/**
	 * Replaces the cached quote string directly. Passing null makes the next
	 * getIdentifierQuoteString call work it out again.
	 */
	public void setIdentifierQuoteString( String valueStr ) {
		identifierQuoteString = valueStr;
	}
	
	
	
	/**
	 * Returns the extra name characters without quotes, spaces, brackets, operators, comment marks
	 * or newlines. Repeated removals do nothing further, because a removed character cannot
	 * reappear.
	 */
	public String getExtraNameCharactersWithoutSeparators() {
		String extraStr = getExtraNameCharacters();
		extraStr = MyUtil.replaceAll(extraStr, " ", "");
		extraStr = MyUtil.replaceAll(extraStr, "'", "");
		extraStr = MyUtil.replaceAll(extraStr, "\"", "");
		extraStr = MyUtil.replaceAll(extraStr, "-", "");
		extraStr = MyUtil.replaceAll(extraStr, "/", "");
		extraStr = MyUtil.replaceAll(extraStr, "*", "");
		extraStr = MyUtil.replaceAll(extraStr, "\n", "");
		extraStr = MyUtil.replaceAll(extraStr, "(", "");
		extraStr = MyUtil.replaceAll(extraStr, ")", "");
		extraStr = MyUtil.replaceAll(extraStr, "#", "");
		extraStr = MyUtil.replaceAll(extraStr, "[", "");
		extraStr = MyUtil.replaceAll(extraStr, "]", "");
		extraStr = MyUtil.replaceAll(extraStr, "*", "");
		extraStr = MyUtil.replaceAll(extraStr, "/", "");
		extraStr = MyUtil.replaceAll(extraStr, "+", "");
		extraStr = MyUtil.replaceAll(extraStr, "-", "");
		extraStr = MyUtil.replaceAll(extraStr, "=", "");
		extraStr = MyUtil.replaceAll(extraStr, "<", "");
		extraStr = MyUtil.replaceAll(extraStr, ">", "");
		return extraStr;
	} // getExtraNameCharactersWithoutSeparators
	
	private String extraNameCharacters = null;
	/**
	 * Caches the driver's extra name characters. For the DBF driver-name prefix tested here, they
	 * are replaced by every character code from 128 to 255.
	 */
	public String getExtraNameCharacters() {
		if( extraNameCharacters == null ) {
			try {
				extraNameCharacters = dbMetaData.getExtraNameCharacters();
				if( extraNameCharacters == null )
					extraNameCharacters = "";
				if( getDriverName().startsWith("DBF of HXTT") ) {
					extraNameCharacters = "";
					for( int i = 128; i<256; i++ ) {
						extraNameCharacters += (char)i;
					}
				}
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		// Runs on every call after a successful read and writes back to the cache. A space is
		// always in the set and an underscore never is, so isItExtraName treats a space as special
		// but not an underscore.
		if( extraNameCharacters.indexOf(" ") == -1 )
			extraNameCharacters += " ";
		extraNameCharacters = MyUtil.replaceAll(extraNameCharacters, "_", "");
		
		return extraNameCharacters;
	}


	/**
	 * True when any single character of name occurs in getExtraNameCharacters. Example: order id
	 * is extra because of its space, while order_id is not unless the driver lists another of its
	 * characters.
	 */
	public boolean isItExtraName(String name) {
		boolean extra = false;
		String extraNameCharacters = getExtraNameCharacters();
		String segeds;
		for(int i = 0; i < name.length(); i++) {
			segeds = name.substring(i, i + 1);
			if( extraNameCharacters.indexOf(segeds) >= 0 ) {
				extra = true;
				break;
			}

		}
		return extra;
	} // isItExtraName

	
	/**
	 * Strips existing quotes with unQuoteIfExtra, then wraps the name in the identifier quote
	 * string. Example with a double quote as the quote string: my table and "my table" both give
	 * "my table". Null or empty names, and products with no quote string, are returned unchanged.
	 */
	public String quoteToExtra(String name) {
		if( name == null )
			return name;
		if( "".equals(name) )
			return name;
		
		if( getIdentifierQuoteString() == null || "".equals(getIdentifierQuoteString()) )
			return name;
		name = unQuoteIfExtra(name);
		if( !name.startsWith(getIdentifierQuoteString()) || !name.endsWith(getIdentifierQuoteString()) ) {
			name = getIdentifierQuoteString() + name + getIdentifierQuoteString();
		}
		return name;
	}
	
	/**
	 * For DBF over ODBC, for isINFORMIX, or when the product reports storing neither upper- nor
	 * lower-case identifiers, a name is quoted only when isItExtraName finds a special character,
	 * except on isFIREBIRD, which always quotes. Every other product goes to quoteToExtra and is
	 * always quoted. Null and empty names are returned unchanged.
	 */
	public String quoteIfExtra(String name) {
		if( name == null )
			return name;
		if( "".equals(name) )
			return name;
		
		if( (isDBF() && isODBC() ) || isINFORMIX() 
				|| ( !storesUpperCaseIdentifiers() && !storesLowerCaseIdentifiers() ) ) {
			if( isFIREBIRD() )
				return quoteToExtra( name );
			if( getIdentifierQuoteString() == null || "".equals(getIdentifierQuoteString()) )
				return name;
			name = unQuoteIfExtra(name);
			if( !name.startsWith(getIdentifierQuoteString()) || !name.endsWith(getIdentifierQuoteString()) ) {
				if( isItExtraName(name) )
					name = getIdentifierQuoteString() + name + getIdentifierQuoteString();
			}
			return name;
		}
		return quoteToExtra( name );
	} // quoteIfExtra

	/**
	 * Removes one character at each end for each of three tests in turn: the quote string, a
	 * double quote and a single quote. Example with a double-quote quote string: "'x'" loses the
	 * double quote and then the single quote at each end, giving x.
	 */
	public String unQuoteIfExtra(String name) {
		if( name == null )
			return name;
		if( "".equals(name) )
			return name;
		
		if( getIdentifierQuoteString() == null || "".equals(getIdentifierQuoteString()) )
			return name;
		if( name.startsWith(getIdentifierQuoteString()) )
			name = name.substring(1, name.length());
		if( name.startsWith("\"") )
			name = name.substring(1, name.length());
		if( name.startsWith("'") )
			name = name.substring(1, name.length());
		
		if( name.endsWith(getIdentifierQuoteString()) )
			name = name.substring(0, name.length() - 1);
		if( name.endsWith("\"") )
			name = name.substring(0, name.length() - 1);
		if( name.endsWith("'") )
			name = name.substring(0, name.length() - 1);
		
		return name;
	}

	private String getSQLKeywords = null;

	/**
	 * Cached keyword list. A failure returns an empty string uncached; the function-list getters
	 * below behave the same way.
	 */
	public String getSQLKeywords() {
		if( getSQLKeywords == null ) {
			try {
				getSQLKeywords = dbMetaData.getSQLKeywords();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return getSQLKeywords;
	} // getSQLKeywords

	private String getNumericFunctions = null;

	/**
	 * Comma-separated numeric function names from the driver, read by
	 * getFunctionStatementsForSyntaxHighlighting.
	 */
	public String getNumericFunctions() {
		if( getNumericFunctions == null ) {
			try {
				getNumericFunctions = dbMetaData.getNumericFunctions();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return getNumericFunctions;
	} // getNumericFunctions

	private String getStringFunctions = null;

	public String getStringFunctions() {
		if( getStringFunctions == null ) {
			try {
				getStringFunctions = dbMetaData.getStringFunctions();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return getStringFunctions;
	} // getStringFunctions

	private String getSystemFunctions = null;

	public String getSystemFunctions() {
		if( getSystemFunctions == null ) {
			try {
				getSystemFunctions = dbMetaData.getSystemFunctions();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return getSystemFunctions;
	} // getSystemFunctions

	private String getTimeDateFunctions = null;

	public String getTimeDateFunctions() {
		if( getTimeDateFunctions == null ) {
			try {
				getTimeDateFunctions = dbMetaData.getTimeDateFunctions();
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return "";
			}
		}
		return getTimeDateFunctions;
	} // getTimeDateFunctions
	
	private MySQLText getMySQLText = null;
	
	/**
	 * Created once per instance, bound to this connection.
	 */
	public MySQLText getMySQLText() {
		if( getMySQLText == null ) {
			getMySQLText = new MySQLText(this);
		}
		return getMySQLText;
	} // getMySQLText

	/**
	 * Builds the keyword list from three sources: the parser's fixed statement words, the driver's
	 * comma-separated keyword and system-function lists in upper case, and every type name in the
	 * type info, which loadTypeInfoDS fills if needed. The list is sorted, but duplicates are
	 * kept.
	 */
	public MyVector getSqlStatementsForSyntaxHighlighting() {
		MyVector vissza = new MyVector(50);
		String[] aKeywords = MySqlParser.sqlArray;
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		String keywords = getSQLKeywords();
		keywords = keywords.toUpperCase();
		aKeywords = MyUtil.tokenizeReturnArray(keywords, ",");
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		keywords = getSystemFunctions();
		keywords = keywords.toUpperCase();
		aKeywords = MyUtil.tokenizeReturnArray(keywords, ",");
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		loadTypeInfoDS();
		for( int i=0; i<internalTypeInfoDS.getRowCount(); i++ ) {
			String sTYPE_NAME = internalTypeInfoDS.getStringValueAt(i, "TYPE_NAME");
			sTYPE_NAME = sTYPE_NAME.toUpperCase();
			vissza.addElement(sTYPE_NAME);
		}
		MyUtil.sortVectorOneDimension(vissza);
		return vissza;
	} // getSqlStatementsForSyntaxHighlighting

	/**
	 * Same approach for function names: the parser's fixed list plus the driver's numeric, string
	 * and date-time function lists, uppercased and sorted.
	 */
	public MyVector getFunctionStatementsForSyntaxHighlighting() {
		MyVector vissza = new MyVector(50);

		String[] aKeywords = MySqlParser.functionArray;
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		String keywords = getNumericFunctions();
		keywords = keywords.toUpperCase();
		aKeywords = MyUtil.tokenizeReturnArray(keywords, ",");
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		keywords = getStringFunctions();
		keywords = keywords.toUpperCase();
		aKeywords = MyUtil.tokenizeReturnArray(keywords, ",");
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		keywords = getTimeDateFunctions();
		keywords = keywords.toUpperCase();
		aKeywords = MyUtil.tokenizeReturnArray(keywords, ",");
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		MyUtil.sortVectorOneDimension(vissza);

		return vissza;
	} // getFunctionStatementsForSyntaxHighlighting

	/**
	 * Static because it depends only on the parser's fixed operator list.
	 */
	public static MyVector getOperatorStatementsForSyntaxHighlighting() {
		MyVector vissza = new MyVector(50);
		String[] aKeywords = MySqlParser.operatorArray;
		for( int i=0; i<aKeywords.length; i++ )
			vissza.addElement( aKeywords[i] );
		MyUtil.sortVectorOneDimension(vissza);
		return vissza;
	} // getOperatorStatementsForSyntaxHighlighting

	/**
	 * Chooses Database, Catalog or Directory, in plural form when tobbesszam is set, from the
	 * product checks in order. Branches that hold only a semicolon fall back to Catalog. For
	 * unrecognised products the driver's own term decides: one starting with database in any case
	 * gives Database, and anything else gives Catalog.
	 */
	public String getCatalogTerm( boolean tobbesszam ) {
		String getCatalogTerm = "";
		String catalogTermStr = "Catalog";
		if( tobbesszam )
			catalogTermStr = "Catalogs";
		String databaseTermStr = "Database";
		if( tobbesszam )
			databaseTermStr = "Databases";
		String directoryTermStr = "Directory";
		if( tobbesszam )
			directoryTermStr = "Directories";
		if( isMYSQL() ) {
			getCatalogTerm = databaseTermStr;
		} else if( isPOSTGRESQL() ) {
			getCatalogTerm = databaseTermStr;
		} else if( isCLOUDSCAPE() ) {
			;
		} else if( isCACHE() ) {
			getCatalogTerm = databaseTermStr;
		} else if( isDAFFODIL() ) {
			;
		} else if( isMSSQL() ) {
			getCatalogTerm = databaseTermStr;
		} else if( isORACLE() ) {
			getCatalogTerm = databaseTermStr;
		} else if( isFIREBIRD() ) {
			;
		} else if( isJAVADB() ) {
			;
		} else if( isPOINTBASE() ) {
			getCatalogTerm = catalogTermStr;
		} else if( isMIMER() ) {
			;
		} else if( isMCKOI() ) {
			getCatalogTerm = catalogTermStr;
		} else if( isHSQLDB() ) {
			;
		} else if( isQED() ) {
			getCatalogTerm = catalogTermStr;
		} else if( isLINTER() ) {
			;
		} else if( isSOLID() ) {
			;
		} else if( isSTELSCSV() ) {
			;
		} else if( isJDATASTORE() ) {
			;
		} else if( isTHINKSQL() ) {
			getCatalogTerm = catalogTermStr;

		} else if( isMSACCESS() ) {
			getCatalogTerm = databaseTermStr;
		} else if( isDBF() ) {
			getCatalogTerm = directoryTermStr;
		} else if( isEXCEL() ) {
			;
		} else if( isPARADOX() ) {
			getCatalogTerm = directoryTermStr;
		} else {
			String getCatalogTerm2 = null;
			try {
				getCatalogTerm2 = dbMetaData.getCatalogTerm();
			}
			catch(SQLException e) {
			}
			if( getCatalogTerm2 == null )
				getCatalogTerm2 = "";
			getCatalogTerm2 = getCatalogTerm2.toUpperCase();
			// indexOf equal to 0 means the driver's term starts with the word. A term that
			// contains it only later, or a missing term, keeps Catalog.
			if( getCatalogTerm2.indexOf("DATABASE") != 0 ) {
				;
			}
			else
				getCatalogTerm = databaseTermStr;
		}
		if( getCatalogTerm == null || "".equals(getCatalogTerm) )
			getCatalogTerm = catalogTermStr;
		return getCatalogTerm;
	}

	/**
	 * Same scheme for schemas: Owner for isMSSQL and isORACLE, Schema for a few products and as
	 * the fallback. For unrecognised products, Owner is used only when the driver's term starts
	 * with owner in any case.
	 */
	public String getSchemaTerm( boolean tobbesszam ) {
		String getSchemaTerm = "";
		String schemaTermStr = "Schema";
		if( tobbesszam )
			schemaTermStr = "Schemas";
		String ownerTermStr = "Owner";
		if( tobbesszam )
			ownerTermStr = "Owners";
		if( isMYSQL() ) {
			;
		} else if( isPOSTGRESQL() ) {
			;
		} else if( isCLOUDSCAPE() ) {
			;
		} else if( isCACHE() ) {
			;
		} else if( isDAFFODIL() ) {
			;
		} else if( isMSSQL() ) {
			getSchemaTerm = ownerTermStr;
		} else if( isORACLE() ) {
			getSchemaTerm = ownerTermStr;
		} else if( isFIREBIRD() ) {
			;
		} else if( isJAVADB() ) {
			;
		} else if( isPOINTBASE() ) {
			getSchemaTerm = schemaTermStr;
		} else if( isMIMER() ) {
			;
		} else if( isMCKOI() ) {
			getSchemaTerm = schemaTermStr;
		} else if( isHSQLDB() ) {
			;
		} else if( isQED() ) {
			getSchemaTerm = schemaTermStr;
		} else if( isLINTER() ) {
			;
		} else if( isSOLID() ) {
			;
		} else if( isSTELSCSV() ) {
			;
		} else if( isJDATASTORE() ) {
			;
		} else if( isTHINKSQL() ) {
			getSchemaTerm = schemaTermStr;
		} else if( isMSACCESS() ) {
			;
		} else if( isDBF() ) {
			;
		} else if( isEXCEL() ) {
			;
		} else {
			String getSchemaTerm2 = null;
			try {
				getSchemaTerm2 = dbMetaData.getSchemaTerm();
			}
			catch(SQLException e) {
			}
			if( getSchemaTerm2 == null )
				getSchemaTerm2 = "";
			getSchemaTerm2 = getSchemaTerm2.toUpperCase();
			if( getSchemaTerm2.indexOf("OWNER") != 0 ) {
				;
			}
			else
				getSchemaTerm = ownerTermStr;
		}
		if( getSchemaTerm == null || "".equals(getSchemaTerm) )
			getSchemaTerm = schemaTermStr;
		return getSchemaTerm;
	} // getSchemaTerm

	private Boolean supportsCatalogsInDataManipulation = null;
	/**
	 * Cached; a failure returns false uncached. getFullTableName writes a catalog prefix only when
	 * this is true.
	 */
	public boolean supportsCatalogsInDataManipulation() {
		if( supportsCatalogsInDataManipulation == null )
			try {
				supportsCatalogsInDataManipulation = new Boolean(dbMetaData.supportsCatalogsInDataManipulation());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		return supportsCatalogsInDataManipulation.booleanValue();
	} // supportsCatalogsInDataManipulation

	private Boolean supportsCatalogsInTableDefinitions = null;

	/**
	 * Also cached as false by getCatalogs when listing catalogs fails, which changes later catalog
	 * handling in the lookup helpers.
	 */
	public boolean supportsCatalogsInTableDefinitions() {
		if( supportsCatalogsInTableDefinitions == null )
			try {
				supportsCatalogsInTableDefinitions = new Boolean(dbMetaData.supportsCatalogsInTableDefinitions());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		return supportsCatalogsInTableDefinitions.booleanValue();
	} // supportsCatalogsInTableDefinitions

	private Boolean supportsCatalogsInProcedureCalls = null;

	/**
	 * Consulted by getProcedures for isMIMER when deciding whether to drop the catalog.
	 */
	public boolean supportsCatalogsInProcedureCalls() {
		if( supportsCatalogsInProcedureCalls == null )
			try {
				supportsCatalogsInProcedureCalls = new Boolean(dbMetaData.supportsCatalogsInProcedureCalls());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		return supportsCatalogsInProcedureCalls.booleanValue();
	} // supportsCatalogsInProcedureCalls

	private Boolean supportsSchemasInDataManipulation = null;

	public boolean supportsSchemasInDataManipulation() {
		if( supportsSchemasInDataManipulation == null ) {
			try {
				supportsSchemasInDataManipulation = new Boolean(dbMetaData.supportsSchemasInDataManipulation());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return supportsSchemasInDataManipulation.booleanValue();
	} // supportsSchemasInDataManipulation

	private Boolean supportsSchemasInTableDefinitions = null;

	public boolean supportsSchemasInTableDefinitions() {
		if( supportsSchemasInTableDefinitions == null ) {
			try {
				supportsSchemasInTableDefinitions = new Boolean(dbMetaData.supportsSchemasInTableDefinitions());
			}
			catch(Throwable e) {
				MyUtil.errorLog(e);
				return false;
			}
		}
		return supportsSchemasInTableDefinitions.booleanValue();
	} // supportsSchemasInTableDefinitions

	private Boolean supportsTauCrossComment = null;
	/**
	 * False for isMSACCESS and isMSSQL, and for any product whose type literal prefix or suffix
	 * contains #; true otherwise. Computed once, and it may trigger the type-info load.
	 */
	public boolean supportsTauCrossComment() {
		if( supportsTauCrossComment == null ) {
			if( isMSACCESS() || isMSSQL() )
				supportsTauCrossComment = new Boolean(false);
			else {
				supportsTauCrossComment = new Boolean(true);
				loadTypeInfoDS();
				String sLITERAL_PREFIX;
				String sLITERAL_SUFFIX;
				for( int i=0; i<internalTypeInfoDS.getRowCount(); i++ ) {
					sLITERAL_PREFIX = internalTypeInfoDS.getStringValueAt(i, "LITERAL_PREFIX");
					sLITERAL_SUFFIX = internalTypeInfoDS.getStringValueAt(i, "LITERAL_SUFFIX");
					if( sLITERAL_PREFIX != null )
						if( sLITERAL_PREFIX.indexOf("#") != -1 ) {
							supportsTauCrossComment = new Boolean(false);
							break;
						}
					if( sLITERAL_SUFFIX != null )
						if( sLITERAL_SUFFIX.indexOf("#") != -1 ) {
							supportsTauCrossComment = new Boolean(false);
							break;
						}
				}
			}
		}
		return supportsTauCrossComment.booleanValue();
	} // supportsTauCrossComment
	
	/**
	 * True for every product.
	 */
	public boolean supportsDashComment() {
		return true;
	} // supportsDashComment

	private Boolean thereAreCatalogs = null;
	/**
	 * True only when catalogs are supported both in data manipulation and in table definitions,
	 * then forced to false for isEXCEL, isMSACCESS and isDBF. setCatalog does nothing when this is
	 * false.
	 */
	public boolean thereAreCatalogs() {
		if( thereAreCatalogs == null ) {
			if( supportsCatalogsInDataManipulation() && supportsCatalogsInTableDefinitions() )
				thereAreCatalogs = new Boolean(true);
			else
				thereAreCatalogs = new Boolean(false);

			if( isEXCEL() || isMSACCESS() || isDBF() )
				thereAreCatalogs = new Boolean(false);
		}
		return thereAreCatalogs.booleanValue();
	} // thereAreCatalogs

	private Boolean thereAreSchemas = null;

	/**
	 * Both schema support flags must hold; no product override applies.
	 */
	public boolean thereAreSchemas() {
		if( thereAreSchemas == null ) {
			if( supportsSchemasInDataManipulation() && supportsSchemasInTableDefinitions() )
				thereAreSchemas = new Boolean(true);
			else
				thereAreSchemas = new Boolean(false);
		}
		return thereAreSchemas.booleanValue();
	} // thereAreSchemas

	private Boolean thereAreIndexes = null;

	/**
	 * False only for isEXCEL; every other product is treated as having indexes.
	 */
	public boolean thereAreIndexes() {
		if( thereAreIndexes == null ) {
			if( isEXCEL() )
				thereAreIndexes = new Boolean(false);
			else
				thereAreIndexes = new Boolean(true);
		}
		return thereAreIndexes.booleanValue();
	} // thereAreIndexes

	private Boolean thereArePrimaryKeys = null;

	/**
	 * False for isMSACCESS, isDBF, isEXCEL and isPARADOX. getIndexInfoDS merges primary keys only
	 * when this is true.
	 */
	public boolean thereArePrimaryKeys() {
		if( thereArePrimaryKeys == null ) {
			if( isMSACCESS() || isDBF() || isEXCEL() || isPARADOX() )
				thereArePrimaryKeys = new Boolean(false);
			else
				thereArePrimaryKeys = new Boolean(true);
		}
		return thereArePrimaryKeys.booleanValue();
	} // thereArePrimaryKeys

	private Boolean thereAreForeignKeys = null;

	/**
	 * A fixed list of products that answer true; every other product gives false.
	 */
	public boolean thereAreForeignKeys() {
		if( thereAreForeignKeys == null ) {
			if( isMSSQL() || isQED() || isTHINKSQL() || isHSQLDB() )
				thereAreForeignKeys = new Boolean(true);
			else
				thereAreForeignKeys = new Boolean(false);
		}
		return thereAreForeignKeys.booleanValue();
	} // thereAreForeignKeys

	private Boolean thereAreTriggers = null;

	/**
	 * True only for isMSSQL.
	 */
	public boolean thereAreTriggers() {
		if( thereAreTriggers == null ) {
			if( isMSSQL() )
				thereAreTriggers = new Boolean(true);
			else
				thereAreTriggers = new Boolean(false);
		}
		return thereAreTriggers.booleanValue();
	} // thereAreTriggers

	private Boolean thereAreChecks = null;

	/**
	 * True only for isMSSQL and isFIREBIRD.
	 */
	public boolean thereAreChecks() {
		if( thereAreChecks == null ) {
			if( isMSSQL() || isFIREBIRD() )
				thereAreChecks = new Boolean(true);
			else
				thereAreChecks = new Boolean(false);
		}
		return thereAreChecks.booleanValue();
	} // thereAreChecks

	/**
	 * True only for isMYSQL; not cached, because the product check itself is cached.
	 */
	public boolean thereAreTableProperty() {
		if( isMYSQL() ) {
			return true;
		}
		return false;
	}

	/**
	 * Builds schema.table without any catalog part, because both catalog arguments are null.
	 */
	public String getFullTableName(String schemaName, String tableName) {
		return getFullTableName(null, null, schemaName, tableName);
	} // getFullTableName

	/**
	 * Uses the connection's current catalog, so the catalog prefix is left out when catalogName
	 * equals it.
	 */
	public String getFullTableName(String catalogName, String schemaName, String tableName) {
		String curCatalogName = getCatalog();
		return getFullTableName(curCatalogName, catalogName, schemaName, tableName);
	} // getFullTableName

	/**
	 * With dependOnCurCatalog, a catalog equal to the current one is dropped along with the
	 * current name. With both flags, the schema is then dropped as well when it equals
	 * getDefaultSchema ignoring case. Example: current catalog db1 and arguments db1, dbo and t on
	 * an isMSSQL connection give just t, provided quoting leaves the names unchanged.
	 */
	public String getFullTableName(boolean dependOnCurCatalog, boolean dependOnDefSchema, String catalogName, String schemaName, String tableName) {
		String curCatalogName = getCatalog();
		if( dependOnCurCatalog)
			if( supportsCatalogsInDataManipulation() )
				if( catalogName != null )
					if( !"".equals(catalogName) )
						if( catalogName.equals(curCatalogName) ) {
							catalogName = null;
							curCatalogName = null;
						}
		if( dependOnCurCatalog && dependOnDefSchema )
			if( catalogName == null )
				if( curCatalogName == null )
					if( supportsSchemasInDataManipulation() )
						if( schemaName != null )
							if( !"".equals(schemaName) )
								if( schemaName.equalsIgnoreCase(getDefaultSchema()) )
									schemaName = null;
		return getFullTableName(curCatalogName, catalogName, schemaName, tableName);
	} // getFullTableName

	/**
	 * Quotes every part with quoteIfExtra. A catalog prefix is written only when catalogs are
	 * supported, the catalog is non-empty, and it differs from curCatalogName. A schema part is
	 * written when schemas are supported and either the schema is non-empty or a catalog was
	 * written, giving catalog..table for an empty schema. Example: current db1, catalog db2, no
	 * schema and table t give db2..t.
	 */
	public String getFullTableName(String curCatalogName, String catalogName, String schemaName, String tableName) {
		String segeds = "";
		curCatalogName = quoteIfExtra(curCatalogName);
		catalogName = quoteIfExtra(catalogName);
		schemaName = quoteIfExtra(schemaName);
		tableName = quoteIfExtra(tableName);
		if( supportsCatalogsInDataManipulation() )
			if( catalogName != null )
				if( !"".equals(catalogName) )
					if( !catalogName.equals(curCatalogName) ) {
						segeds += catalogName + ".";
					}
		if( supportsSchemasInDataManipulation() )
			if( (schemaName != null && !"".equals(schemaName)) || !"".equals(segeds) ) {
				segeds += (schemaName == null ? "" : schemaName) + ".";
			}
		segeds += tableName;
		return segeds;
	} // getFullTableName

	
	/**
	 * Limits a SELECT to xtop rows for isMSSQL, isMYSQL, isORACLE and isMSACCESS using
	 * MySqlPartParser2. isMSSQL and isMSACCESS put top N before the select list, isORACLE adds
	 * ROWNUM <= N to the where part, and isMYSQL appends limit 0,N after rebuilding. Other
	 * products, or text the parser cannot split, come back unchanged.
	 */
	public String getTopSelect( String sqlStr, int xtop ) {
		if( isMSSQL() || isMYSQL() || isORACLE() || isMSACCESS() ) {
			String sqlStartPosTypeStr = "SELECT";
			MySqlPartParser2 partParser = new MySqlPartParser2(this, sqlStr, 0, sqlStartPosTypeStr );
			if( partParser.partParser() ) {
				if( isMSSQL() || isMSACCESS() ) {
					partParser.setSelectPart( "top " + xtop + " " + partParser.getSelectPart(), false );
				}
				else
				if( isORACLE() ) {
					partParser.setWherePart( "ROWNUM <= " + xtop, true );
				}

				sqlStr = partParser.buildSql();

				if( isMYSQL() ) {
					sqlStr = sqlStr + " limit 0," + xtop;
				}
			}
		}
		return sqlStr;
	} // getTopSelect

	/**
	 * Estimates how many results a script can return: one plus the count MyUtil.getStringCount
	 * gives for each of six statement keywords in the uppercased text. If each occurrence counts
	 * once, a script with one SELECT and one UPDATE gives 3.
	 */
	public int getMaxResultCount( String sqlStr ) {
		String sqlStr2 = sqlStr.toUpperCase();
		int maxResultCount = 1;
		maxResultCount += MyUtil.getStringCount( sqlStr2, "SELECT", 0, sqlStr2.length()-1 );
		maxResultCount += MyUtil.getStringCount( sqlStr2, "INSERT", 0, sqlStr2.length()-1 );
		maxResultCount += MyUtil.getStringCount( sqlStr2, "UPDATE", 0, sqlStr2.length()-1 );
		maxResultCount += MyUtil.getStringCount( sqlStr2, "DELETE", 0, sqlStr2.length()-1 );
		maxResultCount += MyUtil.getStringCount( sqlStr2, "CREATE", 0, sqlStr2.length()-1 );
		maxResultCount += MyUtil.getStringCount( sqlStr2, "ALTER", 0, sqlStr2.length()-1 );
		return maxResultCount;
	} // getMaxResultCount
	
	
	/**
	 * Returns false for every connection.
	 */
	public boolean isWATCOM() {
		return false;
	}
	
	
	// closes the connection only if no other opened frame still uses it
	public void close() throws SQLException {
		// Counts the opened frames of MyUtil.curContext whose MyCon holds this very Connection
		// object, skipping frames without a connection. The connection is closed only when at most
		// one frame uses it. con itself is not set to null, so isClosed must be checked
		// afterwards.
		if( con != null ) {

			int count = 0;
			Component comp;
			MyCon other;
			for(int i = 0; i < MyUtil.curContext.getOpenedFrames().size(); i++) {
				comp = (Component) MyUtil.curContext.getOpenedFrames().elementAt(i);
				other = MyUtil.curContext.getMyCon(comp);
				if( other == null || other.con == null )
					;
				else if( other.con == con )
					count++;
			}
			if( count <= 1 )
				con.close();
		}
	} // close

	
	
	public static void main(String[] argc) {
	}
	
	
	

}
