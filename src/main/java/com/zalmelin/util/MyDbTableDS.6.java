package com.zalmelin.util;

import com.zalmelin.db.MyCon;

public class MyDbTableDS implements Cloneable {

	public MyCon myCon;

	public MyDataStore columnDS;
	public MyDataStore indexDS1;
	public MyDataStore indexDS2;
	public MyDataStore triggerDS1;
	public MyDataStore checkDS1;
	public MyDataStore foreignKeyDS1;
	public MyDataStore foreignKeyDS2;

	
	public static final int numericRealArray[]=new int[]  {6,7,8};


	// Converts the column, index, trigger, check and foreign key data to the types of another connection
	public void convertToCon(MyCon myCon2, boolean nemKonvertalhatoakatKitorolni,MyDataStore conversionRulesDS) {
		MyDataStoreTypeInfo javaTypeInfoDS=this.myCon.getTypeInfoDS();
		MyDataStoreTypeInfo newTypeInfoDS=myCon2.getTypeInfoDS();
		boolean isSameDbType=this.myCon.isSameDbType(myCon2);

		MyDataStore newTempColumnDS=makeEmptyColumnDS(myCon2);
		// All rows are copied first, so row i of the new store matches row i of columnDS while the
		// loop writes per-row changes.
		columnDS.copyDataToDS(newTempColumnDS,true);
		for (int i=0;i<columnDS.getRowCount();i++) {
			String sFULL_TYPE_NAME=columnDS.getStringValueAt(i,"FULL_TYPE_NAME");
			String sTYPE_NAME=javaTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
			Integer iDATA_TYPE=javaTypeInfoDS.getDATA_TYPE(sFULL_TYPE_NAME);
			Integer iCOLUMN_SIZE=columnDS.getIntegerValueAt(i,"COLUMN_SIZE");
			Integer iDECIMAL_DIGITS=columnDS.getIntegerValueAt(i,"DECIMAL_DIGITS");

			// Both Oracle defaults below change iDATA_TYPE only locally. It feeds the precision
			// check and type matching and is never written to the row.
			if (!isSameDbType && this.myCon.isORACLE() && "NUMBER".equals(sTYPE_NAME)) {
				if (iCOLUMN_SIZE!=null && iCOLUMN_SIZE.intValue()==22 && iDECIMAL_DIGITS==null) {
					// hiányzik DECIMAL_DIGITS értéke, ezért betöltjük default értékkel:
					iDECIMAL_DIGITS=new Integer(6);
					newTempColumnDS.setValueAt(iDECIMAL_DIGITS,i,"DECIMAL_DIGITS");
					// és a típust is beállítjuk:
					iDATA_TYPE=new Integer(java.sql.Types.NUMERIC);
				}
				if (iCOLUMN_SIZE==null && iDECIMAL_DIGITS==null) {
					// hiányzik mindkét érték, ezért itt is betöltjük default értékekkel:
					iCOLUMN_SIZE=new Integer(22);
					iDECIMAL_DIGITS=new Integer(6);
					newTempColumnDS.setValueAt(iCOLUMN_SIZE,i,"COLUMN_SIZE");
					newTempColumnDS.setValueAt(iDECIMAL_DIGITS,i,"DECIMAL_DIGITS");
					// és a típust is beállítjuk:
					iDATA_TYPE=new Integer(java.sql.Types.NUMERIC);
				}
			}

			int curTypeInfoRow=javaTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME);
			boolean bIsVariablePrecision;
			if (curTypeInfoRow!=-1) {
				String sCREATE_PARAMS=(String)javaTypeInfoDS.getValueAt(curTypeInfoRow,"CREATE_PARAMS");
				bIsVariablePrecision=MyDataStoreTypeInfo.isVariablePrecision(sCREATE_PARAMS,iDATA_TYPE);
			} else {
				String sCREATE_PARAMS="";
				bIsVariablePrecision=false;
			}

			int newTypeInfoRow=-1;
			// The first rule whose column 0 equals the source full type name and whose column 1 is
			// non-empty wins. If that target is not in the new type info, matching falls back to
			// the automatic lookup below.
			if (conversionRulesDS!=null) {
				for (int j=0;j<conversionRulesDS.getRowCount();j++) {
					String sFULL_TYPE_NAME1=conversionRulesDS.getStringValueAt(j,0);
					String sFULL_TYPE_NAME2=conversionRulesDS.getStringValueAt(j,1);
					if (sFULL_TYPE_NAME1!=null && sFULL_TYPE_NAME1.equals(sFULL_TYPE_NAME) &&
					sFULL_TYPE_NAME2!=null && !"".equals(sFULL_TYPE_NAME2)) {
						newTypeInfoRow=newTypeInfoDS.typeInfoFindRowFull(sFULL_TYPE_NAME2);
						break;
					};
				}
			}

			if (newTypeInfoRow==-1) {
				newTypeInfoRow=this.getTypeInfoRowFromAnotherCon(sTYPE_NAME,
					iDATA_TYPE,
					iCOLUMN_SIZE==null?0:iCOLUMN_SIZE.intValue(),
					bIsVariablePrecision,
					iDECIMAL_DIGITS==null?0:iDECIMAL_DIGITS.intValue(),
					javaTypeInfoDS,
					newTypeInfoDS
				);
			}

			String sNewTYPE_NAME;
			Integer iNewDATA_TYPE;
			if (newTypeInfoRow!=-1) {
				sNewTYPE_NAME=(String)newTypeInfoDS.getValueAt(newTypeInfoRow,"TYPE_NAME");
				iNewDATA_TYPE=newTypeInfoDS.getIntegerValueAt(newTypeInfoRow,"DATA_TYPE");
			} else {
				sNewTYPE_NAME="";
				iNewDATA_TYPE=new Integer(0);
			};
			if (!"".equals(sNewTYPE_NAME)) {
				sFULL_TYPE_NAME=newTypeInfoDS.getFULL_TYPE_NAME(sNewTYPE_NAME,iNewDATA_TYPE);
			} else {
				// ha nem sikerül konvertálni
				sFULL_TYPE_NAME="";
				// An unmapped column also loses its COLUMN_NAME. Removal further down checks only
				// FULL_TYPE_NAME.
				newTempColumnDS.setValueAt("",i,"COLUMN_NAME");
			}
			newTempColumnDS.setValueAt(sFULL_TYPE_NAME,i,"FULL_TYPE_NAME");

			if (!isSameDbType && newTypeInfoRow!=-1) {
				Integer iNewPRECISION=newTypeInfoDS.getIntegerValueAt(newTypeInfoRow,"PRECISION");
				if (iNewPRECISION==null) {
					iNewPRECISION=new Integer(0);
				};
				if (iNewPRECISION.intValue()==0){
					iNewPRECISION=new Integer(0);
				};
				// Only for Firebird, a size above the target type's PRECISION is clipped to it, so
				// size 30 with PRECISION 18 becomes 18. A missing or zero precision means no
				// limit.
				if (iCOLUMN_SIZE!=null && iCOLUMN_SIZE.intValue()!=0) {
					if (iNewPRECISION!=null && iNewPRECISION.intValue()!=0) {
						if (iCOLUMN_SIZE.intValue()>iNewPRECISION.intValue()) {
							if (myCon2!=null && myCon2.isFIREBIRD()) {
								newTempColumnDS.setValueAt(iNewPRECISION,i,"COLUMN_SIZE");
							};
						};
					};
				};
			};



			// Checked against the source DATA_TYPE, including the NUMERIC override above.
			if (newTypeInfoRow!=-1) {
				if (MyUtil.arrayContains(numericRealArray, iDATA_TYPE.intValue())) {
					if (iDECIMAL_DIGITS==null || iDECIMAL_DIGITS.intValue()==0) {
						boolean isNewVariableScale=newTypeInfoDS.isVariableScale(newTypeInfoRow);
						if (isNewVariableScale) {
							// A missing or zero scale on a variable-scale target becomes 6, or 5
							// when the column size is below 6, so size 4 gives scale 5.
							int prec=6; // default
							if (iCOLUMN_SIZE!=null) {
								if (iCOLUMN_SIZE.intValue()<6) {
									prec=5;
								}
							}
							iDECIMAL_DIGITS=new Integer(prec);
							newTempColumnDS.setValueAt(iDECIMAL_DIGITS,i,"DECIMAL_DIGITS");
						} else {
							// fixed numeric/real, nothing
						}
					}
				}
			}
		}

