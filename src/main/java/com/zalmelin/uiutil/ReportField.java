/*
 * Represents a data field placed on a report or form layout. The constructor sets defaults,
 * registers the property rows and builds a MyCalc evaluator. myDraw paints the field: in design it
 * shows the raw expression, and in preview it shows the expression evaluated against the preview
 * data row and formatted by data type. myDrawArrow and paintTriangle paint a combo-box drop-down
 * button, and isPropVisible hides the combo row count unless that edit style is chosen.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyCalc;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.UIManager;
import javax.swing.border.Border;

public class ReportField extends ReportObject {

	MyCalc calc;
	
	//----------------------------------------------------------------------------
	public ReportField(ReportPanel aParentPanel) {
		// With no band given, a field is created in the page header band.
		this(aParentPanel, "BAND_TYPE_HEADER");
	}

    public ReportField(ReportPanel aParentPanel, String aBandType) {
		super(aParentPanel);

		bandType = aBandType;
		type = "TYPE_FIELD";
		name = "fld_1";
		editStyle = "TextField";
		setRelWidth(50);
		// Height defaults to one line of text in the field's font, with 15 used when that measures
		// 0.
		setRelHeight(MyUtil.textHeight("x", getMyFont(), aParentPanel));
		if (getRelHeight() == 0) setRelHeight(15);
		
		// Forms take both colours from the text-field look and feel. Reports keep that foreground
		// but use a fixed white background.
		if (parentPanel.isForm) {
			foregroundColor = new ReportColor(ReportColor.COLOR_TYPE_TEXTFIELD_FOREGROUND, 0);
			backgroundColor = new ReportColor(ReportColor.COLOR_TYPE_TEXTFIELD_BACKGROUND ,0);
		}
		else {
			foregroundColor = new ReportColor(ReportColor.COLOR_TYPE_TEXTFIELD_FOREGROUND, 0);
			backgroundColor = new ReportColor(Color.WHITE);
		}
		
		addPropCode("P_TYPE", false);
		addPropCode("P_BAND", "POS", false);
		addPropCode("P_X", "POS");
		addPropCode("P_Y", "POS");
		addPropCode("P_WIDTH", "POS");
		addPropCode("P_HEIGHT", "POS");
		addPropCode("P_EXPRESSION");
		addPropCode("P_DATA_TYPE");
		addPropCode("P_DISPLAY_FORMAT");
		addPropCode("P_FOREGROUND");
		addPropCode("P_BACKGROUND");
		addPropCode("P_FONT_NAME", "FONT");
		addPropCode("P_FONTSTYLE", "FONT");
		addPropCode("P_FONT_SIZE", "FONT");
		addPropCode("P_ALIGNMENT");
		addPropCode("P_BORDER");
		addPropCode("P_EDIT_STYLE", "EDIT");
		addPropCode("P_EDIT_EDITABLE", "EDIT");
		addPropCode("P_EDIT_COMBO_MAXIMUM_ROWCOUNT", "EDIT");

		String extraNameCharacters = null;
		// Without a connection, MyCalc gets null for its extra name characters.
		if (aParentPanel.myCon != null) extraNameCharacters = aParentPanel.myCon.getExtraNameCharactersWithoutSeparators();
		calc = new MyCalc(extraNameCharacters);
	}

    //----------------------------------------------------------------------------
	public void myDraw(Graphics2D g2, ImageObserver observer) {
		Object obj;

		int yy = getAbsY();
		// In preview the y position is the current preview start plus getRelY(), not the design
		// position.
		if (parentPanel.isPreview) yy = parentPanel.previewStartY + getRelY();
	    g2.clipRect(getAbsX(), yy, getAbsWidth(), getAbsHeight());

	    	g2.setColor(backgroundColor);
	    	g2.fillRect(getAbsX(), yy, getAbsWidth(), getAbsHeight());

	    // preview: show the calculated value
		if (parentPanel.isPreview) {
			calc.parentDataStore = parentPanel.previewDS;
			calc.myCalcFunctions = parentPanel;
			calc.setExpression(expression, parentPanel.previewDSRow);
			obj = null;
			// An evaluation failure is reported through msgError and leaves obj null, so the label
			// is laid out with a null string.
			try { obj = calc.calculate(); } catch(Throwable ex) { MyUtil.msgError(ex); }
			String objStr = null;
			if (obj != null) {
				// With a pattern, numeric types use DecimalFormat and date or time types use
				// SimpleDateFormat; 1234.5 with #,##0.00 gives 1,234.50 in an English locale.
				// Other types ignore the pattern.
				if (displayFormat == null || "".equals(displayFormat)) {
					objStr = obj.toString();
				} else {
					if (dataType.equals("DATA_TYPE_INTEGER") || 
							dataType.equals("DATA_TYPE_DECIMAL") ) {
						DecimalFormat numberFormatter;
						numberFormatter = new DecimalFormat(displayFormat);
						objStr = numberFormatter.format(obj);
					}
					else 
					if (dataType.equals("DATA_TYPE_DATE") || 
							dataType.equals("DATA_TYPE_DATETIME") ||
							dataType.equals("DATA_TYPE_TIME") ) {
						SimpleDateFormat dateFormatter = new SimpleDateFormat(displayFormat);
						objStr = dateFormatter.format(obj);
					}
					else {
						objStr = obj.toString();
					}
				}
			}
			myLayoutCompoundLabelInit(g2, objStr);
		}
		// design: show the expression
		else {
			myLayoutCompoundLabelInit(g2, expression);
		}
		myDrawLayoutText(g2);

		// The drop-down button is drawn only in design and only for the ComboBox edit style.
		if (!parentPanel.isPreview && editStyle.equals("ComboBox")) myDrawArrow(g2);
		
		Border defBorder = null;
		// Forms use the look-and-feel text-field border as the default; reports pass null to
		// myDrawBorder.
		if (parentPanel.isForm) {
			defBorder = (Border) UIManager.get("TextField.border");
		}
		else defBorder = null;
		myDrawBorder(g2, defBorder);
		
		myDrawSelected(g2);
	}

	//----------------------------------------------------------------------------
	public void myDrawArrow(Graphics2D g2) {
		  // The button is a square of side height-2 at the right edge: a field 50 by 15 at absX 0
		  // gives x1 34 and w1 = h1 = 13.
		  int x1 = getAbsX() + getAbsWidth() - getAbsHeight() - 1;
		  int y1 = getAbsY() + 1;
		  int w1 = getAbsHeight() - 2;
		  int h1 = getAbsHeight() - 2;
		  Color buttonBackground = UIManager.getColor("ComboBox.buttonBackground");
		  Color buttonShadow = UIManager.getColor("ComboBox.buttonShadow");
		  Color buttonDarkShadow = UIManager.getColor("ComboBox.buttonDarkShadow");
		  Color buttonHighlight = UIManager.getColor("ComboBox.buttonHighlight");
		  g2.setColor(buttonBackground);
		  g2.fillRect(x1, y1+1, w1-2, h1-2);

		  g2.drawLine(x1+0, y1+0, x1+0, y1+h1-1);
		  g2.drawLine(x1+1, y1+0, x1+w1-2, y1+0);

		  g2.setColor(buttonHighlight);
		  g2.drawLine(x1+1, y1+1, x1+1, y1+h1-3);
		  g2.drawLine(x1+2, y1+1, x1+w1-3, y1+1);

		  g2.setColor(buttonShadow);
		  g2.drawLine(x1+1, y1+h1-2, x1+w1-2, y1+h1-2);
		  g2.drawLine(x1+w1-2, y1+1, x1+w1-2, y1+h1-3);

		  g2.setColor(buttonDarkShadow);
		  g2.drawLine(x1+0, y1+h1-1, x1+w1-1, y1+h1-1);
		  g2.drawLine(x1+w1-1, y1+h1-1, x1+w1-1, y1+0);

		  // Below 5 pixels the bevel is drawn but the triangle is skipped.
		  if (h1 < 5 || w1 < 5) return;

		  // triangle size
		  int size = Math.min((h1-4)/3, (w1-4)/3);
		  // The size is a third of the inner extent, with a minimum of 2. For 13 pixels it is
		  // min(9/3, 9/3) = 3, centred at x1+5, y1+5.
		  size = Math.max(size, 2);

		  paintTriangle(g2, x1 + (w1-size)/2, y1 + (h1-size)/2, size);
	}

	//----------------------------------------------------------------------------
	public void paintTriangle(Graphics g, int x, int y, int size) {
		// Paints a downward-pointing triangle: row j spans mid-i to mid+i, narrowing by one pixel
		// on each side per row. For size 3 (mid 0) the rows cover -2..2, -1..1 and 0. The
		// translation and colour are restored before returning.
		Color oldColor = g.getColor();
		Color buttonDarkShadow = UIManager.getColor("ComboBox.buttonDarkShadow");

		int j=0;
		size = Math.max(size, 2);
		int mid = size / 2 - 1;
		g.translate(x, y);
		g.setColor(buttonDarkShadow);
		
		j = 0;
		for(int i = size - 1; i >= 0; i--) {
			g.drawLine(mid - i, j, mid + i, j);
			j++;
		}
		
		g.translate(-x, -y);
		g.setColor(oldColor);
	}

	//****************************************************************************
	// inside Property Panel
	//----------------------------------------------------------------------------
	public boolean isPropVisible(String code) {
		return isPropVisible(getPropIndex(code));
	}

	//----------------------------------------------------------------------------
	public boolean isPropVisible(int rowIndex) {
		String code = getPropCode(rowIndex);

		// Maximum row count is offered only for the ComboBox edit style.
		if (code.equals("P_EDIT_COMBO_MAXIMUM_ROWCOUNT")) {
			if (editStyle.equals("ComboBox")) return true;
			else return false;
		}
		return super.isPropVisible(rowIndex);
	}

}
