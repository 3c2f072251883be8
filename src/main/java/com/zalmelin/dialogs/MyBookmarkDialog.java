/*
 * Shows a modal Swing dialog that adds or removes one verse, or a set of verses held in a data
 * store, in a bookmark category, and lets the user create, modify or delete categories. The
 * constructor first turns a verse range into a data store of single verses, then lays out the
 * window and fills the category list. loadCategories fills the combo box with category ids and
 * names and marks categories that already hold the verse or verses. categoryComboBoxEnabled
 * enables Add or Delete for the current selection. actionPerformed dispatches on the event source:
 * add and delete run inside a bookmark-database transaction, then refresh the bookmark and Bible
 * panels and store the category under CATEGORY_LAST_USED.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDbItemSQL;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Registers itself as the single listener for its buttons, toolbar buttons and category combo box,
 * so every user action arrives in actionPerformed.
 */
public class MyBookmarkDialog extends MyDialog implements ActionListener {
	MyButton okButton, deleteButton, cancelButton;
	Component parentComponent;
	/**
	 * The single verse to bookmark; when sourceDS is also non-null, the add, delete and
	 * button-enabling paths use sourceDS instead.
	 */
	VerseParam fromVerseParam;
	/**
	 * Rows with BOOK, CHAPTER and VERSE columns, one verse per row; null when a single verse is
	 * being handled.
	 */
	MyDataStore sourceDS;
	MyBibleDb bible;
	/**
	 * Items are Integer category ids with a display name, so getSelectedItem yields the id that
	 * every database call needs.
	 */
	MyComboBox categoryComboBox;
	JLabel verseFromLabel, verseToLabel;
	MyToolBarButton newCategoryButton, modifyCategoryButton;
	MyToolBarButton deleteCategoryButton;
	MyToolBarButton verseMinusButton, versePlusButton;
	MyDictDbSQL bookmarkDb;
	// --------------------------------------
	public MyBookmarkDialog(Component parentComponent, VerseParam fromVerseParam, MyDataStore sourceDS)
			throws Throwable {
		super(JOptionPane.getFrameForComponent(parentComponent), "", true);
		// A range given without a data store is split into single verses and wrapped in a search
		// data store, and fromVerseParam is dropped, so the rest of the dialog handles it as a set
		// of rows.
		if (fromVerseParam != null && sourceDS == null && fromVerseParam.isEndExist()) {
			MyVector verseParamV = MyRefDb.getSplittedVerseParamV(fromVerseParam);
			sourceDS = MySearching.getSearchDatastore(verseParamV);
			fromVerseParam = null;
		}
		// --------------
		this.parentComponent = parentComponent;
		this.fromVerseParam = fromVerseParam;
		this.sourceDS = sourceDS;
		String verseFromStr;
		// The label and the Delete button show either the verse reference or a row count, for
		// example "3" followed by the row(s) text.
		if (sourceDS == null)
			verseFromStr = fromVerseParam.getVerseParamText();
		else
			verseFromStr = sourceDS.getRowCount() + " " + MyUtil.fordit("row(s)");
		this.setTitle(MyUtil.fordit("Bookmark") + " / " + MyUtil.fordit("Add verse"));
		// --------------
		if (bible == null && fromVerseParam != null && fromVerseParam.bibleType != null) {
			bible = MyDbUtil.getBibleDb(fromVerseParam.bibleType);
		}
		if (bible == null) {
			bible = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.getSelectedBible();
		}
		// --------------
		Container contentPane = getContentPane();
		GridBagConstraints gbc = new GridBagConstraints();
		// --------------
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		okButton = new MyButton(MyUtil.fordit("Add verse"), MyUtil.getOkIcon());
		deleteButton = new MyButton(MyUtil.fordit("Delete") + " (" + verseFromStr + ")", SpecUtil.getDeleteIcon());
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		// The Yes/No order setting puts OK first or last; Delete and Cancel keep their order in
		// between.
		if (MyUtil.isYesNoOrder())
			buttonPanel.add(okButton);
		buttonPanel.add(deleteButton);
		buttonPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder())
			buttonPanel.add(okButton);
		// Takes the widest preferred width of the three buttons and pins all three to it, so
		// widths of 90, 140 and 80 give three buttons 140 wide.
		int i = okButton.getPreferredSize().width;
		if (i < deleteButton.getPreferredSize().width)
			i = deleteButton.getPreferredSize().width;
		if (i < cancelButton.getPreferredSize().width)
			i = cancelButton.getPreferredSize().width;
		Dimension buttonDimension = new Dimension(i, okButton.getPreferredSize().height);
		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);
		deleteButton.setPreferredSize(buttonDimension);
		deleteButton.setMaximumSize(buttonDimension);
		deleteButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		// --------------
		bookmarkDb = MyHighlight.getBookmarkDb();
		if (bookmarkDb == null)
			throw new Exception("There is no bookmark database");
		categoryComboBox = new MyComboBox();
		loadCategories();
		String category_last_used_str = BibleUtil.sysDataProperties.getProperty("CATEGORY_LAST_USED", "");
		// A saved id that parses to 0 selects the first category instead, if any exist.
		int category_last_used = MyUtil.stringToInt(category_last_used_str);
		if (category_last_used != 0)
			categoryComboBox.setSelectedItem(new Integer(category_last_used));
		else if (categoryComboBox.getModel().getSize() > 0)
			categoryComboBox.setSelectedIndex(0);
		// The sample string fixes the combo box width, so long category names don't widen the
		// dialog.
		categoryComboBox.setPrototypeDisplayValue("XXXXXXXXX.XXXXXXXXX.XXXXXXXXX.");
		// --------------
		newCategoryButton = new MyToolBarButton(MyUtil.fordit("New category"), SpecUtil.getBookmarkNewIcon());
		newCategoryButton.addActionListener(this);
		modifyCategoryButton = new MyToolBarButton(MyUtil.fordit("Modify category"), SpecUtil.getBookmarkModifyIcon());
		modifyCategoryButton.addActionListener(this);
		deleteCategoryButton = new MyToolBarButton(MyUtil.fordit("Delete category"), SpecUtil.getBookmarkDeleteIcon());
		deleteCategoryButton.addActionListener(this);
		verseMinusButton = new MyToolBarButton(MyUtil.fordit("Previous verse"), SpecUtil.getVerseMinusIcon());
		verseMinusButton.addActionListener(this);
		versePlusButton = new MyToolBarButton(MyUtil.fordit("Next verse"), SpecUtil.getVersePlusIcon());
		versePlusButton.addActionListener(this);
		verseFromLabel = new JLabel();
		verseFromLabel.setText(verseFromStr);
		verseFromLabel.setFont(MyUtil.getFont(verseFromLabel.getFont(), "", Font.BOLD, verseFromLabel.getFont().getSize() + 4));
		verseToLabel = new JLabel();
		// --------------
		JPanel categoryPanel = new JPanel(new GridBagLayout());
		// One constraints object serves all three panels, so it is reinitialized before each
		// panel's layout.
		MyUtil.gbcInit(gbc);
		// ----------
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		categoryPanel.add(new JLabel(MyUtil.fordit("Category:")), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.gridy = 1;
		gbc.gridx = 0;
		// The left inset of 15 indents the combo box under its caption.
		gbc.insets = new Insets(5, 15, 0, 10);
		categoryPanel.add(categoryComboBox, gbc);
		// ----------
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(5, 0, 0, 0);
		categoryPanel.add(newCategoryButton, gbc);
		// ----------
		gbc.gridy = 1;
		gbc.gridx = 2;
		gbc.insets = new Insets(5, 2, 0, 0);
		categoryPanel.add(modifyCategoryButton, gbc);
		// ----------
		gbc.gridy = 1;
		gbc.gridx = 3;
		gbc.insets = new Insets(5, 2, 0, 0);
		categoryPanel.add(deleteCategoryButton, gbc);
		// --------------
		JPanel versePanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		// ----------
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		versePanel.add(new JLabel(MyUtil.fordit("Verse") + ":"), gbc);
		// ----------
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(5, 15, 0, 10);
		versePanel.add(verseFromLabel, gbc);
		// --------------
		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		// ----------
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(categoryPanel, gbc);
		// ----------
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(versePanel, gbc);
		// ----------
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		// ----------
		gbc.gridy = 10;
		gbc.gridx = 0;
		// With weighty 0 the button row keeps its height, and extra vertical space goes to the two
		// upper panels.
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 20, 5, 20);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		// --------------
		okButton.addActionListener(this);
		deleteButton.addActionListener(this);
		cancelButton.addActionListener(this);
		// --------------
		contentPane.add("Center", mainPanel);
		pack();
		resizeToFrame();
		// --------------
		categoryComboBoxEnabled();
		this.setLocationRelativeTo(BibleUtil.zalmeLin);
		// --------------
		if (categoryComboBox.getModel().getSize() == 0) {
			MyUtil.post(new Runnable() {
				public void run() {
					ActionEvent ae = new ActionEvent(newCategoryButton, 0, "");
					actionPerformed(ae);
				}
			});
		}
		// --------------
	} // constructor

	// ----------------------
	public void loadCategories() throws Throwable {
		// Removed while the list is rebuilt so that clearing and adding items does not trigger
		// categoryComboBoxEnabled on a half-filled list; it is added back at the end.
		categoryComboBox.removeActionListener(this);
		categoryComboBox.removeAllItems();
		MyDataStore ds = bookmarkDb.getItems(false);
		for (int nRow = 0; nRow < ds.getRowCount(); nRow++) {
			int bookmark_item_id = ds.getIntegerValueAt(nRow, "id");
			MyDbItemSQL myDbItem = new MyDbItemSQL();
			// Each row supplies only an id; the category name is read through a separate item
			// object.
			myDbItem.setItem_id(bookmarkDb, bookmark_item_id);
			String name = myDbItem.getName();
			// A single verse gets the "(*)" suffix when the category already contains it.
			if (fromVerseParam != null) {
				int id = bookmarkDb.getItemVerseId(bookmark_item_id, fromVerseParam.book, fromVerseParam.chapter,
						fromVerseParam.verse);
				if (id > 0)
					name += "    (*)";
			} else if (sourceDS != null) {
				int size = sourceDS.getRowCount();
				if (size < 10) {
					int volt = 0;
					int nemvolt = 0;
					int nBook = sourceDS.getColumnNumber("BOOK");
					int nChapter = sourceDS.getColumnNumber("CHAPTER");
					int nVerse = sourceDS.getColumnNumber("VERSE");
					for (int rowID = 0; rowID < size; rowID++) {
						int curBook = sourceDS.getIntegerValueAt(rowID, nBook);
						int curChapter = sourceDS.getIntegerValueAt(rowID, nChapter);
						int curVerse = sourceDS.getIntegerValueAt(rowID, nVerse);
						int id = bookmarkDb.getItemVerseId(bookmark_item_id, curBook, curChapter, curVerse);
						if (id > 0)
							volt++;
						else
							nemvolt++;
					}
					if (volt > 0 && nemvolt > 0)
						name += "    (*)";
					else if (volt > 0 && nemvolt == 0)
						name += "    (**)";
				}
			}
			// Stores the id as the item and the possibly marked name as its display text.
			categoryComboBox.addItem(new Integer(bookmark_item_id), name);
		}
		categoryComboBox.addActionListener(this);
	}

	// ----------------------
	public void showMyBookmarkDialog() {
		this.setLocationRelativeTo(BibleUtil.zalmeLin);
		// On a modal dialog this call blocks until the dialog is hidden.
		setVisible(true);
	}

	// ----------------------
	public void closeMyBookmarkAddDialog() {
		// Only hides the dialog; the window is not disposed here.
		setVisible(false);
	}

	// ----------------------
	// enables adding or deleting depending on whether the verse is already in the selected category
	public void categoryComboBoxEnabled() throws Throwable {
		// For a set of verses both buttons stay enabled, because the set may be partly in the
		// category.
		if (sourceDS != null) {
			okButton.setEnabled(true);
			deleteButton.setEnabled(true);
			// --------------
			return;
		}
		// --------------
		Object item = categoryComboBox.getSelectedItem();
		// With nothing selected, for example an empty list, the buttons keep their current state.
		if (item == null)
			return;
		// --------------
		int bookmark_item_id = (Integer) item;
		int id = bookmarkDb.getItemVerseId(bookmark_item_id, fromVerseParam.book, fromVerseParam.chapter,
				fromVerseParam.verse);
		// Only -1 counts as absent here, and loadCategories treats id > 0 as present; Add and
		// Delete are mutually exclusive for one verse.
		if (id == -1) {
			okButton.setEnabled(true);
			deleteButton.setEnabled(false);
		} else {
			okButton.setEnabled(false);
			deleteButton.setEnabled(true);
		}
	}

	// ----------------------
	public void actionPerformed(ActionEvent evt) {
		try {
			// --------------
			if (evt.getSource() == okButton) {
				Object item = categoryComboBox.getSelectedItem();
				if (item == null) {
					categoryComboBox.requestFocus();
					MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
					return;
				}
				int bookmark_item_id = (Integer) item;
				// --------------
				MyVector verseV = new MyVector();
				if (sourceDS != null) {
					int nBook = sourceDS.getColumnNumber("BOOK");
					int nChapter = sourceDS.getColumnNumber("CHAPTER");
					int nVerse = sourceDS.getColumnNumber("VERSE");
					for (int rowID = 0; rowID < sourceDS.getRowCount(); rowID++) {
						int curBook = sourceDS.getIntegerValueAt(rowID, nBook);
						int curChapter = sourceDS.getIntegerValueAt(rowID, nChapter);
						int curVerse = sourceDS.getIntegerValueAt(rowID, nVerse);
						VerseParam verseParam = new VerseParam(curBook, curChapter, curVerse, null);
						verseV.add(verseParam);
					}
				} else {
					VerseParam verseParam = new VerseParam(fromVerseParam.book, fromVerseParam.chapter,
							fromVerseParam.verse, null);
					verseV.add(verseParam);
				}
				// Within one transaction, each verse is first deleted from the category and then
				// inserted, so a verse already present is replaced rather than duplicated; the
				// category's verses are then reordered.
				bookmarkDb.beginTransaction();
				try {
					for (int i = 0; i < verseV.size(); i++) {
						VerseParam verseParam = (VerseParam) verseV.get(i);
						int id = bookmarkDb.getItemVerseId(bookmark_item_id, verseParam.book, verseParam.chapter,
								verseParam.verse);
						bookmarkDb.deleteItemVerseId(id, false, true);
					}
					for (int i = 0; i < verseV.size(); i++) {
						VerseParam verseParam = (VerseParam) verseV.get(i);
						// Each entry is stored with the same start and end verse number, so it
						// covers exactly one verse.
						bookmarkDb.setItemVerse(bookmark_item_id, 0, -1, verseParam.book, verseParam.chapter,
								verseParam.verse, verseParam.verse, 0, -1, false);
					}
					bookmarkDb.reorderItemVerses(bookmark_item_id);
					// --------------
					bookmarkDb.commitTransaction();
					// --------------
				} catch (Throwable e) {
					// A failure undoes the whole batch and shows the error, but the refresh, the
					// last-used update and the close below still run.
					bookmarkDb.rollbackTransaction();
					MyUtil.msgError(e, this);
				}
				// --------------
				if (BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel != null) {
					if (!BibleUtil.zalmeLin.readerPanel.isBookmarkPanelSelected()) {
						BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.mustRefresh = true;
					} else {
						BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel();
					}
					BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
				}
				// --------------
				BibleUtil.sysDataProperties.setProperty("CATEGORY_LAST_USED", bookmark_item_id + "");
				closeMyBookmarkAddDialog();
			} // if (evt.getSource() == okButton)
				// --------------
			if (evt.getSource() == deleteButton) {
				Object item = categoryComboBox.getSelectedItem();
				if (item == null) {
					categoryComboBox.requestFocus();
					MyUtil.msgError(MyUtil.fordit("You must fill in this field."), this);
					return;
				}
				int bookmark_item_id = (Integer) item;
				// --------------
				MyVector verseV = new MyVector();
				if (sourceDS != null) {
					int nBook = sourceDS.getColumnNumber("BOOK");
					int nChapter = sourceDS.getColumnNumber("CHAPTER");
					int nVerse = sourceDS.getColumnNumber("VERSE");
					for (int rowID = 0; rowID < sourceDS.getRowCount(); rowID++) {
						int curBook = sourceDS.getIntegerValueAt(rowID, nBook);
						int curChapter = sourceDS.getIntegerValueAt(rowID, nChapter);
						int curVerse = sourceDS.getIntegerValueAt(rowID, nVerse);
						VerseParam verseParam = new VerseParam(curBook, curChapter, curVerse, null);
						verseV.add(verseParam);
					}
				} else {
					VerseParam verseParam = new VerseParam(fromVerseParam.book, fromVerseParam.chapter,
							fromVerseParam.verse, null);
					verseV.add(verseParam);
				}
				bookmarkDb.beginTransaction();
				try {
					for (int i = 0; i < verseV.size(); i++) {
						VerseParam verseParam = (VerseParam) verseV.get(i);
						int id = bookmarkDb.getItemVerseId(bookmark_item_id, verseParam.book, verseParam.chapter,
								verseParam.verse);
						// The id comes from the lookup just above and is passed on whatever value
						// it has.
						bookmarkDb.deleteItemVerseId(id, false, true);
					}
					bookmarkDb.reorderItemVerses(bookmark_item_id);
					// --------------
					bookmarkDb.commitTransaction();
					// --------------
				} catch (Throwable e) {
					bookmarkDb.rollbackTransaction();
					MyUtil.msgError(e, this);
				}
				// --------------
				if (BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel != null) {
					if (!BibleUtil.zalmeLin.readerPanel.isBookmarkPanelSelected()) {
						BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.mustRefresh = true;
					} else {
						BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel();
					}
					BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
				}
				// --------------
				BibleUtil.sysDataProperties.setProperty("CATEGORY_LAST_USED", bookmark_item_id + "");
				closeMyBookmarkAddDialog();
			} // if (evt.getSource() == deleteButton)
				// --------------
			if (evt.getSource() == categoryComboBox) {
				categoryComboBoxEnabled();
			}
			// --------------
			if (evt.getSource() == cancelButton) {
				closeMyBookmarkAddDialog();
			}
			// --------------
			if (evt.getSource() == newCategoryButton) {
				// The arguments null, 0, 0 ask for a new category; after OK the list is reloaded
				// and the new id is selected, which also updates the buttons through the restored
				// listener.
				MyBookmarkCategoryAddDialog dialog = new MyBookmarkCategoryAddDialog(this, null, 0, 0);
				dialog.showMyBookmarkCategoryAddDialog();
				if (dialog.isOk) {
					loadCategories();
					categoryComboBox.setSelectedItem(new Integer(dialog.bookmark_item_id));
					if (BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel != null) {
						if (!BibleUtil.zalmeLin.readerPanel.isBookmarkPanelSelected()) {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.mustRefresh = true;
						} else {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel();
						}
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
					}
				}
			}
			// --------------
			if (evt.getSource() == modifyCategoryButton) {
				Object item = categoryComboBox.getSelectedItem();
				if (item == null)
					return;
				int bookmark_item_id = (Integer) item;
				// An id of 0 is skipped and no modify dialog is opened.
				if (bookmark_item_id == 0)
					return;
				// Passing the selected id opens the category dialog for that category; its
				// returned id is reselected after the reload.
				MyBookmarkCategoryAddDialog dialog = new MyBookmarkCategoryAddDialog(this, null, 0,
						bookmark_item_id);
				dialog.showMyBookmarkCategoryAddDialog();
				if (dialog.isOk) {
					loadCategories();
					categoryComboBox.setSelectedItem(new Integer(dialog.bookmark_item_id));
					if (BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel != null) {
						if (!BibleUtil.zalmeLin.readerPanel.isBookmarkPanelSelected()) {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.mustRefresh = true;
						} else {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel();
						}
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
					}
				}
			}
			// --------------
			if (evt.getSource() == deleteCategoryButton) {
				Object item = categoryComboBox.getSelectedItem();
				if (item == null)
					return;
				int bookmark_item_id = (Integer) item;
				// Only positive ids can be deleted; the name shown in the confirmation text is the
				// combo box's display text, including any marker.
				if (bookmark_item_id <= 0)
					return;
				String name = (String) categoryComboBox.getSelectedText();
				// A return value of 0 is taken as confirmation; any other answer leaves everything
				// unchanged.
				if (MyUtil.msgYesNo(MyUtil.fordit("Delete category"), MyUtil.fordit("Category") + ": " + name + "\n\n"
						+ MyUtil.fordit("Are you sure you want to delete this item and all of the related ones?"),
						this) == 0) {
					bookmarkDb.beginTransaction();
					try {
						// Deletes the category and, per the confirmation text, the items related
						// to it, in its own transaction.
						bookmarkDb.deleteItem(bookmark_item_id, true, true);

						bookmarkDb.commitTransaction();
						// --------------
					} catch (Throwable e) {
						bookmarkDb.rollbackTransaction();
						MyUtil.msgError(e, this);
					}
					// --------------
					loadCategories();
					if (categoryComboBox.getModel().getSize() > 0)
						categoryComboBox.setSelectedIndex(0);
					// --------------
					BibleUtil.sysDataProperties.setProperty("CATEGORY_LAST_USED", "");
					// --------------
					if (BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel != null) {
						if (!BibleUtil.zalmeLin.readerPanel.isBookmarkPanelSelected()) {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.mustRefresh = true;
						} else {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel.refreshPanel();
						}
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
					}
					// --------------
				}
			}
			// --------------
		} catch (Throwable exc) {
			MyUtil.msgError(exc, this);
		}
	} // actionPerformed
}
