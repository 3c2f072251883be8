/*
 * Represents one horizontal section of a report layout in the designer: page header, group header
 * 1, detail, group footer 1, summary or page footer. The constructor registers the property rows
 * and sizes the band. myDraw paints it as a tinted strip with a localized caption and a small up
 * arrow, but only outside preview. isPropVisible filters the registered rows for the current band
 * type.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

import javax.swing.UIManager;

public class ReportBand extends ReportObject {

	//----------------------------------------------------------------------------
	public ReportBand(ReportPanel aParentPanel) {
		// With no band type given, the band becomes a detail band.
		this(aParentPanel, "BAND_TYPE_DETAIL");
	}

	public ReportBand(ReportPanel aParentPanel, String aBandType) {
		super(aParentPanel);

		type = "TYPE_BAND";
	    bandType = aBandType;
	    this.isBandObject = true;
		// Bounds start at zero and are passed to setBandBounds at the end of the constructor,
		// after the property rows are registered.
		setRelBounds(0, 0, 0, 0, true);
		defaultSortIndex();

		addPropCode("P_TYPE", false);
		addPropCode("P_X", "POS");
		addPropCode("P_Y", "POS");
		addPropCode("P_WIDTH", "POS");
		addPropCode("P_HEIGHT", "POS");
		addPropCode("P_GROUP_1_COLUMNS", "GROUP_1");
		addPropCode("P_GROUP_1_NEWPAGE", "GROUP_1");
        
	    setBandBounds();
	}

	//----------------------------------------------------------------------------
    public void myDraw(Graphics2D g2, ImageObserver observer) {
		// In preview mode the band paints nothing at all, not even its caption.
		if (parentPanel.isPreview) return ;

		setBandBounds();
		
		foregroundColor = new ReportColor(Color.BLACK);
		Color tempColor = UIManager.getColor("Panel.background");
	    // Alpha 170 of 255 makes the strip about two thirds opaque over the look-and-feel panel
	    // colour.
	    backgroundColor = new ReportColor(new Color(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue(), 170));
        
        g2.clipRect(getAbsX(), getAbsY(), getAbsWidth(), getAbsHeight());

	    g2.setColor(backgroundColor);
	    g2.fillRect(getAbsX(), getAbsY(), getAbsWidth(), getAbsHeight());

	    g2.setColor(Color.BLACK);
	    // Width and height are reduced by one because drawRect covers width+1 by height+1 pixels,
	    // so the outline stays inside the clip set above.
	    g2.drawRect(getAbsX(), getAbsY(), getAbsWidth()-1, getAbsHeight()-1);

	    text = "";
	    // An unrecognized band type leaves the caption empty. The two group captions carry a "1:"
	    // prefix for the group number.
	    if (bandType.equals("BAND_TYPE_HEADER")) {
			text = " " + MyUtil.fordit("Page header");
		}
	    else
	    if (bandType.equals("BAND_TYPE_GROUP_HEADER_1")) {
			text = " 1: " + MyUtil.fordit("Group header");
		}
	    else
	    if (bandType.equals("BAND_TYPE_DETAIL")) {
			text = " " + MyUtil.fordit("Detail");
		}
	    else
	    if (bandType.equals("BAND_TYPE_GROUP_FOOTER_1")) {
			text = " 1: " + MyUtil.fordit("Group footer");
		}
	    else
	    if (bandType.equals("BAND_TYPE_SUMMARY")) {
			text = " " + MyUtil.fordit("Report summary");
		}
	    else
	    if (bandType.equals("BAND_TYPE_FOOTER")) {
			text = " " + MyUtil.fordit("Page footer");
		}
	    fontName = "Monospaced"; fontStyle = Font.PLAIN; fontSize = 11;
	    myLayoutCompoundLabelInit(g2, text);
	    myDrawLayoutText(g2);
	    // small up arrow after the label
	    g2.setColor(Color.BLACK);
	    // The arrow shaft sits 10 pixels right of the caption and runs from 3 pixels below the top
	    // to 3 above the bottom; with absX 0 and a caption 80 wide it is at x 90.
	    g2.drawLine(getAbsX() + layoutTextWidth + 10, getAbsY() + 3, 
	    getAbsX() + layoutTextWidth + 10, getAbsY() + getAbsHeight() - 3);
	    // These three lines add the head: a 3-pixel row one pixel below the tip, then single
	    // pixels two rows down at x-2 and x+2.
	    g2.drawLine(getAbsX() + layoutTextWidth + 10 - 1, getAbsY() + 3 + 1, 
	    		getAbsX() + layoutTextWidth + 10 + 1, getAbsY() + 3 + 1);
	    g2.drawLine(getAbsX() + layoutTextWidth + 10 - 2, getAbsY() + 3 + 2, 
	    		getAbsX() + layoutTextWidth + 10 - 2, getAbsY() + 3 + 2);
	    g2.drawLine(getAbsX() + layoutTextWidth + 10 + 2, getAbsY() + 3 + 2, 
	    		getAbsX() + layoutTextWidth + 10 + 2, getAbsY() + 3 + 2);
	    
	    myDrawSelected(g2);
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

		// Bands are positioned only vertically, so of the position rows only P_Y stays visible.
		if (code.equals("P_X") || code.equals("P_WIDTH") || code.equals("P_HEIGHT"))
			return false;

		// Group column and new-page settings apply only to group header 1 and group footer 1
		// bands.
		if (code.equals("P_GROUP_1_COLUMNS") && !bandType.equals("BAND_TYPE_GROUP_HEADER_1") && 
			!bandType.equals("BAND_TYPE_GROUP_FOOTER_1"))
				return false;

		if (code.equals("P_GROUP_1_NEWPAGE") && !bandType.equals("BAND_TYPE_GROUP_HEADER_1") && 
			!bandType.equals("BAND_TYPE_GROUP_FOOTER_1"))
				return false;
		
		return super.isPropVisible(rowIndex);
	}

}
