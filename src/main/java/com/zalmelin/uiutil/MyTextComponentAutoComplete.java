/*
 * Shows a popup list of completions for the word just before the caret in a MyTextField.
 * showAutoCompleteLater starts a thread that waits 300 ms and then, through MyUtil.post, calls
 * showAutoComplete only if no newer request or hide has raised showLaterCount since, so a burst of
 * typing gives one query. showAutoComplete scans back from the caret to the nearest delimiter,
 * asks the filter listener for candidates for that fragment, and keeps the AutoCompletePanel only
 * if the list has entries. The outer navigation and insert methods forward to the current panel,
 * and inserting replaces the scanned fragment with the chosen entry.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.text.BadLocationException;

public class MyTextComponentAutoComplete {

    private MyTextField textComponent = null;
    /**
     * Holds the popup being shown, or null; it is cleared when the popup is hidden or turns out
     * empty.
     */
    private AutoCompletePanel autoCompletePanel;
    private MyTextComponentAutoCompleteFilterListener filterListener = null;
    /**
     * Passed unchanged to the filter listener with every query.
     */
    private String tag1 = "";

    public MyTextComponentAutoComplete(MyTextField textComponent, MyTextComponentAutoCompleteFilterListener filterListener, String tag) {
        this.textComponent = textComponent;
        this.filterListener = filterListener;
        tag1 = tag;
    }
        
    public class AutoCompletePanel {

        private JList list;
        private JPopupMenu popupMenu;
        private int startPosition;
        private int endPosition;

        /**
         * Shows the popup at once unless the list is null or empty; it sits 2 px right of the
         * caret and the field height minus 5 below it, so a caret at (40, 3) in a 20-pixel field
         * puts it at (42, 18).
         */
        public AutoCompletePanel(int startPosition, int endPosition, String subWord, Point location) {
            try {
                this.startPosition = startPosition;
                this.endPosition = endPosition;
                popupMenu = new JPopupMenu();
                popupMenu.removeAll();
                popupMenu.setOpaque(false);
                popupMenu.setBorder(null);
                // Without focus the popup leaves keystrokes going to the text field.
                popupMenu.setFocusable(false);
                list = createAutoCompleteList(startPosition, endPosition, subWord);
                if (list == null || list.getModel().getSize() == 0) {
                    return;
                }
                popupMenu.add(list, BorderLayout.CENTER);
                popupMenu.show(textComponent, location.x + 2, location.y + textComponent.getHeight() - 5);
            } catch (Throwable ex) {
                MyUtil.msgError(ex);
            }
        }

        public void hideAutoComplete() {
            popupMenu.setVisible(false);
            // Clears the outer reference only if it still points at this panel, so hiding an old
            // panel doesn't drop a newer one.
            if (autoCompletePanel == this) {
                autoCompletePanel = null;
            }
        }

        private JList createAutoCompleteList(int startPosition, int endPosition, String subWord) throws Throwable {
            MyVector dataV = filterListener.onMyTextComponentAutoCompleteFilterListener(textComponent, subWord, tag1);
            if (dataV == null) {
                return null;
            }
            JList list = new JList(dataV.toArray());
            list.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 1));
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            list.addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent e) {
                    // A single click both selects and inserts an entry; a posted check afterwards
                    // moves the caret to the recorded end if the selection changed after the
                    // insertion.
                    if (e.getClickCount() == 1) {
                        insertSelection();
                        final int startPosition = textComponent.getSelectionStart();
                        final int endPosition = textComponent.getSelectionEnd();
                        MyUtil.post(new Runnable() {

                            public void run() {
                                int startPosition2 = textComponent.getSelectionStart();
                                int endPosition2 = textComponent.getSelectionEnd();
                                if (!(startPosition == startPosition2 && endPosition == endPosition2)) {
                                    textComponent.select(endPosition, endPosition);
                                }
                            }
                        });
                    }
                }
            });
            return list;
        }

        public boolean insertSelection() {
            if (list.getSelectedValue() != null) {
                try {
                    String selectedAutoComplete = (String) list.getSelectedValue();
                    // Collapses the selection, then swaps the typed fragment for the entry; for
                    // example, with start 4 and end 7, "app" loses 3 characters at offset 4 and
                    // "apple" is inserted there.
                    textComponent.select(startPosition, startPosition);
                    textComponent.getDocument().remove(startPosition, endPosition - startPosition);
                    textComponent.getDocument().insertString(startPosition, selectedAutoComplete, null);
                    final int position = textComponent.getSelectionStart();
                    textComponent.requestFocus();
                    MyUtil.post(new Runnable() {

                        public void run() {
                            if (!(startPosition == position && endPosition == position)) {
                                textComponent.select(position, position);
                            }
                        }
                    });

                } catch (BadLocationException e1) {
                    // A bad offset only prints a stack trace, and the popup is still hidden and
                    // true returned.
                    e1.printStackTrace();
                }
                hideAutoComplete();
                return true;
            }
            return false;
        }

        /**
         * Wraps around: in a 3-entry list, no selection goes to 2, 0 goes to 2 and 2 goes to 1.
         */
        public void moveListUp() {
            int index = list.getSelectedIndex();
            if (index == -1) {
                index = list.getModel().getSize() - 1;
            } else {
                index--;
            }
            if (index < 0) {
                index = list.getModel().getSize() - 1;
            }
            if (index != -1) {
                selectListIndex(index);
            }
        }

        /**
         * Wraps the other way: in a 3-entry list, no selection goes to 0 and 2 goes to 0.
         */
        public void moveListDown() {
            int index = list.getSelectedIndex();
            if (index == -1) {
                index = 0;
            } else {
                index++;
            }
            if (index > (list.getModel().getSize() - 1)) {
                index = 0;
            }
            if (index != -1) {
                selectListIndex(index);
            }
        }

        private void selectListIndex(int index) {
            list.setSelectedIndex(index);
        }

    }

    public static interface MyTextComponentAutoCompleteFilterListener {

        /**
         * Returns the candidates for subWord; null means no popup. A Throwable from here is caught
         * in the panel constructor and reported through MyUtil.msgError.
         */
        public MyVector onMyTextComponentAutoCompleteFilterListener(MyTextField textComponent, String subWord, String tag) throws Throwable;
    }

    public void showAutoCompleteLater() {
        showAutoCompleteLater(2);
    }

    public void showAutoCompleteLater(int minCharCount) {
        ShowLaterThread showlaterthread = new ShowLaterThread(minCharCount);
        showlaterthread.start();
    }

    /**
     * A counter that goes up with each delayed request and each hide; a pending show runs only if
     * the count is unchanged. For example, two requests 100 ms apart set it to 1 and then 2, so
     * the first thread finds 2 and skips.
     */
    private int showLaterCount = 0;

    public class ShowLaterThread extends Thread {

        int minCharCount;
        int oldShowLaterCount;
        
        public ShowLaterThread(int minCharCount) {
            this.minCharCount = minCharCount;
            // Raised on the calling thread when the thread is created, not when it runs.
            showLaterCount++;
            oldShowLaterCount = showLaterCount;
        }

        public void run() {
            try {
                this.sleep(300);
                final int final_minCharCount = minCharCount;
                MyUtil.post(new Runnable() {
                    public void run() {
                        if (oldShowLaterCount == showLaterCount) {
                            showAutoComplete(final_minCharCount);
                        }
                    }
                });
            } catch (Throwable e) {
                MyUtil.msgError(e);
            }
        }
    }

    public void showAutoComplete(int minCharCount) {
        // Hides any earlier popup, which also raises the counter and so cancels pending delayed
        // shows.
        hideAutoComplete();
        int startPosition = textComponent.getSelectionStart();
        int endPosition = textComponent.getSelectionEnd();
        // Completion is offered only when nothing is selected.
        if (startPosition != endPosition) {
            return;
        }
        Point location = null;
        try {
            location = textComponent.modelToView(endPosition).getLocation();
        } catch (BadLocationException e2) {
            e2.printStackTrace();
            return;
        }

        // Delimiters are spaces, punctuation, quotes, brackets and dash-like characters;
        // Character.isWhitespace also ends the word.
        String delimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD"
                + ":?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB"
                + "\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039"
                + "\u203A\u2014\u037E\u0387";
        String text = textComponent.getText();
        // Scans left from the caret; for the text "see app" with the caret at 7, it stops at the
        // space at index 3, giving start 4 and subWord "app".
        for (startPosition = endPosition; startPosition > 0; startPosition--) {
            char ch = text.charAt(startPosition - 1);
            if (Character.isWhitespace(ch) || delimsStr.indexOf(ch) != -1) {
                break;
            }
        }
        if (startPosition > endPosition) {
            return;
        }
        String subWord = text.substring(startPosition, endPosition);
        // With the default minimum of 2, "ap" is looked up and "a" is not.
        if (subWord.length() < minCharCount) {
            return;
        }
        autoCompletePanel = new AutoCompletePanel(startPosition, endPosition, subWord, location);
        // An empty result drops the panel so the outer methods treat completion as inactive.
        if (autoCompletePanel.list == null || autoCompletePanel.list.getModel().getSize() == 0) {
            autoCompletePanel = null;
        }
    }

    public void hideAutoComplete() {
        showLaterCount++;
        if (autoCompletePanel != null) {
            autoCompletePanel.hideAutoComplete();
        }
    }

    public void moveListUp() {
        if (autoCompletePanel != null) {
            autoCompletePanel.moveListUp();
        }
    }

    public void moveListDown() {
        if (autoCompletePanel != null) {
            autoCompletePanel.moveListDown();
        }
    }

    public boolean insertSelection() {
        if (autoCompletePanel != null) {
            return autoCompletePanel.insertSelection();
        }
        return false;
    }

    public boolean isShowingAutoComplete() {
        // True only while a popup exists and is visible.
        if (autoCompletePanel != null && autoCompletePanel.popupMenu.isVisible() == true) {
            return true;
        } else {
            return false;
        }
    }

    public int getAutoCompleteListIndex() {
        if (autoCompletePanel != null) {
            return autoCompletePanel.list.getSelectedIndex();
        } else {
            // -1 means there is no panel, the same value JList uses for no selection.
            return -1;
        }
    }
    
}
