/*
 * An undo manager that keeps a Boolean flag beside each edit. edits is a listening vector, and the
 * listener callbacks repeat its add, insert, set, remove and clear calls on edits2, so both lists
 * share indices. Each flag starts false. setLastUndoWithLast sets the flag of the next undoable
 * significant edit, and the isLast methods read the flag of the next undoable or redoable one.
 * discardAllEdits replaces both vectors and registers the listener again.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;
import com.zalmelin.util.MyVectorListener;
import com.zalmelin.util.MyVectorWithListener;

import javax.swing.undo.UndoableEdit;

public final class MyUndoManager extends MyUndoManagerBase implements MyVectorListener
{
	public MyVector edits2 = new MyVector();
	
	public MyUndoManager()
	{
		edits = new MyVectorWithListener();
		edits2 = new MyVector();
		((MyVectorWithListener)edits).addMyVectorListener(this);
	}
	
	public synchronized void discardAllEdits()
	{
		super.discardAllEdits();
		edits = new MyVectorWithListener();
		edits2 = new MyVector();
		((MyVectorWithListener)edits).addMyVectorListener(this);
	}
	
	public UndoableEdit myEditToBeUndone() 
	{
		return editToBeUndone();
	}
	
	public UndoableEdit myEditToBeRedone() 
	{
		return editToBeRedone();
	}
	
	public int myEditToBeUndoneIndex()
	{
		// indexOfNextAdd separates done edits from undone ones; walking back finds the nearest
		// significant done edit, or gives -1 if there is none.
		int i = indexOfNextAdd;
		while (i > 0)
		{
			i--;
			UndoableEdit edit = (UndoableEdit)edits.elementAt(i);
      	  	if (edit.isSignificant())
      		  return i;
		}
		return -1;
	}
	
	public int myEditToBeRedoneIndex()
    {
        int count = edits.size();
        // Walking forward from indexOfNextAdd finds the nearest significant undone edit, or gives
        // -1.
        int i = indexOfNextAdd;
        while (i < count) 
        {
    	  UndoableEdit edit = (UndoableEdit)edits.elementAt(i);
    	  if (edit.isSignificant())
    		  return i;
          i++;
        }
        return -1;
    }    
	
	public void setLastUndoWithLast(boolean b)
	{
		// Requires a significant undoable edit; otherwise the index is -1.
		edits2.setElementAt(new Boolean(b), myEditToBeUndoneIndex());
	}
	
	public boolean isLastUndoWithLast()
	{
		return ((Boolean)edits2.elementAt(myEditToBeUndoneIndex())).booleanValue();
	}

	public boolean isLastRedoWithLast()
	{
		return ((Boolean)edits2.elementAt(myEditToBeRedoneIndex())).booleanValue();
	}
	
	public void setElementAtListener(Object edit, int index)
	{
		// An edit replaced in place loses its flag, which goes back to false.
		edits2.setElementAt(new Boolean(false), index);
	}
	public void removeElementAtListener(int index)
	{
		edits2.removeElementAt(index);
	}
	public void insertElementAtListener(Object edit, int index)
	{
		edits2.insertElementAt(new Boolean(false), index);
	}
	public void addElementListener(Object edit)
	{
		edits2.addElement(new Boolean(false));
	}
	public void removeAllElementsListener()
	{
		edits2.removeAllElements();
	}
}
