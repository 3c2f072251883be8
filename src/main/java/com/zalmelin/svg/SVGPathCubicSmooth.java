package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

/**
 * S or s: a cubic Bezier curve whose first control point is the previous control point mirrored
 * about the current point (or the current point itself when there is none).
 */
public class SVGPathCubicSmooth extends SVGPathCommand {
	public float k2x = 0, k2y = 0;
	public float x = 0, y = 0;

	public SVGPathCubicSmooth() {}

	public SVGPathCubicSmooth(boolean isRelative, float k2x, float k2y, float x, float y) {
		super(isRelative);
		this.k2x = k2x;
		this.k2y = k2y;
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		float curx = hist.pointHistoryPoint.x;
		float cury = hist.pointHistoryPoint.y;
		float c1x = curx, c1y = cury;
		if (hist.length == 2) {
			c1x = 2 * curx - hist.knotHistoryPoint.x;
			c1y = 2 * cury - hist.knotHistoryPoint.y;
		}
		float offx = isRelative ? curx : startX;
		float offy = isRelative ? cury : startY;
		float c2x = k2x * scaleX + offx;
		float c2y = k2y * scaleY + offy;
		float px = x * scaleX + offx;
		float py = y * scaleY + offy;
		generalPath.curveTo(c1x, c1y, c2x, c2y, px, py);
		hist.setPointAndKnot(px, py, c2x, c2y);
	}

	@Override
	public int getNumKnotsAdded() {
		return 6;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	@Override
	public char getType() {
		return isRelative ? 's' : 'S';
	}
}
