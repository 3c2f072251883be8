/*
 * Tracks state while path commands are appended to a GeneralPath: the current point, the last
 * control knot, the start point a close command returns to, and a running bounding box of the
 * coordinates passed in. Commands read pointHistoryPoint to resolve relative coordinates and
 * update it after each segment.
 */
package com.zalmelin.svg;

import java.awt.geom.Point2D;


public class SVGPathBuildHistory {
	Point2D.Float pointHistoryPoint = new Point2D.Float();
	Point2D.Float knotHistoryPoint = new Point2D.Float();
	Point2D.Float start = new Point2D.Float();
	/**
	 * Number of points the last command left: 1 after a plain point, 2 after a point with a knot.
	 */
	int length = 0;

	Point2D.Float min;
	Point2D.Float max;

	public SVGPathBuildHistory() {
		super();
	}

	public void setPoint(float x, float y) {
		pointHistoryPoint.setLocation(x, y);
		length = 1;
		handleMinMax(x, y);
	}

	public void setStart(float x, float y) {
		start.setLocation(x, y);
		handleMinMax(x, y);
	}

	public void setPointAndKnot(float x, float y, float kx, float ky) {
		pointHistoryPoint.setLocation(x, y);
		knotHistoryPoint.setLocation(kx, ky);
		length = 2;
		handleMinMax(x, y);
	}

	/**
	 * Extends the bounding box, and the first call creates both corners; points (3, 5) then (1, 7)
	 * give min (1, 5) and max (3, 7). Knot coordinates are never added.
	 */
	public void handleMinMax(float x, float y) {
		if (min == null) {
			min = new Point2D.Float(x, y);
		} else {
			if (x < min.x) min.x = x;
			if (y < min.y) min.y = y;
		}
		if (max == null) {
			max = new Point2D.Float(x, y);
		} else {
			if (x > max.x) max.x = x;
			if (y > max.y) max.y = y;
		}
	}
}
