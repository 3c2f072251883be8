/*
 * Callbacks a report frame provides for property, toolbar and table updates.
 */
package com.zalmelin.uiutil;

public interface ReportFrameInterface {
  public void myNotifyPropertyChanged(ReportObject ro, String propertyName);
  public void setUnpressed(MyToolBarButton unpressedButton);
  public void refreshTables();
}
