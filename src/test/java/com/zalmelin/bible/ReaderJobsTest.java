/*
 * Drives the main reader's Bible panel with the same ActionEvent command strings its controls
 * send, on the program and KJV module from ReaderFixture, and checks the verse, text, clipboard
 * and stored rows that result. Commands that open a modal dialog are posted with invokeLater,
 * because invokeAndWait would not return until the dialog closed. The test thread then waits for
 * the dialog with ReaderFixture.await, reaches its fields and buttons by reflection, clicks, and
 * waits for it to close. All tests share one program, so they share its history, bookmark store
 * and commentary store.
 */
package com.zalmelin.bible;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBookmarkCategoryAddDialog;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.dialogs.MyCopyDialog;
import com.zalmelin.dialogs.MyNoteAddDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.history.MyHistoryPrevNext;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Reader jobs J01, J05, J07, J09-J12 through the main reader's Bible panel commands and their dialogs. */
public class ReaderJobsTest {
	@BeforeClass
	public static void start() throws Throwable {
		ReaderFixture.start();
	}

	@AfterClass
	public static void stop() {
		ReaderFixture.stop();
	}

	private static MyBiblePanel panel() {
		return BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
	}

	/**
	 * Every call into the program goes through onEdt, so Swing state is touched only on the event
	 * thread and exceptions reach the test.
	 */
	private static Object run(final ReaderFixture.Job<Object> job) throws Throwable {
		return ReaderFixture.onEdt(job);
	}

	private static void command(final String cmd) throws Throwable {
		// The panel is passed as the event source, and it handles the command like one from its
		// own controls.
		run(() -> { panel().actionPerformed(new ActionEvent(panel(), 0, cmd)); return null; });
	}

	/** Types a reference into the reference field and presses Enter. */
	private static void go(final String ref) throws Throwable {
		run(() -> { panel().bibleCurVerseTextField.setText(ref); return null; });
		// The text is set first and then BIBLE_BOOK_TEXTFIELD is sent, which matches typing a
		// reference and pressing Enter.
		command("BIBLE_BOOK_TEXTFIELD");
	}

	private static String place() {
		VerseParam v = panel().bibleTextPane.lastVerseParam;
		// lastVerseParam is the place the pane last showed; for example John 2:1 gives "43:2:1".
		return v.book + ":" + v.chapter + ":" + v.verse;
	}

	private static void later(final String cmd) {
		// The command is posted without waiting, because it opens a modal dialog and a waiting
		// call would block until that dialog closed.
		SwingUtilities.invokeLater(() -> panel().actionPerformed(new ActionEvent(panel(), 0, cmd)));
	}

	private static void click(final Object dialog, final String button) throws Throwable {
		final AbstractButton b = ReaderFixture.field(dialog, button);
		// The click is posted for the same reason, since pressing a dialog button can close a
		// modal dialog or open another one.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** A new category named name, through the category dialog that the open dialog shows. */
	private static void newCategory(String name) throws Throwable {
		final MyBookmarkCategoryAddDialog d = ReaderFixture.await(MyBookmarkCategoryAddDialog.class);
		final JTextField f = ReaderFixture.field(d, "nameTextField");
		run(() -> { f.setText(name); return null; });
		click(d, "okButton");
		// The wait ensures the category dialog is closed before the caller goes on to press OK in
		// the dialog that opened it.
		waitClosed(d);
	}

	private static void waitClosed(Window w) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about ten seconds; the failure message lists the
		// message-box texts the fixture caught.
		for (int i = 0; i < 200 && w.isShowing(); i++) Thread.sleep(50);
		assertFalse(w.getClass().getSimpleName() + " still open " + ReaderFixture.messages, w.isShowing());
	}

