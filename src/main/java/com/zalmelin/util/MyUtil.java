package com.zalmelin.util;

import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.uiutil.MyMain;
import com.zalmelin.uiutil.MyTable;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyFindDialog;
import com.zalmelin.uiutil.MyTree;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;
import javax.accessibility.Accessible;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.MaskFormatter;

/**
 * Static helpers used all over the program: translation and messages, strings, tokenising, sorting and
 * searching, numbers, dates, files, platform, network, GUI and icons.
 */
public class MyUtil {

	/** The main frame; the main class sets it at start-up. Default parent of the dialogs. */
	public static MyMain curContext = null;
	/** Directory the language files are saved into. */
	public static String installPath = ".";
	/** The two tables picked for comparison (uiutil/MyTable). */
	public static MyTable compareBuffer1Table = null;
	public static MyTable compareBuffer2Table = null;

	// ---------------------------------------------------------------- translation, dialogs, messages

	/**
	 * Translates UI text through the current language table. Missing, empty or "@@" (untranslated)
	 * entries give the text itself.
	 */
	public static String fordit(String text) {
		if (text == null || text.length() == 0)
			return text;
		MyProperties lang = MyLanguageUtil.languageProperties;
		if (lang == null)
			return text;
		String value = lang.getProperty(text, "");
		if (value == null || value.length() == 0 || "@@".equals(value.trim()))
			return text;
		return value;
	}

	private static Component parentOf(Component comp) {
		return comp != null ? comp : curContext;
	}

	public static void msgError(Throwable t) {
		msgError("", null, t, null);
	}

	public static void msgError(Throwable t, Component comp) {
		msgError("", null, t, comp);
	}

	public static void msgError(String msg) {
		msgError("", msg, null, null);
	}

	public static void msgError(String msg, Component comp) {
		msgError("", msg, null, comp);
	}

	public static void msgError(String title, String msg) {
		msgError(title, msg, null, null);
	}

	public static void msgError(String title, String msg, Component comp) {
		msgError(title, msg, null, comp);
	}

	public static void msgError(Object msg, Throwable t) {
		msgError("", msg == null ? null : msg.toString(), t, null);
	}

	public static void msgError(String msg, Throwable t, Component comp) {
		msgError("", msg, t, comp);
	}

	public static void msgError(String title, String msg, Throwable t) {
		msgError(title, msg, t, null);
	}

	/**
	 * Error dialog over comp (or the main frame). A Throwable is logged and its message is added
	 * under msg.
	 */
	public static void msgError(String title, String msg, Throwable t, Component comp) {
		String text = msg == null ? "" : msg;
		if (t != null) {
			errorLog(msg, t);
			text = isEmpty(text) ? getExceptionMessage(t) : text + "\n" + getExceptionMessage(t);
		}
		JOptionPane.showMessageDialog(parentOf(comp), text, isEmpty(title) ? fordit("Error") : title,
				JOptionPane.ERROR_MESSAGE);
	}

	public static void msgInfo(String msg) {
		msgInfo("", msg, null);
	}

	/** msg may be a String, a Component or an Object[] (see JOptionPane). */
	public static void msgInfo(String title, Object msg) {
		msgInfo(title, msg, null);
	}

