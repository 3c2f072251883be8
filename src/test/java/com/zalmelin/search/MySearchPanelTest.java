/*
 * Starts the main window once for the whole class on the event thread, as ZalmeLin.main does but
 * without showing it, then checks two things about the search panels. The first test checks that
 * Bible and dictionary search histories are saved to separate files. The second checks that the
 * Bible search panel empties its result list when it is handed no results. The static z is set
 * only after the window exists, so every test can read it.
 */
package com.zalmelin.search;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.history.MyHistory;
import com.zalmelin.history.MyHistoryCategory;
import com.zalmelin.prgutil.BibleUtil;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The search panels of the main window (started as ZalmeLin.main does, without showing it). */
public class MySearchPanelTest {
	static ZalmeLin z;

	@BeforeClass
	public static void start() throws Throwable {
		// invokeAndWait runs the constructor on the event thread and blocks until it ends. A
		// checked Throwable cannot leave the Runnable, so it is wrapped here, comes out of
		// invokeAndWait wrapped again, and fails the class setup.
		SwingUtilities.invokeAndWait(() -> {
			try {
				// The null check reuses a window that an earlier test class in the same run
				// already made; the constructor is relied on to store itself in
				// BibleUtil.zalmeLin, which is read just below.
				if (BibleUtil.zalmeLin == null)
					new ZalmeLin(true);
			} catch (Throwable e) {
				throw new RuntimeException(e);
			}
		});
		z = BibleUtil.zalmeLin;
	}

	/** The entries of a history as read back from its file. */
	static String read(MyHistory history) throws Throwable {
		// readXML reloads the entries from the file, so the string built below reflects what was
		// saved and not only what is held in memory.
		history.readXML();
		// The string joins getXML of every item of every category in order; an empty history gives
		// "".
		String s = "";
		for (int i = 0; i < history.categoryV.size(); i++) {
			MyHistoryCategory category = (MyHistoryCategory) history.categoryV.get(i);
			for (int j = 0; j < category.size(); j++)
				s += category.getItem(j).getXML();
		}
		return s;
	}

	@Test
	public void bibleAndDictionarySearchHistoriesAreSavedApart() throws Throwable {
		// nanoTime makes both keys unique to this run, so an entry saved by an earlier run cannot
		// satisfy the contains checks.
		String run = "" + System.nanoTime();
		MySearchParam bible = new MySearchParam();
		bible.searchKeys = "love" + run;
		MySearchParam dict = new MySearchParam();
		dict.searchKeys = "agape" + run;
		MySearchPanel.bibleSearchHistory.addHistory(bible);
		MySearchPanel.dictSearchHistory.addHistory(dict);
		BibleUtil.saveSysProperties(); // as on exit

		assertTrue(read(MySearchPanel.bibleSearchHistory).contains(bible.searchKeys));
		assertTrue(read(MySearchPanel.dictSearchHistory).contains(dict.searchKeys));
	}

	@Test
	public void failedSearchEmptiesTheResultList() throws Throwable {
		MyBibleSearchPanel panel = z.readerPanel.myPanels.myBibleSearchPanel;
		// This one-element array carries an exception out of the lambda, and asserting it is null
		// afterwards reports any throw from initResults as a plain failure.
		Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// What SearchThread posts when MySearching threw (e.g. a syntax error).
				panel.initResults(null, " Hits: 0");
			} catch (Throwable e) {
				error[0] = e;
			}
		});
		assertNull(error[0]);
		assertEquals(0, panel.searchResultListModel.getSize());
		assertEquals(" Hits: 0", panel.searchResultPanelTitledBorder.getTitle());
	}
}
