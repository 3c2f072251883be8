package com.zalmelin.makedb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

//================================== MyMakeDb ==================================
// MAKE DATABASE CLASS
//==============================================================================
public class MyMakeDb implements MyMakeDbInterface {

	/**
	 * Converts a YAML export whose entries are "- content:" lines into .imp text. It writes one
	 * file per book, then joins them into one file named after the input. Any exception is only
	 * printed, so a failed run can leave partial per-book files behind.
	 */
	public static void convertYml2imp(String ymlFileName, String charsetName) {
		try {
			BufferedWriter out = null;
			String impfileName;
			MyVector impV = new MyVector();
			VerseParam vp = null, oldvp = null;
			int lineIndex, i, j;
			String line, line2, str;
			int titleNumber = 0;
			boolean isStart = true;
			int lastBook = 0;
			MyVector lineV = MyUtil.getFileInMyVector(ymlFileName, charsetName,-1);
			for(lineIndex=0;lineIndex<lineV.size();lineIndex++) {
				line = (String)lineV.get(lineIndex);
				line = line.trim();
				// Document separator lines carry no entry and are skipped.
				if(("---").equals(line)) {
					continue;
				}
				// Each entry's HTML sits on its "- content:" line. The metadata keys after it are
				// read before that HTML, so the verse and the poetry flag are known when the text
				// is converted.
				if(line.startsWith("- content:")) {
					boolean poetry = false;
					vp = null;
					// a content utáni legfeljebb 10 sor feldolgozása
					for(i=0;i<10;i++) {
						// Peek at the following line without running past the end of the file.
						// Only recognised keys advance lineIndex, so the next "- content:" line is
						// left for the outer loop.
						if(lineIndex+1<=lineV.size()-1) {
							line2 = (String)lineV.get(lineIndex+1);
							line2 = line2.trim();
						} else {
							break;
						}
						if(line2.startsWith("- content:")) {
							break;
						} else if(line2.startsWith("end_context:")) {
							lineIndex++;
						} else if(line2.startsWith("osis:")) {
							lineIndex++;
							line2 = line2.substring("osis:".length()).trim();
							vp = new VerseParam();
							vp.setVerseParamText(line2,false,true);
							if(vp.book==0) {
								MyUtil.println("Ismeretlen vers: "+line2);
							} else if(out==null||lastBook!=vp.book) {
								if(out!=null) {
									out.flush();
									out.close();
								}
								// The book number goes into the file name through strZero(…,2), so
								// sorting the names later keeps them in book order.
								impfileName = MyUtil.getFileNameWithoutExtension(ymlFileName)+MyUtil.strZero(vp.book,2)
												+".imp";
								impV.add(impfileName);
								out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false), "UTF-8"));
							}
							lastBook = vp.book;
							// For a verse range, each verse before the last gets an empty "$$$"
							// entry, and the text is filed under the last verse. For example,
							// verses 3–5 write empty entries for 3 and 4, and the content goes
							// under 5.
							if(vp.verseEnd!=0&&vp.verseEnd!=vp.verse) {
								MyUtil.println("Vers intervallum: "+line2);
								for(j=vp.verse;j<vp.verseEnd;j++) {
									str = "$$$"+MyBookUtil.getBookName(vp.book, vp.chapter, j)+"\n";
									out.write(str);
									out.write("\n");
								}
								vp.verse = vp.verseEnd;
								vp.verseEnd = 0;
							}
						} else if(line2.startsWith("start_context:")) {
							// Only the div classes are inspected here. A poetry div in the context
							// turns this entry's paragraphs into <l> lines.
							MyHTMLParser p = new MyHTMLParser();
							p.isDecodeHtml = true;
							p.parse(line2);
							while(p.hasNext()) {
								MyHtmlElement elem = p.next();
								if(elem.tagName.equalsIgnoreCase("div")&&elem.isStartTag) {
									String xclass = elem.getAttributeValue("class");
									if(elem.getAttributeCount()==0) {
										continue;
									}
									if(xclass!=null&&(xclass.indexOf("child-vertical-none")!=-1||xclass.indexOf("poetry")!=-1)) {
										poetry = true;
									} else if(xclass!=null&&xclass.indexOf("left-1 child-first-line-none")!=-1) {
									} else {
										MyUtil.println("start_context DIV class ismeretlen: "+elem+" - "+vp);
									}
								}
							}
							lineIndex++;
						} else {
							MyUtil.println( "Line művelet hiba: "+line2);
						}
					}
					// Strip the YAML quoting and unescape \" so the HTML parser sees plain markup.
					line = line.substring("- content:".length()).trim();
					if(line.startsWith("\"")&&line.endsWith("\"")) {
						line = line.substring(1,line.length()-1);
					} else if(line.startsWith("'")&&line.endsWith("'")) {
						line = line.substring(1,line.length()-1);
					} else {
						MyUtil.println("content kezdet-vég hiba: "+line);
					}
					line = MyUtil.replaceAll(line, "\\\"", "\"");
					MyHTMLParser p = new MyHTMLParser();
					p.isDecodeHtml = true;
					p.parse(line.toString());
					StringBuilder sb = new StringBuilder();
					line = null;
					while(p.hasNext()) {
						MyHtmlElement elem = p.next();
						boolean specFootnote = false;
						// A paragraph whose class starts with "left-1" is turned into a note as a
						// whole, up to its closing </p>.
						if(elem.tagName.equalsIgnoreCase("p")) {
							for(i=0;i<elem.getAttributeCount();i++) {
								MyHtmlElementAttribute attr = elem.getAttributeAtIndex(i);
								if(attr.attrName.equalsIgnoreCase("class")&&attr.attrValue.startsWith("left-1")) {
									specFootnote = true;
								}
							}
						}
						if(elem.isText) {
							sb.append(elem.textNonHtml);
						} else if(elem.tagName.equalsIgnoreCase("h2")
								||elem.tagName.equalsIgnoreCase("h3")
								||elem.tagName.equalsIgnoreCase("h4")) {
							sb.append("<title>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.tagName.equalsIgnoreCase("a")&&elem.containsAttribute("class","bibleref")) {
									sb.append("(");
									while(p.hasNext()) {
										elem = p.next();
										if(elem.tagName.equalsIgnoreCase("a")) {
											break;
										} else if(elem.isText) {
											sb.append(elem.textNonHtml);
										}
									}
									sb.append(")");
								} else if(elem.tagName.equalsIgnoreCase("footnote")) {
									while(p.hasNext()) {
										elem = p.next();
										if(elem.tagName.equalsIgnoreCase("footnote")) {
											break;
										}
									}
								} else if(elem.tagName.equalsIgnoreCase("crossreference")) {
									while(p.hasNext()) {
										elem = p.next();
										if(elem.tagName.equalsIgnoreCase("crossreference")) {
											break;
										}
									}
								} else if(elem.tagName.equalsIgnoreCase("h2")||elem.tagName.equalsIgnoreCase("h3")||elem.tagName.equalsIgnoreCase("h4")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("i")) {
								} else if(elem.tagName.equalsIgnoreCase("span")) {
									if(elem.containsAttribute("class","chapternum")) {
										while(p.hasNext()) {
											elem = p.next();
											if(elem.tagName.equalsIgnoreCase("span")) {
												break;
											}
										}
									} else if(elem.containsAttribute("class")) {
										str = elem.getAttributeValue("class");
										if(str.startsWith("text")||str.equals("small-caps")) {
										} else {
											MyUtil.println("SPAN class ismeretlen: "+elem + " - "+vp);
										}
									} else {
										if(!elem.isEndTag) {
											MyUtil.println("SPAN ismeretlen: "+elem + " - "+vp);
										}
									}
								} else {
									MyUtil.println("TITLE tag: "+elem+" - "+vp);
								}
							}
							sb.append("</title> ");
						} else if(elem.tagName.equalsIgnoreCase("footnote")) {
							// Footnote attributes other than "intro" are only logged; the note is
							// still written.
							if(elem.getAttributeCount()!=0&&!elem.containsAttribute("intro")) {
								MyUtil.println("NOTE attr: "+elem + " - "+vp);
							}
							sb.append("<note>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.tagName.equalsIgnoreCase("footnote")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("sup")) {
									if(elem.isStartTag) {
										sb.append("<sup>");
									} else {
										sb.append("</sup>");
									}
								} else if(elem.tagName.equalsIgnoreCase("i")) {
									if(elem.isStartTag) {
										sb.append("<i>");
									} else {
										sb.append("</i>");
									}
								} else if(elem.tagName.equalsIgnoreCase("b")) {
									if(elem.isStartTag) {
										sb.append("<b>");
									} else {
										sb.append("</b>");
									}
								} else if(elem.tagName.equalsIgnoreCase("u")) {
									if(elem.isStartTag) {
										sb.append("<u>");
									} else {
										sb.append("</u>");
									}
								} else if((elem.tagName.equalsIgnoreCase("span")&&elem.containsAttribute("class","small-caps"))||
										(elem.tagName.equalsIgnoreCase("span")&&elem.containsAttributeAndValuePart("class","text "))||
										elem.tagName.equalsIgnoreCase("sc")||elem.isEndTag) {
								} else {
									MyUtil.println("NOTE tag: "+elem + " - "+vp);
								}
							}
							sb.append("</note> ");
						} else if(specFootnote) {
							sb.append("<note>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.isEndTag&&elem.tagName.equalsIgnoreCase("p")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("sup")) {
									if(elem.isStartTag) {
										sb.append("<sup>");
									} else {
										sb.append("</sup>");
									}
								} else if(elem.tagName.equalsIgnoreCase("i")) {
									if(elem.isStartTag) {
										sb.append("<i>");
									} else {
										sb.append("</i>");
									}
								} else if(elem.tagName.equalsIgnoreCase("b")) {
									if(elem.isStartTag) {
										sb.append("<b>");
									} else {
										sb.append("</b>");
									}
								} else if(elem.tagName.equalsIgnoreCase("u")) {
									if(elem.isStartTag) {
										sb.append("<u>");
									} else {
										sb.append("</u>");
									}
								} else if((elem.tagName.equalsIgnoreCase("span")&&elem.containsAttribute("class","small-caps"))||
										(elem.tagName.equalsIgnoreCase("span")&&elem.containsAttributeAndValuePart("class","text"))||
										elem.tagName.equalsIgnoreCase("sc")||elem.isEndTag) {
								} else {
									MyUtil.println("spec NOTE tag: "+elem + " - "+vp);
									elem.containsAttributeAndValuePart("class","text ");
								}
							}
							sb.append("</note> ");
						} else if(elem.tagName.equalsIgnoreCase("crossreference")) {
							sb.append("<note>");
							while(p.hasNext()) {
								elem = p.next();
								if(elem.isText) {
									sb.append(elem.textNonHtml);
								} else if(elem.tagName.equalsIgnoreCase("crossreference")) {
									break;
								} else if(elem.tagName.equalsIgnoreCase("a")) {
									// A bibleref anchor becomes a link to the internal verse
									// string. A reference with chapter 0 is logged, but its link
									// is still written.
									if(elem.containsAttribute("class","bibleref")) {
										str = elem.getAttributeValue("data-bibleref");
										VerseParam vp2 = new VerseParam();
										vp2.setVerseParamText(str);
										if(vp2.chapter==0) {
											MyUtil.println("CROSSREFERENCE verseparam: "+elem + " - "+vp2);
										}
										str = "<a href=\""+vp2.getVerseParamInternalString()+"\">";
										sb.append(str);
									} else if(elem.isEndTag) {
										sb.append("</a>");
									} else {
										MyUtil.println("CROSSREFERENCE tag: "+elem + " - "+vp);
									}
								} else {
									if(!elem.isEndTag) {
										MyUtil.println("CROSSREFERENCE tag: "+elem + " - "+vp);
									}
								}
							}
							sb.append("</note> ");
						} else if(elem.tagName.equalsIgnoreCase("p")) {
							// Known paragraph classes pass silently and unknown ones are only
							// logged. Both kinds still produce tags; only "verse" paragraphs are
							// left out.
							boolean kell = true;
							String xclass = elem.getAttributeValue("class");
							if(elem.getAttributeCount()==0||(xclass!=null&&xclass.startsWith("chapter"))||(xclass!=null&&xclass.startsWith("line"))) {
							} else if(xclass!=null&&xclass.startsWith("verse")) {
								kell = false;
							} else if((xclass!=null&&xclass.startsWith("top-1 chapter-2"))||(xclass!=null&&xclass.startsWith("top-1 chapter-1"))) {
							} else if((xclass!=null&&xclass.startsWith("first-line-none top-1"))) {
							} else if((xclass!=null&&xclass.startsWith("first-line-none left-1"))) {
							} else if((xclass!=null&&xclass.startsWith("first-line-none"))) {
							} else if((xclass!=null&&xclass.startsWith("top-1"))) {
							} else if (elem.isEndTag) {
							} else {
								MyUtil.println("P class ismeretlen: "+elem + " - "+vp);
							}
							
							// a <p class="verse"> záró </p> tagja sem íródik ki
							if (elem.isEndTag) {
								// The end tag carries no class, so the nearest open <p> on the
								// parser stack decides whether it belonged to a verse paragraph.
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(p.stackV,"p",p.stackV.size()-1);
								if(tempElem!=null&&tempElem.containsAttribute("class")) {
									xclass = tempElem.getAttributeValue("class");
									if(xclass!=null&&xclass.startsWith("verse")) {
										kell = false;
									}
								}
							}
							if(kell) {
								// Inside poetry, paragraphs are written as lines.
								if(!poetry) {
									if(elem.isStartTag) {
										sb.append("<p>");
									} else {
										sb.append("</p> ");
									}
								} else {
									if(elem.isStartTag) {
										sb.append("<l>");
									} else {
										sb.append("</l> ");
									}
								}
							}
						} else if(elem.tagName.equalsIgnoreCase("br")&&elem.getAttributeCount()==0) {
							sb.append("<br> ");
						} else if(elem.tagName.equalsIgnoreCase("span")) {
							String xclass = elem.getAttributeValue("class");
							// The chapter number is skipped up to the next span tag, normally its
							// own closing tag.
							if (xclass!=null&&xclass.indexOf("chapternum")!=-1) {
								while(p.hasNext()) {
									elem = p.next();
									if (!elem.tagName.equalsIgnoreCase("span")) {
										continue;
									}
									break;
								}
							} else if(elem.containsAttribute("class")) {
								if(!xclass.startsWith("text")&&!xclass.equals("small-caps")&&!xclass.equals("big")&&!xclass.equals("selah")) {
									MyUtil.println("SPAN class ismeretlen: "+elem + " - "+vp);
								} else {
								}
							} else {
								if(!elem.isEndTag) {
									MyUtil.println("SPAN ismeretlen: "+elem);
								}
							}
						} else if(elem.tagName.equalsIgnoreCase("sup")) {
							String xclass = elem.getAttributeValue("class");
							// The verse number is skipped up to the next sup tag, because the
							// verse is already given by the "$$$" header.
							if (xclass!=null&&xclass.indexOf("versenum")!=-1) {
								while(p.hasNext()) {
									elem = p.next();
									if (!elem.tagName.equalsIgnoreCase("sup")) {
										continue;
									}
									break;
								}
							} else {
								MyUtil.println("SUP ismeretlen: "+elem + " - "+vp);
							}
						} else if(elem.tagName.equalsIgnoreCase("i")) {
							if(elem.isStartTag) {
								sb.append("<i>");
							} else {
								sb.append("</i>");
							}
						} else if(elem.tagName.equalsIgnoreCase("b")) {
							if(elem.isStartTag) {
								sb.append("<b>");
							} else {
								sb.append("</b>");
							}
						} else if(elem.tagName.equalsIgnoreCase("table")) {
							// Tables are flattened: rows and tables end in <br>, and cells are
							// separated by two tabs.
							if(elem.isStartTag) {
								sb.append("<br> ");
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("td")) {
							if(elem.isStartTag) {
							} else {
								sb.append("\t\t");
							}
						} else if(elem.tagName.equalsIgnoreCase("th")) {
							if(elem.isStartTag) {
								sb.append("<b>");
							} else {
								sb.append("</b> ");
								sb.append("\t\t");
							}
						} else if(elem.tagName.equalsIgnoreCase("tr")) {
							if(elem.isStartTag) {
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("ul")) {
							if(elem.isStartTag) {
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("li")) {
							if(elem.isStartTag) {
							} else {
								sb.append("<br> ");
							}
						} else if(elem.tagName.equalsIgnoreCase("sc")||elem.tagName.equalsIgnoreCase("versenum")) {
						} else if(elem.tagName.equalsIgnoreCase("div")) {
							if(elem.isStartTag) {
								String xclass = elem.getAttributeValue("class");
								// A div without attributes produces no output; go on with the next
								// element.
								if(elem.getAttributeCount()==0) {
									continue;
								}
								if(xclass!=null&&(xclass.indexOf("child-vertical-none")!=-1||xclass.indexOf("poetry")!=-1)) {
									sb.append("<lg>");
									poetry = true;
								} else if(xclass!=null&&xclass.indexOf("left-1 child-first-line-none")!=-1) {
								} else {
									MyUtil.println("DIV class ismeretlen: "+elem + " - "+vp);
								}
							} else {
								// A closing div emits </lg> and ends poetry only if the nearest
								// open div on the parser stack was a poetry div.
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(p.stackV,"div",p.stackV.size()-1);
								if(tempElem!=null&&tempElem.containsAttribute("class")) {
									String xclass = tempElem.getAttributeValue("class");
									if(xclass!=null&&(xclass.indexOf("child-vertical-none")!=-1||xclass.indexOf("poetry")!=-1)) {
										sb.append("</lg> ");
										poetry = false;
									}
								}
							}
						} else {
							MyUtil.println("HTML tag: "+elem + " - "+vp);
						}
					}
					// vp and out must already be set by an osis line with a known book. Otherwise
					// a NullPointerException ends the whole conversion through the catch below.
					str = "$$$"+MyBookUtil.getBookName(vp.book,vp.chapter,vp.verse)+"\n";
					out.write(str);
					str = sb.toString().trim() + "\n\n";
					out.write(str);
					if(oldvp==null) {
						oldvp=vp;
					}
					oldvp=vp;
				} else {
					MyUtil.println( "Line művelet hiba: "+line);
				}
			}
			// With no entries at all, out is still null here and the conversion ends in the catch.
			out.flush();
			out.close();
			// The per-book files are concatenated in sorted name order into a single .imp file
			// named after the input without its extension.
			MyUtil.sortVectorOneDimension(impV);
			StringBuilder sb = new StringBuilder(1000000);
			for(i=0;i<impV.size();i++) {
				impfileName = (String)impV.get(i);
				str = MyUtil.getFileInString(impfileName,"UTF-8",true).toString();
				sb.append(str);
			}
			impfileName = MyUtil.getFileNameWithoutExtension(ymlFileName)+".imp";
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName),false), "UTF-8"));
			out.write(sb.toString());
			out.flush();
			out.close();
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

}
