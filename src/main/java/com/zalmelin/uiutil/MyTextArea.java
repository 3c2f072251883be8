/*
 * A text area that starts read-only and adds keyboard shortcuts, a right-click menu, undo and
 * redo, find and case conversion. Edits to the document go through UndoHandler into undoManager.
 * Each new edit, undo or redo refreshes both UndoAction and RedoAction, so their enabled state and
 * names follow what the manager can do. Key presses and popup items both lead to the same text*
 * helpers, and most of those do nothing unless the area is editable. The popup menu is built on
 * the first popup trigger, so its items reflect the editable state at that moment.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * The area is its own key listener and the action listener of every popup item, so shortcuts are
 * matched by key code and modifiers, and menu clicks by action command.
 */
public final class MyTextArea extends JTextArea implements KeyListener, ActionListener {

  // -- undo
  public UndoableEditListener undoHandler = new UndoHandler();
  /** UndoManager that we add edits to. */
  public MyUndoManager undoManager = new MyUndoManager();
  /**
   * Undoes the last edit and refreshes the undo and redo state.
   */
  public UndoAction undoAction = new UndoAction();
  /**
   * Redoes the last undone edit and refreshes the redo state.
   */
  public RedoAction redoAction = new RedoAction();
  
  /**
   * Stays null until createDefaultPopupMenu runs, either when called directly or on the first
   * popup trigger; every addPopupMenu* method uses it, so the menu must exist before they are
   * called.
   */
  public JPopupMenu popupMenu = null;
  public com.zalmelin.uiutil.MyFindDialog myFind = null;

  public MyTextArea(int rows, int columns) {
    // A null document makes JTextArea create its default document.
    this(null, rows, columns);
  }

  public MyTextArea(Document doc, int rows, int columns) {
    super(doc, null, rows, columns);
    // Runs after super so getDocument returns the document in use, and the undo handler records
    // edits to that document from the start.
    setEditListener(true);
    // Starts read-only, so undo, redo, cut, paste, replace and case changes do nothing until the
    // caller calls setEditable(true).
    setEditable(false);
    setLineWrap(false);
    setWrapStyleWord(false);
    addKeyListener(this);
    MouseListener popupListener = new PopupListener();
    addMouseListener(popupListener);
  }

  /**
   * Each addPopupMenu* method adds one item whose action command is matched in actionPerformed;
   * the accelerator shown on the item is the same combination that keyPressed handles separately.
   */
  public void addPopupMenuCut() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Cut"));
    jMenuItem.setIcon(MyUtil.getCutIcon());
    jMenuItem.setActionCommand("CUT");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuCopy() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Copy"));
    jMenuItem.setIcon(MyUtil.getCopyIcon());
    jMenuItem.setActionCommand("COPY");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  /**
   * Has no accelerator and copies the whole text, whatever is selected.
   */
  public void addPopupMenuCopyAll() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Copy all"));
    jMenuItem.setIcon(MyUtil.getCopyIcon());
    jMenuItem.setActionCommand("COPYALL");
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuPaste() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Paste"));
    jMenuItem.setIcon(MyUtil.getPasteIcon());
    jMenuItem.setActionCommand("PASTE");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuSeparator() {
    popupMenu.addSeparator();
  }

  public void addPopupMenuUndo() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Undo"));
    jMenuItem.setActionCommand("UNDO");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuRedo() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Redo"));
    jMenuItem.setActionCommand("REDO");
    // Ctrl+Shift+Z matches the redo branch of keyPressed.
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuFind() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Find"));
    jMenuItem.setActionCommand("FIND");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuFindNext() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Find next"));
    jMenuItem.setActionCommand("FINDNEXT");
    // Plain F3 goes forward and Shift+F3 goes back, the same as in keyPressed.
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuFindPrevious() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Find previous"));
    jMenuItem.setActionCommand("FINDPREVIOUS");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuFindReplace() {
    JMenuItem jMenuItem = new JMenuItem();
    // Only this caption gets "..." appended after translation.
    jMenuItem.setText(MyUtil.fordit("Replace")+"...");
    jMenuItem.setActionCommand("FINDREPLACE");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuLowerCase() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Lower case"));
    jMenuItem.setActionCommand("LOWERCASE");
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  public void addPopupMenuUpperCase() {
    JMenuItem jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("UPPER case"));
    jMenuItem.setActionCommand("UPPERCASE");
    jMenuItem.addActionListener(this);
    popupMenu.add(jMenuItem);
  }

