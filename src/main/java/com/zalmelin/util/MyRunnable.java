/*
 * Abstract Runnable base with a stop flag: stopTheProcess sets a volatile flag that the running
 * code must poll through isStopped. displayMessage only stores its arguments in package-visible
 * fields.
 */
package com.zalmelin.util;

public abstract class MyRunnable implements Runnable, MyStopInterface {
  volatile boolean isStopped=false;
  public void runWithParameter(Object o, Object par) {
  }
  Object object;
  String message1;
  String message2;
  String message3;

  public boolean isStopped() {
    return isStopped;
  }

  public void stopTheProcess() {
    isStopped = true;
  }

  public void displayMessage(String message1, String message2, String message3, Object object) {
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.object = object;
  }
  
}
