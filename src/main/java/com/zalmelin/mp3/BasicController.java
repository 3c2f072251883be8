package com.zalmelin.mp3;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * This is a basic player controller, it defines audio actions that can be 
 * performed during audio playback operations.
 */
public interface BasicController 
{
	/** 
	 * Opens an InputStream for playback. 
	 */
	public void open(InputStream in) throws BasicPlayerException;

        /**
         * Opens a File for playback.
         */
        public void open(File file) throws BasicPlayerException;

	/** 
	 * Opens URL for playback. 
	 */ 
	public void open(URL url) throws BasicPlayerException;

	/**
	 * Skip bytes in the File/InputStream. It will skip N frames matching 
	 * to bytesize, totalssize and number of frames.
	 */
	public long seek(long percentage, long bytespersample, long totalBytes) throws BasicPlayerException;
	
	/** 
	 * Start playing data from stream. 
	 * Playback will continue until format InputStream limit is reached.
	 */
	public void play() throws BasicPlayerException;
	
	/**
	 * Stop current playback.
	 */
	public void stop() throws BasicPlayerException;
	
	/**
	 * Pause current playback and remember context (position).
	 */
	public void pause() throws BasicPlayerException;
	
	/**
	 * Resume current playback from last context (position).
	 */
	public void resume() throws BasicPlayerException;
	
	/**
	 * Set current pan value(-1.0 <> 1.0) 
	 */
	public void setPan(double fPan) throws BasicPlayerException;

	/**
	 * Set current gain value (0.0 <> 1.0).
	 */
	public void setGain(double fGain) throws BasicPlayerException;		
}
