/*
 * Holds the result of a JDBC query as rows plus parallel per-column metadata vectors, and turns
 * those rows back into SQL. A constructor or getRSData reads a ResultSet: getRSInfo fills the
 * column vectors, getOneRowFromRS and getObjectFromRS convert each value by its type code, and
 * past an optional row threshold the rows move into a MyDataStoreFile, which also backs filtering
 * and merge. The colRowIdentifier flags, set by getRowIdentifier or setRowIdentifier from
 * best-row-identifier metadata or the first unique index, choose the key columns for the WHERE
 * parts of the SELECT, UPDATE, DELETE and INSERT builders. valueToSqlString renders values as
 * literals from the connection's type-info table and dialect settings, while each fillPrepared*
 * method binds the same columns in the same order as its getPrepared* string. myClone and
 * makeNewReference produce copies or shared views and both set isSharedUse, which stops finalize
 * from clearing state another store may still use.
 */
package com.zalmelin.util;

import com.zalmelin.db.MyCon;
import com.zalmelin.uiutil.MyTable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;



public class MyDataStore extends MyDataStoreBase implements Cloneable
{
	public MyTable parentTable = null;
	/**
	 * Connection whose dialect checks, type-info table and name quoting drive both reading and SQL
	 * building; clones and references get the same object.
	 */
	public MyCon myCon;
	
	public static final int ANDROID_FIELD_TYPE_INTEGER		= 1;
	public static final int ANDROID_FIELD_TYPE_FLOAT		= 2;
	public static final int ANDROID_FIELD_TYPE_STRING		= 3;
	public static final int ANDROID_FIELD_TYPE_BLOB			= 4;
	public static final int ANDROID_FIELD_TYPE_LONG			= 5;
	
