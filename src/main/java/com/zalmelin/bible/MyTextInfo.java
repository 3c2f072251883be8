/*
 * Finds what lies under the caret or selection of a MyBibleDictTextPane and records the text, the
 * Swing attribute set and the values of the pane's custom attributes, each in its own vector. The
 * overloads of myInit turn a selection or a mouse point into caretDot/caretMark, and the int
 * version does the work. With no selection it may move the position one or two characters onto a
 * neighbouring footnote, verse name, source object or ref-open run before it reads the attributes
 * and works out the bible and verse. Every predicate and getter below reads those vectors, so
 * myInit must run first; before that they are null and size() throws NullPointerException.
 */
package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyReturnInteger;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

/**
 * Holds the result of the last myInit call in public mutable fields; each call overwrites them.
 */
public class MyTextInfo {

    MyBibleDictTextPane myBibleDictTextPane;

    /**
     * After myInit, caretDot is never greater than caretMark, and they are equal when nothing is
     * selected; the neighbour search can move both by up to two characters from the input.
     */
    public int caretDot;
    public int caretMark;
    /**
     * The attributes of the caret range, or of the neighbour it moved to, or an empty
     * SimpleAttributeSet when a line break stopped the search.
     */
    public AttributeSet aSet;
    public String caretText;

    public MyBibleDb bible;

    /**
     * Each vector holds the values of one custom attribute read from aSet by myInit, and is empty
     * when that attribute is absent.
     */
    public MyVector strongAttrValueV;
    public MyVector morphAttrValueV;
    public MyVector dictRefValueV;
    public MyVector footnoteAttrValueV;
    public MyVector bibleRefAttrValueV;
    public MyVector bibleRefExtendedAttrValueV;
    public MyVector internetAttrValueV;
    public MyVector sourceobjValueV;

    public MyVector wordIdAttrValueV;

    public MyVector previousAttrValueV;
    public MyVector nextAttrValueV;
    public MyVector previousChapterAttrValueV;
    public MyVector nextChapterAttrValueV;

    public MyVector verseNameAttrValueV;
    public MyVector cmtRefAttrValueV;
    public MyVector refOpenAttrValueV;
    public MyVector operationAttrValueV;

    /**
     * Filled from the pane's verse, then replaced by VERSENAME and then by BIBLEREF, so the last
     * one present wins; sourceVerseParam keeps the pane's verse.
     */
    public VerseParam verseParam = null;
    public VerseParam sourceVerseParam = null;
    public String fontNameStr;

    public String tooltipStr;
    /**
     * The three tooltip vectors are parallel: entry i of each comes from the same addTooltipDb
     * call.
     */
    public MyVector tooltipDbV = new MyVector();
    public MyVector tooltipKeyV = new MyVector();
    public MyVector tooltipIdV = new MyVector();


    /**
     * Stores only the pane; no attribute field is filled until a myInit overload runs.
     */
    public MyTextInfo(MyBibleDictTextPane myBibleDictTextPane) throws Throwable {
        this.myBibleDictTextPane = myBibleDictTextPane;
    }

    /**
     * Uses the pane's current selection; with no selection both ends are the caret.
     */
    public void myInit() throws Throwable {

        caretDot = myBibleDictTextPane.getSelectionStart();
        caretMark = myBibleDictTextPane.getSelectionEnd();

        myInit(caretDot, caretMark);
    }

    public void myInit(java.awt.Point pt_from) throws Throwable {
        myInit(pt_from, false);
    }

    /**
     * When fromSelection is false, the caretDot/caretMark already in the fields are used, which
     * are 0 on a new object. A point replaces them only when there is no selection, through
     * viewToModel.
     */
    public void myInit(java.awt.Point pt_from, boolean fromSelection) throws Throwable {
        if (fromSelection) {
            caretDot = myBibleDictTextPane.getSelectionStart();
            caretMark = myBibleDictTextPane.getSelectionEnd();
        }

        if ((pt_from != null) && (caretDot == caretMark)) {
            caretDot = myBibleDictTextPane.viewToModel(pt_from);
            caretMark = caretDot;
        }

        myInit(caretDot, caretMark);
    }

