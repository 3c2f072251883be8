/*
 * A report-designer element that is both an AWT rectangle in display coordinates and a set of
 * band-relative coordinates, and that keeps the two in step through paired rel/abs setters.
 * Properties are read and written by string codes through getPropertyValue and setPropertyValue.
 * The ordered propertiesV list decides which codes getObjectAsString writes into an XML-style tag,
 * and ReportXML parses such a tag back. Mouse editing classifies a point with
 * getTransformationType, then transformObject applies the move or resize through
 * moveX1/moveX2/moveY1/moveY2 and moves the object to another band if needed. Band positions, the
 * window object, selection and group settings live on the shared parentPanel.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.ImageObserver;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The inherited x, y, width and height are the displayed bounds, while the rel fields hold the
 * stored values. Constants such as BAND_SIZE, BORDER_THICKNESS, MIN_THICKNESS, MOVE and RESIZE_*
 * are not declared in this class or in Rectangle, so they come from the implemented ReportStatics
 * interface.
 */
public class ReportObject extends Rectangle implements ReportStatics {
	
	// --------------------------------------------------------
	// Relativ koordinatak: az y a sajat band kezdetehez kepest ertendo
	private int relX=0;
	/**
	 * For a normal object setRelY places y at bandStartY+1+relY. For a band object setAbsY stores
	 * relY as y minus (previous band end + 1), so relY is a size measured from the previous band,
	 * which is why getPropertyName labels P_Y as "Height" for bands.
	 */
	private int relY=0;
	private int relWidth=0;
	private int relHeight=0;
	// x,y,width,height: ezek pedig a tenyleges display szerinti ertekek
	// erre valo a Rectangle leszarmazas
	// --------------------------------------------------------

	// Az objektum property kodjai (Prop elemek)
	public MyVector propertiesV = new MyVector();
	/**
	 * Side length in pixels of each corner handle drawn by myDrawSelected; also passed to
	 * myRepaint as the extra margin around the old bounds.
	 */
	public int selectSize = 4;
	private boolean isSelected = false;
	public boolean isWindowObject = false;
	public boolean isBandObject = false;
	/**
	 * These five flags gate the edges and the interior in getTransformationType; the constructor
	 * sets all of them to true.
	 */
	public boolean can_move;
	public boolean can_resize_top;
	public boolean can_resize_bottom;
	public boolean can_resize_right;
	public boolean can_resize_left;
	
		/**
		 * Compared with the TYPE_* codes in getPropertyValue and getObjectAsString; an unmatched
		 * value makes getObjectAsString return an empty string.
		 */
		public String type = "";
		public String name = "";
		public String text = "none";
		public ReportColor foregroundColor = new ReportColor(Color.BLUE);
		public ReportColor backgroundColor = new ReportColor(Color.WHITE);
		public String fontName = "Monospaced";
		public int fontStyle = 0;
		public int fontSize = 12;
		public String editStyle = "";
		public int verticalAlignment = SwingConstants.CENTER;
		public int horizontalAlignment = SwingConstants.LEFT;
		/**
		 * Stored and serialized as P_EDIT_COMBO_MAXIMUM_ROWCOUNT; nothing in this class interprets
		 * the -1.
		 */
		public int comboMaximumRowCount = -1;
		public boolean editable = true;
		public String bandType = "";
		/**
		 * Only written by defaultSortIndex, and only for the six band codes it knows.
		 */
		public int sortIndex = 0;
		public String sql ="";
		public String expression ="";
		public String dataType ="";
		public String displayFormat ="";
		/**
		 * Chooses the Swing border in myDrawBorder; written to the tag without its BORDER_TYPE_
		 * prefix, e.g. "DEFAULT".
		 */
		public String borderType ="BORDER_TYPE_DEFAULT";
		public String penStyle ="PEN_STYLE_SOLID";
		/**
		 * setPropertyValue raises any value below 1 to 1.
		 */
		public int penWidth = 1;
		public String penOrientation ="PEN_ORIENTATION_HORIZONTAL";
		/**
		 * setPropertyValue keeps each margin at -1 or above.
		 */
		public int marginLeft =18;
		public int marginRight =18;
		public int marginTop =18;
		public int marginBottom =18;

	public ReportPanel parentPanel = null;
	
	// Layout-tal kapcsolatos adatok
	int layoutTextX;
	/**
	 * Filled by myLayoutCompoundLabelInit and read by myDrawLayoutText; layoutTextY is a text
	 * baseline, not the top of the text box.
	 */
	int layoutTextY;
	int layoutTextWidth;
	int layoutTextHeight;
	String layoutClippedText = "";
	
	/**
	 * Most methods dereference parentPanel without a null check, so the panel passed here must not
	 * be null.
	 */
	public ReportObject(ReportPanel panel) {
		super();
		parentPanel = panel;
		
		can_move = true;
		can_resize_top = true;
		can_resize_bottom = true;
		can_resize_right = true;
		can_resize_left = true;
		
	}
	
    /**
     * Maps a band code to a fixed number. An unknown band code, or a normal object's empty
     * default, leaves sortIndex as it was.
     */
    public void defaultSortIndex() {
		if (bandType.equals("BAND_TYPE_HEADER")) {
			sortIndex = 10000;
		} else if (bandType.equals("BAND_TYPE_GROUP_HEADER_1")) {
			sortIndex = 40001;
		} else if (bandType.equals("BAND_TYPE_DETAIL")) {
			sortIndex = 50000;
		} else if (bandType.equals("BAND_TYPE_GROUP_FOOTER_1")) {
			sortIndex = 60001;
		} else if (bandType.equals("BAND_TYPE_SUMMARY")) {
			sortIndex = 80000;
		} else if (bandType.equals("BAND_TYPE_FOOTER")) {
			sortIndex = 90000;
		}
    }
	
	public int getRelX() {
		return relX;
	}
	/**
	 * Horizontal positions are not band-relative, so the relative and absolute x are always equal.
	 */
	public void setRelX(int value) {
		relX = value;
		x = value;
	}
	
