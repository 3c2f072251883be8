package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

/**
 * T or t: a quadratic Bezier curve whose control point is the previous control point mirrored
 * about the current point (or the current point itself when there is none).
 */
public class SVGPathQuadraticSmooth extends SVGPathCommand {
	public float x = 0, y = 0;

	public SVGPathQuadraticSmooth() {}

	public SVGPathQuadraticSmooth(boolean isRelative, float x, float y) {
		super(isRelative);
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		float curx = hist.pointHistoryPoint.x;
		float cury = hist.pointHistoryPoint.y;
		float cx = curx, cy = cury;
		if (hist.length == 2) {
			cx = 2 * curx - hist.knotHistoryPoint.x;
			cy = 2 * cury - hist.knotHistoryPoint.y;
		}
		float px = x * scaleX + (isRelative ? curx : startX);
		float py = y * scaleY + (isRelative ? cury : startY);
		generalPath.quadTo(cx, cy, px, py);
		hist.setPointAndKnot(px, py, cx, cy);
	}

	@Override
	public int getNumKnotsAdded() {
		return 4;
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
		return isRelative ? 't' : 'T';
	}
}
