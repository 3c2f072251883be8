package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The rows of DatabaseMetaData.getTypeInfo (TYPE_NAME, DATA_TYPE, PRECISION, LITERAL_PREFIX,
 * CREATE_PARAMS, MINIMUM_SCALE...). A type is named in the grids by its FULL_TYPE_NAME: the TYPE_NAME,
 * or "TYPE_NAME (JDBC type)" when several rows share that name. repairTypeInfoDS stores these names
 * in a hidden FULL_TYPE_NAME column.
 */
public class MyDataStoreTypeInfo extends MyDataStore
{
	/** Set when rows were added and the full type names must be rebuilt (repairTypeInfoDS). */
	public boolean needToRepirTypeInfoDS = false;

	public MyDataStoreTypeInfo(MyCon myCon)
	{
		super(myCon);
	}
	public MyDataStoreTypeInfo(MyCon myCon,ResultSet rs,boolean isRowData) throws SQLException, IOException
	{
		super(myCon,rs,isRowData);
	}

	public String getTYPE_NAME(int row) { return getStringValueAt(row,"TYPE_NAME"); }
	public Integer getDATA_TYPE(int row) { return getIntegerValueAt(row,"DATA_TYPE"); }

	/** Row with this TYPE_NAME (ignoring case) and DATA_TYPE, or -1. */
	public int typeInfoFindRow(String typeName,int dataType)
	{
		if(typeName==null) return -1;
		for(int i=0;i<getRowCount();i++)
		{
			Integer t = getDATA_TYPE(i);
			if(t!=null&&t.intValue()==dataType&&typeName.equalsIgnoreCase(getTYPE_NAME(i))) return i;
		}
		return -1;
	}
	public int typeInfoFindRow(String typeName,Integer dataType)
	{
		return dataType==null ? -1 : typeInfoFindRow(typeName,dataType.intValue());
	}
	public int typeInfoFindRowFirstForThisTypeName(String typeName)
	{
		if(typeName==null) return -1;
		for(int i=0;i<getRowCount();i++) if(typeName.equalsIgnoreCase(getTYPE_NAME(i))) return i;
		return -1;
	}
	public int typeInfoFindRowFull(String fullTypeName)
	{
		if(fullTypeName==null) return -1;
		for(int i=0;i<getRowCount();i++) if(fullTypeName.equalsIgnoreCase(getFULL_TYPE_NAME(i))) return i;
		return -1;
	}

	/** The stored full name, or the one computed now if it is not stored yet; null without TYPE_NAME. */
	public String getFULL_TYPE_NAME(int row)
	{
		int n = getColumnNumber("FULL_TYPE_NAME");
		String s = n==-1 ? null : getStringValueAt(row,n);
		return s!=null ? s : makeFullTypeName(row);
	}
	/** Full name of the row with this name and type; the plain name when there is no such row. */
	public String getFULL_TYPE_NAME(String typeName,Integer dataType)
	{
		int row = typeInfoFindRow(typeName,dataType);
		return row==-1 ? typeName : getFULL_TYPE_NAME(row);
	}
	/** For an unknown full name the part before " (" is taken as the type name. */
	public String getTYPE_NAME(String fullTypeName)
	{
		int row = typeInfoFindRowFull(fullTypeName);
		if(row!=-1) return getTYPE_NAME(row);
		if(fullTypeName==null) return null;
		int pos = fullTypeName.indexOf(" (");
		return pos==-1 ? fullTypeName : fullTypeName.substring(0,pos);
	}
	public Integer getDATA_TYPE(String fullTypeName)
	{
		int row = typeInfoFindRowFull(fullTypeName);
		return row==-1 ? null : getDATA_TYPE(row);
	}
	private String makeFullTypeName(int row)
	{
		String name = getTYPE_NAME(row);
		if(name==null) return null;
		int same = 0;
		for(int i=0;i<getRowCount();i++) if(name.equalsIgnoreCase(getTYPE_NAME(i))) same++;
		if(same<2) return name;
		Integer t = getDATA_TYPE(row);
		String jdbcName = String.valueOf(t);
		try { if(t!=null) jdbcName = JDBCType.valueOf(t.intValue()).getName(); } catch(IllegalArgumentException e) {}
		return name+" ("+jdbcName+")";
	}