	// Relativ (band kezdetehez mert) erteket ad vissza
	public int getRelY() {
		return relY;
	}
	public void setRelY(int value) {
		setRelY(value,false);
	}
	/**
	 * With isInit the given value goes into y unchanged. Otherwise a normal object's y is derived
	 * from its band start, e.g. band start 120 and value 5 give y = 126. A band object's own y is
	 * not changed here; instead the objects below its end are passed to calculateAbsYBasedOnRelPos
	 * to recompute their absolute y.
	 */
	public void setRelY(int value,boolean isInit) {
		relY = value;
		if (isInit) {
			// Inicializalaskor a tenyleges y a megadott ertek
			y = value;
		} else {
			if (isBandObject) {
				// Az alatta levo objektumok abszolut y-at ujraszamoljuk
				int oldThisBandEndY=parentPanel.getBandEndY(bandType,true);
				MyVector v = parentPanel.getObjectsUnder(oldThisBandEndY,this);
				parentPanel.calculateAbsYBasedOnRelPos(v);
			}
			else {
				// A tenyleges y a band kezdete utan kovetkezik
				int bandStartY=parentPanel.getBandStartY(bandType);
				y = bandStartY+1+value;
			}
		}
	}
	
	public int getRelWidth() {
		return relWidth;
	}
	public void setRelWidth(int value) {
		relWidth = value;
		width = value;
	}
	
	public int getRelHeight() {
		return relHeight;
	}
	
	public void setRelHeight(int value) {
		// A band object is always displayed BAND_SIZE tall, whatever relHeight holds.
		relHeight = value;
		if (isBandObject) {
			height = BAND_SIZE;
		} else {
			height = value;
		}
	}
	public void setRelBounds(int x,int y,int width,int height) {
		setRelBounds(x,y,width,height,false);
	}
	/**
	 * setRelY reads bandType and isBandObject, so both must be set before calling this with isInit
	 * false.
	 */
	public void setRelBounds(int x,int y,int width,int height,boolean isInit) {
		setRelX(x);
		setRelY(y,isInit);
		setRelWidth(width);
		setRelHeight(height);
	}

	public int getAbsX() {
		return x;
	}
	/**
	 * Mirrors setRelX: both x values are set to the same number.
	 */
	public void setAbsX(int value) {
		x = value;
		relX = value;
	}
	
	public int getAbsY() {
		return y;
	}
	/**
	 * relY is measured from one pixel below the end of the band preceding this object's band. For
	 * example, if that band ends at 99 and value is 150, relY becomes 50. With no preceding band
	 * the base is 0, so relY = value - 1. For a band object, height is also reset to BAND_SIZE and
	 * every object under the band's start is repositioned from its relative y.
	 */
	public void setAbsY(int value) {
		y = value;
		if (isBandObject) {
			// y1 is read after y has already been assigned above.
			int y1 = parentPanel.getBandStartY(bandType);
			ReportObject prevBand = parentPanel.getPreviousBandObject(bandType);
			int y2 = 0;
			if (prevBand!=null) {
				y2 = parentPanel.getBandEndY(prevBand.bandType,true);
			}
			int y3 = y2+1;
			relY=value-y3;
			height = BAND_SIZE;
			// Az alatta levo objektumok abszolut y-at ujraszamoljuk
			MyVector v = parentPanel.getObjectsUnder(y1,null);
			parentPanel.calculateAbsYBasedOnRelPos(v);
		} else {
			ReportObject prevBand = parentPanel.getPreviousBandObject(bandType);
			int y2 = 0;
			if (prevBand!=null) {
				y2 = parentPanel.getBandEndY(prevBand.bandType,true);
			}
			int y3 = y2+1;
			relY=value-y3;
		}
	}
	
	public int getAbsWidth() {
		return width;
	}
	/**
	 * Unlike setRelHeight, the abs setters copy the value into both fields with no band special
	 * case.
	 */
	public void setAbsWidth(int value) {
	    width = value;
	    relWidth = width;
	}
	
	public int getAbsHeight() {
		return height;
	}
	/**
	 * Also used by moveY1/moveY2 for band objects, where it sets height from the drag instead of
	 * BAND_SIZE.
	 */
	public void setAbsHeight(int value) {
		height = value;
		relHeight = height;
	}

	/**
	 * Places a band flush left at BAND_SIZE height. When the panel has no window object, the width
	 * is left unchanged.
	 */
	public void setBandBounds() {
		setAbsX(0);
		setAbsHeight(BAND_SIZE);
		// A width-ot az ablak szelessegebol vesszuk
		ReportObject winObj = parentPanel.getWindowObject();
		if (winObj!=null) {
			setAbsWidth(winObj.getAbsWidth());
		}
	}

	/**
	 * Only normal objects are checked. They fail when their relative y lies beyond the preview
	 * height of their band; window and band objects always pass.
	 */
	public boolean isPositionGood() {
		if (!isWindowObject && !isBandObject) {
			if (getRelY()>parentPanel.getBandPreviewHeight(bandType)) {
				return false;
			}
		}
		return true;
	}
		
	public void myDraw(Graphics2D g,ImageObserver observer) {
		return; //Elvileg felulirjuk
	}
	/**
	 * Draws nothing in preview mode. Otherwise it fills four selectSize squares inside the
	 * corners. For bounds (10,20) 100x40 with size 4, the squares start at (10,20), (10,56),
	 * (106,56) and (106,20).
	 */
	public void myDrawSelected(Graphics2D g2) {
		if (parentPanel.isPreview) return;
		if (isSelected()) {
			g2.setColor(Color.BLACK);
			g2.fillRect(getAbsX(),getAbsY(),selectSize,selectSize);
			g2.fillRect(getAbsX(),getAbsY()+getAbsHeight()-selectSize,selectSize,selectSize);
			g2.fillRect(getAbsX()+getAbsWidth()-selectSize,getAbsY()+getAbsHeight()-selectSize,selectSize,selectSize);
			g2.fillRect(getAbsX()+getAbsWidth()-selectSize,getAbsY(),selectSize,selectSize);
		}
	}

