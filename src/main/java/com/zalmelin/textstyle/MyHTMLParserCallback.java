/*
 * Follows the chain of open HTML tags while a Swing HTML parser reports a document. Each start tag
 * pushes a TagStack holding the tag and a copy of its attributes, and each end tag pops one. The
 * indent counter moves by 3 in step with the stack. Text, comments, simple tags and errors leave
 * the stack alone. Callers can then ask whether an open tag has a given name or attribute, and can
 * format attribute sets as text.
 */
package com.zalmelin.textstyle;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Enumeration;
import java.util.Stack;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class MyHTMLParserCallback extends HTMLEditorKit.ParserCallback  {
    public int indentSize = 0;
    public Stack myStack;
    public boolean error = false;
    public MyVector errorTextV = new MyVector();
    public MyHTMLParserCallback() {
	myStack = new Stack<TagStack> ();
    }
    /**
     * Puts "\n" between entries but not after the last one, so an empty list gives "".
     */
    public String getErrorTexts() {
	String ret = "";
	for (int i=0; i<errorTextV.size(); i++) {
	    if (i != 0) {
		ret += "\n";
	    }
	    ret += errorTextV.get(i);
	}
	return ret;
    }
    protected void indent() {
	indentSize += 3;
    }
    /**
     * Clamped at zero, so an end tag without a matching start cannot drive the indent below zero.
     */
    protected void unIndent() {
	indentSize -= 3;
	if (indentSize < 0)
	    indentSize = 0;
    }
    protected void pIndent() {
    }
    public void handleText(char[] data, int pos) {
	pIndent();
    }
    public void handleComment(char[] data, int pos) {
	pIndent();
    }
    public void handleStartTag(HTML.Tag tag, MutableAttributeSet aSet,
			       int pos) {
	pIndent();
	indent();
	TagStack tagStack = new TagStack(tag, aSet);
	myStack.push(tagStack);
    }
    /**
     * Pops the top entry without comparing it to tag. On an empty stack, Stack.pop throws
     * EmptyStackException.
     */
    public void handleEndTag(HTML.Tag tag, int pos) {
	unIndent();
	myStack.pop();
	pIndent();
    }
    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet aSet,
				int pos) {
	pIndent();
    }
    public void handleError(String errorMsg, int pos) {
    }
    public class TagStack {
	public HTML.Tag tag1;
	public MutableAttributeSet aSet; // copied
	public TagStack(HTML.Tag tag, 
			MutableAttributeSet aSet) {
	    this.tag1 = tag;
	    // Stores a copy, so later changes to the set passed in do not reach this entry. The cast
	    // relies on the copy being mutable at run time.
	    this.aSet = (MutableAttributeSet) 
		aSet.copyAttributes();
	}
	public String toString() {
	    return (tag1.toString() 
		    + (
	     (aSet == null)
	     ? "."
	     : MyHTMLParserCallback.getAttrString(aSet)
	       )
		    );
	}
    }
    /**
     * Compares names case-insensitively against each open tag's string form. The scan goes from
     * the bottom of the stack (outermost tag) to the top.
     */
    public boolean stackContainsTag(String tagName) {
	tagName = tagName.toUpperCase();
	int xSize = myStack.size();
	for (int i=0; i<xSize; i++) {
	    TagStack tagStack = (TagStack) myStack.elementAt(i);
	    String xTagName = tagStack.tag1.toString().toUpperCase();
	    if (tagName.equals(xTagName)) {
		return true;
	    }
	}
	return false;
    }
    /**
     * Only the first attribute whose name matches case-insensitively is checked. Its value decides
     * the result through MyUtil.compare with true as the third argument, and later matches are
     * never looked at.
     */
    public boolean aSetContains(
         MutableAttributeSet aSet, 
         String attrName, 
         String attrValue) {
	attrName = attrName.toUpperCase();
	Enumeration names = aSet.getAttributeNames();
	while (names.hasMoreElements()) {
	    Object name = names.nextElement();
	    String xAttrName = name.toString().toUpperCase();
	    if (attrName.equals(xAttrName)) {
		Object xAttrValueStr
		    = aSet.getAttribute(name);
		if (MyUtil.compare(xAttrValueStr,
				   attrValue,
				   true) == 0) {
		    return true;
		}
		return false;
	    }
	}
	return false;
    }
    // Only the presence of the attribute is checked, not its value.
    public boolean stackContainsTagAttr(String tagName, 
					String attrName, 
					String attrValuePart) {
	// Returns true at the first open tag, outermost first, that matches tagName and has any
	// attribute whose name matches attrName, ignoring case.
	tagName = tagName.toUpperCase();
	attrName = attrName.toUpperCase();
	int xSize = myStack.size();
	for (int i=0; i<xSize; i++) {
	    TagStack tagStack = (TagStack) myStack.elementAt(i);
	    String xTagName = tagStack.tag1.toString().toUpperCase();
	    if (tagName.equals(xTagName)) {
		Enumeration names = tagStack.aSet.getAttributeNames();
		while (names.hasMoreElements()) {
		    Object name = names.nextElement();
		    String xAttrName = name.toString().toUpperCase();
		    if (attrName.equals(xAttrName)) {
			return true;
		    }
		}
	    }
	}
	return false;
    }
    /**
     * Puts four spaces before each name=value pair. An empty set gives "", so TagStack.toString
     * prints the bare tag name.
     */
    public static String getAttrString(MutableAttributeSet aSet) {
	String result = "";
	Enumeration names = aSet.getAttributeNames();
	while (names.hasMoreElements()) {
	    Object name = names.nextElement();
	    result += ("    "+name + "=" + aSet.getAttribute(name));
	}
	return result;
    }
}
