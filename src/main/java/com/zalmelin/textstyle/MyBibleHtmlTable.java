/*
 * Builds the output for up to four Bible translations shown side by side (parallel), one under
 * another (compare), or as plain text (normal). Call myInit and initBibleTextFormat first: they
 * open each translation's database and a matching formatter, then set the layout mode, column
 * width and table border. A page is then built in order: makeHeader, makeDetail once per verse
 * row, makeDetailFinished or the paging bar of makeDetailUnfinished, and finally makeFooter. The
 * first translation leads: its rows decide which verses appear, and the other translations are
 * looked up by book, chapter and verse. With pToDoc true the formatters are called in document
 * mode, and the table and cell markup is left out of the returned HTML.
 */
package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyBibleHtmlTable {

	/**
	 * Lead translation. makeDetail and getChapterVerseParams use it without a null check, so it
	 * must be set before either of them runs.
	 */
	public MyBibleDb bible;
	/**
	 * Optional secondary translations. removeByChapter may set them back to null when a verse is
	 * missing from them.
	 */
	public MyBibleDb bible2;
	public MyBibleDb bible3;
	public MyBibleDb bible4;

	/**
	 * Formatters paired by number with the databases above. initBibleTextFormat creates them, and
	 * the pairs are always cleared together.
	 */
	public MyBibleTextFormat myBibleTextFormat;
	public MyBibleTextFormat myBibleTextFormat2;
	public MyBibleTextFormat myBibleTextFormat3;
	public MyBibleTextFormat myBibleTextFormat4;

	/**
	 * Width of each table column as a percentage string, written into the td width attributes; set
	 * by initTableBorderStr.
	 */
	public String tablePercentStr = "";
	/**
	 * Table border width. initTableBorderStr raises it to "1" only when more than one translation
	 * is present.
	 */
	public String tableBorderStr = "0";

	/**
	 * Layout modes. Only PARALLEL and COMPARE open an HTML table; NORMAL writes plain body text.
	 */
	public static final int	TYPE_PARALLEL	= 2;
	public static final int	TYPE_COMPARE	= 1;
	public static final int	TYPE_NORMAL		= 0;
	/**
	 * The panel's value replaces this in myInit, and initBibleTextFormat forces it to TYPE_NORMAL
	 * when fewer than two translations are open.
	 */
	public int					parallelType	= TYPE_PARALLEL;

	public MySearching searching;
	public MyBiblePanel myBiblePanel;
	
	/**
	 * Must run before initBibleTextFormat, which reads many display flags from myBiblePanel.
	 */
	public void myInit(MyBiblePanel pMyBiblePanel, MySearching pSearching) {
		myBiblePanel = pMyBiblePanel;
		searching = pSearching;
		parallelType = myBiblePanel.getParallelType();
	}

	/**
	 * Points every existing formatter at one shared document. Formatters that are still null are
	 * skipped, so call this after initBibleTextFormat.
	 */
	public void initBibleTextFormatDoc(MyDocument pDoc) {
		if(myBibleTextFormat != null) {
			myBibleTextFormat.doc = pDoc;
		}
		if(myBibleTextFormat2 != null) {
			myBibleTextFormat2.doc = pDoc;
		}
		if(myBibleTextFormat3 != null) {
			myBibleTextFormat3.doc = pDoc;
		}
		if(myBibleTextFormat4 != null) {
			myBibleTextFormat4.doc = pDoc;
		}
	}

	/**
	 * Same as the single-document version, but each formatter gets its own document, matched by
	 * slot number.
	 */
	public void initBibleTextFormatDoc(MyDocument pDoc1, MyDocument pDoc2, MyDocument pDoc3, MyDocument pDoc4) {
		if(myBibleTextFormat != null) {
			myBibleTextFormat.doc = pDoc1;
		}
		if(myBibleTextFormat2 != null) {
			myBibleTextFormat2.doc = pDoc2;
		}
		if(myBibleTextFormat3 != null) {
			myBibleTextFormat3.doc = pDoc3;
		}
		if(myBibleTextFormat4 != null) {
			myBibleTextFormat4.doc = pDoc4;
		}
	}

	/**
	 * An empty name leaves that slot's earlier database and formatter as they were; it does not
	 * clear them. A non-empty name creates a fresh formatter and copies the panel's display flags
	 * into it.
	 */
	public void initBibleTextFormat(
			String pBibleType, 
			String pBibleType2, String pBibleType3, String pBibleType4) throws Throwable {
		if(!MyUtil.isEmpty(pBibleType)) {
			bible = MyDbUtil.getBibleDb(pBibleType);
			myBibleTextFormat = new MyBibleTextFormat(myBiblePanel, bible, searching);
			myBibleTextFormat.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
			myBibleTextFormat.displayBibleMorph = myBiblePanel.displayBibleMorph;
			myBibleTextFormat.displayBibleTitle = myBiblePanel.displayBibleTitle;
			if(myBiblePanel.displayBibleTitle) { //ha cimkeparosan allunk, csak rovid versszam kell
				myBibleTextFormat.onlyShortVerseNumber = true;
			}
			myBibleTextFormat.verseNumberDelimiterBeforeStr = " ";
			myBibleTextFormat.verseNumberDelimiterAfterStr = "";
			
			// Red letters, verses on new lines and line breaks are copied only when this panel is
			// the program's main reader panel; other panels keep the formatter's own defaults for
			// these.
			if(myBiblePanel == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				myBibleTextFormat.displayBibleTitle = myBiblePanel.displayBibleTitle;
				myBibleTextFormat.displayBibleRedLetters = myBiblePanel.displayBibleRedLetters;
				myBibleTextFormat.displayBibleVersesOnNewLine = myBiblePanel.displayBibleVersesOnNewLine;
				myBibleTextFormat.displayBibleAllLineBreaks = myBiblePanel.displayBibleAllLineBreaks;
			}
		}
		// Reset before initTableBorderStr recounts, because that method never lowers the border
		// back to "0".
		tablePercentStr = "";
		tableBorderStr = "0";
		
		if(!MyUtil.isEmpty(pBibleType2)) {
			bible2 = MyDbUtil.getBibleDb(pBibleType2);
			myBibleTextFormat2 = new MyBibleTextFormat(myBiblePanel, bible2, searching);
			myBibleTextFormat2.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
			myBibleTextFormat2.displayBibleMorph = myBiblePanel.displayBibleMorph;
			// Cross references are switched off for secondary translations; the lead formatter
			// keeps its default.
			myBibleTextFormat2.displayBibleCrossReference = false;
			myBibleTextFormat2.displayBibleTitle = myBiblePanel.displayBibleTitle;
			if(myBiblePanel.displayBibleTitle) {
				myBibleTextFormat2.onlyShortVerseNumber = true;
			}
			myBibleTextFormat2.verseNumberDelimiterBeforeStr = " ";
			myBibleTextFormat2.verseNumberDelimiterAfterStr = "";
			if(myBiblePanel == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				myBibleTextFormat2.displayBibleTitle = myBiblePanel.displayBibleTitle;
				myBibleTextFormat2.displayBibleRedLetters = myBiblePanel.displayBibleRedLetters;
				myBibleTextFormat2.displayBibleVersesOnNewLine = myBiblePanel.displayBibleVersesOnNewLine;
				myBibleTextFormat2.displayBibleAllLineBreaks = myBiblePanel.displayBibleAllLineBreaks;
			}
		}

		if(!MyUtil.isEmpty(pBibleType3)) {
			bible3 = MyDbUtil.getBibleDb(pBibleType3);
			myBibleTextFormat3 = new MyBibleTextFormat(myBiblePanel, bible3, searching);
			myBibleTextFormat3.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
			myBibleTextFormat3.displayBibleMorph = myBiblePanel.displayBibleMorph;
			myBibleTextFormat3.displayBibleCrossReference = false;
			myBibleTextFormat3.displayBibleTitle = myBiblePanel.displayBibleTitle;
			if(myBiblePanel.displayBibleTitle) {
				myBibleTextFormat3.onlyShortVerseNumber = true;
			}
			myBibleTextFormat3.verseNumberDelimiterBeforeStr = " ";
			myBibleTextFormat3.verseNumberDelimiterAfterStr = "";
			if(myBiblePanel == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				myBibleTextFormat3.displayBibleTitle = myBiblePanel.displayBibleTitle;
				myBibleTextFormat3.displayBibleRedLetters = myBiblePanel.displayBibleRedLetters;
				myBibleTextFormat3.displayBibleVersesOnNewLine = myBiblePanel.displayBibleVersesOnNewLine;
				myBibleTextFormat3.displayBibleAllLineBreaks = myBiblePanel.displayBibleAllLineBreaks;
			}
		}

		if(!MyUtil.isEmpty(pBibleType4)) {
			bible4 = MyDbUtil.getBibleDb(pBibleType4);
			myBibleTextFormat4 = new MyBibleTextFormat(myBiblePanel, bible4, searching);
			myBibleTextFormat4.displayBibleStrongNumbers = myBiblePanel.displayBibleStrongNumbers;
			myBibleTextFormat4.displayBibleMorph = myBiblePanel.displayBibleMorph;
			myBibleTextFormat4.displayBibleCrossReference = false;
			myBibleTextFormat4.displayBibleTitle = myBiblePanel.displayBibleTitle;
			if(myBiblePanel.displayBibleTitle) {
				myBibleTextFormat4.onlyShortVerseNumber = true;
			}
			myBibleTextFormat4.verseNumberDelimiterBeforeStr = " ";
			myBibleTextFormat4.verseNumberDelimiterAfterStr = "";
			if(myBiblePanel == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				myBibleTextFormat4.displayBibleTitle = myBiblePanel.displayBibleTitle;
				myBibleTextFormat4.displayBibleRedLetters = myBiblePanel.displayBibleRedLetters;
				myBibleTextFormat4.displayBibleVersesOnNewLine = myBiblePanel.displayBibleVersesOnNewLine;
				myBibleTextFormat4.displayBibleAllLineBreaks = myBiblePanel.displayBibleAllLineBreaks;
			}
		}
		// For example, opening only the lead translation gives TYPE_NORMAL even when the panel
		// asked for parallel.
		if(getBibleCount() <= 1) {
			parallelType = TYPE_NORMAL; //nem parhuzamos, ha csak 0 vagy 1 biblia van benne
		} else {
			if(myBibleTextFormat != null) {
				// All-line-breaks is switched off for every formatter in multi-translation
				// layouts, overriding the panel flag copied above.
				myBibleTextFormat.displayBibleAllLineBreaks = false; //ha parhuzamos, nem lehet 
			}
			if(myBibleTextFormat2 != null) {
				myBibleTextFormat2.displayBibleAllLineBreaks = false;
			}
			if(myBibleTextFormat3 != null) {
				myBibleTextFormat3.displayBibleAllLineBreaks = false;
			}
			if(myBibleTextFormat4 != null) {
				myBibleTextFormat4.displayBibleAllLineBreaks = false;
			}
		}
		initTableBorderStr();
	}

	/**
	 * Counts the non-null database slots, giving a result from 0 to 4.
	 */
	public int getBibleCount() {
		int count = 0;
		if(bible != null) { count++; }
		if(bible2 != null) { count++; }
		if(bible3 != null) { count++; }
		if(bible4 != null) { count++; }
		return count;
	}

	/**
	 * Derives the shared column width from the number of open translations. For example, 3
	 * translations give "33", so each td gets width=33%. A count of 0 leaves tablePercentStr
	 * unchanged.
	 */
	public void initTableBorderStr() {
		int count = 0;
		if(bible != null) { count++; }
		if(bible2 != null) { count++; }
		if(bible3 != null) { count++; }
		if(bible4 != null) { count++; }
		if(count == 1) { tablePercentStr = "100"; }
		else if(count == 2) { tablePercentStr = "50"; }
		else if(count == 3) { tablePercentStr = "33"; }
		else if(count == 4) { tablePercentStr = "25"; }
		// The border is only ever raised here, never reset; callers that need a reset do it first.
		if(count > 1) { tableBorderStr = "1"; }
	}

	/**
	 * Drops each secondary translation that has no row for the given verse (searchStartRowID
	 * returns -1), then recomputes the column width. For example, with three translations where
	 * the third lacks the verse, two remain and the width becomes "50". The lead translation and
	 * parallelType are never changed here.
	 */
	public void removeByChapter(int pBook, int pChapter, int pVerse) {
		if(bible2 != null) {
			int rowID = bible2.searchStartRowID(pBook, pChapter, pVerse);
			if(rowID == -1) {
				bible2 = null;
				myBibleTextFormat2 = null;
			}
		}
		if(bible3 != null) {
			int rowID = bible3.searchStartRowID(pBook, pChapter, pVerse);
			if(rowID == -1) {
				bible3 = null;
				myBibleTextFormat3 = null;
			}
		}
		if(bible4 != null) {
			int rowID = bible4.searchStartRowID(pBook, pChapter, pVerse);
			if(rowID == -1) {
				bible4 = null;
				myBibleTextFormat4 = null;
			}
		}
		initTableBorderStr();
	}

	/**
	 * Opens the body. In PARALLEL mode it also opens a table and, when more than one translation
	 * is present, a heading row of module codes. COMPARE opens a table without headings, and
	 * NORMAL opens nothing more. The table is closed by makeDetailFinished or
	 * makeDetailUnfinished, and the body by makeFooter.
	 */
	public StringBuilder makeHeader() {
		StringBuilder htmlSB = new StringBuilder();
		htmlSB.append("<body>");
		if(parallelType == TYPE_PARALLEL) {
			htmlSB.append("<table border=\""+tableBorderStr+"\" cellpadding=\"1\">");
			// The heading size defaults to the main reader panel's book font size plus 2 (for
			// example 12 becomes 14pt). This panel's own attribute replaces it when one is
			// available.
			int headFontSize = StyleConstants.getFontSize(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleBookAttr) + 2; 
			if(myBiblePanel != null && myBiblePanel.bibleBookAttr != null) {
				headFontSize = StyleConstants.getFontSize(myBiblePanel.bibleBookAttr) + 2;
			}
			String headFont1Str = "<b><font style=\"font-size: "+headFontSize+"pt\">";
			String headFont2Str = "</font></b>";
			if(getBibleCount() > 1) {
				htmlSB.append("<tr>");
				if(bible != null) { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">"); 
					htmlSB.append(headFont1Str+bible.getBibleModuleCode()+headFont2Str);
					htmlSB.append("</td>");
				}
				if(bible2 != null) { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
					htmlSB.append(headFont1Str+bible2.getBibleModuleCode()+headFont2Str);
					htmlSB.append("</td>");
				}
				if(bible3 != null) { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
					htmlSB.append(headFont1Str+bible3.getBibleModuleCode()+headFont2Str);
					htmlSB.append("</td>");
				}
				if(bible4 != null) { htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
					htmlSB.append(headFont1Str+bible4.getBibleModuleCode()+headFont2Str);
					htmlSB.append("</td>");
				}
				htmlSB.append("</tr>\n");
			}
		} else if(parallelType == TYPE_COMPARE) {
			htmlSB.append("<table border=\""+tableBorderStr+"\" cellpadding=\"1\">");
		}
		return htmlSB;
	}

	/**
	 * Renders one verse in every open translation. pRowIndex -1 means the lead row is looked up
	 * from book, chapter and verse. PARALLEL gives one tr with a td per translation. COMPARE gives
	 * one tr per translation that has the verse, followed by an hr separator row.
	 */
	public StringBuilder makeDetail(boolean pToDoc, int pRowIndex, int pBook, int pChapter, int pVerse, 
			boolean pIsPaintedVerse, boolean pIsCloseParagraph) throws Throwable {
		StringBuilder htmlSB = new StringBuilder();
		String leftStr = "left";
		if(!pToDoc) {
			// Alignment is chosen from the lead translation only here; Hebrew gets right-aligned
			// cells.
			if(myBibleTextFormat.bible.isHebrewLanguage()) {
				leftStr = "right";
			}
			if(parallelType == TYPE_PARALLEL) {
				htmlSB.append("<tr>");
				htmlSB.append("<td width="+tablePercentStr+"% align=\""+leftStr+"\" valign=\"top\">"); 
			} else if(parallelType == TYPE_COMPARE) {
				htmlSB.append("<tr>");
				htmlSB.append("<td width=100% align=\""+leftStr+"\" valign=\"top\">");
			}
		}
		// Style constants are reset for the lead translation before its text is formatted.
		myBiblePanel.myBiblePanelUtil.initBibleStyleConstants(bible, true, myBiblePanel.displayBibleTitle, 0);
		if(parallelType == TYPE_COMPARE) {
			// Compare mode labels every verse with its translation name, and so does Android in
			// any multi-translation mode.
			myBibleTextFormat.includeTranslationName = true;
		}
		if(parallelType != TYPE_NORMAL && BibleUtil.isAndroid()) {
			myBibleTextFormat.includeTranslationName = true;
		}
		if(pRowIndex == -1) {
			pRowIndex = bible.searchStartRowID(pBook, pChapter, pVerse);
		} 
		// If the lead verse is not found, its cell is still closed below and the secondary
		// translations are still processed.
		if(pRowIndex != -1) {
			myBibleTextFormat.bibleText(pToDoc, pRowIndex, pIsPaintedVerse);
			
			// In the table modes the paragraph is always closed so the text stays inside its cell;
			// in NORMAL mode only the caller's flag decides.
			if(parallelType == TYPE_PARALLEL || parallelType == TYPE_COMPARE || pIsCloseParagraph) {
				myBibleTextFormat.closeParagraph();
			}
			if(!pToDoc) {
				htmlSB.append(myBibleTextFormat.htmlSB);
			}
		}
		if(!pToDoc) {
			if(parallelType == TYPE_PARALLEL) {
				htmlSB.append("</td>");
			} else if(parallelType == TYPE_COMPARE) {
				htmlSB.append("</td>");
				htmlSB.append("</tr>");
			}
		}
		// Slots 2 to 4 share one body through the temporary variables, in fixed column order.
		for(int ii = 2; ii <= 4; ii++) {
			MyBibleDb tempBible = null;
			MyBibleTextFormat tempBibleTextFormat = null;
			if(ii == 2) { tempBible = bible2; tempBibleTextFormat = myBibleTextFormat2; }
			else if(ii == 3) { tempBible = bible3; tempBibleTextFormat = myBibleTextFormat3; }
			else if(ii == 4) { tempBible = bible4; tempBibleTextFormat = myBibleTextFormat4; }
			if(tempBible != null) {
				leftStr = "left";
				if(tempBible.isHebrewLanguage()) {
					leftStr = "right";
				}
				// In PARALLEL the td is opened even when the verse is missing, and closed below
				// without conditions, so the columns stay aligned.
				if(parallelType == TYPE_PARALLEL) {
					if(!pToDoc) {
						htmlSB.append("<td width="+tablePercentStr+"% align=\""+leftStr+"\" valign=\"top\">"); 
					}
					if(BibleUtil.isAndroid()) {
						tempBibleTextFormat.includeTranslationName = true;
					}
				} else if(parallelType == TYPE_COMPARE) {
					tempBibleTextFormat.includeTranslationName = true;
				}
				int rowID = tempBible.searchStartRowID(pBook, pChapter, pVerse);
				if(rowID != -1) {
					// In PARALLEL the row was opened before the lead cell, so nothing is added
					// here.
					if(parallelType == TYPE_PARALLEL) {
						//mar korabban megcsinaltam a tr-t
					} else if(parallelType == TYPE_COMPARE) {
						if (!pToDoc) {
							htmlSB.append("<tr>");
							htmlSB.append("<td width=100% align=\""+leftStr+"\" valign=\"top\">");
						}
					}
					myBiblePanel.initBibleStyleConstants(tempBible);
					// Only the lead translation receives pIsPaintedVerse; secondary translations
					// always pass false.
					tempBibleTextFormat.bibleText(pToDoc, rowID, false);
					
					if(parallelType == TYPE_PARALLEL || parallelType == TYPE_COMPARE || pIsCloseParagraph) {
						tempBibleTextFormat.closeParagraph();
					}
					if(!pToDoc) {
						htmlSB.append(tempBibleTextFormat.htmlSB);
					}
				}
				if(!pToDoc) {
					if(parallelType == TYPE_PARALLEL) {
						htmlSB.append("</td>");
					} else if(parallelType == TYPE_COMPARE && rowID != -1) {
						htmlSB.append("</td>");
						htmlSB.append("</tr>");
					}
				}
			}
		}
		if(!pToDoc) {
			if(parallelType == TYPE_PARALLEL) {
				htmlSB.append("</tr>\n");
			} else if(parallelType == TYPE_COMPARE) {
				// The separator row is added only when at least one secondary translation exists,
				// so single-translation output gets no rules between verses.
				if(bible2 != null || bible3 != null || bible4 != null) {
					htmlSB.append("<tr>\n");
					htmlSB.append("<td height=\"10\">");
					htmlSB.append("<hr>");
					htmlSB.append("</td>");
					htmlSB.append("</tr>\n");
				}
			}
		}
		return htmlSB;
	}

	/**
	 * Closes the table opened by makeHeader; NORMAL mode returns an empty builder.
	 */
	public StringBuilder makeDetailFinished() {
		StringBuilder htmlSB = new StringBuilder();
		if(parallelType == TYPE_PARALLEL || parallelType == TYPE_COMPARE) {
			htmlSB.append("</table>");
		}
		return htmlSB;
	}


	/**
	 * Closes the table and adds a paging bar. pCount is the total number of rows, pMaxVisibleRows
	 * the page size (expected above zero) and pMaxVisibleRowsStartPos the zero-based first row of
	 * the current page. Each piece is written to the HTML and, when pToDoc is set, also to doc.
	 */
	public StringBuilder makeDetailUnfinished(boolean pToDoc, MyDocument doc, int pCount, int pMaxVisibleRows,
			int pMaxVisibleRowsStartPos) throws Throwable {
		StringBuilder htmlSB = new StringBuilder();
		if(parallelType == TYPE_PARALLEL || parallelType == TYPE_COMPARE) {
			htmlSB.append("</table>");
		}
		htmlSB.append("<hr>");
		
		htmlSB.append("<br>");
		if(pToDoc) {
			doc.addLineFeed(myBiblePanel.bibleParAttr);
		}
		String tempStr = "";
		// Cloned so that changing the colour does not alter the panel's shared verse attribute.
		SimpleAttributeSet tempAttr = (SimpleAttributeSet)myBiblePanel.bibleVerseAttr.clone();
		StyleConstants.setForeground(tempAttr, FontProperty.getProgramDefaultForeground());
		// Gives a one-based range with the end clamped to pCount. For example, start 40, page size
		// 20 and 45 rows give "41-45 / 45".
		int ii = pMaxVisibleRowsStartPos + 1;
		tempStr = +ii+"-"
				+Math.min(pMaxVisibleRowsStartPos+pMaxVisibleRows, pCount)
				+ " / " + pCount + " "+ MyUtil.fordit("row(s)")+":" ;
		MyBibleTextFormat.addHtml(htmlSB, "<i>"+tempStr+"</i>",  
				tempAttr, 
				null, false, true, true, true);
		if(pToDoc) {
			doc.addInsertString(tempStr, tempAttr);
		}
		
		htmlSB.append("<br>");
		if(pToDoc) {
			doc.addLineFeed(myBiblePanel.bibleParAttr);
		}
		tempAttr = (SimpleAttributeSet)myBiblePanel.bibleVerseAttr.clone();
		// On the first page Previous is drawn in gray and carries no PREVIOUS marker; otherwise it
		// is blue and marked with "Y".
		if(pMaxVisibleRowsStartPos == 0) {
			StyleConstants.setForeground(tempAttr, Color.GRAY);
		} else {
			StyleConstants.setForeground(tempAttr, Color.BLUE);
			tempAttr.addAttribute("PREVIOUS", "Y");
		}
		tempStr = "<< "+MyUtil.fordit("Previous");
		MyBibleTextFormat.addHtml(htmlSB, tempStr, tempAttr, null, true, true, true, true);
		if(pToDoc) {
			doc.addInsertString(tempStr, tempAttr);
		}
		
		// HTML needs non-breaking entities for the gap, while the document gets plain spaces.
		tempStr = " &nbsp;&nbsp;&nbsp; ";
		htmlSB.append(tempStr);
		if(pToDoc) {
			tempStr = "      ";
			doc.addInsertString(tempStr, myBiblePanel.bibleVerseAttr);
		}

		int itcount = 0;
		int lastStartRow = 0;
		// Number of pages, rounded up. For example, 45 rows with 20 per page give 3 pages,
		// starting at rows 0, 20 and 40.
		itcount = (int)Math.ceil((double)pCount/(double)pMaxVisibleRows); 
		for(int ii2 = 1; ii2 <= itcount; ii2++) {
			int startRow = (ii2-1)*pMaxVisibleRows;
			lastStartRow = startRow;
			tempAttr = (SimpleAttributeSet)myBiblePanel.bibleVerseAttr.clone();
			// Every page except the current one is blue and carries its zero-based start row as
			// the NEXT value; the current page is gray.
			if(startRow != pMaxVisibleRowsStartPos) {
				StyleConstants.setForeground(tempAttr, Color.BLUE);
				tempAttr.addAttribute("NEXT", ""+startRow);
			} else {
				StyleConstants.setForeground(tempAttr, Color.GRAY);
			}
			tempStr = " "+ii2+" ";
			MyBibleTextFormat.addHtml(htmlSB, tempStr, tempAttr, null, 
					false, true, true, true);
			if(pToDoc) {
				doc.addInsertString(tempStr, tempAttr);
			}
		}
		tempStr = " &nbsp;&nbsp;&nbsp; ";
		htmlSB.append(tempStr);
		if(pToDoc) {
			tempStr = "      ";
			doc.addInsertString(tempStr, myBiblePanel.bibleVerseAttr);
		}
		tempAttr = (SimpleAttributeSet)myBiblePanel.bibleVerseAttr.clone();
		// lastStartRow holds the last page's start after the loop. On that page Next is gray;
		// otherwise it is marked NEXT "Y", unlike the numeric values used by the page links.
		if(pMaxVisibleRowsStartPos == lastStartRow) {
			StyleConstants.setForeground(tempAttr, Color.GRAY);
		} else {
			StyleConstants.setForeground(tempAttr, Color.BLUE);
			tempAttr.addAttribute("NEXT", "Y");
		}
		tempStr = MyUtil.fordit("Next")+" >>";
		MyBibleTextFormat.addHtml(htmlSB, tempStr, tempAttr, null, true, true, true, true);
		if(pToDoc) {
			doc.addInsertString(tempStr, tempAttr);
		}
		htmlSB.append("<br>");
		if(pToDoc) {
			doc.addLineFeed(myBiblePanel.bibleParAttr);
		}
		return htmlSB;
	}

	/**
	 * Ends the page, optionally adding a centered link marked NEXTCHAPTER. In document mode it
	 * writes line feeds and text to doc; otherwise it writes HTML and closes the body.
	 */
	public StringBuilder makeFooter(boolean pToDoc, MyDocument doc, boolean pWithNextChapter) throws Throwable {
		StringBuilder htmlSB = new StringBuilder();
		if(pWithNextChapter) {
			if(pToDoc) {
				doc.addLineFeed(myBiblePanel.bibleParAttr);
				//atallitom centered-re
				SimpleAttributeSet tempAttr = (SimpleAttributeSet)myBiblePanel.bibleParAttr.clone(); 
				StyleConstants.setAlignment(tempAttr, StyleConstants.ALIGN_CENTER);
				// The second line feed carries a centered copy of the paragraph attribute, so the
				// link text that follows is centered.
				doc.addLineFeed(tempAttr);
			} else {
				// Android gets one line break fewer before the link.
				if(BibleUtil.isAndroid()) {
					htmlSB.append("<br><p align=\"center\">");
				} else {
					htmlSB.append("<br><br><p align=\"center\">");
				}
			}
			
			SimpleAttributeSet tempAttr = (SimpleAttributeSet)myBiblePanel.bibleVerseAttr.clone();
			// Night mode uses a lighter blue so the link stays readable on a dark background.
			if(SpecUtil.isNightMode) {
				StyleConstants.setForeground(tempAttr, MyColor.getColor("#7d7dff"));
			} else {
				StyleConstants.setForeground(tempAttr, Color.BLUE);
			}
			StyleConstants.setUnderline(tempAttr, true);
			tempAttr.addAttribute("NEXTCHAPTER", "Y");
			String tempStr = MyUtil.fordit("Next chapter");
			if(pToDoc) {
				doc.addInsertString(tempStr, tempAttr);
			} else {
				MyBibleTextFormat.addHtml(htmlSB, tempStr, tempAttr, null, true, true , true, true);
			}
			
			if(pToDoc) {
				doc.addLineFeed(myBiblePanel.bibleParAttr);
			} else {  
				htmlSB.append("</p><br>");
			}
		}
		if(!pToDoc) {
			htmlSB.append("</body>");
		}
		return htmlSB;
	}
	
	/**
	 * Builds the list of verse rows to display, with BOOK, CHAPTER, VERSE, TEXT, ROWID and
	 * BIBLETYPE columns, taken from the lead translation. With displayOneChapter it lists the
	 * whole chapter; otherwise only pVerse, clamped to the chapter's last verse. TEXT is left
	 * empty.
	 */
	public MyDataStore getChapterVerseParams(int pBook, int pChapter, int pVerse) throws Throwable {
		MyDataStore foundDS = new MyDataStore();
		foundDS.addColumn("BOOK", "BOOK", Integer.class);
		foundDS.addColumn("CHAPTER", "CHAPTER", Integer.class);
		foundDS.addColumn("VERSE", "VERSE", Integer.class);
		foundDS.addColumn("TEXT", "TEXT", String.class);
		foundDS.addColumn("ROWID", "ROWID", Integer.class);
		foundDS.addColumn("BIBLETYPE", "BIBLETYPE", String.class);
		int lastVerse = 0;
		int lastVerse2 = 0;
		int lastVerse3 = 0;
		int lastVerse4 = 0;
		if(bible != null) {
			lastVerse = bible.getLastVerse(pBook, pChapter); //utolso verse
		}
		if(bible2 != null) {
			lastVerse2 = bible2.getLastVerse(pBook, pChapter); //utolso verse
		}
		if(bible3 != null) {
			lastVerse3 = bible3.getLastVerse(pBook, pChapter); //utolso verse
		}
		if(bible4 != null) {
			lastVerse4 = bible4.getLastVerse(pBook, pChapter); //utolso verse
		}
		
		// The scan starts at the chapter's first row in the lead translation.
		int startRowID = bible.searchStartRowID(pBook, pChapter); //nalepje az elso sort
		int xcount = bible.getItemRowCount();
		// For example, asking for verse 40 of a 31-verse chapter gives verse 31.
		if(pVerse > lastVerse) {
			pVerse = lastVerse;
		}
		for(int kk = startRowID; kk < xcount; kk++) {
			int curBook = bible.itemDS.getIntegerValueAt(kk, "BOOK");
			int curChapter = bible.itemDS.getIntegerValueAt(kk, "CHAPTER");
			int curVerse = bible.itemDS.getIntegerValueAt(kk, "VERSE");
			if(pBook == curBook && pChapter == curChapter && 
					(myBiblePanel.displayOneChapter ||  
							pVerse == curVerse)) {
				MyVector newRowV = new MyVector(6);
				newRowV.add(new Integer(curBook));
				newRowV.add(new Integer(curChapter));
				newRowV.add(new Integer(curVerse));
				newRowV.add("");
				// ROWID is the row index inside the lead translation's itemDS.
				newRowV.add(new Integer(kk));
				newRowV.add(bible.getBibleModuleCode());
				foundDS.addRow(newRowV);
			} 
			// Stops once the scan passes the chapter. This relies on itemDS rows being ordered by
			// book and then chapter.
			if(curBook > pBook || (curBook == pBook && curChapter > pChapter)) {
				break;
			}
		}
		// Pads the list with verse numbers that only secondary translations have; these rows get
		// null ROWID and BIBLETYPE. For example, with the lead at 31 verses, bible2 at 33 and
		// bible3 at 32, verses 32 and 33 are added once and bible3 adds nothing.
		if(myBiblePanel.displayOneChapter) {
			for(int ii = 2; ii <= 4; ii++) {
				MyBibleDb tempBible = null;
				int tempLastVerse = 0;
				if(ii == 2) { tempBible = bible2; tempLastVerse = lastVerse2; }
				else if(ii == 3) { tempBible = bible3; tempLastVerse = lastVerse3; }
				else if(ii == 4) { tempBible = bible4; tempLastVerse = lastVerse4; }
				if(tempBible != null) {
					//ha a masodik/harmadik biblia-ban tobb/nagyobb verszam van, mint az elso bibliaban, akkor betoltom ezeket a verseket
					if(lastVerse < tempLastVerse) { //ha az utolso verse tobb mint az elso bibliabann, akkor tovabb szamozok
						for(int ii2 = lastVerse + 1; ii2 <= tempLastVerse; ii2++) {
							MyVector newRowV = new MyVector(6);
							newRowV.add(new Integer(pBook));
							newRowV.add(new Integer(pChapter));
							newRowV.add(new Integer(ii2));
							newRowV.add(""); //text
							newRowV.add(null); //rowid
							newRowV.add(null); //Bible module code
							foundDS.addRow(newRowV);
						}
						lastVerse = tempLastVerse; //hogy a folytatasnal itt kezdje el uj kezdopontkent a megszamlalast
					}
				}
			}
		}
		return foundDS;
	}
}