		if (nemKonvertalhatoakatKitorolni) {
			// Walks backwards so that removeRow does not shift rows that are still to be checked.
			for (int i=newTempColumnDS.getRowCount()-1;i>=0;i--) {
				String sFULL_TYPE_NAME=(String)newTempColumnDS.getValueAt(i,"FULL_TYPE_NAME");
				if ("".equals(sFULL_TYPE_NAME)) {
					newTempColumnDS.removeRow(i);
				}
			}
		};



		// Runs after the removal step, so LONG columns blanked here stay in columnDS with an empty
		// type even when nemKonvertalhatoakatKitorolni is true.
		if (!isSameDbType && myCon2.isORACLE()) {
			// a második LONG / LONG RAW mezőtől kezdve a típust üresre állítjuk
			int nLongVegyes=0;
			// nFirstLong uses 0 to mean "not set yet". The second LONG or LONG RAW can never be at
			// row 0, so row 0 never needs recording.
			int nFirstLong=0;
			for (int row=0;row<newTempColumnDS.getRowCount();row++) {
				String sFULL_TYPE_NAME=(String)newTempColumnDS.getValueAt(row,"FULL_TYPE_NAME");
				String sTYPE_NAME=newTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
				if (sTYPE_NAME.equalsIgnoreCase("LONG") || sTYPE_NAME.equalsIgnoreCase("LONG RAW")) {
					nLongVegyes++;
					if (nLongVegyes>1) {
						if (nFirstLong==0) {
							nFirstLong=row;
						}
					}
				};
			}
			if (nLongVegyes>1) {
				String sTYPE_NAMENew="";
				for (int row=nFirstLong;row<newTempColumnDS.getRowCount();row++) {
					String sFULL_TYPE_NAME=(String)newTempColumnDS.getValueAt(row,"FULL_TYPE_NAME");
					String sTYPE_NAME=newTypeInfoDS.getTYPE_NAME(sFULL_TYPE_NAME);
					if (sTYPE_NAME.equalsIgnoreCase("LONG") || sTYPE_NAME.equalsIgnoreCase("LONG RAW")) {
						newTempColumnDS.setValueAt(sTYPE_NAMENew,row,"FULL_TYPE_NAME");
					}
				}
			}
		};