	/**
	 * Field-by-field copy from Object.clone; since the class implements Cloneable the catch is not
	 * reached, and it is turned into an Error rather than a checked exception.
	 */
	@Override
    public Object clone()
    {
    try
    {
        return super.clone();
    }
    catch(CloneNotSupportedException e)
    {
        throw new Error("Cloning not allowed.");
    }
    }
    /**
     * Copy that always includes the rows; isCloneData chooses between copying the row vectors one
     * by one and cloning only the outer row list.
     */
    public MyDataStore myClone(boolean isCloneData)
    {
    	return myClone(true, isCloneData);
    }
    public MyDataStore myClone(boolean withData, boolean isCloneData)
    {
		int i, j;
		// Setting the flag before clone() makes both stores shared, so finalize on either one
		// leaves the vectors and the file alone.
		isSharedUse = true;
			MyDataStore t = (MyDataStore)clone();
			t.isSharedUse = isSharedUse;
		
			// Every non-null metadata vector is replaced by its clone() result; colHeaders and
			// colNames have no null check, so a store without them cannot be cloned.
			t.colHeaders = (MyVector)colHeaders.clone();
			t.colNames = (MyVector)colNames.clone();
			if(t.colSqlNames!=null) t.colSqlNames = (MyVector)colSqlNames.clone();
			if(t.colClasses!=null) t.colClasses = (MyVector)colClasses.clone();
			if(t.colDisplaySizes!=null) t.colDisplaySizes = (MyVector)colDisplaySizes.clone();
			if(t.colDbTypes!=null) t.colDbTypes = (MyVector)colDbTypes.clone();
			if(t.colDbTypeNames!=null) t.colDbTypeNames = (MyVector)colDbTypeNames.clone();
			if(t.colPrecisions!=null) t.colPrecisions = (MyVector)colPrecisions.clone();
			if(t.colScales!=null) t.colScales = (MyVector)colScales.clone();
			if(t.colNullables!=null) t.colNullables = (MyVector)colNullables.clone();
			if(t.colAutoIncrements!=null) t.colAutoIncrements = (MyVector)colAutoIncrements.clone();
			if(t.colRowIdentifier!=null) t.colRowIdentifier = (MyVector)colRowIdentifier.clone();
			if(withData) 
			{
			  if(isCloneData)
			  {
			      // deep copy of the rows, including nested vectors up to two levels
			      t.rowDatas = (MyVector)rowDatas.clone();
			      // Each row must be a MyVector; a cell that is a MyVector is cloned and so are
			      // the MyVector elements inside it, e.g. in a row [1, [a, [x]]] the row, [a, [x]]
			      // and [x] are cloned, while anything deeper and all other cell objects stay
			      // shared.
			      final int n = t.getRowCount();
			      for(i=0;i<n;i++)
			      {
			          MyVector v = (MyVector)t.rowDatas.elementAt(i);
			          MyVector v2 = (MyVector)v.clone();
			          final int m = v2.size();
			          for(j=0;j<m;j++)
			          {
			              Object obj = v2.elementAt(j);
			              if(obj==null) continue;
			              if(obj==null || !(obj instanceof MyVector)) continue;
			              MyVector v3 = (MyVector)((MyVector)obj).clone();
			              final int m3 = v3.size();
			              for(int k=0;k<m3;k++)
			              {
			                 Object obj3 = v3.elementAt(k);
			                 if(obj3 == null || !(obj3 instanceof MyVector)) continue;
			                 MyVector v4 = (MyVector)((MyVector)obj3).clone();
			                 v3.setElementAt(v4, k);
			              }
			              v2.setElementAt(v3, j);
			          }
			          t.rowDatas.setElementAt(v2, i);
			      }
			  }
			  else
			  {
			      // Unlike the branch above, the row vectors are not cloned one by one here.
			      t.rowDatas = (MyVector)rowDatas.clone();
			  }
			
			  // The same MyDataStoreFile object is used by both stores.
			  t.dataStoreFile = dataStoreFile;
			}
			else 
			{
				// Structure-only copy: same columns, no rows and no file.
				t.rowDatas = new MyVector();
				t.dataStoreFile = null;
			}
			
			t.myCon = myCon;
			t.charsetName = charsetName;
			
			return t;
    }

/**
 * Builds a second store that shares, not copies, every column vector and the row list, so changes
 * made to those vectors through either store are seen by both.
 */
public MyDataStore makeNewReference() throws IOException
{
	isSharedUse = true;
		
	// The empty vectors this constructor creates are replaced by the assignments below.
	MyDataStore t = new MyDataStore(myCon);
	t.isSharedUse = isSharedUse;
		 
	t.colHeaders = colHeaders;
	t.colNames = colNames;
	t.colSqlNames = colSqlNames;
	t.colClasses = colClasses;
	t.colDisplaySizes = colDisplaySizes;
	t.colDbTypes = colDbTypes;
	t.colDbTypeNames = colDbTypeNames;
	t.colPrecisions = colPrecisions;
	t.colScales = colScales;
	t.colNullables = colNullables;
	t.colAutoIncrements = colAutoIncrements;
	t.colRowIdentifier = colRowIdentifier;
	t.visibleColumnCount = visibleColumnCount;

	t.rowDatas = rowDatas;
      
     t.dataStoreFile = dataStoreFile;
      // A file-backed store gets a new MyDataStoreFile constructed from this one rather than the
      // same object.
      if(dataStoreFile!=null) t.dataStoreFile = new MyDataStoreFile(dataStoreFile);
			
	t.myCon = myCon;
	t.charsetName = charsetName;
		
	return t;   
}

@Override
public void finalize() throws Throwable
{
	// Shared stores skip the cleanup because their vectors and file may still be used by the other
	// store; only a never-shared store closes its temp file.
	boolean isOut = !isSharedUse;
	
	if(isOut) 
	{
		myListeners = null;
		if(rowDatas!=null) rowDatas.removeAllElements();
	
		rowDatas = null;
		if(dataStoreFile!=null)
		{
			dataStoreFile.close();
			dataStoreFile = null;
		}
		colHeaders = null;
		colNames = null;
		colSqlNames = null;
		colClasses = null;
		colDisplaySizes = null;
		colDbTypes = null;
		colDbTypeNames = null;
		colPrecisions = null;
		colScales = null;
		colNullables = null;
		colAutoIncrements = null;
		colRowIdentifier = null;
		
	}
	super.finalize();
}

	
  /**
   * Reads column metadata and every row of rs into memory.
   */
  public MyDataStore(MyCon myCon,ResultSet rs) throws SQLException, IOException {this(myCon,rs,true);}
  public MyDataStore(MyCon myCon,ResultSet rs,boolean isRowData) throws SQLException, IOException 
	{
		  // The connection's current charset is captured once here; getObjectFromRS uses it to
		  // recode character columns.
		  this.myCon = myCon;
		  charsetName = this.myCon.curCharsetName;
		 
      getRSInfo(rs);
      
      // isRowData false gives metadata with an empty row list; getRSData(rs,-1,1) keeps all rows
      // in memory.
      if(isRowData) getRSData(rs,-1,1);
      else rowDatas = new MyVector();
      	
      // setColumnCount runs only after the metadata vectors exist.
      setColumnCount();
    }
  public MyDataStore() {}
  /**
   * Store with no columns and no rows, bound to myCon.
   */
  public MyDataStore(MyCon myCon)   
   {
   	this(myCon,new MyVector(),new MyVector(),new MyVector());
   }
  public MyDataStore(MyCon myCon,MyVector coltxts,MyVector colnames,MyVector colclasses)   
   {
    super(coltxts,colnames,colclasses);
    	
    this.myCon = myCon;
   }
  public void getRSInfo(ResultSet rs) throws SQLException
	{
			// Each column adds one entry to twelve parallel vectors, index i-1 for JDBC column i;
			// each metadata call sits in its own try so a driver that rejects one call still
			// yields a complete column.
			ResultSetMetaData rsmd = rs.getMetaData();
			int numcols = rsmd.getColumnCount();
			
			
			colHeaders = new MyVector(numcols);
			colNames = new MyVector(numcols);
			colSqlNames = new MyVector(numcols);
			colDbTypes = new MyVector(numcols);
			colClasses = new MyVector(numcols);
			colRowIdentifier = new MyVector(numcols);
			
			colDisplaySizes = new MyVector(numcols);
			colDbTypeNames = new MyVector(numcols);
			colPrecisions = new MyVector(numcols);
			colScales = new MyVector(numcols);
			colNullables = new MyVector(numcols);
			colAutoIncrements = new MyVector(numcols);
			
			for (int i=1;i<=numcols;i++) 
			{
				String columnLabelStr = null;
				try{
					columnLabelStr = rsmd.getColumnLabel(i);
					if(columnLabelStr==null) columnLabelStr = "";
				}catch(SQLException e){
					columnLabelStr = "";
				}
				// Labels are trimmed; names are not.
				columnLabelStr = columnLabelStr.trim();
				colHeaders.addElement(columnLabelStr);
				String columnNameStr = null;
				try{
					columnNameStr = rsmd.getColumnName(i);
					if(columnNameStr==null) columnNameStr = "";
				}catch(SQLException e){
					columnNameStr = "";
				}
				// An empty column name falls back to the label.
				if(columnNameStr.equals("")&&!"".equals(columnLabelStr))
				{
					columnNameStr = columnLabelStr;
				}
				// When myCon.isDB2() is true, a label containing an underscore replaces a name
				// without one.
				if(myCon.isDB2())
				{
					if(columnNameStr.indexOf("_")==-1&&columnLabelStr.indexOf("_")!=-1)
					{
						columnNameStr = columnLabelStr;
					}
				}
				 
				colNames.addElement(columnNameStr);
				// Kept the same length as the other vectors; fillColumnSqlName rebuilds it from
				// colNames.
				colSqlNames.addElement("");
				// The header ends up holding the column name, not the label; a column with no name
				// gets '#' plus MyUtil.strZero(i,3) as header, while colNames keeps the empty
				// string.
				if(columnNameStr.equals("")) columnNameStr = "#"+MyUtil.strZero(i,3);
				colHeaders.setElementAt(columnNameStr,colHeaders.size()-1);
		
				int repairColType;
				int colType;
				try{
					colType = rsmd.getColumnType(i);
				}catch(SQLException e){
					// An unreadable type becomes code 0, Types.NULL, which repairColDbType returns
					// unchanged.
					colType = 0;
				}
				repairColType = repairColDbType(colType);
				
				colDbTypes.addElement(new Integer(repairColType));
					
				// The Java class is derived from the repaired code, not from the driver's class
				// name.
				colClasses.addElement(getColumnClassFromDbType(repairColType));
				
				
				
				int uzunsag;
				uzunsag = 0;
				try{
                    uzunsag = rsmd.getColumnDisplaySize(i);
				}catch(SQLException e){}
				colDisplaySizes.addElement(new Integer(uzunsag));
				// Every column starts as a key column; setRowIdentifier later narrows the flags.
				colRowIdentifier.addElement(new Boolean(true));
				String ColumnTypeName;
				try{
					// Catches Throwable, so even an unchecked driver error leaves an empty type
					// name instead of aborting.
					ColumnTypeName = rsmd.getColumnTypeName(i);
				}catch(Throwable e)
				{
					ColumnTypeName = "";
				}
				colDbTypeNames.addElement(ColumnTypeName);
				
				int uzunsag_int;
				try{
					uzunsag_int = rsmd.getPrecision(i);
				}
				catch(SQLException e){
					MyUtil.println("getRSInfo  e:"+e);
					uzunsag_int = 0;
				}
				// A missing or non-positive precision falls back to the display size just stored,
				// e.g. precision 0 with display size 20 gives 20.
				if(uzunsag_int<=0) 
				{
					uzunsag_int = ((Integer)colDisplaySizes.elementAt(colDisplaySizes.size()-1)).intValue();
				}
				colPrecisions.addElement(new Integer(uzunsag_int)); 
				try{
					uzunsag_int = rsmd.getScale(i);
				}
				catch(SQLException e){
					MyUtil.println("getRSInfo  e:"+e);
					uzunsag_int = 0;
				}
				// Negative scales are stored as 0.
				if(uzunsag_int<0) 
				{
					uzunsag_int = 0;
				}
				colScales.addElement(new Integer(uzunsag_int)); 
				Object nullable_ok;
				try{
					int isNullable = rsmd.isNullable(i); 
					// Only columnNoNulls gives false; columnNullable, columnNullableUnknown, any
					// other value and a failed call all count as nullable.
					if(isNullable==ResultSetMetaData.columnNoNulls)
					{
						nullable_ok = new Boolean(false);
					}
					else if(isNullable==ResultSetMetaData.columnNullable)
					{
						nullable_ok = new Boolean(true);
					}
					else
					{
						nullable_ok = null;
						nullable_ok = new Boolean(true);
					}
				}
				catch(SQLException e)
				{
					nullable_ok = new Boolean(true);
				}
				
				
				colNullables.addElement(nullable_ok);
				boolean isAutoIncrement = false;
				try{
					isAutoIncrement = rsmd.isAutoIncrement(i);
				}
				catch(Throwable t)
				{
					isAutoIncrement = false;
				}
				colAutoIncrements.addElement(new Boolean(isAutoIncrement));
			}
   }
  /**
   * Applies repairColDbType in place to a vector of Integer type codes, writing back only entries
   * that change.
   */
  public static void repairColDbTypesBefore(MyVector colDbTypes)
  {
	int type1,type2,i;
	final int xsize = colDbTypes.size();
	for(i=0;i<xsize;i++) 
	{
		type1 = ((Integer)colDbTypes.elementAt(i)).intValue();
		type2 = repairColDbType(type1);
		if(type1!=type2) 
		{
			colDbTypes.setElementAt(new Integer(type2),i);
		}
	}  
  } 
  public void repaiColDbTypesAfter(boolean doesColDbTypeNameRepair)
   {
    int i;
    // Reconciles each column's type name and code with the connection's type-info table, which the
    // connection is first asked to load.
    loadTypeInfoDS();
    final MyDataStoreTypeInfo typeInfoDS = myCon.getTypeInfoDS();
    final int xsize = colDbTypeNames.size();
    for(i=0;i<xsize;i++) 
  	{
		String colDbTypeName = getColumnDbTypeName(i);
		int colDbType = getColumnDbType(i);
		// An exact (name, code) match leaves the column as it is.
		int typeInfoRow = typeInfoDS.typeInfoFindRow(colDbTypeName,colDbType);
		if(typeInfoRow==-1)
		{
			// Otherwise the first type-info row with the same type name supplies its DATA_TYPE as
			// the column's code, keeping the name.
			typeInfoRow = typeInfoDS.typeInfoFindRowFirstForThisTypeName(colDbTypeName);
			if(typeInfoRow!=-1)
			{
				Integer iDATA_TYPE = typeInfoDS.getDATA_TYPE(typeInfoRow);
				setColumnDbType(iDATA_TYPE,i);
			}
			else
			{
				// Only when the name itself is unknown and the caller asks for it is the name
				// replaced, using MyDbTableDS.getTypeInfoRowFromAnotherCon with the column's code,
				// precision and scale; getRSData passes false, so after a fetch only codes change.
				if(doesColDbTypeNameRepair)
				{
					int colPrecision =  getColumnPrecision(i);
					int colScale =      getColumnScale(i);
					boolean colIsVariablePrecision = false;
					typeInfoRow = MyDbTableDS.getTypeInfoRowFromAnotherCon(colDbTypeName,colDbType,colPrecision,colIsVariablePrecision,colScale,typeInfoDS,typeInfoDS);
					if(typeInfoRow!=-1)
					{
						colDbTypeName = typeInfoDS.getTYPE_NAME(typeInfoRow);
						setColumnDbTypeName(colDbTypeName,i);
					}
				}
			}
		}
	}
  }
  // maps national character and legacy date/time type codes to the standard JDBC types
  public static int repairColDbType(int type)
  {
	// Each test sees the result of the earlier ones, but no target code appears as a source, so at
	// most one mapping applies; e.g. -9 becomes Types.VARCHAR, and unlisted codes such as 0 come
	// back unchanged.
	if(type==-8) type = Types.CHAR;
	if(type==-9) type = Types.VARCHAR;
	if(type==-10) type = Types.LONGVARCHAR;
	if(type==-11) type = Types.VARBINARY;
	if(type==9) type = Types.DATE;
	if(type==10) type = Types.TIME;
	if(type==11) type = Types.TIMESTAMP;
	return type;
  }
  /**
   * Reads all remaining rows into memory.
   */
  public void getRSData(ResultSet rs) throws SQLException, IOException{getRSData(rs,-1,1);}
  public void getRSData(ResultSet rs,int memorySaveRow,int memorySaveCashRow) throws SQLException, IOException
    {
            MyVector newRowV;
			// Rows from any earlier fetch are dropped.
			rowDatas =  new MyVector(initRowDatasSize);
  
			// A negative memorySaveRow keeps every row in memory; isStopRetrieve is checked after
			// each next() call, so retrieval can end early with the rows read so far.
			if(memorySaveRow<0)
			{
			while(rs.next()&&!isStopRetrieve)
			{
				newRowV = MyDataStore.getOneRowFromRS(myCon,rs,colDbTypes,charsetName);
				rowDatas.addElement(newRowV);
			}
		  }
		  else
		  {
				// Clearing the file first makes dataStoreToFile below create a new one instead of
				// returning early.
				dataStoreFile = null;
				int recNum = 0;
				while(rs.next()&&!isStopRetrieve)
				{
					newRowV = MyDataStore.getOneRowFromRS(myCon,rs,colDbTypes,charsetName);
					
					if(dataStoreFile==null) 
					{
						rowDatas.addElement(newRowV);
					}
					else
					{
						dataStoreFile.addRowWithThrows(newRowV);
					}
					
					recNum++;
					// With memorySaveRow 1000, rows 1 to 1001 collect in memory, recNum 1001
					// triggers the move into a temp file caching memorySaveCashRow rows, and from
					// row 1002 on rows go straight to the file; if the move fails the file stays
					// null and the move is tried again after each further row.
					if(recNum>memorySaveRow
									&&dataStoreFile==null)
					{
						dataStoreToFile(memorySaveCashRow);
					}
				}
       	  }	
       	  
       	   // The result set is closed on normal completion, so callers must not read rs
       	   // afterwards.
       	   rs.close();
            
       	   // Type-info stores skip the repair because it consults a type-info store itself; rows
       	   // already read were converted with the codes from getRSInfo, so a repaired code only
       	   // affects later conversions and SQL building.
       	   if(!(this instanceof MyDataStoreTypeInfo))
            {
            	repaiColDbTypesAfter(false);
            }
    }
  /**
   * Only a file-backed store can be filtered; an in-memory store reports false and an empty
   * filter.
   */
  public boolean isFiltered()  {  if(dataStoreFile!=null) return dataStoreFile.isFiltered(); return false; }
  public String getFilter()  {  if(dataStoreFile!=null) return dataStoreFile.getFilter();  return ""; }
  public boolean setFilter(MyCon myCon,String filterStr,boolean filterExpressionAddition) throws SQLException, IOException 
  {
  	  // Filtering works on the file, so an in-memory store is first moved into one with 100 cached
  	  // rows; if that move fails the file stays null and false is returned.
  	  dataStoreToFile(100);
  	  if(dataStoreFile!=null) 
  	  {
  	  	dataStoreFile.parentDataStore = this;
  	  	
  	  	
  	  	String extraNameCharactersWithoutSeparators = null;
  	  	// The myCon parameter, not the field, supplies the extra name characters, and it may be
  	  	// null.
  	  	if(myCon!=null) extraNameCharactersWithoutSeparators = myCon.getExtraNameCharactersWithoutSeparators();
  	  	
  	  	return dataStoreFile.setFilter(extraNameCharactersWithoutSeparators,filterStr,filterExpressionAddition);
  	  }
  	  return false;
  }
  public void eraseFilter()  {   if(dataStoreFile!=null) dataStoreFile.eraseFilter(); }

