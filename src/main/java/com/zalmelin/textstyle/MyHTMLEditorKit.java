/*
 * Supplies Swing's HTML editor kit with one MyHTMLFactory, built once from the given text pane, as
 * its view factory, so image elements can be given a view tied to that pane.
 */
package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBibleDictTextPane;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

public class MyHTMLEditorKit extends HTMLEditorKit {
    private MyHTMLFactory myDefaultFactory;
    MyBibleDictTextPane textPane;
    public MyHTMLEditorKit(MyBibleDictTextPane textPane) {
        myDefaultFactory = new MyHTMLFactory(textPane);
        this.textPane = textPane;
    }
    public ViewFactory getViewFactory() {
        return myDefaultFactory;
    }
}
