package com.zalmelin.uiutil;

import java.awt.Dimension;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

/**
 * A second tooltip manager beside Swing's ToolTipManager, with its own delays, so the Bible text,
 * the result list and the analyzer trees can keep long tips (the callers set 500 ms / 10 min while
 * the mouse is over them) without changing every other tooltip. Registered components are asked
 * for getToolTipText(MouseEvent) and createToolTip() as with Swing's manager. While a tip shows,
 * ESC closes it and Alt fixes a MyToolTip (setPermanent): it then stays until it is left or closed.
 */
public class MyToolTipManager2 extends MouseAdapter implements KeyEventDispatcher
{
	private static MyToolTipManager2 sharedInstance;

	private Timer enterTimer;
	private Timer insideTimer;
	private Timer exitTimer;
	private boolean enabled = true;
	/**
	 * True while a tip shows and for reshowDelay after it hid: the next tip then comes at once.
	 */
	private boolean showImmediately = false;

	private JComponent insideComponent;
	private MouseEvent mouseEvent;
	private Popup tipWindow;
	private JToolTip tip;
	private String toolTipText;
	private Point preferredLocation;

	public static MyToolTipManager2 sharedInstance()
	{
		if (sharedInstance == null)
			sharedInstance = new MyToolTipManager2();
		return sharedInstance;
	}

	MyToolTipManager2()
	{
		enterTimer = new Timer(750, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showTipWindow(null);
			}
		});
		enterTimer.setRepeats(false);
		insideTimer = new Timer(4000, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				hideTipWindow();
				showImmediately = false;
			}
		});
		insideTimer.setRepeats(false);
		exitTimer = new Timer(500, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showImmediately = false;
			}
		});
		exitTimer.setRepeats(false);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
	}

	public void registerComponent(JComponent component)
	{
		component.removeMouseListener(this);
		component.addMouseListener(this);
		component.removeMouseMotionListener(this);
		component.addMouseMotionListener(this);
	}

	public void setEnabled(boolean flag)
	{
		enabled = flag;
		if (!flag)
			hideTipWindow();
	}

	public void setInitialDelay(int milliseconds)
	{
		enterTimer.setInitialDelay(milliseconds);
	}

	public int getInitialDelay()
	{
		return enterTimer.getInitialDelay();
	}

	public void setDismissDelay(int milliseconds)
	{
		insideTimer.setInitialDelay(milliseconds);
	}

	public int getDismissDelay()
	{
		return insideTimer.getInitialDelay();
	}

	public void setReshowDelay(int milliseconds)
	{
		exitTimer.setInitialDelay(milliseconds);
	}

	public int getReshowDelay()
	{
		return exitTimer.getInitialDelay();
	}

	private boolean isPermanentTipShowing()
	{
		return tipWindow != null && tip instanceof MyToolTip && ((MyToolTip)tip).isPermanent();
	}

	public void mouseEntered(MouseEvent e)
	{
		if (!enabled || isPermanentTipShowing())
			return;
		exitTimer.stop();
		insideComponent = (JComponent)e.getSource();
		mouseEvent = e;
		if (showImmediately)
			showTipWindow(null);
		else
			enterTimer.restart();
	}

	public void mouseExited(MouseEvent e)
	{
		if (isPermanentTipShowing())
			return;
		enterTimer.stop();
		if (tipWindow != null)
		{
			hideTipWindow();
			exitTimer.restart();
		}
		insideComponent = null;
	}

	public void mousePressed(MouseEvent e)
	{
		hideTipWindow();
		enterTimer.stop();
		showImmediately = false;
	}

	/**
	 * While no tip shows, every move restarts the wait, so the tip comes after the mouse rests for
	 * initialDelay. A showing tip is replaced when the text or place under the mouse changes.
	 */
	public void mouseMoved(MouseEvent e)
	{
		if (!enabled || isPermanentTipShowing())
			return;
		insideComponent = (JComponent)e.getSource();
		mouseEvent = e;
		if (tipWindow == null)
		{
			if (showImmediately)
				showTipWindow(null);
			else
				enterTimer.restart();
			return;
		}
		String newText = insideComponent.getToolTipText(e);
		Point newLocation = insideComponent.getToolTipLocation(e);
		if (newText == null)
		{
			hideTipWindow();
			enterTimer.stop();
			exitTimer.restart();
		}
		else if (!newText.equals(toolTipText) || (newLocation != null && !newLocation.equals(preferredLocation)))
			showTipWindow(newText);
	}

	/**
	 * text null: ask the component for the text at the last mouse event.
	 */
	void showTipWindow(String text)
	{
		if (!enabled || insideComponent == null || !insideComponent.isShowing() || mouseEvent == null)
			return;
		if (text == null)
			text = insideComponent.getToolTipText(mouseEvent);
		if (text == null)
			return;
		hideTipWindow();
		toolTipText = text;
		preferredLocation = insideComponent.getToolTipLocation(mouseEvent);

		tip = insideComponent.createToolTip();
		tip.setTipText(text);
		Point screenLocation = insideComponent.getLocationOnScreen();
		Rectangle screen = insideComponent.getGraphicsConfiguration().getBounds();
		Dimension size = tip.getPreferredSize();
		if (size.height > screen.height || size.width > screen.width)
		{
			// A tip larger than the screen is cut to it and scrolls (MyToolTip: Alt+wheel). Any
			// height the tip adds to a set preferred size is taken off again.
			Dimension wanted = new Dimension(Math.min(size.width, screen.width), Math.min(size.height, screen.height));
			tip.setPreferredSize(wanted);
			Dimension got = tip.getPreferredSize();
			tip.setPreferredSize(new Dimension(2 * wanted.width - got.width, 2 * wanted.height - got.height));
			size = tip.getPreferredSize();
		}
		Point p;
		if (preferredLocation != null)
			p = new Point(screenLocation.x + preferredLocation.x, screenLocation.y + preferredLocation.y);
		else
			p = new Point(screenLocation.x + mouseEvent.getX(), screenLocation.y + mouseEvent.getY() + 20);
		if (p.x + size.width > screen.x + screen.width)
			p.x = screen.x + screen.width - size.width;
		if (p.y + size.height > screen.y + screen.height)
			p.y = screenLocation.y + mouseEvent.getY() - size.height - 2;
		p.x = Math.max(p.x, screen.x);
		p.y = Math.max(p.y, screen.y);

		tipWindow = PopupFactory.getSharedInstance().getPopup(insideComponent, tip, p.x, p.y);
		tipWindow.show();
		insideTimer.restart();
		showImmediately = true;
	}

	void hideTipWindow()
	{
		if (tipWindow != null)
		{
			tipWindow.hide();
			tipWindow = null;
			tip = null;
			insideTimer.stop();
		}
	}

	/**
	 * ESC is consumed only when it closes a tip, so a dialog's own ESC handling is otherwise
	 * untouched.
	 */
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		if (tipWindow == null || e.getID() != KeyEvent.KEY_PRESSED)
			return false;
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			hideTipWindow();
			showImmediately = false;
			return true;
		}
		if (e.getKeyCode() == KeyEvent.VK_ALT && tip instanceof MyToolTip)
		{
			((MyToolTip)tip).setPermanent(true);
			insideTimer.stop();
		}
		return false;
	}
}
