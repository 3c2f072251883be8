package com.zalmelin.mp3;

/**
 * Error of the audio player (opening, decoding or the output line).
 */
public class BasicPlayerException extends Exception {

	public BasicPlayerException(String msg) {
		super(msg);
	}

	public BasicPlayerException(Throwable cause) {
		super(cause);
	}
}
