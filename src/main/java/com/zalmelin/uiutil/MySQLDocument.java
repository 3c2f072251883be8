/*
 * Colours SQL text held in a Swing styled document: keywords, functions and operators get fixed
 * colours, and comments and quoted strings get colours that also record whether the painter is
 * inside them. paintChars widens a changed range to whole words and reads the lexical state from
 * the foreground of the character just before it. It then splits the text into name tokens and
 * single characters and runs each one through an ordered chain of checks, while flags track open
 * comments and strings. Runs of equal attributes are written back with one setCharacterAttributes
 * call each. When a repaint changes the colour at the end of the range, painting continues forward
 * a word at a time, so an opened or closed comment or string spreads through the following text.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Keyword lists and comment support come from the connection given to the constructor. With no
 * connection, only operators are highlighted and both line comment styles are recognised.
 */
public class MySQLDocument extends MyDocument {

	/**
	 * Attribute sets applied to characters; each one except the normal set carries only the
	 * matching foreground Color field below.
	 */
	private MutableAttributeSet functionColorAttr;
	private MutableAttributeSet sqlColorAttr;
	private MutableAttributeSet andOrColorAttr;
	private MutableAttributeSet normalColorAttr;
	private MutableAttributeSet stringBeginColorAttr;
	private MutableAttributeSet stringColorAttr;
	private MutableAttributeSet stringEndColorAttr;
	private MutableAttributeSet string2BeginColorAttr;
	private MutableAttributeSet string2ColorAttr;
	private MutableAttributeSet string2EndColorAttr;
	private MutableAttributeSet commentDashBeginColorAttr;
	private MutableAttributeSet commentDashColorAttr;
	private MutableAttributeSet commentTauCrossBeginColorAttr;
	private MutableAttributeSet commentTauCrossColorAttr;
	private MutableAttributeSet bigCommentBeginColorAttr;
	private MutableAttributeSet bigCommentColorAttr;
	private MutableAttributeSet bigCommentEndColorAttr;

	/**
	 * Every shade is distinct, with begin and end variants one and two steps higher in blue than
	 * the body colour, because paintChars compares a character's foreground to these fields with
	 * == to learn whether it sits inside, or opens, a comment or string.
	 */
	private Color functionColor;
	private Color sqlColor;
	private Color andOrColor;
	private Color normalColor;
	private Color stringBeginColor;
	private Color stringColor;
	private Color stringEndColor;
	private Color string2BeginColor;
	private Color string2Color;
	private Color string2EndColor;
	private Color commentDashBeginColor;
	private Color commentDashColor;
	private Color commentTauCrossBeginColor;
	private Color commentTauCrossColor;
	private Color bigCommentBeginColor;
	private Color bigCommentColor;
	private Color bigCommentEndColor;

	/**
	 * Keyword lists searched with MyUtil.binaryFind for upper-cased tokens; sqlArray and
	 * functionArray are empty when there is no connection.
	 */
	public MyVector sqlArray;
	public MyVector functionArray;
	public MyVector operatorArray;

	/**
	 * Only stored and reported through isPaintChars; paintChars in this class does not read it.
	 */
	private boolean isPaintChars = false;
	public MyCon myCon = null;
	/**
	 * Characters that count as part of a name besides ASCII letters and underscore; digits are not
	 * name characters unless listed here, so "abc1" splits into "abc" and "1".
	 */
	public String extraNameCharacters = "";
	/**
	 * Whether '#' and '--' start line comments; both default to true and are replaced by the
	 * connection's answers when one is given.
	 */
	public boolean supportsTauCrossComment = true;
	public boolean supportsDashComment = true;

	public MySQLDocument() {
		this(false, null);
	}

