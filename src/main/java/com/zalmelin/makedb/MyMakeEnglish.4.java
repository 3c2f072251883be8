package com.zalmelin.makedb;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.File;
import java.util.HashMap;

public class MyMakeEnglish {
	
	/**
	 * makeEnglishImageDbImgx
	 * Builds the .imgx image module from the existing image files of the word list.
	 * 
	 * @param enhu language pair code (ENRU, ENDE, DEHU, RUHU or other)
	 * @param moduleCode module code, "_img" is appended to it
	 * @param moduleName module name
	 * @param word_codeV word codes
	 * @param word_typeV word types, image entries start with "IMAGE"
	 * @param word_filenameV image file names
	 * @throws Throwable
	 */
	public static void makeEnglishImageDbImgx(
			
			String enhu,
			String moduleCode,
			String moduleName,
			
			MyVector word_codeV,
			MyVector word_typeV,
			MyVector word_filenameV
			
			) 
	
	throws Throwable
	{
	    // The suffix is added before the path and DICT_TYPE are built, so both carry it. For
	    // example, "animals" with ENRU gives ".../Russian/module/ENRU_animals_img.imgx" and
	    // DICT_TYPE "animals_img".
	    moduleCode=moduleCode+"_img";
		
		MyVector vv = MyUtil.convert3vectorsTo2dimVector(word_codeV, word_typeV, word_filenameV );
		
		// sort the three parallel vectors together by word code, then by word type
		MyUtil.sortVectorTwoDimension( vv, new MyVector().addAgain( Integer.valueOf(0) ).addAgain( Integer.valueOf(1) ), -1, true, null, null );
		
		// The loop below reads word_codeV, word_typeV and word_filenameV by index, so it relies on
		// this call leaving all three in the same sorted order.
		MyUtil.convert2dimVectorTo3vectors( vv, word_codeV, word_typeV, word_filenameV );
	    
	    String fileNameWithoutExt="";
	    
	    String dir="/Users/administrator/Documents/Munka/www.modulesite.example/";
	    	    
	    if ( ("ENRU").equals(enhu) ) {
	    	fileNameWithoutExt = dir+"nyersanyag/Russian/module/ENRU_"+moduleCode;
	    }
	    else
	    	if ( ("ENDE").equals(enhu) ) {
	    		fileNameWithoutExt = dir+"nyersanyag/German/module/ENDE_"+moduleCode;
	    	}
	    	else
	    		if ( ("DEHU").equals(enhu) ) {
	    			fileNameWithoutExt = dir+"nyersanyag/GermanHungarian/module/DEHU_"+moduleCode;
	    		}
	    		else
	    			if ( ("RUHU").equals(enhu) ) {
	    				fileNameWithoutExt = dir+"nyersanyag/RussianHungarian/module/RUHU_"+moduleCode;
	    			}
	    			else {
	    				// Any other pair code, including null, writes into the shared module
	    				// folder with no pair prefix, e.g.
	    				// ".../nyersanyag/module/animals_img.imgx".
	    				fileNameWithoutExt = dir+"nyersanyag/module/"+moduleCode;	    				
	    			}
	    
		String outputDataFileName=fileNameWithoutExt+".imgx";

		/**
		 * tagHashMap a bibtag-ok szamara
		 */
		HashMap itemTagHashMap = new HashMap(); 
		
		itemTagHashMap.put("DICT_TYPE", moduleCode);
		itemTagHashMap.put("MODULE_NAME", moduleName);
		itemTagHashMap.put("VERSION", "1.0");
		
		itemTagHashMap.put("WORDLANGUAGE", "en");

		// Only ENRU and ENDE get their own language; DEHU, RUHU and any unknown code all get "hu".
		if ( ("ENRU").equals(enhu) ) {
			itemTagHashMap.put("LANGUAGE", "ru");
		}
		else
			if ( ("ENDE").equals(enhu) ) {
				itemTagHashMap.put("LANGUAGE", "de");
			}
			else
				if ( ("DEHU").equals(enhu) ) {
					itemTagHashMap.put("LANGUAGE", "hu");
				}
				else
					if ( ("RUHU").equals(enhu) ) {
						itemTagHashMap.put("LANGUAGE", "hu");
					}
					else {
						itemTagHashMap.put("LANGUAGE", "hu");						
					}
		
		
		itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");

		// LICENSE_TEXT
		itemTagHashMap.put("LICENSE_TEXT", "Copyright: Peter Sample");

		/**
		 * Vegul elmentem a modullal kapcsolatos bib adatokat a DataStore-ba.
		 */
		
		MyDataStore itemDS = new MyDataStore();
		// This store gets no rows; it only carries the module tags and the ITEM type into the
		// output.
		itemDS.addColumn("ROWID", "ROWID", Integer.class, 2, 12);
		itemDS.addColumn("CAPITALS", "CAPITALS", String.class, 12, 12);		
		itemDS.addColumn("WORDIDS", "WORDIDS", String.class, 12, 12);		
		itemDS.tagHashMap=itemTagHashMap;
				
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");
		


		MyDataStore englishImageDS = new MyDataStore();
		englishImageDS.addColumn("WORD_CODE", "WORD_CODE", String.class, 2, 12);
		englishImageDS.addColumn("WORD_TYPE", "WORD_TYPE", String.class, 2, 12);
		englishImageDS.setProperty("DATASTORE_TYPE", "ENGLISHIMAGE");

		
		MyDataStore englishImageContentDS = new MyDataStore();
		englishImageContentDS.addColumn("IMG", "IMG", String.class, 2, 12);
		englishImageContentDS.setProperty("DATASTORE_TYPE", "ENGLISHIMAGECONTENT");


		
	    // The three vectors must be the same length and word_type must be non-null, or this loop
	    // fails.
	    for (int isub=0; isub<word_codeV.size(); isub++) {
	    	String word_code = (String) word_codeV.get(isub);
	    	String word_type = (String) word_typeV.get(isub);
	    	String word_filename = (String) word_filenameV.get(isub);

	    	
		    // Only entries whose type starts with "IMAGE" are kept; the audio builder takes the
		    // rest, so one word list can feed both.
		    if ( word_type.startsWith("IMAGE") ) {

			    		byte[] fileContent=null;
		    						
						File file = new File(word_filename);
						// A missing file is skipped without an error, and neither store gets a row
						// for it.
						if ( file.exists() ) {
							fileContent=MyUtil.getFileInByte(word_filename, 0);
							
							MyVector newRowV = new MyVector(2);
							newRowV.add(word_code);
							newRowV.add(word_type);
							
							// Both stores get a row in the same step, so row n of the word store
							// and row n of the content store always belong to the same word.
							englishImageDS.addRow(newRowV);

							newRowV = new MyVector(1);
							newRowV.add(fileContent);
							
							englishImageContentDS.addRow(newRowV);
						}
		    }
		} // for (int isub=0; isub<word_codeV.size(); isub++) 
	    
			// Every store is written out before any merge runs.
			itemDS.dataStoreToFile(100);
			englishImageDS.dataStoreToFile(100);
			englishImageContentDS.dataStoreToFile(100);
			
			itemDS.merge(fileNameWithoutExt+".db_newdb");
			englishImageDS.merge(fileNameWithoutExt +".db_englishImagedb");
			englishImageContentDS.merge(fileNameWithoutExt+".db_englishImageContentdb");
			
			// These names must stay the same as the ones given to the merge calls above.
			MyVector mergeDataFileNameV = new MyVector();
			mergeDataFileNameV.add(fileNameWithoutExt+".db_newdb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishImagedb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishImageContentdb");
			
			MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);
		
		
		// Only this cleanup is guarded; an error here is reported and not rethrown, while earlier
		// failures go to the caller.
		try {
			if (itemDS != null)
				itemDS.finalize();
			if (englishImageDS != null)
				englishImageDS.finalize();
			if (englishImageContentDS != null)
				englishImageContentDS.finalize();
				
		}
		catch ( Throwable e ) {
			MyUtil.msgError(e);
		}
		

   
	} // end makeEnglishImageDbImgx
	
	
	/**
	 * makeEnglishMp3DbAudx
	 * Builds the .audx audio module from the existing audio files of the word list.
	 * 
	 * @param enhu language pair code (ENRU, ENDE, DEHU, RUHU or other)
	 * @param moduleCode module code
	 * @param moduleName module name
	 * @param word_codeV word codes
	 * @param word_typeV word types, entries starting with "IMAGE" are skipped
	 * @param word_filenameV audio file names
	 * @throws Throwable
	 */
	public static void makeEnglishMp3DbAudx(
			
			String enhu,
			String moduleCode,
			String moduleName,
			
			MyVector word_codeV,
			MyVector word_typeV,
			MyVector word_filenameV
			
			) 
	
	throws Throwable
	{
		// The three vectors are sorted together as in the image builder, and the loop relies on
		// their shared order.
		MyVector vv = MyUtil.convert3vectorsTo2dimVector(word_codeV, word_typeV, word_filenameV );
		
		// sort the three parallel vectors together by word code, then by word type
		MyUtil.sortVectorTwoDimension( vv, new MyVector().addAgain( Integer.valueOf(0) ).addAgain( Integer.valueOf(1) ), -1, true, null, null );
		
		MyUtil.convert2dimVectorTo3vectors( vv, word_codeV, word_typeV, word_filenameV );
	    
	    String fileNameWithoutExt="";
	    
	    String dir="/Users/administrator/Documents/Munka/www.modulesite.example/";
	    	    
	    if ( ("ENRU").equals(enhu) ) {
	    	fileNameWithoutExt = dir+"nyersanyag/Russian/module/ENRU_"+moduleCode;
	    }
	    else
	    	if ( ("ENDE").equals(enhu) ) {
	    		fileNameWithoutExt = dir+"nyersanyag/German/module/ENDE_"+moduleCode;
	    	}
	    	else
	    		if ( ("DEHU").equals(enhu) ) {
	    			fileNameWithoutExt = dir+"nyersanyag/GermanHungarian/module/DEHU_"+moduleCode;
	    		}
	    		else
	    			if ( ("RUHU").equals(enhu) ) {
	    				fileNameWithoutExt = dir+"nyersanyag/RussianHungarian/module/RUHU_"+moduleCode;
	    			}
	    			else {
	    				// Any other pair code writes into the shared module folder with no pair
	    				// prefix; unlike the image builder, no suffix is added to moduleCode.
	    				fileNameWithoutExt = dir+"nyersanyag/module/"+moduleCode;	    				
	    			}
	    
	    
	    
		String outputDataFileName=fileNameWithoutExt+".audx";

		/**
		 * tagHashMap a bibtag-ok szamara
		 */
		HashMap itemTagHashMap = new HashMap(); 
		
		itemTagHashMap.put("DICT_TYPE", moduleCode);
		itemTagHashMap.put("MODULE_NAME", moduleName);
		itemTagHashMap.put("VERSION", "1.0");
		
		itemTagHashMap.put("WORDLANGUAGE", "en");

		// Only ENRU and ENDE get their own language; every other code gets "hu".
		if ( ("ENRU").equals(enhu) ) {
			itemTagHashMap.put("LANGUAGE", "ru");
		}
		else
			if ( ("ENDE").equals(enhu) ) {
				itemTagHashMap.put("LANGUAGE", "de");
			}
			else
				if ( ("DEHU").equals(enhu) ) {
					itemTagHashMap.put("LANGUAGE", "hu");
				}
				else
					if ( ("RUHU").equals(enhu) ) {
						itemTagHashMap.put("LANGUAGE", "hu");
					}
					else {
						itemTagHashMap.put("LANGUAGE", "hu");						
					}
		
		
		itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");

		// LICENSE_TEXT
		itemTagHashMap.put("LICENSE_TEXT", "Copyright: Peter Sample");

		/**
		 * Vegul elmentem a modullal kapcsolatos bib adatokat a DataStore-ba.
		 */
		
		MyDataStore itemDS = new MyDataStore();
		itemDS.addColumn("ROWID", "ROWID", Integer.class, 2, 12);
		itemDS.addColumn("CAPITALS", "CAPITALS", String.class, 12, 12);		
		itemDS.addColumn("WORDIDS", "WORDIDS", String.class, 12, 12);		
		itemDS.tagHashMap=itemTagHashMap;
				
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");
		


		MyDataStore englishAudioDS = new MyDataStore();
		englishAudioDS.addColumn("WORD_CODE", "WORD_CODE", String.class, 2, 12);
		englishAudioDS.addColumn("WORD_TYPE", "WORD_TYPE", String.class, 2, 12);
		englishAudioDS.setProperty("DATASTORE_TYPE", "ENGLISHAUDIO");

		
		MyDataStore englishAudioMp3DS = new MyDataStore();
		englishAudioMp3DS.addColumn("MP3", "MP3", String.class, 2, 12);
		englishAudioMp3DS.setProperty("DATASTORE_TYPE", "ENGLISHAUDIOMP3");


		
	    for (int isub=0; isub<word_codeV.size(); isub++) {
	    	String word_code = (String) word_codeV.get(isub);
	    	String word_type = (String) word_typeV.get(isub);
	    	String word_filename = (String) word_filenameV.get(isub);

	    	
		    // Every entry whose type does not start with "IMAGE" is taken as audio, whatever its
		    // type.
		    if ( !word_type.startsWith("IMAGE") ) {

			    		byte[] fileContent=null;
		    						
						File file = new File(word_filename);
						// A missing file is skipped without an error and adds no row to either
						// store.
						if ( file.exists() ) {
							fileContent=MyUtil.getFileInByte(word_filename, 0);
							
							MyVector newRowV = new MyVector(2);
							newRowV.add(word_code);
							newRowV.add(word_type);
							// The word row and the MP3 row are added together, so the two stores
							// stay aligned by row index.
							englishAudioDS.addRow(newRowV);

							newRowV = new MyVector(1);
							newRowV.add(fileContent);
							englishAudioMp3DS.addRow(newRowV);
						}
		    }
		} // for (int isub=0; isub<word_codeV.size(); isub++) 
	    
			itemDS.dataStoreToFile(100);
			englishAudioDS.dataStoreToFile(100);
			englishAudioMp3DS.dataStoreToFile(100);
			
			itemDS.merge(fileNameWithoutExt+".db_newdb");
			englishAudioDS.merge(fileNameWithoutExt +".db_englishAudiodb");
			englishAudioMp3DS.merge(fileNameWithoutExt+".db_englishAudioMp3db");
			
			MyVector mergeDataFileNameV = new MyVector();
			mergeDataFileNameV.add(fileNameWithoutExt+".db_newdb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishAudiodb");
			mergeDataFileNameV.add(fileNameWithoutExt+".db_englishAudioMp3db");
			
			MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);
		
		
		// Errors in this cleanup are only reported, so the call still returns normally once the
		// output file is copied.
		try {
			if (itemDS != null)
				itemDS.finalize();
			if (englishAudioDS != null)
				englishAudioDS.finalize();
			if (englishAudioMp3DS != null)
				englishAudioMp3DS.finalize();
				
		}
		catch ( Throwable e ) {
			MyUtil.msgError(e);
		}
		

   
	} // end makeEnglishMp3DbAudx
	

	

} // End class