  /**
   * Moves the rows to a fresh temp file, in row order and append-only, because merge() copies the
   * records in that order and keeps their original pointers. The byte cache stays off (merge reads
   * the file directly); cacheRows only sets the row cache. Nothing happens when a file is already
   * in use. On failure the error is logged and the rows stay in memory.
   */
  public void dataStoreToFile(int cacheRows)
  {
	if(dataStoreFile!=null) return;
	MyDataStoreFile newFile = null;
	try
	{
		// The "datastore" prefix also lets getUniqueFileName delete such files once they are older
		// than a day.
		newFile = new MyDataStoreFile(getUniqueFileName("datastore"));
		newFile.parentDataStore = this;
		newFile.setMaxCacheRow(cacheRows);
		for(int i=0;i<rowDatas.size();i++) newFile.addRowWithThrows((MyVector)rowDatas.elementAt(i));
	}
	catch(IOException e)
	{
		MyUtil.errorLog(e);
		// Errors while closing the partial file are ignored so the method still returns normally
		// after logging.
		try { if(newFile!=null) newFile.close(); } catch(IOException e2) {}
		return;
	}
	// The field is set only after every row was written, so a failed copy leaves the store as it
	// was.
	dataStoreFile = newFile;
	// a new vector, because rowDatas may be shared with a reference of this store
	rowDatas = new MyVector();
  }
  /** Opens the store block at offset of a module file; the rows are then read from the file. */
  public void loadMergedDb(String fileName,long offset) throws Throwable
  {
	dataStoreFile = new MyDataStoreFile();
	dataStoreFile.parentDataStore = this;
	dataStoreFile.loadMergedDb(fileName,offset);
	// After loading, rows are read only through the file.
	rowDatas = new MyVector();
  }
  /** Writes this store as one "SU\1" block to fileName; dataStoreToFile must have run. */
  public void merge(String fileName) throws Throwable
  {
	// A file shared through myClone still has the original store as parentDataStore, so it is
	// pointed at this store before writing.
	dataStoreFile.parentDataStore = this;
	dataStoreFile.merge(fileName);
  }
		 
  public static String getUniqueFileName(String eleje)  
  {
  	String dir  = "";
  	// The directory is the TMPDIR property of MyUtil.curContext when present and non-empty,
  	// otherwise a QUERYTEMP folder under the user's home directory.
  	if(MyUtil.curContext!=null) dir  = MyUtil.curContext.getSysProperties().getProperty("TMPDIR","");
  	if("".equals(dir))
  	{
  		dir = System.getProperty("user.home","") + File.separator + ".ZalmeLin";
  		if (!dir.endsWith(MyUtil.fileSeparator())) dir += MyUtil.fileSeparator();
        dir += "QUERYTEMP";
  	}
  	// A trailing separator is stripped so the paths built below contain exactly one.
  	if (dir.endsWith(File.separator)) dir = dir.substring(0, dir.length()-1);
    String queryDirStr = dir;
    File queryDirFile = new File(queryDirStr);
    if (!queryDirFile.exists()) queryDirFile.mkdirs();
    
    // remove files with the same prefix older than one day
    String[] names = queryDirFile.list();
    if (names != null)
    {
      	for (int i = 0; i < names.length; i++)
      	{
			File f = new File(queryDirStr+File.separator+names[i]);
			if(f.getName().startsWith(eleje))
			{
				long t1 = f.lastModified();
				long t2 = System.currentTimeMillis();
				// 24*60*60000 ms is 86,400,000 ms, one day; only names starting with the same
				// prefix are candidates, so files with other prefixes in the shared folder stay.
				if(t2-t1>24*60*60000)
				{
					f.delete();
				}
			}
    	}
    }
    String tmpFileName = queryDirStr+File.separator+"query.bak";
    
	// Returns prefix plus MyUtil.intToString(i) for the first i from 0 to 998 with no existing
	// file; the file is not created here, and when all 999 exist the last candidate is returned
	// anyway.
	for (int i=0;i<999;i++) 
	{
		tmpFileName = queryDirStr+File.separator+eleje+MyUtil.intToString(i);
		File tmpFile = new File(tmpFileName);
		if (!tmpFile.exists()) return tmpFileName;
	}
	return tmpFileName;
  } 
  /**
   * Builds one row with one cell per entry of colDbTypes; JDBC column i is read with the code at
   * index i-1, so the vector must follow the result set's column order.
   */
  public final static MyVector getOneRowFromRS(MyCon myCon,ResultSet rs,MyVector colDbTypes,String charsetName) throws SQLException
  {
            int i, numcols = colDbTypes.size();
            Object obj;
            MyVector newRowV;
            
            newRowV =  new MyVector(numcols+1);
			
			for (i=1;i<=numcols;i++) 
            {
            	obj = MyDataStore.getObjectFromRS(myCon,rs,((Integer)colDbTypes.elementAt(i-1)).intValue(),i,charsetName); 
				newRowV.addElement(obj);
   			}
			return newRowV;
  }
  public final static Object getObjectFromRS(MyCon myCon,ResultSet rs,int colDbType,int i,String charsetName) throws SQLException
            {
            	Object value = null;
    			
    			try{
                // The type code, not the driver's class, chooses the getter; unlisted codes use
                // getObject.
                switch (colDbType)
                {
                    case Types.ARRAY:
                    	value = rs.getObject(i); break;
                    case Types.BIGINT: 
                    	value= rs.getObject(i); break;
                    case Types.BINARY:
                    case Types.LONGVARBINARY:
                    case Types.VARBINARY:     
                    case Types.BLOB:   
                        // All binary kinds, BLOB included, are read fully into a byte array.
                        value= rs.getBytes(i); break;
                                                
                    case Types.CHAR:    
                    case Types.VARCHAR:   
                    case Types.LONGVARCHAR:
                    case Types.CLOB:
                    	// With a store charset and not myCon.isQED(), raw bytes are decoded with
                    	// the platform default charset; otherwise the driver's String is kept, and
                    	// with a charset it is re-encoded in charsetName and decoded with the
                    	// default charset.
                    	if(charsetName!=null&&!myCon.isQED())
                    	{
                    		byte[] bytes = rs.getBytes(i);
                    		value= charCodingFromForeign(bytes);
                    	}
                    	else 
                    	{
                    		value= rs.getString(i);
                    		if(charsetName!=null)
                    		{
                    			value= charCodingFromForeign((String)value, charsetName);
                    		}
                    	}
                    	break;
                    
                    case Types.DATE: 
                    	// Only when myCon.isORACLE() is true are dates and timestamps read through
                    	// getDate and getTimestamp; other connections keep whatever getObject
                    	// returns.
                    	if(myCon.isORACLE()) value= rs.getDate(i); 
                    	else value= rs.getObject(i); 
                    	break;
					case Types.TIMESTAMP: 
                    	if(myCon.isORACLE()) value= rs.getTimestamp(i); 
                    	else  value= rs.getObject(i);
						
                    	break;  
					
                    case Types.STRUCT:
                    	value = rs.getObject(i); 
                    	break;
                    	
                    case Types.OTHER: 
                    	// Types.OTHER columns come back as the driver's string form.
                    	value = rs.getString(i);
                    	break;
                    
                    case Types.JAVA_OBJECT:
                    	value = rs.getObject(i);
                    	break;  
                    
                    default: value= rs.getObject(i);
                }
                
                
              }catch(SQLException e)
              {
              	// On a read failure the stack trace is printed and the column is read again: for
              	// myCon.isTHINKSQL() BIGINT columns as bytes turned into a big-endian
              	// two's-complement BigInteger, null or empty bytes giving null, otherwise with
              	// getObject; a second SQLException propagates.
              	MyUtil.printStackTrace(e);
				  if(myCon.isTHINKSQL()&&colDbType==Types.BIGINT)
				  {
				    byte[] bytes = rs.getBytes(i);
				    if(bytes==null||bytes.length==0)
				      value = null;
					else
				      value = new BigInteger(bytes);
				  }
				  else
				  {
			        value = rs.getObject(i);
				  }
              }
              
              return value;
}
  /**
   * Re-encodes value in charsetName and decodes the bytes with the platform default charset; null
   * stays null, and an unsupported charset name prints the trace and returns null.
   */
  public final static String charCodingFromForeign(String value,String charsetName) 
  {
  	byte[] b = null;
  	if(value!=null)
  	{
  		try{b = value.getBytes(charsetName);
  		}catch(UnsupportedEncodingException e){MyUtil.printStackTrace(e);}
  	}
	return charCodingFromForeign(b);
  }
  /**
   * Decodes with the platform default charset; null bytes give null.
   */
  public final static String charCodingFromForeign(byte[] bytes)
  {
  	String value = null;
  	if(bytes!=null) value = new String(bytes);
  	return value;
  }
  
