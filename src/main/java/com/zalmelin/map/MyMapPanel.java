/*
 * Builds the Map tab from the opened map modules and keeps it in step with the reading position.
 * The constructor fills mapInternalPanel's tile server list and SVG layer list, sorts the layers,
 * picks the relief, and builds the layer tree and then the toolbar. setMapOnlyOneChapterVerseParam
 * uses findPlaces on each layer's place-verse index to decide which places are shown, ringed and
 * selected in the tree. It relies on mapTree already existing. chapterCircleV, which it fills, is
 * read later by the chapter button in actionPerformed.
 */
package com.zalmelin.map;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.svg.SVGCircleElement;
import com.zalmelin.svg.SVGDoc;
import com.zalmelin.svg.SVGPathElement;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The Map tab: a toolbar, the layer tree (shown with the layers button) and the map itself. It is
 * built from the opened .map modules (MyDbUtil.mapV): every module with relief rows gives a tile
 * server, every SVG layer an SVGDoc with its paths and places. The map follows the reading
 * position through setMapOnlyOneChapterVerseParam.
 */
public class MyMapPanel extends JPanel implements ActionListener {

	/**
	 * Prefix of the property keys that store the visibility of each toolbar button; both addButton
	 * and toolbarVisibility pass it to MyToolbarUtil.
	 */
	public static final String ICON_PREFIX = "ICON_MAPPANEL_";

	/** Map editing aid: the table whose selected row is highlighted on the map (null: none). */
	public static JTable editSvgElemTable;

	public MyPanels myPanels;
	public MyMapInternalPanel mapInternalPanel;
	public MyMapTree mapTree;
	public JScrollPane mapTreeScrollPane;
	public JToolBar mapToolBar;
	public MyToolBarButton mapLayersButton;
	public MyToolBarButton mapChapterButton;
	public MyToolBarButton mapZoomInButton;
	public MyToolBarButton mapZoomOutButton;

	/** Verse waiting for the tab to be shown. */
	public VerseParam needRefreshVerseParam;
	/** Verse applied last. */
	public VerseParam currentVerseParam;
	/** Places of the current chapter in the auto-select layers. */
	public MyVector chapterCircleV = new MyVector();

