/*
 * Callbacks tied to a MyTable: building its popup menu, selection and focus changes, the stages of
 * cell editing, and filter changes. Every method receives the table it concerns.
 */
package com.zalmelin.uiutil;

import javax.swing.JPopupMenu;

public interface MyTableListener {

  JPopupMenu myPopupMenuBuilding(MyTable myTable);

  void mySelectionChanged(MyTable myTable, int fromRowInShowing, int toRowInShowing, boolean isFromRowLastSelected, boolean selected);

  void myRowFocusChanged(MyTable myTable, int row, int column);

  void myBeforeEditing(MyTable myTable, int row, int column);

  boolean myEditingChanging(MyTable myTable, int row, int column, Object value);

  void myEditingChanged(MyTable myTable, int row, int column, Object value);

  void myEditingCanceled(MyTable myTable, int row, int column);
  
  void myFilterChanged(MyTable myTable);

}
