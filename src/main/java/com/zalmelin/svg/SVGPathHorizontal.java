/*
 * Appends an SVG horizontal line: x is scaled, then added to the current x when relative or offset
 * by startX when absolute, while y stays at the current y. From current point (10, 5), a relative
 * h 3 at scale 2 draws a line to (16, 5), which becomes the current point in the history.
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

public class SVGPathHorizontal extends SVGPathCommand {
	public float x = 0;
			
	public SVGPathHorizontal() {}

	public SVGPathHorizontal(boolean isRelative, float x) {
		super(isRelative);
		this.x = x;
	}
	
	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		float offx = isRelative ? hist.pointHistoryPoint.x : 0f;
		float offy = hist.pointHistoryPoint.y;
		float x = isRelative ? this.x * scaleX : (this.x * scaleX) + startX; 
		generalPath.lineTo(
				x + offx,
				offy);
		hist.setPoint(
				x + offx,
				offy);
	}

	@Override
	public int getNumKnotsAdded() {
		return 2;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return 0;
	}
	
	@Override
	public void setX(float x) {
		this.x = x;
	}

	/**
	 * A horizontal command carries no y, so setting one has no effect.
	 */
	@Override
	public void setY(float y) {
	}
	
	@Override
	public char getType() {
		return isRelative ? 'h' : 'H';
	}
}
