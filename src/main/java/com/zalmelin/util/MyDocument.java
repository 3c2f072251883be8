/*
 * Extends a styled Swing document with two jobs. First, it builds paragraphs and text as a queue
 * of element specs and inserts them in one call. Second, it tracks edits for an attached text
 * component. A batch is opened with batchInit, filled by addLineStart, addInsertString, addLineEnd
 * or addLineFeed, and applied by processBatchUpdates, which then opens a new empty batch. Once
 * setEditListener registers the document as its own listener, every event marks it changed and
 * moves the caret to the edit offset. Edits made through its own insertString and remove are the
 * exception, because they raise insertOrRemove around the superclass call.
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
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

public class MyDocument extends DefaultStyledDocument implements DocumentListener {

  // ==== batchUpdates ====
  private MyVector batchV = null;
  /**
   * Counts the characters queued in the batch, one per line end included; for example
   * addInsertString("hi") followed by addLineEnd() gives 3.
   */
  private int batchLength = 0;
  
  private static final char[] EOL_ARRAY =  new char[] {'\n'};

  /**
   * Registers or unregisters this document as its own listener and sets enableUndoActions to
   * match. Either way it clears changed, so the state right after the call counts as unchanged.
   */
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

  /**
   * batchV stays null until this runs, so it must come before any add method; resetting both
   * paragraph flags means a fresh batch starts with no paragraph open.
   */
  public void batchInit(int capacity) {
    this.batchV = new MyVector(capacity);
    this.batchLength = 0;
    isAnyParagraph = false;
    isInParagraph = false;
  }

  public void addInsertString(String s, AttributeSet aSet) {
    char[] charArray;
    charArray = s.toCharArray();
    this.batchLength += charArray.length;
    this.batchV.add(new ElementSpec(aSet, ElementSpec.ContentType, charArray, 0, charArray.length));
  }
  
  /**
   * isAnyParagraph turns true on the first addLineStart of a batch; isInParagraph is true while a
   * queued start tag has no matching end tag.
   */
  public boolean isAnyParagraph = false;
  public boolean isInParagraph = false;
  public AttributeSet lastParapraphASet; 

  /**
   * Starts a new paragraph in the batch, closing the open one first.
   * A null parAttr uses the attributes of the first paragraph.
   */
  public void addLineStart(final AttributeSet parAttr) {
    // Closing the open paragraph first keeps tags paired; for example two addLineStart calls queue
    // Start, newline, End, Start.
    if (this.isInParagraph) {
      this.addLineEnd();
    }
    this.isAnyParagraph = true;
    this.isInParagraph = true;
    
    AttributeSet parAttr2 = parAttr;
    if (parAttr2 == null) {
      // The first paragraph's live attributes are used as they are, not copied.
      Element paragraph = this.getParagraphElement(0);
      parAttr2 = paragraph.getAttributes();
    }
    ElementSpec es = new ElementSpec(parAttr2, ElementSpec.StartTagType);
    this.batchV.add(es);
  }

  public void addLineEnd() {
    // Queues a newline and an end tag only when a paragraph is open, or when the batch has started
    // none, in which case it closes a paragraph the batch did not open. A second call after a
    // close queues nothing.
    if (this.isInParagraph || this.isAnyParagraph == false)
    {
      this.isInParagraph = false;
      ElementSpec es = new ElementSpec(new SimpleAttributeSet(), ElementSpec.ContentType, EOL_ARRAY, 0, 1);
      this.batchV.add(es);
      this.batchLength++;

      es = new ElementSpec(null, ElementSpec.EndTagType);
      this.batchV.add(es);
    }
  }
    
  /**
   * With no open paragraph but an earlier one in the batch, addLineEnd queues nothing and only the
   * start tag is added.
   */
  public void addLineFeed(final AttributeSet parAttr) {
    this.addLineEnd();
    this.addLineStart(parAttr);
  }

   
  /**
   * @return Returns the batchLength.
   */
  public int getBatchLength() {
    return this.batchLength;
  }

  public void processBatchUpdates() throws BadLocationException{
    // Inserting at getLength() appends the batch after the current last character.
    this.processBatchUpdates(this.getLength());
  }
  
  public void processBatchUpdates(int offs) throws BadLocationException {
    ElementSpec[] specArray = new ElementSpec[this.batchV.size()];
    this.batchV.toArray(specArray);
    // One structural insert creates every queued paragraph and run at offs. Its insert event
    // arrives with insertOrRemove false, so when the listener is registered the caret moves to
    // offs.
    super.insert(offs, specArray);
    // Reached only after a successful insert; if insert throws, the queued specs are kept.
    this.batchInit(10); // reset
  }
  
  public Element getFirstParagraph() {
    return this.getParagraphElement(0); 
  }

  /**
   * Copies the first paragraph's attributes into a new set, so a caller can change the result
   * without altering the document.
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

  public static void displayAttributes(Element elem, int level,
      java.io.PrintStream out) {
    // A null stream falls back to standard output.
    if (out == null)
      out = System.out;
    AttributeSet aSet = elem.getAttributes();
    Enumeration attrNames = aSet.getAttributeNames();
    // An element with no attributes prints nothing, not even the heading.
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
   * Prints elem and then each child one level deeper, indented two spaces per level: class name,
   * leaf marker, offsets, attributes when showAll is true, and for leaves the text.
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
        // A leaf's text spans its offsets, so [0, 6] reads 6 characters, trailing newline
        // included; only the first 40 are shown, and a BadLocationException silently drops the
        // text line.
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
   * Strips the package prefix, e.g. javax.swing.text.AbstractDocument$BranchElement gives
   * AbstractDocument$BranchElement; with no dot lastIndexOf returns -1 and the whole name is kept.
   */
  public static String getShortClassName(Class cl) {
    String name = cl.getName();
    int ix = name.lastIndexOf(".");
    return name.substring(ix+1);
  }

  // ====================================================================================

  public MyDocument() {
    super();
  }
  
  /**
   * Used to move the caret after edits from outside this class and to look up the undo manager;
   * may be null, and both uses check for that.
   */
  public JTextComponent textComponent;
  
  public JTextComponent getTextComponent() {
    return this.textComponent;
  }

  public void setTextComponent(JTextComponent textComponent) {
    this.textComponent = textComponent;
  }

  /**
   * @return the undo manager of the text component, or null
   */
  public MyUndoManager getTextComponentUndoManager() {
    // Only these three component types yield an undo manager here; any other component, or null,
    // gives null.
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
   * Set by every listener event and by insertString and remove; cleared only by setEditListener
   * and setChanged.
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
   * Moves the caret only for inserts that did not come through this class's insertString, such as
   * batch inserts or undo and redo of edits; removeUpdate applies the same rule to removals.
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
   * True only while a superclass insert or remove runs inside this class; the finally blocks reset
   * it even when that call throws.
   */
  private boolean insertOrRemove = false;
  
  /**
   * Returns false here, so paintChars is never called unless a subclass overrides both methods.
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
   * The superclass receives null attributes, so attrSet is not passed on. The undo manager is
   * notified only when setInUndo is true, the insert succeeded and the component supplies one.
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
      // The range starts one character before the insert and runs to its end; for example "ab"
      // inserted at 5 gives paintChars(4, 7).
      this.paintChars(offs - 1, offs + s.length());
    }
    this.changed = true;
  };

  public void remove(int offs, int len)
  throws BadLocationException {
    remove(offs, len, false);
  }
  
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
      // The removed text is gone, so the range is only the character before offs; for example a
      // removal at 5 gives paintChars(4, 5).
      this.paintChars(offs - 1, offs);
    }
    this.changed = true;
  };
  
}
