/*
 * Closes the current subpath and moves the history's current point back to its recorded start, so
 * a following relative command measures from there. It adds no knots and carries no coordinates.
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;

public class SVGPathTerminal extends SVGPathCommand {
	
	public SVGPathTerminal() {}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		generalPath.closePath();
		hist.setPoint(hist.start.x, hist.start.y);
	}
	
	@Override
	public int getNumKnotsAdded() {
		return 0;
	}

	@Override
	public float getX() {
		return 0;
	}

	@Override
	public float getY() {
		return 0;
	}

	@Override
	public void setX(float x) {
	}

	@Override
	public void setY(float y) {
	}
	
	@Override
	public char getType() {
		return isRelative ? 'z' : 'Z';
	}
}
