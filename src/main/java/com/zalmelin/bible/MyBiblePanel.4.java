package com.zalmelin.bible;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MyBiblePanel extends JPanel implements ActionListener, MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener {

	public MyBiblePanelUtil myBiblePanelUtil;
	public boolean lastIsDisplayChapter = true;
	public boolean displayOneChapter = true;
	public boolean displayBibleStrongNumbers = true;
	public boolean displayBibleMorph = true;
	public boolean displayBibleBubble = true;
	public boolean displayBibleTranslate = false;
	public boolean displayBibleClickLookupMouse = true;
	public boolean displayBibleHebrewTransliteration = true;
	public boolean displayBibleFootnote = true;
	public boolean displayBibleGreekTransliteration = true;
	public boolean displayBibleCrossReference = true;
	public boolean displayBibleRedLetters = true;
	public boolean displayBibleVersesOnNewLine = true;
	boolean displayBibleTabScroll = true;
	
	//-- Bible Panel Components
	public MyBibleTabbedPane bibleTabbedPane;
	public BibleTabbedPaneChangeListener bibleTabbedPaneChangeListener;
	public MyBibleDictTextPane bibleTextPane;
	public MyToolBarButton biblePrevChapterButton;
	public MyToolBarButton bibleNextChapterButton;
	public MyToolBarButton bibleStrongOnOffButton;
	public MyToolBarButton bibleMorphOnOffButton;
	public MyToolBarButton bibleBubbleOnOffButton;
	public MyToolBarButton bibleTransliterationOnOffButton;
	public MyToolBarButton bibleFootnoteOnOffButton;
	public MyToolBarButton bibleReferenceOnOffButton;
	MyToolBarButton bibleTabScrollOnOffButton;
	public MyToolBarButton bibleVerseOnNewLineOnOffButton;
	public MyToolBarButton bibleRedLettersOnOffButton;
	public MyToolBarButton bibleTranslateOnOffButton;
	public MyToolBarButton bibleClickLookupButton;
	public MyToolBarButton bibleOneChapterOnOffButton;
	public MyToolBarButton bibleScrollStartButton;
	public MyToolBarButton bibleScrollSpeedPlusButton;
	public MyToolBarButton bibleScrollSpeedMinusButton;
	public MyToolBarButton bibleReadingStartButton;
	public MyToolBarButton bibleParallelButton;
	public MyToolBarButton bibleParallelPlusButton;
	public MyToolBarButton bibleParallelMinusButton;
	public JPanel bibleCompPanel;
	
	//-- initing Components
	public void initBibleOneChapterOnOffButton() {
		// Off state takes precedence over displayOneChapter and disables chapter navigation.
		if (lastIsDisplayChapter == false) {
			bibleOneChapterOnOffButton.setIcon(SpecUtil.getOneChapterFindIcon());
			biblePrevChapterButton.setEnabled(false);
			bibleNextChapterButton.setEnabled(false);
		}
		else if (displayOneChapter == true) {
			bibleOneChapterOnOffButton.setIcon(SpecUtil.getOneChapterOnIcon());
			biblePrevChapterButton.setEnabled(true);
			bibleNextChapterButton.setEnabled(true);
		}
		else {
			bibleOneChapterOnOffButton.setIcon(SpecUtil.getOneChapterOffIcon());
			biblePrevChapterButton.setEnabled(true);
			bibleNextChapterButton.setEnabled(true);
		}
	}

	public void initBibleParallelButton() {
		// parallel type 1: compare view
		if (getParallelType() == 1) {
			bibleParallelButton.setIcon(SpecUtil.getViewCompareIcon());
		}
		else {
			bibleParallelButton.setIcon(SpecUtil.getViewParallelIcon());
		}
	}
	
	public void initBibleParallelPlusMinusButton() {
		if (canAddNewTab()) {
			bibleParallelPlusButton.setEnabled(true);
		}
		else {
			bibleParallelPlusButton.setEnabled(false);
		}

		if (canRemoveTab()) {
			bibleParallelMinusButton.setEnabled(true);
		}
		else {
			bibleParallelMinusButton.setEnabled(false);
		}
	}

	/**
	 * The icon follows the flag, but the button is enabled only if at least one selected bible has
	 * Strong's data; null entries are skipped, and no selection means disabled.
	 */
	public void initBibleStrongOnOffButton() {
		if (displayBibleStrongNumbers) {
			bibleStrongOnOffButton.setIcon(SpecUtil.getStrongOnIcon());
		}
		else {
			bibleStrongOnOffButton.setIcon(SpecUtil.getStrongOffIcon());
		}
		boolean isExist = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isStrongExist()) {
					isExist = true;
				}
			}
		}
		bibleStrongOnOffButton.setEnabled(isExist);
	}

	/**
	 * Enabled only if at least one selected bible has morphology data.
	 */
	public void initBibleMorphOnOffButton() {
		if (displayBibleMorph) {
			bibleMorphOnOffButton.setIcon(SpecUtil.getMorphOnIcon());
		}
		else {
			bibleMorphOnOffButton.setIcon(SpecUtil.getMorphOffIcon());
		}
		boolean isExist = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isMorphExist()) {
					isExist = true;
				}
			}
		}
		bibleMorphOnOffButton.setEnabled(isExist);
	}
	
	/**
	 * Enabled if any selected bible has Strong's, morphology or footnote data.
	 */
	public void initBibleBubbleOnOffButton() {
		if (displayBibleBubble) {
			bibleBubbleOnOffButton.setIcon(SpecUtil.getBubbleOnIcon());
		}
		else {
			bibleBubbleOnOffButton.setIcon(SpecUtil.getBubbleOffIcon());
		}
		boolean isExist = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isStrongExist() || bible.isMorphExist() || bible.isFootNoteExist()) {
					isExist = true;
				}
			}
		}
		bibleBubbleOnOffButton.setEnabled(isExist);
	}
	
	public void initBibleTranslateOnOffButton() {
		if (displayBibleTranslate) {
			bibleTranslateOnOffButton.setIcon(SpecUtil.getTranslateOnIcon());
		}
		else {
			bibleTranslateOnOffButton.setIcon(SpecUtil.getTranslateOffIcon());
		}
	}
	
	public void initBibleVerseOnNewLineOnOffButton() {
		if (displayBibleVersesOnNewLine) {
			bibleVerseOnNewLineOnOffButton.setIcon(SpecUtil.getVerseOnNewLineOnIcon());
		}
		else {
			bibleVerseOnNewLineOnOffButton.setIcon(SpecUtil.getVerseOnNewLineOffIcon());
		}
	}
	
	public void initBibleRedLettersOnOffButton() {
		if (displayBibleRedLetters) {
			bibleRedLettersOnOffButton.setIcon(SpecUtil.getRedLettersOnIcon());
		}
		else {
			bibleRedLettersOnOffButton.setIcon(SpecUtil.getRedLettersOffIcon());
		}
	}
	
	public void initBibleClickLookupMouseButton() {
		if (displayBibleClickLookupMouse) {
			bibleClickLookupButton.setIcon(SpecUtil.getDictLookupMouseOnIcon());
		}
		else {
			bibleClickLookupButton.setIcon(SpecUtil.getDictLookupMouseOffIcon());
		}
	}
	
	/**
	 * The policy is set, and the height recomputed, only when it differs from the current one. The
	 * tabbed pane may be null before it is built.
	 */
	public void initBibleTabScrollOnOffButton() {
		if (displayBibleTabScroll) {
			bibleTabScrollOnOffButton.setIcon(SpecUtil.getTabScrollOnIcon());
			if (bibleTabbedPane != null && bibleTabbedPane.getTabLayoutPolicy() != JTabbedPane.SCROLL_TAB_LAYOUT) {
				bibleTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				setTabbedPaneHeight(false);
			}
		}
		else {
			bibleTabScrollOnOffButton.setIcon(SpecUtil.getTabScrollOffIcon());
			if (bibleTabbedPane != null && bibleTabbedPane.getTabLayoutPolicy() != JTabbedPane.WRAP_TAB_LAYOUT) {
				bibleTabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
				setTabbedPaneHeight(false);
			}
		}
	}

	/**
	 * Enabled only if at least one selected bible has footnotes.
	 */
	public void initBibleFootnoteOnOffButton() {
		if (displayBibleFootnote) {
			bibleFootnoteOnOffButton.setIcon(SpecUtil.getFootnoteOnIcon());
		}
		else {
			bibleFootnoteOnOffButton.setIcon(SpecUtil.getFootnoteOffIcon());
		}
		boolean footnote = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isFootNoteExist()) {
					footnote = true;
				}
			}
		}
		bibleFootnoteOnOffButton.setEnabled(footnote);
	}

	/**
	 * The icon shows "on" if either the Hebrew or the Greek flag is set. Enabled only when a
	 * selected bible is Hebrew or Greek.
	 */
	public void initBibleTransliterationOnOffButton() throws Throwable {
		if (displayBibleHebrewTransliteration || displayBibleGreekTransliteration) {
			bibleTransliterationOnOffButton.setIcon(SpecUtil.getTransliterationOnIcon());
		}
		else {
			bibleTransliterationOnOffButton.setIcon(SpecUtil.getTransliterationOffIcon());
		}
		boolean greekOrHebrew = false;
		MyVector v = myBiblePanelUtil.getSelectedBibles();
		for (int i = 0; i < v.size(); i++) {
			MyBibleDb bible = (MyBibleDb)v.get(i);
			if (bible != null) {
				if (bible.isHebrewOrGreekLanguage()) {
					greekOrHebrew = true;
				}
			}
		}
		bibleTransliterationOnOffButton.setEnabled(greekOrHebrew);
	}

	/**
	 * Speed buttons are shown only while scrolling is running.
	 */
	public void initBibleScrollOnOffButton() {
		if (isScrollAlive()) {
			bibleScrollStartButton.setIcon(SpecUtil.getScrollOnIcon());
			bibleScrollSpeedMinusButton.setVisible(true);
			bibleScrollSpeedPlusButton.setVisible(true);
		}
		else {
			bibleScrollStartButton.setIcon(SpecUtil.getScrollOffIcon());
			bibleScrollSpeedMinusButton.setVisible(false);
			bibleScrollSpeedPlusButton.setVisible(false);
		}
	}
	
	/**
	 * Leaves the icon unchanged when there is no player.
	 */
	public void initBibleReadingButton() {
		if (ZalmeLin.myMp3Play != null) {
			if (ZalmeLin.myMp3Play.isPlaying()) {
				bibleReadingStartButton.setIcon(SpecUtil.getReadingStopIcon());
			}
			else {
				bibleReadingStartButton.setIcon(SpecUtil.getReadingStartIcon());
			}
		}
	}
	
	public void initBibleReferenceOnOffButton() {
		if (displayBibleCrossReference) {
			bibleReferenceOnOffButton.setIcon(SpecUtil.getReferenceOnIcon());
		}
		else {
			bibleReferenceOnOffButton.setIcon(SpecUtil.getReferenceOffIcon());
		}
	}
	
	/**
	 * The comparison panel is hidden in single view.
	 */
	public void initBibleCompPanelVisible() {
		// parallel type 0: normal single view
		bibleCompPanel.setVisible(getParallelType() != 0);
	}
	
	/**
	 * The comparison panel's visibility is set first, then the buttons that depend on the selected
	 * bibles and the parallel type.
	 */
	public void initAllButtons() throws Throwable {
		initBibleCompPanelVisible();

		initBibleOneChapterOnOffButton();

		initBibleStrongOnOffButton();
		initBibleMorphOnOffButton();
		initBibleBubbleOnOffButton();
		initBibleTranslateOnOffButton();
		initBibleVerseOnNewLineOnOffButton();
		initBibleRedLettersOnOffButton();
		initBibleClickLookupMouseButton();
		initBibleFootnoteOnOffButton();
		initBibleTransliterationOnOffButton();
		initBibleReferenceOnOffButton();
		initBibleScrollOnOffButton();
		initBibleTabScrollOnOffButton();

		initBibleParallelButton();
		initBibleParallelPlusMinusButton();	
	}
	
	public String getSplitPanePropertyName() {
		// Appends the portrait suffix, so each orientation keeps its own divider location.
		String str = "BIBLE_DIVIDERLOCATION3"+BibleUtil.getPortraitPropertyName();
		return str;
	}

	public void initBibleStyleConstants() throws Throwable {
		initBibleStyleConstants(null);
	}
	
	/**
	 * Null bible and zero increment are passed through unchanged.
	 */
	public void initBibleStyleConstants(MyBibleDb bible) throws Throwable {
		initBibleStyleConstants(bible, 0);
	}

	public void initBibleStyleConstants(MyBibleDb bible, int inc) throws Throwable {
		myBiblePanelUtil.initBibleStyleConstants(bible, true, true, inc);
	}
	
	public void increaseBibleStyleConstants(int inc) {
		myBiblePanelUtil.increaseBibleStyleConstants(inc);
	}
	
	//-- Tabbed pane listeners
	public class BibleTabbedPaneComponentAdapter extends ComponentAdapter {
		/**
		 * Tab row height is recomputed after each resize, since a wrapped layout can change the
		 * number of rows.
		 */
		public void componentResized(ComponentEvent e) {
			setTabbedPaneHeight(false);
		}
	}

	/**
	 * get through this when the tab is changed.
	 */
	public class BibleTabbedPaneChangeListener implements ChangeListener {
		
		public boolean enabled = true;

		/**
		 * Combo boxes are filled for the new tab before the text is redrawn, and forceRedraw is
		 * set before the reload so the same chapter is drawn again. Errors are printed and not
		 * rethrown, so a failing module does not break event handling.
		 */
		public void stateChanged(ChangeEvent e) {
			try {
				// While false, tab changes do not refill, redraw or update buttons.
				if (enabled) {
					MyTabbedPanePanel panel = getTabbedPanel();
					fillParallelComboBoxes(panel);
					bibleTextPane.forceRedraw = true;
					fillBibleWithOneChapter();
					MyBibleDb bible = getSelectedBible();
					BibleUtil.showDbMessageDialog(bible);
					initAllButtons();
				}
			}
			catch (Throwable ex) {
				MyUtil.printStackTrace(ex);
			}
		}
	}
	
	/**
	 * False while any parallel tab is still empty, so at most one empty parallel tab can be added
	 * at a time. Tabs of type 0 are not counted, and with no tabs the result is true.
	 */
	public boolean canAddNewTab() {
		for (int i = 0; i < bibleTabbedPane.getTabCount(); i++) {
			MyTabbedPanePanel panel = getTabbedPanel(i);
			if (panel != null) {
				if (panel.parallelType != 0) {
					if (panel.isEmpty()) {
						return false;
					}
				}
			}
		}
		return true;
	}
	

	/**
	 * True only with two or more parallel tabs, so the last parallel tab cannot be removed.
	 */
	public boolean canRemoveTab() {
		int count = 0;
		for (int i = 0; i < bibleTabbedPane.getTabCount(); i++) {
			MyTabbedPanePanel panel = getTabbedPanel(i);
			if (panel != null) {
				if (panel.parallelType != 0) {
					count++;
				}
			}
		}
		if (count > 1) {
			return true;
		}
		else {
			return false;
		}
	}

	//--- Tab Utilization
	public MyTabbedPanePanel getTabbedPanel() {
		if (bibleTabbedPane == null) {
			return null;
		}
		return getTabbedPanel(bibleTabbedPane.getSelectedIndex());
	}

	/**
	 * Returns null for index -1 (no selection) and for tabs whose component is not a
	 * MyTabbedPanePanel.
	 */
	public MyTabbedPanePanel getTabbedPanel(int index) {
		if (index < 0) {
			return null;
		}
		Component comp = bibleTabbedPane.myGetCurrentComponent(index);
		if (comp != null && comp instanceof MyTabbedPanePanel) { 
			return (MyTabbedPanePanel)comp;
		}
		return null;
	}

	public int getParallelType() {
		return getParallelType(bibleTabbedPane.getSelectedIndex());
	}

	/**
	 * Tabs without a panel count as type 0, single view.
	 */
	public int getParallelType(int index) {
		MyTabbedPanePanel panel = getTabbedPanel(index);
		if (panel != null) {
			return panel.parallelType;
		}
		else {
			return 0;
		}
	}

	/**
	 * Needs a selected tab holding a MyTabbedPanePanel.
	 */
	public void setParallelType(int parallelType) {
		int index = bibleTabbedPane.getSelectedIndex();
		MyTabbedPanePanel panel = getTabbedPanel(index);
		panel.parallelType = parallelType;
	}
	
	public String getSelectedBibleType() {
		MyBibleDb bible = getSelectedBible();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	public String getSelectedBibleType2() {
		MyBibleDb bible = getSelectedBible2();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	public String getSelectedBibleType3() {
		MyBibleDb bible = getSelectedBible3();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	public String getSelectedBibleType4() {
		MyBibleDb bible = getSelectedBible4();
		if (bible != null) {
			return bible.getBibleModuleCode();
		}
		return null;
	}
	
	/**
	 * Uses the selected tab; null when no tab is selected.
	 */
	public MyBibleDb getSelectedBible() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type);
			return bible;
		}
		return null;
	}

	public MyBibleDb getSelectedBible2() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type2);
			return bible;
		}
		return null;
	}

	public MyBibleDb getSelectedBible3() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type3);
			return bible;
		}
		return null;
	}

	public MyBibleDb getSelectedBible4() {
		MyTabbedPanePanel panel = getTabbedPanel();
		if (panel != null) {
			MyBibleDb bible = MyDbUtil.getBibleDb(panel.type4);
			return bible;
		}
		return null;
	}
	
	/**
	 * Fills empty slots from the right, one slot per step and in this order, e.g. (null, "A", "B",
	 * null) becomes ("A", "B", null, null). Returns without change if no first module is left
	 * after the shift.
	 */
	public void setSelectedBible(int parallelType, String bibleType, String bibleType2, String bibleType3, String bibleType4) throws Throwable {
		if (bibleType == null && bibleType2 != null) {
			bibleType = bibleType2;
			bibleType2 = null;
		}
		if (bibleType2 == null && bibleType3 != null) {
			bibleType2 = bibleType3;
			bibleType3 = null;
		}
		if (bibleType3 == null && bibleType4 != null) {
			bibleType3 = bibleType4;
			bibleType4 = null;
		}
		
		if (bibleType == null) {
			return;
		}
		
		// Unless isPrgRegModeShareware() is true, only the first module is kept and the others are
		// dropped.
		if (MyRegUtil.isPrgRegModeShareware() == false) {
			bibleType2 = null;
			bibleType3 = null;
			bibleType4 = null;
		}

		// A code containing "/" is passed whole to setSelectedParallelType, and the tab search
		// below is skipped.
		if (bibleType != null && bibleType.indexOf("/") != -1) {
			myBiblePanelUtil.setSelectedParallelType(bibleType);
			return;
		}
		
		MyVector bibleTypeV = new MyVector(4);
		if (bibleType != null) bibleTypeV.add(bibleType);
		if (bibleType2 != null) bibleTypeV.add(bibleType2);
		if (bibleType3 != null) bibleTypeV.add(bibleType3);
		if (bibleType4 != null) bibleTypeV.add(bibleType4);

		// If the current parallel tab already holds these modules, it stays selected, even when an
		// earlier tab matches too.
		if (getParallelType() != 0) {
			MyTabbedPanePanel panel = getTabbedPanel();
			if (doesTabbedPanelContain(panel, bibleTypeV)) {
				return;
			}
		}
		
		// Otherwise the first tab holding these modules is selected, which fires the change
		// listener.
		for (int i = 0; i < bibleTabbedPane.getTabCount(); i++) {
			MyTabbedPanePanel panel = getTabbedPanel(i);
			if (panel != null && doesTabbedPanelContain(panel, bibleTypeV)) {
				bibleTabbedPane.setSelectedIndex(i);
				return;
			}
		}
		
		// With no matching tab, only a parallel current tab is overwritten; in single view (type
		// 0) nothing changes.
		if (getParallelType() != 0) {
			MyTabbedPanePanel panel = getTabbedPanel();
			panel.type = bibleType;
			panel.type2 = bibleType2;
			panel.type3 = bibleType3;
			panel.type4 = bibleType4;
			// A parallelType of 0 keeps the tab's current type.
			if (parallelType != 0) {
				panel.parallelType = parallelType;
			}
			// The selected index has not changed, so no change event fires; the listener is called
			// directly, and it ignores its event argument.
			bibleTabbedPaneChangeListener.stateChanged(null);
		}
	}

}
