/*
 * A single-line Swing text field that adds an undo/redo history, a right-click edit menu, keyboard
 * shortcuts for clipboard, undo and case changes, an optional grey prompt and optional
 * autocomplete. Each edit to the document goes through UndoHandler into undoManager, and
 * UndoAction and RedoAction read it back. Menu clicks and key presses both end in the same text*
 * methods. The field registers itself as its own key, action and focus listener.
 * installAutoComplete puts a second key listener ahead of that one, so it sees each key before the
 * field's own shortcut handling consumes it.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class MyTextField extends JTextField implements KeyListener, ActionListener, FocusListener {
	/**
	 * Put on the document by setEditListener(true) in myInit, so every undoable edit made after
	 * construction goes to undoManager.
	 */
	public UndoableEditListener undoHandler = new UndoHandler();
	public MyUndoManager undoManager = new MyUndoManager();
	/**
	 * UndoAction and RedoAction each refresh the other after acting, because one undo step makes a
	 * redo possible and the reverse.
	 */
	public UndoAction undoAction = new UndoAction();
	public RedoAction redoAction = new RedoAction();

	// ------------------------------ popup menu
	public JPopupMenu popupMenu = null;
	/**
	 * These items are replaced each time the popup is built; cut, paste, undo, redo and the case
	 * items are left as they were when the field is not editable.
	 */
	public JMenuItem cutMenuItem;
	public JMenuItem copyMenuItem;
	public JMenuItem copyAllMenuItem;
	public JMenuItem pasteMenuItem;
	public JMenuItem undoMenuItem;
	public JMenuItem redoMenuItem;
	public JMenuItem lowerCaseMenuItem;
	public JMenuItem upperCaseMenuItem;

	// ---------------------- prompt
	private String myPrompt;

	// ---------- autocomplete
	private MyTextComponentAutoComplete myAutoComplete;
	/**
	 * Passed to the autocomplete each time a letter, digit, Delete or Backspace triggers it;
	 * Ctrl+Space passes 0 instead.
	 */
	private int minCharCount;

	/**
	 * Every constructor chains down to the three-argument one, which alone calls myInit.
	 */
	public MyTextField() {
		this(0);
	}

	public MyTextField(boolean tabAsFocusTraversalKey) {
		this(0, tabAsFocusTraversalKey);
	}

	public MyTextField(int rows) {
		this(rows, true);
	}

	/**
	 * Passes a null Document, so JTextField creates its default document before myInit adds the
	 * undo listener to it.
	 */
	public MyTextField(int rows, boolean tabAsFocusTraversalKey) {
		this(null, rows, tabAsFocusTraversalKey);
	}

	

	public MyTextField(Document doc, int rows) {
		this(doc, rows, true);
	}

	public MyTextField(Document doc, int rows, boolean tabAsFocusTraversalKey) {
		super(doc, null, rows);
	
		// Must run after super(...) so that getDocument() returns the document the field actually
		// uses.
		myInit();
	}

	public void myInit() {
		// Listens on the document present at this moment and clears any history, so the text set
		// by the superclass constructor cannot be undone.
		setEditListener(true);
		setEditable(true);
		addKeyListener(this);
		// Opens the edit menu on the platform's popup trigger.
		MouseListener popupListener = new PopupListener();
		addMouseListener(popupListener);
		addFocusListener(this);
	}

	// ---------------------------------------------------------------------------------------------
	// ---- popup menu ---------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	// --------------------------------------------------------------
	public void createDefaultPopupMenu() {
		// Built from scratch on each popup trigger, so the enabled states match the selection at
		// click time.
		boolean b;
		popupMenu = new JPopupMenu();

		// A selection exists exactly when dot and mark differ; for example, dot 7 and mark 3 means
		// characters 3 to 6 are selected, and cut, copy and the case items are enabled.
		Caret caret = getCaret();
		int dot = caret.getDot();
		int mark = caret.getMark();

		// A read-only field gets only Copy and Copy all.
		if (isEditable()) {
			cutMenuItem = new JMenuItem();
			cutMenuItem.setText(MyUtil.fordit("Cut"));
			cutMenuItem.setIcon(MyUtil.getCutIcon());
			cutMenuItem.addActionListener(this);
			b = (dot != mark);
			cutMenuItem.setEnabled(b);
			popupMenu.add(cutMenuItem);
		}

		copyMenuItem = new JMenuItem();
		copyMenuItem.setText(MyUtil.fordit("Copy"));
		copyMenuItem.setIcon(MyUtil.getCopyIcon());
		copyMenuItem.addActionListener(this);
		b = (dot != mark);
		copyMenuItem.setEnabled(b);
		popupMenu.add(copyMenuItem);

		// Copy all is always enabled because it copies the whole text whatever the selection.
		copyAllMenuItem = new JMenuItem();
		copyAllMenuItem.setText(MyUtil.fordit("Copy all"));
		copyAllMenuItem.setIcon(MyUtil.getCopyIcon());
		copyAllMenuItem.addActionListener(this);
		popupMenu.add(copyAllMenuItem);

		if (isEditable()) {
			pasteMenuItem = new JMenuItem();
			pasteMenuItem.setText(MyUtil.fordit("Paste"));
			pasteMenuItem.setIcon(MyUtil.getPasteIcon());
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

			popupMenu.addSeparator();

			lowerCaseMenuItem = new JMenuItem();
			lowerCaseMenuItem.setText(MyUtil.fordit("Lower case"));
			lowerCaseMenuItem.addActionListener(this);
			b = (dot != mark);
			lowerCaseMenuItem.setEnabled(b);
			popupMenu.add(lowerCaseMenuItem);

			upperCaseMenuItem = new JMenuItem();
			upperCaseMenuItem.setText(MyUtil.fordit("UPPER case"));
			upperCaseMenuItem.addActionListener(this);
			b = (dot != mark);
			upperCaseMenuItem.setEnabled(b);
			popupMenu.add(upperCaseMenuItem);
		}
	}

	// --------------------------------------------------------------
	public void actionPerformed(ActionEvent evt) {
		// A failure in any menu action is caught here and shown through MyUtil.msgError instead of
		// escaping the event thread.
		try {
			if (evt.getSource() == cutMenuItem) {
				textCut();
			} else if (evt.getSource() == copyMenuItem) {
				textCopy();
			} else if (evt.getSource() == copyAllMenuItem) {
				textCopyAll();
			} else if (evt.getSource() == pasteMenuItem) {
				textPaste();
			} else if (evt.getSource() == undoMenuItem) {
				textUndo();
			} else if (evt.getSource() == redoMenuItem) {
				textRedo();
			} else if (evt.getSource() == lowerCaseMenuItem) {
				textLowerCase();
			} else if (evt.getSource() == upperCaseMenuItem) {
				textUpperCase();
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	// --------------------------------------------------------------
	public void keyTyped(KeyEvent e) {
	}

	// --------------------------------------------------------------
	public void keyPressed(KeyEvent e) {
		// The placeholder does not match normal modifier masks, so the Command variants below only
		// apply on macOS.
		int macModifier = -123456;
		if (MyUtil.isMacOSPlatform()) {
			macModifier = InputEvent.META_MASK;
		}

		// Modifiers are compared with ==, so extra held keys break a match; Ctrl+Shift+Z therefore
		// skips this branch and reaches the redo branch below.
		if (e.getKeyCode() == KeyEvent.VK_Z
				&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
						.getModifiers() == macModifier)) {
			// Consuming the key stops Swing's default key binding for the same keystroke from
			// running the action a second time.
			e.consume();
			textUndo();
		} else if (e.getKeyCode() == KeyEvent.VK_Z
				&& e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
			e.consume();
			textRedo();
		} else if (e.getKeyCode() == KeyEvent.VK_L
				&& e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
			e.consume();
			textLowerCase();
		} else if (e.getKeyCode() == KeyEvent.VK_U
				&& e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
			e.consume();
			textUpperCase();
		} else if (e.getKeyCode() == KeyEvent.VK_C
				&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
						.getModifiers() == macModifier)) {
			e.consume();
			textCopy();
		} else if (e.getKeyCode() == KeyEvent.VK_INSERT
				&& e.getModifiers() == KeyEvent.CTRL_MASK) {
			e.consume();
			textCopy();
		}

		else if (e.getKeyCode() == KeyEvent.VK_V
				&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
						.getModifiers() == macModifier)) {
			e.consume();
			textPaste();
		} else if (e.getKeyCode() == KeyEvent.VK_INSERT
				&& e.getModifiers() == KeyEvent.SHIFT_MASK) {
			e.consume();
			textPaste();
		}

		else if (e.getKeyCode() == KeyEvent.VK_X
				&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
						.getModifiers() == macModifier)) {
			e.consume();
			textCut();
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE
				&& e.getModifiers() == KeyEvent.SHIFT_MASK) {
			e.consume();
			textCut();
		}
	}

	// --------------------------------------------------------------
	public void keyReleased(KeyEvent e) {
	}

	// ---------------------------------------------------------------------------------------------
	// ---- Undo Redo ---------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	public class UndoHandler implements UndoableEditListener {
		/**
		 * Runs for each undoable change to the document, including those made by cut, paste,
		 * replaceSelection and undo-free setText calls, and refreshes both actions' enabled state
		 * and names.
		 */
		public void undoableEditHappened(UndoableEditEvent e) {
			undoManager.addEdit(e.getEdit());
			undoAction.update();
			redoAction.update();
		}
	}

	// --------------------------------------------------------------
	// TextComponent -hez kell csak beregisztralni!
	public void setEditListener(boolean b) {
		// In both branches the history is cleared, so switching tracking on or off never leaves
		// edits from the other mode behind.
		if (b) {
			getDocument().addUndoableEditListener(undoHandler);
			resetUndoManager();
		} else {
			getDocument().removeUndoableEditListener(undoHandler);
			resetUndoManager();
		}
	}

	// --------------------------------------------------------------
	// urites utan, undo redo torles
	public void resetUndoManager() {
		// Clears the history, then refreshes both actions so they become disabled and go back to
		// their plain "Undo"/"Redo" names.
		undoManager.discardAllEdits();
		undoAction.update();
		redoAction.update();
	}

	// --------------------------------------------------------------
	public void textUndo() {
		// Undo and redo, like cut and paste, do nothing on a read-only field; copy does not need
		// that check.
		if (isEditable()) {
			undoAction.action();
		}
	}

	// --------------------------------------------------------------
	public void textRedo() {
		if (isEditable()) {
			redoAction.action();
		}
	}

	// --------------------------------------------------------------
	public void textCut() {
		if (isEditable()) {
			cut();
		}
	}

	// --------------------------------------------------------------
	public void textCopy() {
		copy();
	}

	// --------------------------------------------------------------
	public void textCopyAll() {
		// Copies the full text through MyUtil instead of the selection-based copy(), so nothing
		// needs to be selected.
		MyUtil.clipboardCopy(getText());
	}

	// --------------------------------------------------------------
	public void textPaste() {
		if (isEditable()) {
			paste();
		}
	}

	// --------------------------------------------------------------
	// Select All az megegy automatikusan
	
	public void textClear() {
		if (isEditable()) {
			// Going through setText means the deletion is recorded by undoHandler and can be
			// undone.
			setText("");
		}
	}

	// --------------------------------------------------------------
	public void textLowerCase() {
		int start;
		int end;
		String selectedStr;

		if (isEditable()) {
			// The bounds are saved first because replaceSelection collapses the selection.
			start = getSelectionStart();
			end = getSelectionEnd();

			// With no selection getSelectedText returns null and nothing changes.
			selectedStr = getSelectedText();
			if (selectedStr == null) {
				return;
			}
			selectedStr = selectedStr.toLowerCase();
			// Records the change as document edits, so undo brings back the original case.
			replaceSelection(selectedStr);
			// Selects the same range again, for example 3 to 7 after "ABCD" becomes "abcd", so the
			// user can undo or switch case again.
			select(start, end);
		}
	}

	// --------------------------------------------------------------
	public void textUpperCase() {
		int start;
		int end;
		String selectedStr;

		if (isEditable()) {
			start = getSelectionStart();
			end = getSelectionEnd();

			selectedStr = getSelectedText();
			if (selectedStr == null) {
				return;
			}
			// Same steps as textLowerCase, but mapping to upper case.
			selectedStr = selectedStr.toUpperCase();
			replaceSelection(selectedStr);
			select(start, end);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// --------------------------------------------------------------
	public class UndoAction extends AbstractAction {
		/**
		 * Starts disabled because the history is empty at construction.
		 */
		public UndoAction() {
			super("Undo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			action();
		}

		protected void action() {
			// A CannotUndoException is swallowed, so an undo with nothing left to undo simply does
			// nothing.
			try {
				undoManager.undo();
			} catch (CannotUndoException e) {
			}
			// Both actions are refreshed because one undo changes what can be undone and redone.
			update();
			redoAction.update();
		}

		protected void update() {
			// The name follows undoManager's presentation name while an undo is possible, and goes
			// back to "Undo" when it is not.
			if (undoManager.canUndo()) {
				setEnabled(true);
				putValue(Action.NAME, undoManager.getUndoPresentationName());
			} else {
				setEnabled(false);
				putValue(Action.NAME, "Undo");
			}
		}
	}

	// --------------------------------------------------------------
	public class RedoAction extends AbstractAction {
		public RedoAction() {
			super("Redo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			action();
		}

		protected void action() {
			// Mirror of UndoAction.action: a failed redo is ignored and both actions are refreshed
			// afterwards.
			try {
				undoManager.redo();
			} catch (CannotRedoException e) {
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

	// ---------------------------------------------------------------------------------------------
	// custom popup menu
	// --------------------------------------------------------------
	public class PopupListener extends MouseAdapter {

		/*
		 * Windows and Linux trigger the pop-up menu on mouse-pressed events.
		 * 
		 * Apple (Mac OS) platforms trigger the menu on mouse-released.
		 */
		public void mousePressed(MouseEvent e) {
			mybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			mybeShowPopup(e);
		}

		/**
		 * Both press and release pass through here, and isPopupTrigger decides which one opens the
		 * menu on the current platform.
		 */
		public void mybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				// Focus is requested first so that keyboard actions and the caret belong to this
				// field while the menu is open.
				MyTextField.this.requestFocus();
				
				// Rebuilt here so that the selection state read from the caret is current.
				createDefaultPopupMenu();
	
				// Shown at the click point, in the coordinates of the clicked component.
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	// --------------------------------------------------------------
	// JTextField enabled/disabled 3D color szinei
	
	public void setEnabled(boolean b) {
		// Colours come from the look-and-feel defaults, so the enabled and disabled colours follow
		// the installed look and feel.
		super.setEnabled(b);
		Color backgC;
		Color foregC;
		if (b) {
			backgC = (Color) (UIManager.getDefaults().get("TextField.background"));
			foregC = (Color) (UIManager.getDefaults().get("TextField.foreground"));
		} else {
			backgC = (Color) (UIManager.getDefaults().get("TextField.inactiveBackground"));
			foregC = (Color) (UIManager.getDefaults().get("TextField.inactiveForeground"));
		}
		setForeground(foregC);
		setBackground(backgC);
	}

	// ---------------------------------------------------------------------------------------------
	// autocomplete
	// ---------------------------------------------------------------------------------------------

	public void installAutoComplete(
			MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener filterListener,
			String tag) throws Throwable {
		// Uses a default minimum of 2 characters before suggestions appear.
		installAutoComplete(filterListener, tag, 2);
	}

	// --------------------------------------------------------------
	public void installAutoComplete(
			MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener filterListener,
			String tag, int minCharCount) throws Throwable {
		// Stored before the listener exists, because the listener reads this field on each key.
		this.minCharCount = minCharCount;

		// 1. az autocomplete dolog
		myAutoComplete = new MyTextComponentAutoComplete(this, filterListener,
				tag);

		// 2. az autocomplete KeyListener
		myAutoCompleteKeyListener = new MyAutoCompleteKeyListener();

		// backup es vissza teszem a sorrendet
		KeyListener[] keyListeners = getKeyListeners();
		// All current key listeners, including this field itself, are removed and added back after
		// the autocomplete listener. This puts it first in dispatch order, so it sees Enter, the
		// arrow keys and Escape before other handlers use them.
		for (int i = 0; i < keyListeners.length; i++) {
			removeKeyListener(keyListeners[i]);
		}
		addKeyListener(myAutoCompleteKeyListener);
		for (int i = 0; i < keyListeners.length; i++) {
			addKeyListener(keyListeners[i]);
		}

	}

	// maga a listener
	// --------------------------------------------------------------
	public MyAutoCompleteKeyListener myAutoCompleteKeyListener;

	/**
	 * Handles keys for the autocomplete popup only: editing shortcuts hide it, navigation keys
	 * drive its list, and typing opens or closes it.
	 */
	public class MyAutoCompleteKeyListener implements KeyListener {

		// --------------------------------------------------------------
		public void keyTyped(KeyEvent e) {
		}


		// --------------------------------------------------------------
		public void keyReleased(KeyEvent e) {

		}

		// --------------------------------------------------------------
		public void keyPressed(KeyEvent e) {
			// A key already consumed by an earlier listener is left alone.
			if (e.isConsumed()) {
				return;
			}

			int macModifier = -123456;
			if (MyUtil.isMacOSPlatform()) {
				macModifier = InputEvent.META_MASK;
			}

			// Each editing shortcut that the field itself handles closes any open popup, so the
			// list does not go stale after the text changes; none of these branches consumes the
			// key.
			if (e.getKeyCode() == KeyEvent.VK_Z
					&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
							.getModifiers() == macModifier)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_Z
					&& e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_L
					&& e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_U
					&& e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_C
					&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
							.getModifiers() == macModifier)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_INSERT
					&& e.getModifiers() == KeyEvent.CTRL_MASK) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			}

			else if (e.getKeyCode() == KeyEvent.VK_V
					&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
							.getModifiers() == macModifier)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_INSERT
					&& e.getModifiers() == KeyEvent.SHIFT_MASK) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			}

			else if (e.getKeyCode() == KeyEvent.VK_X
					&& (e.getModifiers() == KeyEvent.CTRL_MASK || e
							.getModifiers() == macModifier)) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_DELETE
					&& e.getModifiers() == KeyEvent.SHIFT_MASK) {
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			}

			// ENTER lebeg auto complete popup kezeleshez!!!
			else if (e.getKeyChar() == '\n' && e.getModifiers() == 0) {
				// Enter with no list item chosen (index -1) closes the popup and is not consumed,
				// so the field's normal Enter handling still runs. With an item chosen, Enter is
				// consumed and the item is inserted.
				if (isShowingAutoComplete()) {
					int index = getAutoCompleteListIndex();
					if (index == -1) {
						myAutoComplete.hideAutoComplete();
					} else {
						e.consume();
						myAutoComplete.insertSelection();
					}
				}
			}

			else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				// Up and Down are consumed only while the popup shows; otherwise they reach the
				// field as usual.
				if (isShowingAutoComplete()) {
					e.consume();
					myAutoComplete.moveListDown();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_UP) {
				if (isShowingAutoComplete()) {
					e.consume();
					myAutoComplete.moveListUp();
				}
			}

			else if (e.getKeyCode() == KeyEvent.VK_LEFT
					|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
				// Moving the caret sideways closes the popup without reopening it.
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
			}

			// ha editalok: hideAutoComplete
			else if (e.getKeyCode() == KeyEvent.VK_DELETE
					|| e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				// The popup is closed first, then reopened once the edit is done.
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				}
				// Mert az editelest kovetoen allitom be a caret poziciot, nem az
				// editeles utan!
				MyUtil.post(new Runnable() {
					// Runs after the Delete or Backspace edit has been applied, so the
					// autocomplete sees the new text and caret position.
					public void run() {
						myAutoComplete.showAutoCompleteLater(minCharCount);
					}
				});
				
			}

			else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				// Escape is consumed only when it actually closes a popup, so other Escape
				// handling still works otherwise.
				if (isShowingAutoComplete()) {
					e.consume();
					myAutoComplete.hideAutoComplete();
				}
			}

			// ez fontos a popup HIDE miatt!
			else if (e.getKeyCode() == KeyEvent.VK_SPACE
					&& e.getModifiers() == KeyEvent.CTRL_MASK) {
				// Ctrl+Space is always consumed and toggles the popup. It passes 0 as the minimum,
				// so it can open even before minCharCount characters are typed.
				e.consume();
				if (isShowingAutoComplete()) {
					myAutoComplete.hideAutoComplete();
				} else {
					myAutoComplete.showAutoCompleteLater(0);
				}
			}

			else if (Character.isWhitespace(e.getKeyChar())) {
				// Plain space, tab and other whitespace (including Enter with modifiers, which
				// fails the exact-match Enter branch) end the current word and close the popup.
				myAutoComplete.hideAutoComplete();
			} else if (Character.isLetterOrDigit(e.getKeyChar())) {
				// Letters and digits ask for suggestions; other keys such as punctuation leave the
				// popup as it is.
				myAutoComplete.showAutoCompleteLater(minCharCount); 
			}

		}

	}

	// --------------------------------------------------------------
	public boolean isShowingAutoComplete() {
		// Without an installed autocomplete, the field reports no popup and no selected index, so
		// the listener's checks stay safe to call.
		if (myAutoComplete == null) {
			return false;
		} else {
			return myAutoComplete.isShowingAutoComplete();
		}
	}

	// --------------------------------------------------------------
	public int getAutoCompleteListIndex() {
		if (myAutoComplete == null) {
			return -1;
		} else {
			return myAutoComplete.getAutoCompleteListIndex();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// prompt
	// ---------------------------------------------------------------------------------------------

	// --------------------------------------------------------------
	public String getMyPrompt() {
		return myPrompt;
	}

	// --------------------------------------------------------------
	public void setMyPrompt(String myPrompt) {
		this.myPrompt = myPrompt;
		// Clearing the cached label forces getMyPromptLabel to rebuild it with the new text.
		myPromptLabel = null;
	}

	// ------- prompt
	private JLabel myPromptLabel;

	// --------------------------------------------------------------
	private JLabel getMyPromptLabel() {
		// Built lazily and reused for each paint until the prompt changes.
		if (myPromptLabel == null) {
			myPromptLabel = new JLabel(myPrompt, JLabel.LEADING);

			// The prompt is italic and 2 points smaller than the field's font; for example, a
			// 12-point field font gives a 10-point prompt.
			myPromptLabel.setFont(MyUtil.getFont(getFont(), null, Font.ITALIC,
					getFont().getSize() - 2));
			// Using the field's own insets as an empty border places the prompt text where typed
			// text would start.
			myPromptLabel.setBorder(new EmptyBorder(getInsets()));
		}
		return myPromptLabel;
	}

	// --------------------------------------------------------------
	protected void paintComponent(Graphics g) {
		// The prompt is drawn over the normally painted field and only while the field is empty
		// and unfocused.
		super.paintComponent(g);
		// prompt only when empty and unfocused
		if (getText().length() == 0 && !isFocusOwner()) {
			JLabel label = getMyPromptLabel();

			// The label is resized only when the field's bounds have changed, so repaints do not
			// keep setting the same bounds.
			Rectangle mine = getBounds();
			Rectangle its = label.getBounds();
			boolean resized = (mine.width != its.width)
					|| (mine.height != its.height);
			boolean moved = (mine.x != its.x) || (mine.y != its.y);
			if (resized || moved) {
				label.setBounds(mine);
			}
			// Paints the label straight into the field's Graphics; the label is never added to a
			// container.
			label.paint(g);
		}
	}

	// --------------------------------------------------------------
	public void focusGained(FocusEvent e) {
		// The prompt's visibility depends on focus, so gaining or losing focus triggers a repaint,
		// posted through MyUtil.post; this is skipped when there is no prompt text.
		if (!MyUtil.isEmpty(myPrompt)) {
			MyUtil.post(new Runnable() {
				public void run() {
					repaint();
				}
			});
		}
	}

	// --------------------------------------------------------------
	public void focusLost(FocusEvent e) {
		// Same as focusGained: losing focus may make the prompt visible again.
		if (!MyUtil.isEmpty(myPrompt)) {
			MyUtil.post(new Runnable() {
				public void run() {
					repaint();
				}
			});
		}
	}

}
