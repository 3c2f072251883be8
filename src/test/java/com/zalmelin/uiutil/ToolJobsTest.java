/*
 * Drives several reader tools through the program's own actions and dialogs after
 * ReaderFixture.start. It covers the translation help, bold set from the toolbar, cross references
 * from an imported module, mp3 marks, table find and copy, two import converters and two main
 * methods. Window work runs on the event thread through ReaderFixture.onEdt, and dialogs opened
 * with invokeLater are found with ReaderFixture.await. Class setup writes a one-line
 * cross-reference source into the home folder, builds TSK.ref from it, moves it into the user
 * database folder and starts the fixture again.
 */
package com.zalmelin.uiutil;

import static org.junit.Assert.*;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.ReaderFixture;
import com.zalmelin.bible.ReaderPanel;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.dialogs.MyImportHtml;
import com.zalmelin.dialogs.MyTranslateDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.mp3.MyMp3Frame;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.io.PrintStream;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J08, J13, J14, J22 (mp3 marks), J29, J30 through the program's own actions, started by ReaderFixture. */
public class ToolJobsTest {
	@BeforeClass
	public static void start() throws Throwable {
		ReaderFixture.start();
		// a cross reference module made as the import dialog makes one (format 201: word, text, references)
		File src = new File(System.getProperty("user.home"), "TSK.txt");
		// The two references, separated by |, are Genesis 1:1 and 43.1.1. They become the two
		// children that the cross-reference test counts under the Creation category.
		Files.write(src.toPath(), "Creation\tIn the beginning\t1.1.1|43.1.1\n".getBytes("UTF-8"));
		HashMap<String, String> tags = new HashMap<String, String>();
		for (String[] t : new String[][] { { "MODULE_NAME", "TSK.ref" }, { "LICENSE_TEXT", "Test" }, { "REF_TYPE", "TSK" }, { "LANGUAGE", "en" } })
			tags.put(t[0], t[1]);
		assertTrue(new MyMakeDb().createDb(MyMakeDb.CREATE_REF, src.getPath(), 201, "UTF-8", tags, false));
		// createDb writes TSK.ref beside its source; renameTo returns false if the move fails,
		// which fails the setup.
		assertTrue(new File(src.getParent(), "TSK.ref").renameTo(new File(MyDbUtil.getDatabaseUserDir(), "TSK.ref")));
		ReaderFixture.start(); // the new module is found at start
	}

	@AfterClass
	public static void stop() {
		ReaderFixture.stop();
	}

	private static MyBiblePanel panel() {
		return BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
	}

	private static void command(String cmd) throws Throwable {
		// The command goes to the Bible panel's own actionPerformed, as from a button or menu, and
		// onEdt waits for it to finish.
		ReaderFixture.onEdt(() -> { panel().actionPerformed(new ActionEvent(panel(), 0, cmd)); return null; });
	}

	private static void go(String ref) throws Throwable {
		// Typing a reference and then firing BIBLE_BOOK_TEXTFIELD loads it into the reader, as
		// pressing Enter in the field would.
		ReaderFixture.onEdt(() -> { panel().bibleCurVerseTextField.setText(ref); return null; });
		command("BIBLE_BOOK_TEXTFIELD");
	}

