package com.zalmelin.makedb;
import com.zalmelin.db.VerseParam;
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

public class MyMakeDb implements MyMakeDbInterface{

	
	public static void convertESV2imp(String bibleDirName, String charsetName) {
		// Any failure is printed and swallowed; if it happens before the write at the end, no
		// output file is written at all.
		try {
			
			MyHashMap footnoteTextHashMap = new MyHashMap();
			// Collects one entry per verse, in output order; 31000 is only an initial capacity.
			MyVector outV = new MyVector(31000);
			
			// cross references, keyed by their cid
			String filename = bibleDirName+"/_crossrefs.cre.xml";
			// Cross-references and notes share footnoteTextHashMap, so a note id equal to a cid
			// replaces that cross-reference.
			String footnoteHtml = MyUtil.getFileInString(filename, charsetName, true).toString();
			
			
			// These entity names are replaced textually before parsing, so the parser only ever
			// sees the literal dash and apostrophe characters.
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&emdash;", "\u2014");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&endash;", "\u2013");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&apos;", "\'");
			
			String footnoteText = "";
			int book = 0;
			
				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(footnoteHtml);
				footnoteHtml = "";
				while (parser.hasNext()) {
					MyHtmlElement elem = (MyHtmlElement) parser.next();
					
					// Book number of the enclosing <book>, passed to splitToVerseRef for the
					// following <text> entries.
					if (elem.isStartTag&&elem.tagName.equals("book")) {
						String str = elem.getAttributeValue("num");
						book = MyUtil.stringToInt(str);
						
					} else if (elem.isStartTag&&elem.tagName.equals("cid")) {
						
						String footnoteLink;
						// The element right after <cid> is taken as the id text.
						elem = (MyHtmlElement) parser.next();
						footnoteLink = (elem.text);
						if (MyUtil.isEmpty(footnoteText))
							MyUtil.println("Empty crossref: "+elem.tagText+"  -  "+ "  -  "+elem);
						// Stores the text built from the preceding <text> element, so <text> must
						// come before its <cid>. footnoteText is not cleared here, so a cid
						// without its own <text> gets the previous entry's text.
						footnoteTextHashMap.put(footnoteLink, footnoteText.toString().trim());
						
					} else if (elem.isStartTag&&elem.tagName.equals("text")) {
						
						elem = (MyHtmlElement) parser.next();
						footnoteText = (elem.text);
						MyVector vv;
						// Reference parts become "#b..." links and plain parts are copied as they
						// are.
						vv = MyBookUtil.splitToVerseRef(footnoteText, false, book);
						footnoteText = "";
						for (int i = 0; i < vv.size(); i++) {
							if (vv.get(i) instanceof VerseParam) {
								VerseParam verseParam2 = (VerseParam) vv.get(i);
								footnoteText += "<a href=\"#b"+verseParam2.getVerseParamInternalString()+"\">"+verseParam2.displayText+"</a>";
							} else {
								String str = (String) vv.get(i);
								footnoteText += str;
								if (MyUtil.isContains(str, "0123456789") && str.indexOf("ver.")==-1)
									MyUtil.println("Hibás link felismerés: "+str+" - "+elem.tagText+"  -  "+ "  -  "+elem);
							}
						}
						
					}
				}
			
			
			// notes, keyed by their id
			filename = bibleDirName+"/_notes.text.xml";
			footnoteHtml = MyUtil.getFileInString(filename, charsetName, true).toString();


			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&emdash;", "\u2014");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&endash;", "\u2013");
			footnoteHtml = MyUtil.replaceAll(footnoteHtml, "&apos;", "\'");
			
				MyHTMLParser parser2 = new MyHTMLParser();
				parser2.isDecodeHtml = true;
				parser2.parse(footnoteHtml);
				