	@Test
	public void j01NewBibleWindowSelectsItsCrossReferenceTab() throws Throwable {
		// Opens a new Bible window at the reader's current verse; await then returns the shown
		// MyAdvancedSearchFrame.
		run(() -> { ZalmeLin.showAdvancedBibleSearchFrame(panel().bibleTextPane.lastVerseParam); return null; });
		MyAdvancedSearchFrame f = ReaderFixture.await(MyAdvancedSearchFrame.class);
		ReaderPanel r = f.readerPanel; // no note and map tabs here
		run(() -> { r.tabbedPane.setSelectedComponent(r.myPanels.myCrossReferencePanel); return null; });
		// The window's tabCrossReference must equal the index of the tab that holds its own
		// cross-reference panel.
		assertEquals(r.tabbedPane.getSelectedIndex(), r.tabCrossReference);
		run(() -> { f.dispose(); return null; });
	}

	@Test
	public void j05ReferenceFieldAndChapterSteps() throws Throwable {
		go("John 2:1");
		assertEquals("43:2:1", place());
		assertTrue(panel().bibleTextPane.getText().contains("third"));
		// From John 2 the previous chapter is John 1, so the book stays 43 and the text shows
		// "Word" from the module's John 1:1.
		command("BIBLE_PREV_CHAPTER");
		assertEquals(43, panel().bibleTextPane.lastVerseParam.book);
		assertEquals(1, panel().bibleTextPane.lastVerseParam.chapter);
		assertTrue(panel().bibleTextPane.getText().contains("Word"));
		command("BIBLE_NEXT_CHAPTER");
		assertEquals(2, panel().bibleTextPane.lastVerseParam.chapter);
	}

	@Test
	public void j07StrongNumbersToggleChangesTheText() throws Throwable {
		go("John 1:1");
		command("DISPLAY_BIBLE_STRONG_OFF");
		// 3056 is the Strong number written after "Word" in the module's John 1:1, so it must be
		// absent while Strong display is off.
		assertFalse(panel().bibleTextPane.getText().contains("3056"));
		command("DISPLAY_BIBLE_STRONG_ON");
		assertTrue(panel().bibleTextPane.getText().contains("3056"));
		// Strong display is switched off again, so later tests start with it off.
		command("DISPLAY_BIBLE_STRONG_OFF");
	}

	@Test
	public void j07CantillationToggleActsOnThePanelWhosePopupHoldsIt() throws Throwable {
		MyBiblePanel reader = panel();
		// Both starting states are recorded, so the test can show that a toggle in the new window
		// changes only that window.
		boolean on = reader.displayBibleWithHebrewCantillations;
		run(() -> { ZalmeLin.showAdvancedBibleSearchFrame(reader.bibleTextPane.lastVerseParam); return null; });
		MyAdvancedSearchFrame f = ReaderFixture.await(MyAdvancedSearchFrame.class);
		MyBiblePanel window = f.readerPanel.myPanels.myBiblePanel;
		boolean windowOn = window.displayBibleWithHebrewCantillations;
		toggleCantillationInTabPopup(window);
		assertEquals(!windowOn, window.displayBibleWithHebrewCantillations);
		assertEquals(on, reader.displayBibleWithHebrewCantillations);
		run(() -> { f.dispose(); return null; });
		toggleCantillationInTabPopup(reader);
		assertEquals(!on, reader.displayBibleWithHebrewCantillations);
	}

