/*
 * Hosts a Swing design surface for a banded report and also prints that report page by page from a
 * data set. The layout lives in objects, which holds the window object, the band objects and the
 * ordinary items in paint order, while bandObjects holds only the bands. Each band is a 15-pixel
 * bar whose relY is the height of the content strip directly above it, and
 * calculateAbsYBasedOnRelPos turns these relative heights into absolute positions. Mouse handling,
 * arrow-key actions and a popup menu select, insert, move, resize, delete and restack items, and
 * repaint only the areas they touch. For output, previewVariablesInit must run before print: it
 * loads the data, measures the bands and splits the rows into pages, after which print draws one
 * page band by band and evaluateFunction supplies page and group values to expressions.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyCalc;
import com.zalmelin.util.MyCalcFunctions;
import com.zalmelin.util.MyCalcResult;
import com.zalmelin.util.MyCalcToken;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;

/**
 * ReportPanel is both the Printable handed to a printer job and the MyCalcFunctions provider for
 * report expressions, so one instance holds the editing state and the per-page print state.
 */
public class ReportPanel extends JComponent implements Printable, KeyListener, FocusListener,
		MyCalcFunctions, ActionListener {

	/**
	 * Cursors are shared static instances, so setConvenientCursor can compare them by identity.
	 */
	private static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
	private static final Cursor MOVE_CURSOR = new Cursor(Cursor.MOVE_CURSOR);
	private static final Cursor VERTICAL_RESIZE_CURSOR = new Cursor(Cursor.N_RESIZE_CURSOR);
	private static final Cursor HORIZONTAL_RESIZE_CURSOR = new Cursor(Cursor.W_RESIZE_CURSOR);
	private static final Cursor NW_SE_RESIZE_CURSOR = new Cursor(Cursor.NW_RESIZE_CURSOR);
	private static final Cursor NE_SW_RESIZE_CURSOR = new Cursor(Cursor.NE_RESIZE_CURSOR);
	private static final Cursor CROSSHAIR_CURSOR = new Cursor(Cursor.CROSSHAIR_CURSOR);

	/**
	 * Action commands of the popup menu items, matched in actionPerformed.
	 */
	private static final String BRING_TO_FRONT = "BRING_TO_FRONT";
	private static final String SEND_TO_BACK = "SEND_TO_BACK";
	private static final String CLEAR = "CLEAR";

	/**
	 * Align type keys that alignObjects compares with equals, so the string values, not the
	 * references, decide the alignment.
	 */
	public static String CHOOSE_ALIGN_TYPE = "CHOOSE_ALIGN_TYPE";
	public static String CHOOSE_ALIGN_TYPE2 = "CHOOSE_ALIGN_TYPE2";
	public static String CHOOSE_ALIGN_TYPE_LEFT = "CHOOSE_ALIGN_TYPE_LEFT";
	public static String CHOOSE_ALIGN_TYPE_RIGHT = "CHOOSE_ALIGN_TYPE_RIGHT";
	public static String CHOOSE_ALIGN_TYPE_TOP = "CHOOSE_ALIGN_TYPE_TOP";
	public static String CHOOSE_ALIGN_TYPE_BOTTOM = "CHOOSE_ALIGN_TYPE_BOTTOM";
	public static String CHOOSE_ALIGN_TYPE_WIDTH = "CHOOSE_ALIGN_TYPE_WIDTH";
	public static String CHOOSE_ALIGN_TYPE_HEIGHT = "CHOOSE_ALIGN_TYPE_HEIGHT";

	/**
	 * Every report object, window and bands included, in paint order: sortObjects orders it by
	 * ascending sortIndex and painting walks it from the start, so later entries appear on top.
	 */
	public MyVector objects;

	/**
	 * Only the band objects, sorted the same way; previous and next band lookups and all band
	 * geometry depend on this order.
	 */
	public MyVector bandObjects;

	public ReportFrameInterface parentReportFrame = null;

	/**
	 * Comma-separated expressions evaluated for each data row; a change in any of their values
	 * starts a new level-1 group during pagination.
	 */
	public String group_1_columns = "";
	public boolean group_1_newpage = false;

	public MyCon myCon;

	/**
	 * When false, property changes are still marked in changed but not forwarded to
	 * parentReportFrame; it is switched off while a layout is loaded from text.
	 */
	public boolean canNotifyPropertyChanges = true;

	public boolean isForm = false;

	/**
	 * In preview mode painting and all mouse editing return early.
	 */
	public boolean isPreview = false;

	public boolean isPrintingPreview = false;

	/**
	 * Object type to insert on the next mouse press; while set, the cursor is a crosshair. Any
	 * press in edit mode clears it again.
	 */
	public String beillesztendoType = null;

	private boolean changed;

	/**
	 * Builds an editable default layout: a window object as wide as the default printer page's
	 * imageable area, the four base bands, and the keyboard bindings.
	 */
	public ReportPanel(ReportFrameInterface reportFrame, MyCon con, boolean preview) {
		setBackground(UIManager.getColor("Panel.background"));
		setForeground(UIManager.getColor("Panel.foreground"));

		addKeyListener(this);
		addFocusListener(this);

		parentReportFrame = reportFrame;
		myCon = con;
		isPreview = preview;
		objects = new MyVector();
		bandObjects = new MyVector();
		// One handler serves both button and motion events, so press, drag and release share their
		// state.
		MouseHandler mh = new MouseHandler();
		addMouseListener(mh);
		addMouseMotionListener(mh);

		ReportWindow windowObj = new ReportWindow(this);
		PrinterJob prnJob = PrinterJob.getPrinterJob();
		PageFormat pageFormat = prnJob.defaultPage();
		int imageableWidth = (int)pageFormat.getImageableWidth();
		// The height of 300 is provisional; calculateWinHeight later sets the window height from
		// the footer band.
		windowObj.setRelBounds(0, 0, imageableWidth, 300, true);
		addObject(windowObj);

		addBaseBands();

		// WHEN_FOCUSED means these keys act only while the panel itself has focus, which
		// mousePressed requests on every click.
		KeyStroke delKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);
		Action delAction = new MyDelAction();
		unregisterKeyboardAction(delKeyStroke);
		registerKeyboardAction(delAction, delKeyStroke, WHEN_FOCUSED);

		KeyStroke upKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
		Action upAction = new MyUpAction();
		unregisterKeyboardAction(upKeyStroke);
		registerKeyboardAction(upAction, upKeyStroke, WHEN_FOCUSED);

		KeyStroke downKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
		Action downAction = new MyDownAction();
		unregisterKeyboardAction(downKeyStroke);
		registerKeyboardAction(downAction, downKeyStroke, WHEN_FOCUSED);

		KeyStroke leftKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, false);
		Action leftAction = new MyLeftAction();
		unregisterKeyboardAction(leftKeyStroke);
		registerKeyboardAction(leftAction, leftKeyStroke, WHEN_FOCUSED);

		KeyStroke rightKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, false);
		Action rightAction = new MyRightAction();
		unregisterKeyboardAction(rightKeyStroke);
		registerKeyboardAction(rightAction, rightKeyStroke, WHEN_FOCUSED);

		// Shift plus an arrow resizes the selection instead of moving it.
		KeyStroke shiftUpKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK, false);
		Action shiftUpAction = new MyShiftUpAction();
		unregisterKeyboardAction(shiftUpKeyStroke);
		registerKeyboardAction(shiftUpAction, shiftUpKeyStroke, WHEN_FOCUSED);

		KeyStroke shiftDownKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK, false);
		Action shiftDownAction = new MyShiftDownAction();
		unregisterKeyboardAction(shiftDownKeyStroke);
		registerKeyboardAction(shiftDownAction, shiftDownKeyStroke, WHEN_FOCUSED);

		KeyStroke shiftLeftKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK, false);
		Action shiftLeftAction = new MyShiftLeftAction();
		unregisterKeyboardAction(shiftLeftKeyStroke);
		registerKeyboardAction(shiftLeftAction, shiftLeftKeyStroke, WHEN_FOCUSED);

		KeyStroke shiftRightKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK, false);
		Action shiftRightAction = new MyShiftRightAction();
		unregisterKeyboardAction(shiftRightKeyStroke);
		registerKeyboardAction(shiftRightAction, shiftRightKeyStroke, WHEN_FOCUSED);

		// The freshly built layout starts as unchanged.
		setChanged(false);

	}

	/**
	 * Adds header, detail, summary and footer bands with content heights 20, 20, 0 and 0, then
	 * lays them out; this puts the bar tops at 20, 55, 70 and 85 and gives a window height of 100.
	 */
	public void addBaseBands() {
		ReportBand headerBand = new ReportBand(this, "BAND_TYPE_HEADER");
		headerBand.setRelY(20, true);
		addObject(headerBand);
		ReportBand detailBand = new ReportBand(this, "BAND_TYPE_DETAIL");
		detailBand.setRelY(20, true);
		addObject(detailBand);
		ReportBand summaryBand = new ReportBand(this, "BAND_TYPE_SUMMARY");
		summaryBand.setRelY(0, true);
		addObject(summaryBand);
		ReportBand footerBand = new ReportBand(this, "BAND_TYPE_FOOTER");
		footerBand.setRelY(0, true);
		addObject(footerBand);
		calculateAbsYBasedOnRelPos();
	}
	/**
	 * Adds a header and a footer band of the given types; since addObject replaces a band of the
	 * same type, calling it twice with the same types still leaves one pair. Positions are not
	 * recalculated here.
	 */
	public void addGroup(String headerBandType, String footerBandType) {
		ReportBand groupHeaderBand = new ReportBand(this, headerBandType);
		addObject(groupHeaderBand);
		ReportBand groupFooterBand = new ReportBand(this, footerBandType);
		addObject(groupFooterBand);
	}

	/**
	 * Window and band objects are unique per bandType: a new one replaces the entry with the same
	 * bandType in place, keeping its list position, while ordinary objects are always appended.
	 */
	public void addObject(ReportObject obj) {
		int setPos = -1;

		if (obj.isWindowObject || obj.isBandObject) {
			for (int i=0; i<objects.size(); i++) {
				ReportObject other = (ReportObject)objects.get(i);
				if (other.isWindowObject || other.isBandObject) {
					if (obj.bandType.equals(other.bandType)) {
						setPos = i;
						break;
					}
				}
			}
		}

		if (setPos == -1) {
			objects.add(obj);
		} else {
			objects.set(setPos, obj);
		}

		if (obj.isBandObject) {
			// Bands get their default sort index before entering bandObjects, where the same
			// replace-or-append rule applies.
			obj.defaultSortIndex();
			setPos = -1;
			for (int i=0; i<bandObjects.size(); i++) {
				ReportObject other = (ReportObject)bandObjects.get(i);
				if (other.isWindowObject || other.isBandObject) {
					if (obj.bandType.equals(other.bandType)) {
						setPos = i;
						break;
					}
				}
			}
			if (setPos == -1) {
				bandObjects.add(obj);
			} else {
				bandObjects.set(setPos, obj);
			}
		}
	}

	/**
	 * The preferred size is the window object plus a 50-pixel margin, or 550 by 350 when there is
	 * no window object; a 540 by 100 window asks for 590 by 150.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = new Dimension(550, 350);
		ReportObject winObj = (ReportObject)getWindowObject();
		if (winObj != null) {
			dim.width = winObj.getAbsWidth() + 50;
			dim.height = winObj.getAbsHeight() + 50;
		}
		return dim;
	}

	/**
	 * Repaints an object's absolute bounds together with its selection margin.
	 */
	public void myRepaint(ReportObject object) {
		int selectSize = object.selectSize;
		myRepaint(object.getAbsX(), object.getAbsY(), object.getAbsWidth(), object.getAbsHeight(), selectSize);
	}
	
	public void myRepaint(Rectangle object, int selectSize) {
		myRepaint(object.x, object.y, object.width, object.height, selectSize);
	}
	public void myRepaint(int myX, int myY, int myW, int myH, int selectSize) {
		// The region is widened by selectSize on every side so selection marks drawn around the
		// bounds are refreshed; 10,10 of 100 by 20 with selectSize 3 repaints 7,7 of 106 by 26.
		repaint(myX - selectSize, myY - selectSize, myW + 2 * selectSize, myH + 2 * selectSize);
	}

	/**
	 * Exchange sort by ascending sortIndex over objects and then over bandObjects; equal indexes
	 * are not swapped with each other. It runs on every paint, so changed sort indexes take effect
	 * on the next repaint.
	 */
	public void sortObjects() {
		int size = objects.size();
		for (int i=0; i<size; i++) {
			for (int j=i+1; j<size; j++) {
				ReportObject o1 = (ReportObject)objects.elementAt(i);
				ReportObject o2 = (ReportObject)objects.elementAt(j);
				boolean kellcsere = false;

				if (o1.sortIndex > o2.sortIndex) {
					kellcsere = true;
				}
				if (kellcsere) {
					MyUtil.swapVector(objects, i, j, -1);
				}
			}
		}
		size = bandObjects.size();
		for (int i=0; i<size; i++) {
			for (int j=i+1; j<size; j++) {
				ReportObject o1 = (ReportObject)bandObjects.elementAt(i);
				ReportObject o2 = (ReportObject)bandObjects.elementAt(j);
				boolean kellcsere = false;

				if (o1.sortIndex > o2.sortIndex) {
					kellcsere = true;
				}
				if (kellcsere) {
					MyUtil.swapVector(bandObjects, i, j, -1);
				}
			}
		}
	}

	public void paintComponent(Graphics g) {
		// Clears isPrintingPreview, which print sets from its argument.
		isPrintingPreview = false;

		// A preview panel draws nothing on screen.
		if (isPreview) {
			MyUtil.println("paintComponent  isPreview ?????");
			return;
		}

		Graphics2D g2D = (Graphics2D)g;
		// Sorting first makes the paint order follow the current sortIndex values.
		sortObjects();

		ReportObject winObj = (ReportObject)getWindowObject();
		if (winObj != null) {
			winObj.myDraw(g2D, this);
			// Everything drawn after the window itself is clipped to the window rectangle.
			g2D.clipRect(winObj.getAbsX(), winObj.getAbsY(), winObj.getAbsWidth(), winObj.getAbsHeight());
		}

		Rectangle oldClip = g2D.getClipBounds();

		// First pass draws each band's dot grid, clipped to that band's strip so the dots stay
		// inside the band.
		for (int i=0; i<objects.size(); i++) {
			ReportObject object = (ReportObject)objects.get(i);
			if (object.isBandObject) {
				object.setBandBounds();
				g2D.setClip(oldClip);
				int bandStartY = getBandStartY(object.bandType);
				int bandEndY = getBandEndY(object.bandType, true);
				// The strip is the content height plus the 15-pixel bar: a bar at y 55 with relY
				// 20 gives a clip from 35 to 69, 35 rows tall.
				g2D.clipRect(oldClip.x, bandStartY, oldClip.width, bandEndY - bandStartY + 1);
				g2D.setColor(Color.BLACK);
				// Dots go every terkoz pixels from the content top, absY minus relY, and start one
				// step right of the left edge.
				int terkoz = 8;
				for (int k=object.getAbsX()+terkoz; k<object.getAbsX()+object.getAbsWidth(); k+=terkoz) {
					for (int j=object.getAbsY()-object.getRelY(); j<object.getAbsY()+object.getAbsHeight(); j+=terkoz) {
						// A zero-size drawRect paints a single pixel.
						g2D.drawRect(k, j, 0 , 0);
					}
				}
			}
		}

		// Second pass draws all non-window objects over every grid; objects with a bandType are
		// clipped to their band's strip, those without one only to the window.
		for (int i=0; i<objects.size(); i++) {
			g2D.setClip(oldClip);
			ReportObject object = (ReportObject)objects.get(i);
			if (object.isWindowObject) {
				continue;
			} else {
				if (object.bandType == null || "".equals(object.bandType)) {
				} else {
					int bandStartY = getBandStartY(object.bandType);
					int bandEndY = getBandEndY(object.bandType, true);
					g2D.clipRect(oldClip.x, bandStartY, oldClip.width, bandEndY - bandStartY + 1);
				}
				object.myDraw(g2D, this);
			}
		}

		// The rubber-band rectangle is drawn only while a press that started no transformation is
		// being dragged; mouseReleased clears the points, which removes it.
		if (pressedPoint != null && movedPoint != null && transformationType == -1) {
			Rectangle selectionRect = getRectangle(pressedPoint, movedPoint);
			g2D.setColor(Color.BLACK);
			g2D.setClip(selectionRect.x, selectionRect.y, selectionRect.width, selectionRect.height);
			// Width and height minus one keep the outline inside the clip just set.
			g.drawRect(selectionRect.x, selectionRect.y, selectionRect.width-1, selectionRect.height-1);
		}
	}

	/**
	 * Loads the data set once from the window object's SQL; later calls reuse previewDS. On
	 * failure the error is logged, previewDS becomes a new MyDataStore so it is no longer null,
	 * and a PrinterException carrying the SQL and the message is thrown.
	 */
	public void previewDSInit() throws PrinterException {
		if (previewDS == null) {
			String sqlStr = getWindowObject().sql;

			try {
				previewDS = myCon.getFirstResultSet(sqlStr);
			} catch (Throwable e) {
				MyUtil.errorLog(e);
				previewDS = new MyDataStore(myCon);
				throw new PrinterException(sqlStr+"\n\n"+MyUtil.getExceptionMessage(e));
			}
		}
	}

	/**
	 * The four getAvailableFunction methods return parallel lists, so codes and their comments
	 * must keep the same order and count; here two main codes, the first with an empty comment.
	 */
	public MyVector getAvailableFunctionMainCodes() {
		MyVector v = new MyVector();
		v.add("AGG_FUNCTIONS");
		v.add("REPORT");
		return v;
	}
	public MyVector getAvailableFunctionMainCodeComments() {
		MyVector v = new MyVector();
		v.add("");
		v.add(MyUtil.fordit("Report functions"));
		return v;
	}
	/**
	 * An unknown main code gives an empty list.
	 */
	public MyVector getAvailableFunctionCodes(String mainCode) {
		MyVector v = new MyVector();
		if (mainCode.equals("AGG_FUNCTIONS")) {
			v.add("countGroup( groupLevelN )");v.add("sumGroup( expC, groupLevelN )");
		}
		if (mainCode.equals("REPORT")) {
			v.add("pageCount()");v.add("pageNumber()");v.add("page()");
		}
		return v;
	}
	public MyVector getAvailableFunctionComments(String mainCode) {
		MyVector v = new MyVector();
		if (mainCode.equals("AGG_FUNCTIONS")) {
			v.add("");v.add("");
		}
		if (mainCode.equals("REPORT")) {
			v.add(MyUtil.fordit("Returns the total number of pages."));v.add(MyUtil.fordit("Returns the number of the current page."));v.add(MyUtil.fordit("Same as the 'pageNumber' function."));
		}
		return v;
	}

	/**
	 * Supplies the report functions to MyCalc by matching upper-case names; a call with the wrong
	 * parameter count or values leaves calcResult untouched. Page values come from the page that
	 * print last set up, so they are meaningful only while printing.
	 */
	public void evaluateFunction(MyCalc calc, String function, int paramCount, MyCalcToken[] paramTokens, MyCalcResult calcResult) throws Throwable {
		if (function.equals("PAGECOUNT")) {
			if (paramCount == 0) {
				calcResult.newNumber = previewPageCount;
				calcResult.known = true;
			}
		} else if (function.equals("PAGENUMBER") || function.equals("PAGE")) {
			if (paramCount == 0) {
				calcResult.newNumber = previewPageNumber;
				calcResult.known = true;
			}
		} else if (function.equals("SUMGROUP")) {
			if (paramCount == 2) {
				// Only group level 1 is supported: the first argument must be a string and the
				// second exactly 1.
				if (paramTokens[0].isString() && paramTokens[1].isNumber()
						&& paramTokens[1].getNumber().doubleValue() == 1) {
					int groupStartRow = getGroupStartRow();
					int groupEndRow = getGroupEndRow();
					// When no group start is found, or there is no group header band, the result
					// is 0.
					if (groupStartRow != -1) {
						calc.rangeCalc("SUMRANGE", calcResult.newString, groupStartRow, groupEndRow, calcResult);
					} else {
						calcResult.newNumber = 0;
						calcResult.known = true;
					}
				}
			}
		} else if (function.equals("COUNTGROUP")) {
			if (paramCount == 1) {
				// COUNTGROUP likewise accepts only level 1 and counts the rows from the group's
				// first to its last row.
				if (paramTokens[0].isNumber() && paramTokens[0].getNumber().doubleValue() == 1) {
					int groupStartRow = getGroupStartRow();
					int groupEndRow = getGroupEndRow();
					if (groupStartRow != -1) {
						calc.rangeCalc("COUNTRANGE", "", groupStartRow, groupEndRow, calcResult);
					} else {
						calcResult.newNumber = 0;
						calcResult.known = true;
					}
				}
			}
		}
	}

	/**
	 * Finds the first row of the level-1 group holding previewDSRow by scanning the recorded group
	 * start rows backwards from the current page. With starts [0, 12] on page 1 and [25] on page
	 * 2, row 20 on page 2 finds nothing on page 2 and returns 12. Row 0 returns 0 directly; -1
	 * means no group header band or no earlier start.
	 */
	public int getGroupStartRow() {
		if (groupHeader1PreviewBand == null) {
			return -1;
		}
		if (previewDSRow == 0) {
			return 0;
		}
		for (int page=previewPageNumber-1; page>=0; page--) {
			MyVector pageGroup1StartRowV = (MyVector)pageGroup1StartRowVV.get(page);
			for (int i=pageGroup1StartRowV.size()-1; i>=0; i--) {
				int tempRow = (Integer)pageGroup1StartRowV.get(i);
				if (tempRow <= previewDSRow) {
					return tempRow;
				}
			}
		}
		return -1;
	}

	/**
	 * Finds the last row of that group as one before the next recorded group start, scanning
	 * forward from the current page; with the starts above, row 20 returns 24. The data set's last
	 * row returns itself, and -1 comes back with no group header band or when no later start is
	 * recorded.
	 */
	public int getGroupEndRow() {
		if (groupHeader1PreviewBand == null) {
			return -1;
		}
		if (previewDSRow == previewDS.getRowCount()-1) {
			return previewDS.getRowCount()-1;
		}
		for (int page=previewPageNumber-1; page<previewPageCount; page++) {
			MyVector pageGroup1StartRowV = (MyVector)pageGroup1StartRowVV.get(page);
			for (int i=0; i<pageGroup1StartRowV.size(); i++) {
				int tempRow = (Integer)pageGroup1StartRowV.get(i);
				if (tempRow > previewDSRow) {
					return tempRow-1;
				}
			}
		}
		return -1;
	}

	/**
	 * Print state filled by previewVariablesInit and print: previewDSRow and previewStartY track
	 * the row and the y offset being drawn, while the page vectors hold each page's first and last
	 * row and, per page, the rows that start a level-1 group.
	 */
	public MyDataStore previewDS = null;
	public int previewDSRow = -1;
	public int previewStartY = 0;
	private int pagePreviewWidth;
	private int pagePreviewHeight;
	private MyVector pageStartRowV;
	private MyVector pageEndRowV;
	private MyVector pageGroup1StartRowVV;
	/**
	 * previewPageCount stays 0 until previewVariablesInit runs, which makes print report every
	 * page as missing.
	 */
	private int previewPageCount;
	private int previewPageNumber;
	private int headerPreviewHeight;
	private int detailPreviewHeight;
	private int summaryPreviewHeight;
	private int footerPreviewHeight;
	/**
	 * Band heights are each band's relY, its content height; the optional group bands count as 0
	 * when absent.
	 */
	private int groupHeader1PreviewHeight;
	private int groupFooter1PreviewHeight;
	private boolean previewInitialized = false;
	private MyCalc previewCalc;
	private ReportBand headerPreviewBand;
	private ReportBand groupHeader1PreviewBand;
	private ReportBand detailPreviewBand;
	private ReportBand groupFooter1PreviewBand;
	private ReportBand summaryPreviewBand;
	private ReportBand footerPreviewBand;

	/**
	 * Must run before print. It loads the data, caches band objects and heights, and walks the
	 * rows page by page, recording each page's first and last row; the header, detail, summary and
	 * footer bands must exist, while the level-1 group bands are optional.
	 */
	public void previewVariablesInit(PageFormat pageFormat) throws Throwable {
		previewDSInit();
		sortObjects();
		pagePreviewWidth = (int)pageFormat.getImageableWidth();
		pagePreviewHeight = (int)pageFormat.getImageableHeight();
		// The group value vectors get one null slot per group expression so set(i, ...) can be
		// used on them.
		MyVector group1ColumnsV = MyUtil.tokenize(group_1_columns, ",", true);
		MyVector curGroup1Values = new MyVector(group1ColumnsV.size());
		MyVector nextGroup1Values = new MyVector(group1ColumnsV.size());
		for (int i=0; i<group1ColumnsV.size(); i++) {
			curGroup1Values.add(null);
			nextGroup1Values.add(null);
		}
		String extraNameCharacters = null;
		if (myCon != null) {
			extraNameCharacters = myCon.getExtraNameCharactersWithoutSeparators();
		}
		// The calculator evaluates the group expressions against previewDS row by row.
		previewCalc = new MyCalc(extraNameCharacters);
		previewCalc.parentDataStore = previewDS;
		headerPreviewBand = (ReportBand)getBandObject("BAND_TYPE_HEADER");
		headerPreviewHeight = headerPreviewBand.getRelY();
		groupHeader1PreviewBand = (ReportBand)getBandObject("BAND_TYPE_GROUP_HEADER_1");
		if (groupHeader1PreviewBand == null) {
			groupHeader1PreviewHeight = 0;
		} else {
			groupHeader1PreviewHeight = groupHeader1PreviewBand.getRelY();
		}
		detailPreviewBand = (ReportBand)getBandObject("BAND_TYPE_DETAIL");
		detailPreviewHeight = detailPreviewBand.getRelY();
		groupFooter1PreviewBand = (ReportBand)getBandObject("BAND_TYPE_GROUP_FOOTER_1");
		if (groupFooter1PreviewBand == null) {
			groupFooter1PreviewHeight = 0;
		} else {
			groupFooter1PreviewHeight = groupFooter1PreviewBand.getRelY();
		}
		summaryPreviewBand = (ReportBand)getBandObject("BAND_TYPE_SUMMARY");
		summaryPreviewHeight = summaryPreviewBand.getRelY();
		footerPreviewBand = (ReportBand)getBandObject("BAND_TYPE_FOOTER");
		footerPreviewHeight = footerPreviewBand.getRelY();
		pageStartRowV = new MyVector();
		pageEndRowV = new MyVector();
		pageGroup1StartRowVV = new MyVector();
		previewPageCount = 1;
		int startPreviewDSRow = 0;
		int endPreviewDSRow = 0;
		// Each pass lays out one page; startPreviewDSRow moves to the row after the page's last
		// row until all rows are placed, and each further page raises previewPageCount.
		while (true) {
			// Space left for the body bands once the header and footer are reserved.
			int curHeight = pagePreviewHeight - headerPreviewHeight - footerPreviewHeight;
			MyVector pageGroup1StartRowV = new MyVector(1);
			// Without groups each page holds a fixed number of detail rows: a 700-pixel page with
			// header and footer of 50 and detail of 20 takes 600 / 20 = 30 rows.
			if (groupHeader1PreviewBand == null) {
				int curRowPerPage = (curHeight / detailPreviewHeight);
				// On the page that reaches the last row, a summary that would overflow costs one
				// detail row: 50 + 30 * 20 + 40 + 50 = 740 exceeds 700, so a 40-pixel summary
				// leaves 29 rows.
				if (summaryPreviewHeight != 0) {
					if (startPreviewDSRow + curRowPerPage > previewDS.getRowCount()-1) {
						if (headerPreviewHeight + (curRowPerPage * detailPreviewHeight) + summaryPreviewHeight + footerPreviewHeight > pagePreviewHeight) {
							curRowPerPage--;
						}
					}
				}
				// The last page stops at the final row; with no rows at all the end row is -1 and
				// the single page holds only bands.
				endPreviewDSRow = Math.min(previewDS.getRowCount()-1, startPreviewDSRow + curRowPerPage - 1);
			} else {
				// With groups, works out whether the page's first row opens a new group by
				// comparing it with the row before it; the first row of the data always counts as
				// a new group.
				boolean nextWillBeANewGroup = false;
				if (startPreviewDSRow-1>=0 && startPreviewDSRow-1<=previewDS.getRowCount()-1) {
					groupValues(startPreviewDSRow-1, group1ColumnsV, nextGroup1Values);
					for (int i=0; i<group1ColumnsV.size(); i++) {
						curGroup1Values.set(i, nextGroup1Values.get(i));
					}
					if (startPreviewDSRow<=previewDS.getRowCount()-1) {
						nextWillBeANewGroup = ! groupValues(startPreviewDSRow, group1ColumnsV, curGroup1Values);
					} else {
						nextWillBeANewGroup = true;
					}
				} else {
					if (startPreviewDSRow>=0 && startPreviewDSRow<=previewDS.getRowCount()-1) {
						groupValues(startPreviewDSRow, group1ColumnsV, nextGroup1Values);
					}
					nextWillBeANewGroup = true;
				}

				// Rows are added until one no longer fits; curHeight shrinks by what each placed
				// row uses.
				for (int row=startPreviewDSRow; row<previewDS.getRowCount(); row++) {
					boolean firstRowOfThePage = (row==startPreviewDSRow);
					boolean lastRowOfDS = (row==previewDS.getRowCount()-1);
					boolean firstRowOfTheGroup = nextWillBeANewGroup;
					for (int i=0; i<group1ColumnsV.size(); i++) {
						curGroup1Values.set(i, nextGroup1Values.get(i));
					}
					if (row+1<=previewDS.getRowCount()-1) {
						// nextWillBeANewGroup now compares the following row's group values with
						// those held in nextGroup1Values, deciding whether this row closes its
						// group; after the last row it is always true.
						nextWillBeANewGroup = ! groupValues(row+1, group1ColumnsV, nextGroup1Values);
					} else {
						nextWillBeANewGroup = true;
					}

					boolean printGroupHeader = false;
					boolean printThisRow = false;
					// A page's first row is always placed, with a group header, so every page
					// advances at least one row even when it does not fit.
					if (firstRowOfThePage) {
						printGroupHeader = true;
						printThisRow = true;
					} else {
						// Other rows need room for the detail, the summary on the last row, a
						// group header when a group starts and a group footer when one ends; with
						// 60 pixels left, detail 20, header 25 and footer 20, a row that opens and
						// closes a group needs 65 and goes to the next page.
						int remainingHeight = curHeight;
						remainingHeight -= detailPreviewHeight;
						if (lastRowOfDS) {
							remainingHeight -= summaryPreviewHeight;
						}
						if (firstRowOfTheGroup) {
							remainingHeight -= groupHeader1PreviewHeight;
							printGroupHeader = true;
						}
						if (nextWillBeANewGroup) {
							remainingHeight -= groupFooter1PreviewHeight;
						}
						if (remainingHeight >= 0) {
							printThisRow = true;
						}
					}
					
					boolean printGroupFooter = false;
					if (nextWillBeANewGroup) {
						printGroupFooter = true;
					}

					boolean printSummary = false;
					if (printThisRow && lastRowOfDS) {
						printSummary = true;
					}

					if (printThisRow) {
						endPreviewDSRow = row;
						if (printGroupHeader) {
							curHeight -= groupHeader1PreviewHeight;
						}
						curHeight -= detailPreviewHeight;
						if (printGroupFooter) {
							curHeight -= groupFooter1PreviewHeight;
						}
						if (printSummary) {
							curHeight -= detailPreviewHeight;
						}
						if (firstRowOfTheGroup) {
							// Rows that open a group are recorded for this page; print and the
							// group functions read these lists.
							pageGroup1StartRowV.add(new Integer(row));
						}
					} else {
						break;
					}
				}
			}

			// Pages are recorded in order, so index n in these vectors is page n + 1.
			pageStartRowV.add(new Integer(startPreviewDSRow));
			pageEndRowV.add(new Integer(endPreviewDSRow));

			// The per-page group start lists are kept only when a group header band exists, so
			// pageGroup1StartRowVV stays empty otherwise.
			if (groupHeader1PreviewBand != null) {
				pageGroup1StartRowVV.add(pageGroup1StartRowV);
			}
			startPreviewDSRow = endPreviewDSRow + 1;
			if (startPreviewDSRow > previewDS.getRowCount()-1) {
				break;
			}
			previewPageCount++;
		} 
		previewInitialized = true;
	}
	
	/**
	 * Meaningful only after previewVariablesInit has run.
	 */
	public int getPreviewPageCount() {
		return previewPageCount;
	}

	/**
	 * Evaluates each group expression at row, compares each result with the value already in
	 * valueV and stores the new value in its place; returns true only if all compared equal. Every
	 * slot is updated even after a difference, so valueV ends holding this row's values.
	 */
	public boolean groupValues(int row, MyVector columnV, MyVector valueV) throws Throwable {
		boolean same = true;
		for (int i=0; i<columnV.size(); i++) {
			String expression = (String)columnV.get(i);
			previewCalc.setExpression(expression, row);
			Object obj = previewCalc.calculate();
			if (same) {
				int comp = MyUtil.compare(valueV.get(i), obj);
				if (comp != 0) {
					same = false;
				}
			}
			valueV.set(i, obj);
		}
		return same;
	}

	/**
	 * Printable entry point; prints real pages rather than a print preview.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		return print(g, pageFormat, pageIndex, false);
	}

	/**
	 * Draws one page: the header at the top, then for each of the page's rows an optional group
	 * header, the detail and an optional group footer, the summary on the last page only, and the
	 * footer pinned to the page bottom.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex, boolean printingPreview) throws PrinterException {
		isPrintingPreview = printingPreview;
		// Moves the origin to the imageable area so band offsets start at 0.
		g.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

		Graphics2D g2D = (Graphics2D)g;

		ReportObject winObj = (ReportObject)getWindowObject();
		if (winObj != null) {
			winObj.myDraw(g2D, this);
			g2D.clipRect(winObj.getAbsX(), winObj.getAbsY(), winObj.getAbsWidth(), winObj.getAbsHeight());
		}

		Rectangle oldClip = g2D.getClipBounds();

		// Out-of-range indexes, including every index before previewVariablesInit when
		// previewPageCount is 0, end the job.
		if (pageIndex > (previewPageCount-1)) {
			return Printable.NO_SUCH_PAGE;
		}

		if (pageIndex < 0) {
			return Printable.NO_SUCH_PAGE;
		}

		// Sets the number read by pageNumber() and page() while this page's expressions are
		// evaluated.
		previewPageNumber = pageIndex + 1;
		int startPreviewDSRow = ((Integer)pageStartRowV.get(pageIndex)).intValue();
		int endPreviewDSRow = ((Integer)pageEndRowV.get(pageIndex)).intValue();

		// previewDSRow is the row that expressions see; the header is drawn with the page's first
		// row current.
		previewDSRow = startPreviewDSRow;
		previewStartY = 0;
		printBand(g2D, "BAND_TYPE_HEADER", oldClip);

		MyVector pageGroup1StartRowV = null;
		if (groupHeader1PreviewBand != null) {
			pageGroup1StartRowV = (MyVector)pageGroup1StartRowVV.get(pageIndex);
		}

		// The loop variable is the shared field, so each printBand call draws with that row
		// current.
		for (previewDSRow=startPreviewDSRow; previewDSRow<=endPreviewDSRow; previewDSRow++) {
			boolean printGroupHeader = false;
			boolean printGroupFooter = false;

			if (groupHeader1PreviewBand != null) {
				for (int i=0; i<pageGroup1StartRowV.size(); i++) {
					int tempRow = (Integer)pageGroup1StartRowV.get(i);
					// A row gets a group header when it is a recorded group start, and a group
					// footer when the next recorded start on this page directly follows it.
					if (tempRow == previewDSRow) {
						printGroupHeader = true;
					}
					if (tempRow-1 == previewDSRow) {
						printGroupFooter = true;
					}
				}
				// The first row on a page repeats the group header even inside a running group.
				if (previewDSRow == startPreviewDSRow) {
					printGroupHeader = true;
				}
				// For the page's last row a footer is printed when the next page's first recorded
				// start directly follows it, or when this is the last page.
				if (! printGroupFooter && previewDSRow == endPreviewDSRow) {
					if (pageIndex+1 <= pageGroup1StartRowVV.size()-1) {
						MyVector nextPageGroup1StartRowV = (MyVector)pageGroup1StartRowVV.get(pageIndex+1);
						if (nextPageGroup1StartRowV.size() != 0) {
							int tempRow = (Integer)nextPageGroup1StartRowV.get(0);
							if (tempRow-1 == previewDSRow) {
								printGroupFooter = true;
							}
						}
					} else {
						printGroupFooter = true;
					}
				}
			}

			// Group bands of zero height are skipped.
			if (printGroupHeader && groupHeader1PreviewHeight != 0) {
				printBand(g2D, "BAND_TYPE_GROUP_HEADER_1", oldClip);
			}
			printBand(g2D, "BAND_TYPE_DETAIL", oldClip);
			if (printGroupFooter && groupFooter1PreviewHeight != 0) {
				printBand(g2D, "BAND_TYPE_GROUP_FOOTER_1", oldClip);
			}
		}

		if (pageIndex==previewPageCount-1) {
			printBand(g2D, "BAND_TYPE_SUMMARY", oldClip);
		}
		// The footer is placed at the page bottom however much body was drawn; a 700-pixel page
		// with a 50-pixel footer draws it from y 650.
		previewStartY = pagePreviewHeight-footerPreviewHeight;
		printBand(g2D, "BAND_TYPE_FOOTER", oldClip);

		return Printable.PAGE_EXISTS;
	}

	/**
	 * Draws every object of bandType into a strip that starts at previewStartY and is as tall as
	 * the band's relY, then moves previewStartY down by that height; the clip is reset for each
	 * object so one object's drawing cannot narrow the next one's clip.
	 */
	public void printBand(Graphics2D g2D, String bandType, Rectangle oldClip) {
		int previewHeight = getBandPreviewHeight(bandType);
		g2D.setClip(oldClip);
		g2D.clipRect(oldClip.x, previewStartY, oldClip.width, previewHeight);
		Rectangle oldBandClip = g2D.getClipBounds();
		for (int i=0; i<objects.size(); i++) {
			g2D.setClip(oldBandClip);
			ReportObject object = (ReportObject)objects.get(i);
			if (bandType.equals(object.bandType)) {
				object.myDraw(g2D, this);
			}
		}
		previewStartY += previewHeight;
	}

	/**
	 * Press point, current drag point, Ctrl state at the press and the object under the press,
	 * shared by the mouse handler and paintComponent.
	 */
	private Point pressedPoint;
	private Point movedPoint;
	private boolean isPressedControlDown;
	private ReportObject pressedObject;

	/**
	 * Normalizes two corners into a rectangle with non-negative size; 50,40 and 20,60 give x 20, y
	 * 40, width 30, height 20.
	 */
	public Rectangle getRectangle(Point first, Point second) {
		int drawX1 = 0;
		int drawX2 = 0;
		if (first.x < second.x) {
			drawX1 = first.x;
			drawX2 = second.x;
		} else {
			drawX1 = second.x;
			drawX2 = first.x;
		}
		int drawY1 = 0;
		int drawY2 = 0;
		if (first.y < second.y) {
			drawY1 = first.y;
			drawY2 = second.y;
		} else {
			drawY1 = second.y;
			drawY2 = first.y;
		}
		return new Rectangle(drawX1,drawY1, drawX2-drawX1,drawY2-drawY1);
	}

	/**
	 * Every property change marks the layout changed, even while forwarding to the frame is
	 * switched off.
	 */
	public void myNotifyPropertyChanged(ReportObject object, String propertyName) {
		setChanged(true);
		if (canNotifyPropertyChanges && parentReportFrame != null) {
			parentReportFrame.myNotifyPropertyChanged(object, propertyName);
		}
	}

	/**
	 * Serializes every object, window and bands included, as its own string, joined by line ends
	 * in list order; getPanelBasedOnString reads this back.
	 */
	public String getPanelAsString() {
		String vissza = "";
		for (int i=0; i<objects.size(); i++) {
			ReportObject object = (ReportObject)objects.get(i);
			if (i != 0) {
				vissza += MyUtil.getEndOfLine();
			}
			vissza += object.getObjectAsString();
		}
		return vissza;
	}
	/**
	 * Builds a panel, drops the default window and bands the constructor created, and adds the
	 * objects parsed by ReportXML instead. Forwarding to the frame is off while loading, and
	 * sorting and recomputing positions afterwards make the loaded relY values take effect.
	 */
	public static ReportPanel getPanelBasedOnString(ReportFrameInterface reportFrame, MyCon con, boolean preview, String text) throws Throwable {
		ReportPanel parentPanel = new ReportPanel(reportFrame, con, preview);
		parentPanel.objects.removeAllElements();
		parentPanel.bandObjects.removeAllElements();
		parentPanel.canNotifyPropertyChanges = false;
		ReportXML reportXML = new ReportXML(parentPanel);
		reportXML.parseString(text);
		for (int i=0; i<reportXML.objects.size(); i++) {
			parentPanel.addObject(reportXML.getReportObject(i));
		}
		parentPanel.canNotifyPropertyChanges = true;
		parentPanel.sortObjects();
		parentPanel.calculateAbsYBasedOnRelPos();
		return parentPanel;
	}

	/**
	 * Turns presses, drags and releases into selection, insertion, moving, resizing and
	 * rubber-band selection; the press fixes transformationType and the dragged set, dragging
	 * applies them and the release finishes.
	 */
	public final class MouseHandler extends MouseInputAdapter {
		public void mousePressed(MouseEvent e) {
			// Focus is needed for the WHEN_FOCUSED key bindings.
			requestFocus();

			if (isPreview) {
				return;
			}

			pressedPoint = e.getPoint();
			movedPoint = e.getPoint();
			pressedObject = getObjectAt(pressedPoint);
			isPressedControlDown = e.isControlDown();

			// A Ctrl press on an ordinary object toggles it in the selection, unless an insert is
			// pending.
			boolean addToSelectedObjects = false;
			if (beillesztendoType == null) {
				if (isPressedControlDown) {
					if (pressedObject != null && !pressedObject.isWindowObject && !pressedObject.isBandObject) {
						addToSelectedObjects = true;
					}
				}
			}
			// Before toggling, window and band objects are deselected so they are never selected
			// together with ordinary objects.
			if (addToSelectedObjects) {
				for (int i=0; i<objects.size(); i++) {
					ReportObject obj = (ReportObject)objects.get(i);
					if (obj.isWindowObject || obj.isBandObject) {
						if (obj.isSelected()) {
							myRepaint(obj);
							obj.setSelected(false);
							myRepaint(obj);
						}
					}
				}
			}

			// Decides what dragging will do and shows the matching cursor at once.
			transformationType = getNewTransformationType(pressedObject, pressedPoint);
			setConvenientCursor(transformationType);

			// Starting a transformation cancels a pending insert and tells the frame through
			// setUnpressed.
			if (transformationType != -1 ) {
				if (beillesztendoType != null) {
					beillesztendoType = null;
					if (parentReportFrame != null) {
						parentReportFrame.setUnpressed(null);
					}
				}
			}

			// A pending insert creates the object at the press point; it is added only if the
			// point lies in some band's range and then takes that band's type, otherwise it is
			// dropped. Either way the pending type is cleared.
			if (beillesztendoType != null) {
				ReportObject newObject = null;
				if ("TYPE_LABEL".equals(beillesztendoType)) {
					newObject = new ReportLabel(ReportPanel.this);
				} else if ("TYPE_FIELD".equals(beillesztendoType)) {
					newObject = new ReportField(ReportPanel.this);
					// New fields start with a fixed default expression.
					newObject.expression = "ProductName";
				} else if ("TYPE_LINE".equals(beillesztendoType)) {
					newObject = new ReportLine(ReportPanel.this);
				} else if ("TYPE_IMAGE".equals(beillesztendoType)) {
					newObject = new ReportImage(ReportPanel.this);
				} else if ("TYPE_RECTANGLE".equals(beillesztendoType)) {
					newObject = new ReportRectangle(ReportPanel.this);
				}
				if (newObject != null) {
					newObject.setAbsX(pressedPoint.x);
					newObject.setAbsY(pressedPoint.y);
					ReportObject bandObject = getObjectBandBasedOnAbsPos(newObject);
					if (bandObject != null) {
						addObject(newObject);
						newObject.bandType = bandObject.bandType;
						// Setting the same y again after bandType is assigned lets setAbsY work
						// with the object's band known.
						newObject.setAbsY(newObject.getAbsY());
						myRepaint(newObject);
					}
				}
				beillesztendoType = null;
				if (parentReportFrame != null) {
					parentReportFrame.setUnpressed(null);
				}
				// The press is resolved again so a newly inserted object becomes the pressed one.
				pressedObject = getObjectAt(pressedPoint);
			}

			// A plain click on an unselected object, or on the window, clears every other
			// selection; clicking an object already selected keeps the group so it can be dragged
			// together.
			if (!addToSelectedObjects && !isPressedControlDown) {
				if (pressedObject != null && (!pressedObject.isSelected() || pressedObject.isWindowObject)) {
					for (int i=0; i<objects.size(); i++) {
						ReportObject object = (ReportObject)objects.get(i);
						if (object == pressedObject) {
						} else {
							if (object.isSelected()) {
								object.setSelected(false);
								myRepaint(object);
							}
						}
					}
				}
			}

			// Ctrl toggles an ordinary object, Ctrl on a window or band does nothing here, and a
			// plain click selects.
			if (pressedObject != null) {
				if (addToSelectedObjects) {
					if (pressedObject.isSelected()) {
						pressedObject.setSelected(false);
					} else {
						pressedObject.setSelected(true);
					}
				} else {
					if (isPressedControlDown) {
						if (!pressedObject.isWindowObject && !pressedObject.isBandObject) {
							pressedObject.setSelected(true);
						}
					} else {
						pressedObject.setSelected(true);
					}
				}
			}

			// The dragged set is the selection, or the window object when nothing but the window
			// is selected.
			draggedObjects = getSelectedObjects(true);
			draggedDiffsx = new MyVector();
			draggedDiffsy = new MyVector();
			// Each object's offset from the press point is kept so a group moves without changing
			// its layout; an object at 100,40 pressed at 130,50 keeps offsets 30 and 10.
			for (int i=0; i<draggedObjects.size(); i++) {
				ReportObject object = (ReportObject)draggedObjects.get(i);
				draggedDiffsx.addElement(new Integer(pressedPoint.x - object.getAbsX()));
				draggedDiffsy.addElement(new Integer(pressedPoint.y - object.getAbsY()));
			}
			// Popup triggers are checked on both press and release, since platforms raise them on
			// different events.
			mybeShowPopup(e);
		}

		/**
		 * Only updates the cursor to what a press at this point would do.
		 */
		public void mouseMoved(MouseEvent e) {
			if (isPreview) {
				return;
			}

			movedPoint = e.getPoint();
			ReportObject object = getObjectAt(movedPoint);
			int transformType = getNewTransformationType(object, movedPoint);
			setConvenientCursor(transformType);
		}

		public void mouseDragged(MouseEvent e) {
			if (isPreview) {
				return;
			}
			if (draggedObjects == null) {
				return;
			}

			// A Ctrl press on an ordinary object only toggles its selection, so dragging after it
			// moves nothing.
			if (isPressedControlDown) {
				if (pressedObject != null && !pressedObject.isWindowObject) {
					return;
				}
			}

			movedPoint = e.getPoint();
			Point p = e.getPoint();

			// Without a transformation the drag is a rubber-band selection; the whole panel is
			// repainted so the previous rectangle is erased.
			if (transformationType == -1) {
				if (pressedPoint != null) {
					repaint(0, 0, getWidth(), getHeight());
				}
				return;
			}


			// All objects first clamp the shared point p, each call possibly tightening it, and
			// only then are all transformed with the same point, so the group stops together at
			// the nearest limit; merging the loops would move early objects before later limits
			// apply.
			for (int i=0; i<draggedObjects.size(); i++) {
				ReportObject object = (ReportObject)draggedObjects.get(i);
				int diffx = ((Integer)draggedDiffsx.elementAt(i)).intValue();
				int diffy = ((Integer)draggedDiffsy.elementAt(i)).intValue();
				checkTransformPoint(object, transformationType, diffx, diffy, p);
			}

			for (int i=0; i<draggedObjects.size(); i++) {
				ReportObject object = (ReportObject)draggedObjects.get(i);
				int diffx = ((Integer)draggedDiffsx.elementAt(i)).intValue();
				int diffy = ((Integer)draggedDiffsy.elementAt(i)).intValue();
				object.transformObject(p, transformationType, diffx, diffy, true);
			}
		}

		public void mouseReleased(MouseEvent e) {
			isPressedControlDown = false;

			if (isPreview) {
				return;
			}
			Point p = e.getPoint();
			// Ends a rubber-band selection: every ordinary object touching the rectangle becomes
			// selected, windows and bands in it are deselected, and objects outside it keep their
			// state.
			if (transformationType == -1 && pressedPoint != null) {
				Rectangle selectionRect = getRectangle(pressedPoint, movedPoint);
				MyVector v = getObjectsAt(selectionRect);
				// The left-most, then top-most, ordinary object is moved to the front so it is the
				// first whose selection changes in the loop below.
				firstSelectedToBegin(v);
				for (int i=0; i<v.size(); i++) {
					ReportObject object = (ReportObject)v.get(i);
					if (object.isWindowObject || object.isBandObject) {
						if (object.isSelected()) {
							object.setSelected(false);
							myRepaint(object);
						}
					} else {
						if (! object.isSelected()) {
							object.setSelected(true);
							myRepaint(object);
						}
					}
				}
				parentReportFrame.refreshTables();
			}

			// Clearing the drag state ends the drag, and the full repaint removes the rubber band.
			draggedObjects = null;
			pressedPoint = null;
			movedPoint = null;

			repaint(0, 0, getWidth(), getHeight());

			mybeShowPopup(e);
		}


		public void mybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				int x = e.getX();
				int y = e.getY();
				JPopupMenu popupMenu = new JPopupMenu();
				createDefaultPopupMenu(popupMenu);
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}

		/**
		 * Builds the menu only when ordinary objects are selected: Clear always, plus Bring to
		 * front and Send to back when exactly one is selected. Items with a listener send their
		 * command to actionPerformed.
		 */
		public void createDefaultPopupMenu(JPopupMenu popupMenu) {
			MyVector selectedObjects = getSelectedNormalObjects();
			if (selectedObjects.size() == 0) {
				return;
			}
			ReportObject object = null;
			if (selectedObjects.size() == 1) {
				object = (ReportObject)selectedObjects.get(0);
			}


			addPopupMenuClear(popupMenu);

			if (object != null) {
				if (!object.isWindowObject && !object.isBandObject) {
					JSeparator jSeparator = new JPopupMenu.Separator();
					popupMenu.add(jSeparator);
					addPopupMenuBringToFront(popupMenu);
					addPopupMenuSendToBack(popupMenu);
				}
			}


		}

		public void addPopupMenuCut(JPopupMenu popupMenu) {
			JMenuItem jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Cut"));
			jMenuItem.setActionCommand("CUT");
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
			popupMenu.add(jMenuItem);
		}
		public void addPopupMenuCopy(JPopupMenu popupMenu) {
			JMenuItem jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Copy"));
			jMenuItem.setActionCommand("COPY");
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
			popupMenu.add(jMenuItem);
		}
		/**
		 * Clear shows Delete as its accelerator, matching the Delete binding that also calls
		 * deleteSelectedObjects.
		 */
		public void addPopupMenuClear(JPopupMenu popupMenu) {
			JMenuItem jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Clear"));
			jMenuItem.setActionCommand(CLEAR);
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			jMenuItem.addActionListener(ReportPanel.this);
			popupMenu.add(jMenuItem);
		}
		public void addPopupMenuPaste(JPopupMenu popupMenu) {
			JMenuItem jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Paste"));
			jMenuItem.setActionCommand("PASTE");
			jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
			popupMenu.add(jMenuItem);
		}
		public void addPopupMenuBringToFront(JPopupMenu popupMenu) {
			JMenuItem jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Bring to front"));
			jMenuItem.setActionCommand(BRING_TO_FRONT);
			jMenuItem.addActionListener(ReportPanel.this);
			popupMenu.add(jMenuItem);
		}
		public void addPopupMenuSendToBack(JPopupMenu popupMenu) {
			JMenuItem jMenuItem = new JMenuItem();
			jMenuItem.setText(MyUtil.fordit("Send to back"));
			jMenuItem.setActionCommand(SEND_TO_BACK);
			jMenuItem.addActionListener(ReportPanel.this);
			popupMenu.add(jMenuItem);
		}

		// 0 = move, -1 = no transformation
		public int getNewTransformationType(ReportObject object, Point p) {
			// For a selected object: with no other non-window selection it uses its own
			// getTransformationType, which lets a selected window be resized; with exactly one, a
			// band can only move and other objects use their own handle test; with several, all
			// move together except the window, which gives -1. An unselected object moves, but the
			// unselected window gives -1, so a press on empty space starts a rubber band.
			int transformType = -1;
			if (object != null) {
				if (object.isSelected()) {
					MyVector v = getSelectedObjects(false);
					if (v.size() == 0) {
						transformType = object.getTransformationType(p);
					} else if (v.size() == 1) {
						if (object.isBandObject) {
							transformType = 0;
						} else {
							transformType = object.getTransformationType(p);
						}
					} else {
						if (object.isWindowObject) {
							transformType = -1;
						} else {
							transformType = 0;
						}
					}
				} else {
					if (object.isWindowObject) {
						transformType = -1;
					} else {
						transformType = 0;
					}
				}
			}
			return transformType;
		}

	}

	/**
	 * Clamps the pointer p in place before a transformation. For a move, p minus the offsets is
	 * the object's new top-left, which is kept inside the window; for a resize, p itself is kept
	 * inside the window.
	 */
	public void checkTransformPoint(ReportObject object, int transformType, int diffx, int diffy, Point p) {
		if (transformType == 0) {
			// A band dragged upward stops at the bottom of any other band's bar lying in its path,
			// so it cannot pass the band above it.
			if (object.isBandObject) {
				if (p.y - diffy < object.getAbsY()) {
					for (int i=0; i<objects.size(); i++) {
						ReportObject other = (ReportObject)objects.get(i);
						if (other.isBandObject && other != object) {
							// With a band at y 55, another bar at 20 and offset 5, pointing at y
							// 30 would put the top at 25, above that bar's bottom at 35, so p.y
							// becomes 40.
							if (other.getAbsY() + 15 >= p.y - diffy && other.getAbsY() + 15 <= object.getAbsY()) {
								p.y = other.getAbsY() + 15 + diffy;
							}
						}
					}
				}
			}


			// Right edge: with a 600-wide window, a 100-wide object and offset 10, p.x is capped
			// at 510, placing the object at 500.
			if (p.x > getWindowObject().getAbsWidth() - object.getAbsWidth() + diffx) {
				p.x = getWindowObject().getAbsWidth() - object.getAbsWidth() + diffx;
			}
			// Only ordinary objects are held above the window's bottom edge; bands are not limited
			// in height here.
			if (!object.isBandObject) {
				if (p.y > getWindowObject().getAbsHeight() - object.getAbsHeight() + diffy) {
					p.y = getWindowObject().getAbsHeight() - object.getAbsHeight() + diffy;
				}
			}
			// No edge may go above or left of 0.
			if (p.x - diffx < 0) {
				p.x = 0 + diffx;
			}
			if (p.y - diffy < 0) {
				p.y = 0 + diffy;
			}
		} else {
			// The window itself may be resized past its current size, but never into negative
			// coordinates.
			if (!object.isWindowObject) {
				if (p.x > getWindowObject().getAbsWidth()) {
					p.x = getWindowObject().getAbsWidth();
				}
				if (p.y > getWindowObject().getAbsHeight()) {
					p.y = getWindowObject().getAbsHeight();
				}
			}
			if (p.x < 0) {
				p.x = 0;
			}
			if (p.y < 0) {
				p.y = 0;
			}
		}
	}

	/**
	 * Scans from the end of objects, the front of the paint order, and returns the first ordinary
	 * object containing p whose position is good; failing that the containing band nearest the
	 * start of the list, then the window, or null.
	 */
	private ReportObject getObjectAt(Point p) {
		ReportObject object = null;

		ReportObject windowObject = null;
		ReportObject bandObject = null;
		for (int i=objects.size()-1; i>=0; i--) {
			object = (ReportObject)objects.get(i);
			if (object.contains(p)) {
				if (object.isWindowObject) {
					windowObject = object;
				} else if (object.isBandObject) {
					bandObject = object;
				} else {
					if (object.isPositionGood()) {
						return object;
					}
				}
			}
		}
		if (bandObject != null) {
			return bandObject;
		}
		return windowObject;
	}

	/**
	 * Collects objects of any kind that intersect rect and whose position is good, in list order.
	 */
	private MyVector getObjectsAt(Rectangle rect) {
		MyVector vissza = new MyVector();

		ReportObject object = null;
		for (int i=0; i<objects.size(); i++) {
			object = (ReportObject)objects.get(i);
			if (object.intersects(rect)) {
				if (object.isPositionGood()) {
					vissza.addElement(object);
				}
			}
		}

		return vissza;
	}

	/**
	 * Swaps the ordinary object with the smallest x, ties broken by the smaller y, into index 0;
	 * window and band objects are ignored, and a list without ordinary objects is left unchanged.
	 */
	public void firstSelectedToBegin(MyVector v) {
		ReportObject first = null;
		int firstIndex = -1;

		for (int i=0; i<v.size(); i++) {
			ReportObject object = (ReportObject)v.get(i);
			if (!object.isWindowObject && !object.isBandObject) {
				if (first == null) {
					first = object;
					firstIndex = i;
				} else {
					if (object.getX() < first.getX()) {
						first = object;
						firstIndex = i;
					} else if (object.getX() == first.getX()) {
						if (object.getY() < first.getY()) {
							first = object;
							firstIndex = i;
						}
					}
				}

			}
		}

		if (first != null) {
			if (firstIndex != 0) {
				ReportObject object = (ReportObject)v.get(0);
				v.set(0, first);
				v.set(firstIndex, object);
			}
		}
	}

	/**
	 * Selected objects except the window; with the flag set, an empty result becomes just the
	 * window object, so callers always get something to act on.
	 */
	public MyVector getSelectedObjects(boolean ifEmptyThenAddWindowObject) {
		MyVector vissza = new MyVector();

		for (int i=0; i<objects.size(); i++) {
			ReportObject object = (ReportObject)objects.get(i);
			if (object.isSelected()) {
				if (!object.isWindowObject) {
					vissza.addElement(object);
				}
			}
		}

		if (ifEmptyThenAddWindowObject) {
			if (vissza.size() == 0) {
				vissza.addElement(getWindowObject());
			}
		}

		return vissza;
	}

	/**
	 * Selected ordinary objects only, without window or bands; menus, keyboard moves, alignment
	 * and restacking work on this set.
	 */
	public MyVector getSelectedNormalObjects() {
		MyVector vissza = new MyVector();

		for (int i=0; i<objects.size(); i++) {
			ReportObject object = (ReportObject)objects.get(i);
			if (object.isSelected()) {
				if (!(object.isWindowObject || object.isBandObject)) {
					vissza.addElement(object);
				}
			}
		}

		return vissza;
	}


	/**
	 * First window object in list order, or null.
	 */
	public ReportObject getWindowObject() {
		for (int i=0; i<objects.size(); i++) {
			ReportObject object = (ReportObject)objects.get(i);
			if (object.isWindowObject) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Returns the band before bandType in bandObjects order, or null for a null or unknown type or
	 * the first band; calculateAbsYBasedOnRelPos measures positions from this band.
	 */
	public ReportObject getPreviousBandObject(String bandType) {
		if (bandType == null) {
			return null;
		} else {
			getBandObject(bandType);
		}
		ReportObject previousBand = null;
		for (int i=0; i<bandObjects.size(); i++) {
			ReportObject object = (ReportObject)bandObjects.get(i);
			if (bandType.equals(object.bandType)) {
				if (i == 0) {
					previousBand = null;
				} else {
					previousBand = (ReportObject)bandObjects.get(i-1);
				}
				break;
			}
		}
		return previousBand;
	}

	/**
	 * Returns the band after bandType, or null for a null or unknown type or the last band.
	 */
	public ReportObject getNextBandObject(String bandType) {
		if (bandType == null) {
			return null;
		} else {
			getBandObject(bandType);
		}
		ReportObject nextBand = null;
		for (int i=0; i<bandObjects.size(); i++) {
			ReportObject object = (ReportObject)bandObjects.get(i);
			if (bandType.equals(object.bandType)) {
				if (i == bandObjects.size() - 1) {
					nextBand = null;
				} else {
					nextBand = (ReportObject)bandObjects.get(i+1);
				}
				break;
			}
		}
		return nextBand;
	}
	/**
	 * Looks up a band by type in bandObjects; a null type or no match gives null.
	 */
	public ReportObject getBandObject(String bandType) {
		if (bandType == null) {
			return null;
		}
		for (int i=0; i<bandObjects.size(); i++) {
			ReportObject object = (ReportObject)bandObjects.get(i);
			if (bandType.equals(object.bandType)) {
				return object;
			}
		}
		return null;
	}
	public ReportObject getHeaderBandObject() {
		return getBandObject("BAND_TYPE_HEADER");
	}

	public ReportObject getDetailBandObject() {
		return getBandObject("BAND_TYPE_DETAIL");
	}

	/**
	 * The footer band, which calculateWinHeight treats as the bottom of the layout.
	 */
	public ReportObject getBottomBandObject() {
		for (int i=0; i<bandObjects.size(); i++) {
			ReportObject object = (ReportObject)bandObjects.get(i);
			if (object.bandType.equals("BAND_TYPE_FOOTER")) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Returns the first band whose strip, from its content top to the bottom of its bar, contains
	 * the object's y, or null when none does.
	 */
	public ReportObject getObjectBandBasedOnAbsPos(ReportObject object) {
		for (int i=0; i<bandObjects.size(); i++) {
			ReportObject bandObject = (ReportObject)bandObjects.get(i);
			int fromY = getBandStartY(bandObject.bandType);
			int toY = getBandEndY(bandObject.bandType, true);
			if (object.getAbsY() >= fromY && object.getAbsY() <= toY) {
				return bandObject;
			}
		}
		return null;
	}

	/**
	 * A band's output height is its relY, the content height above its bar; the band must exist.
	 */
	public int getBandPreviewHeight(String bandType) {
		ReportObject band = getBandObject(bandType);
		return band.getRelY();
	}
	public int getHeaderPreviewHeight() {
		return getBandPreviewHeight("BAND_TYPE_HEADER");
	}
	public int getDetailPreviewHeight() {
		return getBandPreviewHeight("BAND_TYPE_DETAIL");
	}
	public int getSummaryPreviewHeight() {
		return getBandPreviewHeight("BAND_TYPE_SUMMARY");
	}
	public int getFooterPreviewHeight() {
		return getBandPreviewHeight("BAND_TYPE_FOOTER");
	}

	/**
	 * Content top of a band is its bar top minus relY: a bar at 55 with relY 20 starts at 35.
	 */
	public int getBandStartY(String bandType) {
		ReportObject band = getBandObject(bandType);
		return getBandEndY(bandType, false) - band.getRelY() + 1;
	}
	/**
	 * Without the bar this is the line just above the bar, 54 for a bar at 55; with it, the bar's
	 * last line, 69, since bars are 15 pixels tall.
	 */
	public int getBandEndY(String bandType, boolean includeBandSize) {
		ReportObject band = getBandObject(bandType);
		int toY = band.getAbsY() - 1;
		if (includeBandSize) {
			// height of the band's own bar
			toY += 15;
		}
		return toY;
	}

	/**
	 * Changes a band's height by shifting the band's bar and everything at or below it by the
	 * difference, so going from 20 to 30 moves those objects down 10; an equal height does
	 * nothing.
	 */
	public void setBandHeight(String bandType, int bandHeight, boolean withRepaint) {
		ReportObject bandObject = getBandObject(bandType);
		int oldBandHeight = getBandPreviewHeight(bandType);
		if (oldBandHeight != bandHeight) {
			scrollObjects(bandObject.getAbsY(), bandHeight - oldBandHeight, null , withRepaint);
		}
	}

	/**
	 * Moves every non-window object whose y is at least fromY by count, except exceptObject; with
	 * repaint on, both the old and the new area are refreshed.
	 */
	public void scrollObjects(int fromY, int count, ReportObject exceptObject, boolean withRepaint) {
		for (int i=0; i<objects.size(); i++) {
			ReportObject object = (ReportObject)objects.get(i);
			if (!object.isWindowObject && object != exceptObject) {
				if (object.getAbsY() >= fromY) {
					if (withRepaint) {
						myRepaint(object);
					}
					object.setAbsY(object.getAbsY() + count);
					if (withRepaint) {
						myRepaint(object);
					}
				}
			}
		}
	}

	/**
	 * Places an object yInBand pixels below the start of the named band's content.
	 */
	public void setObjectY(ReportObject object, int yInBand, String bandType) {
		int bandStartY = getBandStartY(bandType);
		object.setAbsY(bandStartY + yInBand);
	}

	/**
	 * Removes selected ordinary objects, walking backwards so removal does not skip entries;
	 * windows and bands are never removed. Bounds are copied before removal so the freed area can
	 * be repainted, and after any deletion the window becomes selected.
	 */
	public void deleteSelectedObjects() {
		boolean voltTorles = false;

		for (int i=objects.size()-1; i>=0; i--) {
			ReportObject object = (ReportObject)objects.get(i);
			if (object.isSelected()) {
				if (!object.isWindowObject) {
					if (!object.isBandObject) {
						Rectangle rect = new Rectangle(object);
						int selectSize = object.selectSize;
						objects.remove(object);
						myRepaint(rect, selectSize);
						voltTorles = true;
					}
				}
			}
		}
		if (voltTorles) {
			ReportObject winObj = getWindowObject();
			winObj.setSelected(true);
		}
	}

	/**
	 * Moves the selection by a shift every selected object can take: the first object's target
	 * point is clamped under each object's limits and the shift left over is applied to all, so
	 * the group keeps its layout. A first object at x 2 moved by -4 gets p.x -2, clamped to 0, so
	 * every object moves by -2.
	 */
	public void moveSelectedObjects(int shiftx, int shifty) {
		int transformationType = 0;
		MyVector v = getSelectedNormalObjects();
		if (v.size() == 0) {
			return;
		}
		ReportObject firstObject = (ReportObject)v.get(0);
		Point p = new Point(firstObject.getAbsX() + shiftx, firstObject.getAbsY() + shifty);
		for (int i=v.size()-1; i>=0; i--) {
			ReportObject object = (ReportObject)v.get(i);
			checkTransformPoint(object, transformationType, 0, 0, p);
		}
		shiftx = p.x - firstObject.getAbsX();
		shifty = p.y - firstObject.getAbsY();
		for (int i=v.size()-1; i>=0; i--) {
			ReportObject object = (ReportObject)v.get(i);
			object.moveObject(shiftx, shifty, true);
		}
	}
	/**
	 * Arrow keys move the selection 4 pixels per press.
	 */
	public void moveUpSelectedObjects() {
		int shiftx = 0;
		int shifty = -4;
		moveSelectedObjects(shiftx, shifty);
	}
	public void moveDownSelectedObjects() {
		int shiftx = 0;
		int shifty = 4;
		moveSelectedObjects(shiftx, shifty);
	}
	public void moveLeftSelectedObjects() {
		int shiftx = -4;
		int shifty = 0;
		moveSelectedObjects(shiftx, shifty);
	}
	public void moveRightSelectedObjects() {
		int shiftx = 4;
		int shifty = 0;
		moveSelectedObjects(shiftx, shifty);
	}

	/**
	 * Passes the type and the deltas to each selected ordinary object's resizeObject.
	 */
	public void resizeSelectedObjects(int transformationType, int resizex, int resizey) {
		MyVector v = getSelectedNormalObjects();
		if (v.size() == 0) {
			return;
		}
		for (int i=v.size()-1; i>=0; i--) {
			ReportObject object = (ReportObject)v.get(i);
			object.resizeObject(transformationType, resizex, resizey, true);
		}
	}
	/**
	 * Shift with up or down passes type 20 and shift with left or right passes type 1, each with a
	 * 4-pixel step.
	 */
	public void resizeUpSelectedObjects() {
		int transformationType = 20;
		int shiftx = 0;
		int shifty = -4;
		resizeSelectedObjects(transformationType, shiftx, shifty);
	}
	public void resizeDownSelectedObjects() {
		int transformationType = 20;
		int shiftx = 0;
		int shifty = 4;
		resizeSelectedObjects(transformationType, shiftx, shifty);
	}
	public void resizeLeftSelectedObjects() {
		int transformationType = 1;
		int shiftx = -4;
		int shifty = 0;
		resizeSelectedObjects(transformationType, shiftx, shifty);
	}
	public void resizeRightSelectedObjects() {
		int transformationType = 1;
		int shiftx = 4;
		int shifty = 0;
		resizeSelectedObjects(transformationType, shiftx, shifty);
	}

	/**
	 * Collects non-window objects whose y is strictly greater than absY, with addThisObject first
	 * when given; an object exactly at absY is left out.
	 */
	public MyVector getObjectsUnder(int absY, ReportObject addThisObject) {
		MyVector v = new MyVector();
		if (addThisObject != null) {
			v.add(addThisObject);
		}
		for (int i=0; i<objects.size(); i++) {
			ReportObject obj = (ReportObject)objects.get(i);
			if (!obj.isWindowObject) {
				if (obj.getAbsY() > absY) {
					v.add(obj);
				}
			}
		}
		return v;
	}

	/**
	 * Recomputes absolute y from relative positions for all objects, then fits the window to the
	 * footer.
	 */
	public void calculateAbsYBasedOnRelPos() {
		calculateAbsYBasedOnRelPos(objects);
		calculateWinHeight();
	}
	/**
	 * Bands go first so every ordinary object is measured from an already placed band. A band's
	 * bar goes relY below the previous band's bar bottom, and an ordinary object relY below that
	 * same point, its own band's content top; with the header bar at 20, the detail content starts
	 * at 35. A band's predecessor must come earlier in v for its y to be current.
	 */
	public void calculateAbsYBasedOnRelPos(MyVector v) {
		for (int i=0; i<v.size(); i++) {
			ReportObject obj = (ReportObject)v.get(i);
			if (obj.isBandObject) {
				ReportObject prevBand = getPreviousBandObject(obj.bandType);
				int prevBandEndY = 0;
				if (prevBand != null) {
					prevBandEndY = getBandEndY(prevBand.bandType, true) + 1;
				}
				obj.y = prevBandEndY + obj.getRelY();
				// Band bars are always 15 pixels tall.
				obj.height = 15;
			}
		}
		for (int i=0; i<v.size(); i++) {
			ReportObject obj = (ReportObject)v.get(i);
			if (!obj.isBandObject) {
				ReportObject prevBand = getPreviousBandObject(obj.bandType);
				int prevBandEndY = 0;
				if (prevBand != null) {
					prevBandEndY = getBandEndY(prevBand.bandType, true) + 1;
				}
				obj.y = prevBandEndY + obj.getRelY();
			}
		}
	}
	/**
	 * The window ends at the bottom of the footer bar; a footer bar at 85 gives a height of 100.
	 */
	public void calculateWinHeight() {
		ReportObject footerObj = (ReportObject)getBottomBandObject();
		ReportObject winObj = (ReportObject)getWindowObject();
		winObj.height = footerObj.getAbsY() + 15;
		winObj.setRelHeight(winObj.height);
	}

	/**
	 * Returns the value all objects share for propertyCode, or null when any value differs or the
	 * list is empty.
	 */
	public Object getPropertyGroupValue(MyVector v, String propertyCode) {
		Object vissza = null;
		for (int i=0; i<v.size(); i++) {
			ReportObject object = (ReportObject)v.get(i);
			Object value = object.getPropertyValue(propertyCode);
			if (i==0) {
				vissza = value;
			} else {
				if (MyUtil.compare(vissza, value) != 0) {
					vissza = null;
					break;
				}
			}
		}
		return vissza;
	}
	/**
	 * Sets the same value on every object in the list.
	 */
	public void setPropertyGroupValue(MyVector v, String propertyCode, Object newValue) {
		for (int i=0; i<v.size(); i++) {
			ReportObject object = (ReportObject)v.get(i);
			object.setPropertyValue(propertyCode, newValue);
		}
	}

	/**
	 * Maps a transformation type to a cursor; anything unmatched, such as -1, shows the crosshair
	 * while an insert is pending and the default cursor otherwise. setCursor is skipped when the
	 * cursor is already the same instance.
	 */
	private void setConvenientCursor(int transformType) {
		Cursor currentCursor = getCursor();
		Cursor newCursor = null;
		switch(transformType) {
			case ReportStatics.MOVE:
				newCursor = MOVE_CURSOR;
				break;
			case ReportStatics.RESIZE_RIGHT:
				newCursor = HORIZONTAL_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_LEFT:
				newCursor = HORIZONTAL_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_TOP:
				newCursor = VERTICAL_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_TOP_RIGHT_CORNER:
				newCursor = NE_SW_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_TOP_LEFT_CORNER:
				newCursor = NW_SE_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_BOTTOM:
				newCursor = VERTICAL_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_BOTTOM_RIGHT_CORNER:
				newCursor = NW_SE_RESIZE_CURSOR;
				break;
			case ReportStatics.RESIZE_BOTTOM_LEFT_CORNER:
				newCursor = NE_SW_RESIZE_CURSOR;
				break;
			default:
				if (beillesztendoType == null) {
					newCursor = DEFAULT_CURSOR;
				} else {
					newCursor = CROSSHAIR_CURSOR;
				}
				break;
		}
		if (newCursor != null) {
			if (currentCursor != newCursor) {
				setCursor(newCursor);
			}
		}
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean b) {
		changed = b;
	}

	/**
	 * The key actions bound in the constructor each call one selection method.
	 */
	public class MyDelAction extends AbstractAction {
		MyDelAction() {
		}
		public void actionPerformed(ActionEvent e) {
			deleteSelectedObjects();
		}
	}

	public class MyUpAction extends AbstractAction {
		MyUpAction() {
		}
		public void actionPerformed(ActionEvent e) {
			moveUpSelectedObjects();
		}
	}

	public class MyDownAction extends AbstractAction {
		MyDownAction() {
		}
		public void actionPerformed(ActionEvent e) {
			moveDownSelectedObjects();
		}
	}

	public class MyLeftAction extends AbstractAction {
		MyLeftAction() {
		}
		public void actionPerformed(ActionEvent e) {
			moveLeftSelectedObjects();
		}
	}

	public class MyRightAction extends AbstractAction {
		MyRightAction() {
		}
		public void actionPerformed(ActionEvent e) {
			moveRightSelectedObjects();
		}
	}
	public class MyShiftUpAction extends AbstractAction {
		MyShiftUpAction() { }
		public void actionPerformed(ActionEvent e) {
			resizeUpSelectedObjects();
		}
	}
	public class MyShiftDownAction extends AbstractAction {
		MyShiftDownAction() { }
		public void actionPerformed(ActionEvent e) {
			resizeDownSelectedObjects();
		}
	}
	public class MyShiftLeftAction extends AbstractAction {
		MyShiftLeftAction() { }
		public void actionPerformed(ActionEvent e) {
			resizeLeftSelectedObjects();
		}
	}
	public class MyShiftRightAction extends AbstractAction {
		MyShiftRightAction() { }
		public void actionPerformed(ActionEvent e) {
			resizeRightSelectedObjects();
		}
	}


	/**
	 * Reference object for alignObjects; while it is null, aligning does nothing.
	 */
	public ReportObject firstSelectedNormalObject = null;

	/**
	 * The dragged set and its offsets are filled on press, used while dragging and cleared on
	 * release; the offset vectors are parallel to draggedObjects.
	 */
	private MyVector draggedObjects;
	private MyVector draggedDiffsx;
	private MyVector draggedDiffsy;
	/**
	 * -1 means the current press started no transformation, which makes a drag a rubber-band
	 * selection.
	 */
	private int transformationType = -1;



	/**
	 * Restacks by moving the overlapping objects rather than the selection: each unselected
	 * ordinary object overlapping a selected one gets a sortIndex 10 below the lowest or 10 above
	 * the highest index among them all. With a selected 30 and overlaps at 10 and 50, bringing to
	 * front gives the overlaps 0, sending to back gives them 60, and sortObjects applies it on the
	 * next paint.
	 */
	public void bringToFront(boolean toFront) {
		MyVector selectedObjects = getSelectedNormalObjects();
		MyVector underV = new MyVector();
		int maxSortIndex = 0;
		int minSortIndex = Integer.MAX_VALUE;

		for (int i=0; i<selectedObjects.size(); i++) {
			ReportObject object = (ReportObject)selectedObjects.get(i);
			if (object.sortIndex > maxSortIndex) {
				maxSortIndex = object.sortIndex;
			}
			if (object.sortIndex < minSortIndex) {
				minSortIndex = object.sortIndex;
			}

			MyVector v = getObjectsAt(object);
			for (int j=0; j<v.size(); j++) {
				ReportObject other = (ReportObject)v.get(j);
				if (other.isWindowObject || other.isBandObject) {
				} else {
					if (other.sortIndex > maxSortIndex) {
						maxSortIndex = other.sortIndex;
					}
					if (other.sortIndex < minSortIndex) {
						minSortIndex = other.sortIndex;
					}
					if (!selectedObjects.contains(other) && !underV.contains(other)) {
						underV.add(other);
					}
				}
			}
		}
		for (int i=0; i<underV.size(); i++) {
			ReportObject object = (ReportObject)underV.get(i);
			if (toFront) {
				object.sortIndex = minSortIndex - 10;
			} else {
				object.sortIndex = maxSortIndex + 10;
			}
			myRepaint(object);
		}
	}


	/**
	 * Aligns every other selected ordinary object to firstSelectedNormalObject: left or right
	 * edges, top or bottom edges only for objects in the same band since relY is band relative, or
	 * width or height. An unknown type changes nothing.
	 */
	public void alignObjects(String alignType) {
		MyVector selectedObjects = getSelectedNormalObjects();
		if (selectedObjects.size() == 0) {
			return;
		}
		if (firstSelectedNormalObject == null) {
			return;
		}
		for (int i=0; i<selectedObjects.size(); i++) {
			ReportObject object = (ReportObject)selectedObjects.get(i);
			if (object !=firstSelectedNormalObject) {
				// Repainting before and after the change clears the old position and draws the new
				// one.
				myRepaint(object);
				if (CHOOSE_ALIGN_TYPE_LEFT.equals(alignType)) {
					object.setRelX(firstSelectedNormalObject.getRelX());
				} else if (CHOOSE_ALIGN_TYPE_RIGHT.equals(alignType)) {
					object.setRelX(firstSelectedNormalObject.getRelX() + firstSelectedNormalObject.getRelWidth() - object.getRelWidth())	;
				} else if (CHOOSE_ALIGN_TYPE_TOP.equals(alignType)) {
					if (object.bandType == null) {
					} else {
						if (object.bandType.equals(firstSelectedNormalObject.bandType)) {
							object.setRelY(firstSelectedNormalObject.getRelY());
						}
					}
				} else if (CHOOSE_ALIGN_TYPE_BOTTOM.equals(alignType)) {
					if (object.bandType == null) {
					} else {
						if (object.bandType.equals(firstSelectedNormalObject.bandType)) {
							object.setRelY(firstSelectedNormalObject.getRelY() + firstSelectedNormalObject.getRelHeight() - object.getRelHeight());
						}
					}
				} else if (CHOOSE_ALIGN_TYPE_WIDTH.equals(alignType)) {
					object.setRelWidth(firstSelectedNormalObject.getRelWidth());
				} else if (CHOOSE_ALIGN_TYPE_HEIGHT.equals(alignType)) {
					object.setRelHeight(firstSelectedNormalObject.getRelHeight());
				}
				myRepaint(object);
			}
		}
	}

	protected void processFocusEvent(FocusEvent e) {
		super.processFocusEvent(e);
	}
	/**
	 * The panel must be focusable for its WHEN_FOCUSED key bindings to fire.
	 */
	public boolean isFocusTraversable() {
		return true;
	}
	/**
	 * Key and focus listener methods are empty; keys act through the registered actions.
	 */
	public void keyPressed(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
	public void keyReleased(KeyEvent e) {
	}
	public void focusGained(FocusEvent evt) {
	}
	public void focusLost(FocusEvent evt) {
	}
	/**
	 * Handles popup menu commands; any error is shown through MyUtil.msgError instead of being
	 * thrown back to Swing.
	 */
	public void actionPerformed(ActionEvent evt) {
		try {
			if (evt.getActionCommand().equals(BRING_TO_FRONT)) {
				bringToFront(true);
			}

			if (evt.getActionCommand().equals(SEND_TO_BACK)) {
				bringToFront(false);
			}

			if (evt.getActionCommand().equals(CLEAR)) {
				deleteSelectedObjects();
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}
}
