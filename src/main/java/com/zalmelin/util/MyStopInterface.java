package com.zalmelin.util;

/*
Egy futo folyamat leallitasa (stopTheProcess, isStopped) es uzenetek atadasa (displayMessage).
*/

public interface MyStopInterface {
  /**
   * A stop request is only reported; the running code decides when to check and end.
   */
  public abstract boolean isStopped();
  public abstract void stopTheProcess();
  public abstract void displayMessage(String message1, String message2, String message3, Object object);
}
