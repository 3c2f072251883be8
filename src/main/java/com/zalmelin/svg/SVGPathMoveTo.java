package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

/**
 * M or m: starts a new subpath. A relative m that opens the path (no current point yet) counts as
 * absolute, as in SVG.
 */
public class SVGPathMoveTo extends SVGPathCommand {
	public float x = 0;
	public float y = 0;

	public SVGPathMoveTo() {}

	public SVGPathMoveTo(boolean isRelative, float x, float y) {
		super(isRelative);
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		boolean rel = isRelative && hist.length > 0;
		float px = x * scaleX + (rel ? hist.pointHistoryPoint.x : startX);
		float py = y * scaleY + (rel ? hist.pointHistoryPoint.y : startY);
		generalPath.moveTo(px, py);
		hist.setStart(px, py);
		hist.setPoint(px, py);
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
		return isRelative ? 'm' : 'M';
	}
}
