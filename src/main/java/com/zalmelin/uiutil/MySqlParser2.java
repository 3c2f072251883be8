/*
 * Splits a growing buffer of SQL text into statements, one per parseNext call, and can also split
 * a statement into clause-like pieces. nextObject turns the text at curPos into one object: a
 * word, a run of blanks or of line ends, a single punctuation character, or a whole quoted,
 * bracketed, parenthesised or comment block whose nesting is tracked on a stack. curSQLType
 * matches each object against the first word of each array in sqlStmts, and parseNext2 decides, by
 * the leading keyword, whether a later keyword ends the statement. Callers feed text with
 * appendString, call parseNext until it returns false, read the Min and Full outputs, and may call
 * pack to drop consumed text.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * All parse state lives in instance fields shared by every method, so calls on one instance must
 * not overlap.
 */
public final class MySqlParser2 {
	public static final String SELECT = "SELECT";
	public static final String INSERT = "INSERT";
	public static final String UPDATE = "UPDATE";
	public static final String DELETE = "DELETE";
	/**
	 * Built in the constructor; within this class only element 0 of each array is compared, so the
	 * leading word alone decides the statement type.
	 */
	public String[] selectStmt;
	public String[] insertStmt;
	public String[] updateStmt;
	public String[] deleteStmt;
	/**
	 * These single-keyword arrays are added to sqlStmts after the four statement arrays, and that
	 * order fixes the index stored in curSQLType.
	 */
	public static String[] ifStmt = { "IF" };
	public static String[] beginStmt = { "BEGIN" };
	public static String[] commitStmt = { "COMMIT" };
	public static String[] rollbackStmt = { "ROLLBACK" };
	public static String[] execStmt = { "EXEC" };
	public static String[] createStmt = { "CREATE" };
	public static String[] alterStmt = { "ALTER" };
	public static String[] dropStmt = { "DROP" };
	public static String[] declareStmt = { "DECLARE" };
	public static String[] plusGoStmt = { "GO" };
	/**
	 * A semicolon is read as a one-character object and is then recognised like GO.
	 */
	public static String[] plusGo2Stmt = { ";" };
	public static String[] plusUnionStmt = { "UNION" };
	public static String[] plusValuesStmt = { "VALUES" };
	/**
	 * A line end counts as a keyword only when its object is exactly one of these four sequences;
	 * a run of two newlines forms one longer object and matches none.
	 */
	public static String[] plusEOL1Stmt = { "\n" };
	public static String[] plusEOL2Stmt = { "\n\r" };
	public static String[] plusEOL3Stmt = { "\r\n" };
	public static String[] plusEOL4Stmt = { "\r" };
	private MyCon myCon;
	/**
	 * Characters that curChar treats as word characters besides letters and '_'; stays empty
	 * without a connection.
	 */
	private String extraNameCharacters = "";
	/**
	 * Holds all input received so far; curPos indexes into it and pack removes the consumed
	 * prefix.
	 */
	public StringBuilder inputStringSB = new StringBuilder();
	/**
	 * Set from appendString's finish flag; only then does parseNext2 hand back a remainder that
	 * has no ending keyword.
	 */
	private boolean endOfStream = false;
	/**
	 * Makes the final remainder come back only once, so the following parseNext at the end returns
	 * false; appendString clears it.
	 */
	private boolean hasReachedEndOfStream = false;
	/**
	 * Min receives each object's text minus the characters of blocks whose skip flag is "I", so
	 * comments are dropped; Full receives every character.
	 */
	private StringBuilder outputStringMinSB = new StringBuilder(); // mert ebbe az without-options alakot akarom rakosgatni
	private StringBuilder outputStringFullSB = new StringBuilder(); // mert ebbe az eredeti alakot akarom rakosgatni
	private boolean outputSuccess;
	private String[] hataroloJelek = new String[] { "'", "\"", "--", "/*", "*/", "\n", "(", ")", "#", "[", "]" };
	/**
	 * For "--" and "#" the closer is the newline, so a line comment object ends with that newline
	 * included.
	 */
	private String[] hataroloJelekParja = new String[] { "'", "\"", "\n", "*/", "", "", ")", "", "\n", "]", "" };
	// a blokkjatKihagyniSQLbol lehet N vagy I, ha I, akkor a blokk nem kerul a Min kimenetbe (pl. megjegyzesek)
	private String[] hataroloJelekBlokkjatKihagyniSQLbol = new String[] { "N", "N", "I", "I", "", "", "N", "", "I", "N", "" };
	// a kellParja lehet N vagy I, ha I, akkor a hatarolonak parja kell, mint pl '
	private String[] hataroloJelekKellParja = new String[] { "I", "I", "N", "I", "", "N", "I", "", "N", "I", "" };
	// a halmozhato lehet N vagy I, ha I, akkor egymasba agyazhato, mint pl /* vagy (
	private String[] hataroloJelekHalmozhato = new String[] { "N", "N", "N", "I", "", "N", "I", "", "N", "N", "" };
	// a parjaigLehetMasHatarolo lehet N vagy I, ha I, akkor a parjaig mas hatarolo is kezdodhet benne, mint pl ( -ben
	private String[] hataroloJelekParjaigLehetMasHatarolo = new String[] { "N", "N", "N", "N", "", "N", "I", "", "N", "N", "" };
	/**
	 * Vector of String[]; curSQLType compares the current word with element 0 of each, and the
	 * element's position becomes curSQLType. setPartParser replaces it.
	 */
	public MyVector sqlStmts;
	/**
	 * When true, any recognised keyword ends the current piece and two-word keywords are joined by
	 * orderByGroupBy.
	 */
	private boolean isPartParser=false;

