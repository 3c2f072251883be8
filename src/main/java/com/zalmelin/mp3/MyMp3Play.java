/*
 * Plays a queue of audio Bible readings through a BasicPlayer, one queued entry at a time. Callers
 * fill readingVerseV with addVerse or addDetectVerse and then call playNext. playNext checks that
 * the needed jars exist, looks up the sound file and the start and end positions in the database,
 * and posts a selection update and a play task through MyUtil.post. This object listens to its own
 * player, so a STOPPED event with position -1 calls playNext again and the queue drains entry by
 * entry. Entries that resolve to no file are gathered in nemLejatszhatoV and reported together in
 * one error message.
 */
package com.zalmelin.mp3;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyAudioDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class MyMp3Play implements BasicPlayerListener {
	private String filename;
	private File file;
	public BasicPlayer player;
	private BasicController control;
	/**
	 * display prints only while this is true.
	 */
	private boolean out = false;
	/**
	 * Queue of MyAudioBibleObject entries; playNext always takes and removes index 0.
	 */
	public MyVector readingVerseV = new MyVector();
	/**
	 * Its runtime type (MySearchPanel, MyBiblePanel or MyBookmarkPanel) decides which panels get
	 * refreshed and which list row or chapter is shown for the playing entry.
	 */
	public Object sourcePanel;
	/**
	 * VerseParam values whose entries gave no file or positions, each carrying its audiobible id
	 * in tag2 for the error report.
	 */
	public MyVector nemLejatszhatoV = new MyVector();
	/**
	 * Entry now playing; playNext compares it with the previous one to decide between resuming and
	 * reopening.
	 */
	public MyAudioBibleObject lastAudioObject;

	/**
	 * End position used when no verse end is known, 1,800,000,000 ms, which is about 500 hours, so
	 * playback in effect runs to the end of the file.
	 */
	public static final int end_of_mp3 = 1800000000;

	/**
	 * The class loader covers three jars under lib, relative to the working directory, and is set
	 * only on the calling thread; other threads keep their own context class loader.
	 */
	public MyMp3Play() throws Throwable {
		// Create URLClassLoader using respective jars.
		URL[] urls = new URL[3];
		urls[0] = new File("lib/tritonus_share.jar").toURL();
		urls[1] = new File("lib/jl1.0.1.jar").toURL();
		urls[2] = new File("lib/mp3spi1.9.5.jar").toURL();
		URLClassLoader cl = new URLClassLoader(urls);

		// Set classloader to current thread.
		Thread.currentThread().setContextClassLoader(cl);
	}

	public void play(String filename, long bytesToSkip, long millisecondsToSkip,
			long startMilliseconds, long endMilliseconds) {
		if (filename == null)
			return;
		if (player != null) {
			// this.filename is set together with player, so it is non-null here; the same file
			// paused is resumed instead of being reopened.
			if (this.filename.equals(filename)) {
				if (player.getStatus() == BasicPlayer.PAUSED) {
					try {
						player.resumePlayback();
					} catch (Throwable e) {
						MyUtil.msgError(e);
					}
					return;
				}
			}
		}

		display("filename: " + filename + "   bytesToSkip: " + bytesToSkip
				+ "   millisecondsToSkip: " + millisecondsToSkip
				+ "   startMilliseconds: " + startMilliseconds);
		this.filename = filename;
		file = new File(filename);
		player = new BasicPlayer();

		control = player;
		player.addBasicPlayerListener(this);
		try {
			control.open(file);

			// Clamps the skip to the file size, so an offset past the end cannot be sought.
			if (bytesToSkip > file.length()) {
				bytesToSkip = (int) file.length();
			}
			// Seeks only when the skip lies past the header. For example, bytesToSkip 0 with any
			// positive headerSize plays from the start without a seek.
			if (bytesToSkip - player.headerSize > 0) {
				control.seek(bytesToSkip, millisecondsToSkip, startMilliseconds);

				// A seek that lands elsewhere is only logged through display; playback goes on
				// from wherever the stream now is.
				if (player.getEncodedStreamPosition() != bytesToSkip) {
					display("   SKIP ERROR: bytesToSkip:" + bytesToSkip
							+ "  current:" + player.getEncodedStreamPosition());
				}
			}

			// Set before play() so the player knows where this verse ends.
			player.endMilliseconds = endMilliseconds;
			control.play();
			// Gain and pan are set after play(); failures are ignored, so a line without these
			// controls still plays.
			try {
				control.setGain(0.85);
			} catch (Throwable e) {
			}
			try {
				control.setPan(0.0);
			} catch (Throwable e) {
			}
		} catch (BasicPlayerException e) {
			MyUtil.msgError(e);
		}
	}

	/**
	 * Decodes the file into a WAV in the document folder, named after the source without its
	 * extension. For example, ".../Gen01.mp3" becomes document path + "/Gen01.wav". The player is
	 * stopped and dropped in finally, whether or not the write succeeded.
	 */
	public void convertToWav(String filename) {
		if (filename == null)
			return;

		stop();

		this.filename = filename;
		file = new File(filename);
		player = new BasicPlayer();

		control = player;
		player.addBasicPlayerListener(this);
		try {
			control.open(file);

			String outName = MyUtil.getFileNameFromPath(filename);
			outName = MyUtil.getFileNameWithoutExtension(outName);
			String outputFilePath = MyUtil.getDocumentPath() + "/" + outName
					+ ".wav";
			MyUtil.println("outputFilePath:" + outputFilePath);
			File outputFile = new File(outputFilePath);
			AudioSystem.write(player.m_audioInputStream,
					AudioFileFormat.Type.WAVE, outputFile);
			try {
				control.setGain(0.85);
			} catch (Throwable e) {
			}
			try {
				control.setPan(0.0);
			} catch (Throwable e) {
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		} finally {
			stop();
		}
	}

	/**
	 * Does nothing when no player exists; the PAUSED event then refreshes the buttons through
	 * stateUpdated.
	 */
	public void pause() {
		if (player != null) {
			try {
				player.pause();
			} catch (BasicPlayerException e) {
				MyUtil.msgError(e);
			}
		}
	}

	public void stop() {
		if (player != null) {
			try {
				player.stop();

				// drop the listeners so the stopped player keeps no references
				if (player != null) {
					player.m_listeners = new ArrayList<>();
				}

				// With player null, isPlaying and isPaused return false, and the next play()
				// builds a fresh player.
				player = null;

			} catch (BasicPlayerException e) {
				MyUtil.msgError(e);
			}
		}
	}

	public boolean isPlaying() {
		if (player == null) {
			return false;
		}
		if (player.getStatus() == BasicPlayer.PLAYING) {
			return true;
		}
		return false;
	}

	public boolean isPaused() {
		if (player == null) {
			return false;
		}
		if (player.getStatus() == BasicPlayer.PAUSED) {
			return true;
		}
		return false;
	}

	/**
	 * Empty callbacks kept only to satisfy BasicPlayerListener; opening and progress need no
	 * handling here.
	 */
	public void opened(Object stream, Map properties) {
	}

	public void progress(String comment, int bytesread, long milliseconds,
			byte[] pcmdata, Map properties) {
	}

	public void stateUpdated(BasicPlayerEvent event) {
		// STOPPED with position -1 advances to the next queued entry. OPENED is ignored, and
		// PLAYING, PAUSED and RESUMED only refresh the buttons.
		if (event.getCode() == BasicPlayerEvent.STOPPED) {
			if (event.getPosition() == -1) {
				try {
					// Errors from playNext are shown with msgError rather than thrown back into
					// the player that raised the event.
					playNext();
				} catch (Throwable e) {
					MyUtil.msgError(e);
				}
			}
		} else if (event.getCode() != BasicPlayerEvent.OPENED) {
			if (event.getCode() == BasicPlayerEvent.PAUSED) {
				initBibleReadingButtons();
			} else if (event.getCode() == BasicPlayerEvent.RESUMED) {
				initBibleReadingButtons();
			} else if (event.getCode() == BasicPlayerEvent.PLAYING) {
				initBibleReadingButtons();
			}
		}
	}

	/*
	 * Refreshes the reading buttons of the main panels and of the panel the
	 * reading was started from.
	 */
	public void initBibleReadingButtons() {
		// The three main panels are always refreshed; after that, the panel the reading started
		// from and its linked panel are refreshed too.
		BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel
				.initBibleReadingButton();
		BibleUtil.zalmeLin.readerPanel.myPanels.myBibleSearchPanel
				.initBibleReadingButton();
		BibleUtil.zalmeLin.readerPanel.myPanels.myBookmarkPanel
				.initBibleReadingButton();

		if (sourcePanel instanceof MySearchPanel) {
			MySearchPanel searchPanel = (MySearchPanel) sourcePanel;
			searchPanel.myPanels.myBiblePanel.initBibleReadingButton();
			searchPanel.initBibleReadingButton();
		} else if (sourcePanel instanceof MyBiblePanel) {
			MyBiblePanel biblePanel = (MyBiblePanel) sourcePanel;
			biblePanel.initBibleReadingButton();
			// The search panel may not exist, so it is refreshed only when present.
			if (biblePanel.myPanels.myBibleSearchPanel != null) {
				biblePanel.myPanels.myBibleSearchPanel.initBibleReadingButton();
			}
		} else if (sourcePanel instanceof MyBookmarkPanel) {
			MyBookmarkPanel bookmarkFrame = (MyBookmarkPanel) sourcePanel;
			bookmarkFrame.initBibleReadingButton();
		}
	}

	public void setController(BasicController controller) {

	}

	public void display(String msg) {
		if (out) {
			MyUtil.println(msg);
		}
	}

	/**
	 * Splits milliseconds into parts with long arithmetic. For example, 3723456 gives hour 1,
	 * leaves 123456, then min 2, leaves 3456, then sec 3, leaves 456, and these are joined with
	 * MyUtil.strZero as hh:mm:ss.mmm.
	 */
	public static String getTimeStr(int millisec) {
		long temp = millisec;
		int hour = (int) (temp / 1000 / 60 / 60);
		temp -= hour * 1000 * 60 * 60;
		int min = (int) (temp / 1000 / 60);
		temp -= min * 1000 * 60;
		int sec = (int) (temp / 1000);
		temp -= sec * 1000;
		String timeStr = MyUtil.strZero(hour, 2) + ":" + MyUtil.strZero(min, 2)
				+ ":" + MyUtil.strZero(sec, 2) + "." + MyUtil.strZero(temp, 3);
		return timeStr;
	}

	/**
	 * The id -1000 marks the entry so that playNext hands it to MyMp3DetectHUN instead of playing
	 * it.
	 */
	public void addDetectVerse(int book, int chapter_from, int chapter_to)
			throws Throwable {
		VerseParam verseParam = new VerseParam();
		verseParam.book = book;
		verseParam.chapter = chapter_from;
		verseParam.chapterEnd = chapter_to;
		MyAudioBibleObject obj = new MyAudioBibleObject();
		obj.verseParam = verseParam;
		obj.audiobible_id = -1000;
		addVerse(obj);
	}

	public void addVerse(MyAudioBibleObject obj) throws Throwable {
		readingVerseV.add(obj);
		// A new entry discards failures left from an earlier reading, so they are not reported
		// with this one.
		if (nemLejatszhatoV.size() != 0) {
			nemLejatszhatoV = new MyVector();
		}
	}
	
	/**
	 * Set once all four jars have been found, so the file checks run only once per instance.
	 */
	private boolean checked = false;

	public void playNext() throws Throwable {
		// The first missing jar throws; checked stays false, so the next call checks again.
		// this.file is overwritten by each check.
		if (!checked) {
			String fileNameStr = "." + File.separator + "lib"
					+ File.separator + "mp3spi1.9.5.jar";
			this.file = new File(fileNameStr);
			if (!file.exists()) {
				throw new Exception(MyUtil.fordit("This path doesn't exist.")
						+ ": " + fileNameStr + "\n\n"
						+ MyUtil.fordit("It hasn’t been installed yet.")
						+ " "
						+ MyUtil.fordit("This file is necessary to play mp3 soundfile."));
			}
		
			fileNameStr = "." + File.separator + "lib" + File.separator
					+ "jl1.0.1.jar";
			this.file = new File(fileNameStr);
			if (!file.exists()) {
				throw new Exception(MyUtil.fordit("This path doesn't exist.")
						+ ": " + fileNameStr + "\n\n"
						+ MyUtil.fordit("It hasn’t been installed yet.")
						+ " "
						+ MyUtil.fordit("This file is necessary to play mp3 soundfile."));
			}
			
			fileNameStr = "." + File.separator + "lib" + File.separator
					+ "basicplayer3.0.jar";
			this.file = new File(fileNameStr);
			if (!file.exists()) {
				throw new Exception(MyUtil.fordit("This path doesn't exist.")
						+ ": " + fileNameStr + "\n\n"
						+ MyUtil.fordit("It hasn’t been installed yet.")
						+ " "
						+ MyUtil.fordit("This file is necessary to play mp3 soundfile."));
			}
	
			fileNameStr = "." + File.separator + "lib" + File.separator
					+ "tritonus_share.jar";
			this.file = new File(fileNameStr);
			if (!file.exists()) {
				throw new Exception(MyUtil.fordit("This path doesn't exist.")
						+ ": " + fileNameStr + "\n\n"
						+ MyUtil.fordit("It hasn’t been installed yet.")
						+ " "
						+ MyUtil.fordit("This file is necessary to play mp3 soundfile."));
			}
			checked = true;
		}

		// Failures are reported when the source is the Bible panel or the queue is empty, so list
		// panels report once after every entry has been tried. Reporting also clears the rest of
		// the queue.
		if (nemLejatszhatoV.size() != 0) {
			boolean lehet = false;
			if (sourcePanel instanceof MyBiblePanel) {
				lehet = true;
			} else if (readingVerseV.size() == 0) {
				lehet = true;
			}
			if (lehet) {
				String str = "";
				Integer audiobible_id = null;
				for (int i = 0; i < nemLejatszhatoV.size(); i++) {
					VerseParam v1 = (VerseParam) nemLejatszhatoV.get(i);
					if (!"".equals(str)) {
						str += "; ";
					}
					// The Audio Bible name in the message comes from the first failed entry's id
					// only.
					if (audiobible_id == null) {
						audiobible_id = (Integer) v1.tag2;
					}
					str += v1.getVerseParamText();
					// Lists at most ten verses. For example, with 12 failures the loop stops after
					// i = 9 and adds "..."; with exactly 10 failures all of them are listed.
					if( nemLejatszhatoV.size() > 10 && i > 8 ) {
						str += "...";
						break;
					}
				}
				MyDataStore ds = BibleUtil.sysDataDb.getAudioBibles(audiobible_id.intValue());
				String name = "";
				if( ds.getRowCount() > 0 ) {
					name = ds.getStringValueAt(0, "name");
				}
				MyUtil
						.msgError(
								"",
								MyUtil.fordit("The following verses cannot be played:")
										+ "\n\n"
										+ str
										+ "\n\n"
										+ MyUtil.fordit("Audio Bible") + ": "
										+ name);
				readingVerseV = new MyVector();
			}
		}

		// An empty queue ends the reading: the player is stopped and the buttons show the idle
		// state.
		if (readingVerseV.size() == 0) {
			stop();
			initBibleReadingButtons();
			return;
		}
		// The previous entry is kept so that a paused replay of the same verse can resume.
		MyAudioBibleObject prevLastAudioObject = lastAudioObject;
		lastAudioObject = (MyAudioBibleObject) readingVerseV.get(0);
		VerseParam verseParam = lastAudioObject.verseParam;
		readingVerseV.remove(0);

		// addDetect
		if (lastAudioObject.audiobible_id == -1000) {
			final String filename0 = MyMp3DetectHUN
					.getAudioBibliaMp3FileName(lastAudioObject.verseParam.book,
							lastAudioObject.verseParam.chapter);
			stop();
			MyUtil.post(new Runnable() {
				public void run() {
					try {
						MyMp3DetectHUN.audioBibliaComputePos(filename0,
								lastAudioObject.verseParam.book,
								lastAudioObject.verseParam.chapter,
								lastAudioObject.verseParam.chapterEnd);
					} catch (Throwable e) {
						MyUtil.msgError(e);
					}
				}
			});
			return;
		}

		Integer bytes_to_skip = null;
		Integer millisec_to_skip = null;
		Integer millisec_start = null;
		Integer millisec_end = null;
		String filename = null;
		String audio_type = null;
		if (millisec_start == null) {
			// Whole-chapter lookup: a row in audiobible_detail gives the file and plays it from 0
			// to end_of_mp3.
			String sql = "SELECT filename FROM audiobible_detail WHERE audiobible_id="
					+ lastAudioObject.audiobible_id
					+ " and book="
					+ verseParam.book
					+ " and chapter=" + verseParam.chapter;
			MyVector typeV = new MyVector().addAgain(3);
			MyDataStore ds = BibleUtil.sysDataDb.query(sql, typeV);
			if (ds.getRowCount() > 0) {
				filename = ds.getStringValueAt(0, 0);
				bytes_to_skip = 0;
				millisec_to_skip = 0;
				millisec_start = 0;
				millisec_end = end_of_mp3;
			}
			// A listed file missing from disk empties the queue and stops, instead of trying later
			// entries.
			if (!MyUtil.isEmpty(filename)) {
				File file = new File(filename);
				if (!file.exists()) {
					MyUtil.msgError("", MyUtil.fordit("This path doesn't exist.") + "\n\n" + filename);
					readingVerseV.removeAllElements();
					stop();
					return;
				}
			}
			sql = "SELECT audio_type FROM audiobible WHERE id="
					+ lastAudioObject.audiobible_id;
			typeV = new MyVector().addAgain(3);
			MyDataStore audiobibleDS = BibleUtil.sysDataDb.query(sql, typeV);
			if (audiobibleDS.getRowCount() > 0) {
				audio_type = audiobibleDS.getStringValueAt(0, 0);
			}

			// An audio_type switches to verse-level positions. They are reset to null first, so a
			// verse not found in the index leaves them null and the entry counts as not playable.
			// The filename from audiobible_detail is kept.
			if (!MyUtil.isEmpty(audio_type)) {
				bytes_to_skip = null;
				millisec_to_skip = null;
				millisec_start = null;
				millisec_end = null;
				MyAudioDb audioDb = MyDbUtil.getAudioDb(audio_type);
				if (audioDb != null) {
					VerseParam verseParam2 = new VerseParam(verseParam.book,
							verseParam.chapter, verseParam.verse, null);
					int startID = audioDb.searchAudioVerseIndex(verseParam2);
					if (startID != -1) {
						bytes_to_skip = audioDb.audioVerseDS.getIntegerValueAt(
								startID, "BYTES_TO_SKIP");
						millisec_to_skip = audioDb.audioVerseDS
								.getIntegerValueAt(startID, "MILLISEC_TO_SKIP");
						millisec_start = audioDb.audioVerseDS
								.getIntegerValueAt(startID, "MILLISEC_START");
						// A verse range takes its end from getChapterLastMillisec; a single verse
						// uses its own MILLISEC_END.
						if (verseParam.verseEnd > 0) {
							millisec_end = audioDb.getChapterLastMillisec(
									startID, verseParam);
						} else {
							millisec_end = audioDb.audioVerseDS
									.getIntegerValueAt(startID,
											"MILLISEC_END");
							// With no stored end, the verse ends 200 ms before the next row
							// starts, if that row is in the same file. For example, next start
							// 61200 gives end 61000.
							if (millisec_end == null) {
								if (startID + 1 <= audioDb.audioVerseDS
										.getRowCount() - 1) {
									if (audioDb.isSameFileName(startID,
											startID + 1)) {
										millisec_end = audioDb.audioVerseDS
												.getIntegerValueAt(startID + 1,
														"MILLISEC_START")
												.intValue()
												- 200;
									}
								}
							}
							if (millisec_end == null) {
								millisec_end = end_of_mp3;
							}
							// A stored end is also capped at the next same-file start minus 200.
							// For example, end 62000 with next start 61500 becomes 61300.
							if( millisec_end != null ) {
								if (startID + 1 <= audioDb.audioVerseDS
										.getRowCount() - 1) {
									if (audioDb.isSameFileName(startID,
											startID + 1)) {
										Integer millisec_end2 = audioDb.audioVerseDS
										.getIntegerValueAt(startID + 1, "MILLISEC_START");
										if( millisec_end2 != null ) {
											if( millisec_end.intValue() > millisec_end2.intValue() - 200 ) {
												millisec_end = millisec_end2.intValue() - 200;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// All three values are needed to play; otherwise the entry goes to nemLejatszhatoV.
		if (filename != null && bytes_to_skip != null && millisec_end != null) {
			boolean continuePlaying = false;
			// Same audiobible, equal verse and a paused player mean the paused playback is resumed
			// rather than reopened at its start.
			if( prevLastAudioObject != null ) {
				if( prevLastAudioObject.audiobible_id == lastAudioObject.audiobible_id ) {
					if( prevLastAudioObject.verseParam != null ) {
						if( prevLastAudioObject.verseParam.equals( lastAudioObject.verseParam, false ) ) {
							if( isPaused() ) {
								continuePlaying = true;
							}
						}
					}
				}
			}
			
			if( ! continuePlaying ) {
				stop();

				// The selection update is posted before the play task, which is posted next.
				MyUtil.post(new Runnable() {
					public void run() {
						try {
							if (sourcePanel instanceof MySearchPanel) {
								MySearchPanel searchPanel = (MySearchPanel) sourcePanel;
								// The stored row index is used only when it falls inside the
								// current list model.
								if ((lastAudioObject.sourcePanelPosition >= 0)
										&& (lastAudioObject.sourcePanelPosition <= searchPanel.searchResultListModel
												.getSize() - 1)) {
									searchPanel.searchResultList
											.setSelectedIndex(lastAudioObject.sourcePanelPosition);
									searchPanel.searchResultList
											.ensureIndexIsVisible(lastAudioObject.sourcePanelPosition);
								}
							} else if (sourcePanel instanceof MyBiblePanel) {
								MyBiblePanel biblePanel = (MyBiblePanel) sourcePanel;
								biblePanel.setSelectedBible(0,
										verseParam.bibleType, null, null, null);
								biblePanel.fillBibleWithOneChapter(
										verseParam.book, verseParam.chapter,
										verseParam.verse,
										(MySearching) verseParam.tag1);
							} else if (sourcePanel instanceof MyBookmarkPanel) {
								MyBookmarkPanel bookmarkFrame = (MyBookmarkPanel) sourcePanel;
								if ((lastAudioObject.sourcePanelPosition >= 0)
										&& (lastAudioObject.sourcePanelPosition <= bookmarkFrame.searchResultListModel
												.getSize() - 1)) {
									bookmarkFrame.searchResultList
											.setSelectedIndex(lastAudioObject.sourcePanelPosition);
									bookmarkFrame.searchResultList
											.ensureIndexIsVisible(lastAudioObject.sourcePanelPosition);
								}								
							}
						} catch (Throwable e) {
							MyUtil.msgError(e);
						}
					}
				});

				// Final copies are needed because the locals are reassigned above and so cannot be
				// captured by the anonymous Runnable.
				final String final_filename = filename;
				final Integer final_bytes_to_skip = bytes_to_skip;
				final Integer final_millisec_to_skip = millisec_to_skip;
				final Integer final_millisec_start = millisec_start;
				final Integer final_millisec_end = millisec_end;
				MyUtil.post(new Runnable() {
					public void run() {
						try {
							play(
									final_filename,
									final_bytes_to_skip.intValue(),
									final_millisec_to_skip.intValue(),
									final_millisec_start.intValue(),
									final_millisec_end.intValue());
						} catch (Throwable e) {
							MyUtil.msgError(e);
						}
					}
				});
			} else { // continuePlaying
				player.resumePlayback();
			}
		} else {
			// Tags the verse with its audiobible id for the report, then recurses to the next
			// entry, one call deeper for each failed entry in a row.
			verseParam.tag2 = new Integer(lastAudioObject.audiobible_id);
			nemLejatszhatoV.add(verseParam);
			playNext();
		}
	}

}
