/*
 * A toolbar button whose border follows the mouse: an empty border when idle, raised on hover,
 * lowered while pressed, and always the empty border when disabled. The inner mouse listener
 * switches among the public border fields and goes back to defaultBorder on release and exit. In
 * two-state mode each action toggles a pressed flag through setPressedState, which makes the
 * lowered border the resting one so the button looks held down. A button with an icon of positive
 * size is locked to the icon's size.
 */
package com.zalmelin.uiutil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class MyToolBarButton extends JButton
{
	public Border raisedBorder = new BevelBorder(BevelBorder.RAISED);
	public Border loweredBorder = new BevelBorder(BevelBorder.LOWERED);
	public Border inactiveBorder = new EmptyBorder(2,2,2,2);
	/**
	 * The resting border that release, exit and initBorder return to; setPressedState replaces it
	 * with loweredBorder or inactiveBorder.
	 */
	public Border defaultBorder = inactiveBorder;

	private boolean isTwoStateButton = false;
	private boolean isPressedState = false;
	
	public Object tag1 = null;
	
	public MyToolBarButton(String tipString, ImageIcon imageIcon)
	{
		this(tipString, imageIcon, null);
	}

	public MyToolBarButton(String tipString, ImageIcon imageIcon, String actionCommand)
	{
		super("", imageIcon);
		
		setMargin(new Insets(1,1,1,1));
		setToolTipText(tipString);
		addMouseListener(new MyToolbarMouseListener());
		setRequestFocusEnabled(false);
		// Needed because init, which the JButton constructor calls, runs before this class's field
		// initializers and so could only set a null border.
		setBorder(defaultBorder);
		
		if (actionCommand != null)
			setActionCommand(actionCommand);
		
		if (imageIcon != null)
		{
			int minWidth = imageIcon.getIconWidth();
			int minHeight = imageIcon.getIconHeight();
			// An icon that reports a width or height of zero or less leaves all three sizes to the
			// look and feel.
			if ((minWidth > 0) && (minHeight > 0))
			{
				// For a 16x16 icon the preferred, minimum and maximum sizes all become 16x16, so
				// layouts never stretch or shrink the button.
				Dimension dim = new Dimension(minWidth+ 0 , minHeight + 0);
				setPreferredSize(dim);
				setMinimumSize(dim);
				setMaximumSize(dim);
			}
		}
	}
	
	protected void init(String string, Icon icon)
	{
		super.init(string, icon);
		initBorder();
		repaint();
	}
	
	public void initBorder()
	{
		setBorder(defaultBorder);
	}

	/**
	 * Together with setRequestFocusEnabled(false), this keeps the button out of keyboard focus.
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}

	public class MyToolbarMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
		}
		
		public void mousePressed(MouseEvent e)
		{
			if (isEnabled())
				setBorder(loweredBorder);
			else
				setBorder(inactiveBorder);
		}

		public void mouseReleased(MouseEvent e)
		{
			if (isEnabled())
				setBorder(defaultBorder);
			else
				setBorder(inactiveBorder);
		}

		public void mouseEntered(MouseEvent e)
		{
			if (isEnabled())
				setBorder(raisedBorder);
			else
				setBorder(inactiveBorder);
		}

		public void mouseExited(MouseEvent e)
		{
			if (isEnabled())
				setBorder(defaultBorder);
			else
				setBorder(inactiveBorder);
		}
	}
	
	public void setTwoStateButton(boolean b)
	{
		isTwoStateButton = b;
		// Changing the mode always resets the button to unpressed and restores the empty resting
		// border.
		setPressedState(false);
	}
	
	public boolean isPressedState()
	{
		return isPressedState;		
	}
	
	public void setPressedState(boolean b)
	{
		isPressedState = b;
		if (isPressedState)
			defaultBorder = loweredBorder;
		else
			defaultBorder = inactiveBorder;
		setBorder(defaultBorder);
	}

	protected void fireActionPerformed(ActionEvent event)
	{
		if (isTwoStateButton)
		{
			// The toggle happens before listeners are notified, so they read the new state from
			// isPressedState.
			setPressedState(!isPressedState); 
		}
		super.fireActionPerformed(event);
	}	
}
