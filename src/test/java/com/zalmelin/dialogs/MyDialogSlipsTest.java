/*
 * Runs dialogs and text helpers of the started program as a user would, each test building its
 * dialog on the event thread through ReaderFixture.onEdt, changing controls, disposing it and
 * reading what it produced. The class setup starts the program, builds a HUN Bible and a
 * Strong_HU_HEB dictionary through MyMakeDb, and starts again so those modules are listed; later
 * tests rely on that state. Texts the program reports are collected in ReaderFixture.messages,
 * which a test clears before the step it checks. Settings written to BibleUtil.sysDataProperties
 * stay for later tests unless the test writes them back.
 */
package com.zalmelin.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.ReaderFixture;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.strongjoin.MyStrongJoinFrame;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Slips in the copy, translation, note and audio-Bible dialogs and the morphology text, run in the started program. */
public class MyDialogSlipsTest {
	@BeforeClass
	public static void start() throws Throwable {
		ReaderFixture.start();
		// a HUN Bible made as from the program's jar (in classes the import reads the maintainer's titles)
		ReaderFixture.onEdt(() -> new ZalmeLin(true) { public boolean isItJar() { return true; } });
		// The source is a single verse, Genesis 1:1, so this translation has no New Testament
		// text, which the copy notice test relies on; the pairs after the text set the module's
		// type and language.
		ReaderFixture.make(MyMakeDb.CREATE_BIBLE, "HUN.bbl", "1\t1\t1\tKezdetben teremte Isten\n", "BIBLE_TYPE", "HUN", "LANGUAGE", "hu");
		// A one-entry Hungarian dictionary under Strong number 7225, typed and tagged the same way
		// as the Bible.
		ReaderFixture.make(MyMakeDb.CREATE_DICT, "Strong_HU_HEB.dic", "7225\tkezdet\n", "DICT_TYPE", "Strong_HU_HEB", "LANGUAGE", "hu");
		ReaderFixture.start(); // the new modules are found at start
	}

	@AfterClass
	public static void stop() {
		ReaderFixture.stop();
	}

	/**
	 * The reader's Bible panel, the parent the copy and verse chooser dialogs are opened on.
	 */
	static MyBiblePanel reader() {
		return BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
	}

