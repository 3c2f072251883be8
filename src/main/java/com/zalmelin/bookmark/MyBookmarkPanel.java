/*
 * Shows bookmark categories from the bookmark database in a combo box and the verses of the
 * selected category as a result list. A private Bible preview panel sits below them in a vertical
 * split pane whose divider position is kept in properties. The constructor builds the layout,
 * fills the categories, reselects the last used one and loads its verses; picking another category
 * stores its id as CATEGORY_LAST_USED and reloads the list. Selecting a row shows its chapter in
 * the preview, while a double click or the go button also shows it in the reader panel. Toolbar
 * buttons add, rename or delete categories, delete rows, copy the verses or bookmark them through
 * dialogs, and a static routine moves bookmarks from an older properties file into the database
 * and then renames that file.
 */
package com.zalmelin.bookmark;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyDbItemSQL;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBookmarkCategoryAddDialog;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.dialogs.MyCopyDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyProperties;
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
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Reuses the result list, list toolbar, count label and navigation buttons of MySearchPanel, and
 * fills the list from bookmark rows instead of a search.
 */
public class MyBookmarkPanel extends MySearchPanel implements ActionListener {
	/**
	 * Becomes true only as the last step of the constructor, so it stays false if any step before
	 * it throws.
	 */
	boolean successful = false;
	private GridBagConstraints gbc;
	
	/**
	 * Items are Integer category ids, with the category name passed alongside for display, so
	 * getSelectedItem() yields the id that every handler casts back to Integer.
	 */
	public MyComboBox categoryComboBox;

	/**
	 * Obtained from MyHighlight in the constructor, which throws when it is null; later methods
	 * still return early on null.
	 */
	public MyDictDbSQL bookmarkDb;	

	public MyToolBarButton bookmarkNewCategoryButton;
	public MyToolBarButton bookmarkModifyCategoryButton;
	public MyToolBarButton bookmarkDeleteCategoryButton;

	public MyToolBarButton copyBookmarkVerseListButton;
	
	
	public boolean mustRefresh = false;

	/**
	 * Holds the bookmark panel (categories and verse list) on top and the preview Bible panel at
	 * the bottom.
	 */
	public MySplitPane bibleSplitPane;
	
