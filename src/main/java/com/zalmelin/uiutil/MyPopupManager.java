package com.zalmelin.uiutil;

import com.zalmelin.prgutil.MyPopupPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Hosts the bubble panel (MyPopupPanel) in the popup layer of the window that holds parentComp,
 * sized to its text (at most 2/3 of the window, scrolling beyond) and placed under the mouse. The
 * panel hides itself; hidden panels are removed on the next install.
 */
public class MyPopupManager
{
	public JComponent parentComp;

	public MyPopupManager(JComponent parentComp)
	{
		this.parentComp = parentComp;
	}

	public void install(MyPopupPanel popupPanel)
	{
		JRootPane rootPane = SwingUtilities.getRootPane(parentComp);
		if (rootPane == null)
			return;
		JLayeredPane layeredPane = rootPane.getLayeredPane();
		Component[] comps = layeredPane.getComponentsInLayer(JLayeredPane.POPUP_LAYER.intValue());
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] instanceof MyPopupPanel && !comps[i].isVisible())
				layeredPane.remove(comps[i]);
		}

		int maxWidth = layeredPane.getWidth() * 2 / 3;
		int maxHeight = layeredPane.getHeight() * 2 / 3;
		JComponent textPane = popupPanel.popupTextPane;
		Dimension d = textPane.getPreferredSize();
		if (d.width > maxWidth)
		{
			// Width is fixed first, so the HTML wraps and reports its height for that width.
			textPane.setSize(maxWidth, Short.MAX_VALUE);
			d = textPane.getPreferredSize();
			d.width = maxWidth;
		}
		JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, textPane);
		Insets insets = scrollPane.getInsets();
		int w = d.width + insets.left + insets.right;
		int h = d.height + insets.top + insets.bottom;
		if (h > maxHeight)
		{
			h = maxHeight;
			w += scrollPane.getVerticalScrollBar().getPreferredSize().width;
		}
		scrollPane.setPreferredSize(new Dimension(w, h));
		Dimension size = popupPanel.getPreferredSize();

		// The mouse starts inside the panel, so leaving it hides the panel (MyPopupPanel).
		Point p;
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		if (pointerInfo != null)
		{
			p = pointerInfo.getLocation();
			SwingUtilities.convertPointFromScreen(p, layeredPane);
			p.translate(-10, -10);
		}
		else
			p = SwingUtilities.convertPoint(parentComp, 0, 0, layeredPane);
		p.x = Math.max(0, Math.min(p.x, layeredPane.getWidth() - size.width));
		p.y = Math.max(0, Math.min(p.y, layeredPane.getHeight() - size.height));

		popupPanel.setBounds(p.x, p.y, size.width, size.height);
		layeredPane.add(popupPanel, JLayeredPane.POPUP_LAYER);
		popupPanel.validate();
		layeredPane.repaint();
	}
}
