/*
 * Builds and opens one module in makeModule, and every test reads and redraws its static panel and
 * SVG document. Selection and visibility set by one call to setMapOnlyOneChapterVerseParam
 * therefore carry over until the next call. Drawing checks paint the internal map panel into a
 * 400×300 image and compare single pixels within a tolerance. Places are found by name in the
 * document's circle list.
 */
package com.zalmelin.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.makedb.MyMakeMapDb;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.svg.SVGCircleElement;
import com.zalmelin.svg.SVGDoc;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds a tiny .map module the way makedb/MyMakeMapDb does (a relief tile, one auto-select SVG
 * layer with places and verses), opens it, draws it and follows verses with it.
 */
public class MyMapPanelTest {
	static MyMapDb mapDb;
	static MyMapPanel panel;
	static SVGDoc doc;

	@BeforeClass
	public static void makeModule() throws Throwable {
		// Set before any AWT toolkit is loaded, so the panel and images can be made without a
		// display.
		System.setProperty("java.awt.headless", "true");
		// Fills 67 null slots, indexes 0 through 66, so any book number up to 66 stays in range of
		// the table.
		MyBookUtil.shortBookNameV = new MyVector(67);
		for (int i = 0; i <= 66; i++)
			MyBookUtil.shortBookNameV.add(null);

		// The nanoTime suffix gives each run its own folder. deleteOnExit removes entries in
		// reverse order of registration, so the map file registered later is deleted before this
		// folder, which must be empty to be removed.
		File dir = new File(System.getProperty("java.io.tmpdir"), "mapPanelTest" + System.nanoTime());
		dir.mkdirs();
		dir.deleteOnExit();
		MyMapDb db = new MyMapDb(null);
		db.createDataStores("TestMap", "Test map", null, "");
		db.itemDS.setProperty("RELIEF_MAX_ZOOM", "8");
		String reliefUrl = MyMapPanelTest.class.getResource("relief/").toString();
		MyMakeMapDb.parseRelief(db, new MyMapTileServer("Relief", reliefUrl, ".png", 0), 0);
		String svg = new File(MyMapPanelTest.class.getResource("testmap.svg").toURI()).getPath();
		MyMakeMapDb.parseSVG(db, "Journey", "Út", svg, "UTF-8", -1, false, true, 8);
		String fileName = new File(dir, "TestMap.map").getPath();
		db.saveToFile(fileName);
		new File(fileName).deleteOnExit();

		// The module is reopened from its saved file, so the tests use what was written to disk
		// rather than the stores it was built in.
		mapDb = new MyMapDb(fileName);
		// The module is put into MyDbUtil.mapV before the panel is made, and the panel's first SVG
		// document is then taken to be this module's layer.
		MyDbUtil.mapV = new MyVector();
		MyDbUtil.mapV.add(mapDb);
		panel = new MyMapPanel(new MyPanels(null));
		doc = (SVGDoc) panel.mapInternalPanel.svgDocV.get(0);
	}

	/**
	 * Linear scan by name; a missing place fails with an AssertionError carrying its name, so the
	 * failing test reports which place it looked for.
	 */
	static SVGCircleElement circle(String name) {
		for (int i = 0; i < doc.svgCircleElementV.size(); i++) {
			SVGCircleElement c = (SVGCircleElement) doc.svgCircleElementV.get(i);
			if (name.equals(c.name))
				return c;
		}
		throw new AssertionError(name);
	}

	/**
	 * Each channel may differ by at most 11, which allows for antialiasing; for example 205,158,96
	 * counts as near 200,160,100.
	 */
	static boolean near(int rgb, Color c) {
		Color p = new Color(rgb);
		return Math.abs(p.getRed() - c.getRed()) < 12 && Math.abs(p.getGreen() - c.getGreen()) < 12
				&& Math.abs(p.getBlue() - c.getBlue()) < 12;
	}

