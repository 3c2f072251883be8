/*
 * Appends an SVG vertical line, mirroring the horizontal command: y is scaled, then added to the
 * current y when relative or offset by startY when absolute, while x stays put. From (10, 5), an
 * absolute V 4 with scale 2 and startY 1 draws a line to (10, 9).
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

public class SVGPathVertical extends SVGPathCommand {
	public float y = 0;
			
	public SVGPathVertical() {}

	public SVGPathVertical(boolean isRelative, float y) {
		super(isRelative);
		this.y = y;
	}
	
	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		float offx = hist.pointHistoryPoint.x;
		float offy = isRelative ? hist.pointHistoryPoint.y : 0f; 
		float y = isRelative ? this.y * scaleY : (this.y * scaleY) + startY; 
		generalPath.lineTo(
				offx,
				y + offy);
		hist.setPoint(
				offx,
				y + offy);
	}

	@Override
	public int getNumKnotsAdded() {
		return 2;
	}

	@Override
	public float getX() {
		return 0;
	}

	@Override
	public float getY() {
		return y;
	}
	
	/**
	 * A vertical command carries no x, so setting one has no effect.
	 */
	@Override
	public void setX(float x) {
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}
	
	@Override
	public char getType() {
		return isRelative ? 'v' : 'V';
	}
}
