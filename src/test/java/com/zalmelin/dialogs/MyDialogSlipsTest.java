package com.zalmelin.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.ReaderFixture;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.prgutil.BibleUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Slips in the copy, translation, note and audio-Bible dialogs, run in the started program. */
public class MyDialogSlipsTest {
	@BeforeClass
	public static void start() throws Throwable {
		ReaderFixture.start();
	}

	@AfterClass
	public static void stop() {
		ReaderFixture.stop();
	}

	static MyBiblePanel reader() {
		return BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
	}

	@Test
	public void copyWithDictionaryTextWhenTheStrongDictionaryIsNone() throws Throwable {
		BibleUtil.sysDataProperties.setProperty("DICTIONARY_SELECTION_GREEK1", "-");
		ReaderFixture.messages.clear();
		String html = ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
			public String call() throws Throwable {
				MyCopyDialog d = new MyCopyDialog(reader(), 43, 1, 1, null, null, false);
				d.includeDictionaryTextsCheckBox.setSelected(true);
				d.dispose();
				return d.fillFormatTextPane(0, false);
			}
		});
		BibleUtil.sysDataProperties.setProperty("DICTIONARY_SELECTION_GREEK1", "");
		assertEquals("[]", ReaderFixture.messages.toString());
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
		assertTrue(html, html.contains("God") && !html.contains("earth") && !html.contains("Word"));
	}

	@Test
	public void translateDialogKeepsTheChosenDictionary() throws Throwable {
		BibleUtil.sysDataProperties.setProperty("TRANSLATE_la", "LA1"); // LA2 is listed first
		assertEquals("LA1", ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
			public String call() throws Throwable {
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
				int count = d.categoryComboBox.getItemCount();
				d.loadCategories(); // as after a new or modified category
				d.dispose();
				return count > 0 && d.categoryComboBox.getItemCount() == count;
			}
		}));
	}

	@Test
	public void audioBibleWithDescriptorReopensInDescriptorMode() throws Throwable {
		final int id = BibleUtil.sysDataDb.setAudioBible(0, "Audio", "KJV", "/tmp", "KJVAUDIO", 1);
		assertEquals(Boolean.TRUE, ReaderFixture.onEdt(new ReaderFixture.Job<Boolean>() {
			public Boolean call() throws Throwable {
				MyImportMp3BibleDialog d = new MyImportMp3BibleDialog(BibleUtil.zalmeLin, id);
				d.dispose();
				return d.verseRButton.isSelected();
			}
		}));
	}
}
