/*
 * Shows HTML text in a scrollable dictionary text pane as a popup that hides itself when the pane
 * loses focus or the mouse leaves its visible area. The constructor wires an HTML editor kit, a
 * fresh HTMLDocument and both listeners, and colors the pane and panel with the look-and-feel
 * tooltip background. setPopupText replaces the shown content.
 */
package com.zalmelin.prgutil;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public final class MyPopupPanel extends JPanel {
	public MyBibleDictTextPane popupTextPane;
	public PopupTextPaneFocusAdapter popupTextPaneFocusAdapter;
	public PopupTextPaneMouseAdapter popupTextPaneMouseAdapter;
	

	
	public MyPopupPanel(MyPanels myPanels ) {
		super();
		popupTextPane = new MyBibleDictTextPane(myPanels,new MyDocument(), true, false);
		popupTextPane.isBubbleDialog=true;
		popupTextPane.versePainterEnabled = false;
		HTMLDocument popupHtmlDoc = new HTMLDocument();
		EditorKit popupHTMLEditorKit = new HTMLEditorKit();
		// Sets the kit before the document, since setEditorKit installs the kit's default
		// document, which setDocument then replaces.
		popupTextPane.setEditorKit(popupHTMLEditorKit);
		popupTextPane.setDocument(popupHtmlDoc);
		
		JScrollPane popupScrollPane = new JScrollPane ( popupTextPane );
		
		popupTextPaneFocusAdapter = new PopupTextPaneFocusAdapter();
		popupTextPane.addFocusListener(popupTextPaneFocusAdapter);

		popupTextPaneMouseAdapter = new PopupTextPaneMouseAdapter();
		popupTextPane.addMouseListener(popupTextPaneMouseAdapter);

		add(popupScrollPane);
		
		setBounds(50, 50, 100, 100);

		// Falls back to a pale yellow (255,255,204) when the look and feel defines no
		// "ToolTip.background".
		Color selectedBackgroundColor = (Color)UIManager.getDefaults().get("ToolTip.background");
		if ( selectedBackgroundColor == null ) {
			selectedBackgroundColor = new Color(255,255,204);
		}
		
		popupTextPane.setBackground(selectedBackgroundColor);
		this.setBackground(selectedBackgroundColor);
		
	}
	
	public class PopupTextPaneFocusAdapter extends FocusAdapter {
		
		@Override
		public void focusGained(FocusEvent e) {
		}
		
		/**
		 * Any loss of focus from the pane, such as a click elsewhere, hides the whole panel.
		 */
		@Override
		public void focusLost(FocusEvent e) {
			MyPopupPanel.this.setVisible(false);
		}
	}
	
	public class PopupTextPaneMouseAdapter extends MouseAdapter {
		
		@Override
		public void mousePressed(MouseEvent e) {
		}
		
		@Override
		public void mouseClicked(MouseEvent e) {
		}
		
		@Override
		public void mouseEntered(MouseEvent e) {
		}
		
		@Override
		public void mouseExited(MouseEvent e) {
			Rectangle popupTextPaneBounds = popupTextPane.getVisibleRect();
			
			Point mousePos = MyUtil.getMousePositionOnComponent(popupTextPane);
			
			// Keeps the popup open only when a 2x2 rectangle at the pointer lies fully inside the
			// pane's visible rectangle. A pointer on the last pixel column or row therefore
			// already counts as outside.
			Rectangle mouseRect = new Rectangle(mousePos.x,mousePos.y, 2, 2);
			
			// hide only when the mouse has really left the text pane
			if ( ! popupTextPaneBounds.contains(mouseRect) ) {
			
				MyPopupPanel.this.setVisible(false);
				
			}
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {
		}
		
	}
	
	
	public void setPopupText(String text) {
		popupTextPane.setText(text);
		// Moves the caret to offset 0 after the text is replaced, collapsing any selection.
		popupTextPane.select(0,0);
	}

}