  /**
   * Same byte round trip as charCodingFromForeign(String,String), but an unsupported charset name
   * returns value unchanged instead of null.
   */
  public final static String charCodingToForeign(String value,String charsetName)
  {
	if(value!=null) 
	{
		try{value = new String(value.getBytes(charsetName));
		}catch(UnsupportedEncodingException e){MyUtil.printStackTrace(e);}
	}
	return value;
  }
  /**
   * Searches all 65536 char codes for the first whose round trip through charsetName and back via
   * the default charset starts with keres, returning that code or -1; each code whose result does
   * not start with '?' is printed.
   */
  public static int afterDecodeEquals(char keres,String charsetName)
  {
  	int vissza = -1;
  	int i;
  	for(i=0;i<65536;i++)
  	{
  		byte[] bb = new byte[1];
  		bb[0] = (byte)(i & 0377);
  		// The String(byte[],int hibyte) constructor builds one char from high byte (i>>8)&0377 and
  		// low byte i&0377, e.g. i=0x141 gives 0x01 and 0x41, the char U+0141.
  		String value = new String(bb,((i>>8) & 0377));
  		try
  		{
	  		String value2 = new String(value.getBytes(charsetName));
	  		if(value2.charAt(0)!='?') MyUtil.println("i:"+i+"   value:"+value+"   "+(int)(value.charAt(0))+"   value2:"+value2+"   "+(int)(value2.charAt(0)));
	  		if(value2.charAt(0)==keres)
	  		{
	  			System.out.println("!!!!!!!!! i:"+i);
	  			vissza = i;
	  			return vissza;
	  		}
  		}
  		catch(Throwable t)
  		{
  			// Any failure, including an empty round-trip result whose charAt(0) throws, is printed
  			// and the search goes on; an unsupported charset name thus ends with -1 after 65536
  			// traces.
  			MyUtil.printStackTrace(t);
  		}
  	}
  	return vissza;
  }
  
  /**
   * Runs sqlStr and returns its first result as a ResultSet, or null when that result is an update
   * count; the Statement is closed here only when execute throws.
   */
  public static ResultSet stringToRS( MyCon myCon,String sqlStr) throws SQLException
  {
	  Statement stmt = null;
	  	stmt = myCon.con.createStatement();
	  try { stmt.execute(sqlStr); }
	  catch(SQLException e) { stmt.close(); throw e; }
	  ResultSet rs;
	  rs = stmt.getResultSet();
      return rs;
  }
  public boolean getRowIdentifier(String curCatalog,String schemaName,String tableName) throws SQLException
  {
        MyDataStore ds;
        int scope=0;
        boolean hibas = true;
        boolean nullable = false;
		if(MyUtil.isEmpty(curCatalog)) curCatalog = myCon.getCatalog(false);
        // Tries key sources in order and stops at the first that maps fully onto this store's
        // columns: best row identifier with session, transaction and temporary scope, nullable
        // columns allowed, then the first unique index; a lookup that throws counts as no result.
        for(int ii=1;ii<=4;ii++)
        {
            switch (ii)
            {
             case 1:scope=myCon.dbMetaData.bestRowSession;nullable=true;break;
             case 2:scope=myCon.dbMetaData.bestRowTransaction;nullable=true;break;
             case 3:scope=myCon.dbMetaData.bestRowTemporary;nullable=true;break;
             case 4:break;
            }
            if(ii!=4) 
            {
            	try
            	{
					ds = myCon.getBestRowIdentifier(curCatalog,schemaName,tableName,scope,nullable);
            	}
            	catch(Throwable t)	
            	{
            		ds = null;
            	}
            }
            else 
            {
            	try
            	{
            		ds = getFirstUniqueIndex(myCon,curCatalog,schemaName,tableName);
            	}
            	catch(Throwable t)
            	{
            		MyUtil.errorLog(t);
            		ds = null;
            	}
            }
          // setRowIdentifier clears all flags and returns false for a null or empty source, so
          // after four failed sources no column is a key and false is returned.
          hibas=false;
          for(int i=0;i<getColumnCount();i++) colRowIdentifier.setElementAt(new Boolean(false),i);
          hibas = !setRowIdentifier(ds);    
          if(!hibas) break;
        }
      return !hibas;
   }
   /**
    * Unlike the instance method, lookup errors propagate and the first non-empty result store is
    * returned without matching it against any columns; null when all four sources are empty.
    */
   public static MyDataStore getRowIdentifier(MyCon myCon,String curCatalog,String schemaName,String tableName) throws SQLException, IOException 
   {
        MyDataStore ds;
        int scope=0;
        boolean nullable = false;
		if(MyUtil.isEmpty(curCatalog)) curCatalog = myCon.getCatalog(false);
        for(int ii=1;ii<=4;ii++)
        {
            switch (ii)
            {
             case 1:scope=myCon.dbMetaData.bestRowSession;nullable=true;break;
             case 2:scope=myCon.dbMetaData.bestRowTransaction;nullable=true;break;
             case 3:scope=myCon.dbMetaData.bestRowTemporary;nullable=true;break;
             case 4:break;
            }
            ds = null;
            if(ii!=4) ds = myCon.getBestRowIdentifier(curCatalog,schemaName,tableName,scope,nullable);
            else ds = getFirstUniqueIndex(myCon,curCatalog,schemaName,tableName);
            if(ds.getRowCount()!=0) return ds;
        }
       return null;
  }
  public boolean setRowIdentifier(MyDataStore dsRowIdentifier)
  {
        MyVector keyV;
        int i;
        keyV = new MyVector();
        // A null or empty source becomes an empty name list, which setRowIdentifier(MyVector)
        // rejects.
        if(dsRowIdentifier!=null&&dsRowIdentifier.getRowCount()!=0) 
        {
          for(i=0;i<dsRowIdentifier.getRowCount();i++)
          {
            // Only COLUMN_NAME is read, so any store with that column works, including
            // getFirstUniqueIndex results.
            String columnName = (String)dsRowIdentifier.getValueAt(i,"COLUMN_NAME");
            keyV.add(columnName);
          } 
        } 
        return setRowIdentifier(keyV);
  }
  public boolean setRowIdentifier(MyVector keyV)
  {
        // Returns true only when the list is non-empty and every name matches a column name
        // case-insensitively, e.g. keys [id] on columns ID and NAME flag just ID and return true;
        // a null name or a name with no column ends with false.
        boolean hibas=false;
        int i;
        for(i=0;i<getColumnCount();i++) colRowIdentifier.setElementAt(new Boolean(false),i);
        if(keyV==null) hibas = true;
        else
        if(keyV.size()==0) hibas = true;
        else 
        for(i=0;i<keyV.size();i++)
        {
          String columnName = (String)keyV.get(i); 
          if(columnName==null) {hibas=true;break;}
          boolean talalt=false;
          int j;
      	  for(j=0;j<getColumnCount();j++) if(getColumnName(j).equalsIgnoreCase(columnName))
          {
             talalt=true;
             colRowIdentifier.setElementAt(new Boolean(true),j);
             break;
          }
          if(!talalt) {hibas=true;break;}
        }
        return !hibas;  
    }
     
