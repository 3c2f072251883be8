/*
 * A base application frame whose methods are defaults for subclasses to override. Queries return
 * null, false, an empty string or a new empty MyVector. Handlers do nothing, and fordit returns
 * its input unchanged.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class MyMain extends JFrame implements ActionListener {

	/**
	 * Created with the frame, so getSysProperties returns this same object on every call.
	 */
	private MyProperties tempProp = new MyProperties(false);

	public Class getMainClass() {
		return null;
	}

	public MyMain() {
		super();
	}

	public MyMain(String title) {
		super(title);
	}

	public void setMenuState() {
	}

	public void setMenuState(Object activeObject) {
	}

	public MyCon getMyCon() {
		return null;
	}

	public MyCon getMyCon(Component comp) {
		return null;
	}

	public boolean isItJar() {
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
	}

	public MyProperties getSysProperties() {
		return tempProp;
	}

	public String fordit(String source) {
		return source;
	}

	public String getVersion() {
		return "";
	}

	public void addLastInternal(String name) {
	}

	/**
	 * A new vector on each call, so changes a caller makes to it are not seen by later calls.
	 */
	public MyVector getOpenedFrames() {
		return new MyVector();
	}

	public MyVector getOpenedFrames(Component plusInternalFrame) {
		return new MyVector();
	}

	public Component getSelectedFrame() {
		return null;
	}

	public String getFrameTitle(Component comp) {
		return null;
	}

	public boolean canSaveResultAsTable() {
		return false;
	}

	public void saveResultAsTable(MyTable myTable) {
	}
}
