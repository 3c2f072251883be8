package com.zalmelin.map;

import com.zalmelin.svg.SVGCircleElement;
import com.zalmelin.svg.SVGDoc;
import com.zalmelin.svg.SVGPathElement;
import com.zalmelin.util.MyVector;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;

/**
 * The drawing surface of the map: the relief tiles of the current tile server, then the paths and
 * then the circles (places) of the visible SVG layers, in sortOrder. Drag pans, the wheel and
 * double click zoom, arrow and +/- keys do the same from the keyboard.
 * mapPosition is the world pixel (at the current zoom) of the top-left corner.
 */
public class MyMapInternalPanel extends JPanel {

	/** Zoom limit when no relief is shown. */
	public static final int DEFAULT_MAX_ZOOM = 14;

	/** Map editing aid: an image laid over the map in the geo box below (null: none). */
	public static Image editImage;
	public static double editImageLonX, editImageLatY, editImageMaxLonX, editImageMaxLatY;
	/** Manual correction of the SVG viewBox while aligning a layer (0 normally). */
	public static double alignmentViewBoxWidthPlus, alignmentViewBoxXPlus, alignmentViewBoxYPlus;

	public MyVector tileServerV = new MyVector(); // MyMapTileServer
	public MyVector svgDocV = new MyVector(); // SVGDoc, sorted by sortOrder
	/** Places named by the current verse; drawn with a ring. */
	public MyVector selectedCircleV = new MyVector();
	/** Boxes of the circles and labels of the last paint (tag1 = SVGCircleElement). */
	public MyVector chapterMapRectangleV = new MyVector();
	public MyVector paintedMapRectangleV = new MyVector();

	private MyMapTileCache cache = new MyMapTileCache();
	private MyMapTileServer tileServer;
	private Point mapPosition = new Point(0, 0);
	private int zoom = 0;
	private Point dragPoint;
	private Color selectedColor = Color.RED;
	private BasicStroke selectedStroke = new BasicStroke(2);

