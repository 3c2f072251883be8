/*
 * Starts the whole program once through ReaderFixture, builds two extra Bible modules and starts
 * it again so they are loaded. Each test then drives the running program as a user would. Menu
 * commands and clicks are queued on the event thread, so tests wait for each dialog through
 * ReaderFixture.await and poll until it closes. Swing state is read and changed through run, which
 * executes on the event thread and returns the result. Tests that close the program start it again
 * before asserting, so BibleUtil.zalmeLin then refers to the new instance.
 */
package com.zalmelin.prgutil;

import static org.junit.Assert.*;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.ReaderFixture;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyAboutDialog;
import com.zalmelin.dialogs.MyBackupDialog;
import com.zalmelin.dialogs.MyGeneralFontDialog;
import com.zalmelin.dialogs.MyRestoreDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J02-J04, J06, J15 through the main window's menu commands, dialogs and reader panel. */
public class ProgramJobsTest {
	@BeforeClass
	public static void start() throws Throwable {
		ReaderFixture.start();
		// The WEB module holds only John 1:1 (book 43); the trailing arguments are property name
		// and value pairs.
		ReaderFixture.make(MyMakeDb.CREATE_BIBLE, "WEB.bbl", "43\t1\t1\tAt first existed the Logos\n",
				"BIBLE_TYPE", "WEB", "LANGUAGE", "en");
		// the language as the import dialog's combo gives it: not the interned literal
		ReaderFixture.make(MyMakeDb.CREATE_BIBLE, "HEB.bbl", "1\t1\t1\t\ufb21\ufb22\n", "BIBLE_TYPE", "HEB", "LANGUAGE",
				new String("he"));
		ReaderFixture.start(); // the new module is found at start
	}

	@AfterClass
	public static void stop() {
		ReaderFixture.stop();
	}

	/** J27: a Hebrew Bible's presentation forms are imported as plain letters. */
	@Test
	public void hebrewPresentationFormsAreSimplifiedOnImport() throws Throwable {
		com.zalmelin.db.MyBibleDb b = MyDbUtil.getBibleDb("HEB");
		// The stored text of book 1, 1:1 must be two plain letters, not the presentation-form
		// characters written into the import file.
		assertEquals("\u05d0\u05d3", b.getDbItemDescription(b.searchStartRowID(1, 1, 1), -1));
	}

	/** J16: references in plain text; each piece is kept, a reference as book.chapter.verse[.chapterEnd.verseEnd]. */
	@Test
	public void referencesInTextAreFoundWhole() throws Throwable {
		StringBuilder sb = new StringBuilder();
		// Pieces are plain strings or VerseParam. "1 Kings, 3:4" gives 11.3.4 despite the comma,
		// "John 3:16-18" gives the range 43.3.16.3.18, and the bare "20" after it takes John 3
		// from the reference before it.
		for (Object o : MyBookUtil.splitToVerseRef("See 1 Kings, 3:4 and John 3:16-18 20 too"))
			sb.append(o instanceof VerseParam ? "[" + ((VerseParam) o).getVerseParamInternalString() + "]" : "<" + o + ">");
		assertEquals("<See >[11.3.4]< and >[43.3.16.3.18]< >[43.3.20]< too>", sb.toString());
	}

	/** J17: a text longer than the HTML scroll pane can be scrolled to its end. */
	@Test
	public void longHtmlTextCanBeScrolled() throws Throwable {
		JScrollPane pane = (JScrollPane) run(() -> {
			// Forty paragraphs in a 300-pixel pane; validate lays the view out, so its size must
			// then exceed 600.
			JScrollPane p = SpecUtil.getHTMLScrollPane("<p>line</p>".repeat(40));
			p.setSize(450, 300);
			p.validate();
			return p;
		});
		assertTrue(pane.getViewport().getViewSize().toString(), pane.getViewport().getViewSize().height > 600);
	}

	private static Object run(ReaderFixture.Job<Object> job) throws Throwable {
		return ReaderFixture.onEdt(job);
	}

	private static MyBiblePanel panel() {
		return BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
	}

	/**
	 * Queued without waiting, so the test thread goes on to look for the window the command opens.
	 */
	private static void menu(String cmd) {
		SwingUtilities.invokeLater(() -> BibleUtil.zalmeLin.actionPerformed(new ActionEvent(BibleUtil.zalmeLin, 0, cmd)));
	}

	private static void go(String ref) throws Throwable {
		// Types the reference into the verse field and fires the field's action command on the
		// event thread, which moves the reader panel to that verse.
		run(() -> { panel().bibleCurVerseTextField.setText(ref); panel().actionPerformed(new ActionEvent(panel(), 0, "BIBLE_BOOK_TEXTFIELD")); return null; });
	}

	private static void click(Object dialog, String button) throws Exception {
		AbstractButton b = ReaderFixture.field(dialog, button);
		SwingUtilities.invokeLater(b::doClick);
	}

	private static void waitClosed(Window w) throws InterruptedException {
		// Polls for at most 200 × 50 ms = 10 s, then fails with the messages the fixture has
		// collected.
		for (int i = 0; i < 200 && w.isShowing(); i++) Thread.sleep(50);
		assertFalse(w.getClass().getSimpleName() + " still open " + ReaderFixture.messages, w.isShowing());
	}

	/** After a dialog ended the program (restart notice, then windowClosing): waits for it, starts again. */
	private static void restartAfterNotice(int messagesBefore) throws Throwable {
		// Waits up to 10 s for a message beyond the count taken before the click, then one more
		// second before starting the program again.
		for (int i = 0; i < 200 && ReaderFixture.messages.size() <= messagesBefore; i++) Thread.sleep(50);
		Thread.sleep(1000);
		ReaderFixture.start();
	}

