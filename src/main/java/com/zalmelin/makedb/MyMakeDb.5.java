package com.zalmelin.makedb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.util.HashMap;

public class MyMakeDb implements MyMakeDbInterface {

	/**
	 * Counts unknown-tag warnings. Messages stop past 150 or 250, but counting continues.
	 */
	public int warningCount;
	public MyMakeDbInterface myMakeDbInterface = null;
	public String moduleType = "";

	/**
	 * Converts one source line, held in scriptureStr, to the output markup. Chapter or verse 0
	 * marks book and chapter heading lines, and state carried in tempToAddBeforeNextLine links
	 * consecutive lines.
	 */
	private class LineFormatter {

		int book;
		int chapter;
		int verse;

		String sectionTitle = "";
		String chapterTitle = "";
		String bookTitle = "";

		/**
		 * Markup opened at the end of a line with no text after it, such as a paragraph, line
		 * group or title. It is carried to the start of the next verse line so it is not left
		 * dangling after the last word.
		 */
		String tempToAddBeforeNextLine = "";

		String scriptureStr = "";
		HashMap itemTagHashMap;

		/**
		 * Converts the markup in scriptureStr for one line and writes the result back into
		 * scriptureStr. It may also extend bookTitle, chapterTitle, sectionTitle and
		 * tempToAddBeforeNextLine, and it increments warningCount. Calling it twice reparses its
		 * own output.
		 */
		public void parseCrosswireHTML() throws Throwable {
			// Pending markup is only prepended to a line with a nonzero verse, so it waits through
			// verse-0 heading lines and opens the next real verse.
			if ((verse != 0) && (!MyUtil.isEmpty(tempToAddBeforeNextLine))) {
				scriptureStr = tempToAddBeforeNextLine + scriptureStr;
				tempToAddBeforeNextLine = "";
			}

			MyHTMLParser parser = new MyHTMLParser();
			// Entities are kept as written so that the result stays markup text.
			parser.isDecodeHtml = false;
			parser.parse(scriptureStr);

			StringBuilder scriptFullSb = new StringBuilder(scriptureStr.length());
			boolean wasText = false;
			// Before the main pass, speaker tags ahead of the current position are renamed to
			// title. This lets the title-based text filter below also apply to speaker text.
			for (int i = (parser.stackIndex + 1); i < parser.elemV.size(); i++) {
				MyHtmlElement elem = parser.getElem(i);
				if (elem.isStartTag && elem.tagName.equalsIgnoreCase("speaker")) {
					elem.tagName = "title";
					elem.tagText = "<title>";
				} else if (elem.isEndTag && elem.tagName.equalsIgnoreCase("speaker")) {
					elem.tagName = "title";
					elem.tagText = "</title>";
				}
			}

			MyHtmlElement elem;
			MyHtmlElement tempElem;
			while (parser.hasNext()) {
				elem = parser.next();
				if (elem.isText) {
					boolean keep = true;

					// Text inside a title is dropped unless that title is pre-verse or a psalm
					// title. The later checks can only turn keep off, never back on.
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "title", parser.stackV.size() - 1);
					if (tempElem != null) {
						if (tempElem.containsAttribute("subtype", "x-preverse")) {
							keep = true;
						} else if (tempElem.containsAttribute("type", "psalm")) {
							keep = true;
						} else {
							keep = false;
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size() - 1);
					if (tempElem != null) {
						if (tempElem.containsAttribute("type", "colophon")) {
							keep = false;
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "reference", parser.stackV.size() - 1);
					if (tempElem != null) {
						if (!tempElem.containsAttribute("osisRef", null)) {
							keep = false;
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "th", parser.stackV.size() - 1);
					if (tempElem != null) {
						keep = false;
					}
					// For Aleppo, bold text is dropped only while nothing has been written for
					// this line yet, i.e. a leading bold label.
					if (moduleType.equals("Aleppo")) {
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "b", parser.stackV.size() - 1);
						if (tempElem != null) {
							if (scriptFullSb.length() == 0) {
								keep = false;
							}
						}
					}
					tempElem = MyHTMLParser.getPrevElement(parser.stackV, "Written", parser.stackV.size() - 1);
					if (tempElem != null) {
						keep = false;
					}

					// When several wrappers match, the last one wins. A sechead uses braces plus a
					// trailing space instead of brackets. Text that is blank after trimming is
					// never wrapped.
					if (keep) {
						String prefix = "";
						String suffix = "";
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "transchange", "type", "added", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "transchange", parser.stackV.size() - 1);
						if (tempElem != null && tempElem.getAttributeCount() == 0) {
							if (!MyUtil.isEmpty(elem.text.trim())) {
								prefix = "<i>[";
								suffix = "]</i>";
							}
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "seg", "type", "transChange", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "seg", "type", "x-transChange", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "transchange", "changetype", "added", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "italic", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>[";
							suffix = "]</i>";
						}
						tempElem = MyHTMLParser.getPrevElement(parser.stackV, "div", "class", "sechead", parser.stackV.size() - 1);
						if (tempElem != null && !MyUtil.isEmpty(elem.text.trim())) {
							prefix = "<i>{";
							suffix = "}</i> ";
						}

						// A space is added when text follows sentence punctuation without its own
						// leading space. For example "said." followed by "And" becomes "said.
						// And". Only a literal space counts as a leading space.
						if (!elem.text.startsWith(" ")) {
							char ch = ' ';
							if (scriptFullSb.length() > 0) {
								ch = scriptFullSb.charAt(scriptFullSb.length() - 1);
							}
							if (ch == '.' || ch == ',' || ch == '?' || ch == '!') {
								scriptFullSb.append(" ");
							}
						}

						if ("[".equals(prefix) && "]".equals(suffix)) {
							if ("".equals(elem.text) || " ".equals(elem.text)) {
								prefix = "";
								suffix = "";
							}
						}

						// Em dashes are spaced, e.g. "a—b" becomes "a — b".
						elem.text = MyUtil.replaceAll(elem.text, "—", " — ");

						String str = prefix + elem.text + suffix;

						scriptFullSb.append(str);
						// wasText turns on only for non-blank output. A title met before that is
						// treated as a pre-verse title.
						if (!MyUtil.isEmpty(str.trim())) {
							wasText = true;
						}
					}
					// Text elements never reach the tag handling below.
					continue;
				}

				parser.correctElem(elem);

				if (elem.tagName.equals("div") && elem.containsAttribute("class", "sechead")) {
					elem.tagName = "title";
					elem.tagText = "<title>";
					// The first </div> after this tag is taken as its end and renamed, so a nested
					// div inside a sechead would end it early.
					for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
						MyHtmlElement elem2 = parser.getElem(i);
						if (elem2.isEndTag && elem2.tagName.equals("div")) {
							elem2.tagName = "title";
							elem2.tagText = "</title>";
							break;
						}
					}

				}

				if (elem.tagName.equalsIgnoreCase("w")) {
					// Word numbers are written only when the w element closes. For an end tag the
					// attributes come from the matching start tag still on the stack; a
					// self-closing w uses its own.
					if (elem.isEndTag) {
						MyHtmlElement tempElem2;
						if (!elem.isStartTag && elem.isEndTag) {
							tempElem2 = MyHTMLParser.getPrevElement(parser.stackV, "w", parser.stackV.size() - 1);
						} else {
							tempElem2 = elem;
						}

						if (tempElem2 != null) {
							boolean volt0 = false;
							MyHtmlElementAttribute tempAttr = tempElem2.getAttribute("lemma");
							if (tempAttr != null) {
								// Attributes are uppercased before tokenizing on '|' and space, so
								// the prefix matches below ignore case.
								MyVector v = MyUtil.tokenize(tempAttr.attrValue.toUpperCase(), "| ");

								if (v.size() == 2) {
									String segeds = (String) v.get(0);
									segeds = MyUtil.replaceAll(segeds, "X-STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONG:", "");
									// A lemma pair that starts with a zero number is rotated so
									// the real number comes first. For example "strong:H00
									// strong:H1234" gives tokens STRONG:H00 and STRONG:H1234,
									// which are swapped and emitted as <H1234><H00>. The original
									// token, prefix included, is moved; the loop below strips the
									// prefix again.
									if ("H00".equals(segeds) || "G0".equals(segeds)) {
										segeds = (String) v.get(0);
										v.remove(0);
										v.add(segeds);
									}
								}

								for (int i = 0; i < v.size(); i++) {
									String segeds = (String) v.get(i);
									segeds = segeds.trim();
									segeds = MyUtil.replaceAll(segeds, "X-STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONGS:", "");
									segeds = MyUtil.replaceAll(segeds, "STRONG:", "");

									if (!"".equals(segeds)) {
										if (BibleUtil.isStrongNumber(segeds) || "H00".equals(segeds) || "G0".equals(segeds)) {
											scriptFullSb.append("<" + segeds + ">");
										}
										if ("H00".equals(segeds) || "G0".equals(segeds)) {
											volt0 = true;
										}

										// This check sits inside the per-token loop. A word whose
										// src also appears on a later w element gets " <0>" once
										// per lemma token, e.g. twice for a two-number lemma.
										tempAttr = tempElem2.getAttribute("src");
										if (tempAttr != null) {
											MyHtmlElement tempElem3 = MyHTMLParser.getNextElement(parser.elemV, "w", "src", tempAttr.attrValue, parser.stackIndex + 1);
											if (tempElem3 != null) {
												scriptFullSb.append(" <0>");
												volt0 = true;
											}
										}

									}
								}
							}

							tempAttr = tempElem2.getAttribute("morph");
							if (tempAttr != null) {
								MyVector v = MyUtil.tokenize(tempAttr.attrValue.toUpperCase(), "| ");
								for (int i = 0; i < v.size(); i++) {
									String segeds = (String) v.get(i);
									segeds = segeds.trim();

									if (segeds.startsWith("ROBINSON:")) {
										segeds = MyUtil.replaceAll(segeds, "ROBINSON:", "");
										if (!"".equals(segeds)) {
											scriptFullSb.append(" #" + segeds + "# ");
										}
									} else if (segeds.startsWith("PACKARD:")) {
										segeds = MyUtil.replaceAll(segeds, "PACKARD:", "");
										if (!"".equals(segeds)) {
											scriptFullSb.append(" #" + segeds + "# ");
										}
									} else if (segeds.startsWith("STRONGMORPH:") || segeds.startsWith("STRONGSMORPH:")) {
										segeds = MyUtil.replaceAll(segeds, "STRONGMORPH:", "");
										segeds = MyUtil.replaceAll(segeds, "STRONGSMORPH:", "");
										// Every "TH" in the token becomes "H". For example
										// "STRONGMORPH:TH8804" yields <H8804>. A volt0 word also
										// gets " <0>" after each such token.
										segeds = MyUtil.replaceAll(segeds, "TH", "H");
										if (!"".equals(segeds)) {
											if (BibleUtil.isStrongNumber(segeds) || "H00".equals(segeds) || "G0".equals(segeds)) {
												scriptFullSb.append("<" + segeds + ">");
											}
										}
										if (volt0) {
											scriptFullSb.append(" <0>");
										}
									}
								}
							}
						}

					}
					continue;
				}

				// Verse lines with non-title tags go to the main branch. Verse-0 lines and titles
				// in any line go to the heading branch.
				if ((verse != 0) && (!elem.tagName.equalsIgnoreCase("title"))) {
					if (elem.tagName.equalsIgnoreCase("note")) {
						String type = elem.getAttributeValue("type");
						boolean keep = true;
						if ("x-strongsMarkup".equals(type)) {
							keep = false;
						}
						// A self-closing note produces nothing. An opening note is copied, or for
						// x-strongsMarkup only consumed, up to the first </note>, or up to the end
						// of input.
						if (elem.isStartTag && !elem.isEndTag) {
							if (keep) {
								String n = elem.getAttributeValue("n");
								// Only the n attribute of the note survives.
								scriptFullSb.append("<note" + (n == null ? "" : " n=\"" + n + "\"") + ">");
							}
							// copy the content of the note up to its end tag
							do {
								if (!parser.hasNext()) {
									break;
								}
								elem = parser.next();
								if (keep) {
									if (elem.isText) {
										scriptFullSb.append(elem.text);
									} else if (elem.tagName.equals("note")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("reference")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("catchword")) {
										if (elem.isStartTag) {
											scriptFullSb.append("<b>");
										} else if (elem.isEndTag) {
											scriptFullSb.append("</b> ");
										}
									} else if (elem.tagName.equals("divinename")) {
									} else if (elem.tagName.equals("seg") && elem.containsAttribute("type", "verseNumber")) {
									} else if (elem.tagName.equals("seg") && elem.containsAttribute("type", "x-us-time")) {
									} else if (elem.tagName.equals("seg") && elem.getAttributeCount() == 0) {
									} else if (elem.tagName.equals("hi") && elem.containsAttribute("type", "small-caps")) {
									} else if (elem.isStartTag && elem.tagName.equals("seg") && elem.containsAttribute("subType", "x-added")) {
										scriptFullSb.append("[");
									} else if (elem.isEndTag && elem.tagName.equals("seg") && MyHTMLParser.getPrevElement(parser.stackV, "seg", "subType", "x-added", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("]");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "italic")) {
										scriptFullSb.append("<i>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "italic", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</i>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "bold")) {
										scriptFullSb.append("<b>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "bold", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</b>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "super")) {
										scriptFullSb.append("<sup>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "super", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</sup>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "underline")) {
										scriptFullSb.append("<u>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "underline", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</u>");
									} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.getAttributeCount() == 0) {
										scriptFullSb.append("<b>");
									} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", parser.stackV.size() - 1) != null) {
										scriptFullSb.append("</b>");
									} else if (elem.tagName.equalsIgnoreCase("list")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("item")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("foreign")) {
									} else if (elem.tagName.equalsIgnoreCase("rdg")) {
									} else if (elem.tagName.equalsIgnoreCase("name") && elem.containsAttribute("xml:lang")) {
									} else if (elem.tagName.equalsIgnoreCase("abbr")) {
									} else if (elem.isStartTag && elem.tagName.equals("a") && elem.containsAttribute("href")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.isEndTag && elem.tagName.equals("a") && MyHTMLParser.getPrevElement(parser.stackV, "a", "href", null, parser.stackV.size() - 1) != null) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("lb")) {
										if (elem.isStartTag) {
											scriptFullSb.append("<br>");
										}
									} else if (elem.tagName.equals("b")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("i")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("u")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("sup")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equals("br")) {
										scriptFullSb.append(elem.tagText);
									} else if (elem.tagName.equalsIgnoreCase("q") && elem.containsAttribute("marker") && elem.isStartTag && elem.isEndTag) {
										MyHtmlElementAttribute tempAttr = elem.getAttribute("marker");
										if ((tempAttr != null) && (!MyUtil.isEmpty(tempAttr.attrValue))) {
											scriptFullSb.append(tempAttr.attrValue);
										}
									} else if (elem.isStartTag) {
										// After 250 warnings the messages stop, but the count
										// keeps rising.
										if ((warningCount < 250) && (myMakeDbInterface != null)) {
											myMakeDbInterface.myMessage("Unknown NOTE tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
													+ verse + ")");
										}
										warningCount++;
									}
								}
							} while (!elem.isEndTag || !elem.tagName.equals("note"));
						}
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-idiom-start"))) {
						// An idiom range is wrapped in a pair of marks, with a space after the
						// closing one.
						scriptFullSb.append("\u02fb");
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-idiom-end"))) {
						scriptFullSb.append("\u02fc ");
					} else if ((elem.tagName.equalsIgnoreCase("transchange")) && (elem.containsAttribute("type", "added"))) {
					} else if ((elem.tagName.equalsIgnoreCase("transchange")) && (elem.getAttributeCount() == 0)) {
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-p"))) {
						if (elem.isStartTag) {
							// Paragraph milestones become a pilcrow, written once for the start
							// tag.
							scriptFullSb.append("\u00b6");
						}
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-extra-p"))) {
						if (elem.isStartTag) {
							scriptFullSb.append("\u00b6");
						}
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "pb"))) {
						if (elem.isStartTag) {
							scriptFullSb.append("<br/>");
						}
					} else if (elem.tagName.equalsIgnoreCase("lb")) {
						String type = elem.getAttributeValue("type");
						if ("x-begin-paragraph".equals(type)) {
							boolean last = true;
							// If no non-blank text follows in this line, the paragraph start is
							// deferred to the next line.
							for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
								MyHtmlElement elem2 = parser.getElem(i);
								if (elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
									last = false;
									break;
								}
							}
							if (last) {
								tempToAddBeforeNextLine += "<p>";
							} else {
								scriptFullSb.append("<p>");
							}
						} else if ("x-end-paragraph".equals(type)) {
							scriptFullSb.append("</p> ");
						} else if (!"x-unparagraphed".equals(type)) {
							if (elem.getAttributeCount() == 0) {
								scriptFullSb.append("<br/>");
							} else {
								myMakeDbInterface.myMessage("Unknown tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
										+ verse + ")");
							}
						}
					} else if (elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "paragraph")) {
						if (elem.containsAttribute("sID")) {
							// no more text in this line: the paragraph starts before the next line
							boolean last = true;
							for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
								MyHtmlElement elem2 = parser.getElem(i);
								if (elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
									last = false;
									break;
								}
							}
							if (last) {
								tempToAddBeforeNextLine += "<p>";
							} else {
								scriptFullSb.append("<p>");
							}
						} else if (elem.containsAttribute("eID")) {
							scriptFullSb.append("</p> ");
						} else {
							myMakeDbInterface.myMessage("Unknown tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
									+ verse + ")");
						}
					} else if ((elem.tagName.equalsIgnoreCase("p")) && (elem.isStartTag)) {
						// Only the start tag opens a paragraph here; any other p tag closes one.
						scriptFullSb.append("<p>");
					} else if ((elem.tagName.equalsIgnoreCase("p")) && (!elem.isStartTag)) {
						scriptFullSb.append("</p> ");
					} else if ((elem.tagName.equalsIgnoreCase("br"))) {
						scriptFullSb.append("<br/>");
					} else if ((elem.tagName.equalsIgnoreCase("lbr"))) {
						scriptFullSb.append("<lbr/>");
					} else if (elem.tagName.equalsIgnoreCase("lg")) {
						// A start tag opens the group unless it carries eID. A self-closing sID
						// milestone also opens it, and eID always closes it.
						boolean isStart = true && elem.isStartTag;
						if (elem.containsAttribute("sID")) {
							isStart = true;
						}
						if (elem.containsAttribute("eID")) {
							isStart = false;
						}

						if (isStart) {
							// As with paragraphs, a line group starting after the last text of the
							// line moves to the next line.
							boolean last = true;
							for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
								MyHtmlElement elem2 = parser.getElem(i);
								if (elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
									last = false;
									break;
								}
							}
							if (last) {
								tempToAddBeforeNextLine += "<lg>";
							} else {
								scriptFullSb.append("<lg>");
							}
						} else {
							scriptFullSb.append("</lg> ");
						}
					} else if (elem.tagName.equalsIgnoreCase("l")) {
						boolean isStart = true && elem.isStartTag;
						if (elem.containsAttribute("sID")) {
							isStart = true;
						}
						if (elem.containsAttribute("eID")) {
							isStart = false;
						}

						if (isStart) {
							String levelStr = elem.getAttributeValue("level");
							if ("2".equals(levelStr)) {
								scriptFullSb.append("<l level=\"2\">");
							} else if ("3".equals(levelStr)) {
								scriptFullSb.append("<l level=\"3\">");
							} else {
								scriptFullSb.append("<l>");
							}
						} else {
							scriptFullSb.append("</l> ");

							// This applies only to modules flagged with L_TAG_MAY_CONTAIN_X_BR. A
							// self-closing line-end milestone without type x-br also gets a line
							// break. itemTagHashMap must be set before an l or title tag is
							// reached.
							if (itemTagHashMap.containsKey("L_TAG_MAY_CONTAIN_X_BR") && elem.isStartTag && elem.isEndTag && !elem.containsAttribute("type", "x-br")) {
								scriptFullSb.append("<lbr/> ");
							}
						}
					} else if (((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-strongsMarkup")))) {
					} else if ((elem.tagName.equalsIgnoreCase("divineName")) && (elem.getAttributeCount() == 0)) {
					} else if (((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "transChange")))) {
					} else if (((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "x-transChange")))) {
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.getAttributeCount() == 0)) {
						if (elem.isEndTag) {
							// An attribute-less seg end closes a variant only while an x-variant
							// seg is still open, giving e.g. " {VARx: text}".
							tempElem = MyHTMLParser.getPrevElement(parser.stackV, "seg", "type", "x-variant", parser.stackV.size() - 1);
							if (tempElem != null) {
								scriptFullSb.append("}");
							}
						}
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "x-variant"))) {
						if (elem.isStartTag) {
							MyHtmlElementAttribute tempAttr = elem.getAttribute("subType");
							// With no subType the marker is just " {VAR: ".
							scriptFullSb.append(" {VAR" + (tempAttr == null ? "" : tempAttr.attrValue) + ": ");
						}
					}

					else if ((elem.tagName.equalsIgnoreCase("inscription")) && (elem.getAttributeCount() == 0)) {
					} else if ((elem.tagName.equalsIgnoreCase("foreign"))) {
					} else if ((elem.isStartTag && !elem.isEndTag) && (elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("who", "Jesus"))) {
						scriptFullSb.append("<redl>");
					} else if ((!elem.isStartTag && elem.isEndTag) && (elem.tagName.equalsIgnoreCase("q")) && (MyHTMLParser.getPrevElement(parser.stackV, "q", "who", "Jesus", parser.stackV.size() - 1) != null)) {
						scriptFullSb.append("</redl> ");
					} else if ((elem.tagName.equalsIgnoreCase("redl"))) {
						if (elem.isStartTag) {
							scriptFullSb.append("<redl>");
						} else {
							scriptFullSb.append("</redl> ");
						}
					}

					else if (((elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("marker"))) && (elem.isStartTag) && (elem.isEndTag)) {
						MyHtmlElementAttribute tempAttr = elem.getAttribute("marker");
						if ((tempAttr != null) && (!MyUtil.isEmpty(tempAttr.attrValue))) {
							scriptFullSb.append(tempAttr.attrValue);
						}
					} else if (((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("marker"))) && (elem.isStartTag) && (elem.isEndTag)) {
						MyHtmlElementAttribute tempAttr = elem.getAttribute("marker");
						if ((tempAttr != null) && (!MyUtil.isEmpty(tempAttr.attrValue))) {
							scriptFullSb.append(tempAttr.attrValue);
						}
					} else if ((elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("sID"))) {
					} else if ((elem.tagName.equalsIgnoreCase("q")) && (elem.containsAttribute("eID"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "colophon"))) {
					} else if ((elem.tagName.equals("hi")) && (elem.containsAttribute("type", "small-caps"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-sof-pasuq"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-maqqef"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-paseq"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-pe"))) {
					} else if ((elem.tagName.equals("seg")) && (elem.containsAttribute("type", "x-samekh"))) {
					} else if ((elem.isStartTag) && (elem.isEndTag) && (elem.tagName.equalsIgnoreCase("chapter"))) {
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "x-morph"))) {
					} else if (elem.tagName.equalsIgnoreCase("i")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<i>");
						} else {
							scriptFullSb.append("</i>");
						}
					} else if (elem.tagName.equalsIgnoreCase("b")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<b>");
						} else {
							scriptFullSb.append("</b>");
						}
					} else if (elem.tagName.equalsIgnoreCase("u")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<u>");
						} else {
							scriptFullSb.append("</u>");
						}
					} else if (elem.tagName.equalsIgnoreCase("sup")) {
						if (elem.isStartTag) {
							scriptFullSb.append("<sup>");
						} else {
							scriptFullSb.append("</sup>");
						}
					} else if (elem.tagName.startsWith("wh")) {
						String segeds = MyUtil.replaceAll(elem.tagName, "WH", "");
						scriptFullSb.append("<" + segeds + ">");
					} else if (elem.tagName.startsWith("wg")) {
						String segeds = MyUtil.replaceAll(elem.tagName, "WG", "");
						scriptFullSb.append("<" + segeds + ">");
					}

					else if (((elem.tagName.equalsIgnoreCase("hi")) && (elem.containsAttribute("type", "italic")))) {
					} else if (((elem.tagName.equalsIgnoreCase("hi")) && (elem.containsAttribute("type", "bold")))) {
					} else if ((elem.tagName.equalsIgnoreCase("verse"))) {
					} else if ((elem.tagName.equalsIgnoreCase("chapter"))) {
					} else if ((elem.tagName.equalsIgnoreCase("hi")) && (elem.getAttributeCount() == 0)) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("osisID", null)) && (elem.containsAttribute("type", "book"))) {
					} else if ((elem.tagName.equalsIgnoreCase("chapter")) && (elem.containsAttribute("osisID", null))) {
					} else if (((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-importer")))) {
					} else if (((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "x-milestone"))) && (elem.containsAttribute("subtype", "x-preverse")) && (!elem.containsAttribute("canonical"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "majorSection"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "section"))) {
					} else if ((elem.tagName.equalsIgnoreCase("seg")) && (elem.containsAttribute("type", "otPassage"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "subSection"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "afterword"))) {
					} else if ((elem.tagName.equalsIgnoreCase("closer"))) {
					} else {
						// Unknown start tags are reported up to 150 times; unknown end tags are
						// ignored silently.
						if ((elem.isStartTag)) {
							if ((warningCount < 150) && (myMakeDbInterface != null)) {
								myMakeDbInterface.myMessage("Unknown tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
										+ verse + ")");
							}
							warningCount++;
						}
					}

				} else {// verse 0 or title

					// These title and lb tags are dropped here, but text inside canonical
					// pre-verse or psalm titles still passes the text filter above. Such titles
					// stay in the verse as plain text.
					if (((elem.tagName.equalsIgnoreCase("title")) && (elem.containsAttribute("subtype", "x-preverse")) && (elem.containsAttribute("canonical", "true")))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (elem.containsAttribute("canonical", "true")) && (elem.containsAttribute("type", "psalm")))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (MyHTMLParser.getPrevElement(parser.stackV, "title", "subtype", "x-preverse", parser.stackV.size() - 1) != null) && (MyHTMLParser
									.getPrevElement(parser.stackV, "title", "canonical", "true", parser.stackV.size() - 1) != null))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (elem.containsAttribute("type", "psalm")))
							|| ((elem.tagName.equalsIgnoreCase("title")) && (MyHTMLParser.getPrevElement(parser.stackV, "title", "type", "psalm", parser.stackV.size() - 1) != null))
							|| ((elem.tagName.equals("lb")) && elem.containsAttribute("type", "x-unparagraphed"))) {
					} else if ((elem.tagName.equals("lb")) && elem.containsAttribute("type", "x-begin-paragraph")) {
						// A paragraph begun in a heading line opens on the next verse line.
						tempToAddBeforeNextLine += "<p>";
					} else if ((elem.isStartTag) && (elem.tagName.equalsIgnoreCase("speaker"))) {
						// Speaker content is copied tags and all into a pending title for the next
						// verse line.
						tempToAddBeforeNextLine += "<title>";
						while (parser.hasNext()) {
							elem = parser.next();
							if ((elem.isEndTag) && (elem.tagName.equalsIgnoreCase("speaker"))) {
								break;
							}
							if (elem.isText) {
								tempToAddBeforeNextLine += elem.text;
							} else {
								tempToAddBeforeNextLine += elem.tagText;
							}
						}
						tempToAddBeforeNextLine += "</title>";
					} else if ((elem.isEndTag) && (elem.tagName.equalsIgnoreCase("speaker"))) {
						scriptFullSb.append("</title>");
					} else if (((scriptureStr.startsWith("<div sID=\"gen1\" type=\"front\"/>")) && ("LEB".equals(moduleType))) || elem.tagName.equalsIgnoreCase("div") && elem.containsAttribute("type", "subSection")) {
						// skip the front matter of Genesis in the LEB module
					} else if (elem.tagName.equals("div") && elem.containsAttribute("type", "paragraph") && elem.containsAttribute("sID", null)) {
						// no paragraph end in this line: the paragraph starts before the next line
						boolean wasEnd = false;
						// If the same heading line also ends the paragraph, nothing is deferred.
						for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
							MyHtmlElement elem2 = parser.getElem(i);
							if (elem2.tagName.equals("div") && elem2.containsAttribute("type", "paragraph") && elem2.containsAttribute("eID", null)) {
								wasEnd = true;
								break;
							}
						}

						if (!wasEnd) {
							tempToAddBeforeNextLine += "<p>";
						}
					} else if (elem.tagName.equals("lg") && elem.containsAttribute("sID")) {
						tempToAddBeforeNextLine += "<lg>";
					} else if (elem.tagName.equals("l") && elem.containsAttribute("sID")) {
						tempToAddBeforeNextLine += "<l>";
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "pb"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "book"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("chapter")) && (elem.containsAttribute("sID"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("milestone")) && (elem.containsAttribute("type", "x-importer"))) {
						// NOT IMPLEMENTED
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "majorSection"))) {
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "front"))) {
						// skip the whole front division
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equalsIgnoreCase("div")) {
								MyHtmlElement elem2 = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size() - 1);
								if (elem2.containsAttribute("type", "front")) {
									break;
								}
							}
						}
					} else if ((elem.tagName.equalsIgnoreCase("div")) && (elem.containsAttribute("type", "introduction"))) {
						// skip the whole introduction division
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equalsIgnoreCase("div")) {
								MyHtmlElement elem2 = MyHTMLParser.getPrevElement(parser.stackV, "div", parser.stackV.size() - 1);
								if (elem2.containsAttribute("type", "introduction")) {
									break;
								}
							}
						}
					} else if (elem.tagName.equalsIgnoreCase("note")) {
						// Notes in heading lines are consumed with their text.
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equalsIgnoreCase("note")) {
								break;
							}
						}
					} else if (elem.tagName.equalsIgnoreCase("title") && itemTagHashMap.containsKey("NO_TITLE_TAG")) {
					} else if (elem.isStartTag && !elem.isEndTag && elem.tagName.equalsIgnoreCase("title")) {
						// Chapter titles and titles with a short attribute are still consumed, so
						// their text is discarded.
						boolean keep = true;
						if ((elem.containsAttribute("type", "chapter"))) {
							keep = false;
						}
						if ((elem.containsAttribute("short"))) {
							keep = false;
						}

						// A title counts as pre-verse if it is marked so, sits in a verse-0 line,
						// or comes before any text in the line.
						boolean preVerse = false;
						if (elem.containsAttribute("subtype", "x-preverse")) {
							preVerse = true;
						}
						if (verse == 0) {
							preVerse = true;
						}
						if (!wasText) {
							preVerse = true;
						}

						StringBuilder titleSB = new StringBuilder();
						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isEndTag && elem.tagName.equals("title")) {
								break;
							}
							if (elem.isText) {
								titleSB.append(elem.text);
							} else if (elem.tagName.equals("title")) {
								// do nothing
							} else if (elem.tagName.equals("abbr")) {
								// do nothing
							} else if (elem.tagName.equals("div") && elem.containsAttribute("type", "introduction")) {
								// do nothing
							} else if (elem.tagName.equals("divinename")) {
								// do nothing
							} else if (elem.tagName.equals("note")) {
								while (parser.hasNext()) {
									elem = parser.next();
									if (elem.isEndTag && elem.tagName.equals("note")) {
										break;
									}
								}
							} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "italic")) {
								titleSB.append("<i>");
							} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "italic", parser.stackV.size() - 1) != null) {
								titleSB.append("</i>");
							} else if (elem.isStartTag && elem.tagName.equals("hi") && elem.containsAttribute("type", "bold")) {
								titleSB.append("<b>");
							} else if (elem.isEndTag && elem.tagName.equals("hi") && MyHTMLParser.getPrevElement(parser.stackV, "hi", "type", "bold", parser.stackV.size() - 1) != null) {
								titleSB.append("</b>");
							} else if ((elem.tagName.equalsIgnoreCase("reference"))) {
								titleSB.append(elem.tagText);
							} else if ((elem.tagName.equalsIgnoreCase("list"))) {
								titleSB.append(elem.tagText);
							} else if ((elem.tagName.equalsIgnoreCase("item"))) {
								titleSB.append(elem.tagText);
							} else if (elem.tagName.equals("work")) {

							} else if ((elem.tagName.equalsIgnoreCase("lb")) && (elem.getAttributeCount() == 0)) {
								if (elem.isStartTag) {
									titleSB.append("<br>");
								}
							} else if (elem.tagName.equalsIgnoreCase("lb") && elem.containsAttribute("type", "x-unparagraphed")) {
							} else if ((elem.tagName.equalsIgnoreCase("lb")) && (elem.containsAttribute("type", null))) {
								if (elem.isStartTag) {
									titleSB.append("<br>");
								}
							}

							else if (elem.tagName.equalsIgnoreCase("br")) {
								titleSB.append(elem.tagText);
							}

							else if (elem.isStartTag) {
								if ((warningCount < 250) && (myMakeDbInterface != null)) {
									myMakeDbInterface.myMessage("Unknown TITLE tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:"
											+ verse + ")");
								}
								warningCount++;
							}

						}

						// Placement depends on position. Chapter 0 and verse 0 give the book
						// title; verse 0 otherwise gives the chapter title. Repeated titles are
						// joined with <br>, e.g. "A" then "B" gives "A<br>B".
						if (keep) {
							if (titleSB.length() > 0) {
								if ((chapter == 0) && (verse == 0)) {
									if (MyUtil.isEmpty(bookTitle)) {
										bookTitle = titleSB.toString();
									} else {
										bookTitle += "<br>" + titleSB.toString();
									}
								} else if ((chapter != 0) && (verse == 0)) {
									if (MyUtil.isEmpty(chapterTitle)) {
										chapterTitle = titleSB.toString();
									} else {
										chapterTitle += "<br>" + titleSB.toString();
									}
								} else {
									// is there any text left outside titles in this line?
									boolean last = true;
									boolean tempIsTitle = false;
									for (int i = parser.stackIndex + 1; i < parser.elemV.size(); i++) {
										MyHtmlElement elem2 = parser.getElem(i);
										if ((!elem2.isText) && elem2.tagName.equals("title")) {
											if (elem2.isStartTag) {
												tempIsTitle = true;
											} else {
												tempIsTitle = false;
											}
										} else if (!tempIsTitle && elem2.isText && elem2.text != null && !MyUtil.isEmpty(elem2.text.trim())) {
											last = false;
											break;
										}
									}
									if (last) {
										tempToAddBeforeNextLine += "<title>" + titleSB.toString() + "</title>";
									} else if (preVerse) {
										if (MyUtil.isEmpty(sectionTitle)) {
											sectionTitle = titleSB.toString();
										} else {
											sectionTitle += "<br>" + titleSB.toString();
										}
									} else {
										scriptFullSb.append("<title>" + titleSB.toString() + "</title> ");
									}
								}
							}
						}

					} else {
						// Unknown heading tags are reported every time, with no cap.
						myMakeDbInterface.myMessage("Unknown 0. verse tag: " + elem.tagName + "  " + elem.elementAttributeV + "\n " + scriptureStr + "  (Book:" + book + " Chapter:" + chapter + " Verse:" + verse
								+ ")");
					}
				}
			}

			// The converted text replaces the input.
			scriptureStr = scriptFullSb.toString();
		}

	}

}