    /**
     * Does the real work for all overloads: it normalises the range, reads the text, may shift to
     * a marked neighbour, then fills every attribute vector, the bible and verseParam.
     */
    public void myInit(int caretDot0, int caretMark0) throws Throwable {

        this.caretDot = caretDot0;
        this.caretMark = caretMark0;
        // Swaps a reversed range so that caretDot is the lower offset, e.g. (10, 4) becomes (4,
        // 10).
        if (this.caretDot != this.caretMark) {
            if (this.caretMark < this.caretDot) {
                int i = this.caretMark;
                this.caretMark = this.caretDot;
                this.caretDot = i;
            }
        }

// ?!" '. ;,.:-=/\()[]{}
        String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387";
        // Holders that getTextAtCursor fills with word bounds; this method never reads them back.
        MyReturnInteger returnInteger_newStart = new MyReturnInteger();
        MyReturnInteger returnInteger_newEnd = new MyReturnInteger();
        // there is a String
        if (this.caretDot != this.caretMark) {
        	caretText = myBibleDictTextPane.getText(caretDot, caretMark - caretDot);
        }
        // there is no selected String, but the caret must be located on a word
        else {
            caretText = MyBibleDictTextPaneUtil.getTextAtCursor(
                    myBibleDictTextPane, this.caretDot, delimsStr, returnInteger_newStart, returnInteger_newEnd);
        }

        int maxLen = myBibleDictTextPane.getTextLength();
        aSet = myBibleDictTextPane.getSimpleAttributeSet(caretDot, caretMark);
        // The neighbour search runs only with no selection and when the caret text is all
        // delimiters, or aSet has none of FOOTNOTE, VERSENAME and SOURCEOBJ, or aSet has REFOPEN;
        // a plain click on a footnote or verse-name marker keeps its own attributes.
        if (
                (this.caretDot == this.caretMark) &&
                        (
                                (MyUtil.isConsistOf(caretText, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387")) ||
                                        (
                                                (! MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "FOOTNOTE")) &&
                                                        (! MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "VERSENAME")) &&
                                                        (! MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "SOURCEOBJ"))
                                        ) ||
                                        (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "REFOPEN"))
                        )
        )
        {

            AttributeSet aSetPrev1 = null;
            AttributeSet aSetPrev2 = null;
            AttributeSet aSetNext1 = null;
            AttributeSet aSetNext2 = null;

            // Set once a target attribute set is chosen; each later step is skipped then, so the
            // order is caret, left by one, right by one, Android's two-character reach, and last
            // the delimiter fallback.
            boolean volt = false;

            if (!volt) {
                // The probes look one and two characters each way. The "> 0" tests leave offset 0
                // unprobed, so with caretDot 1 aSetPrev1 stays null.
                if (caretDot + 1 < maxLen) {
                    aSetNext1 = myBibleDictTextPane.getSimpleAttributeSet(caretDot + 1, caretMark + 1);
                }
                if (caretDot + 2 < maxLen) {
                    aSetNext2 = myBibleDictTextPane.getSimpleAttributeSet(caretDot + 2, caretMark + 2);
                }
                if ((caretDot - 1 > 0) && (caretDot - 1 < maxLen)) {
                    aSetPrev1 = myBibleDictTextPane.getSimpleAttributeSet(caretDot - 1, caretMark - 1);
                }
                if ((caretDot - 2 > 0) && (caretDot - 2 < maxLen)) {
                    aSetPrev2 = myBibleDictTextPane.getSimpleAttributeSet(caretDot - 2, caretMark - 2);
                }
            }

            // Outside Android, and unless a source object is at or just left of the caret, a caret
            // on "\n", just after "\n", or on a space before "\n" clears all neighbours and
            // empties aSet, so nothing is picked up across a line end.
            if (! BibleUtil.isAndroid()) {
                if (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "SOURCEOBJ") ||
                        ((aSetPrev1 != null) && MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev1, "SOURCEOBJ")))
                {}
                else {
                    boolean doubleChar = false;
                    if (!doubleChar) {
                        if ("\n".equals(caretText)) {
                            doubleChar = true;
                        }
                    }

                    if (!doubleChar) {
                        if (caretDot - 1 > 0 && caretDot - 1 < maxLen) {
                            String caretText0 = MyBibleDictTextPaneUtil.getTextAtCursor(
                                    myBibleDictTextPane, caretDot - 1, delimsStr, returnInteger_newStart, returnInteger_newEnd);
                            if ("\n".equals(caretText0)) {
                                doubleChar = true;
                            }
                        }
                    }

                    if (!doubleChar) {
                        if (" ".equals(caretText) && caretDot + 1 < maxLen) {
                            String caretText0 = MyBibleDictTextPaneUtil.getTextAtCursor(
                                    myBibleDictTextPane, caretDot + 1, delimsStr, returnInteger_newStart, returnInteger_newEnd);
                            if ("\n".equals(caretText0)) {
                                doubleChar = true;
                            }
                        }
                    }

                    if (doubleChar) {
                        aSetPrev1 = null;
                        aSetPrev2 = null;
                        aSetNext1 = null;
                        aSetNext2 = null;
                        aSet = new SimpleAttributeSet();
                    }
                }
            }


            // The caret's own run carries a marker attribute, so the position stays.
            if ((aSet != null) && (!volt)) {
                if (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "FOOTNOTE") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "VERSENAME") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "SOURCEOBJ") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "REFOPEN")) {
                    volt = true;
                }
            }

            // The character to the left carries a marker, so its attributes are taken and both
            // offsets move left by one.
            if ((aSetPrev1 != null) && (!volt)) {
                if (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev1, "FOOTNOTE") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev1, "VERSENAME") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev1, "SOURCEOBJ") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev1, "REFOPEN")
                        ) {
                    aSet = aSetPrev1;
                    volt = true;
                    caretDot--;
                    caretMark--;
                }
            }

            // Rightward, only FOOTNOTE and SOURCEOBJ are looked for; a verse name or ref-open just
            // to the right is not picked.
            if ((aSetNext1 != null) && (!volt)) {
                if (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetNext1, "FOOTNOTE") ||
                        MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetNext1, "SOURCEOBJ")
                        ) {
                    aSet = aSetNext1;
                    volt = true;
                    caretDot++;
                    caretMark++;
                }
            }

            // On Android the search also reaches two characters away: a footnote or verse name to
            // the left, or a footnote to the right.
            if (BibleUtil.isAndroid()) {

                if ((aSetPrev2 != null) && (!volt)) {
                    if (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev2, "FOOTNOTE") ||
                            MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetPrev2, "VERSENAME")
                            ) {
                        aSet = aSetPrev2;
                        volt = true;
                        caretDot -= 2;
                        caretMark -= 2;
                    }
                }

                if ((aSetNext2 != null) && (!volt)) {
                    if (MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSetNext2, "FOOTNOTE")
                            ) {
                        aSet = aSetNext2;
                        volt = true;
                        caretDot += 2;
                        caretMark += 2;
                    }
                }
            }

            // Fallback when no marker was found and the caret text is only delimiters: it takes
            // the left neighbour if there is one, else the right, whatever attributes they carry.
            if (caretDot < maxLen) {
                if ((!volt) && (MyUtil.isConsistOf(caretText, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"))
                        ) {
                    if (aSetPrev1 != null) {
                        aSet = aSetPrev1;
                        volt = true;
                        caretDot--;
                        caretMark--;
                    } else if (aSetNext1 != null) {
                        aSet = aSetNext1;
                        volt = true;
                        caretDot++;
                        caretMark++;
                    }
                }
            }

            // After a move the word is read again at the new caretDot, so caretText matches aSet.
            if (volt) {
                caretText = MyBibleDictTextPaneUtil.getTextAtCursor(
                        myBibleDictTextPane, caretDot, delimsStr, returnInteger_newStart, returnInteger_newEnd);
            }

            // A second step left for a one-step fallback that still landed on a delimiter. With a
            // space at 12, "," at 11 and a word ending at 10, the fallback goes to 11, and this
            // step goes to 10 and reads the word using aSetPrev2, the original offset minus two.
            if (caretDot < maxLen) {
                if ((!MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "FOOTNOTE")) &&
                        (!MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "VERSENAME")) &&
                        (!MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "SOURCEOBJ")) &&
                        (!MyBibleDictTextPaneUtil.isMyAttributeDefinied(aSet, "REFOPEN")) &&
                        (caretDot == caretDot0 - 1) &&
                        (MyUtil.isConsistOf(caretText, " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387")) &&
                        (aSetPrev2 != null)
                        ) {

                    aSet = aSetPrev2;
                    volt = true;
                    caretDot--;
                    caretMark--;

                    caretText = MyBibleDictTextPaneUtil.getTextAtCursor(
                            myBibleDictTextPane, caretDot, delimsStr, returnInteger_newStart, returnInteger_newEnd);
                }
            }
        }

        // The bible for the text at caretMark, or else the bible selected in the reader's bible
        // panel.
        bible = myBibleDictTextPane.getBibleAtPos(caretMark);
        if (bible == null) {
            bible = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.getSelectedBible();
        }

        wordIdAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "WORDID");
        
        strongAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "STRONG");
        // When the run has no STRONG attribute but the caret text itself passes
        // BibleUtil.isStrongNumber, that text is used as the single Strong value.
        if  ((strongAttrValueV.size() == 0) && (BibleUtil.isStrongNumber(caretText))) {
            strongAttrValueV.add(caretText);
        }
        morphAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "MORPH");
        dictRefValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "DICTREF");
        footnoteAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "FOOTNOTE");
        bibleRefAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "BIBLEREF");
        bibleRefExtendedAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "BIBLEREFEXTENDED");
        internetAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "INTERNET");
        sourceobjValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "SOURCEOBJ");
        // With no SOURCEOBJ but an HTML src attribute, the SOURCEOBJ of the character element
        // after caretMark is tried; any failure is swallowed and leaves the vector empty. The
        // inner aSet is local, and the field is unchanged.
        if (sourceobjValueV.size() == 0) {
            Object srcAttr = aSet.getAttribute(HTML.Attribute.SRC);
            if (srcAttr != null) {
                try {
                    DefaultStyledDocument doc = (DefaultStyledDocument) myBibleDictTextPane.getDocument();
                    Element elem = doc.getCharacterElement(caretMark + 1);
                    AttributeSet aSet = elem.getAttributes();
                    sourceobjValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "SOURCEOBJ");
                }
                catch (Throwable e) {}
            }
        }
        previousAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "PREVIOUS");
        nextAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "NEXT");
        previousChapterAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "PREVIOUSCHAPTER");
        nextChapterAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "NEXTCHAPTER");

        // StyleConstants gives its default family when aSet names none.
        fontNameStr = StyleConstants.getFontFamily(aSet);

        verseNameAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "VERSENAME");
        cmtRefAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "CMTREF");
        refOpenAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "REFOPEN");
        operationAttrValueV = MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, "OPERATION");

        // An OPERATION of the exact form "REFOPEN;<bible type>;<internal ref>" becomes a ref-open:
        // the bible's module code and the start row id of that verse are added to
        // refOpenAttrValueV, and OPERATION is emptied, so isFromOperation turns false and
        // isFromRefOpen true. Other operations, or an unknown bible, leave both as read.
        if (operationAttrValueV.size() != 0) {
            MyVector opV = MyUtil.tokenize((String) operationAttrValueV.get(0), ";");
            if (opV.size() > 0) {
                String op = (String) opV.get(0);
                if ("REFOPEN".equals(op) && opV.size() == 3) {
                    // These bible and verseParam locals shadow the fields, which this block does
                    // not change.
                    MyBibleDb bible = MyDbUtil.getBibleDb((String) opV.get(1));
                    if (bible != null) {
                        String ref = (String) opV.get(2);
                        VerseParam verseParam = new VerseParam();

                        verseParam.setVerseParamInternalString(ref);
                        int rowID = bible.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
                        operationAttrValueV = new MyVector();
                        refOpenAttrValueV.add(bible.getBibleModuleCode());
                        refOpenAttrValueV.add(rowID + "");

                    }
                }
            }
        }

        // Only bible panes set these, taking the verse at caretDot or else the pane's
        // lastVerseParam; for other panes neither field is assigned here.
        if (myBibleDictTextPane.isBible) {
            verseParam = myBibleDictTextPane.getVerseAtPos(caretDot);
            if (verseParam == null) {
                verseParam = myBibleDictTextPane.lastVerseParam;
            }
            sourceVerseParam = verseParam;
        }

        // VERSENAME holds the bible type at index 0 and a verse index at index 1. The bible is
        // looked up through that bible type.
        if (verseNameAttrValueV.size() != 0) {
            String bibleType = (String) verseNameAttrValueV.get(0);
            MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
            if (bible != null) {
                // Replaces verseParam with the verse stored at that index and tags it with the
                // bible type; when the bible is not found, the earlier value stays.
                int index = MyUtil.stringToInt((String) verseNameAttrValueV.get(1));

                verseParam = bible.getVerseParam(index);
                verseParam.bibleType = bibleType;
            }
        }

        if (bibleRefAttrValueV.size() != 0) {

            // The first BIBLEREF value overrides any verse set above; MyTextInternalRef extracts
            // its verse-ref list string, which is parsed into the new VerseParam.
            verseParam = new VerseParam();

            String refInternalStr = (String) bibleRefAttrValueV.get(0);
            VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
            verseParam.setVerseParamInternalString(textInternalRef.verseRefListStr);
        }
        
    }


    /**
     * True when any of the sixteen attribute vectors is non-empty; WORDID is not counted, and the
     * Strong fallback from caret text is.
     */
    public boolean isAttr() {
        if (strongAttrValueV.size() != 0) {return true;}
        if (morphAttrValueV.size() != 0) {return true;}
        if (dictRefValueV.size() != 0) {return true;}
        if (footnoteAttrValueV.size() != 0) {return true;}
        if (bibleRefAttrValueV.size() != 0) {return true;}
        if (bibleRefExtendedAttrValueV.size() != 0) {return true;}
        if (internetAttrValueV.size() != 0) {return true;}
        if (sourceobjValueV.size() != 0) {return true;}
        if (previousAttrValueV.size() != 0) {return true;}
        if (nextAttrValueV.size() != 0) {return true;}
        if (previousChapterAttrValueV.size() != 0) {return true;}
        if (nextChapterAttrValueV.size() != 0) {return true;}
        if (verseNameAttrValueV.size() != 0) {return true;}
        if (cmtRefAttrValueV.size() != 0) {return true;}
        if (refOpenAttrValueV.size() != 0) {return true;}
        if (operationAttrValueV.size() != 0) {return true;}

        return false;
    }


    /**
     * Joins with "; " in this order: every Strong, every morph, the first dict ref, every
     * footnote, each bible ref as verse text, the verseParam field in its string form, and the
     * first commentary ref; e.g. Strong ["G25"] and morph ["V-PAI"] give "G25; V-PAI". Attributes
     * that add no text here, such as INTERNET, make the result fall back to caretText.
     */
    public String getAttrText() {
        String retStr = "";
        if (this.isAttr()) {
            for (int i = 0; i < strongAttrValueV.size(); i++) {
                // The separator goes in only once something has been appended, so the result never
                // starts with "; ".
                if (!"".equals(retStr)) {retStr += "; ";}
                retStr += strongAttrValueV.get(i);
            }
            for (int i = 0; i < morphAttrValueV.size(); i++) {
                if (!"".equals(retStr)) {retStr += "; ";}
                retStr += morphAttrValueV.get(i);
            }
            if (dictRefValueV.size() != 0) {
                if (!"".equals(retStr)) {retStr += "; ";}
                retStr += dictRefValueV.get(0);
            }
            for (int i = 0; i < footnoteAttrValueV.size(); i++) {
                if (!"".equals(retStr)) {retStr += "; ";}
                retStr += footnoteAttrValueV.get(i);
            }
            for (int i = 0; i < bibleRefAttrValueV.size(); i++) {
                if (!"".equals(retStr)) {retStr += "; ";}
                VerseParam verseRef = new VerseParam();

                String refInternalStr = (String) bibleRefAttrValueV.get(i);
                VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
                verseRef.setVerseParamInternalString(textInternalRef.verseRefListStr);

                retStr += verseRef.getVerseParamText();
            }


            if (verseNameAttrValueV.size() != 0) {
                if (!"".equals(retStr)) {retStr += "; ";}
                // Uses verseParam as myInit left it, which is the BIBLEREF verse when both
                // attributes are present.
                retStr += verseParam;
            }

            if (cmtRefAttrValueV.size() != 0) {
                if (!"".equals(retStr)) {retStr += "; ";}
                // A local that shadows the field; only the first CMTREF value is rendered.
                VerseParam verseParam = new VerseParam();
                verseParam.setVerseParamInternalString((String) cmtRefAttrValueV.get(0));
                retStr += verseParam.getVerseParamText();
            }
        }

        if (MyUtil.isEmpty(retStr)) {
            retStr = caretText;
        }

        return retStr;
    }

    /**
     * True for a newline, or for a space or empty text that carries no custom attribute.
     */
    public boolean isLastCharacter() {

        if ("\n".equals(caretText)) {
            return true;
        }

        if (" ".equals(caretText) && (! isAttr())) {
            return true;
        }

        if ("".equals(caretText) && (! isAttr())) {
            return true;
        }

        return false;
    }


    /**
     * Also true when the raw caret text is a Strong number, even though myInit already adds that
     * case to the vector.
     */
    public boolean isFromStrong() {
        if (strongAttrValueV.size() != 0) {
            return true;
        }

        if (BibleUtil.isStrongNumber(caretText)) {
            return true;
        }

        return false;
    }
    public boolean isFromMorph() {
        if (morphAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }
    /**
     * A Strong reading takes priority, so morph counts only when no Strong value applies.
     */
    public boolean isFromMorphIfNotStrong() {

        if (isFromStrong()) {
            return false;
        }

        return isFromMorph();
    }
    public boolean isFromDictRef() {
        if (dictRefValueV.size() != 0) {
            return true;
        }

        return false;
    }
    public boolean isFromFootnote() {
        if (footnoteAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }
    public boolean isFromVerseName() {
        if (verseNameAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }
    public boolean isFromCmtRef() {
        if (cmtRefAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }
    public boolean isFromBibleRef() {
        if (bibleRefAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }
    public boolean isFromBibleRefExtended() {
        if (bibleRefExtendedAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }
    public boolean isFromSourceobj() { 
        if (sourceobjValueV.size() != 0) {
            return true;
        }

        return false;
    }


    public boolean isFromPreviousChapter() {
        if (previousChapterAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }

    public boolean isFromNextChapter() {
        if (nextChapterAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }

    public boolean isFromRefOpen() {
        if (refOpenAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }

    public boolean isFromOperation() {
        if (operationAttrValueV.size() != 0) {
            return true;
        }

        return false;
    }

    /**
     * Counts references across every BIBLEREFEXTENDED value, splitting each ref list on "|"; two
     * values whose lists hold two and one entries give 3.
     */
    public int getBibleRefCount() {

        int attrValueRefCount = 0;

        for (int i = 0; i < bibleRefExtendedAttrValueV.size(); i++) {
            String refInternalStr = (String) bibleRefExtendedAttrValueV.get(i);
            VerseParam.MyTextInternalRef textInternalRef = new VerseParam.MyTextInternalRef(refInternalStr);
            MyVector verseRefV = MyUtil.tokenize(textInternalRef.verseRefListStr, "|");
            attrValueRefCount += verseRefV.size();
        }

        return attrValueRefCount;
    }


    /**
     * Uses only the first WORDID value: an Integer is returned as is, anything else is parsed from
     * its string form; -1 when there is none.
     */
    public int getWordId() {

        if (wordIdAttrValueV.size() != 0) {
            Object obj = wordIdAttrValueV.get(0);
            if (obj instanceof Integer) {
                return (int) obj;
            }
            return MyUtil.stringToInt(obj + "");
        }

        return -1;
    }


    /**
     * Appends to all three parallel vectors at once; duplicates are kept.
     */
    public void addTooltipDb(MyDb db, String key, int id) {
        tooltipDbV.add(db);
        tooltipKeyV.add(key);
        tooltipIdV.add(id);
    }

    /**
     * First entry or null; getFirstTooltipKey below works the same way on the keys.
     */
    public MyDb getFirstTooltipDb() {
        if (tooltipDbV.size() > 0) {
            return (MyDb) tooltipDbV.get(0);
        }
        return null;
    }

    public String getFirstTooltipKey() {
        if (tooltipKeyV.size() > 0) {
            return (String) tooltipKeyV.get(0);
        }
        return null;
    }

    /**
     * Checks only the first tooltip source; false when there is none.
     */
    public boolean isDictTooltip() {
        if (tooltipDbV.size() > 0) {
            if (tooltipDbV.get(0) instanceof MyDictDb) {
                return true;
            }
        }
        return false;
    }
}