	/**
	 * A null connection is accepted: LIMIT is then left out, the extra name characters stay empty
	 * and every separator entry stays active.
	 */
	public MySqlParser2(final MyCon aCon) {
		myCon = aCon;
		MyVector selectStmtVector = new MyVector();
		selectStmtVector.add("SELECT");
		selectStmtVector.add("FROM");
		selectStmtVector.add("WHERE");
		selectStmtVector.add("GROUP BY");
		selectStmtVector.add("HAVING");
		selectStmtVector.add("ORDER BY");
		selectStmtVector.add("UNION");
		// LIMIT csak MySQL eseten
		if (myCon != null && myCon.isMYSQL())
			selectStmtVector.add("LIMIT");
		selectStmt = new String[selectStmtVector.size()];
		for (int h = 0; h < selectStmtVector.size(); h++)
			selectStmt[h] = (String)selectStmtVector.get(h);
		insertStmt = new String[] { "INSERT", "INTO", "VALUES", "SELECT" };
		updateStmt = new String[] { "UPDATE", "SET", "WHERE" };
		deleteStmt = new String[] { "DELETE", "FROM", "WHERE" };
		if (myCon != null)
			extraNameCharacters = myCon.getExtraNameCharactersWithoutSeparators();
		// Blanking an opener means getCurSeparatorIndex never matches it, since an empty string
		// starts with no one-character prefix; each "#" or "-" then becomes an ordinary
		// one-character object.
		if (myCon != null && !myCon.supportsTauCrossComment()) {
			hataroloJelek[8] = "";
			hataroloJelekParja[8] = "";
			hataroloJelekKellParja[8] = "N";
		}
		if (myCon != null && !myCon.supportsDashComment()) {
			hataroloJelek[2] = "";
			hataroloJelekParja[2] = "";
			hataroloJelekKellParja[2] = "N";
		}
		// Order matters: SELECT, INSERT, UPDATE and DELETE sit at indexes 0 to 3, and the first
		// exact match stops the search in curSQLType.
		sqlStmts = new MyVector();
		sqlStmts.addElement(selectStmt);
		sqlStmts.addElement(insertStmt);
		sqlStmts.addElement(updateStmt);
		sqlStmts.addElement(deleteStmt);
		sqlStmts.addElement(ifStmt);
		sqlStmts.addElement(beginStmt);
		sqlStmts.addElement(commitStmt);
		sqlStmts.addElement(rollbackStmt);
		sqlStmts.addElement(execStmt);
		sqlStmts.addElement(createStmt);
		sqlStmts.addElement(alterStmt);
		sqlStmts.addElement(dropStmt);
		sqlStmts.addElement(declareStmt);
		sqlStmts.addElement(plusGoStmt);
		sqlStmts.addElement(plusGo2Stmt);
		sqlStmts.addElement(plusUnionStmt);
		sqlStmts.addElement(plusValuesStmt);
		sqlStmts.addElement(plusEOL1Stmt);
		sqlStmts.addElement(plusEOL2Stmt);
		sqlStmts.addElement(plusEOL3Stmt);
		sqlStmts.addElement(plusEOL4Stmt);
	}

	/**
	 * True once curPos has passed the last character, and so also at position 0 of an empty
	 * buffer.
	 */
	private boolean curEOF() {
		if (curPos > inputStringSB.length() - 1)
			return true;
		else
			return false;
	}

	/**
	 * Character at curPos and its class, refreshed by curChar; the class is -1 until the first
	 * character is read.
	 */
	private char curChar = ' ';
	private int curCharType = -1;
	private static int TYPE_CHAR = 1;
	private static int TYPE_NUMBER = 2;
	private static int TYPE_SPACE_TAB = 3;
	private static int TYPE_EOL = 4;
	private static int TYPE_OTHER = 5;