	// --------------------------------------------------------------------
	// Selected
	public void setSelected(boolean b) {
		isSelected = b;
		parentPanel.myRepaint(this);
		if (b) {
			parentPanel.myNotifyPropertyChanged(this,"P_SELECTED");
		} else {
			parentPanel.myNotifyPropertyChanged(this,"P_UNSELECTED");
		}
		if (b) {
			if (!isWindowObject && !isBandObject) {
				if (parentPanel.firstSelectedNormalObject==null) {
					// Belallitjuk az elsot
					parentPanel.firstSelectedNormalObject=this;
				}
			}
		} else {
			if (parentPanel.firstSelectedNormalObject==this) {
				// Kitoroljuk az elsot
				parentPanel.firstSelectedNormalObject=null;
			}
		}
		// Runs after any change that leaves no first object, including deselecting it. The panel's
		// selected normal objects go through firstSelectedToBegin, and element 0 of that list
		// becomes the new first object.
		if (parentPanel.firstSelectedNormalObject==null) {
			// Meg kell allapitanunk az elsot
			MyVector selectedObjects = parentPanel.getSelectedNormalObjects();
			if (selectedObjects.size()!=0) {
				parentPanel.firstSelectedToBegin(selectedObjects);
				parentPanel.firstSelectedNormalObject = (ReportObject)selectedObjects.get(0);
			}
		}
	}
	public boolean isSelected() {
		return isSelected;
	}
	
	// --------------------------------------------------------------------
	
	public Font getMyFont() {
		return MyUtil.getFont(fontName,fontStyle,fontSize);
	}
	
	/**
	 * Position and size codes return the relative values, boxed. P_TYPE returns a display label
	 * passed through MyUtil.fordit, or "" for an unknown type. The two group codes read fields of
	 * the parent panel, so every object reports the same group values. Unknown codes return null.
	 */
	public Object getPropertyValue(String propertyCode) {
		if (propertyCode.equals("P_TYPE")) {
			if (type.equals("TYPE_LABEL")) {
				return MyUtil.fordit("Label");
			} else if (type.equals("TYPE_FIELD")) {
				return MyUtil.fordit("Field");
			} else if (type.equals("TYPE_LINE")) {
				return MyUtil.fordit("Line");
			} else if (type.equals("TYPE_IMAGE")) {
				return MyUtil.fordit("Image");
			} else if (type.equals("TYPE_RECTANGLE")) {
				return MyUtil.fordit("Rectangle");
			} else if (type.equals("TYPE_WINDOW")) {
				return MyUtil.fordit("Window");
			} else if (type.equals("TYPE_BAND")) {
				return MyUtil.fordit("Band");
			} else {
				return "";
			}
		} else if (propertyCode.equals("P_NAME")) {
			return name;
		} else if (propertyCode.equals("P_X")) {
			return new Integer(getRelX());
		} else if (propertyCode.equals("P_Y")) {
			return new Integer(getRelY());
		} else if (propertyCode.equals("P_WIDTH")) {
			return new Integer(getRelWidth());
		} else if (propertyCode.equals("P_HEIGHT")) {
			return new Integer(getRelHeight());
		} else if (propertyCode.equals("P_FOREGROUND")) {
			return foregroundColor;
		} else if (propertyCode.equals("P_BACKGROUND")) {
			return backgroundColor;
		} else if (propertyCode.equals("P_TEXT")) {
			return text;
		} else if (propertyCode.equals("P_FONT_NAME")) {
			return fontName;
		} else if (propertyCode.equals("P_FONTSTYLE")) {
			return new Integer(fontStyle);
		} else if (propertyCode.equals("P_FONT_SIZE")) {
			return new Integer(fontSize);
		} else if (propertyCode.equals("P_EDIT_STYLE")) {
			return editStyle;
		} else if (propertyCode.equals("P_ALIGNMENT")) {
			return new Integer(horizontalAlignment);
		} else if (propertyCode.equals("P_V_ALIGNMENT")) {
			return new Integer(verticalAlignment);
		} else if (propertyCode.equals("P_EDIT_COMBO_MAXIMUM_ROWCOUNT")) {
			return new Integer(comboMaximumRowCount);
		} else if (propertyCode.equals("P_EDIT_EDITABLE")) {
			return new Boolean(editable);
		} else if (propertyCode.equals("P_SQL")) {
			return sql;
		} else if (propertyCode.equals("P_EXPRESSION")) {
			return expression;
		} else if (propertyCode.equals("P_DATA_TYPE")) {
			return dataType;
		} else if (propertyCode.equals("P_DISPLAY_FORMAT")) {
			return displayFormat;
		} else if (propertyCode.equals("P_BORDER")) {
			return borderType;
		} else if (propertyCode.equals("P_PEN_STYLE")) {
			return penStyle;
		} else if (propertyCode.equals("P_PEN_WIDTH")) {
			return new Integer(penWidth);
		} else if (propertyCode.equals("P_PEN_ORIENTATION")) {
			return penOrientation;
		} else if (propertyCode.equals("P_MARGIN_LEFT")) {
			return new Integer(marginLeft);
		} else if (propertyCode.equals("P_MARGIN_RIGHT")) {
			return new Integer(marginRight);
		} else if (propertyCode.equals("P_MARGIN_TOP")) {
			return new Integer(marginTop);
		} else if (propertyCode.equals("P_MARGIN_BOTTOM")) {
			return new Integer(marginBottom);
		} else if (propertyCode.equals("P_BAND")) {
			return bandType;
		} else if (propertyCode.equals("P_GROUP_1_COLUMNS")) {
			return parentPanel.group_1_columns;
		} else if (propertyCode.equals("P_GROUP_1_NEWPAGE")) {
			return new Boolean(parentPanel.group_1_newpage);
		} else {
			return null;
		}
	}
	
