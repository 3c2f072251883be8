/*
 * A JLabel that can paint a solid myBackground color behind its normal drawing. It also carries a
 * free tag1 slot and offers static helpers for the theme's label foreground and a character's
 * on-screen bounds.
 */
package com.zalmelin.uiutil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

public final class MyLabel extends JLabel {

	public Object tag1 = null;

	public Color myBackground = null;

	public MyLabel() {
		super();
		myInit();
	}

	public MyLabel(Icon image) {
		super(image);
		myInit();
	}

	public MyLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		myInit();
	}

	public MyLabel(String text, Icon icon) {
		super(text);
		setIcon(icon);
		myInit();
	}

	public MyLabel(String text) {
		super(text);
		myInit();
	}

	public void myInit() {
	}

	public static Color getLabelForeground() {
		return UIManager.getColor("Label.foreground");
	}

	/**
	 * The cast holds for JLabel's default accessible context. A label whose getAccessibleContext
	 * returns another type throws ClassCastException here.
	 */
	public static Rectangle getCharacterBounds(JLabel label, int charIndex) {
		AccessibleContext ac = label.getAccessibleContext();

		return ((AccessibleJLabel) ac).getCharacterBounds(charIndex);
	}

	/**
	 * With myBackground set, the whole bounds are filled first and the text and icon are painted
	 * over them, even when the label is not opaque.
	 */
	public void paintComponent(Graphics g) {
		if (myBackground == null) super.paintComponent(g);
		else {
			g.setColor(myBackground);

			Graphics2D g2d = (Graphics2D) g;
			g2d.fillRect(0, 0, getWidth(), getHeight() - 0);
			super.paintComponent(g);
		}
	}
}
