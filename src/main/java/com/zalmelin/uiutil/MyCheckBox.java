/*
 * A JCheckBox with a public tag1 field that can hold any caller object. Each constructor runs its
 * matching super constructor and then myInit, whose body is empty and which subclasses may
 * override.
 */
package com.zalmelin.uiutil;

import javax.swing.Action;
import javax.swing.JCheckBox;

/*
  components having tabAsFocusTraversalKey property.
  */
public class MyCheckBox extends JCheckBox {
    public Object tag1;
    private boolean tabAsFocusTraversalKey = true;
    public MyCheckBox() {
	myInit();
    }
    public MyCheckBox(String text) {
	super(text);
	myInit();
    }
    public MyCheckBox(String text, boolean selected) {
	super(text, selected);
	myInit();
    }
    public MyCheckBox(Action action) {
	super(action);
	myInit();
    }
    public void myInit() {
    }
}