	/**
	 * Leaves curChar and curCharType unchanged at the end of input. Letters, '_', the extra name
	 * characters and any code of 192 or above count as word characters, so 'é' (233) continues a
	 * word.
	 */
	private void curChar() {
		if (curEOF()) {
			// a fajl vegen nincs aktualis karakter
		} else {
			this.curChar = inputStringSB.charAt(curPos);
			if ((curChar >= 'a' && curChar <= 'z') || (curChar >= 'A' && curChar <= 'Z') || (curChar == '_')
					|| (extraNameCharacters.indexOf(curChar) != -1)) {
				// _ jellel is kezdodhet
				this.curCharType = TYPE_CHAR;
			} else if (curChar >= '0' && curChar <= '9') {
				this.curCharType = TYPE_NUMBER;
			} else if (curChar == ' ' || curChar == '\t') {
				this.curCharType = TYPE_SPACE_TAB;
			} else if (curChar == '\n' || curChar == '\r') {
				this.curCharType = TYPE_EOL;
			} else {
				if (curChar >= 192)
					// ha mondjuk orosz karakterek vannak
					curCharType = TYPE_CHAR;
				else
					this.curCharType = TYPE_OTHER;
			}
		}
	}

	/**
	 * Index of the next unread character in inputStringSB; nextObject leaves it just past the
	 * object it read.
	 */
	private int curPos = 0;
	private int saved_curPos;

	/**
	 * Never moves past the length, so repeated calls at the end leave curPos equal to the length.
	 */
	private void nextChar() {
		if (curEOF()) {
			// a fajl vegen nem lep tovabb
		} else {
			curPos++;
			if (curEOF()) {
				// a fajl vegen nincs aktualis karakter
			} else
				curChar();
		}
	}

	/**
	 * Returns the first table entry whose opener matches at curPos, or -1. One-character openers
	 * match on curChar alone; two-character ones also need the next character, so '/' followed by
	 * '*' gives 3, while '/' followed by a space gives -1.
	 */
	private int getCurSeparatorIndex() {
		// TYPE_OTHER eseten
		String beginString = "" + curChar;
		for (int j = 0; j < hataroloJelek.length; j++) {
			if (hataroloJelek[j].startsWith(beginString)) {
				if (hataroloJelek[j].length() <= 1)
					return j;
				else {
					String begin2String = beginString;
					if (curPos + 1 <= inputStringSB.length() - 1)
						begin2String += inputStringSB.charAt(curPos + 1);
					if (hataroloJelek[j].equals(begin2String))
						return j;
				}
			}
		}
		return -1;
	}

	// a legbelso nyitott hatarolo tulajdonsagai
	private int lastSeparatorIndex = -1;
	/**
	 * The saved_ fields are written only by saveThisObjectPoint and read only by
	 * restoreLastSavedObjectPoint.
	 */
	private int saved_lastSeparatorIndex;
	private String lastSeparatorParja = "";
	private String saved_lastSeparatorParja;
	private String lastSeparatorBlokkjatKihagyniSQLbol = "";
	private String saved_lastSeparatorBlokkjatKihagyniSQLbol;
	private String lastSeparatorHalmozhato = "";
	private String saved_lastSeparatorHalmozhato;
	private String lastSeparatorParjaigLehetMasHatarolo = "";
	private String saved_lastSeparatorParjaigLehetMasHatarolo;

	/**
	 * Makes separator aIndex the innermost open block; aIndex must be a valid table index.
	 */
	private void lastSeparatorProp(int aIndex) {
		lastSeparatorIndex = aIndex;
		lastSeparatorParja = hataroloJelekParja[lastSeparatorIndex];
		lastSeparatorBlokkjatKihagyniSQLbol = hataroloJelekBlokkjatKihagyniSQLbol[lastSeparatorIndex];
		lastSeparatorHalmozhato = hataroloJelekHalmozhato[lastSeparatorIndex];
		lastSeparatorParjaigLehetMasHatarolo = hataroloJelekParjaigLehetMasHatarolo[lastSeparatorIndex];
	}

	// a curObjectSB pedig, az egesz objecthez tartozik
	private StringBuilder curObjectMinSB = new StringBuilder();
	private StringBuilder saved_curObjectMinSB;
	private StringBuilder curObjectFullSB = new StringBuilder();
	private StringBuilder saved_curObjectFullSB;
	/**
	 * OBJECT_CHAR only when the object starts with a name character; objects led by a digit are
	 * OBJECT_OTHER, so they never become a statement's first word.
	 */
	private int curObjectType = -1;
	private int saved_curObjectType;
	private boolean curObjectCompleted = true;
	private boolean saved_curObjectCompleted;
	private static int OBJECT_CHAR = 1;
	private static int OBJECT_OTHER = 2;