	@Test
	public void moduleOpensAndIsDrawn() {
		assertEquals("TestMap", mapDb.getDbModuleCode());
		assertEquals(1, panel.mapInternalPanel.tileServerV.size());
		assertEquals(3, doc.svgPathElementV.size());
		assertEquals(4, doc.svgCircleElementV.size());

		panel.setMapOnlyOneChapterVerseParam(new VerseParam(44, 13, 6, null), true);
		MyMapInternalPanel map = panel.mapInternalPanel;
		// The panel is never shown, so its size, zoom and position are set by hand before it
		// paints straight into the image.
		map.setSize(400, 300);
		map.setZoom(6);
		map.setMapPosition(new Point(9467, 6352));
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		map.paintComponent(g);
		g.dispose();

		assertTrue(near(img.getRGB(380, 200), new Color(200, 160, 100))); // relief
		assertTrue(near(img.getRGB(150, 272), Color.RED)); // M L path, 4 wide
		assertTrue(near(img.getRGB(85, 96), Color.BLUE)); // filled m h a h z shape
		assertTrue(near(img.getRGB(110, 96), Color.BLUE)); // bulge of the arc (sweep to the right)
		// The row at y 96 is blue at x 110 but not at x 122, so the fill ends between them.
		assertFalse(near(img.getRGB(122, 96), Color.BLUE));
		Point p = map.getCirclePoint(circle("Paphos"));
		assertTrue(near(img.getRGB(p.x + 2, p.y + 2), Color.GREEN)); // place dot
	}

	@Test
	public void verseSelectsItsPlace() {
		panel.setMapOnlyOneChapterVerseParam(new VerseParam(44, 13, 8, null), true); // Paphos: Acts 13:6-12
		assertTrue(doc.isVisible);
		assertEquals(1, panel.mapInternalPanel.selectedCircleV.size());
		assertEquals(circle("Paphos"), panel.mapInternalPanel.selectedCircleV.get(0));
		assertEquals(circle("Paphos"), ((MyMapTree.CheckBoxNodeData) panel.mapTree.getTreeNodeFromTreePath(
				panel.mapTree.getSelectionPath()).getUserObject()).getTag());
		assertTrue(circle("Perga").isVisible); // same chapter
		assertFalse(circle("Salem").isVisible); // other chapter

		panel.setMapOnlyOneChapterVerseParam(new VerseParam(1, 1, 1, null), true); // no place
		assertFalse(doc.isVisible);
		assertEquals(0, panel.mapInternalPanel.selectedCircleV.size());

		// Book 1, chapter 14 moves the selection to Salem and hides the places of Acts 13.
		panel.setMapOnlyOneChapterVerseParam(new VerseParam(1, 14, 18, null), true);
		assertTrue(doc.isVisible);
		assertEquals(circle("Salem"), panel.mapInternalPanel.selectedCircleV.get(0));
		assertFalse(circle("Paphos").isVisible);
	}

	/** Whether the box just above a place's dot, where its name goes, shows anything but the relief. */
	static boolean labelShown(BufferedImage img, Point p) {
		// The box is 25 pixels wide and spans 8 to 14 pixels above the dot's point. The first
		// pixel that is not relief coloured counts as a shown name.
		for (int x = p.x - 12; x <= p.x + 12; x++)
			for (int y = p.y - 14; y <= p.y - 8; y++)
				if (!near(img.getRGB(x, y), new Color(200, 160, 100)))
					return true;
		return false;
	}

	/** The map of Acts 13:6 at zoom 6, as moduleOpensAndIsDrawn draws it. */
	static BufferedImage draw() {
		panel.setMapOnlyOneChapterVerseParam(new VerseParam(44, 13, 6, null), true);
		MyMapInternalPanel map = panel.mapInternalPanel;
		map.setSize(400, 300);
		map.setZoom(6);
		map.setMapPosition(new Point(9467, 6352));
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		map.paintComponent(g);
		g.dispose();
		return img;
	}

	@Test
	public void aPlaceIsNamedFromItsLabelZoomOnly() {
		BufferedImage img = draw();
		assertTrue(labelShown(img, panel.mapInternalPanel.getCirclePoint(circle("Salamis"))));
		assertFalse(labelShown(img, panel.mapInternalPanel.getCirclePoint(circle("Paphos")))); // labelMinZoom="8"
	}

	@Test
	public void theArrowHeadIsAtTheEndOfItsPath() {
		// "M 150 102.5 l 1 0" ends at (197, 208) on the panel; the head reaches out of the 4 wide line.
		assertTrue(near(draw().getRGB(188, 204), Color.MAGENTA));
	}
}
