package com.zalmelin.makedb;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface {

	/**
	 * Converts the sorted HTML sections from section-0014 to section-1264 into one file of
	 * records. Each record is "$$$Book C:V", a newline, the verse text and a blank line.
	 */
	public static void convertISV2imp(String bibleDirName, String charsetName) {
		
		try {
			MyVector outV = new MyVector(31000);
			
			File dir = new File(bibleDirName);
			String fileList[] = dir.list();
			MyVector fileListV = new MyVector(fileList);
			// dir.list() gives no defined order. Sorting makes the section range test and the
			// early break valid, because the zero-padded names sort in numeric order.
			MyUtil.sortVectorOneDimension(fileListV);
			for(int fileIndex=0; fileIndex < fileListV.size(); fileIndex++) {
				String filename = (String)fileListV.get(fileIndex);
				if (MyUtil.compare(filename, "section-0014.html") < 0) {
					continue;
				}
				if (MyUtil.compare(filename, "section-1264.html") > 0) {
					break;
				}
				MyUtil.println("****** "+filename);
				
				String whereName = filename;
				whereName = bibleDirName+"/"+whereName;
				
				String filehtml = MyUtil.getFileInString(whereName, charsetName, true).toString();
				// Finder and table-of-contents sections carry no verse text and are skipped whole.
				if (filehtml.indexOf("FINDER]") != -1) {
					MyUtil.println("FINDER miatt kihagy: "+whereName);
					continue;
				}
				if (filehtml.indexOf("[TABLE OF CONTENTS]") != -1) {
					MyUtil.println("[TABLE OF CONTENTS] miatt kihagy: "+whereName);
					continue;
				}

				int pos;
				
				String textHTML = "";
				String footnoteHTML = "";

				
				// törli a <body> tag elotti részt
				pos = filehtml.indexOf("<body>");
				if (pos == -1) {
					MyUtil.println("Missing body:"+whereName);
				}
				filehtml = filehtml.substring(pos+"<body>".length());
				
				// a <hr> után következnek a lábjegyzetek
				pos = filehtml.indexOf("<hr");
				if (pos == -1) {
					MyUtil.println("Missing hr:"+whereName);
					textHTML = filehtml;
				}
				else {
					textHTML = filehtml.substring(0,pos);
					footnoteHTML = filehtml.substring(pos);
				}
				
				
				int book = 0;
				int chapter = 0;
				int verse = 0;
				
				// footnote-ok feltoltése
				MyHashMap footnoteTextHashMap = new MyHashMap();
				MyHashMap footnoteCodeHashMap = new MyHashMap();

				MyHTMLParser parser;

				parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(footnoteHTML);
				StringBuilder tempSB = new StringBuilder();
				while (parser.hasNext()) {
					MyHtmlElement elem = parser.next();
					
					// A footnote paragraph is read as a fixed sequence: a with id, /a, span, a,
					// code text, /a, /span, then free text up to </p>. The key is the id part
					// after '#'.
					if (elem.isStartTag && elem.tagName.equals("p")  &&  elem.containsAttribute("class", "P_Footnote")) {	// if-en belül parser.next() hívások vannak!
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(1): "+elem.tagText+"  -  "+elem);
						}
						String footnoteLink = elem.getAttributeValue("id");
						pos = footnoteLink.indexOf("#");
						if (pos != -1) {
							footnoteLink = footnoteLink.substring(pos+1);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(2): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote error(3): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(4): "+elem.tagText+"  -  "+elem);
						}
						
						// \F footnote word
						elem = parser.next();
						if (!elem.isText) {
							MyUtil.println("Footnote error(5): "+elem.tagText+"  -  "+elem);
						}
						String footnoteCode = elem.text;
						
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote error(6): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote error(7): "+elem.tagText+"  -  "+elem);
						}
				
						// \f footnote szoveg
						StringBuilder footnoteText = new StringBuilder();

						while (parser.hasNext()) {
							elem = parser.next();

							if (elem.isEndTag && elem.tagName.equals("p")) {	// break!
								// Footnotes are kept per file, so a reference resolves only
								// against footnotes after the <hr> of the same section.
								footnoteTextHashMap.put(footnoteLink, footnoteText.toString().trim());
								footnoteCodeHashMap.put(footnoteLink, footnoteCode.toString());
								footnoteLink = "";
								footnoteCode = "";
								footnoteText = new StringBuilder();
								break;
							}
							else if (elem.isText) {
								footnoteText.append(elem.text);
							}
							else if (elem.tagName.equals("span")) {
								// a span tag-eket kihagyja
							}
							else {
								MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+elem);
								tempSB.append(elem.tagText);
							}

						} // while (parser.hasNext())
					} // if (elem.isStartTag && ...)
				} // while (parser.hasNext())

				
				boolean isParagraph = false;
				boolean isPoetry = false;
				
				// fordítás feltoltése
				parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(textHTML);
				tempSB = new StringBuilder();
				while (parser.hasNext()) {
					MyHtmlElement elem = parser.next();
					
					MyHtmlElement next1Elem = null;
					MyHtmlElement next2Elem = null;
					
					// Peeks at the next two elements without consuming them. They are used to
					// recognise verse markers and paragraphs or headings that contain only a
					// non-breaking space.
					if (parser.stackIndex + 1 < parser.elemV.size()) {
						next1Elem = parser.getElem(parser.stackIndex + 1);
					}
					if (parser.stackIndex + 2 < parser.elemV.size()) {
						next2Elem = parser.getElem(parser.stackIndex + 2);
					}
					
					if (elem.isText) {
						tempSB.append(elem.textNonHtml);
					}
					else if (elem.isStartTag && elem.tagName.equals("h4")) {	// if-en belül parser.next() hívások vannak!
						// A heading that holds only a non-breaking space is skipped by consuming
						// its text and closing tag.
						if (next1Elem != null  &&  next1Elem.text.equals("\u00A0") && next2Elem.tagName.equals("h4")) {
							elem = parser.next();
							elem = parser.next();
							continue;
						}
						
						// A chapter heading is expected as a, book text, /a, chapter text, /h4.
						// Mismatches are only logged, and parsing goes on with the shifted
						// elements.
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("H4 error(1): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();	// könyv
						if (!elem.isText) {
							MyUtil.println("H4 error(2): "+elem.tagText+"  -  "+elem);
						}
						
						// Brackets are dropped. If the lookup fails, "FIRST"/"SECOND" are retried
						// as digits, e.g. "FIRST KINGS" becomes "1 KINGS".
						String bookStr = elem.text;
						bookStr = MyUtil.replaceAll(bookStr, "[", "");
						bookStr = MyUtil.replaceAll(bookStr, "]", "");
						book = MyBookUtil.searchInBookHashMap(bookStr.trim());
						if (book <= 0) {
							bookStr = MyUtil.replaceAll(bookStr, "FIRST", "1");
							bookStr = MyUtil.replaceAll(bookStr, "SECOND", "2");
							book = MyBookUtil.searchInBookHashMap(bookStr);
						}
						if (book <= 0) {
							MyUtil.println("H4 error(3): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("H4 error(4): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();	// fejezet 
						if (!elem.isText) {
							MyUtil.println("H4 error(5): "+elem.tagText+"  -  "+elem);
						}
						
						// "Chapter 3" gives 3 and "Psalm 23" gives 23. Book and chapter persist
						// across later sections until the next heading.
						String chapterStr = elem.text.trim();
						chapterStr = MyUtil.replaceAll(chapterStr, "Chapter", "");
						chapterStr = MyUtil.replaceAll(chapterStr, "Psalm ", "");
						chapterStr = chapterStr.trim();
						chapter = MyUtil.stringToInt(chapterStr);
						if (chapter <= 0) {
							MyUtil.println("H4 error(6): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("h4")) {
							MyUtil.println("H4 error(7): "+elem.tagText+"  -  "+elem);
						}
					}
					else if (elem.isStartTag && elem.tagName.equals("h5")) {
						// Headings become <title> elements that keep only their text. Inner markup
						// is dropped.
						tempSB.append("<title>");
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("h5")) {
								break;
							}
							if (elem.isText) {
								tempSB.append(elem.textNonHtml);
							}
						}
						tempSB.append("</title> ");
					}
					else if (elem.isStartTag && elem.tagName.equals("h6")) {
						tempSB.append("<title>");
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("h6")) {
								break;
							}
							if (elem.isText) {
								tempSB.append(elem.textNonHtml);
							}
						}
						tempSB.append("</title> ");
					}
					else if (elem.isStartTag && elem.tagName.equals("p")  &&  (elem.containsAttribute("class", "P_Psalm_Header")  ||  elem.containsAttribute("class", "P_Interlude")) ) {
						tempSB.append("<title>");
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("p")) {
								break;
							}
							if (elem.isText) {
								tempSB.append(elem.textNonHtml);
							}
						}
						tempSB.append("</title> ");
					}
					else if (elem.tagName.equals("span")) {
						String style = elem.getAttributeValue("style");
						String xclass = elem.getAttributeValue("class");
						if (elem.isStartTag) {
							// A superscript span followed by text marks a verse. "3:16" sets
							// chapter 3 and verse 16, while "17" changes only the verse. Text
							// gathered so far is written out under the previous chapter:verse, so
							// the record gets its number from the marker after it.
							if (style != null  &&  style.indexOf("vertical-align: super;") != -1  &&  next1Elem != null && next1Elem.isText) {
								
								int oldChapter = chapter;
								int oldVerse = verse;
								
								String verseStr = next1Elem.text.trim();
								int posx = verseStr.indexOf(":");	// ez a chapter elvalasztó
								if (posx != -1) {
									if (verseStr.equals(":")) {
										MyUtil.println("':' = verse: "+elem+"  "+book+" "+oldChapter+":"+oldVerse+"+");
										// A lone ":" stops the whole JVM, so no output file is
										// written for any section.
										System.exit(0);
									}
									chapter = MyUtil.stringToInt(verseStr.substring(0, posx).trim());
									verse = MyUtil.stringToInt(verseStr.substring(posx+1).trim());
								}
								else {
									verse = MyUtil.stringToInt(verseStr);
								}
								// A marker that does not parse to a number keeps the previous
								// verse, and its text stays in the same record.
								if (verse == 0) {
									MyUtil.println("Vers = 0: "+elem+"  "+book+" "+oldChapter+":"+oldVerse+"+");
									verse = oldVerse;
								}
								else {
									// Text that comes before the first verse marker of a file has
									// no record yet. It stays in tempSB and becomes the start of
									// the first verse's record.
									if (oldVerse != 0) {
										// record outputolás
										String str = tempSB.toString();
										str = MyUtil.textTrim(str);
										
										// An opening tag left at the end belongs to the next
										// verse, so it is cut off here and re-appended after the
										// reset. "<lg><l>" must be tested before "<l>", since the
										// shorter suffix also matches it.
										String end = "";
										if (str.endsWith("<p>")) {
											end = "<p>";
											str = str.substring(0, str.length()-end.length());
										}
										else if (str.endsWith("<lg><l>")) {
											end = "<lg><l>";
											str = str.substring(0, str.length()-end.length());
										}
										else if (str.endsWith("<l>")) {
											end = "<l>";
											str = str.substring(0, str.length()-end.length());
										}

										String tempRow = "";
										
										tempRow += "$$$";
										tempRow += MyBookUtil.getBookName(book, true, false);
										tempRow += " "+oldChapter+":"+oldVerse;
										tempRow += "\n";

										tempRow += str;
										
										tempRow += "\n";
										
										tempRow += "\n";
										
										outV.add(tempRow);
										
										tempSB.setLength(0);
										tempSB.append(end);
									}
								}
								
								// a span végéig átugorja
								while (parser.hasNext()) {
									elem = parser.next();
									if (elem.isEndTag && elem.tagName.equals("span")) {
										break;
									}
								}
							}
							else if ((style != null  &&  style.equals(" font-family: 'Times New Roman'; font-size: 1.00em; font-size: 80%; text-transform: uppercase;"))
									|| (style != null  &&  style.equals(" font-size: 0.75em; font-size: 80%;"))
									|| (style != null  &&  style.equals(" font-size: 1.00em; font-size: 80%;"))
									|| (style != null  &&  style.equals(" font-weight: bold; font-size: 0.75em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-weight: bold; font-size: 0.67em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.75em; vertical-align: super;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.75em; vertical-align: super; color: #000000;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 1.00em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.75em;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-style: normal; font-size: 0.75em; vertical-align: super;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| (style != null  &&  style.equals(" font-size: 0.56em; vertical-align: super;")  &&  next1Elem != null  && MyUtil.isEmpty(next1Elem.tagText.trim()))
									|| xclass != null  &&  xclass.equals("C_SmallCaps")
									|| xclass != null  &&  xclass.startsWith("C_Current__And__Effects__OPENPAR_")
									|| xclass != null  &&  xclass.startsWith("C_Current__And__Effects__OPENPAR_")
									|| (style != null  &&  style.equals(" font-family: 'Times New Roman'; font-size: 0.75em; font-size: 80%; text-transform: uppercase;"))
									|| (style != null  &&  style.equals(" font-size: 1.00em; color: #FF0000;"))
									|| (style != null  &&  style.equals(" font-size: 0.83em;"))
									|| xclass != null  &&  xclass.equals("C_Current__And__Georgia")
									|| xclass != null  &&  xclass.equals("C_Current__And__Black_Text")
									|| xclass != null  &&  xclass.equals("C_Current__And__Padu")
									|| xclass != null  &&  xclass.equals("C_Current__And__No_Italic")
								) {
								// ismert formázó span, nem kell feldolgozni
							}
							else if (xclass != null  &&  xclass.equals("C_RedLetter")) {
								tempSB.append("<redl>");
							}
							else {
								MyUtil.println("Nem ismert span: "+elem+"  "+book+" "+chapter+":"+verse);
							}
						}
						else {	// isEndTag
							// The closing tag carries no class. The span open on the parser's
							// stack decides whether a red-letter range ends here.
							MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser.stackV, "span", parser.stackV.size()-1);
							if (tempElem != null) {
								if (tempElem.containsAttribute("class", "C_RedLetter")) {
									tempSB.append("</redl>");
								}
							}
						}
					}
					else if (elem.isStartTag && elem.tagName.equals("a")) {	// if-en belül parser.next() hívások vannak!
						if (!elem.containsAttribute("id")) {
							MyUtil.println("Footnote link error(1): "+elem.tagText+"  -  "+elem);
						}
						
						// ide néha csak egyetlen <a> tag kerül
						if (elem.containsAttribute("id", "OLE_LINK1")) {
							parser.next();
							continue;
						}
						
						// A reference has the same layout as the footnote head. Its href fragment
						// after '#' is the key that matches the footnote id.
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote link error(2): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote link error(3): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote link error(4): "+elem.tagText+"  -  "+elem);
						}
						
						String footnoteLink = elem.getAttributeValue("href");
						pos = footnoteLink.indexOf("#");
						if (pos != -1) {
							footnoteLink = footnoteLink.substring(pos+1);
						}

						// szó
						elem = parser.next();
						if (!elem.isText) {
							MyUtil.println("Footnote link error(5): "+elem.tagText+"  -  "+elem);
						}
						String footnoteCode = elem.text;
						
						elem = parser.next();
						if (!elem.tagName.equals("a")) {
							MyUtil.println("Footnote link error(6): "+elem.tagText+"  -  "+elem);
						}

						elem = parser.next();
						if (!elem.tagName.equals("span")) {
							MyUtil.println("Footnote link error(7): "+elem.tagText+"  -  "+elem);
						}
						
						String footnoteText = (String)footnoteTextHashMap.get(footnoteLink);
						if (MyUtil.isEmpty(footnoteText)) {
							MyUtil.println("Footnote link error(8): "+elem.tagText+"  -  "+elem);
						}
						
						tempSB.append("<note n=\""+footnoteCode+"\">");
						tempSB.append(footnoteText);
						tempSB.append("</note> ");
					}
					else if (elem.tagName.equals("p")) {
						if (elem.isStartTag) {
							if (next1Elem != null  &&  next1Elem.text.equals("\u00A0")  &&  next2Elem.tagName.equals("p")) {
								elem = parser.next();
								elem = parser.next();
								continue;
							}
							
							String pclass = elem.getAttributeValue("class");
							// Body paragraphs open <p>. Psalm lines open an <l>, and only Line_2,
							// Line_3 and _Continued classes may join the previous group.
							if (pclass.indexOf("P_Text_body")!= -1  ||  pclass.indexOf("P_Body_Block")!= -1) {
								tempSB.append("<p>");
								isParagraph = true;
								isPoetry = false;
							}
							else if (pclass.startsWith("P_Psalm_Line") ||  pclass.indexOf("P_Psalm_Stand_Alone") !=-1) {
								boolean isContinued = false;
								
								if (pclass.indexOf("P_Psalm_Line_1") != -1) {
									isContinued = false;
								}
								
								if (pclass.indexOf("P_Psalm_Line_2") != -1) {
									isContinued = true;
								}
								
								if (pclass.indexOf("P_Psalm_Line_3") != -1) {
									isContinued = true;
								}
								
								// Psalm_Line_1_Continued
								if (pclass.indexOf("_Continued") != -1) {
									isContinued = true;
								}
								
								// A continued psalm line reopens the previous line group by
								// stripping its closing </lg>. If a title follows that group, the
								// title is moved inside the reopened group. Otherwise a new <lg>
								// is opened.
								if (isContinued) {
									String str = tempSB.toString();
									str = MyUtil.textTrim(str);
									
									if (str.endsWith("</lg>")) {
										str = str.substring(0, str.length() - "</lg>".length());
										tempSB = new StringBuilder(str);
									}
									else if (str.endsWith("</title>")) {
										isContinued = false;
										pos = str.lastIndexOf("<title>");
										String str2 = str.substring(pos);
										str = str.substring(0, pos).trim();
										if (str.endsWith("</lg>")) {
											str = str.substring(0, str.length() - "</lg>".length()) + " " + str2;
											tempSB = new StringBuilder(str);
											isContinued = true;		// mintha nem történt volna változás a tempSB-ban
										}
									}
									else {
										isContinued = false;
										
										// An empty tempSB means a verse was just flushed, so the
										// group is reopened in the last written record. Its "\n\n"
										// record separator is restored.
										if (tempSB.length() == 0) {
											// ha a tempSB üres, akkor az elozo kiírt verset kell folytatni
											str = (String)outV.get(outV.size()-1);
											str = MyUtil.textTrim(str);
											
											if (str.endsWith("</lg>")) {
												str = str.substring(0, str.length() - "</lg>".length());
												outV.setElementAt(str + "\n\n", outV.size()-1);
												isContinued = true;		// mintha nem történt volna változás a tempSB-ban
											}
										}
									}
								}
								
								if (!isContinued) {
									tempSB.append("<lg>");
								}

								tempSB.append("<l>");
								isParagraph = false;
								isPoetry = true;
							}
							else {
								MyUtil.println("Unknown P tag: "+elem.tagText+"  -  "+book+"."+chapter+"."+verse+"  -  "+elem);
								tempSB.append(elem.tagText);
							}
						}
						else if (isParagraph) {
							tempSB.append("</p> ");
							isParagraph = false;
							isPoetry = false;
						} else {
							// Every non-paragraph close shuts both the line and its group. A
							// following continuation line reopens the group by removing this
							// </lg>.
							tempSB.append("</l> </lg> ");
							isParagraph = false;
							isPoetry = false;
						}
					}
					else if (elem.tagName.equals("b")) {
						if (elem.isStartTag) {
							tempSB.append("<b>");
						}
						else {
							tempSB.append("</b>");
						}
					}
					else if (elem.tagName.equals("i")) {
						if (elem.isStartTag) {
							tempSB.append("<i>");
						}
						else {
							tempSB.append("</i>");
						}
					}
					else if (elem.tagName.equals("body")  ||  elem.tagName.equals("html")) {
					}
					else {
						MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+book+"."+chapter+"."+verse+"  -  "+elem);
						tempSB.append(elem.tagText);
					}
				}

					
				// utolsó vers kiírása a file végén
				if (verse != 0) {
					
					String tempRow = "";
					
					tempRow += "$$$";
					tempRow += MyBookUtil.getBookName(book, true, false);
					tempRow += " "+chapter+":"+verse;
					tempRow += "\n";

					tempRow += tempSB.toString();
					
					tempRow += "\n";
					
					tempRow += "\n";
					
					outV.add(tempRow);
					
					tempSB.setLength(0);
					verse = 0;
				}
			} // for filename
			
			
			// record-ok kiirása file-ba

			String impfileName = bibleDirName+"/../../ISV.imp";

			// Records are written only after every section is parsed. The output is overwritten
			// and always UTF-8, whatever charset the input used.
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName), false), "UTF-8"));
			for(int i=0; i < outV.size(); i++) {
				String tempStr = (String)outV.get(i);
				
				out.write(tempStr);
			}
			
			out.flush();
			out.close();
		}
		catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

}