	/**
	 * Reads one object from curPos and leaves curPos on the first character after it. Blanks and
	 * line ends form runs, a word runs while letters or digits follow, and a TYPE_OTHER character
	 * is a one-character object unless it opens a block. A block keeps reading until the stack of
	 * open separators is empty; if input ends first, curObjectCompleted stays false.
	 */
	private void nextObject() {
		curObjectMinSB.setLength(0);
		curObjectFullSB.setLength(0);
		curObjectCompleted = false;
		curChar();
		char beginChar = curChar;
		int beginCharType = curCharType;
		int separatorIndex = -1;
		MyVector separatorBuffer = new MyVector();
		// Resetting the innermost-block fields makes characters outside any block always reach
		// Min.
		lastSeparatorIndex = -1;
		lastSeparatorParja = "";
		lastSeparatorBlokkjatKihagyniSQLbol = "";
		lastSeparatorHalmozhato = "";
		lastSeparatorParjaigLehetMasHatarolo = "";
		if (beginCharType == TYPE_OTHER) {
			separatorIndex = getCurSeparatorIndex();
			// Only openers with a closer start a block, so ')' or ']' on their own become
			// one-character objects.
			if (separatorIndex != -1 && !"".equals(hataroloJelekParja[separatorIndex])) {
				separatorBuffer.addElement(new Integer(separatorIndex));
				lastSeparatorProp((Integer) separatorBuffer.elementAt(separatorBuffer.size() - 1));
			}
		}
		if (!lastSeparatorBlokkjatKihagyniSQLbol.equals("I"))
			curObjectMinSB.append(beginChar);
		curObjectFullSB.append(beginChar);
		if (beginCharType == TYPE_CHAR)
			curObjectType = OBJECT_CHAR;
		else
			curObjectType = OBJECT_OTHER;
		boolean needToAppend = true;
		while (!curEOF()) {
			nextChar();
			if (curEOF()) {
				break;
			} else {
				// A run stops at the first character of another type, and that character is left
				// for the next object.
				if (beginCharType == TYPE_SPACE_TAB) {
					if (curCharType != TYPE_SPACE_TAB)
						break;
				} else if (beginCharType == TYPE_EOL) {
					if (curCharType != TYPE_EOL)
						break;
				} else if (beginCharType == TYPE_OTHER) {
					// Inside a block only the innermost closer or an allowed nested opener changes
					// the stack; other separators are copied as text. In "(a, 'x)')" the quote is
					// pushed because '(' allows other separators, so the ')' inside the string
					// does not close the parenthesis, and the whole group is one object.
					if (separatorBuffer.size() == 0) {
						// nem hatarolo: egy karakteres objektum
						break;
					} else {
						separatorIndex = getCurSeparatorIndex();
						// a \' nem zarja le a stringet
						if ("'".equals(lastSeparatorParja) && separatorIndex == 0 && curPos - 1 >= 0) {
							char elotte = inputStringSB.charAt(curPos - 1);
							if (elotte == '\\')
								separatorIndex = -1;
						}
						if (separatorIndex != -1 && hataroloJelek[separatorIndex].equals(lastSeparatorParja)) {
							if (lastSeparatorParja.length() == 1) {
								// az egy karakteres lezarot a ciklus vegen fuzi hozza
							} else {
								needToAppend = false;
								if (!lastSeparatorBlokkjatKihagyniSQLbol.equals("I"))
									curObjectMinSB.append(curChar);
								curObjectFullSB.append(curChar);
								nextChar();
								if (!lastSeparatorBlokkjatKihagyniSQLbol.equals("I"))
									curObjectMinSB.append(curChar);
								curObjectFullSB.append(curChar);
							}
							// After the pop the outer block's flags apply again; when the stack
							// empties the popped flags stay, so the closer is copied or skipped
							// for Min like its block, and the next pass ends the object.
							separatorBuffer.removeElementAt(separatorBuffer.size() - 1);
							if (separatorBuffer.size() != 0)
								lastSeparatorProp((Integer) separatorBuffer
										.elementAt(separatorBuffer.size() - 1));
						} else if (separatorIndex != -1
								&& lastSeparatorHalmozhato.equals("I")
								&& !"".equals(hataroloJelekParja[separatorIndex])
								&& separatorIndex == lastSeparatorIndex
						) {
							// azonos hatarolo egymasba agyazasa
							separatorBuffer.addElement(new Integer(separatorIndex));
							lastSeparatorProp((Integer) separatorBuffer.elementAt(separatorBuffer.size() - 1));
						} else if (separatorIndex != -1
								&& lastSeparatorHalmozhato.equals("I")
								&& !"".equals(hataroloJelekParja[separatorIndex])
								&& lastSeparatorParjaigLehetMasHatarolo.equals("I")
						) {
							// mas hatarolo olyan blokkon belul, amely ezt megengedi
							separatorBuffer.addElement(new Integer(separatorIndex));
							// Only '(' has both flags set, so this pushes strings, comments and
							// brackets found inside parentheses, skipping them whole.
							lastSeparatorProp((Integer) separatorBuffer.elementAt(separatorBuffer.size() - 1));
						}
					}
				} else {
					// A word led by a digit also runs on through letters, so "2x" is one object.
					if (beginCharType == TYPE_CHAR || beginCharType == TYPE_NUMBER) {
						// a szo nem betu vagy szam karakternel ver veget
						if (curCharType != TYPE_CHAR && curCharType != TYPE_NUMBER) {
							break;
						}
					}
				}
				if (needToAppend) {
					if (!lastSeparatorBlokkjatKihagyniSQLbol.equals("I"))
						curObjectMinSB.append(curChar);
					curObjectFullSB.append(curChar);
				}
				needToAppend = true;
			}
		}
		// Only a fully closed block counts as complete; runs and one-character objects always do.
		if (separatorBuffer.size() == 0)
			curObjectCompleted = true;
	}

