package com.zalmelin.svg;

import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

/**
 * A or a: an elliptical arc to the given point. The SVG end-point form is turned into the centre
 * form (radii enlarged when too small to reach the end point) and appended as an Arc2D rotated by
 * xAxisRot. A zero radius gives a straight line; an end point equal to the current point adds
 * nothing.
 */
public class SVGPathArc extends SVGPathCommand {
	public float rx = 0, ry = 0;
	public float xAxisRot = 0;
	public boolean largeArc = false;
	public boolean sweep = false;
	public float x = 0, y = 0;

	public SVGPathArc() {}

	public SVGPathArc(boolean isRelative, float rx, float ry, float xAxisRot, boolean largeArc, boolean sweep, float x, float y) {
		super(isRelative);
		this.rx = rx;
		this.ry = ry;
		this.xAxisRot = xAxisRot;
		this.largeArc = largeArc;
		this.sweep = sweep;
		this.x = x;
		this.y = y;
	}

	@Override
	public void appendPath(GeneralPath generalPath, SVGPathBuildHistory hist, float startX, float startY, float scaleX, float scaleY) {
		double x0 = hist.pointHistoryPoint.x;
		double y0 = hist.pointHistoryPoint.y;
		float px = x * scaleX + (isRelative ? (float) x0 : startX);
		float py = y * scaleY + (isRelative ? (float) y0 : startY);
		if (x0 == px && y0 == py) {
			return;
		}
		double arx = Math.abs(rx * scaleX);
		double ary = Math.abs(ry * scaleY);
		if (arx == 0 || ary == 0) {
			generalPath.lineTo(px, py);
			hist.setPoint(px, py);
			return;
		}
		double phi = Math.toRadians(xAxisRot % 360.0);
		double cos = Math.cos(phi);
		double sin = Math.sin(phi);
		// start point in the coordinate system of the unrotated ellipse, relative to the chord middle
		double dx2 = (x0 - px) / 2.0;
		double dy2 = (y0 - py) / 2.0;
		double x1 = cos * dx2 + sin * dy2;
		double y1 = -sin * dx2 + cos * dy2;
		double lambda = (x1 * x1) / (arx * arx) + (y1 * y1) / (ary * ary);
		if (lambda > 1) {
			arx *= Math.sqrt(lambda);
			ary *= Math.sqrt(lambda);
		}
		double rx2 = arx * arx, ry2 = ary * ary, x12 = x1 * x1, y12 = y1 * y1;
		double sq = (rx2 * ry2 - rx2 * y12 - ry2 * x12) / (rx2 * y12 + ry2 * x12);
		double coef = (largeArc == sweep ? -1 : 1) * Math.sqrt(Math.max(0, sq));
		double cx1 = coef * (arx * y1 / ary);
		double cy1 = coef * -(ary * x1 / arx);
		double cx = cos * cx1 - sin * cy1 + (x0 + px) / 2.0;
		double cy = sin * cx1 + cos * cy1 + (y0 + py) / 2.0;
		double ux = (x1 - cx1) / arx, uy = (y1 - cy1) / ary;
		double vx = (-x1 - cx1) / arx, vy = (-y1 - cy1) / ary;
		double theta = Math.atan2(uy, ux);
		double delta = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
		if (!sweep && delta > 0) {
			delta -= 2 * Math.PI;
		} else if (sweep && delta < 0) {
			delta += 2 * Math.PI;
		}
		// Arc2D angles grow counter-clockwise on screen, SVG angles clockwise (y points down).
		Arc2D.Double arc = new Arc2D.Double(cx - arx, cy - ary, 2 * arx, 2 * ary,
				-Math.toDegrees(theta), -Math.toDegrees(delta), Arc2D.OPEN);
		generalPath.append(arc.getPathIterator(AffineTransform.getRotateInstance(phi, cx, cy)), true);
		hist.setPoint(px, py);
	}

	@Override
	public int getNumKnotsAdded() {
		// at most four cubic segments after the connecting point
		return 26;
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
		return isRelative ? 'a' : 'A';
	}
}