   public static MyDataStore getFirstUniqueIndex(MyCon myCon,String curCatalog,String schemaName,String tableName) throws SQLException, IOException 
   {
        Object value;
        MyDataStore dsIndexes = null;
		if(MyUtil.isEmpty(curCatalog)) curCatalog = myCon.getCatalog(false);
        int i;
        MyVector headers = new MyVector();
        headers.addElement("COLUMN_NAME");
        MyVector names = new MyVector();
        names.addElement("COLUMN_NAME");
        MyVector classes = new MyVector();
        classes.addElement(String.class);
        // The result has a single String column COLUMN_NAME, the column
        // setRowIdentifier(MyDataStore) reads.
        MyDataStore dsRowIdentifier =  new MyDataStore(myCon,headers,names,classes);
        dsIndexes = myCon.getIndexInfoDS(curCatalog,schemaName,tableName,false,false);
        for(i=0;i<dsIndexes.getRowCount();i++)
        {
          value = dsIndexes.getIntegerValueAt(i,"TYPE");
          int intValue = ((Integer)value).intValue();
          // Index-info rows of type tableIndexStatistic describe table statistics, not an index
          // column, and are skipped.
          int type = myCon.dbMetaData.tableIndexStatistic;
          if(intValue!=type)
          {
          String lastIndexName = (String)dsIndexes.getValueAt(i,"INDEX_NAME");
          value = dsIndexes.getBooleanValueAt(i,"NON_UNIQUE");
          // The first non-statistic row of a unique index fixes the index; every index-info row is
          // then scanned again from the top, reusing i, and each row with that INDEX_NAME adds its
          // COLUMN_NAME in index-info order before returning, so a null index name yields an empty
          // store.
          if(!((Boolean)value).booleanValue())
          {
            for(i=0;i<dsIndexes.getRowCount();i++)
            {
                value = dsIndexes.getValueAt(i,"INDEX_NAME");
                if(value!=null&&value.equals(lastIndexName))
                {
                    value = dsIndexes.getValueAt(i,"COLUMN_NAME");
                    MyVector v = new MyVector();
                    v.addElement(value);
                    dsRowIdentifier.addRow(v);
                }
            }
            return dsRowIdentifier;    
          }
          }
        }
        // Empty store when no unique index is found.
        return dsRowIdentifier;
   }
  public void myPrint()  {myPrint(false);}
  public void myPrint(boolean kellReszletesFejlec)
   {
   	int i,j;
   	// The detailed form prints one tab-separated line of metadata per column, ending with the Java
   	// class of the row-0 value when a row exists; otherwise only the column name list is printed.
   	if(kellReszletesFejlec)
   	{
		System.out.println("getColumnName \t getColumnHeader \t colClasses \t colDbTypes \t colDbTypeNames \t colPrecisions \t colScales \t colNullables \t colAutoIncrements \t firstClass \t colRowIdentifier:");
        for(j=0;j<colNames.size();j++) 
        {
            System.out.print(getColumnName(j)+"\t");
            System.out.print(getColumnHeader(j)+"\t");
            System.out.print(colClasses.elementAt(j)+"\t");
            System.out.print(getColumnDbType(j)+"\t");
            System.out.print(colDbTypeNames.elementAt(j)+"\t");
            System.out.print(colPrecisions.elementAt(j)+"\t");
            System.out.print(colScales.elementAt(j)+"\t");
            System.out.print(colNullables.elementAt(j)+"\t");
            System.out.print(colAutoIncrements.elementAt(j)+"\t");
            System.out.print(colRowIdentifier.elementAt(j)+"\t");
            Object value;
            if(getRowCount()>=1) 
            {
	            value = getValueAt(0,j);
	            if(value!=null) System.out.print(value.getClass());
            }
            System.out.print("\n*");
        }
        System.out.print("\n");
   	}
   	else
   	{
   		System.out.println("colNames:"+colNames);
   	}
    for(i = 0; i < getRowCount(); i++) 
    {
        StringBuilder s = new StringBuilder("\t");
        for(j=0;j<colNames.size();j++) 
        {
            Object value = getValueAt(i,j);
            if(value==null) s.append("null");
            else s.append(value.toString());
            s.append("\t*");
        }
        System.out.println(s.toString());
    	// The check follows the print, so rows 0 to 101, 102 rows, appear before the cut-off
    	// message.
    	if(i>100)
    	{
    		System.out.println("\n...... t\u00fal sok sor");
    		break;
    	}
        
    }
    System.out.println("********RowCount:"+getRowCount()+"*******");
   }
   @Override
   public void fillColumnSqlName()  
   {
   	// Rebuilt from scratch in colNames order; each name goes through myCon.quoteIfExtra, or stays
   	// raw without a connection, and the SQL builders below read these names through
   	// getColumnSqlName.
   	if(colSqlNames==null) colSqlNames = new MyVector();
   	else colSqlNames.removeAllElements();
   	String temp;
   	for(int i=0;i<colNames.size();i++)
	{
		temp = (String)colNames.elementAt(i);
		if(myCon!=null) temp = myCon.quoteIfExtra(temp);
		colSqlNames.addElement(temp);
	}
   }
   public void loadTypeInfoDS()
   {
   	// Does nothing when myCon is null.
   	if(myCon!=null)	myCon.loadTypeInfoDS();
   }
public String getSelectStatement(String newCatalogName,String newSchemaName,String newTableName,int nRow,int nCol,boolean detailed)  
{
	return getSelectStatement(true,newCatalogName,newSchemaName,newTableName,nRow,nCol,detailed);
}
public String getSelectStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName,int nRow,int nCol,boolean detailed)
{
    int i;
    boolean isValid = true;
    // An invalid row or column does not abort: the key values are then null, so every key
    // condition reads "is null".
    if(!isValidRowColumn(nRow,nCol)) 
	{
		isValid = false;
  	}
    
    // An empty table name becomes the literal placeholder <<tableName>>, giving template SQL
    // rather than failing.
    if(newTableName==null||"".equals(newTableName)) newTableName = "<<tableName>>";
	
    String colSqlName = "";
    StringBuilder selectSB = new StringBuilder(100);
    StringBuilder where = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
            colSqlName = getColumnSqlName(i);
            if(selectSB.length()!=0) selectSB.append(", ");
            selectSB.append(colSqlName);
            // Key columns with an empty SQL name are left out of WHERE; conditions join with " and
            // ", e.g. ID 5 and CODE null give "ID =5 and CODE is null" when the ID type has no
            // literal prefix.
            if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue()&&!colSqlName.equals(""))
            {
                if(where.length()!=0) where.append(" and ");
					Object value = null;
					if(isValid) value = getValueAt(nRow,i);
	            	where.append(colSqlName+" "+
	            				operatorValueToSqlString("=",true,i,value));
            }
    }
    // When not detailed the column list becomes *, but the WHERE part is still built from the
    // keys.
    if(!detailed) selectSB = new StringBuilder("*");  
	String s;
	// dependOnCurCatalog picks the three-argument getFullTableName; otherwise null is passed as
	// the first argument of the four-argument form.
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
	return "SELECT " + selectSB.toString()+" "+
            "FROM " + s +" "+
            "WHERE " + where.toString();
}
public String getUpdateStatement(String newCatalogName,String newSchemaName,String newTableName,Object value,int nRow,int nCol,boolean detailed)
{
	return getUpdateStatement(true,newCatalogName,newSchemaName,newTableName,value,nRow,nCol,detailed);
}
public String getUpdateStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName,Object value,int nRow,int nCol,boolean detailed)
{
    int i;
    // Unlike the SELECT builder, an invalid position shows an error message and returns null.
    if(!isValidRowColumn(nRow,nCol)) 
	{
		MyUtil.msgError(MyUtil.fordit("Row")+":"+nRow+"  "+MyUtil.fordit("Col")+":"+nCol);    
		return null;
	}

    if(newTableName==null||"".equals(newTableName)) newTableName = "<<tableName>>";

    String colSqlName = "";
    String columnSqlName = getColumnSqlName(nCol);
    StringBuilder setSB = new StringBuilder(100);
    StringBuilder where = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
        // Detailed SET lists each non-key column with its current value in row nRow, ignoring the
        // value argument; a null becomes "=null" because inWhere is false.
        if(detailed&&!((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(setSB.length()!=0) setSB.append(", ");
            Object value2 = getValueAt(nRow,i);
			setSB.append(colSqlName+" "+
            							operatorValueToSqlString("=",false,i,value2));
		}
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
		        if(where.length()!=0) where.append(" and ");
		        where.append(colSqlName+" "+
            							operatorValueToSqlString("=",true,i,getValueAt(nRow,i)));
          	}
   		}
    }
    // Non-detailed SET holds only column nCol with the supplied value.
    if(!detailed)
    {
		setSB = new StringBuilder(20);
        setSB.append(columnSqlName);
        setSB.append(" ");
        setSB.append(operatorValueToSqlString("=",false,nCol,value));
    }
    String s;
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
	return "UPDATE "+ s +" "+
           "SET " + setSB.toString()+" "+
           "WHERE " + where.toString();
}   
public String getDeleteStatement(String newCatalogName,String newSchemaName,String newTableName,int nRow)
{
	return getDeleteStatement(true,newCatalogName,newSchemaName,newTableName,nRow);
}
public String getDeleteStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName,int nRow)
{
    int i;
    if(!isValidRow(nRow)) 
	{
		MyUtil.msgError(MyUtil.fordit("Row")+":"+nRow);    
		return null;
	}

    if(newTableName==null||"".equals(newTableName)) newTableName = "<<tableName>>";
    
    String colSqlName = "";
    StringBuilder whereSB = new StringBuilder(100);
	int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
        // WHERE uses only key columns with non-empty SQL names and the row's current values.
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
			colSqlName = getColumnSqlName(i);
			if(!colSqlName.equals("")) 
            {
		        if(whereSB.length()!=0) whereSB.append(" and ");
		        whereSB.append(colSqlName+" "+
            							operatorValueToSqlString("=",true,i,getValueAt(nRow,i)));
          	}
   		}
    }
    String s;
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
    return "DELETE FROM "+ s+" "+
           "WHERE "  +whereSB.toString();
}   
/**
 * Returns just the condition text, without the WHERE keyword, or null for an invalid row.
 */
