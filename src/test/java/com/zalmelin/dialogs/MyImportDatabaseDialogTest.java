/*
 * Walks the import wizard page by page on the event thread, sending its page commands to
 * actionPerformed, then waits for the import thread, copies the written module into the user
 * database folder and reopens the databases so MyDbUtil can read it. A daemon thread started in
 * the class setup scans all windows every 50 ms for a showing JOptionPane, records its message and
 * answers it. Each test works in its own temporary folder, and the @After step deletes the
 * installed copy and reopens the databases so the next test starts without it. The SQLite,
 * missing-name and HTML converter tests drive their dialogs directly with the same helpers.
 */
package com.zalmelin.dialogs;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import wizard as the user walks it (its page buttons in turn, on the event thread); the module copied into
 * the databases folder is then opened by MyDbUtil as at program start. Message boxes are answered with their
 * first button and their texts collected.
 */
public class MyImportDatabaseDialogTest {
	/**
	 * A fresh folder per test for the sources and the modules the wizard writes beside them.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Written by the answering thread and read by the tests, so a thread-safe list is used.
	 */
	private static final List<String> messages = new CopyOnWriteArrayList<String>();
	/**
	 * Weak keys let closed panes be collected; the set only has to keep a pane still showing from
	 * being answered again on the next scan.
	 */
	private static final Set<JOptionPane> answered = Collections.newSetFromMap(new WeakHashMap<JOptionPane, Boolean>());
	/**
	 * volatile so the answering thread sees false after the class ends and leaves its loop.
	 */
	private static volatile boolean answering;
	/**
	 * JUnit makes a new instance per test, so this starts null and is set only by install.
	 */
	private File installed;

	private interface Step { void run() throws Throwable; }

