/*
 * Gives an HTML document edit tracking for an attached text component, without batch building.
 * After setEditListener registers it as its own listener, every document event marks it changed
 * and moves the component's caret to the edit offset. Its own insertString and remove are the
 * exception, because they set insertOrRemove around the superclass call. It also passes an undo
 * hint to the component's undo manager on request, and offers static dumps of an element tree to a
 * print stream.
 */
package com.zalmelin.util;

import com.zalmelin.uiutil.MyTextArea;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyUndoManager;

import java.util.Enumeration;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTMLDocument;

public class MyHTMLDocument extends HTMLDocument implements DocumentListener
{
  // methods from MyDocument

  public void setEditListener(boolean addListener) {
    if (addListener) {
      this.addDocumentListener(this);
      this.enableUndoActions = true;
    }
    else {
      this.removeDocumentListener(this);
      this.enableUndoActions = false;
    }
    this.changed = false;
  }

  public Element getFirstParagraph() {
    return this.getParagraphElement(0); 
  }

  /**
   * Returns a copy of the first paragraph's attributes, so changes to the result leave the
   * document untouched.
   */
  public SimpleAttributeSet getFirstParagraphAttributeSet() {
    Element paragraph = this.getFirstParagraph();
    MutableAttributeSet attributes = (MutableAttributeSet)paragraph.getAttributes();
    SimpleAttributeSet sas = new SimpleAttributeSet();
    sas.addAttributes(attributes);
    return sas;
  }

  public static void elementMap (Document doc, boolean showAll) {

    Element root = doc.getDefaultRootElement();
    displayElement(doc, root, 0, System.out, showAll);
  }
  
  /**
   * Prints each attribute name and value with their short class names. out is used directly and
   * must not be null, and an element without attributes prints nothing.
   */
  public static void displayAttributes(Element elem, int level,
      java.io.PrintStream out) {
    AttributeSet aSet = elem.getAttributes();
    Enumeration attrNames = aSet.getAttributeNames();
    if (!attrNames.hasMoreElements())
      return;
    for (int i = 0; i < level; i++)
      out.print("  ");
    out.println("ATTRIBUTES:");
    while (attrNames.hasMoreElements()) {
      for (int i = 0; i < level; i++)
        out.print("  ");
      Object attr = attrNames.nextElement();
      out.println("(" + attr + ", " + aSet.getAttribute(attr) 
          + ")" 
          + " [" + getShortClassName(attr.getClass()) + "/" 
          + getShortClassName(aSet.getAttribute(attr).getClass()) + "] "
          );
    }
  }

  /**
   * Walks the element tree depth first with two spaces of indent per level, printing class,
   * offsets, attributes when showAll is true, and leaf text.
   */
  public static void displayElement(Document doc, Element elem, int level,
      java.io.PrintStream out, boolean showAll) {
    for (int i = 0; i < level; i++) out.print("  ");
    out.println("===== Element Class: " 
        + getShortClassName(elem.getClass()) + (elem.isLeaf() ? "  leaf" : ""));
    for (int i = 0; i < level; i++) out.print("  ");
    int startOffset = elem.getStartOffset();
    int endOffset = elem.getEndOffset();
    out.println("Offsets [" + startOffset + ", " + endOffset  + "]");
    if (showAll)
      displayAttributes(elem, level, out);
    if (elem.isLeaf()) {
      try {
        // Reads the leaf's whole offset range and shows at most 40 characters; a
        // BadLocationException silently leaves the text out.
        String str = doc.getText(startOffset, endOffset - startOffset);
        if (str.length() > 40)
          str = str.substring(0, 40);
        if (str.length() > 0) {
          for (int i = 0; i < level; i++) out.print("  ");
          out.println("[" + str + "]");
        }
      }
      catch (BadLocationException ex) {
      }
    }
    int elementCount = elem.getElementCount();
    for (int i = 0; i < elementCount; i++) {
      displayElement(doc, elem.getElement(i), level + 1, out, showAll);
    }
  }

  /**
   * lastIndexOf gives -1 for a name with no dot, so substring(0) keeps the whole name; otherwise
   * only the part after the last dot remains.
   */
  public static String getShortClassName(Class cl) {
    String name = cl.getName();
    int ix = name.lastIndexOf(".");
    return name.substring(ix+1);
  }

