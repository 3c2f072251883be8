package com.zalmelin.makedb;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

public class MyMakeEnglish {

	/**
	 * Builds an HTML page with image search links (and synonym search links)
	 * for the words of the module's image CSV that have no image yet.
	 */
	public static void imagePrepareSearch(String enhu, String moduleCode) throws Throwable {
		String fileName = "";
		fileName = "/Users/administrator/Documents/Munka/www.wordsite.example/kepes szotar/"+moduleCode+"-image.csv";
		
		File file2 = new File(fileName);
		if (!file2.exists()) {
			MyUtil.println("*** NEM LÉTEZŐ FILE *** "+fileName);
			return;
		}
		
		String syn = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/synonims/synonyms.txt";
		MyVector synV = MyUtil.getFileInMyVector(syn);
		MyHashMap synMap = new MyHashMap();
		for (int i=0; i<synV.size(); i++) {
			String firstLine = (String)synV.get(i);
			firstLine = firstLine.trim();
			// Only a line containing ".", "," or ";" can start an entry. Other lines are skipped
			// one by one.
			if ((firstLine.indexOf(".")==-1)&&(firstLine.indexOf(",")==-1)&&(firstLine.indexOf(";")==-1)) {
				continue;
			}
			
			// An entry spans several lines, up to an empty line or the next "ANT. " line
			String s= "";
			boolean first = true;
			// This loop advances the outer index i. On an empty line the outer i++ steps past it,
			// so one entry never swallows the next.
			for (; i<synV.size(); i++) {
				String line = (String)synV.get(i);
				line = line.trim();
				// Abbreviations are removed only between spaces, so one at the very start or end
				// of a trimmed line stays.
				line = MyUtil.replaceAll(line, " a. ", "");
				line = MyUtil.replaceAll(line, " ad. ", "");
				line = MyUtil.replaceAll(line, " conj. ", "");
				line = MyUtil.replaceAll(line, " interj. ", "");
				line = MyUtil.replaceAll(line, " p.p. ", "");
				line = MyUtil.replaceAll(line, " prep. ", "");
				line = MyUtil.replaceAll(line, " v. ", "");
				line = MyUtil.replaceAll(line, "  ", " ");
				if ("".equals(line)) {
					break;
				}
				// The shared index is stepped back so the outer loop's i++ lands on the "ANT. "
				// line again; that line then starts its own entry, which is dropped at the "ANT."
				// check.
				if ((!first)&&(line.startsWith("ANT. "))) {
					i--;
					break;
				}
				// A trailing hyphen joins the word with the next line
				if (s.endsWith("-")) {
					s = s.substring(0,s.length()-1)+line;
				} else {
					s+= " "+line;
				}
				first = false;
			}
			s = s.trim();
			if (s.startsWith("ANT.")) {
				continue;
			}
			int pos1 = s.indexOf(".");
			int pos2 = s.indexOf(",");
			int pos3 = s.indexOf(";");
			int pos = pos1;
			// Picks the earliest positive separator. For example, in "big, large. huge" the "." is
			// at 10 and the "," at 3, so the key is "big". A separator at position 0 keeps pos at
			// 0 and the entry is dropped.
			if ((pos<0) || ((pos>0)&&(pos2>0)&&(pos2<pos))) {
				pos = pos2;
			}
			if ((pos<0) || ((pos>0)&&(pos3>0)&&(pos3<pos))) {
				pos = pos3;
			}
			if (pos>0) {
				String key = s.substring(0,pos);
				String rows = s.substring(pos+1).trim();
				s = key+" ";
				MyVector v0 = MyUtil.tokenize(rows, ";", true);
				for (int jj=0; jj<v0.size(); jj++) {
					String row = (String)v0.get(jj);
					
					MyVector v = MyUtil.tokenize(row, ",.;", true);
					for (int j=0; j<v.size(); j++) {
						String word = (String)v.get(j);
						// Only tokens without a space and longer than two characters become
						// synonyms.
						if ((word.indexOf(" ")==-1)&&(word.length()>2)) {
							s+= " "+word;
						}
					}
					if (jj!=v0.size()-1) {
						// Each ";" group is repeated with the key in front, so splitting the value
						// on ";" later gives one search link per group.
						s+= " ; "+key+" ";
					}
				}
				s = s.trim();
				synMap.put(key.toLowerCase(), s.toLowerCase());
			}
		}
		MyUtil.println("syn size: "+synMap.size());
		
		String outEncoding = "UTF-8";
		String outFileName = MyUtil.getFileNameWithoutExtension(fileName) + ".html";
		// The page is written next to the CSV under the same name with ".html", replacing any
		// earlier page.
		BufferedWriter saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));
		saveToFileWriter.write("<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"hu-hu\" lang=\"hu-hu\" dir=\"ltr\">");
		saveToFileWriter.write("<head>\n");
		saveToFileWriter.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />\n");
		saveToFileWriter.write("<style>\n");
		
		saveToFileWriter.write("table, th, td {\n");
		saveToFileWriter.write("   border: 1px solid black;\n");
		saveToFileWriter.write("   border-collapse: collapse;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("th, td {\n");
		saveToFileWriter.write("   padding: 5px;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("tr:nth-child(even) {\n");
		saveToFileWriter.write("    background-color: #eee;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("tr:nth-child(odd) {\n");
		saveToFileWriter.write("   background-color:#fff;\n");
		saveToFileWriter.write("}\n");
		
		saveToFileWriter.write("th    {\n");
		saveToFileWriter.write("    background-color: black;\n");
		saveToFileWriter.write("    color: white;\n");
		saveToFileWriter.write("}\n");
		saveToFileWriter.write("</style>\n");
		saveToFileWriter.write("\n");
		saveToFileWriter.write("</head>\n");
		saveToFileWriter.write("<body>\n");
		saveToFileWriter.write("<table>");
		int count = 0;
						MyVector mp3hozV = MyUtil.getFileInMyVector(fileName, "UTF-8", 0);
						// The first line is the header
						for (int k=1; k<mp3hozV.size(); k++) {
							String line = (String)mp3hozV.get(k);
							// Each data line needs at least six tab-separated fields, because
							// fields 0, 2, 4 and 5 are read.
							MyVector lineV = MyUtil.myTokenize(line, "\t", true);
							String word_code = (String)lineV.get(0);
							String magyar = (String)lineV.get(2);
							String magyarPelda = (String)lineV.get(4);
							
							String brangol = (String)lineV.get(5);
							brangol = brangol.trim().toLowerCase();
							
							String imgpath = "/Users/administrator/Documents/Munka/www.wordsite.example/kepes szotar/"+moduleCode+"/Image-"+word_code+".png";
							boolean exists = (new File(imgpath)).exists();
							if (exists) {
								continue;
							}

							// Fall back to the first entry whose synonym list contains the word
							String synonym = (String)synMap.get(brangol);
							// The spaces around the word make this a whole-word match. When
							// several entries contain the word, the map's iteration order decides
							// which one is used.
							if (synonym==null) {
								Iterator iter = synMap.entrySet().iterator();
								while (iter.hasNext()) {
									Map.Entry entry = (Map.Entry) iter.next();
									String all = " "+(String)entry.getValue()+" ";
									if (all.indexOf(" "+brangol+" ")!=-1) {
										synonym = all;
										break;
									}
								}
							}
							
							// Words with no synonym entry get no row at all, so count numbers only
							// the printed rows.
							if (synonym!=null) {
								saveToFileWriter.write("<tr>");
								count++;
								saveToFileWriter.write("<td>");
								saveToFileWriter.write("<small>"+word_code +") (")    ;                                         
								saveToFileWriter.write((count)+".) </small> ")    ;                                         
								saveToFileWriter.write("<br />")    ;                                         
								saveToFileWriter.write("<b>"+ magyar )      ;                                            
								saveToFileWriter.write(" = "+brangol+"</b>")      ;                                            
								saveToFileWriter.write("<br />")    ;                                         
								saveToFileWriter.write(magyarPelda);                                            
								saveToFileWriter.write("<br />")    ;                                         
								String pl = "";
								if (brangol.indexOf(" ")!=-1) {
									pl = " ??";
								}
								
								
								// Only spaces are escaped, and all other characters go into the
								// URL as they are.
								String q = MyUtil.replaceAll(brangol, " ", "%20");
								saveToFileWriter.write("<a target=\"_blank\" href=\"http://www.wordsite.example/kepekhez/ikonkereses.php?code="+word_code+"&q="+q+"\">Keresés ("+brangol+pl+")</a>");

								if (synonym!=null) {
									MyVector v = MyUtil.tokenize(synonym, ";", true);
									for (int i=0; i<v.size(); i++) {
										String s = (String)v.get(i);
										s = s.toLowerCase(); 
										// Groups equal to the word, or containing it as a whole
										// word, are skipped.
										if (s.equals(brangol)) {
											continue;
										}
										if (s.indexOf(" "+brangol+" ")!=-1) {
											continue;
										}
										
										q = MyUtil.replaceAll(s, " ", "%20");
										saveToFileWriter.write("<br><a target=\"_blank\" href=\"http://www.wordsite.example/kepekhez/ikonkereses.php?code="+word_code+"&q="+q+"\">"+s+"</a>");
									}
								}
								
								
								
								saveToFileWriter.write("</td>");
								saveToFileWriter.write("</tr>\n");
							}
						}

		saveToFileWriter.write("</table>");
		saveToFileWriter.write("</body>\n");
		saveToFileWriter.write("</html>");
		saveToFileWriter.flush();
		saveToFileWriter.close();
	}

	public static void imageRenumber() {
		imageRenumber(false);
	}
	/**
	 * Renames the image files to the word code of the preceding .txt file (ordered by
	 * modification time). The first pass only checks; renaming follows when no error was found.
	 */
	public static void imageRenumber(boolean withRename) {
		String dir = "/Users/administrator/Documents/Munka/www.wordsite.example/kepes szotar/temp atsorszamozas";
		MyVector vv = new MyVector();
		File file = new File(dir);
		File[] files = file.listFiles();
		// If the directory is missing, listFiles returns null and this loop throws.
		for (int j=0; j<files.length; j++) {
			MyVector v = new MyVector();
			v.add(files[j]);
			v.add(Long.valueOf(files[j].lastModified()));
			vv.add(v);
		}
		MyUtil.sortVectorTwoDimension(vv, 1);
		
		boolean volthiba = false;
		
		MyVector historyV = new MyVector();
		String word_code = "";
		for (int j=0; j<vv.size(); j++) {
			MyVector v = (MyVector)vv.get(j);
			File file1 = (File)v.get(0);
			
			String name = file1.getName();
			String path = MyUtil.getDirectoryNameFromFileName(file1.getPath());
			
			if (file1.toString().endsWith(".txt")) {
				// The word code is the file name up to the first space or "("
				word_code = MyUtil.getFileNameWithoutExtension(name);
				int pos = word_code.indexOf(" ");  
				if (pos!=-1) {
					word_code = word_code.substring(0,pos);
				}
				// For example, "1234(2) x.txt" gives "1234".
				pos = word_code.indexOf("(");  
				if (pos!=-1) {
					word_code = word_code.substring(0,pos);
				}
				word_code = word_code.trim();
				continue;
			} else {
				// A repeated code means two images follow the same .txt and would get the same new
				// name. An image before any .txt gets the empty code.
				if (historyV.contains(word_code)) {
					MyUtil.println("*** HIBA! Már szerepelt: "+word_code+"  "+name);
					volthiba = true;
				}
				String newName = word_code+"."+MyUtil.getExtension(name);
				historyV.add(word_code);
				if (withRename) {
					if (!file1.renameTo(new File(path+File.separator+newName))) {
						MyUtil.println("*** HIBA! Nem lehet átnevezni: "+word_code+"  "+name);
						volthiba = true;
					}
				}
			}
		}
		
		// The first call is a dry run. Renaming runs only when no duplicate was reported.
		if (!withRename&&!volthiba) {
			imageRenumber(true);
		}
	}
				
}