	private static String clipboard() throws Exception {
		// Reads the clipboard as text; a clipboard holding no string makes getData throw.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	@Test
	public void j08TranslationHelpListsTheTranslModuleMeaning() throws Throwable {
		SwingUtilities.invokeLater(() -> {
			// invokeLater keeps the test thread free while the dialog is shown; await then finds
			// it.
			try { new MyTranslateDialog(panel().bibleTextPane, "lux", "", "", "la").setVisible(true); } catch (Throwable e) { MyUtil.msgError(e); }
		});
		MyTranslateDialog d = ReaderFixture.await(MyTranslateDialog.class);
		MyDataStore rows = ((MyTableModel) ReaderFixture.field(d, "databaseModel")).dataStore;
		// The table is filled after the dialog appears, so it is polled up to 100 times 50 ms,
		// about 5 s. If it is still empty, found stays "" and the assertion prints the collected
		// messages.
		for (int i = 0; i < 100 && rows.getRowCount() == 0; i++) Thread.sleep(50);
		String found = rows.getRowCount() == 0 ? "" : rows.getValueAt(0, 0) + "=" + rows.getValueAt(0, 1);
		SwingUtilities.invokeLater(d::dispose);
		assertTrue(found + ReaderFixture.messages, found.contains("lux") && (found.contains("feny") || found.contains("Licht")));
	}

	@Test
	public void j13BoldFromTheToolbarIsStoredAndShown() throws Throwable {
		go("Gen 1:1");
		int at = ReaderFixture.onEdt(() -> {
			// The offset of "beginning" is returned so the test thread can look up the stored
			// highlight at that position.
			int p = panel().bibleTextPane.getText().indexOf("beginning");
			panel().bibleTextPane.select(p, p + "beginning".length());
			return p;
		});
		assertTrue(at >= 0);
		command("BIBLE_HIGHLIGHT_BOLD");
		// Exactly one highlight must be stored for the module shown at that position.
		int stored = ReaderFixture.onEdt(() -> MyHighlight.getModuleHighlights(panel().bibleTextPane.getBibleAtPos(at), 0, 9999, 3, false, true).size());
		assertEquals(1, stored);
		command("BIBLE_BOOK_TEXTFIELD"); // shown again from the stored highlight
		boolean bold = ReaderFixture.onEdt(() -> {
			int p = panel().bibleTextPane.getText().indexOf("beginning");
			StyledDocument doc = panel().bibleTextPane.getStyledDocument();
			// Bold is read two characters inside "beginning" and inside "created", so only the
			// selected word may carry it.
			return StyleConstants.isBold(doc.getCharacterElement(p + 2).getAttributes())
					&& !StyleConstants.isBold(doc.getCharacterElement(panel().bibleTextPane.getText().indexOf("created") + 2).getAttributes());
		});
		assertTrue(bold);
	}

	@Test
	public void j14CrossReferenceTabShowsTheReferencesOfTheVerse() throws Throwable {
		go("Gen 1:1");
		TreeModel m = ReaderFixture.onEdt(() -> {
			ReaderPanel r = BibleUtil.zalmeLin.readerPanel;
			// The tree model is read in the same event-thread step right after the tab is chosen.
			r.tabbedPane.setSelectedIndex(r.tabCrossReference);
			return r.myPanels.myCrossReferencePanel.searchTree.getModel();
		});
		// The path is root, then the first module, then the category named after the entry word;
		// that category has one child per reference, and the second is book 43.
		Object module = m.getChild(m.getRoot(), 0), category = m.getChild(module, 0);
		assertTrue("" + category, category.toString().contains("Creation"));
		assertEquals(2, m.getChildCount(category));
		assertEquals(MyBookUtil.getBookName(43, 1, 1), m.getChild(category, 1).toString());
	}

	@Test(timeout = 30000)
	public void j22Mp3FramePlaysAndMarksTwoVerses() throws Throwable {
		// MENU_MP3 goes to the main window through invokeLater, and await picks up the frame it
		// opens.
		SwingUtilities.invokeLater(() -> BibleUtil.zalmeLin.actionPerformed(new ActionEvent(BibleUtil.zalmeLin, 0, "MENU_MP3")));
		MyMp3Frame f = ReaderFixture.await(MyMp3Frame.class);
		String mp3 = new File(getClass().getResource("/mp3/haggai/37_Haggai_01.mp3").toURI()).getPath();
		JSlider slider = ReaderFixture.field(f, "slider");
		ReaderFixture.onEdt(() -> {
			((JTextComponent) ReaderFixture.field(f, "fileNameTextField")).setText(mp3);
			((MyComboBox) ReaderFixture.field(f, "bookComboBox")).setSelectedItem(43); // John
			((AbstractButton) ReaderFixture.field(f, "startStopButton")).doClick();
			return null;
		});
		while (slider.getValue() < 1000) Thread.sleep(10); // played past 1 s of the 1.5 s file
		// The slider loop above ends only by the 30 s timeout if playback never moves it. Two
		// clicks make two marks; the regex expects two groups of three numbers in brackets, each
		// followed by ", ".
		String marks = ReaderFixture.onEdt(() -> {
			((AbstractButton) ReaderFixture.field(f, "markButton")).doClick();
			((AbstractButton) ReaderFixture.field(f, "markButton")).doClick();
			return ((JLabel) ReaderFixture.field(f, "markLabel")).getText();
		});
		assertTrue(marks, marks.matches("(\\(\\d{3,},\\d+,\\d{4}\\), ){2}"));
		assertEquals(marks, clipboard());
		// After two marks the verse label reads 2, and the frame's own Bible pane shows the second
		// verse of book 43.
		assertEquals("2", ((JLabel) ReaderFixture.field(f, "verseLabel")).getText());
		MyBibleDictTextPane pane = ((MyBiblePanel) ReaderFixture.field(f, "myBiblePanel")).bibleTextPane;
		assertTrue(pane.getDocument().getText(0, pane.getDocument().getLength()).contains("The same was"));
		assertEquals(2, pane.lastVerseParam.verse);
		// deleteBackButton takes back the last mark, so the label returns to 1; it is read after
		// the frame is disposed.
		ReaderFixture.onEdt(() -> { ((AbstractButton) ReaderFixture.field(f, "deleteBackButton")).doClick(); f.dispose(); return null; });
		assertEquals("1", ((JLabel) ReaderFixture.field(f, "verseLabel")).getText());
	}

	@Test
	public void aClarkeImportKeepsAnItalicThatEndsTheLine() {
		MyMakeDb m = new MyMakeDb();
		// An italic that ends the line comes back unchanged. An italic closed by ] becomes bold
		// italic followed by ": ".
		assertEquals("See the note on <i>Genesis</i>", m.modifyAClarke("See the note on <i>Genesis</i>"));
		assertEquals("<b><i>In the beginning</i></b>: God", m.modifyAClarke("<i>In the beginning</i>] God"));
	}

	@Test
	public void zefaniaImportWritesAnEntryForEachOfTwoSkippedVerses() throws Exception {
		File src = new File(System.getProperty("user.home"), "zef.xml");
		// The source has only verses 1 and 4. The loop below expects a $$$ header for each of
		// verses 1 to 4, so the skipped verses 2 and 3 need entries too.
		Files.write(src.toPath(), ("<XMLBIBLE><BIBLEBOOK bnumber=\"1\"><CHAPTER cnumber=\"1\">"
				+ "<VERS vnumber=\"1\">A</VERS><VERS vnumber=\"4\">D</VERS></CHAPTER></BIBLEBOOK></XMLBIBLE>").getBytes("UTF-8"));
		MyMakeDb.convertZefaniaBible2imp(src.getPath(), "UTF-8");
		// The converter writes zef.imp beside the source file.
		String imp = new String(Files.readAllBytes(new File(src.getParent(), "zef.imp").toPath()), "UTF-8");
		for (int v = 1; v <= 4; v++)
			assertTrue(imp, imp.contains("$$$" + MyBookUtil.getBookName(1, 1, v) + "\n"));
	}

	@Test
	public void j29SqlParserMainPrintsItsParse() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is swapped to capture what main prints, and it is restored in finally even if
		// main throws.
		System.setOut(new PrintStream(out, true));
		try {
			MySqlParser.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString(), out.toString().contains("sikerult:true") && out.toString().contains("select * from admin"));
	}