				while (parser2.hasNext()) {
					MyHtmlElement elem2 = (MyHtmlElement) parser2.next();
					
					if (elem2.isStartTag&&elem2.tagName.equals("note")) {
						String footnoteId;
						footnoteId = elem2.getAttributeValue("id");
						String footnoteText2 = "";
						while (parser2.hasNext()) {
							elem2 = (MyHtmlElement) parser2.next();
							if (elem2.isEndTag&&elem2.tagName.equals("note"))
								break;
							else if (elem2.isText) footnoteText2 += elem2.textNonHtml;
							else if (elem2.isStartTag&&elem2.tagName.equals("i")) footnoteText2 += "<i>";
							else if (elem2.isEndTag&&elem2.tagName.equals("i")) footnoteText2 += "</i>";
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "catch-word")) footnoteText2 += "<b>";
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "divine-name")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "small-caps")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("span")&&elem2.containsAttribute("class", "us-time")) {}
							else if (elem2.isEndTag&&elem2.tagName.equals("span")) {
								// close the bold only if the matching span was a catch-word
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser2.stackV, "span", null, null, parser2.stackV.size()-1);
								// The bold is closed only when the enclosing open span was a
								// catch-word span, so other spans leave the markup balanced.
								if (tempElem!=null&&tempElem.containsAttribute("class", "catch-word")) {	
								footnoteText2 += "</b>";
								}
							}
							else if (elem2.isStartTag&&elem2.tagName.equals("a")&&elem2.containsAttribute("href", "preface")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("a")&&elem2.containsAttribute("href", "preface#gender")) {}
							else if (elem2.isStartTag&&elem2.tagName.equals("a")&&elem2.containsAttribute("href", "preface#sons")) {}
							else if (elem2.isEndTag&&elem2.tagName.equals("a")) {}
							else if (elem2.tagName.equals("verse-num")) {}
							else {
								MyUtil.println("Unknown NOTE tag: "+elem2.tagText+"  -  "+ "  -  "+elem2);
							}
						}
						
						// The map already holds cross-references, so a clash may be with a cid as
						// well as with another note.
						if (footnoteTextHashMap.containsKey(footnoteId)) {
							MyUtil.println("Duplicate note: "+footnoteId+" - "+elem2.tagText+"  -  "+ "  -  "+elem2);
						}
						footnoteTextHashMap.put(footnoteId, footnoteText2.toString().trim());
						
					}
				}
			
			
			

			// book files are the ones whose name starts with a digit
			File dir = new File(bibleDirName);
			String[] list = dir.list();
			MyVector fileListV = new MyVector(list); 
			// Sorting fixes the order of books in the output, because entries are written in the
			// order the files are read.
			MyUtil.sortVectorOneDimension(fileListV);
			for (int fi = 0; fi < fileListV.size(); fi++) {
				String filename2 = (String) fileListV.get(fi);
				// Only file names starting with a digit are book files; the cross-reference and
				// notes files start with "_" and are skipped.
				if (!(filename2.startsWith("0")||filename2.startsWith("1")||filename2.startsWith("2")||filename2.startsWith("3")||filename2.startsWith("4")||
						filename2.startsWith("5")||filename2.startsWith("6")||filename2.startsWith("7")||filename2.startsWith("8")||filename2.startsWith("9")))
					continue;
				
				
				MyUtil.println("****** "+filename2);
				

				filename2 = bibleDirName+"/"+filename2;
				String fileHtml = MyUtil.getFileInString(filename2, charsetName, true).toString();
				String textHtml = fileHtml;
				int book1 = 0;
				int chapter = 0;
				int verse = 0;
				int lastVerse = 0;
				
		
			
				textHtml = MyUtil.replaceAll(textHtml, "&emdash;", "\u2014");
				textHtml = MyUtil.replaceAll(textHtml, "&endash;", "\u2013");
				textHtml = MyUtil.replaceAll(textHtml, "&apos;", "\'");
				

				int footnoteId = 0;
				boolean isPoetry = false;
				
				MyHTMLParser textParser = new MyHTMLParser();
				textParser.isDecodeHtml = true;
				textParser.parse(textHtml);
				StringBuilder tempSB = new StringBuilder();
				MyHtmlElement next1Elem, next2Elem;
				while (textParser.hasNext()) {
					MyHtmlElement elem = (MyHtmlElement) textParser.next();
					
					next1Elem = null; next2Elem = null;
					if (textParser.stackIndex+1<textParser.elemV.size())
						next1Elem = textParser.getElem(textParser.stackIndex+1);
					if (textParser.stackIndex+2<textParser.elemV.size())
						next2Elem = textParser.getElem(textParser.stackIndex+2);
					
					if (elem.isText) {
						tempSB.append(elem.textNonHtml);
						continue;
					}
					
					if (elem.tagName.equals("crossway-bible")) continue;
					else if (elem.isStartTag&&elem.tagName.equals("book")) {
						String str = elem.getAttributeValue("num");
						book1 = MyUtil.stringToInt(str);
						continue;
					}
					else if (elem.isEndTag&&elem.tagName.equals("book")) continue;
					else if (elem.tagName.equals("marker")) continue;
					else if (elem.isStartTag&&elem.tagName.equals("chapter")) {
						String str = elem.getAttributeValue("num");
						chapter = MyUtil.stringToInt(str);
						// Note numbers restart at 1 in every chapter.
						footnoteId = 0;
						continue;
					}
					else if (elem.isEndTag&&elem.tagName.equals("chapter")) continue;
					
					else if (elem.isStartTag&&elem.tagName.equals("heading")) {
						// Only the text inside a heading is kept and nested tags are dropped. The
						// heading stays in tempSB and becomes part of the next verse written.
						tempSB.append("<title>");
						while (textParser.hasNext()) {
							elem = (MyHtmlElement) textParser.next();
							if (elem.isEndTag&&elem.tagName.equals("heading")) break;
							else if (elem.isText) tempSB.append(elem.textNonHtml);
						}
						tempSB.append("</title> ");
					}
					else if (elem.isStartTag&&elem.tagName.equals("subheading")) {
						tempSB.append("<title>");
						while (textParser.hasNext()) {
							elem = (MyHtmlElement) textParser.next();
							if (elem.isEndTag&&elem.tagName.equals("subheading")) break;
							else if (elem.isText) tempSB.append(elem.textNonHtml);
						}
						tempSB.append("</title> ");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("begin-paragraph")) {
						// Poetry mode lasts from a line-group paragraph start until the next
						// end-paragraph.
						if (elem.containsAttribute("class", "line-group")) isPoetry = true;
						if (isPoetry) tempSB.append("<lg><l>");
						else tempSB.append("<p>");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("end-paragraph")) {
						if (isPoetry) tempSB.append("</l> </lg> ");
						else tempSB.append("</p> ");
						isPoetry = false;
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("verse")) {
						String str = elem.getAttributeValue("num");
						verse = MyUtil.stringToInt(str);
						continue;
					}
					else if (elem.isEndTag&&elem.tagName.equals("verse")) {
						
						// one verse skipped: write an empty entry for it
						if (verse>1&&lastVerse+2==verse) {
							MyUtil.println("Kimaradt vers: "+elem.tagText+"  -  "+book1+"."+chapter+"."+verse+"  -  "+elem);
							String tempRow = "";
							tempRow += "$$$"+MyBookUtil.getBookName(book1, true, false)+" "+chapter+":"+(verse-1)+"\n";
							tempRow += "\n";
							tempRow += "\n";
							outV.add(tempRow);
						}
						
						
						String tempRow = "";
						// Entry format: "$$$<book name> <chapter>:<verse>", a newline, the
						// collected text, then two newlines, for example "$$$<name>
						// 3:16\n...\n\n".
						tempRow += "$$$"+MyBookUtil.getBookName(book1, true, false)+" "+chapter+":"+verse+"\n";
						tempRow += tempSB.toString();
						tempRow += "\n";
						tempRow += "\n";
						outV.add(tempRow);
						// Clearing tempSB here means anything seen after this verse's end tag
						// belongs to the next verse.
						tempSB.setLength(0);
						lastVerse = verse;
						// Until the next <verse> start, log messages show verse 0.
						verse = 0;
						continue;
					}
					
					else if (elem.tagName.equals("crossrefs")) continue;
					else if (elem.isStartTag&&elem.tagName.equals("crossref")) {
						String footnoteCode = elem.getAttributeValue("let");
						String footnoteId2 = elem.getAttributeValue("cid");
						String footnoteText3 = (String) footnoteTextHashMap.get(footnoteId2);
						// A marker whose text is missing or empty is left out of the verse
						// entirely.
						if (MyUtil.isEmpty(footnoteText3)) {
							MyUtil.println("Üres footnote crossref: "+footnoteId2+" - "+elem.tagText+"  -  "+ book1+"."+chapter+"."+verse+"  -  "+elem);
							continue;
						}
						tempSB.append("<note n=\""+footnoteCode+"\">");
						tempSB.append(footnoteText3);
						tempSB.append("</note> ");
					}

					else if (elem.isStartTag&&elem.tagName.equals("note")) {
						String footnoteId2 = elem.getAttributeValue("nid");
						String footnoteText3 = (String) footnoteTextHashMap.get(footnoteId2);
						if (MyUtil.isEmpty(footnoteText3)) {
							MyUtil.println("Üres footnote note: "+footnoteId2+" - "+elem.tagText+"  -  "+ book1+"."+chapter+"."+verse+"  -  "+elem);
							continue;
						}
						// Incremented only after the lookup succeeds, so skipped notes leave no
						// gaps in the numbering.
						footnoteId++;
						tempSB.append("<note n=\""+footnoteId+"\">");
						tempSB.append(footnoteText3);
						tempSB.append("</note> ");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-double")) tempSB.append("”");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "continue-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "continue-inner-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-inner-double")) tempSB.append("“");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-inner-double")) tempSB.append("”");
					
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-single")) tempSB.append("‘");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-single")) tempSB.append("’");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "continue-single")) tempSB.append("‘");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "begin-inner-single")) tempSB.append("‘");
					else if (elem.isStartTag&&elem.tagName.equals("q")&&elem.containsAttribute("class", "end-inner-single")) tempSB.append("’");

					else if (elem.isStartTag&&elem.tagName.equals("begin-block-indent")) {}
					else if (elem.isStartTag&&elem.tagName.equals("end-block-indent")) {}
					
					else if (elem.isStartTag&&elem.tagName.equals("begin-line")) {}
					else if (elem.isStartTag&&elem.tagName.equals("end-line")&&elem.containsAttribute("class", "br")) {
						// In poetry a line break ends the current <l> and opens a new one inside
						// the same <lg>.
						if (isPoetry) tempSB.append("</l> <l>");
						else tempSB.append("<br/> ");
					}
					
					else if (elem.isStartTag&&elem.tagName.equals("end-line")&&elem.getAttributeCount()==0) {}

					else if (elem.isStartTag&&elem.tagName.equals("span")&&elem.containsAttribute("class", "divine-name")) {}
					else if (elem.isStartTag&&elem.tagName.equals("span")&&elem.containsAttribute("class", "small-caps")) {}
					else if (elem.isEndTag&&elem.tagName.equals("span")) {}
					else if (elem.tagName.equals("selah")) {}

					else if (elem.isStartTag&&elem.tagName.equals("?xml")) {}
					else if (elem.isStartTag&&elem.tagName.equals("!doctype")) {}
					
					else if (elem.isStartTag&&elem.tagName.equals("woc")) tempSB.append("<redl>");
					else if (elem.isEndTag&&elem.tagName.equals("woc")) tempSB.append("</redl> ");

					else {
						MyUtil.println("Unknown tag: "+elem.tagText+"  -  "+book1+"."+chapter+"."+verse+"  -  "+elem);
						// Unrecognised tags are copied into the verse text unchanged, as well as
						// being logged.
						tempSB.append(elem.tagText);
					}
					

				}
				
		
			}
			

			// The file is written two directory levels above bibleDirName. It is always
			// overwritten, not appended to, and is encoded as UTF-8 whatever charsetName the input
			// files used.
			String impfileName = bibleDirName+"/../../ESV.imp";
			BufferedWriter out;
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false),"UTF-8"));
			for (int vi = 0; vi < outV.size(); vi++) {
				out.write((String) outV.get(vi));
			}
			out.flush();
			out.close();
			

		} // try
		catch (Throwable e) { e.printStackTrace(); }
		
		
	}
	
}
