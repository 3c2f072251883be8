/*
 * Appends one cubic segment to a GeneralPath, scaling its points by scaleX/scaleY and shifting
 * them by the current point or by startX/startY, then records the end point and second control
 * point in the history.
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

/**
 * C or c: a cubic Bezier curve with two control points. Relative control points are offsets from
 * the start point of the curve.
 */
public class SVGPathCubic extends SVGPathCommand {
	public float k1x = 0, k1y = 0;
	public float k2x = 0, k2y = 0;
	public float x = 0, y = 0;

	public SVGPathCubic() {}

	public SVGPathCubic(boolean isRelative, float k1x, float k1y, float k2x, float k2y, float x, float y) {
		super(isRelative);
		this.k1x = k1x;
		this.k1y = k1y;
		this.k2x = k2x;
		this.k2y = k2y;
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		// Relative coordinates shift by the current point: with it at (10,5), scale 2 and x=3, the
		// end x is 3*2+10 = 16.
		float offx = isRelative ? hist.pointHistoryPoint.x : startX;
		float offy = isRelative ? hist.pointHistoryPoint.y : startY;
		float c2x = k2x * scaleX + offx;
		float c2y = k2y * scaleY + offy;
		float px = x * scaleX + offx;
		float py = y * scaleY + offy;
		generalPath.curveTo(k1x * scaleX + offx, k1y * scaleY + offy, c2x, c2y, px, py);
		// The second control point is kept so that a following S command can mirror it about the
		// end point.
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
		return isRelative ? 'c' : 'C';
	}
}
