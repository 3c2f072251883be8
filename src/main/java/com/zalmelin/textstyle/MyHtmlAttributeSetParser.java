/*
 * Turns a Swing text attribute set into HTML wrapper markup. parse walks each attribute name the
 * set enumerates once. It collects font, color, style flags, paragraph spacing and a group of
 * named link properties into locals, and writes img and hr tags as it meets them. After the loop
 * it drops font values equal to those in defaultFontASet, then builds the paragraph, anchor, font,
 * span, sup, b, i and u tags. Each parse call replaces the eight public output fields, so the
 * include flags and defaultFontASet must be set before the call to take effect.
 */
package com.zalmelin.textstyle;

import com.zalmelin.history.MyHistory;
import com.zalmelin.uiutil.MyImageIcon;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

/**
 * parse overwrites the output fields in place, so two calls on one instance at the same time would
 * see each other's results.
 */
public class MyHtmlAttributeSetParser {

	/**
	 * Default font attributes: a family, size, foreground or background equal to the one defined
	 * here is left out of the output, so only differences are written. Null turns this comparison
	 * off.
	 */
	public AttributeSet defaultFontASet = null;

	/**
	 * When false, the named link properties are not gathered and no anchor tag is written.
	 */
	public boolean includeA = true;
	/**
	 * When false, a positive size is not written, but it still counts toward opening a font tag.
	 */
	public boolean includeFontSize = true;
	/**
	 * When false, neither the font color attribute nor the background span is written.
	 */
	public boolean includeFontColor = true;

	// outputs
	public MyVector startHtmlV;
	/**
	 * Closing tags aligned by index with startHtmlV: entry n closes entry n, with an empty string
	 * for img and hr, which need none. Closing in reverse index order gives nested markup.
	 */
	public MyVector endHtmlV;
	/**
	 * The paragraph vectors hold at most one entry each, a single p tag and its closing tag.
	 */
	public MyVector startParagraphHtmlV;
	public MyVector endParagraphHtmlV;

	/**
	 * Concatenation of startHtmlV, including any img and hr tags in the order they were met.
	 */
	public StringBuilder startHtmlSB;
	/**
	 * Closing tags in reverse of the opening order, for example
	 * </u></i></b></sup></span></font></a>, with no entries for img or hr.
	 */
	public StringBuilder endHtmlSB;
	public StringBuilder startParagraphHtmlSB;
	public StringBuilder endParagraphHtmlSB;

	/**
	 * A value of the anchor's name list with its "&" and ";" as "&#38" and "&#59" (no ";", which
	 * parts the list), so it can hold a semicolon; nameValueToString, used by
	 * MyBibleDictTextPaneUtil.getMyAttributeValues, reads it back. A list written before reads back
	 * unchanged, as the HTML parser has already turned any "&#38" or "&#59" in it into "&" or ";".
	 */
	public static String nameValue(Object value) {
		return MyUtil.replaceAll(MyUtil.replaceAll((String) value, "&", "&#38"), ";", "&#59");
	}

	/**
	 * The semicolon code must be restored first. nameValue("&#59") gives "&#38#59", which this
	 * order decodes back to "&#59"; replacing "&#38" first would produce ";" instead.
	 */
	public static String nameValueToString(String value) {
		return MyUtil.replaceAll(MyUtil.replaceAll(value, "&#59", ";"), "&#38", "&");
	}

