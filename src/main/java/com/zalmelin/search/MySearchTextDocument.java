/*
 * Swing text document for the search field that, by charConvertingMode, converts each single typed
 * character to a Greek or Hebrew letter through a lazily built converter. Longer insertions such
 * as pastes, and any other mode, pass through unchanged.
 */
package com.zalmelin.search;

import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.util.MyDocument;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class MySearchTextDocument extends MyDocument {

	public String charConvertingMode = "";
	private MyUnicodeTransliteration myUnicodeHebrew = null;
	private MyUnicodeTransliteration myUnicodeGreek = null;
	  
	
	public MySearchTextDocument() {
		super();
	}


	@Override
	public void insertString(int offset, String text, AttributeSet a)
			throws BadLocationException {
		if ((text)!=null && text.length()==1) {
			if ("GREEK".equals(charConvertingMode)) { 
				// Built on the first Greek keystroke and reused for this document.
				if (myUnicodeGreek==null) {
					myUnicodeGreek = new MyUnicodeTransliteration();
					myUnicodeGreek.charConverter.greekTypeHelp_init();
				}
				text = myUnicodeGreek.charConverter.convertWord(text);
			} else if ("HEBREW".equals(charConvertingMode)) {
				if (myUnicodeHebrew==null) {
					myUnicodeHebrew = new MyUnicodeTransliteration();
					myUnicodeHebrew.charConverter.hebrewTypeHelp_init();
				}
				text = myUnicodeHebrew.charConverter.convertWord(text);
			}
		}
		// Inserts with null attributes, so the passed AttributeSet is not applied.
		super.insertString(offset, text, null);
	}


}