	public MyMapInternalPanel() {
		super(null);
		setBackground(new Color(0x8fb4d6));
		setFocusable(true);
		setToolTipText("");
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocus();
				dragPoint = e.getPoint();
			}
			public void mouseReleased(MouseEvent e) {
				dragPoint = null;
			}
			public void mouseDragged(MouseEvent e) {
				if (dragPoint != null) {
					mapPosition.translate(dragPoint.x - e.getX(), dragPoint.y - e.getY());
					dragPoint = e.getPoint();
					repaint();
				}
			}
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					zoomAt(zoom + 1, e.getPoint());
			}
			public void mouseWheelMoved(MouseWheelEvent e) {
				zoomAt(zoom + (e.getWheelRotation() < 0 ? 1 : -1), e.getPoint());
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addMouseWheelListener(mouse);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int step = 64;
				switch (e.getKeyCode()) {
				case KeyEvent.VK_LEFT: mapPosition.translate(-step, 0); break;
				case KeyEvent.VK_RIGHT: mapPosition.translate(step, 0); break;
				case KeyEvent.VK_UP: mapPosition.translate(0, -step); break;
				case KeyEvent.VK_DOWN: mapPosition.translate(0, step); break;
				case KeyEvent.VK_PLUS: case KeyEvent.VK_ADD: case KeyEvent.VK_EQUALS: setZoom(zoom + 1); return;
				case KeyEvent.VK_MINUS: case KeyEvent.VK_SUBTRACT: setZoom(zoom - 1); return;
				default: return;
				}
				repaint();
			}
		});
	}

	public MyMapTileCache getCache() {
		return cache;
	}

	public MyMapTileServer getTileServer() {
		return tileServer;
	}

	/** null switches the relief off. A zoom beyond the new server's limit is lowered. */
	public void setTileServer(MyMapTileServer tileServer) {
		this.tileServer = tileServer;
		if (zoom > getMaxZoom())
			setZoom(getMaxZoom());
		repaint();
	}

	public int getMaxZoom() {
		return tileServer != null ? tileServer.getMaxZoom() : DEFAULT_MAX_ZOOM;
	}

	public int getZoom() {
		return zoom;
	}

	/** Zooms around the middle of the panel. */
	public void setZoom(int zoom) {
		zoomAt(zoom, new Point(getWidth() / 2, getHeight() / 2));
	}

	/** Changes the zoom so that the map point under p stays under p. */
	public void zoomAt(int newZoom, Point p) {
		newZoom = Math.max(0, Math.min(newZoom, getMaxZoom()));
		if (newZoom == zoom)
			return;
		double f = Math.pow(2.0, newZoom - zoom);
		mapPosition = new Point((int) Math.round((mapPosition.x + p.x) * f) - p.x,
				(int) Math.round((mapPosition.y + p.y) * f) - p.y);
		zoom = newZoom;
		repaint();
	}

	public Point getMapPosition() {
		return new Point(mapPosition);
	}

	public void setMapPosition(Point mapPosition) {
		this.mapPosition = new Point(mapPosition);
		repaint();
	}

	/** Moves the map so that the middle of the given geo box is in the middle of the panel. */
	public void centerOn(double lonX1, double latY1, double lonX2, double latY2) {
		int x = (MyMapTileServer.lonX2position(lonX1, zoom) + MyMapTileServer.lonX2position(lonX2, zoom)) / 2;
		int y = (MyMapTileServer.latY2position(latY1, zoom) + MyMapTileServer.latY2position(latY2, zoom)) / 2;
		setMapPosition(new Point(x - getWidth() / 2, y - getHeight() / 2));
	}

	/** Panel point of a place at the current zoom. */
	public Point getCirclePoint(SVGCircleElement circle) {
		return new Point(MyMapTileServer.lonX2position(circle.lonX, zoom) - mapPosition.x,
				MyMapTileServer.latY2position(circle.latY, zoom) - mapPosition.y);
	}

	/** true when every place of circleV lies inside the panel. */
	public boolean isInView(MyVector circleV) {
		Rectangle view = new Rectangle(0, 0, getWidth(), getHeight());
		for (int i = 0; i < circleV.size(); i++) {
			if (!view.contains(getCirclePoint((SVGCircleElement) circleV.get(i))))
				return false;
		}
		return true;
	}

	/** Centres the map on the box around the places of circleV (places without coordinates skipped). */
	public void centerOn(MyVector circleV) {
		double minX = 999, minY = 999, maxX = -999, maxY = -999;
		for (int i = 0; i < circleV.size(); i++) {
			SVGCircleElement c = (SVGCircleElement) circleV.get(i);
			if (c.latY == 0 && c.lonX == 0)
				continue;
			minX = Math.min(minX, c.lonX);
			maxX = Math.max(maxX, c.lonX);
			minY = Math.min(minY, c.latY);
			maxY = Math.max(maxY, c.latY);
		}
		if (minX <= maxX)
			centerOn(minX, minY, maxX, maxY);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		int w = getWidth();
		int h = getHeight();
		Point pos = getMapPosition();

		new MyMapPainter(this, zoom).paint(g2, pos, new Point(w / 2, h / 2));

		if (editImage != null) {
			int x1 = MyMapTileServer.lonX2position(editImageLonX, zoom) - pos.x;
			int y1 = MyMapTileServer.latY2position(editImageLatY, zoom) - pos.y;
			int x2 = MyMapTileServer.lonX2position(editImageMaxLonX, zoom) - pos.x;
			int y2 = MyMapTileServer.latY2position(editImageMaxLatY, zoom) - pos.y;
			Composite oldComposite = g2.getComposite();
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
			g2.drawImage(editImage, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), this);
			g2.setComposite(oldComposite);
		}

		MyVector chapterV = new MyVector();
		MyVector paintedV = new MyVector();
		// all paths first, then all places, so that places and labels stay on top
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < svgDocV.size(); i++) {
				SVGDoc doc = (SVGDoc) svgDocV.get(i);
				if (!doc.isVisible)
					continue;
				MyVector pathV = doc.svgPathElementV;
				MyVector circleV = doc.svgCircleElementV;
				// SVGDoc paints every element of its vectors, so only those of this zoom and view are lent to it
				doc.svgPathElementV = pass == 0 ? getPaintablePaths(pathV, pos, w, h) : new MyVector();
				doc.svgCircleElementV = pass == 1 ? getPaintableCircles(circleV, pos, w, h) : new MyVector();
				try {
					doc.paintInternal(g2, pos, zoom, w, h, chapterV, paintedV, pass == 0, pass == 1);
				} finally {
					doc.svgPathElementV = pathV;
					doc.svgCircleElementV = circleV;
				}
			}
		}
		chapterMapRectangleV = chapterV;
		paintedMapRectangleV = paintedV;

		g2.setColor(selectedColor);
		g2.setStroke(selectedStroke);
		for (int i = 0; i < selectedCircleV.size(); i++) {
			SVGCircleElement circle = (SVGCircleElement) selectedCircleV.get(i);
			if (circle.isVisible && circle.svgDoc.isVisible) {
				Point p = getCirclePoint(circle);
				// the dot of a place is centred 2 pixels right and below its point
				g2.drawOval(p.x + 2 - 8, p.y + 2 - 8, 16, 16);
			}
		}
	}

	private MyVector getPaintablePaths(MyVector pathV, Point pos, int w, int h) {
		MyVector v = new MyVector();
		Rectangle view = new Rectangle(-50, -50, w + 100, h + 100);
		for (int i = 0; i < pathV.size(); i++) {
			SVGPathElement path = (SVGPathElement) pathV.get(i);
			if (zoom < path.minZoom || zoom > path.maxZoom)
				continue;
			// a stored bounding box (lonX/latY .. maxLonX/maxLatY) lets paths outside the view be skipped
			if (path.lonX != 0 || path.maxLonX != 0) {
				int x1 = MyMapTileServer.lonX2position(path.lonX, zoom) - pos.x;
				int x2 = MyMapTileServer.lonX2position(path.maxLonX, zoom) - pos.x;
				int y1 = MyMapTileServer.latY2position(path.latY, zoom) - pos.y;
				int y2 = MyMapTileServer.latY2position(path.maxLatY, zoom) - pos.y;
				Rectangle box = new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
				if (!view.intersects(box))
					continue;
			}
			v.add(path);
		}
		return v;
	}

	private MyVector getPaintableCircles(MyVector circleV, Point pos, int w, int h) {
		MyVector v = new MyVector();
		// labels reach beyond the point, so the view is widened
		Rectangle view = new Rectangle(-300, -50, w + 600, h + 100);
		for (int i = 0; i < circleV.size(); i++) {
			SVGCircleElement circle = (SVGCircleElement) circleV.get(i);
			if (zoom < circle.minZoom || zoom > circle.maxZoom)
				continue;
			if (view.contains(getCirclePoint(circle)))
				v.add(circle);
		}
		return v;
	}

	/** Name and verses of the place under the mouse. */
	public String getToolTipText(MouseEvent e) {
		for (int i = chapterMapRectangleV.size() - 1; i >= 0; i--) {
			MyMapRectangle rec = (MyMapRectangle) chapterMapRectangleV.get(i);
			if (rec.contains(e.getPoint()) && rec.tag1 instanceof SVGCircleElement) {
				SVGCircleElement circle = (SVGCircleElement) rec.tag1;
				String verses = "";
				if (circle.svgDoc.mapDb.placeVerseDS != null)
					verses = circle.svgDoc.mapDb.getAllPlaceVersesString(circle.svgDoc.svg_id, circle.svg_elem_id);
				return (circle.name != null ? circle.name : "") + (verses.length() > 0 ? ":  " + verses : "");
			}
		}
		return null;
	}
}
