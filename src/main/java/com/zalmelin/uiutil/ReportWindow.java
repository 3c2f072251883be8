/*
 * Draws the report's page or form area as a background. The window cannot be moved and can be
 * resized only at its right edge. In form mode it is filled with the look-and-feel panel color and
 * framed by the internal-frame border. Otherwise it is filled white, and in preview it gets a blue
 * outline.
 */
package com.zalmelin.uiutil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

import javax.swing.UIManager;
import javax.swing.border.Border;

public class ReportWindow extends ReportObject {

	public ReportWindow(ReportPanel parentPanel) {
		super(parentPanel);
		type = TYPE_WINDOW;
    isWindowObject = true;
		sortIndex = -20000;
		name = "win_1";
		setRelBounds(0, 0, 200, 200, true);		
	  if ((parentPanel!=null)&&(parentPanel.isForm)) {
			backgroundColor = new ReportColor((Color)UIManager.getDefaults().get("Panel.background"));
	  } else {
			backgroundColor = new ReportColor(Color.WHITE);		
	  }
		addPropCode(P_TYPE, false);			
		addPropCode(P_WIDTH, "POS", false);
		addPropCode(P_HEIGHT, "POS", false);
		addPropCode(P_BACKGROUND);
		addPropCode(P_SQL);
		addPropCode(P_MARGIN_LEFT);
		addPropCode(P_MARGIN_RIGHT);
		addPropCode(P_MARGIN_TOP);
		addPropCode(P_MARGIN_BOTTOM);
		can_move = false;
		can_resize_top = false;
		can_resize_bottom = false;
		can_resize_right = true;
		can_resize_left = false;
	}	

	public void myDraw(Graphics2D g2, ImageObserver observer) {
		g2.setColor(backgroundColor);		
		g2.fillRect(getAbsX(), getAbsY(), getAbsWidth(), getAbsHeight());
		if (parentPanel.isForm) {
			Color color = (Color)UIManager.getDefaults().get("InternalFrame.borderColor");
			g2.setColor(color);
			Border border = (Border)UIManager.getDefaults().get("InternalFrame.border");
		  // A look and feel may supply no internal-frame border, and then only the fill is drawn.
		  if (border!=null) {
				border.paintBorder(parentPanel, g2, getAbsX(), getAbsY(), getAbsWidth(), getAbsHeight());
			}
		} else if (parentPanel.isPreview) {
			Color color = Color.BLUE;
			g2.setColor(color);
			// The outline sits one pixel outside the area. With x 0 and width 200 it runs from -1
			// to 200, while the fill covers 0 to 199.
			int borderMinus = 1;
			g2.drawRect(getAbsX()-borderMinus, getAbsY()-borderMinus, getAbsWidth()-1+2*borderMinus, getAbsHeight()-1+2*borderMinus);
		} 
		myDrawSelected(g2);
	}	

}/*Class*/
