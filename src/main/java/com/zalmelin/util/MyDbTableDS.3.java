package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.sql.DatabaseMetaData;

/**
 * Index metadata gathered from the connection's metadata and dialect queries, turned into indexDS1
 * with one row per index.
 */
public class MyDbTableDS implements Cloneable
{

	public MyCon myCon;

	private MyDataStore javaIndexesDS = null;
	private MyDataStore javaPrimaryKeysDS = null;

	private MyDataStore specIndexesDS = null;

	public MyDataStore indexDS1;
	public MyDataStore indexDS2;
	protected boolean thereAreIndexes = true;
	
	/**
	 * Builds the empty per-index layout for the connection's dialect. INDEX_NAME must stay first
	 * because makeIndexDS puts the name in column 0. COLUMNS comes last and holds a vector of
	 * column entries.
	 */
	private static MyDataStore makeEmptyIndexDS1(MyCon myCon)
	{
		MyDataStore indexDS1 = new MyDataStore(myCon);
		
		indexDS1.addColumn(MyUtil.fordit("Index name"), "INDEX_NAME", String.class, new Integer(12), new Integer(20));
		indexDS1.addColumn(MyUtil.fordit("Unique"), "UNIQUE", Boolean.class, new Integer(2), new Integer(8));
		
		if (myCon.isMSSQL())
		{
			indexDS1.addColumn(MyUtil.fordit("Constraint"), "MSSQL_CONSTRAINT", Boolean.class, new Integer(2), new Integer(8));
			indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(8));
			indexDS1.addColumn(MyUtil.fordit("Ignore dup"), "MSSQL_IGNOREDUP", Boolean.class, new Integer(2), new Integer(5));
			indexDS1.addColumn(MyUtil.fordit("Fill factor"), "MSSQL_FILLFACTOR", Integer.class, new Integer(12), new Integer(5));
			indexDS1.addColumn(MyUtil.fordit("Pad index"), "MSSQL_PADINDEX", Boolean.class, new Integer(2), new Integer(5));
			indexDS1.addColumn(MyUtil.fordit("Clustered"), "MSSQL_CLUSTERED", Boolean.class, new Integer(2), new Integer(9));
			indexDS1.addColumn(MyUtil.fordit("Not auto recomp stat"), "MSSQL_NOTAUTORECOMPSTAT", Boolean.class, new Integer(2), new Integer(5));
		}
		else
			if (myCon.isSYBASESQL())
			{
				indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
			}
			else
				if (myCon.isMYSQL())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
					indexDS1.addColumn(MyUtil.fordit("Fulltext"), "MYSQL_FULLTEXT", Boolean.class, new Integer(2), new Integer(5));
					indexDS1.addColumn(MyUtil.fordit("Type"), "MYSQL_INDEX_TYPE", String.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isMCKOI())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isPOINTBASE())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isQED())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isFIREBIRD())
				{
				    indexDS1.addColumn(MyUtil.fordit("Constraint"), "FIREBIRD_CONSTRAINT", Boolean.class, new Integer(2), new Integer(5));
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isTHINKSQL())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
				else if (myCon.isHSQLDB())
				{
				}
				else if (myCon.isDB2())
				{
					indexDS1.addColumn(MyUtil.fordit("Primary"), "PRIMARY", Boolean.class, new Integer(2), new Integer(5));
				}
		indexDS1.addColumn(MyUtil.fordit("Columns"), "COLUMNS", MyVector.class, new Integer(12), new Integer(5));
		
		return indexDS1;
	}
	
	/**
	 * Layout of one column entry: the name, then the MySQL prefix length or the PointBase
	 * ascending flag. makeIndexDS builds the COLUMNS entries in this same shape.
	 */
	private static MyDataStore makeEmptyIndexDS2(MyCon myCon)
	{
		MyDataStore indexDS2 = new MyDataStore(myCon);
		
		indexDS2.addColumn(MyUtil.fordit("Column name"), "COLUMN_NAME", String.class, new Integer(12), new Integer(25));
		
		if (!myCon.isMSSQL())
		{
			if (myCon.isMYSQL())
			{
				indexDS2.addColumn(MyUtil.fordit("Length"), "MYSQL_INDEX_LENGTH", Integer.class, new Integer(2), new Integer(5));
			}
			else if (myCon.isPOINTBASE())
			{
				indexDS2.addColumn(MyUtil.fordit("Asc")+"?", "ASC_OR_DESC", Boolean.class, new Integer(16), new Integer(5));
			}
			else if (myCon.isQED())
			{
			}
			else if (myCon.isHSQLDB())
			{
			}
		}
		
		return indexDS2;
	}
	
	/**
	 * Rebuilds indexDS1 from the metadata datastores, with one row per index. Does nothing when
	 * thereAreIndexes is false, and leaves both stores empty when javaIndexesDS is null.
	 */
	public void makeIndexDS()
	{
		if (!thereAreIndexes)
			return;
		
		indexDS1 = makeEmptyIndexDS1(myCon);
		indexDS2 = makeEmptyIndexDS2(myCon);
		
		Object seged;
		MyVector newV1, newV2;
		MyVector indexNameMyVector = new MyVector();
		
		if (javaIndexesDS == null)
			return;

		for (int i=0; i < javaIndexesDS.getRowCount(); i++)
		{
			seged = javaIndexesDS.getIntegerValueAt(i, "TYPE");
			
			int iType = ((Integer)seged).intValue();
			DatabaseMetaData dbMetaData = myCon.dbMetaData;
			
			// Statistic rows describe the table, not an index, and are skipped.
			if (iType == DatabaseMetaData.tableIndexStatistic)
				continue;
			
			String origIndexName = null;

			newV1 = new MyVector();
			
			String sINDEX_NAME = javaIndexesDS.getStringValueAt(i, "INDEX_NAME");
			
			// For DBF the name comes from INDEX_QUALIFIER with the directory and extension cut
			// off, for example "data/CUST.NDX" becomes "CUST". The column loop repeats this
			// derivation and must stay identical to it.
			if (sINDEX_NAME == null && myCon.isDBF())
			{
				if (javaIndexesDS.isColumnExist("INDEX_QUALIFIER"))
				{
					sINDEX_NAME = javaIndexesDS.getStringValueAt(i, "INDEX_QUALIFIER");
					int actPos = sINDEX_NAME.lastIndexOf("/");
					if (actPos == -1)
						actPos = sINDEX_NAME.lastIndexOf("\\");
					if (actPos != -1)
						sINDEX_NAME = sINDEX_NAME.substring(actPos+1);
	
					actPos = sINDEX_NAME.lastIndexOf(".");
					if (actPos != -1)
						sINDEX_NAME = sINDEX_NAME.substring(0, actPos);
				}
			}
			
			// The metadata holds one row per indexed column, so each index name is handled once.
			// Its later rows feed only the column loop below.
			boolean volt = indexNameMyVector.contains(sINDEX_NAME);
			
			if (volt)
				continue;
			
			boolean bDoNewIndex = true;
			
			// Firebird indexes are matched to their constraint. Names are trimmed before
			// comparing, since padded values would not match. Foreign key indexes get no row.
			if (myCon.isFIREBIRD())
			{
				for (int j=0; j < specIndexesDS.getRowCount (); j++)
				{
					String sINDEX_NAME2 = specIndexesDS.getStringValueAt (j, "RDB$INDEX_NAME");
					sINDEX_NAME2 = sINDEX_NAME2.trim();
					
					if (sINDEX_NAME.equals(sINDEX_NAME2))
					{
						String sCONSTRAINT_NAME = specIndexesDS.getStringValueAt (j, "RDB$CONSTRAINT_NAME");
						String sCONSTRAINT_TYPE = specIndexesDS.getStringValueAt (j, "RDB$CONSTRAINT_TYPE");
						
						sCONSTRAINT_NAME = sCONSTRAINT_NAME.trim();
						sCONSTRAINT_TYPE = sCONSTRAINT_TYPE.trim();
						
						origIndexName = sCONSTRAINT_NAME;
						
						if (sCONSTRAINT_TYPE.equals("FOREIGN KEY"))
							bDoNewIndex = false;
						
						break;
					}
				}
			}

			// The first matching row serves the per-index flags. All matching rows are kept in
			// specIndexRowV so that MySQL can pick the row for each column.
			int specIndexesDS_specIndexRow = -1;
			// Vegig kell keszteni az assoc tombot 1-en:
			MyVector specIndexRowV = new MyVector (4);
			
			if (myCon.isMYSQL() || myCon.isMSSQL() || myCon.isPOINTBASE() || myCon.isFIREBIRD())
			{
				String sINDEX_NAME_ForSpecIndexesDS = sINDEX_NAME;
				if (origIndexName != null)
					sINDEX_NAME_ForSpecIndexesDS = origIndexName;
				
				for (int j=0; j < specIndexesDS.getRowCount (); j++)
				{
					String specIndexDS_INDEX_NAME = null;

					if (myCon.isMYSQL())
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "INDEX_NAME");
					else if (myCon.isMSSQL())
					{
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "name");
					}
					else if (myCon.isPOINTBASE())
					{
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "INDEXNAME");
					}
					else if (myCon.isFIREBIRD())
					{
						specIndexDS_INDEX_NAME = specIndexesDS.getStringValueAt (j, "RDB$CONSTRAINT_NAME");
						specIndexDS_INDEX_NAME = specIndexDS_INDEX_NAME.trim();
					}

					if (sINDEX_NAME_ForSpecIndexesDS.equals(specIndexDS_INDEX_NAME))
					{
						if (specIndexesDS_specIndexRow == -1)
							specIndexesDS_specIndexRow = j;

						specIndexRowV.add (new Integer(j));
					}
				}
				
				// A Firebird index without a constraint has no matching row, so only the other
				// dialects report a missing one.
				if (specIndexRowV.size() == 0 && !myCon.isFIREBIRD())
				{
					MyUtil.println ("Hiba !  j >= specIndexesDS.getRowCount() :"+sINDEX_NAME_ForSpecIndexesDS);
				}
			}

			if (bDoNewIndex)
			{
			
			String lastIndexName = sINDEX_NAME;
			
			// Only indexes that get a row are recorded. Every row of a skipped Firebird foreign
			// key index therefore repeats the lookup and is skipped again.
			indexNameMyVector.addElement (lastIndexName);
			
			// Firebird shows the constraint name, but lastIndexName keeps the metadata name
			// because the column loop below matches rows by that name.
			if (myCon.isFIREBIRD() && origIndexName != null)
				newV1.addElement(origIndexName);
			else
			    newV1.addElement(lastIndexName);
			
			// The remaining cells start as null so the row width fits the dialect layout. Values
			// are then set by column name.
			for (int j=1; j < indexDS1.getColumnCount (); j++)
			{
				newV1.addElement (null);
			}

			indexDS1.addRow (newV1);
			int actRow = indexDS1.getRowCount()-1;

			if (indexDS1.isColumnExist("UNIQUE"))
			{
				seged = javaIndexesDS.getBooleanValueAt(i, "NON_UNIQUE");
				// UNIQUE is the negation of NON_UNIQUE.
				seged = new Boolean (! ((Boolean)seged).booleanValue());

				if (seged == null)
					seged = new Boolean(false);
				indexDS1.setValueAt(seged, actRow, "UNIQUE");
			}
			
			if (myCon.isMYSQL())
			{
				int specIndexRow = specIndexesDS_specIndexRow;

				Boolean bFULLTEXT = new Boolean(false);

				// FULLTEXT is read from Index_type when that column exists, otherwise from
				// Comment.
				if (specIndexesDS.isColumnExist("Index_type"))
				{
					String index_typeStr = specIndexesDS.getStringValueAt (specIndexRow, "Index_type");
					if (index_typeStr == null)
						index_typeStr = "";
					if (index_typeStr.indexOf("FULLTEXT") != -1)
						bFULLTEXT = new Boolean(true);
				}
				else if (specIndexesDS.isColumnExist("Comment"))
				{
					String commentStr = specIndexesDS.getStringValueAt (specIndexRow, "Comment");
					if (commentStr == null)
						commentStr = "";
					if (commentStr.indexOf("FULLTEXT") != -1)
						bFULLTEXT = new Boolean(true);
				}

				indexDS1.setValueAt(bFULLTEXT, actRow, "MYSQL_FULLTEXT");

				String sMYSQL_INDEX_TYPE = "";
				if (specIndexesDS.isColumnExist("Index_type"))
				{
					sMYSQL_INDEX_TYPE = specIndexesDS.getStringValueAt (specIndexRow, "Index_type");
					if (sMYSQL_INDEX_TYPE == null)
						sMYSQL_INDEX_TYPE = "";
					// A FULLTEXT type is already shown by MYSQL_FULLTEXT, so the type text is left
					// blank.
					if (sMYSQL_INDEX_TYPE.equalsIgnoreCase("FULLTEXT"))
						sMYSQL_INDEX_TYPE = "";
				}
				indexDS1.setValueAt(sMYSQL_INDEX_TYPE, actRow, "MYSQL_INDEX_TYPE");
					
				Boolean primary = new Boolean(false);
				
				// The index is primary only when its name is exactly "PRIMARY".
				if (lastIndexName.equals("PRIMARY"))
					primary = new Boolean(true);
				
				indexDS1.setValueAt(primary, actRow, "PRIMARY");
			}
			else
				if (myCon.isMSSQL())
				{
					int specIndexRow = specIndexesDS_specIndexRow;
					
					seged = specIndexesDS.getValueAt (specIndexRow, "OrigFillFactor");
					indexDS1.setValueAt(seged, actRow, "MSSQL_FILLFACTOR");

					indexDS1.setValueAt(new Boolean(false), actRow, "MSSQL_CONSTRAINT");
					// UNIQUE is reset here, so for MSSQL the status bits replace the value taken
					// from NON_UNIQUE above.
					indexDS1.setValueAt(new Boolean(false), actRow, "UNIQUE");
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");

					/*
					0x0001 IgnoreDupKey 
					0x0002 Unique 
					0x0800 PrimaryKey  
					0x1000 Constraint is associated with this index.  
					0x0100 PadIndex 
					0x4000 Cluster index 
					0x01000000 NO_AUTO_RECOMPUTE_STATS 
					*/
 
					int actRight = 0x0002;

					int statusActRight = specIndexesDS.getIntegerValueAt (specIndexRow, "status");
					
					boolean actBit; 
					// The MSSQL status word is tested bit by bit. The constraint and primary bits
					// are read only when the unique bit is set, and primary only when the
					// constraint bit is clear. For status 0x1802 this gives UNIQUE and
					// MSSQL_CONSTRAINT true but PRIMARY false.
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					if (actBit)
					{
						indexDS1.setValueAt(new Boolean(true), actRow, "UNIQUE");
						actRight = 0x1000;
						actBit = ((statusActRight & actRight) != 0 ? true : false);
						if (actBit)
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "MSSQL_CONSTRAINT");
						}
						else
						{
							actRight = 0x0800;
							actBit = ((statusActRight & actRight) != 0 ? true : false);
							if (actBit)
							{
								indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							}
							else
							{
								indexDS1.setValueAt(new Boolean(false), actRow, "MSSQL_CONSTRAINT");
							}
						}
					}

					actRight = 0x0001;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_IGNOREDUP");
					
					actRight = 0x0100;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_PADINDEX");

					actRight = 0x4000;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_CLUSTERED");

					actRight = 0x01000000;
					actBit = ((statusActRight & actRight) != 0 ? true : false);
					indexDS1.setValueAt(new Boolean(actBit), actRow, "MSSQL_NOTAUTORECOMPSTAT");
				}
				else if (myCon.isSYBASESQL())
				{	
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
					
					int actSize = javaPrimaryKeysDS.getRowCount();
					
					for (int j=0; j < actSize; j++)
					{
						// Without a PK_NAME column the placeholder "<PRIMARY>" is compared, so
						// only an index of that name is marked primary.
						seged = "<PRIMARY>";

						if (javaPrimaryKeysDS.isColumnExist("PK_NAME"))
						{
							seged = javaPrimaryKeysDS.getStringValueAt(j, "PK_NAME");
						}
	
						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
					else if (myCon.isMCKOI ())
					{	
						indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
						
						// The index is primary when any primary key row carries its name. QED,
						// ThinkSQL and DB2 below follow the same rule.
						int actSize = javaPrimaryKeysDS.getRowCount();
						
						for (int j=0; j < actSize; j++)
						{
							seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");
		
							if (lastIndexName.equals((String)seged))
							{
								indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
								break;
							}
						}
					}
					else if (myCon.isPOINTBASE ())
					{	
						indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
						
						int specIndexRow = specIndexesDS_specIndexRow;
						
						Integer indexType = specIndexesDS.getIntegerValueAt(specIndexRow, "INDEXTYPE");
						
						// INDEXTYPE 1 marks primary. Types 2 and 0 leave PRIMARY false.
						if (indexType.intValue() == 1)
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							// primary, constraint
						else if (indexType.intValue() == 2)
						{
							// unique, constraint
						}
						else
						if (indexType.intValue() == 0)
						{
							// unique, nem constraint
						}
					}	
				else if (myCon.isQED ())
				{	
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
					
					int actSize = javaPrimaryKeysDS.getRowCount();
					
					for (int j=0; j < actSize; j++)
					{
						seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");
	
						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
				else if (myCon.isFIREBIRD ())
				{	
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");
					
				    indexDS1.setValueAt(new Boolean(false), actRow, "FIREBIRD_CONSTRAINT");
					// RDB$INDEX_NAME
					// RDB$CONSTRAINT_NAME
					// RDB$CONSTRAINT_TYPE

					if (specIndexesDS_specIndexRow != -1)
					{
						// Uses the first constraint row matched by name. PRIMARY KEY sets PRIMARY
						// and UNIQUE sets FIREBIRD_CONSTRAINT.
						int specIndexRow = specIndexesDS_specIndexRow;
						
						String sCONSTRAINT_TYPE = specIndexesDS.getStringValueAt(specIndexRow, "RDB$CONSTRAINT_TYPE");
						sCONSTRAINT_TYPE = sCONSTRAINT_TYPE.trim();
						if (sCONSTRAINT_TYPE.equals("PRIMARY KEY"))
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
						else if (sCONSTRAINT_TYPE.equals("UNIQUE"))
						    indexDS1.setValueAt(new Boolean(true), actRow, "FIREBIRD_CONSTRAINT");
						
					}
				}
				else if (myCon.isTHINKSQL())
				{
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");

					int actSize = javaPrimaryKeysDS.getRowCount();

					for (int j=0; j < actSize; j++)
					{
						seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");

						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
				else if (myCon.isHSQLDB())
				{	
				}
				else if (myCon.isDB2 ())
				{	
					indexDS1.setValueAt(new Boolean(false), actRow, "PRIMARY");

					int actSize = javaPrimaryKeysDS.getRowCount();

					for (int j=0; j < actSize; j++)
					{
						seged = javaPrimaryKeysDS.getValueAt(j, "PK_NAME");

						if (lastIndexName.equals((String)seged))
						{
							indexDS1.setValueAt(new Boolean(true), actRow, "PRIMARY");
							break;
						}
					}
				}
			
			MyVector v = new MyVector();
			
			int actSize = javaIndexesDS.getRowCount();
			
			// Columns are collected by rescanning all metadata rows for this index, so their order
			// follows the row order of javaIndexesDS.
			for (int j=0; j < actSize; j++)
			{
				seged = javaIndexesDS.getValueAt(j, "INDEX_NAME");
				
				if (seged == null && myCon.isDBF())
				{
					if (javaIndexesDS.isColumnExist("INDEX_QUALIFIER"))
					{
						seged = javaIndexesDS.getValueAt(j, "INDEX_QUALIFIER");
						int actPos = ((String)seged).lastIndexOf("/");
						if (actPos == -1)
							actPos = ((String)seged).lastIndexOf("\\");
						if (actPos != -1)
							seged = ((String)seged).substring(actPos+1);
		
						actPos = ((String)seged).lastIndexOf(".");
						if (actPos != -1)
							seged = ((String)seged).substring(0, actPos);
					}
				}
				
				if (seged == null || ! seged.equals(lastIndexName))
					continue;
				
				newV2 = new MyVector();
				String sINDEX_COLUMN_NAME = javaIndexesDS.getStringValueAt(j, "COLUMN_NAME");
				newV2.addElement (sINDEX_COLUMN_NAME);
				
				if (myCon.isPOINTBASE())
				{
					// Without an ASC_OR_DESC column every column counts as ascending.
					if (javaIndexesDS.isColumnExist("ASC_OR_DESC"))
					{
						seged = javaIndexesDS.getValueAt(j, "ASC_OR_DESC");
						
						// A null sort value counts as ascending, and a Boolean true means
						// ascending. Any string other than "A", in any case, means descending.
						if (seged == null)
							seged = "A";
						
						// Sometimes it is Boolean/BOOLEAN.
						if (seged instanceof Boolean)
						{
							if (((Boolean)seged).booleanValue())
								seged = "A";
							else
								seged = "D";
						}
						
						if (! "A".equalsIgnoreCase((String)seged))
							newV2.addElement (new Boolean(false));
						else
							newV2.addElement (new Boolean(true));
					}
					else
						newV2.addElement (new Boolean(true));
				}
				else if (myCon.isMYSQL())
				{
					Integer sub_part;
					int specIndexRow = -1;
					// The prefix length comes from this index's own rows that match the column
					// name. It stays null when none matches.
					for (int k=0; k < specIndexRowV.size (); k++)
					{
						int l = ((Integer)specIndexRowV.get (k)).intValue();

						String specIndexesDS_COLUMN_NAME = specIndexesDS.getStringValueAt (l, "COLUMN_NAME");
						if (sINDEX_COLUMN_NAME.equals (specIndexesDS_COLUMN_NAME))
						{
							specIndexRow = l;
							break;
						}
					}

					sub_part = null;
					if (specIndexRow != -1)
					{
						sub_part = specIndexesDS.getIntegerValueAt (specIndexRow, "SUB_PART");
					}
				
					newV2.addElement (sub_part);
				}
				
				v.addElement (newV2);
			}
			
			indexDS1.setValueAt(v, actRow, "COLUMNS");
			
			} // bDoNewIndex
		}
	}
	

}
