/*
 * Opens a browser for hyperlinks clicked in a JTextPane. A left click is mapped to a document
 * position, the attributes of the character there are read, and if they contain an HTML anchor
 * with an HREF, that address goes to MyUtil.callInternetBrowser.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

public class MyTextPaneInternetMouseListener extends MouseAdapter {

	// ------------------------------------------------------------------
	private JTextPane textPane;

	// ------------------------------------------------------------------
	public MyTextPaneInternetMouseListener(JTextPane textPane) {
		this.textPane = textPane;
	}

	// ------------------------------------------------------------------
	public void mouseClicked(MouseEvent e) {
		// Hol vagy
		Point point = new Point(e.getX(), e.getY());
		// viewToModel turns the pixel position into the character offset nearest the click.
		int dot = textPane.viewToModel(point);

		// Requires the pane's document to be a DefaultStyledDocument, or this cast throws.
		DefaultStyledDocument doc = (DefaultStyledDocument) textPane.getDocument();
		Element elem = doc.getCharacterElement(dot);
		AttributeSet attributes = elem.getAttributes();

		// Jelzi, hogy sima katt kell csak
		if (e.getButton() != MouseEvent.BUTTON1) {
			// Only the primary button opens links.
			return;
		}

		// An anchor is stored as a nested attribute set under the A tag, and the link target is
		// read from it.
		Object link = attributes.getAttribute(HTML.Tag.A);
		if (link != null && link instanceof AttributeSet) {
			Object linkNameAttr = ((AttributeSet) link).getAttribute(HTML.Attribute.HREF);
			if (linkNameAttr != null) {
				MyUtil.callInternetBrowser((String) linkNameAttr, true);
			}
		}

	}

}