  /**
   * Target for caret moves after edits from outside this class and the source of the undo manager;
   * may be null.
   */
  public JTextComponent textComponent;
  
  public JTextComponent getTextComponent() {
    return this.textComponent;
  }

  public void setTextComponent(JTextComponent textComponent) {
    this.textComponent = textComponent;
  }

  /**
   * Any component other than these three types, or a null component, yields no undo manager.
   */
  public MyUndoManager getTextComponentUndoManager() {
    if (this.textComponent instanceof MyTextPane) {
      return ((MyTextPane)this.textComponent).undoManager;
    }
    else if (this.textComponent instanceof MyTextArea) {
      return ((MyTextArea)this.textComponent).undoManager;
    }
    else if (this.textComponent instanceof MyTextField) {
      return ((MyTextField)this.textComponent).undoManager;
    }
    else {
      return null;
    }
  }

  /**
   * Becomes true on any document event or direct edit, and false only through setEditListener or
   * setChanged.
   */
  protected boolean changed = false;
  
  public boolean isChanged() {
    return changed;
  }

  public void setChanged(boolean b) {
    changed = b;
  }
  
  // ==== UndoManager
  
  public boolean enableUndoActions = false;
  
  /**
   * When insertOrRemove is false the insert came from outside this class's insertString, for
   * example undo or redo, and the caret is collapsed to its offset.
   */
  public void insertUpdate(DocumentEvent documentEvent) {
    this.changed = true;
    if (this.insertOrRemove == false) {
      if (this.textComponent != null) {
        int offs = documentEvent.getOffset();
        this.textComponent.select(offs, offs);
      }
    }
    this.insertOrRemove = false;
  }
  
  public void removeUpdate(DocumentEvent documentEvent) {
    this.changed = true;
    if (this.insertOrRemove == false) {
      if (this.textComponent != null) {
        int offs = documentEvent.getOffset();
        this.textComponent.select(offs, offs);
      }
    }
    this.insertOrRemove = false;
  }
  
  public void changedUpdate(DocumentEvent documentEvent) {
    this.changed = true;
  }
  
  /**
   * Raised only while the superclass performs an edit on behalf of this class; the finally blocks
   * clear it even when the call throws.
   */
  private boolean insertOrRemove = false;
  
  /**
   * Always false here, so the paintChars call sites are skipped unless a subclass overrides this
   * method.
   */
  public boolean isPaintChars() {
    return false;
  }
  
  public void paintChars(int fromPos, int endPos) {
  }

  public void insertString(int offs, String s, AttributeSet attrSet)
  throws BadLocationException {
    insertString(offs, s, attrSet, false);
  }
  
  /**
   * Inserts with null attributes, so attrSet is not used. The undo hint is sent only when
   * setInUndo is true, the insert did not throw and an undo manager is found.
   */
  public void insertString(int offs, String s, AttributeSet attrSet, boolean setInUndo)
  throws BadLocationException {
    this.insertOrRemove = true;
    try {
      super.insertString(offs, s, null);
    }
    finally {
      this.insertOrRemove = false;
    }
    if (setInUndo) {
      MyUndoManager undoManager = this.getTextComponentUndoManager();
      if (undoManager != null) {
        undoManager.setLastUndoWithLast(setInUndo);
      }
    }
    if (this.isPaintChars()) {
      // Example: "abc" inserted at 10 gives paintChars(9, 13), one character before the insert
      // through its end.
      this.paintChars(offs - 1, offs + s.length());
    }
    this.changed = true;
  };

  public void remove(int offs, int len)
  throws BadLocationException {
    remove(offs, len, false);
  }
  
  /**
   * Same order as the four-argument insertString: the superclass edit with the flag raised, then
   * the optional undo hint, the paint hook and the changed flag.
   */
  public void remove(int offs, int len, boolean setInUndo)
  throws BadLocationException {
    this.insertOrRemove = true;
    try {
      super.remove(offs, len);
    }
    finally {
      this.insertOrRemove = false;
    }
    if (setInUndo)
    {
      MyUndoManager undoManager = this.getTextComponentUndoManager();
      if (undoManager != null) {
        undoManager.setLastUndoWithLast(setInUndo);
      }
    }
    if (this.isPaintChars()) {
      // Only the character before the removal point is covered; removing at 10 gives paintChars(9,
      // 10).
      this.paintChars(offs - 1, offs);
    }
    this.changed = true;
  };

}
