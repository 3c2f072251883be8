/*
 * A toolbar button that paints a color swatch over the normal button face. The swatch fills the
 * whole face when fillWhole is set, and is otherwise a 4-pixel bar near the bottom. A null color
 * is drawn light gray and marked with diagonal lines. getPaintedImageIcon renders the same
 * painting into an image.
 */
package com.zalmelin.uiutil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class MyToolbarColorButton extends MyToolBarButton
{
	public Color color;
	public boolean fillWhole;
	
	public MyToolbarColorButton(String tipString, ImageIcon imageIcon, String actionCommand, Color color, boolean fillWhole)
	{
		super(tipString, imageIcon, actionCommand);
		
		this.color = color;
		this.fillWhole = fillWhole;
		if (imageIcon == null)
		{
			setPreferredSize(new Dimension(22, 22));
		}
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Color tempColor = color;
		if (tempColor == null)
			tempColor = Color.LIGHT_GRAY;
		int x = 0;
		int y = 0;
		int width = getWidth();
		int height = getHeight();
		// Before layout the size is 0, so a 22x22 area is used.
		if (width == 0 || height == 0)
	    {
	    	width = 22;
	    	height = 22;
	    }
		if (!fillWhole)
		{
			x = 3;
			// For a 22x22 button the bar is at x=3, y=15, 15 pixels wide and 4 high.
			y = height - 7;
			width = width - 1 - 6;
			height = 4;
		}
		g.setColor(tempColor);
		g.fillRect(x, y, width, height);

		if (color == null)
		{
			//Mark a missing color with diagonal lines.
			g.setColor(Color.GRAY);
			if (fillWhole)
				g.drawLine(x, y, x + width - 1, y + height - 1);
			// The bar gets only the rising diagonal, while a full face gets both lines and so an
			// X.
			g.drawLine(x, y + height - 1, x + width - 1, y);
		}
	}

	public BufferedImage getPaintedImageIcon()
	{
		int width = getWidth();
	    int height = getHeight();
	    if (width == 0 || height == 0)
	    {
	    	width = 22;
	    	height = 22;
	    }
	    BufferedImage bimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D g = bimg.createGraphics();
	    // This also runs the button's own painting, drawn onto a transparent ARGB image.
	    paintComponent(g);
	    g.dispose();
	    return bimg;
	}
}