  /**
   * Builds a new menu and replaces any earlier one; cut, paste, undo, redo and replace are added
   * only if the area is editable at this moment, so a later setEditable call doesn't change a menu
   * that is already built.
   */
  public void createDefaultPopupMenu() {
    popupMenu = new JPopupMenu();
    if (isEditable()) {
      // Cut
      addPopupMenuCut();
    }

    // Copy
    addPopupMenuCopy();

    // Copy all
    addPopupMenuCopyAll();

    // Paste
    if (isEditable()) {
      addPopupMenuPaste();
      addPopupMenuSeparator();

      // Undo, redo
      addPopupMenuUndo();
      addPopupMenuRedo();
    }
    addPopupMenuSeparator();

    // Find
    addPopupMenuFind();
    addPopupMenuFindNext();
    addPopupMenuFindPrevious();
    if (isEditable()) {
      addPopupMenuFindReplace();
    }
    addPopupMenuSeparator();

    // Textutils
    addPopupMenuLowerCase();
    addPopupMenuUpperCase();
  }

  /**
   * An unknown command is ignored, and any Throwable from a handler, including the MyUtil find
   * calls, is passed to MyUtil.msgError so it doesn't reach the event thread.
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
      } else if (evt.getActionCommand().equals("UNDO")) {
        textUndo();
      } else if (evt.getActionCommand().equals("REDO")) {
        textRedo();
      } else if (evt.getActionCommand().equals("FIND")) {
        MyUtil.find(this
                );
      } else if (evt.getActionCommand().equals("FINDNEXT")) {
        MyUtil.findNext(this
                );
      } else if (evt.getActionCommand().equals("FINDPREVIOUS")) {
        MyUtil.findPrevious(this
                );
      } else if (evt.getActionCommand().equals("FINDREPLACE")) {
        MyUtil.findReplace(this
                );
      } else if (evt.getActionCommand().equals("LOWERCASE")) {
        textLowerCase();
      } else if (evt.getActionCommand().equals("UPPERCASE")) {
        textUpperCase();
      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    int macModifier = -123456;
    // Only on macOS does macModifier become the Meta mask, so Meta+Z, C, V and X work like the
    // Ctrl versions there.
    if (MyUtil.isMacOSPlatform()) {
      macModifier = InputEvent.META_MASK;
    }
    // Modifiers are compared with ==, so any extra modifier breaks the match; for example,
    // Ctrl+Shift+Z fails this test and reaches the redo branch. Consuming the event keeps the
    // component's default key bindings from handling the key as well.
    if (e.getKeyCode() == KeyEvent.VK_Z && (e.getModifiers() == InputEvent.CTRL_MASK || e.getModifiers() == macModifier)) {
      e.consume();
      textUndo();
    } else if (e.getKeyCode() == KeyEvent.VK_Z && e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
      e.consume();
      textRedo();
    } else if (e.getKeyCode() == KeyEvent.VK_L && e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
      e.consume();
      textLowerCase();
    } else if (e.getKeyCode() == KeyEvent.VK_U && e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
      e.consume();
      textUpperCase();
    } else if (e.getKeyCode() == KeyEvent.VK_F && e.getModifiers() == (InputEvent.CTRL_MASK)) {
      e.consume();
      MyUtil.find(this
              );
    } else if (e.getKeyCode() == KeyEvent.VK_F3 && e.getModifiers() == 0) {
      e.consume();
      MyUtil.findNext(this
              );
    } else if (e.getKeyCode() == KeyEvent.VK_F3 && e.getModifiers() == InputEvent.SHIFT_MASK) {
      e.consume();
      MyUtil.findPrevious(this
              );
    } else if (e.getKeyCode() == KeyEvent.VK_H && e.getModifiers() == (InputEvent.CTRL_MASK)) {
      // Ctrl+H is consumed only when the area is editable; otherwise the event goes on to default
      // handling.
      if (isEditable()) {
        e.consume();
        MyUtil.findReplace(this
                );
      }
    } else if (e.getKeyCode() == KeyEvent.VK_C && (e.getModifiers() == InputEvent.CTRL_MASK || e.getModifiers() == macModifier)) {
      e.consume();
      textCopy();
    } else if (e.getKeyCode() == KeyEvent.VK_INSERT && e.getModifiers() == InputEvent.CTRL_MASK) {
      e.consume();
      textCopy();
    } else if (e.getKeyCode() == KeyEvent.VK_V && (e.getModifiers() == InputEvent.CTRL_MASK || e.getModifiers() == macModifier)) {
      e.consume();
      textPaste();
    } else if (e.getKeyCode() == KeyEvent.VK_INSERT && e.getModifiers() == InputEvent.SHIFT_MASK) {
      e.consume();
      textPaste();
    } else if (e.getKeyCode() == KeyEvent.VK_X && (e.getModifiers() == InputEvent.CTRL_MASK || e.getModifiers() == macModifier)) {
      e.consume();
      textCut();
    } else if (e.getKeyCode() == KeyEvent.VK_DELETE && e.getModifiers() == InputEvent.SHIFT_MASK) {
      e.consume();
      textCut();
    }
  }

  public void keyReleased(KeyEvent e) {
  }

  /**
   * Stores each edit the document reports, then refreshes both actions so their enabled state and
   * names match the manager.
   */
  public class UndoHandler implements UndoableEditListener {

