package com.zalmelin.mp3;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import javazoom.spi.PropertiesContainer;

/**
 * Plays an mp3 (or any sound Java Sound can read) on a SourceDataLine of the default mixer. The mp3
 * decoding comes from the Java Sound providers mp3spi, jlayer and tritonus-share.
 * Positions are bytes of the source (encoded stream position) and milliseconds of the source.
 * seek(bytes, millis, start) restarts decoding at the frame at byte "bytes" (heard at "millis") and
 * plays from "start"; play stops at endMilliseconds. Reaching the end sends STOPPED with position -1,
 * stop() sends STOPPED with the current position.
 */
public class BasicPlayer implements BasicController {
	public static final int UNKNOWN = -1;
	public static final int PLAYING = 0;
	public static final int PAUSED = 1;
	public static final int STOPPED = 2;
	public static final int OPENED = 3;

	/**
	 * Verse position detection (MyMp3DetectHUN.audioBibliaComputePos): while isDetectThread is set,
	 * each ndx row of detect_ds (in time order) gets BYTES_TO_SKIP and MILLISEC_TO_SKIP of a frame
	 * at least one read block before its MILLISEC_START. Cleared at the end of the file.
	 */
	public static MyDataStore detect_ds;
	public static boolean isDetectThread = false;

	/** The decoded (PCM) stream. */
	public AudioInputStream m_audioInputStream;
	public Collection m_listeners = new ArrayList<>();
	/** Byte offset of the first audio frame (size of the ID3v2 tag). */
	public long headerSize;
	/** Playing stops here (milliseconds of the source); below 0 plays to the end. */
	public long endMilliseconds = -1;

	private Object source;
	private SourceDataLine line;
	private volatile int status = UNKNOWN;
	private long baseBytes;
	private long baseMillis;
	private long startMillis;
	private volatile long pcmBytes;
	private int blockSize;
	private boolean threadRunning;
	private int pauseCount;
	private int detectRow;

	public BasicPlayer() {
	}

	public void addBasicPlayerListener(BasicPlayerListener listener) {
		m_listeners.add(listener);
		listener.setController(this);
	}

	public int getStatus() {
		return status;
	}

	public void open(InputStream in) throws BasicPlayerException {
		openSource(in);
	}

	public void open(File file) throws BasicPlayerException {
		openSource(file);
	}

	public void open(URL url) throws BasicPlayerException {
		openSource(url);
	}

	private void openSource(Object src) throws BasicPlayerException {
		stop();
		synchronized (this) {
			closeStreams();
			m_audioInputStream = null;
			line = null;
		}
		detectRow = 0;
		source = src;
		openAt(0, 0);
		status = OPENED;
		startMillis = 0;
		Map props = new HashMap(m_audioInputStream.getFormat().properties());
		for (Object l : listeners()) {
			((BasicPlayerListener) l).opened(src, props);
		}
		fire(BasicPlayerEvent.OPENED, getEncodedStreamPosition());
	}

