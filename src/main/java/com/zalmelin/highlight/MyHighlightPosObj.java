package com.zalmelin.highlight;

/**
 * A highlight position in two forms: the offset in the text pane's document and the word
 * position stored with the highlight. -1 means not known.
 */
public class MyHighlightPosObj
{
	public int selectionPos=-1;
	
	public int wordPos=-1;

	public MyHighlightPosObj()
	{
	}
}
