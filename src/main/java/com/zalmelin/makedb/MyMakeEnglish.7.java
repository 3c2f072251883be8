package com.zalmelin.makedb;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds a word-dictionary data file from a tab-separated or FreeDict text source.
 */
public class MyMakeEnglish {
	
	/**
	 * Reads the source under the fixed raw-material folder and drops lines hit by the English or
	 * Hungarian bad-word lists. It fills the word table and a per-column word index, then writes
	 * all stores. They are concatenated into <source name>.wdic.
	 */
	public static void makeEnglishWordExternalDictDb(
			String enhu, // ENHU/ENRU/ENDE/DEHU/RUHU
			String sourcefilename,
			String moduleCode, String moduleName, String version
	) throws Throwable {
		
		MyDataStore itemDS = null;
		MyDataStore englishWordDS = null;
		MyDataStore englishCategoryDS = null;
		MyDataStore englishCategoryDetailDS = null;
		MyDataStore englishCategoryDetailIndexDS = null;
		MyDataStore englishWordIndexDS = null;

		String tomprogramDir = "/Users/administrator/Documents/Munka/www.dictsite.example/";
		
		String filenamewithext = tomprogramDir+"nyersanyag/Kulso szotarak/"+sourcefilename;
		String filenamewithoutext = MyUtil.getFileNameWithoutExtension(filenamewithext);
		
		HashMap itemTagHashMap = new HashMap();
		itemTagHashMap.put("DICT_TYPE", moduleCode);
		itemTagHashMap.put("MODULE_NAME", moduleName);
		itemTagHashMap.put("VERSION", version);
		itemTagHashMap.put("WORDLANGUAGE", "en");
		// Any other enhu value, including null, falls back to Hungarian.
		if ("ENRU".equals(enhu)) 		itemTagHashMap.put("LANGUAGE", "ru");
		else if ("ENDE".equals(enhu)) 	itemTagHashMap.put("LANGUAGE", "de");
		else if ("DEHU".equals(enhu)) 	itemTagHashMap.put("LANGUAGE", "hu");
		else if ("RUHU".equals(enhu)) 	itemTagHashMap.put("LANGUAGE", "hu");
		else 							itemTagHashMap.put("LANGUAGE", "hu");
		itemTagHashMap.put("MIN_PROGRAM_VERSION", "1.0");
		itemTagHashMap.put("LICENSE_TEXT", "Copyright: Example Author");



		
		

		itemDS = new MyDataStore();
		itemDS.addColumn("ROWID", "ROWID", Integer.class, new Integer(2), new Integer(12));
		itemDS.addColumn("CAPITALS", "CAPITALS", String.class, new Integer(-9), new Integer(12));
		itemDS.addColumn("WORDIDS", "WORDIDS", String.class, new Integer(-9), new Integer(12));
		itemDS.tagHashMap = itemTagHashMap;
		itemDS.setProperty("DATASTORE_TYPE", "ITEM");


		englishWordDS = new MyDataStore();
		englishWordDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
		
		// DEHU and RUHU get a single source-word column; every other value gets BR and US columns.
		if ("DEHU".equals(enhu)) englishWordDS.addColumn("DE_WORD", "DE_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("RU_WORD", "RU_WORD", String.class, new Integer(-9), new Integer(12));
		else {
			englishWordDS.addColumn("BR_WORD", "BR_WORD", String.class, new Integer(-9), new Integer(12));
			englishWordDS.addColumn("US_WORD", "US_WORD", String.class, new Integer(-9), new Integer(12));
		}
		
		if ("ENRU".equals(enhu)) englishWordDS.addColumn("RU_WORD", "RU_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("ENDE".equals(enhu)) englishWordDS.addColumn("DE_WORD", "DE_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("DEHU".equals(enhu)) englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));
		else englishWordDS.addColumn("HU_WORD", "HU_WORD", String.class, new Integer(-9), new Integer(12));

		if ("DEHU".equals(enhu)) englishWordDS.addColumn("DE_EXAMPLE", "DE_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("RU_EXAMPLE", "RU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else {
			englishWordDS.addColumn("BR_EXAMPLE", "BR_EXAMPLE", String.class, new Integer(-9), new Integer(12));
			englishWordDS.addColumn("US_EXAMPLE", "US_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		}
		
		if ("ENRU".equals(enhu)) englishWordDS.addColumn("RU_EXAMPLE", "RU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("ENDE".equals(enhu)) englishWordDS.addColumn("DE_EXAMPLE", "DE_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("DEHU".equals(enhu)) englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else if ("RUHU".equals(enhu)) englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		else englishWordDS.addColumn("HU_EXAMPLE", "HU_EXAMPLE", String.class, new Integer(-9), new Integer(12));
		
		englishWordDS.addColumn("AUDIO_FILENAME", "AUDIO_FILENAME", String.class, new Integer(-9), new Integer(12));
		englishWordDS.addColumn("IMAGE_FILENAME", "IMAGE_FILENAME", String.class, new Integer(-9), new Integer(12));	
		
		englishWordDS.setProperty("DATASTORE_TYPE", "ENGLISHWORD");
		
		
		
		englishWordIndexDS = new MyDataStore();
		englishWordIndexDS.addColumn("WORD", "WORD", String.class, new Integer(-9), new Integer(12));
		englishWordIndexDS.addColumn("WORD_ORIG", "WORD_ORIG", String.class, new Integer(-9), new Integer(12));
		englishWordIndexDS.addColumn("TYPE", "TYPE", String.class, new Integer(-9), new Integer(12));
		englishWordIndexDS.addColumn("WORDIDS", "WORDIDS", String.class, new Integer(-9), new Integer(12));
		
		englishWordIndexDS.setProperty("DATASTORE_TYPE", "ENGLISHWORDINDEX");
		
		
		
		
		
		// No rows are added to the category stores in this method; they are written with their
		// columns only.
		englishCategoryDS = new MyDataStore();
		englishCategoryDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDS.addColumn("NAME", "NAME", String.class, new Integer(-9), new Integer(12));
		englishCategoryDS.addColumn("DESCRIPTION", "DESCRIPTION", String.class, new Integer(-9), new Integer(12));

		if ("DEHU".equals(enhu)) {
			englishCategoryDS.addColumn("NAME_DE", "NAME_DE", String.class, new Integer(-9), new Integer(12));
			englishCategoryDS.addColumn("DESCRIPTION_DE", "DESCRIPTION_DE", String.class, new Integer(-9), new Integer(12));
		} else if ("RUHU".equals(enhu)) {
			englishCategoryDS.addColumn("NAME_RU", "NAME_RU", String.class, new Integer(-9), new Integer(12));
			englishCategoryDS.addColumn("DESCRIPTION_RU", "DESCRIPTION_RU", String.class, new Integer(-9), new Integer(12));
		} else {
			englishCategoryDS.addColumn("NAME_EN", "NAME_EN", String.class, new Integer(-9), new Integer(12));
			englishCategoryDS.addColumn("DESCRIPTION_EN", "DESCRIPTION_EN", String.class, new Integer(-9), new Integer(12));
		}
		
		englishCategoryDS.addColumn("IS_FREE", "IS_FREE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDS.addColumn("ORDER_NUM", "ORDER_NUM", Integer.class, new Integer(2), new Integer(12));
		englishCategoryDS.addColumn("COUNT", "COUNT", Integer.class, new Integer(2), new Integer(12));

		englishCategoryDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORY");
		
		
		
		
		englishCategoryDetailDS = new MyDataStore();
		englishCategoryDetailDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDetailDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDetailDS.addColumn("WORD_ROWID", "WORD_ROWID", Integer.class, new Integer(2), new Integer(12));
		englishCategoryDetailDS.addColumn("SUBCATEGORY_CODE", "SUBCATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		
		englishCategoryDetailDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORYDETAIL");
		
		
		
		englishCategoryDetailIndexDS = new MyDataStore();
		englishCategoryDetailIndexDS.addColumn("WORD_CODE", "WORD_CODE", String.class, new Integer(-9), new Integer(12));
		englishCategoryDetailIndexDS.addColumn("CATEGORY_CODE", "CATEGORY_CODE", String.class, new Integer(-9), new Integer(12));
		
		englishCategoryDetailIndexDS.setProperty("DATASTORE_TYPE", "ENGLISHCATEGORYDETAILINDEX");
		
		
		
		String fileName = filenamewithext;
		File file2 = new File(fileName);
		// A missing source returns before any output file is written.
		if (file2.exists()==false) {
			MyUtil.println("*** NEM L\u00c9TEZ\u0150 FILE *** "+fileName);
			return;
		}
		
		

		MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
		// FreeDict .dict text has a headword on an unindented line, followed by indented
		// translation lines. These are folded into "headword<TAB>t1; t2", the same two-column
		// shape as the other inputs. Example: "cat", "  macska", "  cica" becomes "cat\tmacska;
		// cica".
		if (sourcefilename.indexOf("FreeDict")!=-1 && sourcefilename.endsWith(".dict")) {
			
			MyVector mp3hozV2 = new MyVector();
			
			String brangol = "";
			String magyar = "";
			for (int k=0; k<mp3hozV.size(); k++) {
				String line = (String)mp3hozV.get(k);
				
				if (line.startsWith(" ")) {
					if (MyUtil.isEmpty(magyar)==false) {
						magyar += "; ";
					}
					magyar += line.trim();
					
				} else {
					
					if (MyUtil.isEmpty(brangol)==false) {
						mp3hozV2.add(brangol+"\t"+magyar);
						brangol = "";
						magyar = "";
					}
					brangol = line.trim();
				}
			}
			// the last entry has no following headword to flush it
			if (MyUtil.isEmpty(brangol)==false) {
				mp3hozV2.add(brangol+"\t"+magyar);
			}
			
			mp3hozV = mp3hozV2;
		}
		
		
		
		// Only a warning; processing continues with the oversized input.
		if (mp3hozV.size()>65500) {
			MyUtil.println("T\u00fal nagy az input t\u00f6mb: "+mp3hozV.size());
		}
		
		
		
		// SZÛRÖK
		int badWordCount = 0;
		// 1. ANGOL SZÛRÉS
		if ("ENHU".equals(enhu) || "ENRU".equals(enhu) || "ENDE".equals(enhu)) {
			
			MyVector endV = new MyVector();
			endV.add("less");
			endV.add("ness");
			endV.add("es");
			endV.add("ers");
			endV.add("s");
			endV.add("ing");
			endV.add("ed");
			endV.add("d");
			endV.add("fully");
			endV.add("ful");
			endV.add("ly");
			endV.add("y");
			endV.add("est");
			endV.add("er");
			endV.add("al");
			endV.add("ance");
			endV.add("able");
			endV.add("tion");
			
			
			String badWordsFilename = "/Users/administrator/Documents/Munka/www.biblesite.example/konvertalas/sz\u00f3t\u00e1r translation/badwords/badwordsmin.txt";
			MyVector badWordsV = MyUtil.getFileInMyVector(badWordsFilename);
			
			
			
			
			// Walks backwards so that remove(i) only shifts entries that were already checked.
			for (int i=mp3hozV.size()-1; i>=0; i--) {
				String line = (String)mp3hozV.get(i);
				
				MyVector lineV = MyUtil.myTokenize(line, "\t", true);
				String wordStr = null;
				wordStr = (String)lineV.get(0);
				
				if (MyUtil.isEmpty(wordStr)==false) {

					
					// The same delimiter set is used at 317 and 480; words split differently would
					// be filtered and indexed inconsistently.
					MyVector wordV = MyUtil.tokenize(wordStr, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387", true);
					boolean isBad = false;
					
					
					for (int j=0; j<wordV.size(); j++) {
						wordStr = (String)wordV.get(j);
						// Patterns are lowercased too, so matching ignores case on both sides.
						wordStr = wordStr.toLowerCase(); // Angolnál lecsapjuk!
						
						for (int k=0; k<badWordsV.size(); k++) {
							String badWord = (String)badWordsV.get(k);
							
							badWord = badWord.toLowerCase();
							
							
							// A pattern with a star at both ends is matched as a prefix, the same
							// as "x*". Example: "*ab*" marks "abc" but not "cab".
							if  (badWord.startsWith("*") && badWord.endsWith("*")) {
								badWord = MyUtil.replaceAll(badWord, "*", "");
								if (wordStr.startsWith(badWord)) isBad = true;
							} else if (badWord.startsWith("*")) {
								badWord = MyUtil.replaceAll(badWord, "*", "");
								if (wordStr.endsWith(badWord)) isBad = true;
							} else if (badWord.endsWith("*")) {
								badWord = MyUtil.replaceAll(badWord, "*", "");
								if (wordStr.startsWith(badWord)) isBad = true;
							} else {
								// Without stars, a word is bad if it equals the pattern or the
								// pattern plus one suffix from endV. Example: pattern "foo" also
								// catches "foos" and "fooness".
								if (wordStr.equalsIgnoreCase(badWord)) isBad = true;
								
								if (isBad==false) {
									for (int l=0; l<endV.size(); l++) {
										if (wordStr.equalsIgnoreCase(badWord+(String)endV.get(l))) {
											isBad = true;
											break;
										}
									}
								}
							}
							
							if (isBad) break;
						}
						
						if (isBad) break;
						
					}
					
					
					if (isBad) {
						mp3hozV.remove(i);
						badWordCount++;
					}
				}
			}
		} // end ENHU/ENRU szûrés
		
		
		if (badWordCount!=0) {
			MyUtil.println(sourcefilename+" - Cs\u00fanya angol szavak sz\u00e1ma:"+" "+badWordCount);
		}
		// Reset so the Hungarian count is reported separately from the English one.
		badWordCount = 0;
		// 2. MAGYAR SZÛRÉS
		if ("ENHU".equals(enhu) || "DEHU".equals(enhu) || "RUHU".equals(enhu)) {
			String badWordsFilename = "/Users/administrator/Documents/Munka/www.biblesite.example/konvertalas/sz\u00f3t\u00e1r translation/badwords/hu-badwordsmin.txt";
			
			MyVector badWordsV = MyUtil.getFileInMyVector(badWordsFilename);
			
			// Walks backwards so that remove(i) only shifts entries that were already checked.
			for (int i=mp3hozV.size()-1; i>=0; i--) {
				String line = (String)mp3hozV.get(i);
				
				MyVector lineV = MyUtil.myTokenize(line, "\t", true);
				String wordStr = null;
				// Only the second tab column is checked. Lines without a tab have nothing to test
				// and are kept.
				if (lineV.size()>=2) wordStr = (String)lineV.get(1);
				
				if (MyUtil.isEmpty(wordStr)==false) {

					
					MyVector wordV = MyUtil.tokenize(wordStr, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387", true);
					boolean isBad = false;
					
					
					for (int j=0; j<wordV.size(); j++) {
						wordStr = (String)wordV.get(j);
						wordStr = wordStr.toLowerCase();
						
						for (int k=0; k<badWordsV.size(); k++) {
							String badWord = (String)badWordsV.get(k);
							
							badWord = badWord.toLowerCase();
							
							// Every star is stripped and every entry is tested as a prefix,
							// whatever star form it had.
							badWord = MyUtil.replaceAll(badWord, "*", "");
							
							if (wordStr.startsWith(badWord)) isBad = true;
							
							if (isBad) break;
						}
						
						if (isBad) break;
						
					}
					
					
					if (isBad) {
						mp3hozV.remove(i);
						badWordCount++;
					}
				}
			}
		}
		
		
		if (badWordCount!=0) {
			MyUtil.println(sourcefilename+" - Cs\u00fanya magyar szavak sz\u00e1ma:"+" "+badWordCount);
		}
		
		
		
		MyUtil.println(sourcefilename+" - Szavak sz\u00e1ma:"+" "+mp3hozV.size());
		for (int k=0; k<mp3hozV.size(); k++) {
			
			String line = (String)mp3hozV.get(k);
			
			MyVector lineV = MyUtil.myTokenize(line, "\t", true);
			if (lineV.size()>=2) {
				
				// k is the position in the filtered list, not in the source file. Changing either
				// bad-word list shifts the codes of every later entry. Lines skipped at 369 leave
				// gaps in the numbering.
				String word_code = moduleCode+"_"+MyUtil.strZero(k, 6);
				String brangol = (String)lineV.get(0);
				String magyar = (String)lineV.get(1);
				
				if (!brangol.startsWith("#") && !MyUtil.isEmpty(brangol) && !MyUtil.isEmpty(magyar)) {
					
					// String.trim only removes characters up to U+0020, so no-break spaces are
					// turned into plain spaces first.
					brangol = MyUtil.replaceAll(brangol, (char)0xA0+"", " ");
					magyar = MyUtil.replaceAll(magyar, (char)0xA0+"", " ");
					
					brangol = brangol.trim();
					magyar = magyar.trim();
					

					// Swaps the circumflex letters for the Hungarian double-acute ones: û to ű, ô
					// to ő, Û to Ű, Ô to Ő. This applies only where the target side is Hungarian.
					if("ENHU".equals(enhu) || "DEHU".equals(enhu) || "RUHU".equals(enhu)) {
						magyar = MyUtil.replaceAll(magyar, (char)251+"", (char)369+"");
						magyar = MyUtil.replaceAll(magyar, (char)244+"", (char)337+"");
						magyar = MyUtil.replaceAll(magyar, (char)219+"", (char)368+"");
						magyar = MyUtil.replaceAll(magyar, (char)212+"", (char)336+"");
					}
					
					
					// Values are added in the column order set up above for this enhu, so both
					// branches must change together.
					MyVector newRowV = new MyVector(8);
					newRowV.add(word_code);
					if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
						newRowV.add(brangol); //DE/RU
					} else {
						newRowV.add(brangol); //BR
						newRowV.add(""); //US
					}
					newRowV.add(magyar); //HU
					
					
					if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
						newRowV.add(""); //DE/RU_EXAMPLE
					} else {
						newRowV.add(""); //BR_EXAMPLE
						newRowV.add(""); //US_EXAMPLE
					}
					
					newRowV.add(""); //HU_EXAMPLE
					
					newRowV.add("");
					newRowV.add("");
					newRowV.add("");
					englishWordDS.addRow(newRowV);
					
				}
				
			}
			
		} // end sor.
		
		
		
		int sortIndex1 = englishWordDS.getColumnNumber("WORD_CODE");
		// The index loop below records row positions, so this sort must run before it. Sorting
		// afterwards would leave every id pointing at the wrong row.
		MyUtil.sortVectorTwoDimension(englishWordDS.rowDatas, sortIndex1);
		
		
		
		
		
		
		for (int wi=1; wi<=6; wi++) {
			String type = "";
			if (wi==1) {
				// DEHU and RUHU have no BR_WORD column.
				if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) continue;
				type = "BR_WORD";
			}
			else if (wi==2) {
				if ("DEHU".equals(enhu)) type = "DE_WORD";
				else if ("RUHU".equals(enhu)) type = "RU_WORD";
				else type = "US_WORD";
			}
			else if (wi==3) {
				if ("ENRU".equals(enhu)) type = "RU_WORD";
				else if ("ENDE".equals(enhu)) type = "DE_WORD";
				else if ("DEHU".equals(enhu)) type = "HU_WORD";
				else if ("RUHU".equals(enhu)) type = "HU_WORD";
				else type = "HU_WORD";
			}
			else if (wi==4) {
				// DEHU and RUHU have no BR_EXAMPLE column.
				if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) continue;
				type = "BR_EXAMPLE";
			}
			else if (wi==5) {
				if ("DEHU".equals(enhu)) type = "DE_EXAMPLE";
				else if ("RUHU".equals(enhu)) type = "RU_EXAMPLE";
				else type = "US_EXAMPLE";
			}
			else if (wi==6) {
				if ("ENRU".equals(enhu)) type = "RU_EXAMPLE";
				else if ("ENDE".equals(enhu)) type = "DE_EXAMPLE";
				else if ("DEHU".equals(enhu)) type = "HU_EXAMPLE";
				else if ("RUHU".equals(enhu)) type = "HU_EXAMPLE";
				else type = "HU_EXAMPLE";
			}
			
			
			
			
			
			
			
			
			
	        MyHashMap wordHashMap = new MyHashMap();
	        MyHashMap wordIdHashMap = new MyHashMap();
	        
	        for (int i=0; i<englishWordDS.getRowCount(); i++) {
	        	String str = englishWordDS.getStringValueAt(i, type);
	        	// Words are lowercased before the lookup, so WORD_ORIG holds the lowercased form
	        	// and WORD holds it without accents.
	        	str = str.toLowerCase();
	        	str = str.trim();

	        	
	        	
	        	MyVector wordV = MyUtil.tokenize(str, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387");
	        	
	        	for (int j=0; j<wordV.size(); j++) {
	        		String word_orig = (String)wordV.get(j);
	        		
	        		if (MyUtil.isEmpty(word_orig)==false) {

	        			word_orig = word_orig.trim();
	        			
	        			String word_without_accents = MySearching.withoutAccents(word_orig);

	        			MyVector idV = null;
	        			
	        			// wordHashMap keeps one entry per distinct word within this column pass.
	        			// wordIdHashMap collects the rows it occurs in.
	        			if (wordHashMap.containsKey(word_orig)) {
	        				idV = (MyVector)wordIdHashMap.get(word_orig);
	        			} else {
	        				wordHashMap.put(word_orig, word_without_accents);
	        			}
	        			
	        			if (idV==null) idV = new MyVector();
	        			// A word that appears more than once in the same row is listed once for
	        			// that row.
	        			if (idV.contains(i)==false) {
	        				idV.add(i);
	        			}
	        			wordIdHashMap.put(word_orig, idV);
	        			
	        			
	        		}
	        		
	        	}
	        	
	        }


	        
	        Iterator iter = wordHashMap.entrySet().iterator();
	        while (iter.hasNext()) {
	            Map.Entry entry = (Map.Entry)iter.next();
	            String word_orig = (String)entry.getKey();
	            
	            String word_without_accents = (String)entry.getValue();
	            
	            MyVector idV = (MyVector)wordIdHashMap.get(word_orig);
	            
	            
	            short[] idShortArray = null;
	            int[] idIntArray = null;
	            // Row numbers stored in the index are positions in englishWordDS, and there are
	            // never more rows than filtered input lines. So below 32700 lines every id fits in
	            // a short (max 32767). The same test at 544 must stay identical, or the array
	            // built here is not the one added.
	            if (mp3hozV.size()<32700) {
	            	idShortArray = new short[idV.size()];
	            	for (int i=0; i<idShortArray.length; i++) {
	            		int id = ((Integer)idV.get(i)).intValue();
	            		idShortArray[i] = (short)id;
	            	}
	            } else {
	            	idIntArray = new int[idV.size()];
	            	for (int i=0; i<idIntArray.length; i++) {
	            		int id = ((Integer)idV.get(i)).intValue();
	            		idIntArray[i] = id;
	            	}
	            }
	            
	            MyVector newRowV = new MyVector(3);
	            newRowV.add(word_without_accents);
	            newRowV.add(word_orig);
	            // TYPE is the loop number 1..6, naming which column the word came from. For DEHU
	            // and RUHU no rows with TYPE 1 or 4 exist, because those passes are skipped.
	            newRowV.add(Short.valueOf((short)wi)); // Típus ord, példa mondat
	            if (mp3hozV.size()<32700) {
	            	newRowV.add(idShortArray);
	            }
	            else newRowV.add(idIntArray);
	            englishWordIndexDS.addRow(newRowV);
	        }
	        
			

		}
		
        sortIndex1 = englishWordIndexDS.getColumnNumber("WORD");
        int sortIndex2 = englishWordIndexDS.getColumnNumber("WORD_ORIG");
        // Index rows are ordered by the accent-free form first, then by the lowercased form.
        MyUtil.sortVectorTwoDimension(englishWordIndexDS.rowDatas, new MyVector().addAgain(Integer.valueOf(sortIndex1)).addAgain(Integer.valueOf(sortIndex2)), -1, true, null, null);
		
		
	
		
		

		itemDS.dataStoreToFile(100);
		
		englishWordDS.dataStoreToFile(100);
		
		englishCategoryDS.dataStoreToFile(100);
		
		englishCategoryDetailDS.dataStoreToFile(100);
		englishCategoryDetailIndexDS.dataStoreToFile(100);
		englishWordIndexDS.dataStoreToFile(100);
		
		
		// Each store's output is renamed to a fixed suffix that the list below relies on.
		itemDS.merge(filenamewithoutext+".db_newdb");
		
		englishWordDS.merge(filenamewithoutext+".db_englishWord");
		
		englishCategoryDS.merge(filenamewithoutext+".db_englishCategory");
		
		englishCategoryDetailDS.merge(filenamewithoutext+".db_englishCategoryDetail");
		englishCategoryDetailIndexDS.merge(filenamewithoutext+".db_englishCategoryDetailIndex");
		englishWordIndexDS.merge(filenamewithoutext+".db_englishWordIndexDS");
		

        MyVector mergeDataFileNameV = new MyVector();
        String outputDataFileName = filenamewithoutext+".wdic";
		mergeDataFileNameV.add(filenamewithoutext+".db_newdb");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishWord");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishCategory");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishCategoryDetail");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishCategoryDetailIndex");
		mergeDataFileNameV.add(filenamewithoutext+".db_englishWordIndexDS");
		// The .wdic file is these six files joined in this list order. Readers of it depend on
		// that order.
		MyDataStoreFile.fileCopy(mergeDataFileNameV, outputDataFileName, true);
		
		
		
        try {
        	if (itemDS!=null) itemDS.finalize();
        	if (englishWordDS!=null) englishWordDS.finalize();
        	if (englishCategoryDS!=null) englishCategoryDS.finalize();
        	if (englishCategoryDetailDS!=null) englishCategoryDetailDS.finalize();
        	if (englishCategoryDetailIndexDS!=null) englishCategoryDetailIndexDS.finalize();
        	if (englishWordIndexDS!=null) englishWordIndexDS.finalize();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		
	}

}