	/**
	 * Adds a type that the driver did not report but a column uses. With delayRepair the full
	 * names are rebuilt later (needToRepirTypeInfoDS), otherwise at once.
	 */
	public void addMissingTYPE_NAME(String typeName,Integer dataType,Boolean nullable,boolean delayRepair)
	{
		int row = addRowWithNulls();
		setValueAt(typeName,row,"TYPE_NAME");
		setValueAt(dataType,row,"DATA_TYPE");
		int n = getColumnNumber("NULLABLE");
		if(n!=-1) setValueAt(Integer.valueOf(nullable==null||nullable.booleanValue() ? DatabaseMetaData.typeNullable : DatabaseMetaData.typeNoNulls),row,n);
		if(delayRepair) needToRepirTypeInfoDS = true;
		else repairTypeInfoDS(this);
	}

	/** CREATE_PARAMS names a length/precision, or a character/binary type reports none at all. */
	public static boolean isVariablePrecision(String createParams,Integer dataType)
	{
		String s = createParams==null ? "" : createParams.toLowerCase();
		if(s.indexOf("length")!=-1||s.indexOf("precision")!=-1||s.indexOf("size")!=-1||s.indexOf("(m")!=-1) return true;
		if(!"".equals(s.trim())||dataType==null) return false;
		int t = dataType.intValue();
		return t==Types.CHAR||t==Types.VARCHAR||t==Types.NCHAR||t==Types.NVARCHAR||t==Types.BINARY||t==Types.VARBINARY;
	}
	/** CREATE_PARAMS names a scale ("precision,scale", "(M,D)"), or the scale range is not a single value. */
	public static boolean isVariableScale(String createParams,Integer minimumScale,Integer maximumScale)
	{
		String s = createParams==null ? "" : createParams.toLowerCase();
		if(s.indexOf("scale")!=-1||s.indexOf(",d")!=-1) return true;
		int min = minimumScale==null ? 0 : minimumScale.intValue();
		return maximumScale!=null&&maximumScale.intValue()>min;
	}
	public boolean isVariableScale(int row)
	{
		return isVariableScale(getStringValueAt(row,"CREATE_PARAMS"),getIntegerValueAt(row,"MINIMUM_SCALE"),getIntegerValueAt(row,"MAXIMUM_SCALE"));
	}

	/** Adds the hidden FULL_TYPE_NAME column (filled by repairTypeInfoDS). */
	public static void typeAddToTypeInfoDS(MyDataStoreTypeInfo typeInfoDS)
	{
		if(!typeInfoDS.isColumnExist("FULL_TYPE_NAME"))
			typeInfoDS.addInvisibleColumnHeader("FULL_TYPE_NAME","FULL_TYPE_NAME",String.class,null);
	}
	/** Rebuilds every full type name, since an added row can make a name ambiguous. */
	public static void repairTypeInfoDS(MyDataStoreTypeInfo typeInfoDS)
	{
		typeAddToTypeInfoDS(typeInfoDS);
		int n = typeInfoDS.getColumnNumber("FULL_TYPE_NAME");
		for(int i=0;i<typeInfoDS.getRowCount();i++) typeInfoDS.setValueAt(typeInfoDS.makeFullTypeName(i),i,n);
		typeInfoDS.needToRepirTypeInfoDS = false;
	}
	/** Adds to the connection's type info every TYPE_NAME of a getColumns result that it lacks. */
	public static void repairTypeInfoDSFromColumnsDS(MyCon myCon,MyDataStore columnsDS)
	{
		MyDataStoreTypeInfo typeInfoDS = myCon.getTypeInfoDS();
		int nName = columnsDS.getColumnNumber("TYPE_NAME");
		int nType = columnsDS.getColumnNumber("DATA_TYPE");
		int nNullable = columnsDS.getColumnNumber("NULLABLE");
		if(typeInfoDS==null||nName==-1||nType==-1) return;
		for(int i=0;i<columnsDS.getRowCount();i++)
		{
			String typeName = columnsDS.getStringValueAt(i,nName);
			Integer dataType = columnsDS.getIntegerValueAt(i,nType);
			if(typeName==null||typeInfoDS.typeInfoFindRow(typeName,dataType)!=-1
					||typeInfoDS.typeInfoFindRowFirstForThisTypeName(typeName)!=-1) continue;
			Integer nullable = nNullable==-1 ? null : columnsDS.getIntegerValueAt(i,nNullable);
			typeInfoDS.addMissingTYPE_NAME(typeName,dataType,Boolean.valueOf(nullable==null||nullable.intValue()!=DatabaseMetaData.columnNoNulls),true);
		}
		if(typeInfoDS.needToRepirTypeInfoDS) repairTypeInfoDS(typeInfoDS);
	}
}