	/**
	 * Snapshots object and position state before a lookahead; the builders are copied because
	 * nextObject clears the live ones. curChar and curCharType need no copy since nextObject
	 * recomputes them from curPos.
	 */
	private void saveThisObjectPoint() {
		saved_curObjectMinSB = new StringBuilder(curObjectMinSB.toString());
		saved_curObjectFullSB = new StringBuilder(curObjectFullSB.toString());
		saved_curObjectType = this.curObjectType;
		saved_curObjectCompleted = this.curObjectCompleted;
		saved_curObjectCompleted = this.curObjectCompleted;
		saved_curPos = this.curPos;
		saved_lastSeparatorIndex = this.lastSeparatorIndex;
		saved_lastSeparatorParja = this.lastSeparatorParja;
		saved_lastSeparatorBlokkjatKihagyniSQLbol = this.lastSeparatorBlokkjatKihagyniSQLbol;
		saved_lastSeparatorHalmozhato = this.lastSeparatorHalmozhato;
		saved_lastSeparatorParjaigLehetMasHatarolo = this.lastSeparatorParjaigLehetMasHatarolo;
	}

	/**
	 * The restored builders become the live ones, so one snapshot serves a single restore before
	 * it must be taken again.
	 */
	private void restoreLastSavedObjectPoint() {
		curObjectMinSB = saved_curObjectMinSB;
		curObjectFullSB = saved_curObjectFullSB;
		curObjectType = saved_curObjectType;
		curObjectCompleted = saved_curObjectCompleted;
		curObjectCompleted = saved_curObjectCompleted;
		curPos = saved_curPos;
		lastSeparatorIndex = saved_lastSeparatorIndex;
		lastSeparatorParja = saved_lastSeparatorParja;
		lastSeparatorBlokkjatKihagyniSQLbol = saved_lastSeparatorBlokkjatKihagyniSQLbol;
		lastSeparatorHalmozhato = saved_lastSeparatorHalmozhato;
		lastSeparatorParjaigLehetMasHatarolo = saved_lastSeparatorParjaigLehetMasHatarolo;
	}

	/**
	 * Index into sqlStmts of the current object's keyword, or -1 when it is none.
	 */
	private int curSQLType = -1;
	private String curSQLTypeStr = "";
	// csak a partParser miatt
	private int curPerhapsSQLType = -1;
	/**
	 * Set instead of curSQLType when the word matches only the first word of a multi-word entry;
	 * read by orderByGroupBy.
	 */
	private String curPerhapsSQLTypeStr = "";

	/**
	 * Compares the current object's Min text, upper-cased, with element 0 of each sqlStmts entry.
	 * An exact match ends the search; in part mode a match with only the first word of an entry
	 * such as "GROUP BY" is kept as the perhaps type, the last such entry winning.
	 */
	private void curSQLType() {
		String curObjStr = curObjectMinSB.toString().toUpperCase();
		curSQLType = -1;
		curSQLTypeStr = "";
		curPerhapsSQLType = -1;
		curPerhapsSQLTypeStr = "";
		for (int i = 0; i < sqlStmts.size(); i++) {
			String[] temp = (String[]) sqlStmts.elementAt(i);
			String segeds = temp[0];
			if (curObjStr.equals(segeds)) {
				curSQLTypeStr = segeds;
				curSQLType = i;
				break;
			} else if (isPartParser) {
				int pos = segeds.indexOf(" ");
				if (pos != -1) {
					String segeds2 = segeds.substring(0, pos);
					if (curObjStr.equals(segeds2)) {
						// tobbszavas kulcsszo elso szava, a kereses tovabb folyik
						curPerhapsSQLTypeStr = segeds;
						curPerhapsSQLType = i;
					}
				}
			}
		}
	}

