/*
 * Draws a rectangle report element. It fills the element's bounds with the background color and
 * outlines them with the foreground color, using the pen width and one of the shared pen styles.
 * It then lets the base class draw the selection marks. The constructor sets the defaults and
 * registers the properties the element exposes for editing and parsing.
 */
package com.zalmelin.uiutil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.ImageObserver;

public class ReportRectangle extends ReportObject {

	public ReportRectangle(ReportPanel parentPanel) {
		super(parentPanel);
		type = TYPE_RECTANGLE;
		name = "rect_1";
		text = "";
		// New rectangles start with a relative size of 20 by 20, a black outline and a white fill.
		setRelWidth(20);
		setRelHeight(20);		
		foregroundColor = new ReportColor(Color.BLACK);
		backgroundColor = new ReportColor(Color.WHITE);		
		
		addPropCode(P_TYPE, false);
		addPropCode(P_BAND, "POS", false);
		addPropCode(P_X, "POS");
		addPropCode(P_Y, "POS");
		addPropCode(P_WIDTH, "POS");
		addPropCode(P_HEIGHT, "POS");	
		addPropCode(P_FOREGROUND);		
		addPropCode(P_BACKGROUND);		
		addPropCode(P_PEN_STYLE);
		addPropCode(P_PEN_WIDTH);
	}	

	public void myDraw(Graphics2D g2, ImageObserver observer) {
		int yy = getAbsY(); 
		// In preview the vertical position is the panel's preview start plus the relative Y, not
		// the absolute Y.
		if (parentPanel.isPreview) {
			yy = parentPanel.previewStartY+getRelY();
		}
		g2.clipRect(getAbsX(), yy, getAbsWidth(), getAbsHeight());

		Stroke oldStroke = g2.getStroke();
		float[] dash = null;
		// Each array alternates dash and gap lengths, so {18, 6} draws 18 units of line and then 6
		// of gap. A non-solid style not listed here leaves dash null, which BasicStroke draws as a
		// solid line.
		if (!penStyle.equals(PEN_STYLE_SOLID)) {
		  if (penStyle.equals(PEN_STYLE_DASH))                {dash = new float[]{18, 6} ;}
		  else if(penStyle.equals(PEN_STYLE_DOTTED))          {dash = new float[]{3, 3} ;}	
		  else if(penStyle.equals(PEN_STYLE_DASH_DOT))        {dash = new float[]{9, 6, 3, 6} ;}
		  else if(penStyle.equals(PEN_STYLE_DASH_DOT_DOT))    {dash = new float[]{9, 6, 3, 6, 3, 6} ;}
		}

		Object oldHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);		
		if (penStyle.equals(PEN_STYLE_SOLID)) {
		  g2.setStroke(new BasicStroke(penWidth));
		} else {
    	g2.setStroke(new BasicStroke(penWidth,BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));
		}
		
		g2.setColor(backgroundColor);		
		g2.fillRect(getAbsX(), yy, getAbsWidth(), getAbsHeight());
		g2.setColor(foregroundColor);
		// Width and height are reduced by one because drawRect covers w+1 pixels across, so this
		// keeps the outline inside the filled area.
		g2.drawRect(getAbsX(), yy, getAbsWidth()-1, getAbsHeight()-1);
		// Stroke and antialiasing are put back before the selection marks are drawn, so those
		// marks use the caller's settings.
		g2.setStroke(oldStroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);			
		
		myDrawSelected(g2);
	}	


}/*Class*/