	/**
	 * The panel is marked changed even when newValue is null. In that case no field changes and
	 * nothing repaints, but the change notification still fires. String-typed codes cast newValue
	 * directly, so a value of another type throws ClassCastException; numeric and boolean codes go
	 * through MyDataStore conversion.
	 */
	public void setPropertyValue(String propertyCode,Object newValue) {
		parentPanel.setChanged(true);
		if (newValue!=null) {
			// The old bounds are captured before any setter runs so that the first myRepaint below
			// clears the area the object used to cover.
			int myX = getAbsX();
			int myY = getAbsY();
			int myW = getAbsWidth();
			int myH = getAbsHeight();
			if (propertyCode.equals("P_NAME")) {
				name = (String)newValue;
			} else if (propertyCode.equals("P_X")) {
				setRelX(MyDataStore.convertToInteger(newValue));
			} else if (propertyCode.equals("P_Y")) {
				// When the panel is not sending property notifications, y is taken as given
				// (isInit true) instead of being derived from the band start.
				setRelY(MyDataStore.convertToInteger(newValue),!parentPanel.canNotifyPropertyChanges);
			} else if (propertyCode.equals("P_WIDTH")) {
				setRelWidth(MyDataStore.convertToInteger(newValue));
			} else if (propertyCode.equals("P_HEIGHT")) {
				setRelHeight(MyDataStore.convertToInteger(newValue));
			} else if (propertyCode.equals("P_TYPE")) {
				// A tipus nem modosithato
			} else if (propertyCode.equals("P_FOREGROUND")) {
				// A ReportColor is passed to the ReportColor constructor; any other value is cast
				// to Color, so other types throw ClassCastException.
				if (newValue instanceof ReportColor) {
					foregroundColor = new ReportColor((ReportColor)newValue);
				} else {
					foregroundColor = new ReportColor((Color)newValue);
				}
			} else if (propertyCode.equals("P_BACKGROUND")) {
				if (newValue instanceof ReportColor) {
					backgroundColor = new ReportColor((ReportColor)newValue);
				} else {
					backgroundColor = new ReportColor((Color)newValue);
				}
			} else if (propertyCode.equals("P_TEXT")) {
				text = (String)newValue;
			} else if (propertyCode.equals("P_FONT_NAME")) {
				fontName = (String)newValue;
			} else if (propertyCode.equals("P_FONTSTYLE")) {
				fontStyle = MyDataStore.convertToInteger(newValue);
			} else if (propertyCode.equals("P_FONT_SIZE")) {
				fontSize = MyDataStore.convertToInteger(newValue);
			} else if (propertyCode.equals("P_EDIT_STYLE")) {
				editStyle = (String)newValue;
			} else if (propertyCode.equals("P_ALIGNMENT")) {
				horizontalAlignment = MyDataStore.convertToInteger(newValue);
			} else if (propertyCode.equals("P_V_ALIGNMENT")) {
				verticalAlignment = MyDataStore.convertToInteger(newValue);
			} else if (propertyCode.equals("P_EDIT_COMBO_MAXIMUM_ROWCOUNT")) {
				comboMaximumRowCount = MyDataStore.convertToInteger(newValue);
			} else if (propertyCode.equals("P_EDIT_EDITABLE")) {
				editable = MyDataStore.convertToBoolean(newValue);
			} else if (propertyCode.equals("P_SQL")) {
				sql = (String)newValue;
			} else if (propertyCode.equals("P_EXPRESSION")) {
				expression = (String)newValue;
			} else if (propertyCode.equals("P_DATA_TYPE")) {
				dataType = (String)newValue;
			} else if (propertyCode.equals("P_DISPLAY_FORMAT")) {
				displayFormat = (String)newValue;
			} else if (propertyCode.equals("P_BORDER")) {
				borderType = (String)newValue;
			} else if (propertyCode.equals("P_PEN_STYLE")) {
				penStyle = (String)newValue;
			} else if (propertyCode.equals("P_PEN_WIDTH")) {
				penWidth = MyDataStore.convertToInteger(newValue);
				if (penWidth<=1) {
					penWidth=1;
				}
			} else if (propertyCode.equals("P_PEN_ORIENTATION")) {
				penOrientation = (String)newValue;
			} else if (propertyCode.equals("P_MARGIN_LEFT")) {
				marginLeft = MyDataStore.convertToInteger(newValue);
				// Any value below -1 is raised to -1, so -5 becomes -1 while 0 and -1 are kept.
				if (marginLeft<=-1) {
					marginLeft=-1;
				}
			} else if (propertyCode.equals("P_MARGIN_RIGHT")) {
				marginRight = MyDataStore.convertToInteger(newValue);
				if (marginRight<=-1) {
					marginRight=-1;
				}
			} else if (propertyCode.equals("P_MARGIN_TOP")) {
				marginTop = MyDataStore.convertToInteger(newValue);
				if (marginTop<=-1) {
					marginTop=-1;
				}
			} else if (propertyCode.equals("P_MARGIN_BOTTOM")) {
				marginBottom = MyDataStore.convertToInteger(newValue);
				if (marginBottom<=-1) {
					marginBottom=-1;
				}
			} else if (propertyCode.equals("P_BAND")) {
				// Only the band code changes here; y and relY are not recalculated.
				bandType=(String)newValue;
			} else if (propertyCode.equals("P_GROUP_1_COLUMNS")) {
				parentPanel.group_1_columns=(String)newValue;
			} else if (propertyCode.equals("P_GROUP_1_NEWPAGE")) {
				parentPanel.group_1_newpage=MyDataStore.convertToBoolean(newValue);
			}
			// The old area is repainted with the selectSize margin, then the new bounds are
			// repainted.
			parentPanel.myRepaint(myX,myY,myW,myH,selectSize);
			parentPanel.myRepaint(this);
		}
		parentPanel.myNotifyPropertyChanged(this,propertyCode);
	}
	
