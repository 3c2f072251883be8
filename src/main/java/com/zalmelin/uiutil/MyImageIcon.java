package com.zalmelin.uiutil;

import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class MyImageIcon extends ImageIcon{

	public URL myLocation;

	public MyImageIcon(Image image, URL location) {
		super(image);

		myLocation = location;
	}

	public MyImageIcon(URL location) {
		super(location);

		myLocation = location;
	}

	public MyImageIcon(byte[] imageData, URL location) {
		super(imageData);

		myLocation = location;
	}

	public MyImageIcon(String filename, String description) throws MalformedURLException {
		super(filename, description);

		myLocation = new URL("file://" + filename);
	}

}