		columnDS=newTempColumnDS;


		// indexDS Konverterek
		if (!myCon2.thereAreIndexes()) {
			this.indexDS1=null;
			this.indexDS2=null;
		} else if (this.indexDS1!=null) {
			// lemasolni RAM-ra...
			MyDataStore newTempIndexDS1=makeEmptyIndexDS1(myCon2);
			this.indexDS1.copyDataToDS(newTempIndexDS1,true);
			MyDataStore newTempIndexDS2=makeEmptyIndexDS2(myCon2);
			// Each index's COLUMNS vector is passed through indexDS2 into a fresh rowDatas vector
			// built for myCon2. Every index gets its own vector, and after the loop
			// newTempIndexDS2 holds only the last one.
			for (int row=0;row<newTempIndexDS1.getRowCount();row++) {
				MyVector newV2=(MyVector)this.indexDS1.getValueAt(row,"COLUMNS");
				this.indexDS2.setRSData(newV2);

				newTempIndexDS2.rowDatas=new MyVector();
				this.indexDS2.copyDataToDS(newTempIndexDS2,true);
				newTempIndexDS1.setValueAt(newTempIndexDS2.rowDatas,row,"COLUMNS");
			}
			this.indexDS1=newTempIndexDS1;
			this.indexDS2=newTempIndexDS2;

			if (!isSameDbType && myCon2.isDBF()) {
				for (int i=0;i<this.indexDS1.getRowCount();i++) {
					String sINDEX_NAME=(String)this.indexDS1.getValueAt(i,"INDEX_NAME");
					if (myCon2.getMaxTableNameLength()!=0) {
						// DBF index names are cut to getMaxTableNameLength, where 0 means no
						// limit.
						if (sINDEX_NAME.length()>myCon2.getMaxTableNameLength()) {
							sINDEX_NAME=sINDEX_NAME.substring(0,myCon2.getMaxTableNameLength());
							this.indexDS1.setValueAt(sINDEX_NAME,i,"INDEX_NAME");
						};
					};
				};
			};

			if (!isSameDbType && myCon2.isORACLE()) {
				MyVector indexColumnsV=new MyVector();
				// Indexes whose column lists match by toString are dropped, keeping the first. The
				// i-- revisits the row that shifted into place.
				for (int i=0;i<this.indexDS1.getRowCount();i++) {
					MyVector newV2=(MyVector)this.indexDS1.getValueAt(i,"COLUMNS");
					String str=newV2.toString();
					if (indexColumnsV.contains(str)) {
						this.indexDS1.removeRow(i);
						i--;
					} else {
						indexColumnsV.add(str);
					};
				}
			};
		};

