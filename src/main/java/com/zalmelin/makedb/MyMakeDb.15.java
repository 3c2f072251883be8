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

public class MyMakeDb implements MyMakeDbInterface {
	public static void convertNASB2imp(String bibleFileName, String refFileName, String charsetName, boolean withStrong) {
		try {

			MyVector sourceLineV = MyUtil.getFileInMyVector(refFileName, charsetName, 0);
			MyHashMap footNoteHashMap = new MyHashMap();

			for (int lineIndex = 0; lineIndex < sourceLineV.size(); lineIndex++) {

				String line = (String) sourceLineV.get(lineIndex);

				// Order matters: accented letters and "``" must be converted before the lone "`"
				// turns into an opening single quote.
				line = MyUtil.replaceAll(line, "<?>", "¿");
				line = MyUtil.replaceAll(line, "<!>", "¡");
				line = MyUtil.replaceAll(line, "n~", "ñ");
				line = MyUtil.replaceAll(line, "N~", "Ñ");
				line = MyUtil.replaceAll(line, "a`", "á");
				line = MyUtil.replaceAll(line, "e`", "é");
				line = MyUtil.replaceAll(line, "i`", "í");
				line = MyUtil.replaceAll(line, "o`", "ó");
				line = MyUtil.replaceAll(line, "u`", "ú");
				line = MyUtil.replaceAll(line, "u<DI>", "ü");
				line = MyUtil.replaceAll(line, "U<DI>", "Ü");
				line = MyUtil.replaceAll(line, "1@", "1");
				line = MyUtil.replaceAll(line, "2@", "2");
				line = MyUtil.replaceAll(line, "3@", "3");
				line = MyUtil.replaceAll(line, "E<LE>", "Ē");
				line = MyUtil.replaceAll(line, "e<LE>", "ē");
				line = MyUtil.replaceAll(line, "A<LB>", "Ā");
				line = MyUtil.replaceAll(line, "a<LB>", "ā");
				line = MyUtil.replaceAll(line, "``", "“");
				// A straight double quote becomes a closing quote followed by a space.
				line = MyUtil.replaceAll(line, "\"", "” ");
				line = MyUtil.replaceAll(line, "`", "‘");
				line = MyUtil.replaceAll(line, "'", "’");
				line = MyUtil.replaceAll(line, "--", "—");


				if (line.indexOf("`")!=-1)
					MyUtil.println("Invalid ` character: "+line);

				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(line.toString());

				int book = 0;
				int chapter = 0;
				int verse = 0;

				while (parser.hasNext()) {

					MyHtmlElement elem = parser.next();

					if (elem.isText) {

						// The verse marker has the form "{{book::chapter}}verse". For example,
						// "{{40::5}}3" gives book 40, chapter 5, verse 3. If "::" or "}}" is
						// missing, only a message is printed and substring then throws.
						if (elem.text.startsWith("{{")) {
							int pos2 = elem.text.indexOf("::");
							int pos3 = elem.text.indexOf("}}");
							if (pos2 == -1 || pos3 == -1)
								MyUtil.println("Invalid verse number: " + line);
							book = MyUtil.stringToInt(elem.text.substring(2, pos2));
							chapter = MyUtil.stringToInt(elem.text.substring(pos2 + 2, pos3));
							verse = MyUtil.stringToInt(elem.text.substring(pos3 + 2).trim());
							if (book == 0 || chapter == 0 || verse == 0)
								MyUtil.println("Invalid verse number: " + line);
						} else
							MyUtil.println("Invalid text: " + elem.text + "   *   " + line);

					} else if (elem.tagName.equals("cn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("cn"))
								break;
						}

					} else if (elem.tagName.equals("bn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("bn"))
								break;
						}

					} else if (elem.tagName.equals("t")) {

						// skip the whitespace-only text that follows the tag
						elem = parser.getNextStackElem();
						if (elem != null && elem.isText) {
							if (MyUtil.isEmpty(elem.text.trim()))
								elem = parser.next();
						}

					} else if (elem.tagName.startsWith("r") || elem.tagName.equals("na") || elem.tagName.equals("nb") || elem.tagName.equals("nc")) {

						String name = elem.tagName;

						// book, chapter and verse are reset for every line, so a note is keyed to
						// the verse marker that precedes it on the same line.
						if (book == 0 || chapter == 0 || verse == 0)
							MyUtil.println("Invalid verse: " + line);

						elem = parser.next();

						if (elem == null || !elem.isText)
							MyUtil.println("Invalid r.. text: " + line);

						// The key looks like "40.5.3.ra". A repeated key overwrites the earlier
						// note, and the second pass looks notes up with the same format.
						String key = book + "." + chapter + "." + verse + "." + name;
						String str = elem.text.trim();

						MyVector refV = MyBookUtil.splitToVerseRef(str, true);
						StringBuilder sb = new StringBuilder();

						for (int j = 0; j < refV.size(); j++) {
							if (refV.get(j) instanceof VerseParam) {
								VerseParam verseParam = (VerseParam) refV.get(j);
								sb.append("<a href=\"#b" + verseParam.getVerseParamInternalString() + "\">" + verseParam.displayText + "</a>");
							} else {
								String str2 = (String) refV.get(j);

								String tmpStr = str2;
								tmpStr = MyUtil.replaceAll(tmpStr, ";", "");
								tmpStr = MyUtil.replaceAll(tmpStr, ",", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "}", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "{", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "(", "");
								tmpStr = MyUtil.replaceAll(tmpStr, ")", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "-", "");
								tmpStr = MyUtil.replaceAll(tmpStr, "y sig.", "");
								tmpStr = tmpStr.trim();

								// Only these separators are expected between references. Anything
								// else is logged but still appended to the note.
								if (!(MyUtil.isEmpty(tmpStr) || "f".equals(tmpStr.trim()) || "ff".equals(tmpStr.trim()) || ":".equals(tmpStr.trim()) || "Subtítulo"
										.equals(tmpStr.trim())))
									MyUtil.println("Invalid verseparam separator: (" + tmpStr + ") : " + str + "    *    " + line);

								str2 = MyUtil.replaceAll(str2, "*", "");
								str2 = MyUtil.replaceAll(str2, "\\", "");
								str2 = MyUtil.replaceAll(str2, "/", "");
								str2 = MyUtil.replaceAll(str2, "{", "<i>");
								str2 = MyUtil.replaceAll(str2, "}", "</i>");


								sb.append(str2);
							}
						}

						footNoteHashMap.put(key, sb.toString());

					} else if (elem.tagName.startsWith("n")) {

						String name = elem.tagName;

						if (book == 0 || chapter == 0 || verse == 0)
							MyUtil.println("Invalid verse: " + line);

						elem = parser.next();

						if (elem == null || !elem.isText)
							MyUtil.println("Invalid n.. text: " + line);

						String key = book + "." + chapter + "." + verse + "." + name;
						String str = elem.text.trim();

						str = MyUtil.replaceAll(str, "*", "");
						str = MyUtil.replaceAll(str, "\\", "");
						str = MyUtil.replaceAll(str, "/", "");
						str = MyUtil.replaceAll(str, "{", "<i>");
						str = MyUtil.replaceAll(str, "}", "</i>");


						footNoteHashMap.put(key, str);
					} else
						MyUtil.println("Invalid tag: " + elem.tagName + ": " + line);
				}
			}

			sourceLineV = MyUtil.getFileInMyVector(bibleFileName, charsetName, 0);

			// withStrong adds an "S" before the extension, so "x.txt" becomes "xS.imp".
			String impfileName = MyUtil.getFileNameWithoutExtension(bibleFileName)+(withStrong ? "S" : "")+".imp";


			FileOutputStream fos = new FileOutputStream(new File(impfileName), false);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			BufferedWriter out = new BufferedWriter(osw);


			// merge heading/paragraph-only lines into the neighbouring verse lines
			for (int lineIndex=0; lineIndex<sourceLineV.size(); lineIndex++) {
				String line = (String)sourceLineV.get(lineIndex);
				if (line.indexOf("{{")!=-1)
					continue;



				if (line.startsWith("<PR>") || line.startsWith("<PM>") || line.startsWith("<PO>") || line.startsWith("<SB>") || line.startsWith("<SH>")) {

					// Heading and paragraph lines without a verse marker are appended to the
					// preceding verse line. Decrementing lineIndex after the removal keeps the
					// next line from being skipped.
					int setIndex = lineIndex-1;

					String line0 = (String)sourceLineV.get(setIndex);

					if (line0.indexOf("{{")==-1)
						continue;

					line = line0+" "+line;

					sourceLineV.setElementAt(line, setIndex);
					sourceLineV.removeElementAt(lineIndex);
					lineIndex--;
				}

				else if (line.startsWith("<SS>")) {

					int setIndex = lineIndex+1;

					String line0 = (String)sourceLineV.get(setIndex);

					if (line0.indexOf("{{")==-1) {
						setIndex = lineIndex+2;
						line0 = (String)sourceLineV.get(setIndex);
						if (line0.indexOf("{{")==-1)
							continue;
					}

					int pos = line0.indexOf("<T>");
					if (pos != -1) {

						String repl1 = "";
						String repl2 = "";

						// When the target verse starts with <CP>, it becomes <C> and the closing
						// </SS> becomes <PO>, so the verse text after the subtitle starts a poetry
						// line.
						if (line0.startsWith("<CP>")) {
							repl1 = "";
							repl2 = "<PO>";
							line0 = MyUtil.replaceAll(line0, "<CP>", "<C>");
						}

						line = MyUtil.replaceAll(line, "<SS>", repl1);
						line = MyUtil.replaceAll(line, "</SS>", repl2);

						// Here pos+3 skips the three characters of "<T>". For example, "{{19::3}}1
						// <T>Text" plus "<SS>Sub</SS>" becomes "{{19::3}}1 <T> Sub Text".
						line = line0.substring(0, pos+3)+" "+line+" "+line0.substring(pos+3);
						sourceLineV.setElementAt(line, setIndex);
						sourceLineV.removeElementAt(lineIndex);
						lineIndex--;
					}

					else
						MyUtil.println("Error in SS tag merge: "+line);
				}
			}

			BufferedWriter tmpout;
			// This writes the merged source lines to a "_tmp" file next to the output. The file is
			// not read back in this method.
			tmpout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(impfileName+"_tmp"), false), "UTF-8"));

			for (int lineIndex=0; lineIndex<sourceLineV.size(); lineIndex++) {
				String line = (String)sourceLineV.get(lineIndex);
				tmpout.write(line+"\n");
			}

			tmpout.flush();
			tmpout.close();

			MyUtil.println("\n\nTEXT:\n\n\n");

			StringBuilder titleSB = new StringBuilder();
			StringBuilder paragraphSB = new StringBuilder();

			// These two vectors run in parallel: index i holds the "$$$" header and the body of
			// one output line. isParagraph and isPoetry carry across input lines, so a later tag
			// can close an element by appending to the last stored body.
			MyVector outLineStartV = new MyVector();
			MyVector outLineTextV = new MyVector();
			boolean isParagraph = false;
			boolean isPoetry = false;

			for (int lineIndex = 0; lineIndex < sourceLineV.size(); lineIndex++) {

				String line = (String) sourceLineV.get(lineIndex);

				line = MyUtil.replaceAll(line, "<?>", "¿");
				line = MyUtil.replaceAll(line, "<!>", "¡");
				line = MyUtil.replaceAll(line, "n~", "ñ");
				line = MyUtil.replaceAll(line, "N~", "Ñ");
				line = MyUtil.replaceAll(line, "a`", "á");
				line = MyUtil.replaceAll(line, "e`", "é");
				line = MyUtil.replaceAll(line, "i`", "í");
				line = MyUtil.replaceAll(line, "o`", "ó");
				line = MyUtil.replaceAll(line, "u`", "ú");
				line = MyUtil.replaceAll(line, "u<DI>", "ü");
				line = MyUtil.replaceAll(line, "U<DI>", "Ü");
				line = MyUtil.replaceAll(line, "E<LE>", "Ē");
				line = MyUtil.replaceAll(line, "e<LE>", "ē");
				line = MyUtil.replaceAll(line, "A<LB>", "Ā");
				line = MyUtil.replaceAll(line, "a<LB>", "ā");
				line = MyUtil.replaceAll(line, "``", "“");
				line = MyUtil.replaceAll(line, "\"", "” ");
				line = MyUtil.replaceAll(line, "`", "‘");
				line = MyUtil.replaceAll(line, "'", "’");
				line = MyUtil.replaceAll(line, "--", "—");
				// This pass also drops every leftover "~". The first pass does not, and it is the
				// only pass that strips the "@" after digits.
				line = MyUtil.replaceAll(line, "~", "");

				StringBuilder startSB = new StringBuilder();
				StringBuilder textSB = new StringBuilder();

				// An <A> line whose verse begins with <PN> is treated as a <P> line. A <P> line
				// whose verse begins with <HL> loses its leading <P>, so the poetry tag alone
				// opens the group.
				if (line.startsWith("<A>") && line.indexOf("<T> <PN>") != -1) {
					line = "<P>" + line.substring(3);
				}
				if (line.startsWith("<P>") && line.indexOf("<T> <HL>") != -1) {
					line = line.substring(3);
				}

				// strip "<$F...>>" blocks
				for (;;) {
					int pos1 = line.indexOf("<$F");
					int pos2 = line.indexOf(">>");
					if (pos1==-1 || pos2==-1)
						break;
					line = line.substring(0, pos1)+line.substring(pos2+2);
				}

				MyHTMLParser parser = new MyHTMLParser();
				parser.isDecodeHtml = true;
				parser.parse(line.toString());

				int book = 0;
				int chapter = 0;
				int verse = 0;
				int oldbook = 0;
				int oldchapter = 0;
				int oldverse = 0;
				boolean isScripture = false;

				while (parser.hasNext()) {
					MyHtmlElement elem = parser.next();

					if (elem.isText) {
						if (elem.text.startsWith("{{")) {
							int pos2 = elem.text.indexOf("::");
							int pos3 = elem.text.indexOf("}}");
							if (pos2 == -1 || pos3 == -1)
								MyUtil.println("Invalid verse number: " + line);
							book = MyUtil.stringToInt(elem.text.substring(2, pos2));
							chapter = MyUtil.stringToInt(elem.text.substring(pos2 + 2, pos3));
							verse = MyUtil.stringToInt(elem.text.substring(pos3 + 2).trim());
							if (book == 0 || chapter == 0 || verse == 0)
								MyUtil.println("Invalid verse number: " + line);
							if (book==19 && chapter==3 && verse==1) {
								int zzz=0;
								zzz++;
							}

							// The header line has the form "$$$<book name> <chapter>:<verse>"
							// followed by a newline. The verse body is written on the line after
							// it.
							String str = "$$$" + MyBookUtil.getBookName(book, true, false) + " " + chapter + ":" + verse + "\n";


							startSB.append(str);
							isScripture = true;

							// A paragraph or poetry opener and any titles seen before this line's
							// verse marker are flushed here, right after the header. The paragraph
							// opener goes first, then the titles, and both buffers are reset.
							textSB.append(paragraphSB);
							paragraphSB = new StringBuilder();

							textSB.append(titleSB);
							titleSB = new StringBuilder();

						} else if (isScripture) {

							String str = elem.text;

							str = MyUtil.replaceAll(str, "*", "");
							str = MyUtil.replaceAll(str, "\\", "");
							str = MyUtil.replaceAll(str, "/", "");

							// Braces become italics only when both appear in the same text chunk.
							// A single brace means the span is split by a tag, so it is shown as a
							// square bracket instead.
							if (str.indexOf("{")!=-1 && str.indexOf("}")!=-1) {
								str = MyUtil.replaceAll(str, "{", "<i>");
								str = MyUtil.replaceAll(str, "}", "</i>");
							} else {
								str = MyUtil.replaceAll(str, "{", "[");
								str = MyUtil.replaceAll(str, "}", "]");
							}

							textSB.append(str);
						} else {
							MyUtil.println("Invalid !isScripture text: " + line);
						}

					} else if (elem.tagName.equals("cn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("cn"))
								break;
						}
						// A cn block closes an open paragraph or poetry group on the previously
						// stored line, not the current one, because its text belongs to the verse
						// already written.
						if (isParagraph) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</p> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isParagraph = false;
						}

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> </lg> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isPoetry = false;
						}
					} else if (elem.tagName.equals("bn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("bn"))
								break;
						}

					} else if (elem.tagName.equals("sn")) {

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText)
								continue;
							if (elem.tagName.equals("sn"))
								break;
						}

						if (isParagraph) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</p> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isParagraph = false;
						}

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> </lg> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isPoetry = false;
						}

					} else if (elem.tagName.equals("sb")) {

						if (isScripture) textSB.append("<title>"); else titleSB.append("<title>");

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText) {
								String str = elem.text;
								str = MyUtil.replaceAll(str, "\\", "");
								str = MyUtil.replaceAll(str, "/", "");
								str = MyUtil.replaceAll(str, "{", "");
								str = MyUtil.replaceAll(str, "}", "");
								if (isScripture) textSB.append(str); else titleSB.append(str);
								continue;
							}
							if (elem.tagName.equals("sb"))
								break;
							MyUtil.println("Note in title: " + elem.tagName + ": " + line);
						}

						if (isScripture) textSB.append("</title>"); else titleSB.append("</title>");

					} else if (elem.tagName.equals("sh")) {

						if (isScripture) textSB.append("<title>"); else titleSB.append("<title>");

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText) {
								String str = elem.text;
								str = MyUtil.replaceAll(str, "\\", "");
								str = MyUtil.replaceAll(str, "/", "");
								str = MyUtil.replaceAll(str, "{", "");
								str = MyUtil.replaceAll(str, "}", "");
								if (isScripture) textSB.append(str); else titleSB.append(str);
								continue;
							}
							if (elem.tagName.equals("sh"))
								break;
							MyUtil.println("Note in title: " + elem.tagName + ": " + line);
						}

						if (isScripture) textSB.append("</title>"); else titleSB.append("</title>");

					} else if (elem.tagName.equals("sf")) {

						// An sf title always goes to titleSB, even after the verse marker, so it
						// appears after the next verse's header.
						titleSB.append("<title>");

						while (parser.hasNext()) {
							elem = parser.next();
							if (elem.isText) {
								String str = elem.text;
								str = MyUtil.replaceAll(str, "\\", "");
								str = MyUtil.replaceAll(str, "/", "");
								str = MyUtil.replaceAll(str, "{", "");
								str = MyUtil.replaceAll(str, "}", "");
								titleSB.append(str);
								continue;
							}
							if (elem.tagName.equals("sf"))
								break;
							MyUtil.println("Note in title: " + elem.tagName + ": " + line);
						}

						titleSB.append("</title>");

					} else if (elem.tagName.equals("t")) {

						// A <t> tag marks the start of verse text. From here on, text and most
						// tags go to textSB instead of the pending buffers.
						isScripture = true;

					} else if (elem.tagName.equals("c")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isScripture) textSB.append("<p>"); else paragraphSB.append("<p>");
						isParagraph = true;

					} else if (elem.tagName.equals("v")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						// A <v> tag opens a paragraph only if none is open, while <c> always
						// starts a new one.
						if (!isParagraph) {
							if (isScripture) textSB.append("<p>"); else paragraphSB.append("<p>");
						}

						isParagraph = true;

					} else if (elem.tagName.equals("cc")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if(isScripture) textSB.append("<lg><l>");
						else paragraphSB.append("<lg><l>");
						isPoetry = true;

					} else if (elem.tagName.equals("cp")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isScripture) textSB.append("<lg><l>");
						else paragraphSB.append("<lg><l>");
						isPoetry = true;

					} else if (elem.tagName.equals("pn")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							textSB.append("</p> ");
							isParagraph = false;
						}

						if (!isPoetry) {
							textSB.append("<lg>");
							textSB.append("<l>");
							isPoetry = true;
						}

					} else if (elem.tagName.equals("pm")) {

						boolean added = false;

						// A <PM> at the very start of a line that is followed by a verse marker
						// opens a fresh paragraph and closes any poetry on the previous line.
						// Otherwise it becomes a line break inside poetry, or closes and reopens
						// the paragraph.
						if (!isScripture && line.startsWith("<PM>{{")) {

							if (isPoetry) {
								String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
								prevLine += "</l> </lg> ";
								outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
								isPoetry = false;
							}


							paragraphSB.append("<p>");
							isParagraph = true;

							added = true;
						}

						if (!added) {

							if (isPoetry) {
								if (!isScripture)
									paragraphSB.append("<lbr/>");
								else
									textSB.append("<lbr/>");
							} else {
								if (!isScripture) {
									String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
									prevLine += "</p> ";
									outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
									isParagraph = false;
								} else {
									textSB.append("</p> ");
									isParagraph = false;
								}
								if (isScripture) textSB.append("<p>"); else paragraphSB.append("<p>");
								isParagraph = true;
							}
						}

					} else if (elem.tagName.equals("a")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> </lg> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isPoetry = false;
						}

						if (isScripture) {
							if (!isParagraph)
								textSB.append("<p>");
							else
								textSB.append("<br/>");
						}
						else {
							if(!isParagraph)
								paragraphSB.append("<p>");
							else
								paragraphSB.append("<br/>");
						}
						isParagraph = true;

					} else if (elem.tagName.equals("po")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							textSB.append("</p> ");
							isParagraph = false;
						}

						// Inside poetry, this closes the current line. Outside poetry, it opens a
						// line group. Either way, a new line follows.
						if (isPoetry)
							textSB.append("</l> ");
						else
							textSB.append("<lg>");
						textSB.append("<l>");
						isPoetry = true;

					} else if (elem.tagName.equals("hl")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							textSB.append("</p> ");
							isParagraph = false;
						}

						if (isPoetry)
							textSB.append("</l> ");
						else
							textSB.append("<lg>");
						// An hl line is a poetry line at indent level 2.
						textSB.append("<l level=\"2\">");
						isPoetry = true;

					} else if (elem.tagName.equals("pr")) {

						if (!isScripture)
							MyUtil.println("Before verse?: " + elem.tagName + ": " + line);

						if (isPoetry) {
							textSB.append("</l> </lg> ");
							isPoetry = false;
						}

						textSB.append("<p>");
						isParagraph = true;

					} else if (elem.tagName.equals("p")) {

						if (isScripture)
							MyUtil.println("Not before verse?: " + elem.tagName + ": " + line);

						if (isParagraph) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</p> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
							isParagraph = false;
						}

						if (isPoetry) {
							String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
							prevLine += "</l> ";
							outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
						} else
							textSB.append("<lg>");

						if (isScripture)
							textSB.append("<l>");
						else
							paragraphSB.append("<l>");
						isPoetry = true;

					} else if (elem.tagName.equals(",")) {
						// ignored

					} else if (elem.tagName.equals("rs")) {

						// The start and end rs tags map to <redl> and </redl>.
						if (elem.isStartTag)
							textSB.append("<redl>");
						else
							textSB.append("</redl> ");


					} else if (elem.tagName.startsWith("r") || elem.tagName.startsWith("n")) {

						String name = elem.tagName;

						if (book == 0 || chapter == 0 || verse == 0)
							MyUtil.println("Invalid verse: " + line);

						String key = book + "." + chapter + "." + verse + "." + name;
						String note = (String) footNoteHashMap.get(key);

						if (note == null)
							MyUtil.println("Missing note: " + key + ": " + line);

						// The note code is the tag name without its first letter, so "ra" becomes
						// "a". The na, nb and nc tags keep their full name, lowercased.
						String code = name.substring(1);
						if (name.equalsIgnoreCase("na") || name.equalsIgnoreCase("nb") || name.equalsIgnoreCase("nc"))
							code = name.toLowerCase();

						textSB.append("<note n=\""+code+"\">");


						textSB.append(note);


						textSB.append("</note>");

					} else if (elem.tagName.startsWith("mh") || elem.tagName.startsWith("mg")) {

						// The tag name may hold several comma-separated numbers. "mh12,mg34"
						// becomes <WH12><WG34>. They are emitted only when withStrong is set and
						// are otherwise dropped.
						MyVector mhV = MyUtil.tokenize(elem.tagName, ",");

						for (int j=0; j<mhV.size(); j++) {

							String numberStr = (String)mhV.get(j);
							numberStr = MyUtil.replaceAll(numberStr, "mg", "WG");
							numberStr = MyUtil.replaceAll(numberStr, "mh", "WH");

							if (withStrong)
								textSB.append("<"+numberStr+">");
						}


					} else
						MyUtil.println("Invalid tag: " + elem.tagName + ": " + line);
				}

				// Lines that yield nothing are not stored, so every "previous line" closure in
				// this loop targets the last line that produced output. Those closures assume at
				// least one line has already been stored.
				if (startSB.length() != 0 || textSB.length() != 0) {

					outLineStartV.add(startSB.toString());
					outLineTextV.add(textSB.toString());
				}

				// After the last input line, any paragraph or poetry group still open is closed on
				// the last stored line.
				if (lineIndex == sourceLineV.size() - 1) {

					if (isParagraph) {
						String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
						prevLine += "</p> ";
						outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
						isParagraph = false;
					}

					if (isPoetry) {
						String prevLine = (String)outLineTextV.get(outLineTextV.size()-1);
						prevLine += "</l> </lg> ";
						outLineTextV.setElementAt(prevLine, outLineTextV.size()-1);
						isPoetry = false;
					}
				}

				oldbook = book;
				oldchapter = chapter;
				oldverse = verse;
			}

			for (int i=0; i<outLineTextV.size(); i++) {
				// Each output record is the header followed by the body and a newline.
				String str = (String) outLineStartV.get(i) + (String) outLineTextV.get(i)+"\n";
				out.write(str);
			}

			out.flush();
			out.close();

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}


}
