/*
 * Provides a line element with a configurable orientation, dash style and pen width. myDraw maps
 * the pen style to a BasicStroke dash pattern, temporarily turns on antialiasing, draws one
 * segment chosen by the orientation inside the element's bounds, then restores the stroke and the
 * hint before drawing the selection mark.
 */
package com.zalmelin.uiutil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.ImageObserver;

public class ReportLine extends ReportObject {

  public ReportLine(ReportPanel parentPanel) { this(parentPanel, "BAND_TYPE_HEADER"); }

  public ReportLine(ReportPanel parentPanel, String bandType) {
    super(parentPanel);
    type="TYPE_LINE";
    name="line_1";
    // Starts with empty text, a width of 80 and a height of 9, with black on white.
    text="";
    this.bandType=bandType;
    setRelX(10);
    setRelY(10, true);
    setRelWidth(80);
    setRelHeight(9);
    foregroundColor=new ReportColor(Color.BLACK);
    backgroundColor=new ReportColor(Color.WHITE);
    addPropCode("P_TYPE", false);
    addPropCode("P_BAND", "POS", false);
    addPropCode("P_X", "POS");
    addPropCode("P_Y", "POS");
    addPropCode("P_WIDTH", "POS");
    addPropCode("P_HEIGHT", "POS");
    addPropCode("P_FOREGROUND");
    addPropCode("P_BACKGROUND");
    addPropCode("P_PEN_ORIENTATION");
    addPropCode("P_PEN_STYLE");
    addPropCode("P_PEN_WIDTH");
  }

  public void myDraw(Graphics2D g2, ImageObserver observer) {
    int y = getAbsY();
    if(parentPanel.isPreview) {
      y = parentPanel.previewStartY + getRelY();
    }
    g2.clipRect(getAbsX(), y, getAbsWidth(), getAbsHeight());
    g2.setColor(foregroundColor);
    Stroke oldStroke = g2.getStroke();
    float[] tmpstyle = null;
    // The dash arrays give alternating drawn and blank lengths; DASH_DOT, for example, draws 9,
    // skips 6, draws 3 and skips 6, then repeats.
    if (penStyle.equals("PEN_STYLE_SOLID")) {
      // a solid line needs no dash pattern
    } else if (penStyle.equals("PEN_STYLE_DASH")) {
      tmpstyle = new float[] { 18f, 6f };
    } else if (penStyle.equals("PEN_STYLE_DOTTED")) {
      tmpstyle = new float[] { 3f, 3f };
    } else if (penStyle.equals("PEN_STYLE_DASH_DOT")) {
      tmpstyle = new float[] { 9f, 6f, 3f, 6f };
    } else if (penStyle.equals("PEN_STYLE_DASH_DOT_DOT")) {
      tmpstyle = new float[] { 9f, 6f, 3f, 6f, 3f, 6f };
    }
    // The previous antialiasing hint and stroke are saved and restored at the end, so elements
    // drawn later with the same Graphics2D are unaffected.
    Object oldHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if (penStyle.equals("PEN_STYLE_SOLID")) {
        g2.setStroke(new BasicStroke(penWidth));
    } else {
        // For a style name not listed above, tmpstyle stays null, and BasicStroke treats a null
        // dash array as a solid line.
        g2.setStroke(new BasicStroke(penWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, tmpstyle, 0));
    }
    // Offsetting by penWidth/2 keeps the wide stroke, which is centred on the path, inside the
    // clip. It uses integer division, so a pen width of 3 gives an offset of 1.
    if (penOrientation.equals("PEN_ORIENTATION_HORIZONTAL")) {
      g2.drawLine(getAbsX(), y+penWidth/2, getAbsX() + getAbsWidth(), y + penWidth/2);
    } else if (penOrientation.equals("PEN_ORIENTATION_VERTICAL")) {
      g2.drawLine(getAbsX()+penWidth/2, y, getAbsX()+penWidth/2, y + getAbsHeight());
    } else if (penOrientation.equals("PEN_ORIENTATION_TOP_BOTTOM")) {
      // The diagonal orientations run between the top edge and a point 8 plus half the pen width
      // above the bottom edge. An unknown orientation draws no line, only the selection mark.
      g2.drawLine(getAbsX(), y+penWidth/2, getAbsX() + getAbsWidth(), y + getAbsHeight() - 8 - penWidth/2);
    } else if (penOrientation.equals("PEN_ORIENTATION_BOTTOM_TOP")) {
      g2.drawLine(getAbsX(), y + getAbsHeight() - 8 - penWidth/2, getAbsX() + getAbsWidth(), y + penWidth/2);
    }
    g2.setStroke(oldStroke);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
    myDrawSelected(g2);
  }

}
