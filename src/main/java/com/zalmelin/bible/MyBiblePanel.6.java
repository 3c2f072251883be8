package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyCopyDialog;
import com.zalmelin.history.MyHistoryDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Bible reading panel. It handles chapter, verse and history navigation, copying and zoom, and
 * supplies book-name hints to the reference field.
 */
public class MyBiblePanel extends JPanel implements ActionListener, MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {
  
  public MyBiblePanelUtil myBiblePanelUtil;

  public MyBibleDictTextPane bibleTextPane;

  public JToolBar bible1ToolBar;

  public MyToolBarButton biblePrevHistoryButton;
  public MyToolBarButton biblePrevHistoryDropDownButton;

  public MyToolBarButton bibleNextHistoryButton;
  public MyToolBarButton bibleNextHistoryDropDownButton;

  public MyDataStore lastVerseDS;
  
  public boolean lastIsDisplayChapter = true;

  public MyPanels myPanels;
  
  
  //========= Start: myTextComponentAutoCompleteFilterListener
  
  @Override
  public MyVector onMyTextComponentAutoCompleteFilterListener(MyTextField textComponent, String subWord, String tag) throws Throwable {
    // Case and accents are removed here and from every candidate name, so matching ignores both.
    subWord = subWord.toLowerCase();
    subWord = MySearching.withoutAccents(subWord);
    MyVector hintV = new MyVector();
    // Only an all-digit subWord triggers this check. If the whole field already splits into a
    // verse reference (any non-String element), book hints would be noise.
    if (subWord.length() > 0 && MyUtil.isNumberString(subWord)) {
      boolean volt = false;
      String tempStr = textComponent.getText();
      if (tempStr != null) {
        
        MyVector refV = MyBookUtil.splitToVerseRef(tempStr, true);
        for (int j = 0; j < refV.size(); j++) {
          if (refV.get(j) instanceof String) {
            //ok
          } else {
            volt = true;
            break;
          }
        }
        
        // the text already holds a verse reference: no book name hints
        if (volt) return null;
      }
    }
    // Book numbers 1 to 66 are tried in turn. Each book is checked under three name variants, but
    // the hint added is always the (true, true) form. An empty subWord matches every name, because
    // indexOf("") is 0, so all 66 books are offered.
    for (int i = 1; i <= 66; i++) {
      String name = MyBookUtil.getBookName(i, true, true);
      boolean lehet = false;
      if (!lehet) {
        String name2 = MySearching.withoutAccents(name);
        if (name2.toLowerCase().startsWith(subWord) || name2.toLowerCase().indexOf(subWord) != -1) lehet = true;
      }
      if (!lehet) {
        String name2 = MyBookUtil.getBookName(i, true, false);
        name2 = MySearching.withoutAccents(name2);
        if (name2.toLowerCase().startsWith(subWord) || name2.toLowerCase().indexOf(subWord) != -1) lehet = true;
      }
      if (!lehet) {
        String name2 = MyBookUtil.getBookName(i, false, true);
        name2 = MySearching.withoutAccents(name2);
        if (name2.toLowerCase().startsWith(subWord) || name2.toLowerCase().indexOf(subWord) != -1) lehet = true;
      }
      if (lehet) {
        hintV.add(name);
      } 
    } 
    return hintV;
  }

  //========= End: myTextComponentAutoCompleteFilterListener
  
  //========= Start: ActionPerfomed
  
  public void operation_BIBLE_PREV_CHAPTER() throws Throwable {
    myBiblePanelUtil.biblePrevChapter();
  }
  
  public void operation_BIBLE_NEXT_CHAPTER() throws Throwable {
    myBiblePanelUtil.bibleNextChapter();
  }

