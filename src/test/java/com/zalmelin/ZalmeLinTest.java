/*
 * Starts the whole program on the event thread without its window, against a Bible module copied
 * into the working folder's databases directory, and checks two things. First, a chapter chosen
 * before the main window's close handling runs is shown again after a second start. Second, the
 * licence check passes on a first start and refuses once the trial day count is zero. Each program
 * call goes through edt, which waits for the step and rethrows on the test thread whatever the
 * step threw, so program errors and failed asserts become test failures.
 */
package com.zalmelin;

import static org.junit.Assert.*;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The program as it starts (ZalmeLin, without showing the window) with a small Bible module in ./databases. */
public class ZalmeLinTest {
	private interface Step { void run() throws Throwable; }

	private static void edt(final Step step) throws Throwable {
		// A one-element array carries the caught failure out of the lambda, which can only capture
		// effectively final locals.
		final Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { step.run(); } catch (Throwable t) { error[0] = t; }
		});
		// The rethrow comes after invokeAndWait has returned, so the step has fully finished
		// before the test goes on.
		if (error[0] != null) throw error[0];
	}

	/** TST.bbl (Genesis 1:1-3, made by MyMakeDb.createDb) from the stand-in server's data. */
	@BeforeClass
	public static void installModule() throws Exception {
		File zip = new File(System.getProperty("basedir"), "stubs/data/download/module/files/TST.zip");
		File dir = new File("databases");
		dir.mkdirs();
		try (ZipFile z = new ZipFile(zip)) {
			// The module is extracted from the zip entry into databases, and REPLACE_EXISTING
			// overwrites a file left by an earlier run.
			Files.copy(z.getInputStream(z.getEntry("TST.bbl")), new File(dir, "TST.bbl").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@AfterClass
	public static void removeModule() {
		new File("databases/TST.bbl").delete();
		// The file is deleted before the folder because File.delete on a directory fails unless it
		// is empty.
		new File("databases").delete();
	}

	private static MyBiblePanel biblePanel() {
		return BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
	}

	@Test(timeout = 120000)
	public void startShowsTheChapterAndTheNextStartComesBackToTheSamePlace() throws Throwable {
		edt(() -> new ZalmeLin(true));
		edt(() -> {
			biblePanel().setSelectedBible(0, "TST", null, null, null);
			biblePanel().fillBibleWithOneChapter(1, 1, 3, null);
		});
		assertTrue(biblePanel().bibleTextPane.getText().contains("Let there be light"));
		// The close goes through the window adapter rather than dispose, so the program runs its
		// own closing steps; the asserts after the next start depend on the Bible and verse chosen
		// above.
		edt(() -> BibleUtil.zalmeLin.myZalmeLinWindowAdapter.windowClosing(null));

		edt(() -> new ZalmeLin(true));
		assertEquals("TST", biblePanel().getSelectedBibleType());
		assertEquals(1, biblePanel().bibleTextPane.lastVerseParam.book);
		// Verse 3 is the last verse passed to fillBibleWithOneChapter above, and it is still the
		// last verse after the restart.
		assertEquals(3, biblePanel().bibleTextPane.lastVerseParam.verse);
		assertTrue(biblePanel().bibleTextPane.getText().contains("In the beginning"));
	}

	@Test(timeout = 120000)
	public void aFeatureBehindTheLicenceCheckIsRefusedWhenTheTrialIsOver() throws Throwable {
		// The program is built here only when no earlier test built it, because JUnit does not fix
		// the order of test methods.
		if (BibleUtil.zalmeLin == null) edt(() -> new ZalmeLin(true));
		MyRegRecord record = MyRegUtil.myReg.getRecord(MyModule.getPrgSharewareType());
		int days = record.days;
		assertTrue(BibleUtil.zalmeLin.sharewareEnableCheck("test", null)); // first start: trial running
		// A day count of 0 ends the trial for the check below; the finally block puts the stored
		// count back so later tests see the record unchanged.
		record.days = 0;
		// While the refused check runs, any showing window other than the main one is disposed
		// every 100 ms, so a window the refusal opens cannot hold the event thread and leave edt
		// waiting.
		Thread closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (Window w : Window.getWindows())
					if (w != BibleUtil.zalmeLin && w.isShowing()) SwingUtilities.invokeLater(w::dispose);
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		try {
			boolean[] allowed = new boolean[1];
			edt(() -> allowed[0] = BibleUtil.zalmeLin.sharewareEnableCheck("test", null));
			assertFalse(allowed[0]);
		} finally {
			// The interrupt ends the loop either at its isInterrupted test or through the
			// InterruptedException thrown by sleep.
			closer.interrupt();
			record.days = days;
		}
	}
}
