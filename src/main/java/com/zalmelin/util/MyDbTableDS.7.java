package com.zalmelin.util;

import com.zalmelin.db.MyCon;

// Static type-info lookup helpers, which pick the best matching type row from a database's type list,
// and a column-name length helper.
public class MyDbTableDS implements Cloneable {

	/**
	 * Codes are java.sql.Types values. Order matters, because the family search tries each array
	 * from its last entry back to its first.
	 */
	public static final int[] stringArray = { 
		1,  // CHAR
		12, // VARCHAR
		-1, // LONGVARCHAR
		2005,  // CLOB
		-15, // NCHAR
		-9,  // NVARCHAR
		-16  // LONGNVARCHAR
		};
	public static final int [] numericRealArray = { 
		6, // FLOAT
    	7, // REAL
    	8  // DOUBLE
    	}; 
	public static final int[] numericAllArray = { 
		-7, // BIT
        -6, // TINYINT
         5, // SMALLINT 
         4, // INTEGER 
        -5, // BIGINT 
        2, // NUMERIC
        3, // DECIMAL 
        6, // FLOAT
        7, // REAL
        8 };  // DOUBLE
	public static final int[] dateTimeArray = { 
		91, // DATE
		93  // TIMESTAMP
        };
	public static final int[] objectArray = { 
		-2, // BINARY
        -3, // VARBINARY
        -4  // LONGVARBINARY
        };

	
	public static int getTypeInfoRowFromAnotherCon(String colDbTypeName, int colDbType,
			int colPrecision,
			boolean colIsVariablePrecision, int colScale,
			MyDataStoreTypeInfo typeInfoDS, MyDataStoreTypeInfo newTypeInfoDS) {
		Integer   iDATA_TYPE_best1 = null;
		Integer   iDATA_TYPE_best2 = null;
		Integer   iPRECISION_best1 = null;
		Integer   iPRECISION_best2 = null;
        int  best_row1 = -1;
        int  best_row2 = -1;
        MyCon   curMyCon = null;
        MyCon   newMyCon = null;
        if ( typeInfoDS != null ) {
	        curMyCon = typeInfoDS.myCon;
        }
        if ( newTypeInfoDS != null ) {
	        newMyCon = newTypeInfoDS.myCon;
        }
        // The kinds count as different only when both connections are known and the source kind
        // name is empty or differs. A missing typeInfoDS, or either connection missing, counts as
        // the same kind.
        boolean  isSameDbType = true;
        if ( typeInfoDS == null ) {
	        isSameDbType = true;
        } else if ( curMyCon != null && newMyCon != null ) {
	        if ( "".equals(curMyCon.getDbTypeName())
	        || !curMyCon.getDbTypeName().equals(newMyCon.getDbTypeName()) ) {
		        isSameDbType = false;
	        }
        }
        // Same kind: the first row in list order that has the column's type code and type name
        // (ignoring case) and holds its precision is used as is.
        if ( isSameDbType ) {
            // newTypeInfoDS must not be null here or below. Every row needs a DATA_TYPE, and a
            // TYPE_NAME for this name match.
            for ( int i = 0; i < newTypeInfoDS.getRowCount(); i++ ) {
            	Integer iNewDATA_TYPE = newTypeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
            	if ( colDbType == iNewDATA_TYPE.intValue() ) {
                    String sNewTYPE_NAME = (String) newTypeInfoDS.getValueAt(i, "TYPE_NAME");
            		if ( sNewTYPE_NAME.equalsIgnoreCase(colDbTypeName) ) {
        			    Integer iNewPRECISION = newTypeInfoDS.getIntegerValueAt(i, "PRECISION");
                        if (iNewPRECISION == null) {
                        	iNewPRECISION = new Integer(0);
                        }
                        // A missing or zero precision is taken to equal the column's, so such a
                        // row always fits. For example, colPrecision 255 against a null PRECISION
                        // gives 255 <= 255.
                        if (iNewPRECISION.intValue() == 0) {
                        	iNewPRECISION = new Integer(colPrecision);
                        }
                        if ( colPrecision <= iNewPRECISION.intValue() ) {
                                          return i;
            		    }
            	    }
            	}
            }
        }
        // Type code OTHER (1111) can only be matched by name, and that match runs only within the
        // same kind, so across kinds it maps to no row.
        if ( !isSameDbType && colDbType == 1111 ) {
        	// Ha már typeName szerint sem találták meg, akkor eldobjuk.
        	return -1;
        }
        // This applies only when both connections are known. The changed code is used for the rest
        // of the search, including the family lookup.
        if ( colDbType == -6 && curMyCon != null && newMyCon != null ) {
        	if ( curMyCon.tinyIntIsBig() && !newMyCon.tinyIntIsBig() ) {
        		// The target's TINYINT is narrower than the source's, so look for SMALLINT
        		colDbType = 5;
        	}
        }
        // Exact-type pass: it keeps one best row among types taking variable precision (per
        // CREATE_PARAMS) and one among fixed ones. The first row of each kind is taken, and later
        // rows replace it only when ranked better.
        for ( int i = 0; i < newTypeInfoDS.getRowCount(); i++ ) {
            String sNewTYPE_NAME = newTypeInfoDS.getStringValueAt(i, "TYPE_NAME");
        	Integer iNewDATA_TYPE = newTypeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
        	if ( colDbType == iNewDATA_TYPE.intValue() ) {
                String sNewCREATE_PARAMS = newTypeInfoDS.getStringValueAt(i, "CREATE_PARAMS"); 
        	    boolean isVariablePrecision = 
        	    	MyDataStoreTypeInfo.isVariablePrecision(sNewCREATE_PARAMS,iNewDATA_TYPE);
    		    Integer iNewPRECISION = newTypeInfoDS.getIntegerValueAt(i, "PRECISION");
                if (iNewPRECISION == null) {
                	iNewPRECISION = new Integer(0);
                }
                if (iNewPRECISION.intValue() == 0) {
                	iNewPRECISION = new Integer(colPrecision);
                }
        	    boolean lehet = false;
                if ( isVariablePrecision ) {
                	if (best_row1 == -1 ) {
                		lehet = true;	
                	} else {
        	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
        	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best1, iPRECISION_best1);
                	}
                } else {
                	if (best_row2 == -1 ) {
                		lehet = true;	
                	} else {
        	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
        	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best2, iPRECISION_best2);
                	}
                }
                // Across kinds these target type names are never chosen, even when they would rank
                // better.
                if (lehet && !isSameDbType && newMyCon != null ) {
                	if ( newMyCon.isMYSQL() ) {
                		if ( iNewDATA_TYPE.intValue() == 93 
                		&& sNewTYPE_NAME.equalsIgnoreCase("TIMESTAMP") ) {
                		    lehet = false;
                		}
                	} else if ( newMyCon.isPOSTGRESQL() ) {
                		if ( iNewDATA_TYPE.intValue() == 12 
                		&& sNewTYPE_NAME.equalsIgnoreCase("name") ) {
                		    lehet = false;
                		} else if ( iNewDATA_TYPE.intValue() == 93 
                		&& sNewTYPE_NAME.equalsIgnoreCase("abstime") ) {
                		    lehet = false;
                		}
                	} else if ( newMyCon.isDB2() ) {
                		if ( iNewDATA_TYPE.intValue() == 1 
                		&& sNewTYPE_NAME.equalsIgnoreCase("graphic") ) {
                		    lehet = false;
                		}
                	}
                }
                if (lehet && !isSameDbType ) {
                	if ( isTypeIdentity(newTypeInfoDS, i) ) {
                		// Nehogy a szekvenciák közül válasszon, amikor máshonnan
                		// típust szeretne.
                		lehet = false;	
                	}
                }                
                
        	    if (lehet ) {
                	if ( isVariablePrecision ) {
                		best_row1 = i;  
                		iDATA_TYPE_best1 = iNewDATA_TYPE;
                		iPRECISION_best1 = iNewPRECISION;
                	} else {
                		best_row2 = i;  
                		iDATA_TYPE_best2 = iNewDATA_TYPE;
                		iPRECISION_best2 = iNewPRECISION;
                	}
                }
        	}
        } 
        // When the exact-type pass finds anything, the variable-precision row is returned whenever
        // one exists, whatever colIsVariablePrecision says. Only the family pass below lets that
        // flag pick the fixed-precision row.
        if ( best_row1 != -1 ) {
        	if ( best_row2 != -1 ) {
        	    if ( colIsVariablePrecision ) {
        		    return best_row1;
        	    } else {
        		    return best_row1;
        	    }
        	} else {
        	    return best_row1;
        	}
        } else if ( best_row2 != -1 ) {
    	    return best_row2;
        }
	
        // No exact type match: search within the family of related types the column type belongs to
        int[] searchArray = null;
	    MyVector  searchV = new MyVector(); 
	    // Only the first array holding the column type is used, checked in this order, so FLOAT,
	    // REAL and DOUBLE get the whole numericAllArray. Entries are queued last to first. For
	    // VARCHAR the search order is LONGNVARCHAR, NVARCHAR, NCHAR, CLOB, LONGVARCHAR, VARCHAR,
	    // then CHAR.
	    for ( int j = 1; j <= 5; j++ ) {
	        if ( j == 1 ) {
	        	searchArray = stringArray;
	        } else if ( j == 2 ) {
	        	searchArray = numericAllArray;
	        } else if ( j == 3 ) {
	        	searchArray = numericRealArray;
	        } else if ( j == 4 ) {
	        	searchArray = dateTimeArray;
	        } else if ( j == 5 ) {
	        	searchArray = objectArray;
	        }
    		for ( int i = 0; i < searchArray.length; i++ ) {
    			int segedi = searchArray[i];
    			if ( segedi == colDbType ) {
	                for ( int k = searchArray.length - 1; k >= 0 ; k-- ) {
	    			    searchV.addElement(new Integer(searchArray[k]));
	    			}	
	    			break;
    			}
    		}
    	    if ( searchV.size() != 0 ) {
    	    	break;
    	    }
	    }
    	// A type in no family is searched under its own code only.
    	if ( searchV.size() == 0  ) {
    		searchV.addElement(new Integer(colDbType));
    	}
    	// Both best rows are still -1 here, since any hit above has already returned. Each kind
    	// takes the first match in search order and is replaced only by a row
    	// isThisBetterTypeInfoRow ranks higher. The per-database and identity exclusions of the
    	// exact pass do not apply here.
    	for ( int j = 0; j < searchV.size(); j++ ) {
    		for ( int i = 0; i < newTypeInfoDS.getRowCount(); i++ ) {
            	Integer iNewDATA_TYPE = newTypeInfoDS.getIntegerValueAt(i, "DATA_TYPE");
            	if ( iNewDATA_TYPE.intValue() 
            	== ((Integer) searchV.elementAt(j)).intValue() ) {
                	String sNewCREATE_PARAMS = (String) newTypeInfoDS.getValueAt(i, "CREATE_PARAMS"); 
            	    boolean isVariablePrecision = 
            	    	MyDataStoreTypeInfo.isVariablePrecision(sNewCREATE_PARAMS,iNewDATA_TYPE);
        		    Integer iNewPRECISION = newTypeInfoDS.getIntegerValueAt(i, "PRECISION");
                    if (iNewPRECISION == null) {
                    	iNewPRECISION = new Integer(0);
                    }
                    if (iNewPRECISION.intValue() == 0) {
                    	iNewPRECISION = new Integer(colPrecision);
                    }
            	    boolean lehet = false;
                    if ( isVariablePrecision ) {
                    	if (best_row1 == -1 ) {
                    		lehet = true;	
                    	} else {
            	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
            	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best1, iPRECISION_best1);
                    	}
                    } else {
                    	if (best_row2 == -1 ) {
                    		lehet = true;	
                    	} else {
            	            lehet = isThisBetterTypeInfoRow(colDbType,colPrecision,
            	                iNewDATA_TYPE, iNewPRECISION, iDATA_TYPE_best2, iPRECISION_best2);
                    	}
                    }
            	    if (lehet ) {
                    	if ( isVariablePrecision ) {
                    		best_row1 = i;
                    		iDATA_TYPE_best1 = iNewDATA_TYPE;
                    		iPRECISION_best1 = iNewPRECISION;
                    	} else {
                    		best_row2 = i;
                    		iDATA_TYPE_best2 = iNewDATA_TYPE;
                    		iPRECISION_best2 = iNewPRECISION;
                    	}
            	    }
            	}
    		}
    	} 
    	if ( best_row1 != -1 ) {
    		if ( best_row2 == -1 ) {
    		    return best_row1;
    		}  else {
       		    if ( colIsVariablePrecision ) {
       		    	return best_row1; 
       		    } else {
       			    return best_row2;
       		    }
    		}
    	} else if ( best_row2 != -1 ) {
    		return best_row2;
    	}
	    return -1;
	} 
	
	/**
	 * iNewDATA_TYPE and iPRECISION_best must not be null. A null best type only skips the
	 * type-family rules.
	 */
	public static boolean isThisBetterTypeInfoRow(int colDbType, int colPrecision,
			Integer iNewDATA_TYPE,Integer iNewPRECISION, Integer iDATA_TYPE_best, 
			Integer iPRECISION_best
			) {     
        // For a LONGVARCHAR or CLOB column, a new row of a wider string type than the current best
        // returns true at once, without comparing precisions. The order is CHAR, then VARCHAR,
        // then LONGVARCHAR or CLOB. CHAR columns never take this path.
        if ( colDbType != iNewDATA_TYPE.intValue() && iDATA_TYPE_best != null ) {
    		if ( iDATA_TYPE_best != null && iNewDATA_TYPE != null && colDbType != 1 ) {
    			// For string columns, a wider string type beats the current best
    			if ( colDbType == 12 ) {
    				if ( iDATA_TYPE_best.intValue() == 1 && iNewDATA_TYPE.intValue() == 12 ) {
    					return true;
    				}
    			} else if ( colDbType == -1 ) {
    			    if (iDATA_TYPE_best.intValue() == 1 ) {
    					if ( iNewDATA_TYPE.intValue() == 12 || iNewDATA_TYPE.intValue() == -1
    						 || iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == 12 ) {
    				    if ( iNewDATA_TYPE.intValue() == -1 || iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == 2005 ) {
    					if ( iNewDATA_TYPE.intValue() == -1 ) {
    						return true;
    					}  					
    				}
    			} else if ( colDbType == 2005 ) {
    			    if (iDATA_TYPE_best.intValue() == 1 ) {
    					if ( iNewDATA_TYPE.intValue() == 12 || iNewDATA_TYPE.intValue() == -1
    						 || iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == 12 ) {
    					if ( iNewDATA_TYPE.intValue() == -1 
    					|| iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				} else if ( iDATA_TYPE_best.intValue() == -1 ) {
    					if ( iNewDATA_TYPE.intValue() == 2005 ) {
    						return true;
    					}  					
    				}
    			}
    		}
    	}
        
        // These rules run only when the row's type differs from the column's, so a row of the
        // column's own type is judged on precision alone. In the exact-type pass every candidate
        // has the column's type, so only the precision rule applies there.
        if ( colDbType != iNewDATA_TYPE.intValue() ) {
        	// Never choose BIT for a column that is not BIT
        	if ( iNewDATA_TYPE.intValue() == -7 && colDbType != -7 ) {
	            return false;
	        }
       		if (iDATA_TYPE_best != null && iNewDATA_TYPE != null) {
       			// Keep the current best when it is in the column's type family and the new type is not
       			if ( (colDbType == 5 || colDbType == 4 || colDbType == -5 )
       				&& (iDATA_TYPE_best.intValue() == 5 || iDATA_TYPE_best.intValue() == 4 || iDATA_TYPE_best.intValue() == -5 )
       				&& (iNewDATA_TYPE.intValue() != 5 && iNewDATA_TYPE.intValue() != 4 && iNewDATA_TYPE.intValue() != -5 ) ) {
       			    return false;	
       			} else if ( (colDbType == 6 || colDbType == 7 || colDbType == 8 
       					|| colDbType == 2 || colDbType == 3)
       				&& (iDATA_TYPE_best.intValue() == 6 || iDATA_TYPE_best.intValue() == 7 
       					|| iDATA_TYPE_best.intValue() == 8 || iDATA_TYPE_best.intValue() == 2 
       					|| iDATA_TYPE_best.intValue() == 3 )
       				&& (iNewDATA_TYPE.intValue() != 6 && iNewDATA_TYPE.intValue() != 7 
       					 && iNewDATA_TYPE.intValue() != 8 
       					 && iNewDATA_TYPE.intValue() != 2 && iNewDATA_TYPE.intValue() != 3 ) ) {
       			    return false;	
       			} else if ( (colDbType == -1 ) && (iDATA_TYPE_best.intValue() == -1) && (iNewDATA_TYPE.intValue() != -1) ) {
       			    return false;	
       			} else if ( (colDbType == 2005 ) && (iDATA_TYPE_best.intValue() == 2005) && (iNewDATA_TYPE.intValue() != 2005) ) {
       			    return false;	
       			} else if ( (colDbType == 1 ) && (iDATA_TYPE_best.intValue() == 1) && (iNewDATA_TYPE.intValue() != 1 ) ) {
       			    return false;	
       			} else if ( (colDbType == -1 || colDbType == 2005 ) 
       			        && (iDATA_TYPE_best.intValue() == -1 || iDATA_TYPE_best.intValue() == 2005 )
       			        && (iNewDATA_TYPE.intValue() != -1 && iNewDATA_TYPE.intValue() != 2005 ) ) {
       			    return false;	
       			} else if ( (colDbType == 12 || colDbType == -1 || colDbType == 2005 ) 
       			        && (iDATA_TYPE_best.intValue() == 12 || iDATA_TYPE_best.intValue() == -1 || iDATA_TYPE_best.intValue() == 2005)
       			        && (iNewDATA_TYPE.intValue() != 12 && iNewDATA_TYPE.intValue() != -1 && iNewDATA_TYPE.intValue() != 2005) ) {
       			    return false;	
       			} else if ( (colDbType == 1 || colDbType == 12 || colDbType == -1 || colDbType == 2005 ) 
       			        && (iDATA_TYPE_best.intValue() == 1 || iDATA_TYPE_best.intValue() == 12 || iDATA_TYPE_best.intValue() == -1 || iDATA_TYPE_best.intValue() == 2005)
       			        && (iNewDATA_TYPE.intValue() != 1 && iNewDATA_TYPE.intValue() != 12 && iNewDATA_TYPE.intValue() != -1 && iNewDATA_TYPE.intValue() != 2005 ) ) {
       			    return false;	
       			}
    			else if ( (colDbType == 91 || colDbType == 93 ) 
       			        && (iDATA_TYPE_best.intValue() == 91 || iDATA_TYPE_best.intValue() == 93)
       			        && (iNewDATA_TYPE.intValue() != 91 && iNewDATA_TYPE.intValue() != 93) ) {
    	            return false;
    			} else if ( (colDbType == -2 || colDbType == -3 || colDbType == -4 ) 
       			        && (iDATA_TYPE_best.intValue() == -2 || iDATA_TYPE_best.intValue() == -3 || iDATA_TYPE_best.intValue() == -4)
       			        && (iNewDATA_TYPE.intValue() != -2 && iNewDATA_TYPE.intValue() != -3 && iNewDATA_TYPE.intValue() != -4) ) {
       			    return false;	
   			    } else if ( (colDbType == -15 || colDbType == -9 || colDbType == -16 ) 
       			        && (iDATA_TYPE_best.intValue() == -15 || iDATA_TYPE_best.intValue() == -9 || iDATA_TYPE_best.intValue() == -16)
       			        && (iNewDATA_TYPE.intValue() != -15 && iNewDATA_TYPE.intValue() != -9 && iNewDATA_TYPE.intValue() != -16) ) {
       			    return false;	
       			}
       		}
        }
        
        // Compare precisions: prefer the smallest precision that still holds the column
        boolean lehet = false;
    	// Prefer the row closest to the column's precision without going below it. With
    	// colPrecision 10 and best 20, a new row of 15 wins and one of 8 loses. With best 8 (too
    	// small), any new row above 8 wins. A tie replaces the best only when the best equals
    	// colPrecision, so the later of two equal rows wins then.
    	if ( colPrecision == iPRECISION_best.intValue() ) {
        	if ( colPrecision <= iNewPRECISION.intValue() ) {
        		lehet = true;
        	}
    	} else if  (colPrecision < iPRECISION_best.intValue() ) {
        	if ( colPrecision <= iNewPRECISION.intValue() 
        		&& iNewPRECISION.intValue() < iPRECISION_best.intValue() ) {
            	lehet = true;
        	} 
        } else { // colPrecision > iPRECISION_best
        	if ( colPrecision < iNewPRECISION.intValue() ) {
        		lehet = true;
        	} else {
    	        if ( iNewPRECISION.intValue() > iPRECISION_best.intValue() ) {
                	lehet = true;
                }
        	}
        } 
    	return lehet;
	} 

	/**
	 * A maxColumnNameLength of 0 means no limit. Longer names keep their first maxColumnNameLength
	 * characters, e.g. "CUSTOMER_ADDRESS" with 10 gives "CUSTOMER_A". Null names stay null, and
	 * every row is written back, changed or not.
	 */
	public static void columnTableColumnNameConvert(MyDataStore columnDS, 
			int maxColumnNameLength) {
		int ncolumnTable_COLUMN_NAME = columnDS.getColumnNumber("COLUMN_NAME");
		for ( int i = 0; i < columnDS.getRowCount(); i++ ) {
		    String sCOLUMN_NAME = (String) columnDS.getValueAt(i, ncolumnTable_COLUMN_NAME);
		    if ( maxColumnNameLength != 0 && sCOLUMN_NAME != null 
		    && sCOLUMN_NAME.length() > maxColumnNameLength ) {
			    sCOLUMN_NAME = sCOLUMN_NAME.substring(0, maxColumnNameLength);
		    }
		    columnDS.setValueAt(sCOLUMN_NAME, i, ncolumnTable_COLUMN_NAME);
		}
	}

	public StringBuilder toSql(boolean forceCreateScript) {
		return toSql(forceCreateScript, false, false);
	}
	

}
