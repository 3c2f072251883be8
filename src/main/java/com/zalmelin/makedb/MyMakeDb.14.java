package com.zalmelin.makedb;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface {

	public static void SpaRVG2004() {
		try{
			String dir = "/Users/administrator/Documents/Munka/www.scripture-site.example/"+
			  "NIV/SpaRVG2004/";
			String[] names = (new File(dir)).list();
			MyVector v = new MyVector(names);
			// Files are concatenated in sorted name order, since File.list gives no defined order.
			MyUtil.sortVectorOneDimension(v);
			names = MyUtil.vectorToStringArray(v);
			String text = "";
			for(int ii=0; ii<names.length; ii++) {
				if (!names[ii].endsWith(".html")) {
					continue;
				}
				
				String name = dir + names[ii];
				String htmlStr = MyUtil.getFileInString(name, "UTF-8", false).
				  toString();
				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(htmlStr.toString());
				StringBuilder sb = new StringBuilder();
				boolean voltbody = false;
				String lastText = "";
				for(int i=0; i<parser.elemV.size(); i++){
					MyHtmlElement elem = parser.getElem(i);
					// skip everything before the body tag
					if (!voltbody) {
						if (elem.isStartTag && elem.tagName.equals("body")) {
							voltbody = true;
						}
						if (!voltbody) {
							continue;
						}
					}
					
					if (elem.isText) {
						sb.append(elem.textNonHtml);
						lastText = elem.textNonHtml;
					} else {
						// Once the last text node ends with ">", every tag is copied as its own
						// text and no brackets are produced.
						if (lastText.endsWith(">")) {
							sb.append(elem.textNonHtml);
						} else {
							// italic text is marked with square brackets
							if (elem.isStartTag && elem.tagName.equals("i")) {
								sb.append("[");
							} else if (elem.isEndTag && elem.tagName.equals("i")) {
								String addchar = "";
								// This moves a space from inside the closing bracket to after it,
								// so "[word ]" becomes "[word] ".
								if (sb.charAt(sb.length()-1) == ' ') {
									sb.deleteCharAt(sb.length()-1);
									addchar = " ";
								}
								sb.append("]"+addchar);
							} else {
								sb.append(elem.textNonHtml);
							}
						}
					}
				}
				// Five newlines separate the text of consecutive files.
				text += sb.toString() + "\n\n\n\n\n";
			}
			
			// This is the counterpart of the closing-bracket move: "[ word" becomes " [word".
			text = MyUtil.replaceAll(text, "[ ", " [");
			
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
			  new FileOutputStream(new File(dir+"SpaRVG2004.txt"), false), "UTF-8"));
			out.write(text);
			out.flush();
			out.close();
			
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes an .imp file next to the input. Each verse becomes a "$$$" header line from
	 * MyBookUtil.getBookName followed by its text on the next line. The input is read in
	 * charsetName and the output is always UTF-8.
	 */
	public static void convertZefaniaBible2imp(String zefFileName, String charsetName){
		try{
			String impfileName = MyUtil.getFileNameWithoutExtension(zefFileName)+".imp";
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(new File(impfileName), false), "UTF-8"));
			String htmlStr = MyUtil.getFileInString(zefFileName, charsetName, false).
			  toString();
			int book = -1;
			int chapter = -1;
			int verse = -1;
			int lastVerse = -1;
			boolean isNote = false;
			boolean isCaption = false;
			boolean isRef = false;
			String caption = "";
			StringBuilder text = new StringBuilder(2000000);
			MyHTMLParser parser = new MyHTMLParser();
			parser.isDecodeHtml = true;
			parser.parse(htmlStr.toString());
			StringBuilder sb = new StringBuilder();
			while(parser.hasNext()){
				MyHtmlElement elem = parser.next();
				if (elem.isText){
					// Only the last text node of a caption is kept.
					if (isCaption) {
						caption = elem.text;
						continue;
					}
					
					if (isRef) {
						continue;
					}
					
					if (isNote){
						sb.append(elem.text);
						continue;
					} 
					
					// Text outside an open verse is dropped. Verse is reset to -1 when a verse
					// closes.
					if (verse != -1){
						sb.append(elem.text);
					}
					continue;
				}
				
				if (elem.isStartTag){
					if (elem.tagName.equalsIgnoreCase("BIBLEBOOK")) {
						String str = elem.getAttributeValue("bnumber");
						book = MyUtil.stringToInt(str);
						if (book==0){
							MyUtil.println("book: "+str);
						}
						// A new book or chapter discards any text still pending.
						sb.setLength(0);
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("CHAPTER")) {
						String str = elem.getAttributeValue("cnumber");
						chapter = MyUtil.stringToInt(str);
						if (chapter==0){
							MyUtil.println("chapter: "+str);
						}
						sb.setLength(0);
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("VERS")) {
						// Books above 66 are ignored here and in the matching end tag, so their
						// verses neither open nor close an entry.
						if (book > 66){
							continue;
						}
						
						String str = elem.getAttributeValue("vnumber");
						verse = MyUtil.stringToInt(str);
						if (verse==0){
							MyUtil.println("verse: "+str);
						}
						sb.setLength(0);
						// write empty entries for up to two skipped verses
						if (lastVerse != -1 && lastVerse == verse-3) {
							if (text.length() != 0) {
								text.append("\n");
							}
							str = "$$$" + MyBookUtil.getBookName(book, chapter, verse-2) +
							  "\n";
							text.append(str);
							text.append("\n");
						}
						if (lastVerse != -1 && lastVerse == verse-2) {
							if (text.length() != 0) {
								text.append("\n");
							}
							str = "$$$" + MyBookUtil.getBookName(book, chapter, verse-1) +
							  "\n";
							text.append(str);
							text.append("\n");
						}
						// a repeated verse number with an aix attribute is a variant
						String aix = "";
						// The aix attribute is only read when the number repeats. A variant then
						// goes into the same entry after "{VAR:} " without a new header line.
						if (verse == lastVerse) {
							aix = elem.getAttributeValue("aix");
						}
						if (MyUtil.isEmpty(aix)) {
							// Entries are separated by a blank line, with no leading newline
							// before the first one.
							if (text.length() != 0){
								text.append("\n");
							}
							str = "$$$" + MyBookUtil.getBookName(book, chapter, verse) + "\n";
							text.append(str);
						} else {
							str = "{VAR:} ";
							text.append(str);
						}
						lastVerse = verse;
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("div") && 
					  elem.getAttributeCount()==0) {
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("NOTE") && 
					  elem.containsAttribute("type", "x-studynote")) {
						isNote = true;
						sb.append("<note>");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("gr")) {
						String str = elem.getAttributeValue("str");
						// Books up to 39 get an H prefix on the Strong's number, and later books
						// get G.
						if (book <= 39) {
							str = "H" + str;
						} else {
							str = "G" + str;
						}
						sb.append("<w lemma=\"strong:"+str+"\">");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("CAPTION") && 
					  elem.containsAttribute("type", "x-h2")) {
						if (!elem.isEndTag) {
							isCaption = true;
						}
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("CAPTION") && 
					 elem.containsAttribute("vref", null)) {
						if (!elem.isEndTag) {
							isCaption = true;
						}
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("XREF") && 
					  elem.containsAttribute("mscope", null)) {
						if (!elem.isEndTag) {
							isRef = true;
						}
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("BR") && 
					  elem.containsAttribute("art", "x-nl")) {
						sb.append(" ");
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("REMARK") && 
					  elem.containsAttribute("vref", null)) {
						isNote = true;
						sb.append("<note>");
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("?xml") || 
					  elem.tagName.startsWith("!--") ||
					  elem.tagName.equalsIgnoreCase("XMLBIBLE") ||
					  elem.tagName.equalsIgnoreCase("INFORMATION") || 
					  elem.tagName.equalsIgnoreCase("format") || 
					  elem.tagName.equalsIgnoreCase("title") || 
					  elem.tagName.equalsIgnoreCase("source") || 
					  elem.tagName.equalsIgnoreCase("subject") || 
					  elem.tagName.equalsIgnoreCase("creator") || 
					  elem.tagName.equalsIgnoreCase("contributors") || 
					  elem.tagName.equalsIgnoreCase("publisher") || 
					  elem.tagName.equalsIgnoreCase("language") || 
					  elem.tagName.equalsIgnoreCase("date") || 
					  elem.tagName.equalsIgnoreCase("identifier") || 
					  elem.tagName.equalsIgnoreCase("description") || 
					  elem.tagName.equalsIgnoreCase("type") || 
					  elem.tagName.equalsIgnoreCase("coverage") || 
					  elem.tagName.equalsIgnoreCase("rights") ) {
						continue;
					}
					
					// Unrecognised start tags are only reported, and their content still flows
					// into the text.
					MyUtil.println("Ismeretlen: "+elem.tagText);
					continue;
				}
				
				if (elem.isEndTag){
					if (elem.tagName.equalsIgnoreCase("NOTE")) {
						isNote = false;
						sb.append("</note>");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("VERS")) {
						if (book > 66){
							continue;
						}
						// The caption goes in front of this verse's text only, because it is
						// cleared after the verse.
						if (!MyUtil.isEmpty(caption)) {
							text.append("<<"+caption+">> ");
						}
						
						// This turns newlines into spaces and then shrinks the space runs and
						// doubled braces.
						sb = MyUtil.replaceAll(sb, "\n", " ");
						sb = MyUtil.replaceAll(sb, "   ", " ");
						sb = MyUtil.replaceAll(sb, "  ", " ");
						sb = MyUtil.replaceAll(sb, "{{", "{");
						sb = MyUtil.replaceAll(sb, "}}", "}");
						text.append(sb.toString().trim());
						sb.setLength(0);
						verse = -1;
						caption = "";
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("gr")) {
						sb.append("</w>");
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("CAPTION")) {
						MyHtmlElement tempElem = 
						  MyHTMLParser.getPrevElement(
							parser.stackV, "CAPTION", "type", "x-h2", parser.stackV.size()-1);
						if (tempElem == null){
							tempElem = 
							  MyHTMLParser.getPrevElement(
								parser.stackV, "CAPTION", "vref", null, parser.stackV.size()-1);
						}
						tempElem.getAttributeValue("vref");
						isCaption = false;
						continue;	
					}
					
					if (elem.tagName.equalsIgnoreCase("XREF")) {
						isRef = false;
						continue;
					}
					
					if (elem.tagName.equalsIgnoreCase("REMARK")) {
						isNote = false;
						sb.append("</note>");
						continue;
					}
				}
			}
			
			// Anything still pending after the last verse end is appended unchanged.
			text.append(sb.toString());
			
			text = MyUtil.replaceAll(text, "[ ", " [");
			
			out.write(text.toString());
			out.flush();
			out.close();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
}
