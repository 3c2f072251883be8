/*
 * Provides a report element that shows a picture loaded from a file, sized by default to 20 by 20
 * and, when a file is given, to the image's own size. Drawing scales the image into the element's
 * bounds, or fills the bounds with black when no image was loaded.
 */
package com.zalmelin.uiutil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class ReportImage extends ReportObject {
	
	private Image image;

  public ReportImage(ReportPanel parentPanel) { this(parentPanel, null, null); }

  public ReportImage(ReportPanel parentPanel, String bandType, String fileName) {
  	super(parentPanel);
    this.bandType = bandType;
  	type = "TYPE_IMAGE";
    setRelWidth(20);
    setRelHeight(20);
  	if (fileName != null) {
      ImageIcon ic = new ImageIcon(fileName);
    	image = ic.getImage();
    	// Replaces the 20 by 20 default with the image's own size; a 120×40 picture starts at
    	// 120×40 at origin 0,0.
    	setRelBounds(0, 0, ic.getIconWidth(),ic.getIconHeight());
  	}
    addPropCode("P_TYPE", false);
    addPropCode("P_BAND", "POS", false);
    addPropCode("P_X", "POS");
    addPropCode("P_Y", "POS");
    addPropCode("P_WIDTH", "POS");
    addPropCode("P_HEIGHT", "POS");
  }

  public void myDraw(Graphics2D g2, ImageObserver observer) {
    int y = getAbsY();
    // In preview mode the vertical position is counted from the panel's previewStartY plus the
    // element's relative y, not from its absolute y.
    if(parentPanel.isPreview) {
      y = parentPanel.previewStartY + getRelY();
    }
    // Clipping to the element's bounds keeps the drawing from spilling over neighbouring elements.
    g2.clipRect(getAbsX(), y, getAbsWidth(), getAbsHeight());
    if (image == null) {
      g2.setColor(Color.BLACK);
      g2.fillRect(getAbsX(), y, getAbsWidth(), getAbsHeight());
    } else {
    	g2.drawImage(image, getAbsX(), y, getAbsWidth(), getAbsHeight(), observer);
    }
    myDrawSelected(g2);
  }
  
}