		// triggerDS Konverterek
		if (!myCon2.thereAreTriggers()) {
			this.triggerDS1=null;
		} else if (this.triggerDS1!=null) {
			// lemasolni RAM-ra...
			MyDataStore newTempTriggerDS1=makeEmptyTriggerDS1(myCon2);
			this.triggerDS1.copyDataToDS(newTempTriggerDS1,true);
			this.triggerDS1=newTempTriggerDS1;
		};

		// checkDS Konverterek
		if (!myCon2.thereAreChecks()) {
			this.checkDS1=null;
		} else if (this.checkDS1!=null) {
			// The check store is replaced by an empty one for myCon2, so no check rows carry over.
			MyDataStore newTempCheckDS1=makeEmptyCheckDS1(myCon2);
			this.checkDS1=newTempCheckDS1;
		};

		// foreignKeyDS Konverterek
		if (!myCon2.thereAreForeignKeys()) {
			this.foreignKeyDS1=null;
			this.foreignKeyDS2=null;
		} else if (this.foreignKeyDS1!=null) {
			// lemasolni RAM-ra...
			MyDataStore newTempForeignKeyDS1=makeEmptyForeignKeyDS1(myCon2);
			this.foreignKeyDS1.copyDataToDS(newTempForeignKeyDS1,true);
			this.foreignKeyDS1=newTempForeignKeyDS1;
			MyDataStore newTempForeignKeyDS2=makeEmptyForeignKeyDS2(myCon2);
			for (int row=0;row<newTempForeignKeyDS1.getRowCount();row++) {
				MyVector newV2=(MyVector)this.foreignKeyDS1.getValueAt(row,"COLUMNS");
				this.foreignKeyDS2.setRSData(newV2);

				newTempForeignKeyDS2.rowDatas=new MyVector();
				this.foreignKeyDS2.copyDataToDS(newTempForeignKeyDS2,true);
				newTempForeignKeyDS1.setValueAt(newTempForeignKeyDS2.rowDatas,row,"COLUMNS");
			}
			this.foreignKeyDS1=newTempForeignKeyDS1;
			this.foreignKeyDS2=newTempForeignKeyDS2;
		};
	}

}
