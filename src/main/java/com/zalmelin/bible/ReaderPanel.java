/*
 * Builds the reader area: a split pane with the Bible text panel on one side and a tabbed pane of
 * tool panels (search, search analyzer, bookmarks, dictionary, notes, map, cross references) on
 * the other, above a row of four status labels. The constructor creates each tool panel in its own
 * try block, adds a tab only for panels that were built, and keeps the tab index fields equal to
 * tab positions. It then restores the last Bible position, Bible, dictionary and note selection
 * from BibleUtil.sysDataProperties. Tab changes refresh panels lazily, and verse updates for the
 * map and cross-reference panels are either applied at once or parked in needRefreshVerseParam
 * until their tab is shown. Divider moves are stored in BibleUtil.tempPosProperties and trigger a
 * toolbar rebuild in every existing panel.
 */
package com.zalmelin.bible;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.crossref.MyCrossReferencePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.map.MyMapPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearchAnalyzerPanel;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.util.MyUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ReaderPanel extends JPanel {

    boolean successful=false;
    
    /**
     * One constraints object is reused for the status row and for this panel, and MyUtil.gbcInit
     * resets it before each group of add calls.
     */
    private GridBagConstraints gbc;

    /**
     * Holds the references to the Bible panel and every tool panel; it is handed to each panel
     * constructor and read by the selection and refresh methods below.
     */
    public MyPanels myPanels;
    
    public MyTabbedPane tabbedPane;
    public MySplitPane readerDictSplitPane;
    public JLabel status1MesssegeLabel;
    public JLabel status2MesssegeLabel;
    public JLabel status3MesssegeLabel;
    public JLabel status4MesssegeLabel;
    
    /**
     * Tab positions assuming all seven panels exist. When a panel is not built, its index becomes
     * -10 and each later index drops by one, so every remaining value still equals its tab's
     * position. Example: if the search analyzer fails, tabSearchAnalyzer becomes -10, tabBookmark
     * goes from 2 to 1 and tabCrossReference from 6 to 5.
     */
    public int tabBibleSearch=0;
    public int tabSearchAnalyzer=1;
    public int tabBookmark=2;
    public int tabDict=3;
    public int tabNote=4;
    public int tabMap=5;
    public int tabCrossReference=6;

    /**
     * True for the instance placed in the application's content pane. Only that instance builds
     * the note and map panels and saves the divider position.
     */
    public boolean isMain;
    /**
     * Public so callers can set its enabled flag and keep programmatic tab changes from running
     * tabbedPaneChanged.
     */
    public TabbedPaneChangeListener tabbedPaneChangeListener;
    
    public ReaderPanel(boolean isMain) throws Throwable {
    	
        this.isMain=isMain;
        setLayout(new GridBagLayout());
        myPanels=new MyPanels(this);

        // In main mode the panel puts itself in the center of the main content pane and registers
        // as BibleUtil.zalmeLin.readerPanel before any child panel is built.
        if (isMain) {
            BibleUtil.zalmeLin.contentPane.add("Center", this);
        	BibleUtil.zalmeLin.readerPanel=this;
        }
        
        gbc=new GridBagConstraints();

        int generalSize=MyUtil.getGeneralFontSizeAsInt();
        
        // A single space rather than empty text lets each label keep a text line's height;
        // tabbedPaneChanged resets the labels to the same value.
        status1MesssegeLabel=new JLabel(" ");
        status2MesssegeLabel=new JLabel(" ");
        status3MesssegeLabel=new JLabel(" ");
        status4MesssegeLabel=new JLabel(" ");

        // Status text is one point smaller than the general font size, with a floor of 8. A
        // general size of 12 gives 11, and a size of 8 gives max(7, 8) = 8.
        status1MesssegeLabel.setFont(MyUtil.getFont(Font.SANS_SERIF, Font.PLAIN, Math.max(generalSize-1, 8)));
        status2MesssegeLabel.setFont(MyUtil.getFont(Font.SANS_SERIF, Font.PLAIN, Math.max(generalSize-1, 8)));
        status3MesssegeLabel.setFont(MyUtil.getFont(Font.SANS_SERIF, Font.PLAIN, Math.max(generalSize-1, 8)));
        status4MesssegeLabel.setFont(MyUtil.getFont(Font.SANS_SERIF, Font.PLAIN, Math.max(generalSize-1, 8)));

        // Four labels share one row, each with weightx 1.0, so extra width is split evenly among
        // them.
        JPanel statusPanel=new JPanel(new GridBagLayout());

        MyUtil.gbcInit(gbc);
        gbc.gridy=0; gbc.gridx=0;
        gbc.weightx=1.0; gbc.weighty=0.0;
        gbc.insets=new Insets(0,0,0,0);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        statusPanel.add(status1MesssegeLabel,gbc);
        gbc.gridy=0; gbc.gridx=1;
        gbc.weightx=1.0; gbc.weighty=0.0;
        gbc.insets=new Insets(0,0,0,0);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        statusPanel.add(status2MesssegeLabel,gbc);
        gbc.gridy=0; gbc.gridx=2;
        gbc.weightx=1.0; gbc.weighty=0.0;
        gbc.insets=new Insets(0,0,0,0);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        statusPanel.add(status3MesssegeLabel,gbc);
        gbc.gridy=0; gbc.gridx=3;
        gbc.weightx=1.0; gbc.weighty=0.0;
        gbc.insets=new Insets(0,0,0,0);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        statusPanel.add(status4MesssegeLabel,gbc);

        Border újkeret=BorderFactory.createLoweredBevelBorder();
        // The lowered bevel becomes the outer border, wrapped around whatever border the panel
        // already had.
        statusPanel.setBorder(BorderFactory.createCompoundBorder(újkeret,statusPanel.getBorder()));
        // The current preferred size is fixed as the preferred, minimum and maximum size, so later
        // label text no longer changes the status row's size.
        Dimension oldDimension=new Dimension(statusPanel.getPreferredSize().width, statusPanel.getPreferredSize().height);
        statusPanel.setPreferredSize(oldDimension);
        statusPanel.setMinimumSize(oldDimension);
        statusPanel.setMaximumSize(oldDimension);

        try { myPanels.myBiblePanel=new MyBiblePanel(myPanels, null, null); myPanels.myBiblePanel.displayBibleTitle=true; myPanels.myBiblePanel.displayBibleAllLineBreaks=true; } 
        catch (Throwable e) { MyUtil.msgError(e); }

        // Each catch below reports the error, nulls the panel, sets its own index to -10 and
        // decrements every index that follows it. This shift must match the addTab order further
        // down.
        try { myPanels.myBibleSearchPanel=new MyBibleSearchPanel(myPanels,false); }
        catch (Throwable e) { MyUtil.msgError(e); myPanels.myBibleSearchPanel=null; tabBibleSearch=-10; tabSearchAnalyzer--; tabBookmark--; tabDict--; tabNote--; tabMap--; tabCrossReference--; }

        try { myPanels.mySearchAnalyzerPanel=new MySearchAnalyzerPanel(myPanels); }
        catch (Throwable e) { MyUtil.msgError(e); myPanels.mySearchAnalyzerPanel=null; tabSearchAnalyzer=-10; tabBookmark--; tabDict--; tabNote--; tabMap--; tabCrossReference--; }

        try { myPanels.myBookmarkPanel=new MyBookmarkPanel(myPanels); }
        catch (Throwable e) { MyUtil.msgError(e); myPanels.myBookmarkPanel=null; tabBookmark=-10; tabDict--; tabNote--; tabMap--; tabCrossReference--; }

        try { myPanels.myDictPanel=new MyDictPanel(myPanels,false,false); }
        catch (Throwable e) { MyUtil.msgError(e); myPanels.myDictPanel=null; tabDict=-10; tabNote--; tabMap--; tabCrossReference--; }

        // The note panel is a second MyDictPanel, created with true as its third argument. Outside
        // main mode it is skipped and the indices shift exactly as they would on a failure.
        if (isMain)
        {
	        try { myPanels.myNotePanel=new MyDictPanel(myPanels,false,true); }
	        catch (Throwable e) { MyUtil.msgError(e); myPanels.myNotePanel=null; tabNote=-10; tabMap--; tabCrossReference--; }
	    }
        else { tabNote=-10; tabMap--; tabCrossReference--; }
        
        if (isMain)
        {
	        try { myPanels.myMapPanel=new MyMapPanel(myPanels); }
	        catch (Throwable e) { MyUtil.msgError(e); myPanels.myMapPanel=null; tabMap=-10; tabCrossReference--; }
	    }
        else { tabMap=-10; tabCrossReference--; }
        
        try { myPanels.myCrossReferencePanel=new MyCrossReferencePanel(myPanels); }
        catch (Throwable e) { MyUtil.msgError(e); myPanels.myCrossReferencePanel=null; tabCrossReference=-10; }

        // The search panel's own myPanels receives the sibling references, including panels
        // created after it and nulls for panels not built.
        if (myPanels.myBibleSearchPanel!=null) {
            myPanels.myBibleSearchPanel.myPanels.myBookmarkPanel=myPanels.myBookmarkPanel;
            myPanels.myBibleSearchPanel.myPanels.mySearchAnalyzerPanel=myPanels.mySearchAnalyzerPanel;
            myPanels.myBibleSearchPanel.myPanels.myDictPanel=myPanels.myDictPanel;
            myPanels.myBibleSearchPanel.myPanels.myNotePanel=myPanels.myNotePanel;
            myPanels.myBibleSearchPanel.myPanels.myMapPanel=myPanels.myMapPanel;
            myPanels.myBibleSearchPanel.myPanels.myCrossReferencePanel=myPanels.myCrossReferencePanel;
        }
        
        // The bookmark panel's myPanels gets the same sibling references, so it can reach the
        // search panel and the later panels.
        if (myPanels.myBookmarkPanel!=null) {
            myPanels.myBookmarkPanel.myPanels.myBibleSearchPanel=myPanels.myBibleSearchPanel;
            myPanels.myBookmarkPanel.myPanels.mySearchAnalyzerPanel=myPanels.mySearchAnalyzerPanel;
            myPanels.myBookmarkPanel.myPanels.myDictPanel=myPanels.myDictPanel;
            myPanels.myBookmarkPanel.myPanels.myNotePanel=myPanels.myNotePanel;
            myPanels.myBookmarkPanel.myPanels.myMapPanel=myPanels.myMapPanel;
            myPanels.myBookmarkPanel.myPanels.myCrossReferencePanel=myPanels.myCrossReferencePanel;
        }
        
        // Tabs are added in the same order as the index fields and only for non-null panels, which
        // keeps each index equal to its tab position. The tooltip shortcut is index+1, so
        // bookmarks at index 2 show "Alt+3".
        tabbedPane=new MyTabbedPane(JTabbedPane.TOP);
        tabbedPane.setFocusable(false);
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        if (myPanels.myBibleSearchPanel!=null)
          tabbedPane.addTab("", SpecUtil.getBibleSearchIcon(), myPanels.myBibleSearchPanel, MyUtil.fordit("Search in Bible")+"  (Alt+"+(tabBibleSearch+1)+")");

        if (myPanels.mySearchAnalyzerPanel!=null)
          tabbedPane.addTab("", SpecUtil.getSearchAnalyzerIcon(), myPanels.mySearchAnalyzerPanel, MyUtil.fordit("Search analyzer")+"  (Alt+"+(tabSearchAnalyzer+1)+")");

        if (myPanels.myBookmarkPanel!=null)
          tabbedPane.addTab("", SpecUtil.getBookmarkWindowIcon(), myPanels.myBookmarkPanel, MyUtil.fordit("Bookmarks")+"  (Alt+"+(tabBookmark+1)+")");

        if (myPanels.myDictPanel!=null)
          tabbedPane.addTab("", SpecUtil.getDictIcon(), myPanels.myDictPanel, MyUtil.fordit("Dictionary")+", "+MyUtil.fordit("Commentary")+", "+MyUtil.fordit("E-book")+"  (Alt+"+(tabDict+1)+")");

        if (isMain)
        {
	        if (myPanels.myNotePanel!=null)
	          tabbedPane.addTab("", SpecUtil.getNoteIcon(), myPanels.myNotePanel, MyUtil.fordit("Note")+", "+MyUtil.fordit("Commentary")+"  (Alt+"+(tabNote+1)+")");
	    }

        if (isMain)
        {
	        if (myPanels.myMapPanel!=null)
	          tabbedPane.addTab("", SpecUtil.getMapIcon(), myPanels.myMapPanel, MyUtil.fordit("Map")+"  (Alt+"+(tabMap+1)+")");
	    }

        if (myPanels.myCrossReferencePanel!=null)
          tabbedPane.addTab("", SpecUtil.getReferenceOnIcon(), myPanels.myCrossReferencePanel, MyUtil.fordit("Cross references")+"  (Alt+"+(tabCrossReference+1)+")");

        // The listener is attached only after all tabs exist. Adding the first tab to a
        // JTabbedPane fires a selection change, and attaching earlier would run tabbedPaneChanged
        // on a half-built panel.
        tabbedPaneChangeListener = new TabbedPaneChangeListener();
        tabbedPane.addChangeListener(tabbedPaneChangeListener);

        readerDictSplitPane=new MySplitPane();
        // A portrait screen stacks the Bible text above the tabs; otherwise they sit side by side.
        // Touch screens get a 20-pixel divider instead of 8.
        if (SpecUtil.isPortraitScreenOrientation())
          readerDictSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        else
          readerDictSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        readerDictSplitPane.setFocusable(false);
        readerDictSplitPane.setTopComponent(myPanels.myBiblePanel);
        readerDictSplitPane.setBottomComponent(tabbedPane);
        if (SpecUtil.isTouchScreen())
          readerDictSplitPane.setDividerSize(20);
        else
          readerDictSplitPane.setDividerSize(8);
        // The saved divider value is a pixel position read under a key that depends on screen
        // orientation. With no saved value, the divider is placed proportionally at 70%.
        String segeds=BibleUtil.sysDataProperties.getProperty(getSplitPanePropertyName());
        if (MyUtil.isEmpty(segeds))
          readerDictSplitPane.setDividerLocation(0.7);
        else
          readerDictSplitPane.setDividerLocation(MyUtil.stringToInt(segeds));
        // Resize weight 0.7 gives 70% of any extra or lost space to the Bible side.
        readerDictSplitPane.setResizeWeight(0.7);
        readerDictSplitPane.setOneTouchExpandable(true);
        readerDictSplitPane.setContinuousLayout(true);
        readerDictSplitPane.addPropertyChangeListener(new SplitPanePropertyChangeListener());

        MyUtil.gbcInit(gbc);
        gbc.gridy=0; gbc.gridx=0;
        gbc.weightx=1.0; gbc.weighty=1.0;
        gbc.insets=new Insets(0,0,0,0);
        gbc.fill=GridBagConstraints.BOTH;
        add(readerDictSplitPane,gbc);

        // gridy 10 only has to be larger than the split pane's gridy 0. GridBagLayout uses the
        // relative order, so the status row sits below.
        gbc.gridy=10; gbc.gridx=0;
        gbc.weightx=1.0; gbc.weighty=0.0;
        gbc.insets=new Insets(0,0,0,0);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        add(statusPanel,gbc);

        myPanels.myBiblePanel.initBibleTabbedPaneVisibility();

        // The comparison part of the Bible panel starts hidden.
        myPanels.myBiblePanel.bibleCompPanel.setVisible(false);

        if (myPanels.myDictPanel!=null)
          myPanels.myDictPanel.initDictTabbedPaneVisibility();

        // The last reading position comes from the saved properties. A value of 0 falls back to
        // book 40, chapter 1 or verse 1 respectively.
        int lastBook=MyUtil.stringToInt(BibleUtil.sysDataProperties.getProperty("LAST_BOOK"));
        int lastChapter=MyUtil.stringToInt(BibleUtil.sysDataProperties.getProperty("LAST_CHAPTER"));
        int lastVerse=MyUtil.stringToInt(BibleUtil.sysDataProperties.getProperty("LAST_VERSE"));

        if (lastBook==0) lastBook=40;
        if (lastChapter==0) lastChapter=1;
        if (lastVerse==0) lastVerse=1;

        String lastBibleType=BibleUtil.sysDataProperties.getProperty("LAST_BIBLE_TYPE");
        // With no saved Bible type, the panel's default is used. If no database exists for that
        // code and bibleCodeV is not empty, the first installed code replaces it.
        if (lastBibleType==null || "".equals(lastBibleType)) {
        	lastBibleType=myPanels.myBiblePanel.myBiblePanelUtil.getDefaultBible();
	        // ha a lastVersionCode-dal nincs adatbázis vagy már törölték
        	MyBibleDb db=MyDbUtil.getBibleDb(lastBibleType);
	        if (db==null && MyDbUtil.bibleCodeV.size()!=0)
	          lastBibleType=(String) MyDbUtil.bibleCodeV.get(0);
	    }
        
        // The Bible tab listener is switched off while the saved Bible is selected, so the
        // programmatic selection does not run its change handling. The chapter is filled only
        // after the selection and the parallel combo boxes are set.
        myPanels.myBiblePanel.bibleTabbedPaneChangeListener.enabled=false;
        myPanels.myBiblePanel.setSelectedBible(0, lastBibleType, null, null, null);
        myPanels.myBiblePanel.bibleTabbedPaneChangeListener.enabled=true;
        myPanels.myBiblePanel.fillParallelComboBoxes();
        myPanels.myBiblePanel.fillBibleWithOneChapter(lastBook,lastChapter,lastVerse,null);
        myPanels.myBiblePanel.initAllButtons();
        myPanels.myBiblePanel.fillParallelTabTitle();
        
        if (myPanels.myDictPanel!=null) {
          
	      myPanels.myDictPanel.initDictTabbedPaneVisibility();
	        
	      // With no saved dictionary, "Strong_HU" is chosen when the current language code is "hu"
	      // and "Strong" otherwise. If that code is not in dictCodeV and the list is not empty,
	      // the first entry is used instead.
	      String lastDictType=BibleUtil.sysDataProperties.getProperty("LAST_DICT_TYPE");
	      if (lastDictType==null || "".equals(lastDictType))
	        {
	          if (MyLanguageUtil.getCurLanguageCode().equals("hu"))
	            lastDictType="Strong_HU";
	          else
	            lastDictType="Strong";
	        }
	        
	      // ha az utoljára kiválasztott dict t lett időközben törölve
	      if (MyDbUtil.dictCodeV.contains(lastDictType)==false && MyDbUtil.dictCodeV.size()>0)
	        lastDictType=(String) MyDbUtil.dictCodeV.get(0);
	        
	      // Messages are muted during setSelectedDict. The change actions are then run once
	      // explicitly with stateChangedActions(true), so the selected dictionary is set up
	      // without the messages a user change would show.
	      myPanels.myDictPanel.dictTabbedPaneChangeListener.enabledMessages=false;
          myPanels.myDictPanel.setSelectedDict(lastDictType);
          myPanels.myDictPanel.dictTabbedPaneChangeListener.enabledMessages=true;
          myPanels.myDictPanel.dictTabbedPaneChangeListener.stateChangedActions(true);
          myPanels.myDictPanel.initSearchFindButtons();
	    }

        if (myPanels.myNotePanel!=null) {
          
          myPanels.myNotePanel.initDictTabbedPaneVisibility();

          // The note panel falls back to "MyNote" when nothing is saved. Unlike the dictionary,
          // the code is not checked against an installed list, and no explicit stateChangedActions
          // call follows.
          String lastNoteType=BibleUtil.sysDataProperties.getProperty("LAST_NOTE_TYPE");
          if (lastNoteType==null || "".equals(lastNoteType))
            lastNoteType="MyNote";

          myPanels.myNotePanel.dictTabbedPaneChangeListener.enabledMessages=false;
          myPanels.myNotePanel.setSelectedDict(lastNoteType);
          myPanels.myNotePanel.dictTabbedPaneChangeListener.enabledMessages=true;
          myPanels.myNotePanel.initSearchFindButtons();
	    }

    }
    
    /**
     * The >=0 test keeps this false for a panel that was not built. Its index is -10, while
     * getSelectedIndex returns at least -1 (with -1 meaning no tab is selected), so an absent
     * panel can never match.
     */
    public boolean isBibleSearchPanelSelected() {
      if (tabBibleSearch>=0 && tabbedPane.getSelectedIndex()==tabBibleSearch)
        return true;
      else
        return false;
    }
    
    public boolean isBibleSearchAnalyzerSelected() {
      if (tabSearchAnalyzer>=0 && tabbedPane.getSelectedIndex()==tabSearchAnalyzer)
        return true;
      else
        return false;
    }
    
    public boolean isDictPanelSelected() {
      if (tabDict>=0 && tabbedPane.getSelectedIndex()==tabDict)
        return true;
      else
        return false;
    }
    
    public boolean isBookmarkPanelSelected() {
    	if (tabBookmark>=0 && tabbedPane.getSelectedIndex()==tabBookmark)
          return true;
        else
          return false;
    }

    public boolean isNotePanelSelected() {
    	if (tabNote>=0 && tabbedPane.getSelectedIndex()==tabNote)
          return true;
        else
          return false;
    }

    public boolean isCrossRefPanelSelected() {
    	if (tabCrossReference>=0 && tabbedPane.getSelectedIndex()==tabCrossReference)
          return true;
        else
          return false;
    }

    public boolean isMapPanelSelected() {
    	if (tabMap>=0 && tabbedPane.getSelectedIndex()==tabMap)
          return true;
        else
          return false;
    }

    /**
     * Each select method first moves the divider to the middle so the tab area can be seen, then
     * selects the tab at the stored index.
     */
    public void selectBibleSearchPanel() {
          readerDictSplitPane.setSplitPaneMiddleLocation();
          tabbedPane.setSelectedIndex(tabBibleSearch);
    }

    public void selectSearchAnalyzerPanel() {
          readerDictSplitPane.setSplitPaneMiddleLocation();
          tabbedPane.setSelectedIndex(tabSearchAnalyzer);
    }

    public void selectDictPanel() {
          readerDictSplitPane.setSplitPaneMiddleLocation();
          tabbedPane.setSelectedIndex(tabDict);
    }

    public void selectBookmarkPanel() {
    	readerDictSplitPane.setSplitPaneMiddleLocation();
        tabbedPane.setSelectedIndex(tabBookmark);
    }

    public void selectNotePanel() {
    	readerDictSplitPane.setSplitPaneMiddleLocation();
        tabbedPane.setSelectedIndex(tabNote);
    }

    public void selectMapPanel() {
    	readerDictSplitPane.setSplitPaneMiddleLocation();
        tabbedPane.setSelectedIndex(tabMap);
    }

    public void selectCrossReferencePanel() {
    	readerDictSplitPane.setSplitPaneMiddleLocation();
        tabbedPane.setSelectedIndex(tabCrossReference);
    }
    
    /**
     * Takes a tab position, not a panel type. Positions outside 0 to tabCount-1 are ignored,
     * although the divider still moves. Focus and the toast are posted through MyUtil.post after
     * the tab is selected. The position is matched against the index fields, so if the search
     * analyzer is missing, position 1 equals tabBookmark and the bookmark category combo gets
     * focus.
     */
    public void selectPanel(int number) {
    	readerDictSplitPane.setSplitPaneMiddleLocation();
      if (number>=0 && number<=tabbedPane.getTabCount()-1) {
        tabbedPane.setSelectedIndex(number);
        MyUtil.post(new Runnable() { public void run() {
          if (number==tabBibleSearch) {
        	myPanels.myBibleSearchPanel.searchTextField.requestFocus();
            MyUtil.myToast(MyUtil.fordit("Search in Bible"));
          } else if (number==tabSearchAnalyzer) {
        	myPanels.mySearchAnalyzerPanel.searchTextField.requestFocus();
            MyUtil.myToast(MyUtil.fordit("Search analyzer"));
          } else if (number==tabBookmark) {
          	myPanels.myBookmarkPanel.categoryComboBox.requestFocus();
            MyUtil.myToast(MyUtil.fordit("Bookmarks"));
          } else if (number==tabDict) {
          	myPanels.myDictPanel.searchTextField.requestFocus();
            MyUtil.myToast(MyUtil.fordit("Dictionary"));
          } else if (number==tabNote) {
            	myPanels.myNotePanel.searchTextField.requestFocus();
                MyUtil.myToast(MyUtil.fordit("Note"));
          } else if (number==tabMap) {
        	myPanels.myMapPanel.mapInternalPanel.requestFocus();
              MyUtil.myToast(MyUtil.fordit("Map"));
        } else if (number==tabCrossReference) {
            myPanels.myCrossReferencePanel.searchTree.requestFocus();
              MyUtil.myToast(MyUtil.fordit("Cross references"));
          }
          
        }});
      }
    }

    /**
     * Runs tabbedPaneChanged on every tab switch unless enabled is false, in which case the change
     * is ignored.
     */
    public class TabbedPaneChangeListener implements ChangeListener {
	    public boolean enabled=true;
	    public void stateChanged(ChangeEvent e) {
	      if (enabled) {
	        tabbedPaneChanged();
	      }
	    }
    }

    /**
     * Runs on each tab switch. It clears the status row, saves the note editor's content whatever
     * the new tab is, then does per-tab work: it refreshes panels whose mustRefresh flag is set,
     * applies deferred verse updates, and offers downloads when data is missing. Any exception is
     * reported through MyUtil.msgError and not passed to the tabbed pane.
     */
    public void tabbedPaneChanged() {
    	
  	  try {
    	
        status1MesssegeLabel.setText(" ");
        status2MesssegeLabel.setText(" ");
        status3MesssegeLabel.setText(" ");
        status4MesssegeLabel.setText(" ");
        
        if (myPanels.myNotePanel!=null)
        	myPanels.myNotePanel.dictTextPane.saveContent();
        
        int index=tabbedPane.getSelectedIndex();
        if (index==tabBibleSearch || index==tabSearchAnalyzer) {
	        ; // semmi
	    } else if (index==tabDict) {
        	// A panel marked mustRefresh is refreshed only when its tab becomes visible, and the
        	// flag is cleared so the refresh happens once.
        	if (myPanels.myDictPanel.mustRefresh) {
        	  myPanels.myDictPanel.refreshPanel();
        	  myPanels.myDictPanel.mustRefresh=false;
        	}
        	// Downloading dictionaries is offered whenever two or fewer dictionary codes are
        	// installed, and that check repeats on every visit to this tab.
        	if (MyDbUtil.dictCodeV.size()<=2)
	          BibleUtil.zalmeLin.doYouLikeToDownloadDictionaries(this);
        } else if (index==tabBookmark) {
            if (myPanels.myBookmarkPanel.mustRefresh) {
          	  myPanels.myBookmarkPanel.refreshPanel();
          	  myPanels.myBookmarkPanel.mustRefresh=false;
          	}
            // With no bookmark categories, a click on the new-category button is simulated. It is
            // posted so it runs after the tab switch finishes.
            if (myPanels.myBookmarkPanel.categoryComboBox.getModel().getSize()==0) {
            	MyUtil.post(new Runnable() { public void run() {
                  try {
                     ActionEvent ae=new ActionEvent(myPanels.myBookmarkPanel.bookmarkNewCategoryButton,0,"");
                     myPanels.myBookmarkPanel.actionPerformed(ae);
                  } catch (Throwable e) { MyUtil.msgError(e); } 
            	}});
            }
        } else if (index==tabNote) {
            if (myPanels.myNotePanel.mustRefresh) {
            	myPanels.myNotePanel.refreshPanel();
            	myPanels.myNotePanel.mustRefresh=false;
          	}
            // An empty note list triggers a simulated click on the new-item button, also posted to
            // run after the switch.
            if (myPanels.myNotePanel.searchResultListModel.getSize()==0) {
            	MyUtil.post(new Runnable() { public void run() {
                  try {
                     ActionEvent ae=new ActionEvent(myPanels.myNotePanel.newItemButton,0,"");
                     myPanels.myNotePanel.actionPerformed(ae);
                  } catch (Throwable e) { MyUtil.msgError(e); } 
            	}});
            }
        } else if (index==tabMap) {
        	if (myPanels.myMapPanel!=null)
        	{
	            Point position=myPanels.myMapPanel.mapInternalPanel.getMapPosition();
	            // A map position of (0,0) counts as never positioned. The map then starts at zoom
	            // 6 and position (9400,6400).
	            if (position.x==0 && position.y==0)
	            {
	              myPanels.myMapPanel.mapInternalPanel.setZoom(6);
		          myPanels.myMapPanel.mapInternalPanel.setMapPosition(new Point(9400,6400));
	            }
	            // A verse stored by setMapOnlyOneChapterVerseParam while the map was hidden is
	            // applied now with auto-select true, then cleared.
	            if (myPanels.myMapPanel.needRefreshVerseParam!=null)
	            {
	              myPanels.myMapPanel.setMapOnlyOneChapterVerseParam(myPanels.myMapPanel.needRefreshVerseParam, true);
	              myPanels.myMapPanel.needRefreshVerseParam=null;
	            }
        	}
            // Downloading maps is offered when fewer than two map codes are installed, when no
            // tile server is listed, or when "BibleMaps" is not among the map codes.
            if (MyDbUtil.mapCodeV.size()<2 || myPanels.myMapPanel.mapInternalPanel.tileServerV.size()==0 || MyDbUtil.mapCodeV.indexOf("BibleMaps")==-1)
              BibleUtil.zalmeLin.doYouLikeToDownloadMaps(this);
        } else if (index==tabCrossReference) {
        	if (myPanels.myCrossReferencePanel!=null) {
	          // A cross-reference verse parked while the tab was hidden is applied once and then
	          // cleared.
	          if (myPanels.myCrossReferencePanel.needRefreshVerseParam!=null)
	          {
	        	myPanels.myCrossReferencePanel.setCrossReferenceVerseParam(myPanels.myCrossReferencePanel.needRefreshVerseParam);
	        	myPanels.myCrossReferencePanel.needRefreshVerseParam=null;
	          }
        	}
            if (MyDbUtil.refCodeV.size()==0)
                BibleUtil.zalmeLin.doYouLikeToDownloadCrossRefs(this);
        }

  	  } catch (Throwable ex) {
	  		 MyUtil.msgError(ex);
	  	 }

    }
    
    public void setMapOnlyOneChapterVerseParam(boolean withAutoSelect) throws Throwable {
    	
      if (myPanels.myMapPanel!=null)
      {
        // Uses the Bible text pane's last verse. If the map tab is showing, the map is updated
        // now; otherwise the verse is stored and tabbedPaneChanged applies it on the next visit.
        // That deferred call always passes true, whatever withAutoSelect was here.
        VerseParam verseParam=myPanels.myBiblePanel.bibleTextPane.lastVerseParam;
        int index=tabbedPane.getSelectedIndex();
        if (index==tabMap)
          myPanels.myMapPanel.setMapOnlyOneChapterVerseParam(verseParam, withAutoSelect);
        else
          myPanels.myMapPanel.needRefreshVerseParam=verseParam;
      }
    	
    }
    
    public void setCrossReferenceVerseParam() throws Throwable {
    	
    	
        if (myPanels.myCrossReferencePanel!=null) {
	      // Same pattern as the map: apply the last verse now if the cross-reference tab is
	      // showing, or park it in needRefreshVerseParam for tabbedPaneChanged.
	      VerseParam verseParam=myPanels.myBiblePanel.bibleTextPane.lastVerseParam;
	      int index=tabbedPane.getSelectedIndex();
	      if (index==tabCrossReference)
		        myPanels.myCrossReferencePanel.setCrossReferenceVerseParam(verseParam);
	      else
		        myPanels.myCrossReferencePanel.needRefreshVerseParam=verseParam;
        }
    	
    }
    
    /**
     * The constructor reads this key from sysDataProperties, and the split pane listener writes it
     * to tempPosProperties. The suffix from BibleUtil.getPortraitPropertyName() is appended to the
     * fixed prefix.
     */
    public String getSplitPanePropertyName() {
        String str="READERDICT_DIVIDERLOCATION3"+BibleUtil.getPortraitPropertyName();
        return str;
    }
    
    /**
     * Listens to every property change on the split pane, not only divider moves.
     */
    public class SplitPanePropertyChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
          String changeName=e.getPropertyName();
          // On a divider move, only the main instance records the pixel position, and only while
          // isSplitPaneAtMiddleLocation() holds. Any other divider position is not stored.
          if (changeName.equals("dividerLocation")) {
            if (isMain && readerDictSplitPane.isSplitPaneAtMiddleLocation()) {
              String segeds=MyUtil.intToString(readerDictSplitPane.getDividerLocation());
              String prop=getSplitPanePropertyName();
              BibleUtil.tempPosProperties.setProperty(prop,segeds);
            }
            // Posted work flags screen positions for saving and rebuilds the toolbar of each panel
            // that exists, because the space available to them has changed. Errors are reported,
            // not thrown.
            MyUtil.post(new Runnable() { public void run() {
              try {
                if (isMain && readerDictSplitPane.isSplitPaneAtMiddleLocation()) {
                  BibleUtil.zalmeLin.needSaveScreenPositions();
                }
                if (myPanels.myDictPanel!=null)
                    myPanels.myDictPanel.initDictToolbar();
                if (myPanels.myNotePanel!=null)
                    myPanels.myNotePanel.initDictToolbar();
                if (myPanels.myBiblePanel!=null)
                    myPanels.myBiblePanel.initBibleToolbar();
                if (myPanels.myBibleSearchPanel!=null)
                  myPanels.myBibleSearchPanel.initBibleToolbar();
                if (myPanels.mySearchAnalyzerPanel!=null)
                    myPanels.mySearchAnalyzerPanel.initBibleToolbar();
                if (myPanels.myBookmarkPanel!=null)
                  myPanels.myBookmarkPanel.initBibleToolbar();
                if (myPanels.myCrossReferencePanel!=null)
                    myPanels.myCrossReferencePanel.initBibleToolbar();
              } catch (Throwable e) { MyUtil.msgError(e); } 
            }});
          }
          // Posted for every property change event, including ones other than dividerLocation, so
          // the search panel's on/off button is re-initialised often.
          MyUtil.post(new Runnable() { public void run() {
            try {
              if (myPanels.myBibleSearchPanel!=null)
        	    myPanels.myBibleSearchPanel.initBibleSearchPanelOnOffButton();
            } catch (Throwable e) { MyUtil.msgError(e); } 
          }});
        }
    }
    
    /**
     * Asks the Bible, dictionary, search, bookmark, note and map panels to apply their toolbar
     * visibility; the search analyzer and cross-reference panels are not included.
     */
    public void setToolbarButtonsVisibility() {
        myPanels.myBiblePanel.toolbarVisibility();
        myPanels.myDictPanel.toolbarVisibility();
        myPanels.myBibleSearchPanel.toolbarVisibility();
        myPanels.myBookmarkPanel.toolbarVisibility();
        myPanels.myNotePanel.toolbarVisibility();
        myPanels.myMapPanel.toolbarVisibility();
    }
    
    public void initBiblePlaceOriginalButton() {
    }
    
    /**
     * Guards updateUI against re-entry while the other frames' component trees are being updated.
     */
    private boolean underupdateUI=false;

    /**
     * After updating this panel's own look, it updates the other open frames held as static fields
     * of ZalmeLin, including every advanced search frame. Any exception there is silently
     * swallowed, and the guard is cleared afterwards.
     */
    public void updateUI() {
	    if (underupdateUI)
	      return;
        underupdateUI=true;
	    super.updateUI();
	    try {
	      if (ZalmeLin.compareFrame!=null)
	        SwingUtilities.updateComponentTreeUI(ZalmeLin.compareFrame);
	      if (ZalmeLin.strongJoinFrame!=null)
	        SwingUtilities.updateComponentTreeUI(ZalmeLin.strongJoinFrame);
	      if (ZalmeLin.characterFrame!=null)
		    SwingUtilities.updateComponentTreeUI(ZalmeLin.characterFrame);
	      for (int i=0; i<ZalmeLin.advancedBibleSearchFrameV.size(); i++) {
	        MyAdvancedSearchFrame advancedBibleSearchFrame=(MyAdvancedSearchFrame) ZalmeLin.advancedBibleSearchFrameV.get(i);
		    SwingUtilities.updateComponentTreeUI(advancedBibleSearchFrame);
	      }
	      if (ZalmeLin.etymologyAnalyzerFrame!=null)
		    SwingUtilities.updateComponentTreeUI(ZalmeLin.etymologyAnalyzerFrame);
	    } catch (Throwable e) { }
	    underupdateUI=false;
    }
    
}
