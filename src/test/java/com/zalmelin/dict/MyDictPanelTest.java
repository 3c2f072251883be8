/*
 * Drives the dictionary and note panels of the running main window on the event thread and checks
 * what they show or store. onEdt runs each step with invokeAndWait and rethrows its error on the
 * test thread, so failed assertions inside steps fail the test. The class setup creates the
 * program only when no other test class has, and keeps it in z for the tests.
 */
package com.zalmelin.dict;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegUtil;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The dictionary and note panels of the main window (started as ZalmeLin.main does). */
public class MyDictPanelTest {
	static ZalmeLin z;

	interface Step {
		void run() throws Throwable;
	}

	static void onEdt(Step step) throws Throwable {
		Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Throwable e) {
				error[0] = e;
			}
		});
		if (error[0] != null)
			throw error[0];
	}

	@BeforeClass
	public static void start() throws Throwable {
		onEdt(() -> {
			if (BibleUtil.zalmeLin == null)
				new ZalmeLin(true);
		});
		z = BibleUtil.zalmeLin;
	}

	@Test(timeout = 60000)
	public void bubbleSwitchedOffStaysOffAtTheNextStart() throws Throwable {
		onEdt(() -> {
			// bubble help follows the setting only in the mode the registration dialogs set
			boolean wasShareware = MyRegUtil.isPrgRegModeShareware();
			MyRegUtil.setPrgRegModeShareware();
			try {
				// The bubble is set on first, so the off command has a setting to change.
				BibleUtil.sysDataProperties.setProperty("DISPLAY_BIBLE_BUBBLE", "YES");
				MyDictPanel dict = z.readerPanel.myPanels.myDictPanel;
				dict.actionPerformed(new ActionEvent(dict.dictBubbleOnOffButton, 0, MyDictPanel.DISPLAY_DICT_BUBBLE_OFF));
				// A new panel reads the setting as at the next start, and must come up with the
				// bubble off.
				assertFalse(new MyDictPanel(z.readerPanel.myPanels, false, false).displayDictBubble);
			} finally {
				if (!wasShareware)
					MyRegUtil.setPrgRegModeFreeware();
			}
		});
	}

	@Test(timeout = 60000)
	public void nextReferencesMenuNamesTheEntries() throws Throwable {
		MyDictDbSQL notes = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
		// Two new notes give the ids the history entries point to; finally deletes both.
		int a = notes.setItem(0, "Alpha", -1, true);
		int b = notes.setItem(0, "Beta", -1, true);
		try {
			onEdt(() -> {
				// The window is shown so the drop-down menu can open on it.
				z.setVisible(true);
				MyDictPanel panel = z.readerPanel.myPanels.myNotePanel;
				// Alpha then Beta shown, then "previous reference"
				panel.dictTextPane.historyPrevNext.add(new MyDictParam(a, null, null, null, "MyNote"));
				panel.dictTextPane.historyPrevNext.add(new MyDictParam(b, null, null, null, "MyNote"));
				panel.dictTextPane.historyPrevNext.prev();
				panel.actionPerformed(new ActionEvent(panel.dictLookupHistoryNextDropDownButton, 0,
						MyDictPanel.DICT_HISTORY_NEXT_REFERENCES));
				// The popup the drop-down opened heads the selection path; its first item names
				// the single next reference.
				JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
				String text = ((JMenuItem) menu.getComponent(0)).getText();
				menu.setVisible(false);
				// The title, two spaces, then the dictionary code in brackets.
				assertEquals("Beta  (MyNote)", text);
			});
		} finally {
			onEdt(() -> z.setVisible(false));
			notes.deleteItem(a, true, false);
			notes.deleteItem(b, true, false);
		}
	}
}
