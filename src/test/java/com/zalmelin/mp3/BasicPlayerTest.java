/*
 * Opens real mp3 files through BasicPlayer with a listener that logs each state event as "code
 * position" and every progress time in microseconds. A latch is released at the first STOPPED
 * event. One test seeks to a frame boundary with a verse window and expects playback to start past
 * the seek time and end near the requested end with the "3 -1" marker. The other expects pause
 * then stop to report a real position instead.
 */
package com.zalmelin.mp3;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The test files are 16 kHz mono mp3 at 16 kbit/s: 72-byte frames of 36 ms. */
public class BasicPlayerTest {
	/**
	 * Synchronized, because the listener may be called from the player's own thread while the test
	 * thread reads the lists.
	 */
	final List<String> events = Collections.synchronizedList(new ArrayList<>());
	final List<Long> micros = Collections.synchronizedList(new ArrayList<>());
	final CountDownLatch stopped = new CountDownLatch(1);

	private BasicPlayer open(String name) throws Exception {
		BasicPlayer player = new BasicPlayer();
		player.addBasicPlayerListener(new BasicPlayerListener() {
			public void stateUpdated(BasicPlayerEvent event) {
				events.add(event.getCode() + " " + event.getPosition());
				if (event.getCode() == BasicPlayerEvent.STOPPED) {
					stopped.countDown();
				}
			}

			public void setController(BasicController controller) {
			}

			public void opened(Object stream, Map properties) {
			}

			public void progress(String type, int bytes, long microseconds, byte[] pcm, Map properties) {
				micros.add(microseconds);
			}
		});
		player.open(new File(getClass().getResource("/mp3/haggai/" + name).toURI()));
		return player;
	}

	@Test(timeout = 10000)
	public void verseSeekPlaysFromItsFrameToItsEnd() throws Exception {
		BasicPlayer player = open("37_Haggai_01.mp3");
		assertEquals(111, player.headerSize);
		// A verse from 1000 ms to 1300 ms, decoding restarted at frame 20 (720 ms).
		long frame20 = player.headerSize + 20 * 72;
		player.seek(frame20, 720, 1000);
		assertEquals(frame20, player.getEncodedStreamPosition());
		player.endMilliseconds = 1300;
		player.play();
		assertTrue(stopped.await(5, TimeUnit.SECONDS));
		assertEquals("3 -1", events.get(events.size() - 1));
		// The first progress time already lies past 720 ms, so timing goes on from the seek point
		// rather than from zero.
		assertTrue(micros.toString(), micros.get(0) > 720000);
		long last = micros.get(micros.size() - 1);
		// The last time must reach the 1300 ms end but may run past it by up to 200 ms, a few 36
		// ms frames.
		assertTrue(micros.toString(), last >= 1300000 && last < 1500000);
	}

	@Test(timeout = 10000)
	public void explicitStopIsNotTheEnd() throws Exception {
		BasicPlayer player = open("37_Haggai_02.mp3");
		player.play();
		player.pause();
		assertEquals(BasicPlayer.PAUSED, player.getStatus());
		player.stop();
		assertTrue(stopped.await(5, TimeUnit.SECONDS));
		// Gives any late events time to arrive before the log is checked for the end marker.
		Thread.sleep(700);
		// MyMp3Play reads on only after STOPPED with -1; a stop must give a real position.
		assertFalse(events.toString(), events.contains("3 -1"));
		assertTrue(events.toString(), events.get(events.size() - 1).matches("3 \\d+"));
		assertEquals(BasicPlayer.STOPPED, player.getStatus());
	}
}