	/**
	 * Keyword of the statement's first word; it chooses which later keywords end the statement in
	 * parseNext2.
	 */
	private int beginSQLType = -1;
	private String beginSQLTypeStr = "";

	/**
	 * The first loop copies leading blanks, comments and other non-word objects, drops single line
	 * ends before any output, and stops at the first word, which sets beginSQLType. The second
	 * loop appends objects until a keyword that ends a statement with that beginning; that keyword
	 * is left for the next call, except GO and ';', which are consumed and dropped.
	 */
	private boolean parseNext2() {
		outputSuccess = false;
		outputStringMinSB.setLength(0);
		outputStringFullSB.setLength(0);
		boolean needFinish = false;
		boolean finishPosRestore = true;
		boolean ok = true;
		boolean wasValues = false;
		boolean wasSelect = false;
		boolean wasUnion = false;
		// lastPos is the start of the object just read, so an ending keyword can be pushed back;
		// beginPos lets a failed attempt be rolled back.
		int lastPos = curPos;
		int beginPos = curPos;
		beginSQLType = -1;
		beginSQLTypeStr = "";
		while (!curEOF()) {
			nextObject();
			// An unclosed block means more text is needed; ok=false also skips the second loop.
			if (!curObjectCompleted) {
				ok = false;
				break;
			} else {
				if (curObjectType == OBJECT_OTHER && outputStringMinSB.length() == 0
						&& (curObjectMinSB.toString().equals(plusEOL1Stmt[0])
								|| curObjectMinSB.toString().equals(plusEOL2Stmt[0])
								|| curObjectMinSB.toString().equals(plusEOL3Stmt[0]) || curObjectMinSB
								.toString().equals(plusEOL4Stmt[0]))) {
					// kihagyas...
				} else if (curObjectType == OBJECT_CHAR) {
					curSQLType();
					orderByGroupBy();
					beginSQLType = curSQLType;
					beginSQLTypeStr = curSQLTypeStr;
					// A leading GO ends the statement at once, returning only the text read before
					// it.
					if (beginSQLTypeStr.equals(plusGoStmt[0])||beginSQLTypeStr.equals(plusGo2Stmt[0])) {
						// a GO es a ; nem kerul a kimenetbe
					} else {
						outputStringMinSB.append(curObjectMinSB);
						outputStringFullSB.append(curObjectFullSB);
					}
					break;
				} else {
					outputStringMinSB.append(curObjectMinSB);
					outputStringFullSB.append(curObjectFullSB);
				}
			}
		}
		if (beginSQLTypeStr.equals(plusGoStmt[0])||beginSQLTypeStr.equals(plusGo2Stmt[0])) {
			needFinish = true;
			outputSuccess = true;
			finishPosRestore = false;
		}
		// With SELECT first, "SELECT 1 UNION SELECT 2 SELECT 3" yields "SELECT 1 UNION SELECT 2 ":
		// UNION lets the next SELECT continue, while the third SELECT ends the statement and is
		// read again by the next call.
		while (!curEOF() && !needFinish && ok) {
			lastPos = curPos;
			nextObject();
			if (!curObjectCompleted) {
				ok = false;
				break;
			} else {
				curSQLType();
				orderByGroupBy();
				if (curSQLType == -1) {
					// nem kulcsszo
				} else {
					// In part mode any keyword from the vector given to setPartParser starts a new
					// piece.
					if (isPartParser) {
						needFinish = true;
						finishPosRestore = true;
					} else if (beginSQLTypeStr.equals(selectStmt[0])) {
						if (curSQLTypeStr.equals(plusGoStmt[0])||curSQLTypeStr.equals(plusGo2Stmt[0])) {
							needFinish = true;
							finishPosRestore = false;
						} else if (curSQLTypeStr.equals(selectStmt[0]) && wasUnion) {
							wasUnion = false;
						} else if (curSQLTypeStr.equals(plusUnionStmt[0])
								|| curSQLTypeStr.equals(plusValuesStmt[0])
								|| curSQLTypeStr.equals(plusEOL1Stmt[0])
								|| curSQLTypeStr.equals(plusEOL2Stmt[0])
								|| curSQLTypeStr.equals(plusEOL3Stmt[0])
								|| curSQLTypeStr.equals(plusEOL4Stmt[0])) {
							// csak tovabb megy...
							if (curSQLTypeStr.equals(plusUnionStmt[0]))
								wasUnion = true;
						} else {
							if (curSQLType != -1)
								needFinish = true;
						}
					} else if (beginSQLTypeStr.equals(insertStmt[0])) {
						if (curSQLTypeStr.equals(plusGoStmt[0])||curSQLTypeStr.equals(plusGo2Stmt[0])) {
							needFinish = true;
							finishPosRestore = false;
						} else if (curSQLTypeStr.equals(plusValuesStmt[0])) {
							// INSERT accepts one VALUES or one SELECT; a second of either ends it,
							// so "INSERT INTO t VALUES (1) VALUES (2)" yields "INSERT INTO t
							// VALUES (1) ".
							if (wasValues || wasSelect)
								needFinish = true;
							else
								wasValues = true;
						} else if (curSQLTypeStr.equals(selectStmt[0])) {
							if (wasValues || wasSelect)
								needFinish = true;
							else
								wasSelect = true;
						} else if (curSQLTypeStr.equals(plusUnionStmt[0])
								|| curSQLTypeStr.equals(plusEOL1Stmt[0])
								|| curSQLTypeStr.equals(plusEOL2Stmt[0])
								|| curSQLTypeStr.equals(plusEOL3Stmt[0])
								|| curSQLTypeStr.equals(plusEOL4Stmt[0])) {
							// csak tovabb megy...
						} else {
							if (curSQLType != -1)
								needFinish = true;
						}
					} else if (beginSQLTypeStr.equals(updateStmt[0])) {
						// UPDATE and DELETE continue over VALUES, UNION and line ends; any other
						// keyword, such as a following SELECT, ends them.
						if (curSQLTypeStr.equals(plusGoStmt[0])||curSQLTypeStr.equals(plusGo2Stmt[0])) {
							needFinish = true;
							finishPosRestore = false;
						} else if (curSQLTypeStr.equals(plusValuesStmt[0])) {
							// csak tovabb megy...
						} else if (curSQLTypeStr.equals(plusUnionStmt[0])) {
							// csak tovabb megy...
						} else if (curSQLTypeStr.equals(plusEOL1Stmt[0])
								|| curSQLTypeStr.equals(plusEOL2Stmt[0])
								|| curSQLTypeStr.equals(plusEOL3Stmt[0])
								|| curSQLTypeStr.equals(plusEOL4Stmt[0])) {
							// csak tovabb megy...
						} else {
							if (curSQLType != -1)
								needFinish = true;
						}
					} else if (beginSQLTypeStr.equals(deleteStmt[0])) {
						if (curSQLTypeStr.equals(plusGoStmt[0])||curSQLTypeStr.equals(plusGo2Stmt[0])) {
							needFinish = true;
							finishPosRestore = false;
						} else if (curSQLTypeStr.equals(plusValuesStmt[0])) {
							// csak tovabb megy...
						} else if (curSQLTypeStr.equals(plusUnionStmt[0])) {
							// csak tovabb megy...
						} else if (curSQLTypeStr.equals(plusEOL1Stmt[0])
								|| curSQLTypeStr.equals(plusEOL2Stmt[0])
								|| curSQLTypeStr.equals(plusEOL3Stmt[0])
								|| curSQLTypeStr.equals(plusEOL4Stmt[0])) {
							// csak tovabb megy...
						} else {
							if (curSQLType != -1)
								needFinish = true;
						}
					} else {
						// a GO...
						if (curSQLTypeStr.equals(plusGoStmt[0])||curSQLTypeStr.equals(plusGo2Stmt[0])) {
							// Any other beginning, including IF, BEGIN, CREATE or a word that is
							// no keyword, runs until GO or ';', so inner statements of a procedure
							// body stay in one piece.
							needFinish = true;
							finishPosRestore = false;
						}
					}
				}
			}
			// The ending object is never appended; with finishPosRestore curPos returns to its
			// start, otherwise the GO or ';' is consumed.
			if (!needFinish) {
				outputStringMinSB.append(curObjectMinSB);
				outputStringFullSB.append(curObjectFullSB);
			} else {
				outputSuccess = true;
				if (finishPosRestore)
					curPos = lastPos;
				break;
			}
		}
		// With final input, a partly read block is added to the output, and text without an ending
		// keyword is returned as successful once; the next call at the end returns false.
		if (endOfStream) {
			if (!ok) {
				outputStringMinSB.append(curObjectMinSB);
				outputStringFullSB.append(curObjectFullSB);
			}
			if (outputSuccess) {
				// mintha minden ok lenne
			} else if (hasReachedEndOfStream) {
				// a maradekot mar egyszer visszaadta
			} else {
				// a maradek egyszer meg sikeresnek szamit
				outputSuccess = true;
				hasReachedEndOfStream = true;
			}
		} else {
			// Without final input, an unclosed block or a missing end restores curPos, so "SELECT
			// 1" with nothing after it returns false and is parsed again from its start once more
			// text arrives.
			if (!ok || !outputSuccess)
				curPos = beginPos;
		}
		return outputSuccess;
	}

