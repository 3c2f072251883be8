package com.zalmelin.uiutil;

import javax.swing.UIManager;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Works like javax.swing.undo.UndoManager, but indexOfNextAdd and the edits vector are open to
 * subclasses. edits is changed only through addElement, removeElementAt and removeAllElements (here
 * and in CompoundEdit.addEdit), so a MyVectorWithListener put in its place sees every change.
 */
public class MyUndoManagerBase extends CompoundEdit
{
	/**
	 * edits[0 .. indexOfNextAdd-1] can be undone, the rest redone.
	 */
	protected int indexOfNextAdd = 0;
	protected int limit = 100;

	public synchronized void setLimit(int limit)
	{
		this.limit = limit;
		trimForLimit();
	}

	public synchronized void discardAllEdits()
	{
		for (int i = 0; i < edits.size(); i++)
			((UndoableEdit)edits.elementAt(i)).die();
		edits.removeAllElements();
		indexOfNextAdd = 0;
	}

	/**
	 * Drops the oldest edits beyond the limit (the last redo edits when nothing is undoable).
	 */
	protected void trimForLimit()
	{
		while (limit >= 0 && edits.size() > limit)
		{
			if (indexOfNextAdd > 0)
				trimEdits(0, 0);
			else
				trimEdits(edits.size() - 1, edits.size() - 1);
		}
	}

	/**
	 * Kills and removes edits[from..to] and moves indexOfNextAdd with them.
	 */
	protected void trimEdits(int from, int to)
	{
		if (from > to)
			return;
		for (int i = to; i >= from; i--)
		{
			((UndoableEdit)edits.elementAt(i)).die();
			edits.removeElementAt(i);
		}
		if (indexOfNextAdd > to)
			indexOfNextAdd -= to - from + 1;
		else if (indexOfNextAdd >= from)
			indexOfNextAdd = from;
	}

	protected UndoableEdit editToBeUndone()
	{
		for (int i = indexOfNextAdd - 1; i >= 0; i--)
		{
			UndoableEdit edit = (UndoableEdit)edits.elementAt(i);
			if (edit.isSignificant())
				return edit;
		}
		return null;
	}

	protected UndoableEdit editToBeRedone()
	{
		for (int i = indexOfNextAdd; i < edits.size(); i++)
		{
			UndoableEdit edit = (UndoableEdit)edits.elementAt(i);
			if (edit.isSignificant())
				return edit;
		}
		return null;
	}

	/**
	 * A new edit discards everything that could still be redone.
	 */
	public synchronized boolean addEdit(UndoableEdit edit)
	{
		trimEdits(indexOfNextAdd, edits.size() - 1);
		boolean ret = super.addEdit(edit);
		indexOfNextAdd = edits.size();
		trimForLimit();
		return ret;
	}

	public synchronized boolean canUndo()
	{
		UndoableEdit edit = editToBeUndone();
		return edit != null && edit.canUndo();
	}

	public synchronized boolean canRedo()
	{
		UndoableEdit edit = editToBeRedone();
		return edit != null && edit.canRedo();
	}

	/**
	 * Undoes every insignificant edit down to and including the last significant one.
	 */
	public synchronized void undo() throws CannotUndoException
	{
		UndoableEdit edit = editToBeUndone();
		if (edit == null)
			throw new CannotUndoException();
		UndoableEdit next;
		do
		{
			next = (UndoableEdit)edits.elementAt(--indexOfNextAdd);
			next.undo();
		}
		while (next != edit);
	}

	public synchronized void redo() throws CannotRedoException
	{
		UndoableEdit edit = editToBeRedone();
		if (edit == null)
			throw new CannotRedoException();
		UndoableEdit next;
		do
		{
			next = (UndoableEdit)edits.elementAt(indexOfNextAdd++);
			next.redo();
		}
		while (next != edit);
	}

	public synchronized String getUndoPresentationName()
	{
		if (canUndo())
			return editToBeUndone().getUndoPresentationName();
		return UIManager.getString("AbstractUndoableEdit.undoText");
	}

	public synchronized String getRedoPresentationName()
	{
		if (canRedo())
			return editToBeRedone().getRedoPresentationName();
		return UIManager.getString("AbstractUndoableEdit.redoText");
	}
}
