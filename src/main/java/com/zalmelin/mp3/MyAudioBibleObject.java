/*
 * Carries a VerseParam, an audio-bible id and a panel position; both numbers default to -1.
 */
package com.zalmelin.mp3;

import com.zalmelin.db.VerseParam;

public class MyAudioBibleObject
{
	public VerseParam verseParam;
	public int audiobible_id = -1;
	public int sourcePanelPosition = -1;
}