	/**
	 * Labels for the property editor, passed through MyUtil.fordit. Sub-properties (Y, Width,
	 * Height, Style, Size) get three leading spaces. For a band, P_Y is labelled "Height" because
	 * its relY acts as a height. Unknown codes return null.
	 */
	public String getPropertyName(String propertyCode) {
		if (propertyCode.equals("P_TYPE")) {
			return MyUtil.fordit("Type");
		} else if (propertyCode.equals("P_NAME")) {
			return MyUtil.fordit("Name");
		} else if (propertyCode.equals("P_X")) {
			return MyUtil.fordit("X");
		} else if (propertyCode.equals("P_Y")) {
			if (!isBandObject) {
				return "   "+MyUtil.fordit("Y");
			} else {
				return MyUtil.fordit("Height");
			}
		} else if (propertyCode.equals("P_WIDTH")) {
			return "   "+MyUtil.fordit("Width");
		} else if (propertyCode.equals("P_HEIGHT")) {
			return "   "+MyUtil.fordit("Height");
		} else if (propertyCode.equals("P_FOREGROUND")) {
			return MyUtil.fordit("Foreground");
		} else if (propertyCode.equals("P_BACKGROUND")) {
			return MyUtil.fordit("Background");
		} else if (propertyCode.equals("P_TEXT")) {
			return MyUtil.fordit("Text");
		} else if (propertyCode.equals("P_FONT_NAME")) {
			return MyUtil.fordit("Font name");
		} else if (propertyCode.equals("P_FONTSTYLE")) {
			return "   "+MyUtil.fordit("Style");
		} else if (propertyCode.equals("P_FONT_SIZE")) {
			return "   "+MyUtil.fordit("Size");
		} else if (propertyCode.equals("P_EDIT_STYLE")) {
			return MyUtil.fordit("Edit style");
		} else if (propertyCode.equals("P_ALIGNMENT")) {
			return MyUtil.fordit("Alignment");
		} else if (propertyCode.equals("P_V_ALIGNMENT")) {
			return MyUtil.fordit("V.alignment");
		} else if (propertyCode.equals("P_EDIT_COMBO_MAXIMUM_ROWCOUNT")) {
			return MyUtil.fordit("Max. row count");
		} else if (propertyCode.equals("P_EDIT_EDITABLE")) {
			return MyUtil.fordit("Editable");
		} else if (propertyCode.equals("P_SQL")) {
			return MyUtil.fordit("SQL");
		} else if (propertyCode.equals("P_EXPRESSION")) {
			return MyUtil.fordit("Expression");
		} else if (propertyCode.equals("P_DATA_TYPE")) {
			return MyUtil.fordit("Data type");
		} else if (propertyCode.equals("P_DISPLAY_FORMAT")) {
			return MyUtil.fordit("Display format");
		} else if (propertyCode.equals("P_BORDER")) {
			return MyUtil.fordit("Border");
		} else if (propertyCode.equals("P_PEN_STYLE")) {
			return MyUtil.fordit("Pen style");
		} else if (propertyCode.equals("P_PEN_WIDTH")) {
			return MyUtil.fordit("Pen width");
		} else if (propertyCode.equals("P_PEN_ORIENTATION")) {
			return MyUtil.fordit("Pen orientation");
		} else if (propertyCode.equals("P_MARGIN_LEFT")) {
			return MyUtil.fordit("Left margin");
		} else if (propertyCode.equals("P_MARGIN_RIGHT")) {
			return MyUtil.fordit("Right margin");
		} else if (propertyCode.equals("P_MARGIN_TOP")) {
			return MyUtil.fordit("Top margin");
		} else if (propertyCode.equals("P_MARGIN_BOTTOM")) {
			return MyUtil.fordit("Bottom margin");
		} else if (propertyCode.equals("P_BAND")) {
			return MyUtil.fordit("Band type");
		} else if (propertyCode.equals("P_GROUP_1_COLUMNS")) {
				return MyUtil.fordit("Group columns");
		} else if (propertyCode.equals("P_GROUP_1_NEWPAGE")) {
			return MyUtil.fordit("New page on group break");
		} else {
			return null;
		}
	}

	/**
	 * Builds one self-closing tag from the codes in propertiesV, in list order. Each attribute
	 * name is the code without "P_", lowercased, so P_FONT_SIZE with 12 becomes font_size="12".
	 * P_TYPE is expressed by the tag name instead of an attribute. Null values are skipped. Colors
	 * are written as systemColorType, a comma and the RGB int. Every value is escaped with
	 * ReportXML.convertToXML.
	 */
	public String getObjectAsString() {
		String vissza = "";
		for (int i=0;i<propertiesV.size();i++) {
			if (isPropVisible(i)) {
				Prop prop=(Prop)propertiesV.elementAt(i);
				if (!prop.code.equals("P_TYPE") && !prop.code.equals("P_SELECTED") && !prop.code.equals("P_UNSELECTED")) {
					Object value = getPropertyValue(prop.code);
					if (value!=null) {
						// Enumerated codes lose their prefix here, e.g. BAND_TYPE_DETAIL is
						// written as DETAIL.
						value = convertPropValueToString(prop.code,value);
						if (!"".equals(vissza)) {
							vissza += " ";
						}
						String segeds = value.toString();
						if (value instanceof ReportColor) {
							segeds=((ReportColor)value).systemColorType+",";
							segeds+=((ReportColor)value).getRGB();
						}
						segeds = ReportXML.convertToXML(segeds);
						vissza += prop.code.substring(2).toLowerCase()+"="+"\""+segeds+"\"";
					}
				}
			}
		}
		String typeStr="";
		if (type.equals("TYPE_LABEL")) {
			typeStr="Label";
		} else if (type.equals("TYPE_FIELD")) {
			typeStr="Field";
		} else if (type.equals("TYPE_LINE")) {
			typeStr="Line";
		} else if (type.equals("TYPE_IMAGE")) {
			typeStr="Image";
		} else if (type.equals("TYPE_RECTANGLE")) {
			typeStr="Rectangle";
		} else if (type.equals("TYPE_WINDOW")) {
			typeStr="Window";
		} else if (type.equals("TYPE_BAND")) {
			// A band's tag name comes from its band code, e.g. BAND_TYPE_GROUP_FOOTER_1 gives
			// GroupFooter1.
			if (bandType.equals("BAND_TYPE_HEADER")) {
				typeStr="Header";
			} else if (bandType.equals("BAND_TYPE_GROUP_HEADER_1")) {
				typeStr="GroupHeader1";
			} else if (bandType.equals("BAND_TYPE_DETAIL")) {
				typeStr="Detail";
			} else if (bandType.equals("BAND_TYPE_GROUP_FOOTER_1")) {
				typeStr="GroupFooter1";
			} else if (bandType.equals("BAND_TYPE_SUMMARY")) {
				typeStr="Summary";
			} else if (bandType.equals("BAND_TYPE_FOOTER")) {
				typeStr="Footer";
			}
		} else {
			return "";
		}
		vissza="<"+typeStr+" "+vissza+" />";
		return vissza;
	}
	