public String getWhereStatement(int nRow)
{
    int i;
    if(!isValidRow(nRow)) 
	{
		MyUtil.msgError(MyUtil.fordit("Row")+":"+nRow);    
		return null;
	}

    String colSqlName = "";
    StringBuilder whereSB = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
		        if(whereSB.length()!=0) whereSB.append(" and ");
		        whereSB.append(colSqlName+" "+
            							operatorValueToSqlString("=",true,i,getValueAt(nRow,i)));
          	}
   		}
    }
    String sqlStr = whereSB.toString();
    return sqlStr;
}   
public String getInsertStatement(String newCatalogName,String newSchemaName,String newTableName,int nRow) 
{
	return getInsertStatement(true,newCatalogName,newSchemaName,newTableName,nRow);	
}
public String getInsertStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName,int nRow)
{
    int i;
    // Row 0 is accepted even when the store has no rows; every value is then written as null,
    // giving an INSERT template for an empty table.
    if(nRow!=0&&!isValidRow(nRow)) 
	{
		MyUtil.msgError(MyUtil.fordit("Row")+":"+nRow);    
		return null;
	}

	boolean emptyTable = false;
	if(nRow==0&&!isValidRow(nRow)) emptyTable = true;
	
    if(newTableName==null||"".equals(newTableName)) newTableName = "<<tableName>>";

	MyDataStoreTypeInfo typeInfoDS = myCon.getTypeInfoDS();
	
    String curField,curValue,curTypeName;
    StringBuilder fieldsSB = new StringBuilder(100);
    StringBuilder valuesSB = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
       boolean lehet = true;
       curField = getColumnSqlName(i);
       // A column is inserted only if it has both an SQL name and a database type name;
       // getPreparedInsertStatement and fillPreparedInsertStatement apply the same test, so their
       // column lists agree.
       if(curField==null||"".equals(curField)) lehet = false;
       curTypeName = getColumnDbTypeName(i);
       if(curTypeName==null||"".equals(curTypeName)) lehet = false;
       if(lehet)
       {
	        if(!curField.equals(""))
			{
	           if(fieldsSB.length()!=0) fieldsSB.append(", ");
	           fieldsSB.append(curField);
	           int colDbType = getColumnDbType(i);
	           boolean colNullable = getColumnNullable(i);
	           Object value = null;
			   if(emptyTable) value = null;
			   else
	           value = getValueAt(nRow,i);
	           // The empty operator makes operatorValueToSqlString return the bare literal, and
	           // null becomes "null".
	           curValue = operatorValueToSqlString(myCon,typeInfoDS,curTypeName,colDbType,colNullable,"",false,value);
	           if(valuesSB.length()!=0) valuesSB.append(", ");
	           valuesSB.append(curValue);
			}
		}
    }
    String s;
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
	// The VALUES part starts on a new line from MyUtil.getEndOfLine.
	return "INSERT INTO "+ s +" "+
           "( " + fieldsSB.toString()+" )"+
           MyUtil.getEndOfLine()+
           "  VALUES ( " + valuesSB.toString()+" )";
}

 public void fillPreparedStatement(PreparedStatement preparedStmt,int index,Object value,int colDbType) 
 	throws SQLException
 {
       // A null binds with setNull using the column's type code; otherwise the value's runtime
       // class picks the setter, e.g. a Long goes to setLong, and Time and Timestamp, not being
       // java.sql.Date subclasses, each reach their own branch; anything unmatched goes to
       // setObject.
       if(value==null) 
       {
 		preparedStmt.setNull(index,colDbType);
       }
 	   else if(value instanceof String) preparedStmt.setString(index,(String)value);
 	   else if(value instanceof Boolean) preparedStmt.setBoolean(index,((Boolean)value).booleanValue());
 	   else if(value instanceof Byte) preparedStmt.setByte(index,((Byte)value).byteValue());
 	   else if(value instanceof Short) preparedStmt.setShort(index,((Short)value).shortValue());
 	   else if(value instanceof Integer) preparedStmt.setInt(index,((Integer)value).intValue());
       else if(value instanceof Long) preparedStmt.setLong(index,((Long)value).longValue());
       else if(value instanceof Float) preparedStmt.setFloat(index,((Float)value).floatValue());
       else if(value instanceof Double) preparedStmt.setDouble(index,((Double)value).doubleValue());
       else if(value instanceof BigDecimal) preparedStmt.setBigDecimal(index,(BigDecimal)value);
       else if(value instanceof byte[]) preparedStmt.setBytes(index,(byte[])value);
       else if(value instanceof Date) preparedStmt.setDate(index,(Date)value);
       else if(value instanceof Time) preparedStmt.setTime(index,(Time)value);
       else if(value instanceof Timestamp) preparedStmt.setTimestamp(index,(Timestamp)value);
       else preparedStmt.setObject(index,value);
 }
public String getPreparedInsertStatement(String newCatalogName,String newSchemaName,String newTableName) 
{
	return getPreparedInsertStatement(true,newCatalogName,newSchemaName,newTableName)	;
}
/**
 * Same column filter as getInsertStatement, with a ? per column instead of literals.
 */
public String getPreparedInsertStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName) 
 {
    int i;

    if(newTableName==null||"".equals(newTableName)) newTableName = "<<tableName>>";

    String curField,curValue,curTypeName;
    StringBuilder fieldsSB = new StringBuilder(100);
    StringBuilder valuesSB = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
       boolean lehet = true;
       curField = getColumnSqlName(i);
       if(curField==null||"".equals(curField)) lehet = false;
       curTypeName = getColumnDbTypeName(i);
       if(curTypeName==null||"".equals(curTypeName)) lehet = false;
       if(lehet)
       {
	        if(!curField.equals(""))
			{
	           if(fieldsSB.length()!=0) fieldsSB.append(", ");
	           fieldsSB.append(curField);
	           curValue = "?";
	           if(valuesSB.length()!=0) valuesSB.append(", ");
	           valuesSB.append(curValue);
			}
		}
    }
    String s;
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
  	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
	return "INSERT INTO "+ s +" "+
           "( " + fieldsSB.toString()+" )"+
           MyUtil.getEndOfLine()+
           "  VALUES ( " + valuesSB.toString()+" )";
 }
 public int fillPreparedInsertStatement(PreparedStatement preparedStmt,int nRow) throws SQLException
 {
 	return fillPreparedInsertStatement(1,preparedStmt,nRow);
 }
 public int fillPreparedInsertStatement(int startIndex,PreparedStatement preparedStmt,int nRow) throws SQLException
 {
    int numColumnCount = getColumnCount();
    // index is the last parameter bound, so the return value lets another part continue numbering:
    // startIndex 1 with three qualifying columns binds 1 to 3 and returns 3, and with none it
    // returns startIndex-1.
    int index = startIndex - 1;
    
    for(int i=0;i<numColumnCount;i++) 
	{
       boolean lehet = true;
       String curField = getColumnSqlName(i);
       if(curField==null||"".equals(curField)) lehet = false;
       String curTypeName = getColumnDbTypeName(i);  
       if(curTypeName==null||"".equals(curTypeName)) lehet = false;
       if(lehet)
       {
	        if(!curField.equals(""))
			{
				int colDbType = getColumnDbType(i);
				Object value = getValueAt(nRow,i); 
				index++;
				fillPreparedStatement(preparedStmt,index,value,colDbType);
			}
		}
	}
	return index;
 }
