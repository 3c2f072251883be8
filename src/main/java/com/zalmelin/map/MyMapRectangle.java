/*
 * A java.awt.Rectangle that can carry one arbitrary object in its public tag1 field.
 */
package com.zalmelin.map;

import java.awt.Rectangle;

public class MyMapRectangle extends Rectangle 
{
	public Object tag1;

	public MyMapRectangle(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
}