    /**
     * Messaged when the Document has created an edit, the edit is added to <code>undoManager</code>, an instance of UndoManager.
     */
    public void undoableEditHappened(UndoableEditEvent e) {
      undoManager.addEdit(e.getEdit());
      undoAction.update();
      redoAction.update();
    }
  }

  /**
   * Adds or removes the handler on the document in use at call time, and either way clears the
   * history.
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

  /**
   * After the history is discarded, the update calls disable both actions and reset their names to
   * "Undo" and "Redo".
   */
  public void resetUndoManager() {
    undoManager.discardAllEdits();
    undoAction.update();
    redoAction.update();
  }

  /**
   * Undo and redo require an editable area, so the history can't change a read-only one.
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
      cut();
    }
  }

  /**
   * Copy works in read-only mode too.
   */
  public void textCopy() {
    copy();
  }
  
  public void textCopyAll() {
    // Copies the full text through MyUtil's clipboard helper rather than the Swing copy used for a
    // selection.
    MyUtil.clipboardCopy(getText());
  }

  public void textPaste() {
    if (isEditable()) {
      paste();
    }
  }

  public void textClear() {
    if (isEditable()) {
      setText("");
    }
  }

  public void textLowerCase() {
    if (isEditable()) {
      // The offsets are saved before replaceSelection so the converted text can be selected again;
      // with no selection, getSelectedText returns null and the method stops.
      int start = getSelectionStart();
      int end = getSelectionEnd();
      String selectedStr = getSelectedText();
      if (selectedStr == null) {
        return;
      }
      // toLowerCase and toUpperCase use the default locale.
      selectedStr = selectedStr.toLowerCase();
      replaceSelection(selectedStr);
      select(start, end);
    }
  }

  public void textUpperCase() {
    if (isEditable()) {
      int start = getSelectionStart();
      int end = getSelectionEnd();
      String selectedStr = getSelectedText();
      if (selectedStr == null) {
        return;
      }
      selectedStr = selectedStr.toUpperCase();
      replaceSelection(selectedStr);
      select(start, end);
    }
  }

  /**
   * Starts disabled, and its name follows the manager's undo presentation name.
   */
  public class UndoAction extends AbstractAction {

    public UndoAction() {
      super("Undo");
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
      action();
    }
    
    /**
     * A CannotUndoException is ignored, so undo with no history does nothing; both actions are
     * refreshed because an undo can make a redo possible.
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
     * Updates the name and enabled state of the undo action.
     */
    protected void update() {
      if (undoManager.canUndo()) {
        setEnabled(true);
        // "Name" is the key of Action.NAME, so a component bound to this action shows the
        // manager's description.
        putValue("Name", undoManager.getUndoPresentationName());
      } else {
        setEnabled(false);
        putValue("Name", "Undo");
      }
    }
  }

  /**
   * Redo Action
   */
  public class RedoAction extends AbstractAction {

    public RedoAction() {
      super("Redo");
      setEnabled(false);
    }

    /**
     * Redo the edit when the Action has been performed
     */
    public void actionPerformed(ActionEvent e) {
      action();
    }
      
    /**
     * Mirrors UndoAction.action: a failed redo is ignored, and both actions are refreshed
     * afterwards.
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
        putValue("Name", undoManager.getRedoPresentationName());
      } else {
        setEnabled(false);
        putValue("Name", "Redo");
      }
    }
  }

  /**
   * Checks both press and release because isPopupTrigger is true on press on some platforms and on
   * release on others.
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
        // Moves focus to this area before showing the menu.
        requestFocus();
        if (popupMenu == null) {
          createDefaultPopupMenu();
        }
        popupMenu.show(e.getComponent(),
                e.getX(), e.getY());
      }
    }
  }

  /**
   * Also switches the colours between the look and feel's TextField and inactive TextField
   * defaults.
   */
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    Color backgC, foregC;
    if (b) {
      backgC = (Color) UIManager.getDefaults().get("TextField.background");
      foregC = (Color) UIManager.getDefaults().get("TextField.foreground");
    } else {
      backgC = (Color) UIManager.getDefaults().get("TextField.inactiveBackground");
      foregC = (Color) UIManager.getDefaults().get("TextField.inactiveForeground");
    }
    setForeground(foregC);
    setBackground(backgC);
  }
}
