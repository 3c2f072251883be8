/*
 * Checks that values keep their meaning when one part of the program writes them and another reads
 * them, using the program that ReaderFixture starts. A morphology toggle on the main reader must
 * be seen by a newly built panel. The analyzer and bookmark panels must each take their Bible from
 * their own saved property. Attribute values holding quotes, semicolons and an ampersand must come
 * back unchanged after being written as HTML and parsed by a Swing HTMLDocument. Every program
 * call runs on the event thread through ReaderFixture.onEdt.
 */
package com.zalmelin.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.mp3.MyMp3Frame;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchAnalyzerPanel;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTMLDocument;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Settings and link values written one way and read another, and the mp3 frame's panel set. */
public class MyBiblePanelSlipsTest {
	@BeforeClass
	public static void start() throws Throwable {
		ReaderFixture.start();
	}

	@AfterClass
	public static void stop() {
		ReaderFixture.stop();
	}

	@Test
	public void morphologyToggleIsReadByTheNextPanel() throws Throwable {
		assertTrue(ReaderFixture.onEdt(new ReaderFixture.Job<Boolean>() {
			public Boolean call() throws Throwable {
				MyBiblePanel reader = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel;
				// on is the state the toggle should produce; the second call below switches it
				// back, so later tests find the reader as it was.
				boolean on = !reader.displayBibleMorph;
				reader.bibleMorphOnOff();
				// The new panel reads the setting when it is built, so it must match the value
				// that was just toggled on the reader.
				boolean next = new MyBiblePanel(new MyPanels(null), 1, null, null).displayBibleMorph;
				reader.bibleMorphOnOff();
				return next == on;
			}
		}));
	}

	@Test
	public void analyzerAndBookmarkPanelsRestoreTheirOwnBible() throws Throwable {
		// The two properties use different forms, so the joined result shows which property each
		// panel read.
		BibleUtil.sysDataProperties.setProperty("LAST_BIBLE_TYPE_SEARCHANALYZER", "2/KJV");
		BibleUtil.sysDataProperties.setProperty("LAST_BIBLE_TYPE_BOOKMARK", "2/KJV/KJV");
		MyRegUtil.setPrgRegModeShareware(); // the mode in which the last Bible of these panels is restored
		try {
			assertEquals("2/KJV 2/KJV/KJV", ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
				public String call() throws Throwable {
					MyPanels p = BibleUtil.zalmeLin.readerPanel.myPanels;
					// Both panels are built on the same MyPanels, and the expected string joins
					// each one's selected parallel type with a single space.
					return new MySearchAnalyzerPanel(p).myPanels.myBiblePanel.myBiblePanelUtil.getSelectedParallelType()
							+ " " + new MyBookmarkPanel(p).myPanels.myBiblePanel.myBiblePanelUtil.getSelectedParallelType();
				}
			}));
		} finally {
			// Freeware mode is set in finally, so it is set whether or not the assertion passes.
			MyRegUtil.setPrgRegModeFreeware();
		}
	}

	@Test
	public void linkValuesWithQuotesAndSemicolonsReadBackFromTheHtmlText() throws Throwable {
		final SimpleAttributeSet a = new SimpleAttributeSet(); // a footnote word, as the text formats mark it
		// The value holds a double quote, a semicolon and an ampersand, all of which must survive
		// escaping in an HTML attribute and parsing back.
		a.addAttribute("FOOTNOTE", "Or, \"the heavens\"; Heb. & Gk.");
		a.addAttribute("OPERATION", "REFOPEN;TST;1.1.1");
		a.addAttribute("STRONG", "G1");
		assertEquals("[Or, \"the heavens\"; Heb. & Gk.] [REFOPEN;TST;1.1.1] [G1]", ReaderFixture.onEdt(new ReaderFixture.Job<String>() {
			public String call() throws Throwable {
				StringBuilder html = new StringBuilder();
				MyBibleDictTextFormatParent.addHtml(html, "word", a, null, false, true, true, true);
				// The HTML is parsed through a JEditorPane of type text/html, which builds an
				// HTMLDocument.
				HTMLDocument doc = (HTMLDocument) new JEditorPane("text/html", html.toString()).getDocument(); // as HTML mode shows it
				// The attributes are taken from the character element at the first index of "word"
				// in the document's plain text.
				AttributeSet read = doc.getCharacterElement(doc.getText(0, doc.getLength()).indexOf("word")).getAttributes();
				// In the expected string each value comes back in square brackets, with the three
				// results joined by spaces.
				return MyBibleDictTextPaneUtil.getMyAttributeValues(read, "FOOTNOTE") + " "
						+ MyBibleDictTextPaneUtil.getMyAttributeValues(read, "OPERATION") + " "
						+ MyBibleDictTextPaneUtil.getMyAttributeValues(read, "STRONG");
			}
		}));
	}

	@Test
	public void mp3FrameShowsItsChapter() throws Throwable {
		MyMp3Frame frame = ReaderFixture.onEdt(new ReaderFixture.Job<MyMp3Frame>() {
			public MyMp3Frame call() throws Throwable {
				return new MyMp3Frame(); // opens at Matthew 1
			}
		});
		// successful is checked before dispose; the frame's panel is then read by reflection.
		assertTrue(frame.successful);
		frame.dispose();
		java.lang.reflect.Field f = MyMp3Frame.class.getDeclaredField("myBiblePanel");
		f.setAccessible(true);
		MyBiblePanel panel = (MyBiblePanel) f.get(frame);
		// In the KJV module "generation" occurs only in Matthew 1:1, so finding it shows the frame
		// filled its panel with that chapter.
		assertTrue(panel.bibleTextPane.getText().contains("generation"));
	}
}
