package com.zalmelin.makedb;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyMakeDb implements MyMakeDbInterface {

	public MyMakeDbInterface myMakeDbInterface = null;

	public int warningCount;

	// true: az előző versével azonos versszámú sor csak figyelmeztetést ad,
	// false: ilyenkor hibát dobunk
	public boolean suppressSameVerses = false;

	// -------------------------------------------------------------------------
	// Egy sor könyv-, fejezet- és versszámának feldolgozása és ellenőrzése,
	// valamint a szöveg gyanús karaktereinek keresése
	private class LineFormatter {

		boolean isValid = true;

		String lineStr;

		int book;
		private int oldBook      = 0;
		private int oldChapter   = 0;
		private int oldVerse     = 0;
		String bookStr;
		private String oldBookStr = "";
		int chapter = 0;
		int verse = 0;
		String scriptureStr = "";

		// ---------------------------------------------------------------------
		public void parseBook() throws Throwable {

			// Reparse only when the book name changes or on the first line; a repeated name reuses
			// the previous number, so the fallbacks below are skipped for it.
			if ("".equals(oldBookStr) || bookStr.equals(oldBookStr) == false) {
				// Most book változott
				book = MyUtil.stringToInt(bookStr);				
			} else {
				// Ugyanaz a book, mint a korábbi
				book = oldBook;
			}
			
			if (book==0) {
				// Újrapróbáljuk az "O" és "N" betűk elhagyásával
				String bookStr2 = bookStr;
				bookStr2 = MyUtil.replaceAll(bookStr2, "O", "");
				bookStr2 = MyUtil.replaceAll(bookStr2, "N", "");
				book = MyUtil.stringToInt(bookStr2);
			}
			
			if (book==0) {
				// Néhány rövidített könyvnév kezelése
				if (bookStr.equals("Gen")) {
					book = 1; // Első Mózes
				} else if (bookStr.equals("Mat")) {
					book = 40; // Máté evangéliuma
				} else if (bookStr.equalsIgnoreCase("Jud") && oldBook==6) {
					book = 7; // Bírák könyve
				} else if (bookStr.equalsIgnoreCase("Jud") && oldBook==64) {
					book = 65; // Júdás levele
				}
			}
			
			if (book == 0) {
				// Könyvszám keresése a könyvnév alapján
				int book2 = MyBookUtil.searchInBookHashMap(bookStr);
				if (book2 > 0) {
					book = book2;
				}
			}
			
			if (book==0) {
				// Ismeretlen könyvnév
				if (myMakeDbInterface != null) {
					myMakeDbInterface.myMessage("Unrecognized book: " + bookStr);
				}
				// A könyvszámot az előző alapján becsüljük
				if (oldBook == 0) {
					// Az oldBook-ot 1-re állítjuk
					oldBook = 1;
				} else if (bookStr.equals(oldBookStr)) {
					book = oldBook;
				} else {
					// An unknown name that differs from the previous one is taken to be the next
					// book, e.g. 12 after 11.
					book = oldBook+1;
				}
			}
			
			if (oldBook != book && verse != 0) {
				// Könyvváltáskor kiírjuk az új könyv nevét
				if (myMakeDbInterface != null) {
					myMakeDbInterface.myMessage(MyUtil.fordit("Book")
						+ ": " + book + "  " + MyBookUtil.getBookName(book));
				}
			}
			
			// Book numbers may never decrease across lines.
			if (oldBook != book && book < oldBook) {
				throw new Exception("Invalid book/chapter/verse number at the following line:" + 
						lineStr + "\n" + 
						"book:" + book + "  " + MyBookUtil.getBookName(book) + "  " +
						"chapter:" + chapter + "  " + "verse:" + verse);
			}
		}
		
		// ---------------------------------------------------------------------
		public void checkChapterAndVerse() throws Throwable {

			if (book == 0 || chapter == 0 || verse == 0) {
				// Hiányzó vagy hibás könyv-, fejezet- vagy versszám
				throw new Exception("Invalid book/chapter/verse number at the following line:" + 
						lineStr + "\n" + 
						"book:" + book + "  " + MyBookUtil.getBookName(book) + "  " +
						"chapter:" + chapter + "  " + "verse:" + verse);
			}
			
			// Within one chapter each verse must be exactly the previous plus one, e.g. 5 after 4.
			if (oldBook == book && oldChapter == chapter) {
				if (verse == oldVerse) {
					// Ugyanaz, mint az előző verse
					isValid = false;
					String s = MyUtil.fordit("This verse number is same as the previous:") + " " + 
						lineStr + "\n" + 
						"book:" + book + "  " + MyBookUtil.getBookName(book) + "  " +
						"chapter:" + chapter + "  " + "verse:" + verse;
					// When same verses are suppressed the line is marked invalid, yet the state
					// below still advances.
					if (suppressSameVerses == false) {
						throw new Exception(s);
					} else {
						if (myMakeDbInterface != null) {
							myMakeDbInterface.myMessage(s);
						}
						warningCount++;
					}
				} else if (verse != oldVerse+1) {
					// Kimaradt vagy rossz sorrendű versszám
					String s = "Invalid book/chapter/verse number at the following line:" + 
							lineStr + "\n" + 
							"book:" + book + "  " + 
							MyBookUtil.getBookName(book) + "  " +
							"chapter:" + chapter + "  " + "verse:" + verse;
					throw new Exception(s);
				}
			} else {
				// Új fejezet vagy könyv kezdődik
				if (verse != 1) {
					// Minden chapter 1 verszel kezdődik
					throw new Exception("Invalid book/chapter/verse number at the following line:" + 
							lineStr + "\n" + 
							"book:" + book + "  " +
							MyBookUtil.getBookName(book) + "  " +
							"chapter:" + chapter + "  " + "verse:" + verse);
				}
			}
			// Reached only when no check threw, so a rejected line leaves the previous line's
			// state.
			oldBookStr = bookStr;
			oldBook = book;
			oldChapter = chapter;
			oldVerse = verse;
		}
		
		// ---------------------------------------------------------------------
		char footNoteABC = 'a';
		// ---------------------------------------------------------------------
		public void checkScripture() {
			if (scriptureStr == null) {
				return;
			}
			// Gyanús karakterek keresése: kérdőjel utáni betűk és visszaper jel
			MyVector t = MyUtil.tokenize(scriptureStr, " ");
			for (int i=0; i<t.size(); i++) {
				String token = (String)t.get(i);
				int kerdesJel = token.indexOf("?");
				// A '?' at the end of a token is ordinary punctuation; only characters after an
				// inner '?' are inspected.
				if (kerdesJel != -1 && kerdesJel != (token.length()-1) ) {
					// Egy token közepén lévő kérdőjel után jön néhány karakter
					token = token.substring(kerdesJel+1);
					for (int j=0; j<token.length(); j++) {
						char c = token.charAt(j);
						if (c>='0' && c<='9') {
							// számjegy: rendben
						} else if (" ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!\'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387".indexOf(c) != -1) {
							// írásjel: rendben
						} else {
							// Tokenenként egy figyelmeztetés
							if (warningCount<50 && myMakeDbInterface != null) {
								myMakeDbInterface.myMessage("Suspicious character in the following line:" + 
										lineStr + "\n" + 
										"book:" + book + "  " + 
										MyBookUtil.getBookName(book) + "  " +
										"chapter:" + chapter + "  " + "verse:" + verse);
							}
							warningCount++;
							break; 
						}
					}
				}
				int backSlashJel = token.indexOf("\\");
				// A backslash ends the scan of the whole line after one warning.
				if (backSlashJel != -1) {
					// Első találat, lépünk is vele
					if (warningCount<50  && myMakeDbInterface != null) {
						myMakeDbInterface.myMessage("Suspicious character in the following line:" + 
								lineStr + "\n" + 
								"book:" + book + "  " + 
								MyBookUtil.getBookName(book) + "  " +
								"chapter:" + chapter + "  " + "verse:" + verse);
					}
					warningCount++;
					return; 
				}
			}
		}
		
		// ---------------------------------------------------------------------
		
		
	} // inner class LineFormatter
	
	// -------------------------------------------------------------------------
} // class MyMakeDb