	/**
	 * In part mode, when the word matches only the first word of an entry, looks ahead: the next
	 * object must be blank after MyUtil.textTrim and the one after must be a word equal to the
	 * entry's rest. Then all three become one object of that entry's type, so "GROUP  BY" joins
	 * while "GROUP x" is restored. Only two-word entries can join, since the rest is compared with
	 * a single word.
	 */
	private void orderByGroupBy() {
		String old_curPerhapsSQLTypeStr = curPerhapsSQLTypeStr;
		if (isPartParser && (curSQLType == -1 && curPerhapsSQLType != -1)) {
			saveThisObjectPoint();
			StringBuilder temp_curObjectMinSB = new StringBuilder(curObjectMinSB.toString());
			StringBuilder temp_curObjectFullSB = new StringBuilder(curObjectFullSB.toString());
			boolean continued = false;
			nextObject();
			String curObjStr2 = curObjectMinSB.toString().toUpperCase();
			temp_curObjectMinSB.append(curObjectMinSB);
			temp_curObjectFullSB.append(curObjectFullSB);
			if (curObjectType == OBJECT_OTHER && "".equals(MyUtil.textTrim(curObjStr2))) {
				nextObject();
				String curObjStr3 = curObjectMinSB.toString().toUpperCase();
				temp_curObjectMinSB.append(curObjectMinSB);
				temp_curObjectFullSB.append(curObjectFullSB);
				if (curObjectType == OBJECT_CHAR) {
					int posSpace = old_curPerhapsSQLTypeStr.indexOf(" ");
					if (posSpace == -1) {
						// ez itt nem fordulhat be, ha egyaltalan belepett ide...
					} else
						old_curPerhapsSQLTypeStr = old_curPerhapsSQLTypeStr.substring(posSpace + 1);
					old_curPerhapsSQLTypeStr = old_curPerhapsSQLTypeStr.toUpperCase();
					if (curObjStr3.equals(old_curPerhapsSQLTypeStr)) {
						continued = true;
						curSQLType = curPerhapsSQLType;
						curSQLTypeStr = curPerhapsSQLTypeStr;
						curObjectMinSB = temp_curObjectMinSB;
						curObjectFullSB = temp_curObjectFullSB;
					}
				}
			}
			if (!continued)
				restoreLastSavedObjectPoint();
		}
	}