	private static void labels(Container c, List<String> out) {
		for (Component x : c.getComponents()) {
			// Concatenating with "" turns a null label text into "null", so trim never fails on
			// it.
			if (x instanceof JLabel) out.add(("" + ((JLabel) x).getText()).trim());
			if (x instanceof Container) labels((Container) x, out);
		}
	}

	@Test(timeout = 120000)
	public void j02GeneralFontSizeIsKeptAfterRestart() throws Throwable {
		// Chooses a size different from the current one, 21 if it is already 20, so the check
		// after the restart passes only if the change was saved.
		String size = MyUtil.getGeneralFontSizeAsInt() == 20 ? "21" : "20";
		menu("MENU_GENERAL_FONT");
		MyGeneralFontDialog d = ReaderFixture.await(MyGeneralFontDialog.class);
		JComboBox<?> combo = ReaderFixture.field(d, "generalFontSizeComboBox");
		run(() -> { combo.setSelectedItem(size); return null; });
		click(d, "okButton"); // the restart question is closed unanswered: no exit
		waitClosed(d);
		// Closes the program through its window listener, as closing the main window would, so the
		// new setting can be read after ReaderFixture.start.
		run(() -> { BibleUtil.zalmeLin.myZalmeLinWindowAdapter.windowClosing(null); return null; });
		ReaderFixture.start();
		assertEquals(size, MyUtil.getGeneralFontSize());
	}

	@Test(timeout = 120000)
	public void j03AboutFromTheHelpMenuShowsNameAndVersion() throws Throwable {
		menu("MENU_ABOUT");
		MyAboutDialog d = ReaderFixture.await(MyAboutDialog.class);
		List<String> texts = new ArrayList<String>();
		labels(d.getContentPane(), texts);
		click(d, "okButton");
		waitClosed(d);
		assertTrue(texts.toString(), texts.contains(BibleUtil.getProgramNameStr()));
		assertTrue(texts.toString(), texts.contains("v" + MyRegUtil.getProgramVersion()));
	}

	@Test(timeout = 120000)
	public void j04RestoreBringsBackABookmarkDeletedAfterTheBackup() throws Throwable {
		MyDbSQL db = MyHighlight.getBookmarkDb();
		// The bookmark exists before the backup so that the backup holds it; its id is used to
		// delete it afterwards.
		int id = (Integer) run(() -> db.setItemVerse(77, 0, 0, 40, 1, 1, 0, 0, 0, false));
		menu("MENU_BACKUP");
		MyBackupDialog b = ReaderFixture.await(MyBackupDialog.class);
		JTextField name = ReaderFixture.field(b, "manualDirNameEditText");
		run(() -> { name.setText("j04"); return null; });
		click(b, "okButton");
		waitClosed(b);
		run(() -> { db.deleteItemVerseId(id, false, false); return null; });
		assertTrue(db.getItemVerseId(77, 40, 1, 1) <= 0);
		menu("MENU_RESTORE");
		MyRestoreDialog r = ReaderFixture.await(MyRestoreDialog.class);
		Container radios = ReaderFixture.field(r, "radioLayout");
		for (Component c : radios.getComponents())
			if ("j04".equals(((AbstractButton) c).getText())) run(() -> { ((AbstractButton) c).doClick(); return null; });
		// Counted before the click so that restartAfterNotice can tell when the restart notice has
		// arrived.
		int before = ReaderFixture.messages.size();
		click(r, "okButton");
		waitClosed(r);
		restartAfterNotice(before);
		assertTrue(MyHighlight.getBookmarkDb().getItemVerseId(77, 40, 1, 1) > 0);
	}

	@Test(timeout = 120000)
	public void j06ParallelTabShowsBothBiblesOfTheVerse() throws Throwable {
		assertTrue(BibleUtil.zalmeLin.sharewareEnableCheck("test", null)); // trial running
		run(() -> {
			panel().bibleTabbedPane.setSelectedIndex(panel().bibleTabbedPane.getTabCount() - 1); // the empty parallel tab
			panel().comp1ComboBox.setSelectedItem("KJV");
			panel().comp2ComboBox.setSelectedItem("WEB");
			return null;
		});
		go("John 1:1");
		javax.swing.text.Document doc = panel().bibleTextPane.getDocument();
		String text = doc.getText(0, doc.getLength()).replaceAll("\\s+", " ");
		// One phrase from each compared Bible must appear in the pane.
		assertTrue(text, text.contains("was the Word"));
		assertTrue(text, text.contains("existed the Logos"));
	}

	@Test(timeout = 120000)
	public void j15NewBibleWindowOpensAtTheCurrentVerse() throws Throwable {
		go("John 1:2");
		menu("MENU_NEW_BIBLE_WINDOW");
		// The new Bible window is a MyAdvancedSearchFrame and must open at John 1:2, the verse
		// chosen before the menu command.
		MyAdvancedSearchFrame f = ReaderFixture.await(MyAdvancedSearchFrame.class);
		MyBiblePanel p = f.readerPanel.myPanels.myBiblePanel;
		assertEquals(43, p.bibleTextPane.lastVerseParam.book);
		assertEquals(2, p.bibleTextPane.lastVerseParam.verse);
		assertTrue(p.bibleTextPane.getText().contains("The same"));
		run(() -> { f.dispose(); return null; });
	}
}