	private static void toggleCantillationInTabPopup(MyBiblePanel p) throws Throwable {
		run(() -> {
			// Builds the tab popup; the cast expects its last component to be a submenu, and the
			// item found by the cantillation action command is clicked.
			p.bibleTabbedPane.createDefaultPopupMenu(null);
			JMenu menu = (JMenu) p.bibleTabbedPane.popupMenu.getComponent(p.bibleTabbedPane.popupMenu.getComponentCount() - 1);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && MyBiblePanel.DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS.equals(menu.getItem(i).getActionCommand()))
					menu.getItem(i).doClick();
			return null;
		});
	}

	@Test
	public void j09CopyVersesPutsTheVerseOnTheClipboard() throws Throwable {
		go("John 1:1");
		later("BIBLE_COPYVERSES");
		MyCopyDialog d = ReaderFixture.await(MyCopyDialog.class);
		click(d, "okButton");
		waitClosed(d);
		// The clipboard is read only after the dialog has closed.
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(text, text.contains("In the beginning was the Word"));
	}

	@Test
	public void j09CopyOfTheTextKeepsTheStrongCopyLimit() throws Throwable {
		go("John 1:1");
		command("DISPLAY_BIBLE_STRONG_OFF"); // the Strong numbers ride on their words
		// Three copies in a row must each give the verse text.
		for (int i = 0; i < 3; i++) {
			String text = copiedText();
			assertTrue(text, text.contains("In the beginning was the Word"));
		}
		command("DISPLAY_BIBLE_STRONG_ON");
		String text = copiedText();
		// With Strong display on the copy keeps the words but leaves out 3056.
		assertTrue(text, text.contains("beginning") && text.contains("Word") && !text.contains("3056")); // KJV's limit is 1
		command("DISPLAY_BIBLE_STRONG_OFF");
	}

	private static String copiedText() throws Throwable {
		// The whole pane is selected, so COPY takes all the text the pane shows.
		run(() -> { panel().bibleTextPane.selectAll(); return null; });
		command("COPY");
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	@Test
	public void j10HistoryBackAndForward() throws Throwable {
		go("Gen 1:1");
		go("John 1:2");
		// Going back from John 1:2 returns to Genesis 1:1, "1:1:1", and going forward returns to
		// "43:1:2".
		command("BIBLE_HISTORY_PREV_REFERENCE");
		assertEquals("1:1:1", place());
		command("BIBLE_HISTORY_NEXT_REFERENCE");
		assertEquals("43:1:2", place());
	}

	@Test
	public void j10StepWithNothingToGoToKeepsTheCurrentPlace() {
		// The history class is used directly: with one entry, prev and next both return that
		// entry; after a second add, prev returns the first.
		MyHistoryPrevNext h = new MyHistoryPrevNext();
		h.add("Gen 1:1");
		assertEquals("Gen 1:1", h.prev());
		assertEquals("Gen 1:1", h.next());
		h.add("John 1:2");
		assertEquals("Gen 1:1", h.prev());
	}

	@Test
	public void j11BookmarkWithANewCategoryIsStored() throws Throwable {
		go("Matt 1:1");
		later("BIBLE_ADD_TO_BOOKMARK");
		MyBookmarkDialog d = ReaderFixture.await(MyBookmarkDialog.class);
		newCategory("Genealogy"); // no category yet: the dialog asks for one first
		click(d, "okButton");
		waitClosed(d);
		MyDictDbSQL db = MyHighlight.getBookmarkDb();
		// CATEGORY_LAST_USED holds the id of the category just made; Matthew 1:1 is book 40,
		// chapter 1, verse 1.
		int category = Integer.parseInt(BibleUtil.sysDataProperties.getProperty("CATEGORY_LAST_USED"));
		assertTrue(db.getItemVerseId(category, 40, 1, 1) > 0);
		run(() -> { BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel(); return null; });
		assertEquals(1, BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.searchResultListModel.getSize());
		// After the category is deleted, the refreshed bookmark panel must list no rows.
		db.deleteItem(category, true, true); // the last category goes, as by its delete button
		run(() -> { BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel(); return null; });
		assertEquals(0, BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.searchResultListModel.getSize());
	}

	@Test
	public void j12NoteSavedThroughTheNoteDialogIsReadBack() throws Throwable {
		go("John 1:2");
		later("BIBLE_ADD_TO_NOTE");
		MyNoteAddDialog d = ReaderFixture.await(MyNoteAddDialog.class);
		// the commentary's category was made at first start
		final Object dictPanel = ReaderFixture.field(d, "myDictPanel");
		// The note text is set in the dialog's text pane, reached through its dict panel by
		// reflection.
		run(() -> { ((MyBibleDictTextPane) ReaderFixture.field(dictPanel, "dictTextPane")).setText("He was with God."); return null; });
		click(d, "okButton");
		waitClosed(d);
		MyDictDbSQL dict = (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary");
		int id = dict.getCommentaryItemId(43, 1, 2, -1);
		// A positive id means a commentary row exists for John 1:2, and its description must
		// contain the text typed above.
		assertTrue(id > 0);
		assertTrue(dict.getDbItemDescription(id, -1).contains("He was with God."));
	}
}
