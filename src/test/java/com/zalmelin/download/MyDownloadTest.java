package com.zalmelin.download;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.stubs.StandInServer;
import com.zalmelin.util.MyUtil;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The download window's catalogue and module download against the stand-in server (stubs/), set as the proxy. */
public class MyDownloadTest {
	private static StandInServer server;

	@BeforeClass
	public static void setUp() throws Throwable {
		server = StandInServer.start(0, new File(System.getProperty("basedir", "."), "stubs/data"));
		if (BibleUtil.zalmeLin == null) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					new ZalmeLin(true);
				} catch (Throwable e) {
					throw new RuntimeException(e);
				}
			});
		}
		// As the internet proxy dialog saves it.
		BibleUtil.sysDataProperties.setProperty("http.proxyHost", "localhost");
		BibleUtil.sysDataProperties.setProperty("http.proxyPort", "" + server.getPort());
		BibleUtil.setInternetProxy(false);
	}

	@AfterClass
	public static void tearDown() {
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
			assertEquals(MyUtil.getAbsolutePath(MyDbUtil.getDatabaseUserDir()), frame[0].getDestDir());
			// The window's poller starts the queued row.
			String status;
			do {
				Thread.sleep(100);
				status = frame[0].downloadModel.dataStore.getStringValueAt(0, "STATUS");
			} while ("WAITING".equals(status) || "DOWNLOAD".equals(status) || "UNZIP".equals(status));
			assertEquals("OK", status);

			MyBibleDbFile bible = new MyBibleDbFile(installed.getPath());
			assertEquals("TST", bible.getBibleModuleCode());
			bible.close();
		} finally {
			frame[0].checkThread.stop = true;
			SwingUtilities.invokeAndWait(frame[0]::dispose);
			installed.delete();
		}
	}
}
