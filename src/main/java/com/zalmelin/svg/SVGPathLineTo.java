/*
 * Adds a straight segment to a GeneralPath, ending at a point scaled by scaleX/scaleY and offset
 * by the current point (relative) or by startX/startY (absolute).
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

/**
 * L or l: a straight line to the given point.
 */
public class SVGPathLineTo extends SVGPathCommand {
	public float x = 0;
	public float y = 0;

	public SVGPathLineTo() {}

	public SVGPathLineTo(boolean isRelative, float x, float y) {
		super(isRelative);
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		float px = x * scaleX + (isRelative ? hist.pointHistoryPoint.x : startX);
		float py = y * scaleY + (isRelative ? hist.pointHistoryPoint.y : startY);
		generalPath.lineTo(px, py);
		// setPoint stores no control point here, unlike the curve commands, which call
		// setPointAndKnot.
		hist.setPoint(px, py);
	}

	@Override
	public int getNumKnotsAdded() {
		// Two values, the coordinates of the end point.
		return 2;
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
		return isRelative ? 'l' : 'L';
	}
}
