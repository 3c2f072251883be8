/*
 * Builds a modal dialog that takes verses from a chosen source and adds them to the Bible search
 * panel's result set or removes them from it. The source is one of four: highlights of the
 * selected Bible, bookmarks, the current search results, or a verse list handed to the
 * constructor. The constructor lays out the controls and caches the selected Bible. Choosing a
 * source in sourceComboBox refills source2ComboBox with that source's sub-filters. Pressing Ok
 * reads both combos into a list of VerseParam entries, then clears and adds, adds, or removes rows
 * in the search panel's lastSearching.foundDS. The search panel reached through myPanels is the
 * shared state that is read and rewritten.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDbItemSQL;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyVerseDataStoreComparator;
import com.zalmelin.db.VerseParam;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//=============================================
public class MyBibleSearchFilterDialog extends MyDialog implements ActionListener {
//=============================================
	//---
	MyButton okButton;
	MyButton cancelButton;
	//---
	Component parentComponent;
	/**
	 * Verses supplied by the caller; when non-null the source combos are not laid out and Ok uses
	 * exactly these entries, whatever sourceComboBox holds, without removing duplicates.
	 */
	MyVector verseParamV;
	//---
	MyComboBox sourceComboBox;
	/**
	 * Sub-filter for the chosen source, refilled whenever sourceComboBox fires: highlight style
	 * codes with an empty code for All, bookmark item ids as Integer (0 for All) labelled with
	 * each item's name from the bookmark database, or a single All entry for search results.
	 */
	MyComboBox source2ComboBox;
	//---
	MyCheckBox sortCheckBox;
	/**
	 * The three mode buttons share one ButtonGroup, so selecting one deselects the others; this
	 * one is selected at start and empties the result list before adding.
	 */
	MyRadioButton clearAllAndAddRButton;
	MyRadioButton addRButton;
	MyRadioButton deleteRButton;
	//---
	MyBibleDb bible;
	/**
	 * Read and rewritten on Ok: its myBibleSearchPanel holds lastSearching, the result list model
	 * and the widgets refreshed afterwards.
	 */
	MyPanels myPanels;
	
	
	//---------------------------------------------------------------------------------
	public MyBibleSearchFilterDialog(Component parentComponent, MyPanels myPanels) {
		// Used when no verse list is given, so the user picks the source from the combos.
		this(parentComponent, myPanels, null);
	}
	//---
	
	//---------------------------------------------------------------------------------
	public MyBibleSearchFilterDialog(Component parentComponent, MyPanels myPanels, MyVector verseParamV) {
		// Modal dialog owned by the frame that contains parentComponent; the title is set just
		// below.
		super(JOptionPane.getFrameForComponent(parentComponent), "", true);
		//---
		this.parentComponent = parentComponent;
		this.myPanels = myPanels;
		this.verseParamV = verseParamV;
		//---
		setTitle(MyUtil.fordit("Add to result list") + "/" + MyUtil.fordit("Delete"));
		//---
		Container contentPane = getContentPane();
		//---
		GridBagConstraints gbc = new GridBagConstraints();
		//---
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		{
			okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
			// Buttons and the source combo all report to actionPerformed, which tells them apart
			// by event source; any Throwable there is shown through MyUtil.msgError with this
			// dialog as parent.
			okButton.addActionListener(this);
			//---
			cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
			cancelButton.addActionListener(this);
			//---
			if (MyUtil.isYesNoOrder())
				buttonPanel.add(okButton);
			//---
			buttonPanel.add(cancelButton);
			//---
			if (!MyUtil.isYesNoOrder())
				buttonPanel.add(okButton);
			//---
			int buttonWidth = okButton.getPreferredSize().width;
			//---
			if (buttonWidth < cancelButton.getPreferredSize().width)
				buttonWidth = cancelButton.getPreferredSize().width;
			//---
			Dimension buttonDimension = new Dimension(buttonWidth, okButton.getPreferredSize().height);
			//---
			okButton.setPreferredSize(buttonDimension);
			// Both buttons get the larger of the two preferred widths, e.g. 80 and 95 pixels give
			// both 95, so the pair stays the same size whatever their labels.
			okButton.setMaximumSize(buttonDimension);
			okButton.setMinimumSize(buttonDimension);
			//---
			cancelButton.setPreferredSize(buttonDimension);
			cancelButton.setMaximumSize(buttonDimension);
			cancelButton.setMinimumSize(buttonDimension);
		}
		//---
		{
			sortCheckBox = new MyCheckBox();
			sortCheckBox.setText(MyUtil.fordit("Reorder all verses by canonical order"));
			// Off by default, so rows keep the order in which they were added unless the user asks
			// for a canonical reorder.
			sortCheckBox.setSelected(false);
		}
		//---
		{
			clearAllAndAddRButton = new MyRadioButton(MyUtil.fordit("Clear results") + " + " + MyUtil.fordit("Add to result list"), true);
			clearAllAndAddRButton.addActionListener(this);
			//---
			addRButton = new MyRadioButton(MyUtil.fordit("Add to result list"), false);
			addRButton.addActionListener(this);
			//---
			deleteRButton = new MyRadioButton(MyUtil.fordit("Delete"), false);
			deleteRButton.addActionListener(this);
			//---
			ButtonGroup formatChooseBGroup = new ButtonGroup();
			//---
			formatChooseBGroup.add(clearAllAndAddRButton);
			formatChooseBGroup.add(addRButton);
			formatChooseBGroup.add(deleteRButton);
		}
		//---
		JPanel opPanel = new JPanel(new GridBagLayout());
		{
			MyUtil.gbcInit(gbc);
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.weighty = 0;
			//---
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.insets = new Insets(0, 0, 0, 0);
			opPanel.add(clearAllAndAddRButton, gbc);
			//---
			gbc.gridy = 1;
			gbc.gridx = 0;
			gbc.insets = new Insets(0, 0, 0, 0);
			opPanel.add(addRButton, gbc);
			//---
			gbc.gridy = 2;
			gbc.gridx = 0;
			gbc.insets = new Insets(0, 0, 0, 0);
			opPanel.add(deleteRButton, gbc);
			//---
			gbc.gridy = 3;
			gbc.gridx = 0;
			// The larger top inset separates the sort option from the three mode choices.
			gbc.insets = new Insets(20, 0, 0, 0);
			opPanel.add(sortCheckBox, gbc);
		}
		//---
		bible = myPanels.myBiblePanel.getSelectedBible();
		//---
		JLabel sourceTextView = new JLabel();
		sourceTextView.setText(MyUtil.fordit("Source") + ":"); 
		//---
		sourceComboBox = new MyComboBox();
		// The Highlight label carries the module code only when a Bible is selected; with no
		// Bible, Ok returns at once and the dialog stays open.
		sourceComboBox.addItem("HIGHLIGHT", MyUtil.fordit("Highlight") + (bible == null ? "" : " (" + bible.getBibleModuleCode() + ")"));
		sourceComboBox.addItem("BOOKMARK", MyUtil.fordit("Bookmark"));
		sourceComboBox.addItem("SEARCHRESULT", MyUtil.fordit("Search results"));
		source2ComboBox = new MyComboBox();
		// The listener is registered before the selection is set, so the action event from
		// selecting index 0 reaches actionPerformed and fills source2ComboBox with the highlight
		// codes.
		sourceComboBox.addActionListener(this);
		sourceComboBox.setSelectedIndex(0);
		//---
		JLabel rowTextView = new JLabel();
		//---
		if (verseParamV != null)
			rowTextView.setText(verseParamV.size() + " " + MyUtil.fordit("row(s)"));
		//---
		JPanel sourceLayout = new JPanel(new GridBagLayout());
		//---
		MyUtil.gbcInit(gbc);
		//---
		gbc.gridy = 0;
		gbc.gridx = 0; 
		gbc.weightx = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		sourceLayout.add(sourceTextView, gbc);
		//---
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		// Without a caller-supplied list the two combos stack under the label, the second indented
		// further; with a list only a row count label is placed, at the second combo's grid row.
		if (verseParamV == null) {
			//---
			gbc.gridy = 1;
			gbc.gridx = 0; 
			gbc.insets = new Insets(5, 15, 0, 10);
			sourceLayout.add(sourceComboBox, gbc);
			//---
			gbc.gridy = 2;
			gbc.gridx = 0; 
			gbc.insets = new Insets(5, 25, 0, 10);
			sourceLayout.add(source2ComboBox, gbc);
		}
		//---
		if (verseParamV != null) {
			gbc.gridy = 2;
			gbc.gridx = 0; 
			gbc.insets = new Insets(5, 25, 0, 10);
			sourceLayout.add(rowTextView, gbc);
		}
		//---
		gbc.gridy = 3;
		gbc.gridx = 0; 
		gbc.insets = new Insets(25, 0, 0, 10);
		// The operation panel sits at row 3 in either case, so with a supplied list rows 1 to 3
		// hold only the count label and the operations.
		sourceLayout.add(opPanel, gbc);
		//---
		JPanel mainPanel = new JPanel(new GridBagLayout());
		{
			MyUtil.gbcInit(gbc);
			//---
			gbc.gridy = 0;
			gbc.gridx = 0; 
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.insets = new Insets(15, 15, 0, 15);
			gbc.fill = GridBagConstraints.BOTH;
			mainPanel.add(sourceLayout, gbc);
			//---
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			// Row 10 only has to come after row 0; GridBagLayout gives empty rows no height, so
			// the buttons sit directly under the source panel.
			gbc.gridy = 10;
			gbc.gridx = 0;
			gbc.weighty = 0;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.insets = new Insets(15, 20, 5, 20);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(buttonPanel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridwidth = 1;
			gbc.anchor = GridBagConstraints.WEST;
		}
		//---
		contentPane.add("Center", mainPanel);
		pack();
		resizeToFrame();
		//---
		setLocationRelativeTo(BibleUtil.zalmeLin);
		//---
	}
	//---
	
	//---------------------------------------------------------------------------------
	public void showMyBibleSearchFilterDialog() {
		//---------------------------------------------------------------------------------
		setLocationRelativeTo(BibleUtil.zalmeLin);
		//---
		setVisible(true);
		//---
	}
	//---
		
	
	//---------------------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent evt) {
		//---------------------------------------------------------------------------------
		try {
			//---
			if (evt.getSource() == okButton) {
				//---
				if (bible == null) return;
				//---
				String code = (String)sourceComboBox.getSelectedItem();
				//---
				MyVector verseV = null;
				//---
				if (verseParamV != null) {
					//---
					verseV = new MyVector();
					//---
					for (int i = 0; i < verseParamV.size(); i++) {
						//---
						VerseParam verseParam = (VerseParam)verseParamV.get(i);
						//---
						verseV.add(verseParam);
						//---
					}
					//---
				}
				//---
				else if ("HIGHLIGHT".equals(code)) {
					//---
					String code2 = (String)source2ComboBox.getSelectedItem();
					//---
					MyDictDbSQL highlightDb = MyHighlight.getHighlightDb();
					//---
					int highlight_type = 0;
					//---
					if ("BACKGROUND".equals(code2))
						highlight_type = 1;
					else if ("FOREGROUND".equals(code2))
						highlight_type = 2;
					else if ("BOLD".equals(code2))
						highlight_type = 3;
					else if ("ITALIC".equals(code2))
						highlight_type = 4;
					else if ("UNDERLINE".equals(code2))
						highlight_type = 5;
					//---
					int module_id = highlightDb.getModuleId(bible.getDbModuleCode(), false);
					//---
					String sql = "SELECT distinct module_item_id FROM item_highlight ";
					//---
					MyVector typeV = (new MyVector()).addAgain(1).addAgain(1).addAgain(1).addAgain(1).addAgain(3);
					//---
					sql += " WHERE module_id = " + module_id;
					//---
					if (highlight_type > 0)
						sql += " and highlight_type == " + highlight_type;
					//---
					sql += " ORDER BY module_item_id"; 
					//---
					MyDataStore ds = highlightDb.query(sql, typeV);
					//---
					verseV = new MyVector(ds.getRowCount());
					//---
					for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
						//---
						int startRowID = ds.getIntegerValueAt(nRow, "module_item_id");
						//---
						VerseParam verseParam = bible.getVerseParam(startRowID);
						//---
						if (!verseV.contains(verseParam))
							verseV.add(verseParam);
						//---
					}
					//---
				}
				//---
				else if ("BOOKMARK".equals(code)) {
					//---
					Integer item_id = (Integer)source2ComboBox.getSelectedItem();
					//---
					MyDictDbSQL bookmarkDb = MyHighlight.getBookmarkDb();
					//---
					int module_id = bookmarkDb.getModuleId(bible.getDbModuleCode(), false);
					//---
					String sql = "SELECT distinct book, chapter, verse "; // NOTE: distinct
					// Rows with module_id -1 are taken for every module alongside those of the
					// selected Bible's module. An item_id of 0, the All entry, drops the item
					// filter, and is_internal = 0 keeps only rows whose is_internal is 0.
					sql += " FROM item_verse ";
					//---
					MyVector typeV = (new MyVector()).addAgain(1).addAgain(1).addAgain(1).addAgain(1);
					//---
					sql += " WHERE ";
					//---
					sql += " (module_id = -1 or module_id = " + module_id + ")";
					//---
					if (item_id != 0)
						sql += " and item_id = " + item_id;
					//---
					sql += " and is_internal = 0";
					//---
					sql += " ORDER BY book, chapter, verse"; 
					//---
					MyDataStore ds = bookmarkDb.query(sql, typeV);
					//---
					verseV = new MyVector(ds.getRowCount());
					//---
					for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
						//---
						int book = ds.getIntegerValueAt(nRow, "book");
						// DISTINCT plus the ORDER BY hand over each book, chapter and verse once,
						// in that order; a VerseParam is still added only when verseV does not
						// already contain it.
						int chapter = ds.getIntegerValueAt(nRow, "chapter");
						int verse = ds.getIntegerValueAt(nRow, "verse");
						//---
						VerseParam verseParam = new VerseParam(book, chapter, verse, null);
						//---
						if (!verseV.contains(verseParam))
							verseV.add(verseParam);
						//---
					}
					//---
				}
				//---
				else if ("SEARCHRESULT".equals(code)) {
					//---
					MyDataStore ds = myPanels.myBibleSearchPanel.searchResultListModel.getDataStore();
					//---
					verseV = new MyVector(ds.getRowCount());
					//---
					for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
						//---
						int book = ds.getIntegerValueAt(nRow, "book");
						// Verses are copied from the panel's current rows before any clearing
						// below. As a result, Clear + Add with this source rebuilds the list from
						// the copy instead of losing it.
						int chapter = ds.getIntegerValueAt(nRow, "chapter");
						int verse = ds.getIntegerValueAt(nRow, "verse");
						//---
						VerseParam verseParam = new VerseParam(book, chapter, verse, null);
						//---
						if (!verseV.contains(verseParam))
							verseV.add(verseParam);
						//---
					}
					//---
				}
				//---
				if (verseV != null) {
					//---
					if (	(myPanels.myBibleSearchPanel.searchResultListModel.getDataStore() == null)
							|| (myPanels.myBibleSearchPanel.lastSearching == null)
							|| ((myPanels.myBibleSearchPanel.lastSearching != null) && (!myPanels.myBibleSearchPanel.lastSearching.isBible))
							)
					{
						//---
						myPanels.myBibleSearchPanel.lastSearching = new MySearching(true, myPanels.myBibleSearchPanel.myPanels.myBiblePanel.getSelectedBible());
						//---
						myPanels.myBibleSearchPanel.initResults(myPanels.myBibleSearchPanel.lastSearching);
						//---
					}
					//---
					boolean isClearAllAndAdd = clearAllAndAddRButton.isSelected();
					// By here lastSearching is a Bible search: a missing data store, a missing
					// search, or a non-Bible search was replaced just above by a new MySearching
					// for the selected Bible and passed to initResults. The radios share a group,
					// so one flag at most is true.
					boolean isAdd = addRButton.isSelected();
					boolean isDelete = deleteRButton.isSelected();
					//---
					if (isClearAllAndAdd)
						myPanels.myBibleSearchPanel.searchResultListModel.getDataStore().removeAllRows();
					//---
					for (int i = 0; i < verseV.size(); i++) {
						//---
						VerseParam verseParam = (VerseParam)verseV.get(i);
						//---
						if (isClearAllAndAdd || isAdd) {
							//---
							boolean lehet = true;
							//---
							int index = -1;
							//---
							if (!isClearAllAndAdd) {
								//---
								index = myPanels.myBibleSearchPanel.lastSearching.indexOf(verseParam.book, verseParam.chapter, verseParam.verse);
								//---
								if (index != -1)
									lehet = false;
								//---
							}
							//---
							if (lehet) {
								//---
								int nRow = myPanels.myBibleSearchPanel.lastSearching.foundDS.addRow();
								// In Add mode a verse is skipped when lastSearching.indexOf
								// already finds it. Clear + Add skips that lookup because the
								// store was emptied just before the loop. In Delete mode only the
								// row indexOf returns for each verse is removed.
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt(new Integer(verseParam.book), nRow, "BOOK");
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt(new Integer(verseParam.chapter), nRow, "CHAPTER");
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt(new Integer(verseParam.verse), nRow, "VERSE");
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt(Integer.valueOf(-1), nRow, "ROWID");
								//---
							}
							//---
						}
						//---
						if (isDelete) {
							//---
							int index = myPanels.myBibleSearchPanel.lastSearching.indexOf(verseParam.book, verseParam.chapter, verseParam.verse);
							//---
							if (index != -1)
								myPanels.myBibleSearchPanel.lastSearching.foundDS.removeRow(index);
						}
					}
					//---
					if (sortCheckBox.isSelected()) {
						//---
						MyVerseDataStoreComparator comparator = new MyVerseDataStoreComparator(myPanels.myBibleSearchPanel.lastSearching.foundDS);
						//---
						MyUtil.sortVectorTwoDimension(myPanels.myBibleSearchPanel.lastSearching.foundDS.rowDatas, null, -1, true, comparator, null);
						//---
					}
					//---
					myPanels.myBibleSearchPanel.searchResultListScrollPane.setViewportView(myPanels.myBibleSearchPanel.searchResultList);
					//---
					myPanels.myBibleSearchPanel.searchResultList.clearSelection();
					// When sortCheckBox is ticked, foundDS.rowDatas has already been reordered
					// with MyVerseDataStoreComparator. The result list is reattached to its scroll
					// pane and its selection cleared before the find buttons, count label and
					// fonts are refreshed for the new rows.
					myPanels.myBibleSearchPanel.initSearchFindButtons();
					myPanels.myBibleSearchPanel.fillSearchResultCountLabel();
					// After this refresh the dialog hides itself and, when a reader panel exists,
					// switches it to the search panel.
					myPanels.myBibleSearchPanel.setResultTextFonts(true);
					//---
				}
				//---
				setVisible(false);
				//---
				if (myPanels.readerPanel != null) 
					myPanels.readerPanel.selectBibleSearchPanel();
				//---
			}
			//---
			if (evt.getSource() == cancelButton) {
				//---
				setVisible(false);
				//---
			}
			//---
			// sourceComboBox -------------------------------------------------------------------------------------
			if (evt.getSource() == sourceComboBox) {
				//---
				String code = (String)sourceComboBox.getSelectedItem();
				//---
				if ("HIGHLIGHT".equals(code)) {
					//---
					source2ComboBox.removeAllItems();
					//---
					source2ComboBox.addItem("", MyUtil.fordit("All"));
					// In the Ok handler these codes map to highlight_type 1 to 5 in the
					// item_highlight query. The empty All code leaves highlight_type 0, which
					// drops the type condition and takes every highlighted verse of the selected
					// Bible's module.
					source2ComboBox.addItem("BACKGROUND", MyUtil.fordit("Background color"));
					source2ComboBox.addItem("FOREGROUND", MyUtil.fordit("Foreground color"));
					source2ComboBox.addItem("BOLD", MyUtil.fordit("Bold"));
					source2ComboBox.addItem("ITALIC", MyUtil.fordit("Italic"));
					source2ComboBox.addItem("UNDERLINE", MyUtil.fordit("Underline"));
					//---
					source2ComboBox.setSelectedIndex(0);
					//---
					//----------------------------------------------------------------------------------
				}
				//---
				else if ("BOOKMARK".equals(code)) {
					//---
					MyDictDbSQL bookmarkDb = MyHighlight.getBookmarkDb();
					//---
					if (bookmarkDb != null) {
						//---
						source2ComboBox.removeAllItems();
						//---
						source2ComboBox.addItem(new Integer(0), MyUtil.fordit("All"));
						//---
						MyDataStore ds = bookmarkDb.getItems(false);
						//---
						for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
							//---
							int bookmark_item_id = ds.getIntegerValueAt(nRow, "id");
							//---
							MyDbItemSQL myDbItem = new MyDbItemSQL();
							//---
							myDbItem.setItem_id(bookmarkDb, bookmark_item_id);
							//---
							String name = myDbItem.getName();
							//---
							source2ComboBox.addItem(new Integer(bookmark_item_id), name);
							//---
						}
						//---
					}
					//---
					//----------------------------------------------------------------------------------
				}
				//---
				else if ("SEARCHRESULT".equals(code)) {
					//---
					source2ComboBox.removeAllItems();
					//---
					source2ComboBox.addItem("", MyUtil.fordit("All"));
					//---
					//----------------------------------------------------------------------------------
				}
				//---
				else {
					//---
					source2ComboBox.removeAllItems();
					//---
				}
				//---
			}
			//---
		} catch (Throwable e) {
			//---
			MyUtil.msgError(e, this);
			//---
		}
		//---
	}
	//---
		
}
//=============================================
