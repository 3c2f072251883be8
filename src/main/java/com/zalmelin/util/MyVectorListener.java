/*
 * Callbacks for list changes: setting, removing or inserting at an index, appending, and removing
 * everything.
 */
package com.zalmelin.util;

public interface MyVectorListener {
  public void setElementAtListener(Object o, int index);
  public void removeElementAtListener(int index);
  public void insertElementAtListener(Object o, int index);
  public void addElementListener(Object o);
  public void removeAllElementsListener();
}
