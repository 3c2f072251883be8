/*
 * Provides a text label element for report and form panels. It sizes itself from the measured
 * text, gives form labels and report labels different default colours, and registers the
 * properties that can be edited. Drawing fills the background, lays out and paints the text, then
 * draws the border and the selection mark.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

import javax.swing.border.Border;

public class ReportLabel extends ReportObject {

  public ReportLabel(ReportPanel parentPanel) { this(parentPanel, null, null); }

  public ReportLabel(ReportPanel parentPanel, String bandType, String text) {
    super(parentPanel);
    this.bandType=bandType;
    type="TYPE_LABEL";
    if (text != null) this.text=text;
    name = "lb_1";
    setRelX(10);
    setRelY(10, true);
    // Width and height come from measuring the text in the current font. When a measurement gives
    // 0, for example for empty text, the label falls back to 50×15.
    setRelWidth(MyUtil.textWidth(this.text, getMyFont(), this.parentPanel));
    if (getRelWidth() == 0) setRelWidth(50);
    setRelHeight(MyUtil.textHeight(this.text, getMyFont(), this.parentPanel));
	  if (getRelHeight() == 0) setRelHeight(15);
    // Form labels take both colours from label colour types, while report labels keep the label
    // foreground type but get a fixed white background.
    if (this.parentPanel.isForm) {
      foregroundColor = new ReportColor(ReportColor.COLOR_TYPE_LABEL_FOREGROUND, 0);
      backgroundColor = new ReportColor(ReportColor.COLOR_TYPE_LABEL_BACKGROUND, 0);
    } else {
      foregroundColor = new ReportColor(ReportColor.COLOR_TYPE_LABEL_FOREGROUND, 0);
     backgroundColor = new ReportColor(Color.WHITE);
    }
    addPropCode("P_TYPE", false);
    addPropCode("P_BAND", "POS", false);
    addPropCode("P_TEXT");
    addPropCode("P_X", "POS");
    addPropCode("P_Y", "POS");
    addPropCode("P_WIDTH", "POS");
    addPropCode("P_HEIGHT", "POS");
    addPropCode("P_FOREGROUND");
    addPropCode("P_BACKGROUND");
    addPropCode("P_FONT_NAME", "FONT");
    addPropCode("P_FONTSTYLE", "FONT");
    addPropCode("P_FONT_SIZE", "FONT");
    addPropCode("P_ALIGNMENT");
    addPropCode("P_V_ALIGNMENT");
    addPropCode("P_BORDER");
  }

  public void myDraw(Graphics2D g2, ImageObserver observer) {
    int y = getAbsY();
    if(parentPanel.isPreview) {
      y = parentPanel.previewStartY + getRelY();
    }
    // The background is filled before the text is laid out and drawn, so the text ends up on top
    // of it.
    g2.setColor(backgroundColor);
    g2.clipRect(getAbsX(), y, getAbsWidth(), getAbsHeight());
    g2.fillRect(getAbsX(), y, getAbsWidth(), getAbsHeight());
    myLayoutCompoundLabelInit(g2, text);
    myDrawLayoutText(g2);
    Border defBorder = null;
    if (parentPanel.isForm) {
      defBorder = null;
    } else {
      defBorder = null;
    }
    // The default border passed here is null on both form and report panels.
    myDrawBorder(g2, defBorder);
    myDrawSelected(g2);
  }

}
