/*
 * Builds two small modules from test texts with MyMakeDb: a Bible coded TSTKJV and a dictionary
 * coded TSTDIC. It copies them, together with a TST Bible taken from a zip, into the user database
 * folder, opens all databases and loads one chapter into the reader. The tests then search these
 * modules in three ways: through MySearching directly, through the dictionary panel's typed
 * lookup, and through the Bible search panel with its parameter dialog. The compare frame is
 * checked by reading back the text of its pane. After the class, the three installed files are
 * deleted; the built sources stay in the searchjobs folder.
 */
package com.zalmelin.search;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bible.ReaderFixture;
import com.zalmelin.compareframe.MyCompareFrame;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.zip.ZipFile;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Bible and dictionary search, declension info and the compare frame on small modules in the databases folder. */
public class SearchJobsTest {
	/**
	 * Step stands in for Runnable so that lambdas may throw checked exceptions.
	 */
	private interface Step { void run() throws Throwable; }

	/**
	 * Runs the step on the event thread, waits for it, then rethrows whatever it threw, unwrapped,
	 * on the calling thread. Because of this, an assertion failing inside the step fails the test
	 * with its own message.
	 */
	private static void edt(Step step) throws Throwable {
		Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { step.run(); } catch (Throwable t) { error[0] = t; }
		});
		if (error[0] != null) throw error[0];
	}

	private static final File dir = new File("searchjobs");
	/**
	 * The first name is copied out of the zip; the others are copied from dir, where make built
	 * them; remove deletes all three from the database folder.
	 */
	private static final String[] installed = { "TST.bbl", "kjv.bbl", "dict.dic" };

	/** A module made from a test text as the import dialog makes it (its tag map for these settings). */
	private static void make(boolean bible, String name, String code, int format) throws Exception {
		// The source text comes from the classpath resource /import/<name>.txt and overwrites any
		// copy left by an earlier run.
		File src = new File(dir, name + ".txt");
		Files.copy(SearchJobsTest.class.getResourceAsStream("/import/" + name + ".txt"), src.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		HashMap<String, Object> tags = new HashMap<>();
		// The bible flag picks both the tag key for the module code and, for a dictionary, the
		// three extra dictionary settings.
		tags.put(bible ? "BIBLE_TYPE" : "DICT_TYPE", code);
		if (!bible) {
			tags.put("DICT_CODE_IS_SORTED", false);
			tags.put("DISPLAY_CODE", false);
			tags.put("DICT_CATEGORY_TYPE", "WORD");
		}
		tags.put("MIN_PROGRAM_VERSION", "2.8");
		tags.put("LANGUAGE", "en");
		tags.put("MODULE_NAME", code);
		tags.put("LICENSE_TEXT", "Public domain");
		// The format number is passed through unchanged (start uses 5 for the Bible and 111 for
		// the dictionary). start afterwards copies kjv.bbl and dict.dic out of dir, beside their
		// sources.
		assertTrue(new MyMakeDb().createDb(bible ? MyMakeDb.CREATE_BIBLE : MyMakeDb.CREATE_DICT, src.getPath(), format,
				"UTF-8", tags, false));
	}

	@BeforeClass
	public static void start() throws Throwable {
		if (BibleUtil.zalmeLin == null) edt(() -> new ZalmeLin(true));
		dir.mkdirs();
		make(true, "kjv", "TSTKJV", 5);
		make(false, "dict", "TSTDIC", 111);
		File db = new File(MyDbUtil.getDatabaseUserDir());
		db.mkdirs();
		// The zip path is resolved against the basedir system property; try-with-resources closes
		// the zip after the single entry is copied.
		try (ZipFile z = new ZipFile(new File(System.getProperty("basedir"), "stubs/data/download/module/files/TST.zip"))) {
			Files.copy(z.getInputStream(z.getEntry("TST.bbl")), new File(db, "TST.bbl").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		// The loop starts at 1 because the first installed name, TST.bbl, was already written from
		// the zip.
		for (int i = 1; i < installed.length; i++)
			Files.copy(new File(dir, installed[i]).toPath(), new File(db, installed[i]).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		// Opening the databases comes after all three copies, so openDatabases sees every module
		// that the tests look up by code.
		edt(() -> {
			MyDbUtil.openDatabases();
			// a chapter in the reader, as after a start (its styles are read by the frames below)
			BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.setSelectedBible(0, "TST", null, null, null);
			BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter(1, 1, 3, null);
		});
	}

	@AfterClass
	public static void remove() {
		// File.delete just returns false for a file that is missing, so a failed setup does not
		// make this throw.
		for (String name : installed) new File(MyDbUtil.getDatabaseUserDir(), name).delete();
	}

	/** The verses found, as the search thread of MySearchPanel runs MySearching on one Bible. */
	private static String verses(String keys) throws Throwable {
		// The first argument true selects a Bible search; the hits arrive as rows of foundDS.
		MySearching s = new MySearching(true, (MyDb) MyDbUtil.getBibleDb("TSTKJV"), keys, new MySearchParam());
		String r = "";
		// Each row is written as "book:chapter:verse " and the trailing space is trimmed, so no
		// hits gives "" and one hit in Genesis 1:2 gives "1:1:2".
		for (int i = 0; i < s.foundDS.getRowCount(); i++)
			r += s.foundDS.getIntegerValueAt(i, "BOOK") + ":" + s.foundDS.getIntegerValueAt(i, "CHAPTER") + ":"
					+ s.foundDS.getIntegerValueAt(i, "VERSE") + " ";
		return r.trim();
	}

	@Test(timeout = 120000)
	public void wordsWithAndOrNotAndAPhraseFindTheirVerses() throws Throwable {
		assertEquals("1:1:1 1:2:1", verses("earth & heaven")); // a word start also finds "heavens"
		assertEquals("2:1:1 2:1:2 2:2:1", verses("Levi | Egypt"));
		// NEM gives the same verses as & with !, so here it acts as "and not".
		assertEquals("1:1:2", verses("earth & !heaven"));
		assertEquals("1:1:2", verses("earth NEM heaven"));
		assertEquals("1:1:2", verses("\"the earth was\""));
	}

	@Test(timeout = 120000)
	public void wildcardSignsStandForLettersAsTheHelpSays() throws Throwable {
		// Each pattern has to match a single word of the expected verse: darkness in 1:1:2, and
		// created in 1:1:1 for both of the next two.
		assertEquals("1:1:2", verses("dark*ss"));
		assertEquals("1:1:1", verses("cre?ted"));
		assertEquals("1:1:1", verses("cr+ted"));
	}

	@Test(timeout = 120000)
	public void verseDistanceKeepsEachWordNearTheOthers() throws Throwable {
		assertEquals("", verses("names <VERSE 2> & Reuben <VERSE 2> & void")); // "void" is 3 verses before "Reuben"
		assertEquals("2:1:1 2:1:2 2:2:1", verses("names <VERSE 2> & Reuben <VERSE 2> & Levi"));
	}

	@Test(timeout = 120000)
	public void typedTitleFindsItsEntryInAnyCase() throws Throwable {
		edt(() -> {
			// The dictionary is selected before text is typed, so the lookup runs against TSTDIC.
			MyDictPanel panel = new MyDictPanel(BibleUtil.zalmeLin.readerPanel.myPanels, false, false);
			panel.setSelectedDict("TSTDIC"); // unsorted, as an e-book
			panel.searchTextField.setText("Heaven"); // as typed: each change looks the key up
			// The assertion sits in the same event-thread step as setText, so it relies on the
			// lookup having finished during that change. The capitalised input must match the
			// lower-case entry "heaven".
			assertTrue(String.valueOf(panel.searchResultList.getSelectedValue()).contains(">heaven - "));
		});
	}

	@Test(timeout = 120000)
	public void dictionaryFullTextSearchFindsTheEntry() throws Throwable {
		MyDictDb dict = MyDbUtil.getDictDb("TSTDIC");
		// The argument false selects a dictionary search over entry texts. The single hit's ROWID
		// must equal the id of "heaven", so "dwelling" has to occur only in that entry.
		MySearching s = new MySearching(false, (MyDb) dict, "dwelling", new MySearchParam());
		assertEquals(1, s.foundDS.getRowCount());
		assertEquals(dict.lookupDictID("heaven"), (int) s.foundDS.getIntegerValueAt(0, "ROWID"));
	}

	@Test
	public void declensionInfoNamesTheFieldsOfAVerbCode() {
		// Only the presence of the three words is checked; the whole text is passed as the failure
		// message.
		String text = BibleUtil.myDecline.getMorphText("V-PAI-3S");
		assertTrue(text, text.contains("Present") && text.contains("Active") && text.contains("Indicative"));
	}

	/** The text of the compare frame's table of TST against TSTKJV, as its CompDb thread makes it. */
	private static String compared() throws Throwable {
		// This array carries the frame built on the event thread out to the test thread.
		MyCompareFrame[] frame = new MyCompareFrame[1];
		edt(() -> {
			frame[0] = new MyCompareFrame(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel, true);
			((javax.swing.JComboBox<?>) ReaderFixture.<Object>field(frame[0], "comp1ComboBox")).setSelectedItem("TST");
			((javax.swing.JComboBox<?>) ReaderFixture.<Object>field(frame[0], "comp2ComboBox")).setSelectedItem("TSTKJV");
		});
		try {
			// compDb2 runs on the test thread after both modules are chosen, must return true, and
			// leaves its result in compareTextPane.
			assertTrue(frame[0].compDb2());
			JTextPane pane = ReaderFixture.field(frame[0], "compareTextPane");
			return pane.getDocument().getText(0, pane.getDocument().getLength());
		} finally {
			// Disposing in finally closes the frame even when compDb2 or reading the pane fails.
			edt(frame[0]::dispose);
		}
	}

	@Test(timeout = 120000)
	public void compareFrameListsOnlyTheVersesThatDiffer() throws Throwable {
		String text = compared();
		// Verse 1:1:1 reads the same in both modules, so it must be left out; a differing verse
		// must be listed.
		assertFalse(text, text.contains("In the beginning"));
		assertTrue(text, text.contains("Let there be light"));
	}

	@Test(timeout = 120000)
	public void compareFrameLeavesOutUserHighlights() throws Throwable {
		MyBibleDb tst = MyDbUtil.getBibleDb("TST");
		// The highlights are written into TST itself, which is why the finally block below clears
		// them again.
		MyHighlight.setHighlightPos(tst, tst.searchStartRowID(1, 1, 1), 1, "#ffff00", 7, 11); // "begin", in a verse that is the same
		MyHighlight.setHighlightPos(tst, tst.searchStartRowID(1, 1, 3), 1, "#ffff00", 0, 2); // "And", in one that differs
		try {
			String text = compared();
			assertFalse(text, text.contains("In the beginning"));
			assertTrue(text, text.contains("And God said"));
		} finally {
			// With verse += 2 the loop visits exactly verses 1 and 3, the two that were
			// highlighted. A null colour over positions 0 to 99 is used to clear each of them.
			for (int verse = 1; verse <= 3; verse += 2)
				MyHighlight.setHighlightPos(tst, tst.searchStartRowID(1, 1, verse), 1, null, 0, 99);
		}
	}

	@Test(timeout = 120000)
	public void searchRunsWithTheParametersJustChosenInTheDialog() throws Throwable {
		MySearchPanel panel = BibleUtil.zalmeLin.readerPanel.myPanels.myBibleSearchPanel;
		MySearchParam p = new MySearchParam();
		p.searchType = MySearchParam.WORDEXACT; // not default, so the dialog is shown first
		MyVector dbV = new MyVector();
		dbV.add(MyDbUtil.getBibleDb("TSTKJV"));
		// invokeLater is used instead of edt because doSearching2 first shows the parameter
		// dialog, which would hold the waiting thread. The test thread polls for that dialog
		// instead.
		SwingUtilities.invokeLater(() -> {
			try { panel.doSearching2(dbV, "heaven", null, p); } catch (Throwable t) { throw new RuntimeException(t); }
		});
		JDialog[] dialog = new JDialog[1];
		// The loop checks the visible windows every 50 ms on the event thread, which still answers
		// while the dialog is up. If the dialog never appears, only the 120 s timeout ends the
		// loop.
		while (dialog[0] == null) {
			Thread.sleep(50);
			edt(() -> {
				for (Window w : Window.getWindows())
					if (w.isVisible() && w.getClass().getSimpleName().equals("MySearchParameterDialog")) dialog[0] = (JDialog) w;
			});
		}
		edt(() -> {
			((AbstractButton) ReaderFixture.<Object>field(dialog[0], "searchTypeWordStartRadioButton")).setSelected(true);
			dialog[0].getRootPane().getDefaultButton().doClick(0); // OK, still inside the dialog
			// searchThread is read after the OK click, so it is the search that click started.
			// Joining it here blocks until its results are in lastSearching, and a null thread
			// means there is nothing to wait for.
			Thread t = panel.searchThread;
			if (t != null) t.join();
		});
		assertEquals(2, panel.lastSearching.foundDS.getRowCount()); // a word start also finds "heavens"
	}
}
