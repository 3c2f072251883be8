/*
 * Holds one highlight: where it comes from, the range of word positions it covers (pos to
 * pos_end), its type and value, and an optional Bible reference whose parts default to -1.
 */
package com.zalmelin.highlight;

public class MyHighlightType 
{
    public String sourceDb;
    
    public int source_item_id;
    
    public int module_item_id;
    
    /**
     * In MyHighlightSplit, pos and pos_end are global positions and the end counts as inclusive;
     * both -1 means the whole word.
     */
    public int pos;
    
    public int pos_end;
    
    public int highlight_type;
    
    public String highlight_value;
    
    public int book=-1;
    
    public int chapter=-1;
    
    public int verse=-1;
    
    public int verse_end=-1;

	public MyHighlightType(String sourceDb, int source_item_id, int module_item_id, int pos, int pos_end, int highlight_type, String highlight_value) 
	{
		super();
		this.sourceDb=sourceDb;
		this.source_item_id = source_item_id;
		this.module_item_id = module_item_id;
		this.pos = pos;
		this.pos_end = pos_end;
		this.highlight_type = highlight_type;
		this.highlight_value = highlight_value;
	}//Of MyHighlightType
}//Of MyHighlightType
