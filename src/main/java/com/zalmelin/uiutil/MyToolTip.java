/*
 * A tooltip that shows its text as HTML in a scrollable text pane, with a hint label below it.
 * While the tip is displayed, between addNotify and removeNotify, it listens to the wheel on the
 * component it describes. If Alt is held, as last recorded by the application's focus manager, and
 * the pane's scrollbar is visible, the wheel scrolls the tip text. Otherwise the tip closes and
 * the wheel event is replayed on that component. A permanent tip hides the hint, stays open when
 * the mouse enters it and closes once the pointer leaves its visible area. Clicking the text
 * passes the original text, wrapped, to a popup panel and closes the tip.
 */
package com.zalmelin.uiutil;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolTip;
import javax.swing.LookAndFeel;
import javax.swing.ToolTipManager;

public class MyToolTip extends JToolTip implements MouseWheelListener, MouseListener
{
	private static final long serialVersionUID = 1L;
	private JTextPane textPane;
	private JScrollPane scrollpane;
	private boolean isPermanent = false;
	/**
	 * Text exactly as passed to setTipText; getTipText returns this and not the pane's reformatted
	 * HTML.
	 */
	private String origToolTipText;
	public JComponent parentComp = null;
	
	MyPanels myPanels;
	
	MyLabel tipLabel;
	
