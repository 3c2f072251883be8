package com.zalmelin.mp3;

import java.util.Map;

/**
 * This interface is used for callback (from BasicPlayer to BasicController).
 * In fact, it simulates an EventQueue.
 */
public interface BasicPlayerListener 
{
	/**
	 * Called by BasicPlayer object. The implementation of BasicEvent is responsable for decoding
	 * Object value (@see getValue()) according to each BasicPlayerEvent type (@see getCode()).
	 */
	public void stateUpdated(BasicPlayerEvent event);
	
	/**
	 * Called by BasicPlayer object. Sets the BasicController that this BasicPlayer instance should inform
	 * for incoming event. Once set, BasicController will be signaled (through @see method) during 
	 * BasicPlayer operation (PLAYING, PAUSED, STOPPED...)
	 */
	public void setController(BasicController controller);
	
	/**
	 * Informs BasicController that stream opened by BasicPlayer object generated a new property map.
	 * PropertyMap should contains both MetaData and AudioFormat map tuples.
	 */
	public void opened(Object stream, Map properties);
	
	/**
	 * Informs BasicController that stream opened by BasicPlayer object generated a new MetaData tuple map.
	 */
	public void progress(String encodedType, int encodedSize, long microsecondsPosition, byte[] pcmData, Map properties);
}