	@Test
	public void copyWithDictionaryTextWhenTheStrongDictionaryIsNone() throws Throwable {
		// '-' selects no Greek Strong dictionary, the case where including dictionary texts must
		// still give the copy and no message; the empty value set afterwards keeps later tests off
		// this case.
		BibleUtil.sysDataProperties.setProperty("DICTIONARY_SELECTION_GREEK1", "-");
		ReaderFixture.messages.clear();
		String html = ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
			public String call() throws Throwable {
				// Opened on book 43, chapter 1, verse 1 as both start and end of the range.
				MyCopyDialog d = new MyCopyDialog(reader(), 43, 1, 1, null, null, false);
				d.includeDictionaryTextsCheckBox.setSelected(true);
				d.dispose();
				// The HTML is built after dispose, from the state the controls were left in.
				return d.fillFormatTextPane(0, false);
			}
		});
		BibleUtil.sysDataProperties.setProperty("DICTIONARY_SELECTION_GREEK1", "");
		assertEquals("[]", ReaderFixture.messages.toString());
		// The verse text, which holds "Word", must still be there although no dictionary text
		// could be added.
		assertTrue(html, html.contains("Word"));
	}

	@Test
	public void copyRangeEndFollowsTheStartBookBack() throws Throwable {
		String html = ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
			public String call() throws Throwable {
				MyCopyDialog d = new MyCopyDialog(reader(), 43, 1, 1, null, null, false);
				d.book1ComboBox.setSelectedItem(1); // John 1:1 - 1:1 becomes Genesis 1:1 - 1:1
				d.dispose();
				return d.fillFormatTextPane(0, false);
			}
		});
		// "God" shows the Genesis verse was copied, and no "Word" shows no John text was kept.
		assertTrue(html, html.contains("God") && !html.contains("earth") && !html.contains("Word"));
	}

	@Test
	public void copyOfAVerseTheTranslationLacksShowsTheNotice() throws Throwable {
		ReaderFixture.messages.clear();
		ReaderFixture.onEdt(() -> {
			MyCopyDialog d = new MyCopyDialog(reader(), 43, 1, 1, null, null, false);
			d.bibleComboBox.setSelectedItem("HUN"); // Genesis 1:1 only
			// OK asks for John 1:1 from a Bible without it; the check below wants that one notice
			// and nothing else.
			d.okButton.doClick();
			d.dispose();
			return null;
		});
		assertEquals("[This translation is an Old Testament only.]", ReaderFixture.messages.toString());
	}

	@Test
	public void translateDialogKeepsTheChosenDictionary() throws Throwable {
		BibleUtil.sysDataProperties.setProperty("TRANSLATE_la", "LA1"); // LA2 is listed first
		assertEquals("LA1", ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
			public String call() throws Throwable {
				// Looks up "lux" for language "la"; the dialog must select the dictionary the
				// TRANSLATE_la setting names rather than the first one it lists.
				MyTranslateDialog d = new MyTranslateDialog(BibleUtil.zalmeLin, "lux", "", "", "la");
				d.dispose();
				return ((MyDictDbFile) d.searchDbSpinner.getSelectedItem()).getDictModuleCode();
			}
		}));
	}

	@Test
	public void noteCategoriesAreListedOnceAfterReloading() throws Throwable {
		assertEquals(Boolean.TRUE, ReaderFixture.onEdt(new ReaderFixture.Job<Boolean>() {
			public Boolean call() throws Throwable {
				MyDictDbSQL notes = (MyDictDbSQL) BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.getSelectedDict();
				MyNoteAddDialog d = new MyNoteAddDialog(BibleUtil.zalmeLin, null, notes, 0, "Title", true);
				// The count after the constructor's own load must be above zero, and a second load
				// must replace the list rather than add to it, so the count is unchanged.
				int count = d.categoryComboBox.getItemCount();
				d.loadCategories(); // as after a new or modified category
				d.dispose();
				return count > 0 && d.categoryComboBox.getItemCount() == count;
			}
		}));
	}

	@Test
	public void commentaryEntryOkFollowsTheTypedVerse() throws Throwable {
		assertEquals("false true", ReaderFixture.onEdt(() -> {
			// On the MyCommentary dictionary the name field takes a verse reference.
			MyNoteAddDialog d = new MyNoteAddDialog(BibleUtil.zalmeLin, null, (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary"), 0, null, false);
			d.nameTextField.setText("");
			// OK must be off while the reference is empty and on once "Gen 1:1" is typed; "false
			// true" records both states.
			boolean empty = d.okButton.isEnabled();
			d.nameTextField.setText("Gen 1:1");
			d.dispose();
			return empty + " " + d.okButton.isEnabled();
		}));
	}

	@Test
	public void verseChooserListsTheVersesOfTheNewTestamentBookPickedAfterAnOldOne() throws Throwable {
		assertEquals(Integer.valueOf(1), ReaderFixture.onEdt(() -> {
			MyVerseChooserDialog d = new MyVerseChooserDialog(BibleUtil.zalmeLin, reader(), null);
			d.book1List.setSelectedIndex(0); // Genesis 1: two verses
			d.book2List.setSelectedIndex(0); // Matthew 1: one verse
			d.dispose();
			// Two here would mean the Genesis verse list was kept after Matthew was picked.
			return d.verseListModel.getSize();
		}));
	}

	@Test
	public void reflexivePronounOfTheThirdPersonIsDescribed() {
		// The description must name the person, case and number the code carries.
		String text = BibleUtil.myDecline.getMorphText("F-3ASM");
		assertTrue(text, text.contains("Third person") && text.contains("Accusative") && text.contains("Singular"));
	}

	@Test
	public void audioBibleWithDescriptorReopensInDescriptorMode() throws Throwable {
		// The stored audio Bible's id opens the dialog; the verse radio button being selected
		// shows it came back in descriptor mode.
		final int id = BibleUtil.sysDataDb.setAudioBible(0, "Audio", "KJV", "/tmp", "KJVAUDIO", 1);
		assertEquals(Boolean.TRUE, ReaderFixture.onEdt(new ReaderFixture.Job<Boolean>() {
			public Boolean call() throws Throwable {
				MyImportMp3BibleDialog d = new MyImportMp3BibleDialog(BibleUtil.zalmeLin, id);
				d.dispose();
				return d.verseRButton.isSelected();
			}
		}));
	}

	/**
	 * The long timeout covers waiting for the prompt, the chooser and the join frame.
	 */
	@Test(timeout = 120000)
	public void strongJoinChooserOpensOnTheHunOfTheFrameWhichThenShowsTheVerse() throws Throwable {
		new File("OszovStrong").mkdir(); // its word lists, here a translation dictionary
		// Both word list names get a copy of the LA1 translation dictionary from the user database
		// folder, replacing any left by an earlier run.
		for (String name : new String[] { "ENG_HUN_N.dic", "BDB_eloford.dic" })
			Files.copy(new File(MyDbUtil.getDatabaseUserDir(), "LA1.transl").toPath(), new File("OszovStrong", name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		ReaderFixture.input = "password_placeholder"; // its password, as typed at its prompt
		// Posted with invokeLater so the test thread stays free to wait for the windows the
		// command opens.
		SwingUtilities.invokeLater(() -> BibleUtil.zalmeLin.actionPerformed(new ActionEvent(BibleUtil.zalmeLin, 0, "MENU_STRONG_JOIN")));
		MyVerseChooserDialog d = ReaderFixture.await(MyVerseChooserDialog.class);
		// Cleared once the chooser is up, so no later prompt gets this answer.
		ReaderFixture.input = null;
		// Choosing the first book and pressing OK opens the join frame.
		ReaderFixture.onEdt(() -> { d.book1List.setSelectedIndex(0); d.okButton.doClick(); return null; });
		MyStrongJoinFrame f = ReaderFixture.await(MyStrongJoinFrame.class);
		MyPanels panels = ReaderFixture.field(f, "myPanels");
		String text = ReaderFixture.onEdt(() -> { f.dispose(); return panels.myBiblePanel.bibleTextPane.getText(); });
		// The frame's Bible pane must hold the HUN verse built in setup and "beginning".
		assertTrue(text, text.contains("Kezdetben") && text.contains("beginning"));
	}
}