	/**
	 * A new ReportXML bound to the given panel parses the tag; any parse failure propagates as
	 * Throwable.
	 */
	public static ReportObject getObjectBasedOnString(ReportPanel parentPanel,String xml) throws Throwable {
		ReportXML reportXML = new ReportXML(parentPanel);
		return reportXML.parseString(xml);
	}
	
	/**
	 * For P_BAND and P_BORDER the removed text is code-without-P_ + "_TYPE_"; for P_PEN_STYLE and
	 * P_PEN_ORIENTATION it is code-without-P_ + "_". For example, PEN_STYLE_SOLID becomes SOLID
	 * and BORDER_TYPE_ETCHED becomes ETCHED. Other codes and non-String values come back
	 * unchanged.
	 */
	public static Object convertPropValueToString(String propertyCode,Object value) {
		if (value instanceof String) {
			String valueStr = (String)value;
			String searchStr = propertyCode.substring(2)+"_";
			if (propertyCode.equals("P_BAND")) {
				searchStr+="TYPE_";
				value=MyUtil.replaceAll(valueStr,searchStr,"");
			} else if (propertyCode.equals("P_PEN_STYLE")) {
				value=MyUtil.replaceAll(valueStr,searchStr,"");
			} else if (propertyCode.equals("P_PEN_ORIENTATION")) {
				value=MyUtil.replaceAll(valueStr,searchStr,"");
			} else if (propertyCode.equals("P_BORDER")) {
				searchStr+="TYPE_";
				value=MyUtil.replaceAll(valueStr,searchStr,"");
			}
		}
		return value;
	}

	/**
	 * The inverse of convertPropValueToString: it puts the same prefix back in front, so DETAIL
	 * under P_BAND becomes BAND_TYPE_DETAIL. Other codes and non-String values are returned as
	 * they came.
	 */
	public static Object convertStringToPropValue(String propertyCode,Object value) {
		if (value instanceof String) {
			String valueStr = (String)value;
			String searchStr = propertyCode.substring(2)+"_";
			if (propertyCode.equals("P_BAND")) {
				searchStr+="TYPE_";
				value=searchStr+valueStr;
			} else if (propertyCode.equals("P_PEN_STYLE")) {
				value=searchStr+valueStr;
			} else if (propertyCode.equals("P_PEN_ORIENTATION")) {
				value=searchStr+valueStr;
			} else if (propertyCode.equals("P_BORDER")) {
				searchStr+="TYPE_";
				value=searchStr+valueStr;
			}
		}
		return value;
	}

	/**
	 * In preview the top edge is previewStartY plus relY instead of the design-time y. The panel
	 * background is set on every call. An unknown borderType leaves myBorder null and draws the
	 * same as BORDER_TYPE_EMPTY.
	 */
	public void myDrawBorder(Graphics2D g2,Border defaultBorder) {
		int yy = y;
		if (parentPanel.isPreview) {
			yy=parentPanel.previewStartY+getRelY();
		}
		parentPanel.setBackground(Color.WHITE.darker().darker());
		Border myBorder = null;
		if (borderType.equals("BORDER_TYPE_DEFAULT")) {
			myBorder=defaultBorder;
		} else if (borderType.equals("BORDER_TYPE_LINE")) {
			myBorder=BorderFactory.createLineBorder(Color.GRAY);
		} else if (borderType.equals("BORDER_TYPE_RAISED_BEVEL")) {
			myBorder=BorderFactory.createRaisedBevelBorder();
		} else if (borderType.equals("BORDER_TYPE_LOWERED_BEVEL")) {
			myBorder=BorderFactory.createLoweredBevelBorder();
		} else if (borderType.equals("BORDER_TYPE_ETCHED")) {
			myBorder=BorderFactory.createEtchedBorder();
		} else if (borderType.equals("BORDER_TYPE_EMPTY")) {
			myBorder=null;
		}

		if (myBorder!=null) {
			myBorder.paintBorder(parentPanel,g2,getAbsX(),yy,getAbsWidth(),getAbsHeight());
		} else {
			// Without a border, a light gray outline is drawn only at design time. It is one pixel
			// smaller in each direction so it stays inside the bounds.
			if (!parentPanel.isPreview) {
				g2.setColor(Color.LIGHT_GRAY);
				g2.drawRect(getAbsX(),getAbsY(),getAbsWidth()-1,getAbsHeight()-1);
			}
		}
	}

	/**
	 * Uses the text, position and font prepared by myLayoutCompoundLabelInit, so that method must
	 * run first with the same font settings. Null or empty text draws nothing.
	 */
	public void myDrawLayoutText(Graphics2D g2) {
		if (layoutClippedText==null || "".equals(layoutClippedText)) return;
		FontRenderContext frc = g2.getFontRenderContext();
		frc.getTransform();
		TextLayout layout = new TextLayout(layoutClippedText,getMyFont(),frc);
		g2.setColor(foregroundColor);
		layout.draw(g2,layoutTextX,layoutTextY);
	}

