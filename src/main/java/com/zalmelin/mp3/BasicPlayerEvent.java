package com.zalmelin.mp3;

import java.util.EventObject;

/**
 * State change of a BasicPlayer. The position is the encoded stream position in bytes; a STOPPED
 * event with position -1 means the end of the stream (or of the requested part) was reached.
 */
public class BasicPlayerEvent extends EventObject {
	public static final int OPENED = 1;
	public static final int PLAYING = 2;
	public static final int STOPPED = 3;
	public static final int PAUSED = 4;
	public static final int RESUMED = 5;

	private int code;
	private int position;

	public BasicPlayerEvent(Object source, int code, int position) {
		super(source);
		this.code = code;
		this.position = position;
	}

	public int getCode() {
		return code;
	}

	public int getPosition() {
		return position;
	}
}
