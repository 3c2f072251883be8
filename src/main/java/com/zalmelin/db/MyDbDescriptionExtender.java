/*
 * Callback that appends extra text for a selected word in an item.
 */
package com.zalmelin.db;

public interface MyDbDescriptionExtender {
	  public void descriptionExtender(int item_id, int selectStart, int selectEnd, String word, StringBuilder addText);
}
