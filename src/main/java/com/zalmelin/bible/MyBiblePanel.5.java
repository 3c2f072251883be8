package com.zalmelin.bible;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class MyBiblePanel extends JPanel implements ActionListener,
		MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {
	public MyBiblePanelUtil myBiblePanelUtil;

	public boolean displayBibleStrongNumbers = true;
	public boolean displayBibleMorph = true;
	public boolean displayBibleHebrewTransliteration = true;
	public boolean displayBibleFootnote = true;
	public boolean displayBibleGreekTransliteration = true;
	public boolean displayBibleCrossReference = true;
	public boolean displayBibleTitle = false;
	public boolean displayBibleRedLetters = true;
	public boolean displayBibleVersesOnNewLine = true;

	/**
	 * Delay between one-pixel auto-scroll steps. At 140 ms that is about 7 pixels per second.
	 */
	public static int sleepMillis = 140;

	public MyBibleTabbedPane bibleTabbedPane;
	public BibleTabbedPaneChangeListener bibleTabbedPaneChangeListener;
	public MyBibleDictTextPane bibleTextPane;
	public JScrollPane bibleScrollPane;

	public MyToolBarButton biblePrevHistoryButton;
	public MyToolBarButton biblePrevHistoryDropDownButton;
	public MyToolBarButton bibleNextHistoryButton;
	public MyToolBarButton bibleNextHistoryDropDownButton;

	int simpleLevel;

	/**
	 * Update the tab name in a parallel tabPanel
	 */
	public void fillParallelTabTitle() {
		MyTabbedPanePanel tabPane = getTabbedPanel();
		if (tabPane != null) {
			if (tabPane.parallelType != 0) {
				// A parallelType of 0 means a single-Bible tab, and its title is left as is.
				bibleTabbedPane.setTitleAt(bibleTabbedPane.getSelectedIndex(), tabPane.getTypeName());
			}
		}
	}

	/**
	 * Displays the parallel boxes according to selected tabPanel
	 */
	public void fillParallelComboBoxes() {
		MyTabbedPanePanel tabPane = getTabbedPanel();
		fillParallelComboBoxes(tabPane);
	}

	public void fillParallelComboBoxes(MyTabbedPanePanel tabPane) {
		if (tabPane != null) {
			if (tabPane.parallelType != 0) {
				// The flag is cleared while the boxes are set in code and set again afterwards. A
				// null type selects "".
				enabledCompComboBox = false;
				comp1ComboBox.setSelectedItem(tabPane.type != null ? tabPane.type : "");
				comp2ComboBox.setSelectedItem(tabPane.type2 != null ? tabPane.type2 : "");
				comp3ComboBox.setSelectedItem(tabPane.type3 != null ? tabPane.type3 : "");
				comp4ComboBox.setSelectedItem(tabPane.type4 != null ? tabPane.type4 : "");
				enabledCompComboBox = true;
			}
		}
	}

	/**
	 * Return true if the proposed Bible set is a subset of the one(s) in the
	 * given tab panel
	 */
	public boolean doesTabbedPanelContain(MyTabbedPanePanel tabPanel, MyVector proposedBibleV) {
		// Every proposed Bible must be in one of the tab's four slots. An empty vector gives true.
		for (int i = 0; i < proposedBibleV.size(); i++) {
			String proposedBibleType = (String) proposedBibleV.get(i);
			if (!doesTabbedPanelContain(tabPanel, proposedBibleType)) {
				return false;
			}
		}

		return true;
	}

	public boolean doesTabbedPanelContain(MyTabbedPanePanel tabPanel, String proposedBibleType) {
		// A null proposed type throws here. Null slots in the tab never match.
		if (proposedBibleType.equals(tabPanel.type)) {
			return true;
		}
		if (proposedBibleType.equals(tabPanel.type2)) {
			return true;
		}
		if (proposedBibleType.equals(tabPanel.type3)) {
			return true;
		}
		if (proposedBibleType.equals(tabPanel.type4)) {
			return true;
		}
		return false;
	}

	public void fillBibleWithOneChapter() throws Throwable {
		// Not last search
		if (lastIsDisplayChapter) {
			lastVerseDS = null;
		}
		// Values of 0 or below become 1, so an unset position opens the first book, chapter and
		// verse.
		int book = Math.max(bibleTextPane.lastVerseParam.book, 1);
		int chapter = Math.max(bibleTextPane.lastVerseParam.chapter, 1);
		int verse = Math.max(bibleTextPane.lastVerseParam.verse, 1);
		fillBibleWithOneChapter(book, chapter, verse, (MySearching) bibleTextPane.lastVerseParam.tag1, lastVerseDS,
				lastMaxVisibleRows, lastMaxVisibleRowsStartPos);
	}

	public void fillBibleWithOneChapterPreviousSearchResult() throws Throwable {
		// Pages back one screen of search results: with 20 rows from position 40 it starts at 20.
		// No clamping happens here.
		fillBibleWithOneChapter(0, 0, 0, (MySearching) bibleTextPane.lastVerseParam.tag1, lastVerseDS, lastMaxVisibleRows,
				lastMaxVisibleRowsStartPos - lastMaxVisibleRows);
	}

	public void fillBibleWithOneChapterNextSearchResult() throws Throwable {
		// Pages forward one screen: with 20 rows from position 40 it starts at 60.
		fillBibleWithOneChapter(0, 0, 0, (MySearching) bibleTextPane.lastVerseParam.tag1, lastVerseDS, lastMaxVisibleRows,
				lastMaxVisibleRowsStartPos + lastMaxVisibleRows);
	}

	public void fillBibleWithOneChapter(int book, int chapter, int verse, MySearching searching) throws Throwable {
		// -1 row values and a null data store mean no stored results and no paging.
		fillBibleWithOneChapter(book, chapter, verse, searching, null, -1, -1);
	}

	public void fillBibleWithOneChapter(int book, int chapter, int verse, MySearching searching, MyDataStore verseDS,
			int maxVisibleRows, int maxVisibleRowsStartPos) throws Throwable {
		myBiblePanelUtil.fillBibleWithOneChapter(book, chapter, verse, searching, verseDS, maxVisibleRows,
				maxVisibleRowsStartPos);
		// Only the reader's main Bible panel pushes the new position to the map and
		// cross-reference views.
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			if (myPanels.readerPanel != null) {
				myPanels.readerPanel.setMapOnlyOneChapterVerseParam(true);
			}
			if (myPanels.readerPanel != null) {
				myPanels.readerPanel.setCrossReferenceVerseParam();
			}
		}
	}

	public void initBibleHistoryButtons() {
		biblePrevHistoryButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyPrev());
		biblePrevHistoryDropDownButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyPrev());
		bibleNextHistoryButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyNext());
		bibleNextHistoryDropDownButton.setEnabled(!bibleTextPane.historyPrevNext.isEmptyNext());
	}

	protected void setBibleScrollPosition(int lastVerseScrollPos) {
		JScrollBar scrollBar = bibleScrollPane.getVerticalScrollBar();
		int verseStartPos = bibleTextPane.getVerseStartPos(lastVerseScrollPos);
		try {
			int len = bibleTextPane.getDocument().getLength();
			// modelToView cannot map a position beyond the document, so such a verse is left
			// unselected and unscrolled.
			if (len < verseStartPos) {
				return;
			}
			Rectangle rect = bibleTextPane.modelToView(verseStartPos);
			if (rect != null) {
				bibleTextPane.select(verseStartPos, verseStartPos);
				// Puts the verse near the middle of the view. With rect.y 1000 and a visible
				// height of 400, the bar goes to 1000 - 200 + 20 = 820.
				int pos = rect.y - (scrollBar.getVisibleAmount() / 2) + 20;
				DoSetBibleScrollPosition doSetBibleScrollPosition = new DoSetBibleScrollPosition(pos);
				// Deferred so the scroll value is set after events already on the queue, not at
				// once.
				EventQueue.invokeLater(doSetBibleScrollPosition);
			} else {
				// To see the selected text even if the verse is below the visible
				// display region
				bibleTextPane.select(verseStartPos, verseStartPos);
			}
		} catch (Throwable e) {
			MyUtil.printStackTrace(e);
		}
	}

	private class DoSetBibleScrollPosition implements Runnable {
		int y;

		DoSetBibleScrollPosition(int y) {
			this.y = y;
		}

		public void run() {
			JScrollBar scrollBar = bibleScrollPane.getVerticalScrollBar();
			scrollBar.setValue(y);
		}
	}

	public void initBibleTabbedPaneVisibility() throws Throwable {

		int index = bibleTabbedPane.getSelectedIndex();
		int originalIndex = bibleTabbedPane.myGetOriginalIndex(index);

		// The listener stays off while tab visibility changes, so hiding or showing tabs does not
		// redraw the text for each change.
		bibleTabbedPaneChangeListener.enabled = false;

		// Visibility is refreshed from the Bible list only when simpleLevel is 0.
		if (simpleLevel == 0) {
			for (int i = 0; i < MyDbUtil.bibleVisibleV.size(); i++) {
				Boolean isVisible = (Boolean) MyDbUtil.bibleVisibleV.get(i);
				MyDb bib = (MyDb) MyDbUtil.bibleV.get(i);
				// A Bible that is not loaded is never shown
				if (bib == null) {
					isVisible = new Boolean(false);
				}
				bibleTabbedPane.mySetOriginalVisible(i, isVisible);
			}
		}

		// Turned back on before the selection is restored, so the final selection change is
		// handled.
		bibleTabbedPaneChangeListener.enabled = true;

		int currentIndex = bibleTabbedPane.myGetCurrentIndex(originalIndex);
		// If the tab selected before is still visible it is reselected. Otherwise the tab now
		// selected is redrawn by calling the listener directly, but only once the application has
		// started.
		if (currentIndex != -1) {
			bibleTabbedPane.setSelectedIndex(currentIndex);
		} else {
			index = bibleTabbedPane.getSelectedIndex();
			if (index != -1) {
				bibleTextPane.forceRedraw = true;
				if (BibleUtil.appStarted) {
					bibleTabbedPaneChangeListener.stateChanged(null);
				}
			}
		}

		fillParallelComboBoxes();
	}

	/**
	 * Auto-scroll worker. Each pass posts a one-pixel step to the UI thread, then sleeps
	 * sleepMillis, until stop is set by the tick itself or by stopScroll.
	 */
	public class ScrollThread extends Thread {
		private int lastScrollY = -1;
		public boolean stop = false;

		public void run() {
			try {
				while (true) {
					try {
						MyUtil.post(new Runnable() {
							public void run() {
								int curScrollY = bibleScrollPane.getVerticalScrollBar().getValue();
								// One tick moves one pixel. Once the bar is at the bottom,
								// setValue clamps and two ticks in a row read the same value; only
								// then does the scroll stop.
								curScrollY++;
								bibleScrollPane.getVerticalScrollBar().setValue(curScrollY);

								int bottomScrollPos = bibleScrollPane.getVerticalScrollBar().getMaximum()
										- bibleScrollPane.getVerticalScrollBar().getVisibleAmount();

								if (lastScrollY == curScrollY && curScrollY >= bottomScrollPos) {
									stop = true;
								}

								lastScrollY = curScrollY;
							}
						});
					} catch (Throwable t) {
						MyUtil.msgError(t);
					}
					if (stop) {
						interrupt();
						// Clears scrollThread and refreshes the on/off button, so isScrollAlive
						// turns false and startScroll can create a new thread.
						stopScroll();
						return;
					}
					sleep(sleepMillis);
				}
			} catch (Throwable t) {
				MyUtil.msgError(t);
			}
		}
	}

	ScrollThread scrollThread;

	public boolean isScrollAlive() {
		if (scrollThread == null) {
			return false;
		} else {
			return true;
		}
	}

	public void startScroll() {
		try {
			if (scrollThread == null) {
				scrollThread = new ScrollThread();
				scrollThread.start();
				initBibleScrollOnOffButton();
			}
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}
	}

	public void stopScroll() {
		try {
			if (scrollThread != null) {
				scrollThread.stop = true;
			}
			// The field is cleared even when no thread ran. The old thread sees stop at its next
			// check and exits.
			scrollThread = null;
			initBibleScrollOnOffButton();
		} catch (Throwable t) {
			MyUtil.msgError(t);
		}
	}

	public void refreshPanel() throws Throwable {
		// The scroll position is read before the redraw and posted back afterwards, so a refresh
		// keeps the reader's place.
		final int curScrollY = myPanels.myBiblePanel.bibleScrollPane.getVerticalScrollBar().getValue();
		myPanels.myBiblePanel.bibleTextPane.forceRedraw = true;
		fillBibleWithOneChapter();
		MyUtil.post(new Runnable() {
			public void run() {
				myPanels.myBiblePanel.bibleScrollPane.getVerticalScrollBar().setValue(curScrollY);
			}
		});
	}

	public void bibleStrongOnOffChooser() throws Throwable {
		bibleStrongOnOff();
	}

	public void bibleStrongOnOff() throws Throwable {
		bibleStrongOnOff(null);
	}

	/**
	 * With a verse given, the Strong's setting is flipped only for one redraw and then restored.
	 * It is not saved, the button is unchanged, and the scroll position is kept.
	 */
	public void bibleStrongOnOff(VerseParam verseParam) throws Throwable {
		if (verseParam == null) {
			displayBibleStrongNumbers = !displayBibleStrongNumbers;

			String str = "YES";
			if (!displayBibleStrongNumbers) {
				str = "NO";
			}
			// Only the main reader panel saves the setting.
			if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_STRONG_NUMBERS", str);
			}
			initBibleStrongOnOffButton();

			bibleTextPane.forceRedraw = true;
			// History is turned off during the redraw so that toggling a display option adds no
			// history entry.
			bibleTextPane.enableHistory = false;
			fillBibleWithOneChapter();
			bibleTextPane.enableHistory = true;
		} else {
			boolean temp = displayBibleStrongNumbers;
			displayBibleStrongNumbers = !displayBibleStrongNumbers;

			bibleTextPane.forceRedraw = true;
			final int curScrollY = bibleScrollPane.getVerticalScrollBar().getValue();
			fillBibleWithOneChapter();
			MyUtil.post(new Runnable() {
				public void run() {
					bibleScrollPane.getVerticalScrollBar().setValue(curScrollY);
				}
			});

			displayBibleStrongNumbers = temp;
		}
	}

	public void bibleReferenceOnOffChooser() throws Throwable {
		bibleReferenceOnOff();
	}

	public void bibleReferenceOnOff() throws Throwable {
		// Turning cross references on with no reference data loaded offers a download instead and
		// leaves the setting unchanged.
		if (!displayBibleCrossReference && MyDbUtil.refCodeV.size() == 0) {
			BibleUtil.zalmeLin.doYouLikeToDownloadCrossRefs(this);
			return;
		} else {
			displayBibleCrossReference = !displayBibleCrossReference;

			String str = "YES";
			if (!displayBibleCrossReference) {
				str = "NO";
			}
			if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_CROSS_REFERENCE", str);
			}
			initBibleReferenceOnOffButton();

			bibleTextPane.forceRedraw = true;
			bibleTextPane.enableHistory = false;
			fillBibleWithOneChapter();
			bibleTextPane.enableHistory = true;

			if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
				myPanels.readerPanel.selectCrossReferencePanel();
			}
		}
	}

	public void bibleMorphOnOffChooser() throws Throwable {
		bibleMorphOnOff();
	}

	public void bibleMorphOnOff() throws Throwable {
		displayBibleMorph = !displayBibleMorph;

		String str = "YES";
		if (!displayBibleMorph) {
			str = "NO";
		}
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_MORPH", str);
		}
		initBibleMorphOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}
	
	public void bibleFootnoteOnOffChooser() throws Throwable {
		bibleFootnoteOnOff();
	}

	public void bibleFootnoteOnOff() throws Throwable {
		displayBibleFootnote = !displayBibleFootnote;

		String str = "YES";
		if (!displayBibleFootnote) {
			str = "NO";
		}
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_FOOTNOTE", str);
		}
		initBibleFootnoteOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}


	public void bibleTransliterationOnOffChooser() throws Throwable {
		bibleTransliterationOnOff();
	}

	public void bibleTransliterationOnOff() throws Throwable {
		// One switch drives both Hebrew and Greek transliteration.
		displayBibleHebrewTransliteration = !displayBibleHebrewTransliteration;
		displayBibleGreekTransliteration = displayBibleHebrewTransliteration;

		String str = "YES";
		if (!displayBibleHebrewTransliteration) {
			str = "NO";
		}
		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_HEBREW_TRANSLITERATION", str);
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_GREEK_TRANSLITERATION", str);
		}
		initBibleTransliterationOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}

	public void bibleTitleOnOff() throws Throwable {
		displayBibleTitle = !displayBibleTitle;

		String str = "YES";
		if (!displayBibleTitle) {
			str = "NO";
		}

		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_TITLE", str);
		}

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}

	public void bibleVerseOnNewLineOnOff() throws Throwable {
		displayBibleVersesOnNewLine = !displayBibleVersesOnNewLine;

		String str = "YES";
		if (!displayBibleVersesOnNewLine) {
			str = "NO";
		}

		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_VERSEONNEWLINE", str);
		}
		initBibleVerseOnNewLineOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}

	public void bibleRedLettersOnOff() throws Throwable {
		displayBibleRedLetters = !displayBibleRedLetters;

		String str = "YES";
		if (!displayBibleRedLetters) {
			str = "NO";
		}

		if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
			BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_REDLETTERS", str);
		}
		initBibleRedLettersOnOffButton();

		bibleTextPane.forceRedraw = true;
		bibleTextPane.enableHistory = false;
		fillBibleWithOneChapter();
		bibleTextPane.enableHistory = true;
	}



	public boolean enabledCompComboBox = true;

	public MyComboBox comp1ComboBox, comp2ComboBox, comp3ComboBox, comp4ComboBox;

	public MyDataStore lastVerseDS;
	public boolean lastIsDisplayChapter = true;
	public int lastMaxVisibleRows;
	public int lastMaxVisibleRowsStartPos;

	public MyPanels myPanels;
}