  public void operation_BIBLE_PREV_VERSE() throws Throwable {
    
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of prev verse
      if (bibleTextPane.lastVersePaintedIndex <= 0) {
          //first painted verse reached

          if (lastIsDisplayChapter) {
            //step to the previous verse of the bible, loading its chapter
            int startRowID = bible.searchStartRowID(bibleTextPane.lastVerseParam.book, bibleTextPane.lastVerseParam.chapter);
            // Row of the current verse is the chapter's start row plus verse - 1, and the row
            // before it is the previous verse, even across a chapter or book boundary. Example:
            // chapter starting at row 100, verse 5 gives row 104, so row 103 is loaded.
            startRowID += bibleTextPane.lastVerseParam.verse - 1;
            startRowID--;
            // A negative row means there is no earlier verse, so nothing is loaded.
            if (startRowID >= 0) {
                int book2 = bible.itemDS.getIntegerValueAt(startRowID, "BOOK");
                int chapter2 = bible.itemDS.getIntegerValueAt(startRowID, "CHAPTER");
                int verse2 = bible.itemDS.getIntegerValueAt(startRowID, "VERSE");

                // History is off while stepping so verse-by-verse moves add no history entries. It
                // is turned back on after the reload.
                bibleTextPane.enableHistory = false;
                fillBibleWithOneChapter(book2, chapter2, verse2, (MySearching)bibleTextPane.lastVerseParam.tag1);
                bibleTextPane.enableHistory = true;
            } 
          } else {
            
            //go to the previous search result
            ActionEvent ae = new ActionEvent(this, 0, "SEARCH_RESULT_PREV");
            // In a search-result view, stepping before the first painted verse moves to the
            // previous search result instead.
            actionPerformed(ae);

          }

      } else {
          //last verse painted index > 0
        
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex - 1, true);
  
        setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);
  
        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
        }
        
        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setCrossReferenceVerseParam();
        }
      }
      
    }
    
  }

  public void operation_BIBLE_NEXT_VERSE() throws Throwable {
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of next verse

      if (bibleTextPane.lastVersePaintedIndex < lastVerseDS.getRowCount()-1 && 
          bibleTextPane.lastVersePaintedIndex+1 <= bibleTextPane.bibleVerseStartPosV.size()-1) {

        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);
        bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex + 1, true);
        setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);

        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
        }

        if (myPanels.readerPanel != null) {
          myPanels.readerPanel.setCrossReferenceVerseParam();
        }

      } else {
        if (lastIsDisplayChapter) {

            //step to the next verse of the bible, loading its chapter
            int xcount = bible.itemDS.getRowCount();
            int startRowID = bible.searchStartRowID(bibleTextPane.lastVerseParam.book, bibleTextPane.lastVerseParam.chapter);
            startRowID += bibleTextPane.lastVerseParam.verse - 1;
            // Same arithmetic as the previous-verse step, one row forward. A row past the last
            // itemDS row leaves the view as it is.
            startRowID++;
            if (startRowID >= 0 && startRowID <= xcount-1) {
                int book2 = bible.itemDS.getIntegerValueAt(startRowID, "BOOK");
                int chapter2 = bible.itemDS.getIntegerValueAt(startRowID, "CHAPTER");
                int verse2 = bible.itemDS.getIntegerValueAt(startRowID, "VERSE");

                bibleTextPane.enableHistory = false;
                fillBibleWithOneChapter(book2, chapter2, verse2, (MySearching)bibleTextPane.lastVerseParam.tag1);
                bibleTextPane.enableHistory = true;
            } 
      } else {
          //go to the next search result

          ActionEvent ae = new ActionEvent(this, 0, "SEARCH_RESULT_NEXT");
          // In a search-result view, stepping past the last painted verse moves to the next search
          // result instead.
          actionPerformed(ae);

      }
      } 
    }
  }

  public void operation_BIBLE_FIRST_VERSE() throws Throwable {
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of first verse
      bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);
      bibleTextPane.paintStartOfVerse(0, true);

      setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
      }

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setCrossReferenceVerseParam();
      }

    }
  }

  public void operation_BIBLE_LAST_VERSE() throws Throwable {
    MyBibleDb bible = getSelectedBible();
    if (bible == null) return;
    
    if (lastVerseDS != null) {
      //painting out
      //paint start of last verse
      bibleTextPane.paintStartOfVerse(bibleTextPane.lastVersePaintedIndex, false);

        // The last index comes from the painted start positions, not from lastVerseDS.
        bibleTextPane.paintStartOfVerse(bibleTextPane.bibleVerseStartPosV.size()-1, true);

      setBibleScrollPosition(bibleTextPane.lastVersePaintedIndex);

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setMapOnlyOneChapterVerseParam(false);
      }

      if (myPanels.readerPanel != null) {
        myPanels.readerPanel.setCrossReferenceVerseParam();
      }

    }
  }

  public void operation_COPY(Object source) {
    // A menu item carrying a String copies that text. Anything else copies the pane's selection.
    if (source instanceof MyMenuItem) {
      MyMenuItem myMenuItem = (MyMenuItem)source;
      if (myMenuItem.tag1 != null && (myMenuItem.tag1 instanceof String)) {
        MyUtil.clipboardCopy(myMenuItem.tag1 + "");
        return;
      }
    }
    
    bibleTextPane.textCopy();
  }

    public void operation_BIBLE_COPYVERSES(Object source) throws Throwable {
      MyBibleDb bible = getSelectedBible();
      if (bible != null) {
        if (lastIsDisplayChapter) {
          int start = bibleTextPane.getSelectionStart();
          int end = bibleTextPane.getSelectionEnd();
          VerseParam verseParam;
          MyCopyDialog copyDialog;
          // With no selection, one verse is copied: the last shown verse, or the VerseParam
          // carried by the menu item. With a selection, the range runs from the verse at the
          // selection start to the verse at its end.
          if (start == end) {
            verseParam = bibleTextPane.lastVerseParam;
            if (source instanceof MyMenuItem && ((MyMenuItem)source).tag1 instanceof VerseParam) {
              verseParam = (VerseParam)((MyMenuItem)source).tag1;
            } 
            copyDialog = new MyCopyDialog(this, verseParam.book, verseParam.chapter, verseParam.verse, null, null, false);
            copyDialog.showMyCopyDialog();
          } else {
            MyTextInfo myInfo1 = bibleTextPane.myBibleDictTextPaneUtil.getMyInfo(start, start);
            MyTextInfo myInfo2 = bibleTextPane.myBibleDictTextPaneUtil.getMyInfo(end, end);
            copyDialog = new MyCopyDialog(this, myInfo1.verseParam.book, myInfo1.verseParam.chapter, myInfo1.verseParam.verse,
                myInfo2.verseParam.book, myInfo2.verseParam.chapter, myInfo2.verseParam.verse, null, null, false);
            copyDialog.showMyCopyDialog();
          }
        } else {
          // A search-result view hands the shown rows and the search to the copy dialog instead of
          // a verse range.
          MyCopyDialog copyDialog = new MyCopyDialog(this, 
              bibleTextPane.lastVerseParam.book, 
              bibleTextPane.lastVerseParam.chapter, 
              bibleTextPane.lastVerseParam.verse, lastVerseDS, 
              (MySearching)bibleTextPane.lastVerseParam.tag1, 
              false);
          copyDialog.showMyCopyDialog();
        }
      }
    }

  public void operation_BIBLE_MENU_GO_TO_VERSE(Object source) throws Throwable {
    
    MyMenuItem myMenuItem = (MyMenuItem)source;
    VerseParam verseParam = (VerseParam)myMenuItem.tag1;
    // Book 0 is ignored.
    if (verseParam.book != 0) {
      // Goes through the main reader's panel rather than this instance, then brings that window to
      // the front.
      BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
      BibleUtil.zalmeLin.toFront();
    }
  }
  
  public void operation_BIBLE_GO_TO_VERSE() throws Throwable {
    VerseParam verseParam = bibleTextPane.lastVerseParam;
    if (verseParam != null) {
      BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
      BibleUtil.zalmeLin.toFront();
    }
  }
  
  //========= History

   public void operation_BIBLE_HISTORY_PREV_REFERENCE() throws Throwable {
     
    if (!bibleTextPane.historyPrevNext.isEmptyPrev()) {
      VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.prev();
      bibleTextPane.enableHistory = false;
      // History entries carry their bible type, so that bible is selected again before the chapter
      // is loaded. No new history entry is recorded.
      setSelectedBible(0, verseParam.bibleType, null, null, null);
      fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
      bibleTextPane.enableHistory = true;
    }
    
  }

  public void operation_BIBLE_HISTORY_GO_TO_PREV_REFERENCE(Object source) throws Throwable {
    
    MyMenuItem myMenuItem = (MyMenuItem)source;
    // Step count from the popup item, always at least 1. prev() is called that many times and only
    // the last entry is shown. Example: with 4 entries, the newest is 1 step and the oldest is 4.
    int prevCount = (Integer)myMenuItem.tag1;
    VerseParam verseParam = null;
    for (int i=0; i<prevCount; i++) {
      verseParam = (VerseParam)bibleTextPane.historyPrevNext.prev();
    }

    bibleTextPane.enableHistory = false;
    setSelectedBible(0, verseParam.bibleType, null, null, null);
    fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
    bibleTextPane.enableHistory = true;
    
  }

  public void operation_BIBLE_HISTORY_PREV_REFERENCES() {
    
    JPopupMenu popupMenu = new JPopupMenu();

    for (int i=bibleTextPane.historyPrevNext.prevV.size()-1; i>=0; i--) {
        
        VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.prevV.get(i);
        String segeds = MyBookUtil.getBookName(verseParam.book, verseParam.chapter, verseParam.verse);
        if (!MyUtil.isEmpty(verseParam.bibleType)) {
          segeds += "  (" + verseParam.bibleType + ")";
        }

        MyMenuItem jMenuItem = new MyMenuItem();
        // number of steps back in the history
        jMenuItem.tag1 = new Integer(bibleTextPane.historyPrevNext.prevV.size() - i);
        jMenuItem.setText(segeds);
        jMenuItem.setActionCommand("BIBLE_HISTORY_GO_TO_PREV_REFERENCE");
        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);
        // The popup lists at most 15 entries.
        if (popupMenu.getComponentCount() >= 15) break;
        
    }
    
    // The popup opens below the drop-down button, aligned with the left edge of the history
    // button.
    popupMenu.show(bible1ToolBar, biblePrevHistoryButton.getX(), biblePrevHistoryDropDownButton.getY() + biblePrevHistoryDropDownButton.getHeight());
  }

  public void operation_BIBLE_HISTORY_NEXT_REFERENCE() throws Throwable {
    
    if (!bibleTextPane.historyPrevNext.isEmptyNext()) {
     VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.next();
     bibleTextPane.enableHistory = false;
     setSelectedBible(0, verseParam.bibleType, null, null, null);
     fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
     bibleTextPane.enableHistory = true;
     
   }
   
 }

 public void operation_BIBLE_HISTORY_GO_TO_NEXT_REFERENCE(Object source) throws Throwable {
   
   MyMenuItem myMenuItem = (MyMenuItem)source;
   
   // Step count from the popup item, always at least 1. next() is called that many times and only
   // the last entry reached is shown.
   int prevCount = (Integer)myMenuItem.tag1;
   VerseParam verseParam = null;
   for (int i=0; i<prevCount; i++) {
     verseParam = (VerseParam)bibleTextPane.historyPrevNext.next();
   }

   bibleTextPane.enableHistory = false;
   setSelectedBible(0, verseParam.bibleType, null, null, null);
   fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
   bibleTextPane.enableHistory = true;
   
 }

 public void operation_BIBLE_HISTORY_NEXT_REFERENCES() {
   
   JPopupMenu popupMenu = new JPopupMenu();

   for (int i=bibleTextPane.historyPrevNext.nextV.size()-1; i>=0; i--) {
       
       VerseParam verseParam = (VerseParam)bibleTextPane.historyPrevNext.nextV.get(i);
       String segeds = MyBookUtil.getBookName(verseParam.book, verseParam.chapter, verseParam.verse);
       if (!MyUtil.isEmpty(verseParam.bibleType)) {
         segeds += "  (" + verseParam.bibleType + ")";
       }

       MyMenuItem jMenuItem = new MyMenuItem();
       // number of steps forward in the history
       jMenuItem.tag1 = new Integer(bibleTextPane.historyPrevNext.nextV.size()-i);
       jMenuItem.setText(segeds);
       jMenuItem.setActionCommand("BIBLE_HISTORY_GO_TO_NEXT_REFERENCE");
       jMenuItem.addActionListener(this);
       popupMenu.add(jMenuItem);
       if (popupMenu.getComponentCount() >= 15) break;
       
   }
   
   popupMenu.show(bible1ToolBar, bibleNextHistoryButton.getX(), bibleNextHistoryDropDownButton.getY() + bibleNextHistoryDropDownButton.getHeight());
 }
   
   public void operation_BIBLE_HISTORY() throws Throwable {
    // The history list is shared by all panes through MyBibleDictTextPane.bibleHistory.
    MyHistoryDialog dialog = new MyHistoryDialog(MyBibleDictTextPane.bibleHistory, this, null);
    dialog.setVisible(true);
  }

  //========== ZOOM

  public void operation_BIBLE_ZOOM_IN() throws Throwable {
    bibleTextPane.forceRedraw = true;
    // Font styles move one step, then the verse already shown is reloaded without a history entry
    // so the new size takes effect. The toast shows the resulting size.
    increaseBibleStyleConstants(1);
    VerseParam verseParam = bibleTextPane.lastVerseParam;
    bibleTextPane.enableHistory = false;
    setSelectedBible(0, verseParam.bibleType, null, null, null);
    fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
    bibleTextPane.enableHistory = true;

    int size = BibleUtil.fontProperty.getFontSize("BIBLE", getSelectedBibleType());
    MyUtil.myToast(size + "");
  }

  public void operation_BIBLE_ZOOM_OUT() throws Throwable {
    bibleTextPane.forceRedraw = true;
    increaseBibleStyleConstants(-1);
    VerseParam verseParam = bibleTextPane.lastVerseParam;
    bibleTextPane.enableHistory = false;
    setSelectedBible(0, verseParam.bibleType, null, null, null);
    fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, (MySearching)verseParam.tag1);
    bibleTextPane.enableHistory = true;

    int size = BibleUtil.fontProperty.getFontSize("BIBLE", getSelectedBibleType());
    MyUtil.myToast(size + "");
  }
  
  //========= End: ActionPerfomed

}
