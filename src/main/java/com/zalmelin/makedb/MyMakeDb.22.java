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

public class MyMakeDb implements MyMakeDbInterface
{
	
	// Downloads the chapter pages of every IMIT book into one local HTML file
	public static void downloadIMIT()
	{
		try {
			MyVector htmlV=new MyVector();
			htmlV.add("http://zsido.com/konyvek/bresit-mozes-1-konyve/");
			htmlV.add("http://zsido.com/konyvek/smot-mozes-2-konyve/");
			htmlV.add("http://zsido.com/konyvek/vajikra-mozes-3-konyve/");
			htmlV.add("http://zsido.com/konyvek/bamidbar-mozes-4-konyve-3/");
			htmlV.add("http://zsido.com/konyvek/dvarim-mozes-5-konyve/");
			
			htmlV.add("http://zsido.com/konyvek/jehosua-konyve/");
			htmlV.add("http://zsido.com/konyvek/birak-konyve-bernstein-bela-forditasa/");
			htmlV.add("http://zsido.com/konyvek/ruth-konyve/");
			htmlV.add("http://zsido.com/konyvek/samuel-i-konyve/");
			htmlV.add("http://zsido.com/konyvek/samuel-ii-konyve/");
			htmlV.add("http://zsido.com/konyvek/kiralyok-konyve-i-2/");
			htmlV.add("http://zsido.com/konyvek/kiralyok-konyve-ii/");
			
			htmlV.add("http://zsido.com/konyvek/kronikak/");
			htmlV.add("http://zsido.com/konyvek/kronikak-ii/");
			htmlV.add("http://zsido.com/konyvek/ezra-konyve/");
			htmlV.add("http://zsido.com/konyvek/nechemja-konyve/");
			htmlV.add("http://zsido.com/konyvek/eszter-konyve/");
			
			htmlV.add("http://zsido.com/konyvek/job-konyve/");
			htmlV.add("http://zsido.com/konyvek/zsoltarok-tehilim/");
			htmlV.add("http://zsido.com/konyvek/misle-peldabeszedek-konyve/");
			htmlV.add("http://zsido.com/konyvek/kohelet-predikator/");
			htmlV.add("http://zsido.com/konyvek/enekek-eneke/");
			
			htmlV.add("http://zsido.com/konyvek/jesaja-konyve/");
			htmlV.add("http://zsido.com/konyvek/jirmijahu-konyve/");
			htmlV.add("http://zsido.com/konyvek/echa-siralmak/");
			// Empty entries keep their place so that index i+1 stays equal to the book number
			// passed to getBookName. The loop skips them without writing anything.
			htmlV.add("");
			htmlV.add("");

			htmlV.add("");
			htmlV.add("http://zsido.com/konyvek/joel-konyve/");
			htmlV.add("http://zsido.com/konyvek/amosz-konyve/");
			htmlV.add("http://zsido.com/konyvek/ovadja-konyve/");
			htmlV.add("http://zsido.com/konyvek/jona-konyve/");
			
			htmlV.add("http://zsido.com/konyvek/micha-konyve/");
			htmlV.add("http://zsido.com/konyvek/nachum-konyve/");
			htmlV.add("http://zsido.com/konyvek/chavakuk-konyve/");
			htmlV.add("http://zsido.com/konyvek/cefanja-konyve/");
			htmlV.add("http://zsido.com/konyvek/chaggaj-konyve-2/");
			
			htmlV.add("http://zsido.com/konyvek/zecharja-konyve/");
			htmlV.add("http://zsido.com/konyvek/malachi-konyve/");
			
			
			String htmlFileName="/Users/administrator/Downloads/IMIT.html";
			BufferedWriter out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(htmlFileName),false),"UTF-8"));
			
			// The charset declared here matches the UTF-8 writer, so the converter reads the
			// accented text back unchanged.
			out.write("<head><meta charset=\"utf-8\" /></head><body>" + "\n\n"+"\n\n"+"\n\n"+"\n");

			for (int i=0; i < htmlV.size(); i++)
			{
				String link=(String) htmlV.get(i);
				MyUtil.println("\n"+(i+1)+". "+link);
				if (MyUtil.isEmpty(link)) continue;
				
				// This tag is read back by convertIMIT2imp, which looks up the book number from
				// the text inside it.
				out.write("<book>" + MyBookUtil.getBookName(i+1) + "</book>"+"\n\n\n");

				
				String content=MyUtil.getHttpUrlData(link);
				
				
				// Everything before the chapter list is cut away. If the marker is missing,
				// indexOf gives -1, substring throws, and the outer catch ends the whole download.
				int pos=content.indexOf("Fejezetek");
				content=content.substring(pos);
				
				MyHTMLParser contentParser=new MyHTMLParser();
				contentParser.isDecodeHtml=false;
				contentParser.parse(content);
				
				while (contentParser.hasNext()) {
					MyHtmlElement elem=contentParser.next();
					if (elem.isText) continue;
					
					// Only anchors whose tag text contains "fejezetek" are chapter links. The
					// first closing ul ends the chapter list for this book.
					if ("a".equals(elem.tagName) && elem.tagText.indexOf("fejezetek")!=-1) {
						String href=elem.getAttributeValue("href");
						
						MyUtil.println("   "+href);
						
						content=MyUtil.getHttpUrlData(href);

						// Keeps only the article body and drops the share block after it. If
						// either marker is missing, substring throws as it does above.
						pos=content.indexOf("<article>");
						content=content.substring(pos + "<article>".length());
						pos=content.indexOf("</article>");
						content=content.substring(0,pos);

						pos=content.indexOf("<li class=\"share_title\">");
						content=content.substring(0,pos);

						
						content=MyUtil.replaceAll(content, "</p>", "</p>" + "\n");
						content=MyUtil.replaceAll(content, "</div>", "</div>" + "\n");
						content=MyUtil.replaceAll(content, "</header>", "</header>" + "\n");
						content=MyUtil.replaceAll(content, "<ul class=\"clearfix\">", "");
						
						out.write(content+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
					}
					else if (elem.isEndTag && "ul".equals(elem.tagName)) {
						break;
					}
				}
			}
			
			out.flush();
			out.close();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

	}

	
	// Converts the downloaded IMIT HTML file into the .imp import format
	public static void convertIMIT2imp()
	{
		try {

			String htmlFileName="/Users/administrator/Documents/Munka/www.scripture-app.example/NIV/IMIT ok/IMIT.html";
			StringBuilder sb=MyUtil.getFileInString(htmlFileName, "UTF-8", false);
			// Char 160 is a non-breaking space. Turning it into a plain space lets trim and the ".
			// " tokenizing below match it.
			sb=MyUtil.replaceAll(sb, (char)160+"", " ");	// nbsp -> sima space
			sb=MyUtil.replaceAll(sb, "<p>&nbsp;</p>", "");
			
			int book=0, chapter=0, lastChapter=0, verse=0, chapter2=0;
			String title2="";
			String impFileName="/Users/administrator/Documents/Munka/www.scripture-app.example/NIV/IMIT ok/IMIT.imp";
			BufferedWriter out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impFileName),false),"UTF-8"));

			MyHtmlElement prevElem=null, prevTag=null;
			String lastVerseText=null;
			boolean mostVoltHeader=false, haederOtaVoltTitle=false;
			
			MyHTMLParser parser=new MyHTMLParser();
			parser.isDecodeHtml=true;
			parser.parse(sb.toString());
			// The parser already holds its own copy of the text, so the buffer is emptied here.
			sb.setLength(0);
			while (parser.hasNext())
			{
				MyHtmlElement elem=parser.next();
				
				// Look-ahead of one element. It is used below to skip a paragraph that is directly
				// followed by a centered div.
				MyHtmlElement elem1=parser.getNextStackElem(1);
				parser.getNextStackElem(2);
				
				if (elem.isText) continue;		// IDE KELL!!!
				
				if (elem.isStartTag && "book".equals(elem.tagName))
				{
					// Assumes the element after <book> is its text node. An unknown name is only
					// logged, and processing continues with that book value.
					elem=parser.next();
					book=MyBookUtil.searchInBookHashMap(elem.text);
					
					if (book<=0) MyUtil.println("Hibás BOOK:"+elem);
					
					chapter=0;
					verse=0;
					continue;
				}
				else if (
									(elem.isStartTag && "div".equals(elem.tagName) && elem.containsAttribute("class", "content_bg"))
							||	(elem.isStartTag && "div".equals(elem.tagName) && elem.containsAttribute("class", "content_share clearfix"))
							|| (elem.isStartTag && "section".equals(elem.tagName))
							|| (elem.isStartTag && "head".equals(elem.tagName))
							|| (elem.isStartTag && "meta".equals(elem.tagName))
							|| (elem.isStartTag && "body".equals(elem.tagName))
							|| (elem.isStartTag && "br".equals(elem.tagName))
						) continue;
				else if (elem.isStartTag && "header".equals(elem.tagName))
				{
					chapter2=0;
					title2="";
					haederOtaVoltTitle=false;
					while (parser.hasNext())
					{
						elem=parser.next();
						
						// The header's chapter number is the text before the first '.'. It is kept
						// in chapter2 and only adopted at the next verse.
						if (elem.isText && chapter2==0) {
							String text=elem.text.trim();
							int pos=text.indexOf(".");
							if (pos!=-1) {
								String str=text.substring(0,pos);
								chapter2=MyUtil.stringToInt(str);
								
								
								mostVoltHeader=true;
								verse=0;
							}
							
						}
						else if (elem.isStartTag && "h1".equals(elem.tagName) && elem.containsAttribute("class", "post_title")) {
							elem=parser.next();
							if (elem.isText && MyUtil.isEmpty(title2)) {
								title2=elem.text.trim();
							}
						}
						else if (elem.isEndTag && "header".equals(elem.tagName)) break;
					}
				}
				else if (elem.isStartTag && "div".equals(elem.tagName) 
						&& (elem.containsAttribute("align", "center") || elem.tagText.indexOf("text-align: center")!=-1))
				{
					String title="";
					
					while (parser.hasNext())
					{
						elem=parser.next();
						
						if (elem.isText) {
							title+=elem.textNonHtml;
							
							if (elem.text.endsWith(". fejezet")) {
								MyUtil.println("DIV TITLE-n belül fejezet: " 
											+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "   " + title
											);
							}
						}
						else if (elem.isEndTag && "p".equals(elem.tagName)) {
								if (!title.endsWith("\n")) title+="\n";				
						}
						else if (elem.isEndTag && "div".equals(elem.tagName)) break;
					}					// while
					
					// Each non-empty line of a centered block becomes its own title.
					title=MyUtil.trim(title, " \n", true, true);
					if (!MyUtil.isEmpty(title)) {
						haederOtaVoltTitle=true;
						MyVector v=MyUtil.tokenize(title, "\n");
						for (int i=0; i<v.size(); i++) {
							title=(String)v.get(i);
							out.write(" <title>"+title+"</title> ");
						}
					}
				}
				else if (elem.isStartTag && "p".equals(elem.tagName) 
						&& (elem.containsAttribute("align", "center") || elem.tagText.indexOf("text-align: center")!=-1))
				{
					String title="";
					
					while (parser.hasNext())
					{
						elem=parser.next();
						if (elem.isText) {
							title+=elem.textNonHtml;
							
							if (elem.text.endsWith(". fejezet")) {
								MyUtil.println("P TITLE-n belül fejezet: " 
											+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "   " + title
											);
							}
						}
						else if (elem.isEndTag && "p".equals(elem.tagName)) {
							break;
						}
					}

					if (!MyUtil.isEmpty(title.trim())) {
						haederOtaVoltTitle=true;
						out.write(" <title>" + title + "</title> ");
					}
				}
				else if (elem.isStartTag && ("div".equals(elem.tagName) || "p".equals(elem.tagName)))
				{
					// P, HA A KÖVIBEN UTÁNA DIV CENTER
					boolean voltP=false, mostVoltBR=false;
					MyHtmlElement firstElem=elem;
					if (elem1!=null && elem1.isStartTag && "div".equals(elem1.tagName) && elem1.containsAttribute("align", "center")) {
						continue;
					}
					lastVerseText="";

					while (parser.hasNext())
					{
						elem=parser.next();
						
						elem1=parser.getNextStackElem(1);
						
						if (elem1!=null && elem1.isStartTag && "div".equals(elem1.tagName) && elem1.containsAttribute("align", "center")) {
							MyUtil.println("DIV CENTER van belül: " 
										+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "?   " + (elem.text));
						}
						
						// ÚJ VERS VAGY FEJEZET!!
						
						if (elem.isText)
						{
							// The delimiters are kept as tokens. For example, "3. fejezet" yields
							// "3", ".", " ", "fejezet", and "12. text" yields "12", ".", " ",
							// "text".
							MyVector v=MyUtil.tokenizeWithDelims(elem.text, ". ", false);
							for (int i=0; i<v.size(); i++)
							{
								String str=(String)v.get(i);
								if (!MyUtil.isNumberString(str)) {
									if ((verse==0 || chapter==0 || mostVoltHeader) && !MyUtil.isEmpty(str.trim())) {
										MyUtil.println("0. vers vagy fejezet: " 
												+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "   " + (elem.text));
									}
									out.write(str);
									lastVerseText+=str;
									mostVoltBR=false;
									continue;
								}
								
								String nextStr="";
								if (i+1<=v.size()-1) nextStr=(String)v.get(i+1);
								
								// A number counts as a verse or chapter number only when '.'
								// follows it, when it is the whole text, when only a space follows
								// it, or when it is the last token.
								if (nextStr.equals(".") || v.size()==1 || (nextStr.equals(" ") && v.size()==2) || i==v.size()-1) { // van verssz, ha '.', '. fejezet' vagy "123." alakú
									String next2Str="";
									if (i+2<=v.size()-1) next2Str=(String)v.get(i+2);
									String next3Str="";
									if (i+3<=v.size()-1) next3Str=(String)v.get(i+3);
									boolean isFejezet=false;
									if (next2Str.equals(" ") && next3Str.equals("fejezet")) 
										isFejezet=true;
									
									int number2=MyUtil.stringToInt(str);
									if (isFejezet) { // ez most fejezet, +3 léptetjük a ciklust			
										// The accepted chapter sequences are 1, the next chapter,
										// or a repeat right after a header. Any other number is
										// logged, but it is applied anyway.
										if (number2==1 || number2==chapter+1 || (number2==chapter && mostVoltHeader)) {
										}
										else {
											MyUtil.println("Hibás fejezet: " 
													+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + " ?? " + number2 + "   " + (lastVerseText)
													);
										}
										// Skips the ".", " " and "fejezet" tokens that follow the
										// number.
										chapter=number2; i+=3;
										mostVoltHeader=false;
										verse=0;
										continue;
									}

									
									// A FELIRAT FEJEZETNEK FELFOGÁSÁNÁL IS NÉHA SZÁMOZÁSI HIBA VAN
									if (chapter2==chapter+1 && mostVoltHeader) {
										chapter=chapter2; chapter2=0;
									}
									
									
									if (chapter==0) {
										MyUtil.println("Chapter 0 fejezet: " 
												+ MyBookUtil.getBookName(book, true, false) + "   " + (lastVerseText)
												);										
									}
									
									if (number2==1 && chapter==lastChapter+1) {		// HA A KÖVETKEZŐ FEJEZET 1. VERSE -> KÖVETKEZŐ FEJEZET, OK
									}
									else if (number2==verse+1) {
									}
									else {
										// Flushing first makes the file content line up with the
										// console warning. A verse number out of sequence is still
										// written.
										out.flush();
										MyUtil.println("Hibás versszám: " 
												+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + " ?? " + number2 + "   " + (lastVerseText)
												);									
									}
									verse=number2;
									// Each verse starts on its own line as "$$$Book
									// chapter:verse".
									out.write("\n$$$" + MyBookUtil.getBookName(book, true, false)+" "+chapter+":"+verse + "\n");
									lastVerseText+="  "+MyBookUtil.getBookName(book, true, false)+" "+chapter+":"+verse + "  ";
									i++;
									// Skips the "." token and, if present, the space after it.
									if (next2Str.equals(" ")) i++;		// HA VAN SZÓKÖZ IS UTÁNA
									mostVoltHeader=false; mostVoltBR=false;
									lastChapter=chapter;
									
									// The header's h1 title is written only if no centered title
									// appeared since that header.
									if (!haederOtaVoltTitle && !MyUtil.isEmpty(title2)) {
										out.write(" <title>" + title2 + "</title> ");
										haederOtaVoltTitle=true; title2="";
									}
									
									// <p> is opened at most once per block, at its first verse. It
									// is closed at the block end only if it was opened.
									if (!voltP) {
										out.write("<p>");
										voltP=true;
									}
								}
								else { // nem valós verssz
									out.write(str);
									lastVerseText+=str;
									mostVoltBR=false;
									continue;
								}
							}
						}						// if text
						else if ("br".equals(elem.tagName))
						{
							// Consecutive <br> tags collapse into one. Any text resets this.
							if (!mostVoltBR) {
								out.write("<br> ");
								mostVoltBR=true;
							}
						}
						else if (elem.isEndTag && ("p".equals(elem.tagName) || "div".equals(elem.tagName) || "section".equals(elem.tagName))) {
							if (voltP) {
								out.write("</p> ");
								voltP=true;
							}
							break;
						}
					}
				}
				else if (elem.isStartTag)
				{
					MyUtil.println("Ismeretlen ELEM:" + elem + "    "
								+ MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse);
				}
				
				prevElem=elem;
				if (!elem.isText) prevTag=elem;
			}
			
			out.flush();
			out.close();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}

	

}