	/**
	 * Lays the label out in a view rectangle at (0,0) with the object's size and no icon, then
	 * shifts the resulting text rectangle to the object's position. The baseline adds the font
	 * ascent because TextLayout.draw expects a baseline. For example, x=50, yy=200, text rectangle
	 * y=12 and ascent 10 give (50,222). This also sets g2's font. The stored text is the label
	 * text as clipped by layoutCompoundLabel to fit the width.
	 */
	public void myLayoutCompoundLabelInit(Graphics2D g2,String labelText) {
		int yy = getAbsY();
		if (parentPanel.isPreview) {
			yy=parentPanel.previewStartY+getRelY();
		}
		if (labelText==null || "".equals(labelText)) {
			layoutClippedText="";
			layoutTextX=getAbsX();
			layoutTextY=yy;
			layoutTextWidth=0;
			layoutTextHeight=0;
			return;
		}
		Rectangle paintIconR = new Rectangle();
		Rectangle paintTextR = new Rectangle();
		Rectangle paintViewR = new Rectangle();
		paintViewR.x=0;
		paintViewR.y=0;
		paintViewR.width=getAbsWidth();
		paintViewR.height=getAbsHeight();
		Icon icon = null;
		int iconTextGap = 4;
		int verticalTextPosition=SwingConstants.CENTER;
		int horizontalTextPosition=SwingConstants.RIGHT;
		Font font = getMyFont();
		g2.setFont(font);
		layoutClippedText = SwingUtilities.layoutCompoundLabel(parentPanel,g2.getFontMetrics(),labelText,icon,verticalAlignment,horizontalAlignment,verticalTextPosition,horizontalTextPosition,paintViewR,paintIconR,paintTextR,iconTextGap);
		layoutTextX=getAbsX()+paintTextR.x;
		layoutTextY=yy+paintTextR.y+g2.getFontMetrics().getAscent();
		layoutTextWidth=paintTextR.width;
		layoutTextHeight=paintTextR.height;
	}

	/**
	 * Adds the edge constants the point falls on, with top winning over bottom and left over
	 * right. A corner therefore yields a sum such as RESIZE_TOP+RESIZE_LEFT, which transformObject
	 * matches against the corner cases. An edge whose can_resize flag is false adds nothing. An
	 * interior point gives MOVE, or -1 when can_move is false.
	 */
	public final int getTransformationType(Point p) {
		int px = p.x;
		int py = p.y;
		int transformation = 0;
		if (py<getAbsY()+BORDER_THICKNESS && can_resize_top) {
			transformation+=RESIZE_TOP;
		} else if (py>getAbsY()+height-BORDER_THICKNESS-1 && can_resize_bottom) {
			transformation+=RESIZE_BOTTOM;
		}

		if (px<getAbsX()+BORDER_THICKNESS && can_resize_left) {
			transformation+=RESIZE_LEFT;
		} else if (px>getAbsX()+getAbsWidth()-BORDER_THICKNESS-1 && can_resize_right) {
			transformation+=RESIZE_RIGHT;
		}
		if (transformation==MOVE && !can_move) {
			transformation = -1;
		}
		return transformation;
	}

	/**
	 * Drags the left edge while the right edge x1 stays fixed. The width is computed from the old
	 * x before setAbsX changes it. If px comes within MIN_THICKNESS of x1, the object collapses to
	 * MIN_THICKNESS wide, ending at x1. For example, x=10 and width 50 with px=20 give x=20 and
	 * width 40.
	 */
	public final void moveX1(int px) {
		int x1=getAbsX()+getAbsWidth();
		if (px>x1-MIN_THICKNESS) {
			setAbsX(x1-MIN_THICKNESS);
			setAbsWidth(MIN_THICKNESS);
		} else {
			setAbsWidth(getAbsWidth()+(getAbsX()-px));
			setAbsX(px);
		}
	}

	/**
	 * Drags the right edge to px, with the width never below MIN_THICKNESS; a px left of x still
	 * gives the minimum width.
	 */
	public final void moveX2(int px) {
		setAbsWidth(px-getAbsX());
		if (getAbsWidth()<MIN_THICKNESS) {
			setAbsWidth(MIN_THICKNESS);
		}
	}

	/**
	 * The vertical counterpart of moveX1. It goes through setAbsY, so relY is recalculated and,
	 * for a band, the objects beneath are repositioned.
	 */
	public final void moveY1(int py) {
		int y1=getAbsY()+getAbsHeight();
		if (py>y1-MIN_THICKNESS) {
			setAbsY(y1-MIN_THICKNESS);
			setAbsHeight(MIN_THICKNESS);
		} else {
			setAbsHeight(getAbsHeight()+(getAbsY()-py));
			setAbsY(py);
		}
	}

	public final void moveY2(int py) {
		setAbsHeight(py-getAbsY());
		if (getAbsHeight()<MIN_THICKNESS) {
			setAbsHeight(MIN_THICKNESS);
		}
	}

	/**
	 * The target point is the bottom-right corner shifted by the deltas, so the result is defined
	 * for the right, bottom and bottom-right types, which read that corner.
	 */
	public final void resizeObject(int transformationType,int resizex,int resizey,boolean isRepaint) {
		Point p = new Point(getAbsX()+getAbsWidth()+resizex,getAbsY()+getAbsHeight()+resizey);
		transformObject(p,transformationType,0,0,isRepaint);
	}

	/**
	 * Moves the top-left corner by the offsets as a MOVE with zero grab offset.
	 */
	public final void moveObject(int shiftx,int shifty,boolean isRepaint) {
		Point p = new Point(getAbsX()+shiftx,getAbsY()+shifty);
		transformObject(p,MOVE,0,0,isRepaint);
	}

