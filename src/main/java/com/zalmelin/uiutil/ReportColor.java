/*
 * Extends Color with a colour that may refer to a Swing look-and-feel or AWT system colour instead
 * of holding fixed components. systemColorType selects the mode: COLOR_TYPE_NORMAL holds a plain
 * colour, the negative constants name UIManager keys resolved at construction into myColor, and
 * the codes 0 and 7 to 19 are read from SystemColor each time getRGB runs. getRGB, getAlpha,
 * getMyName and equals branch on that type. As a result, what getRGB reports comes from myColor or
 * SystemColor, not from the components passed to the superclass constructor.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIManager;

public class ReportColor extends Color {

	/**
	 * Non-negative type codes are not declared here; getRGB and getMyName recognise 0 and 7 to 19
	 * as SystemColor entries.
	 */
	public static int COLOR_TYPE_NORMAL                         = -100;
	public static int COLOR_TYPE_TRANSPARENT                    = -101;
	public static int COLOR_TYPE_LABEL_FOREGROUND               = -200;
	public static int COLOR_TYPE_LABEL_BACKGROUND               = -201;
	public static int COLOR_TYPE_TEXTFIELD_FOREGROUND           = -202;
	public static int COLOR_TYPE_TEXTFIELD_BACKGROUND           = -203;
	public static int COLOR_TYPE_COMBOBOX_FOREGROUND            = -204;
	public static int COLOR_TYPE_COMBOBOX_BACKGROUND            = -205;
	public static int COLOR_TYPE_PANEL_FOREGROUND               = -206;
	public static int COLOR_TYPE_PANEL_BACKGROUND               = -207;
	public static int COLOR_TYPE_BUTTON_FOREGROUND              = -208;
	public static int COLOR_TYPE_BUTTON_BACKGROUND              = -209;
	public int systemColorType = COLOR_TYPE_NORMAL;
	/**
	 * Stays YELLOW when the system-colour constructor gets a type it has no branch for, including
	 * NORMAL and the SystemColor codes.
	 */
	public Color myColor = Color.YELLOW;

	//----------------------------------------------------------------------------
	// system color
	public ReportColor(int aSystemColorType, int ignore) {
		// The superclass is built from rgb 0, which is opaque black. The real colour lives in
		// myColor and is exposed through the overridden getRGB. The second argument is never read.
		super(0);
		systemColorType = aSystemColorType;
		// UIManager values are captured once here, so a later look-and-feel change does not update
		// this object. UIManager.getColor returns null for a key the current look and feel lacks.
		if (systemColorType == COLOR_TYPE_TRANSPARENT) {
			// Transparent is white with alpha 0, so getRGB gives 0x00FFFFFF and getAlpha gives 0.
			myColor = new Color(255,255,255,0);
		}
		else if (systemColorType == COLOR_TYPE_LABEL_BACKGROUND) {
			myColor = UIManager.getColor("Label.background");
		}
		else if (systemColorType == COLOR_TYPE_LABEL_FOREGROUND) {
			myColor = UIManager.getColor("Label.foreground");
		}
		else if (systemColorType == COLOR_TYPE_TEXTFIELD_BACKGROUND) {
			myColor = UIManager.getColor("TextField.background");
		}
		else if (systemColorType == COLOR_TYPE_TEXTFIELD_FOREGROUND) {
			myColor = UIManager.getColor("TextField.foreground");
		}
		else if (systemColorType == COLOR_TYPE_COMBOBOX_BACKGROUND) {
			myColor = UIManager.getColor("ComboBox.background");
		}
		else if (systemColorType == COLOR_TYPE_COMBOBOX_FOREGROUND) {
			myColor = UIManager.getColor("ComboBox.foreground");
		}
		else if (systemColorType == COLOR_TYPE_PANEL_BACKGROUND) {
			myColor = UIManager.getColor("Panel.background");
		}
		else if (systemColorType == COLOR_TYPE_PANEL_FOREGROUND) {
			myColor = UIManager.getColor("Panel.foreground");
		}
		else if (systemColorType == COLOR_TYPE_BUTTON_BACKGROUND) {
			myColor = UIManager.getColor("Button.background");
		}
		else if (systemColorType == COLOR_TYPE_BUTTON_FOREGROUND) {
			myColor = UIManager.getColor("Button.foreground");
		}
	}

	public ReportColor(int rgb) {
		// The true flag keeps the high byte as alpha: 0x80FF0000 gives alpha 128 and red 255.
		super(rgb, true);
		systemColorType = COLOR_TYPE_NORMAL;
		myColor = new Color(rgb, true);
	}

	public ReportColor(ReportColor color) {
		super(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
		systemColorType = color.systemColorType;
		// myColor refers to the given ReportColor itself, so getRGB delegates to that object's own
		// getRGB and keeps following its system colour.
		myColor = color;
	}

	public ReportColor(Color color) {
		super(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
		systemColorType = COLOR_TYPE_NORMAL;
		myColor = color;
	}

	//----------------------------------------------------------------------------
	public int getAlpha() {
		// Only the transparent type reads alpha from myColor directly. Other types fall back to
		// Color.getAlpha, which derives alpha from the overridden getRGB.
		if (systemColorType == COLOR_TYPE_TRANSPARENT) {
			return myColor.getAlpha();
		}
		return super.getAlpha();
	}

	//----------------------------------------------------------------------------
	public int getRGB() {
		// All the UIManager-backed and plain types return myColor's value. Codes 0 and 7 to 19 are
		// looked up in SystemColor on each call, and any other code gives opaque white.
		if (systemColorType == COLOR_TYPE_NORMAL)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_TRANSPARENT)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_LABEL_BACKGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_LABEL_FOREGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_TEXTFIELD_BACKGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_TEXTFIELD_FOREGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_COMBOBOX_BACKGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_COMBOBOX_FOREGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_PANEL_BACKGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_PANEL_FOREGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_BUTTON_BACKGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == COLOR_TYPE_BUTTON_FOREGROUND)   return myColor.getRGB();
		else 
		if (systemColorType == 0)   return SystemColor.desktop.getRGB();
		else
		if (systemColorType == 7)   return SystemColor.window.getRGB();
		else
		if (systemColorType == 8)   return SystemColor.windowBorder.getRGB();
		else
		if (systemColorType == 9)   return SystemColor.windowText.getRGB();
		else
		if (systemColorType == 10)  return SystemColor.menu.getRGB();
		else
		if (systemColorType == 11)  return SystemColor.menuText.getRGB();
		else
		if (systemColorType == 12)  return SystemColor.text.getRGB();
		else
		if (systemColorType == 13)  return SystemColor.textText.getRGB();
		else
		if (systemColorType == 14)  return SystemColor.textHighlight.getRGB();
		else
		if (systemColorType == 15)  return SystemColor.textHighlightText.getRGB();
		else
		if (systemColorType == 16) return SystemColor.textInactiveText.getRGB();
		else
		if (systemColorType == 17)  return SystemColor.control.getRGB();
		else
		if (systemColorType == 18)  return SystemColor.controlText.getRGB();
		else
		if (systemColorType == 19) return SystemColor.controlHighlight.getRGB();
		else
		return Color.WHITE.getRGB();
	}
		
	//----------------------------------------------------------------------------
	  public String getMyName() {
		// Gives the localized display name of a system or look-and-feel colour, and an empty
		// string for plain colours and unknown codes.
		if (systemColorType == COLOR_TYPE_NORMAL)   return "";
		else 
		if (systemColorType == COLOR_TYPE_TRANSPARENT)   return MyUtil.fordit("Transparent");
		else 
		if (systemColorType == COLOR_TYPE_LABEL_BACKGROUND)   return MyUtil.fordit("Label background");
		else 
		if (systemColorType == COLOR_TYPE_LABEL_FOREGROUND)   return MyUtil.fordit("Label foreground");
		else 
		if (systemColorType == COLOR_TYPE_TEXTFIELD_BACKGROUND)   return MyUtil.fordit("Textfield background");
		else 
		if (systemColorType == COLOR_TYPE_TEXTFIELD_FOREGROUND)   return MyUtil.fordit("Textfield foreground");
		else 
		if (systemColorType == COLOR_TYPE_COMBOBOX_BACKGROUND)   return MyUtil.fordit("Combobox background");
		else 
		if (systemColorType == COLOR_TYPE_COMBOBOX_FOREGROUND)   return MyUtil.fordit("Combobox foreground");
		else 
		if (systemColorType == COLOR_TYPE_PANEL_BACKGROUND)   return MyUtil.fordit("Panel background");
		else 
		if (systemColorType == COLOR_TYPE_PANEL_FOREGROUND)   return MyUtil.fordit("Panel foreground");
		else 
		if (systemColorType == COLOR_TYPE_BUTTON_BACKGROUND)   return MyUtil.fordit("Button background");
		else 
		if (systemColorType == COLOR_TYPE_BUTTON_FOREGROUND)   return MyUtil.fordit("Button foreground");
		else 
		if (systemColorType == 0) return MyUtil.fordit("Desktop");
		else
		if (systemColorType == 7) return MyUtil.fordit("Window");
		else
		if (systemColorType == 8)  return MyUtil.fordit("Window border");
		else
		if (systemColorType == 9)  return MyUtil.fordit("Window text");
		else
		if (systemColorType == 10)  return MyUtil.fordit("Menu");
		else
		if (systemColorType == 11)  return MyUtil.fordit("Menu text");
		else
		if (systemColorType == 12)  return MyUtil.fordit("Text");
		else
		if (systemColorType == 13)  return MyUtil.fordit("Text text");
		else
		if (systemColorType == 14)  return MyUtil.fordit("Text highlight");
		else
		if (systemColorType == 15)  return MyUtil.fordit("Text highlight text");
		else
		if (systemColorType == 16) return MyUtil.fordit("Text inactive text");
		else
		if (systemColorType == 17)  return MyUtil.fordit("Control");
		else
		if (systemColorType == 18)  return MyUtil.fordit("COntrol text");
		else
		if (systemColorType == 19) return MyUtil.fordit("Control highlight");
		else
		return "";
	}
	//----------------------------------------------------------------------------
	public boolean equals(Object obj) {
		// Two ReportColors match only when RGB, alpha and type all agree, so a panel-background
		// reference and a plain colour with the same value differ.
		if (obj instanceof ReportColor) {
			if (((ReportColor) obj).getRGB() == this.getRGB() && 
				((ReportColor) obj).getAlpha() == this.getAlpha() &&
				((ReportColor) obj).systemColorType == this.systemColorType)
				return true;
			else
				return false;
		}
		else if (obj instanceof Color) {
			// A plain Color matches only a NORMAL ReportColor with equal RGB and alpha, while
			// Color.equals on the other side compares only its own RGB value.
			if (((Color) obj).getRGB() == this.getRGB() && 
				((Color) obj).getAlpha() == this.getAlpha() &&
				this.systemColorType == COLOR_TYPE_NORMAL)
				return true;
			else 
				return false;
		}
		else
			return false;
	}

	//----------------------------------------------------------------------------
	public int hashCode() {
		// Follows the value that equals compares, not the one captured at construction.
		return getRGB();
	}

	//----------------------------------------------------------------------------
	public String toString() {
		// Color derives getRed, getGreen and getBlue from getRGB, so they show the resolved colour
		// rather than the zero value the superclass of a system colour was built with.
		return getClass().getName() + "[" + "r=" + getRed() + ",g=" + getGreen() + ",b=" + getBlue() + 
		"(" + systemColorType + "," + myColor + ")" 
		+ "]";
	}

}