	// ------------- ez a public ------------------------------------------

	public boolean parseNext() {
		// Each call clears and refills the output builders, so callers must read them before
		// calling again.
		return parseNext2();
	}

	public boolean getOutputSuccess() {
		return outputSuccess;
	}

	/**
	 * Returns the live builder, which the next parseNext clears; copy it to keep the text.
	 */
	public StringBuilder getOutputStringMinSB() {
		return outputStringMinSB;
	}

	/**
	 * Same rule as the Min output; this builder keeps comments and every original character.
	 */
	public StringBuilder getOutputStringFullSB() {
		return outputStringFullSB;
	}

	/**
	 * The statement's first keyword, or "" when its first word is no keyword or no word was found.
	 */
	public String getBeginSQLTypeStr() {
		return beginSQLTypeStr;
	}

	public boolean isSqlSelect() {
		return beginSQLTypeStr.equals(selectStmt[0]);
	}

	/**
	 * finish=true marks the text as final. Clearing hasReachedEndOfStream lets a remainder be
	 * returned again after more text arrives, even after an earlier finish.
	 */
	public void appendString(final String aStr, boolean finish) {
		inputStringSB.append(aStr);
		this.endOfStream = finish;
		hasReachedEndOfStream = false;
	}

	/**
	 * No range check: a position at or past the length makes the parser treat the input as
	 * consumed.
	 */
	public void setCurPos(int aPos) {
		curPos = aPos;
	}

	/**
	 * Drops parsed text and rebases curPos to 0, so a position taken earlier for setCurPos no
	 * longer refers to the same text.
	 */
	public void pack() {
		if (curPos == 0) {
			// nincs mit torolni
		} else {
			inputStringSB.delete(0, curPos);
			curPos = 0;
		}
	}

	/**
	 * aPartBegins must hold String[] entries as sqlStmts does, element 0 being the opening word or
	 * two words separated by one space. Call it before parsing, because keyword indexes then refer
	 * to this vector.
	 */
	public void setPartParser(MyVector aPartBegins) {
		isPartParser = true;
		this.sqlStmts = aPartBegins;
	}
}