public String getPreparedUpdateStatement(String newCatalogName,String newSchemaName,String newTableName,Object value,int nCol,boolean detailed)
{
	return getPreparedUpdateStatement(true,newCatalogName,newSchemaName,newTableName,value,nCol,detailed);
}
 public String getPreparedUpdateStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName,Object value,int nCol,boolean detailed) 
 {
    int i;

    String colSqlName = "";
    String columnSqlName = getColumnSqlName(nCol);
    StringBuilder setSB = new StringBuilder(100);
    StringBuilder where = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    // Placeholders follow the order fillPreparedUpdateStatement binds: SET columns first, then key
    // columns with non-empty SQL names.
    for(i=0;i<numColumnCount;i++) 
	{
        if(detailed&&!((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(setSB.length()!=0) setSB.append(", ");
			setSB.append(colSqlName+" = ?");
        }
    }
    if(!detailed)
    {
        setSB = new StringBuilder(columnSqlName+" = ?");
    }
    for(i=0;i<numColumnCount;i++) 
	{
  		
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
		        if(where.length()!=0) where.append(" and ");
		        where.append(colSqlName+" = ?");
          	}
   		}
    }
    String s;
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
  	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
	return "UPDATE "+ s +" "+
           "SET " + setSB.toString()+" "+
           "WHERE " + where.toString();
}
public int fillPreparedUpdateStatement(PreparedStatement preparedStmt,int nRow,int nCol,boolean detailed) throws SQLException
{
	return fillPreparedUpdateStatement(1,preparedStmt,nRow,nCol,detailed);
}
public int fillPreparedUpdateStatement(int startIndex,PreparedStatement preparedStmt,int nRow,int nCol,boolean detailed) throws SQLException
 {
    int i;
    Object value;
    int colDbType;

    String colSqlName = "";
    int numColumnCount = getColumnCount();
	int index = startIndex - 1;
    // Binding order mirrors getPreparedUpdateStatement with the same detailed flag: non-key
    // columns, or only nCol, then key columns, all valued from row nRow.
    for(i=0;i<numColumnCount;i++) 
	{
       if(detailed&&!((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
       {
			value = getValueAt(nRow,i); 
            colDbType = getColumnDbType(i);
            index++;
            fillPreparedStatement(preparedStmt,index,value,colDbType);
       }
	}
	if(!detailed)
	{
			value = getValueAt(nRow,nCol); 
			colDbType = getColumnDbType(nCol);
			index++;
			fillPreparedStatement(preparedStmt,index,value,colDbType);
	}
        for(i=0;i<numColumnCount;i++) 
		{
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
				value = getValueAt(nRow,i); 
				colDbType = getColumnDbType(i);
				index++;
				fillPreparedStatement(preparedStmt,index,value,colDbType);
   			}
		}
	}
	return index;
 }
 public String getPreparedDeleteStatement(String newCatalogName,String newSchemaName,String newTableName) 
 {
    return getPreparedDeleteStatement(true,newCatalogName,newSchemaName,newTableName);
 }
/**
 * Placeholders for key columns only, in column order, matching fillPreparedDeleteStatement.
 */
public String getPreparedDeleteStatement(boolean dependOnCurCatalog,String newCatalogName,String newSchemaName,String newTableName) 
{
    int i;

    String colSqlName = "";
    StringBuilder whereSB = new StringBuilder(100);
    
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
		        if(whereSB.length()!=0) whereSB.append(" and ");
		        whereSB.append(colSqlName+" = ?");
          	}
   		}
    }
  	String s;
	if(dependOnCurCatalog) s = myCon.getFullTableName(newCatalogName,newSchemaName,newTableName);
  	else
	{
		s = myCon.getFullTableName(null,newCatalogName,newSchemaName,newTableName);
	}
     return "DELETE FROM "+ s +" "+
             "WHERE "  +whereSB.toString();
}
 public int fillPreparedDeleteStatement(PreparedStatement preparedStmt,int nRow) throws SQLException
 {
 	return fillPreparedDeleteStatement(1,preparedStmt,nRow);
 }
/**
 * Binds the row's key values in the order of getPreparedDeleteStatement's placeholders.
 */
public int fillPreparedDeleteStatement(int startIndex,PreparedStatement preparedStmt,int nRow) throws SQLException
 {
    int i;
    Object value;
    int colDbType;

    String colSqlName = "";
    int numColumnCount = getColumnCount();
    int index = startIndex - 1;
    for(i=0;i<numColumnCount;i++) 
	{
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
				value = getValueAt(nRow,i); 
				colDbType = getColumnDbType(i);
				index++;
				fillPreparedStatement(preparedStmt,index,value,colDbType);
   			}
		}
	}
	return index;
 }

/**
 * Condition text only, no WHERE keyword; fillPreparedWhereStatement binds its parameters.
 */
public String getPreparedWhereStatement()
{
    int i;
    String colSqlName = "";
    StringBuilder whereSB = new StringBuilder(100);
    int numColumnCount = getColumnCount();
    for(i=0;i<numColumnCount;i++) 
	{
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
		        if(whereSB.length()!=0) whereSB.append(" and ");
		        whereSB.append(colSqlName+" = ?");
          	}
   		}
    }
    String sqlStr = whereSB.toString();
    return sqlStr;
}   



public int fillPreparedWhereStatement(PreparedStatement preparedStmt,int nRow) throws SQLException
 {
 	return fillPreparedWhereStatement(1,preparedStmt,nRow);
 }
/**
 * Same key-column walk as fillPreparedDeleteStatement, so both bind identically.
 */
