/*
 * Declares a single callback that receives a text message.
 */
package com.zalmelin.makedb;

public
interface MyMakeDbInterface {
	public void myMessage(String message);
}
