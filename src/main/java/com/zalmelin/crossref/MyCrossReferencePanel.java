/*
 * Shows the cross references of one verse: a tree of matching reference entries on top and a
 * preview bible panel below, in a vertical split pane whose divider position is remembered. The
 * constructor builds a separate MyPanels with a stripped-down bible panel, lays out the toolbar,
 * verse label and tree, and restores the divider from stored properties.
 * setCrossReferenceVerseParam writes the verse heading into the label and rebuilds the tree from
 * the reference modules in MyDbUtil.refV, putting each entry's target verses under it. A listener
 * on the split pane records divider moves and posts a task that refreshes the preview toolbar.
 */
package com.zalmelin.crossref;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.MyVerseDbComparator;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MySplitPane;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MyCrossReferencePanel extends MySearchPanel {

	public MyCrossReferenceTree searchTree;
	public MySplitPane bibleSplitPane;
	public JLabel verseLabel;

	public VerseParam needRefreshVerseParam;

	/**
	 * Reacts only to divider-location changes of bibleSplitPane; while enabled is false every
	 * event is ignored.
	 */
	public class BibleSplitPanePropertyChangeListener implements PropertyChangeListener {
		public boolean enabled;

		public BibleSplitPanePropertyChangeListener() {
			enabled = true;
		}

		public void propertyChange(PropertyChangeEvent ev) {
			if (!enabled)
				return;
			String p = ev.getPropertyName();
			if (p.equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
				// The position is stored only when the divider sits at a middle location and the
				// panel is not in simple mode, under the same key the constructor reads back.
				if (bibleSplitPane.isSplitPaneAtMiddleLocation() && (!isSimple)) {
					String segeds = MyUtil.intToString(bibleSplitPane.getDividerLocation());
					String prop = getSplitPanePropertyName();
					BibleUtil.tempPosProperties.setProperty(prop, segeds);
				}
				// Posted as a separate task, which again asks for screen positions to be saved
				// only at a middle location and then rebuilds the preview toolbar; any error is
				// shown with msgError instead of escaping.
				MyUtil.post(new Runnable() {
					public void run() {
						try {
							if (bibleSplitPane.isSplitPaneAtMiddleLocation()) {
								BibleUtil.zalmeLin.needSaveScreenPositions();
							}
							myPanels.myBiblePanel.initBibleToolbar();
						} catch (Throwable th) {
							MyUtil.msgError(th);
						}
					}
				});
			}
		}
	}

	public MyCrossReferencePanel(MyPanels myPanels) throws Throwable {
		// The base class gets the caller's MyPanels; after this line the field is replaced, so
		// later code in this class uses the new instance.
		super(myPanels, true, false, false, false);
		// the panel works with its own MyPanels holding the preview bible panel
		myPanels = new MyPanels(myPanels.parentFrame);

		this.myPanels = myPanels;
		// The bible panel is built with the new MyPanels, so it is the preview that sits in the
		// lower half of the split pane.
		this.myPanels.myBiblePanel = new MyBiblePanel(myPanels, 2, this, "ICON_CROSSREFERENCEPANEL_");
		// The preview hides cross references, footnotes, morphology, Strong numbers and click
		// lookup.
		this.myPanels.myBiblePanel.displayBibleCrossReference = false;
		this.myPanels.myBiblePanel.displayBibleFootnote = false;
		this.myPanels.myBiblePanel.displayBibleMorph = false;
		this.myPanels.myBiblePanel.displayBibleStrongNumbers = false;
		this.myPanels.myBiblePanel.displayBibleClickLookupMouse = false;

		// The panel registers itself in the new MyPanels only if no cross reference panel is set
		// there yet.
		if (this.myPanels.myCrossReferencePanel == null) {
			this.myPanels.myCrossReferencePanel = this;
		}

		// The previous and next buttons are taken off the list toolbar and the bubble on/off
		// button is added.
		listToolBar.remove(searchResultPrevButton);
		listToolBar.remove(searchResultNextButton);
		listToolBar.add(searchBubbleOnOffButton);

		verseLabel = new JLabel();

		JPanel startSearchPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(2, 0, 2, 0);
		gbc.fill = GridBagConstraints.NONE;
		startSearchPanel.add(listToolBar, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(5, 0, 5, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		startSearchPanel.add(verseLabel, gbc);
		gbc.fill = GridBagConstraints.NONE;

		// This "All hits" root is only the starting model; setCrossReferenceVerseParam replaces
		// the whole model.
		MyCrossReferenceTree.IconData rootData = new MyCrossReferenceTree.IconData(null, null, MyUtil.fordit("All hits"),
				null, 0);
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(rootData);
		DefaultTreeModel treeModel = new DefaultTreeModel(top);
		searchTree = new MyCrossReferenceTree(treeModel, this);
		JScrollPane treeView = new JScrollPane(searchTree);
		// The tree is sized to the width of 25 "w" characters in its own font plus 5 pixels, and
		// 250 pixels high.
		int w = MyUtil.textWidth(MyUtil.replicate("w", 25), searchTree.getFont(), searchTree);
		treeView.setPreferredSize(new Dimension(5 + w, 250));

		// matches panel
		JPanel groupPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(2, 2, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		groupPanel.add(treeView, gbc);
		gbc.fill = GridBagConstraints.NONE;

		JPanel searchPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		// Rows 10, 11 and 14 only fix the top-to-bottom order; GridBagLayout gives no space to the
		// empty rows between them.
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
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		searchPanel.add(groupPanel, gbc);
		gbc.fill = GridBagConstraints.NONE;

		this.myPanels.myBiblePanel.initAllButtons();

		bibleSplitPane = new MySplitPane();
		bibleSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		bibleSplitPane.setFocusable(false);
		bibleSplitPane.setTopComponent(searchPanel);
		bibleSplitPane.setBottomComponent(this.myPanels.myBiblePanel);
		if (SpecUtil.isTouchScreen()) {
			bibleSplitPane.setDividerSize(16);
		} else {
			bibleSplitPane.setDividerSize(8);
		}
		// With no stored value the divider starts at half the height and extra space is shared
		// equally; otherwise the stored number is used as a pixel position.
		String segeds = BibleUtil.sysDataProperties.getProperty(getSplitPanePropertyName());
		if (MyUtil.isEmpty(segeds)) {
			bibleSplitPane.setResizeWeight(0.5);
			bibleSplitPane.setDividerLocation(0.5);
		} else {
			bibleSplitPane.setDividerLocation(MyUtil.stringToInt(segeds));
		}
		bibleSplitPane.setOneTouchExpandable(true);
		bibleSplitPane.setContinuousLayout(true);
		bibleSplitPane.setMinimumSize(new Dimension(50, 50));

		BibleSplitPanePropertyChangeListener bibleSplitPanePropertyChangeListener = new BibleSplitPanePropertyChangeListener();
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

	}

	public void initBibleToolbar() {
		myPanels.myBiblePanel.initBibleToolbar();
	}

	public void setTabbedPaneHeight(boolean fromOld) {
		myPanels.myBiblePanel.setTabbedPaneHeight(fromOld);
	}

	/**
	 * When the preview panel has no selected bible, the reader panel's bible is used; with
	 * neither, the label is cleared. Example heading: the bold book name, then the verse
	 * description, or the module code and "Unregistered" when its shareware type is not available.
	 */
	public void setCrossReferenceVerseParam(VerseParam verseParam) throws Throwable {
		String topic = "";
		MyBibleDb bibleDb = myPanels.myBiblePanel.getSelectedBible();
		if (bibleDb == null) {
			bibleDb = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.getSelectedBible();
		}
		if (bibleDb != null) {
			int rowID = bibleDb.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
			topic = "<b>" + MyBookUtil.getBookName(verseParam.book, verseParam.chapter, verseParam.verse) + "</b> ";
			if (MyRegUtil.myReg.isAvailable(bibleDb.getSharewareType())) {
				topic = topic + bibleDb.getDbItemDescription(rowID);
			} else {
				topic = topic + "  " + bibleDb.getModuleCode() + "  " + MyUtil.fordit("Unregistered");
			}
			topic = "<html><body>" + topic + "</body></html>";
		}
		verseLabel.setText(topic);

		// A new string root replaces the old root, so earlier results are discarded on each call.
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("ROOT");

		MyVector expandV = new MyVector();

		for (int i = 0; i < MyDbUtil.refV.size(); i++) {
			MyRefDb refDb = (MyRefDb) MyDbUtil.refV.get(i);
			// Each module gets a node and is queued for expansion before the availability and
			// visibility checks, so unavailable, hidden or unmatched modules still show as empty
			// nodes.
			DefaultMutableTreeNode refModuleNode = new DefaultMutableTreeNode(refDb.getModuleName());
			top.add(refModuleNode);
			expandV.add(refModuleNode);
			int nRow = -1;
			if (!MyRegUtil.myReg.isAvailable(refDb.getSharewareType())) {
				continue;
			}
			if (!MyDbUtil.isRefDbVisible(refDb.getRefModuleCode())) {
				continue;// hidden reference module
			}
			MyVerseDbComparator comparator = new MyVerseDbComparator();
			// Binary search over the reference index, so refIndexDS must be ordered as
			// MyVerseDbComparator expects; -1 means the verse has no references in this module.
			nRow = MyUtil.binaryFind(refDb.refIndexDS, refDb.REFINDEX_BOOK, verseParam, false, false, comparator, -1,
					-1);
			if (nRow == -1) {
				continue;
			}
			// The matching index row holds the item row IDs; each item becomes one category node
			// labelled with its word script and optional description.
			int[] rowIDArray = (int[]) refDb.refIndexDS.getValueAt(nRow, refDb.REFINDEX_ROWIDS);
			for (int j = 0; j < rowIDArray.length; j++) {
				int rowID = rowIDArray[j];
				String verserefs = refDb.itemDS.getStringValueAt(rowID, refDb.ITEM_VERSEREFS);
				String wordScript = refDb.itemDS.getStringValueAt(rowID, refDb.ITEM_WORDSCRIPT);
				String extra = refDb.getDbItemDescription(rowID);
				if (!MyUtil.isEmpty(extra)) {
					wordScript = wordScript + " - " + extra;
				}
				wordScript = "<html><body><b>" + wordScript + "</b></body></html>";
				// The category keeps all parsed target verses with their count, while each child
				// keeps a one-verse vector with -1 as its count.
				MyVector versesV = MyRefDb.getVerseParamFromString(verserefs, false);
				MyCrossReferenceTree.IconData idata = new MyCrossReferenceTree.IconData(null, null, wordScript, versesV,
						versesV.size());
				DefaultMutableTreeNode category = new DefaultMutableTreeNode(idata);
				refModuleNode.add(category);
				for (int k = 0; k < versesV.size(); k++) {
					VerseParam aktVerse = (VerseParam) versesV.get(k);
					MyVector oneVerseV = new MyVector(1);
					oneVerseV.add(aktVerse);
					idata = new MyCrossReferenceTree.IconData(null, null, aktVerse.getVerseParamText(), oneVerseV, -1);
					DefaultMutableTreeNode kid3 = new DefaultMutableTreeNode(idata);
					category.add(kid3);
				}
			}
		}

		DefaultTreeModel treeModel = new DefaultTreeModel(top);
		// The model is set before expanding because the paths must belong to the tree's current
		// model; only module nodes are expanded, so categories start collapsed.
		searchTree.setModel(treeModel);
		for (int i = 0; i < expandV.size(); i++) {
			DefaultMutableTreeNode kid1 = (DefaultMutableTreeNode) expandV.get(i);
			TreePath path = new TreePath(kid1.getPath());
			searchTree.expandPath(path);
		}

	}

	public String getSplitPanePropertyName() {
		// The key ends with the suffix from BibleUtil.getPortraitPropertyName, so the stored
		// divider position depends on that suffix.
		String segeds = "CROSSREFERENCE_DIVIDERLOCATION3" + BibleUtil.getPortraitPropertyName();
		return segeds;
	}

	public void initSearchFindButtons() throws Throwable {
		super.initSearchFindButtons();
	}

	public void doResultClick(int line, int mouseButton) {

	}

	/**
	 * The base class handles the command first; here only the analyzer command is added, opening
	 * the analyzer for the last search if the shareware check passes and a search exists.
	 */
	public void actionPerformed(ActionEvent ev) {
		try {
			super.actionPerformed(ev);
			String command = ev.getActionCommand();
			if (command.equals("SEARCH_SEARCH_ANALYZER")) {
				if (BibleUtil.zalmeLin.sharewareEnableCheck(searchSearchAnalyzerButton.getToolTipText(),
						searchSearchAnalyzerButton)) {
					MySearching internalSearch = null;
					if (lastSearching != null) {
						internalSearch = lastSearching;
						BibleUtil.zalmeLin.showMySearchAnalyzerFrame(internalSearch);
					}
				}
			}

		} catch (Throwable ex) {
			// If showing the error itself fails, the second error is only logged.
			try {
				MyUtil.msgError(ex);
			} catch (Throwable ex2) {
				MyUtil.errorLog(ex2);
			}
		}
	}

}