public int fillPreparedWhereStatement(int startIndex,PreparedStatement preparedStmt,int nRow) throws SQLException
 {
    int i;
    Object value;
    int colDbType;

    String colSqlName = "";
    int numColumnCount = getColumnCount();
    int index = startIndex - 1;
    for(i=0;i<numColumnCount;i++) 
	{
        if(((Boolean)colRowIdentifier.elementAt(i)).booleanValue())
        {
            colSqlName = getColumnSqlName(i);
            if(!colSqlName.equals("")) 
            {
				value = getValueAt(nRow,i); 
				colDbType = getColumnDbType(i);
				index++;
				fillPreparedStatement(preparedStmt,index,value,colDbType);
   			}
		}
	}
	return index;
 }
  /**
   * Looks up the column's type code, type name and nullability and delegates to the static form.
   */
  public String operatorValueToSqlString(String muvjel,boolean inWhere,int nCol,Object value)
  {
	loadTypeInfoDS();
	
	int colDbType = getColumnDbType(nCol);
	String colDbTypeName = getColumnDbTypeName(nCol);
    boolean colNullable = getColumnNullable(nCol);
	MyDataStoreTypeInfo typeInfoDS = myCon.getTypeInfoDS();
	return operatorValueToSqlString(myCon,typeInfoDS,colDbTypeName,colDbType,colNullable,muvjel,inWhere,value);
  }
  public static String operatorValueToSqlString(MyCon myCon,MyDataStoreTypeInfo typeInfoDS,String colDbTypeName,int colDbType
        							,boolean colNullable,String muvjel,boolean inWhere,Object value)
  {
    // Only in WHERE context does null become "is null" or "is not null"; other operators, and SET
    // or VALUES context, fall through to operator plus "null".
    if(value==null)
    {
        if(muvjel.equals("=")&&inWhere) return "is null";
  	    else if(muvjel.equals("<>")&&inWhere) return "is not null";
    }
    // Operator and literal are joined without a space, e.g. "<>" with literal 5 gives "<>5".
    return muvjel+valueToSqlString(myCon,typeInfoDS,colDbTypeName,colDbType,colNullable,value);    
  }  
  public String valueToSqlString(int nRow,int nCol)
  {
	loadTypeInfoDS();
	
	int colDbType = getColumnDbType(nCol);
	String colDbTypeName = getColumnDbTypeName(nCol);
    boolean colNullable = getColumnNullable(nCol);
    Object value = getValueAt(nRow,nCol);
	MyDataStoreTypeInfo typeInfoDS = myCon.getTypeInfoDS();
	return valueToSqlString(myCon,typeInfoDS,colDbTypeName,colDbType,colNullable,value);
  }
  public String valueToSqlString(int nCol,Object value)
  {
	loadTypeInfoDS();
	
	int colDbType = getColumnDbType(nCol);
	String colDbTypeName = getColumnDbTypeName(nCol);
	boolean colNullable = getColumnNullable(nCol);
	MyDataStoreTypeInfo typeInfoDS = myCon.getTypeInfoDS();
	return valueToSqlString(myCon,typeInfoDS,colDbTypeName,colDbType,colNullable,value);
  }

  public static String valueToSqlString(MyCon myCon,Object value)
  {
  	myCon.loadTypeInfoDS();
	// Used when no column is known: colNullable is fixed true, and without a matching type-info
	// row the varchar defaults stay.
	MyDataStoreTypeInfo typeInfoDS = myCon.internalTypeInfoDS;
	String colDbTypeName = "varchar";
	int colDbType = Types.VARCHAR;
    boolean colNullable = true;
    
    // pick the first database type that fits the Java class of the value
    if(value!=null)
    for(int i=0;i<typeInfoDS.getRowCount();i++) 
    {
		String TYPE_NAME =typeInfoDS.getStringValueAt(i,"TYPE_NAME");
		int DATA_TYPE =typeInfoDS.getIntegerValueAt(i,"DATA_TYPE").intValue();
		// Values other than String, Number and dates match no branch and keep the varchar
		// defaults; a Number takes the first INTEGER, NUMERIC or DECIMAL row in type-info order.
		if(value instanceof String)
		{
			if(DATA_TYPE==Types.VARCHAR)
			{
				colDbTypeName = TYPE_NAME;
				colDbType = DATA_TYPE;
				break;
			}
		}
		else if(value instanceof Number)
		{
			if(DATA_TYPE==Types.INTEGER||DATA_TYPE==Types.NUMERIC||DATA_TYPE==Types.DECIMAL)
			{
				colDbTypeName = TYPE_NAME;
				colDbType = DATA_TYPE;
				break;
			}
		}
		else if(value instanceof java.sql.Date||value instanceof java.util.Date)
		{
			if(DATA_TYPE==Types.DATE||DATA_TYPE==Types.TIMESTAMP)
			{
				colDbTypeName = TYPE_NAME;
				colDbType = DATA_TYPE;
				break;
			}
		}
    }
  		
	return valueToSqlString(myCon,typeInfoDS,colDbTypeName,colDbType,colNullable,value);
  }
  
  
  public static String valueToSqlString(MyCon myCon,MyDataStoreTypeInfo typeInfoDS,String colDbTypeName,int colDbType
  		,boolean colNullable,Object value)
  {
  	 String valueFormatInsteadOfLiterals  = null;
  	 String valueStr = null;
	 
	 String sLITERAL_PREFIX = null;
	 String sLITERAL_SUFFIX = null;
	 
	 int typeInfoRow = -1;
	 // The type-info row for the (name, code) pair supplies the literal prefix and suffix; without
	 // type info no row is found.
	 if(typeInfoDS!=null)
	 {
		 typeInfoRow = typeInfoDS.typeInfoFindRow(colDbTypeName,colDbType);
		 if(typeInfoRow!=-1) 
		 {
		 	sLITERAL_PREFIX = (String)typeInfoDS.getValueAt(typeInfoRow,"LITERAL_PREFIX");
		 	sLITERAL_SUFFIX = (String)typeInfoDS.getValueAt(typeInfoRow,"LITERAL_SUFFIX");
		 }
	 }
		 
	 if(value==null)
	 {
	 	// Nulls normally print as null; when the type-info store's connection, not the myCon
	 	// argument, reports isMYSQL(), a non-nullable DATE or TIMESTAMP column gets an all-zero
	 	// date literal.
	 	if(typeInfoDS!=null&&typeInfoDS.myCon!=null)
	 	{
		 	MyCon myCon2 = typeInfoDS.myCon; 
		 	if(myCon2.isMYSQL()&&!colNullable&&
		 					(colDbType==Types.DATE||colDbType==Types.TIMESTAMP))
		 	{
		 		return "'0000-00-00 00:00:00'";
		 	}
		 }
		 
		 return "null";
	 }
	 
	 valueStr = value.toString();
	 // Single quotes are replaced by the connection's replacement text, then backslashes are
	 // doubled for the listed connection kinds; Strings skip the switch below, so a String in a
	 // DATE column is written as given.
	 if(value instanceof String)   
	 {
		String singleQuoteReplace = myCon.getSqlSingleQuoteReplace();
		valueStr = MyUtil.replaceAll(valueStr,"\'",singleQuoteReplace);
		if(     
		myCon.isMYSQL()||
		
		myCon.isMCKOI()||
		
		(myCon.isSYBASESQL()&&myCon.isODBC() )||
		false) valueStr = MyUtil.replaceAll(valueStr,"\\","\\\\");
		
	 }
	 else if(value instanceof Boolean)
	 {
		// Booleans are written as 1 or 0 whatever the column type.
		if( (Boolean)value) valueStr = "1";
		else  valueStr = "0";
		
	 }
	 else if(value instanceof byte[])
	 {
    	// Byte arrays become MyUtil.toHex text; a literal prefix or suffix from type info is then
    	// added around it.
    	valueStr = MyUtil.toHex((byte[])value);
	 }
	 else
	 {
		 // Other values keep value.toString() unless the column type is BIT, NULL, DATE or
		 // TIMESTAMP.
		 switch (colDbType)
		 {
			case Types.BIT:valueStr = (convertToBoolean(value).booleanValue()?"1":"0");break;
			case Types.NULL:return "null";
			case Types.DATE:   
			try{
				// A value the formatter rejects is logged and leaves valueStr null.
				valueStr = myCon.getSqlDateFormatter().format(value);
				break;
			}
			catch(java.lang.IllegalArgumentException e)
			{
				MyUtil.errorLog(e);
				valueStr = null;
				break;
			}
			case Types.TIMESTAMP:
			try{
				valueStr = myCon.getSqlDateTimeFormatter().format(value);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				MyUtil.errorLog(e);
				valueStr = null;
			}
			// For timestamps the connection may supply a template whose <VALUE> is replaced by the
			// formatted text; such a template is used instead of the literal prefix and suffix.
			valueFormatInsteadOfLiterals = myCon.getSqlDateTimeFormatInsteadOfLiterals();
			break;
		 }
	 }
	
	 if(valueFormatInsteadOfLiterals!=null)  valueStr = MyUtil.replaceAll(valueFormatInsteadOfLiterals,"<VALUE>",valueStr);
	 else
	 {
	 	  // Prefix and suffix are applied independently when only one exists; with no type-info
	 	  // row only Strings are quoted, e.g. O'Brien with a '' replacement gives 'O''Brien',
	 	  // while numbers stay bare.
	 	  if(typeInfoRow!=-1)
		 {
			if(sLITERAL_PREFIX!=null&&sLITERAL_SUFFIX!=null)
	   		{
			 	valueStr = sLITERAL_PREFIX + valueStr + sLITERAL_SUFFIX; 
			}
			else
			{
			 	if(sLITERAL_PREFIX!=null) valueStr = sLITERAL_PREFIX + valueStr;
			 	if(sLITERAL_SUFFIX!=null) valueStr = valueStr + sLITERAL_SUFFIX;
			}
		 }
		 else if(value instanceof String)
	     {
	    	valueStr = "'"+valueStr+"'";
	     }
	}
     return valueStr;
  }
  @Override
  public void setTableName(String s)
  {
   setTableName(s,true);
  }

  @Override
  public void setTableName(String s,boolean withParse)
  {
   // With parsing, the text after the last dot is the table and the rest the schema, whose first
   // dot further splits off a catalog: "cat.sch.tab" gives cat, sch and tab, and "a.b.c.d" gives
   // catalog a, schema b.c, table d.
   if(withParse)
   {
  if(s!=null&&!"".equals(s))
  {
    int pos = s.lastIndexOf(".");
    if(pos!=-1)
    {
  	 schemaName = s.substring(0,pos);
  	 tableName = s.substring(pos+1);
  	 schemaName = myCon.unQuoteIfExtra(schemaName);
  	 
  	 tableName = myCon.unQuoteIfExtra(tableName);
  	 
  	 pos = schemaName.indexOf(".");
     if(pos!=-1)
     {
     	curCatalogName = schemaName.substring(0,pos);
     	schemaName = schemaName.substring(pos+1);
     	
     	curCatalogName = myCon.unQuoteIfExtra(curCatalogName);
     }
  	 
  	 if(myCon!=null)
  	 {
	  	 // Connections that allow schemas in neither table definitions nor data manipulation move
	  	 // the qualifier into the catalog, e.g. "db.tab" becomes catalog db with an empty schema.
	  	 if(!myCon.supportsSchemasInTableDefinitions()
	  	  &&!myCon.supportsSchemasInDataManipulation())
	  	 {
	  	 	curCatalogName = schemaName;
	  	 	schemaName = "";
	  	 }
  	 }
    }
    else
    {
    	// A name without a dot sets only tableName; schemaName and curCatalogName keep their
    	// earlier values.
    	tableName = myCon.unQuoteIfExtra(s);
    }
  }
  else
  {
  	tableName = myCon.unQuoteIfExtra(s);
  }
  }
  else
  {
  	// Without parsing the text is stored unchanged as the table name.
  	tableName = s;
  }
  }
  
  /**
   * Splits a qualified name into the caller's three builders, which are cleared first, the same
   * way setTableName does but without moving the schema into the catalog for connections lacking
   * schema support.
   */
  public static void tableNamePartsRef(MyCon myCon,String s,StringBuilder catalogNameSB,StringBuilder schemaNameSB,StringBuilder tableNameSB)
  {
  String catalogName = "";
  String schemaName = "";
  String tableName = myCon.unQuoteIfExtra(s);
   
    // A name without a dot leaves catalog and schema empty, e.g. "tab" gives "", "" and tab.
    int pos = s.lastIndexOf(".");
    if(pos!=-1)
    {
  	 schemaName = s.substring(0,pos);
  	 schemaName = myCon.unQuoteIfExtra(schemaName);
  	 
  	 tableName = s.substring(pos+1);
  	 tableName = myCon.unQuoteIfExtra(tableName);
  	 
  	 pos = schemaName.indexOf(".");
     if(pos!=-1)
     {
     	catalogName = schemaName.substring(0,pos);
     	schemaName = schemaName.substring(pos+1);
     	
     	schemaName = myCon.unQuoteIfExtra(schemaName);
     }
  	 
      schemaName = myCon.unQuoteIfExtra(schemaName);
      tableName = myCon.unQuoteIfExtra(tableName);
    }
  catalogNameSB.setLength(0);
  schemaNameSB.setLength(0);
  tableNameSB.setLength(0);
  catalogNameSB.append(catalogName);
  schemaNameSB.append(schemaName);
  tableNameSB.append(tableName);
  }
}