	/**
	 * The order matters: layers must be collected before they are sorted, the relief must be
	 * chosen before its tree nodes record which one is checked, and the toolbar buttons must exist
	 * before toolbarVisibility runs.
	 */
	public MyMapPanel(MyPanels myPanels) throws Throwable {
		super(new BorderLayout());
		this.myPanels = myPanels;
		mapInternalPanel = new MyMapInternalPanel();

		// With the "hu" language, getName prefers the NAME_HU columns when they are not empty.
		boolean isHu = "hu".equals(MyLanguageUtil.getCurLanguageCode());
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(MyUtil.fordit("Map"));
		DefaultMutableTreeNode reliefNode = new DefaultMutableTreeNode(MyUtil.fordit("Relief"));
		MyVector moduleNodeV = new MyVector();

		// A null mapV or a null entry simply contributes nothing; with no modules the tree holds
		// only its root.
		for (int i = 0; MyDbUtil.mapV != null && i < MyDbUtil.mapV.size(); i++) {
			MyMapDb mapDb = (MyMapDb) MyDbUtil.mapV.get(i);
			if (mapDb == null)
				continue;
			if (mapDb.reliefDS != null && mapDb.reliefDS.getRowCount() > 0) {
				int maxZoom = MyUtil.stringToInt((String) mapDb.getDbParameter("RELIEF_MAX_ZOOM"));
				// A RELIEF_MAX_ZOOM of 0 or less falls back to DEFAULT_MAX_ZOOM (14).
				if (maxZoom <= 0)
					maxZoom = MyMapInternalPanel.DEFAULT_MAX_ZOOM;
				// the module code is the cache key of the server's tiles
				MyMapTileServer tileServer = new MyMapTileServer(mapDb.getModuleName(), mapDb.getDbModuleCode(), maxZoom, mapDb);
				mapInternalPanel.tileServerV.add(tileServer);
			}
			// A module without SVG rows gets no tree node of its own, though its relief can still
			// be listed under the Relief node.
			if (mapDb.svgDS != null && mapDb.svgDS.getRowCount() > 0)
				moduleNodeV.add(loadSvgDocs(mapDb, isHu));
		}

		// documents are painted in ascending sort order (stable)
		MyVector docV = mapInternalPanel.svgDocV;
		// Insertion sort by sortOrder, which is stable. Example: sort orders 5a, 2, 5b become 2,
		// 5a, 5b. At i=1, 2 moves before 5a. At i=2, 5b stops because 5a is not greater than 5b.
		for (int i = 1; i < docV.size(); i++) {
			Object doc = docV.get(i);
			int j = i;
			while (j > 0 && ((SVGDoc) docV.get(j - 1)).sortOrder > ((SVGDoc) doc).sortOrder) {
				docV.set(j, docV.get(j - 1));
				j--;
			}
			docV.set(j, doc);
		}

		// the relief used last, otherwise the first one
		MyMapTileServer tileServer = null;
		String lastRelief = BibleUtil.sysDataProperties.getProperty("LAST_MAP_RELIEF");
		for (int i = 0; i < mapInternalPanel.tileServerV.size(); i++) {
			MyMapTileServer ts = (MyMapTileServer) mapInternalPanel.tileServerV.get(i);
			// The first server is taken unconditionally, and any server whose module code equals
			// LAST_MAP_RELIEF replaces it. If several match, the last one wins; a null property
			// never matches, so the first server stays.
			if (tileServer == null || ts.mapDb.getDbModuleCode().equals(lastRelief))
				tileServer = ts;
		}
		for (int i = 0; i < mapInternalPanel.tileServerV.size(); i++) {
			MyMapTileServer ts = (MyMapTileServer) mapInternalPanel.tileServerV.get(i);
			// Only the chosen server's checkbox starts selected.
			reliefNode.add(new DefaultMutableTreeNode(new MyMapTree.CheckBoxNodeData(ts.name, ts, ts == tileServer)));
		}
		// With no servers this passes null, which switches the relief off; otherwise the zoom is
		// lowered to the server's limit if needed.
		mapInternalPanel.setTileServer(tileServer);
		// The Relief node is added only when at least one server exists.
		if (reliefNode.getChildCount() > 0)
			root.add(reliefNode);
		for (int i = 0; i < moduleNodeV.size(); i++)
			root.add((DefaultMutableTreeNode) moduleNodeV.get(i));

		mapTree = new MyMapTree(new DefaultTreeModel(root), this);
		// Each top-level node (relief and modules) is passed to expandNode.
		for (int i = 0; i < root.getChildCount(); i++)
			mapTree.expandNode((DefaultMutableTreeNode) root.getChildAt(i));
		mapTreeScrollPane = new JScrollPane(mapTree);
		// The width fits 15 "w" characters in the tree font plus 5 pixels.
		mapTreeScrollPane.setPreferredSize(new Dimension(5 + MyUtil.textWidth(MyUtil.replicate("w", 15), mapTree.getFont(), mapTree), 200));
		// Hidden until the layers button is pressed.
		mapTreeScrollPane.setVisible(false);

		mapToolBar = new JToolBar();
		mapToolBar.setFloatable(false);
		mapLayersButton = addButton(MyUtil.fordit("Map layers"), SpecUtil.getMapLayersIcon(), "MAP_LAYERS");
		// A two-state button lets actionPerformed read isPressedState to show or hide the tree.
		mapLayersButton.setTwoStateButton(true);
		mapChapterButton = addButton(MyUtil.fordit("Places of the chapter"), SpecUtil.getMapChapterIcon(), "MAP_CHAPTER");
		mapZoomInButton = addButton(MyUtil.fordit("Zoom in"), SpecUtil.getMapPlus22Icon(), "MAP_ZOOM_IN");
		mapZoomOutButton = addButton(MyUtil.fordit("Zoom out"), SpecUtil.getMapMinus22Icon(), "MAP_ZOOM_OUT");

		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.add(mapTreeScrollPane, BorderLayout.WEST);
		centerPanel.add(mapInternalPanel, BorderLayout.CENTER);
		add(mapToolBar, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);
		// Runs once all four buttons are on the toolbar, so each gets its stored visibility.
		toolbarVisibility();
	}

