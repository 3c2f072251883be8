/*
 * Appends one quadratic segment to a GeneralPath: the control and end points are scaled by
 * scaleX/scaleY, shifted by one shared origin, and both are recorded in the history.
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

/**
 * Q or q: a quadratic Bezier curve with one control point.
 */
public class SVGPathQuadratic extends SVGPathCommand {
	public float kx = 0, ky = 0;
	public float x = 0, y = 0;

	public SVGPathQuadratic() {}

	public SVGPathQuadratic(boolean isRelative, float kx, float ky, float x, float y) {
		super(isRelative);
		this.kx = kx;
		this.ky = ky;
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		// Both points offset from the current point, not from each other: current (4,4), kx=1, x=3
		// and scale 1 give control x 5 and end x 7.
		float offx = isRelative ? hist.pointHistoryPoint.x : startX;
		float offy = isRelative ? hist.pointHistoryPoint.y : startY;
		float cx = kx * scaleX + offx;
		float cy = ky * scaleY + offy;
		float px = x * scaleX + offx;
		float py = y * scaleY + offy;
		generalPath.quadTo(cx, cy, px, py);
		// A following T mirrors this control point: end (6,6) with control (5,5) gives it the
		// control point (7,7).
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
		return isRelative ? 'q' : 'Q';
	}
}
