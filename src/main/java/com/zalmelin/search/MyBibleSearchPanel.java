/*
 * Builds the Bible search screen: a search bar, progress strip and result list on top, and a
 * preview Bible panel below, in a vertical split pane. The preview panel lives in its own MyPanels
 * set, so showing a verse there leaves the main reader's Bible panel alone, except on a
 * double-click or "go to verse". Selecting a result row goes through the selection listener, then
 * searchResultListChanged and initSearchFindButtons, which set which navigation and result buttons
 * are enabled. Moves of the divider are stored in temporary position properties, and toolbar and
 * icon state is refreshed in posted runnables.
 */
package com.zalmelin.search;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MyBibleSearchPanel extends MySearchPanel {
  
	/**
	 * Public, so other code can reach its enabled flag and stop selection handling while the list
	 * is changed in code.
	 */
	public SearchResultListListSelectionListener searchResultListListSelectionListener;
  public MySplitPane bibleSplitPane;
  public JToolBar startSearch1Toolbar;
  public JToolBar startSearch2Toolbar;
 
  public MyBibleSearchPanel(MyPanels myPanels, boolean isSimple)
  throws Throwable {
    // The superclass still gets the caller's MyPanels here; only after this call are the local
    // variable and the field switched to the preview set.
    super(myPanels, true, isSimple, false, false);

    // The search panel gets its own panel set for the preview bible panel
    MyPanels myPreviewPanels = new MyPanels(myPanels.parentFrame);
    // Both the parameter and the field are reassigned, so every myPanels reference after this
    // line, including those in the listeners and methods below, points at the preview set and not
    // the caller's.
    myPanels = myPreviewPanels;
    this.myPanels = myPreviewPanels;
    
    myPanels.myBiblePanel
          = new MyBiblePanel(myPanels, 2, this, "ICON_BIBLESEARCHPANEL_");
    // The preview panel turns off cross references, footnotes, morphology, Strong numbers and
    // click-lookup, so it shows only the verse text.
    myPanels.myBiblePanel.displayBibleCrossReference = false;
    myPanels.myBiblePanel.displayBibleFootnote = false;
    myPanels.myBiblePanel.displayBibleMorph = false;
    myPanels.myBiblePanel.displayBibleStrongNumbers = false;
    myPanels.myBiblePanel.displayBibleClickLookupMouse = false;


    // Registers this panel in the preview set only if that slot is still empty, so an existing
    // registration is never replaced.
    if (myPanels.myBibleSearchPanel == null) {
      myPanels.myBibleSearchPanel = this;
    }
    
    // Two toolbars sit on either side of the text field: the first holds the character-conversion
    // button, the second the start, start-all, help and parameters buttons.
    startSearch1Toolbar = new JToolBar();
    startSearch1Toolbar.setFloatable(false);
    startSearch1Toolbar.add(charConvertingModeButton);
    startSearch2Toolbar = new JToolBar();
    startSearch2Toolbar.setFloatable(false);
    startSearch2Toolbar.add(startSearchButton);
    startSearch2Toolbar.addSeparator();
    startSearch2Toolbar.add(startSearchAllButton);
    startSearch2Toolbar.add(searchHelpButton);
    startSearch2Toolbar.add(searchParametersButton);
    
    // Each MyToolbarSeparator gets an action command that initListToolbar later uses to find it
    // again with getToolBarButtonByActionCommand.
    listToolBar.add(new MyToolbarSeparator("SEPARATOR_BUBBLE"));
    listToolBar.add(searchBubbleOnOffButton);
    listToolBar.add(new MyToolbarSeparator("SEPARATOR_RESULT"));
    listToolBar.add(searchDisplayResultsInBiblePanelButton);
    listToolBar.add(searchSearchAnalyzerButton);
    listToolBar.add(new MyToolbarSeparator("SEPARATOR_ADD"));
    listToolBar.add(searchCopyResultsButton);
    listToolBar.add(searchAddResultsToBookmarkButton);
    listToolBar.add(searchAddToResultListButton);
    listToolBar.add(searchReadingStartButton);
    listToolBar.add(new MyToolbarSeparator("SEPARATOR_GO"));
    listToolBar.add(bibleGoToBiblePanelVerseButton);
    listToolBar.add(new MyToolbarSeparator("SEPARATOR_DELETEROW"));
    listToolBar.add(deleteRowButton);
    listToolBar.add(bibleClearResultsButton);
    listToolBar.add(new MyToolbarSeparator("SEPARATOR_ICONVISIBILITY"));
    listToolBar.add(listIconVisibilityButton);
    listToolBar.add(searchResultsSep);
    listToolBar.add(searchResultCountLabel);
    
    // One row at grid columns 4, 5, 6, 7 and 9; only the search text field has weightx 1.0 and
    // horizontal fill, so it takes all extra width while the toolbars keep their preferred size.
    JPanel startSearchPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 4;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(2, 0, 2, 0);
    gbc.fill = GridBagConstraints.NONE;
    startSearchPanel.add(search2Panel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 0;
    gbc.gridx = 5;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(2, 0, 2, 0);
    gbc.fill = GridBagConstraints.NONE;
    startSearchPanel.add(startSearch1Toolbar, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 0;
    gbc.gridx = 6;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(2, 0, 2, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    startSearchPanel.add(searchTextField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 0;
    gbc.gridx = 7;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(2, 0, 2, 2);
    gbc.fill = GridBagConstraints.NONE;
    startSearchPanel.add(searchHistoryDropDownButton, gbc);  
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 0;
    gbc.gridx = 9;
    gbc.weightx = 0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.fill = GridBagConstraints.NONE;
    startSearchPanel.add(startSearch2Toolbar, gbc);
    gbc.fill = GridBagConstraints.NONE;
    // Rows 10, 11 and 14 hold the search bar, progress panel and result panel; only the result
    // panel has weighty 1.0, so it alone grows in height.
    JPanel searchPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 10;
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(5, 2, 2, 2);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    searchPanel.add(startSearchPanel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 11;
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(5, 10, 2, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    searchPanel.add(progressPanel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 14;
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    searchPanel.add(searchResultPanel, gbc);
    gbc.fill = GridBagConstraints.NONE;

    myPanels.myBiblePanel.initAllButtons();
    
    // Search controls go on top and the preview Bible panel below; the divider is wider on touch
    // screens so it is easier to drag.
    bibleSplitPane = new MySplitPane();
    bibleSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    bibleSplitPane.setFocusable(false);
    bibleSplitPane.setTopComponent(searchPanel);
    bibleSplitPane.setBottomComponent(myPanels.myBiblePanel);
    if (SpecUtil.isTouchScreen()) {
      bibleSplitPane.setDividerSize(16);
    }
    else {
      bibleSplitPane.setDividerSize(8);
    }
    // The saved divider position is looked up under a key that depends on screen orientation; with
    // no stored value the pane is split in half and extra space is shared equally, otherwise the
    // stored text is turned into a pixel position.
    String segeds = BibleUtil.sysDataProperties.getProperty(getSplitPanePropertyName());
    if (MyUtil.isEmpty(segeds)) {
      bibleSplitPane.setResizeWeight(0.5);
      bibleSplitPane.setDividerLocation(0.5);
    }
    else {
      bibleSplitPane.setDividerLocation(MyUtil.stringToInt(segeds));
    }
    bibleSplitPane.setOneTouchExpandable(true);
    bibleSplitPane.setContinuousLayout(true);
    bibleSplitPane.setMinimumSize(new Dimension(50, 50));
    // The listener is added after the first divider position is set, so that first positioning
    // does not trigger the save and refresh logic.
    BibleSplitPanePropertyChangeListener bibleSplitPanePropertyChangeListener =
    new BibleSplitPanePropertyChangeListener();
    bibleSplitPane.addPropertyChangeListener(bibleSplitPanePropertyChangeListener);
    bibleSplitPane.setBorder(BorderFactory.createEmptyBorder());
    setLayout(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    add(bibleSplitPane, gbc);
    gbc.fill = GridBagConstraints.NONE;    
    setTextFonts(isBibleSearch);
    
    // The selection listener is attached last, once the result list is in its final layout.
    searchResultListListSelectionListener = new SearchResultListListSelectionListener();
    searchResultList.addListSelectionListener(searchResultListListSelectionListener);  
  }
  
  public void initBibleToolbar() {
    toolbarVisibility();
  }
  
  /**
   * Refreshes the preview Bible panel's toolbar first, then this panel's list toolbar.
   */
  public void toolbarVisibility() {
    myPanels.myBiblePanel.initBibleToolbar();
    initListToolbar();
  }
  
  /**
   * Registers the search-bar buttons, the named separators and the listed result buttons with a
   * minimum-visibility property under ICON_PREFIX, then lets the superclass finish. The separators
   * are found again through the action commands given in the constructor.
   */
  @Override
  public void initListToolbar() {

    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchHistoryDropDownButton);
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchHelpButton);
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, charConvertingModeButton);
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, startSearchButton);
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, startSearchAllButton);
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchParametersButton);

    MyToolbarUtil.addButtonVisibleMinProperty
      (ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand
        (listToolBar, "SEPARATOR_BUBBLE"));
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchBubbleOnOffButton);
    
    MyToolbarUtil.addButtonVisibleMinProperty
      (ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand
        (listToolBar, "SEPARATOR_RESULT"));
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchDisplayResultsInBiblePanelButton);
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchSearchAnalyzerButton);

    MyToolbarUtil.addButtonVisibleMinProperty
      (ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand
        (listToolBar, "SEPARATOR_ADD"));
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, searchCopyResultsButton);

    MyToolbarUtil.addButtonVisibleMinProperty
      (ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand
        (listToolBar, "SEPARATOR_GO"));
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, bibleGoToBiblePanelVerseButton);

    MyToolbarUtil.addButtonVisibleMinProperty
      (ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand
        (listToolBar, "SEPARATOR_DELETEROW"));
    MyToolbarUtil.addButtonVisibleMinProperty
        (ICON_PREFIX, bibleClearResultsButton);
    
    MyToolbarUtil.addButtonVisibleMinProperty
    (ICON_PREFIX, SpecUtil.getToolBarButtonByActionCommand
      (listToolBar, "SEPARATOR_ICONVISIBILITY"));

    super.initListToolbar();
  }
  
  public void setTabbedPaneHeight(boolean fromOld) {
    myPanels.myBiblePanel.setTabbedPaneHeight(fromOld);
  }

  /**
   * Appends the portrait suffix from BibleUtil, so portrait and landscape layouts keep separate
   * divider positions.
   */
  public String getSplitPanePropertyName() {
    String str = "BIBLESEARCH_DIVIDERLOCATION3" + BibleUtil.getPortraitPropertyName();
    return str;
  }
  
  /**
   * Its enabled flag lets callers stop it while they move the divider from code.
   */
  public class BibleSplitPanePropertyChangeListener implements PropertyChangeListener {
    public boolean enabled = true;
    public void propertyChange(PropertyChangeEvent e) {
      if (!enabled) {
        return;
      }
      String changeName = e.getPropertyName();
      // Only divider moves are saved: the location is written to tempPosProperties only when the
      // pane is not at an end and the panel is not the simple variant. The constructor reads from
      // sysDataProperties, not from this store.
      if (changeName.equals("dividerLocation")) {
        if (bibleSplitPane.isSplitPaneAtMiddleLocation() && !isSimple) {
          String segeds = MyUtil.intToString(bibleSplitPane.getDividerLocation());
          String prop = getSplitPanePropertyName();
          BibleUtil.tempPosProperties.setProperty(prop, segeds);
        }

        // Posted as a runnable so the save request and the preview toolbar rebuild run later,
        // after the divider move has been handled.
        MyUtil.post(new Runnable() {
          public void run() {
            try {
              if (bibleSplitPane.isSplitPaneAtMiddleLocation()) {
                BibleUtil.zalmeLin.needSaveScreenPositions();
              }
              myPanels.myBiblePanel.initBibleToolbar();
            }
            catch (Throwable e) {
              MyUtil.msgError(e);
            }
          }
        });
      }
      
      
      
      // Runs for every property change of the split pane, not only divider moves, and refreshes
      // the maximize button icon.
      MyUtil.post(new Runnable() {
        public void run() {
          try {
            initBibleSearchPanelOnOffButton();
          }
          catch (Throwable e) {
            MyUtil.msgError(e);
          }
         }
      });
    }
  }  

  
  /**
   * The icon follows the reader panel's reader-dictionary split pane, not this panel's split pane:
   * it shows maximize while that pane is at a middle position and minimize otherwise. It does
   * nothing when there is no reader panel or no such split pane.
   */
  public void initBibleSearchPanelOnOffButton() {
    
    if (myPanels.readerPanel != null) {
      if (myPanels.readerPanel.readerDictSplitPane != null) {
        if (myPanels.readerPanel.readerDictSplitPane.isSplitPaneAtMiddleLocation()) {
          myPanels.myBiblePanel.bibleMaximizeOnOffButton.setIcon(SpecUtil.getMaximizeIcon());
        }
        else {
          myPanels.myBiblePanel.bibleMaximizeOnOffButton.setIcon(SpecUtil.getMinimizeIcon());
        }
      }
    }
    
  }

  
  /**
   * Prev is enabled when index−1 is a valid row and next when index+1 is. With 5 rows, index 0
   * gives prev false and next true, and index 4 gives prev true and next false. With no selection
   * (index −1), next is still true because index+1 is 0.
   */
  @Override
  public void initSearchFindButtons() throws Throwable {
    super.initSearchFindButtons();
    boolean prev = false;
    boolean next = false;
    int size = 0;
    int index = searchResultList.getSelectedIndex();
    size = searchResultListModel.getSize();

    if (size > 0) {
      if (index - 1 >= 0 && index -1 <= size - 1) {
        prev = true;
      }
      if (index + 1 >= 0 && index + 1 <= size - 1) {
        next = true;
      }
    }
    searchResultPrevButton.setEnabled(prev);
    searchResultNextButton.setEnabled(next);
    // The preview Bible panel has its own prev/next result buttons, kept in step with the list's
    // buttons.
    if (myPanels.myBiblePanel != null) {
      myPanels.myBiblePanel.bibleSearchResultPrevButton.setEnabled(prev);
      myPanels.myBiblePanel.bibleSearchResultNextButton.setEnabled(next);      
    }
    searchSearchAnalyzerButton.setEnabled(size != 0);
    // Copying is allowed only for 1 to 800 results; adding to the result list is always enabled,
    // even with an empty list.
    searchCopyResultsButton.setEnabled(size > 0 && size <= 800);
    searchAddResultsToBookmarkButton.setEnabled(size > 0);
    searchReadingStartButton.setEnabled(size > 0);
    searchAddToResultListButton.setEnabled(true);
    searchDisplayResultsInBiblePanelButton.setEnabled(size != 0);
    bibleClearResultsButton.setEnabled(size != 0);
    deleteRowButton.setEnabled(size != 0);
    bibleGoToBiblePanelVerseButton.setEnabled(size != 0);
  }
  
  /**
   * Reads book, chapter and verse from the result row and shows that chapter in the preview panel.
   * A position of −1 or a missing data store does nothing.
   */
  @Override
  public void doResultClick(int position, int clickCount) {
    try {
      if (position == -1) {
        return;
      }
      if (searchResultListModel.getDataStore() == null) {
        return;
      }
      int book = ((Integer) searchResultListModel.getDataStore().
        getIntegerValueAt(position, "BOOK")).intValue();
      int chapter = ((Integer) searchResultListModel.getDataStore().
        getIntegerValueAt(position, "CHAPTER")).intValue();
      int verse = ((Integer) searchResultListModel.getDataStore().
        getIntegerValueAt(position, "VERSE")).intValue();

      myPanels.myBiblePanel.fillBibleWithOneChapter(
        book, chapter, verse, lastSearching);
      
      // A double-click, or a call from "go to verse" with clickCount 2, also loads the chapter
      // into the main reader panel's Bible panel, reached through BibleUtil.zalmeLin and not
      // through the preview myPanels.
      if (clickCount >= 2) {
        BibleUtil.zalmeLin.readerPanel
            .myPanels.myBiblePanel.fillBibleWithOneChapter(
              book, chapter, verse, this.lastSearching);
      }
    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }
  }

  public class SearchResultListListSelectionListener implements ListSelectionListener {
    public boolean enabled = true;
    public void valueChanged(ListSelectionEvent e) {
      try {
        // Ignores events while the selection is still changing and while enabled is false; a
        // cleared selection (index −1) also does nothing.
        if (!e.getValueIsAdjusting() && enabled) {
          int index = searchResultList.getSelectedIndex();
          if (index != -1) {
            searchResultList.ensureIndexIsVisible(index);
            // The selected row is scrolled into view before the result change is handled, and the
            // buttons are updated after it, so they reflect the new index.
            searchResultListChanged(1);
            initSearchFindButtons();
          }
        }
      }
      catch (Throwable ex) {
        MyUtil.msgError(ex);
      }
    }
  }
  
  @Override
  public void actionPerformed(ActionEvent evt){
    int index;
    try {
      // The superclass handles the command first; the checks below are separate ifs, so one event
      // can match more than one of them.
      super.actionPerformed(evt);
      
      if (evt.getActionCommand().equals("SEARCH_SEARCH_ANALYZER")) {
        // Stops without doing anything when the shareware check does not pass; the analyzer opens
        // only when a previous search exists.
        if (!BibleUtil.zalmeLin.sharewareEnableCheck
            (searchSearchAnalyzerButton.getToolTipText(), searchSearchAnalyzerButton)) {
          return;
        }

        if (this.lastSearching != null) {
          MySearching searching = lastSearching;
          BibleUtil.zalmeLin.showMySearchAnalyzerFrame(searching);
        }
      }


      // Passes clickCount 2 to doResultClick so the selected verse also opens in the main reader
      // panel.
      if (
          (evt.getSource() == bibleGoToBiblePanelVerseButton) ||
          (evt.getActionCommand().equals("SEARCH_GO_TO_VERSE"))
         ) {
        index = searchResultList.getSelectedIndex();
        if (index != -1) {
          doResultClick(index, 2);
        }
      }
      
      if (evt.getSource() == searchAddResultsToBookmarkButton ||
          evt.getActionCommand().equals("SEARCH_BOOKMARK_RESULTS")) {
        if (lastSearching == null) {
          return;
        }
        // Builds a four-column store of book, chapter, verse and an empty text for every row in
        // the result list, then hands it to the bookmark dialog. An empty result list still opens
        // the dialog, with no rows.
        MyDataStore foundDS = new MyDataStore();
        foundDS.addColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
        foundDS.addColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
        foundDS.addColumn("VERSE", "VERSE", Integer.class, new Integer(2), new Integer(12));
        foundDS.addColumn("TEXT", "TEXT", String.class, new Integer(12), new Integer(12));
        
        
        int size = searchResultListModel.getSize();
        
        // Reuses the method's index variable as the loop counter.
        for (index = 0; index < size; index++) { 
          int book = ((Integer) searchResultListModel.getDataStore().
            getIntegerValueAt(index, "BOOK")).intValue();
          int chapter = ((Integer) searchResultListModel.getDataStore().
            getIntegerValueAt(index, "CHAPTER")).intValue();
          int verse = ((Integer) searchResultListModel.getDataStore().
            getIntegerValueAt(index, "VERSE")).intValue();
          VerseParam verseParam = new VerseParam(book, chapter, verse, null);
          MyVector newRowV = new MyVector(4);
          newRowV.add(new Integer(verseParam.book));
          newRowV.add(new Integer(verseParam.chapter));
          newRowV.add(new Integer(verseParam.verse));
          newRowV.add("");
          foundDS.addRow(newRowV);
        }
        if (myPanels.readerPanel != null) {
          // The reader's tab-change listener is turned off while the bookmark tab is selected, so
          // its handler does not run for this switch, and turned back on right after.
          myPanels.readerPanel.tabbedPaneChangeListener.enabled = false;
          myPanels.readerPanel.selectBookmarkPanel();
          myPanels.readerPanel.tabbedPaneChangeListener.enabled = true;
          // A bookmark panel flagged for refresh is reloaded before the dialog opens, and the flag
          // is then cleared.
          if (myPanels.myBookmarkPanel.mustRefresh) {
            myPanels.myBookmarkPanel.refreshPanel();
            myPanels.myBookmarkPanel.mustRefresh = false;          
          }
        }
        MyBookmarkDialog dialog = new MyBookmarkDialog(this, null, foundDS);
        dialog.showMyBookmarkDialog();

        return;
      }            
    }
    catch (Throwable e) {
      // If showing the error message fails too, the second failure is only written to the error
      // log.
      try {
        MyUtil.msgError(e);
      }
      catch (Throwable ex) {MyUtil.errorLog(ex);}
    }
  }
}
