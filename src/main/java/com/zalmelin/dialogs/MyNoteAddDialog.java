/*
 * Dialog for creating or editing one item in a dictionary database: a category, a title (a verse
 * reference when the dictionary is a commentary) and an optional HTML description. The constructor
 * loads the existing item, or builds defaults for a new one. It adds a default category when the
 * category table is empty and lays out the panels. checkTitle enables OK only while a commentary
 * title parses as a verse. On OK, actionPerformed validates the input, checks that the name is
 * unique, writes everything in one transaction, notifies the listener and stores the chosen
 * category as last used. The category buttons reopen the category dialog and reload the combo box.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLDocument;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MyNoteAddDialog extends MyDialog implements ActionListener {

	MyButton okButton;
	MyButton cancelButton;

	Component parentComponent;
	/**
	 * 0 means a new item is being created; a positive id edits that existing item.
	 */
	int item_id;

	MyDictDbSQL dict;
	MyNoteAddListener myNoteAddListener;

	MyComboBox categoryComboBox;
	MyToolBarButton newCategoryButton;
	MyToolBarButton modifyCategoryButton;
	MyToolBarButton deleteCategoryButton;

	MyTextField nameTextField;

	/**
	 * Initial HTML for the description editor. For a new item it is the current date; for an
	 * existing item it is the stored description.
	 */
	String dictText;
	MyDictPanel myDictPanel;
	/**
	 * Controls whether the description toolbar and editor are shown, and whether the description
	 * is saved when an existing item is modified.
	 */
	boolean withEditDescription;

	/**
	 * Fields are assigned first because the layout, the title defaults and the category selection
	 * below all branch on item_id and dict.isCommentary().
	 */
	public MyNoteAddDialog(Component parentComponent, MyNoteAddListener myNoteAddListener, MyDictDbSQL dict, int item_id, String defaultTitleName, boolean withEditDescription) throws Throwable {
		super(JOptionPane.getFrameForComponent(parentComponent), "", true);

		// Any negative id is folded into 0, so it is handled as a new item.
		if ( item_id < 0 ) { item_id = 0; }

		this.parentComponent = parentComponent;
		this.myNoteAddListener = myNoteAddListener;
		this.dict = dict;
		this.item_id = item_id;
		this.withEditDescription = withEditDescription;

		String okName;
		if ( item_id == 0 ) {
			okName = MyUtil.fordit("New");
		} else {
			okName = MyUtil.fordit("Modify");
		}
		
		setTitle ( dict.getDictModuleCode() + " / " + okName );

		Container contentPane = getContentPane ();

		GridBagConstraints gbc = new GridBagConstraints();

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));

		okButton = new MyButton(okName, MyUtil.getOkIcon());
		okButton.addActionListener(this);

		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);

		// MyUtil.isYesNoOrder decides whether OK sits left or right of Cancel.
		if ( MyUtil.isYesNoOrder() ) {
			buttonPanel.add(okButton);
		}
		buttonPanel.add(cancelButton);
		if ( ! MyUtil.isYesNoOrder() ) {
			buttonPanel.add(okButton);
		}

		// Same size for the OK - Cancel Buttons
		int maxWidth = okButton.getPreferredSize().width;
		// Example: OK preferred width 80 and Cancel 95 give both buttons 95 wide, with OK's
		// height.
		if (maxWidth < cancelButton.getPreferredSize().width)
			maxWidth = cancelButton.getPreferredSize().width;
		Dimension buttonDimension = new Dimension(maxWidth, okButton.getPreferredSize().height);
		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);

		String titleName = "";

		if ( item_id == 0 ) {
			
			// The title default is chosen in this order: the caller's defaultTitleName, then the
			// last verse shown in the Bible panel (commentary only), then today's date.
			if ( ! MyUtil.isEmpty ( defaultTitleName ) ) {
				
				titleName = defaultTitleName;
				
			} else {
				
				if ( dict.isCommentary() ) {
					VerseParam verseParam = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam;
					// If no verse has been shown yet, the title stays empty.
					if ( verseParam != null ) {
						titleName = verseParam.getVerseParamText();
					}
				} else {
					SimpleDateFormat formatter = MyUtil.getInstallDateFormatter();
					titleName = formatter.format(new Date());
				}
			}

			// The new description starts with the local date followed by five line breaks, leaving
			// room to type below it.
			SimpleDateFormat formatter = MyUtil.getLocalSystemDateFormatter();
			dictText = formatter.format(new Date());
			dictText = dictText + "<br><br><br><br><br>";

		} else {

			// If loading fails, the error is shown and construction continues with whatever title
			// and text were already set.
			try {
				MyDbItem myDbItem = dict.getDbItem ( item_id );

				titleName = myDbItem.getName();
				if ( dict.isCommentary() ) {
					VerseParam verseParam =  dict.getCommentaryVerseParam( item_id );
					// A stored verse whose book is 0 leaves the item name as the title.
					if ( verseParam.book != 0 ) {
						titleName = verseParam.getVerseParamText();
					}
				}

				dictText = myDbItem.getDbItemDescription();
			} catch (Throwable e) {
				MyUtil.msgError(e, this);
			}
		}

		nameTextField = new MyTextField();
		nameTextField.setText(titleName);
		// Every edit of the title reruns the commentary verse check, so the OK button follows the
		// text as it is typed.
		nameTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { recheckTitle(); }
			public void removeUpdate(DocumentEvent e) { recheckTitle(); }
			public void changedUpdate(DocumentEvent e) { recheckTitle(); }
		});
		if ( item_id != 0 ) {
			// An existing commentary item's verse cannot be retyped; only its category and
			// description can change.
			if ( dict.isCommentary() ) {
				nameTextField.setEnabled(false);
			}
		}

		String title2Name = MyUtil.fordit( "Title" ) + ": ";
		if ( dict.isCommentary() ) { title2Name = MyUtil.fordit( "Verse" ) + ": "; }
		JLabel title2NameTextView = new JLabel();
		title2NameTextView.setText(title2Name);

		// make default values in PropertyMaxId case of empty db

		int count = dict.getPropertyMaxId();
		// The default category is written in its own transaction and rolled back on failure, so
		// the dialog still opens with the error shown.
		if ( count <= 0 ) {
			dict.beginTransaction();
			try {
				dict.setProperty ( 0, MyUtil.fordit( "Default" ), 6 , "default_yellow", 0, "", -1 );
				dict.commitTransaction();
			} catch (Throwable e) {
				dict.rollbackTransaction();
				MyUtil.msgError(e, this);
			}
		}

		categoryComboBox = new MyComboBox();
		loadCategories();

		if ( item_id == 0 ) {

			String category_last_used_str = BibleUtil.sysDataProperties.getProperty ( dict.getDictModuleCode() + "_CATEGORY_LAST_USED", "" );
			int category_last_used = MyUtil.stringToInt( category_last_used_str);
			// A stored last-used id of 0 falls back to the first category, when there is one.
			if ( category_last_used != 0 ) {
				// Selection is by Integer id, the same key loadCategories passes to addItem.
				categoryComboBox.setSelectedItem( new Integer ( category_last_used ) );
			} else {
				if ( categoryComboBox.getModel().getSize() > 0 ) {
					categoryComboBox.setSelectedIndex( 0 );
				}
			}

		} else {

			MyDataStore ds = dict.getItemProperties(item_id);
			// An existing item with no property rows keeps the selection loadCategories left.
			if (ds.getRowCount() > 0) {
				int property_id = ds.getIntegerValueAt(0, "property_id");
				categoryComboBox.setSelectedItem(new Integer(property_id));
			}
		}

		// The prototype value fixes the combo width regardless of how long the category names are.
		categoryComboBox.setPrototypeDisplayValue("XXXXXXXXX.XXXXXXXXX.XXXXXXXXX.");

		newCategoryButton = new MyToolBarButton( MyUtil.fordit( "New category" ), SpecUtil.getBookmarkNewIcon());
		newCategoryButton.addActionListener(this);

		modifyCategoryButton = new MyToolBarButton( MyUtil.fordit( "Modify category" ), SpecUtil.getBookmarkModifyIcon());
		modifyCategoryButton.addActionListener(this);

		deleteCategoryButton = new MyToolBarButton( MyUtil.fordit( "Delete category" ), SpecUtil.getBookmarkDeleteIcon());
		deleteCategoryButton.addActionListener(this);

		// Dictionary

		MyPanels myPanels = new MyPanels(null);
		myDictPanel = new MyDictPanel(myPanels, true, true);

		myDictPanel.dictScrollPane.setMinimumSize(new Dimension ( 50, 50 ) );
		myDictPanel.dictScrollPane.setPreferredSize(new Dimension ( 250, 100 ) );

		myDictPanel.dictTextPane.setEditable ( true );

		MyHTMLDocument htmlDoc = new MyHTMLDocument();

		// The kit and a fresh HTML document are installed before setText, so the stored HTML is
		// parsed by the custom kit.
		MyHTMLEditorKit kit = new MyHTMLEditorKit( myDictPanel.dictTextPane );
		myDictPanel.dictTextPane.setEditorKit( kit );
		myDictPanel.dictTextPane.setDocument( htmlDoc );

		myDictPanel.dictTextPane.setText ( dictText );

		myDictPanel.dictTextPane.setEditListener( true );
		// Puts the caret at the start instead of after the inserted text.
		myDictPanel.dictTextPane.select( 0, 0 );

		myDictPanel.initDictToolbar();

		// Category Panel

		JPanel categoryPanel = new JPanel ( new GridBagLayout() );
		// gbc is shared by all panels, so it is reset before each panel to drop the previous
		// panel's constraints.
		MyUtil.gbcInit(gbc);

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		categoryPanel.add( new JLabel( MyUtil.fordit( "Category:" ) ) , gbc );
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(5, 15, 0, 10);
		categoryPanel.add( categoryComboBox, gbc);

		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(5, 0, 0, 0);
		categoryPanel.add( newCategoryButton, gbc);

		gbc.gridy = 1;
		gbc.gridx = 2;
		gbc.insets = new Insets(5, 2, 0, 0);
		categoryPanel.add( modifyCategoryButton, gbc);

		gbc.gridy = 1;
		gbc.gridx = 3;
		gbc.insets = new Insets(5, 2, 0, 0);
		categoryPanel.add( deleteCategoryButton, gbc);

		// Title Panel

		JPanel titlePanel = new JPanel ( new GridBagLayout() );
		MyUtil.gbcInit(gbc);

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(5, 15, 0, 0);
		titlePanel.add( title2NameTextView, gbc);

		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(5, 5, 0, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		titlePanel.add( nameTextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		// Main Panel

		JPanel mainPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add( categoryPanel, gbc );
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add( titlePanel, gbc );
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		// Without the description editor the panel is still built and holds dictText, which is
		// saved for new items.
		if ( withEditDescription ) {

			gbc.gridy = 2;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.insets = new Insets(15, 15, 0, 15);
			gbc.fill = GridBagConstraints.BOTH;
			mainPanel.add( myDictPanel.dict1ToolBar, gbc );
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;

			gbc.gridy = 3;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.insets = new Insets(0, 15, 0, 15);
			gbc.fill = GridBagConstraints.BOTH;
			mainPanel.add( myDictPanel.dictScrollPane, gbc );
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;

		}

		// Row 10 keeps the buttons last whether or not rows 2 and 3 were added.
		gbc.gridy = 10;
		gbc.gridx = 0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 20, 5, 20);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add( buttonPanel, gbc );
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;

		contentPane.add ( "Center", mainPanel );

		pack ();

		resizeToFrame();

		setLocationRelativeTo( BibleUtil.zalmeLin );

		// Sets the initial OK state for commentary titles after the layout is complete.
		checkTitle();

		// No category yet: open the new category dialog right away
		if ( categoryComboBox.getModel().getSize() == 0 ) {
			// The dialog is opened through actionPerformed with a synthetic event from
			// newCategoryButton, so it follows the same path as a click.
			MyUtil.post(
					new Runnable() {
						public void run() {
							ActionEvent ae = new ActionEvent(newCategoryButton, 0, "");
							actionPerformed(ae);
						}
					});
		}
	}

	/**
	 * The combo's listener is detached while refilling. Otherwise removeAllItems and addItem could
	 * reach actionPerformed's combo branch and record intermediate selections as last used.
	 */
	public void loadCategories () throws Throwable {

		categoryComboBox.removeActionListener(this);
		categoryComboBox.removeAllItems();

		// The rows give each category's id and display name.
		MyDataStore ds = dict.getProperty ( -1 );

		for ( int nRow=0; nRow < ds.getRowCount(); nRow++ ) {
			int id = ds.getIntegerValueAt ( nRow, "id" );
			String name = ds.getStringValueAt( nRow, "name");
			categoryComboBox.addItem( new Integer ( id ), name );
		}

		categoryComboBox.addActionListener(this);

	}

	public void showMyNoteAddDialog () {
		setLocationRelativeTo( BibleUtil.zalmeLin );
		// The dialog is modal (super was called with true), so callers wait here until it closes.
		setVisible ( true );
	}

	public void closeMyNoteAddDialog () {
		setVisible ( false );
	}

	/**
	 * Only commentary dictionaries are checked: the text must parse to a verse with a nonzero
	 * book. For other dictionaries the method returns false and leaves the OK button unchanged.
	 */
	public boolean checkTitle () throws Throwable {

		if ( dict.isCommentary() ) {

			VerseParam verseParam = new VerseParam();

			String str = nameTextField.getText();
			verseParam.setVerseParamText( str, true );

			if ( verseParam.book != 0 ) {
				okButton.setEnabled ( true );
				return true;
			}
			okButton.setEnabled ( false );
		}
		return false;
	}

	/**
	 * Wraps checkTitle for the DocumentListener, which cannot throw checked exceptions.
	 */
	private void recheckTitle () {
		try {
			checkTitle();
		} catch (Throwable e) {
			MyUtil.msgError(e, this);
		}
	}

	public void actionPerformed( ActionEvent evt ) {

		try {

			// The checks run in order: category, non-empty title, parsable verse, uniqueness. Each
			// failure focuses the field, shows a message and returns with the dialog still open.
			if (evt.getSource() == okButton) {

				Object item = categoryComboBox.getSelectedItem();
				if ( item == null ) { categoryComboBox.requestFocus(); MyUtil.msgError(MyUtil.fordit( "You must fill in this field." ) + " (" + MyUtil.fordit( "Category" ) + ")", this); return; }
				int property_id = (Integer)item;

				String titleName = nameTextField.getText().trim();
				if ( MyUtil.isEmpty ( titleName ) ) { nameTextField.requestFocus(); MyUtil.msgError(MyUtil.fordit( "You must fill in this field." ) + " (" + MyUtil.fordit( "Title" ) + ")", this); return; }

				VerseParam verseParam = new VerseParam();

				if ( dict.isCommentary() ) {

					String str = nameTextField.getText();
					verseParam.setVerseParamText( str, true );
					if ( verseParam.book == 0 ) { nameTextField.requestFocus(); MyUtil.msgError(MyUtil.fordit( "You must fill in this field." ) + " (" + MyUtil.fordit( "Verse" ) + ")", this); return; }

					// A commentary item is named by the verse's internal string, not by the text
					// the user typed.
					titleName = verseParam.getVerseParamInternalString3();

					// The code of the verse must be unique
					int old_id = dict.getCommentaryItemId( verseParam.book, verseParam.chapter, verseParam.verse, item_id );
					if ( old_id != -1 ) {
						MyUtil.msgError ( verseParam.getVerseParamText(), MyUtil.fordit("This identification already exists."), this);
						return;
					}

				} else {

					String str = nameTextField.getText();

					// Same uniqueness check on the trimmed title, again excluding the item being
					// edited.
					int old_id = dict.getItemId( str.trim(), item_id );
					if ( old_id != -1 ) {
						MyUtil.msgError ( str, MyUtil.fordit("This identification already exists."), this);
						return;
					}
				}

				String text = myDictPanel.dictTextPane.getDictHtmlText();

				dict.beginTransaction();
				try {
					// setItem returns the id to use for the following writes, including when
					// item_id is 0 for a new item.
					int item_id2 = dict.setItem ( item_id, titleName, -1, true );
					if ( dict.isCommentary() ) {
						dict.setCommentary( item_id2,  verseParam.book, verseParam.chapter,  verseParam.verse );
					}

					dict.setItemProperty ( item_id2, 0, property_id );
					// Equivalent to withEditDescription || item_id == 0. A new item always gets
					// its text; an existing item edited without the editor keeps its stored
					// description.
					if ( withEditDescription || (! withEditDescription) && (item_id == 0) ) {
						dict.setItemContent ( item_id2, text );
					}
					dict.commitTransaction();
					// The listener is called only after commit, with the saved id.
					if ( myNoteAddListener != null ) {
						myNoteAddListener.onMyNoteAddListener( item_id2 );
					}

					BibleUtil.sysDataProperties.setProperty( dict.getDictModuleCode() + "_CATEGORY_LAST_USED", property_id + "" );

					if ( dict.isCommentary() ) {
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
					}

					closeMyNoteAddDialog();

				} catch (Throwable e) {
					// Any failed write rolls back the whole item, and the dialog stays open.
					dict.rollbackTransaction();
					MyUtil.msgError ( e, this);
				}
			}

			if ( evt.getSource() == newCategoryButton ) {
				MyBookmarkCategoryAddDialog dialog = new MyBookmarkCategoryAddDialog( this, dict, 0, 0 );
				dialog.showMyBookmarkCategoryAddDialog();
				// After the new category is saved, the list is reloaded and the new category
				// selected. The note panel refreshes now if it is showing; otherwise it is only
				// flagged to refresh later.
				if ( dialog.isOk ) {
					loadCategories();
					categoryComboBox.setSelectedItem( new Integer ( dialog.property_id ) );
					if ( BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel != null ) {
						if ( ! BibleUtil.zalmeLin.readerPanel.isNotePanelSelected() ) {
							BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.mustRefresh = true;
						} else {
							BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.refreshPanel();
						}
					}
					if ( dict.isCommentary() ) {
						BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
					}
				}
			}

			if ( evt.getSource() == modifyCategoryButton ) {
				Object item = categoryComboBox.getSelectedItem();
				if ( item == null ) { return; }
				int property_id = (Integer)item;
				// Only positive category ids are passed to the edit dialog.
				if ( property_id > 0 ) {
					MyBookmarkCategoryAddDialog dialog = new MyBookmarkCategoryAddDialog( this, dict, property_id,  0 );
					dialog.showMyBookmarkCategoryAddDialog();
					if ( dialog.isOk ) {
						loadCategories();
						categoryComboBox.setSelectedItem( new Integer ( dialog.property_id ) );
						if ( BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel != null ) {
							if ( ! BibleUtil.zalmeLin.readerPanel.isNotePanelSelected() ) {
								BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.mustRefresh = true;
							} else {
								BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.refreshPanel();
							}
						}
						if ( dict.isCommentary() ) {
							BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.refreshPanel();
						}
					}
				}
			}

			if ( evt.getSource() == modifyCategoryButton ) {

			}

			if ( evt.getSource() == cancelButton ) {
				// Cancel closes without writing anything.
				closeMyNoteAddDialog();
			}

			// What remains handles a change of the category selection, which is stored as last
			// used straight away, before OK.
			if ( evt.getSource() != categoryComboBox ) { return; }

			Object item = categoryComboBox.getSelectedItem();
			if ( item == null ) { return; }
			int property_id = (Integer)item;
			BibleUtil.sysDataProperties.setProperty( dict.getDictModuleCode() + "_CATEGORY_LAST_USED", property_id + "" );

		} catch (Throwable e) {
			MyUtil.msgError(e, this);
		}
	}

	/**
	 * Callback run after a successful save, receiving the saved item's id.
	 */
	public interface MyNoteAddListener {
		public void onMyNoteAddListener ( int dict_item_id );
	}
}
