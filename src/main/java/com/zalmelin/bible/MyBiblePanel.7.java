package com.zalmelin.bible;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyBibleSearchFilterDialog;
import com.zalmelin.dialogs.MyBookmarkDialog;
import com.zalmelin.dialogs.MyIconVisibilityEditDialog;
import com.zalmelin.dialogs.MyNoteAddDialog;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.mp3.MyAudioBibleObject;
import com.zalmelin.mp3.MyMp3ChooserDialog;
import com.zalmelin.mp3.MyMp3DetectHUN;
import com.zalmelin.mp3.MyMp3Play;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MyColorToolbarDialog;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Swing panel that shows Bible text in tabs with a toolbar above it. Every toolbar button and
 * popup item in this class reports back to actionPerformed, which dispatches on the action command
 * or on the event source.
 */
public class MyBiblePanel extends JPanel implements ActionListener,
		MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {

	/**
	 * Helper that carries out the chapter and verse display-mode switches chosen from the mode
	 * popup.
	 */
	public MyBiblePanelUtil myBiblePanelUtil;

	/**
	 * Chapter mode when true, single-verse mode when false. Together with lastIsDisplayChapter it
	 * decides which items of the mode popup are disabled.
	 */
	public boolean displayOneChapter = true;

	public boolean displayBibleStrongNumbers = true;// Bible-ben strong-ok
													// meglézitése
	public boolean displayBibleMorph = true;
	public boolean displayBibleBubble = true;
	public boolean displayBibleTranslate = false;
	public boolean displayBibleClickLookupMouse = true;
	public boolean displayBibleHebrewTransliteration = true;
	public boolean displayBibleFootnote = true;
	public boolean displayBibleCrossReference = true;
	public boolean displayBibleWithHebrewCantillations = true;

	boolean displayBibleTabScroll = true;

	/**
	 * Auto-scroll worker. The speed commands act only while this is non-null, even if the thread
	 * has already finished.
	 */
	ScrollThread scrollThread;
	/**
	 * Delay between scroll steps, shared by every Bible panel because it is static. A smaller
	 * value scrolls faster. The plus and minus commands move it in steps of 10 within 10..290, so
	 * from 140 it takes 13 plus presses to reach 10 and 15 minus presses to reach 290.
	 */
	public static int sleepMillis = 140;

	public MyBibleTabbedPane bibleTabbedPane;
	public MyBibleDictTextPane bibleTextPane;
	public JScrollPane bibleScrollPane;
	public MyToolBarButton biblePrevChapterButton;
	public MyToolBarButton biblePrevVerseButton;
	public MyToolBarButton bibleNextVerseButton;
	public MyToolBarButton bibleNextChapterButton;
	public MyToolBarButton newReaderPanelButton;
	public MyToolBarButton bibleCopyButton;
	public MyToolBarButton bibleBubbleOnOffButton;
	public MyToolBarButton bibleTranslateOnOffButton;
	public MyToolBarButton bibleClickLookupButton;
	public MyToolBarButton bibleOneChapterOnOffButton;
	public MyToolBarButton bibleScrollStartButton;
	public MyToolBarButton bibleReadingStartButton;
	public MyToolBarButton bibleReadingStartDropDownButton;

	public MyToolBarButton tesztButton;

	public MyToolbarColorButton bibleHighlightBackgroundButton;
	public MyToolbarColorButton bibleHighlightForegroundButton;
	public MyToolBarButton bibleAddToCommentaryButton;
	public MyToolBarButton bibleParallelButton;
	public MyToolBarButton bibleParallelPlusButton;
	public MyToolBarButton bibleParallelMinusButton;
	public MyToolBarButton bibleSearchResultNextButton;
	public MyToolBarButton bibleSearchResultPrevButton;
	public MyToolBarButton bibleQuickBookmarkButton;
	public MyToolBarButton bibleQuickBookmarkModifyButton;
	public MyToolBarButton iconVisibilityButton;

	public MyComboBox comp1ComboBox;
	public MyComboBox comp2ComboBox;
	public MyComboBox comp3ComboBox;
	public MyComboBox comp4ComboBox;
	/**
	 * Guard that lets this panel change the comparison combo boxes in code without the resulting
	 * events being handled again as user choices.
	 */
	public boolean enabledCompComboBox = true;
	public MyTextField bibleCurVerseTextField;

	public JToolBar bible1ToolBar;

	/**
	 * Action commands for menu items that add verses or reference lists to the search result list.
	 */
	public static String BIBLE_ADD_REFS_TO_RESULT_LIST = "BIBLE_ADD_REFS_TO_RESULT_LIST";

	public static String BIBLE_ADD_VERSE_TO_RESULT_LIST = "BIBLE_ADD_VERSE_TO_RESULT_LIST";
	/**
	 * Prefix and icon lists handed to the icon visibility dialog and menu to show or hide toolbar
	 * buttons.
	 */
	public String ICON_PREFIX;
	public MyVector toolbarV;
	public MyVector toolbarExceptV;

	/**
	 * False while search results are displayed instead of a chapter or verse. The mode popup
	 * disables the entry for whichever mode is current.
	 */
	public boolean lastIsDisplayChapter = true;

	/**
	 * Handles every command of the panel. The branches form no else-if chain, so each is tested in
	 * turn. A branch that returns early, such as one whose shareware check fails, skips all later
	 * branches. Any Throwable is reported to the user rather than passed to Swing.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		try {

			// Any action other than the scroll toggle and the scroll speed commands stops
			// auto-scrolling first. Navigating or toggling a display option therefore always ends
			// scrolling.
			if ( !evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL") &&
					!evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_PLUS") &&
					!evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_MINUS") ) {
				stopScroll();
			}

			// Matching on either the button or the command string lets toolbar clicks and menu or
			// keyboard commands share one handler.
			if (evt.getSource() == biblePrevChapterButton
					|| evt.getActionCommand().equals("BIBLE_PREV_CHAPTER")) {
				operation_BIBLE_PREV_CHAPTER();
			}

			if (evt.getSource() == bibleNextChapterButton
					|| evt.getActionCommand().equals("BIBLE_NEXT_CHAPTER")) {
				operation_BIBLE_NEXT_CHAPTER();
			}

			if (evt.getSource() == biblePrevVerseButton
					|| evt.getActionCommand().equals("BIBLE_PREV_VERSE")) {
				operation_BIBLE_PREV_VERSE();
			}

			if (evt.getSource() == bibleNextVerseButton
					|| evt.getActionCommand().equals("BIBLE_NEXT_VERSE")) {
				operation_BIBLE_NEXT_VERSE();
			}
			
			if (evt.getActionCommand().equals("BIBLE_FIRST_VERSE")) {
				operation_BIBLE_FIRST_VERSE();
			}
			
			if (evt.getActionCommand().equals("BIBLE_LAST_VERSE")) {
				operation_BIBLE_LAST_VERSE();
			}

			if (evt.getSource() == bibleCopyButton || evt.getActionCommand().equals("COPY")) {
				operation_COPY(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_COPYVERSES")) {
				operation_BIBLE_COPYVERSES(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_MENU_GO_TO_VERSE")) {
				operation_BIBLE_MENU_GO_TO_VERSE(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_GO_TO_VERSE")) {
				operation_BIBLE_GO_TO_VERSE();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_PREV_REFERENCE")) {
				operation_BIBLE_HISTORY_PREV_REFERENCE();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_GO_TO_PREV_REFERENCE")) {
				operation_BIBLE_HISTORY_GO_TO_PREV_REFERENCE(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_PREV_REFERENCES")) {
				operation_BIBLE_HISTORY_PREV_REFERENCES();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_NEXT_REFERENCE")) {
				operation_BIBLE_HISTORY_NEXT_REFERENCE();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_GO_TO_NEXT_REFERENCE")) {
				operation_BIBLE_HISTORY_GO_TO_NEXT_REFERENCE(evt.getSource());
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY_NEXT_REFERENCES")) {
				operation_BIBLE_HISTORY_NEXT_REFERENCES();
			}

			if (evt.getActionCommand().equals("BIBLE_HISTORY")) {
				operation_BIBLE_HISTORY();
			}

			if (evt.getActionCommand().equals("BIBLE_ZOOM_IN")) {
				operation_BIBLE_ZOOM_IN();
			}

			if (evt.getActionCommand().equals("BIBLE_ZOOM_OUT")) {
				operation_BIBLE_ZOOM_OUT();
			}

			// Switches the current tab between parallel types 1 and 2. Any other value becomes 1.
			if (evt.getSource() == bibleParallelButton) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelButton.getToolTipText(), bibleParallelButton)) {
					return;
				}

				MyTabbedPanePanel panel = getTabbedPanel();
				if (panel.parallelType == 1) {
					panel.parallelType = 2;
				} else {
					panel.parallelType = 1;
				}
				initBibleParallelButton();
				// The chapter is redrawn with history turned off, so the layout change adds no
				// navigation history entry. History is turned back on afterwards.
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}

			if (evt.getSource() == bibleParallelPlusButton) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelPlusButton.getToolTipText(), bibleParallelPlusButton)) {
					return;
				}
				if (!canAddNewTab()) {
					return;
				}
				// A new parallel tab starts as type 2 with an empty Bible type. It is appended,
				// registered by its index and then selected.
				MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
				tempPanel.parallelType = 2;
				tempPanel.type = "";
				String tempStr = tempPanel.getTypeName();
				bibleTabbedPane.addTab(
						tempStr, null, tempPanel);
				bibleTabbedPane.myVisibleInitAdd(bibleTabbedPane.getTabCount() - 1);
				bibleTabbedPane.setSelectedIndex(bibleTabbedPane.getTabCount() - 1);
			}

			if (evt.getSource() == bibleParallelMinusButton) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelMinusButton.getToolTipText(), bibleParallelMinusButton)) {
					return;
				}
				if (!canRemoveTab()) {
					return;
				}
				// Removes the selected tab and then selects whichever tab is now last.
				int index = bibleTabbedPane.getSelectedIndex();
				bibleTabbedPane.remove(index);
				bibleTabbedPane.myVisibleInitRemove(index);
				bibleTabbedPane.setSelectedIndex(bibleTabbedPane.getTabCount() - 1);
			}

			if ((evt.getSource() == comp1ComboBox
					|| evt.getSource() == comp2ComboBox
					|| evt.getSource() == comp3ComboBox || evt.getSource() == comp4ComboBox) && enabledCompComboBox) {
				
				// Only comparison combos 2 to 4 are gated. If the check fails they are cleared
				// with the guard off, so the events from setSelectedItem are ignored by this
				// branch.
				if (evt.getSource() != comp1ComboBox && 
						!BibleUtil.zalmeLin.sharewareEnableCheck(bibleParallelButton.getToolTipText(), bibleParallelButton)) {
					enabledCompComboBox = false;
					comp2ComboBox.setSelectedItem("");
					comp3ComboBox.setSelectedItem("");
					comp4ComboBox.setSelectedItem("");
					enabledCompComboBox = true;
					return;
				}

				// The chosen Bible type is stored on the current tab. Combo n feeds type, type2,
				// type3 or type4.
				MyTabbedPanePanel panel = getTabbedPanel();
				if (evt.getSource() == comp1ComboBox) {
					panel.type = (String) comp1ComboBox
							.getSelectedItem();
				} else if (evt.getSource() == comp2ComboBox) {
					panel.type2 = (String) comp2ComboBox
							.getSelectedItem();
				} else if (evt.getSource() == comp3ComboBox) {
					panel.type3 = (String) comp3ComboBox
							.getSelectedItem();
				} else if (evt.getSource() == comp4ComboBox) {
					panel.type4 = (String) comp4ComboBox
							.getSelectedItem();
				}
				fillParallelTabTitle();
				initBibleParallelPlusMinusButton();
				// Redraws the chapter with the new set of compared Bibles, without adding a
				// history entry.
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
				initAllButtons();
			}

			if (evt.getActionCommand().equals("BIBLE_BOOK_TEXTFIELD")) {
				String tempStr = bibleCurVerseTextField.getText();
				if (tempStr == null) {
					tempStr = "";
				}
				// Commas are treated as chapter/verse separators, so "John 3,16" is parsed like
				// "John 3:16".
				tempStr = MyUtil.replaceAll(tempStr, ",", ":");
				boolean volt = false;
				MyVector refV =
						MyBookUtil.splitToVerseRef(
								tempStr, true);
				// String entries in the parsed vector are not references and are skipped. Only the
				// first VerseParam is used. A chapter or verse of 0 defaults to 1, so a bare book
				// name opens at 1:1.
				for (int j = 0; j < refV.size(); j++) {
					if (refV.get(j) instanceof String) {
						continue;
					}
					VerseParam verseParam =
							(VerseParam) refV
									.get(j);
					if (verseParam.chapter == 0) {
						verseParam.chapter = 1;
					}
					if (verseParam.verse == 0) {
						verseParam.verse = 1;
					}
					bibleTextPane.forceRedraw = true;
					setSelectedBible(
							0,
							verseParam.bibleType,
							null,
							null,
							null);
					fillBibleWithOneChapter(
							verseParam.book,
							verseParam.chapter,
							verseParam.verse,
							null);
					bibleCurVerseTextField.selectAll();
					volt = true;
					break;
				}
				// When no reference was parsed and the isContains test on the digits fails, the
				// typed text becomes a search term. The field is then cleared and the search
				// panel's start button is triggered at once.
				if (!volt
						&& !MyUtil.isContains(tempStr, "0123456789")) {
					if (myPanels.myBibleSearchPanel != null) {
						if (myPanels.readerPanel != null) {
							myPanels.readerPanel.selectBibleSearchPanel();
						}
						myPanels.myBibleSearchPanel.searchTextField
								.setText(bibleCurVerseTextField
										.getText());
						bibleCurVerseTextField
								.setText("");
						// Azonnal indítsuk el a keresést
						ActionEvent ae =
								new ActionEvent(
										myPanels.myBibleSearchPanel.startSearchButton,
										0,
										myPanels.myBibleSearchPanel.startSearchButton
												.getActionCommand());
						myPanels.myBibleSearchPanel.actionPerformed(ae);
					}
				}
			}

			// Builds the display mode popup: chapter, search results, and (except on the main
			// reader's Bible panel) single verse.
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleOneChapterOnOffButton.getToolTipText(), bibleOneChapterOnOffButton)) {
					return;
				}
				JPopupMenu popupMenu = new JPopupMenu();
				MyMenuItem jMenuItem = new MyMenuItem();
				jMenuItem.setText(MyUtil.fordit("Display one chapter in Bible panel"));
				jMenuItem.setActionCommand("DISPLAY_BIBLE_MODE_CHAPTER");
				jMenuItem.setIcon(SpecUtil.getOneChapterOnIcon());
				jMenuItem.addActionListener(this);
				popupMenu.add(jMenuItem);
				if ((lastIsDisplayChapter && displayOneChapter)) {
					jMenuItem.setEnabled(false);
				}
				
				jMenuItem = new MyMenuItem();			
				jMenuItem.setText(MyUtil.fordit("Display search results in Bible panel"));
				jMenuItem.setActionCommand("DISPLAY_BIBLE_MODE_FIND");
				jMenuItem.setIcon(SpecUtil.getOneChapterFindIcon());
				jMenuItem.addActionListener(this);
				popupMenu.add(jMenuItem);
				if (!lastIsDisplayChapter) {
					jMenuItem.setEnabled(false);
				}
				// Showing search results needs a bookmark panel as parent or a last search over a
				// Bible. Otherwise that item is disabled.
				if ((parentSearchPanel == null || !( parentSearchPanel instanceof MyBookmarkPanel))
						  && (myPanels.myBibleSearchPanel == null || 
						  myPanels.myBibleSearchPanel.lastSearching == null ||
						  !myPanels.myBibleSearchPanel.lastSearching.isBible)) {
					
							jMenuItem.setEnabled(false);
						}
				
				// The single-verse mode is offered only on Bible panels other than the main
				// reader's.
				if (this != BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					jMenuItem = new MyMenuItem();
					jMenuItem.setText(MyUtil.fordit("Display one verse in Bible panel"));
					jMenuItem.setActionCommand("DISPLAY_BIBLE_MODE_VERSE");
					jMenuItem.setIcon(SpecUtil.getOneChapterOffIcon());
					jMenuItem.addActionListener(this);
					popupMenu.add(jMenuItem);
					if ((lastIsDisplayChapter && !displayOneChapter)) {
						jMenuItem.setEnabled(false);
					}
				}
				
				popupMenu.show(bible1ToolBar, bibleOneChapterOnOffButton.getX(),
						bibleOneChapterOnOffButton.getY()
								+ bibleOneChapterOnOffButton.getHeight());
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE_FIND")) {
				
				// A bookmark parent takes precedence. Otherwise results are shown only when the
				// last search was over a Bible.
				if (parentSearchPanel != null && parentSearchPanel instanceof MyBookmarkPanel) {
					myPanels.myBookmarkPanel.searchDdisplayResultsInBiblePanel(myPanels.myBiblePanel);
				} else
				if (myPanels.myBibleSearchPanel != null && 
						  myPanels.myBibleSearchPanel.lastSearching != null &&
						  myPanels.myBibleSearchPanel.lastSearching.isBible) {

					myPanels.myBibleSearchPanel.searchDdisplayResultsInBiblePanel(myPanels.myBiblePanel);
				}
			}
			
			
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE_CHAPTER")) {
				myBiblePanelUtil.displayBibleModeChapter(true);
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MODE_VERSE")) {
				myBiblePanelUtil.displayBibleModeVerse(true);
			}

			
			
			
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_BUBBLE")) {
				
				// The shareware check applies only when turning bubbles on and the selected Bible
				// has no default Strong dictionary type. Turning them off is never checked.
				if (!displayBibleBubble) {
					// Ha nincs megengedve a strong szótár, az ingyen - check felugrik és akkor nem nyit meg semmilyen dialogot!
					boolean check = true;
					
					MyBibleDb bible = getSelectedBible();
					if (bible != null && !MyUtil.isEmpty(bible.getDefaultStrongDictType())) {
						check = false;
					}
					if (check && !BibleUtil.zalmeLin.sharewareEnableCheck(bibleBubbleOnOffButton.getToolTipText(), bibleBubbleOnOffButton)) {
						return;
					}
				}
				
				
				displayBibleBubble = !displayBibleBubble;
				String str = "YES";
				if (displayBibleBubble) {

				} else {
					str = "NO";
				}
				// Only the main reader's Bible panel persists this setting, so secondary Bible
				// windows do not change the saved default. The same rule applies to every display
				// setting below.
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_BUBBLE", str);
				}

				initBibleBubbleOnOffButton();
			}

			// The _ON and _OFF variants set the flag directly, with no shareware check and no
			// toggle.
			if (evt.getActionCommand().equals("DISPLAY_BIBLE_BUBBLE_ON")) {
				displayBibleBubble = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_BUBBLE", "YES");
				}
				initBibleBubbleOnOffButton();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_BUBBLE_OFF")) {
				displayBibleBubble = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_BUBBLE", "NO");
				}
				initBibleBubbleOnOffButton();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLATE")) {
				
				// Translation and click lookup can never be on together. Turning translation on
				// sends BIBLE_CLICK_LOOKUP_OFF back through this method.
				if (!displayBibleTranslate && 
						!BibleUtil.zalmeLin.sharewareEnableCheck(bibleTranslateOnOffButton.getToolTipText(), bibleTranslateOnOffButton)) {
					return;
				}
				
				displayBibleTranslate = !displayBibleTranslate;
				String str = "YES";
				if (displayBibleTranslate) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_TRANSLATE", str);
				}

				initBibleTranslateOnOffButton();
				if (displayBibleTranslate) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"BIBLE_CLICK_LOOKUP_OFF");
					actionPerformed(ae);
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLATE_ON")) {
				displayBibleTranslate = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_TRANSLATE", "YES");
				}
				initBibleTranslateOnOffButton();
				if (displayBibleTranslate) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"BIBLE_CLICK_LOOKUP_OFF");
					actionPerformed(ae);
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLATE_OFF")) {
				displayBibleTranslate = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_TRANSLATE", "NO");
				}
				initBibleTranslateOnOffButton();
			}

			// This command toggles click lookup in both directions, saved under
			// DISPLAY_BIBLE_LOOKUP_MOUSE. Turning lookup on sends DISPLAY_BIBLE_TRANSLATE_OFF back
			// through this method.
			if (evt.getActionCommand().equals(
					"DICT_CLICK_LOOKUP_OFF")) {
				
				if (!displayBibleClickLookupMouse && 
						!BibleUtil.zalmeLin.sharewareEnableCheck(bibleClickLookupButton.getToolTipText(), bibleClickLookupButton)) {
					return;
				}
				
				displayBibleClickLookupMouse =
						!displayBibleClickLookupMouse;
				String str = "YES";
				if (displayBibleClickLookupMouse) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_LOOKUP_MOUSE",
							str);
				}

				initBibleClickLookupMouseButton();
				if (displayBibleClickLookupMouse) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"DISPLAY_BIBLE_TRANSLATE_OFF");
					actionPerformed(ae);
				}
			}

			if (evt.getActionCommand().equals(
					"BIBLE_CLICK_LOOKUP_ON")) {
				displayBibleClickLookupMouse = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_LOOKUP_MOUSE",
							"YES");
				}
				initBibleClickLookupMouseButton();
				if (displayBibleClickLookupMouse) {
					// A két gombot egyszerre NEM lehetnek bekapcsolva:
					ActionEvent ae =
							new ActionEvent(
									this,
									0,
									"DISPLAY_BIBLE_TRANSLATE_OFF");
					actionPerformed(ae);
				}
			}
			if (evt.getActionCommand().equals(
					"BIBLE_CLICK_LOOKUP_OFF")) {
				displayBibleClickLookupMouse = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties.setProperty(
							"DISPLAY_BIBLE_LOOKUP_MOUSE",
							"NO");
				}
				initBibleClickLookupMouseButton();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TAB_SCROLL")) {
				displayBibleTabScroll = !displayBibleTabScroll;
				String str = "YES";
				if (displayBibleTabScroll) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_TAB_SCROLL", str);
				}
				// The layout refresh is posted through MyUtil.post. It posts a synthetic
				// COMPONENT_RESIZED event for the main window to the system event queue, so resize
				// listeners lay the tabs out again with the new scroll setting.
				MyUtil.post( new Runnable() {
					@Override
					public void run() {
						initBibleTabScrollOnOffButton();
						BibleUtil.zalmeLin.invalidate();
						if (BibleUtil.zalmeLin.getParent() != null) {
							BibleUtil.zalmeLin.getParent().invalidate();
						}
						ComponentEvent e = new ComponentEvent(BibleUtil.zalmeLin, ComponentEvent.COMPONENT_RESIZED);
						Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);						
					}
				});
			}

			// Turning Strong numbers on goes through a chooser, while turning them off toggles
			// directly. The _ON and _OFF variants toggle only when the state differs, so repeating
			// them changes nothing.
			if (evt.getActionCommand().equals("DISPLAY_BIBLE_STRONG")) {
				if (!displayBibleStrongNumbers) {
					bibleStrongOnOffChooser();
				} else {
					bibleStrongOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_STRONG_ON")) {
				if (!displayBibleStrongNumbers) {
					bibleStrongOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_STRONG_OFF")) {
				if (displayBibleStrongNumbers) {
					bibleStrongOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_CROSS_REFERENCE")) {
				// The reference chooser is shown only when reference codes exist. With none, the
				// flag is toggled directly.
				if (!displayBibleCrossReference && MyDbUtil.refCodeV.size() != 0) {
					bibleReferenceOnOffChooser();
				} else {
					bibleReferenceOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_CROSS_REFERENCE_ON")) {
				if (!displayBibleCrossReference) {
					bibleReferenceOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_CROSS_REFERENCE_OFF")) {
				if (displayBibleCrossReference) {
					bibleReferenceOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MORPH")) {
				if (!displayBibleMorph) {
					bibleMorphOnOffChooser();
				} else {
					bibleMorphOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MORPH_ON")) {
				if (!displayBibleMorph) {
					bibleMorphOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_MORPH_OFF")) {
				if (displayBibleMorph) {
					bibleMorphOnOff();
				}
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_FOOTNOTE")) {
				if (!displayBibleFootnote) {
					bibleFootnoteOnOffChooser();
				} else {
					bibleFootnoteOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_FOOTNOTE_ON")) {
				if (!displayBibleFootnote) {
					bibleFootnoteOnOff();
				}
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_FOOTNOTE_OFF")) {
				if (displayBibleFootnote) {
					bibleFootnoteOnOff();
				}
			}

			// Cantillation marks change the rendered text, so the chapter is fully redrawn without
			// a history entry.
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS")) {
				displayBibleWithHebrewCantillations = !displayBibleWithHebrewCantillations;
				String str = "YES";
				if (displayBibleWithHebrewCantillations) {

				} else {
					str = "NO";
				}
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS",
									str);
				}
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_ON")) {
				displayBibleWithHebrewCantillations = true;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS",
									"YES");
				}
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}
			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS_OFF")) {
				displayBibleWithHebrewCantillations = false;
				if (this == BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel) {
					BibleUtil.sysDataProperties
							.setProperty(
									"DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS",
									"NO");
				}
				bibleTextPane.forceRedraw = true;
				bibleTextPane.enableHistory = false;
				fillBibleWithOneChapter();
				bibleTextPane.enableHistory = true;
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_TRANSLITERATION")) {
				if (!displayBibleHebrewTransliteration) {
					bibleTransliterationOnOffChooser();
				} else {
					bibleTransliterationOnOff();
				}
			}

			if (evt.getActionCommand()
					.equals("DISPLAY_BIBLE_VERSEONNEWLINE")) {
				bibleVerseOnNewLineOnOff();
			}

			if (evt.getActionCommand().equals(
					"DISPLAY_BIBLE_REDLETTERS")) {
				bibleRedLettersOnOff();
			}

			// The same command starts and stops auto-scroll, depending on whether the scroll
			// thread is alive.
			if (evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleScrollStartButton.getToolTipText(), bibleScrollStartButton)) {
					return;
				}
				if (isScrollAlive()) {
					stopScroll();
				} else {
					startScroll();
				}
			}

			if (evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_PLUS")
					&& scrollThread != null) {
				sleepMillis -= 10;
				if (sleepMillis < 10) {
					sleepMillis = 10;
				}
			}

			if (evt.getActionCommand().equals("DISPLAY_BIBLE_SCROLL_MINUS")
					&& scrollThread != null) {
				sleepMillis += 10;
				if (sleepMillis > 290) {
					sleepMillis = 290;
				}
			}

			// The source must be a menu item whose tag1 holds the Bible type. Any other source
			// fails the cast and is reported by the outer catch.
			if (evt.getActionCommand().equals("BIBLE_VISIBLE_OFF")) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				MyDbUtil.setBibleDbVisible(
						(String) myMenuItem.tag1, false);
				initBibleTabbedPaneVisibility();
			}

			if (evt.getActionCommand().equals("BIBLE_SELECT_BIBLE")) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				setSelectedBible(
						0,
						(String) myMenuItem.tag1,
						null,
						null,
						null);
			}

			if (evt.getActionCommand().equals("BIBLE_INFORMATION")) {
				MyBibleDb bible = getSelectedBible();
				if (bible != null) {
					MyLicenseInfoDialog dialog =
							new MyLicenseInfoDialog(
									bibleTabbedPane,
									bible);
					dialog.setVisible(true);
				}
			}

			if (evt.getActionCommand().equals("BIBLE_VERSE_CHOOSER")) {
				showVerseChooser();
			}

			// Adds the menu item's verse to the search result list. If the last search is missing
			// or not over a Bible, it is first replaced with an empty Bible search for the
			// selected Bible.
			if (evt.getActionCommand().equals(
					BIBLE_ADD_VERSE_TO_RESULT_LIST)) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				if (myMenuItem.tag2 == null) {
				} else {
					VerseParam verseParam =
							(VerseParam) myMenuItem.tag2;
					if (verseParam == null) {
					} else {
						if (myPanels.myBibleSearchPanel != null) {
							if (myPanels.myBibleSearchPanel.lastSearching == null
									||
									(myPanels.myBibleSearchPanel.lastSearching != null && !myPanels.myBibleSearchPanel.lastSearching.isBible)) {

								myPanels.myBibleSearchPanel.lastSearching = new MySearching(true, getSelectedBible());
								myPanels.myBibleSearchPanel.initResults(myPanels.myBibleSearchPanel.lastSearching);
							}

							// A verse already in the results is not added again. A new row gets
							// book, chapter and verse, with a null ROWID.
							int index = myPanels.myBibleSearchPanel.lastSearching.indexOf(verseParam.book, verseParam.chapter, verseParam.verse);
							if (index == -1) {
								int nRow = myPanels.myBibleSearchPanel.lastSearching.foundDS.addRow();
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( new Integer(verseParam.book), nRow, "BOOK" );
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( new Integer(verseParam.chapter), nRow, "CHAPTER" );
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( new Integer(verseParam.verse), nRow, "VERSE" );
								myPanels.myBibleSearchPanel.lastSearching.foundDS.setValueAt( null, nRow, "ROWID" );
							}

							myPanels.myBibleSearchPanel.initSearchFindButtons();
							myPanels.myBibleSearchPanel.fillSearchResultCountLabel();
							myPanels.myBibleSearchPanel
									.setResultTextFonts(true);
							myPanels.myBibleSearchPanel.searchResultListScrollPane
									.setViewportView(myPanels.myBibleSearchPanel.searchResultList);
							myPanels.myBibleSearchPanel.searchResultList
									.clearSelection();
							if (myPanels.readerPanel != null) {
								myPanels.readerPanel
										.selectBibleSearchPanel();
							}							
						}
					}
				}
			}

			if (evt.getActionCommand().equals(
					BIBLE_ADD_REFS_TO_RESULT_LIST)) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				if (myMenuItem.tag2 == null) {
				} else {
					// A MyVector in tag2 is already a verse list. A MyRefDb in tag2 is expanded
					// into all references of the verse held in tag1.
					if ( myMenuItem.tag2 instanceof MyVector ) {
						MyVector verseParamV = (MyVector) myMenuItem.tag2;

						MyBibleSearchFilterDialog dialog = new MyBibleSearchFilterDialog(this, myPanels, verseParamV);
						dialog.showMyBibleSearchFilterDialog();
						
					} else // Bibliai hivatkozas
					if ( myMenuItem.tag2 instanceof MyRefDb ) {
						VerseParam curVerseParam = (VerseParam) myMenuItem.tag1;
						MyRefDb refDb = (MyRefDb) myMenuItem.tag2;
						MyVector verseParamV = refDb.getAllVerse(curVerseParam);

						MyBibleSearchFilterDialog dialog = new MyBibleSearchFilterDialog(this, myPanels, verseParamV);
						dialog.showMyBibleSearchFilterDialog();
					}
				}
			}

			if (evt.getActionCommand().equals("NEW_READERPANEL")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(newReaderPanelButton.getToolTipText(), newReaderPanelButton)) {
					return;
				}
				// The popup items are handled by the main window, not by this panel. Each carries
				// the current verse in tag2. The first item has no tag1, and the others carry
				// their advanced search frame in tag1.
				JPopupMenu popupMenu = new JPopupMenu();
				MyMenuItem myMenuItem = new MyMenuItem();
				myMenuItem.setText( MyUtil.fordit("New Bible window") +
						" (+" + MyUtil.fordit("Search") + ")" );
				myMenuItem.setActionCommand(
						"NEW_READERPANEL");
				myMenuItem.tag2 =
						bibleTextPane.lastVerseParam;
				myMenuItem.addActionListener(
						BibleUtil.zalmeLin);
				popupMenu.add(myMenuItem);

				popupMenu.add(new JPopupMenu.Separator());

				for (int i = 0; i < ZalmeLin.
						advancedBibleSearchFrameV
						.size(); i++) {

					MyAdvancedSearchFrame
							advancedBibleSearchFrame =
							(MyAdvancedSearchFrame) ZalmeLin.advancedBibleSearchFrameV
									.get(i);

					myMenuItem = new MyMenuItem();
					myMenuItem.setText(
							advancedBibleSearchFrame.getTitle()
							);
					myMenuItem
							.setActionCommand(
									"NEW_READERPANEL");
					myMenuItem.tag1 =
							advancedBibleSearchFrame;
					myMenuItem.tag2 =
							bibleTextPane.lastVerseParam;
					myMenuItem
							.addActionListener(
									BibleUtil.zalmeLin);
					popupMenu.add(myMenuItem);

				}

				popupMenu.show(newReaderPanelButton.
						getParent(),
						newReaderPanelButton.getX(),
						newReaderPanelButton.getY()
								+ newReaderPanelButton.getHeight());
			}

			if (evt.getActionCommand().equals(
					"VIEW_QUICK_BOOKMARK_BIBLE")) {
				// A toolbar click builds the menu of slots 1 to 9. Choosing an entry returns here
				// with a MyMenuItem source and opens the verse held in tag1.
				if (!(evt.getSource() instanceof MyMenuItem)) {
					JPopupMenu popupMenu = new JPopupMenu();
					MyMenuItem jMenuItem = new MyMenuItem();
					jMenuItem.setText(MyUtil.fordit("Quick bookmark"));
					jMenuItem.setEnabled(false);
					popupMenu.add(jMenuItem);
					popupMenu.add(new JPopupMenu.Separator());
					for (int i = 1; i <= 9; i++) {
						jMenuItem = new MyMenuItem();
						jMenuItem
								.setActionCommand("VIEW_QUICK_BOOKMARK_BIBLE");
						// An unset slot shows "--". A stored text is reformatted through
						// getVerseParamText only when it parses to a nonzero book and chapter.
						String quickBookmarkText =
								BibleUtil.sysDataProperties.getProperty(
										"QUICK_BOOKMARK_BIBLE_"
												+ i,
										"--");
						VerseParam verseParam =
								new VerseParam();
						verseParam
								.setVerseParamText(quickBookmarkText);
						if (verseParam.book == 0
								|| verseParam.chapter == 0) {
						} else {
							quickBookmarkText =
									verseParam
											.getVerseParamText();
						}
						quickBookmarkText =
								i + ": "
										+ quickBookmarkText + "  (Ctrl-" + i
										+ ")";
						jMenuItem
								.setText(quickBookmarkText);
						jMenuItem.tag1 = verseParam;
						jMenuItem.addActionListener(this);
						// An entry is disabled only when both book and chapter parsed as 0.
						if (verseParam.book == 0
								&& verseParam.chapter == 0) {
							jMenuItem.setEnabled(false);
						}
						popupMenu.add(jMenuItem);
					}
					popupMenu.show(
							bibleQuickBookmarkButton.getParent(),
							bibleQuickBookmarkButton.getX(),
							bibleQuickBookmarkButton.getY()
									+ bibleQuickBookmarkButton.getHeight());
				} else {
					MyMenuItem myMenuItem = (MyMenuItem) evt
							.getSource();
					bibleTextPane
							.viewQuickBookmarkBible(
									myMenuItem.tag1);
				}
			}

			if (evt.getActionCommand().equals(
					"SET_QUICK_BOOKMARK_BIBLE")) {
				// A menu item carries the slot number as a string in tag1 and the verse in tag2.
				// Any other source opens the slot chooser for the current verse, and does nothing
				// if no verse is current.
				if (evt.getSource() instanceof MyMenuItem) {
					MyMenuItem myMenuItem = (MyMenuItem) evt
							.getSource();
					bibleTextPane.setQuickBookmarkBible(
							(String) myMenuItem.tag1,
							(VerseParam) myMenuItem.tag2);
				} else {
					VerseParam verseParam =
							bibleTextPane.lastVerseParam;
					if (verseParam != null) {
						JPopupMenu popupMenu = new JPopupMenu();
						MyMenuItem jMenuItem = new MyMenuItem();
						jMenuItem.setText(MyUtil.fordit(
								"Set quick bookmark") +
								" (" + verseParam.getVerseParamText() + ")");
						jMenuItem.setEnabled(false);
						popupMenu.add(jMenuItem);
						popupMenu.add(new JPopupMenu.Separator());

						for (int i = 1; i <= 9; i++) {
							jMenuItem = new MyMenuItem();
							jMenuItem.tag1 = verseParam; 
							jMenuItem
									.setActionCommand("SET_QUICK_BOOKMARK_BIBLE");
							String quickBookmarkText =
									BibleUtil.sysDataProperties.getProperty(
											"QUICK_BOOKMARK_BIBLE_"
													+ i,
											"--");
							quickBookmarkText =
									i + ": "
											+ quickBookmarkText + " - " + MyUtil.fordit("Replace") + " (Crtl-Shift-" + i + ")";
							jMenuItem
									.setText(quickBookmarkText);
							jMenuItem.tag1 = i + "";
							jMenuItem.tag2 =
									verseParam;
							jMenuItem.addActionListener(this);
							popupMenu.add(jMenuItem);
						}

						popupMenu.add(new JPopupMenu.Separator());

						JMenu jMenu3 = new JMenu();
						jMenu3.setText(MyUtil.fordit("Delete"));
						jMenu3.setIcon(SpecUtil.getEmpty16Icon());
						for (int i = 1; i <= 9; i++) {
							// The delete submenu lists only slots that hold a stored value. No
							// default is given here, so missing keys read as empty and are left
							// out.
							String quickBookmarkText =
									BibleUtil.sysDataProperties.getProperty(
											"QUICK_BOOKMARK_BIBLE_"
													+ i);
							if (MyUtil.isEmpty(quickBookmarkText)) {
							} else {
								jMenuItem = new MyMenuItem();
								jMenuItem
										.setActionCommand("RESET_QUICK_BOOKMARK_BIBLE");
								quickBookmarkText =
										i + ": "
												+ quickBookmarkText + " (" + MyUtil.fordit("Delete") + ")";
								jMenuItem
										.setText(quickBookmarkText);
								jMenuItem.tag1 = i + "";
								jMenuItem
										.addActionListener(this);
								jMenu3.add(jMenuItem);
							}
						}
						popupMenu.add(jMenu3);

						popupMenu
								.show(
										bibleQuickBookmarkModifyButton
												.getParent(),
										bibleQuickBookmarkModifyButton
												.getX(),
										bibleQuickBookmarkModifyButton
												.getY()
												+ bibleQuickBookmarkModifyButton
														.getHeight());
					}
				}
			}

			if (evt.getActionCommand().equals(
					"RESET_QUICK_BOOKMARK_BIBLE")) {
				MyMenuItem myMenuItem = (MyMenuItem) evt
						.getSource();
				String str = (String) myMenuItem.tag1;
				// Deleting a slot removes its property key entirely rather than storing an empty
				// value.
				BibleUtil.sysDataProperties.remove(
						"QUICK_BOOKMARK_BIBLE_" + str);
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_BACKGROUND")) {
				// setHighlight codes are 1 background colour, 2 foreground colour, 3 bold, 4
				// italic and 5 underline. Codes 1 and 2 take a hex colour string.
				String highlight_value = MyColor.getColorHexString(bibleHighlightBackgroundButton.color);
				bibleTextPane.setHighlight( 1, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_FOREGROUND")) {
				String highlight_value = MyColor.getColorHexString(bibleHighlightForegroundButton.color);
				bibleTextPane.setHighlight( 2, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_BOLD")) {
				String highlight_value = "true";
				// Bold, italic and underline toggle: "false" is sent when the style is already
				// present, "true" otherwise.
				if (bibleTextPane.isHighlighted( 3 )) {
					highlight_value = "false";
				}
				
				bibleTextPane.setHighlight( 3, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_ITALIC")) {
				String highlight_value = "true";
				if (bibleTextPane.isHighlighted( 4 )) {
					highlight_value = "false";
				}
				
				bibleTextPane.setHighlight( 4, highlight_value );
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_UNDERLINE")) {
				String highlight_value = "true";
				if (bibleTextPane.isHighlighted( 5 )) {
					highlight_value = "false";
				}
				
				bibleTextPane.setHighlight( 5, highlight_value );
			}
			
			
			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_BACKGROUND_CHOOSE")) {
				MyColorToolbarDialog dialog =
						new MyColorToolbarDialog(
								this,
								bibleHighlightBackgroundButton,
								bibleHighlightBackgroundButton, false);
				dialog.showMyColorToolbarDialog();
			}

			if (evt.getActionCommand().equals(
					"BIBLE_HIGHLIGHT_FOREGROUND_CHOOSE")) {
				MyColorToolbarDialog dialog =
						new MyColorToolbarDialog(
								this,
								bibleHighlightForegroundButton,
								bibleHighlightForegroundButton, true);
				dialog.showMyColorToolbarDialog();
			}

			if (evt.getActionCommand().equals(
					"BIBLE_ADD_TO_BOOKMARK")) {
				VerseParam verseParam = null;
				MyDataStore sourceDS = null;
				// The bookmark source is, in order, a verse in tag1, a verse expanded through a
				// MyRefDb in tag2 into a datastore, or a datastore in tag1. With none of these the
				// current verse is used.
				if (evt.getSource() instanceof MyMenuItem) {
					MyMenuItem myMenuItem = (MyMenuItem) evt.getSource();
					if ( myMenuItem.tag1 instanceof VerseParam ) {
						verseParam = (VerseParam) myMenuItem.tag1;

						if ( myMenuItem.tag2 instanceof MyRefDb ) {
							MyRefDb refDb = (MyRefDb) myMenuItem.tag2;
							MyVector verseParamV = refDb.getAllVerse(verseParam);
							sourceDS = MySearching.getSearchDatastore(verseParamV);
							verseParam = null;
						}
					} else
					if ( myMenuItem.tag1 instanceof MyDataStore ) {
						sourceDS = (MyDataStore) myMenuItem.tag1;
					}

				}
				if (verseParam == null && sourceDS == null) {
					verseParam =
							bibleTextPane.lastVerseParam;
				}

				if (myPanels.readerPanel != null) {
					// The tab change listener is disabled during the switch, so selecting the
					// bookmark tab does not run its own change handling.
					myPanels.readerPanel.tabbedPaneChangeListener.enabled = false;
					myPanels.readerPanel.selectBookmarkPanel();
					myPanels.readerPanel.tabbedPaneChangeListener.enabled = true;
					if (myPanels.myBookmarkPanel.mustRefresh) {
						myPanels.myBookmarkPanel.refreshPanel();
						myPanels.myBookmarkPanel.mustRefresh = false;
					}
				}
				MyBookmarkDialog dialog =
						new MyBookmarkDialog(this, verseParam, sourceDS);
				dialog.showMyBookmarkDialog();

				bibleTextPane.forceRedraw = true;
				// The scroll position is taken before the redraw and restored in a posted task, so
				// it is applied after the refill has reset the view.
				int curScrollY =
						bibleScrollPane.getVerticalScrollBar()
								.getValue();
				fillBibleWithOneChapter(); // Kitörli és újravonja formázással
				MyUtil.post( new Runnable(){
					@Override
					public void run() {
						bibleScrollPane.getVerticalScrollBar()
						.setValue(curScrollY);
					}
				} );
			}

			if (evt.getSource() == bibleAddToCommentaryButton
					|| evt.getActionCommand().equals(
							"BIBLE_ADD_TO_NOTE")) {
				VerseParam verseParam = null;
				if (evt.getSource() instanceof MyMenuItem) {
					MyMenuItem myMenuItem =
							(MyMenuItem) evt.getSource();
					verseParam =
							(VerseParam) myMenuItem.tag1;
				}
				if (verseParam == null) {
					verseParam =
							bibleTextPane.lastVerseParam;
				}

				// A note needs a verse with a nonzero book and a loaded MyCommentary dictionary.
				// Otherwise the command does nothing.
				if (verseParam != null
						&& verseParam.book != 0) {
					MyDictDbSQL dict =
							(MyDictDbSQL) MyDbUtil
									.getDictDb("MyCommentary");
					if (dict != null) {
						int item_id =
								dict.getCommentaryItemId(
										verseParam.book,
										verseParam.chapter,
										verseParam.verse, -1);
						MyNoteAddDialog dialog =
								new MyNoteAddDialog(
										this, null, dict, item_id,
										verseParam
												.getVerseParamText(), true);
						dialog.showMyNoteAddDialog();

						// After the note dialog closes, the Bible panel is refreshed. A bookmark
						// parent also reloads its verse list.
						myPanels.myBiblePanel.refreshPanel();
						if (parentSearchPanel != null
								&& parentSearchPanel instanceof MyBookmarkPanel) {
							((MyBookmarkPanel) parentSearchPanel)
									.refreshVerseList();
						}
					}
				}
			}

			if (evt.getSource() == bibleReadingStartButton ||
					evt.getActionCommand().equals("BIBLE_READING_START")
			) {

				// The shared player is created on first use. While it is playing, this command
				// clears the queue and pauses, acting as a pause button.
				if (ZalmeLin.myMp3Play == null) {
					ZalmeLin.myMp3Play = new MyMp3Play();
				}
				
				if (ZalmeLin.myMp3Play.isPlaying() ) {
					ZalmeLin.myMp3Play.readingVerseV = new MyVector();
					ZalmeLin.myMp3Play.pause();
					initBibleReadingButton();
					return;
				}
				
				ZalmeLin.myMp3Play.readingVerseV = new MyVector();

				
				ZalmeLin.myMp3Play.sourcePanel = this;
				
				String lastAudioBibleIdStr = BibleUtil.sysDataProperties.getProperty("LAST_AUDIOBIBLE_ID"); 
				int audiobible_id = MyUtil.stringToInt(lastAudioBibleIdStr);

				// The chooser dialog appears until playback has been set up once, or when no audio
				// Bible id is stored. Cancelling, or choosing id -1, aborts playback.
				if ( ! ZalmeLin.isMp3PlayInitialized || MyUtil.isEmpty(audiobible_id) ) {
					// Paraméterek
					MyMp3ChooserDialog dialog =
							new MyMp3ChooserDialog(
									MyBiblePanel.this, false, false);
					dialog.setVisible(true);
					if (!dialog.isOk) {
						return;
					}
					ZalmeLin.isMp3PlayInitialized = true;
									
					audiobible_id = dialog.getSelectedAudioBibleId();
					if ( audiobible_id == -1 ) {
						return;
					}
				}
				
				VerseParam verseParam = bibleTextPane.lastVerseParam;
				if (verseParam != null) {
					// The verse is cloned here and again for each queued chapter. The loop changes
					// chapter and verse, and the displayed verse and the queued items must not
					// share that object.
					verseParam = (VerseParam) verseParam.clone();
					MyBibleDb bible = getSelectedBible();
					if (bible != null) {
						String audio_type = null;
						
						// Ha -1 akkor nincs hangoskönyv, nem probálom lekérdezni
						if ( audiobible_id != -1 ) {
							String sql = "SELECT audio_type FROM audiobible WHERE id="+audiobible_id;
							MyVector typeV = new MyVector().addAgain(3);
							
							MyDataStore audiobibleDS = BibleUtil.sysDataDb.query(sql, typeV);
							if(audiobibleDS.getRowCount() > 0 ) {
								audio_type = audiobibleDS.getStringValueAt(0, 0);
							}
						}
					
						// One queue item is added per chapter, from the current chapter to the
						// last chapter of the book, each ending at that chapter's last verse. The
						// first starts at the current verse unless the audio type is empty, and
						// later ones start at verse 1. At verse 5 of chapter 3 in a four-chapter
						// book, the queue is 3:5 to the end of 3, then all of chapter 4.
						int lastChapter = bible.getLastChapter(verseParam.book);
						for (int chapter = verseParam.chapter; chapter <= lastChapter; chapter++) {
							verseParam.chapter = chapter;
							int lastVerse =	bible.getLastVerse(verseParam.book, chapter);
							verseParam.verseEnd = lastVerse;

							if ( audiobible_id != -1 && MyUtil.isEmpty(audio_type)) {
								verseParam.verse = 1;
							}
							
							MyAudioBibleObject obj = new MyAudioBibleObject();
							obj.verseParam = (VerseParam) verseParam.clone();
							obj.audiobible_id = audiobible_id;
							
							ZalmeLin.myMp3Play.addVerse(obj);
							verseParam.verse = 1;
						}
						ZalmeLin.myMp3Play.playNext();
					}
				}
			}

			if (evt.getActionCommand().equals("BIBLE_READING_START_SETTINGS")) {
				JPopupMenu popupMenu = new JPopupMenu();
				// The Stop entry appears only while playback is paused.
				if ( ZalmeLin.myMp3Play != null && ZalmeLin.myMp3Play.isPaused()) {
					MyMenuItem myMenuItem = new MyMenuItem();
					myMenuItem.setText( MyUtil.fordit("Stop") );
					myMenuItem.setActionCommand("BIBLE_READING_STOP_PAUSED");
					myMenuItem.tag2 = bibleTextPane.lastVerseParam;
					myMenuItem.addActionListener( this );
					popupMenu.add(myMenuItem);
					popupMenu.add(new JPopupMenu.Separator());
				}
				MyMenuItem myMenuItem = new MyMenuItem();
				myMenuItem.setText( MyUtil.fordit("Settings") );
				myMenuItem.setActionCommand("BIBLE_READING_SETTINGS");
				myMenuItem.tag2 = bibleTextPane.lastVerseParam;
				myMenuItem.addActionListener( this );
				popupMenu.add(myMenuItem);
				popupMenu.show(bibleReadingStartDropDownButton.getParent(),
				bibleReadingStartDropDownButton.getX(),
				bibleReadingStartDropDownButton.getY() + bibleReadingStartDropDownButton.getHeight() );

			}
			
			if (evt.getActionCommand().equals("BIBLE_READING_STOP_PAUSED")) {
				if ( ZalmeLin.myMp3Play != null )
				ZalmeLin.myMp3Play.stop();
			} 
			
			if (evt.getActionCommand().equals("BIBLE_READING_SETTINGS")) {
					MyMp3ChooserDialog dialog = new MyMp3ChooserDialog(MyBiblePanel.this, true, false);
					dialog.setVisible(true);
					if (!dialog.isOk) {
						return;
					}
					ZalmeLin.isMp3PlayInitialized = true;
			}

			if (evt.getSource() == tesztButton) {
					if ( ZalmeLin.myMp3Play == null ) {
						ZalmeLin.myMp3Play = new MyMp3Play();
					}
					MyMp3DetectHUN.isInternetVersion = false;
					MyMp3DetectHUN.sqlToDb();
			}
			
			if (evt.getActionCommand().equals("BIBLE_MAXIMIZE")) {
				
				if (myPanels.readerPanel != null) {
					// Toggles the reader split between the middle position and giving all the
					// space to the first side.
					if (myPanels.readerPanel.readerDictSplitPane.isSplitPaneAtMiddleLocation()) {
						myPanels.readerPanel.readerDictSplitPane.setDividerLocation(1.0);
					} else {
						myPanels.readerPanel.readerDictSplitPane.setSplitPaneMiddleLocation();						
					}
				}
			}			
			
			if (evt.getActionCommand().equals("SEARCH_RESULT_PREV")) {
				
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleSearchResultPrevButton.getToolTipText(), bibleSearchResultPrevButton)) {
					return;
				}
						
				// The command is forwarded to the search panel first. The chapter is then redrawn
				// at the verse its Bible panel moved to, with that verse's tag1 passed as the
				// search whose hits are marked.
				if (myPanels.myBibleSearchPanel != null) {
					ActionEvent ae = new ActionEvent( myPanels.myBibleSearchPanel, 0, "SEARCH_RESULT_PREV");
					myPanels.myBibleSearchPanel.actionPerformed(ae);
					
					fillBibleWithOneChapter(
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.book,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.chapter,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.verse,
							(MySearching) myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.tag1);
				}
			}

			if (evt.getActionCommand().equals("SEARCH_RESULT_NEXT")) {
				if (!BibleUtil.zalmeLin.sharewareEnableCheck(bibleSearchResultNextButton.getToolTipText(), bibleSearchResultNextButton)) {
					return;
				}
				if (myPanels.myBibleSearchPanel != null) {
					ActionEvent ae = new ActionEvent( myPanels.myBibleSearchPanel, 0, "SEARCH_RESULT_NEXT");
					myPanels.myBibleSearchPanel.actionPerformed(ae);
					
					fillBibleWithOneChapter(
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.book,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.chapter,
							myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.verse,
							(MySearching) myPanels.myBibleSearchPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam.tag1);					
				}
			}
			
			if (evt.getActionCommand().equals(
					"BIBLE_ICON_VISIBILITY")) {
				MyIconVisibilityEditDialog dialog =
						new MyIconVisibilityEditDialog(
								this, ICON_PREFIX, toolbarV,
								toolbarExceptV);
				// The toolbar is rebuilt after setVisible returns, so the chosen icon visibility
				// takes effect.
				dialog.setVisible(true);
				initBibleToolbar();
			}

			if (evt.getSource() == iconVisibilityButton) {
				JPopupMenu popupMenu = SpecUtil.getIconNonVisibilityMenu( this, "BIBLE_ICON_VISIBILITY", toolbarV, toolbarExceptV, ICON_PREFIX, null, null);
				popupMenu.show( iconVisibilityButton.getParent(), iconVisibilityButton.getX(), iconVisibilityButton.getY() + iconVisibilityButton.getHeight() );
			}

		} catch (Throwable e) {
			// If showing the error fails too, the second error is only logged, so nothing escapes
			// the listener.
			try {
				MyUtil.msgError(e);
			} catch (Throwable ex) {
				MyUtil.errorLog(ex);
			}
		}

	}

	/**
	 * Shared set of sibling panels: reader, search, bookmark and this Bible panel. Several
	 * branches use its members without a null check.
	 */
	public MyPanels myPanels;

	/**
	 * Panel that owns this Bible panel. A MyBookmarkPanel parent changes how search results are
	 * shown and which list is refreshed after a note.
	 */
	MySearchPanel parentSearchPanel;

}
