/*
 * Picks the view for each HTML element. An IMG element whose src is present and starts with
 * neither "file:" nor "http:" gets a MyHTMLImageView bound to the text pane. Any other IMG element
 * gets Swing's standard ImageView. All remaining elements go to the parent HTMLFactory.
 */
package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBibleDictTextPane;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

public class MyHTMLFactory extends HTMLEditorKit.HTMLFactory {
    MyBibleDictTextPane textPane;
    public MyHTMLFactory(MyBibleDictTextPane textPane) {
        this.textPane = textPane;
    }
    public View create(Element elem) {
        Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
        View retV = null;
        if (o instanceof HTML.Tag) {
            HTML.Tag kind = (HTML.Tag) o;
            if (kind == HTML.Tag.IMG) {
                boolean isNew = false;
                AttributeSet aSet = elem.getAttributes();
                // An IMG element with no src attribute leaves isNew false and gets the standard
                // ImageView.
                if (aSet != null) {
                    String src = (String) aSet.getAttribute(HTML.Attribute.SRC);
                    if (src != null) {
                        // The prefix test is case-sensitive, so a src such as "https:" or "HTTP:"
                        // takes the custom view, while the empty branch keeps isNew false.
                        if (src.startsWith("file:") ||
                            src.startsWith("http:")
                            ) {
                        } else {
                            isNew = true;
                        }
                    }
                }
                if (isNew) {
                    retV = new MyHTMLImageView(textPane, elem);
                } else {
                    retV = new ImageView(elem);
                }
            }
        }
        // Reached for every non-IMG element and whenever the element's name attribute is not an
        // HTML.Tag.
        if (retV == null) {
            retV = super.create(elem);
        }
        return retV;
    }
}
