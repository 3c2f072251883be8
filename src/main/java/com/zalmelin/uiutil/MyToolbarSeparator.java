/*
 * A toolbar separator that carries an action command string: the no-argument constructor sets it
 * to an empty string, and the size constructor leaves it null.
 */
package com.zalmelin.uiutil;

import java.awt.Dimension;

import javax.swing.JToolBar;

public class MyToolbarSeparator extends JToolBar.Separator
{
	public String actionCommand;
	
	public MyToolbarSeparator()
	{
		this("");
	}	
	
	public MyToolbarSeparator(String actionCommand)
	{
		this.actionCommand = actionCommand;
	}	
	
	public MyToolbarSeparator(Dimension size)
	{
		super(size);
	}

	public String getActionCommand()
	{
		return actionCommand;
	}

	public void setActionCommand(String actionCommand)
	{
		this.actionCommand = actionCommand;
	}

}