	/**
	 * Each value is cast to the type its key implies, so a value of another type, such as a
	 * non-Integer FontSize, raises ClassCastException out of parse.
	 */
	public void parse(AttributeSet aSet) throws Throwable {
		// Outputs are reset before any check, so a null or empty set leaves them all empty rather
		// than holding the previous call's results.
		startHtmlSB = new StringBuilder();
		endHtmlSB = new StringBuilder();
		startParagraphHtmlSB = new StringBuilder();
		endParagraphHtmlSB = new StringBuilder();
		startHtmlV = new MyVector(4);
		endHtmlV = new MyVector(4);
		startParagraphHtmlV = new MyVector(1);
		endParagraphHtmlV = new MyVector(1);
		if (aSet == null) {
			return;
		}

		// Values collected during the loop. When two keys set the same property, such as
		// StyleConstants.FontFamily and CSS font-family, whichever is enumerated last wins.
		Color fontForegroundColor = null;
		Color fontBackgroundColor = null;
		String fontFamily = null;
		int fontSize = 0;
		boolean isBold = false;
		boolean isItalic = false;
		boolean isUnderline = false;
		boolean isSuperscript = false;
		boolean isFont = false;
		boolean isSpanBackgroudColor = false;

		// Link properties. Each is written to the anchor only if it has the expected type: String,
		// or Integer for WORDID and WORDSTARTPOS.
		Object verseNameAttr = null;
		Object cmtRefAttr = null;
		Object bibleAttr = null;
		Object wordIdAttr = null;
		Object wordStartPosAttr = null;
		Object dictStartAttr = null;
		Object strongAttr = null;
		Object morphAttr = null;
		Object dictRefAttr = null;
		Object footnoteAttr = null;
		Object internetAttr = null;
		Object bibleRefAttr = null;
		Object bibleRefExtendedAttr = null;
		Object sourceobjAttr = null;

		Object previousAttr = null;
		Object nextAttr = null;
		Object previousChapterAttr = null;
		Object nextChapterAttr = null;
		Object refOpenAttr = null;
		Object operationAttr = null;

		// Alignment becomes a word. The other paragraph values keep their raw object and are later
		// written using its toString.
		Object paragraphAlignment = null;
		Object paragraphSpaceAbove = null;
		Object paragraphSpaceBelow = null;
		Object paragraphLeftIndent = null;
		Object paragraphRightIndent = null;

		Enumeration enu = aSet.getAttributeNames();
		if (!enu.hasMoreElements()) {
			return;
		}

		while (enu.hasMoreElements()) {
			Object attributeName = enu.nextElement();
			Object value = aSet.getAttribute(attributeName);
			// The Swing constants are matched by identity; the custom names further down are
			// matched with equals.
			if (attributeName == StyleConstants.NameAttribute) {

			} else if (attributeName == StyleConstants.FontFamily) {
				fontFamily = (String) value;
			} else if (attributeName == StyleConstants.FontSize) {
				fontSize = ((Integer) value).intValue();
			} else if (attributeName == StyleConstants.Bold) {
				isBold = ((Boolean) value).booleanValue();
			} else if (attributeName == StyleConstants.Italic) {
				isItalic = ((Boolean) value).booleanValue();
			} else if (attributeName == StyleConstants.Underline) {
				isUnderline = ((Boolean) value).booleanValue();
			} else if (attributeName == StyleConstants.Superscript) {
				isSuperscript = ((Boolean) value).booleanValue();
			} else if (attributeName == StyleConstants.Foreground) {
				fontForegroundColor = (Color) value;
			} else if (attributeName == StyleConstants.Background) {
				fontBackgroundColor = (Color) value;
			} else if (attributeName == StyleConstants.LineSpacing) {
				// line spacing is not exported
			} else if (attributeName == StyleConstants.Alignment) {

				// Only left, right and center map to an align value. ALIGN_JUSTIFIED or a
				// non-Integer value leaves alignment unset.
				if (value instanceof Integer) {
					if (((Integer) value).intValue() == StyleConstants.ALIGN_LEFT) {
						paragraphAlignment = "left";
					} else if (((Integer) value).intValue() == StyleConstants.ALIGN_RIGHT) {
						paragraphAlignment = "right";
					} else if (((Integer) value).intValue() == StyleConstants.ALIGN_CENTER) {
						paragraphAlignment = "center";
					}
				}

			} else if (attributeName == StyleConstants.SpaceAbove) {
				paragraphSpaceAbove = value;

			} else if (attributeName == StyleConstants.SpaceBelow) {
				paragraphSpaceBelow = value;

			} else if (attributeName == StyleConstants.FirstLineIndent) {

			} else if (attributeName == StyleConstants.LeftIndent) {
				paragraphLeftIndent = value;
			} else if (attributeName == StyleConstants.RightIndent) {
				paragraphRightIndent = value;

			} else if (attributeName == StyleConstants.IconAttribute) {
				// Only a MyImageIcon carries a location to write; any other icon produces nothing.
				ImageIcon image = (ImageIcon) value;
				if (image instanceof MyImageIcon) {
					String imgsrc = "" + ((MyImageIcon) image).myLocation;
					String s = "<img src=\"" + imgsrc //
							+ "\" width=\"" + image.getIconWidth() //
							+ "\" height=\"" + image.getIconHeight() //
							+ "\" />";
					startHtmlSB.append(s);
					startHtmlV.add(s);
					// The empty closing entry keeps endHtmlV aligned with startHtmlV.
					endHtmlV.add("");
				}

			} else if (attributeName == HTML.Attribute.SRC) {

				String imgsrc = "" + value;
				// Width and height are read here from the same set so the img tag is complete, and
				// each is left out when empty.
				String width = (String) aSet.getAttribute(HTML.Attribute.WIDTH);
				if (MyUtil.isEmpty(width)) {
					width = "";
				} else {
					width = " width=\"" + width + "\"";
				}
				String height = (String) aSet.getAttribute(HTML.Attribute.HEIGHT);
				if (MyUtil.isEmpty(height)) {
					height = "";
				} else {
					height = " height=\"" + height + "\"";
				}

				String s = "<img src=\"" + imgsrc + "\"" //
						+ width //
						+ height //
						+ " />";
				startHtmlSB.append(s);
				startHtmlV.add(s);
				endHtmlV.add("");

			} else if (attributeName == HTML.Attribute.WIDTH || attributeName == HTML.Attribute.HEIGHT) {
				// handled together with SRC

			} else if (attributeName == CSS.Attribute.FONT_FAMILY) {
				// CSS values are read through toString, unlike the StyleConstants branches, which
				// cast to String or Integer.
				fontFamily = value.toString();
			} else if (attributeName == CSS.Attribute.FONT_SIZE) {
				fontSize = MyUtil.stringToInt(value.toString());
			} else if (attributeName == CSS.Attribute.COLOR) {
				String s = "" + value;
				fontForegroundColor = MyColor.getColor(s);
			} else if (attributeName == CSS.Attribute.FONT_STYLE) {
				String s = "" + value;
				// A substring test, so any value text containing italic sets the flag; nothing in
				// this branch clears it.
				if (s.indexOf("italic") >= 0) {
					isItalic = true;
				}
			} else if (attributeName == CSS.Attribute.TEXT_DECORATION) {
				String s = "" + value;
				if (s.indexOf("underline") >= 0) {
					isUnderline = true;
				}
				if (s.indexOf("line-through") >= 0) {
					// strike-through is not exported
				}
				if (s.indexOf("sup") >= 0) {
					isSuperscript = true;
				}
			} else if (attributeName == CSS.Attribute.FONT_WEIGHT) {
				String s = "" + value;
				// Only the exact word bold counts; a numeric weight such as 700 leaves the flag
				// unchanged.
				if (s.equals("bold")) {
					isBold = true;
				}
			} else if (attributeName == CSS.Attribute.BACKGROUND_COLOR) {
				String s = "" + value;
				fontBackgroundColor = MyColor.getColor(s);
			} else if (attributeName == HTML.Attribute.BGCOLOR) {
				String s = "" + value;
				fontBackgroundColor = MyColor.getColor(s);
			} else if (attributeName == HTML.Tag.SPAN) {

			} else if (attributeName == HTML.Tag.B) {
				isBold = true;
			} else if (attributeName == HTML.Tag.I) {
				isItalic = true;
			} else if (attributeName == HTML.Tag.U) {
				isUnderline = true;
			} else if (attributeName == HTML.Tag.SUP) {
				isSuperscript = true;
			} else if (attributeName == HTML.Tag.FONT) {
				// Reads the face and font-size keys of the nested set. The pt is stripped from
				// font-size, so 12pt reaches stringToInt as 12.
				SimpleAttributeSet valueSet = (SimpleAttributeSet) value;

				if (valueSet.isDefined("face")) {
					fontFamily = "" + valueSet.getAttribute("face");
				}
				if (valueSet.isDefined("font-size")) {
					String s = "" + valueSet.getAttribute("font-size");
					s = MyUtil.replaceAll(s, "pt", "");
					fontSize = MyUtil.stringToInt(s);
				}

			} else if (attributeName.equals("VERSENAME")) {
				verseNameAttr = value;
			} else if (attributeName.equals("CMTREF")) {
				cmtRefAttr = value;
			} else if (attributeName.equals("BIBLE")) {
				bibleAttr = value;
			} else if (attributeName.equals("WORDID")) {
				wordIdAttr = value;
			} else if (attributeName.equals("WORDSTARTPOS")) {
				wordStartPosAttr = value;
			} else if (attributeName.equals("DICTSTART")) {
				dictStartAttr = value;
			} else if (attributeName.equals("STRONG")) {
				strongAttr = value;
			} else if (attributeName.equals("MORPH")) {
				morphAttr = value;
			} else if (attributeName.equals("DICTREF")) {
				dictRefAttr = value;
			} else if (attributeName.equals("FOOTNOTE")) {
				footnoteAttr = value;
			} else if (attributeName.equals("INTERNET")) {
				internetAttr = value;
			} else if (attributeName.equals("BIBLEREF")) {
				bibleRefAttr = value;
			} else if (attributeName.equals("BIBLEREFEXTENDED")) {
				bibleRefExtendedAttr = value;
			} else if (attributeName.equals("SOURCEOBJ")) {
				sourceobjAttr = value;
			} else if (attributeName.equals("PREVIOUS")) {
				previousAttr = value;
			} else if (attributeName.equals("NEXT")) {
				nextAttr = value;
			} else if (attributeName.equals("PREVIOUSCHAPTER")) {
				previousChapterAttr = value;
			} else if (attributeName.equals("NEXTCHAPTER")) {
				nextChapterAttr = value;
			} else if (attributeName.equals("REFOPEN")) {
				refOpenAttr = value;
			} else if (attributeName.equals("OPERATION")) {
				operationAttr = value;
			} else if (attributeName.toString().equalsIgnoreCase("b")) {
				isBold = true;
			} else if (attributeName.toString().equalsIgnoreCase("i")) {
				isItalic = true;
			} else if (attributeName.toString().equalsIgnoreCase("u")) {
				isUnderline = true;
			} else if (attributeName.toString().equalsIgnoreCase("sup")) {
				isSuperscript = true;
			} else if (attributeName.equals("$ename")) {

			} else if (attributeName.equals("CR")) {

			} else {
				// Unrecognised names are only logged and otherwise ignored.
				MyUtil.println(" attrName:" + attributeName + "  " + attributeName.getClass());
			}

			// This test sits outside the chain, so an hr name is caught whichever branch handled
			// it. The rule is written at once, ahead of any wrapper tags built after the loop.
			if (attributeName.toString().equalsIgnoreCase("hr")) {
				String s = "<hr>";
				startHtmlSB.append(s);
				startHtmlV.add(s);
				endHtmlV.add("");
			}

		}

		/**<b>
		 * REMOVE FROM COLORS/FONTFAMILY FOR DEFAULT VALUES
		 * </b>
		 */
		if (fontForegroundColor != null //
				&& defaultFontASet != null //
				&& defaultFontASet.isDefined(StyleConstants.Foreground)) {
			// A foreground equal to the default's is cleared to null, so text in the default color
			// gets no color attribute.
			Color color = StyleConstants.getForeground(defaultFontASet);
			if (color != null && MyUtil.colorsEqual(fontForegroundColor, color)) {
				fontForegroundColor = null;
			}
		}

		if (fontBackgroundColor != null //
				&& defaultFontASet != null //
				&& defaultFontASet.isDefined(StyleConstants.Background)) {
			Color color = StyleConstants.getBackground(defaultFontASet);
			if (color != null && MyUtil.colorsEqual(fontBackgroundColor, color)) {
				fontBackgroundColor = null;
			}
		}

		// Family is compared regardless of case. A match clears it to the empty string, which the
		// later isEmpty checks treat as absent.
		if ((!MyUtil.isEmpty(fontFamily)) //
				&& defaultFontASet != null //
				&& defaultFontASet.isDefined(StyleConstants.FontFamily)) {

			String defaultFontFamily = StyleConstants.getFontFamily(defaultFontASet);
			if ((!MyUtil.isEmpty(defaultFontFamily)) && fontFamily.equalsIgnoreCase(defaultFontFamily)) {
				fontFamily = "";
			}
		}

		// Example: size 12 with a default of 12 becomes 0 and no size is written; size 14 with the
		// same default stays 14.
		if (fontSize > 0 //
				&& defaultFontASet != null //
				&& defaultFontASet.isDefined(StyleConstants.FontSize)) {

			int defaultFontSize = StyleConstants.getFontSize(defaultFontASet);
			if (defaultFontSize > 0 && fontSize == defaultFontSize) {
				fontSize = 0;
			}
		}

		String foregroundColorStr = "";
		String fontBackgroundColorStr = "";
		String spanBackgroundColorStr = "";
		String fontFamilyStr = "";

		// A family or a size alone is enough to open a font tag.
		if ((!MyUtil.isEmpty(fontFamily)) //
				|| (fontSize > 0)) {
			fontFamilyStr = "";
			if (!MyUtil.isEmpty(fontFamily)) {
				fontFamilyStr = " face=\"" + fontFamily;
				fontFamilyStr += "\"";
			}

			// With includeFontSize off and only a size known, isFont is still set and the font tag
			// opens with no family or size attribute.
			if (includeFontSize) {
				if (fontSize > 0) {
					fontFamilyStr += " style=\"font-size: " + fontSize + "pt";
					fontFamilyStr += "\"";
				}
			}

			isFont = true;
		}

		if (includeFontColor) {
			// Masking with 0xffffff drops alpha, so pure black is never written whatever its
			// alpha. Red gives 0xff0000, which is nonzero, so it gets a color attribute.
			if (fontForegroundColor != null && (fontForegroundColor.getRGB() & 0xffffff) != 0) {
				foregroundColorStr = " color=\"" + MyColor.getColorHexString(fontForegroundColor) + "\"";
				isFont = true;
			}
		}

		if (includeFontColor) {
			// Background goes on a separate span as a CSS style rather than on the font tag; black
			// is skipped the same way.
			if (fontBackgroundColor != null && (fontBackgroundColor.getRGB() & 0xffffff) != 0) {
				spanBackgroundColorStr = " style=\"background-color: " + MyColor.getColorHexString(fontBackgroundColor)
						+ "\"";
				isSpanBackgroudColor = true;
			}
		}

		//////// A ////////
		String propStr = "";

		// propStr is a flat list of name;value pairs joined with semicolons. For example,
		// VERSENAME "Gen 1:1" plus WORDID 5 gives "VERSENAME;Gen 1:1;WORDID;5". The pair order is
		// fixed by the sequence below, not by the enumeration order. A value's own ";" and "&" are
		// written by nameValue, and the whole list is escaped for the anchor's quoted attribute.
		if (includeA) {
			if (verseNameAttr != null && verseNameAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "VERSENAME" + ";" + nameValue(verseNameAttr);
			}

			if (cmtRefAttr != null && cmtRefAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "CMTREF" + ";" + nameValue(cmtRefAttr);
			}

			if (bibleAttr != null && bibleAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "BIBLE" + ";" + nameValue(bibleAttr);
			}

			// Integer values are appended with toString and not passed through nameValue, since
			// their text holds no semicolon or ampersand.
			if (wordIdAttr != null && wordIdAttr instanceof Integer) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "WORDID" + ";" + wordIdAttr;
			}

			if (wordStartPosAttr != null && wordStartPosAttr instanceof Integer) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "WORDSTARTPOS" + ";" + wordStartPosAttr;
			}