	public static void msgInfo(String title, Object msg, Component comp) {
		JOptionPane.showMessageDialog(parentOf(comp), msg, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Returns 0 (JOptionPane.YES_OPTION) for yes, 1 for no, -1 when closed. */
	public static int msgYesNo(String title, Object msg) {
		return msgYesNo(title, msg, null);
	}

	public static int msgYesNo(String title, Object msg, Component comp) {
		return JOptionPane.showConfirmDialog(parentOf(comp), msg, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	/** Returns 0 yes, 1 no, 2 cancel, -1 closed. */
	public static int msgYesNoCancel(String title, Object msg, Component comp) {
		return JOptionPane.showConfirmDialog(parentOf(comp), msg, title, JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	/** Returns the typed text, or null when cancelled. */
	public static Object msgInput(String title, String label, String defaultValue) {
		return JOptionPane.showInputDialog(curContext, label, title, JOptionPane.QUESTION_MESSAGE, null, null,
				defaultValue);
	}

	/** A short notice without buttons that does not block and closes itself after two seconds. */
	public static void myToast(final String msg) {
		if (!SwingUtilities.isEventDispatchThread()) {
			post(() -> myToast(msg));
			return;
		}
		JOptionPane pane = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
				new Object[0]);
		final JDialog dialog = pane.createDialog(curContext, "");
		dialog.setModal(false);
		dialog.setFocusableWindowState(false);
		dialog.setVisible(true);
		javax.swing.Timer timer = new javax.swing.Timer(2000, e -> dialog.dispose());
		timer.setRepeats(false);
		timer.start();
	}

	/** Yes/OK button first (Windows, Linux); on macOS it comes last. */
	public static boolean isYesNoOrder() {
		return !isMacOSPlatform();
	}

	public static void post(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	// ---------------------------------------------------------------- logging, debug

	public static void println(String str) {
		System.out.println(str);
	}

	public static void printStackTrace(Throwable t) {
		t.printStackTrace();
	}

	/** Logs without a dialog. */
	public static void errorLog(Throwable t) {
		errorLog(null, t);
	}

	public static void errorLog(String msg, Throwable t) {
		if (msg != null)
			System.err.println(msg);
		if (t != null)
			t.printStackTrace();
	}

	/** Prints where it was called from. */
	public static void debug() {
		Thread.dumpStack();
	}

	public static void gc() {
		System.gc();
	}

	public static void gc(int count) {
		for (int i = 0; i < count; i++)
			System.gc();
	}

	/** The message of t, or its class name when it has none. */
	public static String getExceptionMessage(Throwable t) {
		String msg = t.getLocalizedMessage();
		return isEmpty(msg) ? t.toString() : msg;
	}

	// ---------------------------------------------------------------- strings

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** null, "" and numeric zero count as empty. */
	public static boolean isEmpty(Object o) {
		if (o == null)
			return true;
		if (o instanceof Number)
			return ((Number) o).doubleValue() == 0;
		return o.toString().length() == 0;
	}

	public static boolean isEmpty(int i) {
		return i == 0;
	}

	public static boolean isEmpty(float f) {
		return f == 0;
	}

	public static int isNull(Integer value, int defaultValue) {
		return value == null ? defaultValue : value.intValue();
	}

	public static String isNull(String value, String defaultValue) {
		return value == null ? defaultValue : value;
	}

	/** Replaces every occurrence of what, literally (no regex). An empty what replaces nothing. */
	public static String replaceAll(String s, String what, String with) {
		if (s == null || isEmpty(what) || s.indexOf(what) == -1)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		int from = 0, pos;
		while ((pos = s.indexOf(what, from)) != -1) {
			sb.append(s, from, pos).append(with);
			from = pos + what.length();
		}
		return sb.append(s, from, s.length()).toString();
	}

	/** In-place form; returns sb itself. */
	public static StringBuilder replaceAll(StringBuilder sb, String what, String with) {
		if (sb == null || isEmpty(what))
			return sb;
		int pos = sb.indexOf(what);
		while (pos != -1) {
			sb.replace(pos, pos + what.length(), with);
			pos = sb.indexOf(what, pos + with.length());
		}
		return sb;
	}

	public static String replaceAllIgnoreCase(String s, String what, String with) {
		if (s == null || isEmpty(what))
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0, n = what.length();
		while (i < s.length()) {
			if (s.regionMatches(true, i, what, 0, n)) {
				sb.append(with);
				i += n;
			} else {
				sb.append(s.charAt(i++));
			}
		}
		return sb.toString();
	}

	public static String replicate(String s, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++)
			sb.append(s);
		return sb.toString();
	}

	public static String padL(String s, int length) {
		return padL(s, length, " ");
	}

	/** Pads on the left with pad up to length; a longer s is returned unchanged. */
	public static String padL(String s, int length, String pad) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() + s.length() < length)
			sb.append(pad);
		return sb.append(s).toString();
	}

	public static String padR(String s, int length) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < length)
			sb.append(' ');
		return sb.toString();
	}

	public static String strZero(long n, int length) {
		return n < 0 ? "-" + padL(String.valueOf(-n), length - 1, "0") : padL(String.valueOf(n), length, "0");
	}

	public static String strZero(String s, int length) {
		return padL(s, length, "0");
	}

	public static String left(String s, int n) {
		if (s == null)
			return null;
		return s.substring(0, Math.max(0, Math.min(n, s.length())));
	}

	public static String left(StringBuilder sb, int n) {
		return left(sb.toString(), n);
	}

	public static String right(String s, int n) {
		if (s == null)
			return null;
		return s.substring(s.length() - Math.max(0, Math.min(n, s.length())));
	}

	/** Strips the characters listed in chars from the left and/or right end. */
	public static String trim(String s, String chars, boolean left, boolean right) {
		if (s == null)
			return null;
		int b = 0, e = s.length();
		while (left && b < e && chars.indexOf(s.charAt(b)) != -1)
			b++;
		while (right && e > b && chars.indexOf(s.charAt(e - 1)) != -1)
			e--;
		return s.substring(b, e);
	}

	/** Like String.trim, but also strips the non-breaking space. */
	public static String textTrim(String s) {
		if (s == null)
			return null;
		int b = 0, e = s.length();
		while (b < e && (s.charAt(b) <= ' ' || s.charAt(b) == '\u00a0'))
			b++;
		while (e > b && (s.charAt(e - 1) <= ' ' || s.charAt(e - 1) == '\u00a0'))
			e--;
		return s.substring(b, e);
	}

	/** Every character of s is one of allowed. */
	public static boolean isConsistOf(String s, String allowed) {
		for (int i = 0; i < s.length(); i++)
			if (allowed.indexOf(s.charAt(i)) == -1)
				return false;
		return true;
	}

	/** s contains at least one of chars. */
	public static boolean isContains(String s, String chars) {
		for (int i = 0; i < s.length(); i++)
			if (chars.indexOf(s.charAt(i)) != -1)
				return true;
		return false;
	}

	/** Non-empty and only the digits 0-9. */
	public static boolean isNumberString(String s) {
		return !isEmpty(s) && isConsistOf(s, "0123456789");
	}

	public static String getFirstUpperCase(String s) {
		if (isEmpty(s))
			return s;
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	public static int stringCount(String s, String sub) {
		return getStringCount(s, sub, 0, s.length());
	}

	/** Non-overlapping occurrences of sub that start at an index from from up to (not including) to. */
	public static int getStringCount(String s, String sub, int from, int to) {
		if (isEmpty(sub))
			return 0;
		int count = 0;
		int pos = s.indexOf(sub, from);
		while (pos != -1 && pos < to) {
			count++;
			pos = s.indexOf(sub, pos + sub.length());
		}
		return count;
	}

	/** Sum of the character codes. */
	public static int stringSum(String s) {
		int sum = 0;
		for (int i = 0; i < s.length(); i++)
			sum += s.charAt(i);
		return sum;
	}

	/**
	 * Null first. Two version-like strings (digits and dots, such as "4.1.0" and "10.2") are compared part by
	 * part numerically (missing parts count as 0, ties are settled lexically); other strings compare
	 * lexically.
	 */
	public static int compare(String s1, String s2) {
		return compare(s1, s2, false);
	}

	public static int compare(Object o1, Object o2) {
		return compare(o1, o2, false);
	}

	/**
	 * Null sorts first. Numbers compare by value (also a Number with a numeric String), Strings as above,
	 * Dates by time, other Comparables of one kind by compareTo, everything else by toString.
	 */
	public static int compare(Object o1, Object o2, boolean ignoreCase) {
		if (o1 == null || o2 == null)
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		if (o1 instanceof Number && o2 instanceof String && isNumeric((String) o2))
			o2 = Double.valueOf(((String) o2).trim());
		else if (o2 instanceof Number && o1 instanceof String && isNumeric((String) o1))
			o1 = Double.valueOf(((String) o1).trim());
		if (o1 instanceof Number && o2 instanceof Number) {
			if (isIntegral(o1) && isIntegral(o2))
				return Long.compare(((Number) o1).longValue(), ((Number) o2).longValue());
			return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
		}
		if (o1 instanceof String && o2 instanceof String) {
			String s1 = (String) o1, s2 = (String) o2;
			if (isVersion(s1) && isVersion(s2))
				return compareVersion(s1, s2);
			return Integer.signum(ignoreCase ? s1.compareToIgnoreCase(s2) : s1.compareTo(s2));
		}
		if (o1 instanceof java.util.Date && o2 instanceof java.util.Date)
			return Long.compare(((java.util.Date) o1).getTime(), ((java.util.Date) o2).getTime());
		if (o1 instanceof Comparable && o1.getClass().isInstance(o2))
			return Integer.signum(((Comparable) o1).compareTo(o2));
		String s1 = o1.toString(), s2 = o2.toString();
		return Integer.signum(ignoreCase ? s1.compareToIgnoreCase(s2) : s1.compareTo(s2));
	}

	private static boolean isIntegral(Object n) {
		return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
	}

	private static boolean isNumeric(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static boolean isVersion(String s) {
		if (s.length() == 0 || s.charAt(0) == '.' || s.charAt(s.length() - 1) == '.' || s.indexOf("..") != -1)
			return false;
		return isConsistOf(s, "0123456789.");
	}

	private static int compareVersion(String s1, String s2) {
		String[] p1 = s1.split("\\."), p2 = s2.split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			String a = i < p1.length ? trim(p1[i], "0", true, false) : "";
			String b = i < p2.length ? trim(p2[i], "0", true, false) : "";
			if (a.length() != b.length())
				return a.length() < b.length() ? -1 : 1;
			int c = a.compareTo(b);
			if (c != 0)
				return Integer.signum(c);
		}
		return Integer.signum(s1.compareTo(s2));
	}

	/** Wraps s at word boundaries into lines of at most width characters, with "\n". */
	public static String lineTokenize(String s, int width) {
		return wrap(s, width, "\n", false);
	}

	/** Wraps HTML text with "<br>"; tags do not count, an entity counts as one character, <br> and <p> restart the line. */
	public static String htmlLineTokenize(String s, int width) {
		return wrap(s, width, "<br>", true);
	}

	private static String wrap(String s, int width, String lineEnd, boolean html) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		int col = 0, lastSpace = -1, colAtSpace = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (html && c == '<') {
				int end = s.indexOf('>', i);
				if (end != -1) {
					String tag = s.substring(i, end + 1);
					sb.append(tag);
					String name = tag.toLowerCase();
					if (name.startsWith("<br") || name.startsWith("<p") || name.startsWith("</p")) {
						col = 0;
						lastSpace = -1;
					}
					i = end;
					continue;
				}
			}
			if (c == '\n' && !html) {
				sb.append(c);
				col = 0;
				lastSpace = -1;
				continue;
			}
			if (html && c == '&') {
				int end = s.indexOf(';', i);
				if (end != -1 && end - i <= 8) {
					sb.append(s, i, end + 1);
					i = end;
					c = 'x';
				} else {
					sb.append(c);
				}
			} else {
				sb.append(c);
			}
			if (c == ' ') {
				lastSpace = sb.length() - 1;
				colAtSpace = col;
			}
			col++;
			if (col > width && lastSpace != -1) {
				sb.replace(lastSpace, lastSpace + 1, lineEnd);
				col = col - colAtSpace - 1;
				lastSpace = -1;
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- tokenising, arrays, vectors

	/** Splits s at any of the delimiter characters; empty tokens are skipped. */
	public static MyVector tokenize(String s, String delims) {
		return tokenize(s, delims, false);
	}

	/** With trim, every token is trimmed and tokens left empty are skipped. */
	public static MyVector tokenize(String s, String delims, boolean trim) {
		MyVector v = new MyVector();
		if (s == null)
			return v;
		StringTokenizer st = new StringTokenizer(s, delims);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (trim)
				token = token.trim();
			if (token.length() > 0)
				v.add(token);
		}
		return v;
	}

	public static String[] tokenizeReturnArray(String s, String delims) {
		return vectorToStringArray(tokenize(s, delims, false));
	}

	public static String[] tokenizeReturnArray(String s, String delims, boolean trim) {
		return vectorToStringArray(tokenize(s, delims, trim));
	}

	/** Like tokenize, but each delimiter character is also returned as a token of its own. */
	public static MyVector tokenizeWithDelims(String s, String delims, boolean trim) {
		return tokenizeWithDelims(s, delims, trim, false);
	}

	/**
	 * withEmptyTokens also returns the empty token between two adjacent delimiters (and at the ends), so
	 * values and delimiters alternate: "a==b" gives a, =, "", =, b.
	 */
	public static MyVector tokenizeWithDelims(String s, String delims, boolean trim, boolean withEmptyTokens) {
		MyVector v = new MyVector();
		if (s == null)
			return v;
		StringTokenizer st = new StringTokenizer(s, delims, true);
		boolean lastWasDelim = true;
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			boolean isDelim = token.length() == 1 && delims.indexOf(token.charAt(0)) != -1;
			if (isDelim) {
				if (withEmptyTokens && lastWasDelim)
					v.add("");
				v.add(token);
			} else {
				v.add(trim ? token.trim() : token);
			}
			lastWasDelim = isDelim;
		}
		if (withEmptyTokens && lastWasDelim)
			v.add("");
		return v;
	}

	/**
	 * Splits s at each occurrence of the delimiter string, keeping empty tokens: n delimiters give n+1
	 * tokens ("x\t\t" gives "x", "", ""). With noTrailingEmpty the empty tokens at the end are dropped, so
	 * "a;b;" gives a, b and "" gives none. A null s gives an empty vector.
	 */
	public static MyVector myTokenize(String s, String delimString, boolean noTrailingEmpty) {
		MyVector v = new MyVector();
		if (s == null)
			return v;
		int from = 0, pos;
		while ((pos = s.indexOf(delimString, from)) != -1) {
			v.add(s.substring(from, pos));
			from = pos + delimString.length();
		}
		v.add(s.substring(from));
		while (noTrailingEmpty && v.size() > 0 && "".equals(v.lastElement()))
			v.removeElementAt(v.size() - 1);
		return v;
	}

	public static boolean arrayContains(String[] array, String s) {
		for (int i = 0; i < array.length; i++)
			if (array[i] == null ? s == null : array[i].equals(s))
				return true;
		return false;
	}

	public static boolean arrayContains(int[] array, int value) {
		for (int i = 0; i < array.length; i++)
			if (array[i] == value)
				return true;
		return false;
	}

	/** a followed by b. */
	public static String[] mergeArrays(String[] a, String[] b) {
		String[] result = new String[a.length + b.length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	public static int vectorIndexOfIgnoreCase(MyVector v, String s) {
		for (int i = 0; i < v.size(); i++)
			if (v.get(i) != null && v.get(i).toString().equalsIgnoreCase(s))
				return i;
		return -1;
	}

	public static String[] vectorToStringArray(MyVector v) {
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = (String) v.get(i);
		return result;
	}

	/** Zips column vectors into a vector of rows. */
	public static MyVector convert2vectorsTo2dimVector(MyVector v1, MyVector v2) {
		return zip(v1, v2, null);
	}

	public static MyVector convert3vectorsTo2dimVector(MyVector v1, MyVector v2, MyVector v3) {
		return zip(v1, v2, v3);
	}

	private static MyVector zip(MyVector v1, MyVector v2, MyVector v3) {
		MyVector rows = new MyVector(v1.size());
		for (int i = 0; i < v1.size(); i++) {
			MyVector row = new MyVector(3).addAgain(v1.get(i)).addAgain(v2.get(i));
			if (v3 != null)
				row.add(v3.get(i));
			rows.add(row);
		}
		return rows;
	}

	/** The reverse of convert2vectorsTo2dimVector: v1 and v2 are refilled from the rows. */
	public static void convert2dimVectorTo2vectors(MyVector rows, MyVector v1, MyVector v2) {
		unzip(rows, v1, v2, null);
	}

	public static void convert2dimVectorTo3vectors(MyVector rows, MyVector v1, MyVector v2, MyVector v3) {
		unzip(rows, v1, v2, v3);
	}

	private static void unzip(MyVector rows, MyVector v1, MyVector v2, MyVector v3) {
		v1.clear();
		v2.clear();
		if (v3 != null)
			v3.clear();
		for (int i = 0; i < rows.size(); i++) {
			MyVector row = (MyVector) rows.get(i);
			v1.add(row.get(0));
			v2.add(row.get(1));
			if (v3 != null)
				v3.add(row.get(2));
		}
	}

	/** Swaps elements i and j; returns where the element at trackedIndex is afterwards. */
	public static int swapVector(MyVector v, int i, int j, int trackedIndex) {
		Object o = v.get(i);
		v.set(i, v.get(j));
		v.set(j, o);
		return trackedIndex == i ? j : trackedIndex == j ? i : trackedIndex;
	}

	// ---------------------------------------------------------------- sorting

	public static void sortVectorOneDimension(MyVector v) {
		sortVectorOneDimension(v, -1, false, null);
	}

	public static void sortVectorOneDimension(MyVector v, boolean ignoreCase) {
		sortVectorOneDimension(v, -1, ignoreCase, null);
	}

	/**
	 * Stable in-place ascending sort. col -1 sorts the elements themselves, col >= 0 the element col of
	 * each (row) vector. comparator, when given, decides instead of compare().
	 */
	public static void sortVectorOneDimension(MyVector v, final int col, final boolean ignoreCase,
			final Comparator comparator) {
		sortVector(v, -1, null, new Comparator() {
			public int compare(Object o1, Object o2) {
				if (col >= 0) {
					o1 = ((java.util.List) o1).get(col);
					o2 = ((java.util.List) o2).get(col);
				}
				return comparator != null ? comparator.compare(o1, o2) : MyUtil.compare(o1, o2, ignoreCase);
			}
		});
	}

	public static int sortVectorTwoDimension(MyVector rows, int col) {
		return sortVectorTwoDimension(rows, new MyVector().addAgain(Integer.valueOf(col)), -1, false, null, null);
	}

	public static int sortVectorTwoDimension(MyVector rows, MyVector nCols, int curRow) {
		return sortVectorTwoDimension(rows, nCols, curRow, false, null, null);
	}

	/**
	 * Stable in-place sort of row vectors by the columns in nCols (Integer column numbers), or by comparator
	 * on whole rows when one is given. A stop request leaves rows unchanged. Returns the new index of the row
	 * that was at curRow (-1 stays -1).
	 */
	public static int sortVectorTwoDimension(MyVector rows, final MyVector nCols, int curRow,
			final boolean ignoreCase, final Comparator comparator, MyStopInterface stopInterface) {
		return sortVector(rows, curRow, stopInterface, new Comparator() {
			public int compare(Object o1, Object o2) {
				if (comparator != null)
					return comparator.compare(o1, o2);
				java.util.List r1 = (java.util.List) o1, r2 = (java.util.List) o2;
				for (int i = 0; i < nCols.size(); i++) {
					int c = ((Integer) nCols.get(i)).intValue();
					int result = MyUtil.compare(r1.get(c), r2.get(c), ignoreCase);
					if (result != 0)
						return result;
				}
				return 0;
			}
		});
	}

	private static int sortVector(MyVector v, int curRow, MyStopInterface stop, Comparator cmp) {
		Object[] a = v.toArray();
		Object cur = curRow >= 0 && curRow < a.length ? a[curRow] : null;
		if (!mergeSort(a, new Object[a.length], 0, a.length, cmp, stop))
			return curRow;
		for (int i = 0; i < a.length; i++) {
			v.set(i, a[i]);
			if (cur != null && a[i] == cur)
				curRow = i;
		}
		return curRow;
	}

	/** Merge sort of a[from,to); never throws on an inconsistent comparator. false when stopped. */
	private static boolean mergeSort(Object[] a, Object[] tmp, int from, int to, Comparator cmp, MyStopInterface stop) {
		if (to - from < 2)
			return true;
		if (stop != null && to - from > 256 && stop.isStopped())
			return false;
		int mid = (from + to) >>> 1;
		if (!mergeSort(a, tmp, from, mid, cmp, stop) || !mergeSort(a, tmp, mid, to, cmp, stop))
			return false;
		System.arraycopy(a, from, tmp, from, to - from);
		int i = from, j = mid, k = from;
		while (i < mid && j < to)
			a[k++] = cmp.compare(tmp[j], tmp[i]) < 0 ? tmp[j++] : tmp[i++];
		while (i < mid)
			a[k++] = tmp[i++];
		while (j < to)
			a[k++] = tmp[j++];
		return true;
	}

	// ---------------------------------------------------------------- searching

	/**
	 * Binary search over the rows from..to (-1: first / last row) of a store sorted by col. cmp may be a
	 * MyUtilBase.MyBinaryFindDataStoreComparator (key against a whole row), a java.util.Comparator (key
	 * against the cell value) or null (compare(), ignoreCase for strings). Returns the first row equal to the
	 * key, else -1; with closest, the first row not less than the key, which is to+1 when the key is after
	 * every row.
	 */
	public static int binaryFind(MyDataStore ds, int col, Object key, boolean ignoreCase, boolean closest,
			Object cmp, int from, int to) {
		return binaryFind(ds, col, null, key, null, ignoreCase, closest, cmp, from, to);
	}

	/** Search on several columns: keys.get(i) is matched against column cols.get(i). */
	public static int binaryFind(MyDataStore ds, MyVector cols, MyVector keys, boolean ignoreCase,
			boolean closest, Object cmp, int from, int to) {
		return binaryFind(ds, -1, cols, null, keys, ignoreCase, closest, cmp, from, to);
	}

	public static int binaryFind(MyDataStore ds, int col, Integer key) {
		return binaryFind(ds, col, key, false, false, null, -1, -1);
	}

	private static int binaryFind(MyDataStore ds, int col, MyVector cols, Object key, MyVector keys,
			boolean ignoreCase, boolean closest, Object cmp, int from, int to) {
		if (from < -1 || to < -1) // -2: no row is to be searched (MyDictDbFile.lookupDictID)
			return -1;
		if (from < 0)
			from = 0;
		if (to < 0)
			to = ds.getRowCount() - 1;
		int lo = from, hi = to + 1;
		while (lo < hi) {
			int mid = (lo + hi) >>> 1;
			if (compareRow(ds, mid, col, cols, key, keys, ignoreCase, cmp) > 0)
				lo = mid + 1;
			else
				hi = mid;
		}
		if (closest)
			return lo;
		if (lo <= to && compareRow(ds, lo, col, cols, key, keys, ignoreCase, cmp) == 0)
			return lo;
		return -1;
	}

	/** Sorted vector of Strings (compare() order); the index of s or -1. */
	public static int binaryFind(MyVector sorted, String s) {
		int lo = 0, hi = sorted.size() - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			int c = compare(sorted.get(mid), s, false);
			if (c == 0)
				return mid;
			if (c < 0)
				lo = mid + 1;
			else
				hi = mid - 1;
		}
		return -1;
	}

	/**
	 * Linear twin of binaryFind for unsorted stores: the first row equal to the key, else with closest the
	 * row with the smallest value that is not less than the key, whatever the case, else -1.
	 */
	public static int find(MyDataStore ds, int col, Object key, boolean ignoreCase, boolean closest, Object cmp,
			int from, int to) {
		if (from < -1 || to < -1)
			return -1;
		if (from < 0)
			from = 0;
		if (to < 0)
			to = ds.getRowCount() - 1;
		int best = -1;
		for (int row = from; row <= to; row++) {
			int c = compareRow(ds, row, col, null, key, null, ignoreCase, cmp);
			if (c == 0)
				return row;
			if (closest && compareRow(ds, row, col, null, key, null, true, cmp) <= 0
					&& (best == -1 || compareRows(ds, row, best, col, true, cmp) < 0))
				best = row;
		}
		return best;
	}

	private static int compareRows(MyDataStore ds, int row1, int row2, int col, boolean ignoreCase, Object cmp) {
		Object v1 = ds.getValueAt(row1, col), v2 = ds.getValueAt(row2, col);
		return cmp instanceof Comparator ? ((Comparator) cmp).compare(v1, v2) : compare(v1, v2, ignoreCase);
	}

	/** Key against row: negative when the key sorts before the row. */
	private static int compareRow(MyDataStore ds, int row, int col, MyVector cols, Object key, MyVector keys,
			boolean ignoreCase, Object cmp) {
		if (cmp instanceof MyUtilBase.MyBinaryFindDataStoreComparator)
			return ((MyUtilBase.MyBinaryFindDataStoreComparator) cmp).compare(cols == null ? key : keys, ds, row);
		if (cols == null)
			return compareValue(key, ds.getValueAt(row, col), ignoreCase, cmp);
		for (int i = 0; i < cols.size(); i++) {
			int c = compareValue(keys.get(i), ds.getValueAt(row, ((Integer) cols.get(i)).intValue()), ignoreCase, cmp);
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int compareValue(Object key, Object value, boolean ignoreCase, Object cmp) {
		return cmp instanceof Comparator ? ((Comparator) cmp).compare(key, value) : compare(key, value, ignoreCase);
	}

	// ---------------------------------------------------------------- numbers

	public static String intToString(int i) {
		return String.valueOf(i);
	}

	/** With exactly decimals digits after a '.' (half up): floatToString(12.5f, 2) is "12.50". */
	public static String floatToString(float f, int decimals) {
		return new BigDecimal(Float.toString(f)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	/** Plain text of a number without exponent or needless zeros: 3.0 gives "3", 0.1 gives "0.1". */
	public static String getNumberFormat(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return String.valueOf(value);
		String s = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
		return "-0".equals(s) ? "0" : s;
	}

	/** Rounds half up to decimals places (negative: to tens, hundreds...). */
	public static double round(double value, int decimals) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	/** 0 when s is not an integer. */
	public static int stringToInt(String s) {
		return stringToInt(s, 0, false);
	}

	/** defaultValue when s is not an integer; withMessage also shows the error. */
	public static int stringToInt(String s, int defaultValue, boolean withMessage) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			if (withMessage)
				msgError(fordit("Not a number") + ": " + s);
			return defaultValue;
		}
	}

	public static long stringToLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	public static double stringToDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	public static float stringToFloat(String s) {
		try {
			return Float.parseFloat(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	/** "Y", "YES", "TRUE" and "1", in any case, are true. */
	public static boolean stringToBoolean(String s) {
		if (s == null)
			return false;
		s = s.trim().toUpperCase();
		return s.equals("Y") || s.equals("YES") || s.equals("TRUE") || s.equals("1");
	}

	// ---------------------------------------------------------------- HTML, encoding, crypto, regex

	/** Plain text into HTML: &amp; &lt; &gt; are escaped and line ends become &lt;br&gt;. */
	public static String convertPlainToHTML(String s) {
		if (s == null)
			return s;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c == '\r') { if (i + 1 < s.length() && s.charAt(i + 1) == '\n') i++; sb.append("<br>"); }
			else if (c == '\n') sb.append("<br>");
			else sb.append(c);
		}
		return sb.toString();
	}

	/** Reverse of convertPlainToHTML: &lt;br&gt; becomes a line end and entities are decoded; other tags stay. */
	public static String convertHTMLToPlain(String s) {
		if (s == null)
			return s;
		s = Pattern.compile("<br\\s*/?>", Pattern.CASE_INSENSITIVE).matcher(s).replaceAll("\n");
		return decodeHtmlEntities(s);
	}

	/** Decodes the HTML entities (&amp;eacute; &amp;#337; ...) of s. */
	public static String convertHTMLSpecChars(String s) {
		return decodeHtmlEntities(s);
	}

	/** HTML or XML to plain text: tags dropped (br, p, li, ... give line ends), entities decoded. */
	public static String htmlToPlain(String html) {
		MyHTMLParser parser = new MyHTMLParser();
		parser.isFixElement = true;
		parser.parse(html);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parser.size(); i++) {
			MyHtmlElement elem = parser.getElem(i);
			// the parser knows only some named entities (&ouml; and the like are decoded here)
			sb.append(elem.isText ? decodeHtmlEntities(elem.textNonHtml) : elem.textNonHtml);
		}
		return sb.toString();
	}

	/** Characters outside ASCII become numeric entities, e.g. "á" gives "&amp;#225;". */
	public static String htmlEncode(String s) {
		if (s == null)
			return s;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		s.codePoints().forEach(cp -> {
			if (cp > 127) sb.append("&#").append(cp).append(';');
			else sb.append((char) cp);
		});
		return sb.toString();
	}

	/** HTML for the clipboard: the markup stays and every non-ASCII character is written as an entity. */
	public static String htmlWithEncode(String html) {
		return htmlEncode(html);
	}

	private static final String[][] ENTITY_MARKS = { { "acute", "\u0301" }, { "grave", "\u0300" }, { "uml", "\u0308" },
			{ "circ", "\u0302" }, { "tilde", "\u0303" }, { "dblac", "\u030b" }, { "cedil", "\u0327" }, { "ring", "\u030a" },
			{ "caron", "\u030c" } };

	private static String decodeHtmlEntities(String s) {
		if (s == null || s.indexOf('&') == -1)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			String value = (semi > i + 1 && semi - i <= 10) ? htmlEntityValue(s.substring(i + 1, semi)) : null;
			if (value == null) {
				sb.append(c);
				i++;
			} else {
				sb.append(value);
				i = semi + 1;
			}
		}
		return sb.toString();
	}

	private static String htmlEntityValue(String name) {
		if (name.charAt(0) == '#') {
			try {
				boolean hex = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X');
				return new String(Character.toChars(Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10)));
			} catch (RuntimeException e) {
				return null;
			}
		}
		switch (name) {
		case "amp": return "&";
		case "lt": return "<";
		case "gt": return ">";
		case "quot": return "\"";
		case "apos": return "'";
		case "nbsp": return " ";
		case "ndash": return "\u2013";
		case "mdash": return "\u2014";
		case "hellip": return "\u2026";
		case "laquo": return "\u00ab";
		case "raquo": return "\u00bb";
		case "lsquo": return "\u2018";
		case "rsquo": return "\u2019";
		case "ldquo": return "\u201c";
		case "rdquo": return "\u201d";
		case "bdquo": return "\u201e";
		case "copy": return "\u00a9";
		case "reg": return "\u00ae";
		}
		// letters with a mark: aacute, Ouml, odblac ...
		for (String[] mark : ENTITY_MARKS) {
			if (name.length() == mark[0].length() + 1 && name.endsWith(mark[0]) && Character.isLetter(name.charAt(0))) {
				String r = Normalizer.normalize(name.charAt(0) + mark[1], Normalizer.Form.NFC);
				return r.length() == 1 ? r : null;
			}
		}
		return null;
	}

	/** The bytes as upper-case hex digits, two per byte (SQL blob literals). */
	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		return sb.toString().toUpperCase();
	}

	/** URL query encoding in UTF-8; null gives "". */
	public static String getURLEncoded(String s) throws UnsupportedEncodingException {
		if (s == null)
			return "";
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Standard Base64 of the UTF-8 bytes of s. */
	public static String officialStringToBase64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/** Reverse of officialStringToBase64 (line breaks in the input are skipped). */
	public static String officialBase64ToString(String s) {
		return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
	}

	public static String encryptedBase64StringToString(String textEncryptedBase64Str, String textPasswStr) {
		return MyUtilBase.encryptedBase64StringToString(textEncryptedBase64Str, textPasswStr);
	}

	/** Placeholder key for the saved connection passwords. */
	private static final String CONNECT_PASSWORD_KEY = "MyPropertiesTree";

	public static String getEncryptedConnectPassword(String password) {
		return MyUtilBase.stringToEncryptedBase64String(password, CONNECT_PASSWORD_KEY);
	}

	public static String getDecryptedConnectPassword(String encrypted) {
		return MyUtilBase.encryptedBase64StringToString(encrypted, CONNECT_PASSWORD_KEY);
	}

	/**
	 * XORs data[from .. from+len-1] (len -1: to the end) in place with key, cycled from key[keyOff]. Calling it
	 * twice with the same arguments gives the original bytes back.
	 */
	public static void encrypt(byte[] data, int from, int len, byte[] key, int keyOff) {
		int end = len < 0 ? data.length : from + len;
		for (int i = from, k = keyOff; i < end; i++, k++)
			data[i] ^= key[k % key.length];
	}

	/**
	 * The search signs *, ? and + stand for 0 or more, 0 or 1 and 1 or more characters (search help); one after
	 * "." or "[" is the caller's own regex (".*", "[?]").
	 */
	public static Pattern myRegularExpressionPattern(String regex) {
		return Pattern.compile(regex.replaceAll("(?<![.\\[])[*?+]", ".$0"));
	}

	/** true when the whole of s matches the pattern. */
	public static boolean myRegularExpressionMatches(Pattern pattern, String s) {
		return pattern.matcher(s).matches();
	}

	// ---------------------------------------------------------------- dates

	/** month is 1-based: getDate(2000, 1, 1) is 1 January 2000, 00:00. */
	public static Date getDate(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day);
		return cal.getTime();
	}

	public static Date getDateAfterNDay(Date date, int n) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_MONTH, n);
		return cal.getTime();
	}

	/** Calendar days from d1 to d2 (positive when d2 is later). */
	public static int getDateDiffInDay(Date d1, Date d2) {
		return (int) Math.round((getOnlyDate(d2).getTime() - getOnlyDate(d1).getTime()) / 86400000.0);
	}

	public static int getDateDiffInMinute(Date d1, Date d2) {
		return (int) ((d2.getTime() - d1.getTime()) / 60000L);
	}

	public static int getDateDiffInSecond(Date d1, Date d2) {
		return (int) ((d2.getTime() - d1.getTime()) / 1000L);
	}

	/** A new Date at 00:00:00.000 of the same day. */
	public static Date getOnlyDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date cutAfterDateOnDateTime(Date date) {
		return getOnlyDate(date);
	}

	/** false for null. */
	public static boolean isToday(Date date) {
		return date != null && getOnlyDate(date).equals(getOnlyDate(new Date()));
	}

	/** Sets the millisecond part of date in place. */
	public static void setMillisec(Date date, int millisec) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.MILLISECOND, millisec);
		date.setTime(cal.getTimeInMillis());
	}

	/** Fixed date text used in settings, XML, web and sync: 2012-03-04. */
	public static SimpleDateFormat getInstallDateFormatter() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
	}

	/** Fixed date-time text used in settings, XML, web and sync: 2012-03-04 15:06:07. */
	public static SimpleDateFormat getInstallDateTimeFormatter() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
	}

	public static Date getInstallDate(String s) throws ParseException {
		return getInstallDateFormatter().parse(s);
	}

	public static String getInstallDateString(Date date) {
		return getInstallDateFormatter().format(date);
	}

	public static Date getInstallDateTime(String s) throws ParseException {
		return getInstallDateTimeFormatter().parse(s);
	}

	public static String getInstallDateTimeString(Date date) {
		return getInstallDateTimeFormatter().format(date);
	}

	/** Like getInstallDate, but empty or unreadable text gives null. */
	public static Date covertStringToInstallDate(String s) {
		if (isEmpty(s))
			return null;
		try {
			return getInstallDate(s);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String covertInstallDateToString(Date date) {
		return getInstallDateString(date);
	}

	/** The long date format of the user's locale. */
	public static SimpleDateFormat getLocalSystemDateFormatter() {
		return (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.LONG);
	}

	/** Format of dates in grid cells; matches getEditingDateTimeMask. */
	public static SimpleDateFormat getEditingDateTimeFormatter(boolean withTime) {
		return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.ROOT);
	}

	public static String getEditingDateTimeMask(boolean withTime) {
		return withTime ? "####-##-## ##:##:##" : "####-##-##";
	}

	public static MaskFormatter getEditingDateTimeMaskFormatter(boolean withTime) {
		try {
			return new MaskFormatter(getEditingDateTimeMask(withTime));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	// ---------------------------------------------------------------- files, paths

	/** Canonical path when it can be had, absolute otherwise. */
	public static String getAbsolutePath(String path) {
		return getAbsolutePath(new File(path));
	}

	public static String getAbsolutePath(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			return file.getAbsolutePath();
		}
	}

	/** A relative name is put under the run directory. */
	public static String completeFileNameWithDirectoryName(String fileName) {
		if (new File(fileName).isAbsolute())
			return fileName;
		return getRunDirPath() + File.separator + fileName;
	}

	private static int lastSeparator(String path) {
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	/** "/a/b/c.txt" gives "/a/b"; "" without a directory part. */
	public static String getDirectoryNameFromFileName(String path) {
		int pos = lastSeparator(path);
		return pos == -1 ? "" : path.substring(0, pos);
	}

	/** "/a/b/c.txt" gives "c.txt". */
	public static String getFileNameFromPath(String path) {
		return path.substring(lastSeparator(path) + 1);
	}

	/** "/a/b/c.txt" gives "/a/b/c". */
	public static String getFileNameWithoutExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot > lastSeparator(path) ? path.substring(0, dot) : path;
	}

	/** "c.txt" gives "txt"; null when there is none. */
	public static String getExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot > lastSeparator(path) ? path.substring(dot + 1) : null;
	}

	/** The file's bytes; at most max of them when max &gt; 0. null (error logged) when it cannot be read. */
	public static byte[] getFileInByte(String fileName, int max) {
		try {
			byte[] bytes = Files.readAllBytes(new File(fileName).toPath());
			if (max > 0 && bytes.length > max) {
				byte[] part = new byte[max];
				System.arraycopy(bytes, 0, part, 0, max);
				return part;
			}
			return bytes;
		} catch (IOException e) {
			errorLog(fileName, e);
			return null;
		}
	}

	public static StringBuilder getFileInString(String fileName) {
		return getFileInString(fileName, "UTF-8", true);
	}

	/** The file as text; null (error logged) when it cannot be read. */
	public static StringBuilder getFileInString(String fileName, String charsetName, boolean removeBom) {
		if (isEmpty(charsetName))
			charsetName = "UTF-8";
		byte[] bytes = getFileInByte(fileName, -1);
		if (bytes == null)
			return null;
		StringBuilder sb;
		try {
			sb = new StringBuilder(new String(bytes, charsetName));
		} catch (UnsupportedEncodingException e) {
			errorLog(charsetName, e);
			return null;
		}
		if (removeBom && sb.length() > 0 && sb.charAt(0) == '\uFEFF')
			sb.deleteCharAt(0);
		return sb;
	}

	public static MyVector getFileInMyVector(String fileName) {
		return getFileInMyVector(fileName, "UTF-8", 0);
	}

	/** The lines of the file (BOM removed); at most maxLines of them when maxLines &gt; 0. null when it cannot be read. */
	public static MyVector getFileInMyVector(String fileName, String charsetName, int maxLines) {
		StringBuilder sb = getFileInString(fileName, charsetName, true);
		if (sb == null)
			return null;
		MyVector v = new MyVector();
		int start = 0;
		while (start < sb.length() && (maxLines <= 0 || v.size() < maxLines)) {
			int end = sb.indexOf("\n", start);
			if (end == -1)
				end = sb.length();
			String line = sb.substring(start, end);
			v.add(line.endsWith("\r") ? line.substring(0, line.length() - 1) : line);
			start = end + 1;
		}
		return v;
	}

	/** "UTF-8" or "UTF-16" when the start of the file shows it (BOM, valid non-ASCII UTF-8), else null. */
	public static String getFileDetectedCharset(String fileName) {
		// the import dialog asks at every keystroke of the path, so a path that is not (yet) a file is no error
		if (!new File(fileName).isFile())
			return null;
		byte[] b = getFileInByte(fileName, 65536);
		if (b == null)
			return null;
		if (b.length >= 3 && (b[0] & 255) == 0xEF && (b[1] & 255) == 0xBB && (b[2] & 255) == 0xBF)
			return "UTF-8";
		if (b.length >= 2 && (((b[0] & 255) == 0xFE && (b[1] & 255) == 0xFF) || ((b[0] & 255) == 0xFF && (b[1] & 255) == 0xFE)))
			return "UTF-16";
		int len = b.length;
		// a multi-byte character may be cut at the end of the sample
		while (len > 0 && len > b.length - 3 && (b[len - 1] & 0xC0) == 0x80)
			len--;
		if (len > 0 && (b[len - 1] & 0x80) != 0)
			len--;
		boolean nonAscii = false;
		for (int i = 0; i < len; i++)
			if (b[i] < 0)
				nonAscii = true;
		if (!nonAscii)
			return null;
		try {
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b, 0, len));
			return "UTF-8";
		} catch (CharacterCodingException e) {
			return null;
		}
	}

	public static void saveToFile(String text, String fileName, String charsetName, boolean append) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(fileName, append), charsetName)) {
			w.write(text);
		}
	}

	public static void saveToFile(byte[] bytes, String fileName, boolean append) throws IOException {
		try (OutputStream out = new FileOutputStream(fileName, append)) {
			out.write(bytes);
		}
	}

	/** Copies the file, overwriting dest. */
	public static void copyFile(String source, String dest) throws IOException {
		Files.copy(new File(source).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static String fileSeparator() {
		return File.separator;
	}

	public static String getEndOfLine() {
		return System.lineSeparator();
	}

	/** The user's documents folder ("Documents" on Windows, the home folder elsewhere). */
	public static String getDocumentPath() {
		return FileSystemView.getFileSystemView().getDefaultDirectory().getPath();
	}

	public static String getRunDirPath() {
		return System.getProperty("user.dir");
	}

	public static String getUserHomeDirPath() {
		return System.getProperty("user.home");
	}

	public static String getWindowsDir() {
		String dir = System.getenv("windir");
		return dir != null ? dir : "C:\\Windows";
	}

	// ---------------------------------------------------------------- platform, identity

	private static String osName() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
	}

	public static boolean isWindowsPlatform() {
		return osName().startsWith("windows");
	}

	public static boolean isMacOSPlatform() {
		return osName().startsWith("mac");
	}

	public static boolean isLinuxPlatform() {
		return osName().startsWith("linux");
	}

	/** Linux whose /etc/os-release names Ubuntu. */
	public static boolean isUbuntuLinuxPlatform() {
		if (!isLinuxPlatform())
			return false;
		try {
			return Files.readString(new File("/etc/os-release").toPath()).toLowerCase(Locale.ROOT).contains("ubuntu");
		} catch (IOException e) {
			return false;
		}
	}

	/** A BlackBerry device running the Android build (told by the http.agent the runtime reports). */
	public static boolean isBlackBerryPlatform() {
		return BibleUtil.isAndroid() && System.getProperty("http.agent", "").contains("BlackBerry");
	}

	/** An Amazon (Kindle) device running the Android build (told by the http.agent the runtime reports). */
	public static boolean isAmazonPlatform() {
		String agent = System.getProperty("http.agent", "");
		return BibleUtil.isAndroid() && (agent.contains("Kindle") || agent.contains("Silk"));
	}

	public static String javaVersion() {
		return System.getProperty("java.version");
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	/** The network name of this computer; "" when it cannot be had. */
	public static String getHostName() {
		try {
			return java.net.InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			return "";
		}
	}

	/** The computer name the operating system gives (COMPUTERNAME / HOSTNAME); "" when not set. */
	public static String getHostName2() {
		String name = System.getenv(isWindowsPlatform() ? "COMPUTERNAME" : "HOSTNAME");
		return name != null ? name : "";
	}

	/** user@host, as shown to the user in the registration and sync lists. */
	public static String getComputerName() {
		return System.getProperty("user.name", "") + "@" + getHostName();
	}

	// ---------------------------------------------------------------- network, clipboard

	public static String getHttpUrlData(String urlStr) throws IOException {
		return getHttpUrlData(urlStr, "UTF-8", null, false);
	}

	public static String getHttpUrlData(String urlStr, String charsetName, MyStopInterface stopInterface) throws IOException {
		return getHttpUrlData(urlStr, charsetName, stopInterface, false);
	}

	/**
	 * The response body of urlStr as text. With post the query part is sent as a form POST body (for long
	 * data). null when stopInterface reports a stop while reading.
	 */
	public static String getHttpUrlData(String urlStr, String charsetName, MyStopInterface stopInterface, boolean post)
			throws IOException {
		byte[] bytes = readHttpUrl(urlStr, stopInterface, post);
		return bytes == null ? null : new String(bytes, charsetName);
	}

	public static byte[] getHttpUrlFile(String urlStr) throws IOException {
		return readHttpUrl(urlStr, null, false);
	}

	// HttpURLConnection honours the http.proxyHost/Port system properties (BibleUtil.setInternetProxy).
	private static byte[] readHttpUrl(String urlStr, MyStopInterface stopInterface, boolean post) throws IOException {
		int q = urlStr.indexOf('?');
		boolean withBody = post && q != -1;
		HttpURLConnection con = (HttpURLConnection) new URL(withBody ? urlStr.substring(0, q) : urlStr).openConnection();
		try {
			if (withBody) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = con.getOutputStream()) {
					out.write(urlStr.substring(q + 1).getBytes(StandardCharsets.UTF_8));
				}
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = con.getInputStream()) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					if (stopInterface != null && stopInterface.isStopped())
						return null;
					bytes.write(buf, 0, n);
				}
			}
			return bytes.toByteArray();
		} finally {
			con.disconnect();
		}
	}

	/**
	 * Opens url in the system browser. With encode, characters not allowed in a URL (spaces, accents) are
	 * %-escaped first; escapes already there are kept. Errors are shown in a message box.
	 */
	public static void callInternetBrowser(String url, boolean encode) {
		try {
			URI uri;
			if (encode) {
				URL u = new URL(url);
				uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
				uri = new URI(uri.toASCIIString().replaceAll("%25([0-9A-Fa-f]{2})", "%$1"));
			} else {
				uri = new URI(url);
			}
			Desktop.getDesktop().browse(uri);
		} catch (Throwable e) {
			msgError(url, e);
		}
	}

	/** Puts the text on the system clipboard. */
	public static void clipboardCopy(String text) {
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	// ---------------------------------------------------------------- GUI

	private static final String[] FONT_STYLE_NAMES = { "PLAIN", "BOLD", "ITALIC", "BOLD_ITALIC" };

	public static Font getFont(String family, int style, int size) {
		return new Font(family, style, size);
	}

	/**
	 * base changed by the given parts: family (null or "" keeps it), style name PLAIN/BOLD/ITALIC/BOLD_ITALIC
	 * (null or "" keeps it), size (&lt;= 0 keeps it).
	 */
	public static Font getFont(Font base, String family, String styleName, int size) {
		int style = base.getStyle();
		for (int i = 0; i < FONT_STYLE_NAMES.length; i++)
			if (FONT_STYLE_NAMES[i].equalsIgnoreCase(styleName))
				style = i; // Font.PLAIN=0, BOLD=1, ITALIC=2, BOLD|ITALIC=3
		return getFont(base, family, style, size);
	}

	public static Font getFont(Font base, String family, int style, int size) {
		Font font = isEmpty(family) ? base : new Font(family, base.getStyle(), base.getSize());
		return font.deriveFont(style, size > 0 ? (float) size : base.getSize2D());
	}

	public static String[] getAvailableFontFamilyNames() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	}

	private static String getSysProperty(String key, String defaultValue) {
		String value = curContext == null ? null : curContext.getSysProperties().getProperty(key);
		return isEmpty(value) ? defaultValue : value;
	}

	/** The "commonly used font size" setting; 12 when not set. */
	public static String getGeneralFontSize() {
		return getSysProperty("GENERAL_FONT_SIZE", "12");
	}

	public static int getGeneralFontSizeAsInt() {
		return stringToInt(getGeneralFontSize());
	}

	/** Stored in the sys properties, which are saved on exit; used after a restart. */
	public static void setGeneralFontSize(String size) {
		curContext.getSysProperties().setProperty("GENERAL_FONT_SIZE", size);
	}

	/** A Java font size (72 dpi) as the point size the screen shows it at. */
	public static int getNativeFontSize(int size) {
		return Math.round(size * 72f / Toolkit.getDefaultToolkit().getScreenResolution());
	}

	public static int textWidth(String text, Font font, Component comp) {
		return comp.getFontMetrics(font).stringWidth(text);
	}

	public static int textHeight(String text, Font font, Component comp) {
		return comp.getFontMetrics(font).getHeight();
	}

	/** Puts every field back to the GridBagConstraints defaults. */
	public static void gbcInit(GridBagConstraints gbc) {
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
	}

	public static BufferedImage getScaledInstance(BufferedImage image, int width, int height) {
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return scaled;
	}

	public static BufferedImage imageToBufferedImage(Image image) {
		if (image instanceof BufferedImage)
			return (BufferedImage) image;
		image = new ImageIcon(image).getImage(); // waits until a Toolkit image is loaded
		BufferedImage bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bimage;
	}

	/** Same RGB and alpha; two nulls are equal. */
	public static boolean colorsEqual(Color c1, Color c2) {
		if (c1 == null || c2 == null)
			return c1 == c2;
		return c1.getRGB() == c2.getRGB();
	}

	/** The item highlighted in the open popup list of the combo; the selected item when there is none. */
	public static Object getComboBoxPopupValue(JComboBox comboBox) {
		Accessible popup = comboBox.getUI().getAccessibleChild(comboBox, 0);
		if (popup instanceof ComboPopup) {
			JList list = ((ComboPopup) popup).getList();
			if (list.getSelectedIndex() != -1)
				return list.getSelectedValue();
		}
		return comboBox.getSelectedItem();
	}

	/** comp itself or the first MyTree inside it. */
	public static MyTree getMyTreeFromComponent(Component comp) {
		if (comp instanceof MyTree)
			return (MyTree) comp;
		if (comp instanceof Container) {
			for (Component child : ((Container) comp).getComponents()) {
				MyTree tree = getMyTreeFromComponent(child);
				if (tree != null)
					return tree;
			}
		}
		return null;
	}

	public static JFrame getParentFrame(Component comp) {
		return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, comp);
	}

	public static JScrollPane getParentScrollPane(Component comp) {
		return (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, comp);
	}

	/** The mouse position in comp's coordinates, also when the mouse is outside it. */
	public static Point getMousePositionOnComponent(Component comp) {
		Point p = MouseInfo.getPointerInfo().getLocation();
		SwingUtilities.convertPointFromScreen(p, comp);
		return p;
	}

	/** comp no longer handles keyStroke in any of its input maps, so the key goes on to its parents. */
	public static void removeFromInputMap(JComponent comp, KeyStroke keyStroke) {
		int[] conditions = { JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, JComponent.WHEN_IN_FOCUSED_WINDOW };
		for (int condition : conditions) {
			InputMap map = comp.getInputMap(condition);
			if (map != null && map.get(keyStroke) != null) {
				map.remove(keyStroke);
				if (map.get(keyStroke) != null)
					map.put(keyStroke, "none"); // bound in a shared parent map: disable it here only
			}
		}
	}

	public static void applyComponentOrientation(Component comp, boolean rightToLeft) {
		comp.applyComponentOrientation(rightToLeft ? ComponentOrientation.RIGHT_TO_LEFT
				: ComponentOrientation.LEFT_TO_RIGHT);
	}

	public static void setPreferredWidth(JLabel label, int width) {
		Dimension dim = label.getPreferredSize();
		dim.width = width;
		label.setPreferredSize(dim);
	}

	public static void setWaitCursor(Component comp) {
		comp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setDefaultCursor(Component comp) {
		comp.setCursor(Cursor.getDefaultCursor());
	}

	public static void setHandCursor(Component comp) {
		comp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	/** Shrinks window to fit on its screen (usable area) with a 20 pixel margin. */
	public static void resizeToFrame(Window window) {
		resizeToFrame(window, 20);
	}

	/** Shrinks window to fit on its screen (usable area less margin on each side) and moves it onto it. */
	public static void resizeToFrame(Window window, int margin) {
		GraphicsConfiguration gc = window.getGraphicsConfiguration();
		Rectangle screen = gc.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		int x = screen.x + insets.left + margin, y = screen.y + insets.top + margin;
		int maxWidth = screen.width - insets.left - insets.right - 2 * margin;
		int maxHeight = screen.height - insets.top - insets.bottom - 2 * margin;
		Rectangle r = window.getBounds();
		r.width = Math.min(r.width, maxWidth);
		r.height = Math.min(r.height, maxHeight);
		r.x = Math.max(x, Math.min(r.x, x + maxWidth - r.width));
		r.y = Math.max(y, Math.min(r.y, y + maxHeight - r.height));
		window.setBounds(r);
	}

	/**
	 * Gives window the size of the main window (sameSize) and its place (sameLocation; else it is centred on
	 * it), then keeps it on the screen.
	 */
	public static void resizeToFrame(Window window, Window mainWindow, boolean sameSize, boolean sameLocation) {
		if (sameSize)
			window.setSize(mainWindow.getSize());
		if (sameLocation)
			window.setLocation(mainWindow.getLocation());
		else
			window.setLocationRelativeTo(mainWindow);
		resizeToFrame(window, 0);
	}

	/** Grid cell width limits (characters) used by MyTable when it sizes its columns. */
	public static String getMaxCharForStrings() {
		return getSysProperty("MAXCHAR_STRINGS", "50");
	}

	public static String getMaxCharForNumerics() {
		return getSysProperty("MAXCHAR_NUMERICS", "20");
	}

	public static String getMaxCharForDates() {
		return getSysProperty("MAXCHAR_DATES", "20");
	}

	public static String getMaxCharForOthers() {
		return getSysProperty("MAXCHAR_OTHERS", "30");
	}

	/** Rows a query result keeps in memory before the rest goes to a temp file. */
	public static int getMaxRecInMemory() {
		return stringToInt(getSysProperty("MAXREC_INMEMORY", "10000"));
	}

	/** The one find dialog of the program, shared by grids and text components. */
	private static MyFindDialog findDialog = null;

	private static MyFindDialog getFindDialog(JComponent comp) {
		if (findDialog == null)
			findDialog = new MyFindDialog(curContext);
		findDialog.findSource = comp;
		return findDialog;
	}

	/** Opens the find dialog for comp (a MyTable or a text component). */
	public static void find(JComponent comp) {
		MyFindDialog dialog = getFindDialog(comp);
		dialog.isFind = true;
		dialog.showMyFind(comp);
	}

	/** Opens the find dialog in replace mode for comp. */
	public static void findReplace(JComponent comp) {
		MyFindDialog dialog = getFindDialog(comp);
		dialog.isFind = false;
		dialog.showMyFind(comp);
	}

	/** Repeats the last search in comp; opens the dialog when nothing was searched yet. */
	public static void findNext(JComponent comp) {
		findAgain(comp, true);
	}

	public static void findPrevious(JComponent comp) {
		findAgain(comp, false);
	}

	private static void findAgain(JComponent comp, boolean next) {
		if (findDialog == null || findDialog.findWhatStr == null) {
			find(comp);
			return;
		}
		try {
			getFindDialog(comp).findStart();
			if (next)
				findDialog.findNext();
			else
				findDialog.findPrevious();
		} catch (Throwable e) {
			msgError(e);
		}
	}

	// ---------------------------------------------------------------- icons

	private static final HashMap<String, ImageIcon> imageIconCache = new HashMap<String, ImageIcon>();

	/**
	 * The image "images/x.png" from the program's resources or the install folder. A missing image gives a
	 * blank (transparent) 16x16 icon. Icons are cached by name.
	 */
	public static synchronized ImageIcon getImageIcon(String name) {
		ImageIcon icon = imageIconCache.get(name);
		if (icon == null) {
			URL url = MyUtil.class.getClassLoader().getResource(name);
			File file = new File(installPath, name);
			if (url != null)
				icon = new ImageIcon(url);
			else if (file.isFile())
				icon = new ImageIcon(file.getPath());
			else
				icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
			imageIconCache.put(name, icon);
		}
		return icon;
	}

	public static ImageIcon getOkIcon() { return getImageIcon("images/ok.png"); }
	public static ImageIcon getCancelIcon() { return getImageIcon("images/cancel.png"); }
	public static ImageIcon getCopyIcon() { return getImageIcon("images/copy.png"); }
	public static ImageIcon getCopy16Icon() { return getImageIcon("images/copy16.png"); }
	public static ImageIcon getCopyAllIcon() { return getImageIcon("images/copy_all.png"); }
	public static ImageIcon getCutIcon() { return getImageIcon("images/cut.png"); }
	public static ImageIcon getPasteIcon() { return getImageIcon("images/paste.png"); }
	public static ImageIcon getDropDownIcon() { return getImageIcon("images/drop_down.png"); }
	public static ImageIcon getNextIcon() { return getImageIcon("images/next.png"); }
	public static ImageIcon getPreviousIcon() { return getImageIcon("images/previous.png"); }
	public static ImageIcon getFindIcon() { return getImageIcon("images/find.png"); }
	public static ImageIcon getFind16Icon() { return getImageIcon("images/find16.png"); }
	public static ImageIcon getFindNextIcon() { return getImageIcon("images/find_next.png"); }
	public static ImageIcon getFindPrevIcon() { return getImageIcon("images/find_prev.png"); }
	public static ImageIcon getNewIcon() { return getImageIcon("images/new.png"); }
	public static ImageIcon getSaveIcon() { return getImageIcon("images/save.png"); }
	public static ImageIcon getStopIcon() { return getImageIcon("images/stop.png"); }
	public static ImageIcon getSortAscIcon() { return getImageIcon("images/sort_asc.png"); }

	// ---------------------------------------------------------------- string-hiding helpers
	// Part of the code's own string hiding: they decode nothing and all return the same neutral character.

	private static final char HIDDEN_CHAR = '_';

	public static char char_a() { return HIDDEN_CHAR; }
	public static char char_B() { return HIDDEN_CHAR; }
	public static char char_b() { return HIDDEN_CHAR; }
	public static char char_c() { return HIDDEN_CHAR; }
	public static char char_D() { return HIDDEN_CHAR; }
	public static char char_d() { return HIDDEN_CHAR; }
	public static char char_e() { return HIDDEN_CHAR; }
	public static char char_F() { return HIDDEN_CHAR; }
	public static char char_f() { return HIDDEN_CHAR; }
	public static char char_g() { return HIDDEN_CHAR; }
	public static char char_h() { return HIDDEN_CHAR; }
	public static char char_i() { return HIDDEN_CHAR; }
	public static char char_l() { return HIDDEN_CHAR; }
	public static char char_m() { return HIDDEN_CHAR; }
	public static char char_n() { return HIDDEN_CHAR; }
	public static char char_o() { return HIDDEN_CHAR; }
	public static char char_p() { return HIDDEN_CHAR; }
	public static char char_R() { return HIDDEN_CHAR; }
	public static char char_r() { return HIDDEN_CHAR; }
	public static char char_s() { return HIDDEN_CHAR; }
	public static char char_t() { return HIDDEN_CHAR; }
	public static char char_u() { return HIDDEN_CHAR; }
	public static char char_v() { return HIDDEN_CHAR; }
	public static char char_y() { return HIDDEN_CHAR; }
	public static char char_z() { return HIDDEN_CHAR; }
}