	/**
	 * Registers this panel as the listener, so actionPerformed receives the given action command.
	 */
	private MyToolBarButton addButton(String tip, javax.swing.ImageIcon icon, String actionCommand) {
		MyToolBarButton button = new MyToolBarButton(tip, icon, actionCommand);
		button.addActionListener(this);
		mapToolBar.add(button);
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, button);
		return button;
	}

	/**
	 * One SVGDoc per svg row of the module (visibility from DEF_VISIBLE or the stored
	 * LAST_MAP_SVGDOC_ setting), filled with its paths and places; returns the module's tree node
	 * with the layer groups, layers and named elements.
	 */
	private DefaultMutableTreeNode loadSvgDocs(MyMapDb mapDb, boolean isHu) throws Throwable {
		DefaultMutableTreeNode moduleNode = new DefaultMutableTreeNode(mapDb.getModuleName());
		String code = mapDb.getDbModuleCode();
		MyDataStore svgDS = mapDb.svgDS;
		HashMap<Integer, SVGDoc> docMap = new HashMap<Integer, SVGDoc>();
		HashMap<Integer, DefaultMutableTreeNode> docNodeMap = new HashMap<Integer, DefaultMutableTreeNode>();
		HashMap<Integer, DefaultMutableTreeNode> groupNodeMap = new HashMap<Integer, DefaultMutableTreeNode>();
		for (int row = 0; row < svgDS.getRowCount(); row++) {
			// A null SVG_ID falls back to the row index.
			int svg_id = MyUtil.isNull(svgDS.getIntegerValueAt(row, "SVG_ID"), row);
			String name = getName(svgDS.getStringValueAt(row, "NAME"), svgDS.getStringValueAt(row, "NAME_HU"), isHu);
			SVGDoc doc = new SVGDoc(name, mapDb, svg_id);
			// A null DEF_VISIBLE counts as false. A stored LAST_MAP_SVGDOC_<module code>_<svg id>
			// property overrides it, e.g. code ABC and svg id 3 give LAST_MAP_SVGDOC_ABC_3.
			doc.isVisible = Boolean.TRUE.equals(svgDS.getBooleanValueAt(row, "DEF_VISIBLE"));
			String prop = BibleUtil.sysDataProperties.getProperty("LAST_MAP_SVGDOC_" + code + "_" + svg_id);
			if (prop != null)
				doc.isVisible = MyUtil.stringToBoolean(prop);
			doc.isAutoSelect = Boolean.TRUE.equals(svgDS.getBooleanValueAt(row, "AUTO_SELECT"));
			// A null SORT_ORDER keeps the value SVGDoc already holds.
			doc.sortOrder = MyUtil.isNull(svgDS.getIntegerValueAt(row, "SORT_ORDER"), doc.sortOrder);
			doc.viewBoxX = getDouble(svgDS, row, svgDS.getColumnNumber("VIEWBOXX"));
			doc.viewBoxY = getDouble(svgDS, row, svgDS.getColumnNumber("VIEWBOXY"));
			doc.viewBoxW = getDouble(svgDS, row, svgDS.getColumnNumber("VIEWBOXW"));
			doc.viewBoxH = getDouble(svgDS, row, svgDS.getColumnNumber("VIEWBOXH"));
			// docMap lets the element rows below find their layer. Layers are appended to svgDocV
			// unsorted and sorted later in the constructor.
			docMap.put(svg_id, doc);
			mapInternalPanel.svgDocV.add(doc);

			DefaultMutableTreeNode parentNode = moduleNode;
			int svg_group_id = MyUtil.isNull(svgDS.getIntegerValueAt(row, "SVG_GROUP_ID"), -1);
			// Without a group id, without a group table, or when getSVGGroup gives a negative row,
			// the layer hangs directly under the module node.
			int groupRow = (svg_group_id >= 0 && mapDb.svgGroupDS != null) ? mapDb.getSVGGroup(svg_group_id) : -1;
			if (groupRow >= 0) {
				parentNode = groupNodeMap.get(svg_group_id);
				// One node per group id, created at its first layer, so groups appear in the order
				// they are first used.
				if (parentNode == null) {
					parentNode = new DefaultMutableTreeNode(getName(mapDb.svgGroupDS.getStringValueAt(groupRow, "NAME"),
							mapDb.svgGroupDS.getStringValueAt(groupRow, "NAME_HU"), isHu));
					groupNodeMap.put(svg_group_id, parentNode);
					moduleNode.add(parentNode);
				}
			}
			DefaultMutableTreeNode docNode = new DefaultMutableTreeNode(new MyMapTree.CheckBoxNodeData(name, doc, doc.isVisible));
			docNodeMap.put(svg_id, docNode);
			parentNode.add(docNode);
		}

		MyDataStore elemDS = mapDb.svgElemDS;
		for (int row = 0; elemDS != null && row < elemDS.getRowCount(); row++) {
			// Element rows whose SVG id has no layer in this module are skipped.
			SVGDoc doc = docMap.get(elemDS.getIntegerValueAt(row, mapDb.SVGELEM_SVG_ID));
			if (doc == null)
				continue;
			// A null element id falls back to the row index.
			int svg_elem_id = MyUtil.isNull(elemDS.getIntegerValueAt(row, mapDb.SVGELEM_SVG_ELEM_ID), row);
			String name = getName(elemDS.getStringValueAt(row, mapDb.SVGELEM_NAME), getString(elemDS, row, mapDb.SVGELEM_NAME_HU), isHu);
			int type = MyUtil.isNull(elemDS.getIntegerValueAt(row, mapDb.SVGELEM_TYPE), 0);
			// Missing zoom columns give the range 0..99.
			int minZoom = getInt(elemDS, row, mapDb.SVGELEM_MIN_ZOOM, 0);
			int maxZoom = getInt(elemDS, row, mapDb.SVGELEM_MAX_ZOOM, 99);
			Object elem;
			if (type == MyMapDb.SVG_ELEM_TYPE_PATH) {
				SVGPathElement path = new SVGPathElement(doc, svg_elem_id, name);
				path.minZoom = minZoom;
				path.maxZoom = maxZoom;
				// If both lonX and maxLonX stay 0, MyMapInternalPanel does not cull the path by
				// its box.
				path.lonX = getDouble(elemDS, row, mapDb.SVGELEM_LONX);
				path.latY = getDouble(elemDS, row, mapDb.SVGELEM_LATY);
				path.maxLonX = getDouble(elemDS, row, mapDb.SVGELEM_MAX_LONX);
				path.maxLatY = getDouble(elemDS, row, mapDb.SVGELEM_MAX_LATY);
				doc.svgPathElementV.add(path);
				elem = path;
			} else if (type == MyMapDb.SVG_ELEM_TYPE_CIRCLE) {
				SVGCircleElement circle = new SVGCircleElement(doc, svg_elem_id, name);
				circle.minZoom = minZoom;
				circle.maxZoom = maxZoom;
				// Places with both coordinates 0 are ignored by MyMapInternalPanel.centerOn.
				circle.lonX = getDouble(elemDS, row, mapDb.SVGELEM_LONX);
				circle.latY = getDouble(elemDS, row, mapDb.SVGELEM_LATY);
				doc.svgCircleElementV.add(circle);
				elem = circle;
			} else
				continue;
			// Only named elements get a tree node; its checkbox starts with the layer's
			// visibility.
			if (!MyUtil.isEmpty(name))
				docNodeMap.get(doc.svg_id).add(new DefaultMutableTreeNode(new MyMapTree.CheckBoxNodeData(name, elem, doc.isVisible)));
		}
		return moduleNode;
	}

	private static String getName(String name, String nameHu, boolean isHu) {
		if (isHu && !MyUtil.isEmpty(nameHu))
			return nameHu;
		return name;
	}

	/**
	 * A negative column index means the column is absent: getString gives null, getInt the
	 * default, getDouble 0.
	 */
	private static String getString(MyDataStore ds, int row, int col) {
		return col >= 0 ? ds.getStringValueAt(row, col) : null;
	}

	private static int getInt(MyDataStore ds, int row, int col, int def) {
		return col >= 0 ? MyUtil.isNull(ds.getIntegerValueAt(row, col), def) : def;
	}

	private static double getDouble(MyDataStore ds, int row, int col) {
		Double d = col >= 0 ? ds.getDoubleValueAt(row, col) : null;
		return d != null ? d.doubleValue() : 0;
	}

	/**
	 * Makes the map follow the reading position. In every auto-select layer only the places named
	 * in the chapter of verseParam are shown (places without any verse stay); with withAutoSelect
	 * (a new chapter) the auto-select layers named in the chapter are switched on, the others off,
	 * and the map moves to the chapter's places when they are out of view. The places named in the
	 * verse itself are selected in every visible layer: ringed on the map and selected in the tree;
	 * the map moves to them when they are out of view.
	 */
	public void setMapOnlyOneChapterVerseParam(VerseParam verseParam, boolean withAutoSelect) {
		currentVerseParam = verseParam;
		// chapterCircleV is replaced on every call, so the chapter button always uses the latest
		// chapter.
		chapterCircleV = new MyVector();
		MyVector selectedV = new MyVector();
		DefaultMutableTreeNode selectedNode = null;
		for (int i = 0; i < mapInternalPanel.svgDocV.size(); i++) {
			SVGDoc doc = (SVGDoc) mapInternalPanel.svgDocV.get(i);
			// Layers without a place-verse index are skipped entirely: their places keep their
			// visibility and are never selected.
			if (doc.mapDb.placeVerseIndexDS == null)
				continue;
			MyVector chapterIdV = new MyVector();
			MyVector verseIdV = new MyVector();
			// With a null verseParam both id lists stay empty, so an auto-select layer counts as
			// not named, and with withAutoSelect it is switched off.
			if (verseParam != null)
				findPlaces(doc, verseParam, chapterIdV, verseIdV);
			DefaultMutableTreeNode docNode = mapTree.getCheckBoxNode(doc);
			if (doc.isAutoSelect) {
				boolean visible = chapterIdV.size() > 0;
				// Changing visibility through the tree also updates its checkboxes and children; a
				// layer without a tree node only gets its flag set.
				if (withAutoSelect && visible != doc.isVisible) {
					if (docNode != null) {
						mapTree.setVisible(docNode, visible);
						mapTree.setAllChildVisible(docNode, visible);
					} else
						doc.isVisible = visible;
				}
				for (int j = 0; j < doc.svgCircleElementV.size(); j++) {
					SVGCircleElement circle = (SVGCircleElement) doc.svgCircleElementV.get(j);
					boolean inChapter = chapterIdV.contains(circle.svg_elem_id);
					// A place stays enabled when no verse is given, when the chapter names it, or
					// when getPlaceVerse finds no verse for it at all.
					circle.isVisibilityEnabled = verseParam == null || inChapter
							|| doc.mapDb.getPlaceVerse(doc.svg_id, circle.svg_elem_id) < 0;
					circle.isVisible = doc.isVisible && circle.isVisibilityEnabled;
					if (circle.isVisible && inChapter)
						chapterCircleV.add(circle);
				}
			}
			// Runs for every indexed layer, not only auto-select ones, so each place checkbox
			// mirrors circle.isVisible.
			for (int j = 0; docNode != null && j < docNode.getChildCount(); j++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) docNode.getChildAt(j);
				MyMapTree.CheckBoxNodeData data = (MyMapTree.CheckBoxNodeData) node.getUserObject();
				if (data.getTag() instanceof SVGCircleElement) {
					SVGCircleElement circle = (SVGCircleElement) data.getTag();
					data.setSelected(circle.isVisible);
					if (doc.isVisible && circle.isVisible && verseIdV.contains(circle.svg_elem_id)) {
						selectedV.add(circle);
						// The first match, in sorted layer order, becomes the tree selection.
						if (selectedNode == null)
							selectedNode = node;
					}
				}
			}
		}
		mapInternalPanel.selectedCircleV = selectedV;
		if (selectedNode != null) {
			TreePath path = new TreePath(selectedNode.getPath());
			mapTree.setSelectionPath(path);
			mapTree.scrollPathToVisible(path);
		}
		// The map moves to the verse's places if any exist; otherwise, only for a new chapter, to
		// the chapter's places. It moves only when some of them are out of view.
		MyVector moveV = selectedV.size() > 0 ? selectedV : (withAutoSelect ? chapterCircleV : null);
		if (moveV != null && moveV.size() > 0 && !mapInternalPanel.isInView(moveV))
			mapInternalPanel.centerOn(moveV);
		mapTree.repaint();
		mapInternalPanel.repaint();
	}

	/**
	 * Collects from PLACEVERSEINDEX the elements of doc named in the chapter of verseParam, and
	 * those whose verse range holds its verse.
	 */
	private void findPlaces(SVGDoc doc, VerseParam verseParam, MyVector chapterIdV, MyVector verseIdV) {
		// The scan starts at the row getPlaceVerseIndex returns and stops at the first row of
		// another layer, book or chapter. It therefore relies on index rows being grouped by those
		// keys; a negative start row means nothing is found.
		if (verseParam.book <= 0 || verseParam.chapter <= 0)
			return;
		MyMapDb db = doc.mapDb;
		MyDataStore ds = db.placeVerseIndexDS;
		int row = db.getPlaceVerseIndex(doc.svg_id, verseParam.book, verseParam.chapter, -1);
		for (; row >= 0 && row < ds.getRowCount(); row++) {
			if (ds.getIntegerValueAt(row, db.PLACEVERSEINDEX_SVG_ID) != doc.svg_id
					|| ds.getIntegerValueAt(row, db.PLACEVERSEINDEX_BOOK) != verseParam.book
					|| ds.getIntegerValueAt(row, db.PLACEVERSEINDEX_CHAPTER) != verseParam.chapter)
				break;
			Integer id = ds.getIntegerValueAt(row, db.PLACEVERSEINDEX_SVG_ELEM_ID);
			// Ids are added once, even when a place is named in several verses of the chapter.
			if (!chapterIdV.contains(id))
				chapterIdV.add(id);
			int verse = MyUtil.isNull(ds.getIntegerValueAt(row, db.PLACEVERSEINDEX_VERSE), 0);
			int verseEnd = MyUtil.isNull(ds.getIntegerValueAt(row, db.PLACEVERSEINDEX_VERSE_END), 0);
			// Example: a row with verse 3 and verse_end 5 matches verses 3, 4 and 5, but not 6. A
			// null verse_end becomes 0, so only the start verse matches. A verse of 0 or less
			// matches nothing here.
			if (verseParam.verse > 0 && (verse == verseParam.verse || (verse < verseParam.verse && verseEnd >= verseParam.verse))
					&& !verseIdV.contains(id))
				verseIdV.add(id);
		}
	}

	/**
	 * Public, so it can be rerun after the stored button settings change.
	 */
	public void toolbarVisibility() {
		for (int i = 0; i < mapToolBar.getComponentCount(); i++) {
			Component obj = mapToolBar.getComponentAtIndex(i);
			MyToolbarUtil.setButtonVisibleFromProperty(ICON_PREFIX, obj);
		}
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("MAP_LAYERS".equals(cmd)) {
			mapTreeScrollPane.setVisible(mapLayersButton.isPressedState());
			// revalidate relays out the centre panel after the tree is shown or hidden.
			revalidate();
		} else if ("MAP_CHAPTER".equals(cmd)) {
			// Uses the places collected by the last setMapOnlyOneChapterVerseParam call; nothing
			// happens before one exists.
			if (chapterCircleV.size() > 0)
				mapInternalPanel.centerOn(chapterCircleV);
		} else if ("MAP_ZOOM_IN".equals(cmd)) {
			// Zooms around the panel centre; zoomAt clamps the value to 0..getMaxZoom.
			mapInternalPanel.setZoom(mapInternalPanel.getZoom() + 1);
		} else if ("MAP_ZOOM_OUT".equals(cmd)) {
			mapInternalPanel.setZoom(mapInternalPanel.getZoom() - 1);
		}
		// Returns focus to the map so its arrow and +/- keys keep working after a button click.
		mapInternalPanel.requestFocus();
	}
}
