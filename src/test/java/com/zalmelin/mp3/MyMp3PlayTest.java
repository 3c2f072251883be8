package com.zalmelin.mp3;

import static org.junit.Assert.*;

import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading aloud on the default sound line (without a sound card: stubs/asoundrc as $HOME/.asoundrc).
 * The working folder must hold lib/ with the decoder jars, as the program's folder does.
 */
public class MyMp3PlayTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private MySysDataDbSQL db;

	/** Records the player's events with the chapter being read; the reading buttons are left out. */
	static class Recorder extends MyMp3Play {
		final List<String> events = Collections.synchronizedList(new ArrayList<>());
		final CountDownLatch done = new CountDownLatch(1);

		Recorder() throws Throwable {
		}

		public void stateUpdated(BasicPlayerEvent event) {
			events.add(event.getCode() + (event.getPosition() == -1 ? " end" : " at " + event.getPosition())
					+ " ch" + lastAudioObject.verseParam.chapter);
			super.stateUpdated(event);
		}

		public void initBibleReadingButtons() {
			// playNext calls this with the player gone once the queue is empty.
			if (player == null) {
				done.countDown();
			}
		}
	}

	@BeforeClass
	public static void soundLine() throws Exception {
		AudioSystem.getSourceDataLine(new AudioFormat(16000, 16, 1, true, false));
	}

	@Before
	public void setUp() throws Throwable {
		db = new MySysDataDbSQL(new File(tmp.getRoot(), "MySysData.db").getPath(), true);
		db.createDb("MySysData", "MySysData", null);
		db.myInit();
		BibleUtil.sysDataDb = db;
	}

	@After
	public void tearDown() throws Exception {
		BibleUtil.sysDataDb = null;
		db.getMyCon().con.close();
	}

	private MyAudioBibleObject chapter(int audiobible_id, int chapter) {
		MyAudioBibleObject obj = new MyAudioBibleObject();
		obj.verseParam = new VerseParam(37, chapter, 1, "KJV");
		obj.audiobible_id = audiobible_id;
		return obj;
	}

	@Test(timeout = 30000)
	public void registeredBiblePlaysTheChapterAndThenTheNext() throws Throwable {
		// Registered as MyImportMp3BibleUtil does for a folder of one-chapter files.
		File dir = new File(getClass().getResource("/mp3/haggai").toURI());
		db.beginTransaction();
		int id = db.setAudioBible(0, "Haggai", "KJV", dir.getPath(), null, 0);
		db.deleteAudioBibleDetails(id);
		db.setAudioBibleDetail(id, 0, 37, 1, new File(dir, "37_Haggai_01.mp3").getPath());
		db.setAudioBibleDetail(id, 0, 37, 2, new File(dir, "37_Haggai_02.mp3").getPath());
		db.commitTransaction();

		Recorder mp3 = new Recorder();
		mp3.addVerse(chapter(id, 1));
		mp3.addVerse(chapter(id, 2));
		mp3.playNext();
		mp3.done.await();

		// Chapter 1 (with its ID3 tag skipped) to its end, then chapter 2 to its end.
		assertEquals(Arrays.asList("1 at 111 ch1", "2 at 111 ch1", "3 end ch1", "1 at 0 ch2", "2 at 0 ch2",
				"3 end ch2"), mp3.events);
		assertEquals(0, mp3.nemLejatszhatoV.size());
		assertFalse(mp3.isPlaying());
	}

	@Test(timeout = 30000)
	public void pauseAndResumeContinueFromTheSamePosition() throws Throwable {
		String file = new File(getClass().getResource("/mp3/haggai/37_Haggai_02.mp3").toURI()).getPath();
		List<Long> micros = Collections.synchronizedList(new ArrayList<>());
		Recorder mp3 = new Recorder() {
			public void progress(String type, int bytes, long microseconds, byte[] pcm, Map properties) {
				micros.add(microseconds);
				if (microseconds >= 500000 && micros.get(micros.size() - 2) < 500000) {
					pause();
				}
			}
		};
		mp3.lastAudioObject = chapter(1, 2);
		mp3.play(file, 0, 0, 0, MyMp3Play.end_of_mp3);
		while (!mp3.isPaused()) {
			Thread.sleep(10);
		}
		int atPause = micros.size();
		Thread.sleep(300);
		assertEquals("nothing is decoded while paused", atPause, micros.size());

		// The same file again while paused resumes.
		mp3.play(file, 0, 0, 0, MyMp3Play.end_of_mp3);
		mp3.done.await();

		String paused = mp3.events.get(2);
		assertTrue(paused, paused.startsWith("4 at "));
		assertEquals("5" + paused.substring(1), mp3.events.get(3));
		assertEquals("3 end ch2", mp3.events.get(4));
		assertEquals(5, mp3.events.size());
		assertTrue(micros.size() > atPause);
		for (int i = 1; i < micros.size(); i++) {
			assertTrue("position goes on at " + i + ": " + micros, micros.get(i) > micros.get(i - 1));
		}
		// Played to the end of the 1.5 s file.
		assertTrue(micros.get(micros.size() - 1) >= 1500000);
	}
}