	/**
	 * Opens the source again, skipped to "bytes" (but at least past the ID3v2 tag), and decodes it to
	 * 16-bit PCM from there. An InputStream source can be opened only once.
	 */
	private void openAt(long bytes, long millis) throws BasicPlayerException {
		InputStream in = null;
		try {
			if (source instanceof File) {
				in = new FileInputStream((File) source);
			} else if (source instanceof URL) {
				in = ((URL) source).openStream();
			} else if (m_audioInputStream == null) {
				in = (InputStream) source;
			} else {
				throw new BasicPlayerException("The stream cannot be positioned.");
			}
			in = new BufferedInputStream(in);
			byte[] h = new byte[10];
			in.mark(10);
			int n = in.readNBytes(h, 0, 10);
			in.reset();
			headerSize = 0;
			if (n == 10 && h[0] == 'I' && h[1] == 'D' && h[2] == '3') {
				headerSize = 10 + ((h[6] & 0x7f) << 21 | (h[7] & 0x7f) << 14 | (h[8] & 0x7f) << 7 | (h[9] & 0x7f));
				if ((h[5] & 0x10) != 0) {
					headerSize += 10; // footer
				}
			}
			baseBytes = Math.max(bytes, headerSize);
			in.skipNBytes(baseBytes);
			AudioInputStream encoded = AudioSystem.getAudioInputStream(in);
			AudioFormat ef = encoded.getFormat();
			AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ef.getSampleRate(), 16,
					ef.getChannels(), ef.getChannels() * 2, ef.getSampleRate(), false);
			closeStreams();
			m_audioInputStream = AudioSystem.getAudioInputStream(pcm, encoded);
			baseMillis = millis;
			pcmBytes = 0;
			// Blocks of whole codec frames, so the decoder has read exactly the frames played.
			int unit = pcm.getFrameSize();
			if (ef.getFrameRate() > 0 && ef.getFrameRate() < ef.getSampleRate()) {
				unit *= Math.round(ef.getSampleRate() / ef.getFrameRate());
			}
			blockSize = unit * Math.max(1, 4096 / unit);
		} catch (Exception e) {
			if (in != null && in != source) {
				try {
					in.close();
				} catch (Exception e2) {
				}
			}
			throw e instanceof BasicPlayerException ? (BasicPlayerException) e : new BasicPlayerException(e);
		}
	}

	/**
	 * Restarts decoding at the frame at byte bytesToSkip of the source, which is heard at
	 * millisecondsToSkip; sound before startMilliseconds is decoded but not played.
	 */
	public long seek(long bytesToSkip, long millisecondsToSkip, long startMilliseconds) throws BasicPlayerException {
		synchronized (this) {
			openAt(bytesToSkip, millisecondsToSkip);
			startMillis = startMilliseconds;
			if (status == STOPPED) {
				status = OPENED;
			}
		}
		return baseBytes;
	}

	/** Source bytes decoded so far (the frames handed to the line). */
	public long getEncodedStreamPosition() {
		AudioInputStream ais = m_audioInputStream;
		if (ais instanceof PropertiesContainer) {
			// The decoder counts the frames and their sizes without the 4-byte frame headers.
			Map props = ((PropertiesContainer) ais).properties();
			Object pos = props.get("mp3.position.byte");
			Object frames = props.get("mp3.frame");
			if (pos instanceof Long && frames instanceof Long) {
				return baseBytes + (Long) pos + 4 * (Long) frames;
			}
		}
		return baseBytes + pcmBytes;
	}

	/** Milliseconds of the source at the end of the decoded frames. */
	private long getMillis() {
		AudioInputStream ais = m_audioInputStream;
		if (ais instanceof PropertiesContainer) {
			Object micros = ((PropertiesContainer) ais).properties().get("mp3.position.microseconds");
			if (micros instanceof Long) {
				return baseMillis + (Long) micros / 1000;
			}
		}
		AudioFormat f = ais.getFormat();
		return baseMillis + (long) (pcmBytes * 1000 / (f.getFrameRate() * f.getFrameSize()));
	}

	public void play() throws BasicPlayerException {
		synchronized (this) {
			if (status != OPENED) {
				return;
			}
			try {
				AudioFormat format = m_audioInputStream.getFormat();
				line = AudioSystem.getSourceDataLine(format);
				line.open(format);
				line.start();
			} catch (Exception e) {
				throw new BasicPlayerException(e);
			}
			status = PLAYING;
			threadRunning = true;
		}
		Thread thread = new Thread(this::run, "BasicPlayer");
		thread.setDaemon(true);
		fire(BasicPlayerEvent.PLAYING, getEncodedStreamPosition());
		thread.start();
	}

	private void run() {
		SourceDataLine myLine = line;
		byte[] buf = new byte[blockSize];
		long prevPos = baseBytes;
		long prevMillis = baseMillis;
		boolean end = false;
		boolean reachedEnd = false;
		boolean failed = false;
		try {
			AudioFormat f = m_audioInputStream.getFormat();
			int frameSize = f.getFrameSize();
			double bytesPerMilli = f.getFrameRate() * frameSize / 1000;
			while (!end) {
				long pos;
				long posMillis;
				int n;
				synchronized (this) {
					while (status == PAUSED) {
						wait();
					}
					if (status != PLAYING || line != myLine) {
						return;
					}
					pos = getEncodedStreamPosition();
					posMillis = getMillis();
					n = m_audioInputStream.readNBytes(buf, 0, buf.length);
					pcmBytes += n;
				}
				if (n <= 0) {
					break;
				}
				if (isDetectThread && detect_ds != null) {
					detect(prevPos, prevMillis, getMillis());
				}
				prevPos = pos;
				prevMillis = posMillis;
				// Frames decoded right after a seek may give no sound, so the block ends at the
				// decoded frames' time.
				long millis = getMillis() - (long) (n / bytesPerMilli);
				int from = 0;
				int to = n;
				if (startMillis > millis) {
					from = Math.min(n, (int) ((startMillis - millis) * bytesPerMilli) / frameSize * frameSize);
				}
				if (endMilliseconds >= 0 && getMillis() >= endMilliseconds) {
					to = Math.max(0, (int) ((endMilliseconds - millis) * bytesPerMilli) / frameSize * frameSize);
					end = true;
				}
				if (to > from) {
					myLine.write(buf, from, to - from);
				}
				Map props = m_audioInputStream instanceof PropertiesContainer
						? ((PropertiesContainer) m_audioInputStream).properties() : new HashMap();
				byte[] pcm = n == buf.length ? buf : Arrays.copyOf(buf, n);
				for (Object l : listeners()) {
					((BasicPlayerListener) l).progress(f.getEncoding().toString(), (int) getEncodedStreamPosition(),
							getMillis() * 1000, pcm, props);
				}
			}
			// Let the line play out. A pause meanwhile waits and drains again, a stop ends without
			// the end event.
			while (!reachedEnd) {
				int pauses = pauseCount;
				myLine.drain();
				synchronized (this) {
					while (status == PAUSED) {
						wait();
					}
					if (status != PLAYING || line != myLine) {
						return;
					}
					if (pauses == pauseCount) {
						status = STOPPED;
						reachedEnd = true;
					}
				}
			}
		} catch (Exception e) {
			MyUtil.errorLog(e);
			synchronized (this) {
				failed = status == PLAYING || status == PAUSED;
				status = STOPPED;
			}
		} finally {
			synchronized (this) {
				if (line == myLine && status != OPENED) {
					closeAll();
				} else {
					myLine.close();
					if (line == myLine || line == null) {
						threadRunning = false;
					}
				}
			}
		}
		if (reachedEnd) {
			isDetectThread = false;
			fire(BasicPlayerEvent.STOPPED, -1);
		} else if (failed) {
			fire(BasicPlayerEvent.STOPPED, getEncodedStreamPosition());
		}
	}

	/** Gives the ndx rows starting before "millis" the frame read one block earlier. */
	private void detect(long pos, long posMillis, long millis) {
		for (; detectRow < detect_ds.getRowCount(); detectRow++) {
			Integer start = detect_ds.getIntegerValueAt(detectRow, "MILLISEC_START");
			if (start != null && start.intValue() >= millis) {
				break;
			}
			detect_ds.setValueAt(Integer.valueOf((int) pos), detectRow, "BYTES_TO_SKIP");
			detect_ds.setValueAt(Integer.valueOf((int) posMillis), detectRow, "MILLISEC_TO_SKIP");
		}
	}

	private synchronized void closeAll() {
		threadRunning = false;
		if (line != null) {
			line.close();
		}
		closeStreams();
	}

	private void closeStreams() {
		if (m_audioInputStream != null) {
			try {
				m_audioInputStream.close();
			} catch (Exception e) {
			}
		}
	}

	public void stop() throws BasicPlayerException {
		long position;
		synchronized (this) {
			if (status != PLAYING && status != PAUSED && status != OPENED) {
				return;
			}
			status = STOPPED;
			position = getEncodedStreamPosition();
			if (line != null) {
				line.stop();
				line.flush();
			}
			if (!threadRunning) {
				closeStreams();
			}
			notifyAll();
		}
		fire(BasicPlayerEvent.STOPPED, position);
	}

	public void pause() throws BasicPlayerException {
		long position;
		synchronized (this) {
			if (status != PLAYING) {
				return;
			}
			status = PAUSED;
			pauseCount++;
			line.stop();
			position = getEncodedStreamPosition();
		}
		fire(BasicPlayerEvent.PAUSED, position);
	}

	public void resume() throws BasicPlayerException {
		resumePlayback();
	}

	/** Continues a paused playback where it stopped. */
	public void resumePlayback() throws BasicPlayerException {
		long position;
		synchronized (this) {
			if (status != PAUSED) {
				return;
			}
			position = getEncodedStreamPosition();
			line.start();
			status = PLAYING;
			notifyAll();
		}
		fire(BasicPlayerEvent.RESUMED, position);
	}

	public void setPan(double fPan) throws BasicPlayerException {
		control(FloatControl.Type.PAN).setValue((float) Math.max(-1.0, Math.min(1.0, fPan)));
	}

	/** Gain 0.0 - 1.0 as amplitude; 1.0 is 0 dB. */
	public void setGain(double fGain) throws BasicPlayerException {
		FloatControl c = control(FloatControl.Type.MASTER_GAIN);
		double db = fGain > 0 ? 20 * Math.log10(fGain) : c.getMinimum();
		c.setValue((float) Math.max(c.getMinimum(), Math.min(c.getMaximum(), db)));
	}

	private FloatControl control(FloatControl.Type type) throws BasicPlayerException {
		SourceDataLine l = line;
		if (l == null || !l.isOpen() || !l.isControlSupported(type)) {
			throw new BasicPlayerException(type + " is not supported.");
		}
		return (FloatControl) l.getControl(type);
	}

	private Object[] listeners() {
		return m_listeners.toArray();
	}

	private void fire(int code, long position) {
		BasicPlayerEvent event = new BasicPlayerEvent(this, code, (int) position);
		for (Object l : listeners()) {
			((BasicPlayerListener) l).stateUpdated(event);
		}
	}
}
