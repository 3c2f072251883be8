/*
 * A playback position: a byte offset and millisecond time to seek to, and the millisecond time
 * playing should start from, printed by toString as a three-number tuple.
 */
package com.zalmelin.mp3;

public class MyMp3Mark
{
	long bytesToSkip;        // adott pozíció byte offsetként
	long millisecondsToSkip; // adott pozíció ezredmásodpercben
	long startMilliseconds;
	
	
	public MyMp3Mark()
	{
		this(0, 0, 0);
	}

	
	public MyMp3Mark(long bytesToSkip, long millisecondsToSkip, long startMilliseconds)
	{
		this.bytesToSkip = bytesToSkip;
		this.millisecondsToSkip = millisecondsToSkip;
		this.startMilliseconds = startMilliseconds;
	}
	
	
	public String toString()
	{
		return "("+bytesToSkip+","+millisecondsToSkip+","+startMilliseconds+")";
	}
	
}