	/**
	 * Throws if there is no bookmark database, so callers must be ready for construction to fail.
	 */
	public MyBookmarkPanel(MyPanels myPanels) throws Throwable {
		super(myPanels,true,false,false,false);

		// the panel works on its own preview panels, not on the ones passed in
		MyPanels myPreviewPanels = new MyPanels(myPanels.parentFrame);
		// Reassigning the parameter makes every later use of myPanels in the constructor refer to
		// the preview panels, not to the caller's.
		myPanels = myPreviewPanels;
		this.myPanels = myPanels;
		myPanels.myBiblePanel = new MyBiblePanel(myPanels,2,this,"ICON_BOOKMARKPANEL_");
		
		// The preview shows plain text: cross references, footnotes, morphology, Strong numbers
		// and click lookup are switched off.
		myPanels.myBiblePanel.displayBibleCrossReference = false;
		myPanels.myBiblePanel.displayBibleFootnote = false;
		myPanels.myBiblePanel.displayBibleMorph = false;
		myPanels.myBiblePanel.displayBibleStrongNumbers = false;
		myPanels.myBiblePanel.displayBibleClickLookupMouse = false;
		// Registers this panel on the fresh preview panels only when none is set there yet.
		if (myPanels.myBookmarkPanel == null) myPanels.myBookmarkPanel = this;

		gbc = new GridBagConstraints();

		bookmarkDb = MyHighlight.getBookmarkDb();
		bookmarkDb = MyHighlight.getBookmarkDb();
		// The panel cannot work without the database, so construction stops here instead of
		// building an empty panel.
		if (bookmarkDb == null) {
			throw new Exception("There is no bookmark database");
		}
		
		bookmarkNewCategoryButton = new MyToolBarButton(MyUtil.fordit("New category"),SpecUtil.getBookmarkNewIcon());
		bookmarkNewCategoryButton.addActionListener(this);

		bookmarkModifyCategoryButton = new MyToolBarButton(MyUtil.fordit("Modify category"),SpecUtil.getBookmarkModifyIcon());
		bookmarkModifyCategoryButton.addActionListener(this);

		bookmarkDeleteCategoryButton = new MyToolBarButton(MyUtil.fordit("Delete category"),SpecUtil.getBookmarkDeleteIcon());
		bookmarkDeleteCategoryButton.addActionListener(this);

		categoryComboBox = new MyComboBox();
		// A prototype of 15 "A" characters fixes the combo width so long category names do not
		// resize the row.
		categoryComboBox.setPrototypeDisplayValue(MyUtil.replicate("A",15));

		// category buttons: new, modify, delete
		JPanel category2Panel = new JPanel(new GridBagLayout());

		// The same constraints object is reused for every container, so it is reset before each
		// new grid is filled.
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 0; gbc.weighty = 0;  
		gbc.insets = new Insets(0,0,0,0); category2Panel.add(bookmarkNewCategoryButton,gbc);
		
		gbc.gridy = 0; gbc.gridx = 1; gbc.weightx = 0; gbc.weighty = 0;  
		gbc.insets = new Insets(0,0,0,0); category2Panel.add(bookmarkModifyCategoryButton,gbc);
		
		gbc.gridy = 0; gbc.gridx = 2; gbc.weightx = 0; gbc.weighty = 0;  
		gbc.insets = new Insets(0,0,0,0); category2Panel.add(bookmarkDeleteCategoryButton,gbc);
		
		// label, category combo box and category buttons
		JPanel categoryPanel = new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 0; gbc.weighty = 0;  
		gbc.insets = new Insets(0,0,0,0); gbc.fill = GridBagConstraints.NONE;
		categoryPanel.add(new JLabel(MyUtil.fordit("Category:")),gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 0; gbc.gridx = 1; gbc.weightx = 1; gbc.weighty = 0;  
		gbc.insets = new Insets(0,10,0,0); gbc.fill = GridBagConstraints.HORIZONTAL;
		categoryPanel.add(categoryComboBox,gbc);		

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 0; gbc.gridx = 2; gbc.weightx = 0; gbc.weighty = 0;  
		gbc.insets = new Insets(0,10,0,0);
		categoryPanel.add(category2Panel,gbc);		
		
		// Shows 15 rows before the list needs to scroll.
		searchResultList.setVisibleRowCount(15);

		// Gets the action command BIBLE_COPYVERSES; clicks are handled in actionPerformed by
		// comparing the event source.
		copyBookmarkVerseListButton = new MyToolBarButton(MyUtil.fordit("Copy verses")+"...",MyUtil.getCopyAllIcon(),"BIBLE_COPYVERSES");
		copyBookmarkVerseListButton.addActionListener(this);

		// Each separator carries an action command, which initListToolbar uses to find it again in
		// listToolBar.
		listToolBar.add(new MyToolbarSeparator("SEPARATOR_BUBBLE"));
		listToolBar.add(searchBubbleOnOffButton);

		listToolBar.add(new MyToolbarSeparator("SEPARATOR_BOOKMARK"));
		listToolBar.add(copyBookmarkVerseListButton);	

		listToolBar.add(searchAddResultsToBookmarkButton);
		listToolBar.add(searchReadingStartButton);
		
		listToolBar.add(new MyToolbarSeparator("SEPARATOR_GO"));
		listToolBar.add(bibleGoToBiblePanelVerseButton);

		listToolBar.add(new MyToolbarSeparator("SEPARATOR_DELETE"));
		listToolBar.add(deleteRowButton);	

		listToolBar.add(new MyToolbarSeparator("SEPARATOR_ICONVISIBILITY"));
		listToolBar.add(listIconVisibilityButton);	
		
		listToolBar.add(searchResultsSep);
		listToolBar.add(searchResultCountLabel);

		// Marks the list model as holding bookmark rows rather than search hits.
		searchResultListModel.isBookmark = true;
		
		// verse list: toolbar above the result list
		JPanel verseListPanel = new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 0; gbc.weighty = 0;
		gbc.insets = new Insets(5, 2, 5, 1);
		verseListPanel.add(listToolBar,gbc);
	
		gbc.gridy = 1; gbc.gridx = 0; gbc.weightx = 1; gbc.weighty = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		verseListPanel.add(searchResultListScrollPane,gbc);
		gbc.fill = GridBagConstraints.NONE;

		TitledBorder titledBorder = new TitledBorder(MyUtil.fordit("Verse list"));
		// The title border goes outside whatever border the panel already had.
		Border tempBorder = BorderFactory.createCompoundBorder(titledBorder, verseListPanel.getBorder());
		verseListPanel.setBorder(tempBorder);
		
		// bookmark panel: category row above the verse list
		JPanel bookmarkPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 1; gbc.weighty = 0;
		gbc.insets = new Insets(5,10, 2, 10); // top, left, bottom, right
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bookmarkPanel.add(categoryPanel,gbc);
		
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 2; gbc.gridx = 0; gbc.weightx = 1; gbc.weighty = 0.5;
		gbc.insets = new Insets(2, 5, 2, 5); // int top,int left,int bottom,int right
		gbc.fill = GridBagConstraints.BOTH;
		bookmarkPanel.add(verseListPanel,gbc);
		gbc.fill = GridBagConstraints.NONE;

		// The preview panel's buttons are built before it is placed in the split pane.
		myPanels.myBiblePanel.initAllButtons();
		bibleSplitPane = new MySplitPane();
		bibleSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		bibleSplitPane.setFocusable(false);
		bibleSplitPane.setTopComponent(bookmarkPanel);
		bibleSplitPane.setBottomComponent(myPanels.myBiblePanel);
		// Touch screens get a divider twice as wide (16 instead of 8 pixels) so it is easier to
		// grab.
		if (SpecUtil.isTouchScreen())
			bibleSplitPane.setDividerSize(16);
		else
			bibleSplitPane.setDividerSize(8);
		// A stored pixel position, read under a key that depends on portrait orientation, wins;
		// otherwise the divider starts in the middle and keeps that proportion on resize.
		String segeds = BibleUtil.sysDataProperties.getProperty(getSplitPanePropertyName());
		if (MyUtil.isEmpty(segeds)) {
			bibleSplitPane.setResizeWeight(0.5D); // hogy mindig kozepene igazodjon ablakmeretvaltozaskor is
			bibleSplitPane.setDividerLocation(0.5D);  // hogy indulaskor is alapbol ugy nyilozzon le a reader panel ha nincs korabbi a screendata-ban
		}
		else
			bibleSplitPane.setDividerLocation(MyUtil.stringToInt(segeds));
		bibleSplitPane.setOneTouchExpandable(true);
		bibleSplitPane.setContinuousLayout(true);
		bibleSplitPane.setMinimumSize(new Dimension(50,50));
		// Records divider moves and keeps the maximize icon in step with the layout.
		BibleSplitPanePropertyChangeListener bibleSplitPanePropertyChangeListener = new BibleSplitPanePropertyChangeListener();
		bibleSplitPane.addPropertyChangeListener(bibleSplitPanePropertyChangeListener);
		bibleSplitPane.setBorder(BorderFactory.createEmptyBorder());

		this.setLayout(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1; gbc.gridx = 1; gbc.weightx = 1;  gbc.weighty = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		this.add(bibleSplitPane,gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		setTextFonts(isBibleSearch);
		
		SearchResultListListSelectionListener searchResultListListSelectionListener = new SearchResultListListSelectionListener();
		searchResultList.addListSelectionListener(searchResultListListSelectionListener);
				
		validate();

		// A stored value of 0 means no last category, and the first combo entry is selected
		// instead.
		String category_last_used_str = BibleUtil.sysDataProperties.getProperty("CATEGORY_LAST_USED","");
		int category_last_used = MyUtil.stringToInt(category_last_used_str);

		// Categories must be loaded before a stored id can be selected; this call is also where
		// the combo box first gets this panel as its action listener.
		loadCategories();
		
		if (category_last_used != 0)
			categoryComboBox.setSelectedItem(new Integer(category_last_used));
		else if (categoryComboBox.getModel().getSize() > 0)
			categoryComboBox.setSelectedIndex(0);
			
		
		// Loads the verses of whatever category ended up selected, then updates the preview
		// through searchResultListChanged.
		loadVerseList();

		searchResultListChanged(1);

		successful = true;
		


	} // MyBookmarkPanel()
	

	
	/**
	 * Delegates to toolbarVisibility, which refreshes both toolbars.
	 */
	public void initBibleToolbar() {
		toolbarVisibility();
	}
	
	
	/**
	 * Refreshes the preview panel's toolbar first, then the list toolbar.
	 */
	public void toolbarVisibility() {
		myPanels.myBiblePanel.initBibleToolbar();
		initListToolbar();
	}
	
	
	/**
	 * Registers each separator and button of the list toolbar under ICON_PREFIX for minimum-width
	 * visibility, then lets the superclass add its own entries.
	 */
	public void initListToolbar() {
		
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_BUBBLE"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,searchBubbleOnOffButton);	

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_BOOKMARK"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,copyBookmarkVerseListButton);
		
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_GO"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,bibleGoToBiblePanelVerseButton);

		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_DELETE"));
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,deleteRowButton);	
		
// view
		MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX,SpecUtil.getToolBarButtonByActionCommand(listToolBar,"SEPARATOR_ICONVISIBILITY"));
		super.initListToolbar();
	}
	

	/**
	 * Only the preview Bible panel has a tabbed pane, so the call is passed on to it.
	 */
	public void setTabbedPaneHeight(boolean fromOld) {
		
		myPanels.myBiblePanel.setTabbedPaneHeight(fromOld);
		
	}
	
	
	/**
	 * Appends the portrait suffix so that portrait and landscape layouts keep separate divider
	 * positions.
	 */
	public String getSplitPanePropertyName() {
		String propertyName = "BIBLESEARCH_DIVIDERLOCATION3" + BibleUtil.getPortraitPropertyName();
		return propertyName;
	}
	
	
	/**
	 * Callers can set enabled to false to mute the listener while they move the divider
	 * themselves.
	 */
	public class BibleSplitPanePropertyChangeListener implements PropertyChangeListener {
		public boolean enabled = true;
		public void propertyChange(PropertyChangeEvent e) {
			if (enabled) {
				String changeName = e.getPropertyName();
				if (changeName.equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
					// Positions are recorded only when the divider is not collapsed to an edge and
					// the panel is not in simple mode; they go into tempPosProperties, not into
					// sysDataProperties, which the constructor reads.
					if (bibleSplitPane.isSplitPaneAtMiddleLocation() && !isSimple) {
						String segeds = MyUtil.intToString(bibleSplitPane.getDividerLocation());
						String prop = getSplitPanePropertyName();
						BibleUtil.tempPosProperties.setProperty(prop, segeds);
					}
					
					// Queued through MyUtil.post rather than run inside the property event, so the
					// save request and toolbar rebuild happen after the change has been handled.
					MyUtil.post
					(new Runnable() {
						public void run() {
							try {
								if (bibleSplitPane.isSplitPaneAtMiddleLocation())
									BibleUtil.zalmeLin.needSaveScreenPositions();
								
								myPanels.myBiblePanel.initBibleToolbar();
							}
							catch (Throwable t) {
								MyUtil.msgError(t);
							}
						}
					});
				}
				// Runs for every split pane property change, not only divider moves.
				MyUtil.post
				(new Runnable() {
					public void run() {
						try {
							initBibleSearchPanelOnOffButton();
						}
						catch (Throwable t) {
							MyUtil.msgError(t);
						}
					}
				});
	
			}
		}
	}	
	
	
	/**
	 * Shows the maximize icon while the reader's dictionary split pane is at a middle position and
	 * the minimize icon otherwise; does nothing if the reader panel or its split pane is missing.
	 */
	public void initBibleSearchPanelOnOffButton() {
		if (myPanels.readerPanel != null && myPanels.readerPanel.readerDictSplitPane != null)
			if (myPanels.readerPanel.readerDictSplitPane.isSplitPaneAtMiddleLocation())
				myPanels.myBiblePanel.bibleMaximizeOnOffButton.setIcon(SpecUtil.getMaximizeIcon());
			else
				myPanels.myBiblePanel.bibleMaximizeOnOffButton.setIcon(SpecUtil.getMinimizeIcon());
	}
	

	/**
	 * Rebuilds the combo box from bookmarkDb.getItems(false), reading each name through a
	 * MyDbItemSQL bound to the row id, and restores the earlier selection afterwards.
	 */
	public void loadCategories() throws Throwable {
		if (bookmarkDb == null) return;
		// the listener is removed so that refilling the combo box fires no action
		categoryComboBox.removeActionListener(this);
		Object item = categoryComboBox.getSelectedItem();
		categoryComboBox.removeAllItems();
		MyDataStore ds = bookmarkDb.getItems(false);
		for (int nRow=0; nRow<ds.getRowCount(); nRow++) {
			int bookmark_item_id = ds.getIntegerValueAt(nRow,"id");
			MyDbItemSQL myDbItem = new MyDbItemSQL();
			myDbItem.setItem_id(bookmarkDb,bookmark_item_id);
			String name = myDbItem.getName();
			categoryComboBox.addItem(new Integer(bookmark_item_id),name);
		}
		// Restores the earlier selection only if something was selected before the refill.
		if (item != null)
			categoryComboBox.setSelectedItem(item);
		// Removing the listener first and adding it back here keeps exactly one registration,
		// however often the method runs.
		categoryComboBox.addActionListener(this);
	}
	
	
	/**
	 * Keeps the selected row and scroll position across a reload, but only while that index still
	 * exists; for example, a selected row 7 is dropped when the reloaded list has 5 rows.
	 */
	public void refreshVerseList() throws Throwable {
		int index = searchResultList.getSelectedIndex();	
		int scrollValue = searchResultListScrollPane.getVerticalScrollBar().getValue();

		loadVerseList();
		
		if (index >= 0 && index < searchResultListModel.getSize()) {
			searchResultList.setSelectedIndex(index);
			searchResultListScrollPane.getVerticalScrollBar().setValue(scrollValue);
		}	
	}

	
	/**
	 * Categories come first, because refreshVerseList reads the combo's current selection.
	 */
	public void refreshPanel() throws Throwable {
		loadCategories();
		refreshVerseList();
	}


	/**
	 * Rebuilds the list for the selected category; with no database or no selected category it
	 * returns, and with no selection the list is left empty.
	 */
	public void loadVerseList() throws Throwable {
		if (bookmarkDb == null) return;
		
		searchResultListModel.clear();
		
		Object item = categoryComboBox.getSelectedItem();
		if (item == null) return;
		int bookmark_item_id = ((Integer) item).intValue();
		
		// Each row gets book, chapter and verse, then a null text and two nulls, giving the 6
		// columns that initResults receives together with the preview's selected Bible.
		MyDataStore searchDs = MySearching.getSearchDatastore(true);
		
		MyDataStore ds = bookmarkDb.getItemVerses(bookmark_item_id);
		int nbook = ds.getColumnNumber("book");
		int nchapter = ds.getColumnNumber("chapter");
		int nverse = ds.getColumnNumber("verse");
		for (int i=0; i<ds.getRowCount(); i++) {
			int book = ds.getIntegerValueAt(i,nbook);
			int chapter = ds.getIntegerValueAt(i,nchapter);
			int verse = ds.getIntegerValueAt(i,nverse);
			String text = null;
			MyVector newRowV = new MyVector(6);
			newRowV.add(new Integer(book));
			newRowV.add(new Integer(chapter));
			newRowV.add(new Integer(verse));
			newRowV.add(text);
			newRowV.add(null);
			newRowV.add(null);
			searchDs.addRow(newRowV);
		} // for i
	
		// The fourth argument true goes with the bookmark mode of this list.
		initResults(myPanels.myBiblePanel.getSelectedBible(), searchDs,true,null,-1);
		
		displayCount();
	} // loadVerseList()


	// Moves the bookmarks of the old properties file into the bookmark database, then renames the file
	public static void convertOldBookmarks() {
		// Kept outside the try so the catch can roll back only when the database was actually
		// obtained.
		MyDictDbSQL bookmarkDb = null;
		
		try {
			String fileNameExt = BibleUtil.sysBookmarkStr() + "." + BibleUtil.propertiesStr();
			File file = new File(fileNameExt);
			// Without the old file there is nothing to migrate; after a successful run the file is
			// renamed, so later calls return here.
			if (!file.exists())
				return;
			
			bookmarkDb = MyHighlight.getBookmarkDb();
			// The whole migration runs in one transaction, so a failure leaves no partial
			// categories behind.
			bookmarkDb.beginTransaction();
			
			MyProperties sysBookmarkProperties = new MyProperties(true);
			BibleUtil.loadSysProperties(sysBookmarkProperties, BibleUtil.sysBookmarkStr(),BibleUtil.propertiesStr());		
			sysBookmarkProperties.sort();
			
			MyDbItemSQL lastDbItem = null;
			
			// Keys look like CATEGORY012 (a category name) or CATEGORY012_VERSE003 (a verse); for
			// the latter the split gives "CATEGORY012" and "VERSE003", and the last three digits
			// give category 12 and verse 3.
			for (int nRow=0; nRow<sysBookmarkProperties.codeDS.getRowCount(); nRow++) {
				String key = sysBookmarkProperties.codeDS.getStringValueAt(nRow,0);
				String value = sysBookmarkProperties.codeDS.getStringValueAt(nRow,1);
				// Comment keys starting with "#" and any key containing LAST_USED are skipped.
				if (!(key.startsWith("#"))) {
					if (key.indexOf("LAST_USED") == -1) {
						String categoryStr = "";
						String verseStr = "";
						int pos = key.indexOf("_");
						if (pos == -1)
							categoryStr = key;
						else {
							categoryStr = key.substring(0, pos);
							verseStr = key.substring(pos+1);
						}
						
						int category_num = 0;
						int verse_num = 0;
						if (categoryStr.indexOf("CATEGORY") != -1) {
							category_num = MyUtil.stringToInt(MyUtil.right(categoryStr, 3));
						}
						if (verseStr.indexOf("VERSE") != -1) {
							verse_num = MyUtil.stringToInt(MyUtil.right(verseStr, 3)); 
						}
						// Rows whose category number is 0 are ignored.
						if (category_num != 0) {
							if (verse_num == 0) {
								// A key with VERSE in it but no usable number is skipped, so only
								// a bare category key creates a category.
								if (verseStr.indexOf("VERSE") == -1) {
									// description
									lastDbItem = new MyDbItemSQL();
									// The old category number is not reused: setItem creates a new
									// item, its returned id becomes the category, and the value is
									// stored as a property linked to it.
									lastDbItem.setItem_id(bookmarkDb, 0);
									lastDbItem.setItem_id(bookmarkDb.setItem(0, value, -1, false));
									int property_id = bookmarkDb.setProperty(0, value, 0, null, 0, null, -1);
									bookmarkDb.setItemProperty(lastDbItem.getItem_id(),0,property_id);
								}
							}
							else {
								// verse
								VerseParam verseParam = new VerseParam();
								// The value is "book,chapter,verse"; with fewer than 3 tokens the
								// VerseParam keeps its defaults.
								MyVector tags = MyUtil.tokenize(value,",");
								if (tags.size() >= 3) {
									verseParam.book = MyUtil.stringToInt((String) tags.get(0));
									verseParam.chapter = MyUtil.stringToInt((String) tags.get(1));
									verseParam.verse = MyUtil.stringToInt((String) tags.get(2));
								}
								// Verses are added to the most recent category, so each category
								// key must come before its verse keys in the sorted order.
								int id = bookmarkDb.getItemVerseId(lastDbItem.getItem_id(),verseParam.book,verseParam.chapter,verseParam.verse);
								// An existing copy of the same verse is deleted first so the
								// category does not end up holding it twice.
								bookmarkDb.deleteItemVerseId(id,true,true);
								bookmarkDb.setItemVerse(lastDbItem.getItem_id(), 0, -1, verseParam.book,verseParam.chapter,verseParam.verse,verseParam.verseEnd, 0,-1,true);
							}
						}
					}
				}
			}
			
			// Reorders items and item verses before the commit.
			bookmarkDb.reorderItems();
			bookmarkDb.reorderItemVerses();
			
			bookmarkDb.commitTransaction();

			
			// The rename happens only after the commit, so a failed migration keeps the old file
			// for the next attempt.
			String renameFileNameExt = BibleUtil.sysBookmarkStr() + ".old";
			File renameFile = new File(renameFileNameExt);
			file.renameTo(renameFile);
		}
		catch (Throwable t) {
			if (bookmarkDb != null)
				bookmarkDb.rollbackTransaction();
			MyUtil.msgError(t);
		}
	}
	

	
	
	
	/**
	 * Enables previous when a row above the selection exists and next when a row below it exists.
	 * With 5 rows: index 0 gives prev false and next true, index 4 gives prev true and next false,
	 * and no selection (-1) gives prev false and next true.
	 */
	public void initSearchFindButtons() throws Throwable {
		super.initSearchFindButtons();

		boolean prev=false;
		boolean next=false;
		int index = -1;
		int size = 0;
		
		index = searchResultList.getSelectedIndex();
		size = searchResultListModel.getSize();
		if (size > 0) {
			if (index-1 >= 0 && index-1 <= size-1)
				prev = true;
			if (index+1 >= 0 && index+1 <= size-1)
				next = true;
		}
		searchResultPrevButton.setEnabled(prev);
		searchResultNextButton.setEnabled(next);
		// The preview panel's own previous and next buttons follow the same state.
		if (myPanels.myBiblePanel != null) {
			myPanels.myBiblePanel.bibleSearchResultPrevButton.setEnabled(prev);
			myPanels.myBiblePanel.bibleSearchResultNextButton.setEnabled(next);
		}
		
		// Go to verse is enabled whenever the list has rows, even with nothing selected.
		bibleGoToBiblePanelVerseButton.setEnabled(size != 0);
	} // initSearchFindButton




	/**
	 * Position -1 or a missing data store is ignored; any failure is shown as an error message.
	 */
	public void doResultClick(int position, int clickCount) {
		try {
			if (position == -1) return;
			if (searchResultListModel.getDataStore() == null) return;

			// Reads the upper-case BOOK, CHAPTER and VERSE columns of the list's data store.
			int book = searchResultListModel.getDataStore().getIntegerValueAt(position,"BOOK");
			int chapter = searchResultListModel.getDataStore().getIntegerValueAt(position,"CHAPTER");
			int verse = searchResultListModel.getDataStore().getIntegerValueAt(position,"VERSE");

			this.myPanels.myBiblePanel.fillBibleWithOneChapter(book, chapter, verse, lastSearching);
			if (clickCount >= 2) {
				// a double click also shows the verse in the reader panel
				BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter(book, chapter, verse, lastSearching);
			}
		}
		catch (Throwable t) {
			MyUtil.msgError(t);
		}
		
	}

	
	/**
	 * Ignores events while the selection is still adjusting and events that leave nothing
	 * selected.
	 */
	public class SearchResultListListSelectionListener implements ListSelectionListener {

			public boolean enabled = true;
			
            public void valueChanged(ListSelectionEvent e) {
            	
            	try {
            		if (!(e.getValueIsAdjusting())) {
                		if (enabled) {
                			int index = searchResultList.getSelectedIndex();
	            			if (index != -1) {
	            				searchResultList.ensureIndexIsVisible(index);
	            				// Scrolls the row into view, shows it in the preview, then updates
	            				// the navigation buttons.
	            				searchResultListChanged(1);
	        					
	        					initSearchFindButtons();
	
	            			}
            			}
            		}
            	} 
            	catch (Throwable ex) {
            		MyUtil.msgError(ex, MyBookmarkPanel.this);
            	}
            	
            }
	}


	/**
	 * Shows the row count followed by the translated "row(s)".
	 */
	public void displayCount() {
			String str = searchResultListModel.getSize() + " " + MyUtil.fordit("row(s)");
			searchResultCountLabel.setText(str);
	}
	

		
		/**
		 * Deletes the verse from the category in the database before removing the list row; with
		 * no selection or a non-positive category id nothing is removed.
		 */
		public void deleteSearchResultRow(int index) throws Throwable {
			Object item = categoryComboBox.getSelectedItem();
			if (item == null) return;
			int bookmark_item_id = ((Integer) item).intValue();
			if (bookmark_item_id > 0) {
				int book = searchResultListModel.getDataStore().getIntegerValueAt(index,"BOOK");
				int chapter = searchResultListModel.getDataStore().getIntegerValueAt(index,"CHAPTER");
				int verse = searchResultListModel.getDataStore().getIntegerValueAt(index,"VERSE");
				bookmarkDb.deleteItemVerse(bookmark_item_id,book,chapter,verse,true,true);

				super.deleteSearchResultRow(index);
				displayCount();
			}
		}
		
		
		
		/**
		 * Runs the superclass handling first, then checks each source in turn; an early return on
		 * a null category skips all later checks.
		 */
		public void actionPerformed(ActionEvent evt) {
			try {
				super.actionPerformed(evt);
				
				// Stores the chosen id as the last used category, then reloads the verse list;
				// refreshPanel reloads the categories and the verses once more.
				if (evt.getSource() == categoryComboBox) {
					Object item = categoryComboBox.getSelectedItem();
					if (item == null) return;
					int bookmark_item_id = ((Integer) item).intValue();
					BibleUtil.sysDataProperties.setProperty("CATEGORY_LAST_USED",bookmark_item_id + "");
					
					loadVerseList();
					refreshPanel();
				}
				
				// Opens the dialog with category id 0 for a new category; after OK the new id is
				// selected and the list, the preview and the reader's Bible panel are refreshed.
				if (evt.getSource() == bookmarkNewCategoryButton) {
					MyBookmarkCategoryAddDialog dialog = new MyBookmarkCategoryAddDialog(this,null,0,0);
					dialog.showMyBookmarkCategoryAddDialog();
 					
					if (dialog.isOk) {
						loadCategories();
						categoryComboBox.setSelectedItem(new Integer(dialog.bookmark_item_id));
						refreshPanel();
						myPanels.myBiblePanel.refreshPanel();
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
					}
					
				}

				// Only a non-zero category id can be edited; the dialog gets that id, and after OK
				// the panels refresh as for a new category.
				if (evt.getSource() == bookmarkModifyCategoryButton) {
					Object item = categoryComboBox.getSelectedItem();
					if (item == null) return;
					int bookmark_item_id = ((Integer) item).intValue();
					if (bookmark_item_id != 0) {

						MyBookmarkCategoryAddDialog dialog = new MyBookmarkCategoryAddDialog(this,null,0,bookmark_item_id);
						dialog.showMyBookmarkCategoryAddDialog();
 					
						if (dialog.isOk) {
							loadCategories();
							categoryComboBox.setSelectedItem(new Integer(dialog.bookmark_item_id));
							refreshPanel();
							myPanels.myBiblePanel.refreshPanel();
							BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
						}
					}
				}
								
				// Only positive ids are deleted, and only when the confirmation returns 0; the
				// item and its related rows are deleted in a transaction that is rolled back on
				// error.
				if (evt.getSource() == bookmarkDeleteCategoryButton) {
					Object item = categoryComboBox.getSelectedItem();
					if (item == null) return;
					int bookmark_item_id = ((Integer) item).intValue();
					String name;
					if (bookmark_item_id > 0) {
						name = (String) categoryComboBox.getSelectedText();
						if (MyUtil.msgYesNo(MyUtil.fordit("Delete category"),MyUtil.fordit("Category")+": "+name+"\n\n"+MyUtil.fordit("Are you sure you want to delete this item and all of the related ones?"),this) == 0) {
							bookmarkDb.beginTransaction();
							try {
								bookmarkDb.deleteItem(bookmark_item_id,true,true);
								bookmarkDb.commitTransaction();
							}
							catch (Throwable e) {
								bookmarkDb.rollbackTransaction();
								MyUtil.msgError(e, this);
							}
							// Reloading happens even after a failed delete; the first remaining
							// category is selected and the last used id is cleared.
							loadCategories();
							if (categoryComboBox.getModel().getSize() > 0)
								categoryComboBox.setSelectedIndex(0);
							BibleUtil.sysDataProperties.setProperty("CATEGORY_LAST_USED","");
							refreshPanel();
							myPanels.myBiblePanel.refreshPanel();
							BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
						}
					}
				}
				
								
				// Builds a four-column data store of book, chapter, verse and empty text from the
				// current list and gives it to the copy dialog together with the preview panel.
				if (evt.getSource() == copyBookmarkVerseListButton) {

					MyDataStore foundDS = new MyDataStore();
					foundDS.addColumn("BOOK", "BOOK", java.lang.Integer.class,new Integer(2),new Integer(12));
					foundDS.addColumn("CHAPTER", "CHAPTER", java.lang.Integer.class,new Integer(2),new Integer(12));
					foundDS.addColumn("VERSE", "VERSE", java.lang.Integer.class,new Integer(2),new Integer(12));
					foundDS.addColumn("TEXT", "TEXT", java.lang.String.class,new Integer(12),new Integer(12));
					
					int book,chapter,verse;
					int size = searchResultListModel.getSize();
					for (int i=0; i<size; i++) {
						book = searchResultListModel.getDataStore().getIntegerValueAt(i,"BOOK");
						chapter = searchResultListModel.getDataStore().getIntegerValueAt(i,"CHAPTER");
						verse = searchResultListModel.getDataStore().getIntegerValueAt(i,"VERSE");
						
						MyVector newRowV = new MyVector(4);
						newRowV.add(new Integer(book));
						newRowV.add(new Integer(chapter));
						newRowV.add(new Integer(verse));
						newRowV.add("");
						foundDS.addRow(newRowV);
						
					}
					
					MyCopyDialog copyDialog = new MyCopyDialog(myPanels.myBiblePanel,foundDS,null,false);
					copyDialog.showMyCopyDialog();
				}
				
				
						
				// Also reacts to the action command SEARCH_BOOKMARK_RESULTS; the same four-column
				// data store goes to the bookmark dialog, so the whole list can be added to a
				// category.
				if (evt.getSource() == searchAddResultsToBookmarkButton || evt.getActionCommand().equals("SEARCH_BOOKMARK_RESULTS") ) {

					MyDataStore foundDS = new MyDataStore();
					foundDS.addColumn("BOOK", "BOOK", java.lang.Integer.class,new Integer(2),new Integer(12));
					foundDS.addColumn("CHAPTER", "CHAPTER", java.lang.Integer.class,new Integer(2),new Integer(12));
					foundDS.addColumn("VERSE", "VERSE", java.lang.Integer.class,new Integer(2),new Integer(12));
					foundDS.addColumn("TEXT", "TEXT", java.lang.String.class,new Integer(12),new Integer(12));
					
					int book,chapter,verse;
					int size = searchResultListModel.getSize();
					for (int i=0; i<size; i++) {
						book = searchResultListModel.getDataStore().getIntegerValueAt(i,"BOOK");
						chapter = searchResultListModel.getDataStore().getIntegerValueAt(i,"CHAPTER");
						verse = searchResultListModel.getDataStore().getIntegerValueAt(i,"VERSE");
						
						MyVector newRowV = new MyVector(4);
						newRowV.add(new Integer(book));
						newRowV.add(new Integer(chapter));
						newRowV.add(new Integer(verse));
						newRowV.add("");
						foundDS.addRow(newRowV);
						
					}
					
					MyBookmarkDialog dialog = new MyBookmarkDialog(this,null,foundDS);
					dialog.showMyBookmarkDialog();
				}
				
				// Acts like a double click on the selected row, so the verse is shown in both the
				// preview and the reader panel.
				if (evt.getSource() == bibleGoToBiblePanelVerseButton || evt.getActionCommand().equals("SEARCH_GO_TO_VERSE")) {
					int index = searchResultList.getSelectedIndex();
					if (index != -1) {
						doResultClick(index,2);
					}
				}
				
			}
			catch (Throwable t) {
			    MyUtil.msgError(t,this);
			}
		}
		
}
