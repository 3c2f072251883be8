/*
 * Keeps a display text for each element in objectTexts, a list parallel to the element list, so
 * index i in one matches index i in the other. Every add, insert and remove changes objectTexts
 * first and then the base model. getSelectedText looks up the text at the selected element's
 * index.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import javax.swing.DefaultComboBoxModel;

public final class MyComboBoxModel extends DefaultComboBoxModel {
	/**
	 * Public, but any change made here outside this class's methods breaks the index match with
	 * the elements.
	 */
	public MyVector objectTexts = new MyVector();
	
	public MyComboBoxModel() {
		super();
		myInit();
	}

	public void myInit() {
	}

	public void addElement(Object anObject) {
		this.addElement(anObject,anObject);
	}
	
	public void addElement(Object anObject, Object anObjectText) {
		// The text is stored before super.addElement fires its change events, so a listener or
		// renderer that reacts to them already finds the text.
		objectTexts.addElement(anObjectText);
		super.addElement(anObject);
	}
	public void insertElementAt(Object anObject, int index) {
		this.insertElementAt(anObject,anObject,index);
	}
	public void insertElementAt(Object anObject, Object anObjectText, int index) {
		objectTexts.insertElementAt(anObjectText,index);
		super.insertElementAt(anObject,index);
	}
	public void removeElementAt(int index) {
		if (index!=-1) {
			objectTexts.removeElementAt(index);
			super.removeElementAt(index);
		}
	}
	public void removeElement(Object anObject) {
		int index = this.getIndexOf(anObject);
		if (index!=-1) {
			this.removeElementAt(index);
		}
	}

	public void removeAllElements() {
		objectTexts.removeAllElements();
		super.removeAllElements();
	}

	public Object getSelectedText() {
		// getIndexOf finds the first equal element, so when duplicates are equal, the first one's
		// text is returned.
		int index = this.getIndexOf(this.getSelectedItem());
		if (index!=-1) {
			return objectTexts.get(index);
		} else {
			return null;
		}
	}	

}
