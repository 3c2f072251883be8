/*
 * Turns a JTextPane into a text editor that has a right-click menu, keyboard shortcuts, grouped
 * undo and redo, and block indent and outdent on Tab and Shift+Tab. Each constructor picks line
 * wrapping and calls myInit, which makes the pane read-only and attaches this object as key
 * listener and a popup listener. The constructor that takes a MySQLDocument also turns on undo
 * tracking and replaces the Tab bindings. Menu commands and shortcuts both end in the text*
 * methods, and those that change text first check isEditable. Undo history holds only edits that
 * pass the document's enableUndoActions flag. The undo and redo actions replay several edits per
 * step, using the manager's undo-with-last flags and "style change" names.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyHTMLDocument;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Acts as its own KeyListener, through keyPressed for shortcuts, and its own ActionListener,
 * through actionPerformed for popup menu commands.
 */
public class MyTextPane extends javax.swing.JTextPane implements KeyListener,
		ActionListener {

	/**
	 * Added to the document by setEditListener(true) and removed by setEditListener(false); it
	 * forwards each edit to myUndoableEditHappened.
	 */
	public UndoableEditListener undoHandler = new UndoHandler();

	/**
	 * Shared history for both actions; its isLastUndoWithLast and isLastRedoWithLast answers
	 * decide how many edits one undo or redo step covers.
	 */
	public MyUndoManager undoManager = new MyUndoManager();

	/**
	 * The enabled state and name are kept in step with undoManager through update(), which runs
	 * after every record, reset, undo and redo.
	 */
	public UndoAction undoAction = new UndoAction();

	public RedoAction redoAction = new RedoAction();

	/**
	 * Uses a fresh MyDocument, so this pane wraps lines.
	 */
	public MyTextPane() {
		this(new MyDocument());
	}

	/**
	 * Wraps lines and starts read-only; undo tracking stays off until setEditListener(true) is
	 * called.
	 */
	public MyTextPane(MyDocument doc) {
		super(doc);
		myLineWrap = true;
		myInit();
	}

	/**
	 * Lines do not wrap, so long lines widen the pane through getScrollableTracksViewportWidth and
	 * setSize. Undo tracking is on from the start.
	 */
	public MyTextPane(MySQLDocument doc) {
		super(doc);

		myLineWrap = false;
		myInit();

		setEditListener(true);

		// The existing Tab binding is fetched before it is unregistered, so MyTabAction can still
		// hand a Tab with no selection to it.
		KeyStroke tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0,
				false);
		Action tabAction = new MyTabAction();
		// May be null if nothing was bound; the actions check for that before delegating.
		tabActionListener = this.getActionForKeyStroke(tabKeyStroke);
		this.unregisterKeyboardAction(tabKeyStroke);
		this.registerKeyboardAction(tabAction, tabKeyStroke,
				JComponent.WHEN_FOCUSED);

		KeyStroke shiftTabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
				InputEvent.SHIFT_MASK, false);
		Action shiftTabAction = new MyShiftTabAction();
		shiftTabActionListener = this.getActionForKeyStroke(shiftTabKeyStroke);
		this.unregisterKeyboardAction(shiftTabKeyStroke);
		this.registerKeyboardAction(shiftTabAction, shiftTabKeyStroke,
				JComponent.WHEN_FOCUSED);

	}

	/**
	 * Edit menu items and editing shortcuts do nothing until setEditable(true) is called, because
	 * the text* methods check isEditable.
	 */
	public void myInit() {
		this.setEditable(false);
		addKeyListener(this);
		MouseListener popupListener = new PopupListener();
		addMouseListener(popupListener);
	}

	/**
	 * The Tab binding that existed before MyTabAction replaced it; MyTabAction calls it when the
	 * selection is empty.
	 */
	public ActionListener tabActionListener;

	/**
	 * Indents each line the selection touches by inserting one tab at the line start. Every insert
	 * passes undoWithLast, so one undo step removes the whole block.
	 */
	public class MyTabAction extends AbstractAction {
		MyTabAction() {
		}

		public void actionPerformed(ActionEvent e) {
			JTextComponent editor = (JTextComponent) e.getSource();
			Document doc = editor.getDocument();
			if (editor == null)
				return;
			int selectionStart = editor.getSelectionStart();
			int selectionEnd = editor.getSelectionEnd();
			// With no selection, Tab behaves as it did before the rebinding.
			if (selectionStart == selectionEnd) {
				if (tabActionListener != null) {
					tabActionListener.actionPerformed(e);
				}
				return;
			}
			int line;
			Element root = doc.getDefaultRootElement();
			// Indices of the paragraph elements, one per line, that hold the selection's ends.
			int startIndex = root.getElementIndex(selectionStart);
			int endIndex = root.getElementIndex(selectionEnd);
			Element elemi;
			int startOffset, endOffset;

			boolean undoWithLast = false;

			String tab = "\t";
			int insertedChars = 0;
			int firstLineStart = selectionStart;
			int firstLineInsertCount = 0;
			for (line = startIndex; line <= endIndex; line++) {
				// The element is fetched again on each pass, so its offsets already include the
				// tabs inserted on earlier lines; this is why selectionEnd is shifted by
				// insertedChars before the comparison.
				elemi = root.getElement(line);
				startOffset = elemi.getStartOffset();
				endOffset = elemi.getEndOffset();

				// every line after the first is undone together with the previous one
				undoWithLast = false;
				if (line != startIndex) {
					undoWithLast = true;
				}

				// A later line is indented only when the shifted selection end lies strictly past
				// its start. For example, with a selection from 0 to 10 and line two starting at
				// 10, the first tab moves that line to 11, and 10+1 equals 11, so a selection that
				// ends at column 0 leaves that line untouched.
				if (line == startIndex
						|| (selectionEnd + insertedChars != startOffset && selectionEnd
								+ insertedChars > startOffset)) {
					try {
						if (doc instanceof MyDocument) {
							((MyDocument) doc).insertString(startOffset, tab,
									null, undoWithLast);
						} else if (doc instanceof MyHTMLDocument) {
							((MyHTMLDocument) doc).insertString(startOffset,
									tab, null, undoWithLast);
						}
						insertedChars++;

					} catch (BadLocationException e1) {
					}
				}

				if (line == startIndex) {
					firstLineStart = startOffset;
					firstLineInsertCount++;
				}
			}

			// Each side of the selection moves right by the tabs inserted before it. For example,
			// a selection from 3 to 25 over three indented lines becomes 4 to 28.
			int segedi = selectionStart + firstLineInsertCount;

			editor.setSelectionStart(segedi);
			editor.setSelectionEnd(selectionEnd + insertedChars);

			// Focus goes back to the editor after the key binding ran.
			editor.requestFocusInWindow();

		}
	};

	/**
	 * The Shift+Tab binding that existed before MyShiftTabAction replaced it; MyShiftTabAction
	 * calls it when the selection is empty.
	 */
	public ActionListener shiftTabActionListener;

	/**
	 * Removes leading indentation from each line the selection touches, at most one tab or up to
	 * getTabs() spaces per line. It groups the removals for undo in the same way MyTabAction
	 * groups its inserts.
	 */
	public class MyShiftTabAction extends AbstractAction {
		MyShiftTabAction() {
		}

		public void actionPerformed(ActionEvent e) {
			JTextComponent editor = (JTextComponent) e.getSource();
			Document doc = editor.getDocument();
			if (editor == null)
				return;
			int selectionStart = editor.getSelectionStart();
			int selectionEnd = editor.getSelectionEnd();
			if (selectionStart == selectionEnd) {
				if (shiftTabActionListener != null) {
					shiftTabActionListener.actionPerformed(e);
				}
				return;
			}

			int line;
			Element root = doc.getDefaultRootElement();
			int startIndex = root.getElementIndex(selectionStart);
			int endIndex = root.getElementIndex(selectionEnd);
			Element elemi;
			int startOffset, endOffset;
			boolean undoWithLast = false;
			String texti;
			int length;
			// Also the count of characters per tab stop used by setTabs, so outdent matches the
			// visible tab width.
			int tabSize = getTabs();
			int deletedChars = 0;
			int firstLineStart = selectionStart;
			int firstLineDeleteCount = 0;
			for (line = startIndex; line <= endIndex; line++) {
				elemi = root.getElement(line);
				startOffset = elemi.getStartOffset();
				endOffset = elemi.getEndOffset();

				undoWithLast = false;
				if (line != startIndex) {
					undoWithLast = true;
				}

				// Reset on each pass so that a skipped line counts as zero removed characters.
				length = 0;

				// Uses the same boundary rule as Tab, with the removed characters subtracted, so a
				// line where the selection ends at column 0 keeps its indentation.
				if (line == startIndex
						|| (selectionEnd - deletedChars != startOffset && selectionEnd
								- deletedChars > startOffset)) {
					try {
						// The text read spans the whole line, including its line terminator, which
						// ends the scan as a non-blank character.
						texti = doc.getText(startOffset, endOffset
								- startOffset);

						// count the leading tab or up to tabSize spaces to remove
						for (length = 0; length < texti.length(); length++) {
							char ch = texti.charAt(length);
							if (ch == '\t') {
								if (length < tabSize)
									length++;
								break;
							} else if (ch == ' ') {
								if (length < tabSize) {

								} else {
									break;
								}
							} else {
								break;
							}
						}

						if (doc instanceof MyDocument) {
							((MyDocument) doc).remove(startOffset, length,
									undoWithLast);

						} else if (doc instanceof MyHTMLDocument) {
							((MyHTMLDocument) doc).remove(startOffset, length,
									undoWithLast);
						}

						// The running total shifts selectionEnd in the boundary test for the next
						// line and in the final selection.
						deletedChars += length;

					} catch (BadLocationException e1) {
					}
				}

				if (line == startIndex) {
					firstLineStart = startOffset;
					// How far the selection start moves back depends only on what was removed from
					// the first line.
					firstLineDeleteCount = length;
				}
			}

			// Moves the start back by the first line's removal, unless it already sat at the line
			// start. It never goes before the line start. For example, with the line at 10, a
			// start at 12 and 4 spaces removed, the result is 8, which is raised to 10.
			int segedi = selectionStart - firstLineDeleteCount;

			if (selectionStart == firstLineStart) {
				segedi = selectionStart;
			}

			if (segedi < firstLineStart) {
				segedi = firstLineStart;
			}

			editor.setSelectionStart(segedi);
			editor.setSelectionEnd(selectionEnd - deletedChars);

			editor.requestFocusInWindow();

		}
	};

	/**
	 * These casts are unchecked; the callers in this class test the document with instanceof
	 * first.
	 */
	public MyDocument getMyDocument() {
		return (MyDocument) super.getDocument();
	}

	public MyHTMLDocument getMyHTMLDocument() {
		return (MyHTMLDocument) super.getDocument();
	}

	public MySQLDocument getMySQLDocument() {
		return (MySQLDocument) super.getDocument();
	}

	/**
	 * Set by the constructors and read by getScrollableTracksViewportWidth and setSize to choose
	 * between wrapping and horizontal scrolling.
	 */
	public boolean myLineWrap = false;

	/**
	 * A false answer lets the pane grow wider than its viewport, so a horizontal scrollbar appears
	 * instead of wrapping.
	 */
	public boolean getScrollableTracksViewportWidth() {

		// Without line wrap inside a viewport the pane does not follow the
		// viewport width once both sizes are known.
		if (myLineWrap || !(getParent() instanceof JViewport)) {
			return super.getScrollableTracksViewportWidth();
		}
		Dimension editorDim = getSize();
		Dimension viewportDim = getParent().getSize();

		if (editorDim.width != 0 && viewportDim.width != 0) {
			return false;
		} else {
			return super.getScrollableTracksViewportWidth();
		}

	}

	/**
	 * Changes the Dimension object passed in, not a copy, before handing it to the superclass.
	 */
	public void setSize(Dimension newsizeDim) {

		// without line wrap the width is kept at least the viewport size,
		// capped at 30000
		if (!myLineWrap) {
			if (getParent() instanceof JViewport) {
				Dimension editorDim = getSize();
				Dimension viewportDim = getParent().getSize();
				Dimension dim = new Dimension(Math.max(editorDim.width,
						viewportDim.width), Math.max(editorDim.height,
						viewportDim.height));

				// The minimum is applied first and the 30000 cap last, so the cap wins. For
				// example, with a viewport 800 wide, a request of 300 becomes 800 and a request of
				// 40000 becomes 30000.
				if (newsizeDim.width < dim.width) {
					newsizeDim.width = dim.width;
				}

				if (newsizeDim.width > 30000) {
					newsizeDim.width = 30000;
				}
			}

		}
		super.setSize(newsizeDim);
	}

	/**
	 * Default of 4; it takes effect as tab stops only once setTabs runs, but Shift+Tab reads it
	 * right away.
	 */
	private int charactersPerTab = 4;

	public int getTabs() {
		return charactersPerTab;
	}

	/**
	 * Places 100 tab stops at multiples of the width of 'w' times the count. For example, with 'w'
	 * 7 pixels wide and 4 per tab, the stops fall at 28, 56, and so on up to 2800. Only MyDocument
	 * and MyHTMLDocument get the stops. With a null font, only the count is stored.
	 */
	public void setTabs(int myCharactersPerTab) {
		this.charactersPerTab = myCharactersPerTab;

		Font font = getFont();
		if (font == null) {
			return;
		}

		FontMetrics fm = this.getFontMetrics(font);
		int charWidth = fm.charWidth('w');
		int tabWidth = charWidth * myCharactersPerTab;

		// Tabs - about n characters to a tab
		TabStop[] tabs = new TabStop[100];

		for (int j = 0; j < tabs.length; j++) {
			int tab = j + 1;
			tabs[j] = new TabStop(tab * tabWidth);
		}

		TabSet tabSet = new TabSet(tabs);

		// The first paragraph's attribute set is the base, so its other paragraph attributes are
		// applied with the tab set to the whole document.
		MutableAttributeSet attributes = null;
		Document doc = this.getDocument();

		if (doc instanceof MyDocument) {
			attributes = getMyDocument().getFirstParagraphAttributeSet();
		} else if (doc instanceof MyHTMLDocument) {
			attributes = getMyHTMLDocument().getFirstParagraphAttributeSet();
		}

		if (attributes != null) {
			StyleConstants.setTabSet(attributes, tabSet);

			int length = getDocument().getLength();

			// Passing true as the replace flag replaces each paragraph's attributes with this set
			// instead of merging into them.
			getStyledDocument().setParagraphAttributes(0, length, attributes,
					true);
		}
	}

	/**
	 * Inserts straight into the document, so it works on a read-only pane. A bad offset is logged
	 * and not thrown.
	 */
	public void append(String str) {
		try {
			Document doc = getDocument();
			doc.insertString(doc.getLength(), str, null);
		} catch (BadLocationException e) {
			MyUtil.errorLog(e);
		}
	}

	// Eleje Popup Menu

	public JPopupMenu popupMenu = null;

	public MyFindDialog myFind = null;

	/**
	 * The item is enabled only while dot and mark differ, that is, while there is a selection. Its
	 * command "CUT" goes to actionPerformed.
	 */
	public JMenuItem addPopupMenuCut() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Cut"));
		jMenuItem.setIcon(MyUtil.getCutIcon());
		jMenuItem.setActionCommand("CUT");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.CTRL_MASK));

		jMenuItem.addActionListener(this);
		Caret caret = getCaret();
		int dot = caret.getDot();
		int mark = caret.getMark();
		jMenuItem.setEnabled(dot != mark);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuCopy() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Copy"));
		jMenuItem.setIcon(MyUtil.getCopyIcon());
		jMenuItem.setActionCommand("COPY");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				InputEvent.CTRL_MASK));

		jMenuItem.addActionListener(this);
		Caret caret = getCaret();
		int dot = caret.getDot();
		int mark = caret.getMark();
		jMenuItem.setEnabled(dot != mark);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	/**
	 * Always enabled; it copies the whole text from getText, whatever is selected.
	 */
	public JMenuItem addPopupMenuCopyAll() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Copy all"));
		jMenuItem.setIcon(MyUtil.getCopyIcon());
		jMenuItem.setActionCommand("COPYALL");
		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	/**
	 * Enabled whatever the clipboard holds.
	 */
	public JMenuItem addPopupMenuPaste() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Paste"));
		jMenuItem.setIcon(MyUtil.getPasteIcon());
		jMenuItem.setActionCommand("PASTE");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				InputEvent.CTRL_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	/**
	 * createDefaultPopupMenu does not add this item; an override of beforeCreateDefaultPopupMenu
	 * can add it, because popupMenu already exists when that hook runs.
	 */
	public JMenuItem addPopupMenuPasteUnformatted() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Paste without formatting"));
		jMenuItem.setIcon(MyUtil.getPasteIcon());
		jMenuItem.setActionCommand("PASTEUNFORMATTED");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public void addPopupMenuSeparator() {
		popupMenu.addSeparator();
	}

	/**
	 * Undo and Redo items are always enabled, unlike undoAction and redoAction; on an empty
	 * history the action loops simply stop.
	 */
	public JMenuItem addPopupMenuUndo() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Undo"));
		jMenuItem.setActionCommand("UNDO");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuRedo() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Redo"));
		jMenuItem.setActionCommand("REDO");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuFind() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Find"));
		jMenuItem.setActionCommand("FIND");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				InputEvent.CTRL_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuFindNext() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Find next"));
		jMenuItem.setActionCommand("FINDNEXT");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuFindPrevious() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Find previous"));
		jMenuItem.setActionCommand("FINDPREVIOUS");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3,
				InputEvent.SHIFT_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuFindReplace() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Replace") + "...");
		jMenuItem.setActionCommand("FINDREPLACE");

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,
				InputEvent.CTRL_MASK));

		jMenuItem.addActionListener(this);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	/**
	 * Like Upper case, it is enabled only while something is selected.
	 */
	public JMenuItem addPopupMenuLowerCase() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("Lower case"));
		jMenuItem.setActionCommand("LOWERCASE");
		jMenuItem.addActionListener(this);
		Caret caret = getCaret();
		int dot = caret.getDot();
		int mark = caret.getMark();
		jMenuItem.setEnabled(dot != mark);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	public JMenuItem addPopupMenuUpperCase() {
		JMenuItem jMenuItem = new JMenuItem();
		jMenuItem.setText(MyUtil.fordit("UPPER case"));
		jMenuItem.setActionCommand("UPPERCASE");
		jMenuItem.addActionListener(this);
		Caret caret = getCaret();
		int dot = caret.getDot();
		int mark = caret.getMark();
		jMenuItem.setEnabled(dot != mark);
		popupMenu.add(jMenuItem);
		return jMenuItem;
	}

	/**
	 * Runs after popupMenu is created and before the default items are added. Returning false
	 * stops the default items, but PopupListener still shows the menu with whatever the hook put
	 * in it.
	 */
	public boolean beforeCreateDefaultPopupMenu(JPopupMenu popupMenu, MouseEvent e) {
		return true;
	}

	/**
	 * A read-only pane gets only Copy, Copy all, a separator and the three find items.
	 */
	public void createDefaultPopupMenu(MouseEvent e) {
		popupMenu = new JPopupMenu();
		boolean vp = beforeCreateDefaultPopupMenu(popupMenu, e);
		if (!vp) {
			return;
		}

		if (isEditable()) {
			addPopupMenuCut();
		}
		addPopupMenuCopy();
		addPopupMenuCopyAll();
		if (isEditable()) {
			addPopupMenuPaste();

			addPopupMenuSeparator();
			addPopupMenuUndo();
			addPopupMenuRedo();
		}

		addPopupMenuSeparator();
		addPopupMenuFind();
		addPopupMenuFindNext();
		addPopupMenuFindPrevious();
		if (isEditable()) {
			addPopupMenuFindReplace();
		}

		if (isEditable()) {
			addPopupMenuSeparator();
			addPopupMenuLowerCase();
			addPopupMenuUpperCase();
		}
	}

	/**
	 * Unknown commands are ignored. Any Throwable is reported through MyUtil.msgError instead of
	 * reaching the event thread.
	 */
	public void actionPerformed(ActionEvent evt) {
		try {
			if (evt.getActionCommand().equals("CUT")) {
				textCut();
			} else if (evt.getActionCommand().equals("COPY")) {
				textCopy();
			} else if (evt.getActionCommand().equals("COPYALL")) {
				textCopyAll();
			} else if (evt.getActionCommand().equals("PASTE")) {
				textPaste();
			} else if (evt.getActionCommand().equals("PASTEUNFORMATTED")) {
				textPasteUnformatted();
			} else if (evt.getActionCommand().equals("UNDO")) {
				textUndo();
			} else if (evt.getActionCommand().equals("REDO")) {
				textRedo();
			} else if (evt.getActionCommand().equals("FIND")) {
				MyUtil.find(this);
			} else if (evt.getActionCommand().equals("FINDNEXT")) {
				MyUtil.findNext(this);
			} else if (evt.getActionCommand().equals("FINDPREVIOUS")) {
				MyUtil.findPrevious(this);
			} else if (evt.getActionCommand().equals("FINDREPLACE")) {
				MyUtil.findReplace(this);
			} else if (evt.getActionCommand().equals("LOWERCASE")) {
				textLowerCase();
			} else if (evt.getActionCommand().equals("UPPERCASE")) {
				textUpperCase();
			}

		} catch (java.lang.Throwable e) {
			MyUtil.msgError(e);
		}
	}

	public class UndoHandler implements UndoableEditListener {

		public void undoableEditHappened(UndoableEditEvent e) {
			myUndoableEditHappened(e);
		}
	}

	/**
	 * Only MyDocument and MyHTMLDocument can turn recording on through enableUndoActions; for any
	 * other document type nothing is recorded.
	 */
	public void myUndoableEditHappened(UndoableEditEvent e) {
		boolean lehet = false;
		Document doc = this.getDocument();
		if (doc instanceof MyDocument) {
			lehet = ((MyDocument) this.getDocument()).enableUndoActions;
		} else if (doc instanceof MyHTMLDocument) {
			lehet = ((MyHTMLDocument) this.getDocument()).enableUndoActions;
		}
		if (lehet) {
			// Remember the edit and update the menus
			undoManager.addEdit(e.getEdit());
			undoAction.update();
			redoAction.update();
		}
	}

	/**
	 * Both branches clear the history, so text present before the switch cannot be undone. Only
	 * the HTML branch sets enableUndoActions here; for MyDocument the flag is whatever the
	 * document holds.
	 */
	public void setEditListener(boolean enabled) {
		if (enabled) {
			this.getDocument().addUndoableEditListener(undoHandler);
			resetUndoManager();

			Document doc = this.getDocument();
			if (doc instanceof MyDocument) {
				getMyDocument().setTextComponent(this);
				getMyDocument().setEditListener(true);
			} else if (doc instanceof MyHTMLDocument) {
				getMyHTMLDocument().setTextComponent(this);
				getMyHTMLDocument().enableUndoActions = true;
				getMyHTMLDocument().setEditListener(true);
			}

		} else {
			this.getDocument().removeUndoableEditListener(undoHandler);
			resetUndoManager();

			Document doc = this.getDocument();
			if (doc instanceof MyDocument) {
				getMyDocument().setEditListener(false);
			} else if (doc instanceof MyHTMLDocument) {
				getMyHTMLDocument().setEditListener(false);
			}
		}
	}

	/**
	 * Keeps up to 100000 edits and disables both actions until the next recorded edit.
	 */
	public void resetUndoManager() {
		undoManager.discardAllEdits();

		undoManager.setLimit(100000);

		undoAction.update();
		redoAction.update();
	}

	// {{{ KeyListener stuff

	public void keyTyped(KeyEvent evt) {
	}

	/**
	 * Modifiers must match exactly, so for example Ctrl+Alt+Z is ignored. A consumed event skips
	 * the pane's own key bindings, so a command does not run twice. Editing shortcuts are consumed
	 * even on a read-only pane, where the text* method then does nothing. Ctrl+H is the exception:
	 * it passes through when the pane is not editable.
	 */
	public void keyPressed(KeyEvent evt) {

		// on non-Mac platforms this value never matches any modifier
		int macModifier = -123456;
		if (MyUtil.isMacOSPlatform()) {
			macModifier = KeyEvent.META_MASK;
		}

		if (evt.getKeyCode() == KeyEvent.VK_Z
				&& (evt.getModifiers() == InputEvent.CTRL_MASK || evt
						.getModifiers() == macModifier)) {
			evt.consume();
			textUndo();
		} else if (evt.getKeyCode() == KeyEvent.VK_Z
				&& evt.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
			evt.consume();
			textRedo();
		} else if (evt.getKeyCode() == KeyEvent.VK_L
				&& evt.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
			evt.consume();
			textLowerCase();
		} else if (evt.getKeyCode() == KeyEvent.VK_U
				&& evt.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
			evt.consume();
			textUpperCase();
		} else if (evt.getKeyCode() == KeyEvent.VK_F
				&& evt.getModifiers() == InputEvent.CTRL_MASK) {
			evt.consume();
			MyUtil.find(this);
		}

		else if (evt.getKeyCode() == KeyEvent.VK_F3 && evt.getModifiers() == 0) {
			evt.consume();
			MyUtil.findNext(this);
		} else if (evt.getKeyCode() == KeyEvent.VK_F3
				&& evt.getModifiers() == InputEvent.SHIFT_MASK) {
			evt.consume();
			MyUtil.findPrevious(this);
		} else if (evt.getKeyCode() == KeyEvent.VK_H
				&& evt.getModifiers() == InputEvent.CTRL_MASK) {
			if (isEditable()) {
				evt.consume();
				MyUtil.findReplace(this);
			}
		}

		else if (evt.getKeyCode() == KeyEvent.VK_C
				&& (evt.getModifiers() == InputEvent.CTRL_MASK || evt
						.getModifiers() == macModifier)) {
			evt.consume();
			textCopy();
		} else if (evt.getKeyCode() == KeyEvent.VK_INSERT
				&& evt.getModifiers() == InputEvent.CTRL_MASK) {
			evt.consume();
			textCopy();
		} else if (evt.getKeyCode() == KeyEvent.VK_V
				&& (evt.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK) || evt
						.getModifiers() == (macModifier | InputEvent.SHIFT_MASK))) {
			evt.consume();
			textPasteUnformatted();
		} else if (evt.getKeyCode() == KeyEvent.VK_V
				&& (evt.getModifiers() == InputEvent.CTRL_MASK || evt
						.getModifiers() == macModifier)) {
			evt.consume();
			textPaste();
		} else if (evt.getKeyCode() == KeyEvent.VK_INSERT
				&& evt.getModifiers() == InputEvent.SHIFT_MASK) {
			evt.consume();
			textPaste();
		} else if (evt.getKeyCode() == KeyEvent.VK_X
				&& (evt.getModifiers() == InputEvent.CTRL_MASK || evt
						.getModifiers() == macModifier)) {
			evt.consume();
			textCut();

		} else if (evt.getKeyCode() == KeyEvent.VK_DELETE
				&& evt.getModifiers() == InputEvent.SHIFT_MASK) {
			evt.consume();
			textCut();
		}

	}

	public void keyReleased(KeyEvent evt) {
	}

	// }}}

	public class UndoAction extends AbstractAction {
		public UndoAction() {
			super("Undo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			action();
		}

		/**
		 * Undoes edits until it has undone one that is neither a style change nor joined to the
		 * edit before it. For example, after a three-line indent the stack ends with tab1 (head),
		 * tab2 (with last) and tab3 (with last); the loop undoes tab3, then tab2, then stops after
		 * tab1. A CannotUndoException ends the loop, and the updates and hook still run.
		 */
		protected void action() {
			try {
				// style changes and edits grouped with the previous one are
				// undone together with the next real edit
				while (true) {
					boolean vp;
					vp = undoManager.canUndo();
					if (vp == false) {
						break;
					}
					String lastUndoName = undoManager
							.getUndoPresentationName();
					boolean lastUndoWithLast = undoManager.isLastUndoWithLast();
					undoManager.undo();

					if (lastUndoName.indexOf("style change") == -1
							&& lastUndoWithLast == false) {
						break;
					}

				}

			} catch (CannotUndoException ex) {
			}
			update();
			redoAction.update();
			myUndoHappened();
		}

		/**
		 * Called after every record, reset, undo and redo so that the enabled state matches
		 * canUndo.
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

	/**
	 * Empty hook that runs after each undo action, even when nothing could be undone.
	 */
	public void myUndoHappened() {
	}

	public void myRedoHappened() {
	}

	public class RedoAction extends AbstractAction {
		public RedoAction() {
			super("Redo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			action();
		}

		/**
		 * Peeks at each edit before redoing it and stops when it meets a second head, meaning an
		 * edit that is not a style change and is not joined to the one before. So one call redoes
		 * a head together with its joined edits and the style changes after it. For example, with
		 * tab1, tab2, tab3 and then a new head, it redoes the three tabs and stops.
		 */
		protected void action() {
			try {
				int noStyledDb = 0;

				while (true) {
					boolean vp;
					vp = undoManager.canRedo();
					if (vp == false) {
						break;
					}

					String lastRedoName = undoManager
							.getRedoPresentationName();
					boolean lastRedoWithLast = undoManager.isLastRedoWithLast();

					if (lastRedoName.indexOf("style change") == -1
							&& lastRedoWithLast == false) {
						noStyledDb++;
					}

					if (noStyledDb > 1) {
						break;
					}

					undoManager.redo();

				}
			} catch (CannotRedoException ex) {
			}
			update();
			undoAction.update();
			myRedoHappened();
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

	/**
	 * Undo and redo do nothing on a read-only pane, whether started from the menu or the keyboard.
	 */
	public void textUndo() {
		if (isEditable()) {
			undoAction.action();
		}
	}

	public void textRedo() {
		if (isEditable()) {
			redoAction.action();
		}
	}

	public void textCut() {
		if (isEditable()) {
			this.cut();
		}
	}

	public void textCopy() {
		this.copy();
	}

	public void textCopyAll() {
		MyUtil.clipboardCopy(getText());
	}

	public void textPaste() {
		if (isEditable()) {
			this.paste();
		}
	}

	/**
	 * Inserts the clipboard's plain content at the selection start with no attributes. Selected
	 * text is not replaced; it moves right after the new text. An empty clipboard does nothing.
	 */
	public void textPasteUnformatted() {
		if (isEditable()) {
			String str = MyClipboardCopy.getPlainContent();
			if( !MyUtil.isEmpty(str) ){
				Document doc = this.getDocument();
				int startOffset = this.getSelectionStart();
				try {
					doc.insertString(startOffset, str, null);
				}catch (BadLocationException e) {
					e.printStackTrace();
				}
			}

		}
	}

	public void textClear() {
		if (isEditable()) {
			setText("");
		}
	}

	public void textAlignLeft() {
		if (isEditable()) {
			textAlign(StyleConstants.ALIGN_LEFT);
		}
	}

	public void textAlignCenter() {
		if (isEditable()) {
			textAlign(StyleConstants.ALIGN_CENTER);
		}
	}

	public void textAlignRight() {
		if (isEditable()) {
			textAlign(StyleConstants.ALIGN_RIGHT);
		}
	}

	/**
	 * HTML documents get an HTML align attribute, and other documents get a StyleConstants
	 * alignment. Both are merged into the paragraphs because the replace flag is false. In the
	 * HTML branch the document must be a MyHTMLDocument, and an align value other than left,
	 * center or right gives an empty set.
	 */
	public void textAlign(int align) {
		if (isEditable()) {
			if (getDocument() instanceof HTMLDocument) {

				MutableAttributeSet attr = new SimpleAttributeSet();
				if (align == StyleConstants.ALIGN_LEFT) {
					attr.addAttribute(HTML.Attribute.ALIGN, "left");
				} else if (align == StyleConstants.ALIGN_CENTER) {
					attr.addAttribute(HTML.Attribute.ALIGN, "center");
				} else if (align == StyleConstants.ALIGN_RIGHT) {
					attr.addAttribute(HTML.Attribute.ALIGN, "right");
				}

				int p0 = this.getSelectionStart();
				int p1 = this.getSelectionEnd();
				MyHTMLDocument doc = getMyHTMLDocument();
				doc.setParagraphAttributes(p0, p1 - p0, attr, false);

			} else {
				MutableAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setAlignment(attr, align);
				int p0 = this.getSelectionStart();
				int p1 = this.getSelectionEnd();
				StyledDocument doc = this.getStyledDocument();
				doc.setParagraphAttributes(p0, p1 - p0, attr, false);
			}

		}
	}

	/**
	 * Replaces the selection with its lower-case form and then selects the original offsets again,
	 * so the changed text stays selected. Without a selection nothing happens.
	 */
	public void textLowerCase() {
		if (isEditable()) {
			int start, end;
			start = this.getSelectionStart();
			end = this.getSelectionEnd();

			String selectedStr = this.getSelectedText();
			if (selectedStr == null) {
				return;
			}

			selectedStr = selectedStr.toLowerCase();
			this.replaceSelection(selectedStr);

			this.select(start, end);
		}
	}

	public void textUpperCase() {
		if (isEditable()) {
			int start, end;
			start = this.getSelectionStart();
			end = this.getSelectionEnd();

			String selectedStr = this.getSelectedText();
			if (selectedStr == null) {
				return;
			}

			selectedStr = selectedStr.toUpperCase();
			this.replaceSelection(selectedStr);

			this.select(start, end);
		}
	}

	/**
	 * Checks both press and release, because Swing reports the popup trigger on different events
	 * on different platforms.
	 */
	public class PopupListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			mybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			mybeShowPopup(e);
		}

		/**
		 * Builds the menu again on each trigger, so the enabled states match the current selection
		 * and editability.
		 */
		public void mybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				requestFocus();

				createDefaultPopupMenu(e);

				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * Besides enabling, it switches to the look and feel's TextField colours, the active or
	 * inactive pair.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		Color backgC;
		Color foregC;

		if (b) {
			backgC = (Color) UIManager.getDefaults().get(
					"TextField.background");
			foregC = (Color) UIManager.getDefaults().get(
					"TextField.foreground");
		} else {
			backgC = (Color) UIManager.getDefaults().get(
					"TextField.inactiveBackground");
			foregC = (Color) UIManager.getDefaults().get(
					"TextField.inactiveForeground");
		}

		this.setForeground(foregC);
		this.setBackground(backgC);

	}

	/**
	 * Passes the flag on to MyDocument or MyHTMLDocument; for any other document it does nothing,
	 * and isChanged returns false.
	 */
	public void setChanged(boolean b) {
		Document doc = getDocument();
		if (doc instanceof MyDocument) {
			getMyDocument().setChanged(b);
		} else if (doc instanceof MyHTMLDocument) {
			getMyHTMLDocument().setChanged(b);
		}
	}

	public boolean isChanged() {
		Document doc = getDocument();
		if (doc instanceof MyDocument) {
			return getMyDocument().isChanged();
		} else if (doc instanceof MyHTMLDocument) {
			return getMyHTMLDocument().isChanged();
		}
		return false;
	}

	public Object tag = null;

	public Object tag2 = null;

}