	/**
	 * invokeAndWait would wrap an uncaught error in InvocationTargetException; catching it here
	 * and rethrowing lets a failed assertion on the event thread fail the test as itself.
	 */
	private static void edt(final Step step) throws Throwable {
		final Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { step.run(); } catch (Throwable t) { error[0] = t; }
		});
		if (error[0] != null) throw error[0];
	}

	@BeforeClass
	public static void startProgram() throws Throwable {
		// Started only if no earlier test class did, since all share BibleUtil.zalmeLin.
		if (BibleUtil.zalmeLin == null) edt(() -> new ZalmeLin(true));
		answering = true;
		Thread t = new Thread(() -> {
			while (answering) {
				for (Window w : Window.getWindows()) {
					// Only showing dialogs are searched, so hidden ones are skipped.
					final JOptionPane p = w instanceof JDialog && w.isShowing() ? pane((JDialog) w) : null;
					// add is false for a pane already recorded, which can still be showing until
					// its value is applied on the event thread.
					if (p != null && answered.add(p)) {
						messages.add(String.valueOf(p.getMessage()));
						// Value 0 is the first button; setting it on the event thread answers the
						// box.
						SwingUtilities.invokeLater(() -> p.setValue(0));
					}
				}
				// An interrupt ends the thread; otherwise it runs until answering is false.
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// Daemon, so it never keeps the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	@AfterClass
	public static void stopAnswering() {
		answering = false;
	}

	@Before
	public void clear() {
		messages.clear();
	}

	@After
	public void uninstall() throws Throwable {
		// Databases are reopened only when the copy was really removed, so the program stops
		// listing the test module.
		if (installed != null && installed.delete()) edt(() -> MyDbUtil.openDatabases());
	}

	private static JOptionPane pane(Container c) {
		for (Component x : c.getComponents()) {
			// Searches child containers depth-first and returns the first JOptionPane found.
			JOptionPane p = x instanceof JOptionPane ? (JOptionPane) x : x instanceof Container ? pane((Container) x) : null;
			if (p != null) return p;
		}
		return null;
	}

	private File copy(String name) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// Sources come from the /import test resources; a missing one gives a null stream, which
		// Files.copy rejects.
		Files.copy(getClass().getResourceAsStream("/import/" + name), f.toPath());
		return f;
	}

	private static MyImportDatabaseDialog dialog() throws Throwable {
		final MyImportDatabaseDialog[] d = new MyImportDatabaseDialog[1];
		// Built on the event thread; the one-element array carries it out of the lambda.
		edt(() -> d[0] = new MyImportDatabaseDialog());
		return d[0];
	}

	private static void press(MyImportDatabaseDialog d, String... commands) {
		// Each command goes to actionPerformed as the page's button would send it.
		for (String c : commands) d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, c));
	}

	/** Pages 001 to 099 as a user fills them; format null keeps the one the dialog detected. */
	private static MyImportDatabaseDialog walk(Function<MyImportDatabaseDialog, AbstractButton> type, File src,
			String charset, String format, String code, String name) throws Throwable {
		MyImportDatabaseDialog d = dialog();
		edt(() -> {
			// The module kind is chosen before the file, and the later pages follow that kind.
			type.apply(d).doClick();
			d.charsetComboBox.setSelectedItem(charset);
			d.fileNameTextField.setText(src.getPath());
			press(d, "NEXT001");
			// A given format replaces the one NEXT001 detected from the file.
			if (format != null) d.lineFormatComboBox.setSelectedItem(format);
			d.moduleTypeComboBox.getEditor().setItem(code);
			d.moduleNameTextField.setText(name);
			d.languageComboBox.getEditor().setItem("en");
			press(d, "NEXT002", "NEXT003", "NEXT004");
			// NEXT005 is sent only when the Bible kind is selected.
			if (d.bibleRButton.isSelected()) press(d, "NEXT005");
			press(d, "NEXT006", "NEXT099");
		});
		// Waited for outside the event-thread step, so the import thread can run while this thread
		// polls.
		waitForImport(d);
		return d;
	}

	/** Cancel is the one button the import thread enables again when it ends. */
	private static void waitForImport(MyImportDatabaseDialog d) throws InterruptedException {
		// Polls every 100 ms, at most 600 times, about a minute, and returns either way; install
		// then checks that the module file exists.
		for (int i = 0; i < 600 && !d.cancelButton099.isEnabled(); i++) Thread.sleep(100);
	}

	/** The user copies the module into the databases folder; the program scans it as at start. */
	private void install(File module) throws Throwable {
		// The collected messages in the failure text show what the wizard reported when no file
		// was written.
		assertTrue(module + " written next to the source " + messages, module.exists());
		installed = new File(MyDbUtil.getDatabaseUserDir(), module.getName());
		// Replaces a file of that name left by an earlier run.
		Files.copy(module.toPath(), installed.toPath(), StandardCopyOption.REPLACE_EXISTING);
		edt(() -> MyDbUtil.openDatabases());
	}

	private static String verse(MyBibleDb b, int book, int chapter, int verse) throws Throwable {
		// searchStartRowID turns book, chapter and verse into the row whose text is returned.
		return b.getDbItemDescription(b.searchStartRowID(book, chapter, verse), -1);
	}

	private static String entry(String code, String key) throws Throwable {
		MyDictDb d = MyDbUtil.getDictDb(code);
		// lookupDictID turns the key, a word, Strong number, verse reference or heading, into the
		// entry id.
		return ((MyDb) d).getDbItemDescription(d.lookupDictID(key));
	}

	@Test
	public void bibleTextBecomesAModuleTheReaderOpens() throws Throwable {
		// Format null keeps the detected format, which must be 5 for this source.
		MyImportDatabaseDialog d = walk(x -> x.bibleRButton, copy("kjv.txt"), "UTF-8", null, "TSTKJV", "Test KJV");
		assertEquals("5", d.lineFormatComboBox.getSelectedItem());
		install(new File(tmp.getRoot(), "kjv.bbl"));
		MyBibleDb b = MyDbUtil.getBibleDb("TSTKJV");
		assertEquals("Test KJV", b.getModuleName());
		// an empty minimal program version field stands for 2.8
		assertEquals("2.8", b.getModuleMinimumProgramVersion());
		assertEquals("And the earth was without form, and void; and darkness was upon the face of the deep.",
				verse(b, 1, 1, 2));
		assertEquals("Now these are the names of the children of Israel, which came into Egypt.", verse(b, 2, 1, 1));
		// Book 2 must be the last book the module holds.
		assertEquals(2, b.getLastBook());
	}

	@Test
	public void dictionaryEntriesAreFoundByWordAndStrongNumber() throws Throwable {
		MyImportDatabaseDialog d = walk(x -> x.dictRButton, copy("dict.txt"), "UTF-8", null, "TSTDIC", "Test dictionary");
		// The dictionary source must be detected as line format 111.
		assertEquals("111", d.lineFormatComboBox.getSelectedItem());
		install(new File(tmp.getRoot(), "dict.dic"));
		// Entries are found both by a Strong number key and by a plain word key.
		assertEquals("<b>re'shiyth</b>: first, beginning, chief.", entry("TSTDIC", "H7225"));
		assertEquals("The sky; the dwelling place of God.", entry("TSTDIC", "heaven"));
	}

	@Test
	public void commentaryNoteIsFoundByVerse() throws Throwable {
		walk(x -> x.cmtRButton, copy("cmt.txt"), "UTF-8", null, "TSTCMT", "Test commentary");
		install(new File(tmp.getRoot(), "cmt.cmt"));
		assertTrue(MyDbUtil.getDictDb("TSTCMT").isCommentary());
		// A commentary entry is keyed by its verse reference.
		assertEquals("The earth was empty until God filled it.", entry("TSTCMT", "Gen 1:2"));
	}

	@Test
	public void htmlBookIsSplitIntoChapters() throws Throwable {
		walk(x -> x.ebookRButton, copy("book.html"), "UTF-8", null, "TSTBOOK", "Test book");
		install(new File(tmp.getRoot(), "book.ebook"));
		assertTrue(MyDbUtil.getDictDb("TSTBOOK").isEbook());
		// The chapter is keyed by its heading text and holds the heading with its paragraph.
		assertEquals("<h2>The first day</h2><p>And God said, Let there be light: and there was light.</p>",
				entry("TSTBOOK", "The first day"));
	}

	@Test
	public void sqliteBibleIsImportedWithItsDetails() throws Throwable {
		// A SQLite Bible is written here through JDBC: a Details table for the module fields and a
		// Bible table of book, chapter, verse and text.
		File src = new File(tmp.getRoot(), "small.bbl.mybible");
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + src.getPath());
				Statement st = con.createStatement()) {
			st.executeUpdate("CREATE TABLE Details (Title TEXT, Abbreviation TEXT, Comments TEXT, Version TEXT)");
			st.executeUpdate("INSERT INTO Details VALUES ('Small Bible', 'TSTSQL', 'Public domain', '2.0')");
			st.executeUpdate("CREATE TABLE Bible (Book INT, Chapter INT, Verse INT, Scripture TEXT)");
			// Books 2 and 40 put a verse in each testament.
			st.executeUpdate("INSERT INTO Bible VALUES (2, 1, 1, 'Now these are the names.'), (40, 1, 1, 'The book of the generation.')");
		}
		MyImportDatabaseDialog d = dialog();
		edt(() -> {
			d.fileNameTextField.setText(src.getPath());
			press(d, "NEXT001");
			// the Details row fills the fields; the language is left for the user
			assertTrue(d.bibleRButton.isSelected());
			assertEquals("TSTSQL", d.moduleTypeComboBox.getEditor().getItem());
			assertEquals("Small Bible", d.moduleNameTextField.getText());
			assertEquals("", d.languageComboBox.getEditor().getItem());
			d.languageComboBox.getEditor().setItem("en");
			// NEXT005 is included since the source was detected as a Bible.
			press(d, "NEXT002", "NEXT003", "NEXT004", "NEXT005", "NEXT006", "NEXT099");
		});
		waitForImport(d);
		// The wizard writes the module beside the source as small.bbl.
		install(new File(tmp.getRoot(), "small.bbl"));
		MyBibleDb b = MyDbUtil.getBibleDb("TSTSQL");
		assertEquals("2.0", b.getModuleVersion());
		assertEquals("Now these are the names.", verse(b, 2, 1, 1));
		assertEquals("The book of the generation.", verse(b, 40, 1, 1));
	}

	@Test
	public void missingModuleNameIsRefused() throws Throwable {
		// No module name is set, so NEXT002 must refuse to go on.
		File src = copy("kjv.txt");
		MyImportDatabaseDialog d = dialog();
		edt(() -> {
			d.charsetComboBox.setSelectedItem("UTF-8");
			d.fileNameTextField.setText(src.getPath());
			d.moduleTypeComboBox.getEditor().setItem("TSTKJV");
			press(d, "NEXT001", "NEXT002");
		});
		// The card panel's second child is page 002 and its third page 003.
		assertTrue("still on page 002", d.cardPanel.getComponent(1).isVisible());
		assertFalse(d.cardPanel.getComponent(2).isVisible());
		// myMakeDb stays null because no import was begun.
		assertNull(d.myMakeDb);
	}

	/** The HTML converter run on a file as the user starts it. */
	private static void convert(File html) throws Throwable {
		final MyImportHtmlDialog[] h = new MyImportHtmlDialog[1];
		edt(() -> {
			h[0] = new MyImportHtmlDialog();
			h[0].inputFileNameTextField.setText(html.getPath());
			// The Convert command is sent with the OK button as its source.
			h[0].actionPerformed(new ActionEvent(h[0].okButton, ActionEvent.ACTION_PERFORMED, "Convert"));
		});
		// Waits up to about 10 s for OK to be enabled again, taken here as the end of the
		// conversion.
		for (int i = 0; i < 100 && !h[0].okButton.isEnabled(); i++) Thread.sleep(100);
	}

	/** A file the converter wrote, in the UTF-16 it writes by default. */
	private String text(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), "UTF-16");
	}

	@Test
	public void htmlConverterKeepsATxtInputAndWritesNextToIt() throws Throwable {
		File page = copy("heb.html");
		File txt = new File(tmp.getRoot(), "heb-page.txt"); // as the file chooser, which lists .txt files, gives it
		assertTrue(page.renameTo(txt));
		byte[] html = Files.readAllBytes(txt.toPath());
		convert(txt);
		// The input must be left byte for byte as it was, with the output written beside it as
		// name_out.txt.
		assertArrayEquals(html, Files.readAllBytes(txt.toPath()));
		// A chapter line followed by a verse line that starts with its number.
		assertTrue(text("heb-page_out.txt").contains("Heb 2\n1 "));
	}

	@Test
	public void htmlConverterTextImportsAsBible() throws Throwable {
		convert(copy("heb.html"));
		// Converting heb.html writes heb.txt beside it, the file imported below.
		File txt = new File(tmp.getRoot(), "heb.txt");
		String text = text("heb.txt");
		assertTrue(text, text.contains("Heb 2\n1 "));
		// chapter lines and verse lines: format 6, in the UTF-16 the converter writes by default
		walk(x -> x.bibleRButton, txt, "UTF-16", "6", "TSTHEB", "Hebrews");
		install(new File(tmp.getRoot(), "heb.bbl"));
		assertEquals("Hath in these last days spoken unto us by his Son.", verse(MyDbUtil.getBibleDb("TSTHEB"), 58, 1, 2));
	}
}