	@SuppressWarnings("removal")
	@Test
	public void j29ImportHtmlMainReportsTheMissingInputAndExits() {
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		final int[] status = { -1 };
		System.setErr(new PrintStream(err, true));
		// The manager permits everything except exit. It records the exit status and throws
		// instead, so main's System.exit comes back here rather than ending the test run.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			public void checkExit(int s) { status[0] = s; throw new SecurityException(); }
		});
		try {
			MyImportHtml.main(new String[0]);
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
			System.setErr(old);
		}
		// main must exit with status 0 after printing a FileNotFoundException for the missing
		// input.
		assertEquals(0, status[0]);
		assertTrue(err.toString(), err.toString().contains("FileNotFoundException"));
	}

	@Test
	public void j30FindSelectsTheCellF3TheNextAndCopyCell() throws Throwable {
		final MyTable t = ReaderFixture.onEdt(() -> {
			MyTableModel m = new MyTableModel();
			m.dataStore = new MyDataStore();
			m.dataStore.addColumn("NAME", String.class);
			for (String s : new String[] { "alpha", "beta", "gamma", "betamax" })
				m.dataStore.setValueAt(s, m.dataStore.addRow(), 0);
			MyTable table = new MyTable(m);
			// Selection starts at row 0, so the first search for "beta" lands on row 1.
			table.changeSelection(0, 0, false, false);
			return table;
		});
		// Ctrl+F is sent through invokeLater because it opens the find dialog, which await then
		// waits for.
		SwingUtilities.invokeLater(() -> t.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_MASK, KeyEvent.VK_F, 'F')));
		final MyFindDialog d = ReaderFixture.await(MyFindDialog.class);
		ReaderFixture.onEdt(() -> { d.findWhatComboBox.getEditor().setItem("beta"); d.findButton.doClick(); return null; });
		assertEquals(1, t.getSelectedRow());
		// F3 repeats the search from row 1; gamma does not match, so the next hit is betamax at
		// row 3.
		ReaderFixture.onEdt(() -> { t.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED)); return null; });
		assertEquals(3, t.getSelectedRow());
		// COPYCELL copies the value of the selected cell, betamax, to the clipboard.
		ReaderFixture.onEdt(() -> { t.actionPerformed(new ActionEvent(t, 0, "COPYCELL")); return null; });
		assertEquals("betamax", clipboard());
		ReaderFixture.onEdt(() -> {
			d.findWhatComboBox.getEditor().setItem("a");
			d.findWhereComboBox.getEditor().setItem("NAME = 'alpha'");
			// Searching upward from row 3 for "a" with a where filter skips every row except
			// alpha.
			d.upRButton.setSelected(true);
			d.findButton.doClick();
			return null;
		});
		assertEquals(0, t.getSelectedRow()); // up past gamma and beta, which fail the filter
	}
}