	/** transformationType: 0=atrakas,1=jobb szel atmeretez,2=bal szel atmeretez,10=felso szel atmeretez,11=felso-jobb sarok atmeretez,
	* etc. */
	public final void transformObject(Point p,int transformationType,int diffx,int diffy,boolean isRepaint) {

		int px = p.x;
		int py = p.y;

		int oldy = getAbsY();

		MyVector underV = null;
		if (isRepaint) {
			// Regi helyen ujrarajzoltatja
			parentPanel.myRepaint(this);

			if (isBandObject) {
				underV = parentPanel.getObjectsUnder(oldy,null);
				ReportObject winObj = parentPanel.getWindowObject();
				underV.add(winObj);
				for (int i=0;i<underV.size();i++) {
					ReportObject object=(ReportObject)underV.get(i);
					parentPanel.myRepaint(object);
				}
			}
		}

		switch (transformationType) {
			case MOVE:
				setAbsX(px-diffx);
				setAbsY(py-diffy);
				break;
			case RESIZE_RIGHT:
				moveX2(px);
				break;
			case RESIZE_LEFT:
				moveX1(px);
				break;
			case RESIZE_TOP:
				moveY1(py);
				break;
			case RESIZE_TOP_RIGHT_CORNER:
				moveX2(px);
				moveY1(py);
				break;
			case RESIZE_TOP_LEFT_CORNER:
				moveX1(px);
				moveY1(py);
				break;
			case RESIZE_BOTTOM:
				moveY2(py);
				break;
			case RESIZE_BOTTOM_RIGHT_CORNER:
				moveX2(px);
				moveY2(py);
				break;
			case RESIZE_BOTTOM_LEFT_CORNER:
				moveX1(px);
				moveY2(py);
				break;
		}
		if (!isBandObject && !isWindowObject) {
			// After the change, a normal object asks the panel which band now contains its
			// absolute position and adopts that band's code.
			ReportObject bandObject = parentPanel.getObjectBandBasedOnAbsPos(this);
			// Ha masik band-be kerult, atregisztraljuk
			if (bandObject!=null && !bandObject.bandType.equals(bandType)) {
				bandType=bandObject.bandType;
				// abszolut y->relY ertek ujraszamolasa
				setAbsY(getAbsY());
				parentPanel.myNotifyPropertyChanged(this,"P_BAND");
			}
		}
		if (isRepaint) {
			// Uj helyen ujrarajzoltatja
			parentPanel.myRepaint(this);
		}
		parentPanel.myNotifyPropertyChanged(this,"P_Y");
		if (!isBandObject) {
			parentPanel.myNotifyPropertyChanged(this,"P_X");
			parentPanel.myNotifyPropertyChanged(this,"P_WIDTH");
			parentPanel.myNotifyPropertyChanged(this,"P_HEIGHT");
		} else {
			// Moving or resizing a band changes the total layout height, so the panel recalculates
			// the window height instead of sending the size notifications.
			parentPanel.calculateWinHeight();
			if (isRepaint) {
				// Az alatta levo objektumokat ujrarajzoltatja
				for (int i=0;i<underV.size();i++) {
					ReportObject object=(ReportObject)underV.get(i);
					parentPanel.myRepaint(object);
				}
			}
		}
		
	}

	//------------------------------------------------------------------------------------------
	// Property kodok kezelese
	
	public void propReset() {
		// Replaces the list instead of clearing it, so a list obtained earlier from propertiesV
		// keeps its old entries.
		propertiesV = new MyVector();
	}
	/**
	 * Insertion order is kept, and it sets the attribute order in getObjectAsString. Overloads
	 * default place to "" and editable to true.
	 */
	public void addPropCode(String code) {
		Prop prop = new Prop(code);
		propertiesV.addElement(prop);
	}
	public void addPropCode(String code,boolean editable) {
		Prop prop = new Prop(code,editable);
		propertiesV.addElement(prop);
	}
	public void addPropCode(String code,String place) {
		Prop prop = new Prop(code,place);
		propertiesV.addElement(prop);
	}
	public void addPropCode(String code,String place,boolean editable) {
		Prop prop = new Prop(code,place,editable);
		propertiesV.addElement(prop);
	}
	public int getPropSize() {
		return propertiesV.size();
	}
	/**
	 * getPropIndex returns -1 for a code that was never added, and that -1 is passed straight to
	 * elementAt; callers should only use codes that were added.
	 */
	public String getPropCode(String code) {
		return getPropCode(getPropIndex(code));
	}
	public String getPropCode(int i) {
		Prop prop=(Prop)propertiesV.elementAt(i);
		return prop.code;
	}
	public boolean getPropEditable(String code) {
		return getPropEditable(getPropIndex(code));
	}
	public boolean getPropEditable(int i) {
		Prop prop=(Prop)propertiesV.elementAt(i);
		return prop.editable;
	}
	public String getPropPlace(String code) {
		return getPropPlace(getPropIndex(code));
	}
	public String getPropPlace(int i) {
		Prop prop=(Prop)propertiesV.elementAt(i);
		return prop.place;
	}
	public boolean isPropVisible(String code) {
		return isPropVisible(getPropIndex(code));
	}
	/**
	 * Every index counts as visible here; getObjectAsString checks this per index, so an override
	 * can keep properties out of the serialized tag.
	 */
	public boolean isPropVisible(int i) {
		return true;
	}
	/**
	 * The identity pass finds codes passed as the very same String instance; the equals pass then
	 * catches equal strings. Duplicates resolve to the first occurrence, and no match returns -1.
	 */
	public int getPropIndex(String code) {
		int i;
		// Eloszor referencia szerint, majd tartalom szerint keresunk
		for (i=0;i<propertiesV.size();i++) {
			Prop prop=(Prop)propertiesV.elementAt(i);
			if (prop.code==code) {
				return i;
			}
		}
		for (i=0;i<propertiesV.size();i++) {
			Prop prop=(Prop)propertiesV.elementAt(i);
			if (prop.code.equals(code)) {
				return i;
			}
		}
		return -1;
	}
	
	//Belso kodokat tarolo osztaly
	private class Prop {
		String code="";
		String place="";
		boolean editable = true;
		public Prop(String code) {
			this.code=code;
		}
		public Prop(String code,boolean editable) {
			this.code=code;
			this.editable=editable;
		}
		public Prop(String code,String place) {
			this.code=code;
			this.place=place;
		}
		public Prop(String code,String place,boolean editable) {
			this.code=code;
			this.place=place;
			this.editable=editable;
		}
                               
	}

    /**
     * Combines Rectangle's bounds text with the serialized tag and the selection flag.
     */
    @Override
    public String toString() {
        return super.toString()+"-"+getObjectAsString()+" Selected:"+isSelected();
    }
    
}
