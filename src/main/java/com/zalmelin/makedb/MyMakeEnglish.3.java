package com.zalmelin.makedb;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyReturn;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.File;

public class MyMakeEnglish {

	/**
	 * Builds the media and word modules for level moduleCode of the pair enhu. All four level
	 * lists are read, and most inconsistencies are printed rather than stopping the run.
	 */
	public static void makeEnglishModules(String enhu, String moduleCode, String version) throws Throwable {

		String dir = "/Users/administrator/Documents/Munka/www.vocab-site.example/";
		
		String filename;
	 	String line, line2;
	 	MyVector mp3hozV, mp3hozV2;
	 	File file2;
	 	MyVector lineV, lineV2;
		String word_code, brangol, usangol, magyar, brangolPelda, huPelda, megj, szint;
		String	word_code2, categories2, brangol2, usangol2, megj2, szint2, usangolPelda2, brangolPelda2;
		
		String categories, usangolPelda;
		String duplaMiatt, path, end;

		String word_type;

		MyVector firstV = new MyVector();
		MyVector firstObjV = new MyVector();
		MyReturn ret;
		MyHashMap audioFileNameHashMap = new MyHashMap();
		MyHashMap imageFileNameHashMap = new MyHashMap();
		MyHashMap duplaAngolHashMap = new MyHashMap();
		MyHashMap duplaAngolWordCodeHashMap = new MyHashMap();
		MyHashMap duplaAngolMagyarHashMap = new MyHashMap();

		String filename2, filename3;
		String current, old_magyar, new_magyar, old_magyarPelda, new_magyarPelda;
		String last_brangol;

		int hunum, brexnum, huexnum;
		int index;
		File file;

		boolean lehet;
		String temp;
		String first;

		MyVector endV = new MyVector();
		
		endV.add("s");
		endV.add("ing");
		endV.add("ed");
		endV.add("d");
		endV.add("est");
		endV.add("er");

		MyVector word_codeV, word_typeV, word_filenameV;

		String usWordFileName, brWordFileName, huWordFileName,	usExampleFileName, huExampleFileName, imageFileName;
		String moduleCode2, moduleName2;
		
		int enWordCount = 0, huWordCount = 0, enExampleCount = 0, huExampleCount = 0, imageCount = 0;

		int ingyenesDb = 0;

		// mode 1 to 4 read the A1, A2, B1 and B2 lists in turn. ENRU, ENDE, DEHU and RUHU each
		// pick their own subfolder; any other enhu uses the default folder.
		for (int mode = 1; mode <= 4; mode++) {
			
			current = "";
			filename = "";

			if (mode == 1) {
				current = "A1";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			else if (mode == 2) {
				current = "A2";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			else if (mode == 3) {
				current = "B1";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			else if (mode == 4) {
				current = "B2";
				if ("ENRU".equals(enhu)) filename = dir +  "nyersanyag/Russian/" + current + "-mp3hoz.txt";
				else 
				if ("ENDE".equals(enhu)) filename = dir +  "nyersanyag/German/" + current + "-mp3hoz.txt";
				else
				if ("DEHU".equals(enhu)) filename = dir +  "nyersanyag/GermanHungarian/" + current + "-mp3hoz.txt";
				else
				if ("RUHU".equals(enhu)) filename = dir +  "nyersanyag/RussianHungarian/" + current + "-mp3hoz.txt";
				else
				filename = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}

			last_brangol = "";
			file = new File(filename);
			// A missing file skips only this level; the other levels still run.
			if (!file.exists()) {
				MyUtil.println("*** NEM LÉTEZŐ FILE *** " + filename);
				continue;
			}
			
			mp3hozV = MyUtil.getFileInMyVector(filename, "UTF-8", 0);
			
			mp3hozV2 = null;
			filename2 = "";
			// the translated lists are checked against the base Hungarian list
			if (!"DEHU".equals(enhu) && !"RUHU".equals(enhu) && !"".equals(enhu)) {
				// For ENRU and ENDE the base list is the file at the default path for the same
				// level.
				if (mode == 1) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
				else if (mode == 2) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
				else if (mode == 3) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
				else if (mode == 4) filename2 = dir +  "nyersanyag/" + current + "-mp3hoz.txt";
			}
			if (!MyUtil.isEmpty(filename2)) {
				file2 = new File(filename2);
				if (!file2.exists()) {
					MyUtil.println("*** NEM LÉTEZŐ FILE *** " + filename2);
					continue;
				}
				mp3hozV2 = MyUtil.getFileInMyVector(filename2, "UTF-8", 0);
				// Rows of the two lists are paired by index i, so a level whose files differ in
				// line count is skipped entirely rather than compared out of step.
				if (mp3hozV.size() != mp3hozV2.size()) {
					MyUtil.println("*** NEM EGYEZIK A MÉRET  *** " + filename + " <--> " + filename2);
					continue;
				}
			}

			for (int i = 1; i < mp3hozV.size(); i++) {

				line = (String)mp3hozV.get(i);
				lineV = MyUtil.myTokenize(line, "\t", true);
				
				line2 = null;
				lineV2 = null;
				if (mp3hozV2 != null) {
					line2 = (String)mp3hozV2.get(i);
					lineV2 = MyUtil.myTokenize(line2, "\t", true);
				}

				// Only rows with fewer than two fields are skipped here. Columns 0, 1 and 5 to 9
				// are then read unconditionally, while 10 to 12 default to an empty string when
				// absent.
				if (lineV.size() < 2) continue;

				word_code = (String)lineV.get(0);
				categories = (String)lineV.get(1);
				szint = (String)lineV.get(5);
				brangol = (String)lineV.get(6);
				usangol = (String)lineV.get(7);
				magyar = (String)lineV.get(8);
				megj = (String)lineV.get(9);
				usangolPelda = "";
				if (lineV.size() - 1 >= 10) usangolPelda = (String)lineV.get(10);
				brangolPelda = "";
				if (lineV.size() - 1 >= 11) brangolPelda = (String)lineV.get(11);
				huPelda = "";
				if (lineV.size() - 1 >= 12) huPelda = (String)lineV.get(12);
				
				if (mp3hozV2 != null) {
					word_code2 = (String)lineV2.get(0);
					categories2 = (String)lineV2.get(1);
					szint2 = (String)lineV2.get(5);
					brangol2 = (String)lineV2.get(6);
					usangol2 = (String)lineV2.get(7);
					megj2 = (String)lineV2.get(9);
					usangolPelda2 = "";
					if (lineV2.size() - 1 >= 10) usangolPelda2 = (String)lineV2.get(10);
					brangolPelda2 = "";
					if (lineV2.size() - 1 >= 11) brangolPelda2 = (String)lineV2.get(11);
				
					if (!word_code.equals(word_code2)) {
						MyUtil.println("*** word_code != word_code2  ***" + word_code + "!=" + word_code2 + "*** (" 
								+ word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!categories.equals(categories2)) {
						MyUtil.println("*** categories != categories2  *** (" + word_code + ") " + categories + "!=" + categories2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!szint.equals(szint2)) {
						MyUtil.println("*** szint != szint2  *** (" + word_code + ") " + szint + "!=" + szint2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!brangol.equals(brangol2)) {
						MyUtil.println("*** brangol != brangol2  *** (" + word_code + ") \n" + brangol + " != \n" + brangol2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!usangol.equals(usangol2)) {
						MyUtil.println("*** usangol != usangol2  *** (" + word_code + ") \n" + usangol + " != \n" + usangol2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}					
					if (!megj.equals(megj2)) {
						if (megj.indexOf("DE:") != -1 || megj.indexOf("RU:") != -1) {
						} else {
						}
					}
					if (!usangolPelda.equals(usangolPelda2)) {
						MyUtil.println("*** usangolPelda != usangolPelda2  *** (" + word_code + ") \n" + usangolPelda + " != \n" + usangolPelda2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					if (!brangolPelda.equals(brangolPelda2)) {
						MyUtil.println("*** brangolPelda != brangolPelda2  *** (" + word_code + ") \n" + brangolPelda + " != \n" + brangolPelda2 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
					}
					old_magyar = "";
					old_magyarPelda = "";
					new_magyar = "";
					new_magyarPelda = "";
					// For ENRU and ENDE, columns 17 and 18 of the translated row are compared with
					// columns 8 and 12 of the base row. Stars are ignored in the example
					// comparison, and column 12 of the base row is read unconditionally.
					if ("ENRU".equals(enhu)) {
						old_magyar = (String)lineV2.get(8);
						old_magyarPelda = (String)lineV2.get(12);
						if (lineV.size() - 1 >= 17) new_magyar = (String)lineV.get(17);
						if (lineV.size() - 1 >= 18) new_magyarPelda = (String)lineV.get(18);
						if (!old_magyar.equals(new_magyar)) {
							MyUtil.println("*** old_magyar != new_magyar  *** (" + word_code + ") \n" + old_magyar + "!=\n" 
									+ new_magyar + "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " 
									+ brangolPelda + " --- HUEX: " + huPelda);  
						}
						if (!MyUtil.replaceAll(old_magyarPelda, "*", "").equals(MyUtil.replaceAll(new_magyarPelda, "*", "")) ) {
							MyUtil.println("*** old_magyarPelda != new_magyarPelda  *** (" + word_code + ") \n" 
							+ MyUtil.replaceAll(old_magyarPelda, "*", "") + "!=\n" + MyUtil.replaceAll(new_magyarPelda, "*", "") 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar 
							+ " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
						}
					} else 	
					if ("ENDE".equals(enhu)) {
						old_magyar = (String)lineV2.get(8);
						old_magyarPelda = (String)lineV2.get(12);
						if (lineV.size() - 1 >= 17) new_magyar = (String)lineV.get(17);
						if (lineV.size() - 1 >= 18) new_magyarPelda = (String)lineV.get(18);
						if (!old_magyar.equals(new_magyar)) {
							MyUtil.println("*** old_magyar != new_magyar  *** (" + word_code + ") \n" + old_magyar + "!=\n" 
									+ new_magyar + "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " 
									+ brangolPelda + " --- HUEX: " + huPelda);  
						}
						if (!MyUtil.replaceAll(old_magyarPelda, "*", "").equals(MyUtil.replaceAll(new_magyarPelda, "*", "")) ) {
							MyUtil.println("*** old_magyarPelda != new_magyarPelda  *** (" + word_code + ") \n" 
							+ MyUtil.replaceAll(old_magyarPelda, "*", "") + "!=\n" + MyUtil.replaceAll(new_magyarPelda, "*", "") 
							+ "*** (" + word_code + ") BR: " + brangol + " --- HU: " + magyar 
							+ " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);  
						}
					} else
					if ("DEHU".equals(enhu)) {
					} else
					if ("RUHU".equals(enhu)) {
					}
				}
	
				// Non-breaking spaces (char 160) become plain spaces first, because String.trim
				// only strips characters up to U+0020 and would leave them at either end.
				brangol = MyUtil.replaceAll(brangol, (char)160 + "", " ");
				usangol = MyUtil.replaceAll(usangol, (char)160 + "", " ");
				magyar = MyUtil.replaceAll(magyar, (char)160 + "", " ");
				brangolPelda = MyUtil.replaceAll(brangolPelda, (char)160 + "", " ");
				huPelda = MyUtil.replaceAll(huPelda, (char)160 + "", " ");
				usangolPelda = MyUtil.replaceAll(usangolPelda, (char)160 + "", " ");
								
				brangol = brangol.trim();
				usangol = usangol.trim();
				magyar = magyar.trim();
				brangolPelda = brangolPelda.trim();
				huPelda = huPelda.trim();
				usangolPelda = usangolPelda.trim();

				// Examples containing "->" or "??" are treated as absent.
				if (usangolPelda.indexOf("->") != -1) usangolPelda = "";
				if (usangolPelda.indexOf("??") != -1) usangolPelda = "";

				szint = szint.trim();
				megj = megj.trim();

				// An empty szint falls back to the level of the file being read.
				if (MyUtil.isEmpty(szint)) szint = current;
				// A non-empty megj must start with "*" or the whole row is dropped. This happens
				// before duplicate collection and all later checks.
				if (!MyUtil.isEmpty(megj) && !megj.startsWith("*")) continue;
				
				// The NOTFREE tag is applied before FREE, and FREE adds "|Ingyenes" only when the
				// category does not already contain it.
				if (megj.indexOf(enhu + "_NOTFREE") != -1) {
					categories = MyUtil.replaceAll(categories, "Ingyenes", "");
				}
				if (megj.indexOf(enhu + "_FREE") != -1 && categories.indexOf("Ingyenes") == -1) {
					categories += "|Ingyenes";
				}
				
				// normalised BR and US forms, collected to spot duplicate English words
				if (!last_brangol.equals(brangol)) {
					// Consecutive rows with the same brangol are collected once, and last_brangol
					// is reset at the start of each level. r = 1 handles brangol; r = 2 handles
					// usangol and is skipped when usangol is empty.
					for (int r = 1; r <= 2; r++) {
						if (r == 1) duplaMiatt = brangol.toLowerCase();
						else {
							if (MyUtil.isEmpty(usangol)) continue;
							else duplaMiatt = usangol.toLowerCase();
						}
						int x, y;
						x = duplaMiatt.indexOf("(");
						y = duplaMiatt.indexOf(")");
						// Only a bracket group not at position 0 is cut out, at most twice.
						// Example: "Take (sth) off" lowercases to "take (sth) off"; x = 5 and y =
						// 9 give "take  off", and the later space folding leaves "take off".
						if (x > 0 && y > 0) duplaMiatt = duplaMiatt.substring(0, x) + duplaMiatt.substring(y + 1);
						x = duplaMiatt.indexOf("(");
						y = duplaMiatt.indexOf(")");
						if (x > 0 && y > 0) duplaMiatt = duplaMiatt.substring(0, x) + duplaMiatt.substring(y + 1);
						if (duplaMiatt.startsWith("the ")) duplaMiatt = duplaMiatt.substring(4).trim();
						if (duplaMiatt.startsWith("a ")) duplaMiatt = duplaMiatt.substring(2).trim();
						if (duplaMiatt.startsWith("an ")) duplaMiatt = duplaMiatt.substring(3).trim();
						if (duplaMiatt.startsWith("to ")) duplaMiatt = duplaMiatt.substring(3).trim();
						if (duplaMiatt.startsWith("be ")) duplaMiatt = duplaMiatt.substring(3).trim();
						if (duplaMiatt.endsWith(" to")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim(); 
						if (duplaMiatt.endsWith(" width")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 6).trim();
						if (duplaMiatt.endsWith(" of")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" by")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" on")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" in")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" sb")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();
						if (duplaMiatt.endsWith(" sy")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 3).trim();

						if (duplaMiatt.endsWith(" sb.")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 4).trim();
						if (duplaMiatt.endsWith(" sy.")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 4).trim();

						// This rough stemming runs after the prefix and suffix trimming. Example:
						// "the Baker" becomes "baker", then "bak"; "happy" becomes "happi".
						if (duplaMiatt.endsWith("er")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 2).trim(); 
						if (duplaMiatt.endsWith("y")) duplaMiatt = duplaMiatt.substring(0, duplaMiatt.length() - 1) + "i"; 
						
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "(be)", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "(", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ")", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ".", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ",", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "-", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ";", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "'", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "\"", "");
						
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "'", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, ":", "");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "/", "");
						// Padding with spaces lets the whole-word removals below also match the
						// first and last word.
						duplaMiatt = " " + duplaMiatt + " ";
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " from ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " by ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " to ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " in ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " into ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " for ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " with ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " on ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " in ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " a ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " an ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " the ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " is ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " are ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " of ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " be ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " sth ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " sg ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " sb ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " somebody ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, " something ", " ");

						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "    ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "   ", " ");
						duplaMiatt = MyUtil.replaceAll(duplaMiatt, "  ", " ");
						duplaMiatt = duplaMiatt.trim();
						duplaMiatt = duplaMiatt.trim();
						
						if (duplaAngolHashMap.containsKey(duplaMiatt)) {
							if ("A1".equals(moduleCode)) {
							}
						} else {
						}
						if (r == 1) {
							// Keys can collide across rows and levels, and the later row
							// overwrites the stored form, word code and magyar value. US entries
							// carry "(US)" on the word code so both spellings can be told apart.
							duplaAngolHashMap.put(duplaMiatt, brangol);
							duplaAngolWordCodeHashMap.put(duplaMiatt, word_code);
						} else {
							duplaAngolHashMap.put(duplaMiatt, usangol);
							duplaAngolWordCodeHashMap.put(duplaMiatt, word_code + "(US)");
						}
						duplaAngolMagyarHashMap.put(duplaMiatt, magyar);
					}
				}
				last_brangol = brangol;
				
				// number of numbered items ("1. ", " 2. ", ...) in the meaning and in the examples
				hunum = 0;
				// Counting stops at the first missing number. Example: "1. go 2. leave" gives 2,
				// while "go 2. leave" gives 0 because "1. " must open the text.
				for (int j = 1; j <= 9; j++) {
					if (j == 1) {
						if (magyar.startsWith(j + ". ")) hunum++;
						else break;
					} else {
						if (magyar.indexOf(" " + j + ". ") != -1) hunum++;
						else break;
					}
				}
					
				brexnum = 0;
				for (int j = 1; j <= 9; j++) {
					if (j == 1) {
						if (brangolPelda.startsWith(j + ". ")) brexnum++;
						else break;
					} else {
						if (brangolPelda.indexOf(" " + j + ". ") != -1) brexnum++;
						else break;
					}
				}
					
				huexnum = 0;
				for (int j = 1; j <= 9; j++) {
					if (j == 1) {
						if (huPelda.startsWith(j + ". ")) huexnum++;
						else break;
					} else {
						if (huPelda.indexOf(" " + j + ". ") != -1) huexnum++;
						else break;
					}
				}
					
				// These checks run for every level's rows, but mismatches are only printed when
				// building A1 and only when a huPelda exists.
				if (hunum != brexnum || brexnum != huexnum) {
					if ("A1".equals(moduleCode) && !MyUtil.isEmpty(huPelda)) {
						MyUtil.println("SORSZÁMOZÁS ELTÉRÉS: (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
					}
				}
						
				// Everything above runs for rows of all four levels, so the duplicate and
				// numbering checks see every row. Only rows whose szint (defaulting to the file's
				// level) equals moduleCode are packed below.
				if (!szint.equals(moduleCode)) {
					continue;
				}

				
				// The key comes from brangol only. It is lowercased; spaces, apostrophes and
				// slashes become "_", and other punctuation is dropped.
				temp = brangol.toLowerCase().trim();
				temp = MyUtil.replaceAll(temp, " ", "_");
				temp = MyUtil.replaceAll(temp, "'", "_");
				temp = MyUtil.replaceAll(temp, ".", "");
				temp = MyUtil.replaceAll(temp, ",", "");
				temp = MyUtil.replaceAll(temp, ";", "");
				temp = MyUtil.replaceAll(temp, ":", "");
				temp = MyUtil.replaceAll(temp, "?", "");
				temp = MyUtil.replaceAll(temp, "!", "");
				temp = MyUtil.replaceAll(temp, "(", "");
				temp = MyUtil.replaceAll(temp, ")", "");
				temp = MyUtil.replaceAll(temp, "/", "_");
				temp = MyUtil.replaceAll(temp, "\\", "_");
				temp = MyUtil.replaceAll(temp, "\u00e2\u0080\u00a6", "_");
				temp = MyUtil.replaceAll(temp, "\u00e2\u0080\u0099", "_");

				if ("DEHU".equals(enhu)) {
					// For DEHU the article prefix is dropped so the group letter comes from the
					// noun. Example: "Der Hund" gives "der_hund", then "hund" and first letter
					// "h".
					if (temp.startsWith("der_") || temp.startsWith("die_") || temp.startsWith("das_")) temp = temp.substring(4).trim();
				}
								
				// temp is used only for this check and the first letter. A brangol made only of
				// removed punctuation ends up empty and the row is skipped.
				if (MyUtil.isEmpty(temp)) {
					MyUtil.println("TEMP üres: (" + word_code + ") BR: " + brangol + " --- HU: " + magyar + " --- BREX: " + brangolPelda + " --- HUEX: " + huPelda);
					continue;	
				}
				
				// sub-module key: first letter of the word, or "free" for free words
				first = MyUtil.left(temp, 1).toLowerCase();
				// Digits and any letter outside a to z are grouped under "a".
				if (first.charAt(0) < 'a' || first.charAt(0) > 'z') first = "a";

				// Free words go to the "free" group whatever their letter. ingyenesDb counts them
				// before the audio check, so it can include words skipped below.
				if (categories.indexOf("Ingyenes") != -1) {
					ingyenesDb++;
					first = "free";
				}
				
				if ("DEHU".equals(enhu)) {
					usWordFileName = dir + "nyersanyag/German/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/German/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/de_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					// The "_inexample" recording is preferred when it exists; here usWordFileName
					// holds the German word.
					if (file.exists()) usWordFileName = filename3;
					
					brWordFileName = "";
				}
				else
				if ("RUHU".equals(enhu)) {
					usWordFileName = dir + "nyersanyag/Russian/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/Russian/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/ru_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					// Same preference as above; usWordFileName holds the Russian word here.
					if (file.exists()) usWordFileName = filename3;
					
					brWordFileName = "";
				}
				else { 
					usWordFileName = dir + "nyersanyag/Voice One/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/us_" + current + "_" + word_code + ".mp3";
					brWordFileName = dir + "nyersanyag/Voice One/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/br_" + current + "_" + word_code + ".mp3";
				}
				
				if ("ENRU".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/Russian/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_" + current + "_" + word_code + ".mp3";
				} else 
				if ("ENDE".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/German/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_" + current + "_" + word_code + ".mp3";
				} else
				if ("DEHU".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/hu_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					if (file.exists()) huWordFileName = filename3;
				} else
				if ("RUHU".equals(enhu)) {
					huWordFileName = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_" + current + "_" + word_code + ".mp3";
					filename3 = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3_inexample/hu_" + current + "_" + word_code + "_inexample.mp3";
					file = new File(filename3);
					if (file.exists()) huWordFileName = filename3;
				} else
				{
					huWordFileName = dir + "nyersanyag/Voice Two/" + current + "/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_" + current + "_" + word_code + ".mp3";
				}
				
				if ("DEHU".equals(enhu)) {
					usExampleFileName = dir + "nyersanyag/German/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_ex_" + current + "_" + word_code + ".mp3";
				}
				else
				if ("RUHU".equals(enhu)) {
					usExampleFileName = dir + "nyersanyag/Russian/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_ex_" + current + "_" + word_code + ".mp3";
				}
				else {
					usExampleFileName = dir + "nyersanyag/Voice One/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/us_ex_" + current + "_" + word_code + ".mp3";
				}
				
				if ("ENRU".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/Russian/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/ru_ex_" + current + "_" + word_code + ".mp3";
				} else 
				if ("ENDE".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/German/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/de_ex_" + current + "_" + word_code + ".mp3";
				} else
				if ("DEHU".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/Voice Two/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_ex_" + current + "_" + word_code + ".mp3";
				} else
				if ("RUHU".equals(enhu)) {
					huExampleFileName = dir + "nyersanyag/Voice Two/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_ex_" + current + "_" + word_code + ".mp3";
				} else {
					huExampleFileName = dir + "nyersanyag/Voice Two/" + current + "példa/5. le\u0301pe\u0301s - ci\u0301mke\u0301k alapja\u0301n wav eporta\u0301la\u0301sa/renumbered_mp3/hu_ex_" + current + "_" + word_code + ".mp3";
				}

				
				// Both maps are filled before the US recording check, so a word skipped for a
				// missing US mp3 still maps to its module. Example: moduleCode "A1" and first "b"
				// give "A1_b" and "A1_b_img".
				audioFileNameHashMap.put(word_code, moduleCode + "_" + first);
				
				imageFileName = dir + "kepes szotar/" + current + "/Image-" + word_code + ".png"; 
				imageFileNameHashMap.put(word_code, moduleCode + "_" + first + "_img");
				
				// firstV and firstObjV are parallel. The group name at index n owns the MyReturn
				// at index n, which is created here the first time that name is seen.
				index = firstV.indexOf(first);
				if (index == -1) {
					firstV.add(first);
					ret = new MyReturn();
					ret.ret1 = new MyVector();
					ret.ret2 = new MyVector();
					ret.ret3 = new MyVector();
					firstObjV.add(ret);
					index = firstV.size() - 1;
				}
				// ret1, ret2 and ret3 are parallel lists of word code, type and file path; every
				// entry must be added to all three.
				ret = (MyReturn)firstObjV.get(index);
				word_codeV = (MyVector)ret.ret1;
				word_typeV = (MyVector)ret.ret2;
				word_filenameV = (MyVector)ret.ret3;
				
				// US mp3
				file = new File(usWordFileName);
				// The US (or DE/RU) recording is required. Without it the word gets no BR, HU,
				// example or image entries.
				if (file.exists()) {
					word_codeV.add(word_code);
					
					if ("DEHU".equals(enhu)) {
						word_type = "DE_WORD";
					} else 
					if ("RUHU".equals(enhu)) {
						word_type = "RU_WORD";
					} else {
						word_type = "US_WORD";
					}
					
					word_typeV.add(word_type);
					word_filenameV.add(usWordFileName);
					enWordCount++;
				} else {
					MyUtil.println("Angol US mp3 nem létezik: (" + word_code + ") " 
						+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
					continue;
				}
				
				// BR mp3
				file = new File(brWordFileName);
				if (file.exists()) {
					word_codeV.add(word_code);
					word_type = "BR_WORD";
					word_typeV.add(word_type);
					word_filenameV.add(brWordFileName);
					
					if (MyUtil.isEmpty(usangol)) {
						MyUtil.println("Angol BR-nek nem kellene itt lenni: (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
					}

				} else {
					// A missing BR recording is only reported when usangol is set and the two
					// forms still differ after every spelling fold below.
					if (!MyUtil.isEmpty(usangol)) {
						// no BR recording is needed when BR and US differ only in spelling
						boolean kell = true;
						
						// Examples: "colour"/"color" match once "u" is removed; "centre"/"center"
						// match after "re" becomes "er"; "travelled"/"traveled" after "ll" becomes
						// "l"; "programme"/"program" after "mme" becomes "m". The last two folds
						// apply to brangol alone.
						if (MyUtil.replaceAll(brangol, "u", "").equals(MyUtil.replaceAll(usangol, "u", ""))) kell = false;
						if (MyUtil.replaceAll(brangol, "s", "z").equals(MyUtil.replaceAll(usangol, "s", "z"))) kell = false;
						if (MyUtil.replaceAll(brangol, "s", "c").equals(MyUtil.replaceAll(usangol, "s", "c"))) kell = false;
						if (MyUtil.replaceAll(brangol, "c", "s").equals(MyUtil.replaceAll(usangol, "c", "s"))) kell = false;
						if (MyUtil.replaceAll(brangol, "re", "er").equals(MyUtil.replaceAll(usangol, "re", "er"))) kell = false;
						if (MyUtil.replaceAll(brangol, "ll", "l").equals(usangol)) kell = false;
						if (MyUtil.replaceAll(brangol, "mme", "m").equals(usangol)) kell = false;

						if (kell) {
							MyUtil.println("Angol BR-nek is kellene lenni: (" + word_code + ") " 
							+ "  " + brangol + "  " + usangol + "   " + magyar + "   " + megj);
						}
					}
				}
				
				// HU mp3
				for (int j = 1; j <= 9; j++) {
					// Numbered variants sit next to the base file. Example: "hu_A1_123.mp3"
					// becomes "hu_A1_123_2.mp3" for j = 2 and adds type "HU_WORD2". Gaps are
					// skipped rather than ending the loop, and only a missing first file is
					// reported.
					path = huWordFileName;
					end = "";
					if (j > 1) {
						path = MyUtil.replaceAll(path, ".mp3", "_" + j + ".mp3");
						end = "" + j;
					}
					
					file = new File(path);
					if (!file.exists()) {
						if (j == 1) {
							MyUtil.println("Magyar mp3 nem létezik (1): (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
						}
						continue;
					}
					
					// Files numbered above hunum are reported but still added.
					if (j > 1 && j > hunum && !"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
						MyUtil.println("FÖLÖSLEGES MAGYAR MP3: (" + word_code + ") " 
							+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
					}

					word_codeV.add(word_code);
					if ("ENRU".equals(enhu)) word_typeV.add("RU_WORD" + end);
					else
					if ("ENDE".equals(enhu)) word_typeV.add("DE_WORD" + end);
					else
					if ("DEHU".equals(enhu)) word_typeV.add("HU_WORD" + end);
					else
					if ("RUHU".equals(enhu)) word_typeV.add("HU_WORD" + end);
					else
					word_typeV.add("HU_WORD" + end);
					word_filenameV.add(path);
					huWordCount++;
				}

				// US példamondat
									
				lehet = true;
				// A megj starting "**" and containing "enpélda" suppresses the whole US example
				// set. "hupélda" below does the same for HU examples.
				if (!MyUtil.isEmpty(megj) && megj.startsWith("**") && megj.indexOf("enpélda") != -1) {
					lehet = false;
				}

				if (lehet) {
					for (int j = 1; j <= 9; j++) {
						path = usExampleFileName;
						end = "";
						if (j > 1) {
							path = MyUtil.replaceAll(path, ".mp3", "_" + j + ".mp3");
							end = "" + j;
						}
						
						file = new File(path);
						if (!file.exists()) {
							if (j == 1) {
								MyUtil.println("US példa mp3 nem létezik: (" + word_code + ") "  
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());								
							}
							continue;
						}
						
						// The limit is hunum, the numbering of magyar, not the example numbering.
						if (j > 1 && j > hunum && !"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
							MyUtil.println("FÖLÖSLEGES US példa MP3: (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
						}
						word_codeV.add(word_code);
						
						if ("DEHU".equals(enhu)) word_typeV.add("DE_EXAMPLE" + end);
						else
						if ("RUHU".equals(enhu)) word_typeV.add("RU_EXAMPLE" + end);
						else
						word_typeV.add("US_EXAMPLE" + end);
						word_filenameV.add(path);
						enExampleCount++;
					}
				}
							
				// HU példamondat
										
				lehet = true;
				if (!MyUtil.isEmpty(megj) && megj.startsWith("**") && megj.indexOf("hupélda") != -1) {
					lehet = false;
				}

				if (lehet) {
					for (int j = 1; j <= 9; j++) {
						path = huExampleFileName;
						end = "";
						if (j > 1) {
							path = MyUtil.replaceAll(path, ".mp3", "_" + j + ".mp3");
							end = "" + j;
						}
						
						file = new File(path);
						if (!file.exists()) {
							if (j == 1) {
								MyUtil.println("HU példa mp3 nem létezik: (" + word_code + ") "  
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());								
							}
							continue;
						}
	
						if (j > 1 && j > hunum && !"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
							MyUtil.println("FÖLÖSLEGES HU példa MP3: (" + word_code + ") " 
								+ "  " + brangol + "  " + magyar + "   " + file.getAbsolutePath());
						}
						word_codeV.add(word_code);
						
						if ("ENRU".equals(enhu)) word_typeV.add("RU_EXAMPLE" + end);
						else
						if ("ENDE".equals(enhu)) word_typeV.add("DE_EXAMPLE" + end);
						else
						if ("DEHU".equals(enhu)) word_typeV.add("HU_EXAMPLE" + end);
						else
						if ("RUHU".equals(enhu)) word_typeV.add("HU_EXAMPLE" + end);
						else
						word_typeV.add("HU_EXAMPLE" + end);
						word_filenameV.add(path);
						huExampleCount++;
					}
				}

				// Kép
				
				lehet = true;
				if (lehet) {
					for (int j = 1; j <= 9; j++) {
						path = imageFileName;
						end = "";
						if (j > 1) {
							path = MyUtil.replaceAll(path, ".jpg", "_" + j + ".jpg");
							path = MyUtil.replaceAll(path, ".png", "_" + j + ".png");
							end = "" + j;
						}
						
						file = new File(path);
						if (!file.exists()) {
							// Unlike audio, images stop at the first missing number, so "_3" is
							// never read without "_2", and a word with no image is not reported.
							break;
						}
						word_codeV.add(word_code);
						word_typeV.add("IMAGE" + end);
						word_filenameV.add(path);
						imageCount++;
					}
				}
							
							
			}
		}
		
		// These counts cover every packed row of all four levels.
		MyUtil.println("**********************************");
		MyUtil.println(moduleCode + ":");
		MyUtil.println("   Ingyenes: " + ingyenesDb);
		MyUtil.println("   Angol szavak száma: " + enWordCount);
		MyUtil.println("   Magyar szavak száma: " + huWordCount);
		MyUtil.println("   Angol példamondatok száma: " + enExampleCount);
		MyUtil.println("   Magyar példamondatok száma: " + huExampleCount);
		MyUtil.println("   Képek száma: " + imageCount);

		// One media module is built per group, in the order the groups were first seen, named
		// moduleCode plus "_" plus the group name, e.g. "A1_free".
		for (int i = 0; i < firstV.size(); i++) {
			first = (String)firstV.get(i);
			ret = (MyReturn)firstObjV.get(i);
			word_codeV = (MyVector)ret.ret1;
			word_typeV = (MyVector)ret.ret2;
			word_filenameV = (MyVector)ret.ret3;
			
			moduleCode2 = moduleCode + "_" + first;
			moduleName2 = moduleCode + "_" + first;
			
			makeEnglishImageDbImgx(enhu, moduleCode2, moduleName2, word_codeV, word_typeV, word_filenameV);
		}

		moduleCode2 = moduleCode;
		moduleName2 = moduleCode;
		// The word module receives the two maps gathered over all four levels.
		makeEnglishWordDbWL(enhu, moduleCode2, moduleName2, audioFileNameHashMap, imageFileNameHashMap, version);
		
	}
}
