package com.zalmelin.makedb;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeEnglish {
	
	/**
	 * Reads the tab-separated word list chosen by enhu and current and writes a -WordsIn.csv file
	 * beside it. For each row it splits the numbered senses of field 8 and of the example field,
	 * picks which word of each sense occurs in its example, and writes word_code, the picked words
	 * and the adjusted oldDDD entries.
	 */
	public static void determineWordsInSentences(String enhu, String current)
			throws Throwable {
		
			// Counts senses for which no word was found in the example; it is only incremented,
			// never reported.
			int db = 0;

			String fileName = "";
			if ("ENRU".equals(enhu)) {
				fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/Russian/"+current+"-mp3hoz.txt";
			} else if ("ENDE".equals(enhu)) {
				fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/"+current+"-mp3hoz.txt";
			} else if ("DEHU".equals(enhu) || "RUHU".equals(enhu)) {
				fileName = "";
			} else {		
				fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/"+current+"-mp3hoz.txt";
			}		


			File file2 = new File(fileName);
			// When the input file is absent nothing is written and no output file is created.
			if (!file2.exists()) { 
				MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName); 			
				return; 
			}

			String outEncoding = "UTF-8";
			String outFileName = MyUtil.getFileNameWithoutExtension(fileName)+"-WordsIn.csv";
			BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));
			
			MyVector mp3hozV = MyUtil.getFileInMyVector(fileName,"UTF-8",0);
			
			// Starts at k=1, so the first line of the file is never processed.
			for (int k = 1; k <= mp3hozV.size()-1; k++) {
				String line = (String) mp3hozV.get(k);
				MyVector lineV = MyUtil.myTokenize(line, "\t", true);
	
				// Rows with fewer than 9 tab fields are skipped; fields 10 to 13 are optional and
				// default to empty.
				if (lineV.size()<9) continue;
								
				String word_code = (String) lineV.get(0);
				String categories = (String) lineV.get(1); // "CATEGORIES"
				Integer one_series = MyUtil.stringToInt((String)lineV.get(2)); // ONESERIES
				Integer was0after = MyUtil.stringToInt((String)lineV.get(3)); // WAS0AFTER
				Integer level1 = MyUtil.stringToInt((String)lineV.get(4)); // LEVEL1
				String szint = (String) lineV.get(5); // "SZINT"
			
				String brangol = (String) lineV.get(6); // "BRANGOL"
				String usangol = (String) lineV.get(7); // "USANGOL"
				String magyar = (String) lineV.get(8); // "HU"
				
				String megj = (String) lineV.get(9); // "MEGJ"
				
				String usangolPelda = "";
				if (lineV.size()-1>=10) usangolPelda = (String) lineV.get(10); // "US PÉLDA"
				String brangolPelda = "";
				if (lineV.size()-1>=11) brangolPelda = (String) lineV.get(11); // "BR PÉLDA"
				String huPelda = "";
				if (lineV.size()-1>=12) huPelda = (String) lineV.get(12);
				String oldDDD = ""; 
				if (lineV.size()-1>=13) oldDDD = (String) lineV.get(13);
				
				
				// Non-breaking spaces are turned into plain spaces first because trim() only
				// strips characters up to U+0020 and would leave U+00A0 in place.
				brangol = MyUtil.replaceAll(brangol,"\u00a0"," ");
				usangol = MyUtil.replaceAll(usangol,"\u00a0"," ");
				magyar = MyUtil.replaceAll(magyar,"\u00a0"," ");
				brangolPelda = MyUtil.replaceAll(brangolPelda,"\u00a0"," ");
				huPelda = MyUtil.replaceAll(huPelda,"\u00a0"," ");
				usangolPelda = MyUtil.replaceAll(usangolPelda,"\u00a0"," ");
				
				brangol = brangol.trim();
				usangol = usangol.trim();
				magyar = magyar.trim();
				brangolPelda = brangolPelda.trim();		
				huPelda = huPelda.trim();	
				usangolPelda = usangolPelda.trim();
				szint = szint.trim();
				megj = megj.trim();
												
				// *************************************************************************************************
				// ***   magyar   ***
				// *************************************************************************************************
												
				// példa: magyar:
				// 1. (les) Tipp. , 2. Zsargon. , 3. Vulgáris.
										
					MyVector hu_wordV = new MyVector();
					{
						String temp = magyar.trim();
						// Cuts "1. (les) Tipp. , 2. Zsargon. , 3. Vulgáris." at each next "N."
						// into "1. (les) Tipp. ,", "2. Zsargon. ,", "3. Vulgáris.". Numbering is
						// single-digit, so at most nine senses are split.
						for (int i=1; i<=9; i++) {
							String prefix = ""+i+".";
							if (temp.startsWith(prefix)) {
								prefix = ""+(i+1)+".";
								int pos = temp.indexOf(prefix);
								if (pos==-1) {
									hu_wordV.add(temp);
									temp = "";
								} else {
									hu_wordV.add(temp.substring(0,pos).trim());
									temp = temp.substring(pos).trim();							
								}
							}
						}
						// Text without a leading "1." becomes one unnumbered sense.
						if (hu_wordV.size()==0) hu_wordV.add(temp);
					}
					
					// példa: oldDDD:
					// 1. megérinteni, 2. zörögni
							
					MyVector oldDDDV = new MyVector();
					{
						String temp = oldDDD.trim();
						for (int i=1; i<=9; i++) {
							String prefix = ""+i+".";
							if (temp.startsWith(prefix)) {
								prefix = ""+(i+1)+".";
								int pos = temp.indexOf(prefix);
								if (pos==-1) {
									oldDDDV.add(temp);
									temp = "";
								} else {
									oldDDDV.add(temp.substring(0,pos).trim());
									temp = temp.substring(pos).trim();							
								}
							}
						}
						if (oldDDDV.size()==0) oldDDDV.add(temp);
					}
					
					// példa: hu_exampleV:
					// 1. A napon (helytelen: a napon), 2. Ma (helytelen: ma)
				
						MyVector hu_exampleV = new MyVector();
						{
							String temp = huPelda.trim();
							for (int i=1; i<=9; i++) {
								String prefix = ""+i+".";
								if (temp.startsWith(prefix)) {
									prefix = ""+(i+1)+".";
									int pos = temp.indexOf(prefix);
									if (pos==-1) {
										hu_exampleV.add(temp);
										temp = "";
									} else {
										hu_exampleV.add(temp.substring(0,pos).trim());
										temp = temp.substring(pos).trim();							
									}
								}
							}
							if (hu_exampleV.size()==0) hu_exampleV.add(temp);
						}
							
						// A size mismatch is only logged; the loop below takes the smaller count,
						// so surplus senses or examples are dropped.
						if (hu_wordV.size()!=hu_exampleV.size()) {
							MyUtil.println("*** hu_wordV.size() != hu_exampleV.size()  ***"+hu_wordV+"!="+hu_exampleV+"*** ("+word_code+") BR: "+brangol+" --- HU: "+magyar+" --- BREX: "+brangolPelda+" --- HUEX: "+huPelda);
						}

						MyVector res1V = new MyVector();
						MyVector res2V = new MyVector();
						for (int i=0; i<Math.min(hu_wordV.size(),hu_exampleV.size()); i++) {	
							magyar = (String)hu_wordV.get(i);
							huPelda = (String)hu_exampleV.get(i);
							
							for (int j=1; j<=9; j++) {
								if (magyar.startsWith(""+j+".")) {
									// substring(2) removes exactly one digit and its dot, which
									// matches the 1 to 9 range used when splitting.
									magyar = magyar.substring(2).trim();
									break;
								}	
							}// for
							
							for (int j=1; j<=9; j++) {
								if (huPelda.startsWith(""+j+".")) {
									huPelda = huPelda.substring(2).trim();
									break;
								}	
							}// for
									
							String magyarLower = magyar.toLowerCase();
							String magyarLowerWithoutAccents = MySearching.withoutAccents(magyarLower);
								
							// The leading space is removed from the delimiters, so each sense is
							// split only at punctuation and a multi-word expression stays one
							// token. Steps 3 and 4 depend on that, while the example below is also
							// split at spaces.
							String delim = MyUtil.replaceAll(" ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"," ","");
							// wordV, wordLowerV and wordLowerWithoutAccentsV are read with the
							// same index j, so lowercasing and accent removal must keep the token
							// boundaries unchanged. curWord is always taken from wordV, keeping
							// its original case.
							MyVector wordV = MyUtil.tokenize(magyar, delim, true);							
							MyVector wordLowerV = MyUtil.tokenize(magyarLower, delim, true);
							MyVector wordLowerWithoutAccentsV = MyUtil.tokenize(magyarLowerWithoutAccents, delim, true);
							
							String huPeldaLower = huPelda.toLowerCase();
							String huPeldaLowerWithoutAccents = MySearching.withoutAccents(huPeldaLower);
							MyVector huPeldaLowerV = MyUtil.tokenize(huPeldaLower, "  ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387", true);
							MyVector huPeldaLowerWithoutAccentsV = MyUtil.tokenize(huPeldaLowerWithoutAccents, "  ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387", true);
							
							// The six steps run from strictest to loosest, and each one runs only
							// while no word has been found.
							String curWord = "";
							
							// 1.)... megvan akkor is, ha a magyar szó a példában szókezdetként előfordul:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerV.size(); j++) {
								String wordLower = (String)wordLowerV.get(j);
								for (int l=0; l<huPeldaLowerV.size(); l++) {
									String str = (String)huPeldaLowerV.get(l);			
									// This break leaves only the inner loop; a later word of the
									// sense that also matches replaces curWord.
									if (str.startsWith(wordLower)) { curWord = (String)wordV.get(j); break; }									
								}// for l
							} }// for j
							
							// 2.)... ugyanez ékezetek nélkül:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
									String str = (String)huPeldaLowerWithoutAccentsV.get(l);			
									if (str.startsWith(wordLower)) { curWord = (String)wordV.get(j); break; }									
								}// for l
							} }// for j
							
							// 3.)... többszavas kifejezés, ha ékezetek nélkül egészben benne van a példában:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);							
								if (wordLower.indexOf(" ")==-1) continue;
								if (huPeldaLowerWithoutAccents.indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }									
							} }// for j
							
							// 4.)... többszavas kifejezés, ha minden szava (a névelőket kihagyva) megtalálható a példában:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								if (wordLower.indexOf(" ")==-1) continue;			
								MyVector v = MyUtil.tokenize(wordLower, " ", true); 
								int talaltDb = 0;
								for (int m=0; m<v.size(); m++) {
									wordLower = (String)v.get(m);
										
									if ("ENDE".equals(enhu)) {
										// German articles and these auxiliary words count as found
										// without being looked up, so "der Hund" needs only "hund"
										// in the example.
										if ("der".equals(wordLower) || "die".equals(wordLower) || "das".equals(wordLower)) { talaltDb++; continue; } 
										if ("r".equals(wordLower) || "e".equals(wordLower) || "s".equals(wordLower)) { talaltDb++; continue; } 
										if ("ein".equals(wordLower)) { talaltDb++; continue; } 
										if ("eine".equals(wordLower)) { talaltDb++; continue; } 
										if ("sein".equals(wordLower)) { talaltDb++; continue; } 
										if ("sich".equals(wordLower)) { talaltDb++; continue; } 
										if ("haben".equals(wordLower)) { talaltDb++; continue; } 
									} else if ("ENHU".equals(enhu)) {
										// For ENHU the articles a and az are counted as found in
										// the same way.
										if ("a".equals(wordLower) || "az".equals(wordLower)) { talaltDb++; continue; }  										
									}
										
									for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
										String str = (String)huPeldaLowerWithoutAccentsV.get(l);	
										// Words of five or more letters may occur anywhere inside
										// an example word; shorter ones must start it, which keeps
										// short words from matching by chance.
										if (wordLower.length()>=5) { if (str.indexOf(wordLower)!=-1) { talaltDb++; break; } }										
										else { if (str.startsWith(wordLower)) { talaltDb++; break; } }
									}// for l
								}// for m
								// A multi-word expression is accepted only if every one of its
								// words was counted.
								if (talaltDb==v.size()) { curWord = (String)wordV.get(j); break; }	
							} }// for j
							
							// 5.)... megvan akkor is, ha a szó bárhol benne van a példa egy szavában:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
									String str = (String)huPeldaLowerWithoutAccentsV.get(l);			
									if (str.indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }									
								}// for l
							} }// for j
										
							
							// 6.)... megvan akkor is, ha a szót (a végét, németben az elejét is) lecsupaszítom:
							if (MyUtil.isEmpty(curWord)) { for (int j=0; j<wordLowerWithoutAccentsV.size(); j++) {
								String wordLower = (String)wordLowerWithoutAccentsV.get(j);
								
									if ("ENDE".equals(enhu)) {
										
										// Only words longer than four letters are stripped, and
										// the else-if chain removes at most one ending, the first
										// in the listed order. A single prefix is then cut from
										// what remains.
										if (wordLower.length() > 4) {
										
											if (wordLower.endsWith("en")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("n")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("e")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("er")) wordLower = wordLower.substring(0,wordLower.length()-2);
											
											if (wordLower.startsWith("zu")) wordLower = wordLower.substring(2);
											else if (wordLower.startsWith("mit")) wordLower = wordLower.substring(3);
											else if (wordLower.startsWith("auf")) wordLower = wordLower.substring(3);
											
										}
										
									} else if ("ENRU".equals(enhu)) {	
											
										if (wordLower.length() > 4) {
											
											if (wordLower.endsWith("а")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ый")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("ое")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("о")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ь")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ё")) wordLower = wordLower.substring(0,wordLower.length()-1);
											else if (wordLower.endsWith("ться")) wordLower = wordLower.substring(0,wordLower.length()-4);
											else if (wordLower.endsWith("ий")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("ой")) wordLower = wordLower.substring(0,wordLower.length()-2);
											else if (wordLower.endsWith("я")) wordLower = wordLower.substring(0,wordLower.length()-1);
											
										}	
										
									} else if ("ENHU".equals(enhu)) {
										
											if (wordLower.length() > 4) {
										
												// Longer endings are tested before shorter ones that
												// they end with, such as "tt" before "t" and "val"
												// before "al". Reordering them changes which ending
												// is removed.
												if (wordLower.endsWith("tt")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("et")) wordLower = wordLower.substring(0,wordLower.length()-2);
												
												else if (wordLower.endsWith("t")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("sz")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("szik")) wordLower = wordLower.substring(0,wordLower.length()-4);
												else if (wordLower.endsWith("ik")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("i")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("on")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("en")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ön")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("val")) wordLower = wordLower.substring(0,wordLower.length()-3);
												else if (wordLower.endsWith("vel")) wordLower = wordLower.substring(0,wordLower.length()-3);
												else if (wordLower.endsWith("al")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("el")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("és")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ó")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("ás")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ok")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("ol")) wordLower = wordLower.substring(0,wordLower.length()-2);
												else if (wordLower.endsWith("k")) wordLower = wordLower.substring(0,wordLower.length()-1);
												else if (wordLower.endsWith("ő")) wordLower = wordLower.substring(0,wordLower.length()-1);
											}							
										}
								
										for (int l=0; l<huPeldaLowerWithoutAccentsV.size(); l++) {
											String str = (String)huPeldaLowerWithoutAccentsV.get(l);	
											if (str.indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }
											else if ("ENDE".equals(enhu)) { 
												// These German spelling variants are tried only when
												// the plain stripped form is not found in that
												// example word.
												if (str.indexOf(MyUtil.replaceAll(wordLower, "ie", "o"))!=-1) { curWord = (String)wordV.get(j); break; }
												if (str.indexOf(MyUtil.replaceAll(wordLower, "re", "ra"))!=-1) { curWord = (String)wordV.get(j); break; }
												if (str.indexOf(MyUtil.replaceAll(wordLower, "ge", ""))!=-1) { curWord = (String)wordV.get(j); break; }
												if (MyUtil.replaceAll(str, "ge", "").indexOf(wordLower)!=-1) { curWord = (String)wordV.get(j); break; }																						
											}

										}// for l
								
							} }// for j
							
							
							// An unmatched sense is still added as an empty entry, so positions in
							// res1V keep lining up with the sense numbers.
							if (MyUtil.isEmpty(curWord)) {
								db++;
								MyUtil.println(word_code+":  "+magyar+" ?? "+huPelda+"  ///// "+wordLowerV+"  /////  "+huPeldaLowerV);								
							}
							res1V.add(curWord);
							
							
							// *************************************************************************************************
							// ***   OLD DDD   ***
							// *************************************************************************************************
							oldDDD = (String)oldDDDV.get(i);
							for (int j=1; j<=9; j++) {
								if (oldDDD.startsWith(""+j+".")) {
									oldDDD = oldDDD.substring(2).trim();
									break;
								}	
							}// for
							
							// An article is prepended only if that exact phrase occurs in the
							// sense text. The four groups apply one after another, so one group
							// can extend what an earlier one added. For example, "Hund" becomes
							// "der Hund" when the sense contains "der Hund".
							if (magyar.indexOf("der "+oldDDD)!=-1) oldDDD = "der "+oldDDD;
							else if (magyar.indexOf("die "+oldDDD)!=-1) oldDDD = "die "+oldDDD;
							else if (magyar.indexOf("das "+oldDDD)!=-1) oldDDD = "das "+oldDDD;
							
							if (magyar.indexOf("r/e/s "+oldDDD)!=-1) oldDDD = "r/e/s "+oldDDD;
							else if (magyar.indexOf("r/e "+oldDDD)!=-1) oldDDD = "r/e "+oldDDD;
							else if (magyar.indexOf("r/s "+oldDDD)!=-1) oldDDD = "r/s "+oldDDD;
							else if (magyar.indexOf("e/s "+oldDDD)!=-1) oldDDD = "e/s "+oldDDD;	
							
							if (magyar.indexOf("r "+oldDDD)!=-1) oldDDD = "r "+oldDDD;
							else if (magyar.indexOf("e "+oldDDD)!=-1) oldDDD = "e "+oldDDD;
							else if (magyar.indexOf("s "+oldDDD)!=-1) oldDDD = "s "+oldDDD;
							
							if (magyar.indexOf(oldDDD+"/in")!=-1) oldDDD = oldDDD+"/in";
							else if (magyar.indexOf(oldDDD+"/r/s")!=-1) oldDDD = oldDDD+"/r/s";							
							else if (magyar.indexOf(oldDDD+"/r")!=-1) oldDDD = oldDDD+"/r";
							
																									
							
							res2V.add(oldDDD); 
							
							
						}// for
										
						String str1 = "";
						for (int i=0; i<res1V.size(); i++) {
							if (i!=0) str1 += " "; 
							// Numbers are added only when there is more than one entry: two
							// entries give "1. a 2. b", while a single entry gives just "a".
							if (res1V.size()>1) str1 += ""+(i+1)+". ";
							str1 += res1V.get(i);
						}
						String str2 = "";
						for (int i=0; i<res2V.size(); i++) {
							if (i!=0) str2 += " "; 
							if (res2V.size()>1) str2 += ""+(i+1)+". ";
							str2 += res2V.get(i);
						}
						
						// Fields are separated by tabs even though the file is named .csv.
						saveToFileWriter.write(word_code+"\t"+str1+"\t"+str2+"\n");						
							
				// *************************************************************************************************
				
			}// for k
			
			// The writer is flushed and closed only when the loop completes; an exception thrown
			// earlier leaves it open.
			saveToFileWriter.flush();
			saveToFileWriter.close();
		

	}// determineWordsInSentences

}
