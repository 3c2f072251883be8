/*
 * Builds a search-analysis screen with a search entry row, four grouping trees and a private Bible
 * text panel, stacked in a vertical split pane whose divider position is stored in properties.
 * After a search, setSearchResult fills tree 1 first, hands its computed data to trees 2–4, and
 * then fills those trees from it. Each tree's settings button opens a dialog that can change the
 * tree's levels, expanding level, sort order and gray option. Accepting the dialog recomputes
 * stems and resets the tree to a placeholder root. getStem cuts trailing entries of a string list
 * from a word and keeps a match found in the database word table.
 */
package com.zalmelin.search;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyDbFile;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.dialogs.MySearchAnalyzerSettingsDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MySearchAnalyzerPanel extends MySearchPanel implements ActionListener {
  boolean successful = false;
  public MySearchAnalyzerGroupPanel groupPanel1,groupPanel2,groupPanel3,groupPanel4;
  public MySplitPane searchSplitPane;
  public MyVector mindenRagV;  // kell a stemhoz

  public MySearchAnalyzerTree lastChangedTree;

  public MySplitPane bibleSplitPane;
  public JToolBar startSearch1Toolbar;
  public JToolBar startSearch2Toolbar;

// ====================================================================
  public MySearchAnalyzerPanel(MyPanels paPanels0) throws Throwable {
    super(paPanels0, false, false, false, true);

    // A fresh MyPanels with the same parent frame replaces both the parameter and the myPanels
    // field, so the Bible panel created next and the analyzer link below belong to this private
    // set rather than to the caller's.
    MyPanels myPreviewPanels = new MyPanels(paPanels0.parentFrame);
    paPanels0 = myPreviewPanels;
    myPanels = myPreviewPanels;

    myPanels.myBiblePanel = new MyBiblePanel(paPanels0, 2, this, "ICON_SEARCHANALYZERPANEL_"); // SAJAT BIBLEPANEL
    // a SearchAnalyzer -ban alapbol ne legyen  Cross reference, lábjegyzet, morph, strong number, szólámenü
    myPanels.myBiblePanel.displayBibleCrossReference = false;
    myPanels.myBiblePanel.displayBibleFootnote = false;
    myPanels.myBiblePanel.displayBibleMorph = false;
    myPanels.myBiblePanel.displayBibleStrongNumbers = false;
    myPanels.myBiblePanel.displayBibleClickLookupMouse = false;

    // Registers itself only when the private set holds no analyzer yet.
    if (myPanels.mySearchAnalyzerPanel == null)
      myPanels.mySearchAnalyzerPanel = this;

    // Hides the one-chapter toggle on this panel's own Bible panel.
    myPanels.myBiblePanel.bibleOneChapterOnOffButton.setVisible(false);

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
//--------------------------------------------------------
    JPanel startSearchPanel = new JPanel(new GridBagLayout());
    // gbc is a shared constraints object; each block below sets every field it relies on and
    // resets fill to NONE, so leftovers from one add do not leak into the next.
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    // Columns 4, 5, 6, 7 and 9 fix the left-to-right order of the row; only the text field at
    // column 6 has weightx 1, so it takes all extra width.
    gbc.gridx = 4;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(2,0,2,0);
    gbc.fill = gbc.NONE;
    startSearchPanel.add(search2Panel, gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 0;   // startSearch Toolbars
    gbc.gridx = 5;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(2,0,2,0);
    gbc.fill = gbc.NONE;
    startSearchPanel.add(startSearch1Toolbar, gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 0;     // searchText
    gbc.gridx = 6;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(2,0,2,0);
    gbc.fill = gbc.HORIZONTAL;
    startSearchPanel.add(searchTextField, gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 0;     // searchHistoryDropDownButton
    gbc.gridx = 7;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(2,0,2,2);
    gbc.fill = gbc.NONE;
    startSearchPanel.add(searchHistoryDropDownButton, gbc);
    gbc.fill = gbc.NONE;

//-------------------------------------------
    gbc.gridy = 0;     // startSearch Toolbars
    gbc.gridx = 9;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(2,2,2,2);
    gbc.fill = gbc.NONE;
    startSearchPanel.add(startSearch2Toolbar, gbc);
    gbc.fill = gbc.NONE;

    groupPanel1 = new MySearchAnalyzerGroupPanel(this, 1);
    groupPanel2 = new MySearchAnalyzerGroupPanel(this, 2);
    groupPanel3 = new MySearchAnalyzerGroupPanel(this, 3);
    groupPanel4 = new MySearchAnalyzerGroupPanel(this, 4);

    // A new constraints object replaces the shared one before the group layout is built.
    gbc = new GridBagConstraints();
    MyTabbedPane groupTabbedPane = new MyTabbedPane(JTabbedPane.TOP);
    groupTabbedPane.setFocusable(false);
    groupTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    // Tree 1 stays visible on its own at the left, while trees 2–4 share one tabbed pane at the
    // right.
    groupTabbedPane.addTab("2)", null, groupPanel2);
    groupTabbedPane.addTab("3)", null, groupPanel3);
    groupTabbedPane.addTab("4)", null, groupPanel4);

    JPanel groupPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(2,2,0,0);
    gbc.fill = gbc.BOTH;
    // Tree 1 and the tab pane both have weight 1 on both axes, so GridBagLayout gives them equal
    // shares of any extra space.
    groupPanel.add(groupPanel1, gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 0;
    gbc.gridx = 2;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(0,0,0,0);
    gbc.fill = gbc.BOTH;
    groupPanel.add(groupTabbedPane, gbc);
    gbc.fill = gbc.NONE;

    //--------------------------------------------------------
    JPanel searchPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    // Only the relative order of rows 10, 11 and 14 matters; the group panel is the only one with
    // weighty 1, so it takes all extra height.
    gbc.gridy = 10;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5,2,2,2);
    gbc.fill = gbc.HORIZONTAL;
    searchPanel.add(startSearchPanel, gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 11;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(5,10,2,10);
    gbc.fill = gbc.HORIZONTAL;
    searchPanel.add(progressPanel, gbc);
    gbc.fill = gbc.NONE;

    gbc.gridy = 14;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(0,0,0,0);
    gbc.fill = gbc.BOTH;
    searchPanel.add(groupPanel, gbc);
    gbc.fill = gbc.NONE;

// BIBLE part:
    myPanels.myBiblePanel.initAllButtons();

    bibleSplitPane = new MySplitPane();
    bibleSplitPane.setOrientation(bibleSplitPane.VERTICAL_SPLIT);
    bibleSplitPane.setFocusable(false);
    bibleSplitPane.setTopComponent(searchPanel);
    bibleSplitPane.setBottomComponent(myPanels.myBiblePanel);
    // Touch screens get a 16-pixel divider instead of 8 so it is easier to grab.
    if (SpecUtil.isTouchScreen())
      bibleSplitPane.setDividerSize(16);
    else
      bibleSplitPane.setDividerSize(8);
    //------------------------------
    // mentett osztó pozíció, vagy ha nincs, középre:
    String segeds = BibleUtil.sysDataProperties.getProperty(getSplitPanePropertyName());
    if (MyUtil.isEmpty(segeds)) {
      // With no saved value, the divider starts at the middle and extra space is split evenly;
      // otherwise the saved text is turned into a pixel location.
      bibleSplitPane.setResizeWeight(0.5);
      bibleSplitPane.setDividerLocation(0.5); // medium poziciót állít be
    }
    else
      bibleSplitPane.setDividerLocation(MyUtil.stringToInt(segeds));
    //------------------------------
    bibleSplitPane.setOneTouchExpandable(true);
    bibleSplitPane.setContinuousLayout(true);
    bibleSplitPane.setMinimumSize(new Dimension(50, 50));
    // Keeps the divider position saved and the Bible toolbar refreshed whenever the divider moves.
    BibleSplitPanePropertyChangeListener bibleSplitPanePropertyChangeListener = new BibleSplitPanePropertyChangeListener();
    bibleSplitPane.addPropertyChangeListener(bibleSplitPanePropertyChangeListener); // Feliratkozás!
    bibleSplitPane.setBorder(BorderFactory.createEmptyBorder());

    this.setLayout(new GridBagLayout());
    MyUtil.gbcInit(gbc);

    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(0,0,0,0);
    gbc.fill = gbc.BOTH;
    this.add(bibleSplitPane, gbc);
    gbc.fill = gbc.NONE;
// END OF BIBLE part:
//------------------------------------

    setTextFonts(true);

    // initLevels:
    groupPanel1.searchTree.levelV = new MyVector();
    groupPanel1.searchTree.levelV.add("WORD");
    groupPanel1.searchTree.levelV.add("STRONG");
    groupPanel1.searchTree.levelV.add("BOOK");
    groupPanel1.searchTree.expandingLevelIndex = 0;
    groupPanel2.searchTree.levelV = new MyVector();
    groupPanel2.searchTree.levelV.add("STRONG");
    groupPanel2.searchTree.levelV.add("WORD");
    groupPanel2.searchTree.expandingLevelIndex = 0;
    groupPanel3.searchTree.levelV = new MyVector();
    groupPanel3.searchTree.levelV.add("WORD");
    groupPanel3.searchTree.levelV.add("BOOK");
    groupPanel3.searchTree.levelV.add("CHAPTER");
    groupPanel3.searchTree.expandingLevelIndex = 1;
    groupPanel4.searchTree.levelV = new MyVector();
    groupPanel4.searchTree.levelV.add("STRONG");
    groupPanel4.searchTree.levelV.add("BOOK");
    groupPanel4.searchTree.levelV.add("CHAPTER");
    groupPanel4.searchTree.expandingLevelIndex = 0;

    // Level labels are filled only after all four levelV vectors exist, since the labels are built
    // from them.
    groupPanel1.fillLabelLevelText();
    groupPanel2.fillLabelLevelText();
    groupPanel3.fillLabelLevelText();
    groupPanel4.fillLabelLevelText();
  }

// ====================================================================
// ====================================================================
  public void initBibleToolbar() {
    myPanels.myBiblePanel.initBibleToolbar();
  }
// ====================================================================
// ====================================================================
  public void setTabbedPaneHeight(boolean fromOld0) {
    myPanels.myBiblePanel.setTabbedPaneHeight(fromOld0);
  }

// ====================================================================
  public String getSplitPanePropertyName() {
    // The key is a fixed prefix plus whatever BibleUtil.getPortraitPropertyName returns, so each
    // value of that suffix keeps its own divider position.
    String splitPanePropertyName = "SEARCHANALYZER_DIVIDERLOCATION3" + BibleUtil.getPortraitPropertyName();
    return splitPanePropertyName;
  }
// ====================================================================
  public class BibleSplitPanePropertyChangeListener implements PropertyChangeListener {
    /**
     * Callers can set enabled to false to silence the listener, for example while moving the
     * divider in code.
     */
    public boolean enabled = true;

    public void propertyChange(PropertyChangeEvent e) {
      if (enabled) {
        String changeName = e.getPropertyName();
        if (changeName.equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
          // The position is stored only when isSplitPaneAtMiddleLocation is true and isSimple is
          // false.
          if (bibleSplitPane.isSplitPaneAtMiddleLocation()) {
            if (isSimple == false) {
              String segeds = MyUtil.intToString(bibleSplitPane.getDividerLocation());
              String prop = getSplitPanePropertyName();
              BibleUtil.tempPosProperties.setProperty(prop,segeds);
            }
          }
          // The save request and toolbar rebuild go through MyUtil.post instead of running inside
          // the event; errors there are shown with msgError, not thrown.
          MyUtil.post(new Runnable() {
            public void run() {
              try {
                // The save request is checked again when the posted task runs, so a divider that
                // has since left the middle location triggers no save.
                if (bibleSplitPane.isSplitPaneAtMiddleLocation())
                  BibleUtil.zalmeLin.needSaveScreenPositions();
                myPanels.myBiblePanel.initBibleToolbar();
              }
              catch (Throwable e) {
                MyUtil.msgError(e);
              }
            }
          });
        }
      }
    }
  }
// ====================================================================
  public void initSearchFindButtons() throws Throwable {
    super.initSearchFindButtons();

    boolean prev = false;
    boolean next = false;
    int size = 0;
    // Buttons follow the list selection; with 5 results, index 0 enables only Next, index 4 only
    // Prev. With no selection, index is -1, so Prev stays off (-2) and Next turns on (0).
    int index = searchResultList.getSelectedIndex();
    size = searchResultListModel.getSize();
    if (size > 0) {
      if ((index - 1) >= 0 && (index-1) <= (size-1))
        prev = true;
      if ((index + 1) >= 0 && (index+1) <= (size-1))
        next = true;
    }

    searchResultPrevButton.setEnabled(prev);
    searchResultNextButton.setEnabled(next);

    // The Bible panel's own Prev and Next buttons mirror the list buttons when that panel exists.
    if (myPanels.myBiblePanel != null) {
      myPanels.myBiblePanel.bibleSearchResultPrevButton.setEnabled(prev);
      myPanels.myBiblePanel.bibleSearchResultNextButton.setEnabled(next);
    }
  }
// ====================================================================
  public void doResultClick(int position, int clickCount) {
    // Egyenlőre se dupla, se egyszeres click nem csinál semmit
  }
// ====================================================================
  public void setSearchResult(MySearching newSearching) throws Throwable {
    // Tree 1 is filled first with true because trees 2–4 are then given references to its
    // mindenRagHashSet and searchHitV. Java assigns references, so all four trees share these same
    // objects. Filling the others before tree 1 would hand them the previous search's data.
    groupPanel1.searchTree.setSearchResult(newSearching,true);
    // a tobbi tree az 1. tree altal szamolt adatokat hasznalja
    groupPanel2.searchTree.mindenRagHashSet = groupPanel1.searchTree.mindenRagHashSet;
    groupPanel3.searchTree.mindenRagHashSet = groupPanel1.searchTree.mindenRagHashSet;
    groupPanel4.searchTree.mindenRagHashSet = groupPanel1.searchTree.mindenRagHashSet;
    groupPanel2.searchTree.searchHitV = groupPanel1.searchTree.searchHitV;
    groupPanel3.searchTree.searchHitV = groupPanel1.searchTree.searchHitV;
    groupPanel4.searchTree.searchHitV = groupPanel1.searchTree.searchHitV;
    groupPanel2.searchTree.setSearchResult(newSearching,false);
    groupPanel3.searchTree.setSearchResult(newSearching,false);
    groupPanel4.searchTree.setSearchResult(newSearching,false);

    // Each tree loses its selection and scrolls to the top, and the text pane is emptied, so no
    // verse from the previous result stays on screen.
    groupPanel1.searchTree.clearSelection();
    groupPanel2.searchTree.clearSelection();
    groupPanel3.searchTree.clearSelection();
    groupPanel4.searchTree.clearSelection();
    groupPanel1.searchTree.scrollRowToVisible(0);
    groupPanel2.searchTree.scrollRowToVisible(0);
    groupPanel3.searchTree.scrollRowToVisible(0);
    groupPanel4.searchTree.scrollRowToVisible(0);

    myPanels.myBiblePanel.bibleTextPane.setTextEmpty();
  }

// =================================================================================
  public void reinitRoot(MySearchAnalyzerTree searchTree) throws Throwable {
    // The text pane is emptied first because the shown verses belong to the tree nodes being
    // removed.
    myPanels.myBiblePanel.bibleTextPane.setTextEmpty();

    // The selection listener is off while children are removed and the placeholder is added. This
    // keeps those changes from being handled as user selections.
    searchTree.treeSelectionListenerEnabled = false;
    DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) searchTree.getModel().getRoot();
    searchTree.removeAllChildren(rootNode);
    // "..." helyorzo a root alatt
    DefaultMutableTreeNode dotsNode = new DefaultMutableTreeNode("...");
    rootNode.add(dotsNode);
    ((DefaultTreeModel) searchTree.getModel()).setRoot(rootNode);
    searchTree.treeSelectionListenerEnabled = true;
    searchTree.repaint();
    searchTree.collapsePath(new TreePath(rootNode.getPath()));
    searchTree.expandLevel();
  }
  // ====================================================================
  public static String getStem(MyDbFile db, MyVector mindenRagV, String ragozottWordStr) throws Throwable {
    String stemStr = "";
    // The comparator is built from the database's three delimiter strings, so lookups compare
    // words the same way the word table is ordered.
    MyDbSearchComparator comparator = new MyDbSearchComparator(db.getNonSearchableDelimsStr(),
            db.getSearchableDelimsStr(),
            db.getDelimsStr()
    );
    // Each entry of mindenRagV is tried; there is no early exit, so the result depends on all
    // entries the word ends with.
    for (int i=0; i<mindenRagV.size(); i++) {
      String ragStr = (String) mindenRagV.get(i);
      if (ragozottWordStr.endsWith(ragStr)) {
        String segeds = ragozottWordStr.substring(0, ragozottWordStr.length() - ragStr.length());
        // binaryFind looks for the cut word in the WORDSCRIPT column of wordDS and returns -1 when
        // it is not found.
        int startIndex = MyUtil.binaryFind(db.wordDS, db.wordDS.getColumnNumber("WORDSCRIPT"),
                segeds, // a rovidebbik csonkrol probalunk letezo wordScriptet keresni!
                false,
                false,
                comparator, -1, -1);
        // The index must also be inside the table before its row is read.
        if (startIndex != -1  &&  startIndex <= db.wordDS.getRowCount()-1) {
          // a legrovidebb letezo tő marad
          if ("".equals(stemStr)
                  ||
            stemStr.length() > segeds.length()) {
            stemStr = db.wordDS.getStringValueAt(startIndex, db.wordDS.getColumnNumber("WORDSCRIPT"));
          }

        }
      }
    }
    // When no cut matches the table, the word itself is returned unchanged, so the result is never
    // an empty string for a non-empty word.
    if ("".equals(stemStr))
      stemStr = ragozottWordStr;
    return stemStr;
  }
  // ====================================================================
// ====================================================================
  public void createMySearchAnalyzerSettingsDialog(MySearchAnalyzerTree searchTree) {
    try {
      // The dialog is used only when its constructor reports success; otherwise nothing happens.
      MySearchAnalyzerSettingsDialog dialog = new MySearchAnalyzerSettingsDialog(this);
      if (dialog.successful) {
        // The dialog is preloaded with this tree's current number, levels, expanding level, sort
        // order and gray flag.
        dialog.setLevels(
          searchTree.number,
          searchTree.levelV,
          searchTree.expandingLevelIndex,
          searchTree.sortOrder,
          searchTree.withGray
        );
        dialog.showMySearchAnalyzerSettingsDialog(this);
        // Cancelling leaves the tree's settings untouched.
        if (dialog.ok) {
          searchTree.levelV = dialog.getLevelVector();
          searchTree.expandingLevelIndex = dialog.getExpandingLevel();
          searchTree.sortOrder = dialog.getSortOrder();
          searchTree.withGray = dialog.withGray();
          // Stems are recomputed before reinitRoot, so the rebuilt root expands with the new
          // settings.
          searchTree.stemCalculate();
          reinitRoot(searchTree);
          // Only the label of the group that owns this tree is refreshed, found by comparing tree
          // references.
          if (searchTree == groupPanel1.searchTree) {
            groupPanel1.fillLabelLevelText();
          }

          else if (searchTree == groupPanel2.searchTree) {
            groupPanel2.fillLabelLevelText();
          }

          else if (searchTree == groupPanel3.searchTree) {
            groupPanel3.fillLabelLevelText();
          }

          else if (searchTree == groupPanel4.searchTree) {
            groupPanel4.fillLabelLevelText();
          }
        }
      }
    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }
  }
// ====================================================================
  public void actionPerformed(ActionEvent evt) {
    try {
      // The base class handles its own buttons first; the checks below are independent ifs, so any
      // source not listed here is simply ignored.
      super.actionPerformed(evt);

      if (evt.getSource() == groupPanel1.settingsButton) {createMySearchAnalyzerSettingsDialog(groupPanel1.searchTree);}
      if (evt.getSource() == groupPanel2.settingsButton) {createMySearchAnalyzerSettingsDialog(groupPanel2.searchTree);}
      if (evt.getSource() == groupPanel3.settingsButton) {createMySearchAnalyzerSettingsDialog(groupPanel3.searchTree);}
      if (evt.getSource() == groupPanel4.settingsButton) {createMySearchAnalyzerSettingsDialog(groupPanel4.searchTree);}
      if (evt.getSource() == groupPanel1.copyButton) {groupPanel1.searchTree.copySelectedColumn();}
      if (evt.getSource() == groupPanel2.copyButton) {groupPanel2.searchTree.copySelectedColumn();}
      if (evt.getSource() == groupPanel3.copyButton) {groupPanel3.searchTree.copySelectedColumn();}
      if (evt.getSource() == groupPanel4.copyButton) {groupPanel4.searchTree.copySelectedColumn();}
    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }
  }
}