	/**
	 * With a null connection the field defaults stay and the SQL and function lists are empty; the
	 * operator list is read from MyCon statically in every case.
	 */
	public MySQLDocument(final boolean paramIsPaintChars, final MyCon paramMyCon) {
		super();
		enableUndoActions = true;
		myCon = paramMyCon;

		if (myCon != null) {
			supportsTauCrossComment = myCon.supportsTauCrossComment();
			supportsDashComment = myCon.supportsDashComment();
		}

		if (myCon != null)
			extraNameCharacters = myCon.getExtraNameCharactersWithoutSeparators();

		isPaintChars = paramIsPaintChars;

		functionColor = new Color(255, 0, 255);
		functionColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) functionColorAttr, functionColor);

		sqlColor = new Color(0, 0, 255);
		sqlColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) sqlColorAttr, sqlColor);

		andOrColor = new Color(132, 130, 132);
		andOrColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) andOrColorAttr, andOrColor);

		// Normal text has no Color at all, so getForegroundAt returns null for it, and a range
		// starting after normal text begins with every state flag cleared.
		normalColor = null;
		normalColorAttr = new SimpleAttributeSet();

		stringColor = new Color(255, 0, 0);
		stringColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) stringColorAttr, stringColor);

		int red = stringColor.getRed();
		int green = stringColor.getGreen();
		int blue = stringColor.getBlue();

		// Worked example: strings use (255,0,0), an opening quote (255,0,1) and a closing quote
		// (255,0,2).
		stringBeginColor = new Color(red, green, blue + 1);
		stringBeginColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) stringBeginColorAttr, stringBeginColor);

		stringEndColor = new Color(red, green, blue + 2);
		stringEndColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) stringEndColorAttr, stringEndColor);

		string2Color = new Color(42, 0, 150);
		string2ColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) string2ColorAttr, string2Color);

		red = string2Color.getRed();
		green = string2Color.getGreen();
		blue = string2Color.getBlue();

		string2BeginColor = new Color(red, green, blue + 1);
		string2BeginColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) string2BeginColorAttr, string2BeginColor);

		string2EndColor = new Color(red, green, blue + 2);
		string2EndColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) string2EndColorAttr, string2EndColor);

		commentDashColor = new Color(0, 130, 132);
		commentDashColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) commentDashColorAttr, commentDashColor);

		red = commentDashColor.getRed();
		green = commentDashColor.getGreen();
		blue = commentDashColor.getBlue();

		commentDashBeginColor = new Color(red, green, blue + 1);
		commentDashBeginColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) commentDashBeginColorAttr, commentDashBeginColor);

		commentTauCrossColor = new Color(0, 131, 132);
		commentTauCrossColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) commentTauCrossColorAttr, commentTauCrossColor);

		red = commentTauCrossColor.getRed();
		green = commentTauCrossColor.getGreen();
		blue = commentTauCrossColor.getBlue();

		commentTauCrossBeginColor = new Color(red, green, blue + 1);
		commentTauCrossBeginColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) commentTauCrossBeginColorAttr, commentTauCrossBeginColor);

		bigCommentColor = new Color(0, 129, 132);
		bigCommentColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) bigCommentColorAttr, bigCommentColor);

		red = bigCommentColor.getRed();
		green = bigCommentColor.getGreen();
		blue = bigCommentColor.getBlue();

		bigCommentBeginColor = new Color(red, green, blue + 1);
		bigCommentBeginColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) bigCommentBeginColorAttr, bigCommentBeginColor);

		bigCommentEndColor = new Color(red, green, blue + 2);
		bigCommentEndColorAttr = new SimpleAttributeSet();
		StyleConstants.setForeground((SimpleAttributeSet) bigCommentEndColorAttr, bigCommentEndColor);

		changed = false;

		if (myCon != null) {
			sqlArray = myCon.getSqlStatementsForSyntaxHighlighting();
			functionArray = myCon.getFunctionStatementsForSyntaxHighlighting();
		} else {
			sqlArray = new MyVector();
			functionArray = new MyVector();
		}
		operatorArray = MyCon.getOperatorStatementsForSyntaxHighlighting();
	}

	@Override
	public boolean isPaintChars() {
		return isPaintChars;
	}

	public void setPaintChars(boolean paramIsPaintChars) {
		isPaintChars = paramIsPaintChars;
	}

	/**
	 * Walks from fromPos while characters are name characters and returns the first index that is
	 * not one, or -1 or str.length() when the walk leaves the string; a fromPos that is itself no
	 * name character comes back unchanged. Example: in "ab c", forward from 0 gives 2 and backward
	 * from 1 gives -1.
	 */
	public int getSpacePos(final String str, final int fromPos, final boolean forward) {
		int i;
		i = fromPos;
		int length = str.length();

		while ((i >= 0) && (i < length)) {
			char ch = str.charAt(i);
			if (((ch < 'a') || (ch > 'z')) && ((ch < 'A') || (ch > 'Z')) && (ch != '_') && (extraNameCharacters.indexOf(ch) == -1))
				break;
			else
				if (forward)
					i++;
				else
					// Backward
					i--;
		}

		return i;
	}

	/**
	 * Same walk over the document text, one character at a time; a failed read counts as a
	 * separator and ends the walk.
	 */
	public int getSpacePos(final int fromPos, final boolean forward) {
		int i;
		i = fromPos;
		int length = getLength();

		while ((i >= 0) && (i < length)) {
			String str;
			char ch;

			try {
				str = getText(i, 1);
				ch = str.charAt(0);
			} catch (BadLocationException ex) {
				ch = ' ';
			}
			if (((ch < 'a') || (ch > 'z')) && ((ch < 'A') || (ch > 'Z')) && (ch != '_') && (extraNameCharacters.indexOf(ch) == -1))
				break;
			else
				if (forward)
					i++;
				else
					// Backward
					i--;
		}

		return i;
	}

	public void paintChars() {
		paintChars(0, getLength());
	}

	/**
	 * fromPos and endPos are inclusive document offsets. The five flags hold the open comment or
	 * string state; they are derived from colours only on the first pass and carried over on later
	 * passes, when fixBegin is set.
	 */
	@Override
	public void paintChars(int fromPos, int endPos) {
		boolean fixBegin = false;
		boolean stringkezdve = false;
		boolean string2kezdve = false;
		boolean commentDashkezdve = false;
		boolean commentTauCrosskezdve = false;
		boolean bigCommentkezdve = false;
		while (true) {

			String fullstr = "";
			if (!fixBegin) {
				// Back up to the separator before the word so a partly edited word is re-tokenised
				// whole; -1 means the word starts the document.
				fromPos = getSpacePos(fromPos, false);
			}
			if (fromPos == -1)
				fromPos = 0;
			// Extend to the separator after the word, then clamp to the last character.
			endPos = getSpacePos(endPos, true);

			if ((getLength() != 0) && (endPos > getLength() - 1))
				endPos = getLength() - 1;

			// Reached when a continuation pass starts past the last character.
			if (fromPos > endPos)
				break;

			try {
				fullstr = getText(fromPos, endPos - fromPos + 1);
			} catch (BadLocationException ex) {
				MyUtil.errorLog(ex);
			}
			int strLength = fullstr.length();

			// colorEnd is sampled before painting so the loop can later tell whether this pass
			// changed the colour at endPos.
			Color colorBeforeBegin = null;
			Color colorEnd = null;
			if (fromPos - 1 >= 0)
				colorBeforeBegin = getForegroundAt(fromPos - 1);
			if (endPos < getLength())
				colorEnd = getForegroundAt(endPos);

			if (!fixBegin) {
				// Only the begin and body colours mean a construct is still open; a character in
				// an end colour or in normal text leaves every flag false. Line comments end with
				// a newline painted normal, so a range after that newline starts clean.
				bigCommentkezdve = commentDashkezdve = commentTauCrosskezdve = stringkezdve = string2kezdve = false;
				if (colorBeforeBegin == bigCommentBeginColor) {
					bigCommentkezdve = true;
				} else if (colorBeforeBegin == bigCommentColor) {
					bigCommentkezdve = true;
				} else if (colorBeforeBegin == commentDashBeginColor) {
					commentDashkezdve = true;
				} else if (colorBeforeBegin == commentDashColor) {
					commentDashkezdve = true;
				} else if (colorBeforeBegin == commentTauCrossBeginColor) {
					commentTauCrosskezdve = true;
				} else if (colorBeforeBegin == commentTauCrossColor) {
					commentTauCrosskezdve = true;
				} else if (colorBeforeBegin == stringColor) {
					stringkezdve = true;
				} else if (colorBeforeBegin == stringBeginColor) {
					stringkezdve = true;
				} else if (colorBeforeBegin == string2Color) {
					string2kezdve = true;
				} else if (colorBeforeBegin == string2BeginColor) {
					string2kezdve = true;
				}
			}

			int endStart = -1;
			int endLength = -1;
			int lastCurStart = -1;
			int lastCurLength = -1;
			MutableAttributeSet curAttribute = null;
			MutableAttributeSet endAttribute = null;
			int curBegin;
			int curEnd = 0;
			int curLength;

			// Each token is either a run of name characters or one other character; the word
			// branch leaves curEnd on the separator, and the single-character branch advances it
			// by one, so the loop always moves.
			for (curBegin = 0; curBegin < strLength; curBegin = curEnd) {
				curEnd = getSpacePos(fullstr, curBegin, true);
				String str;
				if (curBegin == curEnd) {
					// One character:
					str = fullstr.substring(curBegin, curEnd + 1);
					curEnd++;
					curLength = 1;
				} else {
					str = fullstr.substring(curBegin, curEnd);
					curLength = curEnd - curBegin;
				}

				// Comparisons below use upper case, so "select" and "SELECT" are looked up alike.
				str = str.toUpperCase();

				// The checks run in a fixed priority, and the first that sets was decides the
				// attribute: block comment, dash comment, '#' comment, single-quoted string,
				// double-quoted string, operator, SQL word, function, then normal. Inside an open
				// comment or string, every token is taken by that construct's branches before any
				// keyword lookup.
				boolean was = false;

				String elozoStr;
				String kovStr;

				// Big comment:
				if (!was) {
					// '/' opens a block comment only outside every construct and when the next
					// character is '*'; that '*' is then painted as comment body.
					if (str.equals("/") && (!commentDashkezdve) && (!commentTauCrosskezdve) && (!bigCommentkezdve) && (!stringkezdve)
							&& (!string2kezdve)) {
						kovStr = kovStr(fromPos, curBegin, curLength, strLength, fullstr);
						if (kovStr.equals("*")) {
							was = true;
							bigCommentkezdve = true;
						}
					}
					if (was)
						curAttribute = bigCommentBeginColorAttr;
				}
				if (!was) {
					if ((bigCommentkezdve) && (str.equals("/"))) {
						was = true;
						elozoStr = elozoStr(fromPos, curBegin, curLength, strLength, fullstr);
						if (elozoStr.equals("*")) {
							bigCommentkezdve = false;
						}
					}
					if (was)
						curAttribute = bigCommentEndColorAttr;
				}
				if (!was) {
					if (bigCommentkezdve)
						was = true;
					if (was)
						curAttribute = bigCommentColorAttr;
				}

				// Dash ( -- ) comment:
				if (!was && supportsDashComment) {
					// '--' opens a line comment; the second '-' is then painted as body, and the
					// comment runs until the newline, which is painted normal.
					if (str.equals("-") && (!commentDashkezdve) && (!commentTauCrosskezdve) && (!bigCommentkezdve) && (!stringkezdve)
							&& (!string2kezdve)) {
						kovStr = kovStr(fromPos, curBegin, curLength, strLength, fullstr);
						if (kovStr.equals("-")) {
							was = true;
							commentDashkezdve = true;
						}
					}
					if (was) {
						curAttribute = commentDashBeginColorAttr;
					}
				}
				if (!was) {
					if (commentDashkezdve && str.equals("\n")) {
						// Comment end.
						was = true;
						commentDashkezdve = false;
					}
					if (was) {
						curAttribute = normalColorAttr;
					}
				}
				if (!was) {
					if (commentDashkezdve) {
						was = true;
					}
					if (was)
						curAttribute = commentDashColorAttr;
				}

				// #-os (tau keresztes) komment:
				if (!was && supportsTauCrossComment) {
					// '#' opens a comment only when the character before it is not a name
					// character, so "a#b" stays plain; at document offset 0 there is no previous
					// character, and the blank default lets the comment open.
					if (str.equals("#") && (!commentDashkezdve) && (!commentTauCrosskezdve) && (!bigCommentkezdve) && (!stringkezdve)
							&& (!string2kezdve)) {
						elozoStr = elozoStr(fromPos, curBegin, curLength, strLength, fullstr);
						char ch2 = ' ';
						if (!"".equals(elozoStr))
							ch2 = elozoStr.charAt(0);

						if (((ch2 < 'a') || (ch2 > 'z')) && ((ch2 < 'A') || (ch2 > 'Z')) && (ch2 != '_') && (extraNameCharacters.indexOf(ch2) == -1)) {
							was = true;
							commentTauCrosskezdve = true;
						}

					}
					if (was)
						curAttribute = commentTauCrossBeginColorAttr;
				}
				if (!was) {
					if (commentTauCrosskezdve && str.equals("\n")) {
						// Comment end.
						was = true;
						commentTauCrosskezdve = false;
					}
					if (was) {
						curAttribute = normalColorAttr;
					}
				}
				if (!was) {
					if (commentTauCrosskezdve) {
						was = true;
					}
					if (was)
						curAttribute = commentTauCrossColorAttr;
				}

				// Latin string:
				if (!was) {
					// The opening quote takes the begin colour, a newline closes the string
					// unfinished and is painted normal, and the next quote takes the end colour. A
					// doubled quote therefore closes and reopens the string, so 'it''s' paints as
					// two adjacent strings.
					if (str.equals("'") && (!commentDashkezdve) && (!commentTauCrosskezdve) && (!bigCommentkezdve) && (!stringkezdve)
							&& (!string2kezdve)) {
						was = true;
						stringkezdve = true;
					}
					if (was)
						curAttribute = stringBeginColorAttr;
				}
				if (!was) {
					if (stringkezdve && str.equals("\n")) {
						// Latin string end. Error!
						was = true;
						stringkezdve = false;
					}
					if (was) {
						curAttribute = normalColorAttr;
					}
				}
				if (!was) {
					if (str.equals("'") && stringkezdve) {
						// Latin string end.
						was = true;
						stringkezdve = false;
					}
					if (was)
						curAttribute = stringEndColorAttr;
				}
				if (!was) {
					if (stringkezdve) {
						was = true;
					}
					if (was)
						curAttribute = stringColorAttr;
				}

				// Special string:
				if (!was) {
					// Double-quoted text follows the same rules with its own colour set.
					if (str.equals("\"") && (!commentDashkezdve) && (!commentTauCrosskezdve) && (!bigCommentkezdve) && (!stringkezdve)
							&& (!string2kezdve)) {
						was = true;
						string2kezdve = true;
					}
					if (was)
						curAttribute = string2BeginColorAttr;
				}
				if (!was) {
					if (string2kezdve && str.equals("\n")) {
						// Special string end.
						was = true;
						string2kezdve = false;
					}

					if (was) {
						curAttribute = normalColorAttr;
					}
				}
				if (!was) {
					if (str.equals("\"") && string2kezdve) {
						// Special string end.
						was = true;
						string2kezdve = false;
					}
					if (was)
						curAttribute = string2EndColorAttr;
				}
				if (!was) {
					if (string2kezdve) {
						was = true;
					}
					if (was)
						curAttribute = string2ColorAttr;
				}
				// Operator:
				if (!was) {
					// A result other than -1 means the token is in the list.
					if (MyUtil.binaryFind(operatorArray, str) != -1) {
						was = true;
					}
					if (was)
						curAttribute = andOrColorAttr;
				}
				// SQL statement:
				if (!was) {
					if (MyUtil.binaryFind(sqlArray, str) != -1) {
						was = true;
					}
					if (was)
						curAttribute = sqlColorAttr;
				}
				// Function:
				if (!was) {
					if (MyUtil.binaryFind(functionArray, str) != -1) {
						was = true;
					}
					if (was)
						curAttribute = functionColorAttr;
				}

				// Normal text:
				if (!was) {
					curAttribute = normalColorAttr;
					was = true;
				}

				// Paint characters
				if (was) { // higlight
					// Tokens join one pending run while they share the same attribute object, and
					// a change flushes the pending run first. Because tokens are contiguous the
					// gap term is zero: normal "a" at 20 followed by " " at 21 gives 1 + 1 + (21 -
					// 20 - 1) = 2.
					if (endAttribute == null) {
						// Begin:
						endStart = fromPos + curBegin;
						endLength = curLength;
						endAttribute = curAttribute;
					} else
						if (curAttribute != endAttribute) {
							// true replaces all existing attributes of the run, so an earlier
							// colour cannot linger under the new one.
							setCharacterAttributes(endStart, endLength, endAttribute, true);

							endStart = fromPos + curBegin;
							endLength = curLength;
							endAttribute = curAttribute;
						} else
							endLength = endLength + curLength + (fromPos + curBegin) - lastCurStart - lastCurLength;
					// Beginning for next:
					lastCurStart = fromPos + curBegin;
					lastCurLength = curLength;
				}
			}
			// Flush the last pending run.
			if (endAttribute != null) {
				setCharacterAttributes(endStart, endLength, endAttribute, true);
			}

			Color colorEnd2 = null;
			if (endPos < getLength())
				colorEnd2 = getForegroundAt(endPos);

			// Stop once the colour at the end position no longer changes
			if (colorEnd == colorEnd2) {
				break;
			}
			// The colour at endPos changed, so text after it may now fall inside or outside a
			// construct. The flags are carried forward and painting restarts at the next
			// character, widened to a word on the next pass; past the document end the fromPos >
			// endPos check ends the loop.
			fixBegin = true;
			fromPos = endPos + 1;
			endPos = fromPos;
		}
		enableUndoActions = true;
	}

	/**
	 * Returns the character just after a single-character token, taken from fullstr when it lies
	 * in the range and otherwise read from the document. At the document end the read fails, the
	 * exception is logged and "" is returned, so no comment opens.
	 */
	public String kovStr(final int fromPos, final int curBegin, final int curLength, final int strLength, final String fullstr) {
		String kovStr = "";
		if (curBegin + 1 < strLength) {
			kovStr = fullstr.substring(curBegin + 1, curBegin + 1 + 1);
		} else {
			try {
				kovStr = getText(fromPos + (curBegin + curLength - 1) + 1, 1);
			} catch (BadLocationException ex) {
				MyUtil.errorLog(ex);
			}
		}
		return kovStr;
	}

	/**
	 * Returns the character before the token's last character, which for the single-character
	 * tokens it is called with is the character just before the token. It falls back to the
	 * document for the first token of a range and returns "" at document offset 0.
	 */
	public String elozoStr(final int fromPos, final int curBegin, final int curLength, final int strLength, final String fullstr) {
		String elozoStr = "";
		if (curBegin + curLength - 1 - 1 >= 0) {
			elozoStr = fullstr.substring(curBegin + curLength - 1 - 1, curBegin + curLength - 1 - 1 + 1);
		} else {
			try {

				if ((fromPos + (curBegin + curLength - 1) - 1) >= 0)
					elozoStr = getText(fromPos + (curBegin + curLength - 1) - 1, 1);
				else
					elozoStr = "";
			} catch (BadLocationException ex) {
				MyUtil.errorLog(ex);
			}
		}
		return elozoStr;
	}

	/**
	 * Returns the first Color-valued attribute of the character's element, or null when there is
	 * none, as with normally painted text. The returned object is the one stored in the
	 * attributes, which paintChars compares with == to its fields.
	 */
	public Color getForegroundAt(final int pos) {
		Element element = getCharacterElement(pos);
		MutableAttributeSet attributes = (MutableAttributeSet) element.getAttributes();
		Enumeration names = attributes.getAttributeNames();

		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			Object entry = attributes.getAttribute(name);

			if (entry instanceof Color)
				return (Color) entry;
		}

		return null;
	}
}
