/*
 * Base type for one parsed SVG path command, which appends its segment to a GeneralPath and
 * updates the shared build history. The horizontal, vertical and close subclasses scale
 * coordinates, add the start offset to absolute ones, and report their SVG letter, in lower case
 * when relative.
 */
package com.zalmelin.svg;

import java.awt.geom.GeneralPath;


public abstract class SVGPathCommand {
	public boolean isRelative = false;

	public SVGPathCommand() {}
	
	public SVGPathCommand(boolean isRelative) {
		this.isRelative = isRelative;
	}

	abstract public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY); 
	
	abstract public int getNumKnotsAdded();
	abstract public float getX();
	abstract public float getY();
	
	abstract public void setX(float x);
	abstract public void setY(float y);
	

	abstract public char getType();
}