	public MyToolTip(MyPanels myPanels, JComponent parentComp)
	{
		super();
		this.myPanels = myPanels;
		setLayout(new GridBagLayout());
		textPane = new JTextPane();
		textPane.setEditable(true);
		textPane.setContentType("text/html");
		
		textPane.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Wrap width is 70 characters, or 90 when the main frame is wider than 800 pixels;
				// for example, a 1024-pixel frame gives 90.
				int frameWidth = BibleUtil.zalmeLin.getWidth();
				int charWidth = 70;
				if (frameWidth > 800)
					charWidth = 90;
				String str = MyUtil.htmlLineTokenize(origToolTipText, charWidth);
				BibleUtil.setPopupPanelText(str, myPanels, parentComp);
				close();
			}
			public void mouseEntered(MouseEvent e)
			{
				// A tip that is not permanent closes as soon as the mouse reaches its text.
				if (!isPermanent)
					close();
			}
		});
		
		LookAndFeel.installColorsAndFont(textPane, "ToolTip.background", "ToolTip.foreground", "ToolTip.font");

		scrollpane = new JScrollPane(textPane);		
		scrollpane.setBorder(null);
		scrollpane.getViewport().setOpaque(false);
		// The hint stays visible only until setPermanent(true) hides it.
		tipLabel = new MyLabel("  Tips: Alt: fix,  Alt+mouse scroll: scroll,  ESC: close");
		LookAndFeel.installColorsAndFont(tipLabel, "ToolTip.background", "ToolTip.foreground", "ToolTip.font");
		tipLabel.setBorder(MyDialog.getTopBorder());
		tipLabel.setOpaque(true);		
		tipLabel.setFont(MyUtil.getFont(tipLabel.getFont(), null, Font.PLAIN, tipLabel.getFont().getSize() - 3));
		
		GridBagConstraints gbc = new GridBagConstraints();
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		// Row 0 has weights of 1 and takes all extra space; the label in row 1 has weights of 0
		// and keeps its natural height.
		add(scrollpane, gbc);	
		
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(tipLabel, gbc);	
		
		addMouseListener(this);
	}

	public boolean isPermanent()
	{
		return isPermanent; 
	}
	
	public void setPermanent(boolean isPermanent)
	{
		this.isPermanent = isPermanent;
		// Turning permanence off changes only the flag; the hint label stays hidden.
		if (isPermanent)
		{
			JComponent comp = getComponent();
			if (comp != null)
			{
				// Removing first keeps the listener from being registered twice, because addNotify
				// may already have added it.
				comp.removeMouseWheelListener(this);
				comp.addMouseWheelListener(this);
				tipLabel.setVisible(false);
			}
		}
	}
	
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		dim.height = dim.height + 30;
		return dim;
	}
	
	public void setPreferredSize(Dimension dim)
	{
		super.setPreferredSize(dim);
	}
	
	 public void addNotify()	
	 {
		 super.addNotify();
		 
		JComponent comp = getComponent();
		if (comp != null)
		{
			// Paired with removeNotify, so the wheel listener is attached only while the tip is on
			// screen.
			comp.addMouseWheelListener(this);
		}
	}
	 
	 public void removeNotify()	
	 {
		JComponent comp = getComponent();
		if (comp != null)
		{
			comp.removeMouseWheelListener(this);
		}
		 
		super.removeNotify();
	}
	 
	 public void mouseWheelMoved(MouseWheelEvent e)
	 {
			JComponent comp = getComponent();
			if (comp != null)
			{
				int lastKeyModifiers = BibleUtil.zalmeLin.myFocusManager.lastKeyModifiers;
				// The Alt test uses the modifiers last recorded by the focus manager, not the
				// modifiers of the wheel event.
				if ((lastKeyModifiers & InputEvent.ALT_MASK) == 0)
				{
					//Normal scrolling.
					close();
					// The listener is removed before the copy is dispatched, so the component
					// handles the copy itself and does not send it back here.
					comp.removeMouseWheelListener(this);
					// The copy keeps the wheel data but has position 0,0 in place of the original
					// pointer location.
					comp.dispatchEvent(new MouseWheelEvent(comp,
							e.getID(), e.getWhen(), e.getModifiers(), 0, 0,
							e.getClickCount(), e.isPopupTrigger(), e
									.getScrollType(), e.getScrollAmount(), e
									.getWheelRotation()));
				}
				else
				{
					// With no visible scrollbar there is nothing to scroll, so Alt plus the wheel
					// falls back to closing the tip and forwarding the event.
					if (scrollpane.getVerticalScrollBar().isShowing())
					{
						//Goal: to scroll the tiptext.
						textPane.dispatchEvent(new MouseWheelEvent(textPane,
								e.getID(), e.getWhen(), e.getModifiers(), 0, 0,
								e.getClickCount(), e.isPopupTrigger(), e
										.getScrollType(), e.getScrollAmount(), e
										.getWheelRotation()));
					}
					else
					{
						//Same as above.
						close();
						comp.removeMouseWheelListener(this);
						comp.dispatchEvent(new MouseWheelEvent(comp,
								e.getID(), e.getWhen(), e.getModifiers(), 0, 0,
								e.getClickCount(), e.isPopupTrigger(), e
										.getScrollType(), e.getScrollAmount(), e
										.getWheelRotation()));
					}
				}
			}
	    }
	
	public void setTipText(String tipText)
	{
		origToolTipText = tipText;
		
		String oldValue = textPane.getText();
		textPane.setText(tipText);
		// The caret goes back to 0 so a long tip starts scrolled to the top.
		textPane.setCaretPosition(0);
		firePropertyChange("tiptext", oldValue, tipText);
	}

	//The child components paint the content.
	protected void paintComponent(Graphics g) 
	{
		
	}
	
	  public String getTipText()
	  {
	    return origToolTipText;
	  }
	  
	  protected String paramString()
	  {
	    String tipTextString = (textPane.getText() != null ?
	                            textPane.getText() : "");

	    return super.paramString() + ",tipText=" + tipTextString;
	  }
	  
	  public void close()
	  {
		  // Disabling and then re-enabling the Swing manager hides the tooltip it is showing; the
		  // same cycle is then applied to MyToolTipManager2.
		  ToolTipManager.sharedInstance().setEnabled(false);
		  ToolTipManager.sharedInstance().setEnabled(true);
		  
		  MyToolTipManager2.sharedInstance().setEnabled(false);
		  MyToolTipManager2.sharedInstance().setEnabled(true);
	  }

	  public void mouseClicked(MouseEvent e)
	{
		
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
		if (!isPermanent)
			close();
	}

	public void mouseExited(MouseEvent e)
	{
	  Rectangle 	r	= getVisibleRect();
	  Point	p	= MyUtil.getMousePositionOnComponent(this);

	  Rectangle mouseRect = new Rectangle(p.x, p.y, 2, 2);
	  // The tip closes only when it is permanent and the 2x2 rectangle at the pointer does not lie
	  // fully inside its visible area.
	  if (! r.contains(mouseRect) && isPermanent)
	  {
		  close();
	  }
	}
}
