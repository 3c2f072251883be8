/*
 * Extends a Swing combo box so each item can carry a display text separate from the item itself;
 * the texts are kept in a MyComboBoxModel and drawn by a MyComboBoxRenderer. Every constructor
 * installs that model before adding items, then calls myInit. myInit installs the renderer,
 * replaces the editor field's Enter binding, and adds a right-click popup listener. Enter clicks
 * the root pane's default button while the list popup is closed, and otherwise runs the field's
 * original Enter action. The popup's Copy item is handled in actionPerformed, which puts the
 * editor text or the selected item's string on the clipboard.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

@SuppressWarnings("unchecked")
public class MyComboBox extends JComboBox implements ActionListener {

	/**
	 * Holds the editor field's Enter action as it was before myInit unbound it. MyEnterAction
	 * calls it while the list popup is open, so the list keeps its usual Enter handling.
	 */
	public ActionListener enterActionListener;
	/**
	 * In the shown code this is only stored and read back through getTabAsFocusTraversalKey.
	 */
	private boolean tabAsFocusTraversalKey = true;

	public MyComboBox() {
		super();
		// The model must be set before any items are added, because addItem casts getModel() to
		// MyComboBoxModel.
		this.setModel(new MyComboBoxModel());
		this.myInit();
	}
	public MyComboBox(boolean tabAsFocusTraversalKey) {
		super();
		this.setModel(new MyComboBoxModel());
		this.tabAsFocusTraversalKey = tabAsFocusTraversalKey;
		this.myInit();
	}
	public MyComboBox(MyVector items) {
		super();
		this.setModel(new MyComboBoxModel());
		// Items go through addItem, so each item also serves as its own display text.
		for (int i=0;i<items.size();i++) {
			this.addItem(items.elementAt(i));
		}
		this.myInit();
	}
	public MyComboBox(Object[] items) {
		super();
		this.setModel(new MyComboBoxModel());
		for (int i=0;i<items.length;i++) {
			this.addItem(items[i]);
		}
		this.myInit();
	}

	public void myInit() {
		// The renderer keeps the model it is given here, so it reads whatever model is installed
		// at this moment.
		this.setRenderer(new MyComboBoxRenderer(this.getMyModel()));
		KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);
		JTextField comboBoxTextField = (JTextField)getEditor().getEditorComponent();
		Action enterAction = new MyEnterAction();
		// The current Enter action must be saved before it is unregistered; otherwise the original
		// handling would be lost for good.
		enterActionListener = comboBoxTextField.getActionForKeyStroke(enterKeyStroke);
		comboBoxTextField.unregisterKeyboardAction(enterKeyStroke);
		comboBoxTextField.registerKeyboardAction(enterAction, enterKeyStroke,WHEN_FOCUSED);
        
		// popup shown on right mouse button
		MouseListener popupListener = new PopupListener();
		this.addMouseListener(popupListener);
	}
	
	public Object getSelectedItem() {
		Object obj=null;
		// When editable, the editor's current item is returned, which can be typed text the model
		// does not hold yet.
		if (this.isEditable()) {
			obj = this.getEditor().getItem();
		} else {
			obj=super.getSelectedItem();
		}
		return obj;
	}
	
	public boolean addUnexistingValue = false;
	public boolean addUnexistingValueOnlyIfNotNull = true;
	/**
	 * If addUnexistingValue is on, a value that getElementIndex cannot find is appended before it
	 * is selected. For example, with items [A, B], setSelectedItem(C) turns the list into [A, B,
	 * C] and selects C. While addUnexistingValueOnlyIfNotNull is true (the default), null is never
	 * appended.
	 */
	public void setSelectedItem(Object anObject) {
		if (addUnexistingValue) {
			if (!addUnexistingValueOnlyIfNotNull || 
				(addUnexistingValueOnlyIfNotNull && (anObject!=null))) {
				int i = this.getElementIndex(anObject);
				if (i==-1) {
					this.addItem(anObject);
				}
			}
		}
		// When editable, the editor text is set as well as the model's selection.
		if (this.isEditable()) {
			this.getEditor().setItem(anObject);
		}
		super.setSelectedItem(anObject);
	}
	
	/**
	 * Returns the first index whose element equals anObject, or -1. A null anObject matches a
	 * null element.
	 */
	public int getElementIndex(Object anObject) {
		int size = dataModel.getSize();
		for (int i=0;i<size;i++) {
			if (anObject==null ? dataModel.getElementAt(i)==null : anObject.equals(dataModel.getElementAt(i))) {
				return i;
			}
		}
		return -1;		
	}
	
	/**
	 * Same search as above, but on any given model; here anObject must not be null.
	 */
	public static int getElementIndex(ComboBoxModel dataModel, Object anObject) {
		int size = dataModel.getSize();
			for (int i=0;i<size;i++) {
			if (anObject.equals(dataModel.getElementAt(i))) {
				return i;
			}
		}
		return -1;		
	}

	public boolean getTabAsFocusTraversalKey() {
		return tabAsFocusTraversalKey;
	}
	
    public class MyEnterAction extends AbstractAction  {
    	MyEnterAction() {
    	}
	    public void actionPerformed(ActionEvent e) {
	    	// Enter takes one of two paths: with the list popup closed it acts as a dialog-wide
	    	// accept, and with the list open it goes to the field's original action.
	    	if (!MyComboBox.this.isPopupVisible()) {
	    		doDefaultButton();
	    	} else {
	    		enterActionListener.actionPerformed(e);
	    	}

        }    	
    }
    
    /**
     * Does nothing when the box is not inside a root pane or the root pane has no default button.
     */
    public void doDefaultButton() {
    	JRootPane root = SwingUtilities.getRootPane(this);
        if (root != null) {
	    	JButton owner = root.getDefaultButton();
	    	if (owner != null) {
	    		owner.doClick();
	    	}
        }
    	
    }
    
	/**
	 * The cast assumes the model installed by the constructors is still in place.
	 */
	public MyComboBoxModel getMyModel() {
		return (MyComboBoxModel)this.getModel();
	}

	/**
	 * Returns the display text paired with the model's selected item, not the text shown in the
	 * editor.
	 */
	public Object getSelectedText() {
		return this.getMyModel().getSelectedText();
	}

	public void addItem(Object anObject) {
		this.addItem(anObject,anObject);
	}
	
	/**
	 * The model stores the text at the same index as the item, so the two lists stay parallel.
	 */
	public void addItem(Object anObject, Object anObjectText) {
		((MyComboBoxModel)getModel()).addElement(anObject,anObjectText);
	}

	public void insertItemAt(Object anObject,int index) {
		this.insertItemAt(anObject,anObject,index);
	}
	
	public void insertItemAt(Object anObject, Object anObjectText, int index) {
		((MyComboBoxModel)getModel()).insertElementAt(anObject,anObjectText,index);
	}

	public void removeItem(Object anObject) {
		// getIndexOf returns -1 for an absent item, and removeItemAt ignores -1, so removing an
		// unknown item does nothing.
		int index = ((MyComboBoxModel)getModel()).getIndexOf(anObject);
		this.removeItemAt(index);
	}

	public void removeItemAt(int index) {
		if (index!=-1) {
			((MyComboBoxModel)getModel()).removeElementAt(index);
		}
	}

	public void removeAllItems() {
		((MyComboBoxModel)getModel()).removeAllElements();
	}
	
	public JTextField getTextField() {
		JTextField comboBoxTextField = (JTextField)getEditor().getEditorComponent();
		return comboBoxTextField;
	}

	/**
	 * The popup trigger is checked on both press and release, because whether a mouse event counts
	 * as a popup trigger depends on the platform.
	 */
	public class PopupListener extends MouseAdapter {
	    public void mousePressed(MouseEvent e) {
	        mybeShowPopup(e);
	    }
	    public void mouseReleased(MouseEvent e) {
	        mybeShowPopup(e);
	    }
		    public void mybeShowPopup(MouseEvent e) {
		        if (e.isPopupTrigger()) {
		        	MyComboBox.this.requestFocus();
		        	// A new menu is built for every trigger, so an override of
		        	// createDefaultPopupMenu takes effect on the next right-click.
		        	JPopupMenu popupMenu = new JPopupMenu();
		        		createDefaultPopupMenu(popupMenu);
						popupMenu.show(e.getComponent(),
								   e.getX(), e.getY());
					}
		    	}
	}

	/**
	 * Adds only Copy; subclasses can override this to add more items, such as a separator through
	 * addPopupMenuSeparator.
	 */
	public void createDefaultPopupMenu(JPopupMenu popupMenu) {
		addPopupMenuCopy(popupMenu);
	}

	public void addPopupMenuCopy(JPopupMenu popupMenu) {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Copy"));
		jMenuItem.setActionCommand("COPY");
		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		// This box is the listener, so clicking the item reaches actionPerformed with the command
		// "COPY".
		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
	}

	public void addPopupMenuSeparator(JPopupMenu popupMenu) {
		popupMenu.addSeparator();
	}

	public void actionPerformed(ActionEvent evt) {
		// Events that do not come from a menu item go to JComboBox's own actionPerformed, so the
		// editor's normal handling is kept.
		if (!(evt.getSource() instanceof JMenuItem)) {
			super.actionPerformed(evt);
			return;
		}
		try {
			// Any failure, such as no selection, goes to
			// MyUtil.msgError instead of being thrown.
			if (evt.getActionCommand().equals("COPY")) {
				String segeds = "";
				if (isEditable()) {
					// A null editor item passes null, not a string, to clipboardCopy.
					segeds = (getEditor().getItem() == null) ? null : getEditor().getItem().toString();
				} else {
					segeds = getSelectedItem().toString();
				}
				MyUtil.clipboardCopy(segeds);
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

}
