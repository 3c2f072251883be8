package com.zalmelin.makedb;

import com.zalmelin.db.VerseParam;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MyMakeDb implements MyMakeDbInterface {

	public static void impOpenBibleTopicalBible() {
		try {

			FileInputStream fileInputStream = new FileInputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.html");
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
			StringBuilder fileSB = new StringBuilder(100000);
			// readLine drops line breaks, so the HTML is joined with no separator and text split
			// across lines runs together.
			while (true) {
				String lineStr = reader.readLine();
				if (lineStr == null) {
					break;
				}
				fileSB.append(lineStr);
			}
			reader.close();
			FileOutputStream fileOutputStream = new FileOutputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.imp");

			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
			MyHTMLParser parser = new MyHTMLParser();
			parser.isDecodeHtml = false;
			parser.parse(fileSB.toString());
			String wordScript = "";
			String link = "";
			StringBuilder sb = new StringBuilder();
			while (parser.hasNext()) {
				MyHtmlElement elem = parser.next();
				if (elem.isText) {
					MyHtmlElement tempElem = MyHTMLParser.getPrevElement(
							parser.stackV, "a", parser.stackV.size() - 1);
					if (tempElem != null) {
						// wordScript is never reset, so an anchor with no text of its own reuses
						// the previous topic name.
						wordScript = elem.text;
					}
				} else if (elem.isEndTag) {
					if (elem.tagName.equals("a")) {
						// Writes the previous topic's buffer before starting a new one, so output
						// trails by one anchor; the write after the loop flushes the last.
						writer.write(sb.toString());
						sb = new StringBuilder();
						sb.append("\n$$$" + wordScript + "\n");
						// the page behind each topic link lists its verses
						String content = MyUtil.getHttpUrlData(link);
						MyHTMLParser parser4Verse = new MyHTMLParser();
						parser4Verse.isDecodeHtml = false;
						parser4Verse.parse(content);
						String versetext = "";
						while (parser4Verse.hasNext()) {
							MyHtmlElement elem4Verse = parser4Verse.next();
							if (elem4Verse.isText) {
								MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "a", "class", "bibleref",
										parser4Verse.stackV.size() - 1);
								if (tempElem != null) {
									versetext = elem4Verse.text;
								}
								// Only text inside a note span, and not inside the verse form
								// checked next, gets past these checks.
								tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "span", "class", "note",
										parser4Verse.stackV.size() - 1);
								if (tempElem == null) {
									continue;
								}
								tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "form", "id", "form-verse",
										parser4Verse.stackV.size() - 1);
								if (tempElem != null) {
									continue;
								}
								String verseStr = elem4Verse.text.trim();
								// "ESV /" must go before "ESV" and "/" are removed one by one, so
								// the combined marker is stripped as a single unit.
								verseStr = MyUtil.replaceAll(verseStr,
										"ESV /", "");
								verseStr = MyUtil.replaceAll(verseStr,
										"ESV", "");
								verseStr = MyUtil.replaceAll(verseStr,
										"/", "");
								verseStr = "&nbsp;&nbsp; " + verseStr.trim() + "<br>" + "\n";
							} else {
								if (elem4Verse.isEndTag) {
									if (elem4Verse.tagName.equals("a")) {
										MyHtmlElement tempElem = MyHTMLParser.getPrevElement(parser4Verse.stackV, "a", "class", "bibleref",
												parser4Verse.stackV.size() - 1);
										if (tempElem == null) {
											continue;
										}
										VerseParam verseParam = new VerseParam();
										verseParam.setVerseParamText(versetext);
										String verseLink = "&nbsp;<a href=\"" + verseParam.getVerseParamInternalString()
												+ "\">" + versetext + "</a>";
									}
								}
							}
						}
					}
				} else {
					if (elem.isStartTag) {
						if (elem.tagName.equals("a")) {
							// The href is appended to a fixed host, so only site-relative links
							// produce a usable URL.
							link = "http://www.openbible.info"
									+ elem.getAttributeValue("href");
						}
					}
				}
			}
			writer.write(sb.toString());
			writer.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void translateOpenBibleTopicalBible() {
		try {

			FileInputStream fileInputStream = new FileInputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.html");
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
			StringBuilder fileSB = new StringBuilder(100000);
			while (true) {
				String lineStr = reader.readLine();
				if (lineStr == null) {
					break;
				}
				fileSB.append(lineStr);
			}
			reader.close();
			FileOutputStream fileOutputStream = new FileOutputStream(
					"/Users/administrator/Documents/Munka/www.appsite.example/konvertalas/input_dic/OpenBibleTopicalBible.forditani");
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
			MyHTMLParser parser = new MyHTMLParser();
			parser.isDecodeHtml = false;
			parser.parse(fileSB.toString());
			String wordScript = "";
			StringBuilder sb = new StringBuilder();
			while (parser.hasNext()) {
				MyHtmlElement elem = parser.next();
				if (elem.isText) {
					MyHtmlElement tempElem = MyHTMLParser.getPrevElement(
							parser.stackV, "a", parser.stackV.size() - 1);
					if (tempElem != null) {
						wordScript = elem.text;
					}
				} else {
					if (elem.isEndTag) {
						if (elem.tagName.equals("a")) {
							writer.write(sb.toString());
							sb = new StringBuilder();
							// One line per topic anchor: the topic text followed by "=" with
							// nothing after it.
							sb.append(wordScript + "=\n");
						}
					}
				}
			}
			writer.write(sb.toString());
			writer.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
