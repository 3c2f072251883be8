/*
 * A formatted text field with undo and redo, keyboard shortcuts for undo, redo, lowercase and
 * uppercase, and a right-click menu for cut, copy, paste, undo and redo. Every constructor ends in
 * myInit, which attaches undoHandler to the current document, clears the history, registers the
 * field as its own key listener and adds the popup listener. UndoHandler stores each edit in
 * undoManager. undoAction and redoAction refresh each other after every undo or redo, so their
 * enabled state and names follow canUndo and canRedo.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Format;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public final class MyFormattedTextField extends JFormattedTextField implements KeyListener, ActionListener {

	/**
	 * These initializers run after the JFormattedTextField constructor returns and before myInit,
	 * so the handler, manager and actions exist when myInit attaches the listener.
	 */
	public UndoableEditListener undoHandler = new UndoHandler();
	public UndoManager undoManager = new UndoManager();
	public UndoAction undoAction = new UndoAction();
	public RedoAction redoAction = new RedoAction();
	/**
	 * Stays null until the first popup trigger and is reused after that.
	 */
	public JPopupMenu popupMenu = null; // Popup menu for the Text field
	public JMenuItem cutMenuItem;
	public JMenuItem copyMenuItem;
	public JMenuItem pasteMenuItem;
	public JMenuItem undoMenuItem;
	public JMenuItem redoMenuItem;

	public MyFormattedTextField (Format theFormat) {
		super(theFormat);
		myInit();
	}

	public MyFormattedTextField (JFormattedTextField.AbstractFormatter formatter) {
		super(formatter);
		myInit();
	}

	public MyFormattedTextField (AbstractFormatter formatter, boolean tabAsFocusTraversalKey) {
		super(formatter);

		myInit();
	}

	public MyFormattedTextField (AbstractFormatterFactory factory) {
		super(factory);
		myInit();
	}

	public MyFormattedTextField (AbstractFormatterFactory factory, Object currentValue) {
		super(factory, currentValue);
		myInit();
	}

	public MyFormattedTextField (Object value) {
		super(value);
		myInit();
	}

	public void myInit() {
		setEditListener(true);
		setEditable(true);
		addKeyListener(this);

		KeyStroke escKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		MyUtil.removeFromInputMap(this, escKeyStroke);

		MouseListener popupListener = new PopupListener();
		addMouseListener(popupListener);
	}

	/**
	 * PopupListener calls this only while popupMenu is null. Each item reports to actionPerformed,
	 * and each label passes through MyUtil.fordit.
	 */
	public void createDefaultPopupMenu() {

		popupMenu = new JPopupMenu();

		cutMenuItem = new JMenuItem();
		cutMenuItem.setText(MyUtil.fordit("Cut"));
		cutMenuItem.addActionListener(this);
		popupMenu.add(cutMenuItem);

		copyMenuItem = new JMenuItem();
		copyMenuItem.setText(MyUtil.fordit("Copy"));
		copyMenuItem.addActionListener(this);
		popupMenu.add(copyMenuItem);

		pasteMenuItem = new JMenuItem();
		pasteMenuItem.setText(MyUtil.fordit("Paste"));
		pasteMenuItem.addActionListener(this);
		popupMenu.add(pasteMenuItem);

		popupMenu.addSeparator();

		undoMenuItem = new JMenuItem();
		undoMenuItem.setText(MyUtil.fordit("Undo"));
		undoMenuItem.addActionListener(this);
		popupMenu.add(undoMenuItem);

		redoMenuItem = new JMenuItem();
		redoMenuItem.setText(MyUtil.fordit("Redo"));
		redoMenuItem.addActionListener(this);
		popupMenu.add(redoMenuItem);

	}

	/**
	 * Dispatches by comparing the event source with each menu item by identity. Any Throwable goes
	 * to MyUtil.msgError instead of back to the event dispatch.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			if (evt.getSource() == cutMenuItem) {
				textFieldCut();
			} else if (evt.getSource() == copyMenuItem) {
				textFieldCopy();
			} else if (evt.getSource() == pasteMenuItem) {
				textFieldPaste();
			} else if (evt.getSource() == undoMenuItem) {
				textFieldUndo();
			} else if (evt.getSource() == redoMenuItem) {
				textFieldRedo();
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public
	void keyPressed(KeyEvent e) {
		// The sentinel keeps the second comparison below from matching on other platforms, so
		// there only Ctrl+Z undoes.
		int macModifier = -123456; // Soha ne match
		//Ha Mac alatt vagyunk, akkor CTRL helyett COMMAND a modifier, amire
		//az InputEvent.getModifiers() erteke 4
		if (MyUtil.isMacOSPlatform()) macModifier = InputEvent.META_MASK;

		// Modifiers are compared with ==, so every held modifier changes the branch. Ctrl+Z gives
		// CTRL_MASK 2 and undoes. Ctrl+Shift+Z gives 2|1 = 3, fails this test and reaches redo.
		// Consuming the event keeps the field's own key bindings from acting on the same
		// keystroke.
		if ((e.getKeyCode() == KeyEvent.VK_Z) && ((e.getModifiers() == InputEvent.CTRL_MASK) || e.getModifiers() == macModifier)) {
			e.consume();
			textFieldUndo();
		} else if ((e.getKeyCode() == KeyEvent.VK_Z) && (e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK))) {
			e.consume();
			textFieldRedo();
		} else if ((e.getKeyCode() == KeyEvent.VK_L) && (e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK))) {
			e.consume();
			textFieldLowerCase();
		} else if ((e.getKeyCode() == KeyEvent.VK_U) && (e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK))) {
			e.consume();
			textFieldUpperCase();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * UndoManager.addEdit discards any edits that could still be redone, and both actions then
	 * recompute their enabled state.
	 */
	public class UndoHandler implements UndoableEditListener {

		@Override
		public void undoableEditHappened(UndoableEditEvent e) {
			// Remember the edit and update the menus
			undoManager.addEdit(e.getEdit());
			undoAction.update();
			redoAction.update();
		}
	}

	/**
	 * Both branches clear the history, so switching listening on or off always starts with nothing
	 * to undo.
	 */
	public void setEditListener(boolean mire) {
		if (mire) {
			getDocument().addUndoableEditListener(undoHandler);
			resetUndoManager();
		} else {
			getDocument().removeUndoableEditListener(undoHandler);
			resetUndoManager();
		}
	}

	public void resetUndoManager() {
		undoManager.discardAllEdits();
		undoAction.update();
		redoAction.update();
	}

	public class UndoAction extends AbstractAction {

		public UndoAction() {
			super("Undo");
			setEnabled(false);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			action();
		}

		/**
		 * A CannotUndoException, such as one from an empty history, is ignored. Redo is refreshed
		 * because a successful undo makes that edit redoable.
		 */
		protected void action() {
			try {
				undoManager.undo();
			} catch (CannotUndoException ex) {
			}
			update();
			redoAction.update();
		}

		/**
		 * When an edit can be undone, the name comes from the manager's presentation name;
		 * otherwise it falls back to plain "Undo".
		 */
		protected void update() {
			if (undoManager.canUndo()) {
				setEnabled(true);
				putValue(Action.NAME, undoManager.getUndoPresentationName());
			} else {
				setEnabled(false);
				putValue(Action.NAME, "Undo");
			}
		}
	}

	public class RedoAction extends AbstractAction {

		public RedoAction() {
			super("Redo");
			setEnabled(false);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			action();
		}

		/**
		 * Mirrors UndoAction.action: a failed redo is ignored and both actions are refreshed.
		 */
		protected void action() {
			try {
				undoManager.redo();
			} catch (CannotRedoException ex) {
			}
			update();
			undoAction.update();
		}

		protected void update() {
			if (undoManager.canRedo()) {
				setEnabled(true);
				putValue(Action.NAME, undoManager.getRedoPresentationName());
			} else {
				setEnabled(false);
				putValue(Action.NAME, "Redo");
			}
		}
	}

	public class PopupListener extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			mybeShowPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			mybeShowPopup(e);
		}

		/**
		 * Both press and release call this because platforms differ in which of them reports
		 * isPopupTrigger. Focus is requested first so cut, copy and paste act on this field.
		 */
		public void mybeShowPopup(MouseEvent e) {

			if (e.isPopupTrigger()) {
				requestFocus();
				if (popupMenu == null) {
					createDefaultPopupMenu();
				}
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	public void textFieldUndo() {
		undoAction.action();
	}

	public void textFieldRedo() {

		redoAction.action();
	}

	public void textFieldCut() {
		cut();
	}

	public void textFieldCopy() {
		copy();
	}

	public void textFieldPaste() {
		paste();
	}

	public void textFieldClear() {
		setText("");
	}

	/**
	 * Does nothing without a selection. Otherwise the selection is replaced by its lowercase form
	 * and the saved bounds are selected again: in "ABCDE" with 1..4 selected, the result is
	 * "AbcdE" with 1..4 still highlighted.
	 */
	public void textFieldLowerCase() {
		int start = this.getSelectionStart();
		int end = this.getSelectionEnd();
		String selectedStr = this.getSelectedText(); // JTextComponent
		if (selectedStr == null) {
			return;
		}
		selectedStr = selectedStr.toLowerCase(); // String length, ugyszintle
		// marad.
		this.replaceSelection(selectedStr); // JTextComponent
		this.select(start, end);
	}

	/**
	 * Same steps as textFieldLowerCase but with toUpperCase. Reselecting the saved bounds restores
	 * the highlight that the replacement clears.
	 */
	public void textFieldUpperCase() {
		int start = this.getSelectionStart();
		int end = this.getSelectionEnd();
		String selectedStr = this.getSelectedText();
		if (selectedStr == null) {
			return;
		}
		selectedStr = selectedStr.toUpperCase();
		this.replaceSelection(selectedStr);
		this.select(start, end);
	}
}
