/*
 * Holds a parallel flag and up to four type strings on a zero-sized Swing panel. It turns them
 * into a display label, and into a slash-separated text that setInternal reads back into the
 * fields.
 */
package com.zalmelin.prgutil;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MyTabbedPanePanel extends JPanel {
	public int parallelType = 0;
	public String type, type2, type3, type4;
	
	public MyTabbedPanePanel() {
		super();
		
		// Zero-sized placeholder content, so the panel takes no space in the tabbed pane
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(0, 0));
		label.setMaximumSize(new Dimension(0, 0));
		label.setMinimumSize(new Dimension(0, 0));
		this.add(label);
		
		// The panel gets the same zero sizes as its label, including its current size, so neither
		// takes up any room.
		this.setPreferredSize(new Dimension(0, 0));
		this.setMaximumSize(new Dimension(0, 0));
		this.setMinimumSize(new Dimension(0, 0));
		this.setSize(new Dimension(0, 0));
	}

	/**
	 * Joins the non-empty types in field order. With parallelType non-zero, each type gets a
	 * leading "/" and a space separates them, so "A","B" give "/A /B"; with 0 they run together as
	 * "AB". When no type is set the result is "+".
	 */
	public String getTypeName() {
		String s = "";
		if (!MyUtil.isEmpty(type)) {
			if (parallelType != 0) {
				if (!MyUtil.isEmpty(s))
					s += " ";
				s += "/";
			}
			s += type;
		}
		if (!MyUtil.isEmpty(type2)) {
			if (parallelType != 0) {
				if (!MyUtil.isEmpty(s))
					s += " ";
				s += "/";
			}
			s += type2;
		}
		if (!MyUtil.isEmpty(type3)) {
			if (parallelType != 0) {
				if (!MyUtil.isEmpty(s))
					s += " ";
				s += "/";
			}
			s += type3;
		}
		if (!MyUtil.isEmpty(type4)) {
			if (parallelType != 0) {
				if (!MyUtil.isEmpty(s))
					s += " ";
				s += "/";
			}
			s += type4;
		}
		if (MyUtil.isEmpty(s))
			s = "+";
		return s;
	}

	public boolean isEmpty() {
		if (MyUtil.isEmpty(type) &&
				MyUtil.isEmpty(type2) &&
				MyUtil.isEmpty(type3) &&
				MyUtil.isEmpty(type4))
			return true;
		else
			return false;
	}

	/**
	 * Always starts with parallelType, then adds "/type" for each non-empty field, so 1, "A", "B"
	 * give "1/A/B". Empty fields are skipped, so later values move to earlier positions.
	 */
	public String getInternal() {
		String s = "";
		s += parallelType;
		
		if (!MyUtil.isEmpty(type)) {
			s += "/";
			s += type;
		}
		if (!MyUtil.isEmpty(type2)) {
			s += "/";
			s += type2;
		}
		if (!MyUtil.isEmpty(type3)) {
			s += "/";
			s += type3;
		}
		if (!MyUtil.isEmpty(type4)) {
			s += "/";
			s += type4;
		}
		return s;
	}
	
	/**
	 * Fills fields by token position; fields beyond the token count keep their earlier values.
	 */
	public void setInternal(String internal) {
		MyVector v = com.zalmelin.util.MyUtil.tokenize(internal, "/");
		
		if (v.size() >= 1){
			parallelType = MyUtil.stringToInt((String)v.get(0));
		}
		if (v.size() >= 2){
			type = (String)v.get(1);
		}
		if (v.size() >= 3){
			type2 = (String)v.get(2);
		}
		if (v.size() >= 4){
			type3 = (String)v.get(3);
		}
		if (v.size() >= 5){
			type4 = (String)v.get(4);
		}
	}
}
