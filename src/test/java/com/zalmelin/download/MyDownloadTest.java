/*
 * Runs the download window, its site catalogue and the module delete and blog dialogs against a
 * local HTTP server serving stubs/data, reached by setting it as the program's proxy. The class
 * setup starts that server, starts the program if needed and writes the proxy host and port as the
 * proxy dialog would; tearDown clears them and stops the server. Each test that opens a
 * MyDownloadFrame stops its check thread and disposes it in finally. Message boxes raised during a
 * delete are answered by a hierarchy listener that presses given buttons in order.
 */
package com.zalmelin.download;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.stubs.StandInServer;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The download window's catalogue and module download against the stand-in server (stubs/), set as the proxy. */
public class MyDownloadTest {
	private static StandInServer server;

	@BeforeClass
	public static void setUp() throws Throwable {
		// Port 0 is passed and the port in use is read back with getPort below.
		server = StandInServer.start(0, new File(System.getProperty("basedir", "."), "stubs/data"));
		if (BibleUtil.zalmeLin == null) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					new ZalmeLin(true);
				} catch (Throwable e) {
					// Wrapped unchecked, since the Runnable passed to invokeAndWait cannot throw
					// checked errors.
					throw new RuntimeException(e);
				}
			});
		}
		// As the internet proxy dialog saves it.
		BibleUtil.sysDataProperties.setProperty("http.proxyHost", "localhost");
		BibleUtil.sysDataProperties.setProperty("http.proxyPort", "" + server.getPort());
		// Applies the proxy settings just written.
		BibleUtil.setInternetProxy(false);
	}

	@AfterClass
	public static void tearDown() {
		// Empty values applied again clear the proxy for later test classes.
		BibleUtil.sysDataProperties.setProperty("http.proxyHost", "");
		BibleUtil.sysDataProperties.setProperty("http.proxyPort", "");
		BibleUtil.setInternetProxy(false);
		server.stop();
	}

	@Test(timeout = 60000)
	public void catalogueRefreshListsTheServedModule() throws Throwable {
		MyDownloadSite site = MyDownloadSite.getDefSite();
		site.downloadModuleXML(true);
		site.downloadPriceXML(true);

		// The window reads the stored catalogue.
		site = MyDownloadSite.getDefSite();
		site.loadModuleXML();
		site.loadPriceXML();
		MyModule module = site.getModule("TST");
		assertEquals("Stand-in Test Bible", module.moduleName);
		assertTrue(module.isBible);
		assertEquals("en", module.lang);
		assertEquals("download/module/files/TST.zip", module.downloadUrl);
		// One price must be listed for PCPRG3.
		assertEquals(1, site.getPrices("PCPRG3").size());
	}

	@Test(timeout = 60000)
	public void downloadInstallsTheModuleInTheDatabasesFolder() throws Throwable {
		MyDownloadSite site = MyDownloadSite.getDefSite();
		site.downloadModuleXML(true);
		MyModule module = site.getModule("TST");
		MyDownloadFrame[] frame = new MyDownloadFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				frame[0] = new MyDownloadFrame(MyDownloadFrame.BIBLES);
				frame[0].addDownloadItem(module);
			} catch (Throwable e) {
				throw new RuntimeException(e);
			}
		});
		File installed = new File(frame[0].getDestDir(), "TST.bbl");
		try {
			// The frame's destination must be the user database folder.
			assertEquals(MyUtil.getAbsolutePath(MyDbUtil.getDatabaseUserDir()), frame[0].getDestDir());
			// The window's poller starts the queued row.
			String status;
			// Polls the first row's STATUS every 100 ms until it leaves the waiting, download and
			// unzip states; the test timeout bounds the wait.
			do {
				Thread.sleep(100);
				status = frame[0].downloadModel.dataStore.getStringValueAt(0, "STATUS");
			} while ("WAITING".equals(status) || "DOWNLOAD".equals(status) || "UNZIP".equals(status));
			assertEquals("OK", status);

			// Opening the installed file as a Bible must give the module code TST.
			MyBibleDbFile bible = new MyBibleDbFile(installed.getPath());
			assertEquals("TST", bible.getBibleModuleCode());
			bible.close();
		} finally {
			// The check thread's stop flag is set before the frame is disposed.
			frame[0].checkThread.stop = true;
			SwingUtilities.invokeAndWait(frame[0]::dispose);
			installed.delete();
		}
	}

	private static MyDownloadFrame openWindow() throws Throwable {
		MyDownloadFrame[] frame = new MyDownloadFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				frame[0] = new MyDownloadFrame(MyDownloadFrame.BIBLES);
				frame[0].showMyDownloadFrame(false, false, false, false, false, false);
			} catch (Throwable e) {
				throw new RuntimeException(e);
			}
		});
		return frame[0];
	}

	private static void close(MyDownloadFrame frame) throws Throwable {
		frame.checkThread.stop = true;
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test(timeout = 60000)
	public void theNextDaysRefreshStillListsTheStoredModules() throws Throwable {
		MyDownloadSite.getDefSite().downloadModuleXML(true);
		// A day later; the server's catalogue part has not changed since.
		BibleUtil.sysDataDb.execSQL("UPDATE download SET refresh_date=NULL");
		MyDownloadFrame frame = openWindow();
		try {
			assertEquals("Stand-in Test Bible", frame.curSite.getModule("TST").moduleName);
		} finally {
			close(frame);
		}
	}

	@Test(timeout = 60000)
	public void aCancelledRefreshStillListsTheStoredModules() throws Throwable {
		MyDownloadSite.getDefSite().downloadModuleXML(true);
		MyDownloadFrame frame = openWindow();
		try {
			MyDownloadSite site = MyDownloadSite.getDefSite();
			// Counted down by the dialog's end callback, so await returns once the cancelled
			// refresh is over.
			java.util.concurrent.CountDownLatch ended = new java.util.concurrent.CountDownLatch(1);
			SwingUtilities.invokeAndWait(() -> {
				// The Refresh button's dialog, cancelled at once.
				MyDownloadRefreshDialog dialog = new MyDownloadRefreshDialog(frame, site, true, ended::countDown);
				dialog.actionPerformed(new ActionEvent(dialog.cancelButton, 0, ""));
			});
			ended.await();
			assertEquals("Stand-in Test Bible", site.getModule("TST").moduleName);
		} finally {
			close(frame);
		}
	}

	@Test
	public void aConditionsNotListExcludesWhatItsListLetsIn() {
		// e.g. a price for users who downloaded KJV but not NASB
		assertFalse(MyDownloadSite.isOk("KJV", "NASB", "KJV|NASB"));
		assertTrue(MyDownloadSite.isOk("KJV", "NASB", "KJV"));
	}

	@Test(timeout = 60000)
	public void everyTabOpensTheNodeOfTheUsersLanguage() throws Throwable {
		MyDownloadFrame frame = openWindow();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					// Adds one map module in the user's language, then rebuilds the tabs from the
					// catalogue.
					frame.curSite.importModuleXML("<module><moduleCode>TSTMAP</moduleCode><title>Test map</title><type>MAP</type>"
							+ "<language>" + MyLanguageUtil.getCurLanguageCode() + "</language></module>");
					frame.loadSiteModules2(false, false, false, false, false, false);
				} catch (Throwable e) {
					throw new RuntimeException(e);
				}
			});
			// An empty invokeAndWait lets events posted by the rebuild run before the tree is
			// read.
			SwingUtilities.invokeAndWait(() -> { });
			JTree tree = MyUtil.getMyTreeFromComponent((JComponent) frame.myTabbedPane.getComponentAt(MyDownloadFrame.MAP));
			Object root = tree.getModel().getRoot();
			// The root's first child, the node of the only map module's language, must be
			// expanded.
			assertTrue(tree.isExpanded(new TreePath(new Object[] { root, tree.getModel().getChild(root, 0) })));
		} finally {
			close(frame);
		}
	}

	@Test(timeout = 60000)
	public void newSiteIsOffWhenTheFiveSiteSlotsAreUsed() throws Throwable {
		// Fills DOWNLOADURL01 to DOWNLOADURL05; finally empties all five.
		for (int i = 1; i <= 5; i++)
			BibleUtil.sysDataProperties.setProperty("DOWNLOADURL0" + i, "http://site" + i + ".example/modules.xml");
		MyDownloadFrame frame = openWindow();
		try {
			assertFalse(frame.newSiteButton.isEnabled());
		} finally {
			close(frame);
			for (int i = 1; i <= 5; i++)
				BibleUtil.sysDataProperties.setProperty("DOWNLOADURL0" + i, "");
		}
	}

	@Test(timeout = 60000)
	public void aDeletedMapModuleIsNoLongerInstalled() throws Throwable {
		// A map module in the user's module folder, as the reader finds it at start.
		MyMapDb db = new MyMapDb(null);
		db.createDataStores("TSTMAP", "Test map", null, "");
		File file = new File(MyDbUtil.getDatabaseUserDir(), "TSTMAP.map");
		// Saved into the user database folder under the module code.
		db.saveToFile(file.getPath());
		deleteThroughTheInfoDialog(file, "TSTMAP", "MAP", null);
	}

	@Test(timeout = 60000)
	public void aDeletedAudioModuleIsNoLongerInstalled() throws Throwable {
		// The item part of an .audio file as MyMp3DetectHUN.sqlToDb writes it, without the timings.
		MyDataStore ds = new MyDataStore();
		ds.addColumn("CAPITALS", "CAPITALS", String.class, 12, 12);
		ds.dataStoreToFile(100);
		ds.setProperty("DATASTORE_TYPE", "ITEM");
		HashMap<String, Object> tags = new HashMap<>();
		tags.put("DATASTORE_TYPE", "ITEM");
		tags.put("AUDIO_TYPE", "TSTAUD");
		ds.tagHashMap = tags;
		File file = new File(MyDbUtil.getDatabaseUserDir(), "TSTAUD.audio");
		ds.merge(file.getPath());
		// the audio import dialog lists the remaining audio modules
		deleteThroughTheInfoDialog(file, "TSTAUD", "AUDIOBIBLE", f -> new MyImportMp3BibleDialog(f, 0).dispose());
	}

	private interface After { void run(MyDownloadFrame frame) throws Throwable; }

	/** Deletes an installed module through its info dialog in the download window. */
	private static void deleteThroughTheInfoDialog(File file, String code, String type, After after) throws Throwable {
		// Databases are reopened so the new file counts as installed.
		MyDbUtil.openDatabases();
		MyDownloadFrame frame = openWindow();
		try {
			// A catalogue entry with the same code and type ties the file to a module the window
			// knows.
			frame.curSite.importModuleXML("<module><moduleCode>" + code + "</moduleCode><title>Test</title><type>" + type + "</type></module>");
			MyModule module = frame.curSite.getModule(code);
			assertTrue(module.isModuleInstalled());
			MyLicenseInfoDialog[] dialog = new MyLicenseInfoDialog[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					dialog[0] = new MyLicenseInfoDialog(frame, module, null, null);
				} catch (Throwable e) {
					throw new RuntimeException(e);
				}
			});
			// Delete: the module info, "Are you sure?" Yes, "close now?" No.
			AWTEventListener answers = answering(0, 0, 1);
			// The listener is removed in finally, so later message boxes are not answered.
			try {
				SwingUtilities.invokeAndWait(() -> dialog[0].actionPerformed(new ActionEvent(dialog[0].deleteButton, 0, "")));
			} finally {
				Toolkit.getDefaultToolkit().removeAWTEventListener(answers);
			}
			SwingUtilities.invokeAndWait(dialog[0]::dispose);
			// Both the file and the module's installed state must be gone.
			assertFalse(file.exists());
			assertFalse(module.isModuleInstalled());
			// The after step runs on the event thread, once the delete is done.
			if (after != null) SwingUtilities.invokeAndWait(() -> {
				try { after.run(frame); } catch (Throwable e) { throw new RuntimeException(e); }
			});
		} finally {
			close(frame);
			file.delete();
		}
	}

	/**
	 * Joins the text of every JLabel in the component tree, depth-first, each followed by ';'.
	 */
	private static String texts(java.awt.Container c) {
		String s = "";
		for (java.awt.Component x : c.getComponents())
			s += (x instanceof javax.swing.JLabel ? ((javax.swing.JLabel) x).getText() + ";" : "")
					+ (x instanceof java.awt.Container ? texts((java.awt.Container) x) : "");
		return s;
	}

	@Test(timeout = 60000)
	public void blogDialogListsTheServersNews() throws Throwable {
		com.zalmelin.dialogs.MyBlogDialog[] dialog = new com.zalmelin.dialogs.MyBlogDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				dialog[0] = new com.zalmelin.dialogs.MyBlogDialog(BibleUtil.zalmeLin);
			} catch (Throwable e) {
				throw new RuntimeException(e);
			}
		});
		try {
			// Called on this thread as the menu's thread would; the empty invokeAndWait after it
			// lets posted updates run before the labels are read.
			dialog[0].downloadAndRefresh(); // as the Blog menu's thread runs it
			SwingUtilities.invokeAndWait(() -> { });
			assertTrue(texts(dialog[0]), texts(dialog[0]).contains("Local stand-in server"));
		} finally {
			SwingUtilities.invokeAndWait(dialog[0]::dispose);
		}
	}

	/** Presses the given buttons of the coming message boxes in turn, as soon as each is shown. */
	private static AWTEventListener answering(Integer... buttons) {
		// Button indexes, one taken per message box in the order shown.
		Queue<Integer> left = new LinkedList<>(Arrays.asList(buttons));
		AWTEventListener l = e -> {
			HierarchyEvent h = (HierarchyEvent) e;
			// Only the event that makes a JOptionPane showing takes a button, so each box gets one
			// answer and boxes past the list get none.
			if (h.getComponent() instanceof JOptionPane && h.getComponent().isShowing()
					&& (h.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && !left.isEmpty()) {
				Integer button = left.poll();
				// The value is set later on the event thread, after this hierarchy event is
				// handled.
				SwingUtilities.invokeLater(() -> ((JOptionPane) h.getComponent()).setValue(button));
			}
		};
		// Listens to hierarchy events of every component; the caller must remove it.
		Toolkit.getDefaultToolkit().addAWTEventListener(l, AWTEvent.HIERARCHY_EVENT_MASK);
		return l;
	}
}