			if (dictStartAttr != null && dictStartAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "DICTSTART" + ";" + nameValue(dictStartAttr);
			}

			if (strongAttr != null && strongAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "STRONG" + ";" + nameValue(strongAttr);
			}

			if (dictRefAttr != null && dictRefAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "DICTREF" + ";" + nameValue(dictRefAttr);
			}

			if (morphAttr != null && morphAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "MORPH" + ";" + nameValue(morphAttr);
			}

			if (footnoteAttr != null && footnoteAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "FOOTNOTE" + ";" + nameValue(footnoteAttr);
			}

			if (internetAttr != null && internetAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "INTERNET" + ";" + nameValue(internetAttr);
			}

			if (bibleRefAttr != null && bibleRefAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "BIBLEREF" + ";" + nameValue(bibleRefAttr);
			}

			if (bibleRefExtendedAttr != null && bibleRefExtendedAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "BIBLEREFEXTENDED" + ";" + nameValue(bibleRefExtendedAttr);
			}

			if (sourceobjAttr != null && sourceobjAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "SOURCEOBJ" + ";" + nameValue(sourceobjAttr);
			}

			if (previousAttr != null && previousAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "PREVIOUS" + ";" + nameValue(previousAttr);
			}

			if (nextAttr != null && nextAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "NEXT" + ";" + nameValue(nextAttr);
			}

