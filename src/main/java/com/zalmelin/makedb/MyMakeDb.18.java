package com.zalmelin.makedb;
import com.zalmelin.db.VerseParam;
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

	public static void convertNET2imp(String bibleFileName, String fileEncoding, boolean isWithNotes) {
		try {
			MyVector fileV = MyUtil.getFileInMyVector(bibleFileName, fileEncoding, 0);
			if (isWithNotes) {
				// The output name comes from the input name. With notes, ".../net_all.sql" becomes
				// ".../NET.imp"; without notes it becomes ".../NETFree.imp".
				bibleFileName = MyUtil.replaceAll(bibleFileName, "net_all.sql", "NET.sql");
			} else { 
				bibleFileName = MyUtil.replaceAll(bibleFileName, "net_all.sql", "NETFree.sql");
			}
			String impfileName = MyUtil.getFileNameWithoutExtension(bibleFileName) + ".imp";

			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					new File(impfileName), /*append*/false), "UTF-8"));
			
			boolean isParagraph = false;
			boolean isPoetry = false;
            for (int lineIndex=0; lineIndex<fileV.size(); lineIndex++) {
            	String oneSrcLine = (String)fileV.get(lineIndex);
            	if ( ! oneSrcLine.endsWith("');")) {
            		MyUtil.println("not ends with '); :"+oneSrcLine);
            	}
            	if ( ! oneSrcLine.startsWith("INSERT INTO net_all VALUES (")) {
            		MyUtil.println("not starts with INSERT INTO net_all VALUES ( :"+oneSrcLine);
            	}
            	// INSERT INTO net_all VALUES ('tkav', 2, 16, 3, NULL, '<i>They will go to your children,</i> <i>and to your kith and kin,</i> <i>and you shall tell all your wives;</i>');
            	int pos0 = oneSrcLine.indexOf("(");
            	// Fields are split on the first four commas after "(": the id, book, chapter and
            	// verse. The id must not contain a comma. In "('tkav', 2, 16, 3, NULL, '...')"
            	// this gives book 2, chapter 16, verse 3.
            	int pos1 = oneSrcLine.indexOf(",", pos0+1);
            	int pos2 = oneSrcLine.indexOf(",", pos1+1);
            	int pos3 = oneSrcLine.indexOf(",", pos2+1);
            	int pos4 = oneSrcLine.indexOf(",", pos3+1);
            	// The first quote after the fourth comma opens the text field, so the NULL field
            	// in between is skipped.
            	int pos5 = oneSrcLine.indexOf("'", pos4+1);
            	int bookNo    = MyUtil.stringToInt( oneSrcLine.substring(pos1+1, pos2).trim());
            	int chapterNo = MyUtil.stringToInt( oneSrcLine.substring(pos2+1, pos3).trim());
            	int verseNo   = MyUtil.stringToInt( oneSrcLine.substring(pos3+1, pos4).trim());
            	// A zero reference is only logged; the verse is still written.
            	if ((bookNo == 0) || (chapterNo == 0) || (verseNo == 0)) {
            		MyUtil.println("invalid verse ref:"+oneSrcLine);
            	}
            	// Cuts from the quote that opens the text field up to the last three characters,
            	// which drops the closing "');". This relies on the line ending in "');"; the
            	// check above only warns, so a line that ends otherwise loses real characters
            	// here.
            	oneSrcLine = oneSrcLine.substring(pos5+1, oneSrcLine.length()-3);
				// All backslashes are removed before parsing, so any escaped quote appears without
				// its backslash.
				oneSrcLine = MyUtil.replaceAll(oneSrcLine, "\\", "");
				MyHTMLParser mhp = new MyHTMLParser();
				mhp.isDecodeHtml = true;
				mhp.parse(oneSrcLine);
				// Remove <p class="sosspeaker"> tag and wrapped inner tags, like this:
				// <p class="sosspeaker">Dialogue between Jacob and E<n id="n14004077">sau</n></p>
				for (int k=0; k<mhp.elemV.size(); k++) {
					MyHtmlElement oneElem = mhp.getElem(k);
					if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
						oneElem.containsAttribute("class", "sosspeaker")) {
						// Replace this wrong element with valid one.
						//  '<p class="sosspeaker">Dialogue between Jacob and E<n id="n14004077">sau</n><n id="n14004078">sau</n><n id="n14004079">sau</n>sau</p>',
						oneElem.tagName = "t";
						oneElem.tagText = "</t>";
						// Step past the start element before scanning for its end.
						k++;
						for ( ; k<mhp.elemV.size(); k++) {
							MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
							if (oneElem2.isStartTag && oneElem2.tagName.equals("n")) {
								// it is ok...
								if (oneElem2.isStartTag && !oneElem2.isEndTag) {
									k++;
									for ( ; k<mhp.elemV.size(); k++) {
										oneElem2 = (MyHtmlElement)mhp.getElem(k);
										if (oneElem2.isEndTag && oneElem2.tagName.equals("n")) {
											break;
										}
									}
								}
							} else if (oneElem2.isEndTag && oneElem2.tagName.equals("p")) {
								oneElem2.tagName = "t";
								oneElem2.tagText = "</t>";
								break;
							}
						}
					}
				}
				
				StringBuilder sb = new StringBuilder();
				// Second pass. Each branch that consumes a block (titles, notes) advances the same
				// cursor, so those elements are never seen again by this loop.
				while (mhp.hasNext()) {
					MyHtmlElement oneElem = (MyHtmlElement)mhp.next();
					if (oneElem.isText) {
						sb.append(oneElem.text);
					} else if (oneElem.tagName.equals("t")) { // title tag
						if (oneElem.isStartTag && !oneElem.isEndTag) {
							StringBuilder sb2 = new StringBuilder();
							sb2.append("<title>");
							boolean isStartTitle = true;
							boolean isFirstTitleForChapter = true;
							while (mhp.hasNext()) {
								oneElem = (MyHtmlElement)mhp.next();
								if (oneElem.isText) {
									// Check if verse reference, like this:
									// '<t><map name="v6"/><map name="v6_ch"/>Genesis 4:1</t>',
									MyVector resultV = MyBookUtil.splitToVerseRef(oneElem.text, /*getOnlyChapterRefs*/false);
									if (resultV.size() == 1) {
										Object obj = (Object)resultV.get(0);
										if (obj instanceof VerseParam) {
											VerseParam vp = (VerseParam)obj;
											// A reference with book and chapter but no verse is a
											// chapter heading. It is blanked, and the empty title
											// it leaves is removed further down.
											if ((vp.book != 0) && (vp.chapter != 0) && (vp.verse == 0)) {
												// chapter ref. There is no need for that, since the book write the chapter numbers too...
												// So remove it.
												oneElem.text = "";
											}
										}
									}
									// Text after a closing paragraph or break reopens the title.
									if ( ! isStartTitle) {
										sb2.append("<title>");
										isStartTitle = true;
									}
									sb2.append(oneElem.text);
								} else if (oneElem.tagName.equals("n")) {
									// Notes inside a title are dropped even when isWithNotes is
									// set.
									if (oneElem.isStartTag && !oneElem.isEndTag) {
										// start note block - skip it
										while (mhp.hasNext()) {
											oneElem = (MyHtmlElement)mhp.next();
											if (oneElem.isEndTag && oneElem.tagName.equals("n")) {
												// end note block
												break;
											}
										}
									}
                                } else if (oneElem.isEndTag && oneElem.tagName.equals("t")) {
									if (isStartTitle) {
										sb2.append("</title> ");
										isStartTitle = false;
									}
									break;
								} else if (oneElem.tagName.equals("sc") ||
										   oneElem.tagName.equals("b") ||
										   oneElem.tagName.equals("i")) {
									// ignore it
								} else if (oneElem.tagName.equals("p")) {
									if (oneElem.isStartTag) {
										// A paragraph start opens a new title only after the first
										// element of the title, because "<title>" is already open
										// at that point.
										if (!isFirstTitleForChapter && !isStartTitle) {
											sb2.append("<title>");
											isStartTitle = true;
										}
									} else {
										if (isStartTitle) {
											sb2.append("</title> ");
											isStartTitle = false;
										}
									}
								} else if (oneElem.tagName.equals("br")) {
									// A break splits the current title into two.
									if (isStartTitle) {
										sb2.append("</title> ");
										sb2.append("<title>");
									}
								} else {
									MyUtil.println("Unknown TITLE tag: "+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
									if (isWithNotes) {
										sb2.append(oneElem.tagText);
									}
								}
								isFirstTitleForChapter = false;
                            }
							// The source line ended before "</t>".
							if (isStartTitle) { // not properly closed
								isStartTitle = false;
								sb2.append("</title> ");
							}
							// Drops titles left empty by blanked chapter references or adjacent
							// breaks.
							sb2 = MyUtil.replaceAll(sb2, "<title></title>", "");
							sb.append(sb2);
						}
					} else if (oneElem.tagName.equals("n")) { // note tag
						// The note block is always consumed, so note text never ends up in the
						// verse text. It is only written when isWithNotes is set.
						if (oneElem.isStartTag && !oneElem.isEndTag) {
							// start note block
							if (isWithNotes) {
								sb.append("<note n=\""+oneElem.getAttributeValue("id")+"\">");
							}
							while (mhp.hasNext()) {
								oneElem = (MyHtmlElement)mhp.next();
								if (oneElem.isText) {
									if (isWithNotes) {
										sb.append(oneElem.text);
									}
								} else if (oneElem.tagName.equals("tn")) {
									if (isWithNotes) {
										// tn, sn and tc open with a bold label and close with a
										// line break.
										if (oneElem.isStartTag) {
											sb.append("<b>tn</b> ");
										} else {
											sb.append("<br> ");
										}
									}
								} else if (oneElem.tagName.equals("sn")) {
									if (isWithNotes) {
										if (oneElem.isStartTag) {
											sb.append("<b>sn</b> ");
										} else {
											sb.append("<br> ");
										}
									}
								} else if (oneElem.tagName.equals("tc")) {
									if (isWithNotes) {
										if (oneElem.isStartTag) {
											sb.append("<b>tc</b> ");
										} else {
											sb.append("<br> ");
										}
									}
								} else if (oneElem.tagName.equals("vref")) { // like <vref book="rut" chap="2" vers="14">Ruth 2:14</vref></n>')
									if (isWithNotes) {
										if (oneElem.isStartTag) {
											String bookInERV = oneElem.getAttributeValue("book");
											if (MyUtil.isEmpty(bookInERV)) {
												bookInERV = "";
											}
											String chapterInERV = oneElem.getAttributeValue("chap");
											if (MyUtil.isEmpty(chapterInERV)) {
												chapterInERV = "";
											}
											String verseInERV = oneElem.getAttributeValue("vers");
											if (MyUtil.isEmpty(verseInERV)) {
												verseInERV = "";
											}
											String verseText = MyBookUtil.getBookName(MyUtil.stringToInt(bookInERV), /*isFullBookName*/true, false) + " " + chapterInERV + verseInERV;
											
											VerseParam vp = new VerseParam();
											vp.setVerseParamText(verseText);
											// An unresolved reference is only logged; the anchor
											// is still written.
											if ((vp.book == 0) || (vp.chapter == 0)) {
												MyUtil.println("invalid inline verse ref:"+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
											}
											String verseParamAsInternalTarget = vp.getVerseParamInternalString();
											sb.append("<a href=\"#b"+verseParamAsInternalTarget+"\">");
										} else {
											sb.append("</a>");
										}
									}
								} else if (oneElem.tagName.equals("map") ||
										   oneElem.tagName.equals("sc")) {
									// ignore it
								} else if (oneElem.tagName.equals("font")) {
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("i")) {
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("b")) {
									if (isWithNotes) { // bold. Like this  <b>Gen 24:67</b>
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("sup")) {
									if (isWithNotes) { // like 10<sup>a</sup>
										sb.append(oneElem.tagText);
									}
								} else if (oneElem.tagName.equals("br")) {
									if (isWithNotes) {
										sb.append("<br> ");
									}
								} else if (oneElem.tagText.equals("</<i>")) { // invalid tag like, "<i><i>  </<i>"
									if (isWithNotes) {
										sb.append("<i>");
									}
								} else if (oneElem.isEndTag && oneElem.tagName.equals("n")) {
									// end note block
									if (isWithNotes) {
										sb.append("</note> ");
									}
									break;
								} else if (oneElem.tagName.equals("p") &&
										oneElem.getAttributeCount() == 0) { 
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								} else {
									MyUtil.println("Unknown NOTE tag: "+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
									if (isWithNotes) {
										sb.append(oneElem.tagText);
									}
								}
                            }
						}
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "bodytext")) {
						// bodytext paragraph start
						isParagraph = true;
						isPoetry = false;
						sb.append("<p>");
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "bodyblock")) {
						// bodyblock paragraph start
						isParagraph = true;
						isPoetry = false;
						sb.append("<p>");
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "lamhebrew")) {
						// lamhebrew paragraph start. Like: '<p class="lamhebrew">lamed</p>',
						isParagraph = true;
						isPoetry = false;
						sb.append("<p>");
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "poetry")) {
						// poetry start
						if (isPoetry) {
							sb.append("<l>");
						} else {
							// The first poetry line opens the line group; later lines add only a
							// new line element.
							sb.append("<lg><l>");
						}
						isPoetry = true;
                    } else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "otpoetry")) {
						// otpoetry start
						if (isPoetry) {
							sb.append("<l>");
						} else {
							sb.append("<lg><l>");
						}
						isPoetry = true;
					} else if (oneElem.isStartTag && oneElem.tagName.equals("p") &&
							   oneElem.containsAttribute("class", "psasuper")) {
						// in Psalm 18 - Translator&#39;s Comment
						// '<t><map name="intro_18_0"/>Translator&#39;s Comment<p class="psasuper"><n id="n18000001">This psalm is repeated in 2 Samuel 22. It appears to be the hymn David composed when the Lord had given him deliverance from Saul and his enemies. It is essentially an acrostic of salvation, depicting the effectual rescue of the Lord in terms of the many images of salvation represented throughout the letters of the Hebrew alphabet.</n></p></t>',
						// Blank out the matching </p>, skipping over note blocks; the text itself is kept.
						for (int k=mhp.stackIndex+1; k<mhp.elemV.size(); k++) {
							MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
							if (oneElem2.isStartTag && oneElem2.tagName.equals("n")) {
								// <n id="n18000001">
								if (oneElem2.isStartTag && !oneElem2.isEndTag) {
									k++;
									for ( ; k<mhp.elemV.size(); k++) {
										oneElem2 = (MyHtmlElement)mhp.getElem(k);
										if (oneElem2.isEndTag && oneElem2.tagName.equals("n")) {
											// </n>
											break;
										}
									}
								}
							} else if (oneElem2.isEndTag && oneElem2.tagName.equals("p")) {
								// </p>
								oneElem2.isText = true;
								oneElem2.isStartTag = false;
								oneElem2.isEndTag = false;
								oneElem2.tagName = "";
								oneElem2.tagText = "";
								oneElem2.text = "";
								break;
							}
						}
					} else if (oneElem.isEndTag && oneElem.tagName.equals("p")) {
						// p EndTag
						if (isPoetry) {
							sb.append("</l>");
							boolean isNextPoetry = true;
							boolean isValidDecision = false;
							for (int k=mhp.stackIndex+1; k<mhp.elemV.size(); k++) {
								MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
								if (oneElem2.isText) {
									if ((oneElem2.text == null) || oneElem2.text.trim().isEmpty()) {
										// it is ok, go ahead...
									} else {
										isNextPoetry = false;
										isValidDecision = true;
										break;
									}
								} else if (oneElem2.isStartTag && oneElem2.tagName.equals("p")) {
									if (oneElem2.containsAttribute("class", "bodytext") ||
										oneElem2.containsAttribute("class", "bodyblock")) {
										isNextPoetry = false;
									}
									isValidDecision = true;
									break;
								}
							}
							
							// Let's check the next paragraph to see if there is such a translator's comment text:
							// like this one:
							// '<t><map name="intro_30_0"/>Translator&#39;s Comment<p class="otpoetry"><n id="n30000001">This is a brutal judgment speech from the Lord (6-22) followed by a sympathetic word of blessing and comfort for his righteous people (23-33).</n></p><p class="bodytext"><map name="30_22"/><n id="n30221491">tn Heb &#34;the nations are as nothing.&#34;</n></p><p class="otpoetry"><map name="30_23"/>Is <n id="n30002360">it</n> not ...',
							if ( ! isValidDecision) {
								if (lineIndex+1 < fileV.size()) {
									String nextOneSrcLine = (String)fileV.get(lineIndex+1);
									nextOneSrcLine = MyUtil.replaceAll(nextOneSrcLine, "\\", "");
									int pos5b = nextOneSrcLine.indexOf("'");
									nextOneSrcLine = nextOneSrcLine.substring(pos5b+1);
									MyHTMLParser mhp2 = new MyHTMLParser();
									mhp2.isDecodeHtml = true;
									mhp2.parse(nextOneSrcLine);
									while (mhp2.hasNext()) {
										MyHtmlElement oneElem2 = (MyHtmlElement)mhp2.next();
										if (oneElem2.isText) {
											if ((oneElem2.text == null) || oneElem2.text.trim().isEmpty()) {
												// it is ok, go ahead...
											} else {
												isNextPoetry = false;
												isValidDecision = true;
												break;
											}
										} else if (oneElem2.isStartTag && oneElem2.tagName.equals("p")) {
											if (oneElem2.containsAttribute("class", "bodytext") ||
												oneElem2.containsAttribute("class", "bodyblock")) {
												isNextPoetry = false;
											}
											isValidDecision = true;
											break;
										}
									}
								}
							}
							
							if (!isNextPoetry) { // it must end the poetry
								sb.append("</lg> ");
								isPoetry = false;
							} else {
								// continue the poetry
							}
						} else {
							// after </p>, the next non-space element is `<p class="bodytext">` or `<p class="bodyblock">`?
							boolean isNextPofBodytext = false;
							for (int k=mhp.stackIndex+1; k<mhp.elemV.size(); k++) {
								MyHtmlElement oneElem2 = (MyHtmlElement)mhp.getElem(k);
								if (oneElem2.isText) {
									if ((oneElem2.text == null) || oneElem2.text.trim().isEmpty()) {
										// it is ok, go ahead...
									} else {
										break;
									}
								} else if (oneElem2.isStartTag && oneElem2.tagName.equals("p")) {
									if (oneElem2.containsAttribute("class", "bodytext") ||
										oneElem2.containsAttribute("class", "bodyblock")) {
										isNextPofBodytext = true;
										mhp.stackIndex = k; // jump at this pos
									}
									break;
								} else {
									break;
								}
							}
							if (isNextPofBodytext) {
								sb.append("<br> ");
								isParagraph = false;
							} else {
								sb.append("</p> ");
								isParagraph = false;
							}
						}
                    } else if (oneElem.tagName.equals("sc")) {
                    	// ignore it
                    } else if (oneElem.tagName.equals("v")) { // verse number
						sb.append("<b>"+oneElem.getAttributeValue("id")+"</b>");
					} else if (oneElem.tagName.equals("i")) {
						sb.append(oneElem.tagText);
					} else if (oneElem.tagName.equals("b")) {
						sb.append(oneElem.tagText);
					} else if (oneElem.tagName.equals("sup")) {
						sb.append(oneElem.tagText);
					} else if (oneElem.tagName.equals("br")) {
						sb.append("<br> ");
					} else {
						// Unknown tags are logged and copied through unchanged.
						MyUtil.println("Unknown tag: "+oneElem.tagText+"  -  "+bookNo+"."+chapterNo+"."+verseNo+"  -  "+oneSrcLine);
						sb.append(oneElem.tagText);
					}
				}
				oneSrcLine = sb.toString();
				// Each verse is written as three lines: "$$$" with the full book name and
				// "chapter:verse", then the text, then a blank line. For example, chapter 16,
				// verse 3 gives "$$$<name> 16:3".
				String oneLine = "$$$"+MyBookUtil.getBookName(bookNo, /*isFullBookName*/true, false)+" "+chapterNo+":"+verseNo + "\n";
				bw.write(oneLine);
				oneLine = oneSrcLine+"\n";
				bw.write(oneLine);
				oneLine = "\n";
				bw.write(oneLine);
            	
            } // for
            // The writer is closed only on success. On any Throwable the stack trace is printed
            // and the partly written file is left as it is.
            bw.flush();
            bw.close();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		
	}

}