			if (previousChapterAttr != null && previousChapterAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "PREVIOUSCHAPTER" + ";" + nameValue(previousChapterAttr);
			}

			if (nextChapterAttr != null && nextChapterAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "NEXTCHAPTER" + ";" + nameValue(nextChapterAttr);
			}

			if (refOpenAttr != null && refOpenAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "REFOPEN" + ";" + nameValue(refOpenAttr);
			}

			if (operationAttr != null && operationAttr instanceof String) {
				if (!"".equals(propStr)) {
					propStr = propStr + ";";
				}
				propStr = propStr + "OPERATION" + ";" + nameValue(operationAttr);
			}
		}

		// Any one paragraph value opens a p tag. Example: center alignment and a SpaceAbove value
		// whose text is 4.0 give <p align=center style="margin-top: 4.0">.
		if ((paragraphAlignment != null) //
				|| (paragraphSpaceAbove != null) //
				|| (paragraphSpaceBelow != null) //
				|| (paragraphLeftIndent != null) //
				|| (paragraphRightIndent != null) //
		) {
			String s = "<p";
			if (paragraphAlignment != null) {
				s += " align=" + paragraphAlignment;
			}
			String style = "";
			if (paragraphSpaceAbove != null) {
				if (!"".equals(style)) {
					style = style + "; ";
				}
				// Values are written as their raw text with no unit added, and entries are joined
				// with "; ".
				style = style + "margin-top: " + paragraphSpaceAbove;
			}
			if (paragraphSpaceBelow != null) {
				if (!"".equals(style)) {
					style = style + "; ";
				}
				style = style + "margin-bottom: " + paragraphSpaceBelow;
			}
			if (paragraphLeftIndent != null) {
				if (!"".equals(style)) {
					style = style + "; ";
				}
				style = style + "margin-left: " + paragraphLeftIndent;
			}
			if (paragraphRightIndent != null) {
				if (!"".equals(style)) {
					style = style + "; ";
				}
				style = style + "margin-right: " + paragraphRightIndent;
			}
			if (!"".equals(style)) {
				s += " style=\"" + style + "\"";
			}
			s += ">";
			startParagraphHtmlSB.append(s);
			startParagraphHtmlV.add(s);
			endParagraphHtmlSB.append("</p>");
			endParagraphHtmlV.add("</p>");
		}

		if (propStr != null && !"".equals(propStr)) {
			// The anchor opens first among the wrapper tags, so it encloses font, span and style
			// tags but follows any img or hr tags written during the loop.
			String s = "<a name=\"" + MyHistory.convertStringToXML(propStr) + "\">";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</a>");
		}

		// The font tag carries family, size and foreground color together; background is handled
		// by the span below.
		if (isFont) {
			String s = "<font " + fontFamilyStr
					//
					+ foregroundColorStr
					//
					+ fontBackgroundColorStr
					//
					+ ">";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</font>");
		}

		if (isSpanBackgroudColor) {
			String s = "<span " + spanBackgroundColorStr //
					+ ">";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</span>");
		}

		// The remaining wrappers open in the order sup, b, i, u, each paired with its closing
		// entry in endHtmlV.
		if (isSuperscript) {
			String s = "<sup>";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</sup>");
		}

		if (isBold) {
			String s = "<b>";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</b>");
		}

		if (isItalic) {
			String s = "<i>";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</i>");
		}

		if (isUnderline) {
			String s = "<u>";
			startHtmlSB.append(s);
			startHtmlV.add(s);
			endHtmlV.add("</u>");
		}

		// The closing tags follow in exact reverse of the openings above, so endHtmlSB nests
		// correctly when appended after the text.
		if (isUnderline) {
			String s = "</u>";
			endHtmlSB.append(s);
		}

		if (isItalic) {
			String s = "</i>";
			endHtmlSB.append(s);
		}

		if (isBold) {
			String s = "</b>";
			endHtmlSB.append(s);
		}

		if (isSuperscript) {
			String s = "</sup>";
			endHtmlSB.append(s);
		}

		if (isSpanBackgroudColor) {
			String s = "</span>";
			endHtmlSB.append(s);
		}

		if (isFont) {
			String s = "</font>";
			endHtmlSB.append(s);
		}

		// The anchor closes last because it opened first.
		if (propStr != null && !"".equals(propStr)) {
			String s = "</a>";
			endHtmlSB.append(s);
		}

	}
}
